package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant;

import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.variant.VariantServices;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Service methods that read and set values of the given OnDemandService-configuration RtVariant.
 */
public class ConsumerConfigurationRtVariantServices {
  
  /*
   * constants
   */
  
  /** constant for {@link #setAuthenticationTemplate(RtVariant, int)} */
  public static final int AUTHENTICATION_TEMPLATE_NONE = 0;
  /** constant for {@link #setAuthenticationTemplate(RtVariant, int)} */
  public static final int AUTHENTICATION_TEMPLATE_LOGON_TICKET = 1;
  /** constant for {@link #setAuthenticationTemplate(RtVariant, int)} */
  public static final int AUTHENTICATION_TEMPLATE_SAML = 2;
  /** constant for {@link #setAuthenticationTemplate(RtVariant, int)} */
  public static final int AUTHENTICATION_DEFINED_IN_WEB_ADMIN = 3;
  
  /** constant for {@link #setStatefulCommunicationType(RtVariant, int)} */
  public static final int STATEFUL_COMMUNICATION_TYPE_COOKIES = 4;
  /** constant for {@link #setStatefulCommunicationType(RtVariant, int)} */
  public static final int STATEFUL_COMMUNICATION_TYPE_WEB_AS_620 = 5;
  /** constant for {@link #getStatefulCommunicationType(RtVariant)} */
  public static final int STATEFUL_COMMUNICATION_NOT_AVAILABLE = -99;
  
  /*
   * RtVariant constants
   */
  
  private static final String AUTHENTICATION_FEATURE_NAME = "AUTHENTICATION_FEATURE_NAME";

  /**
   * AUTHENTICATION and STATEFUL features both store their value under a property named LEVEL; the
   * feature name keeps them apart.
   */
  private static final String AUTHENTICATION_PROPERTY_NAME = "LEVEL";

  private static final String AUTHENTICATION_PROPERTY_VALUE_NONE = "AUTHENTICATION_PROPERTY_VALUE_NONE";

  private static final String AUTHENTICATION_PROPERTY_VALUE_LOGON_TICKET =
      "AUTHENTICATION_PROPERTY_VALUE_LOGON_TICKET";

  private static final String AUTHENTICATION_PROPERTY_VALUE_SAML = "AUTHENTICATION_PROPERTY_VALUE_SAML";

  private static final String AUTHENTICATION_PROPERTY_VALUE_DEFINED_IN_WEB_ADMIN =
      "AUTHENTICATION_PROPERTY_VALUE_DEFINED_IN_WEB_ADMIN";

  private static final String STATEFUL_FEATURE_NAME = "STATEFUL_FEATURE_NAME";

  private static final String STATEFUL_PROPERTY_NAME = "LEVEL";

  private static final String STATEFUL_PROPERTY_VALUE_COOKIES = "STATEFUL_PROPERTY_VALUE_COOKIES";

  private static final String STATEFUL_PROPERTY_VALUE_WEB_AS_620 = "STATEFUL_PROPERTY_VALUE_WEB_AS_620";

  private static final String STATELESS_FEATURE_NAME = "STATELESS_FEATURE_NAME";

  private static final String USE_PROXY_FEATURE_NAME = "USE_PROXY_FEATURE_NAME";

  private static final String PROXY_HOST_FEATURE_NAME = "PROXY_HOST_FEATURE_NAME";

  private static final String PROXY_HOST_PROPERTY_NAME = "VALUE";

  private static final String PROXY_PORT_FEATURE_NAME = "PROXY_PORT_FEATURE_NAME";

  private static final String PROXY_PORT_PROPERTY_NAME = "VALUE";

  private static final String TARGET_ADDRESS_FEATURE_NAME = "TARGET_ADDRESS_FEATURE_NAME";

  private static final String TARGET_ADDRESS_PROPERTY_NAME = "VALUE";

  /**
   * The feature name string differs from the constant name; the stored string is what existing
   * variants contain.
   */
  private static final String SEND_MESSAGE_ID_FEATURE_NAME = "MESSAGE_ID_FEATURE_NAME";


  /*
   * setUseProxy
   */

  /**
   * This service sets the UseProxy configuration, ie. whether at runtime the proxy server will be
   * used or not.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param useProxy
   *          true for proxy usage, false otherwise
   */
  public static boolean canSetUseProxy(RtVariant rtVariant, boolean useProxy) {

    // No precondition applies; the check exists so every setter follows the same compare, check,
    // write pattern.
    return true;
  }
  

