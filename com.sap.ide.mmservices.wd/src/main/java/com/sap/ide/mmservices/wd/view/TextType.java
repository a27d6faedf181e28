/*
 * Lists the kinds of text: field label, column label and quick info.
 */
package com.sap.ide.mmservices.wd.view;

public enum TextType {
  FIELD_LABEL, COLUMN_LABEL, QUICK_INFO
}
