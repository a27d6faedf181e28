package com.sap.ide.metamodel.core.repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a collection of MMRepositoryObjects
 */
public class MMRepositoryObjectList {

    /**
     * Never contains two objects that cover the same repository object; addRepositoryObject merges
     * them instead.
     */
    private List mObjects; // of MMRepositoryObject

    public int getSize() {
        return mObjects.size();
    }

    public MMRepositoryObject getItem(int aIndex) {
        return (MMRepositoryObject)mObjects.get(aIndex);
    }

    public MMRepositoryObjectList() {
        mObjects = new ArrayList();
    }

    public MMRepositoryObject[] getRepositoryObjects() {
        return (MMRepositoryObject[])mObjects.toArray(new MMRepositoryObject[0]);
    }

    // Adds the repository object, merging it into an existing one covering the same repository object
    public void addRepositoryObject(MMRepositoryObject aMMRepositoryObject1) {
        // Return if the object to add is null
        if (null == aMMRepositoryObject1) {
            // A null argument is ignored, so callers may pass a provider result directly.
            return;
        }

        // Merge the source control objects
        for (Iterator it = mObjects.iterator(); it.hasNext(); ) {
            MMRepositoryObject lMMRepositoryObject2 = (MMRepositoryObject)it.next();
            // The first match absorbs the new object's MDOs and files, and the new object itself
            // is not stored.
            if (MMRepositoryObject.coverSameRepositoryObject(lMMRepositoryObject2, aMMRepositoryObject1)) {
                lMMRepositoryObject2.mergeRepositoryObject(aMMRepositoryObject1);
                return;
            }
        }

        // Nothing found in our list which is identical
        mObjects.add(aMMRepositoryObject1);
    }
}
