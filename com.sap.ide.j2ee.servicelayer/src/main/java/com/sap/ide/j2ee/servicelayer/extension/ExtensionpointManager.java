package com.sap.ide.j2ee.servicelayer.extension;

import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.EJBJARAware;
import com.sap.ide.j2ee.extensionpoints.archive.WARAware;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EjbHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EnterpriseApplicationHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IEarProjectHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IEjbModuleHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IMigrationHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IWebModuleHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.WebHook;
import com.sap.ide.j2ee.servicelayer.util.ICompUtil;
import com.sap.ide.j2ee.servicelayer.util.ITableUtil;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.IDTRUtils;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * call the extension point user classes and provide access to their implementations
 */
public final class ExtensionpointManager {

	private static final TracerI tracer = TracingManager.getTracer(ExtensionpointManager.class);
	private IExtension[] eEARAwareExtensions;
	private IExtension[] eWARAwareExtensions;
	private IExtension[] eEjbJARAwareExtensions;
	private IExtension[] eEnterpriseApplicationHookExtensions;
	private IExtension[] eEarProjectHookExtensions;
	private IExtension[] eEjbHookExtensions;
	private IExtension[] eEjbModuleHookExtensions;
	private IExtension[] eWebHookExtensions;
	private IExtension[] eWebModuleHookExtensions;
	private IExtension[] eExtToolIntegrationExtensions;
	private IExtension[] eMigrationHookExtensions;

	private ICompUtil mCompUtil = null;
	private EARAware[] mEARAware = null;
	private WARAware[] mWARAware = null;
	private EJBJARAware[] mEJBJARAware = null;
	private EnterpriseApplicationHook[] mEnterpriseApplicationHook = null;
	private IEarProjectHook[] mEarProjectHook = null;
	private EjbHook[] mEjbHook = null;
	private IEjbModuleHook[] mEjbModuleHook = null;
	private WebHook[] mWebHook = null;
	private IWebModuleHook[] mWebModuleHook = null;
	private IMigrationHook[] mMigrationHook = null;
	
	private static final String EXTENSIONPOINT_CLASSATTRIBUTE 			= "class";
	private static final String EARAWARE_EXT_ID             			= "EARAware";
	private static final String WARAWARE_EXT_ID             			= "WARAware";
	private static final String EJBJARAWARE_EXT_ID             			= "EJBJARAware";
	private static final String ENTERPRISEAPPLICATIONHOOK_ID			= "EnterpriseApplicationHook";
	private static final String EARPROJECTHOOK_ID						= "EarProjectHook";
	private static final String EJBHOOK_ID								= "EjbHook";
	private static final String EJBMODULEHOOK_ID						= "EjbModuleHook";
	private static final String WEBHOOK_ID								= "WebHook";
	private static final String WEBMODULEHOOK_ID						= "WebModuleHook";
	private static final String MIGRATIONHOOK_ID						= "migrationHook";
	private static final String EXTTOOLINTGRATION_ID					= "ExtToolIntegration";
	private static final String COMP_UTIL_ID    						= "CompUtil";
	private static final String DTR_UTILS_ID							= "DTRUtils";
	private static final String TABLE_UTIL_ID							= "TableUtils";
	
	private static final String EXT_POINTS_PLUGIN  						= "com.sap.ide.j2ee.extensionpoints";
	private static final String SERVICE_LAYER_PLUGIN  					= "com.sap.ide.j2ee.servicelayer";
	
	/**
	 * Constructor for ExtensionpointManager.
	 */
	public ExtensionpointManager() {
		super();
		getExtensions();
	}
	
