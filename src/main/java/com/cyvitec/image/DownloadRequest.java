package com.cyvitec.image;

import android.widget.ImageView;

class DownloadRequest {
final ImageLoader owner;
public boolean fromServer;
public boolean noRetry;
public int outHeight;
public ImageView imageView;
public int peerId;
public long fileSize;
public String fileName;
public int outWidth;
public String savePath;

DownloadRequest(ImageLoader owner) {
this.owner = owner;
// New requests start with fromServer set. Every other field keeps its Java default until the caller sets it.
this.fromServer = true;
}
}
