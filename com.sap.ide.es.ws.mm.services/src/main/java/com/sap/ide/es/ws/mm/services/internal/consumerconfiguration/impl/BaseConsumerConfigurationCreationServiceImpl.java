/*
 * Exposes the inherited mdo field as a ConsumerConfiguration, for creation services that store
 * their created object there.
 */
package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.impl;

import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.IConsumerConfigurationCreationService;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoCreationServiceImpl;

public abstract class BaseConsumerConfigurationCreationServiceImpl extends BaseMdoCreationServiceImpl implements IConsumerConfigurationCreationService {
  
  /**
   * Returns null until a subclass has assigned mdo. The cast fails with ClassCastException if mdo
   * holds some other type.
   */
  public ConsumerConfiguration getCreatedConsumerConfiguration() {
    if (mdo != null) {
      return (ConsumerConfiguration) mdo;
    } else {
      return null;
    }
  }

}
