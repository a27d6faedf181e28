/*
 * Declares a formatting option definition: a string default value, a single type reference with a
 * presence check, and a collection of applicable types managed through add, remove, membership
 * test, bulk removal, count and array access.
 */
package com.sap.ide.metamodel.webdynpro.framework.formatting;

import com.sap.ide.metamodel.general.DevelopmentObject;

public interface FormattingOptionDefinition
  extends AbstractFormattingOptionDefinition
{
  public void setDefaultValue(String defaultValue);
  public String getDefaultValue();

  public void addApplicableType(DevelopmentObject developmentObject);

  public void removeApplicableType(DevelopmentObject developmentObject);

  public boolean hasApplicableType(DevelopmentObject developmentObject);

  public DevelopmentObject[] getApplicableTypes();

  public void removeAllApplicableTypes();

  public int getApplicableTypeCount();

  public void setType(DevelopmentObject developmentObject);
  public DevelopmentObject getType();
  public boolean hasType();
}
