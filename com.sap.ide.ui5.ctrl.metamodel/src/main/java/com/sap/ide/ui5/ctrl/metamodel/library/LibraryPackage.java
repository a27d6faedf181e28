/*
 * Describes the EMF metamodel of UI5 control libraries as accessors for each class, feature,
 * enumeration and data type, reached through one shared instance. The name, namespace URI and
 * prefix are compile-time constants, so reading them does not initialize the interface. Reading
 * eINSTANCE does: it runs LibraryPackageImpl.init, which builds the package. The nested Literals
 * interface copies the meta objects from eINSTANCE when it is first used, so any Literals constant
 * also triggers that initialization. The factory returned by getLibraryFactory creates instances
 * of the classes described here.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import com.sap.ide.ui5.ctrl.metamodel.library.impl.LibraryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the UI5 control library model: its classes, features, enumerations and
 * data types. Classifier ids 0..20 are the classes, 21..23 the enumerations and 24..36 the data
 * types, in the order the factory and the validator switch on.
 */
public interface LibraryPackage extends EPackage {

	String eNAME = "library";

	/**
	 * The namespace URI names the package for EMF and is the namespace that library XML documents
	 * must use to be read with this model.
	 */
	String eNS_URI = "http://www.sap.com/sap.ui.library.xsd";

	String eNS_PREFIX = "library";

	/**
	 * As a field of an interface, this is set when the interface is first initialized, and every
	 * later read returns the same package.
	 */
	LibraryPackage eINSTANCE = LibraryPackageImpl.init();

	/**
	 * Each class accessor is followed by the accessors of its own features, named Class_Feature,
	 * for example getAggregation_Name for the name attribute of Aggregation.
	 */
	EClass getAbstractType();
	EClass getAggregation();
	EAttribute getAggregation_Name();
	EClass getAlternativeType();
	EClass getAppData();
	EAttribute getAppData_Any();
	EClass getAssociation();
	EAttribute getAssociation_Name();
	EClass getControl();
	EAttribute getControl_Name();
	EAttribute getControl_Author();
	EAttribute getControl_Documentation();
	EClass getDependency();
	EAttribute getDependency_LibraryName();
	EClass getDeprecation();
	EAttribute getDeprecation_Value();
	EAttribute getDeprecation_Since();
	/**
	 * Under EMF's mapping of XML Schema, the document root has one reference per global element,
	 * so control, interface, library and simpleType are the elements a library document can begin
	 * with.
	 */
	EClass getDocumentRoot();
	EReference getDocumentRoot_Control();
	EReference getDocumentRoot_Interface();
	EReference getDocumentRoot_Library();
	EReference getDocumentRoot_SimpleType();
	EClass getEntitiesType();
	EAttribute getEntitiesType_SimpleType();
	EAttribute getEntitiesType_Interface();
	EAttribute getEntitiesType_Control();
	EClass getEvent();
	EAttribute getEvent_Documentation();
	EAttribute getEvent_Name();
	EClass getFinalType();
	EClass getInterface();
	EClass getLibrary();
	EAttribute getLibrary_Name();
	EAttribute getLibrary_Vendor();
	EAttribute getLibrary_Copyright();
	EAttribute getLibrary_Documentation();
	EClass getMethod();
	EAttribute getMethod_Name();
	EClass getParameter();
	EAttribute getParameter_Documentation();
	EAttribute getParameter_Name();
	EClass getProperty();
	EAttribute getProperty_Documentation();
	EAttribute getProperty_DefaultValue();
	EAttribute getProperty_Name();
	EAttribute getProperty_Type();
	EClass getConfigurationProperty();
	EClass getSimpleType();
	EAttribute getSimpleType_Name();
	EAttribute getSimpleType_Documentation();
	EReference getSimpleType_Enumeration();
	EClass getTargetConfiguration();
	EReference getTargetConfiguration_Property();
	EAttribute getTargetConfiguration_Name();
	EClass getValue();
	EAttribute getValue_Documentation();
	EAttribute getValue_Name();
	/**
	 * These return the meta objects of the enumerations, such as Bindable and Cardinality, whose
	 * literals are matched when a document's values are read.
	 */
	EEnum getBindable();
	EEnum getCardinality();
	EEnum getPropertyGroup();
	EDataType getEntityName();
	EDataType getEntityReference();
	EDataType getLibraryName();
	EDataType getLibraryVersion();
	EDataType getLibraryVersionRange();
	EDataType getMethodName();
	EDataType getParameterName();
	EDataType getPropertyName();
	EDataType getTypeReference();

