/*
 * Shows one group activity's details in a list header, with a switchable list of either its
 * comments or its likes below it and a bottom bar for liking, commenting and forwarding. onCreate
 * reads the TXActivity extra, builds the views in setupViews and fills them in bindActivity. It
 * then starts background loads of both lists and a refresh of the activity. Helper listeners and
 * tasks are built with this instance and call back into its package-private fields and methods.
 * The shared `activity` object is the state everything renders from: onActivityResult replaces it
 * after an edit, and toggleFavorite changes it in place. The title-bar right button is rebuilt on
 * every bind, first by resetFooterButton and then by updateStatusIcon, whose status rules win.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.Task;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.adapter.CommentListAdapter;
import com.cyvitec.library.adapter.FavoriteListAdapter;
import com.cyvitec.library.view.CommentInputBox;
import com.cyvitec.library.view.InputBoxCallback;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.OnTabClickListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.TXGridView;
import com.cyvitec.library.view.TXTabHeaderView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageActivity;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetCommentsByActivityRequest;
import com.cyvitec.service.responses.TXGetCommentsServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.web.service.TXNetWorkManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so one onClick serves the bottom bar, the header links and the
 * non-creator join/leave button. Implements InputBoxCallback so the comment input box can report
 * when it is dismissed and when a comment is sent.
 */
