/*
 * Resolves mapped context elements by handing each request to ContextService together with the
 * controller usages reported by an injected usage provider.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.mmservices.wd.controller.IControllerUsageProvider;

/*
 * @see com.sap.ide.mmservices.wd.controller.context.IMappedElementProvider
 */
public class MappedElementProvider implements IMappedElementProvider {
  private final IControllerUsageProvider mUsageProvider;
  
  public MappedElementProvider(IControllerUsageProvider usageProvider) {
    mUsageProvider = usageProvider;
  }
  
  /**
   * Usages are fetched again on every call, so later changes to the provider's usages are picked
   * up without rebuilding this object.
   */
  public ContextElement getMappedElement(ContextElement ownElement) {
    return ContextService.getMappedElement(ownElement, mUsageProvider.getControllerUsages());
  }
}
