// Stands in for the RFC metadata access API (com.sap.mdi): a read-only collection of metadata objects.
package com.sap.mdi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BOCollection {
	protected final List<Object> elements;

	BOCollection(List<?> elements) {
		this.elements = Collections.unmodifiableList(new ArrayList<Object>(elements));
	}

	public Iterator getIterator() {
		return elements.iterator();
	}

	/** Iterates in the order the backend holds the elements. */
	public Iterator getSequentialIterator() {
		return elements.iterator();
	}

	public Object getItem(int index) {
		return elements.get(index);
	}

	public int getSize() {
		return elements.size();
	}
}
