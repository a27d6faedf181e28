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
import com.sap.ide.metamodel.dictionary.datatype.DtEnumerationValue;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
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

/**
 * Proxy for a dictionary schema type. It holds the facet properties in a DtSchemaTypeState and
 * mirrors the ordered enumeration value children in two parallel lists: the proxy list
 * mEnumerationValues and the state list. Every change to the children must update both lists at
 * the same index, or positions, moves and sorts fall out of step.
 */
class DtSchemaTypeProxy extends CommonDevelopmentObjectProxy implements DtSchemaType
{
	//location for logging
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSchemaTypeProxy");
	//static metaClass-Holder-Class for correct initialization on demand
	private static class MetaClassHolder
	{
		/**
		 * Built once, on first use of the holder class, through the JVM's lazy class
		 * initialisation; _getMetaClass() reads it without locking.
		 */
		static DtDictionaryMetaClass metaClass = null;
		static
		{
			//inherited attributes from direct superclass
			//none
			//metaClass specific attributes
			String[][] lProperties =
				{
				{"fractionDigits", "Integer", "int", "", "255", "false"},
				{"length", "Integer", "int", "", "255", "false"},
				{"maxExclusive", "String", "String", "", "255", "false"},
				{"maxInclusive", "String", "String", "", "255", "false"},
				{"maxLength", "Integer", "int", "", "255", "false"},
				{"minExclusive", "String", "String", "", "255", "false"},
				{"minInclusive", "String", "String", "", "255", "false"},
				{"minLength", "Integer", "int", "", "255", "false"},
				{"pattern", "String", "String", "", "255", "false"},
				{"totalDigits", "Integer", "int", "", "255", "false"},
				};
			// Empty, because this type keeps every inherited default value.
			String[][] lOverriddenDefaultValues =
				{
				//propertyName,propertyType,newDefaultValue,propertyClass // propertyClassName can be "metaClass", "baseMetaClass" or the
				// name of an aggregated subclass (Junction), nested subclass...
				};
			//inherited aggregations from direct superclass are NOT part of this list
			//metaClass specific (x) aggregations
			String[][] lOutgoingAggregations =
				{
				// name,type,cardinality,aggregateWithColon,isInstanceOfClass,childRole,childRoleType,childRoleCardinality
				{"EnumerationValues", "EnumerationValue", "multiple", "DtEnumerationValue", "true", "SchemaType", "normal", "SchemaType"},
				};
			// Schema types are aggregated only by DtSimpleType under the role "SchemaType".
			String[][] lIncomingAggregations =
				{
				// fromClass,fromRoleName
				{"DtSimpleType", "SchemaType"},
			};
            //metaClass specific (x) associations
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {};
//			inherited subclasses from direct superclass are NOT part of this list
			String[] lSubClasses = { };
			// The property, aggregation and association tables are handed over in this fixed
			// order; the constructor relies on the position of each argument.
			metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSchemaType", "CommonDevelopmentObject", lSubClasses, false, false, lProperties,
				lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	/**
	 * Null means the object has no enumeration values; getEnumerationValuesCollection() creates
	 * the collection lazily on first write.
	 */
	private OrderedAggregationCollectionImpl mEnumerationValues = null;
	/**
	 * A relation the superclass already resolves wins. For "EnumerationValues" a clone is
	 * returned, so callers can iterate it without seeing later changes.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("EnumerationValues") && mEnumerationValues != null)
			{
			try
				{
				return (MetamodelCollection)mEnumerationValues.clone();
				}
			catch (CloneNotSupportedException ex)
				{
				return lProxyCollection;
				}
			}
		return lProxyCollection;
	}
	protected DtSchemaTypeProxy()
	{
	}
	//constructors
	public DtSchemaTypeProxy(RootImpl root, String dtSchemaTypeName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = dtSchemaTypeName;
		_mParent = parent;
		// The aggregation key is computed only after name and parent are set, because it is
		// derived from them.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW; its state is loaded on the first read or injected later.
		_setDataState(DataState.HOLLOW);
	}
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTSCHEMATYPE;
	}
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof DtDictionaryVisitor)
			((DtDictionaryVisitor)visitor).visitDtSchemaType(this);
	}
	protected DevelopmentObjectState _createState()
	{
		// Creating the state marks the object NEW, and the state takes the proxy name so the two
		// agree from the start.
		_mState = new DtSchemaTypeState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	/**
	 * Returns a vector of the children of this Proxy, including its enumeration values.
	 * @param includeMDOs passed on to the superclass implementation
	 * @return a vector of the children
	 */
	public Vector _getAllChildren(boolean includeMDOs)
		{
			Vector lResult = new Vector();
			lResult.addAll(super._getAllChildren(includeMDOs));
			if (mEnumerationValues != null)
				lResult.addAll(mEnumerationValues);
			return lResult;
		}
	public DtSimpleType getSimpleType()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(_mParent != null)
			{
				// The parent is returned only when it aggregates this object through the single
				// "SchemaType" role; any other parent gives null.
				if(_mParent._getAggregatedViaRole(this).equals("SchemaType{1}"))
					return (DtSimpleType)_mParent;
			}
			return null;
		}
	}
	public String _getAggregatedViaRole (DevelopmentObjectProxy child)
		{
			_prepareForRead();
			String lRole = super._getAggregatedViaRole(child);
			// Superclass roles are checked first; an enumeration child reports "EnumerationValue",
			// and an empty string means the object is not a child here.
			if (!lRole.equals(""))
				return lRole;
			if (mEnumerationValues != null && mEnumerationValues.contains(child))
				return "EnumerationValue";
			return "";
		}
	protected void _injectState(String parentPath, DevelopmentObjectState state)
		{
			// The state is assigned before the superclass call so that getDtSchemaTypeState() and
			// the superclass both see the injected state.
			_mState = state;
			super._injectState(parentPath, state);
			MetamodelCollection stateCollection = null;
			OrderedAggregationCollectionImpl lPreviousEnumerationValues = null;
			OrderedAggregationCollectionImpl lOrderedEnumerationValues = null;
			// A snapshot of the current children is taken before the injected state is read,
			// because the field is replaced during the loop.
			if (mEnumerationValues != null )
				{
				try
					{
					lPreviousEnumerationValues = (OrderedAggregationCollectionImpl)mEnumerationValues.clone();
					}
				catch (CloneNotSupportedException ex) {}
				}
			if (getDtSchemaTypeState().hasEnumerationValue())
				{
				// A fresh ordered collection is built for the proxies so that the order comes only
				// from the state collection.
				lOrderedEnumerationValues = new OrderedAggregationCollectionImpl(this, "EnumerationValues");
				try
					{
					// The loop walks a clone of the state collection, so changes made to it by
					// child injection do not disturb the iteration.
					stateCollection = (MetamodelCollection)(getDtSchemaTypeState().getEnumerationValuesCollection().clone());
					}
				catch (CloneNotSupportedException ex) {}
				for (Iterator it = stateCollection.iterator();it.hasNext();)
					{
					DtEnumerationValueState lState = (DtEnumerationValueState)it.next();
					DtEnumerationValueProxy lProxy = null;
					if (mEnumerationValues != null )
						lProxy = (DtEnumerationValueProxy)mEnumerationValues.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new DtEnumerationValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousEnumerationValues.remove(lProxy);
					lOrderedEnumerationValues.add(lProxy);
					// The child path is the parent path plus "/EnumerationValue:" and the child
					// name, or just "EnumerationValue:" and the name at the top level; a parent
					// "Types/SchemaType:S" with a value named "A" gives
					// "Types/SchemaType:S/EnumerationValue:A".
					String childPath = (parentPath != null ? parentPath + "/" + "EnumerationValue:" + lState.getName() : "EnumerationValue:" + lState.getName());
					// The proxy is cached under its path before its own state is injected, so a
					// lookup by path during that injection already finds it.
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			// The new collection is built in state order and replaces the old one in a single
			// assignment, so the proxy order always follows the injected state order.
			mEnumerationValues = lOrderedEnumerationValues;
			}
		else
			mEnumerationValues = null;
			// Any proxy left over had no counterpart in the new state; it is deleted unless it is
			// still HOLLOW, meaning it never loaded its own state.
			if (lPreviousEnumerationValues != null )
			{
				for (Iterator it = lPreviousEnumerationValues.iterator(); it.hasNext();)
				{
					DtEnumerationValueProxy proxy = (DtEnumerationValueProxy)it.next();
					if (proxy._getDataState() != DataState.HOLLOW)
					{
						proxy._deleteInternal();
					}
				}
			}
		   // After injection the proxy mirrors its stored state, so it is marked SYNCED rather
		   // than MODIFIED.
		   _setDataState(DataState.SYNCED);
		}
	protected void _injectStateFromClipboard (DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
	throws CreateException
		{
			_mState = state;
			// Clipboard texts for this state are added to the text pool once and then removed from
			// the map, so they are not pasted a second time.
			LanguageState lLanguageState = (LanguageState)languageStates.get(state);
			if (lLanguageState!=null)
			{
				((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
				languageStates.remove(state);
			}
			super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
			Vector lVector = null;
			if (getDtSchemaTypeState().hasEnumerationValue())
				{
				for (Iterator it = getDtSchemaTypeState().getEnumerationValuesCollection().iterator(); it.hasNext();)
					{
					DtEnumerationValueState lState = (DtEnumerationValueState)it.next();
					DtEnumerationValueProxy lProxy = new DtEnumerationValueProxy(_mRoot, lState.getName(), this);
					// Each child proxy is added to the collection before its state is injected, so
					// the child already has its place under this parent.
					getEnumerationValuesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
			}
		   // A pasted object is not stored yet, so it ends up NEW.
		   _setDataState(DataState.NEW);
		}
	public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
	throws CreateException
		{
			try
				{
				_prepareForModify();
				}
			catch (Exception ex)
					{
					throw new CreateException(ex);
				}
			ArrayList lResult = new ArrayList();
			if (aggregation != null)
			{
				ArrayList lAggregations = _getMetaClass()._getAggregations();
				// An aggregation that this metaclass does not declare is handed whole to the
				// superclass.
				if (!lAggregations.contains(aggregation))
				{
					return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
				}
			}
			boolean lModified = false;
			for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();)
			{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// The class is compared exactly, so subclasses of DtEnumerationValueState are not
			// handled here and go on to the superclass.
			if (lState.getClass() == DtEnumerationValueState.class)
				{
				// Names are unique without regard to case; a clash stops the whole paste with a
				// CreateException.
				if (hasEnumerationValue(lState.getName()))
					{
					String lMessage = "DtEnumerationValue \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
					}
				DtEnumerationValueProxy lProxy = new DtEnumerationValueProxy(_mRoot, lState.getName(), this);
				getEnumerationValuesCollection().add(lProxy);
				getDtSchemaTypeState().getEnumerationValuesCollection().add((DtEnumerationValueState) lState);
				try
					{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}
				catch (CreateException ex)
					{
					// If the child cannot take its state, the half-built proxy is deleted before
					// the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
					}
				// A consumed state is removed from the list, so only states not handled here go on
				// to the superclass.
				it.remove();
				if (_mRoot.isEventingEnabled())
					{
					_notifySubObjectCreated("EnumerationValues", lProxy);
					lProxy._notifyObjectCreated();
					}
				lModified = true;
				lResult.add(lProxy);
				}
			}

			if (lModified)
				_setDataState(DataState.MODIFIED);
			// The superclass is called only when states remain unhandled.
			if (!objectStatesOrdered.isEmpty())
				lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
			return lResult;
		}
	/**
	 * Method _childObjectRefactored should not be called from outside.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
		{
			super._childObjectRefactored(oldAggregationKey, childObject);
			if (mEnumerationValues != null && mEnumerationValues.contains(childObject))
			{
				_prepareForModify();
				// A renamed child changes its key, so the lookup keys in both the proxy list and
				// the state list are refreshed.
				mEnumerationValues.updateKey(childObject);
				getDtSchemaTypeState().getEnumerationValuesCollection().updateKey(childObject._getState());
				_setDataState(DataState.MODIFIED);
				return;
			}

			return;
		}
	/**
	 * Method _removeChildObject should not be called from outside.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
		{
			_prepareForModify();
			super._removeChildObject(object, roleName);
			if (roleName.equals("EnumerationValue"))
			{
				if (mEnumerationValues != null)
					{
					mEnumerationValues.remove(object);
					// An emptied collection falls back to null, and the emptied state collection
					// is freed, so "no values" looks the same on both sides.
					if (mEnumerationValues.isEmpty())
						mEnumerationValues = null;
					}
				getDtSchemaTypeState().getEnumerationValuesCollection().remove((DtEnumerationValueState)object._getState());
				if (getDtSchemaTypeState().getEnumerationValuesCollection().isEmpty())
					getDtSchemaTypeState().freeEnumerationValuesCollection();
				}
			_setDataState(DataState.MODIFIED);
		}
	/**
	 * Method _addChildObject should not called directly !!!
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
		{
			_prepareForModify();
			super._addChildObject(object, roleName);
			if (roleName.equals("EnumerationValue"))
			{
				// Proxy and state are appended together to keep the two lists index-aligned.
				getEnumerationValuesCollection().add(object);
				getDtSchemaTypeState().getEnumerationValuesCollection().add((DtEnumerationValueState)object._getState());
				}
			_setDataState(DataState.MODIFIED);
		}
	public void setFractionDigits(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			// Integer properties are compared as strings; the same strings are passed as old and
			// new values in the change event, which fires only when eventing is on.
			String lOldValue = String.valueOf(getDtSchemaTypeState().getFractionDigits());
			if((lOldValue.equals(String.valueOf(value))))
				return;
			getDtSchemaTypeState().setFractionDigits(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("fractionDigits", lOldValue, String.valueOf(value));
		}
	}
	public int getFractionDigits()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getFractionDigits();
		}
	}
	public void setLength(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getDtSchemaTypeState().getLength());
			if((lOldValue.equals(String.valueOf(value))))
				return;
			getDtSchemaTypeState().setLength(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("length", lOldValue, String.valueOf(value));
		}
	}
	public int getLength()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getLength();
		}
	}
	public void setMaxExclusive(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtSchemaTypeState().getMaxExclusive();
			// Both values null, or both equal, means nothing changed: no state change and no
			// event.
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtSchemaTypeState().setMaxExclusive(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("maxExclusive", lOldValue, value);
		}
	}
	public String getMaxExclusive()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMaxExclusive();
		}
	}
	public void setMaxInclusive(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtSchemaTypeState().getMaxInclusive();
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtSchemaTypeState().setMaxInclusive(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("maxInclusive", lOldValue, value);
		}
	}
	public String getMaxInclusive()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMaxInclusive();
		}
	}
	public void setMaxLength(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getDtSchemaTypeState().getMaxLength());
			if((lOldValue.equals(String.valueOf(value))))
				return;
			getDtSchemaTypeState().setMaxLength(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("maxLength", lOldValue, String.valueOf(value));
		}
	}
	public int getMaxLength()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMaxLength();
		}
	}
	public void setMinExclusive(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtSchemaTypeState().getMinExclusive();
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtSchemaTypeState().setMinExclusive(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("minExclusive", lOldValue, value);
		}
	}
	public String getMinExclusive()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMinExclusive();
		}
	}
	public void setMinInclusive(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtSchemaTypeState().getMinInclusive();
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtSchemaTypeState().setMinInclusive(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("minInclusive", lOldValue, value);
		}
	}
	public String getMinInclusive()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMinInclusive();
		}
	}
	public void setMinLength(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getDtSchemaTypeState().getMinLength());
			if((lOldValue.equals(String.valueOf(value))))
				return;
			getDtSchemaTypeState().setMinLength(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("minLength", lOldValue, String.valueOf(value));
		}
	}
	public int getMinLength()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getMinLength();
		}
	}
	public void setPattern(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getDtSchemaTypeState().getPattern();
			if(lOldValue == null && value == null)
				return;
			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtSchemaTypeState().setPattern(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("pattern", lOldValue, value);
		}
	}
	public String getPattern()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getPattern();
		}
	}
	public void setTotalDigits(int value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = String.valueOf(getDtSchemaTypeState().getTotalDigits());
			if((lOldValue.equals(String.valueOf(value))))
				return;
			getDtSchemaTypeState().setTotalDigits(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("totalDigits", lOldValue, String.valueOf(value));
		}
	}
	public int getTotalDigits()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getDtSchemaTypeState().getTotalDigits();
		}
	}
	/**
	 * Creates a dictionary-type enumeration value and returns a reference to it.
	 *
	 * @param dtEnumerationValueName String containing the name for the new dictionary-type enumeration value
	 * @return a reference to the newly created, empty dictionary-type enumeration value
	 *
	 * @exception com.sap.ide.metamodel.general.exception.CreateException
	 *   The CreateException is thrown if the specified name is empty or contains illegal characters,
	 *   or if a dictionary-type enumeration value with the same name already exists within this object
	 */
	public DtEnumerationValue createEnumerationValue(String dtEnumerationValueName)
		throws CreateException
		{
			// Checks run in this order: writability, name syntax, case-insensitive uniqueness. Any
			// failure throws before anything is added.
			String method = "createEnumerationValue()";
			DtEnumerationValueProxy lProxy;
			synchronized(_mMetamodel)
			{
				try
				{
					_prepareForModify();
					try
					{
						sNamingService.checkDevelopmentObjectName(dtEnumerationValueName);
					}
					catch (IllegalNamingException ex)
					{
						String lMessage ="DtEnumerationValue name \""+ dtEnumerationValueName + "\" is empty or contains illegal characters";
						if (sLocation.beError())
							sCategoryMisc.errorT(sLocation, method, lMessage);
						throw new CreateException(lMessage, ex);
					}
					if (hasEnumerationValue(dtEnumerationValueName))
					{
						String lMessage = "DtEnumerationValue \"" + dtEnumerationValueName + "\" already exists (ignoring case)";
						if (sLocation.beError())
							sCategoryMisc.errorT(sLocation, method, lMessage);
						throw new CreateException(lMessage);
					}
					lProxy = new DtEnumerationValueProxy(_mRoot, dtEnumerationValueName, this);
					getEnumerationValuesCollection().add(lProxy);
					// _createState() both creates the child state and marks the child NEW; the
					// state goes to the same index as its proxy.
					getDtSchemaTypeState().getEnumerationValuesCollection().add((DtEnumerationValueState)lProxy._createState());
					if (_mRoot.isEventingEnabled())
						{
						_notifySubObjectCreated("EnumerationValues", lProxy);
						lProxy._notifyObjectCreated();
						}
					}
				catch (DataStateException ex)
					{
					throw new CreateException(ex);
				}
			}
			return lProxy;
		}
	/**
	 * Creates a dictionary-type enumeration value at the specified position and returns a reference to it.
	 *
	 * @param dtEnumerationValueName String containing the name for the new dictionary-type enumeration value
	 * @param position integer value with the position of the new dictionary-type enumeration value
	 * @return a reference to the newly created, empty dictionary-type enumeration value
	 *
	 * @exception com.sap.ide.metamodel.general.exception.CreateException
	 *   The CreateException is thrown if the specified name is empty or contains illegal characters,
	 *   or if a dictionary-type enumeration value with the same name already exists within this object
	 */
	public DtEnumerationValue createEnumerationValue(String dtEnumerationValueName, int position)
		throws CreateException
		{
			String method = "createEnumerationValue()";
			DtEnumerationValueProxy lProxy;
			synchronized(_mMetamodel)
			{
				try
				{
					_prepareForModify();
					try
					{
						sNamingService.checkDevelopmentObjectName(dtEnumerationValueName);
					}
					catch (IllegalNamingException ex)
					{
						String lMessage ="DtEnumerationValue name \""+ dtEnumerationValueName + "\" is empty or contains illegal characters";
						if (sLocation.beError())
							sCategoryMisc.errorT(sLocation, method, lMessage);
						throw new CreateException(lMessage, ex);
					}
					if (hasEnumerationValue(dtEnumerationValueName))
					{
						String lMessage = "DtEnumerationValue \"" + dtEnumerationValueName + "\" already exists (ignoring case)";
						if (sLocation.beError())
							sCategoryMisc.errorT(sLocation, method, lMessage);
						throw new CreateException(lMessage);
					}
					lProxy = new DtEnumerationValueProxy(_mRoot, dtEnumerationValueName, this);
					// The position is passed straight to both lists; an index out of range fails
					// inside the collection, after validation.
					getEnumerationValuesCollection().add(position, lProxy);
					getDtSchemaTypeState().getEnumerationValuesCollection().add(position, (DtEnumerationValueState)lProxy._createState());
					if (_mRoot.isEventingEnabled())
						{
						_notifySubObjectCreated("EnumerationValues", lProxy);
						lProxy._notifyObjectCreated();
						}
					}
				catch (DataStateException ex)
					{
					throw new CreateException(ex);
				}
			}
			return lProxy;
		}
	/**
	 * Returns the dictionary-type enumeration value with the specified name.
	 *
	 * @param dtEnumerationValueName string containing the name of the dictionary-type enumeration value
	 * @return a reference to the dictionary-type enumeration value or null if it doesn't exist (ignoring case)
	 */
	public DtEnumerationValue getEnumerationValue(String dtEnumerationValueName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mEnumerationValues == null)
				return null;
			// The name lookup is done by the collection; hasEnumerationValue relies on it to give
			// the case-insensitive uniqueness checked on creation and paste.
			return (DtEnumerationValue)mEnumerationValues.get(dtEnumerationValueName);
		}
	}
	/**
	 * Returns the dictionary-type enumeration value at the specified position.
	 * The position is zero based.
	 *
	 * @param position integer value containing the position of the dictionary-type enumeration value
	 * @return a reference to the dictionary-type enumeration value or null if no enumeration values exist
	 */
	public DtEnumerationValue getEnumerationValue(int position)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mEnumerationValues == null)
				return null;
			// Returns null only when there are no values; a position out of range is left to the
			// collection.
			return (DtEnumerationValue)mEnumerationValues.get(position);
		}
	}
	/**
	 * Returns an array of the dictionary-type enumeration values of this object.
	 *
	 * @return array containing references to the dictionary-type enumeration values, empty if no such objects exist
	 */
	public DtEnumerationValue[] getEnumerationValues()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mEnumerationValues == null)
				return new DtEnumerationValue [0];
			// Returns a new array, so changes to it do not affect the children.
			return (DtEnumerationValue[])mEnumerationValues.toArray(new DtEnumerationValue [0]);
		}
	}
	/**
	 * Package-private and unsynchronized; callers either hold the metamodel lock or are inside a
	 * state injection.
	 */
	MetamodelOrderedCollection getEnumerationValuesCollection()
	{
		//internal
		if (mEnumerationValues == null)
			mEnumerationValues = new OrderedAggregationCollectionImpl(this, "EnumerationValues");
		return mEnumerationValues;
	}
	/**
	 * Checks if this object includes a dictionary-type enumeration value with the specified name.
	 *
	 * @param dtEnumerationValueName string containing the dictionary-type enumeration value name
	 * @return true if a dictionary-type enumeration value with the specified name exists, else false
	 */
	public boolean hasEnumerationValue(String dtEnumerationValueName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getEnumerationValue(dtEnumerationValueName) != null;
		}
	}
	/**
	 * Returns the number of dictionary-type enumeration values included within this object.
	 *
	 * @return integer with the number of dictionary-type enumeration values
	 */
	public int getEnumerationValueCount()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mEnumerationValues == null)
				return 0;
			return mEnumerationValues.size();
		}
	}
	/**
	 * Returns the position (index) of the specified object within its parent object.
	 * The position is zero based.
	 *
	 * @param object a reference to the dictionary-type enumeration value
	 * @return integer value with the position or -1 if the object doesn't exist
	 *
	 * @exception com.sap.ide.metamodel.general.exception.IllegalObjectException
	 *   The IllegalObjectException is thrown if the specified object is not valid
	 */
	public int getEnumerationValuePosition(DtEnumerationValue object)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// An invalid object raises IllegalObjectException before the list is searched; a valid
			// object that is not a child gives -1.
			if (!((DevelopmentObjectProxy)object)._isValid())
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			if (mEnumerationValues == null)
				return -1;
			return mEnumerationValues.indexOf(object);
		}
	}
	/**
	 * Moves a dictionary-type enumeration value to another position.
	 *
	 * @param fromPosition int value with the current position of the dictionary-type enumeration value
	 * @param toPosition int value with the new position of the dictionary-type enumeration value
	 *
	 * @exception IndexOutOfBoundsException
	 *   The IndexOutOfBoundsException is thrown if the specified position is invalid
	 */
	public void moveEnumerationValue(int fromPosition, int toPosition)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if (mEnumerationValues == null)
				return;
			// Both positions must lie in 0..size-1; with three values, the range is 0 to 2.
			if (fromPosition < 0 || fromPosition > mEnumerationValues.size()-1)
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mEnumerationValues.size()-1));
			if (toPosition <0 || toPosition > mEnumerationValues.size()-1)
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mEnumerationValues.size()-1));
			// The moved proxy is taken before the move so that the event can name it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mEnumerationValues.get(fromPosition);
			_prepareForModify();
			mEnumerationValues.move(fromPosition, toPosition);
			// The state list is moved with the same indices, so proxy and state positions stay
			// aligned.
			getDtSchemaTypeState().getEnumerationValuesCollection().move(fromPosition,toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifySubObjectMoved("EnumerationValues", lProxy, fromPosition, toPosition);
		}
	}

	/**
	 * This method deletes an DevelopmentObject.
	 * Subobjects are also deleted in this process!
	 * @param unsetAssociations: indicates whether associations should be deleted also
	 * @exception DeleteException
	 */
	public void _delete(boolean unsetAssociations)
		throws DeleteException
	{
		// After the superclass deletion, a DtSimpleType parent is told to drop its reference to
		// this schema type.
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof DtSimpleTypeProxy)
			((DtSimpleTypeProxy)_mParent)._removeSchemaType(this);
	}
	void _removeEnumerationValue(DtEnumerationValueProxy child)
	{
		_prepareForModify();
		if (mEnumerationValues != null && mEnumerationValues.contains(child))
		{
			mEnumerationValues.remove(child);
			if (mEnumerationValues.isEmpty())
				mEnumerationValues = null;
			// The state is removed alongside the proxy, and an emptied state collection is freed,
			// as in _removeChildObject.
			getDtSchemaTypeState().getEnumerationValuesCollection().remove((DtEnumerationValueState)child._getState());
			if (getDtSchemaTypeState().getEnumerationValuesCollection().isEmpty())
				getDtSchemaTypeState().freeEnumerationValuesCollection();
			if (_mRoot.isEventingEnabled())
					_notifySubObjectDeleted("EnumerationValues", child);
			_setDataState(DataState.MODIFIED);
			}
	}
	/**
	 * Returns true if the states in the metaObject trees rooted by this object and by the argument object are equals.
	 * The values of the state's properties of all metaobjects are examined and compared.
	 * Warning: this method is really quite expensive in time and memory usage, so it should be used with
	 * great care.
	 * @param object The metaobject to compare with this metaobject. It must not be null.
	 * @param compareService Indicates whether the comparison must be done in the subobjects (including all descendant objects) or not.
	 * @return true if the states are equals, false otherwise.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		//first of all, call super method
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The cast assumes the superclass comparison has already rejected objects of any other
		// class.
		DtSchemaTypeProxy lProxy = (DtSchemaTypeProxy)object;
		//compute compare for all state properties
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (compareService.getIncludeChildren())
		{
			// Children are compared only when the compare service asks for it: a missing list on
			// one side only counts as a difference, and otherwise the children are compared
			// pairwise by position.
			if (mEnumerationValues == null && lProxy.mEnumerationValues != null || mEnumerationValues != null && lProxy.mEnumerationValues == null)
				return false;
			if (mEnumerationValues != null && lProxy.mEnumerationValues !=null)
			{
				if (mEnumerationValues.size() != lProxy.mEnumerationValues.size())
					return false;
				for (int i = 0; i < mEnumerationValues.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mEnumerationValues.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mEnumerationValues.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
						return false;
				}
			}
		}
		return true;
	}
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		DtSchemaTypeProxy lProxy = (DtSchemaTypeProxy)object;
		super._compareTo(object, compareService, isRootObject);
		//compute compare for all state properties
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren())
		{
			// Deltas for the children are computed as a non-MDO multiple aggregation under
			// "EnumerationValues"; either list may be null.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "EnumerationValues", mEnumerationValues, lProxy.mEnumerationValues);
			return;
		}
		return;
	}
	public void sortEnumerationValues(Comparator comparator)
		{
			synchronized(_mMetamodel)
				{
					_prepareForModify();
					if (mEnumerationValues == null)
						return;
					// The proxies are sorted first, and the state list is then rebuilt in the same
					// order by matching exact names through a map.
					mEnumerationValues.sort(comparator);
					OrderedStateCollection osc = getDtSchemaTypeState().getEnumerationValuesCollection();
					HashMap map = new HashMap();
					Iterator it = osc.iterator();
					while (it.hasNext())
						{
							DevelopmentObjectState state = (DevelopmentObjectState) it.next();
							// The map is keyed by exact name; names unique without regard to case
							// are also unique as keys.
							map.put( state.getName(), state);
						}
					osc.clear();
						it = mEnumerationValues.iterator();
					while (it.hasNext())
						{
							DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
							osc.add(map.get(proxy.getName()));
						}
					_setDataState(DataState.MODIFIED);
				}
		}
	/**
	 * The cast holds because _createState and injection always store a DtSchemaTypeState here.
	 */
	private DtSchemaTypeState getDtSchemaTypeState()
	{
		return (DtSchemaTypeState)_mState;
	}
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	public String _getClassName()
	{
		return "DtSchemaType";
	}
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
			// Only the superclass checks are done; this type adds no validation of its own.
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// The getters called here run _prepareForRead, so printing a HOLLOW proxy loads its state.
		lText.append("DtSchemaType[" + _getDataState() + "]:" + " Key="+_getKey() + System.getProperty("line.separator"));
		lText.append(" ->fractionDigits: " + getFractionDigits() + System.getProperty("line.separator"));
		lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));
		lText.append(" ->maxExclusive: " + getMaxExclusive() + System.getProperty("line.separator"));
		lText.append(" ->maxInclusive: " + getMaxInclusive() + System.getProperty("line.separator"));
		lText.append(" ->maxLength: " + getMaxLength() + System.getProperty("line.separator"));
		lText.append(" ->minExclusive: " + getMinExclusive() + System.getProperty("line.separator"));
		lText.append(" ->minInclusive: " + getMinInclusive() + System.getProperty("line.separator"));
		lText.append(" ->minLength: " + getMinLength() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->pattern: " + getPattern() + System.getProperty("line.separator"));
		lText.append(" ->totalDigits: " + getTotalDigits() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
