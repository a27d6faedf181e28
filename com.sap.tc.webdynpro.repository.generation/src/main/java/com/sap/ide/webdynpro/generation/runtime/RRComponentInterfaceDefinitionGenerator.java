package com.sap.ide.webdynpro.generation.runtime;

import com.sap.tc.webdynpro.repository.generation.ProgmodelRepositoryGenerator;

import java.util.Map;

/**
 * Generates the component interface definition, the normative description
 * of the component's public API.
 */
public class RRComponentInterfaceDefinitionGenerator {
  
  /**
   *
   * Actual code generation.
   * @param  parameters : Map ( source generation parameter )
   */
  public static void generate(Map parameters, String outputPath) {
    // The output path is ignored; only the "componentInterfaceDefinition" kind and the parameters
    // are passed on.
    ProgmodelRepositoryGenerator.generate("componentInterfaceDefinition", parameters);
  }
  
}
