/*
 * Generates the Java source text for one nested static class that gives typed access to a Web
 * Dynpro context node, writing it piece by piece with print and nl. doGenerate reads the helper,
 * the node and the naming service from the root map and hands them to v_main. v_main derives flags
 * from the node's cardinality, singleton state, mapping and supply setup, then emits constructors,
 * typed accessors, supply hooks and child-node accessors in that order. For a root node, three
 * recursive helpers walk the node subtree: two build if-chains that dispatch on nodeInfo inside
 * the factory overrides, and one emits descendant shortcut methods. Literals builds small name
 * strings in a buffer that every builder first clears, so each result is taken as a String before
 * the next builder call.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Template that generates the typed node class for a context node.
 */
public class _Node extends CompiledTemplateBase {
  /**
   * Builds a template with no parent registry by delegating to the registry constructor with null.
   */
  public _Node() { this(null); }

  /**
   * The given registry is only passed on to the base class; this class keeps no other state from
   * it.
   */
  public _Node(CompiledTemplateBase super_registry) {
    super(super_registry);
  }

  /**
   * method that implements the template.
   * 
   * @param _root root map of all objects that are accessed
   */
  protected void doGenerate( Map _root ) throws IOException {
    // Expects the keys "helper", "node" and "namingService" in the root map; a value of another
    // type fails the cast with ClassCastException, and a missing node makes v_main fail when it
    // reads the node name.
    v_main( (com.sap.ide.webdynpro.generation.runtime.ComponentTemplateHelper)_root.get( "helper" ),(com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode)_root.get( "node" ),(com.sap.ide.webdynpro.generation.runtime.services.INamingService)_root.get( "namingService" ) );
  }


