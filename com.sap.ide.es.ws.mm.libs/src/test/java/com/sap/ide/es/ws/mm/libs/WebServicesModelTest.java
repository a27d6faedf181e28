/*
 * Round-trip and transaction tests for the web services metamodel. Each test opens a Metamodel on
 * a temporary folder, creates development objects through WebServicesRoot, and shuts the model
 * down in finally. The first test writes four object kinds, checks for their files, and reads them
 * back through a second model on the same folder. The second checks that rollbackChanges brings
 * back the subtype of a child that was replaced after the last commit. The third checks that
 * freeing an object's state reloads it from the file on disk.
 */
package com.sap.ide.es.ws.mm.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.variant.FeatureSet;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebServicesModelTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void modelFilesAreWrittenAndReadBack() throws Exception {
    String dir = tmp.getRoot().getPath();
    // The first argument names the model and the second is the root folder; objects are stored in
    // package folders below it, as com/acme here.
    Metamodel mm = new Metamodel("ws-write", dir);
    WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
    Service service = root.createService("com.acme", "Quotes");
    service.createInterfaceDescription().setInterfaceType(InterfaceType.EJB);
    WebService webService = root.createWebService("com.acme", "QuotesWS");
    webService.setContextRoot("quotes");
    // The web service refers to the service object; after reloading, this reference must resolve
    // to the loaded service.
    webService.setService(service);
    Consumer consumer = root.createConsumer("com.acme", "Stock");
    ConsumerCollection collection = root.createConsumerCollection("com.acme", "Clients");
    collection.addConsumer(consumer);
    // Each object is committed on its own; the file check below expects one file for each
    // committed object.
    service.commitChanges();
    webService.commitChanges();
    consumer.commitChanges();
    collection.commitChanges();
    // The model is shut down before the files are checked and reread, so the second model sees
    // only what was written.
    mm.shutDown();
    // In array order, the files are a service (.wssi), a web service (.wsws), a consumer (.wsci)
    // and a consumer collection (.wscc), each named after its object.
    for (String file : new String[] {"Quotes.wssi", "QuotesWS.wsws", "Stock.wsci", "Clients.wscc"}) {
      assertTrue(file, new File(dir, "com/acme/" + file).isFile());
    }

    // A second model with another name on the same folder reads the files back.
    Metamodel mm2 = new Metamodel("ws-read", dir);
    try {
      WebServicesRoot root2 = (WebServicesRoot) mm2.createRoot(WebServicesRoot.class);
      Service loaded = root2.getService("com.acme", "Quotes");
      assertEquals(InterfaceType.EJB, loaded.getInterfaceDescription().getInterfaceType());
      WebService ws = root2.getWebService("com.acme", "QuotesWS");
      assertEquals("quotes", ws.getContextRoot());
      assertEquals(loaded, ws.getService());
      ConsumerCollection clients = root2.getConsumerCollection("com.acme", "Clients");
      assertEquals(1, clients.getConsumerCount());
      assertEquals("Stock", clients.getConsumers()[0].getName());
    } finally {
      mm2.shutDown();
    }
  }

  @Test
  public void rollbackRestoresTheKindOfAReplacedChild() throws Exception {
    Metamodel mm = new Metamodel("ws-rollback", tmp.getRoot().getPath());
    try {
      WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
      ServiceCollection types = root.createServiceCollection("com.acme", "Types");
      Field field = types.createTypeAsStructure("Quote").createField("price");
      field.createTypeReferenceAsComplexTypeReference();
      types.commitChanges();
      // After the commit, the complex type reference is replaced by a converted one; rollback must
      // restore the committed kind of child and not only its values.
      field.getTypeReference().delete();
      field.createTypeReferenceAsConvertedTypeReference();
      types.rollbackChanges();
      assertTrue(field.getTypeReference() instanceof ComplexTypeReference);

      Service service = root.createService("com.acme", "Quotes");
      InterfaceDescription description = service.createInterfaceDescription();
      description.createEndpointReferenceAsEjbEndpointReference();
      Parameter parameter = description.createFunction("getQuote").createIncomingParameter("symbol");
      parameter.createMappedTypeReferenceAsComplexTypeReference();
      service.commitChanges();
      // The same replace-then-rollback check runs on a service, covering both the endpoint
      // reference and a parameter's mapped type in one transaction.
      description.getEndpointReference().delete();
      description.createEndpointReferenceAsClassEndpointReference();
      parameter.getMappedTypeReference().delete();
      parameter.createMappedTypeReferenceAsConvertedTypeReference();
      service.rollbackChanges();
      assertTrue(description.getEndpointReference() instanceof EjbEndpointReference);
      assertTrue(parameter.getMappedTypeReference() instanceof ComplexTypeReference);
    } finally {
      mm.shutDown();
    }
  }

  @Test
  public void featureRemovedFromFileIsGoneAfterFreedStateIsReloaded() throws Exception {
    Metamodel mm = new Metamodel("ws-reload", tmp.getRoot().getPath());
    try {
      WebServicesRoot root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
      WebService webService = root.createWebService("com.acme", "QuotesWS");
      FeatureSet features = webService.createOperationFeatureSet("getQuote");
      features.createFeature("a");
      webService.commitChanges();
      // getAbsolutePath gives the file backing the web service.
      File file = new File(webService.getAbsolutePath());
      // The file's bytes as saved with only feature a.
      byte[] withOneFeature = Files.readAllBytes(file.toPath());
      features.createFeature("b");
      webService.commitChanges();
      // The file on disk is reverted behind the model's back, while the model still holds features
      // a and b.
      Files.write(file.toPath(), withOneFeature);
      ((CoreMainDevelopmentObject) webService)._freeState();
      // The FeatureSet handle taken before the reload reflects the reverted file: one feature,
      // named a.
      assertEquals(1, features.getFeatureCount());
      assertEquals("a", features.getFeatures()[0].getName());
    } finally {
      mm.shutDown();
    }
  }
}
