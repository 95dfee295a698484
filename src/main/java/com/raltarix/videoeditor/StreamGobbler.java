/*
 * Thread that reads one process stream line by line until end of stream, so the process does not
 * stall on a full pipe; each line is read and dropped, and the type label and wrapper argument are
 * not kept.
 */
package com.raltarix.videoeditor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamGobbler extends Thread {
    private InputStream stream;
    private Marker callback;

    StreamGobbler(FfmpegWrapper ffmpegWrapper, InputStream stream, String type, Marker callback) {
        this.stream = stream;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            // read every message
            while ((line = bufferedReader.readLine()) != null) {
                // Nothing is forwarded, even when a callback is set.
                if (callback != null) {
                }
            }
        } catch (IOException ioe) {
            // An IOException stops the draining and is only printed.
            ioe.printStackTrace();
        }
    }
}
