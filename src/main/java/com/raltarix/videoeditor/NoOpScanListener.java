/*
 * Media-scan completion listener that ignores the result; it only fills scanFile's callback
 * parameter, and its task argument is not kept.
 */
package com.raltarix.videoeditor;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    NoOpScanListener(ExtractPhotoTask extractPhotoTask) {
        /*
        NOP
         */
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}
