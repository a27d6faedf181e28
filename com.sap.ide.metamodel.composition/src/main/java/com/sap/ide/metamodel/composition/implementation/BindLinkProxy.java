/*
 * Proxy for a BindLink development object, a kind of Link whose metaclass declares no properties,
 * aggregations, associations or subclasses of its own. The metaclass is built lazily in a nested
 * holder class the first time _getMetaClass is called. The data state is HOLLOW after construction
 * and becomes NEW when _createState attaches a new BindLinkState or a state is pasted from the
 * clipboard. It becomes SYNCED when a loaded state is injected, and MODIFIED after a child is
 * added or removed. Children, roles, deletion and validation are resolved by LinkProxy.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BindLink;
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

class BindLinkProxy extends LinkProxy implements BindLink
{
  //location for tracing and logging
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.BindLinkProxy");

  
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
    // Java runs this block once, when _getMetaClass first touches the holder, so the metaclass is
    // not built until it is needed. Every array is empty, including the subclass list, so BindLink
    // adds nothing to its named superclass "Link" and registers no subclasses.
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
      };
    
    /**
     * Meta information creation
     */
    metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.BindLink", "Link", 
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

  
  protected BindLinkProxy() 
  {
    // Protected no-argument form; unlike the constructor below, it assigns no root, name, parent,
    // aggregation key or data state here.
    super();
  }

  
  
  //////////////////////////////////////////////////////////////////////
  //  Implementing DevelopmentObjectProxy Methods
  //////////////////////////////////////////////////////////////////////
  
  /**
   * CONSTRUCT (see <code>DevelopmentObject</code>)<br>
   *             BindLinkProxy constructor
   * @param root root of BindLink
   * @param bindLinkName Name of BindLink to construct
   * @param parent Parent where the BindLink is to be inserted.
   */
  public BindLinkProxy(RootImpl root, String bindLinkName, DevelopmentObjectProxy parent) 
  {
    
    // _initialize runs first with the root. The aggregation key is computed only after the name
    // and parent are assigned, so it is built from a proxy that already has them.
    _initialize(root);
    
    _mName = bindLinkName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no BindLinkState is attached yet.
    _setDataState(DataState.HOLLOW);
  }
 
  /**
   * (see <code>DevelopmentObject</code>)
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Identifies the object as a BindLink for code that switches on the enum instead of the Java
    // type.
    return CompositionDevelopmentObjectEnum.BINDLINK;
  }

  /**
   * (see <code>DevelopmentObject</code>)
   */
  public void accept(MetamodelVisitor visitor) 
  {
      // Only a CompositionVisitor receives visitBindLink; any other visitor is ignored.
      if (visitor instanceof CompositionVisitor) 
      {
          ((CompositionVisitor)visitor).visitBindLink(this);
      }
  }

  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  protected DevelopmentObjectState _createState()
  {
    // A new link named "B1" gets a state named "B1" and the data state NEW; the created state is
    // also kept in _mState.
    this._mState = new BindLinkState();
    this._setDataState(DataState.NEW);
    this._mState.setName(_mName);
    return _mState;
  } 
  
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public Vector _getAllChildren(boolean includeMDOs) 
  {
    // Copies the inherited children into a fresh Vector; BindLink declares no aggregations that
    // would add more.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    
    return lResult;
  }

  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // Reading is prepared before the lookup. The superclass role is returned if non-empty, else
    // "", so a child the superclass does not find gets "". The superclass must not return null, or
    // equals throws NullPointerException.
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
    
    // The new state is assigned before the superclass call, and the object is marked SYNCED only
    // once that call has returned.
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
    
    // Texts belonging to the pasted state are added to the text pool from _getMDO. The entry is
    // then dropped from languageStates, so the superclass, which receives the same map, does not
    // find it again.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // This is set after the superclass step, so on success the pasted link ends up NEW whatever
    // state the superclass left.
    this._setDataState(DataState.NEW);
  }

  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,  SourcePathIdentifier sourcePathIdentifier) throws CreateException 
  {
    
    try 
    {
      // Any exception from the preparation step is wrapped in a CreateException, which keeps the
      // method's declared failure type.
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    
    if (aggregation != null) 
    {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      
      // An aggregation outside this metaclass's list goes to LinkProxy unchanged, and its result
      // is returned directly.
      if (!lAggregations.contains(aggregation)) 
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,sourcePathIdentifier);
      }
    }

    // The superclass is skipped for an empty objectStatesOrdered; for example, a null aggregation
    // with no ordered states returns an empty list.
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
    // MODIFIED is set only after the superclass removal returns without throwing.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }
  
  /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) 
  {
    // The add follows the same order as the removal: prepare, change, then mark MODIFIED.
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
    // The inherited check runs first. The cast and the state comparison happen only when it
    // succeeds, and _mState must not be null at that point.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    BindLinkProxy lProxy = (BindLinkProxy)object;
    
    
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
    // The cast rejects any argument that is not a BindLinkProxy with ClassCastException before
    // LinkProxy compares.
    BindLinkProxy lProxy = (BindLinkProxy)object;
    super._compareTo(object, compareService, isRootObject);
  
  }
  
  /**
   * @return the state of this proxy as <code>BindLinkState</code>
   */
  private BindLinkState getBindLinkState() 
  {
      return (BindLinkState)_mState;
  }
    
  

  
  //////////////////////////////////////////////////////////////////////
  //  Implementation specific Methods
  //////////////////////////////////////////////////////////////////////

  // common functions that all design time objects provide
  public MetaClass getMetaClass() 
  {
    return _getMetaClass();
  }
  
  
  /** (see <code>DevelopmentObjectProxy</code>)
   * @return metaclass of BindLink
   */
  static public MetaClassImpl _getMetaClass() 
  {
    // Reading this field loads MetaClassHolder on the first call.
    return MetaClassHolder.metaClass;
  }
  
   /**
   * (see <code>DevelopmentObjectProxy</code>)
   */
  public String _getClassName() 
  {
    return "BindLink";
  }
  

  /**
   *(see <code>DevelopmentObject</code>)
   */
  public Vector _validate() 
  {
    Vector lResult = new Vector();
    
    // The lock on _mMetamodel is held for the whole inherited validation, so it cannot interleave
    // with other code synchronised on the same metamodel object.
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
   * @return <code>String</code> The string representing the BindLink
   */
  public String _toString() 
  {
    StringBuffer lText = new StringBuffer();
    
    // Builds a header with the data state and key, then one line per inherited property, each
    // ended by the platform line separator.
    lText.append("BindLink[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
  
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
  
  
}
