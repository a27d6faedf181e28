/*
 * Supplies the web-module parts of the shared install sequence: the "war" extension, natures
 * chosen by version5, creation of WEB-INF/web-j2ee-engine.xml and loading of the web extension
 * model. execute first sets the skip flag from the config and version5 from the facet version,
 * because copyExtDDs and getNatures read both fields during the inherited run. After that run it
 * adds a builder and turns on annotation processing for the Java project.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.ext.web.ISapWebProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.SapWebFacetProjectCreationDataModelProvider;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;
import com.sap.ide.j2ee.util.project.ProjectUtil;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

/**
 * a class to install SAP Web Project features.
 */
public class SapWebFacetInstallDelegate extends SapJ2eeFacetInstallDelegate
    implements IDelegate {
    
    /**
     * Set only when config is non-null, so otherwise it keeps the value of an earlier execute on
     * this instance, false at first.
     */
    private boolean skipSapwebddGeneration;
    
    @Override
    protected String getArchiveExtension() {
        return "war";
    }
    
    @Override
    protected String[] getNatures() {
        // For facet version "2.5" version5 is true and the 5 natures are used; any other version
        // string gets the older set.
        return version5 ?
        	BasicConstants.NATURE.WEBMODULE_5_NATURES
        	: BasicConstants.NATURE.WEBMODULE_NATURES;
    }
    
    /**
     * Copy the ext dd from templates
     * 
     * @param monitor
     * @param project
     * @throws CoreException
     */
    @Override
    protected void copyExtDDs(final IProgressMonitor monitor,
            final IProject project)
            throws CoreException {
        //get SAP specific deployment
        final IVirtualComponent pc = ComponentCore.createComponent( project );
        final IVirtualFolder rootFolder = pc.getRootFolder();
        //1. Create web-j2ee-engine.xml file
        final IVirtualFile webJ2ee = rootFolder.getFile("WEB-INF/web-j2ee-engine.xml");
        // The descriptor is created only when it is absent and the creation data model did not ask
        // to skip it.
        if (!webJ2ee.exists() && !skipSapwebddGeneration) {
	        // Version 2.5 copies a fixed template, while other versions generate the XML from the
	        // web-j2ee-engine.xsd schema.
	        if (version5)
			{
				//copy web-j2ee-engine.xml template into the WEB-INF
	            try
				{
		            final Bundle bundle = Platform.getBundle(ServicelayerPlugin.PLUGIN_ID); // the adapter.ext.web plug-in's template is kept here
		            final URL entry = bundle.getEntry("model/web-j2ee-engine_template.xml");
	                // The parent folder is created first because IFile.create fails when its
	                // parent does not exist.
	                FileUtil.mkdirs((IFolder) webJ2ee.getUnderlyingFile().getParent());
	                webJ2ee.getUnderlyingFile().create(entry.openStream(), true, monitor);
				} 
				catch (IOException e)
				{
					final IStatus status = new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, IStatus.ERROR, "Cannot create web-j2ee-engine. xml from template", e);
					throw new CoreException(status);
				}
			}
	        else {
	            ProjectUtil.generateXmlOutOfXsd(project, "web-j2ee-engine.xsd", webJ2ee.getProjectRelativePath());
	        }
        }
    }
    
    @Override
    protected void loadExtModels( final IProject p )
     throws CoreException {
        //make sure the model is initialized, hence load our extension
        //model:
        final ISapWebProject sapWebProject 
            = (ISapWebProject) p.getNature("com.sap.ide.j2ee.adapter.ext.web.webNature");
        //access the deployment model
        sapWebProject.getWebJ2eeEngine();
    }
    
    @Override
    public void execute(IProject project, IProjectFacetVersion fv,
    		Object config, IProgressMonitor monitor)
    		throws CoreException {
    	
        if (config != null) {
	        // A non-null config must be this provider type, or the cast throws a
	        // ClassCastException before anything is installed.
	        SapWebFacetProjectCreationDataModelProvider dataModel = (SapWebFacetProjectCreationDataModelProvider)config;
	        skipSapwebddGeneration = dataModel.getDataModel().getBooleanProperty("skip-sapwebdd-generation");
		}
    	
    	//needs to be done before called method to make sure it is properly initialized
    	version5 = fv.getVersionString().equals("2.5");

    	// The builder and annotation-processing steps below run only if the inherited install
    	// finishes without throwing.
    	super.execute(project, fv, config, monitor);
    	
        //add builder
        ProjectUtil.addBuilderToProject("com.sap.ide.j2ee.servicelayer.postxdocletbuilder", project);
        //add APT
        IJavaProject javaProject = JavaCore.create(project);
        // Annotation processing is turned on for builds and also during editor reconcile.
        AptConfig.setEnabled(javaProject, true);
        AptConfig.setProcessDuringReconcile(javaProject, true);
    	
    }
}
