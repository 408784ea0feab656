/*
 * Shows a bottom popup that downloads the resources for a list of fitness actions and reports the
 * results to an ActionListener. When the popup is created, it pushes each item through three
 * download stages in order on an IO thread. It then turns each item into a FitnessAction on the
 * main thread, updating a "done/total" counter as it goes. The whole list is delivered once at the
 * end, and then the popup dismisses itself. Every subscription is kept in mSubscriptions so that
 * dismissing, for example through the cancel button, disposes any work still running.
 */
package com.dorrevik.tskj.widget.fitness;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.db.bean.FitnessAction;
import com.lxj.xpopup.core.BottomPopupView;
import com.tskj.jibuq.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载健身课程动作
 */

public class DownloadActionResourseDialogView extends BottomPopupView implements View.OnClickListener {
    /**
     * Disposed and cleared in onDismiss, which stops the download chain if the popup closes early.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.iv_Loading)
    ImageView ivLoading;
    private ActionListener actionListener;
    /**
     * A private copy of the caller's items, so later changes to the caller's list do not change
     * the count or the work done here.
     */
    private List<FitnessActionItem> actionList = new ArrayList<>();
    /**
     * Stays empty until the pipeline succeeds, and is then filled with the full result in one
     * step.
     */
    private List<FitnessAction> fitnessActions = new ArrayList<>();
    /**
     * Counts converted items and is only changed on the main thread inside the map stage.
     */
    private int progress = 0;
    private int size = 0;
    private String title = "";
    private final Context mContext;

    /**
     * The constructor registers this view on RxBus and copies the items, so the total shown in the
     * counter is fixed at this point.
     */
    public DownloadActionResourseDialogView(Context mContext, String title, List<FitnessActionItem> actionList) {
        super(mContext);
        RxBus.get().register(this);
        this.mContext = mContext;
        this.actionList.addAll(actionList);
        size = this.actionList.size();
        this.title = title;

    }



    /**
     * Cancel tells the listener before dismissing; the dismiss then disposes the pending downloads
     * through onDismiss.
     */
    @OnClick(R.id.cancel)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (actionListener != null) {
                actionListener.onCancel();
            }
            dismiss();
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back and outside touches cannot close the popup, so it closes only through cancel,
        // completion or error.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        setProgressView();
        size = actionList.size();
        // Shows the starting count, for example "进度0/5" for five items.
        tvProgress.setText(new StringBuffer().append("进度").append(progress).append("/").append(size).toString());
        // With no items there is nothing to download, so the listener gets an empty list at once;
        // the popup only dismisses itself here if a listener was set before creation.
        if (actionList.size() == 0) {
            if (actionListener != null) {
                actionListener.onFinish(fitnessActions);
                dismiss();
            }
            return;
        }

        // concatMap handles one item at a time and keeps the input order, so results line up with
        // actionList; a failure in any stage ends the chain at the error consumer.
        mSubscriptions.add(Observable
                .fromIterable(actionList)
                .subscribeOn(Schedulers.io())
                .concatMap(new DownloadGifJsonFunction())
                .concatMap(new DownloadAudioNameFunction())
                .concatMap(new DownloadAudioDesFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<FitnessActionItem, FitnessAction>() {
                    @Override
                    public FitnessAction apply(FitnessActionItem s) throws Exception {
                        FitnessAction fitnessAction = new FitnessAction();
                        fitnessAction.setId(s.id);
                        fitnessAction.setCourseId(s.courseId);
                        fitnessAction.setVedioPath(s.vedioLocalPath);
                        fitnessAction.setAudioDesPath(s.audioDesLocalPath);
                        fitnessAction.setGifJsonPath(s.gifJsonLocalPath);
                        fitnessAction.setAudioPath(s.audioLocalPath);
                        // For five items, the third converted item shows "进度3/5".
                        progress = progress + 1;
                        tvProgress.setText(new StringBuffer().append("进度").append(progress).append("/").append(size).toString());

                        return fitnessAction;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FitnessAction>>() {
                    @Override
                    public void accept(List<FitnessAction> fitnessActionList) throws Exception {
                        fitnessActions.addAll(fitnessActionList);
                        if (actionListener != null) {
                            actionListener.onFinish(fitnessActions);
                        }
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The popup only dismisses itself on error if a listener is present.
                        throwable.printStackTrace();
                        if (actionListener != null) {
                            actionListener.onError();
                            dismiss();
                        }
                    }
                }));

    }

    /**
     * Spins the loading icon around its centre, one linear turn every 2000 ms, repeating without
     * end.
     */
    public void setProgressView() {
        ivLoading.setImageResource(R.drawable.loading_icon_white);
        Animation mRotateAnimation = new RotateAnimation(0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(2000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        ivLoading.startAnimation(mRotateAnimation);
    }



    /**
     * Each live Disposable is disposed, then the list is cleared so disposed entries are not held.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mSubscriptions != null) {
            for (Disposable d : mSubscriptions) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    /**
     * Set this before the popup is shown, because onCreate may call onFinish straight away when
     * the item list is empty.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_download_action_resourse;
    }


    /**
     * onFinish receives the records in input order; onCancel comes from the cancel button; onError
     * comes from a failure in any stage.
     */
    public interface ActionListener {
        void onFinish(List<FitnessAction> fitnessActionList);

        void onCancel();
        void onError();

    }





}
