/*
 * Robolectric tests that drive ScientificPage through MainActivity by clicking keys and reading
 * the input field and the results line. A key's calculation runs on a worker thread and reports
 * back through the main looper, so press waits for the page's calculationThread field to clear
 * before the next key. Each test gets its own activity, resumed before and destroyed after.
 */
package multi.function.scientific.math.calculate.calculator.app.science.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.math.best.scanner.luck.pro.R;

import java.lang.reflect.Field;

import multi.function.scientific.math.calculate.calculator.app.model.event.MessageEvent;
import multi.function.scientific.math.calculate.calculator.app.util.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScientificPageTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /** Clicks the keys, each time letting the page's calculation thread report back. */
    private void press(int... ids) throws Exception {
        // Read by reflection because it is private; the loop below treats a non-null value as a
        // calculation still running.
        Field running = ScientificPage.class.getDeclaredField("calculationThread");
        running.setAccessible(true);
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // Up to 2000 rounds of a 1 ms sleep plus idling the main looper, so the posted result
            // runs and the page clears the field; if it never clears, the loop ends quietly and
            // the assertions decide.
            for (int i = 0; i < 2000 && running.get(activity.page) != null; i++) {
                Thread.sleep(1);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private String input() {
        return ((TextView) activity.findViewById(R.id.edt_input_field)).getText().toString();
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.tv_results_field)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void launcherShowsThePage() {
        assertNotNull(activity.findViewById(R.id.edt_input_field));
        assertNotNull(activity.findViewById(R.id.tv_results_field));
        assertEquals(View.VISIBLE, visibility(R.id.btn_science_equal));
        assertEquals(View.VISIBLE, visibility(R.id.ll_gone_top));
        assertEquals(View.GONE, visibility(R.id.ll_gone_bot));
    }

    @Test
    public void keysLiveResultAndEquals() throws Exception {
        press(R.id.btn_science_one, R.id.btn_science_two, R.id.btn_science_add, R.id.btn_science_three,
                R.id.btn_science_multiply, R.id.btn_science_four);
        assertEquals("12+3*4", input());
        assertEquals("24", result());
        // Exactly one AnalyticsLogger line is logged for these six keys, and the count is still
        // one after the equals presses below.
        assertEquals(1, ShadowLog.getLogsForTag(AnalyticsLogger.TAG).size());

        // Equals moves the result into the input and empties the results line.
        press(R.id.btn_science_equal);
        assertEquals("24", input());
        assertEquals("", result());
        press(R.id.btn_science_add, R.id.btn_science_one);
        assertEquals("24+1", input());
        assertEquals("25", result());
        // After equals an operator key continues from the result, as "24+1" shows, while a digit
        // key starts a new input.
        press(R.id.btn_science_equal, R.id.btn_science_five);
        assertEquals("5", input());

        // "5+" and "5+)" cannot be evaluated: the result line keeps 5 until "=" shows the word
        press(R.id.btn_science_add, R.id.btn_science_bracket_right);
        assertEquals("5", result());
        press(R.id.btn_science_equal);
        // Equals on text that cannot be evaluated leaves the input as typed.
        assertEquals("5+)", input());
        assertEquals("Error", result());
        assertEquals(1, ShadowLog.getLogsForTag(AnalyticsLogger.TAG).size());
    }

    @Test
    public void editDuringACalculationIsCalculatedWhenItEnds() throws Exception {
        // The result of "2" waits on the paused main looper, so "3" arrives while it runs
        activity.findViewById(R.id.btn_science_two).performClick();
        // "23" means the page calculated the newer text once the earlier calculation ended,
        // instead of leaving the result of "2".
        press(R.id.btn_science_three);
        assertEquals("23", result());
    }

    @Test
    public void functionsInsertAtTheCursorAndResultsAreGrouped() throws Exception {
        // The closing bracket ends up after 30°, so a function key leaves the cursor inside the
        // brackets it inserts.
        press(R.id.btn_science_sin, R.id.btn_science_three, R.id.btn_science_zero, R.id.btn_science_deg);
        assertEquals("sin(30°)", input());
        assertEquals("0.5", result());

        // Long press on backspace clears the field before the next expression.
        activity.findViewById(R.id.btn_science_fallback).performLongClick();
        press(R.id.btn_science_log, R.id.btn_science_one, R.id.btn_science_zero, R.id.btn_science_zero);
        assertEquals("2", result());

        // Equals first commits 2, so the digits start a new input; 1234*1000 is then shown grouped
        // by thousands under the default decimal_type 0.
        press(R.id.btn_science_equal, R.id.btn_science_one, R.id.btn_science_two, R.id.btn_science_three,
                R.id.btn_science_four, R.id.btn_science_multiply, R.id.btn_science_one, R.id.btn_science_zero,
                R.id.btn_science_zero, R.id.btn_science_zero, R.id.btn_science_equal);
        assertEquals("1,234,000", input());
    }

    @Test
    public void backspaceDeletesBeforeTheCursorAndLongPressClears() throws Exception {
        press(R.id.btn_science_one, R.id.btn_science_two, R.id.btn_science_three);
        ((EditText) activity.findViewById(R.id.edt_input_field)).setSelection(2);
        // With the cursor between "12" and "3", backspace removes the "2" before it.
        press(R.id.btn_science_fallback);
        assertEquals("13", input());
        activity.findViewById(R.id.btn_science_fallback).performLongClick();
        assertEquals("", input());
        assertEquals("", result());
    }

    private void swipe(float dp) {
        View key = activity.findViewById(R.id.btn_science_five);
        // Converts dp to pixels so the swipe distance holds at any screen density; positive dp
        // moves down.
        float dy = dp * activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    @Test
    public void moreKeyAndSwipesSwitchPanels() {
        activity.findViewById(R.id.btn_science_more).performClick();
        assertEquals(View.GONE, visibility(R.id.ll_gone_top));
        assertEquals(View.VISIBLE, visibility(R.id.ll_gone_bot));
        // The more key's icon takes the science_more_but background while the bottom panel shows.
        assertEquals(R.drawable.science_more_but,
                shadowOf(activity.findViewById(R.id.btn_science_more_im).getBackground()).getCreatedFromResId());

        // A 150 dp downward swipe brings back the top panel.
        swipe(150);
        assertEquals(View.VISIBLE, visibility(R.id.ll_gone_top));
        assertEquals(View.GONE, visibility(R.id.ll_gone_bot));
        // 50 dp upward is too short to switch panels, while 150 dp upward is enough.
        swipe(-50);
        assertEquals(View.VISIBLE, visibility(R.id.ll_gone_top));
        swipe(-150);
        assertEquals(View.VISIBLE, visibility(R.id.ll_gone_bot));
        // The swipes started on the five key but typed nothing.
        assertEquals("", input());
    }

    @Test
    public void decimalTypeEventRewritesInputAndResults() throws Exception {
        press(R.id.btn_science_one, R.id.btn_science_two, R.id.btn_science_three, R.id.btn_science_four,
                R.id.btn_science_decimal, R.id.btn_science_five, R.id.btn_science_equal);
        // Default decimal_type 0 groups with "," and uses "." as the decimal mark.
        assertEquals("1,234.5", input());

        // commit writes synchronously, so the page reads the new value when the event arrives.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("decimal_type", 1).commit();
        // The next assertion runs without idling the looper, so the page rewrites the input while
        // post delivers the event.
        EventBus.getDefault().post(new MessageEvent("decimal_message"));
        assertEquals("1.234,5", input());

        // In the comma form the decimal key types ","; 1234.5+0.25 gives 1234.75, shown as
        // "1.234,75".
        press(R.id.btn_science_add, R.id.btn_science_zero, R.id.btn_science_decimal, R.id.btn_science_two,
                R.id.btn_science_five);
        assertEquals("1.234,5+0,25", input());
        assertEquals("1.234,75", result());
    }
}
