/*
 * Syncs one comment or like with the server and keeps the local counters of its target in step.
 * The constructor applies the change at once: target 0, 1 or 2 picks a group, moment or activity
 * from TXDataManager, and the entry's type decides whether the comment count or the like count
 * moves by one. performSync and performRemote then create or delete on the server. When a create
 * succeeds, the comment takes the server's id. When a call returns a failed or missing response,
 * the same counter change is undone with the opposite sign and an exception is thrown. A target
 * that cannot be found locally is left alone in both steps.
 */
package com.cyvitec.event;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.responses.TXCreateCommentResponse;
import com.cyvitec.service.responses.TXDeleteCommentServiceResponse;

public class CommentTask extends Task {

  /**
   * createComment changes this object's id in place, so getData returns the server id after a
   * successful create.
   */
  private TXComment comment;

  public CommentTask(final TXComment c) {
    super();
    this.comment = c;
    // value is +1 for a new comment or like and -1 for a deletion. Example: a deleted type-1 entry
    // lowers the like count by one and sets the liked marker to the empty string.
    int value = 1;
    if (c.isDeleted())
      value = -1;
    if (c.getTarget() == 0) {// group
      final TXGroup group =
          TXDataManager.getInstance().getGroupByKey(comment.getUserId(), c.getGroupId(), UserSession.getInstance().schoolId);
      if (group != null) {
        // A deleted type-0 entry matches neither branch, so no counter moves for it here or in the
        // revert paths. Type 2 moves the comment count whether or not it is deleted; for example,
        // a deleted type-2 entry takes a count of 5 to 4.
        if ((c.isDeleted() == false && c.getType() == 0) || c.getType() == 2) {
          group.setCommentsCount(group.getCommentsCount() + value);
        } else if (c.getType() == 1) {// User
          // liked
          // a
          // comment
          group.setLikeCount(group.getLikeCount() + value);
          // The liked marker holds the comment id while liked and the empty string after an
          // unlike.
          group.setLikedByMe(c.isDeleted() ? "" : c.getCommentId());
        }
        TXDataManager.getInstance().updateGroup(group, comment.getUserId(), UserSession.getInstance().schoolId);
      }
    } else if (c.getTarget() == 1) {// moment
      // Moments and activities are looked up with the session user's id, while groups use the
      // comment's own user id.
      final TXMoment moment =
          TXDataManager.getInstance().getMoment(c.getMomentId(), UserSession.getInstance().user.getId());
      if (moment != null) {
        if ((c.isDeleted() == false && c.getType() == 0) || c.getType() == 2) {
          moment.setCommentsNumber(moment.getCommentsNumber() + value);
        } else if (c.getType() == 1) {
          moment.setLikesNumber(moment.getLikesNumber() + value);
        }
        // Counts are saved with updateMoment first, then the liked marker (likes only) with
        // updateMomentState.
        TXDataManager.getInstance().updateMoment(moment, moment.getMomentIdText(), UserSession.getInstance().user.getId());
        if (c.getType() == 1) {
          moment.setLikedByMe(c.isDeleted() ? "" : c.getCommentId());
        }
        TXDataManager.getInstance().updateMomentState(moment, UserSession.getInstance().user.getId());
      }
    } else if (c.getTarget() == 2) {// activity
      final TXActivity activity =
          TXDataManager.getInstance().getActivity(c.getActivityId(), UserSession.getInstance().user.getId(),
              UserSession.getInstance().schoolId);
      if (activity != null) {
        if ((c.isDeleted() == false && c.getType() == 0) || c.getType() == 2) {
          activity.setCommentCount(activity.getCommentCount() + value);
        } else if (c.getType() == 1) {
          activity.setLikeCount(activity.getLikeCount() + value);
        }
        // Activities follow the same order as moments: counts are saved through updateActivity,
        // then the liked marker (likes only) is saved through updateActivityState.
        TXDataManager.getInstance().updateActivity(activity, UserSession.getInstance().user.getId());
        if (c.getType() == 1) {
          activity.setLikedByMe(c.isDeleted() ? "" : c.getCommentId());
        }
        TXDataManager.getInstance().updateActivityState(activity, UserSession.getInstance().user.getId());
      }
    }
  }

