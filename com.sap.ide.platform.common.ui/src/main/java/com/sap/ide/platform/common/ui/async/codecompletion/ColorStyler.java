/*
 * Base for stylers of completion list text; the gray variant sets only the foreground to the
 * system gray, leaving font and background unchanged.
 */
package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;

/**
 *
 * Base class for stylers to define how a string should be rendered.
 *
 */
public abstract class ColorStyler extends StyledString.Styler {

    protected ColorStyler(){
    }

    public static final class GrayStyler extends ColorStyler {
        /**
         * A system color owned by the display, so it needs no disposal.
         */
        private final Color gray = Display.getDefault().getSystemColor(SWT.COLOR_GRAY);

        @Override
        public void applyStyles(TextStyle textStyle) {
            textStyle.foreground = gray;
        }
    }

}
