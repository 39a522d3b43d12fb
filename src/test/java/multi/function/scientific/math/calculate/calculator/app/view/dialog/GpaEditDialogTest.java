/*
 * Robolectric tests of GpaEditDialog against the application's real greenDAO session. Opened with
 * null data it adds a row, opened with a stored entity it edits that row, invalid fields keep it
 * open with a toast, and delete or cancel notify the listener and close it. The listener writes
 * into fields, and the row counts assume each test starts with an empty table.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.math.best.scanner.luck.pro.R;

import java.util.ArrayList;
import java.util.List;

import multi.function.scientific.math.calculate.calculator.app.app.ApplicationEx;
import multi.function.scientific.math.calculate.calculator.app.model.gen.GPADataDao;
import multi.function.scientific.math.calculate.calculator.app.model.pojo.GPAData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GpaEditDialogTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * JUnit builds a new instance per test, so these start empty each time.
     */
    private final List<String> calls = new ArrayList<>();
    private GPAData saved;

    /**
     * Sets the data and listener before show; onOK keeps the entity, cancel and delete are
     * recorded by name, and back is never handled.
     */
    private GpaEditDialog show(GPAData data) {
        GpaEditDialog dialog = new GpaEditDialog(activity);
        dialog.setModifyData(data);
        dialog.setListener(new GpaEditDialog.GpaListener() {
            public void onOK(GPAData data) {
                saved = data;
            }

            public void onCancel() {
                calls.add("cancel");
            }

            public void onDel() {
                calls.add("delete");
            }

            public boolean onBackPressed() {
                return false;
            }
        });
        dialog.show();
        return dialog;
    }

    private static void type(GpaEditDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void addThenEditKeepsOneRow() {
        GPADataDao dao = ApplicationEx.getInstance().getDaoSession().getGPADataDao();
        GpaEditDialog dialog = show(null);
        // With null data the delete button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_delete).getVisibility());
        type(dialog, R.id.et_name, "Alice");
        type(dialog, R.id.et_score, "3.7");
        type(dialog, R.id.et_gre, "320");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // A non-null id shows the insert wrote the new row id back into the entity.
        assertNotNull(saved.getId());
        assertEquals(1, dao.count());

        dialog = show(dao.loadAll().get(0));
        assertEquals("3.7", ((EditText) dialog.findViewById(R.id.et_score)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_delete).getVisibility());
        type(dialog, R.id.et_score, "3.9");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Still one row: the entity already had an id, so no second row was inserted.
        assertEquals(1, dao.count());
        // Detaching empties the identity scope, so load reads the row from the database instead of
        // returning the cached entity the dialog changed.
        dao.detachAll();
        // Delta 0 requires the exact stored double.
        assertEquals(3.9, dao.load(saved.getId()).getScore(), 0);
        assertEquals("Alice", dao.load(saved.getId()).getName());
    }

    @Test
    public void emptyNameOrNonNumericScoreShowsToastAndSavesNothing() {
        GpaEditDialog dialog = show(null);
        type(dialog, R.id.et_score, "3.7");
        type(dialog, R.id.et_gre, "320");
        // An empty name leaves the dialog open with one toast text, and a lone "." as score gives
        // a different one.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Base_Widget_AppCompat_ActionMode", ShadowToast.getTextOfLatestToast());

        type(dialog, R.id.et_name, "Alice");
        type(dialog, R.id.et_score, ".");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Base_Widget_AppCompat_ActivityChooserView", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt stored a row.
        assertEquals(0, ApplicationEx.getInstance().getDaoSession().getGPADataDao().count());
    }

    @Test
    public void deleteAndCancelNotifyAndClose() {
        GpaEditDialog dialog = show(null);
        // Delete closes the dialog even in add mode, where the button is hidden.
        dialog.findViewById(R.id.btn_delete).performClick();
        assertFalse(dialog.isShowing());
        dialog = show(null);
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        // Each button notified the listener once, in click order.
        assertEquals(List.of("delete", "cancel"), calls);
    }
}
