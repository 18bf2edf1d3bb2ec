/*
 * Click listener on selectable search checkboxes; its onClick is empty, so UserCheckChangeListener
 * handles the toggling.
 */
package com.cyvitec.library.adapter;

import android.view.View;

class UserCheckClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    
    UserCheckClickListener(SearchUserAdapter a){
        adapter = a;
    }
    
    @Override
    public void onClick(View v) {
        
    }

}
