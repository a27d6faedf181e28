package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * ConfigAssociationProxy implements class "ConfigAssociation".
 * </p>
 */
class ConfigAssociationProxy extends ConfigRelationProxy
                                    implements ConfigAssociation
{

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ConfigAssociationProxy");


  /**
   *  This helper class ensures that the MetaClassImpl object is instantiated when the correspondent class is initialized.
   */
  
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;
    
    static
    {
      String[][] lProperties = new String[][]   {};
      String[][] lOverriddenDefaultValues = new String[][]   {};
      String[][] lOutgoingAggregations = new String[][]   {};
      // A ConfigAssociation is aggregated by ConfigurationObject through its OutgoingAssociations
      // role.
      String[][] lIncomingAggregations = new String[][]   {{"ConfigurationObject", "OutgoingAssociations"}};
      // Declares one multi-valued association to ConfigurationObject, named
      // AssociatedConfigObjects. The name must match the string used in relation lookups and
      // events throughout this class.
      String[][] lAssociations = new String[][]   {{"AssociatedConfigObjects", "AssociatedConfigObject", "multiple", "ConfigurationObject", "true", "normal", "", "false"}};
      String[][] lIncomingAssociations = new String[][]   {};
      String[] lSubClasses = new String[] {};
    
      // The metaclass is built once, when the holder class is first loaded, which happens on the
      // first call to _getMetaClass.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation", "ConfigRelation", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }


  /**
   *  Returns a collection, which contains the relation value of the argument.
   * 
   *  @param relation [in] The Relation, which value is returned.
   *  @return              Collection with the relation's value.
   */

  public MetamodelCollection getRelationCollection(Relation relation)
  {
    // A relation known to the base class is answered there, and this class adds nothing to it.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

    if (lProxyCollection != null)
       return lProxyCollection;

    MetamodelCollection lStateCollection = null;

    // This is the only relation this class adds. For any other name, or when nothing is stored,
    // the method returns null after the base class lookup has returned null.
    if (relation.getName().equals("AssociatedConfigObjects") &&
        getConfigAssociationState().hasAssociatedConfigObject())
    {
       lProxyCollection = _getAssociatedConfigObjects();
       lStateCollection = getConfigAssociationState().getAssociatedConfigObjectsCollection();
    }

    // Unresolvable references have no proxy in the collection built from resolved objects, so they
    // are added here as UnresolvableObjectProxy entries. That way callers of the generic relation
    // API still see every stored reference.
    if (lStateCollection != null && lProxyCollection != null)
       for (Iterator it = lStateCollection.iterator(); it.hasNext();)
       {
         ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

         if (lReference instanceof ReferenceManager.UnresolvableReference)
         {
           UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);

           // For an ordered collection, insert each placeholder at its index in the state
           // collection. Indexes are handled in ascending order, so every earlier entry is already
           // in place when a later one is inserted. If the state collection is not ordered, this
           // cast fails.
           if (lProxyCollection instanceof MetamodelOrderedCollection)
               ((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
           else
               lProxyCollection.add(lProxy);
         }
       }

    return lProxyCollection;
  }


  /**
   *  Should only be used during the deserialization mechanism.
   */

  
  protected ConfigAssociationProxy()
  {}


  /**
   *  The standard constructor constructs a new <code>DevelopmentObjectProxy</code> of type <class>ConfigAssociation</class>.
   */

  
  public ConfigAssociationProxy(RootImpl root, String configAssociationName, DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = configAssociationName;
    _mParent = parent;

    // The aggregation key is computed after the name and parent are set.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // A new proxy starts hollow. Its state is created or injected later.
    _setDataState(DataState.HOLLOW);
  }


  /**
   * Returns the <code>DevelopmentObjectEnum</code> which describes the object type.
   * 
   * @return the type of the object as <code>DevelopmentObjectEnum</code>
   * 
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
   */

  
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebDynproDevelopmentObjectEnum.CONFIGASSOCIATION;
  }


  /**
   * Used to acces various visitors to visit the current <code>ConfigAssociation</code> object.
   * 
   * @param visitor the <code>WebDynproVisitor</code> which accesses the current <code>ConfigAssociation</code> whose states will be visited 
   * 
   * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
   */

  
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor)visitor).visitConfigAssociation(this);
  }


  /**
   * Creates and returns a default <code>ConfigAssociationState</code> which will be used as current state of the <code>ConfigAssociationProxy</code> object.
   * 
   * @return a <code>DevelopmentObjectState</code> which describes the default state for  a new created <code>ConfigAssociationProxy</code> object
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
   */

  
  protected DevelopmentObjectState _createState()
  {
    _mState = new ConfigAssociationState();
    // A freshly created state counts as new data, which differs from the synced state set on
    // injection.
    _setDataState(DataState.NEW);
    // The state takes the name given at construction.
    _mState.setName(_mName);

    return _mState;
  }


  /**
   * Returns a <code>Vector</code> which contains all instances of <code>DevelopmentObjectProxy</code> that are aggregated by
   * the current <code>ConfigAssociationProxy</code> - the result depends on the argument 
   * 
   * @param includeMDOs if true the result contains also MDO owned aggregated instances of <code>ConfigAssociationProxy</code> 
   * 
   * @return a <code>Vector</code> with all aggregated <code>DevelopmentObjectProxy</code> objects
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
   
  
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }


  /**
   * All instances of <code>ConfigAssociationProxy</code> are aggregated in a <code>ConfigurationObject</code>-instance. 
   * That parent instance can be accessed using this method. If the instance of <code>ConfigAssociationProxy</code> is not 
   * aggregated by a <code>ConfigurationObject</code> then the returned value will be <code>null</code>.
   * 
   * @return a <code>ConfigurationObject</code> which is parent node of the current instance of <code>ConfigAssociationProxy</code>
   */


  
  public ConfigurationObject getParentObject()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      //check if parent exists and is of type ConfigurationObject. If not return null
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("OutgoingAssociation"))
        return (ConfigurationObject) _mParent;

      return null;
    }
  }


  /**
   * Returns the role of the parent <code>DevelopmentObjectProxy</code> witch incorporates the calling object .
   * 
   * @param child the child object for which the parent object has the role a parent
   * 
   * @return the role of the parent object of the current <code>DevelopmentObjectProxy</code> - in case of failure an empty String is returned
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */

  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) 
  { 
    // Any role other than empty comes from the base class. Otherwise the result is the empty
    // string, never null, so callers can compare it safely.
    _prepareForRead();
    
    // delegate to base class operation
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
      return lRole;

    return "";
  }


  /**
   * Calls the inherited <code>_injectState</code> operation of the meta class from its type hierarchy.
   * 
   * @param parentPath the path identifying the current object within its MDO 
   * @param state the <class>ConfigAssociationState</class> which is to be injected within the current MDO wrapped proxy
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectState)
   */

  
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // save for init of associations
    _mState = state;

    // init base class
    super._injectState(parentPath, state);
    // An injected state mirrors stored data, so it is marked synced.
    _setDataState(DataState.SYNCED);
  }


  /**
   * Calls the inherited <code>_injectStateFromClipboard</code> operation of the meta class from its type hierarchy.
   * 
   * @param state the <class>DevelopmentObjectState</class> which is to be injected within the current MDO wrapped proxy - should be of type <class>ConfigAssociationState</class>
   * @param objectStates hash map of all <code>DevelopmentObjectState</code> objects from the state portion of the temporary MDO making up an offline clipboard
   * @param languageStates hash map of all <code>LanguageState</code> objects from the state portion of the temporary MDO making up an offline clipboard
   * @param sourcePathIdentifier a mapping object used during refactoring from the current MDO
   * 
   * @throws CreateException if the base class injection fails
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */

  
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // save for init of associations
    _mState = state;

    //update and move language state (is there already a lower language state ?)
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);

    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // init base class
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A state pasted from the clipboard is new data in this model, so it is marked new and not
    // synced.
    _setDataState(DataState.NEW);
  }


  /**
   * Calls the inherited <code>_clipboardPaste</code> operation of the meta class from its type hierarchy.
   * 
   * @param aggregation aggreagtion within which the item should be pasted
   * @param targetAggregations <code>HashMap</code> of the target aggregations
   * @param objectStatesOrdered <code>ArrayList</code> of all currently considered object states (including sub-objects)
   * @param objectStates <code>HashMap</code> of all currently considered object states (including sub-objects)
   * @param languageStates <code>HashMap</code> of all currently considered language states (including sub-objects)
   * @param sourcePathIdentifier <code>SourcePathIdentifier</code> used for refactoring purposes
   * @return <code>ArrayList</code> the result containing the list with references to the new created object(s)
   * @throws <code>CreateException</code>
   *          
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl,
   *      java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap,
   *      com.sap.ide.metamodel.general.SourcePathIdentifier)
   */

  
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
                 HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // in order to paste, check out
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }
    
    // the result
    ArrayList lResult = new ArrayList();

    // does the aggregation belong to me ?
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      
      // An aggregation this class does not declare is passed to the base class unchanged, and its
      // result is returned directly.
      if(!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    }

    // An empty state list gives an empty result without calling the base class.
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    
    return lResult;
  }


  /**
   * Called while refactoring a model; delegates to the base class implementation.
   *
   * @param oldAggregationKey the aggregation key of the child object before refactoring
   * @param childObject the aggregated child object which is refactored
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */

  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }


  /**
   * Removes a child object from the current <code>ConfigAssociationProxy</code> instance. 
   * 
   * @param object the object to be removed
   * @param roleName the role name of the object to be removed
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */

  
  public void _removeChildObject (DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Adds a child object to the current <code>ConfigAssociationProxy</code> instance. 
   * 
   * @param object the object to be added
   * @param roleName the role name of the object to be added
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */

  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Every instance of <code>ConfigAssociationProxy</code> handles references to instances of <code>ConfigurationObjectProxy</code> <br>
   * If a particular instance of <code>ConfigurationObjectProxy</code> is referenced by the current object the result
   * equals <code>true</code>. Else the result will be <code>false</code>.
   * 
   * @param object the <code>ConfigurationObject</code> which must be checked if it exists within the current list of references of the host <code>ConfigAssociationProxy</code> instance.
   * 
   * @return <code>false</code> if the object does not exist <code>true</code> if the object exists.
   */


  
  public boolean hasAssociatedConfigObject(ConfigurationObject object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return false;

      // Membership is tested against resolved proxies, so an object whose reference cannot resolve
      // is reported as not associated.
      return _getAssociatedConfigObjects().contains(object);
    }
  }


  /**
   *  Returns the index of a particular instance of <code>ConfigurationObjectProxy</code> within the current host object.
   *   
   *  @param  object the ConfigurationObject which the returned index applies to
   *          
   *  @return index of the ConfigurationObject, -1 if the referenced object has not been found
   *  
   *  @throws IllegalObjectException 
   *          This exception will be thrown if the passed object is not valid.
   */


  
  public int getAssociatedConfigObjectPosition(ConfigurationObject object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      // An invalid object is rejected before the stored-data check. Even an association with
      // nothing stored throws for an invalid argument.
      if (!((DevelopmentObjectProxy) object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return -1;

      // Returns -1 when the object is absent. The index counts resolved objects only.
      return _getAssociatedConfigObjects().indexOf(object);
    }
  }


  /**
   *  Moves a <code>ConfigurationObject</code> from the source to the target index of the current collection of associated <code>ConfigurationObjectProxy</code> instances.
   *  
   *  @param  fromPosition position within the collection from which a <code>ConfigurationObjectProxy</code> has to be fetched
   *  
   *  @param  toPosition position within the collection to which the <code>ConfigurationObjectProxy</code> has to be inserted
   *  
   *  @throws IndexOutOfBoundsException If the source or the target index of the <code>ConfigurationObject</code> is not between 0 and the index of the last object 
   *          within the collection of associated referenced instances of <code>ConfigurationObjectProxy</code>.
   */




  
  public void moveAssociatedConfigObject(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return;

      MetamodelOrderedCollection lCollection = _getAssociatedConfigObjects();

      // check indexes
      if (fromPosition < 0 || fromPosition > lCollection.size() - 1)
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size() - 1));

      if (toPosition < 0 || toPosition > lCollection.size() - 1)
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size() - 1));

      // Read the proxy before the move so the event can report which object moved from where to
      // where.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection.get(fromPosition);

      // Validation and reading happen under read preparation. Modify preparation comes only once
      // the move is certain to go ahead.
      _prepareForModify();

      AssociationHelper.move(getConfigAssociationState().getAssociatedConfigObjectsCollection(), fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifyReferencedObjectMoved("AssociatedConfigObjects", lProxy, fromPosition, toPosition);
    }
  }


  /**
   *  Adds a passed instance of <code>ConfigurationObjectProxy</code> to the collection of associated references of this ConfigAssociation.
   *  If the passed object exists already int that collection this operation is equitant to an empty one and no exception is thrown as the result of the operation is achieved.
   *  
   *  @param  object Object to be added. A <code>null</code> value is ignored.
   *          
   *  @throws IllegalObjectException if the passed object belongs to a different address space or is not valid
   */


  
  public void addAssociatedConfigObject(ConfigurationObject object)
  {
    synchronized (_mMetamodel)
    {
      if (object == null)   //null-object - makes no sense
        return;

      // An object from another root cannot be referenced here. The root is checked before
      // validity, so a foreign object is always reported as being from a different address space.
      if (object.getRoot() != _mRoot)
        throw new IllegalObjectException("Object belongs to different address space!");

      if (!((DevelopmentObjectProxy) object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

      _prepareForRead();

      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();

      // The lookup is by reference, so an object that is already associated is ignored. No event
      // is sent and the data state is not touched.
      if (getConfigAssociationState().getAssociatedConfigObjectsCollection().get(lReference) != null)   // the fil entry exists already
        return;

      // Modify preparation happens only after the duplicate check, so a no-op add does not mark
      // anything for change.
      _prepareForModify();

      getConfigAssociationState().getAssociatedConfigObjectsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifyReferencedObjectAdded("AssociatedConfigObjects", (DevelopmentObjectProxy) object);
    }
  }


  /**
   *  Adds a passed instance of <code>ConfigurationObjectProxy</code> at the given position of the collection of associated references.
   *  If the passed object exists already within that collection of associated instances of <code>ConfigurationObjectProxy</code>, then this operation is equitant to an empty one and no exception is thrown as the result of the operation is satisfied.
   *  
   *  @param  object Object to be added. A <code>null</code> value is ignored.
   *  
   *  @param  position Object position to be added at.
   *          
   *  @throws IllegalObjectException if the passed object belongs to a different address space or is not valid
   */


  
  public void addAssociatedConfigObject(ConfigurationObject object, int position)
  {
    synchronized (_mMetamodel)
    {
      if (object == null)   //null-object - makes no sense
        return;

      if (object.getRoot() != _mRoot)
        throw new IllegalObjectException("Object belongs to different address space!");

      if (!((DevelopmentObjectProxy) object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) object;
      ReferenceManager.Reference lReference = lProxy._getReference();

      _prepareForRead();

      // Same duplicate rule as the single-argument add: an existing entry makes this call a no-op,
      // whatever position is passed.
      if (getConfigAssociationState().getAssociatedConfigObjectsCollection().get(lReference) != null)   // the fil entry exists already
        return;

      _prepareForModify();

      // The reference is inserted at the given position. The range check for that position is left
      // to the helper.
      AssociationHelper.add(getConfigAssociationState().getAssociatedConfigObjectsCollection(), lReference, position);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifyReferencedObjectAdded("AssociatedConfigObjects", lProxy);
    }
  }


  /**
   * Returns the instances of <code>ConfigurationObjectProxy</code> currently referenced by the current object.
   * 
   * @return the list of <code>ConfigurationObjectProxy</code> objects currently referenced by the current instance of <code>ConfigAssociationProxy</code>.
   */

  public ConfigurationObject[] getAssociatedConfigObjects()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // A new empty array is returned when nothing is stored, never null.
      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return new ConfigurationObject[0];
      else
        return (ConfigurationObject[])_getAssociatedConfigObjects().toArray(new ConfigurationObject[0]);
    }
  }


  /**
   * Returns an <code>OrderedCollection</code> of all <code>ConfigurationObject</code> objects referred by the current <code>ConfigAssociationProxy</code> instance. <br>
   * 
   * @return a newly created <code>OrderedCollection</code> with instances of <code>ConfigurationObjectProxy</code> referenced by the current instance of <code>ConfigAssociationProxy</code>.
   */

  private MetamodelOrderedCollection _getAssociatedConfigObjects()
  {
    final String method = "_getAssociatedConfigObjects()";

    // The result is a fresh ordered collection on each call. Changes to it are not written back to
    // the state's reference collection.
    MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "AssociatedConfigObjects");

    // remove the unused ReferenceOutgoings - change the references to UnresolvableReference
    MetamodelOrderedCollection lCollection = null;
    try
    {
      // Work on a clone of the state's reference collection, because the loop below swaps
      // references in the original collection while iterating.
      lCollection = (MetamodelOrderedCollection) getConfigAssociationState().getAssociatedConfigObjectsCollection().clone();
    }
    catch (CloneNotSupportedException ex)
    {
    }

    // Each stored reference is resolved against the metamodel. A reference with no live object is
    // swapped for an unresolvable reference carrying the same package, name, type and path, so the
    // link is kept. A previously unresolvable reference whose object now resolves is swapped back
    // for that object's own reference. Only resolved proxies go into the result, so its size can
    // be smaller than the state collection.
    for (Iterator it = lCollection.iterator(); it.hasNext();)
    {
      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);

      if (lProxy == null)
      {
        if (!(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          AssociationHelper.exchangeReferences(getConfigAssociationState().getAssociatedConfigObjectsCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                               lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
        }
      }
      else
      {
        lResult.add(lProxy);

        if (lReference instanceof ReferenceManager.UnresolvableReference)
          AssociationHelper.exchangeReferences(getConfigAssociationState().getAssociatedConfigObjectsCollection(), lReference, lProxy._getReference());
      }
    }

    return lResult;
  }


  /**
   *  Returns the number of associated instances of <code>ConfigurationObjectProxy</code>.
   *    
   *  @return the number of associated <code>ConfigurationObjectProxy</code> objects
   */


  
  public int getAssociatedConfigObjectCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // Counts resolved objects only. Unresolvable references are excluded from the number.
      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return 0;
      else
        return _getAssociatedConfigObjects().size();

    }
  }


  /**
   *  Removes the passed <code>ConfigurationObjectProxy</code> instance from the collection of associated references for the current <code>ConfigAssociationProxy</code> instance.
   *  If the passed instance does not exist within that collection of references the operation has no effect.
   *  
   *  @param  object Instance of type ConfigurationObject to be removed from the current <code>ConfigAssociationProxy</code> object.  
   *          
   *  @throws IllegalObjectException If the object belongs to a different address space or is not valid.
   */




  
  public void removeAssociatedConfigObject(ConfigurationObject object)
  {
    synchronized (_mMetamodel)
    {
      if (object == null)   //null-object - makes no sense
        return;

      if (object.getRoot() != _mRoot)
        throw new IllegalObjectException("Object belongs to different address space!");

      if (!((DevelopmentObjectProxy) object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();

      _prepareForRead();

      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return;

      // A reference that is not stored makes this a no-op, with no event and no state change.
      if (getConfigAssociationState().getAssociatedConfigObjectsCollection().get(lReference) == null)   // the fil entry does not exist
        return;

      _prepareForModify();

      // The reference is fetched again instead of reusing lReference. Both come from the same
      // proxy call.
      getConfigAssociationState().getAssociatedConfigObjectsCollection().remove(((DevelopmentObjectProxy) object)._getReference());
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifyReferencedObjectRemoved("AssociatedConfigObjects", (DevelopmentObjectProxy) object);
    }
  }


  /**
   *  Removes the instance of <code>ConfigurationObjectProxy</code> referenced at the passed index from the collection of associated references
   *  owned by the current host object.
   *  
   *  @param  position Position to remove the associated referenced object from.
   */



  
  public void removeAssociatedConfigObject(int position)
  {
    synchronized (_mMetamodel)
    {
      // Unlike the other mutators, this one prepares for modification before it checks whether
      // anything is stored.
      _prepareForModify();

      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return;

      // The index addresses the resolved collection, both for the event proxy and for removal from
      // the state collection. The two positions match only when no stored reference is
      // unresolvable. An index out of range fails in this get, before anything is removed.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _getAssociatedConfigObjects().get(position);

      AssociationHelper.remove(getConfigAssociationState().getAssociatedConfigObjectsCollection(), position);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifyReferencedObjectRemoved("AssociatedConfigObjects", lProxy);
    }
  }


  /**
   *  Removes all associated instances of <code>ConfigurationObjectProxy</code> from the collection of associated references of the current <code>ConfigAssociationProxy</code>.
   */


  
  public void removeAllAssociatedConfigObjects()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return;
      _prepareForModify();
      // Only references that currently resolve are removed. Each is removed by the object's
      // current reference, so unresolvable entries stay in the state collection.
      for (Iterator it = _getAssociatedConfigObjects().iterator(); it.hasNext();)
      {
        final ConfigurationObjectProxy lProxy = (ConfigurationObjectProxy) it.next();
        final ReferenceManager.Reference lReference = lProxy._getReference();
        getConfigAssociationState().getAssociatedConfigObjectsCollection().remove(lReference);
      }
      // A single "all removed" event is sent, not one per object. The data state is set after the
      // event, which is the reverse of the other mutators.
      if (_mRoot.isEventingEnabled())
        _notifyAllReferencedObjectsRemoved("AssociatedConfigObjects");
      _setDataState(DataState.MODIFIED);
    }
  }


  /**
   * Calls the inherited <code>_delete</code> operation of the meta class from its type hierarchy.
   * 
   * @param unsetAssociations should be set if the objects to be deleted should be also extracted from any other collection of objects
   * @throws DeleteException if the base class deletion fails
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */

  
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    super._delete(unsetAssociations);
    
    //unset reference to associated object
    if (_mParent != null && _mParent instanceof ConfigurationObjectProxy)
      ((ConfigurationObjectProxy) _mParent)._removeOutgoingAssociation(this);
  }


  /**
   * Overwritten operation which tests for equality any two instances of type <class>ConfigAssociation</class>. Therefore the operation  
   * invokes the corresponding <code>_isEqualTo</code> operation of the metaclass from its type hierarchy and compares the current state
   * and, if requested by the <code>CompareService</code>, the associated objects.
   * 
   * @param object the object with which the current instance of <code>ConfigAssociation</code> should be compared
   * @param compareService the <code>CompareService</code> used for the comparison
   * @param isRootObject whether the compared object is the root object
   * 
   * @return <code>true</code> iff both <code>ConfigAssociations</code> are "equal"
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject,
   *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */

  
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    // The base comparison must have passed before this cast. A different runtime type is assumed
    // to fail there first.
    ConfigAssociationProxy lProxy = (ConfigAssociationProxy) object;

    if (!_mState.isEqualTo(lProxy._mState,isRootObject))
      return false;

    if (compareService.getIncludeAssociations())
    {
      // Within one metamodel, associated objects match only by identity or by the compare
      // service's inner-object pairing. Across metamodels they are matched by key instead.
      if (getMetamodel() == lProxy.getMetamodel())
      {
        // Equality fails when only one side has associated objects stored.
        if ((!getConfigAssociationState().hasAssociatedConfigObject() && lProxy.getConfigAssociationState().hasAssociatedConfigObject()) ||
            (getConfigAssociationState().hasAssociatedConfigObject() && !lProxy.getConfigAssociationState().hasAssociatedConfigObject()))
          return false;

        if (getConfigAssociationState().hasAssociatedConfigObject())
        {
          MetamodelOrderedCollection proxies1 = _getAssociatedConfigObjects();
          MetamodelOrderedCollection proxies2 = lProxy._getAssociatedConfigObjects();
          if (proxies1.size() != proxies2.size())
            return false;
          for (int i = 0; i < proxies1.size(); i++)
          {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
            // Inner objects on both sides are compared through the service's pairing, not by
            // identity.
            if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
            {
              if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
                return false;
            }
            else if (lAssociatedProxy1 != lAssociatedProxy2)
              return false;
          }
        }
      }
      else
      {
        if ((!getConfigAssociationState().hasAssociatedConfigObject() && lProxy.getConfigAssociationState().hasAssociatedConfigObject()) ||
            (getConfigAssociationState().hasAssociatedConfigObject() && !lProxy.getConfigAssociationState().hasAssociatedConfigObject()))
          return false;

        if (getConfigAssociationState().hasAssociatedConfigObject())
        {
          MetamodelOrderedCollection proxies1 = _getAssociatedConfigObjects();
          MetamodelOrderedCollection proxies2 = lProxy._getAssociatedConfigObjects();
          if (proxies1.size() != proxies2.size())
            return false;
          for (int i = 0; i < proxies1.size(); i++)
          {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
            if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
            {
              if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
                return false;
            }
            else if (lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey()))
              return false;
          }
        }
      }
    }

    return true;
  }


  /**
   * Compares two ConfigAssociation instances. The returned results are appended as references in the <code>CompareService</code> parameter
   * 
   * @param object the exiting instance of <code>ConfigAssociation</code> which is compared
   * @param compareService the <class>CompareService</class> where differences are reported
   * @param isRootObject whether the compared object is the root object
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
   
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ConfigAssociationProxy lProxy = (ConfigAssociationProxy) object;

    super._compareTo(object, compareService, isRootObject);
    // The base comparison runs before the state comparison, so differences are reported in that
    // order.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeAssociations())
    {
      // The delta is computed only when at least one side has associations. It receives both the
      // resolved proxies and the raw reference collections.
      if (getConfigAssociationState().hasAssociatedConfigObject() || lProxy.getConfigAssociationState().hasAssociatedConfigObject())
        compareService.computeDeltaForMultipleAssociation(this, "AssociatedConfigObjects", _getAssociatedConfigObjects(), lProxy._getAssociatedConfigObjects(), getConfigAssociationState().getAssociatedConfigObjectsCollection(),
                             lProxy.getConfigAssociationState().getAssociatedConfigObjectsCollection());
    }
  }


  /**
   *  Sorts the associated objects using the given comparator. 
   *    
   *  @param comparator The Comparator used to compare properties of elements for sorting.
   */


  
  public void sortAssociatedConfigObjects(Comparator comparator)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      // The check runs after modify preparation, so an empty association is still prepared for
      // modification, but its data state is not set to modified.
      if (!getConfigAssociationState().hasAssociatedConfigObject())
        return;
      // The helper receives both the resolved proxies, which the comparator sees, and the state
      // collection that holds the resulting order.
      AssociationHelper.sort(_getAssociatedConfigObjects(),getConfigAssociationState().getAssociatedConfigObjectsCollection(), comparator);
      _setDataState(DataState.MODIFIED);
    }
  }


  /**
   * Returns the <code>ConfigAssociationState</code> object for the current <class>ConfigAssociationProxy</class> object
   */

  
  private ConfigAssociationState getConfigAssociationState()
  {
    return (ConfigAssociationState)_mState;
  }


  /**
   * <p>
   * Returns the instance of <code>MetaClass</code> which describes the current entity type.
   * </p>
   * <p>
   * The <code>MetaClass</code> object encapsulates the data for both aggregations and associations.
   * </p>
   * 
   * @return the instance of <class>MetaClass</class> that describes the <class>ConfigAssociation</class> entity type
   * 
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
   */

  
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }


  /**
   * Returns the singleton instance of <code>MetaClass</code> which describes <class>ConfigAssociation</class> entity type.
   * 
   * @return the <class>MetaClass</class> instance of the <class>ConfigAssociation</class> entity type
   */

  
  public static MetaClassImpl _getMetaClass()
  {
    return ConfigAssociationProxy.MetaClassHolder.metaClass;
  }

  
  public String _getClassName()
  {
  	return "ConfigAssociation";
  }
  
  
  /**
   *  This operation does the metamodel specific validation for ConfigAssociation.  
   */
    
  
  public Vector _validate()
  {
    Vector lResult = new Vector();
    
    synchronized (_mMetamodel)
    {
      // invoke base class implementation
      lResult.addAll(super._validate());  
    }
    
    return lResult;
  }


  /**
   * Returns the the <code>ConfigAssociation</code> description <code>String</code> which contains a list of all attributes of the current instance of <class>ConfigAssociation</class>.
   * 
   * @return the value of all attribute values as <code>String</code>
   */

  
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();

    // One line for the data state and key, and one for the name, each ended with the platform line
    // separator.
    lText.append("ConfigAssociation[" + _getDataState() + "]:" + 
                " Key=" + _getKey() + (System.getProperty("line.separator")));
    
    lText.append(" ->name: " + getName() + (System.getProperty("line.separator")));

    return lText.toString();
  }


}
