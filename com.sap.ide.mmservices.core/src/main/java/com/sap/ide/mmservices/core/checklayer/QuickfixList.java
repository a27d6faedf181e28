/*
 * Holds an ordered list of quickfix entries, each naming a class, and converts it to and from a
 * semicolon-separated string. The string constructor splits on the separator and toString joins
 * the class names back, so "a.B;c.D" gives two entries and prints again as "a.B;c.D".
 */
package com.sap.ide.mmservices.core.checklayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuickfixList implements Iterable<QuickfixListEntry> 
{
	public static final QuickfixList EMPTY = new QuickfixList();

	public QuickfixList() {
	}
	
	/**
	 * A null argument throws NullPointerException from split, and split drops trailing empty
	 * pieces, so "a.B;" gives one entry.
	 */
	public QuickfixList(String quickfixListString) {
		String[] stringElements = quickfixListString.split(QuickfixList.ENTRY_SEPARATOR);
		
		for (String element : stringElements) {
			// The field initializer runs before this body, so the list already exists here.
			mQuickfixListEntries.add(new QuickfixListEntry(element));
		}		
	}
	
	public void addEntry(String className) {
		mQuickfixListEntries.add(new QuickfixListEntry(className));
	}
	
	public Collection<QuickfixListEntry> getEntries() {
		return Collections.unmodifiableList(mQuickfixListEntries);
	}
	
	public boolean isEmpty() {
		return mQuickfixListEntries.isEmpty();
	}
	
	/**
	 * Matching goes by class name through QuickfixListEntry.equals, and addEntry does not reject
	 * duplicates.
	 */
	public boolean contains(QuickfixListEntry entry) {
		return mQuickfixListEntries.contains(entry);
	}
	
	public Iterator<QuickfixListEntry> iterator() {
		return Collections.unmodifiableList(mQuickfixListEntries).iterator();
	}	
	
	public String toString() {
		StringBuffer result = new StringBuffer();
		
		for (Iterator<QuickfixListEntry> iter = mQuickfixListEntries.iterator(); iter.hasNext(); ) {
			QuickfixListEntry entry = iter.next(); 
			result.append(entry.getClassName());
			if (iter.hasNext()) {
				result.append(QuickfixList.ENTRY_SEPARATOR);				
			}
		}
		
		return result.toString();
	}
	
	private static final String ENTRY_SEPARATOR = ";";
	
	private final List<QuickfixListEntry> mQuickfixListEntries = new ArrayList<QuickfixListEntry>(); 
}
