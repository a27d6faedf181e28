package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

/*
 *  This class represents a single JarDetail object.
 *  A Jardetail object contains
 *  Location path of the jarfile
 *  Jar dependency information for the jarfile.
 * 
 */
public class JarDetails {

	/** Store the path for a single jar file. */
	private String jarPath;

	/* Store the dependency information for a jarfile */
	private String jarDependency;

	/* Name of the jarFile */
	private String jarName;

	/**
	 * The jar name stays null with this constructor, so callers that show the name get null for
	 * these entries.
	 */
	JarDetails(String jarpath, String jardependency) {
		jarPath = jarpath;
		jarDependency = jardependency;
	}

	/**
	 * Holds path, dependency and name, and each can be replaced later by its setter.
	 */
	JarDetails(String jarpath, String jardependency, String jarname) {
		jarPath = jarpath;
		jarDependency = jardependency;
		jarName = jarname;
	}

	/*
	 * Get Jardependency
	 * 
	 */
	public String getJarDependency() {
		return jarDependency;
	}

	/**
	 * return path for a single jar object
	 * 
	 * @return jarPath
	 */
	public String getJarPath() {
		return jarPath;
	}

	/**
	 * Set jar dependency
	 * 
	 * @param jardependency
	 */
	public void setJarDependency(String jardependency) {
		jarDependency = jardependency;
	}

	/**
	 * Set jar path
	 * 
	 * @param jarpath
	 */
	public void setJarPath(String jarpath) {
		jarPath = jarpath;
	}

	public String getJarName() {
		return jarName;
	}

	public void setJarName(String string) {
		jarName = string;
	}
}
