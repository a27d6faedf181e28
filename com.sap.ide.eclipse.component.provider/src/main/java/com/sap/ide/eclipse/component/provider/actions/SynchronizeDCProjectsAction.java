/*
 * Action that applies to an element whose component object is a development configuration. It
 * first saves that configuration's sensitive dirty editors and then runs its
 * ProjectConsistencyManager to bring the DC projects in line. isAvailable and isEnabled use one
 * test, and run repeats it and returns quietly for any other element.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class SynchronizeDCProjectsAction implements IElementSingleAction {

	private static final TracerI       theTracer      = TracingManager.getTracer(SynchronizeDCProjectsAction.class);
	private MessageUtil                theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

	public SynchronizeDCProjectsAction() {
	}


	/**
	 * @see com.tssap.util.action.IAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DEVCONF_SYNCHRONIZE_DC_PROJECTS;
	}


	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(Element)
	 */
	public boolean isAvailable(Element element) {
		boolean result = false;

		Object componentObject = ObjectUtil.getComponentObject(element);
		// Only a development configuration qualifies; any other component object gives false, and
		// so does null, because instanceof is false for null.
		result = componentObject instanceof IDevelopmentConfiguration;

		return result;
	}


	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isEnabled(Element)
	 */
	public boolean isEnabled(Element element) {
		return isAvailable(element);
	}


	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(Element)
	 */
	public void run(Element element) {
		Object componentObject = ObjectUtil.getComponentObject(element);

		IDevelopmentConfiguration devconf = null;
		if (componentObject instanceof IDevelopmentConfiguration) {
			devconf = (IDevelopmentConfiguration) componentObject;
		}

		if (devconf == null) {
			// nothing to do
			return;
		}

		// save sensitive dirty editors
		if (!Util.saveSensitiveEditors(devconf)) {
			// If saving the editors did not succeed, the consistency run never starts over unsaved
			// editor content.
			return;
		}

		// actually the internal ProjectConsistencyManager Action is called
		ProjectConsistencyManager aManager = ProjectConsistencyManager.getInstance(devconf);

		// update Components
		updateDCProjects(aManager);
	}


	private void updateDCProjects(ProjectConsistencyManager aManager) {
		ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
		try {
			// With fork=false the manager runs in the UI thread, and with cancelable=false there
			// is no cancel button, so this call blocks until the update ends.
			aProgressMonitor.run(false, false, aManager);
		} catch (InvocationTargetException ite) {
			// Both failure kinds are logged at level 2 with the shared localized message and are
			// not rethrown, so the action ends normally.
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ite);
		} catch (InterruptedException ie) {
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ie);
		}
	}

}
