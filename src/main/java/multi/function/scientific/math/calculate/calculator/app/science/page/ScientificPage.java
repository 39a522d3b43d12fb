/*
 * Runs a scientific calculator screen whose buttons insert tokens into an EditText and whose edits
 * each start a background CalculationTask that computes a live preview. The worker writes
 * lastResult and posts message 0 to resultHandler, while a three-second CountDownTimer posts
 * message 1 if no result arrives first. calculationThread holds the one outstanding task, and an
 * edit made while it runs is recalculated when the handler clears it. Pressing equals moves a
 * numeric result into the input and enters result mode, where the next digit replaces the result
 * and the next operator extends it. decimalType, read from preferences and updated by an EventBus
 * message, selects point or comma decimals for input, calculation and display.
 */
package multi.function.scientific.math.calculate.calculator.app.science.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.common.ResourceHelper;

import com.math.best.scanner.luck.pro.R;

import multi.function.scientific.math.calculate.calculator.app.calc.Calculator;
import multi.function.scientific.math.calculate.calculator.app.format.NumberFormatter;
import multi.function.scientific.math.calculate.calculator.app.model.event.MessageEvent;
import multi.function.scientific.math.calculate.calculator.app.util.AnalyticsLogger;
import multi.function.scientific.math.calculate.calculator.app.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScientificPage extends BasePage implements View.OnClickListener {
    private RelativeLayout backspaceButton;
    private EditText inputField;
    private TextView resultView;
    private RelativeLayout moreButton;
    private ImageView moreIcon;
    /**
     * True while the bottom panel (ll_gone_bot) is shown and the top one is gone; the more button
     * and vertical swipes both set it.
     */
    private boolean expanded;
    private NumberFormatter numberFormatter;
    private CountDownTimer timeoutTimer;
    private SwipeToggleListener swipeListener;
    /**
     * Non-null while a calculation is outstanding; the main thread sets and clears it, and the
     * worker reads it to learn whether it was superseded, so it is volatile.
     */
    private volatile Thread calculationThread;
    /**
     * Formatted result or message; written by the worker before message 0 and by the handler on
     * timeout, cleared by backspace, and read by the handler and by applyLastResult.
     */
    private String lastResult;
    /**
     * 0 means point decimals with commas stripped before calculating; 1 means comma decimals,
     * converted to points for the calculator and back for display.
     */
    private float decimalType;
    /**
     * Limits the analytics event in onClick to the first button press handled by this page
     * instance.
     */
    private boolean eventSent = false;
    /**
     * True when an edit arrived while a calculation was running and has not yet been calculated.
     */
    private boolean inputPending;

    private TextWatcher inputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after every change, including setText calls made by this class, and resultHandler
        // also calls it directly to catch up on a pending edit.
        public void afterTextChanged(Editable s) {
            // An edit made while a calculation runs is calculated when that one ends
            inputPending = ScientificPage.this.calculationThread != null;
            // Skips empty text, a lone "%", any edit while a task runs, and the text
            // applyLastResult writes on equals, which is the reason equalPressed wraps that call.
            if (s.toString().length() <= 0 || ScientificPage.this.calculationThread != null || equalPressed
                    || s.toString().equals("%") || s.toString().equals("")) {
                // Only the empty case clears the preview; the other skips leave the previous
                // preview showing.
                if (s.toString().length() == 0) {
                    resultView.setText("");
                    return;
                }
                return;
            }
            // The task is stored before it starts so its own staleness check compares against
            // itself.
            calculationThread = new CalculationTask(s.toString());
            calculationThread.start();
            // Reports a timeout if the calculation does not finish within three seconds
            timeoutTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Fires only if resultHandler has not cancelled this timer on message 0 first.
                    resultHandler.sendEmptyMessage(1);
                }
            }.start();

        }
    };

    // what == 0: calculation finished, what == 1: calculation timed out
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        // Both cases clear calculationThread and cancel the timer, so the next edit can start a
        // new calculation.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (lastResult != null && !lastResult.equals("")) {
                        String preview = lastResult.substring(0, 1);
                        if (lastResult.equals("")) {
                            lastResult = ResourceHelper.getString(android.ssupport.v7.appcompat.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar);
                        }

                        // Only a result whose first character is "-" or passes isNumeric is
                        // previewed; any other text stays in lastResult until equals shows it.
                        if (preview.equals("-") || numberFormatter.isNumeric(preview) || preview.equals("")) {
                            resultView.setText(lastResult);
                        }
                    }
                    calculationThread = null;
                    timeoutTimer.cancel();
                    break;
                case 1:
                    // The timeout text goes to lastResult without changing the preview;
                    // applyLastResult shows it when equals is pressed.
                    lastResult = ResourceHelper.getString(android.ssupport.v7.appcompat.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar);
                    // The timed-out worker may still finish later; with no newer task stored, its
                    // check passes and its result replaces this text.
                    calculationThread = null;
                    timeoutTimer.cancel();
                    break;
            }
            // Example: "2+3" is calculating when "4" is typed, so inputPending is set and the edit
            // is skipped; here afterTextChanged reruns on "2+34", finds no running task, resets
            // the flag and calculates.
            if (inputPending) {
                inputWatcher.afterTextChanged(inputField.getText());
            }
        }
    };
    /**
     * Each id gets this page as click listener through bindButtons and the swipe listener in init;
     * a button handled in onClick but absent here receives neither.
     */
    private int[] buttonIds = new int[]{
            R.id.btn_science_log, R.id.btn_science_x2, R.id.btn_science_radical, R.id.btn_science_power,
            R.id.btn_science_factorial, R.id.btn_science_deg, R.id.btn_science_bracket_left,
            R.id.btn_science_bracket_right, R.id.btn_science_divide, R.id.btn_science_sin,
            R.id.btn_science_seven, R.id.btn_science_eight, R.id.btn_science_nine, R.id.btn_science_multiply,
            R.id.btn_science_cos, R.id.btn_science_four, R.id.btn_science_five, R.id.btn_science_six,
            R.id.btn_science_reduce, R.id.btn_science_tan, R.id.btn_science_one, R.id.btn_science_two,
            R.id.btn_science_three, R.id.btn_science_add, R.id.btn_science_percent, R.id.btn_science_zero,
            R.id.btn_science_decimal, R.id.btn_science_equal, R.id.btn_science_asin, R.id.btn_science_acos,
            R.id.btn_science_atan, R.id.btn_science_ln, R.id.btn_science_cube, R.id.btn_science_cuberoot,
            R.id.btn_science_π, R.id.btn_science_e
    };

    /**
     * Set when equals puts a result in the input, so that the next digit clears it first while
     * operators set it false and append to the result.
     */
    private boolean replaceOnInput = false;
    /**
     * Raised only for the duration of applyLastResult so the watcher does not calculate the result
     * text it writes.
     */
    private boolean equalPressed = false;
    /**
     * True while the input shows an applied result with its cursor hidden; backspace then clears
     * the whole field.
     */
    private boolean showingResult = false;

    public ScientificPage(Activity activity, int layoutId, boolean isSingle) {
        super(activity, layoutId, isSingle);
    }

    /**
     * The EventBus registration comes after init because the event handler uses inputField;
     * pageOnDestroy unregisters it.
     */
    @Override
    protected void doInit() {
        decimalType = PreferenceStore.getFloat("decimal_type", 0);
        this.init();
        this.bindButtons();
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Starts with the top panel visible and the collapsed icon, matching expanded being false.
     */
    public void init() {
        backspaceButton = (RelativeLayout) findViewById(R.id.btn_science_fallback);
        inputField = (EditText) findViewById(R.id.edt_input_field);
        resultView = (TextView) findViewById(R.id.tv_results_field);
        moreButton = (RelativeLayout) findViewById(R.id.btn_science_more);
        moreIcon = (ImageView) findViewById(R.id.btn_science_more_im);
        moreIcon.setBackgroundResource(R.drawable.scirnce_more_top);
        numberFormatter = new NumberFormatter();
        onInitHook();
        // Toggles the same two panels, icon and flag that a vertical swipe sets.
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (expanded) {
                    findViewById(R.id.ll_gone_top).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_gone_bot).setVisibility(View.GONE);
                    moreIcon.setBackgroundResource(R.drawable.scirnce_more_top);
                    expanded = false;
                } else {
                    findViewById(R.id.ll_gone_top).setVisibility(View.GONE);
                    findViewById(R.id.ll_gone_bot).setVisibility(View.VISIBLE);
                    moreIcon.setBackgroundResource(R.drawable.science_more_but);
                    expanded = true;
                }

            }
        });
        // In result mode the whole field is cleared first, and the watcher then blanks the preview
        // because the text is empty.
        backspaceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (showingResult) {
                    lastResult = "";
                    inputField.setText("");
                }

                // With nothing entered there is no result for equals to apply.
                if (inputField.getText().length() == 0) {
                    lastResult = "";
                }

                // Deletes the character before the cursor rather than at the end, so "12|3"
                // becomes "13"; at position 0 nothing is deleted.
                int cursorPos = inputField.getSelectionStart();
                if (cursorPos < 1) {
                    return;
                } else {
                    inputField.getText().delete(cursorPos - 1, cursorPos);
                }
            }
        });
        // Clears input and stored result at once; returning true stops the short click from also
        // firing.
        backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                inputField.setText("");
                lastResult = "";
                return true;
            }
        });

        inputField.addTextChangedListener(inputWatcher);
        swipeListener = new SwipeToggleListener();
        // The touch listener returns false, so these buttons still receive their clicks.
        for (int id : buttonIds) {
            findViewById(id).setOnTouchListener(swipeListener);
        }
    }

    /**
     * Rounds to the nearest pixel; at density 2.0, 100 dp gives 200.5, truncated to 200.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getView().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        // Rewrites the current input into the newly chosen format; for 0, "1.234,5" loses its dots
        // and becomes "1234.5", and for 1, "1,234.5" becomes "1234,5".
        if (event.getMessage().equals("decimal_message")) {
            decimalType = PreferenceStore.getFloat("decimal_type", 0);
            String textValue = inputField.getText().toString();
            if (decimalType == 0) {
                textValue = textValue.replace(".", "");
                textValue = textValue.replace(",", ".");
            } else if (decimalType == 1) {
                textValue = textValue.replace(",", "");
                textValue = textValue.replace(".", ",");
            }
            // Setting the text also triggers the watcher, so the preview is recalculated in the
            // new format.
            inputField.setText(numberFormatter.addSeparator(textValue));
            inputField.setSelection(inputField.getText().toString().length());
        }

    }

    private void onInitHook() {
    }

    private void bindButtons() {
        bindClicks(buttonIds, this);
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
    }

    @Override
    public void pageOnResume() {
        super.pageOnResume();
    }

    @Override
    public void pageOnDestroy() {
        // Detaches the bus and the watcher so no event or edit reaches this page after
        // destruction.
        super.pageOnDestroy();
        EventBus.getDefault().unregister(this);
        inputField.removeTextChangedListener(inputWatcher);
    }

    /**
     * Operator and function buttons clear replaceOnInput so they extend an applied result, while
     * digit buttons call clearIfReplacing so they replace it; every branch except equals leaves
     * result mode before inserting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_science_log:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_log), inputField);
                // The log text is inserted and the cursor moved back two positions from where the
                // insert leaves it.
                moveCursorLeft();
                moveCursorLeft();
                break;
            case R.id.btn_science_x2:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert("^2", inputField);
                break;
            case R.id.btn_science_radical:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_radical), inputField);
                break;
            case R.id.btn_science_power:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_power), inputField);
                break;
            case R.id.btn_science_factorial:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_factorial), inputField);
                break;
            case R.id.btn_science_deg:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_angle), inputField);
                break;
            case R.id.btn_science_bracket_left:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_bracket_left), inputField);
                break;
            case R.id.btn_science_bracket_right:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_bracket_right), inputField);
                break;
            case R.id.btn_science_divide:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert("/", inputField);
                break;
            case R.id.btn_science_sin:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_sin) + "()", inputField);
                // The function name is inserted with "()" and the cursor moved back one place,
                // landing between the brackets.
                moveCursorLeft();
                break;
            case R.id.btn_science_seven:
                exitResultMode();
                clearIfReplacing();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_seven), inputField);
                break;
            case R.id.btn_science_eight:
                exitResultMode();
                clearIfReplacing();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_eight), inputField);
                break;
            case R.id.btn_science_nine:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_nine), inputField);
                break;
            case R.id.btn_science_multiply:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert("*", inputField);
                break;
            case R.id.btn_science_cos:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_cos) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_four:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_four), inputField);
                break;
            case R.id.btn_science_five:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_five), inputField);
                break;
            case R.id.btn_science_six:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_six), inputField);
                break;
            case R.id.btn_science_reduce:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_reduce), inputField);
                break;
            case R.id.btn_science_tan:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_tan) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_one:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_one), inputField);
                break;
            case R.id.btn_science_two:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_two), inputField);
                break;
            case R.id.btn_science_three:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_three), inputField);
                break;
            case R.id.btn_science_add:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_add), inputField);
                break;
            case R.id.btn_science_percent:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_percent), inputField);
                break;
            case R.id.btn_science_zero:
                clearIfReplacing();
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_zero), inputField);
                break;
            case R.id.btn_science_decimal:
                replaceOnInput = false;
                exitResultMode();
                // The inserted separator follows decimalType, matching what CalculationTask
                // converts.
                if (decimalType == 0) {
                    numberFormatter.addInsert(ResourceHelper.getString(R.string.science_decimal), inputField);
                } else {
                    numberFormatter.addInsert(ResourceHelper.getString(R.string.science_comma), inputField);
                }
                break;
            case R.id.btn_science_equal:
                // The flag must be set before applyLastResult writes to the input and cleared
                // afterwards, or the written result would be calculated again.
                equalPressed = true;
                applyLastResult();
                equalPressed = false;
                break;
            case R.id.btn_science_asin:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_asin) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_acos:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_acos) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_atan:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_atan) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_ln:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_ln) + "()", inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_cube:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert("^3", inputField);
                break;
            case R.id.btn_science_cuberoot:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_cuberoot_out), inputField);
                moveCursorLeft();
                break;
            case R.id.btn_science_π:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_π), inputField);
                break;
            case R.id.btn_science_e:
                replaceOnInput = false;
                exitResultMode();
                numberFormatter.addInsert(ResourceHelper.getString(R.string.science_e), inputField);
                break;
        }
        // The analytics event is sent at most once per page instance, on the first handled click.
        if (!eventSent) {
            eventSent = true;
            AnalyticsLogger.logParamsEventForce("View Page Info",
                    "View Page Visible", "science page");
        }
    }


    /**
     * Clearing the text also empties the preview through the watcher; the flag is reset in every
     * case so only the first digit after equals replaces.
     */
    private void clearIfReplacing() {
        if (replaceOnInput) {
            inputField.setText("");
        }
        replaceOnInput = false;
    }

    /**
     * Expects the cursor to be past at least one character, which holds right after an insert.
     */
    private void moveCursorLeft() {
        int cursor = inputField.getSelectionStart();
        inputField.setSelection(cursor - 1);
    }

    /**
     * Restores the visible cursor and puts it at the end, so typing after a result appends to it.
     */
    private void exitResultMode() {
        if (showingResult) {
            inputField.setCursorVisible(true);
            inputField.setSelection(inputField.getText().length());
            showingResult = false;
        }
    }

    /**
     * A result starting with "-" or a numeric character becomes the new input and leaves result
     * mode armed; any other text, such as an error or the timeout text, is only shown in the
     * result view.
     */
    private void applyLastResult() {
        if (lastResult != null && !lastResult.equals("")) {
            String preview = lastResult.substring(0, 1);
            if (preview.equals("-") || numberFormatter.isNumeric(preview) || preview.equals("")) {
                inputField.setText(lastResult);
                inputField.setCursorVisible(false);
                resultView.setText("");
                replaceOnInput = true;
                showingResult = true;
            } else {
                resultView.setText(lastResult);
            }
        }
    }

    // Vertical swipes over the buttons switch between the two button panels
    private class SwipeToggleListener implements View.OnTouchListener {
        double startX;
        double moveX;
        double startY = 0d;
        double moveY = 0d;

        /**
         * DOWN records the start and resets moveY, so a tap without movement has zero travel; UP
         * compares the vertical travel against 100 dp.
         */
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Example at density 3, where 100 dp is 300 px: down at y 500 and up at y 900
                    // travel 400 px downward and show the top panel.
                    if (moveY - startY > dpToPx(100) && Math.abs(moveY - startY) > dpToPx(100)) {
                        findViewById(R.id.ll_gone_top).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_gone_bot).setVisibility(View.GONE);
                        moreIcon.setBackgroundResource(R.drawable.scirnce_more_top);
                        expanded = false;
                    } else if (moveY - startY < dpToPx(100) && Math.abs(moveY - startY) > dpToPx(100)) {
                        findViewById(R.id.ll_gone_top).setVisibility(View.GONE);
                        findViewById(R.id.ll_gone_bot).setVisibility(View.VISIBLE);
                        moreIcon.setBackgroundResource(R.drawable.science_more_but);
                        expanded = true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    moveY = startY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = event.getX();
                    moveY = event.getY();
                default:
                    break;
            }
            // Returning false leaves the event to the button, so swipes never block clicks.
            return false;
        }
    }

    /**
     * Computes one expression off the main thread and hands its formatted result to resultHandler.
     */
    private class CalculationTask extends Thread {
        private String inputText;
        public CalculationTask(String text) {
            inputText = text;
        }

        public void run() {
            // When decimalType is neither 0 nor 1 no message is sent, and the timer reports a
            // timeout after three seconds.
            String expression = numberFormatter.setPeriod(inputText);
            if (decimalType == 0) {
                // In point mode commas are grouping marks and are removed before calculating.
                expression = expression.replace(",", "");
                String[] result = Calculator.calculation(expression);
                // A calculation that timed out reports nothing once another one has started
                if (calculationThread != this && calculationThread != null) {
                    return;
                }
                // lastResult is written before message 0 is sent, so the handler reads this
                // result.
                lastResult = numberFormatter.addSeparator(result[0]);
                resultHandler.sendEmptyMessage(0);
            } else if (decimalType == 1) {
                // In comma mode commas are the decimal marks and become points for the calculator.
                expression = expression.replace(",", ".");
                String[] result = Calculator.calculation(expression);
                // A calculation that timed out reports nothing once another one has started
                if (calculationThread != this && calculationThread != null) {
                    return;
                }
                // The calculator answers with a point, which is turned back into a comma before
                // grouping is added.
                result[0] = result[0].replace(".", ",");
                lastResult = numberFormatter.addSeparator(result[0]);
                resultHandler.sendEmptyMessage(0);
            }
        }
    }

}
