/*
 * Names three image size choices: both sizes, only the thumbnail, or only the original.
 */
package com.cyvitec.library.messaging;

public enum ImageSizeMode {
    BOTH,
    THUMBNAIL,
    ORIGINAL
}
