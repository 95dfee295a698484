/*
 * Runs when the media scan of the new MP3 completes. It dismisses the task's progress dialog,
 * ignoring any error from that, and clears the field. It then opens MySoundActivity2, queues an
 * interstitial ad and finishes the current activity.
 */
package com.raltarix.save;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.raltarix.videoeditor.MySoundActivity2;

final class Mp3ScanListener
  implements MediaScannerConnection.OnScanCompletedListener
{
  final ExtractMp3Task task;

  Mp3ScanListener(ExtractMp3Task task)
  {
    this.task = task;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri)
  {
    try
    {
      this.task.progressDialog.dismiss();
    }
    catch (Exception e)
    {
      // failures while dismissing are ignored
    }
    this.task.progressDialog = null;
    Intent intent = new Intent();
    intent.setClass(this.task.dialog.activity, MySoundActivity2.class);
    this.task.dialog.activity.startActivity(intent);
    // runOnUiThread runs the ad at once on the UI thread, and otherwise posts it there.
    this.task.dialog.activity.runOnUiThread(new Mp3FinishRunnable(this));
    this.task.dialog.activity.finish();
  }
}
