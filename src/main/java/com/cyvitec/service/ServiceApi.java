/*
 * Sends the client's requests for activities, social groups, moments, comments, favorites,
 * schools, coins and crowdfunding, one static call per operation. A lazily created singleton is
 * the only state shared between calls, and every URL builder reads the base URL from that
 * singleton. After a reset, the next call therefore picks up whatever base URL the new instance
 * returns. Some methods copy primitive arguments into a fresh request object. Others take a
 * request object the caller has already built and only choose its path and response type. No
 * method catches ServiceException, so any failure from ServiceCaller reaches the caller directly.
 */
package com.cyvitec.service;

import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.requests.AddFriendsToActivityRequest;
import com.cyvitec.service.requests.AddFriendsToSocialGroupRequest;
import com.cyvitec.service.requests.AssginCoinsRequest;
import com.cyvitec.service.requests.EditSchoolMembersRoleRequest;
import com.cyvitec.service.requests.FindPasswordRequest;
import com.cyvitec.service.requests.GenerateInvitationRequest;
import com.cyvitec.service.requests.GetActivityServiceRequest;
import com.cyvitec.service.requests.GetAssginRecordRequest;
import com.cyvitec.service.requests.GetMembersofActivityRequest;
import com.cyvitec.service.requests.GetMembersofSocialGroupServiceRequest;
import com.cyvitec.service.requests.GetRequestorsofActivityRequest;
import com.cyvitec.service.requests.GetRequestorsofSocialGroupServiceRequest;
import com.cyvitec.service.requests.HandleActivityJoiningRequestRequest;
import com.cyvitec.service.requests.HandleSocialGroupJoiningRequestServiceRequest;
import com.cyvitec.service.requests.JoinActivityServiceRequest;
import com.cyvitec.service.requests.JoinSchoolByInvitationCodeRequest;
import com.cyvitec.service.requests.KickOutOfActivityRequest;
import com.cyvitec.service.requests.KickOutOfSocialGroupServiceRequest;
import com.cyvitec.service.requests.LeaveActivityServiceRequest;
import com.cyvitec.service.requests.QuitSchoolRequest;
import com.cyvitec.service.requests.RemoveSchoolMembersRequest;
import com.cyvitec.service.requests.SearchActivityRequest;
import com.cyvitec.service.requests.SearchSocialGroupRequest;
import com.cyvitec.service.requests.SelectActivityServiceRequest;
import com.cyvitec.service.requests.TXActivityCancelRequest;
import com.cyvitec.service.requests.TXActivityCloseHandleRequest;
import com.cyvitec.service.requests.TXActivityCloseRequest;
import com.cyvitec.service.requests.TXActivitySelectRequest;
import com.cyvitec.service.requests.TXAddFavoriteRequest;
import com.cyvitec.service.requests.TXCoinRanksRequest;
import com.cyvitec.service.requests.TXCreateActivityRequest;
import com.cyvitec.service.requests.TXCreateCommentRequest;
import com.cyvitec.service.requests.TXCreateMomentRequest;
import com.cyvitec.service.requests.TXCreateSchoolRequest;
import com.cyvitec.service.requests.TXCreateSocialGroupRequest;
import com.cyvitec.service.requests.TXCrowdFoundingCloseRequest;
import com.cyvitec.service.requests.TXCrowdFoundingPayRequest;
import com.cyvitec.service.requests.TXCrowdFundingDistributeRequest;
import com.cyvitec.service.requests.TXDeleteCommentServiceRequest;
import com.cyvitec.service.requests.TXDeleteMomentServiceRequest;
import com.cyvitec.service.requests.TXEditSchoolRequest;
import com.cyvitec.service.requests.TXGetAssignSolutionRequest;
import com.cyvitec.service.requests.TXGetCommentsByActivityRequest;
import com.cyvitec.service.requests.TXGetCommentsByGroupServiceRequest;
import com.cyvitec.service.requests.TXGetCommentsByMomentRequest;
import com.cyvitec.service.requests.TXGetCrowdFoundingMembersRequest;
import com.cyvitec.service.requests.TXGetCrowdFoundingRequest;
import com.cyvitec.service.requests.TXGetCrowdFoundingReveiveRequest;
import com.cyvitec.service.requests.TXGetMomentServiceRequest;
import com.cyvitec.service.requests.TXGetMomentsByGroupRequest;
import com.cyvitec.service.requests.TXGetMyCoinsRequest;
import com.cyvitec.service.requests.TXGetSchoolMembersRequest;
import com.cyvitec.service.requests.TXGetSchoolsRequest;
import com.cyvitec.service.requests.TXGetSocialGroupDetailRequest;
import com.cyvitec.service.requests.TXJoinSocialGroupRequest;
import com.cyvitec.service.requests.TXLatestMomentRequest;
import com.cyvitec.service.requests.TXLogonRequest;
import com.cyvitec.service.requests.TXMomentsOfSelectSocialRequest;
import com.cyvitec.service.requests.TXMyFavoriteRequest;
import com.cyvitec.service.requests.TXMyRelatedGroupRequest;
import com.cyvitec.service.requests.TXRemoveFavoriteRequest;
import com.cyvitec.service.requests.TXSocialGroupOptionRequest;
import com.cyvitec.service.requests.TXSocialGroupSelectRequest;
import com.cyvitec.service.requests.TXSwitchDefaultSchoolRequest;
import com.cyvitec.service.requests.TXUpdateActivityRequest;
import com.cyvitec.service.requests.TXUpdateSocialGroupRequest;
import com.cyvitec.service.requests.UpdateSchoolMemberRequest;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.service.responses.GenerateInvitationResponse;
import com.cyvitec.service.responses.GetActivityServiceResponse;
import com.cyvitec.service.responses.GetAssginRecordResponse;
import com.cyvitec.service.responses.GetMembersofActivityResponse;
import com.cyvitec.service.responses.GetMembersofSocialGroupServiceResponse;
import com.cyvitec.service.responses.GetRequestorsofActivityResponse;
import com.cyvitec.service.responses.GetRequestorsofSocialGroupServiceResponse;
import com.cyvitec.service.responses.JoinSchoolByInvitationCodeResponse;
import com.cyvitec.service.responses.SearchActivityResponse;
import com.cyvitec.service.responses.SearchSocialGroupResponse;
import com.cyvitec.service.responses.SelectActivityServiceResponse;
import com.cyvitec.service.responses.TXActivityOptionResponse;
import com.cyvitec.service.responses.TXActivitySelectResponse;
import com.cyvitec.service.responses.TXAddFavoriteResponse;
import com.cyvitec.service.responses.TXCoinRanksResponse;
import com.cyvitec.service.responses.TXCreateActivityResponse;
import com.cyvitec.service.responses.TXCreateCommentResponse;
import com.cyvitec.service.responses.TXCreateMomentResponse;
import com.cyvitec.service.responses.TXCreateSocialGroupResponse;
import com.cyvitec.service.responses.TXDeleteCommentServiceResponse;
import com.cyvitec.service.responses.TXDeleteMommentServiceResponse;
import com.cyvitec.service.responses.TXGetAssignSolutionResponse;
import com.cyvitec.service.responses.TXGetCommentsServiceResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingMembersResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingReveiveResponse;
import com.cyvitec.service.responses.TXGetMomentServiceResponse;
import com.cyvitec.service.responses.TXGetMomentsByGroupResponse;
import com.cyvitec.service.responses.TXGetMyCoinsResponse;
import com.cyvitec.service.responses.TXGetSchoolMembersResponse;
import com.cyvitec.service.responses.TXGetSchoolsResponse;
import com.cyvitec.service.responses.TXGetSocialGroupDetailResponse;
import com.cyvitec.service.responses.TXLatestMomentResponse;
import com.cyvitec.service.responses.TXMomentsOfSelectSocialResponse;
import com.cyvitec.service.responses.TXMyFavoriteResponse;
import com.cyvitec.service.responses.TXMyRelatedGroupResponse;
import com.cyvitec.service.responses.TXSocialGroupOptionResponse;
import com.cyvitec.service.responses.TXSocialGroupSelectResponse;
import com.cyvitec.service.responses.TXUpdateSocialGroupResponse;
import com.cyvitec.service.responses.UpdateSchoolMemberInfoResponse;

import java.util.List;

/**
 * Static facade over the service endpoints. Each public method fills a request object, posts it
 * with ServiceCaller.sendRequest to a path built on the base URL, and casts the result to the
 * response class it passed in. The private URL builders only append a relative path.
 */
public class ServiceApi extends ServiceGateway {
	
	/**
	 * The one shared instance. It is null until getApi first runs, and null again after reset, so
	 * the next getApi call after a reset builds a fresh object.
	 */
	private static ServiceApi instance = null;

	/**
	 * Every public method and every URL builder goes through here. The instance returned here
	 * therefore decides which base URL each request is built on, and the same object is returned
	 * on every call until reset clears it.
	 */
	public static ServiceApi getApi() {
		// Construction happens only on this branch, so a new ServiceApi appears on the first call
		// and on the first call after each reset, never otherwise.
		if(instance == null){
			instance = new ServiceApi();
		}
		return instance;
	}
	
	/**
	 * Returns the same object getApi returns, typed as its ServiceGateway parent. Code that only
	 * needs gateway members can use it without naming ServiceApi.
	 */
	public static ServiceGateway getGateway() {
		return getApi();
	}
	
