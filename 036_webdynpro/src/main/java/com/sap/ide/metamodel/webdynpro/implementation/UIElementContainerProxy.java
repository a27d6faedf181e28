package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;
import java.util.Vector;

/**
 * Proxy class for UIElementContainer (WebDynpro Metamodel)
 **/
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer {
  private final static Location sLocation = Location.getLocation(UIElementContainerProxy.class.getName());

  /**
   * The holder's static block runs on first use of MetaClassHolder, not when the proxy class
   * loads, so the meta class is built lazily and only once.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = {
      new String[] { "height", "String", "String", "",  "255", "false" }
        , new String[] { "width", "String", "String", "",  "255", "false" }
      };
      String[][] lOverriddenDefaultValues = {
      };
      String[][] lOutgoingAggregations = {
      new String[] { "Children", "Child", "multiple", "UIElement", "true", "Container", "normal", "Container" }
        , new String[] { "Layout", "Layout", "single", "Layout", "false", "UIElementContainer", "normal", "UIElementContainer" }
      };
      String[][] lIncomingAggregations = {
      };
      String[][] lAssociations = {
      };
      String[][] lIncomingAssociations = {
      };
      String[] lSubClasses = {"ScrollContainer", "TransparentContainer"};
      
      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer", 
          "UIElement", lSubClasses, false, false,
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
          "", "");
    }
  }

  //	fields for storing data

  private OrderedAggregationCollectionImpl mChildren = null;
  private LayoutProxy mLayout = null;
  
  protected UIElementContainerProxy() {
  }

  /**
   * A proxy built here starts HOLLOW with no state object; _createState later attaches one and
   * moves it to NEW.
   */
  public UIElementContainerProxy(RootImpl root, String uIElementContainerName, DevelopmentObjectProxy parent) {
    _initialize(root);
    
    _mName = uIElementContainerName;
    _mParent = parent;
    // Name and parent are assigned first so they are already set when getKey(this) is called.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /** 
   * Retrieve DevelopmentObjectEnum for this DevelopmentObject
   * @return DevelopmentObjectEnum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.UIELEMENTCONTAINER;
  }

  /**
   * Dispatches to the visitor if it is a WebDynproVisitor.
   */
  public void accept(MetamodelVisitor visitor) {
    // Any other visitor type is ignored without error.
    if(visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor) visitor).visitUIElementContainer(this);
  }

    protected DevelopmentObjectState _createState() {
    	_mState = new UIElementContainerState();
        _setDataState(DataState.NEW);
    	_mState.setName(_mName);
    	return _mState;
    }

	/* -------------------------------------- accessors to roles => begin -------------------------------------- */
	
  /**
   * Get the proxy for the given single-valued relation of this UIElementContainer. If no suitable relation is found null is returned.
   * @param relation
   * @return DevelopmentObjectProxy
   */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
      // Relations known to the superclass take precedence; only "Layout" is resolved here, and
      // every other name gives null.
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null) return lProxy;
      if (relation.getName().equals("Layout")){
    	  return mLayout;
      }
      return null;
    }

  /**
   * Get a copy of the collection for the given relation of this UIElementContainer. If no suitable relation collection is found null is returned.
   * 
   * @param relation
   * @return MetamodelCollection
   */
    public MetamodelCollection getRelationCollection(Relation relation) {
      MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
      if (lProxyCollection !=null) return lProxyCollection;
      MetamodelCollection lStateCollection = null;
      if (relation.getName().equals("Children")) {
        try {
          // The caller gets a clone, not mChildren itself. lProxyCollection is always null at this
          // point, so a missing collection or a failed clone yields null.
          return mChildren != null ? (MetamodelCollection)mChildren.clone() : lProxyCollection;
        } catch (CloneNotSupportedException ex) {
          return lProxyCollection;
        }
      }
      return lProxyCollection;
    }
	
	/* -------------------------------------- accessors to roles <= end -------------------------------------- */
	
  public Vector _getAllChildren(boolean includeMDOs) {
    // Order is superclass children, then Children entries, then the layout last.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mChildren != null) lResult.addAll(mChildren);
    if (mLayout != null) lResult.add(mLayout);
    return lResult;
  }
  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
	  _prepareForRead();
	  String lRole = super._getAggregatedViaRole(child);
	  // An empty string from the superclass means the child was not found there.
	  if (!lRole.equals("")){
		  return lRole;
	  } 
	  if (mChildren != null && mChildren.contains(child)) {
		  return "Child";
	  }
	  // Identity comparison: only this exact layout proxy matches.
	  if (mLayout == child) {
		  return "Layout{1}";
	  }
	  return "";
  }

}
