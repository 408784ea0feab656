/*
 * A timed breathing-exercise screen that cues the user through inhale, hold, exhale and optional
 * relax phases. A one-second tick counts seconds within a cycle and compares the count with
 * cumulative phase boundaries built from the per-phase seconds in the launching intent. At each
 * boundary it changes the cue text, plays an asset sound and vibrates when the user's settings
 * allow it, and swaps the grow and shrink animations on the Lottie view and the cue text. Tapping
 * start records the start time. After the minutes chosen on the wheel picker have passed, the same
 * tick stops the session and restores the idle layout.
 */
package com.dorrevik.tskj.activity.huxi;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.airbnb.lottie.LottieAnimationView;
import com.hwangjr.rxbus.RxBus;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.huxi.Huxi;
import com.dorrevik.tskj.data.entity.huxi.HuxiMusic;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.HuXiSettingControllerDialogView;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screen's template layout comes from getChildContentLayoutRes, its views are filled in
 * initView and initData, and the session runs from the interval subscription created in initData.
 */
public class SheepBreathCommonActivity extends AbsTemplateActivity {

    /**
     * Wheel items "1" to "10", read as the session length in minutes by the timeout check in the
     * tick.
     */
    private final List<String> numbers = new ArrayList<>();
    /**************************PlayMusic*******************/
    private MediaPlayer bgMediaPlayer;
    private MediaPlayer actionMediaPlayer;


