/*
 * Proxy for a Java native type in the Web Dynpro metamodel; its data lives in a
 * JavaNativeTypeState held in _mState. The proxy starts hollow, and its state is created for new
 * objects, injected on load, or injected from clipboard states on paste. Each public property
 * getter and setter locks the metamodel and calls _prepareForRead or _prepareForModify before
 * touching the state. Setters return early on unchanged values; otherwise they mark the object
 * MODIFIED and, when root eventing is enabled, report the old and new values. The metaclass
 * describing its two properties is built lazily in a static holder, and equality, comparison and
 * validation extend the NativeType superclass.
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
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class JavaNativeTypeProxy extends NativeTypeProxy implements JavaNativeType
{
  /**
   * This object's location
   */
  @SuppressWarnings("unused")
  private static final Location sLocation = Location.getLocation(JavaNativeTypeProxy.class.getName());

  /**
   * Holder class for the metaclass
   */
  private static class MetaClassHolder
  {
  /**
   * This object's metaclass
   */
  static WebDynproMetaClass metaClass = null;

    /**
     * Runs once, when _getMetaClass first touches MetaClassHolder, so the metaclass is built
     * lazily and Java class initialization makes that single build thread-safe. Only two
     * properties are declared, arrayDimensions as int and javaPackage as String, together with the
     * name NativeType, matching the Java superclass; every aggregation, association and subclass
     * list is empty.
     */
    static
    {
        //  Define all properties of this class
        //  --  --
        String[][] lProperties = new String[][] {
          { "arrayDimensions","Integer","int","0","255","false" },
          { "javaPackage","String","String","","255","false" },
        };

        //  Define all properties of this class which have an overridden default value
        //  --  --
        String[][] lOverriddenDefaultValues = new String[][] {
        };

        //  Define all outgoing aggregations
        //  --  --
        String[][] lOutgoingAggregations = new String[][] {
        };

        //  Define all incoming aggregations
        //  --  --
        String[][] lIncomingAggregations = new String[][] {
        };

        //  Define all outgoing associations
        //  --  --
        String[][] lAssociations = new String[][] {
        };

        //  Define all incoming associations
        //  --  --
        String[][] lIncomingAssociations = new String[][] {
        };

        //  Define all subclasses
        //  --  --
        String[] lSubClasses = new String[] {
        };

        //  Create metaclass instance
        //  --  --
        metaClass = new WebDynproMetaClass(
                                  "com.sap.ide.metamodel.webdynpro." + "type.JavaNativeType",
                                  "NativeType",
                                  lSubClasses,
                                  false, // abstract,
                                  false, // master data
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

  //  Object creation methods
  //  --  --
  protected JavaNativeTypeProxy()
  {
    // do nothing
  }

  /**
   * Builds a hollow proxy with no state object yet. _initialize(root) runs first, and the name and
   * parent are set before AggregationCollectionImpl.getKey receives this partly built object to
   * compute the aggregation key.
   */
  public JavaNativeTypeProxy( RootImpl          root,
                                String            javaNativeTypeName,
                                DevelopmentObjectProxy parent )
  {
    //  Initialize the object with its root
    //  --  --
    this._initialize(root);

    //  Set the object's name
    //  --  --
    this._mName = javaNativeTypeName;

    //  Set the object's parent
    //  --  --
    this._mParent = parent;

    //  Initialize the aggregation key
    //  --  --
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    //  Mark this object as hollow
    //  --  --
    this._setDataState(DataState.HOLLOW);
  }

  //  Methods from DevelopmentObject
  //  --  --

  /**
   * To determine an object's type without relying on instanceof.
   *
   * @return   An enum value indicating the object's type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.JAVANATIVETYPE;
  }

  /**
   * To implement the visitor pattern.
   *
   * @param  visitor  The visitor to be applied
   */
  public void accept(MetamodelVisitor visitor)
  {
    // A visitor that is not a WebDynproVisitor is ignored, so a plain MetamodelVisitor gets no
    // callback for this object.
    if ( visitor instanceof WebDynproVisitor ) { ((WebDynproVisitor) visitor).visitJavaNativeType(this); }
  }

  //  Implementation-specific methods
  //  --  --

  /**
   * Create a new state object of type JavaNativeType and mark this object as new.
   *
   * @return The new state object
   */
  protected DevelopmentObjectState _createState()
  {
    // The fresh JavaNativeTypeState becomes _mState and the object is marked NEW. The name given
    // at construction is then copied into the state, so the state carries the same name as the
    // proxy.
    this._mState = new JavaNativeTypeState();

    this._setDataState(DataState.NEW);

    this._mState.setName(this._mName);

    return this._mState;
  }

  /**
   * Adds no children of its own. It returns a new Vector filled from the superclass result, so a
   * caller that changes the returned Vector leaves the superclass collection alone.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lResult = null;
    // _prepareForRead runs before the superclass looks up the role. Both branches below return the
    // superclass value unchanged: a non-empty role as is, an empty one as the empty string.
    this._prepareForRead();

    lResult = super._getAggregatedViaRole(child);
    if ( !lResult.equals("") )
    {
      return lResult;
    }

    return "";
  }
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // _mState is assigned before the superclass injection runs, so the loaded state is in place
    // during it; the object is then marked SYNCED.
    this._mState = state;

    super._injectState(parentPath, state);
    this._setDataState(DataState.SYNCED);
  }
  protected void _injectStateFromClipboard( DevelopmentObjectState state,
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    this._mState = state;

    //  Hook texts
    //  --  --
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Texts stored for the pasted state are added to the text pool of this object's MDO and then
    // removed from languageStates. This happens before the map is passed to the superclass, so
    // those texts are not added twice.
    if ( lLanguageState != null )
    {
      ((TextPoolProxy) this._getMDO().getTextPool())
        .addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted objects end up NEW, while objects loaded through _injectState end up SYNCED.
    this._setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste( AggregationImpl aggregation,
                                           HashMap targetAggregations,
                                           ArrayList objectStatesOrdered,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    // Any failure while preparing for modification is wrapped in CreateException, the only checked
    // exception this method declares.
    try
    {
      this._prepareForModify();
    }
    catch ( Exception ex )
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    //  Check, if the aggregation is feasible (consider the meta object hierachy)
    //  --  --
    if ( aggregation != null )
    {
      // When an aggregation is given but this metaclass does not list it, the whole paste is
      // handed to the superclass and its result returned directly. A null aggregation skips this
      // check.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      if ( !lAggregations.contains(aggregation) )
      {
        //  The aggregation is not feasible; try with the superclass
        //  --  --
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier);
      }
    }

    //  Process the states that are directly addressed in this call
    //  --  --
    if ( !objectStatesOrdered.isEmpty() )
    {
      // The superclass pastes only when ordered states are present; with an empty list, an empty
      // result is returned without calling it.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
        objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

  }
  public void _removeChildObject( DevelopmentObjectProxy object,
                                  String roleName )
  {
    // Both child-changing methods prepare for modification first and mark the object MODIFIED only
    // after the superclass has changed the children.
    this._prepareForModify();

    super._removeChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    this._prepareForModify();

    super._addChildObject(object, roleName);

    this._setDataState(DataState.MODIFIED);
  }
  public void setArrayDimensions(int value)
  {
    String lOldValue = null;

    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      this._prepareForModify();

      // Values are compared as strings, and the old value's text is reused for the change
      // notification. Example: old 0, new 2 compares "0" with "2", the state is set to 2, the
      // object becomes MODIFIED, and with eventing on arrayDimensions is reported as changed from
      // "0" to "2". Setting 0 when the value is already 0 returns early, with no state change and
      // no event.
      lOldValue = String.valueOf(this.getJavaNativeTypeState().getArrayDimensions());
      if ( lOldValue.equals(String.valueOf(value)) ) { return; }

      this.getJavaNativeTypeState().setArrayDimensions(value);

      this._setDataState(DataState.MODIFIED);

      //  Register property changed modification
      //  --  --
      if ( this._mRoot.isEventingEnabled() )
      {
        this._notifyPropertyChanged("arrayDimensions",lOldValue, String.valueOf(value));
      }
    }
  }
  public int getArrayDimensions()
  {
    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      // Reads also hold the metamodel lock, and _prepareForRead runs before the state is read.
      this._prepareForRead();

      return this.getJavaNativeTypeState().getArrayDimensions();
    }
  }
  public void setJavaPackage(String value)
  {
    String lOldValue = null;

    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      this._prepareForModify();

      lOldValue = this.getJavaNativeTypeState().getJavaPackage();
      // Null-aware comparison: both null counts as unchanged, two non-null values are compared
      // with equals, and one null with one non-null always counts as a change. Example: old
      // "java.util" and new null changes the state and reports old "java.util" and new null.
      if ( (lOldValue == null) && (value == null) ) { return; }
      if ( (lOldValue != null) && (value != null) )
      {
        if ( lOldValue.equals(value) ) { return; }
      }

      this.getJavaNativeTypeState().setJavaPackage(value);

      this._setDataState(DataState.MODIFIED);

      //  Register property changed modification
      //  --  --
      if ( this._mRoot.isEventingEnabled() )
      {
        this._notifyPropertyChanged("javaPackage",lOldValue, value);
      }
    }
  }
  public String getJavaPackage()
  {
    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      this._prepareForRead();

      return this.getJavaNativeTypeState().getJavaPackage();
    }
  }

  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {

    super._delete(unsetAssociations);
  }

  /**
   * Stops at the first difference: superclass attributes first, then the two states through
   * JavaNativeTypeState.isEqualTo, passing isRootObject along.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    //  Verify if the superclass attributes are equal
    //  --  --
    if ( !super._isEqualTo(object, compareService, isRootObject) ) { return false; }

    //  Cast the given object to match the current class
    //  --  --
    JavaNativeTypeProxy lProxy = (JavaNativeTypeProxy) object;

    //  Compare the own attributes
    //  --  --
    if ( !this._mState.isEqualTo(lProxy._mState, isRootObject) ) { return false; }

    //  Aparently, the objects are "equal"
    //  --  --
    return true;
  }
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // The cast requires object to be a JavaNativeTypeProxy. Unlike _isEqualTo, both steps always
    // run: the superclass comparison first, then this state compares itself with the other proxy's
    // state, with this proxy as the source object.
    JavaNativeTypeProxy lProxy = (JavaNativeTypeProxy) object;

    super._compareTo(object, compareService, isRootObject);

    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private JavaNativeTypeState getJavaNativeTypeState()
  {
    // The cast relies on _mState being a JavaNativeTypeState; the property getters and setters
    // reach the state only through this method.
    return (JavaNativeTypeState) this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "JavaNativeType";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();

    //  Synchronize on metamodel
    //  --  --
    synchronized ( this._mMetamodel )
    {
      // No rules of its own are checked. The superclass messages are collected into a new Vector
      // while the metamodel lock is held.
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Create textual representation of this object's state. Used for debugging purposes.
   *
   * @return A string representing this object's state
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    // getArrayDimensions and getJavaPackage each take the metamodel lock and call _prepareForRead,
    // so building this text prepares the object for reading like any other read. Each entry ends
    // with the system line separator.
    lText.append("JavaNativeType[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "arrayDimensions" + ": " + this.getArrayDimensions() + System.getProperty("line.separator"));
    lText.append(" ->" + "javaPackage" + ": " + this.getJavaPackage() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
