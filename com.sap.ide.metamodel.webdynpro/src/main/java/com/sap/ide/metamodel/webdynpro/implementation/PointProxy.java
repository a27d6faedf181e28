package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Represents a point of a data series, thus defining a value per category (or X-axis position).
 *
 * @see Series
 * @see AbstractValue
 */
class PointProxy extends ViewElementProxy implements Point
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.PointProxy");
	
	/**
	 * The metaclass is built the first time this holder is touched, which defers it until
	 * getMetaClass is first needed.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;
		static
		{
			String[][] lProperties =
					{
							{"customizingID","String","String","","255","false"},
							{"label","TranslatableText","String","","255","false"},
							{"tooltip","TranslatableText","String","","255","false"}
					};
			String[][] lOverriddenDefaultValues =
					{
					};
			// Values is an ordered multiple aggregation of AbstractValue under the role "Value",
			// and this is the only outgoing aggregation.
			String[][] lOutgoingAggregations =
					{
							{"Values","Value","multiple","AbstractValue","true","Point","normal","Point"}
					};
			String[][] lIncomingAggregations = 
					{
							{"Series","Point"}
					};
			String[][] lAssociations = { };
			String[][] lIncomingAssociations = { };
			String[]			lSubClasses   = { };
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Point",
						     "ViewElement",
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
	// Aggregations are lazy-created
	private	OrderedAggregationCollectionImpl	mValues = null;
	
@Override	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
			return lProxyCollection;
		MetamodelCollection lStateCollection = null;		
		// Values is answered only from the live proxy collection, as a clone, so callers cannot
		// change the aggregation through it.
		if (relation.getName().equals("Values"))
		{
			if (mValues != null)
			{
				try {return (MetamodelCollection) mValues.clone();} catch (CloneNotSupportedException ex) {} 
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	}

protected	PointProxy()		// Empty proxy, should only be created and filled by the framework
	{
	}
/**
 * Constructor for the Proxy. Called by the framework.
 *
 * @param root The framework's root object
 * @param pointName The new object's name
 * @param parent The object's parent in which it should be aggregated
 */
	public PointProxy(RootImpl root, String pointName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName					= pointName;
		_mParent				= parent;
		_mAggregationKey		= AggregationCollectionImpl.getKey(this);
		// A new proxy holds only its key until a state is injected or created.
		_setDataState(DataState.HOLLOW);	// Initial state of new proxies is HOLLOW (only key, no data yet)
	}
/**
 * Retrieve the enumeration value of the object's type object. Do NOT override this (but the DevelopmentObjectProxy's)!
 */
public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.POINT;
	}
/**
 * Accept a visitor. Should never be overridden.
 *
 * @param visitor The visitor to be called back
 */
public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor) visitor).visitPoint(this);
	}
/**
 * Create a new (empty) state. Override to store additional data
 */
protected DevelopmentObjectState _createState()
	{
		_mState = new PointState();
		_setDataState(DataState.NEW);	// New proxy must be SAVEd
		_mState.setName(_mName);
		return _mState;
	}
/**
 * Get all children. Override to include DOs not represented by ordinary aggregations
 *
 * @param includeMDOs true to include MDO results as well
 */
public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mValues !=null) lResult.addAll(mValues);
		return lResult;
	}
/**
 * Get the parent Series object in which this Point is aggregated.
 */
public Series getSeries()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// The parent is returned only when this point is aggregated under the role "Point{1}".
			// Any other parent role gives null.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Point{1}"))
				return (Series) _mParent;
			return null;
		}
	}
/**
 * Get the role under which the specified child is aggregated. If there is no such role, return "" here.
 */
public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String	lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) return lRole;
		// Children in Values report the role "Value". An empty string means the child is not
		// aggregated here.
		if (mValues != null && mValues.contains(child)) return "Value";
		return "";
	}
/**
 * Called by the persistence layer to populate this proxy with the specified data. Overridden to handle additional data.
 *
 * @param parentPath The object's parent path in Object Path syntax
 * @param state The new state
 */
protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Replace old state with new information!
		_mState = state;

		// Inject all information from the state - start with base class
		super._injectState(parentPath, state);
		MetamodelCollection	lStateCollection = null;	
		OrderedAggregationCollectionImpl lPreviousValues = null;
		OrderedAggregationCollectionImpl lOrderedValues = null;
		
		// The snapshot holds every child proxy that existed before this injection. Each proxy that
		// is reused below is removed from it, so whatever remains afterwards is a proxy the new
		// state no longer contains.
		if (mValues != null)
		try {lPreviousValues = (OrderedAggregationCollectionImpl)mValues.clone();} catch (CloneNotSupportedException ex) {}
		if (getPointState().hasValue())
		{
			lOrderedValues = new OrderedAggregationCollectionImpl(this, "Values");
			
			// The state collection is iterated through a clone, because the child injections below
			// run while the loop is still walking it.
			try {lStateCollection = (MetamodelCollection)getPointState().getValuesCollection().clone();} catch (CloneNotSupportedException ex) {}
			Iterator it = lStateCollection.iterator();
			while (it.hasNext())
			{
				Object lObject = it.next();
				// Matching is on the exact class. A subclass of either state type is skipped
				// silently and gets no proxy.
				if (lObject.getClass() == NumericValueState.class)
				{
					NumericValueState lState = (NumericValueState) lObject;
					AbstractValueProxy lProxy = null;
					// An existing proxy whose name matches is reused rather than recreated, so
					// that references held elsewhere to that child stay valid across a reload. The
					// lookup uses the lower-cased state name.
					if (mValues != null)
						lProxy = (AbstractValueProxy) mValues.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousValues.remove(lProxy);
					lOrderedValues.add(lProxy);												
					// Child paths take the form "<parentPath>/Value:<name>", or just
					// "Value:<name>" when there is no parent path. For example, a parent path
					// "S/Point:p1" and a child "v1" give "S/Point:p1/Value:v1".
					String childPath = (parentPath != null) ? parentPath+"/Value:"+lState.getName() : "Value:"+lState.getName();
					// The proxy is cached under its path before its own state is injected, so its
					// nested injection can already resolve it by that path.
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
				else
				if (lObject.getClass() == TimeValueState.class)
				{
					TimeValueState lState = (TimeValueState) lObject;
					AbstractValueProxy lProxy = null;
					if (mValues != null)
						lProxy = (AbstractValueProxy) mValues.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousValues.remove(lProxy);
					lOrderedValues.add(lProxy);												
					String childPath = (parentPath != null) ? parentPath+"/Value:"+lState.getName() : "Value:"+lState.getName();
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
			}
			// The fresh collection replaces the old one in a single assignment. Its order is the
			// order of the state collection, not the order of the previous proxies.
			mValues = lOrderedValues;
		}
		else
			mValues = null;		
		// Proxies no longer backed by the new state are deleted
		if (lPreviousValues != null)
		{
			Iterator it = lPreviousValues.iterator();
			while (it.hasNext())
			{
				AbstractValueProxy proxy = (AbstractValueProxy)it.next();
				// Only proxies that have loaded data are deleted. A HOLLOW proxy holds only its
				// key, so it is left alone here.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}
		}
		// This is set last because the child injections and deletions above run against the parent
		// before it is marked as matching the stored data.
		_setDataState(DataState.SYNCED);	// Injected state is the same as stored in the database
	}
/**
 * Called by the framework to inject/clone this proxy with the specified data. Support up to the second level (nested objects)
 */
protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Replace old state with new information!
		_mState = state;
		
		// Texts copied with this point are added to the text pool at most once. The entry is
		// removed from the map so that the later injection levels do not add it again.
		LanguageState lLanguageState = (LanguageState) (languageStates.get(state));
		if (lLanguageState != null)
		{
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		
		// Inject all information from the state - start with base class
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier); // Level 1
		
		Vector lVector = null;
		
		// Child proxies are created from the pasted state's value list. The state already contains
		// these values, so only proxies are added here.
		if (getPointState().hasValue())
		{
			// we have to create the appropriate number of child proxies
			Iterator it = (getPointState().getValuesCollection()).iterator();
			while (it.hasNext())
			{
				Object lObject = it.next();
				if (lObject.getClass() == NumericValueState.class)
				{
					NumericValueState lState = (NumericValueState) lObject;
					AbstractValueProxy lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
					getValuesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); // Level 2 (nested objects)
					continue;
				}
				else
				if (lObject.getClass() == TimeValueState.class)
				{
					TimeValueState lState = (TimeValueState) lObject;
					AbstractValueProxy lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
					getValuesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier); // Level 2 (nested objects)
				}
			}
		}
		
		// A pasted object has never been saved, so it starts out NEW rather than SYNCED.
		_setDataState(DataState.NEW);	// Injected state is NEW
	}
/**
 * Called by the framework to inject this proxy with the specified data
 */
