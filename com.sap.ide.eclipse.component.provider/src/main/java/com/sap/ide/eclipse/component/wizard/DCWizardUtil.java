/*
 * Creates DCs for the wizards and turns existing DC nodes into Eclipse projects. createComponent
 * either makes a local DC or reserves the name on the name server and creates a repository DC in
 * an activity. It then fills the definition with preFillDC, serializes it, adds public parts with
 * postFillDC, syncs used DCs and checks the folders in. createProjectFromDC goes the other way: it
 * builds or loads a project description for the DC root folder, sets natures and opens the
 * project, then lets a type-specific connected wizard complete it from a Properties map built by
 * createProperties. The Properties keys form a shared contract: list entries hold Object arrays
 * whose slot positions must match between createProperties and the addXxx readers. Every member is
 * static, and apart from a constant the only static field is the tracer.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.ComponentTypeTreeViewer;
import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.NamereservationUtil;
import com.sap.ide.eclipse.component.provider.listener.WorkspaceResourceListener;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.PPReference;
import com.sap.tc.complib.Property;
import com.sap.tc.complib.PropertyElement;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.complib.namecheck.NameCheckException;
import com.sap.tc.complib.provider.FileOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.devconf.CheckoutException;
import com.sap.tc.devconf.CreateException;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.sap.tc.devconf.SyncException;
import com.tssap.dii.component.DCProjectInfo;
import com.tssap.dii.component.IConnectedWizard;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.util.ModelUinSupport;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;

/**
 * All central logic for creation of new DCs is placed here
 * <p>
 */
public class DCWizardUtil {								  
	/**
	 * Nature that initializeSpetialSources appends once it finds a .sqlj file in a source package;
	 * a project that already has it is skipped entirely.
	 */
	private static final String SQLJ_NATURE_ID = "com.sap.dictionary.tools.sqlj.SQLJNature";
	
	/**
	 * Shared by every static method here to log the failures they catch and swallow instead of
	 * rethrowing.
	 */
	private static TracerI theTracer = TracingManager.getTracer(DCWizardUtil.class);
	
	/**
	 * Flag slots may hold a String from wizard fields or a Boolean from createProperties. A String
	 * is parsed with Boolean.valueOf, so only "true" in any letter case gives true; null or any
	 * other type gives false.
	 */
	private static boolean getBooleanValue(Object o) {
		Boolean b = new Boolean(false);
		if (o instanceof String) {
			b = Boolean.valueOf((String) o);
		} else
			if (o instanceof Boolean) {
				b = (Boolean) o;
			} 		
		return b.booleanValue();
	}
	
	/**
	 * Reads "DCPublicParts", whose rows are Object[]{name, purpose, caption, description}, and
	 * "DCPublicPartEntity", whose rows are Object[]{partName, entityName, type, subType,
	 * packageName, caption, description}. It creates each public part on localDC, attaches the
	 * entity rows whose slot 0 equals that part's name, and writes each part below configPath.
	 * Example: part row {"api", …} picks up entity rows {"api", "Foo", …} and ignores rows for
	 * other part names.
	 */
	private static void addPPsAndEntitys(DevelopmentComponent localDC, Properties props, String configPath) {
		// Stays null when no entity list is given; parts are then created without entities.
		List list1 = null; 
		Object o = props.get("DCPublicPartEntity");
		if (o instanceof List) {
			list1 = (List) o;
		}
		
		o = props.get("DCPublicParts");
		if (o instanceof List) {
			List list2 = (List) o;
			Iterator iter = list2.iterator();
			while (iter.hasNext()) {
				// Each list element must be an Object[]; any other type throws ClassCastException
				// and ends the whole method.
				Object[] element = (Object[]) iter.next();
				String name = null, purpose = null, caption= null, description= null;
				// Only slots 0 to 3 are read and only when they hold Strings, so extra slots are
				// ignored and missing or non-String slots leave the field null.
				for (int i = 0; i < element.length; i++) {
					if (element[i] instanceof String) {
						switch (i) {
					      case 0: name = (String) element[i]; break;
					      case 1: purpose = (String) element[i]; break;
					      case 2: caption = (String) element[i]; break;
					      case 3: description = (String) element[i]; break; 
						}
					}
				}
				// A row without a String name yields no public part and none of its entities.
				if (name == null) continue;
				PublicPart pp = ComponentFactory.createPublicPart(name, localDC);
				pp.setPurpose(PublicPart.Purpose.valueOf(purpose));
				pp.setCaption(caption);
				pp.setDescription(description);
				// Entity rows are matched only through a listed part, so rows naming a part absent
				// from DCPublicParts are never added; the null check skips empty rows.
				if (list1 != null) {
					Iterator iterator = list1.iterator();
					while (iterator.hasNext()) {
						Object[] element2 = (Object[]) iterator.next();
						if ((element2 != null) && (name.equals(element2[0]))) {
							addEntity(pp, element2);
						}
					}				
				}
				// A fresh output provider per part points at the configuration root with
				// backslashes turned into forward slashes. selectPublicPart must run before
				// serialize so the output lands in this part. A failure is logged per part, so the
				// remaining parts are still written.
				try {
					FileOutputProvider outpuProvider = 
						new FileOutputProvider(
							configPath.replace('\\', '/'),
							localDC);	
					outpuProvider.selectPublicPart(pp.getName());
					pp.serialize(outpuProvider);
				} catch (java.io.IOException e) {
					Util.logExceptionMessage(theTracer, 2, "Public Part Serialisation failed", e);
				} catch (ProviderException e) {
					Util.logExceptionMessage(theTracer, 2, "Public Part Serialisation failed", e);
				}
			} 
		}
	}
	
	/**
	 * Slot 0 holds the owning part name, already matched by the caller, so reading starts at slot
	 * 1. The entity is created only when both name and type are Strings; otherwise the row is
	 * dropped silently.
	 */
	private static void addEntity(PublicPart pp, Object[] element2) {
		String name = null, type= null, subType= null, packageName= null, caption= null, description= null;
		for (int i = 1; i < element2.length; i++) {
			if (element2[i] instanceof String) {
				switch (i) {
			      case 1: name = (String) element2[i]; break;
			      case 2: type = (String) element2[i]; break;
			      case 3: subType = (String) element2[i]; break;
			      case 4: packageName = (String) element2[i]; break;
			      case 5: caption = (String) element2[i]; break;
			      case 6: description = (String) element2[i]; break; 
				}
			}
		}			
		if ((name != null) && (type != null)) {
			Entity entity = ComponentFactory.createEntity(name, type, pp);
			entity.setSubType(subType);
			entity.setCaption(caption);
			entity.setDescription(description);			
			entity.setPackageName(packageName);
		}
	}
	
