/*
 * Walks up a meta class's superclass chain, optionally returning the starting class first.
 * mStartingClass holds that pending first element until next consumes it. mCurrentClass tracks the
 * class returned last, whose superclass comes next.
 */
package com.sap.ide.mmservices.core.metainfo;

import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MetaSuperClassIterator implements Iterator<MetaClass> {
	private MetaClass mCurrentClass;
	private MetaClass mStartingClass;
	
	public MetaSuperClassIterator(MetaClass metaClass, boolean includeStartingClass) {
		if (metaClass==null) {
			throw new IllegalArgumentException("Meta class must not be null");
		}
		
		mCurrentClass = metaClass;
		if (includeStartingClass) {
			mStartingClass = metaClass;
		}
	}

	public boolean hasNext() {
		// True while the starting class is still pending or the last returned class has a
		// superclass.
		return mStartingClass!=null || mCurrentClass.getSuperClass()!=null;
	}

	public MetaClass next() {
		MetaClass superClass;
		if (mStartingClass!=null) {
			superClass = mStartingClass;
			mStartingClass=null;
		} else {
			superClass = mCurrentClass.getSuperClass();
			if (superClass==null) {
				throw new NoSuchElementException("No super class available for "+mCurrentClass.getName());				 
			}
		}
		
		mCurrentClass = superClass;
		return mCurrentClass;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

}
