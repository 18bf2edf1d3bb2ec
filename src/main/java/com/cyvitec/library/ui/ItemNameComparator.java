/*
 * Comparator that sorts navigation items by the first letter AppUtils.getFirstLetter finds in each
 * name, reading a TXUser's nickname and any other item's getName. Items whose letter is '#' go
 * after all others. compare only casts its arguments to TXBaseItem and hands them to compareItems.
 */
package com.cyvitec.library.ui;

import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {

	final TXNavigationListView owner;

	public ItemNameComparator(TXNavigationListView owner) {
		this.owner = owner;
	}

	public int compareItems(TXBaseItem item1, TXBaseItem item2) {
		int i = -1;
		// The branch follows item1's exact class alone, so when item1 is a TXUser, item2 must be
		// one too.
		if (item1.getClass() == TXUser.class) {
			TXUser usr1 = (TXUser) item1;
			TXUser usr2 = (TXUser) item2;
			// When the second letter is '#', -1 is returned unless both are '#'; equal ordinary
			// letters or both '#' give 0.
			if (!AppUtils.getFirstLetter(usr2.getNickName()).equals("#")) {
				if (!AppUtils.getFirstLetter(usr1.getNickName()).equals("#")) {
					// For example, "B" against "D" gives -2, so the "B" item sorts first.
					i = AppUtils.getFirstLetter(usr1.getNickName()).compareTo(
							AppUtils.getFirstLetter(usr2.getNickName()));
				} else
					i = 1;

			} else if (AppUtils.getFirstLetter(usr1.getNickName()).equals("#"))
				i = 0;
		} else {
			if (!AppUtils.getFirstLetter(item2.getName()).equals("#")) {
				if (!AppUtils.getFirstLetter(item1.getName()).equals("#")) {
					i = AppUtils.getFirstLetter(item1.getName()).compareTo(
							AppUtils.getFirstLetter(item2.getName()));
				} else
					i = 1;

			} else if (AppUtils.getFirstLetter(item1.getName()).equals("#"))
				i = 0;
		}

		return i;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareItems((TXBaseItem) object1, (TXBaseItem) object2);
	}

}
