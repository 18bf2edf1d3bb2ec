/*
 * Shows the invite code for the school passed in the intent and shares it by SMS or WeChat.
 * onCreate creates the WeChat API object with wechatAppId, wires the buttons and at once starts
 * GenerateInviteCodeTask behind the loading dialog. The package-visible fields, such as codeEdit,
 * expirationView and inviteCode, and the methods sendSms, shareToWechat and showCodePopup are
 * reachable by the listener and task classes, each of which is built with this activity.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.DrawableIds;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.LoadingDialog;

public class TXSchoolInviteCodeActivity extends TXBaseActivity {
	/**
	 * Set once when the class is initialised from AppConfig.getChannel(). The same value is used
	 * both to create the API object and for registerApp on each send.
	 */
	public static final String wechatAppId = AppConfig.getChannel();
	TXSchool school;
	TextView messageButton;
	TextView wechatButton;
	int inviteCount;
	Context context;
	EditText codeEdit;
	TextView expirationView;
	String inviteCode;
	private IWXAPI wxApi;
	ConfirmCallback wxCallback = new InviteCodeFinishListener(this);
	View.OnClickListener clickListener = new InviteCodeClickListener(this);

	private void initTitleBar() {
		setTitleRes(ResourceIds2.school_invite_title);
		leftButton.setText(ResourceIds2.back);
		// The bounds must be set before setCompoundDrawables, which uses them as given; without
		// them the back icon is not drawn.
		Drawable rAllowance = getResources().getDrawable(DrawableIds.back);
		rAllowance.setBounds(0, 0,
				rAllowance.getMinimumWidth(), rAllowance.getMinimumHeight());
		leftButton.setCompoundDrawables(rAllowance, null, null, null);
		leftButton
				.setOnClickListener(clickListener);
		leftButton.setText(ResourceIds2.back);
		
	}

	private void setupViews() {
		codeEdit = (EditText) findViewById(ResourceIds.school_invite_code);
		expirationView = (TextView) findViewById(ResourceIds.expirationText);

		messageButton = (TextView) findViewById(ResourceIds.school_invite_message);
		wechatButton = (TextView) findViewById(ResourceIds.school_invite_wechat);

		// send
		messageButton.setOnClickListener(clickListener);
		wechatButton.setOnClickListener(clickListener);
		codeEdit.setOnLongClickListener(new InviteCodeLongClickListener(this));
	}

	/**
	 * ACTION_SEND with text/plain lets any app that accepts plain text take the message, with the
	 * invite title as subject. Unlike sendSms, startActivity is not wrapped, so having no handler
	 * throws ActivityNotFoundException.
	 */
	private void shareByEmail(String invite_message) {
		String address = "";
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(ResourceIds2.school_invite_title));
		emailIntent.putExtra(Intent.EXTRA_TEXT, invite_message);
		startActivity(emailIntent);
	}

	/**
	 * The message goes in the "sms_body" extra. When no app can handle the intent, the user gets a
	 * toast instead of a crash.
	 */
	void sendSms(String invite_message) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
		intent.setType("vnd.android-dir/mms-sms");
		intent.putExtra("sms_body", invite_message);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, ResourceIds2.contact_send_sms_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Registers the app id on every send, then sends a text to a chat session (WXSceneSession).
	 * The message text is the invite message passed in.
	 */
	final void shareToWechat(final String text) {
		wxApi.registerApp(wechatAppId);
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// The description repeats the full text.
		msg.description = textObj.text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A timestamped id separates one send request from another.
		req.transaction = buildTransactionId("text");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	/**
	 * Appends the current time in milliseconds to the type; "text" at 123456 ms gives
	 * "text123456", and a null type gives "123456".
	 */
	private String buildTransactionId(String type) {
		return ((type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis());
	}

	final void showCodePopup() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Tapping outside the dialog or pressing back closes it.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		LayoutInflater factory = LayoutInflater.from(this);
		View myView = factory.inflate(
				LayoutIds.layout_message_option_popup, null);
		TextView titleTextView = (TextView) myView
				.findViewById(ResourceIds.alert_title);
		LinearLayout options = (LinearLayout) myView
				.findViewById(ResourceIds.copy);
		titleTextView.setText(ResourceIds2.school_invite_code);
		options.setVisibility(View.VISIBLE);
		// The copy row's listener also receives the dialog.
		options.setOnClickListener(new CopyInviteCodeListener(this, alertDialog));
		alertDialog.show();
		// setContentView comes after show(), once the dialog window has been set up, so the
		// inflated view replaces the default alert layout.
		alertDialog.setContentView(myView);
	}

	/**
	 * Runs from onCreate, so every time this screen opens a code is requested; the loading dialog
	 * goes up before the task starts.
	 */
	private void fetchInviteCode() {
		AsyncTask<Void, Integer, Integer> task = new GenerateInviteCodeTask(this);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_school_invite_activity);
		context = this;
		Bundle extras = getIntent().getExtras();
		// The "school" extra is required here.
		school = (TXSchool) extras.getSerializable("school");
		// The API object must exist before any share, since shareToWechat uses it directly; it is
		// created before the views are wired.
		wxApi = WXAPIFactory
				.createWXAPI(this, wechatAppId, false);
		initTitleBar();
		setupViews();
		fetchInviteCode();
	}
}
