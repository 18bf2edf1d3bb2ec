/*
 * Contact list screen whose tap behaviour depends on mode: open a profile, start a chat, toggle a
 * selection, or open or create a one-to-one session. onViewCreated hides one layout, loads groups
 * and friends through SyncManager, wires the title bar and builds the list. onEnter reloads both
 * lists each time it is called. Negative positions from the navigation list open the add-contacts
 * and group-list screens. Chosen contacts live in a SparseArray keyed by user id, which
 * enterSelectMode seeds and getSelectedUsers reads back.
 */
package com.cyvitec.library.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXAddContactsActivity;
import com.cyvitec.library.TXGroupListActivity;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class TXCyviTecFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

  /**
   * Only REQUEST_CREATE_GROUP is checked in onActivityResult. REQUEST_GROUP_LIST is used when the
   * group list is opened from a -2 row.
   */
  public static final int REQUEST_CREATE_GROUP = 1;
  public static final int REQUEST_CODE_DEFAULT = 99;
  public static final int REQUEST_GROUP_LIST = 2;
  ImageLoader imageLoader;

  /**
   * 联系人Activity Modes: PROFILE, CHAT, SELECT, SESSION
   */
  public static int MODE_PROFILE = 0;
  public static int MODE_CHAT = 1;
  public static int MODE_SELECT = 2;
  public static int MODE_SESSION = 3;

  /** 模式Profile,chat,选择 */
  int mode = MODE_PROFILE;
  private EditText searchInput;
  /**
   * Set by enterSelectMode: true when it received a non-empty keyword, which it also stores.
   */
  boolean hasKeyword;
  private String keyword;

  /**
   * Users found by the last SearchUsersTask.
   */
  ArrayList<TXUser> searchResults;
  private View rootView;
  /**
   * Assigned in setupList, so onEnter, setTitleBar, search and hideKeyboard all need onViewCreated
   * to have run first.
   */
  TXNavigationListView listView;

  private RelativeLayout titleBar;
  private TextView titleText;
  private Button leftButton;
  private Button rightButton;

  /**
   * 群的Scope Type
   */
  int scopeType = 0;

  /** 联系人列表 */
  List<TXBaseItem> contactList;
  /** 最近记录 */
  List<TXBaseItem> recentList;

  /**
   * Chosen contacts keyed by user id, so one user is held at most once. Select-mode taps toggle
   * entries, and getSelectedUsers returns them in ascending id order.
   */
  SparseArray<TXBaseItem> selectedUsers = new SparseArray<TXBaseItem>();

  FriendListAdapter searchAdapter;

  private ContactListAdapter contactsAdapter;

  AdapterView.OnItemClickListener contactClickListener = this;

  /**
   * 搜索结果Handler
   */
  Handler handler = new SearchResultHandler(this);

  /**
   * Wired in by enterSelectMode: searchResultListener only under multi-selection, and
   * selectClickListener for rows of the search adapter in select mode.
   */
  ContactListCallback searchResultListener = new FriendListCallback(this);
  AdapterView.OnItemClickListener selectClickListener =
          new FriendItemClickListener(this);

