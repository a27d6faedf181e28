package com.sap.ide.generationfwk.pp;

/**
 * Interface defining the containers and their attributes of the public-part.xml file.
 */
public interface IPublicPartXML
{
	// xml tags
	public static final String TAG_entities      = "entities";
	/**
	 * Tag names are matched exactly and are case sensitive. Entity and the public part classes
	 * read child elements by these constants.
	 */
	public static final String TAG_entity        = "entity";
	public static final String TAG_entitySubType = "entity-sub-type";
	public static final String TAG_entityType    = "entity-type";
	public static final String TAG_file          = "file";
	public static final String TAG_files         = "files";
	public static final String TAG_name          = "name";
	public static final String TAG_package       = "package";
	public static final String TAG_publicPart    = "public-part";
	public static final String TAG_publicParts   = "public-parts";
	public static final String TAG_purpose       = "purpose";
	// xml attribute identifiers of files
	public static final String ATTRIBUTE_path    = "path";
	public static final String ATTRIBUTE_source  = "source";
	// xml attribute values of files/path
	public static final String VALUE_src         = "src";
	public static final String VALUE_gen         = "gen";
	public static final String VALUE_bin         = "bin";
	// xml attribute values of files/path_type
	public static final String VALUE_relative    = "relative";
	public static final String VALUE_absolute    = "absolute";
	// xml attribute values of files/source
	public static final String VALUE_class       = "Class";
	public static final String VALUE_source      = "Source";
	// xml attribute values of purpose
	public static final String VALUE_compilation = "compilation";
	public static final String VALUE_assembly    = "assembly";
}
