/*
 * Hands application resource generation to the repository generator's resource method; the output
 * path is never used.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

public class RRApplicationResourceGenerator {

    public static void generate(Map parameters, String outputPath) {
        ProgmodelRepositoryGenerator.generateResource("application", parameters);
    }
}
