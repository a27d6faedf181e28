/*
 * Keeps a static registry that links model elements, identified by UniqueName, to wrapper objects
 * that hold their underlying infrastructure objects. addModel must run for a model before any
 * other add call for that model's elements, because those calls do nothing when the model has no
 * inner map. Project wrappers go into a separate flat map keyed by project model UniqueName.
 * getComponentModelObject sends project-model keys to that map and all other keys through the
 * per-model map. The dispose methods drop one model's map, all projects, or everything.
 */
package com.sap.ide.eclipse.component.provider.objects;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * ComponentModelObjectMap is configured as a Map of Maps.<br>
 * The first Layer maps the UniqueName of each model to its own hashmap,
 * which holds the component model objects of that model.<br>
 * Projects are held in one separate hashmap.
 * 
 *
 */
public class ComponentModelObjectMap {
  /**
   * Maps a model's UniqueName to an inner HashMap from element UniqueName to wrapper. The model
   * itself is also stored in its own inner map, under its own UniqueName, by addModel.
   */
  private static HashMap modelMap = new  HashMap();
  /**
   * Maps a project model UniqueName to its DCProjectModelObject and is not tied to any entry in
   * modelMap.
   */
  private static HashMap projectMap = new  HashMap();

  /**
   * Creates the model's inner map only if it is absent, so calling this again keeps the existing
   * element entries and replaces just the model's own entry. config may be null, as
   * addDCProjectModelObject passes it.
   */
  protected static void addModel(Model model, Object config) {
    UniqueName modelUin = ((Element)model).getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap == null) {
      compMap = new  HashMap();
      modelMap.put(modelUin, compMap);
    }
    ComponentModelObject componentObject = new ComponentModelObject(null, config);
    compMap.put(modelUin, componentObject);
  }

  /**
   * Stores the wrapper under keyUin in the parent's model map and records the parent's UniqueName,
   * which ObjectUtil.getParent later resolves. An existing entry under keyUin is replaced. If
   * addModel has not run for that model, the object is dropped without notice.
   */
  protected static void addComponentModelObject(Entity parent, UniqueName keyUin, Object addObject) {
    UniqueName modelUin = parent.getModel().getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      compMap.put(keyUin, new ComponentModelObject(parent.getUniqueName(), addObject));
    }
  }

  /**
   * The wrapper takes a folder item only when addObject is itself an IVfsFolderItem.
   */
  protected static void addComponentVfsModelObject(Entity parent, UniqueName keyUin, Object addObject) {
    UniqueName modelUin = parent.getModel().getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      compMap.put(keyUin, new ComponentVfsModelObject(parent.getUniqueName(), addObject));
    }
  }

  /**
   * The folder item is passed separately here, so addObject may be of any type.
   */
  protected static void addComponentVfsModelObject(Entity parent, UniqueName keyUin, Object addObject, IVfsFolderItem vfsFolderItem) {
    UniqueName modelUin = parent.getModel().getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      compMap.put(keyUin, new ComponentVfsModelObject(parent.getUniqueName(), addObject, vfsFolderItem));
    }
  }

  /**
   * The DC node becomes the wrapper's object; the compartment node and project UIN are kept so the
   * root folder can be resolved later.
   */
  protected static void addDCModelObject(Entity parent, UniqueName keyUin, ICompartmentNode compNode, IDevelopmentComponentNode dcNode, UniqueName projectUin) {
    UniqueName modelUin = parent.getModel().getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      compMap.put(keyUin, new DCModelObject(parent.getUniqueName(), compNode, dcNode, projectUin));
    }
  }

  /**
   * Records the parent's model UniqueName in the project wrapper so ObjectUtil.getDCNodeElement
   * can later search that model for the DC node. It then gives the project's own model an inner
   * map with a null config. Both steps are skipped when the parent's model has no map.
   */
  protected static void addDCProjectModelObject(Entity parent, UniqueName keyUin, UniqueName dcUin, IProject project) {
    UniqueName modelUin = parent.getModel().getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) { 
      projectMap.put(keyUin, new DCProjectModelObject(modelUin, parent.getUniqueName(), dcUin, project));
      addModel(ModelAccess.getModel(keyUin), null);
    }
  }

  /**
   * Returns false for a model that has no inner map.
   */
  protected static boolean containsUin(UniqueName modelUin, UniqueName keyUin) {
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      return compMap.containsKey(keyUin);
    }
    return false;
  }

  protected static boolean containsUin(Model model, UniqueName keyUin) {
    return containsUin(model.getUniqueName(), keyUin);
  }

  protected static boolean containsProjectUin(UniqueName projectUin) {
    return projectMap.containsKey(projectUin);
  }

  /**
   * Returns null for null arguments, an unknown model, a missing key, or a stored value that is
   * not an IComponentModelObject. modelUin must be non-null even for project-model keys, although
   * those keys are looked up only in projectMap.
   */
  protected static IComponentModelObject getComponentModelObject(UniqueName modelUin, UniqueName keyUin) { 
    if (modelUin == null || keyUin == null)
       return null;
    if (SelenaElementUtil.isProjectModelUniqueName(keyUin)) {
      return getDCProjectModelObject(keyUin);  // keyUin is the UIN of a project model
    } else {
      HashMap compMap = (HashMap) modelMap.get(modelUin);  //UIN Knoten + hashmap
      if (compMap == null)
        return null;
      Object obj = compMap.get(keyUin);
      if (!(obj instanceof IComponentModelObject))
        return null;
      return (IComponentModelObject) obj;
    }
  }
  
  protected static IComponentModelObject getComponentModelObject(Element element) {
    if (element == null) {
      return null;
    }
    UniqueName modelUin = element.getModel().getUniqueName();
    UniqueName keyUin = element.getUniqueName();
    return getComponentModelObject(modelUin, keyUin);
  }

  protected static DCProjectModelObject getDCProjectModelObject(UniqueName keyUin) {
    return (DCProjectModelObject) projectMap.get(keyUin);
  }

  /**
   * Scans every project for one whose DC node UIN equals valueUin. Without configName, the first
   * match in HashMap order wins. With configName, a match is returned only if its project model's
   * parent development configuration element has that UniqueName; other matches are skipped. This
   * way one DC node registered under several projects resolves to the project of the requested
   * configuration. Returns null when nothing matches.
   */
  protected static UniqueName getDCProjectUniqueNameByDCUin(UniqueName valueUin, UniqueName configName) {
    Iterator entries = projectMap.entrySet().iterator();
    
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry) entries.next();
      DCProjectModelObject modelObject = (DCProjectModelObject) entry.getValue();
      if (modelObject.getDCNodeUin().equals(valueUin)) {
        if (configName != null) {
          Model prjModel = ModelAccess.getModel((UniqueName) entry.getKey());
          Element configElement = ComponentUtil.getParentDevConfElement(prjModel);
          if (configElement != null && configName.equals(configElement.getUniqueName()))
            return prjModel.getUniqueName();
          continue;
        }    
        return (UniqueName) entry.getKey();
      }
    }
    return null;
  }

  /**
   * Removes only the element's entry and does nothing if the model or the key is unknown. Entries
   * in projectMap are left untouched.
   */
  protected static void deleteObject(UniqueName modelUin, Element element) {
    UniqueName keyUin = element.getUniqueName();
    HashMap compMap = (HashMap) modelMap.get(modelUin);
    if (compMap != null) {
      Object componentObject = compMap.get(keyUin);
      if (componentObject != null) {
        compMap.remove(keyUin);
      }
    }
  }

  protected static void deleteObject(Model model, Element element) {
    deleteObject(model.getUniqueName(), element);
  }

  /**
   * Drops the whole inner map, including the model's own entry, so later add calls for this model
   * are ignored until addModel runs again.
   */
  protected static void disposeModelMap(Model model) {
    modelMap.remove(model.getUniqueName());
  }  

  protected static void disposeProjectMap() {
    projectMap.clear();
  }  

  protected static void disposeAllObjectMaps() {
    modelMap.clear();
    projectMap.clear();
  }  
 
}