  public static void setUseProxy(RtVariant rtVariant, boolean useProxy) {
    // Each setter returns early when nothing changes, so the precondition is only checked for real
    // changes.
    if (getUseProxy(rtVariant) == useProxy) {
      // Do nothing if the value stays the same.
      return;
    }
    
    if (!canSetUseProxy(rtVariant, useProxy)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setUseProxy", "Precondition check failed");
    }
    
    if (useProxy) {
      // Switching the proxy on also seeds an empty host and port "0", so host and port reads find
      // values right away.
      VariantServices.createFeature(rtVariant, USE_PROXY_FEATURE_NAME);
      VariantServices.setValueOf(rtVariant, PROXY_HOST_FEATURE_NAME, PROXY_HOST_PROPERTY_NAME, "");
      VariantServices.setValueOf(rtVariant, PROXY_PORT_FEATURE_NAME, PROXY_PORT_PROPERTY_NAME, "0");
    } else {
      // Switching off removes host and port too, so stale values never remain without the proxy
      // feature.
      VariantServices.removeFeature(rtVariant, USE_PROXY_FEATURE_NAME);
      VariantServices.removeFeature(rtVariant, PROXY_HOST_FEATURE_NAME);
      VariantServices.removeFeature(rtVariant, PROXY_PORT_FEATURE_NAME);
    }
  }

  /**
   * This service gets the UseProxy parameter.
   * 
   * @param rtVariant
   * @return true if a proxy server will be used, false otherwise.
   */
  public static boolean getUseProxy(RtVariant rtVariant) {
    return rtVariant.getServiceEndpointInterfaceFeatureSet().hasFeature(USE_PROXY_FEATURE_NAME);
  }


  /*
   * setProxyHost
   */

  /**
   * This service sets the name of the proxy.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param proxyHost
   *          the name of the proxy server
   */
  public static boolean canSetProxyHost(RtVariant rtVariant, String proxyHost) {
    // Host and port can only be changed while the proxy feature is present.
    return getUseProxy(rtVariant);
  }
  
  public static void setProxyHost(RtVariant rtVariant, String proxyHost) {
    // Do ONLY compare the values if they are not both "nothing"!
    String oldHostValue =
      VariantServices.getValueOf(MMCommonEntityFactory
        .createCommonRtVariant(rtVariant), PROXY_HOST_FEATURE_NAME, PROXY_HOST_PROPERTY_NAME);

    // A null old value never counts as equal, so writing into a missing host always goes through
    // the precondition.
    if ((oldHostValue != null) && (oldHostValue.equals(proxyHost))) {
      return;
    }

    if (!canSetProxyHost(rtVariant, proxyHost)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setProxyHost", "Precondition check failed");
    }
    
    VariantServices.setValueOf(rtVariant, PROXY_HOST_FEATURE_NAME, PROXY_HOST_PROPERTY_NAME, proxyHost);
  }


  /**
   * This service gets the name of the proxy.
   * 
   * @param rtVariant
   * @return the name of the proxy server, or an empty string if no name is available
   */
  public static String getProxyHost(RtVariant rtVariant) {
    String value =
      VariantServices.getValueOf(MMCommonEntityFactory.createCommonRtVariant(rtVariant),
        PROXY_HOST_FEATURE_NAME, PROXY_HOST_PROPERTY_NAME);

    // A missing host is reported as an empty string, never null.
    if (value == null) {
      value = "";
    }
    
    return value;
  }


  /*
   * setProxyPort
   */

  /**
   * This service sets the port of the proxy.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param proxyPort
   *          the port of the proxy server
   * @throws NumberFormatException in case the port is not a number
   */
  public static boolean canSetProxyPort(RtVariant rtVariant, String proxyPort) {
    return getUseProxy(rtVariant);
  }
  
  /**
   * Both old and new ports are parsed, so a non-numeric value throws NumberFormatException before
   * anything is written.
   */
  public static void setProxyPort(RtVariant rtVariant, String proxyPort) throws NumberFormatException {
    // Do ONLY compare the values if they're not both "nothing"!
    String oldValueString =
      VariantServices.getValueOf(MMCommonEntityFactory
        .createCommonRtVariant(rtVariant), PROXY_PORT_FEATURE_NAME, PROXY_PORT_PROPERTY_NAME);

    int oldPort = 0;
    int newPort = 0;
    
    // Null or empty counts as port 0, so "" replacing "0" is treated as no change; for example old
    // "0" and new "" both give 0 and return early.
    if (oldValueString != null && !oldValueString.equals("")) {
      oldPort = Integer.parseInt(oldValueString);
    }
    
    if (proxyPort != null && !proxyPort.equals("")) {
      newPort = Integer.parseInt(proxyPort);
    }

    if (oldPort == newPort) {
      return;
    }

    /*
     * check the precondition
     */
    if (!canSetProxyPort(rtVariant, proxyPort)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setProxyPort", "Precondition check failed");
    }
    
    /*
     * set the value
     */
    VariantServices.setValueOf(rtVariant, PROXY_PORT_FEATURE_NAME, PROXY_PORT_PROPERTY_NAME, proxyPort);
  }


