/*
 * Creates a navigation link under the selected outbound plug usage entity and connects it to an
 * inbound plug usage that the user picks. run checks that the container accepts the meta class and
 * then calls createLink. createLink resolves the project's DataSourceManager, the outbound plug
 * usage and its view usage, and the window that holds it. It then checks that the repository
 * objects affected by changing that window are writeable and asks for a target. It finds the
 * matching inbound plug usage entity, creates the link, sets its Client and Supplier participants,
 * and commits. Each failing step returns early, and some of them log an internal error.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.service.applicationmodeler.wizards.link.LinkWizardTargetPair;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.InboundPlugUsageNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.OutboundPlugUsage;
import com.sap.ide.webdynpro.tsmodel.application.provider.OutboundPlugUsageNodeProvider;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

/**
	Creates a WDNavigationLink element.
*/
public class CreateLinkAction
	extends BaseAction implements IObjectActionDelegate
{
	/**
	 * The same meta class name is used for the capability check in run and for the actual creation
	 * in createLink.
	 */
	private String mMetaClass = "WDNavigationLink";

	public void run(IAction action)
	{
		try
		{
			// Any Throwable, including a ClassCastException from an entity that is not a
			// Container, is logged here and not propagated.
			if ( ((Container)mEntity).canCreateChildEntity(mMetaClass, null) == true )
			{
				createLink(mEntity);
			}
		}
		catch (Throwable th)
		{
			String msg = "Exception occured";
			TsmodelWebDynproPlugin.internalError(getClass(), "run", msg, th, false);
		}
	}

	void createLink(Entity outboundPlugUsageEntity)
	{
		Model model = ((Element) outboundPlugUsageEntity).getModel();
		// The model's unique name serves as the project name, which is the key for looking up the
		// DataSourceManager.
		String projectName = ((Element) model).getUniqueName().getName();

		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
		if (dataSourceManager == null)
		{
			String msg = "dataSourceManager == null";
			TsmodelWebDynproPlugin.internalError(getClass(), "createLink", msg, null, false);
			return;
		}

		OutboundPlugUsage outboundPlugUsage = OutboundPlugUsageNodeProvider.getOutboundPlugUsage(dataSourceManager, outboundPlugUsageEntity);
		if (outboundPlugUsage == null)
		{
			// This return is silent: nothing is logged.
			return;
		}

		ViewUsage sourceViewUsage = outboundPlugUsage.getViewUsage();
		Window window = ServicesVSH.getWindow(sourceViewUsage);
		if (window == null)
		{
			String msg = "window == null";
			TsmodelWebDynproPlugin.internalError(getClass(), "createLink", msg, null, false);
			return;
		}
		
		//	Check that the repository objects affected by the window modification are writeable
		MMRepositoryObject[] repositoryObjects = ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(window);
		boolean okHere = RepositoryServices.checkWriteability( repositoryObjects );
		// If any affected object is not writeable, nothing is created or changed.
		if (!okHere)
		{
			return;
		}
		
		LinkWizardTargetPair selectedTargetPair = CreationWithUI.selectNavigationLinkTarget(outboundPlugUsage.getOutboundPlug(), sourceViewUsage, window);
		// A null target pair ends the action without changes or logging.
		if (selectedTargetPair == null)
			return;

		// The name is built from the chosen view usage and inbound plug, so the model lookup below
		// can find that exact entity.
		UniqueName inboundPlugUsageUniqueName = 
			InboundPlugUsageNodeProvider.createInboundPlugUsageUniqueName(selectedTargetPair.fetchViewUsage(), selectedTargetPair.fetchInboundPlug());

		Entity inboundPlugUsageEntity = model.findEntity(inboundPlugUsageUniqueName);
		if (inboundPlugUsageEntity == null)
		{
			String msg = "inboundPlugUsageEntity == null";
			TsmodelWebDynproPlugin.internalError(getClass(), "createLink", msg, null, false);
			return;
		}

		// The link is created only after every check and lookup has passed, so an early return
		// never leaves a partly built link.
		Entity link = ((Container) outboundPlugUsageEntity).createChildEntity (mMetaClass, null);
		if (link == null)
		{
			String msg = "link == null";
			TsmodelWebDynproPlugin.internalError(getClass(), "createLink", msg, null, false);
			return;
		}

		((Link) link).setParticipant("Client", null, outboundPlugUsageEntity);
		((Link) link).setParticipant("Supplier", null, inboundPlugUsageEntity);
		
		// The commit comes after both participants are set.
		dataSourceManager.commitChanges();
	}
}
