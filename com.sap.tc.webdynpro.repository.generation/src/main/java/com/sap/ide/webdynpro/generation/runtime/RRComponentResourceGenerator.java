/*
 * Hands component resource generation to the repository generator's resource method, passing the
 * parameter map; outputPath is unused.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

public class RRComponentResourceGenerator {
    
	public static void generate(Map parameters, String outputPath) {
    	ProgmodelRepositoryGenerator.generateResource("component", parameters);
	}
}
