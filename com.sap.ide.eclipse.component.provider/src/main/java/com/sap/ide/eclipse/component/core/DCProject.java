/*
 * Binds an Eclipse workspace project to a development component (DC) described by the project's
 * ".dcdef" file, acting as the project nature. The DC proxy is read from that file on demand and
 * cached until it reports itself invalid. Most accessors (name, vendor, compartment, domain,
 * language, build variant, compilation paths) go through that proxy and return null when it cannot
 * be obtained. Entity services are collected once, on first use, from an extension point filtered
 * by the DC's vendor, type and subtype, and are then queried for types and entities. Registered
 * change listeners are called back when the DC is synced or built.
 */
package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.IPPEntityService;
import com.sap.ide.eclipse.dii.component.IPPEntityServiceExtension;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Property;
import com.sap.tc.complib.PropertyElement;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCChangeListener;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;

public class DCProject extends PlatformObject implements IProjectNature, IDCExtendedProject {

    /**
     * Extension point read by initBasicEntitiesServices; each contributed element needs a "class"
     * attribute and may have children carrying vendor, type and subType attributes that restrict
     * it to matching DCs.
     */
    public static final String EXT_POINT_ENTITY_SERVICES = "com.sap.ide.eclipse.dii.ppentityservices";

    /**
     * Set by Eclipse through setProject; while it is null, getConfiguration, getCompartmentNode
     * and getDCProxy return null.
     */
    private IProject                  project;

    /**
     * Only assigned in init; once non-null it takes precedence over the configuration reported by
     * the DC proxy.
     */
    private IDevelopmentConfiguration configuration = null;

    /**
     * Filled on the first getCompartmentNode call that finds a project and is never cleared here,
     * so later changes to the project's location are not picked up.
     */
    private ICompartmentNode          compartmentNode      = null;

    private TracerI                   theTracer            = TracingManager.getTracer(this.getClass());

    // Entity Services
    private ArrayList                 thePPEntityServiceProviders = new ArrayList();

    /**
     * Set after the one-time extension scan even when nothing matched or the DC proxy was
     * unavailable, so a DC that becomes readable later does not trigger a rescan.
     */
    private boolean                   basicEntityServicesInitialized = false;

    // reference to DC proxy
    private IDCProxy                  _dcProxy;

    // list of DCChangeListener (attached with API)
	private List dcsyncListenerList = null;


    public DCProject() {
        if (theTracer.debug())
            theTracer.debug("Creating DC nature!: " + this);
    }

    /**
     * Returns the project to which this project nature applies.
     * 
     * @return IProject
     */
    public IProject getProject() {
        return project;
    }

    // entity services

    /**
     * Gets the managed project entity types.
     *
     * @return an iterator over the managed project entity type.
     */
    public synchronized Iterator getEntityTyps() {
    	// The flag is checked and set inside a synchronized method, so concurrent first callers
    	// scan the extension point only once; getEntities repeats the same guard.
    	if(!basicEntityServicesInitialized) {
    		initBasicEntitiesServices();
        	basicEntityServicesInitialized = true;
    	}

        // Types from all services are merged in registration order without duplicates, e.g.
        // {"java","xml"} and {"xml","wsdl"} give java, xml, wsdl; contains is a linear search, so
        // cost grows with the square of the type count.
        ArrayList theListOfCurrentTyps = new ArrayList();
        Iterator anIter = thePPEntityServiceProviders.iterator();
        while (anIter.hasNext()) {
            IPPEntityService anEntityService = (IPPEntityService) anIter.next();
            String[] aCurrentSetOfTyps = anEntityService.getTypes();
            // A service that returns null contributes no types instead of failing the whole call.
            if (aCurrentSetOfTyps != null) {
                int size = aCurrentSetOfTyps.length;
                for (int i = 0; i < size; ++i) {
                    if (!theListOfCurrentTyps.contains(aCurrentSetOfTyps[i]))
                        theListOfCurrentTyps.add(aCurrentSetOfTyps[i]);
                }
            }
        }
        return theListOfCurrentTyps.iterator();
    }



