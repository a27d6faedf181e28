package com.sap.ide.j2ee.servicelayer.util.vcs;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;

/**
 * A bean class used to collect VCS Information about Resource objects that are
 * used as parameter for <code>VCSInteractionHandler</code> services
 *
 *  
 */
public class LogicalVCSObject implements IVCSValidateableBean {
    
    /**
     * Constant describing the state of a resource which has to be examinated,
     * the state of the resource is not specified.<br>Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_NOT_SPECIFIED = 0x111111;
    
    /**
     * Constant describing the state of a resource that exists in the VCS
     * and the resource is open for edit. (e.g. you can submit or revert changes on this resource)<br>
     * Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_OPEN_FOR_EDIT  = 0x0001;
    
    /**
     * Constant describing the state of a resource that is not yet known to the VCS.<br> 
     * Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_NOT_IN_VCS = 0x0010;
    
    /**
     * Constant describing the state of a resource that is open for edit but set to
     * read only. Actions like submit or revert on this file are possible<br>
     * Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_READ_ONLY = 0x0100;
    
    /**
     * Constant describing the state of a resource that is locked in the VCS
     * and cannot be edited.<br>
     * Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_LOCKED = 0x1000;
    
    /**
     * Constant describing the state of a resource that has been edited by a different
     * user. The resource must be locked in this case otherwise it cannot be edited in the workspace 
     * and cannot be used for actions like submit and revert.<br> 
     * Possible value: <b>{@value}</b>.
     */
    public static final int RESOURCESTATE_OPENED_BY_OTHER_USER = 0x10000;
    
    /**
     * Constant describing the state of a resource that is not in sync with the latest
     * version in the VCS<br> 
     * Possible value: <b>{@value}</b>
     */
    public static final int RESOURCESTATE_NOT_IN_SYNC = 0x100000;
    
    /**
     * Contains all resources that were handed over to the LogicalVCSObject and their states
     * that are described by the constants <code>RESOURCESTATE_****</code>
     */
    HashMap allContainedResources = null;
    
    /**
     * Constructor of <code>LogicalVCSObject</code> without an initial list of 
     * resources.
     */
    public LogicalVCSObject() {
        // Empty map; resources are added later through addResource or addResources.
        allContainedResources = new HashMap(1);
    }
    
    /**
     * Constructor of <code>LogicalVCSObject</code> with an initalListOfResources
     * The state of the handed over resources is set to Constant
     * <code>RESOURCESTATE_NOT_SPECIFIED<code>
     * @param containedResources List of <code>IResource</code> object collectd and handed over
     */
    public LogicalVCSObject(IResource[] containedResources){
        // Sized to the array length with load factor 1 so all given resources fit without
        // rehashing; a null array throws NullPointerException.
        allContainedResources = new HashMap(containedResources.length, 1);
        for(int i = 0 ; i < containedResources.length; i++) {
            // Every resource starts as not specified, so checkContent reports it as not
            // initialized until a real state is set.
            allContainedResources.put(containedResources[i], new Integer(RESOURCESTATE_NOT_SPECIFIED));        
        }
    }
    
    /**
     * Returns the VCS related state of a Resource.
     * @param resource the resource of interest
     * @return one of the constants <code>RESOURCESTATE_*</code>,
     * <ul><li>{@link LogicalVCSObject#RESOURCESTATE_NOT_SPECIFIED RESOURCESTATE_NOT_SPECIFIED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT RESOURCESTATE_OPEN_FOR_EDIT}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS RESOURCESTATE_NOT_IN_VCS}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_READ_ONLY RESOURCESTATE_READ_ONLY}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_LOCKED RESOURCESTATE_LOCKED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPENED_BY_OTHER_USER RESOURCESTATE_OPENED_BY_OTHER_USER}</li> 
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_SYNC RESOURCESTATE_NOT_IN_SYNC}</li> 
     * <ul>
     */
    public int getResourceState(IResource resource) {
        // Unknown resources report not specified, the same as resources whose state was never set.
        if(allContainedResources.containsKey(resource)) {
            return ((Integer)allContainedResources.get(resource)).intValue();
        } else {
            return RESOURCESTATE_NOT_SPECIFIED;                 
        }
    }
    
