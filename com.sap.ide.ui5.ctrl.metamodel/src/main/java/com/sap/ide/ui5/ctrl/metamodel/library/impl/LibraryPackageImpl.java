/*
 * Builds and publishes the metamodel behind the library model: 21 classes, 3 enumerations and 13
 * data types, each feature with its type, bounds and flags. It also sets the XML names that tell
 * EMF whether a feature is stored as an element, an attribute or text content. The static init
 * creates the single instance and fills it in two guarded passes, createPackageContents and then
 * initializePackageContents. It then registers a validator, freezes the package and puts it into
 * the global package registry under its namespace URI. The getters read the meta objects back,
 * many by position in a class's feature list, so creation order, list positions and the numeric
 * feature ids used by the model objects must all agree.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AbstractType;
import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Bindable;
import com.sap.ide.ui5.ctrl.metamodel.library.Cardinality;
import com.sap.ide.ui5.ctrl.metamodel.library.ConfigurationProperty;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.ctrl.metamodel.library.Deprecation;
import com.sap.ide.ui5.ctrl.metamodel.library.DocumentRoot;
import com.sap.ide.ui5.ctrl.metamodel.library.EntitiesType;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.FinalType;
import com.sap.ide.ui5.ctrl.metamodel.library.Interface;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryFactory;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.PropertyGroup;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>: builds the classes, features, enumerations and
 * data types of the model, with the XML names the translators and loaders read from the
 * extended meta data annotations.
 */
public class LibraryPackageImpl extends EPackageImpl implements LibraryPackage {

	/**
	 * One field per class, in the same order as their classifier ids 0 to 20. Each is null until
	 * createPackageContents fills it, and the getters return the field as it is, so a getter
	 * called before that pass returns null.
	 */
	private EClass abstractTypeEClass = null;
	private EClass aggregationEClass = null;
	private EClass alternativeTypeEClass = null;
	private EClass appDataEClass = null;
	private EClass associationEClass = null;
	private EClass controlEClass = null;
	private EClass dependencyEClass = null;
	private EClass deprecationEClass = null;
	private EClass documentRootEClass = null;
	private EClass entitiesTypeEClass = null;
	private EClass eventEClass = null;
	private EClass finalTypeEClass = null;
	private EClass interfaceEClass = null;
	private EClass libraryEClass = null;
	private EClass methodEClass = null;
	private EClass parameterEClass = null;
	private EClass propertyEClass = null;
	private EClass configurationPropertyEClass = null;
	private EClass simpleTypeEClass = null;
	private EClass targetConfigurationEClass = null;
	private EClass valueEClass = null;
	/**
	 * The three enumerations take classifier ids 21 to 23, directly after the 21 classes.
	 */
	private EEnum bindableEEnum = null;
	private EEnum cardinalityEEnum = null;
	private EEnum propertyGroupEEnum = null;
	/**
	 * Thirteen data types with classifier ids 24 to 36. The three whose names end in Object use
	 * the enumeration classes as instance class, and the other ten use String.
	 */
	private EDataType bindableObjectEDataType = null;
	private EDataType cardinalityObjectEDataType = null;
	private EDataType documentationEDataType = null;
	private EDataType entityNameEDataType = null;
	private EDataType entityReferenceEDataType = null;
	private EDataType libraryNameEDataType = null;
	private EDataType libraryVersionEDataType = null;
	private EDataType libraryVersionRangeEDataType = null;
	private EDataType methodNameEDataType = null;
	private EDataType parameterNameEDataType = null;
	private EDataType propertyGroupObjectEDataType = null;
	private EDataType propertyNameEDataType = null;
	private EDataType typeReferenceEDataType = null;

