/*
 * Checks that the watcher groups typed digits as 3-3-rest with hyphens, removes a hyphen left at
 * the end, and places the cursor as expected.
 */
package com.brimevo.webdemo.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTextWatcherTest {

    @Test
    public void digitsAreGroupedAsTheyAreTypedAndDeleted() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new PhoneNumberTextWatcher(phone));
        for (char digit : "5552017".toCharArray()) {
            // Each digit is inserted at the cursor, as typing does: "5552017" becomes "555-201-7"
            // with the cursor at 9, the end.
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(digit));
        }
        assertEquals("555-201-7", phone.getText().toString());
        assertEquals(9, phone.getSelectionEnd());

        phone.setText("555-2");
        // Deleting the "2" leaves a trailing hyphen, which is removed as well.
        phone.getText().delete(4, 5);
        assertEquals("555", phone.getText().toString());
        assertEquals(3, phone.getSelectionEnd());

        phone.setText("555-2");
        // Deleting the first digit regroups "55-2" into "552", with the cursor left at 0.
        phone.getText().delete(0, 1);
        assertEquals("552", phone.getText().toString());
        assertEquals(0, phone.getSelectionEnd());
    }
}
