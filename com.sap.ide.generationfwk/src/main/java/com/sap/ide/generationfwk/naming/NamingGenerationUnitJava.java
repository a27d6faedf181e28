/*
 * Specializes the file naming for Java sources: the class name is the file name, the extension is
 * always "java", and the directory is the given path plus the package turned into folders. It also
 * keeps the package so the qualified class name can be built. packageToPath is static and also
 * serves the file constructor that takes a package.
 */
package com.sap.ide.generationfwk.naming;

import com.sap.tc.logging.Location;

public class NamingGenerationUnitJava extends NamingGenerationUnitFile {
	private static final Location TRACE_LOCATION = Location.getLocation(NamingGenerationUnitJava.class.getName());

	public static final char SEPARATOR_PACKAGE = '.';

	public static final String FILE_EXTENSION_JAVA = "java";

	public static final String FILE_EXTENSION_CLASS = "class";

	public static final String FILE_EXTENSION_JAR = "jar";

	private String mPackage = "";

	/** ************************* c'tor ********************************** */
	public NamingGenerationUnitJava(final String path, final String packageName, final String className) {
		// Example: ("src", "com.x", "A") gives directory "src/com/x", file name "A" and extension
		// "java"; a null package throws NullPointerException inside packageToPath before any field
		// is set.
		super(new StringBuffer().append(path).append(SEPARATOR_FILE_PATH).append(packageToPath(packageName)).toString(),
				className, FILE_EXTENSION_JAVA);

		setPackage(packageName);
	}

	public NamingGenerationUnitJava(final String path, final String packageName, final String className,
			final String templateId) {
		// Delegates the path building to the file constructor, which turns the package into
		// folders the same way.
		super(path, packageName, className, FILE_EXTENSION_JAVA, templateId);

		setPackage(packageName);
	}

	/** ******************************** getter ******************************** */
	public String getPackage() {
		return mPackage;
	}

	/** ******************************** setter ******************************** */
	private void setPackage(final String packageName) {
		if (packageName != null) {
			mPackage = packageName;
		}
	}

	/** ******************************** getter ******************************** */
	public String getClassName() {
		return super.getFileName();
	}

	/** ******************************** getter ******************************** */
	public String getQualifiedName() {
		// No package gives the bare class name, e.g. "A"; otherwise the parts are joined with a
		// dot, e.g. "com.x.A".
		if (getPackage() == null || getPackage().length() == 0) {
			return getFileName();
		}
		return new StringBuffer().append(getPackage()).append(SEPARATOR_PACKAGE).append(getClassName()).toString();
	}

	/** ******************************** getter ******************************** */
	public static final String packageToPath(String packageName) {
		// Replaces every dot with a slash, e.g. "com.x" becomes "com/x"; a null argument throws
		// NullPointerException.
		return packageName.replace(SEPARATOR_PACKAGE, SEPARATOR_FILE_PATH);
	}
}