	LibraryFactory getLibraryFactory();

	/**
	 * The meta objects of the model, for use in switch statements and reflective calls.
	 */
	interface Literals {
		/**
		 * Each constant is read from eINSTANCE when Literals is initialized, so all of them refer
		 * to the meta objects of the same package.
		 */
		EClass ABSTRACT_TYPE = eINSTANCE.getAbstractType();
		EClass AGGREGATION = eINSTANCE.getAggregation();
		EClass ALTERNATIVE_TYPE = eINSTANCE.getAlternativeType();
		EClass APP_DATA = eINSTANCE.getAppData();
		EClass ASSOCIATION = eINSTANCE.getAssociation();
		EClass CONTROL = eINSTANCE.getControl();
		EClass DEPENDENCY = eINSTANCE.getDependency();
		EClass DEPRECATION = eINSTANCE.getDeprecation();
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
		EClass ENTITIES_TYPE = eINSTANCE.getEntitiesType();
		EClass EVENT = eINSTANCE.getEvent();
		EClass FINAL_TYPE = eINSTANCE.getFinalType();
		EClass INTERFACE = eINSTANCE.getInterface();
		EClass LIBRARY = eINSTANCE.getLibrary();
		EClass METHOD = eINSTANCE.getMethod();
		EClass PARAMETER = eINSTANCE.getParameter();
		EClass PROPERTY = eINSTANCE.getProperty();
		EClass CONFIGURATION_PROPERTY = eINSTANCE.getConfigurationProperty();
		EClass SIMPLE_TYPE = eINSTANCE.getSimpleType();
		EClass TARGET_CONFIGURATION = eINSTANCE.getTargetConfiguration();
		EClass VALUE = eINSTANCE.getValue();
		/**
		 * Feature constants join the class and the feature with a double underscore, as in
		 * APP_DATA__ANY for the Any attribute of AppData.
		 */
		EAttribute APP_DATA__ANY = eINSTANCE.getAppData_Any();
		EReference DOCUMENT_ROOT__CONTROL = eINSTANCE.getDocumentRoot_Control();
		EReference DOCUMENT_ROOT__INTERFACE = eINSTANCE.getDocumentRoot_Interface();
		EReference DOCUMENT_ROOT__LIBRARY = eINSTANCE.getDocumentRoot_Library();
		EReference DOCUMENT_ROOT__SIMPLE_TYPE = eINSTANCE.getDocumentRoot_SimpleType();
		EAttribute ENTITIES_TYPE__SIMPLE_TYPE = eINSTANCE.getEntitiesType_SimpleType();
		EAttribute ENTITIES_TYPE__INTERFACE = eINSTANCE.getEntitiesType_Interface();
		EAttribute ENTITIES_TYPE__CONTROL = eINSTANCE.getEntitiesType_Control();
		/**
		 * These are the enumeration meta objects, which differ from the Java enums Bindable and
		 * Cardinality that hold the literals themselves.
		 */
		EEnum BINDABLE = eINSTANCE.getBindable();
		EEnum CARDINALITY = eINSTANCE.getCardinality();
		EEnum PROPERTY_GROUP = eINSTANCE.getPropertyGroup();
		EDataType ENTITY_NAME = eINSTANCE.getEntityName();
		EDataType ENTITY_REFERENCE = eINSTANCE.getEntityReference();
		EDataType LIBRARY_NAME = eINSTANCE.getLibraryName();
		EDataType LIBRARY_VERSION = eINSTANCE.getLibraryVersion();
		EDataType LIBRARY_VERSION_RANGE = eINSTANCE.getLibraryVersionRange();
		EDataType METHOD_NAME = eINSTANCE.getMethodName();
		EDataType PARAMETER_NAME = eINSTANCE.getParameterName();
		EDataType PROPERTY_NAME = eINSTANCE.getPropertyName();
		EDataType TYPE_REFERENCE = eINSTANCE.getTypeReference();
	}

} //LibraryPackage
