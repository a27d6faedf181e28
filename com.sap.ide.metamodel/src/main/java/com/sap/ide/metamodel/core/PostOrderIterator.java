/*
 * Walks development objects depth-first so that each object comes after all of its descendants.
 * The non-root form visits a proxy's children, draining one child iterator at a time, and then
 * returns the proxy itself. The root and metamodel forms have no owning object and only drain
 * their children's iterators. The metamodel form collects the children of every root and can leave
 * out objects that originate in an archive.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.Root;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.NoSuchElementException;
import java.util.Vector;

public class PostOrderIterator implements MetamodelIterator {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.PostOrderIterator");
    private static final Category sCategoryMisc = Category.getCategory("/MetamodelCore/Misc");
    
    /**
     * Null in the root and metamodel forms. In those forms hasNext() is already false when the
     * owner branch of next() would apply, so null is never returned.
     */
    private DevelopmentObject mObject = null; // null for root's iterator
    private Vector mElements; // all children of mObject to iterate
    private MetamodelIterator curChildIterator = null;
    /**
     * Index of the next child to start. In the non-root form, a value equal to the child count
     * means the owner is still due, and one past it means iteration is done.
     */
    private int mIndex = 0;
    private boolean mLoadAllFiles = true;
    private boolean mIncludeMDOs = true;

    protected PostOrderIterator(DevelopmentObjectProxy object, boolean loadAllFiles, boolean includeMDOs) {
        // this is a non-root's iterator
        mObject = object;
        mLoadAllFiles = loadAllFiles;
        mIncludeMDOs = includeMDOs;
        
        mElements = object._getAllChildren(includeMDOs);
    }

    protected PostOrderIterator(RootImpl root) {
        // this is a root's iterator
        mElements = root._getAllChildren();
    }

    public PostOrderIterator(Metamodel metamodel, boolean includeMDOsFromArchives) {
        mElements = new Vector();
        Root[] mRoots = metamodel.getRoots();
        for (int i = 0; i < mRoots.length; i++) {
            Vector allChildren = ((RootImpl) mRoots[i])._getAllChildren();
            if (includeMDOsFromArchives) {
                mElements.addAll(allChildren);
            } else {
                for (int j = 0; j < allChildren.size(); j++) {
                    // Root children are cast to MainDevelopmentObject only when objects from
                    // archives are to be filtered out.
                    MainDevelopmentObject mdo = (MainDevelopmentObject)allChildren.get(j);
                    if (!mdo.originatesInArchive()) {
                        mElements.add(mdo);
                    }
                }
            }
        }
    }

    public synchronized boolean hasNext() {
        if (mObject == null) {
            return (mIndex < mElements.size() || (curChildIterator != null && curChildIterator.hasNext()));
        } else {
            // Lets mIndex reach the child count, so the owner can still be returned once after the
            // last child iterator is drained.
            return (mIndex <= mElements.size());
        }
    }

    public synchronized DevelopmentObject next() {
        final String method = "next()";
        if (! hasNext()) {
            if(sLocation.beError())
                sCategoryMisc.errorT(sLocation, method, "no more children available");
            throw new NoSuchElementException("No more children available!");
        } else if (mIndex == mElements.size() && (curChildIterator == null || ! curChildIterator.hasNext())) {
            mIndex++;
            return mObject; // this is only the case, if indeed mObject is non-null !
        } else if (curChildIterator != null && curChildIterator.hasNext()) {
            return curChildIterator.next();
        } else {
            DevelopmentObjectProxy lCurrentElement = (DevelopmentObjectProxy)mElements.get(mIndex);
            // Passes false where PreOrderIterator passes true. next() is called on the new
            // iterator at once, so that iterator must yield at least one element.
            curChildIterator = lCurrentElement.iterator(mLoadAllFiles,mIncludeMDOs,false);
            mIndex++;
            return curChildIterator.next();
        }
    }
}
