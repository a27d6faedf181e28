/*
 * Holds a package path and a local name, either given separately or split from a dotted string,
 * and joins them again with a dot.
 */
package com.sap.ide.es.ws.mm.services.internal.general.dataprovider;

/**
 * A simple class implementing <code>IQualifiedName</code>.
 */
public class QualifiedName implements IQualifiedName {
	private String packagePath;
	private String name;


	public QualifiedName(String packagePath, String name) {
		this.packagePath = packagePath;
		this.name = name;
	}

	public QualifiedName(String qualifiedName) {
		// The split happens at the last dot, so "a.b.C" gives package "a.b" and name "C"; a string
		// with no dot gets an empty package.
		if (qualifiedName.indexOf(".") > -1) {
			this.packagePath = qualifiedName.substring(0, qualifiedName.lastIndexOf("."));
			this.name = qualifiedName.substring(qualifiedName.lastIndexOf(".")+1);
		} else {
			this.packagePath = "";
			this.name = qualifiedName;
		}
	}

	public String getPackage() {
		return packagePath;
	}

	
	public String getName() {
		return name;
	}


	public String getQualifiedName() {
	    // An empty package returns the bare name, so no leading dot appears.
	    return (packagePath.length() > 0) ? packagePath + "." + name : name;
	}
}
