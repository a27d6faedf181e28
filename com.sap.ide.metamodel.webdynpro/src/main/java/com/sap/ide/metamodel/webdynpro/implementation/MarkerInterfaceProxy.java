/*
 * A lazily loaded proxy for one marker interface of a UI element library, whose state object
 * (MarkerInterfaceState) stores the references of the multiple ExtendedInterfaces association to
 * other marker interfaces. Public accessors lock on _mMetamodel. They call _prepareForRead before
 * reading state and _prepareForModify before changing it. After a change they set the data state
 * to MODIFIED and send change events when eventing is enabled. _getExtendedInterfaces turns stored
 * references into proxies and rewrites references in the state whose resolvability has changed.
 * getRelationCollection, the getters and the compare methods all build on it. The meta class
 * describing this type is created once, on first use, through a nested holder class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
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
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class MarkerInterfaceProxy extends CommonDevelopmentObjectProxy  implements MarkerInterface {


  /**
   * Logging location keyed by the fully qualified class name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MarkerInterfaceProxy");

  /**
   * The static initializer runs when the JVM first initializes this holder, which happens on the
   * first _getMetaClass call, so the meta class is built lazily and only once.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
 
    static {
          // A marker interface declares no properties, overridden default values or outgoing
          // aggregations, so these tables are empty.
          String[][] lProperties = new String[][] {
                                          };
          String[][] lOverriddenDefaultValues = new String[][] {
                                          };
          String[][] lOutgoingAggregations = new String[][] {
                                          };
          // The single row names the aggregating class and role: a UIElementLibrary holds marker
          // interfaces in its MarkerInterfaces role.
          String[][] lIncomingAggregations = new String[][] {
{ "UIElementLibrary", "MarkerInterfaces" },                                              };
          // One association row: role ExtendedInterfaces, target role ExtendedInterface,
          // multiplicity multiple, target type MarkerInterface; the later columns are passed
          // through as given.
          String[][] lAssociations = new String[][] {
{ "ExtendedInterfaces", "ExtendedInterface", "multiple", "MarkerInterface", "false", "normal", "", "false" },                                              };
          // Each row pairs a source class with the role through which it references a marker
          // interface, including the self-reference via ExtendedInterfaces.
          String[][] lIncomingAssociations = new String[][] {
{ "MarkerInterface", "ExtendedInterfaces" },
{ "ViewElementAggregationDef", "TargetInterface" },
{ "ViewElementDefinition", "ImplementedInterfaces" },                                              };
          // No subclasses are declared for this meta class.
          String[] lSubClasses = new String[] {
                                          };
          // The meta class is registered under the interface name with CommonDevelopmentObject as
          // its parent class name.
          metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface",
                                  "CommonDevelopmentObject",
                                  lSubClasses,
                                  false,
                                  false,
                                  lProperties,
                                  lOverriddenDefaultValues,
                                  lOutgoingAggregations,
                                  lIncomingAggregations,
                                  lAssociations,
                                  lIncomingAssociations,
                                  "", "" );
    }
  }



  /**
   * getRelationCollection
   * @param relation
   * @return the relation collection, including proxies for unresolvable references
   */
  public MetamodelCollection  getRelationCollection(
    Relation  relation
  ) {
    // Relations the superclass handles are returned unchanged; only the ExtendedInterfaces
    // relation is built here.
    MetamodelCollection  lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    MetamodelCollection  lStateCollection = null;
          
    // For any other relation name, or when no extended interface is stored, both collections stay
    // null and the method returns null.
    if (relation.getName().equals ("ExtendedInterfaces") && getMarkerInterfaceState().hasExtendedInterface()) {
      lProxyCollection = _getExtendedInterfaces ();
      lStateCollection = getMarkerInterfaceState().getExtendedInterfacesCollection();
    }
    
    if (lStateCollection != null && 
        lProxyCollection != null) {
      // _getExtendedInterfaces leaves out references that do not resolve, and it has already
      // rewritten lost references in the state as UnresolvableReference. Walking the state
      // collection therefore finds exactly the entries that need placeholder proxies.
      Iterator  lIter = lStateCollection.iterator();
      while  (lIter.hasNext()) {
        Reference  lReference = (Reference)lIter.next();
        if   (lReference instanceof UnresolvableReference) {
          UnresolvableObjectProxy  lProxy = new UnresolvableObjectProxy (lReference);

          // For ordered collections the placeholder goes to the reference's index in the state.
          // With state [A, U, B] and resolved proxies [A, B], the placeholder for U is inserted at
          // index 1, giving [A, U', B].
          if  (lProxyCollection instanceof MetamodelOrderedCollection) {
            ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf (lReference), lProxy);
          }
          else
            lProxyCollection.add (lProxy);
        }
      }
    }
    
    return lProxyCollection;
  }
  

  /**
   * Leaves root, name, parent and state unset.
   */
  protected MarkerInterfaceProxy(){
  }

 /**
  * Create a proxy instance for the named marker interface below the given parent.
  */
 public MarkerInterfaceProxy(
   RootImpl root,
   String markerInterfaceName,
   DevelopmentObjectProxy parent
 ) {

  // The root is initialized first. The aggregation key is computed from this proxy only after its
  // name and parent have been assigned.
  _initialize(root);
  _mName=markerInterfaceName;

  _mParent = parent; 
  _mAggregationKey = AggregationCollectionImpl.getKey (this);

  // state is not loaded yet
  _setDataState(DataState.HOLLOW); 
 }

 /**
  * Always reports the fixed MARKERINTERFACE enum value.
  */
 public DevelopmentObjectEnum getDevelopmentObjectEnum(){
   return WebDynproDevelopmentObjectEnum.MARKERINTERFACE;
 }

 // visitor pattern "accept" for visitor object (client)
 public void accept(MetamodelVisitor visitor){
   // Visitors that are not WebDynproVisitor instances are silently ignored.
   if (visitor instanceof WebDynproVisitor){
     ((WebDynproVisitor) visitor).visitMarkerInterface(this);
   }
 }

 /**
  * Creates an empty state, marks the proxy NEW and copies the name given to the constructor into
  * the state.
  */
 protected DevelopmentObjectState _createState() {
    _mState=new MarkerInterfaceState();
    _setDataState(DataState.NEW);
   _mState.setName(_mName);
   return _mState;
 }

 /**
  * @param    includeMDOs specifies whether MDOs are included
  * @return   all children
  */
 public Vector _getAllChildren(boolean includeMDOs) {
   // Adds nothing beyond the superclass's children and returns them in a new Vector.
   Vector lResult=new Vector();
   lResult.addAll(super._getAllChildren(includeMDOs));
   return lResult; 
 }

 public String _getAggregatedViaRole (DevelopmentObjectProxy child) {
   // The state is loaded first. Because a marker interface has no outgoing aggregations of its
   // own, the result is always whatever the superclass returns, with an empty string as the
   // fallback.
   _prepareForRead();
   String  lRole = super._getAggregatedViaRole (child);
   if  (!lRole.equals (""))
     return lRole;
   
   return "";
 }

 /**
  * The state is assigned before the superclass call so that the superclass sees it; the proxy is
  * then marked SYNCED.
  */
 protected void _injectState(String parentPath,DevelopmentObjectState state) {
   _mState=state;
   super._injectState(parentPath,state);
   _setDataState(DataState.SYNCED);
 }

 /**
  * The state is assigned before anything else reads it. Texts stored for this state in
  * languageStates are added to the MDO's text pool and the entry is removed from the map. The
  * pasted object then ends up NEW.
  */
 protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState=state;        
    LanguageState languageState = (LanguageState)languageStates.get(state);
    if(languageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
 }


 /**
  * Any failure to prepare for modification is wrapped in a CreateException.
  */
 public ArrayList _clipboardPaste(
   AggregationImpl aggregation,
   HashMap targetAggregations,
   ArrayList  objectStatesOrdered, 
   HashMap  objectStates,
   HashMap languageStates,
   SourcePathIdentifier sourcePathIdentifier
 ) throws CreateException {
    try {
      _prepareForModify();
    } catch (Exception e){
      throw new CreateException(e);
    } 
    ArrayList result = new ArrayList();
    // An aggregation not listed in this meta class's aggregations is handed entirely to the
    // superclass.
    if  (aggregation != null) {
      ArrayList  lAggregations = _getMetaClass ()._getAggregations();
      if  (!lAggregations.contains (aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      } 
    } 
    // With nothing to paste, an empty list is returned without calling the superclass.
    if  (!objectStatesOrdered.isEmpty()) {
    result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return result;
 }

 /**
  * Delegates unchanged to the superclass.
  */
 public void _childObjectRefactored(String oldAggregationKey,DevelopmentObjectProxy childObject) {
   super._childObjectRefactored(oldAggregationKey, childObject);
 }

  /**
   * Loads state for modification, delegates the removal and marks the proxy MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object,String roleName){
    _prepareForModify();
    super._removeChildObject(object,roleName);
    _setDataState(DataState.MODIFIED);
 }

  /**
   * Loads state for modification, delegates the addition and marks the proxy MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object,String roleName){
    _prepareForModify();
    super._addChildObject(object,roleName);    
    _setDataState(DataState.MODIFIED);
  }

  public boolean hasExtendedInterface(MarkerInterface object ) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // An empty state short-circuits to false. Otherwise membership is tested on resolved
      // proxies, so an unresolvable reference never matches.
      if  (!getMarkerInterfaceState().hasExtendedInterface()) {
        return false;
      }
  
      return   _getExtendedInterfaces ().contains(object);
    }
  }

  public void addExtendedInterface(MarkerInterface object) {
    synchronized(_mMetamodel) {
      // A null argument is a no-op, while an object from another root or an invalid object raises
      // IllegalObjectException.
      if(object == null) {
        return;
      } 
  
      if(object.getRoot()!=_mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!"); 
      }
      if(!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException ("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!"); 
     }
    
      _prepareForRead();
      Reference  lReference = ((DevelopmentObjectProxy)object)._getReference();
      // A reference that is already stored returns early, before _prepareForModify, so a duplicate
      // add neither changes the state nor marks the proxy MODIFIED.
      if (getMarkerInterfaceState().getExtendedInterfacesCollection().get(lReference) != null) {
        return;
      }

      _prepareForModify();
      getMarkerInterfaceState().getExtendedInterfacesCollection().add(lReference);

      _setDataState(DataState.MODIFIED);        
      // The added event is sent only when eventing is enabled on the root; the state change
      // happens either way.
      if(_mRoot.isEventingEnabled()) {
          _notifyReferencedObjectAdded("ExtendedInterfaces", (DevelopmentObjectProxy)object);
      }
    }
  }

  public MarkerInterface[] getExtendedInterfaces() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Returns an empty array rather than null when no extended interface is stored; the array
      // holds resolved proxies only.
      if  (!getMarkerInterfaceState().hasExtendedInterface())
        return new MarkerInterface[0]; 
    
      return (MarkerInterface[]) _getExtendedInterfaces().toArray (new MarkerInterface [0]);
    }
  }

  private MetamodelCollection _getExtendedInterfaces() {
    String  method = "_getExtendedInterfaces()";
    
    // The result is an association collection bound to this proxy and the ExtendedInterfaces role.
    MetamodelCollection  lResult = new AssociationCollectionImpl (this, "ExtendedInterfaces");
    
    MetamodelCollection  lCollection = null;
    try {
      // The loop iterates over a clone because exchangeReferences rewrites the real state
      // collection while the loop runs.
      lCollection = (MetamodelCollection)getMarkerInterfaceState().getExtendedInterfacesCollection().clone();
    }
    catch  (java.lang.CloneNotSupportedException ex) {
    }

    Iterator  lIter = lCollection.iterator();
    while  (lIter.hasNext()) {
      Reference  lReference = (Reference)lIter.next();
      // A null proxy means the referenced object is not currently found by its key.
      DevelopmentObjectProxy  lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey (lReference);
      if  (lProxy == null) {
        // A normal reference that no longer resolves is replaced in the state by an unresolvable
        // reference built from the same package, name, type and path. It is left out of the result
        // either way.
        if  (!(lReference instanceof UnresolvableReference)) {
          AssociationHelper.exchangeReferences (getMarkerInterfaceState().getExtendedInterfacesCollection(), lReference, 
            (Reference)_mReferenceManager.getUnresolvableReference (lReference.getMDOPackage(), lReference.getMDOName(), 
                lReference.getMDOType(), lReference.getPath()));
        }
        continue;
      }
      
      lResult.add (lProxy); 
      
      // a formerly unresolvable reference is resolved now: store the resolved reference instead
      if  (lReference instanceof UnresolvableReference)
        AssociationHelper.exchangeReferences (getMarkerInterfaceState().getExtendedInterfacesCollection(), lReference, lProxy._getReference());

    }
    
    return   lResult;
  }

  /**
   * Counts only references that resolve to proxies, so unresolvable entries in the state are not
   * included.
   */
  public int getExtendedInterfaceCount(){
    synchronized(_mMetamodel) {
      _prepareForRead();
      if  (!getMarkerInterfaceState().hasExtendedInterface())
        return 0;
      


      return   _getExtendedInterfaces ().size();
    }
  }

  public void removeExtendedInterface(MarkerInterface object){
    synchronized(_mMetamodel) {
      if(object == null) return;
      if(object.getRoot()!=_mRoot) {
          throw new IllegalObjectException("Object belongs to different address space!");
      }
      // Applies the same null, root and validity checks as addExtendedInterface.
      if(!((DevelopmentObjectProxy)object)._isValid()) {
          throw new IllegalObjectException ("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!");
      }
      Reference reference = ((DevelopmentObjectProxy)object)._getReference();
      _prepareForRead();    
      
      // Removing something that is not stored returns before _prepareForModify, leaving the state
      // and data state untouched.
      if (!getMarkerInterfaceState().hasExtendedInterface() )   {
        return;
      }
      if (getMarkerInterfaceState().getExtendedInterfacesCollection().get(reference)==null) {
         return;
      }
  
      _prepareForModify();
      
      getMarkerInterfaceState().getExtendedInterfacesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
      
      _setDataState(DataState.MODIFIED); 
      
      // The removed event is sent only when eventing is enabled.
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectRemoved("ExtendedInterfaces",(DevelopmentObjectProxy)object);
      }
    }
  }
 
  /**
   * Only references that resolve through _getExtendedInterfaces are removed. Unresolvable
   * references stay in the state, yet the proxy is still marked MODIFIED.
   */
  public void removeAllExtendedInterfaces(){
    synchronized(_mMetamodel) {
      _prepareForRead();
      if  (!getMarkerInterfaceState().hasExtendedInterface())
        return; 

      _prepareForModify();
      
      // Each resolved element is cast to MarkerInterfaceProxy, the association's target type.
      Iterator  lIter = _getExtendedInterfaces ().iterator();
      while  (lIter.hasNext()) {
        MarkerInterfaceProxy  lProxy = (MarkerInterfaceProxy)lIter.next();
        
        Reference  lReference = lProxy._getReference ();
        getMarkerInterfaceState().getExtendedInterfacesCollection().remove(lReference);
      }
      
      if(_mRoot.isEventingEnabled()) {
        _notifyAllReferencedObjectsRemoved("ExtendedInterfaces");
      }
      _setDataState(DataState.MODIFIED); 
    }
  }


  /**
   * The superclass deletion runs first. A UIElementLibraryProxy parent then drops this interface
   * from its list; other parent types are not told here.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {

    super._delete(unsetAssociations);
    if  (_mParent != null) {
      if  (_mParent instanceof UIElementLibraryProxy) {
        ((UIElementLibraryProxy)_mParent)._removeMarkerInterface (this);
      };
    };  
  }

 /**
  * Compares the state and, if requested by the compare service, the extended interfaces.
  */
  public boolean _isEqualTo(DevelopmentObject object,CompareService compareService,boolean isRootObject) {
    // The superclass comparison runs first, and the cast requires the other object to be a
    // MarkerInterfaceProxy.
    if(super._isEqualTo(object,compareService,isRootObject)==false) {
      return false;
    }
    MarkerInterfaceProxy lProxy = (MarkerInterfaceProxy)object;

    // The states are compared before the association, so a state difference returns false without
    // resolving any references.
    if(_mState.isEqualTo(lProxy._mState,isRootObject)==false){
      return false;
    }

    // The ExtendedInterfaces association is compared only when the compare service asks for
    // associations.
    if (compareService.getIncludeAssociations()) {

      // Inside one metamodel, non-inner targets must be the very same proxies in both collections.
      if (getMetamodel() == lProxy.getMetamodel()) {

        // The two conditions together form an exclusive-or: one side has extended interfaces and
        // the other has none.
        if ((getMarkerInterfaceState().hasExtendedInterface() == false && lProxy.getMarkerInterfaceState().hasExtendedInterface() == true) ||
            (getMarkerInterfaceState().hasExtendedInterface() == true && lProxy.getMarkerInterfaceState().hasExtendedInterface() == false)  )
          return   false;
        if (getMarkerInterfaceState().hasExtendedInterface()) {
            
          // compare collections for equality; inner objects are matched via the compare service
          MetamodelCollection  c1 = _getExtendedInterfaces ();
          MetamodelCollection  c2 = lProxy._getExtendedInterfaces ();
          // The sizes count resolved proxies only. If both sides hold 2 resolved targets but one
          // also holds an unresolvable reference, the sizes still match.
          if  (c1.size() != c2.size()) {
            return  false;
          }
          Iterator  it = c1.iterator();
          while  (it.hasNext()) {
            DevelopmentObjectProxy  lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
            // A target that is an inner object of the first compare side needs a counterpart that
            // is inner on the second side and that the compare service pairs with it.
            if  (compareService.isInnerObject1 (lAssociatedProxy1)) {
              boolean  lSameObjectFound = false;
              Iterator  it2 = c2.iterator();
              while  (it2.hasNext()) {
                DevelopmentObjectProxy  lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                if  (compareService.isInnerObject2 (lAssociatedProxy2) && compareService.associateSameInnerObject (lAssociatedProxy1,lAssociatedProxy2)) {
                  lSameObjectFound = true;
                  break;
                } 
              } 
              if  (!lSameObjectFound)
                return  false;
            } 
            else if  (!c2.contains (lAssociatedProxy1)) {
              return  false;
            }
          }
        } 
      } 
      else {
        // DIFFERENT METAMODELS

        if ((getMarkerInterfaceState().hasExtendedInterface() == false && lProxy.getMarkerInterfaceState().hasExtendedInterface() == true) ||
            (getMarkerInterfaceState().hasExtendedInterface() == true && lProxy.getMarkerInterfaceState().hasExtendedInterface() == false)  ) {
          // Across metamodels the same exclusive-or presence check applies.
          return  false; 
        } 
        
        if (getMarkerInterfaceState().hasExtendedInterface()) {
    
          MetamodelCollection  c1 = _getExtendedInterfaces ();
          MetamodelCollection  c2 = lProxy._getExtendedInterfaces ();
          if  (c1.size() != c2.size()) {
            return  false;
          }
          Iterator  it = c1.iterator();
          while  (it.hasNext()) {
            DevelopmentObjectProxy  lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
            // The counterpart is looked up by key in the other metamodel, because proxies from
            // different metamodels are distinct objects.
            DevelopmentObject  lOtherObject = lProxy.getMetamodel().getObjectFromKey (lAssociatedProxy1._getKey());
            if  (compareService.isInnerObject1 (lAssociatedProxy1)) {
              boolean  lSameObjectFound = false;
              Iterator  it2 = c2.iterator();
              while  (it2.hasNext()) {
                DevelopmentObjectProxy  lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                if  (compareService.isInnerObject2 (lAssociatedProxy2) && compareService.associateSameInnerObject (lAssociatedProxy1,lAssociatedProxy2))  {
                  lSameObjectFound = true;
                  break;
                } 
              } 
              if  (!lSameObjectFound)
                return  false;
            } 
            else if  (!(lOtherObject != null && c2.contains (lOtherObject))) {
              return  false;
            }
          }
        } 
      } 
    }
    // All checks passed, or associations were excluded from the comparison.
    return  true;
  }

  public void _compareTo(DevelopmentObjectProxy object,CompareService compareService,boolean isRootObject)
  {

    // The cast requires the other object to be a MarkerInterfaceProxy.
    MarkerInterfaceProxy lProxy = (MarkerInterfaceProxy)object;
    
    super._compareTo(object,compareService,isRootObject);
    
   // States are compared after the superclass comparison.
   _mState.compareTo(this,lProxy._mState,compareService,isRootObject);
    if (compareService.getIncludeAssociations()) {

      // The delta is computed whenever either side has extended interfaces. Both the resolved
      // proxy collections and the raw state collections are passed, so unresolvable references are
      // available to the service too.
      if ((getMarkerInterfaceState().hasExtendedInterface() == true) || (lProxy.getMarkerInterfaceState().hasExtendedInterface() == true))
        compareService.computeDeltaForMultipleAssociation (this, "ExtendedInterfaces", _getExtendedInterfaces (), lProxy._getExtendedInterfaces (), getMarkerInterfaceState().getExtendedInterfacesCollection(), lProxy.getMarkerInterfaceState().getExtendedInterfacesCollection());
    }
  }
  

  /**
   * Casts the shared state field; it is null until the state has been created or injected.
   */
  private MarkerInterfaceState getMarkerInterfaceState(){
    return (MarkerInterfaceState)this._mState;
  }

  /**
  * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
  */
  public MetaClass getMetaClass() {
   // Returns the shared static meta class.
   return _getMetaClass();
  }

 /**
  * @return com.sap.ide.metamodel.core.metainfo.MetaClassImpl
  */
  public static MetaClassImpl _getMetaClass() {
   // The first call triggers the MetaClassHolder static initializer.
   return MetaClassHolder.metaClass;
  }

  /**
   * Fixed class name, independent of the meta class's fully qualified name.
   */
  public String _getClassName() {
    return "MarkerInterface";
  }

  /**
   * Adds no checks of its own; the superclass validation runs under the metamodel lock.
   */
  public Vector _validate(){
    Vector lResult=new Vector();

    synchronized(_mMetamodel){
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString(){
    StringBuffer lText=new StringBuffer();
    // Two lines are produced: one with the data state and key, and one with the name, each ended
    // by the platform line separator.
    lText.append("MarkerInterface["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() +System.getProperty("line.separator"));

     return lText.toString();
  }

}
