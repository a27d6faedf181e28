/*
 * Stand-in for the maker's component library (com.sap.tc.complib): reads a development
 * configuration definition (.confdef) from a file or stream of this machine.
 */
package com.sap.tc.complib;
public class ConfigurationFactory {

  public static com.sap.tc.complib.DevelopmentConfiguration initializeDevelopmentConfiguration(com.sap.tc.complib.provider.ConfigurationInputProvider provider) throws com.sap.tc.complib.xml.XMLException, com.sap.tc.complib.provider.ProviderException, com.sap.tc.complib.validate.ValidationException, java.io.IOException {
    java.io.InputStream in = provider.getStreamForConfiguration();
    try {
      return DevelopmentConfiguration.read(in);
    } finally {
      provider.releaseStream(in);
    }
  }

  public static com.sap.tc.complib.DevelopmentConfiguration initializeDevelopmentConfiguration(com.sap.tc.complib.provider.StreamConfigInputProvider provider) throws com.sap.tc.complib.xml.XMLException, com.sap.tc.complib.provider.ProviderException, com.sap.tc.complib.validate.ValidationException, java.io.IOException {
    return DevelopmentConfiguration.read(provider.stream);
  }
}
