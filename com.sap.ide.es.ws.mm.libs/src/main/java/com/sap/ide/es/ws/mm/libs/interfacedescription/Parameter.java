/*
 * Declares a Function's Parameter as a WebServicesObject with exposed, optional and mapped-to name
 * settings, an optional DefaultValue, named FieldReference children, one mapped type reference and
 * an optional SOAP extension. Each child is made by a create method that can throw CreateException
 * and is read back through has and get methods. Only field references are keyed by name, counted
 * and returned as an array; the other children are single-valued.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

import com.sap.ide.metamodel.general.exception.CreateException;

public abstract interface Parameter extends com.sap.ide.es.ws.mm.libs.WebServicesObject
{
  public abstract void setIsExposed(boolean isExposed);

  public abstract boolean getIsExposed();

  public abstract void setIsOptional(boolean isOptional);

  public abstract boolean getIsOptional();

  public abstract void setNameMappedTo(String nameMappedTo);

  public abstract String getNameMappedTo();

  /**
   * These are the same default value accessors that FieldReference declares, so a parameter and
   * each of its fields can carry one.
   */
  public abstract DefaultValue createDefaultValue()
    throws CreateException;

  public abstract DefaultValue createDefaultValue(String name)
    throws CreateException;

  public abstract boolean hasDefaultValue();

  public abstract DefaultValue getDefaultValue();

  /**
   * Field references attached here are top-level nodes, since each can hold its own sub-fields and
   * default value.
   */
  public abstract FieldReference createFieldReference(String name)
    throws CreateException;

  public abstract boolean hasFieldReference(String name);

  public abstract int getFieldReferenceCount();

  public abstract FieldReference getFieldReference(String name);

  public abstract FieldReference[] getFieldReferences();

  /**
   * Six creator pairs follow, one per mapped type kind, each with and without a name. Only one
   * mapped type reference is read back, through hasMappedTypeReference and getMappedTypeReference.
   */
  public abstract com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference createMappedTypeReferenceAsComplexTypeReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference createMappedTypeReferenceAsComplexTypeReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference createMappedTypeReferenceAsConvertedTableReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference createMappedTypeReferenceAsConvertedTableReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference createMappedTypeReferenceAsConvertedTypeReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference createMappedTypeReferenceAsConvertedTypeReference(String name)
    throws CreateException;

  /**
   * Fault, itself a ComplexTypeReference, is the one kind here taken from the interfacedescription
   * package rather than the types package.
   */
  public abstract Fault createMappedTypeReferenceAsFault()
    throws CreateException;

  public abstract Fault createMappedTypeReferenceAsFault(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference createMappedTypeReferenceAsInlineComplexTableReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference createMappedTypeReferenceAsInlineComplexTableReference(String name)
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference createMappedTypeReferenceAsInlinePrimitiveTableReference()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference createMappedTypeReferenceAsInlinePrimitiveTableReference(String name)
    throws CreateException;

  public abstract boolean hasMappedTypeReference();

  /**
   * Returns the general TypeReference type rather than any of the six kinds created above.
   */
  public abstract com.sap.ide.es.ws.mm.libs.types.TypeReference getMappedTypeReference();

  /**
   * Single-valued like the mapped type: has and get take no name key.
   */
  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter createSoapExtensionParameter()
    throws CreateException;

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter createSoapExtensionParameter(String name)
    throws CreateException;

  public abstract boolean hasSoapExtensionParameter();

  public abstract com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter getSoapExtensionParameter();
}