	/**
	 * Private, so the only instance comes from init. It hands the namespace URI and the model
	 * factory to the superclass.
	 */
	private LibraryPackageImpl() {
		super(eNS_URI, LibraryFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards the package for the whole class rather than per instance. Once true,
	 * init only looks up the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package once; later calls return the registered
	 * package.
	 */
	public static LibraryPackage init() {
		// The early return reads the registry rather than a field, so it gives whatever is
		// published under eNS_URI at that moment.
		if (isInited)
			return (LibraryPackage) EPackage.Registry.INSTANCE.getEPackage(LibraryPackage.eNS_URI);

		// Reuses an instance already held by the registry. Anything else stored there, such as a
		// descriptor, is ignored here and overwritten by the put at the end of init.
		Object registeredLibraryPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		LibraryPackageImpl theLibraryPackage = registeredLibraryPackage instanceof LibraryPackageImpl ? (LibraryPackageImpl) registeredLibraryPackage : new LibraryPackageImpl();

		// Set before the contents are built, so a nested call to init during building takes the
		// early return instead of building a second package.
		isInited = true;

		// Touching eINSTANCE makes sure the XML type package is initialized and registered.
		// initializePackageContents looks it up in the registry to type the string, boolean and
		// anySimpleType features.
		XMLTypePackage.eINSTANCE.eClass();

		// The order matters: createPackageContents must run first, because
		// initializePackageContents reads each feature by index out of the classes it creates.
		theLibraryPackage.createPackageContents();
		theLibraryPackage.initializePackageContents();

		// The validator is registered through a descriptor, so LibraryValidator.INSTANCE is
		// fetched only when the validator registry is asked for this package's validator.
		EValidator.Registry.INSTANCE.put(theLibraryPackage, new EValidator.Descriptor() {
			public EValidator getEValidator() {
				return LibraryValidator.INSTANCE;
			}
		});

		// Freezing happens once all contents and the validator are in place, before the package is
		// published in the registry.
		theLibraryPackage.freeze();

		// Publishing under eNS_URI lets later init calls, and any registry lookup by that URI,
		// find this instance.
		EPackage.Registry.INSTANCE.put(LibraryPackage.eNS_URI, theLibraryPackage);
		return theLibraryPackage;
	}

	public EClass getAbstractType() {
		return abstractTypeEClass;
	}
	public EClass getAggregation() {
		return aggregationEClass;
	}
	/**
	 * Index 6 is the seventh feature created for Aggregation and the one initialized as name.
	 * Adding, removing or moving a create call for that class shifts every later index, and this
	 * getter would then return a different feature.
	 */
	public EAttribute getAggregation_Name() {
		return (EAttribute) aggregationEClass.getEStructuralFeatures().get(6);
	}
	public EClass getAlternativeType() {
		return alternativeTypeEClass;
	}
	public EClass getAppData() {
		return appDataEClass;
	}
	/**
	 * Index 1 is the derived any wildcard; index 0 holds the mixed feature map declared just
	 * before it.
	 */
	public EAttribute getAppData_Any() {
		return (EAttribute) appDataEClass.getEStructuralFeatures().get(1);
	}
	public EClass getAssociation() {
		return associationEClass;
	}
	/**
	 * Association's name sits at index 4, after documentation, deprecation, appData and
	 * cardinality at 0 to 3.
	 */
	public EAttribute getAssociation_Name() {
		return (EAttribute) associationEClass.getEStructuralFeatures().get(4);
	}
	public EClass getControl() {
		return controlEClass;
	}
	public EAttribute getControl_Name() {
		return (EAttribute) controlEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getControl_Author() {
		return (EAttribute) controlEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getControl_Documentation() {
		return (EAttribute) controlEClass.getEStructuralFeatures().get(4);
	}
	public EClass getDependency() {
		return dependencyEClass;
	}
	/**
	 * Dependency has two features: libraryName at 0 and version at 1.
	 */
	public EAttribute getDependency_LibraryName() {
		return (EAttribute) dependencyEClass.getEStructuralFeatures().get(0);
	}
	public EClass getDeprecation() {
		return deprecationEClass;
	}
	/**
	 * value and since are indexes 0 and 1, the same numbers DeprecationImpl uses as feature ids in
	 * eGet and in its notifications.
	 */
	public EAttribute getDeprecation_Value() {
		return (EAttribute) deprecationEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getDeprecation_Since() {
		return (EAttribute) deprecationEClass.getEStructuralFeatures().get(1);
	}
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}
	/**
	 * The document root's indexes 0 to 2 are the mixed map, the xmlns prefix map and the schema
	 * location map. The four top-level element references therefore start at 3: control 3,
	 * interface 4, library 5, simpleType 6.
	 */
	public EReference getDocumentRoot_Control() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}
	public EReference getDocumentRoot_Interface() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}
	public EReference getDocumentRoot_Library() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}
	public EReference getDocumentRoot_SimpleType() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}
	public EClass getEntitiesType() {
		return entitiesTypeEClass;
	}
	/**
	 * Index 0 is the group feature map. The three entity lists at 1, 2 and 3 are tied to it
	 * through their group annotation.
	 */
	public EAttribute getEntitiesType_SimpleType() {
		return (EAttribute) entitiesTypeEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getEntitiesType_Interface() {
		return (EAttribute) entitiesTypeEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getEntitiesType_Control() {
		return (EAttribute) entitiesTypeEClass.getEStructuralFeatures().get(3);
	}
	public EClass getEvent() {
		return eventEClass;
	}
	/**
	 * Event's documentation is at 0 and its name at 4, after deprecation, parameters and appData.
	 */
	public EAttribute getEvent_Documentation() {
		return (EAttribute) eventEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getEvent_Name() {
		return (EAttribute) eventEClass.getEStructuralFeatures().get(4);
	}
	public EClass getFinalType() {
		return finalTypeEClass;
	}
	public EClass getInterface() {
		return interfaceEClass;
	}
	public EClass getLibrary() {
		return libraryEClass;
	}
	public EAttribute getLibrary_Name() {
		return (EAttribute) libraryEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getLibrary_Vendor() {
		return (EAttribute) libraryEClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getLibrary_Copyright() {
		return (EAttribute) libraryEClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getLibrary_Documentation() {
		return (EAttribute) libraryEClass.getEStructuralFeatures().get(5);
	}
	public EClass getMethod() {
		return methodEClass;
	}
	/**
	 * Method's name is index 4, after documentation, deprecation, parameters and appData at 0 to
	 * 3.
	 */
	public EAttribute getMethod_Name() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(4);
	}
	public EClass getParameter() {
		return parameterEClass;
	}
	public EAttribute getParameter_Documentation() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Parameter's name is index 3, and its required type follows at 4.
	 */
	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(3);
	}
	public EClass getProperty() {
		return propertyEClass;
	}
	/**
	 * Property's order is documentation 0, deprecation 1, appData 2, bindable 3, defaultValue 4,
	 * group 5, name 6 and type 7.
	 */
	public EAttribute getProperty_Documentation() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getProperty_DefaultValue() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(4);
	}
	public EAttribute getProperty_Name() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(6);
	}
	public EAttribute getProperty_Type() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(7);
	}
	public EClass getConfigurationProperty() {
		return configurationPropertyEClass;
	}
	public EClass getSimpleType() {
		return simpleTypeEClass;
	}
	public EAttribute getSimpleType_Name() {
		return (EAttribute) simpleTypeEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getSimpleType_Documentation() {
		return (EAttribute) simpleTypeEClass.getEStructuralFeatures().get(3);
	}
	public EReference getSimpleType_Enumeration() {
		return (EReference) simpleTypeEClass.getEStructuralFeatures().get(8);
	}
	public EClass getTargetConfiguration() {
		return targetConfigurationEClass;
	}
	/**
	 * TargetConfiguration has only two features: the property list at 0 and the name at 1.
	 */
	public EReference getTargetConfiguration_Property() {
		return (EReference) targetConfigurationEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getTargetConfiguration_Name() {
		return (EAttribute) targetConfigurationEClass.getEStructuralFeatures().get(1);
	}
	public EClass getValue() {
		return valueEClass;
	}
	/**
	 * Value's documentation is at 0 and name at 3. deprecation and appData sit at 1 and 2, and the
	 * value attribute at 4.
	 */
	public EAttribute getValue_Documentation() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getValue_Name() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(3);
	}
	/**
	 * Enumerations and data types are returned straight from their fields, not looked up by
	 * position.
	 */
	public EEnum getBindable() {
		return bindableEEnum;
	}
	public EEnum getCardinality() {
		return cardinalityEEnum;
	}
	public EEnum getPropertyGroup() {
		return propertyGroupEEnum;
	}
	public EDataType getEntityName() {
		return entityNameEDataType;
	}
	public EDataType getEntityReference() {
		return entityReferenceEDataType;
	}
	public EDataType getLibraryName() {
		return libraryNameEDataType;
	}
	public EDataType getLibraryVersion() {
		return libraryVersionEDataType;
	}
	public EDataType getLibraryVersionRange() {
		return libraryVersionRangeEDataType;
	}
	public EDataType getMethodName() {
		return methodNameEDataType;
	}
	public EDataType getParameterName() {
		return parameterNameEDataType;
	}
	public EDataType getPropertyName() {
		return propertyNameEDataType;
	}
	public EDataType getTypeReference() {
		return typeReferenceEDataType;
	}

	/**
	 * Returns the factory the package holds, which the constructor set from
	 * LibraryFactory.eINSTANCE, cast to the model's factory type.
	 */
	public LibraryFactory getLibraryFactory() {
		return (LibraryFactory) getEFactoryInstance();
	}

	/**
	 * Together with isInitialized, this flag lets each construction pass run only once. A second
	 * call returns at once and leaves the built contents as they are.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta objects; the order of creation gives the classifier and feature ids.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Each createEClass call is given the next classifier id. Each createEAttribute or
		// createEReference call is given the next feature id in its class, which is also that
		// feature's index in the class's feature list. The numeric feature ids of the model
		// objects, such as 0 and 1 in the Deprecation implementation, depend on this order.
		abstractTypeEClass = createEClass(0);
		aggregationEClass = createEClass(1);
		// Aggregation has nine features, in this order: documentation, altType, deprecation,
		// appData, bindable, cardinality, name, singularName and type.
		createEAttribute(aggregationEClass, 0);
		createEReference(aggregationEClass, 1);
		createEReference(aggregationEClass, 2);
		createEReference(aggregationEClass, 3);
		createEAttribute(aggregationEClass, 4);
		createEAttribute(aggregationEClass, 5);
		createEAttribute(aggregationEClass, 6);
		createEAttribute(aggregationEClass, 7);
		createEAttribute(aggregationEClass, 8);
		alternativeTypeEClass = createEClass(2);
		createEReference(alternativeTypeEClass, 0);
		createEAttribute(alternativeTypeEClass, 1);
		appDataEClass = createEClass(3);
		createEAttribute(appDataEClass, 0);
		createEAttribute(appDataEClass, 1);
		associationEClass = createEClass(4);
		createEAttribute(associationEClass, 0);
		createEReference(associationEClass, 1);
		createEReference(associationEClass, 2);
		createEAttribute(associationEClass, 3);
		createEAttribute(associationEClass, 4);
		createEAttribute(associationEClass, 5);
		createEAttribute(associationEClass, 6);
		// Control has eighteen features, 0 to 17. References 10 to 17 hold the interfaces,
		// properties, events, aggregations, associations, methods, target configurations and app
		// data, in that order.
		controlEClass = createEClass(5);
		createEAttribute(controlEClass, 0);
		createEAttribute(controlEClass, 1);
		createEAttribute(controlEClass, 2);
		createEAttribute(controlEClass, 3);
		createEAttribute(controlEClass, 4);
		createEReference(controlEClass, 5);
		createEReference(controlEClass, 6);
		createEReference(controlEClass, 7);
		createEAttribute(controlEClass, 8);
		createEAttribute(controlEClass, 9);
		createEReference(controlEClass, 10);
		createEReference(controlEClass, 11);
		createEReference(controlEClass, 12);
		createEReference(controlEClass, 13);
		createEReference(controlEClass, 14);
		createEReference(controlEClass, 15);
		createEReference(controlEClass, 16);
		createEReference(controlEClass, 17);
		dependencyEClass = createEClass(6);
		createEAttribute(dependencyEClass, 0);
		createEAttribute(dependencyEClass, 1);
		deprecationEClass = createEClass(7);
		createEAttribute(deprecationEClass, 0);
		createEAttribute(deprecationEClass, 1);
		// The document root puts the mixed map at 0 and two string maps at 1 and 2, then one
		// reference per top-level element at 3 to 6.
		documentRootEClass = createEClass(8);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		entitiesTypeEClass = createEClass(9);
		createEAttribute(entitiesTypeEClass, 0);
		createEAttribute(entitiesTypeEClass, 1);
		createEAttribute(entitiesTypeEClass, 2);
		createEAttribute(entitiesTypeEClass, 3);
		eventEClass = createEClass(10);
		createEAttribute(eventEClass, 0);
		createEReference(eventEClass, 1);
		createEReference(eventEClass, 2);
		createEReference(eventEClass, 3);
		createEAttribute(eventEClass, 4);
		createEAttribute(eventEClass, 5);
		// FinalType, like AbstractType with classifier id 0, is created with no features.
		finalTypeEClass = createEClass(11);
		// Interface's features 0 to 3 are the strings and 4 to 7 the references. InterfaceImpl's
		// eGet, eSet, eUnset and eIsSet follow this split.
		interfaceEClass = createEClass(12);
		createEAttribute(interfaceEClass, 0);
		createEAttribute(interfaceEClass, 1);
		createEAttribute(interfaceEClass, 2);
		createEAttribute(interfaceEClass, 3);
		createEReference(interfaceEClass, 4);
		createEReference(interfaceEClass, 5);
		createEReference(interfaceEClass, 6);
		createEReference(interfaceEClass, 7);
		// Library's attributes and references interleave: deprecation at 6 sits between
		// documentation at 5 and defaultTheme at 7. The last four features, 8 to 11, are
		// dependencies, entities, targetConfigurations and appData.
		libraryEClass = createEClass(13);
		createEAttribute(libraryEClass, 0);
		createEAttribute(libraryEClass, 1);
		createEAttribute(libraryEClass, 2);
		createEAttribute(libraryEClass, 3);
		createEAttribute(libraryEClass, 4);
		createEAttribute(libraryEClass, 5);
		createEReference(libraryEClass, 6);
		createEAttribute(libraryEClass, 7);
		createEReference(libraryEClass, 8);
		createEReference(libraryEClass, 9);
		createEReference(libraryEClass, 10);
		createEReference(libraryEClass, 11);
		methodEClass = createEClass(14);
		createEAttribute(methodEClass, 0);
		createEReference(methodEClass, 1);
		createEReference(methodEClass, 2);
		createEReference(methodEClass, 3);
		createEAttribute(methodEClass, 4);
		createEAttribute(methodEClass, 5);
		createEAttribute(methodEClass, 6);
		parameterEClass = createEClass(15);
		createEAttribute(parameterEClass, 0);
		createEReference(parameterEClass, 1);
		createEReference(parameterEClass, 2);
		createEAttribute(parameterEClass, 3);
		createEAttribute(parameterEClass, 4);
		propertyEClass = createEClass(16);
		createEAttribute(propertyEClass, 0);
		createEReference(propertyEClass, 1);
		createEReference(propertyEClass, 2);
		createEAttribute(propertyEClass, 3);
		createEAttribute(propertyEClass, 4);
		createEAttribute(propertyEClass, 5);
		createEAttribute(propertyEClass, 6);
		createEAttribute(propertyEClass, 7);
		// ConfigurationProperty takes classifier id 17, between Property at 16 and SimpleType at
		// 18. Its value and name are features 0 and 1.
		configurationPropertyEClass = createEClass(17);
		createEAttribute(configurationPropertyEClass, 0);
		createEAttribute(configurationPropertyEClass, 1);
		simpleTypeEClass = createEClass(18);
		createEAttribute(simpleTypeEClass, 0);
		createEAttribute(simpleTypeEClass, 1);
		createEAttribute(simpleTypeEClass, 2);
		createEAttribute(simpleTypeEClass, 3);
		createEReference(simpleTypeEClass, 4);
		createEAttribute(simpleTypeEClass, 5);
		createEReference(simpleTypeEClass, 6);
		createEAttribute(simpleTypeEClass, 7);
		createEReference(simpleTypeEClass, 8);
		createEAttribute(simpleTypeEClass, 9);
		createEReference(simpleTypeEClass, 10);
		createEReference(simpleTypeEClass, 11);
		targetConfigurationEClass = createEClass(19);
		createEReference(targetConfigurationEClass, 0);
		createEAttribute(targetConfigurationEClass, 1);
		valueEClass = createEClass(20);
		createEAttribute(valueEClass, 0);
		createEReference(valueEClass, 1);
		createEReference(valueEClass, 2);
		createEAttribute(valueEClass, 3);
		createEAttribute(valueEClass, 4);
		// The enumerations and data types continue the same classifier numbering after Value at
		// 20.
		bindableEEnum = createEEnum(21);
		cardinalityEEnum = createEEnum(22);
		propertyGroupEEnum = createEEnum(23);
		bindableObjectEDataType = createEDataType(24);
		cardinalityObjectEDataType = createEDataType(25);
		documentationEDataType = createEDataType(26);
		entityNameEDataType = createEDataType(27);
		entityReferenceEDataType = createEDataType(28);
		libraryNameEDataType = createEDataType(29);
		libraryVersionEDataType = createEDataType(30);
		libraryVersionRangeEDataType = createEDataType(31);
		methodNameEDataType = createEDataType(32);
		parameterNameEDataType = createEDataType(33);
		propertyGroupObjectEDataType = createEDataType(34);
		propertyNameEDataType = createEDataType(35);
		typeReferenceEDataType = createEDataType(36);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the meta objects with names, types, bounds and literals.
	 */
	public void initializePackageContents() {
		// Every get(n) on a feature list below works only after createPackageContents has filled
		// the classes. Before that pass the class fields are still null.
		if (isInitialized)
			return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Fetched from the registry rather than through eINSTANCE. init has already forced that
		// package to load, so the lookup finds it.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// initEClass binds the class to its Java interface, here AbstractType, marks it neither
		// abstract nor an interface, and sets its metamodel name.
		initEClass(abstractTypeEClass, AbstractType.class, "AbstractType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(aggregationEClass, Aggregation.class, "Aggregation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEAttribute takes, in order: the feature, its type, its name and its default literal;
		// the lower and upper bound; the owning class; then the transient, volatile, changeable,
		// unsettable, id, unique, derived and ordered flags. A lower bound of 1, as on name, makes
		// the value required.
		initEAttribute(((EAttribute) aggregationEClass.getEStructuralFeatures().get(0)), documentationEDataType, "documentation", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// initEReference adds an opposite, null here, after the type. IS_COMPOSITE makes the
		// reference a containment, and !IS_RESOLVE_PROXIES makes it hold its objects without proxy
		// resolution.
		initEReference(((EReference) aggregationEClass.getEStructuralFeatures().get(1)), alternativeTypeEClass, null, "altType", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) aggregationEClass.getEStructuralFeatures().get(2)), deprecationEClass, null, "deprecation", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) aggregationEClass.getEStructuralFeatures().get(3)), appDataEClass, null, "appData", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// bindable and cardinality are unsettable and carry default literals, "bindable" and
		// "0..n". An aggregation without the XML attribute therefore still reads the default,
		// while eIsSet tells it apart from one where the value was set explicitly.
		initEAttribute(((EAttribute) aggregationEClass.getEStructuralFeatures().get(4)), bindableEEnum, "bindable", "bindable", 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) aggregationEClass.getEStructuralFeatures().get(5)), cardinalityEEnum, "cardinality", "0..n", 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAggregation_Name(), propertyNameEDataType, "name", null, 1, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) aggregationEClass.getEStructuralFeatures().get(7)), propertyNameEDataType, "singularName", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) aggregationEClass.getEStructuralFeatures().get(8)), typeReferenceEDataType, "type", null, 0, 1, Aggregation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(alternativeTypeEClass, AlternativeType.class, "AlternativeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// AlternativeType's appData is an optional contained object, and its type string is
		// required.
		initEReference(((EReference) alternativeTypeEClass.getEStructuralFeatures().get(0)), appDataEClass, null, "appData", null, 0, 1, AlternativeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) alternativeTypeEClass.getEStructuralFeatures().get(1)), typeReferenceEDataType, "type", null, 1, 1, AlternativeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(appDataEClass, AppData.class, "AppData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The mixed feature map is unbounded (upper bound -1) and not unique, so it can hold
		// repeated text and element entries in order. any is transient, volatile and derived, so
		// it has no storage of its own.
		initEAttribute(((EAttribute) appDataEClass.getEStructuralFeatures().get(0)), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, AppData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAppData_Any(), ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, AppData.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(associationEClass, Association.class, "Association", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) associationEClass.getEStructuralFeatures().get(0)), documentationEDataType, "documentation", null, 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) associationEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) associationEClass.getEStructuralFeatures().get(2)), appDataEClass, null, "appData", null, 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Association's cardinality defaults to "0..1", unlike Aggregation's "0..n".
		initEAttribute(((EAttribute) associationEClass.getEStructuralFeatures().get(3)), cardinalityEEnum, "cardinality", "0..1", 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAssociation_Name(), propertyNameEDataType, "name", null, 1, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) associationEClass.getEStructuralFeatures().get(5)), propertyNameEDataType, "singularName", null, 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) associationEClass.getEStructuralFeatures().get(6)), typeReferenceEDataType, "type", null, 0, 1, Association.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(controlEClass, Control.class, "Control", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) controlEClass.getEStructuralFeatures().get(0)), libraryNameEDataType, "library", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControl_Name(), entityNameEDataType, "name", null, 1, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControl_Author(), theXMLTypePackage.getString(), "author", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) controlEClass.getEStructuralFeatures().get(3)), theXMLTypePackage.getString(), "copyright", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControl_Documentation(), documentationEDataType, "documentation", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(5)), deprecationEClass, null, "deprecation", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// abstract and final point to the feature-less AbstractType and FinalType classes, so for
		// these two only the presence of the contained object carries meaning.
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(6)), abstractTypeEClass, null, "abstract", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(7)), finalTypeEClass, null, "final", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) controlEClass.getEStructuralFeatures().get(8)), entityReferenceEDataType, "baseType", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) controlEClass.getEStructuralFeatures().get(9)), entityReferenceEDataType, "aggregatingType", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each list reference of Control is an unbounded containment, so an interface, property,
		// event or other child entry has at most one container at a time.
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(10)), interfaceEClass, null, "interfaces", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(11)), propertyEClass, null, "properties", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(12)), eventEClass, null, "events", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(13)), aggregationEClass, null, "aggregations", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(14)), associationEClass, null, "associations", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(15)), methodEClass, null, "methods", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(16)), targetConfigurationEClass, null, "targetConfigurations", null, 0, -1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) controlEClass.getEStructuralFeatures().get(17)), appDataEClass, null, "appData", null, 0, 1, Control.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dependencyEClass, Dependency.class, "Dependency", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// libraryName is required. version uses the range data type rather than the plain version
		// type used by Library and Deprecation.
		initEAttribute(getDependency_LibraryName(), libraryNameEDataType, "libraryName", null, 1, 1, Dependency.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) dependencyEClass.getEStructuralFeatures().get(1)), libraryVersionRangeEDataType, "version", null, 0, 1, Dependency.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deprecationEClass, Deprecation.class, "Deprecation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// value uses the XML string type and since uses the model's LibraryVersion type; both are
		// optional.
		initEAttribute(getDeprecation_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Deprecation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeprecation_Since(), libraryVersionEDataType, "since", null, 0, 1, Deprecation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) documentRootEClass.getEStructuralFeatures().get(0)), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The prefix map and schema location are unbounded lists of string-to-string entries,
		// declared transient and contained in the root.
		initEReference(((EReference) documentRootEClass.getEStructuralFeatures().get(1)), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, DocumentRoot.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) documentRootEClass.getEStructuralFeatures().get(2)), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, DocumentRoot.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -2 marks the multiplicity as unspecified. These four element
		// references are transient, volatile and derived, so the document root has no separate
		// storage for them.
		initEReference(getDocumentRoot_Control(), controlEClass, null, "control", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Interface(), interfaceEClass, null, "interface", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Library(), libraryEClass, null, "library", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SimpleType(), simpleTypeEClass, null, "simpleType", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(entitiesTypeEClass, EntitiesType.class, "EntitiesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The group feature map is unbounded and not unique, so it keeps every simpleType,
		// interface and control entry in document order, including repeats.
		initEAttribute(((EAttribute) entitiesTypeEClass.getEStructuralFeatures().get(0)), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, EntitiesType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The three entity lists are derived, volatile and transient entity-reference strings.
		// They share the group map through their annotation instead of keeping their own lists.
		initEAttribute(getEntitiesType_SimpleType(), entityReferenceEDataType, "simpleType", null, 0, -1, EntitiesType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntitiesType_Interface(), entityReferenceEDataType, "interface", null, 0, -1, EntitiesType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntitiesType_Control(), entityReferenceEDataType, "control", null, 0, -1, EntitiesType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(eventEClass, Event.class, "Event", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEvent_Documentation(), documentationEDataType, "documentation", null, 0, 1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) eventEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) eventEClass.getEStructuralFeatures().get(2)), parameterEClass, null, "parameters", null, 0, -1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) eventEClass.getEStructuralFeatures().get(3)), appDataEClass, null, "appData", null, 0, 1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEvent_Name(), methodNameEDataType, "name", null, 1, 1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// allowPreventDefault is an unsettable boolean with no default literal, so an event can
		// tell an absent attribute apart from an explicit false.
		initEAttribute(((EAttribute) eventEClass.getEStructuralFeatures().get(5)), theXMLTypePackage.getBoolean(), "allowPreventDefault", null, 0, 1, Event.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(finalTypeEClass, FinalType.class, "FinalType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(interfaceEClass, Interface.class, "Interface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) interfaceEClass.getEStructuralFeatures().get(0)), entityNameEDataType, "name", null, 1, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) interfaceEClass.getEStructuralFeatures().get(1)), theXMLTypePackage.getString(), "author", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) interfaceEClass.getEStructuralFeatures().get(2)), theXMLTypePackage.getString(), "copyright", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) interfaceEClass.getEStructuralFeatures().get(3)), documentationEDataType, "documentation", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) interfaceEClass.getEStructuralFeatures().get(4)), deprecationEClass, null, "deprecation", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// interfaces contains instances of the Interface class itself, so interfaces can nest to
		// any depth.
		initEReference(((EReference) interfaceEClass.getEStructuralFeatures().get(5)), interfaceEClass, null, "interfaces", null, 0, -1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) interfaceEClass.getEStructuralFeatures().get(6)), targetConfigurationEClass, null, "targetConfigurations", null, 0, -1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) interfaceEClass.getEStructuralFeatures().get(7)), appDataEClass, null, "appData", null, 0, 1, Interface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(libraryEClass, Library.class, "Library", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLibrary_Name(), libraryNameEDataType, "name", null, 1, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLibrary_Vendor(), theXMLTypePackage.getString(), "vendor", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLibrary_Copyright(), theXMLTypePackage.getString(), "copyright", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) libraryEClass.getEStructuralFeatures().get(3)), libraryVersionEDataType, "version", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) libraryEClass.getEStructuralFeatures().get(4)), theXMLTypePackage.getString(), "language", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLibrary_Documentation(), documentationEDataType, "documentation", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) libraryEClass.getEStructuralFeatures().get(6)), deprecationEClass, null, "deprecation", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) libraryEClass.getEStructuralFeatures().get(7)), theXMLTypePackage.getString(), "defaultTheme", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) libraryEClass.getEStructuralFeatures().get(8)), dependencyEClass, null, "dependencies", null, 0, -1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// entities is a single contained EntitiesType, while dependencies and targetConfigurations
		// are unbounded lists.
		initEReference(((EReference) libraryEClass.getEStructuralFeatures().get(9)), entitiesTypeEClass, null, "entities", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) libraryEClass.getEStructuralFeatures().get(10)), targetConfigurationEClass, null, "targetConfigurations", null, 0, -1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) libraryEClass.getEStructuralFeatures().get(11)), appDataEClass, null, "appData", null, 0, 1, Library.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(methodEClass, Method.class, "Method", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) methodEClass.getEStructuralFeatures().get(0)), documentationEDataType, "documentation", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) methodEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) methodEClass.getEStructuralFeatures().get(2)), parameterEClass, null, "parameters", null, 0, -1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) methodEClass.getEStructuralFeatures().get(3)), appDataEClass, null, "appData", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_Name(), methodNameEDataType, "name", null, 1, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) methodEClass.getEStructuralFeatures().get(5)), typeReferenceEDataType, "type", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// varargs, like allowPreventDefault, is an unsettable boolean without a default literal.
		initEAttribute(((EAttribute) methodEClass.getEStructuralFeatures().get(6)), theXMLTypePackage.getBoolean(), "varargs", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameter_Documentation(), documentationEDataType, "documentation", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) parameterEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) parameterEClass.getEStructuralFeatures().get(2)), appDataEClass, null, "appData", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameter_Name(), parameterNameEDataType, "name", null, 1, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parameter requires both name and type, while Method's type is optional.
		initEAttribute(((EAttribute) parameterEClass.getEStructuralFeatures().get(4)), typeReferenceEDataType, "type", null, 1, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProperty_Documentation(), documentationEDataType, "documentation", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) propertyEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) propertyEClass.getEStructuralFeatures().get(2)), appDataEClass, null, "appData", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// bindable defaults to "bindable" and group to "Misc", both unsettable. name and type are
		// both required.
		initEAttribute(((EAttribute) propertyEClass.getEStructuralFeatures().get(3)), bindableEEnum, "bindable", "bindable", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_DefaultValue(), theXMLTypePackage.getString(), "defaultValue", null, 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) propertyEClass.getEStructuralFeatures().get(5)), propertyGroupEEnum, "group", "Misc", 0, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Name(), propertyNameEDataType, "name", null, 1, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Type(), typeReferenceEDataType, "type", null, 1, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(configurationPropertyEClass, ConfigurationProperty.class, "ConfigurationProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(((EAttribute) configurationPropertyEClass.getEStructuralFeatures().get(0)), theXMLTypePackage.getString(), "value", null, 0, 1, ConfigurationProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ConfigurationProperty's value is optional text, and its name is a required XML string.
		initEAttribute(((EAttribute) configurationPropertyEClass.getEStructuralFeatures().get(1)), theXMLTypePackage.getString(), "name", null, 1, 1, ConfigurationProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(simpleTypeEClass, SimpleType.class, "SimpleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// SimpleType's name is required. baseType, defaultValue and pattern are optional, and
		// enumeration is an unbounded containment of Value objects.
		initEAttribute(getSimpleType_Name(), entityNameEDataType, "name", null, 1, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(1)), theXMLTypePackage.getString(), "author", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(2)), theXMLTypePackage.getString(), "copyright", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleType_Documentation(), documentationEDataType, "documentation", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) simpleTypeEClass.getEStructuralFeatures().get(4)), deprecationEClass, null, "deprecation", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(5)), typeReferenceEDataType, "baseType", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) simpleTypeEClass.getEStructuralFeatures().get(6)), finalTypeEClass, null, "final", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(7)), theXMLTypePackage.getString(), "defaultValue", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSimpleType_Enumeration(), valueEClass, null, "enumeration", null, 0, -1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(9)), theXMLTypePackage.getString(), "pattern", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) simpleTypeEClass.getEStructuralFeatures().get(10)), targetConfigurationEClass, null, "targetConfigurations", null, 0, -1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) simpleTypeEClass.getEStructuralFeatures().get(11)), appDataEClass, null, "appData", null, 0, 1, SimpleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(targetConfigurationEClass, TargetConfiguration.class, "TargetConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// property is an unbounded list of contained ConfigurationProperty objects, and the
		// configuration's name is required.
		initEReference(getTargetConfiguration_Property(), configurationPropertyEClass, null, "property", null, 0, -1, TargetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTargetConfiguration_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, TargetConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(valueEClass, Value.class, "Value", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getValue_Documentation(), documentationEDataType, "documentation", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) valueEClass.getEStructuralFeatures().get(1)), deprecationEClass, null, "deprecation", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(((EReference) valueEClass.getEStructuralFeatures().get(2)), appDataEClass, null, "appData", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// name and value are typed with the XML anySimpleType rather than the string types the
		// other classes use.
		initEAttribute(getValue_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 1, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(((EAttribute) valueEClass.getEStructuralFeatures().get(4)), theXMLTypePackage.getAnySimpleType(), "value", null, 0, 1, Value.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The order of the addEEnumLiteral calls sets the order of each enumeration's literals.
		initEEnum(bindableEEnum, Bindable.class, "Bindable");
		addEEnumLiteral(bindableEEnum, Bindable.BINDABLE);
		// The default literals "0..1" and "0..n" given to the cardinality attributes above are
		// looked up among the literals added here.
		initEEnum(cardinalityEEnum, Cardinality.class, "Cardinality");
		addEEnumLiteral(cardinalityEEnum, Cardinality._01);
		addEEnumLiteral(cardinalityEEnum, Cardinality._0N);
		// PropertyGroup gets eight literals. Property's default literal "Misc" for group is
		// resolved among them.
		initEEnum(propertyGroupEEnum, PropertyGroup.class, "PropertyGroup");
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.ACCESSIBILITY);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.APPEARANCE);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.BEHAVIOR);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.DATA);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.DESIGNTIME);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.DIMENSION);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.IDENTIFICATION);
		addEEnumLiteral(propertyGroupEEnum, PropertyGroup.MISC);
		// The three data types ending in Object reuse the enumeration classes as instance class,
		// and the remaining ten are String-based. All are marked serializable, so their values can
		// be converted to and from text.
		initEDataType(bindableObjectEDataType, Bindable.class, "BindableObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(cardinalityObjectEDataType, Cardinality.class, "CardinalityObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(documentationEDataType, String.class, "Documentation", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(entityNameEDataType, String.class, "EntityName", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(entityReferenceEDataType, String.class, "EntityReference", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(libraryNameEDataType, String.class, "LibraryName", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(libraryVersionEDataType, String.class, "LibraryVersion", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(libraryVersionRangeEDataType, String.class, "LibraryVersionRange", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(methodNameEDataType, String.class, "MethodName", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(parameterNameEDataType, String.class, "ParameterName", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(propertyGroupObjectEDataType, PropertyGroup.class, "PropertyGroupObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(propertyNameEDataType, String.class, "PropertyName", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(typeReferenceEDataType, String.class, "TypeReference", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// createResource places the package in a resource under its namespace URI, so its meta
		// objects can be referred to by URI.
		createResource(eNS_URI);

		// Runs last, once every classifier and feature has its name, type and bounds.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * The XML names and kinds (element, attribute, simple content) of the meta objects.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, under which EMF's ExtendedMetaData looks
		// for the XML mapping details.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The details are key and value pairs: name is the XML name and kind the content kind. An
		// empty kind, as here, means an element with no content, and elementOnly means an element
		// that holds only child elements.
		addAnnotation(abstractTypeEClass, source, new String[] { "name", "abstractType", "kind", "empty" });
		addAnnotation(aggregationEClass, source, new String[] { "name", "aggregation", "kind", "elementOnly" });
		// Child elements carry namespace ##targetNamespace, which qualifies them with the
		// package's own namespace. Features of kind attribute carry no namespace and stay
		// unqualified.
		addAnnotation(((EAttribute) aggregationEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) aggregationEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "altType", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) aggregationEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) aggregationEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) aggregationEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "bindable", "kind", "attribute" });
		addAnnotation(((EAttribute) aggregationEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "cardinality", "kind", "attribute" });
		addAnnotation(getAggregation_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) aggregationEClass.getEStructuralFeatures().get(7)), source, new String[] { "name", "singularName", "kind", "attribute" });
		addAnnotation(((EAttribute) aggregationEClass.getEStructuralFeatures().get(8)), source, new String[] { "name", "type", "kind", "attribute" });
		addAnnotation(alternativeTypeEClass, source, new String[] { "name", "alternativeType", "kind", "elementOnly" });
		addAnnotation(((EReference) alternativeTypeEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) alternativeTypeEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "type", "kind", "attribute" });
		addAnnotation(appDataEClass, source, new String[] { "name", "appData", "kind", "mixed" });
		// ":mixed" names the feature that holds text and elements in order.
		addAnnotation(((EAttribute) appDataEClass.getEStructuralFeatures().get(0)), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// The any wildcard ":1" accepts elements from any namespace with lax processing, the XML
		// Schema mode in which an element is checked only when a declaration for it is known.
		addAnnotation(getAppData_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##any", "name", ":1", "processing", "lax" });
		addAnnotation(associationEClass, source, new String[] { "name", "association", "kind", "elementOnly" });
		addAnnotation(((EAttribute) associationEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) associationEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) associationEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) associationEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "cardinality", "kind", "attribute" });
		addAnnotation(getAssociation_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) associationEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "singularName", "kind", "attribute" });
		addAnnotation(((EAttribute) associationEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "type", "kind", "attribute" });
		addAnnotation(controlEClass, source, new String[] { "name", "control", "kind", "elementOnly" });
		addAnnotation(((EAttribute) controlEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "library", "kind", "element", "namespace", "##targetNamespace" });
		// Control, Dependency, Interface, Library and SimpleType write their name as a child
		// element. Aggregation, Association, Event, Method, Parameter, Property,
		// TargetConfiguration, ConfigurationProperty and Value write it as an XML attribute.
		addAnnotation(getControl_Name(), source, new String[] { "name", "name", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getControl_Author(), source, new String[] { "name", "author", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) controlEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "copyright", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getControl_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "abstract", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(7)), source, new String[] { "name", "final", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) controlEClass.getEStructuralFeatures().get(8)), source, new String[] { "name", "baseType", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) controlEClass.getEStructuralFeatures().get(9)), source, new String[] { "name", "aggregatingType", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(10)), source, new String[] { "name", "interfaces", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(11)), source, new String[] { "name", "properties", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(12)), source, new String[] { "name", "events", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(13)), source, new String[] { "name", "aggregations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(14)), source, new String[] { "name", "associations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(15)), source, new String[] { "name", "methods", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(16)), source, new String[] { "name", "targetConfigurations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) controlEClass.getEStructuralFeatures().get(17)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(dependencyEClass, source, new String[] { "name", "dependency", "kind", "elementOnly" });
		addAnnotation(getDependency_LibraryName(), source, new String[] { "name", "libraryName", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) dependencyEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "version", "kind", "element", "namespace", "##targetNamespace" });
		// Deprecation has simple content: value, named ":0", is the element's text and since is an
		// attribute. A deprecation thus reads as one element with a since attribute around the
		// note text.
		addAnnotation(deprecationEClass, source, new String[] { "name", "deprecation", "kind", "simple" });
		addAnnotation(getDeprecation_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(getDeprecation_Since(), source, new String[] { "name", "since", "kind", "attribute" });
		// The document root has an empty XML name and mixed kind. It stands for the document
		// itself and holds the top-level element rather than being an element of its own.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(((EAttribute) documentRootEClass.getEStructuralFeatures().get(0)), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// xmlns:prefix and xsi:schemaLocation map the two string maps onto the namespace
		// declarations and schema location attribute of the root element.
		addAnnotation(((EReference) documentRootEClass.getEStructuralFeatures().get(1)), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(((EReference) documentRootEClass.getEStructuralFeatures().get(2)), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_Control(), source, new String[] { "kind", "element", "name", "control", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Interface(), source, new String[] { "kind", "element", "name", "interface", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Library(), source, new String[] { "kind", "element", "name", "library", "namespace", "##targetNamespace" });
		// The top-level element for SimpleType is named simple-type, the same as the class
		// annotation, while the matching child inside entities is named simpleType.
		addAnnotation(getDocumentRoot_SimpleType(), source, new String[] { "kind", "element", "name", "simple-type", "namespace", "##targetNamespace" });
		addAnnotation(entitiesTypeEClass, source, new String[] { "name", "entitiesType", "kind", "elementOnly" });
		// Kind group, with name "group:0", makes this feature map the holder of a repeated choice.
		// The three features below join it through "#group:0", so their relative order in the
		// document is kept across the three kinds.
		addAnnotation(((EAttribute) entitiesTypeEClass.getEStructuralFeatures().get(0)), source, new String[] { "kind", "group", "name", "group:0" });
		addAnnotation(getEntitiesType_SimpleType(), source, new String[] { "kind", "element", "name", "simpleType", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getEntitiesType_Interface(), source, new String[] { "kind", "element", "name", "interface", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(getEntitiesType_Control(), source, new String[] { "kind", "element", "name", "control", "namespace", "##targetNamespace", "group", "#group:0" });
		addAnnotation(eventEClass, source, new String[] { "name", "event", "kind", "elementOnly" });
		addAnnotation(getEvent_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) eventEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) eventEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "parameters", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) eventEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getEvent_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) eventEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "allowPreventDefault", "kind", "attribute" });
		// finalType is an empty element, like abstractType: only its presence counts.
		addAnnotation(finalTypeEClass, source, new String[] { "name", "finalType", "kind", "empty" });
		addAnnotation(interfaceEClass, source, new String[] { "name", "interface", "kind", "elementOnly" });
		addAnnotation(((EAttribute) interfaceEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "name", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) interfaceEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "author", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) interfaceEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "copyright", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) interfaceEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) interfaceEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) interfaceEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "interfaces", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) interfaceEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "targetConfigurations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) interfaceEClass.getEStructuralFeatures().get(7)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(libraryEClass, source, new String[] { "name", "library", "kind", "elementOnly" });
		addAnnotation(getLibrary_Name(), source, new String[] { "name", "name", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getLibrary_Vendor(), source, new String[] { "name", "vendor", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getLibrary_Copyright(), source, new String[] { "name", "copyright", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) libraryEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "version", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) libraryEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "language", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getLibrary_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) libraryEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) libraryEClass.getEStructuralFeatures().get(7)), source, new String[] { "name", "defaultTheme", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) libraryEClass.getEStructuralFeatures().get(8)), source, new String[] { "name", "dependencies", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) libraryEClass.getEStructuralFeatures().get(9)), source, new String[] { "name", "entities", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) libraryEClass.getEStructuralFeatures().get(10)), source, new String[] { "name", "targetConfigurations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) libraryEClass.getEStructuralFeatures().get(11)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(methodEClass, source, new String[] { "name", "method", "kind", "elementOnly" });
		addAnnotation(((EAttribute) methodEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) methodEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) methodEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "parameters", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) methodEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getMethod_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) methodEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "type", "kind", "attribute" });
		addAnnotation(((EAttribute) methodEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "varargs", "kind", "attribute" });
		addAnnotation(parameterEClass, source, new String[] { "name", "parameter", "kind", "elementOnly" });
		addAnnotation(getParameter_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) parameterEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) parameterEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getParameter_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) parameterEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "type", "kind", "attribute" });
		addAnnotation(propertyEClass, source, new String[] { "name", "property", "kind", "elementOnly" });
		addAnnotation(getProperty_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) propertyEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) propertyEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) propertyEClass.getEStructuralFeatures().get(3)), source, new String[] { "name", "bindable", "kind", "attribute" });
		addAnnotation(getProperty_DefaultValue(), source, new String[] { "name", "defaultValue", "kind", "attribute" });
		addAnnotation(((EAttribute) propertyEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "group", "kind", "attribute" });
		addAnnotation(getProperty_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(getProperty_Type(), source, new String[] { "name", "type", "kind", "attribute" });
		// ConfigurationProperty, like Deprecation, has simple content: its value is the element
		// text and its name an attribute.
		addAnnotation(configurationPropertyEClass, source, new String[] { "name", "configurationProperty", "kind", "simple" });
		addAnnotation(((EAttribute) configurationPropertyEClass.getEStructuralFeatures().get(0)), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(((EAttribute) configurationPropertyEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(simpleTypeEClass, source, new String[] { "name", "simple-type", "kind", "elementOnly" });
		addAnnotation(getSimpleType_Name(), source, new String[] { "name", "name", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "author", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "copyright", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getSimpleType_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) simpleTypeEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(5)), source, new String[] { "name", "baseType", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) simpleTypeEClass.getEStructuralFeatures().get(6)), source, new String[] { "name", "final", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(7)), source, new String[] { "name", "defaultValue", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getSimpleType_Enumeration(), source, new String[] { "name", "enumeration", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EAttribute) simpleTypeEClass.getEStructuralFeatures().get(9)), source, new String[] { "name", "pattern", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) simpleTypeEClass.getEStructuralFeatures().get(10)), source, new String[] { "name", "targetConfigurations", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) simpleTypeEClass.getEStructuralFeatures().get(11)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(targetConfigurationEClass, source, new String[] { "name", "targetConfiguration", "kind", "elementOnly" });
		addAnnotation(getTargetConfiguration_Property(), source, new String[] { "name", "property", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getTargetConfiguration_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(valueEClass, source, new String[] { "name", "value", "kind", "elementOnly" });
		addAnnotation(getValue_Documentation(), source, new String[] { "name", "documentation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) valueEClass.getEStructuralFeatures().get(1)), source, new String[] { "name", "deprecation", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(((EReference) valueEClass.getEStructuralFeatures().get(2)), source, new String[] { "name", "appData", "kind", "element", "namespace", "##targetNamespace" });
		addAnnotation(getValue_Name(), source, new String[] { "name", "name", "kind", "attribute" });
		addAnnotation(((EAttribute) valueEClass.getEStructuralFeatures().get(4)), source, new String[] { "name", "value", "kind", "attribute" });
		// The enumerations get only their XML name; their literals need no annotation here.
		addAnnotation(bindableEEnum, source, new String[] { "name", "bindable" });
		addAnnotation(cardinalityEEnum, source, new String[] { "name", "cardinality" });
		addAnnotation(propertyGroupEEnum, source, new String[] { "name", "propertyGroup" });
		// The three Object data types name their enumeration as base type, while the other ten
		// name the XML string type.
		addAnnotation(bindableObjectEDataType, source, new String[] { "name", "bindable:Object", "baseType", "bindable" });
		addAnnotation(cardinalityObjectEDataType, source, new String[] { "name", "cardinality:Object", "baseType", "cardinality" });
		addAnnotation(documentationEDataType, source, new String[] { "name", "documentation", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(entityNameEDataType, source, new String[] { "name", "entityName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(entityReferenceEDataType, source, new String[] { "name", "entityReference", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(libraryNameEDataType, source, new String[] { "name", "libraryName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(libraryVersionEDataType, source, new String[] { "name", "libraryVersion", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(libraryVersionRangeEDataType, source, new String[] { "name", "libraryVersionRange", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(methodNameEDataType, source, new String[] { "name", "methodName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(parameterNameEDataType, source, new String[] { "name", "parameterName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(propertyGroupObjectEDataType, source, new String[] { "name", "propertyGroup:Object", "baseType", "propertyGroup" });
		addAnnotation(propertyNameEDataType, source, new String[] { "name", "propertyName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
		addAnnotation(typeReferenceEDataType, source, new String[] { "name", "typeReference", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string" });
	}

} //LibraryPackageImpl
