/*
 * Base class for single-element browser actions: it limits availability to a list of subdomains
 * and leaves run and getCategory to subclasses, which are enabled by default.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;

public abstract class PBBaseAction implements IElementSingleAction {

	/**
	 * Null means every subdomain is allowed; otherwise the match is an exact, case-sensitive
	 * equals.
	 */
	String[] mAllowedSubdomains;
	public PBBaseAction(String[] allowedSubdomains)
	{
		mAllowedSubdomains=allowedSubdomains;
	}
	public abstract void run(Element element);
	public abstract ICategory getCategory();

	public boolean isEnabled(Element element)
	{
		return true;
	}
	
	/**
	 * Available when no subdomain restriction is set or the element's
	 * subdomain is one of the allowed subdomains.
	 */
	public boolean isAvailable(Element element)
	{
		if (element==null)
		return false;		
		if (mAllowedSubdomains==null)
			return true;		
		// For example, with allowed subdomains {"Component"}, an element whose subdomain is
		// "Component" is available and one with "component" is not.
		String subDomain=element.getUniqueName().getSubDomain();
		for (int i=0; i<mAllowedSubdomains.length; i++)
		{
			if (mAllowedSubdomains[i].equals(subDomain))
				return true;
		}
		return false;
	}

}
