/*
 * Checks a Web Dynpro View. It reports a missing view controller or component and any view
 * container without a UI element, then hands the root UI element container to ViewElementChecker.
 * A null context is replaced by a fresh CheckContext, and the time of each call is traced. Static
 * helpers reach a ViewCheckCache through the context's cache manager, and from it the per-view
 * ViewElementCheckCache, so element checkers share definitions, labels and libraries within one
 * check. checkDeprecations runs the same check with a DeprecationCheckContext and a
 * DeprecationCheckResultFilter.
 */
package com.sap.ide.webdynpro.checklayer.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.common.checklayer.IgnoreCheckResultFilter;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckCacheManager;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.util.Collection;
import java.util.Map;

public final class ViewChecker extends MDOChecker {

	/**
	 * Shared instance returned by getInstance and used by checkDeprecations.
	 */
	static ViewChecker mInstance = new ViewChecker();

	public static final String ID_NAMESPACE_VIEW = "webdynpro.view."; //$NON-NLS-1$

	/**
	 * Ignore-reason arrays that element checkers such as ScrollContainerChecker pass to addEntry.
	 */
	public static final String[] IGNORE_REASON_SOLVED_AT_RUNTIME = {
		IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME
	};
	
	public static final String[] IGNORE_REASON_EXCEPTION_APPROVED = {
		IgnoreCheckResultFilter.REASON_EXCEPTION_APPROVED
	};
	
	public static final String[] IGNORE_REASON_RUNTIME_AND_APPROVED = {
		IgnoreCheckResultFilter.REASON_SOLVED_AT_RUNTIME,
		IgnoreCheckResultFilter.REASON_EXCEPTION_APPROVED
	};	
	
	private static final Location sLocation = Location.getLocation(ViewChecker.class.getName()); 
	
	private static final String ID_CHECK_NO_VIEW_CONTROLLER = ID_NAMESPACE_VIEW + "NoViewController"; //$NON-NLS-1$

	private static final String ID_CHECK_NO_COMPONENT = ID_NAMESPACE_VIEW + "NoComponent"; //$NON-NLS-1$

	private static final String ID_CHECK_NO_VIEWCONTAINERUIELEMENT = ID_NAMESPACE_VIEW + "NoViewContainerUIElement"; //$NON-NLS-1$

	public static ViewChecker getInstance() {
		return mInstance;
	}
	
	/**
	 * Checks for Deprecation in the given view. Additionally to the normal
	 * check, the given target version is taken into account to decide whether
	 * a deprecation is allowed or not.
	 * 
	 * @param view the view to check for deprecations.
	 * @param targetViewVersion the version used to decide whether a
	 *        deprecation is allowed or not; must be at least 0.
	 * @param reportUnallowedDeprecationsOnly Whether only unallowed deprecations
	 *        shall be reported or all deprecations.
	 * @return the result of the check containing the reported deprecation
	 *         entries.
	 */
	public static CheckResult checkDeprecations(View view,
			int targetViewVersion, boolean reportUnallowedDeprecationsOnly) {
		
		// Negative versions are rejected before any context is built; 0 is allowed.
		if (targetViewVersion < 0) {
			throw new IllegalArgumentException("Version must be at least 0: " //$NON-NLS-1$
					+ targetViewVersion);
		}

		// With this context, getViewVersion returns targetViewVersion for every element of this
		// check instead of the view's stored version.
		CheckContext context = new DeprecationCheckContext(targetViewVersion);
		// Report deprecation entries only.
		context.addCheckResultFilter(new DeprecationCheckResultFilter(
				reportUnallowedDeprecationsOnly));

		// check deprecation at the view:
		CheckResult result = new CheckResult(context);

		// Runs as a non-full check through the shared instance; the same context, with its filter,
		// is given to both the check and the CheckResult.
		getInstance().check(context, view, false, result);

		return result;
	}


	@Override
	public void check(ICheckContext checkContext, DevelopmentObject developmentObject, boolean fullCheck,
			CheckResult checkResult) {

		// make sure a context is present.
		if (checkContext == null) {
			// The helpers below read the cache manager from the context, so a context must exist.
			checkContext = new CheckContext();
		}
		long startingTime = System.currentTimeMillis();
		try {
			// Non-view objects return without entries, but the finally block still traces the
			// elapsed time.
			if (!(developmentObject instanceof View)) {
				return;
			}
			
			// The generic MDOChecker checks run first, then the view-specific ones.
			super.check(checkContext, developmentObject, fullCheck, checkResult);
			check(checkContext, (View) developmentObject, fullCheck, checkResult);
		} finally {
			CheckLayerHelper.traceTime(sLocation, developmentObject, startingTime);
		}
	}