  /**
   * This service gets the port of the proxy.
   * 
   * @param rtVariant
   * @return the number of the port of the proxy server, or null if no port is available
   */
  public static Integer getProxyPort(RtVariant rtVariant) {
    String value =
      VariantServices.getValueOf(MMCommonEntityFactory
        .createCommonRtVariant(rtVariant), PROXY_PORT_FEATURE_NAME, PROXY_PORT_PROPERTY_NAME);

    // Null or empty gives null here, unlike setProxyPort, where the same input counts as 0.
    if (value != null && !value.equals("")) {
      return Integer.valueOf(value);
    }
    
    return null;
  }


  /*
   * setTargetAddress
   */

  /**
   * This service sets the target address of the on demand service.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param targetAddress
   *          the address of the target of the call
   */
  public static boolean canSetTargetAddress(RtVariant rtVariant, String targetAddress) {
    return true;
  }
  
  public static void setTargetAddress(RtVariant rtVariant, String targetAddress) {
    // Do ONLY compare the values if they're not both "nothing"!
    String oldTargetValue =
      VariantServices.getValueOf(MMCommonEntityFactory.createCommonRtVariant(rtVariant),
        TARGET_ADDRESS_FEATURE_NAME, TARGET_ADDRESS_PROPERTY_NAME);
 
    // A null old value never counts as equal, so the first address is always written.
    if ((oldTargetValue != null) && (oldTargetValue.equals(targetAddress))) {
      return;
    }
    
    if (!canSetTargetAddress(rtVariant, targetAddress)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setTargetAddress", "Precondition check failed");
    }
    
    VariantServices.setValueOf(rtVariant, TARGET_ADDRESS_FEATURE_NAME, TARGET_ADDRESS_PROPERTY_NAME,
      targetAddress);
  }


  /**
   * This service gets the target address of the on demand service.
   * 
   * @param rtVariant
   * @return the target address, or an empty string if no target address is available
   */
  public static String getTargetAddress(RtVariant rtVariant) {
    String value =
      VariantServices.getValueOf(MMCommonEntityFactory.createCommonRtVariant(rtVariant),
        TARGET_ADDRESS_FEATURE_NAME, TARGET_ADDRESS_PROPERTY_NAME);

    if (value == null) {
      value = "";
    }
    
    return value;
  }


  /*
   * setStateless
   */

  /**
   * This service sets the stateless configuration, ie. whether at runtime a stateful communication
   * is possible and if yes how.
   * 
   * @param rtVariant the OnDemandService configuration object
   * @param stateless true for stateless communication, false for stateful communication
   */
  public static boolean canSetStateless(RtVariant rtVariant, boolean stateless) {
    return true;
  }
  
  public static void setStateless(RtVariant rtVariant, boolean stateless) {
    if (getStateless(rtVariant) == stateless) {
      // Do nothing if the value stays the same.
      return;
    }
    
    if (!canSetStateless(rtVariant, stateless)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setStateless", "Precondition check failed");
    }
    
    if (stateless) {
      // Stateless and stateful features are kept mutually exclusive: adding one removes the other.
      VariantServices.createFeature(rtVariant, STATELESS_FEATURE_NAME);
      VariantServices.removeFeature(rtVariant, STATEFUL_FEATURE_NAME);
    } else {
      VariantServices.removeFeature(rtVariant, STATELESS_FEATURE_NAME);
      // The stateless feature must be removed before the type is set, because
      // setStatefulCommunicationType refuses while stateless and reads the type first.
      VariantServices.createFeature(rtVariant, STATEFUL_FEATURE_NAME);
      try {
        // A new stateful setting always starts with cookies; the exception cannot occur here
        // because stateless was just removed, hence "internal error".
        setStatefulCommunicationType(rtVariant, STATEFUL_COMMUNICATION_TYPE_COOKIES);
      } catch (StatelessCommunicationException e) {
        throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setStateless", "internal error");
      }
    }  
  }
    

