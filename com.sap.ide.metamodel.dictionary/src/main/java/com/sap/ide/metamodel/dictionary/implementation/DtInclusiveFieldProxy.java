/*
 * Gives access to one inclusive field and loads or creates its DtInclusiveFieldState as needed.
 * Its public accessors for newName and position lock on _mMetamodel and call _prepareForRead or
 * _prepareForModify before they touch the state. Setters act only when the value really changes:
 * they then mark the object MODIFIED and, if the root allows eventing, send a property-change
 * event. The data state starts HOLLOW in the constructor, becomes NEW on _createState or clipboard
 * paste, and SYNCED on _injectState. A nested holder builds the meta class once, with two
 * properties and one incoming aggregation from DtImportFromOtherStructure.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField;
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

class DtInclusiveFieldProxy extends CommonDevelopmentObjectProxy implements DtInclusiveField
{
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtInclusiveFieldProxy");

  // ////////////////////////////////////////////////////////////
  // Construction
  // ////////////////////////////////////////////////////////////

  /**
   * Protected default constructor for package internal reflection
   */
  protected DtInclusiveFieldProxy()
  {
    super();
  }

  public DtInclusiveFieldProxy(RootImpl root, String name, DevelopmentObjectProxy parent)
  {
    // The root must be set first. Name and parent are assigned by hand because the aggregation key
    // below is computed from this proxy.
    _initialize(root);

    // name and parent are needed for the key generation below
    _mName = name;
    _mParent = parent;
    // Set initial aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // No state object is assigned here; it comes later from _createState or _injectState.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the enumeration value representing the dev. object.
   * @return enumeration value
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTINCLUSIVEFIELD;
  }

  /**
   * Visitor call-back method.
   * @param visitor MetamodelVisitor
   */
  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not DtDictionaryVisitor are ignored without error.
    if (visitor instanceof DtDictionaryVisitor)
    {
      ((DtDictionaryVisitor) visitor).visitDtInclusiveField(this);
    }
  }

  protected DevelopmentObjectState _createState()
  {
    // create the specific state for this class
    _mState = new DtInclusiveFieldState();
    _setDataState(DataState.NEW);

    // The new state takes the name given to the constructor.
    _mState.setName(this._mName);

    return _mState;
  }

  public Vector _getAllChildren(boolean withDocument)
  {
    // Returns a new Vector holding only what the superclass reports; this class adds no children
    // of its own.
    Vector v = new Vector();
    v.addAll(super._getAllChildren(withDocument));
    return v;
  }

  // ////////////////////////////////////////////////////////////
  // Navigation
  // ////////////////////////////////////////////////////////////

  public DtImportFromOtherStructure getOwner()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // The parent is returned only when it reports this proxy's role as exactly "InclusiveField";
      // otherwise, or with no parent, the result is null.
      if(_mParent != null && _mParent._getAggregatedViaRole(this).equals("InclusiveField"))
      {
        return (DtImportFromOtherStructure)_mParent;
      }
      return null;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy dop)
  {
    _prepareForRead();
    // No roles are defined at this level, so the superclass result is passed on, with "" meaning
    // none.
    String role = super._getAggregatedViaRole(dop);
    if(!role.equals(""))
    {
      return role;
    }

    return "";
  }

  // ////////////////////////////////////////////////////////////
  // Dev. object specific method implementation
  // ////////////////////////////////////////////////////////////

  protected void _injectState(String workspaceName, DevelopmentObjectState state)
  {
    _mState = state;
    super._injectState(workspaceName, state);

    // The object counts as SYNCED only after the superclass has taken the injected state.
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(
      DevelopmentObjectState state,
      HashMap newKeys, HashMap newLanguageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;
    // Texts pasted with this state are added to the text pool once. The entry is then removed from
    // the map, so a later lookup for this state finds nothing.
    LanguageState langState = (LanguageState)newLanguageStates.get(state);
    if(langState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(langState);
      newLanguageStates.remove(state);
    }

    super._injectStateFromClipboard(state, newKeys, newLanguageStates, sourcePathIdentifier);

    // Pasted content is NEW, not SYNCED, so it counts as unsaved.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(
      AggregationImpl targetAggregation,
      HashMap newKeys, ArrayList newObjects, HashMap newStates,
      HashMap newLanguageStates, SourcePathIdentifier sourcePathIdentifier)
  throws CreateException
  {
    try
    {
      _prepareForModify();
    }
    catch(Exception e)
    {
      // Any failure to prepare for modification is turned into a CreateException for the paste
      // caller.
      throw new CreateException(e);
    }

    ArrayList nodes = new ArrayList();

    if (targetAggregation != null)
    {
      // Aggregations not defined for this meta class are handed to the
      // super implementation.
      ArrayList aggregations = _getMetaClass()._getAggregations();
      // A target aggregation not listed in this meta class is handled entirely by the superclass.
      if (!aggregations.contains(targetAggregation))
      {
        return super._clipboardPaste(
            targetAggregation,
            newKeys, newObjects, newStates,
            newLanguageStates,
            sourcePathIdentifier);
      }
    }

    // With no objects to paste, an empty list is returned and the superclass is not called.
    if (!newObjects.isEmpty())
    {
      nodes.addAll(
          super._clipboardPaste(
              targetAggregation,
              newKeys, newObjects, newStates,
              newLanguageStates, sourcePathIdentifier));
    }

    return nodes;
  }

  /**
   * Called after a child object has been refactored.
   * @param oldAggregationKey
   * @param rootAggregation
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy rootAggregation)
  {
    super._childObjectRefactored(oldAggregationKey, rootAggregation);
  }

  public void _removeChildObject(DevelopmentObjectProxy dop, String roleName)
  {
    // Prepare before the change and mark MODIFIED after it; the same order is used in
    // _addChildObject.
    _prepareForModify();
    super._removeChildObject(dop, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy dop, String roleName)
  {
    _prepareForModify();
    super._addChildObject(dop, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @param newName String The new value of this field.
   */
  public void setNewName(String newName)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      String oldValue = getDtInclusiveFieldState().getNewName();
      // Equal values, including both null, return early, so no MODIFIED state and no event are
      // produced.
      if(oldValue == null && newName == null)
      {
        return;
      }
      if(oldValue != null && newName != null && oldValue.equals(newName) )
      {
        return;
      }
      getDtInclusiveFieldState().setNewName(newName);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled() )
      {
        _notifyPropertyChanged("newName", oldValue , newName);
      }
      return;
    }
  }

  /**
   * @return String
   */
  public String getNewName()
  {
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      return getDtInclusiveFieldState().getNewName();
    }
  }

  /**
   * @param position The new value of this field.
   */
  public void setPosition(int position)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      // Positions are compared as text: with old 3 and new 3, "3".equals("3") returns early. The
      // event carries old and new as strings.
      String oldValue = String.valueOf(getDtInclusiveFieldState().getPosition());
      if(oldValue.equals(String.valueOf(position)) )
      {
        return;
      }
      getDtInclusiveFieldState().setPosition(position);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled() )
      {
        _notifyPropertyChanged("position", oldValue , String.valueOf(position));
      }
      return;
    }
  }

  /**
   * @return int
   */
  public int getPosition()
  {
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      return getDtInclusiveFieldState().getPosition();
    }
  }

  /**
   * Deletes the object.
   * Removes associations to other objects if requested.
   * @param _deleteAssociations ( if true associations are removed )
   * @throws DeleteException
   */
  public void _delete(boolean _deleteAssociations) throws DeleteException
  {
    // After the superclass delete, the field is also unlinked from its parent, but only when that
    // parent is a DtImportFromOtherStructureProxy.
    super._delete(_deleteAssociations);

    if(_mParent != null && (_mParent instanceof DtImportFromOtherStructureProxy))
    {
      ((DtImportFromOtherStructureProxy)_mParent)._removeInclusiveField(this);
    }
  }


  /**
   * Is equal to test
   * @param modelObject DevelopmentObject
   * @param compareService
   * @param isRootObject true for the object which is compared first (by call of "compareDeep"), false
   *                     for all objects compared as children of the first one.
   */
  public boolean _isEqualTo(DevelopmentObject modelObject, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(modelObject, compareService, isRootObject))
    {
      return false;
    }
    // The cast relies on the superclass check having passed; the states then decide equality.
    DtInclusiveFieldProxy trgObj = (DtInclusiveFieldProxy) modelObject;
    if (!_mState.isEqualTo(trgObj._mState, isRootObject))
      return false;

    return true;
  }

  /**
   * Compares to value
   * @param modelObject DevelopmentObject
   * @param compareService
   * @param isRootObject true for the object which is compared first (by call of "compareDeep"), false
   *                     for all objects compared as children of the first one.
   */
  public void _compareTo(DevelopmentObjectProxy modelObject, CompareService compareService, boolean isRootObject)
  {
    DtInclusiveFieldProxy trgObj = (DtInclusiveFieldProxy) modelObject;
    super._compareTo(modelObject, compareService, isRootObject);
    // This proxy is passed as the source object, so property deltas found by the state are
    // recorded against it.
    _mState.compareTo(this, trgObj._mState, compareService, isRootObject);
  }

  // ////////////////////////////////////////////////////////////
  // Framework methods
  // ////////////////////////////////////////////////////////////

  private DtInclusiveFieldState getDtInclusiveFieldState()
  {
    return (DtInclusiveFieldState)_mState;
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
    return "DtInclusiveField";
  }

  private static class MetaClassHolder
  {
    /**
     * The holder class is initialised on the first _getMetaClass call, so the meta class is built
     * once and lazily, under the JVM's class-initialisation locking.
     */
    static DtDictionaryMetaClass metaClass = null;

    /**
     * Declares the properties newName and position and a single incoming aggregation, from
     * DtImportFromOtherStructure through the role "InclusiveFields". All other tables are empty,
     * so the meta class declares no child aggregations, associations or subclasses.
     */
    static
    {
      // get properties
      String propertiesRaw[][] = {

          { "newName", "String", "String", "", "255", "false" }, { "position", "Integer", "int", "", "255", "false" },

      };

      // get overridden properties default values
      String overriddenPropertiesDefaultValuesRaw[][] = {

      };

      // get outgoing aggregations
      String outgoingAggregationsRaw[][] = {

      };

      // get incoming aggregations
      String incomingAggregationsRaw[][] = {

          { "DtImportFromOtherStructure", "InclusiveFields" },

      };

      // get associations
      String associationsRaw[][] = {

      };

      // get incoming associations
      String incomingAssociationsRaw[][] = {

      };

      // get sub-classes
      String subClasses[] = new String[] {

      };
      String aggregationKeyPrefix = "";
      String documentationRaw = "";

      // create meta class
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtInclusiveField", "CommonDevelopmentObject", subClasses, false, false, propertiesRaw,
          overriddenPropertiesDefaultValuesRaw, outgoingAggregationsRaw, incomingAggregationsRaw, associationsRaw,
          incomingAssociationsRaw, aggregationKeyPrefix, documentationRaw);
    }
  }

  public Vector _validate()
  {
    Vector messages = new Vector();
    // This class adds no checks of its own; only the superclass messages are collected, under the
    // metamodel lock.
    synchronized(_mMetamodel)
    {
      messages.addAll(super._validate());
    }
    return messages;
  }

  /**
   * Returns the textual representation of this development object.
   * @return String Textual representation
   */
  public String _toString()
  {
    // getNewName and getPosition take the lock and call _prepareForRead, so building this text can
    // load the state.
    StringBuffer buffer = new StringBuffer();
    buffer.append(
        "DtInclusiveField[" + _getDataState() + "]: Key="
            + _getKey() + System.getProperty("line.separator"));
    buffer.append(" ->name: " + getName() + System.getProperty("line.separator"));
    buffer.append(" ->newName: " + getNewName() + System.getProperty("line.separator"));
    buffer.append(" ->position: " + getPosition() + System.getProperty("line.separator"));
    return buffer.toString();
  }

}
