package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.ctrl.metamodel.library.Aggregation;
import com.sap.ide.ui5.ctrl.metamodel.library.Association;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Event;
import com.sap.ide.ui5.ctrl.metamodel.library.Method;
import com.sap.ide.ui5.ctrl.metamodel.library.Parameter;
import com.sap.ide.ui5.ctrl.metamodel.library.Property;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * ControlValidationDataService provides services specifically for control
 * validation service related activities.
 */
public class ControlValidationDataService {
	
	/**
	 * The control whose member lists are searched; it is fixed when the service is created.
	 */
	private final Control mControl;
	
	public ControlValidationDataService(Control control) {
		mControl = control;
	}
	
/**
 * Compares by type keyword; an unknown keyword finds no duplicate and returns false.
 */
public boolean isArtifactDuplicate(String name, String type, EObject eObject) {
		
		boolean isDuplicate = false;
		if (type.equals("method")) {			
			isDuplicate = isMethodDuplicate(name, eObject);
		} else if (type.equals("property")) {			
			isDuplicate = isPropertyDuplicate(name, eObject);			
		} else if (type.equals("event")) {
			isDuplicate = isEventDuplicate(name, eObject);			
		} else if (type.equals("aggregation")) {
			isDuplicate = isAggregationDuplicate(name, eObject);			
		} else if (type.equals("association")) {
			isDuplicate = isAssociationDuplicate(name, eObject);
		} else if (type.equals("parameter")) {
			isDuplicate = isParameterDuplicate(name, eObject);			
		} 		
		return isDuplicate;
	}
	
	/**
	 * Check whether the given value for the method name is Duplicate or not .
	 */
	private boolean isMethodDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
		
		EList<Method> methods = mControl.getMethods();
		// The list is copied to an array because CommonValidationService.isDuplicate takes an
		// EObject array.
		Method[] methodsArray = methods.toArray(new Method[methods.size()]);
		
		isDuplicate = CommonValidationService.isDuplicate( methodsArray, eObject, name );
		
		return isDuplicate;
	}
	
	/**
	 * Check whether the given value for the property name is Duplicate or not .
	 */
	private boolean isPropertyDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
				
		EList<Property> properties = mControl.getProperties();
		Property[] propertiesArray = properties.toArray(new Property[properties.size()]);
		
		isDuplicate = CommonValidationService.isDuplicate( propertiesArray, eObject, name );
		
		return isDuplicate;
	}
	
	
	/**
	 * Check whether the given value for the parameter name is Duplicate or not .
	 */
	private boolean isParameterDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
		
		EList<Parameter> parameters = null;		
		
		// Parameters are compared only with siblings of the same method or event, taken from the
		// edited object's container, so eObject must not be null here.
		if(eObject.eContainer() instanceof Method){
			Method mMethod = (Method) eObject.eContainer();
			
			parameters = mMethod.getParameters();				
		}		
		//**Event Parameters Validation Check**//		
		if (eObject.eContainer() instanceof Event) {
			Event mEvent = (Event) eObject.eContainer();				
			parameters = mEvent.getParameters();
		}
		
		// A parameter not held by a method or an event is never reported as a duplicate.
		if(parameters != null){
			Parameter[] parametersArray = parameters.toArray(new Parameter[parameters.size()]);
			isDuplicate = CommonValidationService.isDuplicate( parametersArray, eObject, name );
		}		
		
		return isDuplicate;
	}
	
	
	/**
	 * Check whether the given value for the event name is Duplicate or not .
	 */
	private boolean isEventDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
		
		EList<Event> events = mControl.getEvents();
		Event[] eventsArray = events.toArray(new Event[events.size()]);
		isDuplicate = CommonValidationService.isDuplicate( eventsArray, eObject, name );
		
		return isDuplicate;
	}
	
	/**
	 * Check whether the given value for the aggregation name is Duplicate or not .
	 */
	private boolean isAggregationDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
		
		EList<Aggregation> aggregations = mControl.getAggregations();
		Aggregation[] aggregationsArray = aggregations.toArray(new Aggregation[aggregations.size()]);
		isDuplicate = CommonValidationService.isDuplicate( aggregationsArray, eObject, name );
		
		return isDuplicate;
	}
	
	/**
	 * Check whether the given value for the association name is Duplicate or not .
	 */
	private boolean isAssociationDuplicate( String name, EObject eObject) {
		boolean isDuplicate = false;
		
		EList<Association> associations = mControl.getAssociations();
		Association[] associationsArray = associations.toArray(new Association[associations.size()]);
		isDuplicate = CommonValidationService.isDuplicate( associationsArray, eObject, name );
		
		return isDuplicate;
	}

}
