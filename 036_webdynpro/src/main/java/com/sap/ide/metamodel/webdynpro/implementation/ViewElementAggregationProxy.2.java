package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import java.util.Iterator;

/**
 * Proxy for a view element aggregation. It holds one child proxy per aggregated object of its
 * state and rebuilds that set on each state injection, keeping the child proxies whose names still
 * occur and deleting the others.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy
        implements ViewElementAggregation {


    /**
     * Child proxies in the order of the state's aggregated objects. Null before the first
     * injection and whenever the state reports no aggregated objects. Within this class it is only
     * ever replaced, never edited.
     */
    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    /*
     * Rebuilds the aggregated child proxies from the state, reusing existing proxies
     * that match by name and deleting the stale ones afterwards.
     */
    @Override
    protected void _injectState(final String pNodeIdentifier, final DevelopmentObjectState pState) {
        // _mState is assigned before the parent class injects its state, so it already holds
        // pState while that runs.
        _mState = pState;
        super._injectState(pNodeIdentifier, pState); //Inject parent class state(s).
        
        MetamodelCollection stateCollection = null;
        OrderedAggregationCollectionImpl lPreviousAggregatedObjects = null;
        OrderedAggregationCollectionImpl lOrderedAggregatedObjects = null;
        // On the first injection the field is null, so there is no copy and nothing to reuse or
        // delete.
        if (mAggregatedObjects!=null) {
          try {
            // The previous children are copied so that reused proxies can be struck off the copy
            // while the original collection stays intact. The loop below still looks up old
            // proxies in mAggregatedObjects, and whatever is left in the copy after the loop is
            // treated as stale.
            lPreviousAggregatedObjects = (OrderedAggregationCollectionImpl) mAggregatedObjects.clone();
          } catch(CloneNotSupportedException ex) {
            // Ignored.
          }
        }
        // A new collection is built only when the state reports aggregated objects; otherwise the
        // children are dropped.
        if (getViewElementAggregationState().hasAggregatedObject() == true) {
          // A fresh collection is created on each injection with this proxy and the name
          // "AggregatedObjects"; the old collection is not modified in place.
          lOrderedAggregatedObjects = new OrderedAggregationCollectionImpl(this, "AggregatedObjects");      
          try {
            // The loop walks a clone of the state's collection rather than the state's own
            // collection while the child proxies are injected.
            stateCollection = (MetamodelCollection) getViewElementAggregationState().getAggregatedObjectsCollection().clone();
          } catch(CloneNotSupportedException ex) {
            // Ignored.
          }
          Iterator it = stateCollection.iterator();
          while (it.hasNext()) {
            Object lObject = it.next();
            // States are dispatched on their exact runtime class, not with instanceof, so a
            // subclass never falls into a parent class's branch and the order of the branches has
            // no effect. A state whose class has no branch here gets no proxy and is left out of
            // the new collection. An old proxy with the same name then stays in the stale copy and
            // is deleted below, so every new state class needs its own branch.
            if (lObject.getClass() == BusinessGraphicsState.class) {
              BusinessGraphicsState lState = (BusinessGraphicsState) lObject;
              ViewElementProxy lProxy = null;
              // On the first injection, or after an injection that found no aggregated objects,
              // there is nothing to reuse and every child proxy is created new.
              if (mAggregatedObjects!=null) {
                // Reuse is decided by the lower-cased name only; the class of the found proxy is
                // not compared with the class of the state here.
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                // A new proxy is built with the same root, the name in its original case and this
                // aggregation as its parent. It was never in the stale copy, so the cleanup below
                // never touches it.
                lProxy = (ViewElementProxy)new BusinessGraphicsProxy(_mRoot,lState.getName(),this);
              } else {
                // Taking the reused proxy out of the stale copy is what keeps it from being
                // deleted after the loop.
                lPreviousAggregatedObjects.remove(lProxy);
              }
              // The new collection follows the order of the state's collection for reused and new
              // proxies alike, so an order change in the state is reflected even when no proxy is
              // created.
              lOrderedAggregatedObjects.add(lProxy);
              // The path uses the name as given, not lower-cased, and is appended to this node's
              // identifier; it stands alone when that identifier is null. Example: identifier
              // "View/Root" and name "Send" give "View/Root/AggregatedObject:Send", and a null
              // identifier gives "AggregatedObject:Send".
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              // The proxy goes into the cache under its path before its own state is injected.
              // Keep this order so the entry already exists while the child runs its injection.
              _getMDO().cachePut(childPath, lProxy);
              // The child receives its own path as its node identifier, so the paths of its
              // descendants extend this one.
              lProxy._injectState(childPath, (BusinessGraphicsState)lState);
            } else if (lObject.getClass() == ButtonState.class) {
              ButtonState lState = (ButtonState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ButtonProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ButtonState)lState);
            } else if (lObject.getClass() == CaptionState.class) {
              CaptionState lState = (CaptionState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new CaptionProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (CaptionState)lState);
            } else if (lObject.getClass() == CategoryState.class) {
              CategoryState lState = (CategoryState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new CategoryProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (CategoryState)lState);
            } else if (lObject.getClass() == CheckBoxState.class) {
              CheckBoxState lState = (CheckBoxState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new CheckBoxProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (CheckBoxState)lState);
            } else if (lObject.getClass() == CheckBoxGroupState.class) {
              CheckBoxGroupState lState = (CheckBoxGroupState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new CheckBoxGroupProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (CheckBoxGroupState)lState);
            } else if (lObject.getClass() == DropDownByIndexState.class) {
              DropDownByIndexState lState = (DropDownByIndexState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new DropDownByIndexProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (DropDownByIndexState)lState);
            } else if (lObject.getClass() == DropDownByKeyState.class) {
              DropDownByKeyState lState = (DropDownByKeyState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new DropDownByKeyProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (DropDownByKeyState)lState);
            } else if (lObject.getClass() == FlowDataState.class) {
              FlowDataState lState = (FlowDataState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new FlowDataProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (FlowDataState)lState);
            } else if (lObject.getClass() == FlowLayoutState.class) {
              FlowLayoutState lState = (FlowLayoutState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new FlowLayoutProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (FlowLayoutState)lState);
            } else if (lObject.getClass() == GridDataState.class) {
              GridDataState lState = (GridDataState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new GridDataProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (GridDataState)lState);
            } else if (lObject.getClass() == GridLayoutState.class) {
              GridLayoutState lState = (GridLayoutState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new GridLayoutProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (GridLayoutState)lState);
            } else if (lObject.getClass() == GroupState.class) {
              GroupState lState = (GroupState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new GroupProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (GroupState)lState);
            } else if (lObject.getClass() == IFrameState.class) {
              IFrameState lState = (IFrameState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new IFrameProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (IFrameState)lState);
            } else if (lObject.getClass() == ImageState.class) {
              ImageState lState = (ImageState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ImageProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ImageState)lState);
            } else if (lObject.getClass() == InputFieldState.class) {
              InputFieldState lState = (InputFieldState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new InputFieldProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (InputFieldState)lState);
            } else if (lObject.getClass() == InvisibleElementState.class) {
              InvisibleElementState lState = (InvisibleElementState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new InvisibleElementProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (InvisibleElementState)lState);
            } else if (lObject.getClass() == LabelState.class) {
              LabelState lState = (LabelState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new LabelProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (LabelState)lState);
            } else if (lObject.getClass() == LayoutState.class) {
              LayoutState lState = (LayoutState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new LayoutProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (LayoutState)lState);
            } else if (lObject.getClass() == LayoutDataState.class) {
              LayoutDataState lState = (LayoutDataState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new LayoutDataProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (LayoutDataState)lState);
            } else if (lObject.getClass() == LinkToActionState.class) {
              LinkToActionState lState = (LinkToActionState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new LinkToActionProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (LinkToActionState)lState);
            } else if (lObject.getClass() == LinkToURLState.class) {
              LinkToURLState lState = (LinkToURLState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new LinkToURLProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (LinkToURLState)lState);
            } else if (lObject.getClass() == NumericValueState.class) {
              NumericValueState lState = (NumericValueState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new NumericValueProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (NumericValueState)lState);
            } else if (lObject.getClass() == PointState.class) {
              PointState lState = (PointState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new PointProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (PointState)lState);
            } else if (lObject.getClass() == RadioButtonState.class) {
              RadioButtonState lState = (RadioButtonState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new RadioButtonProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (RadioButtonState)lState);
            } else if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
              RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new RadioButtonGroupByIndexProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (RadioButtonGroupByIndexState)lState);
            } else if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
              RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new RadioButtonGroupByKeyProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (RadioButtonGroupByKeyState)lState);
            } else if (lObject.getClass() == RasterDataState.class) {
              RasterDataState lState = (RasterDataState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new RasterDataProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (RasterDataState)lState);
            } else if (lObject.getClass() == RasterLayoutState.class) {
              RasterLayoutState lState = (RasterLayoutState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new RasterLayoutProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (RasterLayoutState)lState);
            } else if (lObject.getClass() == ScrollContainerState.class) {
              ScrollContainerState lState = (ScrollContainerState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ScrollContainerProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ScrollContainerState)lState);
            } else if (lObject.getClass() == SeriesState.class) {
              SeriesState lState = (SeriesState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new SeriesProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (SeriesState)lState);
            } else if (lObject.getClass() == SimpleSeriesState.class) {
              SimpleSeriesState lState = (SimpleSeriesState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new SimpleSeriesProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (SimpleSeriesState)lState);
            } else if (lObject.getClass() == TabState.class) {
              TabState lState = (TabState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TabProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TabState)lState);
            } else if (lObject.getClass() == TabStripState.class) {
              TabStripState lState = (TabStripState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TabStripProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TabStripState)lState);
            } else if (lObject.getClass() == TableState.class) {
              TableState lState = (TableState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TableProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TableState)lState);
            } else if (lObject.getClass() == TableColumnState.class) {
              TableColumnState lState = (TableColumnState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TableColumnProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TableColumnState)lState);
            } else if (lObject.getClass() == TextEditState.class) {
              TextEditState lState = (TextEditState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TextEditProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TextEditState)lState);
            } else if (lObject.getClass() == TextViewState.class) {
              TextViewState lState = (TextViewState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TextViewProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TextViewState)lState);
            } else if (lObject.getClass() == TimeValueState.class) {
              TimeValueState lState = (TimeValueState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TimeValueProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TimeValueState)lState);
            } else if (lObject.getClass() == ToolBarState.class) {
              ToolBarState lState = (ToolBarState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarState)lState);
            } else if (lObject.getClass() == ToolBarButtonState.class) {
              ToolBarButtonState lState = (ToolBarButtonState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarButtonProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarButtonState)lState);
            } else if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
              ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarDropDownByIndexProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarDropDownByIndexState)lState);
            } else if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
              ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarDropDownByKeyProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarDropDownByKeyState)lState);
            } else if (lObject.getClass() == ToolBarInputFieldState.class) {
              ToolBarInputFieldState lState = (ToolBarInputFieldState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarInputFieldProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarInputFieldState)lState);
            } else if (lObject.getClass() == ToolBarSeparatorState.class) {
              ToolBarSeparatorState lState = (ToolBarSeparatorState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ToolBarSeparatorProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ToolBarSeparatorState)lState);
            } else if (lObject.getClass() == TransparentContainerState.class) {
              TransparentContainerState lState = (TransparentContainerState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TransparentContainerProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TransparentContainerState)lState);
            } else if (lObject.getClass() == TrayState.class) {
              TrayState lState = (TrayState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TrayProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TrayState)lState);
            } else if (lObject.getClass() == TreeState.class) {
              TreeState lState = (TreeState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TreeProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TreeState)lState);
            } else if (lObject.getClass() == TreeItemTypeState.class) {
              TreeItemTypeState lState = (TreeItemTypeState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TreeItemTypeProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TreeItemTypeState)lState);
            } else if (lObject.getClass() == TreeNodeTypeState.class) {
              TreeNodeTypeState lState = (TreeNodeTypeState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new TreeNodeTypeProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (TreeNodeTypeState)lState);
            } else if (lObject.getClass() == UIElementState.class) {
              UIElementState lState = (UIElementState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new UIElementProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (UIElementState)lState);
            } else if (lObject.getClass() == UIElementContainerState.class) {
              UIElementContainerState lState = (UIElementContainerState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new UIElementContainerProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (UIElementContainerState)lState);
            } else if (lObject.getClass() == ViewContainerUIElementState.class) {
              ViewContainerUIElementState lState = (ViewContainerUIElementState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ViewContainerUIElementProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ViewContainerUIElementState)lState);
            } else if (lObject.getClass() == ViewElementState.class) {
              ViewElementState lState = (ViewElementState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = (ViewElementProxy)new ViewElementProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, (ViewElementState)lState);
            }
          }
          // The new collection replaces the old one only after every state has been processed,
          // because all name lookups in the loop read the old collection.
          mAggregatedObjects = lOrderedAggregatedObjects;
        } else {
          // Without aggregated objects the field becomes null rather than an empty collection, and
          // every previous child is left in the stale copy for the cleanup below.
          mAggregatedObjects = null;
        }
        
      // Only proxies that no current state matched by name remain here. The cleanup runs whether
      // or not the new state has aggregated objects.
      if (lPreviousAggregatedObjects!=null) {
        Iterator it = lPreviousAggregatedObjects.iterator();
        while (it.hasNext()) {
          // Every entry was added as a ViewElementProxy by an earlier injection, so the cast
          // holds.
          ViewElementProxy proxy = (ViewElementProxy) it.next();
          // Stale proxies that are still hollow are left alone.
          if (proxy._getDataState()!=DataState.HOLLOW) {
            // Deletion runs after the field has been replaced, so mAggregatedObjects no longer
            // holds the proxy being deleted.
            proxy._deleteInternal();
          }
        }
      } 
      // The data state is set to SYNCED last, after the children have been injected and the stale
      // ones deleted.
      _setDataState(DataState.SYNCED);
    }
}
