package com.ibm.swdagent.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes the proxy and SOCKS credentials stored in the user settings, and decodes them back.
 */
public class Encryption {

	public static String encode(String value) {
		// Base64 of the UTF-8 bytes, e.g. "user" gives "dXNlcg=="; decode reverses it exactly.
		return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String value) {
		return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
	}
}
