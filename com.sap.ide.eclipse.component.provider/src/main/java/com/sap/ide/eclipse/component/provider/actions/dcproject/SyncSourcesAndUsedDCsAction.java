/*
 * Offers a command that synchronizes sources and used DCs for a multi-selection by delegating to
 * DCSyncSourcesAndUsedDCsAction. The availability check and the run both pass the delegate the DC
 * node elements that DCProjectUtil.getDCNodeElements derives from the selection. No per-DC action
 * is supplied, and the project-update flag is always true.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncSourcesAndUsedDCsAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Action to synchronize selected development components (SyncSourcesAndUsedDCs)
 */
public class SyncSourcesAndUsedDCsAction extends AbstractDCMultiProjectAction {

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_SYNC_SOURCES_AND_USED_DCS;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public boolean isAvailable(Element[] el) {
		// Availability is judged on the derived DC node elements, matching what run later passes
		// to the delegate.
		return DCSyncSourcesAndUsedDCsAction.available(DCProjectUtil.getDCNodeElements(el));
	}
	
	   /**
     * @see AbstractDCMultiProjectAction#getDCAction(Element)
     */
    public IAction getDCAction(Element el) {
        return null;
    }
 
    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(Element[])
     */
    public void run(Element[] el) {
    	IElementMultiAction action = new DCSyncSourcesAndUsedDCsAction();
    	action.run(DCProjectUtil.getDCNodeElements(el));
    }
    
    /**
     * Answers true on every call, independent of the selection.
     */
    public boolean shouldUpdateProject(){
    	return true;
    }
}
