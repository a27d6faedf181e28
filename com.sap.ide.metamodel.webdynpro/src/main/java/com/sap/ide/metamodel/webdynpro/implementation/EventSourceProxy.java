package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.event.EventSource;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Base proxy for event sources; its meta class declares only that an EventHandler refers to it
 * through the EventSource role, with ContextElement and ControllerUsage as subclasses.
 */
abstract class EventSourceProxy extends CommonDevelopmentObjectProxy implements EventSource {


  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.EventSourceProxy");

  /**
   * Built lazily and once when _getMetaClass is first called, through class initialisation of this
   * holder.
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
      // The role name must stay equal to "EventSource" as handled in EventHandlerState.
      String[][] lIncomingAssociations = new String[][] {
     {"EventHandler","EventSource"					}
      };
      String[] lSubClasses = new String[] {
              "ContextElement",
              "ControllerUsage",
      };

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.event.EventSource", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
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
   * Overwrites _getAggregatedViaRole in CommonDevelopmentObjectProxy to return
   * the role. This method is implemented on implementation level. This means, the sub class can decide, which
   * aggregation shall be called - the direct one or that of the super class.
   *
   */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
          // An empty role means the child is not aggregated at any level; "" is returned, never
          // null.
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
    // A failure while preparing for the change is wrapped as CreateException so nothing is pasted.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        // Aggregations not declared by this meta class are delegated whole to the base class.
        if (!(lAggregations.contains(aggregation))) {
          return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
    }
    // An empty ordered list skips the base call and yields an empty result.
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
    // Preparing first and marking modified last keeps the dirty flag off when the change throws.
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

    // Relies on the base comparison having rejected other classes; a foreign object would fail
    // this cast.
    EventSourceProxy lProxy = (EventSourceProxy) object;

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
    EventSourceProxy lProxy = (EventSourceProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }

    private EventSourceState getEventSourceState() {
        return (EventSourceState)_mState;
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
    return "EventSource";
  }

  /**
   * Validates the development object while holding the metamodel lock.
   *
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // The base validation reads state that must not change meanwhile, hence the metamodel lock.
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
    lText.append("EventSource" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
