/*
 * Checks out the repository files behind the selected development objects through
 * RepositoryServices. Availability requires that every element living in a project model belongs
 * to one and the same project. That project must pass both DtrHelper checks, and
 * ServicesProjectBrowser must accept the selection as belonging to a valid project. Both isEnabled
 * and run collect repository objects through getRepositoryObjects: the action is enabled only
 * while that collection contains read-only files, and run checks the collection out.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.DtrHelper;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.wd.general.repos.MMRepositoryObjectProvider;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.graphics.Image;

public class PBCheckoutAction implements IElementMultiAction
{
	private final TextPool mText = TextPool.getInstance();
	private final CoreTextPool mCText = CoreTextPool.getInstance();

	private final String NAME = mText.getText(109);
	private final String INFO = NAME;
	private final String DESCRIPTION = mText
			.getText(232);
	private final Image IMAGE = SapIdeUtilImages
			.getSapImage(MetamodelImage.ICON_CHECKOUT_FROM_DTR);
	private final ICategory CATEGORY = Category.createDisplayableCategory(
			ActionCategories.getMainDtrCategory(),
			DESCRIPTION, NAME, INFO, IMAGE);

	public PBCheckoutAction()
	{
	}

	
	public ICategory getCategory()
	{
		return CATEGORY;
	}
	
	public boolean isAvailable(Element[] elements)
	{
		// all projects the elements depend on have to be under source control
		if (elements == null || elements.length == 0)
		{
			return false;
		}
				
		// Remembers the first project found so that every later project-model element can be
		// compared with it; mixing projects makes the action unavailable.
		IProject theProject = null;
		for ( int i=0; i<elements.length; i++ )
		{
			Element elem = elements[i];

			UniqueName modelUIN = ((Element)elem.getModel()).getUniqueName();
			// Elements whose model is not a project model skip these checks and are judged only by
			// the final validity test.
			if ( SelenaElementUtil.isProjectModelUniqueName(modelUIN) )
			{			
				String projectName = modelUIN.getName();
				// The model's unique name doubles as the workspace project name.
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				if (project == null)
				{
					return false;
				}			
				
				// Each project-model element must pass both DtrHelper checks, and the first
				// failure returns false.
				if ( ! DtrHelper.isUserLoggedOn(project) )
				{
					return false;	
				}
				
				if ( ! DtrHelper.isProjectUnderSourceControl(project) )
				{
					return false;						
				}	
				
				// For example, elements from projects A, A and B set theProject to A; the third
				// comparison then fails and false is returned.
				if ( theProject == null )
					theProject = project;
				else if ( ! theProject.equals(project) )
					return false;
			}
		}
		
		// Even when every per-project check passes, the selection as a whole must still satisfy
		// ServicesProjectBrowser.
		if (ServicesProjectBrowser.elementsBelongToValidProject(elements))
			return true;
		else
			return false;
	}
	
	public boolean isEnabled(Element[] elements)
	{
		if (elements == null || elements.length == 0)
		{
			return false;
		}
		
		// The same collection step as in run, so the enablement reflects exactly the objects that
		// would be checked out.
		MMRepositoryObjectList repositoryObjectList = getRepositoryObjects(elements);
		// The action is offered only while at least one collected file is read-only.
		return RepositoryServices.containsReadonlyFiles(repositoryObjectList.getRepositoryObjects());
	}

	public void run(Element[] elements)
	{
		if (elements == null)
		{
			return;
		}

		MMRepositoryObjectList repositoryObjectList = getRepositoryObjects(elements);
		
		RepositoryServices.checkout(repositoryObjectList.getRepositoryObjects());
	}
	
	private MMRepositoryObjectList getRepositoryObjects(Element[] elements)
	{
		// For each Entity, finds the DataSourceManager of its project by model name and looks up
		// the main development object by unique name. The services-layer repository object is then
		// converted to the core MMRepositoryObject type. Entities with no manager or no object are
		// skipped, and non-Entity elements are ignored.
		MMRepositoryObjectList repositoryObjectList = new MMRepositoryObjectList();
		for (int i = 0; i < elements.length; i++)
		{
			if (elements[i] instanceof Entity)
			{
				Entity entity = (Entity) elements[i];
				
				String projectName = ((Element) entity.getModel()).getUniqueName().getName();
				DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager( projectName );
				if (dataSourceManager != null)
				{
					MainDevelopmentObject mdo = (MainDevelopmentObject) dataSourceManager.findDevelopmentObject(entity.getUniqueName());
					if (mdo != null)
					{
						com.sap.ide.mmservices.core.repository.MMRepositoryObject servicesObject =
							MMRepositoryObjectProvider.getInstance().getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false);
						// valueOf converts the services-layer object into the core repository type
						// that RepositoryServices works with.
						MMRepositoryObject repositoryObject = servicesObject != null ? MMRepositoryObject.valueOf(servicesObject) : null;
						repositoryObjectList.addRepositoryObject(repositoryObject);
					}
				}				
			}
		}

		return repositoryObjectList;
	}
}
