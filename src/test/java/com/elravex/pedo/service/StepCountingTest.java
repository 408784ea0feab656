/*
 * Drives step counting from raw accelerometer samples, first straight into a StepDetector, then
 * through Robolectric's shadow SensorManager into the running StepService, and checks the counts,
 * today's page, the home-screen widget and the stored total. Two more tests cover the change to a
 * new record after midnight and the broadcasts that start the service again. The service tests
 * start counting with the page's button and stop it again at the end, waiting with idleFor so that
 * queued work runs in between.
 */
package com.elravex.pedo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.elravex.pedo.Activity.MainActivity;
import com.elravex.pedo.PedoTestSupport;
import com.elravex.pedo.R;
import com.elravex.pedo.data.DBUtils;
import com.elravex.pedo.receiver.PedoServiceReceiver;
import com.elravex.pedo.widget.PedometerFullWidget;

import org.junit.Test;

public class StepCountingTest extends PedoTestSupport {

    /**
     * One step per swing back and forth, once two swings have set the pace; a swing must be over
     * the sensitivity (10, 2.5 m/s² here) and a step at least 300 ms after the last one counted.
     */
    @Test
    public void stepDetectorCountsRegularSwingsAboveTheSensitivity() {
        assertEquals("9 samples, 160 ms apart", 3, countSteps(4.4f, 160));
        assertEquals("swings below the sensitivity", 0, countSteps(1.5f, 160));
        // With 100 ms samples a step comes every 200 ms, so the 300 ms gap lets only every other
        // one count.
        assertEquals("steps 200 ms apart: every other one", 2, countSteps(4.4f, 100));
    }

    private int countSteps(float swing, long sampleMillis) {
        // A one-element array, so the anonymous listener can add to a count held by a final local.
        int[] steps = new int[1];
        StepDetector detector = new StepDetector();
        detector.registerListener(new StepListener() {
            @Override
            public void onData(boolean bUsersense, long nNotiElipsTime) {
                steps[0]++;
            }

            @Override
            public void onDataBulk(boolean bUsersense, int nNohBulkCount) {
                // A bulk report adds its whole count at once.
                steps[0] += nNohBulkCount;
            }
        });
        StepService.setNotiTime();
        // Samples go straight to the detector, with no SensorManager or service in between.
        walk(detector::onSensorChanged, 9, swing, sampleMillis);
        return steps[0];
    }

    @Test
    public void stepsFromTheAccelerometerShowOnTodaysPageAndTheWidget() {
        setUpProfile("小明");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // A widget of PedometerFullWidget is made on the shadow widget manager, so its views can
        // be read after the service updates it.
        int widgetId = shadowOf(widgets).createWidget(PedometerFullWidget.class, R.layout.pedo_widget);
        startStepService();
        MainActivity main = openMain();
        View today = page(main, 0).getView();

        today.findViewById(R.id.fab_btn).performClick(); // start counting
        idleFor(100);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The same 9 samples as the first test, so 3 steps are expected, now delivered to every
        // listener registered on the sensor manager.
        walk(shadowOf(sensors)::sendSensorEventToListeners, 9, 4.4f, 160);

        TextView steps = find(today, R.id.tv_step_value);
        TextView time = find(today, R.id.tv_time_value);
        // The page is updated asynchronously, so this waits until both the step count and the walk
        // timer have changed.
        waitFor(() -> "3".equals(steps.getText().toString()) && !"00:00:00".equals(time.getText().toString()));
        assertEquals("3", steps.getText().toString());
        assertEquals(3, DBUtils.getTodayPedoSteps(app));
        // 3 steps of 61 cm (the default stride): 0.00183 km; 0.708 kcal per kg and km walked, 60 kg: 0.078
        assertEquals("0.002", ((TextView) find(today, R.id.tv_distance_value)).getText().toString());
        // The 0.078 kcal is shown with one decimal.
        assertEquals("0.1", ((TextView) find(today, R.id.tv_calori_value)).getText().toString());
        assertNotEquals("walk time counted", "00:00:00", time.getText().toString());

        View widget = shadowOf(widgets).getViewFor(widgetId);
        assertEquals("3", ((TextView) find(widget, R.id.step_value)).getText().toString());
        assertEquals("0.002", ((TextView) find(widget, R.id.distance_value)).getText().toString());

        today.findViewById(R.id.fab_btn).performClick(); // stop counting
        idleFor(100);
    }

    /** At the first minute tick of a new day, counting goes on in a new record. */
    @Test
    public void theMinuteTickAfterMidnightStartsANewRecord() throws Exception {
        setUpProfile("小明");
        startStepService();
        MainActivity main = openMain();
        page(main, 0).getView().findViewById(R.id.fab_btn).performClick(); // start counting
        idleFor(100);
        long record = StepService.getCurrentId();
        // A private static field, hence setLong on null; moving it back a day makes the service
        // see the next tick as a new day.
        java.lang.reflect.Field lastEnd = StepService.class.getDeclaredField("mLastEndTimeMillis");
        lastEnd.setAccessible(true);
        lastEnd.setLong(null, lastEnd.getLong(null) - 24 * 60 * 60 * 1000L); // the service started yesterday

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idleFor(10);
        // Expects a different current record once the tick has been handled.
        assertNotEquals(record, StepService.getCurrentId());
        page(main, 0).getView().findViewById(R.id.fab_btn).performClick(); // stop counting
        idleFor(100);
    }

    @Test
    public void receiverRestartsTheStepServiceAfterBootAndOnRequest() {
        // Clears earlier starts, so getNextStartedService returns the start caused by this
        // broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(10);
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        app.sendBroadcast(new Intent(PedoServiceReceiver.PAS_RESART_ACTION));
        idleFor(10);
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
