package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.event.Event;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Base proxy for events; its meta class only declares that an EventHandler refers to it through
 * SubscribedEvent and that ApplicationEvent and FrameworkEvent derive from it.
 */
abstract class EventProxy extends ParameterizedFeatureProxy implements Event {


  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.EventProxy");

  /**
   * Holder class so the meta class is built lazily and once, on the first call to _getMetaClass,
   * under the class-initialisation guarantees of the JVM.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[][] {
      };
      String[][] lOverriddenDefaultValues = new String[][] {
      };
      String[][] lOutgoingAggregations = new String[][] {
      };
      String[][] lIncomingAggregations = new String[][] {
      };
      String[][] lAssociations = new String[][] {
      };
      // Each row is a pair of source class and role name; this one must match the
      // "SubscribedEvent" role handled in EventHandlerState.
      String[][] lIncomingAssociations = new String[][] {
     {"EventHandler","SubscribedEvent"					}
      };
      String[] lSubClasses = new String[] {
              "ApplicationEvent",
              "FrameworkEvent",
      };

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.event.Event", "ParameterizedFeature", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Returns an 1-dim. array list containing all child objects (incl. child objects of child objects)
   * of the Development Object.
   *
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Overrides _getAggregatedViaRole of the base class to return
   * the role. This method is implemented on implementation level. This means, the sub class can decide, which
   * aggregation shall be called - the direct one or that of the super class.
   *
   */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
          // An empty string means no role was found, so callers get "" rather than null in that
          // case.
          if (!lRole.equals("")) {
            return lRole;
          } 
        return "";
    }

  /**
   * This method shall be called only by the parent to relocate this child to a new place,
   * e.g. in case the parent has been deleted. (This is an own child-parent relationship of
   * a Development Objects that is not directly visible on the meta data level.)
   *
   */

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    super._injectState(parentPath, state);
  }

  /**
   * This method shall be called only by the parent to create the child in case of clipboard paste.
   * (This is an own child-parent relationship of a Development Objects that is not
   * directly visible on the meta data level.).
   *
   */

  protected void _injectStateFromClipboard(DevelopmentObjectState state,  HashMap objectStates,  HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }

  /**
   * Pastes an instance of this class according to the parameters.
   *
   */
  public ArrayList _clipboardPaste( AggregationImpl aggregation,  HashMap targetAggregations,  ArrayList objectStatesOrdered,  HashMap objectStates,  HashMap languageStates,  SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to make the object modifiable is rethrown as CreateException, so a paste fails
      // before anything has been added.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        // An aggregation that this meta class does not declare belongs to a base class, so the
        // whole paste is handed up and this level adds nothing.
        if (!(lAggregations.contains(aggregation))) {
          return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
    }
    // With nothing to paste the base class is not called and an empty list comes back.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Is called from a child object after it has been refactored.
   * (This is an own child-parent relationship of
   * a Development Objects that is not directly visible on the meta data level.).
   *
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Removes a child object. Sets dirty flag.
   *
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The order matters: prepare first, change second, and only then mark as modified, so a
    // failing change leaves the data state untouched.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds a child object. Sets dirty flag.
   *
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Deletes this Development Object.
   *
   *
   * @param unsetAssociations true for smart delete, false for object delete.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  /**
   * Compares this object with the given object reference.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
        return false;
    }

    // The cast assumes the base comparison has already rejected objects of another class;
    // otherwise a ClassCastException is thrown here.
    EventProxy lProxy = (EventProxy) object;

    // compare with the state
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares this object with the given object reference.
   * Stores the cross references in the compare service.
   *
   * For exact compare use content compare and uri compare.
   *
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    EventProxy lProxy = (EventProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }

    private EventState getEventState() {
        return (EventState)_mState;
    }

  /**
   * Returns the meta class containing all meta information of this object.
   *
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the meta class containing all meta information of this class of object.
   *
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the class name of this Development Object.
   *
   */
  public String _getClassName() {
    return "Event";
  }

  /**
   * Validates the development object while holding the metamodel lock.
   *
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // Validation runs under the metamodel lock so the state cannot change while the base checks
    // read it.
    synchronized (_mMetamodel) {
      
    
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Returns the object informations in text form.
   * (For Debugging.)
   *
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("Event" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
