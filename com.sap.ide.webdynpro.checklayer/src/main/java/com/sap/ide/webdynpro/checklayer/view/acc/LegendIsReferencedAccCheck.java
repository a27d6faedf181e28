/*
 * Reports a Legend element that no element in its view refers to. doCheck casts the element's MDO
 * to View and takes every element from the view checker's definition map. It compares each
 * element's legendId value with the legend's name. The first match ends the check, and an entry is
 * added only when none matches.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

import java.util.Set;

class LegendIsReferencedAccCheck extends AccCheck {
	
	static final String ID_CHECK_ACC_UNUSED_LEGEND = AccCheckFactory.ID_NAMESPACE_ACC + "LegendUnused"; //$NON-NLS-1$

	LegendIsReferencedAccCheck() {
		super("Legend"); //$NON-NLS-1$
	}

	@Override
	protected void doCheck(ViewElement ve, CheckResult res, ICheckContext context) {
		final View view = (View) ve.getMDO();
		final Set<ViewElement> elements =ViewChecker.getDefinitionsAndElements(view, context).keySet();
		final String name = ve.getName();
		final String propertyLegendId = "legendId"; //$NON-NLS-1$
		
		// A null legendId never matches, because equals is called on the legend's name rather than
		// on the value.
		for(ViewElement element: elements){
			final String value = PropertyIsUnSetCriterion.getPropertyValue(element, propertyLegendId, context);
			if(name.equals(value)){
				return;
			}
		}
		res.addEntry(ID_CHECK_ACC_UNUSED_LEGEND, this.getElementType(), ve,
				3, ve, null, 
				Messages.getString("WDChecklayerView.LegendIsReferencedAccCheck.LegendNotReferenced_XMSG"),//$NON-NLS-1$
				 null, null, ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME, AccCheck.DECORATOR_ACC);

	}

}
