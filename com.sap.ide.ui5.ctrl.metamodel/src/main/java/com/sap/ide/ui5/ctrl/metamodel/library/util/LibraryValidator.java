package com.sap.ide.ui5.ctrl.metamodel.library.util;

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
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;
import com.sap.ide.ui5.ctrl.metamodel.library.PropertyGroup;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model.
 * <!-- end-user-doc -->
 * @see com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage
 * @generated
 */
public class LibraryValidator extends EObjectValidator {
  /**
   * The cached validator instance.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final LibraryValidator INSTANCE = new LibraryValidator();

  /**
   * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see org.eclipse.emf.common.util.Diagnostic#getSource()
   * @see org.eclipse.emf.common.util.Diagnostic#getCode()
   * @generated
   */
  public static final String DIAGNOSTIC_SOURCE = "com.sap.ide.ui5.ctrl.metamodel.library";

  /**
   * A constant with a fixed name that can be used as the base value for additional hand written constants.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

  /**
   * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

  /**
   * Creates an instance of the validator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public LibraryValidator()
  {
    super();
  }

  /**
   * Returns the package of this validator switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EPackage getEPackage()
  {
    return LibraryPackage.eINSTANCE;
  }

  /**
   * Calls <code>validateXXX</code> for the corresponding classifier of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID)
    {
      case 0:
        return validateAbstractType((AbstractType)value, diagnostics, context);
      case 1:
        return validateAggregation((Aggregation)value, diagnostics, context);
      case 2:
        return validateAlternativeType((AlternativeType)value, diagnostics, context);
      case 3:
        return validateAppData((AppData)value, diagnostics, context);
      case 4:
        return validateAssociation((Association)value, diagnostics, context);
      case 5:
        return validateControl((Control)value, diagnostics, context);
      case 6:
        return validateDependency((Dependency)value, diagnostics, context);
      case 7:
        return validateDeprecation((Deprecation)value, diagnostics, context);
      case 8:
        return validateDocumentRoot((DocumentRoot)value, diagnostics, context);
      case 9:
        return validateEntitiesType((EntitiesType)value, diagnostics, context);
      case 10:
        return validateEvent((Event)value, diagnostics, context);
      case 11:
        return validateFinalType((FinalType)value, diagnostics, context);
      case 12:
        return validateInterface((Interface)value, diagnostics, context);
      case 13:
        return validateLibrary((Library)value, diagnostics, context);
      case 14:
        return validateMethod((Method)value, diagnostics, context);
      case 15:
        return validateParameter((Parameter)value, diagnostics, context);
      case 16:
        return validateProperty((Property)value, diagnostics, context);
      case 17:
        return validateConfigurationProperty((ConfigurationProperty)value, diagnostics, context);
      case 18:
        return validateSimpleType((SimpleType)value, diagnostics, context);
      case 19:
        return validateTargetConfiguration((TargetConfiguration)value, diagnostics, context);
      case 20:
        return validateValue((Value)value, diagnostics, context);
      case 21:
        return validateBindable((Bindable)value, diagnostics, context);
      case 22:
        return validateCardinality((Cardinality)value, diagnostics, context);
      case 23:
        return validatePropertyGroup((PropertyGroup)value, diagnostics, context);
      case 24:
        return validateBindableObject((Bindable)value, diagnostics, context);
      case 25:
        return validateCardinalityObject((Cardinality)value, diagnostics, context);
      case 26:
        return validateDocumentation((String)value, diagnostics, context);
      case 27:
        return validateEntityName((String)value, diagnostics, context);
      case 28:
        return validateEntityReference((String)value, diagnostics, context);
      case 29:
        return validateLibraryName((String)value, diagnostics, context);
      case 30:
        return validateLibraryVersion((String)value, diagnostics, context);
      case 31:
        return validateLibraryVersionRange((String)value, diagnostics, context);
      case 32:
        return validateMethodName((String)value, diagnostics, context);
      case 33:
        return validateParameterName((String)value, diagnostics, context);
      case 34:
        return validatePropertyGroupObject((PropertyGroup)value, diagnostics, context);
      case 35:
        return validatePropertyName((String)value, diagnostics, context);
      case 36:
        return validateTypeReference((String)value, diagnostics, context);
      default:
        return true;
    }
  }

  /**
   * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return super.getResourceLocator();
  }

  /**
   * Validates the constraints of '<em>Abstract Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAbstractType(AbstractType abstractType, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(abstractType, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Aggregation</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAggregation(Aggregation aggregation, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(aggregation, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Alternative Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAlternativeType(AlternativeType alternativeType, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(alternativeType, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>App Data</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAppData(AppData appData, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(appData, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Association</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAssociation(Association association, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(association, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Control</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateControl(Control control, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(control, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Dependency</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDependency(Dependency dependency, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(dependency, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Deprecation</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDeprecation(Deprecation deprecation, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(deprecation, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDocumentRoot(DocumentRoot documentRoot, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Entities Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateEntitiesType(EntitiesType entitiesType, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(entitiesType, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Event</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateEvent(Event event, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(event, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Final Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateFinalType(FinalType finalType, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(finalType, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Interface</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateInterface(Interface anInterface, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(anInterface, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Library</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLibrary(Library library, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(library, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Method</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateMethod(Method method, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(method, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Parameter</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateParameter(Parameter parameter, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(parameter, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Property</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateProperty(Property property, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(property, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Configuration Property</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateConfigurationProperty(ConfigurationProperty configurationProperty, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(configurationProperty, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Simple Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateSimpleType(SimpleType simpleType, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(simpleType, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Target Configuration</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateTargetConfiguration(TargetConfiguration targetConfiguration, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(targetConfiguration, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Value</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateValue(Value value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(value, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Bindable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBindable(Bindable bindable, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Cardinality</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateCardinality(Cardinality cardinality, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Property Group</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePropertyGroup(PropertyGroup propertyGroup, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Bindable Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBindableObject(Bindable bindableObject, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Cardinality Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateCardinalityObject(Cardinality cardinalityObject, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Documentation</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDocumentation(String documentation, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Entity Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateEntityName(String entityName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateEntityName_Pattern(entityName, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Entity Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] ENTITY_NAME__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("([a-z][a-z0-9_]*/)*[a-zA-Z][a-zA-Z0-9_]*")
      }
    };
  public boolean validateEntityName_Pattern(String entityName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.ENTITY_NAME, entityName, ENTITY_NAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Entity Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateEntityReference(String entityReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateEntityReference_Pattern(entityReference, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Entity Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] ENTITY_REFERENCE__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("(([a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*)?/([a-z][a-z0-9_]*/)*)?[a-zA-Z][a-zA-Z0-9_]*")
      }
    };
  public boolean validateEntityReference_Pattern(String entityReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.ENTITY_REFERENCE, entityReference, ENTITY_REFERENCE__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Library Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLibraryName(String libraryName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateLibraryName_Pattern(libraryName, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Library Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] LIBRARY_NAME__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*")
      }
    };
  public boolean validateLibraryName_Pattern(String libraryName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.LIBRARY_NAME, libraryName, LIBRARY_NAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Library Version</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLibraryVersion(String libraryVersion, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateLibraryVersion_Pattern(libraryVersion, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Library Version</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] LIBRARY_VERSION__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[0-9]+(\\.[0-9]+(\\.[0-9]+([.-][a-zA-Z0-9_-]+)?)?)?")
      }
    };
  public boolean validateLibraryVersion_Pattern(String libraryVersion, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.LIBRARY_VERSION, libraryVersion, LIBRARY_VERSION__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Library Version Range</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLibraryVersionRange(String libraryVersionRange, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateLibraryVersionRange_Pattern(libraryVersionRange, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Library Version Range</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] LIBRARY_VERSION_RANGE__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[\\[(][0-9]+(\\.[0-9]+(\\.[0-9]+([.-][a-zA-Z0-9_-]+)?)?)?,[0-9]+(\\.[0-9]+(\\.[0-9]+([.-][a-zA-Z0-9_-]+)?)?)?[\\])]|[0-9]+(\\.[0-9]+(\\.[0-9]+([.-][a-zA-Z0-9_-]+)?)?)?")
      }
    };
  public boolean validateLibraryVersionRange_Pattern(String libraryVersionRange, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.LIBRARY_VERSION_RANGE, libraryVersionRange, LIBRARY_VERSION_RANGE__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Method Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateMethodName(String methodName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateMethodName_Pattern(methodName, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Method Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] METHOD_NAME__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[a-z][a-zA-Z0-9_]*")
      }
    };
  public boolean validateMethodName_Pattern(String methodName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.METHOD_NAME, methodName, METHOD_NAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Parameter Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateParameterName(String parameterName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateParameterName_Pattern(parameterName, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Parameter Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] PARAMETER_NAME__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[a-z][a-zA-Z0-9_]*")
      }
    };
  public boolean validateParameterName_Pattern(String parameterName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.PARAMETER_NAME, parameterName, PARAMETER_NAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Property Group Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePropertyGroupObject(PropertyGroup propertyGroupObject, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
	return true;
  }

  /**
   * Validates the constraints of '<em>Property Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePropertyName(String propertyName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePropertyName_Pattern(propertyName, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Property Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] PROPERTY_NAME__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("[a-z][a-zA-Z0-9_]*")
      }
    };
  public boolean validatePropertyName_Pattern(String propertyName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.PROPERTY_NAME, propertyName, PROPERTY_NAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the constraints of '<em>Type Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateTypeReference(String typeReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validateTypeReference_Pattern(typeReference, diagnostics, context);
  }

  /**
   * Validates the Pattern constraint of '<em>Type Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher [][] TYPE_REFERENCE__PATTERN__VALUES =
    new PatternMatcher [][] {
      new PatternMatcher [] {
        XMLTypeUtil.createPatternMatcher("(([a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*)?/([a-z][a-z0-9_]*/)*)?[a-zA-Z][a-zA-Z0-9_]*(\\[\\])*")
      }
    };
  public boolean validateTypeReference_Pattern(String typeReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(LibraryPackage.Literals.TYPE_REFERENCE, typeReference, TYPE_REFERENCE__PATTERN__VALUES, diagnostics, context);
  }

} //LibraryValidator
