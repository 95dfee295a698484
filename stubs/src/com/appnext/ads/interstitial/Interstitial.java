// Stand-in for Appnext's interstitial, with no network: loadAd "loads" a blank ad; showAd() uses it
// up and calls the closed callback at once, as if the person closed it.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdClosed onAdClosed;
    private boolean loaded;

    /**
     * Both arguments are ignored; Appnext's requests ads for this placement.
     */
    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void showAd() {
        if (!loaded)
            return;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null)
                    onAdClosed.onAdClosed();
            }
        });
    }
}
