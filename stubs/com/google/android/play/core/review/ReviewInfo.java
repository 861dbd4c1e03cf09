package com.google.android.play.core.review;

/** Stand-in for Play's review token; a device without the Play Store never hands one out. */
public class ReviewInfo {
}
