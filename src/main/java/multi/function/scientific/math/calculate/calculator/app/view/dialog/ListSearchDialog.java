/*
 * Shows a list filled by a SearchListAdapter above a search box that filters it. Each text change
 * shows the clear icon when the query is non-empty and passes the query to the adapter's Filter.
 * The clear icon empties the box, which runs the same watcher again and hides the icon. The cancel
 * button notifies the listener, hides the keyboard and dismisses. Back is left to the listener's
 * onBackPressed.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.math.best.scanner.luck.pro.R;

import base.log.Logger;
import multi.function.scientific.math.calculate.calculator.app.adapter.SearchListAdapter;

/**
 * 带搜索框的列表对话框
 */
public class ListSearchDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private ListSearchListener listener;

    private String title = "";
    /**
     * Supplied by the caller and shared with the ListView, so the caller's own references see
     * every filter change the search box causes.
     */
    private SearchListAdapter adapter;

    private ListView listView;

    /**
     * 搜索框
     */
    private EditText searchInput;
    /**
     * 清除搜索
     */
    private ImageView clearButton;
    private Context context;

    public ListSearchDialog(Context context, SearchListAdapter adapter) {
        super(context, R.style.ProcessCleanDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listview);

        findViewById(R.id.btn_cancle).setOnClickListener(this);
        setOnCancelListener(this);

        // The adapter is attached before the search watcher exists, so the list shows unfiltered
        // data until the first keystroke.
        updateUI();

        clearButton = findViewById(R.id.im_list_clean);
        clearButton.setVisibility(View.GONE);
        searchInput = findViewById(R.id.edit_list_seach);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query hides the clear icon, which keeps it visible only when there is
                // something to clear.
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                // Every edit refilters, including the empty string, which the adapter's Filter
                // receives like any other query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "" goes back through onTextChanged, which hides this icon and refilters
                // with an empty query.
                searchInput.setText("");
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected void updateUI() {
        listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                if (listener != null) {
                    listener.onCancel();
                }
                listener = null;
                // The keyboard is hidden through the search field's window token before dismiss
                // removes that window.
                hideKeyboard();
                break;

            default:
                break;
        }

        // Any click that reaches here dismisses the dialog, whichever view sent it.
        dismiss();
    }


    public void setListener(ListSearchListener listener) {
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
        // A listener that returns true consumes back and keeps the dialog open. Otherwise the
        // dialog closes without calling hideKeyboard.
        if (listener != null ? !listener.onBackPressed() : true) {
            dismiss();
            listener = null;
        }
    }

    public interface ListSearchListener {


        void onCancel();

        boolean onBackPressed();
    }

    /**
     * Any failure getting the input service or hiding the keyboard is logged and swallowed, so
     * cancelling still goes ahead.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
