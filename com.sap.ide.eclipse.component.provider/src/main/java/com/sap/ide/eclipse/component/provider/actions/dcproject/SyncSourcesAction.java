/*
 * Offers a synchronize-sources command for a multi-selection by delegating to DCSyncSourcesAction.
 * The availability check and the run both first reduce the selection to its DC node elements
 * through DCProjectUtil.getDCNodeElements and hand that array to the delegate. No per-DC action is
 * supplied, and the project-update flag is fixed at true.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncSourcesAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Action to synchronize a selected development component (SyncSources)
 */
public class SyncSourcesAction extends AbstractDCMultiProjectAction {

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_SYNC_SOURCES;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public boolean isAvailable(Element[] el) {
		// The delegate judges the derived DC node elements, not the raw selection, so the same
		// reduction is applied here and in run.
		return DCSyncSourcesAction.available(DCProjectUtil.getDCNodeElements(el));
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
    	IElementMultiAction action = new DCSyncSourcesAction();
    	action.run(DCProjectUtil.getDCNodeElements(el));
    }
    
    /**
     * Answers true on every call, whatever was selected or run.
     */
    public boolean shouldUpdateProject(){
    	return true;
    }
}
