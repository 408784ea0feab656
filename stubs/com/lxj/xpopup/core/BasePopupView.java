// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BasePopupView), not served by Maven Central: the popup is itself a
// full-screen dimmed FrameLayout that show() adds to the Activity's decor view, over the screen's content, with the
// layout of getImplLayoutId() inside it (centred or at the bottom, as the subclass places it). Subclasses find their
// views in it (findViewById / ButterKnife.bind(this)) from onCreate(). Written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x80000000;

    protected PopupInfo popupInfo = new PopupInfo();

    /** Holds the inflated layout of getImplLayoutId(); made on the first show(). */
    private FrameLayout contentView;
    private boolean created;
    private boolean showing;
    private boolean backDownTaken;
    private boolean touchDownOutside;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        // Focusable, so that key presses (back) reach the popup while it is shown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** Widest the content may be, in pixels; 0 leaves the width to the layout. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the content sits in the full-screen popup. */
    abstract FrameLayout.LayoutParams contentLayoutParams();

    /** Called once, on the first show(), after the layout is inflated. */
    protected void onCreate() {
    }

    /** Called each time the popup is shown. */
    protected void onShow() {
    }

    /** Called each time the popup is dismissed. */
    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Attaches at once with no animation and calls onShow right away; XPopup animates the popup in
     * and calls onShow when that animation ends.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        final Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context to show over: " + getContext());
        }
        if (contentView == null) {
            contentView = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int maxWidth = getMaxWidth();
                    if (maxWidth > 0) {
                        int mode = MeasureSpec.getMode(widthMeasureSpec);
                        int size = mode == MeasureSpec.UNSPECIFIED ? maxWidth
                                : Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size,
                                mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            addView(contentView, contentLayoutParams());
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            // A back press that reaches the Activity instead of this view (the focus is elsewhere) comes here too.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (!onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                        // The popup leaves this press to the screen below it.
                        setEnabled(false);
                        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(showing);
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        requestFocus();
        onShow();
        return this;
    }

    /**
     * Removes the popup at once; XPopup first plays a dismiss animation, then removes it and calls
     * onDismiss.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Back goes to the popup itself, even while one of its views (an EditText) holds the focus; the key's
        // release goes where its press went.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            backDownTaken = onKeyDown(event.getKeyCode(), event);
        }
        return backDownTaken;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = !isOnContent(event);
                break;
            case MotionEvent.ACTION_UP:
                // A drag that starts and ends outside the content also dismisses here; XPopup
                // dismisses only when the finger stayed within the touch slop.
                if (touchDownOutside && !isOnContent(event) && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
        }
        // The dimmed area takes every touch, so nothing under the popup reacts while it is shown.
        return true;
    }

    private boolean isOnContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
