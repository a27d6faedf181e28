/*
 * Declares the contract of a viewset definition. It is a Web Dynpro object, a main development
 * object and a metamodel document all at once. It groups three sets of children: dimension
 * definitions, simple property definitions and view area definitions. Each set offers the same
 * five operations: create, test for existence, count, look up one child by string, and fetch all
 * as an array.
 */
package com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface ViewsetDefinition extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

	// Role DimensionDefinition

	public DimensionDefinition createDimensionDefinition(String value) throws CreateException;
	/**
	 * The existence test, count, lookup and array accessors follow the same pattern in all three
	 * role groups; only createXxx declares CreateException.
	 */
	public boolean hasDimensionDefinition(String value);
	public int getDimensionDefinitionCount();
	public DimensionDefinition getDimensionDefinition(String value);
	public DimensionDefinition[] getDimensionDefinitions();

	// Role SimplePropertyDefinition

	public SimplePropertyDefinition createSimplePropertyDefinition(String value) throws CreateException;
	public boolean hasSimplePropertyDefinition(String value);
	public int getSimplePropertyDefinitionCount();
	public SimplePropertyDefinition getSimplePropertyDefinition(String name);
	public SimplePropertyDefinition[] getSimplePropertyDefinitions();

	// Role ViewAreaDefinition

	public ViewAreaDefinition createViewAreaDefinition(String value) throws CreateException;
	public boolean hasViewAreaDefinition(String name);
	public int getViewAreaDefinitionCount();
	public ViewAreaDefinition getViewAreaDefinition(String name);
	public ViewAreaDefinition[] getViewAreaDefinitions();
}
