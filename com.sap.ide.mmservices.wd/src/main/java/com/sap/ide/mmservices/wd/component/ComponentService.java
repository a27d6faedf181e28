/*
 * Service that creates a new Web Dynpro component together with the objects it needs. It also
 * provides helpers that walk the parent chain to find the enclosing Component or
 * ComponentInterfaceDefinition. The factory builds a ComponentCreationService from a root, name,
 * package and source path identifier. prepare validates these inputs, and doExecute then creates
 * the component and runs sub-services in a fixed order: component controller, local component
 * interface, empty view, message pool, then the Standard and BusinessGraphics UI libraries. MDOs
 * that are created are gathered in one MDOSet, and the first failure stops the sequence with an
 * MMServiceException.
 */
package com.sap.ide.mmservices.wd.component;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.message.MessagePoolService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;

/**
 * <p>
 * Provides a couple of static service methods to handle Components.
 * </p>
 */

public abstract class
	ComponentService extends AbstractMMService {
		
	protected ComponentService (Metamodel metamodel) {
		super (metamodel);
	}

	/**
	 * Returns the Component that contains the given DevelopmentObject.
	 *
	 * @param object
	 * @return Component
	 */
	public static Component getComponent (DevelopmentObject object) {
		// Walks upward through getParent; the object itself is returned when it is already a
		// Component.
		while (object != null
				&& !(object instanceof Component)) {
			object = object.getParent ();
		}
		// Gives null when the chain ends before a Component is found, or when null was passed in.
		return object instanceof Component ? (Component)object : null;
	}

	/**
	 * Returns the ComponentInterfaceDefinition that contains the given DevelopmentObject.
	 *
	 * @param object
	 * @return ComponentInterfaceDefinition
	 */
	public static ComponentInterfaceDefinition getComponentInterfaceDefinition (
		DevelopmentObject object) {
		while (object != null
				&& !(object instanceof ComponentInterfaceDefinition)) {
			object = object.getParent ();
		}
		// As in getComponent, a null start or a chain without a ComponentInterfaceDefinition
		// yields null.
		return object instanceof ComponentInterfaceDefinition
			? (ComponentInterfaceDefinition)object : null;
	}

	/**
	 * Creates a ComponentCreationService object.
	 * 
	 * @param root
	 *            the root
	 * @param componentName
	 *            component to be created
	 * @param componentPackage
	 *            package of the created component
	 * @param sourcePathIdentifier
	 *            source path identifier
	 * @return ComponentCreationService
	 */
	public static ComponentCreationService createComponentCreationService (WebDynproRoot root,
		String componentName, String componentPackage, SourcePathIdentifier sourcePathIdentifier) {
		// Only builds the service; the arguments are checked later by prepare, not here.
		return new ComponentCreationService (root, componentName, componentPackage, sourcePathIdentifier);
	}

	/**
	 * <p>
	 * Service to create a Component together with all mandatory objects (LCI, "empty" View and
	 * Message Container).
	 * </p>
	 */
	public static class
		ComponentCreationService extends ComponentService {

		private WebDynproRoot mRoot = null;
		private String mComponentName = null;
		private String mComponentPackage = null;
		private SourcePathIdentifier mSourcePathIdentifier = null;

		/**
		 * Both stay null until prepare runs; mCreatedMDOs is rebuilt on each prepare, so results
		 * do not carry over between runs.
		 */
		private Component mCreatedComponent = null;
		private MDOSet mCreatedMDOs = null;

		private ComponentCreationService (WebDynproRoot root, String componentName,
			String componentPackage, SourcePathIdentifier sourcePathIdentifier) {
			super (root.getMetamodel ());
			mRoot = root;
			mComponentName = componentName;
			mComponentPackage = componentPackage;
			mSourcePathIdentifier = sourcePathIdentifier;
		}

		@Override
		public MDOChangeInfo getAffectedObjects () {
			return super.getAffectedObjects ();
		}

		protected boolean prepare () {
			// Clears any message left by a previous run, so a leftover error does not fail a later
			// valid run.
			setErrorMessage (null);
			// Checks run in a fixed order and only the first problem is reported; for example a
			// null identifier together with an empty name reports only the missing source path
			// identifier.
			if (mSourcePathIdentifier == null) {
				setErrorMessage (Messages.getString ("MMWDServices.ComponentService.Error.NoSourcePathID_XMSG")); //$NON-NLS-1$
				return false;
			}
			// An empty string is refused in the same way as null for both package and name.
			if (mComponentPackage == null || mComponentPackage.length () == 0) {
				setErrorMessage (Messages.getString ("MMWDServices.ComponentService.Error.NoCompPkg_XMSG")); //$NON-NLS-1$
				return false;
			}
			if (mComponentName == null || mComponentName.length () == 0) {
				setErrorMessage (Messages.getString ("MMWDServices.ComponentService.Error.NoCompName_XMSG")); //$NON-NLS-1$
				return false;
			}
			if (mRoot == null) {
				setErrorMessage (Messages.getString ("MMWDServices.ComponentService.Error.NoWDRoot_XMSG")); //$NON-NLS-1$
				return false;
			}
			mCreatedComponent = null;
			// A fresh set per preparation keeps objects from an earlier execution out of this
			// run's result.
			mCreatedMDOs = new MDOSet (mRoot.getMetamodel ());
			return true;
		}

		protected void doExecute () {
		
			// Records whether this method switched auto-notify off, so the finally block restores
			// it only in that case and leaves an already-disabled root unchanged.
			boolean wasAutonotify = false;
			try {
				if (mRoot.isAutoNotifyEnabled ()) {
					mRoot.disableAutoNotify ();
					wasAutonotify = true;
				}
				try {
					// Every later step is built on this component, so a CreateException here stops
					// the run before any sub-service starts.
					mCreatedComponent = mRoot.createComponent (mComponentPackage, mComponentName,
						mSourcePathIdentifier);
				} catch (CreateException e) {
					// The localized prefix is followed directly by the exception text; the cause
					// is kept in the thrown MMServiceException.
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CreatingCompObject_XMSG") + e.getMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error, e); //$NON-NLS-1$
				}
				// Objects are added as each step succeeds, so after a failure the set still holds
				// the objects made before it.
				mCreatedMDOs.add (mCreatedComponent);
				ControllerCreationService componentControllerService =
					ControllerCreationService.createComponentControllerCreationService (mCreatedComponent, mSourcePathIdentifier);
				// Each sub-service is checked twice: canExecute before running, and
				// getErrorMessage afterwards, because execute may finish but still report an
				// error.
				if (!componentControllerService.canExecute ()) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CannotCreateCompCtr_XMSG") + componentControllerService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				componentControllerService.execute ();
				if (componentControllerService.getErrorMessage () != null) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CouldnotCreateCompCtr_XMSG") + componentControllerService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				// The sub-service's created objects are merged into this service's set, so
				// getCreatedMDOs reports the whole tree.
				mCreatedMDOs.add (componentControllerService.getCreatedMDOs ());
				ComponentInterfaceService.LocalComponentInterfaceCreationService componentInterfaceService =
					ComponentInterfaceService.createLocalComponentInterfaceCreationService (mCreatedComponent, mSourcePathIdentifier);
				if (!componentInterfaceService.canExecute ()) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CannotCreateLCI_XMSG") + componentInterfaceService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				componentInterfaceService.execute ();
				if (componentInterfaceService.getErrorMessage () != null) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CouldnotCreateLCI_XMSG") + componentInterfaceService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				mCreatedMDOs.add (componentInterfaceService.getCreatedMDOs ());
				ViewService.EmptyViewCreationService emptyViewService =
					ViewService.createEmptyViewCreationService (mCreatedComponent);
				if (!emptyViewService.canExecute ()) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CannotCreateEmptyView_XMSG") + emptyViewService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				emptyViewService.execute ();
				if (emptyViewService.getErrorMessage () != null) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CouldNotCreateEmptyView_XMSG") + emptyViewService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				mCreatedMDOs.add (emptyViewService.getCreatedMDOs ());
				MessagePoolService.MessagePoolCreationService messagePoolService =
					MessagePoolService.createMessagePoolCreationService (mCreatedComponent, mSourcePathIdentifier);
				if (!messagePoolService.canExecute ()) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CannotCreateMsgPool_XMSG") + messagePoolService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				messagePoolService.execute ();
				if (messagePoolService.getErrorMessage () != null) {
					String error = Messages.getString ("MMWDServices.ComponentService.Error.CouldNotCreateMsgPool_XMSG") + messagePoolService.getErrorMessage (); //$NON-NLS-1$
					setErrorMessage (error);
					throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
				}
				mCreatedMDOs.add (messagePoolService.getCreatedMDOs ());
				// add the standard UI element libraries to the new component
				UIElementLibrary[] libraries = ViewElementService.getLibraries (mRoot);
				for (int i = 0; i < libraries.length; i++) {
					if((libraries[i].getName()).equals("BusinessGraphics") ||
					    (libraries[i].getName()).equals("Standard")) {
					
						ViewService libraryService = ViewService.createAddLibraryToComponentService(libraries[i], mCreatedComponent);
						// A library that cannot be added aborts the whole run rather than being
						// skipped.
						if (libraryService.canExecute()) {
							libraryService.execute ();
						} else {
							String error = Messages.getString ("MMWDServices.ComponentService.Error.CannotAddUILibrary_XMSG") + libraryService.getErrorMessage (); //$NON-NLS-1$
							setErrorMessage (error);				
							throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
						}
						if (libraryService.getErrorMessage () != null) {
							String error = Messages.getString ("MMWDServices.ComponentService.Error.CouldnotAddUILibrary_XMSG") + libraryService.getErrorMessage (); //$NON-NLS-1$
							setErrorMessage (error);
							throw new MMServiceException (getClass (), "doExecute()", error); //$NON-NLS-1$
						}					
					}	
				}		
			} finally {
				// Runs on success and on exception alike; observers are notified of all
				// accumulated changes once before auto-notify is switched back on.
				if (wasAutonotify) {
					mRoot.notifyObservers ();
					mRoot.enableAutoNotify ();
				}
			}
		}

		/**
		 * The MDOs created by this service.
		 */
		@Override
		public MDOSet getCreatedMDOs () {
			// Merges this run's set into the set from the superclass; before prepare has run,
			// mCreatedMDOs is null and only the superclass set is returned.
			MDOSet mdos = super.getCreatedMDOs ();
			if (mCreatedMDOs != null) {
				mdos.add (mCreatedMDOs);
			}
			return mdos;
		}

		/**
		 * The created component.
		 */
		public Component getCreatedComponent () {
			// Null until doExecute has created the component; it remains set even if a later step
			// failed.
			return mCreatedComponent;
		}

	}//ComponentCreationService
}
