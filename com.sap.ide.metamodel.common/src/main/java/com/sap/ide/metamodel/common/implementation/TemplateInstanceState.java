package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Abstract central State class for TemplateInstances.
 * Stores all data for TemplateInstances. Instances of this class represent cached data from
 * the server and are used to instantiate proxy instances.
 */
abstract class TemplateInstanceState extends DevelopmentObjectState {
    /** Collection of child TemplateMarkers. */
    private OrderedStateCollection mTemplateMarkers = null;
    /** Collection of child TemplateSettings. */
    private StateCollection mTemplateSettings = null;

    /**
     * Gets the collection of TemplateMarkers.
     * @return collection of TemplateMarkers.
     */
    OrderedStateCollection getTemplateMarkersCollection() {
        // The collection is created lazily on first access, so null means no marker has been added
        // or requested yet.
        if (mTemplateMarkers == null) {
            mTemplateMarkers = new OrderedStateCollection();
        }
        return mTemplateMarkers;
    }

    /**
     * Returns whether the TemplateMarker collection contains objects.
     * @return true if collection contains object,
     *         false otherwise
     */
    boolean hasTemplateMarker() {
        // Reports only that the collection exists; an existing but empty collection still returns
        // true.
        return mTemplateMarkers != null;
    }

    /**
     * Invalidates the TemplateMarkers collection.
     */
    void freeTemplateMarkersCollection() {
        // Dropping the reference makes the next getter create a fresh, empty collection.
        mTemplateMarkers = null;
    }

    /**
     * Gets the collection of TemplateSettings.
     * @return collection of TemplateSettings.
     */
    StateCollection getTemplateSettingsCollection() {
        if (mTemplateSettings == null) {
            mTemplateSettings = new StateCollection();
        }
        return mTemplateSettings;
    }

    /**
     * Returns whether the TemplateSetting collection contains objects.
     * @return true if collection contains object,
     *         false otherwise
     */
    boolean hasTemplateSetting() {
        return mTemplateSettings != null;
    }

    /**
     * Invalidates the TemplateSettings collection.
     */
    void freeTemplateSettingsCollection() {
        mTemplateSettings = null;
    }

    /**
     * Compares this object to <code>object</code>. Returns <code>true</code>
     * if the data of <code>object</object> is equal to the data of this object.
     *
     * @param       object          the object to compare with
     * @param       isRootObject    indicates if the this state belongs to the root object
     * @return      <code>true</code>, if <code>object</code> equals this object
     *              <code>false</code>, otherwise
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * An empty body: this level contributes no delta, and subclasses that delegate here add
     * nothing from it.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
    }

    /**
     * Clones this element.
     *
     * @return      the cloned element
     * @throws      CloneNotSupportedException      if the clone method of some inner objects is
     *                                              not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies the collection references; the blocks below replace them so the
        // clone does not share lists or child states with this object.
        TemplateInstanceState lState = (TemplateInstanceState) super.clone();

        // clone TemplateMarkers
        if (mTemplateMarkers != null) {
            lState.mTemplateMarkers = new OrderedStateCollection();
            Iterator it = mTemplateMarkers.iterator();
            while (it.hasNext()) {
                // Each child is cloned individually so that edits to the clone's markers leave the
                // originals untouched. Every element must be a TemplateMarkerState or the cast
                // fails.
                lState.mTemplateMarkers.add(((TemplateMarkerState) it.next()).clone());
            }
        }
        // clone TemplateSettings
        if (mTemplateSettings != null) {
            // An unordered StateCollection is used for settings, matching the type of the original
            // field.
            lState.mTemplateSettings = new StateCollection();
            Iterator it = mTemplateSettings.iterator();
            while (it.hasNext()) {
                lState.mTemplateSettings.add(((TemplateSettingState) it.next()).clone());
            }
        }
        return lState;
    }

    /**
     * Removes external references from this and all inner states.
     *
     * @param       innerObjectKeys     vector of the keys of inner objects; used to distinguish
     *                                  external references from references to objects outside
     *                                  the clipboard
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // Only children are visited; this level holds no references of its own to remove.
        if (mTemplateMarkers != null) {
            Iterator it = mTemplateMarkers.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
        if (mTemplateSettings != null) {
            Iterator it = mTemplateSettings.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
            }
        }
    }

    /**
     * Modifies the state of the TemplateInstance according to the clip board.
     *
     * @param       clipboardService    ClipboardService containing the keys and new names of all
     *                                  copied objects
     */
    public void refactor(ClipboardService clipboardService) {
        // change name
        if (mProxyRef != null) {
            // mProxyRef is the key for the new name; it is cleared afterwards so the rename
            // happens only once.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        // aggregated objects
        if (mTemplateMarkers != null) {
            Iterator it = mTemplateMarkers.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                // Excluded children are removed through the iterator, which is the only safe way
                // to remove while iterating. Kept children are refactored in turn.
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }
        if (mTemplateSettings != null) {
            Iterator it = mTemplateSettings.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
                if (clipboardService.isExcluded(lState.getProxyReference())) {
                    it.remove();
                } else {
                    lState.refactor(clipboardService);
                }
            }
        }
    }

    /**
     * Refactors references to inner objects.
     *
     * @param       innerObjectKeys         vector of keys of all inner objects
     * @param       clipboardService        ClipboardService containing the relationships
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        // update aggregated objects
        if (mTemplateMarkers != null) {
            Iterator it = mTemplateMarkers.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
        if (mTemplateSettings != null) {
            Iterator it = mTemplateSettings.iterator();
            while (it.hasNext()) {
                ((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
            }
        }
    }

    /**
     * Returns <code>true</code>, if this object has references which should be
     * refactored.
     *
     * @param       oldReference    the old reference, which is replaced by another reference
     * @return      <code>boolean</code>,   <br>        <code>true</code>, if this object has
     *                                                  references which must be refactored<br>
     *                                      <code>false</code>, if this object has no
     *                                                  references which can be refactored
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // Always false; this level holds no references to refactor.
        return false;
    }

    /**
     * Refactors references to external objects.
     *
     * @param       refactoringService      RefactoringService containing old/new relationships
     */
    public void refactorReferences(RefactoringService refactoringService) {
    }

    public MetamodelCollection getReferenceCollection(Relation relation) {
        // This level has no reference relations, so null is returned for every relation.
        return null;
    }

    public boolean hasReference(Relation relation) {
        return false;
    }

    /**
     * Sets the value of the property <code>propertyName</code> to <code>value</code>.
     *
     * @param   propertyName    property name
     * @param   value           value of the property being set
     */
    public void setProperty(String propertyName, Object value) {
        // Only "name" is handled here; every other property is passed to the parent.
        if (propertyName.equals("name")) {
            setName((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds aggregations from saved point to this state.
     *
     * @param   roleName  aggregation role name
     * @param   data aggregated object data
     */
    public void addData(String roleName, Object data) {
        // Role names are matched exactly; "TemplateMarkers" and "TemplateSettings" create their
        // collection on the first add.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else if (roleName.equals("TemplateMarkers")) {
            getTemplateMarkersCollection().add(data);
        } else if (roleName.equals("TemplateSettings")) {
            getTemplateSettingsCollection().add(data);
        } else {
            super.addData(roleName, data);
        }
    }
}
