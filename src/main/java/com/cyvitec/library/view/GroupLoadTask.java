/*
 * Fetches the group tab's activity list off the UI thread and pushes it to the banner and list
 * adapters. doInBackground calls ServiceApi.selectActivities with the user id and the view's
 * current listType, stores the result on the view and returns a status code. onPostExecute maps 0
 * to an adapter update, and 1 and 2 to different error toasts. In every case it dismisses the
 * loading dialog that loadActivities showed.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SelectActivityServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupLoadTask extends AsyncTask<Void,Void,Integer> {
 private final GroupTabView groupView;

 GroupLoadTask(GroupTabView groupView) {
  this.groupView = groupView;
 }

 @Override
 protected Integer doInBackground(Void... params) {
  try {
   SelectActivityServiceResponse response = ServiceApi.selectActivities(
     UserSession.getInstance().user.getId(),
     11,
     -1,
     0,
     "",
     0,
     groupView.listType,
     "",
     20);
   // A null response and one whose resultOK is false both give status 1; a ServiceException gives
   // 2.
   if (response != null && response.resultOK()) {
    // The list is replaced from the background thread; the adapters receive it only in
    // onPostExecute on the UI thread.
    groupView.activities = response.getActivities();
    return 0;
   } else {
    return 1;
   }
  } catch (ServiceException e) {
   e.printStackTrace();
   return 2;
  }
 }

 @Override
 protected void onPostExecute(Integer status) {
  super.onPostExecute(status); 
  LoadingDialog.dismiss();

  if (status == 0) {
   groupView.bannerAdapter.setActivities(groupView.activities);
   groupView.adapter.setActivities(groupView.activities);
   groupView.adapter.notifyDataSetChanged();

  } else if (status == 1) {
   ToastUtil.showToast(groupView.context, ResourceIds2.request_data_error);
  } else if (status == 2) {
   ToastUtil.showToast(groupView.context,
     ResourceIds2.connect_server_error);
  }
 }
}
