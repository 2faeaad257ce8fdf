/*
 * Checks the RegexUtils validators, and RequiredFieldsWatcher on plain EditText views, under
 * Robolectric. The watcher test records every value the FilledListener receives, so it pins down
 * both how often callbacks fire and what they carry.
 */
package co.brimelia.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks the order forms (contact, guarantee card, traveller papers) make before they submit.
 */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void cardPhoneMailAndPaperNumbersAreChecked() {
        assertTrue(RegexUtils.isLuhnValid("4111111111111111"));
        // Differs only in the last digit, so the Luhn checksum alone rejects it.
        assertFalse(RegexUtils.isLuhnValid("4111111111111112"));
        assertTrue(RegexUtils.isPhoneNumber("13800000000"));
        // Same length as the accepted number and differs only in the leading digit, so the pattern
        // checks that digit.
        assertFalse(RegexUtils.isPhoneNumber("23800000000"));
        assertFalse(RegexUtils.isPhoneNumber(null));
        assertTrue(RegexUtils.isEmail("a.b@mail.example.com"));
        // A domain with no dot after the @ is refused.
        assertFalse(RegexUtils.isEmail("a.b@mail"));
        assertTrue(RegexUtils.isAlphaNumericCode("G1234567"));
        // Letters after the leading one are refused, and the next assertion shows that a
        // lower-case leading letter is refused too.
        assertFalse(RegexUtils.isAlphaNumericCode("GABCDEFG"));
        assertFalse(RegexUtils.isAlphaNumericCode("g1234567"));
    }

    @Test
    public void submitIsAllowedOnlyWhenEveryFieldHoldsText() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        final List<Boolean> states = new ArrayList<Boolean>();
        new RequiredFieldsWatcher(name, phone).setListener(new FilledListener() {
            @Override
            public void onFilledChanged(boolean isAllFilled) {
                states.add(isAllFilled);
            }
        });
        name.setText("Li Lei");
        phone.setText("   ");
        phone.setText("13800000000");
        name.setText("");
        // Five states come from four edits, so one is reported besides the edits. The only true
        // follows the phone getting digits while the name is set; whitespace-only text must count
        // as empty, or a second true would appear.
        assertEquals("[false, false, false, true, false]", states.toString());
    }
}
