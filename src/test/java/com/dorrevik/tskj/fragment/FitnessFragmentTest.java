package com.dorrevik.tskj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrevik.tskj.R;
import com.dorrevik.tskj.TestSupport;
import com.dorrevik.tskj.activity.MainTabActivity;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailActivity;
import com.dorrevik.tskj.activity.fitness.FitnessCourseDetailHasChildActivity;
import com.dorrevik.tskj.standin.StandInServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Browsing the courses (J12): the Fitness tab's paged list, and the course lists and shortcuts of both tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FitnessFragmentTest {

    private static final Class<?> DETAIL = FitnessCourseDetailActivity.class;
    private static final Class<?> HAS_CHILD = FitnessCourseDetailHasChildActivity.class;

    /**
     * Static because it outlives each test: the courses added in startServer stay for every test
     * in the class.
     */
    private static StandInServer server;
    private Application app;
    private MainTabActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
        // Twelve courses in all: a page of ten, then two.
        for (long id = 40; id < 46; id++) {
            server.state().addCourse(id, "课程" + id, 2);
        }
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    @Before
    public void openMainScreen() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.playSystemServices(app);
        TestSupport.agreedBefore();
        // setup() takes the activity through create, start and resume and lays it out, so the tab
        // fragments and their lists exist before any findViewById.
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @Test
    public void fitnessTabListsCoursesPageByPageAndOpensThem() throws Exception {
        // The Walk tab's sport card leads to the Fitness tab.
        TestSupport.tapIn(main.getWindow().getDecorView(), "去健身");
        // Index 2 of the tab pager is where the Fitness tab sits.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        RecyclerView list = main.findViewById(R.id.frag_fitness_rv_course);
        // The first load is asynchronous, so the main looper is idled until the adapter holds a
        // full first page of ten, or until the 10000 ms limit.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);

        SmartRefreshLayout refresh = main.findViewById(R.id.frag_fitness_srl_view);
        scrollToEnd(refresh);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 12, 10000);
        scrollToEnd(refresh);
        // The second fling reaches the end again, yet no load may start or stay under way once the
        // short page has come in.
        assertFalse("the short page was the last", refresh.isLoading());
        // A later visit starts again at page 1, from which the rest is paged to again. The list is left at its top,
        // so that page 1 stays alone until the next fling.
        refresh.getChildAt(0).scrollTo(0, 0);
        TestSupport.tap(main, "走路");
        main.findViewById(R.id.selector_main_tab_fitness).performClick();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        scrollToEnd(refresh);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 12, 10000);

        clearStarted();
        TestSupport.tapIn(list, "体态矫正");
        // "体态矫正" is reached only after paging, so it must sit among the later rows; it opens the
        // screen with children for course 20.
        assertOpened(HAS_CHILD, 20);
        TestSupport.tapIn(list, "课程45");
        assertOpened(DETAIL, 45);
    }

    @Test
    public void shortcutsAndWalkTabRowsOpenTheirCourses() throws Exception {
        RecyclerView walkList = main.findViewById(R.id.frag_walk_rv_course);
        TestSupport.idleMainUntil(() -> walkList.getAdapter().getItemCount() > 0, 10000);
        clearStarted();
        TestSupport.tapIn(walkList, "燃脂减肥");
        assertOpened(HAS_CHILD, 23);
        TestSupport.tapIn(walkList, "康复训练");
        assertOpened(DETAIL, 22);

        // Each row holds a shortcut view id, the screen it should start and the course id it
        // should pass, for the Walk tab first and then the Fitness tab.
        Object[][] shortcuts = {
                {R.id.frag_walk_jiaozheng, HAS_CHILD, 20}, {R.id.frag_walk_ll_suan, DETAIL, 21},
                {R.id.frag_walk_ll_kangfu, DETAIL, 22}, {R.id.frag_walk_jianfei, HAS_CHILD, 23},
                {R.id.frag_walk_duanlian, HAS_CHILD, 24}, {R.id.frag_walk_reshen, HAS_CHILD, 25},
                {R.id.frag_fitness_jiaozheng, HAS_CHILD, 20}, {R.id.frag_fitness_ll_suan, DETAIL, 21},
                {R.id.frag_fitness_ll_kangfu, DETAIL, 22}, {R.id.frag_fitness_jianfei, HAS_CHILD, 23},
                {R.id.frag_fitness_duanlian, HAS_CHILD, 24}, {R.id.frag_fitness_reshen, HAS_CHILD, 25}};
        for (Object[] shortcut : shortcuts) {
            main.findViewById((Integer) shortcut[0]).performClick();
            // Runs the work the click posted, so the start is queued before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertOpened((Class<?>) shortcut[1], (Integer) shortcut[2]);
        }
    }

    /** A finger flings the list to its end. */
    private static void scrollToEnd(SmartRefreshLayout refreshLayout) {
        ViewGroup scroll = (ViewGroup) refreshLayout.getChildAt(0);
        // Going to the top first makes the second scrollTo a real change even when the list
        // already sits at its end; without that change the layout's scroll listener never fires
        // and no load starts.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    private void clearStarted() {
        // Each call removes one intent, so the loop stops once the queue is empty; the next
        // assertOpened then sees only what the following tap started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen started on its own (permission prompts and the like)
        }
    }

    private void assertOpened(Class<?> screen, long courseId) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The default 0 is returned when no "courseId" extra is present, so a start without the
        // extra fails here.
        assertEquals(courseId, started.getLongExtra("courseId", 0));
    }
}
