/*
 * Reuses ListPhotoActivity's screen, with its own listeners, confirm dialog and loader thread put
 * in place through the overridden factory methods that the base onCreate calls.
 */
package com.raltarix.videoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;

import com.pichica.videostar.R;

import net.londatiga.android.QuickAction;

/**
 * The photo list opened after Extract Photo: the same list with its own listeners, and back
 * without an interstitial.
 */
public class ListPhotoActivity2 extends ListPhotoActivity {

	/**
	 * Lets other classes reach deleteFile through a ListPhotoActivity2 reference.
	 */
	static void deleteFiles(ListPhotoActivity2 activity, String[] paths, Context context) {
		activity.deleteFile(paths, context);
	}

	@Override
	void action() {
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Are you sure to delete file?")
				.setPositiveButton("OK", new ListPhotoConfirmListener(this))
				.setNeutralButton("Cancel", new ListPhotoDismissListener(this)).setCancelable(false).show();
	}

	@Override
	AdapterView.OnItemClickListener newItemClickListener() {
		return new ListPhotoItemClickListener(this);
	}

	@Override
	QuickAction.OnActionItemClickListener newActionListener() {
		return new ListPhotoActivity2ActionListener(this);
	}

	/**
	 * Runs from the inherited onCreate, after the adapter is set on the grid.
	 */
	@Override
	void startLoading() {
		new ListPhotoActivity2LoaderThread(this).start();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, HomeMenus.class);
		startActivity(intent);
		// finish takes the place of super.onBackPressed and closes this screen once HomeMenus is
		// started.
		finish();
	}
}
