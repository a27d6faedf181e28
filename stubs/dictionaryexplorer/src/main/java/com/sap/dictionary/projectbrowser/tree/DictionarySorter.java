/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: the sorter the
 * Web Dynpro Explorer's sorter builds on; it orders by category, then by label.
 */
package com.sap.dictionary.projectbrowser.tree;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

public class DictionarySorter extends ViewerSorter {

	public DictionarySorter() {
		super();
	}

	public DictionarySorter(Collator collator) {
		super(collator);
	}
}
