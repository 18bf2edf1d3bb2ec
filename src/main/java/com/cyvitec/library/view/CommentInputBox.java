/*
 * Bottom dialog for writing a comment or a reply on a moment, activity or group. The constructor
 * inflates the layout and wires the click, emoji and text listeners and the dismiss listener.
 * Emoji, send and field taps go through InputBoxClickListener; the emoji panel and the soft
 * keyboard swap places through posted tasks. Send builds a TXComment from the text and the extras,
 * hands it to CommentTask and dismisses. Dismissing hides the keyboard through a shared timer and
 * notifies the optional callback.
 */
package com.cyvitec.library.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.event.CommentTask;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.emoji.EmojiClickListener;
import com.cyvitec.library.emoji.EmojiKeyboard;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.Date;
import java.util.Map;
import java.util.Timer;

/**
 * 输入专用窗口
 * <br/>
 * 可以在其他界面(比如动态详情页面)被调用,用于输入评论,回复等信息
 * <br/>
 * Example Code:<pre>
 * CommentInputBox dialog = new CommentInputBox(TXMomentsMainActivity.this, CommentInputBox.TYPE_MOMENT_REPLY, hashMap);
 * dialog.show();//显示窗口
 * </pre>
 */
public class CommentInputBox extends Dialog{

	
	private LinearLayout inputBoxView;
	/**
	 * Read with casts: the moment and activity ids and the reply user name as String, the group
	 * and reply user ids as Integer. A value of another type throws ClassCastException in
	 * sendComment.
	 */
	private Map<Short, Object> extras;//额外的参数
	Context context;
	/**
	 * May stay null; every use checks it first.
	 */
	InputBoxCallback callback;
	/** 对动态评论进行评论使用的type*/
	public static short TYPE_MOMENT = 0;
	/** 对活动评论进行评论使用的type*/
	public static short TYPE_ACTIVITY = 1;
	/**
	 * Comment on a group: sent with target 0 and type 0.
	 */
	public static short TYPE_GROUP = 2;
	/** 回复动态使用的type*/
	public static short TYPE_MOMENT_REPLY = 3;
	/** 回复活动使用的type*/
	public static short TYPE_ACTIVITY_REPLY = 4;
	/**
	 * Reply within a group: sent with target 0 and type 2.
	 */
	public static short TYPE_GROUP_REPLY = 5;
	/** 回复的用户ID使用的key*/
	public static Short KEY_REPLY_USER_ID = 1;
	/** 回复的用户昵称使用的key*/
	public static Short KEY_REPLY_USER_NAME = 2;
	/** 回复群的简单信息使用的key*/
	public static Short KEY_GROUP_ID = 3;
	/** 动态的ID*/
	public static Short KEY_MOMENT_ID = 4;
	/** 活动的ID*/
	public static Short KEY_ACTIVITY_ID = 5;
	
	/**
	 * Picks the target (1 moment, 2 activity, 0 group) and the type (0 comment, 2 reply) in
	 * sendComment. The three reply types also set the input hint.
	 */
	private short type;
	View emojiLayout;
	RelativeLayout emojiLayoutBox;
	Button emojiButton;
	Button sendButton;
	/**
	 * Taken from the session once at construction; its nickname and id are stamped on every
	 * comment this box sends.
	 */
	public TXUser currentUser;

	
	EditText inputEditText;
	/**
	 * Milliseconds to wait after closing the emoji panel before the keyboard is shown again.
	 */
	private final long delay = 100L;
	/**
	 * One shared daemon Timer thread runs every delayed keyboard hide.
	 */
	private static final Timer keyboardTimer = new Timer(true);
	
