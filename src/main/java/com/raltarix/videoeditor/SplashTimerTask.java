/*
 * java.util.Timer runs this off the UI thread, so each tick posts the progress bump to the UI
 * thread instead of touching the view directly.
 */
package com.raltarix.videoeditor;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

	SplashTimerTask(SplashScreenX sx) {
		splashScreen = sx;
	}
	
	final SplashScreenX splashScreen;

	@Override
	public final void run() {
		splashScreen.runOnUiThread(new CounterIncrementTask(this));	
	}
}
