/*
 * Exposes the incremental build as a system menu action by delegating to a
 * PBBuildActionIncremental created in the constructor. A null selection disables the action and
 * makes run do nothing; otherwise the checks and the build itself go to the delegate.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.systemmenu;

import com.sap.ide.webdynpro.projectbrowser.actions.PBBaseActionSystem;
import com.sap.ide.webdynpro.projectbrowser.actions.PBBuildActionIncremental;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;

/**
 * This class represents the System Menu Action Build
 * 
 * 
 */
public class PBBuildActionSystem extends PBBaseActionSystem {
	
	private PBBuildActionIncremental mPBBuildActionIncremental = null;
	
	public PBBuildActionSystem() {
		mPBBuildActionIncremental = new PBBuildActionIncremental();
	}
	
	
	public boolean isEnabled(Element[] cElements) {
		if ( cElements == null ) return(false);		
		
		// The && chain short-circuits, so the delegate is asked about availability and enablement
		// only after the selection passes the Web Dynpro project check.
		return ServicesProjectBrowser.isValidWebDynproProject(cElements) 
								&& mPBBuildActionIncremental.isAvailable(cElements) 
								&& mPBBuildActionIncremental.isEnabled(cElements) ;
	}
	

	public void run(Element[] cElements) {
		if ( cElements != null ) {
			mPBBuildActionIncremental.run(cElements);
		}
	}
		
	

}
