/*
 * Shows a bottom popup that asks whether to leave or keep going with a workout. Drag, back and
 * outside touches are turned off, so one of the two buttons must be chosen. Either button
 * dismisses the popup first and then tells the optional ClickListener which choice was made.
 */
package com.dorrevik.tskj.widget.fitness;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.tskj.jibuq.R;

public class FitnessExitDialogView extends BottomPopupView {
    private ClickListener onClickListener;

    public FitnessExitDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    private Context mContext;

    /**
     * Dismiss runs before the callback, so the listener always sees the popup already closing.
     */
    @OnClick({R.id.exit_view, R.id.continue_view})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.continue_view:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.continueFitness();
                }
                break;
            case R.id.exit_view:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.exit();
                }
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
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_fitness_exit_view;
    }

    /**
     * exit comes from exit_view and continueFitness from continue_view.
     */
    public interface ClickListener {
        void exit();

        void continueFitness();
    }

}
