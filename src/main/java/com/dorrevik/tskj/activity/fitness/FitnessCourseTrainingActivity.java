/*
 * Runs a guided workout over a course's actions. initData copies the actions, builds one progress
 * entry per action, starts the first action and subscribes a one-second interval. Each tick counts
 * down and moves to the next action at zero. Shared flags coordinate the parts: isPause stops
 * ticks, animation and audio; isFinish blocks everything after the last action; isMediaPaused
 * remembers a cue to restart. Audio is a chain of at most two MediaPlayer cues per action, and
 * each new action releases the previous player. finishTraining uploads the record; either result
 * leads to the finish dialog, whose exit closes the screen.
 */
package com.dorrevik.tskj.activity.fitness;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dorrevik.tskj.R;
import com.dorrevik.tskj.adapter.fitness.FitnessCourseProgressRvAdapter;
import com.dorrevik.tskj.common.UserDataCacheManager;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseProgress;
import com.dorrevik.tskj.data.entity.fitness.FitnessRecordItem;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.utils.FStatusBarUtil;
import com.dorrevik.tskj.utils.FitnessUtils;
import com.dorrevik.tskj.utils.MapUtils;
import com.dorrevik.tskj.widget.fitness.FitnessAudioControllerDialogView;
import com.dorrevik.tskj.widget.fitness.FitnessExitDialogView;
import com.dorrevik.tskj.widget.fitness.FitnessFinishDialogView;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 健身训练：按顺序播放课程的动作，每个动作按它的时长（秒）倒计时，结束后自动进入下一个；
 * 可暂停/继续、上一个/下一个、声音设置和退出。全部完成后上报训练记录并弹出完成框。
 * The actions come from FitnessCourseDetailActivity with the downloaded files' local paths
 * already merged into gifJsonPath / audioPath / audioDesPath.
 */
public class FitnessCourseTrainingActivity extends AbsTemplateActivity {

    /**
     * A Lottie view despite its name; showAction loads each action's animation into it.
     */
    @BindView(R.id.act_fitness_training_iv_action_img)
    LottieAnimationView ivActionImg;
    /**
     * Icon and label both show the opposite of the current state through showStatus: the play icon
     * while paused.
     */
    @BindView(R.id.act_fitness_training_iv_status)
    ImageView ivStatus;
    @BindView(R.id.act_fitness_training_tv_status)
    TextView tvStatus;
    @BindView(R.id.act_fitness_training_tv_cur_action)
    TextView tvCurAction;
    @BindView(R.id.act_fitness_training_tv_next_action)
    TextView tvNextAction;
    @BindView(R.id.act_fitness_training_tv_time)
    TextView tvTime;
    @BindView(R.id.act_fitness_training_tv_pre)
    TextView tvPre;
    @BindView(R.id.act_fitness_training_tv_next)
    TextView tvNext;
    /**
     * Shows fitnessCourseProgresses, one cell per action.
     */
    @BindView(R.id.act_fitness_training_rv_all_progress)
    RecyclerView rvAllProgress;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * At most one player exists at a time; playActionMedia releases the old one before creating
     * the next, and it stays null when audio is muted or missing.
     */
    private MediaPlayer actionMediaPlayer;
    /**
     * The cue was stopped by a pause (or got ready during one) and is to go on at resume.
     */
    private boolean isMediaPaused = false;

    private FitnessCourseItem fitnessCourseItem;
    /**
     * Copy of the course's actionList; curPosition indexes both this list and
     * fitnessCourseProgresses.
     */
    private final List<FitnessActionItem> fitnessActionItems = new ArrayList<>();
    /**
     * One bar per action, in the same order: 100 for actions done, the share of the countdown for
     * the current one, 0 for the rest.
     */
    private final List<FitnessCourseProgress> fitnessCourseProgresses = new ArrayList<>();
    private FitnessCourseProgressRvAdapter fitnessCourseProgressRvAdapter;

    private int curPosition = 0;
    /**
     * Seconds still to go in the current action.
     */
    private int remainTime = 0;
    /**
     * Seconds actually trained, pauses excluded; reported with the record.
     */
    private long totalTime = 0;
    /**
     * While true, ticks are ignored, a newly loaded animation is not started and a prepared cue
     * waits for resume.
     */
    private boolean isPause = false;
    /**
     * Set once by finishTraining and never cleared; after that ticks, clicks and pause handling
     * are skipped.
     */
    private boolean isFinish = false;

