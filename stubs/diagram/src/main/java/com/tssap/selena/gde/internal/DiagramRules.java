/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the rule of each kind of diagram (the kind is the
 * "$meta:child:referenceCollection" property of the diagram's entity). Rules come from the extension point
 * com.tssap.selena.gde.diagramRules (elements "rule": attributes "referenceCollection", "class") and from register();
 * a diagram of another kind shows all children.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.providers.rc.AllChildrenRule;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public final class DiagramRules {

  public static final String EXTENSION_POINT = "com.tssap.selena.gde.diagramRules";

  /** The entity property naming the kind of its diagram. */
  public static final String KIND_PROPERTY = "$meta:child:referenceCollection";

  private static final Map RULES = new HashMap();
  private static boolean read;

  private DiagramRules() {
  }

  public static synchronized void register(String kind, AllChildrenRule rule) {
    RULES.put(kind, rule);
  }

  /** The rule of the entity's diagram. */
  static synchronized AllChildrenRule ruleOf(Entity entity) {
    readExtensions();
    String kind = entity.getPropertyValue(KIND_PROPERTY);
    AllChildrenRule rule = kind == null ? null : (AllChildrenRule) RULES.get(kind);
    return rule != null ? rule : new AllChildrenRule();
  }

  private static void readExtensions() {
    if (read) return;
    read = true;
    IExtensionRegistry registry = RegistryFactory.getRegistry();
    if (registry == null) return;
    IConfigurationElement[] es = registry.getConfigurationElementsFor(EXTENSION_POINT);
    for (int i = 0; i < es.length; i++) {
      String kind = es[i].getAttribute("referenceCollection");
      if (kind == null || RULES.containsKey(kind)) continue;
      try {
        register(kind, (AllChildrenRule) es[i].createExecutableExtension("class"));
      } catch (CoreException e) {
        throw new IllegalStateException("diagram rule " + es[i].getAttribute("class") + " cannot be created", e);
      }
    }
  }
}
