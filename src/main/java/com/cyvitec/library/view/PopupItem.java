/*
 * Data holder for one popup menu entry: a title, an optional icon and a selection flag that the
 * popup's click listener and adapter read and update.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class PopupItem
{
	public boolean selected;
	public Drawable icon;
	public CharSequence title;

	public PopupItem(Context context, int titleId, int iconId)
	{
		this.title = context.getResources().getText(titleId);
		// A resource id of 0 means no icon, so icon stays null.
		if (iconId != 0)
			this.icon = context.getResources().getDrawable(iconId);
	}

	public PopupItem(Context context, CharSequence title, int iconId)
	{
		this.title = title;
		if (iconId != 0)
			this.icon = context.getResources().getDrawable(iconId);
	}

	public PopupItem(Drawable icon, CharSequence title)
	{
		this.icon = icon;
		this.title = title;
	}
}
