/*
 * Proxy for a selection restriction in the dictionary metamodel, which is a child of a database
 * view that holds a restrictionText property and an ordered list of named condition children.
 * Reads and writes go through a DtSelectionRestrictionState held in _mState. Every change to the
 * conditions is applied twice: once to the proxy collection mConditions and once to the state's
 * own conditions collection, in the same order, so positions in the two lists stay aligned. Public
 * accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify before touching
 * state. Clipboard paste, state injection, comparison and deletion all rebuild or walk the
 * condition children through this same pair of collections.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestrictionCondition;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class DtSelectionRestrictionProxy 
	extends 
		CommonDevelopmentObjectProxy
	implements
		DtSelectionRestriction
{
	static private final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSelectionRestrictionProxy");

	/**
	 * Nested holder class, so the metaclass is built only when _getMetaClass first touches
	 * MetaClassHolder, since the JVM runs a nested class's static initializer on first use.
	 */
	static private class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;
	
		static {
			// Each row describes one property of the metaclass: name, type columns, default value
			// and further attributes, passed as strings.
			String[][] lProperties = {
				{"restrictionText", "String", "String", "", "255", "false"}
			};

			String[][] lOverriddenDefaultValues = {
			};

			// One outgoing aggregation, "Conditions", whose children use the role name
			// "Condition"; _getAggregatedViaRole and _removeChildObject match on that role string.
			String[][] lOutgoingAggregations = {
				{"Conditions", "Condition", "multiple", "DtSelectionRestrictionCondition", "true", "SelectionRestriction", "normal", "SelectionRestriction"}
			};

			// Records that a DtDbView aggregates this class under its SelectionRestriction role,
			// matching the check in getDbView.
			String[][] lIncomingAggregations = {
				{"DtDbView", "SelectionRestriction"}
			};

			String[][] lAssociations = {
			};

			String[][] lIncomingAssociations = {
			};

			String[] lSubClasses = {
			};

			metaClass = new DtDictionaryMetaClass(
            	"com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction",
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
	
	/**
	 * Proxies of the condition children, in user-visible order. The field is null rather than
	 * empty when there are no conditions: removal paths set it back to null, and
	 * getConditionsCollection creates it lazily.
	 */
	private OrderedAggregationCollectionImpl mConditions = null;


	/**
	 * The superclass handles any relation it knows about. For "Conditions", a clone of mConditions
	 * is returned rather than the field itself, so callers can't reorder the live list. The result
	 * is null when there are no conditions or the clone fails.
	 */
	public MetamodelCollection getRelationCollection(
		Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}

		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("Conditions")) {
			if (mConditions != null) {
				try {
					return (MetamodelCollection)mConditions.clone();
				} catch (CloneNotSupportedException ex) {
				}
			}
		}

		return lProxyCollection;
	}
	
	
	/**
	 * No-argument constructor that leaves all fields unset; the public constructor below does the
	 * full setup.
	 */
	protected DtSelectionRestrictionProxy()
	{
	}
	
	
	/**
	 * Creates a proxy with no state loaded yet. The HOLLOW data state means the state still has to
	 * be injected or created before use. The aggregation key is computed after _mName and _mParent
	 * are set, because it is derived from this object.
	 */
	public DtSelectionRestrictionProxy(
		RootImpl root,
		String dtSelectionRestrictionName,
		DevelopmentObjectProxy parent)
	{
		_initialize(root);
	
		_mName = dtSelectionRestrictionName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		_setDataState(DataState.HOLLOW);
	}
	

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTSELECTIONRESTRICTION;
	}


	public void accept(
		MetamodelVisitor visitor)
	{
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor)visitor).visitDtSelectionRestriction(this);
		}
	}


	/**
	 * Used when the object is new rather than loaded: creates an empty state, marks it NEW and
	 * copies in the proxy's name. createCondition calls the child's version of this so the child
	 * state can be added to the parent state's collection.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new DtSelectionRestrictionState();
		_setDataState(DataState.NEW);
		
		_mState.setName(_mName);
		return _mState;
	}

	
	/**
	 * Superclass children come first, then every condition proxy, in collection order.
	 */
	public Vector _getAllChildren(
		boolean includeMDOs)
	{
		Vector lResult = new Vector();

		// add children from super classes
		lResult.addAll(super._getAllChildren(includeMDOs));

		// Conditions
		if (mConditions != null) {
			lResult.addAll(mConditions);
		}
		
		return lResult;
	}

		
	/**
	 * Returns the parent only when the parent reports holding this object under
	 * "SelectionRestriction{1}". Any other parent, or no parent, gives null.
	 */
	public DtDbView getDbView()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("SelectionRestriction{1}")) {
				return (DtDbView)_mParent;
			}
	
			return null;
		}
	}
	
	
	/**
	 * A role found by the superclass wins. Otherwise a child in mConditions reports "Condition",
	 * and anything else gives the empty string.
	 */
	public String _getAggregatedViaRole(
		DevelopmentObjectProxy child)
	{
		_prepareForRead();

		// check super classes
		String lRole = super._getAggregatedViaRole(child);
			
		if (!lRole.equals("")) {
			return lRole;
		}

		if (mConditions != null) {
			if (mConditions.contains(child)) {
				return "Condition";
			}
		}
		
		return "";
	}
	
	
	/**
	 * Synchronises the proxy tree with a newly loaded state. Existing condition proxies are reused
	 * when a state's lowercased name matches, so outside references stay valid. New proxies are
	 * made for unmatched names, and proxies left over from before are deleted.
	 */
	protected void _injectState(
		String parentPath,
		DevelopmentObjectState state)
	{
		_mState = state;
		
		// inject state of super classes
		super._injectState(parentPath, state);
		
		// build up aggregation Conditions
		MetamodelCollection stateCollection = null;
		// Snapshot of the old proxies. Every reused proxy is removed from it, so after the loop it
		// holds only the proxies that no longer have a state.
		OrderedAggregationCollectionImpl lPreviousConditions = null;
		OrderedAggregationCollectionImpl lOrderedConditions = null;
		if (mConditions != null) {
			try {
				lPreviousConditions = (OrderedAggregationCollectionImpl) mConditions.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if (getDtSelectionRestrictionState().hasCondition()) {
			lOrderedConditions = new OrderedAggregationCollectionImpl(this, "Conditions");
			try {
				// The loop walks a clone of the state collection, not the live one, while it
				// injects each child state.
				stateCollection = (MetamodelCollection)getDtSelectionRestrictionState().getConditionsCollection().clone();
			} catch (CloneNotSupportedException ex) {
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				DtSelectionRestrictionConditionState lState = (DtSelectionRestrictionConditionState)it.next();
				
				// try to find existing proxy by name
				DtSelectionRestrictionConditionProxy lProxy = null;
				if (mConditions != null) {
					lProxy = (DtSelectionRestrictionConditionProxy)mConditions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new DtSelectionRestrictionConditionProxy(_mRoot, lState.getName(), this);				
				} else {
					lPreviousConditions.remove(lProxy);				
				}
				lOrderedConditions.add(lProxy);
				
				// Cache path for the child, for example parentPath "V/SelectionRestriction:R" and
				// condition "C1" give "V/SelectionRestriction:R/Condition:C1"; with no parentPath
				// the path is just "Condition:C1".
				String childPath = (parentPath != null) ? parentPath + "/Condition:" + lState.getName() : "Condition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				
				// Recursive injection, so each condition rebuilds its own children using its path
				// as the parent path.
				lProxy._injectState(childPath, lState);
			}
			mConditions = lOrderedConditions;
		} else {
			// A state without conditions leaves mConditions null, keeping the null-when-empty
			// rule.
			mConditions = null;
		}
		
		if (lPreviousConditions != null) {
			Iterator it = lPreviousConditions.iterator();
			while (it.hasNext()) {
				DtSelectionRestrictionConditionProxy proxy = (DtSelectionRestrictionConditionProxy)it.next();
				// Leftover proxies still HOLLOW are skipped, so only proxies that have had state
				// are deleted internally.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}		
		}

		_setDataState(DataState.SYNCED);
	}


	/**
	 * Fills a freshly created proxy from copied clipboard states. Texts for this state go into the
	 * owning object's text pool. Then each condition state gets a new proxy that is added to the
	 * proxy collection and filled recursively. The object ends up NEW.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws
			CreateException
	{
		_mState = state;

		// inject language state
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			TextPoolProxy lTextPoolProxy = (TextPoolProxy)_getMDO().getTextPool();
			lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);
			// The entry is removed once its texts are added, so the same language state is not
			// applied a second time.
			languageStates.remove(state);
		}
		
		// inject state of super classes
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// build up collection Conditions
		Vector lVector = null;
		if (getDtSelectionRestrictionState().hasCondition()) {
			Iterator it = getDtSelectionRestrictionState().getConditionsCollection().iterator();

			while (it.hasNext())
			{
				DtSelectionRestrictionConditionState lState = (DtSelectionRestrictionConditionState)it.next();
				DtSelectionRestrictionConditionProxy lProxy = new DtSelectionRestrictionConditionProxy(_mRoot, lState.getName(), this);

				getConditionsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		_setDataState(DataState.NEW);
	}


	/**
	 * Pastes clipboard states below this object. If a target aggregation is given and it isn't one
	 * of this metaclass's, the whole paste goes to the superclass. Otherwise each state whose
	 * class is exactly DtSelectionRestrictionConditionState becomes a new condition. Consumed
	 * states are removed from objectStatesOrdered, and any remaining states are handed to the
	 * superclass. The created proxies are returned in the order they were pasted.
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws
			CreateException
	{
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
	
		boolean lModified = false;
		
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			
			// create children belonging to this aggregation
			if (lState.getClass() == DtSelectionRestrictionConditionState.class) {
				// A pasted condition whose name clashes with an existing one aborts the paste with
				// a CreateException. Conditions pasted before the clash in the same call remain in
				// place.
				if (hasCondition(lState.getName())) {
					String lMessage = "DtSelectionRestrictionCondition \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtSelectionRestrictionConditionProxy lProxy = new DtSelectionRestrictionConditionProxy(_mRoot, lState.getName(), this);				
				getConditionsCollection().add(lProxy);
				// The pasted state object itself is added to this state's collection, next to its
				// proxy, so positions in the two collections match.
				getDtSelectionRestrictionState().getConditionsCollection().add((DtSelectionRestrictionConditionState)lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// A child that fails to initialise is deleted internally before the exception
					// is passed on, so no half-filled condition stays behind.
					lProxy._deleteInternal();
					throw ex;
				}

				// Removing the consumed state from the shared ordered list keeps the superclass
				// call below from handling it again.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Conditions", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}
		}

		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}


	/**
	 * After a child is renamed, its entry is re-keyed in both the proxy and state collections so
	 * name lookups find it under the new key. The object is marked MODIFIED only if the child is
	 * one of the conditions.
	 */
	public void _childObjectRefactored(
		String oldAggregationKey,
		DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);

		if (mConditions != null
		 && mConditions.contains(childObject))
		{
			_prepareForModify();
			mConditions.updateKey(childObject);
			getDtSelectionRestrictionState().getConditionsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}


 	/**
 	 * Generic child removal by role. For "Condition" the child leaves both collections, and each
 	 * collection is dropped or freed once empty. The object is marked MODIFIED whatever the role.
 	 */
 	public void _removeChildObject(
		DevelopmentObjectProxy object,
		String roleName)
	{
		_prepareForModify();

		super._removeChildObject(object, roleName);
		if (roleName.equals("Condition")) {
			if (mConditions != null) {
				mConditions.remove(object);
				if (mConditions.isEmpty()) {
					mConditions = null;
				}			
			}
			getDtSelectionRestrictionState().getConditionsCollection().remove((DtSelectionRestrictionConditionState)object._getState());
			if (getDtSelectionRestrictionState().getConditionsCollection().isEmpty()) {
				getDtSelectionRestrictionState().freeConditionsCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Generic child insertion by role. A "Condition" child is appended to the end of both
	 * collections, and the child's state must already exist because it is cast and added.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._addChildObject(object, roleName);
		if (roleName.equals("Condition")) {
			getConditionsCollection().add(object);
			getDtSelectionRestrictionState().getConditionsCollection().add((DtSelectionRestrictionConditionState)object._getState());
		}

		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Two nulls or two equal strings count as no change and return early, so no MODIFIED state or
	 * event is produced. Any other change stores the value, marks the object MODIFIED and, if
	 * eventing is on, reports the old and new values.
	 */
	public void setRestrictionText(
		String value)
	{
		synchronized (_mMetamodel) {
			_prepareForModify();

			// check
			String lOldValue = ((DtSelectionRestrictionState)_mState).getRestrictionText();
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null) {
				if (value != null && lOldValue.equals(value)) {
					return;
				}
			}
				
			// set value in state
			((DtSelectionRestrictionState)_mState).setRestrictionText(value);
			_setDataState(DataState.MODIFIED);
			
			// notify change	
			if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("restrictionText", lOldValue, value);
		}
	}
	
	
	public String getRestrictionText()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			return ((DtSelectionRestrictionState)_mState).getRestrictionText();
		}
	}
	
	
	/**
	 * Appends a new condition. The name is checked first against the naming rules and then against
	 * existing conditions through hasCondition, and either failure throws CreateException. The
	 * proxy and its new state are appended to their collections in the same step, so their indexes
	 * agree. A DataStateException from preparing for modification is wrapped as CreateException.
	 */
	public DtSelectionRestrictionCondition createCondition(
		String dtSelectionRestrictionConditionName)
		throws
			CreateException
	{
		String method = "createCondition()";
	
		synchronized (_mMetamodel) {
		
			DtSelectionRestrictionConditionProxy lProxy;

			try {
				_prepareForModify();
				
				try {
					sNamingService.checkDevelopmentObjectName(dtSelectionRestrictionConditionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DtSelectionRestrictionCondition name \"" + dtSelectionRestrictionConditionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasCondition(dtSelectionRestrictionConditionName)) {
					String lMessage = "DtSelectionRestrictionCondition \"" + dtSelectionRestrictionConditionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new DtSelectionRestrictionConditionProxy(_mRoot, dtSelectionRestrictionConditionName, this);
				getConditionsCollection().add(lProxy);
				getDtSelectionRestrictionState().getConditionsCollection().add((DtSelectionRestrictionConditionState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Conditions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		
			return lProxy;
		}
	}


	/**
	 * Same as the appending version, except that the proxy and its state are inserted at the same
	 * position in both collections.
	 */
	public DtSelectionRestrictionCondition createCondition(
		String dtSelectionRestrictionConditionName,
		int position)
		throws
			CreateException
	{
		String method = "createCondition()";
	
		synchronized (_mMetamodel) {
		
			DtSelectionRestrictionConditionProxy lProxy;

			try {
				_prepareForModify();
				
				try {
					sNamingService.checkDevelopmentObjectName(dtSelectionRestrictionConditionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "DtSelectionRestrictionCondition name \"" + dtSelectionRestrictionConditionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasCondition(dtSelectionRestrictionConditionName)) {
					String lMessage = "DtSelectionRestrictionCondition \"" + dtSelectionRestrictionConditionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createCondition()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new DtSelectionRestrictionConditionProxy(_mRoot, dtSelectionRestrictionConditionName, this);
				getConditionsCollection().add(position, lProxy);
				getDtSelectionRestrictionState().getConditionsCollection().add(position, (DtSelectionRestrictionConditionState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Conditions", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		
			return lProxy;
		}
	}


	/**
	 * Looks up a condition by name in mConditions; returns null when there are no conditions or no
	 * match.
	 */
	public DtSelectionRestrictionCondition getCondition(
		String dtSelectionRestrictionConditionName)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mConditions == null) {
				return null;
			}

			return (DtSelectionRestrictionCondition)mConditions.get(dtSelectionRestrictionConditionName);
		}
	}


	public DtSelectionRestrictionCondition getCondition(
		int position)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mConditions == null) {
				return null;
			}

			return (DtSelectionRestrictionCondition)mConditions.get(position);
		}
	}


	/**
	 * Returns an empty array, never null, when there are no conditions.
	 */
	public DtSelectionRestrictionCondition[] getConditions()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			
			if (mConditions == null) {
				return new DtSelectionRestrictionCondition[0];
			}
			
			return (DtSelectionRestrictionCondition[])mConditions.toArray(new DtSelectionRestrictionCondition[0]);
		}
	}

	
	/**
	 * Package-private and lazily creating: any call leaves mConditions non-null, so paths that may
	 * leave it empty must reset it to null themselves, as _removeCondition does. It neither locks
	 * nor calls _prepareForRead.
	 */
	MetamodelOrderedCollection getConditionsCollection()
	{
		if (mConditions == null) {
			mConditions = new OrderedAggregationCollectionImpl(this, "Conditions");
		}
		return mConditions;
	}


	public boolean hasCondition(
		String dtSelectionRestrictionConditionName)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			
			return getCondition(dtSelectionRestrictionConditionName) != null;
		}
	}


	public int getConditionCount()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			
			if (mConditions == null) {
				return 0;
			}
			
			return mConditions.size();
		}
	}


	/**
	 * An invalid object throws IllegalObjectException even when the list is empty. With no
	 * conditions at all the result is -1; otherwise the result is the collection's indexOf value.
	 */
	public int getConditionPosition(
		DtSelectionRestrictionCondition object)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			if (mConditions == null) {
				return -1;
			}
			
			return mConditions.indexOf(object);
		}
	}
	
	
	/**
	 * Moves one condition in both collections. With no conditions it does nothing. Both positions
	 * must be in 0..size-1: with three conditions, moveCondition(0, 3) throws
	 * IndexOutOfBoundsException before anything changes.
	 */
	public void moveCondition(
		int fromPosition,
		int toPosition)
	{
		synchronized (_mMetamodel) {
			_prepareForRead();

			if (mConditions == null) {
				return;
			}

			if (fromPosition < 0 || fromPosition > mConditions.size() - 1 ) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mConditions.size() - 1));
			}
			if (toPosition < 0 || toPosition > mConditions.size() - 1 ) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mConditions.size() - 1));
			}

			// The proxy is fetched before the move, because after the move fromPosition may hold a
			// different condition, and the event needs the moved one.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mConditions.get(fromPosition);
			
			_prepareForModify();
			mConditions.move(fromPosition, toPosition);
			getDtSelectionRestrictionState().getConditionsCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			
			if (_mRoot.isEventingEnabled()) _notifySubObjectMoved("Conditions", lProxy, fromPosition, toPosition);
		}
	}
	

	/**
	 * After the superclass deletion, a DtDbViewProxy parent is told to drop this restriction. Any
	 * other kind of parent is left as it is.
	 */
	public void _delete(
		boolean unsetAssociations)
		throws
			DeleteException
	{
		// also call _delete of the superclass
		super._delete(unsetAssociations);

		if (_mParent != null && _mParent instanceof DtDbViewProxy) {
			((DtDbViewProxy)_mParent)._removeSelectionRestriction(this);
		}
	}


	/**
	 * Called with a condition being deleted. A child not in mConditions is ignored completely: no
	 * state change, event or MODIFIED flag. Otherwise it leaves both collections, empty
	 * collections are reset to null or freed, and a deletion event is sent.
	 */
	void _removeCondition(
		DtSelectionRestrictionConditionProxy child)
	{
		_prepareForModify();
		
		if (mConditions != null) {
			if (mConditions.contains(child)) {
				mConditions.remove(child);

				if (mConditions.isEmpty()) {
					mConditions = null;
				}

				getDtSelectionRestrictionState().getConditionsCollection().remove((DtSelectionRestrictionConditionState)child._getState());
				if (getDtSelectionRestrictionState().getConditionsCollection().isEmpty()) {
					getDtSelectionRestrictionState().freeConditionsCollection();
				}

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("Conditions", child);
				}
				
				_setDataState(DataState.MODIFIED);
			}
		}
	}


	/**
	 * Equal only if the superclass parts match, the states match and, when the compare service
	 * includes children, both sides either lack conditions or have the same number of conditions
	 * that compare equal pair by pair in order. The argument is cast to this class, so it must be
	 * one.
	 */
	public boolean _isEqualTo(
		DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{

		// first do compare for super class
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		DtSelectionRestrictionProxy lProxy = (DtSelectionRestrictionProxy)object;

		// then compare states
		if (!_mState.isEqualTo(lProxy._mState,isRootObject)) {
			return false;
		}

		// then do compare of collection Conditions
		if (compareService.getIncludeChildren()) {
			// One side with no conditions and the other with some counts as unequal straight away.
			if ((mConditions == null && lProxy.mConditions != null) ||
				(mConditions != null && lProxy.mConditions == null)) {
				return false;
			} else if (mConditions != null && lProxy.mConditions != null) {
				if (mConditions.size() != lProxy.mConditions.size()) {
					return false;
				}
				for (int i = 0; i < mConditions.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mConditions.get(i);
					if (lAggregatedProxy == null ||
						!((DevelopmentObjectProxy)mConditions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
					}
				}
			}
		}

		return true;
	}


	/**
	 * Collects differences rather than returning a verdict: superclass parts first, then the
	 * state, then, if children are included, the condition lists passed to the compare service as
	 * a multiple aggregation. Either list may be null.
	 */
	public void  _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		DtSelectionRestrictionProxy lProxy = (DtSelectionRestrictionProxy)object;
	
		// first compare super classes
		super._compareTo(object, compareService, isRootObject);

		// then compare states
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// then do compare of collection Conditions
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Conditions", mConditions, lProxy.mConditions);
		}
	}


	/**
	 * Sorts the proxies with the comparator, then rebuilds the state collection in the same order.
	 * Example: proxies A, B sorted to B, A; the state list A, B is mapped by name, cleared and
	 * refilled as stateB, stateA. The mapping is by name, so it relies on condition names being
	 * distinct.
	 */
	public void sortConditions(
		Comparator comparator)
	{
		synchronized (_mMetamodel) {
			// _prepareForModify runs before the null check, so even a restriction without
			// conditions goes through modification preparation, although it is not marked
			// MODIFIED.
			_prepareForModify();
			
			if (mConditions == null) {
				return;
			}

			// sort collection in proxy
			mConditions.sort(comparator);

			// sort collection in state
			OrderedStateCollection osc = getDtSelectionRestrictionState().getConditionsCollection();

			// create a map for quicker access
			HashMap map = new HashMap();
			Iterator it = osc.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}

			// sort collection with map
			osc.clear();
			it = mConditions.iterator();
			while (it.hasNext()) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}
			
			_setDataState(DataState.MODIFIED);
		}
	}
	
	
	private DtSelectionRestrictionState getDtSelectionRestrictionState() {
		return (DtSelectionRestrictionState)_mState;
	}

	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	
	/**
	 * Static access to the shared metaclass; the first call triggers the MetaClassHolder
	 * initializer above.
	 */
	static public MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	
	public String _getClassName() {
		return "DtSelectionRestriction";
	}

	
	/**
	 * Adds no checks of its own and returns only the superclass's validation results, collected
	 * while holding the metamodel lock.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
	
		synchronized (_mMetamodel) {
			// call superclass
			lResult.addAll(super._validate());
		}
		
		return lResult;
	}
	
	
	/**
	 * Debug text: one header line with data state and key, then the name and the restrictionText,
	 * each ending in the platform line separator. Reading restrictionText goes through
	 * getRestrictionText, so it locks and prepares for read.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		
		lText.append("DtSelectionRestriction[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->restrictionText: " + getRestrictionText() + System.getProperty("line.separator"));
		
		return lText.toString();
	}

}
