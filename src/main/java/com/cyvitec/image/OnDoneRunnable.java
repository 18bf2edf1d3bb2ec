/*
 * Runnable that reports success to the loader's listener when the owner's handler runs it.
 */
package com.cyvitec.image;

class OnDoneRunnable
implements Runnable
{
OnDoneRunnable(DownloadProgressListener paramDownloadProgressListener)
{
this.listener = paramDownloadProgressListener;
}

@Override
public void run()
{
this.listener.owner.listener.onLoadSuccess();
}
final DownloadProgressListener listener;
}
