// Stand-in for the AdMob SDK (not served on Maven Central): the status handed over when start-up completes.
package com.google.android.gms.ads.initialization;

/**
 * The state of the SDK after initialize; the stand-in has no adapters to report.
 */
public interface InitializationStatus {
}
