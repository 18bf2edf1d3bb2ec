/*
 * Forwards upload progress reports to a MessageFileView: the raw finished count and total go to
 * the upload bar as progress and max, and the labels get the percentage and the total size.
 */
package com.cyvitec.library.view;

import com.cyvitec.library.messaging.ProgressListener;
import com.cyvitec.util.AppUtils;

class UploadProgressListener implements ProgressListener {
    final MessageFileView view;
    
    UploadProgressListener(MessageFileView view) {
        this.view = view;
    }

    @Override
    public void onProgress(long total, long finished) {
        view.uploadProgressBar.setProgress((int) finished);
        view.uploadProgressBar.setMax((int) total);
        // Finished 1 of total 3 gives 33.333, which the "#0.00" format prints as "33.33%".
        view.uploadPercentText.setText(view.percentFormat
                .format(finished * 1.0f / total * 100) + "%");
        view.uploadProgressText.setText(AppUtils.formatFileSize(total));
    }
}
