package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartFileOutputProvider;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.ModifyPublicPartAction;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Entity;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate that adds the selected .jar files to the public part of an External Library DC.
 */
public class PublishJarAction extends ModifyPublicPartAction implements IActionDelegate
{

	// tracer
	private TracerI theTracer = TracingManager.getTracer(this.getClass());

	// currently selected objects
	private List objects = null;

	// HashMap to cache the project path and its related PP model
	private HashMap thePPModels = new HashMap();

	/**
	 * Action's main activity 
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		if (objects == null || objects.isEmpty())
		{
			return;
		}

		Iterator iter = objects.iterator();
		Object curObj = null;
		while (iter.hasNext())
		{
			curObj = iter.next();
			if (curObj instanceof IFile)
			{
				IFile jar = (IFile) curObj;
				addToPP(jar);
			}
		}
	}

	/**
	 * The extension check ignores case, so "a.JAR" is accepted.
	 */
	private boolean isJarFile(IFile aFile)
	{
		if ("jar".equalsIgnoreCase(aFile.getFileExtension()))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	/**
	 * Sets the enable state for the action.
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		if (objects != null)
		{
			objects.clear();
		}
		clearPPModels();

		List tmpObjects = new ArrayList();
		// An empty or unstructured selection disables the action; any item that is not a jar
		// disables it for the whole selection.
		if (selection == null || selection.isEmpty() || !(selection instanceof IStructuredSelection))
		{
			action.setEnabled(false);
			return;
		}

		if (selection != null && (selection instanceof IStructuredSelection))
		{
			Object curObj = null;
			Iterator iter = ((IStructuredSelection) selection).iterator();
			while (iter.hasNext())
			{
				curObj = iter.next();
				if (!(curObj instanceof IFile))
				{
					action.setEnabled(false);
					return;
				}
				else
				{
					IFile jarFile = (IFile) curObj;
					if (!isJarFile(jarFile))
					{
						action.setEnabled(false);
						return;
					}
					else
					{
						tmpObjects.add(jarFile);
					}
				}
			}
		}

		action.setEnabled(true);
		objects = tmpObjects;
	}

	/**
	 * Checks whether the given file is in a folder 
	 * with the name "libraries".
	 * @param aFile the file
	 * @return true if the file is directly under "libraries", false otherwise.
	 */
	private boolean isInArchiveFolder(IFile aFile)
	{
		IPath projectRelativePath = aFile.getProjectRelativePath();
		// Accepts only project-relative paths of exactly two segments, such as "libraries/x.jar";
		// "libraries/sub/x.jar" is refused.
		if (!"libraries".equals(projectRelativePath.segment(0)))
		{
			return false;
		}
		if (projectRelativePath.segmentCount() != 2)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the given project belongs to an External Library DC.
	 * @param aProject the project
	 * @return true if it belongs to an External Library DC, false otherwise.
	 */
	private boolean isExtLibDC(IProject aProject)
	{
		IDCProxy theDcProxy = getDcProxy(aProject);
		if (theDcProxy == null)
		{
			return false;
		}
		DevelopmentComponent theDC = theDcProxy.getComponent();
		if (theDC == null)
		{
			return false;
		}
		ComponentType theCT = theDC.getComponentType();
		if (theCT == null)
		{
			return false;
		}
		if (!"External Library".equals(theCT.getType()))
		{
			return false;
		}
		// Only the plain External Library type qualifies; a null or empty subtype counts as none,
		// and any other subtype is refused.
		if (theCT.getSubType() == null || "".equals(theCT.getSubType()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Gets the DC Proxy of the DC belonging to the given project.
	 * @param aProject the project
	 * @return null, if the DC cannot be accessed, the DC Proxy otherwise.
	 */
	private IDCProxy getDcProxy(IProject aProject)
	{
		IDCExtendedProject dcPrj = null;
		try
		{
			// The cast assumes this nature id is always implemented by an IDCExtendedProject; a
			// CoreException is logged and then treated as no DC.
			dcPrj = (IDCExtendedProject) aProject.getNature("com.sap.ide.eclipse.component.provider.dcnature");
		}
		catch (CoreException ex)
		{
			Util.logExceptionMessage(
				theTracer,
				3,
				"getting DC Project failed",
				ex);
		}
		if (dcPrj == null)
		{
			return null;
		}
		IDevelopmentComponentNode dcNode = dcPrj.getDCNode();
		if (dcNode == null)
		{
			return null;
		}
		IDCProxy theDCProxy = null;
		try
		{
			theDCProxy = dcNode.getDCProxy();
		}
		catch (DevConfigException ex)
		{
			return null;
		}
		return theDCProxy;
	}

	/**
	 * Gets the PP-Model,
	 * tries to create a new public part entry for the given file and
	 * adds it to the model.<br>
	 * Afterwards the whole PP-Model is written to the storage. 
	 */
	private void addToPP(IFile aFile)
	{
		// The jar check runs again here because the folder and DC checks were not part of
		// selectionChanged; files that fail are skipped without a message.
		if (!isJarFile(aFile))
		{
			return;
		}
		if (!isInArchiveFolder(aFile))
		{
			return;
		}

		// get the project, if we get null here the source is not from 
		// within a project -> cancel the operation
		IProject theProject = aFile.getProject();
		if (theProject == null)
		{
			return;
		}
		if (!isExtLibDC(theProject))
		{
			return;
		}

		// Archives have no package, so the package name is empty and the caption is just the file
		// name.
		String entityName = aFile.getName(), entityCaption = entityName;
		String entityType = "Archive", entitySubtype = "Java Library";
		String entityPackageName = "";

		IPPModel thePPModel = getPPModel(theProject, null);
		if (thePPModel == null)
		{
			return;
		}
		Entity aNewEntity = ComponentFactory.createEntity();
		aNewEntity.setName(entityName);
		aNewEntity.setCaption(entityCaption);
		aNewEntity.setDescription("");
		aNewEntity.setPackageName(entityPackageName);
		aNewEntity.setType(entityType);
		aNewEntity.setSubType(entitySubtype);
		ActionStatus result = thePPModel.addEntity(aNewEntity);
		// A failed add only gives a warning; the model is still written afterwards.
		if (!result.getStatus())
		{
			Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
			MessageDialog.openWarning(
				aShell,
				getMessageUtil().getString("Public.Part.Editor"),
				result.getMessage());
		}

		// write the new Public Part model to the Public Part file
		IFile thePPFile = getPPFile(theProject, thePPModel);
		PublicPartFileOutputProvider anOutPutProvider =
			new PublicPartFileOutputProvider(thePPFile, getMessageUtil());
		try
		{
			thePPModel.writeModelTo(anOutPutProvider);
		}
		catch (Exception e)
		{
			Util.logExceptionMessage(
				theTracer,
				2,
				getMessageUtil().getString("Exception.Occured"),
				e);
		}
	}

	/**
	 * Gets the PP-Model for the given project from the local storage.
	 * If the model has not been requested before, 
	 * the corresponding PP file is requested from the given project
	 * and the model will be created. It will be cached for later usage.
	 * @param aProject the Project
	 * @return the PP model
	 */
	public synchronized IPPModel getPPModel(IProject aProject, String appName)
	{
		// Per-project cache, cleared on each selection change, the same as in PublishAction.
		IPPModel aPPModel = (IPPModel) thePPModels.get(aProject.getFullPath());
		if (aPPModel == null)
		{
			aPPModel = super.getPPModel(aProject, appName);
			thePPModels.put(aProject.getFullPath(), aPPModel);
		}
		return aPPModel;
	}

	/**
	 * Clears all PP models.
	 */
	private synchronized void clearPPModels()
	{
		thePPModels.clear();
	}

	//- Following methods are requested for DcAction ... ----------------------------

	/**
	 * @return always null.
	 */
	public IProject getDCProject(Element element)
	{
		return null;
	}

	public void run(Element element)
	{
	}

	public boolean isEnabled(Element element)
	{
		return false;
	}

	public boolean isAvailable(Element element)
	{
		return false;
	}

	public ICategory getCategory()
	{
		return null;
	}

	//------------------------------------------------------------------------------------

}
