/*
 * Keeps the proxy side of a template instance: a name property and two child aggregations, ordered
 * template markers and unordered template settings. Each child proxy has a matching entry in the
 * instance's TemplateInstanceState, and mutators change the proxy collection and the state
 * collection together so the two stay aligned by name and, for markers, by position. Public
 * accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify before touching
 * either side. _injectState rebuilds the children from loaded state, the clipboard methods create
 * them from copied states, and the compare methods walk both aggregations. The metaclass is built
 * once, in a nested holder.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.template.TemplateInstance;
import com.sap.ide.metamodel.common.template.TemplateMarker;
import com.sap.ide.metamodel.common.template.TemplateSetting;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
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
 * Abstract base for template instance proxies; the metaclass lists EmbeddedTemplateInstance and
 * MainTemplateInstance as its subclasses, and concrete behaviour lives in those.
 */
abstract class TemplateInstanceProxy extends DevelopmentObjectProxy implements TemplateInstance {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.TemplateInstanceProxy");


   /**
    * Java initialises this nested class on its first use, so the metaclass is built the first time
    * _getMetaClass reads the field, not when the outer class loads.
    */
   private static class MetaClassHolder {
      // lazy instantiation of local singleton metaclass
      static CommonMetaClass metaClass = null;

      static {
         // Each row is one metaclass entry in the column layout CommonMetaClass expects. Empty
         // arrays mean this type declares none of that kind of entry.
         String[][] lProperties =           {  { "name",                   "String",                  "String", "",  "255",          "false"   }        };  
         String[][] lOverriddenDefaultValues =      {          };  
         // Declares the two outgoing aggregations, TemplateMarkers and TemplateSettings. These
         // relation names are the same strings matched in getRelationCollection, _compareTo and
         // the event calls below.
         String[][] lOutgoingAggregations =        {  { "TemplateMarkers",         "TemplateMarker",    "multiple",   "TemplateMarker",    "true",         "TemplateInstance",    "normal",  "TemplateInstance" }, 
                      { "TemplateSettings",         "TemplateSetting",    "multiple",   "TemplateSetting",    "false",         "TemplateInstance",    "normal",  "TemplateInstance" }        };  
         String[][] lIncomingAggregations =       {          };  
         String[][] lAssociations =         {          };  
         String[][] lIncomingAssociations =       {          };  
         String[]     lSubClasses =          {  "EmbeddedTemplateInstance", "MainTemplateInstance"         };
         // Built once in the static initializer and shared by every instance through
         // _getMetaClass.
         metaClass = new CommonMetaClass("com.sap.ide.metamodel.common.template.TemplateInstance", "", lSubClasses, true, false, false,
                              lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", ""); //NOI18N
         }
      }

   // aggregated objects
   private OrderedAggregationCollectionImpl mTemplateMarkers = null;
   /**
    * Child collections are null whenever there are no children of that kind: the lazy getters
    * create them, and removal resets them to null once empty. Markers keep a user-visible order;
    * settings use an unordered aggregation. Null-checks throughout the file depend on this.
    */
   private AggregationCollectionImpl mTemplateSettings = null;


	/**
	 * Returns a clone of the local marker or setting collection for the two aggregations this
	 * class owns. For any other relation, when the local collection is still null, or when cloning
	 * fails, it falls back to the superclass result.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
      MetamodelCollection lStateCollection = null;

	   if (relation.getName().equals("TemplateMarkers")) { //NOI18N
	      if (mTemplateMarkers != null) {
			   try {
				   return (MetamodelCollection)mTemplateMarkers.clone();
			   }
            catch (CloneNotSupportedException ex) {
               return lProxyCollection;
			   }
		   }
      }

      else if (relation.getName().equals("TemplateSettings")) { //NOI18N
	      if (mTemplateSettings != null) {
			   try {
				   return (MetamodelCollection)mTemplateSettings.clone();
			   }
            catch (CloneNotSupportedException ex) {
               return lProxyCollection;
			   }
		   }
	   }
	   return lProxyCollection;
   }

   /**
    * Collects markers first, then settings, into a new Vector. When neither collection exists, the
    * result is an empty Vector, never null. The includeMDOs flag is not consulted.
    */
   public Vector _getAllChildren(boolean includeMDOs) {
      Vector lResult = new Vector();

      if (mTemplateMarkers != null) {
         lResult.addAll(mTemplateMarkers);
      }
      if (mTemplateSettings != null) {
         lResult.addAll(mTemplateSettings);
      }
      return lResult;
   }

