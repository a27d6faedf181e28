package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.internal.collector.RemoteZipFileCreator;
import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.Messages;
import com.sap.ide.support.ui.internal.collector.dialogs.SelectWorkspaceDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.ChooseWorkspaceData;

/**
 * An IApplication implementation for starting the information collector in
 * standalone mode.
 */
public class StandaloneInformationCollector implements IApplication,
		SupportInfoWizard.ISupportInfoHandler {

	/** Location type of the workspace (instance area) */
	public static final String PROP_INSTANCE_AREA = "osgi.instance.area"; //$NON-NLS-1$

	private boolean runEventLoop;

	private static StandaloneInformationCollector standaloneInformationCollector;

	/**
	 * Sets the singleton of the standalone information collector to the specified
	 * one.
	 *
	 * @param newCollector
	 */
	private static void setStandaloneInformationCollector(
			StandaloneInformationCollector newCollector) {
		standaloneInformationCollector = newCollector;
	}

	/**
	 * Returns the singleton of the standalone information collector.
	 *
	 * @return standalone information collector or null, if none has been created.
	 */
	public static StandaloneInformationCollector getStandaloneInformationCollector() {
		// TODO: Should we create the singleton on demand?
		return standaloneInformationCollector;
	}

	/**
	 * Lets the user select a workspace and then launches the wizard to create a
	 * ZIP file containing support information. Runs the event loop until it is
	 * stopped.
	 * {@inheritDoc}
	 */
	public Object start(IApplicationContext context) {
		// Registers this instance before the event loop runs, since the loop's callbacks find the
		// handler through this static field.
		setStandaloneInformationCollector(this);

		Activator.getDefault().setRemote(true);
		Display display = PlatformUI.createDisplay();
		try {
			context.applicationRunning();
			EventLoop eventLoop = new EventLoop(display);
			Realm.runWithDefault(DisplayRealm.getRealm(display), eventLoop);
			return EXIT_OK;
		} finally {
			if (display != null)
				display.dispose();
			Location instanceLoc = Platform.getInstanceLocation();
			if (instanceLoc != null)
				instanceLoc.release();
		}
	}

	/**
	 * Sets the flag for the event loop to stop.
	 */
	public void stop() {
		runEventLoop = false;
	}

	/**
	 * Collects the required information and shows the result of the collection.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean handleResult(final IWizard wizard, File resultFile,
			final Set<String> selectedOptionalData) {
		StandaloneCollection collection = new StandaloneCollection(resultFile.getAbsolutePath(),
				selectedOptionalData);
		try {
			// Runs forked and cancellable inside the wizard; false keeps the wizard open.
			wizard.getContainer().run(true, true, collection);
			if (collection.isCanceled())
				return false;
			else
				return true;
		} catch (InvocationTargetException e) {
			Activator.logError(e,
					"Error while collection support information: {0}",
					e.getLocalizedMessage());
		} catch (InterruptedException e) {
			Activator.logError(e,
					"Error while collection support information: {0}",
					e.getLocalizedMessage());
		}
		// Reached only after an exception; the error dialog is queued to the UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				MessageDialog.openError(
						wizard.getContainer().getShell(),
						Messages.StandaloneInformationCollector_CollectionError,
						Messages.StandaloneInformationCollector_ErrorCollectingInfo);
			}
		});

		return false;
	}

	/**
	 * An event loop for listening and reacting to user interactions with
	 * the wizard.
	 */
	private final class EventLoop implements Runnable {

		/**
		 * the display
		 */
		private final Display display;

		/**
		 * Constructor
		 *
		 * @param display display
		 */
		public EventLoop(Display display) {
			this.display = display;
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			runEventLoop = true;

			// Queued so the workspace dialog opens only once the loop below is dispatching events.
			display.asyncExec(new Runnable() {

				public void run() {

					ChooseWorkspaceData data = new ChooseWorkspaceData((String) null);
					SelectWorkspaceDialog chooseWorkspaceDialog = new SelectWorkspaceDialog(
							null, data.getRecentWorkspaces());
					chooseWorkspaceDialog.setBlockOnOpen(true);
					int selection = chooseWorkspaceDialog.open();

					//... Check to see whether the dialog was cancelled.
					if (selection != 0) {
						StandaloneInformationCollector.getStandaloneInformationCollector().stop();
						return;
						}
					Location workSpaceLocation = chooseWorkspaceDialog.getSelectedWorkspace();
					Dictionary<String, String> locationProperties =new Hashtable<String,String>();
					if (workSpaceLocation != null) {
						//... Register the service.
						locationProperties.put("type", StandaloneInformationCollector.PROP_INSTANCE_AREA); //$NON-NLS-1$
						Platform.getBundle("com.sap.ide.support").getBundleContext().registerService( //$NON-NLS-1$
							      Location.class.getName(), workSpaceLocation, locationProperties);
					}

					SupportInfoWizard wizard =
							new SupportInfoWizard(StandaloneInformationCollector.getStandaloneInformationCollector());
					wizard.setNeedsProgressMonitor(true);

					WizardDialog dialog = new WizardDialog(null, wizard);
					// Non-blocking, so the outer while loop keeps dispatching; closing the wizard
					// alone does not end the loop.
					dialog.setBlockOnOpen(false);
					dialog.open();
				}
			});

			while (runEventLoop) {
				try {
					if (!display.readAndDispatch())
						display.sleep();
				} catch (Throwable t) {
					Activator.logError(t, "Error in event loop"); //$NON-NLS-1$
					if (display.isDisposed())
						runEventLoop = false;
				}
			}
		}
	}

	static final class StandaloneCollection
			implements IRunnableWithProgress {

		private final String fileName;

		final Set<String> optionalDataIds;

		private boolean canceled;

		public StandaloneCollection(String fileName,
				Set<String> optionalDataIds) {
			this.fileName = fileName;
			this.optionalDataIds = optionalDataIds;
			canceled = false;
		}

		public void run(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException {
			RemoteZipFileCreator zipFileCreator = new RemoteZipFileCreator();
			try {
				final File resultFile =
						zipFileCreator.generateZipFile(fileName, optionalDataIds, monitor);
				// A null result shows no success dialog and is not treated as an error.
				if (resultFile != null)
					Display.getDefault().asyncExec(new Runnable() {
						@Override
						public void run() {
							SupportInformationCollectionListener.showSuccessDialog(null, resultFile, optionalDataIds);
						}
					});
			} catch (IOException e) {
				// An IOException is reported as cancelled so handleResult returns false and the
				// wizard stays open.
				canceled = true;
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						MessageDialog.openError(
								null,
								Messages.StandaloneInformationCollector_CollectionError,
								Messages.StandaloneInformationCollector_ErrorCollectingInfo);
					}
				});
			}

			if(monitor.isCanceled())
				canceled = true;
		}

		public boolean isCanceled() {
			return canceled;
		}
	}
}
