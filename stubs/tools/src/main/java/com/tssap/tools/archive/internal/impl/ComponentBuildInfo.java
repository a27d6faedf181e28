/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): whether an archive is left to
 * the component build (which needs the build server, not rebuilt here) and the component's name.
 */
package com.tssap.tools.archive.internal.impl;

public class ComponentBuildInfo {

  /** The component an archive is built for. */
  public static class Component {
    private String name;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  private final Component component = new Component();
  private boolean useComponentBuild = true;

  public static ComponentBuildInfo createDefaultEarCBI() {
    return new ComponentBuildInfo();
  }

  public static ComponentBuildInfo createDefaultWarCBI() {
    return new ComponentBuildInfo();
  }

  public static ComponentBuildInfo createDefaultEJBJarCBI() {
    return new ComponentBuildInfo();
  }

  public Component getComponent() {
    return component;
  }

  public boolean isUseComponentBuild() {
    return useComponentBuild;
  }

  public void setUseComponentBuild(boolean useComponentBuild) {
    this.useComponentBuild = useComponentBuild;
  }
}
