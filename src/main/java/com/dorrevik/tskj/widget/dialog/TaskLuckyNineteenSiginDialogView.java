/*
 * Bottom popup that congratulates the user on a number of coupons, shows their rebate value and
 * can host an ad view passed in by the caller. The constructor only stores the values; onCreate
 * binds the views, fills both texts and moves the ad view into flAd, and onDismiss empties flAd
 * again. The close and get buttons both dismiss first and then report to the FinishListener.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

public class TaskLuckyNineteenSiginDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_task_lucky_nineteen_sign_flAd)
    FrameLayout flAd;
    @BindView(R.id.layout_task_lucky_nineteen_sign_tv_number)
    TextView tvNumber;
    @BindView(R.id.layout_task_lucky_nineteen_sign_tv_rebate)
    TextView tvRebate;

    public TaskLuckyNineteenSiginDialogView(Context context,
                                            int rebate,
                                            int number,
                                            View adView) {
        super(context);
        this.mContext = context;
        this.rebate = rebate;
        this.number = number;
        this.adView = adView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_task_lucky_nineteen_sigin_dialog_bao;
    }

    /**
     * finishListener is called without a null check, so setOnClickFinishListener must be called
     * before the dialog is shown, or a tap throws NullPointerException.
     */
    @OnClick({R.id.layout_task_lucky_nineteen_sign_iv_close, R.id.layout_task_lucky_nineteen_sign_tv_get})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭按钮
            case R.id.layout_task_lucky_nineteen_sign_iv_close:
                dismiss();
                finishListener.onClose();
                break;
            //领取事件
            case R.id.layout_task_lucky_nineteen_sign_tv_get:
                dismiss();
                finishListener.onGet();
                break;
        }
    }

    private final Context mContext;
    private final int rebate;
    private final int number;
    /**
     * 广告视图
     */
    private final View adView;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside taps are disabled, so only the two buttons can end the
        // dialog.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // With number 3 and rebate 5, the texts read 恭喜您获得3张 and 5元宝, with 抵扣券 on a second line.
        tvNumber.setText(new StringBuffer().append("恭喜您获得").append(number).append("张"));
        tvRebate.setText(new StringBuffer().append(rebate).append("元宝").append("\n").append("抵扣券"));

        // A view can have only one parent: the container is cleared first, and adView must not
        // still be attached elsewhere, or addView throws IllegalStateException.
        if (adView != null) {
            flAd.removeAllViews();
            flAd.addView(adView);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Removing the ad view detaches it, so the caller can place it in another container
        // afterwards.
        if (flAd != null) {
            flAd.removeAllViews();
        }

    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    private FinishListener finishListener;

    public interface FinishListener {

        public void onClose();

        public void onGet();

    }


}
