/*
 * Stand-in for the dictionary tools' naming service (com.sap.dictionary.tools.generation.naming):
 * names the schema file generated for a simple type, as GenerationEclipse writes it.
 */
package com.sap.dictionary.tools.generation.naming;

import com.sap.dictionary.tools.generation.eclipse.GenerationEclipse;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

public class NamingService {

  /** @param targetPath the generation target; the names given here are relative to it */
  public NamingService(String targetPath) {
  }

  /** Folder below the target path that takes the generated files, the source of their public part files. */
  public String getGenerationSource() {
    return GenerationEclipse.getGenerationOutputPathInfix();
  }

  /** <package path>/<name>.xsd, relative to {@link #getGenerationSource()} below the target path. */
  public String getSchemaFileName(DtSimpleType simpleType) {
    String pkg = simpleType.getPackage() == null || simpleType.getPackage().length() == 0 ? "" : simpleType.getPackage().replace('.', '/') + "/";
    return pkg + simpleType.getName() + ".xsd";
  }
}
