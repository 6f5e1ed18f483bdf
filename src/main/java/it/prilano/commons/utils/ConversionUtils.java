package it.prilano.commons.utils;

import java.math.BigDecimal;

/**
 * Legge i parametri passati dal javascript (la parte di "callservice" dopo azione e callback)
 * convertendoli nel tipo richiesto.
 *
 * A position past the end of the array, an empty value and the texts "null" and "undefined"
 * (what javascript writes for a missing value) all read as null.
 */
public class ConversionUtils {

	public static String objectAtIndex(int index, String[] args) {
		if (args == null || index < 0 || index >= args.length) {
			return null;
		}
		String value = args[index];
		if (value == null || value.isEmpty() || "null".equals(value) || "undefined".equals(value)) {
			return null;
		}
		return value;
	}

	public static Long longValueAtIndex(int index, String[] args) {
		String value = objectAtIndex(index, args);
		return value == null ? null : Long.valueOf(value.trim());
	}

	public static Boolean booleanAtIndex(int index, String[] args) {
		String value = objectAtIndex(index, args);
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	public static BigDecimal bigDecimalValueAtIndex(int index, String[] args) {
		String value = objectAtIndex(index, args);
		return value == null ? null : new BigDecimal(value.trim());
	}
}
