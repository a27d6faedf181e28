package com.sap.ide.webdynpro.modeleditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

import webui.ide.testing.Xvfb;

/**
 * The display the editor's screens open on in the tests: the X server that DISPLAY names (the build
 * sets :57), started under Xvfb when none runs there.
 */
public final class Screen {

    public static Display display() throws Exception {
        Xvfb.start();
        return Display.getDefault();
    }

    /** The controls of <code>type</code> below <code>parent</code>, in the order they were created. */
    public static <T extends Control> java.util.List<T> find(Composite parent, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite) {
                found.addAll(find((Composite) child, type));
            }
        }
        return found;
    }
}
