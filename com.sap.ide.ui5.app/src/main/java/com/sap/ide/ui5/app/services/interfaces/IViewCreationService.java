package com.sap.ide.ui5.app.services.interfaces;

import com.sap.ide.ui5.services.IService;

public interface IViewCreationService extends IService{
	// the prefix of the controller and view are specified by view model itself
	public static final String CONTROLLER_SUFFIX = ".controller.js";     //$NON-NLS-1$
	/**
	 * File name endings appended to a view name; the view kind in IViewModel decides which suffix
	 * is used.
	 */
	public static final String JSVIEW_SUFFIX = ".view.js"; //$NON-NLS-1$
	public static final String XMLVIEW_SUFFIX = ".view.xml"; //$NON-NLS-1$
	public static final String JSONVIEW_SUFFIX = ".view.json"; //$NON-NLS-1$
	public static final String HTMLVIEW_SUFFIX = ".view.html"; //$NON-NLS-1$
}
