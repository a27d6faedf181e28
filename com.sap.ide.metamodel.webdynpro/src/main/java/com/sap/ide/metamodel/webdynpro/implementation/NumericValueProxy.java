package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ValueTypeEnumeration;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a NumericValue UI element. Property reads and writes go through the NumericValueState
 * held in _mState, under the _mMetamodel lock.
 */
class NumericValueProxy extends AbstractValueProxy implements
		NumericValue
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.NumericValueProxy");

	/**
	 * Creates a new instance.
	 */
	protected NumericValueProxy()
	{
	}

	/**
	 * Creates a new NumericValue object with the given values.
	 * 
	 * @param root  the root instance
	 * @param numericValueName the object name
	 * @param parent the parent instance
	 */
	public NumericValueProxy(RootImpl root, String numericValueName, DevelopmentObjectProxy parent)
	{
		// _initialize must run before the fields are set. The aggregation key is computed from
		// this proxy only after its name and parent are assigned.
		_initialize(root);
		_mName = numericValueName;
		_mParent = parent;
		// getKey(this) reads the proxy, so the name and parent must already be set here.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The proxy starts HOLLOW and holds no state yet. State is created later by _createState
		// or supplied by _injectState.
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Gets the enumeration literal for specifying the DevelopmentObject.
	 *
	 * @return the enumeration literal for specifying the DevelopmentObject
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.NUMERICVALUE;
	}

	/**
	 * Call this method on all objects in the repository.
	 * 
	 * @param visitor the metamodel visitor
	 */
	public void accept(MetamodelVisitor visitor)
	{
		// Visitors that are not WebDynproVisitor are ignored without error.
		if(visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitNumericValue(this);
		}
	}
	
	/**
	 * @see DevelopmentObjectProxy#_createState()
	 */
	@Override
	protected DevelopmentObjectState _createState()
	{
		// A fresh state is marked NEW and takes the proxy's name, so the name is never missing
		// from a newly created state.
		_mState = new NumericValueState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Gets all children for this object.
	 * 
	 * @param includeMDOs whether the MDOs should be included
	 * @return all children
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Gets the aggregation role for the given child object.
	 *
	 * @param  child   the child object
	 * @return the aggregation role
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// An empty string means no role matched. This class adds no roles of its own, so the
		// inherited answer, or "", is final.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
		{
			return lRole;
		}


		return "";
	}

	/**
	 * Injects a state object into the current state of this DevelopmentObjectProxy.
	 *
	 * @param parentPath path of the parent
	 * @param state the state
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
	  	// The proxy holds the injected state before the superclass processes it. It ends SYNCED
	  	// because the state matches stored data.
	  	_mState = state;
		super._injectState(parentPath, state);
	    _setDataState(DataState.SYNCED);
	}

	/**
	 * Injects a state object from the clipboard into the current state of this DevelopmentObjectProxy
	 *
	 * @param state the state
	 * @param objectStates map to the objectstates from the clipboard
	 * @param languageStates map to the languagestates
	 * @param sourcePathIdentifier The identifier for the source path from this dev object to the parent where the copy was made
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier)
			throws CreateException {
		_mState = state;
	    // Language states are keyed by the state object. A match is copied into the text pool and
	    // removed from the map, so the same texts are not added twice. No entry means the object
	    // has no texts.
	    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if(lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}


		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
	    // A pasted object ends NEW, unlike _injectState which ends SYNCED, because the pasted data
	    // is not yet stored.
	    _setDataState(DataState.NEW);
	}

	/**
	 * Package visible version of the template method _clipboardPaste
	 *
	 * @param aggregation the aggregation at the new parent
	 * @param targetAggregations the target aggregations
	 * @param objectStatesOrdered the ordered object states
	 * @param objectStates all collected object states of the clipboard
	 * @param languageStates all collected language states
	 * @param sourcePathIdentifier the identifier for the source path
	 * @return the filtered outer references the parent must deal with
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any failure while preparing for modification is wrapped, so callers only need to
			// handle CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		// This stays empty and is returned as is when objectStatesOrdered is empty.
		ArrayList lReferences = new ArrayList();
		// If the aggregation is null then we were called by an external object
		if(aggregation != null)
		{
		    // Get the list of aggregations that are supported by this role
		    ArrayList lAggregations = this._getMetaClass()._getAggregations();
		    // If the aggregation is not supported here, leave it to the super class
		    if(!lAggregations.contains(aggregation))
		    {
		        // An aggregation not listed in this meta class is handed to the superclass, and
		        // its result is returned unchanged.
		        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);		        
		    }
		}

		// If the number of objects for the aggregation is greater than zero then call the super method
		if(!objectStatesOrdered.isEmpty())
		{
			// A null aggregation reaches this point without the membership check.
			lReferences.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lReferences;
	}

	/**
	 * Notification for the fact that a child object has been refactored.
	 *
	 * @param oldAggregationKey   Name of aggregation at the old location.
	 * @param childObject         New development object of this object.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes an object and a role under which the object is tagged as child.
	 *
	 * @param object DevelopmentObject to be removed
	 * @param roleName role under which aggregation in this object is made
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The object is prepared before the change and marked MODIFIED after it, even when the
		// superclass changes nothing.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds an object and a role under which the object is tagged as child.
	 *
	 * @param object child DevelopmentObject to be added
	 * @param roleName role under which aggregation is made in target object
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	

	/**
	 * Sets the type.
	 * 
	 * @param value the type
	 */
	public void setType(ValueTypeEnumeration value)
	{
		// The metamodel lock covers the read, the comparison, the write and the change event
		// together.
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			
			// String.valueOf turns a null stored type into "null", so the comparison below never
			// fails on a null old value.
			String lOldValue = String.valueOf(getNumericValueState().getType());
			
			// An equal value leaves the state and data state untouched and sends no event. A null
			// argument throws NullPointerException at value.toString().
			if(lOldValue.equals(value.toString()))
			{
				return;
			}

			getNumericValueState().setType(value.toString());
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled())
			{
				// Events go out only while eventing is enabled. Old and new values are passed as
				// strings.
				_notifyPropertyChanged("type", lOldValue, String.valueOf(value));
			}
		}
	}

	
	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public ValueTypeEnumeration getType()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The stored string is converted back to the enumeration on every read.
			return ValueTypeEnumeration.valueOf(getNumericValueState().getType());
		}
	}
						

	/**
	 * Sets the value.
	 * 
	 * @param value the value
	 */
	public void setValue(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			
			String lOldValue = getNumericValueState().getValue();
			
			// Two nulls, or two equal strings, count as no change: nothing is marked MODIFIED and
			// no event is sent.
			if(lOldValue == null && value == null)
			{
				return;
			}
			if(lOldValue != null && value != null && lOldValue.equals(value))
			{
				return;
			}

			// A null value unsets the property in the state rather than storing null with a set
			// flag.
			getNumericValueState().setValue(value);
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("value", lOldValue, value);
			}
		}
	}

	
	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public String getValue()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getNumericValueState().getValue();
		}
	}
						

	/**
	 * Deletes all associations and collections related to this proxy instance.
	 * Deassociates all affected objects from this instance and deletes all owned objects.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
	}

	/**
	 * Indicates whether this instance is equal to the given DevelopmentObject instance.
	 * The equality comprises all properties and associations.
	 *
	 * @param object the object to compare this object with
	 * @param compareService the compare context
	 * @param isRootObject flag to indicate if the object compared (this) is a root object
	 * @return true if the given DevelopmentObject instance is equal, false otherwise
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if(!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		// Extract the instance of the development object
		NumericValueProxy lProxy = (NumericValueProxy)object;
		
		// The cast above throws ClassCastException if the argument is not a NumericValueProxy.
		// Property equality is decided by the state objects.
		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}


		return true;
	}
	
	/**
	 * Compares the properties and associations of two development objects.
	 *
	 * @param object the object to compare this object with
	 * @param compareService the compare context
	 * @param isRootObject flag to indicate if the object compared (this) is a root object
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// Extract the instance of the development object
		NumericValueProxy lProxy = (NumericValueProxy)object;

		
		super._compareTo(object, compareService, isRootObject);
	} 
	
	/**
	 * Gets the NumericValueState for this object.
	 * 
	 * @return the state
	 */
	private NumericValueState getNumericValueState()
	{
		return (NumericValueState)_mState;
	}
	
	/**
	 * Gets the meta data (meta class) for this object.
	 * 
	 * @return the meta data
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	/**
	 * Holder class: the meta class is built on the first _getMetaClass call. JVM class
	 * initialization makes that construction thread-safe.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;

		/**
		 * The default "y" for type matches the initial mType in NumericValueState. No aggregations
		 * or associations are declared.
		 */
		static
		{
			// Prepare model data
			String lProperties[][] = {{"type", "ValueTypeEnumeration", "com.sap.ide.metamodel.webdynpro.component.view.uielement.ValueTypeEnumeration", "y", "255", "false"}, {"value", "String", "String", "", "255", "false"}};
			String lOverriddenDefaultValues[][] = {};
			String lOutgoingAggregations[][] = {};
			String lIncomingAggregations[][] = {};
			String lAssociations[][] = {};
			String lIncomingAssociations[][] = {};
			String lSubClasses[] = {};
			
			// Create meta class
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue", "AbstractValue",
			lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
			lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	
	/**
	 * Gets the meta data (meta class) for the object.
	 *
	 * @return the meta data
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Gets the name of the class.
	 * 
	 * @return the name of the class
	 */
	public String _getClassName()
	{
		return "NumericValue";
	}

	/**
	 * Checks the consistency of the object. 
	 * 
	 * @return a Vector with the error, that are detected: an empty Vector indicates a consistent item. 
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		// Only the inherited checks run, under the metamodel lock. An empty result means
		// consistent.
		synchronized(_mMetamodel)
		{
			lResult.addAll(super._validate());
		}


		return lResult;
	}	

	/**
	 * Gets the human readable representation for this object 
	 * including all properties and associations.
	 *
	 * @return the string representation
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		// getType and getValue take the lock and prepare for read, so building this text can load
		// the state.
		lText.append("NumericValue[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->type: " + (getType()) + System.getProperty("line.separator"));
		lText.append(" ->value: " + (getValue()) + System.getProperty("line.separator"));
		
		
		return lText.toString();
	}
}
