package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.util.PropertyItem;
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
 * Name:           PropertyItemProxy.java
 */
class PropertyItemProxy extends DevelopmentObjectProxy implements PropertyItem
{
	/** Declaration of the logging location for this class. */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.PropertyItemProxy");
    
    /**
     * Holds the meta information in a nested class so it is built only on the first call to
     * _getMetaClass(), not when the proxy class itself is loaded.
     */
    private static class MetaClassHolder {    
        static WebServicesMetaClass metaClass = null;
        
        static 
        {
            // Each row lists a property's name, its type twice, a default, a maximum length and a
            // flag; both "name" and "value" allow up to 255 characters, matching the limit stated
            // on setValue.
            String[][] lProperties =
            {
                {"name", "String", "String", "", "255", "false"},
                {"value", "String", "String", "", "255", "false"}
            };
    
            // Empty arrays are still passed so that the meta class constructor receives every
            // table, even where this class declares no entries.
            String[][] lOverriddenDefaultValues =
            {
            };
            
             // format: {<associatedClassName>, <roleName>, <referencedAssociation>}
            String[][] lOutgoingAggregations =
            {
            };
            
            // format: {<associatedClassName>, <roleName>}
            String[][] lIncomingAggregations =
            {
                {"Collection", "PropertyItems"},
                {"InterfaceDescription", "GenerationProperties"}
            };

            // format: {<associatedClassName>, <roleName>, <referencedAssociation>}
            String[][] lAssociations =
            {
            };

             // format: {<associatedClassName>, <roleName>}
            String[][] lIncomingAssociations =
            {
            };
            
            // No subclasses and no outgoing aggregations, so a PropertyItem is always a leaf in
            // the object tree.
            String[] lSubClasses =
            {
            };

            // The class name given here is the public interface, not this proxy, so callers
            // resolve meta information through the interface type.
            metaClass = new WebServicesMetaClass( "com.sap.ide.es.ws.mm.libs.util.PropertyItem",
                                         "",
                                         lSubClasses,
                                         false,         // abstract
                                         false,         // singleton
                                         lProperties,
                                         lOverriddenDefaultValues,
                                         lOutgoingAggregations,
                                         lIncomingAggregations,
                                         lAssociations,
                                         lIncomingAssociations, "", "");
        }
    }    

  /**
    * Used for properties.
  	* Just to disallow access to inappropriate constructors.
  	*/
  protected PropertyItemProxy()
  {
  }
  
  	/**
  	* Constructor called from the class factory.
  	*
  	* @param root Reference to the root object
  	* @param propertyItemName Identifier of the PropertyItem.
  	* @param parent The parent object of the PropertyItem.
  	*/
  public PropertyItemProxy( RootImpl root, 
                            String propertyItemName, 
                            DevelopmentObjectProxy parent)
  {
      // _initialize must run before the fields below are set, since the aggregation key is
      // computed from this partly built proxy.
      this._initialize(root);
      this._mName = propertyItemName;
      this._mParent = parent;
      // The key is taken after name and parent are assigned because
      // AggregationCollectionImpl.getKey reads them from this object.
      this._mAggregationKey = AggregationCollectionImpl.getKey(this);
      // HOLLOW means no state is loaded yet; the state is created or injected later through
      // _createState or _injectState.
      this._setDataState(DataState.HOLLOW);
  }

  /**
   * The method returns the development object type.
   * 
   * @return The development object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
      return WebServicesDevelopmentObjectEnum.PROPERTYITEM;
  }
  
  /**
   * Visitor pattern for metamodel objects to
   * implement a visitor pattern hierarchy
   * 
   * @param visitor A MetamodelVisitor reference
   */
  public void accept(MetamodelVisitor visitor)
  {
      // Visitors that are not WebServicesVisitor are ignored silently, since only that visitor
      // type has a visitPropertyItem callback.
      if (visitor instanceof WebServicesVisitor)      
          ((WebServicesVisitor)visitor).visitPropertyItem(this);
  }


    /**
    * Creates the proxy's state.
    * 
    */
  protected DevelopmentObjectState _createState()
  {
      // A freshly created state is NEW rather than SYNCED because nothing has been loaded from or
      // written to disk yet.
      this._mState = new PropertyItemState();
      this._setDataState(DataState.NEW);
	  // The name kept on the proxy since construction is copied into the new state so both agree.
	  this._mState.setName(this._mName);
	  return this._mState;
  }

    ///////////////////////////////////////////////////////////////////////
    // Methods of DevelopmentObject interface.                           //
    ///////////////////////////////////////////////////////////////////////

    /**
    * Method needed in the implementation of the PersistenceManager and 
     * the Metamodel to get the data.
    * 
    * @return An empty Vector for a PropertyItem.
    */
  public Vector _getAllChildren(boolean includeMDOs) 
  {
    // A PropertyItem aggregates nothing, so the result is always empty whatever includeMDOs says.
    Vector lResult = new Vector();
    
	return lResult;
  }

