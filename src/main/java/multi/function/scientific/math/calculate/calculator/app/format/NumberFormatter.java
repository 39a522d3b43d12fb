package multi.function.scientific.math.calculate.calculator.app.format;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import multi.function.scientific.math.calculate.calculator.app.util.PreferenceStore;

/**
 * Writes numbers in the form that preference decimal_type chooses: 0 is "1,234.5", 1 is "1.234,5".
 */
public class NumberFormatter {
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private boolean commaDecimal() {
        return PreferenceStore.getFloat("decimal_type", 0) == 1;
    }

    public boolean isNumeric(String text) {
        return text.matches("-?\\d+([.,]\\d+)*");
    }

    /**
     * Groups the integer part of each number in the text by thousands.
     */
    public String addSeparator(String text) {
        boolean comma = commaDecimal();
        char decimal = comma ? ',' : '.';
        char group = comma ? '.' : ',';
        StringBuilder out = new StringBuilder();
        Matcher matcher = DIGITS.matcher(text);
        int last = 0;
        while (matcher.find()) {
            out.append(text, last, matcher.start());
            String digits = matcher.group();
            boolean fraction = matcher.start() > 0 && text.charAt(matcher.start() - 1) == decimal;
            for (int i = 0; i < digits.length(); i++) {
                if (!fraction && i > 0 && (digits.length() - i) % 3 == 0) {
                    out.append(group);
                }
                out.append(digits.charAt(i));
            }
            last = matcher.end();
        }
        return out.append(text.substring(last)).toString();
    }

    /**
     * Takes the grouping marks of the current form out of the text.
     */
    public String setPeriod(String text) {
        return text.replace(commaDecimal() ? "." : ",", "");
    }

    /**
     * Inserts the text at the cursor and leaves the cursor after it.
     */
    public void addInsert(String text, EditText editText) {
        int cursor = editText.getSelectionStart();
        if (cursor < 0) {
            cursor = editText.getText().length();
        }
        editText.getText().insert(cursor, text);
        editText.setSelection(cursor + text.length());
    }
}
