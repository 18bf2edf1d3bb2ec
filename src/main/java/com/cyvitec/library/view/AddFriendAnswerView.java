/*
 * Renders a friend-request answer as a chat bubble: the constructor inflates the shared text
 * layout into the inherited content area, colors the text by sender and fills it with one fixed
 * localized string, so the displayed text does not depend on the answer's fields.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessageAddFriendAnswer;
import com.cyvitec.model.TXSession;

public class AddFriendAnswerView extends BaseMessageView {

    public TextView text;

    TXMessageAddFriendAnswer answer;

    public AddFriendAnswerView(Context context, TXMessageAddFriendAnswer answer, TXSession session) {
        super(context, answer, session);
        this.answer = answer;
        View detailContainer = LayoutInflater.from(this.context).inflate(
                LayoutIds.layout_message_text, null);
        contentLayout.addView(detailContainer);
        text = (TextView) detailContainer
                .findViewById(ResourceIds.message_content_text);

        // Own messages use white text; messages from others use the dedicated incoming-message
        // color.
        if (isMine) {
            text.setTextColor(context.getResources().getColor(ColorResources.white));
        } else {
            text.setTextColor(context.getResources().getColor(ColorResources.message_from_other));
        }

        text.setText(ResourceIds2.message_add_friend_answer);

    }

}
