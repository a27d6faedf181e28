/*
 * Passes the parameters and output path to the shared resource generator, setting its boolean flag
 * to true.
 */
package com.sap.ide.cmi.generation.runtime;

import java.util.Map;

public class RuntimeRepositoryModelS2XGenerator
{
    public static void generate(Map parameters, String outputPath)
    {
    	RuntimeRepositoryModelResourceGenerator.generateInternal(parameters, outputPath, true);
    }
}
