/*
 * A factory with one create method for each model type in this package, plus getLibraryPackage,
 * which returns a LibraryPackage. eINSTANCE is assigned from LibraryFactoryImpl.init when the
 * interface is first initialized.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface LibraryFactory extends EFactory
{
	/**
	 * Interface fields are implicitly static and final, so every caller shares this one factory
	 * instance.
	 */
	LibraryFactory eINSTANCE = LibraryFactoryImpl.init();

	AbstractType createAbstractType();

	Aggregation createAggregation();

	AlternativeType createAlternativeType();

	AppData createAppData();

	Association createAssociation();

	Control createControl();

	Dependency createDependency();

	Deprecation createDeprecation();

	DocumentRoot createDocumentRoot();

	EntitiesType createEntitiesType();

	Event createEvent();

	FinalType createFinalType();

	Interface createInterface();

	Library createLibrary();

	Method createMethod();

	Parameter createParameter();

	Property createProperty();

	ConfigurationProperty createConfigurationProperty();

	SimpleType createSimpleType();

	TargetConfiguration createTargetConfiguration();

	Value createValue();

	LibraryPackage getLibraryPackage();

} //LibraryFactory
