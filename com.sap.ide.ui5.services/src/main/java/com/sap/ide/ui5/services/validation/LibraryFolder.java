package com.sap.ide.ui5.services.validation;

/**
 * The wrapper class around the library folder to perform validation on the
 * user input:
 * <p>
 * </p>
 * 
 */
public class LibraryFolder {

	// the library folder associated
	private String mLibFolder;

	// constants
	private static final String PACKAGE_SEPERATOR = "/"; //$NON-NLS-1$

	// if the user enters . then internally consider that as a /
	private static final String DOT_SEPERATOR = "."; //$NON-NLS-1$

	/**
	 * A null sourceFolder throws here.
	 */
	public LibraryFolder(String sourceFolder) {
		super();

		// Assuming source folder similar to library name
		// i,e, a.b.c becomes a/b/c, or a.b.c/d/e becomes a/b/c/d/e
		if (sourceFolder.contains(DOT_SEPERATOR)) {
			// Every dot becomes a slash, so "a.b.c/d" turns into "a/b/c/d"; the setter below
			// stores its argument without this conversion.
			sourceFolder = sourceFolder.replace(DOT_SEPERATOR, PACKAGE_SEPERATOR);
		}
		this.mLibFolder = sourceFolder;
	}

	public String getLibFolder() {
		return mLibFolder;
	}

	public void setLibFolder(String libFolder) {
		this.mLibFolder = libFolder;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LibraryFolder [mLibFolder="); //$NON-NLS-1$
		builder.append(mLibFolder);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
