/*
 * Controls how deep the component tree is shown, using a visibility level made of bit flags for
 * SC, DC, PP and entity levels. isAvailable first keeps login configurations, rejects foreign
 * domains and applies online and offline rules to the model roots. It then keeps the container
 * sub-domains and finally compares the level numerically against each flag, so a higher level also
 * shows everything of the lower ones.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class ConfigurableFilter extends YesManFilter
{
  /**
   * This default applies only until the constructor overwrites it through setVisibleLevel.
   */
  private int visibleLevel = DC_VISIBLE_LEVEL;
  public static final int SC_VISIBLE_LEVEL = 0x1;
  public static final int DC_VISIBLE_LEVEL = 0x2;
  public static final int PP_VISIBLE_LEVEL = 0x4;
  public static final int ENTITY_VISIBLE_LEVEL = 0x8;
  protected static final int ALL_LEVEL = SC_VISIBLE_LEVEL | DC_VISIBLE_LEVEL | PP_VISIBLE_LEVEL | ENTITY_VISIBLE_LEVEL;
  
  public ConfigurableFilter(int level) {
      setVisibleLevel(level);
  }

  public boolean isAvailable(PropertyMap propertyMap) {
    if(propertyMap instanceof Element) {
      Element element = (Element)propertyMap;
      // Login configuration elements are kept regardless of domain or level.
      if (ComponentUtil.isLoginConfiguration(element)){
        return true;
      }
      UniqueName name = element.getUniqueName();
      String domain = name.getDomain();
      String subdomain = name.getSubDomain();
      if(!("com.sap.ide.eclipse.component".equals(domain) || "com.sap.ide.eclipse.component.DCMetaData".equals(domain)))
          return false;
      // While online, the server model root is hidden at SC level. The local model root appears at
      // any level other than SC only when its development configuration is local.
      if (UserValidator.isDefaultServerOnline()) {
        if(visibleLevel == SC_VISIBLE_LEVEL
              && "com.sap.ide.eclipse.component.model".equals(subdomain))
          return false;
        if("com.sap.ide.eclipse.component.local.model".equals(subdomain) 
            && visibleLevel != SC_VISIBLE_LEVEL) {
          IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
          if(config != null) {
            return config.isLocalConfiguration();
          } else {
            return false;
          }
        }
      }
      if (!UserValidator.isDefaultServerOnline() && "com.sap.ide.eclipse.component".equals(domain) 
          && "com.sap.ide.eclipse.component.model".equals(subdomain)){
        return false;
      }
      // These sub-domains pass at every level once the checks above let them through.
      if("com.sap.ide.eclipse.component.local.model".endsWith(subdomain)
            || "com.sap.ide.eclipse.component.model".endsWith(subdomain)
            || "com.sap.ide.eclipse.component.compartment".endsWith(subdomain) 
            || "com.sap.ide.eclipse.component.SC.active".endsWith(subdomain) 
            || "com.sap.ide.eclipse.component.SC.inactive".endsWith(subdomain)) {
        return true;
      }
      // Levels are compared with >=, so mixed flags act as thresholds. SC|DC is 3, which reaches
      // DC (2) but not PP (4), so DC nodes show without PP nodes.
      if(visibleLevel >= DC_VISIBLE_LEVEL) {
        if("com.sap.ide.eclipse.component.DC".equals(subdomain) 
            || "com.sap.ide.eclipse.component.DCMetaData.Folder".equals(subdomain) 
            || "com.sap.ide.eclipse.component.DCMetaData.DCDefinition".equals(subdomain)
            || "com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder".equals(subdomain)) {
          return true;
        }
      }
      if(visibleLevel >= PP_VISIBLE_LEVEL) {
        if("com.sap.ide.eclipse.component.DCMetaData.PPFolder".equals(subdomain) 
            || "com.sap.ide.eclipse.component.DCMetaData.PPMetaData".equals(subdomain)) {
          return true;
        }
      }
      if(visibleLevel >= ENTITY_VISIBLE_LEVEL) {
        if("com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder".equals(subdomain) 
            || "com.sap.ide.eclipse.component.DCMetaData.PPEntity".equals(subdomain)) {
          return true;
        }             
      }
    }
    return false;
  }
  

  public int getVisibleLevel() {
    return visibleLevel;
  }

  public void setVisibleLevel(int state) {
    // Masking drops unknown bits: 0x13 becomes 0x3.
    this.visibleLevel = state & ALL_LEVEL;
  }

}
