package com.hd.Islamicwallpaper.islamic.beautiful.Allah.images.wallpapers;

/**
 * Settings parsed from one comma-separated line. Spaces are removed everywhere, not just trimmed,
 * so "1 2" reads as 12.
 */
public class holmes {
	long popcorn;
	long aquatic;
	long hazards;
	long tuhinsurra;
	long kinetic;
	long reciprocal;
	String begun;
	String lever;

	public holmes(String rawData) {
		String[] lines = rawData.split(",");
		// At least 8 fields are needed. With fewer fields, or a failed check, every field is zero
		// or empty.
		if (lines.length > 7) {
			if (isNumeric(lines[0].replace(" ", "")) && isNumeric(lines[1].replace(" ", ""))
					&& isNumeric(lines[2].replace(" ", ""))
					&& isNumeric(lines[3].replace(" ", ""))
					&& isNumeric(lines[4].replace(" ", ""))
					&& isNumeric(lines[5].replace(" ", ""))) {

				popcorn = Long.parseLong(lines[0].replace(" ", ""));
				aquatic = Long.parseLong(lines[1].replace(" ", ""));
				hazards = Long.parseLong(lines[2].replace(" ", ""));
				tuhinsurra = Long.parseLong(lines[3].replace(" ", ""));
				kinetic = Long.parseLong(lines[4].replace(" ", ""));
				// kinetic is at least 1 after a good parse. For example, "5,10,2,3,0,7,ABC,x"
				// gives kinetic 1 and begun "abc".
				if (kinetic < 1)
					kinetic = 1;
				reciprocal = Long.parseLong(lines[5].replace(" ", ""));
				begun = lines[6].replace(" ", "").toLowerCase();
				lever = lines[7].replace(" ", "");
			} else {
				popcorn = 0;
				aquatic = 0;
				hazards = 0;
				tuhinsurra = 0;
				kinetic = 0;
				reciprocal = 0;
				begun = "";
				lever = "";
			}
		} else {
			popcorn = 0;
			aquatic = 0;
			hazards = 0;
			tuhinsurra = 0;
			kinetic = 0;
			reciprocal = 0;
			begun = "";
			lever = "";
		}
	}

	/**
	 * True when the text parses as a long, including negatives. Empty or out-of-range text gives
	 * false.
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
