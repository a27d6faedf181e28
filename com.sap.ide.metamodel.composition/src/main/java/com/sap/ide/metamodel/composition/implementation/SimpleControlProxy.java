package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class SimpleControlProxy extends ControlProxy
                         implements SimpleControl
{
   private final static Location sLocation =
      Location.getLocation("com.sap.ide.metamodel.composition.implementation.SimpleControlProxy");

   /**
     *  static initializer for meta data
     */
   private static class MetaClassHolder
   {
      // MetaClass==null: not yet initialized
      static CompositionMetaClass metaClass = null;
      
      /**
       * Each row follows the column layout in the comment above it. Empty arrays mean the class
       * adds nothing of that kind.
       */
      static
      {
         /* 
          * "String name
          * "String qualifiedName
          * "String type (String/Integer)
          * "String defaultValue
          * "String maxLength
          * "String isReadOnly (true/false)
          */

         String[][] lProperties = 
         {
            {"action", "String", "String", "", "255", "false"},
            {"dataType", "String", "String", "", "255", "false"},
            {"forceSync", "Boolean", "boolean", "false", "255", "false"},
            {"value", "String", "String", "", "255", "false"},
            {"width", "String", "String", "", "255", "false"}
         };
         /*
          * "String name
          * "String defaultValue;
          */
         String[][] lOverriddenDefaultValues = 
         {
         };         
         /*
          * "String name
          * "String high
          * "String aggregationType
          * "String quali_Name
          * "String isChildRelation "true"/"false"
          * "String composition "normal"/"special"
          * "String dispType
          * "String dispName
          */
         String[][] lOutgoingAggregations = 
         {
            {"PropertyBags", "PropertyBag", "multiple", "PropertyBagItem", "false", "", "normal", ""}
         };
         /*
          * "String name
          * "String roleName
          * "String aggregationType
          * "String quali_Name
          * "String isChildRelation "true"/"false"
          * "String composition "normal"/"special"
          * "String dispType
          * "String dispName
          */
         String[][] lIncomingAggregations = 
         {
         };
         /*
          * "String name
          * "String cardinality; // single, multiple, optional
          * "String getName
          * "String qualifiedName
          * "String isDisplay; // [true|false]
          * "String dispType
          * "String dispName
          * "String allowMultipleProp // [true|false]
          */
         String[][] lAssociations = 
         {
            {"Field", "Field", "single", "Field", "false", "normal", "", "false"}
         };
         /*
          * "String name
          * "String getName
          * "String qualifiedName
          * "String cardinality; // single, multiple, optional
          * "String relPartnerIsOwner // [true|false] 
          */
         String[][] lIncomingAssociations = 
         {
         };         
         String[] lSubClasses = 
         {
                  "InputControl",
                  "RangeControl",
                  "ReadonlyControl",
                  "SelectionControl",
                  "UnboundControl"
         };

         // The metaclass is registered with "Control" as its superclass and with the subclasses
         // listed above.
         metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.SimpleControl",
                  "Control", lSubClasses, false, false, lProperties,
                  lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                  lAssociations, lIncomingAssociations, "", "");
      }
   }

   /**
    *  members
    */

   private AggregationCollectionImpl mPropertyBags = null;

   /**
    *  MetaInfo methods
    */
   public DevelopmentObjectProxy getRelationVariable(Relation relation)
   {
      // Relations known to the superclass take precedence; this class only answers when the
      // superclass returns null.
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null)
         return lProxy;

      if (relation.getName().equals("Field"))
      {
         // getField() is called before the stored reference is read because it may replace that
         // reference with an unresolvable one, or the reverse. The check below then sees the
         // updated form.
         DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getField();

         // An unresolvable reference is wrapped in a placeholder proxy, so callers get an object
         // describing the missing field instead of null.
         ReferenceManager.Reference lReference = getSimpleControlState().getField();
         if (lReference != null
             && lReference instanceof ReferenceManager.UnresolvableReference)
            return new UnresolvableObjectProxy(lReference);

         // Null when no field is set.
         return lAssociatedObject;
      }
      else 
         return null;
   }
   
   /**
    * Only "PropertyBags" is answered here. The result is null when the relation is unknown or when
    * there are no property bags.
    */
   public MetamodelCollection getRelationCollection(Relation relation)
   {
      MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
      if (lProxyCollection != null)
         return lProxyCollection;
       
      MetamodelCollection lStateCollection = null;
      if (relation.getName().equals("PropertyBags") && mPropertyBags != null)
      {
         try 
         {
            // Returns a clone rather than the live collection, so callers cannot add or remove
            // property bags without going through this proxy.
            return (MetamodelCollection) mPropertyBags.clone();
         }
         catch (CloneNotSupportedException ex)
         {
            // lProxyCollection is null at this point, so a failed clone is reported the same way
            // as an unknown relation.
            return lProxyCollection;
         }
      } 
      else
         return lProxyCollection;
   }

   /*
    * methods for reconstruction
    */
   protected SimpleControlProxy()
   {
   }

   /*
    * Constructor
    */
   public SimpleControlProxy(RootImpl root, String simpleControlName, DevelopmentObjectProxy parent)
   {
      _initialize(root);
      _mName = simpleControlName;
      _mParent = parent;
      // Runs after name and parent are assigned, so the key is computed from an object that
      // already has them.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // No state exists yet; it is created later through _createState or injected.
      _setDataState(DataState.HOLLOW);
   }

   /*
    * DevelopmentObjectProxy methods
    */
   
   /**
    *  Returns the DevelopmentObjectEnum of this DevelopmentObject.
    *  @return the DevelopmentObjectEnum of this DevelopmentObject.
    */
   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return CompositionDevelopmentObjectEnum.SIMPLECONTROL;
   } 
      
   /**
    *  Allows a MetamodelVisitor to visit this DevelopmentObject.
    *  @param   visitor  a MetamodelVisitor
    */
   public void accept(MetamodelVisitor visitor)
   {
      if (visitor instanceof CompositionVisitor)
       ((CompositionVisitor) visitor).visitSimpleControl(this);
   } 

   protected DevelopmentObjectState _createState()
   {
      // A freshly created state marks the proxy as NEW, not MODIFIED.
      _mState = new SimpleControlState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
   }

   /*
    * _getAllChildren
    */
   public Vector _getAllChildren(boolean includeMDOs)
   {
      Vector lResult = new Vector();

      lResult.addAll(super._getAllChildren(includeMDOs));
      
      if (mPropertyBags != null)
         lResult.addAll(mPropertyBags);

      return lResult;
   }
   

   /**
    *  Return string that identifies the relation, via which the child has
    *  been aggregated to this MDO.
    *  @param child a child of this MDO
    *  @return a string identifying the relation, e.g. "Group" or "User" 
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child)
   {
      // Ensures the state is loaded before roles are looked up.
      _prepareForRead();
      String lRole;
      lRole = super._getAggregatedViaRole(child);
      // A role found by the superclass wins; only children it does not know are checked against
      // the property bags.
      if (!lRole.equals(""))
         return lRole;
      if (mPropertyBags != null && mPropertyBags.contains(child))
         return "PropertyBag";
      return "";
   }
   
   /**
    * Set root object in proxy and in all subobjects.
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
      // The state is assigned before the superclass call and before getSimpleControlState() is
      // used below, so every later read sees the new state.
      _mState = state;

      super._injectState(parentPath, state);

      // backup the previous collections, they are normally deleted or moved to HOLLOW
      MetamodelCollection stateCollection = null;
      AggregationCollectionImpl lPreviousPropertyBags = null;
      if (mPropertyBags != null)
      {
         try
         {
            // The old proxies are backed up so that any proxy not matched by the new state can be
            // deleted at the end.
            lPreviousPropertyBags = (AggregationCollectionImpl) mPropertyBags.clone();
         }
         catch (CloneNotSupportedException ex)
         {
            // control will never get here, because the collection will always
            // be cloneable.
         }
      }
      // then let's see if there's a new propertybags collection 
      if (getSimpleControlState().hasPropertyBag())
      {
         try
         {
            // Iterates over a clone of the state collection, not over the state collection itself.
            stateCollection = (MetamodelCollection) getSimpleControlState().getPropertyBagsCollection().clone();
         }
         catch (CloneNotSupportedException ex)
         {
            // control will never get here, because the collection will always
            // be cloneable.
         }
         Iterator it = stateCollection.iterator();
         while (it.hasNext())
         {
            PropertyBagItemState lState = (PropertyBagItemState) it.next();
            PropertyBagItemProxy lProxy = null;
            if (mPropertyBags != null)
               lProxy = (PropertyBagItemProxy) mPropertyBags.getWithExactCase(lState.getNameToLower());
            if (lProxy == null)
            {
              // No matching proxy exists, so a new one is created and added to the live
              // collection.
              lProxy = new PropertyBagItemProxy(_mRoot, lState.getName(), this);
              getPropertyBagsCollection().add(lProxy);
            }
            else
              lPreviousPropertyBags.remove(lProxy); 
            
            // cache the proxy in the MDO under its child path and inject its state
            String childPath;
            // Example: parentPath "A/B" and item name "p1" give "A/B/PropertyBag:p1"; a null
            // parentPath gives "PropertyBag:p1".
            if (parentPath != null)
              childPath = parentPath + "/PropertyBag:" + lState.getName();
            else 
              childPath = "PropertyBag:" + lState.getName();             
            // The proxy is cached under its child path before its own state is injected, and that
            // injection recurses into its children with the same path.
            _getMDO().cachePut(childPath, lProxy);           
            lProxy._injectState(childPath, lState);
         }
      }
      else
      {
         // The new state has no property bags. All old proxies stay in the backup and are removed
         // below, unless they are HOLLOW.
         mPropertyBags = null;
      }

      // delete all previous proxies that are not in the new state and not HOLLOW
      if (lPreviousPropertyBags != null)
      {
         Iterator it = lPreviousPropertyBags.iterator();
         while (it.hasNext())
         {
            PropertyBagItemProxy proxy = (PropertyBagItemProxy) it.next();
            // HOLLOW proxies are skipped, so only proxies that had loaded or created state are
            // deleted.
            if (proxy._getDataState() != DataState.HOLLOW)
               proxy._deleteInternal();
         }
      }

      // After injection the proxy matches its state, so it is marked SYNCED.
      _setDataState(DataState.SYNCED);
   }

   /**
     *  Is called from _clipboardPaste and recursively for all subobjects
     */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, 
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      // The state is set first so the superclass and getSimpleControlState() work on the pasted
      // state.
      _mState = state;
      // are there languages?
      LanguageState lLanguageState = (LanguageState) languageStates.get(state);
      if (lLanguageState != null)
      {
         TextPoolProxy lTextPoolProxy = (TextPoolProxy) _getMDO().getTextPool();
         lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, 
         sourcePathIdentifier);
      
      // Every pasted property bag gets a new proxy. Unlike _injectState, no existing proxies are
      // reused here.
      Vector lVector = null;
      if (getSimpleControlState().hasPropertyBag())
      {
         Iterator it = getSimpleControlState().getPropertyBagsCollection().iterator();
         while (it.hasNext())
         {
            PropertyBagItemState lState = (PropertyBagItemState) it.next();
            PropertyBagItemProxy lProxy = new PropertyBagItemProxy(_mRoot, lState.getName(), this);
            getPropertyBagsCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates, 
               sourcePathIdentifier);
         }
      }
      // Pasted objects are new to this model, so the proxy is marked NEW rather than SYNCED.
      _setDataState(DataState.NEW);
   }

   /**
    * Creates DevelopmentObjects from the DevelopmentObjectStates.
    * @param   aggregation   aggregation from clipboard or null
    * @param   targetAggregations   
    * @param   objectStatesOrdered   
    * @param   objectStates
    * @param   languageStates         
    * @param   sourcePathIdentifier   the original coordinates of the paste source
    * @return List with the created objects
    */
 
   public ArrayList _clipboardPaste(
      AggregationImpl aggregation, 
      HashMap targetAggregations, 
      ArrayList objectStatesOrdered,
      HashMap objectStates,
      HashMap languageStates,     
      SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      try
      {
         // Any failure to prepare for modification is reported as a CreateException, the only
         // checked exception this method declares.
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
         // An aggregation that this class's metaclass does not own is handled entirely by the
         // superclass.
         if (!lAggregations.contains(aggregation))
            return super._clipboardPaste(aggregation, targetAggregations,
               objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }

      boolean lModified = false;

      Iterator it = objectStatesOrdered.iterator();
      while (it.hasNext())
      {
         DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
        // Only states whose class is exactly PropertyBagItemState are taken here; all others are
        // left in the list for the superclass.
        if (lState.getClass() == PropertyBagItemState.class)
        {
             // A duplicate name stops the whole paste. Property bags already added earlier in this
             // loop stay in place.
             if (hasPropertyBag(lState.getName()))
             {
               String lMessage = "PropertyBagItem \"" + lState.getName()
               + "\" already exists (ignoring case)";                           
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation,
                     "_clipboardPaste()",
                     lMessage);
               }
               throw new CreateException(exceptionMessage(lMessage));            
            }

            // The proxy and its state are added to both the proxy collection and the state
            // collection, keeping the two in step.
            PropertyBagItemProxy lProxy = new PropertyBagItemProxy(_mRoot, lState.getName(), this);
            getPropertyBagsCollection().add(lProxy);
            getSimpleControlState().getPropertyBagsCollection().add((PropertyBagItemState) lState);


            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, 
                                                sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               // If injection fails, the half-created proxy is deleted before the exception is
               // passed on.
               lProxy._deleteInternal();
               throw ex;
            }

            // The consumed state is removed from the caller's list, so the superclass call below
            // only sees what is left.
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("PropertyBags", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);            
         }
      }

      // The control is marked MODIFIED only if at least one property bag was pasted.
      if (lModified)
         _setDataState(DataState.MODIFIED);

      // Any remaining states are passed to the superclass, and its results are appended after the
      // property bags.
      if (!objectStatesOrdered.isEmpty())
         lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
               objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

      return lResult;
   }

   /**
    * A childobject of this object has been refactored, so the aggregation collection
    * is not sorted correctly anymore. This method updates the key of the
    * refactored child in the aggregation.
    * @param String oldAggregationKey key before refactoring
    * @param DevelopmentObjectProxy childObject object that has been refactored
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
      // The superclass re-keys its own aggregations first; this method then handles the property
      // bags.
      super._childObjectRefactored(oldAggregationKey, childObject);

      if (mPropertyBags != null && mPropertyBags.contains(childObject))
      {
         _prepareForModify();
         // The proxy collection and the state collection are re-keyed together so they stay sorted
         // the same way.
         mPropertyBags.updateKey(childObject);
         getSimpleControlState().getPropertyBagsCollection().updateKey(childObject._getState());
         _setDataState(DataState.MODIFIED);
         return;
      }

   }
   
   /**
    * Removes the aggregated object for the given role.
    * @param DevelopmentObjectProxy object 
    * @param String roleName         
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
   {
      // Both the superclass and this class change state, so modification is prepared before either
      // one.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      if (roleName.equals("PropertyBag"))
      {
         if (mPropertyBags != null)
         {
            mPropertyBags.remove(object);
            // An empty proxy collection is set back to null. Elsewhere, null means "no property
            // bags".
            if (mPropertyBags.isEmpty())
               mPropertyBags = null;
         }
         getSimpleControlState().getPropertyBagsCollection().remove((PropertyBagItemState) object._getState());
         // The state's collection is freed when empty, matching the null proxy collection above.
         if (getSimpleControlState().getPropertyBagsCollection().isEmpty())
            getSimpleControlState().freePropertyBagsCollection();
      }
      // Marked MODIFIED for every role, even when the superclass handled the removal.
      _setDataState(DataState.MODIFIED);      
   }

   /**
    * Adds the aggregated object for the given role.
    * @param DevelopmentObjectProxy child
    * @param String roleName
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
   {
      _prepareForModify();
      super._addChildObject(object, roleName);
      if (roleName.equals("PropertyBag"))
      {
         // The proxy collection is created on demand. Proxy and state are added in the same order
         // as in createPropertyBag.
         getPropertyBagsCollection().add(object);
         getSimpleControlState().getPropertyBagsCollection().add((PropertyBagItemState) object._getState());
      }
      _setDataState(DataState.MODIFIED);
   }

   /*
    * getters/setter routines
    */

   /**
    * @param  value name of the action (script) associated with this control
    *               used for GUI applet design purposes 
    */
   public void setAction(String value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();

         // Setting the same value again, including null over null, returns early, with no MODIFIED
         // state and no event.
         String lOldValue = getSimpleControlState().getAction();

         if (lOldValue == null && value == null)
            return;

         if (lOldValue != null && value != null)
         {
            if (lOldValue.equals(value))
               return;
         }
      
         // The old value is captured before the state changes so the event can report it.
         getSimpleControlState().setAction(value);
         _setDataState(DataState.MODIFIED);

         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("action", lOldValue, value);
      }
   }

   public String getAction()
   {
      synchronized (_mMetamodel) 
      {
         _prepareForRead();
         
         return 
            getSimpleControlState().getAction(); 
      }
   }

   /**
    * @param  value defines how the content of this control is formatted or checked in UI applet context
    */
   public void setDataType(String value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();

         String lOldValue = getSimpleControlState().getDataType();

         if (lOldValue == null && value == null)
            return;

         if (lOldValue != null && value != null)
         {
            if (lOldValue.equals(value))
               return;
         }
      
         getSimpleControlState().setDataType(value);
         _setDataState(DataState.MODIFIED);

         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("dataType", lOldValue, value);
      }
   }

   public String getDataType()
   {
      synchronized (_mMetamodel) 
      {
         _prepareForRead();
         
         return 
            getSimpleControlState().getDataType(); 
      }
   }

   /**
    * @param  value This controls the firing of events for this control. If set to true, even when
    *               this control is not disabled, an event is fired if the response data 
    *               relevant for this control has been changed (and synchronization with the
    *               browser is thus necessary)
    */
   public void setForceSync(boolean value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();

         // The flag is compared as a string, so the change event carries "true" or "false" strings
         // instead of booleans.
         String lOldValue = String.valueOf(getSimpleControlState().getForceSync());

         if (lOldValue.equals(String.valueOf(value)))
            return;

         getSimpleControlState().setForceSync(value);
         _setDataState(DataState.MODIFIED);

         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("forceSync", lOldValue, String.valueOf(value));
      }
   }

   public boolean getForceSync()
   {
      synchronized (_mMetamodel) 
      {
         _prepareForRead();
         
         return 
            getSimpleControlState().getForceSync(); 
      }
   }

   /**
    * @param  value represents the value displayed in Applet context
    */
   public void setValue(String value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();

         String lOldValue = getSimpleControlState().getValue();

         if (lOldValue == null && value == null)
            return;

         if (lOldValue != null && value != null)
         {
            if (lOldValue.equals(value))
               return;
         }
      
         getSimpleControlState().setValue(value);
         _setDataState(DataState.MODIFIED);

         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("value", lOldValue, value);
      }
   }

   public String getValue()
   {
      synchronized (_mMetamodel) 
      {
         _prepareForRead();
         
         return 
            getSimpleControlState().getValue(); 
      }
   }

   /**
    * @param  value value of the HTML width attribute for this control
    *               used for GUI applet design purposes
    */
   public void setWidth(String value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();

         String lOldValue = getSimpleControlState().getWidth();

         if (lOldValue == null && value == null)
            return;

         if (lOldValue != null && value != null)
         {
            if (lOldValue.equals(value))
               return;
         }
      
         getSimpleControlState().setWidth(value);
         _setDataState(DataState.MODIFIED);

         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("width", lOldValue, value);
      }
   }

   public String getWidth()
   {
      synchronized (_mMetamodel) 
      {
         _prepareForRead();
         
         return 
            getSimpleControlState().getWidth(); 
      }
   }

   /**
    * Create new PropertyBag
    * for containment relationship PropertyBags
    * @param propertyBagItemName Create a PropertyBag with this name
    * @return created PropertyBag
    */
   public PropertyBagItem createPropertyBag(String propertyBagItemName)
      throws CreateException
   {
      final String method = "createPropertyBag()";
      synchronized (_mMetamodel)
      {
      try
      {
      _prepareForModify();
      try
      {
         // The name is checked before the duplicate check, so an illegal name is reported even if
         // it would also be a duplicate.
         sNamingService.checkDevelopmentObjectName(propertyBagItemName);
      }
      catch (IllegalNamingException ex)
      {
         String lMessage = "PropertyBagItem name \"" + propertyBagItemName
         + "\" is empty or contains illegal characters";                           
         if (sLocation.beError())
         {
            sCategoryMisc.errorT(sLocation,
               "createPropertyBag()",
               lMessage);
         }
         
         throw new CreateException(lMessage, ex);
      }
      // The log message says duplicates are detected ignoring case.
      if (hasPropertyBag(propertyBagItemName))
      {
         String lMessage = "PropertyBagItem \"" + propertyBagItemName
         + "\" already exists (ignoring case)";                           
         if (sLocation.beError())
         {
            sCategoryMisc.errorT(sLocation,
               "createPropertyBag()",
               lMessage);
         }
         
         throw new CreateException(lMessage);
      }
            
      PropertyBagItemProxy lProxy = new PropertyBagItemProxy(_mRoot, propertyBagItemName, this);
      getPropertyBagsCollection().add(lProxy);
      // _createState() creates the child's state and marks the child NEW. The state is then added
      // to this control's state collection.
      getSimpleControlState().getPropertyBagsCollection().add((PropertyBagItemState) lProxy._createState());

      // Events fire only after both collections contain the new item: first the sub-object event
      // on this control, then the creation event on the child.
      if (_mRoot.isEventingEnabled())
      {
         _notifySubObjectCreated("PropertyBags", lProxy);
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
    * Returns the PropertyBag-object with given name
    * for containment relationship PropertyBags
    * @param  propertyBagItemName The name of the PropertyBag to retrieve
    * @return The PropertyBag-object with the given name or null if there 
    *         is no PropertyBag with the given name.
    */
   public PropertyBagItem getPropertyBag(String propertyBagItemName)
   {
      synchronized (_mMetamodel)
      {
      _prepareForRead();
      // Null means no property bags were ever created, or the last one was removed.
      if (mPropertyBags == null)
         return null;
      return (PropertyBagItem) mPropertyBags.get(propertyBagItemName);
      }
   }

   /**
    * Returns an array with all PropertyBags
    * for containment relationship PropertyBags
    * @return array of PropertyBagItemProxy objects
    */
   public PropertyBagItem[] getPropertyBags()
   {
      synchronized (_mMetamodel)
      {
      _prepareForRead();
      // Returns an empty array, never null, when there are no property bags.
      if (mPropertyBags == null)
         return new PropertyBagItem[] {};
      return (PropertyBagItem[]) mPropertyBags.toArray(new PropertyBagItem[] {});
      }
   }

   /**
    * Returns the internal collection of aggregated PropertyBags objects
    * for containment relationship PropertyBags
    * Allocate the collection if not allocated already.
    * @return the internal collection
    */
   MetamodelCollection getPropertyBagsCollection()
   {
      // Allocate on demand
      if (mPropertyBags == null)
         mPropertyBags = new AggregationCollectionImpl(this, "PropertyBags");

      return mPropertyBags;
   }

   /**
    * Check if the PropertyBagItem aggregation natural key exists
    * for containment relationship PropertyBags
    * @param  propertyBagItemName The name of the PropertyBagItem to check
    * @return true if a PropertyBagItem with the given name exists
    */
   public boolean hasPropertyBag(String propertyBagItemName)
   {
      synchronized (_mMetamodel)
      {
      _prepareForRead();
      // Goes through getPropertyBag, so it uses the same lookup as retrieval.
      return getPropertyBag(propertyBagItemName) != null;
      }
   }

   /**
    * Returns the size of PropertyBags aggregation
    * for containment relationship PropertyBags
    * @return collection size
   */
   public int getPropertyBagCount()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         if (mPropertyBags == null)
            return 0;
         return mPropertyBags.size();
      }
   }

   /**
    * Remove the specified PropertyBag from the set of PropertyBag elements
    * for the aggregation PropertyBags.
    * @param child the PropertyBag which has to be removed from PropertyBag set
   */
   void _removePropertyBag(PropertyBagItemProxy child)
   {
      _prepareForModify();
      // Does nothing unless the child is currently aggregated here, so no MODIFIED state and no
      // event are produced otherwise.
      if (mPropertyBags != null && mPropertyBags.contains(child))
      {
         mPropertyBags.remove(child);
         if (mPropertyBags.isEmpty())
            mPropertyBags = null;
         getSimpleControlState().getPropertyBagsCollection().remove((PropertyBagItemState) child._getState());
         if (getSimpleControlState().getPropertyBagsCollection().isEmpty())
            getSimpleControlState().freePropertyBagsCollection();
           // The delete event fires after the child is gone from both collections.
           if (_mRoot.isEventingEnabled())
              _notifySubObjectDeleted("PropertyBags", child);
         _setDataState(DataState.MODIFIED);
      }
   }


   /**
    *  
    * <b>Beziehung zu Field</b>  Einfache (1-1) Beziehung zum Feld, das dieses Control
    * enthält.
    * 
    * @return Returns true, if Field already exists. 
    */
   public boolean hasField()
   {
      synchronized (_mMetamodel)
      {
      // Resolves the reference through getField(), so an unresolvable reference counts as no
      // field.
      return getField() != null;
      }
   }

   /**
    * <b>Beziehung zu Field</b> Einfache (1-1) Beziehung zum Feld, das dieses Control
    * enthält. 
    * @param Field - Reference to Field object 
    */
   public void setField(Field object)
   {
      synchronized (_mMetamodel)
      {
        _prepareForModify();

        FieldProxy lOldProxy, lNewProxy;

        // getField() may also rewrite the stored reference to its resolvable or unresolvable form.
        lOldProxy = (FieldProxy) getField();

        if (object == null)
        {
          // Clearing checks the stored reference, not the resolved proxy, so an unresolvable
          // reference is still cleared.
          if (getSimpleControlState().getField() == null)
            return;
        }
        else
        {
          // Proxies are compared by identity.
          if (object == lOldProxy)
            return;
        }

        lNewProxy = (FieldProxy) object;
        
        // perform checks and create reference
        if (lNewProxy != null)
        {
          // Fields from another metamodel are rejected with IllegalObjectException before anything
          // changes.
          if (lNewProxy.getMetamodel() != getMetamodel())
            throw new IllegalObjectException("Object belongs to different address space!");
         	// Stores the field's reference, not the proxy itself.
         	getSimpleControlState().setField(lNewProxy._getReference());
        }
        else
         	getSimpleControlState().setField(null);

        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled())
        {
          DevelopmentObjectKey lKey = null;
          
          // The event carries the old field's key, or null when there was no old field, together
          // with the new proxy.
          if(lOldProxy != null)
            lKey = lOldProxy._getKey();
        
          _notifyReferencedObjectChanged("Field", lKey, lNewProxy);         
        }        
      }
   }

   /**
    * <b>Beziehung zu Field</b> Einfache (1-1) Beziehung zum Feld, das dieses Control
    * enthält. 
    * @return Reference to Field object  
    */
   public Field getField()
   {
      final String method = "getField()";
      synchronized (_mMetamodel)
      {
         _prepareForRead();

         FieldProxy lResult = null;
         if (getSimpleControlState().getField() != null)
         {
            ReferenceManager.Reference lReference = getSimpleControlState().getField();
            // Only references to existing objects are resolved; otherwise the result stays null.
            if (_mMetamodel.objectExists(lReference))
              lResult = (FieldProxy) _mMetamodel.getObjectFromKey(lReference);

             // keep the stored reference in line with whether the field can be resolved
             if (lResult == null 
                 && !(lReference instanceof ReferenceManager.UnresolvableReference))
             {
               // The stored reference is kept in step with resolvability: a reference that can no
               // longer be resolved becomes an unresolvable one built from the same package, name,
               // type and path.
               ReferenceManager.UnresolvableReference unresolvableRef
                  = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                            lReference.getMDOName(),
                                            lReference.getMDOType(),
                                            lReference.getPath());
               getSimpleControlState().setField(unresolvableRef);
             }
             else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
               getSimpleControlState().setField(lResult._getReference());
         }
         return lResult;
      }
   }
         
   /**
    *  @see MetamodelObjectImpl#_delete()
    **/
   public void _delete(boolean unsetAssociations) throws DeleteException
   {
      // Property bags need no extra handling here; deletion is left to the superclass.
      super._delete(unsetAssociations);
   }
   
   /**
    * Comparison and copy
    */
   public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareService,
                            boolean isRootObject)
   {
      if (!super._isEqualTo(object, compareService, isRootObject))
         return false;
      
      DevelopmentObjectProxy object1;
      DevelopmentObjectProxy object2;
      // The superclass check must pass first, so the argument is expected to be a
      // SimpleControlProxy.
      SimpleControlProxy lProxy = (SimpleControlProxy)object;

      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
         return false;

      // aggregations
      if (compareService.getIncludeChildren())
      {
         // if one has PropertyBag-items but the other not => not equal
         if ((mPropertyBags == null && lProxy.mPropertyBags != null)
            || (mPropertyBags != null && lProxy.mPropertyBags == null))
         {
            return false;
         }
         if (mPropertyBags != null && lProxy.mPropertyBags != null)
         {
            // Equal sizes combined with every item being found by name means the two sets match.
            if (mPropertyBags.size() != lProxy.mPropertyBags.size())
               return false;

            Iterator it = mPropertyBags.iterator();
            DevelopmentObjectProxy lFirstProxy, lSecondProxy;
            while (it.hasNext())
            {
               lFirstProxy = (DevelopmentObjectProxy) it.next();
               // Items are matched by name, and children are compared with isRootObject set to
               // false.
               lSecondProxy =
                  (DevelopmentObjectProxy)
                  lProxy.mPropertyBags.get(lFirstProxy.getName());

               if ((lSecondProxy == null)
                  || (!lFirstProxy._isEqualTo(lSecondProxy, compareService,
                                                   false)))
               {
                  return false;
               }
            }
         }
      }
      
      // associations
      if (compareService.getIncludeAssociations())
      {

         // In the same metamodel, fields that are not inner objects must be the same proxy.
         if (getMetamodel() == lProxy.getMetamodel())
         {
           object1 = (DevelopmentObjectProxy) getField();
           object2 = (DevelopmentObjectProxy) lProxy.getField();
            
           if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
           {
              if (!compareService.associateSameInnerObject(object1,
                                                          object2))
              {
                return false;
              }
            } 
            else 
            {
              if (object1 != object2)
                return false;
            }            
         }
         else // metamodels are different
         {
           object1 = (DevelopmentObjectProxy) getField();
           object2 = (DevelopmentObjectProxy) lProxy.getField();

           // Both fields null means equal. Associations are the last check, so returning true here
           // skips nothing.
           if ((object1 == null) && (object2 == null))
              return true;
           else 
             if ((object1 == null) ^ (object2 == null))
               return false;   

           if (compareService.isInnerObject1(object1) &&
               compareService.isInnerObject2(object2))
           {
             if (!compareService.associateSameInnerObject(object1,
                                                          object2))
             {
                return false;
             }
           } 
           else 
           {
              // Across metamodels, proxies can never be identical, so fields are matched by key
              // instead.
              if (!object1._getKey().equals(object2._getKey()))
                return false;
           }
        }
      }
      return true;      
   }

   public void _compareTo(DevelopmentObjectProxy object,
                          CompareService compareService,
                          boolean isRootObject)
   {
      // The cast comes first, so a non-SimpleControlProxy argument fails before any delta is
      // computed.
      SimpleControlProxy lProxy = (SimpleControlProxy) object;      
      super._compareTo(object, compareService, isRootObject);

      // mPropertyBags may be null on either side, meaning no property bags.
      if (compareService.getIncludeChildren())
         compareService.computeDeltaForMultipleNonMDOAggregation(this,
                                                              "PropertyBags",
                                                              mPropertyBags,
                                                              lProxy.mPropertyBags);

      // Passes both the resolved fields and the stored references, so unresolvable references
      // still take part in the delta.
      if (compareService.getIncludeAssociations())
        compareService.computeDeltaForSingleAssociation(this,
                                                "Field",
                                                (DevelopmentObjectProxy) getField(),
                                                (DevelopmentObjectProxy) lProxy.getField(),
                                                getSimpleControlState().getField(),
                                                lProxy.getSimpleControlState().getField());
   }
   
   /*
    Utility methods
    */             
   private SimpleControlState getSimpleControlState()
   {
      // Valid only after the state has been created or injected.
      return (SimpleControlState) _mState;
   }

   public MetaClass getMetaClass()
   {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass()
   {
      // The holder class is initialized on first access, so the metaclass is built once, on first
      // use.
      return MetaClassHolder.metaClass;
   }   
   
   public String _getClassName()
   {
      return "SimpleControl";
   }
   
   public Vector _validate()
   {
      Vector lResult = new Vector();

      // Validation runs under the metamodel lock. This class adds no checks of its own.
      synchronized (_mMetamodel)
      {
         lResult.addAll(super._validate());
      }

      return lResult;
   }
   
   /**
   * for debugging purposes only
   */
   public String _toString()
   {
      // Each getter used below takes the metamodel lock and prepares for read, so calling this may
      // load the state.
      StringBuffer lText = new StringBuffer();

      lText.append("SimpleControl[" + this._getDataState()
         + "]:" + " Key=" + this._getKey()
         + System.getProperty("line.separator"));

      lText.append(" ->action: " + this.getAction()
         + System.getProperty("line.separator"));
      lText.append(" ->colspan: " + this.getColspan()
         + System.getProperty("line.separator"));
      lText.append(" ->dataType: " + this.getDataType()
         + System.getProperty("line.separator"));
      lText.append(" ->disable: " + this.getDisable()
         + System.getProperty("line.separator"));
      lText.append(" ->explanation: " + this.getExplanation()
         + System.getProperty("line.separator"));
      lText.append(" ->forceSync: " + this.getForceSync()
         + System.getProperty("line.separator"));
      lText.append(" ->gmlRealClass: " + this.getGmlRealClass()
         + System.getProperty("line.separator"));
      lText.append(" ->hasCRLF: " + this.getHasCRLF()
         + System.getProperty("line.separator"));
      lText.append(" ->hide: " + this.getHide()
         + System.getProperty("line.separator"));
      lText.append(" ->id: " + this.getId()
         + System.getProperty("line.separator"));
      lText.append(" ->index: " + this.getIndex()
         + System.getProperty("line.separator"));
      lText.append(" ->label: " + this.getLabel()
         + System.getProperty("line.separator"));
      lText.append(" ->mandatory: " + this.getMandatory()
         + System.getProperty("line.separator"));
      lText.append(" ->name: " + this.getName()
         + System.getProperty("line.separator"));
      lText.append(" ->notes: " + this.getNotes()
         + System.getProperty("line.separator"));
      lText.append(" ->pos: " + this.getPos()
         + System.getProperty("line.separator"));
      lText.append(" ->readOnly: " + this.getReadOnly()
         + System.getProperty("line.separator"));
      lText.append(" ->roleName: " + this.getRoleName()
         + System.getProperty("line.separator"));
      lText.append(" ->rowspan: " + this.getRowspan()
         + System.getProperty("line.separator"));
      lText.append(" ->size: " + this.getSize()
         + System.getProperty("line.separator"));
      lText.append(" ->sortAllowed: " + this.getSortAllowed()
         + System.getProperty("line.separator"));
      lText.append(" ->tab: " + this.getTab()
         + System.getProperty("line.separator"));
      lText.append(" ->tags: " + this.getTags()
         + System.getProperty("line.separator"));
      lText.append(" ->tooltip: " + this.getTooltip()
         + System.getProperty("line.separator"));
      lText.append(" ->value: " + this.getValue()
         + System.getProperty("line.separator"));
      lText.append(" ->width: " + this.getWidth()
         + System.getProperty("line.separator"));
      lText.append(" ->wrap: " + this.getWrap()
         + System.getProperty("line.separator"));

      return lText.toString();
   }               
}
