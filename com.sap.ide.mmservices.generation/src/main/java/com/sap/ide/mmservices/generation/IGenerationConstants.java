/*
 * Names shared across generation code, all implicitly public static final as interface fields.
 * CONTEXT_ID_ values are keys into the parameter map handed to generators, as when the mapping
 * generator reads its Properties under CONTEXT_ID_S2X_MAPPING. FOLDER_ and NAME_ values are joined
 * by the naming helpers into file locations. GENERATION_UNIT_ID_ values identify generation units,
 * and one of them doubles as the header of the stored mapping properties. Most values are
 * compile-time constants copied into the classes that use them, so those classes must be
 * recompiled after a value changes.
 */
package com.sap.ide.mmservices.generation;

public interface IGenerationConstants {
	String CONTEXT_ID_ARCHIVE_NAME = "archiveName";
	String CONTEXT_ID_CLASS_NAME = "className";
	String CONTEXT_ID_DC_NAME = "dcName";
	String CONTEXT_ID_DEPENDENCY_SERVICE = "dependencyService";
	String CONTEXT_ID_LANGUAGE = "language";
	String CONTEXT_ID_MODEL = "model";
    String CONTEXT_ID_MODELS = "models";
	String CONTEXT_ID_MODEL_CLASS = "modelClass";
	String CONTEXT_ID_NAMING_SERVICE = "namingService";
	String CONTEXT_ID_PACKAGE = "package";
	String CONTEXT_ID_PROJECT_LANGUAGE = "projectLanguage";
	String CONTEXT_ID_PUBLIC_PARTS = "publicParts";
	String CONTEXT_ID_S2X_FILE_NAMES = "s2xFileNames";
	String CONTEXT_ID_S2X_MAPPING = "s2xMapping";
	String CONTEXT_ID_SOURCE_PATH = "sourcePath";
	String CONTEXT_ID_TARGET_LANGUAGE = "targetLanguage";
	String CONTEXT_ID_VERSION_ID = "versionId";
	String CONTEXT_ID_VENDOR_NAME = "vendorName";
	String CONTEXT_ID_TEXT_UNIT = "textUnit";

	/**
	 * FOLDER_TEXT plus a NAME_ value give a file's place, e.g. target "out" with NAME_SDA_DD
	 * becomes folder "out/text", base "sda-dd", extension "xml".
	 */
	String FOLDER_CONTENT = "content";
	String FOLDER_PACKAGES = "packages";
	String FOLDER_SRC = "src";
	String FOLDER_TEXT = "text";
	String NAME_RESOURCE = "Resource";
	String NAME_CONTENT = "content";
	String NAME_S2X_FILE_LIST = "S2XFileList";
	/**
	 * Base name for both the s2xmapping.properties and s2xmapping.xml outputs.
	 */
	String NAME_S2X_MAPPING = "s2xmapping";
	String NAME_SDA_DD = "sda-dd";
	String NAME_SDM_MANIFEST = "MANIFEST";
	String NAME_SDM_SAP_MANIFEST = "SAP_MANIFEST";
	String NAME_TEXT_UNIT_CONTENT = "textunitcontent";
	
	String GENERATION_UNIT_ID_ARCHIVE_PUBLIC_PART_FILE_LIST = "archivePublicPartFileList";
	String GENERATION_UNIT_ID_DEFAULT_RESOURCE = "defaultResource";
	String GENERATION_UNIT_ID_EMPTY_JAVA_CLASS = "emptyJavaClass";
	String GENERATION_UNIT_ID_RESOURCE = "resource";
	
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_MANIFEST = "textArchiveManifest";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_CONTENT = "textArchiveContent";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_S2X_FILE_LIST = "textArchiveS2XFileList";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_S2X_MAPPING = "textArchiveS2XMapping";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_SAP_MANIFEST = "textArchiveSapManifest";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_SDA_DD = "textArchiveSdaDd";
	String GENERATION_UNIT_ID_TEXT_ARCHIVE_TEXT_UNIT_CONTENT = "textArchiveTextUnitContent";

	String DCDEF_WD_FACES_VERSION = "wdFacesVersion";
	float DCDEF_WD_FACES_VERSION_MIN_VALUE = 1.0f;
	
	/**
	 * Read once from the system property when the interface initializes, so unlike the literals it
	 * is not copied into callers at compile time.
	 */
	String LINE_SEPARATOR = System.getProperty("line.separator");
	
	String S2X_DATA_TYPE = "s2x";
	String S2X_TRANSLATE_NO = "no";
	String S2X_TRANSLATE_YES = "yes";
	
	String VENDOR_SAP = "sap.com";
	String VENDOR_TEST_SAP = "test.sap.com";
}
