/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the providers of one model. Provider classes come from the extension point com.tssap.selena.model.providers (elements "provider", attributes "class", optional "domain", and optional filters: "properties", the comma-separated names of the properties a property provider serves;
 * "subDomain", the sub-domain of the elements a provider is asked about; "parentSubDomain", the sub-domain of the parents a children provider fills; "nature", the nature the project of a project model must have) and from addProviderClass; each model gets its own instances.
 */
package com.tssap.selena.model.extension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;

import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;

public class ExtensionManager {

  public static final String EXTENSION_POINT = "com.tssap.selena.model.providers";

  private static final List<Object[]> PROVIDER_CLASSES = new ArrayList<Object[]>();

  private final Model model;
  private final List<Object> providers = new ArrayList<Object>();
  private final List<Runnable> listeners = new ArrayList<Runnable>();
  /** The changes the delta providers gave at the last announced change. */
  private List<ModelDeltaNode> changes = new ArrayList<ModelDeltaNode>();
  /** provider -> the names of the properties it serves (providers registered without names serve all) */
  private final Map<Object, List<String>> propertyNames = new HashMap<Object, List<String>>();
  /** provider -> the sub-domain of the elements it is asked about, and of the parents whose children it gives */
  private final Map<Object, String> subDomains = new HashMap<Object, String>();
  private final Map<Object, String> parentSubDomains = new HashMap<Object, String>();

  public ExtensionManager(Model model) {
    this.model = model;
  }

  /** Registers a provider class for the models of the given domain (null: all models). */
  public static void addProviderClass(String domain, Class providerClass) {
    synchronized (PROVIDER_CLASSES) {
      PROVIDER_CLASSES.add(new Object[] {domain, providerClass});
    }
  }

  private boolean applies(String domain) {
    return domain == null || domain.equals(model.getUniqueName().getDomain());
  }

  private boolean hasNature(String nature) {
    if (nature == null) return true;
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getUniqueName().getName());
    try {
      return project.isOpen() && project.hasNature(nature);
    } catch (CoreException ex) {
      return false;
    }
  }

  /** Creates this model's providers; called once when the model is created. */
  public void registerAll(Model m) {
    List<Object> created = new ArrayList<Object>();
    IExtensionRegistry registry = RegistryFactory.getRegistry();
    if (registry != null) {
      for (IConfigurationElement e : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
        if (!applies(e.getAttribute("domain")) || !hasNature(e.getAttribute("nature"))) continue;
        try {
          Object provider = e.createExecutableExtension("class");
          if (e.getAttribute("properties") != null) {
            propertyNames.put(provider, Arrays.asList(e.getAttribute("properties").split(",")));
          }
          subDomains.put(provider, e.getAttribute("subDomain"));
          parentSubDomains.put(provider, e.getAttribute("parentSubDomain"));
          created.add(provider);
        } catch (CoreException ex) {
          // left out of this model, as where its actions need a running workbench (033's in a test framework)
          Platform.getLog(ExtensionManager.class).log(ex.getStatus());
        }
      }
    }
    synchronized (PROVIDER_CLASSES) {
      for (Object[] pc : PROVIDER_CLASSES) {
        if (!applies((String) pc[0])) continue;
        try {
          created.add(((Class) pc[1]).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ex) {
          throw new IllegalStateException("provider " + pc[1] + " cannot be created", ex);
        }
      }
    }
    for (Object p : created) {
      addProvider(p);
    }
  }

  public void addProvider(Object provider) {
    synchronized (providers) {
      providers.add(provider);
    }
    if (provider instanceof ModelAware) {
      ((ModelAware) provider).registered(model);
    }
  }

  public void unregisterAll(Model m) {
    List<Object> old;
    synchronized (providers) {
      old = new ArrayList<Object>(providers);
      providers.clear();
    }
    for (Object p : old) {
      if (p instanceof ModelAware) ((ModelAware) p).unregistered(model);
    }
  }

  public <T> List<T> getProviders(Class<T> type) {
    List<T> result = new ArrayList<T>();
    synchronized (providers) {
      for (Object p : providers) {
        if (type.isInstance(p)) result.add(type.cast(p));
      }
    }
    return result;
  }

  /** Whether the provider is asked about the element. */
  public boolean serves(Object provider, Element element) {
    String subDomain = subDomains.get(provider);
    return subDomain == null || subDomain.equals(element.getUniqueName().getSubDomain());
  }

  /** Whether the provider is asked about the named property of the element. */
  public boolean serves(Object provider, Element element, String propertyName) {
    List<String> names = propertyNames.get(provider);
    return serves(provider, element) && (names == null || names.contains(propertyName));
  }

  /** Whether the children provider gives children of the parent. */
  public boolean servesParent(Object provider, Element parent) {
    String subDomain = parentSubDomains.get(provider);
    return subDomain == null || subDomain.equals(parent.getUniqueName().getSubDomain());
  }

  public void addContentsListener(Runnable listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  /** The changes the delta tree providers gave when the contents changed last; read by the contents listeners. */
  public List<ModelDeltaNode> getModelChanges() {
    return changes;
  }

  /** The model's contents changed outside: children are asked again, the delta providers are asked for the changes, listeners are told. */
  public void modelContentsChanged() {
    ((ElementImpl) model).contentsChanged();
    List<ModelDeltaNode> found = new ArrayList<ModelDeltaNode>();
    for (DeltaTreeProvider p : getProviders(DeltaTreeProvider.class)) {
      ModelDeltaNode node = p.getModelChanges();
      if (node != null) found.add(node);
    }
    changes = found;
    List<Runnable> copy;
    synchronized (listeners) {
      copy = new ArrayList<Runnable>(listeners);
    }
    for (Runnable r : copy) r.run();
  }
}
