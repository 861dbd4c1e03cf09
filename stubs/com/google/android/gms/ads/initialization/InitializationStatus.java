package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialization status, which the app never reads. */
public interface InitializationStatus {
}
