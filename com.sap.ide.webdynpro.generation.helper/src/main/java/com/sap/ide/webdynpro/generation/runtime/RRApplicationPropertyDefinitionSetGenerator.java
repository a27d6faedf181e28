package com.sap.ide.webdynpro.generation.runtime;

import java.util.Map;

/**
 * Generator for application property definition sets.
 */
public class RRApplicationPropertyDefinitionSetGenerator {

  /**
   *
   * Generates nothing.
   * @param    parameters : Map ( source generation parameter )
   */
  public static void generate(Map parameters, String outputPath) {
  }
}
