/*
 * Counts down and writes the remaining whole seconds with an "s" suffix to an optional TextView on
 * each tick, while tracking whether the countdown is running. Static helpers format millisecond
 * and second durations as text.
 */
package com.dorrevik.tskj.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VideoCountDownTimer extends CountDownTimer{
    // 正在倒计时
    private boolean isCountdown = false;
    //  剩余时间（秒）
    private long countdownTime = 0;
    /**
     * May be left null; ticks then update neither the text nor the stored remaining time.
     */
    private TextView timeTv;

    public VideoCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTimeTv(TextView timeTv) {
        this.timeTv = timeTv;
    }

    @Override
    public void onTick(long l) {
        // Stays false until the first tick arrives and returns to false in onFinish.
        isCountdown = true;
        if (null != timeTv) {
            // Integer division truncates: 9500 ms gives 9, ms2MS(9) returns "9", and the label
            // shows "9s".
            countdownTime = l / 1000;
            timeTv.setText(ms2MS((int) (countdownTime)) + "s");
        }
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    @Override
    public void onFinish() {
        isCountdown = false;
        if (null != timeTv) {
            // On finish the label is set to the fixed text "10s", whatever duration the timer was
            // built with.
            timeTv.setText(String.valueOf(10) + "s");
        }
    }

    public boolean isCountdown() {
        return isCountdown;
    }

    /**
     * 毫秒转时分秒02:03:26
     * @param time
     * @return
     */
    public static String ms2HMS(int time) {
        // Example: 7406000 ms is 7406 s, which is 2 h, 3 min and 26 s, giving "02:03:26"; hours of
        // 100 or more are printed without truncation.
        int second = time / 1000;
        //换算
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        second = second % 60;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(hour < 10 ? "0" + hour : "" + hour).append(":");
        stringBuffer.append(minute < 10 ? "0" + minute : "" + minute).append(":");
        stringBuffer.append(second < 10 ? "0" + second : "" + second);
        return stringBuffer.toString();
    }

    /***
     * 秒数换算，只返回一分钟内的秒数部分
     * @param time 秒数
     * @return
     */
    public static String ms2MS(int time) {
        // Only time % 60 is returned, without padding: 75 gives "15" and 9 gives "9".
        StringBuffer stringBuffer = new StringBuffer();
        //换算
        int minute = time % 3600 / 60;
        int second = time % 60;
        String minuteText = String.valueOf(minute);
        if (minute < 10) {
            String paddedMinute = "0" + minuteText;
        }
        return stringBuffer.append(String.valueOf(second)).toString();
    }
}
