/*
 * Shows the first screen. It reads a remote XML configuration into the message, the button labels
 * and the flags, shows the texts in Spanish or English, and sends both buttons on to SplashScreenX
 * by way of an interstitial ad. setStricMode relaxes the thread policy first, because
 * readXmlStructure runs on the UI thread, and the texts and flags are only used after that read.
 * The admob flag picks InterstitialAd or Interstitial for both buttons. forceExit turns the No
 * button into a plain exit.
 */
package com.raltarix.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pichica.videostar.R;

import java.util.List;
import java.util.Locale;

public class SplashScreen extends Activity 
{
	private InterstitialAd mInterstitialAd;
	private AdRequest mRequest;
	private AdView mAdView;
	private String _folderId = "videostar";
	XmlStructure _xmlStructure;
	Interstitial interstitial_Ad = null;
	private String language;
	/**
	 * Each flag stays -1 unless the config sets it. forceExit 1 makes No finish the screen. admob
	 * 1 selects InterstitialAd over Interstitial in both click handlers.
	 */
	private int forceExit = -1;
	private int admob = -1;
	private int appnext = -1;
	/**
	 * An empty string means the layout's own text is kept; readXmlStructure overwrites these only
	 * when the config has exactly one layout entry.
	 */
	private String messageEn = "";
	private String messageEs = "";
	private String buttonYesEn = "";
	private String buttonNoEn  = "";
	private String buttonYesEs = "";
	private String buttonNoEs  = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen2);

		setStricMode();
		
    	language = Locale.getDefault().getLanguage();		
    	
    	readXmlStructure();

    	// The config writes line breaks as the two characters backslash and n; they become real
    	// newlines here.
    	messageEn = messageEn.replace("\\n", "\n");
    	messageEs = messageEs.replace("\\n", "\n");
    	
		TextView text = (TextView) findViewById(R.id.eulaText);
		// Spanish text is used when the language code is "es", English otherwise. An empty value
		// keeps the layout text, so language "es" with messageEs empty keeps the default even when
		// messageEn is set.
		if(language.equals("es") && !messageEs.equals("")) 
		{
			text.setText(messageEs);
		}	
		else if(!language.equals("es") && !messageEn.equals("")) 
			text.setText(messageEn);
		
		Button btn1=(Button) findViewById(R.id.yesButton);

		if( language.equals("es") && !buttonYesEs.equals("") )
			btn1.setText(buttonYesEs);
		else if( !language.equals("es") && !buttonYesEn.equals("") )
		{
			btn1.setText(buttonYesEn);
		}
		
		btn1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick (View v) 
			{
				// The ad object used here must match the one onCreate creates for the same admob
				// value.
				if(admob == 1)
				{
					if (mInterstitialAd.isLoaded()) 
			    		mInterstitialAd.show();
					else
						startActivity(new Intent(SplashScreen.this, SplashScreenX.class));
        		
					// With an ad loaded the next screen opens once it is closed; without one it
					// opens at once.
					mInterstitialAd.setAdListener( new AdListener() 
					{
						@Override
						public void onAdClosed() 
						{
							// Loads a fresh ad after each close so a later click can show one,
							// then opens SplashScreenX.
							mInterstitialAd.loadAd( mRequest );
							Intent intent = new Intent(SplashScreen.this, SplashScreenX.class);
                			startActivity(intent);
						}
					});
				}
				else
				{
					if (interstitial_Ad.isAdLoaded())
						interstitial_Ad.showAd();
					else
						startActivity(new Intent(SplashScreen.this, SplashScreenX.class));
					
					// Same flow as the admob branch: reload after close, then open SplashScreenX.
					interstitial_Ad.setOnAdClosedCallback( new OnAdClosed() 
					{
						@Override
						public void onAdClosed() 
						{
							interstitial_Ad.loadAd();
							Intent intent = new Intent(SplashScreen.this, SplashScreenX.class);
                			startActivity(intent);
						}
					});					
				}
			}
		});
	
		Button btn2=(Button) findViewById(R.id.noButton);

		if( language.equals("es") && !buttonNoEs.equals("") )
			btn2.setText(buttonNoEs);
		else if( !language.equals("es") && !buttonNoEn.equals("") )
		{
			btn2.setText(buttonNoEn);
		}

		btn2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// forceExit 1 closes the screen without any ad; otherwise No behaves exactly like
				// Yes.
				if(forceExit == 1)
				{
					finish();
				}
				else if(admob == 1)
				{
					if (mInterstitialAd.isLoaded()) 
			    		mInterstitialAd.show();
					else
						startActivity(new Intent(SplashScreen.this, SplashScreenX.class));
				
					mInterstitialAd.setAdListener( new AdListener() 
					{
						@Override
						public void onAdClosed() 
						{
							mInterstitialAd.loadAd( mRequest );
							Intent intent = new Intent(SplashScreen.this, SplashScreenX.class);
							startActivity(intent);
						}
					});
				}
				else
				{
					if (interstitial_Ad.isAdLoaded())
						interstitial_Ad.showAd();
					else
						startActivity(new Intent(SplashScreen.this, SplashScreenX.class));
					
					interstitial_Ad.setOnAdClosedCallback( new OnAdClosed() 
					{
						@Override
						public void onAdClosed() 
						{
							interstitial_Ad.loadAd();
							Intent intent = new Intent(SplashScreen.this, SplashScreenX.class);
							startActivity(intent);
						}
					});
				}
			}
		});
		
		// The banner and the admob interstitial share this one AdRequest, which is also reused on
		// every reload.
		mAdView = (AdView) findViewById(R.id.adView);
		mRequest = new AdRequest.Builder().build();
		mAdView.loadAd( mRequest );		
		
		// mInterstitialAd is created only when admob is 1, the only case in which the click
		// handlers use it.
		if(admob == 1)
		{
			mInterstitialAd = new InterstitialAd( this );
			mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			mInterstitialAd.loadAd( mRequest );
		}
		
		// The second interstitial is created and loaded whatever the admob flag is.
		interstitial_Ad = new Interstitial( this, "YOUR_APPNEXT_PLACEMENT_ID" );
		interstitial_Ad.loadAd();
	}
	
	/**
	 * Creates the XmlStructure lazily, then reads the config from the xmlstructure.url system
	 * property or from a default address built from _folderId.
	 */
	public void readXmlStructure()
	{
		if (_xmlStructure == null) 
			_xmlStructure = new XmlStructure();

		String url = System.getProperty("xmlstructure.url", "https://apps.example/wp-content/uploads/apps/" + _folderId + "/xmlstructure.xml");

		try 
		{
			if (_xmlStructure.read(this,url)) 
			{
				List<XmlStructure.XmlInfo> xml_layouts = _xmlStructure.layoutTypes();
				List<XmlStructure.XmlInfo> xml_adtypes = _xmlStructure.adTypes();
				
				// Values are copied only when exactly one entry exists; zero or several entries
				// leave every default, including the -1 flags. Any exception is printed and
				// ignored.
				if ( xml_layouts != null && xml_layouts.size() == 1) 
				{
					XmlStructure.XmlInfo info = xml_layouts.get(0);
					messageEn = info.messageEn;
					messageEs = info.messageEs;
					buttonYesEn = info.buttonYesEn;
					buttonYesEs = info.buttonYesEs;
					buttonNoEn  = info.buttonNoEn;
					buttonNoEs  = info.buttonNoEs;
					forceExit   = info.forceExit;
				}
				
				if ( xml_adtypes != null && xml_adtypes.size() == 1) 
				{
					XmlStructure.XmlInfo info = xml_adtypes.get(0);
					admob = info.admob;
					appnext = info.appnext;
				}				
			}
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}
	}	

	/**
	 * Runs only on API levels above 9, since StrictMode first appeared in API 9; the new policy
	 * permits everything on this thread.
	 */
	public void setStricMode()
    {
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
}
