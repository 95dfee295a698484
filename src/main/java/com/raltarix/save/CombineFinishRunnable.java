/*
 * Shows an interstitial ad on the activity of the dialog that started the combine. That activity
 * is reached through the scan listener's task.
 */
package com.raltarix.save;

import com.raltarix.videoeditor.HomeMenus;

final class CombineFinishRunnable implements Runnable {

        private CombineScanListener scanListener;

        CombineFinishRunnable(final CombineScanListener listener) {
            this.scanListener = listener;
        }

        @Override
        public final void run() {
            HomeMenus.showInterstitialAd(this.scanListener.task.dialog.activity);
        }
    }
