/*
 * Exposes a component usage group as a proxy over a ComponentUsageGroupState, which stores one
 * cardinality property and an ordered Members association of references to ComponentUsage objects.
 * Public accessors lock _mMetamodel, call _prepareForRead or _prepareForModify before touching the
 * state, mark the proxy MODIFIED after a change and fire a change event when the root has eventing
 * enabled. Every member read goes through _getMembers, which resolves each stored reference to a
 * live proxy and swaps references between resolvable and unresolvable forms in the state as it
 * goes. Its lifecycle moves from HOLLOW (constructor) to NEW (_createState or clipboard paste) or
 * SYNCED (_injectState).
 */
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
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The group's data lives in the inherited _mState, which is read through
 * getComponentUsageGroupState as a ComponentUsageGroupState.
 */
class ComponentUsageGroupProxy extends AbstractComponentUsageProxy implements ComponentUsageGroup {
	// Logging and Location for ComponentUsageGroupProxy 
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentUsageGroupProxy");
    
	/**
	 * Holder class whose static initializer runs the first time _getMetaClass reads metaClass, so
	 * the meta class is built once, on first use, under the JVM's class-initialization locking.
	 */
	private static class MetaClassHolder {
	    static WebDynproMetaClass metaClass = null;
	    static {
	        // Declares the single property, cardinality, typed by CardinalityEnum; the remaining
	        // columns are passed to WebDynproMetaClass as they stand.
	        final String[][] lProperties = { { "cardinality", "CardinalityEnum", "com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum", "_0_n", "255", "false" } };
	        final String[][] lOverriddenDefaultValues = { };
			final String[][] lOutgoingAggregations = { };
			// The group is aggregated by Component through the ComponentUsageGroups role, which
			// matches _delete detaching itself from a ComponentProxy parent.
			final String[][] lIncomingAggregations = { { "Component", "ComponentUsageGroups" } };
			// Declares the Members association to ComponentUsage that the member methods below
			// maintain.
			final String[][] lAssociations = { { "Members", "Member", "multiple", "ComponentUsage", "true", "normal", "", "false" } };
			final String[][] lIncomingAssociations = { };
			final String[] lSubClasses = { };
	        // Registered under the ComponentUsageGroup interface name with AbstractComponentUsage
	        // as parent meta class and no subclasses.
	        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup", "AbstractComponentUsage", lSubClasses, false, false, 
	                                lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
	    }
	}
    
