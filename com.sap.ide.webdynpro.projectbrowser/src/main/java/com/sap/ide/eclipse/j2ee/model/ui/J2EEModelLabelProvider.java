package com.sap.ide.eclipse.j2ee.model.ui;

import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Images of the J2EE model nodes; only the log configuration descriptor's is used here.
 */
public class J2EEModelLabelProvider {

	/**
	 * Loaded once when the class initializes, from the icons directory of the named plug-in.
	 */
	public static final Image IMG_SAPLOG_DD =
		SapIdeUtilImages.getImageFromIconsDirectory("com.sap.ide.eclipse.j2ee.model.ui", "saplog_dd.gif");
}
