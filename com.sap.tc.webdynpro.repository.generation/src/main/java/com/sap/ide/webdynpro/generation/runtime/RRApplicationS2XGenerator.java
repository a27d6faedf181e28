/*
 * Application S2X entry point that writes nothing and ignores both arguments.
 */
package com.sap.ide.webdynpro.generation.runtime;

import java.util.Map;

public class RRApplicationS2XGenerator {

	public static void generate(Map parameters, String outputPath) {
		//Do nothing.
	}
}
