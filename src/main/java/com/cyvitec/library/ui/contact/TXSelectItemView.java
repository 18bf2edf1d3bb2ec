/*
 * Shows the selected users as a horizontal strip of avatars, with a text hint when the strip is
 * empty. addUser, addUsers and removeUser keep selectedUsers and the avatar views in step, and
 * tapping an avatar removes that user and reports it through the UserCallback. The strip grows
 * with its content up to MAX_VISIBLE_COUNT avatars; after that its width is fixed and the rest
 * scrolls. addUser enforces maxSelect and shows a toast when the limit is reached.
 */
package com.cyvitec.library.ui.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TXSelectItemView extends HorizontalScrollView {

    private static final int MAX_VISIBLE_COUNT = 5;

    private Context context;
    private ImageLoader imageLoader;

    /**
     * The RelativeLayout places emptyHint and itemContainer at the same spot, so the hint and the
     * avatars overlap.
     */
    private RelativeLayout container;
    private LinearLayout itemContainer;
    private TextView emptyHint;

    private List<TXUser> selectedUsers = new ArrayList<TXUser>();
    /**
     * -1 means no limit; addUser checks the limit only when it is 0 or more.
     */
    private int maxSelect = -1;

    /**
     * Width of MAX_VISIBLE_COUNT avatars together with their left margins.
     */
    private int maxWidth;

    private int itemSize;
    private int itemPadding;

    /**
     * Package-visible so RemoveClickListener can call it; may be null.
     */
    UserCallback listener;

    public TXSelectItemView(Context context) {
        this(context, null, 0);
    }

    public TXSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXSelectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.imageLoader = new ImageLoader(this.context);

        this.itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));
        this.itemPadding = (int) (this.context.getResources().getDimension(DimenResources.contact_item_padding));

        // Items of 48 px with 8 px padding give 5 × (48 + 8) = 280 px.
        this.maxWidth = this.itemSize * MAX_VISIBLE_COUNT + this.itemPadding * MAX_VISIBLE_COUNT;

        initViews();
    }

    private void initViews() {
        container = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyHint = new TextView(this.context);
        // The left padding is in raw pixels and is not scaled for density.
        emptyHint.setPadding(50, 0, 0, 0);
        itemContainer = new LinearLayout(this.context);

        emptyHint.setGravity(Gravity.CENTER);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);

        container.addView(this.emptyHint, containerParams);
        container.addView(this.itemContainer, containerParams);
        // A HorizontalScrollView takes a single direct child, so both views sit inside container.
        this.addView(container);

        emptyHint.setVisibility(View.GONE);
    }

    private void updateWidth() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        int childCount = this.itemContainer.getChildCount();

        // Before the view is placed in a parent it has no layout params, and the width is left
        // alone.
        if (layoutParams != null) {
            // A sixth avatar fixes the width at maxWidth so the strip scrolls; five or fewer make
            // it wrap its content.
            if (childCount > MAX_VISIBLE_COUNT) {
                layoutParams.width = this.maxWidth;

            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds only the view; callers add the user to selectedUsers themselves. The user is stored as
     * the view's tag so removeUser can find the view by id.
     */
    private void addItemView(TXUser user) {
        if (user != null) {
            ImageView itemView = new ImageView(this.context);
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            ivParams.leftMargin = this.itemPadding;
            ivParams.gravity = Gravity.CENTER_VERTICAL;

            itemView.setLayoutParams(ivParams);
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setTag(user);
            itemView.setOnClickListener(new RemoveClickListener(this, user));

            this.imageLoader.displayWithSize(itemView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, this.itemSize, this.itemSize);
            this.itemContainer.addView(itemView);

            updateWidth();
            // ScrollToBottomTask is posted on the item container to run 100 ms after this call.
            itemContainer.postDelayed(new ScrollToBottomTask(this), 100L);

            this.emptyHint.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the first entry with the same id, by index; when nothing matches, the list stays as
     * it is.
     */
    private void removeFromSelected(TXUser user) {
        int index = -1;
        int i = 0;

        for (TXUser _user : selectedUsers) {
            if (_user.getId() == user.getId()) {
                index = i;
                break;
            }

            i++;
        }

        if (index != -1) {
            selectedUsers.remove(index);
        }
    }

    public List<TXUser> getSelectedUsers() {
        // Returns the live list, not a copy, so a caller's changes alter the state that addUser
        // and removeUser work on.
        return selectedUsers;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setListener(UserCallback listener) {
        this.listener = listener;
    }

    public void addUser(TXUser user) {
        // The limit is reached when maxSelect is 0 or more and already met, e.g. 3 users with
        // maxSelect 3. The user is then not added, a toast shows the limit, and onUserRemoved
        // reports the rejected user.
        if ((maxSelect >= 0) && (selectedUsers.size() >= maxSelect)) {
            String hint = context.getString(ResourceIds2.contact_group_max_select, maxSelect);
            ToastUtil.showToast(context, hint);

            if (listener != null) {
                listener.onUserRemoved(user);
            }

        } else {
            selectedUsers.add(user);
            addItemView(user);
        }
    }

    public void addUsers(List<TXUser> users) {
        users = users == null ? new ArrayList<TXUser>() : users;
        // Inserts the users at the front of the list without checking maxSelect, while their views
        // go after any existing ones, so list order and view order can differ.
        selectedUsers.addAll(0, users);

        for (TXUser currentUser : users) {
            addItemView(currentUser);
        }
    }

    public void setEmptyHint(int hintId) {
        // The hint appears right away, even when avatars are present; the next addItemView hides
        // it again.
        emptyHint.setText(hintId);
        emptyHint.setVisibility(View.VISIBLE);
    }

    public void removeUser(TXUser user) {
        if (user != null) {
            int childCount = this.itemContainer.getChildCount();
            // The child count is read before the loop, and the loop stops at the first match, so
            // the shrinking child list is never read past its end.
            removeFromSelected(user);

            for (int i = 0; i < childCount; i++) {
                View itemView = this.itemContainer.getChildAt(i);
                TXUser _user = (TXUser) itemView.getTag();

                if (user.getId() == _user.getId()) {
                    this.itemContainer.removeView(itemView);
                    break;
                }
            }

            updateWidth();

            // The hint shows only once the last avatar is gone.
            if (this.itemContainer.getChildCount() == 0) {
                emptyHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
