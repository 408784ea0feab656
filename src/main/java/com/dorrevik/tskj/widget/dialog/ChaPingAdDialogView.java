/*
 * Popup that shows the server's own ads in an auto-playing carousel. Only the close button or a
 * tapped ad can dismiss it. onCreate binds the Banner, reports the first page, then adds the page
 * listener and the adapter; each selected page goes through reportLook, which uses lookedPositions
 * so an ad is reported viewed once. Tapping an ad dismisses the popup, reports the click and opens
 * the ad in clickAd, then calls onClickSubmit. The close button calls onClickClose, and onDismiss
 * stops the carousel timer.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.X5Activity;
import com.dorrevik.tskj.data.entity.CustomerAdInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏：自己服务器的广告，多条时轮播。每条显示时上报一次浏览（1），点击上报点击（2）后打开：
 * adType 1 微信小程序，2 网页。
 */
public class ChaPingAdDialogView extends CenterPopupView implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.layout_cha_ping_ad_dialog_banner)
    Banner banner;

    private final Context mContext;
    /**
     * The constructor's list is kept as is, not copied. reportLook tolerates null.
     */
    private final List<CustomerAdInfo> adList;
    private SubmitListener submitListener;
    /**
     * Positions already reported as viewed, so each ad is reported once per dialog.
     */
    private final List<Integer> lookedPositions = new ArrayList<>();

    public interface SubmitListener {
        /**
         * Called after an ad was tapped and opened; the dialog is already closed.
         */
        void onClickSubmit();

        void onClickClose();
    }

    public ChaPingAdDialogView(Context context, List<CustomerAdInfo> adList) {
        super(context);
        this.mContext = context;
        this.adList = adList;
    }

    @Override
    @OnClick(R.id.layout_cha_ping_ad_dialog_iv_close)
    public void onClick(View v) {
        if (v.getId() == R.id.layout_cha_ping_ad_dialog_iv_close) {
            dismiss();
            if (submitListener != null) {
                submitListener.onClickClose();
            }
        }
    }

    @Override
    protected int getMaxWidth() {
        // Width is capped at 85% of the screen: 1080 px gives 918 px.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only the close button and a tap on an ad close the dialog.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Must run before banner is touched below, or banner is still null.
        ButterKnife.bind(this);

        // The first page is reported here, since onPageSelected need not fire for it.
        reportLook(0);
        // Pages advance every 5000 ms; 10 is the corner rounding passed to the Banner.
        banner.setLoopTime(5000);
        banner.setBannerRound(10);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Out-of-range or repeated positions are filtered by reportLook, so a revisited
                // page is not reported again.
                reportLook(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setAdapter(new BannerImageAdapter<CustomerAdInfo>(adList) {
            @Override
            public void onBindView(BannerImageHolder holder, CustomerAdInfo data, int position, int size) {
                // An empty adImg skips loading and shows the placeholder; the placeholder also
                // stands in while loading and on error.
                if (!TextUtils.isEmpty(data.adImg)) {
                    CommonImageLoader.getInstance().load(data.adImg).error(R.drawable.screens_ad_placeholder).placeholder(R.drawable.screens_ad_placeholder).into(holder.imageView);
                    // CENTER_INSIDE keeps the whole image visible without cropping.
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    holder.imageView.setImageResource(R.drawable.screens_ad_placeholder);
                }
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order: close, report and open the ad, then notify, matching what
                        // onClickSubmit's contract promises.
                        dismiss();
                        clickAd(data);
                        if (submitListener != null) {
                            submitListener.onClickSubmit();
                        }
                    }
                });
            }
        }).setIndicator(new CircleIndicator(mContext));
    }

    @Override
    protected void onDismiss() {
        // Stops the carousel's timer, which would otherwise keep running for a closed dialog.
        if (banner != null) {
            banner.stop();
        }
        super.onDismiss();
    }

    private void reportLook(int position) {
        // Returns early for a null list, an index outside 0..size-1, or a position already
        // reported.
        if (adList == null || position < 0 || position >= adList.size() || lookedPositions.contains(position)) {
            return;
        }
        // The position is recorded before the request, so a failed report is not retried within
        // this dialog.
        lookedPositions.add(position);
        // Type 1 marks a view. Both the result and any error are ignored.
        EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(adList.get(position).id, 1).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    private void clickAd(CustomerAdInfo customerAdInfo) {
        // Type 2 marks a click. It is sent before opening, so a click counts even when the ad then
        // cannot open.
        EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(customerAdInfo.id, 2).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        if (customerAdInfo.adType == 1) {
            // Without WeChat a toast is shown and nothing opens, though the dialog is already
            // closed and onClickSubmit still runs.
            if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                ToastUtil.showMidleToast("请先安装微信客户端！");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = customerAdInfo.adId; // 小程序原始id
            // A null or empty path is sent as "".
            req.path = TextUtils.isEmpty(customerAdInfo.adPath) ? "" : customerAdInfo.adPath;
            req.miniprogramType = 0;// 正式版
            MyApplication.getInstance().getWXApi().sendReq(req);
        } else if (customerAdInfo.adType == 2 && !TextUtils.isEmpty(customerAdInfo.adPath)) {
            // Removing "amp;" turns an HTML-escaped "&amp;" into "&" in the URL.
            X5Activity.startAct(mContext, customerAdInfo.adName, customerAdInfo.adPath.replace("amp;", ""));
        }
    }

    public void setOnClickSubmitListener(SubmitListener listener) {
        // May be left unset; both callbacks are null-checked.
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cha_ping_ad_dialog;
    }
}
