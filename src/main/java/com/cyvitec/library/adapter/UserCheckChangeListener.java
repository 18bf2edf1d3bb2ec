/*
 * Updates SearchUserAdapter's selection when a result checkbox changes, using the tag as the row
 * position. Checking adds the user to selectedUsers and to selectedInfos, keyed by the string id
 * and holding id and nickname. Unchecking removes the user from both. The listener, if set, then
 * receives the new size of selectedUsers.
 */
package com.cyvitec.library.adapter;

import android.widget.CompoundButton;

import com.cyvitec.model.TXGroupAddMemberUserInfo;

class UserCheckChangeListener implements CompoundButton.OnCheckedChangeListener{

  final SearchUserAdapter adapter;
  
  UserCheckChangeListener(SearchUserAdapter a) {
      adapter = a;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      int position = (Integer) buttonView.getTag();
      TXGroupAddMemberUserInfo info = new TXGroupAddMemberUserInfo();
      info.setId(adapter.searchResults.get(position).getId());
      info.setNickName(adapter.searchResults.get(position).getNickName());
      if (isChecked) {
          adapter.selectedInfos.put(""+adapter.searchResults.get(position).getId(), info);
          adapter.selectedUsers.add(adapter.searchResults.get(position));
      } else {
          adapter.selectedInfos.remove(""+adapter.searchResults.get(position).getId());
          adapter.selectedUsers.remove(adapter.searchResults.get(position));
      }
      if (adapter.selectionListener != null) {
          adapter.selectionListener.onSelectionChanged(adapter.selectedUsers!=null?adapter.selectedUsers.size():0);
      }
  }

}