	/**
	 * Looks up the extensions of all known extension points.
	 */
	private void getExtensions() {
		// All extension lookups happen once, here in the constructor; plugins installed later are
		// not seen by this instance. A null entry means the extension point was not found, and any
		// later retrieve call that reads that field passes the null into getConfigurationElements,
		// which requires a non-null array.
		eEARAwareExtensions        					= getExtensions(EXT_POINTS_PLUGIN, EARAWARE_EXT_ID);
		eEjbJARAwareExtensions        				= getExtensions(EXT_POINTS_PLUGIN, EJBJARAWARE_EXT_ID);
		eWARAwareExtensions        					= getExtensions(EXT_POINTS_PLUGIN, WARAWARE_EXT_ID);
		
		eEnterpriseApplicationHookExtensions 		= getExtensions(EXT_POINTS_PLUGIN, ENTERPRISEAPPLICATIONHOOK_ID);
		eEarProjectHookExtensions 					= getExtensions(EXT_POINTS_PLUGIN, EARPROJECTHOOK_ID);
		eEjbHookExtensions							= getExtensions(EXT_POINTS_PLUGIN, EJBHOOK_ID);
		eEjbModuleHookExtensions					= getExtensions(EXT_POINTS_PLUGIN, EJBMODULEHOOK_ID);
		eWebHookExtensions							= getExtensions(EXT_POINTS_PLUGIN, WEBHOOK_ID);
		eWebModuleHookExtensions					= getExtensions(EXT_POINTS_PLUGIN, WEBMODULEHOOK_ID);
		eExtToolIntegrationExtensions               = getExtensions(SERVICE_LAYER_PLUGIN, EXTTOOLINTGRATION_ID);
		eMigrationHookExtensions					= getExtensions(EXT_POINTS_PLUGIN, MIGRATIONHOOK_ID);
		
		// The migration hook classes are instantiated during construction, but the returned array
		// is not stored. getMigrationHooks builds a second set of instances on its first call.
		retrieveMigrationHooks();
	}

	/**
	 * @param extPointNameSpace
	 * @param extPointID
	 * @return IExtension[]
	 */
	private IExtension[] getExtensions(String extPointNameSpace, String extPointID) {
		IExtensionPoint extensionPoint =  null;
		// With no namespace, the id is looked up through the single-argument form of the registry
		// lookup, so extPointID must then be the fully qualified id.
		if (extPointNameSpace == null){
			extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(extPointID);
		} else {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			extensionPoint = registry.getExtensionPoint(extPointNameSpace, extPointID);
		}
		// A null id only returns null after the registry has already been queried with it.
		if (extPointID==null) return null;
		// A missing extension point is only traced. The caller receives null rather than an empty
		// array, so an empty array means "point exists, no users" and null means "point not
		// found".
		if (extensionPoint == null) {
			tracer.error(extPointID + " Extension not found." + extPointNameSpace);
			return null;
		}
		return extensionPoint.getExtensions();
	}

	/**
	 * Retrieve the EARAware implementation of the extensionpoint user plugins.
	 * 
	 * @return EARAware[] the EARAware implementations
	 */
	private EARAware[] retrieveExternalEARAware() {
		// Every retrieve method follows the same pattern. It collects the elements that carry a
		// class attribute, instantiates each one, keeps those of the expected type and traces the
		// rest. One failing or mistyped contributor never stops the others from loading.
		ArrayList configElements = new ArrayList();
		ArrayList earAware = new ArrayList();

		getConfigurationElements(configElements, eEARAwareExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				// createExecutableExtension loads and instantiates the contributed class, so each
				// call to a retrieve method yields fresh instances.
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof EARAware) {
					earAware.add(classInst);
				} else {
					tracer.error("EARAware Extensionpoint user must implement " + EARAware.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of EARAware", e);
			} //end of try-catch
		}
		// The result is never null. With no contributors it is an empty array, which callers can
		// iterate without a null check.
		return (EARAware[]) earAware.toArray(new EARAware[earAware.size()]);
	} //end of retrieveExternalEARAware()

