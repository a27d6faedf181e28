/*
 * Empty marker interface that places formatting option definitions under WebDynproObject.
 */
package com.sap.ide.metamodel.webdynpro.framework.formatting;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface AbstractFormattingOptionDefinition
  extends WebDynproObject
{
}
