/*
 * Supplies the server-check tree. The input string "root" expands to one DevConfServerData for
 * each installed development configuration that needs a login. Below that level, every ServerData
 * node supplies its own children and parent. Disposing the provider clears the shared ping cache.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.ping.ServerData;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class DevConfContentProvider implements ITreeContentProvider {


    public DevConfContentProvider() {
    }




    /**
     * Builds new DevConfServerData objects on every call for "root", so their lazily built
     * children are not shared between calls. Any other string returns null.
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof String) {
            if ("root".equals(parentElement)) {
                List configs = DevConfManager.getInstalledDevConfs();
                List confDataList = new ArrayList();
                Iterator it = configs.iterator();
                while (it.hasNext()) {
                    IDevelopmentConfiguration config = (IDevelopmentConfiguration) it.next();
                    if (config.isLoginRequired()) {
                        confDataList.add(new DevConfServerData(config));
                    }
                }
                return (DevConfServerData[]) confDataList.toArray(new DevConfServerData[confDataList.size()]);
            }
            return null;
        }
        if (parentElement instanceof ServerData) {
            return ((ServerData) parentElement).getChildren();
        }
        return null;
    }

    /**
     * @see IContentProvider#dispose()
     */
    public void dispose() {
        // Clears the shared serverMap so that a new tree pings the servers again.
        DTRServerData.clear();
        DTRServerData.clear();

    }

    /**
     * @see ITreeContentProvider#getParent(Object)
     */
    public Object getParent(Object element) {
        if (element instanceof ServerData) {
            return ((ServerData) element).getParent();
        }
        return null;
    }

    /**
     * @see ITreeContentProvider#hasChildren(Object)
     */
    public boolean hasChildren(Object element) {
        // For "root", this builds the full configuration list just to test that it is non-empty.
        if (element instanceof String) {
            if ("root".equals(element)) {
                Object[] children = getChildren(element);
                return (children != null) && (children.length > 0);
            }
        } else if (element instanceof ServerData) {
            return ((ServerData) element).hasChildren();
        }
        return false;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /**
     * Maps a null result, such as an input other than "root", to an empty array for the viewer.
     */
    public Object[] getElements(Object inputElement) {
        Object[] objs = getChildren(inputElement);
        if (objs == null)
            return new Object[0];
        return objs;
    }

}
