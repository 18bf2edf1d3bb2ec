/*
 * Routes a tap on a notice to the screen it refers to. onItemClick maps the list position to a
 * message, marks that one message read through the data manager, and sets its processStatus to 102
 * in memory. It then switches on the message type. Comment, moment and social-group events open
 * detail screens through helpers on the activity. Activity-related events start the activity
 * detail screen directly, and coin and school events open the coins or school list screens. The
 * adapter is refreshed at the end so the changed status shows.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageActivityCanceled;
import com.cyvitec.model.TXMessageActivityCloseApproved;
import com.cyvitec.model.TXMessageActivityClosed;
import com.cyvitec.model.TXMessageActivityClosingRefused;
import com.cyvitec.model.TXMessageActivityClosingRequest;
import com.cyvitec.model.TXMessageActivityCrowdFunding;
import com.cyvitec.model.TXMessageActivityDistribute;
import com.cyvitec.model.TXMessageActivityEvent;
import com.cyvitec.model.TXMessageCoinsAssign;
import com.cyvitec.model.TXMessageCommentEvent;
import com.cyvitec.model.TXMessageMomentEvent;
import com.cyvitec.model.TXMessageSetSchoolAdmin;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXMessageTransferSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息的点击监听器
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final TXNoticeActivity activity;

    NoticeItemClickListener(TXNoticeActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 由于header的原因，减去header的数量
        TXMessage message = activity.messages.get(position - activity.noticeListView.getHeaderCount());
        // 修改状态
        List<TXMessage> messages = new ArrayList<TXMessage>();
        // The data manager takes a list, so the single tapped message is wrapped in a new
        // one-element list.
        messages.add(message);
        TXDataManager.getInstance().markMessagesRead(
                messages,
                UserSession.getInstance().user.getId(),
                UserSession.getInstance().schoolId);
        // Only the in-memory message changes here; the notifyDataSetChanged call after the switch
        // redraws the row with this status.
        message.processStatus = 102;
        // Message types with no case below are still marked read and redrawn, but nothing is
        // opened.
        switch (message.type) {
            case MessageCommentEvent: {
                TXMessageCommentEvent event = (TXMessageCommentEvent) message;
                // For moment and activity targets, comment type "1" selects the favorites tab and
                // every other value selects the comments tab.
                if (event.getTargetType().equals("1")) {
                    // 朋友圈
                    if ("1".equals(event.getCommentType())) {
                        // 朋友圈点赞
                        activity.openMomentDetail(event.getMoment(), TXMomentDetailActivity.TAB_FAVORITE);
                    } else {
                        activity.openMomentDetail(event.getMoment(), TXMomentDetailActivity.TAB_COMMENT);
                    }
                } else if (event.getTargetType().equals("0")) {
                    // 跳转到圈子
                    try {
                        // The group target id arrives as a string; a non-numeric id goes to the
                        // catch, which shows an error toast instead of opening anything.
                        int groupId = Integer.parseInt(event.getTargetId());
                        // Unlike the moment and activity branches, only comment types "0" and "2"
                        // open the comment tab here; any other value opens nothing.
                        if ("1".equals(event.getCommentType())) {
                            // 圈子点赞
                            activity.openGroupDetail(groupId, TXSocialGroupDetailActivity.TAB_PRAISE);
                        } else if ("0".equals(event.getCommentType())
                                || "2".equals(event.getCommentType())) {
                            activity.openGroupDetail(groupId, TXSocialGroupDetailActivity.TAB_COMMENT);
                        }
                    } catch (NumberFormatException e) {
                        com.cyvitec.util.ToastUtil.showToast(activity,
                                com.app.resources.ResourceIds2.exception_error_id);
                    }
                } else if (event.getTargetType().equals("2")) {
                    // 活动
                    if ("1".equals(event.getCommentType())) {
                        activity.openActivityDetail(event.getActivity(), TXGroupActivityDetailActivity.TAB_FAVORITES_KEY);
                    } else {
                        activity.openActivityDetail(event.getActivity(), TXGroupActivityDetailActivity.TAB_COMMENTS_KEY);
                    }
                }
                break;
            }
            case MessageMommentEvent: {
                TXMessageMomentEvent event = (TXMessageMomentEvent) message;
                // Moment events pass no tab, unlike comment events on moments.
                activity.openMomentDetail(event.getMoment(), null);
                break;
            }
            case MessageSocialGroupEvent: {
                TXMessageSocialGroupEvent event = (TXMessageSocialGroupEvent) message;
                // Membership events open the group with no tab, follow and unfollow open the
                // follow tab, and any other event string opens nothing.
                if (event.getEvent().equals("approve")
                        || event.getEvent().equals("refuse")
                        || event.getEvent().equals("request")
                        || event.getEvent().equals("kickout")
                        || event.getEvent().equals("invite")
                        || event.getEvent().equals("join")) {
                    activity.openGroupDetail(event.getGroupId(), null);
                } else if (event.getEvent().equals("follow") ||
                        event.getEvent().equals("unfollow")) {
                    activity.openGroupDetail(event.getGroupId(), TXSocialGroupDetailActivity.TAB_FOLLOW);
                }
                break;
            }

            // All eight activity-related cases below take the same path. Each puts the event's
            // activity under the "activity" extra and starts the detail screen directly rather
            // than through openActivityDetail, so no tab is chosen.
            case MessageActivityEvent: {
                TXMessageActivityEvent event = (TXMessageActivityEvent) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityClosingRefused: {
                TXMessageActivityClosingRefused event = (TXMessageActivityClosingRefused) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityClosingRequest: {
                TXMessageActivityClosingRequest event = (TXMessageActivityClosingRequest) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityClosed: {
                TXMessageActivityClosed event = (TXMessageActivityClosed) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityCanceled: {
                TXMessageActivityCanceled event = (TXMessageActivityCanceled) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityCloseApproved: {
                TXMessageActivityCloseApproved event = (TXMessageActivityCloseApproved) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityCrowdFunding: {
                TXMessageActivityCrowdFunding event = (TXMessageActivityCrowdFunding) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageActivityDistribute: {
                TXMessageActivityDistribute event = (TXMessageActivityDistribute) message;
                Intent intent = new Intent(activity,
                        TXGroupActivityDetailActivity.class);
                intent.putExtra("activity", event.getActivity());
                activity.startActivity(intent);
                break;
            }
            case MessageCoinsAssign: {
                // The cast result is never used; the coins screen opens with no extra taken from
                // the message.
                TXMessageCoinsAssign event = (TXMessageCoinsAssign) message;
                Intent intent = new Intent(activity, TXMyCoinsActivity.class);
                activity.startActivity(intent);
                break;
            }
            case MessageTransferSchool: {
                // Transfer and admin messages both open the school list screen with no extras.
                TXMessageTransferSchool event = (TXMessageTransferSchool) message;
                Intent intent = new Intent(activity,
                        TXMySchoolListActivity.class);
                activity.startActivity(intent);
                break;
            }
            case MessageSetSchoolAdmin: {
                TXMessageSetSchoolAdmin event = (TXMessageSetSchoolAdmin) message;
                Intent intent = new Intent(activity,
                        TXMySchoolListActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
        // This runs after the switch for every message type, including those that open nothing.
        activity.noticeAdapter.notifyDataSetChanged();
    }
}
