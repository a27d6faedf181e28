package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;
import java.util.Vector;
import java.util.Iterator;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import java.util.ArrayList;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import java.util.Comparator;

/**
 * Proxy for a view element aggregation.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

    /**
     * Holder for the metaclass object, to allow lazy initialization on demand only.
     */
    private static class MetaClassHolder {
        /**
         * Metaclass object for this class.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            // Each object aggregated here is a ViewElement, and there may be several. The incoming
            // row names ViewElement's "OutgoingAggregations" as the owning side.
            String[][] lOutgoingAggregations = { 
                { "AggregatedObjects", "AggregatedObject", "multiple", "ViewElement", "true", "", "normal", "" }
            };
            String[][] lIncomingAggregations = {
                { "ViewElement", "OutgoingAggregations" }
            };
            String[][] lAssociations = { 
                { "Definition", "Definition", "single", "ViewElementAggregationDef", "false", "normal", "", "false" }
            };
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};

            // The holder class is loaded by the JVM only on first access to metaClass, so this
            // metaclass is built once and only on demand.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Container for the AggregatedObjects collection.
     */
    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // Relations the superclass knows take precedence; this class only answers for "Definition"
        // and returns null for any other name.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        
        if (relation.getName().equals("Definition")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefinition();
            ReferenceManager.Reference lReference = getViewElementAggregationState().getDefinition();
            // An unresolvable reference is handed out as an UnresolvableObjectProxy placeholder
            // rather than the value from getDefinition().
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }
        return null;
    }

    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("AggregatedObjects")) {
            if (mAggregatedObjects != null) {
                try {
                    // A clone is returned instead of the field itself. A null collection falls
                    // through to null.
                    return (MetamodelCollection) mAggregatedObjects.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            }
        }
        return null;
    }

    /**
     * Protected constructor to be used by subclasses only.
     */
    protected ViewElementAggregationProxy() {
    }

    /**
     * Creates a proxy in hollow state.
     * @param root
     * @param viewElementAggregationName
     * @param parent
     */
    public ViewElementAggregationProxy(RootImpl root, String viewElementAggregationName, DevelopmentObjectProxy parent) {
        // Root comes first. The aggregation key is taken from this proxy only after name and
        // parent have been assigned.
        _initialize(root);
        _mName = viewElementAggregationName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // The proxy starts hollow, with no state loaded. _createState later switches it to NEW.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.VIEWELEMENTAGGREGATION;
    }

    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor are ignored.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitViewElementAggregation(this);
        }
    }

    protected DevelopmentObjectState _createState() {
        _mState = new ViewElementAggregationState();
        _setDataState(DataState.NEW);
        // The state takes its name from the proxy so both agree from creation on.
        _mState.setName(_mName);
        return _mState;
    }

    public Vector _getAllChildren(boolean includeMDOs) {
        // A fresh Vector is built on each call, so callers can change it without touching the
        // proxy's collection.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mAggregatedObjects != null) {
            lResult.addAll(mAggregatedObjects);
        }
        return lResult;
    }

    /**
     * Returns the owner.
     * @return a reference to the owner or <code>null</code> if the owner could not be determined.
     */
    public ViewElement getOwner() {
        // Reads run under the metamodel lock, and _prepareForRead makes sure data is loaded before
        // _mParent is inspected.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("OutgoingAggregation")) {
                return (ViewElement) _mParent;
            } else {
                return null;
            }
        }
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        // An empty string means "not aggregated here". Superclass roles are checked first.
        if (!lRole.equals("")) {
            return lRole;
        }

        if (mAggregatedObjects != null && mAggregatedObjects.contains(child)) {
            return "AggregatedObject";
        }

        return "";
    }

  /**
 * Proxy for a view element aggregation. It holds one child proxy per aggregated object of its
 * state and rebuilds that set on each state injection, keeping the child proxies whose names still
 * occur and deleting the others.
 */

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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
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
              lProxy._injectState(childPath, lState);
            } else if (lObject.getClass() == ViewElementState.class) {
              ViewElementState lState = (ViewElementState) lObject;
              ViewElementProxy lProxy = null;
              if (mAggregatedObjects!=null) {
                lProxy = (ViewElementProxy)mAggregatedObjects.getWithExactCase(lState.getNameToLower());
              }
              if (lProxy == null) {
                lProxy = new ViewElementProxy(_mRoot,lState.getName(),this);
              } else {
                lPreviousAggregatedObjects.remove(lProxy);
              }
              lOrderedAggregatedObjects.add(lProxy);
              String childPath =pNodeIdentifier!=null?pNodeIdentifier+"/AggregatedObject:"+lState.getName():"AggregatedObject:"+lState.getName();
              _getMDO().cachePut(childPath, lProxy);
              lProxy._injectState(childPath, lState);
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

  /**
 * Proxy for a view element aggregation. On clipboard paste it rebuilds one child proxy for each
 * aggregated element state it holds.
 */

  // Clipboard
  
  /**
   * Restores this proxy from clipboard state, creates a matching proxy for each
   * aggregated view element state and marks the data as new.
   */
  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is stored before anything else, so the text pool lookup, the superclass call and
    // the aggregated-object loop below all run against the pasted state.
    _mState = state;
    // The language states are keyed by the state object itself, so only the entry stored for this
    // exact state (by HashMap equality) is found. A state with no texts gets null and skips the
    // text step.
    LanguageState languageState = (LanguageState) languageStates.get(state);
    if (languageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      // The entry is removed once its texts are added. The same map is passed on to the superclass
      // and to every child, so this keeps the texts from being added a second time for this state.
      languageStates.remove(state);
    }
    
    // This runs after the texts are pasted and before any child proxy exists, so the superclass
    // sees this object's own data first and the children come later.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    Vector defs = null;
    // With no aggregated objects the loop is skipped, and the object is still marked new below.
    if (getViewElementAggregationState().hasAggregatedObject()) {
  
      // Child proxies are created in the iteration order of the state's collection. That order is
      // kept in the proxy's aggregated-objects collection.
      Iterator it = getViewElementAggregationState().getAggregatedObjectsCollection().iterator();
      
      while (it.hasNext()) {
        // An object whose class matches none of the branches below gets no proxy and is skipped
        // without an error.
        Object o = it.next();
        
        // Only exact state classes are matched; each gets its own proxy type.
        if (o.getClass() == BusinessGraphicsState.class) {
          BusinessGraphicsState childState = (BusinessGraphicsState) o;
          // Every child proxy shares this object's root, takes its name from its own state, and
          // gets this aggregation as its parent.
          ViewElementProxy p = new BusinessGraphicsProxy(_mRoot, childState.getName(), this);
          // The child is added to this aggregation before its own state is injected. This way it
          // is already attached while its nested objects and texts are pasted.
          getAggregatedObjectsCollection().add(p);
          // The same objectStates and languageStates maps go down to the child, so it takes its
          // own language entry out of the shared map. A CreateException here ends the loop.
          // Children added so far stay in the collection, and the data state is not set to new.
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          // Each object matches at most one exact class, so after a match no later branch needs to
          // be checked.
          continue;
        }
        if (o.getClass() == ButtonState.class) {
          ButtonState childState = (ButtonState) o;
          ViewElementProxy p = new ButtonProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CaptionState.class) {
          CaptionState childState = (CaptionState) o;
          ViewElementProxy p = new CaptionProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CategoryState.class) {
          CategoryState childState = (CategoryState) o;
          ViewElementProxy p = new CategoryProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CheckBoxState.class) {
          CheckBoxState childState = (CheckBoxState) o;
          ViewElementProxy p = new CheckBoxProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == CheckBoxGroupState.class) {
          CheckBoxGroupState childState = (CheckBoxGroupState) o;
          ViewElementProxy p = new CheckBoxGroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // By-index and by-key drop-downs are separate state classes, and each maps to its own
        // proxy type.
        if (o.getClass() == DropDownByIndexState.class) {
          DropDownByIndexState childState = (DropDownByIndexState) o;
          ViewElementProxy p = new DropDownByIndexProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Matched only by its exact class, so it never reaches the by-index branch above.
        if (o.getClass() == DropDownByKeyState.class) {
          DropDownByKeyState childState = (DropDownByKeyState) o;
          ViewElementProxy p = new DropDownByKeyProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == FlowDataState.class) {
          FlowDataState childState = (FlowDataState) o;
          ViewElementProxy p = new FlowDataProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == FlowLayoutState.class) {
          FlowLayoutState childState = (FlowLayoutState) o;
          ViewElementProxy p = new FlowLayoutProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GridDataState.class) {
          GridDataState childState = (GridDataState) o;
          ViewElementProxy p = new GridDataProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GridLayoutState.class) {
          GridLayoutState childState = (GridLayoutState) o;
          ViewElementProxy p = new GridLayoutProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == GroupState.class) {
          GroupState childState = (GroupState) o;
          ViewElementProxy p = new GroupProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == IFrameState.class) {
          IFrameState childState = (IFrameState) o;
          ViewElementProxy p = new IFrameProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ImageState.class) {
          ImageState childState = (ImageState) o;
          ViewElementProxy p = new ImageProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == InputFieldState.class) {
          InputFieldState childState = (InputFieldState) o;
          ViewElementProxy p = new InputFieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == InvisibleElementState.class) {
          InvisibleElementState childState = (InvisibleElementState) o;
          ViewElementProxy p = new InvisibleElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LabelState.class) {
          LabelState childState = (LabelState) o;
          ViewElementProxy p = new LabelProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LayoutState.class) {
          LayoutState childState = (LayoutState) o;
          ViewElementProxy p = new LayoutProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LayoutDataState.class) {
          LayoutDataState childState = (LayoutDataState) o;
          ViewElementProxy p = new LayoutDataProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LinkToActionState.class) {
          LinkToActionState childState = (LinkToActionState) o;
          ViewElementProxy p = new LinkToActionProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == LinkToURLState.class) {
          LinkToURLState childState = (LinkToURLState) o;
          ViewElementProxy p = new LinkToURLProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == NumericValueState.class) {
          NumericValueState childState = (NumericValueState) o;
          ViewElementProxy p = new NumericValueProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == PointState.class) {
          PointState childState = (PointState) o;
          ViewElementProxy p = new PointProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonState.class) {
          RadioButtonState childState = (RadioButtonState) o;
          ViewElementProxy p = new RadioButtonProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonGroupByIndexState.class) {
          RadioButtonGroupByIndexState childState = (RadioButtonGroupByIndexState) o;
          ViewElementProxy p = new RadioButtonGroupByIndexProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RadioButtonGroupByKeyState.class) {
          RadioButtonGroupByKeyState childState = (RadioButtonGroupByKeyState) o;
          ViewElementProxy p = new RadioButtonGroupByKeyProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RasterDataState.class) {
          RasterDataState childState = (RasterDataState) o;
          ViewElementProxy p = new RasterDataProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == RasterLayoutState.class) {
          RasterLayoutState childState = (RasterLayoutState) o;
          ViewElementProxy p = new RasterLayoutProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ScrollContainerState.class) {
          ScrollContainerState childState = (ScrollContainerState) o;
          ViewElementProxy p = new ScrollContainerProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == SeriesState.class) {
          SeriesState childState = (SeriesState) o;
          ViewElementProxy p = new SeriesProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == SimpleSeriesState.class) {
          SimpleSeriesState childState = (SimpleSeriesState) o;
          ViewElementProxy p = new SimpleSeriesProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TabState.class) {
          TabState childState = (TabState) o;
          ViewElementProxy p = new TabProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TabStripState.class) {
          TabStripState childState = (TabStripState) o;
          ViewElementProxy p = new TabStripProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TableState.class) {
          TableState childState = (TableState) o;
          ViewElementProxy p = new TableProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TableColumnState.class) {
          TableColumnState childState = (TableColumnState) o;
          ViewElementProxy p = new TableColumnProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TextEditState.class) {
          TextEditState childState = (TextEditState) o;
          ViewElementProxy p = new TextEditProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TextViewState.class) {
          TextViewState childState = (TextViewState) o;
          ViewElementProxy p = new TextViewProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TimeValueState.class) {
          TimeValueState childState = (TimeValueState) o;
          ViewElementProxy p = new TimeValueProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarState.class) {
          ToolBarState childState = (ToolBarState) o;
          ViewElementProxy p = new ToolBarProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarButtonState.class) {
          ToolBarButtonState childState = (ToolBarButtonState) o;
          ViewElementProxy p = new ToolBarButtonProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Toolbar drop-downs have their own state classes. Because the test is for the exact
        // class, they never take the plain drop-down branches, even if they share a superclass.
        if (o.getClass() == ToolBarDropDownByIndexState.class) {
          ToolBarDropDownByIndexState childState = (ToolBarDropDownByIndexState) o;
          ViewElementProxy p = new ToolBarDropDownByIndexProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarDropDownByKeyState.class) {
          ToolBarDropDownByKeyState childState = (ToolBarDropDownByKeyState) o;
          ViewElementProxy p = new ToolBarDropDownByKeyProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarInputFieldState.class) {
          ToolBarInputFieldState childState = (ToolBarInputFieldState) o;
          ViewElementProxy p = new ToolBarInputFieldProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ToolBarSeparatorState.class) {
          ToolBarSeparatorState childState = (ToolBarSeparatorState) o;
          ViewElementProxy p = new ToolBarSeparatorProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TransparentContainerState.class) {
          TransparentContainerState childState = (TransparentContainerState) o;
          ViewElementProxy p = new TransparentContainerProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TrayState.class) {
          TrayState childState = (TrayState) o;
          ViewElementProxy p = new TrayProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeState.class) {
          TreeState childState = (TreeState) o;
          ViewElementProxy p = new TreeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState childState = (TreeItemTypeState) o;
          ViewElementProxy p = new TreeItemTypeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == TreeNodeTypeState.class) {
          TreeNodeTypeState childState = (TreeNodeTypeState) o;
          ViewElementProxy p = new TreeNodeTypeProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Only plain UIElementState instances reach this branch. Subclass states are caught by
        // their own branches or fall through with no proxy.
        if (o.getClass() == UIElementState.class) {
          UIElementState childState = (UIElementState) o;
          ViewElementProxy p = new UIElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // Only the exact container state matches here. Concrete containers such as groups, trays
        // or scroll containers were handled above.
        if (o.getClass() == UIElementContainerState.class) {
          UIElementContainerState childState = (UIElementContainerState) o;
          ViewElementProxy p = new UIElementContainerProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        if (o.getClass() == ViewContainerUIElementState.class) {
          ViewContainerUIElementState childState = (ViewContainerUIElementState) o;
          ViewElementProxy p = new ViewContainerUIElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
        // This is the last branch and matches only the base ViewElementState itself. Because all
        // matching is exact, moving this branch earlier would not catch subclasses.
        if (o.getClass() == ViewElementState.class) {
          ViewElementState childState = (ViewElementState) o;
          ViewElementProxy p = new ViewElementProxy(_mRoot, childState.getName(), this);
          getAggregatedObjectsCollection().add(p);
          p._injectStateFromClipboard(childState, objectStates, languageStates, sourcePathIdentifier);
          continue;
        }
      }
    }
    
    // The pasted object is marked as new.
    _setDataState(DataState.NEW);
  }

  /**
 * Proxy for a ViewElementAggregation. It pastes clipboard states of the view element types it
 * knows into its own aggregated-objects collection and hands every other state to the
 * CommonDevelopmentObjectProxy implementation.
 */

    /**
     * Pastes clipboard states into this aggregation. Each known state type is handled here and
     * removed from objectStatesOrdered, which means the caller's list is changed. Whatever is left
     * afterwards is passed to the superclass. The returned list holds the proxies created here
     * first, followed by whatever the superclass returns. targetAggregations is not read in this
     * method and is only passed on to the superclass.
     */
    @Override
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier
    ) throws CreateException {
        // Runs before any checks. A paste of an empty list therefore still prepares the object for
        // modification.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            // Any failure while preparing, checked or unchecked, is reported as a CreateException.
            // This matches the declared throws clause.
            throw new CreateException(ex);
        }

        final ArrayList lResult =
                new ArrayList();

        // A null aggregation skips this check and is handled by the loop below.
        if (aggregation != null) {
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            // This proxy only fills aggregations that belong to its own meta class. For any other
            // aggregation, the superclass does the whole paste, and its result is returned as it
            // is, without the loop below.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(
                        aggregation,
                        targetAggregations,
                        objectStatesOrdered,
                        objectStates,
                        languageStates,
                        sourcePathIdentifier
                );
            }
        }

        // Tracks whether at least one state was pasted by this class. Only then is the data state
        // marked as modified after the loop.
        boolean lModified = false;

        // An explicit Iterator is used so that handled states can be removed during the walk. A
        // for-each loop would throw ConcurrentModificationException on removal.
        for (java.util.Iterator it = objectStatesOrdered.iterator();
                it.hasNext(); ) {
            final DevelopmentObjectState lState =
                    (DevelopmentObjectState)it.next();

            // Every branch matches the exact runtime class with getClass() ==, not instanceof. A
            // subclass of a listed state type that has no branch of its own matches nothing here.
            // It stays in objectStatesOrdered and reaches the superclass. Every branch below
            // follows the same steps, commented once in this branch.
            if (lState.getClass() == BusinessGraphicsState.class) {
                // A name that is already present aborts the whole paste with a CreateException.
                // The state is not skipped. States pasted earlier in this same call have already
                // been removed from objectStatesOrdered.
                if (!hasAggregatedObject(lState.getName())) {
                    // The proxy takes its name from the clipboard state and this aggregation as
                    // its parent.
                    final BusinessGraphicsProxy lProxy =
                        new BusinessGraphicsProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    // The proxy goes into this proxy's collection, and the state goes into the
                    // aggregation state's collection. Both happen before the injection below, so
                    // both are already registered when _injectStateFromClipboard runs.
                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((BusinessGraphicsState)lState);

                    // Only CreateException triggers the cleanup below. Any other exception
                    // propagates without _deleteInternal being called.
                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        // The proxy is already registered in both collections, so it is deleted
                        // before the exception is passed on.
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    // Removed only after a successful injection. The superclass then never sees a
                    // state that this class has already pasted.
                    it.remove();
                    lModified = true;

                    // Creation events are fired only when the root has eventing enabled. The
                    // parent is notified of the new "AggregatedObjects" entry before the proxy
                    // announces its own creation.
                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";

                    // Logging depends on the configured level. The CreateException below is thrown
                    // in any case.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    // The same text that was logged becomes the exception message, after passing
                    // through exceptionMessage.
                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ButtonProxy lProxy =
                        new ButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Button \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CaptionState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CaptionProxy lProxy =
                        new CaptionProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CaptionState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Caption \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CategoryState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CategoryProxy lProxy =
                        new CategoryProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CategoryState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Category \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CheckBoxState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CheckBoxProxy lProxy =
                        new CheckBoxProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == CheckBoxGroupState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final CheckBoxGroupProxy lProxy =
                        new CheckBoxGroupProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxGroupState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == DropDownByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final DropDownByIndexProxy lProxy =
                        new DropDownByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == DropDownByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final DropDownByKeyProxy lProxy =
                        new DropDownByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == FlowDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final FlowDataProxy lProxy =
                        new FlowDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == FlowLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final FlowLayoutProxy lProxy =
                        new FlowLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GridDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GridDataProxy lProxy =
                        new GridDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GridDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "GridData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GridLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GridLayoutProxy lProxy =
                        new GridLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GridLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == GroupState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final GroupProxy lProxy =
                        new GroupProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((GroupState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Group \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == IFrameState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final IFrameProxy lProxy =
                        new IFrameProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((IFrameState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ImageState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ImageProxy lProxy =
                        new ImageProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ImageState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Image \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == InputFieldState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final InputFieldProxy lProxy =
                        new InputFieldProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((InputFieldState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "InputField \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == InvisibleElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final InvisibleElementProxy lProxy =
                        new InvisibleElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((InvisibleElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LabelState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LabelProxy lProxy =
                        new LabelProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LabelState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Label \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LayoutProxy lProxy =
                        new LayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Layout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LayoutDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LayoutDataProxy lProxy =
                        new LayoutDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LinkToActionState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LinkToActionProxy lProxy =
                        new LinkToActionProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToActionState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == LinkToURLState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final LinkToURLProxy lProxy =
                        new LinkToURLProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToURLState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == NumericValueState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final NumericValueProxy lProxy =
                        new NumericValueProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((NumericValueState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == PointState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final PointProxy lProxy =
                        new PointProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((PointState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Point \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonProxy lProxy =
                        new RadioButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonGroupByIndexProxy lProxy =
                        new RadioButtonGroupByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonGroupByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RadioButtonGroupByKeyProxy lProxy =
                        new RadioButtonGroupByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RadioButtonGroupByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RasterDataState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RasterDataProxy lProxy =
                        new RasterDataProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RasterDataState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == RasterLayoutState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final RasterLayoutProxy lProxy =
                        new RasterLayoutProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((RasterLayoutState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ScrollContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ScrollContainerProxy lProxy =
                        new ScrollContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ScrollContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == SeriesState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final SeriesProxy lProxy =
                        new SeriesProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((SeriesState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Series \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == SimpleSeriesState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final SimpleSeriesProxy lProxy =
                        new SimpleSeriesProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((SimpleSeriesState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TabState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TabProxy lProxy =
                        new TabProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TabState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tab \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TabStripState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TabStripProxy lProxy =
                        new TabStripProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TabStripState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TableState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TableProxy lProxy =
                        new TableProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TableState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Table \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TableColumnState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TableColumnProxy lProxy =
                        new TableColumnProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TableColumnState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TextEditState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TextEditProxy lProxy =
                        new TextEditProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TextEditState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TextViewState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TextViewProxy lProxy =
                        new TextViewProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TextViewState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TextView \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TimeValueState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TimeValueProxy lProxy =
                        new TimeValueProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TimeValueState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarProxy lProxy =
                        new ToolBarProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarButtonState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarButtonProxy lProxy =
                        new ToolBarButtonProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarButtonState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarDropDownByIndexProxy lProxy =
                        new ToolBarDropDownByIndexProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByIndexState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarDropDownByKeyProxy lProxy =
                        new ToolBarDropDownByKeyProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByKeyState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarInputFieldState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarInputFieldProxy lProxy =
                        new ToolBarInputFieldProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarInputFieldState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ToolBarSeparatorState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ToolBarSeparatorProxy lProxy =
                        new ToolBarSeparatorProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarSeparatorState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TransparentContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TransparentContainerProxy lProxy =
                        new TransparentContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TransparentContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TrayState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TrayProxy lProxy =
                        new TrayProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TrayState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tray \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeProxy lProxy =
                        new TreeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "Tree \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeItemTypeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeItemTypeProxy lProxy =
                        new TreeItemTypeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeItemTypeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == TreeNodeTypeState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final TreeNodeTypeProxy lProxy =
                        new TreeNodeTypeProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((TreeNodeTypeState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == UIElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final UIElementProxy lProxy =
                        new UIElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((UIElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == UIElementContainerState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final UIElementContainerProxy lProxy =
                        new UIElementContainerProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((UIElementContainerState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ViewContainerUIElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ViewContainerUIElementProxy lProxy =
                        new ViewContainerUIElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ViewContainerUIElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            } else if (lState.getClass() == ViewElementState.class) {
                if (!hasAggregatedObject(lState.getName())) {
                    final ViewElementProxy lProxy =
                        new ViewElementProxy(
                            _mRoot,
                            lState.getName(),
                            this
                        );

                    getAggregatedObjectsCollection().add(lProxy);
                    getViewElementAggregationState().getAggregatedObjectsCollection().add((ViewElementState)lState);

                    try {
                        lProxy._injectStateFromClipboard(
                            lState,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier
                        );
                    } catch (CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex;
                    }

                    it.remove();
                    lModified = true;

                    if (_mRoot.isEventingEnabled()) {
                        _notifySubObjectCreated("AggregatedObjects", lProxy);
                        lProxy._notifyObjectCreated();
                    }

                    lResult.add(lProxy);
                } else {
                    final String lMessage =
                        "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(
                            sLocation,
                            "_clipboardPaste()",
                            lMessage
                        );
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }
            }
        }

        // Runs once after the loop. It is reached only when the loop finished without throwing and
        // at least one state was handled here.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // States that no branch matched are left over. The superclass is called only when any
        // remain, and its proxies are appended after the ones created here. If every state was
        // handled here, the superclass is not called.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(
                super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier
                )
            );
        }

        // This list is empty when objectStatesOrdered was empty, because neither the loop nor the
        // superclass call added anything.
        return lResult;
    }

  /**
 * Proxy for an aggregation of view elements. It keeps two parallel lists: the proxies in
 * mAggregatedObjects and the states in the ViewElementAggregationState. Every add, remove or key
 * update must touch both lists in the same order, so that an index in one list names the same
 * element in the other.
 */

  /**
   * {@inheritDoc}
   */
  public void _childObjectRefactored(final String pOldAggregationKey, final DevelopmentObjectProxy pChildObject) {
    super._childObjectRefactored(pOldAggregationKey, pChildObject);

    // Reads the field once, so the null check and the calls below work on the same collection.
    final OrderedAggregationCollectionImpl lAggregatedObjects = mAggregatedObjects;
    if (lAggregatedObjects != null) {
      // A child that is not in this aggregation is left alone, and this object is not marked
      // MODIFIED for it.
      if (lAggregatedObjects.contains(pChildObject)) {
        _prepareForModify();
        // The key is updated on the proxy list and then on the state list, so lookups by the new
        // name agree on both sides.
        lAggregatedObjects.updateKey(pChildObject);
        getViewElementAggregationState().getAggregatedObjectsCollection().updateKey(pChildObject._getState());
        _setDataState(DataState.MODIFIED);
      }
    }
  }

  /**
   * Detaches a child from this aggregation and marks this object MODIFIED. _prepareForModify runs
   * before super, so the object is ready for change before any part of the removal happens.
   */
  public void _removeChildObject(final DevelopmentObjectProxy pDevelopmentObject, final String pRoleName) {
    // prepare for modification.
    _prepareForModify();

    super._removeChildObject(pDevelopmentObject, pRoleName);
    // Only the "AggregatedObject" role touches the two lists; other roles go only through super.
    // pRoleName must not be null, or equals throws a NullPointerException.
    if (pRoleName.equals("AggregatedObject")) {
      if (mAggregatedObjects != null) {
        mAggregatedObjects.remove(pDevelopmentObject);
        // Once the last proxy is removed, the field goes back to null, the same as before anything
        // was added.
        if (mAggregatedObjects.isEmpty()) {
          mAggregatedObjects = null;
        }
      }

      // The child's state must be a ViewElementState; any other state type throws a
      // ClassCastException here, after super has already removed the child.
      getViewElementAggregationState().getAggregatedObjectsCollection().remove(
        (ViewElementState)pDevelopmentObject._getState());

      // Frees the state list when it becomes empty, which mirrors the proxy field going back to
      // null above.
      if (getViewElementAggregationState().getAggregatedObjectsCollection().isEmpty()) {
        getViewElementAggregationState().freeAggregatedObjectsCollection();
      }
    }
    // Set for every role, because super has changed this object even when the role is not
    // "AggregatedObject".
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Attaches a child and appends it at the end of both lists. getAggregatedObjectsCollection() is
   * used rather than the field, because the field is null while the aggregation is empty.
   */
  public void _addChildObject(final DevelopmentObjectProxy pDevelopmentObject, final String pRoleName) {
    // prepare for modification.
    _prepareForModify();

    super._addChildObject(pDevelopmentObject, pRoleName);
    if (pRoleName.equals("AggregatedObject")) {
      getAggregatedObjectsCollection().add(pDevelopmentObject);
      getViewElementAggregationState().getAggregatedObjectsCollection().add(
        (ViewElementState)pDevelopmentObject._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Creates a BusinessGraphics element with the given name and appends it. Every
   * createAggregatedObjectAs... method below follows the same steps: lock, prepare, validate the
   * name, reject duplicates, create the proxy, add the proxy and then its state, and fire events.
   * Any DataStateException raised inside the try reaches the caller as a CreateException.
   */
  public BusinessGraphics createAggregatedObjectAsBusinessGraphics(final String pBusinessGraphicsName)
    throws CreateException {
    final String method = "createAggregatedObjectAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;

    // Holding the metamodel lock over the duplicate check and both adds means that two creators
    // cannot both pass the check with the same name.
    synchronized (_mMetamodel) {
      try {
        // Runs before validation, so an object that cannot be modified fails before any name
        // checks are made.
        _prepareForModify();

        // check that the BusinessGraphics name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pBusinessGraphicsName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "BusinessGraphics name \"" + pBusinessGraphicsName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The IllegalNamingException is kept as the cause, so the caller can see why the name
          // was rejected.
          throw new CreateException(lMessage, ex);
        }

        // check if the BusinessGraphics is valid within the current aggregation.
        if (hasAggregatedObject(pBusinessGraphicsName)) {
          final String lMessage = "BusinessGraphics \"" + pBusinessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The new proxy is given this aggregation as its parent.
        lProxy = new BusinessGraphicsProxy(_mRoot, pBusinessGraphicsName, this);
        getAggregatedObjectsCollection().add(lProxy);
        // The state comes from the new proxy's _createState and is added right after the proxy, at
        // the matching index.
        getViewElementAggregationState().getAggregatedObjectsCollection().add((BusinessGraphicsState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same steps as the appending variant, but the element is inserted at pPosition.
   */
  public BusinessGraphics createAggregatedObjectAsBusinessGraphics(final String pBusinessGraphicsName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the BusinessGraphics name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pBusinessGraphicsName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "BusinessGraphics name \"" + pBusinessGraphicsName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the BusinessGraphics is valid within the current aggregation.
        if (hasAggregatedObject(pBusinessGraphicsName)) {
          final String lMessage = "BusinessGraphics \"" + pBusinessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new BusinessGraphicsProxy(_mRoot, pBusinessGraphicsName, this);
        // The same pPosition is used for the proxy list and the state list so the two stay
        // aligned. For example, inserting at 0 into [a, b] gives [new, a, b] in both lists.
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (BusinessGraphicsState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a Button; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Button createAggregatedObjectAsButton(final String pButtonName)
    throws CreateException {
    final String method = "createAggregatedObjectAsButton()";
    ButtonProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Button name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pButtonName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Button name \"" + pButtonName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Button is valid within the current aggregation.
        if (hasAggregatedObject(pButtonName)) {
          final String lMessage = "Button \"" + pButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ButtonProxy(_mRoot, pButtonName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((ButtonState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a Button at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Button createAggregatedObjectAsButton(final String pButtonName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsButton()";
    ButtonProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Button name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pButtonName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Button name \"" + pButtonName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Button is valid within the current aggregation.
        if (hasAggregatedObject(pButtonName)) {
          final String lMessage = "Button \"" + pButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ButtonProxy(_mRoot, pButtonName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (ButtonState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a Caption; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Caption createAggregatedObjectAsCaption(final String pCaptionName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCaption()";
    CaptionProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Caption name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCaptionName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Caption name \"" + pCaptionName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Caption is valid within the current aggregation.
        if (hasAggregatedObject(pCaptionName)) {
          final String lMessage = "Caption \"" + pCaptionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CaptionProxy(_mRoot, pCaptionName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CaptionState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a Caption at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Caption createAggregatedObjectAsCaption(final String pCaptionName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCaption()";
    CaptionProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Caption name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCaptionName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Caption name \"" + pCaptionName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Caption is valid within the current aggregation.
        if (hasAggregatedObject(pCaptionName)) {
          final String lMessage = "Caption \"" + pCaptionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CaptionProxy(_mRoot, pCaptionName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CaptionState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a Category; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Category createAggregatedObjectAsCategory(final String pCategoryName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCategory()";
    CategoryProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Category name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCategoryName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Category name \"" + pCategoryName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Category is valid within the current aggregation.
        if (hasAggregatedObject(pCategoryName)) {
          final String lMessage = "Category \"" + pCategoryName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CategoryProxy(_mRoot, pCategoryName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CategoryState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a Category at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Category createAggregatedObjectAsCategory(final String pCategoryName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCategory()";
    CategoryProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Category name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCategoryName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Category name \"" + pCategoryName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Category is valid within the current aggregation.
        if (hasAggregatedObject(pCategoryName)) {
          final String lMessage = "Category \"" + pCategoryName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CategoryProxy(_mRoot, pCategoryName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CategoryState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a CheckBox; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public CheckBox createAggregatedObjectAsCheckBox(final String pCheckBoxName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBox()";
    CheckBoxProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBox name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBox name \"" + pCheckBoxName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBox is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxName)) {
          final String lMessage = "CheckBox \"" + pCheckBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxProxy(_mRoot, pCheckBoxName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a CheckBox at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public CheckBox createAggregatedObjectAsCheckBox(final String pCheckBoxName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBox()";
    CheckBoxProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBox name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBox name \"" + pCheckBoxName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBox is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxName)) {
          final String lMessage = "CheckBox \"" + pCheckBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxProxy(_mRoot, pCheckBoxName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CheckBoxState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a CheckBoxGroup; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(final String pCheckBoxGroupName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBoxGroup name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxGroupName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBoxGroup name \"" + pCheckBoxGroupName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBoxGroup is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxGroupName)) {
          final String lMessage = "CheckBoxGroup \"" + pCheckBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxGroupProxy(_mRoot, pCheckBoxGroupName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxGroupState)lProxy._createState());

        // ***** eventing *****
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
 * Proxy for a ViewElementAggregation. Every createAggregatedObjectAs... method follows the same
 * steps under the metamodel lock: prepare for modification, check the name, reject duplicates, add
 * the proxy and its state to their lists, then notify if eventing is enabled. Overloads without a
 * position append at the end; those with a position insert at pPosition in both lists.
 */
  


	/**
	 * Creates a CheckBoxGroup at the given position.
	 */
	public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(final String pCheckBoxGroupName,
																														 final int pPosition)
		throws CreateException {

		// This is used only as the method label in log entries. It is the same for this method and
		// its overloads.
		final String lMethod = "createAggregatedObjectAsCheckBoxGroup()";
		// This is final and has no initializer. The return below compiles only because every path
		// that skips the assignment ends in a throw.
		final CheckBoxGroupProxy lReturn;
		
		// The metamodel lock is held across the name check, the duplicate check and both inserts.
		// Another thread locking the same metamodel therefore cannot add an equal name between the
		// check and the insert.
		synchronized (_mMetamodel) {
			try {
				// This runs before any name validation. A model that cannot be modified fails here
				// even when the name is invalid or already taken.
				_prepareForModify(); //throws DataStateException

				try {
					// The name is checked before the duplicate lookup. An invalid name therefore
					// always yields the naming error, with the IllegalNamingException kept as the
					// cause.
					sNamingService.checkDevelopmentObjectName(pCheckBoxGroupName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "CheckBoxGroup name \"" + pCheckBoxGroupName + "\" is empty or contains illegal characters";
					// The guard skips the log call when error severity is off for this location.
					// The message is built regardless, because the exception also carries it.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				// A duplicate is rejected before any proxy is built, so this failure leaves both
				// lists unchanged. The message speaks of ignoring case, but the comparison itself
				// is done by hasAggregatedObject.
				if (hasAggregatedObject(pCheckBoxGroupName) == true) {
					final String lMessage = "CheckBoxGroup \"" + pCheckBoxGroupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new CheckBoxGroupProxy(_mRoot, pCheckBoxGroupName, this); 
					// The proxy list and the state list below receive the same position, so they
					// must stay equal in length and in order. An insert into only one of them
					// would shift every later index in that list out of step with the other.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					// The cast assumes this proxy's _createState() yields a CheckBoxGroupState.
					// The state goes in second, at the same pPosition as its proxy.
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CheckBoxGroupState) lReturn._createState());

					// Notifications run only after both lists hold the new entry, so listeners
					// already find it in the aggregation. With eventing disabled, the object is
					// created without any notification.
					if (_mRoot.isEventingEnabled()) {
						// The parent reports the new sub-object under the "AggregatedObjects" role
						// before the child reports its own creation.
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				// Only the DataStateException is wrapped here. The naming and duplicate failures
				// are already CreateExceptions and are not caught by this clause. Callers
				// therefore see a CreateException for every failure path shown.
				throw new CreateException (eDataStateException);
			}
			
			// The object is returned while the lock is still held, after it is in both lists.
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByIndex at the end of the aggregation.
	 */
	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(final String pDropDownByIndexName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByIndex()";
		final DropDownByIndexProxy lReturn;
		
		// Same lock as every other create method, so all creations on one metamodel are
		// serialized.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByIndexName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByIndex name \"" + pDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				// The duplicate check runs only after the name passes validation. A rejected call
				// changes neither list.
				if (hasAggregatedObject(pDropDownByIndexName) == true) {
					final String lMessage = "DropDownByIndex \"" + pDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByIndexProxy(_mRoot, pDropDownByIndexName, this); 
					// Without a position, proxy and state are both appended. This keeps the two
					// lists aligned as long as they were aligned before the call.
					getAggregatedObjectsCollection().add(lReturn);
					// The cast assumes _createState() yields a DropDownByIndexState.
					getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByIndexState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByIndex at the given position.
	 */
	public DropDownByIndex createAggregatedObjectAsDropDownByIndex(final String pDropDownByIndexName,
																																 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByIndex()";
		final DropDownByIndexProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByIndexName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByIndex name \"" + pDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByIndexName) == true) {
					final String lMessage = "DropDownByIndex \"" + pDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByIndexProxy(_mRoot, pDropDownByIndexName, this); 
					// As in the CheckBoxGroup method: the proxy goes in first and the state
					// second, both at pPosition.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (DropDownByIndexState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByKey at the end of the aggregation.
	 */
	public DropDownByKey createAggregatedObjectAsDropDownByKey(final String pDropDownByKeyName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByKey()";
		final DropDownByKeyProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByKeyName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByKey name \"" + pDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByKeyName) == true) {
					final String lMessage = "DropDownByKey \"" + pDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByKeyProxy(_mRoot, pDropDownByKeyName, this); 
					// As with DropDownByIndex, proxy and state are both appended, so their lists
					// grow together.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((DropDownByKeyState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a DropDownByKey at the given position.
	 */
	public DropDownByKey createAggregatedObjectAsDropDownByKey(final String pDropDownByKeyName,
																														 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsDropDownByKey()";
		final DropDownByKeyProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pDropDownByKeyName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "DropDownByKey name \"" + pDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pDropDownByKeyName) == true) {
					final String lMessage = "DropDownByKey \"" + pDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new DropDownByKeyProxy(_mRoot, pDropDownByKeyName, this); 
					// The same pPosition is used for the proxy list here and for the state list on
					// the next line.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (DropDownByKeyState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowData at the end of the aggregation.
	 */
	public FlowData createAggregatedObjectAsFlowData(final String pFlowDataName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowData()";
		final FlowDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowData name \"" + pFlowDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowDataName) == true) {
					final String lMessage = "FlowData \"" + pFlowDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowDataProxy(_mRoot, pFlowDataName, this); 
					// FlowData proxy and state are appended as a pair. Nothing runs between the
					// two adds.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowData at the given position.
	 */
	public FlowData createAggregatedObjectAsFlowData(final String pFlowDataName,
																									 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowData()";
		final FlowDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowData name \"" + pFlowDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowDataName) == true) {
					final String lMessage = "FlowData \"" + pFlowDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowDataProxy(_mRoot, pFlowDataName, this); 
					// Paired insert at pPosition; the state list below must accept the same index.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (FlowDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowLayout at the end of the aggregation.
	 */
	public FlowLayout createAggregatedObjectAsFlowLayout(final String pFlowLayoutName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowLayout()";
		final FlowLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowLayout name \"" + pFlowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowLayoutName) == true) {
					final String lMessage = "FlowLayout \"" + pFlowLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowLayoutProxy(_mRoot, pFlowLayoutName, this); 
					// FlowLayout proxy and state are appended together, keeping the lists aligned.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((FlowLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a FlowLayout at the given position.
	 */
	public FlowLayout createAggregatedObjectAsFlowLayout(final String pFlowLayoutName,
																											 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsFlowLayout()";
		final FlowLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pFlowLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "FlowLayout name \"" + pFlowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pFlowLayoutName) == true) {
					final String lMessage = "FlowLayout \"" + pFlowLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new FlowLayoutProxy(_mRoot, pFlowLayoutName, this); 
					// The same pPosition goes to the proxy list here and to the state list next.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (FlowLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridData at the end of the aggregation.
	 */
	public GridData createAggregatedObjectAsGridData(final String pGridDataName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridData()";
		final GridDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridData name \"" + pGridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridDataName) == true) {
					final String lMessage = "GridData \"" + pGridDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridDataProxy(_mRoot, pGridDataName, this); 
					// GridData proxy and state are appended as a pair.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((GridDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridData at the given position.
	 */
	public GridData createAggregatedObjectAsGridData(final String pGridDataName,
																									 final int pPosition)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridData()";
		final GridDataProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridDataName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridData name \"" + pGridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridDataName) == true) {
					final String lMessage = "GridData \"" + pGridDataName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridDataProxy(_mRoot, pGridDataName, this); 
					// Paired insert at pPosition, proxy first, then state.
					getAggregatedObjectsCollection().add(pPosition, lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (GridDataState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }


	/**
	 * Creates a GridLayout at the end of the aggregation.
	 */
	public GridLayout createAggregatedObjectAsGridLayout(final String pGridLayoutName)
		throws CreateException {

		final String lMethod = "createAggregatedObjectAsGridLayout()";
		final GridLayoutProxy lReturn;
		
		synchronized (_mMetamodel) {
			try {
				_prepareForModify(); //throws DataStateException

				try {
					sNamingService.checkDevelopmentObjectName(pGridLayoutName);
				}
				catch (final IllegalNamingException eNamingException) {
					final String lMessage = "GridLayout name \"" + pGridLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage, eNamingException);
				}

				if (hasAggregatedObject(pGridLayoutName) == true) {
					final String lMessage = "GridLayout \"" + pGridLayoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, lMethod, lMessage);
					}
					throw new CreateException(lMessage);
				}
				else {
					lReturn = new GridLayoutProxy(_mRoot, pGridLayoutName, this); 
					// GridLayout proxy and state are appended together. This method has no
					// positional overload in this class.
					getAggregatedObjectsCollection().add(lReturn);
					getViewElementAggregationState().getAggregatedObjectsCollection().add((GridLayoutState) lReturn._createState());

					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("AggregatedObjects", lReturn);
						lReturn._notifyObjectCreated();
					}
				}
			}
			catch (final DataStateException eDataStateException) {
				throw new CreateException (eDataStateException);
			}
			
			return lReturn;
		}

 }

  /**
 * Proxy for an aggregation of view elements. Every create method runs the same steps under the
 * metamodel lock: prepare for modification, validate the name, reject duplicates, create the
 * proxy, add it and its state, then fire events. A failure at any step before the collections are
 * touched leaves the aggregation unchanged and surfaces as a CreateException.
 */

	/**
	 * Creates a grid layout aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the grid layout
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the GridLayout that was created
	 * @throws CreateException
	 *             if the method fails, giving a reason
	 */
	public GridLayout createAggregatedObjectAsGridLayout(String name, int pos) throws CreateException
	{
		// Only used as the method label in error traces. The overload without a position would log
		// the same kind of label, so traces do not tell the two variants apart.
		final String method = "createAggregatedObjectAsGridLayout()";
		GridLayoutProxy lProxy;
		// All reads and writes of the proxy collection and the state collection happen while
		// holding the metamodel monitor. This keeps the duplicate check and the following inserts
		// atomic against other threads using the same metamodel.
		synchronized (_mMetamodel)
		{
			// Any DataStateException from preparation or state creation is caught below and
			// rethrown as CreateException. Callers therefore only ever see CreateException from
			// this method.
			try
			{
				// Prepare for modification
				_prepareForModify();

				// The name is validated before the duplicate check, so an illegal name is reported
				// as illegal even if a similar name exists.
				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "GridLayout name \"" + name
							+ "\" is empty or contains illegal characters";

					// The error is traced only when error level is enabled for this location. The
					// exception is thrown either way, so disabling the trace does not change
					// behaviour.
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause, so callers can still see which
					// naming rule failed.
					throw new CreateException(lMessage, ex);
				}

				// The message reports the clash as case-insensitive. Creating "grid1" when "Grid1"
				// already exists is rejected here, and neither collection is modified.
				if (hasAggregatedObject(name))
				{

					String lMessage = "GridLayout \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GridLayoutProxy(_mRoot, name, this);

				// Add object to collection at pos position
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(GridLayoutState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					// Events fire only after both collections hold the new element, so listeners
					// already see it at its final index. The parent's sub-object event comes
					// first, then the new object's own created event. With eventing disabled,
					// nothing is sent.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				// Wraps the data-state failure without adding a message. The original exception
				// carries the detail.
				throw new CreateException(ex);
			}
		}
		// Reached only on success, because every catch above rethrows. lProxy is therefore always
		// assigned here.
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type Group
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return The Group
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Group createAggregatedObjectAsGroup(String name) throws CreateException
	{
		// Appending variant: the new Group goes to the end of the aggregation rather than to a
		// given index.
		final String method = "createAggregatedObjectAsGroup()";

		GroupProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Group name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Group \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}

					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GroupProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Appended after the proxy, so both collections keep the same order. With two
				// existing children, the new proxy and its state both land at index 2.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(GroupState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an Group aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created Group
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Group createAggregatedObjectAsGroup(String name, int pos) throws CreateException
	{
		// Same method label as the appending overload, so traces from both look alike.
		final String method = "createAggregatedObjectAsGroup()";
		GroupProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Group name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Group \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new GroupProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Must use the same pos as the proxy insert. The proxy at index i and the state at
				// index i describe the same element, and they fall out of step if these indexes
				// differ.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(GroupState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type IFrame
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created IFrame
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public IFrame createAggregatedObjectAsIFrame(String name) throws CreateException
	{
		// Appending variant for IFrame. It follows the same order of steps as the other create
		// methods.
		final String method = "createAggregatedObjectAsIFrame()";
		IFrameProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "IFrame name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "IFrame \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}

					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new IFrameProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// The cast selects the IFrame-specific state type. The state collection receives
				// the state created by the new proxy itself.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(IFrameState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an IFrame aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created IFrame
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public IFrame createAggregatedObjectAsIFrame(String name, int pos) throws CreateException
	{
		// Positional variant for IFrame. The name and duplicate checks run before any insert, so a
		// rejected name leaves both collections untouched.
		final String method = "createAggregatedObjectAsIFrame()";

		IFrameProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "IFrame name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "IFrame \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new IFrameProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Kept at the same index as the proxy insert. Example: with elements A and B and
				// pos 1, both collections become A, new, B.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(IFrameState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type Image
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created Image
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Image createAggregatedObjectAsImage(String name) throws CreateException
	{
		// Appending variant for Image.
		final String method = "createAggregatedObjectAsImage()";

		ImageProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Image name \"" + name
							+ "\" is empty or contains illegal characters";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{

					String lMessage = "Image \"" + name + "\" already exists (ignoring case)";

					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new ImageProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Appended after the proxy, which keeps the proxy and state collections in the
				// same order.
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(ImageState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an Image aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created Image
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Image createAggregatedObjectAsImage(String name, int pos) throws CreateException
	{
		// Positional variant for Image. Pos is passed straight to both inserts, with no range
		// check of its own.
		final String method = "createAggregatedObjectAsImage()";

		ImageProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Image name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "Image \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new ImageProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(ImageState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type InputField
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return The newly created aggregated object.
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InputField createAggregatedObjectAsInputField(String name) throws CreateException
	{
		// Appending variant for InputField.
		final String method = "createAggregatedObjectAsInputField()";

		InputFieldProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();
				try
				{

					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InputField \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InputFieldProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(InputFieldState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an InputField aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created InputField
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InputField createAggregatedObjectAsInputField(String name, int pos)
			throws CreateException
	{
		// Positional variant for InputField. It shares its method label with the appending
		// overload.
		final String method = "createAggregatedObjectAsInputField()";
		InputFieldProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InputField \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InputFieldProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(InputFieldState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an aggregated object of type InvisibleElement
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created InvisibleElement
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InvisibleElement createAggregatedObjectAsInvisibleElement(String name)
			throws CreateException
	{
		// Appending variant for InvisibleElement.
		final String method = "createAggregatedObjectAsInvisibleElement()";
		InvisibleElementProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InvisibleElement name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InvisibleElement \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InvisibleElementProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(InvisibleElementState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				// Wrapped without a message, like the other create methods.
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Creates an InvisibleElement aggregated object at a specified index in this Aggregation.
	 * 
	 * @param name
	 *            the name of the view element
	 * @param pos
	 *            the index where the viewelement shall be inserted
	 * @return the newly created InvisibleElement
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public InvisibleElement createAggregatedObjectAsInvisibleElement(String name, int pos)
			throws CreateException
	{
		// Positional variant for InvisibleElement. Both inserts use the same pos, so the proxy and
		// its state stay aligned.
		final String method = "createAggregatedObjectAsInvisibleElement()";
		InvisibleElementProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "InvisibleElement name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "InvisibleElement \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new InvisibleElementProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(pos, lProxy);

				// Add the new state to the aggregation state at the same position
				getViewElementAggregationState().getAggregatedObjectsCollection().add(pos,
						(InvisibleElementState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

	/**
	 * Create an aggregated object of type Label
	 * 
	 * @param name
	 *            the name of the aggregated view element
	 * @return the newly created Label
	 * @throws CreateException
	 *             if the object cannot be created (for example if the name is
	 *             invalid or the aggregated object already exists).
	 */
	public Label createAggregatedObjectAsLabel(String name) throws CreateException
	{
		// Appending variant for Label. No positional overload appears for this type.
		final String method = "createAggregatedObjectAsLabel()";
		LabelProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				// Prepare for modification
				_prepareForModify();

				try
				{
					// Check for valid name
					sNamingService.checkDevelopmentObjectName(name);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Label name \"" + name
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (hasAggregatedObject(name))
				{
					String lMessage = "Label \"" + name + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create Proxy
				lProxy = new LabelProxy(_mRoot, name, this);

				// Add object to collection
				getAggregatedObjectsCollection().add(lProxy);

				// Add the new state to the aggregation state
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
						(LabelState) lProxy._createState());

				// Notify eventing if enabled
				if (_mRoot.isEventingEnabled())
				{
					// The parent's notification precedes the Label's own created event, the same
					// order as in every other create method.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}

			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);

			}

		}
		// Return newly created object
		return lProxy;
	}

  // Factory methods that create aggregated view element objects (labels, layouts, layout data,
// links, numeric values and points), check their names, and register them in the aggregation.

    /**
     * Creates a Label at the given index in this aggregation. The index is passed unchanged to
     * both the proxy list and the state list, so both must accept it. Labels have only this
     * positional variant here.
     */
    public Label createAggregatedObjectAsLabel(String labelName, int position) throws CreateException
    {
        // Used only as the method name in log output. Overloads share the same text, so the log
        // does not show which one ran.
        final String method = "createAggregatedObjectAsLabel()";
        LabelProxy lProxy;

        // Locks the whole metamodel, not just this aggregation. The name checks and both inserts
        // therefore run with no other create method in between, since all of them take the same
        // lock.
        synchronized (this._mMetamodel)
        {
            try
            {
                // Runs before any validation. A DataStateException from here or later is wrapped
                // by the outer catch. Neither collection has been touched at this point.
                _prepareForModify();

                try
                {
                    // Name syntax is checked before the duplicate lookup. A name that is both
                    // invalid and already taken is reported as illegal, not as existing.
                    sNamingService.checkDevelopmentObjectName(labelName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters"; 
                    // This check only skips the log call when error tracing is off. The
                    // CreateException is thrown either way.
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                // Every kind of aggregated object goes into the same collection, and this lookup
                // gets only the name, not the kind.
                if (hasAggregatedObject(labelName))
                {
                    String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                // Built only after both checks pass, with the root and this aggregation as parent.
                lProxy = new LabelProxy(this._mRoot, labelName, this);
                // The proxy list and the state list are kept parallel: both inserts use the same
                // position, so entry i of one belongs to entry i of the other. Keep the two adds
                // together and in this order.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                // The cast expects _createState to return a LabelState. A ClassCastException is
                // not caught here and leaves the method unwrapped, after the proxy has already
                // been inserted.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LabelState)lProxy._createState());
                
                // Notifications go out only after both inserts, so listeners already find the new
                // object in the collections.
                if (this._mRoot.isEventingEnabled())
                {
                    // The parent reports the new child under the "AggregatedObjects" role first.
                    // The child then announces its own creation.
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                // Only DataStateException is translated here. The CreateExceptions thrown above
                // are not caught by this handler and pass through unchanged.
                throw new CreateException(ex);
            }
        }
        // lProxy is assigned on every path that reaches this return, because all other paths
        // throw.
        return lProxy;
    }
    
    /**
     * Appends a Layout at the end of both collections. Otherwise it follows the same steps as
     * createAggregatedObjectAsLabel.
     */
    public Layout createAggregatedObjectAsLayout(String layoutName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayout()";
        LayoutProxy lProxy;

        // Same metamodel-wide lock as every other create method.
        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutName))
                {
                    String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutProxy(this._mRoot, layoutName, this);
                // Appending to both lists keeps entry i of each matched only if the two lists
                // already have equal length.
                this.getAggregatedObjectsCollection().add(lProxy);
                // The cast expects _createState to return a LayoutState. A mismatch throws
                // ClassCastException, which is not wrapped.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
	/**
	 * Inserts a Layout at position. The steps match createAggregatedObjectAsLabel, including the
	 * shared index for both lists.
	 */
	public Layout createAggregatedObjectAsLayout(String layoutName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayout()";
        LayoutProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutName))
                {
                    String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutProxy(this._mRoot, layoutName, this);
                // Same index for the proxy list and the state list, so the pairing by position
                // holds.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LayoutState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a LayoutData to the end of both collections after the name and duplicate checks.
	 */
	public LayoutData createAggregatedObjectAsLayoutData(String layoutDataName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayoutData()";
        LayoutDataProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutDataName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutDataName))
                {
                    String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
                // Appending keeps both lists paired only while their lengths already match.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutDataState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Inserts a LayoutData at position in both collections after the name and duplicate checks.
	 */
	public LayoutData createAggregatedObjectAsLayoutData(String layoutDataName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayoutData()";
        LayoutDataProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutDataName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutDataName))
                {
                    String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
                // Both inserts use the same position to keep the proxy and its state at matching
                // indexes.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LayoutDataState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

   	/**
   	 * Appends a LinkToAction. The duplicate check covers every kind already in the collection, not
   	 * only links.
   	 */
   	public LinkToAction createAggregatedObjectAsLinkToAction(String linkToActionName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToAction()";
        LinkToActionProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToActionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToActionName))
                {
                    String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
                // Proxy first, then state, both appended, so they stay at matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToActionState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
    /**
     * Inserts a LinkToAction at position. The index is passed unchanged to both collections.
     */
    public LinkToAction createAggregatedObjectAsLinkToAction(String linkToActionName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToAction()";
        LinkToActionProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToActionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToActionName))
                {
                    String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
                // The same position goes to both lists. An index one list accepts and the other
                // rejects would leave them unequal.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LinkToActionState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

   	/**
   	 * Appends a LinkToURL after the name and duplicate checks.
   	 */
   	public LinkToURL createAggregatedObjectAsLinkToURL(String linkToURLName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToURL()";
        LinkToURLProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToURLName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToURLName))
                {
                    String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
                // Proxy and state are both appended, so they keep matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToURLState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
    /**
     * Inserts a LinkToURL at position in both collections.
     */
    public LinkToURL createAggregatedObjectAsLinkToURL(String linkToURLName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToURL()";
        LinkToURLProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToURLName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToURLName))
                {
                    String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
                // Shared index for proxy and state keeps the two lists paired.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LinkToURLState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a NumericValue after the name and duplicate checks.
	 */
	public NumericValue createAggregatedObjectAsNumericValue(String numericValueName) throws CreateException
    {
        final String method = "createAggregatedObjectAsNumericValue()";
        NumericValueProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(numericValueName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(numericValueName))
                {
                    String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
                // Appending both proxy and state keeps them at the same index.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((NumericValueState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }    

	/**
	 * Inserts a NumericValue at position in both collections.
	 */
	public NumericValue createAggregatedObjectAsNumericValue(String numericValueName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsNumericValue()";
        NumericValueProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(numericValueName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(numericValueName))
                {
                    String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
                // The proxy and its state go to the same index so the lists stay parallel.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (NumericValueState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a Point. Points have only this appending variant here.
	 */
	public Point createAggregatedObjectAsPoint(String pointName) throws CreateException
    {
        final String method = "createAggregatedObjectAsPoint()";
        PointProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(pointName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(pointName))
                {
                    String lMessage = "Point \"" + pointName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new PointProxy(this._mRoot, pointName, this);
                // Proxy and state are both appended and so end up at matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                // The cast expects _createState to return a PointState. A ClassCastException is
                // not wrapped into CreateException.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((PointState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    // Sent only when eventing is enabled on the root. With it off, the object is
                    // still created and inserted, but no one is told.
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

  /**
 * Proxy side of a view element aggregation. Each create method keeps two lists in step: the
 * proxies handed back to callers and the state objects held by the aggregation state. Entry i of
 * one list stands for entry i of the other, so every insert goes into both lists at the same
 * place.
 */



 /**
  * create a <code>Point</code> and insert it into the aggregated objects
  * @param pointName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.Point Point} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>pointName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.Point createAggregatedObjectAsPoint( final String pointName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      final String method = "createAggregatedObjectAsPoint()";
      PointProxy lProxy;

      // The checks and both list inserts all run under the metamodel-wide lock. Another thread
      // that takes the same lock therefore cannot add an object with the same name between the
      // duplicate check and the insert.
      synchronized( _mMetamodel )
      {
        try
        {
          // This runs before any validation. A DataStateException raised here is caught below and
          // rethrown as CreateException, so callers see a single exception type for every failure.
          _prepareForModify();
          try
          {
            // An IllegalNamingException is turned into a CreateException that keeps it as the
            // cause. Nothing has been added yet, so the aggregation is unchanged on this path.
            sNamingService.checkDevelopmentObjectName( pointName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "Point name \"" + pointName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          // The name is rejected before any proxy is created, so a duplicate name leaves both
          // lists untouched. The error is logged only when the location is enabled for errors, but
          // the exception is always thrown.
          if( hasAggregatedObject( pointName ) )
          {
            final String lMessage =
              "Point \"" + pointName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          // The new proxy gets this aggregation as its parent and shares its root.
          lProxy = new PointProxy( _mRoot, pointName, this );
          // The state list below must get the same position so the two lists stay index-aligned.
          // For example, inserting at 0 into two lists of length 2 moves the old entries to 1 and
          // 2 in both. The cast on the state side throws ClassCastException if _createState
          // returns another type, and that exception is not caught here.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of the collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( PointState )lProxy._createState() );
          // Notifications go out only after both lists hold the new entry, so a listener reading
          // the aggregation already sees the object in place. With eventing off, creation sends no
          // notification at all.
          if( _mRoot.isEventingEnabled() )
          {
            // The parent announces the new child under the "AggregatedObjects" role before the
            // child announces its own creation. Listeners that count on this order depend on these
            // two calls staying in this sequence.
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          // This wraps without a message text and keeps the DataStateException as the cause. It
          // covers any DataStateException raised inside the try, not only the one from
          // _prepareForModify.
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      // lProxy is always assigned here, because every path through the try either sets it or
      // throws.
      return( lProxy );
    }

 /**
  * create a <code>RadioButton</code> and append it to the aggregated objects
  * @param radioButtonName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton RadioButton} instance
  * @throws CreateException the name <code>radioButtonName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton createAggregatedObjectAsRadioButton( final String radioButtonName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // The positioned overload uses the same method string, so log entries from the two overloads
      // cannot be told apart by method name.
      final String method = "createAggregatedObjectAsRadioButton()";
      RadioButtonProxy lProxy;

      // Same lock as every other create method, so the duplicate check and both appends act as one
      // step for threads that share this metamodel.
      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonName ) )
          {
            final String lMessage =
              "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
          // Appending variant: both lists get the new entry at their end. This keeps them aligned
          // only while they had equal length before the call.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButton</code> and insert it into the aggregated objects
  * @param radioButtonName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton RadioButton} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton createAggregatedObjectAsRadioButton( final String radioButtonName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Same steps as the appending overload above, except that position is passed to both inserts
      // instead of adding at the end.
      final String method = "createAggregatedObjectAsRadioButton()";
      RadioButtonProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonName ) )
          {
            final String lMessage =
              "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
          // position is given unchanged to the proxy insert and to the state insert below, so the
          // pair lands at the same index in both lists.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of the collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonState )lProxy._createState() );
          // Events fire only after the positioned inserts, so a listener sees the new object
          // already at its final index.
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByIndex</code> and append it to the aggregated objects
  * @param radioButtonGroupByIndexName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex RadioButtonGroupByIndex} instance
  * @throws CreateException the name <code>radioButtonGroupByIndexName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex( final String radioButtonGroupByIndexName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Shares the method string with the positioned overload. Log entries name the method but not
      // which variant failed.
      final String method = "createAggregatedObjectAsRadioButtonGroupByIndex()";
      RadioButtonGroupByIndexProxy lProxy;

      // Validation, duplicate check and both appends run under the metamodel lock, the same as for
      // the other element types.
      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByIndexName ) )
          {
            final String lMessage =
              "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
          // Appends to the end of both lists. The cast on the state line must name the state type
          // that pairs with this proxy, or a ClassCastException escapes uncaught.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonGroupByIndexState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByIndex</code> and insert it into the aggregated objects
  * @param radioButtonGroupByIndexName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex RadioButtonGroupByIndex} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonGroupByIndexName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex( final String radioButtonGroupByIndexName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned counterpart of the method above, with the same checks in the same order.
      final String method = "createAggregatedObjectAsRadioButtonGroupByIndex()";
      RadioButtonGroupByIndexProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByIndexName ) )
          {
            final String lMessage =
              "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
          // The same position goes to both inserts so proxies and states stay index-aligned.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonGroupByIndexState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByKey</code> and append it to the aggregated objects
  * @param radioButtonGroupByKeyName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey RadioButtonGroupByKey} instance
  * @throws CreateException the name <code>radioButtonGroupByKeyName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey( final String radioButtonGroupByKeyName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // The name check comes before the duplicate check, so an illegal name is reported as illegal
      // even if a matching name already exists.
      final String method = "createAggregatedObjectAsRadioButtonGroupByKey()";
      RadioButtonGroupByKeyProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByKeyName ) )
          {
            final String lMessage =
              "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
          // Appends at the end of both lists, proxy first and then state, before any event is
          // sent.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonGroupByKeyState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByKey</code> and insert it into the aggregated objects
  * @param radioButtonGroupByKeyName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey RadioButtonGroupByKey} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonGroupByKeyName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey( final String radioButtonGroupByKeyName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned counterpart. Failures leave both lists unchanged only when they happen before
      // the proxy insert.
      final String method = "createAggregatedObjectAsRadioButtonGroupByKey()";
      RadioButtonGroupByKeyProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByKeyName ) )
          {
            final String lMessage =
              "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
          // The same position goes to both inserts. Events below fire only after both lists hold
          // the pair.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonGroupByKeyState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterData</code> and append it to the aggregated objects
  * @param rasterDataName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData RasterData} instance
  * @throws CreateException the name <code>rasterDataName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData createAggregatedObjectAsRasterData( final String rasterDataName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Appending variant for RasterData, following the same check, insert and notify order as the
      // methods above.
      final String method = "createAggregatedObjectAsRasterData()";
      RasterDataProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterDataName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterDataName ) )
          {
            final String lMessage =
              "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
          // Both lists grow by one at their end, proxy first and then state.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RasterDataState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterData</code> and insert it into the aggregated objects
  * @param rasterDataName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData RasterData} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>rasterDataName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData createAggregatedObjectAsRasterData( final String rasterDataName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned variant for RasterData, using the same method string as the appending one.
      final String method = "createAggregatedObjectAsRasterData()";
      RasterDataProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterDataName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterDataName ) )
          {
            final String lMessage =
              "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
          // The same position goes to both inserts so entry i of each list still refers to the
          // same object.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RasterDataState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterLayout</code> and append it to the aggregated objects
  * @param rasterLayoutName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout RasterLayout} instance
  * @throws CreateException the name <code>rasterLayoutName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout createAggregatedObjectAsRasterLayout( final String rasterLayoutName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Appending variant for RasterLayout. Any DataStateException inside the try comes out as
      // CreateException.
      final String method = "createAggregatedObjectAsRasterLayout()";
      RasterLayoutProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterLayoutName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterLayoutName ) )
          {
            final String lMessage =
              "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterLayoutProxy( _mRoot, rasterLayoutName, this );
          // Both lists grow by one at their end. The state cast must match this proxy's state
          // type.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RasterLayoutState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterLayout</code> and insert it into the aggregated objects
  * @param rasterLayoutName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout RasterLayout} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>rasterLayoutName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout createAggregatedObjectAsRasterLayout( final String rasterLayoutName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned variant for RasterLayout, with the same lock and check order as the other
      // create methods.
      final String method = "createAggregatedObjectAsRasterLayout()";
      RasterLayoutProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterLayoutName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterLayoutName ) )
          {
            final String lMessage =
              "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterLayoutProxy( _mRoot, rasterLayoutName, this );
          // The same position goes to both inserts. Notification follows only after both inserts
          // have been made.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RasterLayoutState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

  /**
 * Proxy for a view element aggregation. Every createAggregatedObjectAs* method runs the same steps
 * while holding the metamodel lock: the modification check, the name check, the duplicate check,
 * adding the proxy and its state, and then the events. Each element kind comes as a pair of
 * overloads. One appends to both collections and the other inserts at an index the caller gives.
 */

  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param scrollContainerName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public ScrollContainer createAggregatedObjectAsScrollContainer(String scrollContainerName)
  throws CreateException {

    // Both overloads log under this same method string, so a log entry does not show whether the
    // appending or the inserting call wrote it.
    String method = "createAggregatedObjectAsScrollContainer()";

    // The lock is the shared metamodel, not this proxy. The duplicate check and the two additions
    // therefore run as one step for every writer that locks the same object. Moving the checks out
    // of this block would let two callers pass the duplicate check with the same name.
    synchronized (_mMetamodel) {
      
      // Any DataStateException raised below, including one from the modification check, reaches
      // the caller wrapped in a CreateException. Callers of these methods only need to handle
      // CreateException.
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        // The name is checked for legality before uniqueness, so a name that is both illegal and
        // already used is reported as illegal. When either check throws, neither collection has
        // been changed yet.
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          
          // The message is written only when error severity is enabled for this location. The
          // exception is thrown either way.
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          // The naming exception is kept as the cause, so its detail is still available from the
          // CreateException.
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(scrollContainerName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";

            // A duplicate is logged like an illegal name, but it is thrown without a cause because
            // no lower exception exists.
            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // The proxy and its state go into parallel collections, the proxy first. The n-th proxy
        // corresponds to the n-th state, so any change to one collection must be made to the
        // other. The cast on the state requires this proxy kind to produce a state of the matching
        // type; otherwise the cast throws a ClassCastException. Events are sent only after both
        // collections hold the new element, and only when eventing is enabled on the root. The
        // parent reports the new sub object under "AggregatedObjects" before the new proxy reports
        // its own creation.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (ScrollContainerState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        // The returned proxy is the same instance that was added to the aggregated objects.
        return lProxy;
      } catch (DataStateException ex) {
        // The DataStateException is kept as the cause of the CreateException.
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param scrollContainerName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public ScrollContainer createAggregatedObjectAsScrollContainer(String scrollContainerName, int position)
  throws CreateException {

    // Same steps as the appending overload. Only the two additions differ, because they take a
    // position.
    String method = "createAggregatedObjectAsScrollContainer()";

    // Locked on the metamodel for the same reason as the appending overload, and the lock also
    // covers the index use below.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          // The name is checked before uniqueness, as in the appending overload.
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(scrollContainerName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // The same position is used as the index into both the proxy collection and the state
        // collection, so it must be valid in both. For example, with three elements, position 0
        // puts the new element first in both and position 3 puts it last. If the proxy collection
        // rejects the index, the state collection is never reached.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (ScrollContainerState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        // The DataStateException is kept as the cause.
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param seriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Series createAggregatedObjectAsSeries(String seriesName)
  throws CreateException {

    // Shared by both Series overloads, so their log entries look alike.
    String method = "createAggregatedObjectAsSeries()";

    // Same lock, check order and additions as the ScrollContainer methods, with Series proxies and
    // states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          // The name is checked for legality before uniqueness.
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(seriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (SeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param seriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Series createAggregatedObjectAsSeries(String seriesName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsSeries()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(seriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (SeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param simpleSeriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public SimpleSeries createAggregatedObjectAsSimpleSeries(String simpleSeriesName)
  throws CreateException {

    // Shared by both SimpleSeries overloads.
    String method = "createAggregatedObjectAsSimpleSeries()";

    // Same steps as the ScrollContainer methods, with SimpleSeries proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(simpleSeriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (SimpleSeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param simpleSeriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public SimpleSeries createAggregatedObjectAsSimpleSeries(String simpleSeriesName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsSimpleSeries()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(simpleSeriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (SimpleSeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tabName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Tab createAggregatedObjectAsTab(String tabName)
  throws CreateException {

    // Shared by both Tab overloads.
    String method = "createAggregatedObjectAsTab()";

    // Same steps as the ScrollContainer methods, with Tab proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TabState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tabName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Tab createAggregatedObjectAsTab(String tabName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTab()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TabState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tabStripName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public TabStrip createAggregatedObjectAsTabStrip(String tabStripName)
  throws CreateException {

    // Shared by both TabStrip overloads.
    String method = "createAggregatedObjectAsTabStrip()";

    // Same steps as the ScrollContainer methods, with TabStrip proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabStripName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TabStripState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tabStripName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public TabStrip createAggregatedObjectAsTabStrip(String tabStripName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTabStrip()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabStripName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TabStripState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tableName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Table createAggregatedObjectAsTable(String tableName)
  throws CreateException {

    // Shared by both Table overloads.
    String method = "createAggregatedObjectAsTable()";

    // Same steps as the ScrollContainer methods, with Table proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tableName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TableProxy lProxy = new TableProxy(_mRoot, tableName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TableState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tableName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Table createAggregatedObjectAsTable(String tableName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTable()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tableName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TableProxy lProxy = new TableProxy(_mRoot, tableName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TableState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
 * Proxy side of a view element aggregation. Every create method follows one sequence under the
 * metamodel lock: prepare for modification, validate the name, reject an existing name, build the
 * child proxy, add the proxy and its state to the two parallel collections, then notify listeners
 * if eventing is on. Any failure reaches the caller as CreateException.
 */

   /**
    * Appends a new table column at the end of the aggregation. Throws CreateException for an
    * illegal or already used name, or when the object cannot be prepared for modification.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn
      createAggregatedObjectAsTableColumn(String tableColumnName)
      throws CreateException
   {
      // This text is the same in both overloads, so log entries don't tell the positioned variant
      // apart.
      final String method = "createAggregatedObjectAsTableColumn()";

      TableColumnProxy lAggregatedTableColumn = null ;

      // Holding the metamodel lock across the duplicate check and both adds keeps another thread
      // from inserting the same name in between, as long as that thread also modifies under this
      // lock.
      synchronized  (_mMetamodel) {
         try {
            // This runs before the name check, so nothing is validated or changed on an object
            // that cannot be prepared for modification. Its DataStateException is rewrapped in the
            // catch below.
            _prepareForModify();

            // check the TableColumn name
            try {
               // When the name is rejected here, the naming exception is kept as the cause of the
               // CreateException.
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TableColumn name \"" + tableColumnName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            // The duplicate test comes after the name check, so a name that is both illegal and
            // colliding is reported as illegal.
            if (hasAggregatedObject(tableColumnName)) {
               String lMessage = "TableColumn \"" + tableColumnName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            // The proxy is built with the same root and this aggregation as its parent. Its state
            // is created from it only after construction.
            lAggregatedTableColumn =
               new TableColumnProxy (_mRoot, tableColumnName, this);

            // The proxy list and the state list are kept parallel. Both get the new entry at the
            // end, so index i in one refers to the same child as index i in the other. Adding to
            // only one of them would break that pairing.
            getAggregatedObjectsCollection().add(lAggregatedTableColumn);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TableColumnState) (lAggregatedTableColumn._createState()));

            // Listeners are told only after both collections hold the child, so a handler that
            // reads the aggregation already finds it. The parent's sub-object event fires before
            // the child's own creation event.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTableColumn);
               lAggregatedTableColumn._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            // Callers see only the declared CreateException, with the data state problem as its
            // cause.
            throw new CreateException(e);
         }
      }
      // This line is reached only when no exception was thrown, so the value is always the new
      // proxy and never null.
      return lAggregatedTableColumn;
   }

   /**
    * Like the appending variant, but inserts at position. The same index is used for both
    * collections, e.g. position 0 puts the new column first in the proxy list and its state first
    * in the state list.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn
      createAggregatedObjectAsTableColumn(String tableColumnName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTableColumn()";

      TableColumnProxy lAggregatedTableColumn = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TableColumn name
            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TableColumn name \"" + tableColumnName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(tableColumnName)) {
               String lMessage = "TableColumn \"" + tableColumnName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTableColumn =
               new TableColumnProxy (_mRoot, tableColumnName, this);

            // Inserting at the same position in both lists keeps the index pairing. Existing
            // entries at and after position shift by one in each.
            getAggregatedObjectsCollection().add(	position, lAggregatedTableColumn);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TableColumnState) (lAggregatedTableColumn._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTableColumn);
               lAggregatedTableColumn._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTableColumn;
   }

   /**
    * Appends a new text edit, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit
      createAggregatedObjectAsTextEdit(String textEditName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextEdit()";

      TextEditProxy lAggregatedTextEdit = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextEdit name
            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextEdit name \"" + textEditName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textEditName)) {
               String lMessage = "TextEdit \"" + textEditName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextEdit =
               new TextEditProxy (_mRoot, textEditName, this);

            getAggregatedObjectsCollection().add(lAggregatedTextEdit);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TextEditState) (lAggregatedTextEdit._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextEdit);
               lAggregatedTextEdit._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextEdit;
   }

   /**
    * Inserts a new text edit at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit
      createAggregatedObjectAsTextEdit(String textEditName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextEdit()";

      TextEditProxy lAggregatedTextEdit = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextEdit name
            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextEdit name \"" + textEditName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textEditName)) {
               String lMessage = "TextEdit \"" + textEditName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextEdit =
               new TextEditProxy (_mRoot, textEditName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTextEdit);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TextEditState) (lAggregatedTextEdit._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextEdit);
               lAggregatedTextEdit._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextEdit;
   }

   /**
    * Appends a new text view, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView
      createAggregatedObjectAsTextView(String textViewName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextView()";

      TextViewProxy lAggregatedTextView = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextView name
            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextView name \"" + textViewName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textViewName)) {
               String lMessage = "TextView \"" + textViewName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextView =
               new TextViewProxy (_mRoot, textViewName, this);

            getAggregatedObjectsCollection().add(lAggregatedTextView);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TextViewState) (lAggregatedTextView._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextView);
               lAggregatedTextView._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextView;
   }

   /**
    * Inserts a new text view at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView
      createAggregatedObjectAsTextView(String textViewName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextView()";

      TextViewProxy lAggregatedTextView = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextView name
            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextView name \"" + textViewName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textViewName)) {
               String lMessage = "TextView \"" + textViewName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextView =
               new TextViewProxy (_mRoot, textViewName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTextView);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TextViewState) (lAggregatedTextView._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextView);
               lAggregatedTextView._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextView;
   }

   /**
    * Appends a new time value, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue
      createAggregatedObjectAsTimeValue(String timeValueName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTimeValue()";

      TimeValueProxy lAggregatedTimeValue = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TimeValue name
            try {
               sNamingService.checkDevelopmentObjectName(timeValueName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TimeValue name \"" + timeValueName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(timeValueName)) {
               String lMessage = "TimeValue \"" + timeValueName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTimeValue =
               new TimeValueProxy (_mRoot, timeValueName, this);

            getAggregatedObjectsCollection().add(lAggregatedTimeValue);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TimeValueState) (lAggregatedTimeValue._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTimeValue);
               lAggregatedTimeValue._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTimeValue;
   }

   /**
    * Inserts a new time value at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue
      createAggregatedObjectAsTimeValue(String timeValueName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTimeValue()";

      TimeValueProxy lAggregatedTimeValue = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TimeValue name
            try {
               sNamingService.checkDevelopmentObjectName(timeValueName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TimeValue name \"" + timeValueName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(timeValueName)) {
               String lMessage = "TimeValue \"" + timeValueName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTimeValue =
               new TimeValueProxy (_mRoot, timeValueName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTimeValue);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TimeValueState) (lAggregatedTimeValue._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTimeValue);
               lAggregatedTimeValue._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTimeValue;
   }

   /**
    * Appends a new toolbar, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar
      createAggregatedObjectAsToolBar(String toolBarName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBar()";

      ToolBarProxy lAggregatedToolBar = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBar name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBar name \"" + toolBarName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarName)) {
               String lMessage = "ToolBar \"" + toolBarName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBar =
               new ToolBarProxy (_mRoot, toolBarName, this);

            getAggregatedObjectsCollection().add(lAggregatedToolBar);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (ToolBarState) (lAggregatedToolBar._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBar);
               lAggregatedToolBar._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBar;
   }

   /**
    * Inserts a new toolbar at position in both collections, with the same checks and events as the
    * appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar
      createAggregatedObjectAsToolBar(String toolBarName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBar()";

      ToolBarProxy lAggregatedToolBar = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBar name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBar name \"" + toolBarName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarName)) {
               String lMessage = "ToolBar \"" + toolBarName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBar =
               new ToolBarProxy (_mRoot, toolBarName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedToolBar);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (ToolBarState) (lAggregatedToolBar._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBar);
               lAggregatedToolBar._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBar;
   }

   /**
    * Appends a new toolbar button, with the same checks, events and failures as the appending
    * table column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton
      createAggregatedObjectAsToolBarButton(String toolBarButtonName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBarButton()";

      ToolBarButtonProxy lAggregatedToolBarButton = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBarButton name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarButtonName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBarButton name \"" + toolBarButtonName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarButtonName)) {
               String lMessage = "ToolBarButton \"" + toolBarButtonName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBarButton =
               new ToolBarButtonProxy (_mRoot, toolBarButtonName, this);

            getAggregatedObjectsCollection().add(lAggregatedToolBarButton);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (ToolBarButtonState) (lAggregatedToolBarButton._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBarButton);
               lAggregatedToolBarButton._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBarButton;
   }

   /**
    * Inserts a new toolbar button at position in both collections, with the same checks and events
    * as the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton
      createAggregatedObjectAsToolBarButton(String toolBarButtonName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBarButton()";

      ToolBarButtonProxy lAggregatedToolBarButton = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBarButton name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarButtonName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBarButton name \"" + toolBarButtonName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarButtonName)) {
               String lMessage = "ToolBarButton \"" + toolBarButtonName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBarButton =
               new ToolBarButtonProxy (_mRoot, toolBarButtonName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedToolBarButton);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (ToolBarButtonState) (lAggregatedToolBarButton._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBarButton);
               lAggregatedToolBarButton._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBarButton;
   }

  /*
 * Proxy for a view element aggregation. Creates toolbar drop-downs, toolbar
 * input fields, toolbar separators, transparent containers and trays as
 * aggregated objects of a view element, appended or at a given position.
 */

	/**
	 * Creates a ToolBarDropDownByIndex with the given name and appends it at the end of this
	 * aggregation. Throws CreateException for an invalid or already used name, or for a data-state
	 * failure.
	 */
	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByIndex()";
		ToolBarDropDownByIndexProxy lProxy;
		// All creates in this class lock the shared metamodel. The duplicate-name check and the
		// two inserts below therefore run as one step against other callers locking the same
		// object, so a second create with the same name cannot slip in between the check and the
		// insert.
		synchronized (_mMetamodel) 
		{
			try 
			{
				// This runs before any check. If it throws DataStateException, the create stops
				// with nothing changed, and the outer catch reports it as CreateException.
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					// Name syntax is checked before the duplicate test, so an invalid name never
					// reaches hasAggregatedObject.
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					// The trace is written only when error severity is enabled for sLocation. The
					// CreateException is thrown either way, with the naming exception kept as its
					// cause.
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByIndexName))   
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				// This is reached only for a valid name that hasAggregatedObject does not report
				// as taken, so the collections are never touched for a rejected name.
				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				// The proxy collection and the state collection are appended in the same order, so
				// a proxy and its state share an index. Any new create path must update both.
				getAggregatedObjectsCollection().add(lProxy);
				// The state is produced by the new proxy itself and cast to the state type
				// matching this element kind.
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByIndexState) lProxy._createState());
				// With eventing disabled, the object is still created, stored and returned, just
				// without notifications.
				if (_mRoot.isEventingEnabled()) 
				{
					// Events fire only after both collections hold the new object, so listeners
					// find it in place. The parent's sub-object event for role "AggregatedObjects"
					// comes before the new object's own creation event.
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				// Callers of the create methods see only CreateException; the data-state failure
				// is kept as its cause.
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same steps as the one-argument form, except the new object is inserted at position instead
	 * of appended.
	 */
	public ToolBarDropDownByIndex createAggregatedObjectAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByIndex()";
		ToolBarDropDownByIndexProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByIndexName))   
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				// Both collections receive the same position, so proxy and state stay at matching
				// indexes. For example, position 0 on [a, b] gives [new, a, b] in both. No range
				// check on position is made in this method; the collection's own insert decides
				// what an out-of-range value does.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarDropDownByKey, appended. It follows the same steps and failure rules as the
	 * ToolBarDropDownByIndex create.
	 */
	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByKeyName))   
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarDropDownByKey; the same position is used for the proxy and the
	 * state collection.
	 */
	public ToolBarDropDownByKey createAggregatedObjectAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarDropDownByKeyName))   
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				// The proxy and state inserts must keep using the same position, or the two
				// collections stop lining up.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarInputField, appended, with the same validation order, locking and event
	 * sequence as the other creates.
	 */
	public ToolBarInputField createAggregatedObjectAsToolBarInputField(String toolBarInputFieldName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarInputFieldName))   
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarInputField; the object is inserted at position in both
	 * collections.
	 */
	public ToolBarInputField createAggregatedObjectAsToolBarInputField(String toolBarInputFieldName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarInputFieldName))   
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a ToolBarSeparator, appended. A separator still needs a valid name that is not
	 * already used in this aggregation.
	 */
	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(String toolBarSeparatorName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarSeparator()";
		ToolBarSeparatorProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarSeparatorName))   
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for ToolBarSeparator; the same position is used in both collections.
	 */
	public ToolBarSeparator createAggregatedObjectAsToolBarSeparator(String toolBarSeparatorName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsToolBarSeparator()";
		ToolBarSeparatorProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(toolBarSeparatorName))   
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a TransparentContainer, appended, with the same validation order, locking and event
	 * sequence as the other creates.
	 */
	public TransparentContainer createAggregatedObjectAsTransparentContainer(String transparentContainerName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(transparentContainerName))   
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Positional variant for TransparentContainer; the object is inserted at position in both
	 * collections.
	 */
	public TransparentContainer createAggregatedObjectAsTransparentContainer(String transparentContainerName, int position)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(transparentContainerName))   
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates a Tray, appended at the end. This class offers only this appending form for Tray.
	 */
	public Tray createAggregatedObjectAsTray(String trayName)
		throws CreateException 
	{
		final String method = "createAggregatedObjectAsTray()";
		TrayProxy lProxy;
		synchronized (_mMetamodel) 
		{
			try 
			{
				_prepareForModify();
				// checks if to be created name is valid
				try 
				{
					sNamingService.checkDevelopmentObjectName(trayName);
				}
				catch (IllegalNamingException ex)	   
				{
					String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}			
				// construct object
				if (hasAggregatedObject(trayName))   
				{
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add((TrayState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) 
				{
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} 
			catch (DataStateException ex) 
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  // Methods that create aggregated view elements (trays, trees, tree item types,
// tree node types, UI elements, UI element containers and view container UI
// elements), each checking the name and duplicates before adding the new object.

	public Tray createAggregatedObjectAsTray(String trayName, int position) throws CreateException {
		final String method = "createAggregatedObjectAsTray()";
		TrayProxy lProxy;
		// Every create method locks the shared metamodel, so the name check, the duplicate check
		// and both list inserts run as one step against other callers that lock the same object.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation, so a DataStateException here aborts the call
				// before the name is checked or anything is added.
				_prepareForModify();
				try {
					// The name is checked for legal form before the duplicate lookup, so an
					// illegal name is always reported as illegal, never as already existing.
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tray name \"" + trayName + "\" is empty or contains illegal characters";
					// The message is built either way; this guard only skips the log call when
					// error severity is off for this location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The IllegalNamingException is kept as the cause, so callers can still see
					// the naming rule that was broken.
					throw new CreateException(lMessage, ex);
				}
				// The message reports the duplicate lookup as case-insensitive, so names differing
				// only in case collide.
				if (hasAggregatedObject(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				// The proxy list and the state list are filled at the same index, so entry i of
				// one belongs to entry i of the other; both inserts must always use the same
				// position.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TrayState) lProxy._createState());
				// Events fire only after both lists hold the new object, so listeners always see
				// it in place. The parent's sub-object event comes before the child's own creation
				// event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// Any DataStateException from the steps above reaches callers only as a
				// CreateException.
				throw new CreateException(ex);
			}
		}
		// Every path inside the lock either assigns the proxy or throws, so the value returned
		// here is never left unset.
		return lProxy;
	}

	/**
	 * Appends a tree at the end of both lists; otherwise the same checks and event order as the
	 * positioned variant.
	 */
	public Tree createAggregatedObjectAsTree(String treeName) throws CreateException {
		// The log text is shared with the positioned overload, so log entries do not tell the two
		// apart.
		final String method = "createAggregatedObjectAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tree name \"" + treeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				// Without a position both lists append, which keeps their entries aligned as long
				// as they had equal length before.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree at the given index of both the proxy list and the state list.
	 */
	public Tree createAggregatedObjectAsTree(String treeName, int position) throws CreateException {
		final String method = "createAggregatedObjectAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"Tree name \"" + treeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				// Same index in both lists, as for trays, to keep proxies and states paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree item type; the rules are the same as for trees.
	 */
	public TreeItemType createAggregatedObjectAsTreeItemType(String treeItemTypeName)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeItemType name \""
							+ treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeItemTypeName)) {
					String lMessage =
						"TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeItemTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree item type at the given index of both lists.
	 */
	public TreeItemType createAggregatedObjectAsTreeItemType(String treeItemTypeName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeItemType name \""
							+ treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeItemTypeName)) {
					String lMessage =
						"TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeItemTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree node type; the rules are the same as for trees.
	 */
	public TreeNodeType createAggregatedObjectAsTreeNodeType(String treeNodeTypeName)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeNodeType name \""
							+ treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeNodeTypeName)) {
					String lMessage =
						"TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(TreeNodeTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree node type at the given index of both lists.
	 */
	public TreeNodeType createAggregatedObjectAsTreeNodeType(String treeNodeTypeName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"TreeNodeType name \""
							+ treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(treeNodeTypeName)) {
					String lMessage =
						"TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(TreeNodeTypeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element; the name must pass the naming check and be unused in this aggregation.
	 */
	public UIElement createAggregatedObjectAsUIElement(String uIElementName) throws CreateException {
		final String method = "createAggregatedObjectAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(UIElementState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element at the given index of both lists.
	 */
	public UIElement createAggregatedObjectAsUIElement(String uIElementName, int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(UIElementState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element container; the rules are the same as for UI elements.
	 */
	public UIElementContainer createAggregatedObjectAsUIElementContainer(String uIElementContainerName)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementContainerName)) {
					String lMessage =
						"UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(UIElementContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element container at the given index of both lists.
	 */
	public UIElementContainer createAggregatedObjectAsUIElementContainer(
		String uIElementContainerName,
		int position)
		throws CreateException {
		final String method = "createAggregatedObjectAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(uIElementContainerName)) {
					String lMessage =
						"UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Proxy and state go in at the same index so they stay paired.
				getAggregatedObjectsCollection().add(position, lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					position,
					(UIElementContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a view container UI element; this type has only the appending form here.
	 */
	public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(String viewContainerUIElementName)
		throws CreateException {
		final String method = "createAggregatedObjectAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage =
						"ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAggregatedObject(viewContainerUIElementName)) {
					String lMessage =
						"ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				// Proxy first, then state, both appended, so the two lists keep equal length.
				getAggregatedObjectsCollection().add(lProxy);
				getViewElementAggregationState().getAggregatedObjectsCollection().add(
					(ViewContainerUIElementState) lProxy._createState());
				// As in the other methods, the parent's event fires before the child's creation
				// event, and neither fires with eventing off.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("AggregatedObjects", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /**
 * Proxy side of a view element aggregation. Every change is made twice, once to mAggregatedObjects
 * and once to the state's collection, and both must keep the same order so positions match.
 */

    public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(String viewContainerUIElementName, int position) throws CreateException {
        final String method = "createAggregatedObjectAsViewContainerUIElement()";
        ViewContainerUIElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                // An empty or illegal name is reported as a CreateException that wraps the
	                // naming failure.
	                sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            // A duplicate name fails before any proxy or state is built, so nothing has to be
	            // undone.
	            if (hasAggregatedObject(viewContainerUIElementName)) {
	                final String lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(position, lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                position,
	                (ViewContainerUIElementState) (lProxy._createState())
	            );
	
	            // Events fire only after both collections hold the new child, so listeners see a
	            // consistent aggregation.
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	// Data state failures from _prepareForModify or state creation reach callers as
            	// CreateException.
            	throw new CreateException(ex);
            }

        }

        return lProxy;
    }

    public ViewElement createAggregatedObjectAsViewElement(String viewElementName) throws CreateException {
        final String method = "createAggregatedObjectAsViewElement()";
        ViewElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                sNamingService.checkDevelopmentObjectName(viewElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewElement name \"" + viewElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            if (hasAggregatedObject(viewElementName)) {
	                final String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                (ViewElementState) (lProxy._createState())
	            );
	
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    public ViewElement createAggregatedObjectAsViewElement(String viewElementName, int position) throws CreateException {
        final String method = "createAggregatedObjectAsViewElement()";
        ViewElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                sNamingService.checkDevelopmentObjectName(viewElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewElement name \"" + viewElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            if (hasAggregatedObject(viewElementName)) {
	                final String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(position, lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                position,
	                (ViewElementState) (lProxy._createState())
	            );
	
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    public ViewElement getAggregatedObject(String viewElementName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// Returns null when nothing has been created, without allocating the collection.
			if(mAggregatedObjects == null) {
				return null;
			}

	       return (ViewElement) mAggregatedObjects.get(viewElementName);
		}
    }


    public ViewElement getAggregatedObject(int position) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				return null;
			}

	       return (ViewElement) mAggregatedObjects.get(position);
		}
    }

    public ViewElement[] getAggregatedObjects() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				// Returns an empty array rather than null when there are no children.
				return new ViewElement[0];
			}

	        ViewElement lArray[] = (ViewElement []) (mAggregatedObjects.toArray(new ViewElement[] {}));
	        return lArray;
		}
    }
    
    /**
     * Creates the collection lazily. It is not synchronized; the shown callers already hold
     * _mMetamodel.
     */
    MetamodelOrderedCollection getAggregatedObjectsCollection() {
		if (mAggregatedObjects == null) {
			mAggregatedObjects = new OrderedAggregationCollectionImpl(this, "AggregatedObjects");
		}
		return mAggregatedObjects;
	}

	public boolean hasAggregatedObject(String viewElementName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// Re-entering the synchronized block is fine because Java monitors are reentrant.
			return getAggregatedObject(viewElementName) != null;
		}
    }

	public int getAggregatedObjectCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				return 0;
			}
			return mAggregatedObjects.size();
		}
	}
	
    /**
     * Goes through getDefinition, so it may run the resolver and rewrite the stored reference.
     */
    public boolean hasDefinition() {
	    synchronized(_mMetamodel) {
	        return getDefinition() != null;
		}
    }

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#getAggregatedObjectPosition(com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement)
	 */
	public int getAggregatedObjectPosition(ViewElement object) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// validate the object
			if (!((DevelopmentObjectProxy) object)._isValid()) {
				// Throws for an invalid object even when there are no children, because the check
				// runs before the null test.
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

	    	}

			if(mAggregatedObjects == null) {
				// -1 means the object is not aggregated here, including when nothing has been
				// created yet.
				return -1;
			}

			return mAggregatedObjects.indexOf(object);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#moveAggregatedObject(int, int)
	 */
	public void moveAggregatedObject(int fromPosition, int toPosition) {

		synchronized (_mMetamodel) {
			_prepareForRead();
			// With no children this returns silently, even though the same positions would throw
			// on an empty but allocated collection.
			if(mAggregatedObjects == null) {
				return;
			}

			// validate positions
			if (fromPosition < 0 || fromPosition > mAggregatedObjects.size() - 1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mAggregatedObjects.size() - 1));

			}
			if (toPosition < 0 || toPosition > mAggregatedObjects.size() - 1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mAggregatedObjects.size() - 1));

			}
			
			// Fetched before the move so the event reports the object that actually moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mAggregatedObjects.get(fromPosition);
			
			// Positions are checked before _prepareForModify, so bad indexes throw without
			// preparing a change. For example, with 3 children both positions must be in 0..2.
			_prepareForModify();
			mAggregatedObjects.move(fromPosition, toPosition);
			((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().move(
				fromPosition,
				toPosition
			);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("AggregatedObjects", lProxy, fromPosition, toPosition);
			}
		}

	}


	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#setDefinition(ViewElementAggregationDef)
	 */
	public void setDefinition(ViewElementAggregationDef object) {
		synchronized(_mMetamodel) {
			_prepareForModify();

		    // Called after _prepareForModify, and it may itself rewrite the stored reference while
		    // resolving.
		    ViewElementAggregationDefProxy lOldProxy = (ViewElementAggregationDefProxy) getDefinition();

		    // check if old and new value are equal
		    if (object == null && ((ViewElementAggregationState) _mState).getDefinition() == null
		            || object != null && object == lOldProxy) {
		        return;
		    }

		    ViewElementAggregationDefProxy lNewProxy = (ViewElementAggregationDefProxy) object;
		    if (lNewProxy != null) {
		        // A definition from another metamodel instance is rejected before the state is
		        // touched.
		        if (lNewProxy.getMetamodel() != getMetamodel()) {
		            throw new IllegalObjectException("Object belongs to different address space!");
		        }

		        ((ViewElementAggregationState) _mState).setDefinition(lNewProxy._getReference());
		    } else {
                ((ViewElementAggregationState) _mState).setDefinition(null);
		    }

		    _setDataState(DataState.MODIFIED);

		    if (_mRoot.isEventingEnabled()) {
		        // The event carries the old definition's key rather than its proxy. The key is
		        // null when there was none.
		        DevelopmentObjectKey lKey = null;
		        if (lOldProxy != null) {
		            lKey = lOldProxy._getKey();
		        }
                _notifyReferencedObjectChanged("Definition", lKey, lNewProxy);
		    }
		}
	}
	
    /**
     * Resolves the stored reference in three steps: a metamodel lookup, then the custom
     * ViewResolver, then giving up. If nothing resolves, a plain reference is swapped for an
     * unresolvable one. If a stored unresolvable reference now resolves, it is swapped back for
     * the real one. So even a read can rewrite the state's reference.
     */
    public ViewElementAggregationDef getDefinition() {
        final String method = "getDefinition()";
        synchronized(_mMetamodel) {
        _prepareForRead();

        ViewElementAggregationDefProxy lResult = null;
        if (((ViewElementAggregationState) _mState).getDefinition() != null) {
            ReferenceManager.Reference lReference = ((ViewElementAggregationState) _mState).getDefinition();

            if (_mMetamodel.objectExists(lReference)) {
                lResult = (ViewElementAggregationDefProxy) _mMetamodel.getObjectFromKey(lReference);
            }
            if (lResult == null) {

                try {

                    lResult = (ViewElementAggregationDefProxy) ViewResolver.resolveDefinition(this, lReference);

                } catch (Throwable t) {
                    LoggingService.getInstance().logException(
                        t, sLocation, sCategoryIntegrity, method, "Custom resolver 'ViewResolver' threw exception: ");

                }
            }
            if (lResult == null) {
                // try to create unresolvable reference
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
                        lReference.getMDOPackage(),
                        lReference.getMDOName(),
                        lReference.getMDOType(),
                        lReference.getPath()
                    );
                    ((ViewElementAggregationState) _mState).setDefinition(unresolvableRef);
                }
            } else if (lReference instanceof ReferenceManager.UnresolvableReference) {
                ((ViewElementAggregationState) _mState).setDefinition(lResult._getReference());

            }
        }

        return lResult;
        }
    }

	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the base delete, detaches this aggregation from an owning ViewElementProxy.
		if (_mParent != null && _mParent instanceof ViewElementProxy) {
			((ViewElementProxy) _mParent)._removeOutgoingAggregation(this);
		}
	}

	/**
	 * Takes no lock itself; the caller is expected to hold _mMetamodel. Removing a child that is
	 * not present changes nothing and fires no event.
	 */
	void _removeAggregatedObject(ViewElementProxy child) {
		_prepareForModify();

		if (mAggregatedObjects != null && mAggregatedObjects.contains(child)) {
			mAggregatedObjects.remove(child);
			// Collections are released when emptied, keeping the "null means empty" rule for the
			// proxy and freeing the state's collection.
			if (mAggregatedObjects.isEmpty()) {
				mAggregatedObjects = null;
			}
			((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().remove(
				(ViewElementState) (child._getState())
			);
			if (((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().isEmpty()) {
			    ((ViewElementAggregationState) _mState).freeAggregatedObjectsCollection();
			}

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("AggregatedObjects", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	@Override
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
		    return false;
		}

		ViewElementAggregationProxy lProxy = (ViewElementAggregationProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		    return false;
		}

		// Children are compared by position, so the same children in another order count as
		// unequal. A null collection never equals an allocated one.
		if (compareService.getIncludeChildren()) {
			if ((mAggregatedObjects == null && lProxy.mAggregatedObjects != null)
					|| (mAggregatedObjects != null && lProxy.mAggregatedObjects == null)) {
				return false;
	
			}
			if (mAggregatedObjects != null && lProxy.mAggregatedObjects != null) {
				if (mAggregatedObjects.size() != lProxy.mAggregatedObjects.size()) {
					return false;
		
				}
				for (int i = 0; i < mAggregatedObjects.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mAggregatedObjects.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mAggregatedObjects.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
			
					}
				}
			}
		}

		// Within one metamodel, definitions are compared by proxy identity. Across metamodels,
		// below, they are compared by key.
		if (compareService.getIncludeAssociations()
		    && (getMetamodel() == lProxy.getMetamodel())) {
		    DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getDefinition();
		    DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();
		    if (compareService.isInnerObject1(object1)
		            && compareService.isInnerObject2(object2)) {
		        if (!compareService.associateSameInnerObject(object1, object2)) {
		            return false;
		            
		        }
		        
		    }
		    // for inner objects the object's keys do not need to be equal
		    // because one object can be associated with several objects in one
		    // metamodel instance
		    else if (object1 != object2) {
		        return false;
		        
		    }
		    
		}
		else if (compareService.getIncludeAssociations()) {
		    DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getDefinition();
	        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();
	        if (object1 != null || object2 != null) {
		        // Exactly one side has a definition.
		        if (object1 == null ^ object2 == null) {
		            return false;
	                
		        }
		        if (compareService.isInnerObject1(object1)
		                && compareService.isInnerObject2(object2)) {
		            if (!compareService.associateSameInnerObject(object1, object2)) {
		                return false;
		                
	                }
	                
	            }
	            // for inner objects the object's keys do not need to be equal
	            // because one object can be associated with several objects in one
	            // metamodel instance
		        else if (!object1._getKey().equals(object2._getKey())) {
		            return false;
		            
		        }
		    }
		    
		}
		
		return true;
	}
	
	@Override
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ViewElementAggregationProxy lProxy = (ViewElementAggregationProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		
		if (compareService.getIncludeChildren()) {
			// Children are delta-compared under the name "AggregatedObjects", matching the name
			// used in events.
			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"AggregatedObjects",
				mAggregatedObjects,
				lProxy.mAggregatedObjects);
		}
		
		if (compareService.getIncludeAssociations()) {
		    // Passes both the resolved proxies and the raw references, so unresolved definitions
		    // can still be compared.
		    compareService.computeDeltaForSingleAssociation(this,
		        "Definition",					// associationName
		        (DevelopmentObjectProxy) this.getDefinition(),
		        (DevelopmentObjectProxy) lProxy.getDefinition(),
		        ((ViewElementAggregationState) _mState).getDefinition(),
		        ((ViewElementAggregationState) lProxy._mState).getDefinition());
		    
		}
	}

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#sortAggregatedObjects(java.util.Comparator)
     */
    public void sortAggregatedObjects(Comparator comparator) {

        synchronized (_mMetamodel) {
            _prepareForModify();

            // Returns before any change when there are no children, so the data state is not
            // marked MODIFIED.
            if (mAggregatedObjects == null) {
                return;
                
            }
            
            // The state collection is rebuilt in the proxy's new order by matching on name. This
            // works because creation rejects duplicate names within one aggregation.
            mAggregatedObjects.sort(comparator);
            
            // sort the state of the aggregated objects as well
            OrderedStateCollection osc = ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection();
            // Name to state, filled from the state collection before it is cleared.
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
                
            }
            
            osc.clear();
            it = mAggregatedObjects.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
                
            }
            
            
            _setDataState(DataState.MODIFIED);
        }
    }
	
	private ViewElementAggregationState getViewElementAggregationState() {
		return (ViewElementAggregationState) _mState;
	}
	
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
	
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "ViewElementAggregation";
    }
	
	@Override
	public Vector _validate() {
        Vector lResult = new Vector();

        synchronized(_mMetamodel) {
            lResult.addAll(super._validate());

            // A missing definition is added to the result as an ObjectRequiredException rather
            // than thrown.
            if (!hasDefinition()) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Definition\", object: " + getKey());


                }
                lResult.add(new ObjectRequiredException(this, "ViewElementAggregation", "Definition", "1"));
            }
        }
        return lResult;
    }

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append(
			"ViewElementAggregation[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
