/*
 * Holds the chosen nearby channel (ids 1 to 5) and the full-screen dialog that lets the user
 * switch channels or turn the receiver off. initView builds the view once and must run before
 * showDialog, resetChannel or any title update, since those use its widgets. A switch goes from
 * selectChannel to changeChannel, which loads the new channel's users, clears the session, saves
 * the setting, tells listeners and moves the user between channels in the nearby service. The
 * helper listeners in this package read and write channelId and closeReceiver directly.
 */
package com.cyvitec.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.view.OnChannelTurnListener;
import com.cyvitec.library.view.TXChannelTurnView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelSelector {

	public static final int CHANNEL_ONE = 1;
	public static final int CHANNEL_TWO = 2;
	public static final int CHANNEL_THREE = 3;
	public static final int CHANNEL_FOUR = 4;
	public static final int CHANNEL_FIVE = 5;
	
	private static final String TEXT_TYPE = "text";
	
	/**
	 * Starts at 1 and is changed only by changeChannel, when a nearby service exists, and by
	 * resetChannel.
	 */
	int channelId = 1;

	private static ChannelSelector instance;
	private AlertDialog dialog;

	private View view;
	private TextView channelSelectText;
	private Button leftButton;
	private TextView titleText;
	private TXChannelTurnView channelTurnView;
	private TXSwitchButton closeSwitch;
	
	List<TXUser> userList;
	
	private List<OnChannelTurnListener> listeners = new ArrayList<OnChannelTurnListener>();
	
	private final List<Integer> channelIds = Arrays.asList(CHANNEL_ONE, CHANNEL_TWO, CHANNEL_THREE, CHANNEL_FOUR, CHANNEL_FIVE);
	
	/**
	 * True means the receiver is off; the dialog's switch shows the inverse.
	 */
	boolean closeReceiver = false;
	
	/**
	 * Created on the first call and kept for the life of the process.
	 */
	public static ChannelSelector getInstance() {
		if (instance == null) {
			instance = new ChannelSelector();
		}
		return instance;
	}
	
	private void notifyListeners(int channel) {
		for (OnChannelTurnListener listener : listeners) {
			listener.onTurn(channel);
		}
	}
	
	private void loadChannelOptions(int channel) {
		LoadChannelOptionsTask loadOptions = new LoadChannelOptionsTask(this, channel);
		loadOptions.execute();
	}

	/**
	 * The field is cleared after dismissing, so a second call does nothing and showDialog builds a
	 * fresh dialog.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	private void updateTitles() {
		// Both resource strings are formatted with the channel number; for channel 3, the number 3
		// is inserted into the title and into the selector text.
		String nearbyTitle = String.format(AppConfig.getContext().getString(R.string.nearby_all_title), channelId);
		String channelText = String.format(AppConfig.getContext().getString(R.string.nearby_all_channel), channelId);
		channelSelectText.setText(channelText);
		titleText.setText(nearbyTitle);
	}
	
	public void initView() {
		if (view == null) {
			view = LayoutInflater.from(AppConfig.getContext()).inflate(R.layout.layout_channel_select, null);
			channelSelectText = (TextView) view.findViewById(R.id.channel_select_text);
			leftButton = (Button) view.findViewById(R.id.titlebar_left_button);
			titleText = (TextView) view.findViewById(R.id.titlebar_title_text);
			channelTurnView = (TXChannelTurnView) view.findViewById(R.id.channel_select_view);
			closeSwitch = (TXSwitchButton) view.findViewById(R.id.channel_close_receiver);
			closeSwitch.setListener(new ChannelSwitchListener(this));
					
			channelTurnView.setListener(this);
			//Hide the right button
			view.findViewById(R.id.titlebar_right_button).setVisibility(View.GONE);
			//limit the back button image size
			Drawable backDrawable = AppConfig.getContext().getResources().getDrawable(R.drawable.back);
			// setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set
			// first or the icon gets no size.
			backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
			leftButton.setCompoundDrawables(backDrawable, null, null, null);
			leftButton.setText(R.string.back);
			leftButton.setOnClickListener(new BackClickListener(this));
			
			//Limit the channel icon size
			Drawable channelDrawable = AppConfig.getContext().getResources().getDrawable(R.drawable.channel_up);
			channelDrawable.setBounds(0, 0, channelDrawable.getMinimumWidth(), channelDrawable.getMinimumHeight());
			titleText.setCompoundDrawables(null, null, channelDrawable, null);
			titleText.setOnClickListener(new TitleClickListener(this));
			updateTitles();
		}
	}
	
	/**
	 * Acts only on a real change. With channel 2 current, selecting 4 closes the dialog, turns the
	 * receiver back on, asks the nearby service to sync its address, then calls changeChannel(4,
	 * false, true). Selecting 2 again does nothing.
	 */
	public void selectChannel(int channelId) {
		if (this.channelId != channelId) {
			dismissDialog();
			closeReceiver = false;
			if (((TXApplication)AppConfig.getContext()).peekNearbyService() != null) {
				((TXApplication)AppConfig.getContext()).peekNearbyService().syncAddress();
			}
			changeChannel(channelId, closeReceiver, true);
		}
	}
	
	/**
	 * With updateOptions true it fetches the channel's users, clears the stored session, saves the
	 * passed setting under the nearby service's SSID, notifies listeners and calls resetReceiver.
	 * That last call sets closeReceiver back to false, so the passed value only reaches
	 * saveChannelInfo.
	 */
	public void changeChannel(int channelId, boolean closeReceiver, boolean updateOptions) {
		this.closeReceiver = closeReceiver;
		NearbyManager nearbyService = ((TXApplication)AppConfig.getContext()).peekNearbyService();
		TXUser user = UserSession.getInstance().user;
		if (updateOptions) {
			loadChannelOptions(channelId);
			DataManager.getInstance().clearSession(user.getId(), UserSession.getInstance().schoolId);
			if (nearbyService != null) {
				AppUtils.saveChannelInfo(nearbyService.getSsid(), channelId, closeReceiver);
			}
			notifyListeners(channelId);
			resetReceiver();
		}
		// The user leaves the old channel and joins the new one, with updateUser after each step;
		// without a nearby service, channelId keeps its old value.
		if (nearbyService != null) {			
			user.leaveChannel(this.channelId);
			nearbyService.updateUser(user);
			this.channelId = channelId;
			
			user.joinChannel(this.channelId);
			nearbyService.updateUser(user);
		}
	}

	/**
	 * Any open dialog is dismissed first so only one exists; the widgets are then synced to the
	 * current channel and receiver state.
	 */
	public void showDialog(Context context) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (channelTurnView != null) {
			channelTurnView.setSection(channelId);
			closeSwitch.setChecked(!closeReceiver);
			updateTitles();
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// A view can have only one parent, so it is detached from the previous dialog's container
		// before being reused.
		if (view.getParent() != null) {
			((ViewGroup)view.getParent()).removeAllViews();
		}
		// Set after show because the alert installs its own layout when it is first shown, and
		// that would replace content set earlier.
		dialog.getWindow().setContentView(view);
		dialog.getWindow().setWindowAnimations(R.style.channel_window_anim_style);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// Width and height take the full screen size reported by AppUtils.
		layoutParams.width = AppUtils.getScreenSize().x;
		layoutParams.height = AppUtils.getScreenSize().y;
		dialog.getWindow().setAttributes(layoutParams);
	}
	
	public void addListener(OnChannelTurnListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * The long is narrowed to int and looked up among the five channel ids: 3 gives true, while 0
	 * or 6 give false.
	 */
	public boolean isValidChannel(long channel) {
		return this.channelIds.contains((int)channel);
	}
	
	public void removeListener(OnChannelTurnListener listener) {
		listeners.remove(listener);
	}
	
	public int getChannelId() {
		return channelId;
	}
	
	/**
	 * Returns only the title and the turn view to channel 1; listeners, the nearby service and
	 * saved settings are not touched.
	 */
	public void resetChannel() {
		channelId = 1;
		updateTitles();
		channelTurnView.setSection(channelId);
	}
	
	public boolean isCloseReceiver() {
		return closeReceiver;
	}

	/**
	 * Also called from changeChannel on every options update.
	 */
	public void resetReceiver() {
		closeReceiver = false;
		AppUtils.resetChannelReceiver();
	}
	
}
