package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.NamereservationUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.eclipse.component.wizard.DCWizardUtil;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.ide.eclipse.dii.component.ComponentUtil;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.namereservation.NameServerManager;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.DevelopmentComponentSyntaxChecker;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.lcr.namealloc.api.NameSyntaxViolation;
import com.sap.s2x.S2XDocument;
import com.sap.s2x.core.types.DomainType;
import com.sap.s2x.core.types.LangType;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.Property;
import com.sap.tc.complib.PropertyElement;
import com.sap.tc.complib.namecheck.NameCheckException;
import com.sap.tc.devconf.CheckoutException;
import com.sap.tc.devconf.CreateException;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDCNodeResult;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDcFileSystemLayout;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.dii.component.IDCProject;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.CompoundName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the input for a new development component, taken from the wizard controls, from explicit
 * defaults or from a pattern controller, in that order. It validates that input and creates the
 * component, either locally or in DTR with a name reservation.
 */
public class DCController {

	/**
	 * Internal listener to update the UI parts.
	 */
	public static interface ChangeListener {
		public void update(DCController _controller);
	}

	private List changeListenerList = new ArrayList(); //holds all listeners

	private TracerI theTracer = TracingManager.getTracer(getClass());

	private IProjectDescription description = null;
	ICompartmentNode compartmentNode; //can be null
	IDevelopmentConfiguration devConfig; //can be null

	// default values for the UI controls
	String defaultVendor = null;
	String defaultName = null; //absolute name
	String defaultNamePostfix = null; //postfix from an abstract name
	String defaultCaption = null;
	String defaultLanguage = null;
	String defaultDomain = null;
	ComponentType defaultDCType = null;
	Boolean localOnly = null;
	Boolean defaultSyncUsedDC = null;

	private IDevelopmentComponentNode parent;
	String parentDCName = null;
	String parentDCVendor = null;

	private NameAllocator nameAllocator = null;
	private UIAgency uiAgent = null;
	private DCController patternController = null;
	
	private IProject project;

	/**
	 * Constructor for a dc wizard. Creates a dc from scratch.
	 */
	public DCController() {
		super();
		uiAgent = new UIAgency(this);

		MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"); //initialize the message util
	}

	/**
	 * Constructor for a dc based on a given dc.
	 * 
	 * @param _dc	dc project
	 */

	public DCController(IDCProject _dc) {
		this();
		
		if (_dc == null)
			return;
		
		IDCExtendedProject dcPrj = (IDCExtendedProject) _dc;
		
		try {
			setDefaultInfrastructure(dcPrj.getCompartmentNode(), dcPrj.getConfiguration());
		} catch (Throwable e1) {
			Util.logExceptionMessage(theTracer, 2, "set Infrostructure", e1);
		}
		
		// get defaults for a dc based on the existing DC
		
		defaultVendor = ((IDCProject) dcPrj).getDCVendor();
		defaultLanguage = ((IDCProject) dcPrj).getLanguage();

		try {
			DevelopmentComponent _dcComp = dcPrj.getDCNode().getDevelopmentComponent(false);
			defaultDCType = _dcComp.getComponentType();
			defaultCaption = ((Component) _dcComp).getCaption();
			
		} catch (Throwable e) {
			Util.logExceptionMessage(
				theTracer,
				3,
				new StringBuffer().append("get DevelopmentComponent from ").append(_dc.getProject().getName()).append(" failed.").toString(),
				e);
		}

	}

	/**
	 * Constructor for a dc based on a given dc node.
	 * 
	 * @param _dcNode	dc node
	 */
	public DCController(IDevelopmentComponentNode _dcNode) {
		this();

		if (_dcNode == null)
			return;

		// get the compartment of the dc
			
		String compartmentName = _dcNode.getCompartmentName();
		ICompartmentNode selectedCNode = null;

		for (Iterator it = _dcNode.getConfiguration().getCompartmentNodes().iterator(); it.hasNext();) {
			ICompartmentNode cNode = (ICompartmentNode) it.next();

			Compartment _comp = cNode.getCompartment();

			if (_comp != null && _comp.getName().equals(compartmentName)) {
				selectedCNode = cNode;
				break;
			}

		}
		
		try {
			// initialize the infrastructure objects

			setDefaultInfrastructure(selectedCNode, _dcNode.getConfiguration());
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 2, "set Default Infrostucture failed", e);
		}

		// initialize the default values of the new dc from the existing dc 
		
		defaultVendor = _dcNode.getVendor();

