/*
 * Puts the ImportedClasses folder back under a web module's WEB-INF/classes after a
 * component-refactoring job finishes. The listener ignores jobs outside that family and takes the
 * module's virtual WEB-INF/classes folder. If none of that folder's underlying folders is
 * ImportedClasses, it links the folder again and removes itself from the job manager.
 */
package com.sap.ide.j2ee.servicelayer.migration;

import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.util.project.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * synchronizes linked folder ImportedClasses if Web Models have been updated,
 * e.g. by adding source folders ...
 */
public final class ImportedClassesFolderListener extends JobChangeAdapter {

    private final IProject project;

    public ImportedClassesFolderListener(final IProject project) {
	this.project = project;
    }

    @Override
    public void done(final IJobChangeEvent event) {
	// done is called for every finished job the listener receives. Any job outside this family
	// returns at once.
	final boolean isComponentUpdateJob = event.getJob().belongsTo(
		"org.eclipse.jst.j2ee.refactor.component"); //$NON-NLS-1$
	if (isComponentUpdateJob == false) {
	    return;
	}

	try {
	    final IWebProject webModule = ProjectUtil
		    .getWebProject(this.project);
	    final IVirtualComponent wtpComponent = webModule.getWtpComponent();
	    IVirtualFolder webInfClassesVirtualFolder = wtpComponent
		    .getRootFolder().getFolder("WEB-INF/classes"); //$NON-NLS-1$
	    final IContainer[] underlyingFolders = webInfClassesVirtualFolder
		    .getUnderlyingFolders();

	    boolean stillThere = false;

	    // check whether the ImportedClasses folder is still there ...
	    for (final IContainer container : underlyingFolders) {
		// Paths are compared project-relative, so a folder named ImportedClasses elsewhere in the
		// project does not count.
		if (container.getProjectRelativePath()
			.equals(new Path("ImportedClasses"))) { //$NON-NLS-1$
		    stillThere = true;
		}
	    }

	    if (stillThere == false) {
		webInfClassesVirtualFolder.createLink(new Path(
			"/ImportedClasses"), IResource.NONE, null); //$NON-NLS-1$
		// The listener unregisters only after relinking, so it keeps watching while the link is
		// still in place.
		Job.getJobManager().removeJobChangeListener(this);
	    }
	} catch (final CoreException ce) {
	    // done cannot declare a checked exception, so a failed lookup or link is rethrown
	    // unchecked.
	    throw new RuntimeException(ce);
	}
    }
}
