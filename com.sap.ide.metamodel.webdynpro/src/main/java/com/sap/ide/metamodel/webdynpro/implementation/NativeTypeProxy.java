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
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class represents an instance of the 'NativeType' meta class.
 */
abstract class NativeTypeProxy extends DataTypeProxy implements NativeType {

  /** <p>the location instance used for logging and tracing</p> */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.NativeTypeProxy");

  /**
   * <p>This class contains the actual meta class instance.</p>
   * <p>Note: Its members will be initialized with the first access to the meta class
   *       instance itself.</p>
   */
  private static class MetaClassHolder {
  
    /** <p>The meta class instance.</p> */
    static WebDynproMetaClass metaClass = null;

    static {
      // create meta class
      String[][] lProperties = {
      };
      String[][] lOverriddenDefaultValues = {
      };
      String[][] lOutgoingAggregations = {
      };
      // Every incoming aggregation uses the role "NativeType". A parent added here also needs its
      // own branch in _delete.
      String[][] lIncomingAggregations = {
        {"ContextAttribute", "NativeType"},
        {"Parameter", "NativeType"},
        {"Procedure", "NativeType"},
        {"Property", "NativeType"}
      };
      String[][] lAssociations = {
      };
      String[][] lIncomingAssociations = {
      };
      String[] lSubClasses = {
        "JavaNativeType"
      };
      // The meta class is registered under the interface name with "DataType" as its parent and
      // "JavaNativeType" as its only subclass. Its incoming aggregations list the four parent
      // kinds that _delete detaches from, so the two must be changed together.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.type.NativeType","DataType", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * <p>Constructor of this class.</p>
   */
  NativeTypeProxy() {
    super();
  }

  /**
   * This returns a fresh Vector instead of the superclass result, so a caller that modifies the
   * returned list never changes the superclass collection.
   */
  public Vector _getAllChildren(boolean bIncludeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(bIncludeMDOs));
    return lResult;
  }

  /**
   * <p>Returns the role the given child is aggregated with.</p>
   *
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   *
   * @param requestedChild the object to be checked
   * @return the role the given child is aggregated with
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy requestedChild)
  {
    // An empty string means no aggregation was found, and this class declares no outgoing
    // aggregations of its own. A subclass that adds child roles must check them before the final
    // empty return.
    String lRole = super._getAggregatedViaRole(requestedChild);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    return "";
  }

  /**
   * <p>This method is called to inject specifically implemented state into the Proxy.</p>
   * @param key the path of the parent object
   * @param state the state to be injected
   */
  protected void _injectState(String key, DevelopmentObjectState state)
  {
    super._injectState(key, state);
  }

  /**
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier ids) throws CreateException
  {
    super._injectStateFromClipboard(state, objectStates, languageStates, ids);
  }

  /*
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   */
  public ArrayList _clipboardPaste(AggregationImpl aggr, HashMap previousStates, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier ids) throws CreateException
  {
    try
    {
      // The object is prepared for modification before any paste work. Any failure is wrapped as a
      // CreateException so that callers deal with only one checked type.
      _prepareForModify();
    } catch (Exception e) { throw new CreateException(e); }
    ArrayList result = new ArrayList();
    // A null aggregation counts as owned here. Only a non-null aggregation that is missing from
    // this meta class is passed on unchanged as foreign.
    if (aggr != null && !_getMetaClass()._getAggregations().contains(aggr))
    { // foreign Aggregation
      return super._clipboardPaste(aggr, previousStates, objectStatesOrdered, objectStates, languageStates, ids);
    }
    // With no ordered states there is nothing to paste, and the method returns an empty list
    // without calling the superclass.
    if (!objectStatesOrdered.isEmpty())
    {
      result.addAll(super._clipboardPaste(aggr, previousStates, objectStatesOrdered, objectStates, languageStates, ids));
    }
    return result;
  }

  public void _childObjectRefactored(String formerName, DevelopmentObjectProxy child)
  {
    super._childObjectRefactored(formerName, child);
  }


