/*
 * Proxy for a simple property definition inside a viewset definition: it holds one boolean
 * property, isTranslatable, and three optional single-valued links, DimensionX, DimensionY and
 * DimensionZ, to DimensionDefinition objects. The values live in a SimplePropertyDefinitionState
 * held in _mState; accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify
 * before they touch it. Each dimension getter resolves the stored reference through the metamodel
 * and rewrites it in the state as a resolvable or unresolvable reference, so a read can change the
 * stored reference. Setters, child add and remove, and clipboard or loaded-state injection move
 * the data state through HOLLOW, NEW, SYNCED and MODIFIED. Equality, delta comparison, deletion
 * from the parent and generic relation access all reuse the same three dimension getters.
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class SimplePropertyDefinitionProxy extends ViewsetPropertyDefinitionProxy implements
    SimplePropertyDefinition {
    // Location for logging and tracing
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.SimplePropertyDefinitionProxy");

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation)
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    	// Superclass relations are tried first, so only names the superclass does not know reach
    	// the three dimension checks below; a name matching none of them yields null.
    	DevelopmentObjectProxy lProxy = null;
    	lProxy = super.getRelationVariable(relation);
    	if (lProxy != null) {
			return lProxy;
    	}
    	if (relation.getName().equals( "DimensionX") ) {
            {
            	// The getter runs before the state is read on the next line because the getter may
            	// replace the stored reference, for example turning a missing target into an
            	// UnresolvableReference, and the check must see that updated value.
            	DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getDimensionX();
            	ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionX(); 
            	// An unresolvable reference makes the getter return null, so it is wrapped in an
            	// UnresolvableObjectProxy instead; callers then get a placeholder rather than null
            	// for a link that is set but cannot be resolved.
            	if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
            		return new UnresolvableObjectProxy(lReference);	
            	} else {
        			// Either the resolved target or null when no DimensionX reference is stored at
        			// all.
        			return lAssociatedObject;            		
            	}
			}
    	} 
    	// Same getter-then-state pattern as DimensionX, for the DimensionY link.
    	if (relation.getName().equals( "DimensionY") ) {
            {
            	DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getDimensionY();
            	ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionY(); 
            	if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
            		return new UnresolvableObjectProxy(lReference);	
            	} else {
        			return lAssociatedObject;            		
            	}
			}
    	} 
    	// Same getter-then-state pattern as DimensionX, for the DimensionZ link.
    	if (relation.getName().equals( "DimensionZ") ) {
            {
            	DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getDimensionZ();
            	ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionZ(); 
            	if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
            		return new UnresolvableObjectProxy(lReference);	
            	} else {
        			return lAssociatedObject;            		
            	}
			}
    	} 
    	return null;
    }

    /**
     * Private class for holding the {@link WebDynproMetaClass} instance lazily.
     */
    private static class MetaClassHolder {
        /**
         * Built once, in the static initializer below, when the JVM first initializes this holder
         * class, which happens on the first call to _getMetaClass.
         */
        static WebDynproMetaClass metaClass;

        static {
            metaClass = null;

            // Each row describes one property; the only property declared here is isTranslatable,
            // with types Boolean and boolean.
            String[][] lProperties = {

                    {"isTranslatable", "Boolean", "boolean", "false", "255", "false"}


            };
            String[][] lOverriddenDefaultValues = {

            };
            String[][] lOutgoingAggregations = {

            };
            // The single incoming aggregation places this type under a ViewsetDefinition through
            // the SimplePropertyDefinitions role; there are no outgoing aggregations, so this type
            // aggregates no children of its own.
            String[][] lIncomingAggregations = {   
					{"ViewsetDefinition","SimplePropertyDefinitions"}
			};

            // Three single-valued associations, each targeting DimensionDefinition; the first
            // column is the name that getRelationVariable and the change events use.
            String[][] lAssociations = {

                    {"DimensionX","DimensionX","single","DimensionDefinition","false","normal","","false"},
                    {"DimensionY","DimensionY","single","DimensionDefinition","false","normal","","false"},
                    {"DimensionZ","DimensionZ","single","DimensionDefinition","false","normal","","false"}


            };
            String[][] lIncomingAssociations = {

            };
            String[] lSubClasses = {

            };

            // Registers the type name with ViewsetPropertyDefinition as its superclass and an
            // empty subclass list.
            metaClass =
                    new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition", "ViewsetPropertyDefinition",
                            lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
                            lOutgoingAggregations, lIncomingAggregations, lAssociations,
                            lIncomingAssociations, "", "");
        }
    }

    /**
     * Default constructor used for extension purposes only.
     */
    protected SimplePropertyDefinitionProxy() {
    }

    /**
     * Standard constructor.
     *
     * @param root               Root the new development object belongs to.
     * @param simplePropertyDefinitionName
     *                           Name of the new instance to be created.
     * @param parent             Parent object of the new instance to be created.
     */
    public SimplePropertyDefinitionProxy(RootImpl root,
                                         String simplePropertyDefinitionName,
                                         DevelopmentObjectProxy parent) {
        // _initialize must run first so that the root is set before name, parent and aggregation
        // key are assigned.
        _initialize(root);
        _mName = simplePropertyDefinitionName;
        _mParent = parent;
        // Computed from this proxy only after name and parent are assigned, so the key is taken
        // from the final field values.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // HOLLOW marks a proxy that has no state yet; _createState or _injectState supplies one
        // later.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation of {@link DevelopmentObject#getDevelopmentObjectEnum()}.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Fixed type constant; it does not depend on state, so no read preparation or lock is
        // needed.
        return WebDynproDevelopmentObjectEnum.SIMPLEPROPERTYDEFINITION;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Implementation of {@link com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)}.
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor instances are ignored without error.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitSimplePropertyDefinition(this);
        }
    }

    /**
     * Creates an empty instance of a mutable {@link SimplePropertyDefinitionState}.
     *
     * @return Nearly empty instance of a mutable {@link SimplePropertyDefinitionState}.
     */
    protected DevelopmentObjectState _createState() {
        // A fresh state replaces any previous one, and the object is marked NEW because it has not
        // been loaded from or saved to storage.
        _mState = new SimplePropertyDefinitionState();
        _setDataState(DataState.NEW);
        // The state name is copied from the proxy so that a new object starts with the name given
        // to the constructor.
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overridden method. Returns the children collected by the superclass method.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Returns a new Vector holding the superclass children; this type adds no child role of
        // its own, so the content is exactly what the superclass collects.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Implementation of {@link SimplePropertyDefinition#getViewsetDefinition}.
     */
    public ViewsetDefinition getViewsetDefinition() {
        // Holding the metamodel lock keeps the parent and its role lookup consistent while they
        // are read.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // The parent is returned only if it reports that it holds this object under the role
            // "SimplePropertyDefinition"; any other role, or no parent, yields null.
            if (_mParent != null && _mParent._getAggregatedViaRole(this)
                .equals("SimplePropertyDefinition")) {
                return (ViewsetDefinition) _mParent;
            }
            return null;
        }
    }

    /**
     * Overrides method {@link AggregationAwareImpl#_getAggregatedViaRole(DevelopmentObjectProxy)}.
     *
     * @see com.sap.ide.metamodel.core.metainfo.AggregationAwareImpl#_getAggregatedViaRole(DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // With no outgoing aggregations of its own, only roles known to the superclass can apply,
        // so a non-empty superclass answer is returned and anything else becomes the empty string.
        _prepareForRead();

        // check role of superclass
        String lRole = super._getAggregatedViaRole(child);

        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Overrides {@link DevelopmentObjectImpl#_injectState} Additional features are: Set
     * dataState=SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before the superclass call so that it is already in place while
        // the superclass processes it.
        _mState = state;
        super._injectState(parentPath, state);

        // An injected state matches what was loaded, so the object ends SYNCED whatever data state
        // the superclass set.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Implementation of {@link DevelopmentObjectImpl#_injectStateFromClipboard}. Sets the
     * {@link DevelopmentObjectState} of this object.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates,
                                             HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {
        _mState = state;

        // Language states are keyed by the state object they belong to.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            // map text keys during paste (text keys computed during copy cannot be used)
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            // The entry is removed once its texts are added, so they are not added again later in
            // the same paste.
            languageStates.remove(state);
        }

        // Runs after the texts are mapped so that the superclass works with text keys from this
        // model's text pool.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // Pasted objects are marked NEW even though their state came from a clipboard copy, since
        // they do not yet exist in storage.
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     HashMap targetAggregations,
                                     ArrayList objectStatesOrdered,
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {
        // Any failure while preparing for modification is rethrown as CreateException, the only
        // checked exception this method declares.
        try {
            _prepareForModify();
        } catch (Exception e) {
            throw new CreateException(e);
        }
        ArrayList lResult = new ArrayList();
        // A non-null aggregation that is not among this metaclass's aggregations is passed
        // straight to the superclass, and its result is returned as is.
        if (aggregation != null) {
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                                             objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // With no ordered object states there is nothing to paste, so an empty list is returned
        // without calling the superclass.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                                                 objectStatesOrdered, objectStates, languageStates,
                                                 sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * Pure delegation; this type keeps no child state that needs adjusting when a child's
     * aggregation key changes.
     */
    public void _childObjectRefactored(String oldAggregationKey,
                                       DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * {@inheritDoc} This method overrides the superclass method in order to set the data state.
     * <p/>
     * The data state is set to {@link DataState#MODIFIED}.
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectImpl#_removeChildObject(DevelopmentObjectProxy,
     *      java.lang.String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepares first so that the state is writable before the superclass alters the children,
        // then marks the object MODIFIED.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);

    }

    /**
     * {@inheritDoc} This method overrides the superclass method in order to set the data state.
     * <p/>
     * The data state is set to {@link DataState#MODIFIED}.
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectImpl#_addChildObject(DevelopmentObjectProxy, java.lang.String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Same order as _removeChildObject: prepare, let the superclass add the child, then mark
        // MODIFIED.
        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    // *******************************************************************************
    // metamodel properties
    // (none)
    // *******************************************************************************

    // *******************************************************************************
    // changeable properties 
    public void setIsTranslatable(boolean value) {
        // The old and new values are compared as strings, "true" or "false"; setting the current
        // value changes neither the data state nor fires an event.
        synchronized (_mMetamodel) {
            _prepareForModify();
            boolean lContinue = true;
            String lOldValue = String.valueOf(this.getSimplePropertyDefinitionState().getIsTranslatable());

            // check that value has really changed
            if (lOldValue.equals(String.valueOf(value))) {
                lContinue = false;
            }

            if (lContinue) {
                this.getSimplePropertyDefinitionState().setIsTranslatable(value);

                // set new data state of changed object
                _setDataState(DataState.MODIFIED);

                // eventing: isTranslatable changed
                if (_mRoot.isEventingEnabled()) {
                    // Listeners receive the old and new values as strings, and only while eventing
                    // is enabled on the root; the state change itself happens either way.
                    _notifyPropertyChanged("isTranslatable",
                                           lOldValue,
                                           String.valueOf(value));
                }
            }
        }
    }

    public boolean getIsTranslatable() {
        synchronized (_mMetamodel) {
            // Read preparation loads the state if needed before the value is taken from it.
            _prepareForRead();

            return this.getSimplePropertyDefinitionState().getIsTranslatable();
        }

    }

    // *******************************************************************************
    // associations 
    public boolean hasDimensionX() {
        // Goes through getDimensionX, so an existing but unresolvable reference counts as absent
        // and the call may rewrite the stored reference.
        synchronized (_mMetamodel) {
            return this.getDimensionX() != null;
        }

    }
    /**
     * Same as hasDimensionX for DimensionY.
     */
    public boolean hasDimensionY() {
        synchronized (_mMetamodel) {
            return this.getDimensionY() != null;
        }

    }
    /**
     * Same as hasDimensionX for DimensionZ.
     */
    public boolean hasDimensionZ() {
        synchronized (_mMetamodel) {
            return this.getDimensionZ() != null;
        }

    }
    public void setDimensionX(DimensionDefinition object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Resolving the old value first also brings the stored reference up to date and
            // supplies the old key for the change event.
            DimensionDefinitionProxy lOldProxy = (DimensionDefinitionProxy) this.getDimensionX();

            // check that new value is not the same as old value
            if ( (object == null && this.getSimplePropertyDefinitionState().getDimensionX() == null) || 
                 (object != null && object == lOldProxy) ) {
                return;
            }

            // The argument must be a DimensionDefinitionProxy; any other implementation fails here
            // with a ClassCastException.
            DimensionDefinitionProxy lNewProxy = (DimensionDefinitionProxy)object;
            if (lNewProxy != null) {
                // A target from another metamodel is rejected before the state is touched, so a
                // failed call leaves the link unchanged.
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                // The state stores the target's reference, not the proxy, which lets getDimensionX
                // later detect targets that no longer exist.
                this.getSimplePropertyDefinitionState().setDimensionX(lNewProxy._getReference());
            } else {
                this.getSimplePropertyDefinitionState().setDimensionX( null );
            }
            // set new data state of changed object
            _setDataState(DataState.MODIFIED);

            // eventing: reference changed
            if (_mRoot.isEventingEnabled()) {
                // The event carries the old target's key, or null when no resolvable old target
                // existed, together with the new proxy or null.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) lKey = lOldProxy._getKey();
                _notifyReferencedObjectChanged("DimensionX", lKey, lNewProxy);
            }
        }

    }
    /**
     * Same steps as setDimensionX, for the DimensionY link.
     */
    public void setDimensionY(DimensionDefinition object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            DimensionDefinitionProxy lOldProxy = (DimensionDefinitionProxy) this.getDimensionY();

            // check that new value is not the same as old value
            if ( (object == null && this.getSimplePropertyDefinitionState().getDimensionY() == null) || 
                 (object != null && object == lOldProxy) ) {
                return;
            }

            DimensionDefinitionProxy lNewProxy = (DimensionDefinitionProxy)object;
            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                this.getSimplePropertyDefinitionState().setDimensionY(lNewProxy._getReference());
            } else {
                this.getSimplePropertyDefinitionState().setDimensionY( null );
            }
            // set new data state of changed object
            _setDataState(DataState.MODIFIED);

            // eventing: reference changed
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) lKey = lOldProxy._getKey();
                _notifyReferencedObjectChanged("DimensionY", lKey, lNewProxy);
            }
        }

    }
    /**
     * Same steps as setDimensionX, for the DimensionZ link.
     */
    public void setDimensionZ(DimensionDefinition object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            DimensionDefinitionProxy lOldProxy = (DimensionDefinitionProxy) this.getDimensionZ();

            // check that new value is not the same as old value
            if ( (object == null && this.getSimplePropertyDefinitionState().getDimensionZ() == null) || 
                 (object != null && object == lOldProxy) ) {
                return;
            }

            DimensionDefinitionProxy lNewProxy = (DimensionDefinitionProxy)object;
            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                this.getSimplePropertyDefinitionState().setDimensionZ(lNewProxy._getReference());
            } else {
                this.getSimplePropertyDefinitionState().setDimensionZ( null );
            }
            // set new data state of changed object
            _setDataState(DataState.MODIFIED);

            // eventing: reference changed
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) lKey = lOldProxy._getKey();
                _notifyReferencedObjectChanged("DimensionZ", lKey, lNewProxy);
            }
        }

    }

    public DimensionDefinition getDimensionX() {
        final String method = "getDimensionX()";
        synchronized (_mMetamodel) {
            _prepareForRead();

            DimensionDefinitionProxy lResult = null;
            // A null stored reference means the link is unset, and null is returned without
            // touching the reference manager.
            if (this.getSimplePropertyDefinitionState().getDimensionX() != null) {
                ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionX();

                // Reference manager returns only one entry for a reference.
                // Must therefore check whether a resolvable reference exists
                if (_mMetamodel.objectExists(lReference)) {
                    // The target is looked up by the stored reference and is found only if it
                    // exists in this metamodel.
                    lResult = (DimensionDefinitionProxy)
                        _mMetamodel.getObjectFromKey(lReference);
                }
                //resolvable reference does not exist or exists and is unresolvable
                //-> only one of those references exist in the reference manager at same time
                if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // we need an unresolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef =
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                        lReference.getMDOName(),
                                        lReference.getMDOType(),
                                        lReference.getPath());
                    // Example: the stored reference points to a DimensionDefinition that has since
                    // been deleted, so no object is found and the plain reference is replaced by
                    // the reference manager's unresolvable reference for the same package, name,
                    // type and path; null is returned.
                    this.getSimplePropertyDefinitionState().setDimensionX(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // a resolvable reference exists, but the states differ (unresolvable reference exists)
                    this.getSimplePropertyDefinitionState().setDimensionX(lResult._getReference());
                }
            }
            // Neither reference rewrite changes the data state or fires an event; null is returned
            // both for an unset link and for an unresolvable one.
            return lResult;
        }

    }
    /**
     * Same resolution steps as getDimensionX, reading and rewriting the DimensionY reference.
     */
    public DimensionDefinition getDimensionY() {
        final String method = "getDimensionY()";
        synchronized (_mMetamodel) {
            _prepareForRead();

            DimensionDefinitionProxy lResult = null;
            if (this.getSimplePropertyDefinitionState().getDimensionY() != null) {
                ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionY();

                // Reference manager returns only one entry for a reference.
                // Must therefore check whether a resolvable reference exists
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (DimensionDefinitionProxy)
                        _mMetamodel.getObjectFromKey(lReference);
                }
                //resolvable reference does not exist or exists and is unresolvable
                //-> only one of those references exist in the reference manager at same time
                if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // we need an unresolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef =
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                        lReference.getMDOName(),
                                        lReference.getMDOType(),
                                        lReference.getPath());
                    this.getSimplePropertyDefinitionState().setDimensionY(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // a resolvable reference exists, but the states differ (unresolvable reference exists)
                    this.getSimplePropertyDefinitionState().setDimensionY(lResult._getReference());
                }
            }
            return lResult;
        }

    }
    /**
     * Same resolution steps as getDimensionX, reading and rewriting the DimensionZ reference.
     */
    public DimensionDefinition getDimensionZ() {
        final String method = "getDimensionZ()";
        synchronized (_mMetamodel) {
            _prepareForRead();

            DimensionDefinitionProxy lResult = null;
            if (this.getSimplePropertyDefinitionState().getDimensionZ() != null) {
                ReferenceManager.Reference lReference = this.getSimplePropertyDefinitionState().getDimensionZ();

                // Reference manager returns only one entry for a reference.
                // Must therefore check whether a resolvable reference exists
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (DimensionDefinitionProxy)
                        _mMetamodel.getObjectFromKey(lReference);
                }
                //resolvable reference does not exist or exists and is unresolvable
                //-> only one of those references exist in the reference manager at same time
                if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // we need an unresolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef =
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                        lReference.getMDOName(),
                                        lReference.getMDOType(),
                                        lReference.getPath());
                    this.getSimplePropertyDefinitionState().setDimensionZ(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // a resolvable reference exists, but the states differ (unresolvable reference exists)
                    this.getSimplePropertyDefinitionState().setDimensionZ(lResult._getReference());
                }
            }
            return lResult;
        }

    }

    // *******************************************************************************
    // manager methods 
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The superclass deletes first; the parent then drops this object from its list, but only
        // when the parent is a ViewsetDefinitionProxy.
        super._delete(unsetAssociations);

        if (_mParent != null && _mParent instanceof ViewsetDefinitionProxy)
            ((ViewsetDefinitionProxy) _mParent)._removeSimplePropertyDefinition(this);
    }

    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService,
                              boolean isRootObject) {
        // The superclass check runs first; the cast below relies on it having accepted the other
        // object.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // A non-proxy argument of another class would fail here with a ClassCastException.
        SimplePropertyDefinitionProxy lProxy = (SimplePropertyDefinitionProxy) object;
        
        //state and text pool comparison
        if (! _mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // Associations are compared only when the compare service asks for them; otherwise equal
        // states are enough.
        if (compareService.getIncludeAssociations()) {
            // Within one metamodel proxies are shared, so links can be compared by identity unless
            // both sides point to inner objects of the compared trees.
            if (this.getMetamodel() == lProxy.getMetamodel()) {
	            {
	                DevelopmentObjectProxy thisDimensionX = 
	                    (DevelopmentObjectProxy) this.getDimensionX();
	                DevelopmentObjectProxy otherDimensionX =
	                    (DevelopmentObjectProxy) lProxy.getDimensionX();
	
	                // Only when each target is an inner object of its own side does the compare
	                // service decide whether the two correspond; otherwise identity is required.
	                if (compareService.isInnerObject1(thisDimensionX) &&
	                    compareService.isInnerObject2(otherDimensionX)) {
	                    if (!compareService.associateSameInnerObject(thisDimensionX,
	                                                                 otherDimensionX)) {
	                        return false;
	                    }
	                } else {
	                    // References in same model are equal only if referenced objects are the same.
	                    if (thisDimensionX != otherDimensionX) {
	                        return false;
	                    }
	                }
	            }
	            {
	                // Same rule as DimensionX, applied to DimensionY.
	                DevelopmentObjectProxy thisDimensionY = 
	                    (DevelopmentObjectProxy) this.getDimensionY();
	                DevelopmentObjectProxy otherDimensionY =
	                    (DevelopmentObjectProxy) lProxy.getDimensionY();
	
	                if (compareService.isInnerObject1(thisDimensionY) &&
	                    compareService.isInnerObject2(otherDimensionY)) {
	                    if (!compareService.associateSameInnerObject(thisDimensionY,
	                                                                 otherDimensionY)) {
	                        return false;
	                    }
	                } else {
	                    // References in same model are equal only if referenced objects are the same.
	                    if (thisDimensionY != otherDimensionY) {
	                        return false;
	                    }
	                }
	            }
	            {
	                // Same rule as DimensionX, applied to DimensionZ.
	                DevelopmentObjectProxy thisDimensionZ = 
	                    (DevelopmentObjectProxy) this.getDimensionZ();
	                DevelopmentObjectProxy otherDimensionZ =
	                    (DevelopmentObjectProxy) lProxy.getDimensionZ();
	
	                if (compareService.isInnerObject1(thisDimensionZ) &&
	                    compareService.isInnerObject2(otherDimensionZ)) {
	                    if (!compareService.associateSameInnerObject(thisDimensionZ,
	                                                                 otherDimensionZ)) {
	                        return false;
	                    }
	                } else {
	                    // References in same model are equal only if referenced objects are the same.
	                    if (thisDimensionZ != otherDimensionZ) {
	                        return false;
	                    }
	                }
	            }

            } else {
	            {
	                // Across metamodels the proxies always differ, so targets are matched by key
	                // or by inner-object correspondence instead of identity.
	                DevelopmentObjectProxy thisDimensionX = 
	                    (DevelopmentObjectProxy) this.getDimensionX();
	                DevelopmentObjectProxy otherDimensionX =
	                    (DevelopmentObjectProxy) lProxy.getDimensionX();
	
	                // Two unset links are equal; if exactly one is set, the exclusive-or below
	                // makes the result false.
	                if (thisDimensionX != null || otherDimensionX != null) {
		                if (thisDimensionX == null ^ otherDimensionX == null) {
			                return false;
		                }
		                // Example: two targets not both inner objects, with keys K1 and K2, are
		                // equal only if K1.equals(K2); when both are inner, the compare service
		                // decides.
		                if (!compareService.isInnerObject1(thisDimensionX) ||
		                    !compareService.isInnerObject2(otherDimensionX)) {
		                    if (!thisDimensionX
		                        ._getKey()
		                        .equals(otherDimensionX._getKey())) {
		                        return false;
		                    }
		                } else if (!compareService.associateSameInnerObject(thisDimensionX, otherDimensionX)) {
		                    return false;
		                }
	                }
	            }
	            {
	                // Same rule as DimensionX, applied to DimensionY.
	                DevelopmentObjectProxy thisDimensionY = 
	                    (DevelopmentObjectProxy) this.getDimensionY();
	                DevelopmentObjectProxy otherDimensionY =
	                    (DevelopmentObjectProxy) lProxy.getDimensionY();
	
	                if (thisDimensionY != null || otherDimensionY != null) {
		                if (thisDimensionY == null ^ otherDimensionY == null) {
			                return false;
		                }
		                if (!compareService.isInnerObject1(thisDimensionY) ||
		                    !compareService.isInnerObject2(otherDimensionY)) {
		                    if (!thisDimensionY
		                        ._getKey()
		                        .equals(otherDimensionY._getKey())) {
		                        return false;
		                    }
		                } else if (!compareService.associateSameInnerObject(thisDimensionY, otherDimensionY)) {
		                    return false;
		                }
	                }
	            }
	            {
	                // Same rule as DimensionX, applied to DimensionZ.
	                DevelopmentObjectProxy thisDimensionZ = 
	                    (DevelopmentObjectProxy) this.getDimensionZ();
	                DevelopmentObjectProxy otherDimensionZ =
	                    (DevelopmentObjectProxy) lProxy.getDimensionZ();
	
	                if (thisDimensionZ != null || otherDimensionZ != null) {
		                if (thisDimensionZ == null ^ otherDimensionZ == null) {
			                return false;
		                }
		                if (!compareService.isInnerObject1(thisDimensionZ) ||
		                    !compareService.isInnerObject2(otherDimensionZ)) {
		                    if (!thisDimensionZ
		                        ._getKey()
		                        .equals(otherDimensionZ._getKey())) {
		                        return false;
		                    }
		                } else if (!compareService.associateSameInnerObject(thisDimensionZ, otherDimensionZ)) {
		                    return false;
		                }
	                }
	            }
            }
        }

        // Reached only when the superclass, the state and every compared association agree.
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object,
                           CompareService compareService,
                           boolean isRootObject) {
        // The argument is cast before the superclass call, so an object of another class fails
        // here first.
        SimplePropertyDefinitionProxy lProxy = (SimplePropertyDefinitionProxy) object;

        // Superclass deltas come first, then state and text differences, then association deltas.
        super._compareTo(object, compareService, isRootObject);

        //state and text pool comparison
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // Each association delta receives both resolved proxies and both raw stored references, so
        // links that cannot be resolved can still be compared by reference.
        if (compareService.getIncludeAssociations()) {
            //DimensionX
            compareService.computeDeltaForSingleAssociation(this,
                                                            "DimensionX",
                                                            (DevelopmentObjectProxy) this.getDimensionX(),
                                                            (DevelopmentObjectProxy) lProxy.getDimensionX(),
                                                            this.getSimplePropertyDefinitionState().getDimensionX(),
                                                            lProxy.getSimplePropertyDefinitionState().getDimensionX());
            //DimensionY
            compareService.computeDeltaForSingleAssociation(this,
                                                            "DimensionY",
                                                            (DevelopmentObjectProxy) this.getDimensionY(),
                                                            (DevelopmentObjectProxy) lProxy.getDimensionY(),
                                                            this.getSimplePropertyDefinitionState().getDimensionY(),
                                                            lProxy.getSimplePropertyDefinitionState().getDimensionY());
            //DimensionZ
            compareService.computeDeltaForSingleAssociation(this,
                                                            "DimensionZ",
                                                            (DevelopmentObjectProxy) this.getDimensionZ(),
                                                            (DevelopmentObjectProxy) lProxy.getDimensionZ(),
                                                            this.getSimplePropertyDefinitionState().getDimensionZ(),
                                                            lProxy.getSimplePropertyDefinitionState().getDimensionZ());
        }

    }

    /**
     * Returns the concrete type ot the DevelopmentObject state.
     *
     * @return the concrete state object
     */
    private SimplePropertyDefinitionState getSimplePropertyDefinitionState() {
        // Assumes _mState holds a SimplePropertyDefinitionState; any other state type fails here
        // with a ClassCastException.
        return (SimplePropertyDefinitionState) _mState;
    }

    /**
     * Returns the same static metaclass shared by all instances.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * The first call triggers the holder's static initializer and builds the metaclass.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * Fixed type name; it matches the short name of the registered metaclass.
     */
    public String _getClassName() {
        return "SimplePropertyDefinition";
    }

    /**
     * This type adds no checks of its own, so the result holds the superclass findings, gathered
     * under the metamodel lock.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // The header line shows the data state and key; each following line is one value, ending
        // with the platform line separator.
        lText.append("SimplePropertyDefinition[" + _getDataState() + "]:" + " Key=" +
                     _getKey() +
                     System.getProperty("line.separator"));
        // defaultValue and name come from inherited getters; isTranslatable goes through this
        // class's getter, which prepares the state for reading.
        lText.append(" ->defaultValue: " + getDefaultValue() +
                     System.getProperty("line.separator"));
        lText.append(" ->isTranslatable: " + getIsTranslatable() +
                     System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() +
                     System.getProperty("line.separator"));

        return lText.toString();
    }
}
