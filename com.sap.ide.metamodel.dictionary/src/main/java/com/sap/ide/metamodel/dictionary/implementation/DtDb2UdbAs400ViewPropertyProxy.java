package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbAs400ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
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

class DtDb2UdbAs400ViewPropertyProxy
	extends CommonDevelopmentObjectProxy
	implements DtDb2UdbAs400ViewProperty
{
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb2UdbAs400ViewPropertyProxy");

	/**
	 * Stays null until _getMetaClass first runs, then serves every instance.
	 */
	private static DtDictionaryMetaClass sMetaClass = null;
	
	/**
	 * Sets up nothing; root, name, parent and state stay unset unless the public constructor is
	 * used.
	 */
	protected DtDb2UdbAs400ViewPropertyProxy()
	{
	}

	public DtDb2UdbAs400ViewPropertyProxy(RootImpl 
			   root, 
			   String dtDb2UdbAs400ViewPropertyName, DevelopmentObjectProxy parent)
	{
		_initialize(root);

		_mName = dtDb2UdbAs400ViewPropertyName;
		_mParent = parent;
		// The key is the name in lower case, so "ViewProp" becomes "viewprop"; passing a null name
		// throws NullPointerException.
		_mAggregationKey = _mName.toLowerCase();

		// The proxy is HOLLOW since the corresponding data object has not yet been loaded.
		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTDB2UDBAS400VIEWPROPERTY;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Visitors of any other type are silently skipped.
		if (visitor instanceof DtDictionaryVisitor)
		{
			((DtDictionaryVisitor) visitor).visitDtDb2UdbAs400ViewProperty(this);
		}
	}

	protected DevelopmentObjectState _createState()
	{
		// Called for a newly created object: the state receives the proxy's name and the data
		// state becomes NEW.
		_mState = new DtDb2UdbAs400ViewPropertyState();
		_mState.setName(_mName);
		_setDataState(DataState.NEW);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		// Returns a new Vector holding just the inherited children, which callers may change
		// freely.
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/*---------------------------------------------------------------------------
	 * DevelopmentObject methods
	 *---------------------------------------------------------------------------*/
    
	/**
	* This is a hidden back reference to the parent.
	 * @see com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbAs400ViewProperty#getDbView()
	 */
	public DtDbView getDbView()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// Yields the parent only when it aggregates this proxy under "Db2UdbAs400Property{1}";
			// with no parent or a different role it yields null, and the cast assumes such a
			// parent is a DtDbView.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db2UdbAs400Property{1}"))
			{
				return (DtDbView) _mParent;
			}
			return null;
		}
	}	

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);

		// Passes on a non-empty inherited role, and otherwise returns the empty string, because no
		// roles are defined here.
		if (!lRole.equals(""))
			return lRole;


		return "";
	}

	/*---------------------------------------------------------------------------
	 * CommonDevelopmentObject methods
	 *---------------------------------------------------------------------------*/


	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is assigned first; SYNCED is set only after the superclass has handled it.
		_mState = state;

		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		// The map is keyed by the state object; after its texts are added to the MDO's text pool
		// the entry is removed, so the superclass call that follows no longer sees a language
		// state for this state.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null)
		{
			// Add the pasted texts to the text pool
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			
			// Remove the language state for this state from the HashMap
			languageStates.remove(state);
		}
	
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object is NEW, whereas injected loaded data is SYNCED.
		_setDataState(DataState.NEW);		
	}
	
	/**
	 * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
									 ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Failures from preparing for modification surface as a CreateException.
		try { _prepareForModify(); } catch(Exception e) { throw new CreateException(e); }
		ArrayList lResult = new ArrayList();

		if ( aggregation != null )
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// Aggregations this metaclass does not declare are delegated wholesale to the
			// superclass, whose result is returned directly.
			if ( !lAggregations.contains(aggregation) )
				return super._clipboardPaste( aggregation, targetAggregations, 
						  objectStatesOrdered, objectStates,
						  languageStates, sourcePathIdentifier);
		}

		// For a null or own aggregation, the superclass is called only if ordered states exist;
		// otherwise the result is an empty list.
		if ( !objectStatesOrdered.isEmpty() )
		{
			lResult.addAll(super._clipboardPaste( aggregation, targetAggregations, 
												  objectStatesOrdered, objectStates,
												  languageStates, sourcePathIdentifier));
		}

		return lResult;
	}	

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * @param object DevelopmentObjectProxy
	 * @param roleName String
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The proxy is prepared for change first, and marked MODIFIED once the superclass has
		// removed the child.
		_prepareForModify();	

		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @param object DevelopmentObjectProxy
	 * @param roleName String
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	protected void _dropReferences()
	{
		super._dropReferences();
	}

	/**
	 * Use this method to notify a development object and all its children that the associations within the metamodel
	 * are to be deleted.
	 */     
	public void _invalidateAssociations()
	{
		super._invalidateAssociations();
	}  

	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// Runs the superclass delete before detaching, and detaches only from a parent that is a
		// DtDbViewProxy.
		super._delete(unsetAssociations);

		// Remove from the aggregation in the parent
		if (_mParent != null && _mParent instanceof DtDbViewProxy)
		{
			((DtDbViewProxy) _mParent)._removeDb2UdbAs400Property(this);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareContext, isRootObject))
			return false;

		// Requires object to be of this class after the superclass check, then compares the two
		// states.
		DtDb2UdbAs400ViewPropertyProxy lProxy = (DtDb2UdbAs400ViewPropertyProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;


		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject)
	{
		// Casting first means an object of the wrong type fails before either comparison starts.
		DtDb2UdbAs400ViewPropertyProxy lProxy = (DtDb2UdbAs400ViewPropertyProxy) object;

		super._compareTo(object, compareContext, isRootObject);
		
		_mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
	}

	/*---------------------------------------------------------------------------
	 * DtDb2UdbAs400ViewProperty methods
	 *---------------------------------------------------------------------------*/

	private DtDb2UdbAs400ViewPropertyState getDtDb2UdbAs400ViewPropertyState()
	{
		return (DtDb2UdbAs400ViewPropertyState) _mState;
	}

	/*---------------------------------------------------------------------------
	 * MetaInfo
	 *---------------------------------------------------------------------------*/

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		// Created once on demand with empty property, aggregation, association and subclass lists,
		// under the base name CommonDevelopmentObject.
		if (sMetaClass == null)
		{
			String[][] lProperties = new String[0][];
			String[][] lAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[] lSubClasses = new String[0];

			sMetaClass = 
				new DtDictionaryMetaClass( 
					"com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbAs400ViewProperty",
					"CommonDevelopmentObject", 
					lSubClasses, 
					false, 
					false, 
					lProperties, 
					new String[0][], lAggregations, new String[0][], 
					lAssociations, new String[0][], 
					"", 
					"");
		}

		return sMetaClass;
	}
	
	public String _getClassName()
	{
		return "DtDb2UdbAs400ViewProperty";
	}

	/*---------------------------------------------------------------------------
	 * Validation
	 *---------------------------------------------------------------------------*/

	public Vector _validate()
	{
		Vector lResult = new Vector();

		// Superclass validation is done while holding the metamodel lock; its messages go into a
		// fresh Vector.
		synchronized(_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		
		return lResult;
	}

	/*---------------------------------------------------------------------------
	 * Misc
	 *---------------------------------------------------------------------------*/

	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// Produces, for example, "DtDb2UdbAs400ViewProperty[MODIFIED]: Key=k" followed by a line "
		// ->name: X", each ending in the platform line separator.
		lText.append("DtDb2UdbAs400ViewProperty[" + _getDataState() + "]:"
					 + " Key=" + _getKey() + System.getProperty("line.separator"));

		// instance properties
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
