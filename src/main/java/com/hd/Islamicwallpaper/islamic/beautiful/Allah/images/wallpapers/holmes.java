package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

public class holmes {
	long showCap;
	long aquatic;
	long clickCap;
	long skipFirst;
	long everyNth;
	long launchRollBelow;
	String network;
	String placementId;

	public holmes(String rawData) {
		String[] fields = rawData.split(",");
		// Fields past index 7 are ignored, and a seven-field line such as "1,2,3,4,5,6,x" falls to
		// the zeroed branch.
		if (fields.length > 7) {
			if (isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", ""))
					&& isNumeric(fields[2].replace(" ", ""))
					&& isNumeric(fields[3].replace(" ", ""))
					&& isNumeric(fields[4].replace(" ", ""))
					&& isNumeric(fields[5].replace(" ", ""))) {

				showCap = Long.parseLong(fields[0].replace(" ", ""));
				aquatic = Long.parseLong(fields[1].replace(" ", ""));
				clickCap = Long.parseLong(fields[2].replace(" ", ""));
				skipFirst = Long.parseLong(fields[3].replace(" ", ""));
				everyNth = Long.parseLong(fields[4].replace(" ", ""));
				// everyNth is at least 1 after a good parse. For example, "5,10,2,3,0,7,ABC,x"
				// gives everyNth 1 and network "abc".
				if (everyNth < 1)
					everyNth = 1;
				launchRollBelow = Long.parseLong(fields[5].replace(" ", ""));
				// Spaces are removed from all eight fields, and only the network is also
				// lowercased.
				network = fields[6].replace(" ", "").toLowerCase();
				placementId = fields[7].replace(" ", "");
			} else {
				showCap = 0;
				aquatic = 0;
				clickCap = 0;
				skipFirst = 0;
				// Here everyNth stays 0, unlike the clamp to at least 1 in the parsed branch.
				everyNth = 0;
				launchRollBelow = 0;
				network = "";
				placementId = "";
			}
		} else {
			showCap = 0;
			aquatic = 0;
			clickCap = 0;
			skipFirst = 0;
			everyNth = 0;
			launchRollBelow = 0;
			network = "";
			placementId = "";
		}
	}

	/**
	 * Long.parseLong accepts a leading sign and digits only, and rejects values outside the long
	 * range, so one overflowing field zeroes the whole line.
	 */
	public boolean isNumeric(String input) {
		try {
			Long.parseLong(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
