package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.webdynpro.service.core.refac.RefactoringServices;

import java.util.Iterator;

import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Paste handler of a Web Dynpro main development object, registered on the "pasteHandler" point
 * once per type it handles (the registration's "type"). The pasted objects go to the target's source
 * folder; a pasted object whose name is taken in the target project gets a new name, the first free
 * one of its name followed by a number; the objects pasted with it (its controller, interface,
 * message pool, ...) whose names start with its name take its new name in their place.
 */
public class WebDynproMDOPasteHandler extends WebDynproObjectPasteHandler {

	public boolean refactorBeforeExecution(ClipboardObject[] clipboardObjects, MetamodelObject newParent, int scope,
			IPasteManager pasteManager) throws PasteHandlerException {
		IPackageFragmentRoot sourceRoot = getPreselectedSourceRoot(pasteManager.getSourcePathIdentifier(), newParent);
		if (sourceRoot != null) {
			// Without a preselected root, the paste manager's source path stays as it is.
			setPasteProcessSourcePathIdentifier(pasteManager, sourceRoot, newParent);
		}
		Metamodel metamodel = getNewMetamodel(newParent);
		// The first clipboard object's name is the prefix the related objects are renamed from.
		String oldName = clipboardObjects[0].getNewName();
		String newName = oldName;
		for (int i = 0; i < clipboardObjects.length; i++) {
			for (Iterator it = clipboardObjects[i].iterator(); it.hasNext();) {
				ClipboardObject object = (ClipboardObject) it.next();
				if (object.isMDO() && object.requiresRefactoring() && !object.getExcluded()) {
					String name = object.getNewName();
					// E.g. old name "Cart" made free as "Cart1" turns "CartInterface" into
					// "Cart1Interface"; an object met before the first clipboard object keeps its
					// prefix, as newName still equals oldName then.
					name = name.startsWith(oldName) ? newName + name.substring(oldName.length()) : name;
					name = freeName(name, object, metamodel, pasteManager);
					if (object == clipboardObjects[0]) {
						newName = name;
					}
					object.setNewName(name);
				}
			}
		}
		// The objects go into the paste manager's history, which freeName checks, only once all
		// names are settled.
		addToClipboardObjectsHistory(clipboardObjects, pasteManager, true, true);
		return true;
	}

	/** The name, or the name followed by the first number that makes it free in the project and the paste. */
	private String freeName(String name, ClipboardObject object, Metamodel metamodel, IPasteManager pasteManager) {
		String freeName = name;
		// The number is appended to the original name, not to the last try: with "Cart" and
		// "Cart1" taken the result is "Cart2".
		for (int i = 1; metamodel.objectExists(object.getNewPackage(), freeName, (MDOEnum) object.getType())
				|| RefactoringServices.nameExistsInClipboard(freeName, object.getNewPackage(), object.getType(),
					pasteManager.getClipboardObjectsHistory()); i++) {
			freeName = name + i;
		}
		return freeName;
	}
}
