package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.views.ProjectBrowserView;
import com.tssap.dii.dtri.DtriCategoryImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.IAction;
import com.tssap.util.action.IActionContext;
import com.tssap.util.action.IActionFilter;
import com.tssap.util.action.IGenericAction;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

/**
 *
 * An action filter which allows the extenders to filter on their own 
 * criteria. 
 *   
 * 
 */
public class WebDynproActionFilter implements IActionFilter
{

	/** The tracer of this class */
	private static final TracerI mTracer =
		TracingManager.getTracer(WebDynproActionFilter.class);

	private ProjectBrowserView mPBView = null;
	
	/**
	 * The view may be null; then no extender filters are consulted.
	 */
	public WebDynproActionFilter( ProjectBrowserView pbView ){
		mPBView = pbView;
	}

	/**
	 * @see com.tssap.util.action.IActionFilter#isAvailable(com.tssap.util.action.IGenericAction, com.tssap.util.action.IActionContext)
	 */
	public boolean isAvailable(IGenericAction cAction, IActionContext cContext) {
		
		// Do not show the WebDynpro actions in the DTR File Renderer
		if ( ((IAction)cAction).getCategory().getParent().equals( DtriCategoryImage.CATEGORY__DTR ) ) {
			// In the DTR category, Web Dynpro domain elements are hidden so those actions do not
			// show in the DTR file renderer. The cast to IAction and the getCategory, getParent
			// and getUniqueName chains are not null-checked.
			Object oObj = cContext.getActionObject();
			if ( oObj instanceof Element ) {
				Element cElement = (Element)oObj;
				if ( cElement.getUniqueName().getDomain().equals("WebDynpro") )
				return false;
			}
		}

		// Extender filters are consulted only after the DTR rule has passed.
		if( !extenderIsAvailable(cAction, cContext)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Calls all registered extending {@link IActionFilter}s in order to
	 * allow the implementors to filter in their own criteria in.
	 * 
	 * @return false if one of the extenders returns false otherwise 
	 *         it returns true
	 */
	private boolean extenderIsAvailable( 
		final IGenericAction cAction, 
		final IActionContext cContext) {
        
        
        // With no view there are no extenders to ask, so the action stays available.
        if ( mPBView == null ){ return true; }
			try {			
				IActionFilter[] aFilterExtenders = 
					mPBView.getExtendingActionFilters();

				if (aFilterExtenders == null) {
					return true;
				}
				
				// The first extender that returns false hides the action; null entries are
				// skipped.
				for (int i = 0; i < aFilterExtenders.length; i++) {
					IActionFilter cExtFilter = aFilterExtenders[i];
					if (cExtFilter != null) {
						if (!cExtFilter.isAvailable(cAction, cContext)) {
							return false;
						}
					}
				}
				
			} catch (final Throwable e) {
				// Any Throwable from an extender is logged and the action stays available, so one
				// failing extender cannot hide every action.
				mTracer.error(
					this.getClass(), 
					"extenderIsAvailable", 
					"Error while asking extenders for isAvailable in ActionFilter", e);
         
			}
		return true;
	}
}
