/*
 * Pairs a HelpItemType with a title and maps the type to a drawable id and a string id, using the
 * same three-way choice in both getters.
 */
package com.cyvitec.library.fragment;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds2;

class HelpItem {
	public final HelpItemType type;
	public final String title;

	public HelpItem(HelpItemType type, String title) {
		this.type = type;
		this.title = title;
	}

	public int getIconRes() {
		// Starts at 0, so a null type, or a type with no branch, returns 0 instead of a resource
		// id.
		int res = 0;
		if (this.type == HelpItemType.TXHelpItem_FindContacts) {
			res = DrawableIds.find_contacts;
		} else if (this.type == HelpItemType.TXHelpItem_WhereCyviTec) {
			res = DrawableIds.where_are_contacts;
		} else if (this.type == HelpItemType.TXHelpItem_I_Am_Coming) {
			res = DrawableIds.i_am_coming;
		}

		return res;
	}

	public int getDetailRes() {
		int res = 0;
		if (this.type == HelpItemType.TXHelpItem_FindContacts) {
			res = ResourceIds2.where_find_cyvitec_detail;
		} else if (this.type == HelpItemType.TXHelpItem_WhereCyviTec) {
			res = ResourceIds2.where_cyvitec_detail;
		} else if (this.type == HelpItemType.TXHelpItem_I_Am_Coming) {
			res = ResourceIds2.nearby_whole_school_detail;
		}

		return res;
	}
}
