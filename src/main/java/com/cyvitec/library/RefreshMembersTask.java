/*
 * Fetches members through the activity's fetchMembers on a worker thread. On 0, it reloads the
 * member adapter from membersByRole using the school's role type. It then sets the school's member
 * count, saves the school locally and redraws the list. Any other result shows a toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class RefreshMembersTask extends AsyncTask<Void, Integer, Integer> {
	final TXSchoolMemberListActivity activity;

	RefreshMembersTask(TXSchoolMemberListActivity activity) {
		this.activity = activity;
	}

	protected Integer refreshMembers(Void... voids) {
		return this.activity.fetchMembers();
	}

	protected void applyRefreshResult(Integer result) {
		super.onPostExecute(result);

		LoadingDialog.dismiss();
		if (result == 0) {
			this.activity.memberAdapter.loadMembersByRole(
					this.activity.membersByRole, this.activity.school.roleType);
			this.activity.memberAdapter.notifyDataSetChanged();

			// The count is read after loading, so it matches the rows the adapter now holds. For
			// example, 12 rows give membersCount 12.
			this.activity.school.membersCount = this.activity.memberAdapter.getCount();

			TXDataManager.getInstance().updateSchool(this.activity.school, this.activity.currentUserId);

			this.activity.membersListView.postInvalidate();
		} else {
			ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return refreshMembers(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		applyRefreshResult(result);
	}
}
