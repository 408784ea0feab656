/*
 * Bottom popup that asks for a nickname and passes a non-empty entry to SubmitListener. The close
 * image only dismisses and never calls the listener. Submit rejects empty text with a toast;
 * otherwise it dismisses, hides the keyboard and reports the text. ButterKnife binds the views in
 * onCreate, so etContent is usable only after that.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.frank.androidlib.utils.ToastUtil;

import com.dorrevik.tskj.R;
import com.lxj.xpopup.core.BottomPopupView;

public class NickNameDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;

    private SubmitListener submitListener;

    @BindView(R.id.layout_nickname_dialog_et_nickName)
    EditText etContent;

    public NickNameDialogView(Context context) {
        super(context);

        this.mContext = context;

    }

    @OnClick({R.id.layout_nickname_dialog_iv_close, R.id.layout_nickname_dialog_tv_submit})
    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.layout_nickname_dialog_iv_close) {
            dismiss();

        } else if (i == R.id.layout_nickname_dialog_tv_submit) {
            // Only an empty string is rejected; whitespace such as a single space passes and is
            // submitted unchanged.
            if (TextUtils.isEmpty(etContent.getText().toString())) {

                ToastUtil.showMidleToast("内容不能为空");
                return;

            }
            dismiss();
            // Hides the soft keyboard using the window token of the tapped view.
            closeSoftInput(v);
            // Needs setOnClickSubmitListener to have been called, since the listener is used
            // without a null check.
            submitListener.onClickSubmit(etContent.getText().toString());

        }

    }

    public static void closeSoftInput(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                0);

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.layout_nickname_dialog_bao;

    }

    @Override
    protected void onCreate() {

        super.onCreate();
        // Keeps the popup in place when the keyboard opens; drag to dismiss is also off.
        popupInfo.isMoveUpToKeyboard = false;
        popupInfo.enableDrag = false;

        ButterKnife.bind(this);

    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {

        this.submitListener = submitListener;

    }

    public interface SubmitListener {

        void onClickSubmit(String nickName);

    }

}
