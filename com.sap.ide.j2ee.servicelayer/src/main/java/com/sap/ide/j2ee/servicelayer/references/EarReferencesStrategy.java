/*
 * Finds EAR-to-EAR references that are needed at runtime but not declared, working either on
 * Eclipse projects or on development components (DCs) identified by name and vendor. The
 * constructor chooses which EARs to check. checkReferences or checkDCReferences then walks each
 * EAR's modules, their dependencies and the EARs that reference those dependencies. This fills one
 * map of missing EAR references and a second map of the module-to-dependency links that cause
 * them. checkModel and checkDCModel only return that second map, so they are empty until the
 * matching check method has run.
 */
package com.sap.ide.j2ee.servicelayer.references;

import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.IReference;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class EarReferencesStrategy {

	
	/**
	 * Used only on the Eclipse-project path; it stays empty when the constructor gets isDC true,
	 * so checkReferences then returns an empty map.
	 */
	private List<IProject> jeeEarProjects = new ArrayList<>();
	/**
	 * Each EAR mapped to the other EARs it needs but does not list among its runtime references;
	 * returned by checkReferences.
	 */
	private Map<IProject, Set<IProject>> referenceMap = new HashMap<IProject, Set<IProject>>();
	/**
	 * Module mapped to the projects it references whose presence in another EAR produced an entry
	 * in referenceMap.
	 */
	private Map<IProject, Set<IProject>> brokenReferences = new HashMap<IProject, Set<IProject>>();

	/**
	 * EARs to check on the DC path; holds the main DC itself when no EAR references it.
	 */
	private Set<DcNameAndVendor> DCEarProjects = new HashSet<>();
	private Map<DcNameAndVendor, Set<DcNameAndVendor>> referenceDCMap = new HashMap<DcNameAndVendor, Set<DcNameAndVendor>>();
	private Map<DcNameAndVendor, Set<DcNameAndVendor>> brokenDCReferences = new HashMap<DcNameAndVendor, Set<DcNameAndVendor>>();
	/**
	 * DC names excluded from DC analysis; filled by initCache and possibly by the constructor with
	 * an infra/sgc prefix.
	 */
	private Set<String> cache = new HashSet<String>();
	private static final String INFRA_SGC ="/infra/sgc";

	private IProject mainProject;
	/**
	 * Null until the first module without an EAR is found; the same module can be added more than
	 * once.
	 */
	private List<String> noEars;
	/**
	 * Scratch references reused by the add methods; after each add they point at the set stored in
	 * the matching map.
	 */
	private Set<DcNameAndVendor> referenceTreeSet;
	private Set<DcNameAndVendor> brokenReferenceTreeSet;
	
	public EarReferencesStrategy(IProject project,boolean isDC) {

		initCache();
		this.mainProject = project;

		if (isDC) {
			Set <DcNameAndVendor> ears = CompUtil.getDcReferencingEars(mainProject);
			if (ears.isEmpty()){
				// Only the text before the first slash is kept, so a DC named a/infra/sgc/x adds
				// a/infra/sgc to the cache; DCEarProjects stays empty and checkDCReferences then
				// finds nothing.
				if (CompUtil.getName(mainProject).contains(INFRA_SGC)) {
					cache.add(CompUtil.getName(mainProject).substring(0, CompUtil.getName(mainProject).indexOf("/"))
							+ INFRA_SGC);
				}else{
					// With no referencing EAR, the main DC itself is analyzed as the EAR.
					DcNameAndVendor dcName = new DcNameAndVendor(CompUtil.getName(mainProject),
							CompUtil.getVendor(mainProject));
					DCEarProjects.add(dcName);
				}
			}else{
				this.DCEarProjects = ears;
				Iterator<DcNameAndVendor> iterator = ears.iterator();
				// Only the first EAR from the set's iterator is tested for infra/sgc, so the set's
				// iteration order decides which one.
				String earProject = iterator.next().getName();
				if (earProject.contains(INFRA_SGC)) {
					cache.add(earProject.substring(0, earProject.indexOf("/")) + INFRA_SGC);
				}
			}
		} else {
			this.jeeEarProjects = EarReferenceUtil.getEarsFromProject(this.mainProject);
		}
	}

	public Map<IProject, Set<IProject>> checkReferences() {

		// A JavaModelException for one EAR is printed and the loop continues with the next EAR.
		for (IProject project : this.jeeEarProjects) {
			try {
				List<IProject> projectsToAnalyze = EarReferenceUtil.getWTPReferencedProjects(project);
				analyzeReferences(projectsToAnalyze, project);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		return this.referenceMap;
	}

	private void analyzeReferences(List<IProject> analyzeProjects, IProject projectToRefer) {
		for (IProject project : analyzeProjects) {
			if (project != null) {
				analyzeReferencedProjects(projectToRefer, project);
			}
		}
	}

	/**
	 * Example: EAR A references module M, M references library L, and EAR B also references L. B
	 * is added under A unless A already lists B, and M to L is then recorded as broken.
	 */
	private void analyzeReferencedProjects(IProject projectToRefer, IProject project) {
		try {
			List<IProject> refProjects = EarReferenceUtil.getWTPReferencedProjects(project);
			if (refProjects != null) {
				for (IProject refProject : refProjects) {
					List<IProject> topLevelProjects = EarReferenceUtil.getWTPReferencingProjects(refProject);
					if (topLevelProjects != null) {
						for (IProject topLevelProject : topLevelProjects) {
							if (J2eeProjectManager.isEarProject(topLevelProject)) {
								if (!topLevelProject.equals(projectToRefer)) {
									// add possible reference
									addReferenceList(projectToRefer, topLevelProject);

									// A broken reference is recorded only when this pair was
									// stored as a missing reference.
									if (referenceMap.get(projectToRefer) != null
											&& referenceMap.get(projectToRefer).contains(topLevelProject)) {
										// reference is broken --> refProject is not referenced by ear projects
										putInStructure(brokenReferences, project, refProject);
									}
								}
							}
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	private void addReferenceList(IProject sourceProject, IProject destinationProject) {

		if (!hasRuntimeReference(sourceProject, destinationProject)) {
			putInStructure(referenceMap, sourceProject, destinationProject);
		}
	}

	/**
	 * Returns true only when sourceProject's application engine descriptor already lists a
	 * reference whose target equals destinationProject's name. On a CoreException it returns
	 * false, so the pair is treated as missing.
	 */
	private boolean hasRuntimeReference(IProject sourceProject, IProject destinationProject) {
		IApplicationJ2eeEngine applJ2eeEngine;
		boolean skip = false;
		try {
			IEarProject earDST = J2eeProjectManager.getEarProject(sourceProject.getName());
			if (earDST == null) {
				earDST = J2eeProjectManager.getEarProject50(sourceProject.getName());
			}
			ISapEarProject earPrjDST = (ISapEarProject) earDST.getProject().getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
			applJ2eeEngine = earPrjDST.getApplicationJ2eeEngine();
			applJ2eeEngine.startEditing(new NullProgressMonitor());
			applJ2eeEngine.setUnsavedChanges(true);
			applJ2eeEngine.stopEditing(new NullProgressMonitor());

			IReference[] references = applJ2eeEngine.getReferences();
			// With no reference array the result stays false.
			if (references != null)
			{
				for (IReference reference : references) {
					// reference already exists, operation is aborted in order
					// to prevent a loop in reference list
					skip = reference.getReferenceTarget().equals(destinationProject.getName());
					if (skip) {
						break;
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return skip;

	}

	/**
	 * Filled only as a side effect of checkReferences; it returns the field itself, so later
	 * checks change the same map.
	 */
	public Map<IProject, Set<IProject>> checkModel() {
		return brokenReferences;
	}
	
	public Map<DcNameAndVendor, Set<DcNameAndVendor>> checkDCModel() {
		return brokenDCReferences;
	}

	/**
	 * Names added here are skipped both as direct EAR dependencies and as referenced EJB or Web
	 * DCs.
	 */
	private void initCache() {
		this.cache.add("engine.jee5.facade");
		this.cache.add("caf/core/ear");
		this.cache.add("caf/runtime/ear");
		this.cache.add("tc/bl/exception/lib");
		this.cache.add("tc/bl/jra/api");
		this.cache.add("tc/bl/logging/api");
		this.cache.add("tc/je/usermanagement/api");
		this.cache.add("tc/je/webservices/api");
		this.cache.add("tc/ddic/runtime/facade");
		this.cache.add("bi/mmr/api");
		this.cache.add("bi/mmr/mmrbuild");
		this.cache.add("bi/mmr/mmrlib");
		this.cache.add("caf/core/metadata");
		this.cache.add("caf/metamodel/mmr");
		this.cache.add("tc/aii/base/offline/facade");
		this.cache.add("tc/bl/jrfc/api");
		this.cache.add("tc/cmi");
		this.cache.add("tc/wd/api");
		this.cache.add("bie/sca/contributionxml/gen");

	}

	/**
	 * Results accumulate across calls, because neither referenceDCMap nor brokenDCReferences is
	 * ever cleared.
	 */
	public Map<DcNameAndVendor, Set<DcNameAndVendor>> checkDCReferences() {
		for (DcNameAndVendor earProjectName : this.DCEarProjects) {
			Set <DcNameAndVendor> dcDependencies =CompUtil.getDcDependencies(earProjectName, mainProject);
			analyzeDCReferences(dcDependencies, earProjectName);
		}
		return this.referenceDCMap;

	}

	/**
	 * dcDependencies2 is the EAR's direct dependency set. A dependency whose name contains
	 * infra/sgc gets a null set, which analyseReferencedDC treats as nothing to check.
	 */
	private void analyzeDCReferences(Set<DcNameAndVendor> dcDependencies2, DcNameAndVendor earProjectName) {
		Iterator<DcNameAndVendor> projectToAnalyzeIterator = dcDependencies2.iterator();
		while (projectToAnalyzeIterator.hasNext()) {
			DcNameAndVendor projectName = projectToAnalyzeIterator.next();
			if (projectName != null) {
				if (!cache.contains(projectName.getName())) {
					Set<DcNameAndVendor> dcDependencies = null;
					if (!projectName.getName().contains("infra/sgc")) {
						dcDependencies = CompUtil.getDcDependencies(projectName, mainProject);
					}
					analyseReferencedDC(dcDependencies2, earProjectName, projectName, dcDependencies);
				}
			}

		}
	}

	/**
	 * A module's dependency is reported only when it is not a direct dependency of the EAR, is an
	 * EJB or Web DC, is not cached, and is referenced by an EAR that is neither earProjectName nor
	 * among its dependencies. Example: EAR E depends on M, M depends on Web DC W, and only EAR F
	 * references W. F is added under E unless a runtime dependency exists, and M to W is added as
	 * broken in either case.
	 */
	private void analyseReferencedDC(Set<DcNameAndVendor> dcDependencies2, DcNameAndVendor earProjectName,
			DcNameAndVendor projectName, Set<DcNameAndVendor> dcDependencies) {
		if (dcDependencies != null) {
			Iterator<DcNameAndVendor> dependenciesIterator = dcDependencies.iterator();
			while (dependenciesIterator.hasNext()) {
				
				DcNameAndVendor referencedProjectName = dependenciesIterator.next();
				if (!dcDependencies2.contains(referencedProjectName)) {
					if (isDcEjbOrWebProject(referencedProjectName)) {
						if (!cache.contains(referencedProjectName.getName())) {
							Set<DcNameAndVendor> dcReferencingEars = CompUtil.getDcReferencingEars(referencedProjectName, mainProject);
							// An EJB or Web DC that no EAR references is listed in noEars instead.
							if (!dcReferencingEars.isEmpty()) {
								Iterator<DcNameAndVendor> referencingEarsIterator = dcReferencingEars.iterator();
								while (referencingEarsIterator.hasNext()) {
									DcNameAndVendor refEarProject = referencingEarsIterator.next();
									if (!earProjectName.equals(refEarProject)) {
										if (!dcDependencies2.contains(refEarProject)) {
											addMissingReferenceDCList(earProjectName, refEarProject);
											addDCBrokenReferences(projectName, referencedProjectName);
										}
									}
								}
							} else {
								// The list is created on first use and collects every module
								// found without an EAR.
								if (noEars == null) {
									noEars = new ArrayList<>();
								}
								noEars.add(referencedProjectName.toString());
							}

						}
					}
				}
			}
		}
	}
	
	public List<String> returnModulesWithoutEars(){
		return this.noEars;
	}

	// type 0 and 1 denote EJB and Web DCs
	private boolean isDcEjbOrWebProject(DcNameAndVendor referencedProjectName) {

		return CompUtil.isDcOfType(referencedProjectName, 0, mainProject)
				|| CompUtil.isDcOfType(referencedProjectName, 1, mainProject);
	}

	/**
	 * Adds refEarProject under earProjectName only if CompUtil reports no runtime dependency
	 * between them; the set is created on first use.
	 */
	private void addMissingReferenceDCList(DcNameAndVendor earProjectName, DcNameAndVendor refEarProject) {

		if (!CompUtil.hasRuntimeDependency(earProjectName, refEarProject, mainProject)) {
			if (this.referenceDCMap.get(earProjectName) == null) {
				this.referenceTreeSet = new HashSet<DcNameAndVendor>();
			} else {
				this.referenceTreeSet = this.referenceDCMap.get(earProjectName);
			}
				this.referenceTreeSet.add(refEarProject);
			this.referenceDCMap.put(earProjectName, this.referenceTreeSet);
		}

	}

	private void addDCBrokenReferences(DcNameAndVendor projectName, DcNameAndVendor referencedProjectName) {
		
		// projectName is any direct dependency of the EAR, so links from other DC types are not
		// recorded here.
		if (isDcEjbOrWebProject(projectName)&& isDcEjbOrWebProject(referencedProjectName)) {
				
			if (this.brokenDCReferences.get(projectName) == null) {
				this.brokenReferenceTreeSet = new HashSet<DcNameAndVendor>();
			} else {
				this.brokenReferenceTreeSet = this.brokenDCReferences.get(projectName);
			}
			this.brokenReferenceTreeSet.add(referencedProjectName);
			this.brokenDCReferences.put(projectName, this.brokenReferenceTreeSet);
		}
	}

	/**
	 * @param structure
	 * @param referencingProject
	 *            Key of the structure
	 * @param referencedProject
	 *            Value of the structure for a specific key
	 */
	private void putInStructure(Map<IProject, Set<IProject>> structure, IProject referencingProject,
			IProject referencedProject) {

		// Get-or-create the set for the key; since it is a Set, a repeated pair is stored once.
		Set<IProject> referencedProjects;
		if (structure.get(referencingProject) != null) {
			referencedProjects = structure.get(referencingProject);
			if (!referencedProjects.contains(referencedProject)) {
				referencedProjects.add(referencedProject);
			}
		} else {
			referencedProjects = new HashSet<IProject>();
			referencedProjects.add(referencedProject);
			structure.put(referencingProject, referencedProjects);
		}
	}
}
