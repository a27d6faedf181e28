/*
 * Extends ComplexTypeReference with a description readable as plain text, per language or as
 * TranslatableText, plus a getter for a Function.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public abstract interface Fault extends com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference
{
  public abstract void setDescription(String description);

  public abstract String getDescription();

  public abstract String getDescription(String language);

  public abstract TranslatableText getDescriptionAsTranslatableText();

  public abstract Function getFunction();
}