	/**
	 * Retrieve the WARAware implementation of the extensionpoint user plugins.
	 * 
	 * @return WARAware[] the WARAware implementations
	 */
	private WARAware[] retrieveExternalWARAware() {
		ArrayList configElements = new ArrayList();
		ArrayList warAware = new ArrayList();

		getConfigurationElements(configElements, eWARAwareExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof WARAware) {
					warAware.add(classInst);
				} else {
					tracer.error("WARAware Extensionpoint user must implement " + WARAware.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of WARAware", e);
			} //end of try-catch
		}
		return (WARAware[]) warAware.toArray(new WARAware[warAware.size()]);
	} //end of retrieveExternalWARAware()

	/**
	 * Retrieve the EJBJARAware implementation of the extensionpoint user plugins.
	 * 
	 * @return EJBJARAware[] the EJBJARAware implementations
	 */
	private EJBJARAware[] retrieveExternalEJBJARAware() {
		ArrayList configElements = new ArrayList();
		ArrayList ejbjarAware = new ArrayList();

		getConfigurationElements(configElements, eEjbJARAwareExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof EJBJARAware) {
					ejbjarAware.add(classInst);
				} else {
					tracer.error("EJBJARAware Extensionpoint user must implement " + EJBJARAware.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of EJBJARAware", e);
			} //end of try-catch
		}
		return (EJBJARAware[]) ejbjarAware.toArray(new EJBJARAware[ejbjarAware.size()]);
	} //end of retrieveExternalEJBJARAware()

	/**
	 * Retrieve the EjbHook implementation of the extensionpoint user plugins.
	 * 
	 * @return EjbHook[] the EjbHook implementations
	 */
	private EjbHook[] retrieveEjbHooks() {
		ArrayList configElements = new ArrayList();
		ArrayList ejbHooks = new ArrayList();

		getConfigurationElements(configElements, eEjbHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof EjbHook) {
					ejbHooks.add(classInst);
				} else {
					tracer.error("EjbHook Extensionpoint user must implement " + EjbHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of EjbHook", e);
			} //end of try-catch
		}
		return (EjbHook[]) ejbHooks.toArray(new EjbHook[ejbHooks.size()]);
	} //end of retrieveEjbHooks()

	/**
	 * Retrieve the IEjbModuleHook implementation of the extensionpoint user plugins.
	 * 
	 * @return IEjbModuleHook[] the IEjbModuleHook implementations
	 */
	private IEjbModuleHook[] retrieveEjbModuleHooks() {
		ArrayList configElements = new ArrayList();
		ArrayList ejbModuleHooks = new ArrayList();

		getConfigurationElements(configElements, eEjbModuleHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof IEjbModuleHook) {
					ejbModuleHooks.add(classInst);
				} else {
					tracer.error("EjbModuleHook Extensionpoint user must implement " + IEjbModuleHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of EjbModuleHook", e);
			} //end of try-catch
		}
		return (IEjbModuleHook[]) ejbModuleHooks.toArray(new IEjbModuleHook[ejbModuleHooks.size()]);
	} //end of retrieveEjbModuleHooks()

	/**
	 * Retrieve the IWebModuleHook implementation of the extensionpoint user plugins.
	 * 
	 * @return IWebModuleHook[] the IWebModuleHook implementations
	 */
	private IWebModuleHook[] retrieveWebModuleHooks() {
		ArrayList configElements = new ArrayList();
		ArrayList webModuleHooks = new ArrayList();

		getConfigurationElements(configElements, eWebModuleHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof IWebModuleHook) {
					webModuleHooks.add(classInst);
				} else {
					tracer.error("WebModuleHook Extensionpoint user must implement " + IWebModuleHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of WebModuleHook", e);
			} //end of try-catch
		}
		return (IWebModuleHook[]) webModuleHooks.toArray(new IWebModuleHook[webModuleHooks.size()]);
	} //end of retrieveWebModuleHooks()

