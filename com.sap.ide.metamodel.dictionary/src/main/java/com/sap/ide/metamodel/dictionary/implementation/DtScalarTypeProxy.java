/*
 * Implements the proxy for a scalar data type in a dictionary metamodel, managing two child
 * aggregations: an ordered list of formatting option definitions and a name-keyed set of hints.
 * Each child exists twice, as a proxy in mFormattingOptionDefinitions or mHints and as a state
 * object inside the DtScalarTypeState held in _mState. Every mutation updates both sides, marks
 * this object MODIFIED and, when root eventing is on, fires sub-object events. State arrives from
 * a backend through _injectState, which reuses existing child proxies by name, and from the
 * clipboard through _clipboardPaste and _injectStateFromClipboard. Public reads and writes lock
 * _mMetamodel and call _prepareForRead or _prepareForModify first, while the underscore hooks
 * extend the superclass result and then handle only the two local roles.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition;
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract; the meta class below names DtCoreComponentType and DtSimpleType as its subclasses, and
 * the parent class DtDataType handles every relation and role not listed here.
 */
abstract class DtScalarTypeProxy extends DtDataTypeProxy implements DtScalarType
{

    /**
     * Defers building the meta class until _getMetaClass first touches MetaClassHolder; the JVM
     * runs the static block once, on first access to the holder, so the meta class is shared by
     * all instances.
     */
    private static class MetaClassHolder
    {

