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
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy implementation for MDO class MainConfigObjReference.
 */

class MainConfigObjReferenceProxy extends ConfigurationObjectReferenceProxy implements MainConfigObjReference {

	
	/** Static Location for logging */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MainConfigObjReferenceProxy");
	
    /**
	 * Public available "metaClass" attribute if one needs to access the metaClass
	 * of this class without having an instance of it.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Inner class used for lazy initialization of metaClass.
	 */
	private static class MetaClassHolder {
		/**
		 * Built in the holder's static initializer, so it is created when _getMetaClass first
		 * runs.
		 */
		static WebDynproMetaClass metaClass = null;
		
		static {
			// Properties: 
			String [][] lProperties = new String [0][]; 
			
			// Overridden DefaultValues:
			String [][] lOverriddenDefaultValues = new String [0][]; 
			// Aggregations:
			String [][] lOutgoingAggregations = new String [0][];
			String [][] lIncomingAggregations = new String [0][];
			
			// Associations:
			String [][] lAssociations =  new String [][]  { 
								{ "MainConfigurationObjects", "MainConfigurationObject", "multiple", "MainConfigObject", "true", "normal", "", "false" } 
							}; 
			String [][] lIncomingAssociations = new String [0][];
			String [] lSubClasses  = new String [ ] { }; 
			metaClass = new WebDynproMetaClass ( "com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference", 
													"ConfigurationObjectReference", 
													lSubClasses , 
													false, 
													false, 
													lProperties, 
													lOverriddenDefaultValues, 
													lOutgoingAggregations, 
													lIncomingAggregations, 
													lAssociations, 
													lIncomingAssociations ,
													"", 
													""); 
		}
	}