    /**
     * The course travels as a Serializable under "data", its actionList included.
     */
    public static void startActivity(Context context, FitnessCourseItem fitnessCourseItem) {
        Intent intent = new Intent(context, FitnessCourseTrainingActivity.class);
        intent.putExtra("data", fitnessCourseItem);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_fitness_training;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        fitnessCourseItem = (FitnessCourseItem) getIntent().getSerializableExtra("data");
        // Nothing to train: the screen closes before any view or timer is set up.
        if (fitnessCourseItem == null || fitnessCourseItem.actionList == null || fitnessCourseItem.actionList.isEmpty()) {
            finish();
            return;
        }
        fitnessActionItems.addAll(fitnessCourseItem.actionList);
        for (int i = 0; i < fitnessActionItems.size(); i++) {
            fitnessCourseProgresses.add(new FitnessCourseProgress());
        }
        // The bars share one row.
        rvAllProgress.setLayoutManager(new GridLayoutManager(mContext, fitnessActionItems.size()));
        // The adapter holds the same progress list that showTime updates on every tick.
        fitnessCourseProgressRvAdapter = new FitnessCourseProgressRvAdapter(mContext, fitnessCourseProgresses);
        rvAllProgress.setAdapter(fitnessCourseProgressRvAdapter);

        // Must come after the adapter is set, because showTime inside it updates the adapter, and
        // before the interval, so the first tick has a countdown to decrement.
        showAction(0);

        // One tick per second counts the current action down while not paused.
        mSubscriptions.add(Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Paused ticks neither count down nor add to totalTime.
                        if (isPause || isFinish) {
                            return;
                        }
                        // Example with time 3: ticks leave 2, 1, then 0, which moves on, so the
                        // action lasts three ticks and adds 3 to totalTime.
                        remainTime--;
                        totalTime++;
                        // An action with time 0 or null starts at 0, drops to -1 on the first tick
                        // and moves on after one second.
                        if (remainTime <= 0) {
                            toNextAction();
                        } else {
                            showTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Starts the action at position: its animation, its name and the next one's, its full
     * countdown and its audio.
     */
    private void showAction(int position) {
        curPosition = position;
        FitnessActionItem fitnessActionItem = fitnessActionItems.get(position);
        // Null time gives a zero countdown, which the next tick ends.
        remainTime = fitnessActionItem.time == null ? 0 : fitnessActionItem.time;
        // Reads as position/count and title, for example "2/5 Squat" for index 1 of five actions.
        tvCurAction.setText(new StringBuffer().append(position + 1).append("/").append(fitnessActionItems.size())
                .append(" ").append(fitnessActionItem.title));
        tvNextAction.setText(position + 1 < fitnessActionItems.size()
                ? "下一个：" + fitnessActionItems.get(position + 1).title : "最后一个动作");
        // Only the first action has no previous one; the next button stays enabled and on the last
        // action ends the course.
        tvPre.setEnabled(position > 0);
        // Done actions are full, the current and later ones start empty.
        for (int i = 0; i < fitnessCourseProgresses.size(); i++) {
            // Also empties the later bars when going back: moving to index 2 of 4 gives
            // [100,100,0,0] before showTime fills the current one.
            fitnessCourseProgresses.get(i).progress = i < position ? 100 : 0;
        }
        // With a full countdown the current bar starts at 0, or at 100 when the time is 0.
        showTime();

        // Stops the previous action's animation before the next is loaded into the same view.
        ivActionImg.cancelAnimation();
        if (!TextUtils.isEmpty(fitnessActionItem.gifJsonPath)) {
            // Paths starting with "http" are fetched by Lottie; otherwise the downloaded local
            // file is read.
            if (fitnessActionItem.gifJsonPath.startsWith("http")) {
                ivActionImg.setAnimationFromUrl(fitnessActionItem.gifJsonPath);
            } else {
                try {
                    ivActionImg.setAnimationFromJson(FitnessUtils.readExternal(fitnessActionItem.gifJsonPath), String.valueOf(fitnessActionItem.id));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // RESTART loops from the first frame, unlike the back-and-forth loop on the detail
            // screen.
            ivActionImg.setRepeatMode(LottieDrawable.RESTART);
            ivActionImg.setRepeatCount(LottieDrawable.INFINITE);
            // While paused the animation is loaded but not played; resumeTraining's
            // resumeAnimation starts it.
            if (!isPause) {
                ivActionImg.playAnimation();
            }
        } else {
            // No animation for this action: the previous one is not left on screen.
            ivActionImg.setImageDrawable(null);
        }
        // Each action restarts its own audio; the previous action's player is released inside
        // playActionMedia.
        playActionMedia(fitnessActionItem.audioPath, fitnessActionItem.audioDesPath);
    }

    private void showTime() {
        // Negative values from a zero-time action are shown as 0.
        tvTime.setText(MapUtils.formatseconds(Math.max(remainTime, 0)));
        FitnessActionItem fitnessActionItem = fitnessActionItems.get(curPosition);
        int time = fitnessActionItem.time == null ? 0 : fitnessActionItem.time;
        // Whole-number percentage: time 30 with 20 left gives (30-20)*100/30 = 33; time 0 or less
        // counts as full.
        fitnessCourseProgresses.get(curPosition).progress = time <= 0 ? 100 : (time - Math.max(remainTime, 0)) * 100 / time;
        // The whole list is pushed again on every tick.
        fitnessCourseProgressRvAdapter.updateData(fitnessCourseProgresses);
    }

    private void toNextAction() {
        // Past the last action the course ends, from the countdown or from the next button;
        // skipping early means totalTime holds only the seconds actually counted.
        if (curPosition + 1 < fitnessActionItems.size()) {
            showAction(curPosition + 1);
        } else {
            finishTraining();
        }
    }

    private void toPreAction() {
        // Does nothing on the first action.
        if (curPosition > 0) {
            showAction(curPosition - 1);
        }
    }

    private void pauseTraining() {
        isPause = true;
        ivActionImg.pauseAnimation();
        // Only a cue that is actually playing is marked; a cue still preparing is caught by the
        // check in onPrepared.
        if (actionMediaPlayer != null && actionMediaPlayer.isPlaying()) {
            actionMediaPlayer.pause();
            isMediaPaused = true;
        }
        showStatus();
    }

    private void resumeTraining() {
        isPause = false;
        // Also starts an animation that was loaded while paused and never played.
        ivActionImg.resumeAnimation();
        if (actionMediaPlayer != null && isMediaPaused) {
            isMediaPaused = false;
            // If the audio switch was turned to mute during the pause, the paused cue is not
            // restarted and waits until the next release.
            if (!UserDataCacheManager.getInstance().getFitnessAudioSwitch()) {
                actionMediaPlayer.start();
            }
        }
        showStatus();
    }

    private void showStatus() {
        ivStatus.setImageResource(isPause ? R.drawable.screens_training_play : R.drawable.screens_training_pause);
        tvStatus.setText(isPause ? "继续" : "暂停");
    }

    /**
     * Plays the action's name, then its description, unless the audio switch says mute (the flag
     * FitnessAudioControllerDialogView shows as 静音). The paths are local files once downloaded,
     * else server URLs.
     */
    private void playActionMedia(String audioPath, final String audioDesPath) {
        // Releasing first keeps at most one player alive and clears any pending resume from the
        // previous cue.
        releaseMedia();
        // The switch is read again for every cue, so a change in the audio dialog takes effect
        // from the next cue.
        if (UserDataCacheManager.getInstance().getFitnessAudioSwitch() || TextUtils.isEmpty(audioPath)) {
            return;
        }
        try {
            actionMediaPlayer = new MediaPlayer();
            actionMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            actionMediaPlayer.setDataSource(audioPath);
            actionMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation is asynchronous, so the state is checked when it ends: running
                    // plays now, paused waits for resume, finished never plays.
                    if (!isPause && !isFinish) {
                        mp.start();
                    } else if (isPause) {
                        isMediaPaused = true;
                    }
                }
            });
            actionMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!TextUtils.isEmpty(audioDesPath)) {
                        // Passing null as the next description ends the chain after two cues: the
                        // name, then the description.
                        playActionMedia(audioDesPath, null);
                    }
                }
            });
            // Returns at once; playback starts in onPrepared.
            actionMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A cue that cannot be played is skipped; the training goes on.
            e.printStackTrace();
            // Drops the half-built player so the next action starts clean.
            releaseMedia();
        }
    }

    private void releaseMedia() {
        // Reset so a cue paused during an earlier action is never resumed for the next one.
        isMediaPaused = false;
        if (actionMediaPlayer != null) {
            try {
                // stop can throw in some player states, for example before preparation ends; the
                // player is released either way.
                actionMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            actionMediaPlayer.release();
            actionMediaPlayer = null;
        }
    }

    /**
     * Every action is done: the record is sent and the finish dialog shows it. Closing that dialog
     * closes the training.
     */
    private void finishTraining() {
        // Set first so ticks and clicks that arrive while the record uploads are ignored.
        isFinish = true;
        // The current bar is filled even when the course was ended early with the next button.
        fitnessCourseProgresses.get(curPosition).progress = 100;
        fitnessCourseProgressRvAdapter.updateData(fitnessCourseProgresses);
        ivActionImg.pauseAnimation();
        releaseMedia();
        // Calories are summed as stored and shown in kcal, as on the course page (/ 1000).
        double calories = 0;
        for (FitnessActionItem fitnessActionItem : fitnessActionItems) {
            if (fitnessActionItem.calories != null) {
                calories += fitnessActionItem.calories;
            }
        }
        // Example: actions storing 1200 and 800 give 2000 / 1000 = 2.0.
        final double totalCalories = calories / 1000;
        // Hidden again on both the success and the error path.
        showLoadDialog();
        // Reports the course id, the seconds counted, the calories and the number of actions in
        // the course, not the number actually finished.
        mSubscriptions.add(ESRetrofitWrapper.getInstance()
                .addFitnessRecord(fitnessCourseItem.id, totalTime, totalCalories, (long) fitnessActionItems.size())
                .subscribe(new Consumer<FitnessRecordItem>() {
                    @Override
                    public void accept(FitnessRecordItem fitnessRecordItem) throws Exception {
                        hideLoadDialog();
                        showFinish(fitnessRecordItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Not recorded on the server, the summary still shows what was trained.
                        FitnessRecordItem fitnessRecordItem = new FitnessRecordItem();
                        fitnessRecordItem.courseId = fitnessCourseItem.id;
                        fitnessRecordItem.time = totalTime;
                        fitnessRecordItem.calories = totalCalories;
                        fitnessRecordItem.fitnessNumber = (long) fitnessActionItems.size();
                        showFinish(fitnessRecordItem);
                    }
                }));
    }

    private void showFinish(FitnessRecordItem fitnessRecordItem) {
        // A record without a title takes the course title for the dialog.
        if (TextUtils.isEmpty(fitnessRecordItem.title)) {
            fitnessRecordItem.title = fitnessCourseItem.title;
        }
        FitnessFinishDialogView finishDialogView = new FitnessFinishDialogView(mContext, fitnessRecordItem);
        finishDialogView.setOnClickListener(new FitnessFinishDialogView.ClickListener() {
            @Override
            public void exit() {
                // Leaving the finish dialog is the only way out besides Back, because
                // onViewClicked ignores clicks once isFinish is set.
                finish();
            }
        });
        new XPopup.Builder(mContext).asCustom(finishDialogView).show();
    }

    private void showExit() {
        // After the course is done, Back closes at once without asking.
        if (isFinish) {
            finish();
            return;
        }
        // The countdown and audio stop while the dialog asks; continue resumes even if the user
        // had paused before opening it.
        pauseTraining();
        FitnessExitDialogView exitDialogView = new FitnessExitDialogView(mContext);
        exitDialogView.setOnClickListener(new FitnessExitDialogView.ClickListener() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void continueFitness() {
                resumeTraining();
            }
        });
        new XPopup.Builder(mContext).asCustom(exitDialogView).show();
    }

    @OnClick({R.id.act_fitness_training_iv_status, R.id.act_fitness_training_tv_cur_action, R.id.act_fitness_training_tv_pre,
            R.id.act_fitness_training_tv_next, R.id.act_fitness_training_iv_audio, R.id.act_fitness_training_iv_back,
            R.id.act_fitness_training_tv_exit})
    public void onViewClicked(View view) {
        // After finishing, every listed button is ignored; system Back still works through
        // onBackPressed.
        if (isFinish) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_fitness_training_iv_status:
                // The status button toggles between pause and resume.
                if (isPause) {
                    resumeTraining();
                } else {
                    pauseTraining();
                }
                break;
            case R.id.act_fitness_training_tv_cur_action:
                // The action's detail opens over the paused training.
                pauseTraining();
                // The course cover and the current action go to the detail screen; the onPause
                // that follows finds training already paused.
                FitnessCourseActionDetailActivity.startActivity(mContext, fitnessCourseItem.coverImg, fitnessActionItems.get(curPosition));
                break;
            case R.id.act_fitness_training_tv_pre:
                toPreAction();
                break;
            case R.id.act_fitness_training_tv_next:
                toNextAction();
                break;
            case R.id.act_fitness_training_iv_audio:
                // The dialog's switch is read at the next cue and at resume.
                new XPopup.Builder(mContext).asCustom(new FitnessAudioControllerDialogView(mContext)).show();
                break;
            case R.id.act_fitness_training_iv_back:
            // The back icon and the exit text share the confirmation path.
            case R.id.act_fitness_training_tv_exit:
                showExit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly during training; it goes through the confirmation dialog.
        showExit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the countdown; the user resumes it.
        if (!isFinish && !isPause && fitnessCourseProgressRvAdapter != null) {
            pauseTraining();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the binding still holds ivActionImg.
        releaseMedia();
        if (ivActionImg != null) {
            ivActionImg.cancelAnimation();
        }
        super.onDestroy();
    }
}
