package com.sap.ide.es.ws.mm.services.internal.general.util;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.clipboard.PasteProcess;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;

/**
 * Static helpers that run metamodel refactorings (renames) and clipboard copies for web service
 * development objects.
 */
public class Helper {
	/**
	 * Renames a main development object through a refactoring request; a null refactoringScope
	 * adds no scope, so only the request's default scope applies.
	 */
	public static void renameMainDevelopmentObject(MainDevelopmentObject mdo,
			String newName, MainDevelopmentObject[] refactoringScope)
			throws RefactoringException {
		Metamodel metamodel = mdo.getMetamodel();
		RefactoringRequest request = metamodel.createRefactoringRequest();
		if (refactoringScope != null) {
			request.addToRefactoringScope(refactoringScope);
		}
		RefactoringTask task = request.createRefactoringTask(mdo);
		task.setNewName(newName);
		// The new name takes effect only here; setting it on the task alone changes nothing until
		// the request is executed.
		request.execute();
	}

	public static void renameDO(DevelopmentObject developmentObject,
			String newName) throws RefactoringException {
		// The refactoring request comes from the metamodel of the owning main object, because a
		// sub-object is reached only through its MDO.
		MainDevelopmentObject mdo = developmentObject.getMDO();
		Metamodel metamodel = mdo.getMetamodel();
		RefactoringRequest request = metamodel.createRefactoringRequest();
		RefactoringTask task = request.createRefactoringTask(developmentObject);
		task.setNewName(newName);
		request.execute();
	}

	/**
	 * Copies an existing main development object into the given package
	 * under the given local name.
	 * 
	 * @param mdo
	 *            The main development object that should get copied.
	 * @param newName
	 *            The local name of the copy
	 * @param newPackage
	 *            the package name of the copy
	 * @return The copied object
	 * 
	 * @throws CreateException
	 *             An exception occured during the creation of the copy.
	 * @throws IncompleteRefactoringInfoException
	 *             The information needed to paste the copy is incomplete.
	 */
	public static MainDevelopmentObject copyMainDevelopmentObject(MainDevelopmentObject mdo,
			String newName, String newPackage) throws CreateException,
			IncompleteRefactoringInfoException {

		// An internal clipboard is used so the copy does not go through a shared clipboard.
		MetamodelClipboard clipboard = Metamodel.createInternalClipboard();
		clipboard.copy(mdo);
		PasteProcess process = clipboard
				.initiatePaste(getWebServicesRoot(mdo));

		// Configure clipboards
		ClipboardObject[] cbObjects = process.getObjectsToRefactor();
		// Only the first clipboard object is configured, so this assumes the copied MDO is listed
		// first among the objects to refactor.
		cbObjects[0].setNewPackage(newPackage);
		cbObjects[0].setNewName(newName);

		DevelopmentObject copiedObjects[] = process.execute();

		// The first pasted object is taken as the copy of mdo and cast; this relies on the same
		// ordering as the configuration above.
		return (MainDevelopmentObject) copiedObjects[0];
	}



	/**
	 * Returns the web services root of the metamodel, creating it if absent; returns null for a
	 * null metamodel or when creation fails.
	 */
	public static WebServicesRoot getWebServicesRoot(Metamodel mm) {
		if (mm == null) {
			return null;
		}

		WebServicesRoot root = null;
		root = (WebServicesRoot) mm.getRoot(WebServicesRoot.class);
		if (root == null) {
			try {
				root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
			} catch (MetamodelException e1) {
				// A failed creation is only printed, so callers must handle a null root.
				e1.printStackTrace();
			}
		}

		return root;
	}

	public static WebServicesRoot getWebServicesRoot(MainDevelopmentObject mdo) {
		// mdo must not be null; a null metamodel from it yields null.
		return getWebServicesRoot(mdo.getMetamodel());
	}
}
