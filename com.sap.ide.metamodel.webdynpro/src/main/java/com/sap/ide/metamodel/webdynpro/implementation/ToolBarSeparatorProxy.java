/*
 * Represents a toolbar separator in the Web Dynpro metamodel as a lazily loaded proxy over a
 * ToolBarSeparatorState. It follows the same life cycle as ToolBarInputFieldProxy: HOLLOW on
 * construction, NEW after _createState or a clipboard injection, SYNCED after _injectState, and
 * MODIFIED after child changes. The separator declares no properties, aggregations or associations
 * of its own. As a result, equality, deltas, validation and delete rest on ViewElementProxy plus
 * the state comparison. Its metaclass is built once in a nested holder class.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ToolBarSeparatorProxy extends ViewElementProxy implements ToolBarSeparator
{
  /**
   * Logging location named after this class's fully qualified name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorProxy"); 

  protected ToolBarSeparatorProxy()
  {
  }

  public ToolBarSeparatorProxy(RootImpl toolBarSeparatorX, String toolBarSeparatorNameX, DevelopmentObjectProxy parentX)
  {
    // Binds to the root first, then sets name and parent before computing the aggregation key, so
    // getKey sees both already assigned. The proxy stays HOLLOW until a state is created or
    // injected.
    _initialize(toolBarSeparatorX);

    _mName = toolBarSeparatorNameX;
    _mParent = parentX;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    // Returns the constant that tags this proxy as a toolbar separator.
    return WebDynproDevelopmentObjectEnum.TOOLBARSEPARATOR;
  }

  public void accept(MetamodelVisitor visitorX)
  {
    // A visitor that is not a WebDynproVisitor is ignored without error.
    if (visitorX instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor) visitorX).visitToolBarSeparator(this);
    }
  }

  protected DevelopmentObjectState _createState()
  {
    // Creates an empty state for a new separator, marks it NEW and copies the proxy's name into
    // the state so both agree.
    _mState = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorState();
    
    // set "fresh" state
    _setDataState(DataState.NEW);
    
    // set name of data
    _mState.setName(_mName);
    
    return _mState;
  }  
  
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Adds nothing of its own: the result is a fresh Vector holding the superclass's children.
    Vector lResult = new Vector();
    // parent first; perhaps it contains some children
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy childX)
  {
    // Data is prepared before the lookup. Both branches return the superclass's value, since the
    // separator declares no aggregation roles.
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(childX);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    return "";
  }

  //------------------------------------------------------------------------------------------------
  //-- Clipboard stuff
    
  protected void _injectState(String droleNameX, DevelopmentObjectState statedataX)
  {
    // The state must be set before the superclass call so the superclass sees it. Injection here
    // ends in SYNCED, while clipboard injection ends in NEW.
    _mState = statedataX;   
  
    // inject data to parent
    super._injectState(droleNameX,statedataX);  
  
    // set data state
    _setDataState(DataState.SYNCED);
  }  
  
  protected void _injectStateFromClipboard(DevelopmentObjectState stateDataX, HashMap objectStatesX, HashMap languageStatesX, SourcePathIdentifier sourcePathX)
    throws CreateException
  {
    // set data
    _mState = stateDataX;
    
    // assign language data to existing TextPool, needed before internal copy of inner objects takes place
    LanguageState lLanguageState = (LanguageState)languageStatesX.get(stateDataX);
    // The lookup key is the state object itself. The texts are moved into this object's text pool
    // before the superclass copies inner objects, and the entry is then dropped so inner objects
    // do not add them again.
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      
      // remove language state object from copy-list, to avoid processing of TextPool in inner objects
      languageStatesX.remove(stateDataX);
    }
    
    // perform inner copy
    super._injectStateFromClipboard(stateDataX,objectStatesX,languageStatesX,sourcePathX);

    // set data state
    _setDataState(DataState.NEW);
  }  
  
  
  public ArrayList _clipboardPaste(AggregationImpl aggregationX, HashMap objectAssignedStateX,
    ArrayList childObjectsSortedX, HashMap objectStateMapX, HashMap languageStatesX,
    SourcePathIdentifier sourcePathX) throws CreateException
  {
    // prepare for a modify operation    
    try
    {
      // Any failure during preparation is wrapped in CreateException, the only checked exception
      // this method declares.
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // is it allowed to paste to this aggregation?
    if (aggregationX != null)
    {
      // An aggregation not declared on this metaclass sends the entire paste to the superclass,
      // whose result is returned unchanged. A null aggregation bypasses the check.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregationX))
      {
        // no, so try it on parent
        return super._clipboardPaste(aggregationX,objectAssignedStateX,childObjectsSortedX,objectStateMapX,languageStatesX,sourcePathX);
      }
    }

    // add those objects that belong to this element
    if (!childObjectsSortedX.isEmpty())
    {
      // An empty sorted child list skips the superclass call, so an empty list is returned.
      lResult.addAll(super._clipboardPaste(aggregationX,objectAssignedStateX,childObjectsSortedX,objectStateMapX,languageStatesX,sourcePathX));
    }    

    // returns only those objects that were created on element itself
    return lResult;
  }  
  
  //------------------------------------------------------------------------------------------------  
  
  //------------------------------------------------------------------------------------------------
  //-- Aggregation manipulation stuff
  public void _childObjectRefactored(String saggregationNamePreviousX, DevelopmentObjectProxy childObjectX)
  {
    super._childObjectRefactored(saggregationNamePreviousX, childObjectX);
  }
  
  /**
   * Prepared before and marked MODIFIED after the superclass removes the child.
   */
  public void _removeChildObject(DevelopmentObjectProxy objectX, String aggregationNameX)
  {
    // prepare modification
    _prepareForModify();
    // remove data
    super._removeChildObject(objectX, aggregationNameX);
    // set node in "modified" state
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Prepared before and marked MODIFIED after the superclass adds the child.
   */
  public void _addChildObject(DevelopmentObjectProxy objectX, String aggregationNameX)
  {
    // prepare modification
    _prepareForModify();
    // add data
    super._addChildObject(objectX, aggregationNameX);
    // set node in "modified" state
    _setDataState(DataState.MODIFIED);
  }
  //------------------------------------------------------------------------------------------------

  //------------------------------------------------------------------------------------------------
  //-- Delete methods
  public void _delete(boolean bWithAssociationsX) throws DeleteException
  {
    // parent handling
    super._delete(bWithAssociationsX);
  }
  
  //------------------------------------------------------------------------------------------------
  //-- Compare methods
  public boolean _isEqualTo(DevelopmentObject toolBarSeparatorX, CompareService compareServiceX, boolean bCompareOnlyWithinSameMDOTypeX)
  {
    // compare data from the stem
    if (!super._isEqualTo(toolBarSeparatorX,compareServiceX, bCompareOnlyWithinSameMDOTypeX))
    {
      // Returns false on the first difference: inherited data, then state. The cast below throws
      // ClassCastException for an object that is not a ToolBarSeparatorProxy. Unlike the input
      // field, there is no label text to compare.
      return false;
    }
    
    // compare data of the ToolBarSeparator
    ToolBarSeparatorProxy lProxy = (ToolBarSeparatorProxy)toolBarSeparatorX;

    // check node data    
    if (!_mState.isEqualTo(lProxy._mState,bCompareOnlyWithinSameMDOTypeX))
    {
      return false;
    }
    
    return true;
  }
  
  /**
   * The cast runs before the superclass computes deltas, so an object of another type fails before
   * any delta is recorded. No extra delta follows because the separator declares no properties.
   */
  public void _compareTo(DevelopmentObjectProxy secondObjectX, CompareService compareServiceX, boolean onlyCompareTypeX)
  {
    // second object must be a ToolBarSeparator as well
    ToolBarSeparatorProxy lProxy = (ToolBarSeparatorProxy)secondObjectX;
    
    // delta creation on stem
    super._compareTo(secondObjectX,compareServiceX,onlyCompareTypeX);
    
  }
  
  //------------------------------------------------------------------------------------------------
  //-- Meta information stuff
  
  private ToolBarSeparatorState getToolBarSeparatorState()
  {
    // Casts _mState, which holds a ToolBarSeparatorState after _createState. An injected state of
    // another class would throw ClassCastException.
    return ((ToolBarSeparatorState)_mState);
  }
  
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }  
  
  public static MetaClassImpl _getMetaClass()
  {
    // Static access to the metaclass. MetaClassHolder is initialized by the JVM on first use,
    // which builds the metaclass once.
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName()
  {
    return "ToolBarSeparator";
  }           
  
  //------------------------------------------------------------------------------------------------
  //-- Validation methods
  /**
   * Validates the development object.
   *
   * @return Vector containing validation results
   */
  public Vector _validate()
  {
    // No separator-specific checks are added. The superclass's results are collected under the
    // metamodel lock.
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }  

  //------------------------------------------------------------------------------------------------
  //-- toString
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();

		// Writes data state and key, then the name, which is the only property listed for the
		// separator.
		lText.append("ToolBarSeparator"+"["+_getDataState()+"]:"+   
		" Key="+_getKey()+System.getProperty("line.separator"));

		lText.append(" ->name: "+getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
  
  //------------------------------------------------------------------------------------------------
  //-- SINGLETON class for static reference and the MetaClass
  private static class MetaClassHolder
  {
    /**
     * Assigned by the static initializer below the first time the holder class is used.
     */
    static WebDynproMetaClass metaClass;

    static
    {
      metaClass = null;

      // ----  properties of the class  -------------------
      String[][] lProperties =
      {
      };

      // ----  overridden default values  -------------------
      String[][] lOverriddenDefaultValues =
      {
      };

      // ----  outgoing aggregations  -------------------
      String[][] lOutgoingAggregations =
      {
      };

      // ----  incoming aggregations  -------------------
      String[][] lIncomingAggregations =
      {
      };

      // ----  outgoing associations  -------------------
      String[][] lAssociations =
      {
      };

      // ----  incoming associations  -------------------
      String[][] lIncomingAssociations =
      {
      };

      // ----  inheritance subclasses  -------------------      
      String[] lSubClasses =
      {
      };

      // Every table is empty, so the separator adds no metadata beyond its parent. The parent name
      // ViewElement mirrors the proxy's superclass ViewElementProxy.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator",
        "ViewElement", lSubClasses, false, false,
        lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
        lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }  
}
