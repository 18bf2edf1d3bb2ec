/*
 * Removes a favorite from the favorites screen's list by id, then lets the screen update its empty
 * view.
 */
package com.cyvitec.library;

import com.cyvitec.model.TXFavorite;

import java.util.Iterator;

class FavoriteRemover implements FavoriteRemoveCallback {
    final TXMyFavoriteActivity activity;

    FavoriteRemover(TXMyFavoriteActivity myfavoriteactivity) {
        activity = myfavoriteactivity;
    }

    @Override // com.cyvitec.library.FavoriteRemoveCallback
    public void removeFavorite(String s) {
        if (activity.favorites != null) {
            Iterator iterator = activity.favorites.iterator();
            TXFavorite txfavorite;
            // Linear search for the first favorite whose id equals s. Running out of items leaves
            // txfavorite null, so nothing is removed.
            do {
                if (!iterator.hasNext()) {
                    txfavorite = null;
                    break;
                }
                txfavorite = (TXFavorite)iterator.next();
            } while (!txfavorite.getFavoriteId().equals(s));
            if (txfavorite != null) {
                activity.favorites.remove(txfavorite);
                activity.updateEmptyView();
                return;
            }
        }
    }
}
