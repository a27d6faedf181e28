/*
 * Delegates generation of a configuration object to ProgmodelRepositoryGenerator.generate, passing
 * the fixed key "configurationObject" and the caller's parameter map.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

public class RRMainConfigurationObjectGenerator {
	
	
	public static void generate(Map parameters, String outputPath) {
		ProgmodelRepositoryGenerator.generate("configurationObject", parameters);
	}
	
}
