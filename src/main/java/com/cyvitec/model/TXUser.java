/*
 * Models one user, extending TXBaseItem with profile, avatar, school, account, relationship and
 * local chat endpoint fields. Two short-key JSON formats carry users: jsonStringForProfile writes
 * the profile that profileFromJsonString reads, and toNearbyJsonObject or toNearbyBrowseJsonObject
 * write the nearby record that userFromNearbyJson reads and copyNearbyInfo merges into an existing
 * user. Avatar sizes can be derived from files under avatarDirectory, so that directory has to be
 * set before the avatar IDs. Identity for equals and hashCode is the numeric ID alone, and the
 * displayed name falls back from school nickname to nickname to the base name.
 */
package com.cyvitec.model;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.resources.ResourceIds2;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.json.JSONException;
import org.json.JSONObject;

public class TXUser extends TXBaseItem {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Values for emailVerificationStatus; canComment blocks only EMAIL_VER_DOING.
	 */
	public static final int EMAIL_VER_DOING = 0;
	public static final int EMAIL_VER_OK = 1;
	
	/**
	 * Gender codes; every constructor defaults to GENDER_UNKNOWN, and both JSON formats carry the
	 * int unchanged.
	 */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_UNKNOWN = 2;
	
	public static final int RELATIONSHIP_FRIEND = 1;
	public static final int RELATIONSHIP_STRANGER = 2;

	public static final int REQUESTSTATE_WAIT = 0;
	public static final int REQUESTSTATE_APPROVED = 1;
	public static final int REQUESTSTATE_REFUSED = 2;
	
	private static final String ADVERTISER_TAG = "UserAdvertiser";
	private static final String FORMAT_TAG = "%s-%d-%s";
	
	/**
	 * Short JSON keys shared by the profile and nearby formats; the writers and readers here must
	 * use the same key, so changing one changes both what is produced and what is parsed.
	 */
	private static final String KEY_NEARBY_AVATAR_ORIGINID = "AOID";
	private static final String KEY_NEARBY_AVATAR_ORIGINSIZE = "AOS";
	private static final String KEY_NEARBY_AVATAR_THUMBNAILID = "ATID";
	private static final String KEY_NEARBY_AVATAR_THUMBNAILSIZE = "ATS";
	private static final String KEY_NEARBY_BIRTHDAY = "bd";
	private static final String KEY_NEARBY_CHANNELID = "ch";
	private static final String KEY_NEARBY_CLASSNAME = "cn";
	private static final String KEY_NEARBY_GENDER = "s";
	private static final String KEY_NEARBY_HOBBY = "hobby";
	private static final String KEY_NEARBY_ID = "id";
	private static final String KEY_NEARBY_IP = "ip";
	private static final String KEY_NEARBY_NICKNAME = "nn";
	private static final String KEY_NEARBY_PORT = "port";
	private static final String KEY_NEARBY_SCHOOLID = "si";
	private static final String KEY_NEARBY_SIGNATURE = "sign";
	private static final String KEY_NEARBY_SSID = "SSID";
	
	private static final String DISCOVERY_TAG = "UserDiscovery";
	
	private String customerName;

	// JSON数据部分

	private int emailVerificationStatus;

	private String school; // 用户所在学校
	private String schoolName;

	private String modifiedTime;
	private String avatarDirectory; // 头像文件本地目录, 在设置头像ID之前请通知本对象头像目录

	private boolean isshowtitle;//是否显示最近联系人时间戳
	private String avatarId; // 用户头像原图ID
	private long avatarOriginSize; // 用户头像原图存储大小
	private String avatarThumbnailId; // 用户头像缩略图ID
	private long avatarThumbnailSize; // 用户头像缩略图存储大小
	private int gender; // 性别
	private String hobby; // 兴趣爱好
	private String myClass; // 用户班级
	private String email; // 用户Email
	private String mobilePhone; // 手机号
	private String autograph; // 个性签名
	private long amount; // 资金帐户
	private long coinAmount; // 金币帐户
	private String birthday;
	private int age;

	private String friendCreatedTime;
	private int relationType = RELATIONSHIP_STRANGER;
	private String nickName; // 昵称
	private String personNickname;
	private String comment; // 备注名
	

	private String lanIp; // 当前本地Ip
	private int port; // 当前端口
	private String ssid; // 当前网络的SSID
	
