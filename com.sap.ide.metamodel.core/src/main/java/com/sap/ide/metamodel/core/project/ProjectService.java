package com.sap.ide.metamodel.core.project;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.dc.DevComponentService;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.tssap.dii.component.IDCProject;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class ProjectService {

	private static final TextPool mTextPool = TextPool.getInstance();
    private static final String PROJECT_PROPERTY_HAS_METAMODEL_LOCAL_NAME	= "projectHasMetamodelProperty";
    private static final String PROJECT_PROPERTY_HAS_METAMODEL_KEY			= "com.sap.ide.metamodel.core.projectHasMetamodelProperty";
    
	private static final QualifiedName PROJECT_PROPERTY_HAS_METAMODEL = new QualifiedName(PROJECT_PROPERTY_HAS_METAMODEL_KEY, PROJECT_PROPERTY_HAS_METAMODEL_LOCAL_NAME);
	
	/**
	 * Adds the archives of metamodel relevant DCs (e.g. Web Dynpro, Dictionary) to the
	 * metamodel of the project and reloads the metamodel if archives were added.
	 * 
	 * @param project      project to add archives to metamodel
	 * @param fullPaths    full paths of archive which shall be set in metamodel
	 */	
	public static void addPublicPartJars( IProject project, IPath[] fullPaths) {
		ProjectService.addPublicPartJars( project, fullPaths, true);
	}
	
	private static void addPublicPartJars(IProject project, IPath[] fullPaths, boolean reload ) {
	
		// With an empty path array the metamodel is never fetched, so nothing is reloaded or
		// logged.
		if (fullPaths.length < 1)
			return;
	
		// Only projects with the Dictionary or Web Dynpro nature get their metamodel changed;
		// every other project is left as it is.
		if (!isMetamodelUpdateRelevantProject(project))
			return;
	
		String jarPath;
		boolean updateNecessary = false;
		final Metamodel metamodel = MetamodelManager.getMetamodel(  project.getName());
		// This is read once before the loop, so a path that occurs twice in fullPaths is not found
		// here and is passed to the add calls both times.
		String[] setArchives = metamodel.getArchives();
	
		for (int i = 0; i < fullPaths.length; i++) {
			jarPath = fullPaths[i].toString();
			if (isDCTypeMetamodelRelevant(jarPath)) {
				if (!isContained(setArchives, jarPath)) {
					
					// Content archives whose MM-Content is Dictionary or Web Dynpro go through
					// ServicesEclipse, and every other relevant archive is added directly.
					if (isWDOrDDContentArchive( jarPath)) {
						ServicesEclipse.addContentArchiveIgnoreSameName( metamodel, jarPath);
					}
					else {
						metamodel.addArchive(jarPath);
					}
					
					updateNecessary = true;
					
					MetamodelCoreEclipsePlugin.logMessage(new StringBuffer().append("Added metamodel archive: ").append(jarPath).toString());
					
				} else {
					MetamodelCoreEclipsePlugin.internalWarning(ProjectService.class, "addPublicPartJars(IProject, IPath[]", new StringBuffer().append("Archive was already added to metamodel [").append(metamodel.toString()).append("]: ").append(jarPath).toString(), new Exception());
				}
			}
		}
	
		// The caller that rebuilds the whole archive list passes reload=false, so that rebuild
		// never triggers a reload or a popup.
		if (updateNecessary && reload) {
			try {
			    // If the metamodel has unsaved changes, the user is asked through a popup instead
			    // of having those changes thrown away by a silent reload.
			    if (metamodel.isModified()) {
				     ProjectReloadNotificator.showReloadProjectPopup( project.getName());
			    }
			    else {
			        MetamodelManager.reloadMetamodel( project.getName());
			    }
			} catch (Exception e) {
			    MetamodelCoreEclipsePlugin.internalError(ProjectService.class, "addPublicPartJars(IProject, IPath[], boolean)", e.getMessage(), e, true); 
			}
		}
	}

	private static boolean isWDOrDDContentArchive( String jarPath) {
		
		// This compares the MM-Content value with equals, so the attribute must be present for
		// each relevant archive.
		final String contentType = DevComponentService.getPublicPartManifestAttributeValue( jarPath, "MM-Content");
		if (contentType.equals( "Dictionary") || contentType.equals( "Web Dynpro")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Method to refresh JAR contents of all Roots within a Metamodel.
	 * 
	 * @param metamodel      metamodel to refresh
	 */	
	public static void refreshMetamodelJARs( Metamodel metamodel) {
		
		Root[] roots = metamodel.getRoots();
  		for (int i=0; i<roots.length; i++) {
  			
  			// Refresh JAR lists for this root
			try {
				roots[i].rescanRootMDOs();
			} catch (LoadException e) {
			    // A root that fails to rescan is logged, and the loop goes on with the remaining
			    // roots.
			    MetamodelCoreEclipsePlugin.internalError(ProjectService.class, "refreshMetamodelJARs(Metamodel)", ((MetamodelException)e).getMessage(), e, false);
	        }
  		}
	}
	
	
	/**
	 * Rebuilds the archive list of the project's metamodel from the library entries
	 * of its Java build path, keeping the content archives already set.
	 * 
	 * @param project      project which shall be refreshed
	 */
	public static void updateMetamodelJarsFromClasspath( IProject project) {
		
		IJavaProject javaProject = ServicesEclipse.getJavaProject( project.getName());
		if (javaProject==null) {
			return;
		}
		MetamodelCoreEclipsePlugin.logMessage(new StringBuffer().append("Updating metamodel archives from classpath for project ").append(project.getName()).toString());
		
		IClasspathEntry[] allEntries = null;
		try {
			allEntries = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
		    // After this error allEntries is still null, and the loop below will then fail on
		    // allEntries.length.
		    MetamodelCoreEclipsePlugin.internalError(ProjectService.class, "updateMetamodelJarsFromClasspath(IProject)", e.getMessage(), e, false);
		}
	
		ArrayList aResolvedLibs = new ArrayList();
		for (int i = 0; i < allEntries.length; i++) {
		      // Only library entries are used; source, project, variable and container entries are
		      // skipped.
		      if (allEntries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
		        IPath aLibPath = JavaCore.getResolvedClasspathEntry(allEntries[i]).getPath();
		        aResolvedLibs.add(aLibPath);
		      }
		}
		
		Metamodel metamodel = MetamodelManager.getMetamodel( project.getName());
		// The content archives are read before removeAllArchives, so they survive the rebuild even
		// when they are not on the build path.
		String[] contentJARs = ProjectService.getContentJars( metamodel.getArchives());
		for( int i=0; i<contentJARs.length; i++) {
			IPath aLibPath = new Path(contentJARs[i]);
			// The check on IPath equality keeps a content archive that is also a build-path
			// library from being added twice.
			if( !aResolvedLibs.contains(aLibPath))
				aResolvedLibs.add(aLibPath);
		}
		
		IPath[] fullPaths= new IPath[aResolvedLibs.size()];
		fullPaths = (IPath[])aResolvedLibs.toArray(fullPaths);
		metamodel.removeAllArchives();
		
		ProjectService.addPublicPartJars(project, fullPaths, false);	
	
		return;
	}
	
	
	/**
	 * Returns the library entries whose resolved archive has a metamodel-relevant DC-Type, in
	 * their original order; any entries of other kinds are left out.
	 */
	public static IClasspathEntry[] getMetamodelRelevantEntries(IClasspathEntry[] entries) {
		IClasspathEntry[] relevantEntries;
		
		ArrayList relevants = new ArrayList();
		IPath libPath;
		String libPathString;
		for( int i=0; i<entries.length; i++) {
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				libPath = JavaCore.getResolvedClasspathEntry(entries[i]).getPath();
				libPathString = libPath.toString();
				if( isDCTypeMetamodelRelevant( libPathString)) {
					relevants.add(entries[i]);
				}
			}
		}
		relevantEntries= new IClasspathEntry[relevants.size()];
		relevantEntries = (IClasspathEntry[])relevants.toArray(relevantEntries);
	
		return relevantEntries;
	}
	
	/**
	 * The result has one resolved path for each entry, in the same order as the entries.
	 */
	public static IPath[] getFullPaths(IClasspathEntry[] entries) {
		IPath[] fullPaths;
		
		fullPaths = new IPath[entries.length];
		for( int i=0; i<fullPaths.length; i++) {
			fullPaths[i] = JavaCore.getResolvedClasspathEntry(entries[i]).getPath();
		}
		
		return fullPaths;
	}
	
	
	/**
	 * An archive is relevant when its DC-Type is Dictionary, Common Model, or contains "Web
	 * Dynpro"; for example, "Web Dynpro" or any type that includes that text. A missing or empty
	 * DC-Type is never relevant.
	 */
	private static boolean isDCTypeMetamodelRelevant( String fullPublicPartArchivePath) {
		
		boolean isRelevant = false;
		
		String dcType = DevComponentService.getPublicPartManifestAttributeValue(fullPublicPartArchivePath, "DC-Type");
		if( dcType==null || dcType.length()<=0)
			return isRelevant;
		// The indexOf test already covers the exact "Web Dynpro" check.
		if (dcType.equals("Dictionary") || dcType.equals("Common Model") ||
		    dcType.equals("Web Dynpro") || dcType.indexOf("Web Dynpro")!=-1)
			isRelevant = true;
	
		return isRelevant;
	}
	
	/**
	 * Keeps the archives that have a non-empty MM-Content attribute, in their input order.
	 */
	private static String[] getContentJars(String[] metamodelJARs) {
		String[] contentJARs;
		
		ArrayList contentArrayList = new ArrayList();
		String contentString;
		for( int i=0; i<metamodelJARs.length; i++) {
			contentString = DevComponentService.getPublicPartManifestAttributeValue(metamodelJARs[i], "MM-Content");
			if( contentString!=null && contentString.length()>0) {
				contentArrayList.add(metamodelJARs[i]);
			}
		}
		contentJARs= new String[contentArrayList.size()];
		contentJARs = (String[])contentArrayList.toArray(contentJARs);
	
		return contentJARs;
	}
	
	
	public static boolean projectExists(String projectName) {
		
		boolean res;
		
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(projectName);
		// The workspace root returns a handle whether or not the project exists, so exists() is
		// the check that decides the result.
		if( project==null)  {
			res = false;
		}
		else {
			res = project.exists();
		}
		return res;
	}
	
	/**
	 * Method to check if a certain String is part of a String-Array.
	 * 
	 * @param entries      array of Strings
	 * @param ressource    String to look for in array
	 * @return true if ressource is part of entries
	 */	
	public static boolean isContained( String[] entries, String ressource) {
		
		// This uses a case-sensitive exact match, so the same path written with different case or
		// separators is not counted as contained.
		for (int j = 0; j < entries.length; j++)
			if (entries[j].equals(ressource))
				return true;
	
		return false;
	}
	
	public static boolean isMetamodelUpdateRelevantProject(IProject project) {
	
		IProjectNature nature;
	
		boolean relevant = false;
	    // A null or closed project is reported as not relevant, without any error.
	    if (project != null) {
	    	if(project.isAccessible()) {
				try {
					nature = project.getNature("com.sap.dictionary.tools.archivebuilder.DictionaryNature");
					if (nature != null) relevant = true;
					
					else {
						nature = project.getNature("com.sap.ide.webdynpro.archivebuilder.WebDynproNature");
						if (nature != null) relevant = true;
					}
				} 
				catch (CoreException coreException) {
					String message = "Error checking project nature.";
					// A failed nature lookup is logged, and the project counts as not relevant.
					MetamodelCoreEclipsePlugin.internalError(ProjectService.class, "isMetamodelUpdateRelevantProject(IProject)", message, null, false);
				}
	    	}
	    }
	    return relevant;
	}
	
	/**
	 * Checks whether the language of the Dev. Component project with the same
	 * name as the given <code>Metamodel</code> matches the language of the metamodel.
	 *  
	 * @param metamodel A <code>Metamodel</code> instance corresponding to the 
	 * 		<code>com.tssap.dii.component.IDCProject</code> with the 
	 * 		same name
	 * @return <code>false</code> only if a <code>IDCProject</code> instance was 
	 * 			found and its language is not the same as the language of the given 
	 * 			<code>Metamodel</code> instance 
	 */
	public static boolean checkMetamodelLanguage(Metamodel metamodel) {
		
		String projectName = metamodel.getName();
		IDCExtendedProject project = ServicesEclipse.getComponentProject(projectName);
		
		// With no component project of that name, there is nothing to compare against, so the
		// languages count as matching.
		if (project == null) return true;
		
		String dictionaryLanguage = ((IDCProject)project).getLanguage();
		String metamodelLanguage = metamodel.getLanguage();
		
		// This throws if the metamodel has no language; a null project language just compares as
		// unequal.
		if (metamodelLanguage.equals(dictionaryLanguage)) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Method to get information on a certain java resource 
	 * like package, name and extension of source file.
	 * 
	 * @return FileInfo	Package, name and extension
	 */
	static public FileInfo getFileInfo(IProject project, IFile resource) {
		
		String name = null;
		String packageName = null;
		
		FileInfo fileInfo = new FileInfo();
		
		IJavaProject javaProject = getJavaProject(project);
		if(javaProject ==null) {
			return null;
		}
		
		IPackageFragment fragment = null;
		
		IPath packagePath = ((IResource)resource).getFullPath();
		// The file's parent folder is used as the package path that is looked up.
		packagePath = packagePath.removeLastSegments(1);
		
		try {
			fragment = javaProject.findPackageFragment(packagePath);
		}
		catch(JavaModelException e) {
			return null;
		}
		if(fragment==null) {
			return null;
		}
		
		packageName= fragment.getElementName();
		
		fileInfo.setPackageName(packageName);
		
		name = ((IResource)resource).getName();
		
		// The name is split at the first dot, so "Foo.wdcontroller.xml" gives the name "Foo" and
		// the extension "wdcontroller.xml". A name without a dot gets an empty extension.
		int index = name.indexOf('.');
		
		if(index == -1) {
			fileInfo.setExtension("");
			fileInfo.setName(name);
		}
		else {
			fileInfo.setName(name.substring(0, index));
			fileInfo.setExtension( name.substring(index+1, name.length()));
		}
		
		return fileInfo;
	}
	
	private static IJavaProject getJavaProject(IProject project) {
	
		IProjectNature nature;
		IJavaProject javaProject = null;
		
		try {
			// Projects without the Java nature give null here, and so does a failed lookup.
			nature = project.getNature("org.eclipse.jdt.core.javanature");
			if(nature != null) {
				javaProject = JavaCore.create(project);
			}
		} 
		catch (CoreException coreException) {
			return null;
		}
		
		return javaProject;
	}
	
	

	/**
	 * A plain holder whose fields stay null until getFileInfo sets them.
	 */
	public static class FileInfo {
		private String mPackageName;
		private String mName;
		private String mExtension;
		
		/**
		 * Returns the extension.
		 * @return String
		 */
		public String getExtension() {
			return mExtension;
		}
	
		/**
		 * Returns the name.
		 * @return String
		 */
		public String getName() {
			return mName;
		}
	
		/**
		 * Returns the packageName.
		 * @return String
		 */
		public String getPackageName() {
			return mPackageName;
		}
	
		/**
		 * Sets the extension.
		 * @param extension The extension to set
		 */
		public void setExtension(String extension) {
			mExtension = extension;
		}
	
		/**
		 * Sets the name.
		 * @param name The name to set
		 */
		public void setName(String name) {
			mName = name;
		}
	
		/**
		 * Sets the packageName.
		 * @param packageName The packageName to set
		 */
		public void setPackageName(String packageName) {
			mPackageName = packageName;
		}
	
	}
}