public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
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
		// When a specific aggregation is requested that this class does not declare, the whole
		// paste is handed to the base class.
		if (aggregation != null)
		{
			ArrayList	lAggregations = _getMetaClass()._getAggregations();
		
			if (lAggregations.contains(aggregation) == false)
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}
	
		boolean	lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if (lState.getClass() == NumericValueState.class)
			{
				// Names must be unique within Values, ignoring case. One duplicate aborts the
				// paste, and states pasted earlier in this call remain in place.
				if (hasValue(lState.getName()))
				{
					String lMessage = "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				NumericValueProxy	lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
				getValuesCollection().add(lProxy);
				// The proxy collection and the state collection are grown together, so that their
				// positions stay aligned.
				getPointState().getValuesCollection().add((NumericValueState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					// Undo the add() operations above and re-throw the exception
					lProxy._deleteInternal();
					throw ex;
				}
				// A consumed state is removed from the caller's ordered list. Whatever is left
				// over is passed on to the base class afterwards.
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
			if (lState.getClass() == TimeValueState.class)
			{
				if (hasValue(lState.getName()))
				{
					String lMessage = "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				TimeValueProxy	lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
				getValuesCollection().add(lProxy);
				getPointState().getValuesCollection().add((TimeValueState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					// Undo the add() operations above and re-throw the exception
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
				continue;
			}
		}

		if (lModified)
			_setDataState(DataState.MODIFIED);	// Injected state is MODIFIED
		
		// The base class only receives the states that no Values branch consumed.
		if (!objectStatesOrdered.isEmpty()) 
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		return lResult;
	}
/**
 * Handle child object refactorings
 *
 * @param oldAggregationKey The former key (before renaming children)
 * @param childObject The child whose key has changed (e.g. due to a rename of the child)
 */
public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);

		// Renaming a child changes its aggregation key. Both the proxy collection and the state
		// collection have to re-key it, or later name lookups will miss the child.
		if (mValues != null && mValues.contains(childObject))
		{
			_prepareForModify();
			mValues.updateKey(childObject);
			getPointState().getValuesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		}
	}
/**
 * Delete a child of this object.
 *
 * @param object The deleted child. Make sure to delete the framework's reference to it!
 * @param roleName The role name under which the specified child was aggregated
 */
public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();	
		super._removeChildObject(object, roleName);

		if (roleName.equals("Value"))
		{
			if (mValues != null)
			{
				// When the collection becomes empty it is dropped back to null, the same lazy form
				// used before the first child exists. The state collection is freed in the same
				// way below.
				mValues.remove(object);
				// Free aggregation collections if empty
				if (mValues.isEmpty()) 
					mValues = null;
			}
			// The child's state is removed even when the proxy collection is null, so the state
			// side keeps in step on its own.
			getPointState().getValuesCollection().remove((AbstractValueState)object._getState());
			if (getPointState().getValuesCollection().isEmpty())
				getPointState().freeValuesCollection();
		}
		_setDataState(DataState.MODIFIED);
	}
/**
 * Add a child. Needed for cloning.
 *
 * @param roleName The role under which the specified object should be aggregated to this object
 */
public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);

		if (roleName.equals("Value"))
		{
			// Adding through getValuesCollection creates the lazy collection when it is needed.
			// The state is appended at the same position, so the two indexes match.
			getValuesCollection().add(object);
			getPointState().getValuesCollection().add((AbstractValueState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}
/**
 * Set the property value. Only legal for non-readonly properties.
 *
 * @param value The new value
 */
public void setCustomizingID(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getPointState().getCustomizingID();
			// A null and an equal non-null value both count as unchanged. In that case nothing is
			// marked MODIFIED and no event is sent.
			if (lOldValue == null && value == null) return;
			if (lOldValue != null && value != null && lOldValue.equals(value)) return;

			getPointState().setCustomizingID(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("customizingID", lOldValue, value);
			}
		}
	}
/**
 * Get the property value.
 */
public String getCustomizingID()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getPointState().getCustomizingID();
		}
	}
/**
 * Get the property value. Use getLabelAsTranslatableText() to retrieve a TranslatableText.
 */
public String getLabel()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// Translatable texts are not stored in the state. They live in the text pool under the
			// key "<object path>@label", so renaming or moving the point changes the key.
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";
			TextData lTextData = lTextPool.getTextData(lKey);
			// A missing text entry reads as an empty string, never as null.
			if (lTextData != null)
				return lTextData.getText();
			else
				return "";
		}
	}
/**
 * Get the translation in the specified language. Implicit or explicit conversions between String and TranslatableText type fall back to this method to provide the correct translation.
 */
