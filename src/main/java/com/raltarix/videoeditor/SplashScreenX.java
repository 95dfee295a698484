/*
 * Shows a progress splash after SplashScreen, then goes on to HomeMenus. onCreate only preloads
 * HomeMenus' interstitial. Each onResume sets the donut to 5, prepares an intent to HomeMenus,
 * schedules a SplashTimerTask and loads an interstitial whose events go to SplashAdListener.
 * onPause tears all of this down, so the timer, ad and intent fields are non-null only between
 * onResume and onPause.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pichica.videostar.R;

import java.util.Timer;

public class SplashScreenX extends Activity 
{
	DonutProgress progressView;
    InterstitialAd interstitialAd;
    private AdRequest adRequest;
    private Timer timer;
    private AdListener adListener;

    Intent launchIntent;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.splash_screen );
		
		progressView = (DonutProgress) findViewById(R.id.donut_progress);
		
		// Preloads HomeMenus' shared interstitial with the application context, once for each
		// creation of this activity.
		HomeMenus.loadInterstitialAd(getApplicationContext());
	}
	
    @Override
    protected void onPause() 
    {
        super.onPause();
        // The listener is detached first, so a load that finishes after the pause does not reach
        // SplashAdListener.
        interstitialAd.setAdListener(null);
        interstitialAd = null;

        timer.cancel();
        timer = null;

        launchIntent = null;
    }    

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        progressView.setProgress( 5 );
        
        launchIntent = new Intent();
        launchIntent.setClass( SplashScreenX.this, HomeMenus.class);

        timer = new Timer();
        // The first run comes after 10 ms, then one every 100 ms until onPause cancels the timer.
        timer.schedule( new SplashTimerTask( this ), 10, 100 );

        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( getString( R.string.idAdmobInterstitial) );

        adRequest = new AdRequest.Builder().build();
        
        adListener = new SplashAdListener( this );
        
        interstitialAd.setAdListener( adListener );        
        
        interstitialAd.loadAd( adRequest );   
    }
}