    /**
     * Gets all entities of a given type.
     *
     * @param anEntityType the type of the entities (default java).
     * @return an iterator over IEntity.
     */
    public synchronized Iterator getEntities(String anEntityType) {
    	if(!basicEntityServicesInitialized) {
    		initBasicEntitiesServices();
        	basicEntityServicesInitialized = true;
    	}

        // Starts as an empty iterator, so callers get an empty result rather than null when no
        // service has entities of this type.
        Iterator anIter = new ArrayList().iterator();
        Iterator anIterOverServiceProviders = thePPEntityServiceProviders.iterator();
        while (anIterOverServiceProviders.hasNext()) {
            IPPEntityService anEntityService = (IPPEntityService) anIterOverServiceProviders.next();
            // The first service with at least one entity for the type supplies the whole result;
            // later services are not asked and their entities are not merged.
            Iterator anEntityIter = anEntityService.getEntities(anEntityType);
            if (anEntityIter.hasNext()) {
                anIter = anEntityIter;
                break;
            }
        }
        return anIter;
    }

    /**
     * Adds an entity service to the list of entity services.
     *
     * @param  anEntityService - the entity service to add.
     */
    public synchronized void addPPEntityService(IPPEntityService anEntityService) {
        // No duplicate check, so a service added twice is consulted twice by both lookup methods.
        thePPEntityServiceProviders.add(anEntityService);
    }

    /**
     * Removes an entity service from the list of entity services.
     *
     * @param  anEntityService - the entity service to remove.
     */
    public synchronized void removePPEntityService(IPPEntityService anEntityService) {
        // remove drops only the first equal entry, so a service added twice stays registered once
        // after one removal.
        if (thePPEntityServiceProviders.contains(anEntityService)) {
            thePPEntityServiceProviders.remove(anEntityService);
        }
    }

    /**
     * Initializes the basic entity (types) services.
     */
    private void initBasicEntitiesServices() {
        // Searching The Dc Typs to match the Typs to the extenstion point
        // declaration
        String theDCVendor = null;
        String theDCType = null;
        String theDCSubType = null;

        // Any failure reading the DC type is only logged; vendor and type then stay null and only
        // extensions without type filters are used.
        try {
            IDCProxy dcProxy = getDCProxy();
            if(dcProxy!=null) {
            	DevelopmentComponent aDC = dcProxy.getComponent();
            	theDCVendor = aDC.getComponentType().getVendor();
            	theDCType = aDC.getComponentType().getType();
            	theDCSubType = aDC.getComponentType().getSubType();
            }
        } catch (Exception e) {
            Util.logException(theTracer, e);
        }

        IExtensionRegistry theReg = Platform.getExtensionRegistry();
        IExtensionPoint anExtensionPoint = theReg.getExtensionPoint(EXT_POINT_ENTITY_SERVICES);
        IExtension[] allExtensions = anExtensionPoint.getExtensions();
        int size = allExtensions.length;

        ArrayList theEntityServices = new ArrayList();

        for (int i = 0; i < size; i++) {
            IConfigurationElement[] allConfiurationElements = allExtensions[i].getConfigurationElements();
            int numOfConfigElements = allConfiurationElements.length;
            for (int j = 0; j < numOfConfigElements; j++) {
                boolean useExtension = false;
                IConfigurationElement[] theDCTyps = allConfiurationElements[j].getChildren();

                // An element with no child filters applies to every DC; an element with filters
                // applies only when one child matches vendor, type and subtype, and never when the
                // DC type is unknown.
                if (theDCTyps.length > 0) {
                    // Looking for a match
                    if (theDCVendor != null && theDCType != null) {
                        int ii;

                        int numberOfDCTyps = theDCTyps.length;
                        for (ii = 0; ii < numberOfDCTyps; ii++) {
                        	String subType = theDCTyps[ii].getAttribute("subType");
                        	boolean subTypeMatch = false;
                        	// Subtypes match when both are absent or both present and equal, e.g.
                        	// a filter with subType "x" does not match a DC that has no subtype.
                        	if( ((subType == null) && (theDCSubType==null))
                        			|| ((subType!=null) && (theDCSubType!=null) && subType.equals(theDCSubType)))
                        		subTypeMatch = true;

                        	// Vendor and type are compared by exact string equality; the first
                        	// matching child is enough to accept the element.
                        	if ((theDCTyps[ii].getAttribute("vendor")).equals(theDCVendor) && (theDCTyps[ii].getAttribute("type")).equals(theDCType) && subTypeMatch) {
                                useExtension = true;
                                break;
                            }
                        }
                    }
                } else
                    useExtension = true;

                if (useExtension) {
                    try {
                        // Instantiates the class named by the element's "class" attribute through
                        // the platform.
                        Object anEntityService = allConfiurationElements[j].createExecutableExtension("class");

                        // Objects that do not implement IPPEntityServiceExtension are dropped
                        // silently; accepted ones receive the project before they are registered.
                        if (anEntityService instanceof IPPEntityServiceExtension) {
                            IPPEntityServiceExtension anEntityServiceExtension = (IPPEntityServiceExtension) anEntityService;
                            anEntityServiceExtension.setProject(project);
                            theEntityServices.add(anEntityService);
                        }
                    } catch (CoreException ce) {
                        // A failure to create one extension is logged and skips only that element;
                        // the scan continues.
                        Util.logExceptionMessage(theTracer, 3, "Failed to created executable extension", ce);
                    }
                }
            }
        }

        // Services are registered after the whole scan, in extension and element order, which is
        // the order getEntities later consults them.
        Iterator anIter = theEntityServices.iterator();
        while (anIter.hasNext()) {
            IPPEntityService anEntityService = (IPPEntityService) anIter.next();
            addPPEntityService(anEntityService);
        }
    }

