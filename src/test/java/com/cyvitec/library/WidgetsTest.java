package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.AppTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.nearby.TXHotspotActivity;
import com.cyvitec.library.view.TXEmojiTextView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.library.view.XListViewFooter;
import com.cyvitec.library.view.wheel.TXNumberPicker;
import com.cyvitec.library.view.wheel.TimeWheelView;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared widgets, each driven with touches inside the screen or layout that holds it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTestCase {

	@Test
	public void listPullsRefreshAndLoadsMore() {
		List<String> calls = new ArrayList<String>();
		// a full page of 20 shows the adapters' "load more" footer and turns pulling up on
		XListView list = noticeList(calls, 20, ResourceIds2.load_more);

		// pull down at the top: past the header's height the list refreshes
		drag(list, 200, 500);
		assertEquals("[refresh]", calls.toString());
		assertEquals(app().getString(ResourceIds2.xlistview_header_hint_loading),
				((TextView) list.findViewById(ResourceIds.xlistview_header_hint_textview)).getText().toString());
		list.stopRefresh();
		idle(1000);

		// pull up at the last row
		list.setSelection(list.getCount() - 1);
		idle(100);
		drag(list, 600, 300);
		assertEquals("[refresh, more]", calls.toString());
		assertEquals(View.VISIBLE, list.findViewById(ResourceIds.xlistview_footer_progressbar).getVisibility());
		list.stopLoadMore();
		assertEquals(app().getString(ResourceIds2.xlistview_footer_hint_normal), footerHint(list).getText().toString());
	}

	@Test
	public void listShorterThanAPageShowsItsTipAndLoadsNoMore() {
		List<String> calls = new ArrayList<String>();
		XListView list = noticeList(calls, 3, ResourceIds2.tip_have_not_comment);
		// neither a pull up nor a tap on the footer loads more
		drag(list, 600, 300);
		View footer = footerHint(list);
		while (!(footer instanceof XListViewFooter)) {
			footer = (View) footer.getParent();
		}
		footer.performClick();
		assertEquals("[]", calls.toString());
	}

	/**
	 * The notice screen's list with the given number of rows, reporting to calls, its footer
	 * set to the given result as the adapters do once a page is in.
	 */
	static XListView noticeList(List<String> calls, int count, int result) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		View screen = LayoutInflater.from(host).inflate(LayoutIds.layout_notice, null);
		host.setContentView(screen);
		XListView list = (XListView) screen.findViewById(ResourceIds.notice_listview);
		list.setRefreshListener(new XListViewCallback() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("more");
			}
		});
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, rows));
		list.setLoadMoreResult(result);
		idle(100);
		assertEquals(app().getString(result), footerHint(list).getText().toString());
		return list;
	}

	static TextView footerHint(XListView list) {
		return (TextView) list.findViewById(ResourceIds.xlistview_footer_hint_textview);
	}

	@Test
	public void numberPickerReturnsTheDigitsTurnedTo() {
		TXHotspotActivity hotspot = launch(TXHotspotActivity.class, null);
		// as TXHotspotActivity.showNumberPicker builds it
		TXNumberPicker picker = new TXNumberPicker(hotspot, null);
		picker.setMessage(ResourceIds2.number_picker_info2);
		String[] result = new String[1];
		picker.setOnPickerResultListener((cancel, value) -> result[0] = cancel + " " + value);
		picker.show();
		idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(hotspot.getString(ResourceIds2.number_picker_info2),
				((TextView) dialog.findViewById(ResourceIds.numberPicker_title)).getText().toString());
		roll(dialog.findViewById(ResourceIds.wheel1), 4);
		roll(dialog.findViewById(ResourceIds.wheel2), 2);
		roll(dialog.findViewById(ResourceIds.wheel4), 9);
		roll(dialog.findViewById(ResourceIds.wheel4), -2);
		dialog.findViewById(ResourceIds.ok_button).performClick();
		assertEquals("false 4207", result[0]);
	}

	@Test
	public void dateTimePickerGivesOnlyRealDates() {
		TXGroup group = new TXGroup();
		group.setId(7);
		TXCreateActivityActivity create = launch(TXCreateActivityActivity.class,
				new Intent().putExtra("social_group", group));
		// February 2023 has 28 days: the day wheel turns from the 28th on to the 1st
		assertEquals("2023-02-01 09:30", pickStart(create, "2023-02-28 09:30", ResourceIds.day, 1));
		// turning January 31st to February ends at the 29th of a leap year
		assertEquals("2024-02-29 09:30", pickStart(create, "2024-01-31 09:30", ResourceIds.month, 1));
	}

	/** Opens the start time's picker on the given text, turns one wheel and confirms. */
	static String pickStart(TXCreateActivityActivity create, String start, int wheel, int items) {
		create.startTimeText.setText(start);
		create.startTimeLayout.performClick();
		idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		roll(dialog.findViewById(wheel), items);
		dialog.findViewById(ResourceIds.finish_btn).performClick();
		return create.startTimeText.getText().toString();
	}

	@Test
	public void sideBarJumpsTheContactsToTheLettersFirstRow() {
		UserSession.getInstance().user = new TXUser(1, "me");
		UserSession.getInstance().schoolId = "s1";
		// one contact per letter, and two under L, the first in Chinese
		for (char c = 'A'; c <= 'Z'; c++) {
			addContact(c == 'L' ? "\u674e\u56db" : c + "ena");
		}
		addContact("Lucy");
		TXContactSelectActivity select = launch(TXContactSelectActivity.class, null);
		View sideBar = select.findViewById(ResourceIds.sidrbar);
		long now = SystemClock.uptimeMillis();
		float y = sideBar.getHeight() * (11 + 0.5f) / 27;
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		idle(100);
		assertEquals("L", ((TextView) select.findViewById(ResourceIds.dialog)).getText().toString());
		ListView list = select.contactListView;
		TXUser first = (TXUser) list.getItemAtPosition(list.getFirstVisiblePosition());
		assertEquals("\u674e\u56db", first.getNickName());
		// the letter heads its group once
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ResourceIds.catalog).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(ResourceIds.catalog).getVisibility());
	}

	@Test
	public void emojiTextShowsImagesAndOpensLinks() {
		UserSession.getInstance().user = new TXUser(1, "me");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		View row = LayoutInflater.from(host).inflate(LayoutIds.layout_notice_listitem, null);
		host.setContentView(row);
		TXEmojiTextView text = (TXEmojiTextView) row.findViewById(ResourceIds.msg);
		String url = "http://example.com/a";
		// a code, and an emoji as a comment carries it (Unicode)
		text.setEmojiText("[:0x1f600:] see " + url + " \u263a");
		idle(100);
		Spanned shown = (Spanned) text.getText();
		assertEquals(2, shown.getSpans(0, shown.length(), ImageSpan.class).length);

		// a tap on the link opens it in the app's browser
		int offset = shown.toString().indexOf(url) + 3;
		Layout layout = text.getLayout();
		float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
		float y = text.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(offset)) - 2;
		long now = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(text.linkClicked);
		TXInternalBrowser browser = follow(TXInternalBrowser.class);
		assertTrue(shadowOf(browser.browser).getLastLoadedUrl().startsWith(url + "?qikpgtoken="));
	}

	static int contacts = 100;

	static void addContact(String nickName) {
		TXUser user = new TXUser(++contacts, nickName);
		user.setNickName(nickName);
		user.setRelationType(1);
		user.setSchoolIds(new String[] { "s1" });
		DataManager.getInstance().saveUser(user, 1);
	}

	/** Turns a wheel by whole items: the finger moves up (items > 0) or down by as many rows. */
	static void roll(View wheel, int items) {
		float row = wheel instanceof TimeWheelView ? wheel.getHeight() / 5f
				: wheel.getResources().getDisplayMetrics().density * 50;
		float from = wheel.getHeight() / 2f;
		drag(wheel, from, from - items * row);
		idle(1000);
	}

	/** Touches down at y = from, moves to y = to in steps, laying out between moves, and lifts. */
	static void drag(View view, float from, float to) {
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 10; i++) {
			idle(20);
			float y = from + (to - from) * i / 10;
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// the finger rests before it lifts, so nothing flings on
		idle(200);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
		idle(20);
	}
}
