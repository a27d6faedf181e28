/*
 * Provides static read access over ComponentModelObjectMap: wrapped objects of elements, the links
 * between project models and their DC node elements, and parent lookup. initLocalModel clears
 * project registrations, then walks the local non-project models and reads the children of their
 * top-level entities so those children get initialized. Afterwards it notifies
 * InfrastructureManager.
 */
package com.sap.ide.eclipse.component.provider.objects;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.dii.component.InfrastructureManager;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

import java.util.Enumeration;

import org.eclipse.core.resources.IProject;

/** 
 * ObjectUtil contains utility functions for reading Infrastructure Objects 
 * 
 */
public class ObjectUtil {   

  /**
   * Returns the wrapper itself, not the object it wraps.
   */
  public static Object getComponentModelObject(Element element) {
    return ComponentModelObjectMap.getComponentModelObject(element);
  }

  /**
   * For a project model element, this returns the object stored for the DC node element the
   * project belongs to, not the IProject. For any other element it returns the element's own
   * wrapped object. Unregistered elements yield null.
   */
  public static Object getComponentObject(Element element) {
    Object compObject = ComponentModelObjectMap.getComponentModelObject(element);
    if (compObject instanceof DCProjectModelObject) {
      DCProjectModelObject dcProjectObject = (DCProjectModelObject) compObject;
      compObject = ObjectUtil.getObject(getDCNodeElement(dcProjectObject));
    }
    else {
      compObject = ObjectUtil.getObject(element);
    }
    return compObject;
  }

  /**
   * Returns null when no wrapper exists; the wrapped object itself may also be null.
   */
  public static Object getObject(UniqueName modelUin, UniqueName keyName) {
    IComponentModelObject cObject = ComponentModelObjectMap.getComponentModelObject(modelUin, keyName);
    if (cObject == null) {
      return null;
    }
    return cObject.getObject();
  }

  public static Object getObject(Element element) {
    if (element == null) {
      return null;
    }
    return getObject(element.getModel().getUniqueName(), element.getUniqueName());
  }

  /**
   * Looks up the model recorded in the project wrapper and searches it for the DC node's
   * UniqueName. Returns null for a null wrapper or an unknown model.
   */
  public static Element getDCNodeElement(DCProjectModelObject dcProjectObject) {
    Element element = null;
    Model model = null;
    if (dcProjectObject != null) {
      model = ModelAccess.getModel(dcProjectObject.getModelUin());
    }
    if (model != null) {
      element = ((Container)model).findElement(dcProjectObject.getDCNodeUin());
    }
    return element;
  }
  
  public static Element getDCNodeElement(IProject project) {
    if (project == null)
      return null;
    // The project model UniqueName is built from the project name so that it matches the
    // projectMap key.
    UniqueName pUin = ModelAccess.createModelUniqueName(project.getName());
    DCProjectModelObject dcProjectModelObject = ComponentModelObjectMap.getDCProjectModelObject(pUin);
    return getDCNodeElement(dcProjectModelObject);
  }

  /**
   * Returns the project model itself as the element; dcModelObject must not be null.
   */
  public static Element getDCProjectElement(DCModelObject dcModelObject) {
    return ModelAccess.getModel(dcModelObject.getProjectUin());
  }
  
  public static DCProjectModelObject getDCProjectModelObject(UniqueName keyName) {
    return ComponentModelObjectMap.getDCProjectModelObject(keyName);
  }
  
  public static UniqueName getDCProjectUniqueNameByDCNodeUin(UniqueName dcNodeUin, UniqueName configName) {
    return ComponentModelObjectMap.getDCProjectUniqueNameByDCUin(dcNodeUin, configName);
  }
  
  public static Entity getParent(Element element) {
    return getParent(element, false);
  }
  
  public static Entity getComponentParent(Element element) {
    return getParent(element, true);
  }
     
  /**
   * Clears projects first so that stale project registrations do not survive the rebuild. Only one
   * level of entities below each model has its children read. If ModelAccess.models() returns
   * null, it returns early without calling finishInitLocalModel.
   */
  public static void initLocalModel() {
    ComponentModelObjectMap.disposeProjectMap();
    
    Object obj = null;
    Model model = null;
    Enumeration mEnum = ModelAccess.models();
    
    if (mEnum == null)
      return;
    
    while (mEnum.hasMoreElements()) { 
      obj = mEnum.nextElement();
      if (obj instanceof Model) {
        model = (Model)obj;
        if (ComponentUtil.isLocal(model)) {
          UniqueName modelUin = ((Element)model).getUniqueName();
          if (!SelenaElementUtil.isProjectModelUniqueName(modelUin)) {
            EntityEnumeration cEnum = ((Container) model).children(); //zip Manufacturer, DC
            if (cEnum != null) {
              while (cEnum.hasMoreElements()) {
                obj = cEnum.nextElement();
                if (obj instanceof Entity) {
                  Entity entity = (Entity) obj;
                  // reading the children initializes them
                  ((Container)entity).children();
                }
              }
            }
         }
       }
      }
    }
    InfrastructureManager.finishInitLocalModel();
  }
  
  /**
   * With dcNodeParent set, a project model's parent is its DC node element instead of the stored
   * parent. Otherwise the stored parent UniqueName is resolved first as a model and then as an
   * entity inside the element's own model. Unregistered elements yield null.
   */
  private static Entity getParent(Element element, boolean dcNodeParent) {
    if (element == null) {
      return null;
    }
    Model model = element.getModel();
    IComponentModelObject cmo = ComponentModelObjectMap.getComponentModelObject(model.getUniqueName(), element.getUniqueName());
    if (cmo == null) {
      return null;      
    }
    if (dcNodeParent && cmo instanceof DCProjectModelObject) {
      return (Entity) getDCNodeElement((DCProjectModelObject)cmo);
    }
    UniqueName parentUin = cmo.getParentUin();
    if (ModelAccess.hasModel(parentUin)) {
      return ModelAccess.getModel(parentUin);
    } else {
      if (model != null) {
        return model.findEntity(parentUin);
      } else {
        return null;
      }
    }    
  }

}
