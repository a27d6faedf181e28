/*
 * Proxy for a backend operation object. It keeps a name and a parent link and holds a
 * BackendOperationState that stores the operationName and type properties. Getters call
 * _prepareForRead and setters call _prepareForModify while holding a lock on the shared
 * _mMetamodel; a setter then marks the object MODIFIED and, if eventing is enabled on the root,
 * sends a property change event. State comes from the repository (SYNCED), from the clipboard or
 * _createState (NEW). The meta class, which declares the two properties and one incoming
 * aggregation from BackendResource, is built on first use by a nested holder class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.component.BackendOperation;
import com.sap.ide.metamodel.webdynpro.enums.BackendOperationTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy class of the <tt>BackendOperation</tt> metamodel class.
 */
class BackendOperationProxy 
	extends CommonDevelopmentObjectProxy 
	implements BackendOperation
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.BackendOperationProxy");
	
	
	// holder class: the meta class is built when first accessed
	private static class MetaClassHolder {
		/**
		 * The static initializer runs when the holder class is first loaded, which happens on the
		 * first _getMetaClass call, so the tables are built once and the JVM's class
		 * initialization rules make that one-time build thread-safe.
		 */
		static WebDynproMetaClass metaClass = null;
		static {			
            // property definitions
            String[][] properties = new String[][]{ 
                {"operationName", "String", "String", "", "255", "false"}, 
                {"type", "BackendOperationTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.BackendOperationTypeEnum", "ACTION", "255", "false"},
            };
            // overriddenDefaultValues properties
            String[][] overriddenDefaultValues = new String[][]{};
            // outgoingAggregations(roleName,aggregatedClassName) definitions
            String[][] outgoingAggregations = new String[][]{};
            // incomingAggregations(aggregatingClassName,roleName) definitions
            String[][] incomingAggregations = new String[][]{
                {"BackendResource", "UsedOperations"},
            };
            // association(roleName,associatedClassName) definitions
            String[][] associations = new String[][]{};
            // incoming association(roleName,associatingClassName) definitions
            String[][] incomingAssociations = new String[][]{};
            // subclass role names
            String[] subClasses = new String[]{};

            // The type property defaults to ACTION. The only aggregation is the incoming one from
            // BackendResource under the role UsedOperations. The outgoing aggregation, association
            // and subclass tables are empty.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.BackendOperation","CommonDevelopmentObject",subClasses,false,false,
                properties, overriddenDefaultValues, outgoingAggregations, incomingAggregations, associations, incomingAssociations, "","");
		}
	}

	
	protected BackendOperationProxy() {}

	/**
	 * Constructor.
	 * @param pRoot root instance
	 * @param pBackendOperationName display name of the proxy MDO
	 * @param pParent reference to a parent MDO (may be <code>null</code>)
	 */
	public BackendOperationProxy(RootImpl pRoot, String pBackendOperationName, DevelopmentObjectProxy pParent) {
		// The root is initialized first; the aggregation key is computed from this proxy only
		// after its name and parent are assigned, and the proxy starts HOLLOW with no state
		// object.
		_initialize(pRoot);
		_mName = pBackendOperationName;	
		_mParent = pParent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() { return WebDynproDevelopmentObjectEnum.BACKENDOPERATION; }	

    public void accept(MetamodelVisitor pVisitor) {
    	if (pVisitor instanceof WebDynproVisitor)
    		((WebDynproVisitor)pVisitor).visitBackendOperation(this);
	}	
    
	protected DevelopmentObjectState _createState() {
		// A new state takes the proxy's current name and marks the data state NEW.
		_mState = new BackendOperationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	
	public Vector _getAllChildren(boolean pIncludeMetamodelObjects) {
		// Copies the superclass children into a new Vector; the meta class declares no outgoing
		// aggregations, so nothing is added here.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(pIncludeMetamodelObjects));
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy pChildProxy) {
		// Returns the role found by the superclass, or "" when it finds none.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(pChildProxy);
		if (!lRole.equals("")) return lRole;
		return "";
	}
	
	protected void _injectState(String pResourceName, DevelopmentObjectState pRepositoryState) {
		// _mState is assigned before the superclass call so the superclass works on the injected
		// state; the object is then marked SYNCED.
		_mState = pRepositoryState;
		super._injectState(pResourceName, pRepositoryState);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState pClipboardState, HashMap pClipboardObjectStates, HashMap pLanguageStates, SourcePathIdentifier pNameProvider) throws CreateException {
		_mState = pClipboardState;
		// Texts stored for this state are added to the text pool and removed from pLanguageStates,
		// so the same texts are not added twice by later objects in the same paste.
		LanguageState lLanguageState = (LanguageState)pLanguageStates.get(pClipboardState);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			pLanguageStates.remove(pClipboardState);
		}
		super._injectStateFromClipboard(pClipboardState, pClipboardObjectStates, pLanguageStates, pNameProvider);
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl pParentAggregation, HashMap pTargetAggregations, ArrayList pClipboardRootState, HashMap pClipboardObjectStates, HashMap pLanguageStates, SourcePathIdentifier pNameProvider) throws CreateException {
		try {
			// A failure while preparing for modification is rethrown wrapped in a CreateException,
			// the only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lPastedObjects = new ArrayList();
		// aggregations not defined by this meta class are handled by the superclass
		if (pParentAggregation != null) {
			// An aggregation that this meta class does not define is pasted entirely by the
			// superclass.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(pParentAggregation)) 
				return super._clipboardPaste(pParentAggregation, pTargetAggregations, pClipboardRootState, pClipboardObjectStates, pLanguageStates, pNameProvider);
		}

		// With an empty root state list, an empty list is returned without calling the superclass.
		if ( !pClipboardRootState.isEmpty() )
			lPastedObjects.addAll( 
				super._clipboardPaste(pParentAggregation, pTargetAggregations, pClipboardRootState, pClipboardObjectStates, pLanguageStates, pNameProvider) 
			);
		return lPastedObjects;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy pChildObject) {
		super._childObjectRefactored(oldAggregationKey, pChildObject);
	}

	/**
	 * Removes a child object and marks this object as modified.
	 * @param pObject child object to remove
	 * @param pRoleName role name under which the child aggregation is removed
	 */
	public void _removeChildObject(DevelopmentObjectProxy pObject, String pRoleName) {
		// Prepare, delegate, then mark MODIFIED; the child lists live in the superclass.
		_prepareForModify();
		super._removeChildObject(pObject, pRoleName);
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Adds a child object and marks this object as modified.
	 */
	public void _addChildObject(DevelopmentObjectProxy pProxy, String pRoleName) {
		_prepareForModify();
		super._addChildObject(pProxy, pRoleName);
		_setDataState(DataState.MODIFIED);
	}
	
	public void setOperationName(String pValue) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getBackendOperationState().getOperationName();
			// Returns without marking or notifying when old and new values are equal, including
			// when both are null.
			if (lOldValue == null && pValue == null) return;
			if (lOldValue != null && pValue != null && lOldValue.equals(pValue)) return;
			getBackendOperationState().setOperationName(pValue);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("operationName", lOldValue, pValue);
		}
    }
	
	public String getOperationName() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getBackendOperationState().getOperationName();
		}
    }
	
	public void setType(BackendOperationTypeEnum pValue) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Old and new values are compared as strings: a stored "ACTION" and a new ACTION value
			// give equal strings, so nothing is changed and no event is sent. A stored null
			// becomes "null" through String.valueOf.
			String lOldValue = String.valueOf(getBackendOperationState().getType());
			if (lOldValue.equals(pValue.toString())) return;
			getBackendOperationState().setType(pValue.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("type", lOldValue, String.valueOf(pValue));
		}
    }
	
	public BackendOperationTypeEnum getType() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The stored string is turned back into the enum value through valueOf.
			return BackendOperationTypeEnum.valueOf(getBackendOperationState().getType());
		}
    }

	public void _delete(boolean pClearAssociations) throws DeleteException {
		super._delete(pClearAssociations);
		// After the superclass deletion, the operation also removes itself from the used-operation
		// list of a BackendResourceProxy parent; other parent types are left as they are.
		if (_mParent != null && _mParent instanceof BackendResourceProxy)
			((BackendResourceProxy)_mParent)._removeUsedOperation(this);
	}

	public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pIsRootObject) {
		// Proxy-level checks run first, and the states are compared only if those pass; pObject is
		// cast to BackendOperationProxy.
		if (!super._isEqualTo(pObject, pCompareService, pIsRootObject)) return false;
    	
		BackendOperationProxy lProxy = (BackendOperationProxy)pObject;    	
		if (!_mState.isEqualTo(lProxy._mState, pIsRootObject)) return false;
    	return true;
    }
	
	public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, boolean pIsRootObject) {
		BackendOperationProxy lProxy = (BackendOperationProxy)pObject;
		// Superclass deltas are recorded before the state-level deltas.
		super._compareTo(pObject, pCompareService, pIsRootObject);
		_mState.compareTo(this, lProxy._mState, pCompareService, pIsRootObject);
	}
	
	
	private BackendOperationState getBackendOperationState() { return (BackendOperationState)_mState; }
	
	public MetaClass getMetaClass() { return _getMetaClass(); }
	
	public static MetaClassImpl _getMetaClass() { return MetaClassHolder.metaClass; }
	
	public String _getClassName() { return "BackendOperation"; }	
	
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// The superclass validation runs under the metamodel lock, and this class adds no
			// rules of its own.
			lResult.addAll(super._validate());
		}
		return lResult;
	}
		
	/**
	 * Returns a textual description of this object and its state.
	 */
	public String _toString() {
		// The text is built through the public getters, so each line takes the metamodel lock and
		// calls _prepareForRead in turn.
		StringBuffer lText = new StringBuffer();
		
		lText.append("BackendOperation" + "[" + _getDataState() + "]:" +
			" Key=" + _getKey() +
			System.getProperty("line.separator"));

		
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->operationName: " + getOperationName() + System.getProperty("line.separator"));
		lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
