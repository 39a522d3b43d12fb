package multi.function.scientific.math.calculate.calculator.app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the items that the caller hands in, one text row each. Its filter, the framework's, keeps
 * the items of which a word starts with the typed text, and all of them for empty text.
 */
public class SearchListAdapter extends ArrayAdapter<String> {
    public SearchListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
