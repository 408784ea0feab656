/*
 * Shows a bottom popup with two switches that both reflect one cached audio flag from
 * UserDataCacheManager. switchMute shows the flag as stored, and switchAudio shows its opposite.
 * Only switchMute writes a value: each change is saved, and then both switches are reset from the
 * cache. This keeps them opposite each other. The popup closes only through the dismiss view.
 */
package com.dorrevik.tskj.widget.fitness;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevik.tskj.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.tskj.jibuq.R;

public class FitnessAudioControllerDialogView extends BottomPopupView {
    @BindView(R.id.switch_mute)
    Switch switchMute;
    @BindView(R.id.switch_audio)
    Switch switchAudio;
    private final Context mContext;

    public FitnessAudioControllerDialogView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * switch_mute is bound here too, but only the dismiss view acts; mute changes are handled by
     * the checked-change listener.
     */
    @OnClick({R.id.dissmiss_view,R.id.switch_mute})
    public void onClick(View view) {
        if (view.getId() == R.id.dissmiss_view) {
            dismiss();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // Sets the initial state before the listener is attached, so this first setChecked does
        // not write back to the cache.
        switchAudio.setChecked(!UserDataCacheManager.getInstance().getFitnessAudioSwitch());
        switchMute.setChecked(UserDataCacheManager.getInstance().getFitnessAudioSwitch());

        switchMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves first, then re-reads, so both switches show the stored value; setting
                // switchMute to its current state does not call this listener again.
                UserDataCacheManager.getInstance().setFitnessAudioSwitch(b);
                switchAudio.setChecked(!UserDataCacheManager.getInstance().getFitnessAudioSwitch());
                switchMute.setChecked(UserDataCacheManager.getInstance().getFitnessAudioSwitch());
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fitness_audio_controller_view;
    }
    public interface ClickListener {
        void exit();
    }

}
