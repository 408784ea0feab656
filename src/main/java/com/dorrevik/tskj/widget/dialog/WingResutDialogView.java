/*
 * Shows a bottom popup for a wing reward. It counts the earned amount up from zero, shows the
 * running total and its money equivalent, loads a banner ad into flAd, plays a sound from assets
 * and spins ivFlag. onCreate starts all of this after binding views, and a five-second countdown
 * then reveals ivClose and enables tvGet. Both buttons dismiss and call the optional
 * FinishListener, and onDismiss tears down the ad, timers and player so they stop with the popup.
 */
package com.dorrevik.tskj.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.config.manager.AdBannerManager;
import com.dorrevik.tskj.utils.AdUtils;
import com.dorrevik.tskj.utils.CalcUtils;
import com.dorrevik.tskj.utils.KsAdUtils;
import com.dorrevik.tskj.utils.KsCSJAdUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 获得飞翔的碎片
 */
public class WingResutDialogView extends BottomPopupView implements View.OnClickListener {
    protected final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.tv_wing)
    TextView tvWing;
    @BindView(R.id.tv_total_wing)
    TextView tvTotalWing;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    private Context mContext;
    private View adView;
    /**
     * Amount counted up in tvWing; it is unboxed in the counter, so it must not be null.
     */
    private Long wing;
    private Long totalWing;  //总的部分

    /**
     * Seconds left before the close button appears; the countdown in onCreate lowers it once per
     * tick.
     */
    private int time = 5;
    /**
     * Every Rx timer started in onCreate; onDismiss disposes them and clears the list.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    /**
     * Player for the reward sound; it is nulled after release so the prepared callback and a
     * repeat dismiss skip it.
     */
    private MediaPlayer addBaoMediaPlayer;

    private AdBannerManager mAdBannerManager;

    public WingResutDialogView(Context context, Long wing, Long totalWing, View adView) {
        super(context);
        this.mContext = context;
        this.wing = wing;
        this.totalWing = totalWing;
        this.adView = adView;
    }

    /**
     * Both buttons dismiss first and then notify the listener, which may be absent; tvGet reports
     * onGet and ivClose reports onClose.
     */
    @OnClick({R.id.tv_get, R.id.iv_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get:
                dismiss();
                if (finishListener != null) {
                    finishListener.onGet();
                }
                break;
            case R.id.iv_close:
                dismiss();
                if (finishListener != null) {
                    finishListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Blocks dragging, back presses and outside touches, so the popup closes only through
        // tvGet or ivClose.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Fills the @BindView fields and click hooks; every view access below depends on this
        // having run.
        ButterKnife.bind(this);

        tvTotalWing.setText(new StringBuffer().append(totalWing).toString());
        // totalWing is divided by 10000 before formatting, so 25000 passes 2.5 to CalcUtils, and
        // the result is shown between ≈ and 元.
        tvTotalMoney.setText(new StringBuffer().append("≈").append(CalcUtils.getTwoPointMoney(totalWing / (10000.0F))).append("元"));

        // Makes the ad frame visible before a banner is requested into it.
        flAd.setVisibility(View.VISIBLE);
        initCSJBanner();
        CommonImageLoader.getInstance().load(R.drawable.picture_placeholder).error(R.drawable.picture_placeholder).placeholder(R.drawable.picture_placeholder).into(ivAd);

        //飞旋动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivFlag, "rotation", 0f, 360f);
        // One full turn every 5000 ms at constant speed, repeated without end.
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(5000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();

        // Countdown whose first tick fires at once, so time drops from 5 to 4 immediately and
        // shows 4, 3, 2, 1 over 0–3 s; at 4 s it reaches 0. Updates are observed on the main
        // thread because they touch views.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                time--;
                if (time > 0) {
                    tvTime.setText(String.valueOf(time));
                }else {
                    // Reached at zero and on every later tick until the timer is disposed on
                    // dismiss.
                    tvTime.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    tvGet.setEnabled(true);
                }
            }
        }));

        // Count-up ticking every 10 ms; the shown value is the tick number times a step, capped at
        // wing.
        mSubscriptions.add(Observable.interval(0, 10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // The step makes the count finish in about 500 ticks (about 5 s): wing 2000 gives
                // step 4 and reaches 2000 at tick 500. Below 500 the step is clamped to 1, so wing
                // 300 takes 300 ticks.
                int stp = (int) (wing / 500);
                if (stp < 1) {
                    stp = 1;
                }
                if (aLong * stp < wing) {
                    tvWing.setText(new StringBuffer().append(aLong * stp).toString());
                } else {
                    // Once the product reaches wing, wing itself is shown, so the final figure is
                    // exact even when wing is not a multiple of the step.
                    tvWing.setText(new StringBuffer().append(wing).toString());
                }
            }
        }));

        initAddBaoMedia();
    }

    /**
     * Loads bao_add.mp3 from assets and starts it once preparation finishes. It runs only if no
     * player exists yet; any failure is printed and the popup continues without sound.
     */
    private void initAddBaoMedia() {
        try {
            if (addBaoMediaPlayer == null) {
                addBaoMediaPlayer = new MediaPlayer();
                // 设置声音的类型
                addBaoMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //打开assets里面的音乐，获得音频文件描述
                AssetFileDescriptor afd = mContext.getAssets().openFd("bao_add.mp3");
                //将音频文件描述设置给mediaPlayer
                addBaoMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                //异步准备----准备完毕后，监听的onPrepared方法会回调
                addBaoMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The field may already have been released and nulled by onDismiss before
                        // preparation completed.
                        if (addBaoMediaPlayer != null) {
                            //准备完毕后，开始播放
                            addBaoMediaPlayer.start();
                        }
                    }
                });
                addBaoMediaPlayer.prepareAsync();
                // The descriptor is closed after setDataSource has returned.
                afd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the banner source. When AdUtils.isShowKS() holds, KsCSJAdUtils fills flAd; otherwise
     * AdBannerManager loads an express ad and falls back to KsAdUtils.requestKSAd on a load error.
     * The cast requires mContext to be an Activity.
     */
    private void initCSJBanner() {
        if (AdUtils.isShowKS()) {
            //横幅信息流
            KsCSJAdUtils.requestKSInfoAd(mContext, flAd);
        }else {
            mAdBannerManager = new AdBannerManager((Activity) mContext, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    KsAdUtils.requestKSAd(mContext, flAd);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                }
            }, new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                }

                @Override
                public void onAdShow(View view, int i) {
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                }

                @Override
                public void onRenderSuccess(View view, float v, float bannerHeight) {
                }
            });
            // Loads into flAd with 300 by 150 as size arguments; mAdBannerManager is kept so
            // onDismiss can destroy it.
            mAdBannerManager.loadAdWithCallback("YOUR_CSJ_CODE_ID", flAd, 300f, 150f);
        }
    }

    /**
     * Releases in this order: ad views, then both timers (ending the countdown and count-up
     * callbacks), then the banner manager, then the sound player, which is nulled so a repeat call
     * skips it.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();

        if (flAd != null) {
            flAd.removeAllViews();
        }

        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }

        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }


        if (addBaoMediaPlayer != null) {
            //先停止，然后释放
            addBaoMediaPlayer.stop();
            addBaoMediaPlayer.release();
            addBaoMediaPlayer = null;
        }
    }

    @Override
    protected int getImplLayoutId() {
        // Layout whose IDs the binding class looks up; each bound ID must exist in it.
        return R.layout.dialog_wing_result;
    }

    /**
     * Callback for the two buttons, called after the popup is dismissed.
     */
    public interface FinishListener {
        void onGet();

        void onClose();
    }

    private FinishListener finishListener;

    /**
     * Optional; when it is unset, button clicks only dismiss the popup.
     */
    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }


}