    /**
     * Takes out the first build command whose builder name equals the given id; if none matches,
     * the description is not written back and nothing changes.
     */
    protected void removeFromBuildSpec(String builderID) throws CoreException {
        IProjectDescription description = getProject().getDescription();
        ICommand[] commands = description.getBuildSpec();
        for (int i = 0; i < commands.length; ++i) {
            if (commands[i].getBuilderName().equals(builderID)) {
                // Only the first command with a matching builder name is removed, e.g. removing
                // index 1 of 3 commands copies index 0 and then index 2 into a 2-element array.
                // The changed description is written back to the project here.
                ICommand[] newCommands = new ICommand[commands.length - 1];
                System.arraycopy(commands, 0, newCommands, 0, i);
                System.arraycopy(commands, i + 1, newCommands, i, commands.length - i - 1);
                description.setBuildSpec(newCommands);
                getProject().setDescription(description, null);
                return;
            }
        }
    }

    // project nature
    /**
     * @see org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core.resources.IProject)
     */
    public void setProject(IProject project) {
        // Does not clear the cached DC proxy or compartment node, so those still refer to the
        // previously set project.
        this.project = project;
        if (theTracer.debug())
            theTracer.debug("DC Project has been furnished with the project :" + project.getName());
    }
    /**
     * @see org.eclipse.core.resources.IProjectNature#configure()
     */
    public void configure() throws CoreException {
        // Only traces; this nature installs no builders or other project settings when configured.
        if (theTracer.debug())
            theTracer.debug("Configuring DC nature!: " + this);
    }
    /**
     * @see org.eclipse.core.resources.IProjectNature#deconfigure()
     */
    public void deconfigure() throws CoreException {
        // Only traces; nothing is removed from the project when the nature is deconfigured.
        if (theTracer.debug())
            theTracer.debug("Deconfiguring DC nature!: " + this);
    }

    // Component Framework Accessors

    /**
     * return DC configuration instance, which has been set explicitly or
     * otherwise extracted from DCProxy
     * 
     * @return configuration
     */
    public IDevelopmentConfiguration getConfiguration() {
        // if someone has explicitly set a configuration created by himself
        if (configuration != null) {
            return configuration;
        }
        // if configuration has been not set explicitly
        if (project == null) {
            return null;
        }
        // Both getDCProxy calls normally return the same cached proxy; the second one can reload
        // only if the proxy turned invalid in between.
        if (getDCProxy() != null) {
            return getDCProxy().getDevelopmentConfiguration();
        }
        return null;
    }

    public String getConfigurationName() {
        IDevelopmentConfiguration config = getConfiguration();
        // Null when there is no configuration or it carries no configuration data.
        if (config != null && config.getConfigurationData() != null)
            return config.getConfigurationData().getName();
        return null;
    }

