package com.sap.ide.j2ee.servicelayer.util.vcs;

import org.eclipse.core.resources.IResource;

/**
 * Unifying interface to access an arbitrary version control system.
 * 
 *  
 */
public abstract class VCSInteractionHandler {
    /**
     * Constant indicating a action on a resource depending on its VCS state to open it for 
     * manipulation.<br>
     * Possible value: <b>{@value}</b>
     */
    public static final int ACTION_OPEN_FOR_EDIT = 0;

    /**
     * Constant indicating a action on a resource depending on its VCS state to
     * add it for the first time in respect of a VCS.<br>
     * Possible value: <b>{@value}</b>
     */
    public static final int ACTION_ADD_TO_VCS = 1;

    /**
     * Factory method for an empty LogicalVCSObject in order to
     * abstract from the used VCS.
     * @return a new LogicalVCSObject 
     */
    public static LogicalVCSObject createVCSObject()
    {
        // Empty object; its resources are added later with addResource or addResources.
        return new LogicalVCSObject();
    }

    /**
     * Factory method for an LogicalVCSObject with initialized
     * contained resources in order to abstract from the
     * used version control system.<br>
     * After the object creation the VCS status of the included resources is automatically
     * set to {@link LogicalVCSObject#RESOURCESTATE_NOT_SPECIFIED RESOURCESTATE_NOT_SPECIFIED}.
     * This status is only temporarily and intended to be changed to a correct value with the method 
     * {@link LogicalVCSObject#setResourceState(IResource, int) setResourceState}.
     * @param containedResources an array containing the IResources to be manipulated
     * @return a new LogicalVCSObject 
     */
    public static LogicalVCSObject createVCSObject(
        IResource[] containedResources)
    {
        // The given array must not be null; every resource stays not specified until a state is
        // set for it.
        return new LogicalVCSObject(containedResources);
    }

    /**
     * Add a <code>LogicalVCSObject</code> to the VCS object.<br>
     * Group actions for set of resources are only performed if they share the same 
     * state in respect to the VCS.<br>
     * The method decides if this state can be manipulated, the result can be in the following 
     * combinations (<x> means no manipulation on the state is possible): 
     * <ul>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set (x)</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is not set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set</li>
     * <li>whether flags {@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} nor {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} are set (x)
     * </ul>
     * When set to <code>true</code> the method opens the dialogs in respect to the concrete IVCSController
     * implementation. If set to <code>false</code> the fallback to the operation system is executed. Please note
     * that in the specific true fallback case the method can not return <code>false</code> but throws
     * an exception.
     * @param vcsObject logical Object collecting information about the
     *  resources. 
     * @param isInteractive decides if the action uses gui interaction.
     * @return returns <code>true</code> on successful execution otherwise <code>false</code>
     *         from <code>isInteractive</code> do not checkout. Please note that the method can throw an Exception
     *         in the <code>false</code> case for example when OS actions do not report success.
     */
    protected abstract boolean addToVCS(LogicalVCSObject vcsObject, boolean isInteractive) throws VCSInteractionException;

    /**
     * Remove a <code>LogicalVCSObject</code> from the VCS-Object.<br>
     * Group actions for set of resources are only performed if they share the same 
     * state in respect to the VCS.<br>
     * The method decides if this state can be manipulated, the result can be in the following 
     * combinations (<x> means no manipulation on the state is possible): 
     * <ul>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set (x)</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is not set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set</li>
     * <li>whether flags {@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} nor {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} are set (x)
     * </ul>
     * When set to <code> true </code> the method opens the dialogs in respect to the concrete <code>IVCSController</code> implementation. 
     * If set to <code>false</code> the fallback to the operation system is executed. Please note
     * that in the specific <code> true </code> fallback case the method can not return <code> false </code> but throws
     * an exception.
     * @param vcsObject logical Object collecting information about the
     *  resources. 
     * @param isInteractive decides if the action uses gui interaction.
     * @return returns <code>true</code> on successfull execution otherwise <code>false</code>
     *         from <code>isInteractive</code> do not checkout. Please note that the method can throw an Exception
     *         in the <code>false</code> case for example when OS actions do not report success.
     */
    protected abstract boolean removeFromVCS(
        LogicalVCSObject vcsObject,
        boolean isInteractive) throws VCSInteractionException;