    /**
     *  Returns collection of handled relation
     */
    public MetamodelCollection getRelationCollection(final Relation role) {
        //  Check if Relation is managed by the super class
        MetamodelCollection lProxyCollection = super.getRelationCollection(role);
        // Relations known to the super class are answered there; only a null result falls through
        // to the Members handling below.
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        //  Check if Relation is managed by this proxy
        MetamodelCollection lStateCollection = null;
        // Only the Members role is handled here, and only when the state holds members; in every
        // other case both collections stay null and null is returned.
        if (role.getName().equals("Members") && (getComponentUsageGroupState().hasMember())) {
            lProxyCollection = _getMembers();
            lStateCollection = getComponentUsageGroupState().getMembersCollection();
        }
        if (lStateCollection != null && lProxyCollection != null) {
            // _getMembers leaves out references that cannot be resolved, so this loop adds an
            // UnresolvableObjectProxy placeholder for each of them.
            Iterator it = lStateCollection.iterator();
            while (it.hasNext()) {
                Reference lReference = (Reference) it.next();
                if (lReference instanceof UnresolvableReference) {
                    //  Instanciate proxy for unresolvable object
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    // In an ordered collection the placeholder is inserted at the reference's
                    // index in the state, e.g. state [A, U, B] with U unresolvable gives resolved
                    // [A, B], then U is inserted at 1 to give [A, placeholder, B].
                    if (lProxyCollection instanceof MetamodelOrderedCollection) {
                        ((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
                    } else {
                        lProxyCollection.add(lProxy);
                    }
                }
            }
        }
        return lProxyCollection;
    }

	/**
	 *  Explicit call of constructor is prohibited
	 */
	protected ComponentUsageGroupProxy() {
	}
	
	/**
	 *  Hollow constructor
	 */
	public ComponentUsageGroupProxy(RootImpl root, String componentUsageGroupName, DevelopmentObjectProxy parent) {
		// _initialize(root) runs first so the root-dependent fields exist before the name, parent
		// and key are set.
		_initialize(root);
		_mName = componentUsageGroupName;
		_mParent = parent;
		// The aggregation key is computed from this proxy only after _mName and _mParent have been
		// assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// No state is loaded yet; one arrives later through _createState or _injectState.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.COMPONENTUSAGEGROUP;
	}

	public void accept(MetamodelVisitor visitor) {
	    if (visitor instanceof WebDynproVisitor) {
	        ((WebDynproVisitor) visitor).visitComponentUsageGroup(this);
	    }
	}
	
	protected DevelopmentObjectState _createState() {
		// A fresh, empty state counts as NEW and takes over the name passed to the constructor.
		_mState = new ComponentUsageGroupState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	
	public Vector _getAllChildren(boolean includeMDOs) {
		// The group declares no outgoing aggregations, so its children are exactly those of the
		// super class, copied into a new Vector.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}
	
	public String _getAggregatedViaRole(DevelopmentObjectProxy child){
		// Loads the state before asking the super class; the group adds no aggregation role of its
		// own, so both branches return the super result or "".
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")){
			return lRole;
		}
		return "";
	}
	
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The injected state is set on this proxy before the super class processes it; afterwards
		// the proxy counts as in step with its stored data.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Texts copied together with this state are added to the text pool of the owning MDO and
		// then removed from languageStates, so later steps of the same paste do not add them
		// again.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object has not been stored yet, so it is marked NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			// Any failure while preparing for modification is reported to the caller as a
			// CreateException.
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		//  Aggregations not declared by this meta class are handled entirely by the super class
		if (aggregation == null || _getMetaClass()._getAggregations().contains(aggregation)) {
			// With nothing to paste the super class is not called and an empty list is returned.
			if (!objectStatesOrdered.isEmpty()) {
				lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
			}
		} else {
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier); 
		}
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// Adds no handling of its own beyond the super class.
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// Marked MODIFIED only after the super class has removed the child.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		// Marked MODIFIED only after the super class has added the child.
		_setDataState(DataState.MODIFIED);
	}

	public void setCardinality(CardinalityEnum value) {
	        synchronized (_mMetamodel) {
            _prepareForModify();
            // The old value is compared and reported in string form; String.valueOf yields "null"
            // when no cardinality is stored.
            final String lOldValue = String.valueOf(getComponentUsageGroupState().getCardinality());
            // value must be non-null because value.toString() is called; setting the current value
            // again returns without marking MODIFIED or firing an event.
            if (lOldValue.equals(value.toString())) {
                return;
            }
    		getComponentUsageGroupState().setCardinality(value.toString());
    		_setDataState(DataState.MODIFIED);
    		if (_mRoot.isEventingEnabled()) {
    		    // The event carries the old and new values as strings, e.g. "_0_n" to the new
    		    // enum's string form.
    		    _notifyPropertyChanged("cardinality", lOldValue, String.valueOf(value));
    		}
	    }
	}
	
	public CardinalityEnum getCardinality() {
	    synchronized (_mMetamodel) {
    		_prepareForRead();
    		// The state keeps cardinality as a string, which CardinalityEnum.valueOf turns back
    		// into the enum.
    		return CardinalityEnum.valueOf(getComponentUsageGroupState().getCardinality());
	    }
	}
	
	/**
 	 *  Membership Relations
 	 */
	 
	  public boolean hasMember(final ComponentUsage object) {
	    synchronized (_mMetamodel) {
	      _prepareForRead();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return false;
	      }
	      // Membership is tested against the resolved proxies, so a member whose reference cannot
	      // be resolved is reported as absent.
	      return _getMembers().contains(object);
	    }
	  }

	  public int getMemberPosition(final ComponentUsage object) {
	    synchronized (_mMetamodel) {
	      _prepareForRead();
	      // An invalid object is rejected even when the group has no members.
	      if (!((DevelopmentObjectProxy) object)._isValid()) {
	        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
	      }
	      if (!getComponentUsageGroupState().hasMember()) {
	        return -1;
	      }
	      // Returns the index among resolved members, or -1 when the object is not found there.
	      return _getMembers().indexOf(object);
	    }
	  }

