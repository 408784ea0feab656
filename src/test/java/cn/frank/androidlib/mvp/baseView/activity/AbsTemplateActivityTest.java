/*
 * Starts the course detail screen against a loopback server that never replies. It takes the first
 * subscription the screen recorded while its request is still pending, then checks that destroying
 * the screen disposes it.
 */
package cn.frank.androidlib.mvp.baseView.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailActivity;

import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A screen's requests end with the screen: what it subscribed to is disposed when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class AbsTemplateActivityTest {

    /** A server that takes the request and doesn't answer yet. */
    private ServerSocket slowServer;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port. Nothing calls accept, so the system queues the connection and
        // no response ever arrives, which leaves the request open.
        slowServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Set before the screen is built, so its request goes to this socket.
        System.setProperty("tskj.api.host", "http://127.0.0.1:" + slowServer.getLocalPort() + "/");
    }

    @After
    public void tearDown() throws Exception {
        slowServer.close();
        // Cleared so that later tests in the same JVM don't use the closed port.
        System.clearProperty("tskj.api.host");
    }

    @Test
    public void subscriptionsEndWithTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitnessCourseDetailActivity.class)
                .putExtra("courseId", 21L);
        ActivityController<FitnessCourseDetailActivity> screen = Robolectric.buildActivity(FitnessCourseDetailActivity.class, intent).setup();
        Disposable request = screen.get().mSubscriptions.get(0);
        assertFalse("the course detail request is under way", request.isDisposed());
        // Runs pause, stop and destroy in the order a real close takes.
        screen.pause().stop().destroy();
        assertTrue(request.isDisposed());
    }
}