	/**
	 * @param type 对应常量
	 * @param extras	评论回复时需要的信息
	 */
	public CommentInputBox(Context context, short type, Map<Short, Object> extras) {
		// context must be an Activity; it is cast for inflating the layout and for reaching the
		// window manager.
		super(context, StyleResources.Translucent_NoTitle_dialog);
		currentUser = UserSession.getInstance().user;
		this.type = type;
		this.extras = extras;
		inputBoxView = (LinearLayout) ((LayoutInflater) ((Activity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.layout_input_box, null);
		this.context = context;

		// Safe to call here because field initializers, including the two listeners, run before
		// this constructor body.
		initViews();
	}
	
	final View.OnClickListener clickListener = new InputBoxClickListener(this);
	
	final EmojiClickListener emojiListener = new EmojiInsertListener(this);
	
	/**
	 * true hides the keyboard for the field's window; false forces it open on the field.
	 */
	void setSoftInputHidden(boolean hidden){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(!hidden){
			imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
		}else{
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} 
	}
	private void initViews(){
		emojiButton = (Button)inputBoxView.findViewById(ResourceIds.input_box_emoji_btn);
		emojiLayoutBox = (RelativeLayout)inputBoxView.findViewById(ResourceIds.input_box_emoji_layout_box);
		emojiLayout = inputBoxView.findViewById(ResourceIds.input_box_emoji_layout);
		
		EmojiKeyboard keyboard = new EmojiKeyboard(context,emojiLayoutBox);
		keyboard.setClickListener(emojiListener);
		
		emojiButton.setOnClickListener(clickListener);
		
		inputEditText = (EditText)inputBoxView.findViewById(ResourceIds.editor_input);
		inputEditText.setOnClickListener(clickListener);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		lp.width = (int) ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(); //设置宽度  
		// The content is laid out at screen width and a fixed 500 pixels tall.
		inputBoxView.setLayoutParams(new LinearLayout.LayoutParams(lp.width, 500));
		this.getWindow().setAttributes(lp);  
		lp.x = 0;//设置x坐标  
	    lp.y = -1000;
	    lp.gravity = Gravity.BOTTOM;
	    
	    onWindowAttributesChanged(lp);
		this.setContentView(inputBoxView);//往这个Dialog中添加View  
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用  
		WindowManager.LayoutParams params = this.getWindow().getAttributes();//获取对话框当前的参数值  
		params.height = lp.height;
		params.width = display.getWidth(); //宽度为屏幕全宽  
		this.getWindow().setAttributes(params); //设置生效 
		
		
		inputEditText.setFocusable(true);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.addTextChangedListener(new InputTextWatcher(this));
		inputEditText.requestFocus();
		
		sendButton = (Button)inputBoxView.findViewById(ResourceIds.input_box_send_btn);
		sendButton.setOnClickListener(clickListener);
		// Keep the keyboard up and resize the window so the box stays above it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		setOnDismissListener(new InputDismissListener(this));
		if(type == TYPE_MOMENT_REPLY || type == TYPE_GROUP_REPLY || type == TYPE_ACTIVITY_REPLY){
			String format = getContext().getResources().getString(ResourceIds2.comment_reply_format);
			// The reply user name fills the format's placeholder, so reply types need
			// KEY_REPLY_USER_NAME in extras.
			String hint = String.format(format, extras.get(KEY_REPLY_USER_NAME));
			inputEditText.setHint(hint);
			inputEditText.setHintTextColor(Color.LTGRAY);
		}
	}
	/**
	 * A hidden panel is shown on a later pass of the main loop, right after the keyboard hide
	 * request. A shown panel is hidden at once, with the sticker icon restored, and the keyboard
	 * returns after delay.
	 */
	final void toggleEmojiPanel(View panel){
		if(panel.getVisibility() == View.GONE){
			new Handler().post(new ShowEmojiPanelTask(this));
			
			setSoftInputHidden(true);
		}else{
			emojiLayoutBox.setVisibility(View.GONE);
			emojiLayout.setVisibility(View.GONE);
			
			emojiButton.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
			new Handler().postDelayed(new HideEmojiPanelTask(this), delay);
		}
		
	}
	
	public void setCallback(InputBoxCallback	callback){
		this.callback = callback;
	}
	/**
	 * 按下发送键时执行的函数
	 */
	final void sendComment(){
		TXComment comment = new TXComment();
		comment.setSynced(false);
		comment.setDraft(false);
		comment.setNickName(currentUser.getNickName());
		comment.setUserId(currentUser.getId());
		comment.setCreateDate(new Date());
		// Emoji in the text are converted by EmojiUtils before the result is Base64 encoded into
		// the comment.
		String commentText = EmojiUtils.parseEmojiText(inputEditText.getText(),context);
		comment.setCommentTextBase64(AppUtils.encodeBase64String(commentText));
		// Each branch gives a fresh UUID comment id. Reply branches also copy the reply user id
		// and name from extras.
		if (TYPE_MOMENT == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setMomentId((String) extras.get(KEY_MOMENT_ID));
			comment.setType(0);
			comment.setTarget(1);
		}else if(TYPE_ACTIVITY == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setActivityId((String) extras.get(KEY_ACTIVITY_ID));
			comment.setType(0);
			comment.setTarget(2);
		}else if(TYPE_GROUP == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setGroupId((Integer)extras.get(KEY_GROUP_ID));
			comment.setType(0);
			comment.setTarget(0);
		}else if(TYPE_MOMENT_REPLY == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setMomentId((String) extras.get(KEY_MOMENT_ID));
			comment.setReplyToUserId((Integer)extras.get(KEY_REPLY_USER_ID));
			comment.setReplyToUserName((String)extras.get(KEY_REPLY_USER_NAME));
			comment.setType(2);
			comment.setTarget(1);
			this.dismiss();
		}else if(TYPE_ACTIVITY_REPLY == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setActivityId((String) extras.get(KEY_ACTIVITY_ID));
			comment.setReplyToUserId((Integer)extras.get(KEY_REPLY_USER_ID));
			comment.setReplyToUserName((String)extras.get(KEY_REPLY_USER_NAME));
			comment.setType(2);
			comment.setTarget(2);
		}else if(TYPE_GROUP_REPLY == type){
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setGroupId((Integer)extras.get(KEY_GROUP_ID));
			comment.setReplyToUserId((Integer)extras.get(KEY_REPLY_USER_ID));
			comment.setReplyToUserName((String)extras.get(KEY_REPLY_USER_NAME));
			comment.setType(2);
			comment.setTarget(0);
		}
		CommentTask task = new CommentTask(comment);
		task.startAsync();
		// Dismissing runs InputDismissListener, which hides the keyboard and calls
		// callback.onDismiss.
		dismiss();//close this Dialog.
	
	}
	
	public void hideKeyboard(){
		InputMethodManager inputManager =
                (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}
	/**
	 * 延迟隐藏软键盘
	 * 
	 * @param view
	 * 			在activity中调用时,需要把当前activity中的一个view传进来
	 */
	public void hideKeyboardDelayed(View view) {
		// Runs 10 ms later on the shared timer thread, not the main thread.
		keyboardTimer.schedule(new HideKeyboardTask(this, view), 10);
	}
}
