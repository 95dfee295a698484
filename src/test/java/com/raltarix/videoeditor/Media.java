package com.raltarix.videoeditor;

import static org.junit.Assert.assertEquals;

import android.media.MediaScannerConnection;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: media files made with the machine's ffmpeg, put on the device and scanned. */
final class Media {

    /** Runs a command and returns what it printed. */
    static String run(String... command) throws Exception {
        // Merging stderr into stdout makes ffmpeg's errors part of the returned text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Read all output before waitFor, so the process never blocks on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is the assertion message, so a failed command shows what it printed.
        assertEquals(out, 0, process.waitFor());
        return out.trim();
    }

    /** A file in the device's storage. */
    static File device(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Makes a file from ffmpeg input arguments and scans it. */
    static File make(File file, String... input) throws Exception {
        file.getParentFile().mkdirs();
        // -nostdin keeps ffmpeg from waiting on input, -y overwrites an existing file, and
        // error-level logging keeps a successful run silent.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(input));
        command.add(file.getPath());
        run(command.toArray(new String[0]));
        // Scanning adds the file to MediaStore, which the list screens query.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[] { file.getPath() }, null, null);
        return file;
    }

    /** A 2 s video, red for the first second and blue after, with a 44.1 kHz stereo sound. */
    static File video(File file) throws Exception {
        // The two 1 s colours are joined into 2 s of video. -ac 2 makes the 44.1 kHz tone stereo.
        return make(file, "-f", "lavfi", "-i", "color=c=red:s=64x48:d=1", "-f", "lavfi", "-i", "color=c=blue:s=64x48:d=1",
                "-f", "lavfi", "-i", "sine=f=440:r=44100:d=2", "-filter_complex", "[0:v][1:v]concat=n=2:v=1[v]",
                "-map", "[v]", "-map", "2:a", "-ac", "2", "-pix_fmt", "yuv420p");
    }

    /** A 2 s mono 22.05 kHz sound. */
    static File sound(File file) throws Exception {
        return make(file, "-f", "lavfi", "-i", "sine=f=1000:r=22050:d=2");
    }

    /** A 64x48 photo of one colour. */
    static File photo(File file, String colour) throws Exception {
        return make(file, "-f", "lavfi", "-i", "color=c=" + colour + ":s=64x48", "-frames:v", "1");
    }

    /** Names the main colour of a pixel: red, green or blue. */
    static String colour(int rgb) {
        // For example, 0xFF0000 gives r = 255, which is red.
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        // Ties never go to red, and a tie of green and blue gives blue, so grey reads as blue.
        return r > g && r > b ? "red" : g > b ? "green" : "blue";
    }

    /** The file's streams as ffprobe reads them, one "type,sample rate" line each. */
    static String probe(File file) throws Exception {
        // "csv=p=0" drops the section name, so a stream line reads like "audio,44100". A video
        // stream prints only "video".
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,sample_rate", "-of", "csv=p=0", file.getPath());
    }
}
