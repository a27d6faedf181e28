/*
 * Wraps PBRunApplicationAction as a system menu action that works on exactly one selected element.
 * Both isEnabled and run reject a null array, any array whose length is not one, and a null first
 * entry; isEnabled then reports only the delegate's availability.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.systemmenu;

import com.sap.ide.webdynpro.projectbrowser.actions.PBBaseActionSystem;
import com.sap.ide.webdynpro.projectbrowser.actions.PBRunApplicationAction;
import com.tssap.selena.model.elements.Element;

/**
 * This class represents the System Menu Action Run
 * 
 * 
 */
public class PBRunActionSystem extends PBBaseActionSystem {
	
	private PBRunApplicationAction mPBRunApplicationAction = null;
	
	public PBRunActionSystem() {
		mPBRunApplicationAction = new PBRunApplicationAction();
	}
	
	
	public boolean isEnabled(Element[] cElements) {
		// An empty selection or one with two or more elements, such as two selected applications,
		// disables the action.
		if ( cElements == null ||
			 cElements.length != 1)
      		return(false);		
    
	 	Element cElement = cElements[0];
	 	if ( cElement == null ) { return false;	}
	  
		return mPBRunApplicationAction.isAvailable(cElement);
	}
	

	public void run(Element[] cElements) {
		  if ( cElements == null ||
				 cElements.length != 1)
			      return;		
		    
			Element cElement = cElements[0];
			if ( cElement != null ) 
				mPBRunApplicationAction.run(cElement);
	}

}
