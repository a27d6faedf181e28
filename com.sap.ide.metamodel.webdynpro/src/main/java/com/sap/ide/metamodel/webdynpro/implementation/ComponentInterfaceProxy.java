/*
 * Maintains a component interface object in the metamodel. It owns two child collections,
 * Controllers and InterfaceViews. It also holds two single associations, ConfigurationController
 * and InterfaceController, and an ordered multiple association, ExtendedInterfaces. Each child
 * collection is kept twice: as proxies in mControllers/mInterfaceViews and as references in the
 * ComponentInterfaceState stored in _mState, and every add, remove, paste or rename updates both.
 * The associations live only as references in that state and are resolved to proxies on each read,
 * which also swaps references between their resolvable and unresolvable forms. Public operations
 * lock _mMetamodel, call _prepareForRead or _prepareForModify, mark the object MODIFIED after a
 * change and send events only when the root has eventing enabled.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 Proxy for <code>ComponentInterface</code>.
 <p>
 */
abstract class ComponentInterfaceProxy extends CommonDevelopmentObjectProxy implements ComponentInterface { 
    /**
     * Trace location for the info and error messages below; each call is guarded by beInfo() or
     * beError(), so the message string is only concatenated when that severity is active.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceProxy");
    
    /*
     * MetaClass
     */
    private static class MetaClassHolder {
        /**
         * Filled by the static initializer of this nested class, which Java runs on the first
         * access to the field, normally through _getMetaClass(), so the tables below are built
         * once per class loader.
         */
        static WebDynproMetaClass metaClass = null;
        
