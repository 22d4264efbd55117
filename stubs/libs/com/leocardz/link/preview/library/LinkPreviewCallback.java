/*
 * Stand-in for the Android Link Preview library (com.leocardz.link.preview.library), which no
 * registry serves: onPre before the page is fetched, onPos with what was read from it
 * (isNull when nothing could be read).
 */
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
