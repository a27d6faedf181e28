package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

/**
 * Generates an application through the progmodel repository generator.
 */
public class RRApplicationGenerator {
  
  /**
   *
   * Actual code generation.
   * @param    parameters : Map ( source generation parameter )
   */
  public static void generate(Map parameters, String outputPath) {
    // The output path is not used; the generator takes everything from the parameter map.
    ProgmodelRepositoryGenerator.generate("application", parameters);
  }
  
}
