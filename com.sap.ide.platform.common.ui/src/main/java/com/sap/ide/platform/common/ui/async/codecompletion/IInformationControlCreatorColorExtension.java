package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.swt.graphics.RGB;

/**
 * Implementors should hand the foreground/background color they would like to have for the information control.
 * All values null are handled as the default color.
 *
 */
public interface IInformationControlCreatorColorExtension {

    /**
     * @return The RGB color value for the foreground.
     */
    public RGB getForegroundColor();

    /**
     * @return The RGB color value for the background.
     */
    public RGB getBackgroundColor();

}
