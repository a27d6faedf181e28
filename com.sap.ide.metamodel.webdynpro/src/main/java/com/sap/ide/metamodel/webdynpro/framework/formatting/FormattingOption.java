/*
 * Declares a formatting option as a string value plus a definition reference typed only as
 * DevelopmentObject, whose presence hasFormattingOptionDefinition reports.
 */
package com.sap.ide.metamodel.webdynpro.framework.formatting;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface FormattingOption
  extends WebDynproObject
{
  public void setValue(String value);
  public String getValue();

  public void setFormattingOptionDefinition(DevelopmentObject developmentObject);
  public DevelopmentObject getFormattingOptionDefinition();
  public boolean hasFormattingOptionDefinition();
}
