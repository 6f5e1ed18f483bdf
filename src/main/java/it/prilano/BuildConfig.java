package it.prilano;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean(null);
	public static final String APPLICATION_ID = "it.prilano";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "prodApi26";
	public static final int VERSION_CODE = 26031;
	public static final String VERSION_NAME = "1.8.6";
	// Fields from product flavor: prod
	public static final String FLAVOR_ambiente = "prod";
	// Fields from product flavor: api26
	public static final String FLAVOR_minApi = "api26";
}