   /**
    * Reports the role (singular "TemplateMarker"/"TemplateSetting") through which child is held,
    * or "" if it belongs to neither collection. These role strings differ from the plural relation
    * names and are the ones _removeChildObject and _addChildObject compare against.
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      if (mTemplateMarkers != null && mTemplateMarkers.contains(child)) {
         return "TemplateMarker";
      }
      else if (mTemplateSettings != null && mTemplateSettings.contains(child)) {
         return "TemplateSetting";
      }
      return ""; //NOI18N
   }



   /**
    * Reconciles the child proxies with a freshly supplied state. It snapshots the current
    * children, walks the state's children, and reuses the proxy whose key matches the state's
    * lower-cased name or creates a new one. Each proxy is cached under its path and recursed into.
    * Whatever is left in the snapshot has no state any more and is deleted unless HOLLOW.
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state) {
      MetamodelCollection stateCollection = null;      
      OrderedAggregationCollectionImpl lPreviousTemplateMarkers = null;
      OrderedAggregationCollectionImpl lOrderedTemplateMarkers = null;
      if (mTemplateMarkers != null) {
         try {
            // The snapshot starts with all old markers; each one matched below is removed from it,
            // so only vanished markers remain for deletion.
            lPreviousTemplateMarkers = (OrderedAggregationCollectionImpl) mTemplateMarkers.clone();
         } catch (CloneNotSupportedException ex) {
   			// never thrown
   		}
      }
      // Markers are rebuilt into a new ordered collection, so their order afterwards follows the
      // state collection, not the previous proxy order.
      if (getTemplateInstanceState().hasTemplateMarker()) {
         lOrderedTemplateMarkers = new OrderedAggregationCollectionImpl(this,"TemplateMarkers"); //NOI18N
         try {
            stateCollection = (MetamodelCollection)getTemplateInstanceState().getTemplateMarkersCollection().clone();
         } catch (CloneNotSupportedException ex) {
			  // never thrown
   		}
        
         // Iterates over the cloned state collection rather than the state's own collection
         // object.
         Iterator it =  stateCollection.iterator();              
         while (it.hasNext())  {
            TemplateMarkerState lState = (TemplateMarkerState) it.next();
            
            TemplateMarkerProxy lProxy = null;
            if (mTemplateMarkers != null){
               // Looks up the existing proxy by the state's lower-cased name; a hit keeps the
               // proxy's identity across re-injection.
               lProxy = (TemplateMarkerProxy) mTemplateMarkers.getWithExactCase(lState.getNameToLower());
            }
            if (lProxy == null) {
               lProxy = new TemplateMarkerProxy(_mRoot,lState.getName(), this);
            } else {
               lPreviousTemplateMarkers.remove(lProxy);
            }
            lOrderedTemplateMarkers.add(lProxy);
            // Example: parentPath "P/Q" and marker "m1" give "P/Q/TemplateMarker:m1"; with a null
            // parentPath the path is just "TemplateMarker:m1".
            String childPath = (parentPath != null) ? parentPath + "/TemplateMarker:" + lState.getName() : "TemplateMarker:" + lState.getName(); //NOI18N
            // The proxy is cached under its path before its own _injectState runs, so its children
            // are cached beneath an already registered parent.
            _getMDO().cachePut(childPath, lProxy);
            lProxy._injectState(childPath,lState);        	
         }
         // The old collection is swapped out only after all children are injected. Earlier lookups
         // in the loop still search the previous collection.
         mTemplateMarkers = lOrderedTemplateMarkers;
       } else {
         // No markers in the state: the proxy collection goes to null, and every old marker stays
         // in the snapshot for the deletion pass below.
         mTemplateMarkers = null;
         }
      if (lPreviousTemplateMarkers != null) {
        Iterator it = lPreviousTemplateMarkers.iterator();
        while (it.hasNext())  {
        	TemplateMarkerProxy proxy = (TemplateMarkerProxy) it.next();
            // HOLLOW proxies are skipped in the deletion pass; all others still in the snapshot
            // get _deleteInternal.
            if (proxy._getDataState() != DataState.HOLLOW) {
                 proxy._deleteInternal();
            }
        }
      }
      AggregationCollectionImpl lPreviousTemplateSettings = null;
      if (mTemplateSettings != null) {
         try {
            lPreviousTemplateSettings = (AggregationCollectionImpl) mTemplateSettings.clone();
         } catch (CloneNotSupportedException ex) {
   			// never thrown
   		}
      }
      // Unlike markers, settings are not rebuilt into a fresh collection: new proxies are appended
      // to the existing one through getTemplateSettingsCollection, and matched ones are left in
      // place.
      if (getTemplateInstanceState().hasTemplateSetting()) {
         try {
            stateCollection = (MetamodelCollection)getTemplateInstanceState().getTemplateSettingsCollection().clone();
         } catch (CloneNotSupportedException ex) {
			  // never thrown
   		}
      
         Iterator it =  stateCollection.iterator();              
         while (it.hasNext())  {
            TemplateSettingState lState = (TemplateSettingState) it.next();
            
            TemplateSettingProxy lProxy = null;
            if (mTemplateSettings != null){
               lProxy = (TemplateSettingProxy) mTemplateSettings.getWithExactCase(lState.getNameToLower());
            }
            if (lProxy == null) {
               lProxy = new TemplateSettingProxy(_mRoot,lState.getName(), this);
               getTemplateSettingsCollection().add(lProxy);
            } else {
               lPreviousTemplateSettings.remove(lProxy);
            }
            String childPath = (parentPath != null) ? parentPath + "/TemplateSetting:" + lState.getName() : "TemplateSetting:" + lState.getName(); //NOI18N
            _getMDO().cachePut(childPath, lProxy);
            lProxy._injectState(childPath,lState);        	
         }
       } else {
         // No settings in the state: the collection is dropped, so every previous setting falls
         // through to the deletion pass.
         mTemplateSettings = null;
         }
      if (lPreviousTemplateSettings != null) {
        Iterator it = lPreviousTemplateSettings.iterator();
        while (it.hasNext())  {
        	TemplateSettingProxy proxy = (TemplateSettingProxy) it.next();
            if (proxy._getDataState() != DataState.HOLLOW) {
                 proxy._deleteInternal();
            }
        }
      }
   }

   /**
    * Builds children for an object just created from clipboard data. Every child state gets a
    * brand-new proxy, with no reuse of existing ones. The proxy is added to its collection before
    * it injects its own subtree from the shared objectStates and languageStates maps.
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      Vector lVector = null;

      if (getTemplateInstanceState().hasTemplateMarker()) {
         Iterator it = getTemplateInstanceState().getTemplateMarkersCollection().iterator();
         while (it.hasNext())  { 
            TemplateMarkerState lState = (TemplateMarkerState) it.next();
            TemplateMarkerProxy lProxy = new TemplateMarkerProxy(_mRoot, lState.getName(), this);
            getTemplateMarkersCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
         }      
      if (getTemplateInstanceState().hasTemplateSetting()) {
         Iterator it = getTemplateInstanceState().getTemplateSettingsCollection().iterator();
         while (it.hasNext())  { 
            TemplateSettingState lState = (TemplateSettingState) it.next();
            TemplateSettingProxy lProxy = new TemplateSettingProxy(_mRoot, lState.getName(), this);
            getTemplateSettingsCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
         }      
      }

   /**
    * Pastes marker and setting states from objectStatesOrdered into this instance and returns the
    * new proxies in paste order. States of any other class are left alone. Each consumed state is
    * removed from the list through the iterator, so whatever remains afterwards was not handled
    * here.
    */
   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
      try {
         // Any failure to enter modify mode is reported as a CreateException, the only checked
         // exception this method declares.
         _prepareForModify();
      }
      catch (Exception ex) {
         throw new CreateException(ex);
      }

