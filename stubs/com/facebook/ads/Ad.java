package com.facebook.ads;

/** Stand-in for Audience Network's ad type, an ad service that is not rebuilt here. */
public interface Ad {
}
