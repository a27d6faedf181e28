package com.sap.ide.j2ee.util.xml;

/**
 * Base of the helpers that read values of the deployment descriptors for a project.
 */
public class GenericXMLParserHelper {
}
