/*
 * Checks whether a value string matches a pattern string under four small pattern languages, each
 * a static boolean method taking (pattern, value): "*" wildcards on level strings, "^" bounds on
 * dotted or comma-separated version numbers, "*" prefix/suffix rules on 4 to 7 character system
 * codes that begin with four digits, and "*"-or-equality on language codes. For versions,
 * parseVersion picks a branch from where "^" sits, then smallerEqual and biggerEqual trim both
 * strings with validateVersion, split them into integers and compare field by field. The shared
 * logger is the only state. main runs sample pairs and prints each result.
 */
package com.ibm.swdagent.gur;

import com.ibm.swdagent.log.Log;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LevelVersionParser {
	/**
	 * Shared by most methods to log their inputs and results at INFO level.
	 */
	private static Logger logger = Log.getLogger("GENERAL_LOGGER");

	/**
	 * Supports four pattern forms. "*x*" means the value contains x, "x*" means it starts with x,
	 * and "*x" means it ends with x, all compared case-insensitively. A pattern with no leading or
	 * trailing "*" needs an exact, case-sensitive match. Neither argument may be null.
	 */
	public static boolean parseLevel(String pattern, String value) {
		String wildcard = "*";
		logger.log(Level.INFO, "Pattern Received: '" + pattern + "', Value Received: '" + value + "'");
		int value_length = value.length();
		int pattern_length = pattern.length();
		int chkpoint;
		int i;
		int value_toffset = 0;
		int pattern_ooffset = 0;
		boolean chk = false;
		// A lone "*" also lands here. Its length-2 is -1, and String.regionMatches returns true
		// for a negative length when the offsets fit, so "*" matches any value, including "".
		if (pattern.startsWith(wildcard) && pattern.endsWith(wildcard)) {
			value_toffset = 0;
			pattern_ooffset = 1;
			// chkpoint is the last start offset where the inner text could fit. For "*abc*"
			// against "cabchuy", 7 - 3 = 4, so offsets 0 to 4 are tried, and offset 1 matches.
			chkpoint = value_length - (pattern_length - 2);
			// The loop does not stop at the first hit; chk only ever turns true. An offset past
			// the end makes regionMatches return false rather than throw.
			for (i = 0; i <= chkpoint; i++)
				if (value.regionMatches(true, value_toffset + i, pattern, pattern_ooffset, pattern_length - 2))
					chk = true;

		} else {
			// Compares only the pattern without its trailing "*" against the start of the value.
			// For "abc*" against "chuyabc", "abc" is not at offset 0, so the result is false.
			if (pattern.endsWith(wildcard)) {
				value_toffset = 0;
				pattern_ooffset = 0;
				chk = value.regionMatches(true, value_toffset, pattern, pattern_ooffset, pattern_length - 1);
				// A second try drops the dot before "*" too. "XP.*" against "XP" fails the first
				// check because "XP." is longer than the value, then passes with "XP". "XPa"
				// passes the same way.
				if (pattern.endsWith(".*") && !chk) {
					logger.log(Level.INFO, "Level Parser second check!!!");
					chk = value.regionMatches(true, value_toffset, pattern, pattern_ooffset, pattern_length - 2);
				}
			} else if (pattern.startsWith("*")) {
				// Aligns the pattern text after "*" with the value's tail. For "*abc" against
				// "chuyabc", the offset is 7 - 3 = 4. A value shorter than the text gives a
				// negative offset, and regionMatches then returns false.
				value_toffset = value_length - (pattern_length - 1);
				pattern_ooffset = 1;
				chk = value.regionMatches(true, value_toffset, pattern, pattern_ooffset, pattern_length - 1);
			} else {
				// With no wildcard the match is exact and case-sensitive. An empty pattern
				// therefore matches only an empty value.
				chk = value.equals(pattern);
			}
		}
		logger.log(Level.INFO, "Comparation Result: " + chk);
		return chk;
	}

	// Keeps only the leading part made of digits, dots and commas
	private static String validateVersion(String ver) {
		// Starts at the full length, so a string made only of allowed characters comes back whole.
		int index = ver.length();
		boolean status = true;
		for (int i = 0; i < ver.length() && status; i++)
			if (!(ver.charAt(i) == '0' || 
				  ver.charAt(i) == '1' || 
				  ver.charAt(i) == '2' || 
				  ver.charAt(i) == '3' || 
				  ver.charAt(i) == '4' || 
				  ver.charAt(i) == '5' || 
				  ver.charAt(i) == '6' || 
				  ver.charAt(i) == '7' || 
				  ver.charAt(i) == '8' || 
				  ver.charAt(i) == '9' || 
				  ver.charAt(i) == '.' || 
				  ver.charAt(i) == ',')) {
				index = i;
				status = false;
			}

		return ver.substring(0, index);
	}

	/**
	 * Returns true when value is less than or equal to pattern. Both are compared as sequences of
	 * integers after trimming with validateVersion.
	 */
	private static boolean smallerEqual(String pattern, String value) {
		logger.log(Level.INFO, "Receive:\nPattern: " + pattern + "\nValue: " + value);
		String wildcard = "^";
		String tokendivider = ".";

		pattern = validateVersion(pattern);
		value = validateVersion(value);

		// The divider is taken from the pattern only. The value is split with the same divider.
		if (pattern.indexOf(',') == -1)
			tokendivider = ".";
		else {
			tokendivider = ",";
		}
		boolean chk = true;
		int fail = 0;
		System.out.println("Token divider = " + tokendivider);
		StringTokenizer token1 = new StringTokenizer(pattern, tokendivider);
		StringTokenizer token2 = new StringTokenizer(value, tokendivider);
		// Both arrays get the larger token count. The shorter version's missing fields stay 0, so
		// "2.02.111" compares as 2.2.111.0.
		int size = 0;
		if (token1.countTokens() < token2.countTokens())
			size = token2.countTokens();
		else
			size = token1.countTokens();
		int bigger[] = new int[size];
		int version[] = new int[size];
		int i = 0;
		while (token1.hasMoreTokens()) {
			try {
				String temp = token1.nextToken().toString();
				logger.log(Level.INFO, "Coverting to int " + temp);
				// Each field is parsed as an int, so leading zeros vanish: "01" and "1" compare
				// equal.
				bigger[i] = (new Integer(temp)).intValue();
				i++;
			} catch (NumberFormatException e) {
				// Since validateVersion leaves only digits and separators, a parse fails on a
				// number too large for int, or on a token still holding the other separator. The
				// slot is set to 0 and i is not advanced, so the next token takes the same slot.
				bigger[i] = 0;
				logger.log(Level.INFO, "Wrong Parameters Format NumberFormatException Catch");
			}
		}
		i = 0;

		while (token2.hasMoreTokens()) {
			try {
				String temp = token2.nextToken().toString();
				logger.log(Level.INFO, "Coverting to int " + temp);
				version[i] = (new Integer(temp)).intValue();
				i++;
			} catch (NumberFormatException e) {
				version[i] = 0;
				logger.log(Level.INFO, "Wrong Parameters Format NumberFormatException Catch");
			}
		}

		for (int j = 0; j < size && chk; j++) {
			logger.log(Level.INFO, "Comparison :" + version[j] + " <vs>" + bigger[j]);
			if (version[j] < bigger[j]) {
				logger.log(Level.INFO, "Comparison Result :" + version[j] + " < " + bigger[j]);
				chk = true;
				fail = 1;
			} else if (version[j] > bigger[j]) {
				logger.log(Level.INFO, "Comparison Result :" + version[j] + " > " + bigger[j]);
				chk = false;
				fail = 1;
			}
			// Setting fail is what ends the loop when value is smaller, because chk stays true in
			// that case.
			if (fail != 0)
				j = size;
		}

		return chk;
	}

	/**
	 * Returns true when value is greater than or equal to pattern. It uses the same trimming,
	 * divider choice, zero padding and first-difference rule as smallerEqual.
	 */
	private static boolean biggerEqual(String pattern, String value) {
		logger.log(Level.INFO, "Receive:\nPattern: " + pattern + "\nValue: " + value);
		String wildcard = "^";
		String tokendivider = ".";
		pattern = validateVersion(pattern);
		value = validateVersion(value);
		if (pattern.indexOf(',') == -1)
			tokendivider = ".";
		else
			tokendivider = ",";
		System.out.println("Token divider = " + tokendivider);
		boolean chk = true;
		int fail = 0;
		StringTokenizer token1 = new StringTokenizer(pattern, tokendivider);
		StringTokenizer token2 = new StringTokenizer(value, tokendivider);
		int size = 0;
		if (token1.countTokens() < token2.countTokens())
			size = token2.countTokens();
		else
			size = token1.countTokens();
		int smaller[] = new int[size];
		int version[] = new int[size];

		int i = 0;
		// transfer pattern version
		while (token1.hasMoreTokens()) {
			try {
				String temp = token1.nextToken().toString();
				logger.log(Level.INFO, "Coverting to int " + temp);
				smaller[i] = (new Integer(temp)).intValue();
				i++;
			} catch (NumberFormatException e) {
				smaller[i] = 0;
				logger.log(Level.INFO, "Wrong Parameters Format NumberFormatException Catch");
			}
		}
		i = 0;
		// values version
		while (token2.hasMoreTokens()) {
			try {
				String temp = token2.nextToken().toString();
				logger.log(Level.INFO, "Coverting to int " + temp);
				version[i] = (new Integer(temp)).intValue();
				i++;
			} catch (NumberFormatException e) {
				version[i] = 0;
				logger.log(Level.INFO, "Wrong Parameters Format NumberFormatException Catch");
			}
		}

		for (int j = 0; j < version.length && chk; j++) {
			logger.log(Level.INFO, "Comparison :" + version[j] + " <vs> " + smaller[j]);
			if (version[j] > smaller[j]) {
				logger.log(Level.INFO, "Comparison Result :" + version[j] + " > " + smaller[j]);
				chk = true;
				fail = 1;
			} else if (version[j] < smaller[j]) {
				logger.log(Level.INFO, "Comparison Result :" + version[j] + " < " + smaller[j]);
				chk = false;
				fail = 1;
			}
			if (fail != 0)
				j = size;
		}
		// An empty trimmed string on either side forces false, even when the field loop left chk
		// true. This makes "@@@" or "No version available" never satisfy a lower bound.
		if (pattern.equals("") || value.equals(""))
			chk = false;
		return chk;
	}

	/**
	 * Pattern forms are "^X" (value at most X), "X^" (value at least X), "A^B" (A to B, both ends
	 * included), and "X" (equal after trimming). Both arguments must be non-null.
	 */
	public static boolean parseVersion(String pattern, String value) {
		String wildcard = "^";
		logger.log(Level.INFO, "Pattern Received: '" + pattern + "', Value Received: '" + value + "'");
		boolean chk = true;
		boolean valueEmpty = value.equals("");
		int patternsize = pattern.length();

		int wildposition = pattern.indexOf("^");
		// A non-empty pattern can never match an empty value. The leading-"^" test runs before the
		// trailing one, so a pattern that both starts and ends with "^" is read as an upper bound.
		if (patternsize > 0 && valueEmpty)
			chk = false;
		else if (pattern.startsWith(wildcard))
			chk = smallerEqual(pattern.substring(1), value);
		else if (pattern.endsWith(wildcard))
			chk = biggerEqual(pattern.substring(0, pattern.length() - 1), value);
		else if (wildposition != -1) {
			String pattern1 = pattern.substring(0, pattern.indexOf("^"));
			String pattern2 = pattern.substring(pattern.indexOf("^") + 1);
			if (biggerEqual(pattern1, value) && smallerEqual(pattern2, value))
				chk = true;
			else
				chk = false;
		} else if (wildposition == -1) {
			value = validateVersion(value);
			pattern = validateVersion(pattern);
			// Two strings that trim to empty never count as equal. "@@@" against "@@@" and ""
			// against "" both give false.
			if (pattern.equals("") && value.equals(""))
				chk = false;
			else if (!pattern.equals(value))
				chk = false;
		}
		logger.log(Level.INFO, "Comparation Result: " + chk);
		return chk;
	}

	/**
	 * Both strings must pass validateSystem first. After that, a pattern without "*" matches any
	 * value that starts with it. A trailing "*" means the part before it must be a prefix. A "*"
	 * elsewhere means the value must start with the part before the first "*" and end with the
	 * part after it.
	 */
	public static boolean parseSypportedSystems(String pattern, String value) {
		boolean validate = false;
		try {
			int wild = pattern.indexOf('*');
			// validateSystem parses the first four characters as an int, so a pattern is only
			// accepted when its "*" sits at index 4 or later.
			if (validateSystem(pattern) && validateSystem(value)) {
				if (wild == -1) { //no wildcards
					validate = value.startsWith(pattern);
					logger.log(Level.INFO, "\n"+ 
								  "Pattern: " + pattern + "\n" + 
								  "Value:   " + value + "\n" + 
								  "No * result:  " + validate);
				} else if (pattern.endsWith("*")) {
					validate = value.startsWith(pattern.substring(0, pattern.length() - 1));
					logger.log(Level.INFO, "\n"+ 
								  "Pattern: " + pattern + "\n" + 
								  "Value:   " + value + "\n" + 
								  "EndsWith * result:  " + validate);
				} else { // wildcard contains
					// For "1234*67" against "1234A67", the value starts with "1234" and ends with
					// "67", so the result is true.
					validate = value.startsWith(pattern.substring(0, wild)) && value.endsWith(pattern.substring(wild + 1, pattern.length()));
					logger.log(Level.INFO, "\n" + 
								  "Pattern: " + pattern + "\n" + 
								  "Value:   " + value + "\n" +
								  "Contain * result:  " + validate);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null argument, is logged and leaves the result false.
			logger.log(Level.INFO, "Exception Catch\n", e);
		}
		return validate;
	}

	/**
	 * Unlike parseLevel, only a pattern of exactly "*" acts as a wildcard here. Anything else must
	 * equal the value ignoring case, so "*abc" is matched literally.
	 */
	public static boolean parseOsLang(String pattern, String value) {
		boolean returnValue = false;
		if (pattern == null || value == null)
			throw new NullPointerException("Null values are not valid");

		boolean isWildCard = pattern.equals("*");

		if (isWildCard) {
			returnValue = true;
		} else {
			returnValue = pattern.equalsIgnoreCase(value);
		}
		logger.log(Level.INFO, "Parsing OSLang. Pattern: " + pattern + " Value: " + value + " Result: " + returnValue);
		return returnValue;
	}

	/**
	 * Accepts a code only when it is 4 to 7 characters long and its first four characters parse as
	 * an int. A null value makes length() throw, and the catch below turns that into false.
	 */
	private static boolean validateSystem(String value) {
		boolean validate = false;
		try {
			int length = value.length();
			// For example, "123" and "12345678" are rejected by length alone.
			if (length < 4 || length > 7) {
				logger.log(Level.INFO, "Wrong argument size!!!\n" + "Size: " + length + "\n" + "Value Received: " + value);
			} else {
				// The parsed number is used only for logging. A failed parse, as with "123A567",
				// is what rejects the code.
				int val = (new Integer(value.substring(0, 4))).intValue();
				logger.log(Level.INFO, "Correct arguments\n" + "String Begin with: " + val);
				validate = true;
			}
		} catch (Exception e) {
			logger.log(Level.INFO, "The values doesn't begin with numbers, wrong format\nValue Received: " + value);
		}
		logger.log(Level.INFO, "ValidateSystem Return: " + validate);
		return validate;
	}

	/**
	 * Runs sample pattern/value pairs through each parser and prints the results, grouped by
	 * pattern form.
	 */
	public static void main(String args[]) {
		System.out.println("Level Parser Test");
		String pattern = "*";
		String value = "abchuy";
		System.out.println("Wild  :" + parseLevel(pattern, value));
		pattern = "abc*";
		value = "abchuy";
		System.out.print("Begins with: " + parseLevel(pattern, value) + ", ");
		pattern = "*";
		value = "";
		System.out.print("Begins with: " + parseLevel(pattern, value) + ", ");
		pattern = "abc*";
		value = "Nabchuy";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "abc*";
		value = "abc";
		System.out.print(parseLevel(pattern, value) + ",  ");
		pattern = "abc*";
		value = "chuyabc";
		System.out.print(parseLevel(pattern, value) + ",  ");
		pattern = "abc*";
		value = "chuyabbc";
		System.out.println(parseLevel(pattern, value));
		pattern = "*abc*";
		value = "cabchuy";
		System.out.print("Contain: " + parseLevel(pattern, value) + ", ");
		pattern = "*abc*";
		value = "chuyabc";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc*";
		value = "abchuy";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc*";
		value = "abc";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc*";
		value = "abvc";
		System.out.println(parseLevel(pattern, value));
		pattern = "*abc";
		value = "chuyabc";
		System.out.print("Ends with: " + parseLevel(pattern, value) + ", ");
		pattern = "*abc";
		value = "abchuy";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc";
		value = "abc";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc";
		value = "Nabchuy";
		System.out.print(parseLevel(pattern, value) + ", ");
		pattern = "*abc";
		value = "Nabachuy";
		System.out.println(parseLevel(pattern, value));
		pattern = "";
		value = "Nabachuy";
		System.out.println("Verifying Empty Pattern:" + parseLevel(pattern, value));
		pattern = "*bab";
		value = "";
		System.out.println("Verifying Empty Value:" + parseLevel(pattern, value));
		pattern = "";
		value = "";
		System.out.println("Verifying Empty Both:" + parseLevel(pattern, value));
		System.out.println("Version Parser Test");
		pattern = "2.01.111.4";
		String value1 = "2.01.111.3";
		String value2 = "2.01.211.3";
		String value3 = "2.01.111.4";
		String value4 = "2.02.111.2";
		String value5 = "3.02.111.2";
		String value6 = "2.02.111";
		// The service pack text is cut off by validateVersion, so this compares as 2.01.111.2.
		String value7 = "2.01.111.2 (XPServicePack 8)";
		String value8 = "2.02.111.2 (XPServicePack 8)";
		String value9 = "2.02.111.2";
		System.out.println("Smaller: " + parseVersion("^" + pattern, value1) + ", " + parseVersion("^" + pattern, value2) + ", " + parseVersion("^" + pattern, value3) + ", " + parseVersion("^" + pattern, value4) + ", " + parseVersion("^" + pattern, value5) + ", " + parseVersion("^" + pattern, value6) + ", " + parseVersion("^" + pattern, value7) + ", " +
						   parseVersion("^" + pattern, value8) + ", " + parseVersion("^" + pattern, value9));
		System.out.println("Bigger : " + parseVersion(pattern + "^", value1) + ", " + parseVersion(pattern + "^", value2) + ", " + parseVersion(pattern + "^", value3) + ", " + parseVersion(pattern + "^", value4) + ", " + parseVersion(pattern + "^", value5) + ", " + parseVersion(pattern + "^", value6) + ", " + parseVersion(pattern + "^", value7) + ", " +
						   parseVersion(pattern + "^", value8) + ", " + parseVersion(pattern + "^", value9));
		pattern = "2.01.111.4";
		value1 = "2.01.111.4";
		value2 = "2.01.111.3";
		System.out.println("Equal  : " + parseVersion(pattern, value1) + ", " + parseVersion(pattern, value2));
		pattern = "2.01.111.4^2.01.111.8";
		value1 = "2.01.111.3";
		value2 = "2.01.111.4";
		value3 = "2.01.111.6";
		value4 = "2.01.111.8";
		value5 = "2.01.111.9";
		value6 = "2.01.111.9a";
		value7 = "2.01.111.7 (XPServicePack 8)";
		value8 = "3.10.0.103";
		String pat = "3.10.0.102^3.10.0.104";
		System.out.println("Between: " + parseVersion(pattern, value1) + ", " + 
				parseVersion(pattern, value2) + 
				", " + parseVersion(pattern, value3) + 
				", " + parseVersion(pattern, value4) + 
				", " + parseVersion(pattern, value5) + 
				", " + parseVersion(pattern, value6) + 
				", " + parseVersion(pat, value8) + 
				", " + parseVersion(pattern, value7));
		value6 = "";
		value7 = "";
		System.out.println("Empty: " + parseVersion(value6, value7));
		value6 = "^1.2.3";
		value7 = "";
		System.out.println("Value Empty: " + parseVersion(value6, value7));
		value6 = "";
		value7 = "1.2.3";
		System.out.println("Pattern Empty: " + parseVersion(value6, value7));
		// "é" ends the trimmed pattern at "1.2.", which splits into the fields 1 and 2. The
		// value's longer fields then decide the comparison.
		value6 = "1.2.é.2^";
		value7 = "1.2.3.6";
		String value16 = "^1.2.é.2";
		String value17 = "1.2.3.6";
		String value26 = "1.2.é.6";
		String value27 = "1.2.3.6";
		String value36 = "1.2.é.2^1.2.3.7";
		String value37 = "1.2.3.6";
		String value46 = "1.2.3.4^1.2.4.e";
		String value47 = "1.2.3.6";
		System.out.println("Wrong Char: " + parseVersion(value6, value7) + ", " + 
				parseVersion(value16, value17) + ", " + 
				parseVersion(value26, value27) + ", " + 
				parseVersion(value36, value37) + ", " + 
				parseVersion(value46, value47));
		System.out.println("SupportedSystem Parser Test");
		pattern = "1234567";
		value1 = "123";
		value2 = "1234567";
		value3 = "12345678";
		value4 = "123A567";
		value5 = "1234";
		System.out.println("No *:\n" + parseSypportedSystems(pattern, value1) + ", " + parseSypportedSystems(pattern, value2) + ", " + parseSypportedSystems(pattern, value3) + ", " + parseSypportedSystems(pattern, value4) + ", " + parseSypportedSystems(pattern, value5) + "\n" +
						   parseSypportedSystems(value1, pattern) + ", " + parseSypportedSystems(value2, pattern) + ", " + parseSypportedSystems(value3, pattern) + ", " + parseSypportedSystems(value4, pattern) + ", " + parseSypportedSystems(value5, pattern));
		pattern = "1234*";
		String pattern1 = "12345*";
		String pattern2 = "123456*";
		value1 = "1234";
		value2 = "12345";
		value3 = "123456";
		value4 = "1234567";
		value5 = "1234A643";
		System.out.println("EndsWith *:\n" + parseSypportedSystems(pattern, value1) + ", " + parseSypportedSystems(pattern, value2) + ", " + parseSypportedSystems(pattern, value3) + ", " + parseSypportedSystems(pattern, value4) + ", " + parseSypportedSystems(pattern, value5) + "\n" +
						   parseSypportedSystems(pattern1, value1) + ", " + parseSypportedSystems(pattern1, value2) + ", " + parseSypportedSystems(pattern1, value3) + ", " + parseSypportedSystems(pattern1, value4) + ", " + parseSypportedSystems(pattern1, value5) + "\n" +
						   parseSypportedSystems(pattern2, value1) + ", " + parseSypportedSystems(pattern2, value2) + ", " + parseSypportedSystems(pattern2, value3) + ", " + parseSypportedSystems(pattern2, value4) + ", " + parseSypportedSystems(pattern2, value5));
		pattern = "1234*67";
		pattern1 = "12345*7";
		value1 = "1234A67";
		value2 = "12345";
		value3 = "123456";
		value4 = "1234567";
		value5 = "1234AB7";
		value6 = "1234A643";
		System.out.println("Contain *:\n" + parseSypportedSystems(pattern, value1) + ", " + parseSypportedSystems(pattern, value2) + ", " + parseSypportedSystems(pattern, value3) + ", " + parseSypportedSystems(pattern, value4) + ", " + parseSypportedSystems(pattern, value5) + ", " + parseSypportedSystems(pattern, value6) + "\n" +
						   parseSypportedSystems(pattern1, value1) + ", " + parseSypportedSystems(pattern1, value2) + ", " + parseSypportedSystems(pattern1, value3) + ", " + parseSypportedSystems(pattern1, value4) + ", " + parseSypportedSystems(pattern1, value5) + ", " + parseSypportedSystems(pattern1, value6));
		System.out.println("-o-o-o-o-o-o-o-New Change Test-o-o-o-o-o-o-o-o-o");
		// Both pairs trim to at least one empty side, so both print false.
		System.out.println("Last Test: " + parseVersion("@@@", "No version available") + ", " + parseVersion("@@@", "@@@"));
		System.out.println("Verifying XP. Pattern:" + parseLevel("XP.*", "XP") + "\n" + "Verifying WNT. Pattern:" + parseLevel("WNT.*", "WNT") + "\n" + "Verifying W2K. Pattern:" + parseLevel("W2K.*", "W2K") + "\n" + "Verifying XP. Pattern:" + parseLevel("XP.*", "XP.SP1") + "\n" + "Verifying WNT. Pattern:" +
						   parseLevel("WNT.*", "WNT.SP4") + "\n" + "Verifying W2K. Pattern:" + parseLevel("W2K.*", "W2K.CHUY") + "\n" + "Verifying XP. Pattern:" + parseLevel("XP.*", "XPa") + "\n" + "Verifying WNT. Pattern:" + parseLevel("WNT.*", "WNTo") + "\n" + "Verifying W2K. Pattern:" +
						   parseLevel("W2K.*", "W2Ki") + "\n" + "Verifying XP. Pattern:" + parseLevel("XP.*", "cXPa") + "\n" + "Verifying WNT. Pattern:" + parseLevel("WNT.*", " WNTo") + "\n" + "Verifying W2K. Pattern:" + parseLevel("W2K.*", " xW2Ki"));

		// Traced through parseLevel: "2*" gives false, "1*" true, "*0*" true, "*7" true and "*"
		// true. " 1.07" contains ".0", giving true, and "*.1*" gives false.
		System.out.println("-o-o-o-o-o-o-o-Level Test Case 10-o-o-o-o-o-o-o-o-o\n"
				+ parseLevel("2*", "1.07") + "\n"
				+ parseLevel("1*", "1.07") + "\n"
				+ parseLevel("*0*", "1.07") + "\n"
				+ parseLevel("*7", "1.07") + "\n"
				+ parseLevel("*", "1.07") + "\n"
				+ parseLevel("*.0*", " 1.07") + "\n"
				+ parseLevel("*.1*", "1.07"));
		
		// Traced through parseVersion: "1^" gives true because 7 > 0 in the second field, and
		// "^1.07", "1.07" and "1^2" give true. "2^", "^2" false? No: "2^" gives false, "^2" gives
		// true, "1.06" gives false and "2^3" gives false.
		System.out.println("-o-o-o-o-o-o-o-Version Test Case 10-o-o-o-o-o-o-o-o-o\n" 
				+ parseVersion("1^", "1.07") + "\n"
				+ parseVersion("^1.07","1.07") + "\n"
				+ parseVersion("1.07","1.07") + "\n"
				+ parseVersion("1^2","1.07") + "\n"
				+ parseVersion("2^","1.07") + "\n"
				+ parseVersion("^2","1.07") + "\n"
				+ parseVersion("1.06","1.07") + "\n"
				+ parseVersion("2^3","1.07")
		);
	}
}
