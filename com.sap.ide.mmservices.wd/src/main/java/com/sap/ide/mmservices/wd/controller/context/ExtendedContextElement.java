package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;

import java.util.Arrays;

/**
 * Immutable pairing of a context element with an optional path of dictionary type components; the
 * path-editing methods return new instances and never change this one.
 */
public class ExtendedContextElement {
  private final ContextElement       mElement;
  private final DtTypeComponent[]    mTypeComponents;
  
  public static final DtTypeComponent[] EMPTY_TYPE_COMPONENT_PATH = new DtTypeComponent[0];
  
  public ExtendedContextElement(ContextElement element) {
    this(element, EMPTY_TYPE_COMPONENT_PATH);
  }
  
  public ExtendedContextElement(ContextElement element, DtTypeComponent[] typeComponentPath) {
    if (element == null)
      throw new IllegalArgumentException("Element must not be null");
    mElement = element;
    // A null path is stored as the shared empty array, so the rest of the class never has to check
    // mTypeComponents for null.
    mTypeComponents = typeComponentPath != null ? typeComponentPath : EMPTY_TYPE_COMPONENT_PATH;
  }
  
  /**
   * Returns the context element that this extended context element references.
   * @return The context element (attribute or node) that this class references.
   */
  public ContextElement getContextElement() {
    return mElement;
  }
  
  /**
   * Checks if this extended context element references a dictionary component.
   * @return True if the extended context element references a component contained in some context attribute's
   * type, false if it only references a context element.
   */
  public boolean hasTypeComponentPath() {
    return mTypeComponents.length > 0;
  }
  
  /**
   * Returns the type component path. If the element has no type component path, the method 
   * {@link #hasTypeComponentPath()} will return false and the empty array is returned. 
   * @return The type component path if the extended context element has one or the empty array if it has no.
   */
  public DtTypeComponent[] getTypeComponentPath() {
    // Returns the internal array itself, so a caller that writes into it changes this instance and
    // its hash code.
    return mTypeComponents;
  }
  
  /**
   * Returns the last segment of the type component path.<br><b>Note:</b> The method 
   * {@link #hasTypeComponentPath()} must be performed before to make sure that this extended context 
   * element has a type component path.
   * @return The last segment of the type component path.
   */
  public DtTypeComponent getLastPathSegment() {
    // The same check as hasTypeComponentPath(), so calling this on an element without a path fails
    // with a clear message instead of an index error.
    if (mTypeComponents.length == 0)
      throw new UnsupportedOperationException("No type components available");
    return mTypeComponents[mTypeComponents.length-1];
  }
  
  /**
   * Returns the scalar type of this extended context element by following the type component path.
   * If this extended context element has no type component path, the type of the referenced
   * context attribute will be returned or null if this element references a node.
   * @return The type of the extended context element or null if this element references a node.
   */
  public DtScalarType getResultingType() {
    // With a path, the type comes from the last component and the attribute's own type is ignored.
    if (hasTypeComponentPath())
      return getLastPathSegment().getScalarType();
    else if (mElement instanceof ContextAttribute) {
      DevelopmentObject type = ContextService.getType((ContextAttribute) mElement);
      // An attribute whose type is not scalar also yields null, not only a node.
      if (type instanceof DtScalarType)
        return (DtScalarType) type;
    }
    return null;
  }

  /**
   * Checks if this object references a valid context element or component.
   * @return True if the referenced context element is attached to the metamodel, false otherwise.
   */
  public boolean isValid() {
    return mElement.isValid();
  }
  
  /**
   * Copies the path and appends one segment, e.g. a path of length 2 becomes a new instance with
   * length 3; a null segment is appended as is.
   */
  public ExtendedContextElement addPathSegment(DtTypeComponent segment) {
    DtTypeComponent[] newComps = new DtTypeComponent[mTypeComponents.length+1];
    System.arraycopy(mTypeComponents, 0, newComps, 0, mTypeComponents.length);
    newComps[mTypeComponents.length] = segment;
    return new ExtendedContextElement(mElement, newComps);
  }
  
  /**
   * Removing the last segment of a length-1 path gives an instance equal to new
   * ExtendedContextElement(element).
   */
  public ExtendedContextElement removePathSegment() {
    if (mTypeComponents.length == 0)
      throw new UnsupportedOperationException("No type components available");
    
    DtTypeComponent[] newComps = new DtTypeComponent[mTypeComponents.length-1];
    System.arraycopy(mTypeComponents, 0, newComps, 0, mTypeComponents.length-1);
    return new ExtendedContextElement(mElement, newComps);
  }
  
  public boolean equals(Object obj) {
    if (obj == this)
      return true;
    
    if (obj instanceof ExtendedContextElement) {
      ExtendedContextElement element = (ExtendedContextElement) obj;
      // Path order matters for equality because Arrays.equals compares element by element.
      if (element.getContextElement().equals(mElement) &&
          Arrays.equals(mTypeComponents, element.getTypeComponentPath()))
        return true;
    }
    return false;
  }
  
  public int hashCode() {
    // Component hashes are summed, so reordered paths share a hash; that is allowed, since equals
    // still tells them apart.
    int h = mElement.hashCode(); 
    for (int i=0; i<mTypeComponents.length; i++) {
      h += mTypeComponents[i].hashCode();
    }
    return 37 * h;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(ContextService.getRelativeContextElementPath(mElement));
    // An extra line break follows the element path when there are components, so a one-component
    // path prints as the element path, a blank line, then the component name.
    if (mTypeComponents.length > 0)
      buf.append("\n");
    for (int i=0; i<mTypeComponents.length; i++) {
      buf.append("\n");
      buf.append(mTypeComponents[i].getName());
    }
    return buf.toString();
  }
}
