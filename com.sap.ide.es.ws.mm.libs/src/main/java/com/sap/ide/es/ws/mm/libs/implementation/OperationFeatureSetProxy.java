/*
 * Proxy for an operation feature set: a FeatureSet element with the single string property
 * operationName, which a Variant or a WebService can aggregate under the role
 * "OperationFeatureSets". The public constructor creates it HOLLOW. Its state is then created as
 * NEW, injected from storage as SYNCED or injected from the clipboard as NEW. Edits through
 * setOperationName or to its children mark it MODIFIED. Accessors synchronize on _mMetamodel and
 * prepare for read or modify before touching the OperationFeatureSetState. Children, pasting,
 * validation and deletion are left mostly to FeatureSetProxy, and deletion also detaches the
 * feature set from whichever Variant or WebService parent holds it.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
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

class OperationFeatureSetProxy extends FeatureSetProxy implements OperationFeatureSet
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.OperationFeatureSetProxy");

    /**
     * The holder class is initialized, and the meta-class built, once, on the first read of
     * metaClass through _getMetaClass.
     */
    private static class MetaClassHolder {
       
    	static WebServicesMetaClass metaClass = null;
        
		static {
            String[][] lProperties = new String [1][6];
               lProperties[0] = new String[]{"operationName","String","String","","255","false"};

           String[][] lOverriddenDefaultValues = new String[0][];
           String[][] lOutgoingAggregations = new String[0][];
           String[][] lIncomingAggregations = new String [2][2];
               // Each row pairs an owning class with a role; these two rows let both Variant and
               // WebService hold this element as "OperationFeatureSets".
               lIncomingAggregations[0] = new String[]{"Variant","OperationFeatureSets"};
               lIncomingAggregations[1] = new String[]{"WebService","OperationFeatureSets"};

           String[][] lAssociations = new String[0][];
           String[][] lIncomingAssociations = new String[0][];
           String[] lSubClasses = new String[0];
        		// Passing "FeatureSet" as the second argument links this meta-class to the
        		// FeatureSet one; the empty array declares no subclasses.
        		metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet", "FeatureSet",
            		lSubClasses,  false, false,
            		lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
            		"",
            		""
        		);
        }
    }

	/**
	 * Leaves the proxy without a root, name or parent, because _initialize is not called here.
	 */
	protected OperationFeatureSetProxy()
	{
	}

	public OperationFeatureSetProxy(RootImpl root, String operationFeatureSetName, DevelopmentObjectProxy parent)
	{
		_initialize(root);

		_mName = operationFeatureSetName;
		_mParent = parent;
		// The aggregation key is computed only after name and parent have been assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is loaded yet; _createState or one of the inject methods supplies
		// it later.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.OPERATIONFEATURESET;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Visitors of any other type are ignored without error.
		if (visitor instanceof WebServicesVisitor)
			((WebServicesVisitor)visitor).visitOperationFeatureSet(this);
	}

	protected DevelopmentObjectState _createState()
	{
		// The new state is marked NEW and takes the proxy's name, so the proxy and the state
		// report the same name.
		_mState = new OperationFeatureSetState();
		_setDataState(DataState.NEW);

		_mState.setName(_mName);

		return _mState;
	}

   public Vector _getAllChildren(boolean includeMDOs) {
       Vector lResult = new Vector();
       lResult.addAll(super._getAllChildren(includeMDOs));

       return lResult;
   }

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
		_prepareForRead();

        // Both branches return lRole, so the result is the superclass role or, if that is empty,
        // the empty string.
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;

        return lRole;
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is installed before the superclass injection runs, and the data is marked
		// SYNCED only after that call returns.
		_mState = state;

    	super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException
    {
		_mState = state;

		// Texts copied along with this state are added to the target text pool and then removed
		// from the map, marking them as handled.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState!=null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

    	super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			throws CreateException
	{
		try {
			// A failure while preparing to modify is rethrown as CreateException, the only checked
			// exception that this method declares.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

        ArrayList lResult = new ArrayList();

		if (aggregation!=null) {

			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) // if not locally found, check in super class
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        
		}

		// With nothing to paste, the superclass is not called and the empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier)) ;
		}

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
    	super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
 		// The order is: prepare for modify, let FeatureSetProxy change the children, then mark the
 		// data MODIFIED.
 		_prepareForModify();

    	super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	public void setOperationName(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = getOperationFeatureSetState().getOperationName();

			// Two nulls, or two equal strings, count as no change, so neither the data state nor
			// any listener is touched. For example, old "op1" with new "op1" returns here, while
			// old "op1" with new null goes on.
			if (lOldValue==null && value==null)
				return;
			else if (lOldValue != null && value != null && lOldValue.equals(value) == true)
				return;

			getOperationFeatureSetState().setOperationName(value);

			_setDataState(DataState.MODIFIED);

			// The data is marked MODIFIED even when eventing is off; only the notification depends
			// on the root setting.
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("operationName", lOldValue, value);
			}
		}

	}

	public java.lang.String getOperationName()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getOperationFeatureSetState().getOperationName();
		}

	}

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// The superclass deletion runs first; the parent is then checked against both owning
		// types, and a parent of any other type is left unchanged.
		super._delete(unsetAssociations) ;

        if (_mParent!=null) {
            if (_mParent instanceof VariantProxy) {
				((VariantProxy)_mParent)._removeOperationFeatureSet(this);
            }
            if (_mParent instanceof WebServiceProxy) {
				((WebServiceProxy)_mParent)._removeOperationFeatureSet(this);
            }
        }

    }

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
        if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		// The cast requires object to be an OperationFeatureSetProxy, or it throws
		// ClassCastException.
		OperationFeatureSetProxy lProxy = (OperationFeatureSetProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		OperationFeatureSetProxy lProxy = (OperationFeatureSetProxy) object;

		super._compareTo(object, compareService, isRootObject);

		// After the superclass comparison, the state comparison adds this element's own property
		// deltas, with this proxy as the source object.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

    private OperationFeatureSetState getOperationFeatureSetState() { return (OperationFeatureSetState)_mState; }

	public MetaClass getMetaClass()
    {
		return _getMetaClass();
     }

    public static MetaClassImpl _getMetaClass()
    {
		return OperationFeatureSetProxy.MetaClassHolder.metaClass;
    }

	
    public String _getClassName() { return "OperationFeatureSet"; }

	public Vector _validate() {
	 Vector lResult = new Vector();
	 	synchronized (_mMetamodel)
	 	{
			// No checks are added beyond those that FeatureSetProxy returns.
			lResult.addAll(super._validate());

		}

		return lResult;
	}

	public java.lang.String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Each field goes on its own line, ended by the platform line separator; getOperationName
		// runs the usual read preparation, so building this text may load the state.
		lText.append("OperationFeatureSet[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->operationName: " + getOperationName() + System.getProperty("line.separator"));

 		return lText.toString();
	}


}