  /**
   * This service gets the Stateless parameter.
   * 
   * @param rtVariant
   * @return true if the communication is stateless, false otherwise.
   */
  public static boolean getStateless(RtVariant rtVariant) {
    return rtVariant.getServiceEndpointInterfaceFeatureSet().hasFeature(STATELESS_FEATURE_NAME);
  }


  /*
   * setStatefulCommunicationType
   */

  /**
   * This service sets the stateful communication type.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param type
   *          STATEFUL_COMMUNICATION_TYPE_COOKIES or STATEFUL_COMMUNICATION_TYPE_WEB_AS_620
   * @throws StatelessCommunicationException
   */
  public static boolean canSetStatefulCommunicationType(RtVariant rtVariant, int type) {
    // A stateful type can only be set while the stateless feature is absent.
    return !getStateless(rtVariant);
  }
  
  public static void setStatefulCommunicationType(RtVariant rtVariant, int type) throws StatelessCommunicationException {
    // This read throws StatelessCommunicationException when stateless, so that case never reaches
    // the precondition check.
    if (getStatefulCommunicationType(rtVariant) == type) {
      // Do nothing if the value stays the same.
      return;
    }

    if (!canSetStatefulCommunicationType(rtVariant, type)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setStatefulCommunicationType", "Precondition check failed");
    }
    
    if (type == STATEFUL_COMMUNICATION_TYPE_COOKIES) {
      VariantServices.setValueOf(rtVariant, STATEFUL_FEATURE_NAME, STATEFUL_PROPERTY_NAME, STATEFUL_PROPERTY_VALUE_COOKIES);
    } else if (type == STATEFUL_COMMUNICATION_TYPE_WEB_AS_620) {
      VariantServices.setValueOf(rtVariant, STATEFUL_FEATURE_NAME, STATEFUL_PROPERTY_NAME, STATEFUL_PROPERTY_VALUE_WEB_AS_620);
    } else {
      // Only the two stateful type constants are accepted; any other int fails after the
      // precondition passes.
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setStatefulCommunicationType", "type value not supported:" + type);
    }
  }


