/*
 * Dialog button handler that only dismisses the dialog; the ListPhotoActivity2 passed to the
 * constructor is not kept.
 */
package com.raltarix.videoeditor;

import android.content.DialogInterface;

final class ListPhotoDismissListener implements DialogInterface.OnClickListener
{

    ListPhotoDismissListener(ListPhotoActivity2 listPhotoActivity)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
