/*
 * Abstract proxy for plugs, parent of DirectPlug, Inplug and Outplug. A plug is aggregated by a
 * Connectable under the Plugs role, is targeted by Link through Source and Target, and holds a
 * single Port association. The port is kept in PlugState as a ReferenceManager.Reference rather
 * than a proxy. getPort resolves that reference on every read and swaps it between a normal and an
 * unresolvable reference as the target disappears or reappears. setPort, equality and delta
 * computation all go through getPort. Deleting a plug also removes it from its parent
 * ConnectableProxy.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Plug;
import com.sap.ide.metamodel.composition.composition.Port;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class PlugProxy extends ElementProxy implements Plug
{
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.PlugProxy");

	/**
	 * Initialized by the JVM on the first read of metaClass, so the Plug metaclass is built once.
	 */
	private static class MetaClassHolder 
	{
		static CompositionMetaClass metaClass = null;
		static
		{
			String[][] lProperties            = new String[][]
			{
			};
			String[][] lOverriddenDefaultValues              = new String[][]
			{
			};
			String[][] lOutgoingAggregations = new String[][]
			{
			};
			// One incoming aggregation: the Connectable class aggregates plugs under the Plugs
			// role.
			String[][] lIncomingAggregations = new String[][]
			{
				{
					"Connectable",
					"Plugs"
				},
			};
			// One outgoing association row for Port; "Port" is also the relation name matched in
			// getRelationVariable and reported in setPort events.
			String[][] lAssociations         = new String[][]
			{
				{
					"Port",
					"Port",
					"single",
					"Port",
					"false",
					"normal",
					"",
					"false"
				},
			};
			// Link refers to plugs through two roles, Source and Target.
			String[][] lIncomingAssociations = new String[][]
			{
				{
					"Link",
					"Source"
				},
				{
					"Link",
					"Target"
				},
			};
			// Subclass metaclass names; the constructor below registers them under the Element
			// parent metaclass.
			String[] lSubClasses             = new String[]
			{
				"DirectPlug",
				"Inplug",
				"Outplug"
			};
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.Plug",
				"Element",
				lSubClasses,
				true,
				false,
			
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				"" );
		}
	}

	/**
	 * The superclass chain answers first. For Port, getPort runs before the raw reference is read,
	 * because getPort may swap that reference. A Port whose target is missing comes back as an
	 * UnresolvableObjectProxy wrapping the reference, not null. Example: the target was deleted,
	 * so getPort stores an UnresolvableReference and returns null, and the check below then wraps
	 * that reference. Any other relation name yields null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if ( lProxy != null) return lProxy;
	
		if ( relation.getName().equals("Port") ) 
		{
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getPort();
			ReferenceManager.Reference lReference = getPlugState().getPort();
			if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference){
				return new UnresolvableObjectProxy(lReference);
			}
	    	return lAssociatedObject;
		}

   		return null;
	} // getRelationVariable

	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		
		// 		Read all children from superclass chain
		lResult.addAll(super._getAllChildren(includeMDOs));


		return lResult;
	} // _getAllChildren

	/**
	 * Returns the empty string when the superclass does not know the child, since Plug defines no
	 * roles of its own.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		String lRole;

		// on root level?
		lRole = super._getAggregatedViaRole(child);
		if ( !lRole.equals("") ) return lRole;





		return "";
	} // _getAggregatedViaRole

	/**
	 * Neither this method nor _injectStateFromClipboard assigns _mState or changes the data state;
	 * both rely wholly on the superclass.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		
		super._injectState(parentPath, state);

		
	} // _injectState

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		
	} // _injectStateFromClipboard

	/**
	 * A failure in _prepareForModify becomes a CreateException. A foreign aggregation goes
	 * straight to the superclass. Otherwise the superclass is called only when there are object
	 * states to paste, and an empty list is returned if there are none.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			_prepareForModify();
		}
		catch( Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if ( aggregation != null )
		{
			// Check updates independent of existence of contained objects
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if ( !lAggregations.contains(aggregation) )
			{
				// CLIPBOARD CUT scenario relocate cut root objects to their original parent
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		if ( !objectStatesOrdered.isEmpty() )
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	} // _clipboardPaste

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// Super implementation registers the refactored child object under it's new key
		super._childObjectRefactored(oldAggregationKey, childObject);
	} // _childObjectRefactored

	/**
	 * Loads the state before the superclass changes the children, then marks the plug MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		// The object is deleted, hence it cannot contain the business value any longer.
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _removeChildObject

	/**
	 * Loads the state before the superclass adds the child, then marks the plug MODIFIED.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		// The result depends on the contained objects, hence object cannot hold the business value any longer
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _addChildObject

	/**
	 * Goes through getPort, so it may swap the stored reference and reports false when the
	 * reference is unresolvable.
	 */
	public boolean hasPort()
	{
		synchronized( _mMetamodel )
		{ 
			return (getPort() != null);
		} 
	} // hasPort

	public void setPort(Port object)
	{
		synchronized( _mMetamodel )
		{ 
			_prepareForModify();

			// getPort is called before the no-op check and may rewrite the stored reference, so
			// the check below reads the updated state.
			PortProxy lOldProxy = (PortProxy)getPort();
			// Nothing changes when clearing an already empty reference or setting the port already
			// held. Example: when the stored reference is unresolvable, lOldProxy is null but the
			// state is not, so setPort(null) still clears it and sends an event with a null old
			// key.
			if ( (object == null &&  getPlugState().getPort() == null)  || 
			     (object != null && object == lOldProxy) )
			{
				return;
			}
			PortProxy lNewProxy = (PortProxy)object;
			if ( lNewProxy != null )
			{
				// A port from another metamodel is rejected before any state changes; only its
				// reference, not the proxy, is stored.
				if ( lNewProxy.getMetamodel() != getMetamodel() ) throw new IllegalObjectException("Object belongs to different address space!");
				getPlugState().setPort(lNewProxy._getReference());
			}
			else
			{
				getPlugState().setPort(null);
			}
			_setDataState(DataState.MODIFIED);

			// The event carries the old port's key, null if none resolved, together with the new
			// proxy, which is null when the port is cleared.
			if (_mRoot.isEventingEnabled()) 
			{
				DevelopmentObjectKey lKey = null;
				if ( lOldProxy != null ) lKey = lOldProxy._getKey();
				_notifyReferencedObjectChanged("Port", lKey, lNewProxy);
			};
		} 
	} // setPort

	public Port getPort()
	{
		String method = "getPort()"; 
		synchronized( _mMetamodel )
		{ 
			_prepareForRead();

			PortProxy lResult = null;
			// Three outcomes. If the target exists, the proxy is returned. If it is missing and
			// the reference is normal, the reference is swapped for an unresolvable one and null
			// is returned. If an unresolvable reference now resolves, it is swapped back to a
			// normal reference.
			if ( getPlugState().getPort() != null )
			{
				ReferenceManager.Reference lReference = getPlugState().getPort();
				if ( _mMetamodel.objectExists(lReference) )
				{
					lResult = (PortProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				
				// The unresolvable reference is built from the package, name, type and path of the
				// old reference, so it still names the same target and can be resolved later.
				if ( lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference) ) 
				{
					ReferenceManager.UnresolvableReference unresolvableRef = 
						_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
					getPlugState().setPort(unresolvableRef);
				}
				else if ( lResult != null && lReference instanceof ReferenceManager.UnresolvableReference )
				{													
					// The object the UnresolvableReference is pointing to now exists, so replace UnresolvableReference by
					// normal reference again, so that associations in general work again
					getPlugState().setPort(lResult._getReference());
				}
			} 
			return lResult;
		} 
	} // getPort


	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// The superclass deletion runs first; the plug is then detached from its parent only when
		// that parent is a ConnectableProxy.
		super._delete(unsetAssociations);

		// Remove from parent also
		if ( _mParent != null && _mParent instanceof ConnectableProxy )
		{
			((ConnectableProxy)_mParent)._removePlug(this);
		}
	} // _delete

	/**
	 * Superclass chain and state come first. Port is compared only when the compare service
	 * includes associations. Within one metamodel, inner objects must be paired by the compare
	 * service and other ports must be the same proxy. Across metamodels, both null counts as
	 * equal, and exactly one null does not. When both are set, inner objects are paired and other
	 * ports are compared by key.
	 */
	public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
	{
		// Compare superclass chain
		if ( !super._isEqualTo(object, compareService, isRootObject) )
		{
			return false;
		}

		// Compare this MDO class
		PlugProxy lProxy = (PlugProxy)object;
		
		
		// Compare state
		if ( !_mState.isEqualTo(lProxy._mState, isRootObject) )
		{
			return false;
		}
		
		// Compare associations
		if ( compareService.getIncludeAssociations() )
		{
			if ( getMetamodel() == lProxy.getMetamodel() ) // Same address space - same id objects have the same key
			{
				// Compare Port association

				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getPort();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getPort();
				// Either port may be null here; identity comparison below treats two nulls as
				// equal.
				if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) // Composite aggregated object
				{
					if ( !compareService.associateSameInnerObject(object1, object2) )
					{
						return false;
					}
				}
				else
				{
					if ( object1 != object2 ) // Same address space
					{
						return false;
					}
				}

			}
			else // different address space - same id objects have different keys
			{
				// Compare Port association
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getPort();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getPort();
				if ( object1 != null || object2 != null )
				{
					// True when exactly one side has a port, for example a port on this plug but
					// none on the other.
					if ( object1 == null ^ object2 == null )
					{
						return false;
					}
					else
					{
						if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) // Composite aggregated object
						{
							if ( !compareService.associateSameInnerObject(object1, object2) )
							{
								return false;
							}
						}
						else
						{
							// Both ports are non-null here, because the null cases are settled
							// above.
							if ( !object1._getKey().equals(object2._getKey()) ) // Different address space -> look at key
							{
								return false;
							}
						}
					}
				}
			}
		}
		

		return true;
	} // _isEqualTo

	public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
	{
		PlugProxy lProxy = (PlugProxy)object;
		// call superclass chain
		super._compareTo(object, compareService, isRootObject);
		
		
		// Passes both resolved proxies and both raw references, so a port that resolves to null
		// still reaches the compare service through its reference.
		if ( compareService.getIncludeAssociations() )
		{
			// Compare Port association
			compareService.computeDeltaForSingleAssociation(this, "Port", (DevelopmentObjectProxy)getPort(), (DevelopmentObjectProxy)lProxy.getPort(),getPlugState().getPort(),lProxy.getPlugState().getPort());
		}
		
	} // _compareTo

	/**
	 * Assumes _mState is a PlugState; any other state type raises ClassCastException.
	 */
	private PlugState getPlugState()
	{
		return ((PlugState)_mState);
	} // getPlugState


	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	} // getMetaClass
	
	
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	} // _getMetaClass

	public String _getClassName()
	{
		return "Plug";
	} // _getClassName

	public Vector _validate()
	{
		Vector lResult = new Vector();

		// The superclass validation runs under the metamodel lock; Plug adds no checks of its own.
		synchronized( _mMetamodel )
		{
			// Validate superclass chain
			lResult.addAll(super._validate());
		}
			
		return lResult;
	} // _validate
	  
	public String _toString()
	{
		// Debug text: a header with data state and key, then each inherited property on its own
		// line, ended with the platform line separator; the Port association is not listed.
		StringBuffer lText = new StringBuffer();

		lText.append("Plug[" + this._getDataState() + "]:" + 
		             " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->gmlRealClass: " + ( getGmlRealClass() ) + System.getProperty("line.separator"));
		lText.append(" ->id: " + ( getId() ) + System.getProperty("line.separator"));
		lText.append(" ->name: " + ( getName() ) + System.getProperty("line.separator"));
		lText.append(" ->notes: " + ( getNotes() ) + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + ( getRoleName() ) + System.getProperty("line.separator"));
		lText.append(" ->tags: " + ( getTags() ) + System.getProperty("line.separator"));



		return lText.toString();
	} // _toString
}
