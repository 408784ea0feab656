/*
 * A CountDownTimer that, on each tick, disables a bound TextView and shows the remaining whole
 * seconds. On finish it re-enables the view and restores the "获取验证码" label. isCountdown and
 * getCountdownTime expose the running state, and setTimeTv binds the view before the timer starts.
 */
package com.dorrevik.tskj.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView timeTv;

    private boolean isCountdown = false;

    private long countdownTime = 0;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTimeTv(TextView timeTv){
        this.timeTv = timeTv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isCountdown = true;
        if(timeTv != null) {
            // Integer division truncates, so 59 500 ms shows as 59; countdownTime changes only
            // while a TextView is bound.
            this.countdownTime = millisUntilFinished / 1000;
            timeTv.setEnabled(false);
            timeTv.setText(ms2MS((int) countdownTime) + "s");
        }
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    @Override
    public void onFinish() {
        isCountdown = false;
        timeTv.setEnabled(true);
        timeTv.setText("获取验证码");
    }

    public boolean isCountdown() {
        return isCountdown;
    }

    /**
     * Takes seconds, not milliseconds: 125 yields "05".
     */
    public static String ms2MS(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        int m = time% 3600/60;
        int s = time%60;
        String ms = "";
        if (m < 10){
            ms +="0"+m;
        }
        ms = String.valueOf(m);
        String ss = String.valueOf(s);
        // only the zero-padded seconds end up in the result
        stringBuffer.append(s < 10 ? "0"+ss : ss);
        return stringBuffer.toString();
    }

    /**
     * Takes milliseconds: 3 725 000 ms gives t = 3725, so h = 1, m = 2, s = 5 and "01:02:05";
     * hours of 100 or more print in full without padding.
     */
    public static String ms2HMS(int time) {
        StringBuffer stringBuffer = new StringBuffer();
        int t = time /1000;
        int h = t / 3600;
        int m = t % 3600 / 60;
        int s = t % 60;
        String hs = String.valueOf(h);
        String ms = String.valueOf(m);
        String ss = String.valueOf(s);
        stringBuffer.append(h < 10 ? "0" + hs : hs).append(":");
        stringBuffer.append(m < 10 ? "0" + ms : ms).append(":");
        stringBuffer.append(s < 10 ? "0" + ss : ss);
        return stringBuffer.toString();
    }
}
