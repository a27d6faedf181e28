/*
 * Abstract proxy for context elements that keeps its property data in a ContextElementState held
 * in _mState and describes itself through a shared WebDynproMetaClass. The isInputElement
 * accessors lock _mMetamodel and call _prepareForRead or _prepareForModify before touching the
 * state. A change marks the proxy MODIFIED and, when the root has eventing enabled, sends a
 * property-change event. Child handling, paste, comparison and validation mostly defer to
 * EventSourceProxy, adding modify preparation, data-state marking or the state comparison around
 * those calls.
 */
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
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class ContextElementProxy extends EventSourceProxy implements ContextElement {
  /**
   * Debug/Trace
   * Logging and Tracing of class ContextElementProxy.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ContextElementProxy"); //$NON-NLS-1$


  /**
   * Holder class whose static block runs on first access to metaClass, so the meta class is built
   * once, on the first _getMetaClass call, under the JVM's class-initialization locking.
   */
  private static class MetaClassHolder {

    static WebDynproMetaClass metaClass = null;

    static {
      String[][] properties = new String[][]{
        {"isInputElement", "Boolean", "boolean", "false", "255", "false"}
      };
      String[][] overriddenDefaultValues = new String[][]{};
      String[][] outgoingAggregations = new String[][]{};
      String[][] incomingAggregations = new String[][]{};
      String[][] associations = new String[][]{}; //$K-EXC$
      // Each pair names another class and its role that can point at a context element, such as
      // the MappedElement and OwnElement roles that ContextElementMappingState stores.
      String[][] incomingAssociations = new String[][]{{"ContextElementMapping","MappedElement"},{"ContextElementMapping","OwnElement"},{"UIElementContextBinding","BoundContextElement"}};
      String[] subClasses = new String[]{"AbstractContextNode","ContextAttribute"};

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ContextElement","EventSource",subClasses,true,false,properties,overriddenDefaultValues,outgoingAggregations,incomingAggregations,associations,incomingAssociations,"","");
    }
  }

/**
 * Returns a new Vector holding only the superclass children, because this meta class declares no
 * outgoing aggregations of its own.
 */
public Vector _getAllChildren(boolean includeMDOs){
  Vector result = new Vector();

  result.addAll(super._getAllChildren(includeMDOs));

  return result;
}

/**
 * With no aggregations of its own, this returns the superclass role when it is non-empty and the
 * empty string otherwise.
 */
public String _getAggregatedViaRole(DevelopmentObjectProxy child){
  String role = super._getAggregatedViaRole(child);

  if(!role.equals(""))
    return role;

  return "";
}

protected void _injectState(String parentPath, DevelopmentObjectState state){
  super._injectState(parentPath, state);
}

protected void _injectStateFromClipboard(DevelopmentObjectState state,HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
  super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
}

/**
 * Any failure in _prepareForModify is rethrown wrapped in a CreateException.
 */
public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
  try {
    _prepareForModify();
  } catch (Exception ex) {
    throw new CreateException(ex);
  }
  ArrayList result = new ArrayList();
  // A non-null aggregation missing from this meta class goes straight to the superclass. A null
  // aggregation skips this check.
  if(aggregation!=null){
    ArrayList aggregations = _getMetaClass()._getAggregations();
    if(!aggregations.contains(aggregation))
      return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
  }
  // An empty objectStatesOrdered list returns an empty result without calling the superclass.
  if(!objectStatesOrdered.isEmpty()){
    result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
  }
  return result;
}

public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject){
  super._childObjectRefactored(oldAggregationKey, childObject);
}

  /**
   * Prepares for modification first, then marks the proxy MODIFIED once the superclass has removed
   * the child.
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
   * Old and new values are compared as the strings "true" and "false". For example, a stored false
   * and an argument of true give "false" and "true", so the state changes and an event carries
   * both strings. Setting the current value again leaves the data state unchanged.
   */
  public void setIsInputElement(boolean value) {
  synchronized(_mMetamodel) {
    _prepareForModify();

    String oldValue = String.valueOf(getContextElementState().getIsInputElement());
    String newValue = String.valueOf(value);

    if(oldValue.equals(newValue) == false) {
      getContextElementState().setIsInputElement(value);
      _setDataState(DataState.MODIFIED);

      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("isInputElement", oldValue, newValue); //$NON-NLS-1$
    }
  }
}
  public boolean getIsInputElement() {
  synchronized(_mMetamodel) {
    _prepareForRead();
    return getContextElementState().getIsInputElement();
  }
}

public void _delete(boolean unsetAssociations) throws DeleteException { //$JL-EXC$
  super._delete(unsetAssociations);
}

/**
 * The superclass check runs first. The state comparison then adds the isInputElement value through
 * ContextElementState.isEqualTo.
 */
public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject){
  if(!super._isEqualTo(object, compareService, isRootObject))
    return false;

  ContextElementProxy _object = (ContextElementProxy) object;
  if(!_mState.isEqualTo(_object._mState, isRootObject))
    return false;
  return true;
}

/**
 * Property deltas come only from the superclass comparison.
 */
public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject){
  ContextElementProxy _object = (ContextElementProxy) object;
  super._compareTo(object, compareService, isRootObject);
}

/**
 * Assumes _mState is a ContextElementState. Any other state type causes a ClassCastException here.
 */
private ContextElementState getContextElementState(){
  return (ContextElementState)_mState;
}

  /**
   * Returns the Metaclass of this Object
   * @return the Metaclass
   */
	public MetaClass getMetaClass() {
    return _getMetaClass();
  }

	/**
   * Returns the Metaclass of this Object
   * @return the Metaclass
   */
	public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Convenience method - use with care!
   * Returns the class name without package prefix
   * @return name of the class
   */
	public String _getClassName() {
    return "ContextElement"; //$NON-NLS-1$
  }

/**
 * Superclass validation messages are collected under the metamodel lock into a new Vector.
 */
public Vector _validate() {
  Vector result = new Vector();
  synchronized(_mMetamodel){
    result.addAll(super._validate());
  }
  return result;
}

/**
 * Reading isInputElement through getIsInputElement takes the metamodel lock and calls
 * _prepareForRead, so building this text can trigger a state load.
 */
public String _toString(){
  StringBuffer text = new StringBuffer();
  text.append("ContextElement["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
  text.append(" ->isInputElement: "+getIsInputElement()+System.getProperty("line.separator"));
  text.append(" ->name: "+getName()+System.getProperty("line.separator"));
  return text.toString();
}
}
