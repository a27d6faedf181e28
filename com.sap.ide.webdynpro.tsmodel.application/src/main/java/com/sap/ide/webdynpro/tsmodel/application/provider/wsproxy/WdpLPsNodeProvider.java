/*
 * Supplies at most one logical-port structure node under a model entity. It resolves the model's
 * development object and builds the expected proxy package from it. It then returns a unique name
 * for the first proxy definition in that package, or an empty enumeration.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.wsproxy;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webservices.tsmodel.prx.provider.PRXDataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class WdpLPsNodeProvider implements ChildrenProvider
{
	/**
	 * The last package segment where the model's proxy definitions are expected, directly below
	 * the model package.
	 */
	private static final String PRX_PACKAGE_SUFFIX = "proxies";

	public boolean isChildrenProviderApplicable(Entity context) {
		return Utils.uniqueNameHasSubdomain(context, "Model");
	}

	public UniqueNameEnumeration children( final Entity parent ) {
		ArrayList list = new ArrayList();
        MainDevelopmentObject mdo = (MainDevelopmentObject) DataSourceManager.getDataSourceManager(parent.getModel().getUniqueName().getName()).getDevelopmentObject(parent.getUniqueName());

		// When no development object is found for the parent, nothing is looked up and an empty
		// enumeration is returned.
		if (mdo != null) {
			String modelPackagePath = mdo.getPackage();
			// The dot is added only to a non-empty package. For example, "com.example.app" yields
			// "com.example.app.proxies", while an empty package yields just "proxies".
			if (modelPackagePath.length() > 0) {
	   			modelPackagePath = modelPackagePath + ".";
	    	}
			try{
				ProxyDefinition[] prxDefs = PRXDataSourceManager.getDataSourceManager(parent.getModel().getUniqueName().getName()).getPRXRoot().getProxyDefinitions();
				for(int i=0; i< prxDefs.length; i++){
					if(prxDefs[i].getPackage().equals(modelPackagePath + PRX_PACKAGE_SUFFIX) ){				
						UniqueName uniqueName = PRXDataSourceManager.createUniqueNameForLPStructNode(prxDefs[i].getPackage(), prxDefs[i].getName() );
						list.add(uniqueName);
						break;
					}
				}
			}catch(LoadException leo){
				// A load failure is reported and leaves the list empty.
				TsmodelWebDynproPlugin.internalError(getClass(), "children()", "ProxyDefinition could not be loaded", leo,true);
			}
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
    }
}
