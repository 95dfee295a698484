/*
 * Asks for the name of the combined video, reserves that file and starts CombineTask. onCreate
 * fills the field with a timestamp name minus its .mp4 ending, selects all of it and forces the
 * keyboard up. On OK, the name loses all spaces, gets the video prefix and is rejected if it
 * already exists in rootDir. Otherwise it is created empty there and handed to the task.
 * CombineTask and its listeners read activity and fileName from this dialog.
 */
package com.raltarix.save;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.raltarix.storage.MediaFiles;
import com.raltarix.storage.StoragePaths;
import com.pichica.videostar.R;

import java.io.File;
import java.io.IOException;

public final class CombineNameDialog extends Dialog
  implements View.OnClickListener
{
  Activity activity;
  private Button cancelButton;
  private EditText nameEditText;
  private Button okButton;
  private InputMethodManager inputMethodManager;
  String fileName;

  public CombineNameDialog(Context context)
  {
    super(context);
    // The context must be an Activity, or this cast throws ClassCastException. It also serves as
    // the parent of the task's progress dialog.
    this.activity = (Activity) context;
  }

  @Override
  public final void dismiss()
  {
    // The text field is not released, so onClick can still read it after dismissing.
    this.okButton = null;
    this.cancelButton = null;
    super.dismiss();
  }

  @Override
  public final void onBackPressed()
  {
    dismiss();
  }

  @Override
  public final void onClick(View view)
  {
    // Runs for every click, before the switch identifies the button.
    this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    switch (view.getId())
    {
    case R.id.buttonOK:
      dismiss();
      this.fileName = this.nameEditText.getText().toString();
      this.fileName = this.fileName.trim();
      // All spaces are removed, not only the outer ones, so "my clip" becomes "myclip".
      this.fileName = this.fileName.replace(" ", "");
      // A blank entry resets fileName to null and starts nothing.
      if (this.fileName.length() <= 0)
      {
        Toast.makeText(this.activity, "Please enter a file name", Toast.LENGTH_LONG).show();
        this.fileName = null;
        break;
      }
      this.fileName = MediaFiles.createPrefixedFileName(this.fileName, MediaFiles.MEDIA_TYPE_VIDEO);
      if (MediaFiles.existsInRootDir(this.fileName))
      {
        Toast.makeText(this.activity, "File name already existed", Toast.LENGTH_LONG).show();
        this.fileName = null;
        break;
      }
      // fileName becomes the absolute path that CombineTask muxes into and deletes if muxing
      // fails.
      this.fileName = StoragePaths.rootDir + File.separator + this.fileName;
      try
      {
        // The empty file reserves the name. An IOException is only printed, and muxing still
        // starts.
        new File(this.fileName).createNewFile();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      new CombineTask(this).execute();
      break;
    case R.id.buttonCancel:
      dismiss();
      break;
    default:
      break;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.video_file_name);
    this.cancelButton = (Button) findViewById(R.id.buttonCancel);
    this.okButton = (Button) findViewById(R.id.buttonOK);
    this.okButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.nameEditText = (EditText) findViewById(R.id.edit_file_name);
    this.nameEditText.requestFocus();
    if (this.fileName == null)
      this.fileName = MediaFiles.createTimestampFileName(MediaFiles.MEDIA_TYPE_VIDEO).replace(".mp4", "");
    this.nameEditText.setText(this.fileName);
    // The full selection lets typing replace the default at once.
    this.nameEditText.setSelection(0, this.fileName.length());
    this.inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }
}
