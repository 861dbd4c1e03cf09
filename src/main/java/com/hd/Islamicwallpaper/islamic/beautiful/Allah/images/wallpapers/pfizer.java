package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

public class pfizer {
	public String alien;
	public long alto;
	public String discovered;
	public String falkland11;
	public String falkland12;
	public String falkland13;
	public String falkland14;
	public String falkland15;
	public String falkland16;

	/**
	 * Any field absent from the JSON stays null or zero after parsing.
	 */
	public String falkland21;
	public String falkland22;
	public String falkland23;
	public String falkland24;
	public String falkland25;
	public String falkland26;

	public String falkland31;
	public String falkland32;
	public String falkland33;
	public String falkland34;
	public String falkland35;
	public String falkland36;

	public long introduce;
	public long judaism;
	public long kontakt;
	public String panoramic;
	public String prajin;
	public long rituals;

}
