/*
 * Collects the server-specific deployment descriptor files that exist in an enterprise
 * application, EJB or web module project. Each public method checks a fixed list of
 * project-relative paths through getFile, which adds a file only when it exists. The list is
 * returned as an array in the order the paths were checked, so missing descriptors are simply left
 * out and the array can be empty.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.web.IWebProject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

abstract public class SAPDescriptorManager {
		
	/**
	 * The returned array keeps this order of paths and holds at most five files.
	 */
	public static IFile[] getEnterpriseAppSAPDescriptors(final IEarProject earPrj) {
		final List allFiles = new ArrayList();
		final IProject prj = earPrj.getProject();

		String fqFileName ="META-INF/sap.application.global.properties"; //$NON-NLS-1$
		getFile(allFiles, prj, fqFileName);

		fqFileName = "META-INF/data-source-aliases.xml"; //$NON-NLS-1$
		getFile(allFiles, prj, fqFileName);

		fqFileName = "META-INF/application-j2ee-engine.xml"; //$NON-NLS-1$
		getFile(allFiles, prj, fqFileName);

		fqFileName = "META-INF/log-configuration.xml"; //$NON-NLS-1$
		getFile(allFiles, prj, fqFileName);

		fqFileName = "META-INF/sda-dd.xml";	//$NON-NLS-1$
		getFile(allFiles, prj, fqFileName);

		return (IFile[]) allFiles.toArray(new IFile[allFiles.size()]);
	}
	
	/**
	 * Holds at most two files, with ejb-j2ee-engine.xml ahead of persistent.xml when both exist.
	 */
	public static IFile[] getEjbModuleSAPDescriptors(final IEjbProject ejbMod) {
		final List allFiles = new ArrayList();
		final IProject prj = ejbMod.getProject();
		String fqFileName = "META-INF/ejb-j2ee-engine.xml"; 
		getFile(allFiles, prj, fqFileName);

		fqFileName = "META-INF/persistent.xml"; 
		getFile(allFiles, prj, fqFileName);
		
		return (IFile[]) allFiles.toArray(new IFile[allFiles.size()]);
	}

	public static IFile[] getWebModuleSAPDescriptors(final IWebProject webMod) {
		final List allFiles = new ArrayList();
		final IProject prj = webMod.getProject();
		String fqFileName = "WEB-INF/web-j2ee-engine.xml";
		getFile(allFiles, prj, fqFileName);
		
		return (IFile[]) allFiles.toArray(new IFile[allFiles.size()]);
	}

	/**
	 * Appends to the caller's list instead of returning a value; a resource is added only if it is
	 * a file that exists.
	 */
	private static void getFile(final List allFiles,
						 final IProject prj, 
						 final String fqFileName) {
		final IResource res = prj.getFile(fqFileName);
		if (null != res ) {
			if (res instanceof IFile) {
				if (res.exists()) {
					allFiles.add( (IFile)res );
				}
			}
		}
	}

}