	  public void moveMember(final int fromPosition, final int toPosition) {
	    synchronized (_mMetamodel) {
	      // The indices are checked against the resolved member list, so state is only read at
	      // this point.
	      _prepareForRead();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return;
	      }
	      final MetamodelOrderedCollection lCollection = _getMembers();
	      // Valid positions run from 0 to size - 1, e.g. with three resolved members 0 to 2; an
	      // empty resolved list makes every position fail.
	      if (fromPosition < 0 || fromPosition > lCollection.size() - 1) {
	        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size() - 1));
	      }
	      if (toPosition < 0 || toPosition > lCollection.size() - 1) {
	        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size() - 1));
	      }
	      // The moved proxy is fetched before the move so the event can name it afterwards.
	      final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection.get(fromPosition);
	      _prepareForModify();
	      AssociationHelper.move(getComponentUsageGroupState().getMembersCollection(), fromPosition, toPosition);
	      _setDataState(DataState.MODIFIED);
	      if (_mRoot.isEventingEnabled()) {
	        _notifyReferencedObjectMoved("Members", lProxy, fromPosition, toPosition);
	      }
	    }
	  }

	  public void addMember(final ComponentUsage object) {
	    synchronized (_mMetamodel) {
	      // A null object is ignored without error.
	      if (object == null) {
	        return;
	      }
	      // Only objects under the same root as this group can become members.
	      if (object.getRoot() != _mRoot) {
	        throw new IllegalObjectException("Object belongs to different address space!");
	      }
	      if (!((DevelopmentObjectProxy) object)._isValid()) {
	        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
	      }
	      _prepareForRead();
	      final Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
	      // An object whose reference is already stored is not added twice, and no event is fired.
	      if (getComponentUsageGroupState().getMembersCollection().get(lReference) != null) {
	        return;
	      }
	      _prepareForModify();
	      // Without a position the reference is appended to the end of the stored order.
	      getComponentUsageGroupState().getMembersCollection().add(lReference);
	      _setDataState(DataState.MODIFIED);
	      if (_mRoot.isEventingEnabled()) {
	        _notifyReferencedObjectAdded("Members", (DevelopmentObjectProxy) object);
	      }
	    }
	  }

	  public void addMember(final ComponentUsage object, final int position) {
	    synchronized (_mMetamodel) {
	      if (object == null) {
	        return;
	      }
	      if (object.getRoot() != _mRoot) {
	        throw new IllegalObjectException("Object belongs to different address space!");
	      }
	      if (!((DevelopmentObjectProxy) object)._isValid()) {
	        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
	      }
	      DevelopmentObjectProxy lProxy = ((DevelopmentObjectProxy) object);
          Reference lReference = lProxy._getReference();
	      _prepareForRead();
	      // Same duplicate rule as the appending overload: an existing reference leaves the
	      // collection unchanged.
	      if (getComponentUsageGroupState().getMembersCollection().get(lReference) != null) {
	        return;
	      }
	      _prepareForModify();
	      // AssociationHelper.add places the reference at the requested position in the state
	      // collection.
	      AssociationHelper.add(getComponentUsageGroupState().getMembersCollection(), lReference, position);
	      _setDataState(DataState.MODIFIED);
	      if (_mRoot.isEventingEnabled()) {
	        _notifyReferencedObjectAdded("Members", lProxy);
	      }
	    }
	  }

	  public ComponentUsage[] getMembers() {
	    synchronized (_mMetamodel) {
	      _prepareForRead();
	      if (!getComponentUsageGroupState().hasMember()) {
	        // No members gives an empty array, never null.
	        return new ComponentUsage[0];
	      }
	      // Only resolved members are returned, in stored order.
	      return (ComponentUsage[]) _getMembers().toArray(new ComponentUsage[0]);
	    }
	  }

	  private MetamodelOrderedCollection _getMembers() {
	    final String method = "_getMembers()";
	    // The result is a new ordered association collection bound to this proxy and the Members
	    // role.
	    final MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "Members");
	    MetamodelOrderedCollection lCollection = null;
	    try {
	      // The loop walks a clone because exchangeReferences below replaces entries in the
	      // original state collection.
	      lCollection = (MetamodelOrderedCollection) getComponentUsageGroupState().getMembersCollection().clone();
	    } catch (CloneNotSupportedException ex) {
	    }
	    final Iterator it = lCollection.iterator();
	    while (it.hasNext()) {
	      final Reference lReference = (Reference) it.next();
	      // Each reference is resolved through the metamodel; null means the target object is not
	      // currently available.
	      final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
	      if (lProxy == null) {
	        if (!(lReference instanceof UnresolvableReference)) {
	          // A resolvable reference whose target has gone is swapped for an unresolvable
	          // reference built from its package, name, type and path, and is left out of the
	          // result.
	          AssociationHelper.exchangeReferences(getComponentUsageGroupState().getMembersCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference
	              .getMDOName(), lReference.getMDOType(), lReference.getPath()));
	        }
	      } else {
	        lResult.add(lProxy);
	        if (lReference instanceof UnresolvableReference) {
	          // A previously unresolvable reference whose target now resolves is swapped for the
	          // proxy's live reference, e.g. state [A, U(B)] with B loaded yields result [A, B]
	          // and state [A, ref(B)].
	          AssociationHelper.exchangeReferences(getComponentUsageGroupState().getMembersCollection(), lReference, lProxy._getReference());
	        }
	      }
	    }
	    return lResult;
	  }

	  public int getMemberCount() {
	    synchronized (_mMetamodel) {
	      _prepareForRead();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return 0;
	      }
	      // Counts resolved members only; unresolvable references are not included.
	      return _getMembers().size();
	    }
	  }

	  public void removeMember(final ComponentUsage object) {
	    synchronized (_mMetamodel) {
	      if (object == null) {
	        return;
	      }
	      if (object.getRoot() != _mRoot) {
	        throw new IllegalObjectException("Object belongs to different address space!");
	      }
          if (!((DevelopmentObjectProxy) object)._isValid()) {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
          }
          // The reference is taken before the state is read so it can be looked up in the stored
          // collection.
          Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
          _prepareForRead();
          if (!getComponentUsageGroupState().hasMember()) {
            return;
          }
          // Removing an object that is not a member returns silently, without marking MODIFIED or
          // firing an event.
          if (getComponentUsageGroupState().getMembersCollection().get(lReference) == null) {
            return;
          }
	      _prepareForModify();
	      getComponentUsageGroupState().getMembersCollection().remove(((DevelopmentObjectProxy) object)._getReference());
	      _setDataState(DataState.MODIFIED);
	      if (_mRoot.isEventingEnabled()) {
	        _notifyReferencedObjectRemoved("Members", (DevelopmentObjectProxy) object);
	      }
	    }
	  }

	  public void removeMember(final int position) {
	    synchronized (_mMetamodel) {
	      // Unlike the object overload, this prepares for modification straight away, before
	      // checking for members.
	      _prepareForModify();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return;
	      }
	      // The position indexes the resolved members; AssociationHelper maps it to the index in the
	      // state collection, skipping the unresolvable references that _getMembers marked.
	      final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _getMembers().get(position);
	      AssociationHelper.remove(getComponentUsageGroupState().getMembersCollection(), position);
	      _setDataState(DataState.MODIFIED);
	      if (_mRoot.isEventingEnabled()) {
	        // The event names the proxy fetched before the removal.
	        _notifyReferencedObjectRemoved("Members", lProxy);
	      }	      
	    }
	  }

	  public void removeAllMembers() {
	    synchronized (_mMetamodel) {
	      _prepareForRead();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return;
	      }
	      _prepareForModify();
	      // Removes the live reference of each resolved member; references that did not resolve
	      // are not in this list and so stay in the state.
	      final Iterator it = _getMembers().iterator();
	      while (it.hasNext()) {
	        // Each resolved member is cast to ComponentUsageProxy to reach its reference.
	        final ComponentUsageProxy lProxy = (ComponentUsageProxy) it.next();
	        final Reference lReference = lProxy._getReference();
	        getComponentUsageGroupState().getMembersCollection().remove(lReference);
	      }
	      if (_mRoot.isEventingEnabled()) {
	        // A single event reports the removal of all members rather than one per member.
	        _notifyAllReferencedObjectsRemoved("Members");
	      }
	      _setDataState(DataState.MODIFIED);
	    }
	  }
	
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The super class deletes first; afterwards the group detaches itself only from a
		// ComponentProxy parent, and any other parent is left as is.
		super._delete(unsetAssociations);
		if (_mParent != null && (_mParent instanceof ComponentProxy)) {
			((ComponentProxy)_mParent)._removeComponentUsageGroup(this);
		}
	}
	
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ComponentUsageGroupProxy lProxy = (ComponentUsageGroupProxy) object;
		// Property state is compared before associations; any difference ends the comparison.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		// Members are compared only when the compare service asks for associations.
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel members can be compared by proxy identity; across metamodels
			// only their keys can be compared.
			if (getMetamodel() == lProxy.getMetamodel()) {
				//  compare references
				if ((!getComponentUsageGroupState().hasMember() && lProxy.getComponentUsageGroupState().hasMember()) || (getComponentUsageGroupState().hasMember() && !lProxy.getComponentUsageGroupState().hasMember())) {
					return false;
				}
				if (getComponentUsageGroupState().hasMember()) {
				    MetamodelOrderedCollection proxies1 = _getMembers();
				    MetamodelOrderedCollection proxies2 = lProxy._getMembers();
					// Member lists must have the same resolved length and match position by
					// position.
					if (proxies1.size() != proxies2.size()) {
						return false;
					}
					for (int i = 0; i < proxies1.size(); i++) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
						// When both members are inner objects of the compared trees, the compare
						// service decides whether they correspond.
						if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						} else {
							// Outside the compared trees the same proxy instance must be
							// referenced on both sides.
							if (lAssociatedProxy1 != lAssociatedProxy2) {
								return false;
							}
						}
					}
				}
			} else {
				//  compare keys
				if ((!getComponentUsageGroupState().hasMember() && lProxy.getComponentUsageGroupState().hasMember()) || (getComponentUsageGroupState().hasMember() && !lProxy.getComponentUsageGroupState().hasMember())) {
					return false;
				}
				if (getComponentUsageGroupState().hasMember()) {
                    MetamodelOrderedCollection proxies1 = _getMembers();
                    MetamodelOrderedCollection proxies2 = lProxy._getMembers();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
					}
					for (int i = 0; i < proxies1.size(); i++) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
						if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						} else {
							// Across metamodels members match when their keys are equal, since the
							// proxy instances differ.
							if (lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey())) {
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ComponentUsageGroupProxy lProxy = (ComponentUsageGroupProxy)object;
		super._compareTo(object, compareService, isRootObject);
		// The state comparison is delegated to the state object, which records its findings with
		// the compare service.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeAssociations()) {
			// The member delta is computed when either side holds members and receives both
			// resolved lists and both raw state collections.
			if (getComponentUsageGroupState().hasMember() || lProxy.getComponentUsageGroupState().hasMember()) {
			    compareService.computeDeltaForMultipleAssociation(this, "Members", _getMembers(), lProxy._getMembers(), getComponentUsageGroupState().getMembersCollection(), lProxy.getComponentUsageGroupState().getMembersCollection());
            }
		}
	}

	public void sortMembers(final Comparator comparator) {
	    synchronized (_mMetamodel) {
	      _prepareForModify();
	      if (!getComponentUsageGroupState().hasMember()) {
	        return;
	      }
	      // Sorts the stored references using the comparator over the resolved members; no event
	      // is fired, only MODIFIED is set.
	      AssociationHelper.sort(_getMembers(), getComponentUsageGroupState().getMembersCollection(), comparator);
	      _setDataState(DataState.MODIFIED);
	    }
	}
	
 	private ComponentUsageGroupState getComponentUsageGroupState() {
		// Only meaningful once a state has been created or injected; before that _mState holds no
		// group state.
		return (ComponentUsageGroupState) _mState;
	}
	
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
	    // Reading metaClass here triggers the one-time initialization of MetaClassHolder.
	    return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "ComponentUsageGroup";
    }
    
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            // Adds no checks of its own; the super class's result is gathered while holding the
            // metamodel lock.
            lResult.addAll(super._validate());
        }
        return lResult;
    }
	
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("ComponentUsageGroup[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // getCardinality locks the metamodel and prepares for reading, so producing this text may
        // load the state.
        lText.append(" ->cardinality: " + getCardinality() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
    
}
