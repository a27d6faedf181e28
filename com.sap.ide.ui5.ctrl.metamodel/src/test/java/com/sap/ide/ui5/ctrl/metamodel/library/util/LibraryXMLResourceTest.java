/*
 * Checks that library and control XML documents load through LibraryXMLResourceImpl into the
 * model, and that EMF validation judges the result. The load helper maps the two root element
 * names to their model classes, loads a UTF-8 string and returns the first root object. Each test
 * then casts that object and asserts on the parsed features and on the Diagnostician result.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.ui5.ctrl.metamodel.library.Cardinality;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.PropertyGroup;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLInfoImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.junit.Test;

public class LibraryXMLResourceTest {

	/**
	 * Target namespace given to both root mappings; each test document declares it as its default
	 * namespace so that the root element matches.
	 */
	private static final String NS = "http://www.sap.com/sap.ui.library.xsd";

	/**
	 * Throws if the text cannot be parsed; the returned object is the first entry of the
	 * resource's contents.
	 */
	private static EObject load(String xml) throws Exception {
		XMLMapImpl xmlMap = new XMLMapImpl();
		addRoot(xmlMap, LibraryPackage.Literals.LIBRARY, "library");
		addRoot(xmlMap, LibraryPackage.Literals.CONTROL, "control");
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(XMLResource.OPTION_XML_MAP, xmlMap);
		Resource resource = new LibraryXMLResourceImpl();
		resource.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), options);
		return resource.getContents().get(0);
	}

	private static void addRoot(XMLMapImpl xmlMap, org.eclipse.emf.ecore.EClass eClass, String name) {
		XMLInfoImpl info = new XMLInfoImpl();
		info.setXMLRepresentation(XMLInfoImpl.ELEMENT);
		info.setTargetNamespace(NS);
		info.setName(name);
		xmlMap.add(eClass, info);
	}

	/**
	 * Uses wrapper elements such as properties and events around the items, and attribute strings
	 * that must be read as enum values.
	 */
	@Test
	public void readsAndValidatesControlFile() throws Exception {
		Control control = (Control) load("<control xmlns=\"" + NS + "\"><name>Button</name>"
				+ "<baseType>sap.ui.core/Control</baseType>"
				+ "<properties><property name=\"text\" type=\"sap.ui.core/string\" group=\"Appearance\"/>"
				+ "<property name=\"width\" type=\"sap.ui.core/CSSSize\"/></properties>"
				+ "<events><event name=\"press\"/></events>"
				+ "<aggregations><aggregation name=\"items\" type=\"sap.ui.core/Control\" cardinality=\"0..n\"/></aggregations>"
				+ "</control>");

		assertEquals("Button", control.getName());
		assertEquals(2, control.getProperties().size());
		assertEquals("text", control.getProperties().get(0).getName());
		// The attribute text Appearance is read as the enum literal APPEARANCE.
		assertEquals(PropertyGroup.APPEARANCE, control.getProperties().get(0).getGroup());
		assertEquals("press", control.getEvents().get(0).getName());
		// The text 0..n is read as Cardinality._0N.
		assertEquals(Cardinality._0N, control.getAggregations().get(0).getCardinality());
		assertEquals(Diagnostic.OK, Diagnostician.INSTANCE.validate(control).getSeverity());
	}

	@Test
	public void validationReportsBadNamesAndMissingValues() throws Exception {
		Library library = (Library) load("<library xmlns=\"" + NS + "\"><name>My.Lib</name><version>1.0</version>"
				+ "<dependencies><dependency><libraryName>sap.ui.core</libraryName></dependency>"
				+ "<dependency><version>1.0</version></dependency></dependencies></library>");
		// The dependency without a libraryName is still loaded; only validation reports it.
		assertEquals(2, library.getDependencies().size());

		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(library);
		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		// The child messages also serve as the assertion text, so a failure shows what was
		// reported.
		String messages = diagnostic.getChildren().toString();
		// upper case letters are not allowed in library names; the second dependency lacks its name
		assertTrue(messages, messages.contains("My.Lib"));
		assertTrue(messages, messages.contains("libraryName"));
		// Exactly one child diagnostic for each of the two problems.
		assertEquals(2, diagnostic.getChildren().size());
	}
}
