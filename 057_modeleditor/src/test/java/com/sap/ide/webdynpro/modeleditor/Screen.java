package com.sap.ide.webdynpro.modeleditor;

import java.io.File;
import java.lang.ProcessBuilder.Redirect;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * The display the editor's screens open on in the tests: the X server that DISPLAY names (the build
 * sets :57), started under Xvfb when none runs there.
 */
public final class Screen {

    public static Display display() throws Exception {
        String name = System.getenv("DISPLAY");
        File socket = new File("/tmp/.X11-unix/X" + name.substring(name.indexOf(':') + 1));
        if (!socket.exists()) {
            Process xvfb = new ProcessBuilder("Xvfb", name).redirectErrorStream(true).redirectOutput(Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(xvfb::destroy));
            for (int i = 0; i < 100 && !socket.exists(); i++) {
                Thread.sleep(100);
            }
        }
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
