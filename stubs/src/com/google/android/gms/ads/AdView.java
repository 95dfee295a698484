// Stand-in for Google Mobile Ads' banner: a plain grey banner-sized placeholder, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFB0BEC5);
    }

    public void loadAd(AdRequest request) {
        // nothing to fetch: the placeholder is the banner
    }
}
