/*
 * Calls the repository generator's general generate method, not generateResource, for component
 * configuration; the output path goes unused.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

public class RRComponentConfigurationGenerator {

    public static void generate(Map parameters, String outputPath) {
    	ProgmodelRepositoryGenerator.generate("componentConfiguration", parameters);
    }
}
