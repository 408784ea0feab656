/*
 * Plays the system's activity manager for tests. Starts the app asks for are taken from the shadow
 * application and turned into Robolectric controllers, kept on a deque whose head is the top
 * screen. Every entry point first drops finished screens. The stopped set records which
 * controllers are paused and stopped, so each lifecycle step runs only once and a screen brought
 * back is restarted.
 */
package com.dorrevik.tskj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The system's part for the app's task, as the tests need it: it starts the activities the app asks for, keeps
 * them in a back stack, closes the finished ones, gives a running singleTask activity the new intent (closing
 * the screens above it) and clears the task for FLAG_ACTIVITY_CLEAR_TASK.
 */
public final class TaskStack {

    private final Application app;
    /**
     * The head is the top screen: push, peek and pop all act on it, and iteration runs from top to
     * bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Holds the covered, stopped controllers. close and toFront consult it so that pause/stop or
     * restart/resume never run twice.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    public TaskStack(Application app) {
        this.app = app;
    }

    /** A tap on the app's icon: starts the manifest's launcher activity. */
    public Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits until the app asks for an activity, checks it is the expected one and starts it. */
    public <T extends Activity> T await(Class<T> expected, long timeoutMs) throws Exception {
        // Polls through peekStarted, so a pending permission prompt doesn't count as the awaited
        // start.
        TestSupport.idleMainUntil(() -> peekStarted() != null, timeoutMs);
        Intent next = nextStarted();
        // A start without a component, or of another class, fails the test instead of being
        // skipped.
        if (next.getComponent() == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", the app started " + next);
        }
        return expected.cast(start(next));
    }

    /**
     * The next activity the app asked for, or null; the system's permission dialog is passed over (no one
     * answers it here).
     */
    public Intent nextStarted() {
        // Drops any permission prompts at the head first, so the get below returns a real activity
        // start.
        peekStarted();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent peekStarted() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(app).getNextStartedActivity();
            next = shadowOf(app).peekNextStartedActivity();
        }
        return next;
    }

    /** The screen on top. */
    public Activity top() {
        // Cleans up first, so a screen that called finish() is never reported as the top.
        dropFinished();
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Closes every screen still open (RxBus and the other singletons outlive a test). */
    public void closeAll() {
        while (!stack.isEmpty()) {
            close(stack.pop());
        }
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // Finished screens leave first, so they are neither matched as singleTask targets nor
        // stopped again below.
        dropFinished();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAll();
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (ActivityController<? extends Activity> running : stack) {
                // Matches by class name, searching from the top. For example, with Main, A and B
                // stacked and Main singleTask, B and A are closed, Main gets the intent, and Main
                // is restarted and resumed.
                if (running.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.peek() != running) {
                        close(stack.pop());
                    }
                    running.newIntent(intent);
                    toFront(running);
                    return running.get();
                }
            }
        }
        // add returns false when the top is already stopped, so its pause and stop run only once.
        if (!stack.isEmpty() && stopped.add(stack.peek())) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(controller);
        return controller.get();
    }

    /** Finished screens leave the stack; the one they uncover comes back to the front. */
    private void dropFinished() {
        boolean uncovered = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            close(stack.pop());
            uncovered = true;
        }
        // Finished screens below the top are removed as well, without bringing anything forward.
        stack.removeIf(c -> {
            if (c.get().isFinishing()) {
                close(c);
                return true;
            }
            return false;
        });
        // Only a screen uncovered by the pops above comes to the front.
        if (uncovered && !stack.isEmpty()) {
            toFront(stack.peek());
        }
    }

    private void toFront(ActivityController<? extends Activity> controller) {
        // A screen that is not stopped is already running and is left as it is.
        if (stopped.remove(controller)) {
            controller.restart().resume();
        }
    }

    private void close(ActivityController<? extends Activity> controller) {
        // Controllers that are already destroyed are skipped, and a stopped one only needs
        // destroy.
        if (!controller.get().isDestroyed()) {
            if (!stopped.remove(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }
}
