/*
 * Classifies model elements by the domain and subdomain of their unique names, and reads their
 * active or inactive state from the first unique-name parameter. It also walks up the component
 * parent chain to find the enclosing development configuration, compartment and DC. Those lookups
 * feed the build-variant, repository root-folder and DTR client helpers. syncDCsAsArchive groups
 * DC nodes by configuration and then by compartment through getDCVariantContexts, and syncs each
 * variant context as archives, either directly or from a cache location. All logging goes through
 * the one static tracer.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.ComponentTypeTreeViewer;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.objects.ComponentVfsModelObject;
import com.sap.ide.eclipse.component.provider.objects.DCModelObject;
import com.sap.ide.eclipse.component.provider.objects.DCProjectModelObject;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.Compartment;
import com.sap.tc.devconf.DCName;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDCVariantContext;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.sap.tc.devconf.ISyncContext;
import com.sap.tc.devconf.OfflineException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.dii.dtri.DtriRelevantObjects;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.config.IClient;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.graphics.Image;

/**
 *         Description: Used to check if an object is an dcNode, active ect.
 */

public class ComponentUtil {

	public static boolean isLoginConfiguration(Element element){
		if(element == null) return false;
		String domain = element.getUniqueName().getDomain();
		String subDomain = element.getUniqueName().getSubDomain();
		if(domain.equals("com.sap.ide.eclipse.component.login") && subDomain.equals("com.sap.ide.eclipse.component.login.model")){
			return true;
		}
		return false;
	} 
	
	/**
	 * Only the subdomain is compared; unlike isDevConfElement, the domain is not checked.
	 */
	public static boolean isLocal(UniqueName uName){
		if(uName == null) return false;
		if(uName.getSubDomain().equals("com.sap.ide.eclipse.component.local.model")){	
			return true;
		}
		return false;
		
	}
	
	/**
	 * Locality is a property of the enclosing development configuration, so the element is first
	 * replaced by that ancestor. An element with no such ancestor counts as not local.
	 */
	public static boolean isLocal(Element element){
		if(element == null) return false;
		element = ComponentUtil.getParentDevConfElement(element);
		if(element == null) return false;
		return ComponentUtil.isLocal(element.getUniqueName());
	}
	
	/**
	 * For a project model name, the state is read from the unique name of the DC node held by the
	 * project object, not from the project name itself. If no project object is found, the
	 * original name is used. The state is parameter 0, such as "active" or "inactive".
	 */
	public static String getUniqueNameState(UniqueName uin){
		if (SelenaElementUtil.isProjectModelUniqueName(uin)){
			DCProjectModelObject dcProjectObject = ObjectUtil.getDCProjectModelObject(uin);
			if(dcProjectObject != null){
				uin = dcProjectObject.getDCNodeUin();
			}
		}
		String state = null;
		if(uin != null){
			state = uin.getParameter(0);
		}
		return state;
	}
	
	public static String getElementState(Element element){
		if(element == null) return null;
		return getUniqueNameState(element.getUniqueName());
	}


	public static String getEntityState(Entity entity){
		if(entity== null) return null;
		// The entity is cast to Element before its unique name is read, so callers must pass
		// entities that are Elements.
		return getUniqueNameState(((Element)entity).getUniqueName());
	}
	

	/**
	 * Returns true when the element's state disagrees with how its DC node is synced. That is an
	 * archive or active-source sync paired with a non-active element, or an inactive-source sync
	 * paired with an active element. Elements that do not map to a DC node also count as being in
	 * another state. Example: a node synced as archive with an element in state "inactive" gives
	 * true.
	 */
	public static boolean inOtherState(Element element){
		Object obj = ObjectUtil.getComponentObject(element);
		if(!(obj instanceof IDevelopmentComponentNode))
			return true;
		IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)obj;
		DCNodeSyncMode mode = dcNode.getNodeSyncMode();
		if(DCNodeSyncMode.SYNCHED_AS_ARCHIVE.equals(mode)|| DCNodeSyncMode.SYNCHED_AS_ACTIVE_SOURCE.equals(mode)){
			if(!isActive(element))	
				return true;
		}
		if(DCNodeSyncMode.SYNCHED_AS_INACTIVE_SOURCE.equals(mode)){
			if(isActive(element))	
				return true;
		}
			
