/*
 * Reports an element with no usable header, using the message and numeric value supplied at
 * construction. Unlike the property checks the factory gates with criteria, it evaluates
 * NoHeaderCriterion inside doCheck itself. It adds an entry typed with the definition's name only
 * when that criterion is true.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

class NoHeaderAccCheck extends AccCheck {
	
	static final String ID_CHECK_ACC_NO_HEADER = AccCheckFactory.ID_NAMESPACE_ACC + "NoHeader"; //$NON-NLS-1$
	
	private final String mMessage;
	
	private final int mSeverity;
	
	NoHeaderAccCheck(String elementType, String message, int severity){
		super(elementType);
		this.mMessage = message;
		this.mSeverity = severity;
	}
	
	/**
	 * The value is passed unchanged as the severity argument of the entry.
	 */
	int getSeverity(){
		return this.mSeverity;
	}

	@Override
	protected void doCheck(ViewElement ve, CheckResult res, ICheckContext context) {
		final AccCheckCriterion criterion = new NoHeaderCriterion();
		
		final boolean applies = criterion.evaluate(ve, context);
		
		if(applies){
			final ViewElementDefinition elementDefinition = ViewChecker.getDefinition(ve, context);
			res.addEntry(ID_CHECK_ACC_NO_HEADER, elementDefinition.getName(), ve, this.getSeverity(), 
					ve, null, this.mMessage, null, null, 
					ViewChecker.IGNORE_REASON_RUNTIME_AND_APPROVED, AccCheck.DECORATOR_ACC);
		}

	}

}
