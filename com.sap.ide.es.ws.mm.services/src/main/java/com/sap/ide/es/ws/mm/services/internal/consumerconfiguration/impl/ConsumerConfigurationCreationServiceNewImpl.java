/*
 * Creates a consumer configuration through the WebServicesRoot of the consumer's metamodel and
 * links it back to that consumer. The new object is stored in the inherited mdo field, so
 * getCreatedConsumerConfiguration returns it only after doExecute has run.
 */
package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MMServiceException;

public class ConsumerConfigurationCreationServiceNewImpl extends BaseConsumerConfigurationCreationServiceImpl {
  private MdoIdentifier consumerConfigurationIdentifier;
  private Consumer consumer;

  public ConsumerConfigurationCreationServiceNewImpl(Consumer consumer, MdoIdentifier consumerConfigurationIdentifier) {
    this.consumer = consumer;
    this.consumerConfigurationIdentifier = consumerConfigurationIdentifier;
  }

  public void doExecute() {
    WebServicesRoot root = (WebServicesRoot) consumer.getMetamodel().getRoot(WebServicesRoot.class);

    try {
      // The three-argument create is used only when the identifier carries a non-default source
      // path; otherwise package and local name alone decide where it goes.
      if (consumerConfigurationIdentifier.getNonDefaultSourcePathIdentifier() != null) {
          mdo = root.createConsumerConfiguration(consumerConfigurationIdentifier.getPackageName(),
            consumerConfigurationIdentifier.getLocalName(), consumerConfigurationIdentifier.getNonDefaultSourcePathIdentifier());
      } else {
        mdo = root.createConsumerConfiguration(consumerConfigurationIdentifier.getPackageName(),
          consumerConfigurationIdentifier.getLocalName());
      }
      // Must follow the create call, because it reads the mdo just assigned.
      getCreatedConsumerConfiguration().setConsumer(consumer);
    } catch (CreateException e) {
      throw new MMServiceException(getClass(), "execute", "Object could not be created", e);
    }
  }

}
