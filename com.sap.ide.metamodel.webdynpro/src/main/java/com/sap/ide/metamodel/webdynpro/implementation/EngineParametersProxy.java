/*
 * Proxy for the engine-parameters development object, which sits under ProjectProperties and
 * carries three enum-valued settings: fail-over mode, fail-over scope and startup mode. The values
 * live as plain strings in an EngineParametersState held in _mState. Each public getter and setter
 * locks _mMetamodel and calls _prepareForRead or _prepareForModify before touching the state,
 * converting between enum objects and their strings. Constructors, state creation, state injection
 * and mutators move the data state between HOLLOW, NEW, SYNCED and MODIFIED. The metaclass is
 * built once, on first use, through a nested holder class.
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
import com.sap.ide.metamodel.webdynpro.enums.FailOverModeEnum;
import com.sap.ide.metamodel.webdynpro.enums.FailOverScopeEnum;
import com.sap.ide.metamodel.webdynpro.enums.StartupModeEnum;
import com.sap.ide.metamodel.webdynpro.project.EngineParameters;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Project Properties: Engine Parameters
 * 
 */
class EngineParametersProxy extends CommonDevelopmentObjectProxy implements EngineParameters {


	/* static */

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.EngineParametersProxy");
	
	/**
	 * The static initializer runs on the first access to metaClass through _getMetaClass, so the
	 * metaclass is built once per class loader. Each property row gives the property name, the
	 * enum's simple name, its class and a default value. The defaults match the field initializers
	 * in EngineParametersState.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = {
				{"failOverMode",
				 "FailOverModeEnum",
				 "com.sap.ide.metamodel.webdynpro.enums.FailOverModeEnum",
				 "disable",
				 "255",
				 "false"},
				{"failOverScope",
				 "FailOverScopeEnum",
				 "com.sap.ide.metamodel.webdynpro.enums.FailOverScopeEnum",
				 "instance_local",
				 "255",
				 "false"},
				{"startUpMode",
				 "StartupModeEnum",
				 "com.sap.ide.metamodel.webdynpro.enums.StartupModeEnum",
				 "lazy",
				 "255",
				 "false"}
			};
			String[][] lOverriddenDefaultValues = new String[][]{};
			String[][] lOutgoingAggregations = new String[][] {
			};
			// The only incoming aggregation names ProjectProperties and the role EngineParameters,
			// which getProjectProperties checks against when finding the parent.
			String[][] lIncomingAggregations = new String[][] {
				{				 
				 "ProjectProperties",
				 "EngineParameters"}
			};
			String[][] lAssociations = new String[][] {
			};
			String[][] lIncomingAssociations = new String[][] {
			};
			String[] lSubClasses = new String[] {
			};
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.project.EngineParameters",
				"CommonDevelopmentObject",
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
	
	/* static end */
	/* public */
	
	/** Load only*/
	protected EngineParametersProxy () {}
	

