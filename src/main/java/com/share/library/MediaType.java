/*
 * Lists the kinds of content the sharing helper can attach.
 */
package com.share.library;

public enum MediaType {
    URL, PHOTO, AUDIO, VIDEO
}
