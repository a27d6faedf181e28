package com.sap.ide.j2ee.extensionpoints.archive;

import org.eclipse.core.resources.IProject;

/**
 * A contribution to the enterprise application archives (extension point EARAware): puts the
 * archives of modules into the EAR and may give the entries that the modules need in the EAR's
 * engine descriptor.
 */
public abstract class EARAware extends NestedArchiveAware {

	/**
	 * An entry of the engine descriptor of an EAR that a module asks for.
	 */
	public interface IEngineApplicationDescriptorEntry {
		IModuleDataBean getModuleData();

		IProject getRelatedProject();
	}

	/**
	 * A change of a module that concerns the EARs that hold it.
	 */
	public interface IEarAwareChangeEvent {
		boolean projectNameChanged();

		String getOldProjectName();

		String getNewProjectName();

		boolean engineApplicationDescriptionPropertiesChanged();

		IEngineApplicationDescriptorEntry getOldEngineApplicationDescriptionProperties();

		IEngineApplicationDescriptorEntry getNewEngineApplicationDescriptionProperties();
	}

	/**
	 * Told of changes of the modules of a contribution.
	 */
	public interface IEarAwareListener {
		void changePerformed(IEarAwareChangeEvent event);
	}

	/**
	 * Null until setEarProject is called.
	 */
	private IProject earProject;

	/**
	 * The EAR project that the archive is built for.
	 */
	public IProject getEarProject() {
		return earProject;
	}

	public void setEarProject(IProject earProject) {
		this.earProject = earProject;
	}

	public abstract void addEarAwareListener(IEarAwareListener listener);

	/**
	 * Removal is keyed by the listened project, not by the listener instance.
	 */
	public abstract void removeEarAwareListener(IProject projectToListen);

	/**
	 * Whether the project asks for entries in the EAR's engine descriptor.
	 */
	public boolean hasEngineApplicationProperties(IProject project) {
		// An override returning null counts as asking for no entries.
		IEngineApplicationDescriptorEntry[] entries = getEngineApplicationProperties(project);
		return entries != null && entries.length > 0;
	}

	/**
	 * The entries that the project asks for in the EAR's engine descriptor; none by default.
	 */
	public IEngineApplicationDescriptorEntry[] getEngineApplicationProperties(IProject project) {
		// With this default, hasEngineApplicationProperties answers false unless a subclass
		// overrides it.
		return new IEngineApplicationDescriptorEntry[0];
	}
}
