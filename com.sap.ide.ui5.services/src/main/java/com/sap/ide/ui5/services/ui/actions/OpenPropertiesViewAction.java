package com.sap.ide.ui5.services.ui.actions;

import org.eclipse.wst.sse.ui.internal.properties.ShowPropertiesAction;

/**
 *         Action that opens the properties view.
 */
public class OpenPropertiesViewAction extends ShowPropertiesAction {

	public static final String ID = "action.openproperties"; //$NON-NLS-1$

	/* 
	 * Constructor for the OpenPropertiesViewAction 
	 */
	public OpenPropertiesViewAction() {
		super();
		// The id is set after super() so anything that looks this action up by ID finds it under
		// this constant.
		setId(ID);
	}
}
