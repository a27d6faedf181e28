/*
 * Acts as the proxy for an abstract view-element property. It hands most lifecycle work to
 * CommonDevelopmentObjectProxy and keeps its own data in the AbstractViewElementPropertyState held
 * in _mState. Reads lock on _mMetamodel and call _prepareForRead first. Writes call
 * _prepareForModify and then mark the object MODIFIED, and setIsDependent also notifies listeners
 * when eventing is enabled on the root. A meta class describing the isDependent property, the
 * incoming aggregation from ViewElement and two subclass names is built once in a nested holder's
 * static initializer. Deleting the property also detaches it from a ViewElementProxy parent.
 */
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * AbstractViewElementPropertyProxy
 */

abstract class AbstractViewElementPropertyProxy extends CommonDevelopmentObjectProxy
  implements AbstractViewElementProperty {


  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractViewElementPropertyProxy");

  // meta class
  private static class MetaClassHolder {
    /**
     * The static initializer below fills this the first time MetaClassHolder is touched, which
     * happens through _getMetaClass. Java runs class initialization once, so every caller shares
     * one instance.
     */
    static WebDynproMetaClass metaClass = null;
    static {

    // 1. properties
    String[][] lProperties = new String[][] {
      { "isDependent", "Boolean", "boolean", "false", "255", "false" },
    };

    // 2. overridden default values
    String[][] lOverriddenDefaultValues = new String[][] {
    };

    // 3. aggregations
    String[][] lOutgoingAggregations = new String[][] {
    };

    // 4. incoming aggregations
    String[][] lIncomingAggregations = new String[][] {
      { "ViewElement", "Properties" },
    };

    // 5. associations
    String[][] lAssociations = new String[][] {
    };

    // 6. incoming associations
    String[][] lIncomingAssociations = new String[][] {
    };

    // 7. subclasses (className)
    String[] lSubClasses = new String[] {
      "TranslatableViewElementProperty",
      "ViewElementProperty",
    };

    // renderer key, icon key
    String lRendererKey = "";
    // The constructor call that follows takes these arguments in order: the interface name, the
    // parent meta class name, the subclass list, two boolean flags, the six tables built above,
    // and then these two keys.
    String lIconKey = "";

    // construct the meta class
    metaClass = new WebDynproMetaClass(
      "com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractViewElementProperty",
      "CommonDevelopmentObject",
      lSubClasses,
      true,
      false,
      lProperties,
      lOverriddenDefaultValues,
      lOutgoingAggregations,
      lIncomingAggregations,
      lAssociations,
      lIncomingAssociations,
      lRendererKey,
      lIconKey);

    }
  }

  /**
   * _getAllChildren()
   *
   * @param includeMDOs
   * @return Vector
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Copies the inherited child list into a new Vector. This class adds no children of its own,
    // so the result holds exactly the superclass's entries.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }


  /**
   * Getter for role "Owner" - ViewElement.
   * @return com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement
   */
  public ViewElement getOwner() {
    // Locks on the shared metamodel so the parent link and role lookup are read under the same
    // lock that setIsDependent takes for writes.
    synchronized (_mMetamodel) {
      // prepare for read access
      _prepareForRead();

      // get parent
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Property")) {
        // Reached only when the parent reports that it aggregates this object through the role
        // named Property. Any other role, or a null parent, returns null.
        return (ViewElement)_mParent;
      }

      // no owner
      return null;
    }
  }

  /**
   * _getAggregatedViaRole()
   *
   * @param child
   * @return String
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // This class declares no outgoing aggregations, so a non-empty inherited role is returned as
    // is, and otherwise the empty string is returned.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }


  /**
   * _injectState()
   *
   * @param parentPath
   * @param state
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    super._injectState(parentPath, state);
  }

  /**
   * _injectStateFromClipboard()
   *
   * @param state
   * @param objectStates
   * @param languageStates
   * @param sourcePathIdentifier
   * @throws com.sap.ide.metamodel.general.exception.CreateException
   */
  protected void _injectStateFromClipboard(
    DevelopmentObjectState state,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }

  /**
   * _clipboardPaste()
   *
   * @param aggregation
   * @param targetAggregations
   * @param objectStatesOrdered
   * @param objectStates
   * @param languageStates
   * @param sourcePathIdentifier
   * @throws com.sap.ide.metamodel.general.exception.CreateException
   * @return ArrayList
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation, HashMap targetAggregations,
    ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try {
      // Modify preparation runs before anything else, and any failure from it is wrapped so that
      // it reaches callers as the declared CreateException.
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // An aggregation that is not among this meta class's aggregations goes to the superclass
    // unchanged. With a null aggregation or one declared here, the superclass is called only when
    // ordered object states exist, and an empty list gives an empty result.
    if ((aggregation != null) && (!_getMetaClass()._getAggregations().contains(aggregation))) {
      return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }
    else {
      // clipboard paste for declared child objects
      if (!objectStatesOrdered.isEmpty()) {
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
    }

    return lResult;
  }


  /**
   * _childObjectRefactored()
   *
   * @param oldAggregationKey
   * @param childObject
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * _removeChildObject()
   *
   * @param object
   * @param roleName
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);

    // The data state is set after the inherited removal, so the object is marked MODIFIED only if
    // that removal returns without throwing.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * _addChildObject()
   *
   * @param object
   * @param roleName
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);

    // As with removal, MODIFIED is set only after the inherited add has completed.
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Setter for property "isDependent".
   * @param value
   */
  public void setIsDependent(boolean value) {
    synchronized (_mMetamodel) {
      // prepare for modify access
      _prepareForModify();

      // if old value equals new value
      String lOldValue = String.valueOf(getAbstractViewElementPropertyState().getIsDependent());
      // Old and new values are compared as strings. For example, an old true and a new true both
      // give "true", so the method returns without marking the object modified or sending an
      // event.
      if (lOldValue.equals(String.valueOf(value))) {
        // no change (do not set data state)
        return;
      }

      // set new value
      getAbstractViewElementPropertyState().setIsDependent(value);
      // Only a real change reaches this point. The object is marked MODIFIED, and listeners
      // receive the old and new values as the strings "true" or "false", but only when the root
      // has eventing enabled.
      _setDataState(DataState.MODIFIED);
      String lPropertyName = "isDependent";
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged(lPropertyName, lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Getter for property "isDependent".
   * @return boolean
   */
  public boolean getIsDependent() {
    synchronized (_mMetamodel) {
      // prepare for read access
      _prepareForRead();

      // return the value
      return getAbstractViewElementPropertyState().getIsDependent();
    }
  }

  /**
   * _delete()
   *
   * @param unsetAssociations
   * @throws com.sap.ide.metamodel.general.exception.DeleteException
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The inherited delete runs first. Only after it succeeds, and only when the parent is a
    // ViewElementProxy, is this property passed to the parent's _removeProperty. If the superclass
    // throws DeleteException, the parent is not touched.
    super._delete(unsetAssociations);

    if (_mParent != null && _mParent instanceof ViewElementProxy) {
      ((ViewElementProxy)_mParent)._removeProperty(this);
    }
  }


  /**
   * _isEqualTo()
   *
   * @param object
   * @param compareService
   * @param isRootObject
   * @return boolean
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Fails fast on the inherited comparison. It then casts the argument to this proxy type and
    // compares the two state objects, whose AbstractViewElementPropertyState check includes
    // isDependent.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    AbstractViewElementPropertyProxy lProxy = (AbstractViewElementPropertyProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * _compareTo()
   *
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    AbstractViewElementPropertyProxy lProxy= (AbstractViewElementPropertyProxy) object;

    super._compareTo(object, compareService, isRootObject);
  }


  /**
   * getAbstractViewElementPropertyState()
   *
   * @return AbstractViewElementPropertyState
   */
  private AbstractViewElementPropertyState getAbstractViewElementPropertyState() {
    // Casts the shared _mState field. This relies on every proxy of this class holding an
    // AbstractViewElementPropertyState; any other state type causes a ClassCastException.
    return (AbstractViewElementPropertyState)_mState;
  }

  public MetaClass getMetaClass() {
    // Both the instance accessor and the static accessor return the single meta class built in
    // MetaClassHolder.
    return (MetaClass)_getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "AbstractViewElementProperty";
  }


  /**
   * _validate()
   *
   * @return Vector
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    // Only the inherited validation runs, under the metamodel lock. Its results are copied into a
    // new Vector, which is returned after the lock is released.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * _toString()
   *
   * @return String
   */
  public String _toString() {
    // Builds a three-line dump separated by the platform line separator. Because getIsDependent
    // locks the metamodel and runs read preparation, calling this method has those same side
    // effects.
    StringBuffer lText = new StringBuffer();
    lText.append("AbstractViewElementProperty[" + _getDataState() + "]:" +
      " Key=" + _getKey()+System.getProperty("line.separator"));
    lText.append(" ->isDependent: " + getIsDependent() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
