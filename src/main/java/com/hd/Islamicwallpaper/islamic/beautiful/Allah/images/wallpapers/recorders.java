package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

/**
 * Holds a pfizer settings object together with a long value.
 */
public class recorders {
	public pfizer grading;
	public long unwilling;
}
