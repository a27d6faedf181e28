/*
 * Presents a UI element context binding as an extended context element: the superclass gets the
 * bound element and the type components derived from the binding, and the binding itself is kept
 * for retrieval.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.mmservices.wd.controller.context.ExtendedContextElement;

/**
 * Enhanced ContextElement with type components and binding information.
 */
public final class BoundContextElement extends ExtendedContextElement {
  
  private final UIElementContextBinding mBinding;

  public BoundContextElement(UIElementContextBinding pBinding) {
    super(pBinding.getBoundContextElement(), ViewElementService.getTypeComponents(pBinding));
    mBinding = pBinding;
  }

  public UIElementContextBinding getContextBinding() {
    return mBinding;
  }

}
