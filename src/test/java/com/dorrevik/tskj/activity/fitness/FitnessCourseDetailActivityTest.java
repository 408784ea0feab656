/*
 * Drives the course screens end to end against a test server started once for the class, and opens
 * every course from a bare Activity created fresh before each test. A multi-lesson course lists
 * its lessons, then a lesson's actions, then one action's page. Starting a workout asks for
 * storage, downloads each action's files, records their local paths in the local database and
 * opens the training with those paths. Later starts reuse the recorded files, and a refused
 * permission or a failed download starts nothing. Tests share the server and the local database,
 * so each works on its own course id.
 */
package com.dorrevik.tskj.activity.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.data.entity.fitness.FitnessActionItem;
import com.dorrevik.tskj.data.entity.fitness.FitnessCourseItem;
import com.dorrevik.tskj.db.DataManager;
import com.dorrevik.tskj.db.RealmHelper;
import com.dorrevik.tskj.db.bean.FitnessAction;
import com.dorrevik.tskj.standin.StandInServer;
import com.dorrevik.tskj.standin.StandInState;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Opening a course (J13) and starting a workout from it (J14): permission, download, local records, training. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FitnessCourseDetailActivityTest {

    /**
     * Static so one server serves all tests; the tests that change it (courses 21, 22 and 30) each
     * touch a different course.
     */
    private static StandInServer server;
    private Application app;
    /** The screen the course is opened from (the course lists are FitnessFragmentTest's). */
    private Activity from;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before any activity is started, because the screens load their data from this
        // server.
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Before
    public void returningUser() {
        app = RuntimeEnvironment.getApplication();
        // Runs before the launch Activity is created so the first screen already sees the test's
        // system services and the earlier agreement.
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        from = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void multiLessonCourseListsItsLessonsAndEachLessonItsActions() throws Exception {
        // Course 20 is the one with lessons, so it goes through the has-child screen rather than
        // openDetail.
        FitnessCourseDetailHasChildActivity.startActivity(from, 20L);
        Activity parent = TestSupport.<Activity>followStartedActivity(app).get();
        // The second lesson's title appearing means the lesson list has loaded; the title is
        // checked only after this wait.
        TestSupport.idleMainUntil(() -> TestSupport.findText(parent.getWindow().getDecorView(), "体态矫正 第2节") != null, 10000);
        assertEquals("体态矫正", text(parent, R.id.act_fitness_course_detail_tv_title));

        TestSupport.tapIn(parent.getWindow().getDecorView(), "体态矫正 第1节");
        // peek leaves the intent queued, so followStartedActivity below can still open the same
        // lesson screen.
        Intent lesson = shadowOf(app).peekNextStartedActivity();
        // The tapped lesson's own id (100) is passed, not the parent course's 20.
        assertEquals(100L, lesson.getLongExtra("courseId", 0));
        Activity detail = TestSupport.<Activity>followStartedActivity(app).get();
        // The count reading "(3)" marks the lesson's action list as loaded; before that the level,
        // time and calories fields are not final.
        TestSupport.idleMainUntil(() -> "(3)".equals(text(detail, R.id.act_fitness_detail_tv_number)), 10000);
        assertEquals("体态矫正 第1节", text(detail, R.id.act_fitness_detail_tv_title));
        assertEquals("K1", text(detail, R.id.act_fitness_detail_tv_level));
        assertEquals("90s", text(detail, R.id.act_fitness_detail_tv_time));
        assertEquals("3.6kcal", text(detail, R.id.act_fitness_detail_tv_calories));

        // Tapping an action row opens its own page directly, with no loading to wait for.
        TestSupport.tapIn(detail.getWindow().getDecorView(), "原地高抬腿");
        Activity action = TestSupport.<Activity>followStartedActivity(app).get();
        assertTrue(action instanceof FitnessCourseActionDetailActivity);
        assertEquals("原地高抬腿", text(action, R.id.act_fitness_action_detail_tv_title));
        assertEquals("00:30", text(action, R.id.act_fitness_action_detail_tv_time));
        assertEquals("原地高抬腿，保持呼吸均匀", text(action, R.id.act_fitness_action_detail_tv_des));
    }

    @Test
    public void startAsksForStorageDownloadsAndRecordsTheFilesThenTrains() throws Exception {
        // The server marks this course locked; the screen's check of its unlocked list decides nothing, so it
        // trains like any other course and no unlock is asked for.
        server.state().course(22).isNeedUnlock = 1L;
        Activity detail = openDetail(22L);

        TestSupport.tap(detail, "开始训练");
        // The explanation dialog comes before the system prompt; without tapping 确定 no permission
        // is requested.
        assertNotNull(TestSupport.findText(detail.getWindow().getDecorView(), "该功能需要获取存储权限用于本地存储课程资源，提升训练得时候APP响应速度"));
        TestSupport.tap(detail, "确定");
        answerPermissionPrompt(detail, true);

        // Downloading runs off the main thread, so the wait is for the training intent to be
        // queued, with a longer limit than the page loads.
        TestSupport.idleMainUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        Intent training = shadowOf(app).peekNextStartedActivity();
        assertEquals(FitnessCourseTrainingActivity.class.getName(), training.getComponent().getClassName());
        FitnessCourseItem course = (FitnessCourseItem) training.getSerializableExtra("data");
        // Read straight from the local database to prove the records were written before training
        // started, not only handed over in the intent.
        List<FitnessAction> records = new DataManager(new RealmHelper()).queryFitnessActionListByCourseId(22L);
        assertEquals(3, course.actionList.size());
        assertEquals(3, records.size());
        // Records come back in the same order as the course's actions, so index i pairs each
        // action with its own record.
        for (int i = 0; i < 3; i++) {
            FitnessActionItem item = course.actionList.get(i);
            FitnessAction record = records.get(i);
            assertEquals((long) item.id, record.getId());
            assertEquals(record.getGifJsonPath(), item.gifJsonPath);
            assertEquals(record.getAudioPath(), item.audioPath);
            assertEquals(record.getAudioDesPath(), item.audioDesPath);
            // A length above zero means the downloaded file exists and is not empty; a missing
            // file also has length 0.
            assertTrue(new File(item.gifJsonPath).length() > 0);
            assertTrue(new File(item.audioPath).length() > 0);
            assertTrue(new File(item.audioDesPath).length() > 0);
        }
        // unlockNumber still 0 shows the lock flag set above caused no unlock request.
        assertEquals(0L, (long) server.state().course(22).unlockNumber);

        // The training intent was only peeked above, so it can still be followed here.
        Activity screen = TestSupport.<Activity>followStartedActivity(app).get();
        assertEquals("1/3 开合跳", text(screen, R.id.act_fitness_training_tv_cur_action));
    }

    @Test
    public void recordedFilesServeTheNextStartWithoutDownloading() throws Exception {
        // Granted up front so neither start shows the rationale dialog or the system prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity first = openDetail(21L);
        TestSupport.tap(first, "开始训练");
        TestSupport.idleMainUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        // Takes the first training intent off the queue, so the next wait sees only the second
        // start.
        shadowOf(app).getNextStartedActivity();

        // The server's files are gone now; only the records of the first start can make the second one train.
        for (StandInState.Action action : server.state().course(21).actionList) {
            // Points every action's json at a file the server does not have; a second start that
            // downloaded again would fail.
            action.gifJsonPath = server.baseUrl() + "files/fitness/gone-" + action.id + ".json";
        }
        Activity second = openDetail(21L);
        TestSupport.tap(second, "开始训练");
        TestSupport.idleMainUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        FitnessCourseItem course = (FitnessCourseItem) shadowOf(app).getNextStartedActivity().getSerializableExtra("data");
        for (FitnessActionItem item : course.actionList) {
            // The path is the assertion message, so a failure names the missing file.
            assertTrue(item.gifJsonPath, new File(item.gifJsonPath).isFile());
        }
    }

    @Test
    public void noPermissionOrAFailedDownloadStartsNoTraining() throws Exception {
        // One of the course's files is missing on the server.
        server.state().addCourse(30L, "拉伸放松", 2).actionList.get(1).audioDesPath = server.baseUrl() + "files/fitness/gone.wav";
        // addCourse in the statement above makes a 2-action course 30 whose second action has an
        // unreachable audio description file.
        Activity detail = openDetail(30L);
        TestSupport.tap(detail, "开始训练");
        TestSupport.tap(detail, "确定");
        // Denying keeps the dialog and shows a toast, and no download starts.
        answerPermissionPrompt(detail, false);
        assertEquals("为了能够正常使用该功能，您需要先开启获取手机存储相关权限!", ShadowToast.getTextOfLatestToast());
        // The 确定 button still showing proves the dialog stays open after a refusal, so the user
        // can ask again.
        assertNotNull("the request stays open", TestSupport.findText(detail.getWindow().getDecorView(), "确定"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        TestSupport.tap(detail, "确定");
        answerPermissionPrompt(detail, true);
        // The failure toast is the only sign the download ended, so it is what the test waits for.
        TestSupport.idleMainUntil(() -> "动作下载失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // No records for course 30 means one failed file leaves no paths stored, even for the
        // action whose files did download.
        assertTrue(new DataManager(new RealmHelper()).queryFitnessActionListByCourseId(30L).isEmpty());
    }

    private Activity openDetail(long courseId) throws Exception {
        FitnessCourseDetailActivity.startActivity(from, courseId);
        Activity detail = TestSupport.<Activity>followStartedActivity(app).get();
        // The title starts as "课程" and changes once the course detail arrives; returning earlier
        // would leave the start button without a course.
        TestSupport.idleMainUntil(() -> !"课程".equals(text(detail, R.id.act_fitness_detail_tv_title)), 10000);
        return detail;
    }

    /** The system's permission prompt for what the screen asked, answered by the user. */
    private void answerPermissionPrompt(Activity activity, boolean allow) {
        // Runs the permission request the tap queued, so the system prompt's intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // get, not peek: the prompt is taken off the queue so later peeks see only the training
        // intent.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertTrue("the system's prompt", TestSupport.isPermissionPrompt(prompt));
        TestSupport.answerPermissionPrompt(activity, prompt, allow);
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns the CharSequence into a String for assertEquals; the id must name a
        // TextView in the screen's layout, otherwise the cast or the lookup fails.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
