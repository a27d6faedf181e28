package com.sap.ide.mmservices.core;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;

/**
 * Common services for {@link MainDevelopmentObject MDOs}
 */
public class MDOService {

    /**
     * Adds the provided MDO together with the aggregated MDOs into the set
     * 
     * @param mdo
     *            Main development object to be added
     * @param mdoSet
     *            MDO set to be modified
     */
    public static void addAggregatedMDOS(MainDevelopmentObject mdo, MDOSet mdoSet) {
        // The root MDO is added before the ones it aggregates, which fixes the iteration order of
        // the LinkedHashSet.
        mdoSet.add(mdo);
        for (MetamodelIterator iterator = mdo.iterator(); iterator.hasNext();) {
            DevelopmentObject developmentObject = iterator.next();
            // Only elements that are themselves MDOs go into the set; other development objects
            // are skipped.
            if (developmentObject.isMDO()) {
                MainDevelopmentObject currentMDO = (MainDevelopmentObject) developmentObject;
                mdoSet.add(currentMDO);
            }
        }
    }

    /**
     * Adds the aggregated MDOs of the provided metamodel into the MDO set
     * 
     * @param metamodel
     *            Metamodel for which all MDOs should be added, excluding
     *            external MDOs
     * @param mdoSet
     *            MDO set to be modified
     */
    public static void addAggregatedMDOs(Metamodel metamodel, MDOSet mdoSet) {
        for (MetamodelIterator iter = metamodel.iterator(); iter.hasNext();) {
            DevelopmentObject devObject = iter.next();
            // Unlike addAggregatedMDOS, external MDOs are left out here.
            if (devObject.isMDO() && !devObject.isExternal()) {
                MainDevelopmentObject currentMDO = (MainDevelopmentObject) devObject;
                mdoSet.add(currentMDO);
            }
        }
    }
}