public String getLabel(String language)
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null)
				return lTextData.getText();
			else
				return "";
		}
	}
/**
 * Set the text. This overrules the text in the associated text pool.
 */
public void setLabel(String text)
	{
		synchronized (_mMetamodel)
		{
			// New entries default to a maximum length of 255 and the type "label". An existing
			// entry keeps its own length and type.
			String lMaxLength = "255";
			String lTextType = "label";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text ,lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("label", (lOldData != null) ? lOldData.getText() : null, text);
		}
	}
/**
 * Returns a common object for the translatable property
 */
public TranslatableText getLabelAsTranslatableText()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@label");
		}
	}
/**
 * Get the property value. Use getTooltipAsTranslatableText() to retrieve a TranslatableText.
 */
public String getTooltip()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null)
				return lTextData.getText();
			else
				return "";
		}
	}
/**
 * Get the translation in the specified language. Implicit or explicit conversions between String and TranslatableText type fall back to this method to provide the correct translation.
 */
public String getTooltip(String language)
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null)
				return lTextData.getText();
			else
				return "";
		}
	}
/**
 * Set the text. This overrules the text in the associated text pool.
 */
public void setTooltip(String text)
	{
		synchronized (_mMetamodel)
		{
			String lMaxLength = "255";
			// A new tooltip entry is stored with the text type "quickInfo", unlike the property
			// name.
			String lTextType = "quickInfo";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text ,lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("tooltip", (lOldData != null) ? lOldData.getText() : null, text);
		}
	}
/**
 * Returns a common object for the translatable property
 */
public TranslatableText getTooltipAsTranslatableText()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@tooltip");
		}
	}
/**
 * Create the aggregated object 'NumericValue'.
 *
 * @param numericValueName The new object's name
 */
