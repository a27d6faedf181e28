/*
 * Turns a class into a display name. A fixed set of proxy implementation classes map to localized
 * texts from the shared CoreTextPool, and any other class yields its fully qualified name.
 */
package com.sap.ide.webdynpro.service.core.ui;

import com.sap.ide.webdynpro.service.core.CoreTextPool;

public class DevelopmentObjectService {

	/**
	 * Fetched once when the class is initialized and reused by every lookup.
	 */
	private static final CoreTextPool mCoreTextPool;

	static {
		mCoreTextPool = CoreTextPool.getInstance();
	}

	public static String getDevelopmentClassObjectDisplayName(Class element) {
		String displayName = element.getName();

		// Matching is on the exact fully qualified name, so a subclass of a listed proxy falls
		// through and keeps its own class name. Each branch reads the text stored under the given
		// id.
		if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ControllerEventHandlerProxy"))
			displayName = mCoreTextPool.getText(133);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ContextValueNodeProxy"))
			displayName = mCoreTextPool.getText(134);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ContextModelNodeProxy"))
			displayName = mCoreTextPool.getText(135);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ContextValueAttributeProxy"))
			displayName = mCoreTextPool.getText(138);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ContextModelAttributeProxy"))
			displayName = mCoreTextPool.getText(139);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.ControllerMethodProxy"))
			displayName = mCoreTextPool.getText(136);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.CustomEventProxy"))
			displayName = mCoreTextPool.getText(137);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.InboundPlugProxy"))
			displayName = mCoreTextPool.getText(107);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.OutboundPlugProxy"))
			displayName = mCoreTextPool.getText(108);
		else if (displayName.equals("com.sap.ide.metamodel.webdynpro.implementation.InterfaceViewProxy"))
			displayName = mCoreTextPool.getText(123);

		return displayName;
	}
}
