/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): turns iterators into the framework's enumerations.
 */
package com.tssap.selena.model.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.ElementEnumeration;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.enum_.StringEnumeration;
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

  public static UniqueNameEnumeration toUniqueNameEnumeration(Enumeration e) {
    return toUniqueNameEnumeration(Collections.list(e).iterator());
  }

  public static EntityEnumeration toEntityEnumeration(Enumeration e) {
    return toEntityEnumeration(Collections.list(e).iterator());
  }

  public static PropertyEnumeration toPropertyEnumeration(Enumeration e) {
    return toPropertyEnumeration(Collections.list(e).iterator());
  }

  public static ElementEnumeration toElementEnumeration(final Iterator it) {
    return new ElementEnumeration() {
      public boolean hasMoreElements() { return it.hasNext(); }
      public Object nextElement() { return it.next(); }
      public Element next() { return (Element) it.next(); }
    };
  }

  public static StringEnumeration toStringEnumeration(final Enumeration e) {
    return new StringEnumeration() {
      public boolean hasMoreElements() { return e.hasMoreElements(); }
      public Object nextElement() { return e.nextElement(); }
      public String next() { return (String) e.nextElement(); }
    };
  }
}
