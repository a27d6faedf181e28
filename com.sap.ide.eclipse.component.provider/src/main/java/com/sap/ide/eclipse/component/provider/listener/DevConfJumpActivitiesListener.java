/*
 * Reacts to the selection of a single model element inside a development configuration by making
 * that configuration's DTR client the active client in the global DTR configuration. The handler
 * returns early in five cases: the default server is offline, the selection is not exactly one
 * Element, no configuration encloses it, the configuration is offline, or no registered client
 * equals the configuration's client. The activation runs under a busy indicator, and any failure
 * is reported in the status line of the active view.
 */
package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.OfflineException;
import com.tssap.dtr.client.lib.vfs.VersionedFileSystemFactory;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.config.Configuration;
import com.tssap.dtr.client.lib.vfs.config.IClient;
import com.tssap.dtr.client.lib.vfs.config.IConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DevConfJumpActivitiesListener implements ISelectionChangedListener {

	/**
	 * Shared by all instances; the runnable uses it to reach the workbench.
	 */
	protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin
			.getPlugin();

	private TracerI theTracer = TracingManager.getTracer(getClass());

	public void selectionChanged(final SelectionChangedEvent event) {
		
		if (!UserValidator.isDefaultServerOnline()) {
			return;
		}		
		
		// Analyze the event:
		// Is selection?
		final ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		// Consists the selection of only one element:
		if (1 != ((IStructuredSelection) selection).size()) {
			return;
		}
		// Is Element?
		Object object = ((IStructuredSelection) selection).getFirstElement();
		if (!(object instanceof Element)) {
			return;
		}
		// Is DevCong element?
		final IDevelopmentConfiguration config = ComponentUtil
				.getParentDevConf((Element) object);
		if (config == null) {
			return;
		}

		// dtrClient stays null when the configuration is offline or the lookup throws, and either
		// case ends the handler.
		IClient dtrClient = null;
		try {
			if (!config.isInOfflineMode()) {
				dtrClient = config.getDTRClient();
			}
		} catch (OfflineException e) {
			Util
					.logExceptionMessage(theTracer, 3,
							"Getting DTR Client failed", e);
		}
		if (dtrClient == null) {
			return;
		}

		// Get an existing DTR client with equal values:
		final IConfiguration conf = Configuration.getConfiguration();
		Iterator clients = conf.clients();
		IClient tempClient = null;
		// Looks for the instance registered in the global configuration that equals the
		// configuration's client, because that registered instance is the one set active. The
		// first equal client wins.
		while (clients.hasNext()) {
			IClient client = (IClient) clients.next();
			if (dtrClient.equals(client)) {
				tempClient = client;
				break;
			}
		}

		if (tempClient == null) {
			return;
		}

		// Initialize the versioned file manager and set this client as active
		// in the DTR configuration:
		final IClient client = tempClient;
		Runnable jumpToSource = new Runnable() {
			public void run() {
				boolean successful = true;

				// Get current workbench active part:
				IWorkbench workbench = ((AbstractUIPlugin) myPlugin)
						.getWorkbench();
				// The active page is cast to IPartService to ask which part is active; a workbench
				// page is a part service.
				IPartService partService = (IPartService) workbench
						.getActiveWorkbenchWindow().getActivePage();
				IWorkbenchPart part = partService.getActivePart();

				// If it has a site:
				IWorkbenchPartSite site = part.getSite();
				// Only view sites are handled; for any other site the runnable ends without
				// changing the active client.
				if (!(site instanceof IViewSite)) {
					return;
				}
				IViewSite viewSite = (IViewSite) site;

				// Reset the status line because it might be that an error is
				// still displayed:
				viewSite.getActionBars().getStatusLineManager().setErrorMessage(
						null);

				// Get manager:
				try {
					// The client is made active only if a versioned file system manager can be
					// obtained for its context. A null manager or a VfsException marks the attempt
					// as failed.
					if (VersionedFileSystemFactory
							.getVersionedFileSystemManager(client.getContext()) != null) {
						conf.setActiveClient(client);
					} else {
						successful = false;
					}
				} catch (VfsException ex) {
					successful = false;
					Util.logExceptionMessage(theTracer,
							3,
							"Jump to Development Configuration Activities failed", ex);
				}

				if (!successful) {
					viewSite.getActionBars()
							.getStatusLineManager().setErrorMessage(
									"Communication Error: Could not initialize the DTR client \""
											+ client.getName() + "\"!");
				}
			}
		}; // end of runnable (including, failed DTR client initialization
		// message)

		BusyIndicator.showWhile(Display.getCurrent(), jumpToSource);
	}
}
