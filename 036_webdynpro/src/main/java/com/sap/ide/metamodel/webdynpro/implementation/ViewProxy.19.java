package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.tc.logging.Location;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ViewProxy
 extends AbstractViewProxy
 implements View, CoreMainDevelopmentObject {

    private OrderedAggregationCollectionImpl mContextMenus = null;
    private ViewElementProxy mRootUIElementContainer = null;
    
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

public int getContextMenuCount()    {
    synchronized(_mMetamodel)    {
        _prepareForRead();
        if (mContextMenus == null) {
            return 0;
        }
        else {
            return mContextMenus.size();
        }
    }
}


   /**
    * Fails with CreateException when the name is rejected, when a root already exists, or when
    * preparation throws DataStateException. The name is checked before the existence test, so an
    * illegal name is reported first.
    */
   public TreeNodeType createRootUIElementContainerAsTreeNodeType(String treeNodeTypeName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsTreeNodeType()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "TreeNodeType name \"" + treeNodeTypeName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               // The metamodel lock is already held here. Java monitors are reentrant, so this
               // nested synchronized call does not block.
               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               // The proxy is assigned first, because its _createState result is what gets stored
               // in the view state.
               mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
               
               getViewState().setRootUIElementContainer((TreeNodeTypeState)((TreeNodeTypeProxy)mRootUIElementContainer)._createState());
               // Creation events are sent only when eventing is enabled. The parent's sub-object
               // event goes out before the child's own created event.
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (TreeNodeType) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public UIElement createRootUIElementContainerAsUIElement()
      throws CreateException {
      // The default name is "RootUIElementContainer", the same string used as the aggregation name
      // in events and compares.
      return createRootUIElementContainerAsUIElement("RootUIElementContainer");
      }

   /**
    * Same rules as createRootUIElementContainerAsTreeNodeType: name check, then single-root check,
    * then proxy, state and events in that order.
    */
   public UIElement createRootUIElementContainerAsUIElement(String uIElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsUIElement()"; 

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(uIElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "UIElement name \"" + uIElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new UIElementProxy(_mRoot, uIElementName, this);

               getViewState().setRootUIElementContainer((UIElementState)((UIElementProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (UIElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public UIElementContainer createRootUIElementContainerAsUIElementContainer()
      throws CreateException {
      return createRootUIElementContainerAsUIElementContainer("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public UIElementContainer createRootUIElementContainerAsUIElementContainer(String uIElementContainerName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsUIElementContainer()"; 

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(uIElementContainerName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "UIElementContainer name \"" + uIElementContainerName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);

                getViewState().setRootUIElementContainer((UIElementContainerState)((UIElementContainerProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (UIElementContainer) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement()
      throws CreateException {
      return createRootUIElementContainerAsViewContainerUIElement("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement(String viewContainerUIElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsViewContainerUIElement()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
               
               getViewState().setRootUIElementContainer((ViewContainerUIElementState)((ViewContainerUIElementProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (ViewContainerUIElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public ViewElement createRootUIElementContainerAsViewElement()
      throws CreateException {
      return createRootUIElementContainerAsViewElement("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public ViewElement createRootUIElementContainerAsViewElement(String viewElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsViewElement()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(viewElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "ViewElement name \"" + viewElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new ViewElementProxy(_mRoot, viewElementName, this);

               getViewState().setRootUIElementContainer((ViewElementState)mRootUIElementContainer._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (ViewElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   /**
    * Returns null both when no context menus exist and when the name is not found.
    */
   public ViewElement getContextMenu(String viewElementName) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return null;
         }
         else
            return (ViewElement)mContextMenus.get(viewElementName);
      }
   }

   public ViewElement getContextMenu(int position) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return null;
         }
         else
            return (ViewElement)mContextMenus.get(position);
      }
   }

   /**
    * Returns an empty array rather than null when there are no context menus.
    */
   public ViewElement[] getContextMenus() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return new ViewElement[0];
         }
         else
            return (ViewElement[])mContextMenus.toArray(new ViewElement[]{});
      }
   }

   /**
    * Creates the list lazily and takes no lock itself. Once created, the count and lookups go
    * through the list rather than the null path.
    */
   MetamodelOrderedCollection getContextMenusCollection() {
      if (mContextMenus == null)    {
         mContextMenus = new OrderedAggregationCollectionImpl(this,"ContextMenus");
      }
      return mContextMenus;
   }

    public ViewElement getRootUIElementContainer() {
       synchronized(_mMetamodel) {
          _prepareForRead();
          return (ViewElement)mRootUIElementContainer;
       }
    }

   public boolean hasContextMenu(String viewElementName) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getContextMenu(viewElementName) != null;
      }
   }

   public boolean hasRootUIElementContainer() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getRootUIElementContainer() != null;
      }
   }

   public int getContextMenuPosition(ViewElement object) {
      synchronized(_mMetamodel) {
         _prepareForRead();

         // Validity is checked before the null test. An invalid object therefore throws
         // IllegalObjectException even when the view has no context menus. The method returns -1
         // when there are none.
         if (!((DevelopmentObjectProxy)object)._isValid())    {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
         }
         if (mContextMenus == null)    {
            return -1;
         }
         else
            return mContextMenus.indexOf(object);
      }
   }

   /**
    * Swaps nothing when no context menus exist, whatever the positions. Both positions must lie in
    * 0..size-1. For example, with 3 menus, 3 is rejected and the message says "between 0 and 2".
    */
   public void moveContextMenu(int fromPosition, int toPosition) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         
         if (mContextMenus == null)    {
            return;
         }
         
         if (fromPosition < 0 || fromPosition > mContextMenus.size()-1)    {
            throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mContextMenus.size()-1));
         }
         
         if (toPosition < 0 || toPosition > mContextMenus.size()-1)    {
            throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mContextMenus.size()-1));
         }
         
         // The proxy is fetched before the move so that the event reports the object that was at
         // fromPosition.
         DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mContextMenus.get(fromPosition);
         
        // Read preparation was enough for the bounds checks. Modify preparation is deferred until
        // the move is known to be valid.
        _prepareForModify();
         
         mContextMenus.move( fromPosition , toPosition );

         // The same indices are applied to the state collection, which keeps its order parallel to
         // the proxy list.
         getViewState().getContextMenusCollection().move( fromPosition , toPosition );
         
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectMoved("ContextMenus",lProxy,fromPosition,toPosition);
         }
      }
   }

    @Override
    public void _delete(boolean unsetAssociations)
                  throws DeleteException {
      // The parent component unregisters this view only after the base deletion has run, and only
      // when the parent is a ComponentProxy.
      super._delete(unsetAssociations);
      
      if (_mParent != null && (_mParent instanceof ComponentProxy)) {
         ((ComponentProxy)_mParent)._removeView(this);
      }
   }
    
   void _removeContextMenu(ViewElementProxy viewElement) {
      _prepareForModify();
      if (mContextMenus != null && mContextMenus.contains(viewElement))    {
         mContextMenus.remove(viewElement);
         if (mContextMenus.isEmpty())    {
            mContextMenus = null;
         }
         
         getViewState().getContextMenusCollection().remove((ViewElementState)viewElement._getState());
         
         if (getViewState().getContextMenusCollection().isEmpty())    {
             getViewState().freeContextMenusCollection();
         }
         
         if (_mRoot.isEventingEnabled()) {
           _notifySubObjectDeleted("ContextMenus", viewElement);
         }
         _setDataState(DataState.MODIFIED);
      }
   }

   /**
    * Acts only when the given child is the current root, compared by identity. For any other
    * object, nothing changes and no event fires. This clears the slot so that a create method can
    * set a new root.
    */
   void _removeRootUIElementContainer(ViewElementProxy child) {
      _prepareForModify();
      
      if (mRootUIElementContainer == child)    {
         getViewState().setRootUIElementContainer(null);
         
          mRootUIElementContainer = null;
          
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifySubObjectDeleted("RootUIElementContainer",child);
          }
      }
   }

    @Override
    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService, 
                              boolean isRootObject) {
        if (! super._isEqualTo(object, compareService, isRootObject))    {
            return false;
        }
        
        // The cast relies on the super comparison having already rejected objects of another type.
        ViewProxy lProxy = (ViewProxy) object;
        
        if (! _mState.isEqualTo(
                                         lProxy._mState,
                                         isRootObject))    {
                return false;
        }
        
        // A null context menu list and a present one count as unequal. Otherwise the lists must
        // match in size, and in order element by element.
        if (compareService.getIncludeChildren())    {
            if ( (mContextMenus==null && lProxy.mContextMenus!=null) ||
                 (mContextMenus!=null && lProxy.mContextMenus==null) )   {
                return false;
            }            
            
            if (mContextMenus!=null && lProxy.mContextMenus!=null)   {
                if (mContextMenus.size()!=lProxy.mContextMenus.size())   {
                    return false;
                }
                else    {
                    for (int i=0; i < mContextMenus.size(); i++) {
                        DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mContextMenus.get(i);
                        if (lAggregatedProxy==null ||
                            ! ((DevelopmentObjectProxy) mContextMenus.get(i))._isEqualTo(
                                                                       lAggregatedProxy,
                                                                        compareService,
                                                                        false))    {
                           return false;
                        }
                    }
                }
            }
            
            
            // Two null roots are equal. Otherwise this side must be non-null, and its _isEqualTo
            // decides against the other side, which may be null.
            if ( (mRootUIElementContainer!=null || lProxy.mRootUIElementContainer!=null ) &&
                 (mRootUIElementContainer==null || !mRootUIElementContainer._isEqualTo(
                                                 lProxy.mRootUIElementContainer,
                                                 compareService,
                                                 false
                                                 )
                 )
               )    {
               return false;
            }
        }
                                                 
        return true;
    }

    @Override
    public void _compareTo(DevelopmentObjectProxy object,
                           CompareService compareService, 
                           boolean isRootObject) {
        ViewProxy lProxy = (ViewProxy) object;
        
        super._compareTo(object, compareService, isRootObject);
        
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        
        if (compareService.getIncludeChildren())    {
            // Child deltas are computed only when the compare service includes children, matching
            // the child check in _isEqualTo.
            compareService.computeDeltaForMultipleNonMDOAggregation(this,"ContextMenus",mContextMenus,lProxy.mContextMenus);
            compareService.computeDeltaForSingleNonMDOAggregation(this,"RootUIElementContainer",mRootUIElementContainer,lProxy.mRootUIElementContainer);
        }
    }
    
    public void sortContextMenus(Comparator comparator) {
        synchronized (_mMetamodel) {
            // Modify preparation runs before the null check, so it happens even when there is
            // nothing to sort.
            _prepareForModify();
 
            if (mContextMenus == null) {
                return;
            }
 
            mContextMenus.sort(comparator);
 
            // now sync the states
            OrderedStateCollection osc = getViewState().getContextMenusCollection();
            HashMap map = new HashMap(); 
            for (Iterator it=osc.iterator(); it.hasNext(); ) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            for (Iterator it = mContextMenus.iterator(); it.hasNext(); ) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
 
            _setDataState(DataState.MODIFIED);
        }
    }
 
   private ViewState getViewState()    {
      return  (ViewState) _mState;
   }
   

  @Override
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

    public static MetaClassImpl _getMetaClass() {
          return MetaClassHolder.metaClass;
    }

    @Override
    public String _getClassName() {
        return "View";
    }

    @Override
    public Vector _validate() {
        Vector lResult = new Vector();
        
        // Only the base class checks contribute. The lock keeps the metamodel from changing while
        // they run.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        
        return lResult;
    }

   @Override
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      
      lText.append("View["+_getDataState()+",MDO]:"+
                   " Key="+_getKey()+System.getProperty("line.separator"));
      
      // A hollow object prints only its key line, since reading lifespan, name or type would need
      // its data.
      if (_getDataState() == DataState.HOLLOW) {
         return lText.toString();
      }
      
      lText.append  ( " ->lifespan: " + getLifespan() + System.getProperty("line.separator"));
      lText.append  ( " ->name: " +  getName() + System.getProperty("line.separator"));
      lText.append  ( " ->type: " +  getType() + System.getProperty("line.separator"));
      
      return lText.toString();
   }
}
