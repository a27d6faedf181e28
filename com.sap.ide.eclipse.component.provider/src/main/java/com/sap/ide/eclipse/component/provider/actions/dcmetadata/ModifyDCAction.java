/*
 * Abstract base for actions that change a development component's definition: subclasses supply
 * run, isAvailable and getCategory and use the helpers here. getDCModel locates the component and
 * its .dcdef file in the project, checks a read-only file out of the repository before building an
 * IDCModel, and returns null after reporting any failure. isEnabled decides from the DC node's
 * state whether editing is allowed, and updateDCProjects brings the Eclipse projects of a
 * development configuration back in line after a change.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

public abstract class ModifyDCAction extends AbstractMetaDataAction {

	private TracerI theTracer = TracingManager.getTracer(ModifyDCAction.class);
	/**
	 * Messages come from the shared dcmdcommons bundle, so every key used here must exist there.
	 */
	private MessageUtil theMessageUtil = 
		MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

	public ModifyDCAction() {
		super();
	}

	public MessageUtil getMessageUtil() {
		return theMessageUtil;
	}
	
	public IFile getDCFile(IProject theProject) {
		return getDevelopmentComponentFile(theProject);
	}
	
	public IDCModel getDCModel(IProject aDCProject) {

		// getDC already shows its own error text on failure, so a null here only adds a logged
		// warning before giving up.
		DevelopmentComponent aDC = getDC(aDCProject);
		if(aDC == null) {
			Util.logExceptionMessage(theTracer, 3,
			   theMessageUtil.getString("Warning.Could.Not.Find.DC"), null);
			return null;
		}

		IFile theDCFile = getDevelopmentComponentFile(aDCProject);
		if((theDCFile == null) ||
		   (theDCFile.exists() == false) ||
		   (theDCFile.isAccessible() == false)) {
			String message = theMessageUtil.getString("Warning.Target.DC.NotAccessible");
			Util.showUserOutputViewer();
			theTracer.userOut(3, message);
			return null;
		}

		// A read-only definition file is checked out before the model is built; if the checkout
		// reports failure, its message appears in a warning dialog and no model is returned.
		if(theDCFile.isReadOnly()) {
			try {
				RepositoryObject anObjectToEdit = 
					new RepositoryObject("DC Definition", 
										 theDCFile.getName(), theDCFile.getProject());

				anObjectToEdit.addlResource(theDCFile);

				RepositoryObject.ResourceRepositoryStatus aStatus = anObjectToEdit.checkOut(false, null);
				if(aStatus.status == false) {
					Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
					MessageDialog.openWarning(aShell,
						getMessageUtil().getString("Development.Component.Editor"),
						getMessageUtil().format("Warning.Target.DC.Could.Not.Be.Checked.Out",
						new Object[] {aStatus.message}));
					return null;
				}
			}
			catch(RepositoryServiceException rse) {
				// Both branches end in a null result; only codes other than 13 are shown to the
				// user.
				switch (rse.getErrorCode()) {
					case 13:                    // cancelled by the user
						break;
					default:                    // other error
						Util.showUserOutputViewer();
						theTracer.userOut(2, rse.getMessage());
						break;
				}
				return null;
			}
		}
		
		// now model gets created
		IDCModel theDCModel = null;
		// Reached only when the file exists and is accessible and, if it was read-only, its
		// checkout succeeded.
		theDCModel = DCModel.getDevelopmentComponentModel(theDCFile);
		return theDCModel;
	}
	
	private IFile getDevelopmentComponentFile(IProject theDCProject) {

		IFile aResult = null;
		if(theDCProject == null) {
			return null;
		}
	
		// The definition is looked up as the .dcdef member at the project root; a missing member
		// or a folder of that name yields null.
		IResource aResource = theDCProject.findMember(".dcdef");
		if(aResource instanceof IFile) {
			IFile aFile = (IFile)aResource;
			aResult = aFile;
		}
		else {
			aResult = null;
		}
	
		return aResult;
	}
	
	private DevelopmentComponent getDC(IProject aDCProject) {

		DevelopmentComponent aDC = null;
		IDevelopmentComponentNode theDCNode = ComponentUtil.getDCNode(aDCProject);
		if(theDCNode == null) {
			return null;
		}
	
		try {
			// Any exception from the node is shown in the output viewer and becomes a null result
			// instead of propagating.
			aDC = theDCNode.getDevelopmentComponent(true);
		}
		catch(Exception e) {
			Util.showUserOutputViewer();
			theTracer.userOut(2, e.getMessage());
		}
	
		return aDC;
	}
	
	public IProject getDCProject(Element element) {
		return DCProjectUtil.getParentProject(element);
	}

	public void updateDCProjects(IDevelopmentConfiguration aDevConf) {

		// update all the Eclipse projects for the DC!
		ProjectConsistencyManager aManager = 		
			ProjectConsistencyManager.getInstance(aDevConf);
		
		// run(false, false, ...) executes the manager on the UI thread with no cancel button;
		// errors from it are logged, not rethrown.
		ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
		try {
			aProgressMonitor.run(false, false, aManager);
		}
		catch(InvocationTargetException ite) {
			Util.logExceptionMessage(theTracer, 2,
			    getMessageUtil().getString("Exception.Occured"), ite);
		}
		catch(InterruptedException ie) {
			Util.logExceptionMessage(theTracer, 2,			
			    getMessageUtil().getString("Exception.Occured"), ie);
		}		
	}	

	public abstract void run(Element element);
	
	public boolean isEnabled(Element element) {

		IProject theProject = getDCProject(element);
		// getDCFile accepts a null project and then returns null, which disables the action.
		IFile theFile = getDCFile(theProject);
		if(theFile != null) {
			IDevelopmentComponentNode theNode =
			    com.sap.ide.eclipse.component.provider.ComponentUtil.getParentDCNode(element);
			// Components without a node, or installed locally, are never editable.
			if((theNode == null) || (theNode.isInstalledLocally())) {
				return false;
			}
			// Local-only sources are always editable; otherwise the component must be synced as
			// source, and when the default server is offline the definition file must also be
			// writable.
			if (theNode.isLocalOnlySource())
				return true;
			if (UserValidator.isDefaultServerOnline())
				return theNode.isSynchedAsSource();
			return (theNode.isSynchedAsSource() && (!theFile.isReadOnly()));
		}
		else {
			return false;
		}
	}
	
	public abstract boolean isAvailable(Element element);
	public abstract ICategory getCategory();

}