	private String location; // 所在位置

	private int requestStatus;

	//已加入的频道ID
	private ArrayList<Integer> channels;
	
	//教育圈
	//身份
	private int roleType;
	
	//已加入的学校
	private String[] joinedSchools; 
	private int joinedGroupCount;
	private int followedGroupCount;	

	// 用户在每一个学校的昵称
	private String schoolNickname;
	private Map<String, String> joinedSchoolNicknames;

	private String sortLetter; // 排序字母

	/**
	 * Each constructor sets port 0, unknown gender and an empty channel list; channels must be
	 * non-null because isInterestedTo, joinChannel and leaveChannel iterate it directly.
	 */
	public TXUser(){
		this.port = 0;
		this.gender = TXUser.GENDER_UNKNOWN;
		this.channels= new ArrayList<Integer>();
	}
	
	public TXUser(int uid){
		this.setId(uid);
		this.port = 0;
		this.gender = TXUser.GENDER_UNKNOWN;
		this.channels= new ArrayList<Integer>();
	}
	
	public TXUser(int uid, String aNick){
		this.setId(uid);
		this.setName(aNick);
		this.port = 0;
		this.gender = TXUser.GENDER_UNKNOWN;
		this.channels= new ArrayList<Integer>();
	}

	/**
	 * getByAddress accepts only 4-byte IPv4 or 16-byte IPv6 arrays and throws UnknownHostException
	 * for other lengths, which becomes null here; no name lookup takes place.
	 */
	public static String getIPAddressString(byte[] bytes) {
		InetAddress address = null;
		try {
			address = InetAddress.getByAddress(bytes);
		} catch (UnknownHostException e) {
			return null;
		}
		return address.getHostAddress();
	}

	/**
	 * On a little-endian device the int is byte-swapped first, so its lowest byte becomes the
	 * first address byte after BigInteger's big-endian toByteArray; on a big-endian device the
	 * value is used as is.
	 */
	public static String getIpAddressString(int aIpInt){
		byte[] rawAddressBytes = BigInteger
				.valueOf(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer
						.reverseBytes(aIpInt) : aIpInt).toByteArray();
		
		return getIPAddressString(rawAddressBytes);		
	}
	
	/**
	 * A thread without a Looper has a null myLooper, so it reads as not main.
	 */
	public static boolean isOnMainThread() {
	    return Looper.myLooper() == Looper.getMainLooper();
	}
	
	/**
	 * Starts from ID 0 and a null name, since the profile format carries no ID. Each key that is
	 * present is copied, and absent keys keep constructor defaults such as unknown gender. String
	 * values go through toString, so a number stored under "nn" still becomes a nickname.
	 * Unparsable input or a non-numeric size raises JSONException and gives null.
	 */
	public static TXUser profileFromJsonString(String aString){
		
		TXUser theUser = new TXUser(0, null);		
		try {
			JSONObject jsonProfile = new JSONObject(aString);
			
			if(jsonProfile.has(KEY_NEARBY_NICKNAME)){
				theUser.setNickName(jsonProfile.get(KEY_NEARBY_NICKNAME).toString());
			}
			
			if(jsonProfile.has(KEY_NEARBY_GENDER)){
				theUser.setGender(Integer.parseInt(jsonProfile.get(KEY_NEARBY_GENDER).toString()));
			}

			if(jsonProfile.has(KEY_NEARBY_BIRTHDAY)){
				theUser.setBirthday(jsonProfile.get(KEY_NEARBY_BIRTHDAY).toString());
			}
			
			if(jsonProfile.has(KEY_NEARBY_SIGNATURE)){
				theUser.setSignature(jsonProfile.get(KEY_NEARBY_SIGNATURE).toString());
			}
			
			if(jsonProfile.has(KEY_NEARBY_AVATAR_ORIGINID)){
				theUser.setAvatarId(jsonProfile.get(KEY_NEARBY_AVATAR_ORIGINID).toString()); 
			}
			
			if(jsonProfile.has(KEY_NEARBY_AVATAR_ORIGINSIZE)){
				theUser.setAvatarOriginSize(jsonProfile.getLong(KEY_NEARBY_AVATAR_ORIGINSIZE));
			}
			
			if(jsonProfile.has(KEY_NEARBY_AVATAR_THUMBNAILID)){
				theUser.setAvatarThumbnailId(jsonProfile.get(KEY_NEARBY_AVATAR_THUMBNAILID).toString()); 
			}
			
			// This call must follow setAvatarThumbnailId, which resets the size from the local
			// file or to 0; in this order the received size is the one kept.
			if(jsonProfile.has(KEY_NEARBY_AVATAR_THUMBNAILSIZE)){
				theUser.setAvatarThumbnailSize(jsonProfile.getLong(KEY_NEARBY_AVATAR_THUMBNAILSIZE));
			}
			
			if(jsonProfile.has(KEY_NEARBY_CLASSNAME)){
				theUser.setClassName(jsonProfile.get(KEY_NEARBY_CLASSNAME).toString());
			}	
			
			if(jsonProfile.has(KEY_NEARBY_HOBBY)){
				theUser.setHobby(jsonProfile.get(KEY_NEARBY_HOBBY).toString());
			}
		} catch (JSONException e) {
			theUser = null;
		}
		
		return theUser;
	}