  /**
   * <p>Implementation of the interface method.</p>
   */
  public void _removeChildObject(DevelopmentObjectProxy proxy, String sRole)
  {
    // The order is prepare, then mutate, then mark MODIFIED. Marking the object before the
    // superclass call would flag it even if the removal throws.
    _prepareForModify();
    super._removeChildObject(proxy, sRole);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * <p>Implementation of the interface method.</p>
   */
  public void _addChildObject(DevelopmentObjectProxy proxy, String sRole)
  {
    // Same order as in _removeChildObject: the data state changes only after the superclass add
    // has returned normally.
    _prepareForModify();
    super._addChildObject(proxy, sRole);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * <p>Implementation of the interface method.</p>
   */
  public void _delete(boolean refactoring) throws DeleteException
  {
    // The superclass delete runs first, so the parent's back-reference is removed only once the
    // delete itself has succeeded. If the superclass throws a DeleteException, the parent is left
    // untouched.
    super._delete(refactoring);
    if(_mParent != null) {
      // These are separate ifs, not else-ifs, so a parent that is an instance of more than one
      // listed proxy type is detached once per matching type.
      if (_mParent instanceof ContextAttributeProxy)
      {
        ((ContextAttributeProxy)_mParent)._removeNativeType(this);
      }
      if (_mParent instanceof ParameterProxy)
      {
        ((ParameterProxy)_mParent)._removeNativeType(this);
      }
      if (_mParent instanceof ProcedureProxy)
      {
        ((ProcedureProxy)_mParent)._removeNativeType(this);
      }
      if (_mParent instanceof PropertyProxy)
      {
        ((PropertyProxy)_mParent)._removeNativeType(this);
      }
    }
  }

  /**
   * <p>This method checks if this object is equal to the given object.</p>
   *
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   *
   * @param obj the Object to compare with
   * @param compareService Compare service implementation.
   * @param bIncludeLanguages true if the compared object is the root object
   * @return true, if equal
   */
  public boolean _isEqualTo(DevelopmentObject obj, CompareService compareService, boolean bIncludeLanguages)
  {
    if (!super._isEqualTo(obj,compareService,bIncludeLanguages)) return false;
    // This cast relies on the superclass equality check having returned false for any object that
    // is not a NativeTypeProxy. Without that, a ClassCastException would be thrown here.
    NativeTypeProxy proxy = (NativeTypeProxy)obj;

    // The state comparison is delegated to NativeTypeState.isEqualTo, which adds no fields of its
    // own yet.
    if (!_mState.isEqualTo(proxy._mState, bIncludeLanguages)) return false;

    // all comparations done ok: return TRUE -> equal
    return true;
  }

  /**
   * <p>This method compares itself to the given object.</p>
   *
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   *
   * @param obj the Object to compare with
   * @param compareService Compare service implementation.
   * @param bIncludeLanguages true if the compared object is the root object
   */
  public void _compareTo(DevelopmentObjectProxy obj, CompareService compareService, boolean bIncludeLanguages)
  {
    NativeTypeProxy proxy = (NativeTypeProxy)obj;
    super._compareTo(obj,compareService, bIncludeLanguages);
  }

  /**
   * <p>Getter for internal state.</p>
   *
   * @return the <code>NativeTypeState</code>
   */
  private NativeTypeState getNativeTypeState()
  {
    // This cast is valid only while every concrete subclass keeps a NativeTypeState in _mState.
    return (NativeTypeState)_mState;
  }

  /**
   * <p>Returns the Meta Class of this instance.</p>
   *
   * @return MetaClass the meta class
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * <p>Returns the Meta Class of this instance.</p>
   *
   * @return MetaClassImpl the meta class
   */
  public static MetaClassImpl _getMetaClass() {
    // The first call loads MetaClassHolder and builds the meta class. Later calls return the same
    // instance.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "NativeType";
  }


  /**
   * <p>This method performs validation of the object.</p>
   *
   * @return all found validation errors
   */
  public Vector _validate()
  {
    Vector result = new Vector();

    // Validation is serialized on the shared metamodel, so it cannot run while another thread
    // holding that lock modifies it.
    synchronized (_mMetamodel) {
      result.addAll(super._validate());
      return(result);
    }
  } // end _validate

  public String _toString() {
    StringBuffer text = new StringBuffer();
    // Each entry ends with the platform line separator, so the output differs between operating
    // systems.
    text.append("NativeType[" + _getDataState() + "]: Key=" + _getKey() + System.getProperty("line.separator"));
    text.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return text.toString();
  }

}  // end class NativeTypeProxy
