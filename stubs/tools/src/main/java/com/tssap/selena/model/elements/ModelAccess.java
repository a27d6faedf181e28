/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the registry of the models of this session;
 * every open workspace project has its model.
 */
package com.tssap.selena.model.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Display;

import com.tssap.selena.impl.model.elements.ModelImpl;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

public final class ModelAccess {

  /** Domain and sub-domain of the models that stand for workspace projects. */
  public static final String PROJECT_MODEL_DOMAIN = "model";
  public static final String PROJECT_MODEL_SUBDOMAIN = "project";

  private static final Map<UniqueName, Model> MODELS = new LinkedHashMap<UniqueName, Model>();
  private static final List<ModelAccessListener> LISTENERS = new ArrayList<ModelAccessListener>();

  private ModelAccess() {
  }

  public static UniqueName createUniqueName(String domain, String subDomain, String location, String name,
      String[] parameters) {
    return new UniqueName(domain, subDomain, location, name, parameters);
  }

  /** The name written by {@link UniqueName#toString()}. */
  public static UniqueName createUniqueName(String text) {
    return UniqueName.parse(text);
  }

  /** Runs a command that changes models, in the calling thread. */
  public static void runCommand(Runnable command) {
    command.run();
  }

  public static UniqueName createModelUniqueName(String projectName) {
    return new UniqueName(PROJECT_MODEL_DOMAIN, PROJECT_MODEL_SUBDOMAIN, "", projectName, null);
  }

  /** Creates the model of the given name, or returns it if it exists already. */
  public static Model createModel(UniqueName name) {
    Model model;
    synchronized (MODELS) {
      model = MODELS.get(name);
      if (model != null) return model;
      model = new ModelImpl(name);
      MODELS.put(name, model);
    }
    ((ModelImpl) model).getExtensionManager().registerAll(model);
    for (ModelAccessListener l : listeners()) {
      l.modelCreated(new ModelAccessEvent(model));
    }
    return model;
  }

  /** The model of the given name; the model of an open workspace project is made on the first request. */
  public static Model getModel(UniqueName name) {
    synchronized (MODELS) {
      Model model = MODELS.get(name);
      if (model != null || !SelenaElementUtil.isProjectModelUniqueName(name)
          || !ResourcesPlugin.getWorkspace().getRoot().getProject(name.getName()).isOpen()) {
        return model;
      }
    }
    return createModel(name);
  }

  public static boolean hasModel(UniqueName name) {
    synchronized (MODELS) {
      return MODELS.containsKey(name);
    }
  }

  public static Enumeration models() {
    synchronized (MODELS) {
      return Collections.enumeration(new ArrayList<Model>(MODELS.values()));
    }
  }

  /** Removes a model; called when a model is deleted. */
  public static void removeModel(Model model) {
    synchronized (MODELS) {
      if (MODELS.remove(model.getUniqueName()) == null) return;
    }
    model.getExtensionManager().unregisterAll(model);
    for (ModelAccessListener l : listeners()) {
      l.modelRemoved(new ModelAccessEvent(model));
    }
  }

  public static void addModelAccessListener(ModelAccessListener listener) {
    synchronized (LISTENERS) {
      LISTENERS.add(listener);
    }
  }

  public static void removeModelAccessListener(ModelAccessListener listener) {
    synchronized (LISTENERS) {
      LISTENERS.remove(listener);
    }
  }

  private static List<ModelAccessListener> listeners() {
    synchronized (LISTENERS) {
      return new ArrayList<ModelAccessListener>(LISTENERS);
    }
  }

  /** Runs the command after the current UI event, or at once where there is no UI thread. */
  public static void runCommandLater(Runnable command) {
    Display display = Display.getCurrent();
    if (display != null) {
      display.asyncExec(command);
    } else {
      command.run();
    }
  }
}
