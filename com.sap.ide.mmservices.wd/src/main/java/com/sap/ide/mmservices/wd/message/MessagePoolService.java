package com.sap.ide.mmservices.wd.message;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;

/**
 * The service collection for the MessagePool of a component.
 * 
 */
public abstract class MessagePoolService extends AbstractMMService {

	/**
	 * Constructor for the abstract base service shall only be used by the constructors of derived classes.
	 * 
	 * @param metaModel The MetaModel which is modified.
	 */
	private MessagePoolService(Metamodel metaModel) {
		super(metaModel);
	}
	
	/**
	 * Create a service for creating a MessagePool for a given component.
	 * 
	 * @param component The component for which a MessagePool is created.
	 * @param wrapper The source path identifier of the hidden wrapper file.
	 * @return The service object.
	 */
	public static MessagePoolCreationService createMessagePoolCreationService(Component component, SourcePathIdentifier wrapper) {
		return new MessagePoolCreationService(component, wrapper);
	}
	
	/**
	 * The service for creating a MessagePool for a given component.
	 *
	 */
	public static class MessagePoolCreationService extends MessagePoolService {

		private Component mComponent = null;
		private SourcePathIdentifier mSourcePathIdentifier = null;
		private MessagePool mCreatedMessagePool = null;
		
		/**
		 * Constructor, should be called by MessagePoolService.createMessagePoolCreationService() only.
		 * 
		 * @param component The component for which a MessagePool is created.
		 * @param wrapper The source path identifier of the hidden wrapper file.
		 */
		private MessagePoolCreationService(Component component, SourcePathIdentifier wrapper) {
			super(component.getMetamodel());
			
			mComponent = component;
			mSourcePathIdentifier = wrapper;
		}
		
		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#getAffectedObjects()
		 */
		public MDOChangeInfo getAffectedObjects() {
			MDOChangeInfo info = super.getAffectedObjects();
			// The component is listed as modified because the new pool is attached to it.
			info.getMDOsToModify().add(mComponent);
			return info;
		}

		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#prepare()
		 */
		protected boolean prepare() {
			setErrorMessage(null);
			
			if (mSourcePathIdentifier == null) {
				setErrorMessage(Messages.getString("MMWDServices.MessagePoolService.Error.NoSourcePath_XMSG")); //$NON-NLS-1$
				return false;
			}
			
			if (mComponent == null) {
				setErrorMessage(Messages.getString("MMWDServices.MessagePoolService.Error.NoParentComponent_XMSG")); //$NON-NLS-1$
				return false;
			}
			
			// A component may hold at most one MessagePool; creating a second is refused here
			// rather than left to the metamodel.
			if (mComponent.hasMessagePool()) {
				setErrorMessage(Messages.getString("MMWDServices.MessagePoolService.Error.ComponentHasMsgPool_XMSG")); //$NON-NLS-1$
				return false;
			}
			
			// Cleared so a result from an earlier run is not reported if this run fails.
			mCreatedMessagePool = null;
			
			return true;
		}

		/* (non-Javadoc)
		 * @see com.sap.ide.mmservices.core.AbstractMMService#doExecute()
		 */
		protected void doExecute() {
			Root root = mComponent.getRoot();
			// Auto-notify is switched off only if it was on, so the finally block restores exactly
			// the state found on entry.
			boolean wasAutonotify = false;
			try {
				if (root.isAutoNotifyEnabled()) {
					root.disableAutoNotify();
					wasAutonotify = true;
				}

				try {
					// The pool is named after its component, e.g. component "Order" gets
					// "OrderMessagePool", in the component's own package.
					mCreatedMessagePool = mComponent.createMessagePool(mComponent.getPackage(), mComponent.getName() + "MessagePool", mSourcePathIdentifier); //$NON-NLS-1$
				}
				catch (CreateException e) {
					// The error message is set before throwing so callers that read it after a
					// failed execute see the cause text appended.
					setErrorMessage(Messages.getString("MMWDServices.MessagePoolService.Error.CreateMsgPool_XMSG") + e.getMessage()); //$NON-NLS-1$
					throw new MMServiceException(this.getClass(), "doExecute()", Messages.getString("MMWDServices.MessagePoolService.Ex.CreateMsgPool_XMSG"), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			finally {
				// Observers get one notification after the pool is created, and notification is
				// switched back on even when creation throws.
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
			MDOSet mdos = super.getCreatedMDOs();
			// Nothing is added until doExecute has produced a pool, so before execution or after
			// failure only the base set is returned.
			if (mCreatedMessagePool != null) {
				mdos.add(mCreatedMessagePool);
			}
			return mdos;
		}
		
		/**
		 * Get the MessagePool object that was created during execute().
		 * 
		 * @return The created MessagePool object.
		 */
		public MessagePool getCreatedMessagePool() {
			return mCreatedMessagePool;
		}
	}
	
}
