/*
 * Broadcast receiver tied to one TXBaseActivity that acts on the "ErrorCode" int extra. Codes 2007
 * and 3028 log the user out and show a relogon dialog wired to relogonListener. Codes 40010 and
 * 40012 read the "SchoolId" extra. If AppUtils reports that school missing, they show a no-square
 * dialog wired to retryListener. Otherwise they switch the session to that school, save
 * preferences and show a formatted message wired to securityListener. Every other code is ignored.
 */
package com.cyvitec.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.AppUtils;

class SchoolErrorReceiver  extends BroadcastReceiver{
	final TXBaseActivity activity;

	SchoolErrorReceiver(TXBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which falls through to default and does nothing.
        int code = intent.getIntExtra("ErrorCode", 0);
        switch (code) {
            case 2007:
                AppUtils.logout(activity);
                activity.showDialogById(context, ResourceIds2.relogon_failed_title, ResourceIds2.relogon_failed_button, activity.relogonListener);
                break;
            case 3028:
                // tocken是无效的，退出
                AppUtils.logout(activity);
                activity.showDialogById(context, ResourceIds2.fail_token_error, ResourceIds2.user_back_to_logon, activity.relogonListener);
                break;
            case 40010:
                String invalidSchoolId =intent.getStringExtra("SchoolId");
                if (AppUtils.isSchoolMissing(invalidSchoolId)) {
                    activity.showDialogById(context, ResourceIds2.squre_no_squre, ResourceIds2.confirm, activity.retryListener);
                } else {
                    String description = activity.getString(ResourceIds2.squre_invalide);
                    String invalidSchoolName = TXDataManager.getInstance().getSchool(UserSession.getInstance().schoolId,UserSession.getInstance().user.getId()).schoolName;
                    TXSchool invalidSchool = TXDataManager.getInstance().getSchool(invalidSchoolId,UserSession.getInstance().user.getId());
                    String invalidSquareName = invalidSchool.schoolName;
                    // Fills the text's placeholders with the previous school name first and the
                    // received school's schoolName second.
                    description = String.format(description, invalidSchoolName, invalidSquareName);
                    
                    UserSession.getInstance().schoolId =invalidSchoolId;
                    UserSession.getInstance().user.setSchool(invalidSchoolId);
                    // The session stores the school's nickname, while the dialog shows its
                    // schoolName.
                    UserSession.getInstance().user.setSchoolName(invalidSchool.nickname);
                    // Persists the switched school so it survives a restart.
                    UserSession.saveToPreferences();
                    activity.showDialog(context, description, ResourceIds2.confirm, activity.securityListener);
                }
                break;

            case 40012:
                String invalidSquareId = intent.getStringExtra("SchoolId");

                if(AppUtils.isSchoolMissing(invalidSquareId)) {
                    activity.showDialogById(context,ResourceIds2.squre_no_squre, ResourceIds2.confirm,activity.retryListener);
                }else {
                    // Here the session is switched before the text is built, and only the new
                    // school's name is formatted in.
                    UserSession.getInstance().schoolId = invalidSquareId;
                    UserSession.getInstance().user.setSchool(invalidSquareId);
                    String text = activity.getString(ResourceIds2.squre_not_match_with_server);
                    TXSchool invalidSquare = TXDataManager.getInstance().getSchool(invalidSquareId,
                            UserSession.getInstance().user.getId());
                    UserSession.getInstance().user.setSchoolName(invalidSquare.nickname);
                    UserSession.saveToPreferences();
                    if (invalidSquare != null) {
                        text = String.format(text, invalidSquare.schoolName);
                    }
                    
                    activity.showDialog(context, text, ResourceIds2.confirm, activity.securityListener);

                }
                break;
            default:

                break;
        }
	}
}
