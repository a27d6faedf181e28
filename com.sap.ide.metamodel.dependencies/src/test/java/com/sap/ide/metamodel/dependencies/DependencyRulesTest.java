/*
 * Two rules of the dependency service are checked on a fresh metamodel built for each test. Each
 * metamodel holds a service, a web service linked to that service, and a consumer with no links,
 * and its dependency service stores its data in a separate folder. One test checks that a
 * registered calculator decides what a service uses. The other test checks that removing a web
 * service's dependencies empties both lookups.
 */
package com.sap.ide.metamodel.dependencies;

import static org.junit.Assert.assertEquals;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.WebServicesRootMDOEnum;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules of the dependency service: a registered calculator replaces the default walk for its MDO
 * type, and removing an MDO's dependencies clears both directions.
 */
public class DependencyRulesTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Metamodel mm;
  private Service service;
  private WebService webService;
  private Consumer consumer;
  private MetamodelDependencyService deps;

  @Before
  public void setUp() throws Exception {
    // The source folder and the dependency folder are separate temporary folders, and the rule
    // deletes both after each test.
    mm = new Metamodel("dependency-rules", tmp.newFolder("src").getPath());
    WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
    service = root.createService("com.acme", "Quotes");
    webService = root.createWebService("com.acme", "QuotesWS");
    // This is the only link among the three objects. The second test depends on it, and the first
    // test replaces its effect with the calculator.
    webService.setService(service);
    consumer = root.createConsumer("com.acme", "Stock");
    deps = new MetamodelDependencyService(mm, tmp.newFolder("deps").getPath());
  }

  @After
  public void tearDown() throws Exception {
    // The metamodel is shut down after every test, including a failing one.
    mm.shutDown();
  }

  @Test
  public void customCalculatorReplacesTheDefaultWalk() {
    ICustomDependenciesCalculator calculator = new ICustomDependenciesCalculator() {
      public MDOEnum getMDOType() {
        return WebServicesRootMDOEnum.SERVICE;
      }
      public DevelopmentObjectKey[] calculate(MetamodelDependencyService s, MainDevelopmentObject mdo) {
        // The calculator reports the consumer as the one key for the service. The asserts show
        // that this key becomes what the service uses, and that the service becomes what the
        // consumer is used by.
        return new DevelopmentObjectKey[] {consumer.getKey()};
      }
    };
    MetamodelDependencyService.registerCustomDependenciesCalculator(calculator);
    try {
      deps.calculate(service);
    } finally {
      // Registration is static, so unregistering it in finally keeps the calculator from reaching
      // other tests in the same JVM.
      MetamodelDependencyService.unregisterCustomDependenciesCalculator(calculator);
    }
    // No property links the service to the consumer, so this answer can only come from the
    // calculator.
    assertEquals(consumer, deps.getUsingMDOs(service)[0]);
    assertEquals(service, deps.getUsedMDOs(consumer)[0]);
  }

  @Test
  public void removedDependenciesAreGoneInBothDirections() {
    deps.calculate(webService);
    // Calculating the web service alone records the service as used by one object.
    assertEquals(1, deps.getUsedMDOs(service).length);

    deps.removeDependencies(webService);

    assertEquals(0, deps.getUsingMDOs(webService).length);
    // Both lookups are empty afterwards: the web service no longer uses anything, and the service
    // has no user left.
    assertEquals(0, deps.getUsedMDOs(service).length);
  }
}
