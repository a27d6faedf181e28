/*
 * Checks EAR, EJB module and web module projects for references their enterprise applications
 * lack, and reports them as validation messages. For web modules that use the JSF component
 * library, it also adds a reference to that library to their EARs. validate first runs that
 * library check, then calls getMetadata, which builds reference maps through
 * EarReferencesStrategy: component maps keyed by name and vendor, or plain project maps. Old
 * messages of the reference validator are removed before new ones are added. getMetadata also sets
 * the haveEars field that validate reads right afterwards, so the two calls must run in that order
 * on the same instance.
 */
package com.sap.ide.j2ee.servicelayer.references;

import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor;
import com.sap.ide.j2ee.adapter.ext.ear.factory.AppJ2eeEngineFactory;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * Reference validator for the validation framework; one validate call handles a whole project, and
 * the instance keeps state between the getMetadata and validate steps.
 */
@SuppressWarnings("restriction")
public class EarReferenceValidators extends AbstractValidator {

    /**
     * Attribute key set to true on the warning that lists modules without an EAR.
     */
    public static final String NO_EAR = "NoEAR";
    /**
     * Attribute key set to true on messages from the component path and false on messages from the
     * plain project path.
     */
    public static final String IS_D_C_PROJECT = "isDCProject";
    /**
     * Component name that is paired with the validated component's own vendor when checking for a
     * runtime dependency on the JSF library.
     */
    private static final String UI_FACES = "tc/ui/faces";
    private static final String SEVERITY = "severity";
    private static final String SAP_COM = "sap.com";
    private static final String LIBRARY = "library";
    /**
     * Name, type and vendor passed with LIBRARY to the reference descriptor in addLSFtoEAR; this
     * name uses tildes where UI_FACES uses slashes.
     */
    private static final String TC_UI_FACES = "tc~ui~faces";
    private static final String HARD = "hard";
    /**
     * Message type set on every message created here; the duplicate checks compare it.
     */
    private static final String BROKEN_REFERENCES = "com.sap.ide.j2ee.servicelayer.BrokenReferences";
    
    /**
     * Module names returned by the strategy for component projects; getMetadata sets it to null
     * for all other projects.
     */
    private List<String> haveEars;
    
    @Override
    public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
        ValidationResult vr = new ValidationResult();
        IProject project = resource.getProject();
        // One call covers the whole project, so the project is marked to suspend further
        // validation of it for this pass.
        vr.setSuspendValidation(project);
       
        // Web modules using the JSF component library need a reference to it in their EARs
        if (J2eeProjectManager.isWebModuleProject(project)) {
        	// Failures in the JSF check are only printed, so the reference validation below still
        	// runs.
        	try {
				checkLSFReference(project);
			} catch (CoreException e) {
        		e.printStackTrace();
			}
        }
        
