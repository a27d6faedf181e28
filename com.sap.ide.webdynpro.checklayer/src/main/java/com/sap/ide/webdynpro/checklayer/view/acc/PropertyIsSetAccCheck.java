/*
 * Reports a configured property left unset on elements of one type. The constructor fixes
 * property, message and severity. doCheck gets a criterion from getCriterion and, when it
 * evaluates true, adds an entry under the namespace plus the property name, with the element's
 * definition name and the runtime-and-approved reason.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

class PropertyIsSetAccCheck extends AccCheck {
	
	/**
	 * For example, property "tooltip" gives the check ID "webdynpro.view.acc.NoProp.tooltip".
	 */
	final static String ID_NAMESPACE_ACC_UNSET_PROP = "webdynpro.view.acc.NoProp.";

	private final String mMessage;
	private final int mSeverity;
	private final String mProperty;

	PropertyIsSetAccCheck(String elementType, String property, String message , int severity ) {
		super(elementType);
		mMessage = message;
		mSeverity = severity;
		mProperty = property;
	}
	
	String getProperty(){
		return mProperty;
	}
	
	int getSeverity(){
		return mSeverity;
	}

	protected void doCheck(ViewElement viewElement, CheckResult cr,
			ICheckContext checkContext) {
		AccCheckCriterion unSetCriterion = getCriterion(mProperty);
		// A null criterion from an overriding getCriterion means the element gets no entry.
		if (unSetCriterion != null) {
			if (unSetCriterion.evaluate(viewElement, checkContext)) {
				ViewElementDefinition elementDef = ViewChecker.getDefinition(viewElement, checkContext);
				cr.addEntry(ID_NAMESPACE_ACC_UNSET_PROP + mProperty,
							elementDef.getName(), viewElement, mSeverity,
							viewElement, null, mMessage, null, null,
							ViewChecker.IGNORE_REASON_RUNTIME_AND_APPROVED, DECORATOR_ACC);
			}
		}
	}

	/**
	 * The default rule counts null or empty values as unset; subclasses may return another
	 * criterion, such as PropertyIsFalseCriterion.
	 */
	protected AccCheckCriterion getCriterion(String propertyName) {
		return new PropertyIsNullCriterion(propertyName);
	}

}
