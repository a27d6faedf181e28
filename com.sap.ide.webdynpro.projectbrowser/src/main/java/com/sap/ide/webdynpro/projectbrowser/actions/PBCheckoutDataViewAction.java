/*
 * Checks out the diagram file attached to a single Component entity. isAvailable accepts only
 * Entities whose subdomain is "Component" and whose model is a project model, and the project must
 * pass both DtrHelper checks. isEnabled resolves the component through the project's
 * DataSourceManager and enables the action only when the component's diagram file exists and is
 * read-only. run builds a repository object that carries the diagram path as an additional file
 * and checks it out.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.DtrHelper;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.graphics.Image;

public class PBCheckoutDataViewAction implements IElementSingleAction
{
	private final TextPool mText = TextPool.getInstance();

	private final String NAME = mText.getText(138);
	private final String INFO = NAME;
	private final String DESCRIPTION = mText
			.getText(233);
	private final Image IMAGE = SapIdeUtilImages
			.getSapImage(MetamodelImage.ICON_CHECKOUT_FROM_DTR);
	private final ICategory CATEGORY = Category.createDisplayableCategory(
			ActionCategories.getMainDtrCategory(),
			DESCRIPTION, NAME, INFO, IMAGE);

	public PBCheckoutDataViewAction()
	{
	}

		
	public ICategory getCategory()
	{
		return CATEGORY;
	}
	
	public boolean isAvailable(Element element)
	{
		// the project the element belongs to has to be under source control
		if ( ! (element instanceof Entity) )
		{
			return false;
		}
		
		// This is an exact match, so "component" or any other subdomain is rejected.
		if ( ! element.getUniqueName().getSubDomain().equals("Component") )
		{
			return false;
		}
				
		UniqueName modelUIN = ((Element)element.getModel()).getUniqueName();
		// Only project-model elements can be mapped to a workspace project by model name.
		if ( ! SelenaElementUtil.isProjectModelUniqueName(modelUIN) )
		{			
			return false;
		}		
				
		String projectName = modelUIN.getName();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (project == null)
		{
			return false;
		}			
		
		// Both DtrHelper checks must pass; either failure makes the action unavailable.
		if ( ! DtrHelper.isUserLoggedOn(project) )
		{
			return false;	
		}
		
		if ( ! DtrHelper.isProjectUnderSourceControl(project) )
		{
			return false;						
		}	
						
		return true;
	}
	
	public boolean isEnabled(Element element)
	{
		if ( ! ( element instanceof Entity ) )
		{
			return false;				
		}
		
		// The project name comes from the model's unique name, the same name used below to obtain
		// the workspace project.
		String projectName = ( (Element)element.getModel() ).getUniqueName().getName();
		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager( projectName );
		Component component = (Component)dataSourceManager.getDevelopmentObject(element.getUniqueName());
        // The component is found by the element's unique name, and its diagram path is later
        // resolved relative to the project.
        IPath diagramFilePath = Utils.getDiagramFilePath(component);
		// Without a diagram there is no diagram file to check out.
		if ( diagramFilePath == null )
		{
			return false;
		}
		
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// IContainer.getFile resolves the path relative to the project and returns a handle even
		// when no file exists, which is why exists() is tested next.
		IFile diagramFile = ((IContainer)project).getFile(diagramFilePath);
		
		// An absent or writable diagram file disables the action; only an existing read-only file
		// enables it.
		if ( diagramFile.exists() && diagramFile.isReadOnly() )
		{
			return true;				
		}	
				
		return false;
	}

	public void run(Element element)
	{
		if ( ! ( element instanceof Entity ) )
		{
			return;				
		}
		
		// Repeats isEnabled's lookup of the component instead of keeping it, so the two methods
		// share no state.
		String projectName = ( (Element)element.getModel() ).getUniqueName().getName();
		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager( projectName );
		Component component = (Component)dataSourceManager.getDevelopmentObject(element.getUniqueName());

		// The repository object is built from the metamodel of the component root, with a fixed
		// label and an empty string, and the diagram is attached below as an additional file.
		MMRepositoryObject rop = new MMRepositoryObject(
				((MetamodelObject)((DevelopmentObject)component).getRoot()).getMetamodel(),
				"Data Modeler diagram",
				"", false);
		
        IPath diagramFilePath = Utils.getDiagramFilePath(component);
		rop.addAdditionalFile( diagramFilePath );

		// The object is wrapped in a list because RepositoryServices.checkout takes the list's
		// repository objects.
		MMRepositoryObjectList list = new MMRepositoryObjectList();
		list.addRepositoryObject(rop);
		
		RepositoryServices.checkout(list.getRepositoryObjects());
	}
}
