/*
 * Writes an XML Schema document that describes a context node tree. doGenerate reads its inputs
 * from the rootContext map, writes the XML prolog and the schema root, and copies the simple-type
 * include text in unchanged. It then hands the root node to vm_ContextNodeCode. That method
 * recurses into child nodes and calls vm_ContextAttributeCode for each attribute it emits. The
 * helper decides recursion skipping, cardinality bounds, multiple cardinality, native typing and
 * attribute types, and all output goes through the inherited print and nl calls.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.designtime.Context2SchemaTemplateHelper;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class Context2Schema extends CompiledTemplateBase
{

  /**
   * create an instance of a template helper tool
   * overwrite this method in a template and return a subclass
   * of Context2SchemaTemplateHelper if domain specific methods are required.
   *
   * @return the template helper
   */
  protected Object doCreateTemplateHelper()
  {
    return new Context2SchemaTemplateHelper();
  }

  /**
   * the method which does the generation work
   *
   * @param rootContext
   *          root context which references the context objects
   * @throws IOException
   *           if a file operation fails
   */
  protected void doGenerate(Map rootContext) throws IOException
  {
    // Each local starts as null and is then filled from rootContext by key; a missing key leaves
    // the variable null, because casting null does not throw.
    String encoding = null;  // java.lang.String
    DependencyService dependencyService = null;  // com.sap.ide.webdynpro.generation.dependency.DependencyService
    Context2SchemaTemplateHelper helper = null;  // com.sap.ide.webdynpro.generation.designtime.Context2SchemaTemplateHelper
    String simpleTypesSchemaInclude = null;  // java.lang.String
    NamingService namingService = null;  // com.sap.ide.webdynpro.generation.naming.NamingService
    ContextNode contextNode = null;  // com.sap.ide.metamodel.webdynpro.component.controller.ContextNode
    encoding = (java.lang.String) rootContext.get("encoding");
    dependencyService = (com.sap.ide.webdynpro.generation.dependency.DependencyService) rootContext.get("dependencyService");
    // The helper used for generation is the one stored under the "helper" key, not one made by
    // doCreateTemplateHelper in this class.
    helper = (Context2SchemaTemplateHelper) rootContext.get("helper");
    // This text is printed verbatim between the schema tags, so it must already be well-formed
    // schema markup.
    simpleTypesSchemaInclude = (java.lang.String) rootContext.get("simpleTypesSchemaInclude");
    namingService = (com.sap.ide.webdynpro.generation.naming.NamingService) rootContext.get("namingService");
    contextNode = (com.sap.ide.metamodel.webdynpro.component.controller.ContextNode) rootContext.get("contextNode");

    print("<?xml version=\"1.0\" encoding=\"");
    print(encoding);
    print("\"?>");
    nl();
    // With elementFormDefault qualified, every element emitted below belongs to this fixed target
    // namespace.
    print("<xsd:schema targetNamespace=\"http://xml.sap.com/2003/06/webdynpro/adobe-integration\" xmlns=\"http://xml.sap.com/2003/06/webdynpro/adobe-integration\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">");
    nl();
    print("<!-- used Simple Types -->");
    nl();
    print(simpleTypesSchemaInclude);
    print(" ");
    nl();
    print("<!-- Context Structure -->");
    nl();
        // Only the root node is passed here; all descendants are reached through recursion inside
        // vm_ContextNodeCode.
        vm_ContextNodeCode(contextNode, helper);
    print("</xsd:schema>");
    nl();
  }
  // end of doGenerate

  /**
   * parses the template 'inline macro' vm_ContextAttributeCode
   *
   * @throws IOException
   *           if a file operation fails
   */
  void vm_ContextAttributeCode(ContextAttribute contextAttribute, Context2SchemaTemplateHelper helper)  throws IOException
  {

    String type = null;
    // The helper's type string is written as-is into the type attribute, so it must already be a
    // valid schema type reference.
    type = helper.getAttributeType(contextAttribute);

      print("<xsd:element name=\"");
      print(contextAttribute.getName());
      print("\" type=\"");
      print(type);
      print("\"/>");
      nl();
  }

  /**
   * parses the template 'inline macro' vm_ContextNodeCode
   *
   * @throws IOException
   *           if a file operation fails
   */
  void vm_ContextNodeCode(ContextNode contextNode, Context2SchemaTemplateHelper helper)  throws IOException
  {
    ContextNode subNode = null;  // com.sap.ide.metamodel.webdynpro.component.controller.ContextNode subNode;
    String lowerBound = null;
    ContextAttribute contextAttribute = null;
    String upperBound = null;
    // A recursion node yields only a comment, so neither it nor anything beneath it gets an
    // element, which stops the recursion at that point.
    if (helper.isRecursionNode(contextNode)) {
      print("<!-- skipped recursion node ");
      print(contextNode.getName());
      print(" -->");
      nl();
    }
    else {

    // The bounds are strings copied straight into the attributes; if the helper returned "0" and
    // "unbounded", the element would read minOccurs="0" maxOccurs="unbounded".
    lowerBound = helper.getCardinalityLowerBound(contextNode);

    upperBound = helper.getCardinalityUpperBound(contextNode);
      print("<xsd:element name=\"");
      print(contextNode.getName());
      print("\" minOccurs=\"");
      print(lowerBound);
      print("\" maxOccurs=\"");
      print(upperBound);
      print("\">");
      nl();
      print("<xsd:complexType>");
      nl();
      print("<xsd:sequence>");
      nl();
      // Child node elements get their own nested sequence inside the outer one, and a node with
      // zero children prints no empty inner sequence.
      if (isGT(contextNode.getChildNodeCount(), 0)) {
        print("<xsd:sequence>");
      nl();
        // Each child goes through the same method, so nesting depth in the schema follows the
        // depth of the node tree.
        for (Iterator subNodeIterator = iterate(contextNode.getChildNodes()); subNodeIterator.hasNext(); ) {
          subNode = (com.sap.ide.metamodel.webdynpro.component.controller.ContextNode) subNodeIterator.next();
            vm_ContextNodeCode(subNode, helper);
        }
        print("</xsd:sequence>");
      nl();
      }
      // Nodes with multiple cardinality get two boolean selection-state elements that default to
      // false, placed after the child nodes and before the modeled attributes.
      if (helper.hasMultipleCardinality(contextNode)) {
        print("<!-- boolean attributes for selection state -->");
      nl();
        print("<xsd:element name=\"__selected\" type=\"xsd:boolean\" default=\"false\"/>");
      nl();
        print("<xsd:element name=\"__leadSelected\" type=\"xsd:boolean\" default=\"false\"/>");
      nl();
      }
      if (isGT(contextNode.getAttributeCount(), 0)) {
        print("<!-- modeled attributes of ");
        print(contextNode.getName());
        print(" -->");
      nl();
        // Within an xsd:sequence the order of elements matters, so attributes always follow the
        // child nodes and selection flags.
        for (Iterator attributeIterator = iterate(contextNode.getAttributes()); attributeIterator.hasNext(); ) {
          contextAttribute = (com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute) attributeIterator.next();
          // Native typed attributes get a comment instead of an element.
          if (helper.isNativeTyped(contextAttribute)) {
            print("<!-- skipped native typed attribute ");
        print(contextAttribute.getName());
        print(" -->");
      nl();
          }
          else {
            vm_ContextAttributeCode(contextAttribute, helper);
        }}
      }
      // These closing tags match the opening ones in reverse order and are written only for nodes
      // that were not skipped.
      print("</xsd:sequence>");
      nl();
      print("</xsd:complexType>");
      nl();
      print("</xsd:element>");
      nl();
    }
  }

}
