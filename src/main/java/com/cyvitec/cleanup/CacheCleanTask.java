package com.cyvitec.cleanup;

import com.cyvitec.library.AppConfig;

import java.io.File;

/**
 * Removes the cached content for one id, then its ".xml" file if present. Type 6 uses the bare id
 * as the path and every other type adds ".zip".
 */
class CacheCleanTask implements Runnable {
    private final int type;
    private final int id;

    CacheCleanTask(final int type, final int id) {
        super();
        this.type = type;
        this.id = id;
    }

    @Override
    public void run() {
        if (type == 2) {
            // Type 2 cancels all DownloadManager work before the delete below.
            DownloadManager.cancelAll();
        }
        String path;
        if (type == 6) {
            path = AppConfig.getExternalDir() + id;
        } else {
            path = AppConfig.getExternalDir() + id + ".zip";
        }
        final File file = new File(path);
        if (file.isFile()) {
            file.delete();
        } else {
            // A directory or a missing path goes to DownloadManager.deletePath instead of
            // File.delete.
            DownloadManager.deletePath(path);
        }
        final File cf = new File(AppConfig.getExternalDir() + id + ".xml");
        if (cf.exists()) {
            cf.delete();
        }
    }
}