	/**
	 * Returns null when the object has no "id" or when any read fails, since every Exception is
	 * caught, so a non-null result always carries the ID. The typed getters mean that, for
	 * example, a "port" that can't be read as an int discards the whole user.
	 */
	public static TXUser userFromNearbyJson(JSONObject jsonUser) {

		TXUser theUser = null;

		try {
			if (jsonUser.has(KEY_NEARBY_ID)) {
				theUser = new TXUser(jsonUser.getInt(KEY_NEARBY_ID));
			} else {
				return theUser;
			}

			if (jsonUser.has(KEY_NEARBY_NICKNAME)) {
				theUser.setNickName(jsonUser.getString(KEY_NEARBY_NICKNAME));
			}
			
			if (jsonUser.has(KEY_NEARBY_AVATAR_THUMBNAILID)) {
				theUser.setAvatarThumbnailId(jsonUser
						.getString(KEY_NEARBY_AVATAR_THUMBNAILID));
			}

			// As in profileFromJsonString, the size is set after the ID so the sent size replaces
			// the file-based one.
			if (jsonUser.has(KEY_NEARBY_AVATAR_THUMBNAILSIZE)) {
				theUser.setAvatarThumbnailSize(jsonUser
						.getLong(KEY_NEARBY_AVATAR_THUMBNAILSIZE));
			}

			if (jsonUser.has(KEY_NEARBY_GENDER)) {
				theUser.setGender(jsonUser.getInt(KEY_NEARBY_GENDER));
			}
			
			if (jsonUser.has(KEY_NEARBY_SIGNATURE)) {
				theUser.setSignature(jsonUser.getString(KEY_NEARBY_SIGNATURE));
			}

			if (jsonUser.has(KEY_NEARBY_IP)) {
				theUser.setPrivateChatIp(jsonUser.getString(KEY_NEARBY_IP));
			}

			if (jsonUser.has(KEY_NEARBY_PORT)) {
				theUser.setPrivateChatPort(jsonUser.getInt(KEY_NEARBY_PORT));
			}

			if (jsonUser.has(KEY_NEARBY_SSID)) {
				theUser.setPrivateChatSSID(jsonUser.getString(KEY_NEARBY_SSID));
			}

		} catch (Exception e) {
			theUser = null;
		}

		return theUser;
	}
	
	/**
	 * Copies the fields the nearby JSON carries, except the ID. The size is assigned directly, so
	 * no file lookup happens. nickName receives aUser.getNickName(), the resolved display name, so
	 * a source with only a base name passes that name into this user's nickName.
	 */
	public void copyNearbyInfo(TXUser aUser){
		this.nickName = aUser.getNickName();
		this.avatarThumbnailId = aUser.getAvatarThumbnailId();
		this.avatarThumbnailSize = aUser.getAvatarThumbnailSize();
		this.gender = aUser.getGender();
		this.autograph = aUser.getSignature();
		this.lanIp = aUser.getPrivateChatIp();
		this.port = aUser.getPrivateChatPort();
		this.ssid = aUser.getPrivateChatSSID();
	}
	
