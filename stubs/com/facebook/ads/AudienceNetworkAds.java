package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's start call; there is nothing to start here. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
