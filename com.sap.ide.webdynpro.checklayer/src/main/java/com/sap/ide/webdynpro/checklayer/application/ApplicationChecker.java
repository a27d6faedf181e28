/*
 * Validates a Web Dynpro application object and records its problems in a CheckResult. The public
 * check skips other object types, runs the base checks, then the private checks, and finally
 * traces the elapsed time. The private pass requires a component and a startup plug. It explains a
 * missing one with dangling reference details when the reference checker returns them. It also
 * requires every mandatory property definition, from every definition set, to have a matching
 * application property. All entry ids share the ID prefix, for example
 * "webdynpro.application.plug".
 */
package com.sap.ide.webdynpro.checklayer.application;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.DanglingRefInfo;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.MDOChecker;
import com.sap.ide.mmservices.core.checklayer.ReferenceChecker;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

public class ApplicationChecker extends MDOChecker
{
	
	/**
	 * Prefix for the entry ids; joined with a suffix such as "component" it gives
	 * "webdynpro.application.component".
	 */
	private static final String ID = "webdynpro.application.";

    private static final Location sLocation = Location.getLocation(ApplicationChecker.class.getName());
    public static final String STANDARD_APPLICATION_PROPERTY_DEFINITION_SET_NAME = "Standard";

    /**
     * Created on the first request to getInstance and reused afterwards.
     */
    private static ApplicationChecker mInstance = null; 

	/**
	 * Obtain the singleton instance.
	 * 
	 * @return the singleton instance.
	 */	
	public static ApplicationChecker getInstance()
	{
		if(null == mInstance)
			mInstance = new ApplicationChecker();

		return mInstance; 
	}

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.MDOChecker#check(ICheckContext, DevelopmentObject, boolean, com.sap.ide.mmservices.core.checklayer.CheckResult)
     */
    public void check(ICheckContext checkContext, DevelopmentObject developmentObject, boolean background, CheckResult checkResult)
    {
        // Taken before any work, so the trace covers both the base checks and the application
        // checks.
        long startingTime = System.currentTimeMillis();

        // Other object types are ignored entirely: no base check, no entries and no timing trace.
        if ((developmentObject instanceof Application) == false)
        {
      	  return;
        }
        	
    	super.check(checkContext, developmentObject, background, checkResult);

        // The cast selects the private static overload that takes an Application; without it, this
        // call would resolve to this same method again.
        check(checkContext, (Application) developmentObject, background, checkResult);

        CheckLayerHelper.traceTime(sLocation, developmentObject, startingTime);
    }

    /**
     * Checks the component, the startup plug and the mandatory properties of the application.
     * 
     * @param checkContext the check context
     * @param application the application to check
     * @param background the check flag passed on from the caller
     * @param checkResult receives the check entries
     */
    private static void check(ICheckContext checkContext, Application application, boolean background, CheckResult checkResult)
    {
    	// The application is registered as checked even when no problem is found.
    	checkResult.addCheckedMDO(application);
    	
        StringBuffer errormsg;
        if (application.getComponent() == null)
        {
    		errormsg = new StringBuffer(Messages.getString("WDCheckLayer.ApplicationChecker.ComponentMissing_XMSG"));
        	// Asks the reference checker about the "Component" association; the text of a non-null
        	// result is appended, and otherwise a generic no-component message is appended.
        	DanglingRefInfo ref = ReferenceChecker.checkAssociatedObject(application, "Component");
			if (ref != null)
			{
				errormsg.append(ref.toString());
			}
			else
			{
				errormsg.append(Messages.getString("WDCheckLayer.ApplicationChecker.NoCompFound_XMSG"));
			}
    		checkResult.addEntry(ID + "component", application, 0, null, "", errormsg.toString(), "", null);
        }

        if (application.getStartupPlug() == null)
        {
    		errormsg = new StringBuffer(Messages.getString("WDCheckLayer.ApplicationChecker.StartUpPluginMissing_XMSG"));
        	// Same pattern for the "StartupPlug" association, with its own fallback text.
        	DanglingRefInfo ref = ReferenceChecker.checkAssociatedObject(application, "StartupPlug");
			if (ref != null)
			{
				errormsg.append(ref.toString());
			}
			else
			{
				errormsg.append(Messages.getString("WDCheckLayer.ApplicationChecker.NoStartupPlug_XMSG"));
			}
    		checkResult.addEntry(ID + "plug", application, 0, null, "", errormsg.toString(), "", null);
        }
        
        // Check the application properties, every mandatory application property definition must have a corresponding
        // application property.
        ApplicationPropertyDefinitionSet[] applicationPropDefSets = application.getPropertyDefinitionSets();
        ApplicationPropertyDefinition[] applicationPropDefs = null;
        for (int i = 0; i < applicationPropDefSets.length; i++)
        {
          applicationPropDefs = applicationPropDefSets[i].getPropertyDefinitions();
          for (int j = 0; j < applicationPropDefs.length; j++)
          {
            // Properties are matched by the definition's qualified name; each missing mandatory
            // property produces its own entry, which also carries the definition.
            if(applicationPropDefs[j].getIsMandatory() && !application.hasApplicationProperty(applicationPropDefs[j].getQualifiedName()))
            {
            	checkResult.addEntry(ID + "mandatoryProperty", application, 0, applicationPropDefs[j], "", Messages.getString("WDCheckLayer.ApplicationChecker.MandatoryAppProperty_XMSG", applicationPropDefs[j].getQualifiedName()), "", null);
            }
          }
        }        
        
    }

}
