/*
 * SplashTimerTask runs this on the UI thread; each run advances the splash screen's progress view
 * by one step.
 */
package com.raltarix.videoeditor;

final class CounterIncrementTask implements Runnable {

	CounterIncrementTask(SplashTimerTask sp) {
		timerTask = sp;
	}
	
	private SplashTimerTask timerTask;

	@Override
	public final void run() {
		timerTask.splashScreen.progressView.setProgress(timerTask.splashScreen.progressView.getProgress() + 1);
	}
}
