/*
 * Shows an interstitial ad on the activity of the audio-name dialog. That activity is reached
 * through the scan listener's task.
 */
package com.raltarix.save;

import com.raltarix.videoeditor.HomeMenus;

final class Mp3FinishRunnable implements Runnable {

        private Mp3ScanListener scanListener;

        Mp3FinishRunnable(final Mp3ScanListener listener) {
            this.scanListener = listener;
        }

        @Override
        public final void run() {
            HomeMenus.showInterstitialAd(this.scanListener.task.dialog.activity);
        }
    }
