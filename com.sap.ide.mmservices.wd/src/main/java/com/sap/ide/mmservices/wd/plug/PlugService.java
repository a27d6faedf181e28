package com.sap.ide.mmservices.wd.plug;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.InboundPlugTypeEnum;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.method.MethodService;
import com.sap.ide.mmservices.wd.procedure.EventHandlerService;
import com.sap.ide.mmservices.wdbase.parameter.ParameterService;

import java.util.Locale;

/**
 * Service collection for dealing with plugs.
 *
 */
public abstract class PlugService extends AbstractMMService {

	/**
	 * Name used for a view's default inbound plug.
	 */
	public static final String DEFAULT_INBOUND_PLUG_NAME = "Default"; //$NON-NLS-1$
	
	/**
	 * Constructor for the abstract base service shall only be used by the constructors of derived classes.
	 * 
	 * @param metaModel The MetaModel which is modified.
	 */
	private PlugService(Metamodel metaModel) {
		super(metaModel);
	}

	/**
	 * Create a service for creating an inbound plug for a given view.
	 * 
	 * @param view The view for which an inbound plug is to be created.
	 * @param inPlugName The name of the plug that is to be created.
	 * @param targetEvent The name of an event handler that should be the target of the new plug. If no
	 * event handler is found a new event handler is created. If null is given no event handler is 
	 * associated.
	 * @param plugType The type of plug; if null is given the plug created will have plug type
	 * STANDARD. 
	 * 
	 * @return The service object that can be used to set needed properties and execute the inbound plug creation.
	 */
	public static InboundPlugCreationService createInboundPlugCreationService(AbstractView view, String inPlugName, String targetEvent, InboundPlugTypeEnum plugType) {
		return new InboundPlugCreationService(view, inPlugName, targetEvent, plugType);
	}	


	/**
	 * Create an event handler name for the given inbound plug name.<br>
	 * The event handler name consists of the prefix "onPlug"
	 * and the inbound plug name with its first letter in upper case.
	 * 
	 * @param inboundPlugName The inbound plug name.
	 * @return The name of the corresponding event handler.
	 */
	public static String getEventHandlerNameForInboundPlugName(String inboundPlugName) {
		// An empty name yields just the prefix; e.g. "start" becomes "onPlugStart". A fixed locale
		// keeps the upper-casing independent of the user's locale.
		if (inboundPlugName.length() > 0) {
			// the plug name part of the event handler name starts with an uppercase letter
			inboundPlugName = inboundPlugName.substring(0, 1).toUpperCase(Locale.ENGLISH) + inboundPlugName.substring(1);
		}
		return EventHandlerService.PLUG_EVENT_HANDLER_PREFIX + inboundPlugName;
	}

	
	/**
	 * Service class for creating an inbound plug in an AbstractView.
	 */
	public static class InboundPlugCreationService extends PlugService {

		private AbstractView mAbstractView = null;
		private String	mInboundPlugName = null;
		private String	mEventHandlerName = null;
		private InboundPlugTypeEnum	mPlugType = null;
		private InboundPlug mCreatedInboundPlug = null;
		private MethodService.EventHandlerCreationService mEventHandlerCreationService = null;
		
