/*
 * Hands each intent it receives to the app's WeChat API object, which calls back onReq or onResp.
 * Every path ends in finish, so an instance lasts for one answer. onNewIntent covers an answer
 * that arrives while an instance still exists.
 */
package com.dorrevik.tskj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrevik.tskj.MyApplication;
import com.dorrevik.tskj.common.Constants;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：WeChat starts it with its answer. A login answer (SendAuth) goes to the login screens
 * on RxBus WX_CALLBACK, which cast an ERR_OK answer to SendAuth.Resp; other answers (share, mini
 * program) have no listener. The page shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the launch intent so a later getIntent returns this newer answer.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * An intent that is not from WeChat is not handed to onReq/onResp, so the page closes here.
     */
    private void handleIntent(Intent intent) {
        // When handleIntent returns true, onReq or onResp does the finishing instead.
        if (!MyApplication.getInstance().getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The whole BaseResp is posted, errors and cancels included. Answers of other types skip
        // the post and only finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            RxBus.get().post(Constants.WX_CALLBACK, baseResp);
        }
        finish();
    }
}
