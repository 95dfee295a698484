/*
 * Runs when the media scan of the silent video completes. It dismisses the task's progress dialog,
 * ignoring any error from that, and clears the field. It then opens VideoNoSoundActivity2, queues
 * an interstitial ad and finishes the current activity.
 */
package com.raltarix.save;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.raltarix.videoeditor.VideoNoSoundActivity2;

final class RemoveSoundScanListener
  implements MediaScannerConnection.OnScanCompletedListener
{
  final RemoveSoundTask task;

  RemoveSoundScanListener(RemoveSoundTask task)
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
    intent.setClass(this.task.dialog.activity, VideoNoSoundActivity2.class);
    this.task.dialog.activity.startActivity(intent);
    // runOnUiThread runs the ad immediately when already on the UI thread, and otherwise posts it.
    this.task.dialog.activity.runOnUiThread(new RemoveSoundFinishRunnable(this));
    this.task.dialog.activity.finish();
  }
}
