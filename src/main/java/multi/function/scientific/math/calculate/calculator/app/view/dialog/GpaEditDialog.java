/*
 * Lets the user create or edit one GPA record with a name, score, gre and optional description. If
 * setModifyData supplies a record before the first show, onCreate fills the fields from it and
 * reveals the delete button. OK checks the input, writes it through the application's GPADataDao
 * and passes the stored record to the listener. Each button reports one outcome to the listener,
 * clears the listener and dismisses the dialog, so later cancel or back events no longer reach it.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.math.best.scanner.luck.pro.R;

import base.util.ResourceUtil;
import base.util.StringUtil;
import multi.function.scientific.math.calculate.calculator.app.app.ApplicationEx;
import multi.function.scientific.math.calculate.calculator.app.model.gen.GPADataDao;
import multi.function.scientific.math.calculate.calculator.app.model.pojo.GPAData;

/**
 * GPA数据编辑对话框
 */
public class GpaEditDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * Set to null after any button outcome, so each dialog reports at most one of onOK, onDel or
     * its button's onCancel.
     */
    private GpaListener listener;
    /**
     * Null means create mode: OK builds a new record. Non-null means edit mode: OK overwrites this
     * object's fields.
     */
    private GPAData gpaData;

    public GpaEditDialog(Context context) {
        super(context, R.style.ProcessCleanDialog);
        // The transparent window background leaves only the layout's own drawing visible around
        // the dialog content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gpa);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        setOnCancelListener(this);

        updateUI();
    }

    /**
     * Runs only from onCreate, so setModifyData has to be called before the first show. A record
     * set later is not shown, but OK still writes into it.
     */
    protected void updateUI() {
        if (gpaData != null) {
            ((EditText) findViewById(R.id.et_name)).setText(gpaData.getName());
            ((EditText) findViewById(R.id.et_score)).setText(gpaData.getScore()+"");
            ((EditText) findViewById(R.id.et_gre)).setText(gpaData.getGre()+"");
            // An empty description is not written, so the field keeps whatever the layout gives
            // it.
            if (!StringUtil.isEmpty(gpaData.getDesc())) {
                ((EditText) findViewById(R.id.et_desc)).setText(gpaData.getDesc());
            }

            // The delete button is made visible only when an existing record is being edited.
            findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
        }
    }

    public void setModifyData(GPAData gpaData) {
        this.gpaData = gpaData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                if (listener != null) {
                    // This class deletes nothing itself: it makes no DAO call, so removing the
                    // record is up to the listener.
                    listener.onDel();
                }

                // Cleared before the dismiss below, so a later cancel cannot call the listener a
                // second time.
                listener = null;

                break;
            case R.id.btn_cancle:
                if (listener != null) {
                    listener.onCancel();
                }

                listener = null;

                break;

            case R.id.btn_ok:
                // Name, score and gre are required, score and gre as numbers, and desc may be empty.
                // A failed check returns before dismiss, so the dialog stays open for correction.
                String name = ((EditText) findViewById(R.id.et_name)).getText().toString();
                String score = ((EditText) findViewById(R.id.et_score)).getText().toString();
                String gre = ((EditText) findViewById(R.id.et_gre)).getText().toString();
                String desc = ((EditText) findViewById(R.id.et_desc)).getText().toString();

                if (StringUtil.isEmpty(name)) {
                    Toast.makeText(ApplicationEx.getInstance(), ResourceUtil.getString(android.ssupport.v7.appcompat.R.style.Base_Widget_AppCompat_ActionMode), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty(score) || !isNumber(score)) {
                    Toast.makeText(ApplicationEx.getInstance(), ResourceUtil.getString(android.ssupport.v7.appcompat.R.style.Base_Widget_AppCompat_ActivityChooserView), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isEmpty(gre) || !isNumber(gre)) {
                    Toast.makeText(ApplicationEx.getInstance(), ResourceUtil.getString(android.ssupport.v7.appcompat.R.style.Base_Widget_AppCompat_ActionBar_Solid), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The DAO comes from the application-wide session, so the write goes to the same
                // store other screens read.
                GPADataDao dao = ApplicationEx.getInstance().getDaoSession().getGPADataDao();
                if (gpaData != null) {
                    gpaData.name = name;
                    // Double.valueOf cannot throw here, because isNumber already parsed these same
                    // strings.
                    gpaData.score = Double.valueOf(score);
                    gpaData.desc = desc;
                    gpaData.gre = Double.valueOf(gre);

                    // The existing object keeps its identity, so insertOrReplace overwrites its
                    // stored row instead of adding a new one.
                    dao.insertOrReplace(gpaData);

                    if (listener != null) {
                        listener.onOK(gpaData);
                    }
                } else {
                    GPAData data = new GPAData();
                    data.name = name;
                    data.score = Double.valueOf(score);
                    data.desc = desc;
                    data.gre = Double.valueOf(gre);

                    dao.save(data);

                    if (listener != null) {
                        listener.onOK(data);
                    }
                }

                listener = null;

                break;

            default:
                break;
        }

        // Reached by every branch that did not return early, including unknown ids. Only a failed
        // OK check keeps the dialog open.
        dismiss();
    }

    /**
     * Any string that Double.valueOf accepts counts as a number. For example "3.5", " 3.5 "
     * (surrounding spaces are trimmed) and "1e2" (read as 100.0) pass, while "3,5" and "abc" throw
     * and give false.
     */
    private static boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setListener(GpaListener listener) {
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
        // With no listener, back always closes the dialog. A listener that returns true from
        // onBackPressed keeps it open and keeps itself registered.
        if (listener != null ? !listener.onBackPressed() : true) {
            dismiss();
            listener = null;
        }
    }

    public interface GpaListener {
        void onOK(GPAData data);

        void onCancel();

        void onDel();

        boolean onBackPressed();
    }
}
