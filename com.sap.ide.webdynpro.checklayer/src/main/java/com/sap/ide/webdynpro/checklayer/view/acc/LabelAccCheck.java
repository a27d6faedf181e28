/*
 * Reports view elements that support a label but lack one, choosing the entry id and the numeric
 * argument from the definition's label support. An entry is added only if the definition name
 * equals the configured type and the definition is a UIElementDefinition whose label support is
 * not NONE. The element must also be among the view's label-supporting elements, and
 * NoLabelCriterion must evaluate to true.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.view.ViewChecker;

import java.util.Collection;

class LabelAccCheck extends AccCheck {
	
	static final String ID_CHECK_ACC_NO_LABEL_NO_TOOLTIP = AccCheckFactory.ID_NAMESPACE_ACC + "NoLabelNorTooltip"; //$NON-NLS-1$
	
	static final String ID_CHECK_ACC_NO_LABEL = AccCheckFactory.ID_NAMESPACE_ACC + "NoLabel"; //$NON-NLS-1$
	
	LabelAccCheck(String elementType) {
		super(elementType);
	}

	@Override
	protected void doCheck(ViewElement ve, CheckResult res, ICheckContext context) {
		final ViewElementDefinition elementDefinition = ViewChecker.getDefinition(ve, context);
		// The factory creates one label check per type name, so this guard keeps it from reporting
		// elements of any other definition.
		if(!elementDefinition.getName().equals(this.getElementType())){
			return;
		}
		if(elementDefinition instanceof UIElementDefinition){
			final UIElementDefinition definition = (UIElementDefinition) elementDefinition;
			final LabelSupportEnum labelSupport = definition.getLabelSupport();
			if(LabelSupportEnum.NONE == labelSupport){
				return;
			}
			@SuppressWarnings("unchecked")
			final Collection<ViewElement> elementsSupportingLabels= ViewChecker.getLabelSupportingElements((View)ve.getMDO(), context);
			// Elements the view checker does not list as label-supporting return without an entry.
			if(!elementsSupportingLabels.contains(ve)){
				return;
			}
			final AccCheckCriterion criterion = new NoLabelCriterion();
			// Returns early when NoLabelCriterion evaluates to false; the entries below are added
			// only when it is true.
			final boolean applies = !criterion.evaluate(ve, context);
			if(applies){
				return;
			}
			final ViewElement label = NoLabelCriterion.getLabel(ve, context);
			// If NoLabelCriterion.getLabel finds a label element, the solved-at-runtime hint is
			// attached; if it returns null, the runtime-and-approved hint is used.
			final String[] hints = ((label!=null) ? ViewChecker.IGNORE_REASON_SOLVED_AT_RUNTIME : ViewChecker.IGNORE_REASON_RUNTIME_AND_APPROVED);
			// Mandatory support uses the no-label-no-tooltip id with 3 when the tooltip criterion
			// holds, and the plain no-label id with 1 otherwise. Allowed support always uses the
			// no-label id with 2. Any other label support adds nothing.
			if(LabelSupportEnum.LABEL_MANDATORY == labelSupport){
				final String tooltipProp = "tooltip"; //$NON-NLS-1$
				final AccCheckCriterion noTooltip = new PropertyIsNullCriterion(tooltipProp);
				if(noTooltip.evaluate(ve, context)){
					res.addEntry(LabelAccCheck.ID_CHECK_ACC_NO_LABEL_NO_TOOLTIP, elementDefinition.getName(), 
							ve, 3, ve, null, Messages.getString("WDChecklayerView.LabelAccCheck.NoToolTip_XMSG"),  //$NON-NLS-1$
							null, null, hints, AccCheck.DECORATOR_ACC);
				}else{
					res.addEntry(LabelAccCheck.ID_CHECK_ACC_NO_LABEL, elementDefinition.getName(), 
							ve, 1, ve, null, Messages.getString("WDChecklayerView.LabelAccCheck.NoLabel_XMSG"),  //$NON-NLS-1$
							null, null, hints, AccCheck.DECORATOR_ACC);
				}
			}else if(LabelSupportEnum.LABEL_ALLOWED == labelSupport){
				res.addEntry(LabelAccCheck.ID_CHECK_ACC_NO_LABEL, elementDefinition.getName(), 
						ve, 2, ve, null, Messages.getString("WDChecklayerView.LabelAccCheck.NoLabel_XMSG"), //$NON-NLS-1$
						null, null, hints, AccCheck.DECORATOR_ACC);
			}
		}
		
	}

}
