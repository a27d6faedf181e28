/*
 * Maintains a unit's single optional "Configuration" child, which can be held by any of five proxy
 * kinds (BOInfoshape, Configuration, ControlSet, Infoshape, RefInfoshape), and keeps the field
 * mConfiguration in step with the configuration slot of the state returned by getComponentState.
 * Children arrive through injection of loaded state, clipboard paste, the createConfigurationAs*
 * factories or _addChildObject. They leave through _removeChildObject or _removeConfiguration.
 * Paste, creation, add and removal update both the field and the state slot, and paste, add and
 * removal also mark the object MODIFIED. Public reads and creates lock on _mMetamodel and call
 * _prepareForRead or _prepareForModify first, and the child-handling overrides use the inherited
 * UnitProxy behaviour before, after or instead of their own handling of the Configuration role.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.Component;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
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

abstract class ComponentProxy extends UnitProxy implements Component
{

    /**
     * Logging location for this class; error messages are written through it only when its error
     * level is enabled, which each beError() check below tests.
     */
    private static final Location sLocation = Location.getLocation(
            "com.sap.ide.metamodel.composition.implementation.ComponentProxy");

    // The meta class is built once, when the holder class is first loaded.
    static private class MetaClassHolder
    {
        /**
         * Read only through _getMetaClass. Java class initialization guarantees that any reader
         * sees the fully built instance, even when several threads trigger loading of the holder
         * at once.
         */
        static CompositionMetaClass metaClass = null;

        static
        {
            // Component adds no properties, default overrides, incoming aggregations or
            // associations of its own; the empty tables are still passed so the meta class
            // constructor receives all six tables.
            String[][] lProperties = new String[][]
            {
            };
            String[][] lOverriddenDefaultValues = new String[][]
            {
            };
            // The one outgoing aggregation declares the single-valued "Configuration" role. Its
            // role name is the string compared in getRelationVariable, and the child is declared
            // as not being an MDO child.
            String[][] lOutgoingAggregations = new String[][]
            {
                // RoleName, RoleType, Multiplicity, ChildType, IsMDOChild, UsageOptimizationMap, UsageOptimizationAccessPathPolicy, UsageOptimizationBackreferenceImplement
                {"Configuration","Configuration","single","Configuration","false","","normal",""},
            };
            String[][] lIncomingAggregations = new String[][]
            {
            };
            String[][] lAssociations = new String[][]
            {
            };
            String[][] lIncomingAssociations = new String[][]
            {
            };
            // Names of the meta classes declared as deriving from Component.
            String[] lSubClasses = new String[]
            {
                "Scenario",
                "Service",
            };

            // Registers the full interface name with "Unit" as the parent meta class, matching the
            // UnitProxy superclass of this proxy.
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.Component",
                "Unit",
                lSubClasses,
                true, false,
                lProperties,
                lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "", "");
        }
    }

    /**
     * The current Configuration child, or null when there is none. Its declared type is
     * ConfigurationProxy, yet it holds any of the five proxy classes built below, so each of them
     * is assignable to ConfigurationProxy. It is meant to point to the proxy for the state in the
     * component state's configuration slot.
     */
    private ConfigurationProxy mConfiguration = null;

    /**
     * Resolves a relation to its current value. The superclass gets the first chance, and only
     * when it returns null is the name compared with "Configuration"; any other relation it does
     * not know yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null)
        {
            return lProxy;
        } else
        {
            if (relation.getName().equals("Configuration"))
            {
                return mConfiguration;
            }
            return null;
        }
    }

    /**
     * Collects children for traversal: the inherited ones first, in the order the superclass
     * returns them, then the Configuration child at the end. The includeMDOs flag reaches only the
     * superclass; the Configuration child is added whenever it exists.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mConfiguration != null)
        {
            lResult.add(mConfiguration);
        }

        return lResult;
    }

    /**
     * Names the role through which child hangs under this object. An empty string from the
     * superclass means the child is not in an inherited role, so it is then compared by identity
     * with mConfiguration. "Configuration{1}" is the role string that _removeChildObject and
     * _addChildObject test for.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
        {
            return lRole;
        }
        if (mConfiguration == child)
        {
            return "Configuration{1}";
        }
        return "";
    }

    /**
     * Reconciles the child proxy with newly loaded state in three cases. An existing proxy whose
     * state is gone or now has another name (compared case-insensitively, so "Cfg" and "CFG" count
     * as equal) is replaced. An existing proxy with a matching name is kept and refilled. With no
     * proxy, one is built when the state has a configuration.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        super._injectState(parentPath, state);

        if (mConfiguration != null)
        {
            Object lObject = getComponentState().getConfiguration();
            // The slot is read as Object and cast to DevelopmentObjectState; a null slot means the
            // new state has no configuration.
            if (lObject == null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mConfiguration.getName()))
            {
                // A HOLLOW proxy is dropped without _deleteInternal; a proxy in any other data
                // state is deleted internally before the field is reassigned.
                if (mConfiguration._getDataState() != DataState.HOLLOW)
                {
                	mConfiguration._deleteInternal();
                }
                if (lObject != null)
                {        
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    // The proxy class is chosen by the exact runtime class of the state, not by
                    // instanceof, so a state whose class merely derives from one of these five
                    // matches no branch.
                    if (lState.getClass() == BOInfoshapeState.class)
                    {
                        mConfiguration = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
                    }
                    else if (lState.getClass() == ConfigurationState.class)
                    {
                        mConfiguration = new ConfigurationProxy(_mRoot, lState.getName(), this);
                    }
                    else if (lState.getClass() == ControlSetState.class)
                    {
                        mConfiguration = new ControlSetProxy(_mRoot, lState.getName(), this);
                    }
                    else if (lState.getClass() == InfoshapeState.class)
                    {
                        mConfiguration = new InfoshapeProxy(_mRoot, lState.getName(), this);
                    }
                    else if (lState.getClass() == RefInfoshapeState.class)
                    {
                        mConfiguration = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
                    }    
                    // The cache key is the parent path plus "/Configuration". For example, parent
                    // path "Root/Comp" gives "Root/Comp/Configuration", and a null parent path
                    // gives just "Configuration".
                    String childPath = (parentPath != null) ? parentPath + "/Configuration" : "Configuration";
                    // The proxy is put into the MDO cache under that path before its own state is
                    // injected, so it is already registered while the child's _injectState runs
                    // and passes childPath further down.
                    _getMDO().cachePut(childPath, mConfiguration);
                    mConfiguration._injectState(childPath, lState);
                }
                else
                {
                    // The new state has no configuration: the old proxy was handled above, and the
                    // field is cleared so that hasConfiguration reports false.
                    mConfiguration = null;
                }
            }
            else
            {
                // The name is unchanged: the existing proxy object is kept, so references to it
                // held elsewhere still point to the live child, and it is re-cached and refilled
                // with the new state.
                if (lObject instanceof DevelopmentObjectState)
                {
                    String childPath = (parentPath != null) ? parentPath + "/Configuration" : "Configuration";
                    _getMDO().cachePut(childPath, mConfiguration);
                    mConfiguration._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }            
        }
        else
        {
            // No proxy exists yet. One is built with the same exact-class dispatch, cache key and
            // cache-then-inject order as the replacement branch above.
            if (getComponentState().getConfiguration() != null)
            {
                Object lObject = getComponentState().getConfiguration();
                DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                if (lState.getClass() == BOInfoshapeState.class)
                {
                    mConfiguration = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
                }
                else if (lState.getClass() == ConfigurationState.class)
                {
                    mConfiguration = new ConfigurationProxy(_mRoot, lState.getName(), this);
                }
                else if (lState.getClass() == ControlSetState.class)
                {
                    mConfiguration = new ControlSetProxy(_mRoot, lState.getName(), this);
                }
                else if (lState.getClass() == InfoshapeState.class)
                {
                    mConfiguration = new InfoshapeProxy(_mRoot, lState.getName(), this);
                }
                else if (lState.getClass() == RefInfoshapeState.class)
                {
                    mConfiguration = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
                }    
                String childPath = (parentPath != null) ? parentPath + "/Configuration" : "Configuration";
                _getMDO().cachePut(childPath, mConfiguration);
                mConfiguration._injectState(childPath, lState);
            }
        }
    }

    /**
     * Rebuilds this object's subtree from pasted clipboard state. After the inherited part, any
     * configuration in the component state gets a fresh proxy of the matching class, which
     * rebuilds its own subtree from the same objectStates and languageStates maps. A previous
     * proxy in the field is overwritten without being deleted, and no MDO cache entry is made
     * here.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        if (getComponentState().getConfiguration() != null)
        {
            Object lObject = getComponentState().getConfiguration();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                
            if (lState.getClass() == BOInfoshapeState.class)
            {
                mConfiguration = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ConfigurationState.class)
            {
                mConfiguration = new ConfigurationProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ControlSetState.class)
            {
                mConfiguration = new ControlSetProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == InfoshapeState.class)
            {
                mConfiguration = new InfoshapeProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == RefInfoshapeState.class)
            {
                mConfiguration = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
            }
            // The child rebuilds its own subtree. A CreateException from it propagates and leaves
            // the new proxy in the field.
            mConfiguration._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      
    }

    /**
     * Pastes clipboard states into this object. States whose exact class is one of the five
     * configuration classes become the Configuration child and are removed from
     * objectStatesOrdered, which the caller therefore sees shortened. The rest go to the
     * superclass, and the returned list holds the proxies created here followed by those created
     * there.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {

        // Any failure while preparing the object for change is rethrown as a CreateException, the
        // only checked exception this method declares.
        try
        {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }
        // Collects the proxies created by the branches below; the superclass results are appended
        // after them.
        ArrayList lResult = new ArrayList();

        // A non-null aggregation that is not one of Component's own aggregations belongs to an
        // inherited role, so the whole paste is handed to the superclass unchanged. A null
        // aggregation goes through the loop below.
        if (aggregation != null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation,
                                             targetAggregations,
                                             objectStatesOrdered,
                                             objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }

        // Set when at least one child was created, so that the data state is switched to MODIFIED
        // once, after the loop.
        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext())
        {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

            // The five branches differ only in their proxy and state classes. Each rejects the
            // paste when a configuration already exists, so a list that holds two configuration
            // states fails on the second one after the first has been installed.
            if (lState.getClass() == BOInfoshapeState.class)
            {
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    // Clipboard failures wrap the message with exceptionMessage, while the create
                    // methods throw it directly.
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The field and the component state slot are set before the child's subtree is
                // injected.
                BOInfoshapeProxy lProxy = new BOInfoshapeProxy(_mRoot, lState.getName(), this);
                mConfiguration = lProxy;
                getComponentState().setConfiguration((BOInfoshapeState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    // If the subtree injection fails, the new proxy is deleted internally and the
                    // exception propagates. The field and state slot set above are not reset, and
                    // states handled earlier in the list stay pasted.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the consumed state keeps it out of the superclass paste at the end. The
                // iterator's own remove is used because the list is being walked and a direct
                // removal would break the iteration.
                it.remove();
                // Creation events go out only while eventing is enabled: first the parent's
                // sub-object event for role "Configuration", then the child's own created event.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if (lState.getClass() == ConfigurationState.class)
            {
                // Same steps as the BOInfoshape branch, for a plain ConfigurationState.
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ConfigurationProxy lProxy = new ConfigurationProxy(_mRoot, lState.getName(), this);
                mConfiguration = lProxy;
                getComponentState().setConfiguration((ConfigurationState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if (lState.getClass() == ControlSetState.class)
            {
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ControlSetProxy lProxy = new ControlSetProxy(_mRoot, lState.getName(), this);
                mConfiguration = lProxy;
                getComponentState().setConfiguration((ControlSetState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if (lState.getClass() == InfoshapeState.class)
            {
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                InfoshapeProxy lProxy = new InfoshapeProxy(_mRoot, lState.getName(), this);
                mConfiguration = lProxy;
                getComponentState().setConfiguration((InfoshapeState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if (lState.getClass() == RefInfoshapeState.class)
            {
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                RefInfoshapeProxy lProxy = new RefInfoshapeProxy(_mRoot, lState.getName(), this);
                mConfiguration = lProxy;
                getComponentState().setConfiguration((RefInfoshapeState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // Marks the object MODIFIED only when a configuration was pasted; states passed on to the
        // superclass are left to it.
        if (lModified)
        {
            _setDataState(DataState.MODIFIED);
        }

        // Leftover states belong to inherited roles. When the loop consumed all of them, the
        // superclass is not called.
        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation,
                                                 targetAggregations,
                                                 objectStatesOrdered,
                                                 objectStates,
                                                 languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * Component has nothing of its own to adjust when a child is refactored, so the call goes
     * straight to the superclass.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Detaches a child by role. The superclass handles its roles first, and "Configuration{1}",
     * the role _getAggregatedViaRole returns, clears both the field and the state slot. The object
     * is marked MODIFIED for any role, even one that matched nothing here.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);

        if (roleName.equals("Configuration{1}"))
        {
            mConfiguration = null;
            getComponentState().setConfiguration(null);
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Attaches a child by role, the reverse of _removeChildObject. For "Configuration{1}" the
     * object must be castable to ConfigurationProxy and its state to ConfigurationState, or the
     * casts throw ClassCastException; the child's state object is stored in the slot as it is.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);

        if (roleName.equals("Configuration{1}"))
        {
            mConfiguration = (ConfigurationProxy)object;
            getComponentState().setConfiguration((ConfigurationState)mConfiguration._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Creates the child under the default name "Configuration"; the checks and failures are those
     * of the named overload.
     */
    public com.sap.ide.metamodel.composition.composition.BOInfoshape createConfigurationAsBOInfoshape()
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        return createConfigurationAsBOInfoshape("Configuration");
    }

    /**
     * Creates a BOInfoshape as the Configuration child. Under the metamodel lock it prepares for
     * change, validates the name, rejects a second configuration, builds the proxy, stores the
     * proxy's newly created state in the component state, and then fires creation events. It does
     * not call _setDataState itself.
     */
    public com.sap.ide.metamodel.composition.composition.BOInfoshape
            createConfigurationAsBOInfoshape(
                    String bOInfoshapeName)
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        String method = "createConfigurationAsBOInfoshape()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    // A name the naming service rejects, such as an empty one, becomes a
                    // CreateException that keeps the naming exception as its cause.
                    sNamingService.checkDevelopmentObjectName(bOInfoshapeName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "BOInfoshape name \"" + bOInfoshapeName +
                        "\" is empty or contains illegal characters";
                    if (sLocation.beError()) 
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsBOInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Only one configuration may exist, whatever its kind, so a component that already
                // holds a ControlSet cannot get a BOInfoshape.
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsBOInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                mConfiguration = new BOInfoshapeProxy(_mRoot, bOInfoshapeName, this);
                // The proxy creates its own initial state, which is cast to BOInfoshapeState and
                // placed in the component state's configuration slot.
                getComponentState().setConfiguration(
                    (BOInfoshapeState)((BOInfoshapeProxy)mConfiguration)._createState());

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", mConfiguration);
                    mConfiguration._notifyObjectCreated();
                }
                return (BOInfoshape)mConfiguration;
            }
            catch (DataStateException ex)
            {
                // A DataStateException from any step above is wrapped, so callers only have to
                // handle CreateException.
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Default-name shortcut; "Configuration" is passed to the named overload below.
     */
    public com.sap.ide.metamodel.composition.composition.Configuration
            createConfigurationAsConfiguration()
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        return createConfigurationAsConfiguration("Configuration");
    }

    /**
     * Same steps as the BOInfoshape variant. Here the proxy is a ConfigurationProxy, so neither
     * the _createState call nor the return value needs a cast to the proxy or interface type.
     */
    public com.sap.ide.metamodel.composition.composition.Configuration
            createConfigurationAsConfiguration(
                    String configurationName)
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        String method = "createConfigurationAsConfiguration()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(configurationName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Configuration name \"" + configurationName +
                        "\" is empty or contains illegal characters";
                    if (sLocation.beError()) 
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsConfiguration()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsConfiguration()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                mConfiguration = new ConfigurationProxy(_mRoot, configurationName, this);
                getComponentState().setConfiguration(
                    (ConfigurationState)mConfiguration._createState());

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", mConfiguration);
                    mConfiguration._notifyObjectCreated();
                }
                return mConfiguration;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    public com.sap.ide.metamodel.composition.composition.ControlSet
            createConfigurationAsControlSet()
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        return createConfigurationAsControlSet("Configuration");
    }

    /**
     * Same steps as the BOInfoshape variant, building a ControlSetProxy; the field is cast back to
     * ControlSet for the return value.
     */
    public com.sap.ide.metamodel.composition.composition.ControlSet
            createConfigurationAsControlSet(
                    String controlSetName)
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        String method = "createConfigurationAsControlSet()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(controlSetName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "ControlSet name \"" + controlSetName +
                        "\" is empty or contains illegal characters";
                    if (sLocation.beError()) 
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsControlSet()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsControlSet()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                mConfiguration = new ControlSetProxy(_mRoot, controlSetName, this);
                getComponentState().setConfiguration(
                    (ControlSetState)((ControlSetProxy)mConfiguration)._createState());

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", mConfiguration);
                    mConfiguration._notifyObjectCreated();
                }
                return (ControlSet)mConfiguration;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    public com.sap.ide.metamodel.composition.composition.Infoshape
            createConfigurationAsInfoshape()
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        return createConfigurationAsInfoshape("Configuration");
    }

    /**
     * Same steps as the BOInfoshape variant, building an InfoshapeProxy and returning the field
     * cast to Infoshape.
     */
    public com.sap.ide.metamodel.composition.composition.Infoshape
            createConfigurationAsInfoshape(
                    String infoshapeName)
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        String method = "createConfigurationAsInfoshape()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(infoshapeName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Infoshape name \"" + infoshapeName +
                        "\" is empty or contains illegal characters";
                    if (sLocation.beError()) 
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                mConfiguration = new InfoshapeProxy(_mRoot, infoshapeName, this);
                getComponentState().setConfiguration(
                    (InfoshapeState)((InfoshapeProxy)mConfiguration)._createState());

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", mConfiguration);
                    mConfiguration._notifyObjectCreated();
                }
                return (Infoshape)mConfiguration;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    public com.sap.ide.metamodel.composition.composition.RefInfoshape
            createConfigurationAsRefInfoshape()
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        return createConfigurationAsRefInfoshape("Configuration");
    }

    /**
     * Same steps as the BOInfoshape variant, building a RefInfoshapeProxy and returning the field
     * cast to RefInfoshape.
     */
    public com.sap.ide.metamodel.composition.composition.RefInfoshape
            createConfigurationAsRefInfoshape(
                    String refInfoshapeName)
            throws
                com.sap.ide.metamodel.general.exception.CreateException
    {
        String method = "createConfigurationAsRefInfoshape()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(refInfoshapeName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "RefInfoshape name \"" + refInfoshapeName +
                        "\" is empty or contains illegal characters";
                    if (sLocation.beError()) 
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsRefInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasConfiguration())
                {
                    String lMessage = "\"Configuration\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createConfigurationAsRefInfoshape()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                mConfiguration = new RefInfoshapeProxy(_mRoot, refInfoshapeName, this);
                getComponentState().setConfiguration(
                    (RefInfoshapeState)((RefInfoshapeProxy)mConfiguration)._createState());

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Configuration", mConfiguration);
                    mConfiguration._notifyObjectCreated();
                }
                return (RefInfoshape)mConfiguration;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Returns the child read under the metamodel lock after _prepareForRead; null means the
     * component has no configuration.
     */
    public com.sap.ide.metamodel.composition.composition.Configuration getConfiguration()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mConfiguration;
        }
    }

    /**
     * Calls getConfiguration while already holding _mMetamodel. Java monitors are reentrant, so
     * the nested synchronized block does not deadlock, and the create methods use this inside
     * their own lock for the single-configuration check.
     */
    public boolean hasConfiguration()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return (getConfiguration() != null);
        }
    }

    /**
     * Deletion needs no Component-specific step, so all of it is left to the superclass.
     */
    public void _delete(boolean unsetAssociations)
            throws
                DeleteException
    {
        super._delete(unsetAssociations);
    }

    /**
     * Detaches one specific child. It acts only when child is the current configuration by
     * identity; any other proxy leaves the field and slot untouched, fires no event and keeps the
     * data state.
     */
    void _removeConfiguration(ConfigurationProxy child)
    {
        _prepareForModify();
        if (mConfiguration == child)
        {
            // The slot and the field are cleared and the object marked MODIFIED before the deleted
            // event, so listeners already see the component without its configuration.
            getComponentState().setConfiguration(null);
            mConfiguration = null;
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("Configuration", child);
            }
        }
    }

    /**
     * Deep equality. The superclass check runs first and the component states are compared next;
     * the cast requires object to be a ComponentProxy once the superclass check has passed.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }

        ComponentProxy lProxy = (ComponentProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }

        // Children count only when the compare service asks for them. Both children absent counts
        // as equal. If only this side is null the result is false; if only the other side is null,
        // the decision is left to this child's _isEqualTo with a null argument. Children are
        // compared with isRootObject false.
        if (compareService.getIncludeChildren())
        {
            if ((mConfiguration != null) || (lProxy.mConfiguration != null))
            {
                if ((mConfiguration == null) ||
                    (! mConfiguration._isEqualTo(lProxy.mConfiguration, compareService, false)))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Computes the inherited deltas first, then lets the compare service record differences for
     * the Configuration role as a single non-MDO aggregation.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        ComponentProxy lProxy = (ComponentProxy)object;
        super._compareTo(object, compareService, isRootObject);
        if (compareService.getIncludeChildren())
        {
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Configuration", mConfiguration, lProxy.mConfiguration);
        }
    }

    /**
     * Assumes _mState holds a ComponentState; every read and write of the configuration slot in
     * this class goes through this cast.
     */
    private ComponentState getComponentState()
    {
        return (ComponentState)_mState;
    }

    /**
     * Instance access to the meta class, which all Component proxies share.
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * The first call loads MetaClassHolder and so builds the meta class; later calls return the
     * same instance.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns "Component" for every instance, including instances of subclasses that do not
     * override this method.
     */
    public String _getClassName()
    {
        return "Component";
    }

    /**
     * Adds no checks of its own. The result is a fresh Vector that holds the superclass findings,
     * gathered under the metamodel lock.
     */
    public java.util.Vector _validate()
    {
        Vector lResult = new Vector();
        // synchronize, so there cannot be any state change by other threads inside this block
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Debug dump: one header line with the data state and key, then one "->name: value" line per
     * inherited attribute, each ended by the platform line separator. The Configuration child is
     * not included.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        lText.append("Component[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));

        return lText.toString();
    }

}
