/*
 * Edits a date and time for one time zone record and returns it to a listener. setTimeZoneData has
 * to be called before the first show, because onCreate reads timeZoneId to seed the calendar from
 * TimeUtil.getOffsetTimeZoneDate for the device zone and the record's zone. Tapping the date or
 * time text opens a picker that changes only its own fields of the shared calendar and refreshes
 * the labels. OK, cancel and delete each call one listener method, dismiss the dialog and drop the
 * listener.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.math.best.scanner.luck.pro.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import multi.function.scientific.math.calculate.calculator.app.model.pojo.TimeZoneData;
import multi.function.scientific.math.calculate.calculator.app.util.TimeUtil;

/**
 * Timezone编辑对话框
 */
public class TimeZoneDialog extends android.support.v7.app.AppCompatDialog implements DialogInterface.OnCancelListener,
        View.OnClickListener {
    private TimeZoneListener listener;
    private TimeZoneData timeZoneData;

    /**
     * This calendar holds the whole edit state. The pickers write into it, updateUI reads it, and
     * OK hands out its time.
     */
    private Calendar calendar = Calendar.getInstance();

    Context context;

    public TimeZoneDialog(Context context) {
        super(context, R.style.ProcessCleanDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timezone);

        findViewById(R.id.btn_del).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.tv_date).setOnClickListener(this);
        findViewById(R.id.tv_time).setOnClickListener(this);

        setOnCancelListener(this);

        // This dereference fails if setTimeZoneData was not called before show.
        calendar.setTime(TimeUtil.getOffsetTimeZoneDate(TimeZone.getDefault(), TimeZone.getTimeZone(timeZoneData.timeZoneId)));
        updateUI();
    }

    public void updateUI() {
        ((TextView) findViewById(R.id.tv_title)).setText(timeZoneData.title);
        ((TextView) findViewById(R.id.tv_gmt)).setText(timeZoneData.gmt);
        ((TextView) findViewById(R.id.tv_date)).setText(TimeUtil.dateFormat.format(calendar.getTime()));
        ((TextView) findViewById(R.id.tv_time)).setText(TimeUtil.timeFormat.format(calendar.getTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time: {
                int mHour = calendar.get(Calendar.HOUR_OF_DAY);
                int mMinute = calendar.get(Calendar.MINUTE);

                TimePickerDialog dialog = new TimePickerDialog(context, R.style.TimeDialog, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only hour and minute are replaced, and seconds stay as they were:
                        // 14:05:30 set to 9:15 in the picker becomes 09:15:30 on the same day.
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hourOfDay, minute);
                        updateUI();
                    }
                }, mHour, mMinute, true);
                dialog.show();
            }

            break;

            case R.id.tv_date: {
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(context, R.style.TimeDialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar and DatePicker both count months from zero, so monthOfYear
                        // passes through unchanged. The time of day is kept.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        updateUI();
                    }
                }, mYear, mMonth, mDay);

                dialog.show();
            }

            break;

            case R.id.btn_cancle:
                if (listener != null) {
                    // onCancelClick is for the button only. A system cancel reports through
                    // onCancel instead.
                    listener.onCancelClick();
                }

                dismiss();

                listener = null;
                break;

            case R.id.btn_ok:
                if (listener != null) {
                    // The zone is resolved again from its id here. Java's TimeZone.getTimeZone
                    // gives GMT for an id it does not recognise.
                    listener.onOkClick(TimeZone.getTimeZone(timeZoneData.timeZoneId), calendar.getTime());
                }

                dismiss();

                listener = null;
                break;

            case R.id.btn_del:
                if (listener != null) {
                    listener.onDelClick();
                }

                dismiss();

                listener = null;
                break;

            default:
                break;

        }
    }

    /**
     * Must be called before the first show. onCreate and updateUI read the record without a null
     * check.
     */
    public void setTimeZoneData(TimeZoneData data) {
        timeZoneData = data;
    }

    public void setListener(TimeZoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog, so back reaches the listener through onCancel and not
        // onCancelClick.
        super.onBackPressed();
    }

    public interface TimeZoneListener {
        void onOkClick(TimeZone timezone, Date date);

        void onCancelClick();

        void onDelClick();

        void onCancel();
    }
}