	/**
	 * Retrieve the WebHook implementation of the extensionpoint user plugins.
	 * 
	 * @return WebHook[] the WebHook implementations
	 */
	private WebHook[] retrieveWebHooks() {
		ArrayList configElements = new ArrayList();
		ArrayList webHooks = new ArrayList();

		getConfigurationElements(configElements, eWebHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof WebHook) {
					webHooks.add(classInst);
				} else {
					tracer.error("WebHook Extensionpoint user must implement " + WebHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of WebHook", e);
			} //end of try-catch
		}
		return (WebHook[]) webHooks.toArray(new WebHook[webHooks.size()]);
	} //end of retrieveWebHooks()

	/**
	 * Retrieve the EnterpriseApplicationHook implementation of the extensionpoint user plugins.
	 * 
	 * @return EnterpriseApplicationHook[] the EnterpriseApplicationHook implementations
	 */
	private EnterpriseApplicationHook[] retrieveEnterpriseApplicationHooks() {
		ArrayList configElements  = new ArrayList();
		ArrayList enterpriseAppHooks = new ArrayList();

		getConfigurationElements(configElements, eEnterpriseApplicationHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof EnterpriseApplicationHook) {
					enterpriseAppHooks.add(classInst);
				} else {
					tracer.error("EnterpriseApplicationHook Extensionpoint user must implement " + EnterpriseApplicationHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of EnterpriseApplicationHook", e);
			} //end of try-catch
		}
		return (EnterpriseApplicationHook[]) enterpriseAppHooks.toArray(new EnterpriseApplicationHook[enterpriseAppHooks.size()]);
	} //end of retrieveEnterpriseApplicationHooks()

