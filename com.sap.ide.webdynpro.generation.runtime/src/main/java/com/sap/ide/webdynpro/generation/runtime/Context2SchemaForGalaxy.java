/*
 * Writes an XML Schema document that describes a controller context as nested elements and complex
 * types, with their settings stored as fixed appinfo attributes. doGenerate reads eight entries
 * from the root map and passes them to v_main. v_main writes the schema header, then a complexType
 * named Context with one entry per top-level node, then a named complexType for each node the
 * helper lists for later expansion, and finally a global Context element. vm_ContextNodeCode
 * recurses through child nodes and calls vm_ContextAttributeCode for each attribute. Every name,
 * type, bound and annotation value comes from the helper as a string.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.webdynpro.generation.designtime.Context2SchemaTemplateHelperForGalaxy;
import com.sap.ide.webdynpro.generation.runtime.services.IDependencyService;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

public class Context2SchemaForGalaxy extends CompiledTemplateBase {
  
  public Context2SchemaForGalaxy() {
    this(null);
  }
  
  public Context2SchemaForGalaxy(CompiledTemplateBase parentTemplate) {
    super(parentTemplate);
  }
  
  /**
   * Gives the base class a new helper object through this hook.
   */
  protected java.lang.Object doCreateTemplateHelper() {
    return new Context2SchemaTemplateHelperForGalaxy();
  }
  
  /**
   * A missing key yields null. A value of another type makes its cast throw ClassCastException
   * before any output is written.
   */
  protected void doGenerate(java.util.Map rootContext) throws java.io.IOException {
    v_main(
      (ContextNode)rootContext.get("contextNode"),
      (ContextNode[])rootContext.get("contextNodes"),
      (java.lang.String)rootContext.get("simpleTypesSchemaInclude"),
      (java.lang.String)rootContext.get("namespace"),
      (java.lang.String)rootContext.get("encoding"),
      (Context2SchemaTemplateHelperForGalaxy)rootContext.get("helper"),
      (INamingService)rootContext.get("namingService"),
      (IDependencyService)rootContext.get("dependencyService")
    );
  }
  
  public void v_main(
    ContextNode _contextNode,
    ContextNode[] _contextNodes,
    java.lang.String _simpleTypesSchemaInclude,
    java.lang.String _namespace,
    java.lang.String _encoding,
    Context2SchemaTemplateHelperForGalaxy _helper,
    INamingService _namingService,
    IDependencyService _dependencyService
  ) throws java.io.IOException {
    ContextNode _oneContextNode = null;
    AbstractContextNode[] _contextNodesArray = null;
    // Runs the base-class initialization before any text is printed.
    initialize();
    
    
    
    
    // Encoding and namespace are written verbatim, with no escaping. The namespace is used both as
    // targetNamespace and as the default namespace, so unprefixed type names such as
    // type="Context" resolve into the generated schema.
    print("<?xml version=\"1.0\" encoding=\"");
    print(_encoding);
    print("\"?>");
    nl();
    print("<xsd:schema targetNamespace=\"");
    print(_namespace);
    print("\" xmlns=\"");
    print(_namespace);
    print("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">");
    nl();
    print("	<!-- used Simple Types -->");
    nl();
    print("	");
    // The include string is inserted as-is, so it must already be well-formed schema markup.
    print(_simpleTypesSchemaInclude);
    print(" ");
    nl();
    print("	<!-- Context Structure -->");
    nl();
    print("	<xsd:complexType name=\"Context\">");
    nl();
    print("		");

    // Top-level nodes are emitted with the expand flag false. Non-root ones become elements with
    // an inline anonymous complexType, or type references when they are recursion targets.
    java.util.Iterator contextNodeIterator = iterate(_contextNodes);
    while (contextNodeIterator.hasNext()) {
      _contextNode = (ContextNode)(contextNodeIterator.next());
      boolean _valueToExpand = false; /* input-param value */
      print("			");
      
      vm_ContextNodeCode(_contextNode,_helper,_valueToExpand);
      print("		");

    }
    print("	</xsd:complexType>");
    nl();
    print("	<!-- Context Structure for the Recursive Nodes -->");
    nl();
    print("	");
    // Each element of this array is cast to ContextNode in the loop below, so the helper must
    // return only ContextNode instances.
    _contextNodesArray = _helper.getListOfNodesToBeExpandedLater(_contextNodes);
    print("	");

    java.util.Iterator expandedNodeIterator = iterate(_contextNodesArray);
    while (expandedNodeIterator.hasNext()) {
      _oneContextNode = (ContextNode)(expandedNodeIterator.next());
      // With the flag true, vm_ContextNodeCode opens a named xsd:complexType instead of an
      // element. The type="name" references written for recursion nodes and recursion targets
      // resolve to these named types.
      boolean _valueToExpand = true; /* input-param value */
      print("		");
      
      vm_ContextNodeCode(_oneContextNode,_helper,_valueToExpand);
      print("	");

    }
    // Element and type can share the name Context because XML Schema keeps elements and types in
    // separate symbol spaces.
    print("	<xsd:element name=\"Context\" type=\"Context\"/>");
    nl();
    print("</xsd:schema>");
    nl();
    
  }
  
  /**
   * Natively typed attributes get a self-closing element. All others get an element with an
   * appinfo block that always carries ReadOnly and carries the two optional entries only when
   * non-empty. All four helper values are fetched even for native attributes. The equals("")
   * checks need non-null strings from the helper, or they throw NullPointerException.
   */
  private void vm_ContextAttributeCode(
    ContextAttribute _contextAttribute,
    Context2SchemaTemplateHelperForGalaxy _helper
  ) throws java.io.IOException {
    
    String _readOnly = null;
    
    String _structureElement = null;
    
    String _type = null;
    
    String _modelClassProperty = null;
    _type = _helper.getAttributeType(_contextAttribute);
    _readOnly = _helper.getReadOnly(_contextAttribute);
    _structureElement = _helper.getStructureElement(_contextAttribute);
    _modelClassProperty = _helper.getReferencedProperty(_contextAttribute);
    
    
    
    
    
    
    
    nl();
    print("	");
     if(_helper.isNativeTyped(_contextAttribute)) { 
      print("		<xsd:element name=\"");
      print(_contextAttribute.getName());
      print("\" type=\"");
      print(_type);
      print("\"/>");
      nl();
      print("	");

    } 
    else { 
      print("		<xsd:element name=\"");
      print(_contextAttribute.getName());
      print("\" type=\"");
      print(_type);
      print("\">");
      nl();
      print("			<xsd:annotation>");
      nl();
      print("				<xsd:appinfo>");
      nl();
      print("					<xsd:attribute name=\"ReadOnly\" type=\"xsd:boolean\" fixed=\"");
      print(_readOnly);
      print("\"/>");
      nl();
      print("					");
     // For example, if the helper returns "" for the structure element, no StructureElement line
     // is written.
     if (isNot(_structureElement.equals(""))) { 
      print("						<xsd:attribute name=\"StructureElement\" type=\"xsd:string\" fixed=\"");
      print(_structureElement);
      print("\"/>");
      nl();
      print("					");

    } 
      print("					");
     if (isNot(_modelClassProperty.equals(""))) { 
      print("						<xsd:attribute name=\"ReferencedProperty\" type=\"xsd:string\" fixed=\"");
      print(_modelClassProperty);
      print("\"/>");
      nl();
      print("					");

    } 
      print("				</xsd:appinfo>");
      nl();
      print("			</xsd:annotation>");
      nl();
      print("		</xsd:element>");
      nl();
      print("	");

    } 
  }
  
  /**
   * Emits one node in one of three shapes. A recursion node becomes a reference element. A
   * non-root node that a recursion node targets, reached with the flag false, also becomes a
   * reference element. Any other node gets full content, wrapped in an element or a named type
   * when it is not the root. Opening and closing tags are printed in separate condition blocks, so
   * matching conditions must be kept in step when edited.
   */
  private void vm_ContextNodeCode(
    ContextNode _contextNode,
    Context2SchemaTemplateHelperForGalaxy _helper,
    boolean _valueToExpand
  ) throws java.io.IOException {
    
    String _structure = null;
    
    String _lowerBound = null;
    
    String _quickInfo = null;
    
    String _singleton = null;
    
    String _leadSelection = null;
    
    String _selectionUpperBound = null;
    
    String _mappingPath = null;
    
    ContextAttribute _contextAttribute = null;
    
    String _selectionLowerBound = null;
    
    String _modelClass = null;
    
    String _mappingType = null;
    
    ContextNode _subNode = null;
    
    String _upperBound = null;
    
    String _techDoc = null;
    
    String _repeatNode = null;
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    print("	");
     // A recursion node prints only an optional element typed by its repeat node's name. None of
     // the other helper values are fetched.
     if(_helper.isRecursionNode(_contextNode)) { 
      _repeatNode = _helper.getRepeatNode(_contextNode);
      print("		<xsd:element name=\"");
      print(_repeatNode);
      print("\" type=\"");
      print(_repeatNode);
      print("\" minOccurs=\"0\"/>");
      nl();
      print("	");

    } 
    else { 
      // All twelve values are fetched up front, although the reference branch below uses only the
      // two cardinality bounds.
      _lowerBound = _helper.getCardinalityLowerBound(_contextNode);
      _upperBound = _helper.getCardinalityUpperBound(_contextNode);
      _mappingPath = _helper.getMappingPath(_contextNode);
      _mappingType = _helper.getMappingType(_contextNode);
      _singleton = _helper.getSingleton(_contextNode);
      _leadSelection = _helper.getInititializeLeadSelection(_contextNode);
      _quickInfo = _helper.getQuickInfo(_contextNode);
      _techDoc = _helper.getTechnicalDocumentation(_contextNode);
      _structure = _helper.getStructureName(_contextNode);
      _modelClass = _helper.getModelClass(_contextNode);
      _selectionUpperBound = _helper.getSelectionCardinalityUpperBound(_contextNode);
      _selectionLowerBound = _helper.getSelectionCardinalityLowerBound(_contextNode);
      
      nl();
      print("		");
     // Example: node X, which is not the root and is targeted by a recursion node, prints
     // <xsd:element name="X" type="X" minOccurs=".." maxOccurs=".."/> when reached from the main
     // tree. When v_main later revisits it from the expansion list with the flag true, this test
     // fails and its named complexType X is written.
     if(isNot(_helper.isRootContextNode(_contextNode)) && isEQ(_valueToExpand,false)&& _helper.isContextNodeTargetFromRecursionNode(_contextNode)) { 
      print("			<xsd:element name=\"");
      print(_contextNode.getName());
      print("\" type=\"");
      print(_contextNode.getName());
      print("\" minOccurs=\"");
      print(_lowerBound);
      print("\" maxOccurs=\"");
      print(_upperBound);
      print("\"/>");
      nl();
      print("		");

    } 
    else { 
      print("			");
     // The root node gets no wrapper. Its annotation and sequence go directly into whatever
     // complexType the caller has open. The same test at the closing block keeps the tags
     // balanced.
     if(isNot(_helper.isRootContextNode(_contextNode))) { 
      print("				");
     if(isEQ(_valueToExpand,true)) { 
      print("					<xsd:complexType name=\"");
      print(_contextNode.getName());
      print("\">");
      nl();
      print("				");

    } 
    else { 
      print("					<xsd:element name=\"");
      print(_contextNode.getName());
      print("\" minOccurs=\"");
      print(_lowerBound);
      print("\" maxOccurs=\"");
      print(_upperBound);
      print("\">");
      nl();
      print("						<xsd:complexType>");
      nl();
      print("				");

    } 
      print("			");

    } 
      // The six annotation entries below are always written, even when a value is empty.
      print("			");
      nl();
      print("			<xsd:annotation>");
      nl();
      print("				<xsd:appinfo>");
      nl();
      print("					<xsd:attribute name=\"MappingPath\" type=\"xsd:string\" fixed=\"");
      print(_mappingPath);
      print("\"/>");
      nl();
      print("					<xsd:attribute name=\"MappingType\" type=\"xsd:string\" fixed=\"");
      print(_mappingType);
      print("\"/>");
      nl();
      print("					<xsd:attribute name=\"Singleton\" type=\"xsd:boolean\" fixed=\"");
      print(_singleton);
      print("\"/>");
      nl();
      print("					<xsd:attribute name=\"InitializeLeadSelection\" type=\"xsd:boolean\" fixed=\"");
      print(_leadSelection);
      print("\"/>");
      nl();
      print("					<xsd:attribute name=\"QuickInfo\" type=\"xsd:string\" fixed=\"");
      print(_quickInfo);
      print("\"/>");
      nl();
      print("					<xsd:attribute name=\"TechnicalDocumentation\" type=\"xsd:string\" fixed=\"");
      print(_techDoc);
      print("\"/>");
      nl();
      print("					");
     // Structure and ModelClass are written only when non-empty. The helper must not return null
     // for them, or equals throws NullPointerException.
     if (isNot(_structure.equals(""))) { 
      print("						<xsd:attribute name=\"Structure\" type=\"xsd:string\" fixed=\"");
      print(_structure);
      print("\"/>");
      nl();
      print("					");

    } 
      print("					");
     if (isNot(_modelClass.equals(""))) { 
      print("						<xsd:attribute name=\"ModelClass\" type=\"xsd:string\" fixed=\"");
      print(_modelClass);
      print("\"/>");
      nl();
      print("					");

    } 
      print("				</xsd:appinfo>");
      nl();
      print("			</xsd:annotation>");
      nl();
      print("			");
      nl();
      print("			");
     // The sequence is opened only if the node has children or attributes. The closing block below
     // tests the same condition, so the two must stay identical.
     if(isGT(_contextNode.getChildNodeCount(),0) || isGT(_contextNode.getAttributeCount(),0)) { 
      print("				<xsd:sequence>");
      nl();
      print("			");

    } 
      print("			");
      nl();
      print("			");
     if(isGT(_contextNode.getChildNodeCount(),0)) { 
      print("				");

      // Nested nodes are always visited with the flag false. They become inline elements unless
      // they are recursion nodes or recursion targets.
      boolean _valueToExpandForSubNode = false;
      // The recursion iterates the helper's non-recursive child list, while the test above uses
      // the total child count.
      java.util.Iterator subNodeIterator = iterate(_helper.getNonRecursiveChildNodes(_contextNode));
      while (subNodeIterator.hasNext()) {
        _subNode = (ContextNode)(subNodeIterator.next());
        print("					");
        
        vm_ContextNodeCode(_subNode,_helper,_valueToExpandForSubNode);
        print("				");

      }
      print("			");

    } 
      print("			");
      nl();
      print("			");
     if(isGT(_contextNode.getAttributeCount(),0)) { 
      print("				<!-- modeled attributes of ");
      print(_contextNode.getName());
      print(" -->");
      nl();
      print("				");

      // Attributes are written after all child nodes, in the order getAttributes returns them.
      java.util.Iterator attributeIterator = iterate(_contextNode.getAttributes());
      while (attributeIterator.hasNext()) {
        _contextAttribute = (ContextAttribute)(attributeIterator.next());
        print("					");
        
        vm_ContextAttributeCode(_contextAttribute,_helper);
        print("				");

      }
      print("			");

    } 
      print("			");
      nl();
      print("			");
     if(isGT(_contextNode.getChildNodeCount(),0) || isGT(_contextNode.getAttributeCount(),0)) { 
      print("				");
     // The __selected and __leadSelected elements are written only inside an open sequence. A node
     // with multiple cardinality but no children and no attributes gets neither.
     if(_helper.hasMultipleCardinality(_contextNode)) { 
      print("					<!-- boolean attributes for selection state -->");
      nl();
      print("					<xsd:element name=\"__selected\" type=\"xsd:boolean\" default=\"false\"/>");
      nl();
      print("					<xsd:element name=\"__leadSelected\" type=\"xsd:boolean\" default=\"false\"/>");
      nl();
      print("				");

    } 
      print("				</xsd:sequence>");
      nl();
      print("			");

    } 
      print("			");
      nl();
      print("			");
     // Closes the wrapper opened for the same non-root case above. With the flag true this is the
     // named complexType, otherwise the anonymous complexType and its element.
     if(isNot(_helper.isRootContextNode(_contextNode))) { 
      print("				");
     if(isEQ(_valueToExpand,true)) { 
      print("					</xsd:complexType>");
      nl();
      print("				");

    } 
    else { 
      print("						</xsd:complexType>");
      nl();
      print("					</xsd:element>");
      nl();
      print("				");

    } 
      print("			");

    } 
      print("		");

    } 
      print("	");

    } 
  }
}
