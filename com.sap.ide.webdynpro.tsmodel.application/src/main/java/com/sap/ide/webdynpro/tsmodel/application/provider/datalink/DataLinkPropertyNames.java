/*
 * Holds the names of the data-link properties that DataLinkPropertyProvider answers besides $name
 * and $metaclass.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

/**
 * Contains the global property names of data links.
 */

public class DataLinkPropertyNames {

	public static final String SOURCE_OBJECT        =  "sourceObject";
	public static final String SOURCE_OBJECT_TYPE   =  "sourceObjectType";
	public static final String TARGET_OBJECT        =  "targetObject";
	public static final String TARGET_OBJECT_TYPE   =  "targetObjectType";

}
