package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.app.resources.R;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.MomentGroupAdapter;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.TXTopicView;
import com.cyvitec.model.TXAttachment;
import com.cyvitec.model.TXAttachments;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.CommentEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Moments through their screens against the server stand-in: posting (through MomentTask on the
 * task queue), the group's moments, a moment's detail and my moments.
 */
public class MomentTest extends ServerTestCase {

	/** The group as the viewer sees it (as a list row hands it on). */
	static TXGroup seen(SocialEndpoints.Group group, AccountEndpoints.User viewer) {
		return AppUtils.parseJson(server.social.view(group, viewer.id).toString(), TXGroup.class);
	}

	/** The texts of the moments a moment list shows. */
	static List<String> texts(ListView list) {
		return MainScreenTest.rows(list);
	}

	static MomentGroupAdapter adapter(ListView list) {
		return (MomentGroupAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Writes a moment with images from the group's moments screen, publishes it and goes back. */
	static void post(TXSocialGroupMomentsActivity moments, String text, String... photos) throws Exception {
		moments.rightButton.performClick();
		((ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list))
				.performItemClick(null, 0, 0);
		Intent post = shadowOf(moments).getNextStartedActivityForResult().intent;
		TXCreateMomentActivity create = launch(TXCreateMomentActivity.class, post);
		SocialGroupTest.type(create.getWindow().getDecorView(), R.id.editText, text);
		if (photos.length > 0) {
			TXGridView grid = (TXGridView) create.findViewById(R.id.tXGridView);
			grid.getChildAt(grid.getChildCount() - 1).performClick(); // the add tile
			ShadowDialog.getLatestDialog().findViewById(R.id.open_album).performClick();
			Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
			assertEquals(9, album.getIntExtra("max_photo_select", 0));
			ArrayList<String> paths = new ArrayList<String>();
			for (String photo : photos) {
				paths.add(NoteTest.photo(photo));
			}
			shadowOf(create).receiveResult(album, 12, new Intent().putExtra("photo_select_list", paths));
		}
		create.rightButton.performClick();
		assertEquals(2, shadowOf(create).getResultCode());
		assertTrue(create.isFinishing());
		shadowOf(moments).receiveResult(post, 2, new Intent());
	}

	/** Opens the group's moments, as the group detail's "moments" row does. */
	static TXSocialGroupMomentsActivity moments(SocialEndpoints.Group group, AccountEndpoints.User viewer) {
		return launch(TXSocialGroupMomentsActivity.class, new Intent().putExtra("social_group", seen(group, viewer)));
	}

	/** Answers the contact picker the screen started for forwarding with the friend picked. */
	static void forwardTo(android.app.Activity screen, AccountEndpoints.User friend) {
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(TXContactSelectActivity.class.getName(), pick.getComponent().getClassName());
		com.cyvitec.model.TXUser user = new com.cyvitec.model.TXUser();
		user.setId(friend.id);
		shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent()
				.putExtra("forward_message", pick.getSerializableExtra("forward_message"))
				.putExtra("select_contact_personal", new ArrayList<com.cyvitec.model.TXUser>(List.of(user))));
		// the notices of comments on the friend's moments wait there too
		waitFor("the forwarded moment", () -> server.undelivered(friend.id).stream().anyMatch(frame ->
				frame.get("type").getAsInt() == 136 && frame.get("postTo").getAsInt() == -friend.id));
	}

	static ListView list(TXSocialGroupMomentsActivity moments) {
		return (ListView) moments.findViewById(R.id.groupListView);
	}

	@Test
	public void postAMomentWithImagesShownAtOnceAndKept() throws Exception {
		AccountEndpoints.User mia = user("mia", "North School");
		SocialEndpoints.Group poets = server.social.create(mia.id, "Poets", mia.school);
		SocialGroupTest.openMain(mia);
		TXSocialGroupMomentsActivity moments = moments(poets, mia);
		post(moments, "Roses are red", "rose", "violet");
		assertEquals(List.of("Roses are red"), texts(list(moments))); // at once, still sending

		waitFor("the moment on the server", () -> server.social.momentsOf(poets.id).size() == 1
				&& adapter(list(moments)).getMoments().get(0).getState() == TXMoment.STATE_SUCCESS);
		SocialEndpoints.Moment sent = server.social.momentsOf(poets.id).get(0);
		assertEquals("Roses are red", AppUtils.decodeBase64String(sent.momentTextBase64));
		List<TXAttachment> files = AppUtils.parseJson(AppUtils.decodeBase64String(sent.attachments),
				TXAttachments.class).getFiles();
		assertEquals(2, files.size());
		for (TXAttachment file : files) {
			assertTrue(server.files.file(file.getOriginalUuid()).length > 0);
			assertTrue(server.files.file(file.getThumbnailUuid()).length > 0);
		}
		assertEquals(sent.momentIdText, adapter(list(moments)).getMoments().get(0).getMomentIdText());
		// kept on the phone: a new screen shows it before the server answers
		TXSocialGroupMomentsActivity again = moments(poets, mia);
		assertEquals(List.of("Roses are red"), texts(list(again)));
		assertEquals(sent.momentIdText, TXDataManager.getInstance().getMomentsByState(poets.id, mia.id, 2).get(0)
				.getMomentIdText());
	}

	@Test
	public void aTopicPickedThroughMoreGoesWithTheMoment() throws Exception {
		AccountEndpoints.User tom = user("tom", "North School");
		SocialEndpoints.Group poets = server.social.create(tom.id, "Poets", tom.school);
		SocialGroupTest.openMain(tom);
		TXCreateMomentActivity create = launch(TXCreateMomentActivity.class,
				new Intent().putExtra("social_group", seen(poets, tom)));
		SocialGroupTest.type(create.getWindow().getDecorView(), R.id.editText, "Ode");
		TXTopicView topics = (TXTopicView) create.findViewById(R.id.topicview);
		topics.getChildAt(topics.getChildCount() - 1).performClick(); // "more"
		Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
		assertEquals(TXSelectTopicActivity.class.getName(), picker.getComponent().getClassName());
		shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("topic", "spring"));
		topics.getChildAt(topics.getChildCount() - 2).performClick(); // the new chip, picked
		create.rightButton.performClick();
		waitFor("the moment on the server", () -> server.social.momentsOf(poets.id).size() == 1);
		assertEquals(List.of("spring"), List.copyOf(server.social.momentsOf(poets.id).get(0).topics.values()));
	}

