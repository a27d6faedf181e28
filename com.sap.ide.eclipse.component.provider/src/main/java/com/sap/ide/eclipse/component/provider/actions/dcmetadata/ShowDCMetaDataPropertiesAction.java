/*
 * Provides a properties action for DC metadata elements. Running it opens the workbench Properties
 * view on the active page; if that fails, it shows the user output viewer and writes a localized
 * error through the tracer. The action is always enabled, offered only for elements in the listed
 * metadata subdomains, and filed under the properties category.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ShowDCMetaDataPropertiesAction extends AbstractMetaDataAction {
	private TracerI theTracer = 
		TracingManager.getTracer(class$("com.sap.ide.eclipse.component.provider.actions.dcmetadata.ShowDCMetaDataPropertiesAction"));

	private MessageUtil theMessageUtil = 
		MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
	
	public ShowDCMetaDataPropertiesAction() {
	}
	
	public void run(Element element) {
		AbstractUIPlugin plugin = (AbstractUIPlugin) ComponentProviderPlugin.getPlugin();
		IWorkbench theWorkBench = plugin.getWorkbench();
		try {
			// This needs an active window and page, and only PartInitException is handled.
			theWorkBench.getActiveWorkbenchWindow().getActivePage().showView(IPageLayout.ID_PROP_SHEET);
		}
		catch (PartInitException pie) {
			// The viewer is shown first so that the message written next is visible.
			Util.showUserOutputViewer();
			theTracer.userOut(2, 
				theMessageUtil.getString("Error.Could.Not.Open.View"));
		}
	}

	public boolean isEnabled(Element element) {
		// Enablement is never restricted, so whether the action appears depends only on
		// isAvailable.
		return true;
		}

	public boolean isAvailable(Element element) {
		String[] subDomains = new String[] {
			"com.sap.ide.eclipse.component.DCMetaData.DCDefinition",
			"com.sap.ide.eclipse.component.DCMetaData.DCDependency",
			"com.sap.ide.eclipse.component.DCMetaData.AccessList",
			"com.sap.ide.eclipse.component.DCMetaData.PPAccessList",
			"com.sap.ide.eclipse.component.DCMetaData.PPMetaData",
			"com.sap.ide.eclipse.component.DCMetaData.PPEntity",
			"com.sap.ide.eclipse.component.DCMetaData.PPEntityReference"};
		
		// Element and subdomain ids go to the inherited overload, and elements outside these ids
		// do not get the action.
		return isAvailable(element, subDomains);
		}

	public ICategory getCategory() {
		return Category.PROPERTIES;
	}
	
	static Class class$(String className) {
		try {
			return Class.forName(className);
	  	} catch (ClassNotFoundException e) {
	    	// A missing class is rethrown as an Error that keeps only the original message.
	    	throw new NoClassDefFoundError(e.getMessage());
	  	}
	}
}
