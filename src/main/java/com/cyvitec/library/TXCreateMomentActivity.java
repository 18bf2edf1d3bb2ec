/*
 * Builds and publishes a moment (a post) for the group passed in the "social_group" extra, made of
 * emoji-aware text, images picked in the image grid and topics shown as chips. On publish it
 * validates the input, builds a TXMoment with the user's details from UserSession, and enqueues a
 * MomentTask on the "MOMENT_CREATE_QUEUE" queue. It then returns result code 2 and finishes, so
 * the upload itself is left to that queue. Topic picks and image picks both come back through
 * onActivityResult. The back key opens a discard dialog instead of closing the screen directly.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.app.resources.ResourceIds;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.QueueRegistry;
import com.cyvitec.library.emoji.EmojiKeyboard;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.view.OnTopicSelectListener;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.TXTopicView;
import com.cyvitec.model.TXAttachment;
import com.cyvitec.model.TXAttachments;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.web.service.TXNetWorkManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发表动态界面
 */
@SuppressLint("UseSparseArrays")
public class TXCreateMomentActivity extends TXBaseActivity implements
		OnTopicSelectListener {

	/**
	 * Source of the moment text; validateInput, publishMoment and highlightTopics all read it.
	 */
	EditText momentEditText;
	private TXGridView imageGrid;
	private TXTopicView topicView;
	/** The topics picked through the topic view's "more" (TXSelectTopicActivity), shown as its chips. */
	private List<String> pickedTopics = new ArrayList<String>();
	/**
	 * Read from the intent in onCreate; publishMoment dereferences it for the group id, so the
	 * extra must be present before publishing.
	 */
	private TXGroup group;
	ImageView toggleImage;
	/**
	 * Marker strings stored as toggleImage's tag; setupViews starts the tag at inputTag.
	 */
	String emojiTag = "emoji";
	String inputTag = "input";
	RelativeLayout optionBox;

	private LinearLayout emojiLayoutBox;
	LinearLayout emojiLayout;

	private ScrollView scrollView;
	Handler handler = new Handler();

	/**
	 * Needs setContentView to have run, since every view here is looked up with findViewById;
	 * onCreate keeps that order.
	 */
	private void setupViews() {
		scrollView = (ScrollView) findViewById(ResourceIds.scrollView1);
		emojiLayoutBox = (LinearLayout) findViewById(ResourceIds.input_box_emoji_layout_box);
		EmojiKeyboard keyboard = new EmojiKeyboard(this, emojiLayoutBox);
		keyboard.setClickListener(new EmojiInputListener(this));
		emojiLayout = (LinearLayout) findViewById(ResourceIds.input_box_emoji_layout);
		View root = findViewById(ResourceIds.rootView);
		optionBox = (RelativeLayout) findViewById(ResourceIds.create_moment_option_box);
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this, root));
		topicView = (TXTopicView) findViewById(ResourceIds.topicview);
		imageGrid = (TXGridView) findViewById(ResourceIds.tXGridView);
		momentEditText = (EditText) findViewById(ResourceIds.editText);
		momentEditText.setOnClickListener(new StickerHideClickListener(this));
		momentEditText.setOnTouchListener(new EditTextTouchListener(this));
		setTitleText(getString(ResourceIds2.create_moment_title));
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set to
		// its size first or the back icon would not show.
		Drawable dr = getResources().getDrawable(DrawableIds.back);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		leftButton.setCompoundDrawables(dr, null, null, null);
		leftButton.setText(getString(ResourceIds2.back));
		leftButton.setOnClickListener(new ShowPanelClickListener(this));

		rightButton.setText(getString(ResourceIds2.create_moment_publish));
		rightButton.setOnClickListener(new MomentActionClickListener(this));

		toggleImage = (ImageView) findViewById(ResourceIds.toggleImg);
		toggleImage.setOnClickListener(toggleClickListener);
		toggleImage.setTag(inputTag);

	}

	/**
	 * A field initializer runs when the activity is constructed, so this listener already exists
	 * when setupViews attaches it.
	 */
	private View.OnClickListener toggleClickListener = new StickerToggleClickListener(
			this);

	/**
	 * Does nothing when validateInput fails; otherwise builds the whole moment locally, hands it
	 * to the queue and closes the screen in one pass.
	 */
	final void publishMoment() {
		if (!validateInput())
			return;
		// Disables the publish button before any work is done; the method always ends by finishing
		// the activity, so the button is not turned back on here.
		rightButton.setClickable(false);
		TXMoment moment = new TXMoment();
		moment.setMomentIdText(AppUtils.generateUuid().toString());
		moment.setGroupId(group.getId());
		// The text goes through EmojiUtils.parseEmojiText first and is then Base64-encoded, so the
		// stored text is the parsed form, not the raw EditText content.
		moment.setMomentTextBase64(AppUtils.encodeBase64String(EmojiUtils
				.parseEmojiText(momentEditText.getText().toString(),
						getBaseContext())));
		// Topics stay null when no chip is shown; otherwise each key is the chip's position, e.g.
		// chips ["a", "b"] give {0: "a", 1: "b"}.
		Map<Long, String> topics = null;
		if (topicView.getItemValues() != null
				&& topicView.getItemValues().size() > 0) {
			topics = new HashMap<Long, String>();
			for (int i = 0; i < topicView.getItemValues().size(); i++) {
				topics.put((long) i, (String) topicView.getItemValues().get(i));
			}
		}
		moment.setTopics(topics);
		// The loading dialog covers only local preparation, mainly createPhotoInfo for each image,
		// and is dismissed right after the task is enqueued.
		LoadingDialog.show(this, 0);
		List<TXAttachment> attachmentList = new ArrayList<TXAttachment>();
		// The single flag is true only when exactly one image is selected, and it is passed on to
		// createPhotoInfo for every path.
		boolean single = imageGrid.getSelectedPaths().size() == 1;
		for (String path : imageGrid.getSelectedPaths()) {
			ImageInfo info = AppUtils.createPhotoInfo(path, 50, 20, single);
			TXAttachment attach = new TXAttachment();
			// createPhotoInfo keeps the thumbnail in path/height(width)/rotation(height) and the
			// original in name/y(width)/width(height).
			attach.setThumbnailUuid(info.path);
			attach.setOriginalUuid(info.name);
			attach.setThumbnailHeight(info.rotation);
			attach.setThumbnailWidth(info.height);
			attach.setOriginalWidth(info.y);
			attach.setOriginalHeight(info.width);
			attach.setFileType(1);
			attachmentList.add(attach);
		}
		TXAttachments attachments = new TXAttachments();
		attachments.setFiles(attachmentList);
		// Attachments are always set; with no images the list is empty and that empty
		// TXAttachments is what gets serialised and encoded.
		moment.setAttachments(AppUtils.encodeBase64String(AppUtils
				.toJson(attachments)));
		moment.setSynced(false);
		moment.setCreateMomentDate(new Date());
		moment.setNickName(UserSession.getInstance().user.getSchoolNickname());
		moment.setUserId(UserSession.getInstance().user.getId());
		moment.setAvatarId(UserSession.getInstance().user.getAvatarId());
		moment.setAvatarThumbnailId(UserSession.getInstance().user
				.getAvatarThumbnailId());
		moment.setState(1);
		MomentTask task = new MomentTask(moment);
		// The moment is sent by the queued MomentTask rather than here, which is why it is marked
		// unsynced just above.
		QueueRegistry.getQueue("MOMENT_CREATE_QUEUE").enqueue(task);
		LoadingDialog.dismiss();
		Intent result = new Intent();
		// Returns result code 2 with an empty Intent to the caller.
		setResult(2, result);
		finish();
	}

	/**
	 * 输入验证，判断输入内容是否合法。
	 */
	private boolean validateInput() {
		// Network is checked first, so with no active network only that toast is shown and content
		// is not examined.
		boolean b = true;
		if (TXNetWorkManager.getActiveNetwork(this) == null) {
			Toast.makeText(this, getString(ResourceIds2.tip_not_network),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		boolean blankText = false;
		// Only plain spaces are removed before the blank check, so "   " counts as blank but text
		// holding just a newline or tab does not.
		blankText = "".equals(momentEditText.getText().toString()
				.replace(" ", ""));
		boolean blankImage = false;
		if (imageGrid.getSelectedPaths() == null
				|| imageGrid.getSelectedPaths().size() == 0) {
			blankImage = true;
		}
		// Publishing needs either text or at least one image; text alone or images alone both
		// pass.
		if (blankText && blankImage) {
			Toast.makeText(this, getString(ResourceIds2.tip_create_moment_null),
					Toast.LENGTH_SHORT).show();
			b = false;
		}
		return b;
	}

	/**
	 * 高亮话题内容。
	 */
	private void highlightTopics() {
		// Rebuilds the text as a SpannableString, making the inside of each #...# pair blue and
		// bold.
		String s = momentEditText.getText().toString();
		SpannableString sf = new SpannableString(s);
		Pattern p = Pattern.compile("(#[^#]*#)");// 根据正则表达式
		Matcher m = p.matcher(s);// 字符匹配
		// 匹配到一个了
		while (m.find()) {
			// The span skips both '#' marks, e.g. "hi #cat# x" matches "#cat#" at 3, giving s2 = 4
			// and e2 = 4 + 5 - 2 = 7, which covers "cat".
			int s2 = s.indexOf(m.group()) + 1;
			int e2 = s2 + m.group().length() - 2;
			// 高亮部分
			sf.setSpan(new ForegroundColorSpan(Color.BLUE), s2, e2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sf.setSpan(new StyleSpan(Typeface.BOLD), s2, e2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		momentEditText.setText(sf);
		// setText resets the cursor, so it is moved back to the end of the text.
		momentEditText.setSelection(s.length());
	}

	@Override
	public void onTopicSelected(String topic) {

	}

	@Override
	public void onTopicDeselected(String topic) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 carries a topic pick; each pick is appended, duplicates included, and the
		// whole list is set on the topic view again.
		if (requestCode == 0 && resultCode == RESULT_OK && data.hasExtra("topic")) {
			pickedTopics.add(data.getStringExtra("topic"));
			topicView.setItems(this, pickedTopics.toArray());
		}
		// Every result, the topic one included, is also passed to the image grid.
		imageGrid.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_create_moment);
		// Read before setupViews so group is set before any publish can happen.
		group = (TXGroup) getIntent().getSerializableExtra("social_group");
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super; for back it only shows the discard
		// dialog, and leaving the screen is left to that dialog's buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDiscardDialog();

		}
		return false;
	}

	/**
	 * Shows a bottom-anchored action sheet as wide as the display; its confirm button gets a
	 * FinishClickListener and its cancel button a DismissDialogClickListener holding this dialog.
	 */
	public void showDiscardSheet() {
		final Dialog dlg = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_notice_actionsheet, null);
		final int cFullFillWidth = 1000;
		layout.setMinimumWidth(cFullFillWidth);
		Button addFriend = (Button) layout.findViewById(ResourceIds.clear_msg_list);

		addFriend.setText(getResources().getString(
				ResourceIds2.Give_Up_The_Editorial_Content_Of_Moment));
		Button cancel = (Button) layout.findViewById(ResourceIds.cancel);
		addFriend.setOnClickListener(new FinishClickListener(this));

		cancel.setOnClickListener(new DismissDialogClickListener(this, dlg));

		// 定义Dialog布局和参数
		Window dialogWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getWindowManager().getDefaultDisplay().getWidth(); // 宽度
		// The inflated layout is sized to the display width and a fixed height of 500 pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				lp.width, 500);
		layout.setLayoutParams(layoutParams);
		dialogWindow.setAttributes(lp);

		lp.x = 0; // 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setContentView(layout);

		dlg.show();

		// 宽度全屏
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams2 = dlg.getWindow()
				.getAttributes();
		// The window attributes are applied again after show so the shown window takes the full
		// display width, keeping the height from lp.
		layoutParams2.height = lp.height;
		layoutParams2.width = display.getWidth();
		dlg.getWindow().setAttributes(layoutParams2);
		// 宽度全屏end
	}

	/**
	 * When isHide is false the keyboard is forced open for momentEditText; otherwise it is hidden
	 * using that view's window token.
	 */
	public void toggleSoftInput(boolean isHide) {
		InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		if (!isHide) {
			imm.showSoftInput(momentEditText, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(momentEditText.getWindowToken(), 0);
		}

	}

	/**
	 * Unlike showDiscardSheet, this uses the two-button alert layout and keeps the dialog window's
	 * default width; both listeners receive this dialog.
	 */
	public void showDiscardDialog() {

		final Dialog dlg = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_alert_two_btn, null);
		final int cFullFillWidth = 1000;
		layout.setMinimumWidth(cFullFillWidth);
		Button addFriend = (Button) layout.findViewById(ResourceIds.confirm);
		addFriend.setText(getResources().getString(
				ResourceIds2.Give_Up_The_Editorial_Content_Of_Moment));
		Button cancel = (Button) layout.findViewById(ResourceIds.cancel);
		addFriend.setOnClickListener(new DismissAndFinishClickListener(this,
				dlg));

		cancel.setOnClickListener(new DismissClickListener(this, dlg));

		// 定义Dialog布局和参数
		Window dialogWindow = dlg.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = -1000; // 新位置Y坐标
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setContentView(layout);
		dlg.show();

	}

}
