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
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a LocalComponentConfig; it adds no own properties or outgoing aggregations, so most
 * work is delegated to ComponentConfigurationProxy.
 */
class LocalComponentConfigProxy extends ComponentConfigurationProxy implements LocalComponentConfig
{

  // location for logging & tracing
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LocalComponentConfigProxy");

  protected LocalComponentConfigProxy()
  {
    super();
  }

  /**
   * Development object LocalComponentConfig.
   */
  public LocalComponentConfigProxy(RootImpl root, String localComponentConfigName, DevelopmentObjectProxy parent)
  {
    // The proxy starts HOLLOW: only name, parent and aggregation key are known, and the state is
    // loaded or created later.
    super();
    _initialize(root);
    _mName = localComponentConfigName;
    _mParent = parent;

    // initialize the aggregations
    
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the development object enum for the development object.
   * @return  the development object enum.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.LOCALCOMPONENTCONFIG;
  }
  
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
    {
      ((WebDynproVisitor) visitor).visitLocalComponentConfig(this);
    }
  }

  /**
   * Creates the state object for this development object.
   */
  protected DevelopmentObjectState _createState()
  {
    // A freshly created state is NEW and takes the proxy's name so both agree from the start.
    _mState = new LocalComponentConfigState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);

    return _mState;
  }

  /**
   * Returns all aggregated child development objects.
   * @param includeMDOs <code>true</code> all aggregated MDOs, <code>false</code> only aggregated DOs, but not MDOs
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Returns the role of the aggregated child development object.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    this._prepareForRead();
    
    String lRole;

    lRole = super._getAggregatedViaRole(child);
    // An empty string means the superclass found no role; this class owns no aggregations of its
    // own, so empty is returned as well.
    if( !lRole.equals("") )
    {
      return lRole;
    }

     
    return "";
  }

  /**
   * Injects the given DevelopmentObjectState into the proxy.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is set before the super call so the superclass works on the injected state; the
    // object is SYNCED only after injection completes.
    _mState = state;
    
    super._injectState(parentPath, state);
    
    _setDataState(DataState.SYNCED);
  }

  /**
   * Injects the development object from the clipboard to the proxy and adds it to a collection.
   * This method is only used to add/paste data.
   * @param  state      contains the state of a development object.
   * @param  objectStates  the HashMap where the objects has to be inserted.
   * @param  languageStates A HashMap containing all<code>LanguageState</code>s to paste
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;

    // Texts belonging to this state are added to the text pool once and then removed from the map
    // so they are not pasted a second time.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if( lLanguageState != null )
    {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    
    _setDataState(DataState.NEW);
  }

  /**
   * Copies the top  proxies from the clipboard into this object as children of aggregation.
   * This method is only used to add/paste data.
   * @param aggregation
   * @param targetAggregations
   * @param objectStatesOrdered    list of keys of objects to paste
   * @param objectStates               HashMap with KEY/OBJECTSTATE combinations
   * @param languageStates A HashMap containing all<code>LanguageState</code>s to paste
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, 
  								   HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is reported as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch(final Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // check if aggregation can be added to LocalComponentConfig 
    if( aggregation != null )
    {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation not declared by this meta class is handed entirely to the superclass and
      // its result returned directly.
      if( !lAggregations.contains(aggregation) )
      {
        //pass the call to parent class because this object has no such aggregation
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // only try to add data to collection if objectStatesOrdered is not empty
    if(!objectStatesOrdered.isEmpty())
    {
      //pass the call to parent class
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * Informs this object that the identifier was changed.
   * @param  oldAggregationKey the current aggregation key.
   * @param childObject contains the child object.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Removes the given child object from the given role.
   * This method should only be used by the development object proxy itself.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepare, change, then mark MODIFIED; the order keeps the state loaded before the change and
    // flagged afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  

  /**
   * Adds the given child object to the given role. This method should only be used by the development object
   * proxy itself. Normally it is called on the new parent, where the child should be moved to.
   * It removes basic and aggregated associations to this proxy if there are any.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * This method deletes the development object and clears the state.
   * The object can not be used anymore.
   *
   * @param  unsetAssociations If true then the object will only be deleted, if all associations
   *                           connected to this object can be removed too. If no more associations
   *                           remain the object is removed, else nothing is performed and the
   *                           object remains unchanged. If false then all associations will be unset
   *                           by the method.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    //check associations
    super._delete(unsetAssociations);

    //Remove child from parent
    if (_mParent != null)
    {
      // The parent may be an application or a component usage configuration, matching the two
      // incoming aggregations in the meta class; each needs its own removal call.
      if (_mParent instanceof ApplicationProxy)
      	((ApplicationProxy)_mParent)._removeRootComponentConfiguration(this);
	  if (_mParent instanceof CompUsgConfigurationProxy)
      	((CompUsgConfigurationProxy)_mParent)._removeLocalComponentConfiguration(this);    	
    }
    
  }

  /**
   * Compares the current object with the passed in object. The parameter isRootObject
   * indicates whether or not the comparison is started in the context of a development object or not.
   *
   * @param  object The object to be compared.
   * @param  compareService Stores the delta.
   * @param isRootObject   Indicates whether or not the current object is the root object of the comparison in which case there is no context.
   *                       In this case the method should only return false.
   * @return Returns true if the 2 objects are equal else false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if(!super._isEqualTo(object, compareService, isRootObject))
      return false;
    LocalComponentConfigProxy lProxy = (LocalComponentConfigProxy)object;

    // Only reached after the superclass found the proxies equal; the state comparison then
    // decides, and the first difference stops it.
    if ( !_mState.isEqualTo(lProxy._mState, isRootObject) )
      return false; // compare can be interrupted after first difference

    return true;
  }


  /**
   * Compares this object with the specified object and stores the compare result in the CompareService.
   * @param  object       The object to be compared.
   * @param  compareService    The CompareService is used to store the compare result.
   * @param isRootObject   Indicates whether or not the current object is the root object of the comparison in which case there is no context.
   *                       In this case the method should only return false.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    LocalComponentConfigProxy lProxy = (LocalComponentConfigProxy)object;

    super._compareTo(lProxy,compareService, isRootObject);

    // State deltas are recorded with this proxy as source object, after the superclass has
    // recorded its own.
    _mState.compareTo(this,lProxy._mState, compareService, isRootObject);

  }
  
  
  /**
   * Returns the state.
   * Used internally
   * @return the state.
   */
  private LocalComponentConfigState getLocalComponentConfigState()
  {
    return (LocalComponentConfigState)_mState;
  }
  
  
  /**
   * Returns the MetaClass representing the LocalComponentConfig.
   * @return MetaClass
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Returns the MetaClass of the LocalComponentConfig.
   * @return MetaClassImpl
   */
  public static MetaClassImpl _getMetaClass()
  {
    // The holder class is loaded on first access, so the meta class is built lazily and once, with
    // the thread safety of class initialization.
    return MetaClassHolder.metaClass;
  }

  /** This class is a helper for a delayed instantiation of the meta object. **/
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;

    static
    {
      String[][] lProperties = new String[0][];
   
      String[][] lOverriddenDefaultValues =  new String[0][];
      String[][] lOutgoingAggregations =  new String[0][];
      // Each pair names the parent class and the role through which a LocalComponentConfig can be
      // aggregated.
      String[][] lIncomingAggregations =	new String[][]{new String[]{"Application", "RootComponentConfiguration"},new String[]{"CompUsgConfiguration", "LocalComponentConfiguration"}};
      String[][] lAssociations =  new String[0][];
      String[][] lIncomingAssociations =  new String[0][];
      String[] lSubClasses = new String[0];

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig", "ComponentConfiguration", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,lIncomingAssociations, "", "");
    }
  }
  
  /**
   * Returns the class name of the LocalComponentConfig.
   * @return the class name of the LocalComponentConfig.
   */
  public String _getClassName()
  {
    return "LocalComponentConfig";
  }

   /**
   * Validates the correctness and consistence of the development object.
   * @return vector of ValidationMessages
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    // Validation runs under the metamodel lock so the model cannot change while messages are
    // collected.
    synchronized(_mMetamodel)
    {
      //call validate of super class
      lResult.addAll(super._validate());
    }
    return lResult;
  }
    
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    lText.append("LocalComponentConfig[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));

    return lText.toString();
  }

}
