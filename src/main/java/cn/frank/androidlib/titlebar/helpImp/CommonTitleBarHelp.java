/*
 * Builds a 48dp white title bar in code for one activity, with a "返回" text button on the left and
 * a bold single-line title centred in the bar. The owning page places getTitleBarView() in its
 * layout. It then sets the title, the left button's visibility and its click handling through the
 * setters. A left click calls the registered listener, or finishes the activity if none is set.
 */
package cn.frank.androidlib.titlebar.helpImp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部的通用标题栏：左侧“返回”，中间标题。由页面基类创建并放在子布局上方。
 */
public class CommonTitleBarHelp {

    public interface LeftClickListener {
        void onLeftClick(View view);
    }

    private final Activity mActivity;
    private final RelativeLayout mTitleBar;
    private final TextView mTvLeft;
    private final TextView mTvTitle;
    private LeftClickListener mLeftClickListener;

    public CommonTitleBarHelp(Activity activity) {
        mActivity = activity;
        // Sizes are dp values scaled by density: at density 3 the bar is 144 px tall and the side
        // padding is 48 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        mTitleBar = new RelativeLayout(activity);
        mTitleBar.setBackgroundColor(Color.WHITE);
        mTitleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        mTvLeft = new TextView(activity);
        mTvLeft.setText("返回");
        mTvLeft.setTextColor(Color.parseColor("#333333"));
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvLeft.setGravity(Gravity.CENTER);
        mTvLeft.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleBar.addView(mTvLeft, leftParams);
        // 未设置监听时，点击返回关闭当前页面
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or replaced after
                // construction; setting it back to null makes the click finish the activity again.
                if (mLeftClickListener != null) {
                    mLeftClickListener.onLeftClick(v);
                } else {
                    mActivity.finish();
                }
            }
        });

        mTvTitle = new TextView(activity);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setSingleLine(true);
        // A long title is cut to one line ending in an ellipsis instead of wrapping inside the
        // fixed-height bar.
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than the space right of the button, so it stays centred
        // whatever the left button's width or visibility.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBar.addView(mTvTitle, titleParams);
    }

    /**
     * 标题栏的根 View，由页面基类加到内容布局中。
     */
    public View getTitleBarView() {
        return mTitleBar;
    }

    public void hiddenTitleBar() {
        // GONE removes the bar from layout, so in AbsTemplateActivity's vertical root the page
        // layout takes the full height.
        mTitleBar.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Takes View visibility constants (VISIBLE, INVISIBLE, GONE) and applies them to the left text
     * view.
     */
    public void setLeftImageVisibility(int visibility) {
        mTvLeft.setVisibility(visibility);
    }

    public void setOnLeftClickListener(LeftClickListener listener) {
        mLeftClickListener = listener;
    }
}
