/*
 * Component S2X entry point that generates nothing; both arguments go unused.
 */
package com.sap.ide.webdynpro.generation.runtime;

import java.util.Map;

public class RRComponentS2XGenerator {

	public static void generate(Map parameters, String outputPath) {
		//Do nothing.
	}
}
