/*
 * Shares one SWT color, white (255, 255, 255), as a background constant.
 */
package com.sap.ide.webdynpro.tsmodel.application.colordef;

import org.eclipse.swt.graphics.Color;

public interface ColorDefinitions {

    static Color backgroundColor = new Color(null, 255, 255, 255);
}
