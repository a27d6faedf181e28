/*
 * Represents a toolbar in the composition metamodel as a proxy that keeps a name, parent and
 * aggregation key, and creates or receives a ToolbarState holding the data. The constructors leave
 * it HOLLOW, _createState and clipboard injection make it NEW, _injectState makes it SYNCED, and
 * adding or removing a child marks it MODIFIED. Nearly every operation prepares the object,
 * delegates to ControlGroupProxy and then updates the data state. Its metaclass is built once in a
 * nested holder, declares no own properties and has one incoming aggregation from Interactor under
 * the role Toolbar. Deleting the proxy also detaches it from an InteractorProxy parent.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Toolbar;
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
 * Adds no data of its own beyond ControlGroupProxy; what it contributes is the Toolbar type
 * identity, its metaclass and the link back to an Interactor parent on delete.
 */
class ToolbarProxy extends ControlGroupProxy implements Toolbar {

	//#########################################################################
	// location
	//#########################################################################

	private final static Location sLocation = Location.getLocation(ToolbarProxy.class.getName());

	//#########################################################################
	// metaclass
	//#########################################################################

	private static class MetaClassHolder {
		/**
		 * Set once by the static block below, which the JVM runs the first time _getMetaClass
		 * reads this field, so the metaclass is shared by all toolbar proxies and built only when
		 * first asked for.
		 */
		static CompositionMetaClass metaClass = null;
		static {
			// Empty: Toolbar declares no properties or overridden defaults of its own, so the
			// getters used in _toString are not defined in this class.
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			// Each row pairs an aggregating class with a role; here an Interactor aggregates a
			// Toolbar via the Toolbar role, the relation that _delete undoes through
			// InteractorProxy._removeToolbar.
			String[][] lIncomingAggregations = new String[][] {
				new String[] {"Interactor", "Toolbar"}};
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			// No subclass names are registered for Toolbar.
			String[] lSubClasses = new String[] {
			};
			// Arguments in order: the interface name, the superclass name ControlGroup, the
			// subclass list, two false flags, the six tables built above and two empty strings.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.Toolbar",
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
		};
	}; // MetaClassHolder

	//#########################################################################
	// constructors
	//#########################################################################

		// for injection
	protected ToolbarProxy() {
		// Sets nothing beyond what the superclass constructor does; name, parent and state are
		// supplied later, with _injectState or _injectStateFromClipboard assigning _mState
		// directly.
		super();
	};

		// for creation
	public ToolbarProxy(
		RootImpl root,
		String toolbarName,
		DevelopmentObjectProxy parent
	) {
		// create the object
		super();

			// initialize
		_initialize(root);

		// store name
		_mName = toolbarName;

		// store parent
		_mParent = parent;

		// construct AggregationKey
		_mAggregationKey =
			AggregationCollectionImpl.getKey(this);

		// set the state
		_setDataState(DataState.HOLLOW);
	};