    /**
     * Returns the cached node first, so ComponentUtil is asked at most once per successful lookup.
     */
    public ICompartmentNode getCompartmentNode() {
        if (compartmentNode != null)
            return compartmentNode;
        if (project == null)
            return null;
        // create a new node
        compartmentNode = ComponentUtil.getParentCompartmentNode(project);
        return compartmentNode;
    }

    public String getCompartmentName() {
    	// Taken from the DC proxy rather than from getCompartmentNode, so the two can come from
    	// different sources.
    	IDCProxy dcProxy = getDCProxy();
    	if(dcProxy!=null)
    		return dcProxy.getCompartment().getName();
    	return null;
    }

    public IDCProxy getDCProxy() {
        // ensure that the cached proxy is still valid
        if ( _dcProxy!=null && ! _dcProxy.isValidInstance() )
        	_dcProxy = null;
        // An invalid cached proxy was discarded just above, so this branch also reloads it from
        // the file.
        if (_dcProxy == null) {
            if (project == null)
                return null;
            // get the dcdef file and from there try to create a DevelopmentComponentProxy
            IFile file = project.getFile(".dcdef");

            // if the workspace does not know the file yet, refresh it from the disk
            if(!file.exists())
            	try {
					// Only a failed refresh is traced; if the file still does not exist
					// afterwards, the proxy stays null.
					file.refreshLocal(IResource.DEPTH_ONE, null);
				} catch (CoreException e) {
					theTracer.warning("refreshing DCDEF file failed", e);
				}

            if (file.exists()) {
                try {
                    // The proxy is built from the file's location on disk, not through the
                    // workspace resource.
                    _dcProxy = DevelopmentConfigurationFactory.getInstance().getDCFromFile(file.getLocation().toFile());
                    if (_dcProxy == null) {
                        // A null result is logged and returned directly; nothing is cached, so the
                        // next call tries the file again.
                        Util.logExceptionMessage(theTracer, 2, "No DC Proxy for File" + file.getLocation() + "found", null);
                        return null;
                    }
                } catch (DevConfigException e) {
                    // On a read error the field stays null, so every later call retries reading
                    // the .dcdef file.
                    Util.logExceptionMessage(theTracer, 2, "No DC PRoxy for " + project.getName() + "found", e);
                }
            }
        }
        return _dcProxy;
    }

    /**
     * Null whenever no DC proxy can be obtained.
     */
    public IDevelopmentComponentNode getDCNode() {
        if (getDCProxy() != null)
            return getDCProxy().toNode();
        return null;
    }

    public String getDCName() {
        IDCProxy dc = getDCProxy();
        if (dc != null)
            return dc.getName();
        return null;
    }

    public String getDCVendor() {
        IDCProxy dc = getDCProxy();
        if (dc != null)
            return dc.getVendor();
        return null;
    }

    public String getDomain() {
    	IDCProxy dcProxy = getDCProxy();
    	if(dcProxy!=null) {
    		DevelopmentComponent dComp;
    		try {
    		    dComp = dcProxy.getComponent();
    		} catch(Throwable e) {
    			Util.logExceptionMessage(theTracer, 3, "Getting DC failed", e);
    			return null;
    		}
	    	if(dComp!=null) {
		    	// The domain is the "domain" child of the "localization" property in the given
		    	// namespace; the cast requires that property to be a PropertyElement.
		    	Property p = dComp.getProperty("localization", "http://xml.sap.com/2003/06/Localization");
		    	if(p!=null) {
		    		PropertyElement pe = ((PropertyElement)p).getChild("domain");
		    		if(pe!=null)
		    			return pe.getValue();
		    	}
	    	}
    	}
		return null;
    }

    public String getLanguage() {
    	IDCProxy dcProxy = getDCProxy();
    	if(dcProxy!=null) {
    		DevelopmentComponent dComp;
    		try {
    		    dComp = dcProxy.getComponent();
    		} catch(Throwable e) {
    			Util.logExceptionMessage(theTracer, 3, "Getting DC failed", e);
    			return null;
    		}
	    	if(dComp!=null) {
		    	// first try originalLocale, then language property
		    	Property p = dComp.getProperty("localization", "http://xml.sap.com/2003/06/Localization");
		    	if(p!=null) {
		    		PropertyElement pe = ((PropertyElement)p).getChild("originalLocale");
		    		if(pe!=null)
		    			return pe.getValue();
		    	}
		    	Property prop = dComp.getProperty(ProjectWizard.LANGUAGE_PROPERTY);
				if (prop != null)
					return ((PropertyElement) prop).getValue();
	    	}
    	}
		return null;
    }

