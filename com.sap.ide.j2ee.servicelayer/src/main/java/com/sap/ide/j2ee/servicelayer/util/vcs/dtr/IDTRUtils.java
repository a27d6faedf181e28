/*
 * Declares the operations that an external DTR implementation supplies. DTRUtils gets that
 * implementation from ServicelayerPlugin and forwards calls to it.
 */
package com.sap.ide.j2ee.servicelayer.util.vcs.dtr;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * An interface for the realization of a externel plugin (platform
 * dependent). The plugin provides the implementaion for the functionality
 * of <code>DTRUtils</code>.
 */
public interface IDTRUtils {
    public IStatus[] openForEdit(final IResource[] res);

    public boolean isTeamProviderAvailable(final IResource res);

    /**
     * A mode of true switches monitoring on and false switches it off, as DTRUtils.enableWSMonitor
     * and disableWSMonitor use it.
     */
    public boolean setWorkspaceMonitor(final IResource[] res, final boolean mode);

    public IStatus[] openForDelete(IResource[] resources, Object causeProvider);

    public IStatus[] openForEdit(IResource[] resources, Object causeProvider);

    public IStatus[] openForEditTree(IResource resource, Object provider);

    public IStatus[] openForDeleteTree(IResource resource, Object provider);

    public boolean isUnderSourceControl(IResource resource) throws CoreException;

    public boolean isCheckedOut(IResource resource) throws CoreException;
    
	/**
	 * DTRInteractionHandler.addToVCS catches any exception thrown here and wraps it in a new
	 * DTRInteractionException.
	 */
	public void perfomAddToVCSOperations(IResource[] resources) throws DTRInteractionException;
	
	/**
	 * This result becomes the return value of DTRInteractionHandler.openForEdit, and lock carries
	 * that method's lockFiles flag.
	 */
	public boolean performOpenForEditOperations(IResource[] resources,boolean lock);
}
