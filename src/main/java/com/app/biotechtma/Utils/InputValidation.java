/*
 * Checks whether text fields hold anything other than whitespace, and can hide the soft keyboard
 * through the system input method service. Only the variant that takes a TextInputLayout changes
 * the screen: it shows or clears an error message and hides the keyboard on failure. The other
 * checks only return a result.
 */
package com.app.biotechtma.Utils;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

public class InputValidation {
    private Context context;

    public InputValidation(Context context) {
        this.context = context;
    }

    /**
     * Trimming first makes a field holding only spaces count as empty. Turning error display off
     * on success clears any earlier message. The keyboard is hidden only on failure.
     */
    public  boolean isTextFilled(TextInputEditText inputEditText, TextInputLayout textInputLayout, String message) {
        String value = inputEditText.getText().toString().trim();
        if (value.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);
            hideKeyboardFrom(inputEditText);
            return false;
        } else {
            textInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    public  boolean isTextFilled(TextInputEditText inputEditText) {
        String value = inputEditText.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same trim rule as isTextFilled; no error display or keyboard change.
     */
    public  boolean isEditTextFilled(EditText inputEditText) {
        String value = inputEditText.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isAutoCompleteTextFilled(AutoCompleteTextView editText) {
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isTextViewFilled(TextView textView) {
        String value = textView.getText().toString().trim();
        if (value.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the view's window token, so the view should be attached to a window. HIDE_IMPLICIT_ONLY
     * leaves a keyboard open if it was shown explicitly.
     */
    public void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
