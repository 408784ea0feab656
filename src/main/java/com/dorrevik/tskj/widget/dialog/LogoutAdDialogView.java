/*
 * Shows a bottom popup that hosts an ad in flAd, plus a cancel view and a close view. If the
 * caller passes an ad view, onCreate attaches it as is. Otherwise it requests a splash ad through
 * TTAdSdk and places the splash view in flAd when the load callback arrives. Cancel dismisses and
 * notifies the FinishListener, while the close view only dismisses. onDismiss empties flAd and
 * disposes held subscriptions.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LogoutAdDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.tv_logout_ad_cancel)
    TextView tvCancel;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    private final Context mContext;
    private FinishListener finishListener;
    private final View adView;
    private final Long time = 5L;

    /**
     * Disposables listed here are disposed, and the list cleared, in onDismiss.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public interface FinishListener {
        void onClose();
    }

    public LogoutAdDialogView(Context context,View adview) {
        super(context);
        this.mContext = context;
        this.adView=adview;
    }

    @Override
    @OnClick({R.id.tv_logout_ad_cancel, R.id.logout_ad_close_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout_ad_cancel:
                dismiss();
                if (this.finishListener != null) {
                    this.finishListener.onClose();
                }
                break;
            case R.id.logout_ad_close_view:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // A caller-supplied view replaces any content. It is added only when it has no parent,
        // because addView throws IllegalStateException for a child that is still attached
        // elsewhere.
        if (adView!=null){
            flAd.removeAllViews();
            if (adView.getParent() == null) {
                flAd.addView(adView);
            }
        }else {
            loadSplashAd();
        }
    }

    @Override
    protected void onDismiss() {
        // 释放资源
        if (flAd != null) {
            flAd.removeAllViews();
        }
        if (mSubscriptions != null) {
            // Each disposable not yet disposed is disposed once. The list is then emptied, so a
            // later dismiss has nothing to repeat.
            for (Disposable subscription : mSubscriptions) {
                if (subscription != null && !subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
        super.onDismiss();
    }

    private void loadSplashAd() {
        try {
            ttAdManager= TTAdSdk.getAdManager();
            // Called from onCreate only when no ad view was given; a new ad loader is created from
            // the popup's context on each call.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.mContext);
            // Returns before the request when the frame is not bound, since a loaded ad would have
            // nowhere to go.
            if (flAd == null) {
                return;
            }
            // The slot requests 1080 by 1920 image and express sizes, with deep links enabled.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("887563345")
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(1080,1920)
                    .build();
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                // Load errors and timeouts are ignored, leaving flAd empty; the popup can still be
                // closed through its cancel and close views.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onTimeout() {
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // A null ad, or a null splash view, leaves the frame untouched. flAd is
                    // checked again because this callback arrives asynchronously.
                    if (ttSplashAd == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ttSplashAd.getSplashView();
                    if (view != null && flAd != null) {
                        flAd.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        flAd.addView(view);
                    }
                    //设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                        }

                        @Override
                        public void onAdSkip() {
                        }

                        @Override
                        public void onAdTimeOver() {
                        }
                    });
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_logoutad_dialog;
    }
}
