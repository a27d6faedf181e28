/*
 * Opens the editable model of a development component's .dcdef definition file for a project.
 * getDCModel first resolves the DC through the project's DC node, then looks up the .dcdef member,
 * checks that it exists and is accessible, and checks it out through the repository if it is
 * read-only before building the model. Each failure reports a message and returns null, so callers
 * must handle a null model. getDCProject maps a tree element to its project through the enclosing
 * DC node.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dii.dtri.util.RepositoryObject;
import com.tssap.dii.dtri.util.RepositoryServiceException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Counterpart of ModifyDCAction for callers outside the action framework; all problems go to the
 * output viewer, never to a dialog.
 */
public abstract class ModifyDCCommand {

	/**
	 * Traces under ModifyDCAction's name, so its messages are grouped with the action's.
	 */
	private TracerI theTracer = TracingManager.getTracer(ModifyDCAction.class);
	/**
	 * Every warning text shown by this class is looked up in this bundle by key.
	 */
	private MessageUtil theMessageUtil = 
		MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

	public ModifyDCCommand() {
		super();
	}

	public MessageUtil getMessageUtil() {
		return theMessageUtil;
	}
	
	/**
	 * Only locates the file; it does no existence check or checkout, unlike getDCModel.
	 */
	public IFile getDCFile(IProject theProject) {
		return getDevelopmentComponentFile(theProject);
	}
	
	public IDCModel getDCModel(IProject aDCProject) {

		// If getDC failed with an exception, that message has already gone to the user output, and
		// this warning is logged as well.
		DevelopmentComponent aDC = getDC(aDCProject);
		if(aDC == null) {
			Util.logExceptionMessage(theTracer, 3,
			   theMessageUtil.getString("Warning.Could.Not.Find.DC"), null);
			return null;
		}

		IFile theDCFile = getDevelopmentComponentFile(aDCProject);
		// A file that is missing, deleted, or in a closed project all end here with the same
		// warning.
		if((theDCFile == null) ||
		   (theDCFile.exists() == false) ||
		   (theDCFile.isAccessible() == false)) {
			String message = theMessageUtil.getString("Warning.Target.DC.NotAccessible");
			Util.showUserOutputViewer();
			theTracer.userOut(3, message);
			return null;
		}

		// Only a read-only file is checked out; a writable one goes straight to model creation.
		if(theDCFile.isReadOnly()) {
			try {
				RepositoryObject anObjectToEdit = 
					new RepositoryObject("DC Definition", 
										 theDCFile.getName(), theDCFile.getProject());

				anObjectToEdit.addlResource(theDCFile);

				// Unlike the action, a failed checkout or any repository error, including a
				// cancel, is written to the user output.
				RepositoryObject.ResourceRepositoryStatus aStatus = anObjectToEdit.checkOut(false, null);
				// A false status stops before any model is built, so nothing is read from an
				// unchecked-out file.
				if(aStatus.status == false) {
					Util.showUserOutputViewer();
					theTracer.userOut(3,
							theMessageUtil.getString("Warning.Target.DC.Could.Not.Be.Checked.Out"));
					return null;
				}
			}
			catch(RepositoryServiceException rse) {
				Util.showUserOutputViewer();
				theTracer.userOut(2, rse.getMessage());
				return null;
			}
		}
		
		// now model gets created
		IDCModel theDCModel = null;
		theDCModel = DCModel.getDevelopmentComponentModel(theDCFile);
		return theDCModel;
	}
	
	private IFile getDevelopmentComponentFile(IProject theDCProject) {

		IFile aResult = null;
		if(theDCProject == null) {
			return null;
		}
	
		// A missing member gives null, and a folder named .dcdef fails the instanceof test, so
		// both return null.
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
			// Any exception leaves aDC null and is reported to the user output rather than
			// rethrown.
			aDC = theDCNode.getDevelopmentComponent(true);
		}
		catch(Exception e) {
			Util.showUserOutputViewer();
			theTracer.userOut(2, e.getMessage());
		}
	
		return aDC;
	}
	
	/**
	 * Resolves the project through the enclosing DC node, so an element outside any DC gives null.
	 */
	public IProject getDCProject(Element element) {
		// Fully qualified because the imported ComponentUtil is a different class with the same
		// simple name.
		IDevelopmentComponentNode theNode = 
			com.sap.ide.eclipse.component.provider.ComponentUtil.getParentDCNode(element);
		if(theNode == null) {
			return null;
		}
		return DCProjectUtil.getProject(theNode);
	}
}
