package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

/**
 * Generates a component through the progmodel repository generator.
 */
public class RRComponentGenerator {
  
  /**
   *
   * Actual code generation.
   * @param  parameters : Map ( source generation parameter )
   */
  public static void generate(Map parameters, String outputPath) {
    // The output path is not used here; "component" selects the template kind.
    ProgmodelRepositoryGenerator.generate("component", parameters);
  }
}
