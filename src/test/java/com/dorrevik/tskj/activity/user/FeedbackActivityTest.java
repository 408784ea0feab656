/*
 * Sends feedback from the Mine tab to a test server started fresh for each test, then checks what
 * the server stored. A guest sends text only: the image picker is hidden, and text of only spaces
 * is refused on the screen. A signed-in user first grants storage, then picks a file through the
 * system picker. The image is uploaded, and its stored URL ends in the upload's name, whose bytes
 * must match the file. Either way the screen closes and the result page opens.
 */
package com.dorrevik.tskj.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.data.entity.LoginDataInfo;
import com.dorrevik.tskj.standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Mine tab → 意见反馈: text, and for a signed-in user one picked image, sent to the server → the result page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Fresh per test, so feedbacks().get(0) is always this test's own submission.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(server);
    }

    /** A guest sends text only (no image offered); text of only spaces is refused on the screen. */
    @Test
    public void guestSendsTextFeedback() throws Exception {
        FeedbackActivity feedback = openFeedback();
        // Hidden for a guest, which leaves no image path to test.
        assertEquals(View.GONE, feedback.findViewById(R.id.iv_feedback_img).getVisibility());

        type(feedback, "   ");
        TestSupport.tap(feedback, "提交");
        // The message is found inside the toast's own view.
        assertNotNull(TestSupport.findText(ShadowToast.getLatestToast().getView(), "反馈内容不能为空哦！"));
        assertFalse(feedback.isFinishing());
        // A refused submission never reaches the server.
        assertTrue(server.state().feedbacks().isEmpty());

        type(feedback, "步数有时不更新");
        TestSupport.tap(feedback, "提交");
        awaitResultPage(feedback);
        Map<String, String> stored = server.state().feedbacks().get(0);
        assertEquals("步数有时不更新", stored.get("content"));
        // A guest's feedback has an empty userid, not a missing one.
        assertEquals("", stored.get("userid"));
    }

    /** A signed-in user picks an image (storage permission, the system picker), which is uploaded before the text. */
    @Test
    public void signedInUserSendsFeedbackWithImage() throws Exception {
        LoginDataInfo login = TestSupport.loggedInBefore(server, "13800138001");
        FeedbackActivity feedback = openFeedback();
        ShadowActivity screen = shadowOf(feedback);

        feedback.findViewById(R.id.iv_feedback_img).performClick();
        // The request is recorded on the shadow rather than shown, so the test waits for it.
        TestSupport.idleMainUntil(() -> screen.getLastRequestedPermission() != null, 5000);
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting in the shadow alone does not tell the screen; the result is handed over here
        // with a matching request code, and only then does the picker open.
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        TestSupport.idleMainUntil(() -> screen.peekNextStartedActivityForResult() != null, 5000);

        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(app.getCacheDir(), "step.png");
        // Any bytes will do; what matters is that they come back unchanged from the server.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        // A file URI from the app's cache directory stands for the user's choice.
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(feedback, "想要夜间模式");
        TestSupport.tap(feedback, "提交");
        awaitResultPage(feedback);
        Map<String, String> stored = server.state().feedbacks().get(0);
        assertEquals("想要夜间模式", stored.get("content"));
        assertEquals(login.info.userid, stored.get("userid"));
        String img = stored.get("img");
        // The upload name is the part of the stored URL after its last slash; the server's copy
        // must equal the bytes written.
        assertArrayEquals(bytes, server.state().upload(img.substring(img.lastIndexOf('/') + 1)));
    }

    private FeedbackActivity openFeedback() throws Exception {
        MainTabActivity main = TestSupport.startToMain(app);
        TestSupport.tap(main, "我的");
        TestSupport.tap(main, "意见反馈");
        return TestSupport.<FeedbackActivity>followStartedActivity(app).get();
    }

    /**
     * setText replaces whatever was typed before, so each call leaves only its own text.
     */
    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
    }

    /** The screen closes once the server took the feedback, and the result page opens. */
    private void awaitResultPage(FeedbackActivity feedback) throws InterruptedException {
        // The screen finishes only after the server accepted the feedback.
        TestSupport.idleMainUntil(feedback::isFinishing, 15000);
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(FeedbackResultActivity.class.getName(), next.getComponent().getClassName());
    }
}
