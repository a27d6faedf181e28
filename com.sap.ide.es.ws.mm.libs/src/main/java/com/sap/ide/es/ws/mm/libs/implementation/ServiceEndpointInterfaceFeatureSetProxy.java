/*
 * Acts as a lazily loaded handle for one feature set that a variant holds. A proxy starts HOLLOW
 * with only its name, parent and aggregation key. Its state comes from one of three paths:
 * _createState makes an empty one (NEW), _injectState takes a persisted one (SYNCED), and
 * _injectStateFromClipboard takes a pasted one (NEW). Adding or removing children first calls
 * _prepareForModify and then marks the proxy MODIFIED. Deleting also detaches the proxy from a
 * parent VariantProxy. Equality and comparison run the superclass checks first and then compare
 * the states.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ServiceEndpointInterfaceFeatureSetProxy extends FeatureSetProxy implements ServiceEndpointInterfaceFeatureSet {

  /**  The location used for logging in this class.
   *
   */
  private static final Location sLocation = Location.getLocation(ServiceEndpointInterfaceFeatureSetProxy.class.getName());

  /**
   * The metaclass is built in a nested holder's static initializer, so it is created once, on the
   * first call to _getMetaClass, under the JVM's class-initialization locking.
   */
  private static class MetaClassHolder {

    static WebServicesMetaClass metaClass = null;

    static {
      String[][] lProperties = new String[][] { };
      String[][] lOverriddenDefaultValues = new String[][] { };
      String[][] lOutgoingAggregations = new String[][] { };
      // The only relation declared here is the incoming aggregation from Variant through role
      // ServiceEndpointInterfaceFeatureSet. Every other array is empty, so this class adds no
      // properties, outgoing aggregations or associations of its own beyond what "FeatureSet"
      // contributes.
      String[][] lIncomingAggregations = new String[][] { { "Variant", "ServiceEndpointInterfaceFeatureSet" }
      };
      String[][] lAssociations = new String[][] { };
      String[][] lIncomingAssociations = new String[][] { };
      String[] lSubClasses = new String[] { };

      // The metaclass gets the interface's qualified name and "FeatureSet" as its superclass name,
      // together with the relation tables built above.
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet", "FeatureSet",
          lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  protected ServiceEndpointInterfaceFeatureSetProxy() {
  }

  /**
   * The new proxy has no state object yet: HOLLOW marks that the state must still be created or
   * injected before use.
   */
  public ServiceEndpointInterfaceFeatureSetProxy(RootImpl root, String serviceEndpointInterfaceFeatureSetName, DevelopmentObjectProxy parent) {
    super();

    _initialize(root);

    _mName = serviceEndpointInterfaceFeatureSetName;
    _mParent = parent;
    // This runs after _mName and _mParent are assigned; moving it earlier would pass getKey a
    // proxy whose name and parent are still unset.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.SERVICEENDPOINTINTERFACEFEATURESET;
  }

  public void accept(MetamodelVisitor visitor) {
    // A visitor of any other type is ignored without error.
    if (visitor instanceof WebServicesVisitor) {
      ((WebServicesVisitor) visitor).visitServiceEndpointInterfaceFeatureSet((ServiceEndpointInterfaceFeatureSet) this);
    }
  }

  /**
   * The fresh state is marked NEW and takes the proxy's name, so the name given to the constructor
   * survives into the state.
   */
  protected DevelopmentObjectState _createState() {

    _mState = new ServiceEndpointInterfaceFeatureSetState();

    _setDataState(DataState.NEW);

    _mState.setName(_mName);

    return _mState;
  }

  /**
   * The result is a new Vector holding only the superclass's children, because this class has no
   * aggregations of its own to add.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Reads through _prepareForRead first, then returns the superclass's role. An empty string means
   * the child is not aggregated by this object.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals("")) { //$JL-EQUALS$
      return lRole;
    }

    return "";
  }

  /**
   * The superclass processes the injected state before the proxy is marked SYNCED. A persisted
   * state therefore counts as unchanged.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {

    _mState = state;

    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {

    _mState = state;

    // languageStates is keyed by the state object itself, so a lookup finds only texts recorded
    // for this exact state.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);

    // add the ClipBoard Language State to the Text Pool

    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

      // The entry is consumed: once its texts go into the main object's text pool, it is removed
      // from the shared map.
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Unlike _injectState, a pasted state ends as NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   * Any failure in _prepareForModify is rethrown as CreateException. An aggregation that is not in
   * this metaclass's list is handed straight to the superclass paste. Otherwise the superclass
   * runs only when objectStatesOrdered has entries, so an empty list returns an empty ArrayList.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      // check if the aggregation is a valid aggregation for this class

      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        // Clipboard Proxy paste is necessary
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }

    }

    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * _prepareForModify runs before the change, and MODIFIED is set only after the superclass has
   * removed the child.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * The superclass deletion runs first. The proxy then removes itself from its parent only when
   * that parent is a VariantProxy.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);

    if (_mParent != null) {
      if (_mParent instanceof VariantProxy) {
        // if we are contained in a variant remove us from it
        ((VariantProxy) _mParent)._removeServiceEndpointInterfaceFeatureSet(this);
      }
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast is unconditional and happens only after the superclass comparison has returned
    // true.
    ServiceEndpointInterfaceFeatureSetProxy lProxy = (ServiceEndpointInterfaceFeatureSetProxy) object;

    // Compare State
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast comes before the superclass call, so a proxy of another class fails here before any
    // superclass comparison runs.
    ServiceEndpointInterfaceFeatureSetProxy lProxy = (ServiceEndpointInterfaceFeatureSetProxy) object;

    super._compareTo(object, compareService, isRootObject);

    // compare State
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private ServiceEndpointInterfaceFeatureSetState getServiceEndpointInterfaceFeatureSetState() {
    return (ServiceEndpointInterfaceFeatureSetState) _mState;
  }

  // MetamodelInterface Implementation

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static, so callers such as _clipboardPaste can reach the metaclass; the first call triggers
   * the holder's initialization.
   */
  public static MetaClassImpl _getMetaClass() {
    return ServiceEndpointInterfaceFeatureSetProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ServiceEndpointInterfaceFeatureSet";
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    // Validation holds the monitor of _mMetamodel, which serializes it with other code
    // synchronized on the same object.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Output looks like "ServiceEndpointInterfaceFeatureSet[<data state>]: Key=<key>" followed by
    // a line " ->name: <name>", each ending with the platform line separator.
    lText.append("ServiceEndpointInterfaceFeatureSet" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
