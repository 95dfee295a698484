package com.raltarix.save;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.raltarix.storage.StoragePaths;
import com.raltarix.videoeditor.ExtractPhoto;
import com.raltarix.videoeditor.FfmpegWrapper;
import com.raltarix.videoeditor.OptionHolder;

import java.io.File;

/**
 * Pulls the soundtrack of ExtractPhoto.videoPath into an MP3 at the path reserved by
 * AudioNameDialog, in two steps off the UI thread. The audio is first written as tmp.wav in
 * rootDir, then encoded from that WAV into the output path. If either step throws, the run is
 * marked failed and the encode is skipped. onPostExecute removes the WAV whenever its path was
 * set. On failure it also deletes the reserved output and shows a toast. On success it starts a
 * media scan that Mp3ScanListener finishes.
 */
final class ExtractMp3Task extends AsyncTask<Void, Void, Void>
{
  final AudioNameDialog dialog;
  ProgressDialog progressDialog;
  private String tempWavPath;
  private boolean failed;

  ExtractMp3Task(AudioNameDialog dialog)
  {
    this.dialog = dialog;
  }

  private Void extractMp3()
  {
    try
    {
      FfmpegWrapper fw = new FfmpegWrapper(this.dialog.activity, new File(StoragePaths.rootDir));
      OptionHolder oh = new OptionHolder();
      oh.path = ExtractPhoto.videoPath;
      // Set before extraction runs, so onPostExecute can delete the WAV even when a later step
      // throws.
      this.tempWavPath = StoragePaths.rootDir + File.separator + "tmp.wav";
      File wavFile = new File(this.tempWavPath);
      String fileType = "wav";
      ExtractWavCallback callback = new ExtractWavCallback(this);
      fw.extractAudio(oh, fileType, wavFile, callback);
      // The encode reads the WAV just written, so it must come after extractAudio.
      String audioPath = this.tempWavPath;
      String outputPath = this.dialog.fileName;
      ConvertMp3Callback callback2 = new ConvertMp3Callback(this);
      fw.encodeMp2(audioPath, outputPath, callback2);
      return null;
    }
    catch (Exception e)
    {
      // The empty-string prefix keeps a null message printable.
      Log.e("Photo Save Dialog", "" + e.getLocalizedMessage());
      this.failed = true;
    }
    return null;
  }

  @Override
  protected final Void doInBackground(Void[] params)
  {
    return extractMp3();
  }

  @Override
  protected final void onPostExecute(Void result) {
    // tempWavPath is null if extraction threw before it was set.
    if (this.tempWavPath != null)
      new File(this.tempWavPath).delete();
    // On failure the activity stays open, and only the reserved output file is removed.
    if (this.failed)
    {
      this.progressDialog.dismiss();
      new File(this.dialog.fileName).delete();
      Toast.makeText(this.dialog.activity, "Mp3 extracting failed", Toast.LENGTH_LONG).show();
      return;
    }
    String[] filepaths = new String[1];
    filepaths[0] = this.dialog.fileName;
    // Mp3ScanListener takes over from here: it dismisses progress and opens the sound list screen.
    MediaScannerConnection.scanFile(this.dialog.activity.getApplicationContext(), filepaths, null, new Mp3ScanListener(this));
    super.onPostExecute(result);
  }

  @Override
  protected final void onPreExecute() {
    // Shown once per task, and Mp3ScanListener sets the field back to null after dismissing.
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(this.dialog.activity);
      this.progressDialog.setMessage("Mp3 is extracting...");
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.show();
    }
    super.onPreExecute();
  }
}