        MetadataWrapper mw = getMetadata(project);
        // A null result means the project is not an EAR, EJB module or web module, and an empty
        // result is returned.
        if (mw == null) {
            return vr;
        }
        // Looks up the workspace project for the first key of the map that is set, preferring the
        // component map; with an empty map it stays null.
        IProject projectByName = null;
        if (mw.getDcReferences() != null) {
			Set<DcNameAndVendor> keySet = mw.getDcReferences().keySet();
			if (keySet != null && keySet.iterator().hasNext()) {
				DcNameAndVendor projectKey = keySet.iterator().next();
				projectByName = EarReferenceUtil.getProjectByName(projectKey.getName());
			}
		} else if (mw.getReferences() != null) {
			Set<IProject> keySet = mw.getReferences().keySet();
			if (keySet != null && keySet.iterator().hasNext()) {
				IProject projects = keySet.iterator().next();
				projectByName = EarReferenceUtil.getProjectByName(projects.getName());
			} 
		} 
        try {
            if (project != null) {
                // Clears this validator's earlier messages on every project that references this
                // one, so references fixed since the last run stop being shown.
                List<IProject> referencingProjects = EarReferenceUtil.getWTPReferencingProjects(project);
                for (IProject project2 : referencingProjects) {
                    EarReferenceUtil.cleanOldMessages(project2, "com.sap.ide.j2ee.servicelayer.Ear.Reference.Validator");
                }
            }
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        
        // The first referenced project and the validated project are cleared too, before any new
        // message is added to the result.
        EarReferenceUtil.cleanOldMessages(projectByName, "com.sap.ide.j2ee.servicelayer.Ear.Reference.Validator");
        EarReferenceUtil.cleanOldMessages(project, "com.sap.ide.j2ee.servicelayer.Ear.Reference.Validator");
        
        // Each target of each source produces a message, but addReferencesMessages keeps one per
        // resource. For example, {A: {B, C}} yields a single message on A that names B.
        if (mw.getReferences() != null) {
			Iterator<IProject> keyIterator = mw.getReferences().keySet().iterator();
			while (keyIterator.hasNext()) {
				IProject sourceProject = keyIterator.next();					
				Set<IProject> projectValues = mw.getReferences().get(sourceProject);
				Iterator<IProject> valuesIterator = projectValues.iterator(); 
				while (valuesIterator.hasNext()) {
					IProject projectValue = valuesIterator.next();
					addReferencesMessages(sourceProject, projectValue, vr);
				}
			}
		}
        
        // The component variant of the loop above, passing names only; only one of the two maps is
        // set by getMetadata.
        if (mw.getDcReferences() != null) {
			Iterator<DcNameAndVendor> dcReferencesIterator = mw.getDcReferences().keySet().iterator();
			while (dcReferencesIterator.hasNext()) {
				DcNameAndVendor prj = dcReferencesIterator.next();					
				Set<DcNameAndVendor> projectValues = mw.getDcReferences().get(prj);
				Iterator<DcNameAndVendor> iterator = projectValues.iterator(); 
				while (iterator.hasNext()) {
					DcNameAndVendor projectValue = iterator.next();
					addDCReferencesMessage(prj.getName(), projectValue.getName(), vr);
				}
			}
		}
        
        // haveEars is filled by getMetadata for component projects and cleared for all other
        // projects, so a list from an earlier validate call is not reported again.
        if (haveEars != null && !haveEars.isEmpty()) {
			// Joins the names with commas, for example [a, b, c] gives "a, b, c" with no trailing
			// separator.
			StringBuilder projectNames = new StringBuilder();
			for (int i = 0; i<haveEars.size(); i++) {
				if (i != haveEars.size()-1)	{
					projectNames.append(haveEars.get(i) + ", ");
				} else {
					projectNames.append(haveEars.get(i));
				}
			}
			addDCNoEARProjectMessage(projectNames, project, vr);
		}
        return vr;
    }
    
    public MetadataWrapper getMetadata(IProject project) {
        MetadataWrapper result = new MetadataWrapper();
        
        // Only EAR, EJB module and web module projects are validated; null tells validate to stop.
        if (!J2eeProjectManager.isEarProject(project) && !(J2eeProjectManager.isEjbModuleProject(project) || J2eeProjectManager.isWebModuleProject(project))) {
            return null;
        }

        boolean isDC = CompUtil.isComponentProject(project);

        // The component flag selects which pair of maps the strategy computes and which fields of
        // the wrapper get filled.
        EarReferencesStrategy earStrategy = new EarReferencesStrategy(project, isDC);
        
        if (isDC) {
			result.setDcReferences(earStrategy.checkDCReferences());
			result.setDcModel(earStrategy.checkDCModel());
			this.haveEars = earStrategy.returnModulesWithoutEars();
		} else {
			result.setReferences(earStrategy.checkReferences());
			result.setModel(earStrategy.checkModel());
			this.haveEars = null;
		}
        return result;
    }

    /**
     * Holds either the two component maps or the two project maps, with the other pair left null;
     * validate reads only the reference maps, not the model maps.
     */
    public class MetadataWrapper {
        Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences = null;
        Map<DcNameAndVendor, Set<DcNameAndVendor>> dcModel = null;
        Map<IProject, Set<IProject>> model = null;
        Map<IProject, Set<IProject>> references = null;
        