	@Test
	public void thePickedTopicsShowOnTheForm() throws Exception {
		AccountEndpoints.User una = user("una", "North School");
		SocialEndpoints.Group poets = server.social.create(una.id, "Poets", una.school);
		SocialGroupTest.openMain(una);
		TXCreateMomentActivity create = launch(TXCreateMomentActivity.class,
				new Intent().putExtra("social_group", seen(poets, una)));
		TXTopicView topics = (TXTopicView) create.findViewById(R.id.topicview);
		topics.getChildAt(topics.getChildCount() - 1).performClick(); // "more"
		Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("topic", "spring"));
		idle(100);
		// the title, the chip and "more", each laid out and shown
		assertEquals(3, topics.getChildCount());
		for (int i = 0; i < topics.getChildCount(); i++) {
			assertEquals(android.view.View.VISIBLE, topics.getChildAt(i).getVisibility());
		}
		assertEquals("spring", ((android.widget.TextView) topics.getChildAt(1)).getText().toString());
	}

	@Test
	public void aMomentPostedToADismissedGroupShowsItsNotice() throws Exception {
		AccountEndpoints.User ned = user("ned", "North School");
		SocialEndpoints.Group gone = server.social.create(ned.id, "Gone", ned.school);
		SocialGroupTest.openMain(ned);
		TXSocialGroupMomentsActivity moments = moments(gone, ned);
		server.social.dismiss(gone.id);
		post(moments, "Anyone here?");
		assertEquals(List.of("Anyone here?"), texts(list(moments)));
		waitFor("the moment dropped", () -> texts(list(moments)).isEmpty());
		assertEquals(moments.getString(R.string.group_is_not_exist), toast());
		assertEquals(0, TXDataManager.getInstance().getMomentsByState(gone.id, ned.id, 1, 2, 3).size());
	}

	/** Opens the group's moments and activities screen on its moments, as the group picker does. */
	static ListView openGroupMoments(SocialEndpoints.Group group, AccountEndpoints.User viewer, int expected) {
		TXMomentGroupActivity screen = launch(TXMomentGroupActivity.class, new Intent()
				.putExtra("social_group", seen(group, viewer)).putExtra("social_group_tab_position", 0));
		ListView list = screen.momentList.listView;
		waitFor("the moments", () -> texts(list).size() == expected);
		return list;
	}

	/** The row the list shows for its moment at the index. */
	static android.view.View row(ListView list, int index) {
		return adapter(list).getView(index, null, list);
	}

	@Test
	public void groupMomentsTwentyAPageLikedUnlikedFavoritedCopied() throws Exception {
		AccountEndpoints.User oli = user("oli", "North School");
		AccountEndpoints.User pat = user("pat", null);
		SocialEndpoints.Group readers = server.social.create(pat.id, "Readers", oli.school);
		server.social.join(readers.id, oli.id);
		for (int i = 1; i <= 21; i++) {
			MainScreenTest.post(pat, readers, "page " + i);
		}
		logOn(oli);
		ListView list = openGroupMoments(readers, oli, 20);
		assertEquals("page 21", texts(list).get(0));
		SocialGroupTest.loadMore(list);
		waitFor("the next page", () -> texts(list).size() == 21);
		assertEquals("page 1", texts(list).get(20));

		SocialEndpoints.Moment newest = server.social.momentsOf(readers.id).get(0);
		row(list, 0).findViewById(R.id.moment_group_favorite_layout).performClick();
		waitFor("liked", () -> newest.likesNumber == 1 && adapter(list).getMoments().get(0).getLikesNumber() == 1);
		assertEquals(server.comments.likeOf(1, newest.momentIdText, oli.id), adapter(list).getMoments().get(0).getLikedByMe());
		row(list, 0).findViewById(R.id.moment_group_favorite_layout).performClick();
		waitFor("unliked", () -> newest.likesNumber == 0 && adapter(list).getMoments().get(0).getLikesNumber() == 0);
		assertEquals("", adapter(list).getMoments().get(0).getLikedByMe());

		row(list, 0).findViewById(R.id.moment_group_collection).performClick();
		waitFor("favorited", () -> app().getString(R.string.add_favorite_success).equals(toast()));
		assertEquals(newest.momentIdText, server.favorites.of(oli.id).get(0).contentId);
		assertTrue(adapter(list).getMoments().get(0).isFavoritedByMe());

		row(list, 0).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
		assertEquals("page 21", ((android.content.ClipboardManager) app().getSystemService(
				android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void aMomentThatFailedToSendShowsOnceWhenTheNextPageLoads() throws Exception {
		AccountEndpoints.User ada = user("ada", "North School");
		AccountEndpoints.User val = user("val", null);
		SocialEndpoints.Group hikers = server.social.create(val.id, "Hikers", ada.school);
		server.social.join(hikers.id, ada.id);
		for (int i = 1; i <= 21; i++) {
			MainScreenTest.post(val, hikers, "trail " + i);
		}
		logOn(ada);
		TXMoment unsent = new TXMoment();
		unsent.setMomentIdText(AppUtils.generateUuid().toString());
		unsent.setGroupId(hikers.id);
		unsent.setUserId(ada.id);
		unsent.setNickName("ada");
		unsent.setMomentTextBase64(AppUtils.encodeBase64String("not sent"));
		unsent.setCreateMomentDate(new java.util.Date(AppUtils.uuidTime(unsent.getMomentIdText())));
		unsent.setState(3);
		TXDataManager.getInstance().insertMoment(unsent, ada.id);

		ListView list = openGroupMoments(hikers, ada, 21);
		SocialGroupTest.loadMore(list);
		waitFor("the next page", () -> texts(list).contains("trail 1"));
		assertEquals(22, texts(list).size());
		assertEquals(1, texts(list).stream().filter("not sent"::equals).count());
	}

	@Test
	public void forwardAMomentToAFriendAndDeleteOwn() throws Exception {
		AccountEndpoints.User quin = user("quin", "North School");
		AccountEndpoints.User rex = user("rex", null);
		server.accounts.befriend(quin.id, rex.id);
		SocialEndpoints.Group club = server.social.create(quin.id, "Club", quin.school);
		server.social.join(club.id, rex.id);
		MainScreenTest.post(rex, club, "from rex");
		MainScreenTest.post(quin, club, "from quin");
		logOn(quin);
		ListView list = openGroupMoments(club, quin, 2);
		android.app.Activity screen = (android.app.Activity) list.getContext();

		row(list, 1).findViewById(R.id.moment_group_transmit_layout).performClick();
		forwardTo(screen, rex);

		row(list, 0).findViewById(R.id.moment_group_del).performClick(); // own moment: delete
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitFor("deleted", () -> texts(list).equals(List.of("from rex")));
		assertEquals(1, server.social.momentsOf(club.id).size());
	}

	/** A comment (type 0) or like (1) of the user on the moment, made on the server. */
	static CommentEndpoints.Comment comment(AccountEndpoints.User user, SocialEndpoints.Moment moment, int type, String text) {
		CommentEndpoints.Comment comment = new CommentEndpoints.Comment();
		comment.target = 1;
		comment.type = type;
		comment.momentId = moment.momentIdText;
		comment.userId = user.id;
		comment.nickName = user.nickName;
		comment.commentTextBase64 = AppUtils.encodeBase64String(text);
		return server.comments.add(comment);
	}

	/** Types the text into the comment box on screen and sends it. */
	static void send(String text) {
		SocialGroupTest.type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.editor_input, text);
		ShadowDialog.getLatestDialog().findViewById(R.id.input_box_send_btn).performClick();
	}

	@Test
	public void momentDetailCommentsLikesReplyDeleteAndForward() throws Exception {
		AccountEndpoints.User sam = user("sam", "North School");
		AccountEndpoints.User tia = user("tia", null);
		AccountEndpoints.User uma = user("uma", null);
		server.accounts.befriend(sam.id, tia.id);
		SocialEndpoints.Group club = server.social.create(tia.id, "Club", sam.school);
		SocialEndpoints.Moment moment = MainScreenTest.post(tia, club, "Sunset");
		comment(uma, moment, 0, "Lovely");
		comment(uma, moment, 1, "");
		logOn(sam);
		TXMomentDetailActivity detail = launch(TXMomentDetailActivity.class, new Intent().putExtra("moment",
				AppUtils.parseJson(server.social.view(moment, sam.id).toString(), TXMoment.class)));
		waitFor("comments and likes", () -> detail.commentAdapter.getCount() == 1 && detail.favoriteAdapter.getCount() == 1);

		detail.commentLayout.performClick();
		send("Me too");
		waitFor("the comment", () -> moment.commentsNumber == 2 && detail.commentAdapter.getCount() == 2);
		assertEquals(2, detail.moment.getCommentsNumber().intValue());

		int umas = detail.commentAdapter.getComments().get(0).getUserId() == uma.id ? 0 : 1;
		detail.listView.performItemClick(null, detail.listView.getHeaderViewsCount() + umas, 0);
		send("Thanks");
		waitFor("the reply", () -> moment.commentsNumber == 3);
		CommentEndpoints.Comment reply = server.comments.on(1, moment.momentIdText, 0).get(0);
		assertEquals(2, reply.type);
		assertEquals(Integer.valueOf(uma.id), reply.replyToUserId);

		int mine = 0;
		while (detail.commentAdapter.getComments().get(mine).getUserId() != sam.id
				|| !"Me too".equals(AppUtils.decodeBase64String(detail.commentAdapter.getComments().get(mine).getCommentTextBase64()))) {
			mine++;
		}
		detail.commentAdapter.getView(mine, null, detail.listView).findViewById(R.id.deleteBtn).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
				.performClick();
		waitFor("deleted", () -> moment.commentsNumber == 2 && detail.commentAdapter.getCount() == 2);

		detail.transmitLayout.performClick(); // forward from the bottom bar (request 101)
		forwardTo(detail, tia);
	}

	@Test
	public void myMomentsKeptOnThePhoneAndAnothersWithTheirProfile() throws Exception {
		AccountEndpoints.User vic = user("vic", "North School");
		AccountEndpoints.User wes = user("wes", null);
		wes.gender = 1;
		SocialEndpoints.Group club = server.social.create(vic.id, "Club", vic.school);
		MainScreenTest.post(vic, club, "first");
		MainScreenTest.post(wes, club, "by wes");
		MainScreenTest.post(vic, club, "second");
		logOn(vic);
		TXMyMomentsActivity mine = launch(TXMyMomentsActivity.class, new Intent());
		ListView list = (ListView) mine.findViewById(R.id.xListViewMoments);
		waitFor("my moments", () -> texts(list).equals(List.of("second", "first")));
		TXMyMomentsActivity again = launch(TXMyMomentsActivity.class, new Intent());
		assertEquals(2, texts((ListView) again.findViewById(R.id.xListViewMoments)).size()); // before the server answers

		com.cyvitec.model.TXUser profile = AppUtils.parseJson(server.accounts.view(wes, vic.id).toString(),
				com.cyvitec.model.TXUser.class);
		TXMyMomentsActivity his = launch(TXMyMomentsActivity.class, new Intent().putExtra("personal", profile));
		ListView hisList = (ListView) his.findViewById(R.id.xListViewMoments);
		waitFor("wes's moments", () -> texts(hisList).equals(List.of("by wes")));
		android.view.View header = hisList.getAdapter().getView(1, null, hisList);
		assertEquals("wes", SocialGroupTest.text(header, R.id.userName));
		assertEquals(app().getString(R.string.me_other_moment), SocialGroupTest.text(his.getWindow().getDecorView(),
				R.id.titlebar_title_text));
	}
}

