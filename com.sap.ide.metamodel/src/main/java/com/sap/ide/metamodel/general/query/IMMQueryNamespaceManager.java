package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.general.Root;

/**
 * Maps query prefixes to roots so that paths can address items as Prefix:itemname.
 */
public interface IMMQueryNamespaceManager {
	
	/**
	 * Sets an anonymous (without prefix) namespace for the query processor.
	 * This is important to query non-prefixed items, but should generally be
	 * avoided in the console, since defining the anonymous namespace can
	 * make calls to non-prefixed objects difficult.
	 */	
	public void setDefaultRoot(Root p);
	
	/**
	 * Adds a namespace prefix with root p to the internal xpath query
	 * mechanism. Entering the mapping P = p means that the user can access
	 * the items in the p root with the prefix P: in the format P:itemname.
	 */
	public void addRoot(String prefix, Root p);
	
	/**
	 * Returns the corresponding root of the namespace prefix, or null if it doesn't exist.
	 */
	public Root resolvePrefix(String prefix);
	
	/**
	 * Returns true if the prefix is defined, false otherwise.
	 */
	public boolean containsPrefix(String prefix);

	/**
	 * Returns the prefix (if any) corresponding to the given root
	 */
	public String resolvePrefix(Root ns);	
	
}
