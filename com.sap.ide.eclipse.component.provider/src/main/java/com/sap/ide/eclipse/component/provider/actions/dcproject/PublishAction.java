package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PublicPartFileOutputProvider;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.ModifyPublicPartAction;
import com.sap.ide.eclipse.component.wizard.java.Util;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.Entity;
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
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;

/**
 * Action delegate for all public part entries addition.
 * The action adds a public part entry for the selected Java elements
 * to the Public Part descriptor.
 */
public class PublishAction extends ModifyPublicPartAction implements IActionDelegate
{

	/**
	 * Action id that makes a package be published as a whole package tree rather than a single
	 * package.
	 */
	private static final String ADD_TO_PP_AS_TREE_ACTION_ID =
		"com.sap.ide.eclipse.component.provider.actions.dcproject.PublishAction.PackageTree";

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
		// selectionChanged stores only compilation units and packages, and only after every
		// selected item has passed the checks.
		if (objects == null || objects.isEmpty())
		{
			return;
		}

		Iterator iter = objects.iterator();
		Object curObj = null;
		while (iter.hasNext())
		{
			curObj = iter.next();
			if (curObj instanceof ICompilationUnit)
			{
				ICompilationUnit cu = (ICompilationUnit) curObj;
				addToPP(cu, action.getId());
			}
			else
			{
				if (curObj instanceof IPackageFragment)
				{
					IPackageFragment pack = (IPackageFragment) curObj;
					addToPP(pack, action.getId());
				}
			}
		}
	}

	/**
	 * Sets the enable state for the action.
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		// The old selection and the cached models are dropped first, so a selection that is
		// rejected leaves nothing behind to run on.
		if (objects != null)
		{
			objects.clear();
		}
		clearPPModels();

		List tmpObjects = new ArrayList();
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
				if (curObj instanceof ICompilationUnit)
				{
					ICompilationUnit cu = (ICompilationUnit) curObj;
					// If a single item is outside a package folder the whole action is disabled;
					// no partial publishing happens.
					if (!Util.isInPackageFolder(cu))
					{
						action.setEnabled(false);
						return;
					}
					tmpObjects.add(cu);
				}
				else if (!(curObj instanceof IPackageFragment))
				{
					action.setEnabled(false);
					return;
				}
				else
				{
					IPackageFragment pack = (IPackageFragment) curObj;
					if (!Util.isInPackageFolder(pack))
					{
						action.setEnabled(false);
						return;
					}
					else
					{
						tmpObjects.add(pack);
					}
				}
			}
		}

		action.setEnabled(true);
		// Stored only when every item was accepted; a rejected selection keeps the cleared list
		// from before.
		objects = tmpObjects;
	}

	/**
	 * Gets the PP-Model,
	 * tries to create a new public part entry for the given element and
	 * adds it to the model.<br>
	 * Afterwards the whole PP-Model is written to the storage. 
	 */
	private void addToPP(IJavaElement element, String actionID)
	{
		// get the project, if we get null here the source is not from 
		// within a project -> cancel the operation
		IProject theProject = element.getJavaProject().getProject();
		if (theProject == null)
		{
			return;
		}

		String entityName = null, entityCaption = null, entityType = null;
		// get the "package name" of the class and replace the dots with slashes
		String entityPackageName = Util.getPackageName(element);
		if (entityPackageName == null)
		{
			entityPackageName = "";
		}
		// For example, "com.foo.bar" becomes "com/foo/bar".
		entityPackageName = entityPackageName.replace('.', '/');

		// calculate different items depending on the type of the
		// given java project element ...
		if (element instanceof ICompilationUnit)
		{
			String javaClassNme = ((ICompilationUnit) element).getElementName();
			if (!javaClassNme.toLowerCase().endsWith(".java"))
			{
				return;
			}
			// Removes the 5 characters of ".java"; for example, "Foo.java" becomes "Foo". The
			// case-insensitive check allows ".JAVA" as well.
			javaClassNme = javaClassNme.substring(0, javaClassNme.length() - 5);

			entityName = javaClassNme;
			entityType = "Java Class";
			entityCaption = new StringBuffer().append("Java Class: ").append(entityName).toString();
		}
		else if (element instanceof IPackageFragment)
		{
			String packageName = element.getElementName();
			entityName = packageName;
			if (ADD_TO_PP_AS_TREE_ACTION_ID.equals(actionID))
			{
				entityType = "Java Package Tree";
				entityCaption = new StringBuffer().append("Java Package Tree: ").append(entityName).toString();
			}
			else
			{
				entityType = "Java Package";
				entityCaption = new StringBuffer().append("Java Package: ").append(entityName).toString();
			}
		}
		else
		{
			return;
		}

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
		aNewEntity.setSubType("Class");
		ActionStatus result = thePPModel.addEntity(aNewEntity);
		// A failed add only shows a warning; the model is still written below, with its unchanged
		// state.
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
			com.sap.ide.eclipse.component.core.Util.logExceptionMessage(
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
		// Cached per project path for the current selection; it is cleared on every selection
		// change, so a model is reused only within one run.
		IPPModel aPPModel = (IPPModel) thePPModels.get(aProject.getFullPath());
		if (aPPModel == null)
		{
			aPPModel = super.getPPModel(aProject, appName);
			// A null model is stored as well, but because a null cache hit loads again, it is
			// fetched again the next time.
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
