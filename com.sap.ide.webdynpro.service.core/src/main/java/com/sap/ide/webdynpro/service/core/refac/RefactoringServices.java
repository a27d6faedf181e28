/*
 * Renames a development object through the metamodel's refactoring request and task API, and tests
 * whether a clipboard already holds an entry with a given name, package and type. Both methods are
 * static. When a rename fails, a lazily cached Class object is handed to the plugin's error
 * reporter.
 */
package com.sap.ide.webdynpro.service.core.refac;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.general.exception.RefactoringException;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.refactoring.RefactoringTask;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

public class RefactoringServices {

	/**
	 * Creates a request from the metamodel that owns the object's root, adds one task for the
	 * object carrying the new name, and executes it. Returns true on success, or false after
	 * reporting a RefactoringException; other exceptions are not caught here.
	 */
	public static boolean rename(DevelopmentObject object, String newName) {
		MetamodelObject metamodelObject = (MetamodelObject)object.getRoot();
		Metamodel metamodel = metamodelObject.getMetamodel();
			
		RefactoringRequest refacRequest = metamodel.createRefactoringRequest();
		RefactoringTask refacTask = refacRequest.createRefactoringTask(object);
		refacTask.setNewName(newName);

		try {
			refacRequest.execute();
			return true;
		} catch (RefactoringException refactoringException) {
            ServiceCorePlugin.internalError(refactoringServicesClass == null ? (refactoringServicesClass = classForName("com.sap.ide.webdynpro.service.core.refac.RefactoringServices")) : refactoringServicesClass, "rename", "Exception occured", refactoringException, false);
			return false;
		}
	
	}
	
	public static boolean nameExistsInClipboard(String objectName, String objectPackage,
												DevelopmentObjectEnum objectType, ClipboardObject[] clipboard){
		// A match needs the name and the package equal ignoring case and the type equal exactly,
		// so "Foo" in "a.b" matches "FOO" in "A.B" of the same type; an empty clipboard yields
		// false.
		for(int i=0;i<clipboard.length;i++){
			String newName = clipboard[i].getNewName();
			String newPackage = clipboard[i].getNewPackage();
			DevelopmentObjectEnum newType = clipboard[i].getType();
			boolean nameFound = newName.equalsIgnoreCase(objectName)&&newPackage.equalsIgnoreCase(objectPackage)&&
					newType.equals(objectType);
			if(nameFound)
				return true;
		}
		return false;
	}

	static Class refactoringServicesClass;

	static Class classForName(String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
