/*
 * Checks two filter setups against hand-built nodes that differ only in the domain and subdomain
 * of their unique names: the Web Dynpro and dictionary filters joined in an or-set, and the proxy
 * filter on its own. The nodes have no model, so no workspace or framework is started.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.FilterFactory;
import com.tssap.selena.model.extension.filter.IMutableFilterSet;

import org.junit.Test;

/** Web Dynpro Explorer: its filter set lets Web Dynpro and dictionary nodes into the tree, nothing else. */
public class ExplorerFilterTest {

  /**
   * The project part is fixed to p, the last part is null, and the node has no model.
   */
  private static ElementImpl node(String domain, String subDomain, String name) {
    return new ElementImpl(new UniqueName(domain, subDomain, "p", name, null), null);
  }

  @Test
  public void treeShowsWebDynproAndDictionaryNodes() {
    // In an or-set, a node passes when either filter accepts it.
    IMutableFilterSet filters = FilterFactory.createOrFilterSet();
    filters.addFilter(new WebDynproFilter());
    filters.addFilter(new DictionaryFilter());

    assertTrue(filters.isAvailable(node("WebDynpro", "Components", "Components")));
    assertTrue(filters.isAvailable(node("EcattWebDynpro", "TestScript", "t1")));
    assertTrue(filters.isAvailable(node("Dictionary", "SimpleTypes", "Simple Types")));
    assertFalse(filters.isAvailable(node("DataModel", "FileAndFolder", "src")));
    // The domain is matched case-sensitively, so lowercase webdynpro is refused, and a node with
    // no domain is refused too.
    assertFalse(filters.isAvailable(node("webdynpro", "Components", "Components")));
    assertFalse(filters.isAvailable(node(null, null, "x")));
  }

  @Test
  public void webServiceTreeShowsProxiesAndTheirLogicalPorts() {
    ProxyItemsFilter filter = new ProxyItemsFilter();

    // Proxy, LogicalPorts and LogicalPort nodes under WSProxy pass, but a Proxy node under
    // WebDynpro and an Operations node under WSProxy do not.
    assertTrue(filter.isAvailable(node("WSProxy", "Proxy", "FlightProxy")));
    assertTrue(filter.isAvailable(node("WSProxy", "LogicalPorts", "Logical Ports")));
    assertTrue(filter.isAvailable(node("WSProxy", "LogicalPort", "default.lpdef")));
    assertFalse(filter.isAvailable(node("WebDynpro", "Proxy", "FlightProxy")));
    assertFalse(filter.isAvailable(node("WSProxy", "Operations", "getFlights")));
  }
}