	//#########################################################################
	// StateObject
	//#########################################################################

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Tags this proxy as TOOLBAR among the composition object kinds.
		return CompositionDevelopmentObjectEnum.TOOLBAR;
	}; // getDevelopmentObjectEnum

	//#########################################################################
	// accept
	//#########################################################################

	public void accept(
		MetamodelVisitor visitor		
	) {
		// Double dispatch: only a CompositionVisitor has visitToolbar, so any other
		// MetamodelVisitor passes through without a callback and without an error.
		if (visitor instanceof CompositionVisitor)
			((CompositionVisitor)visitor).visitToolbar(this);
	}; // accept

	//#########################################################################
	// createState
	//#########################################################################

	protected DevelopmentObjectState _createState() {
		// create the state
		_mState =
			new ToolbarState();

		// set the state
		_setDataState(DataState.NEW);

		// store name
		_mState.setName(_mName);

		// return state
		return _mState;
	}; // _createState

	//#########################################################################
	// _getAllChildren
	//#########################################################################

	public Vector _getAllChildren(boolean includeMDOs)
	{
		// create the result
		Vector lResult = new Vector();

		// add children of the superclass
		lResult.addAll(super._getAllChildren(includeMDOs));

		// return result
		return lResult;
	}; // _getAllChildren

	//#########################################################################
	// _getAggregatedViaRole
	//#########################################################################

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// prepare
		_prepareForRead();

		// ask superclass
		String lRole =
			super._getAggregatedViaRole(child);
		// An empty role from the superclass means no aggregation above knows the child; Toolbar
		// declares no outgoing aggregations, so there is no local role to try and the empty string
		// is passed on.
		if (!lRole.equals(""))
			return lRole;

		// not found
		return "";
	}; // _getAggregatedViaRole

	//#########################################################################
	// injectState
	//#########################################################################

	protected void _injectState(
		String parentPath,
		DevelopmentObjectState state
	) {
		// inject state
		_mState = state;

		// inject state in superclass
		super._injectState(parentPath,state);

		// set the state
		_setDataState(DataState.SYNCED);
	}; // _injectState

	/**
	 * Used for pasted states: if languageStates holds an entry keyed by this state object, its
	 * texts go into the text pool of the object returned by _getMDO and the entry is removed
	 * before the superclass runs, so later lookups for the same state find nothing to paste again.
	 * Unlike _injectState, the object ends NEW rather than SYNCED.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier
	) throws CreateException {
		// inject state
		_mState = state;

		// look for language state
		LanguageState lLanguageState =
			(LanguageState)languageStates.get(state);

		// paste all texts of the language state
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(
				lLanguageState);

			// remove language state
			languageStates.remove(state);
		}

		// inject state in superclass
		super._injectStateFromClipboard(state,objectStates,languageStates,sourcePathIdentifier);

		// set the state
		_setDataState(DataState.NEW);
	}; // _injectStateFromClipboard

	//#########################################################################
	// _clipboardPaste
	//#########################################################################

	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier
	) throws CreateException
	{
		// prepare the object
		try {
			// Any exception while preparing for modification is wrapped in a CreateException, so
			// callers only need to handle the declared exception.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		// create result
		ArrayList lResult =
			new ArrayList();

		// determine the aggregation to paste to
		if (aggregation != null) {
			// get the aggregations of this class
			ArrayList lAggregations =
				_getMetaClass()._getAggregations();

			// paste the objects via the aggregation
			// determined from the super class
			if (lAggregations.contains(aggregation)) {
				// nothing to do!
			} else {
				// An aggregation that the Toolbar metaclass does not report is handled wholly by
				// the superclass, and its list is returned as is, without the empty-list check
				// below.
				return super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier);
			}
		}

		// Reached with a null aggregation or one that Toolbar reports. With nothing ordered to
		// paste, the superclass is not called and the result is an empty list; otherwise the
		// superclass results are copied into the new list.
		if (!objectStatesOrdered.isEmpty()) {
			// paste the objects
			lResult.addAll(
				super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier));
		}

		// results
		return lResult;
	}; // _clipboardPaste

	//#########################################################################
	// _childObjectRefactored
	//#########################################################################

	public void _childObjectRefactored(
		String oldAggregationKey,
		DevelopmentObjectProxy childObject
	) {
		// Plain delegation; with no aggregations declared on Toolbar, there are no local keys to
		// re-register under the new aggregation key.
		super._childObjectRefactored(
			oldAggregationKey,childObject);
	}; // _childObjectRefactored

	//#########################################################################
	// _removeChildObject
	//#########################################################################

	public void _removeChildObject(
		DevelopmentObjectProxy object,
		String roleName
	) {
		// prepare and modify state
		_prepareForModify();

		// remove via superclass
		super._removeChildObject(object,roleName);

		// set data state
		_setDataState(DataState.MODIFIED);
	}; // _removeChildObject

	//#########################################################################
	// _addChildObject
	//#########################################################################

	public void _addChildObject(
		DevelopmentObjectProxy object,
		String roleName
	) {
		// prepare and modify state
		_prepareForModify();

		// add via superclass
		super._addChildObject(object,roleName);

		// set data state
		_setDataState(DataState.MODIFIED);
	}; // _addChildObject

	//#########################################################################
	// _delete
	//#########################################################################

	public void _delete(
		boolean unsetAssociations
	) throws DeleteException
	{
		// ask superclass
		super._delete(unsetAssociations);

		// get parent
		if (_mParent != null &&
			_mParent instanceof InteractorProxy) {
			((InteractorProxy)_mParent)._removeToolbar(
				this);
		}
	}; // _delete

	//#########################################################################
	// _isEqualTo
	//#########################################################################

	public boolean _isEqualTo(
		DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{
		// The superclass must agree first; the cast below then assumes that object is a
		// ToolbarProxy whenever the superclass reports a match.
		if (!super._isEqualTo(object,compareService,isRootObject))
			return false;
		ToolbarProxy lProxy = (ToolbarProxy)object;
		// Compares the two ToolbarState objects, which defer to ControlGroupState.isEqualTo with
		// the same isRootObject flag.
		if (!_mState.isEqualTo(lProxy._mState,isRootObject))
			return false;
		return true;
	}; // _isEqualTo

	//#########################################################################
	// _compareTo
	//#########################################################################

	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		// The cast makes a proxy of any other type fail with ClassCastException before the
		// comparison starts; the comparison itself is done entirely by the superclass.
		ToolbarProxy lProxy = (ToolbarProxy)object;
		super._compareTo(object,compareService,isRootObject);
	}; // _compareTo

	//#########################################################################
	// accessor private
	//#########################################################################

	private ToolbarState getToolbarState()
	{
		// Unchecked cast: assumes _mState was set to a ToolbarState, either by _createState or by
		// one of the inject methods.
		return (ToolbarState)_mState;
	};

	//#########################################################################
	// meta data facility
	//#########################################################################

	public MetaClass getMetaClass()
	{
		// Every ToolbarProxy returns the same static metaclass instance.
		return _getMetaClass();
	};

	public static MetaClassImpl _getMetaClass()
	{
		// Reading the holder field here is what triggers its static initializer on the first call.
		return MetaClassHolder.metaClass;
	};

	public String _getClassName()
	{
		// Short name, without the package prefix used in the metaclass.
		return "Toolbar";
	};

	//#########################################################################
	// _validate
	//#########################################################################

	public Vector _validate()
	{
		// create the result
		Vector lResult = new Vector();

		// lock the metamodel
		synchronized(_mMetamodel) {
			// add validation results of the superclass
			lResult.addAll(super._validate());
		}

		// return result
		return lResult;
	}; // _validate

	//#########################################################################
	// _toString
	//#########################################################################

	public String _toString(
	)
	{
		// Builds a multi-line debug dump: a header with data state and key, then one line per
		// property in alphabetical order, each ended by the platform line separator from the
		// line.separator system property.
		StringBuffer lText = new StringBuffer();
		// Header format is Toolbar[<data state>]: Key=<key>, with both parts rendered by their own
		// toString.
		lText.append("Toolbar[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
		lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
		lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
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
		lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));
		return lText.toString();
	}; // _toString

}; // class ToolbarProxy
