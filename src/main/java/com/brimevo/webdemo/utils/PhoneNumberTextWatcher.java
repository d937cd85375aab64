package com.brimevo.webdemo.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reformats the EditText content on single-character inserts and deletes, grouping digits with
 * hyphens. It detaches itself before every setText so its own edits do not re-enter onTextChanged.
 */
public class PhoneNumberTextWatcher implements TextWatcher {
    /**
     * required constants variables.
     */
    public static final String TAG = "PhoneNumberTextWatcher";

    /**
     * required fields.
     */
    public EditText editText;

    /**
     * PhoneNumberTextWatcher Constructor.
     *
     * @param editText The EditText View used to obtain the TextWatcher
     */

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * TextWatcher#beforeTextChanged()
     */
    @Override
    public void beforeTextChanged(CharSequence str, int start, int count,
                                  int after) {

    }

    /**
     * TextWatcher#onTextChanged()
     */
    @Override
    public void onTextChanged(CharSequence str, int start, int before,
                              int count) {


        // Only a one-character insert is handled here. Pastes and replacements, where count is not
        // 1 or before is not 0, leave the text as typed.
        if (before == 0 && count == 1) {
            String temp = str.toString();
            if (temp == null || temp.length() <= 0) {
                /**
                 * delete text.
                 */
                editText.removeTextChangedListener(this);
                editText.setText("");
            } else {
                // Existing hyphens are stripped so the digits can be regrouped from scratch on
                // every keystroke.
                temp = temp.replace("-", "");
                String Area = "";
                if (temp.length() >= 1 && temp.length() < 4) {
                    Area = temp.substring(0, 1);
                }
                String FirstSeg = "";
                String SecondSeg = "";
                if (temp.length() >= 3) {
                    Area = temp.substring(0, 3);
                } else if (temp.length() < 3) {
                    Area = temp.substring(0, temp.length());
                }
                if (temp.length() >= 4) {
                    FirstSeg = temp.substring(3, Math.min(6, temp.length()));
                    SecondSeg = temp.substring(Math.min(6, temp.length()));
                }
                StringBuffer strbuf = new StringBuffer();

                // Area holds the first three digits, or fewer while they are being typed.
                if (Area != null && Area.length() > 0) {
                    strbuf.append(Area);
                }
                if (FirstSeg != null && FirstSeg.length() > 0) {
                    strbuf.append("-");
                    strbuf.append(FirstSeg);
                }
                if (SecondSeg != null && SecondSeg.length() > 0) {
                    strbuf.append("-");
                    strbuf.append(SecondSeg);
                }
                editText.removeTextChangedListener(this);
                editText.setText(strbuf.toString());
                // The cursor follows the inserted character. At start 0, 3 or 7 it moves by 2 to
                // skip the hyphen, otherwise by 1. For example, typing at start 3 puts the cursor
                // at 5.
                int editStart = start;
                /**
                 * Move the cursor past the hyphen inserted at the fixed positions.
                 */
                if (editStart == 0 || editStart == 3 || editStart == 7) {
                    editStart += 2;
                } else {
                    editStart += 1;
                }
                // The offset is clamped to the new text length, since setSelection beyond the end
                // is out of range.
                if (editStart <= editText.getText().toString().length()) {
                    editText.setSelection(editStart);
                } else {
                    editText.setSelection(editText.getText().toString()
                            .length());
                }
            }
            // This runs for both inner branches, so the listener is attached again even after the
            // text was cleared.
            editText.addTextChangedListener(this);
        }

        /**
         * When a character is deleted at a dash position,
         * the character before the dash is deleted as well.
         */

        if (before == 1 && count == 0) {
            String temp = str.toString();
            // A length of 1 or less after deletion clears the field entirely.
            if (temp == null || temp.length() <= 1) {
                /**
                 * delete text.
                 */
                editText.removeTextChangedListener(this);
                editText.setText("");
            } else {
                /**
                 * handle this time altered text.
                 */
                temp = temp.replace("-", "");
                if (start == 3) {
                    // start is an offset in the hyphenated text. Subtracting 1 or 2 maps it to an
                    // index in the stripped digits.
                    int index = start - 1;
                    temp = removeCharAt(temp, index, str.toString().length() - 1);
                } else if (start == 7) {
                    int index = start - 2;
                    temp = removeCharAt(temp, index, str.toString().length() - 2);
                }
                temp = temp.replace("-", "");
                /**
                 * create new changed text.
                 */
                String Area = "";
                // Area holds up to the first three digits, as in the insert branch.
                if (temp.length() >= 1) {
                    Area = temp.substring(0, Math.min(3, temp.length()));
                }
                String FirstSeg = "";
                String SecondSeg = "";
                if (temp.length() >= 4) {
                    FirstSeg = temp.substring(3, Math.min(6, temp.length()));
                    SecondSeg = temp.substring(Math.min(6, temp.length()));
                }
                StringBuffer strbuf = new StringBuffer();
                if (Area != null && Area.length() > 0) {
                    strbuf.append(Area);
                }
                if (FirstSeg != null && FirstSeg.length() > 0) {
                    strbuf.append("-");
                    strbuf.append(FirstSeg);
                }
                if (SecondSeg != null && SecondSeg.length() > 0) {
                    strbuf.append("-");
                    strbuf.append(SecondSeg);
                }
                editText.removeTextChangedListener(this);
                editText.setText(strbuf.toString());
                /**
                 * handle the position of cursor
                 */
                int editStart = start;
                // The cursor steps back one place at the hyphen positions, and the result is
                // clamped to the text length below.
                if (editStart == 3 || editStart == 7) {
                    editStart -= 1;
                }
                if (editStart <= editText.getText().toString().length()) {
                    editText.setSelection(editStart);
                } else {
                    editText.setSelection(editText.getText().toString().length());
                }
            }
            editText.addTextChangedListener(this);
        }
    }

    /**
     * TextWatcher#afterTextChanged()
     */
    @Override
    public void afterTextChanged(Editable text) {

    }

    /**
     * Remove from a string position index character.
     *
     * @param source The string to be removed from.
     * @param deleteIndex The position index to be removed.
     * @param textLen The length of the string.
     * @return <code>String</code> - The substring.
     */

    public static String removeCharAt(String source, int deleteIndex, int textLen) {
        String returnStr = "";
        String mid = "";
        // This removes one character when textLen is greater than deleteIndex. For example,
        // ("12345", 2, 5) gives "1245". Otherwise everything from deleteIndex on is dropped.
        // deleteIndex must be within 0..source.length(), or substring throws.
        if (textLen > deleteIndex)
            mid = source.substring(deleteIndex + 1);
        String start = source.substring(0, deleteIndex);
        returnStr = start + mid;
        return returnStr;
    }
}