	/**
	 * Clears both this singleton and the gateway, exactly as reset(true) does.
	 */
	public static void reset() {
		reset(true);
	}
	
	//清除单例，resetGateway为true时同时重置网关
	public static void reset(boolean resetGateway) {
		// Dropping the reference means no URL builder can reach the old instance again, because
		// each of them calls getApi rather than holding its own copy.
		instance = null;
		if(resetGateway){
			// The false is always passed to the gateway's own reset. This method's argument only
			// decides whether that call is made, not how it behaves.
			ServiceGateway.resetInstance(false);
		}
	}
	
	/** 以下为服务URL定义 **/
	
	//创建活动
	private String createActivityUrl(){
		// No separator is inserted between the base URL and the relative path, so the base must
		// already end with one for the result to be a valid address. The base comes from getApi()
		// rather than this, which ties the URL to the current singleton.
		return getApi().getBaseUrl()+"activity/create";
	}
	
	//查询活动列表
	private String selectActivitiesUrl(){
		// selectActivities sends its SelectActivityServiceRequest to this path, and
		// selectActivityListUrl resolves to the same string.
		return getApi().getBaseUrl()+"activity/select";
	}
	
	//离开活动
	private String leaveActivityUrl(){
		// Used by leaveActivity. The leaving user and the reason travel in the request body, not
		// in the path.
		return getApi().getBaseUrl()+"activity/leave";
	}
	
	//获取活动成员
	private String activityMembersUrl(){
		// Used by getMembersOfActivity, whose pageIndex and pageSize go in the body, not the path.
		return getApi().getBaseUrl()+"activity/members";
	}
	
	//获得活动详情
	private String getActivityUrl(){
		// Used by getActivity to fetch a single activity by its String id.
		return getApi().getBaseUrl()+"activity/get";
	}
	
	//处理活动申请
	private String handleActivityRequestUrl(){
		// Target of handleActivityJoiningRequest. The social-group counterpart lives under
		// socialgroup/handleRequest.
		return getApi().getBaseUrl()+"activity/handleRequest";
	}

	//加入活动
	private String joinActivityUrl(){
		// joinActivity posts only the user id and the activity id here.
		return getApi().getBaseUrl()+"activity/join";
	}

	//更新活动
	private String updateActivityUrl(){
		// updateActivity posts the full copied activity fields here, including the activity id.
		return getApi().getBaseUrl()+"activity/update";
	}

	//创建留言
	private String createCommentUrl(){
		// createComment wraps a TXComment model in a request and sends it to this path.
		return getApi().getBaseUrl()+"comments/create";
	}

	//获取某个社群的留言列表
	private String commentsByGroupUrl(){
		// The three comment list paths share one response type and differ only in the last path
		// segment and in the request class sent.
		return getApi().getBaseUrl()+"comments/byGroup";
	}

	//获取某个活动的留言列表
	private String commentsByActivityUrl(){
		return getApi().getBaseUrl()+"comments/byActivity";
	}

	//获取某个动态的留言列表
	private String commentsByMomentUrl(){
		return getApi().getBaseUrl()+"comments/byMoment";
	}

	//获取活动申请者
	private String activityRequestorsUrl(){
		// Used by getRequestorsOfActivity, which pages its result with pageIndex and pageSize.
		return getApi().getBaseUrl()+"activity/requestors";
	}
		
	//删除留言
	private String deleteCommentUrl(){
		// deleteComment identifies the comment by a String id sent in the body.
		return getApi().getBaseUrl()+"comments/delete";
	}	
	
	//删除某个动态
	private String deleteMomentUrl(){
		// deleteMoment sends the moment id and the acting user here.
		return getApi().getBaseUrl()+"moments/delete";
	}
	
