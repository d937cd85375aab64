package d.a.a.a;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks for the sign-up form's required fields.
 */
public final class a {

    public static boolean a(EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }
}