    /** 
    * Returns the string value under which the specified child is aggregated at this object.
    * 
    * @param child The child for which the aggregation role should be returned.
    * 
    * @return For a PropertyItem there is no parent-child-relationship, so
    * an empty string will be returned.
    */
  @Override
  public String _getAggregatedViaRole (DevelopmentObjectProxy child)
  {
	String result = "";
	// _prepareForRead is still called so that a HOLLOW proxy gets loaded, even though the result
	// does not depend on the state.
	this._prepareForRead();
	
	return result;
  }
  
    /**
    * Used during IO for injecting the state of an object during the
    * proxy creation.
    * 
    * @param path The object's path.
    * @param state The state to make persistent.
    */
  protected void _injectState(String path, DevelopmentObjectState state) 
  {
      // A state read from disk is marked SYNCED because it matches the persisted data.
      this._mState = state;
      this._setDataState(DataState.SYNCED);
  }

    /**
    * Injects the state of an object during copy/paste.
    * 
    * @param state The state to make persistent.
    * @param objectStates All objects that have been copied.
    * @param languageStates The language states (of all copied objects).
    * @param pathIdentifier Source path identifer.
    *
    * @throws CreateException An error occurred during injecting the state.
    */
  protected void _injectStateFromClipboard( DevelopmentObjectState state, 
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier pathIdentifier) 
                                            throws CreateException
  {
      this._mState = state;
      
      // Language states are keyed by the state object itself, so the lookup needs the same
      // instance that was copied.
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if (lLanguageState != null)
      {
           ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
           // The entry is removed once its texts are added, so the same texts are not added again
           // for this state.
           languageStates.remove(state);
      }
      
      // NEW is set last, after the texts are handled, which marks the pasted object as not yet
      // persisted.
      this._setDataState(DataState.NEW);
  }

    /**
    * Pastes the referenced objects into this PropertyItem.
    * 
    * @param aggregation The aggregation used for paste.
    * @param targetAggregations All aggregations which will be pasted.
    * @param objectStates The states of all objects to be pasted.
    * @param languageStatesHM The language states (of all copied objects).
    * @param pathIdentifier Source path identifier.
    *
    * @throws CreateException An error occurred during the paste operation.
    * 
    * @return An empty ArrayList, as a PropertyItem has no children. 
    */    
  public ArrayList _clipboardPaste( AggregationImpl aggregation, 
                                    HashMap targetAggregations, 
                                    ArrayList objectStatesOrdered, 
                                    HashMap objectStates,
                                    HashMap languageStatesHM,
                                    SourcePathIdentifier pathIdentifier) 
                                    throws CreateException
  {
      try
      {
        // Any failure while preparing for modification is wrapped in a CreateException to fit the
        // paste contract.
        this._prepareForModify();
      }
      catch (Exception e)
      {
        throw new CreateException(e);
      }
      
      // Nothing can be pasted into a PropertyItem, so the list of pasted objects is always empty.
      ArrayList result = new ArrayList();
      
      return result;
  }

    /** 
    * Notifies the current object that one of its child's AggregationKey has been changed.
    * (usually because of renaming the child or moving it to another sub-collection)
    * 
    * @param oldAggregationKey The child's old Aggregation Key before it was changed.
    * @param newChildObjectKey The child whose AggregationKey  has been changed.
    */
  @Override
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy newChildObjectKey)
  {
  }

    ///////////////////////////////////////////////////////////////////////
    // Methods of ObjectEventListener interface.                         //
    ///////////////////////////////////////////////////////////////////////
    
    /**
    * Marks this object as modified when a child object is removed.
    * 
    * @param refObject The removed object.
    * @param refParentRole The parent role of the removed object.
    */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy refObject, String refParentRole)
  {
      // Although a PropertyItem has no children, any child change reported here still marks it
      // MODIFIED.
      this._prepareForModify();
      this._setDataState(DataState.MODIFIED);
  }

  	/**
  	* Marks this object as modified when a child object is added.
  	* 
  	* @param refObject The added object.
  	* @param refParentRole The parent role of the added object.
  	*/
  @Override
  public void _addChildObject(DevelopmentObjectProxy refObject, String refParentRole)
  {
      this._prepareForModify();
      this._setDataState(DataState.MODIFIED);
  }

/**
 * Sets the value of the String property "value".
 * The length of the String value has to be equal or less than 255 characters.
 * 
 * @param newValue The String to be set as value
 */
  public void setValue(String newValue)
  {
	  // All reads and writes lock the shared metamodel so changes to the value and data state
	  // happen as one step.
	  synchronized (this._mMetamodel)
      {
          // Ensures the state exists before it is read below; without it a HOLLOW proxy would have
          // no state to cast.
          this._prepareForModify();
		
		  String oldValue = this.getPropertyItemState().getValue();

		  // Null and equal values return early, so an unchanged value neither flags MODIFIED nor
		  // fires an event.
		  if ((oldValue == null) && (newValue == null))
		  {
			  return;
		  }
		  else
		  {
			  // Null to "" still counts as a change, so it sets MODIFIED and fires an event.
			  if ((oldValue != null) && (newValue != null) && oldValue.equals(newValue))
			  {
				  return;
			  }
		  }
		  
		  // Passing null here unsets the value in the state rather than storing null as a value.
		  this.getPropertyItemState().setValue(newValue) ;
		  this._setDataState(DataState.MODIFIED);
		  // The event carries both old and new values, and is sent only when eventing is enabled
		  // on the root.
		  if (this._mRoot.isEventingEnabled())
		  {
			  this._notifyPropertyChanged("value", oldValue, newValue);
		  }
      }
  }