  /**
   * Builders for the computed text fragments used by the template.
   */
  private static class Literals extends CompiledTemplateBase.Literals {
/**
 * Builds the public node class name, for example "Customer" gives "ICustomerNode".
 */
private String interfaceNodeName(String _node_name_c) {
clear();
print("I");
print(_node_name_c);
print("Node");
    return toString();
}
/**
 * Builds the class name used when only supply hooks are generated, for example "Customer" gives
 * "_CustomerNode".
 */
private String hooksNodeName(String _node_name_c) {
clear();
print("_");
print(_node_name_c);
print("Node");
    return toString();
}
/**
 * Returns the helper's element interface name for the parent of the given node, used as the
 * instanceof target in the relation-role supply code.
 */
private String parentElementIntf( AbstractContextNode _node,  ComponentTemplateHelper _helper) {
clear();
print(_helper.nameOfElementIntf(_node.getParentNode()));
    return toString();
}
/**
 * Adds two spaces to an indent, for example "  " becomes "    "; used to indent the body of a
 * generated try block.
 */
private String indentPlus(String _indent) {
clear();
print(_indent);
print("  ");
    return toString();
}
  }
  /**
   * One Literals instance serves every builder call of this template, so its buffer is reset on
   * each call and a result stays valid only as the returned String.
   */
  private Literals literals = new Literals();


/**
 * Writes one complete static node class, from its optional javadoc to its closing brace; the
 * helper decides typing, mapping and tree shape, and the naming service supplies the delegate and
 * element interface type names.
 */
public void v_main( ComponentTemplateHelper _helper,  AbstractContextNode _node, final  INamingService _namingService) throws IOException {
    String _node_name_c = null;
    String _child_name_c = null;
    String _visibility = null;
    String _child_name_d = null;
    ContextNode _datanode = null;
    AbstractContextNode _child = null;
    String _data_type = null;
    String _multiple = null;
    String _child_node_if = null;
    String _mandatory = null;
    String _child_elem_if = null;
    String _parentModelClassName = null;
    String _nodeClassName = null;
    String _elementType = null;
    String _indent = null;
    com.sap.ide.generationfwk.naming.NamingGenerationUnitJava _namingInternal = null;
    String _nodeBaseClass = null;
    com.sap.ide.generationfwk.naming.NamingGenerationUnitJava _namingPrivate = null;
    String _cardinality = null;
    String _savedIndent = null;
    initialize( );
    // The capitalized node name is part of nearly every generated identifier, such as
    // ICustomerElement, createCustomerElement and currentCustomerElement.
    _node_name_c = _helper.capitalize( _node.getName( ) );
    // Cardinality and selection for the generated javadoc and flags come from this data node
    // returned by the helper, not from the node passed in.
    _datanode = _helper.getRealDataNode( _node );
    // The cardinality is compared by its string form, which is expected to be one of the names
    // "_0_1", "_1_1", "_0_n" or "_1_n".
    _cardinality = _datanode.getCardinality( ).toString( );
    _mandatory = "false";
      // A lower bound of one makes the node mandatory, so "_1_1" and "_1_n" give "true" and "_0_1"
      // and "_0_n" keep "false".
      if( isEQ( _cardinality, "_1_1" ) || isEQ( _cardinality, "_1_n" ) ) {
    _mandatory = "true";
      }
    _multiple = "false";
      // An upper bound of n makes the node multiple, which later adds the indexed getter; for
      // example "_0_n" gives "true" and "_0_1" keeps "false".
      if( isEQ( _cardinality, "_0_n" ) || isEQ( _cardinality, "_1_n" ) ) {
    _multiple = "true";
      }
    // The singleton flag is printed into the javadoc and selects which constructor signatures are
    // emitted.
    boolean _singleton = _helper.isSingleton( _node );
    _data_type = "null";
    // The private interface naming gives the outer type that qualifies every generated element
    // interface, as in Outer.ICustomerElement.
    _namingPrivate = _namingService.getControllerPrivateInterfaceNaming( _helper.getController( _node ));
    // The generated naming's file name is the type of the gen_delegate field and of the delegate
    // constructor parameter.
    _namingInternal = _namingService.getControllerGeneratedNaming( _helper.getController( _node ));
    // Hooks-only mode holds when the node needs no typed access but has a supply method; for
    // example typed access false and supply true gives true, while typed access true gives false
    // whatever the supply setup.
    boolean _hooksOnly = isNot( _helper.isTypedAccessRequired( _node ) ) && _helper.hasAnySupplyMethod( _node );
    // By default the class is public and named after the node interface pattern.
    _visibility = "public ";
    _nodeClassName = literals.interfaceNodeName( _node_name_c );
      // In hooks-only mode the class loses its public modifier and takes the underscore name, and
      // the javadoc, typed accessors and child-node section below are all skipped.
      if( _hooksOnly ) {
    _visibility = "";
    _nodeClassName = literals.hooksNodeName( _node_name_c );
      }
    nl();
      // Javadoc is written only for the public typed class, reporting singleton, cardinality and
      // selection.
      if( isNot( _hooksOnly ) ) {
    print("  /**");
    nl();
    print("   * Interface for the node '");
    print(_node.getName());
    print("'.");
    nl();
    print("   *");
    nl();
    print("   * singleton = ");
    print(_singleton);
    print(", cardinality = ");
    print(_datanode.getCardinality());
    print(", selection = ");
    print(_datanode.getSelection());
    nl();
          if( _helper.hasTechnicalDocumentation( _node) ) {
    print("   *");
    nl();
    // The helper renders the node's technical documentation as a javadoc fragment with a two-space
    // indent to match the class javadoc.
    print(_helper.getTechnicalDocumentationAsJavaDocFragment( _node, "  "));
          }
    print("   */");
    nl();
      }
      // Input elements and nodes with a mapping extend MappedNode; every other node extends
      // DataNode.
      if( _node.getIsInputElement( ) || _helper.hasMapping( _node )) {
    _nodeBaseClass = "MappedNode";
      }
      else {
    _nodeBaseClass = "DataNode";
      }
    print("  ");
    print(_visibility);
    print("static class ");
    print(_nodeClassName);
    print(" extends ");
    print(_nodeBaseClass);
    nl();
    print("  {");
    nl();
    // The helper's value is printed after "0x" and before "L", so it must be hexadecimal digits
    // that fit in a long literal.
    print("    private static final long serialVersionUID = 0x");
    print(_helper.getNodeSVUID( _node ));
    print("L;");
    nl();
    print("    ");
    nl();
    // The delegate field holds the generated controller object that the supply hooks call and
    // whose info fields identify child nodes.
    print("    private ");
    print(_namingInternal.getFileName( ));
    print(" gen_delegate;");
    nl();
    nl();
      // A singleton node gets a constructor whose parent is a Node, matching the parentNode
      // argument passed by the generated createNode dispatch.
      if( _singleton ) {
    print("    ");
    print(_nodeClassName);
    print("(");
    print(_namingInternal.getFileName( ));
    print(" delegate, IGCINodeInfo nodeInfo, Node parent) {");
    nl();
    print("      super(nodeInfo, parent);");
    nl();
    print("      gen_delegate = delegate;");
    nl();
    print("    }");
    nl();
    nl();
      }
      // Non-singleton nodes, and repeated nodes even when singleton, get a constructor taking the
      // parent element, so a repeated singleton gets both constructors.
      if( isNot( _singleton ) || _helper.isRepeatedNode( _node ) ) {
    print("    ");
    print(_nodeClassName);
    print("(");
    print(_namingInternal.getFileName( ));
    print(" delegate, IGCINodeInfo nodeInfo, com.sap.tc.webdynpro.progmodel.context.NodeElement parentElement) {");
    nl();
    print("      super(nodeInfo, parentElement);");
    nl();
    print("      gen_delegate = delegate;");
    nl();
    print("    }");
    nl();
    nl();
      }
      // Everything in this block is typed API and is left out in hooks-only mode.
      if( isNot( _hooksOnly ) ) {
          // Only the root node class overrides createNode and doCreateElement; their bodies are
          // if-chains over the whole subtree built by the recursive helpers, and any nodeInfo that
          // matches none of them falls through to the super call.
          if( _helper.isRootNode( _node ) ) {
    print("    protected com.sap.tc.webdynpro.progmodel.context.Node createNode(IGCINodeInfo nodeInfo, com.sap.tc.webdynpro.progmodel.context.Node parentNode, com.sap.tc.webdynpro.progmodel.context.NodeElement parentElement) {");
    nl();
              vm_generateCreateNode( _helper, _node);
    print("      return super.createNode(nodeInfo, parentNode, parentElement);");
    nl();
    print("    }");
    nl();
    nl();
    print("    protected com.sap.tc.webdynpro.progmodel.context.NodeElement doCreateElement(IGCINodeInfo nodeInfo, Object reference) {");
    nl();
              vm_generateCreateElementWithRef( _helper, _node);
    print("      return super.doCreateElement(nodeInfo, reference);");
    nl();
    print("    }");
    nl();
    nl();
          }
    print("    // ---- typed accessors --------------------------------------------------");
    nl();
    nl();
          // wdGetAPI is added only on the root node class and exposes the generic context through
          // getContext.
          if( _helper.isRootNode( _node ) ) {
    print("    /**");
    nl();
    print("     * Provides access to the generic context API as described by IWDContext.");
    nl();
    print("     */");
    nl();
    print("    public IWDContext wdGetAPI() {");
    nl();
    print("      return getContext();");
    nl();
    print("    }");
    nl();
    nl();
          }
    // The create method differs by node kind: model nodes take an instance of the model class and
    // pass it to createElement, other nodes create an element with no argument.
    print("    /**");
    nl();
    print("     * Creates a new element for this node. The element is <b>not</b> bound ");
    nl();
    print("     * to the node. Use {@link ");
    print("#bind");
    print("(I");
    print(_node_name_c);
    print("Element)} or ");
    nl();
    print("     * {@link IWDNode");
    print("#bind");
    print("(Collection)} to bind it or {@link IWDNode");
    print("#addElement");
    print("(IWDNodeElement)}");
    nl();
    print("     * to add it to the node. Alternatively use {@link ");
    print("#createAndAnd");
    print(_node_name_c);
    print("Element()}.");
    nl();
            // Model nodes expose the model class in the create signature so the element can wrap
            // that model object.
            if( _helper.isModelNode( _node ) ) {
    print("     * @param model an instance of ");
    print(_helper.getModelClassName( _node ));
    print(" needed for this model element");
    nl();
    print("     * @return an element for this node");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element create");
    print(_node_name_c);
    print("Element(");
    print(_helper.getModelClassName( _node ));
    print(" model) {");
    nl();
    print("      return (");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element)createElement(model);");
    nl();
            }
            else {
    print("     * @return an element for this node");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element create");
    print(_node_name_c);
    print("Element() {");
    nl();
    print("      return (");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element)createElement();");
    nl();
            }
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Creates a new <b>bound</b> element for this node.");
    nl();
    print("     * @return an element for this node");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element createAndAdd");
    print(_node_name_c);
    print("Element() {");
    nl();
    print("      return (");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element)createAndAddElement();");
    nl();
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Binds a single I");
    print(_node_name_c);
    print("Element to the node.");
    nl();
    print("     * @param element a node element for this node");
    nl();
    print("     */");
    nl();
    print("    public void bind(");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element element) {");
    nl();
    // The generated single-element bind maps a null element to an empty list instead of a list
    // holding null, then uses the collection bind.
    print("      bind(element == null ? java.util.Collections.EMPTY_LIST : java.util.Collections.singletonList(element));");
    nl();
    print("    }");
    nl();
    nl();
            // Model nodes also get bind and addElement overloads that accept a model object
            // directly; bind uses the same null-to-empty-list rule.
            if( _helper.isModelNode( _node ) ) {
    print("    /**");
    nl();
    print("     * Creates a new I");
    print(_node_name_c);
    print("Element with the given model object ");
    nl();
    print("     * and binds it to this node.");
    nl();
    print("     * @param model an object of the model class");
    nl();
    print("     */");
    nl();
    print("    public void bind(");
    print(_helper.getModelClassName( _node ));
    print(" model) {");
    nl();
    print("      bind(model == null ? java.util.Collections.EMPTY_LIST : java.util.Collections.singletonList(model));");
    nl();
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Creates a new I");
    print(_node_name_c);
    print("Element with the given model object ");
    nl();
    print("     * and adds it to this node.");
    nl();
    print("     * @param model an object of the model class");
    nl();
    print("     */");
    nl();
    print("    public void addElement(");
    print(_helper.getModelClassName( _node ));
    print(" model) {");
    nl();
    print("      addElement(createElement(model));");
    nl();
    print("    }");
    nl();
    nl();
            }
    print("    /** ");
    nl();
    print("     * Returns the element at the lead selection.");
    nl();
    print("     * @return the element at the lead selection or <code>null</code> if the");
    nl();
    print("     *         lead selection is not set");
    nl();
    print("     */");
    nl();
    // The lead-selection getter is emitted for every typed node; it casts the generic current
    // element to the typed element interface.
    print("    public ");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element current");
    print(_node_name_c);
    print("Element() {");
    nl();
    print("      return (");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element) getCurrentElement();");
    nl();
    print("    }");
    nl();
    nl();
            // The indexed getter exists only when the cardinality allows several elements, for
            // example "_0_n" or "_1_n".
            if( isEQ( _multiple, "true" ) ) {
    print("    /** ");
    nl();
    print("     * Returns the element at the given index.");
    nl();
    print("     * @param index the index of the element you want to get");
    nl();
    print("     * @return the element or <code>null</code> if no element");
    nl();
    print("     *         exists at that index");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element get");
    print(_node_name_c);
    print("ElementAt(int index) {");
    nl();
    print("      return (");
    print(_namingPrivate.getFileName( ));
    print(".I");
    print(_node_name_c);
    print("Element) getElementAt(index);");
    nl();
    print("    }");
    nl();
    nl();
            }
      }
    // The hooks section is written in both typed and hooks-only modes.
    print("    // ---- hooks ------------------------------------------------------------");
    nl();
    nl();
        // The node is cast to ContextNode here, so this point requires that concrete type. An
        // explicit supply function makes the generated doSupplyElements call the delegate method
        // of the same name with this node and, for a non-root node, the parent element; for
        // example a root node gives gen_delegate.supplyX(this), and a non-root, non-repeated node
        // gives gen_delegate.supplyX(this, (IParentElement) getParentElement()).
        if( ((ContextNode)_node).hasSupplyFunction( ) ) {
    print("    protected boolean hasSupplyFunction() {");
    nl();
    print("      return true;");
    nl();
    print("    }");
    nl();
    nl();
    print("    protected void doSupplyElements() {");
    nl();
    print("      traceStart(\"");
    print(((ContextNode)_node).getSupplyFunction().getName());
    print("\");");
    nl();
    print("      // call app defined supply function");
    nl();
    print("      gen_delegate.");
    print(((ContextNode)_node).getSupplyFunction().getName());
    print("(this");
        if( isNot( _helper.isRootNode( _node ) ) ) {
    print(", ");
                // The parent element is cast to its typed interface only for non-repeated nodes; a
                // repeated node passes getParentElement() uncast.
                if( isNot( _helper.isRepeatedNode( _node ) ) ) {
    print("(");
    print(_helper.nameOfElementIntf(_node.getParentNode()));
    print(")");
                }
    print(" getParentElement()");
        }
    print(");");
    nl();
    print("      traceEnd(\"");
    print(((ContextNode)_node).getSupplyFunction().getName());
    print("\");");
    nl();
    print("    }");
    nl();
    nl();
        }
          else if( _helper.isUnmappedModelNode( _node ) && ((ContextNode)_node).hasSupplyingRelationRole( ) && isNot( _helper.isICMIGenericModelClassNode(_node.getParentNode())) ) {
                // Without a supply function, an unmapped model node with a supplying relation
                // role, whose parent is not a generic ICMI model class node, gets a generated
                // supply that reads the relation from the parent element's model object.
                _parentModelClassName = _helper.getModelClassName( _node.getParentNode());
                // The parent element interface name is used only in the instanceof guard written
                // for repeated nodes.
                _elementType = literals.parentElementIntf( _node, _helper);
    print("    protected boolean hasSupplyFunction() {");
    nl();
    print("      return true;");
    nl();
    print("    }");
    nl();
    nl();
    print("    protected void doSupplyElements() {");
    nl();
    print("      IWDNodeElement element = getParentElement();");
    nl();
    // The indent is prefixed to each line that already holds four spaces, so "  " gives a
    // six-space body; a repeated node adds an instanceof guard and moves the body to eight spaces.
    _indent = "  ";
                if( _helper.isRepeatedNode( _node ) ) {
    print("      if (element instanceof ");
    print(_elementType);
    print(") {");
    nl();
    _indent = "    ";
                }
    print(_indent);
    print("    // follow the role ");
    print(((ContextNode)_node).getSupplyingRelationRole().getName());
    print(" with cardinality ");
    print(((ContextNode)_node).getSupplyingRelationRole().getCardinality());
    nl();
                // When the relation getter throws a checked exception, the body is wrapped in try,
                // and the indent is saved and raised by two spaces until the catch is written.
                if( _helper.getterThrowsCheckedException( ((ContextNode)_node).getSupplyingRelationRole()) ) {
    print(_indent);
    print("    try {");
    nl();
                      _savedIndent = _indent;
                      _indent = literals.indentPlus( _indent);
                }
                // The role cardinality decides how the getter result is bound: "_1_1" wraps it in
                // a singleton list, "_0_1" binds it only when not null, and any other cardinality
                // passes the result straight to bind as a collection.
                if( isEQ( ((ContextNode)_node).getSupplyingRelationRole().getCardinality().toString(), "_1_1" )) {
    print(_indent);
    print("    bind(java.util.Collections.singletonList(((");
    print(_parentModelClassName);
    print(")element.model()).get");
    print(_helper.capitalize(((ContextNode)_node).getSupplyingRelationRole().getName()));
    print("()));");
    nl();
                      }
                      else if( isEQ( ((ContextNode)_node).getSupplyingRelationRole().getCardinality().toString(), "_0_1" )) {
    print(_indent);
    print("    Object modelInstance = ((");
    print(_parentModelClassName);
    print(")element.model()).get");
    print(_helper.capitalize(((ContextNode)_node).getSupplyingRelationRole().getName()));
    print("();");
    nl();
    print(_indent);
    print("    if (modelInstance != null)");
    nl();
    print(_indent);
    print("      bind(java.util.Collections.singletonList(modelInstance));");
    nl();
                      }
                      else {
    print(_indent);
    print("    bind(((");
    print(_parentModelClassName);
    print(")element.model()).get");
    print(_helper.capitalize(((ContextNode)_node).getSupplyingRelationRole().getName()));
    print("());");
    nl();
                      }
                // The same helper check is repeated so the catch block is emitted exactly when the
                // try was opened, and the indent is restored first so the catch lines up with the
                // try.
                if( _helper.getterThrowsCheckedException( ((ContextNode)_node).getSupplyingRelationRole()) ) {
                      _indent = _savedIndent;
    print(_indent);
    print("    } catch (Exception e) {");
    nl();
    print(_indent);
    // Any exception from the getter is rethrown as a ContextException with the relation role name
    // and the original cause.
    print("      throw new ContextException(ContextException.ACCESS_TO_MODEL_RELATION_FAILED, this, \"");
    print(((ContextNode)_node).getSupplyingRelationRole().getName());
    print("\", e);");
    nl();
    print(_indent);
    print("    }");
    nl();
                }
                // Closes the instanceof guard that was opened only for repeated nodes.
                if( _helper.isRepeatedNode( _node ) ) {
    print("      }");
    nl();
                }
    print("    }");
    nl();
    nl();
          }
          // Child-node accessors belong to the typed API and are skipped in hooks-only mode.
          if( isNot( _hooksOnly ) ) {
    print("    // ---- child nodes ------------------------------------------------------------");
    nl();
    nl();
          // Child nodes are read from the node cast to ContextNode; each child gets its names and
          // interface types from the helper before its accessors are written.
          for ( Iterator it0 = iterate( ((ContextNode)_node).getChildNodes()); it0.hasNext();) {
          _child = (AbstractContextNode)it0.next();
                _child_name_c = _helper.capitalize( _child.getName( ) );
                _child_name_d = _helper.decapitalize( _child.getName( ) );
                _child_node_if = _helper.nameOfNodeIntf( _child );
                _child_elem_if = _helper.nameOfElementIntf( _child );
                      // A singleton child is fetched directly through its info object on the
                      // delegate. A non-singleton child is reached through an element of this
                      // node, at the lead selection or at an index, and the accessor returns null
                      // when that element is absent.
                      if( _helper.isSingleton( _child ) ) {
    print("    /**");
    nl();
    print("     * Returns the singleton child node ");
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
    print(") getChildNode(gen_delegate.info");
    print(_child_name_c);
    print(");");
    nl();
    print("    }");
    nl();
                      }
                      else {
    print("    /**");
    nl();
    print("     * Returns the child node ");
    print(_child.getName());
    print(" at the lead selection.");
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
    print("      I");
    print(_node_name_c);
    print("Element element = current");
    print(_node_name_c);
    print("Element();");
    nl();
    print("      return element != null ? element.node");
    print(_child_name_c);
    print("() : null;");
    nl();
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Returns the child node ");
    print(_child.getName());
    print(" at the given element index.");
    nl();
    print("     * @param index the element index");
    nl();
    print("     * @return the child node");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_child_node_if);
    print(" node");
    print(_child_name_c);
    print("(int i) {");
    nl();
    print("      I");
    print(_node_name_c);
    print("Element element = (I");
    print(_node_name_c);
    print("Element)getElementAt(i);");
    nl();
    print("      return element != null ? element.node");
    print(_child_name_c);
    print("() : null;");
    nl();
    print("    }");
    nl();
                      }
    nl();
                    // On the root node class only, direct-child element shortcuts are emitted when
                    // the helper's root-level flag is set, followed by descendant shortcuts for
                    // the child's whole subtree.
                    if( _helper.isRootNode( _node ) ) {
                        if( _helper.getDoRootLevelElementShortcuts() ) {
    print("    /**");
    nl();
    print("     * Returns the current (lead selection) element of the singleton child node");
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
                            // The create shortcut for a model child takes the child's model class
                            // and passes it to doCreateElement; other children pass null as the
                            // reference.
                            if( _helper.isModelNode( _child ) ) {
    print("    public ");
    print(_child_elem_if);
    print(" create");
    print(_child_name_c);
    print("Element(");
    print(_helper.getModelClassName( _child ));
    print(" model) {");
    nl();
    print("      return (");
    print(_child_elem_if);
    print(") doCreateElement(gen_delegate.info");
    print(_child_name_c);
    print(", model);");
    nl();
                            }
                            else {
    print("    public ");
    print(_child_elem_if);
    print(" create");
    print(_child_name_c);
    print("Element() {");
    nl();
    print("      return (");
    print(_child_elem_if);
    print(") doCreateElement(gen_delegate.info");
    print(_child_name_c);
    print(", null);");
    nl();
                            }
    print("    }");
    nl();
    nl();
    print("    public ");
    print(_child_elem_if);
    print(" createAndAdd");
    print(_child_name_c);
    print("Element() {");
    nl();
    print("      return (");
    print(_child_elem_if);
    print(")node");
    print(_child_name_c);
    print("().createAndAddElement();");
    nl();
    print("    }");
    nl();
    nl();
                        }
            // The child is cast to ContextNode so its own children can be walked for descendant
            // shortcuts on this same root class.
            vm_generateShortcuts( _helper, (ContextNode)_child);
                    }
          }
          }
    // Closes the generated class; this brace is printed in every mode.
    print("  }");
    nl();
  }


