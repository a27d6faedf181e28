// Stand-in for the common model interface (CMI) cardinality of a relation role.
package com.sap.tc.cmi.metadata;

public final class CMICardinality {
  public static final CMICardinality ZERO_TO_ONE = new CMICardinality("0..1");
  public static final CMICardinality ONE = new CMICardinality("1..1");
  public static final CMICardinality MANY = new CMICardinality("0..n");
  public static final CMICardinality ONE_TO_MANY = new CMICardinality("1..n");
  /** The same cardinalities under their older names. */
  public static final CMICardinality CARDINALITY_ZERO_TO_ONE = ZERO_TO_ONE;
  public static final CMICardinality CARDINALITY_ONE = ONE;
  public static final CMICardinality CARDINALITY_MANY = MANY;
  public static final CMICardinality CARDINALITY_ONE_TO_MANY = ONE_TO_MANY;

  private final String name;
  private CMICardinality(String name) {
    this.name = name;
  }

  public static CMICardinality valueOf(String name) {
    for (CMICardinality c : new CMICardinality[] {ZERO_TO_ONE, ONE, MANY, ONE_TO_MANY}) {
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