		return false;

	}
	
	/**
	 * A null element or a missing state counts as not active. Only the exact string "active"
	 * counts as active.
	 */
	public static boolean isActive(Element element){
		if(element == null) return false;
		String state = getElementState(element);
		if(state == null) return false;
		if(state.equals("active"))
			return true;
		return false;
	}
	
	/**
	 * Configuration elements live in two subdomains, the normal model and the local model, under
	 * the same component domain. Both are accepted.
	 */
	public static boolean isDevConfElement(Element element){
		if(element == null) return false;
		String domain = element.getUniqueName().getDomain();
		if(domain.equals("com.sap.ide.eclipse.component")){
			String subdomain = element.getUniqueName().getSubDomain();
			if(subdomain.equals("com.sap.ide.eclipse.component.model")){
				return true;
			}
			if(subdomain.equals("com.sap.ide.eclipse.component.local.model")){
				return true;
			}
			
		}
		return false;
	}
	
		
	public static boolean isDCElement(Element element){
		if(element == null) return false;
		String domain = element.getUniqueName().getDomain();
		if(domain.equals("com.sap.ide.eclipse.component")){
			String subdomain = element.getUniqueName().getSubDomain();
			if(subdomain.equals("com.sap.ide.eclipse.component.DC")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The comparison uses equals, so strings built at run time match as well as literals. Any
	 * state other than the two literals gives false.
	 */
	public static boolean isSameState(IDevelopmentComponentNode dcNode, String state){
		boolean ret = false;
		// Example: state "active" with a node synced as inactive source gives false. State
		// "inactive" with a node synced as archives or as active source gives false. Every other
		// sync mode keeps true.
		if("active".equals(state)){
			ret = true;
			if(dcNode.isSynchedAsInActiveSource())
				ret = false;
		}
			
		else if ("inactive".equals(state)){
			ret = true;
			if(dcNode.isSynchedAsArchives()||dcNode.isSynchedAsActiveSource())
				ret = false;
		}
		return ret;
	}
	
	/**
	 * The check starts at the element itself, so a configuration element returns itself. When the
	 * parent chain ends without a configuration, the loop exits with null.
	 */
	public static Element getParentDevConfElement(Element element){
		while(element != null){
			if(ObjectUtil.getObject(element) instanceof IDevelopmentConfiguration)
				return element;
			element = ObjectUtil.getComponentParent(element);
		}
		return element;
		
	}
	
	public static IDevelopmentConfiguration getParentDevConf(Element element){
		Element e = getParentDevConfElement(element );
		if(e == null) return null;
		return (IDevelopmentConfiguration)ObjectUtil.getObject(e);
	}
	
	
	
	
	/**
	 * Uses the same upward walk as getParentDevConfElement, but stops at the first element whose
	 * object is a compartment node.
	 */
	public static Element getParentCompartmentElement(Element element){
		while(element != null){
			if(ObjectUtil.getObject(element) instanceof ICompartmentNode)
				return element;
			element = ObjectUtil.getComponentParent(element);
		}
		return element;
	}
	
	public static ICompartmentNode getParentCompartmentNode(Element element){
		Element e = getParentCompartmentElement(element);
		if(e == null) return null;
		return (ICompartmentNode)ObjectUtil.getObject(e);
	}
	
	
	/**
	 * The compartment holds separate active and inactive SC nodes, and the element's own state
	 * picks between them. Any state other than "active", including none, selects the inactive
	 * node.
	 */
	public static ISoftwareComponentNode getParentSCNode(Element element){
		ISoftwareComponentNode scNode = null;
		ICompartmentNode compartment =   getParentCompartmentNode(element);
		if(compartment != null){
			if(isActive(element))
				scNode = compartment.getActiveSCNode();	
			else 
				scNode = compartment.getInactiveSCNode();	
		}
		return scNode;
		
	}

	
	
	/**
	 * Starts from the element's own subdomain, so a DC element returns itself. Otherwise it climbs
	 * until an ancestor has the DC subdomain, and returns null if the chain ends first.
	 */
	public static Element getParentDCElement(Element element){
		String sd = element.getUniqueName().getSubDomain();
		while(element != null && !sd.equals("com.sap.ide.eclipse.component.DC")){
			element = ObjectUtil.getComponentParent(element);
			if(element == null)
				return null;
			sd= element.getUniqueName().getSubDomain();
		}
		return element;
	}

	
	public static IDevelopmentComponentNode getParentDCNode(Element element){ 
		IDevelopmentComponentNode dcNode = null;
		element = getParentDCElement(element);
		dcNode = getDCNode(element);
		return dcNode;
	}

	
	public static IDevelopmentComponentNode getDCNode(Element element){
		Object obj = ObjectUtil.getComponentObject(element);
		if(!(obj instanceof IDevelopmentComponentNode))
			return null;
		return (IDevelopmentComponentNode)obj;
		
	}

	
	/**
	 * The default icon follows the state parameter. When the element maps to a DC node, the icon
	 * for its component type replaces it. Any failure in that lookup is logged at level 3 and the
	 * state icon is kept.
	 */
	public static Image getDCTypeImage(Element element){
		Image image;
		if ("inactive".equals(element.getUniqueName().getParameter(0)))
			image =ComponentCategoryImage.getImage("Development Component (inactive)");
		else image =ComponentCategoryImage.getImage("Development Component (active)");
		Object object = ObjectUtil.getComponentObject(element);
		if (object instanceof IDevelopmentComponentNode){
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)object;
			if(dcNode != null){
				try {
					image = ComponentTypeTreeViewer.getTypeImage(dcNode.getDevelopmentComponent(false).getComponentType());
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer,3,"get typed DC Image failed",e);
				}
			}
		}
		return image;
	}
	
	/**
	 * Failures are logged at level 2 and rethrown, so callers such as getDCVariantContexts stop
	 * instead of continuing without a variant.
	 */
	public static String getBuildVariant(IDevelopmentConfiguration devConf , String compartmentName) throws Exception{
		String buildVariant = null;
		try {
			buildVariant = Util.getBuildVariant(devConf, compartmentName);
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer,2,"Getting Build Variant failed",e);
			throw e;
		}
		return buildVariant;
	}
	
	/**
	 * Needs both an enclosing configuration and an enclosing compartment; if either is missing it
	 * returns null.
	 */
	public static String getBuildVariant( Element element ) throws Exception{
		IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
		ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(element);
		if(config != null && compNode != null){
			Compartment compartment = compNode.getCompartment();
			String compName = compartment.getName();
			return ComponentUtil.getBuildVariant(config,compName);
		}	
		return null;
	}
	
	/**
	 * Groups DC nodes by compartment name, building a DCName from each node's name and vendor. It
	 * then asks the configuration for variant contexts once per compartment, using that
	 * compartment's build variant. The result is a set of sets, one inner set per compartment.
	 * Example: DCs in compartments A, A and B give two calls, A with two names and B with one.
	 * Exceptions from the build-variant lookup propagate.
	 */
	public static HashSet getDCVariantContexts(IDevelopmentConfiguration devConf, Collection dcCollection) throws Exception{
		HashSet variantContextSets = new HashSet();
		HashMap compMaps = new HashMap();
		List compList = null;
		Iterator it = dcCollection.iterator();
		String compName;
		IDevelopmentComponentNode dcNode;
		while(it.hasNext()){
			dcNode = (IDevelopmentComponentNode)it.next();
			compName = dcNode.getCompartmentName();
			if(compMaps.containsKey(compName))
				compList = (List)compMaps.get(compName);
			else{
				compList = new ArrayList();
				compMaps.put(compName, compList);
			}
			compList.add(new DCName(dcNode.getName(),dcNode.getVendor()));
		}
		Set compSet = compMaps.keySet();
		it = compSet.iterator();
		while(it.hasNext()){
			compName = (String)it.next();
			String buildVariant = ComponentUtil.getBuildVariant(devConf,compName);
			compList = (List)compMaps.get(compName);
			Set variantContextSet = devConf.getDCVariantContexts(compName,
                    buildVariant, (DCName[])compList.toArray(new DCName[compList.size()]));
			variantContextSets.add(variantContextSet);
		}
		return variantContextSets;
	}
	
	
	
	/**
	 * A node that is available inactive reports "inactive" even if it is also available active.
	 */
	public static String getDCState(IDevelopmentComponentNode dcNode){
		return (dcNode.isAvailableInactive() ? "inactive" : "active");
	}
	
	/**
	 * Only VFS-backed model objects add a folder item; for any other element the returned object
	 * set stays empty.
	 */
	public static DtriRelevantObjects getDtrRelevantObjects(Element element){
		DtriRelevantObjects dtriObjects = new DtriRelevantObjects();
		Object obj = ObjectUtil.getComponentModelObject(element);
		if(obj instanceof ComponentVfsModelObject){
			dtriObjects.addVfsFolderItem(((ComponentVfsModelObject)obj).getVfsFolderItem());
		}
		return dtriObjects;	
	}
	
	/**
	 * Resolves the folder through the enclosing DC element's model object. It returns null unless
	 * that object is a DCModelObject.
	 */
	public static IVfsFolder getVfsComponentRootFolder(Element element){
		IVfsFolder vfsComponentRootFolder = null;
		element = getParentDCElement(element);
		Object obj = ObjectUtil.getComponentModelObject(element);
		if(obj instanceof DCModelObject){
			DCModelObject dmo = (DCModelObject)obj;
			vfsComponentRootFolder = dmo.getVfsComponentRootFolder();
		}
		return vfsComponentRootFolder;
	}
	
	/**
	 * Returns null instead of throwing whenever no repository folder can be reached. The cases
	 * are: the default server is offline, the compartment is local, the source is local-only, the
	 * sync mode is LOCAL_ONLY, or the node has no source state. A repository access failure is
	 * logged and also gives null.
	 */
	public static IVfsFolder getVfsComponentRootFolder(ICompartmentNode compNode, IDevelopmentComponentNode dcNode){
		if(compNode == null || dcNode == null) 
			return null;
		if(!UserValidator.isDefaultServerOnline()) return null;
		Compartment compartment =compNode.getCompartment();
		if(compartment.isLocal())
			return null;
		if(dcNode.isLocalOnlySource())
			return null;
		if(DCNodeSyncMode.LOCAL_ONLY.equals(dcNode.getNodeSyncMode()))
			return null;
		if(!dcNode.hasSourceState())
			return null;
		IVfsFolder vfsRootFolder = null;
		try {
			vfsRootFolder = dcNode.getVfsComponentRootFolder();
		} catch (RepositoryAccessException rae) {
			Util.logExceptionMessage(theTracer,3,"get root folder failed",rae);
		}
		return vfsRootFolder;
	}
	
	/**
	 * Applies the same local and source-state checks as getVfsComponentRootFolder, but without the
	 * online check. An offline configuration is logged and gives null.
	 */
	public static String getDTRClientName(IDevelopmentComponentNode dcNode){
		if(dcNode == null) return null;
		if(dcNode.isLocalOnlySource())
			return null;
		if(DCNodeSyncMode.LOCAL_ONLY.equals(dcNode.getNodeSyncMode()))
			return null;
		if(!dcNode.hasSourceState())
			return null;
		IDevelopmentConfiguration config = dcNode.getConfiguration();
		IClient client = null;
		try {
			client = config.getDTRClient();
		} catch (OfflineException e) {
			Util.logExceptionMessage(theTracer,3,"get DTR Client failed",e);
		}
		if(client != null)
			return client.getName();
		return null;
	}
	
	/**
	 * Static initialization sets this before any method of the class runs, even though it is
	 * declared below them.
	 */
	private static TracerI theTracer = TracingManager.getTracer(ComponentUtil.class);

    /**
     * Collects only non-local nodes that are either already synced as archives, or not yet synced,
     * in a configuration with a build server and not inactive. These are grouped per
     * configuration. Configurations that are offline or have no build server are skipped. The
     * result stays OKAY unless an exception occurs. An exception ends only the current
     * configuration's remaining contexts, and a later failure's status replaces an earlier one.
     */
    public static ActionStatus syncDCsAsArchive(IProgressMonitor monitor, Collection dcCollection,boolean force, boolean useCashArchives){
		ActionStatus result = ActionStatus.OKAY;
	    HashMap devConfMaps = new HashMap();
	    List dcList = new ArrayList();
		Iterator dcCollectionIt = dcCollection.iterator();
		IDevelopmentConfiguration devConf;
		IDevelopmentComponentNode dcNode;
		while(dcCollectionIt.hasNext()){
			dcNode = (IDevelopmentComponentNode)dcCollectionIt.next();
			devConf = dcNode.getConfiguration();
			if(!dcNode.isLocalOnly()){
				if(dcNode.isSynchedAsArchives()||(!dcNode.isSynched()&&devConf.isWithBuildServer()&&!dcNode.IsInactive())){	
					if(devConfMaps.containsKey(devConf))
						dcList = (List)devConfMaps.get(devConf);
					else{
						dcList =new ArrayList();
						devConfMaps.put(devConf,dcList);
					}
					dcList.add(dcNode);
				}
			}
		}
		monitor.beginTask("Syncing Archive(s)", 100);
		Iterator it1,it2;
		Set set;
		IDCVariantContext variantContext;
		Collection devConfCollection = devConfMaps.keySet();
		Iterator devConfIt = devConfCollection.iterator();
		while(devConfIt.hasNext()){
			devConf = (IDevelopmentConfiguration)devConfIt.next();
			if(devConf.isInOfflineMode() || !devConf.isWithBuildServer())
				continue;
			// The cache is used only when requested and the configuration's cache value differs
			// from the empty string; the cache location is read only in that case.
			boolean useCash = useCashArchives?!"".equals(DevConfUtil.getArchiveCashValue(devConf)):false;
			File cacheLocation = useCash?DevConfUtil.getArchiveCashLocation(devConf):null;
			Collection dcCollectionTemp = (Collection)devConfMaps.get(devConf);
			// Each step's share is 100 divided by the number of DCs in this configuration. For
			// example, 4 DCs give 25 per synced context.
			monitor = new SubProgressMonitor(monitor,100/dcCollectionTemp.size());
			try {
			    HashSet variantContexts = getDCVariantContexts(devConf,dcCollectionTemp);
			    it1 = variantContexts.iterator();
			    ISyncContext syncContext = null;
			    while(it1.hasNext()){
				 	set = (Set)it1.next();
				 	it2 = set.iterator();
				 	while(it2.hasNext()){
				 		variantContext = (IDCVariantContext)it2.next();
				 		monitor.subTask("Syncing of " + variantContext.getDCName());
				 		// A cache sync passes the sync context returned by the previous call into
				 		// the next one, so all contexts of this configuration share it. A direct
				 		// sync keeps no context.
				 		if(useCash)
				 		    syncContext = devConf.syncAsArchivesFromCache(variantContext, force,cacheLocation,syncContext);
				 		else
					 		devConf.syncAsArchives(variantContext, force);
				 		monitor.subTask("");
				 		monitor.worked(100/dcCollectionTemp.size());
				 	}
			    }
			} catch (Exception e) {
			   // The status carries the exception message and the exception itself, so the caller
			   // can report the cause.
			   result = new ActionStatus(false,e.getMessage(),e);
			   Util.logExceptionMessage(theTracer,2,"Sync Archives failed:",e);
			}
		}
		return result;
    }
}
