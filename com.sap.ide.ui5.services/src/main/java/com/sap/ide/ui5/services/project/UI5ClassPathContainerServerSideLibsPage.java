/*
 * Binds the generic library page to the server-side container id, which is assigned after super()
 * and before any entries are built.
 */
package com.sap.ide.ui5.services.project;

public class UI5ClassPathContainerServerSideLibsPage extends UI5ClassPathContainerLibsPage {
		
	public UI5ClassPathContainerServerSideLibsPage(){
		super();

		mContainerName = UI5ClassPathContainerServerSideLibs.RUNTIME_CONTAINER;
	}

}
