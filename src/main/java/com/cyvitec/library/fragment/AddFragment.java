package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.AnimResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.StyleResources;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

/**
 * Tab whose own view is a blank white page. Entering it opens an action-sheet dialog holding the
 * shortcut buttons.
 */
public class AddFragment extends BaseFragment {
	
	private static final long ANIMATION_DURATION = 1000; // ms
	static final long DIALOG_DURATION = 600; // ms
	
	private int userId;
	Context context;
	Handler handler;
	TXSchool school;
	
	/**
	 * The user id is read once here, so a session user must exist when the fragment is
	 * constructed.
	 */
	public AddFragment() {
		handler = new Handler();
		userId = UserSession.getInstance().user.getId();
	}
	
	/**
	 * The Boolean tag holds the direction: true rotates 0°→135°, false rotates 135°→0°. The tag is
	 * flipped afterwards so the next call reverses it, and fillAfter keeps the arrow at the end
	 * angle.
	 */
	final void rotateArrow(ImageView arrowView) {
		Boolean flag = null;
		try {
			flag = (Boolean) arrowView.getTag();
		} catch (Exception e) {
			return;
		}
		
		float fromDegrees = flag ? 0f : 135f;
		float toDegrees = flag ? 135f : 0;
		
		final RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(ANIMATION_DURATION);
		rotate.setFillAfter(true);
		
		arrowView.startAnimation(rotate);
		arrowView.setTag(!((Boolean) arrowView.getTag()));
	}

	/**
	 * Joins the fixed school id. Returns 0 on success, or 40013, 40014 or 40015 when the service
	 * reports that code. Any other failure returns 1, including a null response and
	 * ServiceException.
	 */
	final int joinSchool() {
		int errCode = 0;
		try {
			BaseServiceResponse response =ServiceApi.joinSchoolByInvitationCode(userId, 0, "e0aa0460-817a-11e5-a4e4-017364988077", null, true);
			if(response != null && response.resultOK()){
				String schoolId=response.getSchoolId();
				UserSession.getInstance().schoolId = schoolId;
				UserSession.getInstance().user.setSchool(schoolId);
				// The school nickname starts as the user's nickname, and the updated session is
				// then saved to preferences.
				UserSession.getInstance().user.setSchoolNickname(UserSession.getInstance().user.getNickName());
				UserSession.saveToPreferences();
			}else{
				String errorCode = response != null ? response.getErrorCode() : null;
				if("40013".equals(errorCode)){
					errCode = 40013;
				}else if("40014".equals(errorCode)){
					errCode = 40014;
				}else if("40015".equals(errorCode)){
					errCode = 40015;
				}else {
					errCode = 1;
				}
			}
		} catch (ServiceException e) {
			errCode = 1;
			e.printStackTrace();
		}
		return errCode;
	}
	
	final void joinSchoolAsync() {
		AsyncTask<Void, Integer, Integer> task = new SchoolJoinTask(this);
		// The dialog is shown before execute so that it is up for the whole task.
		LoadingDialog.show(getActivity(), 0);
		task.execute();
	}

	@Override
	public void onEnter() {
		showActionSheet();
		super.onEnter();
	}
	
