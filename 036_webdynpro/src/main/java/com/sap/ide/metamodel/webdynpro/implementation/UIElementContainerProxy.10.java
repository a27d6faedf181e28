package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.tc.logging.Location;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This proxy keeps a container's children as an ordered, named collection parallel to the state's
 * collection, plus at most one layout.
 */
class UIElementContainerProxy
       extends UIElementProxy
       implements UIElementContainer {
//--> Static attributes for logging + tracing
          
   private static final Location sLocation =
      Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy");
 
   // ****** Attributes - begin ***********************************
   
   private OrderedAggregationCollectionImpl mChildren = null;
   
   /**
    * At most one layout exists per container, whatever its type. Null means none, which _validate
    * reports.
    */
   private LayoutProxy mLayout = null;
               
   // ****** Attributes - end *************************************

   // ****** Associations - begin **********************************

   public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createChildAsViewContainerUIElement()";
      ViewContainerUIElementProxy lProxy;
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               // The name is checked before the duplicate test, so an illegal name always gives
               // the naming error.
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "ViewContainerUIElement name \"" + 
                  name + "\" is empty or contains illegal characters";
               // The log depends on the error level, but the exception is thrown either way.
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            // A name already present among the children rejects the create. Unique names are what
            // sortChildren depends on.
            if (hasChild(name) == true) {
               String lMessage = 
                  "ViewContainerUIElement \"" 
                  + name 
                  + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            lProxy = new ViewContainerUIElementProxy(
                           _mRoot, 
                           name,
                           this);
            // The proxy list and the state list must stay index-aligned. Every add, move, remove
            // and sort changes both in the same order.
            getChildrenCollection().add(lProxy);
            getUIElementContainerState().getChildrenCollection().add(
                                       (ViewContainerUIElementState)lProxy._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Children", lProxy);
               lProxy._notifyObjectCreated();
            }
         } catch (DataStateException ex) {
            // A DataStateException from preparation or state creation reaches the caller as a
            // CreateException.
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }
   
   public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String name, int position)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createChildAsViewContainerUIElement()";
      ViewContainerUIElementProxy lProxy;
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "ViewContainerUIElement name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasChild(name) == true) {
               String lMessage = 
                  "ViewContainerUIElement \"" 
                  + name 
                  + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            lProxy = new ViewContainerUIElementProxy(
                           _mRoot, 
                           name,
                           this);
            // The same position goes to both collections, so the proxy and its state end up at the
            // same index.
            getChildrenCollection().add(position, lProxy);
            getUIElementContainerState().getChildrenCollection().add(position,
                                       (ViewContainerUIElementState)lProxy._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Children", lProxy);
               lProxy._notifyObjectCreated();
            }
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }
   
   public FlowLayout createLayoutAsFlowLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Without an explicit name, the layout is named "Layout", which is the same default used by
      // every layout type.
      return createLayoutAsFlowLayout("Layout");
   }
   
   public FlowLayout createLayoutAsFlowLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createLayoutAsFlowLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "FlowLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            // Any existing layout blocks creation, regardless of its type or name.
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            mLayout = new FlowLayoutProxy(_mRoot, name, this);
            // The state's layout is replaced with the new layout's freshly created state, so proxy
            // and state both refer to one layout.
            getUIElementContainerState().setLayout((FlowLayoutState)((FlowLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return (FlowLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public GridLayout createLayoutAsGridLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      return createLayoutAsGridLayout("Layout");
   }
   
   public GridLayout createLayoutAsGridLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createLayoutAsGridLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "GridLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            mLayout = new GridLayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((GridLayoutState)((GridLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return (GridLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public Layout createLayoutAsLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      return createLayoutAsLayout("Layout");
   }
   
   public Layout createLayoutAsLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createLayoutAsLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "Layout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            mLayout = new LayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((LayoutState)(mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public RasterLayout createLayoutAsRasterLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      return createLayoutAsRasterLayout("Layout");
   }
   
   public RasterLayout createLayoutAsRasterLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createLayoutAsRasterLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "RasterLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            mLayout = new RasterLayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((RasterLayoutState)((RasterLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return (RasterLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public UIElement getChild(java.lang.String name){
      synchronized(_mMetamodel) {
         _prepareForRead();
         // A null collection is treated as empty. Reads never create it.
         if (mChildren == null) {
            return null;
         }
         return (UIElement)mChildren.get(name);
      }
   }
   
   public UIElement getChild(int index){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return null;
         }
         return (UIElement)mChildren.get(index);
      }
   }
   
   public UIElement[] getChildren(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return new UIElement[0];
         }
         return (UIElement[])mChildren.toArray(new UIElement[0]);
      }
   }
   
   /**
    * This creates the collection lazily on first add. It takes no lock itself; the shown callers
    * already hold the metamodel lock.
    */
   MetamodelOrderedCollection getChildrenCollection() {
      if (mChildren == null) {
         mChildren = new OrderedAggregationCollectionImpl(
                                  this, 
                                  "Children");
      }
      return mChildren;
   }
   
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout getLayout(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return mLayout;
      }
   }
   
   public boolean hasChild(java.lang.String name){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getChild(name) != null;
      }
   }
   
   public int getChildCount() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return 0;
         }
         return mChildren.size();
      }
   }

   public boolean hasLayout(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getLayout() != null;
      }
   }
   
   public int getChildPosition(UIElement child){
      synchronized(_mMetamodel) {
         _prepareForRead();
         // The child is cast without a null check and is checked for validity before the
         // empty-container case. An invalid child throws even when this container has no children.
         if (((DevelopmentObjectProxy)child)._isValid() == false) {
            throw new IllegalObjectException(
               "Object "
               + ((DevelopmentObjectProxy)child)._getKey()
               + " is not valid!");
         }
         if (mChildren == null) {
            return -1;
         }
         // The result is -1 when the child is not in this container.
         return mChildren.indexOf(child);
      }
   }
   
   public void moveChild(int fromPosition, int toPosition){
      synchronized(_mMetamodel) {
         // The bounds checks run under read preparation; _prepareForModify is reached only after
         // both indices are valid. With no children the call returns silently, even for
         // out-of-range indices.
         _prepareForRead();
         if (mChildren == null) {
            return;
         }
         // The valid range is 0 to size-1. For example, with 3 children the valid indices are 0, 1
         // and 2, and 3 or -1 throws.
         if (fromPosition < 0 || fromPosition > mChildren.size()-1) {
            throw new IndexOutOfBoundsException(
               "fromPosition must be an integer value between 0 " +
               "and " + (mChildren.size()-1));     
         }
         if (toPosition < 0 || toPosition > mChildren.size()-1) {
            throw new IndexOutOfBoundsException(
               "toPosition must be an integer value between 0 " +
               "and " + (mChildren.size()-1));     
         }
         // The moved proxy is fetched before the move so the notification names the element that
         // was actually moved.
         DevelopmentObjectProxy lProxy = 
            (DevelopmentObjectProxy)mChildren.get(fromPosition);
         _prepareForModify();
         // we have to move the collection in this and in our state
         mChildren.move(fromPosition, toPosition);
         // The state list is moved with the same indices as the proxy list, which keeps the two
         // aligned.
         getUIElementContainerState().getChildrenCollection().
            move(fromPosition, toPosition);
         _setDataState(DataState.MODIFIED);
         // notification
         if (_mRoot.isEventingEnabled()==true) {
            _notifySubObjectMoved("Children", lProxy, fromPosition, toPosition);
         }
      }
   }
   
   
   

   // ****** Methods - begin ****************************************
   
   public void _delete(boolean unsetAssociations)
   throws com.sap.ide.metamodel.general.exception.DeleteException {
      super._delete(unsetAssociations);
   }
   
   void _removeChild(UIElementProxy child) {
      _prepareForModify();
      if (mChildren == null) {
         return;
      }
      // A child that is not in this container is ignored without notification or state change.
      if (mChildren.contains(child)== false) {
         return;
      }
      mChildren.remove(child);
      // An emptied collection is reset to null, so elsewhere a null mChildren always means "no
      // children". The state side is freed the same way below.
      if (mChildren.isEmpty()== true) {
         mChildren = null;
      }
      getUIElementContainerState().getChildrenCollection().
         remove((UIElementState)child._getState());
      if (getUIElementContainerState().getChildrenCollection().isEmpty() == true) {
         getUIElementContainerState().freeChildrenCollection();
      }
      // notification
      if (_mRoot.isEventingEnabled()==true) {
         _notifySubObjectDeleted("Children", child);
      }
      _setDataState(DataState.MODIFIED);
   }
   
   void _removeLayout(LayoutProxy layout) {
      _prepareForModify();
      // Only the layout currently held, by identity, is removed. Any other layout is ignored.
      if (mLayout != layout) {
         return;
      }
      getUIElementContainerState().setLayout(null);
      mLayout = null;
      _setDataState(DataState.MODIFIED);
      // notification
      if (_mRoot.isEventingEnabled()==true) {
         _notifySubObjectDeleted("Layout", layout);
      }
   }
   
   // interface methods used for compare
   
   public boolean _isEqualTo (
         DevelopmentObject object,
         CompareService compareService,
         boolean isRootObject) {
      if (super._isEqualTo(object, compareService, isRootObject) == false) {
         return false;
      }
      // This cast assumes the superclass check has already rejected objects of another type.
      UIElementContainerProxy lProxy = 
            ( UIElementContainerProxy)object;
      if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) {
         return false;
      }
      if (compareService.getIncludeChildren() == false) {
         return true;
      }
      // Children
      if (  (mChildren == null && lProxy.mChildren != null) ||
            (mChildren != null && lProxy.mChildren == null)) {
         return false;
      }
      if (mChildren != null && lProxy.mChildren != null) {
         if (mChildren.size() != lProxy.mChildren.size()) {
            return false;
         }
         int i;
         // Children are compared pairwise by index, so the same children in a different order are
         // not equal.
         for (i = 0; i < mChildren.size(); i++) {
            DevelopmentObjectProxy lAggregatedProxy = 
               (DevelopmentObjectProxy)(lProxy.mChildren.get(i));
            if (lAggregatedProxy == null ||
                ((DevelopmentObjectProxy)mChildren.get(i))._isEqualTo(
                  lAggregatedProxy, compareService, false) == false) {
               return false;
            }
         }
      }
      // Layout
      if ((mLayout != null || lProxy.mLayout != null) &&
          (mLayout == null || mLayout._isEqualTo(
             lProxy.mLayout, compareService, false) == false)) {
         return false;
      }
      return true;
   }                     
   
   public void _compareTo (
         DevelopmentObjectProxy object,
         CompareService compareService,
         boolean isRootObject) {
      UIElementContainerProxy lProxy = 
            ( UIElementContainerProxy)object;
      super._compareTo(object, compareService, isRootObject);
      // Deltas for children and layout are computed only when the compare service asks for
      // children.
      if (compareService.getIncludeChildren() == false) {
         return;
      }
      // Children 
      compareService.computeDeltaForMultipleNonMDOAggregation(
         this, "Children", mChildren, lProxy.mChildren);
      // Layout
      compareService.computeDeltaForSingleNonMDOAggregation(
         this, "Layout", mLayout, lProxy.mLayout);
   }
   
   /**
    * Sorts the proxy list with the comparator, then rebuilds the state list to match it by name.
    * This relies on child names being unique in the container, which the create methods enforce.
    * Example: proxies sorted to [b, a] with states stored as [a, b]; the map holds {a→Sa, b→Sb},
    * and the state list is rebuilt as [Sb, Sa].
    */
   public void sortChildren(Comparator comparator) {
      synchronized(_mMetamodel) {
         // Modify preparation runs before the empty check, so it happens even when there is
         // nothing to sort.
         _prepareForModify();
         if (mChildren == null) {
            return;
         }
         mChildren.sort(comparator);
         OrderedStateCollection osc = getUIElementContainerState().getChildrenCollection();
         HashMap map = new HashMap();
         Iterator it = osc.iterator();
         while (it.hasNext()) {
            DevelopmentObjectState state =(DevelopmentObjectState)it.next();
            map.put(state.getName(), state);
         }
         // The state list is cleared only after every state is in the map, so no state is lost
         // while the order is rebuilt.
         osc.clear();
         it = mChildren.iterator();
         while (it.hasNext()) {
            DevelopmentObjectProxy proxy =(DevelopmentObjectProxy)it.next();
            osc.add(map.get(proxy.getName()));
         }
         _setDataState(DataState.MODIFIED);
      }
   }
   
   
   /**
    * This cast assumes the state of this proxy is always a UIElementContainerState.
    */
   private UIElementContainerState getUIElementContainerState() {
      return (UIElementContainerState)_mState;
   }   
   
   public MetaClass getMetaClass() {
      return _getMetaClass();
   }
   
   /**
    * The meta class is shared by all instances and served from a holder class.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "UIElementContainer";
   }
   
   /**
    * Superclass results come first. A missing layout adds an ObjectRequiredException with a
    * required minimum of "1".
    */
   public Vector _validate () {
      Vector lResult = new Vector();
      synchronized(_mMetamodel) {
         lResult.addAll(super._validate());
         if (mLayout == null) {
            if (sLocation.beInfo()) {
               sCategoryValidation.infoT(sLocation,
                  "_validate()",
                  "a minimum of 1 object(s) is required for \"Layout\""
                  + ", object: " + getKey());
            }
            lResult.add(
               new ObjectRequiredException(
                     this, 
                     "UIElementContainer", 
                     "Layout", 
                     "1"));
         }
      }
      return lResult;
   }
   
   /**
    * Each attribute goes on its own line, using the platform line separator.
    */
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      lText.append("UIElementContainer["
         + _getDataState()
         + "]:"
         + " Key="
         + _getKey()
         + System.getProperty("line.separator"));
      lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
      lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
      lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
      lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
      lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
      return lText.toString();
   } 
   
   // ****** Methods - end ******************************************
}
