package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.tools.core.template.invoke.TemplateInvoker;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.jface.action.IAction;

/**
 * Invokes the template invoker on the development object
 */

public class ApplyTemplateAction extends DevelopmentObjectAction
{
	/**
	 * @see com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction#isEnabled(Entity)
	 */
	public boolean isEnabled(Entity entity)
	{
		String projectName  =  ((Element) ((Element) entity).getModel()).getUniqueName().getName();
		DataSourceManager dsm = DataSourceManager.getDataSourceManager(projectName);

	    // The lookup is keyed by the entity's unique name within the project's data source
	    // manager; a name with no development object behind it disables the action.
	    Object obj = dsm.getDevelopmentObject(((Element) entity).getUniqueName());
	    if (obj == null)
	    	return false;
	    
	    // A view usage has no templates of its own, so templates are looked up on the view it
	    // refers to.
	    if (obj instanceof ViewUsage)
			obj =((ViewUsage)obj).getView();
		
		// The referenced view may be absent, which also disables the action.
		if (obj == null)
			return false;
	    
	    DevelopmentObject devObject = (DevelopmentObject)obj;
	    
		return TemplateInvoker.areTemplatesAvailable(devObject);
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		runInternal();
	}

	/**
	 * Launches the template invoker on the given development object. 
	 * 
	 * @param  devObject  the development object that the templates should be applied on.
	 */

	public void run(DevelopmentObject devObject)
	{
		// Same unwrapping as in isEnabled, so the wizard opens on the view the enablement check
		// used.
		if (devObject instanceof ViewUsage)
			devObject = (DevelopmentObject) ((ViewUsage) devObject).getView();

		// A view usage without a view starts no wizard.
		if (devObject != null)
		{
			TemplateInvoker.startApplyTemplateWizard(devObject);
		}
	}
}
