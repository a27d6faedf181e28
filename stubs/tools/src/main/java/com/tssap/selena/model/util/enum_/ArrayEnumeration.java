/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the items of an array, in order.
 */
package com.tssap.selena.model.util.enum_;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ArrayEnumeration implements Enumeration {

  private final Object[] items;

  private int next;

  public ArrayEnumeration(Object[] items) {
    this.items = items;
  }

  public boolean hasMoreElements() {
    return next < items.length;
  }

  public Object nextElement() {
    if (next >= items.length) throw new NoSuchElementException();
    return items[next++];
  }
}
