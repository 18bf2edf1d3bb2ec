/*
 * Remembers a row's favorite button. When the option view reports a click on a view tagged
 * "favoriteBtn", it stores that layout, and enableFavoriteClick can then make it clickable again.
 */
package com.cyvitec.library.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.cyvitec.library.view.OnViewClickListener2;

class OptionViewListener implements OnViewClickListener2 {
    final SocialGroupAdapter adapter;
    OptionViewListener(SocialGroupAdapter a) {
        adapter = a;
    }

    @Override
    public void onViewClick(View view) {
        if(view.getTag().equals("favoriteBtn")){
        	adapter.favoriteView = (LinearLayout)view;
        }
    }

}
