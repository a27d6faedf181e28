/*
 * Wraps one application property in the metamodel: a String value and a single association to an
 * ApplicationPropertyDefinition. The data itself lives in an ApplicationPropertyState held in
 * _mState. Public accessors lock the metamodel and call _prepareForRead or _prepareForModify
 * before touching that state. Changes mark the proxy MODIFIED and fire change events when the root
 * has eventing enabled. The association is stored as a ReferenceManager reference and resolved on
 * each read; a target that no longer exists is recorded as an unresolvable reference. Clipboard
 * paste, deletion and comparison delegate to the superclass first and then handle the value and
 * the association.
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.ApplicationProperty;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ApplicationPropertyProxy extends CommonDevelopmentObjectProxy implements
        ApplicationProperty {

    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.webdynpro.implementation.ApplicationPropertyProxy");

    /**
     * Meta class implementation for <I>ApplicationProperty</I>.
     */
    private static class MetaClassHolder {
        /** Meta class implementation for <I>ApplicationProperty</I>. */
        static WebDynproMetaClass metaClass = null;

        static {
            // Declares the single attribute "value" of type String; the rows are handed unchanged
            // to WebDynproMetaClass.
            String[][] lProperties = {
                    new String[] { "value", "String", "String", "", "255",
                            "false" } };
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = {};
            // The only incoming aggregation is the Application's ApplicationProperties role, so an
            // Application is the expected parent.
            String[][] lIncomingAggregations = {
                    new String[] { "Application", "ApplicationProperties" } };
            // Declares the single-valued PropertyDefinition association targeting
            // ApplicationPropertyDefinition; no outgoing aggregations or subclasses are declared.
            String[][] lAssociations = {
                    new String[] { "PropertyDefinition", "PropertyDefinition",
                            "single", "ApplicationPropertyDefinition", "false",
                            "normal", "", "false" } };
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};
            // Built in the holder's static initializer, so the meta class is created once, when
            // the holder class is first used through _getMetaClass.
            metaClass = new WebDynproMetaClass(
                    "com.sap.ide.metamodel.webdynpro.ApplicationProperty",
                    "CommonDevelopmentObject",
                    lSubClasses, false, false, lProperties,
                    lOverriddenDefaultValues, lOutgoingAggregations,
                    lIncomingAggregations, lAssociations,
                    lIncomingAssociations, "", "");
        }
    }

    // ------------------------------------ Overridden Relation Methods
    // ------------------------------------
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // The superclass gets the first chance; only when it yields null is the PropertyDefinition
        // relation resolved here.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        if (relation.getName().equals("PropertyDefinition")) {
            // Resolving first matters: getPropertyDefinition replaces the stored reference with an
            // unresolvable one when the target is gone, so the reference read next reflects that.
            // For example, with a deleted definition the getter returns null, stores an
            // UnresolvableReference, and this method returns an UnresolvableObjectProxy instead of
            // null.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getPropertyDefinition();
            ReferenceManager.Reference lReference = getApplicationPropertyState()
                    .getPropertyDefinition();
            if (lReference != null
                    && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }
        // Any other relation name that the superclass did not handle yields null.
        return null;
    }

    protected ApplicationPropertyProxy() {
    };

    /**
     * The proxy starts HOLLOW with no state; the name and parent are set before the aggregation
     * key is derived from this proxy.
     */
    public ApplicationPropertyProxy(RootImpl root,
            String applicationPropertyName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = applicationPropertyName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.APPLICATIONPROPERTY;
    }

    /**
     * Visitors that are not WebDynproVisitor instances are silently ignored.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitApplicationProperty(this);
        }
    }

    // --------------------------------- Implementation ---------------------------------
    /** Create appropiate state for <i>ApplicationProperty</i> MDO's. */
    protected DevelopmentObjectState _createState() {
        // A freshly created state is marked NEW and takes the name the proxy was constructed with.
        _mState = new ApplicationPropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /** Get all children. */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Returns a new Vector holding only the superclass's children; this type adds none of its
        // own.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs)); // currently
        // there are
        // none
        return lResult;
    }

    public Application getApplication() {
        // Returns the parent only when the parent reports "ApplicationProperty" as the role it
        // aggregates this child in; otherwise it returns null, as it also does when there is no
        // parent.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent != null
                    && _mParent._getAggregatedViaRole(this).equals(
                            "ApplicationProperty")) {
                return (Application) _mParent;
            }
            return null;
        }
    }

    /**
     * After _prepareForRead this returns the superclass's role, or "" when the superclass returns
     * "".
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /** Initialize state with proxy information. */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // Takes over the given state, lets the superclass initialize from it, then marks the proxy
        // SYNCED.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /** Initialize state from clipboard - set objectstate and add textpool. */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        // add written textpool entries to LocalTextPool
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool())
                    .addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates,
                sourcePathIdentifier);
        // A pasted object counts as new, so it is marked NEW after the superclass has injected the
        // state.
        _setDataState(DataState.NEW);
    }

    /** Clipboard paste object. */
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
            HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Any failure while preparing for modification is wrapped in a CreateException for the
        // caller.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            // When the target aggregation is not one of this meta class's aggregations, the paste
            // is treated as a child paste and handed entirely to the superclass.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) { // Childpaste - no
                // targetaggregation
                return super._clipboardPaste(aggregation, targetAggregations,
                        objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier);
            }
        }
        // Otherwise the superclass paste runs only when there are ordered states to paste; an
        // empty list yields an empty result.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,
                    targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /* Hook for refactoring - notifies parent on refactored child. */
    public void _childObjectRefactored(String oldAggregationKey,
            DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /** Remove child object from containment role.* */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The superclass removes the child; the proxy is then marked MODIFIED so the change is
        // tracked.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /** Add child object to containment relation. */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // The superclass adds the child; the proxy is then marked MODIFIED so the change is
        // tracked.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    // ------------------------------------ Attribute ------------------------------------

    /** Set the value of the value of the applicationproperty. */
    public void setValue(String value) {
        synchronized (_mMetamodel) {

            _prepareForModify();

            // The update is skipped when the old and new values are equal, including when both are
            // null, so no MODIFIED flag and no event result. A null value clears the state's value
            // through unsetValue.
            String lOldValue = getApplicationPropertyState().getValue();
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null
                    && lOldValue.equals(value)) {
                return;
            }
            getApplicationPropertyState().setValue(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The event carries the old and new value, for example "a" and "b" for a change
                // from "a" to "b".
                _notifyPropertyChanged("value", lOldValue, value);
            }
        }
    }

    /**
     * Get the value of the value of the application property.
     */
    public String getValue() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getApplicationPropertyState().getValue();
        }
    };

    // ------------------------------------ Association ------------------------------------

    /** Find out whether <i>PropertyDefinition</i> is set. */
    public boolean hasPropertyDefinition() {
        synchronized (_mMetamodel) {
            // Goes through the resolving getter, so a stored reference whose target cannot be
            // found counts as not set; the call may also rewrite the stored reference.
            return getPropertyDefinition() != null;
        }
    }

    /** Set PropertyDefinition on ApplicationProperty. */
    public void setPropertyDefinition(ApplicationPropertyDefinition object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Reads the old target before any change so that its key can be reported in the change
            // event.
            ApplicationPropertyDefinitionProxy lOldProxy = (ApplicationPropertyDefinitionProxy) getPropertyDefinition();
            // Passing null is a no-op only when no reference is stored at all; a stored reference,
            // even an unresolvable one, is cleared.
            if (object == null
                    && getApplicationPropertyState().getPropertyDefinition() == null) {
                return;
            }
            // Setting the same proxy again is a no-op.
            if (object != null && object == lOldProxy) {
                return;
            }
            ApplicationPropertyDefinitionProxy lNewProxy;
            lNewProxy = (ApplicationPropertyDefinitionProxy) object;
            if (lNewProxy != null) {
                // Targets from another metamodel instance are rejected with an
                // IllegalObjectException before the state is touched.
                if (lNewProxy.getMetamodel() != getMetamodel()) {
                    throw new IllegalObjectException(
                            "Object belongs to different address space!");
                }
                // Only the target's reference is stored, not the proxy, so the association is
                // resolved again on each read.
                getApplicationPropertyState()
                        .setPropertyDefinition(lNewProxy._getReference());
            } else {
                getApplicationPropertyState().setPropertyDefinition(null);
            }
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The old key stays null when the previous reference did not resolve to a proxy.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("PropertyDefinition", lKey,
                        lNewProxy);
            }
        }
    }

    /** Get PropertyDefinition from ApplicationProperty. */
    public ApplicationPropertyDefinition getPropertyDefinition() {
        String method = "getPropertyDefinition()";
        synchronized (_mMetamodel) {
            _prepareForRead();
            ApplicationPropertyDefinitionProxy lResult = null;
            if (getApplicationPropertyState().getPropertyDefinition() != null) {

                ReferenceManager.Reference lReference = getApplicationPropertyState()
                        .getPropertyDefinition();
                // The reference is looked up only if the metamodel reports that its object exists;
                // otherwise the result stays null.
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (ApplicationPropertyDefinitionProxy) _mMetamodel
                            .getObjectFromKey(lReference);
                }
                // When the target is missing, the stored reference is replaced by an unresolvable
                // reference built from its package, name, type and path. Later reads and
                // getRelationVariable then see the unresolvable form.
                if (lResult == null
                        && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager
                            .getUnresolvableReference(lReference.getMDOPackage(), 
                            		lReference.getMDOName(),
                                    lReference.getMDOType(),
                                    lReference.getPath());
                    getApplicationPropertyState().setPropertyDefinition(
                            unresolvableRef);
                }
                // this should never happen
                else if (lResult != null
                        && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // When the target now resolves but the stored reference is still the
                    // unresolvable form, the target's regular reference is stored again.
                    getApplicationPropertyState().setPropertyDefinition(
                            lResult._getReference());

                }

            }
            return lResult;
        }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The superclass deletion runs first; the property is then detached from its parent, but
        // only when that parent is an ApplicationProxy.
        super._delete(unsetAssociations);
        // remove from parent
        if (_mParent != null && _mParent instanceof ApplicationProxy) {
            ((ApplicationProxy) _mParent)
                    ._removeApplicationProperty(this);
        }
    }

    /**
     * Check whether two applicationproperty are equal. Overrides
     * _isEqualTo(DevelopmentObject object, CompareService compareService,
     * boolean isRootObject).
     */
    public boolean _isEqualTo(DevelopmentObject object,
            CompareService compareService, boolean isRootObject) {
        // The superclass check runs first, then the states are compared (which covers the value),
        // and the association is compared only when the compare service includes associations.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        ApplicationPropertyProxy lProxy = (ApplicationPropertyProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        if (compareService.getIncludeAssociations()) {
            // Within one metamodel, definitions are equal when they are the same proxy, or, when
            // both are inner objects of the compared trees, when the compare service has
            // associated them with each other.
            if (getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getPropertyDefinition();
                DevelopmentObjectProxy object2;
                object2 = (DevelopmentObjectProxy) lProxy.getPropertyDefinition();

                if (compareService.isInnerObject1(object1)
                        && compareService.isInnerObject2(object2)) {
                    // if both are inner objects all we need to know is whether
                    // they have been associated
                    if (!compareService.associateSameInnerObject(
                            object1, object2)) {
                        return false;
                    }
                } else {
                    if (object1 != object2) {
                        return false;
                    }
                }
            } else {
                // Across metamodels proxies cannot match by identity, so keys are compared
                // instead. Two nulls are equal, exactly one null is unequal (the XOR test), and
                // inner objects use the compare service's association.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getPropertyDefinition();
                DevelopmentObjectProxy object2;
                object2 = (DevelopmentObjectProxy) lProxy.getPropertyDefinition();

                if (object1 != null || object2 != null) {
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1)
                            && compareService.isInnerObject2(object2)) {
                        // if both are inner objects all we need to know is
                        // whether they have been associated
                        if (!compareService.associateSameInnerObject(object1,
                                object2)) {
                            return false;
                        }
                    } else {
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
     * Compare two applicationproperties. Overrides
     * _compareTo(DevelopmentObjectProxy object, CompareService compareService,
     * boolean isRootObject).
     */
    public void _compareTo(DevelopmentObjectProxy object,
            CompareService compareService, boolean isRootObject) {

        ApplicationPropertyProxy lProxy = (ApplicationPropertyProxy) object;
        // The superclass delta is computed first, then the value delta from the state. The
        // association delta is given both the resolved proxies and the raw stored references.
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeAssociations()) {
            compareService.computeDeltaForSingleAssociation(this,
                    "PropertyDefinition", (DevelopmentObjectProxy) this
                            .getPropertyDefinition(),
                    (DevelopmentObjectProxy) lProxy.getPropertyDefinition(),
                    this.getApplicationPropertyState().getPropertyDefinition(),
                    lProxy.getApplicationPropertyState().getPropertyDefinition());
        }
    }

    /** Get ApplicationProperty state. */
    private ApplicationPropertyState getApplicationPropertyState() {
        // The cast assumes _mState has already been created or injected as an
        // ApplicationPropertyState.
        return (ApplicationPropertyState) _mState;
    }

    /** Get metatype for <I>ApplicationProperty</I>. */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /** Get metatype for <I>ApplicationProperty</I>. */
    public static MetaClassImpl _getMetaClass() {
        // Static access to the lazily built meta class; the instance method getMetaClass returns
        // the same object.
        return MetaClassHolder.metaClass;
    }

    /** Get class name of ApplicationProperty */
    public String _getClassName() {
        return "ApplicationProperty";
    }

    /** Validate ApplicationProperty */
    public Vector _validate() {
        Vector lResult = new Vector();
        // Only the superclass checks run, inside the metamodel lock; this type adds no checks of
        // its own.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /** Output as string. */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        lText.append("ApplicationProperty[" + _getDataState() + "]:" + " Key="
                + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName()
                + System.getProperty("line.separator"));
        // getValue locks the metamodel and prepares the proxy for reading, so building this string
        // can load the state.
        lText.append(" ->value: " + getValue()
                + System.getProperty("line.separator"));
        return lText.toString();
    }

}
