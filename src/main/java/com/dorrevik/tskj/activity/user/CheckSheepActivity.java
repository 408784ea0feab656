/*
 * Gates this screen on the cached user's money value. On start it loads an image, then either
 * shows the description text or hides it and pops up a tip dialog. Confirming that dialog starts
 * an ad chain: a full-screen video ad is loaded through AdInterstitialFullManager, and if that
 * load reports an error, an interstitial is requested from KsAdSDK instead. Closing either ad
 * finishes the activity, and the Ks path also finishes it on load or playback errors. The manager
 * created for the ad is kept in a field so onDestroy can release it.
 */
package com.dorrevik.tskj.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.config.manager.AdInterstitialFullManager;
import com.dorrevik.tskj.utils.ApiCallBackUtils;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.widget.dialog.OperateTipDialogView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class CheckSheepActivity extends AbsTemplateActivity {

    /**
     * Log tag for the ad callbacks, taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();

    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
    // 穿山甲插屏广告位 id
    private static final String CSJ_INTERSTITIAL_SLOT_ID = "YOUR_CSJ_SLOT_ID";
    // 快手插屏广告位 id
    private static final long KS_INTERSTITIAL_POS_ID = 0L;
    /**
     * Both views are assigned by CheckSheepActivity_ViewBinding, which writes these fields
     * directly, so they must stay non-private.
     */
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * A new manager is created on each dialog confirmation; only the latest one is held here and
     * destroyed in onDestroy.
     */
    private AdInterstitialFullManager mAdInterstitialFullManager;

    /**
     * 打开当前界面
     */
    public static void startActivity(Context context) {
        // No extras are passed; the screen reads what it needs from UserDataCacheManager in
        // initData.
        Intent intent = new Intent(context, CheckSheepActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initTitleBar() {

        // With any title bar helper other than CommonTitleBarHelp the field stays null and the
        // whole setup block below is skipped.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.hiddenTitleBar();

            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);


            // The left button closes this screen, the same as the ll_navigation_bar click handler.
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });

        }
    }


    /**
     * Reached through the debouncing listener in CheckSheepActivity_ViewBinding; the id check
     * means only ll_navigation_bar finishes the activity.
     */
    @OnClick(R.id.ll_navigation_bar)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_navigation_bar) {
            this.finish();
        }
    }

    /**
     * Returning null here and from createPresenter means this screen has no presenter, so all work
     * happens in the activity's own callbacks.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_checksheepimage;
    }

    @Override
    public void initData() {
        // The same drawable is given as image, error and placeholder, so the view shows it
        // whatever the load outcome.
        CommonImageLoader.getInstance().load(2131624204)
                .error(2131624204).placeholder(2131624204).into(ivPeople);
        // getUserInfo is read only for logged-in users; logged-out users go straight to the
        // dialog.
        boolean isLogin = UserDataCacheManager.getInstance().isLogin();
        if (isLogin) {
            float money = UserDataCacheManager.getInstance().getUserInfo().money;
            // canCheck is true for money of 2.0 or more: 2.0 shows tvDes, while 1.5 hides it and
            // opens the dialog. A NaN value also counts as enough, because the negated comparison
            // is then true.
            boolean canCheck = !(money < 2.0f);
            if (canCheck) {
                tvDes.setVisibility(View.VISIBLE);
            } else {
                tvDes.setVisibility(View.GONE);
                OperateTipDialogView view = new OperateTipDialogView(mContext, "温馨提示", "该功能需要连续签到两天或者金币达到2万可使用");

                // Submitting this dialog, or the matching one below, is the only way into
                // loadCSJInteractionAd.
                view.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        //这里有个广告
                        loadCSJInteractionAd();
                    }
                });
                new XPopup.Builder(getContext())
                        .asCustom(view).show();
            }
        } else {
            // Logged-out users get the same hidden text, dialog and ad path as logged-in users
            // below 2.0.
            tvDes.setVisibility(View.GONE);
            OperateTipDialogView view = new OperateTipDialogView(mContext, "温馨提示", "该功能需要连续签到两天或者金币达到2万可使用");
            view.setOnClickSubmitListener(new OperateTipDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    //这里有个广告
                    loadCSJInteractionAd();
                }
            });
            new XPopup.Builder(getContext())
                    .asCustom(view).show();
        }
    }

    //快手广告
    public void requestInterstitialKSAd(Context context, long position) {
        KsScene scene = new KsScene.Builder(position).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed Ks load ends the chain by closing the screen.
                finish();
            }

            @Override
            public void onRequestResult(int i) {
                // Reports how many ads were filled; it is only logged.
                Log.d(TAG, "插屏⼴告请求填充个数 " + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                Log.d(TAG, "插屏⼴告请求填充个数 onInterstitialAdLoad ");
                // Only the first ad in the list is shown; a null or empty list shows nothing and
                // leaves the screen open.
                if(list!=null && list.size()>0){
                    KsInterstitialAd interstitialAd = list.get(0);
                    if(interstitialAd != null){
                        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                //上传广告点击数据
                                ApiCallBackUtils.uploadTouTiaoDataNoCheck(
                                        mSubscriptions);
                                Log.d(TAG, "插屏广告点击");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "插屏广告曝光");
                            }

                            @Override
                            public void onAdClosed() {
                                Log.d(TAG, "用户点击插屏关闭按钮");
                                // Closing the interstitial finishes the screen, whereas
                                // onPageDismiss below only logs.
                                finish();
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.i(TAG, "插屏广告关闭");
                                Log.d(TAG, "插屏广告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                Log.d(TAG, "插屏广告播放出错");
                                // A playback error also finishes the screen.
                                finish();
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.d(TAG, "插屏广告播放完成");
                            }

                            @Override
                            public void onVideoPlayStart() {
                                Log.d(TAG, "插屏广告播放开始");
                            }

                            @Override
                            public void onSkippedAd() {
                                Log.d(TAG, "插屏广告播放跳过");
                            }
                        });
                        // The interaction listener is attached before showInterstitialAd, so
                        // callbacks raised while showing reach it; sound is enabled for the video.
                        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                                .videoSoundEnable(true).build();
                        interstitialAd.showInterstitialAd((Activity) context,playConfig);
                    }
                }
            }
        });
    }

    /**
     * Builds a manager with a load listener and an interaction listener, then loads and shows in
     * one call. Only two callbacks act: a load error falls back to the Ks interstitial, and
     * closing the ad finishes the activity. The cast relies on mContext being this activity.
     */
    private void loadCSJInteractionAd() {
        mAdInterstitialFullManager = new AdInterstitialFullManager((Activity)mContext, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Hands over to the Ks interstitial with KS_INTERSTITIAL_POS_ID when the
                // full-screen video fails to load.
                requestInterstitialKSAd(mContext, KS_INTERSTITIAL_POS_ID);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        }, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Closing the full-screen video finishes the activity.
                finish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        //加载并展示广告
        mAdInterstitialFullManager.laodAndShowAd(CSJ_INTERSTITIAL_SLOT_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        FStatusBarUtil.setTransparentForImageView(this, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager exists only after the dialog was confirmed, so it may still be null here.
        if (null != mAdInterstitialFullManager) {
            mAdInterstitialFullManager.destroy();
        }
    }
}
