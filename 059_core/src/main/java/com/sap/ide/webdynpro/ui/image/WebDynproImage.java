package com.sap.ide.webdynpro.ui.image;

import com.tssap.util.ui.image.SapImage;

/**
 * Images of the Web Dynpro tools.
 */
public class WebDynproImage extends SapImage
{

	public static final WebDynproImage ICON_WEBDYNPRO = new WebDynproImage("webdynpro.gif", "Web Dynpro");

	/**
	 * The default directory of the Web Dynpro tool icons.
	 */
	public static final String ICON_DIRECTORY = "resources/icons/";

	/**
	 * The plugin that holds the Web Dynpro tool icons.
	 */
	public static final String PLUGIN_ID_UI = "com.sap.ide.webdynpro.service.core";

	protected WebDynproImage(String imageName, String imageDesc)
	{
		super(PLUGIN_ID_UI, ICON_DIRECTORY, imageName, imageDesc);
	}
}
