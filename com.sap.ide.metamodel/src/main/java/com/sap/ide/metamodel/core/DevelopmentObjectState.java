package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.AnnotationCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Metamodel development object state, aka mdos.
 * The state of a development object holds all the atribute values
 * but no reference variables.
 * Reference variables are kept in the referenced collections of the
 * development object and are synched whenever the data of the state
 * is synched.
 * Whenever the state changes, the development object changes as well. Thus,
 * the state acts as an interface to the development objects datamodel and has
 * no direct connection to the development object itself.
 * Hence, most method refactored from the development object should be
 * implemented here.
 *
 */
public abstract class DevelopmentObjectState implements Cloneable {

    /**
     * Logging location for warnings about relations that could not be parsed.
     */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.core.DevelopmentObjectState");

    protected static final Category sCategoryXML =
        Category.getCategory("/MetamodelCore/XML");

    /**
     * The name of the development object
     */
    private String mName = null;
    /**
     * The name of the development object in lower case letters
     */
    private String mNameToLower = null;
    /**
     * A Map containing all relations unrecognized while parsing this state
     */
    private Map mUnrecognizedRelations = null;

    /**
     * Metamodel annotations to collect all kind of object related data
     */
    private AnnotationCollection mAnnotations = null;

    /**
     * Reference to the proxy object that holds this state.
     * Must be null, if this state has not been assigned to a proxy.
     * Otherwise must be referenced, as well as the proxy itself!!!
     */
    protected ReferenceManager.Reference mProxyRef = null;

    // ///////////////////////////////////////////////////////////////////
    // /CONSTRUCTOR
    // ///////////////////////////////////////////////////////////////////

    /**
     * public constructor
     */
    public DevelopmentObjectState() {
    }

    /**
     * This implementation of the clone operation clones this state and returns
     * a clone of it. The annotations are cloned element by element.
     *
     * TODO: clone all collections not marked transient.
     *       Reverse references should be reset here.
     */
    public Object clone() throws CloneNotSupportedException {
        // The shallow clone shares every other field, including mUnrecognizedRelations and
        // mProxyRef, with the original.
        DevelopmentObjectState lState = (DevelopmentObjectState) super.clone();

        // clone annotations
        if (mAnnotations != null) {
            // Annotations get a fresh collection with cloned elements, so changing the copy leaves
            // the original's annotations untouched.
            lState.mAnnotations = new AnnotationCollection();
            Iterator it = mAnnotations.iterator();
            while (it.hasNext()) {
                lState.mAnnotations.add(((MetamodelAnnotationImpl) it.next()).clone());
            }
        }

        return lState;
    }

    /**
     * Refactor this state.
     *
     * This operation goes through all attributes of type string and compares them
     * to the original name of the dependent MDO it was renamed from.
     */
    public abstract void refactor(ClipboardService cs);

    /**
     * Remove all references in ReferenceProxies that point to a development object of the given type.
     * The following MDO types can have ReferenceProxies: Main MDO, Clipboards
     * 
     * @param toRemove A list of the development objects to remove references to
     */
    public abstract void removeExternalReferences(ArrayList toRemove);

    /**
     * Refactor all references of this MDO to to-be-refactored MDOs.
     * 
     * The following MDO types can have MDO or MDO.* ReferenceProxies:  Main MDO, Clipboard
     * 
     * @param toRefactor A list of the development objects to remove references to
     * @param cs A ClipboardService to perform some transformation operations like resolving reference attributes
     */
    public abstract void refactorInnerReferences(ArrayList toRefactor, ClipboardService cs);

    /**
     * Query this MDO whether or not there references that need refactoring
     * after a certain {@see MDOEnum} has been refactored in a certain {@see DevelopmentObjectState}
     * 
     * The following MDO types can have ReferenceProxies: Main MDO, Clipboards
     * 
     * @param toRefactor The reference to the to-be-refactored development object to check upon
     */
    public abstract boolean _hasReferencesToRefactor(ReferenceManager.Reference toRefactor);

    /**
     * Refactor this MDO to bring it in line with the refactored MDOs it depends on.
     *
     * This operation goes through all reference variables of this state that point to development objects
     * being refactored and syncs them with the new data.
     */
    public abstract void refactorReferences(RefactoringService rs);

    /**
     * Compare this state against another.
     * This operation goes through all elements of this state and compares them
     * to their counterparts in the other state. It generates a compare data result
     * upon this comparison.
     *
     * @param deep Boolean value indicating whether the comparison should take into account
     *             the subordinated attributes and reverse relations.
     *
     */
    public abstract void compareTo(DevelopmentObject mdo,
        DevelopmentObjectState state,
        CompareService cs,
        boolean deep);

