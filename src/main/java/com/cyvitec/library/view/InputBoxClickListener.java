/*
 * Routes taps in CommentInputBox. A field tap closes an open emoji panel, the emoji button toggles
 * the panel, and the send button checks the text before sending.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds2;

class InputBoxClickListener implements View.OnClickListener{
	final CommentInputBox inputBox;
	InputBoxClickListener(CommentInputBox inputBox){
		this.inputBox = inputBox;
	}
	@Override
	public void onClick(View v) {
		if(v == inputBox.inputEditText){
			if(inputBox.emojiLayoutBox.getVisibility() != View.GONE){
				inputBox.emojiLayoutBox.setVisibility(View.GONE);
				inputBox.emojiButton.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
			}
			
		}else if(v == inputBox.emojiButton){
			inputBox.toggleEmojiPanel(inputBox.emojiLayoutBox);
		}else if(v == inputBox.sendButton){
			// Only spaces are stripped before these checks. Example: "a b" counts as 2 characters;
			// 600 characters with no spaces are refused by the 512 limit.
			if(inputBox.inputEditText.getText().toString().replaceAll(" ", "").equals(""))
			{
				Toast.makeText(inputBox.context,inputBox.context.getResources().getString(ResourceIds2.tip_create_coment_null), 0).show();
			}
			else if(inputBox.inputEditText.getText().toString().replaceAll(" ","").length()>512)
			{
				Toast.makeText(inputBox.context,inputBox.context.getResources().getString(ResourceIds2.tip_create_coment_max), 0).show();
			}
			else{
				// sendComment dismisses the dialog, so onDismiss reaches the callback before
				// onSend.
				inputBox.sendComment();
				if(inputBox.callback != null){
					inputBox.callback.onSend();
				}
			}
		}
	}

}
