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
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** 
 * Object proxy implementation for static information access.
 */
class SimpleConfigPropertyProxy extends ConfigPropertyProxy implements SimpleConfigProperty
{
	/**
	 * Logging location for this proxy class; it is declared here and used nowhere else in this
	 * class.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.SimpleConfigPropertyProxy");

	/**
	 * Holds the static metaclass description in a nested class, so it is built on the first call
	 * to _getMetaClass and not when the proxy class loads.
	 */
	private static class MetaClassHolder
	{	
		static WebDynproMetaClass metaClass 						= null;

		static
		{
			// Each row describes one property of this class. The single row declares "value" as a
			// String with an empty default, and the 255 and "false" entries are handed to
			// WebDynproMetaClass as they stand.
			String[][] lProperties		 								= new String[][]{
																			{"value","String","String","","255","false"}
																		};
			String[][] lOverriddenDefaultValues             			= new String[][]{
      																	
      																};
			
			String[][] lOutgoingAggregations       						= new String[][]{
      																	
      																};

			String[][] lIncomingAggregations       						= new String[][]{
      																	
      																};

			String[][] lAssociations               						= new String[][]{
      																	

                                  										
                                  										};

			String[][] lIncomingAssociations       						= new String[][]{
      																	

                                  										
                                  										};
			
			
			String[] lSubClasses 										= new String[]{	     				                               										
				                                                         };

			// The metaclass is registered under "ConfigProperty" as superclass and declares no
			// subclasses, no aggregations and no associations of its own, so every relation is
			// inherited.
			metaClass                                                  	=  new WebDynproMetaClass
                                                                        (
                                                                        "com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty",      	// name
                                                                        "ConfigProperty",                                                         	// superclass name
                                                                        lSubClasses,
                                                                        false,
                                                                        false,
                                                                        lProperties,                                                               	// array of properties
                                                                        lOverriddenDefaultValues,                                                  // array of defaults for inherited properties
                                                                        lOutgoingAggregations,                                                     	// array of outgoing aggregations
                                                                        lIncomingAggregations,                                                     	// array of incoming aggregations
                                                                        lAssociations,                                                             	// array of associations
                                                                        lIncomingAssociations,                                                     	// array of incoming associations
                                                                        "",
                                                                        ""
                                                                        );
		}
	}
		

	/**
	 * Protected constructor: only accessible within the package.
	 */
	protected SimpleConfigPropertyProxy()
	{
 	}

	/**
	 * Constructor.
	 */
	public SimpleConfigPropertyProxy
	(
	 RootImpl root, 
	 String   simpleConfigPropertyName,
	 DevelopmentObjectProxy parent
	)
	{ 
 		// _initialize must run before the name, parent and key are set, because the later steps
 		// read root-level data set up here.
 		_initialize(root);
		
		_mName			= simpleConfigPropertyName;
	
		_mParent      	= parent;
		
		// Set the aggregation key.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		
		// A new proxy has no state loaded yet; its state is fetched from persistence or created on
		// first access.
		_setDataState(DataState.HOLLOW);
	}
   
