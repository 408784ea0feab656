package com.dorrevik.tskj.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.invitation.FriendDetailActivity;
import com.dorrevik.tskj.activity.invitation.GameRuleActivity;
import com.dorrevik.tskj.activity.invitation.InvitationFriendActivity;
import com.dorrevik.tskj.activity.invitation.InvitationRecordlActivity;
import com.dorrevik.tskj.activity.user.BindingPhoneActivity;
import com.dorrevik.tskj.activity.user.DownloadWithdrawalActivity;
import com.dorrevik.tskj.activity.user.WingMoneyRecordlActivity;
import com.dorrevik.tskj.activity.user.WithdrawalActivity;
import com.dorrevik.tskj.standin.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens the program's own navigation does not reach (README): each is declared in the manifest and opens
 * with its layout when started directly by an explicit intent, every view field it binds found in its window.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void eachOpensWithItsBoundViews() throws Exception {
        Class<?>[] screens = {WithdrawalActivity.class, DownloadWithdrawalActivity.class,
                InvitationFriendActivity.class, InvitationRecordlActivity.class, FriendDetailActivity.class,
                GameRuleActivity.class, BindingPhoneActivity.class, WingMoneyRecordlActivity.class,
                SyncStepActivity.class, FeedAdDemoActivity.class};
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.agreedBefore();
        for (Class<?> cls : screens) {
            // The unchecked cast holds because every entry in screens is an Activity subclass.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) cls;
            // getActivityInfo throws NameNotFoundException for an undeclared activity, failing the
            // test at that screen.
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0); // declared in the manifest
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
            Activity activity = controller.get();
            View window = activity.getWindow().getDecorView();
            // getDeclaredFields lists only the screen's own fields, not inherited ones.
            for (Field f : screen.getDeclaredFields()) {
                if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    View v = (View) f.get(activity);
                    String name = screen.getSimpleName() + "." + f.getName();
                    assertNotNull(name, v);
                    // A view inflated but never attached would have a different root, so equal
                    // roots show it belongs to this window.
                    assertSame(name + " in the screen's window", window, v.getRootView());
                }
            }
            // Each screen is destroyed before the next one is built.
            controller.pause().stop().destroy();
        }
    }
}
