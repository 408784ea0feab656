/*
 * Shows a bottom sheet after a red-packet video task. The constructor takes the amounts, a flag
 * for whether a red packet was won and an optional ad view, and onCreate fills the layout from
 * them once its views are bound. The sheet can be closed only through its close and get buttons,
 * which call the FinishListener registered with setOnClickFinishListener. The ad view is placed in
 * flAd when the sheet is created and removed again on dismiss, so the same view can later be given
 * another parent.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.CalcUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 领取红包
 * **/
public class TaskRedVideoResutDialogView extends BottomPopupView implements View.OnClickListener{
    private final Context mContext;
    private final float money;
    private final float curMoney;
    private final float withdrawTip;
    private final boolean isHasRed;
    private final View adView;

    @BindView(R.id.layout_task_red_video_result_ll_money)
    LinearLayout llMoney;
    @BindView(R.id.layout_red_result_ll_none)
    LinearLayout llNone;

    @BindView(R.id.layout_task_red_video_result_tv_money)
    TextView tvMoney;
    @BindView(R.id.layout_task_red_video_result_tv_withdrawTip)
    TextView tvWithdrawTip;
    @BindView(R.id.layout_task_red_video_result_tv_curMoney)
    TextView tvCurMoney;

    @BindView(R.id.layout_task_red_video_result_flAd)
    FrameLayout flAd;


    private FinishListener finishListener;

    public interface FinishListener{
        /***点击关闭**/
        void onClose();
        /***点击领取***/
        void onGet();
    }

    public TaskRedVideoResutDialogView(Context context, float money, float curMoney, float withdrawTip, boolean isHasRed, View adView) {
        super(context);
        this.mContext = context;
        this.money = money;
        this.curMoney = curMoney;
        this.withdrawTip = withdrawTip;
        this.isHasRed = isHasRed;
        this.adView = adView;
    }

    @Override
    @OnClick({R.id.layout_task_red_video_result_iv_get,R.id.layout_task_red_video_result_iv_close})
    public void onClick(View v) {
        // The listener is called without a null check, so setOnClickFinishListener must run before
        // a button is pressed. Close reports onClose before dismissing, while get dismisses first
        // and then reports onGet.
        switch (v.getId()){
            case R.id.layout_task_red_video_result_iv_close:{
                finishListener.onClose();
                dismiss();
                break;
            }
            case R.id.layout_task_red_video_result_iv_get:{
                dismiss();
                finishListener.onGet();
                break;
            }
        }

    }

    /**弹窗配置回调**/
    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all turned off, so the user cannot close the
        // sheet in those ways.
        this.popupInfo.enableDrag = false;
        this.popupInfo.isDismissOnBackPressed = false;
        this.popupInfo.isDismissOnTouchOutside = false;
        //绑定
        ButterKnife.bind(this);

        // Exactly one of the two rows is visible: the money row when a red packet was won, the
        // none row otherwise.
        llMoney.setVisibility( isHasRed ? View.VISIBLE : View.GONE);
        llNone.setVisibility( isHasRed ? View.GONE : View.VISIBLE);

        // money and withdrawTip go through CalcUtils.getTwoPointMoney. curMoney below is appended
        // with Java's default float text, so 1.5f shows as "1.5元".
        tvMoney.setText(new StringBuffer().append("余额：")
                .append(CalcUtils.getTwoPointMoney(money))
                .append("元").toString());

        tvWithdrawTip.setText(new StringBuffer().append("满")
                .append(CalcUtils.getTwoPointMoney(withdrawTip))
                .append("元即可").toString());
        tvCurMoney.setText(new StringBuffer().append(curMoney)
                .append("元").toString());

        // A null adView leaves flAd with its layout contents. Clearing flAd first keeps a single
        // ad child. adView must not already have another parent, or addView throws.
        if (adView != null){
            flAd.removeAllViews();
            flAd.addView(adView);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss when flAd has not been bound. Removing the ad detaches
        // adView so it can be added to a parent again.
        if (flAd != null){
            flAd.removeAllViews();
        }
    }

    /**点击监听**/
    public void setOnClickFinishListener(FinishListener listener){
        this.finishListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_task_red_video_result_dialog_bao;
    }
}
