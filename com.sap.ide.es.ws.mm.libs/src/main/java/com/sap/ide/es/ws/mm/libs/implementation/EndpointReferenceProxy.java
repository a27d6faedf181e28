/*
 * Abstract proxy for an endpoint reference model object, whose only declared property is its name
 * and whose metaclass lists consumer and provider subclasses. Its metaclass is built once, on
 * first use, inside a nested holder class. The object has no children, so child queries return
 * empty results, a paste adds nothing, and adding or removing a child only marks the object
 * modified. Equality checks defer to the superclass and then to the held state. Deletion detaches
 * the object from an InterfaceDescriptionProxy parent.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class EndpointReferenceProxy
       extends com.sap.ide.metamodel.core.DevelopmentObjectProxy
       implements EndpointReference
 {
   private static final com.sap.tc.logging.Location sLocation =
     com.sap.tc.logging.Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.EndpointReferenceProxy");

   /**
    * The static initializer runs when MetaClassHolder is first touched, which is the first
    * _getMetaClass call, so the metaclass is built lazily and exactly once under the JVM's
    * class-initialization locking.
    */
   private static class MetaClassHolder {

     static WebServicesMetaClass metaClass;

     static {
       metaClass = null;
       
       // The only declared property is name, and its remaining columns are passed to
       // WebServicesMetaClass as strings.
       String[][] lProperties = { 
         new String[] {"name",
                       "String",
                       "String",
                       "",
                       "255",
                       "false"} };
       String[][] lOverriddenDefaultValues = { };

       String[][] lOutgoingAggregations = { };

       // The single incoming aggregation ties this class to InterfaceDescription, the same parent
       // type that _delete detaches from.
       String[][] lIncomingAggregations = { 
         new String[] {"InterfaceDescription",
                       "EndpointReference"} };

       String[][] lAssociations = { };

       String[][] lIncomingAssociations = { };
       
       // Names of the concrete subclasses, registered on the metaclass so it knows which types
       // derive from EndpointReference.
       String[] lSubClasses = 
       { "ConsumerEndpointReference",
         "ProviderEndpointReference" 
       };
       
       // create the WebServices modeldescriptions for our class
       metaClass = new WebServicesMetaClass(EndpointReference.class.getName(),
                                            "",
                                            lSubClasses,
                                            true,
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
    * Returns a new empty Vector on every call whatever includeMDOs says, so callers can modify the
    * result freely.
    */
   public java.util.Vector _getAllChildren(boolean includeMDOs)
    {
    return new java.util.Vector();
    }
  
  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    return "";
  }
 
  protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
   }
  
  protected void _injectStateFromClipboard(DevelopmentObjectState targetState, HashMap targetStateAggregations, HashMap objectStatesOrdered, com.sap.ide.metamodel.general.SourcePathIdentifier targetObjPathId)
    throws CreateException
   {
   }
  
  /**
   * Any failure in _prepareForModify is wrapped in a CreateException. On success nothing is pasted
   * and an empty list is returned.
   */
  public ArrayList _clipboardPaste(AggregationImpl targetAggregation, HashMap targetStateAggregations, ArrayList targetStateOrders, HashMap targetStateObjectStatesOrdered, HashMap targetStateObjectStates, com.sap.ide.metamodel.general.SourcePathIdentifier targetObjPathId)
    throws CreateException
    {
    try
      {
      _prepareForModify();
      }
    catch(Exception ex)
      {
      throw new CreateException(ex);
      }
    
    ArrayList lResult = new ArrayList();
    
    return lResult;
    }

  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
   }
  
  
  /**
   * The object keeps no children, so removal only calls _prepareForModify and then flags the data
   * state as MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
    }
  
  
  /**
   * Like removal, adding stores nothing and only prepares for modification and flags the object
   * MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
    _prepareForModify();
    _setDataState(DataState.MODIFIED);
    }
  
  
  /**
   * Only a parent that is an InterfaceDescriptionProxy is asked to drop this reference; with any
   * other parent or none nothing happens. unsetAssociations is not read.
   */
  public void _delete(boolean unsetAssociations)
    throws com.sap.ide.metamodel.general.exception.DeleteException
    {
    if(_mParent != null && _mParent instanceof InterfaceDescriptionProxy)
      {
      // remove this endpoint reference from the parent
      ((InterfaceDescriptionProxy)_mParent)._removeEndpointReference(this);
      }
    }
  
  /**
   * The superclass check runs first, then the held states are compared with the same isRootObject;
   * the cast assumes object is an EndpointReferenceProxy.
   */
  public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
    {
    if(! super._isEqualTo(object, compareService, isRootObject))
     return false;

    EndpointReferenceProxy lProxy = (EndpointReferenceProxy) object;
    
    // compare the own values
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;
    
    return true;
    }
  
  
  public void _compareTo(DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
    {
    EndpointReferenceProxy lProxy = (EndpointReferenceProxy) object;

    super._compareTo(object, compareService, isRootObject);
  
    }
  
  
  private EndpointReferenceState getEndpointReferenceState()
    {
    // the state held by the superclass, cast to its concrete type
    return (EndpointReferenceState) _mState;
    }
  
  
  public MetaClass getMetaClass()
    {
    return _getMetaClass();
    }

  
  /**
   * Reading the holder's field triggers its one-time static initialization on the first call.
   */
  public static MetaClassImpl _getMetaClass()
    {
    return MetaClassHolder.metaClass;
    }
  
  
  public String _getClassName()
    {
    return "EndpointReference";
    }

  
  /**
   * Always returns a newly created, empty Vector.
   */
  public Vector _validate()
    {
    Vector lResult = new Vector();
    
    synchronized(_mMetamodel)
      {
      }
  
    return lResult;
    }
  
  
  /**
   * Builds two lines, each ending with the platform line separator. The first shows the data state
   * and key as "EndpointReference[state]: Key=key", and the second shows the name as " ->name:
   * value".
   */
  public String _toString()
    {
    StringBuffer lText = new StringBuffer();
    
    lText.append("EndpointReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " +  getName() + System.getProperty("line.separator"));
    
    return lText.toString();
    }
 }
