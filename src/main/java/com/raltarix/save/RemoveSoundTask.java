/*
 * Copies only the video track of ExtractPhoto.videoPath into the path reserved by VideoNameDialog,
 * producing a copy without sound. onPreExecute shows a progress dialog and doInBackground runs the
 * copy, marking the run failed if it throws. On failure, onPostExecute dismisses progress, deletes
 * the reserved file and shows a toast. On success it starts a media scan, and
 * RemoveSoundScanListener finishes the flow from there.
 */
package com.raltarix.save;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.raltarix.storage.StoragePaths;
import com.raltarix.videoeditor.ExtractPhoto;
import com.raltarix.videoeditor.FfmpegWrapper;

import java.io.File;

final class RemoveSoundTask extends AsyncTask<Void, Void, Void>
{
  final VideoNameDialog dialog;
  ProgressDialog progressDialog;
  /**
   * Set on the background thread and read in onPostExecute, which runs after doInBackground
   * returns.
   */
  private boolean failed;

  RemoveSoundTask(VideoNameDialog dialog)
  {
    this.dialog = dialog;
  }

  private Void removeSound()
  {
    // An error marks the run failed; onPostExecute then reports it and stays on this screen.
    try
    {
      FfmpegWrapper fw = new FfmpegWrapper(dialog.activity, new File(StoragePaths.rootDir));
      String srcPath = ExtractPhoto.videoPath;
      String destPath = this.dialog.fileName;
      RemoveSoundCallback callback = new RemoveSoundCallback(this);
      fw.copyVideoTrack(srcPath, destPath, callback);
      return null;
    }
    catch (Exception e)
    {
      // Prepending an empty string keeps a null message printable.
      Log.e("Photo Save Dialog", "" + e.getLocalizedMessage());
      this.failed = true;
    }
    return null;
  }

  @Override
  protected final Void doInBackground(Void[] params)
  {
    return removeSound();
  }

  @Override
  protected final void onPostExecute(Void result) {
    if (this.failed)
    {
      this.progressDialog.dismiss();
      // Removes the empty file the dialog created to reserve the name.
      new File(this.dialog.fileName).delete();
      Toast.makeText(this.dialog.activity, "Sound removing failed", Toast.LENGTH_LONG).show();
      return;
    }
    String[] filepaths = new String[1];
    filepaths[0] = this.dialog.fileName;
    // The listener dismisses progressDialog, which is why that field is package-visible.
    MediaScannerConnection.scanFile(this.dialog.activity.getApplicationContext(), filepaths, null, new RemoveSoundScanListener(this));
    super.onPostExecute(result);
  }

  @Override
  protected final void onPreExecute() {
    // A new task has no progress dialog yet, and the scan listener resets the field to null.
    if (this.progressDialog == null)
    {
      this.progressDialog = new ProgressDialog(this.dialog.activity);
      this.progressDialog.setMessage("Sound is Removing...");
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.show();
    }
    super.onPreExecute();
  }
}