	//更新社群
	private String updateSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/update";
	}
	
	//搜索群组的请求   
	private String searchSocialGroupUrl(){
		// searchSocialGroups sends a free-text searchPattern here.
		return getApi().getBaseUrl()+"socialgroup/search";
	}
	
	//向群组添加用户   
	private String addFriendsToSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/addFriendsToSocialGroup";
	}
	
	//向活动添加用户   
	private String addMembersToActivityUrl(){
		return getApi().getBaseUrl()+"activity/addMembers";
	}
	
	//获得最新动态   
	private String latestMomentByGroupUrl(){
		return getApi().getBaseUrl()+"moments/latestByGroup";
	}
	
	//用户登陆   
	private String tryLogonUrl(){
		// Logon sits directly under the base URL with no module folder, unlike most other paths.
		return getApi().getBaseUrl()+"tryLogon";
	}
	
	//收藏   
	private String addFavoriteUrl(){
		return getApi().getBaseUrl()+"favorite/addFavorite";
	}
	
	//取消收藏   
	private String removeFavoriteUrl(){
		// removeFavorite stores its id argument with setFavoriteId before posting here.
		return getApi().getBaseUrl()+"favorite/removeFavorite";
	}
	
	//查询已收藏的   
	private String selectFavoriteUrl(){
		return getApi().getBaseUrl()+"favorite/selectFavorite";
	}
	
	//查询用户所在的班级列表   
	private String getSchoolsUrl(){
		// getSchools sends only the user id to this path.
		return getApi().getBaseUrl()+"school/getSchoolsByUserId";
	}
	
	//退出班级   
	private String quitSchoolUrl(){
		// quitSchool and dismissSchool send the same request class. Only this path and the one in
		// dismissSchoolUrl tell the two operations apart.
		return getApi().getBaseUrl()+"school/quit";
	}
	
	//解散班级   
	private String dismissSchoolUrl(){
		return getApi().getBaseUrl()+"school/dismiss";
	}
	
	//找回密码   
	private String findPasswordUrl(){
		// Built on getAccountBaseUrl rather than getBaseUrl, so account paths can be pointed
		// elsewhere by changing that one helper. With the code shown, both give the same prefix.
		return getApi().getAccountBaseUrl()+"findpassword";
	}
	
	//账户服务基址：与其他服务同一基址
	private String getAccountBaseUrl(){
		// Calls getBaseUrl on this object rather than on getApi(). findPasswordUrl reaches it
		// through getApi(), so the value is still the singleton's base URL.
		return getBaseUrl();
	}
	
	//创建班级服务URL  
	private String createSchoolUrl(){
		// createSchool posts the school name, description, image ids and default flag here.
		return getApi().getBaseUrl()+"school/createSchool";
	}
	
	//切换默认班级  
	private String switchDefaultSchoolUrl(){
		return getApi().getBaseUrl()+"school/switchDefault";
	}
	
	//获取班级成员服务URL  
	private String getSchoolMembersUrl(){
		// getSchoolMembers sends only the user id and the target school id to this path.
		return getApi().getBaseUrl()+"school/getMembers";
	}
	
	//更新班级信息  
	private String editSchoolUrl(){
		return getApi().getBaseUrl()+"school/edit";
	}
	
	//关闭活动申请  
	private String closeActivityUrl(){
		// closeActivity and cancelActivity use separate paths, but both read a
		// TXActivityOptionResponse.
		return getApi().getBaseUrl()+"activity/close";	
	}
	
	//取消活动  
	private String cancelActivityUrl(){
		return getApi().getBaseUrl()+"activity/cancel";
	}
	
	//创建邀请码  
	private String generateInvitationUrl(){
		// generateInvitation sends the user id and the target school id. The code comes back in
		// GenerateInvitationResponse.
		return getApi().getBaseUrl()+"school/generateInvitationCode";
	}
	
	//通过班级邀请码加入班级  
	private String joinSchoolUrl(){
		return getApi().getBaseUrl()+"school/joinSchool";
	}
	
	//踢出班级成员  
	private String removeSchoolMembersUrl(){
		// removeSchoolMembers sends a list of member ids in one request, not one call per member.
		return getApi().getBaseUrl()+"school/removeMembers";
	}
	
	//调整班级角色  
	private String editSchoolRoleUrl(){
		// editSchoolMembersRole sends the role number derived from its boolean argument to this
		// path.
		return getApi().getBaseUrl()+"school/editRole";
	}
	
	//处理活动关闭请求  
	private String handleActivityClosingUrl(){
		return getApi().getBaseUrl()+"activity/handleClosing";
	}
	
	//获取活动绑定的集资  
	private String getCrowdFundingUrl(){
		// getCrowdFunding and donateCrowdFunding both read TXGetCrowdFoundingResponse, though they
		// post to different paths.
		return getApi().getBaseUrl()+"crowdfunding/get";
	}
	
	//获取活动绑定的集资  / 参加者
	private String getCrowdFundingMembersUrl(){
		// getCrowdFundingMembers posts here with lastTime and pageSize to page the member list.
		// The path string is sent exactly as written.
		return getApi().getBaseUrl()+"crowdfunding/getMemebers";
	}
	
	//分配金币  
	private String assignCoinsUrl(){
		// assignCoins posts a list of assignments together with a password here.
		return getApi().getBaseUrl()+"coins/assign";
	}
	
	//获取金币分配记录 
	private String getCoinRecordsUrl(){
		return getApi().getBaseUrl()+"coins/getRecords";
	}
	
	//集资捐款 
	private String donateCrowdFundingUrl(){
		return getApi().getBaseUrl()+"crowdfunding/donate";
	}
	
	//领取集资 
	private String receiveCrowdFundingUrl(){
		return getApi().getBaseUrl()+"crowdfunding/receive";
	}
	
	//关闭集资   
	private String closeCrowdFundingUrl(){
		return getApi().getBaseUrl()+"crowdfunding/close";
	}
	
	//排行榜   
	private String coinRanksUrl(){
		// selectCoinRanks forwards a caller-built TXCoinRanksRequest to this path.
		return getApi().getBaseUrl()+"coins/ranklist";
	}
	
	//搜索活动   
	private String searchActivityUrl(){
		// Resolves to the same string as searchActivitiesUrl, which is the builder
		// searchActivities calls.
		return getApi().getBaseUrl()+"activity/search";
	}
	
	//查询活动列表   
	private String selectActivityListUrl(){
		// Same path as selectActivitiesUrl. selectActivityList posts a TXActivitySelectRequest here.
		return getApi().getBaseUrl()+"activity/select";
	}
	
	//查看我的金币   
	private String myCoinsUrl(){
		return getApi().getBaseUrl()+"coins/my";
	}
	
	//分发集资   
	private String distributeCrowdFundingUrl(){
		// distributeCrowdFunding posts here with the crowdfunding id, a list of assignments and a
		// password.
		return getApi().getBaseUrl()+"crowdfunding/distribute";
	}
	
	//获取集资分配方案 
	private String assignSolutionUrl(){
		return getApi().getBaseUrl()+"crowdfunding/assignSolution";
	}
	
	//搜索活动
	private String searchActivitiesUrl(){
		// searchActivities posts its searchPattern and user id here.
		return getApi().getBaseUrl()+"activity/search";
	}
	
	//更新班级成员角色及备注
	private String updateSchoolMemberUrl(){
		// Shared by updateSchoolMember and updateSchoolMemberInfo, which expect different response
		// classes from this one path.
		return getApi().getBaseUrl()+"school/updateMember";
	}
	
	
	
	//处理社群申请
	private String handleSocialGroupRequestUrl(){
		return getApi().getBaseUrl()+"socialgroup/handleRequest";
	}
	
	//创建社群
	private String createSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/create";
	}
	
	//关注社群
	private String followSocialGroupUrl(){
		// followSocialGroup and unfollowSocialGroup send identical request contents, so only this
		// path and the unfollow one decide the effect.
		return getApi().getBaseUrl()+"socialgroup/follow";
	}
	
	//取消关注社群
	private String unfollowSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/unfollow";
	}
	
	//离开社群
	private String leaveSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/leave";
	}
	
	//获取社群详情
	private String socialGroupDetailUrl(){
		return getApi().getBaseUrl()+"socialgroup/get";
	}
	
	//申请加入社群
	private String joinSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/join";
	}
	
	//查询社群列表
	private String selectSocialGroupsUrl(){
		return getApi().getBaseUrl()+"socialgroup/select";
	}
	
	//获取社群成员
	private String socialGroupMembersUrl(){
		return getApi().getBaseUrl()+"socialgroup/members";
	}
	
	//获取社群关注者
	private String socialGroupFollowersUrl(){
		// getSocialGroupFollowers sends a members request type to this followers path.
		return getApi().getBaseUrl()+"socialgroup/followers";
	}
	
	//获取社群申请者
	private String socialGroupRequestorsUrl(){
		return getApi().getBaseUrl()+"socialgroup/requestors";
	}
	
	//获取与我相关的社群
	private String myRelatedGroupsUrl(){
		// getMyRelatedGroups sends only the user id to this path.
		return getApi().getBaseUrl()+"socialgroup/my";
	}
	
	//从社群踢出
	private String kickOutOfSocialGroupUrl(){
		return getApi().getBaseUrl()+"socialgroup/kickout";
	}
	
	//查询所选社群的动态
	private String momentsOfSelectSocialUrl(){
		return getApi().getBaseUrl()+"moments/selectSocial";
	}
	
	//从活动踢出
	private String kickOutOfActivityUrl(){
		return getApi().getBaseUrl()+"activity/kickout";
	}
	
	//获取某个动态
	private String getMomentServiceURL(){
		return getApi().getBaseUrl()+"moments/get";
	}
	
	//获取某个社群的动态列表
	private String getMomentsByGroupServiceURL(){
		return getApi().getBaseUrl()+"moments/byGroup";
	}
	
	//创建社群的动态
	private String createMomentServiceURL(){
		return getApi().getBaseUrl()+"moments/create";
	}
	
	/**
	 * 处理社群加入申请
	 *
	 *	userId 用户ID
	 *	otherUserId 对方用户ID
	 *	groupId 社群ID
	 * @param status
	 * @param reason
	 * @return
	 */ 
	public static BaseServiceResponse handleSocialGroupJoiningRequest(int userId, int otherUserId, int groupId, int status, String reason) throws ServiceException {
		// otherUserId is stored as the request's theOneId. The status and reason values are copied
		// without any check, so their meaning is left to the receiving service.
		HandleSocialGroupJoiningRequestServiceRequest r  = new HandleSocialGroupJoiningRequestServiceRequest();
		r.setUserId(userId)	;
		r.setTheOneId(otherUserId);
		r.setGroupId(groupId);
		r.setRequestStatus(status);
		r.setReason(reason);
		// getApi() is called here, so the static method works even before anything else has
		// created the singleton, or right after reset.
		String url = getApi().handleSocialGroupRequestUrl();
		// If sendRequest returns an object of another class, this cast throws ClassCastException.
		// A ServiceException from sendRequest passes straight out of this method.
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	/**
	 *  处理活动加入申请
	 *
	 *	userId 用户ID
	 *	otherUserId 对方用户ID
	 *	activityId 活动ID
	 * @param status
	 * @param reason
	 * @return
	 */
	public static BaseServiceResponse handleActivityJoiningRequest(int userId, int otherUserId, String activityId, int status, String reason) throws ServiceException {
		// userId is the acting user and otherUserId is the applicant whose request is being
		// handled. The two must not be swapped, or the wrong person is approved or rejected.
		HandleActivityJoiningRequestRequest r  = new HandleActivityJoiningRequestRequest();
		r.setUserId(userId)	;
		r.setOtherUserId(otherUserId);
		// Unlike the social-group variant, the activity id is a String, and the applicant goes
		// into setOtherUserId rather than setTheOneId.
		r.setActivityId(activityId);
		r.setRequestStatus(status);
		r.setReason(reason);
		String url = getApi().handleActivityRequestUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
				
		return ssr;
	}
	
	/**
	 * 申请加入社群
	 * groupId 社群ID
	 * userId 用户ID
	 * applyForm 申请内容
	 * nickName 昵称
	 * color 颜色
	 * @return
	 */
	public static BaseServiceResponse joinSocialGroup(int groupId, int userId, String applyForm, String nickName, String color) throws ServiceException {
		// All five arguments are copied unchanged. The order of the setters does not matter,
		// because nothing is sent until sendRequest runs.
		TXJoinSocialGroupRequest req  = new TXJoinSocialGroupRequest();
		req.setApplyForm(applyForm);
		req.setColor(color);
		req.setGroupId(groupId);
		req.setNickName(nickName);
		req.setUserId(userId);
		
		String url = getApi().joinSocialGroupUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return ssr;
	}

	/**
	 * 用户登陆
	 * @return
	 */
	public static BaseServiceResponse tryLogon(String userName, String password, String customerName, int accountType) throws ServiceException {
		// The constructor takes userName, password, customerName, accountType by position, so
		// their order must match TXLogonRequest's constructor.
		TXLogonRequest r  = new TXLogonRequest(userName, password, customerName, accountType);
		// Logon uses the same base URL and the same sendRequest path as every other call here.
		String url = getApi().tryLogonUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 把人从活动踢出
	 * userId 发起人
	 * otherUserID 目标
	 * activityID 活动ID
	 * @return
	 */
	public static BaseServiceResponse kickOutOfActivity(int userId, int otherUserID, String activityID) throws ServiceException {
		// userId is the user doing the kicking and otherUserID is the user removed. Both go into
		// separate fields.
		KickOutOfActivityRequest r  = new KickOutOfActivityRequest();
		r.setUserId(userId)	;
		r.setTheOneId(otherUserID);
		// The activity id is a String here, while kickOutOfSocialGroup takes an int group id for
		// the same kind of removal.
		r.setActivityId(activityID);
		String url = getApi().kickOutOfActivityUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 从社群踢出
	 * uid 操作者
	 * theOne 被踢
	 * groupId 社群ID
	 * @return
	 */
	public static BaseServiceResponse kickOutOfSocialGroup(int uid, int theOne, int groupId) throws ServiceException {
		KickOutOfSocialGroupServiceRequest r  = new KickOutOfSocialGroupServiceRequest();
		// uid is the acting user and theOne the member removed. They fill userId and theOneId, the
		// same pair of fields that kickOutOfActivity fills.
		r.setUserId(uid)	;
		r.setTheOneId(theOne);
		r.setGroupId(groupId);
		String url = getApi().kickOutOfSocialGroupUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 离开活动
	 * userId 离开人
	 * activityId 对应活动
	 * @return
	 */
	public static BaseServiceResponse leaveActivity(int userId, String activityId, String reason) throws ServiceException {
		LeaveActivityServiceRequest r  = new LeaveActivityServiceRequest();
		r.setUserId(userId)	;
		r.setActivityId(activityId);
		// reason is not checked. Any value, null included, is handed to setReason as it stands.
		r.setReason(reason);
		String url = getApi().leaveActivityUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	

	/**
	 * 更新班级成员角色及备注
	 * @return
	 */
	public static BaseServiceResponse updateSchoolMember(UpdateSchoolMemberRequest r) throws ServiceException {
		// Only chooses the path. The caller owns the contents of the request, and the response is
		// read as BaseServiceResponse.
		String url = ServiceApi.getApi().updateSchoolMemberUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 更新本人在班级中的昵称
	 * @return
	 */
	public static UpdateSchoolMemberInfoResponse updateSchoolMemberInfo(int userId, String targetSchoolId, String nickname) throws ServiceException {
		// Only userId, targetSchoolId and nickname are set. Every other field keeps the value a
		// new UpdateSchoolMemberRequest starts with.
		UpdateSchoolMemberRequest r = new UpdateSchoolMemberRequest();
		r.setUserId(userId);
		r.setTargetSchoolId(targetSchoolId);
		r.setNickname(nickname);
		String url = ServiceApi.getApi().updateSchoolMemberUrl();
		// Same endpoint as updateSchoolMember, but the reply is read as
		// UpdateSchoolMemberInfoResponse, so callers of this method get that narrower type.
		return (UpdateSchoolMemberInfoResponse)ServiceCaller.sendRequest(url, r, UpdateSchoolMemberInfoResponse.class);
	}
	
	/**
	 * 获得活动详情
	 * userId 用户id
	 * activityId 活动id
	 * @return
	 */
	public static GetActivityServiceResponse getActivity(int userId,String activityId) throws ServiceException {
		GetActivityServiceRequest r  = new GetActivityServiceRequest();
		r.setUserId(userId)	;
		// activityId is a String in all activity calls here, while social group ids are int.
		r.setActivityId(activityId);
		String url = getApi().getActivityUrl();
		GetActivityServiceResponse ssr = (GetActivityServiceResponse)ServiceCaller.sendRequest(url, r, GetActivityServiceResponse.class);
		return ssr;
	}

	/**
	 * 查询活动列表
	 * @return
	 */
	public static SelectActivityServiceResponse selectActivities(int userId, int selectType, int selectStatus, int selectTimeType, String groupType, int schoolID, int orderType, String last, int limitation) throws ServiceException {

		SelectActivityServiceRequest cr  = new SelectActivityServiceRequest();
		// Each argument is copied by its own setter. The values are not checked, so a zero or
		// negative limitation reaches the service as given.
		cr.setUserId(userId)	;
		cr.setSelectType(selectType);
		cr.setGroupType(groupType);
		// schoolID fills the request's groupId field, not a school-specific field.
		cr.setGroupId(schoolID);
		cr.setOrderType(orderType);
		// last is stored as the request's lastTime value, in the same way the other paged calls
		// here take a lastTime String.
		cr.setLastTime(last);
		cr.setLimitation(limitation);
		cr.setSelectStatus(selectStatus);
		String url = getApi().selectActivitiesUrl();
		SelectActivityServiceResponse ssr = (SelectActivityServiceResponse)ServiceCaller.sendRequest(url, cr, SelectActivityServiceResponse.class);
		return ssr;
	}

	/**
	 * 排行榜
	 * @return
	 */
	public static TXCoinRanksResponse selectCoinRanks(TXCoinRanksRequest request) throws ServiceException {

		
		// The caller builds the request. This method only picks the path and the response class.
		String url = getApi().coinRanksUrl();
		TXCoinRanksResponse ssr = (TXCoinRanksResponse)ServiceCaller.sendRequest(url, request, TXCoinRanksResponse.class);
		return ssr;
	}
	
	/**
	 * 查询活动列表
	 * @return
	 */
	public static TXActivitySelectResponse selectActivityList(TXActivitySelectRequest request) throws ServiceException {

		
		// Reads a TXActivitySelectResponse, while selectActivities reads a
		// SelectActivityServiceResponse from the same path string.
		String url = getApi().selectActivityListUrl();
		TXActivitySelectResponse ssr = (TXActivitySelectResponse)ServiceCaller.sendRequest(url, request, TXActivitySelectResponse.class);
		return ssr;
	}
	
	/**
	 * 创建活动
	 * @return
	 */
	public static TXCreateActivityResponse createActivity(TXActivity activity) throws ServiceException {
		// Copies nineteen fields from the TXActivity model into the request. activity must not be
		// null, because its getters are called without a check.
		TXCreateActivityRequest request = new TXCreateActivityRequest();
		// The model's creator id becomes the request's user id, so the request is sent on behalf
		// of whoever the model names as creator.
		request.setUserId(activity.getCreatorId());
		request.setGroupId(activity.getGroupId());
		request.setActivityName(activity.getName());
		request.setActivityDesc(activity.getDescription());
		request.setActiveTime(activity.getActiveTime());
		request.setAccessLevel(activity.getAccessLevel());
		request.setAttachments(activity.getAttachments());
		request.setStartTime(activity.getStartTime());
		request.setEndTime(activity.getEndTime());
		request.setRegisterStartTime(activity.getRegisterStartTime());
		request.setRegisterEndTime(activity.getRegisterEndTime());
		request.setMemberCountLimit(activity.getMemberCountLimit());
		request.setSchoolId(activity.getSchoolId());
		request.setActivityPlace(activity.getActivityPlace());
		request.setSponsorId(activity.getSponsorId());
		request.setSponsorName(activity.getSponsorName());
		request.setPaymentType(activity.getPaymentType());
		request.setAudit(activity.getAudit());
		request.setPredictCoins(activity.getPredictCoins());
		String url = getApi().createActivityUrl();
		TXCreateActivityResponse ssr = (TXCreateActivityResponse)ServiceCaller.sendRequest(url, request, TXCreateActivityResponse.class);
		return ssr;
	}
	
	/**
	 * 更新活动
	 * @return
	 */
	public static BaseServiceResponse updateActivity(TXActivity activity) throws ServiceException {
		TXUpdateActivityRequest request = new TXUpdateActivityRequest();
		// The activity id is the one field createActivity does not send. Besides it, both methods
		// copy the same nineteen model fields, so a new field usually needs adding to both.
		request.setActivityId(activity.getId());
		request.setUserId(activity.getCreatorId());
		request.setGroupId(activity.getGroupId());
		request.setActivityName(activity.getName());
		request.setActivityDesc(activity.getDescription());
		request.setActiveTime(activity.getActiveTime());
		request.setAccessLevel(activity.getAccessLevel());
		request.setAttachments(activity.getAttachments());
		request.setStartTime(activity.getStartTime());
		request.setEndTime(activity.getEndTime());
		request.setRegisterStartTime(activity.getRegisterStartTime());
		request.setRegisterEndTime(activity.getRegisterEndTime());
		request.setMemberCountLimit(activity.getMemberCountLimit());
		request.setSchoolId(activity.getSchoolId());
		request.setActivityPlace(activity.getActivityPlace());
		request.setSponsorId(activity.getSponsorId());
		request.setSponsorName(activity.getSponsorName());
		request.setPaymentType(activity.getPaymentType());
		request.setAudit(activity.getAudit());
		request.setPredictCoins(activity.getPredictCoins());
		String url = getApi().updateActivityUrl();
		// The reply is requested as TXCreateActivityResponse and returned as BaseServiceResponse.
		// This assignment compiles only because that class is a subtype of BaseServiceResponse, so
		// callers who want its own fields must cast back.
		BaseServiceResponse ssr = (TXCreateActivityResponse)ServiceCaller.sendRequest(url, request, TXCreateActivityResponse.class);
		return ssr;
	}
	
	/**
	 * 获取活动成员
	 * userId 用户ID
	 * activityId 活动ID
	 * pageIndex 页码
	 * pageSize 每页数量
	 * @return
	 */
	public static GetMembersofActivityResponse getMembersOfActivity(int userId, String activityId, int pageIndex, int pageSize) throws ServiceException {
		GetMembersofActivityRequest cr  = new GetMembersofActivityRequest();
		cr.setUserId(userId)	;
		cr.setActivityId(activityId);
		// pageIndex and pageSize are copied without bounds checks, so a zero or negative value
		// reaches the service as given.
		cr.setPageIndex(pageIndex);
		cr.setPageSize(pageSize);
		
		String url = getApi().activityMembersUrl();
		GetMembersofActivityResponse ssr = (GetMembersofActivityResponse)ServiceCaller.sendRequest(url, cr, GetMembersofActivityResponse.class);
		return ssr;
	}

	/**
	 * 向活动添加成员
	 * userId 用户ID
	 * activityId 活动ID
	 * list 成员列表
	 * @return
	 */
	public static BaseServiceResponse addMembersToActivity(int userId, String activityId, List<TXGroupAddMemberUserInfo> list) throws ServiceException {
		AddFriendsToActivityRequest cr  = new AddFriendsToActivityRequest();
		cr.setUserId(userId)	;
		// The list is handed to setMembers as it is. An empty or null list is not rejected by this
		// method.
		cr.setMembers(list);
		cr.setActivityId(activityId);
		
		String url = getApi().addMembersToActivityUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, cr, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 活动申请者
	 * userId 用户ID
	 * activityId 活动ID
	 * pageIndex 页码
	 * pageSize 每页数量
	 * @return
	 */
	public static GetRequestorsofActivityResponse getRequestorsOfActivity(int userId, String activityId, int pageIndex, int pageSize) throws ServiceException {
		GetRequestorsofActivityRequest cr  = new GetRequestorsofActivityRequest();
		cr.setUserId(userId)	;
		cr.setActivityId(activityId);
		// Paged in the same way as getMembersOfActivity, through pageIndex and pageSize in the
		// body.
		cr.setPageIndex(pageIndex);
		cr.setPageSize(pageSize);
		
		String url = getApi().activityRequestorsUrl();
		GetRequestorsofActivityResponse ssr = (GetRequestorsofActivityResponse)ServiceCaller.sendRequest(url, cr, GetRequestorsofActivityResponse.class);
		return ssr;
	}
	
	/**
	 * 获取金币分配记录
	 * userId 用户ID
	 * schoolId 班级ID
	 * @return
	 */
	public static GetAssginRecordResponse getAssignRecords(int userId, String schoolId, String lastTime, int pageSize) throws ServiceException {
		GetAssginRecordRequest cr  = new GetAssginRecordRequest();
		cr.setUserId(userId)	;
		// The school id is a String and goes into targetSchoolId. lastTime and pageSize page the
		// records.
		cr.setTargetSchoolId(schoolId);
		cr.setLastTime(lastTime);
		cr.setPageSize(pageSize);
		String url = getApi().getCoinRecordsUrl();
		GetAssginRecordResponse ssr = (GetAssginRecordResponse)ServiceCaller.sendRequest(url, cr, GetAssginRecordResponse.class);
		return ssr;
	}
	
	/**
	 * 获取活动集资状态
	 * userId 用户ID
	 * activityId 活动ID
	 * @return
	 */
	public static TXGetCrowdFoundingResponse getCrowdFunding(int userId, String activityId) throws ServiceException {
		TXGetCrowdFoundingRequest cr  = new TXGetCrowdFoundingRequest();
		cr.setActivityId(activityId);
		// Sends only the activity and the user. The crowdfunding record is looked up through the
		// activity, not by its own id.
		cr.setUserId(userId);
		String url = getApi().getCrowdFundingUrl();
		TXGetCrowdFoundingResponse ssr = (TXGetCrowdFoundingResponse)ServiceCaller.sendRequest(url, cr, TXGetCrowdFoundingResponse.class);
		return ssr;
	}
	
	/**
	 * 获取活动集资参加情况
	 * userId 用户ID
	 * activityId 活动ID
	 * @return
	 */
	public static TXGetCrowdFoundingMembersResponse getCrowdFundingMembers(int userId, String activityId, String lastTime, int pageSize) throws ServiceException {
		// lastTime is sent as the last-time cursor for paging the member list.
		TXGetCrowdFoundingMembersRequest cr  = new TXGetCrowdFoundingMembersRequest();
		cr.setActivityId(activityId);
		cr.setUserId(userId);
		cr.setLastTime(lastTime);
		cr.setPageSize(pageSize);
		// The response type differs from getCrowdFunding even though both calls are keyed by
		// activity id.
		String url = getApi().getCrowdFundingMembersUrl();
		TXGetCrowdFoundingMembersResponse ssr = (TXGetCrowdFoundingMembersResponse)ServiceCaller.sendRequest(url, cr, TXGetCrowdFoundingMembersResponse.class);
		return ssr;
	}
	
	/**
	 * 分配金币
	 * userId 用户ID
	 * schoolId 班级ID
	 * targets 分配列表
	 * psw 密码 
	 * @return
	 */
	public static BaseServiceResponse assignCoins(int userId, String schoolId, List<TXAssignment> targets, String psw) throws ServiceException {
		AssginCoinsRequest cr  = new AssginCoinsRequest();
		cr.setUserId(userId)	;
		cr.setTargetSchoolId(schoolId);
		// The assignment list is passed as it is. No totals, duplicates or an empty list are
		// checked before sending.
		cr.setAssignments(targets);
		// The password travels in the request body next to the assignments.
		cr.setPassword(psw);
		
		String url = getApi().assignCoinsUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, cr, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 集资捐款
	 * userId 用户ID
	 * crowdfundingId 集资ID
	 * money 金额
	 * psw 密码
	 * @return
	 */
	public static TXGetCrowdFoundingResponse donateCrowdFunding(int userId, int crowdfundingId, int money, String psw) throws ServiceException {
		TXCrowdFoundingPayRequest cr  = new TXCrowdFoundingPayRequest();
		cr.setUserId(userId)	;
		// money is an int and goes into setAmount unchanged, so zero or negative amounts are not
		// filtered here.
		cr.setAmount(money);
		cr.setCrowdfoundingId(crowdfundingId);
		cr.setPassword(psw);
		String url = getApi().donateCrowdFundingUrl();
		// The reply uses the same TXGetCrowdFoundingResponse class that getCrowdFunding returns.
		TXGetCrowdFoundingResponse ssr = (TXGetCrowdFoundingResponse)ServiceCaller.sendRequest(url, cr, TXGetCrowdFoundingResponse.class);
		return ssr;
	}
	
	/**
	 * 领取集资
	 * userId 用户ID
	 * crowdfundingId 集资ID
	 * @return
	 */
	public static TXGetCrowdFoundingReveiveResponse receiveCrowdFunding(int userId, int crowdfundingId) throws ServiceException {
		TXGetCrowdFoundingReveiveRequest cr  = new TXGetCrowdFoundingReveiveRequest();
		cr.setUserId(userId)	;
		// Keyed by the int crowdfunding id, unlike getCrowdFunding, which uses the activity id.
		cr.setCrowdfoundingId(crowdfundingId);
		
		String url = getApi().receiveCrowdFundingUrl();
		TXGetCrowdFoundingReveiveResponse ssr = (TXGetCrowdFoundingReveiveResponse)ServiceCaller.sendRequest(url, cr, TXGetCrowdFoundingReveiveResponse.class);
		return ssr;
	}
	
	/**
	 * 关闭集资
	 * userId 用户ID
	 * crowdfundingId 集资ID
	 * @return
	 */
	public static BaseServiceResponse closeCrowdFunding(int userId, int crowdfundingId) throws ServiceException {
		TXCrowdFoundingCloseRequest cr  = new TXCrowdFoundingCloseRequest();
		cr.setUserId(userId)	;
		// Only the user and the crowdfunding id are sent. No password is required here, unlike
		// donate and distribute.
		cr.setCrowdfoundingId(crowdfundingId);
		
		String url = getApi().closeCrowdFundingUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, cr, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 获取我的金币
	 * @return
	 */
	public static TXGetMyCoinsResponse selectMyCoins(TXGetMyCoinsRequest request) throws ServiceException {
		
		// The caller builds the request. This method only routes it and chooses the response
		// class.
		String url = getApi().myCoinsUrl();
		TXGetMyCoinsResponse ssr = (TXGetMyCoinsResponse)ServiceCaller.sendRequest(url, request, TXGetMyCoinsResponse.class);
		return ssr;
	}
	
	/**
	 * 获取集资分配方案
	 * userId 用户ID
	 * crowdfundingId 集资ID
	 * @return
	 */
	public static TXGetAssignSolutionResponse getAssignSolution(int userId, int crowdfundingId) throws ServiceException {
		TXGetAssignSolutionRequest cr  = new TXGetAssignSolutionRequest();
		cr.setUserId(userId)	;
		// Keyed by crowdfunding id like receive and close. The reply is read as
		// TXGetAssignSolutionResponse.
		cr.setCrowdfundingId(crowdfundingId);
		
		String url = getApi().assignSolutionUrl();
		TXGetAssignSolutionResponse ssr = (TXGetAssignSolutionResponse)ServiceCaller.sendRequest(url, cr, TXGetAssignSolutionResponse.class);
		return ssr;
	}
	
	
	/**
	 * 处理活动关闭申请
	 * userId 用户ID
	 * activityId 活动ID
	 * approved 是否同意
	 * requestUserId 申请人
	 * reason 原因
	 * @return
	 */
	public static BaseServiceResponse handleActivityClosing(int userId, String activityId, int approved, int requestUserId, String reason) throws ServiceException {
		TXActivityCloseHandleRequest cr  = new TXActivityCloseHandleRequest();
		cr.setActivityId(activityId)	;
		// approved is an int passed through unchanged. requestUserId names who asked for the
		// closing, while userId is the acting user.
		cr.setApproved(approved);
		cr.setReason(reason);
		cr.setRequestUserId(requestUserId);
		cr.setUserId(userId);
		String url = getApi().handleActivityClosingUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, cr, BaseServiceResponse.class);
		return ssr;
	}
	/**
	 * 分发集资
	 * userId 用户ID
	 * crowdfundingId 集资ID
	 * list 分配列表
	 * password 密码
	 * @return
	 */
	public static BaseServiceResponse distributeCrowdFunding(int userId, int crowdfundingId, List<TXAssignment> list, String password) throws ServiceException {
		TXCrowdFundingDistributeRequest cr  = new TXCrowdFundingDistributeRequest();
		cr.setUserId(userId)	;
		// Same shape as assignCoins, but keyed by a crowdfunding id instead of a school id.
		cr.setCrowdfundingId(crowdfundingId);
		cr.setAssignments(list);
		// The password travels in the body alongside the list, in the same way as in assignCoins.
		cr.setPassword(password);
		String url = getApi().distributeCrowdFundingUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, cr, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 * 与我相关的社群列表
	 * @return
	 */
	public static TXMyRelatedGroupResponse getMyRelatedGroups(int usr) throws ServiceException {
		TXMyRelatedGroupRequest cr  = new TXMyRelatedGroupRequest();
		// Only the user id is sent. The set of groups counted as related is decided by the
		// service.
		cr.setUserId(usr)	;
		
		String url = getApi().myRelatedGroupsUrl();
		TXMyRelatedGroupResponse ssr = (TXMyRelatedGroupResponse)ServiceCaller.sendRequest(url, cr, TXMyRelatedGroupResponse.class);
		return ssr;
	}
	/**
	 * 创建群
	 * @param groupName
	 * @param description
	 * @param socialGroupType
	 * @param school
	 * @param city
	 * @param color
	 * @param detailJson
	 * @return
	 */
	public static TXCreateSocialGroupResponse createSocialGroup(int userId, String groupName, String description, String socialGroupType, String school, String city, String color, String detailJson,  int pureFollowerCount) throws ServiceException {
		TXCreateSocialGroupRequest request= new TXCreateSocialGroupRequest();
		request.setCity(city);
		request.setColor(color);
		request.setDescription(description);
		// detailJson is a String passed on without parsing or validation.
		request.setDetailJson(detailJson);
		request.setGroupName(groupName);
		request.setSchool(school);
		request.setSocialGroupType(socialGroupType);
		// userId is set last, but order is irrelevant, because the request is only sent after
		// every setter has run.
		request.setUserId(userId);
		String url = getApi().createSocialGroupUrl();
		TXCreateSocialGroupResponse ssr = (TXCreateSocialGroupResponse)ServiceCaller.sendRequest(url, request, TXCreateSocialGroupResponse.class);
		return ssr;
	}

	/**
	 * 获取社群关注者
	 * @param groupId
	 * @return
	 */
	public static GetMembersofSocialGroupServiceResponse getSocialGroupFollowers(int groupId, int userId) throws ServiceException {
		GetMembersofSocialGroupServiceRequest request= new GetMembersofSocialGroupServiceRequest();
		request.setGroupId(groupId);
		request.setUserId(userId);
		// The page size is set to Integer.MAX_VALUE and no page index is set, so all followers are
		// requested as a single page.
		request.setPageSize(Integer.MAX_VALUE);
		String url = getApi().socialGroupFollowersUrl();
		GetMembersofSocialGroupServiceResponse ssr = (GetMembersofSocialGroupServiceResponse)ServiceCaller.sendRequest(url, request, GetMembersofSocialGroupServiceResponse.class);
		return ssr;
	}
	
	/**
	 * Adds a list of users to a social group on behalf of userId. The list goes into the request's
	 * friends field. The reply is read as SearchSocialGroupResponse and returned through its
	 * BaseServiceResponse type.
	 */
	public static BaseServiceResponse addFriendsToSocialGroup(int userId, int groupId, List<TXGroupAddMemberUserInfo> members) throws ServiceException {
		AddFriendsToSocialGroupRequest request= new AddFriendsToSocialGroupRequest();
		request.setUserId(userId);
		request.setFriends(members);
		request.setGroupId(groupId);
		
		String url = getApi().addFriendsToSocialGroupUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, request, SearchSocialGroupResponse.class);
		return ssr;
	}
	
	/**
	 * Routes a caller-built members request. getSocialGroupFollowers builds the same request class
	 * for the followers path.
	 */
	public static GetMembersofSocialGroupServiceResponse getSocialGroupMembers(GetMembersofSocialGroupServiceRequest request) throws ServiceException {

		String url = getApi().socialGroupMembersUrl();
		GetMembersofSocialGroupServiceResponse ssr = (GetMembersofSocialGroupServiceResponse)ServiceCaller.sendRequest(url, request, GetMembersofSocialGroupServiceResponse.class);
		return ssr;
	}

	
	
	/**
	 * 离开社群
	 * @param groupId
	 * @return
	 */
	public static BaseServiceResponse leaveSocialGroup(int groupId, int userId) throws ServiceException {
		TXSocialGroupOptionRequest request= new TXSocialGroupOptionRequest();
		// Uses TXSocialGroupOptionRequest, the same request class as follow and unfollow, but sets
		// no nickname.
		request.setGroupId(groupId);
		request.setUserId(userId);
		String url = getApi().leaveSocialGroupUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, request, BaseServiceResponse.class);
		return ssr;
	}
	

	
	/**
	 * 获取社群申请者
	 * @return
	 */
	public static GetRequestorsofSocialGroupServiceResponse getSocialGroupRequestors(GetRequestorsofSocialGroupServiceRequest request) throws ServiceException {
		// Calls getApi() through the class name. This reaches the same singleton as the
		// unqualified calls elsewhere.
		String url = ServiceApi.getApi().socialGroupRequestorsUrl();
		GetRequestorsofSocialGroupServiceResponse ssr = (GetRequestorsofSocialGroupServiceResponse)ServiceCaller.sendRequest(url, request, GetRequestorsofSocialGroupServiceResponse.class);
		return ssr;
	}
	

	
	
	
	/**
	 * 更新组
	 * @return
	 */
	public static TXUpdateSocialGroupResponse updateSocialGroup(int userId, int groupId, String socialGroupType, String school, String detailJson,
			String description,String groupName) throws ServiceException {
		TXUpdateSocialGroupRequest request= new TXUpdateSocialGroupRequest();
		// userId identifies the editor and groupId the group being changed. The remaining values
		// are copied as given.
		request.setUserId(userId);
		request.setDescription(description);
		request.setDetailJson(detailJson);
		request.setGroupId(groupId);
		request.setGroupName(groupName);
		request.setSchool(school);
		String url = getApi().updateSocialGroupUrl();
		TXUpdateSocialGroupResponse ssr = (TXUpdateSocialGroupResponse)ServiceCaller.sendRequest(url, request, TXUpdateSocialGroupResponse.class);
		return ssr;
	}
	
	/**
	 * 搜索社群
	 * @return
	 */
	public static SearchSocialGroupResponse searchSocialGroups(int userid, String searchPattern) throws ServiceException {
		SearchSocialGroupRequest request= new SearchSocialGroupRequest();
		request.setUserId(userid);
		// searchPattern is sent without trimming or a length check, so an empty pattern reaches
		// the service unchanged.
		request.setSearchPattern(searchPattern);
		String url = getApi().searchSocialGroupUrl();
		SearchSocialGroupResponse ssr = (SearchSocialGroupResponse)ServiceCaller.sendRequest(url, request, SearchSocialGroupResponse.class);
		return ssr;
	}
	/**
	 *  查询所选社群的动态
	 * @return
	 */
	public static TXMomentsOfSelectSocialResponse getMomentsOfSelectSocial(TXMomentsOfSelectSocialRequest request) throws ServiceException {
		// The caller builds the request. Only the path and the response class are fixed here.
		String url = ServiceApi.getApi().momentsOfSelectSocialUrl();
		TXMomentsOfSelectSocialResponse ssr = (TXMomentsOfSelectSocialResponse)ServiceCaller.sendRequest(url, request, TXMomentsOfSelectSocialResponse.class);
		return ssr;
	}
	
	/**
	 * 获取社群最新动态
	 * @param userId
	 * @param groupId
	 * @return
	 */
	public static TXLatestMomentResponse getLatestMoment(int userId, int groupId) throws ServiceException {
		TXLatestMomentRequest r= new TXLatestMomentRequest();
		r.setUserId(userId);
		// groupId is an int here, in the same way as in every other social group call.
		r.setGroupId(groupId);
		String url = ServiceApi.getApi().latestMomentByGroupUrl();
		TXLatestMomentResponse ssr = (TXLatestMomentResponse)ServiceCaller.sendRequest(url, r, TXLatestMomentResponse.class);
		return ssr;
	}
	
	/**
	 *  加入活动
	 * @param userId
	 * @param activityid
	 * @return
	 */
	public static BaseServiceResponse joinActivity(int userId, String activityid) throws ServiceException {
		JoinActivityServiceRequest r= new JoinActivityServiceRequest();
		r.setUserId(userId);
		// Only the user and activity ids are sent. There is no application text, unlike
		// joinSocialGroup.
		r.setActivityId(activityid);
		
		String url = ServiceApi.getApi().joinActivityUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, r, BaseServiceResponse.class);
		return ssr;
	}
	
	/**
	 *  创建动态
	 * @return
	 */
	public static TXCreateMomentResponse createMoment(TXCreateMomentRequest r) throws ServiceException {
		// The caller supplies the whole moment request. Nothing is filled in or checked here.
		String url = ServiceApi.getApi().createMomentServiceURL();
		TXCreateMomentResponse ssr = (TXCreateMomentResponse)ServiceCaller.sendRequest(url, r, TXCreateMomentResponse.class);
		return ssr;
	}
	
	/**
	 * Fetches one moment. The String moment id comes first and the user id second, the reverse of
	 * most methods here.
	 */
	public static TXGetMomentServiceResponse getMoment(String momentId, int userId) throws ServiceException {
		TXGetMomentServiceRequest request = new TXGetMomentServiceRequest();
		request.setUserId(userId);
		request.setMomentId(momentId);
		String url = ServiceApi.getApi().getMomentServiceURL();
		TXGetMomentServiceResponse ssr = (TXGetMomentServiceResponse)ServiceCaller.sendRequest(url, request, TXGetMomentServiceResponse.class);
		return ssr;
	}
	
	/**
	 * Deletes a moment. The argument order is momentId then userId, as in getMoment.
	 */
	public static TXDeleteMommentServiceResponse deleteMoment(String momentId, int userId) throws ServiceException {
		TXDeleteMomentServiceRequest request = new TXDeleteMomentServiceRequest();
		request.setMomentId(momentId);
		request.setUserId(userId);
		String url = ServiceApi.getApi().deleteMomentUrl();
		TXDeleteMommentServiceResponse ssr = (TXDeleteMommentServiceResponse)ServiceCaller.sendRequest(url, request, TXDeleteMommentServiceResponse.class);
		return ssr;
	}
	
	/**
	 * Routes a caller-built request to the group moment list path.
	 */
	public static TXGetMomentsByGroupResponse getMomentsByGroup(TXGetMomentsByGroupRequest request) throws ServiceException {
		String url = ServiceApi.getApi().getMomentsByGroupServiceURL();
		TXGetMomentsByGroupResponse ssr = (TXGetMomentsByGroupResponse)ServiceCaller.sendRequest(url, request, TXGetMomentsByGroupResponse.class);
		return ssr;
	}
	
	/**
	 * The three comment lookups share TXGetCommentsServiceResponse and differ only in request
	 * class and path.
	 */
	public static TXGetCommentsServiceResponse getCommentsByActivity(TXGetCommentsByActivityRequest request) throws ServiceException {
		String url = ServiceApi.getApi().commentsByActivityUrl();
		TXGetCommentsServiceResponse ssr = (TXGetCommentsServiceResponse)ServiceCaller.sendRequest(url, request, TXGetCommentsServiceResponse.class);
		return ssr;
	}
	/**
	 * Lists comments on a moment. It has the same response type as the activity and group lookups.
	 */
	public static TXGetCommentsServiceResponse getCommentsByMoment(TXGetCommentsByMomentRequest request) throws ServiceException {
		String url = ServiceApi.getApi().commentsByMomentUrl();
		TXGetCommentsServiceResponse ssr = (TXGetCommentsServiceResponse)ServiceCaller.sendRequest(url, request, TXGetCommentsServiceResponse.class);
		return ssr;
	}
	/**
	 * Lists comments for a social group, read as the same TXGetCommentsServiceResponse.
	 */
	public static TXGetCommentsServiceResponse getCommentsByGroup(TXGetCommentsByGroupServiceRequest request) throws ServiceException {
		String url = ServiceApi.getApi().commentsByGroupUrl();
		TXGetCommentsServiceResponse ssr = (TXGetCommentsServiceResponse)ServiceCaller.sendRequest(url, request, TXGetCommentsServiceResponse.class);
		return ssr;
	}
	/**
	 * 创建留言
	 * @param r
	 * @param userId
	 * @return
	 */
	public static TXCreateCommentResponse createComment(TXComment r, Integer userId) throws ServiceException {
		TXCreateCommentRequest request = new TXCreateCommentRequest();
		request.setComment(r);
		// userId is a boxed Integer here, unlike the int used elsewhere, so a null can be passed
		// in. What follows then depends on setUserId's parameter type.
		request.setUserId(userId);
		String url = ServiceApi.getApi().createCommentUrl();
		TXCreateCommentResponse ssr = (TXCreateCommentResponse)ServiceCaller.sendRequest(url, request, TXCreateCommentResponse.class);
		return ssr;
	}
	/**
	 * 删除留言
	 * @param commentId
	 * @param userId
	 * @return
	 */
	public static TXDeleteCommentServiceResponse deleteComment(String commentId, int userId) throws ServiceException {
		TXDeleteCommentServiceRequest request = new TXDeleteCommentServiceRequest();
		request.setCommentId(commentId);
		request.setUserId(userId);
		String url = ServiceApi.getApi().deleteCommentUrl();
		TXDeleteCommentServiceResponse ssr = (TXDeleteCommentServiceResponse)ServiceCaller.sendRequest(url, request, TXDeleteCommentServiceResponse.class);
		return ssr;
	}
	/**
	 * 查询已收藏的
	 * @param userId
	 * @param selectType
	 * @param lastFavoriteId
	 * @param limitation
	 * @return
	 */
	public static TXMyFavoriteResponse selectFavorites(int userId, int selectType, String lastFavoriteId, int limitation) throws ServiceException {
		TXMyFavoriteRequest request = new TXMyFavoriteRequest();
		// lastFavoriteId and limitation are copied unchanged. A null lastFavoriteId is handed to
		// the setter as it is.
		request.setLastFavoriteId(lastFavoriteId);
		request.setLimitation(limitation);
		request.setSelectType(selectType);
		request.setUserId(userId);
		String url = ServiceApi.getApi().selectFavoriteUrl();
		TXMyFavoriteResponse ssr = (TXMyFavoriteResponse)ServiceCaller.sendRequest(url, request, TXMyFavoriteResponse.class);
		return ssr;
	}

	/**
	 * 收藏
	 * @param userId
	 * @param contentId
	 * @param contentType
	 * @return
	 */
	public static TXAddFavoriteResponse addFavorite(int userId, String contentId, int contentType) throws ServiceException {
		TXAddFavoriteRequest request = new TXAddFavoriteRequest();
		request.setContentId(contentId);
		// contentType is an int copied as given. The service, not this method, interprets it.
		request.setContentType(contentType);
		request.setUserId(userId);
		String url = ServiceApi.getApi().addFavoriteUrl();
		TXAddFavoriteResponse ssr = (TXAddFavoriteResponse)ServiceCaller.sendRequest(url, request, TXAddFavoriteResponse.class);
		return ssr;
	}
	/**
	 * 取消收藏
	 * @param userId
	 * @param contentId
	 * @return
	 */
	public static BaseServiceResponse removeFavorite(int userId, String contentId) throws ServiceException {
		TXRemoveFavoriteRequest request = new TXRemoveFavoriteRequest();
		// The argument named contentId is stored with setFavoriteId, so it fills the request's
		// favoriteId field.
		request.setFavoriteId(contentId);
		request.setUserId(userId);
		String url = ServiceApi.getApi().removeFavoriteUrl();
		BaseServiceResponse ssr = (BaseServiceResponse)ServiceCaller.sendRequest(url, request, BaseServiceResponse.class);
		return ssr;
	}
	/**
	 * 查询社群列表
	 * @param request
	 * @return
	 */
	public static TXSocialGroupSelectResponse selectSocialGroups(TXSocialGroupSelectRequest request) throws ServiceException {
		request.setUserId(request.getUserId());
		request.setOtherUserId(request.getOtherUserId());
		request.setGroupType(request.getGroupType());
		request.setOrderType(request.getOrderType());
		request.setSelectType(request.getSelectType());
		request.setBeginIndex(request.getBeginIndex());
		request.setLimitation(request.getLimitation());
		// The caller-built request is posted to the social group list path.
		String url = ServiceApi.getApi().selectSocialGroupsUrl();
		TXSocialGroupSelectResponse ssr = (TXSocialGroupSelectResponse)ServiceCaller.sendRequest(url, request, TXSocialGroupSelectResponse.class);
		return ssr;
	}
	/**
	 * 获取社群详情
	 * @param userId
	 * @param groupId
	 * @return
	 */
	public static TXGetSocialGroupDetailResponse getSocialGroupDetail(int userId, int groupId) throws ServiceException {
		TXGetSocialGroupDetailRequest request = new TXGetSocialGroupDetailRequest();
		request.setUserId(userId);
		// Only the user and the group are sent. The detail fields come back in
		// TXGetSocialGroupDetailResponse.
		request.setGroupId(groupId);
		String url = ServiceApi.getApi().socialGroupDetailUrl();
		TXGetSocialGroupDetailResponse ssr = (TXGetSocialGroupDetailResponse)ServiceCaller.sendRequest(url, request, TXGetSocialGroupDetailResponse.class);
		return ssr;
	}
	/**
	 * 关注社群
	 * @param userId
	 * @param groupId
	 * @param nickName
	 * @return
	 */
	public static TXSocialGroupOptionResponse followSocialGroup(int userId, int groupId, String nickName) throws ServiceException {
		TXSocialGroupOptionRequest request = new TXSocialGroupOptionRequest();
		request.setUserId(userId);
		request.setGroupId(groupId);
		// nickName is sent with the follow request. It is the only field here beyond the two ids.
		request.setNickName(nickName);
		String url = ServiceApi.getApi().followSocialGroupUrl();
		TXSocialGroupOptionResponse ssr = (TXSocialGroupOptionResponse)ServiceCaller.sendRequest(url, request, TXSocialGroupOptionResponse.class);
		return ssr;
	}
	/**
	 * 取消关注社群
	 * @param userId
	 * @param groupId
	 * @param nickName
	 * @return
	 */
	public static TXSocialGroupOptionResponse unfollowSocialGroup(int userId, int groupId, String nickName) throws ServiceException {
		TXSocialGroupOptionRequest request = new TXSocialGroupOptionRequest();
		request.setUserId(userId);
		request.setGroupId(groupId);
		// Identical to followSocialGroup apart from the path, including the nickName field.
		request.setNickName(nickName);
		String url = ServiceApi.getApi().unfollowSocialGroupUrl();
		TXSocialGroupOptionResponse ssr = (TXSocialGroupOptionResponse)ServiceCaller.sendRequest(url, request, TXSocialGroupOptionResponse.class);
		return ssr;
	}
	
	/**
	 * 查询班级列表
	 * @return
	 */
	public static TXGetSchoolsResponse getSchools(int userId) throws ServiceException {
		TXGetSchoolsRequest req = new TXGetSchoolsRequest();
		// Only the user id is sent. The school list comes back in TXGetSchoolsResponse.
		req.setUserId(userId);
		String url = ServiceApi.getApi().getSchoolsUrl();
		TXGetSchoolsResponse resp = (TXGetSchoolsResponse)ServiceCaller.sendRequest(url, req, TXGetSchoolsResponse.class);
		return resp;
	}
	
	/**
	 * 退出班级
	 * @return
	 */
	public static BaseServiceResponse quitSchool(int userId, String targetSchoolId) throws ServiceException {
		QuitSchoolRequest req = new QuitSchoolRequest();
		// QuitSchoolRequest is also used by dismissSchool. Calling the wrong URL builder here
		// would dismiss instead of quit.
		req.setUserId(userId);
		req.setTargetSchoolId(targetSchoolId);
		String url = ServiceApi.getApi().quitSchoolUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 解散班级
	 * @return
	 */
	public static BaseServiceResponse dismissSchool(int userId, String targetSchoolId) throws ServiceException {
		QuitSchoolRequest req = new QuitSchoolRequest();
		// Reuses QuitSchoolRequest with the same two fields. Only dismissSchoolUrl separates this
		// operation from quitting.
		req.setUserId(userId);
		req.setTargetSchoolId(targetSchoolId);
		String url = ServiceApi.getApi().dismissSchoolUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 创建班级
	 * @return
	 */
	public static BaseServiceResponse createSchool(int userId, String schoolName, String schoolDesc, String avatarId, String thumbnailId, boolean isDefault) throws ServiceException {
		TXCreateSchoolRequest req = new TXCreateSchoolRequest();
		req.setUserId(userId);
		req.setSchoolName(schoolName);
		req.setSchoolDesc(schoolDesc);
		req.setAvatarId(avatarId);
		req.setThumbnailId(thumbnailId);
		// isDefault goes to setDefault unchanged. avatarId and thumbnailId are Strings passed as
		// given.
		req.setDefault(isDefault);
		String url = ServiceApi.getApi().createSchoolUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 更新班级
	 * @return
	 */
	public static BaseServiceResponse editSchool(int userId, TXSchool school) throws ServiceException {
		TXEditSchoolRequest req = new TXEditSchoolRequest();
		// A negative ownerId selects a profile edit: the owner id is sent as null and the name,
		// description, images and default flag are copied. An ownerId of 0 or more sends only
		// userId and that owner id besides the school id. For example, ownerId -1 edits the
		// profile, while ownerId 42 sends 42 with no profile fields.
		if(school.ownerId < 0){
			// Passing null here means setOwnerId's parameter must be a reference type, not an int.
			req.setOwnerId(null);
			req.setUserId(userId);
			req.setSchoolDesc(school.schoolDesc);
			req.setSchoolName(school.schoolName);
			req.setAvatarId(school.avatarId);
			req.setThumbnailId(school.thumbnailId);
			req.setDefault(school.isDefault);
		}else{
			req.setUserId(userId);
			req.setOwnerId(school.ownerId);
		}
		// Both branches act on the same school, so the id is set once after the branch.
		req.setTargetSchoolId(school.schoolId);
		String url = ServiceApi.getApi().editSchoolUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 切换默认班级
	 * @return
	 */
	public static BaseServiceResponse switchDefaultSchool(int userId, String targetSchoolId) throws ServiceException {
		TXSwitchDefaultSchoolRequest req = new TXSwitchDefaultSchoolRequest();
		req.setUserId(userId);
		// The target school id is a String, in the same way as in every school call here.
		req.setTargetSchoolId(targetSchoolId);
		String url = ServiceApi.getApi().switchDefaultSchoolUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 取消活动
	 * @return
	 */
	public static TXActivityOptionResponse cancelActivity(int userId, String activityId, String reason) throws ServiceException {
		TXActivityCancelRequest req = new TXActivityCancelRequest();
		req.setUserId(userId);
		req.setActivityId(activityId);
		// reason is copied unchecked. cancelActivity and closeActivity both read
		// TXActivityOptionResponse.
		req.setReason(reason);
		String url = ServiceApi.getApi().cancelActivityUrl();
		TXActivityOptionResponse resp = (TXActivityOptionResponse)ServiceCaller.sendRequest(url, req, TXActivityOptionResponse.class);
		return resp;
	}
	
	/**
	 * 关闭活动申请
	 * @return
	 */
	public static TXActivityOptionResponse closeActivity(int userId, String activityId) throws ServiceException {
		TXActivityCloseRequest req = new TXActivityCloseRequest();
		req.setUserId(userId);
		// Takes no reason, unlike cancelActivity.
		req.setActivityId(activityId);
		String url = ServiceApi.getApi().closeActivityUrl();
		TXActivityOptionResponse resp = (TXActivityOptionResponse)ServiceCaller.sendRequest(url, req, TXActivityOptionResponse.class);
		return resp;
	}

	/**
	 * 创建班级邀请码
	 * @return
	 */
	public static GenerateInvitationResponse generateInvitation(int userId, String targetSchoolId) throws ServiceException {
		GenerateInvitationRequest req = new GenerateInvitationRequest();
		req.setUserId(userId);
		// The invitation code is created by the service and returned in
		// GenerateInvitationResponse. Nothing is generated locally.
		req.setTargetSchoolId(targetSchoolId);
		String url = ServiceApi.getApi().generateInvitationUrl();
		GenerateInvitationResponse resp = (GenerateInvitationResponse)ServiceCaller.sendRequest(url, req, GenerateInvitationResponse.class);
		return resp;
	}
	
	/**
	 * 通过邀请码加入班级
	 * @return
	 */
	public static JoinSchoolByInvitationCodeResponse joinSchoolByInvitationCode(int userId, int applicantId, String targetSchoolId, String invitationCode, boolean isDefault) throws ServiceException {
		JoinSchoolByInvitationCodeRequest req = new JoinSchoolByInvitationCodeRequest();
		req.setUserId(userId);
		// userId and applicantId are separate fields, so the acting user can differ from the
		// person joining. isDefault goes to setAsDefault.
		req.setApplicantId(applicantId);
		req.setTargetSchoolId(targetSchoolId);
		req.setInvitationCode(invitationCode);
		req.setAsDefault(isDefault);
		String url = ServiceApi.getApi().joinSchoolUrl();
		JoinSchoolByInvitationCodeResponse resp = (JoinSchoolByInvitationCodeResponse)ServiceCaller.sendRequest(url, req, JoinSchoolByInvitationCodeResponse.class);
		return resp;
	}
	
	/**
	 * 获取班级成员
	 * @return
	 */
	public static TXGetSchoolMembersResponse getSchoolMembers(int userId, String targetSchoolId) throws ServiceException {
		TXGetSchoolMembersRequest req = new TXGetSchoolMembersRequest();
		req.setUserId(userId);
		// Only the user and the school id are sent. No paging is applied to the member list.
		req.setTargetSchoolId(targetSchoolId);
		String url = ServiceApi.getApi().getSchoolMembersUrl();
		TXGetSchoolMembersResponse resp = (TXGetSchoolMembersResponse)ServiceCaller.sendRequest(url, req, TXGetSchoolMembersResponse.class);
		return resp;
	}
	
	/**
	 * 踢出班级成员
	 * @return
	 */
	public static BaseServiceResponse removeSchoolMembers(int userId, String targetSchoolId, List<Integer> memberIds) throws ServiceException {
		RemoveSchoolMembersRequest req = new RemoveSchoolMembersRequest();
		req.setUserId(userId);
		req.setTargetSchoolId(targetSchoolId);
		// The member id list is passed as it is. An empty or null list is not rejected here.
		req.setMemberIds(memberIds);
		String url = ServiceApi.getApi().removeSchoolMembersUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 修改班级成员角色
	 * @return
	 */
	public static BaseServiceResponse editSchoolMembersRole(int userId, List<Integer> memberIds, boolean isOwner, String schoolId) throws ServiceException {
		EditSchoolMembersRoleRequest req = new EditSchoolMembersRoleRequest();
		req.setUserId(userId);
		req.setMembers(memberIds);
		// isOwner true gives role 2 and false gives role 1. No other role value can be sent from
		// this method.
		int role = isOwner ? 2 : 1;
		req.setRole(role);
		// The school id is set last, after the role. Order does not matter, because nothing is
		// sent before sendRequest.
		req.setTargetSchoolId(schoolId);
		String url = ServiceApi.getApi().editSchoolRoleUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 找回密码
	 * @return
	 */
	public static BaseServiceResponse findPassword(String account, int accountType) throws ServiceException {
		FindPasswordRequest req = new FindPasswordRequest();
		// Only the account String and its type are sent. No user id is set on this request.
		req.setAccount(account);
		req.setAccountType(accountType);
		// The path comes from findPasswordUrl, which goes through the account base URL helper.
		String url = ServiceApi.getApi().findPasswordUrl();
		BaseServiceResponse resp = (BaseServiceResponse)ServiceCaller.sendRequest(url, req, BaseServiceResponse.class);
		return resp;
	}
	
	/**
	 * 搜索活动
	 * @return
	 */
	public static SearchActivityResponse searchActivities(int userId, String searchPattern) throws ServiceException {
		SearchActivityRequest req = new SearchActivityRequest();
		req.setUserId(userId);
		// The user id and the search text are the only fields. An empty pattern is sent unchanged.
		req.setSearchPattern(searchPattern);
		String url = ServiceApi.getApi().searchActivitiesUrl();
		SearchActivityResponse resp = (SearchActivityResponse)ServiceCaller.sendRequest(url, req, SearchActivityResponse.class);
		return resp;
	}
	
	
}
