// Stand-in for the ads SDK (not served here; ad services are not rebuilt): it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A loaded ad can be shown once: show() uses it up, logs "shown" and closes it at once, as a user
 * would.
 */
public class InterstitialAd {
    private AdRequest loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = request;
    }

    public boolean isLoaded() {
        return loaded != null;
    }

    public void show() {
        loaded = null;
        Log.i("InterstitialAd", "shown");
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