public NumericValue createValueAsNumericValue(String numericValueName) throws CreateException
	{
		String method = "createValueAsNumericValue()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					// The name check runs before the duplicate check, so an empty or illegal name
					// is reported as a naming error.
					sNamingService.checkDevelopmentObjectName(numericValueName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsNumericValue()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				// Duplicate detection ignores case, for example "Val" blocks "val". It covers both
				// numeric and time values because they share one collection.
				if (hasValue(numericValueName))
				{
					String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsNumericValue()", lMessage);
					throw new CreateException(lMessage);
				}
				NumericValueProxy lProxy = new NumericValueProxy(_mRoot, numericValueName, this);
				getValuesCollection().add(lProxy);
				// _createState marks the new child NEW. The state is inserted alongside the proxy
				// so that both lists keep the same order.
				getPointState().getValuesCollection().add((NumericValueState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
			
				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
/**
 * Create the aggregated object 'NumericValue' at a specified position in the collection.
 *
 * @param numericValueName The new object's name
 * @param position The new object's postition
 */
public NumericValue createValueAsNumericValue(String numericValueName, int position) throws CreateException
	{
		String method = "createValueAsNumericValue()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();		
				try
				{
					sNamingService.checkDevelopmentObjectName(numericValueName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsNumericValue()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasValue(numericValueName))
				{
					String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsNumericValue()", lMessage);
					throw new CreateException(lMessage);
				}
				NumericValueProxy lProxy = new NumericValueProxy(_mRoot, numericValueName, this);
				// The position is applied to both collections. A position outside the current
				// range fails in the collection.
				getValuesCollection().add(position, lProxy);
				getPointState().getValuesCollection().add(position, (NumericValueState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
			
				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
/**
 * Create the aggregated object 'TimeValue'.
 *
 * @param timeValueName The new object's name
 */
public TimeValue createValueAsTimeValue(String timeValueName) throws CreateException
	{
		String method = "createValueAsTimeValue()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(timeValueName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsTimeValue()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasValue(timeValueName))
				{
					String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsTimeValue()", lMessage);
					throw new CreateException(lMessage);
				}
				TimeValueProxy lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
				getValuesCollection().add(lProxy);
				getPointState().getValuesCollection().add((TimeValueState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
/**
 * Create the aggregated object 'TimeValue' at a specified position in the collection.
 *
 * @param timeValueName The new object's name
 * @param position The new object's postition
 */
public TimeValue createValueAsTimeValue(String timeValueName, int position) throws CreateException
	{
		String method = "createValueAsTimeValue()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(timeValueName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsTimeValue()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasValue(timeValueName))
				{
					String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createValueAsTimeValue()", lMessage);
					throw new CreateException(lMessage);
				}
				TimeValueProxy lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
				getValuesCollection().add(position, lProxy);
				getPointState().getValuesCollection().add(position, (TimeValueState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Values", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return lProxy;
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
/**
 * Get the requested 'AbstractValue' child object.
 *
 * @param abstractValueName The object's name
 */
public AbstractValue getValue(String abstractValueName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mValues == null)
				return null;
			// Lookup by name goes through the collection's own matching. hasValue relies on it to
			// find names ignoring case.
			return (AbstractValue) mValues.get(abstractValueName);
		}
	}
/**
 * Get the requested 'AbstractValue' child object at a specified collection position.
 *
 * @param position The requested index
 */
public AbstractValue getValue(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mValues == null)
				return null;
			return (AbstractValue) mValues.get(position);
		}
	}
/**
 * Get all the 'AbstractValue' child objects.
 */
public AbstractValue[] getValues()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mValues == null)
				return new AbstractValue[0];
			// When there are no children, a zero-length array is returned instead of null.
			return (AbstractValue[]) mValues.toArray(new AbstractValue[0]);
		}
	}
/**
 * Obtain the aggregation collection 'Values'
 */
MetamodelOrderedCollection getValuesCollection()
	{
		// This creates the collection on demand. Getters that must not allocate check mValues
		// directly instead.
		if (mValues == null)
			mValues = new OrderedAggregationCollectionImpl(this, "Values");
		return mValues;
	}
/**
 * Check if a 'AbstractValue' child object exists.
 *
 * @param abstractValueName The requested object's name
 */
public boolean hasValue(String abstractValueName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getValue(abstractValueName) != null;
		}
	}
/**
 * Retrieve the number of existing 'AbstractValue' child objects.
 */
public int getValueCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mValues == null)
				return 0;
			return mValues.size();
		}
	}
/**
 * Get the object's position in the 'AbstractValue' collection. If the object is not aggregated via the collection, return -1 here.
 *
 * @param object The object whose index should be returned
 */
public int getValuePosition(AbstractValue object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// An invalid object is rejected before the position is checked. A valid object that is
			// not a child gives -1.
			if (!((DevelopmentObjectProxy) object)._isValid())
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey()  + " is not valid!");
			if (mValues == null) return -1;
			return mValues.indexOf(object);
		}
	}
/**
 * Change the object's position in the 'AbstractValue' collection.
 *
 * @param fromPosition The object's old position
 * @param toPosition The object's new position
 */
public void moveValue(int fromPosition, int toPosition)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mValues == null)
				return;
			// Both indexes must lie in the range 0 to size-1. For example, with 3 values the
			// allowed positions are 0, 1 and 2.
			if (fromPosition < 0 || fromPosition > (mValues.size() - 1))
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mValues.size() - 1));
			if (toPosition < 0 || toPosition > (mValues.size() - 1))
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mValues.size() - 1));
			// The moved proxy is captured before the move, so the event names the object that was
			// actually moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mValues.get(fromPosition);
			_prepareForModify();
			mValues.move(fromPosition, toPosition);
			// The state list is moved with the same indexes, which keeps the proxy order and the
			// state order aligned.
			getPointState().getValuesCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifySubObjectMoved("Values", lProxy, fromPosition, toPosition);
		}
	}
/**
 * Set the state to DELETED, and notify the framework about this. This should delete all references to the object except for those from incoming associations (this is handled elsewhere).
 *
 * @param unsetAssociations flag to indicate whether associations should be explicitly unset
 */
public void _delete(boolean unsetAssociations) throws DeleteException
	{
		TranslatableText lText = null;
		// The label and tooltip texts are deleted first, while the object path that forms their
		// key can still be resolved.
		lText = getLabelAsTranslatableText();
		if (lText != null) lText.delete();
		lText = getTooltipAsTranslatableText();
		if (lText != null) lText.delete();

		super._delete(unsetAssociations);
		
		if (_mParent != null)
		{
			if (_mParent instanceof SeriesProxy)
			{
				((SeriesProxy)_mParent)._removePoint(this);
			}
		}
	}
/**
 * Invoked when a child AbstractValue is being deleted
 */
void _removeValue(AbstractValueProxy child)
	{
		_prepareForModify();
		// A child that is not in this point is ignored. Nothing is modified and no event is sent.
		if (mValues != null && mValues.contains(child))
		{
			mValues.remove(child);
			// Free aggregation collections if empty
			if (mValues.isEmpty())
				mValues = null;
			getPointState().getValuesCollection().remove((AbstractValueState)child._getState());
			if (getPointState().getValuesCollection().isEmpty())
				getPointState().freeValuesCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("Values", child);
			_setDataState(DataState.MODIFIED);
			return;
		}
	}
