package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.ResourceTypeEnum;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    // The model class is read from getRealDataNode(node), not from the node itself; with no model
    // class nothing is exposed.
    ModelClass modelClass = getRealDataNode(node).getModelClass();
    // The parent of the node's main development object must be a Component; any other parent
    // exposes nothing.
    DevelopmentObject component = node.getMDO().getParent();
    if (modelClass == null || !(component instanceof Component)) {
      return false;
    }
    Model[] models = ((Component) component).getUsedModels();
    for (int i = 0; i < models.length; i++) {
      // Models are compared by identity, so only the same Model instance the component uses
      // counts.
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

  /** Short S2X ids of the text pools and resource types of the current resource file, in order of first use. */
  private final Map<Object, String> shortS2XIds = new HashMap<Object, String>();
  private final List<ResourceTypeEnum> usedResourceTypes = new ArrayList<ResourceTypeEnum>();
  private int textPoolCount;

  /** Forgets the short S2X ids of an earlier resource file; returns an empty string for the template. */
  public String clearShortS2XIds() {
    shortS2XIds.clear();
    usedResourceTypes.clear();
    textPoolCount = 0;
    // Returns "" so that calling it from the template writes nothing into the output.
    return "";
  }

  /** The short id of a text pool in the current resource file: "o1", "o2", ... in order of first use. */
  public String shortObjId(TextPool textPool) {
    String id = shortS2XIds.get(textPool);
    if (id == null) {
      // Pre-increment, so the first text pool gets "o1", not "o0".
      id = "o" + (++textPoolCount);
      shortS2XIds.put(textPool, id);
    }
    return id;
  }

  public String fullObjId(TextPool textPool) {
    return textPool.getS2XId();
  }

  public String fullTransUnitId(TranslatableText text) {
    return text.getS2XId();
  }

  /** The short id of a resource type in the current resource file: "t1", "t2", ... in order of first use. */
  public String shortResourceType(ResourceTypeEnum resourceType) {
    String id = shortS2XIds.get(resourceType);
    if (id == null) {
      usedResourceTypes.add(resourceType);
      // The size after the add numbers the types from 1: the first is "t1", the second "t2". Text
      // pools and resource types keep separate counters in one map.
      id = "t" + usedResourceTypes.size();
      shortS2XIds.put(resourceType, id);
    }
    return id;
  }

  public String fullResourceType(ResourceTypeEnum resourceType) {
    return resourceType.toString();
  }

  /** The resource types given a short id since the last clearShortS2XIds, in that order. */
  public List<ResourceTypeEnum> getUsedResourceTypes() {
    // The live list, not a copy: clearShortS2XIds also empties what a caller already holds.
    return usedResourceTypes;
  }

  public String getQualifiedName(CustomException exception) {
    return StringUtil.getQualifiedClassName(exception.getPackage(), exception.getName());
  }

  /** Whether the external interface of a controller extends IWDExternalControllerInterface: for component interface and configuration controllers. */
  public boolean extendsIWDExternalControllerInterface(Controller controller) {
    return controllerHasType(controller, "component_interface") || controllerHasType(controller, "component_configuration");
  }

  public boolean hasTechnicalDocumentation(CommonDevelopmentObject object) {
    return object.hasDocumentationObject() && !isEmpty(object.getDocumentationObject().getTechnicalDocumentation());
  }

  /** The technical documentation as the lines of a Javadoc comment, each line as indent + " * " + text. */
  public String getTechnicalDocumentationAsJavaDocFragment(CommonDevelopmentObject object, String indent) {
    StringBuffer result = new StringBuffer();
    String[] lines = StringUtil.splitLines(object.getDocumentationObject().getTechnicalDocumentation());
    for (int i = 0; i < lines.length; i++) {
      result.append(indent).append(" * ").append(lines[i].replace("*/", "*&#47;")).append('\n');
    }
    return result.toString();
  }

  /** The technical documentation of a method as a whole Javadoc comment, indented for a member. */
  public String getTechnicalDocumentationAsJavaDoc(Method method) {
    return "  /**\n" + getTechnicalDocumentationAsJavaDocFragment(method, "  ") + "   */\n";
  }

  public boolean isUnmappedModelNode(AbstractContextNode node) {
    return isModelNode(node) && !hasMapping(node);
  }

  public boolean isICMIGenericModelClassNode(ContextNode node) {
    return isGenericModelNode(node);
  }

  /** serialVersionUID (hex digits) of the generated node class: derived from the node's key and attributes. */
  public String getNodeSVUID(AbstractContextNode node) {
    // The "Node:" and "Element:" prefixes give a node class and its element class different UIDs
    // even when their signatures are equal.
    return svuid("Node:" + nodeSignature(node));
  }

  /** serialVersionUID (hex digits) of the generated node element class. */
  public String getNodeElementSVUID(ContextNode node) {
    return svuid("Element:" + nodeSignature(node));
  }

  private String nodeSignature(AbstractContextNode node) {
    // Signature is the key followed by the attribute names in order, e.g. "key;a;b". Renaming,
    // adding or reordering attributes changes the UID.
    StringBuffer signature = new StringBuffer(String.valueOf(node.getKey()));
    if (node instanceof ContextNode) {
      ContextAttribute[] attributes = ((ContextNode) node).getAttributes();
      for (int i = 0; i < attributes.length; i++) {
        signature.append(';').append(attributes[i].getName());
      }
    }
    return signature.toString();
  }

  /** The first eight bytes of the MD5 of the text, as hex digits. */
  private static String svuid(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
      long value = 0;
      // The first eight digest bytes are read big-endian into one long. Long.toHexString drops
      // leading zeros, so bytes 00 00 00 00 00 00 01 2a give "12a", and a leading byte of 0x80 or
      // above gives all 16 digits.
      for (int i = 0; i < 8; i++) {
        value = (value << 8) | (digest[i] & 0xff);
      }
      return Long.toHexString(value);
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5 and UTF-8, so these branches do not occur in
      // practice.
      throw new RuntimeException(e);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
}
