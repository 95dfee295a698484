/*
 * Shows an interstitial ad on the activity of the video-name dialog that started sound removal.
 * That activity is reached through the scan listener's task.
 */
package com.raltarix.save;

import com.raltarix.videoeditor.HomeMenus;

final class RemoveSoundFinishRunnable implements Runnable {

        private RemoveSoundScanListener scanListener;

        RemoveSoundFinishRunnable(final RemoveSoundScanListener listener) {
            this.scanListener = listener;
        }

        @Override
        public final void run() {
            HomeMenus.showInterstitialAd(this.scanListener.task.dialog.activity);
        }
    }
