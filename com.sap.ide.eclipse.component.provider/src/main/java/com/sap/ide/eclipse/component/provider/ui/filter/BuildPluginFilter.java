/*
 * Narrows the tree to build plugin components. For an element backed by a development component
 * node it loads the DC and accepts it only if its component type, lowercased, starts with either
 * accepted type prefix. Elements that are not such nodes, or not Elements at all, pass unchanged.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

public class BuildPluginFilter extends YesManFilter
{
  private static String DEFAULT_BUILDPLUGIN_TYPE = "build plugin";
  private static String ALTERNATIVE_BUILDPLUGIN_TYPE = "buildplugin";
  private TracerI theTracer = TracingManager.getTracer(this.getClass());
  
  /* (non-Javadoc)
   * @see com.tssap.selena.model.filter.AbstractModelFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
   */
  public boolean isAvailable(PropertyMap propertyMap)
  {
    if(propertyMap instanceof Element) {
      Object obj = ObjectUtil.getComponentObject((Element)propertyMap);
      if(obj != null && obj instanceof IDevelopmentComponentNode) {
        IDevelopmentComponentNode node = (IDevelopmentComponentNode)obj;
        DevelopmentComponent dc = null;
        try {
          dc = node.getDevelopmentComponent(false);
        } catch (RepositoryAccessException e) {
          Util.logExceptionMessage(theTracer, 3, "get DC Meta Data failed", e);
        } catch (InvalidDefinitionException e) {
          Util.logExceptionMessage(theTracer, 3, "get DC Meta Data failed", e);
        }
        // Repository and definition failures are only logged and leave dc null, so a DC whose
        // metadata cannot be read is hidden.
        if(dc == null) {
          return false;
        }
        String type = dc.getComponentType().getType();
        if(type == null) {
          return false;
        }
        // Lowercasing makes the prefix test case-insensitive: "Build Plugin (custom)" becomes
        // "build plugin (custom)" and matches, and so does "BuildPlugin".
        type = type.toLowerCase();
        if(type.startsWith(DEFAULT_BUILDPLUGIN_TYPE) 
            || type.startsWith(ALTERNATIVE_BUILDPLUGIN_TYPE)) {
          return true;
        }
        return false;
      }
    }
    return true;
  }
}
