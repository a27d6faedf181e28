/*
 * Represents one placeholder in a viewset hierarchy as a proxy over a PlaceholderState. It keeps
 * an ordered list of child node proxies (view usages and viewsets) that mirrors the embedded-node
 * collection inside the state. It also holds three single references (default node, view
 * container, window view container) that exist only as references in the state and are resolved on
 * each read. Public mutators lock the shared metamodel, call _prepareForModify, change the proxy
 * list and the state list at the same index, mark the object MODIFIED and fire events when the
 * root has eventing enabled. _injectState rebuilds the proxy list from a newly loaded state,
 * reusing proxies whose names still match, while the clipboard methods always build new child
 * proxies. Equality and delta comparison walk the children by position and then the three
 * references through a CompareService.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract base for placeholder proxies; the metaclass below lists ViewArea and
 * ViewContainerAssignment as its subclass names, and every accessor here works on the
 * PlaceholderState that getPlaceholderState casts _mState to.
 */
abstract class PlaceholderProxy 
        extends CommonDevelopmentObjectProxy 
        implements Placeholder {

    ///////////////////////////////// MetaClass ////////////////////////////////////

    private static class MetaClassHolder {
        /**
         * Built once in the holder's static initializer, so the metaclass is created only when
         * _getMetaClass first touches MetaClassHolder, and the JVM's class initialization makes
         * that single creation thread-safe without explicit locking.
         */
        static WebDynproMetaClass metaClass = null;
        static {  

            // A placeholder declares no attributes of its own, so the property and default-value
            // tables are empty arrays rather than null.
            String[][] lProperties = new String[0][];

            String[][] lOverriddenDefaultValues = new String[0][];

            // The single outgoing aggregation; its plural name "EmbeddedNodes" is the role passed
            // to the collections and events in this class, and its singular "EmbeddedNode" is the
            // role string returned by _getAggregatedViaRole and tested in _addChildObject and
            // _removeChildObject.
            String[][] lOutgoingAggregations = new String[][] {
                {"EmbeddedNodes", "EmbeddedNode", "multiple", "ViewsetHierarchyNode", "true", "Placeholder", "normal", "Placeholder"},
            };

            // Placeholders are themselves aggregated by a ViewsetHierarchyNode under ViewAreas,
            // which is why getOwner tests the parent's role against "ViewArea" and _delete calls
            // _removeViewArea on such a parent.
            String[][] lIncomingAggregations = new String[][] {
                {"ViewsetHierarchyNode", "ViewAreas"},
            };

            // Three single associations; their first entries are exactly the relation names that
            // getRelationVariable matches and the names passed to _notifyReferencedObjectChanged
            // by the three setters.
            String[][] lAssociations = new String[][] {
                {"DefaultNode", "DefaultNode", "single", "ViewsetHierarchyNode", "false", "normal", "", "false"},
                {"ViewContainer", "ViewContainer", "single", "ViewContainer", "false", "normal", "", "false"},
                {"WindowViewContainer", "WindowViewContainer", "single", "ViewContainer", "false", "normal", "", "false"},
            };

            String[][] lIncomingAssociations = new String[0][];

            // Names of the concrete subclasses known to the metaclass; the proxy classes for them
            // extend this abstract class.
            String[] lSubClasses = new String[] {
                "ViewArea", "ViewContainerAssignment",
            };

            // The fully qualified interface name and the parent class name
            // "CommonDevelopmentObject" tie this metaclass into the inheritance chain that
            // CommonDevelopmentObjectProxy also represents on the proxy side.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder", "CommonDevelopmentObject",
                lSubClasses, true, false,
                lProperties, lOverriddenDefaultValues, lOutgoingAggregations, 
                lIncomingAggregations, lAssociations, lIncomingAssociations,
                "", "");
        }
    }

    /**
     * Logging location; every error message below is written only when beError() reports that
     * error level is active, so building the text costs nothing otherwise.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.PlaceholderProxy");

    ///////////////////////////////// I-/Attributes ///////////////////////////////////

    private OrderedAggregationCollectionImpl mEmbeddedNodes = null;   // OrderedAggregationCollectionImpl contains proxy's

    ////////////////////////////////// Methods ///////////////////////////////////

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation)
     **/
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // The superclass answers the relations common to all development objects first; only when
        // it returns null does this method try the three placeholder associations.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        // The getter is called before the state reference is read because the getter may rewrite
        // that reference, replacing a dead reference with an unresolvable one or an unresolvable
        // one with a resolved one. If the stored reference is unresolvable after that, the caller
        // gets an UnresolvableObjectProxy wrapping it instead of null. Example: the default node
        // was deleted, so getDefaultNode returns null and stores an UnresolvableReference, and
        // this branch returns the wrapper.
        if (relation.getName().equals("DefaultNode")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getDefaultNode();
            ReferenceManager.Reference lReference = getPlaceholderState().getDefaultNode();          // getDefaultNode() resolves unresolvable reference if possible
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }

        // Same resolution sequence as for DefaultNode, applied to the ViewContainer reference.
        if (relation.getName().equals("ViewContainer")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getViewContainer();
            ReferenceManager.Reference lReference = getPlaceholderState().getViewContainer();          // getViewContainer() resolves unresolvable reference if possible
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }

        // Same resolution sequence again, for the WindowViewContainer reference.
        if (relation.getName().equals("WindowViewContainer")) {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getWindowViewContainer();
            ReferenceManager.Reference lReference = getPlaceholderState().getWindowViewContainer();          // getWindowViewContainer() resolves unresolvable reference if possible
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }

        // Reached for any relation name that neither the superclass nor the three branches above
        // recognise.
        return null;    // role not found
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection(com.sap.ide.metamodel.general.metainfo.Relation)
     **/
    public MetamodelCollection getRelationCollection(Relation relation) {
        // A non-null answer from the superclass wins; the only relation handled here is the
        // EmbeddedNodes aggregation.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;

        // When the embedded-node list is null, meaning the placeholder has no children, this falls
        // through and returns null rather than an empty collection.
        if (relation.getName().equals("EmbeddedNodes") && this.mEmbeddedNodes != null) {

			MetamodelCollection lResultCollection;
			try {
	           	// Callers receive a clone of the list object instead of the field itself.
	           	lResultCollection = (MetamodelCollection) this.mEmbeddedNodes.clone();
			} catch (CloneNotSupportedException e) {
				// lProxyCollection is known to be null at this point, so a failed clone yields
				// null.
				return lProxyCollection;
			}
			return lResultCollection;
        }

       	// Also null here; this return covers unknown relation names and the case of no embedded
       	// nodes.
       	return lProxyCollection;
    }

	/* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Children from the superclass come first, followed by the embedded nodes in their stored
        // order; includeMDOs is passed only to the superclass call.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));     // common aggregations

        if (this.mEmbeddedNodes != null) {
            lResult.addAll(this.mEmbeddedNodes);
        }

        return lResult;
    }

    /**
     * Returns the parent node if this placeholder is aggregated as a view area, otherwise null.
     */
    public ViewsetHierarchyNode getOwner() {
        // Reads under the metamodel lock after _prepareForRead, so the parent link is up to date.
        // The parent is returned only when it aggregates this placeholder under the "ViewArea"
        // role; a parent that holds it under any other role yields null.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this._mParent != null && this._mParent._getAggregatedViaRole(this).equals("ViewArea")) {
                return (ViewsetHierarchyNode) this._mParent;
            }

            return null;
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // The superclass signals "not my child" with an empty string, not null, so the test is on
        // equality with "".
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        // Embedded nodes are reported with the singular role name, matching the roleName test in
        // _addChildObject and _removeChildObject.
        if (this.mEmbeddedNodes != null && this.mEmbeddedNodes.contains(child)) {
            return "EmbeddedNode";
        }

        return "";
    }

    /**
     * Rebuilds the embedded-node proxies after the superclass has taken over the new state.
     * Proxies are matched to the new child states by lower-cased name: matches are reused, missing
     * ones are created, and proxies left over from before are deleted at the end. Each child is
     * registered in the MDO cache under a path and then receives its own state recursively.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath,state);

        MetamodelCollection stateCollection = null;

        // remember original status of aggergations/embedded objects
        OrderedAggregationCollectionImpl lPreviousEmbeddedNodes = null;
		OrderedAggregationCollectionImpl lOrderedEmbeddedNodes = null;
       
        // A clone of the current list serves as the set of candidates for deletion; every proxy
        // that is reused is removed from it below, so only proxies with no matching state remain
        // at the end.
        if (mEmbeddedNodes != null) {
            try {
				lPreviousEmbeddedNodes = (OrderedAggregationCollectionImpl) this.mEmbeddedNodes.clone();
			} catch (CloneNotSupportedException e) {
			}
        }

        // The new state decides whether children exist at all; when it has none, the else branch
        // sets the list to null and every previous child becomes a deletion candidate.
        if (this.getPlaceholderState().hasEmbeddedNode()) {
			// collect state proxies
			lOrderedEmbeddedNodes = new OrderedAggregationCollectionImpl(this, "EmbeddedNodes");
			try {
				// Iteration runs over a clone of the state's collection rather than the collection
				// itself.
				stateCollection = (MetamodelCollection) this.getPlaceholderState().getEmbeddedNodesCollection().clone();
			} catch (CloneNotSupportedException e) {
			}
            Iterator it = stateCollection.iterator();

            // process aggregations
            while (it.hasNext()) {
                Object lObject = it.next();
                // ViewUsage
                if (lObject.getClass() == ViewUsageState.class) {
                    ViewUsageState lState = (ViewUsageState) lObject;

                    ViewsetHierarchyNodeProxy lProxy = null;

                    if (this.mEmbeddedNodes != null) {
                        // The lookup key is the lower-cased name, so a proxy survives a reload
                        // even when only the case of the stored name differs, and callers holding
                        // that proxy keep the same object.
                        lProxy = (ViewsetHierarchyNodeProxy) this.mEmbeddedNodes.getWithExactCase(lState.getNameToLower());
                    }

                    if (lProxy == null) {
                        lProxy = new ViewUsageProxy(this._mRoot, lState.getName(), this);
                    } else {
						// Taking the reused proxy out of the deletion candidates keeps it alive
						// after the loop.
						lPreviousEmbeddedNodes.remove(lProxy);
                    }

					// The new list is filled in state order, so proxy positions always match state
					// positions after an injection.
					lOrderedEmbeddedNodes.add(lProxy);

                    // put proxy to MDO cache
                    String childPath = (parentPath != null ? parentPath + "/EmbeddedNode:" + lState.getName() : "EmbeddedNode:" + lState.getName());
                    // The child path is the parent path plus "/EmbeddedNode:" and the name, for
                    // example "X/EmbeddedNode:Main" for parent path "X" and name "Main", or just
                    // "EmbeddedNode:Main" when parentPath is null. The child is cached under that
                    // path before its own state is injected with the same path, so its descendants
                    // build their paths from it.
                    this._getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);

                    // Viewset
                } else if (lObject.getClass() == ViewsetState.class) {
                    // Viewset branch, handled exactly like the view-usage branch except that a new
                    // child is created as a ViewsetProxy.
                    ViewsetState lState = (ViewsetState) lObject;

                    ViewsetHierarchyNodeProxy lProxy = null;

                    if (this.mEmbeddedNodes != null) {
                        // Same lower-cased name lookup as for view usages, so a viewset and a view
                        // usage cannot both occupy one name.
                        lProxy = (ViewsetHierarchyNodeProxy) this.mEmbeddedNodes.getWithExactCase(lState.getNameToLower());
                    }

                    if (lProxy == null) {
                        lProxy = new ViewsetProxy(this._mRoot, lState.getName(), this);
                    } else {
                        // Marks the reused viewset proxy as still in use so the clean-up loop
                        // below skips it.
                        lPreviousEmbeddedNodes.remove(lProxy);
                    }

					lOrderedEmbeddedNodes.add(lProxy);

                    // put proxy to MDO cache
                    String childPath = (parentPath != null ? parentPath + "/EmbeddedNode:" + lState.getName() : "EmbeddedNode:" + lState.getName());
                    // Same path scheme and ordering as in the view-usage branch: cache the child
                    // first, then inject its state.
                    this._getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                }
            }

			// Replaces the old list in one step; proxies that no longer match any state are still
			// held only in lPreviousEmbeddedNodes.
			this.mEmbeddedNodes = lOrderedEmbeddedNodes;
        } else {
			// Null is the representation of "no embedded nodes" that the getters test for.
			this.mEmbeddedNodes = null;
        }

        // delete/disable unused/removed aggregations
        if ( lPreviousEmbeddedNodes != null ){
            // Example: before the reload the children were A and B, and the new state holds B and
            // C. B is reused, C is created, and A is left here and deleted. Proxies in the HOLLOW
            // data state are skipped.
            Iterator it = lPreviousEmbeddedNodes.iterator();
            while (it.hasNext()) {
                ViewsetHierarchyNodeProxy proxy = (ViewsetHierarchyNodeProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
    }

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Unlike _injectState, this reuses nothing and touches no cache. Every child state in the
		// already filled state collection gets a new proxy appended through
		// getEmbeddedNodesCollection, which creates the list on first use, and the child then
		// pulls its own subtree from the clipboard maps.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;

        // The state collection is not changed here because it already contains the pasted child
        // states; only the proxy side is built to match it.
        if (this.getPlaceholderState().hasEmbeddedNode()) {
            Iterator it = this.getPlaceholderState().getEmbeddedNodesCollection().iterator();
            // process aggregations
            while (it.hasNext()) {
                Object lObject = it.next();
                // ViewUsage
                if (lObject.getClass() == ViewUsageState.class) {
                    // Exact class test again, so other state classes in the collection get no
                    // proxy.
                    ViewUsageState lState = (ViewUsageState) lObject;

					ViewsetHierarchyNodeProxy lProxy = new ViewUsageProxy(this._mRoot, lState.getName(), this);
					// The proxy is attached before its own clipboard injection so that it is
					// already in this placeholder's list when its children are built.
					this.getEmbeddedNodesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);

					// Viewset
				} else if (lObject.getClass() == ViewsetState.class) {
					// Viewset states get a ViewsetProxy and follow the same order of
					// attach-then-inject.
					ViewsetState lState = (ViewsetState) lObject;

					ViewsetHierarchyNodeProxy lProxy = new ViewsetProxy(this._mRoot, lState.getName(), this);
					this.getEmbeddedNodesCollection().add(lProxy);
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
	}

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        // Pasting changes this object, so it must be modifiable; any failure to prepare is
        // reported as a CreateException, the only checked exception this method declares.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        // Collects every created proxy, including those returned by the superclass for states this
        // method does not handle.
        ArrayList lResult = new ArrayList();           // return value, list of all pasted objects

        // check if special processing is necessary
        if (aggregation != null) {
            // With a target aggregation that is not one of this metaclass's own aggregations, the
            // whole paste is handed to the superclass unchanged. A null aggregation skips this
            // test and processes every state in the list.
            ArrayList lAggregations = this._getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation)) {
                // no multiple aggregations (standard processing)
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // standard processing of multiple aggregations

        boolean lModified = false;

        // remaining ordered collection (used if target aggregations are specified)
        Iterator it = objectStatesOrdered.iterator();

        // process aggregations
        while (it.hasNext()) {
            // Each ViewUsageState or ViewsetState is consumed from objectStatesOrdered through
            // it.remove(), so only the states this method cannot handle are left for the
            // superclass call at the end. The caller's list is therefore changed in place.
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

            // ViewUsage
            if (lState.getClass() == ViewUsageState.class) {
                // A name clash aborts the paste with a CreateException; children pasted earlier in
                // this loop stay in place, and the current state stays in objectStatesOrdered.
                if (this.hasEmbeddedNode(lState.getName())) {
                    String lMessage = "ViewUsage \"" + lState.getName() + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(this.exceptionMessage(lMessage));
                }

                // The proxy and its state are added to both collections before injection, keeping
                // proxy and state positions aligned at the end of each list.
                ViewUsageProxy lProxy = new ViewUsageProxy(this._mRoot, lState.getName(), this);

                // delegate creation to the sub object
                this.getEmbeddedNodesCollection().add(lProxy);
                this.getPlaceholderState().getEmbeddedNodesCollection().add((ViewUsageState) lState);

                try {

                    // If the child's subtree cannot be built, the child is deleted internally and
                    // the exception is passed on, so no half-built child remains in the list.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);

                } catch (CreateException ex) {
                    lProxy._deleteInternal();                                           // remove sub object, as it was not correctly added
                    throw ex;
                }

                it.remove();                    // remove object from list

                // Events are fired only when eventing is enabled on the root: first the parent
                // reports the new sub-object, then the child reports its own creation.
                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);
                    lProxy._notifyObjectCreated();
                }

                // Recorded so that the data state is set once after the loop rather than once per
                // child.
                lModified = true;

                lResult.add(lProxy);            // add object to result list

                // Viewset
            } else if (lState.getClass() == ViewsetState.class) {
                // Viewset states go through the same duplicate check, attach, inject, clean-up and
                // event steps as view usages.
                if (this.hasEmbeddedNode(lState.getName())) {
                    String lMessage = "Viewset \"" + lState.getName() + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(this.exceptionMessage(lMessage));
                }

                // Created as a ViewsetProxy; the state is cast to ViewsetState when added to the
                // state collection.
                ViewsetProxy lProxy = new ViewsetProxy(this._mRoot, lState.getName(), this);

                // delegate creation to the sub object
                this.getEmbeddedNodesCollection().add(lProxy);
                this.getPlaceholderState().getEmbeddedNodesCollection().add((ViewsetState) lState);

                try {

                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);

                } catch (CreateException ex) {
                    // Same clean-up on a failed injection: the new viewset is removed again before
                    // the exception continues to the caller.
                    lProxy._deleteInternal();                                           // remove sub object, as it was not correctly added
                    throw ex;
                }

                it.remove();                    // remove object from list

                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;

                lResult.add(lProxy);                    // add object to result list
            }
        }

        // set data state
        if (lModified) {
            // MODIFIED is set only if at least one embedded node was pasted; a list holding only
            // other states leaves the data state to the superclass.
            this._setDataState(DataState.MODIFIED);
        }

        // call standard processing for single aggregation(s)
        if (!objectStatesOrdered.isEmpty()) {
            // States of other kinds, still in the list after the loop, go to the superclass, and
            // its results are appended after the embedded nodes.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // Called after a child has been renamed or re-keyed; if the child is one of the embedded
        // nodes, its key is refreshed in both the proxy list and the state list so later name
        // lookups find it under its new key.
        super._childObjectRefactored(oldAggregationKey, childObject);

        if (this.mEmbeddedNodes != null && this.mEmbeddedNodes.contains(childObject)) {
            this._prepareForModify();

            this.mEmbeddedNodes.updateKey(childObject);
            this.getPlaceholderState().getEmbeddedNodesCollection().updateKey(childObject._getState());

            this._setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepares for modification before the superclass removes anything. Only the
        // "EmbeddedNode" role is handled here. The data state becomes MODIFIED whatever the role.
        this._prepareForModify();

        super._removeChildObject(object, roleName);

        // delete embedded node
        if (roleName.equals("EmbeddedNode")) {
            // An emptied list is replaced by null, and an emptied state collection is freed,
            // preserving the rule that "no children" is stored as absence on both sides;
            // getEmbeddedNodeCount then returns 0 and getEmbeddedNodes an empty array.
            if (this.mEmbeddedNodes != null) {
                this.mEmbeddedNodes.remove(object);
                if (this.mEmbeddedNodes.isEmpty()) {
                    this.mEmbeddedNodes = null;
                }
            }

            this.getPlaceholderState().getEmbeddedNodesCollection().remove((ViewsetHierarchyNodeState) object._getState());
            if (this.getPlaceholderState().getEmbeddedNodesCollection().isEmpty()) {
                this.getPlaceholderState().freeEmbeddedNodesCollection();
            }
        }

        this._setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Mirror of _removeChildObject: the child is appended to the proxy list, which
        // getEmbeddedNodesCollection creates if it is null, and its state is appended to the state
        // collection, so both lists grow at the same end.
        this._prepareForModify();

        super._addChildObject(object, roleName);

        // add embedded node
        if (roleName.equals("EmbeddedNode")) {
            this.getEmbeddedNodesCollection().add(object);

            this.getPlaceholderState().getEmbeddedNodesCollection().add((ViewsetHierarchyNodeState) object._getState());
        }

        this._setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#createEmbeddedNodeAsViewUsage(java.lang.String)
     */
    public ViewUsage createEmbeddedNodeAsViewUsage(String viewUsageName) throws CreateException {
        // Steps, all under the metamodel lock: prepare for modification, validate the name, reject
        // a duplicate, create the proxy, append it, append a new state built by the proxy's
        // _createState, then fire events. Every check runs before anything is created, so a
        // rejected name leaves the placeholder unchanged. A DataStateException raised inside is
        // rethrown as CreateException.
        final String method = "createEmbeddedNodeAsViewUsage()";
        ViewUsageProxy lProxy;
        synchronized (this._mMetamodel) {

            try {

                this._prepareForModify();

                // check embedded node name
                try {
                    // The naming service rejects the name with IllegalNamingException; it is
                    // wrapped as the cause of the CreateException.
                    sNamingService.checkDevelopmentObjectName(viewUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ViewUsage name \"" + viewUsageName + "\" is empty or contains illegal characters";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // check if embedded node name exists
                if (this.hasEmbeddedNode(viewUsageName)) {
                    // The duplicate test goes through hasEmbeddedNode, which looks the name up in
                    // the proxy list.
                    String lMessage = "ViewUsage \"" + viewUsageName + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                lProxy = new ViewUsageProxy(this._mRoot, viewUsageName, this);

                this.getEmbeddedNodesCollection().add(lProxy);

                // The new state comes from the new proxy itself and is appended at the same end as
                // the proxy, keeping the two lists aligned by index.
                this.getPlaceholderState().getEmbeddedNodesCollection().add((ViewUsageState) lProxy._createState());

                // The parent's sub-object event is fired before the child's own creation event.
                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);

                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#createEmbeddedNodeAsViewUsage(java.lang.String, int)
     */
    public ViewUsage createEmbeddedNodeAsViewUsage(String viewUsageName, int position)
            throws CreateException {
        // Same steps as the appending overload, but the proxy and its new state are both inserted
        // at the given index. Example: children [A, B] and position 1 give [A, new, B] in both
        // lists. How an out-of-range index is treated is left to the collections.
        final String method = "createEmbeddedNodeAsViewUsage()";
        ViewUsageProxy lProxy;
        synchronized (this._mMetamodel) {

            try {

                this._prepareForModify();

                // check embedded node name
                try {
                    sNamingService.checkDevelopmentObjectName(viewUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ViewUsage name \"" + viewUsageName + "\" is empty or contains illegal characters";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // check if embedded node name exists
                if (this.hasEmbeddedNode(viewUsageName)) {
                    String lMessage = "ViewUsage \"" + viewUsageName + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                lProxy = new ViewUsageProxy(this._mRoot, viewUsageName, this);

                // The same index is used for the proxy list and the state list so that entries at
                // equal positions keep describing the same child.
                this.getEmbeddedNodesCollection().add(position, lProxy);

                this.getPlaceholderState().getEmbeddedNodesCollection().add(position, (ViewUsageState) lProxy._createState());

                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);

                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#createEmbeddedNodeAsViewset(java.lang.String)
     */
    public Viewset createEmbeddedNodeAsViewset(String viewsetName) throws CreateException {
        // Viewset counterpart of the appending view-usage creator: identical checks and order,
        // with a ViewsetProxy and its ViewsetState.
        final String method = "createEmbeddedNodeAsViewset()";
        ViewsetProxy lProxy;
        synchronized (this._mMetamodel) {

            try {

                this._prepareForModify();

                // check embedded node name
                try {
                    sNamingService.checkDevelopmentObjectName(viewsetName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Viewset name \"" + viewsetName + "\" is empty or contains illegal characters";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // check if embedded node name exists
                if (this.hasEmbeddedNode(viewsetName)) {
                    // Duplicate names are rejected across both node kinds, because view usages and
                    // viewsets share one list.
                    String lMessage = "Viewset \"" + viewsetName + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                lProxy = new ViewsetProxy(this._mRoot, viewsetName, this);

                this.getEmbeddedNodesCollection().add(lProxy);

                // The new ViewsetState is appended to the state collection at the same end as the
                // proxy.
                this.getPlaceholderState().getEmbeddedNodesCollection().add((ViewsetState) lProxy._createState());

                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);

                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#createEmbeddedNodeAsViewset(java.lang.String, int)
     */
    public Viewset createEmbeddedNodeAsViewset(String viewsetName, int position)
            throws CreateException {
        // Positional viewset creator; inserts the proxy and its state at the same index, as in the
        // positional view-usage creator.
        final String method = "createEmbeddedNodeAsViewset()";
        ViewsetProxy lProxy;
        synchronized (this._mMetamodel) {

            try {

                this._prepareForModify();

                // check embedded node name
                try {
                    sNamingService.checkDevelopmentObjectName(viewsetName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Viewset name \"" + viewsetName + "\" is empty or contains illegal characters";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // check if embedded node name exists
                if (this.hasEmbeddedNode(viewsetName)) {
                    String lMessage = "Viewset \"" + viewsetName + "\" already exists (ignoring case)";
                    // message logging
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                lProxy = new ViewsetProxy(this._mRoot, viewsetName, this);

                this.getEmbeddedNodesCollection().add(position, lProxy);

                // Keeping the index identical here is what lets moveEmbeddedNode and
                // sortEmbeddedNodes later treat the two lists as parallel.
                this.getPlaceholderState().getEmbeddedNodesCollection().add(position, (ViewsetState) lProxy._createState());

                if (this._mRoot.isEventingEnabled()) {
                    this._notifySubObjectCreated("EmbeddedNodes", lProxy);

                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }

        }
        return lProxy;
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getEmbeddedNode(java.lang.String)
     */
    public ViewsetHierarchyNode getEmbeddedNode(String viewsetHierarchyNodeName) {
        // Returns null both when there are no children and when no child matches the given name.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this.mEmbeddedNodes == null) {
                return null;
            }

            return (ViewsetHierarchyNode) this.mEmbeddedNodes.get(viewsetHierarchyNodeName);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getEmbeddedNode(int)
     */
    public ViewsetHierarchyNode getEmbeddedNode(int position) {
        // Returns null when the list is absent; an index outside the list is left to the
        // collection's get.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this.mEmbeddedNodes == null) {
                return null;
            }

            return (ViewsetHierarchyNode) this.mEmbeddedNodes.get(position);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getEmbeddedNodes()
     */
    public ViewsetHierarchyNode[] getEmbeddedNodes() {
        // Callers always receive an array, empty when no children exist, never null.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this.mEmbeddedNodes == null) {
                return new ViewsetHierarchyNode[0];
            }

            return (ViewsetHierarchyNode[]) this.mEmbeddedNodes.toArray(new ViewsetHierarchyNode[0]);
        }
    }

     /**
     * Get EmbeddedNodes.
     * If the embedded object collection is null it will be created.
     * @return MetamodelOrderedCollection
     */
    MetamodelOrderedCollection getEmbeddedNodesCollection() {
        // Package-private helper that takes no lock and does no _prepareForRead; callers use it
        // when they are about to add, so the list is created on first use.
        if (this.mEmbeddedNodes == null) {
            this.mEmbeddedNodes = new OrderedAggregationCollectionImpl(this, "EmbeddedNodes");
        }
        return this.mEmbeddedNodes;
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#hasEmbeddedNode(java.lang.String)
     */
    public boolean hasEmbeddedNode(String viewsetHierarchyNodeName) {
        // Case handling is whatever the collection's get applies; the creators' messages describe
        // the check as ignoring case.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            return this.getEmbeddedNode(viewsetHierarchyNodeName) != null;
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getEmbeddedNodeCount()
     */
    public int getEmbeddedNodeCount() {
        // Zero when the list is null, which the removal methods guarantee once the last child is
        // gone.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this.mEmbeddedNodes == null) {
                return 0;
            }

            return this.mEmbeddedNodes.size();
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#hasDefaultNode()
     **/
    public boolean hasDefaultNode() {
        // Goes through getDefaultNode, so it may rewrite the stored reference as a side effect,
        // and it answers false while the reference is unresolvable even though the state still
        // holds one.
        synchronized (this._mMetamodel) {
            return (this.getDefaultNode() != null);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#hasViewContainer()
     **/
    public boolean hasViewContainer() {
        // Same behaviour as hasDefaultNode, for the view container reference.
        synchronized (this._mMetamodel) {
            return (this.getViewContainer() != null);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#hasWindowViewContainer()
     **/
    public boolean hasWindowViewContainer() {
        // Same behaviour as hasDefaultNode, for the window view container reference.
        synchronized (this._mMetamodel) {
            return (this.getWindowViewContainer() != null);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getEmbeddedNodePosition(com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode)
     */
    public int getEmbeddedNodePosition(ViewsetHierarchyNode object) {
        synchronized (this._mMetamodel) {

            this._prepareForRead();

            // The validity check comes before the null-list check, so an invalid object throws
            // IllegalObjectException even when the placeholder has no children.
            if (!(((DevelopmentObjectProxy) object)._isValid())) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }

            // Returns -1 when there are no children, the same value indexOf gives for an object
            // not in the list.
            if (this.mEmbeddedNodes == null) {
                return -1;
            }

            return this.mEmbeddedNodes.indexOf(object);
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#moveEmbeddedNode(int, int)
     */
    public void moveEmbeddedNode(int fromPosition, int toPosition) {
        // Moves one child from one index to another in both the proxy list and the state list.
        // With no children the call returns silently. Both indexes must lie between 0 and size -
        // 1; for three children the valid range is 0 to 2, and 3 or -1 raises
        // IndexOutOfBoundsException before anything changes.
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            if (this.mEmbeddedNodes == null) {
                return;
            }

            if (fromPosition < 0 || fromPosition > this.mEmbeddedNodes.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mEmbeddedNodes.size() - 1));
            }
            if (toPosition < 0 || toPosition > this.mEmbeddedNodes.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mEmbeddedNodes.size() - 1));
            }

            // The moved proxy is fetched before the move so that the event can name it after its
            // position has changed.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) this.mEmbeddedNodes.get(fromPosition);

            this._prepareForModify();

            this.mEmbeddedNodes.move(fromPosition, toPosition);

            // Applying the identical move to the state collection keeps the two lists aligned
            // index by index.
            this.getPlaceholderState().getEmbeddedNodesCollection().move(fromPosition, toPosition);

            this._setDataState(DataState.MODIFIED);

            if (this._mRoot.isEventingEnabled()) {
                this._notifySubObjectMoved("EmbeddedNodes", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#setDefaultNode(com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode)
     */
    public void setDefaultNode(ViewsetHierarchyNode object) {
        // Stores a reference to the node in the state, not the proxy itself. Nothing happens when
        // clearing a reference the state does not hold, or when setting the node that is already
        // resolved. The "already null" test looks at the raw state reference, so clearing an
        // unresolvable reference still proceeds even though getDefaultNode returns null.
        synchronized (this._mMetamodel) {

            this._prepareForModify();

            ViewsetHierarchyNodeProxy lOldProxy = (ViewsetHierarchyNodeProxy) this.getDefaultNode();
            if (object == null && this.getPlaceholderState().getDefaultNode() == null || object != null && object == lOldProxy) {
                return;
            }
            ViewsetHierarchyNodeProxy lNewProxy = (ViewsetHierarchyNodeProxy) object;

            if (lNewProxy != null) {
                // Only nodes from the same metamodel can be referenced; a node from another one
                // raises IllegalObjectException before the state is touched.
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }

                this.getPlaceholderState().setDefaultNode(lNewProxy._getReference());
            } else {
                this.getPlaceholderState().setDefaultNode(null);
            }

            this._setDataState(DataState.MODIFIED);

            // The event carries the old node's key (null if there was none) together with the new
            // proxy, which is null when clearing.
            if (this._mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;

                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                this._notifyReferencedObjectChanged("DefaultNode", lKey, lNewProxy);
            }
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#setViewContainer(com.sap.ide.metamodel.webdynpro.component.view.ViewContainer)
     */
    public void setViewContainer(ViewContainer object) {
        // Same rules as setDefaultNode, applied to the view container reference.
        synchronized (this._mMetamodel) {

            this._prepareForModify();

            ViewContainerProxy lOldProxy = (ViewContainerProxy) this.getViewContainer();
            if (object == null && this.getPlaceholderState().getViewContainer() == null || object != null && object == lOldProxy) {
                return;
            }
            ViewContainerProxy lNewProxy = (ViewContainerProxy) object;

            if (lNewProxy != null) {
                // Same metamodel check: a container from another metamodel is rejected before the
                // state changes.
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }

                this.getPlaceholderState().setViewContainer(lNewProxy._getReference());
            } else {
                this.getPlaceholderState().setViewContainer(null);
            }

            this._setDataState(DataState.MODIFIED);

            if (this._mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;

                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                this._notifyReferencedObjectChanged("ViewContainer", lKey, lNewProxy);
            }
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#setWindowViewContainer(com.sap.ide.metamodel.webdynpro.component.view.ViewContainer)
     */
    public void setWindowViewContainer(ViewContainer object) {
        // Same rules as setDefaultNode, applied to the window view container reference.
        synchronized (this._mMetamodel) {

            this._prepareForModify();

            ViewContainerProxy lOldProxy = (ViewContainerProxy) this.getWindowViewContainer();
            if (object == null && this.getPlaceholderState().getWindowViewContainer() == null || object != null && object == lOldProxy) {
                return;
            }
            ViewContainerProxy lNewProxy = (ViewContainerProxy) object;

            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }

                this.getPlaceholderState().setWindowViewContainer(lNewProxy._getReference());
            } else {
                this.getPlaceholderState().setWindowViewContainer(null);
            }

            this._setDataState(DataState.MODIFIED);

            if (this._mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;

                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                this._notifyReferencedObjectChanged("WindowViewContainer", lKey, lNewProxy);
            }
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getDefaultNode()
     */
    public ViewsetHierarchyNode getDefaultNode() {
        // Resolves the stored reference through the metamodel on every call and may update the
        // state on the way. A reference whose target cannot be found is replaced with an
        // UnresolvableReference built from the same package, name, type and path. An unresolvable
        // reference whose target exists again is replaced with the target's own reference.
        // Example: the node was deleted, so null is returned and the unresolvable form is stored;
        // once it is recreated, the proxy is returned and the resolved form is stored. Neither
        // rewrite marks the object MODIFIED.
        final String method = "getDefaultNode()";
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            ViewsetHierarchyNodeProxy lResult = null;

            if (this.getPlaceholderState().getDefaultNode() != null) {
                ReferenceManager.Reference lReference = this.getPlaceholderState().getDefaultNode();

                if (this._mMetamodel.objectExists(lReference)) {
                    lResult = (ViewsetHierarchyNodeProxy) this._mMetamodel.getObjectFromKey(lReference);
                }

                if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
                    // temporarily not resolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef = this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    this.getPlaceholderState().setDefaultNode(unresolvableRef);
                } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // temporarily not resolvable reference is now resolvable, store the resolved reference
                    this.getPlaceholderState().setDefaultNode(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getViewContainer()
     */
    public ViewContainer getViewContainer() {
        // Same resolve-and-rewrite sequence as getDefaultNode, for the view container reference.
        final String method = "getViewContainer()";
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            ViewContainerProxy lResult = null;

            if (this.getPlaceholderState().getViewContainer() != null) {
                ReferenceManager.Reference lReference = this.getPlaceholderState().getViewContainer();

                if (this._mMetamodel.objectExists(lReference)) {
                    lResult = (ViewContainerProxy) this._mMetamodel.getObjectFromKey(lReference);
                }

                if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
                    // temporarily not resolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef = this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    this.getPlaceholderState().setViewContainer(unresolvableRef);
                } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // temporarily not resolvable reference is now resolvable, store the resolved reference
                    this.getPlaceholderState().setViewContainer(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#getWindowViewContainer()
     */
    public ViewContainer getWindowViewContainer() {
        // Same resolve-and-rewrite sequence as getDefaultNode, for the window view container
        // reference.
        final String method = "getWindowViewContainer()";
        synchronized (this._mMetamodel) {

            this._prepareForRead();
            ViewContainerProxy lResult = null;

            if (this.getPlaceholderState().getWindowViewContainer() != null) {
                ReferenceManager.Reference lReference = this.getPlaceholderState().getWindowViewContainer();

                if (this._mMetamodel.objectExists(lReference)) {
                    lResult = (ViewContainerProxy) this._mMetamodel.getObjectFromKey(lReference);
                }

                if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
                    // temporarily not resolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef = this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    this.getPlaceholderState().setWindowViewContainer(unresolvableRef);
                } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // temporarily not resolvable reference is now resolvable, store the resolved reference
                    this.getPlaceholderState().setWindowViewContainer(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // After the superclass deletion, a placeholder held by a hierarchy node is also removed
        // from that node's view areas, so the parent no longer lists it.
        super._delete(unsetAssociations);

        if (this._mParent != null && this._mParent instanceof ViewsetHierarchyNodeProxy) {

            ((ViewsetHierarchyNodeProxy) this._mParent)._removeViewArea(this);
        }
    }

    /**
     * Removes the given embedded node from this placeholder.
     */
    void _removeEmbeddedNode(ViewsetHierarchyNodeProxy child) {
        // Unlike _removeChildObject, this does nothing unless the child is actually present, and
        // it fires the EmbeddedNodes deleted event itself. The same empty-to-null and
        // free-when-empty rules apply to the two lists. MODIFIED is set only when something was
        // removed.
        this._prepareForModify();

        if (this.mEmbeddedNodes != null && this.mEmbeddedNodes.contains(child)) {
            this.mEmbeddedNodes.remove(child);
            if (this.mEmbeddedNodes.isEmpty()) {
                this.mEmbeddedNodes = null;
            }

            this.getPlaceholderState().getEmbeddedNodesCollection().remove((ViewsetHierarchyNodeState) child._getState());
            if (this.getPlaceholderState().getEmbeddedNodesCollection().isEmpty()) {
                this.getPlaceholderState().freeEmbeddedNodesCollection();
            }

            if (this._mRoot.isEventingEnabled()) {
                this._notifySubObjectDeleted("EmbeddedNodes", child);
            }

            this._setDataState(DataState.MODIFIED);
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     **/
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

        // Order of checks: superclass equality, then the own state's attributes, then children by
        // position if the CompareService includes children, then the three references if it
        // includes associations. The first difference returns false.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The cast relies on the superclass comparison having rejected objects of another type.
        PlaceholderProxy lProxy = (PlaceholderProxy) object;

        // compare attribute values
        if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // compare multiple aggregations
        if (compareService.getIncludeChildren()) {
            // Exactly one side having children means not equal; both lists null counts as equal.
            if (this.mEmbeddedNodes == null && lProxy.mEmbeddedNodes != null || this.mEmbeddedNodes != null && lProxy.mEmbeddedNodes == null) {
                return false;
            }

            if (this.mEmbeddedNodes != null && lProxy.mEmbeddedNodes != null) {
                if (this.mEmbeddedNodes.size() != lProxy.mEmbeddedNodes.size()) {
                    return false;
                }
                // Children are compared pairwise at the same index with isRootObject false, so the
                // same children in a different order are not equal.
                for (int i = 0; i < this.mEmbeddedNodes.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mEmbeddedNodes.get(i);
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) this.mEmbeddedNodes.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }

        // compare single associations
        if (compareService.getIncludeAssociations()) {
            // Within one metamodel, two references to inner objects of the compared trees match
            // when the CompareService pairs them; any other pair must be the very same proxy. Two
            // null references are equal by this identity test.
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1;
                DevelopmentObjectProxy object2;

                // compare objects from same metamodel
                object1 = (DevelopmentObjectProxy) this.getDefaultNode();
                object2 = (DevelopmentObjectProxy) lProxy.getDefaultNode();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else {
                    // references point to outer objects
                    if (object1 != object2) {
                        return false;
                    }
                }

                object1 = (DevelopmentObjectProxy) this.getViewContainer();
                object2 = (DevelopmentObjectProxy) lProxy.getViewContainer();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else {
                    // references point to outer objects
                    if (object1 != object2) {
                        return false;
                    }
                }

                object1 = (DevelopmentObjectProxy) this.getWindowViewContainer();
                object2 = (DevelopmentObjectProxy) lProxy.getWindowViewContainer();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else {
                    // references point to outer objects
                    if (object1 != object2) {
                        return false;
                    }
                }
            } else {
                // compare objects from different metamodels
                DevelopmentObjectProxy object1;
                // Across metamodels proxies are never identical, so outer references are compared
                // by key instead. A null on one side only is a difference; both null is equal.
                // Example: both default nodes outside the trees with equal keys count as equal.
                DevelopmentObjectProxy object2;

                object1 = (DevelopmentObjectProxy) this.getDefaultNode();
                object2 = (DevelopmentObjectProxy) lProxy.getDefaultNode();
                if ((object1 != null) || (object2 != null)) {
                    if ((object1 == null) ^ (object2 == null)) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else {
                        // references point to outer objects, check object keys
                        if (!object1._getKey().equals(object2._getKey())) {
                            return false;
                        }
                    }
                }

                object1 = (DevelopmentObjectProxy) this.getViewContainer();
                object2 = (DevelopmentObjectProxy) lProxy.getViewContainer();
                if ((object1 != null) || (object2 != null)) {
                    if ((object1 == null) ^ (object2 == null)) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else {
                        // references point to outer objects, check object keys
                        if (!object1._getKey().equals(object2._getKey())) {
                            return false;
                        }
                    }
                }

                object1 = (DevelopmentObjectProxy) this.getWindowViewContainer();
                object2 = (DevelopmentObjectProxy) lProxy.getWindowViewContainer();
                if ((object1 != null) || (object2 != null)) {
                    if ((object1 == null) ^ (object2 == null)) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else {
                        // references point to outer objects, check object keys
                        if (!object1._getKey().equals(object2._getKey())) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     **/
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // Records differences in the CompareService instead of returning a result. The superclass
        // handles the common attributes, then the child lists and the three references are passed
        // in, each reference both as its resolved proxy and as its raw state reference, so the
        // service also sees references that do not resolve.
        PlaceholderProxy lProxy = (PlaceholderProxy) object;

        // compare attributes from CommonDevelopmentObject
        super._compareTo(object, compareService, isRootObject);

        // compare multiple aggregations
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "EmbeddedNodes", this.mEmbeddedNodes, lProxy.mEmbeddedNodes);
        }

        // compare single associations
        if (compareService.getIncludeAssociations()) {
            compareService.computeDeltaForSingleAssociation(this, "DefaultNode", (DevelopmentObjectProxy) this.getDefaultNode(), (DevelopmentObjectProxy) lProxy.getDefaultNode(), this.getPlaceholderState().getDefaultNode(), lProxy.getPlaceholderState().getDefaultNode());
            compareService.computeDeltaForSingleAssociation(this, "ViewContainer", (DevelopmentObjectProxy) this.getViewContainer(), (DevelopmentObjectProxy) lProxy.getViewContainer(), this.getPlaceholderState().getViewContainer(), lProxy.getPlaceholderState().getViewContainer());
            compareService.computeDeltaForSingleAssociation(this, "WindowViewContainer", (DevelopmentObjectProxy) this.getWindowViewContainer(), (DevelopmentObjectProxy) lProxy.getWindowViewContainer(), this.getPlaceholderState().getWindowViewContainer(), lProxy.getPlaceholderState().getWindowViewContainer());
        }
    }

    /**
     * @see com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder#sortEmbeddedNodes(java.util.Comparator)
     */
    public void sortEmbeddedNodes(Comparator comparator) {
        // Sorts the proxy list with the given comparator, then rebuilds the state list in the same
        // order by looking up each proxy's state by name. Example: proxies sorted to [B, A] with
        // state order [A, B] gives a map {A, B}, a cleared state list, and the states added as B
        // then A. This depends on each state's name equalling its proxy's name. With no children
        // it returns without marking anything.
        synchronized (this._mMetamodel) {
            this._prepareForModify();
            if (this.mEmbeddedNodes == null) {
                return;
            }

            this.mEmbeddedNodes.sort(comparator);

            // move sorted references to the corresponding state
            OrderedStateCollection osc = this.getPlaceholderState().getEmbeddedNodesCollection();
            HashMap map = new HashMap();

            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();

            it = mEmbeddedNodes.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }

            this._setDataState(DataState.MODIFIED);
        }
    }

    /////////////////////////////////// Metainfo //////////////////////////////////////////////

    private PlaceholderState getPlaceholderState() {
        // Cast of the inherited state object; every placeholder accessor above goes through it.
        return (PlaceholderState) this._mState;
    }

    /**
     * The instance accessor returns the single shared metaclass, so all placeholders report the
     * same MetaClass object.
     */
    public MetaClass getMetaClass() {
        return this._getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * Short class name; the same literal appears at the start of _toString.
     */
    public String _getClassName() {
        return "Placeholder";
    }

     /**
     * Validates this object by delegating to the inherited validation.
     *
     * @return Vector with validation messages.
     */
    public Vector _validate() {
        // Adds no placeholder-specific checks; it returns a new vector holding the superclass's
        // messages, collected under the metamodel lock.
        Vector lResult = new Vector();

        synchronized (this._mMetamodel) {
            // call validation for lightweight MDO
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Produces two lines ended by the platform line separator, for example "Placeholder[MODIFIED]:
     * Key=..." followed by " ->name: Main".
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // write MDO
        lText.append("Placeholder" + "[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
