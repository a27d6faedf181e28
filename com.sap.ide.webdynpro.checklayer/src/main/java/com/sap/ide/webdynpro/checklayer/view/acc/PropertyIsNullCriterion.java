/*
 * Treats a property as unset when its value is null or empty. It overrides the value lookup for
 * two properties: a dependent tooltip is read from the quick-info text of the primary binding. A
 * dependent text on buttons and action links comes from the action bound to onAction. Every other
 * case, including these when no binding or action exists, uses the inherited static lookup.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.TextType;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

class PropertyIsNullCriterion extends PropertyIsUnSetCriterion {

	PropertyIsNullCriterion(String propertyName) {
		super(propertyName);
	}

	protected boolean isPropertyUnSet(String propValue) {
		return propValue == null || propValue.length() == 0; // tolerates empty string
	}

	protected String getPropertyValue(ViewElement viewElement, ICheckContext checkContext) {
		String propName = getPropertyName();
		ViewElementDefinition elementDef=ViewChecker.getDefinition(viewElement,checkContext);
		if ("tooltip".equals(propName)) {
			if (ViewElementService.isDependent(viewElement, propName)) {
			UIElementContextBinding ceb=ViewElementService.getPrimaryBinding(viewElement);
				if(ceb!=null){
					// A null or empty quick-info text is then reported as unset.
					return ViewElementService.getText(ceb, TextType.QUICK_INFO);
				}
				
		}
		}
		else if ("text".equals(propName)) {
			if (ViewElementService.isInstanceOf(elementDef, "AbstractButton") ||
					ViewElementService.isInstanceOf(elementDef, "LinkToAction") ||
					ViewElementService.isInstanceOf(elementDef, "ToolBarLinkToAction")) { // text does shadow design time default of defined action
				if (ViewElementService.isDependent(viewElement, getPropertyName())) {
					UIElementEventBinding ueb=viewElement.getEventBinding("onAction");
					if(ueb!=null&&ueb.hasBoundAction()){
						// The action's text replaces the static lookup, so an empty action text is
						// reported as unset even if a static text exists.
						return ueb.getBoundAction().getText();
					}
		}
	}
		}
		return super.getPropertyValue(viewElement, checkContext);
}
}
