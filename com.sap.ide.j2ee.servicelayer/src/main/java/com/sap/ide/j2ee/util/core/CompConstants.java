package com.sap.ide.j2ee.util.core;

/**
 * Folders, below a component's build variant, into which the component build puts the archives
 * of the J2EE module kinds.
 */
public class CompConstants {

	private static String location(String buildVariant, String kind) {
		// A null variant becomes "default": getDcLocationWar(null) gives "gen/default/war", with
		// no leading or trailing slash.
		return "gen/" + (buildVariant == null ? "default" : buildVariant) + "/" + kind;
	}

	public static String getDcLocationEar(String buildVariant) {
		return location(buildVariant, "ear");
	}

	public static String getDcLocationEjbJar(String buildVariant) {
		return location(buildVariant, "ejbjar");
	}

	public static String getDcLocationWar(String buildVariant) {
		return location(buildVariant, "war");
	}
}