	/**
	 * Builds and shows the shortcut dialog. It uses context, which onCreateView sets, so it must
	 * not run before the view is created.
	 */
	public void showActionSheet() {
		school = TXDataManager.getInstance().getSchool(
	        UserSession.getInstance().schoolId,
			userId);
		// The invite button appears only for a school whose roleType is not 1 and whose
		// customerName is empty.
		boolean needInvite = false;
		if(school.roleType != 1) {
			if(AppUtils.isEmpty(school.customerName)) {
				needInvite = true;
			}
		}
		// The join-default button appears only when the server host equals the default host and
		// the lookup of the fixed school id returns an empty schoolId.
		boolean joinDefaultSchool = false;
		TXSchool defaultSchool = TXDataManager.getInstance().getSchool("e0aa0460-817a-11e5-a4e4-017364988077",UserSession.getInstance().user.getId());
		if(AppConfig.getServerHost().equals(AppConfig.getDefaultHost())) {
			if(TextUtils.isEmpty(defaultSchool.schoolId)) joinDefaultSchool = true;
		}
		final Dialog dialog=new Dialog(context,StyleResources.ActionSheet1);
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(LayoutIds.layout_shortcutview, null);
		LinearLayout topLayout=(LinearLayout)view.findViewById(ResourceIds.selection_top_layout);
		LinearLayout bottomLayout=(LinearLayout)view.findViewById(ResourceIds.selection_bottom_layout);
		TextView tvbg=(TextView)view.findViewById(ResourceIds.tvbg);
		Button btnCreateMoment=(Button) view.findViewById(ResourceIds.selection_create_moment);
		Button btnCreateSocialGroup=(Button) view.findViewById(ResourceIds.selection_create_socialgroup);
		Button btnCreateMessage=(Button) view.findViewById(ResourceIds.selection_create_message);
		Button btnCreateGroup=(Button) view.findViewById(ResourceIds.selection_create_group);
		Button btnCreateSchool=(Button) view.findViewById(ResourceIds.selection_create_school);
		Button btnJoinSchool=(Button) view.findViewById(ResourceIds.selection_join_school);
		Button btnCreateActivity=(Button) view.findViewById(ResourceIds.selection_create_activity);
		Button btnInviteSchool = (Button) view.findViewById(ResourceIds.selection_invite_school);
		RelativeLayout btnJoinDefaultSchool = (RelativeLayout) view.findViewById(ResourceIds.selection_join_qikshine);
		ImageView btnClose = (ImageView) view.findViewById(ResourceIds.btnclose);
		ImageView iv_title = (ImageView) view.findViewById(ResourceIds.iv_title);
		
		if(needInvite) {
			btnInviteSchool.setVisibility(View.VISIBLE);
		} else {
			btnInviteSchool.setVisibility(View.GONE);
		}
		if(joinDefaultSchool) {
			btnJoinDefaultSchool.setVisibility(View.VISIBLE);
		} else {
			btnJoinDefaultSchool.setVisibility(View.GONE);
		}
		
		// Tag true makes the first rotation go 0°→135° as the sheet opens, and leaves the tag
		// false afterwards.
		btnClose.setTag(true);
		rotateArrow(btnClose);
		btnClose.setOnClickListener(new FadeOutClickListener(this, btnClose,
				topLayout, bottomLayout, tvbg, iv_title, dialog));
		tvbg.setOnClickListener(new ExpandCollapseClickListener(this, btnClose,
				topLayout, bottomLayout, tvbg, iv_title, dialog));
		topLayout.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.shortcutview_fade_in));
		bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.shortcutview_fade_in));
		// One AlphaAnimation instance is shared by tvbg and iv_title, so both fade from 0.6 to 0.9
		// together over 1000 ms and hold the end value.
		AlphaAnimation anim = new AlphaAnimation(0.6f, 0.9f);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setDuration(ANIMATION_DURATION);
		anim.setFillAfter(true);
		tvbg.startAnimation(anim);
		iv_title.startAnimation(anim);
		
		dialog.setContentView(view);
		dialog.show();
		btnCreateSocialGroup.setOnClickListener(new CreateSocialGroupClickListener(this,dialog));
		btnCreateGroup.setOnClickListener(new CreateGroupClickListener(this,dialog));
		btnCreateMoment.setOnClickListener(new MomentGroupsClickListener(this,dialog));
		btnCreateMessage.setOnClickListener(new ContactSelectClickListener(this,dialog));
		btnCreateSchool.setOnClickListener(new CreateSquareClickListener(this,dialog));
		btnInviteSchool.setOnClickListener(new SchoolInviteCodeClickListener(this,dialog));
		btnJoinSchool.setOnClickListener(new JoinSquareClickListener(this,dialog));
		btnCreateActivity.setOnClickListener(new OpenGroupsClickListener(this,dialog));
		btnJoinDefaultSchool.setOnClickListener(new AddDismissClickListener(this, dialog));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// The fragment's own view is a plain white placeholder. context is captured here for
		// showActionSheet.
		View view = new View(context);
		view.setBackgroundColor(Color.WHITE);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}
	
}