		public Map<DcNameAndVendor, Set<DcNameAndVendor>> getDcReferences() {
			return dcReferences;
		}

		public void setDcReferences(Map<DcNameAndVendor, Set<DcNameAndVendor>> dcReferences) {
			this.dcReferences = dcReferences;
		}

		public Map<DcNameAndVendor, Set<DcNameAndVendor>> getDcModel() {
			return dcModel;
		}

		public void setDcModel(Map<DcNameAndVendor, Set<DcNameAndVendor>> dcModel) {
			this.dcModel = dcModel;
		}

		public Map<IProject, Set<IProject>> getModel() {
			return model;
		}

		public void setModel(Map<IProject, Set<IProject>> model) {
			this.model = model;
		}

		public Map<IProject, Set<IProject>> getReferences() {
			return references;
		}

		public void setReferences(Map<IProject, Set<IProject>> references) {
			this.references = references;
		}
    }
    
    /**
     * Builds an error from the ERV1_0 pattern with both project names and attaches it to the
     * workspace project named like the source. It is dropped if the result already holds a message
     * of the same type on that resource, so each source gets at most one message.
     */
    private void addReferencesMessages(IProject projectFrom, IProject projectTo, ValidationResult vr) {
        IStatus status = new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, MessageFormat.format(ServiceLayerMessages.ERV1_0, projectFrom.getName(), projectTo.getName()));
        IProject projectByName = EarReferenceUtil.getProjectByName(projectFrom.getName());
        
        ValidatorMessage validatorMessage = ValidatorMessage.create(status.getMessage(), (IResource) projectByName);
        validatorMessage.setType(BROKEN_REFERENCES);
        // Severity 2 is the marker severity for errors.
        validatorMessage.setAttribute(SEVERITY, 2);
        validatorMessage.setAttribute(IS_D_C_PROJECT, false);
        
