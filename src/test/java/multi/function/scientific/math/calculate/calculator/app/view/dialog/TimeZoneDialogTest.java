/*
 * Checks TimeZoneDialog against a Tokyo TimeZoneData: it opens on the current Tokyo wall clock,
 * and its date and time pickers rewrite the shown fields. OK then closes it and hands the listener
 * the zone and the picked date. A second test checks that TimeUtil.getOffsetTimeZoneDate shifts
 * the current instant by the gap between two fixed offsets. The okZone and okDate fields carry the
 * callback arguments out of the anonymous listener.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.math.best.scanner.luck.pro.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.TimeZone;

import multi.function.scientific.math.calculate.calculator.app.model.pojo.TimeZoneData;
import multi.function.scientific.math.calculate.calculator.app.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneDialogTest {
    private TimeZone okZone;
    private Date okDate;

    private static String text(TimeZoneDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void pickersThenOkReportTheZoneAndDate() {
        TimeZoneData tokyo = new TimeZoneData();
        tokyo.timeZoneId = "Asia/Tokyo";
        tokyo.title = "Tokyo";
        tokyo.gmt = "GMT+09:00";
        TimeZoneDialog dialog = new TimeZoneDialog(Robolectric.setupActivity(Activity.class));
        dialog.setTimeZoneData(tokyo);
        dialog.setListener(new TimeZoneDialog.TimeZoneListener() {
            public void onOkClick(TimeZone timezone, Date date) {
                okZone = timezone;
                okDate = date;
            }

            public void onCancelClick() {
            }

            public void onDelClick() {
            }

            public void onCancel() {
            }
        });
        dialog.show();
        assertEquals("Tokyo", text(dialog, R.id.tv_title));
        assertEquals("GMT+09:00", text(dialog, R.id.tv_gmt));
        // The date and time labels use yyyy-MM-dd and HH:mm, so joining them with T forms an ISO
        // string that LocalDateTime can parse.
        LocalDateTime shown = LocalDateTime.parse(text(dialog, R.id.tv_date) + "T" + text(dialog, R.id.tv_time));
        LocalDateTime tokyoNow = LocalDateTime.now(ZoneId.of("Asia/Tokyo"));
        // toMinutes truncates and the label drops seconds, so a shown 10:15 against a current
        // 10:15:59 gives 0. The one-minute margin covers crossing a minute boundary.
        assertTrue(shown + " vs " + tokyoNow, Math.abs(Duration.between(shown, tokyoNow).toMinutes()) <= 1);

        dialog.findViewById(R.id.tv_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January, giving 2030-01-15.
        datePicker.updateDate(2030, 0, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(8, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-15", text(dialog, R.id.tv_date));
        assertEquals("08:30", text(dialog, R.id.tv_time));

        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Asia/Tokyo", okZone.getID());
        // SimpleDateFormat uses the JVM default zone, so the Date must show the picked wall clock
        // in that zone, not in Tokyo.
        assertEquals("2030-01-15 08:30", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(okDate));
    }

    @Test
    public void offsetDateShowsTheOtherZonesClock() {
        long before = System.currentTimeMillis();
        Date moved = TimeUtil.getOffsetTimeZoneDate(TimeZone.getTimeZone("GMT+02:00"), TimeZone.getTimeZone("GMT-05:00"));
        long shift = moved.getTime() - before;
        // Going from GMT+02:00 to GMT-05:00 is -5 - 2 = -7 hours, so shift should be about
        // -25,200,000 ms, and adding 7 hours must leave under one second. Fixed offsets keep
        // daylight saving out of the result.
        assertTrue(String.valueOf(shift), Math.abs(shift + 7 * 3600_000L) < 1000);
    }
}