    /**
     * Opens the resources corresponding to the <code>LogicalVCSObject</code> for edit.
     * Only resources that are new and not yet known to the VCS are opened for ACTION_ADD_TO_VCS.<br>
     * Group actions for set of resources are only performed if they share the same 
     * state in respect to the VCS.<br>
     * The method decides if this state can be manipulated, the result can be in the following 
     * combinations (<x> means no manipulation on the state is possible): 
     * <ul>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set (x)</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is not set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set</li>
     * <li>whether flags {@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} nor {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} are set (x)
     * </ul>
     * When set to <code> true </code> the method opens the dialogs in respect to the concrete <code>IVCSController</code> implementation, 
     * for example asking which version of the resource should be edited. If set to <code> false </code> the fallback to the 
     * operation system is executed. Please note
     * that in the specific <code> true </code> fallback case the method can not return <code> false </code> but throws
     * an exception.
     * @param vcsObject Logical object collecting information about the
     *  resources that should be opened. 
     * @param isInteractive Decides if the action uses gui interaction.
     * @param isNoGet Decides if the latest version should be taken from the VCS
     * @param deleteLocalVersion Decides if the local version should be deleted and the
     * latest version should be taken from the VCS
     * @return returns <code>true</code> on successfull execution otherwise <code>false</code>
     *         from <code>isInteractive</code> do not checkout. Please note that the method can throw an Exception
     *         in the <code>false</code> case for example when OS actions do not report success.
     */
    protected abstract boolean openForEdit(
        LogicalVCSObject vcsObject,
        boolean isInteractive,
        boolean isNoGet,
        boolean deleteLocalVersion) throws VCSInteractionException;

    /**
     * Submit all files contained in the given <code>LogicalVCSObject</code>.
     * Group actions for set of resources are only performed if they share the same 
     * state in respect to the VCS.<br>
     * The method decides if this state can be manipulated, the result can be in the following 
     * combinations (<x> means no manipulation on the state is possible): 
     * <ul>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set (x)</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} is not set and {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} not set (x)</li>
     * <li>whether flags {@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT} nor {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS} are set
     * </ul>
     * When set to <code> true </code> the method opens the dialogs in respect to the concrete <code>IVCSController</code> implementation. 
     * If set to <code> false </code> the fallback to the operation system is executed. Please note
     * that in the specific <code> true </code> fallback case the method can not return <code> false </code> but throws
     * an exception.
     * @param vcsObject logical Object collecting information about the
     *  resources that should be submitted 
     * @param isInteractive decides if the action uses gui interaction.
     * @return returns <code>true</code> on successfull execution otherwise <code>false</code>
     *         from <code>isInteractive</code> do not checkout. Please note that the method can throw an Exception
     *         in the <code>false</code> case for example when OS actions do not report success.
     */
    protected abstract boolean submit(LogicalVCSObject vcsObject, boolean isInteractive) throws VCSInteractionException;

    /**
     * Check if an <code>LogicalVCSObject</code> is in a valid state,
     * e.g. if the state is in the list of allowed resource states
     * @param vcsObject the VCS object which should be checked
     * @param allowedResourceStates allowed resource states to be checked against
     * (all connected by or) e.g. {@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS RESOURCESTATE_NOT_IN_VCS
     * | LogicalVCSObject.RESOURCESTATE_READ_ONLY RESOURCESTATE_READ_ONLY}
     */
    protected void fileStateConsistencyCheck(
        LogicalVCSObject vcsObject,
        int allowedResourceStates)
        throws VCSInteractionException
    {
        // Every contained resource is checked, and the first resource with a disallowed state
        // stops the check with an exception.
        IResource[] allResources = vcsObject.getResources();
        for (int i = 0; i < allResources.length; i++) {
            int resourceState = vcsObject.getResourceState(allResources[i]);

            // A state passes only when all of its bits lie inside the allowed mask. For example, a
            // state of 0x0110 against a mask of 0x0010 | 0x0100 passes, but 0x1000 fails.
            // RESOURCESTATE_NOT_SPECIFIED is 0x111111, so it passes only if all six of its bits
            // are allowed, which means this check rejects resources whose state was never set.
            if ((resourceState & allowedResourceStates) != resourceState) {
                throw new VCSInteractionException(
                    allResources[i].getName()
                        + " has invalid resource state");
            }
        }
    }

    /**
     * Checks if an instance of {@link LogicalVCSObject} contains valid content.
     * If the contents of the <code>vcsObject</code> argument is not valid a 
     * {@link VCSInteractionException} is thrown.
     * @param vcsObject the LogicalVCSObject to be analysed 
     * @throws VCSInteractionException if the <code>vcsObject</code> contains invalid content
     */
    protected void checkVCSObjectState(LogicalVCSObject vcsObject)
        throws VCSInteractionException
    {
        // Any result other than valid content fails, whether resources are missing or states are
        // not initialized; an empty object passes.
        if (vcsObject.checkContent()
            != IVCSValidateableBean.VALSTATE_VALID_CONTENT) {
            throw new VCSInteractionException("VCSObject contains invalid Content");          
        }
    }
}
