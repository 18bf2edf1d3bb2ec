/*
 * Maps each server operation of the client to an HTTP endpoint. A static method fills a request
 * object from its arguments, gets the endpoint URL from the shared instance, and hands both to
 * ServiceCaller, casting the returned object to the expected response type. URLs are built from a
 * host string read from AppConfig when an instance is constructed, placed under the entry,
 * qikshine or websocket paths. JSON calls go through sendRequest, image uploads through uploadFile
 * or uploadFileOnce with the Base64-encoded request in the URL, and downloads through
 * openStreamRange or openStreamAt, which return a BasicManagedEntity. Because the host is captured
 * once per instance, a changed host is used only after reset or resetInstance discards the
 * instance and the next call rebuilds it.
 */
package com.cyvitec.service;

import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXSession;
import com.cyvitec.service.requests.DownloadProductServiceRequest;
import com.cyvitec.service.requests.ProductListServiceRequest;
import com.cyvitec.service.requests.TXAddGroupMemberRequest;
import com.cyvitec.service.requests.TXChannelOptionRequest;
import com.cyvitec.service.requests.TXClearCoinsRequest;
import com.cyvitec.service.requests.TXCreateGroupRequest;
import com.cyvitec.service.requests.TXDeleteUserFileRequest;
import com.cyvitec.service.requests.TXDownloadResourceRequest;
import com.cyvitec.service.requests.TXDownloadServiceRequest;
import com.cyvitec.service.requests.TXGetFriendsRequest;
import com.cyvitec.service.requests.TXGetGroupFilesRequest;
import com.cyvitec.service.requests.TXGetGroupHistoryMessagesRequest;
import com.cyvitec.service.requests.TXGetGroupMembersRequest;
import com.cyvitec.service.requests.TXGetGroupProfileRequest;
import com.cyvitec.service.requests.TXGetGroupSessionsRequest;
import com.cyvitec.service.requests.TXGetGroupsByPageRequest;
import com.cyvitec.service.requests.TXGetGroupsRequest;
import com.cyvitec.service.requests.TXGetUserFilesRequest;
import com.cyvitec.service.requests.TXGetUserProfileRequest;
import com.cyvitec.service.requests.TXImageUploadRequest;
import com.cyvitec.service.requests.TXJoinGroupRequest;
import com.cyvitec.service.requests.TXLeaveGroupRequest;
import com.cyvitec.service.requests.TXLogonRequest;
import com.cyvitec.service.requests.TXLogoutRequest;
import com.cyvitec.service.requests.TXMessageSendRequest;
import com.cyvitec.service.requests.TXPersonalSpaceRequest;
import com.cyvitec.service.requests.TXRegisterRequest;
import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.requests.TXSyncFriendsRequest;
import com.cyvitec.service.requests.TXSyncWifiInfoRequest;
import com.cyvitec.service.requests.TXUpdateAvatarRequest;
import com.cyvitec.service.requests.TXUpdateGenderRequest;
import com.cyvitec.service.requests.TXUpdateGroupRequest;
import com.cyvitec.service.requests.TXUpdateNicknameInGroupRequest;
import com.cyvitec.service.requests.TXUpdateNotificationPermissionRequest;
import com.cyvitec.service.requests.TXUpdateSchoolRequest;
import com.cyvitec.service.requests.TXUpdateUserInfoRequest;
import com.cyvitec.service.requests.TXVerifyAppVersionRequest;
import com.cyvitec.service.requests.VerifyLogonStatusRequest;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.service.responses.ProductListServiceResponse;
import com.cyvitec.service.responses.TXChannelOptionResponse;
import com.cyvitec.service.responses.TXCreateGroupResponse;
import com.cyvitec.service.responses.TXGetFriendsResponse;
import com.cyvitec.service.responses.TXGetGroupFilesResponse;
import com.cyvitec.service.responses.TXGetGroupHistoryMessagesResponse;
import com.cyvitec.service.responses.TXGetGroupMembersResponse;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;
import com.cyvitec.service.responses.TXGetGroupSessionsResponse;
import com.cyvitec.service.responses.TXGetGroupsResponse;
import com.cyvitec.service.responses.TXGetUserFilesResponse;
import com.cyvitec.service.responses.TXGetUserProfileResponse;
import com.cyvitec.service.responses.TXImageUploadResponse;
import com.cyvitec.service.responses.TXJoinGroupResponse;
import com.cyvitec.service.responses.TXLogonResponse;
import com.cyvitec.service.responses.TXMessageSendResponse;
import com.cyvitec.service.responses.TXPersonalSpaceResponse;
import com.cyvitec.service.responses.TXRegisterResponse;
import com.cyvitec.service.responses.TXSearchUsersResponse;
import com.cyvitec.service.responses.TXSyncFriendsResponse;
import com.cyvitec.service.responses.TXUpdateGroupResponse;
import com.cyvitec.service.responses.TXUpdateNicknameInGroupResponse;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;
import com.cyvitec.service.responses.TXVerifyAppVersionResponse;
import com.cyvitec.service.responses.VerifyLogonStatusResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.BasicManagedEntity;

import com.cyvitec.common.CommonUtils;
import com.cyvitec.library.AppConfig;

/**
 * Singleton to support calling of the many services.
 */
