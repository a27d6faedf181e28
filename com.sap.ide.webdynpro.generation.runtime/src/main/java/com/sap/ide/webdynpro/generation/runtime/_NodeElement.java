/*
 * Writes the Java source of one context node's nested element class as text, emitting it piece by
 * piece through the inherited print and nl calls. doGenerate takes the helper, the node and the
 * naming service from the root context map and passes them to v_main. v_main picks the superclass
 * and constructor according to whether the node is mapped, an unmapped model node or a plain data
 * node. It then appends child-node accessors, a constant with a getter and setter per attribute,
 * index-switched overrides for model-backed static attributes, and dispatch of calculated
 * attributes to the delegate. The Literals helper builds short expression strings that v_main
 * splices into that output.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Template whose only output comes from the inherited print and nl calls; the only state it adds
 * to the base class is the literals builder.
 */
public class _NodeElement extends CompiledTemplateBase {
  
  public _NodeElement() {
    super(null);
  }
  
  /**
   * Used when this template is nested; the given template is handed to CompiledTemplateBase as the
   * parent, while the no-argument constructor passes null.
   */
  public _NodeElement(CompiledTemplateBase parentTemplate) {
    super(parentTemplate);
  }


  /**
   * The root map must hold "helper", "node" and "namingService" with the types cast here. A value
   * of another type fails its cast with ClassCastException, and a missing key passes null on into
   * v_main.
   */
  protected void doGenerate(Map rootContext) throws IOException {
    v_main((ComponentTemplateHelper)rootContext.get("helper"), (ContextNode)rootContext.get("node"), (INamingService)rootContext.get("namingService"));
  }
  
  
  /**
   Generates the element class of a context node.
   */
  public void v_main(
      ComponentTemplateHelper _helper,    // helper to access model as required
      ContextNode _node,     // current context node
      INamingService _namingService
    ) throws IOException {
    
    
    // local variables
    String _mapped_interf = null;
    // Every local starts as null and is reassigned inside the loops below, so a value from one
    // node, child or attribute stays visible in the next iteration until it is overwritten.
    String _attr_name_t = null;
    String _node_name_c = null;
    String _child_name_c = null;
    String _type_c = null;
    ContextNode _datanode = null;
    AbstractContextNode _child = null;
    String _baseType = null;
    String _data_type = null;
    String _modelClassName = null;
    String _attr_type = null;
    String _multiple = null;
    String _child_node_if = null;
    String _mapped_element_name = null;
    String _baseType_c = null;
    String _child_cardinality = null;
    String _mandatory = null;
    String _child_elem_if = null;
    ContextAttribute _attr = null;
    String _attr_var_name = null;
    NamingGenerationUnitJava _namingInternal = null;
    String _attr_name_d = null;
    String _attr_name_c = null;
    ContextNode _child_data = null;
    String _cardinality = null;
    
    
    initialize();
    
    
    // The generated naming of the controller that owns the node supplies the type name for
    // gen_delegate and for the delegate parameter of whichever constructor is emitted.
    _namingInternal = _namingService.getControllerGeneratedNaming(_helper.getController(_node));
    _node_name_c = _helper.capitalize(_node.getName());
    // Cardinality is read from the node that getRealDataNode returns, not from _node itself; the
    // same _datanode later decides whether the mapped branch emits a modelObject() accessor.
    _datanode = _helper.getRealDataNode(_node);
    _cardinality = _datanode.getCardinality().toString();
    _mandatory = "false";
    if (isEQ(_cardinality,"_1_1")) 
      _mandatory = "true";
    else if (isEQ(_cardinality,"_1_n")) 
      _mandatory = "true";
    _multiple = "false";
    if (isEQ(_cardinality,"_0_n")) 
      _multiple = "true";
    else if (isEQ(_cardinality,"_1_n")) 
      _multiple = "true";
    _data_type = "null";
    // The two-space indent of this javadoc and the class header matches the nested "public static
    // class" that follows, which the closing brace at the end of v_main ends.
    print("  /**");
    nl();
    print("   * Interface for the elements of the node ");
    print(_node.getName());
    print(".");
    nl();
    print("   */");
    nl();
    
    // The first matching test wins: an input-element node or a node with a mapping extends
    // MappedNodeElement, and only otherwise is the unmapped-model test tried. Anything failing
    // both extends DataNodeElement.
    if (_node.getIsInputElement() || _helper.hasMapping(_node)) {
      print("  public static class I");
      print(_node_name_c);
      print("Element extends com.sap.tc.webdynpro.progmodel.context.MappedNodeElement");
      nl();
    } else if (_helper.isUnmappedModelNode(_node)) {
      print("  public static class I");
      print(_node_name_c);
      print("Element extends com.sap.tc.webdynpro.progmodel.context.ModelNodeElement");
      nl();
    } else {
      print("  public static class I");
      print(_node_name_c);
      print("Element extends com.sap.tc.webdynpro.progmodel.context.DataNodeElement");
      nl();
    }
    
    print("  {");
    nl();
    // The helper's UID text is placed between "0x" and "L", so getNodeElementSVUID must return
    // only hexadecimal digits that fit a long literal, or the generated class will not compile.
    print("    private static final long serialVersionUID = 0x");
    print(_helper.getNodeElementSVUID(_node) );
    print("L;");
    nl();
    print("    ");
    nl();
    // Each of the three constructor variants below stores its delegate argument in this field. The
    // calculated-attribute code at the end calls accessors and mutators on it, and child accessors
    // read its info members.
    print("    private ");
    print(_namingInternal.getFileName());
    print(" gen_delegate;");
    nl();
    nl();
    // define constructor
    if (_helper.isGenericMappedNode(_node) || _helper.hasMapping(_node)) {
      print("    I");
      print(_node_name_c);
      print("Element(");
      print(_namingInternal.getFileName());
      print(" delegate, com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo info, Object reference) {");
      nl();
      print("      super(info, reference);");
      nl();
      print("      gen_delegate = delegate;");
      nl();
      print("    }");
      nl();
      nl();
      // elements of non-generic mapped nodes get a method, if allowed, that retrieves the referenced element of the 
      // mapped node
      if (_helper.getDoOriginElementAccess() && isNot(_helper.isGenericMappedNode(_node))) {
        _mapped_element_name = _helper.capitalize(_helper.getMapping(_node).getMappedElement().getName());
        _mapped_interf = literals.l0(_node, _helper, _namingService);
        
        print("    /**");
        nl();
        print("     * Returns the referenced element of the mapped node.");
        nl();
        print("     * @return the referenced element");
        nl();
        print("     */");
        nl();
        print("    public ");
        print(_mapped_interf);
        print(" mapped");
        print(_mapped_element_name);
        print("Element() {");
        nl();
        print("      return (");
        print(_mapped_interf);
        print(")wdGetMappedElement();");
        nl();
        print("    }");
        nl();
        nl();
      }
      
      // access to the referenced model object
      if (_helper.isUnmappedModelNode(_datanode)) {
        _modelClassName = _helper.getModelClassName(_datanode);
        // With a wrapping model class, the generated element caches the converted model object in
        // gen_wrapper, so later modelObject() calls return the cached value without converting
        // again.
        if (_helper.isWrappingModelClass(_datanode)) {
          // declare field for model object wrapper
          print("    private ");
          print(_modelClassName);
          print(" gen_wrapper = null;");
          nl();
          print("    ");
          nl();
        }
        print("    /**");
        nl();
        print("     * Returns the referenced ");
        print(_modelClassName);
        print(".");
        nl();
        print("     * @return the referenced ");
        print(_modelClassName);
        nl();
        print("     */");
        nl();
        print("    public ");
        print(_modelClassName);
        print(" modelObject() {");
        nl();
        // The generated lookup first uses model() as is if it already has the model class, and
        // otherwise asks ICMIWrappableModelClass.wrapAs for that class. If neither gives an
        // object, it throws ClassCastException naming the model and leaves gen_wrapper null, so
        // the next call tries again.
        if (_helper.isWrappingModelClass(_datanode)) {
          print("      if ( gen_wrapper == null ) {");
          nl();
          print("        Object model = model();");
          nl();
          print("        if ( model instanceof ");
          print(_modelClassName);
          print(") ");
          nl();
          print("          gen_wrapper = (");
          print(_modelClassName);
          print(") model;");
          nl();
          print("        else if ( model instanceof com.sap.tc.cmi.model.ICMIWrappableModelClass ) {");
          nl();
          print("          gen_wrapper = (");
          print(_modelClassName);
          print(") ((com.sap.tc.cmi.model.ICMIWrappableModelClass) model).wrapAs(");
          print(_modelClassName);
          print(".class);");
          nl();
          print("        }");
          nl();
          print("        if ( gen_wrapper == null )");
          nl();
          print("          throw new ClassCastException(\"can't convert \" + model + \" to ");
          print(_modelClassName);
          print("\"); ");
          nl();
          print("      }");
          nl();
          print("      return gen_wrapper;");
          nl();
        } else {
          print("      return (");
          print(_modelClassName);
          print(")model();");
          nl();
        }
        print("    }");
        nl();
        print("    ");
        nl();
      }
    } else if (_helper.isUnmappedModelNode(_node)) {
      _modelClassName = _helper.getModelClassName(_node);
      if (_helper.isWrappingModelClass(_datanode)) {
        // declare field for model object wrapper
        print("    private ");
        print(_modelClassName);
        print(" gen_wrapper = null;");
        nl();
        print("    ");
        nl();
      }
      print("    I");
      print(_node_name_c);
      print("Element(");
      print(_namingInternal.getFileName());
      print(" delegate, com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo info, Object modelInstance) {");
      nl();
      if (_helper.isWrappingModelClass(_node)) {
        print("      super(info, modelInstance);");
        nl();
      } else {
        print("      super(info, (");
        print(_modelClassName);
        print(")modelInstance);");
        nl();
      }
      print("      gen_delegate = delegate;");
      nl();
      print("    }");
      nl();
      nl();
      // In this branch modelObject() is emitted only when hasModelObjectMethod agrees. The
      // wrapping decision inside the body is taken from _datanode, as in the mapped branch.
      if (_helper.hasModelObjectMethod(_node)) {
        print("    /**");
        nl();
        print("     * Returns the referenced ");
        print(_modelClassName);
        print(".");
        nl();
        print("     * @return the referenced ");
        print(_modelClassName);
        nl();
        print("     */");
        nl();
        print("    public ");
        print(_modelClassName);
        print(" modelObject() {");
        nl();
        if (_helper.isWrappingModelClass(_datanode)) {
          print("      if ( gen_wrapper == null ) {");
          nl();
          print("        Object model = model();");
          nl();
          print("        if ( model instanceof ");
          print(_modelClassName);
          print(") ");
          nl();
          print("          gen_wrapper = (");
          print(_modelClassName);
          print(") model;");
          nl();
          print("        else if ( model instanceof com.sap.tc.cmi.model.ICMIWrappableModelClass ) {");
          nl();
          print("          gen_wrapper = (");
          print(_modelClassName);
          print(") ((com.sap.tc.cmi.model.ICMIWrappableModelClass) model).wrapAs(");
          print(_modelClassName);
          print(".class);");
          nl();
          print("        }");
          nl();
          print("        if ( gen_wrapper == null )");
          nl();
          print("          throw new ClassCastException(\"can't convert \" + model + \" to ");
          print(_modelClassName);
          print("\"); ");
          nl();
          print("      }");
          nl();
          print("      return gen_wrapper;");
          nl();
        } else {
          print("      return (");
          print(_modelClassName);
          print(")model();");
          nl();
        }
        print("    }");
        nl();
        nl();
      }
    } else { // regular dataNode without any model
      print("    I");
      print(_node_name_c);
      print("Element(");
      print(_namingInternal.getFileName());
      print(" delegate, com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo info) {");
      nl();
      print("      super(info);");
      nl();
      print("      gen_delegate = delegate;");
      nl();
      print("    }");
      nl();
      nl();
    }
    
    // access to child nodes
    for (Iterator childIterator1 = iterate(_node.getChildNodes()); childIterator1.hasNext();) {
      _child = (AbstractContextNode)childIterator1.next();
      _child_name_c = _helper.capitalize(_child.getName());
      _child_node_if = _helper.nameOfNodeIntf(_child);
      _child_elem_if = _helper.nameOfElementIntf(_child);
      // recursion nodes are treated as non-singleton
      boolean _singleton;
      if (_helper.isRecursionNode(_child)) {_singleton=false;} else  {_singleton=_helper.isSingleton(_child);}
      // The cardinality that decides the indexed shortcut is taken from the child's real data
      // node, not from the child itself.
      _child_data = _helper.getRealDataNode(_child);
      // only non-singleton child nodes get accessors here
      if (isNot(_singleton)) {
        // print access to node
        _child_cardinality = _child_data.getCardinality().toString();
        print("    /**");
        nl();
        print("     * Returns the child node ");
        print(_child.getName());
        print(".");
        nl();
        print("     * @return the child node");
        nl();
        print("     */");
        nl();
        print("    public ");
        print(_child_node_if);
        print(" node");
        print(_child_name_c);
        print("() {");
        nl();
        print("      return (");
        print(_child_node_if);
        // The emitted lookup refers to gen_delegate.info<Child>, so the delegate class needs a
        // matching member for every non-singleton child. For example, child "items" yields
        // nodeItems() calling wdGetChildNode(gen_delegate.infoItems).
        print(")wdGetChildNode(gen_delegate.info");
        print(_child_name_c);
        print(");");
        nl();
        print("    }");
        nl();
        nl();
        // print shortcuts
        if (_helper.getDoNonSingletonShortcuts()) {
          
          // current element
          print("    /**");
          nl();
          print("     * Returns the current (lead selection) element of the child node");
          nl();
          print("     * ");
          print(_child.getName());
          print(".");
          nl();
          print("     * @return the child node element or <code>null</code> if no such element ");
          nl();
          print("     *         exists");
          nl();
          print("     */");
          nl();
          print("    public ");
          print(_child_elem_if);
          print(" current");
          print(_child_name_c);
          print("Element() {");
          nl();
          print("      return (");
          print(_child_elem_if);
          print(") node");
          print(_child_name_c);
          print("().getCurrentElement();");
          nl();
          print("    }");
          nl();
          nl();
          
          // element getter for multiple nodes
          if (isEQ(_child_cardinality,"_0_n") || isEQ(_child_cardinality,"_1_n")) {
            print("    /**");
            nl();
            print("     * Returns the current (lead selection) element of the child node");
            nl();
            print("     * ");
            print(_child.getName());
            print(".");
            nl();
            print("     * @return the child node element or <code>null</code> if no such element ");
            nl();
            print("     *         exists");
            nl();
            print("     */");
            nl();
            print("    public ");
            print(_child_elem_if);
            print(" get");
            print(_child_name_c);
            print("ElementAt(int index) {");
            nl();
            print("      return (");
            print(_child_elem_if);
            print(") node");
            print(_child_name_c);
            print("().getElementAt(index);");
            nl();
            print("    }");
            nl();
            nl();
          }
        }
      } 
    }
    
    // The override is written only when the static attribute count is above zero, and it returns
    // that count as a literal. For example, three static attributes give "return 3;".
    if (isGT(_helper.countStaticAttributes(_node),0)) {
      print("    protected int wdGetStaticAttributeCount() {");
      nl();
      print("      return ");
      print(_helper.countStaticAttributes(_node));
      print(";");
      nl();
      print("    }");
      nl();
      nl();
    }
    
    // access to attributes
    for (Iterator attributeIterator1 = iterate(_helper.getAllAttributes(_node)); attributeIterator1.hasNext();) {
      _attr = (ContextAttribute)attributeIterator1.next();
      _attr_name_c = _helper.getMethodName(_attr);
      _attr_name_d = _helper.decapitalize(_attr.getName());
      _attr_name_t = _helper.toMultiWordUpperCase(_attr.getName());
      _attr_var_name = literals.l1(_attr_name_d);
      _attr_type = _helper.getQualifiedJavaClassName(_attr);
      // print declaration for attribute id
      print("    // attribute \"");
      print(_attr.getName());
      print("\"");
      nl();
      print("    public final static String ");
      print(_attr_name_t);
      print(" = \"");
      print(_attr.getName());
      print("\";");
      nl();
      nl();
      // print getter
      print("    /**");
      nl();
      print("     * Returns the attribute ");
      print(_attr.getName());
      print(".");
      nl();
      print("     */");
      nl();
      print("    public ");
      print(_attr_type);
      print(" get");
      print(_attr_name_c);
      print("() {");
      nl();
      // An unmapped typed model attribute is read through modelObject() and the getter named by
      // binding2ModelGet. If that getter throws checked exceptions, the call is wrapped so that
      // any Exception becomes ContextException ACCESS_TO_MODEL_ATTRIBUTE_FAILED, carrying the
      // attribute name and the cause.
      if (_helper.isUnmappedTypedModelAttribute(_attr)) {
        if (_helper.getterThrowsCheckedException(_attr)) {
          print("      try {");
          nl();
        }
        print("      return modelObject().");
        print(_helper.binding2ModelGet(_attr));
        print("();");
        nl();
        if (_helper.getterThrowsCheckedException(_attr)) {
          print("      } catch (Exception e) {");
          nl();
          print("        throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
          print(_attr.getName());
          print("\", e);");
          nl();
          print("      }");
          nl();
        }
      } else { // non model dependent attributes
        // Other attributes use the generic gci accessors chosen by the capitalized base type. For
        // example, base type "int" becomes gciGetInt(index), while "Object" needs gciGetObject
        // plus a cast to the attribute's qualified Java class.
        _type_c = _helper.capitalize(_helper.getAttributeBaseType(_attr));
        if (isEQ(_type_c,"Object")) {
          print("      return (");
          print(_attr_type);
          print(")gciGetObject(");
          // The current value of _velocityCount is written out as the index argument of the
          // generated gci call.
          print(_velocityCount);
          print(");");
          nl();
        } else {
          print("      return gciGet");
          print(_type_c);
          print("(");
          print(_velocityCount);
          print(");");
          nl();
        }
      }
      print("    }");
      nl();
      nl();
      // print setter
      print("    /**");
      nl();
      print("     * Sets the attribute ");
      print(_attr.getName());
      print(".");
      nl();
      print("     * @param value the new value");
      nl();
      print("     */");
      nl();
      print("    public void set");
      print(_attr_name_c);
      print("(");
      print(_attr_type);
      print(" value) {");
      nl();
      if (_helper.isUnmappedTypedModelAttribute(_attr)) {
        // When the referenced model property is read-only, the generated setter throws
        // ContextException READ_ONLY and never touches the model.
        if (_attr.getReferencedProperty().getReadonly()) {
          print("      throw new ContextException(ContextException.READ_ONLY, this, \"");
          print(_attr.getName());
          print("\");");
          nl();
        } else {
          // As in the getter, a setter with checked exceptions is wrapped so that a failure
          // becomes ACCESS_TO_MODEL_ATTRIBUTE_FAILED instead of a checked exception escaping the
          // generated method.
          if (_helper.setterThrowsCheckedException(_attr)) {
            print("      try {");
            nl();
          }
          print("      modelObject().");
          print(_helper.binding2ModelSet(_attr));
          print("(value);");
          nl();
          if (_helper.setterThrowsCheckedException(_attr)) {
            print("      } catch (Exception e) {");
            nl();
            print("        throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
            print(_attr.getName());
            print("\", e);");
            nl();
            print("      }");
            nl();
          }
          // After the model write, gciChanged is emitted with the same index. The non-model branch
          // below emits only gciSet<Type> and no separate gciChanged call.
          print("      gciChanged(");
          print(_velocityCount);
          print(");");
          nl();
        }
      } else { // non model access
        _type_c = _helper.capitalize(_helper.getAttributeBaseType(_attr));
        print("      gciSet");
        print(_type_c);
        print("(");
        print(_velocityCount);
        print(", value);");
        nl();
      }
      print("    }");
      nl();
      nl();
    }
    
    // When mustOverrideAttributeAccess holds, index-switched overrides of wdGetObject and
    // wdSetObject are emitted, plus typed wdGet/wdSet pairs, so that generic access reaches
    // model-backed static attributes. Any index without a case falls to the superclass in the
    // default branch.
    if (_helper.mustOverrideAttributeAccess(_node)) {
      print("    // generic access to fields (framework usage)");
      nl();
      print("    protected Object wdGetObject(IGCIAttributeInfo info) {");
      nl();
      print("      switch (info.getIndex()) {");
      nl();
      // Among the static attributes, only unmapped typed model attributes produce a case label;
      // all others fall to default and so to super.wdGetObject.
      for (Iterator staticIterator1 = iterate(_helper.getStaticAttributes(_node)); staticIterator1.hasNext();) {
        _attr = (ContextAttribute)staticIterator1.next();
        _attr_type = _helper.getQualifiedJavaClassName(_attr);
        _attr_name_c = _helper.getMethodName(_attr);
        if (_helper.isUnmappedTypedModelAttribute(_attr)) {
          print("        case ");
          print(_velocityCount);
          print(": // ");
          print(_attr.getName());
          nl();
          if (_helper.getterThrowsCheckedException(_attr)) {
            print("          try {");
            nl();
          }
          print("          return ");
          // l2 builds "modelObject().<getter>()", and convertToObject adapts that expression to
          // the attribute's Java class so the switch can return it as Object.
          print(_helper.convertToObject(literals.l2(_helper, _attr), _attr_type));
          print(";");
          nl();
          if (_helper.getterThrowsCheckedException(_attr)) {
            print("          } catch (Exception e) {");
            nl();
            print("            throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
            print(_attr.getName());
            print("\", e);");
            nl();
            print("          }");
            nl();
          }
        }
      }
      print("        default:");
      nl();
      print("          return super.wdGetObject(info);");
      nl();
      print("      }");
      nl();
      print("    }");
      nl();
      nl();
      print("    protected void wdSetObject(IGCIAttributeInfo info, Object value) {");
      nl();
      print("      switch (info.getIndex()) {");
      nl();
      for (Iterator staticIterator1 = iterate(_helper.getStaticAttributes(_node)); staticIterator1.hasNext();) {
        _attr = (ContextAttribute)staticIterator1.next();
        _attr_name_c = _helper.getMethodName(_attr);
        _attr_type = _helper.getQualifiedJavaClassName(_attr);
        if (_helper.isUnmappedTypedModelAttribute(_attr)) {
          print("        case ");
          print(_velocityCount);
          print(": // ");
          print(_attr.getName());
          nl();
          // A read-only property's case throws, so no break follows it. A writable property's case
          // ends with break, so control never falls into default.
          if (_attr.getReferencedProperty().getReadonly()) {
            print("          throw new ContextException(ContextException.READ_ONLY, this, \"");
            print(_attr.getName());
            print("\");");
            nl();
          } else {
            if (_helper.setterThrowsCheckedException(_attr)) {
              print("          try {");
              nl();
            }
            print("          modelObject().");
            print(_helper.binding2ModelSet(_attr));
            print("(");
            // convertFromObject turns the Object parameter named value into the attribute's Java
            // type before the model setter receives it.
            print(_helper.convertFromObject("value", _attr_type));
            print(");");
            nl();
            if (_helper.setterThrowsCheckedException(_attr)) {
              print("          } catch (Exception e) {");
              nl();
              print("            throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
              print(_attr.getName());
              print("\", e);");
              nl();
              print("          }");
              nl();
            }
            print("          break;");
            nl();
          }
        }
      }
      print("        default:");
      nl();
      print("          super.wdSetObject(info, value);");
      nl();
      print("          break;");
      nl();
      print("      }");
      nl();
      print("    }");
      nl();
      nl();
      // primitive base types and String
      for (Iterator baseTypeIterator1 = iterate(new Object[] { "boolean", "char", "byte", "short", "int", "long", "float", "double", "String" });
          baseTypeIterator1.hasNext();) {
        _baseType = (String)baseTypeIterator1.next();
        if (_helper.mustOverrideAttributeAccessOfBaseType(_node, _baseType)) {
          _baseType_c = _helper.capitalize(_baseType);
          // getter
          print("    protected ");
          print(_baseType);
          print(" wdGet");
          print(_baseType_c);
          print("(IGCIAttributeInfo info) {");
          nl();
          print("      switch (info.getIndex()) {");
          nl();
          for (Iterator staticIterator1 = iterate(_helper.getStaticAttributes(_node)); staticIterator1.hasNext();) {
            _attr = (ContextAttribute)staticIterator1.next();
            _attr_type = _helper.getQualifiedJavaClassName(_attr);
            // The base-type filter keeps an attribute out of every typed switch except the one for
            // its own base type, so each model-backed attribute appears in at most one typed pair.
            if (isEQ(_helper.getAttributeBaseType(_attr), _baseType)) {
              if (_helper.isUnmappedTypedModelAttribute(_attr)) {
                _attr_name_c = _helper.getMethodName(_attr);
                print("        case ");
                print(_velocityCount);
                print(": // ");
                print(_attr.getName());
                nl();
                if (_helper.getterThrowsCheckedException(_attr)) {
                  print("          try {");
                  nl();
                }
                print("          return modelObject().");
                print(_helper.binding2ModelGet(_attr));
                print("();");
                nl();
                if (_helper.getterThrowsCheckedException(_attr)) {
                  print("          } catch (Exception e) {");
                  nl();
                  print("            throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
                  print(_attr.getName());
                  print("\", e);");
                  nl();
                  print("          }");
                  nl();
                }
              }
            }
          }
          print("        default:");
          nl();
          print("          return super.wdGet");
          print(_baseType_c);
          print("(info);");
          nl();
          print("      }");
          nl();
          print("    }");
          nl();
          nl();
          // setter
          print("    protected void wdSet");
          print(_baseType_c);
          print("(IGCIAttributeInfo info, ");
          print(_baseType);
          print(" value) {");
          nl();
          print("      switch (info.getIndex()) {");
          nl();
          for (Iterator staticIterator1 = iterate(_helper.getStaticAttributes(_node)); staticIterator1.hasNext();) {
            _attr = (ContextAttribute)staticIterator1.next();
            if (isEQ(_helper.getAttributeBaseType(_attr), _baseType)) {
              _attr_name_c = _helper.getMethodName(_attr);
              _attr_type = _helper.getQualifiedJavaClassName(_attr);
              if (_helper.isUnmappedTypedModelAttribute(_attr)) {
                print("        case ");
                print(_velocityCount);
                print(": // ");
                print(_attr.getName());
                nl();
                if (_attr.getReferencedProperty().getReadonly()) {
                  print("      \t  throw new ContextException(ContextException.READ_ONLY, this, \"");
                  print(_attr.getName());
                  print("\");");
                  nl();
                } else {
                  if (_helper.setterThrowsCheckedException(_attr)) {
                    print("          try {");
                    nl();
                  }
                  print("          modelObject().");
                  print(_helper.binding2ModelSet(_attr));
                  // The incoming base-type value is cast to the attribute's qualified Java class,
                  // as given by getQualifiedJavaClassName, before it goes to the model setter.
                  print("((");
                  print(_attr_type);
                  print(")value);");
                  nl();
                  if (_helper.setterThrowsCheckedException(_attr)) {
                    print("          } catch (Exception e) {");
                    nl();
                    print("            throw new ContextException(ContextException.ACCESS_TO_MODEL_ATTRIBUTE_FAILED, this, \"");
                    print(_attr.getName());
                    print("\", e);");
                    nl();
                    print("          }");
                    nl();
                  }
                  // Unlike the wdSetObject cases above, the typed setter cases emit gciChanged
                  // with the attribute index after a successful write and before the break.
                  print("          gciChanged(");
                  print(_velocityCount);
                  print(");");
                  nl();
                  print("          break;");
                  nl();
                }
              }
            }
            print(" ");
          }
          print("        default:");
          nl();
          print("          super.wdSet");
          print(_baseType_c);
          print("(info, value);");
          nl();
          print("          break;");
          nl();
          print("      }");
          nl();
          print("    }");
          nl();
        }
      }
    }
    
    // handling of calculated attributes 
    if (_helper.hasCalculatedAttributes(_node)) {
      nl();
      print("    protected Object wdGetCalculated(IGCIAttributeInfo info) {");
      nl();
      print("      switch (info.getIndex()) {");
      nl();
      for (Iterator calculatedIterator = iterate(_helper.getAllAttributes(_node)); calculatedIterator.hasNext();) {
        _attr = (ContextAttribute)calculatedIterator.next();
        if (_attr.hasCalculatedAttributeProvider()) {
          _attr_type = _helper.getQualifiedJavaClassName(_attr);
          print("        case ");
          print(_velocityCount);
          print(": // ");
          print(_attr.getName());
          nl();
          print("          return ");
          // l3 builds "gen_delegate.<accessor>(this)", which is then converted to Object. For
          // example, accessor getTotal gives gen_delegate.getTotal(this) as the returned
          // expression.
          print(_helper.convertToObject(literals.l3(_attr), _attr_type));
          print(";");
          nl();
        }
      }
      print("      }");
      nl();
      print("      return null;");
      nl();
      print("    }");
      nl();
      // setter for calculated attributes
      if (_helper.hasCalculatedAttributeSetters(_node)) {
        
        nl();
        print("    protected void wdSetCalculated(IGCIAttributeInfo info, Object value) {");
        nl();
        print("      switch (info.getIndex()) {");
        nl();
        for (Iterator calculatedIterator = iterate(_helper.getAllAttributes(_node)); calculatedIterator.hasNext();) {
          _attr = (ContextAttribute)calculatedIterator.next();
          if (_attr.hasCalculatedAttributeProvider() && _attr.getCalculatedAttributeProvider().hasMutator()) {
            _attr_type = _helper.getQualifiedJavaClassName(_attr);
            print("        case ");
            print(_velocityCount);
            print(": // ");
            print(_attr.getName());
            nl();
            print("          gen_delegate.");
            // The mutator is called on gen_delegate with this element and the value converted from
            // Object to the attribute's Java class, mirroring the accessor call shape built by l3.
            print(_attr.getCalculatedAttributeProvider().getMutator().getName());
            print("(this, ");
            print(_helper.convertFromObject("value", _attr_type));
            print(");");
            nl();
            print("          break;");
            nl();
          }
        }
        print("        default:");
        nl();
        print("          super.wdSetCalculated(info, value);");
        nl();
        print("      }");
        nl();
        print("    }");
        nl();
      }
    }
    
    // Closes the nested element class whose header was chosen by the superclass test near the
    // start of v_main.
    print("  }");
    nl();
  }
  
  /* ===== TYPE: Literals=== */
  
  private static class Literals extends CompiledTemplateBase.Literals {
    
    private String l0(ContextNode _node, ComponentTemplateHelper _helper, INamingService _namingService) {
      clear();
      // The return type is the qualified public interface name of the controller that the
      // mapping's controller usage points to, then ".I", the capitalized mapped element name and
      // "Element". For example, element "order" gives "<interface>.IOrderElement".
      print(_namingService.getControllerPublicInterfaceNaming(_helper.getMapping(_node).getControllerUsage().getUsedController()).getQualifiedName());
      print(".I");
      print(_helper.capitalize(_helper.getMapping(_node).getMappedElement().getName()));
      print("Element");
      return toString();
    }
    
    private String l1(String _attr_name_d) {
      clear();
      // The result is the decapitalized attribute name with a leading underscore, for example
      // "firstName" gives "_firstName".
      print("_");
      print(_attr_name_d);
      return toString();
    }
    
    private String l2(ComponentTemplateHelper _helper, ContextAttribute _attr) {
      clear();
      print("modelObject().");
      print(_helper.binding2ModelGet(_attr));
      print("()");
      return toString();
    }
    
    private String l3(ContextAttribute _attr) {
      clear();
      print("gen_delegate.");
      print(_attr.getCalculatedAttributeProvider().getAccessor().getName());
      print("(this)");
      return toString();
    }
    
  } // Literals
  
  /**
   * Each template instance keeps one builder, and every Literals method clears and refills it.
   */
  private Literals literals = new Literals();
} // root