		try {
			DevelopmentComponent _devComp = _dcNode.getDevelopmentComponent(false);
			defaultDCType = _devComp.getComponentType();
			defaultCaption = ((Component) _devComp).getCaption();

			/*Note: default language should be original language*/

			Property _prop = _devComp.getProperty(
					"localization",
					"http://xml.sap.com/2003/06/Localization");

			if (_prop != null
					&& ((PropertyElement) _prop).getChild("originalLocale") != null) {
				 PropertyElement pe = ((PropertyElement) _prop)
						.getChild("originalLocale");
				 
				 defaultLanguage = pe.getValue();
			} else {
				Property prop = _devComp.getProperty(ProjectWizard.LANGUAGE_PROPERTY);
				
				if (prop != null) {
					defaultLanguage = ((PropertyElement) prop).getValue();
				}
			}			
		} catch (Throwable e) {
			Util.logExceptionMessage(
				theTracer,
				3,
				new StringBuffer().append("get DevelopmentComponent from ").append(_dcNode.getName()).append(" failed.").toString(),
				e);
		}
	}

	/**
	 * Constructor for a new dc based on a pattern dc.
	 * 
	 * @param _pattern	pattern controller
	 */
	public DCController(DCController _pattern) {
		this();
		patternController = _pattern;
		
		try {
			setDefaultInfrastructure(patternController.getCompartmentNode(), patternController.getDevConfiguration());
		} catch (Throwable e1) {
			Util.logExceptionMessage(theTracer, 2, "set Infrostructure", e1);
		}
	}

	/**
	 * Set the creation of a local development component.
	 * True: Create a local Component
	 * False DC based on the Development Configuration is created.
	 * 
	 * @param _localOnly 	true to create a local development component, otherwise false
	 */
	public void setLocalOnly(boolean _localOnly) {
		this.localOnly = new Boolean(_localOnly);
	}

	/**
	 * Retrieve the status the component should be created local only.
	 *  
	 * @return flag
	 */
	public boolean isForLocalDevelopment() {
		if (uiAgent.createLocalDC != null)
			return uiAgent.createLocalDC.getSelection();
		if (localOnly != null)
			return localOnly.booleanValue();
		if (patternController != null)
			return patternController.isForLocalDevelopment();
		
		return true;
	}
	
	/**
	 * Set the default dc infrastructure (compartment and effected development configuration )
	 * 
	 * @param _compartmentNode	compartment node
	 * @param _devConfig		development configuration
	 * @throws Throwable 
	 */
	
	public void setDefaultInfrastructure(ICompartmentNode _compartmentNode, IDevelopmentConfiguration _devConfig) throws Throwable {
		// Identity comparison: domain and language are read again only when a different
		// compartment node object is set, and the compartment node is then dereferenced.
		boolean differentCompartment = this.compartmentNode != _compartmentNode;
		this.compartmentNode = _compartmentNode;
		
		if(differentCompartment /*compartment is changed*/) {

			// get domain and language from compartment properties	
			String _domain = null;
			String _language = null;

			Property p;
			p = this.compartmentNode.getCompartment().getProperty("terminology_domain", "http://xml.sap.com/2004/08/DevelopmentConfiguration/Configuration-Controller");

			if (p != null) {
				_domain = ((PropertyElement) p).getValue();
				// An empty property value counts as unset, so the built-in UI defaults ("BC",
				// "en") apply.
				if("".equals(_domain))
					_domain = null;
			}
			
			p = compartmentNode.getCompartment().getProperty("original_language", "http://xml.sap.com/2004/08/DevelopmentConfiguration/Configuration-Controller");
			if (p != null) {
				if (p != null) {
					_language = ((PropertyElement) p).getValue();
				}
				
				if("".equals(_language))
					_language = null;
			}

			// The combo is rebuilt only when the domain read from the compartment differs from the
			// current default.
			if ((_domain != null && !_domain.equals(defaultDomain)) || _domain != defaultDomain) {
				defaultDomain = _domain;
				uiAgent.initilizeDomain();
			} 
			

			if ((_language != null && !_language.equals(defaultLanguage)) || _language != defaultLanguage) {
				defaultLanguage = _language;
				uiAgent.initilizeLanguage();
			}
		}

		// Only a different configuration object refreshes the name allocator and the UI and
		// notifies listeners, so repeating the same configuration has no cost.
		boolean differentConfig = this.devConfig != _devConfig;
		this.devConfig = _devConfig;
		
		if (differentConfig/*configuration is changed*/) {
			update();
		}
	}

	/**
	 * Check whether this configuration has a name reservation server.
	 * @return true if a name server URL is configured, otherwise false
	 */
	private boolean hasNameServer() {
		String nsURL =  NameServerUtil.getNameserverURL(devConfig);
		
		return nsURL != null && nsURL.length() > 0;
	}
	
	/**
	 * Updates the name allocator and the UI after the configuration has changed
	 * and informs all listeners.
	 * @throws MalformedURLException 
	 * @throws CommunicationFailureException 
	 * 
	 */
	private void update() throws CommunicationFailureException, MalformedURLException {
		//clear the NameAlocator

		nameAllocator = null;
		
		if(devConfig != null) {
			
			String nsURL =  NameServerUtil.getNameserverURL(devConfig);
			nameAllocator = NameServerManager.getNameserver(nsURL);			
		}

		// The UI is updated before the listeners, so listeners see the new prefixes and check
		// boxes.
		uiAgent.update();

		//informing all listener
		for (Iterator it = changeListenerList.iterator(); it.hasNext();) {
			DCController.ChangeListener listener = (DCController.ChangeListener) it.next();

			listener.update(this);
		}
	}

	/**
	 * Return the UI Agency which build the User Interface for the Development Component.
	 * 
	 * @return	UI Agency
	 */
	public UIAgency getUIAgent() {
		return uiAgent;
	}

	/**
	 * Return the caption for the new Development Component.
	 * 
	 * @return	caption for new DC
	 */
	public String getCaption() {
		if (uiAgent.caption != null) {
			String value = uiAgent.caption.getText();

			if (value == null) {
				return ""; //$NON-NLS-1$
			}
			return value;
		}

		if (defaultCaption != null)
			return defaultCaption;

		if (patternController != null)
			return patternController.getCaption();
		
		return null;
	}

	/**
	 * Return the component types selected by wizard page.
	 * 
	 * @return	selected component types
	 */
	public ComponentType getDCType() {
		if (uiAgent.typeTree != null) {
			if (uiAgent.typeTree.isSelectable() && uiAgent.typeTree.getVendor() != null && uiAgent.typeTree.getType() != null) {
				ComponentType type = new ComponentType(uiAgent.typeTree.getVendor(), uiAgent.typeTree.getType());

				if (uiAgent.typeTree.getSubType() != null) {
					type.setSubType(uiAgent.typeTree.getSubType());
				}

				return type;
			}
		}

		if (defaultDCType != null)
			return defaultDCType;

		if (patternController != null)
			return patternController.getDCType();
		
		return null;
	}

	/**
	 * Return the language selected by wizard page.
	 * 
	 * @return	selected language
	 */
	public String getLanguage() {
		String lang = null;
		
		if (uiAgent.languages != null) {
			// With a language combo present and nothing selected, null is returned without
			// consulting the defaults. The index refers to langTypes, which holds the items in the
			// sorted order.
			int index = uiAgent.languages.getSelectionIndex();
			if (index < 0)
				return null;

			lang = uiAgent.langTypes[index].getXLIFFValue();
		} else if (defaultLanguage != null) {
			return defaultLanguage;
		} else if (patternController != null)
			return patternController.getLanguage();
		
		return lang;
	}

	/**
	 * Return the domain selected by wizard page.
	 * 
	 * @return	selected domain
	 */
	public String getDomain() {
		String d = null;
		
		if (uiAgent.domains != null) {
			// As in getLanguage, an unselected domain combo yields null, and the index refers to
			// the sorted domainTypes.
			int index = uiAgent.domains.getSelectionIndex();
			if (index < 0)
				return null;

			d = uiAgent.domainTypes[index].getSAPInternalValue();
			
		} else if (defaultDomain != null) {
			return defaultDomain;
		} else if (patternController != null)
			return patternController.getDomain();

		return d;
	}

	/**
	 * Offers the vendor of the development component
	 * 
	 * @return	vendor name or null if not available 
	 */
	public String getVendor() {
		if (uiAgent.vendor != null && uiAgent.cVendor != null) {
			// The vendor comes from whichever control the stack layout currently shows.
			if (uiAgent.stackLayout.topControl.equals(uiAgent.vendor)) {
				return uiAgent.vendor.getText();
			} else {
				return uiAgent.cVendor.getText();
			}
		} else if (defaultVendor != null) {
			return defaultVendor;
		} else if (patternController != null)
			return patternController.getVendor();
		
		return null;
	}

	/**
	 * Offer the parent development component
	 * 
	 * @return	the parent dc or null if the dc hasn't a parent
	 */
	public IDevelopmentComponentNode getParentDC() {
		return parent;
	}

	/**
	 * Set the parent development component ob the new dc controlled by this controller.
	 * 
	 * @param _parent
	 * @throws Throwable
	 */
	public void setParentDC(IDevelopmentComponentNode _parent) throws Throwable {
		// With a known sync mode, the parent decides whether the new DC is local. Without a
		// parent, name and vendor are set to "", which the parent getters report as null.
		this.parent = _parent;
		
		if(_parent != null) {
			if (_parent != null) {
				DCNodeSyncMode mode = _parent.getNodeSyncMode();
	
				if (!DCNodeSyncMode.UNKNOWN.equals(mode)) {
					setLocalOnly(DCNodeSyncMode.LOCAL_ONLY.equals(mode));
				}
			} else {
				//offline only local work is possible
				if (!UserValidator.isDefaultServerOnline())
					setLocalOnly(true);
			}
			
			try {
				DevelopmentComponent parentDC = _parent.getDevelopmentComponent(false);
				
				// A parent node without a component leaves the parent name and vendor unchanged.
				if (parentDC == null)
					return;
				
				parentDCName = ((Component) parentDC).getName();
				parentDCVendor = ((Component) parentDC).getVendor();
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "Initialize Wizard failed", e);
			}
		} else {
			parentDCName = ""; //$NON-NLS-1$
			parentDCVendor = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Set the default caption for new Development Component.
	 * 
	 * @param _name 	default caption value
	 */
	public void setDefaultCaption(String _name) {
		defaultCaption = _name;
	}

	/**
	 * Set the default component type for new Development Component.
	 * 
	 * @param _type		default component type
	 */
	public void setDefaultDCType(ComponentType _type) {
		defaultDCType = _type;
	}
	
	/**
	 * Set the default language of the new Development Component.
	 * 
	 * @param _lang		default language
	 */
	public void setDefaultLanguage(String _lang) {
		defaultLanguage = _lang;
	}

	/**
	 * Set the default domain of the new Development Component. 
	 * 
	 * @param _domain		default domain of the new DC
	 */
	public void setDefaultDomain(String _domain) {
		defaultDomain = _domain;
	}

	
	/**
	 * Sets the default vendor of the development component

	 * @param _vendor
	 */
	public void setDefaultVendor(String _vendor) {
		defaultVendor = _vendor;
	}

	/**
	 * Offers the name of the development component
	 * @return	name of the development component
	 */
	public String getName() {
		if (uiAgent.name != null) {
			String text = uiAgent.name.getText();

			if (text != null) {
				text = text.trim();
			}

			if ((text != null) && (text.length() > 0)) {
				String prefix = (uiAgent.prefix != null && uiAgent.prefix.getText() != null) ? uiAgent.prefix.getText() : ""; //$NON-NLS-1$
				return new StringBuffer().append(prefix).append(text).toString();
			}
		}

		if (defaultName != null)
			return defaultName;
		
		if (defaultNamePostfix != null)
			return getPrefix().concat(defaultNamePostfix);
		
		return null;
	}

	/**
	 * Offers the Prefix for the new dc
	 * 
	 * @return prefix for the new dc
	 */
	private String getPrefix() {
		if (uiAgent.prefix != null) {
			return (uiAgent.prefix.getText() != null) ? uiAgent.prefix.getText() : ""; //$NON-NLS-1$
		}

		if (patternController != null)
			return patternController.getPrefix();
		
		return ""; //$NON-NLS-1$
	}

	/**
	 * Offers the eclipse project description of the new dc; it is created on demand.
	 * 
	 * @return project description
	 */
	public IProjectDescription getProjectDescription() {
		if (description == null) {
			description = generateProjectDescription();
		}
		return description;
	}

	/**
	 * Set the absolute default name of the new dc.
	 * 
	 * @param dcName	default name
	 */
	public void setDefaultName(String dcName) {
		defaultName = dcName;
	}

	/**
	 * Set the default name postfix which is appended to the selected prefix.
	 * 
	 * @param dcNamePostfix	default name postfix
	 */
	public void setDefaultNamePostfix(String dcNamePostfix) {
		defaultNamePostfix = dcNamePostfix;
	}
	
	/**
	 * Validates the information of the new dc:
	 * - configuration and compartment are available
	 * - name is valid
	 * - vendor is valid
	 * - the eclipse project doesn't exist yet
	 * - the component type is selected
	 * - the name server is available
	 * @return	validation status
	 */
	public IStatus validate() {

		if (devConfig == null) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("devlopmentConfigurationRequied"), null); 
		}
		
		if (compartmentNode == null) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("compartmentRequied"), null); 
		}
		
		// Both the name and the combined name and vendor are limited to 40 characters. Exceeding
		// the single name limit is an error, while exceeding the combined limit is only a warning.
		if (uiAgent.name != null && (getName() == null || getName().length() <= 0)) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("componentNameRequied"), null); 
		}

		if (getName().length() > 40) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("componentNameToLong"), null); //$NON-NLS-1$			
		}
		
		if (!(ComponentNameChecker.checkDCName(getName()).getStatus())) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("componentNameInvalid"), null); //$NON-NLS-1$
		}
		
		if (getVendor() == null || getVendor().length() <= 0) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("vendorRequied"), null);			 //$NON-NLS-1$
		}

		if (!(ComponentNameChecker.checkVendorName(getVendor()).getStatus())) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("vendorInvalid"), null); //$NON-NLS-1$			
		}

		IStatus status = validateEclipseResource();

		if (status.getSeverity() == IStatus.ERROR) {
			return status;
		}

		if (getDCType() == null) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("typeRequied"), null);			 //$NON-NLS-1$
		}

		//check whether the name server can be read
		if (UserValidator.isDefaultServerOnline()
				&& getNameAllocator() == null) {
			String nsURL = devConfig.getConfigurationData().getNameServer();

			if (nsURL != null && nsURL.length() > 0) {
				if (isForLocalDevelopment()) {
					return new Status(IStatus.WARNING, //ignore the missing name reservation only for standalone development is allowed
							"com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("nameService.unavailable.warning"), null);
				} else {
					return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("nameService.unavailable.error"), null);
				}
			}
		}

		if (getVendor() != null && getName().length() + getVendor().length() > 40) {
			return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", IStatus.OK, 
					"Total length of Name + Vendor is too long.The length over 40 signs is not recommended. ", null); //$NON-NLS-1$
		}
		// Each "/" segment longer than 8 characters yields a warning. For example,
		// "abc/verylongname" warns on "verylongname" (12 characters).
		StringTokenizer tokonizer = new StringTokenizer(getName(), "/");

		while (tokonizer.hasMoreTokens()) {
			String token = tokonizer.nextToken();
			
			if (token.length() > 8) {
				return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append("The segment '")
						.append(token).append("' of DC Name is too long.The length over 8 signs is not recommended").toString(), null); //$NON-NLS-1$							
			}
		}

		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", IStatus.OK, "", null); //$NON-NLS-1$			
	}

	/**
	 * Store and offers the name allocator.
	 * 
	 * @return	name allocator used to reserve of development component names
	 */
	public NameAllocator getNameAllocator() {
		return nameAllocator;
	}

	/**
	 * Validates new eclipse project definitions. 
	 * 
	 * @return	Status of the validation of project description in eclipse
	 */
	private IStatus validateEclipseResource() {
		// The cached description is dropped so that the project name is derived from the current
		// input.
		reset();

		if (getProjectDescription() == null) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("createProjectDescription.error"), null); //$NON-NLS-2$ //$NON-NLS-1$
		}

		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectDescription().getName());

		if (proj.exists()) {
			return new Status(IStatus.ERROR,
				"com.sap.ide.eclipse.component.provider",
				IStatus.OK,
				ComponentProviderMessages.format("errorProjectExists", new Object[] {getProjectDescription().getName()}),
				null); //$NON-NLS-1$
		}

		return  new Status(IStatus.OK, 
				"com.sap.ide.eclipse.component.provider",
				IStatus.OK,
				"",
				null); //$NON-NLS-1$
	}

	/**
	 * Reset eclipse project description
	 */
	private void reset() {
		description = null;
	}

	/**
	 * Checks the DC name whether the name may be used, because the development component already exists.
	 * 
	 * @param _dcName	name to check
	 * @return	validation status
	 */
	private IStatus validateDCName(String _dcName) {
		if (_dcName == null || "".equals(_dcName))  //$NON-NLS-1$
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("componentNameRequied"), null); //$NON-NLS-1$
		
		String dcVendor = getVendor();
	
		if (_dcName.length() > 40) {
			return new Status(IStatus.ERROR,  //$NON-NLS-1$
				"com.sap.ide.eclipse.component.provider",
				IStatus.OK,
				ComponentProviderMessages.getString("componentNameToLong"), null);			 	 //$NON-NLS-1$
		}
		
		if (!(ComponentNameChecker.checkDCName(_dcName).getStatus())) {
			return new Status(IStatus.ERROR,
				"com.sap.ide.eclipse.component.provider",
				IStatus.OK,
				ComponentProviderMessages.getString("componentNameInvalid"), null); //$NON-NLS-1$			
		}
	
		// The parent DC name and vendor passed on here are null when there is no parent; see
		// getParentDCName.
		IStatus status = validateDCName(_dcName, getParentDCName(), getParentDCVendor());
	
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		// validates the eclipse project name
		String projName = ComponentUtil.createProjectName(devConfig.getConfigurationData().getName(), _dcName, dcVendor);	
		
		IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		
		if (prj != null && prj.exists())
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append("Project ") //$NON-NLS-1$
				.append(projName).append(" for ").append(_dcName).append(" already exists.").toString(), null); //$NON-NLS-1$ //$NON-NLS-2$
	
		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Validate the dc name e.g. forbidden name, length, character set, etc.
	 * Name server or config data provider has to validate strongly so it is not
	 * necessary to reconnect each step in validation.
	 *
	 * @return	validation status
	 */
	private IStatus validateDCName(String _dcName, String _parentName, String _parentVendor) {
		if(devConfig == null || compartmentNode == null){			
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, "No Configuration or Compartment are available.", null);  //$NON-NLS-1$
		}
		// validates the dc name
		String dcVendor = getVendor();
		String compartmentName = compartmentNode.getCompartment().getName();
		
		// Local and non-local creation use different condition checks. The exception message, or
		// else its class name, becomes the error text.
		try {
			if(isForLocalDevelopment()) {
				devConfig.checkCreateLocalComponentConditions(
						compartmentName,
						dcVendor,
						_dcName,
						_parentVendor,
						_parentName);				
			} else {
				devConfig.checkCreateComponentConditions(
						compartmentName,
						dcVendor,
						_dcName,
						_parentVendor,
						_parentName);
			}
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 3, "Name check failed", e);
			return new Status(
				IStatus.ERROR,
				"com.sap.ide.eclipse.component.provider",
				IStatus.OK,
				e.getMessage() !=null ? e.getMessage() : e.getClass().getName(), null); //$NON-NLS-1$
		}
		
		// The vendor and DC name are combined into the name that is checked against the name
		// server or, when offline, checked locally.
		String generatedName = NameServerUtil.getDCReservationName(dcVendor, _dcName);

		// Online with an allocator, the syntax is checked first and then any existing reservation.
		// Communication failures are only logged and the name passes. Without an allocator, no
		// server check is done.
		if (UserValidator.isDefaultServerOnline()) {
			try {
				if (nameAllocator != null) {
					try {
						nameAllocator.checkName("SAP_DevelopmentComponentName", generatedName);
					} catch (NameSyntaxViolation e) {
						return new Status(
							IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider",
							IStatus.OK,
							ComponentProviderMessages.format(
								"nameSyntax.error",
								new Object[] {
									generatedName,
									e.getMessage() != null ? ": " + e.getMessage() : "" }), //$NON-NLS-1$
							null);
					}
					
					// check name reservation
					
					if (NameServerUtil.isDCReserved(generatedName, nameAllocator)) {
						return new Status(
							IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider",
							IStatus.OK,
								ComponentProviderMessages.format("nameReserved.error",
								new Object[] { generatedName }), null); //$NON-NLS-1$
					}
				}
			} catch (CommunicationFailureException e1) {
				Util.logExceptionMessage(theTracer, 3, "Name Reservation Warning", e1); //$NON-NLS-1$
			}
		} else {
			
			//offline check

			DevelopmentComponentSyntaxChecker syntaxChecker = new DevelopmentComponentSyntaxChecker();
			Properties props = new Properties();
			props.put("jndi.syntax.separator", "/");
			props.put("jndi.syntax.direction", "left_to_right");
			
			CompoundName compoundName = null;
			try {
				compoundName = new CompoundName(generatedName, props);
			} catch (InvalidNameException e1) {
				Util.logExceptionMessage(theTracer, 2, "Creating of DC CompoundName failed ", e1); //$NON-NLS-1$
			}
			try {
				syntaxChecker.checkSyntax(compoundName);
			} catch (NameSyntaxViolation e) {
				return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.format("nameSyntax.error", 
						new Object[] { generatedName, e.getMessage() != null ? ": " + e.getMessage() : "" }), null); //$NON-NLS-1$ //$NON-NLS-2$
			}				
	    }
	
		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Validates the current dc name.
	 * 
	 * @return validation status
	 */
	public IStatus validateDCName() {
		return validateDCName(getName());
	}

	/**
	 * Initialize Eclipse Project Definition
	 * @return description of the new eclipse project or null 
	 */
	private IProjectDescription generateProjectDescription() {
		String projName = null;
		projName =
			ComponentUtil.createProjectName(devConfig.getConfigurationData().getName(), getName(), getVendor());
			
		String location = devConfig.getConfigurationRootFolder();
		
		return initializeProjectDescription(projName, location);
	}
	
	/**
	 * Create and initilize an IProjectDescription.
	 * @param projectName
	 * @param location
	 * @return the initilized IProjectDescription
	 */
	private IProjectDescription initializeProjectDescription(String projectName, String location) {
		IProjectDescription projDescr =
			ResourcesPlugin
				.getWorkspace()
				.newProjectDescription(projectName);

		projDescr.setComment(ComponentProviderMessages.getString("eclipseProject.comment"));
		// The location is taken from the file system layout of the DC; the configuration root only
		// has to be non-null.
		if (location != null) {
			projDescr.setLocation(new Path(getPathForComponent(devConfig, compartmentNode.getCompartment().getName(), getVendor(), getName())));
		}

		Collection collection = getNatures();
		projDescr.setNatureIds((String[]) collection.toArray(new String[collection.size()]));
		
		return projDescr;
	}

	/**
	 * Offers the natures of the dc wizard.
	 * 
	 * @return nature ids 
	 */
	public List getNatures() {
		List list = new ArrayList();
		if (uiAgent.typeTree != null) {
			list = uiAgent.typeTree.getNatures();
		} else {
			//for a simple dc wizard without type tree
			list = ComponentTypeTreeViewer.getNatures(getDCType());
		}
		// The DC nature is always placed first among the natures.
		list.add(0, "com.sap.ide.eclipse.component.provider.dcnature");
		return list;
	}

	/**
	 * Retrieve the path of a dc in development configuration depending on 
	 * used file layout.
	 *  
	 * @param configuration 
	 * @param scName		compartment name
	 * @param vendor	vendor of the dc
	 * @param name		name of the dc
	 * @return local path to the dc
	 */
	private String getPathForComponent(
		IDevelopmentConfiguration configuration,
		String scName,
		String vendor,
		String name) {

		IDcFileSystemLayout fileSystem = configuration.getDevelopmentComponentFileSystemLayout(scName, vendor, name);
		return fileSystem.getRootFolder();
	}

	/**
	 * Checks the wizard for creating development components is only available
	 * with local configuration or under missing user access to server.
	 * 
	 * @return	true if the wizard is only available local, otherwise false
	 */
	public boolean isOnlyLocalWizard() {
		// Offline, or without a configuration, only local creation is offered.
		if (! UserValidator.isDefaultServerOnline())
			return true;
		if (devConfig == null)
			return true;

		return devConfig.isLocalConfiguration();
	}

	/**
	 * Checks that the configuration has a build server configuration to check used components. 
	 * 
	 * @return	true if dependency check is possible, otherwise false
	 */
	public boolean isWithBuildServer() {
		
		// Offline there is no build server. Without a configuration, one is assumed to be
		// available.
		if (! UserValidator.isDefaultServerOnline())
			return false;
		if (devConfig == null)
			return true;
		
		return devConfig.isWithBuildServer();
	}
	
	/**
	 * Returns the name of a parent development component
	 * 
	 * @return 	null parents of the dc or name of the parent dc
	 */
	public String getParentDCName() {
		// An empty parent name stands for "no parent" and is returned as null. A null field defers
		// to the pattern controller.
		if (parentDCName != null)
			return "".equals(parentDCName) ? null : parentDCName; //$NON-NLS-1$

		if (patternController != null)
			return patternController.getParentDCName();
		
		return null;
	}

	/**
	 * Returns the vendor of a parent development component
	 * 
	 * @return 	null parents of the dc or vendor of the parent dc
	 */
	public String getParentDCVendor() {
		if (parentDCVendor != null)
			return "".equals(parentDCVendor) ? null : parentDCVendor; //$NON-NLS-1$
		
		if (patternController != null)
			return patternController.getParentDCVendor();
				
		return null;
	}

	/**
	 * @return Returns the devConfig.
	 */
	public IDevelopmentConfiguration getDevConfiguration() {
		return devConfig;
	}
	
	/**
	 * @return Returns the compartmentNode.
	 */
	public ICompartmentNode getCompartmentNode() {
		return compartmentNode;
	}

	/**
	 * @return Returns the compartment of the compartment node or null.
	 */
	public Compartment getCompartment() {
		if (compartmentNode == null)
			return null;
		return compartmentNode.getCompartment();
	}

	/**
	 * Create the development component (locally or in DTR)
	 * 
	 * @param props 
	 * @param project
	 * @param activity
	 * @return	creation status
	 */
	public IStatus createComponent(Properties props, IProject project, IVfsActivity activity) {
		IStatus status = null;
		Compartment node = getCompartment();
		IDCProxy dcProxy = null;
		String resName = null;

		if (isForLocalDevelopment()) {
			try {
				dcProxy = devConfig.createLocalComponent(
					node.getName(),
					getVendor(),
					getName(),
					getParentDCVendor(),
					getParentDCName());
			} catch (NameCheckException e) {
				status =
					new Status(
						IStatus.ERROR,
						"com.sap.ide.eclipse.component.provider",
						IStatus.OK,
						"DC Creation failed",
						e);
				Util.logExceptionMessage(theTracer, 2, "Failed to check the name", e); //$NON-NLS-1$
			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Failed to create dc", e); //$NON-NLS-1$
				status =
					new Status(
						IStatus.ERROR,
						"com.sap.ide.eclipse.component.provider",
						IStatus.OK,
						"DC Creation failed",
						e);
			} catch (CreateException e) {
				Util.logExceptionMessage(theTracer, 2, "Failed to create dc", e); //$NON-NLS-1$
				status =
					new Status(
						IStatus.ERROR,
						"com.sap.ide.eclipse.component.provider",
						IStatus.OK,
						"DC Creation failed",
						e);
			}
		} else {

			AllocationState nameState = null;

			// A non-local component is created within an activity, so a missing activity is
			// rejected before anything is reserved.
			if (activity == null) {
				return new Status(
					IStatus.ERROR,
					"com.sap.ide.eclipse.component.provider",
					IStatus.OK, "Activity is missing",
					new Exception("Activity is missing for non local DC"));
			}

			/*
			 * This is a DC in DTR repository and nameserver available.
			 */

			resName = NameServerUtil.getDCReservationName(getVendor(), getName());

			// Without a name allocator no reservation is made, and the component is created in DTR
			// directly.
			if (nameAllocator != null) { // controlling if reservation on DC was already done 

				try {
					if (NamereservationUtil.isDCReserved(resName, nameAllocator)) {
						return new Status(
							IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider",
							IStatus.OK,
							ComponentProviderMessages.getString("NameReservationError.title"),
							new Exception(
								ComponentProviderMessages.format(
									"AllreadyReserved.error",
									new Object[] { resName })));
					}
				} catch (CommunicationFailureException e) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation", e); //$NON-NLS-1$
					return new Status(
						IStatus.ERROR,
						"com.sap.ide.eclipse.component.provider",
						IStatus.OK,
						"DC Creation failed",
						e);

				}

				// The name is reserved on the name server before the component is created in DTR.
				// If a later step fails, the revert further down releases this reservation again.
				try {
					if (nameAllocator != null && resName != null) {
						nameState = NamereservationUtil.reserveDC(resName, nameAllocator);
					}
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation", e); //$NON-NLS-1$
					return new Status(
						IStatus.ERROR,
						"com.sap.ide.eclipse.component.provider",
						IStatus.OK,
						"DC Creation failed",
						e);
				}

			}

			try {
				dcProxy = devConfig.createComponent(node.getName(), getVendor(), getName(), getParentDCVendor(), getParentDCName(), activity);
				
			} catch (NameCheckException e) {
				Util.logExceptionMessage(theTracer, 2, "Name Reservation", e); //$NON-NLS-1$
				status = new Status(IStatus.ERROR,
								"com.sap.ide.eclipse.component.provider",
								IStatus.OK,
								"DC Creation failed" + (e.getMessage() != null ?
								 		": " + e.getMessage() : ""), e); //$NON-NLS-1$
			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed", e); //$NON-NLS-1$
				status = new Status(
					IStatus.ERROR,
					"com.sap.ide.eclipse.component.provider",
					IStatus.OK,
					"DC Creation failed" + (e.getMessage() != null ?
								": " + e.getMessage() : ""), e); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CreateException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed", e); //$NON-NLS-1$
				status = new Status(
					IStatus.ERROR,
					"com.sap.ide.eclipse.component.provider",
					IStatus.OK,
					"DC Creation failed" + (e.getMessage() != null ?
													": " + e.getMessage() : ""), e); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CheckoutException e) {
				Util.logExceptionMessage(theTracer, 2, "Create DC failed" + (e.getMessage() != null ?
													": " + e.getMessage() : ""), e); //$NON-NLS-1$ //$NON-NLS-2$
				status = new Status(
					IStatus.ERROR,
					"com.sap.ide.eclipse.component.provider",
					IStatus.OK, "DC Creation failed", e); //$NON-NLS-1$
			}

			boolean nameinDtrReserved = false;

			// The reservation is confirmed in DTR only when creation produced no status and a
			// reservation state was obtained. dcProxy is non-null here, because every failure of
			// createComponent sets a status.
			if (status == null && nameAllocator != null
					&& nameState != null) {
				// confirm the name reservation in DTR
				
				try {
					IVfsFile dcdefFile = dcProxy.getComponentDefinitionVfsFile();
					
					if (dcdefFile == null) {
						status = new Status(IStatus.ERROR,
								"com.sap.ide.eclipse.component.provider",
								IStatus.OK, "Can not access .dcdef File", null); //$NON-NLS-1$
					} else {
						nameinDtrReserved = NamereservationUtil.reserveDCinDTR(dcdefFile, resName, nameState, nameAllocator, activity);
					}
					
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, "Name Reservation Error", e); //$NON-NLS-1$
					status = new Status(IStatus.ERROR,
							"com.sap.ide.eclipse.component.provider",
							IStatus.OK, "Name Reservation failed", e); //$NON-NLS-1$						
				}
			}
			// The reservation on the name server is reverted whenever creation failed or the DTR
			// confirmation did not return true. This includes the case where no reservation was
			// made at all, because nameinDtrReserved stays false. An error status is returned only
			// after the revert has been tried.
			if ((status != null && ! status.isOK()) || ! nameinDtrReserved ) {
				// revert the name reservation in the name server
				
				try {
					if (nameAllocator != null && resName != null) {
						NamereservationUtil.revertDCReservation(resName, nameAllocator);
					}
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, "Revert Name Reservation Error", e); //$NON-NLS-1$
				}
				
				if (status != null && !status.isOK()) {
					return status;
				}
			}
		}

		// This also catches the case where creation failed in the local branch, whose error status
		// is only kept at this point. addStatus merges that earlier error with this generic one.
		if (dcProxy == null || dcProxy.getComponent() == null) {
			return addStatus(status, new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, ComponentProviderMessages.getString("unexpectedError.title"),
					new Exception(ComponentProviderMessages.getString("developmentComponentCreation.error")))); //$NON-NLS-1$
			
		}

		// The definition is filled before it is serialized; postFillDC and the check-ins run only
		// after serialization.
		DCWizardUtil.preFillDC(dcProxy.getComponent(), props, getVendor(), getLanguage(), getDomain(), getCaption(), getDCType());

		try {
			dcProxy.serializeDefinition();
		} catch (DevConfigException e) {
			Util.logExceptionMessage(theTracer, 2, ".dcdef Serialisation failed", e); //$NON-NLS-1$
			// Failures from serialization, syncing and description are recorded as warnings and
			// added to the status, so creation goes on.
			status = addStatus(status, new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": .dcdef Serialisation failed").toString(), e)); //$NON-NLS-1$			
		}

		DCWizardUtil.postFillDC(dcProxy.getComponent(), props, devConfig);

		if (hasToSyncUsedDC()) {
			try {
				dcProxy.syncUsedComponents(getBuildVariant(), false);
			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Sync used DCs failed", e); //$NON-NLS-1$
				status = addStatus(status, new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": sync used DC's failed").toString(), e)); //$NON-NLS-1$						
			}
		}

		DCWizardUtil.checkInDefFolder(dcProxy, activity);
		DCWizardUtil.checkInFolders(dcProxy, activity);


		// The project is associated with DTR only for creations that carry an activity. A failure
		// is only logged.
		if (activity != null)
			try {
				String clientDefName = ((IVfsFolderItem) activity.getWorkspace()).getContext().getClientName();
				BluebirdPlugin.getDefault().associateProjectWithDTR(project, clientDefName);
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "DTR Association failed", e); //$NON-NLS-1$
			}


		// update inactive compartment folder
		ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(project);
		if (compNode != null) {
			compNode.getInactiveSCNode().refresh();
		}

		if (status != null)
			return status;

		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", IStatus.OK, "", null); //$NON-NLS-1$

	}
	
	/**
	 * Offer the used build variant in development component creation.
	 * 
	 * @return	build variant
	 */
	public String getBuildVariant() {
		return DCWizardUtil.getBuildVariant(devConfig, getCompartment());
	}
	
	/**
	 * Prepare the eclipse project and development component.
	 * 
	 * @param project
	 * @param properties
	 * @param activity
	 * @param monitor
	 * @return	status
	 */
	public IStatus fillProject(IProject project, Properties properties, IVfsActivity activity, IProgressMonitor monitor) {

		if (project == null || !project.exists()) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": Project doesn't exist").toString(), null); //$NON-NLS-1$
		}

		setProject(project);

		IStatus status = null;

		try {
			// The task has 10 units, and 1 + 5 + 1 of them are reported as worked. done() in the
			// finally block closes the task on every return path.
			monitor.beginTask(ComponentProviderMessages.getString("progressMonitor.nameReservation"), 10); //$NON-NLS-1$

			// check the configuration has a name allocator

			if (nameAllocator == null && hasNameServer() && !isForLocalDevelopment()) {
				monitor.done();
				status = new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": Name Allocation for DC failed").toString(), null); //$NON-NLS-1$
				return status;
			}

			monitor.worked(1);

			monitor.setTaskName(ComponentProviderMessages.getString("progressMonitor.DCCreation")); //$NON-NLS-1$
			status = createComponent(properties, project, activity);

			// Only an error ends the run here; warnings from createComponent are kept and extended
			// by the later steps.
			if (!status.isOK() && status.getSeverity() == IStatus.ERROR) {
				monitor.done();
				return status;
			}

			monitor.worked(5);

			monitor.setTaskName(ComponentProviderMessages.getString("progressMonitor.update")); //$NON-NLS-1$

			try {
				DCWizardUtil.addDescription(project, getProjectDescription());
			} catch (Throwable e1) {
				Util.logExceptionMessage(theTracer, 2, "Failed to add description", e1);
				status =  addStatus(status, new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": Set Description").toString(), e1)); //$NON-NLS-1$
			}
			monitor.worked(1);

			monitor.setTaskName(ComponentProviderMessages.getString("progressMonitor.refreshing")); //$NON-NLS-1$

			DCWizardUtil.createGenfolder(project);

			IDCExtendedProject dcPrj = null;
			try {
				dcPrj =
					(IDCExtendedProject) project
						.getNature("com.sap.ide.eclipse.component.provider.dcnature");
			} catch (CoreException e1) {
				Util.logExceptionMessage(theTracer, 3, "get DC Project failed", e1);
			}

			// The dependency check runs only when the project carries the DC nature; its warning
			// is added to the status.
			if (dcPrj != null)
				status = addStatus(status, checkAllDependencies(dcPrj.getDCNode()));

			monitor.done();

			if (status != null) {
				return status;
			}
			return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", IStatus.OK, new StringBuffer().append(getName()).append(": Fill Project Succes").toString(), null); //$NON-NLS-1$

		} finally {
			if (monitor != null)
				monitor.done();
		}
	}

	/**
	 * Checks whether the used DCs and build DCs of a non local dc are available locally.
	 * 
	 * @param dcNode	dc node to check
	 * @return	a warning status if DCs are missing, otherwise null
	 */
	private IStatus checkAllDependencies(IDevelopmentComponentNode dcNode) {
		// if a DC is not available locally -> display a warning

		if (dcNode != null && dcNode.getConfiguration() != null && !dcNode.getConfiguration().isLocalConfiguration()) {

			// check whether all used components are synced
			IDCNodeResult dcNodeResult = null;
			try {
				dcNodeResult = dcNode.listUsedDCs(new DCUsageFilter(true, true, true, true, false), false);
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 3, "list used DCs failed", e); //$NON-NLS-1$
			}

			if (dcNodeResult != null) {
				Collection col = dcNodeResult.getExceptions();
				if (!col.isEmpty())
					return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider",
							IStatus.OK,
							"Some used DCs are not available locally.\nYou have to sync used DCs for this project.", null); //$NON-NLS-1$
			}

			// check whether all build DCs are synced

			try {
				dcNodeResult = dcNode.listUsedInfrastructureDCs();

			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 3, "list used DCs failed", e); //$NON-NLS-1$
				// A SyncException with error code 22 is reported as missing build DCs. Other
				// errors are only logged, and dcNodeResult keeps the result of the used-DC
				// listing.
				if (e.getErrorCode() == 22)
					return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider", 
							IStatus.OK, "Some build DCs are not available locally.\nYou have to sync used DCs for this project.", e); //$NON-NLS-1$
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 3, "list used DCs failed", e); //$NON-NLS-1$
			}

			if (dcNodeResult != null) {
				Collection col = dcNodeResult.getExceptions();
				if (!col.isEmpty())
					return new Status(IStatus.WARNING, "com.sap.ide.eclipse.component.provider",
											IStatus.OK, "Some build DCs are not available locally.\nYou have to sync used DCs for this project.", null); //$NON-NLS-1$
			}
		}

		return null;
	}


	/**
	 * Add the given status to the status list (accumulate stati).
	 * 
	 * @param statusList
	 * @param status
	 * @return	accumulated status
	 */
	private IStatus addStatus(IStatus statusList, IStatus status) {
		if (statusList == null)
			return status;

		if (status == null)
			return statusList;

		if (!statusList.isMultiStatus()) {
			if (statusList.getSeverity() == IStatus.OK)
				return status;
			
			return new MultiStatus("com.sap.ide.eclipse.component.provider",
						IStatus.OK, new IStatus[] { statusList, status }, "DC Creation failed", null); //$NON-NLS-1$
		}
		((MultiStatus) statusList).add(status);
		return statusList;
	}

	/**
	 * @return the eclipse project after creation of the dc
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Store the eclipse project after creation of the dc
	 * .
	 * @param project
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * The check box wins, then the explicit default, then the pattern. Otherwise no sync is done.
	 */
	public boolean hasToSyncUsedDC() {
		if (uiAgent.syncUsedDCs != null)
			return uiAgent.syncUsedDCs.getSelection();
		
		if (defaultSyncUsedDC != null)
			return defaultSyncUsedDC.booleanValue();
		
		if(patternController != null)
			return patternController.hasToSyncUsedDC();
		
		return false;
	}

	/**
	 * Set the default value used in the dc wizard which honors the synchronization 
	 * of using dcs if it possible.
	 * 
	 * @param syncUsedDCs
	 */
	public void setDefaultSyncUsedDC(boolean syncUsedDCs) {
		this.defaultSyncUsedDC = new Boolean(syncUsedDCs);
		
	}

	/**
	 * The UIAgency supports the interaction with the UI elements of the wizard page.<br>
	 * Following controls are used:
	 * <ul>
	 * <li> Text control for development component name</li>
	 * <li> Combo control or a text control for vendor name</li>
	 * <li> Text control for caption</li>
	 * <li> Combo control for prefix in text name</li>
	 * <li> Combo control for the language of the development component</li>
	 * <li> Combo control for the domain of development component labels</li>
	 * <li> Button to choose the local or an according to configration archive development component creation</li>
	 * <li> Button to choose synchronization of needed development components</li>
	 * <li> TreeViewer to choos the type of development component (and to see the possible types.)</li>
	 * </ul>
	 */
	public static class UIAgency {
		
		private Text name;
		private Text vendor;

		private Combo cVendor;
		private Text caption;

		private Combo prefix;		
		private Combo languages;
		private Combo domains;
		
		private ComponentTypeTreeViewer typeTree;

		private Button createLocalDC;
		private Button syncUsedDCs;
		private StackLayout stackLayout;

		private DCController dcController;
		private LangType[] langTypes;
		private DomainType[] domainTypes;

		private Map prefixMap = new HashMap();
		
		/**
		 * Holds the state of the usage of dc synchronization if the patter does not redefine it.
		 */
		private boolean syncUsedDCSelected = true;
		private TracerI theTracer = TracingManager.getTracer(this.getClass());

		/**
		 * Constructor
		 * 
		 * @param dcController to which the UI element accords. 
		 */
		public UIAgency(DCController dcController) {
			this.dcController = dcController;
		}

		/**
		 * Initilize the language combo.
		 * Set the predefined language (dcController.defaultLanguage) or a default value
		 */
		public void initilizeLanguage() {
			if ((languages != null) && !languages.isDisposed()) {
				LangType[] lLangTypes = getValidLanguages();
				int selected = 0;
				String defaultLanguage = "en";

				if (dcController.defaultLanguage != null) {
					defaultLanguage = dcController.defaultLanguage;
				}

				if (lLangTypes != null && lLangTypes.length > 0) {
					String[] items = new String[lLangTypes.length];
					for (int i = 0; i < lLangTypes.length; i++) {
						LangType info = lLangTypes[i];
						items[i] = info.getDescription();
						// The item whose XLIFF value matches the default is selected. Without a
						// match, or without valid languages, index 0 is selected.
						if (defaultLanguage.equals(info.getXLIFFValue())) {
							selected = i;
						}
					}

					languages.setItems(items);
				}

				languages.select(selected);
			}
		}

		/**
		 * Initilize the domain combo.
		 * Set the predefined domain (dcController.defaultDomain) or a default value
		 */
		public void initilizeDomain() {
			if (domains != null && !domains.isDisposed()) {
				DomainType[] lDomainTypes = getValidDomains();
				int selected = 0;
				String defaultDomain = "BC"; //$NON-NLS-1$

				if (dcController.defaultDomain != null) {
					defaultDomain = dcController.defaultDomain;
				}

				if (lDomainTypes != null && lDomainTypes.length > 0) {
					String[] items = new String[lDomainTypes.length];
					for (int i = 0; i < lDomainTypes.length; i++) {
						DomainType info = lDomainTypes[i];
						items[i] = info.getDescription();
						// The item whose internal value matches the default is selected, or else
						// index 0.
						if (defaultDomain.equals(info.getSAPInternalValue())) {
							selected = i;
						}
					}
					domains.setItems(items);
				}

				domains.select(selected);
			}
		}
		
		/**
		 * Create or initilize the caption control (Text). Set the predefined caption (defaultCaption)  
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the caption control 
		 */
		public Text createCaptionControl(Composite container, int style) {
			caption = new Text(container, style);
			if (dcController.defaultCaption != null) {
				caption.setText(dcController.defaultCaption);
			}
			return caption;
		}

		/**
		 * Create or initilize the type tree control (ComponentTypeTreeViewer).
		 * Set the predefined type (defaultDCType) or a default.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the type tree control 
		 */
		
		public TreeViewer createDCTypeControl(Composite container, int style) {
			typeTree = new ComponentTypeTreeViewer(container, style);
			if (dcController.defaultDCType != null) {
				typeTree.setActiveType(dcController.defaultDCType);
			}
			return typeTree;
		}

		/**
		 * Create or initilize the domains control (Combo).
		 * Set the predefined domain (defaultDomain) or a default.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the domain combo
		 */
		public Combo createDomainControl(Composite container, int style) {
			domains = new Combo(container, style | SWT.DROP_DOWN | SWT.READ_ONLY);
			initilizeDomain();
			return domains;
		}

		/**
		 * Retrieve the domain types from the S2X document, sorted by description.
		 * 
		 * @return	domain type list
		 */
		protected DomainType[] getValidDomains() {
			// The types are loaded once from the S2X document. If the document cannot be created,
			// null is returned.
			if (domainTypes == null) {
				S2XDocument lDocument = null;
				try {
					lDocument = new S2XDocument();
				} catch (Exception ex) {
					return null;
				}

				if (lDocument != null) {
					ArrayList lDomains = lDocument.getS2XTypes().getDomainTypes();
					domainTypes = (DomainType[]) lDomains.toArray(new DomainType[0]);
				}
			}

			// Null entries sort last, and descriptions are compared case-sensitively.
			Arrays.sort(domainTypes, new Comparator () {
				public int compare(Object o1, Object o2) {
					// Handle cases with NULL-Objects
					if (o1 == null || o2 == null) {
						if (o1 == null) {
							return (o2 == null) ? 0 : 1;
						} else {
							return -1;
						}
					}

					String str1 = ((DomainType) o1).getDescription();

					if (str1 == null) {
						return -1;
					}

					String str2 = ((DomainType) o2).getDescription();
					return str1.compareTo(str2);
				}
			});

			return domainTypes;
		}

		/**
		 * Create or initilize the languages control (Combo).
		 * Set predefined language (defaultLanguage) or a default.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the language combo
		 */
		public Combo createLanguageControl(Composite container, int style) {
			languages = new Combo(container, style | SWT.DROP_DOWN | SWT.READ_ONLY);
			initilizeLanguage();
			return languages;
		}


		/**
		 * Retrieve the language types from the S2X document, sorted by description.
		 * 
		 * @return	language type list
		 */
		protected LangType[] getValidLanguages() {
			if (langTypes == null) {
				S2XDocument lDocument = null;
				try {
					lDocument = new S2XDocument();
				} catch (Exception ex) {
					return null;
				}

				if (lDocument != null) {
					ArrayList lLangTypes = lDocument.getS2XTypes().getLangTypes();
					langTypes = (LangType[]) lLangTypes.toArray(new LangType[0]);
				}
			}

			Arrays.sort(langTypes, new Comparator () {
				public int compare(Object o1, Object o2) {
					// Handle cases with NULL-Objects
					if (o1 == null || o2 == null) {
						if (o1 == null) {
							return (o2 == null) ? 0 : 1;
						} else {
							return -1;
						}
					}

					String str1 = ((LangType) o1).getDescription();
					if (str1 == null) {
						return -1;
					}
					String str2 = ((LangType) o2).getDescription();
					return str1.compareTo(str2);
				}
			});

			return langTypes;
		}

		/**
		 * Create or initilize the vendor control (Combo).
		 * Set the predefined vendor name (defaultVendor) or a default.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the vendor composite
		 */
		public Composite createVendorControl(Composite container, int style) {
			Composite composite = new Composite(container, SWT.NONE);

			stackLayout = new StackLayout();

			composite.setLayout(stackLayout);

			vendor = new Text(composite, style | SWT.SINGLE);

			cVendor = new Combo(composite, style | SWT.DROP_DOWN | SWT.READ_ONLY);

			stackLayout.topControl = vendor;

			// Vendor text is limited to 20 characters and the name text to 40, which matches the
			// name length check in validate.
			vendor.setTextLimit(20);
			cVendor.addModifyListener(new ModifyListener () {

				public void modifyText(ModifyEvent e) {
					// Selecting a vendor reloads that vendor's prefixes, sorted and with the first
					// one selected. The combo is enabled only when there is a choice.
					String selectedVendor = cVendor.getText();
					if (prefix != null) {
						prefix.removeAll();
						
						List list = (List) prefixMap.get(selectedVendor);
						prefix.setEnabled(false);

						if (list != null && ! list.isEmpty()) {
							String []array = (String[]) list.toArray(new String[list.size()]);

							if (array != null) {
								Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
							}

							prefix.setItems(array);
							prefix.select(0);
							prefix.setEnabled(list.size() > 1);
							prefix.getParent().layout();
						}
					}
				}
			});

			updatePrefixes();

			return composite;
		}

		/**
		 * Creates or initilize all controls for the dc name, the prefix and the dc name itself
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return the composite contains the dc name, the prefix control and the dc name control 
		 */
		public Composite createDCNameControl(Composite container, int style) {

			Composite couple = new Composite(container, SWT.NONE);

			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			gridLayout.marginWidth = 0;

			couple.setLayout(gridLayout);

			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			couple.setLayoutData(gd);

			prefix = new Combo(couple, style | SWT.DROP_DOWN | SWT.READ_ONLY);

			name = new Text(couple, style | SWT.SINGLE);
			name.setTextLimit(40);

			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			updatePrefixes();

			return couple;
		}

		/**
		 * Create and initilize the checkbox for the local or archive based development component creation.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the Button control 
		 */
		public Button createForLocalControl(Composite container, int style) {
			createLocalDC = new Button(container, style | SWT.CHECK);
			createLocalDC.setText(ComponentProviderMessages.getString("createLocalDC")); //$NON-NLS-1$
			updateCreateLocalDC();
			return createLocalDC;
		}
		
		/**
		 * Create and initilize the checkbox for synchronization of needed dependences to develop within a development component.
		 * 
		 * @param container for this control
		 * @param style of this control
		 * @return	the Button control 
		 */
		public Button createSyncUsedControl(Composite container, int style) {
			syncUsedDCs = new Button(container, style | SWT.CHECK);
			updateSyncUsesDCs();
			return syncUsedDCs;
		}
		
		/**
		 * Update the predefined UI component depending on changes in a parent pattern.
		 */
		private void update() {
			updateCreateLocalDC();
			updateSyncUsesDCs();
			updatePrefixes();
		}

		/**
		 * Update the check-box for synchronization.
		 */
		private void updateSyncUsesDCs() {
			if (syncUsedDCs == null || dcController.getDevConfiguration() == null)
				return;
			
			//offline only local work is possible
			if (dcController.isOnlyLocalWizard() || ! dcController.isWithBuildServer()) {
				if (syncUsedDCs.isEnabled()) {
					syncUsedDCSelected = syncUsedDCs.getSelection();
					syncUsedDCs.setEnabled(false);
				}
				
				syncUsedDCs.setSelection(false);
			} else {
				if (!syncUsedDCs.isEnabled()) {
					syncUsedDCs.setSelection(syncUsedDCSelected);
				}
				syncUsedDCs.setEnabled(true);				
			}
		}
		
		/**
		 * Update the local check-box for new dc.
		 */
		private void updateCreateLocalDC() {
			if (createLocalDC == null)
				return;
			// An explicit localOnly setting fixes the check box. Otherwise it is forced on only
			// when the wizard is local-only.
			if (dcController.localOnly != null) {
				createLocalDC.setSelection(dcController.localOnly.booleanValue());
				createLocalDC.setEnabled(false);
			} else {
				//offline only local work is possible
				if (dcController.isOnlyLocalWizard()) {
					createLocalDC.setSelection(true);
					createLocalDC.setEnabled(false);
				} else {
					createLocalDC.setSelection(false);
					createLocalDC.setEnabled(true);
				}
			}
		}
		
		/**
		 * Update the name prefixes if a parent pattern is changed.
		 */
		private void updatePrefixes() {
			// The prefixes are rebuilt only when the name or vendor controls exist. The default
			// vendor falls back to "sap.com" and is replaced by the first sorted vendor if the
			// name server offers none for it.
			if (prefix == null && vendor == null) {
				return;
			}

			String defaultVendor = dcController.defaultVendor;

			if (defaultVendor == null) {
				defaultVendor = "sap.com"; //$NON-NLS-1$
			}
			
			prefixMap.clear();
			
			final Object[] wrapper = new Object[1];
			
			// Fetching the prefixes may contact the name server, so a busy cursor is shown. The
			// result is passed out through the array.
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {
					wrapper[0] = NamereservationUtil.getAllowedDCPrefixes(dcController.nameAllocator);					
				}
			});
			
			final CompoundName[] prefixes = (CompoundName[]) wrapper[0];			
			
			if (prefixes != null) {
				// group the allowed prefixes of the name server by vendor
				for (int i = 0; i < prefixes.length; i++) {
					CompoundName namePrefix = prefixes[i];
					// The first name component is the vendor. Prefixes with an invalid vendor are
					// skipped.
					String myVendor = namePrefix.getPrefix(1).toString();

					if (myVendor != null && myVendor.length() >= 1 && ComponentNameChecker.checkVendorName(myVendor).getStatus()) {
						List list = (List) prefixMap.get(myVendor);
						
						if (list == null) {
							list = new ArrayList();
							prefixMap.put(myVendor, list);
						}

						Name name = namePrefix.getSuffix(1);
												
						if (!name.isEmpty()) {
							String dcPrefix = name.toString();

							// A trailing "*" marks an open prefix and is stripped. For example,
							// "xy*" offers "xy". Otherwise an empty component is appended, so the
							// prefix ends with the separator; for example, "a/b" offers "a/b/".
							if (dcPrefix.endsWith("*")) { //$NON-NLS-1$
								list.add(dcPrefix.substring(0, dcPrefix.length() - 1));							
							} else {
								try {
									name.add(""); //$NON-NLS-1$
								} catch (InvalidNameException e) {
									Util.logExceptionMessage(theTracer, 3, "update Name Prefixes Problem", e); //$NON-NLS-1$
								}

								list.add(name.toString());
							}
						}

						// Vendors with no usable prefix are dropped, so every key in the map has a
						// non-empty list.
						if(list.isEmpty())
							prefixMap.remove(myVendor);
					}
				}

				//analyze the prefixMap for items (allowed values) and prefixes

				Set set = prefixMap.keySet();
				String []array = new String[0];
				String []vendors = (String[]) set.toArray(new String[set.size()]);

				if (vendors != null && vendors.length > 0) {
					Arrays.sort(vendors, String.CASE_INSENSITIVE_ORDER);

					if (!set.contains(defaultVendor)) {
						defaultVendor = vendors[0];
					}

					if (vendor != null) {		
						vendor.setText(defaultVendor);						
					}

					List list = (List) prefixMap.get(defaultVendor);
					// defaultVendor is a key here, because it was either in the set or replaced by
					// vendors[0].
					array = (String[]) list.toArray(new String[list.size()]);

					if (cVendor != null) {
						cVendor.setItems(vendors);
						cVendor.select(cVendor.indexOf(defaultVendor));
						cVendor.setEnabled(vendors.length > 1);
						
						// With prefixes from the name server, the vendor is chosen from the
						// read-only combo, and the stack layout shows it.
						cVendor.setVisible(true);
						vendor.setVisible(false);

						stackLayout.topControl = cVendor;
					}
				} else {
					setTextVendor(defaultVendor);
				}

				if (prefix != null) {
					Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
					prefix.setItems(array);
					
					if (array.length > 0)
						prefix.select(0);
					
					prefix.setEnabled(array.length > 1);
					prefix.setVisible(true);
				}

				if (cVendor != null) {
					cVendor.update();	
					cVendor.redraw();
				}
				
			} else if (prefix != null) {// no allowed prefixes
				prefix.removeAll();
				prefix.setEnabled(false);

				setTextVendor(defaultVendor);
			}
		}

		/**
		 * Set the vendor if the development component creation depend on one given vendor 
		 * dependent on the parent dc. 
		 * 
		 * @param defaultVendor given vendor based on the parent dc
		 */
		private void setTextVendor(String defaultVendor) {
			if (cVendor == null)
				return;
			
			cVendor.setVisible(false);
			vendor.setVisible(true);
			
			if (defaultVendor != null) {
				vendor.setText(defaultVendor);				
			}
			
			stackLayout.topControl = vendor;
		}
		
		/**
		 * Offer the text control to set or retrieve the caption.
		 * 
		 * @return the caption control
		 */
		public Text getCaptionControl() {
			return caption;
		}

		/**
		 * Offer the combo of appropriate vendors to a parent dc.
		 *  
		 * @return	the combo of vendors
		 */
		public Combo getVendorListControl() {
			return cVendor;
		}

		/**
		 * Offer the appropriate language combo.
		 * 
		 * @return the combo of languages
		 */
		public Combo getLanguagesControl() {
			return languages;
		}

		/**
		 * Offer the appropriate domain combo.
		 * 
		 * @return the combo of domains
		 */
		public Combo getDomainsControl() {
			return domains;
		}
		
		/**
		 * Offer the appropriate name control.
		 * 
		 * @return	the name control
		 */
		public Text getNameControl() {
			return name;
		}
		
		/**
		 * Offer the appropriate prefix control.
		 * 
		 * @return the prefix control or null
		 */
		public Combo getPrefixControl() {
			return prefix;
		}
		
		/**
		 * @return Returns the stackLayout.
		 */
		public StackLayout getVendorLayout() {
			return stackLayout;
		}

		/**
		 * Offer the type tree control.
		 * 
		 * @return the type tree viewer
		 */
		public ComponentTypeTreeViewer getTypeTreeControl() {
			return typeTree;
		}
		
		/**
		 * Offer the text control used als vendor control.
		 * 
		 * @return the text control for vendor
		 */
		public Text getVendorTextControl() {
			return vendor;
		}
		
		/**
		 * @return Returns the synchronisation control.
		 */
		public Button getSyncUsedDCControl() {
			return syncUsedDCs;
		}
	}

	/**
	 * Add a listener to update the controls.
	 * 
	 * @param _aListener
	 */
	public void addChangeListener(DCController.ChangeListener _aListener) {
		changeListenerList.add(_aListener);
	}

	/**
	 * Remove the assigned listener
	 * 
	 * @param _aListener
	 */
	public void removeChangeListener(DCController.ChangeListener _aListener) {
		changeListenerList.remove(_aListener);
	}

}
