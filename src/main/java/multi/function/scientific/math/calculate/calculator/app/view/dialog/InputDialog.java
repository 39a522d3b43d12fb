/*
 * Abstract base for single-field input dialogs. Subclasses or callers set the protected fields,
 * such as header, hint, text, button labels, input type and keyboard mode, before the first show,
 * and onCreate applies them once to the shared layout. Pressing the left or right button runs the
 * subclass hook first, then hands the EditText to the listener, then dismisses the dialog and
 * drops the listener. Back cancels only while cancelable is true, and a cancel reaches the
 * listener through onCancel.
 */
package multi.function.scientific.math.calculate.calculator.app.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.math.best.scanner.luck.pro.R;

import base.util.ResourceUtil;
import base.util.StringUtil;
import multi.function.scientific.math.calculate.calculator.app.view.CalcButton;

/**
 * 带输入框的dialog封装
 */
public abstract class InputDialog extends android.support.v7.app.AppCompatDialog implements DialogInterface.OnCancelListener,
        View.OnClickListener {
    protected String headerText = "";
    protected String inputText = "";
    protected String hint = "";
    /**
     * The left label defaults to a resource string. The right label defaults to empty, so
     * subclasses are expected to set it.
     */
    protected String leftButtonText = ResourceUtil.getString(android.ssupport.v7.appcompat.R.style.Base_AlertDialog_AppCompat);
    protected String rightButtonText = "";

    /**
     * Only back presses check this flag. It is separate from Dialog.setCancelable and does not
     * change touch-outside behaviour.
     */
    protected boolean cancelable = true;
    protected int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * The default keeps only the resize adjustment with no state bits. showInputMethod swaps in an
     * explicit always-visible or always-hidden state.
     */
    protected int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    protected boolean softInputShown = true;
    protected int leftVisibility = View.VISIBLE;
    protected InputListener listener;

    Context	context;

    public InputDialog(Context context) {
        super(context, R.style.ProcessCleanDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing these two window flags lets the dialog take focus and work with the soft
        // keyboard. When softInputShown is false the flags are left as the window had them.
        if (softInputShown) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        setContentView(R.layout.dialog_common_edittext);
        getWindow().setSoftInputMode(softInputMode);

        TextView tvHeader = findViewById(R.id.header_text);
        tvHeader.setText(headerText);
        // The header text and its container are hidden together, so an empty headerText leaves no
        // blank band at the top.
        tvHeader.setVisibility(StringUtil.isEmpty(headerText) ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_header).setVisibility(StringUtil.isEmpty(headerText) ? View.GONE : View.VISIBLE);

        EditText input = findViewById(R.id.edt_content);
        input.setHint(hint);
        // Setting text only when it is non-empty lets the hint show in the empty case.
        if (!StringUtil.isEmpty(inputText)) {
            input.setText(inputText);
        }
        input.setInputType(inputType);
        // Focusing the field lets the soft input state set in softInputMode show the keyboard
        // straight away.
        input.setFocusable(true);
        input.requestFocus();

        CalcButton leftBtn = findViewById(R.id.btn_left);
        leftBtn.setText(leftButtonText);
        leftBtn.setVisibility(leftVisibility);

        CalcButton rightBtn = findViewById(R.id.btn_right);
        rightBtn.setText(rightButtonText);

        findViewById(R.id.btn_right).setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);

        setOnCancelListener(this);
    }

    /**
     * 设置是否弹出键盘
     */
    public void showInputMethod(boolean show) {
        // Only has an effect before the first show, because onCreate reads these fields once. The
        // state bit replaces the state bits of the current mode.
        softInputShown = show;

        if (show) {
            // Masking clears only the state bits and keeps the adjustment bits, so the default
            // mode becomes SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_VISIBLE.
            softInputMode = (softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        } else {
            softInputMode = (softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The subclass hook runs before the listener, so both see the same field contents
                // before dismiss.
                onLeftClick();

                if (listener != null) {
                    listener.onLeftClick(findViewById(R.id.edt_content));
                }

                dismiss();

                // The listener is dropped after dismiss, so each dialog delivers at most one
                // button callback.
                listener = null;
                break;
            case R.id.btn_right:
                onRightClick();

                if (listener != null) {
                    listener.onRightClick(findViewById(R.id.edt_content));
                }

                dismiss();

                listener = null;
                break;
        }
    }

    /**
     * 设置输入框类型，默认文本输入
     */
    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public InputDialog setLeftVisiable(int leftVisiable) {
        this.leftVisibility = leftVisiable;
        return this;
    }

    public void setLeftBtnText(String text) {
        leftButtonText = text;
    }

    public void setRightBtnText(String text) {
        rightButtonText = text;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface InputListener {
        void onLeftClick(EditText view);

        void onRightClick(EditText view);

        void onCancel();
    }

    @Override
    public void onBackPressed() {
        // When cancelable is false, back does nothing. When it is true, super cancels the dialog,
        // which leads to onCancel and then listener.onCancel.
        if (cancelable) {
            super.onBackPressed();
        }
    }

    protected abstract void onLeftClick();

    protected abstract void onRightClick();
}
