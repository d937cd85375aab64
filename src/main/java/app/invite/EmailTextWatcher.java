/*
 * Enables and colours a button as the user types, based on whether the whole current text passes
 * Utility.isValidEmail. The colour is looked up through the owner's context on every keystroke, so
 * that context must already be set before any text changes.
 */
package app.invite;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.utils.Utility;

public class EmailTextWatcher implements TextWatcher {

    public final Button button;
    public final SignInFragment owner;

    public EmailTextWatcher(SignInFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * Only onTextChanged acts; the button state always follows the full text after each edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is not a valid email, so it greys the button out too.
        if (Utility.isValidEmail(s.toString())) {
            button.setEnabled(true);
            button.setTextColor(ContextCompat.getColor(owner.context, R.color.colorBlue));
        } else {
            button.setEnabled(false);
            button.setTextColor(ContextCompat.getColor(owner.context, R.color.colorGrey));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