	/**
	 * Reads a boolean attribute of a component-type XML element; any value other than "true" in
	 * some letter case gives false.
	 */
	private static boolean getBooleanValue(Element e, String attr) {
		String s = e.getAttribute(attr);
		if (s == null) return false;
		return "true".equals(s.toLowerCase());
	}
	
	/**
	 * Appends only the String members of a Collection stored under name. A missing key, a value
	 * that is not a Collection, or a null target list leaves the list unchanged. preFillDC empties
	 * the folder lists first, so the result is exactly the strings from props.
	 */
	private static void addToList(List list, Properties props, String name) {
		if (list == null) return;
		if (props.containsKey(name)) {
			Object obj = props.get(name);
			if (obj instanceof Collection) {
				Iterator it = ((Collection)obj).iterator();
				while (it.hasNext()) {
					Object elem = it.next();
					if (elem instanceof String) list.add(elem);
				}
			}
		}
	}
		
	/**
	 * Fills a new DC's definition from wizard inputs and component-type metadata and returns the
	 * same object; null passes through untouched. Nothing is written here: createComponent calls
	 * serializeDefinition afterwards, and public parts are left to postFillDC because they need
	 * the configuration root.
	 */
	public static DevelopmentComponent preFillDC(
		DevelopmentComponent localDC, 
		Properties props, 
		String vendor, 
		String language, 
		String domain, 
		String caption, 
		ComponentType type) {
		
		if (localDC != null) {

			((Component) localDC).setVendor(vendor);
	
			// The localization property is added when either value is set; the other child is then
			// added with a null value. The property and both children use the prefix "ns0".
			if (domain != null || language != null) {
				Property p = ComponentFactory.createProperty("localization", "ns0" , "http://xml.sap.com/2003/06/Localization", localDC);
				PropertyElement pChild = ((PropertyElement) p).addChild("domain", domain);
				pChild.setNamespace("ns0",null);
				pChild = ((PropertyElement) p).addChild("originalLocale", language);
				pChild.setNamespace("ns0",null);
			}
			
			localDC.setComponentType(type);
			
			// The comparison is case-insensitive. Example: type "External Library" gives isExtLib
			// true and external false; another type starting with "External" gives external true;
			// any type not starting with "external" gives false.
			boolean isExtLib = localDC.getComponentType().getType().toLowerCase().equals("external library");
			localDC.setExternal(localDC.getComponentType().getType().toLowerCase().startsWith("external") && !isExtLib);
			
			((Component) localDC).setCaption(caption);

			// The build plugin reference is taken from the type element's "ppref", "name",
			// "vendor" and "scalias" attributes; a type without one leaves the DC's build plugin
			// as it is.
			Element buildPlugin = ComponentTypeTreeViewer.getBuildPlugin(type);
			if (buildPlugin != null) {
				PPReference ppReference = new PPReference();
				ppReference.setName(buildPlugin.getAttribute("ppref"));
				DCReference dcReference = new DCReference();
				dcReference.setName(buildPlugin.getAttribute("name"));
				dcReference.setVendor(buildPlugin.getAttribute("vendor"));
				dcReference.setSCAlias(buildPlugin.getAttribute("scalias"));
				ppReference.setComponent(dcReference);
				localDC.setBuildPlugin(ppReference);
			}
			// When the type defines default dependencies, existing ones are cleared first so the
			// DC holds exactly the type's list. A null list keeps whatever dependencies the DC
			// already had. Flags come from attributes named "for-children", "at-build-time",
			// "at-deploy-time", "at-design-time" and "at-runtime".
			List dependencies = ComponentTypeTreeViewer.getDependencies(type);
			if (dependencies != null) {
				localDC.emptyDependencies();
				Iterator it = dependencies.iterator();
				while (it.hasNext()) {
					Element e = (Element) it.next();
					Dependency dependency = ComponentFactory.createDependency();
					dependency.setComponent(new DCReference());
					dependency.getComponent().setName(e.getAttribute("name"));
					dependency.getComponent().setVendor(e.getAttribute("vendor"));
					dependency.getComponent().setSCAlias(e.getAttribute("scalias"));
					dependency.setPublicPart(e.getAttribute("ppref"));
					String ppName = e.getAttribute("ppref");
					dependency.setForChildrenOnly(getBooleanValue(e, "for-children"));
					dependency.setAtBuildTime(getBooleanValue(e, "at-build-time"));
					dependency.setAtDeployTime(getBooleanValue(e, "at-deploy-time"));
					dependency.setAtDesignTime(getBooleanValue(e, "at-design-time"));
					dependency.setAtRunTime(getBooleanValue(e, "at-runtime"));
					localDC.getDependencies().add(dependency);
				}				
			}
			
			// Folder lists are emptied before filling so repeated calls don't accumulate entries.
			// addReferences then adds wizard dependencies after the type defaults, and
			// addBeReferencedBy changes other DCs, not this one.
			if (props != null) {
				// source and package folders first
				localDC.emptyPackageFolders();
				addToList(localDC.getPackageFolders(), props, "DCPackageFolder");
				localDC.emptySourceFolders();
				addToList(localDC.getSourceFolders(), props, "DCSourceFolder");
				
				addReferences(localDC, props);
				addBeReferencedBy(localDC, props);
			}
		}
		
		return localDC;
	}
	
	/**
	 * Called after the definition has been serialized. config must be non-null whenever localDC is
	 * non-null, because its root folder is read before props is checked. With null props nothing
	 * is added.
	 */
	public static DevelopmentComponent postFillDC(DevelopmentComponent localDC, Properties props, IDevelopmentConfiguration config) {
		if (localDC != null) {
			String configPath = config.getConfigurationRootFolder();
			if (props != null) {
				addPPsAndEntitys(localDC, props, configPath);
			}
		}
		return localDC;
	}
	
