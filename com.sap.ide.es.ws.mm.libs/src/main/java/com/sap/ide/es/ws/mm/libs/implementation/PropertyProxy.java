package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.Property;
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
 * Name:           PropertyProxy.java
 */
class PropertyProxy extends DevelopmentObjectProxy implements Property
{
	/** Declaration of the logging location for this class. */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.PropertyProxy");
    
    /**
     * Holds the meta information in a nested class so it is built only on the first call to
     * _getMetaClass().
     */
    private static class MetaClassHolder {    
        static WebServicesMetaClass metaClass = null;
        
        static 
        {
            // Each row lists a property's name, its type twice, a default, a maximum length and a
            // flag; both allow up to 255 characters.
            String[][] lProperties =
            {
                {"name", "String", "String", "", "255", "false"},
                {"value", "String", "String", "", "255", "false"}
            };
    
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
                {"Feature", "Properties"}
            };

            // format: {<associatedClassName>, <roleName>, <referencedAssociation>}
            String[][] lAssociations =
            {
            };

             // format: {<associatedClassName>, <roleName>}
            String[][] lIncomingAssociations =
            {
            };
            
            // No subclasses and no outgoing aggregations, so a Property is always a leaf.
            String[] lSubClasses =
            {
            };

            metaClass = new WebServicesMetaClass( "com.sap.ide.es.ws.mm.libs.variant.Property",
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
  protected PropertyProxy()
  {
  }
  
  	/**
  	* Constructor called from the class factory.
  	*
  	* @param root Reference to the root object
  	* @param propertyName Identifier of the Property.
  	* @param parent The parent object of the Property.
  	*/
  public PropertyProxy( RootImpl root, 
                            String propertyName, 
                            DevelopmentObjectProxy parent)
  {
      // _initialize must run first, and the key is taken only after name and parent are set
      // because getKey reads them.
      this._initialize(root);
      this._mName = propertyName;
      this._mParent = parent;
      this._mAggregationKey = AggregationCollectionImpl.getKey(this);
      // HOLLOW means the state is loaded or created later, on first read or modification.
      this._setDataState(DataState.HOLLOW);
  }

  /**
   * The method returns the development object type.
   * 
   * @return The development object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
      return WebServicesDevelopmentObjectEnum.PROPERTY;
  }
  
  /**
   * Visitor pattern for metamodel objects to
   * implement a visitor pattern hierarchy
   * 
   * @param visitor A MetamodelVisitor reference
   */
  public void accept(MetamodelVisitor visitor)
  {
      // Visitors that are not WebServicesVisitor are ignored silently.
      if (visitor instanceof WebServicesVisitor)      
          ((WebServicesVisitor)visitor).visitProperty(this);
  }


    /**
    * Creates the proxy's state.
    * 
    */
  protected DevelopmentObjectState _createState()
  {
      // A new state is NEW and takes over the name held on the proxy.
      this._mState = new PropertyState();
      this._setDataState(DataState.NEW);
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
    * @return An empty Vector for a Property.
    */
  public Vector _getAllChildren(boolean includeMDOs) 
  {
    Vector lResult = new Vector();
    
	return lResult;
  }

    /** 
    * Returns the string value under which the specified child is aggregated at this object.
    * 
    * @param child The child for which the aggregation role should be returned.
    * 
    * @return For a Property there is no parent-child-relationship, so
    * an empty string will be returned.
    */
  @Override
  public String _getAggregatedViaRole (DevelopmentObjectProxy child)
  {
	String result = "";
	// Loads a HOLLOW proxy even though the empty result does not depend on the state.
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
      
      // Language states are keyed by state instance; the entry is removed after use so its texts
      // are added only once.
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if (lLanguageState != null)
      {
           ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
           languageStates.remove(state);
      }
      
      // NEW marks the pasted object as not yet persisted.
      this._setDataState(DataState.NEW);
  }

    /**
    * Pastes the referenced objects into this Property.
    * 
    * @param aggregation The aggregation used for paste.
    * @param targetAggregations All aggregations which will be pasted.
    * @param objectStates The states of all objects to be pasted.
    * @param languageStatesHM The language states (of all copied objects).
    * @param pathIdentifier Source path identifier.
    *
    * @throws CreateException An error occurred during the paste operation.
    * 
    * @return An empty ArrayList, as a Property has no children. 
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
        // Any preparation failure is wrapped in a CreateException; nothing can be pasted into a
        // Property, so the result is always empty.
        this._prepareForModify();
      }
      catch (Exception e)
      {
        throw new CreateException(e);
      }
      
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
      // Any child change reported here still marks this object MODIFIED even though it has no
      // children.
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
	  // The shared metamodel lock makes the compare, update, state change and event one step.
	  synchronized (this._mMetamodel)
      {
          // Ensures the state exists before it is read below.
          this._prepareForModify();
		
		  String oldValue = this.getPropertyState().getValue();

		  // Null and equal values return early with no MODIFIED flag and no event; null to ""
		  // counts as a change.
		  if ((oldValue == null) && (newValue == null))
		  {
			  return;
		  }
		  else
		  {
			  if ((oldValue != null) && (newValue != null) && oldValue.equals(newValue))
			  {
				  return;
			  }
		  }
		  
		  // Passing null unsets the value in the state.
		  this.getPropertyState().setValue(newValue) ;
		  this._setDataState(DataState.MODIFIED);
		  // The event is sent only when eventing is enabled on the root.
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
	  // Reading takes the same lock as setValue and loads a HOLLOW proxy first.
	  synchronized (this._mMetamodel)
      {
        this._prepareForRead();
        return this.getPropertyState().getValue() ;
      }
  }
  

  /**
   * Detaches this property only from a FeatureProxy parent; any other parent, or none, makes this
   * a no-op.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    if (this._mParent != null)
      {
        if (this._mParent instanceof FeatureProxy)
          {
            ((FeatureProxy)this._mParent)._removeProperty(this);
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
	   // The cast below relies on super._isEqualTo rejecting objects of another class.
	   if (!super._isEqualTo(object, comparator, binaryEqualsOptimization))
       {
           return false;
       }
       
       PropertyProxy property=(PropertyProxy) object;
	   DevelopmentObjectState propertyState=property._mState;
       
       if (!this._mState.isEqualTo(propertyState, binaryEqualsOptimization))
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
	   PropertyProxy property = (PropertyProxy) object;
       // The cast above runs before super._compareTo, and any delta is recorded against this
       // proxy.
       super._compareTo(object, comparator, binaryEqualsOptimization);
       this._mState.compareTo(this, property._mState, comparator, binaryEqualsOptimization);
   }

    /** 
    * Returns the proxys <code>DevelopmentObjectState</code> object.
    * 
    * @return The proxys <code>PropertyState</code> object.
    */
  private PropertyState getPropertyState()
  {
	// Holds because only PropertyState is ever created for this proxy.
	return (PropertyState) this._mState;
  }

    /**
    * Returns the <code>WebServicesMetaClass</code> object that holds the 
     * meta information of the proxy class.
    * 
    * @return The <code>WebServicesMetaClass</code> object.
    */
  public MetaClass getMetaClass()
  {
	  return PropertyProxy._getMetaClass();
  }

    /**
    * Called from other proxys to get the MetaClass without
     * instantiating the proxy.
    * 
    * @return The <code>WebServicesMetaClass</code> object.
    */
  public static MetaClassImpl _getMetaClass()
  {
      return MetaClassHolder.metaClass;
  }

    public String _getClassName()
  {
	  return "Property";
  }

  /**
   * Validates the development object.
   *
   * @return Vector of MessageInformations.
   */
  public Vector _validate()
  {
    Vector result = new Vector();

    // There are no rules to check yet, so the result is always empty.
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
    // Uses getValue, which locks the metamodel and may load a HOLLOW proxy.
    lText.append("Property[" + this._getDataState() + "]:"+
                " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
    lText.append(" ->value: " + this.getValue() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
