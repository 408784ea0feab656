/*
 * Shows a popup with money amounts and an optional ad slot; drag, back press and outside touches
 * are turned off. The constructor stores the amounts, the isHasRed flag and an optional ad view.
 * onCreate binds the views, picks the money or the none layout, formats the texts and fills flAd
 * when MyApplication reports isCanGame. A supplied view is attached directly; otherwise a native
 * express ad is requested and attached once it renders.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.CalcUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class NewRedResutDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.fl_Ad)
    FrameLayout flAd;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw_tip)
    TextView tvWithdrawTip;
    @BindView(R.id.tv_cur_money)
    TextView tvCurMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_none)
    LinearLayout llNone;

    private final Context mContext;
    private final float money;
    private final float curMoney;
    private final float withdrawTip;
    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;
    private final boolean isHasRed;
    /**
     * Not final, because a rendered express ad replaces it in onRenderSuccess.
     */
    private View adView;

    private FinishListener finishListener;

    @Override
    @OnClick({R.id.tv_get, R.id.new_red_close_view})
    public void onClick(View v) {
        // Matches on the clicked view's id. The iv_get id leads to onGet and the iv_close id leads
        // to onClose, each after dismiss and only when a listener is set.
        switch (v.getId()) {
            case R.id.layout_new_red_result_dialog_iv_get:
                //领取现金奖励
                dismiss();
                if (this.finishListener != null) {
                    this.finishListener.onGet();
                }
                break;
            case R.id.layout_new_red_result_dialog_iv_close:
                dismiss();
                if (this.finishListener != null) {
                    this.finishListener.onClose();
                }
                break;
        }
    }

    public interface FinishListener {
        void onClose();

        void onGet();

    }

    public NewRedResutDialogView(Context context, float money, float curMoney, float withdrawTip, boolean isHasRed, View adView) {
        super(context);
        this.mContext = context;
        this.money = money;
        this.curMoney = curMoney;
        this.withdrawTip = withdrawTip;
        this.isHasRed = isHasRed;
        this.adView = adView;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // When isHasRed is true, llMoney is shown and llNone hidden; when false, the reverse. So
        // exactly one of them is visible.
        llMoney.setVisibility(isHasRed ? View.VISIBLE : View.GONE);
        llNone.setVisibility(isHasRed ? View.GONE : View.VISIBLE);
        // Balance and withdraw threshold go through CalcUtils.getTwoPointMoney. curMoney is
        // appended as a raw float, so 1.5f shows as "1.5元".
        tvMoney.setText(new StringBuffer().append("余额：").append(CalcUtils.getTwoPointMoney(money)).append("元").toString());
        tvWithdrawTip.setText(new StringBuffer().append("满").append(CalcUtils.getTwoPointMoney(withdrawTip)).append("元即可提现").toString());
        tvCurMoney.setText(new StringBuffer().append(curMoney).append("元").toString());
        // Hidden by default. Only the isCanGame branches make it visible, so when isCanGame is
        // false neither the supplied view nor a request is used.
        flAd.setVisibility(View.GONE);
        if (adView != null) {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
                // Earlier content is removed, so the supplied view is the only child.
                flAd.removeAllViews();
                flAd.addView(adView);
            }
        } else {
            if (MyApplication.getInstance().isCanGame()) {
                flAd.setVisibility(View.VISIBLE);
                initCSJAD();
            }
        }
        // The same drawable is used as image, error and placeholder, so ivAd shows it whatever
        // state the loader is in.
        CommonImageLoader.getInstance().load(R.mipmap.ic_coin_title).error(R.mipmap.ic_coin_title).placeholder(R.mipmap.ic_coin_title).into(ivAd);
    }

    private void initCSJAD() {
        try {
            ttAdManager = TTAdSdk.getAdManager();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.mContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("946073665")
                    .setAdCount(1)
                    .setImageAcceptedSize(280, 0)
                    .setExpressViewAcceptedSize(280, 0)
                    .build();

            // A one-element array lets the anonymous listener store the loaded ad, since a
            // captured local must be effectively final.
            final TTNativeExpressAd[] mTTAd = {null};
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.i("========", "Code" + i + "  msg" + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty result leaves flAd visible but empty. Only the first ad is
                    // used, matching the count of 1 requested.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    mTTAd[0] = list.get(0);
                    // The listener is attached before render(), so the render callbacks reach it.
                    mTTAd[0].setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        public void onRenderSuccess(View view, float v, float v1) {
                            // The rendered view replaces adView and becomes the only child of
                            // flAd.
                            adView = view;
                            flAd.removeAllViews();
                            flAd.addView(view);
                        }
                    });
                    mTTAd[0].render();
                }
            });
        } catch (Exception e) {
            // Failures during SDK setup are printed and swallowed, leaving the popup without an
            // ad.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDismiss() {
        // Empties flAd after the base dismissal. The null check covers a dismiss that happens
        // before binding.
        super.onDismiss();
        // 释放资源
        if (flAd != null) {
            flAd.removeAllViews();
        }
    }

    public void setOnClickFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_daka_newresut;
    }
}
