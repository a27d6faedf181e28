/*
 * Holds the state of one comparison between two development object proxies: the two roots, the
 * flags for which kinds of content to compare, and a result that collects deltas. Comparison code
 * asks it whether objects lie inside either root, whether two associations point to the same inner
 * object relative to their roots, and whether both roots hold equally many inner objects.
 * Differences are reported through the add methods, and each one wraps its arguments in a delta
 * and appends it to the shared result. The inner-object lists are built on the first query that
 * needs them and reused after that.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.compare.CompareResult;

import java.util.ArrayList;

public class CompareContext {

    private DevelopmentObjectProxy mObject1;
    private DevelopmentObjectProxy mObject2;
    private boolean mIncludeChildren;
    private boolean mIncludeAssociations;
    private boolean mIncludeDanglingReferences;
    /**
     * Holds every element that the first root's iterator yields, or null until a query first needs
     * it.
     */
    private ArrayList mInnerObjects1;
    private ArrayList mInnerObjects2;
    /**
     * Created only by the five-argument constructor, so with the four-argument one it stays null.
     */
    private CompareResultImpl mCompareResult;

    public CompareContext(DevelopmentObjectProxy object1, DevelopmentObjectProxy object2, boolean includeChildren, boolean includeAssociations) {

        mObject1 = object1;
        mObject2 = object2;
        mIncludeChildren = includeChildren;
        mIncludeAssociations = includeAssociations;
        mInnerObjects1 = null;
        mInnerObjects2 = null;
    }

    /**
     * Delegates the shared setup, then sets the dangling-reference flag and creates the result
     * that the add methods append to.
     */
    public CompareContext(DevelopmentObjectProxy object1, DevelopmentObjectProxy object2, boolean includeChildren, boolean includeAssociations, boolean includeDanglingReferences) {
        
        this(object1, object2, includeChildren, includeAssociations);
        
        mIncludeDanglingReferences = includeDanglingReferences;
        mCompareResult = new CompareResultImpl();
    }
    
    public boolean getIncludeAssociations() {
        return mIncludeAssociations;
    }
    
    public boolean getIncludeChildren() {
        return mIncludeChildren;
    }
    
    public boolean getIncludeDanglingReferences() {
        return mIncludeDanglingReferences;
    }
    
    /**
     * When the constructor created no result, each call returns a new empty result instead of
     * null, so deltas are not carried from one such call to the next.
     */
    public CompareResult getResult() {
        if (mCompareResult == null) {
            return new CompareResultImpl();
        } else {
            return mCompareResult; 
        }
    }
    
    /**
     * Membership is tested with ArrayList.contains, so the equals method of the stored objects
     * decides the answer.
     */
    public boolean isInnerObject1(DevelopmentObject object) {
        computeInnerObjects();
        return mInnerObjects1.contains(object);
    }
    
    public boolean isInnerObject2(DevelopmentObject object) {
        computeInnerObjects();
        return mInnerObjects2.contains(object);
    }
        
    /**
     * Two nulls count as the same target, and exactly one null counts as different. Two non-null
     * arguments are cast to DevelopmentObjectProxy, so any other implementation throws
     * ClassCastException.
     */
    public boolean associateSameInnerObject(DevelopmentObject associatedObject1, DevelopmentObject associatedObject2) {
        if (associatedObject1 == null && associatedObject2 == null) { // both are null      
            return true;
        } else if (associatedObject1 == null ^ associatedObject2 == null) { // one is null, other is not null      
            return false;
        } else {                                                           // none is null
            
            // compare the paths of the associated objects relative to their root objects.
            // if they are equal, both associate the same inner object.
            
            String lRootPath1 = mObject1._getKey().getPath();
            String lAssociatedObjectPath1 = ((DevelopmentObjectProxy)associatedObject1)._getKey().getPath();
            
            String lRootPath2 = mObject2._getKey().getPath();
            String lAssociatedObjectPath2 = ((DevelopmentObjectProxy) associatedObject2)._getKey().getPath();
            
            // The root path and one separator character are cut off. For example, root "a/b" and
            // path "a/b/c/d" give substring(4), which is "c/d". An empty root path leaves the
            // whole path as the relative path.
            String lRelativePath1 = lAssociatedObjectPath1;
            if (lRootPath1.length() > 0) {
                lRelativePath1 = lAssociatedObjectPath1.substring(lRootPath1.length() + 1);
            }
            
            String lRelativePath2 = lAssociatedObjectPath2;
            if (lRootPath2.length() > 0) {
                lRelativePath2 = lAssociatedObjectPath2.substring(lRootPath2.length() + 1);
            }
            
            return lRelativePath1.equals(lRelativePath2);
        }
    }
    
    /**
     * Compares how many elements each root's iterator yielded, not which elements they are.
     */
    public boolean sameNumberOfChildren() {
        computeInnerObjects();
        return mInnerObjects1.size() == mInnerObjects2.size();
    }
    
    public void addPropertyDelta(DevelopmentObjectProxy sourceObject, String propertyName, Object newValue) {
        mCompareResult.addDelta(new PropertyDeltaImpl(sourceObject, propertyName, newValue));
    }
    
    public void addAggregationDelta(DevelopmentObjectProxy sourceObject, String aggregationName, 
                                     DevelopmentObjectProxy objectToDelete, DevelopmentObjectProxy objectToCreate) {
        mCompareResult.addDelta(new AggregationDeltaImpl(sourceObject, aggregationName, objectToDelete, objectToCreate, null, true));
    }

    public void addAggregationPositiveDelta(DevelopmentObjectProxy sourceObject, String aggregationName, 
    		                                 DevelopmentObjectProxy objectToCreate) {
        mCompareResult.addDelta(new AggregationPositiveDeltaImpl(sourceObject, aggregationName, objectToCreate, null, true));
    }
    
    public void addAggregationNegativeDelta(DevelopmentObjectProxy sourceObject, String aggregationName, 
                                             DevelopmentObjectProxy objectToDelete) {
        mCompareResult.addDelta(new AggregationNegativeDeltaImpl(sourceObject, aggregationName, objectToDelete, null, true));
    }

    public void addAssociationDelta(DevelopmentObjectProxy sourceObject, String associationName, 
                                     DevelopmentObjectProxy objectToRemove, DevelopmentObjectProxy objectToReference) {
        mCompareResult.addDelta(new AssociationDeltaImpl(sourceObject, associationName, objectToRemove, objectToReference, null));
    }
    
    public void addAssociationPositiveDelta(DevelopmentObjectProxy sourceObject, String associationName, 
    		                                 DevelopmentObjectProxy objectToReference) {
        mCompareResult.addDelta(new AssociationPositiveDeltaImpl(sourceObject, associationName, objectToReference, null));
    }
    
    public void addAssociationNegativeDelta(DevelopmentObjectProxy sourceObject, String associationName, 
                                             DevelopmentObjectProxy objectToRemove) {
        mCompareResult.addDelta(new AssociationNegativeDeltaImpl(sourceObject, associationName, objectToRemove, null));
    }

    public void addRelationOrderingDelta(DevelopmentObjectProxy sourceObject, String relationName, String[] ordering) {
        mCompareResult.addDelta(new RelationOrderingDeltaImpl(sourceObject, relationName, ordering));
    }

    /**
     * Only the first list is checked because both lists are always built together in the same
     * call. Once built, the lists are never refreshed, so later changes under either root are not
     * seen by the queries.
     */
    private void computeInnerObjects() {
        
        if (mInnerObjects1 != null) {
            return;
        }
        
        mInnerObjects1 = new ArrayList();
        MetamodelIterator it = mObject1.iterator();

        while (it.hasNext()) {
            mInnerObjects1.add(it.next());
        }
        
        mInnerObjects2 = new ArrayList();
        MetamodelIterator it2 = mObject2.iterator();
        
        while (it2.hasNext()) {
            mInnerObjects2.add(it2.next());
        }
    }
}
