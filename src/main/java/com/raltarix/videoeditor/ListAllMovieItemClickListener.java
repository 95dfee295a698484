/*
 * Handles a tap on a video in the movie list. It stores the tapped item's path in the static
 * ExtractPhoto.videoPath, chooses the screen to open from HomeMenus.selectedMenu, starts that
 * screen and finishes the list.
 */
package com.raltarix.videoeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ListAllMovieItemClickListener implements AdapterView.OnItemClickListener {
    private ListAllMovie activity;

    ListAllMovieItemClickListener(ListAllMovie activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExtractPhoto.videoPath = activity.movieAdapter.getVideo(position).text;

        Intent intent = new Intent();
        // Values 0 to 3 pick extract photo, remove sound, add sound and extract mp3; any other
        // value leaves the intent with no target class.
        switch (HomeMenus.selectedMenu) {
            // for extract photo menu
            case 0: {
                intent.setClass(activity.getApplicationContext(), ExtractPhoto.class);
                break;
            }
            // for remove sound menu
            case 1: {
                intent.setClass(activity.getApplicationContext(), RemoveSound.class);
                break;
            }
            // for add sound menu
            case 2: {
                intent.setClass(activity.getApplicationContext(), AddSound.class);
                break;
            }
            // for extract mp3 menu
            case 3: {
                intent.setClass(activity.getApplicationContext(), ExtractMp3.class);
                break;
            }
        }
        activity.startActivity(intent);
        // Finishing here removes the list from the back stack, so backing out of the opened screen
        // does not return to it.
        activity.finish();
    }
}
