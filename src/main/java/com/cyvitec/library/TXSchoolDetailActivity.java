/*
 * Shows one school's detail screen. The school arrives serialized in the launching intent and is
 * reloaded from TXDataManager on every resume, and its fields fill the header image, texts,
 * switches and description. The school's roleType and customerName decide whether the title bar
 * gets a popup menu and which entries it holds. The listener and task objects each receive this
 * activity, and the package-visible methods and fields are what they can reach. Every server-bound
 * action shows LoadingDialog first and then starts an AsyncTask.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;

public class TXSchoolDetailActivity extends TXBaseActivity {

	/**
	 * The ALERT_ values pick the dialog text in showConfirmDialog, and the same value is handed on
	 * to SchoolDetailDialogListener.
	 */
	private final static int ALERT_LEAVE = 0;
	private final static int ALERT_DISMISS = 1;
	private static final int ACTION_LEAVE = 0;
	private static final int ACTION_DISMISS = 1;

	private RelativeLayout creatorNameLayout;

	private TextView creatorNameText;

	private TextView membersText;

	private TextView nicknameText;
	TXSwitchButton notifySwitch;
	TXSwitchButton defaultSwitch;

	private TextView descriptionText;

	RelativeLayout membersLayout;
	RelativeLayout assignCoinsLayout;

	RelativeLayout nicknameLayout;

	private RelativeLayout defaultLayout;

	private ImageLoader imageLoader;
	private ImageView headerImage;
	private TextView nameText;
	TXSchool school;
	/**
	 * Read once, when the activity object is constructed, so UserSession must already hold a user
	 * by then; the id stays fixed for this screen's lifetime.
	 */
	int currentUserId = UserSession.getInstance().user.getId();
	/**
	 * Copied from the school in onCreate and never refreshed, so the "new notify" banner keeps the
	 * count from launch even after refreshSchool reloads the school.
	 */
	private int newCount = 0;
	/**
	 * Set from the "school_from_config" intent extra; when true, refreshSchool hides the
	 * default-school row.
	 */
	private boolean fromConfig = false;
	/**
	 * Each listener is built during construction with this activity, before onCreate has run, so
	 * none of them may touch views at that time.
	 */
	OnPopupItemSelectListener ownerAction = new SchoolDetailMenuListener(this);
	OnPopupItemSelectListener adminAction = new SchoolDetailOptionListener(this);
	OnPopupItemSelectListener memberAction = new SchoolDetailCancelListener(this);
	View.OnClickListener clickListener = new SchoolDetailClickListener(this);
	OnSwitchCheckedListener switchListener = new SchoolDetailSwitchListener(this);
	String nextSchoolId = "";
	TitlePopupWindow popupMenu;
	Context context;
	TextView newNotifyText;

	private void initTitleBar() {
		setTitleRes(ResourceIds2.square_detail_title);
		leftButton.setText(ResourceIds2.back);
		Drawable rAllowance = getResources().getDrawable(DrawableIds.back);
		// setCompoundDrawables draws the drawable using its bounds as they are, so they are set to
		// the minimum size first; without this the back arrow would not show.
		rAllowance.setBounds(0, 0, rAllowance.getMinimumWidth(),
				rAllowance.getMinimumHeight());
		leftButton.setCompoundDrawables(rAllowance, null, null, null);
		leftButton.setOnClickListener(clickListener);
		leftButton.setText(ResourceIds2.back);

	}

	/**
	 * Only ALERT_LEAVE and ALERT_DISMISS fill in title and message; any other value gives a dialog
	 * with null texts. The confirm button passes dialog_action on, and the null cancel listener
	 * only closes the dialog.
	 */
	void showConfirmDialog(int dialog_action) {
		String title = null, message = null;
		switch (dialog_action) {
		case ALERT_LEAVE:
			title = getString(ResourceIds2.squre_leave_alert_title);
			message = getString(ResourceIds2.squre_leave_alert);
			break;
		case ALERT_DISMISS:
			title = getString(ResourceIds2.squre_dismiss_alert_title);
			message = getString(ResourceIds2.squre_dismiss_alert);
			break;
		}
		// Uses the context field, which onCreate sets, so this must not be called before onCreate.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(ResourceIds2.confirm,
						new SchoolDetailDialogListener(this, dialog_action))
				.setNegativeButton(ResourceIds2.cancel, null).create();
		dialog.show();
	}

	private void setupViews() {
		newNotifyText = (TextView) findViewById(ResourceIds.square_new_notify);
		headerImage = (ImageView) findViewById(ResourceIds.square_header_image);
		nameText = (TextView) findViewById(ResourceIds.square_detail_name);
		creatorNameLayout = (RelativeLayout) findViewById(ResourceIds.square_detail_creator_name_RL);
		creatorNameText = (TextView) findViewById(ResourceIds.square_detail_creator_name);

		membersLayout = (RelativeLayout) findViewById(ResourceIds.square_detail_members_RL);
		assignCoinsLayout = (RelativeLayout) findViewById(ResourceIds.square_detail_assign_coins_RL);
		membersText = (TextView) findViewById(ResourceIds.square_detail_members);

		nicknameLayout = (RelativeLayout) findViewById(ResourceIds.square_detail_nickname_RL);
		nicknameText = (TextView) findViewById(ResourceIds.square_detail_nickname);
		notifySwitch = (TXSwitchButton) findViewById(ResourceIds.square_detail_notify_switch);
		defaultSwitch = (TXSwitchButton) findViewById(ResourceIds.square_default_switch);
		defaultLayout = (RelativeLayout) findViewById(ResourceIds.square_detail_default_layout);
		descriptionText = (TextView) findViewById(ResourceIds.square_detail_description_textview);

		membersLayout.setOnClickListener(clickListener);
		assignCoinsLayout.setOnClickListener(clickListener);
		nicknameLayout.setOnClickListener(clickListener);
		newNotifyText.setOnClickListener(clickListener);
		// school must already be set, because customerName is read here. INVISIBLE rather than
		// GONE keeps the arrow's space in the row when it is hidden.
		findViewById(ResourceIds.square_detail_nickname_rightIco)
				.setVisibility(
						AppUtils.isEmpty(school.customerName) ? View.VISIBLE
								: View.INVISIBLE);
	}

	/**
	 * allowNotification is passed unchanged to the task. The loading dialog is shown before
	 * execute so it is on screen before the background work starts.
	 */
	void updateNotification(int allowNotification) {
		AsyncTask<Void, Integer, Integer> task = new UpdateNotificationTask2(this,
				allowNotification);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	/**
	 * The session's schoolId is written first, whether or not newSchool is empty.
	 */
	void switchToSchool(String newSchool) {
		UserSession.getInstance().schoolId = newSchool;

		// An empty id leaves this screen; the option screen opens and "current_school_id" is
		// removed only when the school shown here was the default.
		if (AppUtils.isEmpty(newSchool)) {
			// switch to no school
			if (school.isDefault) {
				Intent intent = new Intent();
				intent.setClass(context, TXSchoolOptionActivity.class);
				startActivity(intent);
				// clear current school id
				UserSession.getInstance().removeKey("current_school_id");
			}
			finish();
		} else {
			// The target school must already be stored locally for currentUserId, because its
			// result is used without a check.
			TXSchool nSchool = TXDataManager.getInstance().getSchool(newSchool,
					currentUserId);

			// The target is marked default, copied into the session user and preferences, and then
			// written back to the database. The main screen is then started with the reload flag
			// set.
			nSchool.isDefault = true;

			// storage to sp
			UserSession.getInstance().user.setSchool(newSchool);
			UserSession.getInstance().user
					.setSchoolNickname(nSchool.nickname);
			UserSession.saveToPreferences();
			// storage to db
			TXDataManager.getInstance().replaceSchool(nSchool, currentUserId);
			Intent intent = new Intent();
			intent.putExtra("back_to_main_and_all_reload_server", true);
			intent.setClass(context, TXMainActivity.class);
			startActivity(intent);
			FileManager.getInstance().release();
		}
	}

	/**
	 * Runs on every resume and after an edit result. If the database has no row for the school's
	 * id, no field is updated and only the default-row hiding takes effect.
	 */
	private void refreshSchool() {
		if (fromConfig) {
			defaultLayout.setVisibility(View.GONE);
		}
		TXSchool loaded = TXDataManager.getInstance().getSchool(school.schoolId,
				currentUserId);
		if (loaded != null) {
			school = loaded;
			imageLoader.displayWithSize(headerImage, school.avatarId,
					DrawableIds.square_default_img, headerImage.getWidth(),
					headerImage.getHeight());
			nameText.setText(school.schoolName);
			creatorNameText.setText(school.ownerName);
			// membersCount is an int, and TextView.setText(int) would treat it as a resource id;
			// converting to a String shows 12 as "12".
			membersText.setText(new StringBuilder().append(school.membersCount)
					.toString());
			nicknameText.setText(school.nickname);
			notifySwitch.setChecked(school.allowMessageNotification != 0);
			// The switch is checked when the school is not the default one, which is the reverse
			// of isDefault.
			defaultSwitch.setChecked(!school.isDefault);
			notifySwitch.setListener(switchListener);
			defaultSwitch.setListener(switchListener);
			descriptionText.setText(AppUtils
					.normalizeLineBreaks(school.schoolDesc));
			// The menu is rebuilt here on each refresh, so a changed role or customerName shows up
			// after an edit or on resume.
			updateMoreMenu();

			// Only the owner sees the assign-coins row.
			if (school.ownerId == currentUserId) {
				assignCoinsLayout.setVisibility(View.VISIBLE);
			} else {
				assignCoinsLayout.setVisibility(View.GONE);
			}
			// With newCount 3, the banner's format string gets 3 as its argument; a count of 0
			// hides the banner.
			if (newCount != 0) {
				newNotifyText.setVisibility(View.VISIBLE);
				newNotifyText.setText(String.format(
						getString(ResourceIds2.square_new_notify_info),
						newCount));
			} else {
				newNotifyText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When customerName is non-empty and roleType is not 3, rightButton is left as the base class
	 * set it and popupMenu stays null.
	 */
	private void updateMoreMenu() {
		// role type 3: owner
		if (AppUtils.isEmpty(school.customerName)
				|| school.roleType == 3) {
			rightButton.setPadding(0, 0, 0, 0);
			rightButton.setText("");
			rightButton.setBackgroundResource(DrawableIds.hotspot_more);
			setupPopupMenu();
		}
	}

	/**
	 * Each call creates a new TitlePopupWindow and a new click listener for rightButton.
	 */
	private void setupPopupMenu() {
		rightButton
				.setOnClickListener(new SchoolDetailPopupClickListener(this));

		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		popupMenu = new TitlePopupWindow(this, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setYOffset(15);
		// role type: 1 member, 2 admin, 3 owner
		switch (school.roleType) {
		case 1:
			popupMenu.setListener(memberAction);
			popupMenu.addItem(new PopupItem(this,
					ResourceIds2.square_detail_quit, 0));
			break;
		case 2:
			popupMenu.setListener(adminAction);
			if (AppUtils.isEmpty(school.customerName)) {
				popupMenu.addItem(new PopupItem(this,
						ResourceIds2.square_detail_Invite, 0));
			}
			popupMenu.addItem(new PopupItem(this,
					ResourceIds2.square_detail_quit, 0));
			break;
		case 3:
			popupMenu.setListener(ownerAction);
			popupMenu.addItem(new PopupItem(this, ResourceIds2.square_detail_edit, 0));
			// When customerName is non-empty, an owner gets only the edit entry.
			if (AppUtils.isEmpty(school.customerName)) {
				popupMenu.addItem(new PopupItem(this,
						ResourceIds2.square_detail_Invite, 0));
				popupMenu.addItem(new PopupItem(this,
						ResourceIds2.square_detail_dismiss, 0));
			}
			break;
		}
	}

	/**
	 * The setDefaultSchool, leaveSchool and dismissSchool methods all follow one pattern: show the
	 * loading dialog, then execute a task that receives this activity.
	 */
	final void setDefaultSchool() {
		AsyncTask<Void, Integer, Integer> task = new SetDefaultSchoolTask(this);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	final void leaveSchool() {
		AsyncTask<Void, Void, Integer> task = new SchoolDetailJoinTask(this);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	final void dismissSchool() {
		AsyncTask<Void, Void, Integer> task = new SchoolDetailLeaveTask(this);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK is handled. The returned school mainly supplies the
		// id, since refreshSchool replaces it with the database copy when one exists. Android
		// calls onResume after this, so the screen refreshes a second time.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				school = (TXSchool) data.getSerializableExtra("school");
				refreshSchool();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_school_detail);
		context = this;
		Bundle extras = getIntent().getExtras();

		// The "school" extra is required; without it, the next line fails on a null school. It
		// must be read before setupViews, which reads customerName.
		school = (TXSchool) extras.getSerializable("school");
		fromConfig = getIntent().getBooleanExtra("school_from_config", false);
		newCount = school.newCount;
		imageLoader = new ImageLoader(context);
		initTitleBar();
		setupViews();
	}

	@Override
	protected void onResume() {
		// The views are filled here instead of in onCreate, so they are reloaded each time the
		// screen returns to the foreground.
		refreshSchool();
		super.onResume();
	}
}
