/*
 * Orders groups by the time encoded in their last moment's id, newest first. Groups without a last
 * moment are placed after all the others.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.util.AppUtils;

import java.util.Comparator;

class GroupLastMomentComparator implements Comparator<TXGroup> {

	final TXMomentFragment momentFragment;
	GroupLastMomentComparator(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	//最后一个社群发言时间永远在数组的最前端！
	public int compareLastMoment(TXGroup o1, TXGroup o2) {
		TXMoment last1 = o1.getLastMoment();
		TXMoment last2 = o2.getLastMoment();

		// Two missing moments compare equal; a missing moment on one side only sorts that group
		// later.
		if (null == last1 || null == last2) {
			if (null == last1 && null == last2) {
				return 0;
			}else if (null == last1) {
				return 1;
			}
			return -1;
		}

		// For example, ids that yield times 200 and 100 return -1, so the group at 200 comes
		// first.
		long time1 = AppUtils.uuidTime(last1.getMomentIdText());
		long time2 = AppUtils.uuidTime(last2.getMomentIdText());
		if ( time1 > time2) {
			return -1;
		}
		else if (time1 == time2) {
			return 0;
		}
		return 1;
	}

	@Override
	public int compare(TXGroup lhs, TXGroup rhs) {
		return compareLastMoment(lhs, rhs);
	}
}
