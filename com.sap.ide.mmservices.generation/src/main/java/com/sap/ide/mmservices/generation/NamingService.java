package com.sap.ide.mmservices.generation;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;

/**
 * Builds the file names for text archive parts; all but the S2X file list go into the "text"
 * subfolder of the target path.
 */
public final class NamingService {

	private NamingService() {
	}

	/**
	 * Obtains an instance of NamingGenerationUnit for an sda-dd xml
	 * file within the given target path. The file extension will be set
	 * to "xml", the base name will be "sda-dd".
	 *
	 * @param targetPath Folder below which the sda-dd file will be stored
	 *                   in the subfolder "text"
	 * @return NamingGenerationUnit for sda-dd file
	 */
	public static final NamingGenerationUnitFile getTextArchiveSdaDdNaming(String targetPath) {
		// '/' is used as separator on every platform, not File.separator.
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_SDA_DD, "xml");
	}

	/**
	 * Obtains an instance of NamingGenerationUnit for an MANIFEST
	 * {MF} file within the given target path. The file extension is "MF",
	 * the base name will be "MANIFEST".
	 *
	 * @param targetPath 	Folder below which the MANIFEST.MF file will be
	 *                   	stored in the subfolder "text"
	 * @return NamingGenerationUnit for MANIFEST.MF file
	 */
	public static final NamingGenerationUnitFile getTextArchiveManifestNaming(String targetPath) {
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_SDM_MANIFEST, "MF");
	}

	/**
	 * Obtains an instance of NamingGenerationUnit for an SAP_MANIFEST
	 * {MF} file within the given target path. The file extension is "MF",
	 * the base name will be "SAP_MANIFEST".
	 *
	 * @param targetPath 	Folder below which the SAP_MANIFEST.MF file will be
	 *                   	stored in the subfolder "text"
	 * @return NamingGenerationUnit for SAP_MANIFEST.MF file
	 */	
	public static final NamingGenerationUnitFile getTextArchiveSapManifestNaming(String targetPath) {
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_SDM_SAP_MANIFEST, "MF");
	}

	/**
	 * Obtains an instance of NamingGenerationUnit for an content
	 * xml file within the given target path. The file extension will be set
	 * to "xml", the base name will be "content".
	 *
	 * @param targetPath Folder below which the content file will be stored
	 *                   in the subfolder "text"
	 * @return NamingGenerationUnit for content file
	 */
	public static final NamingGenerationUnitFile getTextArchiveContentNaming(String targetPath) {
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_CONTENT, "xml");
	}
	
	/**
	 * Obtains an instance of NamingGenerationUnit for an textunitcontent
	 * xml file within the given target path. The file extension will be set
	 * to "xml", the base name will be "textunitcontent".
	 *
	 * @param targetPath Folder below which the textunitcontent file will be
	 *                   stored in the subfolder "text"
	 * @return NamingGenerationUnit for textunitcontent file
	 */
	public static final NamingGenerationUnitFile getTextArchiveTextUnitContentNaming(String targetPath) {
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_TEXT_UNIT_CONTENT, "xml");
	}
	
	/**
	 * Obtains an instance of NamingGenerationUnit for the s2xmapping
	 * properties file in the subfolder "text" of the given target path.
	 *
	 * @param targetPath Folder below which the s2xmapping file will be stored
	 * @return NamingGenerationUnit for s2xmapping properties file
	 */
	public static final NamingGenerationUnitFile getTextArchiveS2XMappingNaming(String targetPath) {
		return new NamingGenerationUnitFile(targetPath
				+ '/'
				+ IGenerationConstants.FOLDER_TEXT, IGenerationConstants.NAME_S2X_MAPPING, "properties");
	}	

	/**
	 * Obtains an instance of NamingGenerationUnit for an s2x file list
	 * text file within the given target path. The file extension
	 * will be set to "txt", the base name will be "S2XFileList".
	 *
	 * @param targetPath Folder where the file list will be stored
	 * @return NamingGenerationUnit for File List file
	 */
	public static final NamingGenerationUnitFile getS2XFileListNaming(String targetPath) {
		// Unlike the other namings, this file sits directly in targetPath with no "text"
		// subfolder.
		return new NamingGenerationUnitFile(targetPath, IGenerationConstants.NAME_S2X_FILE_LIST, "txt");
	}
	
    /**
     * Gives only the file name, without folder, matching the base name and extension of
     * getTextArchiveS2XMappingNaming.
     */
    public static String getTextArchiveS2XMappingFileName() {
    	return IGenerationConstants.NAME_S2X_MAPPING + '.' + "properties";
    }		

    /**
     * The XML variant shares the base name "s2xmapping" and differs only in extension.
     */
    public static String getTextArchiveS2XMappingXmlFileName() {
    	return IGenerationConstants.NAME_S2X_MAPPING + '.' + "xml";
    }
    
    public static String getTextArchiveS2XFileListName() {
    	return IGenerationConstants.NAME_S2X_FILE_LIST + '.' + "txt";
    }
}