	/** 
	 * returns the DevelopmentObjectEnum.
	 * @return DevelopmentObjectEnum.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.SIMPLECONFIGPROPERTY;
	}

	// WebDynpro wrapper methods 
 
	/**
	 * visitor pattern implementation.
	 * @param Visitor The Visitor.  
	 */
	public void accept(MetamodelVisitor Visitor)
	{
		// The WebDynpro visitor.
		if (Visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor) Visitor).visitSimpleConfigProperty(this);
		}
	}

 
	/**
	 * Creates a new state for this object.
	 * @return the created state.
	 */
	protected DevelopmentObjectState _createState()
	{
		// Replaces any earlier state. The object counts as NEW until it is first persisted, and
		// the cached name is copied in so the state agrees with the proxy.
		_mState = new SimpleConfigPropertyState();

    	_setDataState(DataState.NEW);
    	
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult                                                  			= new Vector();

		// This class adds no children of its own, so the result is exactly the inherited children
		// in a fresh Vector.
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

 
  
  
	/**
	 * Get the aggregation role of the child object.
	 * @param child the child object.
	 * @return the role (String) of child object.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Makes sure the state is loaded before the superclass looks up the role.
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);

		// Both branches pass on an empty role unchanged, so the result always equals the
		// superclass role. This assumes super never returns null, which would throw here.
		if (!lRole.equals(""))
		{
			return lRole;
		}
		else
		{
			return "";
		}
	}

	/**
	 * injects a state from persistence into the local server data.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Save the state object in our field.
		_mState = state;
			
		// The state is stored before super runs, so the superclass sees it already in place. The
		// object ends as SYNCED, because the injected state matches persistence.
		super._injectState(parentPath, state);
		
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
 		throws CreateException
 	{  		
 		// Save the state object in our field.
 		_mState = state;
 		
 		// Language states are keyed by the object state. The texts are added to the text pool of
 		// the enclosing MDO before the inherited paste logic runs.
 		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
 		if (lLanguageState != null)
 		{
 			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			
			lTextPool.addTextsOnClipboardPaste(lLanguageState);
			
 			// Remove state, so that it is not used twice.
			languageStates.remove(state);
 		}
 		
 		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

 		// Pasted content counts as not yet persisted, so it is marked NEW, not SYNCED.
 		_setDataState(DataState.NEW);
 	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
 	{  		
		try 
		{
			// Any failure while preparing for modification is wrapped, so callers see only
			// CreateException.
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
			// When the target aggregation does not belong to this class's metaclass, the paste
			// goes straight to the superclass. Because the class declares no aggregations of its
			// own, this is the usual path whenever an aggregation is given.
			if (!lAggregations.contains(aggregation))
			{
 				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
			
 		// With nothing to paste, an empty list is returned and the superclass is not called.
 		if (!objectStatesOrdered.isEmpty())
 		{			
  			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
 		}
			
 		return lResult;
	}
 
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
  }

	/**
	 * Remove a Development Object from the specified aggregation role of the parent object.
	 * @param object the child object.
	 * @param roleName the aggregation role.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{	
		// Loads the state for writing before the child is removed. The object is marked MODIFIED
		// only after super returns without throwing.
		_prepareForModify();
		
  		super._removeChildObject(object, roleName);
  		
		// Mark the object as modified.
		_setDataState(DataState.MODIFIED);
	}
	
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Same order as in removal: prepare, delegate, then mark MODIFIED.
		_prepareForModify();
		
  		super._addChildObject(object, roleName);
  				
		// Mark the object as modified.
		_setDataState(DataState.MODIFIED);
	}
	
	public void setValue(String value)
	{
		// All access to the state is serialized on the metamodel lock.
		synchronized (_mMetamodel)
		{
	
			_prepareForModify();
			
	        String lOldValue = getSimpleConfigPropertyState().getValue();
	
	        // Setting an equal value, including null to null, is a no-op. Such a call neither
	        // marks the object MODIFIED nor fires an event.
	        if (lOldValue == null && value == null)
	        {
	            return;
	        }
	        else if ( lOldValue != null
	               && value != null
	               && lOldValue.equals(value) )
	        {
	            return;
	        }
	        
    		// A null value passed here unsets the value in the state.
    		getSimpleConfigPropertyState().setValue(value);

			// Set the status of the object.
			_setDataState(DataState.MODIFIED);

			// Notify the listeners of the model if Eventing is enabled
  			if (_mRoot.isEventingEnabled())
  			{
  			    // The event carries the old and new values under the property name "value", the
  			    // same name the metaclass and setProperty use.
  			    _notifyPropertyChanged("value", lOldValue, value);
  			}
  		}
	}
	
	public String getValue()
	{
 		synchronized (_mMetamodel)
		{
	
			// Loads the state first. A HOLLOW proxy has no state until this call.
			_prepareForRead();

			String value = getSimpleConfigPropertyState().getValue();

			return value;
		}
	}
	
	public void _delete(boolean unsetAssociations) throws DeleteException
	{  
		super._delete(unsetAssociations);
	}

	/* 
	 * Compares this proxy to the specified DevelopmentObject for state equality.
	 * 
	 * @param object the DevelopmentObject to be compared
	 * @param compareService the comparison service
	 * @param isRootObject true if this proxy is root for the reported deltas, false otherwise
	 * @return true if this object is equal to the specified DevelopmentObject, false otherwise
	 *  
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		// The cast assumes super has already confirmed that both objects are of the same type.
		SimpleConfigPropertyProxy lProxy = (SimpleConfigPropertyProxy) object;

		return (_mState.isEqualTo(lProxy._mState, isRootObject));
	}

	/* 
	 * Compares the current state of this proxy to the state of the specified
	 * DevelopmentObject and reports an inequality by means of its
	 * CompareService if any.
	 * 
	 * @param object the DevelopmentObject to be compared
	 * @param compareService the comparison service
	 * @param isRootObject true if this proxy is root for the reported deltas, false otherwise
	 *  
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_compareTo(DevelopmentObject, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// The cast happens before super is called, so a mismatched type fails with
		// ClassCastException before any delta is reported.
		SimpleConfigPropertyProxy lProxy = (SimpleConfigPropertyProxy) object;

		super._compareTo(object, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}
				
	private SimpleConfigPropertyState getSimpleConfigPropertyState()
	{		
		return (SimpleConfigPropertyState) _mState;
	}

    // MetaClass information is held in a static inner class. The static accessor _getMetaClass
    // can be used on the metamodel level; getMetaClass forwards to it on the proxy layer.
    
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

  	public String _getClassName ()
	{
		return "SimpleConfigProperty";
	}

		
	/**
	 * Calls the validate creating the return value.
	 * @return the ValidationProblem(s) found during the validation.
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

	public String _toString()
	{
		StringBuffer ltext = new StringBuffer();

		ltext.append("SimpleConfigProperty[" + _getDataState() + "]:" 
					 + " Key=" + _getKey() + System.getProperty("line.separator"));

		ltext.append(" ->name: " + getName() + System.getProperty("line.separator"));

		// getValue takes the metamodel lock and may load the state, so building this text can
		// trigger persistence access.
		ltext.append(" ->value: " + getValue() + System.getProperty("line.separator"));
		
		return ltext.toString();
	}
	
	
}
