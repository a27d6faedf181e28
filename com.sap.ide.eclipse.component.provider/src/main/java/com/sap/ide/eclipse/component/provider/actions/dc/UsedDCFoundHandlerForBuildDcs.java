package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.UsedDCSearchInstruction;

/**
 * This custom help class is used for searching complete
 * reference trees. UsedDCFoundHandlerForBuildDcs defines how the search will be 
 * done (method atComponentNode()) and - if an error occours - 
 * how to handle this error (method onUsedDCError()).
 * <br>It is meant for searching the sub DCs of a root DC 
 * that have to be built together with it.
 */
class UsedDCFoundHandlerForBuildDcs extends UsedDCFoundHandlerBase {
	/**
	 * @see com.sap.tc.devconf.IUsedDCFoundHandler#atComponentNode(IDevelopmentComponentNode, IDevelopmentComponentNode)
	 */
	public UsedDCSearchInstruction atComponentNode(IDevelopmentComponentNode currentDC,
		IDevelopmentComponentNode usingDC) {
		// Only the first usage flag is set, so the search follows just that one kind of usage and
		// the other four are ignored.
		DCUsageFilter atRunTimeFilter = new DCUsageFilter(true, false, false, false, false);

		// The same instruction is returned for every node, whatever the current or using DC is.
		return new UsedDCSearchInstruction(atRunTimeFilter, false);
	}
}
