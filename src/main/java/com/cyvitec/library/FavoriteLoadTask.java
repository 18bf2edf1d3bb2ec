/*
 * Fetches one page of the user's favorites off the main thread and merges it into the favorites
 * screen. doInBackground calls loadFavorites, which returns 0 on success, 1 for a missing or
 * failed response and 2 for a ServiceException. onPostExecute hands that code to
 * onFavoritesFetched. The screen's filterText also serves as a paging cursor: null or empty means
 * a fresh first page, and otherwise it holds the id of the last favorite already loaded.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXFavorite;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXMyFavoriteResponse;

import java.util.List;

class FavoriteLoadTask extends AsyncTask<Void, Void, Integer> {
    final TXMyFavoriteActivity activity;

    FavoriteLoadTask(TXMyFavoriteActivity myfavoriteactivity) {
        super();
        activity = myfavoriteactivity;
    }

    protected Integer loadFavorites(Void params[]) {
        Integer integer;
        try {
            TXMyFavoriteResponse response = ServiceApi.selectFavorites(UserSession.getInstance().user.getId(), 0, activity.filterText, 20);
            if (response != null && response.resultOK()) {
                List<TXFavorite> favoriteList = response.getFavoriteList();
                // A first page replaces the in-memory list and is the only page written to the
                // local cache.
                if (activity.filterText == null || activity.filterText.equals("")) {
                    activity.favorites.clear();
                    TXDataManager.getInstance().saveFavorites(favoriteList, UserSession.getInstance().user.getId());
                }
                if (favoriteList != null && favoriteList.size() > 0) {
                    // Moves the cursor to the last returned id. A page shorter than 20, the count
                    // also passed to selectFavorites, marks everything loaded, e.g. 7 items sets
                    // allLoaded.
                    activity.filterText = favoriteList.get(favoriteList.size() - 1).getFavoriteId();
                    if (favoriteList.size() < 20) {
                        activity.allLoaded = true;
                    } else {
                        activity.allLoaded = false;
                    }
                }
                if (favoriteList != null) {
                    activity.favorites.addAll(favoriteList);
                }
                integer = Integer.valueOf(0);
            } else {
                integer = Integer.valueOf(1);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            integer = Integer.valueOf(2);
        }
        return integer;
    }

    /**
     * The loading UI is reset for every result code, and only success updates the empty view.
     */
    protected void onFavoritesFetched(Integer integer) {
        activity.updateLoadMore();
        activity.hideLoading();
        activity.favoriteList.stopLoadMore();
        if (integer.intValue() == 0) {
            activity.updateEmptyView();
        } else if (integer.intValue() != 1) {
            integer.intValue();
            return;
        }
    }

    @Override // android.os.AsyncTask
    protected Integer doInBackground(Void... params) {
        return loadFavorites(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Integer obj) {
        onFavoritesFetched(obj);
    }
}
