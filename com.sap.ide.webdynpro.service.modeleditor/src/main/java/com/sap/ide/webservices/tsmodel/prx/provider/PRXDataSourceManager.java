package com.sap.ide.webservices.tsmodel.prx.provider;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.wsproxy.PRXRoot;
import com.sap.ide.metamodel.wsproxy.plugin.PRXRootManager;
import com.tssap.j2ee.core.providers.wsproxy.LpModelMetaInfo;
import com.tssap.j2ee.core.providers.wsproxy.PrxModelMetaInfo;
import com.tssap.selena.model.elements.UniqueName;

import java.util.HashMap;
import java.util.Map;

/**
 * The web-service proxies of one project for the tree, and the unique names of their logical
 * port nodes: a logical port group under a proxy (location: proxy package, name: proxy name) and
 * one logical port file (location: its folder, name: its file name); both carry the qualified
 * name of the proxy as first parameter.
 */
public class PRXDataSourceManager {

	/**
	 * One manager per project name, kept for the life of the class.
	 */
	private static Map sManagers = new HashMap();

	private String mProjectName;

	public static synchronized PRXDataSourceManager getDataSourceManager(String projectName) {
		PRXDataSourceManager manager = (PRXDataSourceManager) sManagers.get(projectName);
		if (manager == null) {
			manager = new PRXDataSourceManager(projectName);
			sManagers.put(projectName, manager);
		}
		return manager;
	}

	private PRXDataSourceManager(String projectName) {
		mProjectName = projectName;
	}

	/**
	 * The proxies of the project's metamodel.
	 */
	public PRXRoot getPRXRoot() {
		// The root is not cached here; each call asks the metamodel manager again.
		return PRXRootManager.getPRXRoot(MetamodelManager.getMetamodel(mProjectName));
	}

	public static UniqueName createUniqueNameForLPStructNode(String proxyPackage, String proxyName) {
		// The parameter is built like ProxyDefinition.getQualifiedName, so LogicalPortDeletion can
		// split it back: "" and "P" give "P", "a" and "P" give "a.P".
		return new UniqueName(PrxModelMetaInfo.DOMAIN, LpModelMetaInfo.SUBDOMAIN_LP_STRUCTURE, proxyPackage, proxyName,
			new String[] {proxyPackage.length() == 0 ? proxyName : proxyPackage + "." + proxyName});
	}

	/**
	 * qualifiedProxyName must have that same form, or LogicalPortDeletion finds no proxy.
	 */
	public static UniqueName createUniqueNameForLPNode(String fileName, String relativeLocation, String qualifiedProxyName) {
		return new UniqueName(PrxModelMetaInfo.DOMAIN, LpModelMetaInfo.SUBDOMAIN_LP, relativeLocation, fileName,
			new String[] {qualifiedProxyName});
	}
}
