/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a use of another development component, or of one of its public parts.
 */
package com.sap.tc.complib;

import org.w3c.dom.Element;

import com.sap.tc.complib.validate.ValidationException;

public class Dependency {

  private DCReference component;
  private String publicPart;
  private boolean atDesignTime;
  private boolean atBuildTime;
  private boolean atRunTime;
  private boolean atDeployTime;
  private boolean forChildrenOnly;
  private String runtimeQualifier;

  public DCReference getComponent() { return component; }
  public void setComponent(DCReference component) { this.component = component; }
  public String getPublicPart() { return publicPart; }
  public void setPublicPart(String publicPart) { this.publicPart = publicPart; }

  /** The used public part; null for a use of the whole component. */
  public PPReference getPublicPartDependency() {
    return publicPart == null ? null : new PPReference(publicPart, component);
  }

  public boolean isAtDesignTime() { return atDesignTime; }
  public void setAtDesignTime(boolean b) { atDesignTime = b; }
  public boolean isAtBuildTime() { return atBuildTime; }
  public void setAtBuildTime(boolean b) { atBuildTime = b; }
  public boolean isAtRunTime() { return atRunTime; }
  public void setAtRunTime(boolean b) { atRunTime = b; }
  public void setAtRunTime(boolean b, String qualifier) { atRunTime = b; runtimeQualifier = qualifier; }
  public boolean isAtDeployTime() { return atDeployTime; }
  public void setAtDeployTime(boolean b) { atDeployTime = b; }
  public boolean isForChildrenOnly() { return forChildrenOnly; }
  public void setForChildrenOnly(boolean b) { forChildrenOnly = b; }
  public String getRuntimeQualifier() { return runtimeQualifier; }
  public void setRuntimeQualifier(String q) { runtimeQualifier = q; }

  /** A dependency needs a valid component reference. */
  public void validate() throws ValidationException {
    if (component == null) throw new ValidationException("dependency without component");
    component.validate();
  }

  void write(Element e) {
    if (component != null) component.write(Xml.add(e, "dc"));
    Xml.setAttr(e, "public-part", publicPart);
    Xml.setAttr(e, "at-design-time", String.valueOf(atDesignTime));
    Xml.setAttr(e, "at-build-time", String.valueOf(atBuildTime));
    Xml.setAttr(e, "at-runtime", String.valueOf(atRunTime));
    Xml.setAttr(e, "at-deploy-time", String.valueOf(atDeployTime));
    Xml.setAttr(e, "for-children", String.valueOf(forChildrenOnly));
    Xml.setAttr(e, "runtime-qualifier", runtimeQualifier);
  }

  void read(Element e) {
    Element dc = Xml.child(e, "dc");
    if (dc != null) {
      component = new DCReference();
      component.read(dc);
    }
    publicPart = Xml.attr(e, "public-part");
    atDesignTime = Boolean.parseBoolean(Xml.attr(e, "at-design-time"));
    atBuildTime = Boolean.parseBoolean(Xml.attr(e, "at-build-time"));
    atRunTime = Boolean.parseBoolean(Xml.attr(e, "at-runtime"));
    atDeployTime = Boolean.parseBoolean(Xml.attr(e, "at-deploy-time"));
    forChildrenOnly = Boolean.parseBoolean(Xml.attr(e, "for-children"));
    runtimeQualifier = Xml.attr(e, "runtime-qualifier");
  }
}
