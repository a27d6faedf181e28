/*
 * Stand-in for the dictionary tools' IDE generator (com.sap.dictionary.tools.generation.eclipse):
 * writes the XML schema (XSD) of the dictionary's simple types, transient as a fragment or persistent
 * as one schema file per type below the output folder.
 */
package com.sap.dictionary.tools.generation.eclipse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.eclipse.core.runtime.IProgressMonitor;

import com.sap.dictionary.tools.generation.Generation;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

public class GenerationEclipse extends Generation {

  private static final String OUTPUT_PATH_INFIX = "gen_ddic";

  private final IProgressMonitor mProgressMonitor;

  public GenerationEclipse(IProgressMonitor progressMonitor) {
    mProgressMonitor = progressMonitor;
  }

  /** Folder below the project that takes the dictionary's generated files. */
  public static String getGenerationOutputPathInfix() {
    return OUTPUT_PATH_INFIX;
  }

  /**
   * The schema of the simple type with its own facets; null if the type has no schema type, then
   * only its default (the built-in type) applies.
   *
   * @param checkOnly nothing is written (transient generation writes nothing anyway)
   * @param document  a complete schema document instead of a fragment
   */
  public String generateTransientSimpleTypeSchema(DtSimpleType simpleType, boolean checkOnly, boolean document) {
    if (!simpleType.hasSchemaType()) {
      return null;
    }
    return schema(simpleType, facets(simpleType.getSchemaType()), document);
  }

  /** The schema of the simple type as a plain restriction of its built-in type. */
  public String generateTransientSimpleTypeSchemaDefault(DtSimpleType simpleType, boolean checkOnly, boolean document) {
    return schema(simpleType, "", document);
  }

  /**
   * Writes one schema file per simple type to <target>/gen_ddic/<package path>/<name>.xsd. Structures,
   * tables and logical dictionaries take no schema file here.
   */
  public void generatePersistentArchive(String archiveName, String vendor, String name,
      DtLogicalDictionary[] logicalDictionaries, DtSimpleType[] simpleTypes, DtGeneralStructure[] structures,
      DtDbTable[] tables, boolean generate, boolean refresh, boolean complete) {
    if (simpleTypes == null) {
      return;
    }
    File root = new File(getTargetPath(), OUTPUT_PATH_INFIX);
    for (int i = 0; i < simpleTypes.length; i++) {
      DtSimpleType type = simpleTypes[i];
      if (mProgressMonitor != null) {
        mProgressMonitor.subTask(type.getQualifiedName());
      }
      String text = generateTransientSimpleTypeSchema(type, false, true);
      if (text == null) {
        text = generateTransientSimpleTypeSchemaDefault(type, false, true);
      }
      String pkg = type.getPackage() == null ? "" : type.getPackage().replace('.', File.separatorChar);
      File file = new File(new File(root, pkg), type.getName() + ".xsd");
      file.getParentFile().mkdirs();
      try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
        out.write(text);
      } catch (IOException e) {
        setErrorIndicator(true);
      }
    }
  }

  private static String schema(DtSimpleType type, String facets, boolean document) {
    String base = type.getBuiltInType() != null ? type.getBuiltInType() : type.getBaseTypeName();
    String fragment = "<xs:simpleType name=\"" + escape(type.getQualifiedName()) + "\">"
        + "<xs:restriction base=\"xs:" + escape(base) + "\">" + facets + "</xs:restriction></xs:simpleType>";
    if (!document) {
      return fragment;
    }
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
        + "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">" + fragment + "</xs:schema>";
  }

  private static String facets(DtSchemaType s) {
    StringBuffer b = new StringBuffer();
    facet(b, "length", s.getLength());
    facet(b, "minLength", s.getMinLength());
    facet(b, "maxLength", s.getMaxLength());
    facet(b, "totalDigits", s.getTotalDigits());
    facet(b, "fractionDigits", s.getFractionDigits());
    facet(b, "minInclusive", s.getMinInclusive());
    facet(b, "maxInclusive", s.getMaxInclusive());
    facet(b, "minExclusive", s.getMinExclusive());
    facet(b, "maxExclusive", s.getMaxExclusive());
    facet(b, "pattern", s.getPattern());
    DtEnumerationValue[] values = s.getEnumerationValues();
    for (int i = 0; values != null && i < values.length; i++) {
      facet(b, "enumeration", values[i].getValue());
    }
    return b.toString();
  }

  private static void facet(StringBuffer b, String facet, int value) {
    if (value > 0) {
      facet(b, facet, String.valueOf(value));
    }
  }

  private static void facet(StringBuffer b, String facet, String value) {
    if (value != null && value.length() > 0) {
      b.append("<xs:").append(facet).append(" value=\"").append(escape(value)).append("\"/>");
    }
  }

  private static String escape(String text) {
    return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
}