	/**
	 * A missing controller or component ends the check early, so the view elements are not checked
	 * and the view is not recorded as checked.
	 */
	private void check(ICheckContext checkContext, View view, boolean fullCheck, CheckResult checkResult) {
		Controller viewController = view.getViewController();
		if (viewController == null) {
			checkResult.addEntry(ID_CHECK_NO_VIEW_CONTROLLER, null, view, 0, view, (String) null,
					Messages.getString("WDChecklayerView.ViewChecker.NoController_XMSG"), null, null, null, null); //$NON-NLS-1$
			return;
		}

		Component component = view.getComponent();
		if (component == null) {
			checkResult.addEntry(ID_CHECK_NO_COMPONENT, null, view, 1, view, (String) null, Messages
					.getString("WDChecklayerView.ViewChecker.ViewwithoutReference_XMSG"), null, null, null, null); //$NON-NLS-1$
			return;
		}
		
		ViewContainer[] viewContainers = view.getViewContainers();
		// Each view container that lacks its UI element gets its own entry; the loop does not stop
		// at the first one.
		for (int i = 0; i < viewContainers.length; i++) {
			if (viewContainers[i].getViewContainerUIElement() == null) {
				checkResult.addEntry(ID_CHECK_NO_VIEWCONTAINERUIELEMENT, null, view, 0, view,
						(String) null, Messages.getString("WDChecklayerView.ViewChecker.NoViewContainerUIelement_XMSG"), null, null, //$NON-NLS-1$
						null, null);
			}
		}

		// Element checks run only after both controller and component were found; false is passed
		// for repair.
		checkViewElements(checkContext, view, false, checkResult);

		// The view counts as checked only when this point is reached.
		checkResult.addCheckedMDO(view);
	}

	public void checkViewElements(ICheckContext checkContext, View view,boolean repair,  CheckResult checkResult) {
		ViewElementChecker.check(view.getRootUIElementContainer(), checkResult, checkContext);
	}

	/**
	 * The element's MDO is cast to View, so the element must belong to a view; the definition
	 * comes from that view's element cache.
	 */
	public static ViewElementDefinition getDefinition(ViewElement element, ICheckContext checkContext) {
		return getCache((View) element.getMDO(), checkContext).getDefinition(element);
	}
	
	/**
	 * Aggregation lookups are cached per element definition in the shared ViewCheckCache, not per
	 * view.
	 */
	public static Collection<ViewElementAggregationDef> getAllAggregationDefinitions(ViewElementDefinition definition, ICheckContext checkContext) {
		return getViewCache(checkContext).getAllAggregationDefinitions(definition);
	}

	public static ViewElementAggregationDef getDefaultAggregationDefinition(ViewElementDefinition definition, ICheckContext checkContext) {
		return getViewCache(checkContext).getDefaultAggregation(definition);
	}

	/**
	 * The first call builds the view's element cache; LabelChecker resolves labelFor names against
	 * this list.
	 */
	public static Collection<ViewElement> getLabelSupportingElements(View view, ICheckContext checkContext) {
		return getCache(view, checkContext).getLabelSupportingElements();
	}

	public static Collection<ViewElement> getLabels(View view, ICheckContext checkContext) {
		return getCache(view, checkContext).getLabels();
	}

	public static Collection<UIElementLibrary> getAssignedLibraries(View view, ICheckContext checkContext) {
		return getCache(view, checkContext).getLibraries();
	}
	
	public static Map<ViewElement,ViewElementDefinition> getDefinitionsAndElements(View view, ICheckContext checkContext) {
		return getCache(view, checkContext).getDefinitionsAndElements();
	}
	
	/**
	 * Two-step lookup: the context's cache manager yields the ViewCheckCache, which yields or
	 * creates the cache for this view.
	 */
	static ViewElementCheckCache getCache(View view, ICheckContext context) {
		ViewCheckCache viewCache = getViewCache(context);
		return viewCache.getElementCache(view);
	}
	
	static ViewCheckCache getViewCache(ICheckContext context) {
		ICheckCacheManager checkCacheManager = context.getCheckCacheManager();
		// The cache is looked up by the simple class name and cast, so the manager must hold a
		// ViewCheckCache under that key.
		return (ViewCheckCache)checkCacheManager.getCache(ViewCheckCache.class.getSimpleName());
	}
	
	/**
	 * Returns the version of the view.
	 * 
	 * @param view the view whose version shall be returned.
	 * @param context the context to use for getting the version.
	 * @return for {@link DeprecationCheckContext context}s the target version
	 *         of the context, else the version of the view.
	 */
	public static int getViewVersion(View view, ICheckContext context) {
		// Deprecation checks judge elements against the requested target version; every other
		// context uses the view's own version.
		if (context instanceof DeprecationCheckContext) {
			DeprecationCheckContext deprContext = (DeprecationCheckContext) context;
			return deprContext.getTargetViewVersion();

		} else {
			return view.getVersion();
		}
	}
}
