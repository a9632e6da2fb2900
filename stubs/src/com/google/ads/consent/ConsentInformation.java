// Stand-in for the consent library (not served here; ad services are not rebuilt).
package com.google.ads.consent;

import android.content.Context;

/** Knows of no consent: every update answers UNKNOWN. */
public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
