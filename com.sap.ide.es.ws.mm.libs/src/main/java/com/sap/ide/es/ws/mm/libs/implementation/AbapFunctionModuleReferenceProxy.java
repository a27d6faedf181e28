package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference;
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
 * Proxy implementation of AbapFunctionModuleReference development object.
 *
 * @generated
 */
class AbapFunctionModuleReferenceProxy extends com.sap.ide.es.ws.mm.libs.implementation.ProviderEndpointReferenceProxy implements AbapFunctionModuleReference {

    private static final Location sLocation = Location.getLocation( "com.sap.ide.es.ws.mm.libs.implementation.AbapFunctionModuleReferenceProxy" );

    /**
     * Internal helper for class loading mechanism. (see Java specification, chapter "Initialization")
     *
     * @generated
     */
    private static class MetaClassHolder {
        static WebServicesMetaClass metaClass;

        static {
            metaClass = null;
            String[][] lProperties = {{
                "functionModuleName",
                "String",
                "String",
                "",
                "255",
                "false",
            }};

            String[][] lOverriddenDefaultValues = {
            };

            String[][] lOutgoingAggregations = {
            };

            String[][] lIncomingAggregations = {
            };

            String[][] lAssociations = {
            };

            String[][] lIncomingAssociations = {
            };

            String[] lSubClasses = {
            };

            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference",
                "ProviderEndpointReference",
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
                ""
            );
        }
    }

    /**
     * Default constructor. Do not call directly.
     *
     * @generated
     */
    protected AbapFunctionModuleReferenceProxy() {
    }

    /**
     * Constructor for creating a mdo. Do not call directly.
     *
     * @param aRoot          root instance of the metamodel
     * @param abapFunctionModuleReferenceName   ABAPFunctionModuleReferenceName
     * @param aParent        parent of this object
     * @generated
     */
    public AbapFunctionModuleReferenceProxy(
        RootImpl aRoot,
        String abapFunctionModuleReferenceName,
        DevelopmentObjectProxy aParent
    ) {
        _initialize( aRoot );
        _mName = abapFunctionModuleReferenceName;
        _mParent = aParent;
        // initialize own aggregation key from MetaClass
        _mAggregationKey = AggregationCollectionImpl.getKey( this );

        // state is not read yet
        _setDataState( DataState.HOLLOW );
    }

    /**
     * Returns the enumeration value of this development object.
     *
     * @return enumeration value AbapFunctionModuleReference
     * @generated
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.ABAPFUNCTIONMODULEREFERENCE;
    }

    /**
     * Pattern for Visitor-Pattern
     *
     * @param aMetamodelVisitor pattern construct to visit all metamodel elements
     * @generated
     */
    public void accept( MetamodelVisitor aMetamodelVisitor ) {
        if (aMetamodelVisitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) aMetamodelVisitor).visitAbapFunctionModuleReference( this );
        }
    }

    /**
     * Creates this object's state.
     *
     * @generated
     */
    protected DevelopmentObjectState _createState() {
        _mState = new AbapFunctionModuleReferenceState();
        _setDataState( DataState.NEW );
        _mState.setName( _mName );
        return _mState;
    }

    /**
     * Returns all children of this object. Completes by calling
     * superclass in hierarchy
     *
     * @param aIncludeMDO should MDOs be included
     * @generated
     */
    public Vector _getAllChildren( boolean aIncludeMDO ) {
        Vector lList = new Vector();
        // aggregations
        lList.addAll( super._getAllChildren( aIncludeMDO ) );
        return lList;
    }

    /**
     * Get the role under which aChild is aggregated. Completes by calling superclass
     * in hierarchy
     *
     * @param aChild child to be checked
     * @generated
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy aChild ) {

        // activate this object
        _prepareForRead();

        String lResult = super._getAggregatedViaRole( aChild );
        if (!lResult.equals( "" )) {
            return lResult;
        }
        return "";
    }

    /**
     * Injects the state of the mdo. Completes by calling superclass in hierarchy.
     *
     * @param aKey         path of the parent
     * @param aState       Initial state of development object or NULL
     * @generated
     */
    protected void _injectState( String aKey, DevelopmentObjectState aState ) {
        _mState = aState;
        super._injectState( aKey, aState );
        _setDataState( DataState.SYNCED );
    }

    /**
     * Method completes by calling superclass in hierarchy
     *
     * @param aState                    initial state of development object
     * @param aObjectStates             hash map with object states
     * @param aLists                    hash map with language states
     * @param aSourcePathIdentifier     identifier of source path
     * @throws CreateException
     * @generated
     */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState aState,
        HashMap aObjectStates,
        HashMap aLists,
        SourcePathIdentifier aSourcePathIdentifier
    ) throws CreateException {

        _mState = aState;

        // retrieve language state
        LanguageState lLanguageState = (LanguageState) aLists.get( aState );
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
            aLists.remove( aState );
        }

        super._injectStateFromClipboard(
            aState,
            aObjectStates,
            aLists,
            aSourcePathIdentifier
        );
        _setDataState( DataState.NEW );
    }

    /**
     * Pastes clipboard content into this MDO. Completes by calling superclass
     * in hierarchy.
     *
     * @param aAggregation              aggregations which are requested by paste
     * @param aMap                      map with all target aggregations
     * @param aAggregationKeys          ordered list of object states
     * @param aObjectKeys               object states
     * @param aObjectStates             language states
     * @param aSourcePathIdentifier     identifier of source path
     * @return list with mdos
     * @throws CreateException
     * @generated
     */
    public ArrayList _clipboardPaste(
        AggregationImpl aAggregation,
        HashMap aMap,
        ArrayList aAggregationKeys,
        HashMap aObjectKeys,
        HashMap aObjectStates,
        SourcePathIdentifier aSourcePathIdentifier
    ) throws CreateException {

        try {
            _prepareForModify();
        } catch (Exception lException) {
            throw new CreateException( lException );
        }

        ArrayList lMdos = new ArrayList();

        // aggregations not owned by this class are handled by the superclass
        if (
            aAggregation != null &&
            !_getMetaClass()._getAggregations().contains( aAggregation )
        ) {
            return super._clipboardPaste(
                aAggregation,
                aMap,
                aAggregationKeys,
                aObjectKeys,
                aObjectStates,
                aSourcePathIdentifier
            );
        }

        // bulk paste
        if (!aAggregationKeys.isEmpty()) {
            lMdos.addAll(
                super._clipboardPaste(
                    aAggregation,
                    aMap,
                    aAggregationKeys,
                    aObjectKeys,
                    aObjectStates,
                    aSourcePathIdentifier
                )
            );
        }
        return lMdos;
    }

    /** method completed by calling superclass in hierarchy */
    public void _childObjectRefactored(
        String aAggregationKey,
        DevelopmentObjectProxy aChild
    ) {
        super._childObjectRefactored( aAggregationKey, aChild );
    }

    /** method completed by calling superclass in hierarchy */
    public void _removeChildObject(
        DevelopmentObjectProxy aChildObject,
        String aRole
    ) {

        this._prepareForModify();
        super._removeChildObject( aChildObject, aRole );
        this._setDataState( DataState.MODIFIED );
    }

    /** method completed by calling superclass in hierarchy */
    public void _addChildObject(
        DevelopmentObjectProxy aChildObject,
        String aRole
    ) {

        this._prepareForModify();
        super._addChildObject( aChildObject, aRole );
        this._setDataState( DataState.MODIFIED );
    }

    /**
     * Sets the value of the attribute functionModuleName.
     *
     * @param aValue       Value of function module name
  	 * @generated
     */
    public void setFunctionModuleName( String aValue ) {

        synchronized (_mMetamodel) {

            _prepareForModify();

            String lOldValue = this.getAbapFunctionModuleReferenceState().getFunctionModuleName();

            if ((lOldValue == null && aValue == null)) {
                return;
            } else {
                if ((lOldValue != null && aValue != null && lOldValue.equals( aValue ))) {
                    return;
                }
            }
            this.getAbapFunctionModuleReferenceState().setFunctionModuleName( aValue );
            this._setDataState( DataState.MODIFIED );

            if (_mRoot.isEventingEnabled()) {

                this._notifyPropertyChanged( "functionModuleName", lOldValue, aValue );
            }
        }
    }

    /**
     * Returns the value of the attribute functionModuleName.
     *
     * @return Value for functionModuleName
  	 * @generated
     */
    public String getFunctionModuleName() {

        synchronized (_mMetamodel) {

            // activate this object
            _prepareForRead();

            return this.getAbapFunctionModuleReferenceState().getFunctionModuleName();
        }
    }

    /**
     * Method completed by calling superclass in hierarchy
     *
     * @param aPropagate                whether associations are unset
     * @throws DeleteException
     * @generated
     */
    public void _delete( boolean aPropagate ) throws DeleteException {
        super._delete( aPropagate );
    }

    /**
     * Compare this object to another one. Completes by calling superclass in hierarchy
     *
     * @param aDevelopmentObject an object of the same class and package
     * @param aCompareService    compare service to gather information
     * @param aCompareThreshold  whether this object is the root of the comparison
     * @return true if both objects are equal, otherwise false
     * @generated
     */
    public boolean _isEqualTo(
        DevelopmentObject aDevelopmentObject,
        CompareService aCompareService,
        boolean aCompareThreshold
    ) {

        if (!super._isEqualTo(
                aDevelopmentObject,
                aCompareService,
                aCompareThreshold
            )) {
            return false;
        }
        AbapFunctionModuleReferenceProxy lAbapFunctionModuleReferenceProxy = (AbapFunctionModuleReferenceProxy) aDevelopmentObject;

        // compare attributes
        if (
            ! this._mState.isEqualTo(
                lAbapFunctionModuleReferenceProxy._mState,
                aCompareThreshold
            )
        ) {
            return false;
        }

        return true;
    }

    /**
     * Gathers the delta between this object and another one. Completes by calling
     * superclass in hierarchy.
     *
     * @param aDevelopmentObjectProxy an object of the same class and package
     * @param aCompareService         compare service to gather information
     * @param aCompareThreshold       whether this object is the root of the comparison
     * @generated
     */
    public void _compareTo(
        DevelopmentObjectProxy aDevelopmentObjectProxy,
        CompareService aCompareService,
        boolean aCompareThreshold
    ) {

        AbapFunctionModuleReferenceProxy lAbapFunctionModuleReferenceProxy = (AbapFunctionModuleReferenceProxy) aDevelopmentObjectProxy;

        super._compareTo(
            aDevelopmentObjectProxy,
            aCompareService,
            aCompareThreshold
        );
    }

    /**
     * Returns the state of this development object.
     *
     * @return state of this development object
  	 * @generated
     */
    private AbapFunctionModuleReferenceState getAbapFunctionModuleReferenceState() {

        return (AbapFunctionModuleReferenceState) _mState;
    }

    /**
     * Returns the meta class of this development object.
     *
     * @return meta class of this development object
  	 * @generated
     */
    public MetaClass getMetaClass() {

        return _getMetaClass();
    }

    /**
     * Returns the meta class of this development object class.
     *
     * @return meta class of this development object
  	 * @generated
     */
    public static MetaClassImpl _getMetaClass() {

        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the name of the class of this development object.
     *
     * @return class name of this development object
  	 * @generated
     */
    public String _getClassName() {

        return "AbapFunctionModuleReference";
    }

    /**
     * Validates this ABAP function module reference. Completes by calling superclass in
     * hierarchy.
     *
     * @return messages
  	 * @generated
     */
    public Vector _validate() {

        Vector lMessageList = new Vector();

        synchronized (_mMetamodel) {

            lMessageList.addAll( super._validate() );
        }
        return lMessageList;
    }

    /**
     * Output of object to string.
     *
     * @return String of this object
  	 * @generated
     */
    public String _toString() {

        StringBuffer lText = new StringBuffer();

        lText.append( "AbapFunctionModuleReference["
            + _getDataState() + "]:"
            + " Key=" + _getKey()
            + System.getProperty( "line.separator" )
        );

        // add attributes
        lText.append( " ->functionModuleName: "
            + this.getFunctionModuleName()
            + System.getProperty( "line.separator" )
        );

        lText.append( " ->name: "
            + this.getName()
            + System.getProperty( "line.separator" )
        );

        return lText.toString();
    }

}
