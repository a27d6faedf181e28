/*
 * Declares the common contract of a view element property definition, which both the translatable
 * and the plain property variants extend. Boolean flags, binding enums and deprecation data are
 * plain setter and getter pairs, while descriptive texts come as a default string, a per-locale
 * string and a TranslatableText. Tagged values form an ordered collection reachable by tag ID or
 * by position. getViewElementDefinition leads to a ViewElementDefinition and has no setter here.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.BindableEnum;
import com.sap.ide.metamodel.webdynpro.enums.BindingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.DDicBindableEnum;

import java.util.Comparator;

public interface AbstractViewElementPropertyDef
  extends WebDynproObject
{
  public void setAdvanced(boolean advanced);
  public boolean getAdvanced();

  public void setApiVisible(boolean apiVisible);
  public boolean getApiVisible();

  public void setBindable(BindableEnum bindable);
  public BindableEnum getBindable();

  public void setBindingType(BindingTypeEnum bindingType);
  public BindingTypeEnum getBindingType();

  public void setConvertible(boolean convertible);
  public boolean getConvertible();

  public void setDdicBindable(DDicBindableEnum ddicBindable);
  public DDicBindableEnum getDdicBindable();

  public void setDependencySupported(boolean dependencySupported);
  public boolean getDependencySupported();

  public void setDeprecatedDescription(String deprecatedDescription);
  public String getDeprecatedDescription();
  /**
   * The localeID overload selects one translation, while the AsTranslatableText variant returns
   * the TranslatableText itself instead of one resolved string.
   */
  public String getDeprecatedDescription(String localeID);
  public TranslatableText getDeprecatedDescriptionAsTranslatableText();

  public void setDeprecatedSince(int deprecatedSince);
  public int getDeprecatedSince();

  public void setDocumentation(String documentation);
  public String getDocumentation();
  public String getDocumentation(String localeID);
  public TranslatableText getDocumentationAsTranslatableText();

  public void setPrimary(boolean primary);
  public boolean getPrimary();

  public void setReadonly(boolean readonly);
  public boolean getReadonly();

  public void setRequired(boolean required);
  public boolean getRequired();

  public ViewElementDefinition getViewElementDefinition();

  /**
   * Both overloads declare the checked CreateException, so callers must catch or propagate it; the
   * int overload places the new value at a given position in the ordered list.
   */
  public TaggedValue createTaggedValue(String tagID)
    throws CreateException;
  public TaggedValue createTaggedValue(String tagID, int position)
    throws CreateException;
  public boolean hasTaggedValue(String tagID);
  public int getTaggedValueCount();
  public TaggedValue getTaggedValue(String tagID);
  public TaggedValue getTaggedValue(int position);
  public TaggedValue[] getTaggedValues();
  public int getTaggedValuePosition(TaggedValue taggedValue);
  public void moveTaggedValue(int sourcePosition, int targetPosition);
  /**
   * Comparator is the raw type, so the comparator receives untyped elements and must cast them to
   * TaggedValue itself.
   */
  public void sortTaggedValues(Comparator comparator);

  /**
   * The type is held as a generic DevelopmentObject; hasType lets callers test for it before
   * calling getType.
   */
  public void setType(DevelopmentObject developmentObject);

  public DevelopmentObject getType();

  public boolean hasType();
}
