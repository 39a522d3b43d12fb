package multi.function.scientific.math.calculate.calculator.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, as the dialog layouts inflate it.
 */
public class CalcButton extends Button {
    public CalcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
