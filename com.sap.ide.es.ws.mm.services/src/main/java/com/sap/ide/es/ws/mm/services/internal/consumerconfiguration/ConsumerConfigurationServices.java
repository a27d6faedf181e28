package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration;

import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;

/**
 * Services operating on a {@link ConsumerConfiguration} instance.
 */
public class ConsumerConfigurationServices {

    /** The first part of the default JNDI name */
    public static final String JNDI_DEFAULT_NAME_RT_PART = "/wsclients/proxies/sap.com/";
    
    /**
     * Determine whether the name can be set.
     * 
     * @param consumerConfiguration the consumer configuration
     * @param name the name to be set
     * @return true, if name can be set
     */
    public static boolean canSetJndiName(ConsumerConfiguration consumerConfiguration, String name) {
        // Every name is accepted; the configuration and the name are not examined.
        return true;
    }

    /**
     * Set a new JNDI name for the consumer configuration.
     * 
     * @param consumerConfiguration the consumer configuration
     * @param name the name to be set.
     */
    public static void setJndiName(ConsumerConfiguration consumerConfiguration, String name) {
        consumerConfiguration.setJndiName(name);
    }

    /**
     * Returns the current JNDI name of the consumer configuration.
     * 
     * @param consumerConfiguration the consumer configuration
     * @return the JNDI name of the consumer configuration
     */
    public static String getJndiName(ConsumerConfiguration consumerConfiguration) {
        String jndiName = consumerConfiguration.getJndiName();
        // A missing JNDI name is reported as an empty string, so callers never get null from this
        // method.
        if (jndiName == null) {
            jndiName = "";
        }
        return jndiName;
    }
    
    /**
     * Compose the initial JNDI name from the default prefix, the application name, the qualified name of the
     * consumer collection and the part of the configuration name before the first "_".
     * 
     * @param consumerConfiguration the consumer configuration
     * @param applicationName the application name
     * @return the composed JNDI name
     */
    public static String composeInitialJndiName(ConsumerConfiguration consumerConfiguration, String applicationName) {
        StringBuilder jndiNameBuilder = new StringBuilder(JNDI_DEFAULT_NAME_RT_PART);
        jndiNameBuilder.append(applicationName);
        jndiNameBuilder.append("/");
        jndiNameBuilder.append(ConsumerServiceFactory.getConsumerCollection(consumerConfiguration.getConsumer()).getQualifiedName());
        jndiNameBuilder.append(".");
        // Only the part of the configuration name before the first "_" is used; for example
        // "Cfg_1" contributes "Cfg". A name with no "_" makes indexOf return -1, and substring
        // then throws.
        jndiNameBuilder.append(consumerConfiguration.getName().substring(0, consumerConfiguration.getName().indexOf("_")));
        
        // For example, application "app", collection "pkg.Coll" and configuration "Cfg_1" give
        // "/wsclients/proxies/sap.com/app/pkg.Coll.Cfg".
        return jndiNameBuilder.toString();
    }

    /**
     * Returns the last part of the current JNDI name of the consumer configuration.
     * 
     * @param consumerConfiguration the consumer configuration
     * 
     * @return the JNDI name of the consumer configuration
     */
    public static String getRelativeJndiName(ConsumerConfiguration consumerConfiguration) {
        String absoluteJndiName = ConsumerConfigurationServices.getJndiName(consumerConfiguration);
        int index = absoluteJndiName.lastIndexOf("/");
        // If there is no "/" or the name ends with "/", the name is returned whole; "a/b/" stays
        // "a/b/", while "a/b" gives "b".
        if ((index > -1) && (index < absoluteJndiName.length() - 1)) {
            absoluteJndiName = absoluteJndiName.substring(index + 1);
        }
        return absoluteJndiName;
    }

}
