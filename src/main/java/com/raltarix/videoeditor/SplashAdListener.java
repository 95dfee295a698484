/*
 * Ad callbacks for the splash screen. Whether the ad loads or fails, the listener starts the
 * pending launch intent and closes the splash; after a successful load it also shows the
 * interstitial if it is ready.
 */
package com.raltarix.videoeditor;

import com.google.android.gms.ads.AdListener;

final class SplashAdListener extends AdListener {

	SplashAdListener(SplashScreenX sc) {
		activity = sc;
	}

	private SplashScreenX activity;
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// Exceptions from starting the activity are swallowed, so the superclass callback below
		// still runs.
		try {
			if (activity.launchIntent != null) {
				activity.startActivity(activity.launchIntent);
				activity.finish();
			}
		} catch (Exception e) {
		}
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public final void onAdLoaded() {
		try {
			if (activity.launchIntent != null) {
				activity.startActivity(activity.launchIntent);
				activity.finish();
			}
			if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
				activity.interstitialAd.show();
			}
		} catch (Exception e) {
		}
		super.onAdLoaded();
	}

}
