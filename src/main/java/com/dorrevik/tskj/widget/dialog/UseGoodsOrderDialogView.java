/*
 * Shows a bottom sheet for ordering a goods item. onCreate binds the layout and, when a
 * GoodsOrderInfo was given, fills in the image, title, spec, count, bonus and price, and uses its
 * useTex as the account field's hint. The submit button requires a non-empty account, then
 * dismisses the sheet, hides the keyboard and hands the typed text to the SubmitListener set with
 * setOnClickSubmitListener. The close button only dismisses. Dragging and keyboard repositioning
 * are turned off, so the sheet does not move while the account is typed.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.data.entity.goods.GoodsOrderInfo;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 商品下单弹窗
 * **/
public class UseGoodsOrderDialogView extends BottomPopupView implements View.OnClickListener{
    private final Context mContext;
    private SubmitListener submitListener;

    private final GoodsOrderInfo goodsOrderInfo;

    @BindView(R.id.layout_goods_order_dialog_tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_goods_order_dialog_tvWing)
    TextView tvWing;
    @BindView(R.id.layout_goods_order_dialog_tvPay)
    TextView tvPay;
    @BindView(R.id.layout_goods_order_dialog_ivImg)
    ImageView ivImage;
    @BindView(R.id.layout_goods_order_dialog_tvGuiGe)
    TextView tvGuiGe;
    @BindView(R.id.layout_goods_order_dialog_tvNumber)
    TextView tvNumber;
    @BindView(R.id.layout_goods_order_dialog_etAccount)
    EditText etAccount;

    public interface SubmitListener{
        void onClickSubmit(String account);
    }

    public UseGoodsOrderDialogView(Context context, GoodsOrderInfo info) {
        super(context);
        this.mContext = context;
        this.goodsOrderInfo = info;
    }

    //关闭键盘事件
    public static void closeSoftInput(View view) {
        // The manager comes from the view's own context, and the view's window token picks the
        // window whose keyboard is hidden; flags 0 means no hide options.
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    @OnClick({R.id.layout_goods_order_dialog_iv_close,R.id.layout_goods_order_dialog_tv_submit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_goods_order_dialog_iv_close:{
                dismiss();
                break;
            }
            case R.id.layout_goods_order_dialog_tv_submit:{
                // TextUtils.isEmpty rejects only zero-length text, so an entry made of spaces
                // passes. On empty input a toast is shown and the sheet stays open.
                if (TextUtils.isEmpty(etAccount.getText().toString())){
                    ToastUtil.showMidleToast("账号不能为空");
                    return;
                }
                // dismiss runs before the listener, and the account text is read again afterwards
                // from etAccount, which is still bound.
                dismiss();
                //关闭键盘
                closeSoftInput(v);
                // The listener has no null check, so it must be set before submit is pressed.
                submitListener.onClickSubmit(etAccount.getText().toString());
                break;
            }
        }
    }

    /**弹窗配置回调**/
    @Override
    protected void onCreate() {
        super.onCreate();
        //配置
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;

        //绑定
        ButterKnife.bind(this);

        // With no info the views keep their layout contents, and submit still works with whatever
        // is typed.
        if (goodsOrderInfo == null)
            return;

        //加载图片
        if (!TextUtils.isEmpty(goodsOrderInfo.img)) {
            CommonImageLoader.getInstance().load(goodsOrderInfo.img)
                    .error(R.drawable.image_loading)
                    .placeholder(R.drawable.image_loading)
                    .into(ivImage);
        } else {
            ivImage.setImageResource(R.drawable.image_loading);
        }

        tvTitle.setText(goodsOrderInfo.title);
        tvGuiGe.setText(goodsOrderInfo.guiGe);

        // For a number of 3 the count reads "x3".
        tvNumber.setText(new StringBuffer().append("x").append(goodsOrderInfo.number).toString());

        // wing is divided by 10000 because the text after it counts in units of ten thousand.
        tvWing.setText(new StringBuffer().append("送").append(goodsOrderInfo.wing / 10000).append("万元宝").toString());

        // The discounted price follows a currency sign, in the value's default text form.
        tvPay.setText(new StringBuffer().append("￥").append(goodsOrderInfo.discountPrice).toString());

        etAccount.setHint(goodsOrderInfo.useTex);
    }

    /**点击监听**/
    public void setOnClickSubmitListener(SubmitListener listener){
        this.submitListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_goods_order_dialog_bao;
    }
}