public class ServiceGateway {
    /**
     * Shared instance, created lazily by getInstance and cleared by resetInstance. Every static
     * service call below reaches its private URL builders through it, so whichever instance is
     * current decides the host.
     */
    private static ServiceGateway instance;
    private String baseUrl = AppConfig.getServerHost();

    public final int apiVersion = 1;

    /**
     * Public, so code outside the class can build more instances besides the shared one. Each
     * instance reads the host at its own construction time, independently of the instance returned
     * by getInstance.
     */
    public ServiceGateway() {	
       
    }
    
    private String sendMessageUrl() {
		return (getBaseUrl() + "message/send");
	}
    
    private String downloadWebUrl() {
    	return (getBaseUrl()+"file/download/web");
    }
    /**
     * Shared by both getGroupMembers overloads, so the caller-built request and the id-built
     * request reach the same endpoint.
     */
    private String getMembersUrl() {
		return (getBaseUrl() + "group/getMembers");
	}

	private String friendsUrl(){
    	return (getBaseUrl()+ "friends");
    }

    private String getSessionsUrl() {
		return (getBaseUrl()+"group/getSessions");
	}

	private String personalSpaceUrl(){
        return (getBaseUrl()+ "space/personal");
    }
	
	private String getUploadedFilesUrl(){
        return (getBaseUrl()+ "file/getupload");
    }

	private String joinGroupUrl() {
		return (getBaseUrl() + "group/join");
	}

    private String logonUrl() {
        return (getBaseUrl() + "logon");
    }

    private String registerUrl() {
        return (getBaseUrl() + "register");
    }

    private String getGroupsByUserIdUrl() {
        return (getBaseUrl() + "group/getGroupsByUserId");
    }

    private String updateGroupUrl() {
        return (getBaseUrl() + "group/update");
    }

	private String leaveGroupUrl() {
		return (getBaseUrl() + "group/leave");
	}

    private String createGroupUrl() {
        return (getBaseUrl() + "group/create");
    }
    
    private String addFriendsToGroupUrl(){
    	return (getBaseUrl() + "group/addFriendsToGroup");
    }

    private String getGroupUrl() {
        return (getBaseUrl() + "group/getGroup");
    }

    /**
     * Target of two different calls, updateNicknameInGroup and getGroupFiles. Only the request
     * type sent distinguishes them, so a change here affects both.
     */
    private String groupSpaceUrl() {
        return (getBaseUrl() + "space/group");
    }

    private String getGroupsByNameUrl() {
        return (getBaseUrl() + "group/getGroupsByName");
    }

    private String getGroupsByPageUrl() {
        return (getBaseUrl() + "group/getGroupsByPage");
    }

    public String getWebSocketUrl() {
        return "ws://" + baseUrl + "/cyvitec/websocket/message/";
    }

    /**
     * Protected and non-final, so a subclass override changes every private endpoint builder,
     * since each one calls this method rather than reading the field. The trailing slash is what
     * lets the builders append paths such as "logon" directly.
     */
    protected String getBaseUrl(){
        return "http://" + baseUrl + "/cyvitec/entry/";
    }

    /**
     * Same host as getBaseUrl but under the qikshine segment. None of the endpoint builders in
     * this class use it.
     */
    protected String getQikshineUrl(){
        return "http://" + baseUrl + "/cyvitec/qikshine/";
    }

    private String uploadFileUrl(){
        return (getBaseUrl() + "file/upload/");
    }

    /**
     * The trailing slash matters: uploadImage and uploadImageDeferred append the Base64 request
     * string straight after it, so the encoded request becomes the last path segment.
     */
    private String uploadImageUrl(){
        return (getBaseUrl() + "file/uploadImage/");
    }

    private String historyMessagesUrl(){
        return (getBaseUrl() + "message/history/get");
    }

    private String userProfileUrl(){
        return (getBaseUrl() + "user/profile");
    }

    private String searchUsersUrl(){
        return (getBaseUrl() + "user/search");
    }

    private  String logoutUrl(){
        return (getBaseUrl() + "logout");
    }

    private  String verifyLogonStatusUrl() {
        return (getBaseUrl() + "device/verifyLogonStatus");
    }

    private String updateUserUrl() {
        return (getBaseUrl() + "user/update");
    }

    private String updateAvatarUrl() {
        return (getBaseUrl() + "user/update/avatar");
    }

    private String deleteFileUrl(){
        return (getBaseUrl() + "file/delete");
    }

    /**
     * Public, and ends with a slash because downloadResource and its variants append the caller's
     * relative resource path to it with no separator of their own.
     */
    public String getResourceDownloadUrl(){
    	return (getBaseUrl()+"resource/download/");
    }

    private String downloadProductUrl(){
        return (getBaseUrl() + "/zallato/entry/download");
    }

    private String productListUrl(){
        return (getBaseUrl() + "/zallato/entry/product/get");
    }

    private String syncFriendsUrl(){
        return (getBaseUrl()+ "friends/synchronize");
    }

    private String verifyAppVersionUrl(){
    	return (getBaseUrl()+ "client/version/verify");
    }

    private String updateNotificationPermissionUrl(){
    	return (getBaseUrl()+"notification/groups/permission");
    }

    /**
     * Endpoint for syncWifiInfo, which posts the client's Wi-Fi SSID, LAN address and socket port
     * here.
     */
    private String clientConnectionUrl() {
        return (getBaseUrl()+"client/connection/post");
    }

