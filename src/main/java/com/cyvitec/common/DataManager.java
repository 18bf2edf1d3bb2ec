package com.cyvitec.common;

import com.cyvitec.dao.ChatStore;
import com.cyvitec.library.AppConfig;

/**
 * Process-wide chat store (sessions, messages, users, groups, files): one ChatStore over the
 * application context, opened once and kept open.
 */
public class DataManager extends ChatStore {
	private static DataManager instance;

	private DataManager() {
		super(AppConfig.getContext());
		open();
	}

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}
}
