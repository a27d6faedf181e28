/*
 * An abstract proxy for one node in a tree of views and view areas, shared by the subclasses
 * listed in its metaclass table. Each node holds an ordered list of Placeholder children, the view
 * areas, which is mirrored into the ViewAreas collection of the backing ViewsetHierarchyNodeState.
 * It also holds one View association, stored in that state as a reference and resolved on each
 * read. A node's parent is either a Placeholder, embedding it, or a Window, holding it as a root
 * node. Public accessors lock the shared metamodel and call _prepareForRead or _prepareForModify
 * before touching state. Mutations mark the data MODIFIED and, when the root has eventing enabled,
 * fire framework events.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

abstract class ViewsetHierarchyNodeProxy extends CommonDevelopmentObjectProxy implements ViewsetHierarchyNode {

    private static final Location sLocation = Location.getLocation(
       "com.sap.ide.metamodel.webdynpro.implementation.ViewsetHierarchyNodeProxy");

   /**
    * The metaclass is built in a static initializer of this nested class, so construction is
    * deferred until the holder is first touched (by _getMetaClass). Java class initialization runs
    * it once, even under concurrent first access.
    */
   private static class MetaClassHolder {
   static WebDynproMetaClass metaClass = null;

      static {
         // The node declares no properties of its own and overrides no default values, so both
         // tables are empty.
         String[][] lProperties = new String[0][];

         String[][] lOverriddenDefaultValues = new String[0][];

         String[][] lOutgoingAggregations = new String[][] {{"ViewAreas", "ViewArea", "multiple", "Placeholder", "true", "Owner", "abstract", "Owner"}};

         // The two incoming aggregations name the only parent kinds the code handles: a
         // Placeholder through EmbeddedNodes and a Window through ViewsetHierarchyRootNodes.
         // getPlaceholder, getWindow and _delete rely on exactly these two.
         String[][] lIncomingAggregations = new String[][] {{"Placeholder", "EmbeddedNodes"}, {"Window", "ViewsetHierarchyRootNodes"}};

         // The single View association targets AbstractView; getView, setView, getRelationVariable
         // and the compare methods all work on it.
         String[][] lAssociations = new String[][] {{"View", "View", "single", "AbstractView", "false", "normal", "", "false"}};

         String[][] lIncomingAssociations = new String[][] {{"Placeholder", "DefaultNode"}, {"Window", "DefaultViewsetHierarchyRootNode"}};

         // Subclass names are listed here for the metaclass only; the concrete proxies are not
         // shown.
         String[] lSubClasses = new String[] {"ViewUsage", "Viewset"};
         metaClass = new WebDynproMetaClass(
            "com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode",
            "CommonDevelopmentObject",
            lSubClasses, true, false,
            lProperties,
            lOverriddenDefaultValues,
            lOutgoingAggregations,
            lIncomingAggregations,
            lAssociations,
            lIncomingAssociations,
            "",
            ""
         );
      }

   }

	/**
	 * Null means the node has no view areas. It is created lazily by getViewAreasCollection and
	 * reset to null when the last entry is removed, so every reader checks for null first. Its
	 * order must match the state's ViewAreas collection, because adds, moves and sorts are applied
	 * to both.
	 */
	protected OrderedAggregationCollectionImpl mViewAreas = null;

   /*
    * findRelationVariable
    */

   /** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable */
   public DevelopmentObjectProxy getRelationVariable(Relation relation) {
      // Relations known to the base class are answered there first; the View association is only
      // examined when the base returns null.
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null)
         return lProxy;
      
      if (relation.getName().equals("View")) {
         DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getView();
         // The raw reference is read only after getView, because getView may already have replaced
         // a dangling reference with an unresolvable one. A missing target therefore yields an
         // UnresolvableObjectProxy instead of null.
         ReferenceManager.Reference lReference = getViewsetHierarchyNodeState().getView();

         //If no object has been returned via the getter and the reference is unresolvable, generate an UnresolvableObjectProxy
         if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
         }

         return lAssociatedObject;
      }

      // Any relation name other than View that the base class did not answer yields null.
      return null;
   } // getRelationVariable
   /*
	* findRelationCollection
	*/
   /** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection */
   public MetamodelCollection getRelationCollection(Relation relation) {
      // The base class gets the first chance; only a null result falls through to the ViewAreas
      // case.
      MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
      if (lProxyCollection != null)
         return lProxyCollection;

	   MetamodelCollection lStateCollection = null;
      if (relation.getName().equals("ViewAreas") && mViewAreas != null) {
         try {
            // Callers receive a clone of the aggregation collection rather than the field itself.
            return (MetamodelCollection)mViewAreas.clone();
         }
         catch (CloneNotSupportedException ex) {
            //cannot happen
         }
      } 
      // Reached for any other relation name, or when the node has no view areas; lProxyCollection
      // is null at this point.
      return lProxyCollection;
   } //getRelationCollection

   /*
    * getAllChildren
    */

   /** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren */
   public Vector _getAllChildren(boolean includeMDOs) {
      //Initialize collection
      Vector lResult = new Vector();

      //Inherit to own children
      lResult.addAll(super._getAllChildren(includeMDOs));

      //Add all children from the collections
      if (mViewAreas != null)
         lResult.addAll(mViewAreas);

      // Children from the base class come first, followed by the view areas in their stored order.
      return lResult;
   } //_getAllChildren

   /*
    * getPlaceholder
    */
   
   /**
    * Reverse reference to Placeholder aggregation via EmbeddedNode. 
    */
   public Placeholder getPlaceholder() {
   	// The role check tells the two parent kinds apart: only a parent reporting "EmbeddedNode" for
   	// this node is returned as a Placeholder. A parent with any other role, or no parent, yields
   	// null.
   	synchronized (_mMetamodel) {
   		_prepareForRead();
   		if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("EmbeddedNode"))
   	   		return (Placeholder) _mParent;
   		else
   			return null;
   	}
   } //getPlaceholder
   

   /*
    * getWindow
    */
   
   /**
    * Reverse reference to Window aggregation via ViewsetHierarchyRootNodes.
    */
   public Window getWindow() {
   	synchronized (_mMetamodel) {
   		_prepareForRead();
   		// Same scheme as getPlaceholder, but the parent must report the role
   		// "ViewsetHierarchyRootNode" for this node to be returned as a Window.
   		if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ViewsetHierarchyRootNode"))
   	   		return (Window) _mParent;
   		else
   			return null;
   	}
   } //getWindow
   

   /*
    * _getAggregatedViaRole
    */

   /** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      // An empty string means the base class does not aggregate the child. Only then is membership
      // in the view areas checked, giving "ViewArea", the role name that _addChildObject and
      // _removeChildObject test for.
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals(""))
         return lRole;

      else {
         if (mViewAreas != null && mViewAreas.contains(child))
            return "ViewArea";
      }
      return "";
   } //_getAggregatedViaRole
	
	
	/*
	 * _injectState
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		super._injectState(parentPath, state);
      MetamodelCollection stateCollection = null;
	} //_injectState
	
	/*
	 * _injectStateFromClipboard
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
		                                           HashMap objectStates,
		                                           HashMap languageStates,
		                                           SourcePathIdentifier sourcePathIdentifier)
		                                           throws CreateException {
		
		// Clipboard state injection adds nothing node-specific; everything is delegated to the
		// base class.
		super._injectStateFromClipboard(state, objectStates, languageStates,
										sourcePathIdentifier);

	} //_injectStateFromClipboard

	/*
	 * _clipboardPaste
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, 
            						          HashMap targetAggregations, 
							                  ArrayList objectStatesOrdered, 
							                  HashMap objectStates, 
							                  HashMap languageStates,
                                              SourcePathIdentifier sourcePathIdentifier)
                                              throws CreateException {
		try {
			// Any failure while preparing for modification is wrapped, so callers of paste only
			// see CreateException.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}

	    ArrayList lResult = new ArrayList();

		//Check whether object can be aggregated to this object
		//and call base class behaviour afterwards
		if (aggregation != null) {
		   // An aggregation not declared by this node's metaclass is handled entirely by the base
		   // class, and its result is returned directly.
		   ArrayList lAggregations = _getMetaClass()._getAggregations();
		   if (!lAggregations.contains(aggregation)) {
			   return super._clipboardPaste(aggregation, targetAggregations,
									 objectStatesOrdered, objectStates, 
									 languageStates,
                                     sourcePathIdentifier);
		   }
	    }
	
		// With an empty list of ordered object states, nothing is pasted and an empty list is
		// returned without calling the base class.
		if (!objectStatesOrdered.isEmpty()) {

			//Paste child objects
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
					                             objectStatesOrdered, objectStates,
						 		                 languageStates, 
                                                 sourcePathIdentifier));
		}

		return lResult;
	} //_clipboardPaste

	
	/*
	 * _childObjectRefactored
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored */
	public void _childObjectRefactored(String oldAggregationKey, 
									   DevelopmentObjectProxy childObject) {
		//Inherit
		super._childObjectRefactored(oldAggregationKey, childObject);
		//It was not a single aggregation, so it has to be a multiple or ordered
		//aggregation.
		if (mViewAreas != null && mViewAreas.contains(childObject)) {
			// A refactored view area changes its key in both the proxy collection and the state
			// collection. This keeps name lookups through getViewArea(String) and the name
			// matching in sortViewAreas consistent.
			_prepareForModify();
			mViewAreas.updateKey(childObject);
			getViewsetHierarchyNodeState().getViewAreasCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	} //_childObjectRefactored
	/*
	 *_removeChildObject
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Only the "ViewArea" role touches the view area collections; for any role the node is
		// marked MODIFIED afterwards.
		_prepareForModify();
		//Inherit
		super._removeChildObject(object, roleName);
		//Own object can only be aggregated if role is specified
		if (roleName.equals("ViewArea")) {
			if (mViewAreas != null) {
				mViewAreas.remove(object);
				// When the last entry is removed, both collections are released: the proxy field
				// becomes null and the state collection is freed, restoring the no-view-areas
				// state.
				if (mViewAreas.isEmpty())
					mViewAreas = null;
			}
			// The cast assumes every view area child carries a PlaceholderState.
			getViewsetHierarchyNodeState().getViewAreasCollection().remove((PlaceholderState)object._getState());
			if (getViewsetHierarchyNodeState().getViewAreasCollection().isEmpty())
				getViewsetHierarchyNodeState().freeViewAreasCollection();
		}
		_setDataState(DataState.MODIFIED);
	} //_removeChildObject

	/*
	 * _addChildObject
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		//Inherit
		super._addChildObject(object, roleName);
		//role is already checked in super class
		if (roleName.equals("ViewArea")) {
			// getViewAreasCollection creates the proxy list on the first add. The matching state
			// entry is appended next, so both lists grow at the same position.
			getViewAreasCollection().add(object);
			getViewsetHierarchyNodeState().getViewAreasCollection().add((PlaceholderState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	} //_addChildObject

   /*
    * getViewArea
    */
   /**
    * Returns the aggregated ViewArea with the specified key.
    */
   public Placeholder getViewArea(String placeholderName) {
      synchronized (_mMetamodel) {
         _prepareForRead();
         if (mViewAreas == null)
            return null;
         // Lookup is by key, the placeholder's name, in the ordered aggregation collection.
         return (Placeholder)mViewAreas.get(placeholderName);
      }
   } //getViewArea
   /*
    * getViewArea
    */
   /**
    * Returns the aggregated ViewArea at the specified position.
    */
   public Placeholder getViewArea(int position) {
      synchronized (_mMetamodel) {
         _prepareForRead();
         if (mViewAreas == null)
            return null;
         // How an out-of-range position is handled is left to the collection's get.
         return (Placeholder)mViewAreas.get(position);
      } //synchronized
   } //getViewArea
   /*
    * getViewAreas
    */
   /**
    * Returns all aggregated viewAreass.
    */
   public Placeholder[] getViewAreas() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         if (mViewAreas == null) {
            // With no view areas an empty array is returned, never null.
            return (new Placeholder[0]);
         }
         else {
            return (Placeholder[])mViewAreas.toArray(new Placeholder[0]);
         }
      }
   } //getViewAreas


   /*
    * getViewAreasCollection
    */
   MetamodelOrderedCollection getViewAreasCollection() {

      // No lock and no _prepareForRead here; this package-private helper is only used inside
      // methods that already prepared the node, such as _addChildObject.
      if (mViewAreas == null) {
         mViewAreas = new OrderedAggregationCollectionImpl(this, "ViewAreas");
      }
      return mViewAreas;
   } //getViewAreasCollection
   /*
    * hasViewArea
    */
   public boolean hasViewArea(String placeholderName) {
      synchronized (_mMetamodel) {
         _prepareForRead();
         // Reuses getViewArea. The nested synchronized block is fine because Java monitors are
         // reentrant.
         return getViewArea(placeholderName) != null;
      }
   } //hasViewArea

   /*
   * getViewAreaCount
   */
   public int getViewAreaCount() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         if (mViewAreas == null)
            return 0;
         else
            return mViewAreas.size();
      }
   } //getViewAreaCount

   /*
    * hasView
    */
   public boolean hasView() {
      synchronized (_mMetamodel) {
         // getView does its own read preparation and may rewrite the stored reference, so hasView
         // can update the state as a side effect.
         return getView() != null;
      }
      
   } //hasView
   /*
    * getViewAreaPosition
    */
   public int getViewAreaPosition(Placeholder object) {
      synchronized (_mMetamodel) {
         _prepareForRead();
         // The validity check runs before the null check, so an invalid object throws even when
         // the node has no view areas. Otherwise -1 is returned when there are no view areas or
         // the object is not among them.
         if (!((DevelopmentObjectProxy)object)._isValid())
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
         if (mViewAreas == null)
            return -1;
         else
            return mViewAreas.indexOf(object);
      }
   } //getViewAreaPosition

   /*
    * moveViewArea
    */
   public void moveViewArea(int fromPosition, int toPosition) {
	   
      synchronized (_mMetamodel) {
         _prepareForRead();
         if (mViewAreas == null)
            return;
         // With three view areas, the valid positions are 0 to 2, so moveViewArea(0, 3) throws.
         // When there are no view areas at all, the call returns silently without checking either
         // position.
         if (fromPosition < 0 || fromPosition > mViewAreas.size() - 1)
            throw new java.lang.IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mViewAreas.size() - 1));
         if (toPosition < 0 || toPosition > mViewAreas.size() - 1)
            throw new java.lang.IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mViewAreas.size() - 1));
         // The proxy is captured before the move so the event can report which object moved.
         DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mViewAreas.get(fromPosition);
         // Modification is prepared only after both positions have been validated, so a rejected
         // move leaves the node untouched.
         _prepareForModify();
         mViewAreas.move(fromPosition, toPosition);
         // The same move is applied to the state collection, keeping both orders identical.
         getViewsetHierarchyNodeState().getViewAreasCollection().move(fromPosition, toPosition);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
            _notifySubObjectMoved("ViewAreas", lProxy, fromPosition, toPosition);
      }
   } //moveViewArea

	/*
	 * setView
	 */

	/**
   * Sets the associated View object; null removes the association.
	 */
	public void setView(AbstractView object) {
     
      synchronized (_mMetamodel) {
         _prepareForModify();
	     AbstractViewProxy lOldProxy = (AbstractViewProxy)getView(); 
		 // && binds tighter than ||. The method returns early when clearing an already empty
		 // association or setting the view that is already associated. No MODIFIED flag is set and
		 // no event is fired in that case.
		 if (object == null && getViewsetHierarchyNodeState().getView() == null || (object != null )&&(object == lOldProxy))
		    return;  
		 //Check validity of new object
		 AbstractViewProxy lNewProxy = (AbstractViewProxy)object;
		 if (lNewProxy != null) {
			  // A view from another metamodel instance is rejected before the state is changed.
			  if (lNewProxy.getMetamodel() != getMetamodel())
			     throw new IllegalObjectException("Object belongs to different address space!");
			  // The state stores the view's reference, not the proxy; getView turns it back into a
			  // proxy on each read.
			  getViewsetHierarchyNodeState().setView(lNewProxy._getReference());
			 }
		 else
			  getViewsetHierarchyNodeState().setView(null);
		 _setDataState(DataState.MODIFIED);
		 //Notify the framework
		 if (_mRoot.isEventingEnabled()) {
			 // The event carries the old view's key, or null if there was none, together with the
			 // new proxy, which may itself be null.
			 DevelopmentObjectKey lKey = null;
			 if (lOldProxy != null)
			    lKey = lOldProxy._getKey();
			 _notifyReferencedObjectChanged("View", lKey, lNewProxy);
		 }
     }
   } //setView

	/*
	 * getView
	 */

	/**
   * @return Currently associated View object, or null.
	 */
	public AbstractView getView() {
        String method = "getView()";
		AbstractViewProxy proxy = null;
      synchronized (_mMetamodel) {
         _prepareForRead();
		AbstractViewProxy lResult = null;
		if (getViewsetHierarchyNodeState().getView() != null) {
		   ReferenceManager.Reference lReference = getViewsetHierarchyNodeState().getView();
		   // The stored reference is resolved through the metamodel; if no object exists for it,
		   // lResult stays null.
		   if (_mMetamodel.objectExists(lReference))
			  lResult = (AbstractViewProxy)_mMetamodel.getObjectFromKey(lReference);
		   // A reference whose target cannot be found and that is not yet marked is replaced by an
		   // unresolvable reference built from its package, name, type and path. Later reads and
		   // getRelationVariable then see it as unresolvable.
		   if ( (lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
			  ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());      
			  getViewsetHierarchyNodeState().setView(unresolvableRef);
		   }
		   else {
		      // The reverse case: an unresolvable reference whose target now exists is turned back
		      // into the target's regular reference.
		      if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
		         getViewsetHierarchyNodeState().setView(lResult._getReference());
		      }
		   } 
		}
		// The result is copied to a variable declared outside the lock so the return happens after
		// the synchronized block.
		proxy = lResult;
      }
		return proxy;
   } //getView

	/*
	 * _delete
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete */
	public void _delete(boolean unsetAssociations) throws DeleteException {
 		//Inherit
		super._delete(unsetAssociations);

		//Remove object from parent
		if (_mParent != null)
		{
			// After the base deletion, the node detaches itself from whichever of the two parent
			// kinds holds it.
			if (_mParent instanceof PlaceholderProxy)
				((PlaceholderProxy)_mParent)._removeEmbeddedNode(this);
			if (_mParent instanceof WindowProxy)
				((WindowProxy)_mParent)._removeViewsetHierarchyRootNode(this);
		}

	} //_delete

   /*
    * removeViewArea
    */
   void _removeViewArea(PlaceholderProxy child) {
      _prepareForModify();
      {
         // Removing a child that is not a view area is a no-op. Unlike _removeChildObject, this
         // path also fires a deletion event.
         if (mViewAreas == null || !mViewAreas.contains(child))
            return;
         mViewAreas.remove(child);
         if (mViewAreas.isEmpty())
            mViewAreas = null;
         getViewsetHierarchyNodeState().getViewAreasCollection().remove((PlaceholderState)child._getState());
         if (getViewsetHierarchyNodeState().getViewAreasCollection().isEmpty())
            getViewsetHierarchyNodeState().freeViewAreasCollection();
         if (_mRoot.isEventingEnabled())
            _notifySubObjectDeleted("ViewAreas", child);
         _setDataState(DataState.MODIFIED);
      }
   } //_removeViewArea

	/*
	 * _isEqualTo
	 */
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo */	
	public boolean _isEqualTo(DevelopmentObject object, 
                                 CompareService compareService,
                                 boolean isRootObject) {
		// The checks run in this order: base comparison, state equality, children (if requested),
		// then the View association (if requested).
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		ViewsetHierarchyNodeProxy lProxy = (ViewsetHierarchyNodeProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

    	if (compareService.getIncludeChildren()) {

	    	//Compare children
	    	if ((mViewAreas == null && lProxy.mViewAreas != null) ||
	    		(mViewAreas != null && lProxy.mViewAreas == null))
	    		return false;
	  	
	    	if (mViewAreas != null && lProxy.mViewAreas != null) {
	    		if (mViewAreas.size() != lProxy.mViewAreas.size())
	    			return false;
	    		// Children are compared by position and as non-root objects, so [A, B] and [B, A]
	    		// are unequal even if the elements match.
	    		for (int i = 0; i < mViewAreas.size(); i++) {
	    			DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mViewAreas.get(i);
	    			if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mViewAreas.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
	    				return false;
	    		}
	    	}
    	}
        if (compareService.getIncludeAssociations()) {
        	// Within one metamodel, View proxies must be identical, unless both are inner objects
        	// of the compared trees; then the compare service decides whether they correspond.
        	if (getMetamodel() == lProxy.getMetamodel()) {
	 		    DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getView();
	 		    DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getView();

	 		    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
	 		        if (!compareService.associateSameInnerObject(object1, object2))
	 		        	return false;
	 		    }
	 		    else {
	 		    	if (object1 != object2) {
	 		    	    return false;
	 		    	}
	 		    }
 		    }
        	else {
   		        //comparison over meta model boarders
   		       	DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getView();
   	 		    // Across metamodels, proxy identity cannot be used. Two null views count as equal,
   	 		    // and exactly one null view, caught by the XOR, counts as unequal.
   	 		    DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getView();
   	 		    if (object1 != null || object2 != null) {	   	 		    	
   	 		    	if ((object1 == null) ^ (object2 == null))
   	 		    		return false;
	   	 		    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
		            	if (!compareService.associateSameInnerObject(object1, object2))
		            		return false;
		            }
		            else {
		            	// Both views are non-null here, because the enclosing conditions have
		            	// excluded the single-null and double-null cases, so their keys can be
		            	// compared directly.
		            	if (!object1._getKey().equals(object2._getKey()))
		            		return false;
		            }	
   	 		    }
        	}
        }
		return true;

	} //_isEqualTo

	/*
	 * _compareTo
	 */

	/** @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

		ViewsetHierarchyNodeProxy lProxy = (ViewsetHierarchyNodeProxy)object;
		// Delta computation is delegated to the compare service. Both view area lists may be null,
		// and for View it receives the resolved proxies as well as both raw state references.
		super._compareTo(object, compareService, isRootObject);
		
		if (compareService.getIncludeChildren()) {
		   //Compare child objects
		   compareService.computeDeltaForMultipleNonMDOAggregation(this, "ViewAreas", mViewAreas, lProxy.mViewAreas);	
		}
      if (compareService.getIncludeAssociations()) {
         //Compare single association View
         compareService.computeDeltaForSingleAssociation(this, "View", (DevelopmentObjectProxy)getView(), (DevelopmentObjectProxy)lProxy.getView(), getViewsetHierarchyNodeState().getView(), lProxy.getViewsetHierarchyNodeState().getView());
      }
	
	} //_compareTo 
	
	
	/*
	 * sortViewAreas
	 */

	/** @see com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode#sortViewAreas */
	public void sortViewAreas(Comparator comparator) {

    	synchronized (_mMetamodel) {
    		_prepareForModify();
		
    		if (mViewAreas == null)
   			    return;
    		// The proxies are sorted first; the state collection is then rebuilt in the same order
    		// by matching names.
    		mViewAreas.sort(comparator);
    		//Also sort the state map
    		OrderedStateCollection osc = getViewsetHierarchyNodeState().getViewAreasCollection();
    		// States are indexed by name, so names are expected to be unique; a duplicate name
    		// keeps only the last state. For example, sorted proxies [B, A] and states [A, B] give
    		// the map {A, B}, and the cleared collection is refilled as B, A.
    		HashMap map= new HashMap();
    		for (Iterator it = osc.iterator(); it.hasNext();) {
    			DevelopmentObjectState state = (DevelopmentObjectState) it.next();
   				map.put(state.getName(), state);
   		    }
   			osc.clear();
   			for (Iterator it = mViewAreas.iterator(); it.hasNext();) {
    			DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
   				osc.add(map.get(proxy.getName()));
   		    }
   			_setDataState(DataState.MODIFIED);			
    	}
	} //sortViewAreas
	
	/*
	 * getViewsetHierarchyNodeState() - returns the instance-specific state
	 */
   private ViewsetHierarchyNodeState getViewsetHierarchyNodeState() {
      // The cast requires the injected state to be a ViewsetHierarchyNodeState.
      return (ViewsetHierarchyNodeState)_mState;
   }	

   /*
    * getMetaClass
    */
   public MetaClass getMetaClass() {
      return _getMetaClass();
   } //getMetaClass


   /*
    * _getMetaClass
    */
   public static MetaClassImpl _getMetaClass() {
      // The first call triggers the holder's static initializer, which builds the metaclass.
      return MetaClassHolder.metaClass;
   }

   /*
    * _getClassName
    */
   public String _getClassName() {
      return "ViewsetHierarchyNode";
   }

   /*
    * _validate
    */
   public Vector _validate() {
      Vector lResult = new Vector();
      synchronized (_mMetamodel) {
         // No node-specific checks are added; only the base validation results are collected,
         // under the metamodel lock.
         lResult.addAll(super._validate());
      }
      return lResult;
   } //_validate


   /*
    * _toString
    */
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      lText.append("ViewsetHierarchyNode");
      // This produces a header such as "ViewsetHierarchyNode[<state>]: Key=<key>", followed by a
      // name line, each ending with the platform line separator.
      lText.append("[").append(_getDataState()).append("]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator"));

      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      return lText.toString();
   } //_toString

}