      ArrayList lResult  = new ArrayList();
      boolean lModified = false;
         
      Iterator it = objectStatesOrdered.iterator();
      while (it.hasNext())  {
         DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
         // Matches on the exact runtime class, so a subclass of TemplateMarkerState would not be
         // taken by this branch.
         if ( lState.getClass()==TemplateMarkerState.class) {
            // A name clash aborts the whole paste with a CreateException. Proxies pasted earlier
            // in the same call remain, and the data state is not set to MODIFIED because that step
            // is skipped.
            if( hasTemplateMarker(lState.getName())) {
               String lMessage = "TemplateMarker \"" + lState.getName() + "\" already exists (ignoring case)"; //NOI18N

               if (sLocation.beError()) {
                  sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage); //NOI18N
               }
               throw new CreateException(exceptionMessage(lMessage));
            }
            TemplateMarkerProxy lProxy = new TemplateMarkerProxy(_mRoot, lState.getName(), this);
            // The proxy joins the proxy collection and the given state joins the state collection
            // before the subtree is injected. This keeps both sides in the same order.
            getTemplateMarkersCollection().add(lProxy);
            getTemplateInstanceState().getTemplateMarkersCollection().add((TemplateMarkerState)lState);
            try {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
            // If the subtree injection fails, the half-built proxy is deleted before the exception
            // is rethrown, and the remaining states are not processed.
            lProxy._deleteInternal();
            throw ex;
               }
             
            it.remove();
            // Events fire only after the subtree is complete: first the parent's
            // sub-object-created event for the relation, then the child's own created event.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("TemplateMarkers", lProxy); //NOI18N
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            }
         else if( lState.getClass()==TemplateSettingState.class) {
            if( hasTemplateSetting(lState.getName())) {
               String lMessage = "TemplateSetting \"" + lState.getName() + "\" already exists (ignoring case)"; //NOI18N

               if (sLocation.beError()) {
                  sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage); //NOI18N
               }
               throw new CreateException(exceptionMessage(lMessage));
            }
            TemplateSettingProxy lProxy = new TemplateSettingProxy(_mRoot, lState.getName(), this);
            getTemplateSettingsCollection().add(lProxy);
            getTemplateInstanceState().getTemplateSettingsCollection().add((TemplateSettingState)lState);
            try {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
            lProxy._deleteInternal();
            throw ex;
               }
             
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("TemplateSettings", lProxy); //NOI18N
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
            }
         }
      
      // The data state is marked MODIFIED only if at least one child was pasted.
      if (lModified) {
         _setDataState(DataState.MODIFIED);
         
      }
      return lResult;
   }

   /**
    * Called after a child changed its key. The same child is re-keyed in both the proxy collection
    * and the state collection. A child found in neither collection changes nothing and leaves the
    * data state untouched.
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      if (mTemplateMarkers != null && mTemplateMarkers.contains(childObject)) {
         _prepareForModify();
         mTemplateMarkers.updateKey(childObject);
         getTemplateInstanceState().getTemplateMarkersCollection().updateKey(childObject._getState());
         _setDataState(DataState.MODIFIED);
         return;
      }
      else if (mTemplateSettings != null && mTemplateSettings.contains(childObject)) {
         _prepareForModify();
         mTemplateSettings.updateKey(childObject);
         getTemplateInstanceState().getTemplateSettingsCollection().updateKey(childObject._getState());
         _setDataState(DataState.MODIFIED);
         return;
      }
   }

   /**
    * Removes object from the collection named by roleName on both sides. An emptied proxy
    * collection goes back to null, and an emptied state collection is freed. An unknown roleName
    * removes nothing but still marks the instance MODIFIED.
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      if (roleName.equals("TemplateMarker")) { //NOI18N
         if (mTemplateMarkers != null) {
            mTemplateMarkers.remove(object);
            if (mTemplateMarkers.isEmpty()) {
               mTemplateMarkers = null;
            }
         }
         getTemplateInstanceState().getTemplateMarkersCollection().remove((TemplateMarkerState)object._getState());
         if (getTemplateInstanceState().getTemplateMarkersCollection().isEmpty()) {
            getTemplateInstanceState().freeTemplateMarkersCollection();
         }
      }
      else if (roleName.equals("TemplateSetting")) { //NOI18N
         if (mTemplateSettings != null) {
            mTemplateSettings.remove(object);
            if (mTemplateSettings.isEmpty()) {
               mTemplateSettings = null;
            }
         }
         getTemplateInstanceState().getTemplateSettingsCollection().remove((TemplateSettingState)object._getState());
         if (getTemplateInstanceState().getTemplateSettingsCollection().isEmpty()) {
            getTemplateInstanceState().freeTemplateSettingsCollection();
         }
      }
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Adds object and its state to the end of the matching collections; the lazy getter creates the
    * proxy collection if needed. An unknown roleName only sets MODIFIED.
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      if (roleName.equals("TemplateMarker")) { //NOI18N
         getTemplateMarkersCollection().add(object);
         getTemplateInstanceState().getTemplateMarkersCollection().add((TemplateMarkerState)object._getState());
      }
      else if (roleName.equals("TemplateSetting")) { //NOI18N
         getTemplateSettingsCollection().add(object);
         getTemplateInstanceState().getTemplateSettingsCollection().add((TemplateSettingState)object._getState());
      }
      _setDataState(DataState.MODIFIED);
   }






	/**
	 * Appends a new marker after checking the name's form and rejecting duplicates. The
	 * existing-name message reports the clash as case-insensitive. The proxy and its freshly
	 * created state are appended to their collections in that order, and events fire last. A
	 * DataStateException raised in the block becomes a CreateException.
	 */
	public TemplateMarker createTemplateMarker(String templateMarkerName) throws CreateException {
		final String method = "createTemplateMarker()";
		TemplateMarkerProxy lProxy;

		// All checks and both insertions happen under the metamodel lock, so no other locked
		// caller can add the same name between the duplicate check and the add.
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				// check for valid name form:
				try {
					sNamingService.checkDevelopmentObjectName(templateMarkerName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "TemplateMarker name \"" + templateMarkerName + "\" is empty or contains illegal characters"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateMarker()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage, ex);
				}

				if( hasTemplateMarker(templateMarkerName)) {
					String lMessage = "TemplateMarker \"" + templateMarkerName + "\" already exists (ignoring case)"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateMarker()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TemplateMarkerProxy(_mRoot, templateMarkerName, this);
				getTemplateMarkersCollection().add(lProxy);
				getTemplateInstanceState().getTemplateMarkersCollection().add((TemplateMarkerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TemplateMarkers", lProxy); //NOI18N
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same as the appending variant, but inserts at position in both collections. Using the same
	 * index on both sides keeps marker proxies and marker states aligned.
	 */
	public TemplateMarker createTemplateMarker(String templateMarkerName, int position) throws CreateException {
		final String method = "createTemplateMarker()";
		TemplateMarkerProxy lProxy;

		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				// check for valid name form:
				try {
					sNamingService.checkDevelopmentObjectName(templateMarkerName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "TemplateMarker name \"" + templateMarkerName + "\" is empty or contains illegal characters"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateMarker()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage, ex);
				}

				if( hasTemplateMarker(templateMarkerName)) {
					String lMessage = "TemplateMarker \"" + templateMarkerName + "\" already exists (ignoring case)"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateMarker()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TemplateMarkerProxy(_mRoot, templateMarkerName, this);
				getTemplateMarkersCollection().add(position, lProxy);
				getTemplateInstanceState().getTemplateMarkersCollection().add(position, (TemplateMarkerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TemplateMarkers", lProxy); //NOI18N
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a new setting with the same name and duplicate checks as createTemplateMarker.
	 * Settings are unordered, so there is no positional variant.
	 */
	public TemplateSetting createTemplateSetting(String templateSettingName) throws CreateException {
		final String method = "createTemplateSetting()";
		TemplateSettingProxy lProxy;

		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				// check for valid name form:
				try {
					sNamingService.checkDevelopmentObjectName(templateSettingName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "TemplateSetting name \"" + templateSettingName + "\" is empty or contains illegal characters"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateSetting()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage, ex);
				}

				if( hasTemplateSetting(templateSettingName)) {
					String lMessage = "TemplateSetting \"" + templateSettingName + "\" already exists (ignoring case)"; //NOI18N

					if (sLocation.beError()) {
						sCategoryMisc.errorT( sLocation, "createTemplateSetting()", lMessage); //NOI18N
					}
					throw new CreateException(lMessage);
				}

				lProxy = new TemplateSettingProxy(_mRoot, templateSettingName, this);
				getTemplateSettingsCollection().add(lProxy);
				getTemplateInstanceState().getTemplateSettingsCollection().add((TemplateSettingState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("TemplateSettings", lProxy); //NOI18N
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Returns null when no markers exist, otherwise the collection's lookup result for the given
	 * name.
	 */
	public TemplateMarker getTemplateMarker(String templateMarkerName) {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateMarkers == null) {
         	return null;
         }

         // $JL-ARRAY_INSTEAD_OF_TYPE$
         return (TemplateMarker)mTemplateMarkers.get(templateMarkerName);
		}
	}

	/**
	 * Returns null when no markers exist; otherwise the marker at that index as returned by the
	 * ordered collection.
	 */
	public TemplateMarker getTemplateMarker(int position) {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateMarkers == null) {
         	return null;
         }

         // $JL-ARRAY_INSTEAD_OF_TYPE$
         return (TemplateMarker)mTemplateMarkers.get(position);
		}
	}

	/**
	 * Returns an empty array rather than null when there are no markers.
	 */
	public TemplateMarker[] getTemplateMarkers() {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateMarkers == null) {
            return new TemplateMarker[0];
		   }

         // $JL-ARRAY_INSTEAD_OF_TYPE$
         return (TemplateMarker[])mTemplateMarkers.toArray(new TemplateMarker[0]);
		}
	}

	/**
	 * Lazily creates the marker collection. Callers that only need to read use the null check on
	 * mTemplateMarkers instead, so reading never creates an empty collection.
	 */
	MetamodelOrderedCollection getTemplateMarkersCollection() {
      if (mTemplateMarkers == null) {
      	mTemplateMarkers = new OrderedAggregationCollectionImpl(this,"TemplateMarkers"); //NOI18N
      }
      return mTemplateMarkers;
	}
	
	/**
	 * Returns null when no settings exist, otherwise the collection's lookup result for the name.
	 */
	public TemplateSetting getTemplateSetting(String templateSettingName) {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateSettings == null) {
         	return null;
         }

         // $JL-ARRAY_INSTEAD_OF_TYPE$
         return (TemplateSetting)mTemplateSettings.get(templateSettingName);
		}
	}

	/**
	 * Returns an empty array rather than null when there are no settings.
	 */
	public TemplateSetting[] getTemplateSettings() {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateSettings == null) {
            return new TemplateSetting[0];
		   }

         // $JL-ARRAY_INSTEAD_OF_TYPE$
         return (TemplateSetting[])mTemplateSettings.toArray(new TemplateSetting[0]);
		}
	}

	/**
	 * Lazy creator for the settings collection, mirroring getTemplateMarkersCollection.
	 */
	MetamodelCollection getTemplateSettingsCollection() {
      if (mTemplateSettings == null) {
      	mTemplateSettings = new AggregationCollectionImpl(this,"TemplateSettings"); //NOI18N
      }
      return mTemplateSettings;
	}
	

	/**
	 * Takes the metamodel lock and then calls getTemplateMarker, which takes it again. Java
	 * monitors are re-entrant, so this nesting cannot deadlock the calling thread.
	 */
	public boolean hasTemplateMarker(String templateMarkerName) {
      synchronized(_mMetamodel) {
	      _prepareForRead();
	      return (getTemplateMarker(templateMarkerName) != null);
      }
	}

	/**
	 * A null collection counts as zero markers.
	 */
	public int getTemplateMarkerCount() {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateMarkers == null) {
            return 0;
		   }
         return mTemplateMarkers.size();
		}
	}

	/**
	 * True when getTemplateSetting finds a setting under this name; uses the same re-entrant
	 * locking as hasTemplateMarker.
	 */
	public boolean hasTemplateSetting(String templateSettingName) {
      synchronized(_mMetamodel) {
	      _prepareForRead();
	      return (getTemplateSetting(templateSettingName) != null);
      }
	}

	/**
	 * A null collection counts as zero settings.
	 */
	public int getTemplateSettingCount() {
		synchronized(_mMetamodel) {
         _prepareForRead();
         if (mTemplateSettings == null) {
            return 0;
		   }
         return mTemplateSettings.size();
		}
	}


	/**
	 * Rejects an invalid proxy with IllegalObjectException even when there are no markers.
	 * Otherwise it returns -1 if the collection is null, or the collection's indexOf result.
	 */
	public int getTemplateMarkerPosition(TemplateMarker object) {
		synchronized(_mMetamodel) {
         _prepareForRead();

         if (!((DevelopmentObjectProxy)object)._isValid()) {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!"); //NOI18N
         }

         if (mTemplateMarkers == null) {
         	return -1;
         }
         return mTemplateMarkers.indexOf(object);
		}
	}

	/**
	 * Moves one marker in both the proxy list and the state list. With no markers it returns
	 * silently. Both positions must lie in 0..size-1: with three markers, 0..2 are accepted and
	 * fromPosition 3 throws IndexOutOfBoundsException before anything is modified.
	 */
	public void moveTemplateMarker(int fromPosition, int toPosition) {
		synchronized(_mMetamodel) {
			_prepareForRead();

			if (mTemplateMarkers == null) {
			   return;
			}
			else if (fromPosition < 0 || fromPosition > mTemplateMarkers.size()-1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mTemplateMarkers.size()-1)); //NOI18N
			}
			else if (toPosition < 0 || toPosition > mTemplateMarkers.size()-1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mTemplateMarkers.size()-1)); //NOI18N
			}

			// The moved proxy is fetched before the move so the event can name it together with
			// both positions.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mTemplateMarkers.get(fromPosition);
			// Modify mode is entered only after the bounds checks pass, so a rejected move leaves
			// the data state as it was.
			_prepareForModify();
			mTemplateMarkers.move(fromPosition, toPosition);
			getTemplateInstanceState().getTemplateMarkersCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("TemplateMarkers", lProxy, fromPosition, toPosition); //NOI18N
			}
      }
	}


   /**
    * The body is empty, so unsetAssociations has no effect here.
    */
   public void _delete(boolean unsetAssociations) throws DeleteException {
    // nothing to be deleted here.
   }


   /*package*/ void _removeTemplateMarker(TemplateMarkerProxy child) {
      // Called with the child being deleted. Only a child actually held here is removed: from the
      // proxy collection, then from the state collection, each reset or freed when emptied,
      // followed by a deleted event and MODIFIED. An unknown child changes nothing after
      // _prepareForModify.
      _prepareForModify();

      if (mTemplateMarkers != null && mTemplateMarkers.contains(child)) {
         mTemplateMarkers.remove(child);
         if (mTemplateMarkers.isEmpty()) {
            mTemplateMarkers = null;
         }
         getTemplateInstanceState().getTemplateMarkersCollection().remove((TemplateMarkerState)child._getState());
         if ( getTemplateInstanceState().getTemplateMarkersCollection().isEmpty()) { 
            getTemplateInstanceState().freeTemplateMarkersCollection();
         }
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("TemplateMarkers", child); //NOI18N
         }
         
         _setDataState(DataState.MODIFIED);
      }
   }

   /*package*/ void _removeTemplateSetting(TemplateSettingProxy child) {
      // Setting counterpart of _removeTemplateMarker, with the same order of steps and the same
      // do-nothing case for unknown children.
      _prepareForModify();

      if (mTemplateSettings != null && mTemplateSettings.contains(child)) {
         mTemplateSettings.remove(child);
         if (mTemplateSettings.isEmpty()) {
            mTemplateSettings = null;
         }
         getTemplateInstanceState().getTemplateSettingsCollection().remove((TemplateSettingState)child._getState());
         if ( getTemplateInstanceState().getTemplateSettingsCollection().isEmpty()) { 
            getTemplateInstanceState().freeTemplateSettingsCollection();
         }
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("TemplateSettings", child); //NOI18N
         }
         
         _setDataState(DataState.MODIFIED);
      }
   }

   /**
    * Compares the superclass part, then this object's state, and only when the compare service
    * asks for children, the aggregations. One side having no collection while the other has one
    * counts as different, even though both then report zero children.
    */
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
      if (! super._isEqualTo(object, compareService, isRootObject)) {
         return false;
      }

      TemplateInstanceProxy lProxy = (TemplateInstanceProxy)object;
      if(!(_mState.isEqualTo(lProxy._mState, isRootObject))){
         return false;
      }

      if (compareService.getIncludeChildren()) {
      
      // compare aggregated objects
      if ((mTemplateMarkers == null && lProxy.mTemplateMarkers != null) ||
            (mTemplateMarkers != null && lProxy.mTemplateMarkers == null)) {
         return false;
      }
      if (mTemplateMarkers != null && lProxy.mTemplateMarkers != null) {
         if (mTemplateMarkers.size() != lProxy.mTemplateMarkers.size()) {
            return false;
         }
         // Markers are compared by index, so the same markers in a different order make the
         // objects unequal.
         for (int i=0; i< mTemplateMarkers.size(); i++) {
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mTemplateMarkers.get(i);
            if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mTemplateMarkers.get(i))._isEqualTo(lAggregatedProxy, compareService,false)) {
               return false;
            }
         }
      }
      if ((mTemplateSettings == null && lProxy.mTemplateSettings != null) ||
            (mTemplateSettings != null && lProxy.mTemplateSettings == null)) {
         return false;
      }
      if (mTemplateSettings != null && lProxy.mTemplateSettings != null) {
         if (mTemplateSettings.size() != lProxy.mTemplateSettings.size()) {
            return false;
         }
         // Settings are matched by name in the other object's collection, so their order does not
         // affect equality.
         Iterator it = mTemplateSettings.iterator();
         while (it.hasNext()) {
            DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
            DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mTemplateSettings.get(lFirstProxy.getName());
            if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
               return false;
            }
         }
      }
      }
      return true;
   }
   /**
    * Lets the compare service compute child deltas for both aggregations under their relation
    * names. It passes the raw fields, which may be null on either side.
    */
   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
      TemplateInstanceProxy lProxy = (TemplateInstanceProxy)object;
      super._compareTo(object, compareService, isRootObject);

      if (compareService.getIncludeChildren()) {
      
         // TemplateMarker collection
         compareService.computeDeltaForMultipleNonMDOAggregation(this, "TemplateMarkers", mTemplateMarkers, lProxy.mTemplateMarkers); //NOI18N
   
         // TemplateSetting collection
         compareService.computeDeltaForMultipleNonMDOAggregation(this, "TemplateSettings", mTemplateSettings, lProxy.mTemplateSettings); //NOI18N
   
      }
   }

   /**
    * Sorts the marker proxies with comparator, then reorders the state collection to match. States
    * are indexed by name, the state list is cleared, and states are re-added in proxy order.
    * Example: proxies sorted to B, A give states sB, sA. This relies on each proxy name equalling
    * its state's name.
    */
   public void sortTemplateMarkers(final Comparator comparator) {
      synchronized(_mMetamodel) {
         _prepareForModify();

         if (mTemplateMarkers == null) {
            return;
         }
         mTemplateMarkers.sort(comparator);
         OrderedStateCollection osc = getTemplateInstanceState().getTemplateMarkersCollection();
        HashMap map =  new HashMap();
        Iterator it =  osc.iterator();
         while ( it.hasNext())
           {
              DevelopmentObjectState state = (DevelopmentObjectState)it.next();
              map.put(state.getName(),state);
            }
        osc.clear();
        Iterator it1 = mTemplateMarkers.iterator();              
        while( it1.hasNext() )
          {
            DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it1.next();
            osc.add( map.get(proxy.getName()));
           }
       _setDataState(DataState.MODIFIED);
      }
   }

   
   /**
    * Casts the shared state object, so the state of any instance of this class must be a
    * TemplateInstanceState.
    */
   private TemplateInstanceState getTemplateInstanceState() {
      return (TemplateInstanceState) _mState;
   }

   public MetaClass getMetaClass() {
      return (MetaClass) _getMetaClass();
   }

   /**
    * Static so callers can reach the metaclass without an instance; the first call triggers
    * MetaClassHolder's initializer.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "TemplateInstance"; //NOI18N
   }

   
   /**
    * The synchronized block is empty, so this always returns a new, empty Vector.
    */
   public Vector _validate() {
      Vector lResult = new Vector();
      synchronized(_mMetamodel) {
      }
      return lResult;
   }


   /**
    * Builds two lines, each ended by the platform line separator. The first holds the data state
    * and key, the second the name.
    */
   public String _toString() {
      StringBuffer lText = new StringBuffer();

      lText.append("TemplateInstance[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));     //NOI18N
      lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //NOI18N

      return lText.toString();
   }

}