  /**
   * Creates the entry on the server. On a successful response the local id is replaced by the
   * server's and the previous id is kept as the old id; for a group like that is not deleted, the
   * group's liked marker is saved again with the new id. Any other response falls through to undo
   * the constructor's change and throw.
   */
  private void createComment() throws Exception {
    TXCreateCommentResponse response = null;
    // If this call throws, the exception leaves the method before the revert code below, and the
    // counters keep the constructor's change.
    response = ServiceApi.createComment(comment, comment.getUserId());
    if (response != null && response.resultOK()) {
      // Read before setCommentId replaces it, so it can be stored as the old id.
      String oldId = new String(comment.getCommentId());
      comment.setCommentId(response.getCommentId());
      comment.setOldCommentId(oldId);
      if (comment.getTarget() == 0) {
        final TXGroup group =
            TXDataManager.getInstance().getGroupByKey(comment.getUserId(), comment.getGroupId(),
                UserSession.getInstance().schoolId);
        if (group != null) {
          // Only group likes are re-marked here; moment and activity markers keep the id that the
          // constructor set.
          if (comment.getType() == 1 && comment.isDeleted() == false)// liked
            // comment
            group.setLikedByMe(comment.getCommentId());

          TXDataManager.getInstance().updateGroup(group, comment.getUserId(), UserSession.getInstance().schoolId);
        }
      }
      return;
    }
    // revert the local counters changed in the constructor
    int value = -1;
    // createComment runs only for entries not marked deleted, so value stays -1 here: a failed new
    // type-0 comment takes a comment count of 5 back to 4.
    if (comment.isDeleted())
      value = 1;
    if (comment.getTarget() == 0) {// group
      final TXGroup group =
          TXDataManager.getInstance().getGroupByKey(comment.getUserId(), comment.getGroupId(), UserSession.getInstance().schoolId);
      if (group != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          group.setCommentsCount(group.getCommentsCount() + value);
        } else if (comment.getType() == 1) { // User
          // liked
          // a
          // comment
          group.setLikeCount(group.getLikeCount() + value);
          // Reverting a like clears the marker to the empty string; reverting an unlike restores
          // the comment id.
          group.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateGroup(group, comment.getUserId(), UserSession.getInstance().schoolId);
      }
    } else if (comment.getTarget() == 1) {// moment
      final TXMoment moment =
          TXDataManager.getInstance().getMoment(comment.getMomentId(), UserSession.getInstance().user.getId());
      if (moment != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          moment.setCommentsNumber(moment.getCommentsNumber() + value);
        } else if (comment.getType() == 1) {
          moment.setLikesNumber(moment.getLikesNumber() + value);
        }
        TXDataManager.getInstance().updateMoment(moment, moment.getMomentIdText(), UserSession.getInstance().user.getId());
        if (comment.getType() == 1) {
          moment.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateMomentState(moment, UserSession.getInstance().user.getId());
      }
    } else if (comment.getTarget() == 2) {// activity
      final TXActivity activity =
          TXDataManager.getInstance().getActivity(comment.getActivityId(), UserSession.getInstance().user.getId(),
              UserSession.getInstance().schoolId);
      if (activity != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          activity.setCommentCount(activity.getCommentCount() + value);
        } else if (comment.getType() == 1) {
          activity.setLikeCount(activity.getLikeCount() + value);
        }
        TXDataManager.getInstance().updateActivity(activity, UserSession.getInstance().user.getId());
        if (comment.getType() == 1) {
          activity.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateActivityState(activity, UserSession.getInstance().user.getId());
      }
    }
    // Thrown after the revert so that TaskThread posts the failure notifier.
    throw new Exception("create comment fail in commentTask!");
  }

  /**
   * Deletes on the server by the current comment id. Success needs no local work because the
   * constructor already applied the change. A failed or missing response restores the counters and
   * throws.
   */
  private void deleteComment() throws Exception {
    TXDeleteCommentServiceResponse r = null;
    r = ServiceApi.deleteComment(comment.getCommentId(), comment.getUserId());
    if (r != null && r.resultOK()) {
      return;
    }
    // revert the local counters changed in the constructor
    int value = -1;
    // deleteComment runs only for deleted entries, so value is +1: a failed unlike raises a like
    // count of 3 back to 4 and restores the comment id as the liked marker.
    if (comment.isDeleted())
      value = 1;
    if (comment.getTarget() == 0) {// group
      final TXGroup group =
          TXDataManager.getInstance().getGroupByKey(comment.getUserId(), comment.getGroupId(), UserSession.getInstance().schoolId);
      if (group != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          group.setCommentsCount(group.getCommentsCount() + value);
        } else if (comment.getType() == 1) { // User
          // liked
          // a
          // comment
          group.setLikeCount(group.getLikeCount() + value);
          group.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateGroup(group, comment.getUserId(), UserSession.getInstance().schoolId);
      }
    } else if (comment.getTarget() == 1) {// moment
      final TXMoment moment =
          TXDataManager.getInstance().getMoment(comment.getMomentId(), UserSession.getInstance().user.getId());
      if (moment != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          moment.setCommentsNumber(moment.getCommentsNumber() + value);
        } else if (comment.getType() == 1) {
          moment.setLikesNumber(moment.getLikesNumber() + value);
        }
        TXDataManager.getInstance().updateMoment(moment, moment.getMomentIdText(), UserSession.getInstance().user.getId());
        if (comment.getType() == 1) {
          moment.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateMomentState(moment, UserSession.getInstance().user.getId());
      }
    } else if (comment.getTarget() == 2) {// activity
      final TXActivity activity =
          TXDataManager.getInstance().getActivity(comment.getActivityId(), UserSession.getInstance().user.getId(),
              UserSession.getInstance().schoolId);
      if (activity != null) {
        if ((comment.isDeleted() == false && comment.getType() == 0) || comment.getType() == 2) {
          activity.setCommentCount(activity.getCommentCount() + value);
        } else if (comment.getType() == 1) {
          activity.setLikeCount(activity.getLikeCount() + value);
        }
        TXDataManager.getInstance().updateActivity(activity, UserSession.getInstance().user.getId());
        if (comment.getType() == 1) {
          activity.setLikedByMe(comment.isDeleted() ? comment.getCommentId() : "");
        }
        TXDataManager.getInstance().updateActivityState(activity, UserSession.getInstance().user.getId());
      }
    }
    throw new Exception("delete comment fail in commentTask!");
  }

  @Override
  public void performSync() throws Exception {
    // performSync and performRemote take the same branch; the deleted flag alone chooses between
    // delete and create.
    if (comment.isDeleted()) {
      deleteComment();
    } else {
      createComment();
    }
  }

  @Override
  public boolean matchesId(String id) {
    if (comment.getCommentId().equals(id)) {
      return false;
    } else {
      return true;
    }
  }

  public TXComment getComment() {
    return comment;
  }

  @Override
  public void performRemote() throws Exception {
    if (comment.isDeleted()) {
      deleteComment();
    } else {
      createComment();
    }
  }

  @Override
  public Object getData() {
    return getComment();
  }
}
