package com.cyvitec.common;

import com.cyvitec.dao.LocalStore;
import com.cyvitec.library.AppConfig;

/**
 * Process-wide content cache (schools, social groups, moments, comments, activities, favorites,
 * notifications): one LocalStore over the application context, opened once and kept open.
 */
public class TXDataManager extends LocalStore {
	private static TXDataManager instance;

	private TXDataManager() {
		super(AppConfig.getContext());
		open();
	}

	public static synchronized TXDataManager getInstance() {
		if (instance == null) {
			instance = new TXDataManager();
		}
		return instance;
	}
}
