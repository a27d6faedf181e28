package com.sap.ide.ui5.services.project;

/**
 * Classpath container page used to display & change classpath entries.
 */
public class UI5ClassPathContainerCoreLibsPage extends UI5ClassPathContainerLibsPage {
	
	public UI5ClassPathContainerCoreLibsPage() {
		// The container id tells the page which container it edits.
		super();
		mContainerName = UI5ClassPathContainerCoreLibs.RUNTIME_CONTAINER;
	}

}
