/*
 * Declares the plugin's image constants, each built once in a static field from an icon file name
 * and a description. The constructors differ only in how much of the location they fill in: the
 * two-argument form supplies both this plugin's ID and the icon directory, the three-argument form
 * takes another plugin ID but keeps the directory, and the four-argument form passes every part to
 * SapImage unchanged.
 */
package com.sap.ide.metamodel.core.services;

import com.tssap.util.ui.image.SapImage;

/**
 * Images of the metamodel core plugin.
 */
public class MetamodelImage extends SapImage
{

	/**
	 * These fields are initialized before the declarations of ICON_DIRECTORY and PLUGIN_ID_UI
	 * below, which works only because those are compile-time string constants and are inlined; for
	 * example, ICON_RELOAD gets plugin com.sap.ide.metamodel.core, directory resources/icons/ and
	 * file mmReload.gif.
	 */
	public static final MetamodelImage ICON_RELOAD         				= new MetamodelImage("mmReload.gif", "Metamodel Reload");
	public static final MetamodelImage ICON_DELETE         				= new MetamodelImage("delete.gif", "Delete");
	public static final MetamodelImage ICON_REFRESH           			= new MetamodelImage("pbRefresh.gif", "refresh");
	public static final MetamodelImage ICON_REFRESH_ECLIPSE           	= new MetamodelImage("refresh.gif", "refresh eclipse");
	public static final MetamodelImage ICON_SAVE_ALL           			= new MetamodelImage("mmMetaModelSave.gif", "saveAllMetadata");
	public static final MetamodelImage ICON_DTR_ACTIONS         		= new MetamodelImage("pbDTR.gif", "DTR actions group");

	public static final MetamodelImage ICON_CHECKOUT_FROM_DTR     		= new MetamodelImage("pbCheckoutFromDTR.gif", "Checkout from DTR");
	public static final MetamodelImage ICON_REPAIR     					= new MetamodelImage("pbRepair.gif", "Repair");
	
	/**
	 * The default directory for the metamodel core UI plugin.<br>
	 * Contains the icons relative paths.
	 */
	public static final String ICON_DIRECTORY = "resources/icons/";

	/**
	 * The default plugin ID for the metamodel core UI plugin.
	 */
	public static final String PLUGIN_ID_UI = "com.sap.ide.metamodel.core";
	
	protected MetamodelImage(String imageName, String imageDesc)
	{
		super(PLUGIN_ID_UI, ICON_DIRECTORY, imageName, imageDesc);
	}

	/**
	 * Lets an image come from another plugin's resources/icons/ folder.
	 */
	protected MetamodelImage(String plugin, String imageName, String imageDesc)
	{
		super(plugin, ICON_DIRECTORY, imageName, imageDesc);
	}

	protected MetamodelImage(String plugin, String directory, String imageName, String imageDesc)
	{
		super(plugin, directory, imageName, imageDesc);
	}


}