    /**
     * Both channel calls send the same request type; only this URL and the leave URL tell the
     * server which action is meant.
     */
    private String joinChannelUrl() {
    	return (getBaseUrl()+"together/channel/join");
    }
    
    private String leaveChannelUrl() {
    	return (getBaseUrl()+"together/channel/leave");
    }

    /**
     * Endpoint for clearCoins.
     */
    private String clearCoinsUrl() {
        return (getBaseUrl() + "coins/cleaning");
    }
    
    /**
     * Gets singleton instance.
     */
    public static ServiceGateway getInstance() {
        // Created on first use, so the host is read from AppConfig at the first service call
        // rather than at class load. After resetInstance the next call lands here again, builds a
        // fresh instance and so rereads the host.
        if (instance == null) {
            instance = new ServiceGateway();
        }

        return instance;
    }

    /**
     * Sends a message.
     */
    public static TXMessageSendResponse sendMessage(
    		int messageType, long userId, long receiverId, String message, String senderNickname) throws ServiceException {

    	// Each argument is copied into the request as is. ServiceCaller maps the reply into the
    	// class passed as the third argument, and the cast must name that same class, or the cast
    	// fails at run time.
    	TXMessageSendRequest request = new TXMessageSendRequest();
		request.setReceiverId(receiverId);
    	request.setUserId(userId);
		request.setMessageContent(message);
		request.setMessageType(messageType);
		request.setSenderNickName(senderNickname);
		return (TXMessageSendResponse)ServiceCaller.sendRequest(
    		getInstance().sendMessageUrl(),
    		request,
            TXMessageSendResponse.class);
    }
    
    /**
     * Opens the web download for one file through openStreamRange starting at offset 0. The caller
     * gets the streaming entity and reads the file content from it.
     */
    public static BasicManagedEntity downloadWeb(
    		   int userId, int fileId) throws ServiceException {

    	TXDownloadServiceRequest request = new TXDownloadServiceRequest(userId, fileId);
    	return ServiceCaller.openStreamRange(
        		getInstance().downloadWebUrl(),
        		request,
                0);
    }
    
    /**
     * The request carries only the user id; the friend list comes back in the response.
     */
    public static TXGetFriendsResponse getFriends(int userId) throws ServiceException {
    	TXGetFriendsRequest request = new TXGetFriendsRequest(userId);
    	return (TXGetFriendsResponse)ServiceCaller.sendRequest(
        		getInstance().friendsUrl(),
        		request,
                TXGetFriendsResponse.class);
    }
    
    /**
     * Sends a request the caller has already filled, unchanged. Use the overload below when only
     * the group and user ids are needed.
     */
    public static TXGetGroupMembersResponse getGroupMembers(TXGetGroupMembersRequest request) throws ServiceException {
    	return (TXGetGroupMembersResponse)ServiceCaller.sendRequest(
        		getInstance().getMembersUrl(),
        		request,
                TXGetGroupMembersResponse.class);
    }

    /**
     * Builds the members request from the two ids and posts to the same endpoint as the overload
     * above.
     */
    public static TXGetGroupMembersResponse getGroupMembers(int groupId, int userId) throws ServiceException {
    	TXGetGroupMembersRequest request = new TXGetGroupMembersRequest();
    	request.setGroupId(groupId);
    	request.setUserId(userId);
    	return (TXGetGroupMembersResponse)ServiceCaller.sendRequest(
        		getInstance().getMembersUrl(),
        		request,
                TXGetGroupMembersResponse.class);
    }
    
    /**
     * Ordering, paging and search values pass to the server unchecked; a null searchText is stored
     * in the request as null.
     */
    public static TXPersonalSpaceResponse getPersonalSpace(long userId, int orderType, int pageIndex, int pageSize, String searchText) throws ServiceException {
    	TXPersonalSpaceRequest request = new TXPersonalSpaceRequest();
    	request.setUserId(userId);
    	request.setOrderType(orderType);
    	request.setPageIndex(pageIndex);
    	request.setPageSize(pageSize);
    	request.setSearchText(searchText);
    	
    	return (TXPersonalSpaceResponse)ServiceCaller.sendRequest(
                getInstance().personalSpaceUrl(),
                request,
                TXPersonalSpaceResponse.class);
    	
    }
    
    /**
     * Lists the files the user has uploaded; the request holds only the user id.
     */
    public static TXGetUserFilesResponse getUserFiles(int userId) throws ServiceException {
    	TXGetUserFilesRequest request = new TXGetUserFilesRequest(userId);
    	return (TXGetUserFilesResponse)ServiceCaller.sendRequest(
    			getInstance().getUploadedFilesUrl(),
    			request,
    			TXGetUserFilesResponse.class);
    }
    
	/**
     * Gets sessions of the specified groups.
     */
    public static TXGetGroupSessionsResponse getGroupSessions(
            int userId, List<TXSession> sessions) throws ServiceException {

        // The session list is handed to the request constructor as given, so whatever sessions it
        // holds are sent; an empty list still produces a request.
        TXGetGroupSessionsRequest request = new TXGetGroupSessionsRequest(userId, sessions);
        TXGetGroupSessionsResponse response = (TXGetGroupSessionsResponse)ServiceCaller.sendRequest(
                        getInstance().getSessionsUrl(),
                        request,
                        TXGetGroupSessionsResponse.class);

        return response;
    }
    
