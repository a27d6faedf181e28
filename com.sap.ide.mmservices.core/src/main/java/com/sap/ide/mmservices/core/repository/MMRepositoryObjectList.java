package com.sap.ide.mmservices.core.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Allows to collect several repository objects
 * 
 */
public class MMRepositoryObjectList implements Iterable<MMRepositoryObject>{
	
	public int getSize(){
		return mObjects.size();
	}

	public MMRepositoryObject getObject(int i){
		return mObjects.get(i);
	}
	
	private List<MMRepositoryObject> mObjects;
	
	/**
	 * Creates an empty list
	 */
	public MMRepositoryObjectList() {
		super();
		mObjects = new ArrayList<MMRepositoryObject>();
	}

	public MMRepositoryObject[] getRepositoryObjects() {
		return mObjects.toArray(new MMRepositoryObject[mObjects.size()]);
	}
	
	/**
	 * Adds a repository object, if there is no similar object is already in the list. If so,
	 * the provided objects is added to the existing one.
	 * @param repositoryObject
	 */
	public void addRepositoryObject(MMRepositoryObject repositoryObject) {		
		if (repositoryObject == null){
			return;
		}
		
		Iterator iter = mObjects.iterator();
		while (iter.hasNext()) {
			MMRepositoryObject lRepositoryObject = (MMRepositoryObject) iter.next();
			if (lRepositoryObject.coversSameObject(repositoryObject)) {
				lRepositoryObject.mergeRepositoryObject(repositoryObject);
				return;
			}
		}
		mObjects.add(repositoryObject);
	}

	/**
	 * Iterator over a read-only view; remove() throws UnsupportedOperationException.
	 */
	public Iterator<MMRepositoryObject> iterator() {
		return Collections.unmodifiableList(mObjects).iterator();
	}
	
	public String toString(){
		StringBuffer buf = new StringBuffer();
		Iterator iter = mObjects.iterator();
		while (iter.hasNext()) {
			buf.append(((MMRepositoryObject)iter.next()).toString()+"\n\n");
		}
		return buf.toString();
	}

}