	/**
	 * Retrieve the IEarProjectHook implementation of the extensionpoint user plugins.
	 * 
	 * @return IEarProjectHook[] the IEarProjectHook implementations
	 */
	private IEarProjectHook[] retrieveEarProjectHooks() {
		ArrayList configElements  = new ArrayList();
		ArrayList earProjectHooks = new ArrayList();

		getConfigurationElements(configElements, eEarProjectHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof IEarProjectHook) {
					earProjectHooks.add(classInst);
				} else {
					tracer.error("EarProjectHook Extensionpoint user must implement " + IEarProjectHook.class.getName());
				}
			} catch (Exception e) {
				// The trace text here names a different hook than the one being loaded, so search
				// traces for both names when diagnosing EarProjectHook problems.
				tracer.error("Error loading extensionpoint users of EnterpriseApplicationHook", e);
			} //end of try-catch
		}
		return (IEarProjectHook[]) earProjectHooks.toArray(new IEarProjectHook[earProjectHooks.size()]);
	} //end of retrieveEarProjectHooks()
	
	/**
	 * Retrieve the IMigrationHook implementation of the extensionpoint user plugins.
	 * 
	 * @return IMigrationHook[] the IMigrationHook implementations
	 */
	private IMigrationHook[] retrieveMigrationHooks() {
		ArrayList configElements  = new ArrayList();
		ArrayList migrationHooks = new ArrayList();

		// The same instantiation pattern as the other hooks applies, so a contributor that is not
		// an IMigrationHook is traced and skipped rather than failing the whole set.
		getConfigurationElements(configElements, eMigrationHookExtensions);
		for (Iterator iterator = configElements.iterator(); iterator.hasNext();) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof IMigrationHook) {
					migrationHooks.add(classInst);
				} else {
					tracer.error("migrationHook Extensionpoint user must implement " + IMigrationHook.class.getName());
				}
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of migrationHook", e);
			} //end of try-catch
		}
		return (IMigrationHook[]) migrationHooks.toArray(new IMigrationHook[migrationHooks.size()]);
	} //end of retrieveMigrationHooks()
	
	/**
	 * Retrieve the configuration elements of the given extensions of the same parent extensionpoint.
	 * 
	 * @param configElements 
	 * @param extensions 
	 */
	private void getConfigurationElements(ArrayList configElements, IExtension[] extensions) {
		//for each extension in extension of this extensionpoint
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
			//for each configuration element in the configuration elements of the new extension
			for (int j = 0; j < configurationElements.length; j++) {
				// Elements without a class attribute are dropped here, so later
				// createExecutableExtension calls are made only on elements that name a class. The
				// list is appended to, not cleared, so callers pass in a fresh list.
				if (configurationElements[j].getAttribute(EXTENSIONPOINT_CLASSATTRIBUTE) != null) {
					configElements.add(configurationElements[j]);
				}
			}
		}
	} //end of getConfigurationElements

	/**
	 * @return EARAware[] the available EARAware implementations 
	 * of the plugins extending this extensionpoint
	 */
	public EARAware[] getExternalEARAware() {
		// This is a lazy cache. Because the retrieve methods never return null, contributors are
		// instantiated at most once per manager and the same instances are returned afterwards,
		// including an empty array. The getters are not synchronized, so two threads racing on the
		// first call may each build a set, and the last assignment wins.
		if (mEARAware == null) {
			mEARAware = retrieveExternalEARAware();
		}
		return mEARAware;
	}

	/**
	 * @return WARAware[] the available WARAware implementations 
	 * of the plugins extending this extensionpoint
	 */
	public WARAware[] getExternalWARAware() {
		if (mWARAware == null) {
			mWARAware = retrieveExternalWARAware();
		}
		return mWARAware;
	}

	/**
	 * @return EJBJARAware[] the available EJBJARAware implementations 
	 * of the plugins extending this extensionpoint
	 */
	public EJBJARAware[] getExternalEJBJARAware() {
		if (mEJBJARAware == null) {
			mEJBJARAware = retrieveExternalEJBJARAware();
		}
		return mEJBJARAware;
	}

	/**
	 * @return EjbHook[] the available EjbHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public EjbHook[] getEjbHooks() {
		if (mEjbHook == null) {
			mEjbHook = retrieveEjbHooks();
		}
		return mEjbHook;
	}

	/**
	 * @return IEjbModuleHook[] the available IEjbModuleHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public IEjbModuleHook[] getEjbModuleHooks() {
		if (mEjbModuleHook == null) {
			mEjbModuleHook = retrieveEjbModuleHooks();
		}
		return mEjbModuleHook;
	}

	/**
	 * @return WebHook[] the available WebHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public WebHook[] getWebHooks() {
		if (mWebHook == null) {
			mWebHook = retrieveWebHooks();
		}
		return mWebHook;
	}

	/**
	 * @return IWebModuleHook[] the available IWebModuleHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public IWebModuleHook[] getWebModuleHooks() {
		if (mWebModuleHook == null) {
			mWebModuleHook = retrieveWebModuleHooks();
		}
		return mWebModuleHook;
	}

	/**
	 * @return EnterpriseApplicationHook[] the available EnterpriseApplicationHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public EnterpriseApplicationHook[] getEnterpriseApplicationHooks() {
		if (mEnterpriseApplicationHook == null) {
			mEnterpriseApplicationHook = retrieveEnterpriseApplicationHooks();
		}
		return mEnterpriseApplicationHook;
	}

	/**
	 * @return IEarProjectHook[] the available IEarProjectHook implementations 
	 * of the plugins extending this extensionpoint
	 */
	public IEarProjectHook[] getEarProjectHooks() {
		if (mEarProjectHook == null) {
			mEarProjectHook = retrieveEarProjectHooks();
		}
		return mEarProjectHook;
	}
	
	/**
	 * @return ICompUtil the ICompUtil extension implementation
	 */
	public ICompUtil getExtToolCompUtil(){
		// Unlike the array caches, a null result (no ICompUtil contributor) is not remembered.
		// Every call repeats the scan and instantiates the contributors again until one is found.
		if(mCompUtil == null)
			mCompUtil = retrieveExternalCompUtil();
		return mCompUtil;
	}
	
	/**
	 * @return IMigrationHook[] the IMigrationHook[] extensionpoint user class implementations
	 */
	public IMigrationHook[] getMigrationHooks() {
		// The constructor's earlier instantiation is not reused, so the first call here creates
		// new IMigrationHook instances.
		if (mMigrationHook == null) {
			mMigrationHook = retrieveMigrationHooks();
		}
		return mMigrationHook;
	}
	
	/**
	 * Retrieve the external compUtil extension point user class.
	 * The first implementation of ICompUtil following the extension point EXTTOOLINTGRATION_ID
	 * 
	 * @return ICompUtil implementation following the extension point, or null if none
	 */
	private ICompUtil retrieveExternalCompUtil() {
		ArrayList configElements = new ArrayList();
		ICompUtil compUtil = null;

		getConfigurationElements(configElements, eExtToolIntegrationExtensions);
		// The loop stops at the first element whose class is an ICompUtil. Elements before it are
		// still instantiated and discarded, because one ExtToolIntegration point serves CompUtil,
		// DTRUtils and TableUtils alike. For example, with contributions ordered [TableUtil impl,
		// CompUtil impl], two objects are created and only the second is kept.
		for (Iterator iterator = configElements.iterator(); iterator.hasNext() && compUtil == null;) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				// Contributors of other types are silently ignored here, with no trace, because
				// they legitimately belong to the other utilities sharing this extension point.
				if (classInst instanceof ICompUtil) {
					compUtil = (ICompUtil)classInst;
				} 
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of CompUtil", e);
			} //end of try-catch
		}
		return compUtil;
	} //end of retrieveExternalCompUtil()
	
	
	/**
	 * Retrieve the external dtr utils extension point user class.
	 * The implemenation of IDTRUtils following this extension point
	 * 
	 * @return IDTRUtils external implementation following this extension point
	 */
	public IDTRUtils getExternalDTRUtils() {
		// This method has no cache. Every call rescans the ExtToolIntegration elements and creates
		// new instances, so callers that need a stable object should keep the returned one. The
		// result is null when no contributor implements IDTRUtils.
		ArrayList configElements = new ArrayList();
		IDTRUtils dtrUtils = null;

		getConfigurationElements(configElements, eExtToolIntegrationExtensions);
		// Only the first IDTRUtils in extension order is used; any later implementations are never
		// instantiated.
		for (Iterator iterator = configElements.iterator(); iterator.hasNext() && dtrUtils == null;) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof IDTRUtils) {
					dtrUtils = (IDTRUtils)classInst;
				} 
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of DTRUtils", e);
			} //end of try-catch
		}
		return dtrUtils;
	} //end of getExternalDTRUtils()
	
	/**
	 * Retrieve the external table utils extension point user class.
	 * The implemenation of ITableUtil following this extension point
	 * 
	 * @return ITableUtil external implementation following this extension point
	 */
	public ITableUtil getExtTableUtil() {
		// As with getExternalDTRUtils, nothing is cached. Each call instantiates contributors up
		// to and including the first ITableUtil, and returns null if none match.
		ArrayList configElements = new ArrayList();
		ITableUtil tableUtils = null;

		getConfigurationElements(configElements, eExtToolIntegrationExtensions);
		// The dtrUtils-style guard in the loop condition ends the scan once a match is assigned,
		// so at most one ITableUtil instance is created per call.
		for (Iterator iterator = configElements.iterator(); iterator.hasNext() && tableUtils == null;) {
			Object nextEl = iterator.next();
			IConfigurationElement confEl = (IConfigurationElement) nextEl;
			try {
				Object classInst = confEl.createExecutableExtension(EXTENSIONPOINT_CLASSATTRIBUTE);
				if (classInst instanceof ITableUtil) {
					tableUtils = (ITableUtil)classInst;
				} 
			} catch (Exception e) {
				tracer.error("Error loading extensionpoint users of TableUtils", e);
			} //end of try-catch
		}
		return tableUtils;
	} //end of getExtTableUtil()
	
}
