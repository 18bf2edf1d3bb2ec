/*
 * Contract through which a contact search view passes result lists, submitted queries and clear
 * requests to its owner.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.model.TXBaseItem;

import java.util.List;

public interface ContactListCallback {
	public void setList(final List<TXBaseItem> list);

	public void onQuerySubmitted(String query);

	public void clearList();
}