	/** Creates a new proxy during import. */
    public EngineParametersProxy (RootImpl root, String engineParametersName, DevelopmentObjectProxy parent) {
        // The proxy starts HOLLOW with only name, parent and aggregation key set; the key is taken
        // from this proxy after name and parent are assigned.
        _initialize(root);
        _mName = engineParametersName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW); // No data yet; will be brought in later on, on demand
    }

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.ENGINEPARAMETERS;
	}
	
	/** 
	 * Implementation of the Visitor pattern. Calls appropriate visitor method.
	 */
	public void accept (MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			 ((WebDynproVisitor) visitor).visitEngineParameters(this);
		}
	}
	
	/**
	 * A fresh state keeps the field defaults "disable", "instance_local" and "lazy" and copies
	 * only the proxy's name. It is marked NEW.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new EngineParametersState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	
	/**
	 *  Get Children by delegation
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}
		
	/**
	 * Get parent
	 */
	public ProjectProperties getProjectProperties() {
		// Returns the parent only when it reports this proxy under the role "EngineParameters{1}".
		// A null parent or any other role string yields null.
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent!=null && _mParent._getAggregatedViaRole(this).equals("EngineParameters{1}"))
				return (ProjectProperties) _mParent;
			else
				return null;
		}
	}
	
	/**
	 * Internal: Check if correctly aggregated
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy  child) { 
		// This object declares no outgoing aggregations of its own, so the role comes entirely
		// from the superclass; a non-empty role is passed through and anything else becomes "".
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
		return "";
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
	 */
    protected void _injectState(String path, DevelopmentObjectState data) {
        // _mState is set before the normal state injection
        _mState = data;
        super._injectState(path, data);
        // SYNCED is set only after the superclass has finished injecting, so the object is not
        // treated as loaded while injection is still under way.
        _setDataState(DataState.SYNCED);
    }
		
	/**
	 * Internal: Bring in new state via Clipboard
	 */	
	protected void _injectStateFromClipboard(DevelopmentObjectState  data, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The state is attached first. Any texts stored for it are pushed into the text pool and
		// removed from languageStates, so they are added only once per paste.
		_mState = data;
		LanguageState lLanguageState = (LanguageState) languageStates.get(data);
		if(lLanguageState != null) {
			((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(data);
		}
		super._injectStateFromClipboard(data, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	/**
	 * Internal: Create new MDOs through clipboard
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// This method may only throw CreateException, so any failure while preparing for
		// modification is wrapped in one.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		
		ArrayList lResult = new ArrayList();
		// If the given aggregation is not among this metaclass's aggregations, the whole paste
		// goes to the superclass and its list is returned directly. Otherwise the superclass is
		// only called when there are states to paste, so an empty objectStatesOrdered gives an
		// empty list.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if(!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;

	}

	/** 
     * Internal: Notification that a child object was refactored.
     */
    public void _childObjectRefactored(String aggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(aggregationKey, childObject);
    }

	/**
	 * Internal: Remove child object from aggregation
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String aggregationKey) {
		// The object is prepared before the child list changes, then marked MODIFIED afterwards.
		_prepareForModify();
		super._removeChildObject(object, aggregationKey);
		_setDataState(DataState.MODIFIED);
	}
		
	/**
	 * Internal: Add child object to aggregation
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String aggregationKey) {
		// The same order as in removal applies: prepare, add through the superclass, then mark
		// MODIFIED.
		_prepareForModify();
		super._addChildObject(object, aggregationKey);
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Fail Over Mode
	 */
	public void setFailOverMode(FailOverModeEnum value) {
		// Setting a value equal to the stored string returns early, with no MODIFIED flag and no
		// event. For example, setting "disable" on a fresh state changes nothing. A null value
		// throws NullPointerException at value.toString() before anything is written.
		synchronized (_mMetamodel) {
			_prepareForModify();
			// String.valueOf turns a null stored value into "null" rather than failing, so the
			// comparison still runs.
			String lOldValue = String.valueOf(getEngineParametersState().getFailOverMode());
			if (lOldValue.equals(value.toString()))
				return;
		
			getEngineParametersState().setFailOverMode(value.toString());
			_setDataState(DataState.MODIFIED);

			// Listeners receive the old and new values as strings, not as enum objects.
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("failOverMode", lOldValue, String.valueOf(value));
		}
	}
	
	/** 
	 * Failover mode 
	 */
	public FailOverModeEnum getFailOverMode() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The stored string is turned back into an enum through FailOverModeEnum.valueOf on
			// every call; nothing is cached on the proxy.
			return FailOverModeEnum.valueOf(getEngineParametersState().getFailOverMode());
		}
	}
	
	/**
	 * Fail Over Scope
	 */
	public void setFailOverScope(FailOverScopeEnum value) {
		// This follows the same compare, store, mark and notify sequence as setFailOverMode, for
		// the failOverScope property.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getEngineParametersState().getFailOverScope());
			if (lOldValue.equals(value.toString()))
				return;
		
			getEngineParametersState().setFailOverScope(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("failOverScope", lOldValue, String.valueOf(value));
		}
	}
	
	/** 
	 * Failover scope 
	 */
	public FailOverScopeEnum getFailOverScope() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return FailOverScopeEnum.valueOf(getEngineParametersState().getFailOverScope());
		}
	}
	
	/**
	 * Startup Mode
	 */
	public void setStartUpMode(StartupModeEnum value) {
		// This follows the same sequence as the other setters, for the startUpMode property.
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getEngineParametersState().getStartUpMode());
			if (lOldValue.equals(value.toString()))
				return;
		
			getEngineParametersState().setStartUpMode(value.toString());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("startUpMode", lOldValue, String.valueOf(value));
		}
	}
	
	/** 
	 * Startup mode 
	 */
	public StartupModeEnum getStartUpMode() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return StartupModeEnum.valueOf(getEngineParametersState().getStartUpMode());
		}
	}
	
	public void _delete(boolean removeFromParent) throws DeleteException {

		// The superclass deletion runs first. Only after it succeeds is the proxy removed from a
		// ProjectPropertiesProxy parent; other parent types are left untouched.
		super._delete(removeFromParent);

		if (_mParent != null && _mParent instanceof ProjectPropertiesProxy) {
			ProjectPropertiesProxy lCont = (ProjectPropertiesProxy) _mParent;
			lCont._removeEngineParameters(this);
		}
	}
	
	/**
	 * The states are compared only once the superclass comparison passes. The cast assumes object
	 * is an EngineParametersProxy, and the state check covers the three property strings.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService service, boolean deep) {
		if (!super._isEqualTo(object, service, deep))
			return false;

		EngineParametersProxy lProxy = (EngineParametersProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, deep))
			return false;
			
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService service, boolean deep) {
		// The cast happens before the superclass comparison, so a proxy of another type throws
		// ClassCastException before any delta is recorded.
		EngineParametersProxy lProxy = (EngineParametersProxy) object;

		super._compareTo(object, service, deep);
		_mState.compareTo(this, lProxy._mState, service, deep);
	}
	
	
	/* PRIVATE */
	
	/** get State - more concise than <code>(EngineParametersState) _mState</code> */
	private EngineParametersState getEngineParametersState() {
		return (EngineParametersState) _mState;
	}
	
	/**
	 * Returns the metaclass of this development object.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * This is static so the metaclass is reachable without an instance; getMetaClass on instances
	 * returns the same object.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName() {
		// The package prefix plus its dot is cut off, and the text is truncated at the last
		// "State". For example,
		// "com.sap.ide.metamodel.webdynpro.implementation.EngineParametersState" becomes
		// "EngineParameters".
		return EngineParametersState.class.getName().substring(
			EngineParametersState.class.getPackage().getName().length() + 1,
			EngineParametersState.class.getName().lastIndexOf("State")
		);
	}
	
	
	/**
	 * No checks of its own are added. The superclass messages are collected under the metamodel
	 * lock and returned in a new Vector.
	 */
	public Vector _validate() { 
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	
	/**
	 * Each getter used here locks the metamodel and calls _prepareForRead, so building this text
	 * can load a HOLLOW object's data. Lines end with the platform line separator.
	 */
	public String _toString() { 
		StringBuffer lText = new StringBuffer();
		lText.append("EngineParameters[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->failOverMode: " + getFailOverMode() + System.getProperty("line.separator"));
		lText.append(" ->failOverScope: " + getFailOverScope() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->startUpMode: " + getStartUpMode() + System.getProperty("line.separator"));
		return lText.toString();
	}


}