/**
 * Writes one nodeInfo check per node into the root's createNode override, the node itself first
 * and then its children depth-first. For example a typed singleton node "Customer" gives "if
 * (nodeInfo == gen_delegate.infoCustomer) return new <impl>(gen_delegate, nodeInfo, parentNode);".
 */
private void vm_generateCreateNode( ComponentTemplateHelper _helper,  AbstractContextNode _node) throws IOException {
    AbstractContextNode _child = null;
    String _node_name_c = null;
    String _node_impl = null;
    _node_name_c = _helper.capitalize( _node.getName( ) );
      // Only nodes that need typed access or have a supply method get a concrete node class; for
      // the others a comment line is written, and their nodeInfo falls through to the super call.
      if( _helper.isTypedAccessRequired( _node ) || _helper.hasAnySupplyMethod( _node ) ) {
        _node_impl = _helper.nameOfNodeImpl( _node );
    print("      if (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(")");
    nl();
          // A singleton node is built with the parent node, and others with the parent element,
          // matching the constructor pair that v_main emits for each case.
          if( _helper.isSingleton( _node ) ) {
    print("        return new ");
    print(_node_impl);
    print("(gen_delegate, nodeInfo, parentNode);");
    nl();
          }
          else {
    print("        return new ");
    print(_node_impl);
    print("(gen_delegate, nodeInfo, parentElement);");
    nl();
          }
      }
      else {
    print("      // (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(") // ignored, typed access not required");
    nl();
      }
      // The children of a node the helper reports as a recursion node are not visited, so the walk
      // stops there.
      if( isNot( _helper.isRecursionNode( _node ) ) ) {
          for ( Iterator it0 = iterate( ((ContextNode)_node).getChildNodes());it0.hasNext();) {
            _child = (AbstractContextNode)it0.next();
          vm_generateCreateNode( _helper, _child);
          }
      }
  }


