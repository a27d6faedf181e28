/*
 * Extends the common property contract with a translatable initial value, readable as a default
 * string, per locale or as TranslatableText, plus a default maximum length and a text type.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.enums.TextTypeEnum;

public interface TranslatableViewElementPropertyDef
  extends AbstractViewElementPropertyDef
{
  public void setDefaultMaxLength(int defaultMaxLength);
  public int getDefaultMaxLength();

  public void setInitialValue(String initialValue);
  public String getInitialValue();
  public String getInitialValue(String localeID);
  public TranslatableText getInitialValueAsTranslatableText();

  public void setTextType(TextTypeEnum textType);
  public TextTypeEnum getTextType();
}