    /**
     * Joins the specified group.
     */
    public static TXJoinGroupResponse joinGroup(int userId, int groupId) throws ServiceException {
        // The server's reply about the join is returned unchanged to the caller.
        TXJoinGroupRequest request = new TXJoinGroupRequest();
        request.setUserId(userId);
        request.setGroupId(groupId);

        TXJoinGroupResponse response = (TXJoinGroupResponse) ServiceCaller.sendRequest(
                getInstance().joinGroupUrl(),
                request,
                TXJoinGroupResponse.class);

        return response;
    }

    /**
     * The logout request carries only the user id, and the reply is mapped into the same response
     * type that logon uses.
     */
    public static TXLogonResponse logout(int userId) throws ServiceException {
        TXLogoutRequest request = new TXLogoutRequest();
        request.setUserId(userId);
        
        TXLogonResponse response = (TXLogonResponse) ServiceCaller.sendRequest(
                getInstance().logoutUrl(),
                request,
                TXLogonResponse.class);
        return response;
    }

    /**
     * Search type and page index go into the request constructor; page size and school are left at
     * the request's defaults.
     */
    public static TXSearchUsersResponse searchUsers(long userId, String keywords,
                                                 TXSearchUsersRequest.TYPE type, int pageIndex) throws ServiceException {
        TXSearchUsersRequest request = new TXSearchUsersRequest(userId, keywords, type, pageIndex);
        TXSearchUsersResponse response = (TXSearchUsersResponse) ServiceCaller.sendRequest(
                getInstance().searchUsersUrl(),
                request,
                TXSearchUsersResponse.class);
        return response;
    }

    /**
     * Builds the same request as searchUsers, then adds a target school id and an explicit page
     * size before posting to the same search endpoint.
     */
    public static TXSearchUsersResponse searchUsersWithSchool(long userId, String keywords,
            TXSearchUsersRequest.TYPE type, int pageIndex, int pageSize, String schoolId) throws ServiceException {
TXSearchUsersRequest request = new TXSearchUsersRequest(userId, keywords, type, pageIndex);
request.setTargetSchoolId(schoolId);
request.setPageSize(pageSize);
TXSearchUsersResponse response = (TXSearchUsersResponse) ServiceCaller.sendRequest(
getInstance().searchUsersUrl(),
request,
TXSearchUsersResponse.class);
return response;
}

    /**
     * Updates one profile field chosen by key. Only the matched branch fills a field, so each call
     * changes at most one of nickname, class, signature, hobby or email.
     */
    public static TXUpdateUserInfoResponse updateUserInfo(int userId, String key, String info) throws ServiceException {
        TXUpdateUserInfoRequest request = new TXUpdateUserInfoRequest();
        request.setUserId(userId);
        // Comparison is exact and case-sensitive: "Nickname" matches no branch and the request is
        // sent with only the user id set. A null key throws NullPointerException before any
        // request is made.
        if (key.contentEquals("nickname")) {
            request.setNickName(info);
        }else if (key.contentEquals("class")) {
            request.setMyClass(info);
        }else if (key.contentEquals("sign")) {
            request.setAutograph(info);
        }else if (key.contentEquals("hobby")) {
            request.setHobby(info);
        }else if (key.contentEquals("email")) {
            request.setEmail(info);
        }
        TXUpdateUserInfoResponse response = (TXUpdateUserInfoResponse) ServiceCaller.sendRequest(
                getInstance().updateUserUrl(),
                request,
                TXUpdateUserInfoResponse.class);
        return response;
    }

    /**
     * Shares the update endpoint and request type with updateUserInfo, setting only the birthday
     * string as given.
     */
    public static TXUpdateUserInfoResponse updateBirthday(int userId, String birthday) throws ServiceException {
        TXUpdateUserInfoRequest request = new TXUpdateUserInfoRequest();
        request.setUserId(userId);
        request.setBirthday(birthday);
        TXUpdateUserInfoResponse response = (TXUpdateUserInfoResponse) ServiceCaller.sendRequest(
                getInstance().updateUserUrl(),
                request,
                TXUpdateUserInfoResponse.class);
        return response;
    }

    /**
     * Uses its own request type but the same update endpoint and response type as the other
     * profile updates.
     */
    public static TXUpdateUserInfoResponse updateSchool(int userId, String school) throws ServiceException {
        TXUpdateSchoolRequest request = new TXUpdateSchoolRequest();
        request.setUserId(userId);
        request.setSchool(school);
        TXUpdateUserInfoResponse response = (TXUpdateUserInfoResponse) ServiceCaller.sendRequest(
                getInstance().updateUserUrl(),
                request,
                TXUpdateUserInfoResponse.class);
        return response;
    }

    /**
     * Gender is sent as an int through a dedicated request type to the shared update endpoint.
     */
    public static TXUpdateUserInfoResponse updateGender(int userId, int gender) throws ServiceException {
        TXUpdateGenderRequest request = new TXUpdateGenderRequest();
        request.setUserId(userId);
        request.setGender(gender);
        TXUpdateUserInfoResponse response = (TXUpdateUserInfoResponse) ServiceCaller.sendRequest(
                getInstance().updateUserUrl(),
                request,
                TXUpdateUserInfoResponse.class);
        return response;
    }

