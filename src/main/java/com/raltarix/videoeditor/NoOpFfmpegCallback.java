/*
 * Empty Marker passed to ffmpeg runs as their callback; the task argument is not kept.
 */
package com.raltarix.videoeditor;

final class NoOpFfmpegCallback implements Marker {
    NoOpFfmpegCallback(ExtractPhotoTask extractPhotoTask) {
        /*
        NOP
         */
    }
}
