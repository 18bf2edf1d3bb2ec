/*
 * Forwards download progress reports to a MessageFileView, writing a percentage and the total size
 * into that view's download widgets.
 */
package com.cyvitec.library.view;

import com.cyvitec.library.messaging.ProgressListener;
import com.cyvitec.util.AppUtils;

class DownloadProgressListener implements ProgressListener {
    final MessageFileView view;

    DownloadProgressListener(MessageFileView view) {
        this.view = view;
    }

    @Override
    public void onProgress(long total, long finished) {
        // The bar's max is 100, so the value is a percentage: finished 300 of total 1200 gives 25
        // and "25.00%". The size label shows the total, not the finished part.
        view.downloadProgressBar
                .setProgress((int) (finished * 1.0f / total * 100));
        view.downloadPercentText.setText(view.percentFormat.format(finished * 1.0f / total
                * 100) + "%");
        view.downloadProgressText.setText(AppUtils.formatFileSize(total));
    }
}
