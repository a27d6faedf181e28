/*
 * Shared base for property criteria. evaluate returns false for a context-bound property and
 * otherwise reads the value through the overridable getPropertyValue. The subclass's
 * isPropertyUnSet then makes the decision.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;

abstract class PropertyIsUnSetCriterion extends AccCheckCriterion {

	private final String mPropertyName;
	
	PropertyIsUnSetCriterion(String propertyName) {
		mPropertyName = propertyName;
	}
	
	protected String getPropertyName() {
		return mPropertyName;
	}

	abstract protected boolean isPropertyUnSet(String propValue); 

	boolean evaluate(ViewElement viewElement, ICheckContext checkContext) {
		if (viewElement.hasContextBinding(mPropertyName)) {
			// relies on dynamic value instead of static
			return false;
		}
		String value = getPropertyValue(viewElement, checkContext);
		return isPropertyUnSet(value);
	}

	/**
	 * The default reads the static value; subclasses override this to take the value from other
	 * sources first.
	 */
	protected String getPropertyValue(ViewElement viewElement, ICheckContext checkContext) {
		return getPropertyValue(viewElement, getPropertyName(), checkContext); 
	}
	
	/**
	 * Reads through ViewElementService with true as the third argument, unlike the label lookup,
	 * which passes false.
	 */
	final static String getPropertyValue(ViewElement viewElement,  String propertyName, ICheckContext checkContext) {
		return ViewElementService.getPropertyValue(viewElement, propertyName, true);
	}

}
