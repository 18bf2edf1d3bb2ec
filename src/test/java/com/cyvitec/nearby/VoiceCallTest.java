package com.cyvitec.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXMeAboutActivity;
import com.cyvitec.library.TXVoiceCallActivity;
import com.cyvitec.library.view.VoiceCallMessageView;
import com.cyvitec.nearby.voicecall.TXNotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.webrtc.videoengineapp.ViEAndroidJavaAPI;

/**
 * Voice calls with a nearby peer, signalled over the LAN chat; the engine is the stand-in
 * (stubs/webrtc), which notes where it would listen and send.
 */
public class VoiceCallTest extends NearbyTestCase {

	static String title(TXVoiceCallActivity screen) {
		return ((TextView) screen.findViewById(ResourceIds.titlebar_title_text)).getText().toString();
	}

	/** The texts of the chat room's call rows, as its list shows them. */
	static List<String> callRows(TXGroupsChatRoomActivity room) {
		ListView list = room.findViewById(ResourceIds.groups_chart_room_messages);
		List<VoiceCallMessageView> views = new ArrayList<VoiceCallMessageView>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), VoiceCallMessageView.class, views);
		}
		List<String> rows = new ArrayList<String>();
		for (VoiceCallMessageView row : views) {
			rows.add(row.voiceCallText.getText().toString());
		}
		return rows;
	}

	/** Taps the chat room's call option; gives the call's id, as the peer heard it. */
	String placeCall(TXGroupsChatRoomActivity room) {
		int calls = peer.heard("qpmvcall").size();
		room.findViewById(ResourceIds.groups_chart_room_option_voice_call).performClick();
		waitFor("the call at the peer", () -> peer.heard("qpmvcall").size() > calls);
		return peer.heard("qpmvcall").get(calls).chat().getMessage();
	}

	TXVoiceCallActivity callScreen() {
		TXVoiceCallActivity screen = follow(TXVoiceCallActivity.class);
		onTop(screen);
		return screen;
	}

	@Test
	public void placesCallRejectedThenAnsweredAndHungUp() {
		meetPeer();
		TXGroupsChatRoomActivity room = openSession(name);
		String first = placeCall(room);
		TXVoiceCallActivity screen = callScreen();
		assertEquals(main.getString(ResourceIds2.voicecall_calling), title(screen));
		peer.callAction("reject", first, me());
		waitFor("the call screen closed", screen::isFinishing);

		onTop(room);
		String second = placeCall(room);
		TXVoiceCallActivity next = callScreen();
		peer.callAction("accept", second, me());
		waitFor("the duration shown", () -> title(next).matches("00:0[2-9]"));
		assertEquals(peer.user.getPrivateChatIp() + ":11113", ViEAndroidJavaAPI.destination);
		next.findViewById(ResourceIds.handup_button).performClick();
		waitFor("the hangup at the peer", () -> peer.callActions().contains("hangup " + second));
		assertTrue(next.isFinishing());
		assertFalse(ViEAndroidJavaAPI.sending);
		waitFor("the rows", () -> callRows(room).size() == 2 && callRows(room).get(1).startsWith(main.getString(ResourceIds2.voicecall_calling_status_finished)));
		assertEquals(main.getString(ResourceIds2.voicecall_calling_status_rejected), callRows(room).get(0));
		assertTrue(callRows(room).get(1), callRows(room).get(1).matches(".*\\(00:0[2-9]\\)"));
	}

	@Test
	public void unansweredCallEndsAfterAMinute() {
		meetPeer();
		TXGroupsChatRoomActivity room = openSession(name);
		long start = System.currentTimeMillis();
		placeCall(room);
		TXVoiceCallActivity screen = callScreen();
		waitFor("the call given up", 75, screen::isFinishing);
		assertTrue(System.currentTimeMillis() - start >= 60000);
		waitFor("the row", () -> callRows(room).equals(Collections.singletonList(
				main.getString(ResourceIds2.voicecall_calling_status_noreply))));
	}

	@Test
	public void answersWithControlsAndPeerHangsUp() {
		// the call's ports are settings
		app().getSharedPreferences("cyvitec", 0).edit().putInt("voice_local_port", 21113)
				.putInt("voice_remote_port", 21115).commit();
		meetPeer();
		String call = peer.call(me());
		TXVoiceCallActivity screen = callScreen();
		assertEquals(main.getString(ResourceIds2.voicecall_incomingcalling), title(screen));
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		screen.findViewById(ResourceIds.answer_button).performClick();
		waitFor("the accept at the peer", () -> peer.callActions().contains("accept " + call));
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(peer.user.getPrivateChatIp() + ":21115", ViEAndroidJavaAPI.destination);
		assertEquals(21113, ViEAndroidJavaAPI.listenPort);
		waitFor("the duration shown", () -> title(screen).matches("00:0[2-9]"));

		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		screen.findViewById(ResourceIds.mianti_button).performClick();
		screen.findViewById(ResourceIds.speaker_button).performClick();
		assertTrue(audio.isMicrophoneMute());
		assertTrue(audio.isSpeakerphoneOn());

		peer.callAction("hangup", call, me());
		waitFor("the call screen closed", screen::isFinishing);
		assertFalse(ViEAndroidJavaAPI.sending);
		onTop(main);
		TXGroupsChatRoomActivity room = openSession(name);
		assertTrue(callRows(room).get(0), callRows(room).get(0).matches(
				main.getString(ResourceIds2.voicecall_calling_status_finished) + "\\(00:0[2-9]\\)"));
	}

	@Test
	public void recreatedScreenOpensCallScreenOnce() {
		// a screen destroyed and made again, as on rotation, is on top
		ActivityController<TXMeAboutActivity> about = Robolectric.buildActivity(TXMeAboutActivity.class).setup();
		onTop(about.recreate().get());
		meetPeer();
		peer.call(me());
		callScreen();
		// the destroyed instance starts no second call screen
		Intent next;
		while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
			assertFalse("a second call screen: " + next, next.getComponent() != null
					&& TXVoiceCallActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void rejectsMissesAndDeclinesWhenBusy() {
		meetPeer();
		String first = peer.call(me());
		TXVoiceCallActivity screen = callScreen();
		screen.findViewById(ResourceIds.reject_button).performClick();
		waitFor("the reject at the peer", () -> peer.callActions().contains("reject " + first));
		assertTrue(screen.isFinishing());

		// while a call rings, another is declined at once; the peer then gives up the first
		onTop(main);
		String second = peer.call(me());
		TXVoiceCallActivity ringing = callScreen();
		String third = peer.call(me());
		waitFor("the busy reject", () -> peer.callActions().contains("reject " + third));
		assertFalse(ringing.isFinishing());
		peer.callAction("cancel", second, me());
		waitFor("the ringing screen closed", ringing::isFinishing);

		// and during a phone call
		onTop(main);
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		String fourth = peer.call(me());
		waitFor("the reject in a phone call", () -> peer.callActions().contains("reject " + fourth));
		TXGroupsChatRoomActivity room = openSession(name);
		String declined = main.getString(ResourceIds2.voicecall_called_status_rejected);
		assertEquals(Arrays.asList(declined, main.getString(ResourceIds2.voicecall_called_status_cancelled),
				declined, declined), callRows(room));
	}

	ServiceController<TXNotificationService> notifier;

	/** The host's part: runs the commands the app sent the notification service. */
	Notification notification() {
		Intent command;
		while ((command = shadowOf(app()).getNextStartedService()) != null) {
			if (command.getComponent().getClassName().equals(TXNotificationService.class.getName())) {
				if (notifier == null) {
					notifier = Robolectric.buildService(TXNotificationService.class).create();
				}
				notifier.withIntent(command).startCommand(0, 0);
			}
		}
		return notifier == null || shadowOf(notifier.get()).isForegroundStopped() ? null
				: shadowOf(notifier.get()).getLastForegroundNotification();
	}

	static String text(Notification notification) {
		FrameLayout parent = new FrameLayout(app());
		return ((TextView) notification.contentView.apply(app(), parent).findViewById(ResourceIds.text3))
				.getText().toString();
	}

	@Test
	public void ongoingCallNotificationOpensCallScreen() throws Exception {
		meetPeer();
		// the user is in another app
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), 0, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(process));
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		shadowOf(am).setTasks(Collections.singletonList(other));
		String call = peer.call(me());
		waitFor("the notification", () -> notification() != null);
		assertEquals(name + ": voice call", text(notification()));

		// tapped, it opens the call screen, which takes its place
		notification().contentIntent.send();
		ActivityController<TXVoiceCallActivity> opened = Robolectric.buildActivity(TXVoiceCallActivity.class,
				started(TXVoiceCallActivity.class)).setup();
		onTop(opened.get());
		assertEquals(null, notification());
		opened.get().findViewById(ResourceIds.answer_button).performClick();
		waitFor("the accept at the peer", () -> peer.callActions().contains("accept " + call));

		// the call screen left: the ongoing call with its duration
		opened.pause().stop();
		waitFor("the duration in the notification", () -> notification() != null
				&& text(notification()).matches(".*\\(00:0[2-9]\\)"));
		assertTrue(text(notification()).startsWith(main.getString(ResourceIds2.voicecall_status_connected)));
		peer.callAction("hangup", call, me());
		waitFor("the notification removed", () -> notification() == null);
	}
}
