/*
 * Checks that DCMetaDataSorter moves folder nodes ahead of the DC definition: definition, Package
 * Folders, Public Parts must come out as Package Folders, Public Parts, definition. The nodes are
 * Element proxies told apart only by the sub-domain and name in their unique name.
 */
package com.sap.ide.eclipse.component.provider.ui.sorter;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;

/** The metadata nodes of a DC: its folders come first and keep their order among themselves. */
public class DCMetaDataSorterTest {

    @Test
    public void foldersComeFirstInTheirOwnOrder() {
        Object packages = element("com.sap.ide.eclipse.component.DCMetaData.Folder", "Package Folders");
        Object publicParts = element("com.sap.ide.eclipse.component.DCMetaData.Folder", "Public Parts");
        Object definition = element("com.sap.ide.eclipse.component.DCMetaData.DCDefinition", "DC Definition");
        Object[] nodes = { definition, packages, publicParts };
        // sort reorders the array in place; the viewer argument is null, so the sorter must not
        // need it.
        new DCMetaDataSorter().sort(null, nodes);
        assertArrayEquals(new Object[] { packages, publicParts, definition }, nodes);
    }

    /**
     * equals is identity and hashCode is 0; any other method, toString included, returns the
     * display name.
     */
    private static Object element(String subDomain, String name) {
        final UniqueName uniqueName = new UniqueName("component", subDomain, "", name, null);
        return Proxy.newProxyInstance(DCMetaDataSorterTest.class.getClassLoader(), new Class[] { Element.class },
            (proxy, method, args) -> method.getName().equals("getUniqueName") ? uniqueName
                : method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : name);
    }
}