	/**
	 * Equality uses only the ID, matching hashCode, so two objects for one user with different
	 * profiles are equal and collapse into one HashSet entry or HashMap key; null or a non-TXUser
	 * gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TXUser)) {
			return false;
		}
		TXUser another = (TXUser) o;
		return this.getId() == another.getId();
	}

	/**
	 * Locale.ENGLISH keeps the digits ASCII; a name "nick" and ID 42 give
	 * "nick-42-UserAdvertiser".
	 */
	public String getAdvertiserLockTag(){
		return String.format(Locale.ENGLISH, FORMAT_TAG, getName(), getId(), ADVERTISER_TAG);		
	}
	
	/**
	 * Reads the first ten characters of the birthday as year-month-day and counts whole years up
	 * to today with Joda-Time; the stored age field is not consulted. A birthday ten years ago
	 * tomorrow gives 9, and one ten years ago today gives 10. Null or fewer than ten characters
	 * gives 0; otherwise those characters must split on '-' into three numbers forming a valid
	 * date, or parsing throws.
	 */
	public int getAge() {
		String aDate = getBirthday();
		if(aDate == null || aDate.length() < 10){
			return 0;
		}
		aDate = aDate.substring(0, 10);
		
		String[] components = aDate.split("-");
		int year = Integer.parseInt(components[0]); 
		int mon = Integer.parseInt(components[1]);
		int day = Integer.parseInt(components[2]);
		LocalDate start = new LocalDate(year , mon, day);//生日
		LocalDate eng = new LocalDate();//今天
		Years p = Years.yearsBetween(start, eng);
		return p.getYears();
	}

	public long getAmount() {
		return amount;
	}

