// Stand-in for com.santalu.maskara's MaskEditText, which no registry here serves: an EditText that
// lays the typed digits into the layout's mask, written from the app's use of it.
package com.santalu.maskara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.santalu.maskara.R;

/**
 * Each '#' of the mask takes the next typed digit; the mask's other characters are put in between,
 * up to the last digit typed.
 */
public class MaskEditText extends AppCompatEditText implements TextWatcher {

    private final String mask;
    private boolean formatting;

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskEditText);
        String value = a.getString(R.styleable.MaskEditText_mask);
        a.recycle();
        mask = value == null ? "" : value;
        addTextChangedListener(this);
    }

    private static String format(String mask, CharSequence text) {
        String digits = text.toString().replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            // The placeholder is always '#' here; maskara reads it from its maskCharacter
            // attribute.
            out.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        return out.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || mask.isEmpty()) {
            return;
        }
        String formatted = format(mask, s);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
