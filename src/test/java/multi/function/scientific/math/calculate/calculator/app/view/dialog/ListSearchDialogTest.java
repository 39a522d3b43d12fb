/*
 * Drives ListSearchDialog with a SearchListAdapter of four city names. Typing narrows the list,
 * the clear icon shows only while the search box has text, and clicking it restores the full list.
 * The cancel button closes the dialog and reports onCancel once. Filtering finishes
 * asynchronously, so row counts are read through a polling helper.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.math.best.scanner.luck.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import multi.function.scientific.math.calculate.calculator.app.adapter.SearchListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListSearchDialogTest {
    private final List<String> calls = new ArrayList<>();

    /** The filter works on its own thread and hands the rows back through the main looper. */
    private static int rowsWhenSettled(ListView list, int expected) throws InterruptedException {
        for (int i = 0; i < 2000 && list.getAdapter().getCount() != expected; i++) {
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter().getCount();
    }

    @Test
    public void typingFiltersAndClearShowsAll() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListSearchDialog dialog = new ListSearchDialog(activity, new SearchListAdapter(activity,
                new ArrayList<>(Arrays.asList("Tokyo", "Paris", "Lisbon", "Toronto"))));
        dialog.setListener(new ListSearchDialog.ListSearchListener() {
            public void onCancel() {
                calls.add("cancel");
            }

            public boolean onBackPressed() {
                return true;
            }
        });
        dialog.show();
        ListView list = dialog.findViewById(R.id.list);
        View clear = dialog.findViewById(R.id.im_list_clean);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, clear.getVisibility());

        ((EditText) dialog.findViewById(R.id.edit_list_seach)).setText("to");
        // Both Tokyo and Toronto match "to" despite their capital T, so matching ignores case and
        // keeps the original order.
        assertEquals(2, rowsWhenSettled(list, 2));
        assertEquals("Tokyo", list.getAdapter().getItem(0));
        assertEquals("Toronto", list.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals(4, rowsWhenSettled(list, 4));
        assertEquals(View.GONE, clear.getVisibility());

        // Between this back press and the cancel-button click, exactly one onCancel call is
        // expected.
        dialog.onBackPressed();
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), calls);
    }
}
