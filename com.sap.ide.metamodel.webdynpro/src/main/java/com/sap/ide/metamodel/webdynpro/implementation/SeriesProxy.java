package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Instances of this class represent business objects of the meta class <i>Series</i>.
 */
class SeriesProxy extends AbstractSeriesProxy implements Series {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.SeriesProxy");

  /**
    * Forward instantiation of the <i>MetaClass</i> implementation to the first usage.
    */
  private static class MetaClassHolder
  {
  
    static WebDynproMetaClass metaClass = null;

    static
    {
      String[][] lProperties = new String[][]
        {
                {
                  "customizingID", "String", "String", "", "255", "false"
                }

                ,
                {
                  "dataBeginIndex", "Integer", "int", "0", "255", "false"
                }

                ,
                {
                  "dataLength", "Integer", "int", "0", "255", "false"
                }

                ,
                {
                  "label", "TranslatableText", "String", "", "255", "false"
                }

                ,
                {
                  "leadSelectionCustomizingID", "String", "String", "", "255", "false"
                }

                ,
                {
                  "showSelectedOnly", "Boolean", "boolean", "false", "255", "false"
                }

                ,
                {
                  "tooltip", "TranslatableText", "String", "", "255", "false"
                }

              
        };
      String[][] lOverriddenDefaultValues = new String[][]
        {
    
        };
      String[][]
        lOutgoingAggregations = new String[][]
        {
                {
                  "Point", "Point", "single", "Point", "false", "Series", "normal", "Series"
                }

              
        };

      String[][] lIncomingAggregations = new String[][]
        {
    

          
        };

      String[][] lAssociations = new String[][]
        { 
    
        };

      String[][] lIncomingAssociations = new String[][]
        {

      
        };

      String [] lSubClasses = new String[]
      {
        

               
      };
      
      metaClass =
        new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.view.uielement.Series"
          , "AbstractSeries"
          , lSubClasses
          , false
          , false
          , lProperties
          , lOverriddenDefaultValues
          , lOutgoingAggregations
          , lIncomingAggregations
          , lAssociations
          , lIncomingAssociations
          , ""
          , ""
        );

    }

  }

  // Aggregations.
  private PointProxy mPoint = null;

  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) return lProxy;
    if (relation.getName().equals("Point")) return mPoint;
    return null;
  }


  /**
   * Default constructor.<br>
   * <br>
   * <b>Warning: </b><i>For internal use only.</i>
   */
  protected SeriesProxy() {}

  /**
   * Constructor with arguments.
   * <br>
   */
  public SeriesProxy(RootImpl root, String seriesName, DevelopmentObjectProxy parent)
  {

    _initialize(root);

    _mName = seriesName;
    _mParent = parent;

    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }  
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.SERIES;
  }

  /**
   * Accepts the <i>Visitor</i> object and forwards the correct handler.
   *
   * @param visitor The visitor object using the <i>Visitor</i> pattern.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor) visitor).visitSeries(this);
    } 
  }

  protected DevelopmentObjectState _createState()
  {

    _mState = new SeriesState();
    
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mPoint != null)
    {
      lResult.add(mPoint);
    }

    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) return lRole;

    if (mPoint == child) return "Point{1}";

    return "";
  }

  /**
  * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
  */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    _mState = state;

    super._injectState(parentPath, state);

    //Aggregation: Point. Injecting state according to the current state.

    if (mPoint != null)  // if: Aggregated object exists
    {
      Object lObject = getSeriesState().getPoint();

      //if: New object aggregated, but names of aggregated objects in state and proxy are equal, reuse proxy
      if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mPoint.getName()))
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          // A null parentPath means this Series is the top of the path, so the child path is just
          // "Point"; otherwise it is, for example, "a/b" + "/Point" = "a/b/Point".
          String childPath = parentPath != null ? (parentPath + "/Point") : "Point";
          // The proxy is cached under its path before its own state is injected, so lookups made
          // while the child injects its children already find it.
          _getMDO().cachePut(childPath, mPoint);
          mPoint._injectState(childPath, ((DevelopmentObjectState) lObject));
        }
      }
      else // if: Old object aggregated
      {

        // Clears the previous cached content excluding the instance of the proxy object instance itself.
        // The proxy object (and therefore entries in the object hierarchy and other collections too) will be dealt with via the _deleteInternal call below.
        if (mPoint._getDataState() != DataState.HOLLOW)
          mPoint._deleteInternal();

        // At this point the old proxy has been deleted; a non-null state replaces it with a fresh
        // proxy, and a null state leaves the Series without a Point.
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

          mPoint = new PointProxy(_mRoot, lState.getName(), this);

          String childPath = parentPath != null ? (parentPath + "/Point") : "Point";
          _getMDO().cachePut(childPath, mPoint);
          mPoint._injectState(childPath, lState);
        }
        else
        {
          mPoint = null;
        }
      }
    }
    else if (getSeriesState().getPoint() != null)
    {
      // We are in the "not already scanned but contains objects" case. 
      // So, we are only interested in the objects specified by the state.

      Object lObject = getSeriesState().getPoint();
      // This branch runs only when no proxy exists yet but the state already holds a Point, so a
      // proxy is built to match the state.
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;

      mPoint = new PointProxy(_mRoot, lState.getName(), this);

      String childPath = parentPath != null ? (parentPath + "/Point") : "Point";
      _getMDO().cachePut(childPath, mPoint);
      mPoint._injectState(childPath, lState);
    }

    // Whichever branch ran, the proxy now mirrors the injected state and is marked SYNCED.
    _setDataState(DataState.SYNCED);
  }


  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;

    // Add the existing language state into the local text pool.

    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // The language state is removed from the map once its texts are added, so the same texts are
    // not pasted a second time for this state.
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }


    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    //Aggregation: Point. Injecting state according to the current state.
    if (getSeriesState().getPoint() != null)
    {
      Object lObject = (Object) getSeriesState().getPoint();
     
      DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
      mPoint = new PointProxy(_mRoot, lState.getName(), this);
      
 mPoint._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
 
    }

    // A pasted object is marked NEW rather than SYNCED, because its content does not yet exist in
    // persisted storage.
    _setDataState(DataState.NEW);
  }



  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregationImpl, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // prepare for modify operation
      _prepareForModify();
    }
    catch (Exception ex) {
      // Any failure while preparing for modification is reported as a CreateException, the only
      // checked exception this method declares.
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // If an aggregation implementation is defined.
    if (aggregationImpl != null)
    {
      // Get the aggregations of this meta class.
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // If the aggregation is not included in the current class
      if (!lAggregations.contains(aggregationImpl))
      {
        // Delegate the paste to the super class.
        return super._clipboardPaste(aggregationImpl, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Records whether a Point was pasted, so the data state turns MODIFIED only when something
    // actually changed.
    boolean lModified = false;

    // Otherwise, if the implementation is not defined or if it is defined and includes this meta class,
    // try to build the aggregations specified by the meta data type and the declared collection and cardinality.
    // For each state in the objectStates collection.
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      // Only PointState entries are handled here; every other state is left in the list for the
      // super class.
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // for 1..1 class aggregations

      if (lState.getClass() == PointState.class)
      {
        // Initialize and inject the state and update the state.
        if (hasPoint())
        {
          // Point is a single aggregation, so pasting a second Point fails instead of replacing
          // the existing one.
          String lMessage = "\"Point\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        PointProxy lProxy = new PointProxy(_mRoot, lState.getName(), this);
        mPoint = lProxy;
        // The proxy and the state are linked before injection, so the child can be found while its
        // own subtree is pasted.
        getSeriesState().setPoint((PointState) lState);

        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // If injection fails, the half-built proxy is deleted before the exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }

        // Consumed states are removed from the shared ordered list, which is what lets the
        // emptiness check below decide whether the super class is still needed.
        it.remove();

        // Creation events are sent only after injection succeeded, so listeners never see a Point
        // that is later rolled back.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Point", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }

    }

    if (lModified)
    {
      _setDataState(DataState.MODIFIED);
    }


    // If the current object has not collected all aggregations yet, delegate the rest of the paste to the super class.
    if (!objectStatesOrdered.isEmpty())
    {
      // States left unconsumed belong to aggregations of the super class, which receives the same
      // list with the Point states already removed.
      lResult.addAll(super._clipboardPaste(aggregationImpl, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
   
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    // "Point{1}" is the role string returned by _getAggregatedViaRole, so callers must pass
    // exactly that value to detach the Point.
    if (roleName.equals("Point{1}"))
    {
      mPoint = null;
      getSeriesState().setPoint(null);
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
  * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
  */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._addChildObject(object, roleName);

    if (roleName.equals("Point{1}"))
    {
      // The cast requires that any object passed with role "Point{1}" is a PointProxy whose state
      // is a PointState.
      mPoint = (PointProxy) object;
      getSeriesState().setPoint((PointState) mPoint._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  // attributes.
  
/**
* Sets attribute customizingID
* @param value the new attribute value
*/
public void setCustomizingID(String value)
{
  synchronized (_mMetamodel)
  {
    _prepareForModify();
                    
    String lOldValue = getSeriesState().getCustomizingID();

    // Two null values count as unchanged, so no MODIFIED state and no event result.
    if ((lOldValue == null) && (value == null)) return;
    // Equal non-null values also leave the state untouched; null against a non-null value counts
    // as a change.
    if ((lOldValue != null) && (value != null)&&(lOldValue.equals(value))) return;

          getSeriesState().setCustomizingID(value);

    _setDataState(DataState.MODIFIED);
    
    if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("customizingID", lOldValue, value);
          
  }
}
          

/**
* 
* @return the value of attribute customizingID
*/
public String getCustomizingID()
{
  synchronized (_mMetamodel)
  {

  _prepareForRead();
                    
  return getSeriesState().getCustomizingID();
    
  }
}
          
/**
* Sets attribute dataBeginIndex
* @param value the new attribute value
*/
public void setDataBeginIndex(int value)
{
  synchronized (_mMetamodel)
  {
    _prepareForModify();
                    
    // The old and new ints are compared as strings, for example "5" and "5", and the same strings
    // are passed to the change event.
    String lOldValue = String.valueOf(getSeriesState().getDataBeginIndex());

    if (lOldValue.equals(String.valueOf(value))) return;

          getSeriesState().setDataBeginIndex(value);

    _setDataState(DataState.MODIFIED);
    
    if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("dataBeginIndex", lOldValue, String.valueOf(value));
          
  }
}
          

/**
* 
* @return the value of attribute dataBeginIndex
*/
public int getDataBeginIndex()
{
  synchronized (_mMetamodel)
  {

  _prepareForRead();
                    
  return getSeriesState().getDataBeginIndex();
    
  }
}
          
/**
* Sets attribute dataLength
* @param value the new attribute value
*/
public void setDataLength(int value)
{
  synchronized (_mMetamodel)
  {
    _prepareForModify();
                    
    String lOldValue = String.valueOf(getSeriesState().getDataLength());

    if (lOldValue.equals(String.valueOf(value))) return;

          getSeriesState().setDataLength(value);

    _setDataState(DataState.MODIFIED);
    
    if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("dataLength", lOldValue, String.valueOf(value));
          
  }
}
          

/**
* 
* @return the value of attribute dataLength
*/
public int getDataLength()
{
  synchronized (_mMetamodel)
  {

  _prepareForRead();
                    
  return getSeriesState().getDataLength();
    
  }
}
          
/**
* 
* @return the value of attribute label
*/
public String getLabel()
{
  synchronized (_mMetamodel)
  {

// Prepare for read no longer necessary.
// Consistency & locking already done by getTextData.

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  // A text is keyed by this object's path plus "@label", so a Series at path "p" uses the key
  // "p@label"; when no text exists, an empty string is returned, never null.
  String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";

  TextData lTextData = lTextPool.getTextData(lKey);

  if (lTextData != null)
    return lTextData.getText();
  else
    return "";
  
  }
}

/**
* 
* @return the value of attribute label
*/
public String getLabel(String language)
{
  synchronized (_mMetamodel)
  {

// Prepare for read no longer necessary.
// Consistency & locking already done by getTextData.

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";

  TextData lTextData = lTextPool.getTextData(lKey, language);

  if (lTextData != null)
    return lTextData.getText();
  else
    return "";
  
  }
}
          

/**
* Sets attribute label
* @param text the new attribute value
*/
public void setLabel(String text)
{
  synchronized (_mMetamodel)  {

// Prepare for modify no longer necessary.
// Consistency & lock already done by getTextData.

  String lMaxLength = "255";

  String lTextType = "label";

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  String lKey = sObjectPathResolver.getPathFromObject(this) + "@label";

  TextData lOldData = lTextPool.getTextData(lKey);

  if (lOldData != null)
  {
    lMaxLength = lOldData.getMaxLength();
    lTextType = lOldData.getType();
  }

  lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

  // The old value in the event is null when no text existed before this call.
  if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("label", (lOldData != null) ? lOldData.getText() : null, text);
  }
}

public TranslatableText getLabelAsTranslatableText()
{
  synchronized (_mMetamodel)
  {
    TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@label");
  }
}
          
/**
* Sets attribute leadSelectionCustomizingID
* @param value the new attribute value
*/
public void setLeadSelectionCustomizingID(String value)
{
  synchronized (_mMetamodel)
  {
    _prepareForModify();
                    
    String lOldValue = getSeriesState().getLeadSelectionCustomizingID();

    if ((lOldValue == null) && (value == null)) return;
    if ((lOldValue != null) && (value != null)&&(lOldValue.equals(value))) return;

          getSeriesState().setLeadSelectionCustomizingID(value);

    _setDataState(DataState.MODIFIED);
    
    if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("leadSelectionCustomizingID", lOldValue, value);
          
  }
}
          

/**
* 
* @return the value of attribute leadSelectionCustomizingID
*/
public String getLeadSelectionCustomizingID()
{
  synchronized (_mMetamodel)
  {

  _prepareForRead();
                    
  return getSeriesState().getLeadSelectionCustomizingID();
    
  }
}
          
/**
* Sets attribute showSelectedOnly
* @param value the new attribute value
*/
public void setShowSelectedOnly(boolean value)
{
  synchronized (_mMetamodel)
  {
    _prepareForModify();
                    
    String lOldValue = String.valueOf(getSeriesState().getShowSelectedOnly());

    if (lOldValue.equals(String.valueOf(value))) return;

          getSeriesState().setShowSelectedOnly(value);

    _setDataState(DataState.MODIFIED);
    
    if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("showSelectedOnly", lOldValue, String.valueOf(value));
          
  }
}
          

/**
* 
* @return the value of attribute showSelectedOnly
*/
public boolean getShowSelectedOnly()
{
  synchronized (_mMetamodel)
  {

  _prepareForRead();
                    
  return getSeriesState().getShowSelectedOnly();
    
  }
}
          
/**
* 
* @return the value of attribute tooltip
*/
public String getTooltip()
{
  synchronized (_mMetamodel)
  {

// Prepare for read no longer necessary.
// Consistency & locking already done by getTextData.

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";

  TextData lTextData = lTextPool.getTextData(lKey);

  if (lTextData != null)
    return lTextData.getText();
  else
    return "";
  
  }
}

/**
* 
* @return the value of attribute tooltip
*/
public String getTooltip(String language)
{
  synchronized (_mMetamodel)
  {

// Prepare for read no longer necessary.
// Consistency & locking already done by getTextData.

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";

  TextData lTextData = lTextPool.getTextData(lKey, language);

  if (lTextData != null)
    return lTextData.getText();
  else
    return "";
  
  }
}
          

/**
* Sets attribute tooltip
* @param text the new attribute value
*/
public void setTooltip(String text)
{
  synchronized (_mMetamodel)  {

// Prepare for modify no longer necessary.
// Consistency & lock already done by getTextData.

  String lMaxLength = "255";

  // Tooltip texts default to the type "quickInfo", not "tooltip"; existing texts keep their stored
  // type.
  String lTextType = "quickInfo";

  TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();

  String lKey = sObjectPathResolver.getPathFromObject(this) + "@tooltip";

  TextData lOldData = lTextPool.getTextData(lKey);

  if (lOldData != null)
  {
    lMaxLength = lOldData.getMaxLength();
    lTextType = lOldData.getType();
  }

  lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

  if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("tooltip", (lOldData != null) ? lOldData.getText() : null, text);
  }
}

public TranslatableText getTooltipAsTranslatableText()
{
  synchronized (_mMetamodel)
  {
    TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@tooltip");
  }
}
          
  
  /**
   * 
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Series#createPoint()
   */
  public Point createPoint() throws CreateException
  {
      // Without an argument the Point is simply named "Point".
      return createPoint("Point");
  }

  /**
   * 
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Series#createPoint(String)
   */
  public Point createPoint(String pointName) throws CreateException
  {
      String method = "createPoint()";
      synchronized (_mMetamodel)
      {
          try
          {

            _prepareForModify();
            try
            {
              // The name is validated before the single-Point check, so an invalid name is
              // reported even when a Point already exists.
              sNamingService.checkDevelopmentObjectName(pointName);
            }
            catch (IllegalNamingException ex)
            {
              String lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters";

              if (sLocation.beError()) sCategoryMisc.errorT(sLocation,method, lMessage);

              throw new CreateException(lMessage, ex);
            }
          
    

            if (hasPoint())
            {
              String lMessage = "\"Point\" already exists (this: " + _getKey() + ")";

              if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);

              throw new CreateException(lMessage);
            }

            mPoint = new PointProxy(_mRoot, pointName, this);
            // The new Point state is attached to the Series state, so it is persisted together
            // with this Series.
            getSeriesState().setPoint((PointState) mPoint._createState());

            if (_mRoot.isEventingEnabled())
            {
              _notifySubObjectCreated("Point", mPoint);
              mPoint._notifyObjectCreated();
            }

            return mPoint;
          }
          catch (DataStateException ex)
          {
            // Any DataStateException is rethrown as a CreateException to keep the method's
            // declared contract.
            throw new CreateException(ex);
          }
      }
  }

  /**
   * 
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Series#getPoint()
   */
  public Point getPoint()
  {
      synchronized (_mMetamodel)
      {
          _prepareForRead();
          return mPoint;
      }
  }

  /**
   * 
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Series#hasPoint()
   */
  public boolean hasPoint()
  {
      synchronized (_mMetamodel)
      {
          _prepareForRead();
          // The lock is reentrant, so calling getPoint while already holding _mMetamodel is
          // allowed.
          return (getPoint() != null);
      }
  }

  
  /** 
  * Checks if referenced texts exist and deletes the text data.
  * @param unsetAssociations in case of <i>true</i> all associations will be removed as well.
  * @throws DeleteException
  */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    //Delete Translatable Documentation.

    TranslatableText lText = null;

    // The label and tooltip live in the text pool, not in the state, so they are deleted here
    // before the super class deletes the object.
    lText = getLabelAsTranslatableText();
    if (lText != null)
      lText.delete();

    lText = getTooltipAsTranslatableText();
    if (lText != null)
      lText.delete();

    
    // Delete instance
    super._delete(unsetAssociations);
  }
  

  /**
   * Removes the aggregated object instance mPoint and resets <i>null</i>.
   * If the object is not part of the aggregation, no operation will be performed.
   * @see com.sap.ide.metamodel.webdynpro.implementation.SeriesProxy#createPoint()
   */
  void _removePoint(PointProxy child)
  {
    _prepareForModify();

    // Nothing happens if the given child is not the current Point, so a stale or foreign proxy
    // leaves the Series unchanged.
    if (mPoint == child)
    {
      getSeriesState().setPoint(null);
      mPoint = null;
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("Point", child);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;

    // The cast assumes super._isEqualTo returns true only for objects of the same class.
    SeriesProxy lProxy = (SeriesProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;




    // Translatable texts are not part of the state, so they are compared separately using the
    // default-language getters.
    if (!getLabel().equals(lProxy.getLabel()))
      return false;
              

    if (!getTooltip().equals(lProxy.getTooltip()))
      return false;
                
    // Children are compared only when the compare service asks for it; having a Point on just one
    // side makes the objects unequal.
    if ((compareService.getIncludeChildren()) && ((mPoint != null) || (lProxy.mPoint != null)))
    {
      // This recurses with isRootObject false, so the child is compared as a non-root object.
      if ((mPoint == null) || !mPoint._isEqualTo(lProxy.mPoint, compareService, false)) return false;
    }  

    return true;
  }

  
// Compare the properties.
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    SeriesProxy lProxy = (SeriesProxy) object;

    super._compareTo(object, compareService, isRootObject);

    
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "label");
    
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");
    
    if (compareService.getIncludeChildren())
    {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "Point", mPoint, lProxy.mPoint);
    }
  }


  /**
  * Provides the corresponding state object containing the properties of the business <i>Series</i>.
  * @return The state of the Series.
  */
  private SeriesState getSeriesState()
  {
    return (SeriesState) _mState;
  }

  /**
   * Provides the <i>MetaClass</i> instance describing all properties, aggregations and associations of the meta class <i>Series<i>.
  * @return A reference to the instance of type <i>MetaClass</i>.
  */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Implementation-specific method providing the <i>MetaClass</i> instance describing all properties, aggregations and associations of the meta class <i>Series<i>.
  * @return A reference to the instance of type <i>MetaClassImpl</i>.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  /**
   * Provides the name of the meta class only for internal usage.
   */
  public String _getClassName()
  {
    return "Series";
  }

  /**
  * Validate corresponds to the semantics weak validate.
  * @return validation result.
  */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {

      lResult.addAll(super._validate());

     
 
      // A Series without a Point is reported as a validation result rather than thrown, so
      // validation still gathers every other finding.
      if (mPoint == null)
      {
          if (sLocation.beInfo())
            sCategoryValidation.infoT(sLocation,"_validate()", "a minimum of 1 object(s) is required for \"Point\", object: " + getKey());
            lResult.add(new ObjectRequiredException(this, "Series", "Point", "1"));
      }

      return lResult;
    }
  }

  
  /**
  * Creates a human readable string representation of the object for debugging purpose.
  * @return The string representation.
  */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    // The output is for debugging only, and each getter it calls may trigger a read preparation.
    lText.append("Series[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

// first all properties sorted by their name.

  
          lText.append(" ->customizingID: "+ getCustomizingID() + System.getProperty("line.separator"));
                   
          lText.append(" ->dataBeginIndex: "+ getDataBeginIndex() + System.getProperty("line.separator"));
                   
          lText.append(" ->dataLength: "+ getDataLength() + System.getProperty("line.separator"));
                   
          lText.append(" ->label: "+ getLabel() + System.getProperty("line.separator"));
                   
          lText.append(" ->leadSelectionCustomizingID: "+ getLeadSelectionCustomizingID() + System.getProperty("line.separator"));
                   
          lText.append(" ->name: "+ getName() + System.getProperty("line.separator"));
                   
          lText.append(" ->showSelectedOnly: "+ getShowSelectedOnly() + System.getProperty("line.separator"));
                   
          lText.append(" ->tooltip: "+ getTooltip() + System.getProperty("line.separator"));

    return lText.toString();
  }





}
