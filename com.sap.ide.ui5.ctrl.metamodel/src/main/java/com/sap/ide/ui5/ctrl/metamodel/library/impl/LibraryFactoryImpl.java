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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class LibraryFactoryImpl extends EFactoryImpl implements LibraryFactory {
	/**
	 * Creates and instance of the factory.
	 *
	 */	
	public static LibraryFactory init() {
		try {
			// The registry is checked first so that every caller shares the factory already bound
			// to this namespace URI. The cast throws if another kind of factory is registered
			// under that URI. The catch below then handles it like an absent entry.
			LibraryFactory theLibraryFactory = (LibraryFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.sap.com/sap.ui.library.xsd"); 
			if (theLibraryFactory != null) {
				return theLibraryFactory;
			}
		}
		catch (Exception exception) {
			// A registry failure is only logged, not rethrown. Startup goes on with a local
			// factory instead of failing.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This point is reached when nothing is registered or the lookup threw. The new instance
		// is not added to the registry here, so later calls to init() may each build another one.
		return new LibraryFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 */	
	public LibraryFactoryImpl() {
		// No setup happens here. The package link is set later by whoever registers or attaches
		// this factory, so getLibraryPackage() depends on that having happened.
		super();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	public EObject create(EClass eClass) {
		// Each case number must equal the classifier ID the package gives that EClass. The IDs run
		// 0 to 20 here and must stay in step with the package's numbering. If a class is added or
		// reordered there, this table has to change with it, or create() will build the wrong type
		// without any error.
		switch (eClass.getClassifierID()) {
			case 0: return createAbstractType();
			case 1: return createAggregation();
			case 2: return createAlternativeType();
			case 3: return createAppData();
			case 4: return createAssociation();
			case 5: return createControl();
			case 6: return createDependency();
			case 7: return createDeprecation();
			case 8: return createDocumentRoot();
			case 9: return createEntitiesType();
			case 10: return createEvent();
			case 11: return createFinalType();
			case 12: return createInterface();
			case 13: return createLibrary();
			case 14: return createMethod();
			case 15: return createParameter();
			case 16: return createProperty();
			case 17: return createConfigurationProperty();
			case 18: return createSimpleType();
			case 19: return createTargetConfiguration();
			case 20: return createValue();
			// An EClass from another package can have an ID that collides with one above. In that
			// case it would still be built as the type listed here, because only the numeric ID is
			// checked. An ID outside 0 to 20 reaches this branch.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Creates a new instance of the datatype from a string.
	 *
	 */	
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Data type IDs continue after the last class ID, so they run 21 to 36. This mapping and
		// the one in convertToString must list the same IDs for the same types, or a value read
		// from a string will not write back the same way.
		switch (eDataType.getClassifierID()) {
			case 21:
				return createBindableFromString(eDataType, initialValue);
			case 22:
				return createCardinalityFromString(eDataType, initialValue);
			case 23:
				return createPropertyGroupFromString(eDataType, initialValue);
			case 24:
				return createBindableObjectFromString(eDataType, initialValue);
			case 25:
				return createCardinalityObjectFromString(eDataType, initialValue);
			case 26:
				return createDocumentationFromString(eDataType, initialValue);
			case 27:
				return createEntityNameFromString(eDataType, initialValue);
			case 28:
				return createEntityReferenceFromString(eDataType, initialValue);
			case 29:
				return createLibraryNameFromString(eDataType, initialValue);
			case 30:
				return createLibraryVersionFromString(eDataType, initialValue);
			case 31:
				return createLibraryVersionRangeFromString(eDataType, initialValue);
			case 32:
				return createMethodNameFromString(eDataType, initialValue);
			case 33:
				return createParameterNameFromString(eDataType, initialValue);
			case 34:
				return createPropertyGroupObjectFromString(eDataType, initialValue);
			case 35:
				return createPropertyNameFromString(eDataType, initialValue);
			case 36:
				return createTypeReferenceFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Converts an instance of the datatype to a string.
	 *
	 */	
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// This must stay the mirror of createFromString. Each ID here has to use the converter
		// that matches the parser chosen there for that ID.
		switch (eDataType.getClassifierID()) {
			case 21:
				return convertBindableToString(eDataType, instanceValue);
			case 22:
				return convertCardinalityToString(eDataType, instanceValue);
			case 23:
				return convertPropertyGroupToString(eDataType, instanceValue);
			case 24:
				return convertBindableObjectToString(eDataType, instanceValue);
			case 25:
				return convertCardinalityObjectToString(eDataType, instanceValue);
			case 26:
				return convertDocumentationToString(eDataType, instanceValue);
			case 27:
				return convertEntityNameToString(eDataType, instanceValue);
			case 28:
				return convertEntityReferenceToString(eDataType, instanceValue);
			case 29:
				return convertLibraryNameToString(eDataType, instanceValue);
			case 30:
				return convertLibraryVersionToString(eDataType, instanceValue);
			case 31:
				return convertLibraryVersionRangeToString(eDataType, instanceValue);
			case 32:
				return convertMethodNameToString(eDataType, instanceValue);
			case 33:
				return convertParameterNameToString(eDataType, instanceValue);
			case 34:
				return convertPropertyGroupObjectToString(eDataType, instanceValue);
			case 35:
				return convertPropertyNameToString(eDataType, instanceValue);
			case 36:
				return convertTypeReferenceToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public AbstractType createAbstractType() {
		// Each create method returns a fresh, unattached object. Callers have to add it to a
		// container or resource themselves.
		return new AbstractTypeImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Aggregation createAggregation() {
		return new AggregationImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public AlternativeType createAlternativeType() {
		return new AlternativeTypeImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public AppData createAppData() {
		return new AppDataImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Association createAssociation() {
		return new AssociationImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Control createControl() {
		return new ControlImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Dependency createDependency() {
		return new DependencyImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Deprecation createDeprecation() {
		return new DeprecationImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public EntitiesType createEntitiesType() {
		return new EntitiesTypeImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Event createEvent() {
		return new EventImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public FinalType createFinalType() {
		return new FinalTypeImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Interface createInterface() {
		// The local name differs from the type name because "interface" is a reserved word in
		// Java.
		return new InterfaceImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Library createLibrary() {
		return new LibraryImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Method createMethod() {
		return new MethodImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Parameter createParameter() {
		return new ParameterImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Property createProperty() {
		return new PropertyImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public ConfigurationProperty createConfigurationProperty() {
		return new ConfigurationPropertyImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public SimpleType createSimpleType() {
		return new SimpleTypeImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public TargetConfiguration createTargetConfiguration() {
		return new TargetConfigurationImpl();
	}

	/**
	 * Creates a new instance of the class.
	 *
	 */	
	@Override
	public Value createValue() {
		return new ValueImpl();
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public Bindable createBindableFromString(EDataType eDataType, String initialValue) {
		// The enum lookup returns null for a literal it does not know, and that includes null
		// input. The null is turned into an exception so an unknown value is never stored as null
		// without notice.
		Bindable result = Bindable.get(initialValue);
		// The message uses the data type passed in. For the Object variants that is always the
		// enum's own data type, not the one the caller gave.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertBindableToString(EDataType eDataType, Object instanceValue) {
		// A null value converts to null, not to the text "null", so an unset optional attribute
		// stays absent when written out.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public Cardinality createCardinalityFromString(EDataType eDataType, String initialValue) {
		Cardinality result = Cardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertCardinalityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public PropertyGroup createPropertyGroupFromString(EDataType eDataType, String initialValue) {
		PropertyGroup result = PropertyGroup.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertPropertyGroupToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public Bindable createBindableObjectFromString(EDataType eDataType, String initialValue) {
		// The Object form shares the enum form's parser and checks. The caller's data type is
		// replaced with the enum's own literal, so both forms accept and reject the same strings.
		return createBindableFromString(LibraryPackage.Literals.BINDABLE, initialValue);
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertBindableObjectToString(EDataType eDataType, Object instanceValue) {
		// This delegates for the same reason as the parser above: both forms must write identical
		// text for the same literal.
		return convertBindableToString(LibraryPackage.Literals.BINDABLE, instanceValue);
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public Cardinality createCardinalityObjectFromString(EDataType eDataType, String initialValue) {
		// This behaves the same as the Bindable Object form. A string the enum does not know still
		// throws here rather than yielding null.
		return createCardinalityFromString(LibraryPackage.Literals.CARDINALITY, initialValue);
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertCardinalityObjectToString(EDataType eDataType, Object instanceValue) {
		return convertCardinalityToString(LibraryPackage.Literals.CARDINALITY, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createDocumentationFromString(EDataType eDataType, String initialValue) {
		// Every named string type here, such as documentation, names, versions and references, is
		// parsed as a plain XML Schema string. Nothing checks its form, so a malformed name or
		// version range passes through unchanged. Any format check has to happen elsewhere.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertDocumentationToString(EDataType eDataType, Object instanceValue) {
		// Conversion goes through the same XML string type used for parsing, so reading a value
		// and writing it again gives back the same text.
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createEntityNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertEntityNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createEntityReferenceFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertEntityReferenceToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createLibraryNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertLibraryNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createLibraryVersionFromString(EDataType eDataType, String initialValue) {
		// A version is kept as text, not as a number. For example, "1.10" and "1.9" stay distinct
		// strings, and no numeric ordering is applied here.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertLibraryVersionToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createLibraryVersionRangeFromString(EDataType eDataType, String initialValue) {
		// A version range is kept as one string. Its bounds are not split or checked at this
		// point.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertLibraryVersionRangeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createMethodNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertMethodNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createParameterNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertParameterNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the enumeration datatype.
	 *
	 */	
	public PropertyGroup createPropertyGroupObjectFromString(EDataType eDataType, String initialValue) {
		// The Object form of the property group shares the enum form's parser. Only the data type
		// used in error messages is fixed to the enum's own.
		return createPropertyGroupFromString(LibraryPackage.Literals.PROPERTY_GROUP, initialValue);
	}

	/**
	 * Converts an instance of the enumeration datatype to a string.
	 *
	 */	
	public String convertPropertyGroupObjectToString(EDataType eDataType, Object instanceValue) {
		return convertPropertyGroupToString(LibraryPackage.Literals.PROPERTY_GROUP, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createPropertyNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertPropertyNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Creates a new instance of the string datatype.
	 *
	 */	
	public String createTypeReferenceFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * Converts an instance of the string datatype to a string.
	 *
	 */	
	public String convertTypeReferenceToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * Returns the package of this factory.
	 *
	 */	
	@Override
	public LibraryPackage getLibraryPackage() {
		// The package is the one this factory was attached to. The cast assumes it is the library
		// package, and it fails if the factory is bound to another one.
		return (LibraryPackage)getEPackage();
	}

	/**
	 * Returns the package instance.
	 *
	 */	
	@Deprecated
	public static LibraryPackage getPackage() {
		// This returns the static package instance, not the package this factory is attached to.
		// The two can differ if the factory was built without going through the registry.
		return LibraryPackage.eINSTANCE;
	}

}
