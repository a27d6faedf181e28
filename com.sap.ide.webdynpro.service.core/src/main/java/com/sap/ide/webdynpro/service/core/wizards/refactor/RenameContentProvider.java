/*
 * Filters the refactoring items shown by a rename preview viewer. It drops any item whose main
 * development object is a set of navigation links, or a controller of view or interface-view type,
 * and keeps the rest in their original order. Only element lookup is replaced; the empty dispose
 * and inputChanged come from the parent provider.
 */
package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

import java.util.Vector;

public class RenameContentProvider extends RenameDefaultContentProvider {
	
	/**
	 * Constructor.
	 */
	public RenameContentProvider() { super(); }

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		
		if (inputElement instanceof RefactoringItem[]) {
			RefactoringItem[] refItems = (RefactoringItem[]) inputElement;
			Vector validElements = new Vector();
			
			for (int i = 0; i < refItems.length; i++) {
				MainDevelopmentObject mdo = refItems[i].getMDO();
				boolean isNavigationLinks = false;
				if (mdo instanceof NavigationLinks) {
					isNavigationLinks = true;
				}
				
				boolean isViewController = false;
				// Each controller check casts on its own, so an object that is not a Controller
				// leaves both controller flags false.
				if (mdo instanceof Controller) {
					Controller controller = (Controller) mdo;
					if (controller.getType().equals(ControllerTypeEnum.VIEW)) {
						isViewController = true;
					}
				}
				
				boolean isInterfaceViewController = false;
				if (mdo instanceof Controller) {
					Controller controller = (Controller) mdo;
					if (controller.getType().equals(ControllerTypeEnum.INTERFACE_VIEW)) {
						isInterfaceViewController = true;
					}
				}
				
				// An item stays only when no flag is set: a controller of any other type stays, a
				// view controller is dropped.
				if (!(isNavigationLinks || isViewController || isInterfaceViewController)) {
					validElements.add(refItems[i]);
				}
			}
			
			// The result is always typed RefactoringItem[]; three items that are all view
			// controllers give a zero-length array.
			return (RefactoringItem[]) validElements.toArray(new RefactoringItem[0]);
		}
		
		return new String[] { inputElement.toString()};
	}
}
