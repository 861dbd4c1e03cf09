package com.unity3d.ads;

/** Stand-in for Unity Ads' show options; the app passes none. */
public class UnityAdsShowOptions {
}