    /**
     * The current password and the new one travel in the same request to the shared update
     * endpoint.
     */
    public static TXUpdateUserInfoResponse updatePassword(int userId, String oldPassword, String newPassword) throws ServiceException {
        TXUpdateUserInfoRequest request = new TXUpdateUserInfoRequest();
        request.setUserId(userId);
        request.setPassword(oldPassword);
        request.setPasswordNew(newPassword);
        TXUpdateUserInfoResponse response = (TXUpdateUserInfoResponse) ServiceCaller.sendRequest(
                getInstance().updateUserUrl(),
                request,
                TXUpdateUserInfoResponse.class);
        return response;
    }

    /**
     * Sends both the full avatar id and its thumbnail id in one request; the reply is read only as
     * the base response type.
     */
    public static BaseServiceResponse updateAvatar(int userId,
                                                  String avatarId,
                                                  String avatarThumbnailId) throws ServiceException {
        TXUpdateAvatarRequest request = new TXUpdateAvatarRequest();
        request.setUserId(userId);
        request.setAvatarId(avatarId);
        request.setAvatarThumbnailId(avatarThumbnailId);

        BaseServiceResponse response = (BaseServiceResponse) ServiceCaller.sendRequest(
                getInstance().updateAvatarUrl(),
                request,
                BaseServiceResponse.class);
        return response;
    }

    /**
     * Reports the device's network details: SSID, LAN address and socket port, each stored as
     * given.
     */
    public static BaseServiceResponse syncWifiInfo(int userId, String ssid, String lanIpAddress, int socketPort) throws ServiceException {
        TXSyncWifiInfoRequest request = new TXSyncWifiInfoRequest();
        request.setUserId(userId);
        request.setSsid(ssid);
        request.setLanIp(lanIpAddress);
        request.setPort(socketPort);
        return (BaseServiceResponse) ServiceCaller.sendRequest(
        		getInstance().clientConnectionUrl(),
        		request,
                BaseServiceResponse.class);
    }

    /**
     * Posts to the group space endpoint, the same URL getGroupFiles uses; the nickname request
     * type is what separates the two calls.
     */
    public static TXUpdateNicknameInGroupResponse updateNicknameInGroup(
    		int groupId, String nickname, int userId) throws ServiceException {
        TXUpdateNicknameInGroupRequest request = new TXUpdateNicknameInGroupRequest();
        request.setGroupId(groupId);
        request.setNickName(nickname);
        request.setUserId(userId);
        
        TXUpdateNicknameInGroupResponse response = (TXUpdateNicknameInGroupResponse) ServiceCaller.sendRequest(
                getInstance().groupSpaceUrl(),
                request,
                TXUpdateNicknameInGroupResponse.class);
        return response;
    }

    public static TXGetUserProfileResponse getUserProfile(int userId, int queryUserId) throws ServiceException {
    	TXGetUserProfileRequest request = new TXGetUserProfileRequest();
        request.setUserId(userId);
        request.setQueryUserId(queryUserId);
        // The flag is 0 when the user asks for their own profile and 1 otherwise. For example
        // userId 5 with queryUserId 5 sends 0, and userId 5 with queryUserId 7 sends 1.
        int callMyself = 0;
        if(userId == queryUserId){
        	callMyself = 0;
        }else {
        	callMyself = 1;
		}
        request.setCallMyself(callMyself);
        TXGetUserProfileResponse response = (TXGetUserProfileResponse) ServiceCaller.sendRequest(
                getInstance().userProfileUrl(),
                request,
                TXGetUserProfileResponse.class);
        return response;
    }

    /**
     * Uploads image.
     */
    public static TXImageUploadResponse uploadImage(ProgressListener listener, int storageType, File imageFile) throws ServiceException {
        // The request JSON is Base64-encoded and appended to the upload URL, so the parameters
        // travel in the path while the image file is sent separately. The listener is passed on to
        // ServiceCaller for upload progress.
        TXImageUploadRequest request = new TXImageUploadRequest(storageType);
        String requestString = CommonUtils.encodeBase64String(request.getJson());

        TXImageUploadResponse response = (TXImageUploadResponse) ServiceCaller.uploadFile(
        		listener,
                getInstance().uploadImageUrl() + requestString,
                request,
                TXImageUploadResponse.class,
                imageFile);
        return response;
    }

    /**
     * Uploads image through the single-attempt upload call.
     */
    public static TXImageUploadResponse uploadImageDeferred(ProgressListener listener, int storageType, File imageFile) throws ServiceException {
        // Builds the URL exactly as uploadImage does; the only difference is the ServiceCaller
        // method it calls.
        TXImageUploadRequest request = new TXImageUploadRequest(storageType);
        String requestString = CommonUtils.encodeBase64String(request.getJson());
        
        TXImageUploadResponse response = (TXImageUploadResponse)ServiceCaller.uploadFileOnce(
                        listener,
                        getInstance().uploadImageUrl() + requestString,
                        request,
                        TXImageUploadResponse.class,
                        imageFile);
        return response;
    }

    /**
     * Gets group history messages.
     */
    public static TXGetGroupHistoryMessagesResponse getGroupHistoryMessages(
        int userId, int groupId, String lastMessageId, int limitation) throws ServiceException {

        // Paging values are set as public fields after construction and sent unchanged, including
        // a null lastMessageId or any limitation value.
        TXGetGroupHistoryMessagesRequest request = new TXGetGroupHistoryMessagesRequest(userId, groupId);
        request.lastMessageId = lastMessageId;
        request.limitation = limitation;

        TXGetGroupHistoryMessagesResponse response = (TXGetGroupHistoryMessagesResponse)ServiceCaller.sendRequest(
                        getInstance().historyMessagesUrl(),
                        request,
                        TXGetGroupHistoryMessagesResponse.class);

        return response;
    }

