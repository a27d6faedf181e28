/*
 * Acts as the proxy for a StateAnd composite state, the object callers read and write, while the
 * values themselves live in a StateAndState held in _mState. A proxy starts HOLLOW and receives
 * its state in one of three ways: created fresh by _createState (NEW), injected by _injectState
 * (SYNCED) or pasted from the clipboard (NEW). Changes run after _prepareForModify and mark the
 * proxy MODIFIED. The one property it declares is layoutType; children, paste, deletion,
 * validation and comparison otherwise go to CompositeStateProxy.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.StateAnd;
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

class StateAndProxy
	extends CompositeStateProxy
	implements StateAnd
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.StateAndProxy");

	/**
	 * Holder class: the JVM initializes it on the first call to _getMetaClass, and the one
	 * metaclass it builds is shared by all instances.
	 */
	private static class MetaClassHolder
	{
		static CompositionMetaClass metaClass = null;

		static
		{
			String[][] lProperties = {
				{"layoutType", "String", "String", "VFLOW", "255", "false"}
			};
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
			// The empty arrays give the metaclass no overridden defaults, aggregations,
			// associations or subclasses of its own.
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.StateAnd", "CompositeState", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Leaves the proxy uninitialized; only the public constructor sets root, name, parent and key.
	 */
	protected StateAndProxy()
	{
	}


	public StateAndProxy(RootImpl root, String stateAndName, DevelopmentObjectProxy parent)
	{
		super();
		_initialize(root);
		_mName = stateAndName;         
		_mParent = parent;
		// The key is computed after name and parent are assigned, so getKey sees this proxy with
		// both already set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// This constructor does not assign _mState; that is left to _createState or one of the
		// inject methods.
		_setDataState(DataState.HOLLOW); 
	}

	//$JL-UNIT_TEST_USAGE$
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.STATEAND;
	}

	//$JL-UNIT_TEST_USAGE$,$JL-EXCEPTION$
	public void accept(MetamodelVisitor visitor)
	{
		// Visitors that are not CompositionVisitors are ignored without error.
		if (visitor instanceof CompositionVisitor)
		{
			((CompositionVisitor)visitor).visitStateAnd(this);
		}
	}

	protected DevelopmentObjectState _createState()
	{
		// The new state takes the name the proxy was constructed with.
		_mState = new StateAndState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}


	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}


	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		String lRole;
		_prepareForRead();
		lRole = super._getAggregatedViaRole(child);
		// An empty string means the superclass found no role for the child; StateAnd declares no
		// aggregations of its own, so empty is returned as well.
		if (!lRole.equals(""))
		{
			return lRole;
		}
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// _mState is assigned before the superclass call, so it is already in place while the
		// superclass runs.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}


	protected void _injectStateFromClipboard(DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		_mState = state;

		// Texts copied with this state are added to the MDO's text pool once, then removed from
		// languageStates before that map is passed to the superclass.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}


	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{ 
		try
		{
			// Any failure while preparing for modification is rethrown as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null)
		{
			// An aggregation that this metaclass does not list is handed to the superclass
			// unchanged. A null aggregation skips this test.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste the result is an empty list and the superclass is not called.
		if (objectStatesOrdered.isEmpty())
		{
			return lResult;
		}
		else
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}


	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}


	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Both remove and add prepare the state first, let the superclass change it, and then mark
		// the proxy MODIFIED.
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


	public void setLayoutType(final String value)
	{
		// The metamodel lock makes the read of the old value, the write and the event one step.
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getStateAndState().getLayoutType();
			// Equal values, including two nulls, return early with no state change, no MODIFIED
			// mark and no event. For example, "A" to "A" returns here, while null to "A" goes on.
			if (lOldValue == null && value == null)
			{
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value))
			{
				return;
			}
			getStateAndState().setLayoutType(value);
			_setDataState(DataState.MODIFIED);
			// The state is marked MODIFIED even when eventing is off; only the notification is
			// skipped.
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("layoutType", lOldValue, value);
			}
		}
	}

	public String getLayoutType()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getStateAndState().getLayoutType();
		}
	}

	//$JL-UNIT_TEST_USAGE$
	public void _delete(boolean unsetAssociations)
		throws DeleteException
	{
		super._delete(unsetAssociations);
	}


	//$JL-RESOLVE$,$JL-EXCEPTION$
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}
		// object must be a StateAndProxy. Once the superclass check passes, the two states decide
		// equality through isEqualTo.
		StateAndProxy lProxy = (StateAndProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}      
		return true;
	}


	//$JL-RESOLVE$,$JL-COLLECTION_TO_ARRAY_CONVERSION$,$JL-EXCEPTION$
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		StateAndProxy lProxy = (StateAndProxy)object;
		super._compareTo(object, compareService, isRootObject);
	}


	private StateAndState getStateAndState()
	{
		return (StateAndState)_mState;
	}

	//$JL-UNIT_TEST_USAGE$
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	//$JL-UNIT_TEST_USAGE$
	public String _getClassName()
	{
		return "StateAnd";
	}


	//$JL-EXCEPTION$
	public Vector _validate()
	{ 
		// Superclass validation runs under the metamodel lock, and StateAnd adds no checks of its
		// own.
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}


	//$JL-UNIT_TEST_USAGE$
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();          
		// getLayoutType takes the metamodel lock and calls _prepareForRead, so building this text
		// goes through the same read path as any caller.
		lText.append("StateAnd[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->layoutReadonly: " + getLayoutReadonly() + System.getProperty("line.separator"));
		lText.append(" ->layoutType: " + getLayoutType() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator")); 
		return lText.toString();
	}
}
