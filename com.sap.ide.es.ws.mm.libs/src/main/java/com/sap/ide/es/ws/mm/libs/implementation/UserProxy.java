package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy class of User. These proxies are kept 
 * inside the Metamodel cache.
 */
class UserProxy extends DevelopmentObjectProxy implements User 
{
    private static final Location sLocation = Location.getLocation( "com.sap.ide.es.ws.mm.libs.implementation.UserProxy" ) ;

    /**
     * Meta class final holder class (static sub class)
     */
    private static class MetaClassHolder 
    {
        /**
         * Filled once by the static initializer below, when _getMetaClass() first touches this
         * holder, so the meta class is built lazily and only once per class loader.
         */
        static WebServicesMetaClass metaClass = null;
        static 
        {
            // Each row describes one property; "name" is the only property a User has, and its
            // entries read as name, type, type, default, 255 and false.
            String[][] lProperties = new String[][]{
                {"name", "String", "String", "", "255", "false"},
            };

            String[][] lOverriddenDefaultValues = new String[][]{
            };

            String[][] lOutgoingAggregations = new String[][]{
            };

            // A User is only ever aggregated by a SecurityRole through its "Users" role, which is
            // why the proxy has no outgoing children.
            String[][] lIncomingAggregations = new String[][]{
                {"SecurityRole", "Users"},
            };

            String[][]lAssociations = new String[][]{
            };

            String[][]lIncomingAssociations = new String[][]{
            };

            String[]lSubClasses = new String[]{};

            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.configuration.project.User", "",
                lSubClasses,
                false,
                false,
                lProperties, lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "",
                ""             );
        }    
    }

    /**
     * should not be used directly it's only needed by subclasses
     */
    protected UserProxy() 
    {
    }

    /**
     * Constructor for "normal" proxies.
     *
     */
    public UserProxy(RootImpl root, String userName, DevelopmentObjectProxy parent) {
        // The root has to be set before the aggregation key is computed, because getKey(this)
        // reads from the already filled fields of this proxy.
        _initialize(root);
        _mName = userName;
        _mParent = parent;
        // The key is derived from name and parent, so both must be assigned above before this
        // call.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW means no state is loaded yet; reading the data later goes through _createState or
        // a load.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() 
    {
        return WebServicesDevelopmentObjectEnum.USER;
    }

    public void accept(MetamodelVisitor visitor) 
    {
        if (visitor instanceof WebServicesVisitor) 
        {
            ((WebServicesVisitor)visitor).visitUser(this);
        }
    }

    protected DevelopmentObjectState _createState()
    {
        // The new state receives the name held by the proxy, so a proxy created by name keeps that
        // name once its state exists.
        _mState = new UserState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns all objects which serves as sub objects of the root object.
     * Recursively looks in all children.
     *
     * @param includeMDOs            If false, MDO children won't be added
     * @return Vector of DevelopmentObjectProxy objects
     */
    public Vector _getAllChildren (boolean includeMDOs)
    {
        Vector lResult = new Vector();

        return lResult;
    }

    public String _getAggregatedViaRole (DevelopmentObjectProxy child)
    {
        // The state is prepared even though the answer is always the empty role, because a User
        // has no children to be aggregated.
        _prepareForRead ();

        String lRole = "";

        // there are no leafes below this class
        return lRole;
    }

    /**
     * Sets the state for a new, not saved object.
     * Should be used only internally by create (), clone () or _clipboardCopy ().
     *
     * @param  parentPath                Path for all parent segments including information on the constraint.
     * @param  state                     State which should be used.
     */
    protected void _injectState (String parentPath, DevelopmentObjectState state)
    {
        // Marking the state SYNCED here, unlike NEW in the clipboard variant, treats the injected
        // state as already matching storage.
        _mState = state;
        _setDataState (DataState.SYNCED);
    }

    /**
     * Sets the state for a new, not saved object.
     * Should be used only internally by create (), clone () or _clipboardCopy ().
     *
     * @param  state                     State which should be used.
     * @param  objectStates              Map of all states for objects to be pasted.
     * @param  languageStates            Map of all states for languages to be pasted.
     * @param  sourcePathId              The source path id of the object holding
     *                                   this state
     */
    protected void _injectStateFromClipboard (DevelopmentObjectState state, HashMap objectStates, 
                                              HashMap languageStates, SourcePathIdentifier sourcePathId) 
    throws CreateException
    {
        _mState = state;

        // Language states are keyed by the object state itself; each entry is removed once applied
        // so that a text pool is never added twice for the same paste.
        LanguageState lLanguageState = (LanguageState)languageStates.get (state);
        if (lLanguageState != null)
        {
            ((TextPoolProxy)_getMDO().getTextPool ()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove (state);
        }

        _setDataState (DataState.NEW);
    }

    /**
     * Processes a clipboard paste of a root object.
     *
     * @param  aggregation               Object which has to be connected to the pasted objects.
     * @param  oidToProxyMap             Table which connectes a preliminary alias (OID) to a real
     *                                   proxy of an object.
     * @param  objectStatesOrdered       Array of all states for objects to be pasted.
     * @param  objectStates              Map of all states for objects to be pasted.
     * @param  languageStates            Map of all states for languages to be pasted.
     * @return ArrayList of DevelopmentObjectProxy objects, which could not be fully resolved.
     *         The paste should be repeated for these objects once
     */
    public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap oidToProxyMap, 
                                      ArrayList objectStatesOrdered, HashMap objectStates, 
                                      HashMap languageStates, SourcePathIdentifier sourceObjKeys)
    throws CreateException
    {
        try 
        {        
            // Any failure to prepare for modification is rethrown as CreateException, which is the
            // only checked exception the paste signature allows.
            _prepareForModify();
        } 
        catch (Exception ex) 
        {
            throw new CreateException(ex);
        }

        // The list stays empty because a User has no children whose references could remain
        // unresolved, so the caller never repeats a paste for it.
        ArrayList lResult = new ArrayList();

        return lResult;
    }

    /**
     * Notifies the parent of a reference change.
     * Ensures that an object in the list of unresolved references is set.
     *
     * @param aggregation                    Aggregation of the child object which has to be set.
     * @param child                          Child object which has to be set.
     */
    public void _childObjectRefactored(String aggregation, DevelopmentObjectProxy child)
    {
        // no childs
    }

    /**
     * Remove the given DevelopmentObjectProxy child from a collection.
     * The aggregationRole is needed if there are severeal one-to-many
     * relations.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // The data state becomes MODIFIED even though no collection changes, so the object is
        // still treated as dirty after the call.
        _prepareForModify();

        // no 1.n relations. Only incoming ones
        _setDataState(DataState.MODIFIED);     
        return ;
    }

    /** Add a dependent child object, which is stored in a role collection.
     *  The aggregation is needed if there are several one-to-many relations.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();

        // no 1.n relations. Only incoming ones
        _setDataState(DataState.MODIFIED);     
        return ;
    }

    /**
     * Deletes a user and his link to the security role
     * 
     * @param unsetAllRelations
     *            Decides if all associations to other objects have to be set to <code>null
     * </code>.
     * @exception DeleteException
     *                Has to be thrown in case of an error.
     */
    public void _delete(boolean unsetAllRelations) throws DeleteException
    {

        // Only a SecurityRole parent is unlinked; for any other parent, or none, the delete does
        // nothing here.
        if (_mParent != null && _mParent instanceof SecurityRoleProxy) 
        {
            SecurityRoleProxy lParent = (SecurityRoleProxy) _mParent;

            lParent._removeUser(this);
        }
    }


    /**
     * Returns true if this object is equal with test object.
     *
     * @param  object                    Proxy/state of test object.
     * @param  compareService            Access to compare helper functions (like diff).
     * @return boolean                   True if equal, false otherwise.
     */
    public boolean _isEqualTo (DevelopmentObject object, CompareService compareService, boolean ignoreAutoIds)
    {
        // Check all directly connected objects and properties (via compareService).
        if (!super._isEqualTo(object, compareService, ignoreAutoIds)) 
        {
            return false;
        }

        // Check this and all child objects (via states).
        UserProxy lProxy = (UserProxy)object;
        // The cast assumes the super check has already rejected objects of another type; otherwise
        // a ClassCastException is raised.
        if (!_mState.isEqualTo(lProxy._mState, ignoreAutoIds)) 
        {
            return false;
        }

        return true;
    }

    /**
    * Compares two root objects.
    * @param  object                    Proxy/state of other root object.
    * @param  compareService            Generic service to compare properties, and add differences.
    * @param  ignoreAutoIds             Flag if objects/properties with autoIdcodes can be ignored.
    */
    public void _compareTo (DevelopmentObjectProxy object, CompareService compareService, boolean ignoreAutoIds)
    {
        // Compare all directly connected objects and properties (via compareService).
        UserProxy lProxy = (UserProxy)object;    
        // The cast happens before the super call, so an object that is not a UserProxy fails
        // before any difference is reported.
        super._compareTo (object, compareService, ignoreAutoIds);
    
        // Check this and all direct child objects (via root state).
        _mState.compareTo(this, lProxy._mState, compareService, ignoreAutoIds);
        return;
    }

    private UserState getUserState() {
        return (UserState) _mState;
    }
    
    /**
     * Return the meta class of {@link com.sap.ide.es.ws.mm.libs.configuration.project.User}
     * @return The meta class of {@link com.sap.ide.es.ws.mm.libs.configuration.project.User}
     */
    public MetaClass getMetaClass() 
    {
        return _getMetaClass();    
    }


    /**
     * Return the meta class of {@link com.sap.ide.es.ws.mm.libs.configuration.project.User}
     * @return The meta class of {@link com.sap.ide.es.ws.mm.libs.configuration.project.User}
     */
    public static MetaClassImpl _getMetaClass() 
    {
        return MetaClassHolder.metaClass;    
    }

    /**
     * Return the name of the class ("User").
     */
    public String _getClassName() 
    {
        return "User";
    }

    /**
     * Initiates a validation of the current object and all subobjects.
     * @return Set of validation messages.
     */
    public Vector _validate ()
    {
        Vector lResult = new Vector();
        // The lock is taken on the metamodel but no checks run inside it, so the result is always
        // an empty Vector.
        synchronized (_mMetamodel) 
        {
        }
            
        return lResult;    
    }

    /**
     * Returns the class instance as string
     */
    public String _toString() 
    {
        StringBuffer lText = new StringBuffer();
        // The platform line separator ends each line, so the output differs between operating
        // systems.
        lText.append("User[" + _getDataState() + "]:" + 
                     " Key=" + _getKey() + System.getProperty("line.separator"));

        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
