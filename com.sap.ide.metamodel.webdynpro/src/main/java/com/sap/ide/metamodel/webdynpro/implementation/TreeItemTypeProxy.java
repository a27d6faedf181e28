/*
 * Keeps a tree item type of the Web Dynpro metamodel as a proxy, and its data lives in a separate
 * TreeItemTypeState held in _mState. The public constructor leaves the object HOLLOW. _createState
 * builds an empty state and marks it NEW, _injectState takes a loaded state and marks it SYNCED,
 * and a clipboard paste marks it NEW. Adding or removing a child marks it MODIFIED. Almost all
 * behaviour, such as paste routing, equality and validation, is passed to
 * AbstractTreeNodeTypeProxy. The meta class is built once, in a nested holder, and every instance
 * shares it.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TreeItemTypeProxy
      extends AbstractTreeNodeTypeProxy
      implements TreeItemType {
    
  private static final Location sLocation = Location.getLocation(
      "com.sap.ide.metamodel.webdynpro.implementation.TreeItemTypeProxy");
  
  /**
   * The static initializer runs the first time MetaClassHolder.metaClass is read, which is inside
   * _getMetaClass, so the meta class is built lazily and only once; the JVM's class initialization
   * keeps a concurrent first access from building it twice.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    
    static {
      // Each table is empty, so this meta class declares no properties, default overrides,
      // aggregations, associations or subclasses of its own.
      String[][] lProperties = {
      };

      String[][] lOverriddenDefaultValues = {
      };

      String[][] lOutgoingAggregations = {
      };

      String[][] lIncomingAggregations = {
      };

      String[][] lAssociations = {
      };

      String[][] lIncomingAssociations = {
      };

      String[] lSubClasses = {
      };

      // Pairs the interface name with the parent meta class name "AbstractTreeNodeType"; the
      // boolean flags and trailing strings are passed as they stand.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType",
                                          "AbstractTreeNodeType",
                                          lSubClasses,
                                          false,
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
   * Sets none of the fields the public constructor sets, so root, name, parent, aggregation key
   * and data state stay at their defaults.
   */
  protected TreeItemTypeProxy() {
  }
  
  /**
   * This constructor is used to instanciate a (new) not existing development object.
   */
  public TreeItemTypeProxy(RootImpl root, String treeItemTypeName, DevelopmentObjectProxy parent) {

    // _initialize runs before anything else is assigned.
    _initialize(root);

    _mName = treeItemTypeName;
    _mParent = parent;
    // The aggregation key is read only after name and parent are assigned, so it is taken from a
    // proxy whose name and parent are already in place.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // No state object exists yet; _createState makes one later and moves the proxy from HOLLOW to
    // NEW.
    _setDataState(DataState.HOLLOW);
  }
  
  //-------------------------------------------------------------------------------
  // DevelopmentObjectProxy
  //-------------------------------------------------------------------------------
  
  /**
   * @return meta class enum instance
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.TREEITEMTYPE;
  }

  public void accept(MetamodelVisitor visitor) {
    
    // A visitor that is not a WebDynproVisitor is ignored, so the call does nothing for it.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitTreeItemType(this);
    }
  }

  protected DevelopmentObjectState _createState() {
    _mState = new TreeItemTypeState();
    _setDataState(DataState.NEW);
    // Copies the constructor's name into the fresh state, so the state and the proxy report the
    // same name from the start.
    _mState.setName(_mName);
    return _mState;
  }
  
  public Vector _getAllChildren(boolean includeMDOs) {
    
    // Builds a new Vector holding exactly the superclass's children and adds no children of its
    // own.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    
    // Prepares the object for reading before the superclass looks up the role.
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(child);
    // Returns the superclass's role when it is non-empty; otherwise the result is "", because this
    // type adds no roles of its own.
    if (!lRole.equals("")) {
      return lRole;
    }
    
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    
    // The proxy takes the state before the superclass injection runs, and it is marked SYNCED only
    // after that injection returns.
    _mState = state;
    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }
  
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    _mState = state;

    // Pasted texts are looked up by the state object itself. When found, they go into the text
    // pool of the object returned by _getMDO(), and the map entry is removed so the texts are not
    // added again.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // A pasted object ends as NEW, while a loaded one ends as SYNCED in _injectState.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    // A failure while preparing for modification is wrapped, so callers see only CreateException.
    try {
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A non-null aggregation that is not in this meta class's aggregation list is handed to the
    // superclass, and its result is returned unchanged.
    if (aggregation != null) {
      // Paste is done not on me...
      
      // Check if aggregation is known by me first!
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        // Current object is not on clipboard or does not hold the aggregation, pass control to parent.
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // A null aggregation, or one this meta class lists, pastes onto this object; with an empty
    // objectStatesOrdered the superclass is skipped and an empty list is returned.
    if (!objectStatesOrdered.isEmpty()) {
      // I have a paste on my self.. Copy data from clipboard to me.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Prepares for modification before the child is removed and marks the proxy MODIFIED
    // afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }
  
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

    // The superclass comparison runs first and can end the check before the cast.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast assumes object is a TreeItemTypeProxy; any other type throws ClassCastException.
    TreeItemTypeProxy lProxy = (TreeItemTypeProxy)object;

    // Equality also requires the two states to match, and isRootObject is passed through to that
    // state comparison.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }  
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    
    TreeItemTypeProxy lProxy = (TreeItemTypeProxy)object;
    
    // The comparison is done entirely by the superclass; lProxy only forces the cast.
    super._compareTo(object, compareService, isRootObject);
  }
  
  //-------------------------------------------------------------------------------
  // TreeItemType
  //-------------------------------------------------------------------------------
  
  private TreeItemTypeState getTreeItemTypeState() {
    // The cast holds for any state made by _createState; an injected state is cast as it was
    // given.
    return (TreeItemTypeState)_mState;
  }

  /**
   * @return meta class instances.
   */
  public MetaClass getMetaClass() {
    // Returns the shared static meta class, so every instance gives the same object.
    return _getMetaClass();
  }
  
  /**
   * @return meta class instance
   */
  static public MetaClassImpl _getMetaClass() {
    // Reading the holder's field here is what first triggers its static initializer.
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName() {
    return "TreeItemType";
  }
  
  public Vector _validate() {
    
    Vector lResult = new Vector();
    
    // Superclass validation runs while holding the _mMetamodel monitor, and its results are copied
    // into a new Vector with no checks added.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }
  
  public String _toString() {
    
    StringBuffer lText = new StringBuffer();
    
    // Prints the data state and key, then one property per line, each ended with the platform line
    // separator.
    lText.append("TreeItemType[" + _getDataState() + "]:" +
                 " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->iconAlt: " + getIconAlt() + System.getProperty("line.separator"));
    lText.append(" ->iconSource: " + getIconSource() + System.getProperty("line.separator"));
    lText.append(" ->ignoreAction: " + getIgnoreAction() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
}
