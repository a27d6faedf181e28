/*
 * Describes one generation unit by its id, its type string and its output encoding, and names the
 * known unit types and the context keys for encoding and code body.
 */
package com.sap.ide.generationfwk.configuration;

public interface IGenerationUnit {

	// Generation unit types
	public final static String GENERATION_UNIT_TYPE_VELOCITY_TEMPLATE = "velocityTemplate";
	public final static String GENERATION_UNIT_TYPE_JAVA_METHOD = "javaMethod";
	public final static String GENERATION_UNIT_TYPE_XSLT_TEMPLATE = "xsltTemplate";

	// Generation context identifier
	public final static String CONTEXT_ID_ENCODING = "encoding";
	public final static String CONTEXT_ID_CODE_BODY = "codeBody";

	public String getId();
	public String getType();
	public String getOutputEncoding();

}
