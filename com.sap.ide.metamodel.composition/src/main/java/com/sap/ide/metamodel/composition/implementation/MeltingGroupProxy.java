/*
 * Acts as the proxy for a melting group development object: a control group subtype that declares
 * no properties, aggregations or associations of its own. Its data lives in a MeltingGroupState
 * kept in _mState. That state is created on first write by _createState and marked NEW, loaded by
 * _injectState and marked SYNCED, or pasted by _injectStateFromClipboard and marked NEW. Nearly
 * every operation is passed to ControlGroupProxy. The overrides wrap child add and remove in
 * _prepareForModify and a MODIFIED data state, and send visitors to visitMeltingGroup.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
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

class MeltingGroupProxy extends ControlGroupProxy implements MeltingGroup {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.MeltingGroupProxy");
	
	/**
	 * The JVM initializes this nested class only on first access to metaClass, through
	 * _getMetaClass, so the meta class is built once and only when needed, and class
	 * initialization covers concurrent first calls.
	 */
	private static class MetaClassHolder{
		static CompositionMetaClass metaClass = null;
		
		static {
			// Every table below is empty: MeltingGroup declares no own properties, default
			// overrides, aggregations or associations, and no subclasses, so its members come from
			// the "ControlGroup" entry passed after the class name.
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
		String[] lSubClasses = new String[] {
		};
		
		metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.MeltingGroup",
			"ControlGroup",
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
	
	protected MeltingGroupProxy() {
		super();
	}
	
	/**
	 * Creates a hollow proxy: only root, name, parent and aggregation key are set, and no state
	 * object exists until _createState or _injectState supplies one.
	 */
	public MeltingGroupProxy(final RootImpl root, final String meltingGroupName, final DevelopmentObjectProxy parent) {
		_initialize(root);
		
		_mName = meltingGroupName;
		_mParent = parent;
		// The key is taken from this proxy only after its name and parent have been assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	

	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.MELTINGGROUP;
	}
	
	/**
	 * Any visitor that is not a CompositionVisitor is ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitMeltingGroup(this);
		}
	}
	
	
	
	/**
	 * Builds an empty state, marks the object NEW and copies the name held on the proxy into it,
	 * so a proxy made by the public constructor keeps the name it was given.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new MeltingGroupState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		
		return _mState;
	}
	
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}
	
	/**
	 * _prepareForRead runs before the parent looks up the child's role; the parent's role is
	 * returned if it is non-empty, otherwise "".
	 */
	public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		
		if (!lRole.equals("")) {
			return lRole;
		}
		
		return "";
	}
	
	/**
	 * _mState is assigned before the superclass call, and the data state becomes SYNCED only after
	 * that call returns.
	 */
	protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}
	
	/**
	 * Texts stored for this state in languageStates are added to the text pool of the object
	 * returned by _getMDO, and the entry is removed from the map so the same texts are not pasted
	 * twice; the object then counts as NEW, like a freshly created one.
	 */
	protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}
	
		
	/**
	 * Any failure in _prepareForModify is rethrown as a CreateException. If a non-null aggregation
	 * is not among this meta class's aggregations, the superclass handles the paste and its result
	 * is returned. Otherwise, including a null aggregation, the superclass is called only when
	 * objectStatesOrdered has entries; an empty list returns an empty result without calling it.
	 */
	public ArrayList _clipboardPaste(final AggregationImpl aggregation, final HashMap targetAggregations, ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		
		ArrayList lResult = new ArrayList();
		
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		
		return lResult;
	}
	
	public void _childObjectRefactored(final String oldAggregationKey, final DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	/**
	 * The data state becomes MODIFIED only after the superclass removal returns, so an exception
	 * from it leaves the state unchanged.
	 */
	public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
		_prepareForModify();
		
		super._removeChildObject(object, roleName);
		
		_setDataState(DataState.MODIFIED);
		
	}
	
	/**
	 * As with removal, the object is prepared for modification first and marked MODIFIED only
	 * after the superclass has added the child.
	 */
	public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
		_prepareForModify();
		
		super._addChildObject(object, roleName);
		
		_setDataState(DataState.MODIFIED);
	}
		
	public void _delete(final boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}
	
	/**
	 * The cast runs only after the superclass comparison reports equal, so the object must then be
	 * a MeltingGroupProxy or a ClassCastException follows; the result is the superclass check
	 * followed by MeltingGroupState.isEqualTo on the two states.
	 */
	public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject) {
		boolean lIsEqual = super._isEqualTo(object, compareService, isRootObject);
		if (!lIsEqual) {
			return lIsEqual;
		}
		MeltingGroupProxy lProxy = (MeltingGroupProxy) object;
		
		lIsEqual = (_mState.isEqualTo(lProxy._mState, isRootObject));
		if (!lIsEqual) {
			return lIsEqual;
		}
		
		return true;
	}
	
	public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
		MeltingGroupProxy lProxy = (MeltingGroupProxy) object;
		
		super._compareTo(object, compareService, isRootObject);
	}
	
	private MeltingGroupState getMeltingGroupState() {
		return (MeltingGroupState) _mState;
	}
	
	
	
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	/**
	 * The first call triggers MetaClassHolder's static initializer; every later call returns the
	 * same instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName() {
		return "MeltingGroup";
	}
	
	
	
	/**
	 * The superclass validation runs while holding the lock on _mMetamodel, so it does not overlap
	 * other code that synchronizes on the same object; its messages are copied into a new Vector.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	
	
	/**
	 * Builds a multi-line dump: a header line with the data state and key, then one " ->name:
	 * value" line per inherited property, each ended with the platform's line.separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		
		// add type and key
		lText.append("MeltingGroup[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		
		// add properties
		lText.append(" ->colspan: " + this.getColspan() + System.getProperty("line.separator"));
		lText.append(" ->disable: " + this.getDisable() + System.getProperty("line.separator"));
		lText.append(" ->explanation: " + this.getExplanation() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + this.getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->hasCRLF: " + this.getHasCRLF() + System.getProperty("line.separator"));
		lText.append(" ->hide: " + this.getHide() + System.getProperty("line.separator"));
		lText.append(" ->id: " + this.getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + this.getIndex() + System.getProperty("line.separator"));
		lText.append(" ->label: " + this.getLabel() + System.getProperty("line.separator"));
		lText.append(" ->mandatory: " + this.getMandatory() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + this.getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + this.getPos() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + this.getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + this.getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->rowspan: " + this.getRowspan() + System.getProperty("line.separator"));
		lText.append(" ->size: " + this.getSize() + System.getProperty("line.separator"));
		lText.append(" ->sortAllowed: " + this.getSortAllowed() + System.getProperty("line.separator"));
		lText.append(" ->tab: " + this.getTab() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + this.getTags() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + this.getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->wrap: " + this.getWrap() + System.getProperty("line.separator"));
		
		return lText.toString();
	}
	
	
	
}
