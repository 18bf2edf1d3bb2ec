/*
 * Callback that receives the id of a favorite to drop; FavoriteRemover implements it.
 */
package com.cyvitec.library;

public interface FavoriteRemoveCallback {
    public abstract void removeFavorite(String s);
}