/**
 * Compare with another object; return true if equal (recursively on aggregated children if includeChildren is true)
 */
public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		PointProxy lProxy = (PointProxy)object;
		// State equality is checked before the texts, which come from the text pool and are
		// compared separately.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (!this.getLabel().equals(lProxy.getLabel()))
			return false;
		if (!this.getTooltip().equals(lProxy.getTooltip()))
			return false;
		if (compareService.getIncludeChildren())
		{
			// A null collection counts as different from any non-null collection, even an empty
			// one.
			if ((mValues == null && lProxy.mValues != null) || (mValues != null && lProxy.mValues == null))
				return false;
			if (mValues != null && lProxy.mValues != null)
			{
				if (mValues.size() != lProxy.mValues.size())
					return false;
				// Children are compared by position, so the same values in a different order count
				// as unequal.
				for (int i = 0; i < mValues.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy =
						(DevelopmentObjectProxy )lProxy.mValues.get (i);
					if (lAggregatedProxy == null ||
						!((DevelopmentObjectProxy )mValues.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
						return false;
				}
			}
		}
		return true;
	}
/**
 * Compare this object with the specified object; return the compare results in the compare service (recursively on aggregated children if includeChildren is true)
 */
public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		PointProxy lProxy = (PointProxy)object;
		
		super._compareTo(object, compareService, isRootObject);

		compareService.computeDeltaForTranslatableProperty(this, lProxy, "label");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");

		if (compareService.getIncludeChildren())
		{
			// Only Values is diffed here. Plain properties are handled by the base class, and the
			// texts are handled above.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Values", mValues, lProxy.mValues);
		}
	}

/**
 * Sorts the 'AbstractValue' aggregations according to the comparator. The comparator must be able to compare 'AbstractValue' objects.
 *
 * @param comparator The according comparator
 */
public void sortValues(Comparator comparator)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			// Sorting a point with no values does nothing. _prepareForModify has still run.
			if (mValues == null) return;
			mValues.sort(comparator);		
			
			// Reorder the states to match the sorted proxies
			OrderedStateCollection osc = getPointState().getValuesCollection();
			// The states are re-linked by name. This assumes each proxy's name equals its state's
			// name and that names are unique within Values.
			HashMap map = new HashMap();
			Iterator it = osc.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}			
			// The state list is rebuilt in the sorted proxy order, so that positions match for
			// move and positional create.
			osc.clear();
			it = mValues.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectProxy proxy = 	(DevelopmentObjectProxy) it.next();
				osc.add((DevelopmentObjectState) map.get(proxy.getName()));
			}			
			_setDataState(DataState.MODIFIED);
		}
	}
/**
 * Get (cast) the state.
 */
private PointState getPointState()
	{
		return (PointState)_mState;
	}
/**
 * Retrieve the MetaInfo object of this DevelopmentObject. Do NOT override!
 */
public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
/**
 * Retrieve the MetaInfo object of this DevelopmentObject. Do NOT override!
 */
public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
/**
 * Retrieve the name of this DevelopmentObject. Do NOT override!
 */
public String _getClassName()
	{
		return "Point";
	}
/**
 * Check whether the object is consistent. This method must check the properties and all parent and child relations. Checking of _valid_ duplicate assignments in multiple collections must be performed here as well. Validation of _invalid_ assignments or _illegal states_ is handled in the framework both during runtime and design-time.
 */
public Vector _validate()
	{
		Vector	lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
			// A point needs at least one value. Without one, this adds an ObjectRequiredException
			// to the result instead of throwing it.
			if( mValues == null || mValues.size() < 1) 
			{ 
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Values\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "Point", "Values", "1")); 
			} 
		}
		return lResult;
	}
/**
 * Returns a human-readable string representation for debugging purposes
 */
public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// The label and tooltip shown here are read from the text pool, and an empty string means
		// no entry.
		lText.append("Point[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->customizingID: "	+ getCustomizingID()	+ System.getProperty("line.separator"));
		lText.append(" ->label: "			+ getLabel()			+ System.getProperty("line.separator"));
		lText.append(" ->name: "			+ getName()				+ System.getProperty("line.separator"));
		lText.append(" ->tooltip: "			+ getTooltip()			+ System.getProperty("line.separator"));
		return lText.toString();
	}
}
