package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.aii.proxy.generation.api.JavaSource;
import com.sap.ide.jcb.core.service.generation.GenerationException;
import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.ISourceGenerationData;
import com.sap.ide.jcb.core.util.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Generates Java sources into a workspace package fragment root, but only after confirming that no
 * existing target file, and not the project itself, is read-only.
 */
public class SourceGenerationManager extends GenerationManager {

	/**
	 * Read-only resources found by the last checkDuplicates call; cleared at the start of every
	 * check and returned directly by getReadOnlyFiles.
	 */
	List mDuplicateFiles = new ArrayList();
	/**
	 * Writes the given Java sources into the package fragment root of the
	 * source generation data and returns the resource of the generated
	 * port type class.
	 * 
	 * @param aproxy The Java sources to be written
	 * @param progressMonitor The progress monitor to be updated
	 * 
	 * @return IResource the resource which has been generated, null in the case of an error
	 * @throws GenerationException if any of the files to be written is read-only
	 */
	protected IResource internalGenerate(
		final JavaSource[] aproxy,
		final IProgressMonitor progressMonitor)
		throws GenerationException {

		try {
			IPackageFragment portTypePackage;
			final IGenerationData theData = getGenerationData();

			if (theData instanceof ISourceGenerationData) {
				final ISourceGenerationData sourceData =
					(ISourceGenerationData) theData;
				final IPackageFragmentRoot root =
					sourceData.getPackageFragmentRoot();

				if (null == root) {
					return null;
				}
			// Two ticks per source, matching the two units of work spent on each source in the
			// loop below.
			progressMonitor.beginTask("Generating Classes", 2 * aproxy.length);

				// The read-only check runs before anything is written, so a failure leaves no
				// source partly generated.
				final boolean retval =
					checkDuplicates(aproxy, sourceData, root);
				if (retval) {
					throw new GenerationException(
						new IllegalStateException(
							getCheckoutErrorMessage(getReadOnlyFiles())));
				}
				
				//loop through all java sources
				for (int i = 0; i < aproxy.length; i++) {
					final JavaSource javaSource = aproxy[i];

					String packageString = "";
					int index;
					final String className;
					// A name with no dot falls into the default package, with an empty package
					// string; "a.b.Foo" splits into "a.b" and "Foo".
					index = javaSource.getJavaName().lastIndexOf('.');
					if (index != -1) {
						className =
							javaSource.getJavaName().substring(index + 1);
						packageString =
							javaSource.getJavaName().substring(0, index);
					}
					else {
						className = javaSource.getJavaName();
					}

					// two ticks per source, one of them spent on creating the package if needed
					int luw = 2;
					IPackageFragment packageObject =
						root.getPackageFragment(packageString);
					// Creating the package uses one tick and leaves one for the file; if the
					// package already exists, the file gets both ticks.
					if (!packageObject.exists()) {
						packageObject =
							root.createPackageFragment(
								packageString,
								true,
								new SubProgressMonitor(progressMonitor, --luw));
					}

					ICompilationUnit compilationResource =
						packageObject.getCompilationUnit(
							className + ".java");

					// An existing unit is rewritten through its buffer and then made consistent,
					// so the Java model reflects the new content.
					if (compilationResource.exists()) {
						final IBuffer fBuffer =
							compilationResource.getBuffer();
						fBuffer.setContents(javaSource.getContent());
						fBuffer.save(new SubProgressMonitor(progressMonitor, luw),true); 
						fBuffer.close();
						compilationResource.makeConsistent(null);		
					}
					else {
						compilationResource =
							packageObject.createCompilationUnit(
								className + ".java",
								javaSource.getContent(),
								true,
								new SubProgressMonitor(progressMonitor, luw));
					}

				}
				// The returned resource is the port type class, named from the generation data
				// rather than from any of the sources just written.
				portTypePackage =
					root.getPackageFragment(theData.getPackageName());
				if (portTypePackage == null) {
					return null;
				}

				final ICompilationUnit portTypeResource =
					portTypePackage.getCompilationUnit(
						theData.getClassName() + "_PortType.java");
				if (portTypeResource == null) {
					return null;
				}
				// This is null if the unit has no underlying resource, for example when the file
				// was not among the generated sources.
				return portTypeResource.getCorrespondingResource();
			}
			return null;
		}
		catch (JavaModelException ex) {
			//log exception
			final Status status =
				new Status(IStatus.ERROR, ex.getMessage());
				status.log();
			return null;
		}
		finally {
			// Runs on every exit path, including the early null returns and the thrown read-only
			// exception.
			progressMonitor.done();
		}
	}
    /**
     * This method returns an error message listing the read-only resources, one per line.
     * @param aList The read-only resources to be included in the error message.
     * @return the error message with the read-only resources in it, an empty string if there are none.
     */
    private String getCheckoutErrorMessage(final List aList) {
      String fMessage = "";
      // Returns an empty string for a null or empty list, so callers can use the result without a
      // null check.
      if  ((aList == null) || (aList.size() == 0))  {
        return fMessage;
      }
      String lineSeparator = System
        .getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$

      fMessage = "The following files are currently read-only.  Check out the files and start the Wizard again "+lineSeparator;

      for (Iterator iter = aList.iterator();iter.hasNext();)  {
        final IResource SourceFile = (IResource) iter.next();
    	fMessage = fMessage + SourceFile.getFullPath().toOSString()+lineSeparator;
      }
      return fMessage;
    }
	   /**
	    * Collects the project and any existing target compilation units that are read-only, and
	    * returns true if at least one was found.
	    */
	   private boolean checkDuplicates(final JavaSource[] aproxy, final ISourceGenerationData sourceData,final IPackageFragmentRoot root ) throws JavaModelException
	    {
	      // The return value of this call is ignored here.
	      sourceData.canOverwriteWithoutWarning();
	      IResource  TheResource = null;
	      mDuplicateFiles.clear();
	      //check if the project itself is read-only and add it to our list
	      IResource ProjectFile = root.getJavaProject().getResource();
	      if (ProjectFile.isReadOnly())
	      {
	       mDuplicateFiles.add(ProjectFile);
	      }
	      //loop through classes which need to be generated and check if
	      //any class exists. Also check if any of the existing classes is read-only
	      for (int i = 0; i < aproxy.length; i++) {
	          final JavaSource javaSource = aproxy[i];
	          String packageString = "";
	          int index;
	          final String className;
	          index = javaSource.getJavaName().lastIndexOf('.');
	          if (index != -1) {
	              className =
	                  javaSource.getJavaName().substring(index + 1);
	              packageString =
	                  javaSource.getJavaName().substring(0, index);
	          }
	          else {
	              className = javaSource.getJavaName();
	          }

	          IPackageFragment packageObject =
	              root.getPackageFragment(packageString);
	          // A package that does not exist yet cannot contain a conflicting file, so it is
	          // skipped.
	          if (packageObject.exists()) {
	              ICompilationUnit compilationResource =
	                  packageObject.getCompilationUnit(
	                      className + ".java");
	              if (compilationResource.exists()) {
	                  // Only files that already exist are tested. New files are created later, so
	                  // they cannot be read-only.
	                  TheResource = compilationResource.getCorrespondingResource();
	                  if(TheResource.isReadOnly()) {
	           				  mDuplicateFiles.add(TheResource);
	                  }
	              }//end of if compilationresource exists
	          }//end of if packakge is here
	      }//end of 'for' loop
	      //true if any read-only resource was found
	      boolean result = (mDuplicateFiles.size()>0);
	       
	      return result;
	    }
	    
		 /**
		  * Returns the read-only resources found by the last duplicate check.
		  * @return the list of read only resources to be checked out.
		  */
		  public List getReadOnlyFiles()
		  {
		    return mDuplicateFiles;
		  }

}
