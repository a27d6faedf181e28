/*
 * Dispatches an object of the library model to a per-class case method chosen by its classifier
 * ID, so that a subclass can return a result of type T for the classes it handles. The base
 * Switch's doSwitch(EObject) asks isSwitchFor whether the object's package is this model package
 * and, if so, calls the ID-based doSwitch below. Each case casts the object to one model interface
 * and calls that interface's single caseXXX method. A null result, or an ID with no case, ends in
 * defaultCase. All case methods and defaultCase return null here, so an unmodified switch yields
 * null for every object.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.util;

import com.sap.ide.ui5.ctrl.metamodel.library.AbstractType;
import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.AlternativeType;
import com.sap.ide.ui5.ctrl.metamodel.library.AppData;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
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
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.TargetConfiguration;
import com.sap.ide.ui5.ctrl.metamodel.library.Value;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class; a null result falls back to
 * {@link #defaultCase(EObject) defaultCase}.
 */
public class LibrarySwitch<T> extends Switch<T> {

	/**
	 * Model package looked up once and shared by every instance of every subclass; isSwitchFor
	 * compares against this identity.
	 */
	protected static LibraryPackage modelPackage;

	/**
	 * Sets the shared package lazily on the first construction; later instances find it already
	 * set and leave it.
	 */
	public LibrarySwitch() {
		if (modelPackage == null) {
			modelPackage = LibraryPackage.eINSTANCE;
		}
	}

	/**
	 * Compared by reference, so only the package instance stored in modelPackage passes; another
	 * EPackage object with equal contents would not.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Cases 0 to 20 follow one pattern: cast to the interface for that ID, call its case method,
	 * and use defaultCase when the method returns null. Only the case method of the object's own
	 * class is tried; no supertype case method is called from here. If the ID does not match the
	 * object's type, the cast fails with a ClassCastException.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			AbstractType abstractType = (AbstractType) theEObject;
			T result = caseAbstractType(abstractType);
			// For example, while caseAbstractType still returns null, doSwitch on an AbstractType
			// returns whatever defaultCase gives, which is null unless it is overridden.
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			Aggregation aggregation = (Aggregation) theEObject;
			T result = caseAggregation(aggregation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			AlternativeType alternativeType = (AlternativeType) theEObject;
			T result = caseAlternativeType(alternativeType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			AppData appData = (AppData) theEObject;
			T result = caseAppData(appData);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			Association association = (Association) theEObject;
			T result = caseAssociation(association);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			Control control = (Control) theEObject;
			T result = caseControl(control);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			Dependency dependency = (Dependency) theEObject;
			T result = caseDependency(dependency);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			Deprecation deprecation = (Deprecation) theEObject;
			T result = caseDeprecation(deprecation);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			DocumentRoot documentRoot = (DocumentRoot) theEObject;
			T result = caseDocumentRoot(documentRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			EntitiesType entitiesType = (EntitiesType) theEObject;
			T result = caseEntitiesType(entitiesType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			Event event = (Event) theEObject;
			T result = caseEvent(event);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			FinalType finalType = (FinalType) theEObject;
			T result = caseFinalType(finalType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			// Named anInterface because interface is a Java keyword.
			Interface anInterface = (Interface) theEObject;
			T result = caseInterface(anInterface);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			Library library = (Library) theEObject;
			T result = caseLibrary(library);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			Method method = (Method) theEObject;
			T result = caseMethod(method);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			Parameter parameter = (Parameter) theEObject;
			T result = caseParameter(parameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 16: {
			Property property = (Property) theEObject;
			T result = caseProperty(property);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 17: {
			ConfigurationProperty configurationProperty = (ConfigurationProperty) theEObject;
			T result = caseConfigurationProperty(configurationProperty);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 18: {
			SimpleType simpleType = (SimpleType) theEObject;
			T result = caseSimpleType(simpleType);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 19: {
			TargetConfiguration targetConfiguration = (TargetConfiguration) theEObject;
			T result = caseTargetConfiguration(targetConfiguration);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 20: {
			Value value = (Value) theEObject;
			T result = caseValue(value);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// IDs outside 0 to 20 bypass every case method.
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Each caseXXX returns null to mean that this case does not decide; override one with a
	 * non-null result to end the dispatch for objects of that class.
	 */
	public T caseAbstractType(AbstractType object) {
		return null;
	}

	public T caseAggregation(Aggregation object) {
		return null;
	}

	public T caseAlternativeType(AlternativeType object) {
		return null;
	}

	public T caseAppData(AppData object) {
		return null;
	}

	public T caseAssociation(Association object) {
		return null;
	}

	public T caseControl(Control object) {
		return null;
	}

	public T caseDependency(Dependency object) {
		return null;
	}

	public T caseDeprecation(Deprecation object) {
		return null;
	}

	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	public T caseEntitiesType(EntitiesType object) {
		return null;
	}

	public T caseEvent(Event object) {
		return null;
	}

	public T caseFinalType(FinalType object) {
		return null;
	}

	public T caseInterface(Interface object) {
		return null;
	}

	public T caseLibrary(Library object) {
		return null;
	}

	public T caseMethod(Method object) {
		return null;
	}

	public T caseParameter(Parameter object) {
		return null;
	}

	public T caseProperty(Property object) {
		return null;
	}

	public T caseConfigurationProperty(ConfigurationProperty object) {
		return null;
	}

	public T caseSimpleType(SimpleType object) {
		return null;
	}

	public T caseTargetConfiguration(TargetConfiguration object) {
		return null;
	}

	public T caseValue(Value object) {
		return null;
	}

	/**
	 * Last resort for null case results and unknown IDs; overriding it gives every unhandled
	 * object the same result.
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //LibrarySwitch
