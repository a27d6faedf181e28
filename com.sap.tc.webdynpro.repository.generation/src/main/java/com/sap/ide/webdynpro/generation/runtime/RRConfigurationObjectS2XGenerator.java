/*
 * Offers a static generate entry point taking a parameter map and output path, with an empty body.
 */
package com.sap.ide.webdynpro.generation.runtime;

import java.util.Map;

public class RRConfigurationObjectS2XGenerator {
	
	
	public static void generate(Map parameters, String outputPath) {
	}
	
}