    /**For the compartment, in which this DC is used returns the build variant,
     * that shold be used during the build
     * @return
     */
    public String getBuildVariant() {
        // Both the configuration and the compartment name are needed; a failure inside
        // Util.getBuildVariant is logged and gives null.
        IDevelopmentConfiguration conf = getConfiguration();
        String compartmentName = getCompartmentName();

        if ((conf != null) && (compartmentName != null)) {
            try {
                return Util.getBuildVariant(conf, compartmentName);
            } catch (Throwable e) {
                Util.logExceptionMessage(theTracer, 3, "Getting Build Variant failed.", e);
            }
        } else {
            // Missing inputs are traced as a warning that shows both values, and the method
            // returns null.
            theTracer.warning("Can not get Build Variant for Project " + getProject().getName() + "\n Dev. Configuration:" + conf
                    + "  Compartment name: " + compartmentName);
        }

        return null;
    }

    /**
     * gets the used compilation paths for the build variant of this DC
     * 
     * @return
     */
    public List getUsedCompilationPathList() {
        // Returned empty when no proxy exists; otherwise the proxy receives the build variant,
        // which may itself be null.
        List list = new ArrayList(1);

        IDCProxy proxy = getDCProxy();
        if (proxy != null)
            return proxy.getUsedCompilationPathList(getBuildVariant());
        else
            return list;
    }

    /**
     * true if this dc should be copied to HC and activated
     * @return
     */
    public boolean isModifiable() {
        // A DC counts as modifiable when it is local-only or synced as modifiable source; without
        // a DC node it is not modifiable.
        IDevelopmentComponentNode node = getDCNode();
        if (node == null)
            return false;
        if (node.isLocalOnlySource() || node.isSynchedAsModifiableSource())
            return true;
        else
            return false;
    }

    /**
     * Replaces the cached proxy even with null; the configuration is only overwritten for a
     * non-null proxy, so init(null) keeps an earlier explicit configuration.
     */
    public void init(IDCProxy dcProxy) {
        if (dcProxy != null)
            configuration = dcProxy.getDevelopmentConfiguration();

        // save as class member
        _dcProxy = dcProxy;
    }

    /**
     * A project without a DC node is treated as local, the opposite default of isModifiable.
     */
    public boolean isLocal() {
        IDevelopmentComponentNode node = getDCNode();
        if (node == null)
            return true;
        return node.isLocalOnlySource();
    }
    
    
    /*
     * implement interface methods
     */
    
	public void addDCChangeListener(DCChangeListener listener) {
		// The list is created on first add; duplicates are kept, so a listener added twice is
		// notified twice and one remove leaves one copy.
		if(dcsyncListenerList==null)
			dcsyncListenerList= new ArrayList();
		dcsyncListenerList.add(listener);
	}
	
	public void removeDCChangeListener(DCChangeListener listener) {
		if(dcsyncListenerList!=null)
			dcsyncListenerList.remove(listener);
	}

	/*
	 * @see IDCExtendedProject#notifySync()
	 */
	public void notifySync() {
		// Listeners are called on the calling thread in registration order, with no locking around
		// the list.
		if(dcsyncListenerList!=null)
			for(Iterator it=dcsyncListenerList.iterator();it.hasNext();) {
				DCChangeListener listener = (DCChangeListener) it.next();
				listener.dcSynced(this);
			}
	}

	/*
	 * @see IDCExtendedProject#notifyBuild()
	 */
	public void notifyBuild() {
		// Same delivery as notifySync, but through dcBuilt.
		if(dcsyncListenerList!=null)
			for(Iterator it=dcsyncListenerList.iterator();it.hasNext();) {
				DCChangeListener listener = (DCChangeListener) it.next();
				listener.dcBuilt(this);
			}
	}

}
