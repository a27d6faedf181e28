package com.sap.ide.j2ee.servicelayer.references.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Turns a map of key to Set into table rows: each key is repeated once per value in its set, so a
 * key with 3 values fills 3 rows.
 */
public class EarReferenceContentProvider implements IStructuredContentProvider {

	
	public Object[] getElements(Object inputElement) {
		
		ArrayList array = new ArrayList();
		 
		Map map = (Map) inputElement;
		Iterator keyIterator = map.keySet().iterator();
		
		Collection values = map.values();
		Iterator valuesIterator = values.iterator();
		/*Repeat the key as many times as the number of values it has. This will
		 * synchronize the key and the value in one row of the table.
		 */
		while (valuesIterator.hasNext()) {
			
			Set valueSet =	(Set) valuesIterator.next();
			
			Object key = keyIterator.next();
			
			for (int i = 0 ; i< valueSet.size(); i++) {
				
				array.add(key);
			}
			
		}
		return array.toArray();
			
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
