/*
 * Holds the settings gathered by the application creation wizard and checks them. The setters for
 * the name and for Maven support also push matching values into an optional linked view model, so
 * both models stay consistent. isValid checks the name and location in a fixed order, stores an
 * error status for the first failure, and getMessage exposes that status.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;

import java.io.File;
import java.util.Arrays;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ApplicationModel  {
    
	public static final String copyright =  Messages.Wizards_ApplicationModel_Copyright;  

    private String applicationName;
    /**
     * Defaults to the workspace location in OS form. isValid joins it with the application name to
     * test whether the project folder already exists.
     */
    private String locationName = Platform.getLocation().toOSString();
    private Boolean mobileFlag = false;

    private boolean defaultView;
    private IPath[] libPaths;
    private IStatus mMessage;
    private boolean mavenSupport = false;
    
    // refers to the view model information - we want to assure that both models behave consistently
    private ViewModel viewModel; 
    
	/**
	 * Creates a model with no linked view model, so name and Maven changes are only stored here.
	 */
	public ApplicationModel(){
    	this(null);
    }
    
    public ApplicationModel(ViewModel viewModel) {
    	this.viewModel = viewModel;
    }

    
    
    
    public boolean isDefaultView() {
        return defaultView;
    }

    public void setDefaultView(boolean view) {
        defaultView = view;
    }

    /**
     * Builds a short description from the name, the location and only the first library path,
     * skipping each part that is null. For example, with no name and no libraries only the
     * location part remains.
     */
    public String toString() {
        String s = ""; //$NON-NLS-1$
        
        //application name
        s += applicationName != null ? Messages.Wizards_ApplicationModel_ApplicationName + applicationName + " " : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        //location
        s += locationName != null ? Messages.Wizards_ApplicationModel_LocationName + locationName + " " : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        //library path
        s += libPaths != null && libPaths.length > 0 && libPaths[0] != null ? Messages.Wizards_ApplicationModel_LibraryPath + libPaths[0] + " " : "";       //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        return s;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        // update the view model
        if (viewModel != null){
        	viewModel.setApplicationName(applicationName);
        }
    }



    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Boolean getMobileFlag() {
        return mobileFlag;
    }

    public void setMobileFlag(Boolean flag) {
        this.mobileFlag = flag;
    }

    /**
     * Returns a copy of the array, so changes to the returned array do not affect the model, or
     * null when no paths were set.
     */
    public IPath[] getLibPaths() {
    	if (libPaths != null){
        return Arrays.copyOf(libPaths, libPaths.length);   
    	}
    	else {
    		return null;
    	}
    }

    /**
     * Stores the given array itself, not a copy. The library page relies on this by filling the
     * array after handing it over.
     */
    public void setLibPath(IPath[] libPath) {
        this.libPaths = libPath;
    }


    /**
     * Clears the previous status first, so after a passing check getMessage returns null. The
     * checks stop at the first failure: a missing or empty name, more than 40 characters, a
     * leading or trailing dot, a double dot, and then characters outside letters, digits,
     * underscore and hyphen in dot-separated segments. For example, "my.app" passes, while
     * "my..app" is rejected by the double-dot check before the pattern is tried.
     */
    public boolean isValid() {

        mMessage = null;
        
    	if (applicationName == null || applicationName.isEmpty()){
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_ApplicationModel_ApplNameMustSpecified)); //$NON-NLS-1$
    		return false;
    	}
    	if (applicationName.length() > 40){
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_ApplicationModel_ApplNameLength)); //$NON-NLS-1$
    		return false;
    	}
    	if (applicationName.startsWith(".") || applicationName.endsWith(".")){  //$NON-NLS-1$ //$NON-NLS-2$
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_ApplicationModel_ApplNameStartsOrEndsWithDot)); //$NON-NLS-1$
    		return false;
    	}
    	if (applicationName.contains("..")){  //$NON-NLS-1$
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_ApplicationModel_ApplNameTwoDots)); //$NON-NLS-1$
    		return false;
    	}
    	if (!applicationName.matches("[\\w_\\-]+(\\.[\\w_\\-]+)*")){   //$NON-NLS-1$
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_ApplicationModel_ApplNameChars)); //$NON-NLS-1$
    		return false;
    	}
    	
		// Fails when anything named after the application already exists under the location. For
		// example, location /ws and name demo test /ws/demo.
		File projFolder=new File(locationName+"/"+applicationName);  //$NON-NLS-1$
    	if (projFolder.exists()){
    		setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", NLS.bind(Messages.Wizards_ApplicationModel_ApplNameExists, applicationName))); //$NON-NLS-1$
    		return false;
    	}
        return true;
    }
    
    protected void setMessage (IStatus errorMessage){
    	mMessage = errorMessage;
    }
    
    public IStatus getMessage(){
    	return mMessage;
    }

	public boolean getMavenSupport() {
		return mavenSupport;
	}

	public void setMavenSupport(boolean mavenSupport) {
		this.mavenSupport = mavenSupport;
		if (viewModel != null ){
			// Maven projects keep web content under src/main/webapp and other projects under
			// WebContent. The choice reaches the view model only when one is linked.
			final String webContentFolder = mavenSupport ? "src/main/webapp" : "WebContent";    //$NON-NLS-1$ //$NON-NLS-2$
			viewModel.setWebContentFolder(new Path(webContentFolder));
		}
	}
	

}
