// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.dom.DOMSource;

/** Input and options of one schema to Java generation, and the type set it produces. */
public class SchemaToJavaConfig {

    /** Generation mode: the type set only, no Java sources (what the design time uses). */
    public static final int MODE_TYPE_SET = 1;

    private final List<DOMSource> schemaSources = new ArrayList<DOMSource>();

    private String basePackageName = "";

    private int generationMode;

    private final SchemaTypeSet typeSet = new SchemaTypeSet();

    public void addSchemaSource(DOMSource source) {
        schemaSources.add(source);
    }

    public List<DOMSource> getSchemaSources() {
        return schemaSources;
    }

    public void setOutputDir(File outputDir) {
        // nothing kept: the type-set generation (the only mode here) writes no files
    }

    public String getBasePackageName() {
        return basePackageName;
    }

    public void setBasePackageName(String basePackageName) {
        this.basePackageName = basePackageName;
    }

    public int getGenerationMode() {
        return generationMode;
    }

    public void setGenerationMode(int generationMode) {
        this.generationMode = generationMode;
    }

    public void setFileBufferOutput(boolean fileBufferOutput) {
        // nothing kept: the type-set generation (the only mode here) writes no files
    }

    public SchemaTypeSet getTypeSet() {
        return typeSet;
    }
}
