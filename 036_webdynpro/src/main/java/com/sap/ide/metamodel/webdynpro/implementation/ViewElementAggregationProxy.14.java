package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.tc.logging.Location;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy side of a view element aggregation. Every change is made twice, once to mAggregatedObjects
 * and once to the state's collection, and both must keep the same order so positions match.
 */
class ViewElementAggregationProxy 
    extends CommonDevelopmentObjectProxy
    implements ViewElementAggregation
{
    private static final Location sLocation
			 = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

	/**
	 * Null until the first child is added, and reset to null when the last one is removed. Readers
	 * treat null as empty.
	 */
	private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    public ViewContainerUIElement createAggregatedObjectAsViewContainerUIElement(String viewContainerUIElementName, int position) throws CreateException {
        final String method = "createAggregatedObjectAsViewContainerUIElement()";
        ViewContainerUIElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                // An empty or illegal name is reported as a CreateException that wraps the
	                // naming failure.
	                sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            // A duplicate name fails before any proxy or state is built, so nothing has to be
	            // undone.
	            if (hasAggregatedObject(viewContainerUIElementName)) {
	                final String lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(position, lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                position,
	                (ViewContainerUIElementState) (lProxy._createState())
	            );
	
	            // Events fire only after both collections hold the new child, so listeners see a
	            // consistent aggregation.
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	// Data state failures from _prepareForModify or state creation reach callers as
            	// CreateException.
            	throw new CreateException(ex);
            }

        }

        return lProxy;
    }

    public ViewElement createAggregatedObjectAsViewElement(String viewElementName) throws CreateException {
        final String method = "createAggregatedObjectAsViewElement()";
        ViewElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                sNamingService.checkDevelopmentObjectName(viewElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewElement name \"" + viewElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            if (hasAggregatedObject(viewElementName)) {
	                final String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                (ViewElementState) (lProxy._createState())
	            );
	
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    public ViewElement createAggregatedObjectAsViewElement(String viewElementName, int position) throws CreateException {
        final String method = "createAggregatedObjectAsViewElement()";
        ViewElementProxy lProxy;

        synchronized(_mMetamodel) {
            try {
            	_prepareForModify();
	
	            try {
	
	                sNamingService.checkDevelopmentObjectName(viewElementName);
	
	            } catch (IllegalNamingException ex) {
	                final String lMessage = "ViewElement name \"" + viewElementName 
	                    + "\" is empty or contains illegal characters";
	                    
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                    
	                }
	                throw new CreateException(lMessage, ex);
	                
	            }
	            if (hasAggregatedObject(viewElementName)) {
	                final String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
	
	                if (sLocation.beError()) {
	                    sCategoryMisc.errorT(sLocation, method, lMessage);
	                }
	                throw new CreateException(lMessage);
	            }
	            
	            lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
	
	            // set aggregated object
	            getAggregatedObjectsCollection().add(position, lProxy);
	
	            // set aggregated object in state
	            ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().add(
	                position,
	                (ViewElementState) (lProxy._createState())
	            );
	
	            if (_mRoot.isEventingEnabled()) {
	                _notifySubObjectCreated("AggregatedObjects", lProxy);
	                lProxy._notifyObjectCreated();
	            }
            }
            catch(DataStateException ex) {
            	throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    public ViewElement getAggregatedObject(String viewElementName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// Returns null when nothing has been created, without allocating the collection.
			if(mAggregatedObjects == null) {
				return null;
			}

	       ViewElement viewElement = (ViewElement) mAggregatedObjects.get(viewElementName);
	       return viewElement;
		}
    }


    public ViewElement getAggregatedObject(int position) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				return null;
			}

	       ViewElement viewElement = (ViewElement) mAggregatedObjects.get(position);
	       return viewElement;
		}
    }

    public ViewElement[] getAggregatedObjects() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				// Returns an empty array rather than null when there are no children.
				return new ViewElement[0];
			}

	        ViewElement lArray[] = (ViewElement []) (mAggregatedObjects.toArray(new ViewElement[] {}));
	        return lArray;
		}
    }
    
    /**
     * Creates the collection lazily. It is not synchronized; the shown callers already hold
     * _mMetamodel.
     */
    MetamodelOrderedCollection getAggregatedObjectsCollection() {
		if (mAggregatedObjects == null) {
			mAggregatedObjects = new OrderedAggregationCollectionImpl(this, "AggregatedObjects");
		}
		return mAggregatedObjects;
	}

	public boolean hasAggregatedObject(String viewElementName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// Re-entering the synchronized block is fine because Java monitors are reentrant.
			return getAggregatedObject(viewElementName) != null;
		}
    }

	public int getAggregatedObjectCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if(mAggregatedObjects == null) {
				return 0;
			}
			return mAggregatedObjects.size();
		}
	}
	
    /**
     * Goes through getDefinition, so it may run the resolver and rewrite the stored reference.
     */
    public boolean hasDefinition() {
	    synchronized(_mMetamodel) {
	        return getDefinition() != null;
		}
    }

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#getAggregatedObjectPosition(com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement)
	 */
	public int getAggregatedObjectPosition(ViewElement object) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// validate the object
			if (!((DevelopmentObjectProxy) object)._isValid()) {
				// Throws for an invalid object even when there are no children, because the check
				// runs before the null test.
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

	    	}

			if(mAggregatedObjects == null) {
				// -1 means the object is not aggregated here, including when nothing has been
				// created yet.
				return -1;
			}

			return mAggregatedObjects.indexOf(object);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#moveAggregatedObject(int, int)
	 */
	public void moveAggregatedObject(int fromPosition, int toPosition) {

		synchronized (_mMetamodel) {
			_prepareForRead();
			// With no children this returns silently, even though the same positions would throw
			// on an empty but allocated collection.
			if(mAggregatedObjects == null) {
				return;
			}

			// validate positions
			if (fromPosition < 0 || fromPosition > mAggregatedObjects.size() - 1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mAggregatedObjects.size() - 1));

			}
			if (toPosition < 0 || toPosition > mAggregatedObjects.size() - 1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mAggregatedObjects.size() - 1));

			}
			
			// Fetched before the move so the event reports the object that actually moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mAggregatedObjects.get(fromPosition);
			
			// Positions are checked before _prepareForModify, so bad indexes throw without
			// preparing a change. For example, with 3 children both positions must be in 0..2.
			_prepareForModify();
			mAggregatedObjects.move(fromPosition, toPosition);
			((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().move(
				fromPosition,
				toPosition
			);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("AggregatedObjects", lProxy, fromPosition, toPosition);
			}
		}

	}


	/**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#setDefinition(ViewElementAggregationDef)
	 */
	public void setDefinition(ViewElementAggregationDef object) {
		synchronized(_mMetamodel) {
			_prepareForModify();

		    // Called after _prepareForModify, and it may itself rewrite the stored reference while
		    // resolving.
		    ViewElementAggregationDefProxy lOldProxy = (ViewElementAggregationDefProxy) getDefinition();

		    // check if old and new value are equal
		    if (object == null && ((ViewElementAggregationState) _mState).getDefinition() == null
		            || object != null && object == lOldProxy) {
		        return;
		    }

		    ViewElementAggregationDefProxy lNewProxy = (ViewElementAggregationDefProxy) object;
		    if (lNewProxy != null) {
		        // A definition from another metamodel instance is rejected before the state is
		        // touched.
		        if (lNewProxy.getMetamodel() != getMetamodel()) {
		            throw new IllegalObjectException("Object belongs to different address space!");
		        }

		        ((ViewElementAggregationState) _mState).setDefinition(lNewProxy._getReference());
		    } else {
                ((ViewElementAggregationState) _mState).setDefinition(null);
		    }

		    _setDataState(DataState.MODIFIED);

		    if (_mRoot.isEventingEnabled()) {
		        // The event carries the old definition's key rather than its proxy. The key is
		        // null when there was none.
		        DevelopmentObjectKey lKey = null;
		        if (lOldProxy != null) {
		            lKey = lOldProxy._getKey();
		        }
                _notifyReferencedObjectChanged("Definition", lKey, lNewProxy);
		    }
		}
	}
	
    /**
     * Resolves the stored reference in three steps: a metamodel lookup, then the custom
     * ViewResolver, then giving up. If nothing resolves, a plain reference is swapped for an
     * unresolvable one. If a stored unresolvable reference now resolves, it is swapped back for
     * the real one. So even a read can rewrite the state's reference.
     */
    public ViewElementAggregationDef getDefinition() {
        final String method = "getDefinition()";
        synchronized(_mMetamodel) {
        _prepareForRead();

        ViewElementAggregationDefProxy lResult = null;
        if (((ViewElementAggregationState) _mState).getDefinition() != null) {
            ReferenceManager.Reference lReference = ((ViewElementAggregationState) _mState).getDefinition();

            if (_mMetamodel.objectExists(lReference)) {
                lResult = (ViewElementAggregationDefProxy) _mMetamodel.getObjectFromKey(lReference);
            }
            if (lResult == null) {

                try {

                    lResult = (ViewElementAggregationDefProxy) ViewResolver.resolveDefinition(this, lReference);

                } catch (Throwable t) {
                    LoggingService.getInstance().logException(
                        t, sLocation, sCategoryIntegrity, method, "Custom resolver 'ViewResolver' threw exception: ");

                }
            }
            if (lResult == null) {
                // try to create unresolvable reference
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
                        lReference.getMDOPackage(),
                        lReference.getMDOName(),
                        lReference.getMDOType(),
                        lReference.getPath()
                    );
                    ((ViewElementAggregationState) _mState).setDefinition(unresolvableRef);
                }
            } else if (lReference instanceof ReferenceManager.UnresolvableReference) {
                ((ViewElementAggregationState) _mState).setDefinition(lResult._getReference());

            }
        }

        return lResult;
        }
    }

	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the base delete, detaches this aggregation from an owning ViewElementProxy.
		if (_mParent != null && _mParent instanceof ViewElementProxy) {
			((ViewElementProxy) _mParent)._removeOutgoingAggregation(this);
		}
	}

	/**
	 * Takes no lock itself; the caller is expected to hold _mMetamodel. Removing a child that is
	 * not present changes nothing and fires no event.
	 */
	void _removeAggregatedObject(ViewElementProxy child) {
		_prepareForModify();

		if (mAggregatedObjects != null && mAggregatedObjects.contains(child)) {
			mAggregatedObjects.remove(child);
			// Collections are released when emptied, keeping the "null means empty" rule for the
			// proxy and freeing the state's collection.
			if (mAggregatedObjects.isEmpty()) {
				mAggregatedObjects = null;
			}
			((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().remove(
				(ViewElementState) (child._getState())
			);
			if (((ViewElementAggregationState) _mState).getAggregatedObjectsCollection().isEmpty()) {
			    ((ViewElementAggregationState) _mState).freeAggregatedObjectsCollection();
			}

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("AggregatedObjects", child);
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	@Override
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
		    return false;
		}

		ViewElementAggregationProxy lProxy = (ViewElementAggregationProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		    return false;
		}

		// Children are compared by position, so the same children in another order count as
		// unequal. A null collection never equals an allocated one.
		if (compareService.getIncludeChildren()) {
			if ((mAggregatedObjects == null && lProxy.mAggregatedObjects != null)
					|| (mAggregatedObjects != null && lProxy.mAggregatedObjects == null)) {
				return false;
	
			}
			if (mAggregatedObjects != null && lProxy.mAggregatedObjects != null) {
				if (mAggregatedObjects.size() != lProxy.mAggregatedObjects.size()) {
					return false;
		
				}
				for (int i = 0; i < mAggregatedObjects.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mAggregatedObjects.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mAggregatedObjects.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
			
					}
				}
			}
		}

		// Within one metamodel, definitions are compared by proxy identity. Across metamodels,
		// below, they are compared by key.
		if (compareService.getIncludeAssociations()
		    && (getMetamodel() == lProxy.getMetamodel())) {
		    DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getDefinition();
		    DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();
		    if (compareService.isInnerObject1(object1)
		            && compareService.isInnerObject2(object2)) {
		        if (!compareService.associateSameInnerObject(object1, object2)) {
		            return false;
		            
		        }
		        
		    }
		    // for inner objects the object's keys do not need to be equal
		    // because one object can be associated with several objects in one
		    // metamodel instance
		    else if (object1 != object2) {
		        return false;
		        
		    }
		    
		}
		else if (compareService.getIncludeAssociations()) {
		    DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getDefinition();
	        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getDefinition();
	        if (object1 != null || object2 != null) {
		        // Exactly one side has a definition.
		        if (object1 == null ^ object2 == null) {
		            return false;
	                
		        }
		        if (compareService.isInnerObject1(object1)
		                && compareService.isInnerObject2(object2)) {
		            if (!compareService.associateSameInnerObject(object1, object2)) {
		                return false;
		                
	                }
	                
	            }
	            // for inner objects the object's keys do not need to be equal
	            // because one object can be associated with several objects in one
	            // metamodel instance
		        else if (!object1._getKey().equals(object2._getKey())) {
		            return false;
		            
		        }
		    }
		    
		}
		
		return true;
	}
	
	@Override
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ViewElementAggregationProxy lProxy = (ViewElementAggregationProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		
		if (compareService.getIncludeChildren()) {
			// Children are delta-compared under the name "AggregatedObjects", matching the name
			// used in events.
			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"AggregatedObjects",
				mAggregatedObjects,
				lProxy.mAggregatedObjects);
		}
		
		if (compareService.getIncludeAssociations()) {
		    // Passes both the resolved proxies and the raw references, so unresolved definitions
		    // can still be compared.
		    compareService.computeDeltaForSingleAssociation(this,
		        "Definition",					// associationName
		        (DevelopmentObjectProxy) this.getDefinition(),
		        (DevelopmentObjectProxy) lProxy.getDefinition(),
		        ((ViewElementAggregationState) _mState).getDefinition(),
		        ((ViewElementAggregationState) lProxy._mState).getDefinition());
		    
		}
	}

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation#sortAggregatedObjects(java.util.Comparator)
     */
    public void sortAggregatedObjects(Comparator comparator) {

        synchronized (_mMetamodel) {
            _prepareForModify();

            // Returns before any change when there are no children, so the data state is not
            // marked MODIFIED.
            if (mAggregatedObjects == null) {
                return;
                
            }
            
            // The state collection is rebuilt in the proxy's new order by matching on name. This
            // works because creation rejects duplicate names within one aggregation.
            mAggregatedObjects.sort(comparator);
            
            // sort the state of the aggregated objects as well
            OrderedStateCollection osc = ((ViewElementAggregationState) _mState).getAggregatedObjectsCollection();
            // Name to state, filled from the state collection before it is cleared.
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
                
            }
            
            osc.clear();
            it = mAggregatedObjects.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
                
            }
            
            
            _setDataState(DataState.MODIFIED);
        }
    }
	
	private ViewElementAggregationState getViewElementAggregationState() {
		return (ViewElementAggregationState) _mState;
	}
	
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
	
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "ViewElementAggregation";
    }
	
	@Override
	public Vector _validate() {
        Vector lResult = new Vector();

        synchronized(_mMetamodel) {
            lResult.addAll(super._validate());

            // A missing definition is added to the result as an ObjectRequiredException rather
            // than thrown.
            if (!hasDefinition()) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Definition\", object: " + getKey());


                }
                lResult.add(new ObjectRequiredException(this, "ViewElementAggregation", "Definition", "1"));
            }
        }
        return lResult;
    }

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append(
			"ViewElementAggregation[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