    /**
     * Gets a particular group's profile.
     */
    public static TXGetGroupProfileResponse getGroupProfile(int userId, int groupId) throws ServiceException {
        // Group and user ids are both required by the request; the profile is returned as mapped
        // by ServiceCaller.
        TXGetGroupProfileRequest request = new TXGetGroupProfileRequest();
        request.setGroupId(groupId);
        request.setUserId(userId);

        return (TXGetGroupProfileResponse)ServiceCaller.sendRequest(
                        getInstance().getGroupUrl(),
                        request,
                        TXGetGroupProfileResponse.class);

    }

    /**
     * Uses the same request type as getGroupsByName but leaves the name unset and posts to the
     * by-user-id endpoint.
     */
    public static TXGetGroupsResponse getGroups(int userId) throws ServiceException {
        TXGetGroupsRequest request = new TXGetGroupsRequest();
        request.setUserId(userId);
        return (TXGetGroupsResponse)ServiceCaller.sendRequest(
                getInstance().getGroupsByUserIdUrl(),
                request,
                TXGetGroupsResponse.class);
    }

    /**
     * Queries groups by name.
     */
    public static TXGetGroupsResponse getGroupsByName(int userId, String groupName) throws ServiceException {
        // Adds the group name to the request and posts to the by-name endpoint; the response type
        // matches getGroups.
        TXGetGroupsRequest request = new TXGetGroupsRequest();
        request.setUserId(userId);
        request.setGroupName(groupName);

        return (TXGetGroupsResponse) ServiceCaller.sendRequest(
                getInstance().getGroupsByNameUrl(),
                request,
                TXGetGroupsResponse.class);

    }

    /**
     * Queries groups page by page.
     */
    public static TXGetGroupsResponse getGroupsByPage(int userId, int start, int end, boolean requireTotalCount) throws ServiceException {
    	// Start and end are sent as given, with no check that start is below end.
    	// requireTotalCount asks the server for the total along with the page.
    	TXGetGroupsByPageRequest request = new TXGetGroupsByPageRequest();
    	request.setUserId(userId);
    	request.setStart(start);
    	request.setEnd(end);
    	request.setRequireTotalCount(requireTotalCount);

        return (TXGetGroupsResponse)ServiceCaller.sendRequest(
                getInstance().getGroupsByPageUrl(),
                request,
                TXGetGroupsResponse.class);

    }

    /**
     * Logon a user.
     */
    public static TXLogonResponse logon(String userName, String password, String customerName, int accountType) throws ServiceException {
    	// Credentials, customer name and account type all go into the request constructor; the
    	// logon response is returned unchanged.
    	TXLogonRequest request = new TXLogonRequest(userName, password,  customerName, accountType);
        TXLogonResponse response = (TXLogonResponse)ServiceCaller.sendRequest(
            getInstance().logonUrl(),
            request,
            TXLogonResponse.class);

        return response;        	
    }

    /**
     * Creates a group.
     */
    public static TXCreateGroupResponse createGroup(String groupName, String description, int userId, int createType, String school) throws ServiceException {
        // Name, description, owner user id and school are copied into the request, which is posted
        // to the create endpoint.
        TXCreateGroupRequest request = new TXCreateGroupRequest();
        request.setDescription(description);
        request.setGroupName(groupName);
        request.setUserId(userId);
        request.setSchool(school);

        return (TXCreateGroupResponse)ServiceCaller.sendRequest(
                        getInstance().createGroupUrl(),
                        request,
                        TXCreateGroupResponse.class);
    }
    
    /**
     * Same as createGroup, plus the list of user ids to add as initial members; the list is handed
     * to the request as given.
     */
    public static TXCreateGroupResponse createGroupWithMembers(String groupName, String description, int userId, int createType, String school, List<Integer> userIds) throws ServiceException {
        TXCreateGroupRequest request = new TXCreateGroupRequest();
        request.setDescription(description);
        request.setGroupName(groupName);
        request.setUserId(userId);
        request.setSchool(school);
        request.setUserIds(userIds);

        return (TXCreateGroupResponse)ServiceCaller.sendRequest(
                        getInstance().createGroupUrl(),
                        request,
                        TXCreateGroupResponse.class);
    }

    /**
     * Registers a user
     */
    public static TXRegisterResponse register(String userName,
                                               int type,
                                               String password) throws ServiceException {

    	// The request is built from the user name and password only.
    	TXRegisterRequest request = new TXRegisterRequest(userName, password);

        return (TXRegisterResponse) ServiceCaller.sendRequest(
                getInstance().registerUrl(),
                request,
                TXRegisterResponse.class);
    }
    
    public static VerifyLogonStatusResponse verifyLogonStatus(int userId) throws ServiceException {
        
        // Asks whether the user's logon is still valid; only the user id is sent.
        VerifyLogonStatusRequest request = new VerifyLogonStatusRequest();
        request.setUserId(userId);
        
        VerifyLogonStatusResponse response = (VerifyLogonStatusResponse)ServiceCaller.sendRequest(
        		getInstance().verifyLogonStatusUrl(),
                request,
                VerifyLogonStatusResponse.class);

        return response;
    }

