/*
 * Sorts two arrays of ElementImpl nodes with WebDynproSorter.compare and checks the result. For
 * the project children, the node names sort alphabetically in exactly the reverse of the expected
 * order, and for the component children they put the implemented interfaces before the interface
 * controller. The assertions therefore pass only if the sorter ranks these nodes by kind rather
 * than by name.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import static org.junit.Assert.assertArrayEquals;

import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.UniqueName;

import java.util.Arrays;

import org.junit.Test;

/** Web Dynpro Explorer: its sorter lists the Web Dynpro node first, then dictionaries, folders and log configuration; a component's interface controller comes before its implemented interfaces. */
public class ExplorerSorterTest {

  /**
   * toString returns the given name, so an assertArrayEquals failure lists the nodes readably.
   */
  private static ElementImpl node(String domain, String subDomain, String name) {
    return new ElementImpl(new UniqueName(domain, subDomain, "p", name, null), null) {
      public String toString() {
        return name;
      }
    };
  }

  @Test
  public void projectChildrenAndComponentParts() {
    ElementImpl log = node("WebDynpro", "LogConfiguration", "a-log");
    ElementImpl folder = node("DataModel", "FileAndFolder", "b-src");
    ElementImpl dictionaries = node("Dictionary", "Dictionaries", "c-dict");
    ElementImpl webDynpro = node("WebDynpro", "WebDynpro", "d-wd");
    Object[] projectChildren = {log, folder, dictionaries, webDynpro};
    // The viewer argument is null, so compare must rank these nodes without a viewer. A new sorter
    // per comparison means no sorter state carries over between pairs.
    Arrays.sort(projectChildren, (a, b) -> new WebDynproSorter().compare(null, a, b));
    assertArrayEquals(new Object[] {webDynpro, dictionaries, folder, log}, projectChildren);

    ElementImpl implemented = node("WebDynpro", "ImplementedInterfaces", "a-impl");
    ElementImpl interfaceController = node("WebDynpro", "InterfaceController", "z-ic");
    ElementImpl views = node("WebDynpro", "Views", "0-views");
    Object[] componentChildren = {views, implemented, interfaceController};
    Arrays.sort(componentChildren, (a, b) -> new WebDynproSorter().compare(null, a, b));
    assertArrayEquals(new Object[] {views, interfaceController, implemented}, componentChildren);
  }
}
