/*
 * Per-view cache that fills the label-supporting elements, the labels and the
 * element-to-definition map of a view in one call to ViewElementService.getInputElementsAndLabels,
 * and gathers the view's UI element libraries separately. Collections are filled on first access
 * and then reused. getDefinition rebuilds the three element collections when an element's current
 * definition no longer matches the cached one. cleanup empties everything and drops the view
 * reference.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.checklayer.ICheckCache;
import com.sap.ide.mmservices.wd.view.ViewElementService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewElementCheckCache implements ICheckCache {
	
	/**
	 * Not final because cleanup sets it to null.
	 */
	private View mView;
	private final List<ViewElement> mLabelSupportingElements;
	private final Map<ViewElement, ViewElementDefinition> mDefsForElement;
	private final Collection<ViewElement> mLabels;
	private final Collection<UIElementLibrary> mLibs;		


	ViewElementCheckCache(View view) {
		mLabelSupportingElements = new ArrayList<ViewElement>();
		mDefsForElement = new HashMap<ViewElement, ViewElementDefinition>();
		mLabels = new ArrayList<ViewElement>();
		mLibs = new ArrayList<UIElementLibrary>();
		mView = view;
	}

	ViewElementDefinition getDefinition(ViewElement element) {
		buildElementCacheForViewElement(element);
		return mDefsForElement.get(element);
	}
	
	Collection<ViewElement> getLabelSupportingElements() {
		buildElementCache();
		return mLabelSupportingElements;
	}

	Collection<ViewElement> getLabels() {
		buildElementCache();
		return mLabels;
	}

	Collection<UIElementLibrary> getLibraries() {
		// An empty list means the libraries are not yet gathered, so they are gathered again on
		// each call while the result stays empty.
		if (mLibs.isEmpty()) {
			UIElementLibrary[] usedLibs = mView.getComponent().getUsedUIELibraries();
			// Libraries declared by the view's component come first; only when it declares none
			// does the fallback keep, from all libraries for the view, those named Standard or
			// BusinessGraphics.
			if (usedLibs.length > 0) {
				mLibs.addAll(Arrays.asList(usedLibs));
			} else {
				UIElementLibrary[] allLibs = ViewElementService.getLibraries(mView);
				for (UIElementLibrary lib : allLibs) {
					String libName = lib.getName();
					if ("Standard".equals(libName) //$NON-NLS-1$
					        || "BusinessGraphics".equals(libName)) { //$NON-NLS-1$
						mLibs.add(lib);
					}
				}
			}
		}
		return mLibs;
	}

	Map<ViewElement, ViewElementDefinition> getDefinitionsAndElements() {
		buildElementCache();
		return mDefsForElement;
	}
	
	@Override
	public void cleanup() {
		mView = null;
		mLabelSupportingElements.clear();
		mDefsForElement.clear();
		mLabels.clear();
		mLibs.clear();
	}
	
	
	private void buildElementCache() {
		// An empty label-supporting list counts as not yet built; the service call fills all three
		// element collections at once.
		if (mLabelSupportingElements.isEmpty()) {
			ViewElementService.getInputElementsAndLabels(mLabelSupportingElements, mLabels, mDefsForElement, mView);
		}
	}

	private void buildElementCacheForViewElement(ViewElement element) {
		// If nothing is cached yet, the whole view is scanned.
		if (mLabelSupportingElements.isEmpty()) {
			ViewElementService.getInputElementsAndLabels(mLabelSupportingElements, mLabels, mDefsForElement, mView);			
		} else {
			ViewElementDefinition elementDefn =ViewElementService.getViewElementDefinition(element);
			// An element missing from the map fails this comparison, because equals against the
			// cached null is false, and so does an element whose definition has changed; the
			// element collections are then cleared and rebuilt from the view, while the libraries
			// are kept.
			if (!elementDefn.equals(mDefsForElement.get(element))) {
				mLabelSupportingElements.clear();
				mDefsForElement.clear();
				mLabels.clear();
				ViewElementService.getInputElementsAndLabels(mLabelSupportingElements, mLabels, mDefsForElement, mView);
			} 
		}
		
	}

}
