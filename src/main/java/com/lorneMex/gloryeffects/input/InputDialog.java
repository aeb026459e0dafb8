/*
 * Full-screen translucent dialog for editing a TextView's text, with a 33-unit limit shown as a
 * countdown. setTargetView loads the target's text, and a text watcher rewrites the remaining
 * count as the user types. The Done view and the keyboard's done action both call submit. submit
 * refuses when the count is negative; otherwise it dismisses the dialog, hiding the keyboard, and
 * passes the target and text to the listener, which must apply the text itself.
 */
package com.lorneMex.gloryeffects.input;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.a.AdUnitIds;

public class InputDialog extends Dialog {
    private TextView doneView;
    private EditText inputField;
    private TextView targetView;
    private OnInputDoneListener listener;
    private final String hintText;
    private TextView countView;
    private Context context;

    public InputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        // A target whose text is exactly this placeholder opens with an empty field.
        hintText = context.getString(R.string.double_click_input_text);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.view_input_dialog);
        doneView = findViewById(R.id.tv_action_done);
        inputField = findViewById(R.id.et_bubble_input);
        countView = findViewById(R.id.tv_show_count);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count shown is 33 minus calculateLength's result: a length of 35 shows -2 in
                // red, and 33 shows 0 in grey.
                long l = AdUnitIds.calculateLength(charSequence);
                countView.setText(String.valueOf(33 - l));
                if (l > 33)
                    countView.setTextColor(context.getResources().getColor(R.color.red_e73a3d));
                else
                    countView.setTextColor(context.getResources().getColor(R.color.grey_8b8b8b));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only the done action is handled; any other action returns false, so the IME gets its
        // default handling.
        inputField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            submit();
            return true;
        });
        doneView.setOnClickListener((v) -> this.submit());

    }

    private void submit() {
        // The limit is read back from the number the watcher last wrote; setTargetView's setText
        // fires the watcher, so the count is current before submit.
        if (Integer.valueOf(countView.getText().toString()) < 0) {
            Toast.makeText(context, context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        } else {
            // Dismissing first hides the keyboard before the listener gets the text.
            dismiss();
            if (listener != null) {

                // Empty input is passed to the listener as "".
                String message = TextUtils.isEmpty(inputField.getText()) ? "" : inputField.getText().toString();
                listener.onDone(targetView, message);
            }
        }
    }

    /**
     * The target must be non-null; its text fills the field with the caret at the end, and setting
     * it updates the count.
     */
    public void setTargetView(TextView target) {
        this.targetView = target;
        if (hintText.equals(target.getText()))
            inputField.setText("");
        else {
            inputField.setText(target.getText());
            inputField.setSelection(target.getText().length());
        }
    }

    public void setOnInputDoneListener(OnInputDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Hide the keyboard as well, using the field's window token while the field is still
        // attached.
        InputMethodManager imm = (InputMethodManager) inputField.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Waits 500 ms after showing before toggling the keyboard; because it toggles, the
        // keyboard appears only if it is hidden at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) inputField.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    public interface OnInputDoneListener {
        /**
         * Called when user finished input text
         *
         * @param targetView target view which emits input dialog
         * @param inputText  text from user input
         */
        void onDone(View targetView, String inputText);
    }
}
