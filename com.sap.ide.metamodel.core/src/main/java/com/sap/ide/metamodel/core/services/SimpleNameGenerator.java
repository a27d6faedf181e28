package com.sap.ide.metamodel.core.services;

/**
 * The class <code>SimpleNameGenerator</code> generates unique names for objects.
 */
public class SimpleNameGenerator {

  /**
   * Holds the number for the next name; incremented once for every call.
   */
  private int mNameIndex;
  
  public SimpleNameGenerator(int start){
    mNameIndex = start;
  }
  
  /**
   * @return a new unique name
   */
  public String getNextName(){
    // generate a new name
    String name = new Integer( mNameIndex ).toString();
    // Wraps around after Integer.MAX_VALUE, so names are unique only until then.
    mNameIndex++;
    return name;
  }
}
