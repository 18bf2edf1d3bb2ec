/*
 * Sends the trimmed invitation code to the join service off the main thread and turns the outcome
 * into one integer code for onPostExecute. Success gives 37 when the joined square becomes the
 * session's current school and 38 otherwise. The service errors 40013, 40014 and 40015 pass
 * through as numbers, and anything else, including an exception, becomes 1.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.JoinSchoolByInvitationCodeResponse;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;

class SquareJoinTask extends AsyncTask<Void, Void, Integer> {

    final TXSquareJoin activity;

    SquareJoinTask(TXSquareJoin join) {
        this.activity = join;
    }
    
    protected Integer doInBackground(Void... arg0) {
        int errorCode;
        String schoolNo = activity.numberInput.getText().toString().trim();
        try {
            JoinSchoolByInvitationCodeResponse response = ServiceApi
                    .joinSchoolByInvitationCode(activity.userId, 0, null, schoolNo,activity.defaultCheckBox.isChecked());
            if (response != null && response.resultOK()) {
            	activity.joinedSchoolName = response.getSchoolName();
            	ArrayList<TXSchool> schools = (ArrayList<TXSchool>) TXDataManager.getInstance().getSchools(UserSession.getInstance().user.getId());
            	// The new square becomes current when the cached school list is null or empty or
            	// the default box is checked; for example a first join with the box unchecked
            	// still gives 37.
            	if (schools == null || schools.size() == 0 || activity.defaultCheckBox.isChecked()) {
                	String schoolId = response.getSchoolId();
                    UserSession.getInstance().schoolId = schoolId;
                    UserSession.getInstance().user.setSchool(schoolId);
                    UserSession.getInstance().user.setSchoolNickname(
                    		UserSession.getInstance().user.getNickName());
                    // The session's school id, school and nickname are all set before saving, so
                    // the saved preferences hold the new school.
                    UserSession.saveToPreferences();
                	errorCode = 37;
            	} else {
            		errorCode = 38;
            	}
            } else {
            	// A null response is treated like an unknown error code and ends as 1.
            	String code = response != null ? response.getErrorCode() : null;
            	if("40013".equals(code)){
            		errorCode = 40013;
            	} else if("40014".equals(code)){
            		errorCode = 40014;
            	} else if("40015".equals(code)){
            		errorCode = 40015;
            	}else{
            		errorCode = 1;
            	}
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            errorCode = 1;
        }
        return errorCode;
    }

    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        LoadingDialog.dismiss();
        // Codes 37 and 38 both hide the keyboard and let joinSquare tell the two cases apart; each
        // error path shows its own message.
        if (errorCode == 37 || errorCode == 38) {
        	activity.hideKeyboard();
        	activity.joinSquare(errorCode);
        } else if (errorCode == 40013){
            activity.showError(ResourceIds2.square_joinNo_exist);
            LoadingDialog.dismiss();
		} else if (errorCode == 40014){
		    activity.showError(ResourceIds2.square_joinNo_expire);
            LoadingDialog.dismiss();
		} else if (errorCode == 40015){
		    activity.showError(ResourceIds2.square_joinNo_not_exist);
            LoadingDialog.dismiss();
		}else {
        	activity.showError(ResourceIds2.connect_server_error);
        	LoadingDialog.dismiss();
        }
    }

}
