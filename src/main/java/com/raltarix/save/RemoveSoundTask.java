package com.raltarix.save;

import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.raltarix.storage.StoragePaths;
import com.raltarix.videoeditor.ExtractPhoto;
import com.raltarix.videoeditor.FfmpegWrapper;

import java.io.File;

/**
 * Copies only the video track of ExtractPhoto.videoPath into the dialog's file, then has the file
 * scanned.
 */
final class RemoveSoundTask extends AsyncTask<Void, Void, Void>
{
  final VideoNameDialog dialog;
  ProgressDialog progressDialog;

  RemoveSoundTask(VideoNameDialog dialog)
  {
    this.dialog = dialog;
  }

  private Void removeSound()
  {
    // Errors are only logged; onPostExecute still runs the scan and moves on to the next screen.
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
      Log.e("Photo Save Dialog", "" + e.getLocalizedMessage());
    }
    return null;
  }

  @Override
  protected final Void doInBackground(Void[] params)
  {
    return removeSound();
  }

  @Override
  protected final void onPostExecute(Void paramVoid) {
    String[] filepaths = new String[1];
    filepaths[0] = this.dialog.fileName;
    // The scan listener, not this method, closes the progress dialog and leaves the activity.
    MediaScannerConnection.scanFile(this.dialog.activity.getApplicationContext(), filepaths, null, new RemoveSoundScanListener(this));
    super.onPostExecute(paramVoid);
  }

  @Override
  protected final void onPreExecute() {
    // Guards against showing a second progress dialog.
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
