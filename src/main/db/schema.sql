-- Schema of assets/CyviTec.db, the prebuilt database that dao/DatabaseHelper.copyDatabaseIfNeeded
-- copies on first start (DatabaseHelper.onCreate creates no tables). Columns are the ones the
-- queries in dao/ChatStore, dao/LocalStore and dao/BookStorage read and write; SQLite ignores the
-- case of names. Rebuild the asset with /work/notes/tools/gendb.sh (or the command in it).
-- user_version = DatabaseHelper.DB_VERSION, so SQLiteOpenHelper neither creates nor upgrades.

PRAGMA user_version = 2;

-- Android's SQLiteDatabase keeps the collation locale here.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- Chat messages; saveMessage reads the row id back as MessageNo.
CREATE TABLE TXChatMessages (
	MessageNo INTEGER PRIMARY KEY AUTOINCREMENT,
	MessageId TEXT NOT NULL,
	MessageType INTEGER,
	MessageContent TEXT,
	MessageDate INTEGER,            -- ms
	SenderId INTEGER,
	SenderName TEXT,
	MasterUserId INTEGER,
	SendStatus INTEGER,
	ProcessStatus INTEGER,
	ResourceUUID TEXT,
	SessionIndexID INTEGER,         -- TXChatSessions.IndexId
	SchoolId TEXT
);

CREATE TABLE TXChatSessions (
	IndexId INTEGER PRIMARY KEY AUTOINCREMENT,
	SessionType INTEGER DEFAULT 1,
	ScopeType INTEGER DEFAULT 1,
	SessionId INTEGER,              -- group id, or -userId
	SessionName TEXT,
	SessionThumbnailId TEXT,
	NewMessageNumber INTEGER,
	LastMessageId TEXT,
	LastMessageDegest TEXT,
	LastMessageDate INTEGER,
	LastMessageSenderName TEXT,
	LastMessageSenderId INTEGER,
	LastMessageType INTEGER,
	MasterUserId INTEGER,
	SchoolId TEXT
);

CREATE TABLE TXUsersProfile (
	UserId INTEGER NOT NULL,
	MasterUserId INTEGER,
	RelationType INTEGER,
	UserName TEXT,
	NickName TEXT,
	AvatarThumbnailId TEXT,
	AvatarOriginalId TEXT,
	SchoolId TEXT,
	SchoolIds TEXT,                 -- comma list
	Class TEXT,
	Gender INTEGER DEFAULT 2,
	Birthday TEXT,
	Signature TEXT,
	Email TEXT,
	MobilePhone TEXT,
	FriendCreatedTime TEXT,
	ModifiedTime TEXT,
	Hobby TEXT,
	SSID TEXT,
	LanIP TEXT,
	Port INTEGER,
	IsSynced INTEGER
);

CREATE TABLE TXUserSchoolMapping (
	UserId INTEGER,
	SchoolId TEXT,
	SchoolNickName TEXT
);

CREATE TABLE TXGroups (
	GroupId INTEGER NOT NULL,
	MasterUserId INTEGER,
	GroupName TEXT,
	GroupDes TEXT,
	CreatorId INTEGER,
	CreatorName TEXT,
	MasterNickName TEXT,
	NotificationEnabled INTEGER,
	Type TEXT,                      -- '0' chat group, '1' social group
	SocialGroupType TEXT,
	Details TEXT,
	IsJoined INTEGER,
	IsLiked TEXT,
	IsFollowed INTEGER,
	School TEXT,
	SchoolId TEXT,
	MemberCount INTEGER,
	AppliedCount INTEGER,
	CommentsCount INTEGER,
	FollowerCount INTEGER,
	LikeCount INTEGER,
	City TEXT,
	IsSynced INTEGER,
	LastMomentId TEXT,
	State INTEGER
);

-- FileID holds TXFiles.id, a string (UUIDs from MessageManager and the share flow), so it is TEXT.
CREATE TABLE TXFiles (
	FileID TEXT,
	FileUUID TEXT,
	FileName TEXT,
	FileLocalPath TEXT,
	FileType INTEGER,
	FileSize INTEGER,
	Status INTEGER,
	DownloadSize INTEGER,
	CreatedTime INTEGER,
	SchoolId TEXT
);

CREATE TABLE TXSchools (
	SchoolId TEXT,
	MasterUserId INTEGER,
	SchoolName TEXT,
	SchoolDescription TEXT,
	SchoolOwnerId INTEGER,
	SchoolAvatarId TEXT,
	SchoolThumbnailId TEXT,
	SchoolCreatedTime TEXT,
	SchoolModifiedTime TEXT,
	SchoolOwnerName TEXT,
	SchoolMembersCount INTEGER,
	isDefault INTEGER,
	allMessageNotification INTEGER,
	roleType INTEGER,
	Nickname TEXT,
	AllowMessageNotification INTEGER,
	CustomerName TEXT,
	SchoolAlias TEXT,               -- read by ChatStore.getSchool(int)
	SchoolLevel INTEGER,
	SchoolLocation TEXT
);

CREATE TABLE TXMoments (
	ID TEXT,
	MasterUserId INTEGER,
	UserId INTEGER,
	UserName TEXT,
	GroupId INTEGER,
	GroupName TEXT,
	Content TEXT,
	LikeCount INTEGER,
	RepliedCount INTEGER,
	LikedByMe TEXT,
	FavoritedByMe TEXT,
	avatarId TEXT,
	avatarThumbnailId TEXT,
	state INTEGER,
	isSynced INTEGER,
	OriginalImages TEXT,
	ThumbnailImages TEXT,
	Attachments TEXT,
	Topics TEXT,                    -- JSON
	CreateMomentDate TEXT           -- GMT
);

