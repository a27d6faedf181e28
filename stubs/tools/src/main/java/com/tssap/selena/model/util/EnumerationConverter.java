/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): turns iterators into the framework's enumerations.
 */
package com.tssap.selena.model.util;

import java.util.Iterator;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;

public final class EnumerationConverter {

  private EnumerationConverter() {
  }

  public static UniqueNameEnumeration toUniqueNameEnumeration(final Iterator it) {
    return new UniqueNameEnumeration() {
      public boolean hasMoreElements() { return it.hasNext(); }
      public Object nextElement() { return it.next(); }
      public UniqueName nextUniqueName() { return (UniqueName) it.next(); }
    };
  }

  public static EntityEnumeration toEntityEnumeration(final Iterator it) {
    return new EntityEnumeration() {
      public boolean hasMoreElements() { return it.hasNext(); }
      public Object nextElement() { return it.next(); }
      public Entity next() { return (Entity) it.next(); }
    };
  }

  public static PropertyEnumeration toPropertyEnumeration(final Iterator it) {
    return new PropertyEnumeration() {
      public boolean hasMoreElements() { return it.hasNext(); }
      public Object nextElement() { return it.next(); }
      public Property nextProperty() { return (Property) it.next(); }
    };
  }
}
