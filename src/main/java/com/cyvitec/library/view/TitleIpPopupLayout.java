/*
 * Vertical list of title rows on a popup background, built from a list of strings. refreshViews
 * rebuilds every row from titles and hides the whole layout when the list is null or empty. Each
 * row's delete button gets a TagRemoveListener, and the row itself a TextLinkClickListener, both
 * given that row's title. setListener stores a StringCallback in the package-private listener
 * field.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class TitleIpPopupLayout extends LinearLayout {
    private Context context;
    StringCallback listener;
    ArrayList<String> titles;

    public TitleIpPopupLayout(Context context, ArrayList<String> titles) {
        super(context);
        this.context = context;
        setBackgroundDrawable(getResources().getDrawable(DrawableIds.title_ip_popup_bg));
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.titles = titles;
        refreshViews();
    }

    /**
     * Call again after changing titles; all rows are removed and inflated anew each time.
     */
    final void refreshViews() {
        if (titles == null || titles.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        removeAllViews();
        String title;
        // The null check in the loop condition lets the method run with no titles and simply leave
        // no rows.
        for (int index = 0; titles != null && index < titles.size(); index += 1) {
            View view = LayoutInflater.from(this.context).inflate(LayoutIds.title_ip_popup_item, null);
            title = titles.get(index);
            TextView titleView = (TextView) view.findViewById(ResourceIds.popupwindow_title);
            ImageView deleteView = (ImageView) view.findViewById(ResourceIds.popupwindow_delete);
            titleView.setText(title);
            // Rows without a delete button are not added
            if (deleteView != null) {
                deleteView.setOnClickListener(new TagRemoveListener(this, title));
                view.setOnClickListener(new TextLinkClickListener(this, title));
                addView(view);
            }
        }
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }
}
