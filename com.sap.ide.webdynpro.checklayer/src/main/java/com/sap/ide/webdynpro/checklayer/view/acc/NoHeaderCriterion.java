/*
 * Evaluates to true when a view element lacks a usable Header aggregate: either none exists, or
 * its text has no context binding and is null or empty. getHeader is static so other code can
 * fetch the header without a criterion instance.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.ViewElementService;

class NoHeaderCriterion extends AccCheckCriterion {

	@Override
	 boolean evaluate(ViewElement ve, ICheckContext context) {
		final ViewElement header = NoHeaderCriterion.getHeader(ve,context);
		if(header== null){
			return true;
		}
		// A context binding on text counts as a header, so the literal value is not examined.
		if(header.hasContextBinding("text")){ //$NON-NLS-1$
			return false;
		}
		final String headerText = this.getHeaderText(header, ve);
		if(headerText == null){
			return true;
		}
		return false;
	}
	
	static ViewElement getHeader(ViewElement ve, ICheckContext context){
		return ViewElementService.getAggregatedObject(ve, "Header"); //$NON-NLS-1$
	}
	
	/**
	 * Empty and null text both map to null; for example, a header whose text is "" makes evaluate
	 * return true.
	 */
	protected String getHeaderText(ViewElement header, ViewElement ve){
		final String text = ViewElementService.getPropertyValue(header, "text", false); //$NON-NLS-1$
		if(text!=null && text.length() > 0 ){
			return text;
		}
		return null;
	}

}
