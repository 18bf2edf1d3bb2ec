/*
 * Message row for a voice call. The constructor inflates the call layout into contentLayout and
 * keeps its text view. bindContent then picks the icon and text color from the sender and status,
 * sets the status text and, for finished or connected calls, appends the message content.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;

@SuppressLint("ViewConstructor")
public class VoiceCallMessageView extends BaseMessageView {
	
	public TextView voiceCallText;
	public VoiceCallMessageView(Context context, TXMessage message, TXSession session) {
		super(context, message, session);
		View itemView = LayoutInflater.from(this.context).inflate(LayoutIds.layout_message_voicecall, null);
		 this.contentLayout.addView(itemView);
		 voiceCallText = (TextView)itemView.findViewById(ResourceIds.message_voicecall);
	}
	
	/**
	 * Returns a string resource for the status, using separate caller and callee texts for
	 * cancelled, rejected and no-reply calls. It returns -1 for an incoming call still in the
	 * calling state and for any status not listed.
	 */
	private int getStatusResId(){
		int resId = -1;
		if(this.message.processStatus == TXMessage.TXProcessStatus_Calling) {
			resId = this.isMine ? ResourceIds2.voicecall_status_calling : -1;
		} else if(this.message.processStatus == TXMessage.TXProcessStatus_Connected) {
			resId = ResourceIds2.voicecall_status_connected;
		} else if(this.message.processStatus == TXMessage.TXProcessStatus_Cancelled) {
			resId = isMine ? ResourceIds2.voicecall_calling_status_cancelled : ResourceIds2.voicecall_called_status_cancelled;
		} else if(this.message.processStatus == TXMessage.TXProcessStatus_Rejected) {
			resId = isMine ? ResourceIds2.voicecall_calling_status_rejected : ResourceIds2.voicecall_called_status_rejected;
		} else if(this.message.processStatus == TXMessage.TXProcessStatus_NoReply) {
			resId = isMine ? ResourceIds2.voicecall_calling_status_noreply : ResourceIds2.voicecall_called_status_rejected;
		} else if(this.message.processStatus == TXMessage.TXProcessStatus_Finished) {
			resId = ResourceIds2.voicecall_calling_status_finished;
		}
		return resId;
	}

	@Override
	public void bindContent(){
		int iconId;
		int textColor;
		// Own messages use white text and icon; incoming rejected calls use red; all other
		// incoming calls use black text with a gray icon.
		if(isMine){
			iconId = DrawableIds.voicecall_white_icon;
			textColor = ColorResources.white;
		} else {
			if(message.processStatus == TXMessage.TXProcessStatus_Rejected){
				textColor = ColorResources.red;
				iconId = DrawableIds.voicecall_red_icon;
			} else {
				textColor = ColorResources.black;
				iconId = DrawableIds.voicecall_gray_icon;
			}
		}
		
		Drawable icon = this.getResources().getDrawable(iconId);
		// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
		// the icon's minimum size first.
		if(icon != null){
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			voiceCallText.setCompoundDrawables(icon, null, null, null);
		}
		
		voiceCallText.setTextColor(this.getResources().getColor(textColor));
		
		int statusResId = this.getStatusResId();
		// With -1, the text view keeps whatever text it already had.
		if(statusResId > 0){
			voiceCallText.setText(statusResId);
		}
		// append the message content in parentheses
		if(message.processStatus == TXMessage.TXProcessStatus_Finished || message.processStatus == TXMessage.TXProcessStatus_Connected){
			// A status text S with content 03:15 becomes S(03:15); empty content adds nothing.
			if(!AppUtils.isEmpty((String)message.content())){
				voiceCallText.setText(voiceCallText.getText() + "(" + message.content() + ")");
			}
			
		}
		
	}

}
