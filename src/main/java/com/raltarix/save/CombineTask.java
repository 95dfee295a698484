/*
 * Muxes the chosen video with the selected sound into the path reserved by CombineNameDialog, off
 * the UI thread. onPreExecute shows a progress dialog and doInBackground runs the mux.
 * onPostExecute then either cleans up after a failure or starts a media scan. The inputs come from
 * the static fields ExtractPhoto.videoPath and AddSound.selectedSoundPath. CombineScanListener
 * dismisses progressDialog on success, which is why that field is package-visible.
 */
package com.raltarix.save;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.raltarix.storage.StoragePaths;
import com.raltarix.videoeditor.AddSound;
import com.raltarix.videoeditor.ExtractPhoto;
import com.raltarix.videoeditor.FfmpegWrapper;

import java.io.File;

final class CombineTask extends AsyncTask<Void, Void, Void>
{
  final CombineNameDialog dialog;
  ProgressDialog progressDialog;
  /**
   * Set on the background thread and read in onPostExecute, which AsyncTask runs after
   * doInBackground returns.
   */
  private boolean failed;

  CombineTask(CombineNameDialog dialog)
  {
    this.dialog = dialog;
  }

  private Void combine()
  {
    // An error marks the run failed; onPostExecute then reports it and stays on this screen.
    try
    {
      FfmpegWrapper fw = new FfmpegWrapper(this.dialog.activity, new File(StoragePaths.rootDir));
      String videoInputPath = ExtractPhoto.videoPath;
      String audioInputPath = AddSound.selectedSoundPath;
      String outputPath = this.dialog.fileName;
      CombineCallback callback = new CombineCallback(this);
      fw.muxAudioVideo(videoInputPath, audioInputPath, outputPath, callback);
    }
    catch (Exception e)
    {
      // Prepending an empty string makes a null message print as "null" instead of failing.
      Log.e("Photo Save Dialog", "" + e.getLocalizedMessage());
      this.failed = true;
    }
    return null;
  }

  @Override
  protected final Void doInBackground(Void[] params)
  {
    return combine();
  }

  @Override
  protected final void onPostExecute(Void result) {
    // Cleared on both outcomes, so the next combine needs a fresh sound selection.
    AddSound.selectedSoundPath = null;
    if (this.failed)
    {
      this.progressDialog.dismiss();
      // Deletes the empty file the dialog reserved.
      new File(this.dialog.fileName).delete();
      Toast.makeText(this.dialog.activity, "Sound and Video combining failed", Toast.LENGTH_LONG).show();
      return;
    }
    String[] filepaths = new String[1];
    filepaths[0] = this.dialog.fileName;
    // The scan listener dismisses the progress dialog and moves to the next screen.
    MediaScannerConnection.scanFile(this.dialog.activity.getApplicationContext(), filepaths, null, new CombineScanListener(this));
    super.onPostExecute(result);
  }

  @Override
  protected final void onPreExecute() {
    // progressDialog is null for a new task, so the dialog is built once here.
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(this.dialog.activity);
      this.progressDialog.setMessage("Sound and Video is combining...");
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.show();
    }
    super.onPreExecute();
  }
}
