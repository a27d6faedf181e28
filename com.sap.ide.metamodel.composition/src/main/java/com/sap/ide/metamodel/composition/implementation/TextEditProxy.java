/*
 * Represents one text edit element as a proxy whose data lives in a separate TextEditState,
 * created hollow with only root, name, parent and aggregation key. The state object arrives in one
 * of three ways: _createState builds a fresh one (NEW), _injectState adopts loaded data (SYNCED),
 * and _injectStateFromClipboard adopts pasted data (NEW). The only property of its own, rows, is
 * read and written under the metamodel lock after _prepareForRead or _prepareForModify. Writes
 * mark the proxy MODIFIED and may fire a property-change event. Children, paste, delete,
 * comparison and validation defer to InputControlProxy, and the static meta class description is
 * built once in a nested holder class.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.TextEdit;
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

/**
 * @see TextEdit
 */
class TextEditProxy extends InputControlProxy implements TextEdit
{
    private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.TextEditProxy");
    
  /**
   * Assigns no root, name, parent or aggregation key; only the superclass constructor runs.
   */
  protected TextEditProxy()
  {
    super();
    
  }
  
  public TextEditProxy(RootImpl root, String name, DevelopmentObjectProxy parent)
  {
    // _mAggregationKey is computed from this proxy, so it is assigned last, after name and parent
    // are set.
    _initialize(root);    
    _mName      = name;
    _mParent    = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    
    // No state object exists yet; one is supplied later by _createState, _injectState or
    // _injectStateFromClipboard.
    _setDataState(DataState.HOLLOW);
  } 
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return CompositionDevelopmentObjectEnum.TEXTEDIT;
  }
  
  public void accept(MetamodelVisitor visitor)
  {    
    // Any visitor that is not a CompositionVisitor gets no callback at all.
    if (visitor instanceof CompositionVisitor)
    {
      ((CompositionVisitor) visitor).visitTextEdit(this);
    }
  }
  
  protected DevelopmentObjectState _createState()
  {
    // The new state starts with rows at its default of 5 and no explicit rows value recorded.
    _mState = new TextEditState();
    _setDataState(DataState.NEW);
    
    // The proxy's name is copied into the state so both agree from the start.
    _mState.setName(_mName);

    return _mState;
  }
    
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // call ancestor methods 
    Vector lResult = new Vector();
    // TextEdit lists no outgoing aggregations of its own, so the result is exactly the inherited
    // children, copied into a new Vector.
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult;
  }
  
   
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // Prepares the state before reading; the inherited result must be non-null, since equals is
    // called on it.
    _prepareForRead();
    
    // call ancestor methods first
    String lRole = super._getAggregatedViaRole(child);
    // TextEdit adds no roles, so any role comes from an ancestor, and a child unknown to all of
    // them yields the empty string.
    if (!lRole.equals(""))
      return lRole;
    
    return "";
  }
  
  protected void _injectState(String parentPath, DevelopmentObjectState object)
  {    
    // The injected state is adopted before the superclass injection runs, and the proxy only
    // counts as SYNCED after that call returns.
    _mState = object;    
    super._injectState(parentPath, object);
    _setDataState(DataState.SYNCED);
  }
    
  protected void _injectStateFromClipboard(
                                        DevelopmentObjectState object,
                                        HashMap aggregationStates,
                                        HashMap languageStates,
                                        SourcePathIdentifier sourcePathIdentifier
                                        ) throws CreateException
  {    
    _mState = object;
    
    // Pasted texts are keyed by the state object itself.
    LanguageState lLanguageState = (LanguageState)languageStates.get(object);
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool())
              .addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are in the MDO's text pool, so that it is consumed
      // exactly once.
      languageStates.remove(object);
    }
    
    super._injectStateFromClipboard( 
                                    object,
                                    aggregationStates,
                                    languageStates,
                                    sourcePathIdentifier );

    // Pasted data has not been stored yet, so it counts as NEW rather than SYNCED.
    _setDataState(DataState.NEW);    
  }
  
  /**
   * 
   *  Similar to super._clipboardPaste()
   *  May be called with an empty @param objectStatesOrdered
   */
  public ArrayList _clipboardPaste(
                                  AggregationImpl aggregation,
                                  HashMap aggregationMapping,
                                  ArrayList objectStatesOrdered,
                                  HashMap aggregationStates,
                                  HashMap languageStates,
                                  SourcePathIdentifier sourcePathIdentifier
                                  ) throws CreateException
  {
    ArrayList lCreatedObjects;

    // enable modification:
    try
    {
      // Any failure while preparing for modification, checked or not, reaches the caller as a
      // CreateException.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    // call ancestor methods    
    lCreatedObjects = new ArrayList();
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // A target aggregation that this meta class does not list is handed entirely to the
      // superclass, and its list is returned as is.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(
                                    aggregation,
                                    aggregationMapping,
                                    objectStatesOrdered,
                                    aggregationStates,
                                    languageStates,
                                    sourcePathIdentifier
                                    );
      }
    }
    // call ancestor method only if there are object states left to paste
    if (!objectStatesOrdered.isEmpty())
    {
      lCreatedObjects.addAll(super._clipboardPaste(
                                                  aggregation,
                                                  aggregationMapping,
                                                  objectStatesOrdered,
                                                  aggregationStates,
                                                  languageStates,
                                                  sourcePathIdentifier
                                                  ));
    }
    
    return lCreatedObjects;
  }

  /**
   * Called when a child object has been moved to another aggregation
   * collection; @param oldAggregationKey is the key it was formerly stored under.
   */
  public void _childObjectRefactored(
                                    String oldAggregationKey,
                                    DevelopmentObjectProxy childObject
                                    )
  {
    // call ancestor methods
    super._childObjectRefactored(oldAggregationKey, childObject);

  }  
  
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The object must be writable before the inherited removal, and it is marked MODIFIED only
    // after that removal returns.
    _prepareForModify();

    // call ancestor methods
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {      
    // Same order as removal: make writable, let the ancestor add the child, then mark MODIFIED.
    _prepareForModify();

    // call ancestor methods
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void setRows(int value)
  {
    // Locking on the shared metamodel serializes this write with getRows and _validate.
    synchronized (_mMetamodel)
    {
        _prepareForModify();
      
        String lOldValue = String.valueOf(getTextEditState().getRows());
        // Values are compared as strings, which for ints is plain equality. With rows at 5,
        // setRows(5) returns here with no state change and no event. setRows(8) stores 8, sets
        // MODIFIED and, if eventing is on, fires "rows" from "5" to "8".
        if (lOldValue.equals(String.valueOf(value))) return;
        getTextEditState().setRows(value);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("rows", lOldValue, String.valueOf(value));      
    }
  }

  public int getRows()
  {
    synchronized (_mMetamodel)
    {
        // Returns the default 5 if rows was never set explicitly.
        _prepareForRead();
        
        return getTextEditState().getRows();        
    }
  }

  public void _delete(boolean unsetAssociations) throws DeleteException
  {    
    // call ancestor methods
    super._delete(unsetAssociations);
       
  }
  

  /**
   *@return boolean true, if this object and it's childs are equal 
   *                otherwise false
   */
  public boolean _isEqualTo(
                           DevelopmentObject object,
                           CompareService compareService,
                           boolean isRootObject
                           )
  {
    // call ancestor methods
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    
    // check self
    TextEditProxy lProxy = (TextEditProxy) object;
    
    // After the inherited checks pass, the states are compared, and TextEditState adds its rows
    // check. The cast above throws ClassCastException if object is not a TextEditProxy.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    
    return true;
  };


  
  public void _compareTo(
                        DevelopmentObjectProxy object,
                        CompareService compareService,
                        boolean isRootObject
                        )
  {
    TextEditProxy lProxy = (TextEditProxy) object;
    
    // call ancestor methods
    super._compareTo(object, compareService, isRootObject);
    
  }
  
  private TextEditState getTextEditState()
  {
      // Throws ClassCastException if the injected state was not a TextEditState.
      return (TextEditState) _mState;
  }
  
  public MetaClass getMetaClass()
  {
      return _getMetaClass();
  }

  /**
   * The JVM runs the static block when _getMetaClass first touches this holder, so the meta class
   * is built once, lazily. It declares rows as the only property, InputControl as the parent and
   * no aggregations, associations or subclasses.
   */
  private static class MetaClassHolder
  {
    static CompositionMetaClass metaClass = null;
    
    static
    {
        
      //******************
      // properties
      //******************
      String[][] lProperties = new String[][]
                                 {
    {"rows", "Integer", "int", "5", "255", "false"}
                                 };
      
      //******************
      // overridden properties
      //******************
      String[][] lOverriddenDefaultValues = new String[][]
                                 {
                             
                                 };
      
      // AGGREGATIONS
      //******************
      // outgoing
      //******************
      String[][] lOutgoingAggregations = new String[][]
                                 {

      };
      
      //******************
      // incoming
      //******************
      String[][] lIncomingAggregations = new String[][]
                                 {

      };      
      
      //******************
      // ASSOCIATIONS
      //******************
      String[][] lAssociations = new String[][]
                                 {

      };
      
      //******************
      // incoming
      //******************
      String[][] lIncomingAssociations = new String[][]
                                 {

      };
      
      //******************
      // subclasses
      //******************
      String [] lSubClasses = new String [ ]
                                    {

                                    };
      
      metaClass = new CompositionMetaClass ("com.sap.ide.metamodel.composition.composition.TextEdit",
                                            "InputControl",
                                lSubClasses,
                                false,
                                false,
                                lProperties,
                                lOverriddenDefaultValues,
                                lOutgoingAggregations,
                                lIncomingAggregations,
                                lAssociations,
                                lIncomingAssociations,
                                "",
                                "" 
                                );
    }
  }
  
  static public MetaClassImpl _getMetaClass()
  {
      // Static, so the meta class can be obtained without an instance; the first call triggers the
      // holder's initialization.
      return MetaClassHolder.metaClass;
  }
  
  public String _getClassName()
  {
    return "TextEdit";
  }
    
  
  public Vector _validate()
  {
    Vector lResult = new Vector();
    
    // Validation runs under the metamodel lock, and TextEdit adds no checks beyond the inherited
    // ones.
    synchronized (_mMetamodel)
    {

      // call inherited methods
      lResult.addAll(super._validate());
      
    }
    
    return lResult;
  }



  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("TextEdit[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));    
		lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));    
		lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));    
		lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));    
		lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));    
		lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));    
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));    
		lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));    
		lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));    
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));    
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));    
		lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));    
		lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));    
		lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));    
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));    
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));    
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));    
		lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));    
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));    
		// getRows takes the lock and calls _prepareForRead, so printing a hollow proxy prepares
		// its state.
		lText.append(" ->rows: " + getRows() + System.getProperty("line.separator"));    
		lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));    
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));    
		lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));    
		lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));    
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));    
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));    
		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));    
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));    
		lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
