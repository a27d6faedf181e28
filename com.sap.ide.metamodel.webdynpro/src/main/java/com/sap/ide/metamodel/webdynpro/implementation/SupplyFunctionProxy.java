/*
 * Implements the proxy for a supply function object that a controller aggregates, keeping its data
 * in a SupplyFunctionState that is either created on demand or injected. Its one association,
 * SuppliedNode, links it to a ContextNode in both directions: setSuppliedNode checks rights
 * through canSetSuppliedNode, stores the reference through _setSuppliedNode, and then has the node
 * point back. getSuppliedNode resolves the stored reference through the metamodel and switches it
 * between resolvable and unresolvable forms as the target appears or disappears. The public
 * relation accessors lock on the shared metamodel. Changes go through _prepareForModify, mark the
 * data state MODIFIED and, when eventing is on, send a SuppliedNode change notification.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class SupplyFunctionProxy extends ProcedureProxy implements SupplyFunction
{
    /** Reference to the logging location. */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.SupplyFunctionProxy" );

  	/**
  	 * Holder idiom: the static initializer runs only when metaClass is first read through
  	 * _getMetaClass. It describes SupplyFunction as a Procedure subclass with no own properties,
  	 * child aggregations or subclasses, aggregated by Controller under SupplyFunctions, with one
  	 * single-valued SuppliedNode association to ContextNode, whose reverse side is SupplyFunction.
  	 */
  	private static class MetaClassHolder
  	{
      	static WebDynproMetaClass metaClass = null;
      	static
    	{
    	    String lProperties[][] =
    	    {
    	    };
        
            String lOverriddenDefaultValues[][] =
            {
            };
        
            String lOutgoingAggregations[][] =
            {
            };
            
            String lIncomingAggregations[][] =
            {
                {
                    "Controller",
                    "SupplyFunctions"
                }
            };
            
            String lAssociations[][] =
            {
                {
                    "SuppliedNode",
                    "SuppliedNode",
                    "single",
                    "ContextNode",
                    "false",
                    "normal",
                    "SupplyFunction",
                    "false"
                }
            };

            String lIncomingAssociations[][] =
            {
                {
                "ContextNode",
                "SupplyFunction"
                }
            };

            String[] lSubClasses = {} ;

    	    metaClass = new WebDynproMetaClass
    	    (
    	        "com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction",
                "Procedure",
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
                ""
            );
    	}
    }    

    /**
     * Relations known to the superclass take precedence. For SuppliedNode this returns an
     * UnresolvableObjectProxy around the stored reference when that reference is unresolvable,
     * otherwise the resolved node, which may be null. Any other relation gives null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    	DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    	if (lProxy != null) {
			return lProxy;
    	}
    	
    	if (relation.getName().equals("SuppliedNode")) {
    		// getSuppliedNode runs first because it may swap the stored reference between
    		// resolvable and unresolvable forms, so the reference read next reflects the latest
    		// resolution.
    		DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getSuppliedNode();
    		ReferenceManager.Reference lReference = getSupplyFunctionState().getSuppliedNode();
    		if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
    			return new UnresolvableObjectProxy(lReference);
    		else
    			return lAssociatedObject;
    	} 	
    	
    	return null;
    }

    protected SupplyFunctionProxy()
    {
	}

    /**
     * Builds a hollow proxy: no state exists until _createState or an inject method supplies one.
     */
    public SupplyFunctionProxy(RootImpl root, String supplyFunctionName, DevelopmentObjectProxy parent)
    {
        super();
        
        _initialize(root);
        
        _mName = supplyFunctionName;

        _mParent = parent;

        //create the aggregation key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        _setDataState(DataState.HOLLOW);
    }
    
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
  	{
    	return WebDynproDevelopmentObjectEnum.SUPPLYFUNCTION;
  	}
            
    public void accept(MetamodelVisitor visitor)
    {
        if(visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor)visitor).visitSupplyFunction(this);
        }
    }

    /**
     * Makes an empty state, marks the proxy NEW and copies in the name given to the constructor.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new SupplyFunctionState();

        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        
        return _mState;
    }

	public Vector _getAllChildren(boolean includeMDOs)
	{
        Vector lResult = new Vector();
		
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}


	/**
	 * Returns the parent as a Controller only when the parent reports aggregating this object
	 * under the role "SupplyFunction". It returns null when there is no parent or the role
	 * differs.
	 */
	public Controller getController()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			
			if (_mParent == null)
				return null;

			String lRole = _mParent._getAggregatedViaRole(this);
	        
			if(lRole.equals("SupplyFunction"))
				return (Controller)_mParent;
			   
			return null;
		}
	}

    /**
     * Has no aggregations of its own to add, so it passes on the superclass role or returns "".
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
    	_prepareForRead();   	
    	
        String lRole = super._getAggregatedViaRole(child);

        if(!lRole.equals(""))
            return lRole;

        return "";
    }

	/**
	 * The state is stored before calling super so the superclass works on it; the proxy counts as
	 * SYNCED only afterwards.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}

	/**
	 * Texts pasted along with this state go into the owning object's text pool. The entry is then
	 * removed from the map so the same texts are not added twice. The pasted object ends as NEW.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
	    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
	    if(lLanguageState != null)
		{
	    	TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			lTextPool.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

    	super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		_setDataState(DataState.NEW);
    }
	
    /**
     * A failure in _prepareForModify surfaces as CreateException. An aggregation that this
     * metaclass does not list is handed straight to the superclass. Otherwise the superclass is
     * called only when there are states to paste, so an empty list gives an empty result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException 
    {
    	try 
    	{
    		_prepareForModify();
    	} 
    	catch (Exception ex) 
    	{
    		throw new CreateException(ex);
    	}
    	
    	ArrayList lResult = new ArrayList();
    	
    	if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
            	return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
    	}
    	
    	if (!objectStatesOrdered.isEmpty())
    	{
    		lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    	}
    	
        return lResult;
    }

    public void _childObjectRefactored( String oldAggregationKey, DevelopmentObjectProxy childObject )
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
    	// Prepares for change before the child list is altered and marks MODIFIED afterwards;
    	// _addChildObject follows the same order.
    	_prepareForModify();
        
        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
    	_prepareForModify();
    	        
        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);    }
    
	//////////////////
    // relation: SuppliedNode
    //////////////////

    public boolean hasSuppliedNode()
    {
        // True only when the reference resolves, so an unresolvable reference counts as absent.
        synchronized(_mMetamodel)
        {
            return (getSuppliedNode() != null);
        }
    }
    
    /**
     * Order matters. A node from another root throws IllegalObjectException; setting the current
     * node again does nothing; missing rights are logged and throw ObjectNotModifiableException.
     * Only then is the forward link changed and the back link set. Example: replacing node A with
     * B unsets A's supply function, stores B's reference, then calls B._setSupplyFunction(this).
     */
    public void setSuppliedNode(ContextNode object)
    {
		String method = "setSuppliedNode()";
		
        synchronized(_mMetamodel)
        {
			if (object != null && object.getRoot() !=  _mRoot)
				throw new IllegalObjectException("Object belongs to different address space!");
			    		    	
            if (getSuppliedNode() == object)
				return;    	

            if (!canSetSuppliedNode(object))
			{
            	DevelopmentObjectKey lTargetKey = (object == null) ? null : ((DevelopmentObjectProxy)object)._getKey();

	            if (sLocation.beError())
	            {
	                sCategoryObjectAccess.errorT(sLocation, "setSuppliedNode()", "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + lTargetKey);
	            }

	            throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + lTargetKey);
			}

			_setSuppliedNode((ContextNodeProxy)object);

			if (object != null)
				((ContextNodeProxy)object)._setSupplyFunction(this);
        }
    }

    /**
     * False for a node of another root, and true when the value would not change, even if
     * read-only. Otherwise this object must be writable, the new node must accept a supply
     * function (checked with a null argument), and the old node must not be read-only.
     */
    public boolean canSetSuppliedNode(ContextNode object)
    {
        synchronized(_mMetamodel)
        {
        	if (object != null && object.getRoot() !=  _mRoot)
	        	return false;
	        
			ContextNode lSuppliedNode = getSuppliedNode();
			    		    	
            if (lSuppliedNode == object)
				return true;    	

			return !(isReadOnly() || (object != null && !object.canSetSupplyFunction(null)) || (lSuppliedNode != null && lSuppliedNode.isReadOnly()));
        }
    }

	/**
	 * Package-level forward setter: it clears the old node's back link but leaves the new node's
	 * back link to the caller. Setting the same node returns before any state change or event.
	 */
	void _setSuppliedNode(ContextNodeProxy object)
	{
		ContextNodeProxy lOldProxy = (ContextNodeProxy)this.getSuppliedNode();
	    if (object == lOldProxy)
	    	return;
	    

    	_prepareForModify();
		
		DevelopmentObjectKey lKey;
		if (lOldProxy != null)
		{
			lOldProxy._unsetSupplyFunction();
		}

		if (object != null)
			getSupplyFunctionState().setSuppliedNode(object._getReference());
		else
			getSupplyFunctionState().setSuppliedNode(null);
		_setDataState(DataState.MODIFIED);
		
		if (_mRoot.isEventingEnabled())
		{
			// The event carries the old node's key, or null when there was none, together with the
			// new node object.
			lKey = null;
			if (lOldProxy != null)
				lKey = lOldProxy._getKey();
			
			_notifyReferencedObjectChanged("SuppliedNode", lKey, object);
		}
	}

    /**
     * Clears the forward link without touching the node side. Unlike _setSuppliedNode, it marks
     * MODIFIED and notifies even when no node was set.
     */
    void _unsetSuppliedNode()
    {
    	_prepareForModify();

		ContextNodeProxy lOldProxy = (ContextNodeProxy)this.getSuppliedNode();

	       getSupplyFunctionState().setSuppliedNode(null);

		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled())
		{
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null)
				lKey = lOldProxy._getKey();
				
			_notifyReferencedObjectChanged("SuppliedNode", lKey, null);
		}
    }

	/**
	 * A reference that no longer resolves is replaced by an unresolvable reference built from its
	 * package, name, type and path, so the link is kept. An unresolvable reference that now
	 * resolves is replaced by the found node's reference. A read can thus change the stored
	 * reference without changing the data state.
	 */
	public ContextNode getSuppliedNode()
	{
		String method = "getSuppliedNode()";
		
        synchronized(_mMetamodel)
        {
			_prepareForRead();
			
            ContextNodeProxy lResult = null;
            
            if (getSupplyFunctionState().getSuppliedNode() != null)
            {
	            ReferenceManager.Reference lReference = getSupplyFunctionState().getSuppliedNode();
	            if(_mMetamodel.objectExists(lReference))
	            {
	                lResult = (ContextNodeProxy)_mMetamodel.getObjectFromKey(lReference);
	            }
	            
	
	            if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
	            {
	            	ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
	            	getSupplyFunctionState().setSuppliedNode(unresolvableRef);
	            }
	            else if(lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference))
	            {
	            	getSupplyFunctionState().setSuppliedNode(lResult._getReference());
	            }
            }

            return lResult;
        }
    }

	/**
	 * Superclass deletion runs first. The node's back link is cleared only when unsetAssociations
	 * is set. The parent ControllerProxy, when present, always drops this supply function.
	 */
	public void _delete( boolean unsetAssociations ) throws DeleteException
	{
    	ContextNodeProxy lOldProxy;
        super._delete(unsetAssociations);
		if (unsetAssociations)
		{
        	lOldProxy = (ContextNodeProxy)this.getSuppliedNode();
			if (lOldProxy != null)
				lOldProxy._unsetSupplyFunction();
		}
		if (_mParent != null && _mParent instanceof ControllerProxy)
			((ControllerProxy)_mParent)._removeSupplyFunction(this);
	}

	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		SupplyFunctionProxy lProxy = (SupplyFunctionProxy)object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		// Within one metamodel, inner objects must correspond through the compare service, and
		// other nodes must be the same instance. Across metamodels, two nulls match, exactly one
		// null is a mismatch, and otherwise inner objects must correspond or keys must be equal.
		if (compareService.getIncludeAssociations())
		{
			if (getMetamodel() == lProxy.getMetamodel())
			{
				DevelopmentObjectProxy object1 =	(DevelopmentObjectProxy)this.getSuppliedNode();
				DevelopmentObjectProxy object2 =	(DevelopmentObjectProxy)lProxy.getSuppliedNode();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
				{
					if (!compareService.associateSameInnerObject(object1, object2))
							return false;
				}
				else
				{
					if ((Object)object1 != (Object)object2)
						return false;
				}
			}
			else
			{
				DevelopmentObjectProxy object1 =	(DevelopmentObjectProxy)this.getSuppliedNode();
				DevelopmentObjectProxy object2 =	(DevelopmentObjectProxy)lProxy.getSuppliedNode();
				if (object1 != null || object2 != null)
				{
					if(!((object1 == null) ^ (object2 == null)))
					{
						if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
						{
							if (!compareService.associateSameInnerObject(object1, object2))
							return false;
						}
						else
						{
							if (!(object1._getKey().equals(object2._getKey())))
								return false;
						}
					}
					else
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		SupplyFunctionProxy lProxy = (SupplyFunctionProxy)object;

		super._compareTo(object, compareService, isRootObject);
		// The state comparison runs after the superclass one. The association delta gets both
		// resolved nodes and both stored references, so unresolvable targets can still be
		// compared.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeAssociations())
		{
			compareService.computeDeltaForSingleAssociation(this, "SuppliedNode", (DevelopmentObjectProxy)this.getSuppliedNode(), (DevelopmentObjectProxy)lProxy.getSuppliedNode(), getSupplyFunctionState().getSuppliedNode(), lProxy.getSupplyFunctionState().getSuppliedNode());
		}
	}

    private SupplyFunctionState getSupplyFunctionState()
	{
		return (SupplyFunctionState)_mState;
	}
	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()
	{
		return "SupplyFunction";
	}

	/**
	 * Reports an ObjectRequiredException, minimum 1, when the node is missing or unresolvable,
	 * after the superclass findings.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();

        synchronized(_mMetamodel)
        {
			lResult.addAll(super._validate());
			
			if (!this.hasSuppliedNode())
			{
			    if (sLocation.beInfo())
				{
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SuppliedNode\", object: " + getKey());
				}
			    ObjectRequiredException lException = new ObjectRequiredException(this, "SupplyFunction", "SuppliedNode", "1");
			    lResult.add(lException);
			}
		}			

		return lResult;
	}
	
	/**
	 * Debug text with data state, key, code body, name and visibility, one per line.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		
		lText.append("SupplyFunction[" + this._getDataState() +"]:" + " Key="+ this._getKey() + System.getProperty("line.separator"));
		lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));

		return lText.toString();
	}
	
}