/**
 * For every child of the given node that is not a recursion node, writes a nodeX() accessor on the
 * root class that reaches the child through the parent's own nodeY() accessor, and optionally
 * element shortcuts, then recurses into that child. Recursion-node children are skipped together
 * with their subtrees.
 */
private void vm_generateShortcuts( ComponentTemplateHelper _helper,  AbstractContextNode _node) throws IOException {
  AbstractContextNode _child = null;
String _node_name_c = null;
String _child_name_c = null;
String _child_elem_if = null;
String _node_if = null;
String _child_node_if = null;
  _node_name_c = _helper.capitalize( _node.getName( ) );
  _node_if = _helper.nameOfNodeIntf( _node );
        for ( Iterator it0 = iterate( ((ContextNode)_node).getChildNodes());it0.hasNext();) {
          _child = (AbstractContextNode)it0.next();
          if( isNot( _helper.isRecursionNode( _child ) ) ) {
                _child_name_c = _helper.capitalize( _child.getName( ) );
                _child_node_if = _helper.nameOfNodeIntf( _child );
                _child_elem_if = _helper.nameOfElementIntf( _child );
    print("    /**");
    nl();
    print("     * Returns the descendant node ");
    print(_child.getName());
    print(" that is on the lead selection path.");
    nl();
    print("     * @return the descendant node");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_child_node_if);
    print(" node");
    print(_child_name_c);
    print("() {");
    nl();
    print("      ");
    print(_node_if);
    print(" node = node");
    print(_node_name_c);
    print("();");
    nl();
              // Typed access on the parent node lets the shortcut call its typed child accessor;
              // otherwise the child is fetched generically by name at the lead selection and cast
              // to the child's node interface.
              if( _helper.isTypedAccessRequired( _node ) ) {
    print("      return node != null ? node.node");
    print(_child_name_c);
    print("() : null;");
    nl();
              }
              else {
    print("      return node != null ? (");
    print(_child_node_if);
    print(") node.getChildNode(\"");
    print(_child.getName());
    print("\", LEAD_SELECTION) : null;");
    nl();
              }
    print("    }");
    nl();
    nl();
                  // The element shortcuts for descendants follow the same root-level flag as the
                  // direct-child shortcuts in v_main.
                  if( _helper.getDoRootLevelElementShortcuts() ) {
    print("    /**");
    nl();
    print("     * Returns the current (lead selection) element of the descendant node ");
    print(_child.getName());
    print(" ");
    nl();
    print("     * following the lead selection path to that node.");
    nl();
    print("     * @return the lead selection element of the descendant node ");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_child_elem_if);
    print(" current");
    print(_child_name_c);
    print("Element() {");
    nl();
    print("      ");
    print(_child_node_if);
    print(" node = node");
    print(_child_name_c);
    print("();");
    nl();
                // The condition checks the child, as it chooses between typed and generic access
                // on the child node.
                if( _helper.isTypedAccessRequired( _child ) ) {
    // A typed child offers its typed current-element getter; the generic branch casts the result
    // of getCurrentElement instead.
    print("      return node != null ? node.current");
    print(_child_name_c);
    print("Element() : null;");
    nl();
                }
                else {
    print("      return node != null ? (");
    print(_child_elem_if);
    print(") node.getCurrentElement() : null;");
    nl();
                }
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Creates a new, unbound element for the descendant node ");
    print(_child.getName());
    print(". ");
    nl();
    print("     * @return the newly created element ");
    nl();
    print("     */");
    nl();
                // A model child's create shortcut takes an instance of the child's model class and
                // passes it on to createElement.
                if( _helper.isModelNode( _child ) ) {
    print("    public ");
    print(_child_elem_if);
    print(" create");
    print(_child_name_c);
    print("Element(");
    print(_helper.getModelClassName( _child ));
    print(" model) {");
    nl();
                }
                else {
    print("    public ");
    print(_child_elem_if);
    print(" create");
    print(_child_name_c);
    print("Element() {");
    nl();
                }
    print("      ");
    print(_child_node_if);
    print(" node = node");
    print(_child_name_c);
    print("();");
    nl();
    // The generated create shortcuts throw a ContextException with the child name when a node on
    // the lead selection path is missing, so they never return null.
    print("      if (node == null)");
    nl();
    print("        throw new ContextException(ContextException.NO_FACTORY_NODE, this, \"");
    print(_child.getName());
    print("\");");
    nl();
                if( _helper.isModelNode( _child ) ) {
    print("      return (");
    print(_child_elem_if);
    print(") node.createElement(model);");
    nl();
                }
                else {
    print("      return (");
    print(_child_elem_if);
    print(") node.createElement();");
    nl();
                }
    print("    }");
    nl();
    nl();
    print("    /**");
    nl();
    print("     * Creates a new, bound element for the descendant node ");
    print(_child.getName());
    print(". ");
    nl();
    print("     * @return the newly created element ");
    nl();
    print("     */");
    nl();
    print("    public ");
    print(_child_elem_if);
    print(" createAndAdd");
    print(_child_name_c);
    print("Element() {");
    nl();
    print("      ");
    print(_child_node_if);
    print(" node = node");
    print(_child_name_c);
    print("();");
    nl();
    print("      if (node == null)");
    nl();
    print("        throw new ContextException(ContextException.NO_FACTORY_NODE, this, \"");
    print(_child.getName());
    print("\");");
    nl();
    print("      return (");
    print(_child_elem_if);
    print(") node.createAndAddElement();");
    nl();
    print("    }");
    nl();
    nl();
                  }
            // Descends into the child so deeper nodes also receive shortcuts named after their own
            // node names.
            vm_generateShortcuts( _helper, (ContextNode)_child);
          }
        }
  }


