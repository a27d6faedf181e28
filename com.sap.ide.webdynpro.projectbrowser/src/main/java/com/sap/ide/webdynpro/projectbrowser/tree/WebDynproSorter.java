/*
 * Orders project browser tree elements by first checking one fixed pair of sub-domains and then
 * deferring to the inherited sort, and maps four sub-domains to their own category numbers.
 * compare puts an element whose sub-domain is "InterfaceController" ahead of one whose sub-domain
 * is "ImplementedInterfaces" and otherwise returns whatever the superclass compare gives. category
 * returns 1 to 4 for the "WebDynpro", "Dictionaries", "FileAndFolder" and "LogConfiguration"
 * sub-domains and falls back to the superclass category for any other object.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import com.sap.dictionary.projectbrowser.tree.DictionarySorter;
import com.tssap.selena.model.elements.Element;

import java.text.Collator;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts not encapsulated tree elements
 */
public class WebDynproSorter extends DictionarySorter {
	/**
	 * Category values returned by category; how they rank against each other is left to the
	 * inherited sorting.
	 */
	protected final static int													 CATEGORY_WEBDYNPRO			= 1;
	protected final static int													 CATEGORY_DICTIONARY		= 2;
	protected final static int													 CATEGORY_FOLDER			= 3;
	protected final static int													 CATEGORY_LOG               = 4;
	
	public WebDynproSorter() {
		super();
	}

	public WebDynproSorter(Collator collator) {
		super(collator);
	}
	
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		int ret = 0;
		
		// check for "InterfaceController" before "Implemented Interfaces"
		if ((obj1 instanceof Element) && (obj2 instanceof Element)) {
			Element element1 = (Element)obj1;
			Element element2 = (Element)obj2;
			String subDomain1 = element1.getUniqueName().getSubDomain();
			String subDomain2 = element2.getUniqueName().getSubDomain();
			
			// Only this exact pair, in either order, is special-cased; if both elements share a
			// sub-domain or either has any other sub-domain, ret stays 0. subDomain1 must not be
			// null, since equals is called on it.
			if (subDomain1.equals("InterfaceController") && subDomain2.equals("ImplementedInterfaces")) {
				ret = -1;
			}
			else if (subDomain1.equals("ImplementedInterfaces") && subDomain2.equals("InterfaceController")) {
				ret = 1;
			}
		}	
		
		// Zero means neither special case matched, so the superclass ordering decides.
		if (ret == 0) {
		    ret = super.compare(viewer, obj1, obj2);	
		}
		
		return ret;
	}
	
	public int category(Object object) {
		if (object instanceof Element) {
			Element element = (Element) object;
			String subDomain = element.getUniqueName().getSubDomain();

			if (subDomain.equals("WebDynpro")) {
				return CATEGORY_WEBDYNPRO;
			}
			else if (subDomain.equals("Dictionaries")) {
				return CATEGORY_DICTIONARY;
			}
			else if (subDomain.equals("FileAndFolder")) {
				return CATEGORY_FOLDER;
			}
			else if (subDomain.equals("LogConfiguration")) {
				return CATEGORY_LOG;
			}
		}
		
		// return category of the super class
		return super.category(object);
	}
	
}
