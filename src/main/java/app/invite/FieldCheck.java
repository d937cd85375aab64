package app.invite;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks for the sign-up form's required fields.
 */
public final class FieldCheck {

    /**
     * True for null or zero-length text alike.
     */
    public static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }
}
