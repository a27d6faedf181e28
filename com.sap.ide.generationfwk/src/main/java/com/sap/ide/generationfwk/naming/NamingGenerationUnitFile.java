/*
 * Holds the name parts of one generated file (directory, base name, extension), an optional
 * template id and a per-file context map, and joins them into a relative or full path. The
 * five-argument constructor builds the directory from a root and a package, as for Java sources,
 * then delegates to the three-argument one. Every setter is private and skips null, so a field
 * given null keeps its empty default, and getters never return null.
 */
package com.sap.ide.generationfwk.naming;

import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.Map;

public class NamingGenerationUnitFile {
	private static final Location TRACE_LOCATION = Location.getLocation(NamingGenerationUnitFile.class.getName());

	/**
	 * Limit used by the path-length check in NamingServiceBase, which applies it only on Windows.
	 */
	public static final int MAX_FILE_PATH_LENGHT_OS_WIN = 255;

	public static final char SEPARATOR_FILE_PATH = '/';

	public static final char SEPARATOR_FILE_EXTENSION = '.';

	public static final String FILE_EXTENSION_XML = "xml";

	public static final String FILE_EXTENSION_TXT = "txt";

	public static final String FILE_EXTENSION_MF = "MF";

	public static final String FILE_EXTENSION_ZIP = "zip";
	
	public static final String FILE_EXTENSION_PROPERTIES = "properties";
	
	public static final String FILE_EXTENSION_XLF = "xlf";

	/**
	 * Defaults are empty strings rather than null, because the setters ignore null arguments.
	 */
	private String mFilePath = "";

	private String mFileName = "";

	private String mFileExtension = "";

	private String mTemplateId = "";

	/**
	 * One map per instance, returned directly by its getter, so callers fill it in place.
	 */
	private final Map<String, Object> mGenerationContext = new HashMap<String, Object>();

	/** ******************************** c'tor ******************************** */
	public NamingGenerationUnitFile(final String filePath, final String fileName, final String fileExtension) {
		super();

		// All three setters drop null silently, so passing null leaves that part empty.
		setFilePath(filePath);
		setFileName(fileName);
		setFileExtension(fileExtension);
	}

	/** ******************************** c'tor ******************************** */
	public NamingGenerationUnitFile(final String rootPath, final String packageName, final String fileName,
			final String fileExtension, final String templateId) {
		// The directory is the root path plus the package turned into folders, as for Java files.
		this(new StringBuffer().append(rootPath).append(SEPARATOR_FILE_PATH).append(
				NamingGenerationUnitJava.packageToPath(packageName)).toString(), fileName, fileExtension);

		// Runs after the delegated constructor; a null id keeps the empty default.
		setTemplateId(templateId);
	}

	/** ******************************** getter ******************************** */
	public String getFilePath() {
		return mFilePath;
	}

	/** ******************************** setter ******************************** */
	private void setFilePath(final String filePath) {
		// An empty string is stored as given; only null is rejected.
		if ((filePath != null) ) {
			mFilePath = filePath;
		}
	}

	/** ******************************** getter ******************************** */
	public String getFileName() {
		return mFileName;
	}

	/** ******************************** setter ******************************** */
	private void setFileName(final String fileName) {
		if (fileName != null) {
			mFileName = fileName;
		}
	}

	/** ******************************** getter ******************************** */
	public String getFileExtension() {
		return mFileExtension;
	}

	/** ******************************** setter ******************************** */
	private void setFileExtension(final String fileExtension) {
		if (fileExtension != null) {
			mFileExtension = fileExtension;
		}
	}

	/** ******************************** getter ******************************** */
	public String getTemplateId() {
		return mTemplateId;
	}

	/** ******************************** setter ******************************** */
	private void setTemplateId(final String templateId) {
		if (templateId != null) {
			mTemplateId = templateId;
		}
	}

	/** ******************************** getter ******************************** */
	public Map<String, Object> getGenerationContext() {
		// Context entries that the generation of this file takes instead of its default context.
		return mGenerationContext;
	}

	/** ******************************** getter ******************************** */
	public String getFileNameWithExtension() {
		// An empty extension still adds the dot: name "A" gives "A.".
		return new StringBuffer().append(getFileName()).append(SEPARATOR_FILE_EXTENSION).append(getFileExtension())
				.toString();
	}

	/** ******************************** getter ******************************** */
	public String getAbsoluteFilePath() {
		// With no directory, the result is just name and extension, e.g. "A.xml", with no leading
		// slash.
		if ((getFilePath() == null) || (getFilePath().length() == 0)) {
			return new StringBuffer().append(getFileName()).append(SEPARATOR_FILE_EXTENSION)
					.append(getFileExtension()).toString();
		}
		// Example: path "src/com/x", name "A", extension "xml" gives "src/com/x/A.xml".
		return new StringBuffer().append(getFilePath()).append(SEPARATOR_FILE_PATH).append(getFileName()).append(
				SEPARATOR_FILE_EXTENSION).append(getFileExtension()).toString();
	}
}
