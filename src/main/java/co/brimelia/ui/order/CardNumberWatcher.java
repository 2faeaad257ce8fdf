/*
 * Reformats the guarantee card number field into groups of four characters separated by spaces as
 * the user types. The three TextWatcher callbacks share state in a fixed order: beforeTextChanged
 * records the old length and how many spaces the old text had, onTextChanged copies the new text
 * into the buffer and decides whether to format, and afterTextChanged strips and reinserts the
 * spaces, writes the text back and moves the cursor.
 */
package co.brimelia.ui.order;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
    final OrderCreateGuaranteeAty activity;
    private char[] digits;
    int previousLength;
    int currentLength;
    boolean formatPending;
    int cursorPosition;
    private StringBuffer buffer;
    int spaceCount;

    CardNumberWatcher(OrderCreateGuaranteeAty a) {
        activity = a;
        previousLength = 0;
        currentLength = 0;
        formatPending = false;
        cursorPosition = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatPending) {
            cursorPosition = activity.cardNumberInput.getSelectionEnd();
            // 去除所有空格
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    ++i;
                }
            }

            int digitCount = 0;
            for (int i = 0; i < buffer.length(); ++i) {
                // Every fifth slot gets a space, so "12345678" becomes "1234 5678" while "1234"
                // stays as it is; digitCount counts the spaces inserted.
                if (i % 5 == 4) {
                    buffer.insert(i, ' ');
                    digitCount++;
                }
            }
            // 更新光标位置
            if (digitCount > spaceCount) {
                // Typing a fifth digit after "1234" gives one space against zero before, so the
                // cursor moves from 5 to 6; on deletes the count does not grow and the cursor
                // stays put.
                cursorPosition += (digitCount - spaceCount);
            }
            digits = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), digits, 0);
            String newText = buffer.toString();
            // 防止越界
            if (cursorPosition > newText.length()) {
                cursorPosition = newText.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            // setText re-enters this watcher while formatPending is still true, so the nested
            // onTextChanged clears the flag and the nested afterTextChanged does nothing.
            activity.cardNumberInput.setText(newText);
            Selection.setSelection(activity.cardNumberInput.getText(), cursorPosition);
            formatPending = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == ' ') {
                ++spaceCount;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        buffer.append(s.toString());
        // Formatting runs only for a real length change on text longer than three characters.
        if (currentLength != previousLength && currentLength > 3 && !formatPending) {
            formatPending = true;
        } else {
            formatPending = false;
        }
    }
}