  /**
   * This service gets the stateful communication type.
   * 
   * @param rtVariant the OnDemandService configuration object
   * @return the stateful communication type
   * @throws StatelessCommunicationException
   */
  public static int getStatefulCommunicationType(RtVariant rtVariant) throws StatelessCommunicationException {
    // Stateless communication has no stateful type, so callers get a checked exception rather than
    // a sentinel.
    if (getStateless(rtVariant)) {
      throw new StatelessCommunicationException();
    }

    String communicationType =
      VariantServices.getValueOf(MMCommonEntityFactory
        .createCommonRtVariant(rtVariant), STATEFUL_FEATURE_NAME, STATEFUL_PROPERTY_NAME); 
  
    // A stateful feature without a LEVEL value gives STATEFUL_COMMUNICATION_NOT_AVAILABLE (-99);
    // unknown strings throw.
    if (communicationType == null) {
      return STATEFUL_COMMUNICATION_NOT_AVAILABLE;
    } else if (communicationType.equals(STATEFUL_PROPERTY_VALUE_COOKIES)) {
      return STATEFUL_COMMUNICATION_TYPE_COOKIES;
    } else if (communicationType.equals(STATEFUL_PROPERTY_VALUE_WEB_AS_620)) {
      return STATEFUL_COMMUNICATION_TYPE_WEB_AS_620;
    } else {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "getStatefulCommunicationType", "property value not supported:"
          + communicationType);
    }
  }


  /*
   * setAuthenticationTemplate
   */

  /**
   * This sets the authentication template.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @param type
   *          the value -> AUTHENTICATION_DEFINED_IN_WEB_ADMIN or AUTHENTICATION_TEMPLATE_SAML or
   *          AUTHENTICATION_TEMPLATE_LOGON_TICKET or AUTHENTICATION_TEMPLATE_NONE
   */
  
  public static boolean canSetAuthenticationTemplate(RtVariant rtVariant, int type) {
    return true;
  }
  
  public static void setAuthenticationTemplate(RtVariant rtVariant, int type) {
    // The current template is only read when the feature exists, because getAuthenticationTemplate
    // does not handle a missing value.
    if (rtVariant.getServiceEndpointInterfaceFeatureSet().hasFeature(
      AUTHENTICATION_FEATURE_NAME)) {
      if (getAuthenticationTemplate(rtVariant) == type) {
        // Do nothing if the value stays the same.
        return;
      }
    }
      
    if (!canSetAuthenticationTemplate(rtVariant, type)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setAuthenticationTemplate", "Precondition check failed");
    }
    
    // The int constants 0 to 3 map one to one onto the stored property strings;
    // getAuthenticationTemplate does the reverse mapping.
    if (type == AUTHENTICATION_DEFINED_IN_WEB_ADMIN) {
      VariantServices.setValueOf(rtVariant, AUTHENTICATION_FEATURE_NAME,
        AUTHENTICATION_PROPERTY_NAME, AUTHENTICATION_PROPERTY_VALUE_DEFINED_IN_WEB_ADMIN);
    } else if (type == AUTHENTICATION_TEMPLATE_LOGON_TICKET) {
      VariantServices.setValueOf(rtVariant, AUTHENTICATION_FEATURE_NAME,
        AUTHENTICATION_PROPERTY_NAME, AUTHENTICATION_PROPERTY_VALUE_LOGON_TICKET);
    } else if (type == AUTHENTICATION_TEMPLATE_NONE) {
      VariantServices.setValueOf(rtVariant, AUTHENTICATION_FEATURE_NAME,
        AUTHENTICATION_PROPERTY_NAME, AUTHENTICATION_PROPERTY_VALUE_NONE);
    } else if (type == AUTHENTICATION_TEMPLATE_SAML) {
      VariantServices.setValueOf(rtVariant, AUTHENTICATION_FEATURE_NAME,
        AUTHENTICATION_PROPERTY_NAME, AUTHENTICATION_PROPERTY_VALUE_SAML);
    } else {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setAuthenticationTemplate", "type not supported");
    }
  }


  /**
   * This gets the authentication template.
   * 
   * @param rtVariant
   *          the OnDemandService configuration object
   * @return the type -> AUTHENTICATION_DEFINED_IN_WEB_ADMIN or AUTHENTICATION_TEMPLATE_SAML or
   *         AUTHENTICATION_TEMPLATE_LOGON_TICKET or AUTHENTICATION_TEMPLATE_NONE
   */
  public static int getAuthenticationTemplate(RtVariant rtVariant) {
    String type =
      VariantServices.getValueOf(MMCommonEntityFactory
        .createCommonRtVariant(rtVariant), AUTHENTICATION_FEATURE_NAME,
        AUTHENTICATION_PROPERTY_NAME);

    // The value is dereferenced directly, so calling this without the authentication feature set
    // is unsupported; callers check hasFeature first.
    if (type.equals(AUTHENTICATION_PROPERTY_VALUE_DEFINED_IN_WEB_ADMIN)) {
      return AUTHENTICATION_DEFINED_IN_WEB_ADMIN;
    } else if (type.equals(AUTHENTICATION_PROPERTY_VALUE_LOGON_TICKET)) {
      return AUTHENTICATION_TEMPLATE_LOGON_TICKET;
    } else if (type.equals(AUTHENTICATION_PROPERTY_VALUE_NONE)) {
      return AUTHENTICATION_TEMPLATE_NONE;
    } else if (type.equals(AUTHENTICATION_PROPERTY_VALUE_SAML)) {
      return AUTHENTICATION_TEMPLATE_SAML;
    } else {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "getAuthenticationTemplate", "type not supported");
    }
  }
  
  /*
   * setSendMessageId
   */

  /**
   * This sets the sendMessageId service.
   * 
   * @param rtVariant the OnDemandService configuration object
   * @param sendMessageId true or false
   */
  public static boolean canSetSendMessageId(RtVariant rtVariant, boolean sendMessageId) {
    return true;
  }
  
  /**
   * This gets the value of the sendMessageId service.
   * 
   * @param rtVariant
   * @return true if the sendMessageId is set
   */
  public static boolean getSendMessageId(RtVariant rtVariant) {
    return rtVariant.getServiceEndpointInterfaceFeatureSet().hasFeature(SEND_MESSAGE_ID_FEATURE_NAME);
  }
  
  /**
   * Send message id is stored only as the presence or absence of its feature, with no property
   * value.
   */
  public static void setSendMessageId(RtVariant rtVariant, boolean sendMessageId) {
    if (getSendMessageId(rtVariant) == sendMessageId) {
      // Do nothing if the value stays the same.
      return;
    }
    
    if (!canSetSendMessageId(rtVariant, sendMessageId)) {
      throw new MMServiceException(ConsumerConfigurationRtVariantServices.class, "setSendMessageId", "Precondition check failed");
    }

    if (sendMessageId) {
      VariantServices.createFeature(rtVariant, SEND_MESSAGE_ID_FEATURE_NAME);
    } else {
      VariantServices.removeFeature(rtVariant, SEND_MESSAGE_ID_FEATURE_NAME);
    }
  }
}
