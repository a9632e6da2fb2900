// Stand-in for the consent library (not served here; ad services are not rebuilt).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    PERSONALIZED
}
