/*
 * Opens the app's SQLite database, which comes prebuilt from the assets folder rather than from
 * SQL run here. copyDatabaseIfNeeded copies the asset into AppConfig's database directory whenever
 * a read-only open of that path fails. Because onCreate and onUpgrade do nothing, the schema is
 * whatever the asset file holds. The CREATE and DROP strings are public constants this class never
 * executes, and the trailing numbers give each column's position. Callers run copyDatabaseIfNeeded
 * before getWritableDatabase, as DatabaseManager does.
 */
package com.cyvitec.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvitec.library.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * The same name is used for the asset and for its copy under AppConfig.getDatabaseDir().
	 */
	public static final String DB_NAME = "CyviTec.db";
	// 数据库版本号
	public static final int DB_VERSION = 2;

	// 表名
	public static final String BOOKS_TABLE = "QPBooks";
	public static final String HIGHLIGHTS_TABLE = "QPHighlights";
	public static final String HIGHLIGHT_RECTS_TABLE = "QPHighlightRects";
	public static final String QP_FAVORITES_TABLE = "QPFavorites";

	public static final String USERS_PROFILE_TABLE = "TXUsersProfile";
	public static final String GROUPS_TABLE = "TXGroups";
	public static final String CHAT_MESSAGES_TABLE = "TXChatMessages";
	public static final String SCHOOLS_TABLE = "TXSchools";
	public static final String CHAT_SESSIONS_TABLE = "TXChatSessions";
	public static final String FILES_TABLE = "TXFiles";
	public static final String USER_SCHOOL_MAPPING_TABLE = "TXUserSchoolMapping";
	public static final String MOMENTS_TABLE = "TXMoments";
	public static final String COMMENTS_TABLE = "TXComments";
	public static final String ACTIVITIES_TABLE = "TXActivities";
	public static final String NOTIFICATION_TABLE = "TXNotification";
	public static final String TX_FAVORITES_TABLE = "TXFavorites";
	
	
	// 书籍相关表
	public static final String CREATE_BOOKS_TABLE =
	"CREATE TABLE IF NOT EXISTS " + BOOKS_TABLE + " ("
			+ "BookID INTEGER PRIMARY KEY AUTOINCREMENT," // 0 <-- PK_AUTOINC
			+ "BookServerID INT," // 1 *
			+ "BookType INT," // 2 *
			+ "BookName VARCHAR," // 3 *
			+ "BookAuthor VARCHAR," // 4
			+ "BookDes TEXT," // 5
			+ "BookThumbnail VARCHAR," // 6
			+ "BookOrientation VARCHAR DEFAULT 'portrait'," // 7 *
			+ "LastReadPageNumber INT," // 8
			+ "CreateTime VARCHAR," // 9
			+ "ExpiredTime VARCHAR," // 10
			+ "LastReadTime VARCHAR," // 11
			+ "DownloadState INT," // 12
			+ "TotalSize VARCHAR,"
			+ "DownloadedSize VARCHAR)";

	/**
	 * HighlightID is a text primary key, so whoever inserts a row supplies the id, and a repeated
	 * non-null id violates the key.
	 */
	public static final String CREATE_HIGHLIGHTS_TABLE =
	"CREATE TABLE IF NOT EXISTS " + HIGHLIGHTS_TABLE + " ("
			+ "HighlightID VARCHAR PRIMARY KEY," // 0 *
			+ "BookServerID INTEGER," // 1 *
			+ "PageNumber INTEGER," // 2 *
			+ "UserID INTEGER," // 3 *
			+ "ContentText TEXT," // 4
			+ "Color VARCHAR," // 5
			+ "Note TEXT," // 6
			+ "CreateTime VARCHAR," // 7
			+ "ModifyTime VARCHAR," // 8
			+ "ActionType INTEGER," // 9
			+ "IsUploaded BOOLEAN," // 10
			+ "Bak1 TEXT,"
			+ "Bak2 TEXT)";

	/**
	 * This table has no key or constraint, so several rectangles can share one HighlightID, and
	 * nothing in the schema ties them to QPHighlights rows.
	 */
	public static final String CREATE_HIGHLIGHT_RECTS_TABLE = // [5个字段]
	"CREATE TABLE IF NOT EXISTS " + HIGHLIGHT_RECTS_TABLE + " ("
			+ "HighlightID VARCHAR," // 0
			+ "OriginX FLOAT," // 1
			+ "OriginY FLOAT," // 2
			+ "SizeWidth FLOAT," // 3
			+ "SizeHeight FLOAT)";

	/**
	 * SQLite assigns IndexID, and AUTOINCREMENT keeps the ids of deleted rows from being reused.
	 * Inserts must supply BookServerID, UserID, ActionType, IsUpload and IsServerDelete, which are
	 * NOT NULL.
	 */
	public static final String CREATE_FAVORITES_TABLE = // [10个字段]
	"CREATE TABLE IF NOT EXISTS " + QP_FAVORITES_TABLE + " ("
			+ "IndexID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE," // 0
			+ "BookServerID INTEGER NOT NULL," // 1
			+ "UserID INTEGER NOT NULL," // 2
			+ "PageNumber INTEGER," // 3
			+ "CreateTime VARCHAR," // 4
			+ "ModifyTime VARCHAR," // 5
			+ "Description VARCHAR," // 6
			+ "ActionType INTEGER NOT NULL," // 7
			+ "IsUpload BOOL NOT NULL," // 8
			+ "IsServerDelete BOOL NOT NULL)"; // 9
	
	/**
	 * IF EXISTS makes each DROP a no-op when the table is absent.
	 */
	public static final String DROP_BOOKS_TABLE = "DROP TABLE IF EXISTS " + BOOKS_TABLE;
	public static final String DROP_HIGHLIGHTS_TABLE = "DROP TABLE IF EXISTS " + HIGHLIGHTS_TABLE;
	public static final String DROP_HIGHLIGHT_RECTS_TABLE = "DROP TABLE IF EXISTS " + HIGHLIGHT_RECTS_TABLE;
	public static final String DROP_FAVORITES_TABLE = "DROP TABLE IF EXISTS " + QP_FAVORITES_TABLE;

	
	/**
	 * There is no primary key, so the schema allows repeated UserId rows. Gender is 2 when an
	 * insert omits it.
	 */
	public static final String CREATE_USERS_PROFILE_TABLE =
		"CREATE TABLE IF NOT EXISTS " + USERS_PROFILE_TABLE + " ("
		+"UserId integer NOT NULL," 						// 0
		+"RelationType integer,"							// 1
		+"UserName varchar,"								// 2
		+"AvatarThumbnailId varchar,"						// 3
		+"AvatarOriginalId varchar,"						// 4
		+"SchoolId integer,"								// 5
		+"Class varchar,"									// 6
		+"Gender integer DEFAULT 2,"						// 7
		+"Birthday date,"									// 8
		+"Signature text,"									// 9
		+"Email varchar,"									// 10
		+"MobilePhone varchar,"								// 11
		+"FriendCreatedTime time,"							// 12
		+"ModifiedTime time,"								// 13
		+"MasterUserId integer,"							// 14
		+"NickName varchar,"								// 15
		+"Hobby varchar,"									// 16
		+"Bak1 text,"										// 17
		+"Bak2 text)";										// 18
	
	// [11个字段]
	public static final String CREATE_GROUPS_TABLE = 
		"CREATE TABLE IF NOT EXISTS " + GROUPS_TABLE + " ("
		+"GroupId integer NOT NULL,"			//0
		+"GroupName varchar,"					//1
		+"GroupDes text,"						//2
		+"CreatorId integer,"					//3
		+"GroupColor varchar,"					//4
		+"GroupCreatedTime time,"				//5
		+"GroupModifiedTime time," 				//6
		+"MasterNickName varchar,"				//7
		+"MasterUserId integer,"				//8
		+"Bak1 text,"							//9
		+"Bak2 text)";							//10
	
	// [13个字段]
	public static final String CREATE_CHAT_MESSAGES_TABLE = 
		"CREATE TABLE IF NOT EXISTS " +CHAT_MESSAGES_TABLE +" ("
		+"MessageId varchar NOT NULL,"		// 0
		+"MessageType integer,"				// 1
		+"ScopeType integer DEFAULT 1,"		// 2
		+"SessionId integer,"				// 3
		+"MessageContent text,"				// 4 // 这里负责实际的会话内容
		+"MessageDate time,"				// 5
		+"SenderId integer,"				// 6
		+"SenderName varchar,"				// 7
		+"SenderAvatarId varchar,"			// 8
		+"MasterUserId integer,"			// 9
		+"SendStatus integer,"				// 10
		+"Bak1 text,"						// 11
		+"Bak2 text)";						// 12
	
	// [9个字段]
	public static final String CREATE_SCHOOLS_TABLE = 
		"CREATE TABLE IF NOT EXISTS " + SCHOOLS_TABLE +" ("
		+"SchoolId integer NOT NULL PRIMARY KEY UNIQUE,"	// 0
		+"SchoolName varchar,"								// 1
		+"SchoolLevel integer,"								// 2
		+"SchoolLocation varchar,"							// 3
		+"SchoolAlias varchar,"								// 4
		+"SchoolCreatedTime time,"							// 5
		+"SchoolModifiedTime time,"							// 6
		+"Bak1 text,"										// 7
		+"Bak2 text)";										// 8
	
	/**
	 * SQLite assigns IndexId, while SessionId is an ordinary column, so the schema does not keep
	 * sessions unique.
	 */
	public static final String CREATE_CHAT_SESSIONS_TABLE =
		"CREATE TABLE IF NOT EXISTS " + CHAT_SESSIONS_TABLE +" ("
		+"IndexId integer NOT NULL PRIMARY KEY AUTOINCREMENT,"	// 0 自增ID
		+"SessionType integer DEFAULT 1,"						// 1
		+"ScopeType integer DEFAULT 1,"							// 2
		+"SessionId integer,"									// 3
		+"SessionName varchar,"									// 4
		+"SessionThumbnailId varchar,"							// 5
		+"NewMessageNumber integer,"							// 6
		+"LastMessageId varchar,"								// 7
		+"LastMessageDegest text,"								// 8
		+"LastMessageDate time,"								// 9
		+"LastMessageSenderName varchar,"						// 10
		+"LastMessageSenderId integer,"							// 11
		+"LastMessageType integer,"								// 12
		+"MasterUserId integer,"								// 13
		+"Bak1 text,"											// 14
		+"Bak2 text)";											// 15
	
	/**
	 * SQLite assigns FileID with AUTOINCREMENT.
	 */
	public static final String CREATE_FILES_TABLE =
		"CREATE TABLE IF NOT EXISTS " + FILES_TABLE + " ("
		+ "FileID integer NOT NULL PRIMARY KEY AUTOINCREMENT," 							// 0 <-- PK_AUTOINC
		+ "FileUUID  varchar,"					// 1
		+ "FileName  varchar,"					// 2
		+ "FileLocalPath  varchar,"				// 3
		+ "FileType  integer,"					// 4
		+ "FileSize integerStatus  integer,"	// 5 *
		+ "Privacy integer,"					// 6 *
		+ "MasterUserID  integer,"				// 7
		+ "CreatedTime time" + "Bak1 text,"
		+ "Bak2 text)";
	
	public static final String DROP_USERS_PROFILE_TABLE = "DROP TABLE IF EXISTS " + USERS_PROFILE_TABLE;
	public static final String DROP_GROUPS_TABLE = "DROP TABLE IF EXISTS " + GROUPS_TABLE;
	public static final String DROP_CHAT_MESSAGES_TABLE = "DROP TABLE IF EXISTS " + CHAT_MESSAGES_TABLE;
	public static final String DROP_SCHOOLS_TABLE = "DROP TABLE IF EXISTS " + SCHOOLS_TABLE;
	public static final String DROP_CHAT_SESSIONS_TABLE = "DROP TABLE IF EXISTS " + CHAT_SESSIONS_TABLE;
	public static final String DROP_FILES_TABLE = "DROP TABLE IF EXISTS " + FILES_TABLE;

	/**
	 * Held to reach the assets in copyDatabaseFromAssets.
	 */
	private Context mContext;

	/**
	 * Each shorter constructor fills in one default and delegates: DB_NAME, then DB_VERSION, then
	 * a null factory, which means SQLite's default cursor.
	 */
	public DatabaseHelper(Context context) {
		this(context, DB_NAME);
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, DB_VERSION);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.mContext = context;
	}

	/**
	 * SQLiteOpenHelper calls this only when the opened file reports version 0, for example an
	 * empty file it created itself, and then no tables are created.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		// 表由 assets 中预置的数据库提供
	}

	/**
	 * Tries a read-only open of AppConfig.getDatabaseDir() + DB_NAME. Any exception, such as a
	 * missing or unreadable file, is swallowed and leaves checkDB null, which gives false. A
	 * successful handle is closed at once, so true means only that the file opened, not that it
	 * holds the expected tables.
	 */
	public static boolean databaseExists() {
		boolean check_ = true;
		SQLiteDatabase checkDB = null;
		String myPath = AppConfig.getDatabaseDir() + DatabaseHelper.DB_NAME;

		try {
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}

		check_ = checkDB != null ? true : false;
		return check_;
	}

	/**
	 * Copies the asset in 1 KB chunks. FileOutputStream truncates an existing target and cannot
	 * create the directory, which copyDatabaseIfNeeded makes first. A missing asset throws
	 * IOException from open() before any file is written.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream sourceDB = mContext.getAssets().open(DB_NAME);
		OutputStream outputDB = null;
		try {
			String targetDB = AppConfig.getDatabaseDir() + DB_NAME;
			outputDB = new FileOutputStream(targetDB);
			byte[] buf = new byte[1024];
			int length;
			while ((length = sourceDB.read(buf)) > 0) {
				outputDB.write(buf, 0, length);
			}
			outputDB.flush();
		} finally {
			// The nested finally closes the asset stream even if closing the output throws.
			try {
				if (outputDB != null) {
					outputDB.close();
				}
			} finally {
				sourceDB.close();
			}
		}
	}

	private void deleteDatabaseFile() {
		String targetDB = AppConfig.getDatabaseDir() + DB_NAME;
		File file = new File(targetDB);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * The copy runs only when databaseExists returns false, so a file that opens is kept as it is,
	 * whatever its contents.
	 */
	public void copyDatabaseIfNeeded() {
		if (!databaseExists()) {
			try {
				File f = new File(AppConfig.getDatabaseDir());
				if (!f.exists()) {
					f.mkdirs();
				}
				
				File file = new File(AppConfig.getDatabaseDir() + DB_NAME);
				// A file that exists but failed the read-only open is removed so that the copy
				// starts from an empty target.
				if (file.exists()) {
					file.delete();
				}

				copyDatabaseFromAssets();

				// The copy is opened and closed once. Only IOException is caught, so a failed copy
				// is just printed and the caller carries on, while an SQLite error from this open
				// propagates.
				SQLiteDatabase.openOrCreateDatabase(file, null).close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When the stored version is below DB_VERSION (2), SQLiteOpenHelper calls this and then
	 * records the new version, so an older file keeps its old schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
