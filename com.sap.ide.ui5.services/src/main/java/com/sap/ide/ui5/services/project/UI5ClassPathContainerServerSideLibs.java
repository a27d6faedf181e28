/*
 * Supplies the classpath entries of a server-side library container identified by its path:
 * segment 0 is the container id and segment 1 is the library group name. For the fixed server-side
 * group name, jar entries are built once from the registry's bundle names, cached in mEntries and
 * returned as a copy on each call. For any other group name, the library paths stored in the
 * preferences under that name are turned into entries again on every call.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.UI5Preferences;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class UI5ClassPathContainerServerSideLibs extends UI5ClassPathContainerBase implements IClasspathContainer {
    
    /**
     * Container id. The initializer matches it as the first path segment, and the page and
     * UI5ClassPathEntries use it as the prefix of the paths they build.
     */
    public final static String RUNTIME_CONTAINER="com.sap.ide.ui5.serversidelibsclasspathcontainer";

	// global references to all libraries in the runtime library container path
	private IClasspathEntry[] mEntries;
	/**
	 * Null only when the no-argument constructor is used; getPath then falls back to a path made
	 * of the container id alone.
	 */
	private IPath mContainerPath;
		
	public UI5ClassPathContainerServerSideLibs(){
	}
	
	public UI5ClassPathContainerServerSideLibs(IPath containerPath){
		mContainerPath=containerPath;
	}
	
	@Override
	public IClasspathEntry[] getClasspathEntries() {
	    String libraryGroupingName= mContainerPath.segment(1);	
		if ( libraryGroupingName.equals( "SAPUI5 Server Side Libraries" ) ){
		
	        if (mEntries==null){
	            ArrayList<IClasspathEntry> list = getUI5RuntimeClasspathEntries();
	            mEntries = list.toArray(new IClasspathEntry[list.size()]);
	        }
	        // A copy is returned so callers cannot change the cached array.
	        return Arrays.copyOf(mEntries, mEntries.length);
		}else{
		    
		    // Example: path C/G reads the libraries stored for id G. Null elements are skipped,
		    // and a path whose entry creation throws is logged and left out, so the result can be
		    // shorter than the stored list.
		    IPath[] librariesForId = UI5Preferences.getInstance().getLibrariesForId( libraryGroupingName );
		    // insert references to libraries.
		    
		    ArrayList<IClasspathEntry> classPathEntries = new ArrayList<IClasspathEntry>(librariesForId.length);
		    
		    for (int i=0;i<librariesForId.length;i++){
		        try{
		            IPath path = librariesForId[i];
		            if (path!=null){
		                // Each jar serves as its own source attachment, with no source root.
		                IClasspathEntry newLibraryEntry = JavaCore.newLibraryEntry(path, path, null);
		                classPathEntries.add(newLibraryEntry);
		            }
		        }catch (Exception e){
		            ErrorLoggingService.logError(UI5ClassPathContainerServerSideLibs.class, "getClasspathEntries",e.getMessage(),e, UI5ServicesPlugin.getDefault());
		        }
		    }
		    IClasspathEntry[] classpathEntries = classPathEntries.toArray(new IClasspathEntry[classPathEntries.size()]);

		    return classpathEntries;
		}
	}

	/**
	 * 
	 * @return ArrayList of IClasspathEntry which reference the UI5 server side library bundles
	 */
	private ArrayList<IClasspathEntry> getUI5RuntimeClasspathEntries() {

	    ArrayList<IClasspathEntry> classPathEntries = new ArrayList<IClasspathEntry>();
			
		List<String> list = UI5LibrariesRegistry.getBundleNamesUI5ServerSideLibs();
		
		for (String phxLib: list){
			// One library entry per bundle name, in the registry's list order; a failure is logged
			// and only that bundle is skipped, so the rest of the container still loads.
			IPath path = getUI5RuntimeLibraryLocation( phxLib );
			
			try{
				IClasspathEntry newLibraryEntry = JavaCore.newLibraryEntry(path, path, null);
				classPathEntries.add(newLibraryEntry);
			}catch (Exception e){
				ErrorLoggingService.logError(UI5ClassPathContainerServerSideLibs.class, "getUI5RuntimeClasspathEntries",e.getMessage(),e, UI5ServicesPlugin.getDefault());
			}
		}
		return classPathEntries;
	}

	@Override
	public String getDescription() {

		String groupName = mContainerPath.segment(1);
        // A single-segment path has no group name, so the generic container label from the message
        // bundle is shown instead.
        if (groupName==null){
            return Messages.getString("UI5ServicePlugin.UI5LibsClassPathContainer.UI5LibClasspathContainerName_XFLD");
        }else
            return groupName;
	}

	@Override
	public int getKind() {
		// K_APPLICATION marks the entries as application libraries rather than system or
		// default-system libraries.
		return IClasspathContainer.K_APPLICATION;
	}

	@Override
	public IPath getPath() {
		if (mContainerPath==null)
			return new Path( UI5ClassPathContainerServerSideLibs.RUNTIME_CONTAINER );
		else
			return mContainerPath;
	}
		
	
	public static boolean isUI5LibClassPathContainer(IClasspathEntry classpathEntry) {
		
		// This is a substring match, so any entry whose path contains the id anywhere, with or
		// without a group segment, counts.
		if ( classpathEntry.getPath().toString().contains( UI5ClassPathContainerServerSideLibs.RUNTIME_CONTAINER )){
			return true;
		}
		
		return false;
	}
}
