/*
 * Supplies the WDApplication entities that sit under the Applications structure node. It decides
 * where new applications may be created, lists them, checks whether they exist, deletes them and
 * names their parent. Every operation goes through the inherited data source manager, which
 * resolves a unique name with subdomain "Application" to a development object. Create and delete
 * first change the model through ServiceWithUI and then commit on the manager, and the two steps
 * must stay in that order.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.webdynpro.service.applicationeditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class ApplicationNodeProvider extends GenericModelAware
    implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
	public ApplicationNodeProvider()
	{
	}

	public boolean canCreateUniqueName(Entity owner, String metaClassName, Entity templateEntity)
	{
		// Creation is offered only under the Applications node and only for the WDApplication
		// metaclass.
		return Utils.uniqueNameHasSubdomain(owner, "Applications") && metaClassName.equals("WDApplication"); //$NON-NLS-2$ //$NON-NLS-1$
	}

	public UniqueName createUniqueName(Entity owner, String metaClassName, Entity templateEntity)
	{
        Element ownerElement = (Element)owner;
        Model model = ownerElement.getModel();
        if (model == null) return null;
        // The new application is placed under the Web Dynpro root. When no application comes back,
        // nothing is committed and null is returned; otherwise the changes are committed before
        // the unique name is built.
        Application application = ServiceWithUI.createApplication(mDataSourceManager.getWebDynproRoot());
		if(application != null) {
		    mDataSourceManager.commitChanges();
			return DataSourceManager.createUniqueName (application, "Application");
        }
		return null;
	}

	public boolean exists(UniqueName uniqueName)
	{
		return Utils.exists(mDataSourceManager, uniqueName, "Application");
	}

	public boolean isChildrenProviderApplicable(Entity parent)
	{
		return Utils.uniqueNameHasSubdomain(parent, "Applications"); //$NON-NLS-1$
	}

	public UniqueNameEnumeration children(Entity parent)
	{
		ArrayList result = new ArrayList();
		((Element)parent).getUniqueName().getName();
		try
		{
			Application[] applications =
				mDataSourceManager.getWebDynproRoot().getApplications();
			for (int i = 0; i < applications.length; i++)
			{
				// Applications that originate in an archive are skipped, so the listing holds only
				// those not read from an archive.
				if(((DevelopmentObject)applications[i]).originatesInArchive()) // filter out archive files
					continue;
				UniqueName uname =
					DataSourceManager.createUniqueName(applications[i], "Application");
				result.add(uname);
			}
		}
		catch (LoadException ex)
		{
			// A load failure is logged and null is returned instead of an empty enumeration.
			TsmodelWebDynproPlugin.internalError(this.getClass(), "children", "LoadException", ex, false);	//$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		Enumeration e = Collections.enumeration(result);
		return EnumerationConverter.toUniqueNameEnumeration(e);
	}

	public boolean isDeleteProviderApplicable(Element element)
	{
		// Only existing entities can be deleted through this provider; any other element is
		// refused.
		if (element instanceof Entity)
			return exists(element.getUniqueName());
		else
			return false;
	}

	public boolean canDelete(Element element)
	{
		return true;
	}

	public void delete(Element element)
	{
		Application application =
		  (Application)(mDataSourceManager.getDevelopmentObject(element.getUniqueName()));
		// When the name no longer resolves, this is reported as an internal error instead of being
		// thrown, and nothing is committed.
		if(application !=  null) {
		    ServiceWithUI.deleteApplication(application);
		    mDataSourceManager.commitChanges();
		}
		else {
		    TsmodelWebDynproPlugin.internalError(this.getClass(), "delete", "Application is not existing", null, false);
		}		
	}

	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}

	public UniqueName getParentUniqueName(Element element)
	{
		// Every existing application has the shared Applications structure node as its parent; a
		// name that does not exist gets null.
		if (exists(element.getUniqueName()))
			return StructureNodeProviderBase.createUniqueName("Applications"); //$NON-NLS-1$
		return null;
	}
}
