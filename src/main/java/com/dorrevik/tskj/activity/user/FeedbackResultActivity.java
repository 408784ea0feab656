/*
 * Confirmation screen shown after feedback is posted; it has no presenter, loads no data and reads
 * no extras, and each of its actions just closes it. FeedbackActivity finishes itself after
 * starting this screen, so closing it returns to the screen that was open before the feedback
 * form.
 */
package com.dorrevik.tskj.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.utils.FStatusBarUtil;

public class FeedbackResultActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Starts the screen without extras; FeedbackActivity calls this from the success callback of
     * either feedback request.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initTitleBar() {
        // Same title bar setup as FeedbackActivity: the helper is kept only if it is a
        // CommonTitleBarHelp, then it is hidden, given a title and set to finish on the left
        // button.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setTitle("意见反馈");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    FeedbackResultActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return 2131492908;
    }

    /**
     * Both the continue button and the finish button only finish this screen; neither opens the
     * feedback form again.
     */
    @OnClick({R.id.tv_continue_report, R.id.tv_finish})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_continue_report:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }
}
