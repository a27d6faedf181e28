/*
 * Holds, as shared string constants, the XML element names, attribute names and fixed attribute
 * values of a generation configuration, so that code handling that XML can compare against one
 * definition instead of repeating literals.
 */
package com.sap.ide.generationfwk.configuration;

public interface IGenerationConfigurationXML {

	public final static String TAG_generationConfiguration = "generationConfiguration";

	public final static String TAG_methodConfiguration = "methodConfiguration";
	public final static String TAG_method = "method";
	public final static String TAG_methods = "methods";

	public final static String TAG_templateConfiguration = "templateConfiguration";
	public final static String TAG_template = "template";
	public final static String TAG_templates = "templates";
	/**
	 * The same literal "templateHelperClass" is also used for ATTRIBUTE_templateHelperClass, so a
	 * match on the name alone does not say whether an element or an attribute was found.
	 */
	public final static String TAG_templateHelperClass = "templateHelperClass";

	// Possible attributes of tags
	public final static String ATTRIBUTE_templateEncoding = "templateEncoding";

	public final static String ATTRIBUTE_generationClass = "generationClass";

	public final static String ATTRIBUTE_id = "id";
	public final static String ATTRIBUTE_templateHelperClass = "templateHelperClass";
	public final static String ATTRIBUTE_outputEncoding = "outputEncoding";
	public final static String ATTRIBUTE_source = "source";
	public final static String ATTRIBUTE_static = "static";

	// Possible values of attributes
	public final static String VALUE_false = "false";
	public final static String VALUE_file = "file";
	public final static String VALUE_resource = "resource";
	public final static String VALUE_true = "true";
	/**
	 * "UTF-8" is a standard charset name that every Java platform supports.
	 */
	public final static String VALUE_UTF8 = "UTF-8";
	
}
