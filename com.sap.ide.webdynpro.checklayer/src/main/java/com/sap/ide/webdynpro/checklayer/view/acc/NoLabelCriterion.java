/*
 * Decides whether a view element lacks a usable label. It finds the label whose labelFor names the
 * element, then accepts a context-bound label text, a nonempty static text, or a field label from
 * the element's primary binding. evaluate returns true when the element should be reported, and
 * getLabel is static so other code can reuse the lookup.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.wd.view.TextType;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

import java.util.Collection;
import java.util.Iterator;

class NoLabelCriterion extends AccCheckCriterion {

	@Override
	boolean evaluate(ViewElement viewElement, ICheckContext checkContext) {
		// With no label pointing at this element, the element counts as unlabelled.
		ViewElement label = getLabel(viewElement, checkContext);
		if (label == null) {
			return true;
		}
		// A bound text is resolved at runtime, so no design-time value is needed.
		if (!label.hasContextBinding("text"))
		{
			String text = getLabelText(label,viewElement);
			if (text == null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the labels of the element's view, taken from its MDO cast to View, and returns the
	 * first label whose labelFor equals the element name; later matches are ignored, and null
	 * means no label.
	 */
	static ViewElement getLabel(ViewElement viewElement, ICheckContext checkContext) {
		String elementName = viewElement.getName();
		Collection<ViewElement> viewElements = ViewChecker.getLabels((View)viewElement.getMDO(), checkContext);
		for (Iterator<ViewElement> it = viewElements.iterator(); it.hasNext();) {
			ViewElement label = it.next();
			String labelFor = ViewElementService.getLabelFor(label);
			if (elementName.equals(labelFor)) {
				return label;
			}
		}
		return null;
	}

	private static String getLabelText(ViewElement wdLabel, ViewElement labeledViewElement)
	{
		// Static label text comes first, and an empty string counts as no text.
		String text = ViewElementService.getPropertyValue(wdLabel, "text", false);
		
		if (text != null && text.length() > 0)
		{
			return text;
		}

		// Falls back to the field label of the labelled element's primary binding; for example,
		// label text "" with field label "Name" yields "Name".
		UIElementContextBinding ceb=ViewElementService.getPrimaryBinding(labeledViewElement);
		if(ceb!=null){
			text = ViewElementService.getText(ceb, TextType.FIELD_LABEL);
			if (text != null && text.length() > 0)
			{
				return text;
			}
		}
		return null;
	}
}
