package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.composition.composition.Element;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class CompositeStateProxy extends StateProxy implements CompositeState
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.CompositeStateProxy");
	
	private static class MetaClassHolder
	{
		static CompositionMetaClass metaClass = null;
		
		static
		{
			// Each row is name, wrapper type, Java type, default, then two further fields as read
			// by CompositionMetaClass. The defaults here match the initial values of the
			// properties.
			String lPropertiesData[][] = 
			{
				{"index","Integer","int","0","255","false"},
				{"layoutReadonly","Boolean","boolean","false","255","false"},
				{"pos","String","String","0 0","255","false"},
				{"showInLayout","Boolean","boolean","true","255","false"},
				{"size","String","String","320 240","255","false"},
			};
			
			String lOverriddenDefaultValues[][] =
			{
				// no overridden default values
			};
			
			String lOutgoingAggregationsData[][] =
			{
				// no outgoing aggregations
			};
			
			String lIncomingAggregationsData[][] =
			{
				// no incoming aggregations
			};
			
			// The Members row describes a multiple association whose targets are Element.
			String lAssociationsData[][] =
			{
				{"Members","Member","multiple","Element","false","normal","","false"}
			};
			
			String lIncomingAssociationsData[][] =
			{
				// no incoming associations
			};
			
			String lSuperType = "State";
			// CompositeState is a concrete class with the listed subclasses, and its super type is
			// State.
			String lSubClasses[] = 
			{
				"StateAnd",
				"StateOR",
			};
			boolean lIsAbstractClass = false;
			boolean lIsExtensionClass = false;
			String lDevelopmentObjectEnumName = "";
			String lGMLClassName = "";
			
			metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.CompositeState",
				lSuperType,
				lSubClasses,
				lIsAbstractClass,
				lIsExtensionClass,
				lPropertiesData,
				lOverriddenDefaultValues,
				lOutgoingAggregationsData,
				lIncomingAggregationsData,
				lAssociationsData,
				lIncomingAssociationsData,
				lDevelopmentObjectEnumName,
				lGMLClassName);
		}
	}
	
	/**
	 * Relations handled by the superclass are returned unchanged. Only "Members" is resolved here,
	 * and only when the state has members; otherwise the result is null.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if(lProxyCollection != null)
		{
			return lProxyCollection;
		}
		
		MetamodelCollection lStateCollection = null; // contains reference objects

		// Association: Members
		if(relation.getName().equals("Members") && getCompositeStateState().hasMember())
		{
			lProxyCollection = _getMembers();
			lStateCollection = getCompositeStateState().getMembersCollection();	// references
		}

		if (lStateCollection != null && lProxyCollection != null)
		{
			// iterate over _mState collection and add unresolvable objects from there to _mProxy collection
			Iterator it = lStateCollection.iterator();
			while(it.hasNext())
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				// Unresolvable references are dropped by _getMembers, so they are re-added here as
				// placeholder proxies. The relation collection then shows every stored member,
				// including missing targets.
				if (lReference instanceof ReferenceManager.UnresolvableReference)
				{
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
					// For ordered collections the placeholder goes to the reference's index in the
					// state collection. For example, with state [A, U, B], where U is
					// unresolvable, the proxies [A, B] become [A, U', B]. Adding in ascending
					// index order keeps earlier positions already filled.
					if (lProxyCollection instanceof MetamodelOrderedCollection) 
					{
						((MetamodelOrderedCollection) lProxyCollection).add(
								((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
					} 
					else 
					{
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		
		return lProxyCollection;
	}

	protected CompositeStateProxy()
	{
	}

	public CompositeStateProxy(RootImpl root, String name, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = name;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The object starts HOLLOW, with no state loaded; _createState or _injectState supplies
		// _mState later.
		_setDataState(DataState.HOLLOW); // initially we are hollow
	}

	/**
	 * Method getDevelopmentObjectEnum returns the developmentObjectEnum of this CompositeState
	
	
	 * @return DevelopmentObjectEnum
	 *
	 */

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.COMPOSITESTATE;
	}
	
	/**
	 *
	 * Method accept calls the appropriate visitMethod
	 * in the given visitor.
	 * @param visitor
	 */
    public void accept(MetamodelVisitor visitor) 
    {
		if(visitor instanceof CompositionVisitor )
		{
		  ((CompositionVisitor )visitor).visitCompositeState(this);	
		}
	}
	
	protected DevelopmentObjectState _createState()
	{
		// A newly created state is marked NEW and takes the proxy's name, so getName matches the
		// name passed to the constructor.
		_mState = new CompositeStateState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		
		// add all state children
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// If the superclass yields an empty role, this class adds no role of its own and returns
		// empty.
		if(!lRole.equals("")) return lRole;

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// _mState must be set before the superclass injection runs, because that code may read the
		// state. Injected state counts as SYNCED, not modified.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;

		// Texts for this state are moved into the MDO's text pool once. Removing the entry stops a
		// later pass from adding them again.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			// add Translationtexts in text pool
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state); // remove from languageStates HashMap
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects count as NEW, unlike objects injected by _injectState, which count as
		// SYNCED.
		_setDataState(DataState.NEW);
	}
	
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates,
			HashMap languageStates, 
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
			{
			    try
				{
					// Any failure while preparing for modification is rethrown as a
					// CreateException, the only checked exception this method declares.
					_prepareForModify();
				}
				catch(Exception ex)
				{
				    throw new CreateException(ex);
				}
				
				ArrayList lResult = new ArrayList();

				if(aggregation!=null)
				{
					ArrayList lAggregations = _getMetaClass()._getAggregations();
					// Aggregations this class does not declare are passed straight to the
					// superclass. CompositeState has no outgoing aggregations of its own, so a
					// non-null aggregation is always delegated.
					if(!lAggregations.contains(aggregation))
					{
						return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
								objectStates, languageStates, sourcePathIdentifier);
					}
				}

				// With nothing to paste, the superclass is not called and the result is an empty
				// list.
				if (!objectStatesOrdered.isEmpty())
					lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
							objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

				return lResult;
			}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	//***************************************************************************
	// Property: index
	//***************************************************************************

  	/**
	 * Sets the index of the element

	
	 * @param value int
	 */
        
       public void setIndex(int value)
	{
	  	synchronized(_mMetamodel) 
		{  
			_prepareForModify();
		
			// check, if property was changed during _prepareForModify() by another thread
			String lOldValue = String.valueOf(getCompositeStateState().getIndex());
			// Values are compared as strings, and the same strings are passed as the event's old
			// and new values.
			if(lOldValue.equals(String.valueOf(value))) 
			{
				return; // another thread set the property to the new value now
			}
		
			getCompositeStateState().setIndex(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("index",lOldValue,String.valueOf(value));
			}
		}
	}

  	/**
	 * Returns the index of the element

	
	 * @return int
	 */
        
	public int getIndex()
	{
	 	synchronized(_mMetamodel) 
		{  
			_prepareForRead();
			return getCompositeStateState().getIndex();
		}
	}

	//***************************************************************************
	// Property: layoutReadonly
	//***************************************************************************

  	/**
	 * Indicates if the layout of the object is editable in the GUI

	
	 * @param value boolean
	 */
        
       public void setLayoutReadonly(boolean value)
	{
	  	synchronized(_mMetamodel) 
		{  
			_prepareForModify();
		
			// check, if property was changed during _prepareForModify() by another thread
			String lOldValue = String.valueOf(getCompositeStateState().getLayoutReadonly());
			if(lOldValue.equals(String.valueOf(value))) 
			{
				return; // another thread set the property to the new value now
			}
		
			getCompositeStateState().setLayoutReadonly(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("layoutReadonly",lOldValue,String.valueOf(value));
			}
		}
	}

  	/**
	 * Indicates if the layout of the object is editable in the GUI

	
	 * @return boolean
	 */
        
	public boolean getLayoutReadonly()
	{
	 	synchronized(_mMetamodel) 
		{  
			_prepareForRead();
			return getCompositeStateState().getLayoutReadonly();
		}
	}

	//***************************************************************************
	// Property: pos
	//***************************************************************************

  	/**
	 * Position of the canvas element within the area

	
	 * @param value String
	 */
        
       public void setPos(String value)
	{
	  	synchronized(_mMetamodel) 
		{  
			_prepareForModify();
		
			// check, if property was changed during _prepareForModify() by another thread
			String lOldValue = getCompositeStateState().getPos();
			// Two nulls count as equal, and one null with one non-null counts as a change. This
			// avoids calling equals on a null.
			if(lOldValue == null && value == null) 
			{
				return; // another thread set the property to the new value now
			}
			if(lOldValue != null && value != null && lOldValue.equals(value)) 
			{
				return; // another thread set the property to the new value now
			}
		
			getCompositeStateState().setPos(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("pos",lOldValue,value);
			}
		}
	}

  	/**
	 * Position of the canvas element within the area

	
	 * @return String
	 */
        
	public String getPos()
	{
	 	synchronized(_mMetamodel) 
		{  
			_prepareForRead();
			return getCompositeStateState().getPos();
		}
	}

	//***************************************************************************
	// Property: showInLayout
	//***************************************************************************

  	/**
	 * Indicates if the object is displayed at all in the design time layout editor (referenced objects e.g. are not displayed in the layout)

	
	 * @param value boolean
	 */
        
       public void setShowInLayout(boolean value)
	{
	  	synchronized(_mMetamodel) 
		{  
			_prepareForModify();
		
			// check, if property was changed during _prepareForModify() by another thread
			String lOldValue = String.valueOf(getCompositeStateState().getShowInLayout());
			if(lOldValue.equals(String.valueOf(value))) 
			{
				return; // another thread set the property to the new value now
			}
		
			getCompositeStateState().setShowInLayout(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("showInLayout",lOldValue,String.valueOf(value));
			}
		}
	}

  	/**
	 * Indicates if the object is displayed at all in the design time layout editor (referenced objects e.g. are not displayed in the layout)

	
	 * @return boolean
	 */
        
	public boolean getShowInLayout()
	{
	 	synchronized(_mMetamodel) 
		{  
			_prepareForRead();
			return getCompositeStateState().getShowInLayout();
		}
	}

	//***************************************************************************
	// Property: size
	//***************************************************************************

  	/**
	 * Size of the canvas element within the area

	
	 * @param value String
	 */
        
       public void setSize(String value)
	{
	  	synchronized(_mMetamodel) 
		{  
			_prepareForModify();
		
			// check, if property was changed during _prepareForModify() by another thread
			String lOldValue = getCompositeStateState().getSize();
			// Null handling here matches setPos: two nulls count as equal, and one null with one
			// non-null counts as a change.
			if(lOldValue == null && value == null) 
			{
				return; // another thread set the property to the new value now
			}
			if(lOldValue != null && value != null && lOldValue.equals(value)) 
			{
				return; // another thread set the property to the new value now
			}
		
			getCompositeStateState().setSize(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("size",lOldValue,value);
			}
		}
	}

  	/**
	 * Size of the canvas element within the area

	
	 * @return String
	 */
        
	public String getSize()
	{
	 	synchronized(_mMetamodel) 
		{  
			_prepareForRead();
			return getCompositeStateState().getSize();
		}
	}

	//***************************************************************************
	// Association: Members
	//***************************************************************************

	/**
	 * Returns true if object exists in the Members association

	
	 * @param object the element
	 * @return boolean
	 */
        
	public boolean hasMember(Element object)
	{
		synchronized(_mMetamodel) 
		{  
			_prepareForRead();          
			if(!getCompositeStateState().hasMember())
			{
				return false;
			}

			return _getMembers().contains(object);
		} 
	}

      /**
	 * Adds an object to the Members association

	
	 * @param object the element
	 */
      
	public void addMember(Element object)
	{
		synchronized(_mMetamodel) 
		{
		     if(object==null) return;
			
			// Members must share this object's root. A proxy that is no longer valid is rejected
			// before its reference is taken.
			if(object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}

			if(!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			_prepareForRead();
			ReferenceManager.Reference lReference = 
				((DevelopmentObjectProxy)object)._getReference();
			
			// trying to add same object twice?
			if(getCompositeStateState().getMembersCollection().get(lReference) != null) 
			{
				return;
			}

			_prepareForModify();
			getCompositeStateState().getMembersCollection().add(lReference);
			
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled()) 
			{
				_notifyReferencedObjectAdded("Members",(DevelopmentObjectProxy)object); 
			}
		}
	}


      /**
	 * Returns array of objects in Members

	
         * @return an array of Element proxy objects
	 */

        
	public Element[] getMembers() 
	{
		synchronized(_mMetamodel) 
		{  
			_prepareForRead();          
			if(!getCompositeStateState().hasMember())
			{
				return new Element[0];
			}
			else 
			{
				return (Element[])_getMembers().toArray(new Element[0]);
			}
		}   
	}

	/**
	 * Builds a fresh association collection on every call, so callers may modify the result
	 * without touching the stored references. Calling it can rewrite the stored members collection
	 * through the reference exchanges below, even from read-only methods such as getMembers.
	 */
	private MetamodelCollection _getMembers()
	{
       String method="_getMembers()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "Members");

		// we clone the references collection because else we would fail with a 
		// ConcurrentModificationException when calling getUnresolvableReference()
		// in ReferenceManager, because this method changes the collection containing
		// the references (if a new unresolvable reference is created) and then we would
		// change the collection in which we are iterating at the moment
		MetamodelCollection lCollection = null;
		try {
			// The copy is what gets iterated; the loop below swaps references in the live members
			// collection, which would otherwise disturb the iteration. If clone throws,
			// lCollection stays null and the iterator call below fails.
			lCollection = (MetamodelCollection)getCompositeStateState().getMembersCollection().clone();
		} catch(CloneNotSupportedException ex) {  }
		
		// get all objects together with its references for which proxies exist and get best references
		// for all referenced corresponding objects that do not exist
		Iterator it = lCollection.iterator();
		while(it.hasNext())
		{
			ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
		    // A null proxy means the referenced object does not exist in this metamodel. Its
		    // reference is replaced by an unresolvable one, and the object is left out of the
		    // returned collection.
		    DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
			
		    if(lProxy == null)
			{
				// object to reference does not exist
				if(!(lReference instanceof ReferenceManager.UnresolvableReference)) 
				{
					// get unresolvable reference to this not existing object and exchange it with passed reference
					// if passed reference is a "normal" reference (to an existing object)
					AssociationHelper.exchangeReferences(getCompositeStateState().getMembersCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), 
							   	   									lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
		    {
		    	// Only resolvable members reach the result, so getMembers, getMemberCount and
		    	// hasMember see existing objects only. Unresolvable entries are added back only by
		    	// getRelationCollection.
		    	lResult.add(lProxy);
			
				// get best reference to existing object
				if(lReference instanceof ReferenceManager.UnresolvableReference)
				{
					// we can get a better reference to the now existing object
					AssociationHelper.exchangeReferences(getCompositeStateState().getMembersCollection(), lReference, lProxy._getReference());
				}
		    }
		}
		
		return lResult;
	}


      /**
	 * Returns number of objects in Members

	
	 * @return int 
	 */

        
	public int getMemberCount() 
	{
		synchronized(_mMetamodel) 
		{  
			_prepareForRead();          
			if(!getCompositeStateState().hasMember())
			{
				return 0;
			}
			else 
			{
				return _getMembers().size();
			}
		}   
	}




      /**
	 * Removes an object from the Members association

	
	 * @param object the element
	 */

       
	public void removeMember(Element object)
	{
		synchronized(_mMetamodel) 
		{
		     if(object==null) return;

			if(object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}

			if(!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
		
			// The reference is taken before _prepareForRead; the same proxy's reference is fetched
			// again for the actual removal.
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			_prepareForRead();
			if(!getCompositeStateState().hasMember())
			{
			  	return;
			}
		
			// get reference of passed object from association container
            if(getCompositeStateState().getMembersCollection().get(lReference) == null) 
			{
				return; // object is not referenced
			}
		
			_prepareForModify();
            
			// remove passed reference from association container
			getCompositeStateState().getMembersCollection().remove(((DevelopmentObjectProxy)object)._getReference());

			_setDataState(DataState.MODIFIED);
			
			if(_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectRemoved("Members",(DevelopmentObjectProxy)object);
			}
		} 
	}

      /**
	 * Removes all objects from the Members association

	 
	 */

      
	public void removeAllMembers()
	{
		synchronized(_mMetamodel) 
		{
			_prepareForRead();
			if(!getCompositeStateState().hasMember())
			{
				return;
			}
		
			_prepareForModify();
			// Iterates the fresh collection built by _getMembers, not the stored one, so the
			// removals below do not disturb the iterator. Unresolvable references are not in that
			// collection and therefore remain stored after this loop.
			Iterator it = _getMembers().iterator();
			while(it.hasNext())
			{
				// remove the reference of each associated object
				ElementProxy lProxy = (ElementProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
                
				getCompositeStateState().getMembersCollection().remove(lReference);
			}

			// A single bulk event is sent rather than one per member. The state is marked MODIFIED
			// even when no reference was removed.
			if(_mRoot.isEventingEnabled())
			{
				_notifyAllReferencedObjectsRemoved("Members");
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	public void _delete(boolean unsetAssociations)
	   throws DeleteException
	{
		super._delete(unsetAssociations);
	}
	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if(!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}
		
		CompositeStateProxy lProxy = (CompositeStateProxy)object;

		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		// check associations
		if(compareService.getIncludeAssociations())
		{
			if (getMetamodel() == lProxy.getMetamodel())
			{
				Iterator it;

				// same metamodels for compared objects - we can use keys (via proxies) 
				// for comparing association targets

				// Association: Members
				if(!getCompositeStateState().hasMember() && lProxy.getCompositeStateState().hasMember() ||
				   getCompositeStateState().hasMember() && !lProxy.getCompositeStateState().hasMember())
				{
					return false;
				}
				if(getCompositeStateState().hasMember())
				{
					// check for equality
					MetamodelCollection proxies1 = _getMembers();
					MetamodelCollection proxies2 = lProxy._getMembers();
					if(proxies1.size() != proxies2.size())
					{
						return false;
					}
					it = proxies1.iterator();
					while(it.hasNext())
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
						// Inner objects are matched through the compare service, not by key. Each
						// one needs some inner object on the other side that the service pairs
						// with it. Matches are not consumed, so one object on the other side can
						// satisfy several.
						if(compareService.isInnerObject1(lAssociatedProxy1))
						{
							// for inner objects it's not enough to check if there is an equal object (via key)
							// we have to check if the inner object at position x is referenced in corresponding 
							// association of compared object
							boolean lSameObjectFound = false;
							DevelopmentObjectProxy lAssociatedProxy2 = null;
							Iterator it2 = proxies2.iterator();
							while(it2.hasNext())
							{
								lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
								if(compareService.isInnerObject2(lAssociatedProxy2))
								{
									if(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
									{
										lSameObjectFound = true;
										break;
									}
								}
							}
							if(!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							// check via key if there is an object in the compared object 
							// whose association includes the object from the first object
							if(!proxies2.contains(lAssociatedProxy1))
							{
								return false;
							}
						}
					}
				}
			}
			else
			{
				Iterator it;
				
				// only referenced objects via key from compared object are useful 
				// because other objects may not exist in both compared objects!

				// Association: Members
				if(!getCompositeStateState().hasMember() && lProxy.getCompositeStateState().hasMember() ||
				   getCompositeStateState().hasMember() && !lProxy.getCompositeStateState().hasMember())
				{
					return false;
				}
				if(getCompositeStateState().hasMember())
				{
					// check for equality
					MetamodelCollection proxies1 = _getMembers();
					MetamodelCollection proxies2 = lProxy._getMembers();
					if(proxies1.size() != proxies2.size())
					{
						return false;
					}
					it = proxies1.iterator();
					while(it.hasNext())
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
						// The metamodels differ, so the member is looked up by key in the other
						// metamodel. A missing counterpart makes the objects unequal unless the
						// member is an inner object.
						DevelopmentObject lOtherObject = 
							lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
						if(compareService.isInnerObject1(lAssociatedProxy1))
						{
							// for inner objects it's not enough to check if there is an equal object (via key)
							// we have to check if the inner object at position x is referenced in corresponding 
							// association of compared object
							boolean lSameObjectFound = false;
							DevelopmentObjectProxy lAssociatedProxy2 = null;
							Iterator it2 = proxies2.iterator();
							while(it2.hasNext())
							{
								lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
								if(compareService.isInnerObject2(lAssociatedProxy2))
								{
									if(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
									{
										lSameObjectFound = true;
										break;
									}
								}
							}
							if(!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							if(lOtherObject == null) 
							{
								return false;
							}
							// check via key if there is an object in the compared object 
							// whose association includes the object from the first object
							if(!proxies2.contains(lOtherObject))
							{
								return false;
							}
						}
					}
				}
			}
		}

		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		CompositeStateProxy lProxy = (CompositeStateProxy)object;

		super._compareTo(object, compareService, isRootObject);

		// compare associations
		if(compareService.getIncludeAssociations())
		{
			// A delta is computed whenever either side has members, so one-sided additions or
			// removals are reported.
			if(getCompositeStateState().hasMember() || lProxy.getCompositeStateState().hasMember()) 
			{
				compareService.computeDeltaForMultipleAssociation(this, "Members",
					this._getMembers(), lProxy._getMembers(),
					getCompositeStateState().getMembersCollection(),
					lProxy.getCompositeStateState().getMembersCollection());
			}
		}
	}

	private CompositeStateState getCompositeStateState()
	{
		return (CompositeStateState)_mState;
	}
		
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	/**
	 * returns the meta class
	 *
	
	
	 * @return MetaClassImpl
	 */
        
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()
	{
		return "CompositeState";
	}

	public java.util.Vector _validate()
	{
		Vector lResult = new Vector();
		// Validation runs while holding the metamodel lock, the same lock used by the property
		// accessors.
		synchronized (this._mMetamodel) 
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	/**
	 * Method toString returns a string representation of this object (for debug only)

	
	 * @return String
	 */
        
	public String _toString()
	{
		// The getters used here take the metamodel lock and call _prepareForRead, so building this
		// string can load a HOLLOW object.
		StringBuffer lText = new StringBuffer();

		lText.append("CompositeState[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->layoutReadonly: " + getLayoutReadonly() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator"));
		lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