        ValidatorMessage[] oldMessages = vr.getMessages();
        boolean alreadySnown = false;
        // The scan does not stop at a match; all earlier messages are compared.
        for (int i = 0; i < oldMessages.length; i++) {
            if ((oldMessages[i].getType().equals(validatorMessage.getType()))
                    && ((oldMessages[i].getResource().equals(validatorMessage.getResource())))) {
                alreadySnown = true;
            }       
        }
        if (!alreadySnown) {
            vr.add(validatorMessage);
        }
    }
    
    /**
     * Same as addReferencesMessages but works on component names, resolving the source name to a
     * workspace project, and marks the message as coming from a component project.
     */
    private void addDCReferencesMessage(String projectFrom, String projectTo, ValidationResult vr) {
        IStatus status = new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, MessageFormat.format(ServiceLayerMessages.ERV1_0, projectFrom, projectTo));
        IProject projectByName = EarReferenceUtil.getProjectByName(projectFrom);
        
        ValidatorMessage validatorMessage = ValidatorMessage.create(status.getMessage(), (IResource) projectByName);
        validatorMessage.setType(BROKEN_REFERENCES);
        validatorMessage.setAttribute(SEVERITY, 2);
        validatorMessage.setAttribute(IS_D_C_PROJECT, true);
        
        ValidatorMessage[] oldMessages = vr.getMessages();
        boolean alreadySnown = false;
        for (int i = 0; i < oldMessages.length; i++) {
            if ((oldMessages[i].getType().equals(validatorMessage.getType()))
                    && ((oldMessages[i].getResource().equals(validatorMessage.getResource())))) {
                alreadySnown = true;
            }       
        }
        if (!alreadySnown) {
            vr.add(validatorMessage);
        }
    }
    
    /**
     * Creates a warning (severity 1) whose text is the fixed message followed by the joined module
     * names; it is added without a duplicate check and attached to the validated project.
     */
    private void addDCNoEARProjectMessage(StringBuilder projectName, IProject project, ValidationResult vr) {
        IStatus status = new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, ServiceLayerMessages.EarReferenceValidators_1+projectName);
        ValidatorMessage validatorMessage = ValidatorMessage.create(status.getMessage(), (IResource) project);
        validatorMessage.setType(BROKEN_REFERENCES);
        validatorMessage.setAttribute(SEVERITY, 1);
        validatorMessage.setAttribute(NO_EAR, true);
        
        vr.add(validatorMessage);
    }
    
	/**
	 * For a component project with a runtime dependency on the JSF library component, adds a
	 * runtime reference to it from every EAR component referencing the project. Other projects,
	 * and component projects without that dependency, fall back to scanning the build path. The
	 * entries array passed on is null and is filled inside processLSFBuildpath.
	 */
	public void checkLSFReference(IProject project) throws CoreException {
		IClasspathEntry[] entries = null;
        if (CompUtil.isComponentProject(project)) {
            String name = CompUtil.getDevelopmentComponentName(project);            
			String vendor = CompUtil.getDevelopmentComponentVendor(project);
			DcNameAndVendor dcName = new DcNameAndVendor(name, vendor);
			DcNameAndVendor dc__UI__FACES = new DcNameAndVendor(UI_FACES, vendor);
            if (CompUtil.hasRuntimeDependency(dcName, dc__UI__FACES, project)) {
            	Set<DcNameAndVendor> ears = CompUtil.getDcReferencingEars(project);
            	Iterator<DcNameAndVendor> earsIterator = ears.iterator();
            	while (earsIterator.hasNext()) {
            		DcNameAndVendor projectName = earsIterator.next();
            		CompUtil.addDCRuntimeReference(projectName, dc__UI__FACES, project, true, true, true, true);
            	}
            } else {
            	processLSFBuildpath(project, entries);            	            	
            }
        } else {
        	processLSFBuildpath(project, entries);        	
        }
	}

	// Adds the JSF library reference to every EAR referencing a project whose build path contains it
	private void processLSFBuildpath(IProject project, IClasspathEntry[] entries) {
		IJavaProject javaProject = JavaCore.create(project); 
        try {
			// Overwrites the passed array with the raw classpath; if reading it fails, entries
			// keeps the value passed in.
			entries = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
        for (int i = 0; i < entries.length; i++) {
			IPath path = entries[i].getPath();
			int segmentCount = path.segmentCount();
			// Every segment of every entry path is checked. Each matching segment repeats the EAR
			// update, relying on addLSFtoEAR's canCreateReference check.
			for (int j = 0; j < segmentCount; j++) {
				if (path.segment(j).contains("SAP Component Library for JSF")) {
					// Only EAR projects among the projects that reference this one are updated.
					IProject[] referencingProjects = project.getReferencingProjects();
					for (int k = 0; k < referencingProjects.length; k++) {
						IProject referencingProject = referencingProjects[k];
						if (J2eeProjectManager.isEarProject(referencingProject)) {
							addLSFtoEAR(referencingProject);
						}
					}
				}						
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void addLSFtoEAR(IProject earProject) {
		try {
		NullProgressMonitor monitor = new NullProgressMonitor();
		// The EAR nature object gives access to the application's engine descriptor, which is
		// edited below.
		ISapEarProject earPrj = (ISapEarProject) earProject.getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
		IApplicationJ2eeEngine applJ2eeEngine = earPrj.getApplicationJ2eeEngine();
		// Editing must be started before a reference can be created and committed; the finally
		// block below ends it again.
		applJ2eeEngine.startEditing(monitor);
		try {
		IReferenceDescriptor referenceDescriptor = AppJ2eeEngineFactory.createReferenceDescriptor(
				TC_UI_FACES,
				HARD,
				SAP_COM,
				LIBRARY);
		
		// The reference is created unless the check reports an error, so warnings and info still
		// allow it.
		if (IStatus.ERROR != applJ2eeEngine.canCreateReference(referenceDescriptor).getSeverity()) {
			applJ2eeEngine.createReference(referenceDescriptor, monitor);					
			applJ2eeEngine.commitContents(monitor);
			// Changes are committed before editing stops; editing is stopped in every case.
		}
		} finally {
			applJ2eeEngine.stopEditing(monitor);
		}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
