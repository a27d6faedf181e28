package com.sap.ide.mmservices.wd.uieprofiles;

/**
 * Class that represents a ProfileInclude in a UI Element Profile.
 * 
 *
 */
public class UIEInclude {
	private String profileName;
	private int profileVersion;

	/**
	 * @param profileName The name of the profile to include.
	 * @param profileVersion The version of the profile to include.
	 */
	public UIEInclude(String profileName, int profileVersion) {
		// Refers to another profile by name and version; it is resolved only when a lookup walks
		// the includes.
		this.profileName = profileName;
		this.profileVersion = profileVersion;
	}

	public String getProfileName() {
		return profileName;
	}
	public int getProfileVersion() {
		return profileVersion;
	}
}
