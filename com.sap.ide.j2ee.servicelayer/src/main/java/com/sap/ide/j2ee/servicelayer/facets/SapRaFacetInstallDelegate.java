/*
 * Supplies the resource adapter parts of the shared install sequence: the "rar" extension, the RA
 * natures, a connector-j2ee-engine.xml copied from a template in another bundle when it is
 * missing, and loading of the connector extension model through the project nature. version5 is
 * never set in this class, so the base class runs loadExtModels whenever it finds a J2EE project.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.ext.ra.ISapConnectorProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.osgi.framework.Bundle;

/**
 * a class to install SAP RA Project features.
 */
public class SapRaFacetInstallDelegate extends SapJ2eeFacetInstallDelegate
    implements IDelegate {

    @Override
    protected String getArchiveExtension() {
        // Joined with the project name to build the URI, e.g. project "adapter" becomes
        // "adapter.rar".
        return "rar";
    }
    
    @Override
    protected String[] getNatures() {
        return BasicConstants.NATURE.RAPROJECT_NATURES;
    }
    
    @Override
    protected void copyExtDDs(final IProgressMonitor monitor, final IProject project)
            throws CoreException {
        //get SAP specific deployment
        final IVirtualComponent projectComponent = ComponentCore.createComponent( project );
        final IVirtualFolder rootFolder = projectComponent.getRootFolder();
        //1. Create connector-j2ee-engine.xml file
        final IVirtualFile raJ2eeXml = rootFolder.getFile("META-INF/connector-j2ee-engine.xml");
        // An existing descriptor is kept, so only a missing one is copied from the template.
        if (!raJ2eeXml.exists()) {
	        //copy connector-j2ee-engine.xml template into the META-INF
	        final Bundle bundle = Platform.getBundle("com.sap.ide.j2ee.model.ext.ra");
	        final URL entry = bundle.getEntry("model/connector-j2ee-engine_template.xml");
	        try {
	            // The parent folder is created first because IFile.create fails when its parent
	            // does not exist.
	            FileUtil.mkdirs((IFolder) raJ2eeXml.getUnderlyingFile().getParent());
	            // The file content is streamed straight from the bundle template; an IOException
	            // from opening it is wrapped into a CoreException.
	            raJ2eeXml.getUnderlyingFile().create( entry.openStream(), true, monitor );
	        }
	        catch (IOException e) {
	            throw new CoreException(new Status( IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
	               e.getLocalizedMessage(), e ));
	        }
        }
    }
    
    @Override
    protected void loadExtModels(final IProject p)
            throws CoreException {
        //make sure the model is initialized, hence load our extension
        //model:
        final ISapConnectorProject sapConnectorProject 
            = (ISapConnectorProject) p.getNature("com.sap.ide.j2ee.adapter.ext.ra.connectorNature");
        // The getter is called only to trigger loading of the connector extension model; its
        // result is discarded.
        sapConnectorProject.getConnectorJ2eeEngine();
    }

}
