/*
 * Declares a nestable node: each field reference may hold one DefaultValue, checked with
 * hasDefaultValue, and named sub-fields that are themselves FieldReferences, so nesting can repeat
 * at every level. Both kinds of child are made through creators that can throw CreateException.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

import com.sap.ide.metamodel.general.exception.CreateException;

public abstract interface FieldReference extends com.sap.ide.es.ws.mm.libs.WebServicesObject
{
  public abstract DefaultValue createDefaultValue()
    throws CreateException;

  public abstract DefaultValue createDefaultValue(String name)
    throws CreateException;

  public abstract boolean hasDefaultValue();

  public abstract DefaultValue getDefaultValue();

  public abstract FieldReference createSubField(String name)
    throws CreateException;

  public abstract boolean hasSubField(String name);

  public abstract int getSubFieldCount();

  public abstract FieldReference getSubField(String name);

  public abstract FieldReference[] getSubFields();
}