		/**
		 * Constructor, should be called by PlugService.createInboundPlugCreationService() only.
		 * 
		 * @param view The view for which an inbound plug is to be created.
		 * @param inPlugName The name of the plug that is to be created.
		 * @param targetEvent The name of an event handler that should be the target of the new plug. If no
		 * event handler is found a new event handler is created. If null is given no event handler is 
		 * associated.
		 * @param plugType The type of plug; if null is given the plug created will have plug type
		 * STANDARD. 
		 */
		private InboundPlugCreationService(AbstractView view, String inPlugName, String targetEvent, InboundPlugTypeEnum plugType) {
			super(view.getMetamodel());

			mAbstractView = view;
			mInboundPlugName = inPlugName;
			mEventHandlerName = targetEvent;
			mPlugType = plugType;
			// The decision to create a handler is made once, at construction; a handler added to
			// the controller later is not seen here, and a handler removed later is not recreated.
			if (mEventHandlerName != null && !mAbstractView.getViewController().hasEventHandler(mEventHandlerName)) {
				mEventHandlerCreationService = MethodService.createEventHandlerCreationService(mAbstractView.getViewController(), mEventHandlerName);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
		 */
		public MDOChangeInfo getAffectedObjects() {
			MDOChangeInfo info = super.getAffectedObjects();
			info.getMDOsToModify().add(mAbstractView.getMDO());
			if (mEventHandlerCreationService != null) {
				// The view is modified for the plug; the controller objects touched by handler
				// creation are added too.
				info.getMDOsToModify().add(mEventHandlerCreationService.getAffectedObjects().getAffectedMDOs()); 
			}
			return info;
		}

		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare() {
			setErrorMessage(null);
			
			if (mAbstractView == null) {
				setErrorMessage(Messages.getString("MMWDServices.PlugService.Error.NoViewGiven_XMSG")); //$NON-NLS-1$
				return false;
			}

			if ((mInboundPlugName == null) || (mInboundPlugName.length() == 0)) {
				setErrorMessage(Messages.getString("MMWDServices.PlugService.Error.NoInPlugNameGiven_XMSG")); //$NON-NLS-1$
				return false;
			}
			
			// The nested handler creation is checked up front so the plug is not created when its
			// handler cannot be.
			if (mEventHandlerCreationService != null && !mEventHandlerCreationService.canExecute()) {
				setErrorMessage(mEventHandlerCreationService.getErrorMessage());
				return false;
			}
			
			mCreatedInboundPlug = null;
			
			return true;
		}

		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */
		protected void doExecute() {
			Root root = mAbstractView.getRoot();
			boolean wasAutonotify = false;

			try {
				if (root.isAutoNotifyEnabled()) {
					root.disableAutoNotify();
					wasAutonotify = true;
				}
				
				// create the inbound plug at the view
				try {
					mCreatedInboundPlug = mAbstractView.createInboundPlug(mInboundPlugName);
				}
				catch (CreateException e) {
					String error = Messages.getString("MMWDServices.PlugService.Error.CreateInPlug_XMSG") + e.getMessage(); //$NON-NLS-1$
					setErrorMessage(error);
					
					throw new MMServiceException(this.getClass(), "doExecute()", //$NON-NLS-1$
							error, 
							e);
				}			

				// set the event handler
				if (mEventHandlerName != null) {
					EventHandler eventHandler = mAbstractView.getViewController().getEventHandler(mEventHandlerName);
					if (eventHandler == null) {
						// Reached only when the handler did not exist at construction time, which
						// is when the creation service was set up.
						mEventHandlerCreationService.execute();
						eventHandler = mEventHandlerCreationService.getCreatedEventHandler();
					}
					else {
						// Parameters are copied only for a handler that already existed; a newly
						// created handler keeps its own parameters.
						ParameterService.copyParameters(eventHandler, mCreatedInboundPlug);
					}
					
					mCreatedInboundPlug.setEventHandler((ControllerEventHandler)eventHandler);
				}				
				
				// set the plug type
				if (mPlugType != null) {
					mCreatedInboundPlug.setType(mPlugType);
				}
				else {
					// A null type given at creation means STANDARD.
					mCreatedInboundPlug.setType(InboundPlugTypeEnum.STANDARD);
				}
				
			}
			finally {
				// Same pattern as the auto-notify switch above: observers are notified once and
				// the previous setting is restored even on failure.
				if (wasAutonotify) {
					root.notifyObservers();
					root.enableAutoNotify();
				}
			}
		}

		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#getCreatedMDOs()
		 */
		public MDOSet getCreatedMDOs() {
			MDOSet set = super.getCreatedMDOs();
			// Only the event handler's created objects are added; the new plug itself is not put
			// into this set.
			if (mEventHandlerCreationService != null) {
				set.add(mEventHandlerCreationService.getCreatedMDOs());
			}
			return set;
		}
		
		/**
		 * Get the inbound plug that was created during execute().
		 * 
		 * @return The created inbound plug or null if not executed.
		 */
		public InboundPlug getCreatedInboundPlug() {
			return mCreatedInboundPlug;
		}

	}	
}
