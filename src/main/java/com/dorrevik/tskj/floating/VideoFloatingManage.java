/*
 * Adds a rounded orange label over the activity's content as soon as it is built, and lets a coin
 * gain change its text for a while. showCoin writes the amount and schedules resetTextRunnable on
 * the view's own handler to restore the default text. hidden cancels that pending reset and hides
 * the view, and nothing here shows it again.
 */
package com.dorrevik.tskj.floating;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrevik.tskj.config.UIUtils;

/**
 * 视频悬浮窗：页面右上角的金币标签，看视频得到金币时显示获得的数量。
 * The window shows from construction until hidden(); a coin gain shows "+N金币" on it for two
 * seconds.
 */
public class VideoFloatingManage {

    private static final long COIN_SHOW_MS = 2000;
    private static final String DEFAULT_TEXT = "金币";

    private final TextView floatView;

    public VideoFloatingManage(Activity activity) {
        floatView = new TextView(activity);
        floatView.setTextColor(Color.WHITE);
        floatView.setGravity(Gravity.CENTER);
        int padding = UIUtils.dp2px(activity, 8);
        floatView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF8F00"));
        background.setCornerRadius(UIUtils.dp2px(activity, 16));
        floatView.setBackground(background);
        floatView.setText(DEFAULT_TEXT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        params.topMargin = UIUtils.dp2px(activity, 80);
        params.rightMargin = UIUtils.dp2px(activity, 12);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(floatView, params);
    }

    public void showCoin(Long coin) {
        // A null coin shows "+0金币"; a coin of 50 shows "+50金币".
        floatView.setText(new StringBuffer().append("+").append(coin == null ? 0 : coin).append("金币").toString());
        // Cancelling the pending reset first restarts the two seconds, so each new gain stays up
        // for the full time and is not cleared early by an older reset.
        floatView.removeCallbacks(resetTextRunnable);
        floatView.postDelayed(resetTextRunnable, COIN_SHOW_MS);
    }

    public boolean isShown() {
        return floatView.getVisibility() == View.VISIBLE;
    }

    public void hidden() {
        floatView.removeCallbacks(resetTextRunnable);
        floatView.setVisibility(View.GONE);
    }

    /**
     * This is declared after the methods but initialised with the instance before the constructor
     * body runs, so it is ready whenever showCoin or hidden is called.
     */
    private final Runnable resetTextRunnable = new Runnable() {
        @Override
        public void run() {
            floatView.setText(DEFAULT_TEXT);
        }
    };
}
