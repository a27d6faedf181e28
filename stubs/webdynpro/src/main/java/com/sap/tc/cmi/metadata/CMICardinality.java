// Stand-in for the common model interface (CMI) cardinality of a relation role (an enum: generated model
// annotations name its constants).
package com.sap.tc.cmi.metadata;

public enum CMICardinality {
  ZERO_TO_ONE("0..1"), ONE("1..1"), MANY("0..n"), ONE_TO_MANY("1..n");

  /** The same cardinalities under their older names. */
  public static final CMICardinality CARDINALITY_ZERO_TO_ONE = ZERO_TO_ONE;
  public static final CMICardinality CARDINALITY_ONE = ONE;
  public static final CMICardinality CARDINALITY_MANY = MANY;
  public static final CMICardinality CARDINALITY_ONE_TO_MANY = ONE_TO_MANY;

  private final String name;
  private CMICardinality(String name) {
    this.name = name;
  }

  /** The cardinality of the given text form ("0..1", "1..1", "0..n", "1..n"). */
  public static CMICardinality forName(String name) {
    for (CMICardinality c : values()) {
      if (c.name.equals(name)) {
        return c;
      }
    }
    throw new IllegalArgumentException("No cardinality " + name);
  }

  public String toString() {
    return name;
  }
}
