/*
 * Offers an update command for a multi-selection of DCs. It is available when at least one
 * selected element's DC node holds local-only or synced sources. Each getDCAction call wraps one
 * element in an UpdateActionImpl. The atStart flag lets shouldUpdateProject report whether any
 * such per-DC action has been made since the last availability check.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Action to update a multiple selected development component (Update)
 */
public class UpdateAction extends AbstractDCMultiProjectAction {

    /**
     * Set back to true by isAvailable and to false by getDCAction, so the order of those calls
     * decides what shouldUpdateProject returns.
     */
    boolean atStart = true;
    /**
     * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
     */
    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_PROJECT_UPDATE;
        
    }
 
    /**
     * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
     */
    public boolean isAvailable(Element[] el) {
        atStart = true;
        if(el == null)
            return false;
        // Elements without a DC node are skipped, and an empty array yields false.
        for(int i=0; i< el.length; i++) {
            Element element = el[i];
            IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
            if (dcNode != null
                && (dcNode.isLocalOnlySource() || dcNode.isSynchedAsSource()))
            	return true;
        }
        return false;
    }

    /**
     * 
     * @see com.sap.ide.eclipse.component.provider.actions.dcproject.AbstractDCMultiProjectAction#getDCAction(com.tssap.selena.model.elements.Element)
     */
    protected IAction getDCAction(Element el) {
        atStart = false;
		return new UpdateActionImpl(el);
    }
    
    public boolean shouldUpdateProject(){
    	return atStart;
    }
}
