/*
 * Implements the service reference type as a closed set of two singleton constants, WS and RFC.
 * Constants are looked up by label through forName, and readResolve keeps them unique across Java
 * serialization.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final  class ServiceReferenceTypeEnum implements ServiceReferenceType {

  private static final long serialVersionUID = 1L;

  private static final String ENUMLABELNOTFOUNDPATTERN =
           "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

  private static final List<String> __QUALIFIED_NAME = Collections.unmodifiableList(
      Arrays.asList(new String[] {
        "mc", "servicereferences", "ServiceReferenceType" })
  );

   public static final ServiceReferenceTypeEnum WS = new ServiceReferenceTypeEnum("WS" );

   public static final ServiceReferenceTypeEnum RFC = new ServiceReferenceTypeEnum("RFC" );

  /**
   * Maps each label to its constant. The static block runs after WS and RFC are initialized
   * because static initializers execute in textual order.
   */
  private static Map<String,ServiceReferenceType> __labelIds = new HashMap<String,ServiceReferenceType>();

  static {
    __labelIds.put("WS", WS );
    __labelIds.put("RFC", RFC );
  }

   private String __literalName;

   private ServiceReferenceTypeEnum(String literalName) {
      __literalName = literalName;
   }

  /**
   * Looks up an exact, case-sensitive label. For example, forName("RFC") returns RFC, while "rfc"
   * or null finds no entry and raises IllegalArgumentException with a message naming the label.
   */
  public static ServiceReferenceType forName(String value) {
    ServiceReferenceType result = __labelIds.get(value);
    if (result != null) {
      return result;
    }
    String message = new MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(
                   new String[] { value, "ServiceReferenceTypeEnum" });
    throw new IllegalArgumentException(message);
  }

  public List<String> refTypeName() {
    return __QUALIFIED_NAME;
  }

  public String toString() {
    return __literalName;
  }

  /**
   * Replaces a deserialized copy with the matching constant, so comparing with == keeps working.
   * An unknown label becomes an InvalidObjectException whose cause is the lookup error.
   */
  protected Object readResolve() throws ObjectStreamException{
    try {
      return forName(__literalName );
    } catch(IllegalArgumentException iae) {
      InvalidObjectException ioex =
          new InvalidObjectException(iae.getMessage());
      ioex.initCause(iae);
      throw ioex;
    }
  }
}
