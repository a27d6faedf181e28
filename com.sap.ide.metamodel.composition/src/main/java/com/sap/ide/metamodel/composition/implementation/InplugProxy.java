/*
 * Proxy for an Inplug development object that stands in for an InplugState and tracks its data
 * state through load, create, paste and edit. A proxy is built HOLLOW with only name, parent and
 * aggregation key. _createState makes a NEW state, _injectState installs a loaded one as SYNCED,
 * clipboard injection installs a pasted one as NEW, and child edits set MODIFIED. Nearly all
 * behavior comes from PlugProxy, with _prepareForRead or _prepareForModify called before the
 * superclass runs. Equality checks the superclass first and then the states, and the Inplug
 * metaclass is created once and shared.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Inplug;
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

class InplugProxy extends PlugProxy implements Inplug {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.InplugProxy");


	/**
	 * The static block runs when the JVM first initializes this holder, which happens when
	 * _getMetaClass is first called, and never again.
	 */
	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null;

		static {
		    // Inplug adds no properties, default overrides, aggregations or associations; each
		    // table is empty.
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

			// No subclasses are listed for Inplug.
			String[] lSubClasses = new String[] {
		    };

		    // Registered with Plug as the parent class name.
		    metaClass =  new CompositionMetaClass(
		      "com.sap.ide.metamodel.composition.composition.Inplug",
		      "Plug",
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


	protected InplugProxy() {
		super();
	}

	/**
	 * The new proxy has no state yet and is marked HOLLOW; the name is held in _mName until
	 * _createState copies it into a state.
	 */
	public InplugProxy(RootImpl root, String inplugName, DevelopmentObjectProxy parent) {
		super();
		_initialize(root);
		_mName = inplugName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.INPLUG;
	} 


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Only a CompositionVisitor gets a visitInplug callback; any other visitor is silently
		// skipped.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitInplug(this);
		}
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// Creating the state marks the proxy NEW and copies the stored name into it.
		_mState = new InplugState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;			
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// No extra children at this level, so the list holds exactly what the superclass reports.
		Vector lResult = new Vector();

		// call super class
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}


	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Readies the proxy for reading before asking the superclass; the superclass role comes
		// back unchanged either way.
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
		// _mState is assigned before the superclass runs, and SYNCED is set last so it is the
		// final data state after loading.
		_mState = state;

		// call super class
		super._injectState(parentPath, state);

		// Set the new datastate of the MOD
		_setDataState(DataState.SYNCED);
	}
	

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// A pasted state is installed here, and the proxy ends as NEW rather than SYNCED.
		_mState = state;

		// add texts on clipboard paste 
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// Language texts found for this state are added to the main object's text pool and then
		// removed from the map, so the entry is consumed here.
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
		// Errors of any kind from _prepareForModify surface as CreateException, the only checked
		// exception this method declares.
		try {
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// Without an aggregation there is nothing to check, so the paste targets this object.
		if (aggregation!=null) {
			// get aggregations
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			// Check if aggregation is defined for this MOD. If not, paste is done
			// at another MOD. Therefore call clipboard paste of super class which
			// delegates the paste.
			if (!lAggregations.contains(aggregation)) {
				// The aggregation is not in this metaclass's list, so the paste belongs elsewhere
				// and the superclass result is returned unchanged.
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// clipboard paste for this MOD
		if (!objectStatesOrdered.isEmpty()) {
			// call super class.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		// Empty when objectStatesOrdered was empty; for example, a null aggregation with no states
		// returns a new empty list and the superclass is not called.
		return lResult;
	}
	
	
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Prepare, delegate, then mark MODIFIED; if the superclass call throws, the data state is
		// left as it was.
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
		// Adding a child follows the same prepare, delegate and MODIFIED sequence as removal.
		_prepareForModify();

		// call super class
		super._addChildObject(object, roleName);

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
		// The superclass check runs first and must have accepted the object, since the cast below
		// requires an InplugProxy.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// compare states
		InplugProxy lProxy = (InplugProxy)object;
		// State comparison calls isEqualTo on the stored state with the same root flag.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		InplugProxy lProxy = (InplugProxy)object;

		// call super class
		super._compareTo(object, compareService, isRootObject);
	}


	private InplugState getInplugState() {
		return (InplugState)_mState;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}


	/**
	 * Static accessor shared by every Inplug proxy; getMetaClass returns the same object.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName() {
		return "Inplug";
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Holds the metamodel monitor while the superclass validates, so validation does not
		// overlap other code locked on it.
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
		// Debug text: a header with data state and key, then one attribute per line using the
		// platform line separator.
		StringBuffer lText = new StringBuffer();

		lText.append("Inplug[" + _getDataState() + "]:" +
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
