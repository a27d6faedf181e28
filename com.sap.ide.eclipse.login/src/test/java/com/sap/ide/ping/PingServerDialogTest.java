/*
 * Registers a tree content provider with PingServerDialog and checks that a newly created dialog
 * shows the single server it lists. That server must appear as one tree row whose column 1 holds
 * the server's name. Xvfb is started first because the dialog needs an SWT display.
 */
package com.sap.ide.ping;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import webui.ide.testing.Xvfb;

/**
 * The Ping Server dialog opens on the servers its registered content providers list, one checkbox
 * row each.
 */
public class PingServerDialogTest {

    @Test
    public void listsTheServersOfTheRegisteredProviders() throws Exception {
        Xvfb.start();
        // A leaf server: it has no children and no parent, and runCheck just sets STATUS_OK.
        final ServerData server = new ServerData() {
            public boolean hasChildren() { return false; }
            public ServerData[] getChildren() { return new ServerData[0]; }
            public ServerData getParent() { return null; }
            public void runCheck() { setState(STATUS_OK); }
            public String getName() { return "http://localhost:50000"; }
            public Image getImage() { return null; }
        };
        PingServerDialog.addTreeContentProvider(new ITreeContentProvider() {
            public Object[] getElements(Object input) { return getChildren(input); }
            // Only the element "root" has children; every other parent gets null, so the one row
            // can only come from that element.
            public Object[] getChildren(Object parent) { return "root".equals(parent) ? new Object[] {server} : null; }
            public Object getParent(Object element) { return null; }
            public boolean hasChildren(Object element) { return "root".equals(element); }
            public void dispose() { }
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
        });
        Shell shell = new Shell(Display.getDefault());
        PingServerDialog dialog = new PingServerDialog(shell);
        // create builds the dialog's widgets, so the tree can be read right after it without
        // running an event loop.
        dialog.create();
        try {
            assertEquals(1, dialog.treeViewer.getTree().getItemCount());
            assertEquals("http://localhost:50000", dialog.treeViewer.getTree().getItem(0).getText(1));
        } finally {
            // Disposing the parent shell also disposes any shell created as its child, such as the
            // dialog's, even when an assertion fails.
            shell.dispose();
        }
    }
}
