/*
 * Models a mapping between two component-usage configurations that belongs to a component
 * configuration. The proxy starts HOLLOW and keeps its data in a CompUsgConfigurationMappingState.
 * That state stores the Source and Target associations as ReferenceManager references. On read
 * they are resolved to proxies, and dangling references are swapped for unresolvable ones. Reads
 * run _prepareForRead and writes run _prepareForModify before the state is touched. Setters mark
 * the object MODIFIED and raise change events when eventing is enabled. Comparison, validation and
 * deletion add the two associations and the parent component configuration to the base behavior.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfigurationMapping;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class CompUsgConfigurationMappingProxy extends CommonDevelopmentObjectProxy 
	implements CompUsgConfigurationMapping
{
	
	
	//This location is used for logging & tracing
	private static final Location sLocation = Location.getLocation(
		"com.sap.ide.metamodel.webdynpro.implementation.CompUsgConfigurationMappingProxy");
		


	//This static class implements the Singleton pattern for the MetaClass
	private static class MetaClassHolder
	{
		/**
		 * Assigned once by the static initializer below. Because it sits in a nested holder class,
		 * the metaclass is built when _getMetaClass first reads it, not when the proxy class
		 * loads.
		 */
		static WebDynproMetaClass metaClass = null;

		static
		{
			// The metaclass has no properties, no overridden defaults, no outgoing aggregations
			// and no subclasses. It is aggregated only by ComponentConfiguration through the role
			// CompUsgConfigurationMappings.
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = {
				{"ComponentConfiguration", "CompUsgConfigurationMappings"}
				};
			// Two single-valued associations to CompUsgConfiguration, Source and Target, which
			// match the two reference fields of the state class.
			String[][] lAssociations = {
				{"Source", "Source", "single", "CompUsgConfiguration", "false", 
					"normal", "", "false"},
				{"Target", "Target", "single", "CompUsgConfiguration", "false", 
					"normal", "", "false"}
				};
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];

			// Declares CommonDevelopmentObject as the super metaclass. The two boolean flags are
			// passed as false.
			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfigurationMapping", 
				"CommonDevelopmentObject",
				lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
				lOutgoingAggregations, lIncomingAggregations,
				lAssociations, lIncomingAssociations, "", "");
		}
	}

	// Overriding Relation Methods
	




	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		// The base class gets the first chance. Only when it returns null are the Source and
		// Target relations handled here, and any other relation name yields null.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

		if (lProxy != null)
		{
			return lProxy;
		}
		//-- start of: getRelationVariables()
		else if (relation.getName().equals("Source"))
		{
			// getSource runs before the state reference is read because it may replace that
			// reference, either with an unresolvable one or with a resolved one. The check below
			// therefore sees the updated value.
			DevelopmentObjectProxy lAssociatedObject = 
				(DevelopmentObjectProxy)getSource();
			ReferenceManager.Reference lReference = 
				getCompUsgConfigurationMappingState().getSource();

			if (lReference != null && lReference 
				instanceof ReferenceManager.UnresolvableReference)
			{
				// A placeholder proxy is returned instead of null, so callers still receive the
				// data of a reference whose object could not be found.
				return new UnresolvableObjectProxy(lReference);
			}
			else
			{
				return lAssociatedObject;
			}
		}
		else if (relation.getName().equals("Target"))
		{
			DevelopmentObjectProxy lAssociatedObject = 
				(DevelopmentObjectProxy)getTarget();
			ReferenceManager.Reference lReference = 
				getCompUsgConfigurationMappingState().getTarget();

			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			else
			{
				return lAssociatedObject;
			}
		}
		//-- end of: getRelationVariables()

		return null;		
	}



	protected CompUsgConfigurationMappingProxy()
	{
		
	}



	/**
	 * No state object is attached here. The proxy is left HOLLOW, and its data is supplied later
	 * through _createState or one of the inject methods.
	 */
	public CompUsgConfigurationMappingProxy(RootImpl root, String compUsgConfigurationMappingName, 
		DevelopmentObjectProxy parent)
	{
		_initialize(root);
		// The name and parent are assigned before the aggregation key is computed from this proxy
		// further down.
		_mName = compUsgConfigurationMappingName;
		//This is the MDO parent for this object, not necessarily the parent in the MDO's 
		// aggregational tree
		_mParent = parent;
			
		// Determine the aggregation key of this object.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
			
		// Set the datastate.
		_setDataState(DataState.HOLLOW);
	}



	// Implementation of abstract methods
	




	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.COMPUSGCONFIGURATIONMAPPING;
	}



	/**
	 * Only WebDynpro visitors are dispatched to. Any other visitor returns without a callback.
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if(visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitCompUsgConfigurationMapping(this);
		}
	}



	/**
	 * Builds an empty state carrying the proxy's name and marks it NEW. The result is also kept in
	 * _mState, which getCompUsgConfigurationMappingState casts.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new CompUsgConfigurationMappingState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}



	/**
	 * The mapping has no aggregated children of its own, so the result is a fresh Vector holding
	 * only what the base class reports.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}



	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Data must be readable before the base class looks up the role. Since no own roles exist,
		// the base result is passed through, with the empty string meaning no role.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);

		if (!lRole.equals(""))
		{
			return lRole;
		}
		return "";		
	}



	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is set before the base call so that the base injection works on this object's
		// state. Afterwards the object counts as SYNCED.
		_mState = state;
			
		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}



	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, 
		HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
			
		// prepare multilanguage for clipboard operations
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
			
		// Texts for the pasted state are added to the MDO's text pool once. They are then removed
		// from the map, so that a later pass over the same map does not add them again.
		if (lLanguageState != null)
		{
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Pasted data has not been saved yet, so it is marked NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}



	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		//PREPARE FOR MODIFY
		try
		{
			_prepareForModify();
		}
		catch (Exception ex)
		{
			// Any failure to make the object modifiable is rethrown as a CreateException, the only
			// checked exception this method declares.
			throw new CreateException(ex);
		}

		//-- start of: _clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
			
		if (aggregation != null)
		{
			// check if the specified aggregation is available in Metaclass
			ArrayList lAggregations = 	_getMetaClass()._getAggregations();
			// An aggregation that is not part of this metaclass is handed straight to the base
			// class, which then decides where the paste goes.
			if (!lAggregations.contains(aggregation)) 
			{
				// found an aggregation which doesn't match the specified aggregation role
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
			
		ArrayList lResult = new ArrayList();   
		// With no ordered states to paste, the base class is skipped and an empty list is
		// returned.
		if (!objectStatesOrdered.isEmpty()) 
		{
			lResult.addAll(super._clipboardPaste(
				aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}   
		
		//-- end of: _clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)

		return lResult;		
	}



	public void _childObjectRefactored(String oldAggregationKey, 
		DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}



	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		//PREPARE FOR MODIFY
		_prepareForModify();

		// The pattern is prepare, delegate to the base, then mark MODIFIED. The same holds in
		// _addChildObject below.
		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);		
	}



	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		//PREPARE FOR MODIFY
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);		
	}



	// Implementation of CompUsgConfigurationMapping interface methods
	
	
	
	
	public boolean hasSource()
	{
		synchronized(_mMetamodel)
		{
			// This resolves the reference through getSource, so a reference whose object cannot be
			// found counts as unset. Re-entering the same metamodel lock inside getSource is
			// allowed in Java.
			return getSource() != null;
		}
	}



	public boolean hasTarget()
	{
		synchronized(_mMetamodel)
		{
			return getTarget() != null;
		}
	}



	public void setSource(CompUsgConfiguration object)
	{
		synchronized(_mMetamodel)
		{
				//Prepare for modification
				_prepareForModify();
				
			// The old proxy is fetched before any change, because its key is needed for the change
			// event.
			CompUsgConfigurationProxy lOldProxy = (CompUsgConfigurationProxy) getSource();
			
			//return if the new setting is the same as the old one
			if ((object == null && getCompUsgConfigurationMappingState().getSource() == null) || 
				(object != null && object == lOldProxy))
			{
				// No-op case: passing null when no reference is stored, or passing the currently
				// resolved object. If a stored reference no longer resolves, getSource returns
				// null, so passing null still reaches the branch that clears it.
				return;
			}

			// The cast throws ClassCastException for a CompUsgConfiguration that is not this proxy
			// implementation.
			CompUsgConfigurationProxy lNewProxy = (CompUsgConfigurationProxy) object;
			
			if(lNewProxy != null)
			{
				// Only objects of the same metamodel may be linked, compared by identity.
				// Otherwise an IllegalObjectException is thrown before the state changes.
				if(lNewProxy.getMetamodel() != getMetamodel())
				{
					//The set object belongs to another address space
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				//The object is persistent an may be directly set
				getCompUsgConfigurationMappingState().setSource(lNewProxy._getReference());
			}
			else
			{
				getCompUsgConfigurationMappingState().setSource(null);
			}
			
			//Set the datastate for this object
			_setDataState(DataState.MODIFIED);	
			// notify bubbler about associanent change	
				if(_mRoot.isEventingEnabled())
				{ 
					// The event carries the old key (null if nothing was set before) and the new
					// proxy (null when cleared).
					DevelopmentObjectKey lKey = null; 
					if(lOldProxy != null)    		
					   lKey = lOldProxy._getKey(); 
					_notifyReferencedObjectChanged("Source", lKey, lNewProxy);       
				}
		}
	}



	public void setTarget(CompUsgConfiguration object)
	{
		synchronized(_mMetamodel)
		{
				//Prepare for modification
				_prepareForModify();
				
			// Same steps as setSource, applied to the Target reference and the "Target" event
			// name.
			CompUsgConfigurationProxy lOldProxy = (CompUsgConfigurationProxy) getTarget();
			
			//return if the new setting is the same as the old one
			if ((object == null && getCompUsgConfigurationMappingState().getTarget() == null) || 
				(object != null && object == lOldProxy))
			{
				return;
			}

			CompUsgConfigurationProxy lNewProxy = (CompUsgConfigurationProxy) object;
			
			if(lNewProxy != null)
			{
				if(lNewProxy.getMetamodel() != getMetamodel())
				{
					//The set object belongs to another address space
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				//The object is persistent an may be directly set
				getCompUsgConfigurationMappingState().setTarget(lNewProxy._getReference());
			}
			else
			{
				getCompUsgConfigurationMappingState().setTarget(null);
			}
			
			//Set the datastate for this object
			_setDataState(DataState.MODIFIED);	
			// notify bubbler about associanent change	
				if(_mRoot.isEventingEnabled())
				{ 
					DevelopmentObjectKey lKey = null; 
					if(lOldProxy != null)    		
					   lKey = lOldProxy._getKey(); 
					_notifyReferencedObjectChanged("Target", lKey, lNewProxy);       
				}
		}
	}



	public CompUsgConfiguration getSource()
	{
		String method = "getSource()";
		CompUsgConfigurationProxy proxy;
		synchronized(_mMetamodel)
		{
			// The object must be readable before its stored reference is examined.
			_prepareForRead();
			
			CompUsgConfigurationProxy lResult = null;
			// With no stored reference the result is null and the state is left unchanged.
			if(getCompUsgConfigurationMappingState().getSource() != null)
			{
				ReferenceManager.Reference lReference = 
					getCompUsgConfigurationMappingState().getSource();
			
				//Check if the referenced object exists
	  			
				if(_mMetamodel.objectExists(lReference))
	  			{
	  				// The stored reference is resolved through the metamodel only when the object
	  				// exists.
	  				lResult = (CompUsgConfigurationProxy) _mMetamodel.getObjectFromKey(lReference);
				 }
				 // Example: a stored ordinary reference to a deleted configuration does not
				 // resolve. It is replaced by an unresolvable reference built from the same
				 // package, name, type and path, and null is returned.
				 if(lResult == null && 
					!(lReference instanceof ReferenceManager.UnresolvableReference))
				 {
				 	//The referenced object could not be located, create an unresolvable proxy for 
					// it
					ReferenceManager.UnresolvableReference unresolvableRef =  
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), 
						lReference.getMDOName(),
						lReference.getMDOType(), lReference.getPath());
					getCompUsgConfigurationMappingState().setSource(unresolvableRef);
				 }				
				 else if(lResult != null && 
					lReference instanceof ReferenceManager.UnresolvableReference)
				 {
				 	getCompUsgConfigurationMappingState().setSource(lResult._getReference());
				}
			}
			// The result is captured inside the lock and returned after it is released.
			proxy = lResult;
		}
		return proxy;
	}



	public CompUsgConfiguration getTarget()
	{
		// Same resolution rules as getSource, applied to the Target reference.
		String method = "getTarget()";
		CompUsgConfigurationProxy proxy;
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			
			CompUsgConfigurationProxy lResult = null;
			if(getCompUsgConfigurationMappingState().getTarget() != null)
			{
				ReferenceManager.Reference lReference = 
					getCompUsgConfigurationMappingState().getTarget();
			
				//Check if the referenced object exists
	  			
				if(_mMetamodel.objectExists(lReference))
	  			{
	  				lResult = (CompUsgConfigurationProxy) _mMetamodel.getObjectFromKey(lReference);
				 }
				 if(lResult == null && 
					!(lReference instanceof ReferenceManager.UnresolvableReference))
				 {
				 	//The referenced object could not be located, create an unresolvable proxy for 
					// it
					ReferenceManager.UnresolvableReference unresolvableRef =  
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), 
						lReference.getMDOName(),
						lReference.getMDOType(), lReference.getPath());
					getCompUsgConfigurationMappingState().setTarget(unresolvableRef);
				 }				
				 else if(lResult != null && 
					lReference instanceof ReferenceManager.UnresolvableReference)
				 {
				 	getCompUsgConfigurationMappingState().setTarget(lResult._getReference());
				}
			}
			proxy = lResult;
		}
		return proxy;
	}



	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// After the base deletion, the object detaches itself from its parent when the parent is a
		// ComponentConfigurationProxy. Parents of other types are left alone.
		super._delete(unsetAssociations);

		if (_mParent != null)
		{
			if (_mParent instanceof ComponentConfigurationProxy)
			{
				((ComponentConfigurationProxy)_mParent)._removeCompUsgConfigurationMapping(this);
			}
		}		
	}



	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, 
		boolean isRootObject)
	{
		// The cast below is reached only after the base comparison has accepted the object.
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}		
		
		CompUsgConfigurationMappingProxy lProxy = (CompUsgConfigurationMappingProxy)object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		// Associations count only when the compare service includes them.
		if (compareService.getIncludeAssociations())
		{
			// Within one metamodel, resolved proxies are compared by identity. When both are inner
			// objects of the compared trees, the service decides whether they correspond.
			if (getMetamodel() == lProxy.getMetamodel())
			{
				DevelopmentObjectProxy object1;
				DevelopmentObjectProxy object2;
				object1 = (DevelopmentObjectProxy) getSource();
				object2 = (DevelopmentObjectProxy) lProxy.getSource();

				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
				{
					if (!compareService.associateSameInnerObject(object1, object2)) return false;
				} else
				{
					if (object1 != object2) return false;
				}
				object1 = (DevelopmentObjectProxy) getTarget();
				object2 = (DevelopmentObjectProxy) lProxy.getTarget();

				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
				{
					if (!compareService.associateSameInnerObject(object1, object2)) return false;
				} else
				{
					if (object1 != object2) return false;
				}
			} else
			{
				// Across metamodels, proxies can never be identical, so keys are compared instead.
				// Two unset associations are equal, and exactly one unset association makes the
				// objects unequal.
				DevelopmentObjectProxy object1;
				DevelopmentObjectProxy object2;
				object1 = (DevelopmentObjectProxy) getSource();
				object2 = (DevelopmentObjectProxy) lProxy.getSource();

				if (object1 != null || object2 != null)
				{
					if ((object1 == null) ^ (object2 == null)) return false;

					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
					{
						if (!compareService.associateSameInnerObject(object1, object2)) return false;
					} 
					else
					{
						// Example: two Source proxies from different metamodels with equal keys
						// count as the same association.
						if (!object1._getKey().equals(object2._getKey())) return false;
					}
				}
				object1 = (DevelopmentObjectProxy) getTarget();
				object2 = (DevelopmentObjectProxy) lProxy.getTarget();

				if (object1 != null || object2 != null)
				{
					if ((object1 == null) ^ (object2 == null)) return false;

					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) 
					{
						if (!compareService.associateSameInnerObject(object1, object2)) return false;
					} 
					else
					{
						if (!object1._getKey().equals(object2._getKey())) 
							return false;
					}
				}
			}
		}	
		return true;
	}



	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, 
		boolean isRootObject)
	{
		CompUsgConfigurationMappingProxy lProxy = (CompUsgConfigurationMappingProxy)object;

		super._compareTo(object, compareService, isRootObject);

		// State differences are recorded first. Then one delta is computed per association, from
		// both resolved proxies and both raw state references.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeAssociations()) 
		{
			compareService.computeDeltaForSingleAssociation(this, "Source", 
				(DevelopmentObjectProxy) this.getSource(), 
				(DevelopmentObjectProxy) lProxy.getSource(), 
				getCompUsgConfigurationMappingState().getSource(), 
				lProxy.getCompUsgConfigurationMappingState().getSource());
			compareService.computeDeltaForSingleAssociation(this, "Target", 
				(DevelopmentObjectProxy) this.getTarget(), 
				(DevelopmentObjectProxy) lProxy.getTarget(), 
				getCompUsgConfigurationMappingState().getTarget(), 
				lProxy.getCompUsgConfigurationMappingState().getTarget());
		}
			

	}


	
	// Implementation of Structure interface methods
	




	private CompUsgConfigurationMappingState getCompUsgConfigurationMappingState()
	{
		// Assumes _mState holds a CompUsgConfigurationMappingState. Both _createState and the
		// inject methods assign it.
		return (CompUsgConfigurationMappingState)_mState;
	}



	public MetaClass getMetaClass()
	{
		// Every instance returns the same static metaclass.
		return _getMetaClass();
	}



	/**
	 * This method is used to access the metaclass for this 
	 * specific object. It is used implicitly through the normal metamodel methods 
	 * but may also be used for explicit metaclass access.
	 *
	 * @return	a WebDynproMetaClass object, representing the metaclass instance for 
	 *			this object.
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}



	public String _getClassName()
	{
		return "CompUsgConfigurationMapping";
	}



	/** 
	 * Validates this object: the associations "Source" and "Target" must both be set.
	 *
	 * @return the list of validation exceptions found
	 */
	public Vector _validate()
	{
		// Base results come first, then one ObjectRequiredException with minimum "1" for each
		// missing association. Because hasSource and hasTarget resolve references, a dangling
		// reference is reported as missing too.
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
			lResult.addAll(super._validate());

			//-- start of: _validate()
			//Must have object Source
			if (!hasSource())
			{
				if (sLocation.beInfo())
				{
					sCategoryValidation.infoT(sLocation, "_validate()", 
						"a minimum of 1 object(s) is required for \"Source\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "CompUsgConfigurationMapping", "Source", "1"));
			}
			//Must have object Target
			if (!hasTarget())
			{
				if (sLocation.beInfo())
				{
					sCategoryValidation.infoT(sLocation, "_validate()", 
						"a minimum of 1 object(s) is required for \"Target\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "CompUsgConfigurationMapping", "Target", "1"));
			}
			//-- end of: _validate()
		}

		return lResult;		
	}



	/**
	 * Returns a textual representation of this object containing its data state,
	 * key and name.
	 *
	 * @return a representation of the object instance
	 */
	public String _toString()
	{
		// Two lines: the data state with key, then the name, each ended by the platform line
		// separator.
		StringBuffer lText = new StringBuffer();

		//-- start of: _printFirstLine()
		lText.append("CompUsgConfigurationMapping[" + _getDataState() + "]:" 
				+ " Key=" + _getKey() + System.getProperty("line.separator"));
		//-- end of: _printFirstLine()

		//-- start of: after_printFourthLine()
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		//-- end of: after_printFourthLine()

		return lText.toString();
	}


	
	
}
