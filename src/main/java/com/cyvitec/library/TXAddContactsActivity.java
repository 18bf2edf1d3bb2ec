/*
 * Add-contacts screen offering a user search, group creation and two invitation channels. Editor
 * actions in the search field go to SearchEditorActionListener3. searchUsers checks the text,
 * shows a loading dialog and runs SearchUsersRunnable3 on a new thread, with AddContactsHandler
 * bound to this activity. onClick dispatches three buttons by view id: create group starts
 * TXGroupsCreateActivity for a result, SMS opens a messaging app with a preset body, and WeChat
 * sends a text message through the WeChat SDK handle created in onCreate.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class TXAddContactsActivity extends TXBaseActivity implements View.OnClickListener{
	
	/**
	 * Read once when the class loads; it is used both to create the WeChat handle and to register
	 * it.
	 */
	public static final String wechatAppId = AppConfig.getChannel();
	private IWXAPI wxApi;
	ArrayList<TXUser> users;
	EditText searchEdit;
	
	/**
	 * Encodes the bitmap as PNG into a byte array; PNG is lossless, so the quality argument of 100
	 * has no effect.
	 */
	private byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// When recycle is true the caller's bitmap is recycled and must not be drawn
		// afterwards.
		if (recycle)
			bitmap.recycle();
		byte[] result = baos.toByteArray();
		// The bytes are already copied out, so a close failure is only logged and the result is
		// still returned.
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private void setupViews() {
		setTitleText(getResources().getString(ResourceIds2.add));
		Drawable localDrawable = getResources().getDrawable(DrawableIds.back);
		// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
		// minimum size first.
		localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(),
				localDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(localDrawable, null, null, null);
		leftButton.setText(ResourceIds2.cyvitec);
		leftButton.setOnClickListener(new ContactsSaveClickListener(this));
		rightButton.setVisibility(View.GONE);
		searchEdit = ((EditText) findViewById(ResourceIds.search_edit));
		searchEdit.setOnEditorActionListener(editorActionListener);
		Button creatGroupBtn = (Button) this.findViewById(ResourceIds.creat_group);
		creatGroupBtn.setOnClickListener(this);

		Button addFriendBySmsBtn = (Button)this.findViewById(ResourceIds.contact_add_friend_by_sms_button);
		addFriendBySmsBtn.setOnClickListener(this);
		Button addFriendByWeChatBtn = (Button) this.findViewById(ResourceIds.contact_add_friend_by_wechat_button);
		addFriendByWeChatBtn.setOnClickListener(this);
	}

	/**
	 * Returns content followed by the current time in milliseconds, or only the milliseconds when
	 * content is null; for example, "text" at 1234 ms gives "text1234".
	 */
	private String appendTimestamp(String content) {
		if (content == null)
			return String.valueOf(System.currentTimeMillis());
		return content + System.currentTimeMillis();
	}

	private void sendSms() {
		Intent localIntent = new Intent("android.intent.action.VIEW");
		localIntent.setData(Uri.parse("smsto:"));
		localIntent.setType("vnd.android-dir/mms-sms");
		String contact = getString(ResourceIds2.share_sms);
		localIntent.putExtra("sms_body", contact);
		// If no app handles the intent, startActivity throws ActivityNotFoundException and a toast
		// reports the failure instead.
		try {
			startActivity(localIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, ResourceIds2.contact_send_sms_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private void shareToWechat() {
		this.wxApi.registerApp(wechatAppId);
		String text = getString(ResourceIds2.share_wechat);
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = textObj.text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A timestamped transaction string keeps each request's transaction distinct from earlier
		// ones at millisecond resolution.
		req.transaction = appendTimestamp("text");
		req.message = msg;
		req.scene = 0;
		wxApi.sendReq(req);
	}
	
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener3(this);

	
	public void searchUsers() {
		searchEdit = (EditText) findViewById(ResourceIds.search_edit);
		String str = searchEdit.getText().toString();
		// Empty input only shows a toast; no loading dialog is shown and no thread is started.
		if (AppUtils.isEmpty(str)) {
			ToastUtil.showToast(this, ResourceIds2.search_content_empty);
		} else {
			LoadingDialog.show(searchEdit.getContext(), 0);
			// Runs the search off the UI thread, with the query text captured here.
			new Thread(new SearchUsersRunnable3(this, str)).start();
		}
	}

	Handler handler = new AddContactsHandler(this);

	/**
	 * Requires a focused view in the given activity; with no focus, getCurrentFocus returns null
	 * and this line throws.
	 */
	public void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	
	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.creat_group) {
			Intent groupIntent = new Intent();
			groupIntent.setClass(this, TXGroupsCreateActivity.class);
			// Request code 0; the result is delivered through onActivityResult.
			startActivityForResult(groupIntent, 0);
		} else if (v.getId() == ResourceIds.contact_add_friend_by_sms_button) {
			sendSms();
		} else if (v.getId() == ResourceIds.contact_add_friend_by_wechat_button) {
			shareToWechat();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_addcontacts);
		// wxApi must exist before setupViews wires the WeChat button, because shareToWechat uses it.
		this.wxApi = WXAPIFactory.createWXAPI(this, wechatAppId, false);
		setupViews();
	}
}
