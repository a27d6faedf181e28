/*
 * Proxy side of a navigation link in the composition metamodel. It adds two properties, a guard
 * string and a navigable flag, to the event-link proxy, and keeps their values in a
 * NavigationLinkState held in _mState. A proxy built with the public constructor starts HOLLOW and
 * then gets its state from _createState (NEW), _injectState (SYNCED) or a clipboard paste (NEW);
 * edits through the setters or child changes mark it MODIFIED. Property access locks the shared
 * _mMetamodel object and calls _prepareForRead or _prepareForModify before touching the state. The
 * meta class describing the two properties is built once, lazily, in a nested holder class.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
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

class NavigationLinkProxy extends EventLinkProxy implements NavigationLink {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.NavigationLinkProxy");


  // *************************************************************************
  // Constructors and init
  // *************************************************************************

  protected NavigationLinkProxy() {
    // Leaves root, name and parent unset; only the public constructor below fills them in.
    super();


  }

  /**
   * Builds a proxy whose data has not been loaded yet, so it is left HOLLOW and gets a state later
   * through _createState or one of the inject methods.
   */
  public NavigationLinkProxy(RootImpl root, String navigationLinkName, DevelopmentObjectProxy parent) {
    super();
    _initialize(root);

    _mName = navigationLinkName;

    _mParent = parent;
    // The aggregation key is computed from this proxy only after its name and parent have been
    // assigned.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);

  }


  // *************************************************************************
  // Other methods
  // *************************************************************************

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.NAVIGATIONLINK;
  }

  /**
   * Visitors that are not CompositionVisitor instances are silently ignored, so a plain
   * MetamodelVisitor never sees navigation links.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitNavigationLink(this);
    }
  }


  protected DevelopmentObjectState _createState() {
    // A brand-new NavigationLinkState is created here, which is why the proxy becomes NEW rather
    // than SYNCED; the name kept in _mName is copied in so it can be read from the state
    // afterwards.
    _mState = new NavigationLinkState();
    _setDataState(DataState.NEW);

    // For newly created objects we need to be able to retrieve the name of an object
    // so set the name in the state-object
    _mState.setName(_mName);

    return _mState;
  }


  /**
   * Returns a fresh Vector holding only the inherited children; the meta class declares no
   * outgoing aggregations, so a navigation link contributes none of its own.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Loads the data first, then returns whatever role name the inherited lookup finds, or the empty
   * string when it finds none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * _mState is set before the inherited injection runs, and the data state becomes SYNCED only
   * after it finishes, marking the proxy as matching stored data.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // *********************************************************************
    // Set internal link to state
    // *********************************************************************
    _mState = state;

    super._injectState(parentPath, state);

    // *********************************************************************
    // Adjust data state
    // *********************************************************************
    _setDataState(DataState.SYNCED);
  }

  /**
   * Any texts pasted with this object are handed to the text pool of the main development object
   * and removed from languageStates; the proxy ends up NEW because pasted content has not been
   * stored yet.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Add the pasted texts of this object to the text pool of the MDO.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // Runs after the texts have been taken out of languageStates, so the inherited paste no longer
    // finds an entry for this state.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Adjust data state
    _setDataState(DataState.NEW);
  }

  /**
   * Exceptions from _prepareForModify are wrapped in CreateException so callers see one failure
   * type for a paste.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // Check if the pasted composite object is a direct child (aggregatable via this role)
    // else pass request to superclass
    if (aggregation != null) {
      // _getMetaClass is static, so this is the NavigationLink meta class; since it declares no
      // aggregations, any non-null aggregation is handed straight to the superclass and its result
      // returned as is.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Let the superclass paste the remaining clipboard entries
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Prepares the object for modification before the inherited removal and marks it MODIFIED
   * afterwards, so the change is picked up as unsaved.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Same pattern as removal: prepare, let the superclass add the child, then mark MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  /**
  * Sets the guard for the navigationLink.
  * @param value the guard to be set; a <code>null</code> value removes the guard.
  */
  public void setGuard(String value) {
    // The setter holds the shared metamodel lock for the whole read, compare, write and notify
    // sequence.
    synchronized(_mMetamodel) {

      _prepareForModify();

      String lOldValue = getNavigationLinkState().getGuard();

      // Check the equality including the null case.
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null) {
        if (lOldValue.equals(value)) {
          return;
        }
      }

      // Set property to new value
      getNavigationLinkState().setGuard(value);

      _setDataState(DataState.MODIFIED);

      // Notify eventing observers
      if (_mRoot.isEventingEnabled()) {
        // The event carries the old and new guard, either of which may be null, and fires only
        // when the root has eventing enabled.
        _notifyPropertyChanged("guard",lOldValue, value);
      }
    }
  }

  /**
  * Retrieves the guard set for the navigationLink.
  * @return the guard
  */
  public String getGuard() {
    String guard;
    // Encapsulate access to data state handling

    synchronized(_mMetamodel) {
      // Reading also takes the metamodel lock and prepares the data, so a HOLLOW proxy is loaded
      // before its guard is read.
      _prepareForRead();

      guard = getNavigationLinkState().getGuard();
    }
    return guard;
  }

  /**
  * Sets the navigable for the navigationLink.
  * @param value the navigable to be set
  */
  public void setNavigable(boolean value) {
    synchronized(_mMetamodel) {

      _prepareForModify();

      // The old flag is turned into text so it can be compared and sent to listeners as a string;
      // old false and new true give "false" against "true", so the value is stored and the event
      // fires.
      String lOldValue = String.valueOf(getNavigationLinkState().getNavigable());

      // Check the equality.
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }

      // Set property to new value
      getNavigationLinkState().setNavigable(value);

      _setDataState(DataState.MODIFIED);

      // Notify eventing observers
      if (_mRoot.isEventingEnabled()) {
        // Listeners receive the navigable values as the strings "true" or "false", not as
        // booleans.
        _notifyPropertyChanged("navigable", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
  * Retrieves the navigable set for the navigationLink.
  * @return the navigable
  */
  public boolean getNavigable() {
    boolean navigable;

    // Encapsulate access to data state handling
    synchronized(_mMetamodel) {
      // Same locking and read preparation as getGuard.
      _prepareForRead();

      navigable = getNavigationLinkState().getNavigable();
    }
    return navigable;
  }

  /**
   * Deletion is handled entirely by the superclass.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // Do nothing here, the superclass will delete the state

    super._delete(unsetAssociations);
  }

  /**
   * After the inherited checks pass, the two states are compared, and
   * NavigationLinkState.isEqualTo adds the guard and navigable values to that comparison.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if(!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // Compare internal objects
    NavigationLinkProxy lProxy = (NavigationLinkProxy)object;

    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * Adds nothing to the inherited comparison.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    NavigationLinkProxy lProxy = (NavigationLinkProxy)object;
    super._compareTo(object, compareService, isRootObject);
  }


  // -------------------------------------------------------------------------
  // private methods
  // -------------------------------------------------------------------------

  private NavigationLinkState getNavigationLinkState() {
    // The cast holds as long as _mState was created by _createState or injected as a
    // NavigationLinkState.
    return (NavigationLinkState)_mState;
  }


  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Reading MetaClassHolder.metaClass triggers the holder's static initializer on first use, so
   * the meta class is built once and only when first requested.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "NavigationLink";
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // Each getter used below takes the metamodel lock and prepares for reading, so building this
    // text can load a HOLLOW proxy.
    lText.append("NavigationLink[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->eventName: " + getEventName() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->guard: " + getGuard() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->navigable: " + getNavigable() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->targetEventName: " + getTargetEventName() + System.getProperty("line.separator"));

    return lText.toString();
  }

  // ***************************************************************************
  // Meta class
  // ***************************************************************************

  private static class MetaClassHolder {
    /**
     * Filled in by the static block below. The property table has two rows, guard and navigable,
     * and the meta class names EventLink as its base class.
     */
    static CompositionMetaClass metaClass = null;

    static {
      // *********************************************************************
      // The properties of the class (Format: {"property name", "property type", ...
      // *********************************************************************
      String[][] lProperties = new String[][] {
      { "guard" ,"String" ,"String" ,"" ,"255" ,"false" },
      { "navigable" ,"Boolean" ,"boolean" ,"" ,"255" ,"false" }
      };

      // **********************************************************************
      // Overridden Base Class Default values
      // **********************************************************************
      String[][] lOverriddenDefaultValues = new String[][] {
      };

      // *********************************************************************
      // The aggregations contained in the class
      // *********************************************************************
      String[][] lOutgoingAggregations = new String[][] {
      };

      // The incoming aggregations, associations and subclasses are empty here as well, so the meta
      // class describes only the two properties.
      String[][] lIncomingAggregations = new String[][] {
      };

      // *********************************************************************
      // The associations contained in the class
      // *********************************************************************
      String[][] lAssociations = new String[][] {
      };

      // *********************************************************************
      // The incoming associations contained in the class
      // *********************************************************************
      String[][] lIncomingAssociations = new String[][] {
      };

      // *********************************************************************
      // The subClasses of the class
      // *********************************************************************
      String[] lSubClasses = new String[] {
      };

      // *********************************************************************
      // Create the MetaClass
      // *********************************************************************
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.NavigationLink", "EventLink", lSubClasses
                                    , false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations
                                    , lAssociations, lIncomingAssociations, "", "");
    }
  }

}
