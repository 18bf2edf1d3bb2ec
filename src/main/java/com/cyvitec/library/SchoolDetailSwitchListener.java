/*
 * Reacts to the two switches on the school detail screen. The notification switch sends 0 or 1 to
 * updateNotification according to its new state. The default switch acts only when turned off, and
 * turning it on is refused. Changes from any other switch are ignored.
 */
package com.cyvitec.library;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.util.ToastUtil;

class SchoolDetailSwitchListener
    implements OnSwitchCheckedListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailSwitchListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    @Override
    public void onCheckedChanged(TXSwitchButton txswitchbutton, boolean flag)
    {
        if(txswitchbutton == activity.notifySwitch)
        {
            // Unchecked maps to 0 and checked maps to 1.
            if(!flag)
            {
                activity.updateNotification(0);
                return;
            } else
            {
                activity.updateNotification(1);
                return;
            }
        }
        if(txswitchbutton == activity.defaultSwitch)
        {
            // Turning the default switch off makes this school the default.
            if(!flag)
            {
                activity.setDefaultSchool();
                return;
            } else
            {
                // Turning the default switch on is refused with a toast, and the switch is set
                // back to unchecked, since flag is true here.
                ToastUtil.showToast(activity.context, ResourceIds2.square_must_have_default);
                activity.defaultSwitch.setChecked(!flag);
                return;
            }
        } else
        {
            return;
        }
    }
}
