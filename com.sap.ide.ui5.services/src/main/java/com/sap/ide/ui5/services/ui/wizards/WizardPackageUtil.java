package com.sap.ide.ui5.services.ui.wizards;

import org.eclipse.core.resources.IProject;

public class WizardPackageUtil
{
	
	/**
	 * True when cPackage is null, empty, equals libPackage ignoring case, or starts with
	 * libPackage plus a dot; e.g. lib "a.b" accepts "a.b.c" but not "a.bc".
	 */
	public static boolean checkIfFolderIsChildOfLibraryFolder(String cPackage, String libPackage, IProject libProject)
	{
		//we check here, if the chosen control package and the library package have a possibility of being related ....
		//package can always be a child of it's own library.
		if ( !( cPackage==null || cPackage.equals("") || cPackage.equalsIgnoreCase(libPackage) ))
		{		
			// The dot stops sibling packages sharing a prefix from passing; this prefix check is
			// case-sensitive unlike the equality check above.
			if ( !( cPackage.startsWith(libPackage + '.')))
			{
				//this is not okay. ( wizard displays proper error message)
				return false;
			}
		}
		
		return true; //in all other cases, it is okay
	}
	
}
