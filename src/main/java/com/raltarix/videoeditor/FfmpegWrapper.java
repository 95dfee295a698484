/*
 * Wraps an ffmpeg executable shipped as a raw resource. The constructor copies it once into the
 * app's private bin directory, reuses an existing copy, and keeps its canonical path. Each public
 * operation builds an ffmpeg argument list and hands it to runCommand. runCommand resets the
 * binary's mode; execute then starts the process in the binary's folder, starts two threads that
 * drain stderr and stdout, and waits for the exit code, which runCommand turns into an IOException
 * when it is nonzero. Every operation blocks its caller until ffmpeg ends.
 */
package com.raltarix.videoeditor;

import android.content.Context;
import android.util.Log;

import com.pichica.videostar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FfmpegWrapper {

    /**
     * Canonical path of the installed binary, or null when installBinary failed.
     */
    private String ffmpegPath;

    public FfmpegWrapper(Context ctx, File binDir) {
        // Measures how long installation took; the elapsed milliseconds are only logged.
        long st = System.currentTimeMillis();
        ffmpegPath = installBinary(ctx, R.raw.ffmpeg, "ffmpeg");
        Log.e("FFMPEG", "times to copy:" + (System.currentTimeMillis() - st));
    }

    private int execute(List<String> command, Marker callback, File workingDirectory) throws IOException, InterruptedException {
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        // The working directory set here is where ffmpeg resolves any relative path in its
        // arguments.
        processBuilder.directory(workingDirectory);

        StringBuffer buffer = new StringBuffer();
        // The space-joined text is only logged; the process gets the list itself, so a path
        // containing spaces stays one argument.
        for (String l : command) {
            buffer.append(l);
            buffer.append(' ');
        }
        Log.e("Command", buffer.toString());

        Process process = processBuilder.start();
        // drain the error stream
        StreamGobbler errorGobbler = new StreamGobbler(this, process.getErrorStream(), "ERROR", callback);
        // drain the output stream
        StreamGobbler outputGobbler = new StreamGobbler(this, process.getInputStream(), "OUTPUT", callback);
        // kick them off
        errorGobbler.start();
        outputGobbler.start();

        // Returns once ffmpeg exits; the gobbler threads are not joined, so they may still be
        // reading their last output.
        return process.waitFor();

    }

    /**
     * Looks for destName in the private "bin" directory and returns its canonical path, copying
     * the resource there first if no file exists. Any exception deletes the file and returns null.
     */
    private static String installBinary(Context ctx, int sourceId, String destName) {
        String path = null;
        File f = null;
        try {
            f = new File(ctx.getDir("bin", Context.MODE_PRIVATE), destName);
            if (f.exists()) {
                path = f.getCanonicalPath();
            } else {
                writeExecutable(ctx, R.raw.ffmpeg, f, "0755");
                path = f.getCanonicalPath();
            }
        } catch (Exception e) {
            // Removing a partly written file makes the next construction copy it again instead of
            // reusing it.
            f.delete();
            Log.e("FFMPEG", "installBinary failed: " + e.getLocalizedMessage());
        }
        return path;
    }


    /**
     * Copies the raw resource into destination in 8 KB chunks, then runs chmod with the given
     * octal mode and waits for it, so the file is executable when this returns.
     */
    private static void writeExecutable(Context ctx, int sourceId,
                                        File destination, String mode) throws IOException, InterruptedException {
        String destinationPath = destination.getAbsolutePath();

        FileOutputStream out = new FileOutputStream(destination);
        InputStream is = ctx.getResources().openRawResource(sourceId);
        try {
            byte buf[] = new byte[8192];
            int len;
            // read gives -1 at end of stream; the loop also stops on a read of 0.
            while ((len = is.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            out.close();
            is.close();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("chmod").append(' ').append(mode).append(' ').append(destinationPath);
        String command = builder.toString();
        Runtime.getRuntime().exec(command).waitFor();
    }

    /**
     * Every operation reaches ffmpeg through here, with the binary's folder as working directory;
     * a nonzero exit code is thrown as an IOException.
     */
    private void runCommand(List<String> commands, Marker callback) throws IOException, InterruptedException {
        // The binary's parent folder, i.e. the bin directory, becomes the process working
        // directory.
        File workingDirectory = new File(ffmpegPath).getParentFile();
        {
            StringBuilder builder = new StringBuilder();
            // Mode 700 gives the owner read, write and execute only; it is applied before every
            // command, after the 0755 set at install time.
            builder.append("chmod").append(' ').append("700").append(' ').append(ffmpegPath);
            String command = builder.toString();

            // Waited for, like the chmod at install time, so the mode is set before the command
            // starts; destroy then releases the ended process's streams.
            Process chmod = Runtime.getRuntime().exec(command);
            chmod.waitFor();
            chmod.destroy();
        }
        int exitVal = execute(commands, callback, workingDirectory);
        if (exitVal != 0)
            throw new IOException("ffmpeg exited with code " + exitVal);
    }

    /**
     * Drops the video (-vn), optionally limits duration with -t, and writes audioFilename in the
     * container named by format.
     */
    public final void extractAudio(OptionHolder info, String format, File audioFilename, Marker callback) throws IOException, InterruptedException {

        List<String> commands = new ArrayList<String>();
        commands.add(ffmpegPath);
        // overwrite output
        commands.add("-y");

        // input
        commands.add("-i");
        // Made canonical here because ffmpeg runs in the bin folder, where a relative path would
        // point somewhere else.
        commands.add(new File(info.path).getCanonicalPath());
        commands.add("-vn");

        // limit the duration when one is set
        if (info.offset != -1) {
            commands.add("-t");
            commands.add(String.format(Locale.US, "%f", info.offset));
        }

        commands.add("-f");
        commands.add(format);

        commands.add(audioFilename.getCanonicalPath());

        runCommand(commands, callback);
    }

    /**
     * Re-encodes input as MP2 audio. Paths are passed as given, so relative ones resolve against
     * the bin folder; -strict -2 lets ffmpeg use experimental codecs.
     */
    public final void encodeMp2(String input, String output, Marker callback) throws IOException, InterruptedException {

        List<String> commands = new ArrayList<String>();
        commands.add(ffmpegPath);
        commands.add("-y");

        // input
        commands.add("-i");
        commands.add(input);

        commands.add("-f");
        commands.add("mp2");
        commands.add("-threads");
        commands.add("5");
        commands.add("-preset");
        commands.add("ultrafast");
        commands.add("-strict");
        commands.add("-2");

        commands.add(output);

        runCommand(commands, callback);
    }

    /**
     * Maps the video from the first input and the audio from the second, copies the video without
     * re-encoding, and with -shortest stops at the end of the shorter stream.
     */
    public final void muxAudioVideo(String video, String audio, String output, Marker callback) throws IOException, InterruptedException {

        List<String> commands = new ArrayList<String>();
        commands.add(ffmpegPath);
        commands.add("-y");

        // input
        commands.add("-i");
        commands.add(video);
        commands.add("-i");
        commands.add(audio);

        commands.add("-map");
        commands.add("0:v");
        commands.add("-map");
        commands.add("1:a");
        commands.add("-codec:v");
        commands.add("copy");
        commands.add("-shortest");
        commands.add("-threads");
        commands.add("5");
        commands.add("-preset");
        commands.add("ultrafast");
        commands.add("-strict");
        commands.add("-2");

        commands.add(output);

        runCommand(commands, callback);
    }

    /**
     * Writes input without its audio (-an), copying the video stream unchanged.
     */
    public final void copyVideoTrack(String input, String output, Marker callback) throws IOException, InterruptedException {

        List<String> commands = new ArrayList<String>();
        commands.add(ffmpegPath);
        commands.add("-y");

        // input
        commands.add("-i");
        commands.add(input);

        commands.add("-an");
        commands.add("-vcodec");
        commands.add("copy");
        commands.add("-threads");
        commands.add("5");
        commands.add("-preset");
        commands.add("ultrafast");
        commands.add("-strict");
        commands.add("-2");

        commands.add(output);

        runCommand(commands, callback);
    }

    /**
     * Because -ss comes before -i, ffmpeg seeks the input to time before decoding; -t 1 limits
     * reading to one second and -vframes 1 writes a single image2 frame to output.
     */
    public final void extractFrame(String input, String output, String time, Marker callback) throws IOException, InterruptedException {

        List<String> commands = new ArrayList<String>();
        commands.add(ffmpegPath);
        commands.add("-y");
        // input
        commands.add("-ss");
        commands.add(time);
        commands.add("-t");
        commands.add("1");
        commands.add("-i");
        commands.add(input);
        commands.add("-f");
        commands.add("image2");
        commands.add("-vframes");
        commands.add("1");
        commands.add(output);

        runCommand(commands, callback);
    }
}