/**
     * 加载群组和好友
     */
  private void loadConversations()
  {
    // Groups are added before friends, so every group precedes every friend. This list is not
    // handed to the view here; onEnter refills it and makes it the search source.
    recentList = new ArrayList<TXBaseItem>();

    recentList.addAll(SyncManager.getInstance().loadGroups(getActivity()));

    recentList.addAll(SyncManager.getInstance().loadFriends(getActivity()));

  }

  /**
     * 初始化联系人Listview
     */
  private void setupList()
  {
    // contactList holds friends only. It is the displayed items and, until onEnter runs, also the
    // search source.
    contactList = new ArrayList<TXBaseItem>();
    contactList.addAll(SyncManager.getInstance().loadFriends(getActivity()));

    // Both adapters are built up front, but the search adapter is attached only in select mode.
    this.contactsAdapter = new ContactListAdapter(this);
    searchAdapter = new FriendListAdapter(this);

    this.listView = (TXNavigationListView) rootView.findViewById(ResourceIds.contactsList);

    listView.init(contactList);

    listView.setAdapter(contactsAdapter);
    listView.setContentItemClickListener(this);

    listView.setSearchHint(rootView.getContext().getString(ResourceIds2.search_cyvitec_user_hint));
    // Search starts active, and enterSelectMode can later pass false.
    listView.setSearchActive(Boolean.valueOf(true));
    listView.setSearchSourceItems(contactList);

    // mode is read once at setup, so select mode must be set before onViewCreated for the search
    // adapter to be attached here. enterSelectMode attaches it itself.
    if (mode == MODE_SELECT)
    {
      listView.setSearchAdapter(searchAdapter);
      listView.setSecondaryItemClickListener(selectClickListener);
    }

  }

  private void setupTitleBar(){
    titleBar = (RelativeLayout) this.rootView
            .findViewById(ResourceIds.layout_titlebar);
    // 标题
    titleText = (TextView) this.rootView
            .findViewById(ResourceIds.titlebar_title_text);
    titleText.setText(ResourceIds2.cyvitec);

    // 左按钮
    leftButton = (Button) this.rootView
            .findViewById(ResourceIds.titlebar_left_button);
    // The left button takes no space until setLeftButton shows it.
    leftButton.setVisibility(View.GONE);

    // 右按钮
    rightButton = (Button) this.rootView
            .findViewById(ResourceIds.titlebar_right_button);
    // The add icon is the button background. setRightButton without an icon swaps it for a
    // transparent background, and enterSelectMode clears it to a transparent color.
    rightButton.setBackgroundResource(DrawableIds.add);

    // This is the default right-button action, and setTitleBar replaces it when given a non-null
    // right listener.
    rightButton.setOnClickListener(new AddContactsClickListener(this));
  }

  /**
   * 加载联系人
   */
  @Override
  public void onEnter()
  {
    super.onEnter();

    // The lists are created if missing, so onEnter does not depend on loadConversations or
    // setupList having filled them. listView must already exist, though.
    if (recentList == null)
    {
      recentList = new ArrayList<TXBaseItem>();
    }

    // Refilling in place keeps the same list objects that setupList already handed to listView.
    recentList.clear();
    recentList.addAll(SyncManager.getInstance().loadGroups(getActivity()));
    recentList.addAll(SyncManager.getInstance().loadFriends(getActivity()));

    if (contactList == null)
    {
      contactList = new ArrayList<TXBaseItem>();
    }

    contactList.clear();
    contactList.addAll(SyncManager.getInstance().loadFriends(getActivity()));

    // Search here covers groups and friends, while the visible rows stay friends only.
    listView.setSearchSourceItems(recentList);
    listView.setItems(contactList);
  }

  /**
   * 设置Activity模式
   * 
   * @param mode
   *          模式
   */
  public void setMode(int mode)
  {
    // This only stores the value. onItemClick reads it on every tap, but setupList reads it just
    // once, so switching to select mode here after setup does not attach the search adapter.
    this.mode = mode;
  }

  /**
   * 设置标题栏
   * 
   * @param resid
   *          文本
   * @param left
   *          左按钮事件监听器
   * @param right
   *          右按钮事件监听器
   * @param scope_type
   *          朋友圈，群朋友圈或者全体
   */
  public void setTitleBar(int resid, View.OnClickListener left, View.OnClickListener right,
          int scope_type)
  {
    // scopeType serves as the list's selected index and is later sent as scope_type to the profile
    // and group-list screens.
    this.scopeType = scope_type;
    this.listView.setSelectedIndex(this.scopeType);
    titleText.setText(resid);

    // Null listeners keep the current handlers, so the title can change without rewiring the
    // buttons.
    if (left != null)
      leftButton.setOnClickListener(left);

    if (right != null)
      rightButton.setOnClickListener(right);
  }

  /**
   * 执行搜索
   * 
   * @param keyword
   *          搜索关键字
   */
  public void search(String keyword)
  {
    // The query is read from the list's own search box and trimmed, so whitespace-only input shows
    // the empty-search toast and starts nothing.
    String searchWords = this.listView.searchEdit.getText().toString().trim();
    if (AppUtils.isEmpty(searchWords))
    {
        ToastUtil.showToast(getActivity(), ResourceIds2.search_content_empty);
      return;
    }
    else
    {
      // The loading dialog is shown before the worker starts, and each call starts a new thread,
      // so repeated taps run searches side by side.
      LoadingDialog.show(listView.searchEdit.getContext(), 0);
      new Thread(new SearchUsersTask(this, searchWords)).start();
    }
  }

  /**
   * 设置左按钮
   * 
   * @param visible
   *          是否显示
   * @param resid
   *          文本资源id
   * @param icon
   *          图标id
   * @param left
   *          左边图标
   * @param top
   *          上面图标
   * @param bottom
   *          下边图标
   * @param right
   *          右边图标
   */
  public void setLeftButton(boolean visible, int resid, int icon, boolean left, boolean top,
          boolean bottom, boolean right)
  {
    if (!visible)
    {
      leftButton.setVisibility(View.GONE);
    }
    else
    {
      leftButton.setVisibility(View.VISIBLE);
      // An icon or text is applied only for ids above zero, so passing 0 leaves what the button
      // already shows.
      if (icon > 0)
      {
        Drawable drawable = this.getResources().getDrawable(icon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The platform order is left, top, right, bottom, so the right and bottom flags go in the
        // reverse order of this method's parameters. Every true flag gets the same drawable.
        leftButton.setCompoundDrawables(left ? drawable : null, top ? drawable : null, right
                ? drawable : null, bottom ? drawable : null);
      }
      if (resid > 0)
      {
        leftButton.setText(resid);
      }
    }
  }

  /**
   * 进入选择模式
   * 
   * @param searchActive
   *          是否激活搜索
   * @param keyword
   *          搜索关键字
   * @param selected
   *          选择的用户
   */
  public void enterSelectMode(boolean searchActive, String keyword, List<TXUser> selected)
  {
    // Mode is set first, so the select-mode check further down always attaches the search adapter.
    mode = MODE_SELECT;
    this.keyword = keyword;
    hasKeyword = !AppUtils.isEmpty(keyword);

    this.rightButton.setBackgroundColor(Color.TRANSPARENT);

    if (contactList == null)
    {
      contactList = new ArrayList<TXBaseItem>();
    }
    else
    {
      contactList.clear();
    }

    // recentList is cleared without a null check, so onViewCreated must already have created it.
    recentList.clear();

    // Preselected users are added to any selections already held. Appending an id that is already
    // present replaces its entry rather than duplicating it.
    if (selected != null)
    {
      for (TXBaseItem user : selected)
      {
        selectedUsers.append(user.getId(), user);
      }
    }

    contactList.addAll(SyncManager.getInstance().loadFriends(getActivity()));

    listView.init(contactList);

    listView.setAdapter(contactsAdapter);
    // The search box starts hidden and is shown only when AppConfig reports multi-selection, which
    // also wires the result listener.
    listView.setSearchEditVisible(Boolean.valueOf(false));
    if (AppConfig.getMode() == SelectionMode.MODE_MULTI)
    {
      listView.setSearchEditVisible(Boolean.valueOf(true));
      listView.setResultListener(searchResultListener);
    }

    listView.setSearchHint(rootView.getContext().getString(ResourceIds2.search_cyvitec_group_hint));
    listView.setSearchActive(Boolean.valueOf(searchActive));
    if (mode == MODE_SELECT)
    {
      listView.setSearchAdapter(searchAdapter);
      listView.setSecondaryItemClickListener(selectClickListener);
    }

  }

  /**
   * 获取选择的用户集合
   * 
   * @return 用户集合
   */
  public List<TXUser> getSelectedUsers()
  {
    // Builds a fresh list in ascending id order, and an empty selection gives an empty list. Every
    // entry was stored as a TXUser by enterSelectMode or onItemClick, so the cast holds.
    List<TXUser> users = new ArrayList<TXUser>();

    for (int index = 0; index < selectedUsers.size(); index++)
    {
      users.add((TXUser) selectedUsers.get(selectedUsers.keyAt(index)));
    }

    return users;
  }

  /**
   * 设置右按钮
   * 
   * @param visible
   *          是否显示
   * @param resid
   *          文本资源id
   * @param icon
   *          图标id
   * @param left
   *          左边图标
   * @param top
   *          上面图标
   * @param bottom
   *          下边图标
   * @param right
   *          右边图标
   */
  public void setRightButton(boolean visible, int resid, int icon, boolean left, boolean top,
          boolean bottom, boolean right)
  {
    if (!visible)
    {
      rightButton.setVisibility(View.GONE);
    }
    else
    {
      rightButton.setVisibility(View.VISIBLE);
      if (icon > 0)
      {
        Drawable drawable = this.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(left ? drawable : null, top ? drawable : null, right
                ? drawable : null, bottom ? drawable : null);
      }
      // Without an icon, the background turns transparent, replacing the add background set in
      // setupTitleBar.
      if(icon<=0)
      {
        rightButton.setBackgroundResource(DrawableIds.transparent_bg);
      }
      if (resid > 0)
      {
        rightButton.setText(resid);
      }
    }
  }

  /**
   * 隐藏键盘
   */
  public void hideKeyboard()
  {
    InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    // getSystemService may return null, in which case nothing is hidden. The window token comes
    // from the list's search box.
    if (imm != null)
    {
      imm.hideSoftInputFromWindow(listView.searchEdit.getWindowToken(), 0);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Only a successful create-group result is acted on; other request codes and cancelled results
    // do nothing.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == REQUEST_CREATE_GROUP)
      {
        ToastUtil.showToast(getActivity(), "create group successfull");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutIds.layout_cyvitec, container, false);

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Non-negative positions are content rows. -1 opens add-contacts, -2 opens the group list, and
    // any other negative is ignored.
    if (position >= 0)
    {
      if (mode == MODE_CHAT)
      {
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), TXGroupsChatRoomActivity.class);
        intent.putExtra("chatting_type", 2);
        // Chat and profile modes take the item from listView.getSelectedItem, whereas select mode
        // indexes contactList by position.
        intent.putExtra("chatting_user", this.listView.getSelectedItem());
        intent.putExtra("scope_type", 1);
        this.getActivity().startActivity(intent);
      }
      else if (mode == MODE_PROFILE)
      {
        Intent intent = new Intent();
        intent.putExtra("personal", this.listView.getSelectedItem());
        intent.putExtra("scope_type", scopeType);
        intent.setClass(this.getActivity(), TXUserProfileActivity.class);
        this.getActivity().startActivity(intent);
      }
      else if (mode == MODE_SELECT)
      {
        // Select mode indexes contactList by position, so its rows must line up with contactList.
        // A tap toggles the user: tapping user id 7 twice adds it and then removes it.
        TXUser user = (TXUser) contactList.get(position);
        if (selectedUsers.get(user.getId()) != null)
        {
          selectedUsers.remove(user.getId());
        }
        else
        {
          selectedUsers.append(user.getId(), user);
        }
        // Redraws the list so the rows reflect the new selection state.
        listView.notifyDataChanged();
      }
      else if (mode == MODE_SESSION)
      {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TXGroupsChatRoomActivity.class);
        TXUser user = (TXUser) listView.getSelectedItem();
        // Looks up a one-to-one session with scope 1 by the negated user id, for the current user
        // and school. For example, user 42 is stored as session -42.
        TXSession session =
                DataManager.getInstance().getSession(-user.getId(),
                        UserSession.getInstance().user.getId(), 1,
                        UserSession.getInstance().schoolId);
        // When no session exists, one is created with that negated id, type 2 and scope 1, and
        // saved so the next tap finds it.
        if (session == null)
        {
          session = new TXSession();
          session.setSessionType(2);
          session.setName(user.getNickName());
          session.setId(-user.getId());
          session.setScopeType(1);
          DataManager.getInstance().insertSessionRecord(session,
                  UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
        }

        intent.putExtra("session", session);
        startActivity(intent);
        // The hosting activity is closed once the chat starts, so choosing a contact in session
        // mode ends this screen.
        getActivity().finish();

      }
    }
    else if (position == -1)
    {
      Intent intent = new Intent();
      intent.setClass(this.getActivity(), TXAddContactsActivity.class);
      startActivity(intent);
    }
    else if (position == -2)
    {
      Intent intent = new Intent();
      intent.setClass(this.getActivity(), TXGroupListActivity.class);
      if (mode == MODE_SELECT)
      {
        // In select mode, the group list is flagged with select_contact_mode.
        intent.putExtra("select_contact_mode", true);
      }
      intent.putExtra("scope_type", scopeType);

      // This is started through the activity, so the result reaches the hosting activity's
      // onActivityResult, not this fragment's directly.
      this.getActivity().startActivityForResult(intent, REQUEST_GROUP_LIST);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    imageLoader = new ImageLoader(this.getActivity());
    this.rootView = view;
    // 使Tongxue Fragment不可见

    RelativeLayout friendsLayout =
            (RelativeLayout) rootView.findViewById(ResourceIds.layout_cyvitec_relativelayout);
    friendsLayout.setVisibility(View.GONE);

    // Order matters here: the title bar and list must exist before onEnter or setTitleBar touch
    // them, and setupList reads mode as it stands at this point.
    loadConversations();
    setupTitleBar();
    setupList();

  }

}
