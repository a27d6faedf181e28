package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

import com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject;
import com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionException;
import com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The central point to perform all kind of DTR related tasks. It implements the
 * abstract VCSInteractionHandler and adapt its behavior to specific DTR
 * abilities.
 */
public final class DTRInteractionHandler extends VCSInteractionHandler {
	
	// Singelton Handler
	private static DTRInteractionHandler handler = null;
	
	// whether the generic VCS object state check is performed as well
	private static boolean mCheckForInitialVCSState = false;
	
	/**
	 * Provides a default instance of a <code>DTRObject</code>  
	 * @return a <code>LogicalDTRObject</code> without state and content
	 */
	public static LogicalDTRObject createDTRObject() {
		return new LogicalDTRObject();
	}

	/**
	 * Provides an instance of a <code>DTRObject</code> with given params.
	 * @param containedResources the resource array of this logical DTRObject which should be instatiated
	 * @param type the type of the DTRObject. For example <code>SERVICE</code> or <code>SERVICE_IMPL</code>.
	 * @param name the name of this <code>DTRObject</code>. For example <code>ICaclulator</code>.
	 * @param prj the associated <code>IProject</code>.
	 * @return the instantiated <code>LogicalDTRObject</code> with given contents
	 */
	public static LogicalDTRObject createDTRObject(IResource[] containedResources,
			String type, String name, IProject prj) {
		return new LogicalDTRObject(containedResources, type, name, prj);
	}
	
	/**
	 * Adds all resources in the incoming LogicalVCSObject into VCS without
	 * restricting them to resources that are not yet under source control.
	 */
	public boolean addToVCS(LogicalVCSObject vcsObject)
			throws VCSInteractionException {
		return addToVCS(vcsObject, false);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionHandler#addToVCS(com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject, boolean)
	 */
	protected boolean addToVCS(final LogicalVCSObject vcsObject,final boolean onlyIfAddable)
			throws VCSInteractionException {

		// State masks passed to fileStateConsistencyCheck; the check runs before any resource is
		// handed to DTRUtils.
		int allowedVCSStates = 0;
		if(onlyIfAddable) {
			allowedVCSStates = 16;
		} else {
			// The no-restriction mask used when onlyIfAddable is false; with onlyIfAddable set,
			// only state 16 is allowed, the same value checkOut treats as not yet added to source
			// control.
			allowedVCSStates = 1118481;
		}
		
		/* check the incoming vcsObject for its type */
		if (vcsObject instanceof LogicalDTRObject
				&& (((LogicalDTRObject) vcsObject).getResources().length != 0 )) {
			
			/*check content and files state before add it to DTR*/
			fileStateConsistencyCheck(vcsObject, allowedVCSStates);
			
			/* get all resources - it does not matter whether or not the object
			 * is structured or not because the IResource is just a static container */
			try {
				// Resources are read only after the state check passes, so a rejected object adds
				// nothing.
				IResource[] resources = vcsObject.getResources();
				
				/* callback into DTRUtils to add the collected Objects*/
				DTRUtils.perfomAddToVCSOperations(resources);
				/* if we are here then everything seems to work correctly */
				return true;
			} catch (Exception e) {
				// Any failure from the external add is wrapped without an error code, so
				// DTRUtils.add shows no dialog for it and only returns false.
				throw new DTRInteractionException(
						"Not able to add file list to source control ", e);
			}
		} else {
			// Raised for a non-DTR object and also for a DTR object with no resources.
			throw new DTRInteractionException("Not valid VCSObject");
		}
	}

	/**
	 * Opens all resources in the incoming LogicalVCSObject for edit without
	 * restricting them to resources under source control or not opened by
	 * another user.
	 */
	public boolean openForEdit(LogicalVCSObject vcsObject, boolean lockFiles)
			throws VCSInteractionException {
		return openForEdit(vcsObject, false, false, lockFiles);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionHandler#openForEdit(com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject, boolean, boolean, boolean)
	 */
	protected boolean openForEdit(LogicalVCSObject vcsObject, boolean onlyIfUnderVCSControl, boolean notOpenedByOtherUser, boolean lockFiles)
			throws VCSInteractionException {

		/* perform content and files state check before add it to DTR
		 * those states are valid to perform openForEdit*/
		int allowedVCSStates = 1118481;
		if(notOpenedByOtherUser) {
			// Replaces the no-restriction default with every bit set except 0x10000, rather than combining
			// with it.
			allowedVCSStates = ~0x10000;
		}
		// did user want not to enforce add to VCS action?
		if(onlyIfUnderVCSControl) {
			// update allowed state
			allowedVCSStates = allowedVCSStates & ~0x10;
		}
		
		if (vcsObject instanceof LogicalDTRObject
			&& (((LogicalDTRObject) vcsObject).getResources().length != 0 )) {
			
			fileStateConsistencyCheck(vcsObject, allowedVCSStates);
			IResource[] resources;
			resources = vcsObject.getResources();
			
			// Never true here, since the enclosing condition already requires a non-empty resource
			// array.
			if(resources.length ==0)
				return true;
				
			// Throws NullPointerException if no external IDTRUtils is registered, because DTRUtils
			// does not guard this call.
			return DTRUtils.performOpenForEditOperations(resources,lockFiles);
			
		} else {
			throw new DTRInteractionException("Not valid VCSObject");
		}
			 
	}
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionHandler#removeFromVCS(com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject, boolean)
	 */
	protected boolean removeFromVCS(final LogicalVCSObject vcsObject,final boolean onlyIfRemoveable) throws VCSInteractionException {
		//not implemented
		throw new DTRInteractionException("... not yet implemented");
	}
	/**
	 * It is used to submit changes
	 */
	protected boolean submit(final LogicalVCSObject vcsObject,final boolean onlyIfUnderVCSControl) throws VCSInteractionException {
		//not implemented
		throw new DTRInteractionException("... not yet implemented");
	}
	
	/**
	 * DTRInteractionHandler.checkVCSObjectInstance
	 * @param vcsObject a valid lvo object
	 * @throws DTRInteractionException if vcsObject is not an instance of DTRObject.class
	 */
	private void checkVCSObjectInstance(LogicalVCSObject vcsObject) throws DTRInteractionException{
		if(!(vcsObject instanceof LogicalDTRObject)){
				throw new DTRInteractionException("VCSObject must be from type DTRObject");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.j2ee.servicelayer.util.vcs.VCSInteractionHandler#checkVCSObjectState(com.sap.ide.j2ee.servicelayer.util.vcs.LogicalVCSObject)
	 */
	protected void checkVCSObjectState(LogicalVCSObject vcsObject) throws VCSInteractionException {
		// DTR spec check
		checkVCSObjectInstance(vcsObject);
		// check other VCS spec
		if(mCheckForInitialVCSState){
			// The generic state check runs only when mCheckForInitialVCSState is true, and nothing
			// shown sets it.
			super.checkVCSObjectState(vcsObject);
		}
	}

	/**
	 * Provides a DTRInteractionHandler instance. 
	 * @return singelton <code>DTRInteractionHandler</code>
	 */
	public static synchronized DTRInteractionHandler getInstance() {
		// Lazy creation is guarded by the synchronized method, so concurrent callers get the same
		// instance.
		if (DTRInteractionHandler.handler == null) {
			DTRInteractionHandler.handler = new DTRInteractionHandler();
		}
		return DTRInteractionHandler.handler;
	}
}
