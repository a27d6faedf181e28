/*
 * Declares the plain, non-translatable property definition: a string initial value, flags marking
 * the value as a CSS size, an image URL or a URL, and an ordered list of formatting option
 * definitions created and addressed by name or by position.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOptionDefinition;

import java.util.Comparator;

public interface ViewElementPropertyDef
  extends AbstractViewElementPropertyDef
{
  public void setInitialValue(String initialValue);
  public String getInitialValue();

  public void setIsCSSSize(boolean isCSSSize);
  public boolean getIsCSSSize();

  public void setIsImageUrl(boolean isImageUrl);
  public boolean getIsImageUrl();

  public void setIsUrl(boolean isUrl);
  public boolean getIsUrl();

  /**
   * Formatting option definitions can be created only through this plain property kind, since
   * TranslatableViewElementPropertyDef declares no such list. Both create overloads declare
   * CreateException.
   */
  public FormattingOptionDefinition createFormattingOptionDefinition(String name)
    throws CreateException;
  public FormattingOptionDefinition createFormattingOptionDefinition(String name, int position)
    throws CreateException;
  public boolean hasFormattingOptionDefinition(String name);
  public int getFormattingOptionDefinitionCount();
  public FormattingOptionDefinition getFormattingOptionDefinition(String name);
  public FormattingOptionDefinition getFormattingOptionDefinition(int position);
  public FormattingOptionDefinition[] getFormattingOptionDefinitions();
  public int getFormattingOptionDefinitionPosition(FormattingOptionDefinition formattingOptionDefinition);
  public void moveFormattingOptionDefinition(int sourcePosition, int targetPosition);
  public void sortFormattingOptionDefinitions(Comparator comparator);
}
