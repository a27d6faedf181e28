/*
 * Eclipse incremental project builder that defines an identifier constant and a flag-name
 * constant; its build method does no work and returns null, so it names no other projects for
 * delta tracking.
 */
package com.sap.ide.j2ee.servicelayer.build;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class PostDocletBuilder extends IncrementalProjectBuilder 
{
	public static final String ID = "com.sap.ide.j2ee.servicelayer.postxdocletbuilder";
	public static final String SKIP_NEXT_BUILD = "skip next build";
	
	
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException 
	{
		
		return null;
		
	}

	

}
