package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Offer support to manipulate single associations. Manipulation concerns convenience methods to ease
 * up the (de)-referencing of ReferenceManager.Reference objects.
 * 
 */
public class AssociationHelper {

    /**
     * Move an element from begin to end in an ordered sequence of proxy references.
     * Addtionally there might be Unresolvable references in the sequence. These have
     * to be ignored, as the begin and end parameters for the from and to position do not reflect their existence.
     * 
     * @param collection Ordered collection of references the element(s) reside in 
     * 
     * @param begin Position of the begin or first element of the sequence to be moved
     * @param end Position of the end or last element of the sequence to be moved 
     */
    public static void move(MetamodelOrderedCollection collection, int begin, int end) {
        // Positions given by callers count only resolvable entries, so they are translated to real
        // indices first. Example: [A, U, B], where U is unresolvable, maps 0->0 and 1->2.
        HashMap map = computeIndexMapping(collection);
        Integer realBegin = (Integer) map.get(begin);
        Integer realEnd = (Integer) map.get(end);
        // An out-of-range position maps to nothing, and the move is then silently skipped.
        if (realBegin != null && realEnd != null) {
            collection.move(realBegin, realEnd);
        }
    }

    /**
     * Insert an element at a given position in a collection of proxy references
     * @param collection Collection to add the new element to
     * @param objectToAdd Element to add at the specified position
     * @param pos Position to insert new element at
     */
    public static void add(MetamodelOrderedCollection collection, Object objectToAdd, int pos) {
        HashMap map = computeIndexMapping(collection);
        Integer realIndex = (Integer) map.get(pos);
        // A position past the last resolvable entry appends at the end instead of failing.
        if (realIndex == null) {
            collection.add(objectToAdd);
        } else {
            collection.add(realIndex.intValue(), objectToAdd);
        }
    }

    /**
     * Remove an element at a given position from a collection
     * @param collection Collection to remove the new element from
     * @param pos Position to get element removed resides at in this collection
     */
    public static void remove(MetamodelOrderedCollection collection, int pos) {
        HashMap map = computeIndexMapping(collection);
        Integer realIndex = (Integer) map.get(pos);
        // An unmapped position removes nothing.
        if (realIndex != null) {
            collection.remove(realIndex.intValue());
        }
    }

    /**
     * Replace an old reference by a new one in the same collection
     * @param collection Collection to replace the references in
     * @param oldRef The reference to be replaced throughout the whole collection
     * @param newRef The references that should replace the old reference
     */
    public static void exchangeReferences(OrderedReferenceCollectionImpl collection, ReferenceManager.Reference oldRef,
            ReferenceManager.Reference newRef) {
        // The new reference takes the old one's slot, so the order is kept. The old reference must
        // be present, since indexOf returning -1 would make remove fail.
        int pos = collection.indexOf(oldRef);
        collection.remove(pos);
        collection.add(pos, newRef);
    }

    /**
     * Replace an old reference by a new one in the same collection
     * @param collection Collection to replace the references in
     * @param oldRef The reference to be replaced throughout the whole collection
     * @param newRef The references that should replace the old reference
     */
    public static void exchangeReferences(ReferenceCollectionImpl collection, ReferenceManager.Reference oldRef,
            ReferenceManager.Reference newRef) {
        // This collection is unordered, so the new reference is simply added.
        collection.remove(oldRef);
        collection.add(newRef);
    }

    /**
     * Maps the position among resolvable entries to the real index in the collection. Unresolvable
     * entries are skipped, and keys run 0..n-1 without gaps. An empty or all-unresolvable
     * collection gives an empty map.
     */
    private static HashMap computeIndexMapping(MetamodelOrderedCollection collection) {
        HashMap result = new HashMap();
        int j = -1;
        for (int i = 0; i < collection.size(); i++) {
            Object object = collection.get(i);
            // Only unresolvable references are skipped. Every other element counts toward the
            // caller-visible position.
            if (!(object instanceof ReferenceManager.UnresolvableReference)) {
                j++;
                result.put(j, i);
            }
        }

        return result;
    }

    /**
     * Sort the given proxy and reference collection with a new comparator and remove all freshly sorted references temporarily.
     * 
     * The references are needed as well to perform the same sort-order change on the level of the data collection.
     * 
     * @param proxies Development object proxies to sort
     * @param references Referedences to development objects to sort
     * @param comparator A comparator to apply to the collections
     */
    public static void sort(MetamodelOrderedCollection proxies, OrderedReferenceCollectionImpl references,
            Comparator comparator) {
        // The proxies themselves are not reordered, only a sorted copy of them.
        List proxiesAsList = new ArrayList(proxies);
        Collections.sort(proxiesAsList, comparator);
        // Remembers every reference so that ones without a matching proxy are not lost when the
        // collection is cleared.
        Set references2Remove = new HashSet(references);
        references.clear();

        for (Iterator it = proxiesAsList.iterator(); it.hasNext();) {
            DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
            ReferenceManager.Reference reference = proxy._getReference();
            // References are rebuilt in the order of the sorted proxies.
            references.add(reference);
            references2Remove.remove(reference);
        }

        // References left over, for example unresolvable ones, are appended after the sorted ones
        // in HashSet iteration order, so their relative order is not preserved.
        for (Iterator it = references2Remove.iterator(); it.hasNext();) {
            references.add(it.next());
        }
    }

}