    public static BaseServiceResponse deleteUserFiles(long userId, List<Integer> fileIds) throws ServiceException {
        // All file ids go in one request, so a single call deletes a batch; an empty list still
        // sends a request.
        TXDeleteUserFileRequest request = new TXDeleteUserFileRequest();
        request.setUserId(userId);
        request.setFileIds(fileIds);
        
        BaseServiceResponse response = (BaseServiceResponse)ServiceCaller.sendRequest(
        		getInstance().deleteFileUrl(),
                request,
                BaseServiceResponse.class);

        return response;
    }
    
    public static TXVerifyAppVersionResponse verifyAppVersion(int userId, String deviceId, String os, String osVersion, String appVersion) throws ServiceException {
    	// The request carries the user id and the app version string.
    	TXVerifyAppVersionRequest request = new TXVerifyAppVersionRequest();
    	request.setUserId(userId);
    	request.setAppVersion(appVersion);
    
    	return (TXVerifyAppVersionResponse)ServiceCaller.sendRequest(
                getInstance().verifyAppVersionUrl(),
                request,
                TXVerifyAppVersionResponse.class);
    }
    
    public static TXUpdateGroupResponse updateGroup(int userId, int groupId, String groupName, String description) throws ServiceException {
    	// Sets name, description and group id on the update request; the status field is left at
    	// the request's default.
    	TXUpdateGroupRequest request = new TXUpdateGroupRequest();
    	request.setUserId(userId);
    	request.setGroupName(groupName);
    	request.setGroupId(groupId);
    	request.setDescription(description);
    	
    	return (TXUpdateGroupResponse)ServiceCaller.sendRequest(
                getInstance().updateGroupUrl(),
                request,
                TXUpdateGroupResponse.class);
    }
    
    /**
     * Same as updateGroup, but also sets the group status, so callers that must change status use
     * this variant.
     */
    public static TXUpdateGroupResponse updateGroupWithStatus(int userId, int groupId, String groupName, String description, int groupStatus) throws ServiceException {
    	TXUpdateGroupRequest request = new TXUpdateGroupRequest();
    	request.setUserId(userId);
    	request.setGroupName(groupName);
    	request.setGroupId(groupId);
    	request.setDescription(description);
    	request.setStatus(groupStatus);
    	
    	return (TXUpdateGroupResponse)ServiceCaller.sendRequest(
                getInstance().updateGroupUrl(),
                request,
                TXUpdateGroupResponse.class);
    }
    
    public static TXSyncFriendsResponse syncFriends(int userId, List<Integer> friendIds) throws ServiceException {
    	// Sends the full friend id list for the user in one request, through the request
    	// constructor.
    	TXSyncFriendsRequest request = new TXSyncFriendsRequest(userId, friendIds);
    	
    	TXSyncFriendsResponse response = (TXSyncFriendsResponse) ServiceCaller.sendRequest(
        		getInstance().syncFriendsUrl(),
        		request,
                TXSyncFriendsResponse.class);
    	
    	return response;
    }
    
    public static BaseServiceResponse updateNotificationPermission(int groupId, int userId, int permission) throws ServiceException {
    	TXUpdateNotificationPermissionRequest request = new TXUpdateNotificationPermissionRequest();
    	// Wraps the single group setting into a one-entry map, since the request holds a map of
    	// group id to permission. For example groupId 12 with permission 1 sends {12=1}.
    	Map<Integer, Integer> map = new HashMap<Integer, Integer>();
    	map.put(groupId, permission);
    	request.setUserId(userId);
    	request.setPermissionMap(map);
    	
    	BaseServiceResponse response = (BaseServiceResponse) ServiceCaller.sendRequest(
        		getInstance().updateNotificationPermissionUrl(),
        		request,
                BaseServiceResponse.class);
    	
    	return response;
    }
    
    /**
     * Channel number, type and user id identify the channel to join.
     */
    public static TXChannelOptionResponse joinChannel(int userId, String channelType, int channelNo) throws ServiceException {
    	TXChannelOptionRequest request = new TXChannelOptionRequest();
    	request.setChannelNo(channelNo);
    	request.setChannelType(channelType);
    	request.setUserId(userId);
    	
    	return (TXChannelOptionResponse)ServiceCaller.sendRequest(
    			getInstance().joinChannelUrl(),
    			request,
    			TXChannelOptionResponse.class);
    }

	/**
	 * Builds the same request type as joinChannel, additionally setting the SSID, and posts to the
	 * leave endpoint.
	 */
	public static TXChannelOptionResponse leaveChannel(int userId, String channelType, int channelNo, String ssid) throws ServiceException {
		TXChannelOptionRequest request = new TXChannelOptionRequest();
		request.setChannelNo(channelNo);
		request.setChannelType(channelType);
		request.setUserId(userId);
		request.setSsid(ssid);

		return (TXChannelOptionResponse)ServiceCaller.sendRequest(
				getInstance().leaveChannelUrl(),
				request,
				TXChannelOptionResponse.class);
	}

	public static BaseServiceResponse addGroupMembers(int userId, int groupId, List<TXGroupAddMemberUserInfo> userInfos) throws ServiceException {
		// All new member details travel in one request; the reply is read only as the base
		// response type.
		TXAddGroupMemberRequest request = new TXAddGroupMemberRequest(userId, groupId, userInfos);

		BaseServiceResponse response = (BaseServiceResponse)ServiceCaller.sendRequest(
				ServiceGateway.getInstance().addFriendsToGroupUrl(),
				request,
				BaseServiceResponse.class);

		return response;
	}