	/**
	 * Rows of "DCReferences" are Object[]{dcName, dcVendor, scAlias, ppName, atBuildTime,
	 * atDeployTime, atDesignTime, atRunTime, forChildrenOnly}, the same layout createProperties
	 * writes. Slots 0 to 3 are cast to String, so a non-null non-String there throws
	 * ClassCastException. A row missing name, vendor or part name is skipped; scAlias may be null.
	 */
	private static void addReferences(DevelopmentComponent localDC, Properties props) {
		Object o = props.get("DCReferences");
		if (o instanceof List) {
			List list = (List) o;
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] element = (Object[]) it.next();
				String dcName = null, dcVendor = null, scAlias = null, ppName = null;
				boolean atBuildTime = false, atDeployTime = false, atDesignTime = false, atRunTime = false, forChildrenOnly = false;
				for (int i = 0; i < element.length; i++) {
					switch (i) {
				      case 0: dcName = (String) element[i]; break;
				      case 1: dcVendor = (String) element[i]; break;
				      case 2: scAlias = (String) element[i]; break;
				      case 3: ppName = (String) element[i]; break;
				      case 4: atBuildTime = getBooleanValue(element[i]); break;
				      case 5: atDeployTime = getBooleanValue(element[i]); break;
				      case 6: atDesignTime = getBooleanValue(element[i]); break;
				      case 7: atRunTime = getBooleanValue(element[i]); break;
				      case 8: forChildrenOnly = getBooleanValue(element[i]); break;
					}
				}
				if (dcName == null || dcVendor == null || ppName == null) continue;
				
				DCReference dcRef = new DCReference(dcName, dcVendor, scAlias);
				PPReference ppRef = new PPReference(ppName, dcRef);
				
				// The dependency is created through the factory with localDC as its owner, unlike
				// preFillDC, which adds to getDependencies() directly.
				Dependency dependency = ComponentFactory.createDependency(ppRef, localDC);
				dependency.setAtBuildTime(atBuildTime);
				dependency.setAtDeployTime(atDeployTime);
				dependency.setAtDesignTime(atDesignTime);
				dependency.setAtRunTime(atRunTime);
				dependency.setForChildrenOnly(forChildrenOnly);
			}	
		}
	}
	
	/**
	 * Works in the reverse direction. Each "SelfDCReferences" row is Object[]{IProject, ppName,
	 * five flags as in addReferences}. For each row it adds to the DC behind that project a
	 * dependency on public part ppName of the new DC, then writes that other DC's definition. Rows
	 * whose project has no DC node, proxy or component are skipped.
	 */
	private static void addBeReferencedBy(DevelopmentComponent localDC, Properties props) {
		Object o = props.get("SelfDCReferences");
		if (o instanceof List) {
			List list = (List) o;
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] element = (Object[]) it.next();
				IProject ppReferenceProject = null;
				String ppName = null;
				boolean atBuildTime = false, atDeployTime = false, atDesignTime = false, atRunTime = false, forChildrenOnly = false;
				for (int i = 0; i < element.length; i++) {
					switch (i) {
						case 0: ppReferenceProject = (IProject) element[i]; break;
				      case 1: ppName = (String) element[i]; break;
				      case 2: atBuildTime = getBooleanValue(element[i]); break;
				      case 3: atDeployTime = getBooleanValue(element[i]); break;
				      case 4: atDesignTime = getBooleanValue(element[i]); break;
				      case 5: atRunTime = getBooleanValue(element[i]); break;
				      case 6: forChildrenOnly = getBooleanValue(element[i]); break;
					}
				}
				if (ppReferenceProject == null || localDC == null) continue;
								
				IDevelopmentComponentNode node = ComponentUtil.getDCNode(ppReferenceProject);
				if (node == null) continue;
				IDCProxy proxy = null;
				try {
					// A failed proxy lookup is only logged; the null check below then skips the
					// row.
					proxy = node.getDCProxy();
				} catch (DevConfigException e1) {
					Util.logExceptionMessage(theTracer, 2, "Get DCProxy failed.", e1);
				}
				if (proxy == null) continue;
				if (proxy.getComponent() == null) continue;
				
				// The reference to the new DC is built from its name and vendor, which preFillDC
				// has already set on localDC before calling this.
				DCReference dcRef = new DCReference(((Component) localDC).getName(), ((Component) localDC).getVendor(), "");
				PPReference ppRef = new PPReference(ppName, dcRef);
				
				DevelopmentComponent myDC = proxy.getComponent();
				Dependency dependency = ComponentFactory.createDependency(ppRef, myDC);
				dependency.setAtBuildTime(atBuildTime);
				dependency.setAtDeployTime(atDeployTime);
				dependency.setAtDesignTime(atDesignTime);
				dependency.setAtRunTime(atRunTime);
				dependency.setForChildrenOnly(forChildrenOnly);
				// Each referencing DC is written right after its own dependency is added, so rows
				// handled earlier stay saved even if a later row fails.
				try {
					proxy.serializeDefinition();
				} catch (DevConfigException e) {
					Util.logExceptionMessage(theTracer, 2, "DCDEF serialization failed", e);
				}
			}
		}		  
	}
	
	/**
	 * Creates a local DC or a DTR DC (with name reservation), fills its definition,
	 * checks in its folders and associates the project with DTR.
	 */
	public static boolean createComponent(									
		Shell shell, 
		Properties props, 
		NameAllocator aNameAlloc,
		IProject newProject,
		IVfsActivity activity, 
		IDevelopmentConfiguration conf, 
		Compartment node,
		boolean local,
		boolean syncUsedDCs,
		String dcName, 
		String dcVendor, 
		String parentName,
		String parentVendor,
		String language,
		String domain,
		String caption,
		ComponentType dcType) {
		
		// Stays null when creation fails on either path; on the local path that leads to the error
		// dialog further down.
		IDCProxy proxy = null;
		
		// not local
		String sNameReservation = null;
		 
		// The local path needs no activity and no name reservation; creation errors are shown and
		// the null proxy then ends the method with false.
		if (local) {		
			try {
				proxy = conf.createLocalComponent(node.getName(), dcVendor, dcName, parentVendor, parentName);
			} catch (NameCheckException e) {
				Util.logExceptionMessage(theTracer, 2, "Failed to check the name", e);
				Util.showException(e, shell);
			} 
			catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Failed to create dc", e);
				Util.showException(e, shell);
			} 
			catch (CreateException e) {
				Util.logExceptionMessage(theTracer, 2, "Failed to create dc", e);
				Util.showException(e, shell);
			} 
		}
		else { 

			AllocationState nameReservationState = null;
			// The repository path needs an activity; without one the method returns false before
			// contacting the name server.
			if (activity == null) return false;

			// check if name is already reserved
			sNameReservation = NameServerUtil.getDCReservationName(dcVendor, dcName);
			// With no NameAllocator both reservation steps are skipped. The DC is still created,
			// and the revert block below finds nothing to revert and continues.
			if (aNameAlloc != null) {
				boolean isReserved = false;
				try {
					// An already reserved name aborts with an error dialog, and so does a
					// communication failure; in both cases nothing has been created yet.
					isReserved = NamereservationUtil.isDCReserved(sNameReservation, aNameAlloc);		
					if (isReserved) {
						MessageDialog.openError(
							shell,
							ComponentProviderMessages.getString("NameReservationError.title"),
							ComponentProviderMessages.format("AllreadyReserved.error", new Object[] { sNameReservation }));
						return false;
					}
				} catch (CommunicationFailureException e) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation", e);
					Util.showException(e, shell);
					return false;
				}
				
				// reserve the name
				try {
					// The returned allocation state is kept for reserveDCinDTR later; any
					// Throwable here aborts before creation.
					if (aNameAlloc != null && sNameReservation != null)
						nameReservationState = NamereservationUtil.reserveDC(sNameReservation, aNameAlloc);
				}
				catch (Throwable t) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation", t);
					Util.showException( t, shell);
					return false;
				}
			}

			boolean successful = false;
			
			try {
				// successful is set only when this call returns without an exception.
				proxy = conf.createComponent(node.getName(), dcVendor, dcName, parentVendor, parentName, activity);
				successful = true;
			} catch (NameCheckException e) {
				Util.logExceptionMessage(theTracer, 2, "Name Reservation", e);
				Util.showException(e, shell);
			} 
			catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed", e);
				Util.showException(e, shell);
			} 
			catch (CreateException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed", e);
				Util.showException(e, shell);
			} catch (CheckoutException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed", e);
				Util.showException(e, shell);
			}
					
			boolean nameinDtrReservationSuccessful = false;
	
			// Second stage: the reservation is bound to the definition file in the repository. A
			// missing definition file marks the whole creation as failed.
			if (successful && aNameAlloc != null && nameReservationState != null) {
				try {
					IVfsFile defFile = proxy.getComponentDefinitionVfsFile();
					if (defFile == null) {
						successful = false;
					}
					else {
						nameinDtrReservationSuccessful = NamereservationUtil.reserveDCinDTR(defFile, sNameReservation, nameReservationState, aNameAlloc, activity);
					}
				} catch (Throwable t) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation Error", t);
					Util.showException( t, shell);
				}
			}
			// Any failure after reserving releases the name on the server so it isn't left held.
			// When only the binding step failed, the reservation is released but the method goes
			// on with the created DC.
			if (!successful || !nameinDtrReservationSuccessful) {
				try {
					//Remove Reservation from NameServer.
					if (aNameAlloc != null && sNameReservation != null) NamereservationUtil.revertDCReservation(sNameReservation, aNameAlloc);
				} catch (Throwable t) {
					Util.logExceptionMessage(theTracer, 2, "Revert Name Reservation Error", t);
					Util.showException( t, shell);
				}	
				if (!successful) return false;
			}
		}
		
		// Both paths meet here. The definition is filled and written before postFillDC adds public
		// parts, and before folders are checked in, since checkInFolders reads the package and
		// source folders that preFillDC set.
		if (proxy != null && proxy.getComponent() != null) {
			preFillDC(proxy.getComponent(), props, dcVendor, language, domain, caption, dcType);
			try {
				proxy.serializeDefinition();
			} catch (DevConfigException e) {
				Util.logExceptionMessage(theTracer, 2, "DCDEF Serialisation failed", e);
				Util.showException(e, shell);
			}
		}
		else {
			MessageDialog.openError( 
				shell, 
				ComponentProviderMessages.getString("unexpectedError.title"),
				ComponentProviderMessages.getString("developmentComponentCreation.error"));
			return false;
		}
		postFillDC(proxy.getComponent(), props, conf);
		
		// Used DCs are synced with the build variant of the DC's compartment; a failure is shown
		// but does not change the result.
		if (syncUsedDCs) {
			try {
				proxy.syncUsedComponents(getBuildVariant(conf, node), false);
			} catch (SyncException e1) {
				Util.logExceptionMessage(theTracer, 2, "Sync used DCs failed", e1);
				Util.showException(e1, shell);
			}			
		}

		// Both check-in steps return at once when activity is null, which is always the case on
		// the local path.
		checkInDefFolder(proxy, activity);
		checkInFolders(proxy, activity);
				
		// The project is associated with the client name of the activity's workspace; any failure
		// is only logged.
		if (activity != null) {
			try {
				//associate the project
				String clientName = ((IVfsFolderItem) activity.getWorkspace()).getContext().getClientName();
				BluebirdPlugin.getDefault().associateProjectWithDTR(newProject, clientName);
			} catch (Throwable t) {
				Util.logExceptionMessage(theTracer, 2, "DTR Association failed", t);
			}		
		}			

		// true means a DC exists. Failures in serialization, sync, check-in or association are
		// shown or logged but never turn the result to false.
		return true;
	}

	/**
	 * Derives the "def" folder from the parent folder of the definition file and creates and
	 * checks it out in the activity. VFS errors are logged and not rethrown.
	 */
	public static void checkInDefFolder(IDCProxy proxy, IVfsActivity activity) {
		if (activity == null)return;
		try {
			IVfsFile def = proxy.getComponentDefinitionVfsFile();
			IVfsFolderItem dcFolderItem = def.getParent().asFolder();
			IVfsFolderItem defFolderItem = null;
			if (dcFolderItem != null) {
				String defFolderPath = dcFolderItem.getLocalPath() + "/def";
				// The definition file is cast to IVfsFolderItem only to reach the versioned file
				// system manager, which resolves the path to a folder item.
				defFolderItem = ((IVfsFolderItem) proxy.getComponentDefinitionVfsFile()).getVersionedFileSystemManager().getFolderItem(defFolderPath);							
				if (defFolderItem != null)
					defFolderItem.asFolder().createAndCheckout(activity, 2);
			}
		} catch (VfsException e) {
			Util.logExceptionMessage(theTracer, 3, "Def folder check in failed", e);
		}	
		
	}
	
	/**
	 * Collects package and source folder names and makes sure each exists on disk below the DC
	 * folder. It then looks each one up in the VFS and creates and checks it out in the activity.
	 * A failure for one folder is logged and the loop goes on; the outer catch covers failures
	 * while resolving the DC folder itself.
	 */
	public static void checkInFolders(IDCProxy proxy, IVfsActivity activity) {
		if (activity == null)return;
		List folders = new ArrayList();
		List list = proxy.getComponent().getPackageFolders();
		if (list != null) folders.addAll(list);
		list = proxy.getComponent().getSourceFolders();
		if (list != null) folders.addAll(list);
		
		// With no folders the definition file isn't even resolved.
		if (folders.isEmpty()){return;}
		
		try {
			IVfsFile def = proxy.getComponentDefinitionVfsFile();
			IVfsFolderItem dcFolderItem = def.getParent().asFolder();
			IVfsFolderItem fFolderItem = null;
			if (dcFolderItem != null){
				Iterator iter = folders.iterator();
				while (iter.hasNext()) {
					String folderName = (String) iter.next();
					String fFolderPath = dcFolderItem.getLocalPath() + "/" + folderName;
					// Example: DC folder "/ws/dc" and folder name "src/packages" give
					// "/ws/dc/src/packages", which mkdirs creates with missing parents so the
					// canonical path lookup can find it.
					File file = new File(fFolderPath);

					if (!file.exists()){
					    file.mkdirs();			    
					  }
					try {
						fFolderItem = ((IVfsFolderItem) proxy.getComponentDefinitionVfsFile()).getVersionedFileSystemManager().getFolderItem(file.getCanonicalPath());		

						if (fFolderItem != null) {
							VfsFolderItemLocationState state = VfsFolderItemLocationState.LOCAL_ONLY;
							fFolderItem.getLocationState();
							if (state.equals(VfsFolderItemLocationState.LOCAL_ONLY)) 
								fFolderItem.asFolder().createAndCheckout(activity, 2);
						}
					} catch (VfsException e) {
						Util.logExceptionMessage(theTracer, 3, fFolderPath+" folder check in failed", e);			
					} catch (IOException e) {
						Util.logExceptionMessage(theTracer, 3, fFolderPath+" folder check in failed", e);			
					}

				}		
			}
					
		} catch (VfsException e) {
			Util.logExceptionMessage(theTracer, 3, "packages and source roots check in for DC " + proxy.getName() + " failed", e);
		}	
	}
	
	/**
	 * @return the "default" build variant to use
	 */
	public static String getBuildVariant(IDevelopmentConfiguration conf, Compartment comp) {
		if (comp == null)return null;
		String compartmentName = comp.getName();
		if (conf == null || compartmentName == null)return null;
		try {
			return Util.getBuildVariant(conf, compartmentName);
		}
		catch (Exception e) {
			Util.logExceptionMessage(theTracer, 3, "get Build Variant failed", e);
			return null;
		}
	}
	
	/**
	 * Makes sure the local model is initialized when no model exists for the project, then
	 * refreshes project settings from the DC through DCProjectUtil.updateProject. Null, missing or
	 * non-DC projects return at once.
	 */
	public static void updateModel(final IProject prj, final IDevelopmentConfiguration conf) {
		IDCExtendedProject dcEP = null;
		try {
			if (prj == null || !prj.exists() || !DCProjectInfo.isDCProject(prj)) return;
			dcEP = (IDCExtendedProject) prj.getNature("com.sap.ide.eclipse.component.provider.dcnature");
		} 
		catch (CoreException ce) {
			Util.logExceptionMessage(theTracer, 3, "Problem with DC Project " + prj, ce);
		}
		
		// The model check runs before the dcEP check, so the model is initialized even when
		// reading the nature threw.
		UniqueName modelUName = ModelAccess.createModelUniqueName(prj.getName());
		Model existingModel = ModelAccess.getModel(modelUName);
		if (existingModel == null) {
			ObjectUtil.initLocalModel();
		}
		if (dcEP == null) {
			return;
		}
		try {
			// Any failure while reading the DC or updating the project is logged; nothing is
			// rethrown.
			DevelopmentComponent dc = dcEP.getDCNode().getDevelopmentComponent(false);
			DCProjectUtil.updateProject(conf, dc);
		} 
		catch (RepositoryAccessException rae) {
			Util.logExceptionMessage(theTracer, 3, "Get DC from Project failed " + prj, rae);
		} 
		catch (Throwable t) {
			Util.logExceptionMessage(theTracer, 3, "Get DC from Project failed " + prj, t);
		}	
	}
	
	/**
	 * Creates the "gen" folder, marks it derived, and registers it with the workspace monitor.
	 * Registration also happens when the folder already existed; a failed creation skips it.
	 */
	public static void createGenfolder(IProject prj) {
		IFolder genFolder = prj.getFolder("gen");
		if (!genFolder.exists()) {
			// create "gen" folder for auto generated sources
			try {
				// Arguments follow IFolder.create(force, local, monitor): force true tolerates a
				// folder already on disk, and local true creates it locally.
				genFolder.create(true, true, new NullProgressMonitor());
				genFolder.setDerived(true);
			} catch (CoreException e) {
				Util.logExceptionMessage(theTracer, 3, "Init of GEN folder failed", e);
			}			
		}
		if (genFolder.exists()) {
			WorkspaceMonitor.getInstance().setMonitorResource(genFolder, false, -1);
		}
	}
	
	/**
	 * Creates a project from IDevelopmentComponentNode
	 */
	public static IProject createProjectFromDC(final IDevelopmentComponentNode dcn, 
								  final boolean updateProject,
								  final Shell shell, IProgressMonitor progressMonitor) {	
		// dcn must be non-null, because its name is read before createDCProject checks for null.
		if (progressMonitor == null) progressMonitor = new NullProgressMonitor();
		progressMonitor.setTaskName("Project Creating for DC " + dcn.getName());
		IProject project = createDCProject(dcn, updateProject, shell, progressMonitor);
		if (project == null) return null;		
	   // Only DCs that are not local-only are associated, and only when a client name can be
	   // found.
	   if (!dcn.isLocalOnlySource()) {
	       // save information that project is associated with the current DTR archive
			progressMonitor.subTask("Associate Project with DTR");
	       String clientName = com.sap.ide.eclipse.component.provider.ComponentUtil.getDTRClientName(dcn);
	       if (clientName != null) {
	       	BluebirdPlugin.getDefault().associateProjectWithDTR(project, clientName);
	       }
	   }
	   progressMonitor.subTask("Creating GEN Folder");
           // create Gen Folder
       createGenfolder(project);
	   
	   progressMonitor.subTask("Refresh Project");
	   try {
			// A full-depth refresh makes files already in the DC root folder visible in the
			// workspace.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
	   } catch (CoreException e) {
		Util.logExceptionMessage(theTracer, 3, "Project refreshing failed", e);
	   }
	   // createProjectModel runs inline on the UI thread; otherwise it is posted to the display
	   // thread, so the model may not exist yet when this method returns.
	   if (Display.getCurrent() != null) {
		createProjectModel(project);
	   }
	   else {
		Display.getDefault().asyncExec(
			new Runnable(){
				public void run(){
					createProjectModel(project);
				}				
			});
	   	}
			// Clears the task names so they don't linger on a shared monitor.
			progressMonitor.subTask("");
			progressMonitor.setTaskName("");
	   return project;
	}
	
	/**
	 * Creates a model only when no model with this project id exists, so repeated calls create at
	 * most one.
	 */
	private static void createProjectModel(IProject project) {
		String projectID = project.getName();
		Model m = findModel(projectID);
		if (m == null) {
			UniqueName modelUIN = ModelUinSupport.createModelUin(projectID);
			m = ModelAccess.createModel(modelUIN);
		}
	}
	
	/**
	 * Linear scan over all models, comparing the project id extracted from each unique name; a
	 * null id gives null.
	 */
	private static Model findModel(String projectId) {
		if (projectId == null)
			return null;
		Model model;
		for (Enumeration v = ModelAccess.models(); v.hasMoreElements();) {
			model = (Model) v.nextElement();
			if (projectId.equals(ModelUinSupport.getProjectId(model.getUniqueName())))
				return model;
		}
		return null;
	}
	
	/**
	 * An existing .project in the DC root folder is loaded and its name kept; otherwise a new
	 * description gets a generated name. Natures come from the component type plus the DC nature,
	 * and the location is set to the DC root. Afterwards the project is opened, the model is
	 * scheduled, the connected wizard completes it, and SQLJ sources are checked. Any exception
	 * after the description is built gives null.
	 */
	private static IProject createDCProject(final IDevelopmentComponentNode dcn, 
											final boolean updateProject, 
											final Shell shell, 
											IProgressMonitor progressMonitor) {
		if (dcn == null) return null;
		progressMonitor.subTask("Reading DC Information ...");
		DevelopmentComponent dViaDcNode = null;
		IDCProxy proxy = null;
		try {
			// A missing proxy is shown as a warning but is not fatal; only the connected-wizard
			// and SQLJ steps are skipped.
			proxy = dcn.getDCProxy();
		} catch (DevConfigException ex) {
			Util.showException(ex, "Warning", "DC is inavlid", shell);
			Util.logExceptionMessage(theTracer, 2, "Get Dc Proxy failed", ex);
		}

		String cmpName = dcn.getCompartmentName();
		if (cmpName == null){return null;}
		
		IProject prj = null;
		IProjectDescription description = null;
		
		// Example: root folder "/ws/conf/dc" leads to a check for "/ws/conf/dc/.project".
		File projectFile = new File(dcn.getComponentRootFolder()+File.separatorChar+".project");
		if (!projectFile.exists()){
			String name = ComponentUtil.createProjectName(dcn.getConfiguration(), dcn);
			prj = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			description = ResourcesPlugin.getWorkspace().newProjectDescription(name);
		}
		else{
			try {
				description = ResourcesPlugin.getWorkspace().loadProjectDescription(new Path(dcn.getComponentRootFolder()+File.separatorChar+".project"));
			} catch (CoreException e) {
				Util.logExceptionMessage(theTracer, 3, "Project Desccription Loading failed", e);
				return null;
			}
			prj = ResourcesPlugin.getWorkspace().getRoot().getProject(description.getName());
		}			
		
		try {
			// With no DC the natures stay as loaded or empty, and the wizard step is skipped.
			dViaDcNode = dcn.getDevelopmentComponent(false);
		} catch (RepositoryAccessException e) {
			Util.logExceptionMessage(theTracer, 2, "Getting DC failed", e);
		} catch (InvalidDefinitionException e) {
			Util.logExceptionMessage(theTracer, 2, "Getting DC failed", e);
		}

		if (dViaDcNode != null) {
			progressMonitor.subTask("Setting project Natures");
			Collection c = ComponentTypeTreeViewer.getNatures(dViaDcNode.getComponentType());
			if (c != null) {
				c.add("com.sap.ide.eclipse.component.provider.dcnature");
				description.setNatureIds((String[]) c.toArray(new String[c.size()]));
			}
		}
		// The location is set in both branches, so the project always points at the DC root
		// folder.
		description.setLocation(new Path(dcn.getComponentRootFolder()));
						
		progressMonitor.subTask("Project Creating ...");
		try {
			if (prj.exists()) {
				IProject prjOld = ResourcesPlugin.getWorkspace().getRoot().getProject(prj.getName());
				// Only a same-named project at a different location triggers the prompt; one at
				// the same location is reused as it is.
				if (prjOld != null && !prjOld.getLocation().equals(description.getLocation())) {
					// A one-element array lets the anonymous Runnable hand the answer back;
					// syncExec blocks until the dialog is closed. If the user declines, the old
					// project is kept and the steps below run on it.
					final boolean[] answer = new boolean[1];
					answer[0] = false;
					final String name = prj.getName();
					// wait for the user's answer before it is evaluated
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							answer[0] = MessageDialog.openConfirm(shell, 
								ComponentProviderMessages.getString("replaceProject.title"), 
								ComponentProviderMessages.format("replaceProject.question", new Object[]{name}));
						}
					});
					if (answer[0]) {
						// IProject.delete(deleteContent=false, force=true, …) removes the old
						// project from the workspace but leaves its files on disk.
						prjOld.delete(false, true, null);
						prj.create(description, new NullProgressMonitor());
					}
				}	
			} else {
				prj.create(description, new NullProgressMonitor());
			}
			progressMonitor.subTask("Opening Project");
			if (!prj.isOpen()) {
				try {
					// The resource listener ignores this project while it opens; the finally block
					// removes it from the ignore list even if open throws.
					WorkspaceResourceListener.getListener().addToIgnoreProject(prj);
					prj.open(null);
				} finally {
					WorkspaceResourceListener.getListener().removeToIgnoreProject(prj);
				}
			}
			// The one-argument overload, which defers the model work.
			updateModel(prj);
			if (proxy != null && dViaDcNode != null) {
				try {
					// The wizard's plug-in and class come from the component type. props may be
					// null when the proxy has no component. Any Throwable is logged and the
					// project is still returned.
					IWizard wizard = getConnectedWizard(dViaDcNode.getComponentType());
					if (wizard != null && wizard instanceof IConnectedWizard) {
						progressMonitor.subTask("Filling Project with DC Type dependent Data");
						((IConnectedWizard) wizard).completeProject(prj, createProperties(proxy, dcn.getConfiguration()));
					}
				} catch (Throwable t) {
					Util.logExceptionMessage(theTracer, 2, "Thr created project couldnt be initialized by DC Type " + dViaDcNode.getComponentType(), t);
				}
				// Runs whenever a proxy and DC are available, whether or not a wizard exists.
				initializeSpetialSources(prj);
			}
			// This runs even when the DC could not be read, passing null to updateProject.
			if (updateProject) {
				progressMonitor.subTask("Update Project Setings from DC Data"); 
				DCProjectUtil.updateProject(dcn.getConfiguration(),dViaDcNode);
			}
			
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 2, "Project Creation failed", e);
			return null;
		}
		return prj;
	}
	
	/**
	 * For Java projects without the SQLJ nature, it scans the non-Java resources of each package
	 * in every source root and appends the SQLJ nature when a name ends in ".sqlj" in any letter
	 * case. The description is saved with KEEP_HISTORY. All errors are logged.
	 */
	private static void initializeSpetialSources(IProject prj) {
		if (prj == null)return;
		try {
			if (prj.hasNature(SQLJ_NATURE_ID)) return;
			if (prj.hasNature(JavaCore.NATURE_ID)) {
				// search for java projects
				IJavaProject project = JavaCore.create(prj);
				IPackageFragmentRoot[] roots = project.getAllPackageFragmentRoots();
				if (roots != null) {
					for (int i = 0; i < roots.length; i++) {
						if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
							IJavaElement[] jList = ((IParent)roots[i]).getChildren();
							for (int j = 0; j < jList.length; j++) {
								if (jList[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
									IPackageFragment fragment = (IPackageFragment) jList[j];
									Object[] objs = fragment.getNonJavaResources();
									for (int k = 0; k < objs.length; k++) {
										if (objs[k] instanceof IResource) {
											IResource res = (IResource) objs[k];
											if (res.getName().toLowerCase().endsWith(".sqlj")) {
												// set SQLJNature to this project
												IProjectDescription description = prj.getDescription();
												String[] natures = description.getNatureIds();
												String[] newNatures = new String[natures.length + 1];
												System.arraycopy(natures, 0, newNatures, 0, natures.length);
												newNatures[newNatures.length - 1] = SQLJ_NATURE_ID;
												description.setNatureIds(newNatures);
												prj.setDescription(description, IResource.KEEP_HISTORY, null);												
											}											
										}
									}
								}
							}
						}						
					}
				}
			}
		} catch (JavaModelException jme) {
			Util.logExceptionMessage(theTracer, 2, "SQLJ init failed", jme);
		} catch (Throwable t) {
			Util.logExceptionMessage(theTracer, 2, "SQLJ init failed", t);
		}
	}
	
	/**
	 * Builds the input for a connected wizard with the keys and slot layouts that preFillDC,
	 * addReferences and addPPsAndEntitys read. Returns null when the proxy has no component.
	 * Build-variant errors are logged, and the used compilation paths are then requested with a
	 * null variant.
	 */
	private static Properties createProperties(IDCProxy proxy, IDevelopmentConfiguration configuration) {
		// create properties describing the DC for the connected wizard
		Properties props = new Properties();
		String buildVariant = null;
		try {
			buildVariant = Util.getBuildVariant(configuration, proxy.getCompartment().getName());
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 3, "Getting Build Variant failed", e);
		}
		
		DevelopmentComponent dc = proxy.getComponent();
		if (dc == null) return null;
		
		props.setProperty("DCName", ((Component) dc).getName());
		props.setProperty("DCVendor", ((Component) dc).getVendor());
		
		PropertyElement pe = null;
		// Only originalLocale is copied back; the localization domain written by preFillDC is not.
		Property p = dc.getProperty("localization", "http://xml.sap.com/2003/06/Localization");
		if (p != null) pe = ((PropertyElement) p).getChild("originalLocale");
		// DCBuildVariant is only set when the build variant could be determined.
		if (buildVariant != null)
			props.setProperty("DCBuildVariant", buildVariant);
		if (pe != null)
			props.put("DCLanguage", pe.getValue());
		List list = dc.getPackageFolders();
		if (list != null)
			props.put("DCPackageFolder", list);
		list = dc.getSourceFolders();
		if (list != null)
			props.put("DCSourceFolder", list);
		list = proxy.getUsedCompilationPathList(buildVariant);
		if (list != null)
			props.put("UsedDCsPaths", list);
		
		List dependencies = dc.getDependencies();		
		if (dependencies != null && !dependencies.isEmpty()) {
			List info = new ArrayList();
			Iterator it = dependencies.iterator();
			while (it.hasNext()) {
				Dependency dependency = (Dependency) it.next();
				PPReference ppRef = dependency.getPublicPartDependency();
				DCReference dcRef = dependency.getComponent();
				// Slots match addReferences: 0 name, 1 vendor, 2 SC alias, 3 part name (null when
				// there is no public part reference), 4 to 8 the flags as Boolean objects, which
				// getBooleanValue accepts.
				info.add(
					new Object[]{
						dcRef.getName(), 
						dcRef.getVendor(), 
						dcRef.getSCAlias(), 
						ppRef != null ? ppRef.getName() : null, 
						new Boolean(dependency.isAtBuildTime()), 
						new Boolean(dependency.isAtDeployTime()), 
						new Boolean(dependency.isAtDesignTime()), 
						new Boolean(dependency.isAtRunTime()), 
						new Boolean(dependency.isForChildrenOnly())});
			}
			props.put("DCReferences", info);
		} 		
		Map ppMap = dc.getPublicParts();
		if (ppMap != null && !ppMap.isEmpty()) {
			List ppInfo = new ArrayList();
			List entityInfo = new ArrayList();
			Iterator it = ppMap.values().iterator();
			while (it.hasNext()) {
				PublicPart pp = (PublicPart) it.next();
				// Part rows start with the part name, and entity rows carry the part name in slot
				// 0, the key addPPsAndEntitys uses to match them.
				ppInfo.add(new Object[]{pp.getName(), pp.getPurpose(), pp.getCaption(), pp.getDescription()});
				List entities = pp.getEntities();
				if (entities != null && !entities.isEmpty()) {
					Iterator iter = entities.iterator();
					while (iter.hasNext()) {
						Entity entity = (Entity) iter.next();
						entityInfo.add(new Object[]{pp.getName(), entity.getName(), entity.getType(),
							entity.getSubType(), entity.getPackageName(), entity.getCaption(), entity.getDescription()});
					}		
				}		
			}
			// Both keys are set only when the DC has at least one public part; an empty entity
			// list is still stored then.
			props.put("DCPublicParts", ppInfo);
			props.put("DCPublicPartEntity", entityInfo);
		}		
		return props;
	}
		
	/**
	 * The model work runs through ModelAccess.runCommandLater rather than inline, and the null
	 * check on project happens inside the deferred command.
	 */
	public static void updateModel(final IProject project){
		
		ModelAccess.runCommandLater(new Runnable() {
			public void run() {
						
				if(project==null)return;
				
				UniqueName modelUName = ModelAccess.createModelUniqueName(project.getName());
				Model existingModel = ModelAccess.getModel(modelUName);
				if(existingModel!=null)
				{
					ObjectUtil.initLocalModel();
				}
			}
		});
	}
	
	/**
	 * Reads "pluginid" and "class" from the component type's wizard element. Returns null when the
	 * type has no wizard element or either attribute is null. Throws CoreException when the bundle
	 * isn't installed, or when the class can't be loaded, created or started.
	 */
	public static IWizard getConnectedWizard(ComponentType compType) throws CoreException {
		Element e = ComponentTypeTreeViewer.getWizard(compType);
		if (e == null) return null;
		String sPluginName = e.getAttribute("pluginid");
		String sWizardClass = e.getAttribute("class");
		if (sPluginName == null || sWizardClass == null) return null;
		Bundle plg = null;
		if (sPluginName != null) {
			plg = Platform.getBundle(sPluginName);
		}
		else {
			plg = ComponentProviderPlugin.getPlugin().getBundle();
		}
		if (plg == null) {
			throw new CoreException(
				new Status(
					IStatus.ERROR,
					"com.sap.ide.eclipse.component.provider",
					0,
					"Couldn't find Plugin " + sPluginName + " for this DC Type",
					null));
		}
		// The wizard class is loaded by the plug-in named by "pluginid", not by this one; that
		// plug-in is started first when it is not active yet.
		try {
			if (plg.getState() != Bundle.ACTIVE) {
				plg.start();
			}
			// The class is loaded through the bundle's class loader and built with its no-argument
			// constructor; it must implement IWizard or the cast fails and is wrapped into a
			// CoreException.
			return (IWizard) plg.loadClass(sWizardClass).getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, ex.getMessage(), ex));
		}
	}
	
	/**
	 * Merges descr into the project's current description. Build commands and natures already
	 * present keep their order, and those from descr are appended only if not already present; the
	 * result is saved with KEEP_HISTORY. Null or equal descriptions change nothing.
	 */
	public static void addDescription(IProject project, IProjectDescription descr) throws CoreException {
		IProjectDescription prjDescription = project.getDescription();
		if (prjDescription == null || descr == null||prjDescription.equals(descr)) return;
				
		// Example: descr comment "new" gives "new"; descr without a comment and an existing "old"
		// gives ":old"; neither gives an empty comment.
		String comment = descr.getComment() != null ? descr.getComment()
				: prjDescription.getComment() != null ? ":".concat(prjDescription.getComment()) : "";
		
		prjDescription.setComment(comment);
		
		
		ICommand[] commands1 = prjDescription.getBuildSpec();
		ICommand[] commands2 = descr.getBuildSpec(); 
		List list = concatWithRemoveDouble(Arrays.asList(commands1), Arrays.asList(commands2));
		prjDescription.setBuildSpec((ICommand[])list.toArray(new ICommand[0]));
		
		String[] natures1 = prjDescription.getNatureIds();
		String[] natures2 = descr.getNatureIds();
		list = concatWithRemoveDouble(Arrays.asList(natures1), Arrays.asList(natures2));
		prjDescription.setNatureIds((String[])list.toArray(new String[0]));
		project.setDescription(prjDescription, IResource.KEEP_HISTORY, null);
	}

	/**
	 * Appends to ar1 the elements of ar2 that ar1 doesn't contain, compared with equals. Example:
	 * [a, b] and [b, c] give [a, b, c]. A null argument returns the other list itself.
	 */
	private static List concatWithRemoveDouble(List ar1, List ar2) {
		List list = new ArrayList();
		if (ar1 == null) return ar2;
		if (ar2 == null) return ar1;
		list.addAll(ar1);
		Iterator it = ar2.iterator();
		while (it.hasNext()) {
			Object element = it.next();
			if (!ar1.contains(element)) list.add(element);
		}
		return list;
	}
	
	/**
	 * Must run on the UI thread, since Display.getCurrent() is used. On confirm it builds the
	 * configuration import wizard under the plug-in's shell and opens it through asyncExec, so the
	 * dialog opens only after this method returns. parentShell is closed whatever the answer.
	 */
	public static void startImportConfiguration(Shell parentShell, final Point size) {
		if (MessageDialog.openConfirm(
						parentShell, 
						ComponentProviderMessages.getString("noConfigurationsInstalled.title"), 
						ComponentProviderMessages.getString("startImportConfiguration.confirm"))) {
			DevConfWizard wizard = new DevConfWizard();
			final WizardDialog dialog = new WizardDialog(ComponentProviderPlugin.getPlugin().getMyShell(), wizard);
			dialog.create();
			// The Point named size is used as the dialog's screen location.
			if (size != null) dialog.getShell().setLocation(size);
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					dialog.open();
				}						
			});
		}
		parentShell.close();
	}
	
	/**
	 * For a DC project whose proxy is not local-only, it refreshes the VFS items of the parent of
	 * the DC root folder. Any exception is traced and swallowed.
	 */
	public static void updateDTRFolder(IProject prj) {
		DCProject dcPrj = DCProjectUtil.getDCProject(prj);
		// only for DTR activated components; local-only components don't need this
		if (dcPrj != null) {
			IDCProxy proxy = dcPrj.getDCProxy();
			if (proxy != null && !(DCNodeSyncMode.LOCAL_ONLY.equals(proxy.getDCSyncMode()))) {
				try {
					IVfsFolder dcNodeFolder = proxy.toNode().getVfsComponentRootFolder();
					IVfsFolder compartmentNodeFolder = dcNodeFolder.getParent();
					compartmentNodeFolder.refreshFolderItems(); 
				}
				catch (Exception e) {				
					theTracer.error("Update VFS Folder for " + prj.getName() + " failed.", e);
				}			
			}
		}
	}
}
