/*
 * Walks development objects depth-first so that each object comes before its descendants. The
 * non-root form returns the proxy itself first, then drains one child iterator after another. The
 * root and metamodel forms start directly at the first child. The metamodel form collects the
 * children of every root and can leave out objects that originate in an archive.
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

public class PreOrderIterator implements MetamodelIterator {
    
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.PreOrderIterator");
    private static final Category sCategoryMisc = Category.getCategory("/MetamodelCore/Misc");
    
    private DevelopmentObject mObject = null; // null for root's iterator
    private Vector mElements;
    private MetamodelIterator curChildIterator = null;
    private int mIndex = 0;
    private boolean mLoadAllFiles = true;
    private boolean mIncludeMDOs = true;

    protected PreOrderIterator(DevelopmentObjectProxy object, boolean loadAllFiles, boolean includeMDOs) {
        // this is a non-root's iterator
        mIndex = -1; // mObject is iterated first
        mObject = object;
        mLoadAllFiles = loadAllFiles;
        mIncludeMDOs = includeMDOs;
        
        mElements = object._getAllChildren(includeMDOs);
    }

    protected PreOrderIterator(RootImpl root) {
        // this is a root's iterator
        mElements = root._getAllChildren();
    }

    public PreOrderIterator(Metamodel metamodel, boolean includeMDOsFromArchives) {
        mElements = new Vector();
        Root[] mRoots = metamodel.getRoots();
        for (int i = 0; i < mRoots.length; i++) {
            Vector allChildren = ((RootImpl) mRoots[i])._getAllChildren();
            if (includeMDOsFromArchives) {
                mElements.addAll(allChildren);
            } else {
                // Root children are cast to MainDevelopmentObject only when objects from archives
                // are to be filtered out.
                for (int j = 0; j < allChildren.size(); j++) {
                    MainDevelopmentObject mdo = (MainDevelopmentObject)allChildren.get(j);
                    if (!mdo.originatesInArchive()) {
                        mElements.add(mdo);
                    }
                }
            }
        }
    }

    public synchronized boolean hasNext() {
        // One rule serves all forms: there are more children to start, or the current child
        // iterator is not yet drained. Trace with children A and B: the calls return the owner
        // (mIndex becomes 0), then start and drain A's iterator (mIndex 1), then start and drain
        // B's (mIndex 2), after which hasNext() is false.
        return (mIndex < mElements.size() || (curChildIterator != null && curChildIterator.hasNext()));
    }

    public synchronized DevelopmentObject next() {
        final String method = "next()";
        if (! hasNext()) {
            if(sLocation.beError())
                sCategoryMisc.errorT(sLocation, method, "no more children available");
            throw new NoSuchElementException("No more children available!");
        } else if (mIndex == -1) {
            mIndex++;
            return mObject; // this is only the case, if indeed mObject is non-null !
        } else if (curChildIterator != null && curChildIterator.hasNext()) {
            return curChildIterator.next();
        } else { // must be dmo
            DevelopmentObjectProxy dmo = (DevelopmentObjectProxy) mElements.get(mIndex);
            // The true argument is the counterpart of the false passed by PostOrderIterator. The
            // new iterator's first element is returned right away, so that iterator must not be
            // empty.
            curChildIterator = dmo.iterator(mLoadAllFiles,mIncludeMDOs, true);
            mIndex++;
            return curChildIterator.next();
        }
    }
}