CREATE TABLE TXComments (
	CommentID TEXT,
	MasterUserId INTEGER,
	UserId INTEGER,
	UserName TEXT,
	GroupId INTEGER,
	MomentId TEXT,
	ActivityId TEXT,
	Comment TEXT,
	ReplyToUserId INTEGER,
	ReplyToUserName TEXT,
	IsDraft INTEGER,
	IsSynced INTEGER,
	Deleted INTEGER,
	Score REAL,
	Type INTEGER,
	Target INTEGER,
	CreateDate TEXT                 -- GMT
);

CREATE TABLE TXActivities (
	ID TEXT,
	MasterUserId INTEGER,
	Name TEXT,
	Description TEXT,
	Attachments TEXT,
	GroupID INTEGER,
	GroupName TEXT,
	SchoolId TEXT,
	CreatorId INTEGER,
	CreatorName TEXT,
	AccessLevel INTEGER,
	CommentsCount INTEGER,
	LikeCount INTEGER,
	MemberCount INTEGER,
	MemberRequestCount INTEGER,
	MemberCountLimit INTEGER,
	Score REAL,
	ScoreCount INTEGER,
	Status INTEGER,
	IsSynced INTEGER,
	StartTime INTEGER,              -- ms, like the other times here
	EndTime INTEGER,
	CreateTime INTEGER,
	RegisterStartTime INTEGER,
	RegisterEndTime INTEGER,
	ModifyTime TEXT,
	Place TEXT,
	SponsorId INTEGER,
	SponsorName TEXT,
	PaymentType INTEGER,
	Audit INTEGER,
	TotalCoins INTEGER,
	PredictCoins REAL,
	Joined INTEGER,
	LikedByMe TEXT,
	FavoritedByMe TEXT,
	SendState INTEGER,
	CrowdfundingStatus INTEGER
);

CREATE TABLE TXNotification (
	IndexID INTEGER PRIMARY KEY AUTOINCREMENT,
	ID TEXT,
	MasterUserId INTEGER,
	SchoolId TEXT,
	Type INTEGER,
	TargetID TEXT,
	EventType TEXT,
	Content TEXT,
	CreatorID INTEGER,
	IsRead INTEGER
);

CREATE TABLE TXFavorites (
	FavoriteID TEXT,
	MasterUserId INTEGER,
	ContentType INTEGER,
	ContentID TEXT,
	Content TEXT,
	CreatedTime INTEGER
);

-- Book tables (dao/BookStorage), as DatabaseHelper.CREATE_* has them, plus the two it lacks.
CREATE TABLE QPBooks (
	BookID INTEGER PRIMARY KEY AUTOINCREMENT,
	BookServerID INTEGER,
	BookType INTEGER,
	BookName TEXT,
	BookAuthor TEXT,
	BookDes TEXT,
	BookThumbnail TEXT,
	BookOrientation TEXT DEFAULT 'portrait',
	LastReadPageNumber INTEGER,
	CreateTime TEXT,
	ExpiredTime TEXT,
	LastReadTime TEXT,
	DownloadState INTEGER,
	TotalSize TEXT,
	DownloadedSize TEXT
);

CREATE TABLE QPHighlights (
	HighlightID TEXT PRIMARY KEY,
	BookServerID INTEGER,
	PageNumber INTEGER,
	UserID INTEGER,
	ContentText TEXT,
	Color TEXT,
	Note TEXT,
	CreateTime TEXT,
	ModifyTime TEXT,
	ActionType INTEGER,
	IsUploaded INTEGER
);

CREATE TABLE QPHighlightRects (
	HighlightID TEXT,
	OriginX REAL,
	OriginY REAL,
	SizeWidth REAL,
	SizeHeight REAL
);

CREATE TABLE QPFavorites (
	IndexID INTEGER PRIMARY KEY AUTOINCREMENT,
	BookServerID INTEGER NOT NULL,
	UserID INTEGER NOT NULL,
	PageNumber INTEGER,
	CreateTime TEXT,
	ModifyTime TEXT,
	Description TEXT,
	ActionType INTEGER NOT NULL,
	IsUpload INTEGER NOT NULL,
	IsServerDelete INTEGER NOT NULL
);

CREATE TABLE QPBookMetadata (
	BookServerID INTEGER,
	BookMark INTEGER,
	FlipDataSource INTEGER,
	FlipType INTEGER,
	HightlightNote INTEGER,
	Mindex INTEGER,
	Orientation TEXT,
	ProgressBar INTEGER,
	Search INTEGER,
	Sharing INTEGER,
	Toc INTEGER
);

CREATE TABLE QPBookState (
	BookServerID INTEGER,
	UserID INTEGER,
	LastReadPageNumber INTEGER,
	CreateTime TEXT,
	ModifyTime TEXT
);

-- Indexes for the lookups the DAO makes most (also in assets/databaseupdateini.xml, for databases
-- copied before they existed).
CREATE INDEX IF NOT EXISTS idx_messages_id ON TXChatMessages (MessageId, MasterUserId, SchoolId);
CREATE INDEX IF NOT EXISTS idx_messages_session ON TXChatMessages (SessionIndexID);
CREATE INDEX IF NOT EXISTS idx_sessions_key ON TXChatSessions (SessionId, MasterUserId, ScopeType, SchoolId);
CREATE INDEX IF NOT EXISTS idx_groups_key ON TXGroups (GroupId, MasterUserId);
CREATE INDEX IF NOT EXISTS idx_moments_key ON TXMoments (ID, MasterUserId);
