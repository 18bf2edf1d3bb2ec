/*
 * Pair of cached file paths renamed once a moment's create succeeds.
 */
package com.cyvitec.event;

import java.io.File;

class PendingImageUpload {
  File tempFile;
  File finalFile;
  final MomentTask owner;

  PendingImageUpload(final MomentTask owner) {
    super();
    this.owner = owner;
  }
}
