/*
 * Represents one error-handler procedure of an application class as a proxy whose data sits in an
 * ErrorHandlerState, which is created fresh, injected from storage or injected from a clipboard
 * paste. Most operations first call _prepareForRead or _prepareForModify, then delegate to
 * ProcedureProxy, and finally record the data state: HOLLOW after construction, NEW on creation or
 * paste, SYNCED after injection, MODIFIED after child changes. Equality and comparison run the
 * superclass check first and then compare the two states. Metadata comes from one static
 * meta-class shared by all instances.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ErrorHandlerProxy extends ProcedureProxy implements ErrorHandler {
    
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ErrorHandlerProxy");
    
    /**
     * Holder idiom: the static initializer runs when _getMetaClass first reads metaClass, so the
     * meta-class is built once, on first use, under the JVM's class-initialization lock.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = {};
            // Each pair names a class and a role: AppClass aggregates error handlers under
            // ErrorHandlers, and EventHandler refers to one through its ErrorHandler association.
            String[][] lIncomingAggregations = {{ "AppClass", "ErrorHandlers" }};
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {{ "EventHandler", "ErrorHandler" }};
            String[] lSubClasses = {};
            // Declares ErrorHandler as a subclass of Procedure with no own properties, subclasses,
            // outgoing aggregations or outgoing associations.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.ErrorHandler", "Procedure", lSubClasses, false, false,
                                      lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    protected ErrorHandlerProxy() {
    }
    
    /**
     * Builds a proxy that has no state yet; the aggregation key is taken only after name and
     * parent are assigned, because getKey receives this proxy, and HOLLOW stays until a state is
     * created or injected.
     */
    public ErrorHandlerProxy( RootImpl root, String errorHandlerName, DevelopmentObjectProxy parent ) {
        
        _initialize( root );
        _mName = errorHandlerName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey( this );
        _setDataState( DataState.HOLLOW );
    }

    
    public DevelopmentObjectEnum getDevelopmentObjectEnum(){
        return WebDynproDevelopmentObjectEnum.ERRORHANDLER;
    }
    

    /**
     * Only a WebDynproVisitor is dispatched to; any other visitor type passes through with no
     * effect.
     */
    public void accept( MetamodelVisitor visitor ) {
        if( visitor instanceof WebDynproVisitor ) {
            ( ( WebDynproVisitor ) visitor ).visitErrorHandler( this );
        }
    }

    
    /**
     * Starts a new object with an empty state marked NEW and copies in the name given at
     * construction, so state and proxy agree on the name from the start.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new ErrorHandlerState();
        _setDataState( DataState.NEW );
        _mState.setName( _mName );
        return _mState;
    }

    
    /**
     * Adds no children of its own; the result is a new Vector, so callers can change it without
     * touching the superclass list.
     */
    public Vector _getAllChildren( boolean includeMDOs ) {
        Vector lResult =  new Vector();
        lResult.addAll( super._getAllChildren( includeMDOs ) );
        return lResult;
    }


    public AppClass getAppClass() {
        // Reads under the metamodel lock and returns the parent as AppClass only when the parent
        // says it aggregates this proxy under the role ErrorHandler; with no parent or any other
        // role it returns null.
        synchronized( _mMetamodel ) {
            _prepareForRead();
            if ( ( _mParent != null ) && ( _mParent._getAggregatedViaRole( this ).equals( "ErrorHandler" ) ) ) {
                return (AppClass)_mParent;
            }
            else {
                return null;
            }
        }
    }
    
    
    /**
     * Data is loaded before the superclass is asked; either branch returns the superclass role, or
     * an empty string when that role is empty.
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child ) {

        _prepareForRead();

        String lRole = super._getAggregatedViaRole( child );
        if ( ! lRole.equals( "" ) ) {
            return lRole;
        }
        else {
            return "";
        }
    }
    
    
    /**
     * The state is assigned before the superclass call so that superclass code reading _mState
     * sees the injected state; SYNCED is set only after that call returns.
     */
    protected void _injectState( String parentPath, DevelopmentObjectState state ) {
        _mState = state;
        super._injectState( parentPath, state );
        _setDataState( DataState.SYNCED );
    }

    
    protected void _injectStateFromClipboard( DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
        _mState = state;
        
        // Texts stored with the pasted state are added to the text pool of _getMDO, and the entry
        // is then removed from languageStates so that it is applied only once.
        LanguageState lLanguageState = ( LanguageState ) languageStates.get( ( Object ) state );
        if( lLanguageState != null ) {
            TextPoolProxy lTextPool = ( TextPoolProxy ) _getMDO().getTextPool();
            lTextPool.addTextsOnClipboardPaste( lLanguageState );
            languageStates.remove( state );
        }
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
        // A pasted object has not been stored yet, so it ends as NEW rather than SYNCED.
        _setDataState( DataState.NEW );
    }
    
    
    public ArrayList _clipboardPaste( AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
                         HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException {
        // Any failure while preparing for modification is rethrown wrapped in CreateException, the
        // only checked exception this method declares.
        try {
            _prepareForModify();
        } catch ( Exception ex ) {
            throw new CreateException( ex );
        }
        
        ArrayList lResult = new ArrayList();
        // A non-null aggregation that this meta-class does not list is handed to the superclass
        // unchanged, and its result is returned as is.
        if ( aggregation != null ) {
            // aggregations not owned by this class are handled entirely by the superclass
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if ( ! lAggregations.contains( aggregation ) ) {
                return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
            }
        }
        // For a null or listed aggregation the superclass paste runs only when there are ordered
        // states; otherwise the empty list is returned.
        if ( ! objectStatesOrdered.isEmpty()    ) {
            lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
        }
        return lResult;
    }
    
    
    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
        super._childObjectRefactored( oldAggregationKey, childObject );
        return;
    }
   

    public void _removeChildObject( DevelopmentObjectProxy object, String roleName ) {
        // The object is prepared before its children change, and MODIFIED is set only after the
        // superclass call returns without throwing.
        _prepareForModify();
        super._removeChildObject( object, roleName );
        _setDataState( DataState.MODIFIED );
    }


    public void _addChildObject( DevelopmentObjectProxy object, String roleName ) {
        // Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject( object, roleName );
        _setDataState( DataState.MODIFIED );
    }

    
    /**
     * The superclass deletion runs first; after that, only a parent that is an AppClassProxy is
     * told to drop this handler, and other parents are left alone.
     */
    public void _delete( boolean unsetAssociations ) throws DeleteException {
        
        super._delete( unsetAssociations );
        if ( _mParent != null ) {
            if ( _mParent instanceof AppClassProxy ) {
                ( ( AppClassProxy)_mParent )._removeErrorHandler( this );
            }
        }
        return;
    }
    
    
    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
        // The argument is cast to ErrorHandlerProxy only after the superclass check succeeds; the
        // states decide the rest.
        if ( ! super._isEqualTo( object, compareService, isRootObject ) ) {
            return false;
        }
        ErrorHandlerProxy lProxy = ( ErrorHandlerProxy ) object;
        if ( ! _mState.isEqualTo( lProxy._mState, isRootObject ) ) {
            return false;
        }
        
        return true;
    }


    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {
        // The cast comes before the superclass comparison; afterwards the state records its
        // differences against the other proxy's state through the compare service.
        ErrorHandlerProxy lProxy = ( ErrorHandlerProxy ) object;
        super._compareTo( object, compareService, isRootObject );
        _mState.compareTo( this, lProxy._mState, compareService, isRootObject );
    }

    
    private ErrorHandlerState getErrorHandlerState() {
        return ( ( ErrorHandlerState ) _mState );
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    
    /**
     * Static, so the meta-class is reachable without an instance; every proxy returns the same
     * object.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    public String _getClassName() {
        return "ErrorHandler";
    }
    
    /**
     * Validation runs under the metamodel lock, and ErrorHandler adds no checks of its own; the
     * result is a new Vector.
     */
    public Vector _validate() {
        Vector lResult = new Vector(); 
        synchronized( _mMetamodel ){
            lResult.addAll( super._validate() );
        }
        return lResult;
    }


    /**
     * Builds a multi-line debug text: a header with data state and key, then one line each for
     * codeBody, name and visibility, every line ended by the platform line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append( "ErrorHandler" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty( "line.separator" ) );
        lText.append(" ->" + "codeBody" + ": " + getCodeBody() + System.getProperty( "line.separator" ) );
        lText.append(" ->" + "name" + ": " + getName() + System.getProperty( "line.separator" ) );
        lText.append(" ->" + "visibility" + ": " + getVisibility() + System.getProperty( "line.separator" ) );
        return lText.toString();
    }
    
    

}
