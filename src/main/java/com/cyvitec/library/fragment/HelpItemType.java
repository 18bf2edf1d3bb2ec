/*
 * Lists the three kinds of help entry that HelpItem maps to icons and detail strings.
 */
package com.cyvitec.library.fragment;

enum HelpItemType {
	TXHelpItem_FindContacts, TXHelpItem_WhereCyviTec, TXHelpItem_I_Am_Coming
}
