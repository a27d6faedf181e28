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
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.OutboundPlugTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for an OutboundPlug. It extends OutgoingEventProxy, and its parent is expected to be an
 * AbstractView.
 */
class OutboundPlugProxy extends OutgoingEventProxy implements
		OutboundPlug
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.OutboundPlugProxy");

	/**
	 * Creates a new instance.
	 */
	protected OutboundPlugProxy()
	{
	}

	/**
	 * Creates a new OutboundPlug object with the given values.
	 * 
	 * @param root  the root instance
	 * @param outboundPlugName the object name
	 * @param parent the parent instance
	 */
	public OutboundPlugProxy(RootImpl root, String outboundPlugName, DevelopmentObjectProxy parent)
	{
		// _initialize must run before the fields are set. The aggregation key is derived from this
		// proxy only after its name and parent are assigned.
		_initialize(root);
		_mName = outboundPlugName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The proxy starts HOLLOW. State arrives later through _createState or an injection.
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Gets the enumeration literal for specifying the DevelopmentObject.
	 *
	 * @return the enumeration literal for specifying the DevelopmentObject
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.OUTBOUNDPLUG;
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
			((WebDynproVisitor)visitor).visitOutboundPlug(this);
		}
	}
	
	/**
	 * @see DevelopmentObjectProxy#_createState()
	 */
	@Override
	protected DevelopmentObjectState _createState()
	{
		// A new state is marked NEW and takes the proxy's name.
		_mState = new OutboundPlugState();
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
	 * view
	 *
	 * @return  the view
	 */
	public AbstractView getView()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if ( _mParent != null ) 
			{
				// The parent is returned only when it reports the role "OutboundPlug" for this
				// plug. Any other role, or no parent, yields null.
				if (_mParent._getAggregatedViaRole(this).equals("OutboundPlug"))
				{
					return (AbstractView)_mParent;
				}
			}
			return (AbstractView)null;
		}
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
		// An empty string means no role. No roles are added here, so the inherited answer is
		// final.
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
	  	// The proxy holds the injected state before the superclass processes it, and it ends
	  	// SYNCED.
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
	    // Language states are keyed by the state object. A match is pasted into the text pool and
	    // removed from the map so it is used only once.
	    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if(lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}


		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
	    // Pasted objects end NEW because they are not yet stored.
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
			// Preparation failures are wrapped so the method throws only CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		// This stays empty when objectStatesOrdered is empty.
		ArrayList lReferences = new ArrayList();
		// If the aggregation is null then we were called by an external object
		if(aggregation != null)
		{
		    // Get the list of aggregations that are supported by this role
		    ArrayList lAggregations = this._getMetaClass()._getAggregations();
		    // If the aggregation is not supported here, leave it to the super class
		    if(!lAggregations.contains(aggregation))
		    {
		        // An aggregation not declared in this meta class is handed to the superclass, and
		        // its result is returned unchanged.
		        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);		        
		    }
		}

		// If the number of objects for the aggregation is greater than zero then call the super method
		if(!objectStatesOrdered.isEmpty())
		{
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
		// The object is prepared before the change and always marked MODIFIED afterwards.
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
	public void setType(OutboundPlugTypeEnum value)
	{
		// The metamodel lock covers the comparison, the write and the change event.
		synchronized(_mMetamodel)
		{
			_prepareForModify();
			
			String lOldValue = String.valueOf(getOutboundPlugState().getType());
			
			// An unchanged type sends no event and leaves the data state as it is. A null argument
			// throws NullPointerException.
			if(lOldValue.equals(value.toString()))
			{
				return;
			}

			getOutboundPlugState().setType(value.toString());
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled())
			{
				// Events go out only while eventing is enabled.
				_notifyPropertyChanged("type", lOldValue, String.valueOf(value));
			}
		}
	}

	
	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public OutboundPlugTypeEnum getType()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			// The stored string is converted back to the enumeration on every read.
			return OutboundPlugTypeEnum.valueOf(getOutboundPlugState().getType());
		}
	}
						

	/**
	 * Deletes all associations and collections related to this proxy instance.
	 * Deassociates all affected objects from this instance and deletes all owned objects.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
		// After the inherited delete, a parent AbstractViewProxy is told to drop this plug. Any
		// other parent is left as it is.
		if ( _mParent != null && _mParent instanceof AbstractViewProxy) 
		{
			((AbstractViewProxy)_mParent)._removeOutboundPlug(this);
		}
		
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
		OutboundPlugProxy lProxy = (OutboundPlugProxy)object;
		
		// The cast above throws ClassCastException for other types. Properties are compared
		// through the state objects.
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
		OutboundPlugProxy lProxy = (OutboundPlugProxy)object;

		
		super._compareTo(object, compareService, isRootObject);

		// Property deltas are registered after the inherited ones, with this proxy as the source
		// object.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	} 
	
	/**
	 * Gets the OutboundPlugState for this object.
	 * 
	 * @return the state
	 */
	private OutboundPlugState getOutboundPlugState()
	{
		return (OutboundPlugState)_mState;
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

		static
		{
			// Prepare model data
			String lProperties[][] = {{"type", "OutboundPlugTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.OutboundPlugTypeEnum", "standard", "255", "false"}};
			String lOverriddenDefaultValues[][] = {};
			String lOutgoingAggregations[][] = {};
			// A plug can be aggregated by an AbstractView, and a NavigationLink can refer to it
			// through its Source association.
			String lIncomingAggregations[][] = {{"AbstractView", "OutboundPlugs"}};
			String lAssociations[][] = {};
			String lIncomingAssociations[][] = {{"NavigationLink", "Source"}};
			String lSubClasses[] = {};
			
			// Create meta class
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug", "OutgoingEvent",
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
		return "OutboundPlug";
	}

	/**
	 * Checks the consistency of the object. 
	 * 
	 * @return a Vector with the error, that are detected: an empty Vector indicates a consistent item. 
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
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
		// getType takes the lock and prepares for read, so building this text can load the state.
		lText.append("OutboundPlug[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->type: " + (getType()) + System.getProperty("line.separator"));
		
		
		return lText.toString();
	}
}
