/*
 * Keeps a list of custom ads and one ImageView that cycles through them over the activity's
 * content. Call add first, then updateContent with the list, then showOrUpdateFloatContent each
 * time the next ad should appear; before add, or with an empty list, that call does nothing. index
 * marks the ad on screen, with -1 meaning none yet, and the tap handler and show both rely on it.
 * lookedIds lasts as long as the manager, so replacing the list does not re-report ads already
 * viewed.
 */
package com.dorrevik.tskj.floating;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.activity.X5Activity;
import com.dorrevik.tskj.config.UIUtils;
import com.dorrevik.tskj.data.entity.CustomerAdInfo;
import com.dorrevik.tskj.net.EnpcryptionRetrofitWrapper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮广告：页面右下角的自定义广告图标（推啊）。
 * The icon sits over the activity's content. Each showOrUpdateFloatContent shows the next ad of
 * the list; a shown ad is reported as viewed (1) once, a tap reports a click (2) and opens it the
 * way the walk page's banner does: 1 a WeChat mini program, 2 a web page.
 */
public class AdFloatingManage {

    private final Activity mActivity;
    private final List<CustomerAdInfo> adInfos = new ArrayList<>();
    private final List<Long> lookedIds = new ArrayList<>();
    private ImageView floatView;
    private int index = -1;

    public AdFloatingManage(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Adds the (still hidden) icon to the activity's content view; a second call does nothing.
     */
    public void add() {
        if (floatView != null) {
            return;
        }
        floatView = new ImageView(mActivity);
        floatView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        floatView.setVisibility(View.GONE);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers a tap that arrives after updateContent has reset index
                // to -1 or installed a shorter list.
                if (index >= 0 && index < adInfos.size()) {
                    clickAd(adInfos.get(index));
                }
            }
        });
        // The icon is a 64 dp square, 12 dp from the right edge and 120 dp above the bottom.
        // android.R.id.content is the activity's content container, so the icon floats above the
        // layout set by setContentView.
        int size = UIUtils.dp2px(mActivity, 64);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        params.rightMargin = UIUtils.dp2px(mActivity, 12);
        params.bottomMargin = UIUtils.dp2px(mActivity, 120);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(floatView, params);
    }

    public void updateContent(List<CustomerAdInfo> list) {
        adInfos.clear();
        if (list != null) {
            adInfos.addAll(list);
        }
        // Resetting to -1 makes the next showOrUpdateFloatContent start again at the first ad;
        // until then the icon keeps its old image and visibility.
        index = -1;
    }

    public void showOrUpdateFloatContent() {
        if (floatView == null || adInfos.isEmpty()) {
            return;
        }
        // The index wraps around: with three ads it runs -1, 0, 1, 2, 0, so each call moves on to
        // the next ad.
        index = (index + 1) % adInfos.size();
        CustomerAdInfo info = adInfos.get(index);
        if (!TextUtils.isEmpty(info.adImg)) {
            // The loading icon shows while the image loads and remains if loading fails.
            CommonImageLoader.getInstance().load(info.adImg).error(R.drawable.loading_icon_white)
                    .placeholder(R.drawable.loading_icon_white).into(floatView);
        } else {
            floatView.setImageResource(R.drawable.loading_icon_white);
        }
        show();
        // An ad without an id is never reported; one with an id is reported as viewed once per
        // manager, and errors are only printed.
        if (info.id != null && !lookedIds.contains(info.id)) {
            lookedIds.add(info.id);
            EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(info.id, 1)
                    .subscribe(o -> {
                    }, Throwable::printStackTrace);
        }
    }

    public void show() {
        // An index below 0 means no ad has been put into the icon yet, so show leaves it hidden.
        if (floatView != null && index >= 0) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void hidden() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public boolean isShown() {
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    private void clickAd(CustomerAdInfo info) {
        // The click is reported on every tap, before the checks below, so it counts even when
        // WeChat is missing or no page path is set.
        EnpcryptionRetrofitWrapper.getInstance().updateAdLookOrClick(info.id, 2)
                .subscribe(o -> {
                }, Throwable::printStackTrace);
        if (info.adType == 1) {
            if (!MyApplication.getInstance().getWXApi().isWXAppInstalled()) {
                ToastUtil.showMidleToast("请先安装微信客户端！");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = info.adId; // 小程序原始id
            req.path = TextUtils.isEmpty(info.adPath) ? "" : info.adPath;
            req.miniprogramType = 0;// 正式版
            MyApplication.getInstance().getWXApi().sendReq(req);
        } else if (info.adType == 2 && !TextUtils.isEmpty(info.adPath)) {
            // Removing every "amp;" turns an HTML-escaped "&amp;" in the link into "&" before the
            // page opens.
            X5Activity.startAct(mActivity, info.adName, info.adPath.replace("amp;", ""));
        }
    }
}
