package com.cyvitec.library.emoji;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class EmojiTextWatcher implements TextWatcher {
	final EmojiInputController inputController;

	EmojiTextWatcher(EmojiInputController emojiInputController) {
		this.inputController = emojiInputController;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// The text and cursor are saved before each user edit so that a rejected insertion can be
		// restored.
		if (!inputController.ignoreChange) {
			inputController.selectionStart = inputController.editText.getSelectionStart();
			inputController.previousText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!inputController.ignoreChange) {
			// An insertion of two or more chars that isn't entirely an emoji code is undone, with
			// the cursor put at the end.
			if(count >= 2 &&!inputController.emojiPattern.matcher(s.subSequence(start,start+count).toString()).matches()){
				// setText fires this watcher again. The flag makes that pass skip the check, and
				// its onTextChanged clears the flag.
				inputController.ignoreChange = true;
				inputController.editText.setText(inputController.previousText);
				inputController.editText.invalidate();
				inputController.editText.setSelection(inputController.previousText.length());
				ToastUtil.showToast(inputController.context, ResourceIds2.not_use_input_emoji);
			}
		}else {
			inputController.ignoreChange = false;
		}
	}
}
