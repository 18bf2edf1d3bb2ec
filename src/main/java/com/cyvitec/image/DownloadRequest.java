package com.cyvitec.image;

import android.widget.ImageView;

class DownloadRequest {
final ImageLoader owner;
public boolean enabled;
public boolean paused;
public int position;
public ImageView imageView;
public int retries;
public long timestamp;
public String fileName;
public int type;
public String savePath;

DownloadRequest(ImageLoader owner) {
this.owner = owner;
// New requests start enabled. Every other field keeps its Java default until the caller sets it.
this.enabled = true;
}
}
