/*
 * Holds one mapping between a Java variable name and an XML qualified name, marked as an attribute
 * or element mapping; no setters, so it is read-only once built.
 */
package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import javax.xml.namespace.QName;

public class MappingsData {
	public  static final String ATTRIBUTE_MAPPING = "ATTRIBUTE_MAPPING";
	public  static final String ELEMENT_MAPPING = "ELEMENT_MAPPING";
	private String 				javaVarName;
	private QName            	  xmlName;
	private String 				mappingType;
	
	/**
	 * Checks nothing, so the mapping type can be any string or null, not only the two constants.
	 */
	public MappingsData(String javaVarName, QName xmlName, String mappingType) {
		this.javaVarName = javaVarName;
		this.xmlName = xmlName;
		this.mappingType = mappingType;
	}

	public String getJavaVarName() {
		return javaVarName;
	}

	public QName getXmlName() {
		return xmlName;
	}

	public String getMappingType() {
		return mappingType;
	}
}
