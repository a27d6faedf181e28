/*
 * Serves as the model-side proxy for a view container assignment, a placeholder object that a
 * ViewUsage aggregates through its "ViewAreas" role. A new proxy starts HOLLOW with only a name,
 * parent and aggregation key. It gets a state object either from _createState, which marks it NEW,
 * from _injectState, which marks it SYNCED, or from clipboard injection, which marks it NEW. Every
 * child change goes through _prepareForModify and then sets MODIFIED. Deleting the proxy also
 * detaches it from a ViewUsageProxy parent, and equality and comparison are passed on to the state
 * objects.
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
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ViewContainerAssignmentProxy extends PlaceholderProxy implements ViewContainerAssignment {

  private static final Location sLocation = Location.getLocation(ViewContainerAssignmentProxy.class);

  // Holder class so the MetaClass is initialized lazily on first access.
  private static class MetaClassHolder {
    /**
     * Assigned once in the static block, which the JVM runs under its class-initialization lock
     * the first time _getMetaClass reads the holder.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // The only relation declared is incoming: a ViewUsage owns this object through "ViewAreas".
      // All other tables are empty, so no properties, outgoing aggregations or associations are
      // declared here.
      String[][] lIncomingAggregations = { { "ViewUsage", "ViewAreas" } };
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses = {};
      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment",
          "Placeholder", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
          lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "",
          "");  
    }
  }

  protected ViewContainerAssignmentProxy() {
  }

  /**
   * The aggregation key is computed only after the name and parent are assigned, so whatever
   * getKey reads from this proxy is already set. HOLLOW marks that no state object exists yet.
   */
  public ViewContainerAssignmentProxy(RootImpl root, String viewContainerAssignmentName,
      DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = viewContainerAssignmentName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.VIEWCONTAINERASSIGNMENT;
  }

  public void accept(MetamodelVisitor theVisitor) {
    // The (Object) casts let the instanceof test compile whatever the static type relation is.
    // Visitors that are not WebDynproVisitor are ignored without error.
    if ((Object) theVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) (Object) theVisitor).visitViewContainerAssignment(this);
    }
  }

  /**
   * The new state takes the proxy's stored name, so the name given to the constructor survives
   * state creation.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ViewContainerAssignmentState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns a fresh Vector holding only the superclass's children, so callers may change it
   * without touching the proxy.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String role = super._getAggregatedViaRole(child);
    // Both branches give the superclass role: a non-empty role is returned as is, and an empty one
    // comes back as "".
    if (!role.equals("")) {
      return role;
    } else {
      return "";
    }
  }

  protected void _injectState(String componentName, DevelopmentObjectState state) {
    // The state is assigned before the superclass call so that the superclass already sees it, and
    // SYNCED is set last.
    _mState = state;
    super._injectState(componentName, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectsToCreate,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Injects the LanguageState for this ViewContainerAssignment into the TextPool.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are in the text pool, so a later injection that uses
      // the same map cannot add them a second time.
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectsToCreate, languageStates, sourcePathIdentifier);

    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap mappingAggregations,
      ArrayList objectStateKeys, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Any failure while preparing for modification becomes a CreateException, the only checked
    // exception this method declares.
    try {
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }
    
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation that this meta class does not list is passed straight to the superclass,
      // and its result is returned unchanged. A null aggregation skips this check.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, mappingAggregations, objectStateKeys,
            objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With no object state keys the result is an empty list and the superclass is never called.
    if (!objectStateKeys.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, mappingAggregations, objectStateKeys,
          objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldChildPart, DevelopmentObjectProxy newChild) {
    super._childObjectRefactored(oldChildPart, newChild);
  }

  public void _removeChildObject(DevelopmentObjectProxy child, String roleName) {
    // Prepares first, then marks MODIFIED after the superclass change; _addChildObject below
    // follows the same order.
    _prepareForModify();
    super._removeChildObject(child, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy child, String roleName) {
    _prepareForModify();

    super._addChildObject(child, roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean aLocal) throws DeleteException {
    super._delete(aLocal);
    // Runs after the superclass delete. Only a ViewUsageProxy parent is told to drop this view
    // area.
    if (_mParent != null && (_mParent instanceof ViewUsageProxy)) {
      ((ViewUsageProxy) _mParent)._removeViewArea(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
      boolean isLocal) {
    if (!super._isEqualTo(object, compareService, isLocal)) {
      return false;
    }
    // The cast expects object to be a ViewContainerAssignmentProxy once the superclass check has
    // passed.
    ViewContainerAssignmentProxy lProxy = (ViewContainerAssignmentProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isLocal)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
      boolean isLocal) {
    // The cast comes before any comparison, so an object of the wrong type fails before the
    // superclass does any work.
    ViewContainerAssignmentProxy lProxy = (ViewContainerAssignmentProxy) object;
    super._compareTo(object, compareService, isLocal);
    _mState.compareTo(this, lProxy._mState, compareService, isLocal);
  }

  private ViewContainerAssignmentState getViewContainerAssignmentState() {
    return (ViewContainerAssignmentState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ViewContainerAssignment";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    // Superclass validation runs while holding the metamodel lock. No checks of its own are added.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());

    }
    return lResult;

  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Builds two lines such as "ViewContainerAssignment[<data state>]: Key=<key>" and " ->name:
    // <name>", each ended by the platform line separator.
    lText.append("ViewContainerAssignment[" + _getDataState() + "]:" + " Key=" + _getKey()
        + System.getProperty("line.separator"));
    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