    /**
     * Sets the VCS related state of a Resource. The state is only changed if the
     * resource is already known to the LogicalVCSObject.
     * @param resource The resource of interest
     * @param state one of the constants <code>RESOURCESTATE_*</code>,
     * <ul><li>{@link LogicalVCSObject#RESOURCESTATE_NOT_SPECIFIED RESOURCESTATE_NOT_SPECIFIED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT RESOURCESTATE_OPEN_FOR_EDIT}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS RESOURCESTATE_NOT_IN_VCS}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_READ_ONLY RESOURCESTATE_READ_ONLY}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_LOCKED RESOURCESTATE_LOCKED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPENED_BY_OTHER_USER RESOURCESTATE_OPENED_BY_OTHER_USER}</li> 
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_SYNC RESOURCESTATE_NOT_IN_SYNC}</li> 
     * <ul>
     */
    public void setResourceState(IResource resource, int state) {
        // The state is only replaced for a resource already in the map; unknown resources are
        // ignored, unlike addResource.
        if(allContainedResources.containsKey(resource)) {
            addResource(resource, state);
        }
    }
    
    /**
     * Adds a resource with the given state to LogicalVCSObject object
     * @param resource The resource to be added
     * @param state one of the constants <code>RESOURCESTATE_*</code>,
     * <ul><li>{@link LogicalVCSObject#RESOURCESTATE_NOT_SPECIFIED RESOURCESTATE_NOT_SPECIFIED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT RESOURCESTATE_OPEN_FOR_EDIT}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS RESOURCESTATE_NOT_IN_VCS}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_LOCKED RESOURCESTATE_LOCKED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPENED_BY_OTHER_USER RESOURCESTATE_OPENED_BY_OTHER_USER}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_READ_ONLY RESOURCESTATE_READ_ONLY}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_SYNC RESOURCESTATE_NOT_IN_SYNC}</li>
     * <ul>
     */
    public void addResource(IResource resource, int state) {
        // Adding an existing resource overwrites its state.
        allContainedResources.put(resource, new Integer(state));
    }
    
    /**
     * Adds all given resources with the given state to the LogicalVCSObject object
     * @param resource The resources to be added
     * @param state one of the constants <code>RESOURCESTATE_*</code>,
     * <ul><li>{@link LogicalVCSObject#RESOURCESTATE_NOT_SPECIFIED RESOURCESTATE_NOT_SPECIFIED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPEN_FOR_EDIT RESOURCESTATE_OPEN_FOR_EDIT}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_VCS RESOURCESTATE_NOT_IN_VCS}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_LOCKED RESOURCESTATE_LOCKED}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_READ_ONLY RESOURCESTATE_READ_ONLY}</li>
     * <li>{@link LogicalVCSObject#RESOURCESTATE_OPENED_BY_OTHER_USER RESOURCESTATE_OPENED_BY_OTHER_USER}</li>  
     * <li>{@link LogicalVCSObject#RESOURCESTATE_NOT_IN_SYNC RESOURCESTATE_NOT_IN_SYNC}</li>
     * <ul>
     */
    public void addResources(IResource[] resource, int state) {
        for(int i = 0 ; i < resource.length ; i++) {
            allContainedResources.put(resource[i], new Integer(state));
        }
    }
    
    /**
     * Returns all resources that are contained in the LogicalVCSObject
     * @return List of resources contained in the LogicalVCSObject 
     */
    public IResource[] getResources() {
        // The order of the returned resources follows the HashMap and is not stable.
        return (IResource[])allContainedResources.keySet().toArray(new IResource[0]);
    }
    
    /**
     * Checks if the content of the LogicalVCSObject is complete and consistent.
     * The method Checks if the states are initalized and if all resources exist.
     * @return
     * <ul><li>{@link IVCSValidateableBean#VALSTATE_RESOURCE_DONT_EXISTS VALSTATE_RESOURCE_DONT_EXISTS}</li>
     * <li>{@link IVCSValidateableBean#VALSTATE_VALID_CONTENT VALSTATE_VALID_CONTENT}</li>
     * <li>{@link IVCSValidateableBean#VALSTATE_VCS_STATE_NOT_INITIALIZED VALSTATE_VCS_STATE_NOT_INITIALIZED}</li>
     * <ul>
     */
    public int checkContent() {
        // An empty object has nothing to check and counts as valid content.
        if(allContainedResources != null && allContainedResources.size()>0) {
            Iterator it = allContainedResources.keySet().iterator();
            while(it.hasNext()) {
                IResource resource = (IResource) it.next();
                // The first failing resource decides the result; a missing resource is reported
                // before an uninitialized state on that same resource.
                if(!resource.exists()) {
                    return IVCSValidateableBean.VALSTATE_RESOURCE_DONT_EXISTS;
                }
                if (((Integer) allContainedResources.get(resource)).intValue() == RESOURCESTATE_NOT_SPECIFIED) {
                    return IVCSValidateableBean.VALSTATE_VCS_STATE_NOT_INITIALIZED;
                }
            }
        }                
        return IVCSValidateableBean.VALSTATE_VALID_CONTENT;
    }
    
}
