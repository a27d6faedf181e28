/*
 * Implements the authentication type enumeration as four fixed singleton instances keyed by
 * literal name. forName maps a label string to its instance through a static table filled at class
 * load. Deserialization routes back through forName, so each label resolves to its one shared
 * instance.
 */
package com.sap.ide.es.config.mc.model.mc.authentication;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AuthenticationTypeEnum implements AuthenticationType {

  private static final long       serialVersionUID           = 1L;

  private static final String     ENUMLABELNOTFOUNDPATTERN   = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

  private static final List<String> __QUALIFIED_NAME           = Collections.unmodifiableList(Arrays.asList("mc", "authentication",
                                                                  "AuthenticationType"));

  public static final AuthenticationTypeEnum NO_AUTHENTICATION  = new AuthenticationTypeEnum("NO_AUTHENTICATION");

  public static final AuthenticationTypeEnum TECHNICAL_USER     = new AuthenticationTypeEnum("TECHNICAL_USER");

  public static final AuthenticationTypeEnum BUSINESS_USER      = new AuthenticationTypeEnum("BUSINESS_USER");

  public static final AuthenticationTypeEnum BUSINESS_OR_TECHNICAL_USER = new AuthenticationTypeEnum(
                                                                            "BUSINESS_OR_TECHNICAL_USER");

  /**
   * Filled by the static block below; the constants are declared earlier, so they are already
   * built when that block runs.
   */
  private static Map<String, AuthenticationType> __labelIds         = new HashMap<String, AuthenticationType>();

  private String                  __literalName;

  static {
    __labelIds.put("NO_AUTHENTICATION", NO_AUTHENTICATION);
    __labelIds.put("TECHNICAL_USER", TECHNICAL_USER);
    __labelIds.put("BUSINESS_USER", BUSINESS_USER);
    __labelIds.put("BUSINESS_OR_TECHNICAL_USER", BUSINESS_OR_TECHNICAL_USER);
  }

  private AuthenticationTypeEnum(String literalName) {
    this.__literalName = literalName;
  }

  public static AuthenticationType forName(String literalName) {
    AuthenticationType result = __labelIds.get(literalName);
    if (result != null) {
      return result;
    }
    // An unknown or null label ends here and builds a message such as: Enumeration label "FOO" is
    // not defined for enumeration "AuthenticationTypeEnum", which is then thrown as an
    // IllegalArgumentException.
    Object[] args = new String[2];
    args[0] = literalName;
    args[1] = "AuthenticationTypeEnum";
    MessageFormat format = new MessageFormat(ENUMLABELNOTFOUNDPATTERN);
    String msg = format.format(args);
    throw new IllegalArgumentException(msg);
  }

  public List<String> refTypeName() {
    return __QUALIFIED_NAME;
  }

  @Override
  public String toString() {
    return this.__literalName;
  }

  /**
   * Replaces a deserialized copy with the shared constant for its literal, so == comparisons keep
   * working; an unknown literal becomes an InvalidObjectException with the original exception as
   * its cause.
   */
  protected Object readResolve() throws ObjectStreamException {
    try {
      return forName(__literalName);
    } catch (IllegalArgumentException iae) {
      InvalidObjectException ioe = new InvalidObjectException(iae.getMessage());
      ioe.initCause(iae);
      throw ioe;
    }
  }

}