  /** {@inheritDoc} */ 
  @Override
  public MetamodelCollection getRelationCollection(Relation relation) {
    // Relations handled by the superclass are returned at once. Only the MainConfigurationObjects
    // role is built here.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

    if (lProxyCollection !=null){
    	return lProxyCollection;
    }
    
    // returned collection
    MetamodelCollection lStateCollection = null;
    
    // Association roles and aggregations
    if ( relation.getName().equals("MainConfigurationObjects") &&
         getMainConfigObjReferenceState().hasMainConfigurationObject()){
       
    	lProxyCollection = _getMainConfigurationObjects();
  	    lStateCollection = getMainConfigObjReferenceState().getMainConfigurationObjectsCollection();
    }

    // add any unsolved references to the (cloned) result collections
    if ( lStateCollection!=null && lProxyCollection!=null) {
      // Puts unresolvable references back, because _getMainConfigurationObjects leaves them out.
      // In an ordered collection each one goes in at its index in the state collection, so
      // positions match the stored order.
      for (Iterator it = lStateCollection.iterator(); it.hasNext();) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if ( lReference instanceof ReferenceManager.UnresolvableReference) {
           UnresolvableObjectProxy lProxy     = new UnresolvableObjectProxy(lReference);
           if ( lProxyCollection instanceof MetamodelOrderedCollection ) {
             ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference),lProxy);
           } else {
             lProxyCollection.add(lProxy);
           }
        }
      }
    }
    
    // Returns null when the relation is unknown here, or when this object holds no
    // MainConfigurationObject.
    return lProxyCollection;
  }


	  /**
		* Default constructor needed for integrity checker and other
		* location independent externalizer.
	  */
	 protected MainConfigObjReferenceProxy() {}

	    
	 /**
	  * Creates a new MainConfigObjReference proxy.
	  * 
	  * @param root the root object to which the MainConfigObjReference  object belongs to.
	  * @param mainConfigObjReferenceName the name of the MainConfigObjReference  object.
	  * @param parent the parent object it belongs to.
	  */
	 public MainConfigObjReferenceProxy(RootImpl root, String mainConfigObjReferenceName, DevelopmentObjectProxy parent) {
	   super();
	   _initialize(root);
	   _mName = mainConfigObjReferenceName;
	   _mParent = parent;
	   // The aggregation key is computed after name and parent are set, because it derives from
	   // them.
	   _mAggregationKey = AggregationCollectionImpl.getKey(this);
	   // HOLLOW: no state is loaded yet. It is loaded lazily by _prepareForRead or
	   // _prepareForModify.
	   _setDataState(DataState.HOLLOW);
	  
	 
	 
	 } // constructor

	
	/**
	 * This method returns the DevelopmentObject type.
	 *
	 * @return DevelopmentObjectEnum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MAINCONFIGOBJREFERENCE;
	}

	/**
	 * This method is needed for the implementation of the WebDynproVisitor.
	 * @param visitor the visitor to be accepted 
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor are ignored silently.
		if ((Object) visitor instanceof WebDynproVisitor) {
			(((WebDynproVisitor)(Object)visitor)).visitMainConfigObjReference(this);
		}
	}

	/**
	 * This method creates a MainConfigObjReferenceState.
	 * It is needed by the framework in order to create a new entry in the repository.
	 *
	 * @return DevelopmentObjectState
	 */
	protected DevelopmentObjectState _createState() {
		// A fresh state marks the object NEW and takes the name set in the constructor.
		_mState = new MainConfigObjReferenceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
	 
		return _mState;
    } // _createState( )
	
	/**
	 * This method finds all children of this MDO.
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getAllChildren
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * This method finds the role via which a child object is aggregated.
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getAggregatedViaRole(com.sap.ide.metamodel.general.DevelopmentObject)
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// An empty string means no role was found, and the same empty string is returned.
		if (!lRole.equals("")) {
			return lRole;
		}
		
		return "";
	}


	/**
	 * Injects the state and evaluates the references, which are normal associations.
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is stored before the superclass call, which may read it through this proxy.
		_mState = state;
		super._injectState(parentPath, state);
		
		_setDataState(DataState.SYNCED);
		return;
	}

	/**
	 * Injects the clipboard state.
	 * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.general.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		 
		_mState = state;
		
		// Pastes the texts belonging to this state into the target text pool. The entry is then
		// removed from languageStates, so the superclass does not paste them again.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state); 
		if (lLanguageState!=null) {
			((TextPoolProxy)(_getMDO()).getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects are new to the repository, so the state is NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}
	
	/**
	 * Answers the creation of clipboard copy by returning the missing internal object dependencies.
	 * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.general.DevelopmentObjectProxy, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		// Any failure to prepare for modification is reported as a CreateException to keep the
		// paste signature.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		
		// only paste pure child objects, that is, the role (aggregation) must belong to the source entity
		// if not pure child, delegate issuing the missing internal object dependencies to the super entity
		if (aggregation!=null) {
			// An aggregation not declared by this class belongs to a superclass, so the whole
			// paste is delegated.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		
    // With no ordered object states there is nothing to paste and the result is empty.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
		
		return lResult;
	}



	/**
	 * This method notifies a change of one of a child objects' childrens' role to the parent.
	 * 
	 * @param oldAggregationKey the old aggregationKey.
	 * @param childObject the new child object. 
	 */
	@Override
	public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
		
		
		super._childObjectRefactored( oldAggregationKey, childObject );
	}

	/**
	 * This method removes an element from the collection of child elements.
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChild(com.sap.ide.metamodel.general.DevelopmentObjectProxy)
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	
	
	/**
	 * This method adds an element to the collection of child elements.
	 * @see DevelopmentObjectProxy#_removeChild
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}	
		

	   /**
		 * states whether this MainConfigObjReference has a reference to a specified
		 * MainConfigObject at the MainConfigurationObjects role
		 */
		 public boolean hasMainConfigurationObject(MainConfigObject object) {
		
			// All association access synchronizes on the metamodel, so reads and state swaps are
			// not interleaved.
			synchronized (_mMetamodel) {
		
				_prepareForRead();
		
				if  ( getMainConfigObjReferenceState().hasMainConfigurationObject() ){
				
					return _getMainConfigurationObjects().contains(object);

				} else{
					return false;
			    }
				
				
							
			}
		}
	    
		
		 /**
			 * returns the current position of the MainConfigObject in the
			 * MainConfigurationObjects role or -1 if there is no such reference
			 */
		   public int getMainConfigurationObjectPosition(MainConfigObject object){
		      
			   
			   synchronized (_mMetamodel) {
				   _prepareForRead();
				   
				   // invalid references are not allowed
				   if (! (((DevelopmentObjectProxy)object)._isValid()  )){
					   throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
				   }
				   
				   if  ( !getMainConfigObjReferenceState().hasMainConfigurationObject() ){
				       return -1;
				   }
				   
				   // resolves unresolved references and replaces them in the state collection
				   return _getMainConfigurationObjects().indexOf(object);
			   }
		   }
		   
		  /**
			 * moves a MainConfigObject from a current position to a
			 * destination position in the MainConfigurationObjects role
			 */
		   public void moveMainConfigurationObject(int fromPosition,
				   int toPosition) {
			   MetamodelOrderedCollection lCollection;
			   synchronized (_mMetamodel) {
				   _prepareForRead();

				   if( !getMainConfigObjReferenceState().hasMainConfigurationObject() ){
					   return;
				   } 
				   
				   lCollection = _getMainConfigurationObjects();
				   
				   // Both positions are checked against the resolved proxy list; AssociationHelper
				   // maps them to the state collection, skipping unresolvable references.
				   if ( fromPosition < 0 || fromPosition > lCollection.size()-1 ){
					   throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size()-1) );
				   }
				   
				   if ( toPosition < 0 || toPosition > lCollection.size()-1 ){
					   throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size()-1) );
				   }
				   
				   // The moved proxy is read before the move, so the event reports the object that
				   // was actually at fromPosition.
				   DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)lCollection.get(fromPosition);
				   
				   _prepareForModify();
		           // Reorders the stored references, not the proxy list.
		           AssociationHelper.move(getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), fromPosition, toPosition);	
				   _setDataState(DataState.MODIFIED);
		           if ( _mRoot.isEventingEnabled() ) {
		             _notifyReferencedObjectMoved("MainConfigurationObjects", lProxy, fromPosition, toPosition);
		           }
			   }
		   }
		   
		   /**
			 * associates with another MainConfigObject via
			 * the MainConfigurationObjects role
			 */
		public void addMainConfigurationObject(MainConfigObject object) {

				synchronized (_mMetamodel) {
					// If object to be added is null, simply return
					if (object == null) {
						return;
					}
					// Objects from another root are rejected before the validity check.
					if (object.getRoot() != _mRoot) {
						throw new IllegalObjectException(
								"Object belongs to different address space!");
					}

					if (!(((DevelopmentObjectProxy) object)._isValid())) {
						throw new IllegalObjectException("Object "
								+ ((DevelopmentObjectProxy) object)._getKey()
								+ " is not valid!");
					}
					
					_prepareForRead();

			      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
				   
				  // add the reference only if it is not yet part of the collection
				  if ( getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().get(lReference) == null ){
					  
				   _prepareForModify();
			       getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().add(lReference);
				   _setDataState(DataState.MODIFIED);
			       if ( _mRoot.isEventingEnabled() ) {
			          _notifyReferencedObjectAdded("MainConfigurationObjects", (DevelopmentObjectProxy)object);
			       }
				  }
				  
			   }
		}
		 
	      /**
			 * associates with another MainConfigObject via
			 * the MainConfigurationObjects role at pos
			 */
	    public void addMainConfigurationObject(MainConfigObject object,
				int position) {
				synchronized (_mMetamodel) {
					// If object to be added is null, simply return
					if (object == null) {
						return;
					}
					if (object.getRoot() != _mRoot) {
						throw new IllegalObjectException(
								"Object belongs to different address space!");
					}

					if (!(((DevelopmentObjectProxy) object)._isValid())) {
						throw new IllegalObjectException("Object "
								+ ((DevelopmentObjectProxy) object)._getKey()
								+ " is not valid!");
					}
					
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)object;
					
					ReferenceManager.Reference lReference = lProxy._getReference();
					   
					_prepareForRead();
					
					// add the reference only if it is not yet part of the collection
					  if ( getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().get(lReference) == null ){
					  
					  _prepareForModify(); 
				      // Inserts at position through AssociationHelper. Range handling of position
				      // is left to that helper.
				      AssociationHelper.add(getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), lReference, position);
					  _setDataState(DataState.MODIFIED);
			          if ( _mRoot.isEventingEnabled() ) {
			            _notifyReferencedObjectAdded("MainConfigurationObjects", lProxy);
			          }
					  }
					
				}
			}
	    
	    
	     /**
			 * returns all MainConfigObject associated via
			 * the MainConfigurationObjects role (the result is not null)
			 */
		   public MainConfigObject[] getMainConfigurationObjects(){
		      
		      synchronized ( _mMetamodel ) {
		      
		         _prepareForRead();
		
				 if  ( !getMainConfigObjReferenceState().hasMainConfigurationObject() ){
				 	  return new MainConfigObject[0]; 
				 }
						      
					
					 // The count and array reflect resolved objects only. If there are 3
					 // references and 1 is unresolvable, the array has 2 elements.
					 MetamodelOrderedCollection lProxies = _getMainConfigurationObjects();
				      return (MainConfigObject[]) lProxies.toArray(new MainConfigObject[0]); 

		      }
		   }

		   private MetamodelOrderedCollection _getMainConfigurationObjects(){
			   	String method= "_getMainConfigurationObjects()" ;
				MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this , "MainConfigurationObjects");
				
				// iterate over a copy, as the references in the state collection
				// may be exchanged inside the loop
                MetamodelOrderedCollection lCollection = null;
				try {
					// Iterates over a clone because exchangeReferences below swaps entries in the
					// live state collection during the loop. If the clone fails, lCollection stays
					// null and the loop throws a NullPointerException.
					lCollection = (MetamodelOrderedCollection)getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().clone();
         	    } catch (CloneNotSupportedException ex) {
				}
				
		        for (Iterator it = lCollection.iterator(); it.hasNext();) {
		            ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
		            
					DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey (lReference);
		
					if (lProxy == null) {
					    
						// An unresolved key is swapped for an UnresolvableReference built from the
						// same package, name, type and path. Later reads then see it as
						// unresolvable instead of retrying it as a normal reference.
						if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					      // replace the reference by an unresolvable reference
					      AssociationHelper.exchangeReferences(getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), 
		                    													 lReference, 
		                    													 _mReferenceManager.getUnresolvableReference (lReference.getMDOPackage(),  
		                    													                                              lReference.getMDOName(),    
		                    															                                      lReference.getMDOType(), 
		                    															                                      lReference.getPath()));  
						}
		
					} else {
					    // Only resolved proxies go into the result, so its size can be smaller
					    // than the state collection. Unresolvable entries are left out.
					    lResult.add(lProxy);
					    
		            // A previously unresolvable reference that now resolves is swapped back for
		            // the proxy's live reference. The state collection heals itself on each read.
		            if (lReference instanceof ReferenceManager.UnresolvableReference) {
		                // replace the unresolvable reference by the now resolved one
		                AssociationHelper.exchangeReferences(getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), lReference, lProxy._getReference());
		            }
					}
		        }
		        
		        return lResult;
		    
			}
		   
		   /**
			 * returns the number of MainConfigObject associated via
			 * the MainConfigurationObjects role
			 */
		   public int getMainConfigurationObjectCount(){
			   
            synchronized ( _mMetamodel ) {
		      
		         _prepareForRead();
		
				 if  ( !getMainConfigObjReferenceState().hasMainConfigurationObject() ){
				 	  return 0; 
				 }
						      
					
				 // The count is taken after resolution, so unresolvable references are not
				 // counted.
				 MetamodelOrderedCollection lProxies = _getMainConfigurationObjects();
				 return lProxies.size();

		      }
		   }
		   
		   /**
			 * disconnects an existing association of this
			 * MainConfigObjReference with a specified MainConfigObject
			 * at the MainConfigurationObjects role
			 */
		   
		   public void removeMainConfigurationObject(MainConfigObject object) {
		      synchronized ( _mMetamodel ){
		      	// If object to be removed is null, simply return
		         if ( object == null ) {
		            return;
		         }
		         
		         if ( object.getRoot() != _mRoot ) {
		             throw new IllegalObjectException ( "Object belongs to different address space!" );
		         }
		         if ( !((DevelopmentObjectProxy)object)._isValid() ){
		             throw new IllegalObjectException ( "Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );
		         }
		         
		         // Prepare for read in order to find the correspondent object
		        ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
		   		_prepareForRead();
		   		

				 // remove only if the reference is part of the collection
				 if ( ! getMainConfigObjReferenceState().hasMainConfigurationObject()){
					return; 
				 }
				 if ( getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().get(lReference) == null ){
					 return;
				 }
					  
		         _prepareForModify();
		     
			      getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().remove (((DevelopmentObjectProxy)object)._getReference());
				  _setDataState(DataState.MODIFIED);
		          if ( _mRoot.isEventingEnabled() ) {
		             _notifyReferencedObjectRemoved("MainConfigurationObjects", (DevelopmentObjectProxy)object);
		          }
		      }
		   }
		   
		   /**
			 * disconnects an existing association of this
			 * MainConfigObjReference from a MainConfigObject at
			 * the specified position in the MainConfigurationObjects role
			 */
		   
		   public void removeMainConfigurationObject(int position) {
				synchronized ( _mMetamodel ) {	
				   
				   // Prepares for modify before the empty check, unlike the read-first pattern in
				   // the other removers.
				   _prepareForModify();
				   	   
				   if ( ! getMainConfigObjReferenceState().hasMainConfigurationObject()){
					   return;
				   }
				   
				   // position indexes the resolved proxy list; AssociationHelper maps it to the
				   // state collection, skipping unresolvable references.
				   DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_getMainConfigurationObjects().get(position);
		      
			       AssociationHelper.remove(getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), position);
				   _setDataState(DataState.MODIFIED);
		           if ( _mRoot.isEventingEnabled()  ) {
		             _notifyReferencedObjectRemoved("MainConfigurationObjects", lProxy);
		           }
				}
			}
		   
		   /**
			 * disconnects all references and associations
			 * of this MainConfigObjReference to MainConfigObject via
			 * the MainConfigurationObjects role
			 */
		   
		   
		   public void removeAllMainConfigurationObjects(){
		      
		      synchronized ( _mMetamodel ) {
		         
		         // prepare for read is necessary in order to find the corresponding object
		         _prepareForRead();
		         
				 if  ( !getMainConfigObjReferenceState().hasMainConfigurationObject() ){
				 	 return; 
				 }
		
		         // prepare for modify is necessary in order to modify the MDO
		         _prepareForModify();
		
		         DevelopmentObjectProxy lProxy;
		         ReferenceManager.Reference lReference;
		         Iterator it;
		         
		         // Only resolved objects are removed. Unresolvable references stay in the state
		         // collection after this call.
		         for(it = _getMainConfigurationObjects().iterator(); it.hasNext();){
		            lProxy = (DevelopmentObjectProxy)(MainConfigObjectProxy)it.next();
		            lReference = lProxy._getReference();
					getMainConfigObjReferenceState().getMainConfigurationObjectsCollection().remove(lReference);
		         }
		
		         // Fires a single remove-all event rather than one event per object.
		         if (  _mRoot.isEventingEnabled()) {
		            _notifyAllReferencedObjectsRemoved("MainConfigurationObjects");
		         }         
				 _setDataState(DataState.MODIFIED);
		      }
		   }

		
	/**
	 * This method deletes the MainConfigObjReference from the repository. 
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}


	/**
	 * This method checks if an object with attributes is equal to this one.
	 * @see DevelopmentObjectProxy#_isEqualTo
	 
	 * @param isRootObject boolean flag to indicate whether the object is the root of comparison
	 */
	@Override
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {
	  	if (!super._isEqualTo(object,compareService, isRootObject)) {
			return false;
	  	}
	  	// The cast relies on the superclass check having already rejected objects of another
	  	// class.
	  	MainConfigObjReferenceProxy lProxy = (MainConfigObjReferenceProxy) object;
  	
	  	if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
	  	}
	  	
	  	if (compareService.getIncludeAssociations()) {
		  	if (getMetamodel() == lProxy.getMetamodel()) {
			  	//in the same entity associations are excluded if same-inner-object associated
			  	if (! getMainConfigObjReferenceState().hasMainConfigurationObject() &&
				    lProxy.getMainConfigObjReferenceState().hasMainConfigurationObject() ||
					getMainConfigObjReferenceState().hasMainConfigurationObject() &&
					! lProxy.getMainConfigObjReferenceState().hasMainConfigurationObject() ) {
					return false;
			  	}
			  	if (getMainConfigObjReferenceState().hasMainConfigurationObject()) {
					  	MetamodelOrderedCollection proxies1 = _getMainConfigurationObjects();
					  	MetamodelOrderedCollection proxies2 = lProxy._getMainConfigurationObjects();
					  	if (proxies1.size() != proxies2.size()) {
						  return false;
					  	}
					  	for (int i = 0; i < proxies1.size(); i++) {
						  	DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
						  	DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
						  	// When both sides are inner objects of the compared trees, they must
						  	// map to the same inner object rather than be the same instance.
						  	if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
							  	if (!compareService.associateSameInnerObject(lAssociatedProxy1,lAssociatedProxy2)) {
								  return false;
							  	}
						  	} else {
							  	// In the same metamodel, associated non-inner objects must be the
							  	// identical proxy.
							  	if (lAssociatedProxy1 != lAssociatedProxy2) {
								  return false;
							  	}
		  
						  	}
		  
					  	}
			  	}
		  
		  	} else {
			  	// associations always must be compared if entities are different
			  	if (! getMainConfigObjReferenceState().hasMainConfigurationObject() &&
				    lProxy.getMainConfigObjReferenceState().hasMainConfigurationObject() ||
					getMainConfigObjReferenceState().hasMainConfigurationObject() &&
					! lProxy.getMainConfigObjReferenceState().hasMainConfigurationObject() ) {
					return false;
			  	}
			  	if (getMainConfigObjReferenceState().hasMainConfigurationObject()) {
					  	MetamodelOrderedCollection proxies1 = _getMainConfigurationObjects();
					  	MetamodelOrderedCollection proxies2 = lProxy._getMainConfigurationObjects();
					  	if (proxies1.size() != proxies2.size()) {
						  return false;
					  	}
					  	for (int i = 0; i < proxies1.size(); i++) {
						  	DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
						  	DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);
						  	if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
							  	if (!compareService.associateSameInnerObject(lAssociatedProxy1,lAssociatedProxy2)) {
								  return false;
							  	}
							  	} else {
							  		// Across different metamodels, proxies can't be identical, so
							  		// non-inner objects are matched by key.
							  		if ((lAssociatedProxy2 == null) || !((Object) lAssociatedProxy1._getKey()).equals(lAssociatedProxy2._getKey())) {
								  	return false;
							  		}
							  	}
		  
						  	}
			  	}
		  	}
	  	}
	  	return true;
	}

	/**
	 *  This method is called to compare this MainConfigObjReferenceProxyObject with another Object
	 *  and create the delta object accordingly.
	 * @see DevelopmentObjectProxy#_compareTo
	 */
	@Override
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		MainConfigObjReferenceProxy lProxy = (MainConfigObjReferenceProxy) object;

		// Call the superclass's decompare object function to process any of
		// the superclass's attributes/associations, etc.
		super._compareTo(object, compareService, isRootObject);

		// process attributes
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
				
		// Process associations.
		if (compareService.getIncludeAssociations()) {
			// A delta is computed when either side has the association, so additions and full
			// removals are both detected.
			if (getMainConfigObjReferenceState().hasMainConfigurationObject()||
				lProxy.getMainConfigObjReferenceState().hasMainConfigurationObject()) {
				
		    // Create delta for ordered many-to-many association "MainConfigurationObjects"
		    compareService.computeDeltaForMultipleAssociation(
		      /*holderObject:*/                               this,
		      /* associationRole: */                          "MainConfigurationObjects",
		      /*originalCollection proxies of this:*/         _getMainConfigurationObjects(),
		      /*collection proxies of compared object:*/      lProxy._getMainConfigurationObjects(),
			  /* states from this :*/						   getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(),
  			  /* states from compared object :*/	           lProxy.getMainConfigObjReferenceState().getMainConfigurationObjectsCollection());
	      }
	    }	
		
	}
	
	/**
	 * Sort all associated MainConfigurationObjects
	 * @param comparator
	 */
	public void sortMainConfigurationObjects(Comparator comparator) {
	  synchronized ( _mMetamodel ) {
	    _prepareForModify();
	    if ( ! getMainConfigObjReferenceState().hasMainConfigurationObject()){
		      return;
	    }
        // Sorting is driven by the resolved proxies and applied to the state collection through
        // AssociationHelper.
        AssociationHelper.sort(_getMainConfigurationObjects(), getMainConfigObjReferenceState().getMainConfigurationObjectsCollection(), comparator);
	   	_setDataState(DataState.MODIFIED);
	  }
	}


	
	/**
	 * Unchecked cast. It fails if _mState is another state type or null before loading.
	 */
	private MainConfigObjReferenceState  getMainConfigObjReferenceState(){
		return (MainConfigObjReferenceState)_mState; 
	}	

 
	/**
	 * Returns the MetaClass of this MDO instance.
	 * @return MetaClass the MetaClass object of this MDO instance
	 */
	@Override
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	

	/**
	 * This method returns the class name proxy.
	 *
	 * @return String
	 */
	@Override
	public String _getClassName() {
		return "MainConfigObjReference";
    } 
    
    /**
	 * Validates the object.
	 */
    @Override
    public Vector _validate() {
		Vector lResult = new Vector();
		
	
		synchronized(_mMetamodel) {
  	
	  		lResult.addAll(super._validate());
		}
		
		return lResult;
    }

    /**
     * Returns the string representation of this object.
     * @return string representation of this object.
	 */
    @Override
    public String _toString() {
   		StringBuffer lText = new StringBuffer();

		lText.append("MainConfigObjReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator") );
		 
		// Attributes
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();  			
    }

	


}
