/*
 * Offers a synchronize-used-DCs command. Unlike the sibling sync actions, it passes the selection
 * to DCSyncUsedDCsAction unchanged, both for availability and for running. A second run entry
 * point takes an IAction and instead hands the delegate the contents of the inherited dcList as an
 * Element array. No per-DC action is supplied.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.actions.dc.DCSyncUsedDCsAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Action to synchronize a selected development component (SyncUsedDCs)
 */
public class SyncUsedDCsAction extends AbstractDCMultiProjectAction {

    /** Creates new action 
     * SyncUsedDCsAction. */
    public SyncUsedDCsAction() {
    }

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_SYNC_USED_DCS;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public boolean isAvailable(Element[] el) {
		// The raw selection is checked as it is, without reducing it to DC node elements.
		return DCSyncUsedDCsAction.available(el);
	}

    /**
     * 
     * @see com.sap.ide.eclipse.component.provider.actions.dcproject.AbstractDCMultiProjectAction#getDCAction(com.tssap.selena.model.elements.Element)
     */
    protected IAction getDCAction(Element el) {
        return null;
    }
    
    
    public void run(IAction action) {
        DCSyncUsedDCsAction syncUsed = new DCSyncUsedDCsAction();
        // The typed toArray requires every entry of dcList to be an Element; any other entry makes
        // it throw ArrayStoreException.
        syncUsed.run((Element[])dcList.toArray(
            new Element[dcList.size()]));
    }

    /**
     * 
     * @see com.sap.ide.eclipse.component.provider.actions.dcproject.AbstractDCMultiProjectAction#run(com.tssap.selena.model.elements.Element[])
     */
    public void run(Element[] el) {
        DCSyncUsedDCsAction syncUsed = new DCSyncUsedDCsAction();
        syncUsed.run(el);        
    }     

}
