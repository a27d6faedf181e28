/*
 * Lazily loaded proxy for a drop-down control in the composition metamodel. A proxy starts HOLLOW,
 * holding only its name, parent and aggregation key, and gets its DropDownState either by creating
 * one or by having one injected from loading or a clipboard paste. Most behaviour is delegated to
 * SelectionControlProxy. This class adds the data-state changes (NEW on create or paste, SYNCED on
 * injection, MODIFIED after child edits), visitor dispatch, state-based equality and a shared
 * static metaclass. Child edits call _prepareForModify before delegating, so the state is
 * available before it changes.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.DropDown;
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

class DropDownProxy extends SelectionControlProxy implements DropDown {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.DropDownProxy");

	
	
	protected DropDownProxy() {
		super();
	}

	/**
	 * Builds an unloaded proxy: the aggregation key is computed only after root, name and parent
	 * are set on this proxy, and HOLLOW records that no DropDownState exists yet.
	 */
	public DropDownProxy(RootImpl root, String dropDownName, DevelopmentObjectProxy parent) {
		super();

		_initialize(root);

		this._mName = dropDownName;
		this._mParent = parent;
		
		this._mAggregationKey = AggregationCollectionImpl.getKey(this);

		this._setDataState(DataState.HOLLOW);
	}
	
		

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.DROPDOWN;
	}

	/**
	 * Visitors that are not CompositionVisitor instances are ignored, so generic metamodel
	 * visitors pass over drop-downs without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor) visitor).visitDropDown(this);
		}
	}


	/**
	 * The new state is marked NEW and receives the name given at construction, so the state and
	 * the proxy agree on the name from the start.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new DropDownState();
		_setDataState(DataState.NEW);
		((DropDownState)_mState).setName(_mName);
		return _mState;
	}


	/**
	 * Returns a fresh Vector holding the superclass's children, passing on the recursive flag
	 * unchanged; a drop-down adds no children of its own.
	 */
	public Vector _getAllChildren(boolean recursive) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(recursive));

		return lResult;
	}

	/**
	 * _prepareForRead loads the state before the superclass looks up the role; an empty string
	 * means no role was found for the object.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy object) {
		String lRole = "";

		_prepareForRead();

		lRole = super._getAggregatedViaRole(object);
		if (!lRole.equals("")) {
			return lRole;
		}


		return "";
	}


	/**
	 * The state is stored before the superclass call so that inherited code works on the injected
	 * state; SYNCED is set last, after that call returns.
	 */
	protected void _injectState(String roleName, DevelopmentObjectState object) {
		_mState = object;
		super._injectState(roleName, object);

		this._setDataState(DataState.SYNCED);

	}

	/**
	 * Clipboard texts stored in languageStates under this state object are added to the text pool
	 * of the main development object and then removed from the map. The proxy ends as NEW because
	 * pasted content has not yet been saved.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState object, HashMap objectStates,
											HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = object;

		LanguageState lState = (LanguageState)languageStates.get(object);
		if (lState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lState);
			languageStates.remove(object);
		}

		super._injectStateFromClipboard(object, objectStates, languageStates, sourcePathIdentifier);

		this._setDataState(DataState.NEW);
	}





	/**
	 * Failures in _prepareForModify are wrapped in CreateException. A non-null aggregation that
	 * this metaclass does not list is passed straight to the superclass and its result returned as
	 * is.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggr, HashMap targetAggrs,
								ArrayList mdoObjectStates, HashMap langSpecViews,
								HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		}
		catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lResult = new ArrayList();

		if (aggr != null) {
			ArrayList lAggrs = _getMetaClass()._getAggregations();
			if (!lAggrs.contains(aggr)) {
				return super._clipboardPaste(aggr, targetAggrs, mdoObjectStates, langSpecViews,
											languageStates, sourcePathIdentifier);
			}
		}
		
		// With no object states to paste, the superclass is not called and an empty list is
		// returned.
		if (!mdoObjectStates.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggr, targetAggrs, mdoObjectStates, langSpecViews,
												languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldKey, DevelopmentObjectProxy object) {
		super._childObjectRefactored(oldKey, object);
	}


	/**
	 * Loads state, lets the superclass remove the child, then marks this proxy MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Same order as removal: prepare, delegate, then mark MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	public void _delete(boolean isReferenceValidation) throws DeleteException {
		super._delete(isReferenceValidation);
	}

	

	/**
	 * The states are compared only after the superclass comparison succeeds; both must agree for
	 * true.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootInvolved) {
		if (!super._isEqualTo(object, compareService, isRootInvolved))
			return false;

		DropDownProxy lProxy = (DropDownProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootInvolved))
			return false;

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootInvolved) {
		DropDownProxy lProxy = (DropDownProxy)object;

		super._compareTo(object, compareService,isRootInvolved);

	}



	private DropDownState getDropDownState() {
		return ((DropDownState)_mState);
	}


	/**
	 * Instance access to the single metaclass that all drop-down proxies share.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * The holder class is initialised on the first call, so the metaclass is built once, lazily,
	 * under the JVM's class-initialisation guarantee.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	private static class MetaClassHolder {
		static CompositionMetaClass metaClass = null;
		
		static {
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};

			// Describes DropDown as a subclass of SelectionControl with no subclasses and empty
			// property, default, aggregation and association tables, so it declares nothing beyond
			// what it inherits.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.DropDown",
				 "SelectionControl",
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
		
	};

	public String _getClassName() {
		return "DropDown";
	}


	/**
	 * The superclass validation runs while holding the _mMetamodel monitor, so it cannot overlap
	 * other code that synchronizes on the same metamodel; the results are copied into a new
	 * Vector.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());	
		}

		return lResult;
	}


	/**
	 * Debug text: a header with the data state and key, then one line per inherited property, each
	 * ended by the platform line separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DropDown"+ "[" + _getDataState() +"]" + ":" + " Key=" + _getKey()
						+ System.getProperty("line.separator"));
		lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));
		lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
		lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));
		lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
		lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
		lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));
		lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
		lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));
		lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
