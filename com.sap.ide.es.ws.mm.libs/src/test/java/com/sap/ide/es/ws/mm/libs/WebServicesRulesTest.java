/*
 * A single test opens one Metamodel on a temporary folder, creates a service under com.acme, looks
 * it up by package and name, and then tries two creations that must be refused.
 */
package com.sap.ide.es.ws.mm.libs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the WebServices root: a created MDO is registered and found again, a second one of the
 * same name and an illegal name are refused.
 */
public class WebServicesRulesTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void createdServiceIsRegisteredAndNamesAreChecked() throws Exception {
    Metamodel mm = new Metamodel("ws-rules", tmp.getRoot().getPath());
    try {
      WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
      Service service = root.createService("com.acme", "Quotes");
      assertTrue(root.hasService("com.acme", "Quotes"));
      // The lookup returns the very instance that was created.
      assertSame(service, root.getService("com.acme", "Quotes"));
      // "Quotes" repeats the existing name and "no name" contains a space; each must throw
      // CreateException.
      for (String name : new String[] {"Quotes", "no name"}) {
        try {
          root.createService("com.acme", name);
          fail(name);
        } catch (CreateException expected) {
        }
      }
      // A refused creation leaves nothing registered under that name.
      assertFalse(root.hasService("com.acme", "no name"));
    } finally {
      mm.shutDown();
    }
  }
}
