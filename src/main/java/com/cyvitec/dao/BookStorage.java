/*
 * Stores books, their reader settings, per-user reading progress, highlights with their
 * rectangles, and page favorites in an Android SQLite database reached through the inherited
 * database field. Each method runs a query, update, insert or delete on one or two tables. Most
 * are keyed by BookServerID and, for user data, by UserID, with int keys passed as text selection
 * arguments. Highlights carry an ActionType (1 add, 2 delete, 3 update, 0 once uploaded) and an
 * IsUploaded flag, so local edits queue up. Saves and marks set these flags,
 * getUnuploadedHighlights collects pending rows, and markHighlightsUploaded clears them.
 * Rectangles live in QPHighlightRects, linked by HighlightID.
 */
package com.cyvitec.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.cyvitec.model.zallato.Book;
import com.cyvitec.model.zallato.BookMetadata;
import com.cyvitec.model.zallato.FavoriteInfo;
import com.cyvitec.model.zallato.HighlightAxeList;
import com.cyvitec.model.zallato.HighlightInfo;
import com.cyvitec.model.zallato.ReadingProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStorage extends DatabaseManager {
	public final static int SYNC_PENDING = 1;
	public final static int SYNC_DONE = 2;
	public final static int SYNC_FAILED = 3;
	
	/**
	 * These values go into the ActionType column of QPHighlights. Queries elsewhere in the class
	 * compare against the literal 2, which equals ACTION_DELETE, and markHighlightsUploaded writes
	 * 0, which none of these names cover.
	 */
	public final static int ACTION_ADD = 1;
	public final static int ACTION_DELETE = 2;
	public final static int ACTION_UPDATE = 3;
	public BookStorage(Context context) {
		super(context);
	}

	/**
	 * This and the two setters below return the number of rows changed, which is 0 when no book
	 * row has this id.
	 */
	public long updateTotalSize(int bookServerId,int totalSize){
		ContentValues values = new ContentValues();
		values.put("TotalSize", totalSize);
		// whereArgs take only strings, so the int id is appended to "" to get its text form.
		return database.update(DatabaseHelper.BOOKS_TABLE, values, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	public long updateDownloadedSize(int bookServerId,int downloadedSize){
		ContentValues values = new ContentValues();
		values.put("DownloadedSize", downloadedSize);
		return database.update(DatabaseHelper.BOOKS_TABLE, values, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	public long updateDownloadState(int bookServerId,int downloadState){
		ContentValues values = new ContentValues();
		values.put("DownloadState", downloadState);
		return database.update(DatabaseHelper.BOOKS_TABLE, values, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	/**
	 * Inserts only when no book row has this server id; an existing row is not updated and -1
	 * is returned. A null total size is stored as "0", and the downloaded size always starts at
	 * "0".
	 */
	@SuppressLint("SimpleDateFormat")
	public long insertBook(Book book) {
		long rowId = -1;
		String strTotalSize;
		// The lookup only decides whether to insert and its rows are never read; the cursor is
		// closed at the end whichever branch ran.
		Cursor cursor = database.query(DatabaseHelper.BOOKS_TABLE, null, "BookServerID = ?",
				new String[] { book.getBookServerId() + "" }, null, null, null);
		if (cursor.getCount() == 0) {
			// Example: a Book whose total size was never set gets a row with TotalSize "0", while
			// a size such as "1048576" is stored unchanged as text.
			if (book.getTotalSize() == null) {
				strTotalSize = "0";
			} else {
				strTotalSize = book.getTotalSize();
			}
			ContentValues values = new ContentValues();
			values.put("BookServerID", book.getBookServerId());
			values.put("BookType", book.getBookType());
			values.put("BookName", book.getBookName());
			values.put("BookAuthor", book.getBookAuthor());
			values.put("BookDes", book.getBookDes());
			values.put("DownloadState", book.getDownloadState());
			values.put("TotalSize", strTotalSize);
			values.put("DownloadedSize", "0");

			// A new SimpleDateFormat is built on each call, so no formatter instance is shared
			// between threads. The pattern gives zero-padded 24-hour local time to the second, so
			// within one time zone these strings sort in time order when compared as text.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			values.put("CreateTime", dateFormat.format(new Date()));
			values.put("LastReadTime", dateFormat.format(new Date()));
			// insert returns the new row id, or -1 on failure, which is the same value the method
			// returns when a row already existed.
			rowId = database.insert(DatabaseHelper.BOOKS_TABLE, null, values);
		}

		cursor.close();
		return rowId;
	}

	// bookmetadata data access
	public long insertBookMetadata(BookMetadata bookMetadata) {
		// Works like insertBook: one metadata row per book server id, and an existing row is left
		// as it is with -1 returned.
		long rowId = -1;
		Cursor cursor = database.query("QPBookMetadata", null,
				"BookServerID = ?",
				new String[] { bookMetadata.getBookServerId() + "" }, null,
				null, null);
		if (cursor.getCount() == 0) {

			ContentValues values = new ContentValues();
			values.put("BookServerID", bookMetadata.getBookServerId());
			// Values are stored as the getters give them. getBookMetadata later treats BookMark,
			// HightlightNote, ProgressBar and Search as enabled only when the stored text equals
			// "1".
			values.put("BookMark", bookMetadata.getBookmarkEnable());
			values.put("FlipDataSource", bookMetadata.getPageTurningEffect());
			values.put("FlipType", bookMetadata.getAnimation());
			values.put("HightlightNote", bookMetadata.getHighlightEnable());
			values.put("Orientation", bookMetadata.getOrientation());
			values.put("ProgressBar",
					bookMetadata.getReadingProgressBarEnable());
			values.put("Search", bookMetadata.getTextSearchEnable());
			values.put("Sharing", bookMetadata.getShare());
			values.put("Toc", bookMetadata.getToc());
			values.put("Mindex", bookMetadata.getMindex());
			rowId = database.insert("QPBookMetadata", null, values);
		}

		cursor.close();
		return rowId;
	}

	/**
	 * Metadata goes first, then the file row. Reading progress, highlights and favorites for the
	 * book stay in place. The return value counts only book rows.
	 */
	public long deleteBook(int bookServerId) {
		database.delete("QPBookMetadata", "BookServerID = ?",
				new String[] { bookServerId + "" });

		return database.delete(DatabaseHelper.BOOKS_TABLE, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	
	public long deleteRemovedHighlights(int bookServerId, int accountId) {
		// There are two passes. The first collects the HighlightIDs of this user's rows marked
		// removed (ActionType 2) and deletes their rectangles; then those highlight rows are
		// deleted. Deleting the highlights first would lose the ids needed to find the rectangles.
		Cursor cursor = database.query("QPHighlights", null,
				"ActionType = 2 and UserID=? and BookServerID=?",
				new String[] { accountId+"" ,bookServerId+""}, null,
				null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String highlightId = cursor.getString(cursor
						.getColumnIndex("HighlightID"));
				database.delete("QPHighlightRects", "HighlightID = ?",
						new String[] { highlightId});
				cursor.moveToNext();
			}
		}
		cursor.close();
		// Only QPHighlights rows are counted in the result; rectangle rows removed above are not.
		// Example: two removed highlights with three rectangles each return 2.
		long result = database.delete("QPHighlights",
				"ActionType = 2 and UserID=? and BookServerID=?",
				new String[] { accountId+"" ,bookServerId+""});
		
		cursor = database.query("QPHighlights", null,"UserID=? and BookServerID=?",
				new String[] { accountId+"" ,bookServerId+""}, null,
				null, null);
		cursor.close();
		return result;
	}

	public long insertReadingProgress(ReadingProgress readingProgress){
		// There is one QPBookState row per book and user pair. If it already exists nothing
		// changes and -1 is returned; changing the page of an existing row is left to
		// updateReadingProgress.
		long rowId = -1;
		Cursor cursor = database.query("QPBookState", null,
				"BookServerID = ? and UserID = ?",
				new String[] { readingProgress.getProductId() + "",readingProgress.getAccountId()+"" }, null,
				null, null);
		if (cursor.getCount() == 0) {
			ContentValues values = new ContentValues();
			// getProductId serves as the BookServerID here, in updateReadingProgress and in
			// getReadingProgress, so all three must agree on what the product id holds.
			values.put("BookServerID", readingProgress.getProductId());
			values.put("UserID", readingProgress.getAccountId());
			values.put("PageNumber", readingProgress.getPageNumber());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			values.put("CreateTime", dateFormat.format(new Date()));
			values.put("ModifyTime", dateFormat.format(new Date()));
			rowId = database.insert("QPBookState", null, values);
		}
		cursor.close();
		return rowId;
	}
	
	/**
	 * LastReadPageNumber is kept per book in QPBooks, not per user as in QPBookState.
	 */
	public long updateLastReadPage(int bookServerId,int lastReadPage){
		ContentValues values = new ContentValues();
		values.put("LastReadPageNumber", lastReadPage);
		
		return database.update(DatabaseHelper.BOOKS_TABLE, values, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	public long updateLastReadTime(int bookServerId){
		// Stamps the current local time in the same format insertBook uses for LastReadTime.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		ContentValues values = new ContentValues();
		values.put("LastReadTime", dateFormat.format(new Date()));
		
		return database.update(DatabaseHelper.BOOKS_TABLE, values, "BookServerID = ?",
				new String[] { bookServerId + "" });
	}
	
	public long updateReadingProgress(ReadingProgress readingProgress){
		// Updates only an existing book and user row, refreshing ModifyTime and PageNumber and
		// leaving CreateTime untouched. It returns 0 rows when insertReadingProgress has not
		// created that row yet.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		ContentValues values = new ContentValues();
		values.put("ModifyTime", dateFormat.format(new Date()));
		values.put("PageNumber", readingProgress.getPageNumber());
		
		return database.update("QPBookState", values, "BookServerID = ? and UserId = ?",
				new String[] { readingProgress.getProductId()+"", readingProgress.getAccountId()+""});
	}
	
	

	// highlight data access

	private void fillHighlight(HighlightAxeList highlightAxeList, Cursor cursor) {

		// Copies the QPHighlights row at the cursor's current position into the object, then runs
		// a nested query for its rectangles. The caller owns the outer cursor and its position,
		// which this method does not move.
		highlightAxeList.setHighlightIdentifier(cursor.getString(cursor
				.getColumnIndex("HighlightID")));
		highlightAxeList.setBookID(cursor.getInt(cursor
				.getColumnIndex("BookServerID")));
		highlightAxeList.setColor(cursor.getString(cursor
				.getColumnIndex("Color")));
		highlightAxeList.setContentText(cursor.getString(cursor
				.getColumnIndex("ContentText")));
		highlightAxeList.setModifyDate(cursor.getString(cursor
				.getColumnIndex("ModifyTime")));
		
		int actionType = cursor.getInt(cursor
				.getColumnIndex("ActionType"));
		// The removal flag mirrors ActionType: 2 gives 1, and every other value (0, 1, 3) gives 0;
		// the raw action type is also kept below.
		if(actionType==2){
			highlightAxeList.setRemove(1);
		}else{
			highlightAxeList.setRemove(0);
		}

		highlightAxeList.setActionType(actionType);
		highlightAxeList.setNote(cursor.getString(cursor.getColumnIndex("Note")));
		highlightAxeList.setPageNumber(cursor.getInt(cursor
				.getColumnIndex("PageNumber")));


		// load the highlight's rects from QPHighlightRects
		Cursor cursor1 = database.query("QPHighlightRects", null,
				"HighlightID = ?",
				new String[] { cursor.getString(cursor
						.getColumnIndex("HighlightID")) }, null, null, null);
		// When there are no rectangle rows, the axe list on the object is not set at all, rather
		// than set to an empty list.
		if (cursor1.getCount() > 0) {
			List<HighlightInfo> highlightArray = new ArrayList<HighlightInfo>();
			// i counts the rows read so that only the first rectangle gets the highlight's
			// ContentText. Example: with three rectangles the text is set on index 0 only, which
			// is the element saveHighlightForUser reads text from.
			int i=0;
			cursor1.moveToFirst();
			while (!cursor1.isAfterLast()) {
				i++;
				HighlightInfo highlight = new HighlightInfo();
				float x = cursor1.getFloat(cursor1.getColumnIndex("OriginX"));
				float y = cursor1.getFloat(cursor1.getColumnIndex("OriginY"));
				float width = cursor1
						.getFloat(cursor1.getColumnIndex("SizeWidth"));
				float height = cursor1
						.getFloat(cursor1.getColumnIndex("SizeHeight"));
				highlight.setX(x);
				highlight.setY(y);
				highlight.setWidth(width);
				highlight.setHeight(height);
				if(i==1){
					highlight.setText(cursor.getString(cursor.
							getColumnIndex("ContentText")));
				}
				highlightArray.add(highlight);
				cursor1.moveToNext();
			}
			highlightAxeList.setAxeList(highlightArray);
		}

		cursor1.close();

	}

	public List<HighlightAxeList> getHighlights(int bookServerId, int accountId) {
		// Returns this user's highlights for the book that are not marked removed, ordered by page
		// and then CreateTime. It returns null rather than an empty list when none match, so
		// callers must check for null.
		List<HighlightAxeList> highlightAxeLists = null;
		Cursor cursor = database.query("QPHighlights", null,
				"BookServerID = ? and UserId=? and ActionType <>2",new String[] { bookServerId + "",
				accountId+"" }, null, null,
				"PageNumber,CreateTime asc");
		highlightAxeLists = new ArrayList<HighlightAxeList>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				HighlightAxeList highlightAxeList = new HighlightAxeList();
				fillHighlight(highlightAxeList, cursor);
				highlightAxeLists.add(highlightAxeList);
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			highlightAxeLists = null;

			cursor.close();
		}

		return highlightAxeLists;
	}
	
	

	public List<HighlightAxeList> getUnuploadedHighlights(int bookServerId, int accountId) {
		// Picks rows with a pending change: ActionType other than 0 (adds, updates and removals
		// alike) and IsUploaded matching "0". Returns null when nothing matches, like
		// getHighlights.
		List<HighlightAxeList> highlightAxeLists = null;
		Cursor cursor = database.query("QPHighlights", null,
				"BookServerID = ? and UserId=? and ActionType <>0 and IsUploaded=?",new String[] { bookServerId + "",
				accountId+"","0" }, null, null,
				"PageNumber,CreateTime asc");
		highlightAxeLists = new ArrayList<HighlightAxeList>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				HighlightAxeList highlightAxeList = new HighlightAxeList();
				fillHighlight(highlightAxeList, cursor);
				highlightAxeLists.add(highlightAxeList);
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			highlightAxeLists = null;
			cursor.close();
		}

		return highlightAxeLists;
	}
	
	public Map<String, HighlightAxeList>  getHighlightMap(int bookServerId, int accountId) {
		// Removed rows are included here, keyed by HighlightID, and a repeated id keeps the row
		// read last. Returns null, not an empty map, when the user has no highlights for the book.
		Cursor cursor = database.query("QPHighlights", null,
				"BookServerID = ? and UserId=?",new String[] { bookServerId + "",
				accountId+"" }, null, null,
				"PageNumber,CreateTime asc");
		Map<String, HighlightAxeList> highlightAxeListsMap = new HashMap<String, HighlightAxeList>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				HighlightAxeList highlightAxeList = new HighlightAxeList();
				fillHighlight(highlightAxeList, cursor);
				highlightAxeListsMap.put(highlightAxeList.getHighlightIdentifier(), highlightAxeList);
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			highlightAxeListsMap = null;
			cursor.close();
		}

		return highlightAxeListsMap;
	}

	public List<HighlightAxeList> getHighlightsOnPage(int bookServerId,
			int pageNumber ,int accountId) {
		// Uses the same filter as getHighlights, narrowed to one page. There is no ordering
		// clause, so rows come in whatever order SQLite returns them; returns null when nothing
		// matches.
		List<HighlightAxeList> highlightAxeLists = null;
		Cursor cursor = database.query("QPHighlights", null,
				"BookServerID = ? and PageNumber=? and UserId=? and ActionType <>2",
				new String[] { bookServerId + "", pageNumber + "" ,accountId+""}, null, null,
				null);
		highlightAxeLists = new ArrayList<HighlightAxeList>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				HighlightAxeList highlightAxeList = new HighlightAxeList();
				fillHighlight(highlightAxeList, cursor);
				highlightAxeLists.add(highlightAxeList);
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			highlightAxeLists = null;
			cursor.close();
		}

		return highlightAxeLists;
	}

	public void markHighlightsUploaded(List<HighlightAxeList> highlightAxeLists){
		// A null or empty list does nothing. For each highlight whose id exists, ActionType is
		// reset to 0 and IsUploaded is stored as 1, which takes the row out of
		// getUnuploadedHighlights. The update matches on HighlightID alone, whatever the book or
		// user.
		if(highlightAxeLists!=null&&highlightAxeLists.size()>0){
			for(int i=0;i<highlightAxeLists.size();i++){
				HighlightAxeList highlightAxeList = highlightAxeLists.get(i);
				Cursor cursor =	database.query("QPHighlights", null,
						"HighlightID=?",new String[] { highlightAxeList.getHighlightIdentifier()},null, null,
						null);
				if(cursor.getCount()>0){
					ContentValues values = new ContentValues();
					values.put("ActionType", 0);
					values.put("IsUploaded", true);
					database.update("QPHighlights", values,
							"HighlightID = ?",
							new String[] { highlightAxeList.getHighlightIdentifier() });
				}
				cursor.close();
			}
		}
		
	}
	
	public long saveHighlightForUser(HighlightAxeList highlightAxeList,int bookId,int userId){
		// Upserts a highlight keyed by HighlightID, book and user. An existing row gets new text,
		// color, note and ModifyTime, with ActionType 3 and IsUploaded 0; its PageNumber,
		// CreateTime and rectangles are not touched. A missing row is inserted with ActionType 1,
		// CreateTime equal to ModifyTime, and one QPHighlightRects row per rectangle. Returns the
		// number of rows updated in the first case, or the new row id (or -1) in the second.
		long rowId =-1;
		Cursor cursor = database.query("QPHighlights", null,
				"HighlightID = ? and BookServerID = ? and UserID = ?",
				new String[] { highlightAxeList.getHighlightIdentifier(),bookId+"",userId+"" }, null,
				null, null);
		if (cursor.getCount() != 0) {
			ContentValues values = new ContentValues();
			// ContentText comes from the first rectangle's text, which is where fillHighlight puts
			// it when reading. A non-null list must hold at least one element, since get(0) is
			// read.
			if(highlightAxeList.getAxeList()!=null){
				if(highlightAxeList.getAxeList().get(0)!=null){
					values.put("ContentText", highlightAxeList.getAxeList().get(0).getText());	
				}
			}
			values.put("Color", highlightAxeList.getColor());
			values.put("Note", highlightAxeList.getNote());
			values.put("ModifyTime", highlightAxeList.getModifyDate());
			values.put("ActionType", 3);
			values.put("IsUploaded", false);
			rowId = database.update("QPHighlights", values,
					"HighlightID = ? and BookServerID = ? and UserID = ?",
					new String[] { highlightAxeList.getHighlightIdentifier(),bookId+"",userId+"" });
		} else{
			ContentValues values = new ContentValues();
			values.put("HighlightID", highlightAxeList.getHighlightIdentifier());
			values.put("BookServerID", bookId);
			values.put("PageNumber", highlightAxeList.getPageNumber());
			// Rectangles are inserted only when the first element is non-null; if it is null, none
			// are stored even if later elements exist.
			if(highlightAxeList.getAxeList()!=null){
				if(highlightAxeList.getAxeList().get(0)!=null){
					values.put("ContentText", highlightAxeList.getAxeList().get(0).getText());
					for (int i = 0; i < highlightAxeList.getAxeList().size(); i++) {
						HighlightInfo highlight = highlightAxeList.getAxeList().get(i);
						ContentValues values1 = new ContentValues();
						values1.put("HighlightID",highlightAxeList.getHighlightIdentifier());
						values1.put("OriginX", highlight.getX());
						values1.put("OriginY", highlight.getY());
						values1.put("SizeWidth", highlight.getWidth());
						values1.put("SizeHeight", highlight.getHeight());
						database.insert("QPHighlightRects", null, values1);
					}
				}
			}
			
			values.put("Color", highlightAxeList.getColor());
			values.put("Note", highlightAxeList.getNote());
			values.put("CreateTime", highlightAxeList.getModifyDate());
			values.put("ModifyTime", highlightAxeList.getModifyDate());
			values.put("ActionType", 1);
			values.put("UserID", userId);
			values.put("IsUploaded", false);
			rowId = database.insert("QPHighlights", null, values);
		}
		cursor.close();
		
		return rowId;
		
	}

	public long saveHighlight(HighlightAxeList highlightAxeList) {
		// Keyed by HighlightID alone, with book and user taken from the object itself. A new id is
		// inserted with ACTION_ADD. An existing id has its row deleted and inserted again with
		// ACTION_UPDATE, so CreateTime is also replaced by the modify date.
		long rowId = -1;
		Cursor cursor = database.query("QPHighlights", null,
				"HighlightID = ?",
				new String[] { highlightAxeList.getHighlightIdentifier() }, null,
				null, null);
		boolean isUpdate = false;
		if (cursor.getCount() == 0) {
			isUpdate = false;
			// new create
			ContentValues values = new ContentValues();
			values.put("HighlightID", highlightAxeList.getHighlightIdentifier());
			values.put("BookServerID", highlightAxeList.getBookID());
			values.put("PageNumber", highlightAxeList.getPageNumber());
			values.put("ContentText", highlightAxeList.getContentText());
			values.put("Color", highlightAxeList.getColor());
			values.put("Note", highlightAxeList.getNote());
			values.put("CreateTime", highlightAxeList.getModifyDate());
			values.put("ModifyTime", highlightAxeList.getModifyDate());
			values.put("ActionType", ACTION_ADD);
			values.put("UserID", highlightAxeList.getAccountID());
			values.put("IsUploaded", false);
			rowId = database.insert("QPHighlights", null, values);
			
		} else {
			// update: replace the existing row
			isUpdate = true;
			// Deleting and re-inserting replaces every column, including BookServerID and UserID,
			// with values from the object.
			database.delete("QPHighlights",
					"HighlightID = ?", new String[] { highlightAxeList.getHighlightIdentifier() });
			ContentValues values = new ContentValues();
			values.put("HighlightID", highlightAxeList.getHighlightIdentifier());
			values.put("BookServerID", highlightAxeList.getBookID());
			values.put("PageNumber", highlightAxeList.getPageNumber());
			values.put("ContentText", highlightAxeList.getContentText());
			values.put("Color", highlightAxeList.getColor());
			values.put("Note", highlightAxeList.getNote());
			values.put("CreateTime", highlightAxeList.getModifyDate());
			values.put("ModifyTime", highlightAxeList.getModifyDate());
			values.put("ActionType", ACTION_UPDATE);
			values.put("UserID", highlightAxeList.getAccountID());
			values.put("IsUploaded", false);
			rowId = database.insert("QPHighlights", null, values);
			
		}

		cursor.close();
		
		// Rectangles are written only for a new id; on the replace path, the existing
		// QPHighlightRects rows for this id stay as they were.
		if(!isUpdate){
			if (highlightAxeList.getAxeList() != null
					&& highlightAxeList.getAxeList().size() > 0) {
				List<HighlightInfo> highlightArray = highlightAxeList.getAxeList();
				for (int i = 0; i < highlightArray.size(); i++) {
					HighlightInfo highlight = highlightArray.get(i);
					ContentValues values = new ContentValues();
					values.put("HighlightID",
							highlightAxeList.getHighlightIdentifier());
					values.put("OriginX", highlight.getX());
					values.put("OriginY", highlight.getY());
					values.put("SizeWidth", highlight.getWidth());
					values.put("SizeHeight", highlight.getHeight());
					// Each rectangle insert overwrites rowId, so when rectangles exist the method
					// returns the last rectangle's row id rather than the highlight's.
					rowId = database.insert("QPHighlightRects", null, values);
				}
			}
		}
		
		

		return rowId;
	}

	public long markHighlightRemoved(
			String highlightIdentifier) {
		// A soft delete: the row stays, marked ACTION_DELETE and pending upload. getHighlights and
		// getHighlightsOnPage then hide it, while getUnuploadedHighlights still returns it.
		// deleteRemovedHighlights is what removes such rows along with their rectangles. Returns
		// the rows changed, which is 0 for an unknown id.
		long rowId = -1;
		ContentValues values = new ContentValues();
		values.put("ActionType", ACTION_DELETE);
		values.put("IsUploaded", false);
		rowId = database.update("QPHighlights", values,
				"HighlightID = ?", new String[] { highlightIdentifier });

		return rowId;
	}
	public long deleteHighlight(String highlightIdentifier) {


		// A hard delete across both tables for every user and book sharing this id; the count
		// returned covers QPHighlights rows only.
		long result = database.delete("QPHighlights", "HighlightID = ?",
				new String[] { highlightIdentifier });
		database.delete("QPHighlightRects", "HighlightID = ?",
				new String[] { highlightIdentifier });

		return result;

	}

	// favorite data access
	public long saveFavorite(FavoriteInfo favoriteInfo, int bookId, int accountId) {
		// One favorite per book, user and page. An existing row has ModifyTime, Description,
		// ActionType and IsUpload overwritten from the object, and IsServerDelete left alone. A
		// new row gets the current time as CreateTime and ModifyTime, IsUpload 0, and
		// IsServerDelete from the object. Returns the rows updated or the new row id.
		long rowId = -1;
		Cursor cursor = database.query("QPFavorites", null,
				"BookServerID = ? and UserID = ? and PageNumber = ?",
				new String[] { bookId + "", accountId + "", favoriteInfo.getPageNumber() + "" }, null,
				null, null);

		if (cursor.getCount() != 0) {
			// update the data
			ContentValues values = new ContentValues();
			values.put("ModifyTime", favoriteInfo.getSaveTime());
			values.put("Description", favoriteInfo.getDescription());
			values.put("ActionType", favoriteInfo.getActionType());
			values.put("IsUpload", favoriteInfo.isUpload());
			rowId = database
					.update("QPFavorites",values,
							"BookServerID = ? and UserId = ? and PageNumber = ?",new String[]{bookId + "",
									accountId + "", favoriteInfo.getPageNumber() + ""});
				
		} else {
			ContentValues values = new ContentValues();
			values.put("BookServerID", bookId);
			values.put("UserID", accountId);
			values.put("PageNumber", favoriteInfo.getPageNumber());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			values.put("CreateTime", dateFormat.format(new Date()));
			// The insert path also writes the new timestamp into the caller's FavoriteInfo, so
			// after the call the object's save time matches the stored ModifyTime.
			favoriteInfo.setSaveTime(dateFormat.format(new Date()));
			values.put("ModifyTime", favoriteInfo.getSaveTime());
			values.put("ActionType", favoriteInfo.getActionType());
			values.put("Description", favoriteInfo.getDescription());
			values.put("IsUpload", false);
			values.put("IsServerDelete", favoriteInfo.isDelete());
			rowId = database.insert("QPFavorites", null, values);
		}

		cursor.close();

		return rowId;
	}

	// favorite delete
	public long deleteFavorite(FavoriteInfo favoriteInfo, int bookId, int accountId) {
		// Only the page number is read from the object, and the row is removed outright, with no
		// ActionType marking as highlights use.
		return database.delete("QPFavorites",
				"BookServerID = ? and UserId = ? and PageNumber = ?",
				new String[] { bookId + "", accountId + "", favoriteInfo.getPageNumber() + ""});
	}

	public long deleteServerDeletedFavorites(int bookId, int accountId) {
		// Clears every favorite of this book and user whose IsServerDelete is 1, the flag
		// saveFavorite sets on insert from isDelete().
		return database
				.delete("QPFavorites",
						"BookServerID = ? and UserId = ? and IsServerDelete = 1",
						new String[] { bookId + "", accountId + "" });
	}

	public SparseArray<FavoriteInfo> getFavoriteSparseArray(int bookId, int accountId){
		// Keyed by page number and includes rows of any ActionType. The query has no ordering, so
		// append may see keys out of order; SparseArray then falls back to a normal put, and a
		// page read twice keeps the later row.
		Cursor cursor = database.query("QPFavorites", null,
				"BookServerID = ? and UserID = ?", new String[] {
						bookId + "", accountId + "" }, null, null, null);
		SparseArray<FavoriteInfo> sparseArray = new SparseArray<FavoriteInfo>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FavoriteInfo favoriteInfo = new FavoriteInfo();
				favoriteInfo.setPageNumber(cursor.getInt(cursor
						.getColumnIndex("PageNumber")));
				favoriteInfo.setDescription(cursor.getString(cursor
						.getColumnIndex("Description")));
				favoriteInfo.setSaveTime(cursor.getString(cursor
						.getColumnIndex("ModifyTime")));
				int isServerDeleted = cursor.getInt(cursor
						.getColumnIndex("IsServerDelete"));
				// An IsServerDelete value other than 0 or 1 leaves the object's delete flag at its
				// default.
				if (isServerDeleted == 1) {
					favoriteInfo.setDelete(true);
				} else if (isServerDeleted == 0) {
					favoriteInfo.setDelete(false);
				}
				sparseArray.append(favoriteInfo.getPageNumber(), favoriteInfo);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return sparseArray;
	}
	public List<FavoriteInfo> getFavoriteList(int bookId, int accountId) {
		// Rows with ActionType 2 are excluded here, unlike in getFavoriteSparseArray. The
		// ascending page order sits inside the selection text because the orderBy argument is
		// null. An empty result gives an empty list, not null.
		Cursor cursor = database.query("QPFavorites", null,
				"BookServerID = ? and UserID = ? and ActionType <> ? order by  PageNumber asc",
				new String[] { bookId + "", accountId + "",2+"" }, null,
				null, null);
		List<FavoriteInfo> favoriteInfoList = new ArrayList<FavoriteInfo>();
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FavoriteInfo favoriteInfo = new FavoriteInfo();
				favoriteInfo.setPageNumber(cursor.getInt(cursor
						.getColumnIndex("PageNumber")));
				favoriteInfo.setDescription(cursor.getString(cursor
						.getColumnIndex("Description")));
				favoriteInfo.setSaveTime(cursor.getString(cursor
						.getColumnIndex("ModifyTime")));
				int isServerDeleted = cursor.getInt(cursor
						.getColumnIndex("IsServerDelete"));
				if (isServerDeleted == 1) {
					favoriteInfo.setDelete(true);
				} else if (isServerDeleted == 0) {
					favoriteInfo.setDelete(false);
				}

				favoriteInfoList.add(favoriteInfo);
				cursor.moveToNext();
			}
		}

		cursor.close();
		return favoriteInfoList;
	}

	// get book metadata information

	public BookMetadata getBookMetadata(int bookServerId) {
		// Returns null when the book has no metadata row; otherwise the first matching row is
		// mapped back into a BookMetadata.
		Cursor cursor = database.query("QPBookMetadata", null,
				"BookServerID = ?", new String[] { bookServerId + "" }, null,
				null, null);
		BookMetadata bookMetadata = null;

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			bookMetadata = new BookMetadata();
			bookMetadata.setBookServerId(bookServerId);
			// Only the exact text "1" counts as enabled; "0", "true" or any other text becomes
			// false.
			if (cursor.getString(cursor.getColumnIndex("BookMark"))
					.equals("1")) {
				bookMetadata.setBookmarkEnable(true);
			} else {
				bookMetadata.setBookmarkEnable(false);
			}
			bookMetadata.setPageTurningEffect(cursor.getString(cursor
					.getColumnIndex("FlipDataSource")));
			if (cursor.getString(cursor.getColumnIndex("HightlightNote"))
					.equals("1")) {
				bookMetadata.setHighlightEnable(true);
			} else {
				bookMetadata.setHighlightEnable(false);
			}
			bookMetadata.setOrientation(cursor.getString(cursor
					.getColumnIndex("Orientation")));
			if (cursor.getString(cursor.getColumnIndex("ProgressBar"))
					.equals("1")) {
				bookMetadata.setReadingProgressBarEnable(true);
			} else {
				bookMetadata.setReadingProgressBarEnable(false);
			}
			if (cursor.getString(cursor.getColumnIndex("Search")).equals("1")) {
				bookMetadata.setTextSearchEnable(true);
			} else {
				bookMetadata.setTextSearchEnable(false);
			}
			bookMetadata.setShare(cursor.getString(cursor
					.getColumnIndex("Sharing")));
			bookMetadata.setToc(cursor.getString(cursor.getColumnIndex("Toc")));
			bookMetadata.setMindex(cursor.getString(cursor
					.getColumnIndex("Mindex")));
			cursor.close();
		} else {
			cursor.close();
		}

		return bookMetadata;
	}

	public Book getBook(int bookServerId) {
		// Maps the first matching book row, or returns null. BookThumbnail, BookOrientation and
		// ExpiredTime are read here, but no method in this class writes them.
		Cursor cursor = database.query(DatabaseHelper.BOOKS_TABLE, null, "BookServerID = ?",
				new String[] { bookServerId + "" }, null, null, null);
		Book book = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			book = new Book();
			book.setBookServerId(cursor.getInt(cursor
					.getColumnIndex("BookServerID")));
			book.setBookType(cursor.getInt(cursor.getColumnIndex("BookType")));
			book.setBookName(cursor.getString(cursor.getColumnIndex("BookName")));
			book.setBookAuthor(cursor.getString(cursor
					.getColumnIndex("BookAuthor")));
			book.setBookDes(cursor.getString(cursor.getColumnIndex("BookDes")));
			book.setBookThumbanil(cursor.getString(cursor
					.getColumnIndex("BookThumbnail")));
			book.setBookOrientation(cursor.getString(cursor
					.getColumnIndex("BookOrientation")));
			book.setLastReadPageNumber(cursor.getInt(cursor
					.getColumnIndex("LastReadPageNumber")));
			book.setCreateTime(cursor.getString(cursor
					.getColumnIndex("CreateTime")));
			book.setExpiredTime(cursor.getString(cursor
					.getColumnIndex("ExpiredTime")));
			book.setLastReadTime(cursor.getString(cursor
					.getColumnIndex("LastReadTime")));
			book.setDownloadState(cursor.getInt(cursor.
					getColumnIndex("DownloadState")));
			book.setTotalSize(cursor.getString(cursor.
					getColumnIndex("TotalSize")));
			book.setDownloadedSize(cursor.getString(cursor.
					getColumnIndex("DownloadedSize")));

			cursor.close();
		} else {
			cursor.close();
		}

		return book;
	}

	public ReadingProgress getReadingProgress(ReadingProgress readingProgress) {
		// Only the product and account ids of the argument are used, as the lookup key. A new
		// object is returned, or null when no QPBookState row exists; the argument itself is not
		// modified.
		Cursor cursor = database.query("QPBookState", null,
				"BookServerID = ? and UserID = ?",
				new String[] { readingProgress.getProductId() + "",readingProgress.getAccountId()+"" }, null,
				null, null);
		ReadingProgress p = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			p = new ReadingProgress();
			p.setProductId(cursor.getInt(cursor
					.getColumnIndex("BookServerID")));
			p.setAccountId(cursor.getInt(cursor
					.getColumnIndex("UserID")));
			p.setPageNumber(cursor.getInt(cursor
					.getColumnIndex("PageNumber")));
			p.setUpdateTime(cursor.getString(cursor
					.getColumnIndex("ModifyTime")));
			p.setCreateTime(cursor.getString(cursor
					.getColumnIndex("CreateTime")));
			cursor.close();
		} else {
			cursor.close();
		}

		return p;
	}

}