        static DtDictionaryMetaClass metaClass = null;
        static
        {
            String lProperties[][] = new String[0][];
            String lOverriddenDefaultValues[][] = new String[0][];
            // One row per outgoing aggregation. The fifth column is true for
            // FormattingOptionDefinitions, which this class keeps in an ordered collection, and
            // false for Hints, which it keeps in a plain keyed collection; only the Hints row
            // fills the ScalarType columns.
            String lOutgoingAggregations[][] = {
                {
                    "FormattingOptionDefinitions", "FormattingOptionDefinition", "multiple", "DtFormattingOptionDefinition", "true",
                    "", "normal", ""
                }, {
                    "Hints", "Hint", "multiple", "DtHint", "false", "ScalarType", "normal", "ScalarType"
                }
            };
            String lIncomingAggregations[][] = new String[0][];
            String lAssociations[][] = new String[0][];
            // Each pair names another dictionary class and a role that the meta class records as
            // an incoming association onto this type.
            String lIncomingAssociations[][] = {
                { "DtFormattingOptionDefinition", "Type" }, { "DtTypeComponent", "ScalarType" }
            };
            String lSubClasses[] = {
                "DtCoreComponentType", "DtSimpleType"
            };
            // Registers DtDataType as the parent; the empty property arrays mean this level adds
            // no properties of its own, only the two aggregations above.
            metaClass = new DtDictionaryMetaClass(
                    "com.sap.ide.metamodel.dictionary.datatype.DtScalarType", "DtDataType",
                    lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Error messages below are written only when sLocation.beError() reports that error-level
     * logging is enabled.
     */
    private static final Location sLocation = Location.getLocation( "com.sap.ide.metamodel.dictionary.implementation.DtScalarTypeProxy" );

    /**
     * Proxies of the formatting option definitions in position order, kept aligned index by index
     * with the state's ordered collection. Null rather than empty when there are none:
     * getFormattingOptionDefinitionsCollection creates it lazily and removals reset it to null
     * once it empties, so every reader must null-check it.
     */
    private OrderedAggregationCollectionImpl mFormattingOptionDefinitions = null;
    /**
     * Hint proxies, looked up by name; same null-when-empty rule as the formatting definitions,
     * with getHintsCollection as the lazy creator.
     */
    private AggregationCollectionImpl mHints = null;

    // ****************************************************************************
    // Section: General operations
    // ****************************************************************************

    public MetamodelCollection getRelationCollection( Relation relation )
    {
        // The superclass gets the first chance; a non-null result means the relation belongs to an
        // ancestor and is returned unchanged.
        MetamodelCollection lProxyCollection = super.getRelationCollection( relation );
        if( lProxyCollection != null )
        {
            return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;
        // A clone is returned rather than the field itself, so the caller does not receive the
        // live collection object; when the field is null or cloning fails, lProxyCollection, which
        // is null at this point, is returned.
        if( relation.getName().equals( "FormattingOptionDefinitions" ) )
        {
            if( mFormattingOptionDefinitions == null )
            {
                return lProxyCollection;
            }
            try
            {
                return (MetamodelCollection) mFormattingOptionDefinitions.clone();
            }
            catch( CloneNotSupportedException ex )
            {
                return lProxyCollection;
            }
        }
        else if( relation.getName().equals( "Hints" ) )
        {
            if( mHints == null )
            {
                return lProxyCollection;
            }
            try
            {
                return (MetamodelCollection) mHints.clone();
            }
            catch( CloneNotSupportedException ex )
            {
                return lProxyCollection;
            }
        }
        else
        {
            return lProxyCollection;
        }
    }

    /**
     * Collects the superclass children first, then the formatting definitions, then the hints;
     * includeMDOs is only passed upwards because both local aggregations hold non-MDO children, as
     * the compare code treats them.
     */
    public Vector _getAllChildren( boolean includeMDOs )
    {
        Vector lResult = new Vector();
        lResult.addAll( super._getAllChildren( includeMDOs ) );
        if( mFormattingOptionDefinitions != null )
        {
            lResult.addAll( mFormattingOptionDefinitions );
        }
        if( mHints != null )
        {
            lResult.addAll( mHints );
        }
        return lResult;
    }

    /**
     * The superclass role wins when it is non-empty; otherwise the singular role name of the local
     * aggregation that contains the child is returned, and an empty string means this object does
     * not aggregate it. These singular names are what _addChildObject and _removeChildObject
     * expect, unlike the plural relation names.
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
        String lRole = super._getAggregatedViaRole( child );
        if( !lRole.equals( "" ) )
        {
            return lRole;
        }
        if( mFormattingOptionDefinitions != null && mFormattingOptionDefinitions.contains( child ) )
        {
            return "FormattingOptionDefinition";
        }
        if( mHints != null && mHints.contains( child ) )
        {
            return "Hint";
        }
        return "";
    }

    /**
     * Rebuilds the child proxies from a fresh state. For each child state the existing proxy with
     * the same lower-cased name is reused, otherwise a new one is created; each is cached under
     * its path and then injects its own state. Proxies of the previous collection that no state
     * matched are passed to _deleteInternal unless they are HOLLOW. Example: parentPath "A" and
     * child "Short" give the path "A/FormattingOptionDefinition:Short"; a null parentPath gives
     * "FormattingOptionDefinition:Short".
     */
    protected void _injectState( String parentPath, DevelopmentObjectState state )
    {
        super._injectState( parentPath, state );
        MetamodelCollection stateCollection = null;
        // The snapshot of previous proxies is pruned as states are matched, so whatever is left
        // after the loop is the set of proxies no state refers to any more.
        OrderedAggregationCollectionImpl lPreviousFormattingOptionDefinitions = null;
        OrderedAggregationCollectionImpl lOrderedFormattingOptionDefinitions = null;
        if( mFormattingOptionDefinitions != null )
        {
            try
            {
                lPreviousFormattingOptionDefinitions = (OrderedAggregationCollectionImpl) mFormattingOptionDefinitions.clone();
            }
            catch( CloneNotSupportedException ex )
            {
            }
        }
        // Formatting definitions go into a brand-new ordered collection so the proxy order follows
        // the state's order; the field is replaced only after the loop, so getWithExactCase still
        // searches the previous proxies while the loop runs.
        if( getDtScalarTypeState().hasFormattingOptionDefinition() )
        {
            lOrderedFormattingOptionDefinitions = new OrderedAggregationCollectionImpl( this, "FormattingOptionDefinitions" );
            try
            {
                stateCollection = (MetamodelCollection) getDtScalarTypeState().getFormattingOptionDefinitionsCollection().clone();
            }
            catch( CloneNotSupportedException ex )
            {
            }
            String childPath;
            for( Iterator lIt_0 = stateCollection.iterator(); lIt_0.hasNext(); )
            {
                DtFormattingOptionDefinitionState lState = (DtFormattingOptionDefinitionState) lIt_0.next();
                DtFormattingOptionDefinitionProxy lProxy = null;
                if( mFormattingOptionDefinitions != null )
                {
                    // Matches by the lower-cased state name, in line with the case-insensitive
                    // duplicate checks used when children are created.
                    lProxy =
                        (DtFormattingOptionDefinitionProxy) mFormattingOptionDefinitions.getWithExactCase( lState.getNameToLower() );
                }
                if( lProxy == null )
                {
                    lProxy = new DtFormattingOptionDefinitionProxy( _mRoot, lState.getName(), this );
                }
                else
                {
                    // Dropping the reused proxy from the snapshot keeps it out of the deletion
                    // pass below.
                    lPreviousFormattingOptionDefinitions.remove( lProxy );
                }
                lOrderedFormattingOptionDefinitions.add( lProxy );
                childPath =
                    parentPath != null ? parentPath + "/FormattingOptionDefinition:" + lState.getName() : "FormattingOptionDefinition:"
                        + lState.getName();
                // Registers the proxy in the MDO cache under its path, then lets the child inject
                // its own state with that same path as its parent path.
                _getMDO().cachePut( childPath, lProxy );
                lProxy._injectState( childPath, lState );
            }
            mFormattingOptionDefinitions = lOrderedFormattingOptionDefinitions;
        }
        else
        {
            // No definitions in the state: the field becomes null, and every previous proxy, still
            // all in the snapshot, goes through the deletion pass.
            mFormattingOptionDefinitions = null;
        }
        if( lPreviousFormattingOptionDefinitions != null )
        {
            for( Iterator lIt_1 = lPreviousFormattingOptionDefinitions.iterator(); lIt_1.hasNext(); )
            {
                DtFormattingOptionDefinitionProxy proxy = (DtFormattingOptionDefinitionProxy) lIt_1.next();
                // HOLLOW proxies are skipped; all other unmatched ones are removed via
                // _deleteInternal.
                if( proxy._getDataState() != DataState.HOLLOW )
                {
                    proxy._deleteInternal();
                }
            }
        }
        AggregationCollectionImpl lPreviousHints = null;
        if( mHints != null )
        {
            try
            {
                lPreviousHints = (AggregationCollectionImpl) mHints.clone();
            }
            catch( CloneNotSupportedException ex )
            {
            }
        }
        // Unlike the formatting definitions, hints are not gathered into a new collection: new
        // proxies are appended to the existing one through getHintsCollection, matched ones stay
        // where they are, and the leftovers in the snapshot go through _deleteInternal below.
        if( getDtScalarTypeState().hasHint() )
        {
            try
            {
                stateCollection = (MetamodelCollection) getDtScalarTypeState().getHintsCollection().clone();
            }
            catch( CloneNotSupportedException ex )
            {
            }
            String childPath;
            for( Iterator lIt_2 = stateCollection.iterator(); lIt_2.hasNext(); )
            {
                DtHintState lState = (DtHintState) lIt_2.next();
                DtHintProxy lProxy = null;
                if( mHints != null )
                {
                    lProxy = (DtHintProxy) mHints.getWithExactCase( lState.getNameToLower() );
                }
                if( lProxy == null )
                {
                    lProxy = new DtHintProxy( _mRoot, lState.getName(), this );
                    getHintsCollection().add( lProxy );
                }
                else
                {
                    lPreviousHints.remove( lProxy );
                }
                // Example: parentPath "A" and hint "Max" give "A/Hint:Max"; a null parentPath
                // gives "Hint:Max".
                childPath = parentPath != null ? parentPath + "/Hint:" + lState.getName() : "Hint:" + lState.getName();
                _getMDO().cachePut( childPath, lProxy );
                lProxy._injectState( childPath, lState );
            }
        }
        else
        {
            mHints = null;
        }
        if( lPreviousHints != null )
        {
            for( Iterator lIt_3 = lPreviousHints.iterator(); lIt_3.hasNext(); )
            {
                DtHintProxy proxy = (DtHintProxy) lIt_3.next();
                if( proxy._getDataState() != DataState.HOLLOW )
                {
                    proxy._deleteInternal();
                }
            }
        }
    }

    /**
     * Builds child proxies for a pasted object whose state already contains its children: every
     * child state gets a new proxy, with no reuse, which is appended to the proxy collection and
     * then injects from the clipboard maps recursively. The states are read from
     * getDtScalarTypeState and are therefore not added again, and neither events nor a data state
     * change happen here.
     */
    protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
    {
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
        Vector lVector = null;
        if( getDtScalarTypeState().hasFormattingOptionDefinition() )
        {
            for( Iterator lIt_0 = getDtScalarTypeState().getFormattingOptionDefinitionsCollection().iterator(); lIt_0.hasNext(); )
            {
                DtFormattingOptionDefinitionState lState = (DtFormattingOptionDefinitionState) lIt_0.next();
                DtFormattingOptionDefinitionProxy lProxy = new DtFormattingOptionDefinitionProxy( _mRoot, lState.getName(), this );
                getFormattingOptionDefinitionsCollection().add( lProxy );
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
            }
        }
        if( getDtScalarTypeState().hasHint() )
        {
            for( Iterator lIt_1 = getDtScalarTypeState().getHintsCollection().iterator(); lIt_1.hasNext(); )
            {
                DtHintState lState = (DtHintState) lIt_1.next();
                DtHintProxy lProxy = new DtHintProxy( _mRoot, lState.getName(), this );
                getHintsCollection().add( lProxy );
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
            }
        }
    }

    /**
     * Pastes clipboard states into this object. When an aggregation is given that is not one of
     * this meta class's own aggregations, the whole paste goes to the superclass. Otherwise every
     * state in objectStatesOrdered whose class is exactly DtFormattingOptionDefinitionState or
     * DtHintState becomes a new child and is removed from the list; the rest goes to the
     * superclass, and the created proxies, local ones first, are returned.
     */
    public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
    {
        try
        {
            // Any failure while preparing for modification is reported as a CreateException, the
            // only checked exception this method declares.
            _prepareForModify();
        }
        catch( Exception ex )
        {
            throw new CreateException( ex );
        }
        ArrayList lResult = new ArrayList();
        if( aggregation != null )
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if( !lAggregations.contains( aggregation ) )
            {
                return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier );
            }
        }
        boolean lModified = false;
        DevelopmentObjectState lState;
        String lMessage;
        for( Iterator it = objectStatesOrdered.iterator(); it.hasNext(); )
        {
            lState = (DevelopmentObjectState) it.next();
            // Compares the exact class, so subclasses of the state class are not taken here and
            // stay in the list for the superclass.
            if( lState.getClass() == DtFormattingOptionDefinitionState.class )
            {
                // A name that already exists, compared ignoring case as the message says, aborts
                // the paste with a CreateException.
                if( hasFormattingOptionDefinition( lState.getName() ) )
                {
                    lMessage = "DtFormattingOptionDefinition " + '\"' + lState.getName() + '\"' + " already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    }
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtFormattingOptionDefinitionProxy lProxy = new DtFormattingOptionDefinitionProxy( _mRoot, lState.getName(), this );
                getFormattingOptionDefinitionsCollection().add( lProxy );
                // The pasted state object itself is added to this object's state, and the new
                // proxy then injects from it, so proxy and state lists grow together.
                getDtScalarTypeState().getFormattingOptionDefinitionsCollection().add( (DtFormattingOptionDefinitionState) lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    // On failure the half-built proxy is removed through _deleteInternal before
                    // the exception is passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the entry marks the state as consumed, so the superclass call below
                // does not paste it a second time.
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "FormattingOptionDefinitions", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtHintState.class )
            {
                if( hasHint( lState.getName() ) )
                {
                    lMessage = "DtHint " + '\"' + lState.getName() + '\"' + " already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    }
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtHintProxy lProxy = new DtHintProxy( _mRoot, lState.getName(), this );
                getHintsCollection().add( lProxy );
                getDtScalarTypeState().getHintsCollection().add( (DtHintState) lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "Hints", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
        }
        // MODIFIED is set once, and only when at least one child was pasted here.
        if( lModified )
        {
            _setDataState( DataState.MODIFIED );
        }
        // Remaining states belong to ancestor aggregations; the superclass gets the same arguments
        // with the already-consumed entries removed, and its proxies are appended after the local
        // ones.
        if( !objectStatesOrdered.isEmpty() )
        {
            lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                    sourcePathIdentifier ) );
        }
        return lResult;
    }

    /**
     * After a child is refactored, its key is updated in both the proxy and the state collection
     * of whichever local aggregation holds it; the formatting definitions are checked first, and
     * the object becomes MODIFIED only when one of them holds the child.
     */
    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
    {
        super._childObjectRefactored( oldAggregationKey, childObject );
        if( mFormattingOptionDefinitions != null && mFormattingOptionDefinitions.contains( childObject ) )
        {
            _prepareForModify();
            mFormattingOptionDefinitions.updateKey( childObject );
            getDtScalarTypeState().getFormattingOptionDefinitionsCollection().updateKey(
                    childObject._getState() );
            _setDataState( DataState.MODIFIED );
        }
        else if( mHints != null && mHints.contains( childObject ) )
        {
            _prepareForModify();
            mHints.updateKey( childObject );
            getDtScalarTypeState().getHintsCollection().updateKey( childObject._getState() );
            _setDataState( DataState.MODIFIED );
        }
    }

    /**
     * Removes a child by its singular role name from both the proxy and the state collection; an
     * emptied proxy collection becomes null and an emptied state collection is freed. The object
     * is marked MODIFIED even when the role is not one of the two local ones, and no delete event
     * is fired.
     */
    public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
    {
        _prepareForModify();
        super._removeChildObject( object, roleName );
        if( roleName.equals( "FormattingOptionDefinition" ) )
        {
            if( mFormattingOptionDefinitions != null )
            {
                mFormattingOptionDefinitions.remove( object );
                if( mFormattingOptionDefinitions.isEmpty() )
                {
                    mFormattingOptionDefinitions = null;
                }
            }
            getDtScalarTypeState().getFormattingOptionDefinitionsCollection().remove( (DtFormattingOptionDefinitionState) object._getState() );
            if( getDtScalarTypeState().getFormattingOptionDefinitionsCollection().isEmpty() )
            {
                getDtScalarTypeState().freeFormattingOptionDefinitionsCollection();
            }
        }
        else if( roleName.equals( "Hint" ) )
        {
            if( mHints != null )
            {
                mHints.remove( object );
                if( mHints.isEmpty() )
                {
                    mHints = null;
                }
            }
            getDtScalarTypeState().getHintsCollection().remove( (DtHintState) object._getState() );
            if( getDtScalarTypeState().getHintsCollection().isEmpty() )
            {
                getDtScalarTypeState().freeHintsCollection();
            }
        }
        _setDataState( DataState.MODIFIED );
    }

    /**
     * Adds an existing child under its singular role name to both collections, creating the proxy
     * collection on demand; unlike the create methods it neither checks the name nor fires events.
     */
    public void _addChildObject( DevelopmentObjectProxy object, String roleName )
    {
        _prepareForModify();
        super._addChildObject( object, roleName );
        if( roleName.equals( "FormattingOptionDefinition" ) )
        {
            getFormattingOptionDefinitionsCollection().add( object );
            getDtScalarTypeState().getFormattingOptionDefinitionsCollection().add( (DtFormattingOptionDefinitionState) object._getState() );
        }
        else if( roleName.equals( "Hint" ) )
        {
            getHintsCollection().add( object );
            getDtScalarTypeState().getHintsCollection().add( (DtHintState) object._getState() );
        }
        _setDataState( DataState.MODIFIED );
    }

    /**
     * Creates a named formatting option definition at the end of the list. The name must pass the
     * naming service and must not already exist; the proxy and its new state are then appended to
     * the two collections so their indices stay aligned, and creation events follow when eventing
     * is on.
     */
    public DtFormattingOptionDefinition createFormattingOptionDefinition( String dtFormattingOptionDefinitionName ) throws CreateException
    {
        String method = "createFormattingOptionDefinition()"; //$NON-NLS-1$
        DtFormattingOptionDefinitionProxy lProxy;
        // Holds the metamodel-wide lock for the checks and the insert, so another creation cannot
        // slip in between the duplicate check and the add.
        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();
                try
                {
                    // Empty names or names with illegal characters are rejected and reported with
                    // the naming exception as the cause.
                    sNamingService.checkDevelopmentObjectName( dtFormattingOptionDefinitionName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage =
                        "DtFormattingOptionDefinition name " + '\"' + dtFormattingOptionDefinitionName + '\"' + " is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createFormattingOptionDefinition()", lMessage );
                    }
                    throw new CreateException( lMessage, ex );
                }
                // hasFormattingOptionDefinition goes through getFormattingOptionDefinition to a
                // name lookup in the proxy collection; a hit aborts before anything is changed.
                if( hasFormattingOptionDefinition( dtFormattingOptionDefinitionName ) )
                {
                    String lMessage = "DtFormattingOptionDefinition " + '\"' + dtFormattingOptionDefinitionName + '\"' + " already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createFormattingOptionDefinition()", lMessage );
                    }
                    throw new CreateException( lMessage );
                }
                lProxy = new DtFormattingOptionDefinitionProxy( _mRoot, dtFormattingOptionDefinitionName, this );
                getFormattingOptionDefinitionsCollection().add( lProxy );
                // _createState gives the new proxy its state object, which is what the state
                // collection stores next to the proxy.
                getDtScalarTypeState().getFormattingOptionDefinitionsCollection().add( (DtFormattingOptionDefinitionState) lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "FormattingOptionDefinitions", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                // A DataStateException raised while preparing for modification is reported to the
                // caller as a CreateException.
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    /**
     * Same as the variant above, but both the proxy and the state are inserted at the given
     * position, keeping the two lists aligned; range checking of position is left to the
     * collections' add.
     */
    public DtFormattingOptionDefinition createFormattingOptionDefinition( String dtFormattingOptionDefinitionName, int position ) throws CreateException
    {
        String method = "createFormattingOptionDefinition()"; //$NON-NLS-1$
        DtFormattingOptionDefinitionProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtFormattingOptionDefinitionName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage =
                        "DtFormattingOptionDefinition name " + '\"' + dtFormattingOptionDefinitionName + '\"' + " is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createFormattingOptionDefinition()", lMessage );
                    }
                    throw new CreateException( lMessage, ex );
                }
                if( hasFormattingOptionDefinition( dtFormattingOptionDefinitionName ) )
                {
                    String lMessage = "DtFormattingOptionDefinition " + '\"' + dtFormattingOptionDefinitionName + '\"' + " already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createFormattingOptionDefinition()", lMessage );
                    }
                    throw new CreateException( lMessage );
                }
                lProxy = new DtFormattingOptionDefinitionProxy( _mRoot, dtFormattingOptionDefinitionName, this );
                getFormattingOptionDefinitionsCollection().add( position, lProxy );
                getDtScalarTypeState().getFormattingOptionDefinitionsCollection().add( position, (DtFormattingOptionDefinitionState) lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "FormattingOptionDefinitions", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    /**
     * Creates a named hint after the same name checks; hints get no positional variant because
     * their collection is not ordered.
     */
    public DtHint createHint( String dtHintName ) throws CreateException
    {
        String method = "createHint()"; //$NON-NLS-1$
        DtHintProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtHintName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtHint name " + '\"' + dtHintName + '\"' + " is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createHint()", lMessage );
                    }
                    throw new CreateException( lMessage, ex );
                }
                if( hasHint( dtHintName ) )
                {
                    String lMessage = "DtHint " + '\"' + dtHintName + '\"' + " already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createHint()", lMessage );
                    }
                    throw new CreateException( lMessage );
                }
                lProxy = new DtHintProxy( _mRoot, dtHintName, this );
                getHintsCollection().add( lProxy );
                getDtScalarTypeState().getHintsCollection().add( (DtHintState) lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "Hints", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    /**
     * Returns null when there are no definitions or none has the given name.
     */
    public DtFormattingOptionDefinition getFormattingOptionDefinition( String dtFormattingOptionDefinitionName )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mFormattingOptionDefinitions == null )
            {
                return null;
            }
            return (DtFormattingOptionDefinition) mFormattingOptionDefinitions.get( dtFormattingOptionDefinitionName );
        }
    }

    /**
     * Position-based access; a null field yields null, and out-of-range handling is whatever the
     * collection's get does.
     */
    public DtFormattingOptionDefinition getFormattingOptionDefinition( int position )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mFormattingOptionDefinitions == null )
            {
                return null;
            }
            return (DtFormattingOptionDefinition) mFormattingOptionDefinitions.get( position );
        }
    }

    /**
     * Returns an empty array, never null, when there are no definitions.
     */
    public DtFormattingOptionDefinition[] getFormattingOptionDefinitions()
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mFormattingOptionDefinitions == null )
            {
                return new DtFormattingOptionDefinition[0];
            }
            return (DtFormattingOptionDefinition[]) mFormattingOptionDefinitions.toArray( new DtFormattingOptionDefinition[0] );
        }
    }

    /**
     * Package-level accessor that creates the collection on first use; read-only paths use the
     * field directly so that merely looking does not leave an empty, non-null collection behind.
     */
    MetamodelOrderedCollection getFormattingOptionDefinitionsCollection()
    {
        if( mFormattingOptionDefinitions == null )
        {
            mFormattingOptionDefinitions = new OrderedAggregationCollectionImpl( this, "FormattingOptionDefinitions" );
        }
        return mFormattingOptionDefinitions;
    }

    /**
     * Returns null when there are no hints or none has the given name.
     */
    public DtHint getHint( String dtHintName )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mHints == null )
            {
                return null;
            }
            return (DtHint) mHints.get( dtHintName );
        }
    }

    /**
     * Returns an empty array, never null, when there are no hints.
     */
    public DtHint[] getHints()
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mHints == null )
            {
                return new DtHint[0];
            }
            return (DtHint[]) mHints.toArray( new DtHint[0] );
        }
    }

    /**
     * Same lazy creation as for the formatting definitions; callers that add to the result rely on
     * it never being null.
     */
    MetamodelCollection getHintsCollection()
    {
        if( mHints == null )
        {
            mHints = new AggregationCollectionImpl( this, "Hints" );
        }
        return mHints;
    }

    /**
     * Calls the public getter while already holding the lock; Java monitors are reentrant, so the
     * nested synchronized block does not block.
     */
    public boolean hasFormattingOptionDefinition( String dtFormattingOptionDefinitionName )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            return getFormattingOptionDefinition( dtFormattingOptionDefinitionName ) != null;
        }
    }

    /**
     * A null collection counts as zero definitions.
     */
    public int getFormattingOptionDefinitionCount()
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mFormattingOptionDefinitions == null )
            {
                return 0;
            }
            return mFormattingOptionDefinitions.size();
        }
    }

    public boolean hasHint( String dtHintName )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            return getHint( dtHintName ) != null;
        }
    }

    /**
     * A null collection counts as zero hints.
     */
    public int getHintCount()
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mHints == null )
            {
                return 0;
            }
            return mHints.size();
        }
    }

    /**
     * The argument must be a DevelopmentObjectProxy that is still valid, otherwise an
     * IllegalObjectException is thrown; -1 means there are no definitions or the object is not
     * among them.
     */
    public int getFormattingOptionDefinitionPosition( DtFormattingOptionDefinition object )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( !( (DevelopmentObjectProxy) object )._isValid() )
            {
                throw new IllegalObjectException(
                        "Object " + ( (DevelopmentObjectProxy) object )._getKey() + " is not valid!" ); //$NON-NLS-1$ //$NON-NLS-2$ 
            }
            if( mFormattingOptionDefinitions == null )
            {
                return -1;
            }
            return mFormattingOptionDefinitions.indexOf( object );
        }
    }

    /**
     * Moves one definition in both the proxy and the state list. Both indices must lie in 0 to
     * size-1; with three definitions, move(0, 2) is accepted and move(0, 3) throws. With no
     * definitions the call does nothing. The proxy is fetched before the move so the event can
     * report which object moved.
     */
    public void moveFormattingOptionDefinition( int fromPosition, int toPosition )
    {
        synchronized( _mMetamodel )
        {
            _prepareForRead();
            if( mFormattingOptionDefinitions == null )
            {
                return;
            }
            if( fromPosition < 0 || fromPosition > mFormattingOptionDefinitions.size() - 1 )
            {
                throw new IndexOutOfBoundsException( "fromPosition must be an integer value between 0 and " + ( mFormattingOptionDefinitions.size() - 1 ) ); //$NON-NLS-1$ 
            }
            if( toPosition < 0 || toPosition > mFormattingOptionDefinitions.size() - 1 )
            {
                throw new IndexOutOfBoundsException( "toPosition must be an integer value between 0 and " + ( mFormattingOptionDefinitions.size() - 1 ) ); //$NON-NLS-1$ 
            }
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mFormattingOptionDefinitions.get( fromPosition );
            _prepareForModify();
            mFormattingOptionDefinitions.move( fromPosition, toPosition );
            getDtScalarTypeState().getFormattingOptionDefinitionsCollection().move( fromPosition, toPosition );
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectMoved( "FormattingOptionDefinitions", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * Adds nothing of its own; deletion is handled entirely by the superclass.
     */
    public void _delete( boolean unsetAssociations ) throws DeleteException
    {
        super._delete( unsetAssociations );
    }

    /**
     * Removes the given child only if it is in the collection; otherwise nothing happens, with no
     * event and no change of data state. An emptied proxy collection becomes null and an emptied
     * state collection is freed.
     */
    void _removeFormattingOptionDefinition( DtFormattingOptionDefinitionProxy child )
    {
        _prepareForModify();
        if( mFormattingOptionDefinitions != null && mFormattingOptionDefinitions.contains( child ) )
        {
            mFormattingOptionDefinitions.remove( child );
            if( mFormattingOptionDefinitions.isEmpty() )
            {
                mFormattingOptionDefinitions = null;
            }
            getDtScalarTypeState().getFormattingOptionDefinitionsCollection().remove( (DtFormattingOptionDefinitionState) child._getState() );
            if( getDtScalarTypeState().getFormattingOptionDefinitionsCollection().isEmpty() )
            {
                getDtScalarTypeState().freeFormattingOptionDefinitionsCollection();
            }
            if( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectDeleted( "FormattingOptionDefinitions", child );
            }
            _setDataState( DataState.MODIFIED );
        }
    }

    /**
     * Hint counterpart of the removal above, with the same rules for absent children and empty
     * collections.
     */
    void _removeHint( DtHintProxy child )
    {
        _prepareForModify();
        if( mHints != null && mHints.contains( child ) )
        {
            mHints.remove( child );
            if( mHints.isEmpty() )
            {
                mHints = null;
            }
            getDtScalarTypeState().getHintsCollection().remove( (DtHintState) child._getState() );
            if( getDtScalarTypeState().getHintsCollection().isEmpty() )
            {
                getDtScalarTypeState().freeHintsCollection();
            }
            if( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectDeleted( "Hints", child );
            }
            _setDataState( DataState.MODIFIED );
        }
    }

    //---Compare implementation------ 

    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
        // Equality builds on the superclass check and on state equality. When the compare service
        // includes children, a null collection only equals another null collection. Formatting
        // definitions are compared by position and hints by name, so hints [A, B] and [B, A] can
        // be equal while definitions in that swapped order are not.
        if( !super._isEqualTo( object, compareService, isRootObject ) )
        {
            return false;
        }
        DtScalarTypeProxy lProxy = (DtScalarTypeProxy) object;
        if( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
        {
            return false;
        }
        //compare children
        if( compareService.getIncludeChildren() )
        {
            if( ( mFormattingOptionDefinitions == null && lProxy.mFormattingOptionDefinitions != null )
                    || ( mFormattingOptionDefinitions != null && lProxy.mFormattingOptionDefinitions == null ) )
            {
                return false;
            }
            else if( mFormattingOptionDefinitions != null && lProxy.mFormattingOptionDefinitions != null )
            {
                if( mFormattingOptionDefinitions.size() != lProxy.mFormattingOptionDefinitions.size() )
                {
                    return false;
                }
                for( int i = 0; i < mFormattingOptionDefinitions.size(); i++ )
                {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mFormattingOptionDefinitions.get( i );
                    if( lAggregatedProxy == null
                            || !( (DevelopmentObjectProxy) mFormattingOptionDefinitions.get( i ) )._isEqualTo( lAggregatedProxy, compareService,
                                    false ) )
                    {
                        return false;
                    }
                }
            }
            if( ( mHints == null && lProxy.mHints != null ) || ( mHints != null && lProxy.mHints == null ) )
            {
                return false;
            }
            else if( mHints != null && lProxy.mHints != null )
            {
                if( mHints.size() != lProxy.mHints.size() )
                {
                    return false;
                }
                for( Iterator lIt_1 = mHints.iterator(); lIt_1.hasNext(); )
                {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) lIt_1.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mHints.get( lFirstProxy.getName() );
                    if( lSecondProxy == null || !lFirstProxy._isEqualTo( lSecondProxy, compareService, false ) )
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Deltas for both aggregations are computed by the compare service, which is handed the raw
     * fields and so may receive null for either side.
     */
    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
        DtScalarTypeProxy lProxy = (DtScalarTypeProxy) object;
        super._compareTo( object, compareService, isRootObject );
        //children
        if( compareService.getIncludeChildren() )
        {
            compareService.computeDeltaForMultipleNonMDOAggregation( this, "FormattingOptionDefinitions", mFormattingOptionDefinitions, lProxy.mFormattingOptionDefinitions ); //$NON-NLS-1$
            compareService.computeDeltaForMultipleNonMDOAggregation( this, "Hints", mHints, lProxy.mHints ); //$NON-NLS-1$
        }
    }

    /**
     * Sorts the proxies with the comparator, then rebuilds the state list in the same order by
     * looking each state up by name. Each name may appear only once, which the duplicate checks on
     * create and paste keep true; a null collection means there is nothing to sort.
     */
    public void sortFormattingOptionDefinitions( Comparator comparator )
    {
        synchronized( _mMetamodel )
        {
            _prepareForModify();
            if( mFormattingOptionDefinitions == null )
            {
                return;
            }
            // order proxy
            mFormattingOptionDefinitions.sort( comparator );
            // order state
            OrderedStateCollection osc = getDtScalarTypeState().getFormattingOptionDefinitionsCollection();
            HashMap map = new HashMap();
            for( Iterator it = osc.iterator(); it.hasNext(); )
            {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put( state.getName(), state );
            }
            osc.clear();
            for( Iterator it = mFormattingOptionDefinitions.iterator(); it.hasNext(); )
            {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add( map.get( proxy.getName() ) );
            }
            _setDataState( DataState.MODIFIED );
        }
    }
    //---Internal stuff--- 

    private DtScalarTypeState getDtScalarTypeState()
    {
        // _mState must hold a DtScalarTypeState, otherwise the cast throws a ClassCastException.
        return (DtScalarTypeState) _mState;
    }

    // ****************************************************************************

    // ****************************************************************************
    // Section: Meta Object functionality
    // ****************************************************************************

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Static access to the shared meta class; the first call initializes MetaClassHolder.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the same short name for every concrete subclass.
     */
    public String _getClassName()
    {
        return "DtScalarType"; //$NON-NLS-1$
    }

    // ****************************************************************************

    // ****************************************************************************
    // Section: Validation
    // ****************************************************************************

    public Vector _validate()
    {
        // Adds no checks of its own; it collects the superclass results while holding the
        // metamodel lock.
        Vector lResult = new Vector();
        synchronized( _mMetamodel )
        {
            lResult.addAll( super._validate() );
        }
        return lResult;
    }

    // ****************************************************************************

    // ****************************************************************************
    // Section: Debugging support
    // ****************************************************************************

    public String _toString()
    {
        // Debug text with one line per value, each ended by the system line separator; it lists
        // only the inherited properties and data state, not the children.
        StringBuffer lText = new StringBuffer();
        lText.append( "DtScalarType[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty( "line.separator" ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
        lText.append( " ->backendName: " + this.getBackendName() + System.getProperty( "line.separator" ) ); //$NON-NLS-1$ //$NON-NLS-2$ 
        lText.append( " ->name: " + this.getName() + System.getProperty( "line.separator" ) ); //$NON-NLS-1$ //$NON-NLS-2$ 
        lText.append( " ->prefix: " + this.getPrefix() + System.getProperty( "line.separator" ) ); //$NON-NLS-1$ //$NON-NLS-2$ 
        lText.append( " ->toDeploy: " + this.getToDeploy() + System.getProperty( "line.separator" ) ); //$NON-NLS-1$ //$NON-NLS-2$ 
        return lText.toString();
    }

}
