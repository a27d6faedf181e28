/*
 * Wraps an element to delete, together with an EMF editing domain, in a GenericDeletionService and
 * returns it as IGenericDeletionService. Callers pass the domain directly or pass an editor that
 * supplies it.
 */
package com.sap.ide.ui5.services.deletion;

import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.internal.services.deletion.GenericDeletionService;
import com.sap.ide.ui5.services.ui.editors.AbstractEditor;

import org.eclipse.emf.edit.domain.EditingDomain;

public final class DeletionServicesFactory {

	/**
	 * Reads the domain from the editor at call time, so a null editor fails here.
	 */
	public static IGenericDeletionService getGenericDeletionService(
			AbstractEditor<Control> abstractCEditor,
			Object elementToDelete) {

		GenericDeletionService deletionService = new GenericDeletionService(
				abstractCEditor.getEditingDomain(), elementToDelete);

		return deletionService;
	}

	public static IGenericDeletionService getGenericDeletionService(
			EditingDomain editingDomain, Object elementToDelete) {
		GenericDeletionService deletionService = new GenericDeletionService(
				editingDomain, elementToDelete);

		return deletionService;
	}

}
