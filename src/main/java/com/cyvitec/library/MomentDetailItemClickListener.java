package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.view.CommentInputBox;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Row tap on the moment detail list: on the likes tab it opens the user's profile, on the comments
 * tab it opens a reply to the comment's author (or a plain comment on one's own comment).
 */
class MomentDetailItemClickListener implements AdapterView.OnItemClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailItemClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows give a negative index and are ignored.
        position = position - activity.listView.getHeaderCount();
        if (TXMomentDetailActivity.TAB_FAVORITE.equals(activity.tabType)) {
            if (position >= 0 && position < activity.favoriteAdapter.getComments().size()) {
                TXComment comment = activity.favoriteAdapter.getComments().get(position);
                Intent intent = new Intent();
                intent.putExtra("PERSONAL_USER_ID", comment.getUserId());
                intent.putExtra("PERSONAL_USER_NICKNAME", comment.getNickName());
                intent.setClass(activity, TXUserProfileActivity.class);
                activity.startActivity(intent);
            }
        } else if (position >= 0 && position < activity.commentAdapter.getComments().size()) {
            TXComment comment = activity.commentAdapter.getComments().get(position);
            TXUser user = activity.commentAdapter.getUsers().get(position);
            Map<Short, Object> args = new HashMap<Short, Object>();
            args.put(CommentInputBox.KEY_MOMENT_ID, activity.moment.getMomentIdText());
            CommentInputBox inputBox;
            if (UserSession.getInstance().user.getId() != comment.getUserId()) {
                args.put(CommentInputBox.KEY_REPLY_USER_ID, comment.getUserId());
                args.put(CommentInputBox.KEY_REPLY_USER_NAME, user.getNickName());
                inputBox = new CommentInputBox(activity, CommentInputBox.TYPE_MOMENT_REPLY, args);
            } else {
                inputBox = new CommentInputBox(activity, CommentInputBox.TYPE_MOMENT, args);
            }
            inputBox.setCallback(activity.actionCallback);
            inputBox.show();
        }
    }
}
