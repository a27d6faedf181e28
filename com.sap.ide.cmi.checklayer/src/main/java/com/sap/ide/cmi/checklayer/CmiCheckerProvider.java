/*
 * Maps a development object to the shared checker for its kind: a Model gets ModelChecker, a
 * ModelClass gets ModelClassChecker, and anything else, including null, gets null. The two
 * constants are prefixes from which the checkers build their check IDs.
 */
package com.sap.ide.cmi.checklayer;

import com.sap.ide.cmi.checklayer.internal.ModelChecker;
import com.sap.ide.cmi.checklayer.internal.ModelClassChecker;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;

public class CmiCheckerProvider {

	public static final String CHECK_ID_NAMESPACE_CMI = "cmi";
	public static final String CHECK_ID_NAMESPACE_CMI_MODELTYPES = ".modeltypes";
	
    public static IDevelopmentObjectChecker getChecker(DevelopmentObject object) {
    	if (object instanceof Model) {
    		return ModelChecker.getInstance();
    	} else if (object instanceof ModelClass) {    		
         	return ModelClassChecker.getInstance();
    	}
    	return null;
    }
	
}
