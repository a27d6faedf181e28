/*
 * Maps a development object to the shared checker for its metamodel type, so a caller has one
 * entry point for validating any supported object, and gets null for any other type.
 */
package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.ide.webdynpro.checklayer.application.ApplicationChecker;
import com.sap.ide.webdynpro.checklayer.component.ComponentChecker;
import com.sap.ide.webdynpro.checklayer.componentif.ComponentInterfaceChecker;
import com.sap.ide.webdynpro.checklayer.controller.ControllerChecker;
import com.sap.ide.webdynpro.checklayer.window.WindowChecker;

public class CheckerProvider
{

	/**
	 * Returns the appropriate develoment object checker for the given develObject
	 * Method returns null if no develoment object checker is available.
	 * 
	 * @param developmentObject the development object
	 * @return develoment object checker
	 */
    public static IDevelopmentObjectChecker getChecker(DevelopmentObject developmentObject)
    {
        // Types are tested in order and the first match wins: an object that is both a Component
        // and a Controller gets the component checker. A null argument matches no branch.
        if (developmentObject instanceof Component)
        {
            return ComponentChecker.getInstance();
        }
        else if (developmentObject instanceof ComponentInterfaceDefinition)
        {
            return ComponentInterfaceChecker.getInstance();
        }
        else if (developmentObject instanceof Window)
        {
        	return WindowChecker.getInstance();
        }
        else if (developmentObject instanceof Controller)
        {
        	return ControllerChecker.getInstance();
        }
        else if (developmentObject instanceof Application)
        {
        	return ApplicationChecker.getInstance(); 
        }
    	
        // Reached for null and for any type not listed above, so the caller receives no checker.
        return null; 
    }
}
