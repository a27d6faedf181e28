package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.provider.ComponentMetaData;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;

import org.eclipse.core.resources.IProject;

/**
 * Abstract superclass of all actions working on dc meta data
 */
public abstract class AbstractMetaDataAction extends ComponentMetaData implements IElementSingleAction {
	
	/** help method checking the domain, the given sub-domains and the DC project of the element */
	protected boolean isAvailable(Element element, String[] subDomains) {
		// A null element is never available. A non-null element needs a unique name with a
		// non-null domain, or this method throws.
		if (element == null) {
			return false;
		}
		
		String domain = element.getUniqueName().getDomain();
		// Only elements from the DC meta data domain qualify.
		if (!domain.equals("com.sap.ide.eclipse.component.DCMetaData")) {
			return false;
		}
		
		// The element's sub-domain must be one of the given ones.
		if (!java.util.Arrays.asList(subDomains).contains(element.getUniqueName().getSubDomain())) {
			return false;
		}

		// Elements with no parent project pass this check. Elements with a parent project pass
		// only if it is a DC project.
		IProject dcProject = DCProjectUtil.getParentProject(element);
		if (dcProject != null) {
				boolean result = DCUtil.isDCProject(dcProject);

				return result;
		}

		return true;
	}

	//----------------------------------------- overwrites/implements -----------------------------------------
	/**
	 * The actual action, must be implemented.
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
	 */
	public abstract void run(Element element);

	/**
	 * The is available condition, must be implemented.
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public abstract boolean isAvailable(Element element);
	
	/**
	 * The is enabled condition, must be implemented.
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#isEnabled(com.tssap.selena.model.elements.Element)
	 */
	public abstract boolean isEnabled(Element element);
	
	/**
	 * Get the menu entry's category.
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public abstract ICategory getCategory();
}
