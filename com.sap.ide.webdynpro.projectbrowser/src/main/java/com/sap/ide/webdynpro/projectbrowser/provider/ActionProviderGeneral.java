/*
 * Supplies the context-menu actions for Selena model elements. For a valid Web Dynpro project
 * element it offers one internal-node-info action; for any other element it offers none. It never
 * offers multi-selection actions. Every call returns a new array and never null.
 */
package com.sap.ide.webdynpro.projectbrowser.provider;

import com.sap.ide.webdynpro.projectbrowser.actions.PBInternalNodeInfoAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;

public class ActionProviderGeneral extends ElementActionProvider {

    /**
     * Created on first use and then shared by every provider instance, so each menu request for a
     * project gets the same action object.
     */
    private static PBInternalNodeInfoAction mInternalNodeInfoAction = null;
    
	public ActionProviderGeneral() {
		super();
	}

    /**
     * @see com.tssap.selena.model.extension.action.ElementActionProvider#getSingleActions(com.tssap.selena.model.elements.Element, com.tssap.selena.model.elements.Element[])
     */
    public IElementSingleAction[] getSingleActions(Element element, Element[] selection) {
        // Both branches assign a non-null array, so callers always receive an array, possibly
        // empty.
        IElementSingleAction[] resultActions = null;

        if (ServicesProjectBrowser.isValidWebDynproProject(element)) {
        	// The action is created only when a valid project is seen, so non-project menus never
        	// instantiate it.
        	if (mInternalNodeInfoAction == null) {
        		mInternalNodeInfoAction = new PBInternalNodeInfoAction();
        	}
            resultActions = new IElementSingleAction[]{mInternalNodeInfoAction};
        }
        else {
            resultActions = new IElementSingleAction[]{};
        }
                                
        return resultActions;        
    }

	/**
	 * @see com.tssap.selena.model.extension.action.ElementActionProvider#getMultiActions(com.tssap.selena.model.elements.Element[])
	 */
	public IElementMultiAction[] getMultiActions(Element[] elementarray) {
		// Multi-selection gets no actions from this provider, whatever the selection.
		return new IElementMultiAction[]{};
	}

}
