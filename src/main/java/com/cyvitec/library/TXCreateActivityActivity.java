/*
 * Drives a screen that creates a new activity for a group or edits an existing one, passed in as
 * the "activity" intent extra. onCreate binds the views and listeners in setupViews, then
 * loadActivity fills them from the existing activity or starts a blank one. Choices are made in
 * one shared picker dialog: fillPickerContainer shows the picker for a mode, and applyPickerResult
 * reads it back into the fields paymentType, predictCoins and memberCountLimit and into the row
 * texts. submit copies the texts and those fields into the activity. It then starts a create or an
 * edit upload task, depending on whether the activity already has an id.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.view.CostEditView;
import com.cyvitec.library.view.CostSelectView;
import com.cyvitec.library.view.MemberLimitView;
import com.cyvitec.library.view.RangeSelectView;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.library.view.wheel.DateTimePicker;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TXCreateActivityActivity extends TXBaseActivity {
	/**
	 * Mode codes are shared by fillPickerContainer and applyPickerResult, so the same number must
	 * both show a picker and read it back.
	 */
	private static final int MODE_START_TIME = 1;

	private static final int MODE_END_TIME = 2;

	private static final int MODE_REGISTER_START = 3;

	private static final int MODE_REGISTER_END = 4;

	private static final int MODE_MEMBER_LIMIT = 5;

	private static final int MODE_COST = 6;

	private static final int MODE_RANGE = 7;

	private static final int MODE_CHIPS = 8;

	RelativeLayout startTimeLayout;

	RelativeLayout endTimeLayout;

	RelativeLayout membersCountLayout;

	RelativeLayout costLayout;

	RelativeLayout rangeLayout;

	RelativeLayout sponsorLayout;

	TextView startTimeText;
	TextView endTimeText;
	private TextView membersCountText;
	private TextView costText;
	private TextView rangeText;
	private TextView sponsorText;

	private EditText titleEdit;

	private EditText descriptionEdit;
	private EditText placeEdit;
	com.cyvitec.library.view.TXGridView photosGrid;
	ScrollView scrollView;
	private TXSwitchButton needVerifySwitch;

	Dialog pickerDialog;
	private View dialogView;
	private Button cancelButton;
	private Button finishButton;
	private TextView titleText2;
	private LinearLayout pickerContainer;
	private DateTimePicker dateTimePicker;
	private MemberLimitView memberCountPicker;
	private CostSelectView costPicker;
	private RangeSelectView rangePicker;
	private CostEditView chipsPicker;
	TXActivity activity;
	TXGroup group;
	/**
	 * Payment codes 0 to 3 choose the cost text in applyPickerResult and loadActivity. Only code 2
	 * makes submit store predictCoins.
	 */
	int paymentType = 0;
	/**
	 * 0 means no limit, as the member-count texts show.
	 */
	private int memberCountLimit = 0;
	/**
	 * Copied from the loaded activity and written back unchanged in submit. A value of 1 shows the
	 * verify switch as off.
	 */
	int audit = 0;
	private int predictCoins = 0;

	/**
	 * Holds the sponsor once it is loaded, so loadSponsor can skip the lookup on later calls.
	 */
	TXUser sponsor = null;
	/**
	 * Matches the minute-precision texts in the time rows. submit appends ":00" to add seconds.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	Handler handler = new CreateActivityHandler(this);

	View.OnClickListener clickListener = new CreateActivityClickListener(this);

	/**
	 * Inverted against the usual comparator sign: compareTimes(10, 5) gives -1, compareTimes(5,
	 * 10) gives 1. The Long arguments are unboxed, so a null would throw a NullPointerException.
	 */
	private int compareTimes(Long l1, Long l2) {
		long s = l1 - l2;
		if (s > 0) {
			return -1; // l1 > l2
		} else if (s < 0) {
			return 1; // l1 < l2
		} else {
			return 0;
		}
	}

	/**
	 * Reads the activity field, which onCreate has already set from the intent, so the cost-row
	 * check sees the activity being edited.
	 */
	private void setupViews() {
		setTitleRes(ResourceIds2.activity_create);
		leftButton.setText(ResourceIds2.cancel);
		rightButton.setText(ResourceIds2.submit);
		startTimeLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_start_time_layout);
		endTimeLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_end_time_layout);
		membersCountLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_members_count_layout);
		costLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_cost_layout);
		rangeLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_range_layout);
		sponsorLayout = (RelativeLayout) findViewById(ResourceIds.create_activity_sponsor_layout);
		startTimeText = (TextView) findViewById(ResourceIds.create_activity_start_time);
		endTimeText = (TextView) findViewById(ResourceIds.create_activity_end_time);
		membersCountText = (TextView) findViewById(ResourceIds.create_activity_members_count);
		costText = (TextView) findViewById(ResourceIds.create_activity_cost);
		rangeText = (TextView) findViewById(ResourceIds.create_activity_range);
		sponsorText = (TextView) findViewById(ResourceIds.create_activity_sponsor);
		titleEdit = (EditText) findViewById(ResourceIds.create_activity_title);
		placeEdit = (EditText) findViewById(ResourceIds.create_activity_position);
		descriptionEdit = (EditText) findViewById(ResourceIds.create_activity_description);
		photosGrid = (com.cyvitec.library.view.TXGridView) findViewById(ResourceIds.create_activity_photos);
		scrollView = (ScrollView) findViewById(ResourceIds.scroller);
		needVerifySwitch = (TXSwitchButton) findViewById(ResourceIds.create_activity_need_verify_switch);
		needVerifySwitch.setListener(new SwitchChangeListener(this));
		descriptionEdit.setOnTouchListener(new ScrollInterceptTouchListener(
				this));
		// listeners
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		startTimeLayout.setOnClickListener(clickListener);
		endTimeLayout.setOnClickListener(clickListener);
		membersCountLayout.setOnClickListener(clickListener);
		// The cost row only becomes clickable for a new activity (null, or no id yet) or for
		// payment type 2 when both status and crowdfunding status are 0. Any other edited activity
		// keeps its cost locked.
		if (activity == null
				|| activity.getId() == null
				|| (activity.getPaymentType() == 2 && activity.getStatus() == 0 && activity
						.getCrowdfundingStatus() == 0))
			costLayout.setOnClickListener(clickListener);
		rangeLayout.setOnClickListener(clickListener);
		sponsorLayout.setOnClickListener(clickListener);
		Calendar calendar = Calendar.getInstance();
		// A new activity's start time defaults to the current minute. adjustTimeRange later parses
		// this text, so it must stay in dateFormat's pattern.
		startTimeText.setText(dateFormat.format(calendar.getTime()));
		calendar.add(Calendar.DATE, 1);
	}

	/**
	 * Runs when the dialog is confirmed for a given mode. The dialog is only dismissed at the end,
	 * so an early return or a ParseException leaves it open.
	 */
	void applyPickerResult(int mode) throws ParseException {
		switch (mode) {
		case MODE_COST:
			if (costPicker.getSelectedType() == 0)
				costText.setText(ResourceIds2.create_activity_cost_free);
			else if (costPicker.getSelectedType() == 1)
				costText.setText(ResourceIds2.create_activity_cost_aa);
			else if (costPicker.getSelectedType() == 2) {
				predictCoins = costPicker.getCoinsCount();
				String detailInfo = getString(
						ResourceIds2.create_activity_cost_all_the_chips_detail_info,
						predictCoins > 0 ? predictCoins
								: getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited));
				costText.setText(detailInfo);
			} else if (costPicker.getSelectedType() == 3) {
				predictCoins = costPicker.getCoinsCount();
				costText.setText(predictCoins + " RMB");
			}
			// Stored for every selected type, including the free and AA types, which leave
			// predictCoins at its last value.
			paymentType = costPicker.getSelectedType();
			break;
		case MODE_START_TIME:
		case MODE_END_TIME:
		case MODE_REGISTER_START:
		case MODE_REGISTER_END:
			String value = dateTimePicker.getFormattedDateTime();
			adjustTimeRange(mode, value);
			break;
		case MODE_MEMBER_LIMIT:
			// A limit of -1 keeps the dialog open and the old limit, so the user can correct the
			// input.
			if (memberCountPicker.getLimit() == -1) {
				ToastUtil.showToast(this,
						ResourceIds2.create_activity_member_limit_alert);
				return;
			}
			// A limit of 0 means no limit, the same convention loadActivity and submit use.
			if (memberCountPicker.getLimit() == 0)
				membersCountText
						.setText(ResourceIds2.create_activity_member_no_limit);
			else
				membersCountText.setText(memberCountPicker
						.getLimit()
						+ getString(ResourceIds2.create_activity_member_unit));
			memberCountLimit = memberCountPicker.getLimit();
			break;
		case MODE_RANGE:
			// Writes the range straight into the activity, unlike cost and member limit, which
			// wait for submit. 0 is shown as public and any other value as group.
			activity.setAccessLevel(rangePicker.getRange());
			rangeText.setText(rangePicker.getRange() == 0 ? ResourceIds2.create_activity_range_public
					: ResourceIds2.create_activity_range_group);
			break;
		case MODE_CHIPS:
			// Changes only the coin target. paymentType stays as it was.
			predictCoins = chipsPicker.getCoins();
			String chipsInfo = getString(
					ResourceIds2.create_activity_cost_all_the_chips_detail_info,
					predictCoins > 0 ? predictCoins
							: getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited));
			costText.setText(chipsInfo);
		}
		pickerDialog.dismiss();
	}

	/**
	 * The container is shared by every mode, so the old picker view is removed first. Each picker
	 * is built once and reused. Its starting value comes from the current fields only on that
	 * first build, and later openings keep the picker's own state.
	 */
	private void fillPickerContainer(int mode, TextView textView) {
		pickerContainer.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		switch (mode) {
		case MODE_START_TIME:
		case MODE_END_TIME:
		case MODE_REGISTER_START:
		case MODE_REGISTER_END:
			// textView is dereferenced for the time modes, so callers using those modes must pass
			// a real row. showPicker passes null.
			if (dateTimePicker == null) {
				dateTimePicker = new DateTimePicker(this, textView.getText()
						.toString(), "yyyy-MM-dd HH:mm");
			}
			pickerContainer.addView(dateTimePicker.createViewWithDate(textView
					.getText().toString(), "yyyy-MM-dd HH:mm"), params);
			break;
		case MODE_COST:
			if (costPicker == null) {
				costPicker = new CostSelectView(this);
				costPicker.select(paymentType, predictCoins);
			}
			pickerContainer.addView(costPicker.getView(), params);
			break;
		case MODE_MEMBER_LIMIT:
			if (memberCountPicker == null) {
				memberCountPicker = new MemberLimitView(this);
				memberCountPicker.setLimit(memberCountLimit);
			}
			pickerContainer.addView(memberCountPicker.getView(), params);
			break;
		case MODE_RANGE:
			if (rangePicker == null) {
				rangePicker = new RangeSelectView(this);
			}
			pickerContainer.addView(rangePicker.getView(), params);
			break;
		case MODE_CHIPS:
			if (chipsPicker == null) {
				chipsPicker = new CostEditView(this);
				// Seeds the picker from the activity's stored coins rather than from predictCoins.
				chipsPicker.setCoins(activity.getPredictCoins());
			}
			pickerContainer.addView(chipsPicker.getView(), params);
			break;
		}
	}

	/**
	 * An empty end time counts as 0, meaning unset. The start text must always parse, or a
	 * ParseException reaches applyPickerResult.
	 */
	private void adjustTimeRange(int currentMode, String newDateTime)
			throws ParseException {
		String endTimeValue;
		String startTimeValue;
		endTimeValue = endTimeText.getText().toString();
		startTimeValue = startTimeText.getText().toString();
		long startTime = dateFormat.parse(startTimeValue).getTime();
		long endTime = TextUtils.isEmpty(endTimeValue) ? 0 : dateFormat
				.parse(endTimeValue).getTime();
		long newTime = dateFormat.parse(newDateTime).getTime();
		dateFormat.format(new Date(newTime + 24 * 60 * 60 * 1000));
		// Acts only on the two register modes. For register end, the new value is taken only if
		// the start is not later: with start 200 and new 100, compareTimes gives -1 and the end
		// text is kept.
		switch (currentMode) {
		case MODE_REGISTER_START:
			if (endTime != 0) {
				// end time lies before the new start time: move it along
				if (compareTimes(endTime, newTime) == 1)
					endTimeText.setText(newDateTime);
			}
			startTimeText.setText(newDateTime);
			break;
		case MODE_REGISTER_END:
			if (compareTimes(startTime, newTime) != -1) {
				endTimeText.setText(newDateTime);
			}
			break;
		}
	}

	/**
	 * The parameter shadows the field. With null, a blank activity is created that needs group to
	 * be non-null for its group id.
	 */
	private void loadActivity(final TXActivity activity) {
		if (activity == null) {
			this.activity = new TXActivity();
			this.activity.setGroupId(group.getId());
		} else {
			audit = activity.getAudit();
			titleText.setText(ResourceIds2.activity_edit);
			// Edited times are formatted through AppUtils for display in the rows, which
			// adjustTimeRange and submit later read.
			startTimeText.setText(AppUtils.formatDateTime(activity
					.getStartTime()));
			endTimeText
					.setText((AppUtils.formatDateTime(activity.getEndTime())));
			memberCountLimit = activity.getMemberCountLimit();
			membersCountText
					.setText(memberCountLimit == 0 ? getResources().getString(
							ResourceIds2.create_activity_member_no_limit)
							: memberCountLimit
									+ getString(ResourceIds2.create_activity_member_unit));
			costText = (TextView) findViewById(ResourceIds.create_activity_cost);
			paymentType = activity.getPaymentType();
			switch (activity.getPaymentType()) {
			case 0:
				costText.setText(ResourceIds2.create_activity_cost_free);
				break;
			case 1:
				costText.setText(ResourceIds2.create_activity_cost_aa);
				break;
			case 2:
				// Types 2 and 3 seed predictCoins so that a later cost or chips picker starts from
				// the stored amount.
				predictCoins = activity.getPredictCoins();
				String detailInfo = getString(
						ResourceIds2.create_activity_cost_all_the_chips_detail_info,
						predictCoins > 0 ? predictCoins
								: getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited));
				costText.setText(detailInfo);
				break;
			case 3:
				predictCoins = activity.getPredictCoins();
				costText.setText(activity.getPredictCoins() + " RMB");
				break;
			}
			if (activity.getMemberCountLimit() == 0)
				membersCountText.setText(ResourceIds2.create_activity_member_no_limit);
			else
				membersCountText.setText(activity.getMemberCountLimit()
						+ getString(ResourceIds2.create_activity_member_unit));
			if (activity.getSponsorName() != null) {
				sponsorText.setText(activity.getSponsorName());
			}
			titleEdit.setText(activity.getName());
			placeEdit.setText(activity.getActivityPlace());
			descriptionEdit.setText(activity.getDescription());
			// The switch is on unless audit is 1.
			needVerifySwitch.setChecked(activity.getAudit() == 1 ? false : true);
			photosGrid.setImagePaths(activity.getImages());
		}
	}

	/**
	 * The dialog and its views are inflated once and reused. The content view is set again after
	 * each show. The button listeners are replaced on every call, so the finish button always
	 * carries the current mode.
	 */
	final void showPickerDialog(String dialogTitle, int mode, TextView textView) {
		if (pickerDialog == null) {
			pickerDialog = new Dialog(this, StyleResources.dialog);
			dialogView = LayoutInflater.from(this).inflate(LayoutIds.layout_create_activity_alert, null);
			cancelButton = (Button) dialogView
					.findViewById(ResourceIds.cancel_btn);
			finishButton = (Button) dialogView
					.findViewById(ResourceIds.finish_btn);
			titleText2 = (TextView) dialogView
					.findViewById(ResourceIds.title_text);
			pickerContainer = (LinearLayout) dialogView
					.findViewById(ResourceIds.container);
			pickerDialog.setOnDismissListener(new DelayedDismissListener(this));
		}
		pickerDialog.show();
		pickerDialog.getWindow().setContentView(dialogView);
		fillPickerContainer(mode, textView);
		titleText2.setText(dialogTitle);
		cancelButton.setOnClickListener(new CancelDialogClickListener(this));
		finishButton
				.setOnClickListener(new DatePickerClickListener(this, mode));
	}

	/**
	 * Checks run in order, and the first failure shows its toast and stops: empty title, title
	 * rejected by AppUtils.isLengthValid with limit 50, then empty start time. Only when all pass
	 * is the activity filled and uploaded.
	 */
	final void submit() {
		String title = titleEdit.getText().toString();
		String place = placeEdit.getText().toString();
		String startTime = startTimeText.getText().toString();
		String endTime = endTimeText.getText().toString();
		String description = descriptionEdit.getText().toString();
		if (AppUtils.isEmpty(title))
			ToastUtil.showToast(this, ResourceIds2.create_activity_title_empty);
		else if (!AppUtils.isLengthValid(title, 50, false))
			ToastUtil.showToast(this,
					ResourceIds2.create_activity_name_too_long);
		else if (!AppUtils.isEmpty(title)
				&& !(AppUtils.isLengthValid(title, 50, false)))
			ToastUtil.showToast(this,
					ResourceIds2.create_activity_name_too_long);
		else if (AppUtils.isEmpty(startTime))
			ToastUtil.showToast(this, ResourceIds2.create_activity_start_empty);
		else {
			activity.setCreatorId(UserSession.getInstance().user.getId());
			activity.setGroupId(activity.getGroupId());
			activity.setName(title);
			activity.setDescription(description);
			// The active time is the current moment in the same pattern, with seconds added.
			activity.setActiveTime(dateFormat.format(new Date()) + ":00");
			activity.setStartTime(startTime + ":00");
			// An empty end time is sent as null. Any other value gets ":00", so "10:30" becomes
			// "10:30:00".
			activity.setEndTime(TextUtils.isEmpty(endTime) ? null : endTime
					+ ":00");
			activity.setRegisterStartTime(null);
			activity.setRegisterEndTime(null);
			activity.setMemberCountLimit(memberCountLimit);
			activity.setSchoolId(UserSession.getInstance().user.getSchool());
			activity.setActivityPlace(place);
			activity.setPaymentType(paymentType);
			if (paymentType == 2) {
				activity.setPredictCoins(predictCoins);
			}
			activity.setAudit(audit);
			// An activity without an id is created. One with an id is updated.
			if (AppUtils.isEmpty(activity.getId())) {
				createActivityRemote();
			} else {
				updateActivityRemote();
			}
		}
	}

	/**
	 * Passes no text row, so it must only be used for modes that don't read one, which excludes
	 * the four time modes.
	 */
	final void showPicker(String dialogTitle, int flag) {
		showPickerDialog(dialogTitle, flag, null);
	}

	private void createActivityRemote() {
		// The upload task starts before the loading dialog appears. Closing that dialog is left to
		// the task.
		new CreateActivityUploadTask(this).execute();
		LoadingDialog.show(this, 0);
	}

	private void updateActivityRemote() {
		new EditActivityUploadTask(this).execute();
		LoadingDialog.show(this, 0);
	}

	/**
	 * Every path ends in handler message 0, directly or through the background task. The three
	 * direct paths are a cached sponsor, a sponsor id of 0 meaning none, and a hit in DataManager
	 * for the current user and school.
	 */
	final void loadSponsor() {
		if (sponsor != null) {
			handler.sendEmptyMessage(0);
		} else if (activity.getSponsorId() == 0) {
			handler.sendEmptyMessage(0);
		} else {
			sponsor = DataManager.getInstance().getUser(
					activity.getSponsorId(), UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
			if (sponsor == null) {
				// On a miss, the loading dialog is shown and the profile is fetched on a new
				// thread.
				LoadingDialog.show(this, 0);
				new Thread(new LoadUserProfileTask(this)).start();
			} else {
				handler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is sponsor selection. Every other code belongs to the photo grid.
		if (requestCode == 0) {
			// A result other than RESULT_OK leaves the sponsor unchanged.
			if (resultCode == RESULT_OK) {
				sponsor = (TXUser) data
						.getSerializableExtra("selected_sponsor");
				if (sponsor != null) {
					sponsorText.setText(sponsor.getNickName());
					activity.setSponsorId(sponsor.getId());
					activity.setSponsorName(sponsor.getNickName());
				} else {
					// A null sponsor clears the choice: empty text, id 0 and empty name, the same
					// id 0 that loadSponsor treats as no sponsor.
					sponsorText.setText("");
					activity.setSponsorId(0);
					activity.setSponsorName("");
				}
			}
		} else {
			photosGrid.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupViews looks up its views, and setupViews must run
		// before loadActivity writes into them.
		setContentView(LayoutIds.layout_create_activity);
		// Both extras may be missing. A missing activity leads loadActivity to build a new one for
		// this group.
		group = (TXGroup) getIntent().getSerializableExtra("social_group");
		activity = (TXActivity) getIntent().getSerializableExtra("activity");
		setupViews();
		loadActivity(activity);
	}
}
