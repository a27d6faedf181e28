package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.general.query.api.QueryExecutor;

/**
 * Factory for MMXPath query and manipulator providers.
 */
public class MMXPath {

	/**
	 * Only static factory methods are used; the class holds no state.
	 */
	private MMXPath() {
		// private constructor, not to be instantiated
	}
	
	/**
	 * The executor has no metamodel; roots are found through each context object at query time.
	 */
	public static QueryExecutor createMMXPathQueryProvider() {
		return new MMXPathImpl(null);
	}

	/**
	 * Returns the same implementation as the query provider, exposed through the manipulating
	 * interface.
	 */
	public static IMMXPathManipulatorProvider createMMXPathManipulatorProvider() {
		return new MMXPathImpl(null);
	}

}
