/*
 * Gives an object a real-class string and an id, plus two name-keyed extension collections: config
 * properties and config relations. A property can be created as a simple or a translatable
 * variant, but both are read back through the common VCLConfigProperty type. Relations have a
 * single type. TransObject extends this interface, so every Element carries these members.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.composition.CompositionObject;
import com.sap.ide.metamodel.composition.extension.VCLConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface GmlObject extends CompositionObject{
	
	void setGmlRealClass(String gmlRealClass);
	String getGmlRealClass();
	void setId(String id);
	String getId();

	VCLSimpleConfigProperty createExtensionPropertyAsVCLSimpleConfigProperty(String name) throws CreateException;
	VCLTranslatableConfigProperty createExtensionPropertyAsVCLTranslatableConfigProperty(String name) throws CreateException;
	boolean hasExtensionProperty(String name);
	int getExtensionPropertyCount();
	/**
	 * Returns the common type whichever create method made the property; cast it to reach members
	 * of the simple or translatable variant.
	 */
	VCLConfigProperty getExtensionProperty(String name);
	VCLConfigProperty[] getExtensionProperties();
	VCLConfigRelation createExtensionRelation(String name) throws CreateException;
	boolean hasExtensionRelation(String name);
	int getExtensionRelationCount();
	VCLConfigRelation getExtensionRelation(String name);
	VCLConfigRelation[] getExtensionRelations();
}
