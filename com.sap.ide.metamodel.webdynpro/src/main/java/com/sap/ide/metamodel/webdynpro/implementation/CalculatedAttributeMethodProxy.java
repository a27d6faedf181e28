/*
 * Acts as the metamodel proxy for a calculated attribute method and adds very little to
 * ProcedureProxy, which it extends. The constructor leaves the proxy HOLLOW, with no state object.
 * A state is attached later by _createState (marked NEW), by _injectState (SYNCED) or by a
 * clipboard paste (NEW). Child add and remove call _prepareForModify first and mark the proxy
 * MODIFIED afterwards. The meta information lets this class be aggregated by a
 * CalculatedAttributeProvider under the roles Accessor and Mutator. _delete uses the same two
 * roles to unlink the method from such a parent.
 */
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
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class CalculatedAttributeMethodProxy extends ProcedureProxy
      implements CalculatedAttributeMethod
{
   /**
    * Logging location named after the fully qualified class name.
    */
   private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.CalculatedAttributeMethodProxy");

   /**
    * MetaClassHolder implements the initialization-on-demand pattern.
    */
   private static class MetaClassHolder
   {
      /**
       * Assigned once by the holder's static initializer. The JVM runs that initializer on the
       * first access, normally the first _getMetaClass call, and runs it only once even when
       * several threads race.
       */
      static WebDynproMetaClass metaClass = null;
      
      static 
      {         

         // properties
         String [][] lProperties = {
         };
         
         // overriden default values
         String [][] lOverriddenDefaultValues = {
         };

         // outgoing aggregations
         String [][] lOutgoingAggregations = {
         };

         // incoming aggregations
         String [][] lIncomingAggregations = {
            {
               "CalculatedAttributeProvider",
               "Accessor"
            },
            {
               "CalculatedAttributeProvider",
               "Mutator"
            }
         };

         // associations
         String [][] lAssociations = {
         };

         // inverse associations
         String [][] lIncomingAssociations = {
         };

         // sub classes
         String [] lSubClasses = { };
         
         // The meta class names "Procedure" as its super class and has no subclasses, properties,
         // outgoing aggregations or associations. Its only relations are the two incoming
         // aggregation entries, which pair CalculatedAttributeProvider with the roles Accessor and
         // Mutator. The boolean flags and trailing empty strings are passed unchanged.
         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod", "Procedure", lSubClasses, false, false,
               	  lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
      }
   }

   /**
    * No-argument constructor that skips _initialize and sets no name, parent or key, so the fields
    * keep their defaults until something else fills them.
    */
   protected CalculatedAttributeMethodProxy()
   {
      // empty
   }

   /**
    * Constructor: Creates a new proxy.
    */
   public CalculatedAttributeMethodProxy( RootImpl root, String calculatedAttributeMethodName, DevelopmentObjectProxy parent )
   {
      // Binds the proxy to its root first. The aggregation key is computed from this proxy only
      // after the name and parent have been assigned.
      _initialize(root);

      // *self assigned attributes*
      _mName = calculatedAttributeMethodName;

      // *self assigned containment*
      _mParent = parent;
      
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      
      // HOLLOW marks a proxy with no state yet; _createState or _injectState attaches one later.
      _setDataState(DataState.HOLLOW);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
    */
   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return WebDynproDevelopmentObjectEnum.CALCULATEDATTRIBUTEMETHOD;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
    */
   public void accept(MetamodelVisitor visitor)
   {
      // Any visitor that is not a WebDynproVisitor is ignored without a callback.
      if (visitor instanceof WebDynproVisitor)
      {
         ((WebDynproVisitor) visitor).visitCalculatedAttributeMethod(this);
      }
   }

   protected DevelopmentObjectState _createState() 
   {
      // Creates an empty state, marks the proxy NEW and copies the constructor's name into the
      // state, so the new state starts with the same name as the proxy.
      _mState = new CalculatedAttributeMethodState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
		
      return _mState;
   }
   
   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
    */
   public Vector _getAllChildren( boolean includeMDOs )
   {
	  // Returns a fresh Vector holding only the superclass children, because this class adds no
	  // aggregations of its own.
	  Vector lResult = new Vector();

      lResult.addAll(super._getAllChildren(includeMDOs));

      return lResult;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child )
   {
	  // synchronize
	  _prepareForRead();

      // This meta class declares no outgoing aggregations, so any role comes from the superclass.
      // An empty string means the child is not aggregated here.
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals(""))
      {
         return lRole;
      }
      

      return "";
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
      // The state is stored before the superclass injection runs, and the proxy counts as SYNCED
      // only once that injection has finished.
      _mState = state;
   
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
   {
      _mState = state;

      //create texts
      for (LanguageState lLanguageState = (LanguageState) languageStates.get(state); (lLanguageState != null);) 
      {
        ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
        // Removing the entry and then breaking makes the loop body run at most once, so the loop
        // acts as an if on a non-null language state. The texts are added to the text pool and the
        // entry leaves the map before the superclass paste sees it.
        languageStates.remove(state);
        break;
      }
      
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      // Pasted objects end as NEW, unlike _injectState, which ends SYNCED.
      _setDataState(DataState.NEW);
   }

   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
   {
      try
      {
         _prepareForModify();
      }
      catch (Exception ex)
      {
         // Any failure while preparing for modification is wrapped in a CreateException, so
         // callers handle a single checked exception type.
         throw new CreateException(ex);
      }

      ArrayList lResult=new ArrayList();

      // When the aggregation is null or belongs to this meta class, the superclass paste runs only
      // if ordered states exist, and an empty list yields an empty result. For any other
      // aggregation the superclass result is returned as is.
      if ( aggregation == null || _getMetaClass()._getAggregations().contains(aggregation))
      {
         // paste the ordered object states
         if (!objectStatesOrdered.isEmpty())
         {
            lResult.addAll(super._clipboardPaste(aggregation,targetAggregations, objectStatesOrdered,objectStates,languageStates, sourcePathIdentifier));
         }
      }
      else
      {
         lResult = super._clipboardPaste(aggregation,targetAggregations, objectStatesOrdered,objectStates,languageStates, sourcePathIdentifier);
      }
      return lResult;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
    */
   public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
   {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
   {
      // Prepares first, delegates, then marks the proxy MODIFIED; the same order applies in
      // _addChildObject.
      _prepareForModify();

      super._removeChildObject(object,roleName);

      _setDataState(DataState.MODIFIED);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
   {
      _prepareForModify();

      super._addChildObject(object,roleName);

      _setDataState(DataState.MODIFIED);
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
    */
   public void _delete(boolean unsetAssociations) throws DeleteException
   {        
      // After the superclass delete, a CalculatedAttributeProvider parent is told to drop this
      // method from whichever slot holds it.
      super._delete(unsetAssociations);
      
      if ((_mParent != null) && (_mParent instanceof CalculatedAttributeProviderProxy))
      {
         // Roles are compared with their "{1}" suffix exactly. The parent is asked again before
         // the Mutator check, so the second test sees the state left by any Accessor removal.
         if (_mParent._getAggregatedViaRole(this).equals("Accessor{1}"))
         {
            ( ( CalculatedAttributeProviderProxy ) _mParent)._removeAccessor(this);
         }
         if (_mParent._getAggregatedViaRole(this).equals("Mutator{1}"))
         {
            ( ( CalculatedAttributeProviderProxy ) _mParent)._removeMutator(this);
         }         
      }
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
   {      
      if (!super._isEqualTo(object,compareService, isRootObject))
      {
         return false;
      }
      
      // The cast requires the compared object to be a CalculatedAttributeMethodProxy, and both
      // proxies must already hold a state for the state comparison that follows.
      CalculatedAttributeMethodProxy lProxy = (CalculatedAttributeMethodProxy) object;

      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      {
         return false;
      }
         
      return true;
   } 

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
   {
      // The cast runs before the superclass compare, so an object of the wrong type fails before
      // any delta is recorded.
      CalculatedAttributeMethodProxy lProxy = (CalculatedAttributeMethodProxy) object;

      super._compareTo(object, compareService, isRootObject);

      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
   }

   private CalculatedAttributeMethodState getCalculatedAttributeMethodState()
   {
      // Narrows the shared _mState field to this class's state type.
      return (CalculatedAttributeMethodState)_mState;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
    */
   public MetaClass getMetaClass()
   {
      return _getMetaClass();
   }

   /**
    * Static so the meta information can be read without an instance; getMetaClass returns the same
    * object.
    */
   public static MetaClassImpl _getMetaClass()
   {
      return MetaClassHolder.metaClass;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
    */
   public String _getClassName()
   {
      return "CalculatedAttributeMethod";
   }
   

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
    */
   public Vector _validate()
   {
      Vector lResult = new Vector();
                    
      // Superclass validation runs while holding the lock on _mMetamodel, so it cannot interleave
      // with other code that synchronizes on that object.
      synchronized(_mMetamodel) 
      {            
         lResult.addAll(super._validate());
      }        
      
      return lResult;
   }

   /* (non-Javadoc)
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
    */
   public String _toString() {

      // Builds a header with the data state and key, then one line each for codeBody, name and
      // visibility. The lines are ended with the platform line separator.
      StringBuffer lText = new StringBuffer();
      
      // prints common properties
      lText.append("CalculatedAttributeMethod[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
      
      // attributes
      lText.append(" ->codeBody: " + getCodeBody()  + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName()  + System.getProperty("line.separator"));
      lText.append(" ->visibility: " + getVisibility()  + System.getProperty("line.separator"));
      
      return lText.toString();
   }
}
