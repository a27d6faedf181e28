package com.sap.ide.ui5.services;

import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;
import com.sap.ide.ui5.services.preferences.UI5Library;
import com.sap.ide.ui5.services.preferences.UI5LibraryGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 *
 * This is the main point where different parts of the IDE can access the internal
 * preferences of this plugin
 *
 */
public class UI5Preferences {

    /**
     * Lazy singleton without synchronization; concurrent first calls may create two instances.
     */
    private static UI5Preferences mInstance; 

    public static UI5Preferences getInstance() {
        if (mInstance == null) {
            mInstance = new UI5Preferences();
        }
        return mInstance;
    }

	/**
	 * Get the absolute paths to the libraries, that belong to the selected library grouping.
	 *
	 * @return the libraries for the libraryGrouping
	 */

	public IPath[] getLibrariesForId( String libraryGroupingName ) {
		
		UI5LibraryGroup[] ui5LibraryGroups = UI5LibrariesRegistry.getInstance().getUI5LibraryGroups();		
		List<IPath> libsPath = null;
				
		// The first group with a matching name wins; a group name that is null throws here.
		for( int i=0; i < ui5LibraryGroups.length; i++ ){
			if(ui5LibraryGroups[i].getLibraryGroupName().equals(libraryGroupingName)){
				UI5Library[] ui5Libs = ui5LibraryGroups[i].getUI5Libraries();
				libsPath = new ArrayList<IPath>(ui5Libs.length);
				for( int j=0; j < ui5Libs.length; j++ ){
					libsPath.add(ui5Libs[j].getLibraryPath());
				}
				// Each call builds a new array in the same order as the group's libraries.
				return libsPath.toArray(new IPath[libsPath.size()]);
			}
		}
		// An unknown name gives an empty array, never null.
		return new IPath[0];		
	}
	
	/**
	 * Returns the preference store of this plugin.
	 *
	 * @return the preference store of this plugin
	 */
    public IPreferenceStore getPreferenceStore() {
    	return UI5ServicesPlugin.getDefault().getPreferenceStore();
    }
    
    private UI5Preferences() {
    	
    }
    
}
