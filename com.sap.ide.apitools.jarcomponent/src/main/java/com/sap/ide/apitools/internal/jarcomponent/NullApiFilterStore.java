/*
 * Supplies an API filter store that holds nothing: additions and disposal do nothing, no problem
 * is ever reported as filtered, and every lookup returns a fresh empty array rather than null.
 */
package com.sap.ide.apitools.internal.jarcomponent;

import org.eclipse.core.resources.IResource;
import org.eclipse.pde.api.tools.internal.provisional.IApiFilterStore;
import org.eclipse.pde.api.tools.internal.provisional.problems.IApiProblem;
import org.eclipse.pde.api.tools.internal.provisional.problems.IApiProblemFilter;

/**
 * An API filter store which always returns no filter.
 */
public class NullApiFilterStore implements IApiFilterStore {

	public void addFilters(IApiProblemFilter[] filters) {}

	public void dispose() {}

	public boolean isFiltered(IApiProblem problem) {
		return false;
	}

	/**
	 * Reports false because no filter can ever be present to remove.
	 */
	public boolean removeFilters(IApiProblemFilter[] filters) {
		return false;
	}

	public IApiProblemFilter[] getFilters(IResource resource) {
		return new IApiProblemFilter[0];
	}

	public IResource[] getResources() {
		return new IResource[0];
	}

	public void addFiltersFor(IApiProblem[] problems) {
	}

	public void addFilters(IApiProblem[] problems) {
	}

}
