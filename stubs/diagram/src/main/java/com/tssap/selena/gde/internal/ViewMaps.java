/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the view maps by metaclass and their adapters, as the edit parts look them up.
 * View maps come from the extension point com.tssap.selena.gde.viewMaps (elements "viewMap": attributes "metaclass", "class";
 * child elements "parameter": "name", "value") and from register().
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.gde.DefaultLinkViewMap;
import com.tssap.selena.gde.DefaultNodeViewMap;
import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.gde.viewmap.ViewMapParameters;
import com.tssap.selena.model.elements.Reference;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.RegistryFactory;

public final class ViewMaps {

  public static final String EXTENSION_POINT = "com.tssap.selena.gde.viewMaps";

  private static final Map VIEW_MAPS = new HashMap();
  private static final Map PARAMETERS = new HashMap();
  private static final Object DEFAULT_NODE_VIEW_MAP = new DefaultNodeViewMap();
  private static final Object DEFAULT_LINK_VIEW_MAP = new DefaultLinkViewMap();
  private static boolean read;

  private ViewMaps() {
  }

  public static synchronized void register(String metaclass, Object viewMap, IViewMapParameters parameters) {
    VIEW_MAPS.put(metaclass, viewMap);
    PARAMETERS.put(metaclass, parameters == null ? new ViewMapParameters() : parameters);
  }

  private static synchronized void readExtensions() {
    if (read) return;
    read = true;
    IExtensionRegistry registry = RegistryFactory.getRegistry();
    if (registry == null) return;
    IConfigurationElement[] es = registry.getConfigurationElementsFor(EXTENSION_POINT);
    for (int i = 0; i < es.length; i++) {
      String metaclass = es[i].getAttribute("metaclass");
      if (metaclass == null || VIEW_MAPS.containsKey(metaclass)) continue;
      ViewMapParameters p = new ViewMapParameters();
      IConfigurationElement[] ps = es[i].getChildren("parameter");
      for (int k = 0; k < ps.length; k++) p.put(ps[k].getAttribute("name"), ps[k].getAttribute("value"));
      try {
        register(metaclass, es[i].createExecutableExtension("class"), p);
      } catch (CoreException e) {
        throw new IllegalStateException("view map " + es[i].getAttribute("class") + " cannot be created", e);
      }
    }
  }

  static String metaclass(Reference reference) {
    return reference == null ? null : reference.getPropertyValue("$metaclass");
  }

  /** The view map of the reference's metaclass; the default node or link view map where none is registered. */
  public static synchronized Object viewMap(Reference reference, boolean link) {
    readExtensions();
    Object vm = VIEW_MAPS.get(metaclass(reference));
    if (vm == null) vm = link ? DEFAULT_LINK_VIEW_MAP : DEFAULT_NODE_VIEW_MAP;
    return vm;
  }

  public static synchronized IViewMapParameters parameters(Reference reference) {
    readExtensions();
    IViewMapParameters p = (IViewMapParameters) PARAMETERS.get(metaclass(reference));
    return p == null ? new ViewMapParameters() : p;
  }

  /** The adapter of the view map: registered with the platform adapter manager (the one Platform hands out), else the view map itself. */
  public static Object adapter(Object viewMap, Class type) {
    Object a = AdapterManager.getDefault().getAdapter(viewMap, type);
    if (a == null && type.isInstance(viewMap)) a = viewMap;
    return a;
  }
}