/**
 * Writes one nodeInfo check per node into the root's doCreateElement override, depth-first.
 * Mapped, generic-mapped and unmapped model nodes build their element with the reference argument;
 * other nodes use a two-argument constructor without it.
 */
private void vm_generateCreateElementWithRef( ComponentTemplateHelper _helper,  AbstractContextNode _node) throws IOException {
    AbstractContextNode _child = null;
    String _node_elem_impl = null;
    String _node_name_c = null;
    ContextNode _real_node = null;
    _node_name_c = _helper.capitalize( _node.getName( ) );
    // The mapping and model checks use the context node from the helper, while the typed-access
    // check and the generated names use the node passed in.
    _real_node = _helper.getContextNode( _node );
    _node_elem_impl = _helper.nameOfElementImpl( _node );
      if( _helper.isGenericMappedNode( _real_node ) || _helper.hasMapping( _real_node ) || _helper.isUnmappedModelNode( _real_node ) ) {
        // Without typed access no element class is constructed here; a comment line is written,
        // and the call falls through to super.doCreateElement.
        if( _helper.isTypedAccessRequired( _node ) ) {
    print("      if (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(") {");
    nl();
    print("        return new ");
    print(_node_elem_impl);
    print("(gen_delegate, nodeInfo, reference);");
    nl();
    print("      }");
    nl();
        }
        else {
    print("      // (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(") // ignored, typed access not required");
    nl();
        }
      }
      else {
        if( _helper.isTypedAccessRequired( _node ) ) {
          _node_elem_impl = _helper.nameOfElementImpl( _node );
    print("      if (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(") {");
    nl();
    print("        return new ");
    print(_node_elem_impl);
    print("(gen_delegate, nodeInfo);");
    nl();
    print("      }");
    nl();
        }
        else {
    print("      // (nodeInfo == gen_delegate.info");
    print(_node_name_c);
    print(") // ignored, typed access not required");
    nl();
        }
      }
        // As in the createNode walk, a recursion node's children are not visited.
        if( isNot( _helper.isRecursionNode( _node ) ) ) {
          for ( Iterator it0 = iterate( ((ContextNode)_node).getChildNodes());it0.hasNext();) {
            _child = (AbstractContextNode)it0.next();
          vm_generateCreateElementWithRef( _helper, _child);
          }
        }
  }


}