    /**
     * Compare this state against another.
     *
     * @param state Another state to check for equality.
     * @param isRootObject Boolean value indicating whether the comparison should take into account
     *             the subordinated attributes and reverse relations.
     *
     * @return true if all relevant parts of the other state have the same values as this state; otherwise false.
     */
    public boolean isEqualTo(DevelopmentObjectState state,
        boolean isRootObject) {
        // Any class difference makes the states unequal, even when one class is a subclass of the
        // other.
        if ((state == null) // we have an object but no state
            || // or there is a type missmatch
            (state.getClass() != this.getClass())) {
            return false;
        } else if (!isRootObject) { // sub object: equals by name only
            // A sub-object is compared by name only, and mName must be non-null here or this
            // throws.
            return mName.equals(state.mName);
        } else { // root object: compare versions of main development object states
            // Root objects count as equal when the versions match. Root states that are not main
            // states are always equal.
            if (this instanceof MainDevelopmentObjectState) {
                if (((MainDevelopmentObjectState) this).getVersion()
                    != ((MainDevelopmentObjectState) state).getVersion()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Set the name of the development object
     *
     */
    public void setName(String name) {
        mName = name;
        // Clears the cached lower-case name so it is recomputed from the new name.
        mNameToLower = null; // reset the name to lower
    }

    /**
     * Return the name of this proxy if it is resolved.
     * Otherwise return null.
     */
    public String getName() {
        return mName;
    }

    /**
     * Return the name of this development object in lower case letters.
     * The name converted to lower case is stored within a separate
     * member variable, as this method is called often and the
     * conversion needs some performance.
     */
    public String getNameToLower() {
        if (mNameToLower == null) {
            // Locale.ENGLISH keeps the result independent of the default locale, for example
            // Turkish dotted-i rules. Throws if no name has been set.
            mNameToLower = mName.toLowerCase(Locale.ENGLISH);
        }
        return mNameToLower;
    }

    /**
     * Refactors this state.
     * Set the name and, for main development object states, the package name of this state.
     */
    public void refactor(String name, String pkg) {
        this.setName(name);

        // Only main states carry a package, so for others pkg is ignored.
        if (this instanceof MainDevelopmentObjectState) {
            ((MainDevelopmentObjectState) this).setPackage(pkg);
        }
    }

    /**
     * Set the reference to the proxy containing this state.
     */
    public void setProxyReference(ReferenceManager.Reference ref) {
        mProxyRef = ref;
    }

    public ReferenceManager.Reference getProxyReference() {
        return mProxyRef;
    }

    /**
     * Return the metamodel annotations of this state. If annotations have not been created before, 
     * create a new one and return it.
     * 
     * @return Metamodel annotations of this state
     * 
     */
    public AnnotationCollection getMetamodelAnnotations() {
        // Created lazily, so hasMetamodelAnnotation turns true once this has been called, even if
        // nothing is ever added.
        if (this.mAnnotations == null) {
            this.mAnnotations = new AnnotationCollection();
        }

        return this.mAnnotations;
    }

    /**
     * Return whether or not there is an attachement of metamodel annotation on this state.
     * 
     * @return True if there has been a call on {@see getMetamodelAnnotations()}
     * 
     */
    public boolean hasMetamodelAnnotation() {
        return this.mAnnotations != null;
    }

    /**
     * Accept a property of the state. This base implementation ignores all properties.
     *
     * @param name              Name of the property.
     * @param value             A datastructure representing the property.
     *
     */
    public void setProperty(String name, Object value) {
        // ignore xml namespace attributes
        if (name.startsWith("xmlns")) {
            // This base version only returns early on xmlns attributes and otherwise also ignores
            // the property. Subclasses add the real handling.
            return;
        }
    }

    /**
     * Add data object (parsed, but unresolved rawdata)
     * to state.
     *
     * @param roleName          Name of the relation.
     * @param data              A datastructure representing the data.
     */
    public void addData(String roleName, Object data) {
        final String method = "addData()";
        // "Annotations" is the only role this base class knows. Every other role is logged and
        // kept, so that no data is dropped.
        if (roleName.equals("Annotations")) { // ->  metamodel annotations
            this.getMetamodelAnnotations().add(data);
        } else {
            // warn about unknown relations and keep their data
            if (sLocation.beWarning()) {
                sCategoryXML.warningT(sLocation,
                    method,
                    "unknown "
                        + "relation \""
                        + roleName
                        + "\" found.");
            }
            addUnrecognizedData(roleName, data);
        }
    }

    /**
     * Return the map with the unrecognized relations.
     */
    private Map getUnrecognizedRelations() {
        if (this.mUnrecognizedRelations == null) {
            this.mUnrecognizedRelations = new HashMap(5);
        }
        return this.mUnrecognizedRelations;
    }

    /**
     * Add unrecognized relation value to relation collection
     * of parsed but unordered elements.
     */
    protected void addUnrecognizedData(String roleName, Object data) {
        final String method = "addUnrecognizedData()";
        // The getter creates the map when needed, which is why the direct field access below
        // cannot hit null.
        ArrayList lRelationEntries = (ArrayList) getUnrecognizedRelations().get(roleName);
        // create collection if necessary.
        if (lRelationEntries == null) {
            lRelationEntries = new ArrayList();
            // One list per role, so repeated data for the same role accumulates in parse order.
            this.mUnrecognizedRelations.put(roleName, lRelationEntries);
        }
        // add data value to collection, finally
        lRelationEntries.add(data);
        // issue warnings
        if (sLocation.beWarning()) {
            final String lMessage =
                "sub-object <"
                    + data.toString()
                    + "> added to state <"
                    + toString()
                    + "> into list of unrecognized relation entries "
                    + "for relation \""
                    + roleName
                    + "\").";
            sCategoryXML.warningT(sLocation, method, lMessage);
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // /ARTIFICIALS
    // ///////////////////////////////////////////////////////////////////

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference data) {
    }

    /**
     * Base stubs with no reference relations. Subclasses that keep references override them.
     */
    public MetamodelCollection getReferenceCollection(Relation relation) {
        return null;
    }

    public boolean hasReference(Relation relation) {
        return false;
    }

    /**
     * Returns the String representation of this state
     * (called in error or warning messages).
     *
     *
     */
    public String toString() {
        // return java class's short name
        String className = getClass().getName();
        int pos = className.lastIndexOf('.');
        // The package prefix is stripped, and a class without a package keeps its full name. The
        // result is e.g. "FooState:bar", and the name may print as null.
        if (pos > 0) {
            className = className.substring(pos + 1);
        }

        return className + ":" + mName;
    }
}