        /*
         * metamodel relevant data
         */
        static {
            // Attributes
            final String[][] lProperties = {
                {"nativeInheritance", "Boolean", "boolean", "false", "255", "false" }
            };
            // Overridden attribute default values
            final String[][] lOverriddenDefaultValues = {                
            };
            // Navigation via Aggregations
            final String[][] lOutgoingAggregations = {
                {"Controllers", "Controller", "multiple", "Controller", "false", "", "normal", "" },
                {"InterfaceViews", "InterfaceView", "multiple", "InterfaceView", "false", "ComponentInterface", "normal", "ComponentInterface" }
            };
            // Navigation via inverse Aggregations
            final String[][] lIncomingAggregations = {
            };
            // Navigation via Associations
            final String[][] lAssociations = {
                {"ConfigurationController", "ConfigurationController", "single", "Controller", "false", "normal", "", "false" },
                {"ExtendedInterfaces", "ExtendedInterface", "multiple", "ComponentInterfaceDefinition", "true", "normal", "", "false" },
                {"InterfaceController", "InterfaceController", "single", "Controller", "false", "normal", "", "false" }
            };
            // Navigation via inverse Associations
            final String[][] lIncomingAssociations = {
                {"AbstractComponentUsage", "UsedComponent" }
            };
            // Subclasses
            final String[] lSubClasses = {
                "ComponentInterfaceDefinition",
                "ComponentInterfaceImplementation",
                "LocalComponentInterface"
            };
            
            // Builds the metaclass from the tables above: one property, two outgoing aggregations,
            // three associations, one incoming association and three subclass names, with
            // CommonDevelopmentObject given as the superclass name.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.ComponentInterface",
                "CommonDevelopmentObject",
                lSubClasses, true, false,
                lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                lIncomingAggregations, lAssociations, lIncomingAssociations,
                "",
                ""
            );
        }
    }
    
    /*
     * ComponentInterfaceProxy
     */
    
    // aggregations (and inverse aggregations)
    private AggregationCollectionImpl mControllers = null;
    /**
     * Both child collections are created lazily by getControllersCollection() and
     * getInterfaceViewsCollection() and set back to null when they become empty, so null means no
     * children of that role; every reader in this class checks for null before using them.
     */
    private AggregationCollectionImpl mInterfaceViews = null;
    
    /**
     * Resolves a single-valued relation by its name. The superclass is asked first, and a null
     * answer means it does not know the relation. Here only ConfigurationController and
     * InterfaceController are handled; for them a placeholder proxy is returned when the stored
     * reference is unresolvable, otherwise the resolved controller, which may be null.
     */
    public DevelopmentObjectProxy getRelationVariable(final Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) // null: relation not found in superclass
            return lProxy;
        
        if (relation.getName().equals("ConfigurationController")) 
        {
            // The getter has to run before the state reference is read, because it may swap the
            // stored reference for an unresolvable one, or back again, and the check below must
            // see that updated reference.
            final DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getConfigurationController();
            final ReferenceManager.Reference lReference = getComponentInterfaceState().getConfigurationController();
            // A null reference falls through to the else branch and returns lAssociatedObject,
            // which is then null as well, since the getter only resolves a non-null reference.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
                return new UnresolvableObjectProxy(lReference);
            else
                return lAssociatedObject;
        } else
        if (relation.getName().equals("InterfaceController")) 
        {
            // Same order as for ConfigurationController: resolve through the getter first so that
            // the state reference read next is already updated.
            final DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getInterfaceController();
            final ReferenceManager.Reference lReference = getComponentInterfaceState().getInterfaceController();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
                return new UnresolvableObjectProxy(lReference);
            else
                return lAssociatedObject;
        }

        // Any other relation name yields null, matching the convention used with the superclass
        // result above.
        return null;
    }
    
    /**
     * Returns the proxies for a multi-valued relation. Aggregations come back as a shallow clone,
     * so callers cannot change the owned collections. ExtendedInterfaces is resolved afresh
     * through _getExtendedInterfaces(). Afterwards each unresolvable reference in the matching
     * state collection is added as a placeholder. The result is null for an unknown relation or
     * when the role currently has no children.
     */
    public MetamodelCollection getRelationCollection(final Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) // null: relation not found in superclass
            return lProxyCollection;

        MetamodelCollection lStateCollection = null;

        // check own containment/aggregation
        if (relation.getName().equals("Controllers") && mControllers != null) 
        {
            // perform shallow clone to avoid collection mutations
            try {
               // If cloning throws, lProxyCollection stays null, so the placeholder step below is
               // skipped and null is returned.
               lProxyCollection = (MetamodelCollection) mControllers.clone();
            } catch (CloneNotSupportedException ex) {}
            // The state collection is only used to find unresolvable references that have no proxy
            // in the collection above.
            lStateCollection = getComponentInterfaceState().getControllersCollection();
        } else
        if (relation.getName().equals("InterfaceViews") && mInterfaceViews != null) 
        {
            // perform shallow clone to avoid collection mutations
            try {
               lProxyCollection = (MetamodelCollection) mInterfaceViews.clone();
            } catch (CloneNotSupportedException ex) {}
            lStateCollection = getComponentInterfaceState().getInterfaceViewsCollection();
        } else
        // check own association
        if (relation.getName().equals("ExtendedInterfaces") && 
            getComponentInterfaceState().hasExtendedInterface()) 
        {
            // perform partial resolution
            lProxyCollection = _getExtendedInterfaces();
            // Only entered when the state holds at least one extended interface reference;
            // otherwise both locals stay null and null is returned.
            lStateCollection = getComponentInterfaceState().getExtendedInterfacesCollection();
        } 
        
        // add a placeholder proxy for each unresolvable reference to the result collection
        if (lStateCollection != null && lProxyCollection != null) 
        {
            // Walks every state reference and wraps each unresolvable one in an
            // UnresolvableObjectProxy so that callers see a placeholder in its place instead of
            // losing the entry.
            final Iterator it = lStateCollection.iterator();
            while (it.hasNext()) {
                final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    final UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    // For ordered results the placeholder goes at the reference's index in the
                    // state collection. Example: state [A, X, B] with X unresolvable and resolved
                    // [A, B] gives an insert at index 1, so the result is [A, X', B]. Inserting in
                    // increasing index order keeps the later indexes correct.
                    if (lProxyCollection instanceof MetamodelOrderedCollection)
                        ((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
                    else
                        lProxyCollection.add(lProxy);
                }
            }
        }
        
        // The caller receives a collection it may change without affecting this object's children.
        return lProxyCollection;
    }

    /**
     * Collects the child proxies: the superclass children always, and the controller and interface
     * view proxies only when includeMDOs is true; with false the result equals the superclass
     * result.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        final Vector lResult = new Vector();
        
        lResult.addAll(super._getAllChildren(includeMDOs));
        
        if (includeMDOs && mControllers != null)
            lResult.addAll(mControllers);
        if (includeMDOs && mInterfaceViews != null)
            lResult.addAll(mInterfaceViews);
        
        return lResult;
    }

    /**
     * Reports the role under which child is aggregated. A non-empty superclass answer wins. The
     * singular names "Controller" and "InterfaceView" returned here are the roleName values that
     * _addChildObject and _removeChildObject compare against. An empty string means the child is
     * not held here.
     */
    public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
        final String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;
        
        if (mControllers != null && mControllers.contains(child))
            return "Controller";
        if (mInterfaceViews != null && mInterfaceViews.contains(child))
            return "InterfaceView";
        return "";
    }
    
    /**
     * Injects recursively the state from Proxy to State-Objects.
     */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
        // Rebuilds the child proxy collections from the state references after the superclass has
        // injected its part. For each role it keeps existing proxies, resolves new references
        // through the cache or a new proxy, turns references that cannot be resolved into
        // unresolvable ones, and deletes proxies whose reference has gone.
        super._injectState(parentPath, state);

        MetamodelCollection stateCollection = null;
        
        // Snapshot of the current controller proxies. Every proxy still matched by a state
        // reference is removed from it in the loop, so what is left afterwards are proxies without
        // a reference, deleted further down.
        AggregationCollectionImpl lPreviousControllers = null;
        if (mControllers != null) {
            try {
                lPreviousControllers = (AggregationCollectionImpl) mControllers.clone();
            } catch (CloneNotSupportedException ex) { }
        }
        
        // The loop iterates a clone of the state collection because the body may remove and add
        // references on the live collection. When the state has no controllers the proxy
        // collection is dropped, but the old proxies remain in the snapshot and are still deleted
        // below.
        if (getComponentInterfaceState().hasController()) {
            try {
                stateCollection = (MetamodelCollection) getComponentInterfaceState().getControllersCollection().clone(); 
            } catch (CloneNotSupportedException ex) { }
            final Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                ControllerProxy lProxy = null;
                // An existing child with the same package and name is kept as it is; the else
                // branch further down only takes it out of the snapshot so it is not deleted.
                if (mControllers != null)
                    lProxy = (ControllerProxy) mControllers.get(lReference.getMDOPackage(), lReference.getMDOName());
                
                // For a reference with no existing child, the object cache is tried first and a
                // new proxy is built only on a miss. A cached proxy that is no longer valid drops
                // its state, and _checkExistence() then decides whether the proxy is usable.
                if (lProxy == null) {
                    // try to get MDO from Cache
                    lProxy = (ControllerProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                    if (lProxy == null)
                        lProxy = new ControllerProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this); 
                    else if (!lProxy._isValid())
                        lProxy._dropState();
                    // first test mandatory for MDO in cache
                    lProxy._checkExistence();
                    // Only a proxy that passed the existence check joins the proxy collection,
                    // which getControllersCollection() creates on first use.
                    if (lProxy._isValid()) {
                        getControllersCollection().add(lProxy);
                    } else {
                        // The reference cannot be resolved; this is traced at info level only and
                        // does not fail the injection.
                        if (sLocation.beInfo()) {
                            sCategoryIntegrity.infoT(sLocation, "_injectState()", 
                                "could not resolve \"ComponentInterface.Controllers\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");                        
                        }
                        
                        // Builds an unresolvable reference with the same package, name and type
                        // but a null path, and swaps it in for the plain reference in the state,
                        // so getRelationCollection() later shows a placeholder for it.
                        final ReferenceManager.UnresolvableReference unresolvableRef = 
                            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);

                        getComponentInterfaceState().getControllersCollection().remove(lReference);
                        getComponentInterfaceState().getControllersCollection().add(unresolvableRef);
                    }
                } else
                    lPreviousControllers.remove(lProxy);
            }
        } else
            mControllers = null;
        
        // Deletes each controller proxy that no longer has a reference in the state, skipping
        // HOLLOW proxies.
        if (lPreviousControllers != null) {
            final Iterator it = lPreviousControllers.iterator();
            while (it.hasNext()) {
                final ControllerProxy proxy = (ControllerProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW)
                    proxy._deleteInternal();
            }
        }
        
        // Same process for interface views: snapshot the current proxies, match them against a
        // clone of the state references, then delete those left over.
        AggregationCollectionImpl lPreviousInterfaceViews = null;
        if (mInterfaceViews != null) {
            try {
                lPreviousInterfaceViews = (AggregationCollectionImpl) mInterfaceViews.clone();
            } catch (CloneNotSupportedException ex) { }
        }
        
        // Iterating a clone matters here too, because references that cannot be resolved are
        // removed from and re-added to the live state collection inside the loop.
        if (getComponentInterfaceState().hasInterfaceView()) {
            try {
                stateCollection = (MetamodelCollection) getComponentInterfaceState().getInterfaceViewsCollection().clone(); 
            } catch (CloneNotSupportedException ex) { }
            final Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                // Lookup by package and name among the current interface view proxies; a hit skips
                // all resolution work.
                InterfaceViewProxy lProxy = null;
                if (mInterfaceViews != null)
                    lProxy = (InterfaceViewProxy) mInterfaceViews.get(lReference.getMDOPackage(), lReference.getMDOName());
                
                // Cache first, then a new InterfaceViewProxy with this object as parent; a cached
                // but invalid proxy loses its state before the existence check.
                if (lProxy == null) {
                    // try to get MDO from Cache
                    lProxy = (InterfaceViewProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                    if (lProxy == null)
                        lProxy = new InterfaceViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this); 
                    else if (!lProxy._isValid())
                        lProxy._dropState();
                    // first test mandatory for MDO in cache
                    lProxy._checkExistence();
                    // Valid proxies are added to the interface view collection, which is created
                    // lazily.
                    if (lProxy._isValid()) {
                        getInterfaceViewsCollection().add(lProxy);
                    } else {
                        // An interface view that cannot be resolved is only traced at info level.
                        if (sLocation.beInfo()) {
                            sCategoryIntegrity.infoT(sLocation, "_injectState()", 
                                "could not resolve \"ComponentInterface.InterfaceViews\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");                        
                        }
                        
                        // The state keeps an unresolvable reference in place of the plain one,
                        // with the same package, name and type and a null path.
                        final ReferenceManager.UnresolvableReference unresolvableRef = 
                            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);

                        getComponentInterfaceState().getInterfaceViewsCollection().remove(lReference);
                        getComponentInterfaceState().getInterfaceViewsCollection().add(unresolvableRef);
                    }
                } else
                    lPreviousInterfaceViews.remove(lProxy);
            }
        } else
            mInterfaceViews = null;
        
        // Interface view proxies that are not HOLLOW and have no reference left are deleted.
        if (lPreviousInterfaceViews != null) {
            final Iterator it = lPreviousInterfaceViews.iterator();
            while (it.hasNext()) {
                final InterfaceViewProxy proxy = (InterfaceViewProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW)
                    proxy._deleteInternal();
            }
        }
    }

    /**
     * Builds the child proxies for state that comes from the clipboard. After the superclass part,
     * a fresh proxy is created for every resolvable controller and interface view reference, with
     * no cache lookup. Each proxy gets its absolute path, is added to its collection and then
     * receives its own state, looked up in objectStates by the reference string. A null path ends
     * the call with a CreateException.
     */
    protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // call the super method first
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;

        if (getComponentInterfaceState().hasController()) {
            final Iterator it = getComponentInterfaceState().getControllersCollection().iterator();
            while (it.hasNext()) {
                final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                // don't try to recreate an unresolvable reference
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // The path is computed from the root's locator, the package, the name, the
                    // CONTROLLER type and the given sourcePathIdentifier; a null result is treated
                    // as failure.
                    final MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
                    if (lAbsolutePath == null) {
                        final String lMessage = "could not get a valid path for Controller \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
                        if (sLocation.beError())
                            sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
                        throw new CreateException(exceptionMessage(lMessage));
                    }
                    // The child is registered in this object's collection before its own state is
                    // injected, and that injection passes the same maps and identifier on
                    // recursively.
                    final ControllerProxy lProxy = new ControllerProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                    lProxy.setAbsolutePath(lAbsolutePath);
                    getControllersCollection().add(lProxy);
                    lProxy._injectStateFromClipboard((DevelopmentObjectState) objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
                }
            }
        }
        
        // The same loop for interface views, using the INTERFACEVIEW type for the path and
        // skipping unresolvable references as well.
        if (getComponentInterfaceState().hasInterfaceView()) {
            final Iterator it = getComponentInterfaceState().getInterfaceViewsCollection().iterator();
            while (it.hasNext()) {
                final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                // don't try to recreate an unresolvable reference
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // A null path for an interface view also aborts with CreateException after
                    // logging at error level.
                    final MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.INTERFACEVIEW, sourcePathIdentifier);
                    if (lAbsolutePath == null) {
                        final String lMessage = "could not get a valid path for InterfaceView \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
                        if (sLocation.beError())
                            sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
                        throw new CreateException(exceptionMessage(lMessage));
                    }
                    // Proxy, path and collection entry are set up before the recursive state
                    // injection, in the same order as for controllers.
                    final InterfaceViewProxy lProxy = new InterfaceViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                    lProxy.setAbsolutePath(lAbsolutePath);
                    getInterfaceViewsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard((DevelopmentObjectState) objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
                }
            }
        }
    } 

    /**
     * Pastes clipboard states into this object. If aggregation names one of this metaclass's
     * aggregations, or is null, the ControllerState and InterfaceViewState entries of
     * objectStatesOrdered are consumed here, in list order, and turned into new children. Any
     * other aggregation is handed to the superclass whole. States left in the list go to the
     * superclass afterwards. Returns the created proxies.
     */
    public ArrayList _clipboardPaste(final AggregationImpl aggregation, final HashMap targetAggregations, final ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any exception while preparing for modification, checked or not, is rethrown as
            // CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        // Collects the created proxies in the order their states appear in objectStatesOrdered.
        final ArrayList lResult = new ArrayList();

        // A null aggregation skips this check, so states of both child types are pasted by their
        // state class alone.
        if (aggregation != null) {
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            // This metaclass does not own the target aggregation, so the superclass does the whole
            // paste and nothing is consumed here.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        String lPackage = null;
        String lName = null;
        DevelopmentObjectProxy lObject = null;
        MDOPath lAbsolutePath = null;
        boolean lModified = false;
        DevelopmentObjectState lState = null;
        
        final Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            lState = (DevelopmentObjectState) it.next();
            
            // Exact class comparison: a state whose class merely extends ControllerState does not
            // match and is left in the list for the superclass.
            if (lState.getClass() == ControllerState.class) {
                lPackage = ((ControllerState) lState).getPackage();
                lName = lState.getName();
                
                // query cache
                lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.CONTROLLER);
                
                // The existence test uses package, name and type. A hit aborts the paste with
                // CreateException, while children pasted earlier in this call stay in place.
                if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.CONTROLLER)) {
                    final String lMessage = "Controller \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(lMessage);
                }
                // A cached instance in DELETED state with the same key is reported to the cache as
                // replaced before the new proxy is built.
                if (lObject != null && lObject._getDataState() == DataState.DELETED) {
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }
                
                // get absolute path for MDO
                lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage, lName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
                // Without a valid path the controller cannot be created, and the paste stops here.
                if (lAbsolutePath == null) {
                    final String lMessage = "could not get a valid path for Controller \"" + lPackage + "." + lName + "\" (path too long?)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                // build new proxy
                final ControllerProxy lProxy = new ControllerProxy(_mRoot, lPackage, lName, this);
                // The proxy and its reference are added to both collections before its state is
                // injected, so both views of the children list agree from this point.
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // add reference to composite object
                getControllersCollection().add(lProxy);
                getComponentInterfaceState().getControllersCollection().add(lProxy._getReference());
                
                // create state
                try {
                    // If injecting the child's state fails, only this new proxy is deleted through
                    // _deleteInternal() and the exception propagates.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // The new child takes the version of this object's MDO. The consumed state is then
                // removed from objectStatesOrdered through the iterator, which changes the
                // caller's list.
                MDOVersionService.setMDOVersion(lProxy, _getMDO().getVersion(), true);
                
                // dispose from Map
                it.remove();
                
                // event notification
                if (_mRoot.isEventingEnabled()) {
                    // The parent's sub-object event is sent before the child's own created event.
                    _notifySubObjectCreated("Controllers", lProxy);
                    lProxy._notifyObjectCreated();
                }
                // Remembered so that the data state is set once after the loop rather than for
                // every pasted child.
                lModified = true;
                
                // add to result
                lResult.add(lProxy);
            } else
            if (lState.getClass() == InterfaceViewState.class) {
                // Exact-class match for interface view states; the steps below mirror the
                // controller branch with the INTERFACEVIEW type.
                lPackage = ((InterfaceViewState) lState).getPackage();
                lName = lState.getName();
                
                // query cache
                lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName, WebDynproMDOEnum.INTERFACEVIEW);
                
                // An existing interface view with this package and name aborts the paste.
                if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.INTERFACEVIEW)) {
                    final String lMessage = "InterfaceView \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(lMessage);
                }
                if (lObject != null && lObject._getDataState() == DataState.DELETED) {
                    // Tells the cache that a deleted interface view with this key is being
                    // replaced.
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }
                
                // get absolute path for MDO
                lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage, lName, WebDynproMDOEnum.INTERFACEVIEW, sourcePathIdentifier);
                // A null path for the interface view raises CreateException.
                if (lAbsolutePath == null) {
                    final String lMessage = "could not get a valid path for InterfaceView \"" + lPackage + "." + lName + "\" (path too long?)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                // build new proxy
                final InterfaceViewProxy lProxy = new InterfaceViewProxy(_mRoot, lPackage, lName, this);
                // The path is set on the new proxy before it joins both collections.
                lProxy.setAbsolutePath(lAbsolutePath);
                
                // add reference to composite object
                getInterfaceViewsCollection().add(lProxy);
                // Reference and proxy are added together so the state and proxy collections stay
                // in step.
                getComponentInterfaceState().getInterfaceViewsCollection().add(lProxy._getReference());
                
                // create state
                try {
                    // On failure the half-created interface view is deleted and the exception
                    // rethrown.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // The version comes from this object's MDO, as for controllers.
                MDOVersionService.setMDOVersion(lProxy, _getMDO().getVersion(), true);
                
                // dispose from Map
                it.remove();
                
                // event notification
                if (_mRoot.isEventingEnabled()) {
                    // Parent event first, then the child's created event, only with eventing
                    // enabled.
                    _notifySubObjectCreated("InterfaceViews", lProxy);
                    lProxy._notifyObjectCreated();
                }
                // Marks that at least one interface view was pasted here.
                lModified = true;
                
                // add to result
                lResult.add(lProxy);
            } 
        }
        
        // set state
        if (lModified) {
            // MODIFIED is set only when this class consumed at least one state; the superclass
            // call below handles its own pastes.
            _setDataState(DataState.MODIFIED);
        }
        
        // call superclass
        if (!objectStatesOrdered.isEmpty())
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

        // Own proxies come first in the result, followed by whatever the superclass created from
        // the remaining states.
        return lResult;
    }
    
    /**
     * Called after a child's key changed. The superclass runs first; then, if the child is a
     * controller or interface view held here, the proxy collection re-keys it and the state entry
     * stored under oldAggregationKey is replaced by the child's current reference. At most one
     * collection is updated, because each branch returns.
     */
    public void _childObjectRefactored(final String oldAggregationKey, final DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
        
        if (mControllers != null && mControllers.contains(childObject)) {
            // Preparation for modification happens only when the child is actually found, so calls
            // for foreign children change nothing here.
            _prepareForModify();
            mControllers.updateKey(childObject);
            getComponentInterfaceState().getControllersCollection().replace(oldAggregationKey, 
                childObject._getReference());
            
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mInterfaceViews != null && mInterfaceViews.contains(childObject)) {
            _prepareForModify();
            mInterfaceViews.updateKey(childObject);
            getComponentInterfaceState().getInterfaceViewsCollection().replace(oldAggregationKey, 
                childObject._getReference());
            
            _setDataState(DataState.MODIFIED);
            return;
        }
    }
    
    /**
     * Detaches a child by role, matching the role names from _getAggregatedViaRole(). The proxy
     * collection drops the object and becomes null when empty; the state reference is removed and
     * an empty state collection is freed. An unknown role only runs the superclass part, and the
     * object is still marked MODIFIED.
     */
    public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        
        if (roleName.equals("Controller")) {
            if (mControllers != null) {
                mControllers.remove(object);
                if (mControllers.isEmpty())
                    mControllers = null;
            }
            // The state removal runs even when mControllers was already null, using the object's
            // reference as key.
            getComponentInterfaceState().getControllersCollection().remove(object._getReference());
            if (getComponentInterfaceState().getControllersCollection().isEmpty())
                getComponentInterfaceState().freeControllersCollection();
        } else
        if (roleName.equals("InterfaceView")) {
            if (mInterfaceViews != null) {
                mInterfaceViews.remove(object);
                if (mInterfaceViews.isEmpty())
                    mInterfaceViews = null;
            }
            // Interface view removal follows the same order: proxy collection, then state
            // reference, then freeing the empty state collection.
            getComponentInterfaceState().getInterfaceViewsCollection().remove(object._getReference());
            if (getComponentInterfaceState().getInterfaceViewsCollection().isEmpty())
                getComponentInterfaceState().freeInterfaceViewsCollection();
        }
        
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Attaches a child under a role after the superclass has done its part. The proxy goes into
     * the lazily created collection and its reference into the state collection. An unknown role
     * adds nothing here but still marks the object MODIFIED.
     */
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        _prepareForModify();
        
        // call the super method first
        super._addChildObject(object, roleName);

        if (roleName.equals("Controller")) {
            getControllersCollection().add(object);
            getComponentInterfaceState().getControllersCollection().add(object._getReference());
        } else
        if (roleName.equals("InterfaceView")) {
            getInterfaceViewsCollection().add(object);
            getComponentInterfaceState().getInterfaceViewsCollection().add(object._getReference());
        }
        
        _setDataState(DataState.MODIFIED);
    }

    /*
     * Setter and getter methods for attributes of current object.
     */
    /** 
     * Sets <i>nativeInheritance</i>.
     * &nbsp;the attribute <i>nativeInheritance</i> of this is set to value.<br>
     */
    public void setNativeInheritance(final boolean value) {
        // Old and new values are compared as strings; for example, stored true and value true both
        // give "true", so the method returns with no state change and no event.
        // _prepareForModify() runs before that comparison, even for such calls that change
        // nothing.
        synchronized (_mMetamodel) {
            _prepareForModify();
            final String lOldValue = String.valueOf(getComponentInterfaceState().getNativeInheritance());
            if (lOldValue.equals(String.valueOf(value)))
                return;
            getComponentInterfaceState().setNativeInheritance(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The event carries old and new values as the strings "true" or "false".
                _notifyPropertyChanged("nativeInheritance", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * Returns the value of <i>nativeInheritance</i>
     * @return the attribute <i>nativeInheritance</i> of this.<br>
     */
    public boolean getNativeInheritance() {
        // Read under the metamodel lock after _prepareForRead(), so the value comes from a loaded
        // state.
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getComponentInterfaceState().getNativeInheritance();
        }
    }

    /*
     * AggregationCollection(s)
     */
    public Controller createController(final String controllerPackage, final String controllerName) throws CreateException {
        // Delegates with a null sourcePathIdentifier, which is passed on to path computation.
        return createController(controllerPackage, controllerName, (SourcePathIdentifier) null);
    }
    
    /**
     * @param sourcePathIdentifier  path identifier used for path determination (e.g. <i>DC</i>)
     */
    public Controller createController(final String controllerPackage, final String controllerName, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        final String method = "createController()";
        ControllerProxy lProxy;
        // The whole creation runs under the metamodel lock. The steps are: validate the name,
        // validate the package, reject an existing object, handle a deleted cached instance,
        // compute the path, build the proxy with an empty state, attach it to both collections,
        // mark MODIFIED and notify.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
            
                // check MDO name
                try {
                    // The name is checked before the package, so with both invalid the error
                    // reports the name.
                    sNamingService.checkMainDevelopmentObjectName(controllerName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Controller name \"" + controllerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createController()", lMessage);
                    throw new CreateException(lMessage, ex);
                }                
                
                // check MDO package
                try {
                    sNamingService.checkMainDevelopmentObjectPackage(controllerPackage);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Controller package \"" + controllerPackage + "\" is not a valid MDO package";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createController()", lMessage);
                    throw new CreateException(lMessage, ex);
                }
                
                // query cache
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER);
                
                // The existence check runs on the metamodel; the cache lookup just above only
                // serves the DELETED case below.
                if (_mMetamodel.objectExists(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER)) {
                    final String lMessage = "Controller \"" + controllerPackage + "." + controllerName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createController()", lMessage);
                    throw new CreateException(lMessage);
                }
                // A cached controller marked DELETED under this key is reported as replaced before
                // the new one is made.
                if (lObject != null && lObject._getDataState() == DataState.DELETED) {
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }
                
                // get absolute path for MDO
                final MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
                // A null path aborts creation before any proxy exists, so nothing needs undoing.
                if (lAbsolutePath == null) {
                    final String lMessage = "could not get a valid path for Controller \"" + controllerPackage + "." + controllerName + "\" (path too long?)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createController()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                // build new proxy
                lProxy = new ControllerProxy(_mRoot, controllerPackage, controllerName, this);
                
                // create empty state
                lProxy._createState();
                
                // Path and source path identifier are set after _createState() has given the proxy
                // its empty state.
                lProxy.setAbsolutePath(lAbsolutePath);
                lProxy.setSourcePathIdentifier(sourcePathIdentifier);
                
                // add reference to composite object
                getControllersCollection().add(lProxy);
                // The proxy collection and the state reference list are updated together, keeping
                // the invariant that both hold the same children.
                getComponentInterfaceState().getControllersCollection().add(lProxy._getReference());
                
                // This object is marked MODIFIED because its child list changed.
                _setDataState(DataState.MODIFIED);
                
                // event notification
                if (_mRoot.isEventingEnabled()) {
                    // The sub-object event on this parent precedes the new controller's own
                    // created event.
                    _notifySubObjectCreated("Controllers", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // A DataStateException from any step, such as the prepare call, is rethrown as
                // CreateException; naming and existence failures are already CreateException.
                throw new CreateException(ex);
            }
        }
        // The proxy is returned outside the lock; it is already attached to this object.
        return lProxy;
    }
    
    public Controller createController(final String controllerName) throws CreateException {
        return createController(controllerName, (SourcePathIdentifier) null);
    }
    
    /**
     * Same as <code>createController(controllerName)</code> with the exception that the specified
     * <code>sourcePathIdentifier</code> is used for the controller.
     * 
     * @param sourcePathIdentifier  path identifier used for path determination (e.g. <i>DC</i>)
     */
    public Controller createController(final String controllerName, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Uses this object's package. Example: on an object in package p, createController("X")
        // becomes createController(p, "X", null).
        return createController(_getMDO().getPackage(), controllerName, sourcePathIdentifier);
    }
    
    public InterfaceView createInterfaceView(final String interfaceViewPackage, final String interfaceViewName) throws CreateException {
        // Delegates with a null sourcePathIdentifier.
        return createInterfaceView(interfaceViewPackage, interfaceViewName, (SourcePathIdentifier) null);
    }
    
    /**
     * @param sourcePathIdentifier  path identifier used for path determination (e.g. <i>DC</i>)
     */
    public InterfaceView createInterfaceView(final String interfaceViewPackage, final String interfaceViewName, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        final String method = "createInterfaceView()";
        InterfaceViewProxy lProxy;
        // Mirrors createController for interface views under the metamodel lock: name check,
        // package check, existence check, deleted-cache handling, path, proxy with empty state,
        // both collections, MODIFIED, events.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
            
                // check MDO name
                try {
                    // The interface view name is validated before the package.
                    sNamingService.checkMainDevelopmentObjectName(interfaceViewName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "InterfaceView name \"" + interfaceViewName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createInterfaceView()", lMessage);
                    throw new CreateException(lMessage, ex);
                }                
                
                // check MDO package
                try {
                    sNamingService.checkMainDevelopmentObjectPackage(interfaceViewPackage);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "InterfaceView package \"" + interfaceViewPackage + "\" is not a valid MDO package";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createInterfaceView()", lMessage);
                    throw new CreateException(lMessage, ex);
                }
                
                // query cache
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW);
                
                // An existing interface view with this package and name rejects the creation.
                if (_mMetamodel.objectExists(interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW)) {
                    final String lMessage = "InterfaceView \"" + interfaceViewPackage + "." + interfaceViewName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createInterfaceView()", lMessage);
                    throw new CreateException(lMessage);
                }
                // A DELETED cached instance with the same key is reported as replaced.
                if (lObject != null && lObject._getDataState() == DataState.DELETED) {
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
                }
                
                // get absolute path for MDO
                final MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), interfaceViewPackage, interfaceViewName, WebDynproMDOEnum.INTERFACEVIEW, sourcePathIdentifier);
                // Without a path nothing is created and CreateException is thrown.
                if (lAbsolutePath == null) {
                    final String lMessage = "could not get a valid path for InterfaceView \"" + interfaceViewPackage + "." + interfaceViewName + "\" (path too long?)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "createInterfaceView()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                
                // build new proxy
                lProxy = new InterfaceViewProxy(_mRoot, interfaceViewPackage, interfaceViewName, this);
                
                // create empty state
                lProxy._createState();
                
                // The path and identifier are applied after the empty state exists.
                lProxy.setAbsolutePath(lAbsolutePath);
                lProxy.setSourcePathIdentifier(sourcePathIdentifier);
                
                // add reference to composite object
                getInterfaceViewsCollection().add(lProxy);
                // The reference is added to the state alongside the proxy.
                getComponentInterfaceState().getInterfaceViewsCollection().add(lProxy._getReference());
                
                // The parent is marked MODIFIED once the child is attached.
                _setDataState(DataState.MODIFIED);
                
                // event notification
                if (_mRoot.isEventingEnabled()) {
                    // Parent sub-object event, then the child's created event.
                    _notifySubObjectCreated("InterfaceViews", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Data state problems during creation surface as CreateException.
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
    public InterfaceView createInterfaceView(final String interfaceViewName) throws CreateException {
        return createInterfaceView(interfaceViewName, (SourcePathIdentifier) null);
    }
    
    /**
     * Same as <code>createInterfaceView(interfaceViewName)</code> with the exception that the specified
     * <code>sourcePathIdentifier</code> is used for the interface view.
     * 
     * @param sourcePathIdentifier  path identifier used for path determination (e.g. <i>DC</i>)
     */
    public InterfaceView createInterfaceView(final String interfaceViewName, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Uses this object's package for the new interface view, with the given identifier.
        return createInterfaceView(_getMDO().getPackage(), interfaceViewName, sourcePathIdentifier);
    }
    
    public Controller getController(final String controllerName) {
        synchronized (_mMetamodel) {
            // Looks the controller up in this object's own package.
            return getController(_getMDO().getPackage(), controllerName);
        }
    }

    /**
     * Returns null when there are no controllers or no child with exactly this package and name.
     */
    public Controller getController(final String controllerPackage, final String controllerName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mControllers == null)
                return null;
            return (Controller) mControllers.get(controllerPackage, controllerName);
        }
    }
    
    /**
     * Returns an empty array rather than null when no controllers exist; the array is a new copy.
     */
    public Controller[] getControllers() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mControllers == null)
                return new Controller[0];
            return (Controller[]) mControllers.toArray(new Controller[0]);
        }
    }
    
    /**
     * Creates the proxy collection on first use, without locking or preparing; the callers in this
     * class that add children use it.
     */
    MetamodelCollection getControllersCollection() {
        if (mControllers == null)
            mControllers = new AggregationCollectionImpl(this, "Controllers");
        return mControllers;
    }
    /**
     * Uses this object's package for the lookup.
     */
    public InterfaceView getInterfaceView(final String interfaceViewName) {
        synchronized (_mMetamodel) {
            return getInterfaceView(_getMDO().getPackage(), interfaceViewName);
        }
    }

    /**
     * Null when there are no interface views or no match by package and name.
     */
    public InterfaceView getInterfaceView(final String interfaceViewPackage, final String interfaceViewName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mInterfaceViews == null)
                return null;
            return (InterfaceView) mInterfaceViews.get(interfaceViewPackage, interfaceViewName);
        }
    }
    
    /**
     * An empty array when there are no interface views; otherwise a new array with the proxies.
     */
    public InterfaceView[] getInterfaceViews() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mInterfaceViews == null)
                return new InterfaceView[0];
            return (InterfaceView[]) mInterfaceViews.toArray(new InterfaceView[0]);
        }
    }
    
    /**
     * Lazily creates the interface view proxy collection for callers that add to it.
     */
    MetamodelCollection getInterfaceViewsCollection() {
        if (mInterfaceViews == null)
            mInterfaceViews = new AggregationCollectionImpl(this, "InterfaceViews");
        return mInterfaceViews;
    }
    /**
     * Checks only within this object's own package.
     */
    public boolean hasController(final String controllerName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getController(_getMDO().getPackage(), controllerName) != null ;
        }
    }

    /**
     * Tests whether the development object contains a &lt;Controller&gt; with name <code>controllerName</code> 
     * and package <code>controllerPackage</code>. Returns <code>true</code> if object is aggregated by current object,
	 * <code>false</code> otherwise.
     * 
     * @return <code>true</code> if current object references &lt;Controller&gt; object 
     *         with equal name and package, <code>false</code> otherwise.
     */
    public boolean hasController(final String controllerPackage, final String controllerName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getController(controllerPackage, controllerName) != null ;
        }
    }
    /**
     * Zero when the collection is null, since empty collections are set to null.
     */
    public int getControllerCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mControllers == null)
                return 0;
            return mControllers.size();
        }
    }
    
    /**
     * Checks for an interface view in this object's package.
     */
    public boolean hasInterfaceView(final String interfaceViewName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getInterfaceView(_getMDO().getPackage(), interfaceViewName) != null ;
        }
    }

    /**
     * Tests whether the development object contains a &lt;Interface View&gt; with name <code>interfaceViewName</code> 
     * and package <code>interfaceViewPackage</code>. Returns <code>true</code> if object is aggregated by current object,
	 * <code>false</code> otherwise.
     * 
     * @return <code>true</code> if current object references &lt;Interface View&gt; object 
     *         with equal name and package, <code>false</code> otherwise.
     */
    public boolean hasInterfaceView(final String interfaceViewPackage, final String interfaceViewName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getInterfaceView(interfaceViewPackage, interfaceViewName) != null ;
        }
    }
    /**
     * Zero when no interface view collection exists.
     */
    public int getInterfaceViewCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mInterfaceViews == null)
                return 0;
            return mInterfaceViews.size();
        }
    }
    /**
     * Test, if <i>ConfigurationController</i> is set.
     * @return	<code>true</code> if current object references an object <i>ConfigurationController</i>, 
     *          <code>false</code> otherwise.
     */
    public boolean hasConfigurationController() {
        // Goes through the getter, so a stored reference that cannot be resolved counts as unset,
        // and the getter may swap the stored reference as a side effect.
        synchronized (_mMetamodel) {
            return getConfigurationController() != null;
        }
    }
    /**
     * Test, if <code>object</code> is included in <i>ExtendedInterfaces</i>.
     * @param	object	object tested for inclusion in <i>ExtendedInterfaces</i>.
     * @return	<code>true</code> if current object contains <code>object</code> in <i>ExtendedInterfaces</i>, 
     *          <code>false</code> otherwise.
     */
    public boolean hasExtendedInterface(final ComponentInterfaceDefinition object) {
        // Membership is tested against the resolved list, so an interface whose reference cannot
        // be resolved is never reported as contained.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return false;
            return _getExtendedInterfaces().contains(object);
        }
    }
    /**
     * Test, if <i>InterfaceController</i> is set.
     * @return	<code>true</code> if current object references an object <i>InterfaceController</i>, 
     *          <code>false</code> otherwise.
     */
    public boolean hasInterfaceController() {
        synchronized (_mMetamodel) {
            return getInterfaceController() != null;
        }
    }
    /**
     * An invalid object raises IllegalObjectException even when no extended interfaces exist.
     * Otherwise the result is the object's index in the resolved list, or -1. Example: resolved
     * [A, B] gives 1 for B.
     */
    public int getExtendedInterfacePosition(final ComponentInterfaceDefinition object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid())
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            if (!getComponentInterfaceState().hasExtendedInterface())
                return -1;
            return _getExtendedInterfaces().indexOf(object);
        }
    }
    /**
     * Reorders the extended interfaces. Both positions are checked against the resolved list size;
     * with 3 entries the valid range is 0 to 2, and 3 throws with the message "between 0 and 2".
     * The proxy at fromPosition is read before the move so the event can name it.
     */
    public void moveExtendedInterface(final int fromPosition, final int toPosition) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return;
            final MetamodelOrderedCollection lCollection = _getExtendedInterfaces();
            if (fromPosition < 0 || fromPosition > lCollection.size() - 1)
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size() - 1));
            if (toPosition < 0 || toPosition > lCollection.size() - 1)
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size() - 1));
            final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection.get(fromPosition);
            // Switching to modify only happens after validation, so bad positions leave the data
            // state untouched.
            _prepareForModify();
            AssociationHelper.move(getComponentInterfaceState().getExtendedInterfacesCollection(),
                fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectMoved("ExtendedInterfaces", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Replaces the configuration controller. It returns early when both the argument and the
     * stored reference are null, or when the argument is the currently resolved controller.
     * Because the null case tests the stored reference, clearing a reference that no longer
     * resolves still proceeds. A controller from another metamodel is rejected.
     */
    public void setConfigurationController (final Controller object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            final ControllerProxy lOldProxy = (ControllerProxy) getConfigurationController();
            if (object == null && getComponentInterfaceState().getConfigurationController() == null ||
                object != null && object == lOldProxy)
                return;

            // The cast means only ControllerProxy instances are accepted; any other Controller
            // implementation raises ClassCastException.
            final ControllerProxy lNewProxy = (ControllerProxy) object;
            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != getMetamodel())
                    throw new IllegalObjectException("Object belongs to different address space!");
                getComponentInterfaceState().setConfigurationController(
                    lNewProxy._getReference());
            } else
                getComponentInterfaceState().setConfigurationController(null);
            // Marked MODIFIED before the event so listeners see the updated state.
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                 if (lOldProxy != null)
                    lKey = lOldProxy._getKey();
                // The event carries the old controller's key, or null if none resolved, and the
                // new proxy, or null when clearing.
                _notifyReferencedObjectChanged("ConfigurationController", lKey, lNewProxy);
            }
        }
    }
    /**
     * Same rules as setConfigurationController: return early when nothing changes, check that the
     * controller belongs to the same metamodel, store its reference or null, mark MODIFIED, notify
     * with the old key.
     */
    public void setInterfaceController (final Controller object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            final ControllerProxy lOldProxy = (ControllerProxy) getInterfaceController();
            if (object == null && getComponentInterfaceState().getInterfaceController() == null ||
                object != null && object == lOldProxy)
                return;

            // Only ControllerProxy instances pass this cast.
            final ControllerProxy lNewProxy = (ControllerProxy) object;
            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != getMetamodel())
                    throw new IllegalObjectException("Object belongs to different address space!");
                getComponentInterfaceState().setInterfaceController(
                    lNewProxy._getReference());
            } else
                getComponentInterfaceState().setInterfaceController(null);
            // The state change is recorded before listeners are told.
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                 if (lOldProxy != null)
                    lKey = lOldProxy._getKey();
                // The old key is null when no previous interface controller resolved.
                _notifyReferencedObjectChanged("InterfaceController", lKey, lNewProxy);
            }
        }
    }
    /**
     * Adds specified <i>ExtendedInterfaces</i> to association-collection. If the passed
     * object is already contained in the collection, the call of this method has no effect.
     * The new object is appended at the end of the collection.
     * In case that <code>null</code> is passed, the method has no effect.<br>
     * <u><b>Hint:</b></u><br>
     * <b><i>object</i></b> is only added to association-collection and not
     * to aggregation-collection.
     * @param	object Object to be added to <i>ExtendedInterfaces</i>.
     */
    public void addExtendedInterface(final ComponentInterfaceDefinition object) {
        // The root is checked before validity, so a foreign invalid object reports a different
        // address space. Duplicates are found by looking up the object's reference in the state
        // collection; a hit returns without change, before _prepareForModify().
        synchronized (_mMetamodel) {
            if (object == null)
                return;
            if (object.getRoot() != _mRoot)
                throw new IllegalObjectException("Object belongs to different address space!");
            if (!((DevelopmentObjectProxy) object)._isValid())
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            _prepareForRead();
            final ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
            if (getComponentInterfaceState().getExtendedInterfacesCollection().get(lReference) != null)
                return;
            _prepareForModify();
            // Appends the reference at the end of the state collection.
            getComponentInterfaceState().getExtendedInterfacesCollection().add(lReference);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("ExtendedInterfaces", (DevelopmentObjectProxy) object);
            }
        }
    }
    /**
     * Adds an object to <i>ExtendedInterfaces</i> at the specified position.
     * In case that <code>null</code> is passed or the object is already contained
     * in <i>ExtendedInterfaces</i>, the call of this method has no effect.
     * @param	object Object to be added to <i>ExtendedInterfaces</i>.
     * @param	position Index location at which the object is inserted.
     */
    public void addExtendedInterface(final ComponentInterfaceDefinition object, final int position) {
        // Positional insert with the same null, root, validity and duplicate checks; the insertion
        // itself and any bounds handling are left to AssociationHelper.add.
        synchronized (_mMetamodel) {
            if (object == null)
                return;
            if (object.getRoot() != _mRoot)
                throw new IllegalObjectException("Object belongs to different address space!");
            if (!((DevelopmentObjectProxy) object)._isValid())
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) object;
            final ReferenceManager.Reference lReference = lProxy._getReference();
            _prepareForRead();
            if (getComponentInterfaceState().getExtendedInterfacesCollection().get(lReference) != null)
                return;
            _prepareForModify();
            // The reference goes into the state collection at the given position; the proxy is
            // used only for the event.
            AssociationHelper.add(getComponentInterfaceState().getExtendedInterfacesCollection(), lReference, position);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("ExtendedInterfaces", lProxy);
            }
        }
    }
    /**
     * Resolves the stored reference on each call and repairs the state as a side effect. A plain
     * reference that no longer resolves is replaced by an unresolvable one that keeps package,
     * name, type and path, and the method returns null. An unresolvable reference that now
     * resolves is replaced by the proxy's reference. With no stored reference it returns null.
     */
    public Controller getConfigurationController() {
        final String method = "getConfigurationController()";
        synchronized (_mMetamodel) {
            _prepareForRead();
            ControllerProxy lResult = null;
            if (getComponentInterfaceState().getConfigurationController() != null) {
                final ReferenceManager.Reference lReference = getComponentInterfaceState().getConfigurationController();
                if (_mMetamodel.objectExists(lReference))
                    lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);
                // Swapped only when not already unresolvable, so repeated reads of a missing
                // controller do not create new references.
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                
                    final ReferenceManager.UnresolvableReference unresolvableRef = 
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getComponentInterfaceState().setConfigurationController(unresolvableRef);
                    
                } else
                if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                    getComponentInterfaceState().setConfigurationController(lResult._getReference());
            }
            // Returns null when the reference is absent or could not be resolved.
            return lResult;
        }
    }
    /**
     * Returns the resolved extended interfaces in state order; entries that cannot be resolved are
     * left out.
     */
    public ComponentInterfaceDefinition[] getExtendedInterfaces() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return new ComponentInterfaceDefinition[0];
            return (ComponentInterfaceDefinition[]) _getExtendedInterfaces().toArray(new ComponentInterfaceDefinition[0]);
        }
    }
    /**
     * Builds a new ordered collection of the proxies resolved from the state references, in state
     * order. It iterates a clone because exchangeReferences() changes the live state collection.
     * Example: state [A, X, B] with X missing yields [A, B], and X's entry becomes an unresolvable
     * reference. It takes no lock of its own.
     */
    private MetamodelOrderedCollection _getExtendedInterfaces() {
        final String method = "_getExtendedInterfaces()";

        final MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "ExtendedInterfaces");
        MetamodelOrderedCollection lCollection = null;
        try {
            lCollection = (MetamodelOrderedCollection) getComponentInterfaceState().getExtendedInterfacesCollection().clone();
        } catch (CloneNotSupportedException ex) {}
        final Iterator it = lCollection.iterator();
        while (it.hasNext()) {
            final ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            // Resolution goes through getObjectFromKey; a null result means the referenced object
            // is not available.
            final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
            if (lProxy == null) {
                if (!(lReference instanceof ReferenceManager.UnresolvableReference))
                    AssociationHelper.exchangeReferences(getComponentInterfaceState().getExtendedInterfacesCollection(), lReference,
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
            } else {
                // The result also gets proxies whose reference was unresolvable but now resolves,
                // and the state entry is switched to the proxy's reference.
                lResult.add(lProxy);
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                    AssociationHelper.exchangeReferences(getComponentInterfaceState().getExtendedInterfacesCollection(), lReference,
                        lProxy._getReference());
            }
        }
        return lResult;
    }
    /**
     * Counts only resolved interfaces, so the value can be smaller than the number of stored
     * references.
     */
    public int getExtendedInterfaceCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return 0;
            return _getExtendedInterfaces().size();
        }
    }
    /**
     * Same resolution and repair as getConfigurationController, applied to the interface
     * controller reference.
     */
    public Controller getInterfaceController() {
        final String method = "getInterfaceController()";
        synchronized (_mMetamodel) {
            _prepareForRead();
            ControllerProxy lResult = null;
            if (getComponentInterfaceState().getInterfaceController() != null) {
                final ReferenceManager.Reference lReference = getComponentInterfaceState().getInterfaceController();
                if (_mMetamodel.objectExists(lReference))
                    lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);
                // A missing controller turns the stored reference into an unresolvable one,
                // keeping its path.
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                
                    final ReferenceManager.UnresolvableReference unresolvableRef = 
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getComponentInterfaceState().setInterfaceController(unresolvableRef);
                    
                } else
                if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                    getComponentInterfaceState().setInterfaceController(lResult._getReference());
            }
            // Null for no reference or for one that cannot be resolved.
            return lResult;
        }
    }
    /**
     * Removes specified <code>ExtendedInterfaces</code> from association-collection.
     * @param	object Object to be removed from <i>ExtendedInterfaces</i>.
     */
    public void removeExtendedInterface(final ComponentInterfaceDefinition object) {
        // Returns without change for null, for an empty association or when the object's reference
        // is not stored; a foreign or invalid object throws IllegalObjectException first.
        synchronized (_mMetamodel) {
            if (object == null)
                return;
            if (object.getRoot() != _mRoot)
                throw new IllegalObjectException("Object belongs to different address space!");
            if (!((DevelopmentObjectProxy) object)._isValid())
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            final ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return;
            if (getComponentInterfaceState().getExtendedInterfacesCollection().get(lReference) == null)
                return;
            _prepareForModify();
            // Removal is by the object's reference in the state collection.
            getComponentInterfaceState().getExtendedInterfacesCollection().remove(((DevelopmentObjectProxy) object)._getReference());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("ExtendedInterfaces", (DevelopmentObjectProxy) object);
            }
        }
    }
    /**
     * Removes the entry at position. The proxy for the event is taken from the resolved list at
     * that index before AssociationHelper removes the state entry. _prepareForModify() runs before
     * the emptiness check here.
     */
    public void removeExtendedInterface(final int position) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return;
            final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _getExtendedInterfaces().get(position);
            AssociationHelper.remove(getComponentInterfaceState().getExtendedInterfacesCollection(), position);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("ExtendedInterfaces", lProxy);
            }
        }
    }
    /**
     * Removes all <code>ExtendedInterfaces</code> from <i>ExtendedInterfaces</i> association collection.
     */
    public void removeAllExtendedInterfaces() {
        // Removes the reference of every resolved extended interface, then sends a single
        // all-removed event and marks MODIFIED. It returns early when the state holds no extended
        // interfaces.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return;
            _prepareForModify();
            final Iterator it = _getExtendedInterfaces().iterator();
            while (it.hasNext()) {
                // Each resolved entry is cast to ComponentInterfaceDefinitionProxy to reach its
                // reference.
                final ComponentInterfaceDefinitionProxy lProxy =
                    (ComponentInterfaceDefinitionProxy) it.next();
                final ReferenceManager.Reference lReference = lProxy._getReference();
                getComponentInterfaceState().getExtendedInterfacesCollection().remove(lReference);
            }
            if (_mRoot.isEventingEnabled()) {
                _notifyAllReferencedObjectsRemoved("ExtendedInterfaces");
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Adds nothing to the superclass deletion.
     */
    public void _delete(final boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    /**
     * Called for a child controller that is being deleted. Nothing happens unless the child is in
     * the collection. Otherwise it is removed from both collections, an empty state collection is
     * freed, a sub-object deleted event is sent and the object is marked MODIFIED.
     */
    void _removeController(final ControllerProxy child) {
        _prepareForModify();
        if (mControllers != null && mControllers.contains(child)) {
            mControllers.remove(child);
            if (mControllers.isEmpty())
                mControllers = null;
            getComponentInterfaceState().getControllersCollection().remove(
                child._getReference());
            if (getComponentInterfaceState().getControllersCollection().isEmpty())
                getComponentInterfaceState().freeControllersCollection();

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Controllers", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }
    /**
     * Same as _removeController for interface views: act only for a member, keep both collections
     * in step, free the empty state collection, notify, mark MODIFIED.
     */
    void _removeInterfaceView(final InterfaceViewProxy child) {
        _prepareForModify();
        if (mInterfaceViews != null && mInterfaceViews.contains(child)) {
            mInterfaceViews.remove(child);
            if (mInterfaceViews.isEmpty())
                mInterfaceViews = null;
            getComponentInterfaceState().getInterfaceViewsCollection().remove(
                child._getReference());
            if (getComponentInterfaceState().getInterfaceViewsCollection().isEmpty())
                getComponentInterfaceState().freeInterfaceViewsCollection();

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("InterfaceViews", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /*
     * other methods
     */
     
    /**
     * Checks if this and <code>object</code> are equal.
     * @return <code>true</code> if this instance and <code>object</code> are equal
     */
    public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject) {
        // Equality is built in layers: the superclass, then the state objects, then children if
        // the compare service asks for them, then associations if asked. Associations are compared
        // by identity within one metamodel and by key across metamodels. Inner objects of the
        // comparison are always delegated to associateSameInnerObject.
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;
        
        // The cast requires object to be a ComponentInterfaceProxy; any other type raises
        // ClassCastException.
        ComponentInterfaceProxy lProxy = (ComponentInterfaceProxy) object;
        
        // states must be equal
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;
        
        // compare children (only if compareService requests)
        if (compareService.getIncludeChildren()) {
            // Controllers
            if (mControllers == null && lProxy.mControllers != null || 
                mControllers != null && lProxy.mControllers == null) 
                return false;
            // Sizes must match, then each own child is looked up in the other by package and name
            // and compared recursively with isRootObject false, so child order does not matter:
            // [a, b] equals [b, a] when a and b match.
            if (mControllers != null && lProxy.mControllers != null) {
                if (mControllers.size() != lProxy.mControllers.size())
                    return false;
                final Iterator it = mControllers.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectProxy lFirstProxy   = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy  = (DevelopmentObjectProxy) lProxy.mControllers.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName());
                    if (lSecondProxy == null)
                        return false;
                    else {
                        if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
                            return false;
                    }
                }
            }
            // InterfaceViews
            if (mInterfaceViews == null && lProxy.mInterfaceViews != null || 
                mInterfaceViews != null && lProxy.mInterfaceViews == null) 
                return false;
            // Interface views are compared the same way, by size and then by package-and-name
            // lookup.
            if (mInterfaceViews != null && lProxy.mInterfaceViews != null) {
                if (mInterfaceViews.size() != lProxy.mInterfaceViews.size())
                    return false;
                final Iterator it = mInterfaceViews.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectProxy lFirstProxy   = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy  = (DevelopmentObjectProxy) lProxy.mInterfaceViews.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName());
                    if (lSecondProxy == null)
                        return false;
                    else {
                        if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
                            return false;
                    }
                }
            }
        }
        
        // compare associations (only if compareService requests)
        if (compareService.getIncludeAssociations()) {
            // both objects belong to the same metamodel: associated objects are compared by identity,
            // otherwise by key
            if (getMetamodel() == lProxy.getMetamodel()) {
                // ConfigurationController
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getConfigurationController();
                // If both controllers are inner objects of the comparison the service decides;
                // otherwise identity is required, so two nulls are equal and one null is not.
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2))
                        return false;
                } else {
                    if (object1 != object2)
                        return false;
                }

                // ExtendedInterfaces
                if (!getComponentInterfaceState().hasExtendedInterface() &&
                     lProxy.getComponentInterfaceState().hasExtendedInterface() || 
                     getComponentInterfaceState().hasExtendedInterface() && 
                    !lProxy.getComponentInterfaceState().hasExtendedInterface())
                    return false;
                // Extended interfaces are compared position by position, so the same set in
                // another order is unequal.
                if (getComponentInterfaceState().hasExtendedInterface()) {
                    final MetamodelOrderedCollection proxies1 = _getExtendedInterfaces();
                    final MetamodelOrderedCollection proxies2 = lProxy._getExtendedInterfaces();
                    if (proxies1.size() != proxies2.size())
                        return false;
                    for (int i = 0; i < proxies1.size(); i++) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
                        DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
                        if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
                            if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
                                return false;
                        } else {
                            if (lAssociatedProxy1 != lAssociatedProxy2)
                                return false;
                        }
                    }
                }
                
                // InterfaceController
                DevelopmentObjectProxy object11 = (DevelopmentObjectProxy) getInterfaceController();
                // Interface controllers use the same inner-object or identity rule.
                DevelopmentObjectProxy object21 = (DevelopmentObjectProxy) lProxy.getInterfaceController();
                if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21)) {
                    if (!compareService.associateSameInnerObject(object11, object21))
                        return false;
                } else {
                    if (object11 != object21)
                        return false;
                }
            } else {
                // ConfigurationController
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getConfigurationController();
                // Across metamodels exactly one null side makes them unequal, two nulls are equal,
                // and otherwise keys must match unless both are inner objects.
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (object1 != null || object2 != null)
                    if (object1 == null ^ object2 == null)
                        return false;
                    else
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2))
                            return false;
                    } else {
                        if (!object1._getKey().equals(object2._getKey()))
                            return false;
                    }

                // ExtendedInterfaces
                if (!getComponentInterfaceState().hasExtendedInterface() &&
                     lProxy.getComponentInterfaceState().hasExtendedInterface() || 
                     getComponentInterfaceState().hasExtendedInterface() && 
                    !lProxy.getComponentInterfaceState().hasExtendedInterface())
                    return false;
                if (getComponentInterfaceState().hasExtendedInterface()) {
                    final MetamodelOrderedCollection proxies1 = _getExtendedInterfaces();
                    final MetamodelOrderedCollection proxies2 = lProxy._getExtendedInterfaces();
                    if (proxies1.size() != proxies2.size())
                        return false;
                    for (int i = 0; i < proxies1.size(); i++) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
                        DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
                        if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2)) {
                            if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
                                return false;
                        } else {
                            // Across metamodels entries must have equal keys at each position; the
                            // explicit null check guards the second side.
                            if (lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey()))
                                return false;
                        }
                    }
                }
                
                // InterfaceController
                DevelopmentObjectProxy object11 = (DevelopmentObjectProxy) getInterfaceController();
                // Interface controllers across metamodels are compared by key, with the same null
                // handling.
                DevelopmentObjectProxy object21 = (DevelopmentObjectProxy) lProxy.getInterfaceController();
                if (object11 != null || object21 != null)
                    if (object11 == null ^ object21 == null)
                        return false;
                    else
                    if (compareService.isInnerObject1(object11) && compareService.isInnerObject2(object21)) {
                        if (!compareService.associateSameInnerObject(object11, object21))
                            return false;
                    } else {
                        if (!object11._getKey().equals(object21._getKey()))
                            return false;
                    }
            }
            
        }
        
        // Reached only when every requested layer matched.
        return true;
    }
    
    /**
     * Compares two object trees.
     */
    public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
        // Records differences between this tree and object in the compare service: own data
        // through the superclass, then child deltas and association deltas as requested. The
        // extended interfaces delta is computed only when at least one side has extended
        // interfaces.
        final ComponentInterfaceProxy lProxy = (ComponentInterfaceProxy) object;
        
        // compare this object
        super._compareTo(object, compareService, isRootObject);

        // Both proxy and state collections are passed, so the service sees children and their
        // stored references, including unresolvable ones.
        if (compareService.getIncludeChildren()) {
            // Controllers
            compareService.computeDeltaForMultipleMDOAggregation(this, "Controllers", mControllers, 
                lProxy.mControllers, getComponentInterfaceState().getControllersCollection(), lProxy.getComponentInterfaceState().getControllersCollection());
            // InterfaceViews
            compareService.computeDeltaForMultipleMDOAggregation(this, "InterfaceViews", mInterfaceViews, 
                lProxy.mInterfaceViews, getComponentInterfaceState().getInterfaceViewsCollection(), lProxy.getComponentInterfaceState().getInterfaceViewsCollection());
        } 
        // The getters resolve and may repair references before the service compares them with the
        // raw state references.
        if (compareService.getIncludeAssociations()) {
            // ConfigurationController
            compareService.computeDeltaForSingleAssociation(this, "ConfigurationController", 
                (DevelopmentObjectProxy) getConfigurationController(), 
                (DevelopmentObjectProxy) lProxy.getConfigurationController(), 
                getComponentInterfaceState().getConfigurationController(), 
                lProxy.getComponentInterfaceState().getConfigurationController());
            // ExtendedInterfaces
            if (getComponentInterfaceState().hasExtendedInterface() || 
                lProxy.getComponentInterfaceState().hasExtendedInterface())
                compareService.computeDeltaForMultipleAssociation(this, "ExtendedInterfaces", 
                    _getExtendedInterfaces(), lProxy._getExtendedInterfaces(),  
                    getComponentInterfaceState().getExtendedInterfacesCollection(), lProxy.getComponentInterfaceState().getExtendedInterfacesCollection());
            // InterfaceController
            compareService.computeDeltaForSingleAssociation(this, "InterfaceController", 
                (DevelopmentObjectProxy) getInterfaceController(), 
                (DevelopmentObjectProxy) lProxy.getInterfaceController(), 
                getComponentInterfaceState().getInterfaceController(), 
                lProxy.getComponentInterfaceState().getInterfaceController());
        }
    }
    
    /**
     * Sorts the association with the given comparator through AssociationHelper, using the
     * resolved list and the state collection; it returns early when there is nothing to sort, but
     * only after _prepareForModify().
     */
    public void sortExtendedInterfaces(final Comparator comparator) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (!getComponentInterfaceState().hasExtendedInterface())
                return;
            AssociationHelper.sort(_getExtendedInterfaces(), getComponentInterfaceState().getExtendedInterfacesCollection(), comparator);
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /*
     * ComponentInterfaceProxy specific
     */
     
    private ComponentInterfaceState getComponentInterfaceState() {
        // _mState must hold a ComponentInterfaceState; every state access in this class goes
        // through this cast.
        return (ComponentInterfaceState) _mState;
    }

    /*
     * DevelopmentObject informational methods
     */
     
    public MetaClass getMetaClass() {
        // Returns the shared metaclass built by the holder class.
        return _getMetaClass();
    }
    
    public static MetaClassImpl _getMetaClass() {
        // The first call triggers the holder's static initialization.
        return MetaClassHolder.metaClass;
    }
    
    /**
     * Plain class name without package.
     */
    public String _getClassName() { return "ComponentInterface"; }
    
    /**
     * The method is called after read operation to validate constraints.
     * The constraints are collected in the validation vector.
     *
     * @return vector with all <code>ConstraintViolationException</code> found
     */
    public Vector _validate() {
        // Adds to the superclass violations one ObjectRequiredException when no interface
        // controller resolves. The check goes through hasInterfaceController(), so a stored but
        // unresolvable reference also counts as missing.
        final Vector lResult = new Vector();
        
        synchronized (_mMetamodel) {
            // collect constraint violations from superclass
            lResult.addAll(super._validate());
            
            // min-multiplicity check (from 1 to 1) for associated InterfaceController
            if (!hasInterfaceController()) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", 
                        "a minimum of " + 1 + " object(s) is required for \"InterfaceController\", object: " + getKey());
                }
                lResult.add(new ObjectRequiredException(this, "ComponentInterface",
                    "InterfaceController", "1"));
            }
        }
            
        return lResult;
    }
    
    // toString() (for debugging)
    public String _toString() {
        // Debug text with data state, key, name and nativeInheritance; reading nativeInheritance
        // takes the metamodel lock and calls _prepareForRead().
        StringBuffer lText = new StringBuffer();
        lText.append("ComponentInterface[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->nativeInheritance: " + getNativeInheritance() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
