/*
 * Runs a workout for a course fetched from the test server, with RxJava's computation scheduler
 * swapped for a TestScheduler so the test sets each second. The screen counts each action down
 * from 00:30 and moves to the next action at zero. Pausing, the exit dialog and next/previous
 * change what the clock does. Finishing posts a record whose time counts only the seconds trained.
 * The scheduler swap must happen before the activity subscribes, and it is reset after each test.
 */
package com.dorrevik.tskj.activity.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.net.ESRetrofitWrapper;
import com.dorrevik.tskj.standin.StandInServer;
import com.dorrevik.tskj.standin.StandInState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The training: actions in order with their countdowns, pause, next/previous, finish with its record, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FitnessCourseTrainingActivityTest {

    /**
     * Shared by the class, so records from other tests may already be on it; the tests read only
     * the last record or compare counts.
     */
    private static StandInServer server;
    private Application app;
    /** The training's one-second clock. */
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        // Every computation scheduler the app asks for becomes this clock; time moves on only when
        // seconds() is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Puts back the real schedulers so other test classes do not run on this clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void actionsRunInOrderAndTheFinishIsRecorded() throws Exception {
        Activity training = startTraining(22L);
        assertEquals("1/3 开合跳", text(training, R.id.act_fitness_training_tv_cur_action));
        assertEquals("下一个：原地高抬腿", text(training, R.id.act_fitness_training_tv_next_action));
        assertEquals("00:30", text(training, R.id.act_fitness_training_tv_time));
        // 00:30 less one second gives 00:29.
        seconds(1);
        assertEquals("00:29", text(training, R.id.act_fitness_training_tv_time));
        // Another 29 seconds brings action 1 to zero (30 in all), and action 2 starts again at
        // 00:30.
        seconds(29);
        assertEquals("2/3 原地高抬腿", text(training, R.id.act_fitness_training_tv_cur_action));
        assertEquals("00:30", text(training, R.id.act_fitness_training_tv_time));

        tapStatus(training);
        assertEquals("继续", text(training, R.id.act_fitness_training_tv_status));
        // Ten seconds while paused leave the countdown at 00:30 and add nothing to the trained
        // time.
        seconds(10);
        assertEquals("paused", "00:30", text(training, R.id.act_fitness_training_tv_time));
        tapStatus(training);
        seconds(5);
        // Five seconds after resuming: 30 − 5 = 25.
        assertEquals("00:25", text(training, R.id.act_fitness_training_tv_time));

        TestSupport.tap(training, "下一个");
        assertEquals("3/3 深蹲", text(training, R.id.act_fitness_training_tv_cur_action));
        assertEquals("最后一个动作", text(training, R.id.act_fitness_training_tv_next_action));
        // Going back restarts action 2's countdown; the earlier 5 seconds already count toward the
        // total.
        TestSupport.tap(training, "上一个");
        assertEquals("2/3 原地高抬腿", text(training, R.id.act_fitness_training_tv_cur_action));
        TestSupport.tap(training, "下一个");
        // Action 3's full 30 seconds finish the course.
        seconds(30);

        TestSupport.idleMainUntil(() -> TestSupport.findText(training.getWindow().getDecorView(), "完成康复训练训练") != null, 10000);
        List<StandInState.FitnessRecord> records = server.state().fitnessRecords(null);
        StandInState.FitnessRecord record = records.get(records.size() - 1);
        assertEquals(22L, (long) record.courseId);
        // The total is 30 for action 1, 5 for action 2 and 30 for action 3, which is 65; the 10
        // paused seconds are left out.
        assertEquals("seconds trained, the pause left out", 65L, (long) record.time);
        assertEquals(3.6, record.calories, 1e-9);
        assertEquals(3L, (long) record.fitnessNumber);
        // 65 seconds is shown as 01:05 on the finish view.
        assertNotNull(TestSupport.findText(training.getWindow().getDecorView(), "01:05"));

        // iv_close is looked up through the decor view because it belongs to the finish view, not
        // to the activity's own layout.
        training.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(training.isFinishing());
    }

    @Test
    public void exitAsksFirstAndLeavesWithoutARecord() throws Exception {
        // Counted before starting, so records from other tests do not affect the comparison.
        int recordsBefore = server.state().fitnessRecords(null).size();
        Activity training = startTraining(21L);
        TestSupport.tap(training, "退出训练");
        assertNotNull(TestSupport.findText(training.getWindow().getDecorView(), "确定要退出训练吗？"));
        seconds(5);
        // Still 00:30 after 5 seconds: the exit dialog paused the countdown.
        assertEquals("paused while asking", "00:30", text(training, R.id.act_fitness_training_tv_time));
        TestSupport.tap(training, "继续训练");
        seconds(3);
        // Continuing resumes from 00:30, and 3 seconds give 00:27.
        assertEquals("00:27", text(training, R.id.act_fitness_training_tv_time));

        TestSupport.tap(training, "退出训练");
        TestSupport.tap(training, "退出");
        assertTrue(training.isFinishing());
        // An equal count shows that leaving mid-course posts no record.
        assertEquals(recordsBefore, server.state().fitnessRecords(null).size());
    }

    /** The course as its detail screen hands it over, the training started from there. */
    private Activity startTraining(long courseId) throws Exception {
        // A one-element array, because the lambda can only assign into an effectively final
        // holder.
        FitnessCourseItem[] course = new FitnessCourseItem[1];
        // Uses the same request the detail screen makes, so the training gets the same item.
        ESRetrofitWrapper.getInstance().getFitnessCourseDetail(courseId).subscribe(item -> course[0] = item);
        TestSupport.idleMainUntil(() -> course[0] != null, 10000);
        FitnessCourseTrainingActivity.startActivity(Robolectric.setupActivity(Activity.class), course[0]);
        return TestSupport.followStartedActivity(app).get();
    }

    /** The pause / go on button (the icon over its word). */
    private static void tapStatus(Activity training) {
        training.findViewById(R.id.act_fitness_training_iv_status).performClick();
        // Runs what the click posted to the main thread before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seconds(int n) {
        // Fires every action due within n seconds on the test clock, then runs the main-thread
        // work they posted.
        clock.advanceTimeBy(n, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
