package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

/**
 * Template helper of the component-level generation units: the controller template helper plus
 * what component constants, resources, the runtime repository and public parts ask of a component.
 */
public class ComponentTemplateHelper extends TemplateHelper {

  /**
   * Whether a mapped model node, once published, keeps the model class of its data node: only when
   * the node's own component uses the model of that class, so the class is reachable for it.
   */
  public boolean exposeModelClass(ContextNode node) {
    ModelClass modelClass = getRealDataNode(node).getModelClass();
    DevelopmentObject component = node.getMDO().getParent();
    if (modelClass == null || !(component instanceof Component)) {
      return false;
    }
    Model[] models = ((Component) component).getUsedModels();
    for (int i = 0; i < models.length; i++) {
      if (models[i] == modelClass.getModel()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether a mapped model attribute, once published, keeps its model class property: when the model
   * class of its node is exposed.
   */
  public boolean exposeModelClassProperty(ContextAttribute attribute) {
    return attribute.getNode() != null && isModelNode(attribute.getNode()) && exposeModelClass(attribute.getNode());
  }
}