	public static BaseServiceResponse leaveGroup(int userId, int groupId, String nickName) throws ServiceException {
		// Sends the user id, group id and nickname through the request constructor to the leave
		// endpoint.
		TXLeaveGroupRequest request = new TXLeaveGroupRequest(userId, groupId, nickName);

		return (BaseServiceResponse) ServiceCaller.sendRequest(
				getInstance().leaveGroupUrl(),
				request,
				BaseServiceResponse.class);
	}

	public static BasicManagedEntity downloadResource(int userId, String path,
			long startPosition) throws ServiceException {
    	// Opens the resource at startPosition through openStreamAt. The path is appended raw, with
    	// no encoding or separator, so "a/b.png" becomes ".../resource/download/a/b.png".
    	TXDownloadResourceRequest request = new TXDownloadResourceRequest(userId);

    	return ServiceCaller.openStreamAt(
        		getInstance().getResourceDownloadUrl()+path,
        		request,
                startPosition);
	}

	public static BasicManagedEntity downloadResourceAsync(int userId, String path) throws ServiceException {
    	// Same URL as downloadResource, but opened through openStreamRange from offset 0 instead
    	// of openStreamAt.
    	TXDownloadResourceRequest request = new TXDownloadResourceRequest(userId);
    	
    	return ServiceCaller.openStreamRange(
				getInstance().getResourceDownloadUrl()+path,
				request,
				0);
	}

	public static BasicManagedEntity downloadResourceFromStart(int userId, String path) throws ServiceException {
    	// Equivalent to downloadResource with a start position of 0.
    	TXDownloadResourceRequest request = new TXDownloadResourceRequest(userId);

    	return ServiceCaller.openStreamAt(
				getInstance().getResourceDownloadUrl()+path,
				request,
				0);
	}
	
	/**
	 * Every identifying field is copied into the request, and the start offset is passed to
	 * openStreamRange, so a caller can continue a partial download from a later byte.
	 */
	public static BasicManagedEntity downloadProduct(String deviceID, String type, String sourceID, String source, long start, String accountId) throws ServiceException {
		DownloadProductServiceRequest request = new DownloadProductServiceRequest();
		request.setDeviceID(deviceID);
		request.setType(type);
		request.setSourceID(sourceID);
		request.setSource(source);
		request.setAccountId(accountId);
		
    	return ServiceCaller.openStreamRange(
                getInstance().downloadProductUrl(), 
                request, 
                start); 
	}
	
	/**
	 * Catalog, paging range and account id are copied into the request and sent unchecked.
	 */
	public static  ProductListServiceResponse getProductList(String deviceID, String catalogID, int start, int end, int accountId) throws ServiceException {
		ProductListServiceRequest request = new ProductListServiceRequest();
		request.setDeviceID(deviceID);
		request.setCatalogID(catalogID);
		request.setStart(start);
		request.setAccountId(accountId);
		request.setEnd(end);
		
		ProductListServiceResponse response = (ProductListServiceResponse)ServiceCaller.sendRequest(
        		getInstance().productListUrl(),
        		request,
        		ProductListServiceResponse.class);
		
		return response;
	}

	public static TXGetGroupFilesResponse getGroupFiles(
			int userId,
			int groupId,
			String operation,
			ArrayList<Integer> fileIds,
			int order, 
			int pageNo,
			int pageSize,
			String searchText) throws ServiceException {
			
		// The constructor takes groupId first and userId second, the reverse of this method's
		// parameter order. The remaining filters are assigned as public fields and sent as given,
		// nulls included.
		TXGetGroupFilesRequest request = new TXGetGroupFilesRequest(groupId, userId);
		request.operation = operation;
		request.fileIds = fileIds;
		request.orderType = order;
		request.pageIndex = pageNo;
		request.pageSize = pageSize;
		request.searchText = searchText;
		
		return (TXGetGroupFilesResponse)ServiceCaller.sendRequest(
	            getInstance().groupSpaceUrl(),
	            request,
	            TXGetGroupFilesResponse.class);
	}

	/**
	 * Full reset: discards the shared instance and also resets ServiceApi.
	 */
	public static void reset() {
        ServiceGateway.resetInstance(true);
    }

    /**
     * Resets the Instance.
     */
	public static void resetInstance(boolean clearApis) {
        // With the instance nulled, the next getInstance call builds a new one and rereads the
        // server host. Only when clearApis is true is ServiceApi.reset(false) called as well.
        instance = null;
        if (clearApis) {
            ServiceApi.reset(false);
        }
	}

	public static BaseServiceResponse clearCoins(
			String targetSchoolId,int profileUserId, String password) throws ServiceException {
		
		// The profile user id is sent in the request's userId field, together with the target
		// school id and the password.
		TXClearCoinsRequest request = new TXClearCoinsRequest();
		request.setTargetSchoolId(targetSchoolId);
		request.setUserId(profileUserId);
		request.setPassword(password);
		
		return (BaseServiceResponse)ServiceCaller.sendRequest(
				getInstance().clearCoinsUrl(),
				request,
				BaseServiceResponse.class);
	}

}