    /*********************data*****************************/
    private final HuxiMusic curHuxiMusic = null;
    /**
     * Time in milliseconds when start was tapped; 0 means no session is being timed, and the tick
     * sets it back to 0 when the session times out.
     */
    private long lastClick = 0;
    /**
     * True while a session runs; the tick advances the phase counter only when this is set.
     */
    private boolean isPlay = false;
    /**
     * Selected wheel item; the default "3" matches selected index 2 of the picker, which gives a
     * 3-minute session.
     */
    private String selectNumber = "3";
    /**
     * Seconds counted within the current cycle. It starts at 1 for a new session and is reset to 0
     * when a cycle wraps back to inhale.
     */
    private int totalTime = 1;
    /**
     * Cumulative phase boundaries, overwritten in initData: xi ends inhale, ping ends hold, hu
     * ends exhale, and song ends relax.
     */
    private int hu = 19;
    private int xi = 4;
    private int ping = 11;
    private int song = 19;
    /**
     * Per-phase lengths in seconds taken from the intent; they also set the animator durations.
     */
    private int huA = 8;
    private int xiA = 4;
    private int pingA = 7;
    private int songA = 0;


    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_instro)
    LinearLayout llInstro;
    /***********************view*******************************/
    private SinglePicker<String> picker;

    /**
     * The H animators shrink their targets for the exhale and the X animators grow them for the
     * inhale; the plain pair drives the Lottie view and the T pair drives the cue text.
     */
    private ObjectAnimator objectAnimatorH = null;
    private ObjectAnimator objectAnimatorX = null;
    private ObjectAnimator objectAnimatorHT = null;
    private ObjectAnimator objectAnimatorXT = null;

    @BindView(R.id.fl_wheel)
    FrameLayout flWheel;
    @BindView(R.id.lottie_animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_instro_title)
    TextView tvInstroTitle;
    @BindView(R.id.tv_instro_des)
    TextView tvInstroDes;
    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.tv_oprate)
    TextView tvOprate;


    private String title = "";
    private String inStrotitle = "";
    private String inStroDes = "";

    private Boolean isTipReward = false;

    private Huxi huxi = null;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Launches the screen with the whole Huxi plus each of its fields as separate extras. The
     * title, details and phase lengths are read back in initData.
     */
    public static void startActivity(Context context, Huxi huxi) {
        Intent intent = new Intent(context,SheepBreathCommonActivity.class);
        intent.putExtra("data",huxi);
        intent.putExtra("title",huxi.title);
        intent.putExtra("inStrotitle",huxi.contentDetail);
        // Turns literal backslash-n sequences in the stored text into real line breaks so the
        // instructions display on several lines.
        intent.putExtra("inStroDes",huxi.oprate.replace("\\n","\n"));
        intent.putExtra("HU",huxi.hu);
        intent.putExtra("PING",huxi.ping);
        intent.putExtra("XI",huxi.xi);
        intent.putExtra("SONG",huxi.song);
        // Only a vip value of exactly 1 counts as true.
        intent.putExtra("isTipReward",huxi.vip == 1);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_huxisheep_breath_common;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册rxbus
        RxBus.get().register(this);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passing null applies the transparent status-bar treatment without naming a view to
        // offset.
        FStatusBarUtil.setTransparentForImageView(this, null);


    }

    @Override
    protected void initData() {
        // The intent defaults (8, 7, 4, 0) are used when an extra is missing. They reproduce the
        // field initial values, so the boundary defaults 4, 11, 19 and 19 stay the same.
        huxi  =(Huxi) getIntent().getSerializableExtra("data");
        isTipReward = getIntent().getBooleanExtra("isTipReward",true);

        title = getIntent().getStringExtra("title");
        inStrotitle = getIntent().getStringExtra("inStrotitle");
        inStroDes = getIntent().getStringExtra("inStroDes");
        huA = getIntent().getIntExtra("HU",8);
        pingA = getIntent().getIntExtra("PING",7);
        xiA = getIntent().getIntExtra("XI",4);
        songA = getIntent().getIntExtra("SONG",0);

        // Builds cumulative boundaries from the phase lengths. With inhale 4, hold 7, exhale 8 and
        // relax 0, the boundaries are xi=4, ping=11, hu=19 and song=19, so a full cycle lasts 19
        // ticks.
        xi  =xiA;
        ping  =xiA+pingA;
        hu  = xiA+pingA+huA;
        song  =huA+pingA+xiA+songA;


        // The list is cleared before refilling so the picker never shows duplicate entries if data
        // is loaded again.
        numbers.clear();
        tvTitle.setText(String.valueOf(title));
        tvInstroTitle.setText(String.valueOf(inStrotitle));
        tvInstroDes.setText(String.valueOf(inStroDes));

        //滚轮的初始化
        for (int i = 1; i <= 10; i++) {
            numbers.add(String.valueOf(i));
        }

        // The picker must be built after numbers is filled, because SinglePicker is constructed
        // from that list.
        flWheel.addView(getDringMLPicker());

        // The tick fires immediately and then every second. It is subscribed on the io scheduler
        // but observed on the main thread, because every branch touches views, animators and media
        // players.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        long currentTime = System.currentTimeMillis();
                        if (lastClick != 0) {
                            // Session timeout: the selected item in minutes is converted to
                            // milliseconds, so "3" gives 180000 ms. Once exceeded, the counter
                            // resets and showView restores the idle layout and pauses the music.
                            if (currentTime-lastClick>Integer.parseInt(selectNumber)*60*1000){
                                lastClick =0;
                                isPlay = false;
                                totalTime = 1;
                                showView();
                            }
                        }
                        if (isPlay) {
                            // The counter is incremented before it is compared. The first inhale
                            // after start therefore ends after xi-1 ticks, because totalTime
                            // begins at 1, while later cycles start from 0 and take a full xi
                            // ticks.
                            totalTime ++;
                            // This branch is checked first. When the hold length is 0, ping equals
                            // xi, so the else part starts the exhale here and the ping branch is
                            // never reached.
                            if (totalTime == xi){
                                if (pingA!=0){
                                    // Hold phase: every animator is cancelled, so the Lottie view
                                    // and cue text stay at their current scale until the exhale
                                    // starts.
                                    playActionZhenDong();
                                    tvOprate.setText("屏气");
                                    playActionMedia("huxi_pingqi.mp3");

                                    if (objectAnimatorH != null) {
                                        objectAnimatorH.cancel();
                                    }
                                    if (objectAnimatorX != null) {
                                        objectAnimatorX.cancel();
                                    }

                                    if (objectAnimatorHT != null) {
                                        objectAnimatorHT.cancel();
                                    }
                                    if (objectAnimatorXT != null) {
                                        objectAnimatorXT.cancel();
                                    }
                                }else {
                                    playActionZhenDong();
                                    tvOprate.setText("呼气");
                                    playActionMedia("huxi_huqi.mp3");
                                    if (objectAnimatorH != null) {
                                        objectAnimatorH.start();
                                    }
                                    if (objectAnimatorX != null) {
                                        objectAnimatorX.cancel();
                                    }
                                    if (objectAnimatorHT != null) {
                                        objectAnimatorHT.start();
                                    }
                                    if (objectAnimatorXT != null) {
                                        objectAnimatorXT.cancel();
                                    }
                                }
                            }else if (totalTime == ping){
                                // Exhale phase: the shrink animators start and the grow ones are
                                // cancelled.
                                playActionZhenDong();
                                tvOprate.setText("呼气");
                                playActionMedia("huxi_huqi.mp3");
                                if (objectAnimatorH != null) {
                                    objectAnimatorH.start();
                                }
                                if (objectAnimatorX != null) {
                                    objectAnimatorX.cancel();
                                }
                                if (objectAnimatorHT != null) {
                                    objectAnimatorHT.start();
                                }
                                if (objectAnimatorXT != null) {
                                    objectAnimatorXT.cancel();
                                }
                            }else  if (totalTime == hu){
                                // With no relax phase, the end of the exhale starts the next
                                // inhale at once. Resetting totalTime to 0 makes the next tick
                                // count 1.
                                if (songA == 0){
                                    playActionZhenDong();
                                    tvOprate.setText("吸气");
                                    playActionMedia("huxi_xiqi.mp3");
                                    totalTime = 0;
                                    if (objectAnimatorH != null) {
                                        objectAnimatorH.cancel();
                                    }
                                    if (objectAnimatorX != null) {
                                        objectAnimatorX.start();
                                    }

                                    if (objectAnimatorHT != null) {
                                        objectAnimatorHT.cancel();
                                    }
                                    if (objectAnimatorXT != null) {
                                        objectAnimatorXT.start();
                                    }
                                }else {
                                    // Relax phase: the cue changes and the animations are frozen
                                    // until the counter reaches song.
                                    playActionZhenDong();
                                    tvOprate.setText("放松");
                                    playActionMedia("huxi_fangsong.mp3");


                                    if (objectAnimatorH != null) {
                                        objectAnimatorH.cancel();
                                    }
                                    if (objectAnimatorX != null) {
                                        objectAnimatorX.cancel();
                                    }

                                    if (objectAnimatorHT != null) {
                                        objectAnimatorHT.cancel();
                                    }
                                    if (objectAnimatorXT != null) {
                                        objectAnimatorXT.cancel();
                                    }
                                }
                            }else {
                                if (songA != 0){
                                    // With a relax phase, song is the cycle end. For relax 5 and
                                    // the defaults, the cycle wraps at 24 and a new inhale begins.
                                    if (totalTime == song){
                                        playActionZhenDong();
                                        tvOprate.setText("吸气");
                                        playActionMedia("huxi_xiqi.mp3");
                                        totalTime = 0;
                                        if (objectAnimatorH != null) {
                                            objectAnimatorH.cancel();
                                        }
                                        if (objectAnimatorX != null) {
                                            objectAnimatorX.start();
                                        }

                                        if (objectAnimatorHT != null) {
                                            objectAnimatorHT.cancel();
                                        }
                                        if (objectAnimatorXT != null) {
                                            objectAnimatorXT.start();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));


        // The Lottie animation loops without end. The ObjectAnimators below only scale it; they do
        // not replace it.
        lottieAnimationView.setAnimation("breath_relax_normal_lottie.json");
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        lottieAnimationView.setRepeatCount(ObjectAnimator.INFINITE);
        lottieAnimationView.playAnimation();

        // Exhale scale runs from 1.0 through 0.7 to 0.4 over huA seconds with a linear
        // interpolator, so the default 8 seconds gives 8000 ms.
        PropertyValuesHolder propertyValuesHolderH1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f, 0.4f);
        PropertyValuesHolder propertyValuesHolderH2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.7f, 0.4f);
        objectAnimatorH = ObjectAnimator.ofPropertyValuesHolder(lottieAnimationView, propertyValuesHolderH1, propertyValuesHolderH2);
        objectAnimatorH.setRepeatCount(0);
        objectAnimatorH.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorH.setInterpolator(new LinearInterpolator());
        objectAnimatorH.setDuration(huA * 1000);

        // Inhale scale is the reverse, 0.4 to 1.0, over xiA seconds, so the view grows back to
        // full size by the end of the inhale.
        PropertyValuesHolder propertyValuesHolderX1 = PropertyValuesHolder.ofFloat("scaleX", 0.4f, 0.7f, 1.0f);
        PropertyValuesHolder propertyValuesHolderX2 = PropertyValuesHolder.ofFloat("scaleY", 0.4f, 0.7f, 1.0f);
        objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(lottieAnimationView, propertyValuesHolderX1, propertyValuesHolderX2);
        objectAnimatorX.setRepeatCount(0);
        objectAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorX.setInterpolator(new LinearInterpolator());
        objectAnimatorX.setDuration(xiA * 1000);

        PropertyValuesHolder propertyValuesHolderHT1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f, 0.4f);
        PropertyValuesHolder propertyValuesHolderHT2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.7f, 0.4f);
        objectAnimatorHT = ObjectAnimator.ofPropertyValuesHolder(tvOprate, propertyValuesHolderHT1, propertyValuesHolderHT2);
        // A repeat count of 1 plays the text animation twice in a row, so each run takes twice the
        // phase length.
        objectAnimatorHT.setRepeatCount(1);
        objectAnimatorHT.setInterpolator(new LinearInterpolator());
        objectAnimatorHT.setDuration(huA * 1000);

        PropertyValuesHolder propertyValuesHolderXT1 = PropertyValuesHolder.ofFloat("scaleX", 0.4f, 0.7f, 1.0f);
        PropertyValuesHolder propertyValuesHolderXT2 = PropertyValuesHolder.ofFloat("scaleY", 0.4f, 0.7f, 1.0f);
        objectAnimatorXT = ObjectAnimator.ofPropertyValuesHolder(tvOprate, propertyValuesHolderXT1, propertyValuesHolderXT2);
        objectAnimatorXT.setRepeatCount(1);
        objectAnimatorXT.setInterpolator(new LinearInterpolator());
        objectAnimatorXT.setDuration(xiA * 1000);

        // Background music is prepared now, but it only plays once a session starts, through
        // showView or the prepared callback.
        playBg();

    }

    /**
     * Vibrates for 100 ms on each phase change, but only when the user's vibration switch is on.
     */
    private void playActionZhenDong() {
        if (!UserDataCacheManager.getInstance().getHuXiActionZhenDongSwitch()) {
            return;
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Plays a short cue sound from the app assets when the user's audio switch is on. Any I/O or
     * player error is printed and ignored, so a missing asset never stops the tick.
     */
    private void playActionMedia(String audioUrl) {
        if (!UserDataCacheManager.getInstance().getHuXiActionAudioSwitch()) {
            return;
        }
        try {
            // The previous cue player is stopped and released before a new one is made, so only
            // one cue sound plays and overlapping phase changes do not leak players.
            if (actionMediaPlayer != null) {
                actionMediaPlayer.stop();
                actionMediaPlayer.release();
                actionMediaPlayer = null;
            }
            if (actionMediaPlayer == null) {
                actionMediaPlayer = new MediaPlayer();
                actionMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                AssetFileDescriptor afd = mContext.getAssets().openFd(audioUrl);
                actionMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                actionMediaPlayer.prepare();
                actionMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (actionMediaPlayer != null) {
                            actionMediaPlayer.start();
                        }
                    }
                });

                // The descriptor is closed only after setDataSource and prepare have used it.
                afd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the session-length wheel over numbers, with no looping and starting at index 2. It
     * returns only the picker's content view, so the wheel is embedded in flWheel rather than
     * shown as a dialog.
     */
    public View getDringMLPicker() {
        picker = new SinglePicker<>((Activity) mContext, numbers);
        picker.setOffset(1);
        picker.setCanLoop(false);
        picker.setLineVisible(true);
        picker.setLineColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        picker.setTextSize(25);
        picker.setLabel("岁");
        picker.setItemWidth(100);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1.0f);
        picker.setOuterLabelEnable(true);

        picker.setSelectedIndex(2);
        picker.setSelectedTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        picker.setUnSelectedTextColor(Color.parseColor("#f2f2f2"));
        // Every wheel movement updates selectNumber right away, so no confirm step is needed
        // before start.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                selectNumber = item;
            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

            }
        });
        return picker.getContentView();
    }


    /**
     * Close finishes the screen, start begins a timed session, and the settings icon opens the
     * breathing settings popup.
     */
    @OnClick({R.id.iv_close, R.id.tv_start, R.id.iv_linghun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_start:
                // lastClick must be set along with isPlay, because the timeout check in the tick
                // only runs when lastClick is nonzero.
                isPlay = true;
                lastClick = System.currentTimeMillis();
                showView();
                break;
            case R.id.iv_linghun:
                HuXiSettingControllerDialogView tipDialogView = new HuXiSettingControllerDialogView(mContext);
                new XPopup.Builder(getContext())
                        .asCustom(tipDialogView)
                        .show();
                break;
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Hides the shared title bar, but only when the base class supplied the common title-bar
     * helper type.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }


    /**
     * Switches between the running and idle layouts from isPlay. Running starts the music, hides
     * the start controls and begins the inhale animation; idle pauses the music, cancels every
     * animator and hides the cue text.
     */
    private void showView() {
        if (isPlay) {
            playMediaBg();
        }
        // The instructions use INVISIBLE rather than GONE so their space is kept and the layout
        // does not jump.
        tvStart.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        llInstro.setVisibility(isPlay ? View.INVISIBLE : View.VISIBLE);
        llTime.setVisibility(isPlay ? View.GONE : View.VISIBLE);
        if (isPlay) {
            tvOprate.setVisibility(View.VISIBLE);
            if (objectAnimatorH != null) {
                objectAnimatorH.cancel();
            }

            if (objectAnimatorX != null) {
                objectAnimatorX.start();
            }

            if (objectAnimatorHT != null) {
                objectAnimatorH.cancel();
            }
            if (objectAnimatorXT != null) {
                objectAnimatorXT.start();
            }

        } else {
            // Pausing rather than stopping keeps the background player prepared, so the next start
            // can resume it with playMediaBg.
            stopMediaBg();
            if (objectAnimatorH != null) {
                objectAnimatorH.cancel();
            }
            if (objectAnimatorX != null) {
                objectAnimatorX.cancel();
            }

            if (objectAnimatorHT != null) {
                objectAnimatorHT.cancel();
            }
            if (objectAnimatorXT != null) {
                objectAnimatorXT.cancel();
            }
            tvOprate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates a looping background player from the current music's audio URL. Any failure is
     * printed and swallowed, and the screen then runs without background music.
     */
    private void playBg() {
        try {
            if (bgMediaPlayer != null) {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if (bgMediaPlayer == null) {
                bgMediaPlayer = new MediaPlayer();
                bgMediaPlayer.setLooping(true);
                bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                bgMediaPlayer.prepare();
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // When preparation finishes, the music starts only if a session is already
                        // running; otherwise showView starts it later.
                        if (isPlay) {
                            playMediaBg();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放背景音乐
     */
    public void playMediaBg() {
        // Both controls skip a null player, so they are no-ops when playBg did not manage to
        // create one.
        if (bgMediaPlayer != null) {
            bgMediaPlayer.start();
        }
    }

    /**
     * 暂停背景音乐
     */
    public void stopMediaBg() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册rxbus
        RxBus.get().unregister(this);
        // Both players are stopped, released and set to null here so their native resources are
        // freed when the screen is destroyed.
        if (bgMediaPlayer != null) {
            bgMediaPlayer.stop();
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }
        if (actionMediaPlayer != null) {
            actionMediaPlayer.stop();
            actionMediaPlayer.release();
            actionMediaPlayer = null;
        }
    }
}
