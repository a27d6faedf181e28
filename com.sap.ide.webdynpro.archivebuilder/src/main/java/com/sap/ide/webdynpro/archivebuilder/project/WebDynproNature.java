/*
 * Project nature whose configure adds the generation builder to the project Eclipse assigned
 * through setProject, and whose deconfigure removes it again. The nature also serves as its own
 * IWebDynproProject.
 */
package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.metamodel.webdynpro.project.IWebDynproProject;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.PlatformObject;

public final class WebDynproNature extends PlatformObject implements IProjectNature, IWebDynproProject {
    
    private IProject mProject;
    
    public IProject getProject() {
        return mProject;
    }

    public IWebDynproProject getWebDynproProject() {
        return this;
    }
    
    private static final String JAVA_NATURE = "org.eclipse.jdt.core.javanature";

    /**
     * Eclipse calls this before configure or deconfigure, which both use mProject.
     */
    public void setProject(IProject project) {
        mProject = project;
    }

    public void configure() throws CoreException {
        GenerationPlugin.addBuilder(mProject);
    }
    
    public void deconfigure() throws CoreException {
        GenerationPlugin.removeBuilder(mProject);
    }
}
