// Stand-in for android-pickers (cn.addapp.pickers.picker.SinglePicker), not served by Maven Central: a one-column
// wheel over a list of items that the app puts into its own layout (getContentView()). The selected item sits in the
// middle row between two lines, `offset` rows of neighbours above and below it; dragging the wheel or tapping a
// neighbour selects another item, and the wheel listener hears of it when the wheel comes to rest.
// Written from the app's callers.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

/**
 * Unlike the library's SinglePicker, a popup with show() and a confirm bar, this stub only builds
 * the embeddable wheel, so onItemPickListener is stored and never called.
 */
public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items = new ArrayList<>();
    private int offset = 1;
    private boolean canLoop = true;
    private boolean lineVisible = true;
    private int lineColor = Color.LTGRAY;
    private int textSizeSp = 16;
    private String label = "";
    private int itemWidthDp;
    private boolean weightEnable;
    private float weightWidth = 1f;
    private boolean outerLabelEnable;
    private int selectedIndex;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private OnSingleWheelListener onSingleWheelListener;
    /** Told on a confirmed choice; the app shows no confirming dialog, it only embeds the wheel. */
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items.addAll(items);
    }

    public void setOffset(int offset) {
        this.offset = Math.max(0, offset);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSizeSp = textSize;
    }

    /** Text after the selected item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    /** In dp. */
    public void setItemWidth(int itemWidth) {
        this.itemWidthDp = itemWidth;
    }

    /** The wheel takes weightWidth of the row's spare width. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setWeightWidth(float weightWidth) {
        this.weightWidth = weightWidth;
    }

    /** The label stands beside the wheel, still, instead of after the selected item's text. */
    public void setOuterLabelEnable(boolean outerLabelEnable) {
        this.outerLabelEnable = outerLabelEnable;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.onSingleWheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    /** A new row with the wheel (and the outer label), built from the settings made so far. */
    public View getContentView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView wheelView = new WheelView(activity);
        int width = itemWidthDp > 0 ? dp(itemWidthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (weightEnable) {
            wheelParams.weight = weightWidth;
        }
        layout.addView(wheelView, wheelParams);
        if (outerLabelEnable && label != null && !label.isEmpty()) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(selectedTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            layout.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class WheelView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private final float rowHeight;
        private float downY;
        private int downIndex;
        private boolean moved;
        /** How far the rows are drawn off their rest place while a drag is under way. */
        private float dragRest;

        WheelView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setStrokeWidth(dp(1));
            rowHeight = textPaint.getTextSize() * 2f;
            selectedIndex = normalize(selectedIndex);
        }

        /** The list position of a wheel position: wrapped round when the wheel loops, else -1 past the ends. */
        private int normalize(int index) {
            if (items.isEmpty()) {
                return -1;
            }
            if (canLoop) {
                return Math.floorMod(index, items.size());
            }
            return index >= 0 && index < items.size() ? index : -1;
        }

        private int clampToItems(int index) {
            if (canLoop) {
                return normalize(index);
            }
            return Math.max(0, Math.min(items.size() - 1, index));
        }

        private String textOf(int index) {
            String text = String.valueOf(items.get(index));
            return !outerLabelEnable && index == selectedIndex && label != null ? text + label : text;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float widest = 0;
            for (int i = 0; i < items.size(); i++) {
                widest = Math.max(widest, textPaint.measureText(textOf(i)));
            }
            int width = resolveSize((int) widest + dp(16), widthMeasureSpec);
            int height = resolveSize((int) (rowHeight * (2 * offset + 1)), heightMeasureSpec);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (items.isEmpty()) {
                return;
            }
            float centerY = getHeight() / 2f;
            float textShift = -(textPaint.ascent() + textPaint.descent()) / 2f;
            for (int row = -offset - 1; row <= offset + 1; row++) {
                int index = normalize(selectedIndex + row);
                if (index < 0) {
                    continue;
                }
                textPaint.setColor(row == 0 ? selectedTextColor : unSelectedTextColor);
                canvas.drawText(textOf(index), getWidth() / 2f, centerY + row * rowHeight + dragRest + textShift,
                        textPaint);
            }
            if (lineVisible) {
                linePaint.setColor(lineColor);
                float top = centerY - rowHeight / 2f;
                float bottom = centerY + rowHeight / 2f;
                canvas.drawLine(0, top, getWidth(), top, linePaint);
                canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (items.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downIndex = selectedIndex;
                    moved = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dy = event.getY() - downY;
                    if (Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        // Dragging up brings later items into the middle.
                        int rows = Math.round(-dy / rowHeight);
                        int index = clampToItems(downIndex + rows);
                        dragRest = index == normalize(downIndex + rows) ? dy + rows * rowHeight : 0;
                        selectedIndex = index;
                        invalidate();
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        // A tap on a neighbour row selects it.
                        int rows = (int) Math.floor((event.getY() - getHeight() / 2f + rowHeight / 2f) / rowHeight);
                        if (normalize(selectedIndex + rows) >= 0) {
                            selectedIndex = normalize(selectedIndex + rows);
                        }
                    }
                    // The wheel stops at once on the selected row, while the library's wheel keeps
                    // turning after a fling and eases into place.
                    settle();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    settle();
                    return true;
            }
            return super.onTouchEvent(event);
        }

        private void settle() {
            dragRest = 0;
            requestLayout();
            invalidate();
            if (selectedIndex != downIndex && onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(selectedIndex, String.valueOf(items.get(selectedIndex)));
            }
        }
    }
}