/**
 * Returns the String value
 * 
 * @return The String value 
 */
  public String getValue()
  {
	  // Reading locks the same metamodel monitor as setValue, so a read never sees half an update.
	  synchronized (this._mMetamodel)
      {
        this._prepareForRead();
        return this.getPropertyItemState().getValue() ;
      }
  }
  

  /**
   * Detaches this item from whichever of its two possible parent types holds it; any other parent
   * type, or no parent, makes this a no-op.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    if (this._mParent != null)
      {
        if (this._mParent instanceof CollectionProxy)
          {
            ((CollectionProxy)this._mParent)._removePropertyItem(this);
          }
        if (this._mParent instanceof InterfaceDescriptionProxy)
          {
            ((InterfaceDescriptionProxy)this._mParent)._removeGenerationProperty(this);
          }
      }
  }

    /** 
    * Compares two DevelopmentObjects (local or transient), either simple or
    * complex, on attribute level.
    *
    * @param object The development object to compare with.
    * @param comparator The compare service executing the recursive comparison.
    *
    * @return true if these DevelopmentObjects are equal, false if not
    */
   @Override
   public boolean _isEqualTo(DevelopmentObject object, CompareService comparator, boolean binaryEqualsOptimization)
   {
	   // The cast below relies on super._isEqualTo returning false for objects of another class.
	   if (!super._isEqualTo(object, comparator, binaryEqualsOptimization))
       {
           return false;
       }
       
       PropertyItemProxy propertyItem=(PropertyItemProxy) object;
	   DevelopmentObjectState propertyItemState=propertyItem._mState;
       
       // Only the state values are compared here; name and other common data are left to the
       // superclass check.
       if (!this._mState.isEqualTo(propertyItemState, binaryEqualsOptimization))
       {
           return false;
       }
      
       return true;
   }


   /** 
    * Compares two DevelopmentObjects (local or transient), either simple or
    * complex, on attribute level. This method creates delta information which
    * describes the differences between the two DevelopmentObjects
    * and places it into the compare service.
    *
    * @param object The development object to compare with.
    */
   @Override
   public void _compareTo(DevelopmentObjectProxy object, CompareService comparator, boolean binaryEqualsOptimization)
   {
	   // The cast happens before super._compareTo, so a proxy of another type fails here with
	   // ClassCastException.
	   PropertyItemProxy propertyItem = (PropertyItemProxy) object;
       super._compareTo(object, comparator, binaryEqualsOptimization);
       // This proxy is passed as the source object, so any delta is recorded against it, not
       // against the other object.
       this._mState.compareTo(this, propertyItem._mState, comparator, binaryEqualsOptimization);
   }

    /** 
    * Returns the proxys <code>DevelopmentObjectState</code> object.
    * 
    * @return The proxys <code>PropertyItemState</code> object.
    */
  private PropertyItemState getPropertyItemState()
  {
	// The cast holds because only PropertyItemState is ever created for this proxy; an injected
	// state of another type would fail here.
	return (PropertyItemState) this._mState;
  }

    /**
    * Returns the <code>WebServicesMetaClass</code> object that holds the 
     * meta information of the proxy class.
    * 
    * @return The <code>WebServicesMetaClass</code> object.
    */
  public MetaClass getMetaClass()
  {
	  return PropertyItemProxy._getMetaClass();
  }

    /**
    * Called from other proxys to get the MetaClass without
     * instantiating the proxy.
    * 
    * @return The <code>WebServicesMetaClass</code> object.
    */
  public static MetaClassImpl _getMetaClass()
  {
      // Reading the holder's field triggers its static initializer the first time.
      return MetaClassHolder.metaClass;
  }

    public String _getClassName()
  {
	  // Short name shown in messages, as opposed to the full interface name used in the meta
	  // class.
	  return "PropertyItem";
  }

  /**
   * Validates the development object.
   *
   * @return Vector of MessageInformations.
   */
  public Vector _validate()
  {
    Vector result = new Vector();

    // There are no rules to check yet, so the result is always an empty Vector.
    synchronized (this._mMetamodel)
    {
    }
    
    return result;
  }

    /**
    * Prints out a simple drill-down list of the class' attributes.
    * 
    * @return Simple drill-down list of the class' attributes.
    */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Uses getValue, which locks the metamodel and may load a HOLLOW proxy as a side effect.
    lText.append("PropertyItem[" + this._getDataState() + "]:"+
                " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
    lText.append(" ->value: " + this.getValue() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