public class TXGroupActivityDetailActivity extends TXBaseActivity implements View.OnClickListener,
        InputBoxCallback {

    /**
     * Passed as the type when reading locally stored comments in refreshCommentList; its value 0
     * equals TYPE_COMMENTS.
     */
    private static final int defaultTabType = 0;
    /**
     * Query types sent to the server in fetchComments; they also decide which adapter receives the
     * results.
     */
    public final static int TYPE_COMMENTS = 0;
    public final static int TYPE_FAVORITES = 1;
    /**
     * Set as the target of the like record built in toggleFavorite.
     */
    public static final int TARGET_ACTIVITY = 2;
    /**
     * Possible values of the EXTRA_KEY_NAME intent extra. "favo" opens the favorites tab; any
     * other value, or none, opens the comments tab.
     */
    public static final String TAB_FAVORITES_KEY = "favo";
    public static final String TAB_COMMENTS_KEY = "comm";
    public static final String EXTRA_KEY_NAME = "KEY_NAME";

    XListView listView;
    Context context;

    CommentListAdapter commentAdapter;
    FavoriteListAdapter favoriteAdapter;
    private ImageView coverImage;
    private ImageView stateImage;
    private TextView nameText;
    private TextView groupText;
    private TextView creatorText;
    private TextView startTimeText;
    private TextView addressText;
    private TextView costText;
    private TextView coinDetailText;
    private TextView auditText;
    private TextView sponsorText;
    private TextView joinNumberText;
    private TextView joinTitleText;
    private TextView contentText;
    private ImageView costArrow;
    private TXGridView imageGrid;

    TXActivity activity;
    private RelativeLayout costLayout;
    private ImageButton collectionButton;
    LinearLayout favoriteLayout;
    private LinearLayout commentLayout;
    private LinearLayout favoriteCommentBox;
    private LinearLayout transmitLayout;
    private Button commentButton;
    Button favoriteButton;
    private ImageLoader imageLoader;
    View favoriteCommentBoxView;

    private Button transmitButton;

    TXTabHeaderView topTabHeader;
    TXTabHeaderView bottomTabHeader;

    private TextView footerView;
    private Dialog dialog;

    TitlePopupWindow popupMenu;

    /**
     * Last snapshot read from the local store by refreshCommentList.
     */
    List<TXComment> comments;
    String tabKey = TAB_COMMENTS_KEY;
    /**
     * Recomputed in bindActivity from the creator id; setupActionButton and resetFooterButton use
     * it to choose between the popup menu and join/leave.
     */
    private boolean isCreator = false;
    /**
     * Read once when the instance is constructed, by dereferencing the session user directly, so a
     * logged-in user must exist before this screen opens.
     */
    int currentUserId = UserSession.getInstance().user.getId();


    /**
     * These listeners are built during field initialization, before onCreate runs, so all view
     * fields are still null when their constructors receive this.
     */
    public InputBoxCallback commentListener = new GroupActivityActionVisibilityListener(this);

    private OnTabClickListener tabHeaderListener = new GroupActivityTabSwitchListener(this);

    private Handler handler = new GroupActivityFavoriteHandler(this);

    OnPopupItemSelectListener popupListener =
            new GroupActivityMenuItemListener(this);

    DialogCallback dialogListener = new GroupActivityReasonDialogListener(this);

    DialogCallback dialogCloseListener = new GroupActivityCloseDialogListener(this);

    /**
     * Registered with Task in onCreate and removed in onDestroy; it receives TXComment results for
     * CommentTask.
     */
    private ActionHandler<TXComment> cacheListener =
            new ActivityCommentCallback(this, CommentTask.class);

    DialogCallback leaveDialogListener = new ActivityDetailInputDialogListener(this);

    /**
     * Registered on the EventBus in onCreate and unregistered in onDestroy.
     */
    EventObserver eventListener = new ActivityDetailUpdateListener(this);

    /**
     * Called only from resetFooterButton, after the button's padding, text and background have
     * been reset. A creator gets a popup menu. Other users get a join or exit label whose click is
     * handled in onClick.
     */
    private void setupActionButton() {
        // Set for every user; the non-creator branch below replaces this listener with this
        // activity's onClick.
        rightButton
                .setOnClickListener(new GroupActivityMenuClickListener(
                        this));
        if (isCreator) {
            popupMenu = new TitlePopupWindow(this,
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            popupMenu.setYOffset(15);
            popupMenu.setListener(popupListener);

            // Items are added in the order edit, close, cancel, and selections go to
            // popupListener.
            popupMenu.addItem(new PopupItem(
                    this,
                    ResourceIds2.group_activity_detail_activity_edit_btn,
                    0));
            popupMenu
                    .addItem(new PopupItem(
                            this,
                            ResourceIds2.group_activity_detail_activity_close_btn,
                            0));
            popupMenu.addItem(new PopupItem(
                    this,
                    ResourceIds2.group_activity_detail_activity_cancel_btn,
                    0));
        } else {
            // The label mirrors isJoined(), which onClick also tests to choose between the leave
            // dialog and a join request, so label and action stay matched.
            if (activity.isJoined()) {
                rightButton.setPadding(0, 0, 5, 0);
                rightButton.setText(ResourceIds2.group_activity_detail_activity_exit_btn);
            } else {
                rightButton.setPadding(0, 0, 5, 0);
                rightButton.setText(ResourceIds2.group_activity_detail_activity_join_btn);
            }
            rightButton.setOnClickListener(this);
        }

    }

    /**
     * Opens the crowdfunding distribution screen with the current activity object as its
     * "activity" extra.
     */
    final void openCrowdFunding() {
        Intent intent = new Intent();
        intent.setClass(this,
                TXCrowdFundingDistributeActivity.class);
        intent.putExtra("activity", activity);
        startActivity(intent);
    }

    /**
     * The loading dialog is shown first. The cancel task runs on the thread pool, so it does not
     * wait behind tasks on AsyncTask's serial default executor.
     */
    final void closeActivityAsync() {
        LoadingDialog.show(this, 0);
        new GroupActivityCancelTask(this)
                .executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a like record (type 1, target TARGET_ACTIVITY) and hands it to CommentTask. The UI is
     * updated before the task runs. A non-empty likedByMe means the activity is already liked: the
     * record is then marked deleted and reuses the stored like id, so the existing like is
     * removed. Otherwise a new like is created and its fresh id is stored in likedByMe.
     */
    private void toggleFavorite() {

        // Makes the like bar unclickable so repeated taps cannot queue another record while this
        // one is pending.
        favoriteLayout.setClickable(false);

        TXComment tmp = new TXComment();
        tmp.setUserId(currentUserId);
        tmp.setNickName(UserSession.getInstance().user
                .getNickName());
        tmp.setTarget(TARGET_ACTIVITY);
        tmp.setType(1);
        tmp.setCreateDate(new Date());
        // A fresh id for a new like; the unlike branch below replaces it with the id of the
        // existing like.
        tmp.setCommentId(AppUtils.generateUuid().toString());
        tmp.setActivityId(activity.getId());
        tmp.setSynced(false);
        tmp.setDraft(false);

        if (!AppUtils.isEmpty(activity.getLikedByMe())) {

            tmp.setDeleted(true);
            tmp.setCommentId(activity.getLikedByMe());

            // Clearing the id makes the next toggle create a new like, for example "abc" → "" →
            // new uuid.
            activity.setLikedByMe("");

            Drawable drawable = getResources().getDrawable(
                    DrawableIds.favorite_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            favoriteButton
                    .setCompoundDrawables(drawable, null, null,
                            null);
        } else {
            tmp.setDeleted(false);
            activity.setLikedByMe(tmp.getCommentId());

            Drawable drawable = getResources().getDrawable(
                    DrawableIds.favorite_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            favoriteButton
                    .setCompoundDrawables(drawable, null, null,
                            null);
        }

        // The record's deleted flag tells the task whether to add or remove the like.
        CommentTask cmTask = new CommentTask(tmp);
        cmTask.startAsync();

        // Tab 0 is favorites, following the setTabs order in setupViews. After a toggle, both
        // headers and the list switch to favorites so the change is visible.
        topTabHeader.selectTab(0);
        bottomTabHeader.selectTab(0);

        // Shows the favorites adapter and refreshes it, matching the tab selection above.
        listView.setAdapter(favoriteAdapter);
        favoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the status icon and right-button visibility for statuses 0 to 3; any other status
     * leaves both unchanged. It runs after resetFooterButton in bindActivity, so the visibility
     * chosen here overrides setupActionButton. Status 0 shows the button, statuses 1 and 2 hide
     * it, and status 3 hides it for everyone except the sponsor.
     */
    private void updateStatusIcon() {
        switch (activity.getStatus()) {
            case 0:

                stateImage
                        .setImageResource(DrawableIds.activity_state_progress);
                rightButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                stateImage
                        .setImageResource(DrawableIds.activity_state_stopped);
                rightButton.setVisibility(View.GONE);
                break;
            case 2:
                stateImage
                        .setImageResource(DrawableIds.activity_state_canceled);
                rightButton.setVisibility(View.GONE);
                break;
            case 3:
                stateImage
                        .setImageResource(DrawableIds.activity_state_stopping);
                rightButton.setVisibility(View.GONE);

                // In status 3 only the sponsor sees a "closing" button, which is wired to its own
                // click listener instead of the menu or join/leave.
                if (activity.getSponsorId() == currentUserId) {
                    // Zero padding and a transparent background undo what setupActionButton may
                    // have set, such as the 5-pixel right padding.
                    rightButton.setPadding(0, 0, 0, 0);
                    rightButton
                            .setText(ResourceIds2.group_activity_closing_btn);
                    rightButton.setBackgroundResource(DrawableIds.transparent_bg);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton
                            .setOnClickListener(new GroupActivityActionClickListener(
                                    this));
                }

                break;
        }
    }

    /**
     * Formats the member and request counts into the join-number text, clamping negatives to 0.
     * For example, memberCount -1 and requestCount 4 are formatted as (0, 4).
     */
    final void updateMemberCount() {

        String tmp = String
                .format(context
                                .getResources()
                                .getString(
                                        ResourceIds2.social_group_member_text),
                        activity.getMemberCount() < 0 ? 0 : activity
                                .getMemberCount(),
                        activity.getMemberRequestCount() >= 0 ? activity
                                .getMemberRequestCount() : 0);
        joinNumberText.setText(tmp);
    }

    /**
     * The refresh task runs on the serial default executor. Showing the dialog after execute()
     * still comes first, because the task's completion callback is posted to this same main
     * thread.
     */
    private void loadActivityAsync() {

        new GroupActivityRefreshTask(this).execute();
        LoadingDialog.show(this, 0);
    }

    /**
     * The user's choice goes to leaveDialogListener; the cancel hint and the two 0 button ids are
     * passed through to the alert helper.
     */
    private void showLeaveDialog() {
        AppUtils.showIosAlertSimple(this,
                getString(ResourceIds2.group_activity_detail_leave_title),
                getString(ResourceIds2.group_activity_detail_leave_message),
                ResourceIds2.group_activity_detail_cancel_hint, true, 0, 0,
                leaveDialogListener);
    }

    /**
     * Picks the crowdfunding cost text. Status 0 shows "in progress" while crowdfunding status is
     * 0 and "finished" otherwise. Status 2 shows "canceled" and, as a side effect, hides the cost
     * arrow. Every other status shows "finished".
     */
    private String getActivityCostText(TXActivity act) {

        String cost;
        if (act.getStatus() == 0) {

            if (act.getCrowdfundingStatus() == 0) {
                cost = getString(ResourceIds2.create_activity_cost_all_the_chips_progress);
            } else {
                cost = getString(ResourceIds2.create_activity_cost_all_the_chips_finished);
            }

        } else if (act.getStatus() == 2) {
            cost = getString(ResourceIds2.create_activity_cost_all_the_chips_canceled);
            costArrow.setVisibility(View.GONE);
        } else {
            cost = getString(ResourceIds2.create_activity_cost_all_the_chips_finished);
        }

        return cost;

    }

    /**
     * Restores the bottom bar that onClick hid when it opened the comment input box.
     */
    @Override
    public void onDismiss() {
        favoriteCommentBox.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads comments from the local store so the just-sent comment appears, then scrolls to the
     * same position the comment button uses.
     */
    @Override
    public void onSend() {
        refreshCommentList();
        listView.setSelection(2);
    }

    /**
     * Request code 0 returns an edited activity, which replaces the current one and is rebound
     * with bindList false, so the sponsor close dialog may appear. Other codes, such as 101 from
     * forwarding, match no case and are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:

                if (resultCode == RESULT_OK) {
                    TXActivity activity2 = (TXActivity) data
                            .getSerializableExtra("activity");
                    activity = activity2;
                    bindActivity(false);
                }
                break;
        }
    }

    /**
     * The "activity" extra must be present. setupViews ends in updateCounts, which reads it
     * without a null check, even though bindActivity checks for null. tabKey must be resolved
     * before setupViews, because setupViews picks the starting tab from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_group_activitydetail_activity);

        // Must be set before setupViews, which passes context to the image loader, the inflater
        // and both adapters.
        context = this;

        activity = (TXActivity) getIntent().getSerializableExtra(
                "activity");
        // A missing extra yields null, which the check below turns into the comments key.
        tabKey = getIntent().getStringExtra(EXTRA_KEY_NAME);

        if (AppUtils.isEmpty(tabKey)) {
            tabKey = TAB_COMMENTS_KEY;
        }

        setupViews();
        bindActivity(true);

        // Registered before any work starts and removed in onDestroy.
        Task.addListener(cacheListener);
        // Both lists start loading in parallel on the thread pool; a null last id asks for the
        // first page.
        loadComments(TYPE_COMMENTS, null);
        loadComments(TYPE_FAVORITES, null);

        // The copy passed in the intent is displayed first; this refresh then fetches the current
        // state from the server.
        loadActivityAsync();

        EventBus.getInstance().register(eventListener);

    }

    @Override
    protected void onDestroy() {

        // Unregistering stops task and bus callbacks from reaching this instance after it is
        // destroyed.
        super.onDestroy();
        Task.removeListener(cacheListener);
        EventBus.getInstance().unregister(eventListener);
    }

    /**
     * Fills every header field from `activity` and does nothing when it is null. onCreate passes
     * true; onActivityResult passes false. False is the only case that tries to show the sponsor
     * close dialog. The four update calls at the end depend on views built in setupViews.
     */
    void bindActivity(boolean bindList) {

        if (activity != null) {
            isCreator = activity.getCreatorId() == currentUserId;

            // Start time alone, or "start--end" when an end time is present.
            String timeText = AppUtils.formatDateTime(activity.getStartTime());
            if (!TextUtils.isEmpty(activity.getEndTime())) {
                timeText += "--"
                        + AppUtils.formatDateTime(activity.getEndTime());
            }

            startTimeText.setText(timeText);
            addressText.setText(activity.getActivityPlace());

            contentText.setText(AppUtils
                    .normalizeLineBreaks(activity.getDescription()));

            nameText.setText(activity.getName());

            groupText.setText(activity.getGroupName());
            creatorText.setText(activity.getCreatorName());

            favoriteButton
                    .setText(activity.getLikeCount() + "");
            commentButton
                    .setText(activity.getCommentCount() + "");

            sponsorText.setText(activity.getSponsorName());

            // Nested format: the limit text ("limit N" or "no limit") is placed inside the
            // join-title format string.
            String tmp = activity.isLimitedMembers() ? String.format(
                    getString(ResourceIds2.group_activity_detail_activity_join_limit_num),
                    activity.getMemberCountLimit()) : getString(ResourceIds2.group_activity_detail_activity_join_no_limit);

            tmp = String.format(
                    getString(ResourceIds2.group_activity_detail_activity_join_title),
                    tmp);
            joinTitleText.setText(tmp);

            // Cost text by payment type: 1, 0 and 3 use fixed or predicted-coin strings and show
            // the arrow only in status 1. Type 2 uses the crowdfunding text plus a coin-detail
            // line. Any other type leaves the text empty.
            String costString = "";
            if (activity.getPaymentType() == 1) {
                costString = getString(ResourceIds2.group_activity_detail_activity_cost_type2);
                costArrow
                        .setVisibility(activity.getStatus() == 1 ? View.VISIBLE
                                : View.GONE);
            } else if (activity.getPaymentType() == 2) {
                costString = getActivityCostText(activity);

                // A canceled activity (status 2) shows 0 received. Predicted coins of 0 or less
                // show the "unlimited" text instead. For example, status 0, total 300 and predict
                // 0 give (300, unlimited).
                long receiveTotal = 0;

                if (activity.getStatus() == 2) {
                    receiveTotal = 0;
                } else {
                    receiveTotal = activity.getTotalCoins();
                }

                String targetString = getString(
                        ResourceIds2.create_activity_cost_all_the_chips_target_text,
                        receiveTotal,
                        (activity.getPredictCoins() <= 0) ? getString(ResourceIds2.create_activity_cost_all_the_chips_target_unlimited)
                                : activity.getPredictCoins());

                coinDetailText.setVisibility(View.VISIBLE);
                coinDetailText.setText(targetString);
            } else if (activity.getPaymentType() == 0) {
                costString = getString(ResourceIds2.group_activity_detail_activity_cost_type3);
                costArrow
                        .setVisibility(activity.getStatus() == 1 ? View.VISIBLE
                                : View.GONE);
            } else if (activity.getPaymentType() == 3) {
                costString = String
                        .format(getString(ResourceIds2.group_activity_detail_activity_cost_type4),
                                activity.getPredictCoins());
                costArrow
                        .setVisibility(activity.getStatus() == 1 ? View.VISIBLE
                                : View.GONE);
            }
            costText.setText(costString);

            if (activity.isAudit()) {
                auditText.setText(ResourceIds2.social_group_aplied_yes);
            } else {
                auditText.setText(ResourceIds2.social_group_aplied_no);
            }

            Drawable image;
            // The like icon follows likedByMe, using the same rule as toggleFavorite: non-empty
            // means liked.
            if (!AppUtils.isEmpty(activity.getLikedByMe())) {
                image = getResources().getDrawable(
                        DrawableIds.favorite_on);
            } else {
                image = getResources().getDrawable(
                        DrawableIds.favorite_off);
            }
            image.setBounds(0, 0, image.getMinimumWidth(),
                    image.getMinimumHeight());
            favoriteButton.setCompoundDrawables(image, null,
                    null, null);

            // The first file becomes the cover, and the whole list goes to the image grid. With no
            // files, the cover and grid keep whatever they showed before.
            if (activity.getFiles() != null
                    && activity.getFiles().size() > 0) {

                TXFiles fileInfo = activity.getFiles().get(0);
                imageLoader.displayWithSize(coverImage,
                        fileInfo.uuid, DrawableIds.me_cover, 0,
                        0);

                imageGrid.setFiles(activity.getFiles());

            }

            // A new payment click listener is attached on every bind.
            costLayout
                    .setOnClickListener(new GroupActivityPaymentClickListener(
                            this));
            // resetFooterButton must run before updateStatusIcon so the status rules decide the
            // final state of the right button.
            updateMemberCount();
            updateFavoriteIcon();
            resetFooterButton();
            updateStatusIcon();

            if (!bindList) {
                showCloseDialog();
            }
        }
    }

    /**
     * Shows the loading dialog and sends the sponsor's answer, with the closed flag and reason
     * text, to the status task on the thread pool.
     */
    void answerClosingAsync(boolean closed, String reason) {
        LoadingDialog.show(this, 0);
        new GroupActivityStatusTask(this, closed, reason).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reuses the footer's layout params, or creates MATCH_PARENT/WRAP_CONTENT params when it has
     * none yet, then applies the given pixel height.
     */
    void setFooterHeight(int height) {

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) footerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        footerView.setLayoutParams(layoutParams);
    }

    /**
     * A null lastId asks for the first page. Otherwise fetchComments requests the page after that
     * comment id and appends it to the matching adapter.
     */
    final void loadComments(int queryType, String lastId) {
        new GroupActivityCommentTask(this, queryType, lastId).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    void joinActivityAsync(String note) {
        new GroupActivityJoinTask(this, note).execute();
        LoadingDialog.show(this, 0);
    }

    /**
     * Reads this activity's stored comments for the current user, puts the comment adapter back
     * into the list and appends them with no user list.
     */
    private void refreshCommentList() {
        comments = TXDataManager
                .getInstance().getCommentsByActivity(activity.getId(),
                        defaultTabType, UserSession.getInstance().user.getId());
        listView.setAdapter(commentAdapter);
        commentAdapter.appendComments(comments, null);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Finds or creates every view and wires the listeners. The header is added before any adapter
     * is set, which ListView requires on older platform versions. It ends with updateCounts, which
     * reads `activity`.
     */
    private void setupViews() {

        imageLoader = new ImageLoader(context);

        listView = (XListView) findViewById(ResourceIds.group_activity_detail_listview);

        View header = LayoutInflater.from(context).inflate(
                LayoutIds.layout_group_activitydetail_header_activity, null);
        listView.addHeaderView(header);

        // Built-in pull gestures are off; paging goes through the refresh listener set at the end
        // of this method.
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);

        commentAdapter = new CommentListAdapter(context, listView);
        commentAdapter.setListener(commentListener);

        favoriteAdapter = new FavoriteListAdapter(context,
                listView);

        listView.setAdapter(commentAdapter);

        setTitleText(getString(ResourceIds2.group_activity_detail_activity_title));

        Drawable image = getResources().getDrawable(
                DrawableIds.back);
        image.setBounds(0, 0, image.getMinimumWidth(),
                image.getMinimumHeight());
        leftButton.setCompoundDrawables(image, null, null, null);
        leftButton.setText(getString(ResourceIds2.back));

        leftButton.setOnClickListener(new GroupActivityCloseClickListener(
                this));

        // These header views are looked up in the inflated header, while the bottom bar below is
        // looked up in the activity layout.
        coverImage = (ImageView) header
                .findViewById(ResourceIds.activity_detail_image);
        stateImage = (ImageView) header
                .findViewById(ResourceIds.activity_detail_state);

        nameText = (TextView) header
                .findViewById(ResourceIds.activity_detail_name);
        groupText = (TextView) header
                .findViewById(ResourceIds.activity_detail_group);
        creatorText = (TextView) header
                .findViewById(ResourceIds.activity_detail_creator);

        startTimeText = (TextView) header
                .findViewById(ResourceIds.activity_detail_timestart);
        addressText = (TextView) header
                .findViewById(ResourceIds.activity_detail_address);

        costText = (TextView) header
                .findViewById(ResourceIds.activity_detail_cost);

        costLayout = (RelativeLayout) header
                .findViewById(ResourceIds.activity_detail_cost_layout);

        joinNumberText = (TextView) header
                .findViewById(ResourceIds.activity_detail_join_number);
        joinTitleText = (TextView) header
                .findViewById(ResourceIds.activity_detail_join_title);

        sponsorText = (TextView) header
                .findViewById(ResourceIds.activity_detail_sponsor);
        contentText = (TextView) header
                .findViewById(ResourceIds.activity_detail_content);

        imageGrid = (TXGridView) header
                .findViewById(ResourceIds.activity_detail_images);

        auditText = (TextView) header
                .findViewById(ResourceIds.activity_detail_audit);

        costArrow = (ImageView) header
                .findViewById(ResourceIds.activity_detail_cost_arrow);
        coinDetailText = (TextView) header
                .findViewById(ResourceIds.activity_detail_cost_coin_detail);

        collectionButton = (ImageButton) header
                .findViewById(ResourceIds.activity_detail_collection_btn);

        favoriteLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_favorite_layout);
        commentLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_comment_layout);
        favoriteCommentBox = (LinearLayout) findViewById(ResourceIds.favoritebtn_commentbtn_box);
        commentButton = (Button) findViewById(ResourceIds.moment_detail_comment_btn);
        favoriteButton = (Button) findViewById(ResourceIds.moment_detail_favorite_btn);
        // Same view id as favoriteCommentBox; both fields refer to the bottom bar.
        favoriteCommentBoxView = findViewById(ResourceIds.favoritebtn_commentbtn_box);

        transmitLayout = (LinearLayout) findViewById(ResourceIds.moment_detail_transmit_layout);

        // An empty TextView used as a spacer footer whose height setFooterHeight changes.
        footerView = new TextView(this);
        listView.addFooterView(footerView);

        findViewById(ResourceIds.moment_detail_transmit_layout).setVisibility(View.VISIBLE);
        findViewById(ResourceIds.moment_detail_transmit_line).setVisibility(View.VISIBLE);
        transmitButton = (Button) findViewById(ResourceIds.moment_detail_transmit_btn);

        Drawable drawable = getResources().getDrawable(DrawableIds.transmit);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        transmitButton.setCompoundDrawables(drawable, null, null, null);
        transmitButton.setText(ResourceIds2.moment_listitem_transmit);

        // Placeholder like icon; bindActivity replaces it according to likedByMe.
        Drawable img = getResources().getDrawable(
                DrawableIds.favorite_on);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        favoriteButton.setCompoundDrawables(img, null,
                null, null);

        img = getResources().getDrawable(DrawableIds.comment_off);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        commentButton.setCompoundDrawables(img, null,
                null, null);

        // Two tab headers: one created in code, the other taken from the layout. Both are handed
        // to the list as its extra views. They get the same tabs and listener, and every selectTab
        // call updates both so they stay in step.
        topTabHeader = new TXTabHeaderView(this);
        bottomTabHeader = (TXTabHeaderView) findViewById(ResourceIds.tXTabHeaderView);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) getResources()
                .getDimension(
                        DimenResources.moment_detail_list_header_favoritebtn_commentbtn_box_height));
        topTabHeader.setLayoutParams(layoutParams);

        // Tab order is favorites then comments, so index 0 is favorites and 1 is comments
        // everywhere in this class.
        topTabHeader.setTabs(new String[]{
                getResources().getString(
                        ResourceIds2.moment_group_favorits),
                getResources().getString(
                        ResourceIds2.moment_group_comments)});

        bottomTabHeader.setTabs(new String[]{
                getResources().getString(
                        ResourceIds2.moment_group_favorits),
                getResources().getString(
                        ResourceIds2.moment_group_comments)});

        listView.setExtraView(topTabHeader, bottomTabHeader);
        topTabHeader.setOnTabSelectListener(tabHeaderListener);
        bottomTabHeader.setOnTabSelectListener(tabHeaderListener);

        favoriteLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        transmitLayout.setOnClickListener(this);

        groupText.setOnClickListener(this);
        creatorText.setOnClickListener(this);
        joinNumberText.setOnClickListener(this);
        collectionButton.setOnClickListener(this);

        // Chooses the starting tab and adapter from tabKey, which onCreate has already resolved.
        if (TAB_FAVORITES_KEY.equals(tabKey)) {
            topTabHeader.selectTab(0);
            bottomTabHeader.selectTab(0);
            listView.setAdapter(favoriteAdapter);
        } else {
            topTabHeader.selectTab(1);
            bottomTabHeader.selectTab(1);
            listView.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
        }

        listView.setRefreshListener(new GroupActivityCommentLoadMoreListener(this));

        listView.setOnItemClickListener(new GroupActivityCommentItemClickListener(this));

        updateCounts();
    }

    /**
     * Writes the like and comment counts into both tab headers and the two bottom-bar buttons.
     * Throws if `activity` is null.
     */
    final void updateCounts() {
        String favoritText = String.format(getResources().getString(
                        ResourceIds2.moment_group_favorits_formate),
                activity.getLikeCount());
        String commentText = String.format(getResources().getString(
                        ResourceIds2.moment_group_comments_formate),
                activity.getCommentCount());

        topTabHeader.setTabTexts(favoritText, commentText);
        bottomTabHeader.setTabTexts(favoritText, commentText);

        favoriteButton
                .setText(activity.getLikeCount() + "");
        commentButton
                .setText(activity.getCommentCount() + "");

    }

    /**
     * Sets the bookmark-style collection icon, which is separate from the like shown on
     * favoriteButton.
     */
    final void updateFavoriteIcon() {
        if (activity.isFavoritedByMe()) {
            collectionButton
                    .setImageResource(DrawableIds.collection_on);
        } else {
            collectionButton
                    .setImageResource(DrawableIds.collection_off);
        }
    }

    /**
     * Each branch tests the clicked view id on its own, so one click can run only the branches
     * whose ids match. A new Intent is created on every click even when no branch uses it.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        if (v.getId() == ResourceIds.activity_detail_joinbtn) {
            listView.setAdapter(new FavoriteListAdapter(context, listView));
            listView.setSelection(2);
        }
        if (v.getId() == ResourceIds.activity_detail_commentbtn) {
            refreshCommentList();
            listView.setSelection(2);
        }

        if (v.getId() == ResourceIds.moment_detail_favorite_layout) {

            // Without an active network, toasts and returns before any like record is built or the
            // UI changes.
            if (TXNetWorkManager.getActiveNetwork(this) == null) {
                Toast.makeText(this, ResourceIds2.tip_not_network,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            listView.setSelection(1);
            toggleFavorite();
        }

        // Reached only when the non-creator branch of setupActionButton wired the title button
        // here; an empty note is sent with the join request.
        if (v.getId() == ResourceIds.titlebar_right_button) {
            if (activity.isJoined()) {
                showLeaveDialog();
            } else {
                joinActivityAsync("");
            }
        }

        if (v.getId() == ResourceIds.activity_detail_group) {
            intent.setClass(context, TXSocialGroupDetailActivity.class);
            intent.putExtra("groupId", activity.getGroupId());
            intent.putExtra("social_group_name", activity.getGroupName());
            startActivity(intent);
        }

        if (v.getId() == ResourceIds.activity_detail_creator) {
            intent.setClass(context, TXUserProfileActivity.class);
            TXUser user = new TXUser(activity.getCreatorId());
            intent.putExtra("personal", user);
            startActivity(intent);
        }

        if (v.getId() == ResourceIds.activity_detail_join_number) {
            intent.setClass(context, TXGroupRelatedActivity.class);
            intent.putExtra("intent_type", 1);
            intent.putExtra("activity", activity);
            startActivity(intent);
        }

        // Opens the comment input for this activity with the current user as the reply user. The
        // bottom bar is hidden until onDismiss shows it again.
        if (v.getId() == ResourceIds.moment_detail_comment_layout) {

            Map<Short, Object> extras = new HashMap<Short, Object>();
            extras.put(CommentInputBox.KEY_ACTIVITY_ID, activity.getId());
            extras.put(CommentInputBox.KEY_REPLY_USER_ID, currentUserId);
            extras.put(CommentInputBox.KEY_REPLY_USER_NAME,
                    UserSession.getInstance().user.getNickName());
            CommentInputBox box = new CommentInputBox(this,
                    CommentInputBox.TYPE_ACTIVITY, extras);
            box.setCallback(this);
            box.show();

            favoriteCommentBox.setVisibility(View.INVISIBLE);
        }

        // The loading dialog is shown, then the collection is added or removed; the result arrives
        // at handler.
        if (v.getId() == ResourceIds.activity_detail_collection_btn) {
            LoadingDialog.show(this, 0);
            if (activity.isFavoritedByMe()) {
                AppUtils.removeFavoriteAsync(activity,
                        handler, activity.getFavoritedByMe());

            } else {
                AppUtils.addFavoriteAsync(activity,
                        handler, 3,
                        activity.getId());
            }
        }

        // Wraps the activity in a message and opens the contact picker with use type 2 and request
        // code 101.
        if (v.getId() == ResourceIds.moment_detail_transmit_layout) {
            TXMessageActivity activityMsg = new TXMessageActivity();
            activityMsg.activity = activity;
            intent.setClass(this, TXContactSelectActivity.class);
            intent.putExtra("forward_message", activityMsg);
            intent.putExtra("contact_use_type", 2);
            startActivityForResult(intent, 101);
        }

    }

    /**
     * Shows the close request only to the sponsor: a non-zero sponsor id equal to the current
     * user, with status 3. A new dialog is created only when none exists or the previous one is no
     * longer showing, so repeated binds do not stack dialogs. The answer goes to dialogListener.
     */
    final void showCloseDialog() {
        if (activity.getSponsorId() != 0 && activity.getSponsorId() == currentUserId
                && activity.getStatus() == 3) {

            String message = String.format(
                    getString(ResourceIds2.group_activity_detail_close_responsor_message),
                    activity.getCreatorName());
            if (dialog == null || !dialog.isShowing()) {
                dialog = AppUtils
                        .showIosAlertSimple(
                                this,
                                getString(ResourceIds2.group_activity_detail_close_responsor_title),
                                message,
                                ResourceIds2.group_activity_detail_close_responsor_hint,
                                true, ResourceIds2.refuse,
                                ResourceIds2.agree,
                                dialogListener);
            }

        }

    }

    private void checkActivityState() {

        int validateState = -1;
        try {
            // Passes the status and the apply and alive windows read from the activity detail.
            validateState = AppUtils.validateInputState(activity.getStatus(),
                    activity.getDetail().getApplyFrom(), activity.getDetail()
                            .getApplyTo(), activity.getDetail()
                            .getAliveFrom(), activity.getDetail()
                            .getAliveTo());
        } catch (Exception e) {
            // state stays -1 when the detail cannot be read
        }

        switch (validateState) {
            case 0:
                break;

        }

    }

    /**
     * Clears the right button's padding, text and background. Creators get the "more" background.
     * setupActionButton then sets the label and listener.
     */
    final void resetFooterButton() {
        rightButton.setPadding(0, 0, 0, 0);
        rightButton.setText("");
        rightButton.setBackgroundResource(DrawableIds.transparent_bg);
        if (isCreator) {

            rightButton.setBackgroundResource(DrawableIds.hotspot_more);
        }

        setupActionButton();
    }

    /**
     * Multiplies the count by the minimum item height and caps the result at the screen height.
     * For example, with a 120px item height, 5 items give 600; on a 1920px screen, 20 items give
     * 2400, which is capped to 1920.
     */
    public int calcItemHeight(int count) {

        int total = (int) (count * getResources().getDimension(
                DimenResources.detail_item_min_height));

        if (total > AppUtils.getScreenSize().y)
            total = AppUtils.getScreenSize().y;

        return total;
    }

    /**
     * Requests up to 20 comments or likes for this activity after the given id, or the first page
     * when the id is null. It performs the network call itself and only touches the adapters
     * through runOnUiThread. Returns 0 on success and 1 when the response is missing or not OK or
     * a ServiceException is thrown. An OK response with a null list returns 0 and changes nothing.
     */
    protected Integer fetchComments(int type, String commentId) {
        TXGetCommentsByActivityRequest request = new TXGetCommentsByActivityRequest();
        request.setLimitation(20);
        request.setUserId(currentUserId);
        request.setQueryType(type);
        request.setLastCommentId(commentId);
        request.setActivityId(activity.getId());

        Integer resultStatus = 0;

        try {
            TXGetCommentsServiceResponse response = ServiceApi.getCommentsByActivity(request);

            if (response != null && response.resultOK()) {
                if (response.getCommentList() != null) {
                    // Each comment's date is derived from its id with uuidTime. Each is marked
                    // synced and not a draft, and is attached to this activity.
                    for (TXComment comment : response.getCommentList()) {
                        comment.setCreateDate(new Date(AppUtils
                                .uuidTime(comment.getCommentId())));
                        comment.setSynced(true);
                        comment.setDraft(false);
                        comment.setActivityId(activity.getId());
                    }

                    // The adapters' lists are changed on the UI thread, where the list reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == TYPE_COMMENTS) {

                                // A non-null id means a later page, so the adapter's lists are
                                // extended directly. The first page goes through appendComments
                                // together with the user list.
                                if (commentId != null) {
                                    commentAdapter.getComments().addAll(
                                            response.getCommentList());
                                    commentAdapter.getUsers().addAll(
                                            response.getUserList());
                                } else {
                                    commentAdapter.appendComments(
                                            response.getCommentList(),
                                            response.getUserList());
                                }

                            } else if (TYPE_FAVORITES == type) {

                                if (commentId != null) {
                                    favoriteAdapter.getComments().addAll(
                                            response.getCommentList());
                                    favoriteAdapter.getUsers().addAll(
                                            response.getUserList());
                                } else {
                                    favoriteAdapter.appendComments(
                                            response.getCommentList(),
                                            response.getUserList());
                                }
                            }
                        }
                    });
                }

            } else {
                resultStatus = 1;
            }

        } catch (ServiceException e) {
            resultStatus = 1;
            e.printStackTrace();
        }

        return resultStatus;

    }
}
