/*
 * Proxy for a BaseUsage development object that adds no data to ConfigurableProxy but manages its
 * own state life cycle. Its metaclass is built lazily in a nested holder and declares no
 * properties, aggregations or associations of its own, only the subclasses GlobalUsage and Usage.
 * A proxy starts HOLLOW after construction: _createState attaches a fresh BaseUsageState and marks
 * it NEW, _injectState attaches a loaded state and marks it SYNCED, a clipboard paste marks it
 * NEW, and adding or removing a child marks it MODIFIED. Children, roles, deletion and validation
 * are resolved by the superclass, and _isEqualTo adds a state-level check after the inherited one.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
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

class BaseUsageProxy extends ConfigurableProxy implements BaseUsage
{
  //location for tracing and logging
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.BaseUsageProxy");

  
  /**
   * Holds the proxy's MetaClass
   */  
  static private class MetaClassHolder 
  {
  
   /** 
    * Metaclass description
    */
    static CompositionMetaClass metaClass;
  
    /**
    * Static constructor
    */
    static 
    {
    // The JVM initialises the holder class only on its first use, which is the read in
    // _getMetaClass, so the metaclass is built lazily and exactly once. The empty arrays mean
    // BaseUsage declares no properties, overridden defaults, aggregations or associations beyond
    // those of "Configurable", its named superclass. Only the two subclass names are registered.
    metaClass = null;

    /**
     * Properties information
     */
    String[][] lProperties = new String[][]  {
    };
    
    /**
     * Overridden information
     */
    String[][] lOverriddenDefaultValues = new String[][]  {
    };
  
    /**
     * Aggregation links information
     */
    String[][] lOutgoingAggregations = new String[][]  {
    };
  
    /**
     * Aggregation links information
     */
    String[][] lIncomingAggregations = new String[][]  {
    };
  
    /**
     * Association links information
     */
    String[][] lAssociations = new String[][]  {
    };
  
    /**
     * Association links information
     */
    String[][] lIncomingAssociations = new String[][]  {
    };
  
     /**
      * Subclass information
      */    
      String [] lSubClasses = new String[]  {
      "GlobalUsage",  
      "Usage",  
      };
    
    /**
     * Meta information creation
     */
    metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.BaseUsage", "Configurable", 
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
                                          "");
    }
  }
    
  
  //////////////////////////////////////////////////////////////////////
  //  Constructors
  //////////////////////////////////////////////////////////////////////

  
  protected BaseUsageProxy() 
  {
    // Unlike the root-based constructor below, this one assigns no name, parent, aggregation key
    // or data state itself.
    super();
  }

  
  
  //////////////////////////////////////////////////////////////////////
  //  Implementing DevelopmentObjectProxy Methods
  //////////////////////////////////////////////////////////////////////
  
  /**
   * CONSTRUCT (see <code>DevelopmentObject</code>)<br>
   *             BaseUsageProxy constructor
   * @param root root of BaseUsage
   * @param baseUsageName Name of BaseUsage to construct
   * @param parent Parent where the BaseUsage is to be inserted.
   */
  public BaseUsageProxy(RootImpl root, String baseUsageName, DevelopmentObjectProxy parent) 
  {
    
    // The root is attached first, and the name and parent are stored before the aggregation key is
    // computed from this proxy, so the key is built with them in place.
    _initialize(root);
    
    _mName = baseUsageName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW marks that no state object is attached yet; one comes later from _createState or
    // _injectState.
    _setDataState(DataState.HOLLOW);
  }
 
  /**
   * (see <code>DevelopmentObject</code>)
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.BASEUSAGE;
  }

  /**
   * (see <code>DevelopmentObject</code>)
   */
  public void accept(MetamodelVisitor visitor) 
  {
      // A visitor that is not a CompositionVisitor gets no callback, and the call returns
      // silently.
      if (visitor instanceof CompositionVisitor) 
      {
          ((CompositionVisitor)visitor).visitBaseUsage(this);
      }
  }

  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  protected DevelopmentObjectState _createState()
  {
    // The new state takes the proxy's name, so a BaseUsage created as "U1" starts with a state
    // named "U1" and the data state NEW.
    this._mState = new BaseUsageState();
    this._setDataState(DataState.NEW);
    this._mState.setName(_mName);
    return _mState;
  } 
  
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public Vector _getAllChildren(boolean includeMDOs) 
  {
    // The result is a new Vector holding only the inherited children; the metaclass declares no
    // aggregations of its own that would add more.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    
    return lResult;
  }

  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // The state is made readable before the superclass looks up the role. The superclass result is
    // returned when non-empty and "" otherwise, so this method adds no role names of its own. A
    // null role from the superclass would throw NullPointerException at the equals call.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }
    
    return "";
  }


  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) 
  {
    
    // The state is stored before the superclass call so that call works on the injected state;
    // SYNCED is set last, after the superclass returns.
    this._mState = state;
    
    
    super._injectState(parentPath, state);
    
    
    this._setDataState(DataState.SYNCED);
    
  }

  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException 
  {
    
    this._mState = state;
    
    // Language states are keyed by the state object. After the texts are added to the text pool of
    // the object returned by _getMDO, the entry is removed, so the superclass, which receives the
    // same map, does not add them again.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // The pasted object has not been stored yet, so it is marked NEW.
    this._setDataState(DataState.NEW);
  }

  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,  SourcePathIdentifier sourcePathIdentifier) throws CreateException 
  {
    
    // A failure during preparation is rethrown wrapped in CreateException, the only checked
    // exception this method declares.
    try 
    {
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    
    if (aggregation != null) 
    {
      // When an aggregation is given but is not one of this metaclass's aggregations, the whole
      // paste goes to the superclass and its list is returned unchanged.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      
      if (!lAggregations.contains(aggregation)) 
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,sourcePathIdentifier);
      }
    }

    // Otherwise the superclass is called only for a non-empty list; with aggregation null and an
    // empty objectStatesOrdered, the result is an empty list and nothing is pasted.
    if (!objectStatesOrdered.isEmpty()) 
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    
    return lResult;
  }
  

  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) 
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  

  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) 
  {
    // This method sets MODIFIED only after the superclass removal returns, so it does not set it
    // when the removal throws.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) 
  {
    // Same order as removal: prepare, make the change through the superclass, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }
  
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException 
  {
    super._delete(unsetAssociations);
    
  }
  
  /**
   * (see <code>DevelopmentObject</code>)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // The inherited comparison runs first. Only if it passes is the argument cast to
    // BaseUsageProxy and the two states compared, so this proxy's _mState must be non-null at that
    // point.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    BaseUsageProxy lProxy = (BaseUsageProxy)object;
    
    
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
    return true;
  }
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)  
  {
    // The cast throws ClassCastException for any other proxy type before the superclass comparison
    // starts.
    BaseUsageProxy lProxy = (BaseUsageProxy)object;
    super._compareTo(object, compareService, isRootObject);
  
  }
  
  /**
   * @return the state of this proxy as <code>BaseUsageState</code>
   */
  private BaseUsageState getBaseUsageState() 
  {
      return (BaseUsageState)_mState;
  }
    
  

  
  //////////////////////////////////////////////////////////////////////
  //  Implementation specific Methods
  //////////////////////////////////////////////////////////////////////

  // common functions that all design time objects provide
  public MetaClass getMetaClass() 
  {
    // Gives instance access to the static metaclass, so callers holding only a BaseUsage can read
    // it.
    return _getMetaClass();
  }
  
  
  /** (see <code>DevelopmentObjectProxy</code>)
   * @return metaclass of BaseUsage
   */
  static public MetaClassImpl _getMetaClass() 
  {
    // The first call here triggers the build of the metaclass in MetaClassHolder.
    return MetaClassHolder.metaClass;
  }
  
   /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public String _getClassName() 
  {
    return "BaseUsage";
  }
  

  /**
   *(see <code>DevelopmentObject</code>)
   */
  public Vector _validate() 
  {
    Vector lResult = new Vector();
    
    // Validation holds the lock on _mMetamodel, so other code synchronising on that object waits
    // until the superclass validation finishes.
    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
  
    return lResult;
  }
  
  
  //////////////////////////////////////////////////////////////////////
  //  Override as necessary
  //////////////////////////////////////////////////////////////////////

  /**
   * @return <code>String</code> The string representing the BaseUsage
   */
  public String _toString() 
  {
    StringBuffer lText = new StringBuffer();
    
    // The text has one header line with the data state and key, then one line per inherited
    // property, each ended by the platform line separator.
    lText.append("BaseUsage[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
  
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    
    
    return lText.toString();
  }
  
  
}
