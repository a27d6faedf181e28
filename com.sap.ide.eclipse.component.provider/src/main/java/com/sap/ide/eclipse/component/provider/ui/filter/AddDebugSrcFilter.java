/*
 * Decides whether an element of the component tree qualifies for debug sources. Elements outside
 * the two component domains are rejected, and the server and local model roots follow the default
 * server's online state. Compartments and active software components also need an archive or
 * inactive source plus a build variant that does not switch debug sources off. Development
 * components need a source zip when synched as archives, otherwise an online server. Every other
 * element is rejected.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.debug.DebugWizard;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.BuildVariant;
import com.sap.tc.complib.Compartment;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.YesManFilter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.List;
import java.util.Map;

public class AddDebugSrcFilter extends YesManFilter
{
  private static final String SOURCE_OPTION = "include_debug_sources";
  private TracerI theTracer = TracingManager.getTracer(this.getClass());
  
  /* (non-Javadoc)
   * @see com.tssap.selena.model.filter.AbstractModelFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
   */
  public boolean isAvailable(PropertyMap propertyMap)
  {
    if(propertyMap instanceof Element) {
      Element element = (Element)propertyMap;
      UniqueName name = element.getUniqueName();
      String domain = name.getDomain();
      String subdomain = name.getSubDomain();
      if(!("com.sap.ide.eclipse.component".equals(domain) 
          || "com.sap.ide.eclipse.component.DCMetaData".equals(domain))) {
        return false;
      }
      
      // The server model root qualifies only while the default server is online and the local
      // model root only while it is offline, so at most one of them qualifies for a given online
      // state.
      if("com.sap.ide.eclipse.component.model".equals(subdomain)) {
        return UserValidator.isDefaultServerOnline();
      } else if("com.sap.ide.eclipse.component.local.model".equals(subdomain)) {
        return !UserValidator.isDefaultServerOnline();
      }
      
      Object obj = ObjectUtil.getComponentObject(element);
      
      if("com.sap.ide.eclipse.component.compartment".equals(subdomain)
          || "com.sap.ide.eclipse.component.SC.active".equals(subdomain)) {
        if(obj instanceof ICompartmentNode) {
          ICompartmentNode compNode = (ICompartmentNode)obj;
          // The compartment qualifies if it has an archive state or a known inactive source
          // location, and in both cases the build variant check must also pass.
          return (compNode.getCompartment().getHasArchiveState()
              || compNode.getCompartment().getSourceState().getInactiveLocation() != null)
              && hasDebugOption(compNode.getCompartment(), ComponentUtil.getParentDevConf(element));
        } else {
          return false;
        }
      } else if("com.sap.ide.eclipse.component.DC".equals(subdomain)
          && obj instanceof IDevelopmentComponentNode) {
        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)obj;
        if(dcNode.isSynchedAsArchives()) {
          return hasSrcZip(dcNode);
        } else {
          if (UserValidator.isDefaultServerOnline()){
            return true;
          }else {
            return false;
          }
        }       
      }
    }
    return false;
  }
  
  private boolean hasDebugOption(Compartment compartment, IDevelopmentConfiguration config) {
    if(compartment != null) {
      Map buildVariants = compartment.getBuildVariants();
      BuildVariant bv = null;
      // With exactly one build variant it is used directly; otherwise the variant name comes from
      // the configuration. If that lookup throws, the key stays null, and an absent variant makes
      // the method return false.
      if(buildVariants.size() == 1) {
        bv = (BuildVariant)buildVariants.values().iterator().next();
      } else {
        String buildVariantStr = null;
        try {
          buildVariantStr = Util.getBuildVariant(config, compartment.getName());
        } catch (Exception e) {
          Util.logExceptionMessage(theTracer, 3, "failed to get build variant", e);
        }
        bv = (BuildVariant)buildVariants.get(buildVariantStr);
      }
      if(bv != null) {
        List optionNames = bv.getBuildOptionNames();
        if(optionNames != null && optionNames.contains(SOURCE_OPTION)) {
          List optionValues = bv.getBuildOptionValues(SOURCE_OPTION);
          // Only the first value of the option is read, and only the exact text "false" disables
          // sources. ["false", "true"] gives false, while ["FALSE"] or a missing option gives
          // true.
          if(optionValues != null && !optionValues.isEmpty() 
              && "false".equals((String)optionValues.get(0))) {
            return false;
          } 
        }
        return true;
      }
    }
    return false;
  }
  
  private boolean hasSrcZip(IDevelopmentComponentNode dcNode) {
    // A deploy zip or at least one PP zip counts as a source zip.
    return (DebugWizard.getDeployZipFile(dcNode) != null || !DebugWizard.getPPZipFiles(dcNode).isEmpty());
  }
  
  
}
