/*
 * Holds a list of TXFavorite entries; favoriteList is null after construction, and setFavoriteList
 * stores the given list reference as is.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXFavorite;

import java.util.List;

public class TXMyFavoriteResponse extends BaseServiceResponse {
    private List<TXFavorite> favoriteList;

    public TXMyFavoriteResponse() {
        super();
    }

    public List<TXFavorite> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<TXFavorite> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
