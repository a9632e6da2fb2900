// Stand-in for the ads SDK (not served here; ad services are not rebuilt): it serves no ads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
