/*
 * Wraps one quickfix class name as a value whose equality and hash code depend only on that name,
 * so lists can find entries by name.
 */
package com.sap.ide.mmservices.core.checklayer;

public class QuickfixListEntry 
{
	public QuickfixListEntry(String className) {
		// Rejecting null here keeps equals and hashCode from failing on a missing name.
		if (className == null)
			throw new IllegalArgumentException("Must provide a class name for the quick fix");
		
		mClassName = className;
		
	}

	public String getClassName() {
		return mClassName;
	}	
	
	public String toString(){
		StringBuffer buf = new StringBuffer("Class: ");
		buf.append(mClassName);
		return buf.toString();
	}
	
	public boolean equals(Object obj) {
		if (obj == this) return true;
		
		if (obj instanceof QuickfixListEntry) {
			QuickfixListEntry entry = (QuickfixListEntry)obj;
			String className = entry.getClassName();
			return className.equals(mClassName);
		}
		
		return false;	
	}
	
	public int hashCode() {
		return 37 * mClassName.hashCode();
	}

	private final String mClassName;
}
