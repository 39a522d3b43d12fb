/*
 * Exercises InputDialog through a subclass that sets its protected header, hint, cancelable flag
 * and right-button text, and overrides both click hooks. The hooks and the InputListener append to
 * the shared calls list, so each test can assert the exact order of events. One test checks what
 * show() puts on screen and what a right-button click triggers. The other checks back-key handling
 * for both values of cancelable.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.math.best.scanner.luck.pro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity and an
     * empty calls list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    /** A caller's subclass, as InputDialog is meant to be used. */
    private class RenameDialog extends InputDialog {
        RenameDialog(String header, boolean cancelable) {
            super(activity);
            headerText = header;
            hint = "name";
            this.cancelable = cancelable;
            setRightBtnText("OK");
            // The listener entries include the EditText text, so the assertions also prove that
            // typed input reaches the listener.
            setListener(new InputListener() {
                public void onLeftClick(EditText view) {
                    calls.add("listener left " + view.getText());
                }

                public void onRightClick(EditText view) {
                    calls.add("listener right " + view.getText());
                }

                public void onCancel() {
                    calls.add("cancel");
                }
            });
        }

        protected void onLeftClick() {
            calls.add("hook left");
        }

        protected void onRightClick() {
            calls.add("hook right");
        }
    }

    @Test
    public void rightButtonRunsHookThenListenerAndCloses() {
        InputDialog dialog = new RenameDialog("Rename", true).setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.show();
        assertEquals("Rename", ((TextView) dialog.findViewById(R.id.header_text)).getText().toString());
        EditText content = dialog.findViewById(R.id.edt_content);
        assertEquals("name", content.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, content.getInputType());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
        // No left-button text is set, so the button keeps the text of the string read through the
        // Base_AlertDialog_AppCompat id.
        assertEquals("Base_AlertDialog_AppCompat", ((TextView) dialog.findViewById(R.id.btn_left)).getText().toString());

        content.setText("report");
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        // The hook entry comes first because the subclass hook runs before the listener, and the
        // click also dismisses the dialog.
        assertEquals(List.of("hook right", "listener right report"), calls);
    }

    @Test
    public void backKeyCancelsOnlyWhenCancelable() {
        InputDialog kept = new RenameDialog("", false);
        kept.show();
        // An empty header hides the whole header layout, not just the text.
        assertEquals(View.GONE, kept.findViewById(R.id.layout_header).getVisibility());
        kept.onBackPressed();
        assertTrue(kept.isShowing());

        InputDialog cancelled = new RenameDialog("", true);
        cancelled.show();
        cancelled.onBackPressed();
        // Cancel notifications go through the main looper, so it is drained before checking. The
        // non-cancelable dialog above added nothing, which leaves exactly one entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.isShowing());
        assertEquals(List.of("cancel"), calls);
    }
}
