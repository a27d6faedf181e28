/*
 * Works out which UI element libraries of a view's or component's metamodel are offered, and which
 * view element definitions a view may use. Libraries are fetched from MetamodelServices by
 * metamodel name and kept or dropped by LibraryAccess, whose profile-based sets are loaded once.
 * For definitions, each library's lists of the kinds chosen by a bit filter pass through
 * LibraryAccess against the allowed libraries and a check on the abstract flag, and the survivors
 * are merged into one name-sorted set.
 */
package com.sap.ide.webdynpro.service.core.view;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.webdynpro.service.core.MetamodelServices;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the libraries and view element definitions a view may use, filtered by the library
 * profile.
 */
public final class ViewServiceEclipse {

	//	Definition filter flags
	public static int DEFINITION_FILTER_UI_ELEMENTS = 1;
	/**
	 * Filter values are bit flags and may be OR-ed together; DEFINITION_FILTER_ALL is 7.
	 */
	public static int DEFINITION_FILTER_UI_ELEMENT_CONTAINERS = 2;
	public static int DEFINITION_FILTER_VIEW_ELEMENTS = 4;
	/**
	 * Computed once at class initialization from the three flags' initial values, so later
	 * assignments to those fields do not change it.
	 */
	public static int DEFINITION_FILTER_ALL =	DEFINITION_FILTER_UI_ELEMENTS |
											    DEFINITION_FILTER_UI_ELEMENT_CONTAINERS |
											    DEFINITION_FILTER_VIEW_ELEMENTS;

	/**
	 * Delegates to the view's component, so all views of one component get the same library list.
	 */
	public static UIElementLibrary[] getAllowedLibraries(View view) {
		return getAllowedLibraries(view.getComponent());
	}

	/**
	 * The cast selects the private MainDevelopmentObject overload; without it this call would
	 * resolve to this same method and recurse.
	 */
	public static UIElementLibrary[] getAllowedLibraries(Component component) {
		return getAllowedLibraries((MainDevelopmentObject)component);
	}

	/**
	 * Scans all libraries of the metamodel, not just the allowed ones, so elements included one by
	 * one from other libraries are also found. The result is sorted by name without duplicates.
	 */
	public static ViewElementDefinition[] getAllowedViewElementDefinitions(View view, int filter) {
		// Duplicates are decided by the comparator, so two definitions it ranks equal keep only
		// the first one added.
		Set defs = new TreeSet(new DevelopmentObjectNameComparator());
		// Computed once, before the loop, and reused for every library and kind.
		List allowedLibs = Arrays.asList(getAllowedLibraries(view));
		List allLibs = Arrays.asList(MetamodelServices.getLibraries(((MetamodelObject) view).getMetamodel().getName()));
		for (Iterator iter = allLibs.iterator(); iter.hasNext();) {
			UIElementLibrary lib = (UIElementLibrary) iter.next();
			// Each kind is tested by masking; for example filter 5 (1 | 4) reads UI element and
			// view element definitions but skips containers.
			if ((DEFINITION_FILTER_UI_ELEMENTS & filter) != 0) {
				List rawElements = Arrays.asList(lib.getUIElementDefinitions());
				defs.addAll(getFilteredElements(rawElements, allowedLibs, view));
			}
			if ((DEFINITION_FILTER_UI_ELEMENT_CONTAINERS & filter) != 0) {
				List rawElements = Arrays.asList(lib.getUIElementContainerDefinitions());
				defs.addAll(getFilteredElements(rawElements, allowedLibs, view));
			}
			if ((DEFINITION_FILTER_VIEW_ELEMENTS & filter) != 0) {
				List rawElements = Arrays.asList(lib.getViewElementDefinitions());
				defs.addAll(getFilteredElements(rawElements, allowedLibs, view));
			}
		}
		return (ViewElementDefinition[])defs.toArray(new ViewElementDefinition[defs.size()]);
	}

	private static UIElementLibrary[] getAllowedLibraries(MainDevelopmentObject mdo) {
		// Libraries are looked up by the metamodel's name, not by the object itself.
		UIElementLibrary[] libraries = MetamodelServices.getLibraries(((MetamodelObject) mdo).getMetamodel().getName());
		Collection includedLibs = LibraryAccess.loadIncludedLibraries(Arrays.asList(libraries));
		return (UIElementLibrary[])includedLibs.toArray(new UIElementLibrary[includedLibs.size()]);
	}

	private static Collection getFilteredElements(Collection rawElements, Collection allowedLibs, View view) {
		// Order is irrelevant here; the caller's sorted set orders the merged result.
		Set result = new HashSet();
		Collection included = LibraryAccess.filterExcludedViewElementDefinitions(rawElements, allowedLibs);
		for (Iterator iter = included.iterator(); iter.hasNext();) {
			ViewElementDefinition element = (ViewElementDefinition) iter.next();
			// Abstract definitions are never offered.
			if (((FrameworkObjectDefinition) element).getAbstract())
				continue;
			result.add(element);
		}
		return result;
	}

	/**
	 * Private so the class, which has only static members, is never instantiated.
	 */
	private ViewServiceEclipse() {

	}
}
