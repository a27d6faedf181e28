/*
 * Models one security role as a proxy over a SecurityRoleState, with a description and a name,
 * plus two aggregations of Group and User child proxies. The proxy-side collections mGroups and
 * mUsers are created only when needed and are set back to null when they become empty. Every
 * structural change (create, paste, add, remove, rename of a child) updates both the proxy
 * collection and the matching collection in the state object, then marks this proxy MODIFIED.
 * Loading runs through _injectState, which reconciles the existing child proxies with freshly read
 * child states and ends in SYNCED. Public reads and writes lock _mMetamodel and call
 * _prepareForRead or _prepareForModify before touching the state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.configuration.project.Group;
import com.sap.ide.es.ws.mm.libs.configuration.project.SecurityRole;
import com.sap.ide.es.ws.mm.libs.configuration.project.User;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class SecurityRoleProxy extends DevelopmentObjectProxy implements SecurityRole {

    /**
     * Logging location checked with beError() before each error trace, so the message is written
     * to sCategoryMisc only when error logging is enabled for it.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SecurityRoleProxy");

    /**
     * Holder class, so the metaclass is built on the first call to _getMetaClass rather than when
     * SecurityRoleProxy is loaded; the JVM runs this static initializer once, under its
     * class-initialization lock.
     */
    private static class MetaClassHolder {
        static WebServicesMetaClass metaClass = null;
        static {
            // One row per attribute, for the two String attributes description and name;
            // WebServicesMetaClass interprets the columns.
            String[][] lProperties = new String[][] {
                { "description", "String", "String", "", "255", "false" },
                { "name", "String", "String", "", "255", "false" },
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            // The two multiple aggregations; their names "Groups" and "Users" are the relation
            // names checked in getRelationCollection and passed to the created/deleted
            // notifications and the compare service.
            String[][] lOutgoingAggregations = new String[][] {
                 { "Groups", "Group", "multiple", "Group", "false", "", "normal", "" },
                 { "Users", "User", "multiple", "User", "false", "", "normal", "" },
            };
            // Records that a SecurityRole is itself aggregated by ProjectConfiguration through its
            // SecurityRoles relation, matching the parent detach done in _delete.
            String[][] lIncomingAggregations = new String[][] {
                 { "ProjectConfiguration", "SecurityRoles" },
            };
            String[][] lAssociations = new String[][] {
            };
            String[][] lIncomingAssociations = new String[][] {
            };
            String[] lSubClasses = new String [] {
            };
            
            // The empty arrays declare no associations, no incoming associations, no subclasses
            // and no overridden default values for this metaclass.
            metaClass = new WebServicesMetaClass(
                    "com.sap.ide.es.ws.mm.libs.configuration.project.SecurityRole",
                    "",
                    lSubClasses,
                    false,
                    false,
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "",
                    "");
        }
    }

    // non-MDO metamodel collections are created on demand
    private AggregationCollectionImpl mGroups = null;
    
    /**
     * Same convention as mGroups: null means "no users", getUsersCollection creates it, and
     * removing the last user sets it back to null.
     */
    private AggregationCollectionImpl mUsers = null;
    
    /**
     * For the Groups and Users relations, returns a clone of the proxy's own collection rather
     * than the live one, so callers cannot add or remove children behind the proxy's back; if the
     * collection is null or cloning fails, the collection from the superclass is returned instead.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;
        // non-MDO collections are returned as clones of the own collections
        if (relation.getName().equals("Groups") && mGroups != null) {
            try {
                return (MetamodelCollection) mGroups.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        if (relation.getName().equals("Users") && mUsers != null) {
            try {
                return (MetamodelCollection) mUsers.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        return lProxyCollection;
    }

    /**
     * Leaves root, name, parent and aggregation key unset; only the other constructor fully
     * initializes a proxy.
     */
    protected SecurityRoleProxy() {
    }

    /**
     * A new proxy starts HOLLOW, with no state loaded; the aggregation key is computed only after
     * the name and parent are assigned, so it is taken from the finished proxy.
     */
    public SecurityRoleProxy(RootImpl root, String securityRoleName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = securityRoleName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.SECURITYROLE;
    }

    /**
     * Visitors that are not WebServicesVisitor instances are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) visitor).visitSecurityRole(this);
        }
    }

    /**
     * Builds the state for a newly created role: a fresh SecurityRoleState marked NEW that carries
     * the proxy's name, and returns it so the creating parent can add it to its own state
     * collection.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new SecurityRoleState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }
    
    /**
     * Returns groups first, then users; includeMDOs is not consulted, and since no _prepareForRead
     * is done, a proxy whose collections were never filled yields an empty Vector.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        if (mGroups != null) {
            lResult.addAll(mGroups);
        }
        if (mUsers != null) {
            lResult.addAll(mUsers);
        }
        return lResult;
    }

    /**
     * Returns the singular role name ("Group" or "User") that _addChildObject and
     * _removeChildObject expect, or an empty string when the proxy is not a direct child of this
     * role.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        if (mGroups != null && mGroups.contains(child)) {
            return "Group";
        }
        if (mUsers != null && mUsers.contains(child)) {
            return "User";
        }
        return "";
    }
    
    /**
     * Reconciles child proxies with the freshly loaded state so that existing proxy objects keep
     * their identity. Example: proxies {A, B} and state children {B, C} — B is found and
     * re-injected, C gets a new proxy, and A, left in the previous-children copy, is deleted (or
     * just dropped if HOLLOW). Groups are handled completely before users, and the proxy becomes
     * SYNCED only at the end.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
        MetamodelCollection stateCollection = null;
        
        // read group states and create corresponding proxies
        AggregationCollectionImpl lPreviousGroups = null;
        // Snapshot of the current group proxies; every proxy matched below is removed from it, so
        // whatever remains afterwards has no counterpart in the new state.
        if (mGroups != null) {
            try {
                lPreviousGroups = (AggregationCollectionImpl) mGroups.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        // Iterates a clone of the state's group collection rather than the live collection.
        if (getSecurityRoleState().hasGroup()) {
            try {
                stateCollection = (MetamodelCollection) getSecurityRoleState().getGroupsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
            }
            for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                GroupState lState = (GroupState) it.next();
                GroupProxy lProxy = null;
                if (mGroups != null) {
                    // Looks for an existing proxy under the lower-cased state name, so a state
                    // named "Staff" is matched against the proxy stored for "staff".
                    lProxy = (GroupProxy) mGroups.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    // brand new child
                    lProxy = new GroupProxy(_mRoot, lState.getName(), this);
                    // getGroupsCollection creates mGroups on first use, so the very first group in
                    // a load also creates the collection.
                    getGroupsCollection().add(lProxy);
                }
                else {
                    // child is known, take it out of the previous
                    // collection so that it is not deleted below
                    lPreviousGroups.remove(lProxy);
                }
                // put child into cache
                String childPath = parentPath != null ? parentPath + "/Group:" + lState.getName() : "Group:" + lState.getName();
                // Registers the child under its path. Example: parentPath "P" and group "Staff"
                // give "P/Group:Staff"; with a null parentPath the key is just "Group:Staff". The
                // same path is then handed to the child's own _injectState for its descendants.
                _getMDO().cachePut(childPath, lProxy);
                // inject state into child proxy
                lProxy._injectState(childPath, lState);
            }
        }
        else {
            // The loaded state has no groups, so the proxy collection is dropped; the old proxies
            // are still held in lPreviousGroups and are handled by the loop below.
            mGroups = null;
        }
        // delete any child proxies remaining in previous collection
        if (lPreviousGroups != null) {
            // When mGroups was set to null above, HOLLOW proxies are not removed from anything;
            // loaded proxies go through _deleteInternal either way.
            for (Iterator it = lPreviousGroups.iterator(); it.hasNext();) {
                GroupProxy proxy = (GroupProxy) it.next();
                // Hollow proxies never had state loaded, so they are dropped from the aggregation
                // rather than deleted.
                if (proxy._getDataState() != DataState.HOLLOW)
                    proxy._deleteInternal();
                else if (mGroups != null)
                    mGroups.remove(proxy);
            }
        }
        
        // read user states and create corresponding proxies
        AggregationCollectionImpl lPreviousUsers = null;
        // Same snapshot-and-reconcile pass as for groups, now for users.
        if (mUsers != null) {
            try {
                lPreviousUsers = (AggregationCollectionImpl) mUsers.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        if (getSecurityRoleState().hasUser()) {
            try {
                stateCollection = (MetamodelCollection) getSecurityRoleState().getUsersCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
            }
            for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                UserState lState = (UserState) it.next();
                UserProxy lProxy = null;
                if (mUsers != null) {
                    // Same lower-cased name lookup as for groups.
                    lProxy = (UserProxy) mUsers.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    // brand new child
                    lProxy = new UserProxy(_mRoot, lState.getName(), this);
                    getUsersCollection().add(lProxy);
                }
                else {
                    // child is known, take it out of the previous
                    // collection so that it is not deleted below
                    lPreviousUsers.remove(lProxy);
                }
                // put child into cache
                String childPath = parentPath != null ? parentPath + "/User:" + lState.getName() : "User:" + lState.getName();
                // Example: parentPath "P" and user "Ann" give the cache key "P/User:Ann".
                _getMDO().cachePut(childPath, lProxy);
                // inject state into child proxy
                lProxy._injectState(childPath, lState);
            }
        }
        else {
            // No users in the loaded state, so the proxy collection is dropped; leftover proxies
            // are processed from lPreviousUsers below.
            mUsers = null;
        }
        // delete any child proxies remaining in previous collection
        if (lPreviousUsers != null) {
            // Same rule as for groups: loaded leftovers are deleted through _deleteInternal,
            // HOLLOW ones are only removed from mUsers when it still exists.
            for (Iterator it = lPreviousUsers.iterator(); it.hasNext();) {
                UserProxy proxy = (UserProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW)
                    proxy._deleteInternal();
                else if (mUsers != null)
                    mUsers.remove(proxy);
            }
        }
        
        // Set only after all children were injected, so SYNCED means the whole subtree now matches
        // the loaded state.
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Method which injects the state of the source MDO into 
     * the state hierarchy of the target MDO through paste operation.
     *
     * @param   state
     *          state representing this proxies source state.
     * @param   objectStates
     *          a map of all DevelopmentObjectStates within
     *          the MDO Hierarchy, identified by the development object's key.
     * @param   languageStates
     *          a map containing the language states of all 
     *          TextPoolProxies within the MDO Hierarchy,
     *          identified by the DevelopmentObjectState this language state 
     *          "belongs" to.
     * @param   sourcePathIdentifier
     *          information about source session. 
     * @throws  CreateException if something went wrong while injecting.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, 
                                            HashMap objectStates, 
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier) 
            throws CreateException {
        // Unlike _injectState, there is no reconciliation here: every child state in the pasted
        // state gets a brand new proxy, and there is no duplicate-name check at this level.
        _mState = state;
        
        // text pool
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts belonging to this state are merged into the MDO text pool once; removing the entry
        // from languageStates keeps them from being added a second time.
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        
        Vector lVector = null;
        // Child proxies are added to the proxy collection before their own state is injected, so
        // each child already finds this role as its parent and in its collection while it
        // recurses.
        if (getSecurityRoleState().hasGroup()) {
            Iterator it = getSecurityRoleState().getGroupsCollection().iterator();
            while (it.hasNext()) {
                GroupState lState = (GroupState) it.next();
                GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
                getGroupsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (getSecurityRoleState().hasUser()) {
            Iterator it = getSecurityRoleState().getUsersCollection().iterator();
            while (it.hasNext()) {
                UserState lState = (UserState) it.next();
                UserProxy lProxy = new UserProxy(_mRoot, lState.getName(), this);
                getUsersCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        // The pasted object has not been persisted yet, so it is marked NEW rather than SYNCED.
        _setDataState(DataState.NEW);
    }

    /**
     * Takes the states it can aggregate out of objectStatesOrdered, in list order, and turns them
     * into children. Only states whose exact runtime class is GroupState or UserState are taken;
     * any other state, including a subclass of those, stays in the list for the caller. Each
     * accepted state is added to both the proxy collection and the state collection before its
     * subtree is injected. Returns the created proxies in paste order.
     */
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        // Any failure to prepare for modification is wrapped, so callers only have to handle
        // CreateException.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();
        
        boolean lModified = false;
        for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // Compares exact classes rather than using instanceof, so only plain GroupState
            // instances are pasted as groups.
            if (lState.getClass() == GroupState.class) {
                // check if group with same name already exists (ignore case)
                if (hasGroup(lState.getName())) {
                    String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    // A duplicate name stops the paste here; groups and users pasted earlier in
                    // the loop stay in place.
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
                getGroupsCollection().add(lProxy);
                // The pasted state object itself is added to this role's state collection; no new
                // state is created for it.
                getSecurityRoleState().getGroupsCollection().add((GroupState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // If injecting the child's subtree fails, the just-added proxy is removed
                    // again through _deleteInternal before the exception is rethrown.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the consumed state from the caller's list means the list ends up
                // holding only the states this role did not take.
                it.remove();
                // Events fire only after the child's subtree is complete: first on this parent
                // ("Groups"), then on the new child itself.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Groups", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // Same handling as for groups, for states whose exact class is UserState.
            if (lState.getClass() == UserState.class) {
                // check if user with same name already exists (ignore case)
                if (hasUser(lState.getName())) {
                    String lMessage = "User \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                UserProxy lProxy = new UserProxy(_mRoot, lState.getName(), this);
                getUsersCollection().add(lProxy);
                // As with groups, the pasted UserState object is added to the state collection as
                // is.
                getSecurityRoleState().getUsersCollection().add((UserState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Consumed user state is taken out of the caller's list.
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Users", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
        }

        // With nothing pasted, for example an empty list or only unrelated state classes, the data
        // state is left unchanged.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        
        return lResult;
    }
    
    /**
     * After a child has been renamed, its entry is re-keyed in both the proxy and the state
     * collection. Only the first collection that contains the child is updated; a proxy that is
     * not a child here leaves this role untouched.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        if (mGroups != null && mGroups.contains(childObject)) {
            _prepareForModify();
            mGroups.updateKey(childObject);
            getSecurityRoleState().getGroupsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mUsers != null && mUsers.contains(childObject)) {
            _prepareForModify();
            mUsers.updateKey(childObject);
            getSecurityRoleState().getUsersCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * Expects the singular role names returned by _getAggregatedViaRole. Removes the child from
     * both the proxy and the state collection and frees either one once it is empty, which keeps
     * the rule that a null collection means "none". The role is marked MODIFIED even when roleName
     * matches neither child type.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        if (roleName.equals("Group")) {
            if (mGroups != null) {
                mGroups.remove(object);
                if (mGroups.isEmpty()) {
                    mGroups = null;
                }
            }
            getSecurityRoleState().getGroupsCollection().remove((GroupState) object._getState());
            if (getSecurityRoleState().getGroupsCollection().isEmpty()) {
                getSecurityRoleState().freeGroupsCollection();
            }
            // No deletion of child objects here, because they might become value objects!
        }
        if (roleName.equals("User")) {
            if (mUsers != null) {
                mUsers.remove(object);
                if (mUsers.isEmpty()) {
                    mUsers = null;
                }
            }
            getSecurityRoleState().getUsersCollection().remove((UserState) object._getState());
            if (getSecurityRoleState().getUsersCollection().isEmpty()) {
                getSecurityRoleState().freeUsersCollection();
            }
            // No deletion of child objects here, because they might become value objects!
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds the proxy and its current state under the singular role name, creating the proxy
     * collection if needed; no duplicate check and no event here, and MODIFIED is set for any
     * roleName.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        if (roleName.equals("Group")) {
            getGroupsCollection().add(object);
            getSecurityRoleState().getGroupsCollection().add((GroupState) object._getState());
        }
        if (roleName.equals("User")) {
            getUsersCollection().add(object);
            getSecurityRoleState().getUsersCollection().add((UserState) object._getState());
        }

        _setDataState(DataState.MODIFIED);
    }
    
    // attributes
    
    public void setDescription(String value) {
        // Skips the write when nothing changes, comparing null-safely. Examples: old null and new
        // null returns at once; old "a" and new "a" returns; old "a" and new null sets null, marks
        // MODIFIED and reports "a" to null; old null and new "b" reports null to "b".
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getSecurityRoleState().getDescription();
            if (lOldValue == null) {
                if (value == null) {
                    return; // no real change
                }
            }
            else {
                if (value != null) {
                    if (lOldValue.equals(value)) {
                        return; // no real change
                    }
                }
            }
            getSecurityRoleState().setDescription(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("description", lOldValue, value);
            }
        }
    }
    
    /**
     * Reads under the metamodel lock after _prepareForRead, so a HOLLOW proxy has its state
     * prepared first.
     */
    public String getDescription() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getSecurityRoleState().getDescription();
        }
    }
    
    // relations to sub objects
    
    public Group createGroup(String groupName) throws CreateException {
        // Steps in order: prepare for modify, validate the name, reject a name hasGroup already
        // finds, create the proxy, add it, then add its new NEW state, then notify. Any failure
        // before the proxy is created leaves the role unchanged. A DataStateException from these
        // steps is rethrown as CreateException.
        final String method = "createGroup()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(groupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                
                if (hasGroup(groupName)) {
                    String lMessage = "Group \"" + groupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                GroupProxy lProxy = new GroupProxy(_mRoot, groupName, this);
                getGroupsCollection().add(lProxy);
                // _createState on the child both builds its state and marks the child NEW; the
                // parent role's own data state is not changed here.
                getSecurityRoleState().getGroupsCollection().add((GroupState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Groups", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    public User createUser(String userName) throws CreateException {
        // Same sequence as createGroup, applied to users and the Users relation.
        final String method = "createUser()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(userName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "User name \"" + userName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                
                if (hasUser(userName)) {
                    String lMessage = "User \"" + userName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                UserProxy lProxy = new UserProxy(_mRoot, userName, this);
                getUsersCollection().add(lProxy);
                // The new user's state comes from its own _createState, which also marks that user
                // NEW.
                getSecurityRoleState().getUsersCollection().add((UserState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Users", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Returns null when the role has no groups at all; otherwise the lookup rules of the
     * aggregation collection's get apply.
     */
    public Group getGroup(String groupName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
    
            if (mGroups == null) {
                return null;
            }
            
            return (Group) mGroups.get(groupName);
        }
    }
    
    /**
     * Returns an empty array rather than null when there are no groups.
     */
    public Group[] getGroups() {
        synchronized (_mMetamodel) {
            _prepareForRead();
        
            if (mGroups == null) {
                return new Group[0];
            }
            
            return (Group[]) mGroups.toArray(new Group[0]);
        }
    }
    
    /**
     * Creates mGroups on first call, so it is used on paths that are about to add a group; calling
     * it only to read would turn the "no groups" null into an empty collection. It takes no lock
     * and does not prepare the state.
     */
    MetamodelCollection getGroupsCollection() {
        if (mGroups == null) {
            mGroups = new AggregationCollectionImpl(this, "Groups");
        }
        return mGroups;
    }
    
    /**
     * Returns null when the role has no users; otherwise delegates to the collection's get.
     */
    public User getUser(String userName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
    
            if (mUsers == null) {
                return null;
            }
            
            return (User) mUsers.get(userName);
        }
    }
    
    /**
     * Returns an empty array rather than null when there are no users.
     */
    public User[] getUsers() {
        synchronized (_mMetamodel) {
            _prepareForRead();
        
            if (mUsers == null) {
                return new User[0];
            }
            
            return (User[]) mUsers.toArray(new User[0]);
        }
    }
    
    /**
     * Lazily creates mUsers; used on paths that add users, with no locking or state preparation of
     * its own.
     */
    MetamodelCollection getUsersCollection() {
        if (mUsers == null) {
            mUsers = new AggregationCollectionImpl(this, "Users");
        }
        return mUsers;
    }
    
    // convenience methods for relations to sub objects

    public boolean hasGroup(String groupName) {
        // getGroup takes the same monitor again, which is fine because Java monitors are
        // reentrant; this is the duplicate test used by createGroup and _clipboardPaste.
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getGroup(groupName) != null;
        }
    }
    
    /**
     * A null collection counts as zero groups.
     */
    public int getGroupCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
    
            if (mGroups == null) {
                return 0;
            }
            
            return mGroups.size();
        }
    }
    
    public boolean hasUser(String userName) {
        // Duplicate test used by createUser and _clipboardPaste, built on getUser.
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            return getUser(userName) != null;
        }
    }
    
    /**
     * A null collection counts as zero users.
     */
    public int getUserCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
    
            if (mUsers == null) {
                return 0;
            }
            
            return mUsers.size();
        }
    }

    /**
     * The only action is to ask a ProjectConfigurationProxy parent to remove this role; the
     * instanceof test already rules out a null parent, and unsetAssociations is not used.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // detach this role from its parent project configuration
        if (_mParent != null && _mParent instanceof ProjectConfigurationProxy) {
            ((ProjectConfigurationProxy) _mParent)._removeSecurityRole(this);
        }
    }
    
    /**
     * No-op when the proxy is not one of this role's groups. Otherwise it removes the child from
     * both collections, frees either one when it becomes empty, fires a "Groups" deleted event if
     * eventing is on, and marks the role MODIFIED.
     */
    void _removeGroup(GroupProxy child) {
        _prepareForModify();

        if (mGroups != null && mGroups.contains(child)) {
            mGroups.remove(child);
            if (mGroups.isEmpty()) {
                mGroups = null;
            }

            getSecurityRoleState().getGroupsCollection().remove((GroupState) child._getState());
            if (getSecurityRoleState().getGroupsCollection().isEmpty()) {
                getSecurityRoleState().freeGroupsCollection();
            }
            // No deletion of child objects here, because they might become value objects!

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Groups", child);
            }

            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Same as _removeGroup, for users and the "Users" relation.
     */
    void _removeUser(UserProxy child) {
        _prepareForModify();

        if (mUsers != null && mUsers.contains(child)) {
            mUsers.remove(child);
            if (mUsers.isEmpty()) {
                mUsers = null;
            }

            getSecurityRoleState().getUsersCollection().remove((UserState) child._getState());
            if (getSecurityRoleState().getUsersCollection().isEmpty()) {
                getSecurityRoleState().freeUsersCollection();
            }
            // No deletion of child objects here, because they might become value objects!

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Users", child);
            }

            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * After the superclass and state comparisons pass, the children are compared only when the
     * compare service asks for it. Each collection must be null on both sides or non-null on both
     * sides, have the same size, and contain a child with the same name that compares equal, with
     * isRootObject set to false. Example: groups {A, B} against {A, C} have equal sizes, but
     * looking up B in the other role gives null, so the result is false.
     */
    public boolean _isEqualTo(
            DevelopmentObject object,
            CompareService compareService,
            boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The cast assumes the superclass check has only let through objects of this class.
        SecurityRoleProxy lProxy = (SecurityRoleProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // compare sub objects if required
        if (compareService.getIncludeChildren()) {
            // compare non-MDO sub objects
            // compare collection Groups
            if ((mGroups == null && lProxy.mGroups != null) ||
                    (mGroups != null && lProxy.mGroups == null)) {
                return false;
            }
            if (mGroups != null && lProxy.mGroups != null) {
                if (mGroups.size() != lProxy.mGroups.size()) {
                    return false;
                }
                for (Iterator it = mGroups.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mGroups.get(lFirstProxy.getName());
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            // compare collection Users
            if ((mUsers == null && lProxy.mUsers != null) ||
                    (mUsers != null && lProxy.mUsers == null)) {
                return false;
            }
            if (mUsers != null && lProxy.mUsers != null) {
                if (mUsers.size() != lProxy.mUsers.size()) {
                    return false;
                }
                for (Iterator it = mUsers.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mUsers.get(lFirstProxy.getName());
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    public void _compareTo(
            DevelopmentObjectProxy object,
            CompareService compareService,
            boolean isRootObject)  {
        // Compares the state first, then passes both child collections, which may be null, to the
        // compare service to compute deltas for Groups and Users.
        SecurityRoleProxy lProxy = (SecurityRoleProxy) object;
        super._compareTo(object, compareService, isRootObject);

        // compare object state
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // compare sub objects if required
        if (compareService.getIncludeChildren()) {
            // compare non-MDO sub objects
            // compare collection Groups
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Groups", mGroups, lProxy.mGroups);
            // compare collection Users
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Users", mUsers, lProxy.mUsers);
        }
    }
    
    /**
     * A plain cast of _mState; the methods above call _prepareForRead or _prepareForModify before
     * using it.
     */
    private SecurityRoleState getSecurityRoleState() {
        return (SecurityRoleState) _mState;
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    /**
     * The first call triggers MetaClassHolder's initialization and returns the same instance on
     * every call after that.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    public String _getClassName() {
        return "SecurityRole";
    }
    
    /**
     * No rules are checked here, so each call returns a new, empty Vector.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
        }
        return lResult;
    }
    
    /**
     * Builds the debug text through getDescription, which runs _prepareForRead under the metamodel
     * lock, so calling it on a HOLLOW proxy can load its state.
     */
    public String _toString()
    {
       StringBuffer lText = new StringBuffer();
       lText.append("SecurityRole[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
                
       lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
       lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
       return lText.toString();
    }
}
