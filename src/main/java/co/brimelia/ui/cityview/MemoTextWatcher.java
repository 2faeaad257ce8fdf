/*
 * Text watcher for the memo input that caps the text at 140 characters and keeps the counter label
 * current. beforeTextChanged stores a reference to the text. afterTextChanged then uses that
 * text's length to trim an overflow and refresh the count.
 */
package co.brimelia.ui.cityview;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.brimelia.common.application.UserApplication;

class MemoTextWatcher implements TextWatcher {

	final AddChangeMemoAty memoActivity;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	MemoTextWatcher(AddChangeMemoAty memoActivity) {
		this.memoActivity = memoActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = memoActivity.memoInput.getSelectionStart();
		selectionEnd = memoActivity.memoInput.getSelectionEnd();
		// Past 140 characters, the text from one before the selection start up to the selection
		// end is deleted. The text is then set again and the cursor is put back at the old start.
		if (lastText.length() > 140) {
			UserApplication.getInstance().showMessage("最多只能输入140字~");
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			memoActivity.memoInput.setText(s);
			memoActivity.memoInput.setSelection(tempSelection);
		}
		// The counter shows length over 140, for example 57/140, in one colour. Empty text shows
		// 0/140 in another colour.
		if (lastText.length() > 0) {
			memoActivity.counterText.setText(lastText.length() + "/140");
			memoActivity.counterText.setTextColor(Color.parseColor("#41444e"));
		}
		else {
			memoActivity.counterText.setText("0/140");
			memoActivity.counterText.setTextColor(Color.parseColor("#bfc4d3"));
		}

	}
}
