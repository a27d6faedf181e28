/*
 * Top-level object of a document: it holds a Control, Interface, Library or SimpleType, plus mixed
 * content and two string-to-string maps for namespace prefixes and schema locations.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject
{
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	Control getControl();

	void setControl(Control value);

	Interface getInterface();

	void setInterface(Interface value);

	Library getLibrary();

	void setLibrary(Library value);

	SimpleType getSimpleType();

	void setSimpleType(SimpleType value);

} // DocumentRoot
