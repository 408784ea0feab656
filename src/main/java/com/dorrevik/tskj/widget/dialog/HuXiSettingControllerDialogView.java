/*
 * Shows a bottom popup with two switches that mirror flags held by UserDataCacheManager. onCreate
 * binds the views and sets each switch from its stored flag. It then attaches a listener that
 * writes every change straight back, so closing needs no save step. Drag, back press and outside
 * touches are turned off, leaving the close_view tap as the user's way to dismiss it.
 */
package com.dorrevik.tskj.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 呼吸
 */
public class HuXiSettingControllerDialogView extends BottomPopupView {

    public interface ClickListener {
        void exit();
    }


    private final Context mContext;
    @BindView(R.id.switch_audio)
    Switch switchAudio;
    @BindView(R.id.switch_zhendong)
    Switch switchZhenDong;

    public HuXiSettingControllerDialogView(Context context) {
        super(context);
        this.mContext = context;
    }


    @OnClick({R.id.close_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it back.
        switchAudio.setChecked(UserDataCacheManager.getInstance().getHuXiActionAudioSwitch());
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserDataCacheManager.getInstance().setHuXiActionAudioSwitch(b);
            }
        });
        switchZhenDong.setChecked(UserDataCacheManager.getInstance().getHuXiActionZhenDongSwitch());
        switchZhenDong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserDataCacheManager.getInstance().setHuXiActionZhenDongSwitch(b);
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Adds nothing to the base dismissal, because switch changes were already stored as they
        // happened.
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_huxi_setting_controller;
    }
}
