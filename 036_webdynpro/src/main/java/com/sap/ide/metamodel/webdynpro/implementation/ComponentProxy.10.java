package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.component.Component;
import java.util.Iterator;

/**
 * Proxy for a Web Dynpro component. Each aggregated child collection is created lazily and set
 * back to null once it empties, so null and empty mean the same thing throughout this class;
 * _isEqualTo relies on that when it treats null on one side and non-null on the other as a
 * difference.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {

    private AccessibilityInfoProxy mAccessibilityInfo = null;
    private ComponentInterfaceImplementationProxy mComponentInterface = null;
    private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
    private AggregationCollectionImpl mComponentUsages = null;
    private AggregationCollectionImpl mControllers = null;
    private EmptyViewProxy mEmptyView = null;
    private LocalComponentInterfaceProxy mLocalInterface = null;
    private MessagePoolProxy mMessagePool = null;
    private OrderedAggregationCollectionImpl mUsedBackendResources = null;
    private AggregationCollectionImpl mViews = null;
    private AggregationCollectionImpl mWindows = null;

    /**
     * Removes a used backend resource from both the proxy-side ordered collection and the
     * component state, then reports the deletion. A child that is not present is ignored entirely:
     * no event is sent and the data state stays as it was.
     */
    void _removeUsedBackendResource(BackendResourceProxy child) {
        // Runs before the containment check, so even a call for a child that is not present still
        // prepares the object for modification.
        _prepareForModify();
        if (mUsedBackendResources != null && mUsedBackendResources.contains(child)) {
            mUsedBackendResources.remove(child);
            // Dropping the emptied collection keeps the rule that an empty aggregation is stored
            // as null, which the equality check depends on.
            if (mUsedBackendResources.isEmpty()) {
                mUsedBackendResources = null;
            }
            // The state side holds BackendResourceState entries, not proxies, so the child's state
            // object is what gets removed here.
            getComponentState().getUsedBackendResourcesCollection().remove((BackendResourceState) child._getState());
            if (getComponentState().getUsedBackendResourcesCollection().isEmpty()) {
                // Releases the state collection once it is empty, so the state matches the proxy
                // side, which is now null.
                getComponentState().freeUsedBackendResourcesCollection();
            }
            // The deletion event is sent only after both collections are updated, so listeners see
            // the child already gone.
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("UsedBackendResources", child);
            }
            // Set last, and only when a child was actually removed.
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes a view from the proxy collection and from the component state, keeping both in step.
     * Unlike backend resources, the state side is keyed by the child's reference. A view that is
     * not present is ignored.
     */
    void _removeView(ViewProxy child) {
        _prepareForModify();
        if (mViews != null && mViews.contains(child)) {
            mViews.remove(child);
            // An emptied collection goes back to null so that null and empty stay interchangeable.
            if (mViews.isEmpty()) {
                mViews = null;
            }
            getComponentState().getViewsCollection().remove(child._getReference());
            if (getComponentState().getViewsCollection().isEmpty()) {
                // Frees the state-side views collection once it is empty, matching the null proxy
                // collection.
                getComponentState().freeViewsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Views", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes a window in the same way as _removeView: the proxy collection is cleared to null
     * when empty, the state entry is removed by reference and freed when empty, then the event is
     * sent and the object is marked modified. Absent windows are ignored.
     */
    void _removeWindow(WindowProxy child) {
        _prepareForModify();
        if (mWindows != null && mWindows.contains(child)) {
            mWindows.remove(child);
            if (mWindows.isEmpty()) {
                mWindows = null;
            }
            getComponentState().getWindowsCollection().remove(child._getReference());
            if (getComponentState().getWindowsCollection().isEmpty()) {
                getComponentState().freeWindowsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Windows", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The superclass check is expected to have rejected objects of another type, so this cast
        // relies on it passing first.
        ComponentProxy lProxy = (ComponentProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            // A single child is compared recursively with isRootObject false. The check is
            // asymmetric: if this side is non-null and the other is null, the child's own
            // _isEqualTo is given null to handle.
            if (mAccessibilityInfo == null && lProxy.mAccessibilityInfo != null || mAccessibilityInfo != null
                    && !mAccessibilityInfo._isEqualTo(lProxy.mAccessibilityInfo, compareService, false)) {
                return false;
            }
            if (mComponentInterface == null && lProxy.mComponentInterface != null || mComponentInterface != null
                    && !mComponentInterface._isEqualTo(lProxy.mComponentInterface, compareService, false)) {
                return false;
            }
            // Null on exactly one side counts as a difference. Because emptied collections are set
            // to null, an empty collection and a missing one are always the same case.
            if (mComponentUsageGroups == null && lProxy.mComponentUsageGroups != null
                    || mComponentUsageGroups != null && lProxy.mComponentUsageGroups == null) {
                return false;
            }
            if (mComponentUsageGroups != null && lProxy.mComponentUsageGroups != null) {
                if (mComponentUsageGroups.size() != lProxy.mComponentUsageGroups.size()) {
                    return false;
                }
                // Usage groups are ordered, so children are matched by position. The same children
                // in a different order compare as unequal.
                for (int i = 0; i < mComponentUsageGroups.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = ((DevelopmentObjectProxy) lProxy.mComponentUsageGroups.get(i));
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mComponentUsageGroups.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mComponentUsages == null && lProxy.mComponentUsages != null
                    || mComponentUsages != null && lProxy.mComponentUsages == null) {
                return false;
            }
            if (mComponentUsages != null && lProxy.mComponentUsages != null) {
                if (mComponentUsages.size() != lProxy.mComponentUsages.size()) {
                    return false;
                }
                // Component usages are unordered and are matched by name in the other collection.
                // Together with the size check, every name must be found and every pair must be
                // equal.
                for (Iterator it = mComponentUsages.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mComponentUsages.get(lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mControllers == null && lProxy.mControllers != null
                    || mControllers != null && lProxy.mControllers == null) {
                return false;
            }
            if (mControllers != null && lProxy.mControllers != null) {
                if (mControllers.size() != lProxy.mControllers.size()) {
                    return false;
                }
                for (Iterator it = mControllers.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    // Controllers are looked up by package and name, not by name alone, so the
                    // cast to CoreMainDevelopmentObject is needed to get the package.
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mControllers.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mEmptyView == null && lProxy.mEmptyView != null || mEmptyView != null
                    && !mEmptyView._isEqualTo(lProxy.mEmptyView, compareService, false)) {
                return false;
            }
            if (mLocalInterface == null && lProxy.mLocalInterface != null || mLocalInterface != null
                    && !mLocalInterface._isEqualTo(lProxy.mLocalInterface, compareService, false)) {
                return false;
            }
            if (mMessagePool == null && lProxy.mMessagePool != null || mMessagePool != null
                    && !mMessagePool._isEqualTo(lProxy.mMessagePool, compareService, false)) {
                return false;
            }
            if (mUsedBackendResources == null && lProxy.mUsedBackendResources != null
                    || mUsedBackendResources != null && lProxy.mUsedBackendResources == null) {
                return false;
            }
            if (mUsedBackendResources != null && lProxy.mUsedBackendResources != null) {
                if (mUsedBackendResources.size() != lProxy.mUsedBackendResources.size()) {
                    return false;
                }
                // Backend resources are ordered and are compared by position, just like the usage
                // groups.
                for (int i = 0; i < mUsedBackendResources.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = ((DevelopmentObjectProxy) lProxy.mUsedBackendResources.get(i));
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mUsedBackendResources.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mViews == null && lProxy.mViews != null
                    || mViews != null && lProxy.mViews == null) {
                return false;
            }
            if (mViews != null && lProxy.mViews != null) {
                if (mViews.size() != lProxy.mViews.size()) {
                    return false;
                }
                for (Iterator it = mViews.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    // Views, and the windows below, are matched by package and name in the same
                    // way as controllers.
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mViews.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mWindows == null && lProxy.mWindows != null
                    || mWindows != null && lProxy.mWindows == null) {
                return false;
            }
            if (mWindows != null && lProxy.mWindows != null) {
                if (mWindows.size() != lProxy.mWindows.size()) {
                    return false;
                }
                for (Iterator it = mWindows.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mWindows.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }
        if (compareService.getIncludeAssociations()) {
            // Both proxies are in one metamodel, so an association that points outside the objects
            // being compared must be the very same instance on both sides. Targets that lie inside
            // the compared trees are paired through the compare service instead.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // compare associations within the same metamodel
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getComponentController();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getComponentController();
                // Both targets are inner objects, so the compare service decides whether they
                // correspond. Otherwise the references must be identical, which includes both
                // being null.
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
                object1 = (DevelopmentObjectProxy) getConfigurationController();
                object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
                // Presence of the association must match on both sides before the contents are
                // compared.
                if (!getComponentState().hasImplementedInterface() && lProxy.getComponentState().hasImplementedInterface()
                        || getComponentState().hasImplementedInterface() && !lProxy.getComponentState().hasImplementedInterface()) {
                    return false;
                }
                if (getComponentState().hasImplementedInterface()) {
                    MetamodelCollection proxies1 = _getImplementedInterfaces();
                    MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
                    // The size check plus the membership check below make this a set comparison
                    // that ignores order.
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        // An inner target is matched by searching the other side for any inner
                        // object the compare service pairs with it. A linear scan is used, so the
                        // cost is quadratic in the number of entries.
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            // An outer target must be the same instance in the other collection.
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedModel() && lProxy.getComponentState().hasUsedModel()
                        || getComponentState().hasUsedModel() && !lProxy.getComponentState().hasUsedModel()) {
                    return false;
                }
                if (getComponentState().hasUsedModel()) {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedUIELibrary() && lProxy.getComponentState().hasUsedUIELibrary()
                        || getComponentState().hasUsedUIELibrary() && !lProxy.getComponentState().hasUsedUIELibrary()) {
                    return false;
                }
                if (getComponentState().hasUsedUIELibrary()) {
                    MetamodelCollection proxies1 = _getUsedUIELibraries();
                    MetamodelCollection proxies2 = lProxy._getUsedUIELibraries();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                // begin compare associations of different metamodels
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getComponentController();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getComponentController();
                // The metamodels differ, so outer targets cannot be compared by identity. They are
                // compared by key instead. Two null controllers count as equal.
                if (object1 != null || object2 != null) {
                    // Exactly one side is null, so the controllers differ. This return also makes
                    // sure the key comparison below never dereferences null.
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
                object1 = (DevelopmentObjectProxy) getConfigurationController();
                object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (object1 != null || object2 != null) {
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
                if (!getComponentState().hasImplementedInterface() && lProxy.getComponentState().hasImplementedInterface()
                        || getComponentState().hasImplementedInterface() && !lProxy.getComponentState().hasImplementedInterface()) {
                    return false;
                }
                if (getComponentState().hasImplementedInterface()) {
                    MetamodelCollection proxies1 = _getImplementedInterfaces();
                    MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        // The key is resolved in the other metamodel up front, even when the
                        // target turns out to be inner and the result is not used.
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            // An outer target counts as matching only if its key resolves in the
                            // other metamodel to an object that the other side also references.
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedModel() && lProxy.getComponentState().hasUsedModel()
                        || getComponentState().hasUsedModel() && !lProxy.getComponentState().hasUsedModel()) {
                    return false;
                }
                if (getComponentState().hasUsedModel()) {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedUIELibrary() && lProxy.getComponentState().hasUsedUIELibrary()
                        || getComponentState().hasUsedUIELibrary() && !lProxy.getComponentState().hasUsedUIELibrary()) {
                    return false;
                }
                if (getComponentState().hasUsedUIELibrary()) {
                    MetamodelCollection proxies1 = _getUsedUIELibraries();
                    MetamodelCollection proxies2 = lProxy._getUsedUIELibraries();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every enabled check found no difference.
        return true;
    }
}
