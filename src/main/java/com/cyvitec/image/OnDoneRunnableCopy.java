/*
 * Posted from onSuccess; when run it calls onLoadSuccess on the loader's listener, which must be
 * non-null.
 */
package com.cyvitec.image;

class OnDoneRunnableCopy
implements Runnable
{
OnDoneRunnableCopy(DownloadProgressListener paramDownloadProgressListener)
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
