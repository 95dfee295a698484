package com.raltarix.save;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.raltarix.videoeditor.VideoNoSoundActivity2;

final class CombineScanListener
  implements MediaScannerConnection.OnScanCompletedListener
{
  final CombineTask task;

  CombineScanListener(CombineTask paramCombine)
  {
    this.task = paramCombine;
  }

  @Override
  public final void onScanCompleted(String paramString, Uri paramUri)
  {
    try
    {
      // The activity may already be gone, so dismiss errors are swallowed.
      this.task.progressDialog.dismiss();
    }
    catch (Exception localException)
    {
      // failures while dismissing are ignored
    }
    this.task.progressDialog = null;
    Intent localIntent = new Intent();
    localIntent.setClass(this.task.dialog.activity, VideoNoSoundActivity2.class);
    this.task.dialog.activity.startActivity(localIntent);
    this.task.dialog.activity.runOnUiThread(new CombineFinishRunnable(this));
    // The ad runnable is posted before finish.
    this.task.dialog.activity.finish();
  }
}
