/*
 * Declares a UI element definition, a view element definition that is also a main development
 * object and a metamodel document. It adds a category, a view-container flag, label support and an
 * accessibility info.
 */
package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.enums.LabelSupportEnum;
import com.sap.ide.metamodel.webdynpro.enums.UIElementCategoryEnum;

public interface UIElementDefinition
  extends ViewElementDefinition, MainDevelopmentObject, MetamodelDocument
{
  public void setCategory(UIElementCategoryEnum category);
  public UIElementCategoryEnum getCategory();

  public void setIsViewContainerUIElement(boolean isViewContainerUIElement);
  public boolean getIsViewContainerUIElement();

  public void setLabelSupport(LabelSupportEnum labelSupport);
  public LabelSupportEnum getLabelSupport();

  /**
   * There are two creation overloads, one of which takes a name; both declare CreateException, and
   * hasAccessibilityInfo reports whether one exists.
   */
  public AccessibilityInfo createAccessibilityInfo()
    throws CreateException;
  public AccessibilityInfo createAccessibilityInfo(String name)
    throws CreateException;
  public boolean hasAccessibilityInfo();
  public AccessibilityInfo getAccessibilityInfo();
}
