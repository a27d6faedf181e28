/*
 * A round trip of the dependency service: a web service that uses a service is committed, all
 * dependencies are calculated, and they are saved to a properties file. The test checks that the
 * file has one entry, keyed by the using object. A second service instance over the same folder,
 * which never calculates, must then answer both lookups from that file.
 */
package com.sap.ide.metamodel.dependencies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MetamodelDependencyServiceTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void dependenciesAreCalculatedSavedAndReadBack() throws Exception {
    String sources = tmp.newFolder("src").getPath();
    String depDir = tmp.newFolder("deps").getPath();
    Metamodel mm = new Metamodel("dependencies", sources);
    try {
      WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
      Service service = root.createService("com.acme", "Quotes");
      WebService webService = root.createWebService("com.acme", "QuotesWS");
      webService.setService(service);
      // Both objects are committed before the dependency service walks the metamodel.
      service.commitChanges();
      webService.commitChanges();

      MetamodelDependencyService deps = new MetamodelDependencyService(mm, depDir);
      deps.calculate();
      deps.save();
      Properties saved = new Properties();
      InputStream in = new FileInputStream(deps.getDependenciesFile());
      try {
        saved.load(in);
      } finally {
        in.close();
      }
      assertEquals(1, saved.size());
      String key = (String) saved.keys().nextElement();
      // The single key starts with "@" and ends with the using object's name, QuotesWS. No
      // separate entry is written for the service it uses.
      assertTrue(key, key.startsWith("@") && key.endsWith("QuotesWS"));

      // This instance has no calculate call, so its answers can only come from the file saved in
      // depDir.
      MetamodelDependencyService reread = new MetamodelDependencyService(mm, depDir);
      DevelopmentObject[] using = reread.getUsingMDOs(webService);
      assertEquals(1, using.length);
      assertEquals(service, using[0]);
      DevelopmentObject[] users = reread.getUsedMDOs(service);
      assertEquals(1, users.length);
      // The reverse lookup is rebuilt from the same single entry: the service is used by the web
      // service.
      assertEquals(webService, users[0]);
    } finally {
      mm.shutDown();
    }
  }
}
