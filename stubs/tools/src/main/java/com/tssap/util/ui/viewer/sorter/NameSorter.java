/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a viewer sorter that orders elements by their label.
 */
package com.tssap.util.ui.viewer.sorter;

import org.eclipse.jface.viewers.ViewerSorter;

public class NameSorter extends ViewerSorter {
}