	public String getAvatarDirectory() {
		return avatarDirectory;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public long getAvatarOriginSize() {
		return avatarOriginSize;
	}

	public String getAvatarThumbnailId() {
		return avatarThumbnailId;
	}

	public long getAvatarThumbnailSize() {
		return avatarThumbnailSize;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getClassName() {
		return myClass;
	}
	
	public long getCoinAmount() {
		return coinAmount;
	}

	public String getComment() {
		return comment;
	}

	public String getCustomerName() {
		return customerName;
	}
	
	/**
	 * Uses the same format as getAdvertiserLockTag, so one user's two tags differ only in the last
	 * part.
	 */
	public String getDiscoveryLockTag(){
		return String.format(Locale.ENGLISH, FORMAT_TAG, getName(), getId(), DISCOVERY_TAG);		
	}

	public String getEmail() {
		return email;
	}

	public int getEmailVerificationStatus() {
		return emailVerificationStatus;
	}

	public int getFollowedGroupCount() {
		return followedGroupCount;
	}
	
	public String getFriendCreatedTime() {
		return friendCreatedTime;
	}

	public int getGender() {
		return gender;
	}

	public String getHobby() {
		return hobby;
	}

	public int getJoinedGroupCount() {
		return joinedGroupCount;
	}

	public String getLocation() {
		return location;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getModifiedTime() {
		return modifiedTime;
	}

	/**
	 * This is the value both JSON writers put under "nn", so a school nickname, when set, is what
	 * they send.
	 */
	public String getNickName() {
		// 优先使用教育圈昵称，其次昵称，都没有则使用用户名
		if (schoolNickname!=null&&schoolNickname.length()!=0){
			return schoolNickname;
		} else if (nickName!=null&&nickName.length()!=0){
			return nickName;
		} else {
			return getName();
		}
	}
	
	/**
	 * Unlike getNickName, the school nickname plays no part here.
	 */
	public String getPersonNickname() {
		// 优先使用个人昵称，其次昵称，都没有则使用用户名
		if (personNickname!=null&&personNickname.length()!=0){
			return personNickname;
		} else if (nickName!=null&&nickName.length()!=0){
			return nickName;
		} else {
			return getName();
		}
	}

	public String getPrivateChatIp() {
		return lanIp;
	}

	public int getPrivateChatPort() {
		return port;
	}

	public String getPrivateChatSSID() {
		return ssid;
	}

	public int getRelationType() {
		return relationType;
	}

	public int getRequestStatus() {
		return requestStatus;
	}

	public int getRoleType() {
		return roleType;
	}

	public String getSchool() {
		return school;
	}

	public String[] getSchoolIds() {
		return joinedSchools;
	}
	
	public String getSchoolName() {
		return schoolName;
	}

	// 返回当前用户的教育圈昵称
	public String getSchoolNickname() {
		// When schoolNickname is unset, this falls back to getNickName, which skips it as well,
		// giving nickName or the base name.
		return ((schoolNickname != null && schoolNickname.length() != 0) ?
				schoolNickname : getNickName());
	}
	
	public Map<String, String> getSchoolNicknames() {
		return joinedSchoolNicknames;
	}

	public String getSignature() {
		return autograph;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	@Override
	public int hashCode() {
		return this.getId();
	}

	public boolean isADUser() {
		// True only when customerName is non-null and non-empty.
		return !TextUtils.isEmpty(customerName);
	}

	/**
	 * A user whose e-mail is still waiting for verification may not comment; the toast tells why.
	 */
	public boolean canComment(Context context) {
		// No e-mail, or any status other than EMAIL_VER_DOING, allows commenting with no toast;
		// Toast.makeText needs a valid context and a thread with a Looper.
		if (!TextUtils.isEmpty(email) && emailVerificationStatus == EMAIL_VER_DOING) {
			Toast.makeText(context, ResourceIds2.email_unactivated, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Channel 0 is never reported as joined, even if joinChannel added it; otherwise the answer
	 * comes from a linear scan.
	 */
	public boolean isInterestedTo(int aChannelId) {
		if(aChannelId == 0)
			return false;
		for (int theId : channels) {
			if(theId == aChannelId)
				return true;
		}
		return false;
	}
	
	public boolean isIsshowtitle() {
		return isshowtitle;
	}

	/**
	 * Adding an ID that is already present does nothing, so channels holds no duplicates as long
	 * as it only grows through here.
	 */
	public void joinChannel(int aChannelId){
		for (int theId : channels) {
			if(theId == aChannelId)
				return;
		}
		channels.add(aChannelId);
	}
	
	/**
	 * Optional fields are written only when non-null, so profileFromJsonString keeps its defaults
	 * for them; a failed put returns null instead of partial JSON.
	 */
	public String jsonStringForProfile() {

		String result = null;
		JSONObject json = new JSONObject();
		try{
			json.put(KEY_NEARBY_NICKNAME, this.getNickName());
			json.put(KEY_NEARBY_GENDER, this.gender);
			if(this.birthday != null){
				json.put(KEY_NEARBY_BIRTHDAY, this.birthday);
			}
			
			if(this.autograph != null){
				json.put(KEY_NEARBY_SIGNATURE, this.autograph);
			}
			
			if(this.avatarId != null) {
				json.put(KEY_NEARBY_AVATAR_ORIGINID, this.avatarId);
				// The origin size is the local file's current length, 0 when no such file exists;
				// the path is plain concatenation, so avatarDirectory needs a trailing separator.
				File avatarFile = new File(this.avatarDirectory + this.avatarId);
				if (avatarFile != null) {
					json.put(KEY_NEARBY_AVATAR_ORIGINSIZE, avatarFile.length());
				}
			}
			
			if(this.avatarThumbnailId != null) {
				json.put(KEY_NEARBY_AVATAR_THUMBNAILID, this.avatarThumbnailId);
				// The thumbnail size here comes from the stored field, not from the file.
				json.put(KEY_NEARBY_AVATAR_THUMBNAILSIZE, this.getAvatarThumbnailSize());
			}
			
			if(this.myClass != null) {
				json.put(KEY_NEARBY_CLASSNAME, this.myClass);
			}
			
			if(this.hobby != null) {
				json.put(KEY_NEARBY_HOBBY, this.hobby);
			}			
			result = json.toString();
		}catch (JSONException e) {
			// 出错时返回null
		}
		
		return result;		
	}

	/**
	 * Removes only the first match, by the tracked position via remove(int); calling
	 * channels.remove(aChannelId) with an int would also resolve to remove(int) and treat the ID
	 * as a position. The break is required because continuing a for-each after remove throws
	 * ConcurrentModificationException.
	 */
	public void leaveChannel(int aChannelId){
		int index = 0;
		for (int theId : channels) {
			if(theId == aChannelId)
			{
				channels.remove(index);
				break;
			}
			index++;
		}
	}
	
	public void setAge(int age) {
		this.age = age;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setAvatarDirectory(String avatarDirectory) {
		this.avatarDirectory = avatarDirectory;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;		
	}

	public void setAvatarOriginSize(long avatarOriginSize) {
		this.avatarOriginSize = avatarOriginSize;
	}

	/**
	 * Besides storing the ID, this recomputes avatarThumbnailSize: 0 when the ID or
	 * avatarDirectory is null, otherwise the on-disk length of avatarDirectory plus ID, which is 0
	 * if the file is absent. Callers that know the real size must set it afterwards.
	 */
	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
		if(this.avatarThumbnailId == null || avatarDirectory == null)
			this.setAvatarThumbnailSize(0);
		else{
			File avatarFile = null;
			avatarFile = new File(avatarDirectory + avatarThumbnailId);
			if (avatarFile != null) {
				setAvatarThumbnailSize(avatarFile.length());
			}
		}
			
	}

	public void setAvatarThumbnailSize(long avatarThumbnailSize) {
		this.avatarThumbnailSize = avatarThumbnailSize;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setClassName(String aClass) {
		this.myClass = aClass;
	}

	public void setCoinAmount(long coinAmount) {
		this.coinAmount = coinAmount;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
		
	}
	
	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerificationStatus(int emailVerificationStatus) {
		this.emailVerificationStatus = emailVerificationStatus;
	}

	public void setFollowedGroupCount(int followedGroupCount) {
		this.followedGroupCount = followedGroupCount;
	}

	public void setFriendCreatedTime(String friendCreatedTime) {
		this.friendCreatedTime = friendCreatedTime;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setIsshowtitle(boolean isshowtitle) {
		this.isshowtitle = isshowtitle;
	}

	public void setJoinedGroupCount(int joinedGroupCount) {
		this.joinedGroupCount = joinedGroupCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	
	public void setModifiedTime(String modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setPersonNickname(String nickName) {
		personNickname = nickName;
	}
	

	public void setPrivateChatIp(String aIP) {
		this.lanIp = aIP;
	}

	public void setPrivateChatPort(int port) {
		this.port = port;
	}

	public void setPrivateChatSSID(String ssid) {
		this.ssid = ssid;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public void setRequestStatus(int requestStatus) {
		this.requestStatus = requestStatus;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSchoolIds(String[] joinedSchools) {
		this.joinedSchools = joinedSchools;
	}
	
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSchoolNickname(String schoolNickname) {
		this.schoolNickname = schoolNickname;
	}

	public void setSchoolNicknames(Map<String, String> schoolNicknames) {
		this.joinedSchoolNicknames = schoolNicknames;
	}

	public void setSignature(String autograph) {
		this.autograph = autograph;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
	
	/**
	 * The minimal nearby record holds the ID and port plus, when set, the IP and SSID; port is
	 * always present, 0 if never set, and a failed put gives null.
	 */
	public JSONObject toNearbyBrowseJsonObject() {

		JSONObject json = new JSONObject();
		try {

			json.put(KEY_NEARBY_ID, this.getId());

			if (this.lanIp != null) {
				json.put(KEY_NEARBY_IP, this.lanIp);
			}
			
			if (this.ssid != null) {
				json.put(KEY_NEARBY_SSID, this.ssid);
			}

			json.put(KEY_NEARBY_PORT, this.port);

		} catch (JSONException e) {
			json = null;
		}

		return json;
	}

	/**
	 * This fuller record is what userFromNearbyJson reads; the thumbnail size is always written,
	 * even 0 when there is no thumbnail ID.
	 */
	public JSONObject toNearbyJsonObject() {
		
		JSONObject json = new JSONObject();
		try{
			json.put(KEY_NEARBY_ID, this.getId());
			json.put(KEY_NEARBY_NICKNAME, this.getNickName());
			json.put(KEY_NEARBY_GENDER, this.gender);
			json.put(KEY_NEARBY_AVATAR_THUMBNAILSIZE, this.getAvatarThumbnailSize());
			if(this.avatarThumbnailId != null){
				json.put(KEY_NEARBY_AVATAR_THUMBNAILID, this.avatarThumbnailId);
			}
			
			if(this.autograph != null){
				json.put(KEY_NEARBY_SIGNATURE, this.autograph);
			}
			if(this.lanIp != null){
				json.put(KEY_NEARBY_IP, this.lanIp);
			}
			
			if(this.ssid != null) {
				json.put(KEY_NEARBY_SSID, this.ssid);
			}
			
			json.put(KEY_NEARBY_PORT, this.port);
		}catch (JSONException e) {
			json = null;
		}
		
		return json;	
	}
}
