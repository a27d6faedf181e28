/*
 * Delegates resource generation for a configuration object to
 * ProgmodelRepositoryGenerator.generateResource, passing the fixed key "configurationObject" and
 * the caller's parameter map.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

public class RRConfigurationObjectResourceGenerator {
	
	
	public static void generate(Map parameters, String outputPath) {
		ProgmodelRepositoryGenerator.generateResource("configurationObject", parameters);
	}
	
}
