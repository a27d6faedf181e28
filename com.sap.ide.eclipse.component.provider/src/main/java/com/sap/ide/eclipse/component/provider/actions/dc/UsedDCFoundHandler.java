/*
 * Collects a map from each using DC to the set of DCs it uses while a used-DC search walks the
 * dependency graph. Recursion stops below DCs that need no project and whose archive can be synced
 * instead.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.UsedDCSearchInstruction;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class UsedDCFoundHandler extends UsedDCFoundHandlerBase {
    private final Map m_dependencyMap;
    private final Set m_startDCs;
    public UsedDCFoundHandler (final Map dependencyMap, final Set startDCs) {
        m_dependencyMap = dependencyMap;
        m_startDCs = startDCs;
    }
    /**
     * Start DCs are never recorded as used by another DC. For example, with start set {A},
     * visiting B from A adds B to A's set. If B needs no project and its archive can be synced,
     * the search stops there and B gets no key. Otherwise B gets an empty set as its key and its
     * own used DCs are searched next.
     */
    public UsedDCSearchInstruction atComponentNode(final IDevelopmentComponentNode currentDC, final IDevelopmentComponentNode usingDC) {
        final boolean isStartDC = m_startDCs.contains(currentDC);
        if (!isStartDC) {
            Set usedDcsForNode = (Set) m_dependencyMap.get(usingDC);
            if (usedDcsForNode == null) {
                usedDcsForNode = new HashSet();
                m_dependencyMap.put(usingDC, usedDcsForNode);
            }
            usedDcsForNode.add(currentDC);
        }
        
        if(!isStartDC && !DcCreateProjectAction.haveToCreateProject(currentDC) && DcCreateProjectAction.canSyncArchive(currentDC)) {
            // The dependencies of this DC are not searched.
            return UsedDCSearchInstruction.DO_NOT_APPLY_RECURSIVE_SEARCH;
        }
        // Adding an empty set only when the key is absent keeps entries already recorded for
        // currentDC when it is reached again.
        if(!m_dependencyMap.keySet().contains(currentDC)) {
            m_dependencyMap.put(currentDC, new HashSet());
        }
        // Continues the search below currentDC with the given usage filter.
        return new UsedDCSearchInstruction(new DCUsageFilter(true, true, true, true, false), true);
    }

}
