/*
 * Proxy for an Infoshape development object: while hollow it keeps only a name, parent and
 * aggregation key, and it creates or receives an InfoshapeState that holds the data. Each
 * lifecycle step sets the data state: a new proxy starts HOLLOW, _createState and clipboard
 * injection set NEW, loading through _injectState sets SYNCED, and adding or removing a child sets
 * MODIFIED. Most overrides add no data of their own and hand off to ConfigurationProxy, calling
 * _prepareForRead or _prepareForModify first. Equality runs the superclass check first and then
 * compares the states. The metaclass describing Infoshape is built once and shared by every
 * instance.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Infoshape;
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

class InfoshapeProxy extends ConfigurationProxy implements Infoshape {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.InfoshapeProxy");


	/**
	 * Holder class so the metaclass is built only when _getMetaClass first touches it; the JVM
	 * runs this static block once.
	 */
	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null;

		static {
		    // Infoshape declares no properties, default overrides, aggregations or associations of
		    // its own; all six tables are empty.
		    String[][] lProperties = new String[][] {
		    };

		    String[][] lOverriddenDefaultValues = new String[][] {
		    };

		    String[][] lOutgoingAggregations = new String[][] {
		    };

		    String[][] lIncomingAggregations = new String[][] {
		    };

		    String[][] lAssociations = new String[][] {
		    };

		    String[][] lIncomingAssociations = new String[][] {
		    };

			// Names the two classes listed as subclasses of Infoshape.
			String[] lSubClasses = new String[] {
			    "BOInfoshape",
			     "RefInfoshape",
		    };

		    // Registers Infoshape under the parent class name Configuration with the tables above.
		    metaClass =  new CompositionMetaClass(
		      "com.sap.ide.metamodel.composition.composition.Infoshape",
		      "Configuration",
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


	/**
	 * Used by subclasses; leaves name, parent and state unset.
	 */
	protected InfoshapeProxy() {
		super();
	}

	/**
	 * Sets up a hollow proxy: no state object exists yet, so the name lives in _mName until a
	 * state is created or injected.
	 */
	public InfoshapeProxy(RootImpl root, String infoshapeName, DevelopmentObjectProxy parent) {
		super();
		_initialize(root);
		_mName = infoshapeName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.INFOSHAPE;
	} 


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not a CompositionVisitor are ignored, so a plain MetamodelVisitor
		// passes over this object without any callback.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitInfoshape(this);
		}
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// A fresh state counts as NEW and takes the proxy's stored name, so a created object keeps
		// the name given at construction.
		_mState = new InfoshapeState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;			
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Adds no children of its own; the result is a copy of the superclass list.
		Vector lResult = new Vector();

		// call super class
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}


	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Prepares the proxy for reading before the superclass looks up the role; nothing is added
		// at this level, so the superclass result is returned either way.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}

		return "";
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is stored before the superclass call so _mState is already set while the
		// superclass runs; the proxy is then marked SYNCED as loaded data.
		_mState = state;

		// call super class
		super._injectState(parentPath, state);

		// Set the new datastate of the MOD
		_setDataState(DataState.SYNCED);
	}
	

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// A pasted state is installed the same way as a loaded one, but the proxy ends as NEW
		// rather than SYNCED.
		_mState = state;

		// add texts on clipboard paste 
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// Texts stored for this state in languageStates go into the text pool of the main
		// development object, and the entry is then removed so the map no longer offers them for
		// this state.
		if (lLanguageState!=null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// call super class
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Set the new datastate of the MOD
		_setDataState(DataState.NEW);
	}


	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure of _prepareForModify is wrapped in a CreateException, so callers see one
		// checked exception type for a failed paste.
		try {
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

		// Stays empty when there is nothing to paste here; for example, a null aggregation with an
		// empty objectStatesOrdered returns an empty list without calling the superclass.
		ArrayList lResult = new ArrayList();

		// A null aggregation skips the ownership check and goes straight to the paste for this
		// object.
		if (aggregation!=null) {
			// get aggregations
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			// Check if aggregation is defined for this MOD. If not, paste is done
			// at another MOD. Therefore call clipboard paste of super class which
			// delegates the paste.
			if (!lAggregations.contains(aggregation)) {
				// The target aggregation is not in this metaclass's list, so the superclass result
				// is returned directly.
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// clipboard paste for this MOD
		if (!objectStatesOrdered.isEmpty()) {
			// call super class.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}
	
	
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Each child change first readies the proxy for modification and then marks it MODIFIED
		// once the superclass has made the change.
		_prepareForModify();

		// call super class
		super._removeChildObject(object, roleName);

		// set datastate to modified
		_setDataState(DataState.MODIFIED);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		// call super class
		super._addChildObject(object, roleName);

		// MODIFIED is set only if the superclass call returns normally; a thrown exception leaves
		// the data state unchanged.
		_setDataState(DataState.MODIFIED);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {

		// call super class
		super._delete(unsetAssociations);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// Base checks run first; the cast below assumes they passed and that object is an
		// InfoshapeProxy.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// compare states
		InfoshapeProxy lProxy = (InfoshapeProxy)object;
		// Compares the data through the state's isEqualTo, passing the same root flag.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		InfoshapeProxy lProxy = (InfoshapeProxy)object;

		// call super class
		super._compareTo(object, compareService, isRootObject);
	}


	private InfoshapeState getInfoshapeState() {
		return (InfoshapeState)_mState;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}


	/**
	 * Static, so every Infoshape proxy shares the one metaclass instance from MetaClassHolder.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName() {
		return "Infoshape";
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Validation holds the metamodel lock, so it does not interleave with other code
		// synchronized on the same object.
		synchronized(_mMetamodel) {
			// call super class
			lResult.addAll(super._validate());
		}

		return lResult;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
	 */
	public String _toString() {
		// Builds a multi-line debug dump: a header with data state and key, then one line per
		// attribute, each ended with the platform line separator.
		StringBuffer lText = new StringBuffer();

		lText.append("Infoshape[" + _getDataState() + "]:" +
				" Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		return lText.toString();
	}


}
