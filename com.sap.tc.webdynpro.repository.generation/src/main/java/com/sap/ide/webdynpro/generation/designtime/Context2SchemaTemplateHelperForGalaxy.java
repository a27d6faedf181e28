/*
 * Gives a schema-generating template facts about Web Dynpro context nodes and attributes as
 * strings: cardinality bounds, recursion structure, mapping kind and path, singleton and
 * lead-selection flags, documentation, and dictionary or model bindings. The recursion methods
 * share the nodeList field. getListOfNodesToBeExpandedLater fills it with the given nodes and all
 * their descendants, copies it, and then calls isContextNodeTargetFromRecursionNode for each node,
 * and that call replaces the field with the node's own descendants. The field thus holds only the
 * result of the most recent call, so one instance should not be used by two callers at once. For
 * input that is not a ContextNode, most methods return "", null or a default.
 */
package com.sap.ide.webdynpro.generation.designtime;

import com.sap.ide.metamodel.common.DocumentationObject;
import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.ide.mmservices.wd.controller.context.ContextService;

import java.util.ArrayList;
import java.util.List;

public class Context2SchemaTemplateHelperForGalaxy {
	/**
	 * Working list that populateAllChildContextNodes appends to. Both public recursion methods
	 * replace it with a new list before filling it.
	 */
	private List<AbstractContextNode> nodeList;

	public boolean isRecursionNode(AbstractContextNode contextNode) {
		return contextNode instanceof ContextRecursionNode;
	}

	/**
	 * Same filtering as elsewhere: recursion children are dropped, and input that is not a
	 * ContextNode yields null.
	 */
	public AbstractContextNode[] getNonRecursiveChildNodes(
	AbstractContextNode contextNode) {
		if (contextNode instanceof ContextNode) {
			AbstractContextNode[] nodes = ((ContextNode) contextNode)
			.getChildNodes();
			List<AbstractContextNode> list = new ArrayList<AbstractContextNode>();
			for (int i = 0; i < nodes.length; i++) {
				if (!isRecursionNode(nodes[i])) {
					list.add(nodes[i]);
				}
			}
			return list
			.toArray(new AbstractContextNode[list.size()]);
		} else {
			return null;
		}
	}

	/**
	 * Returns true when some recursion node below the given node repeats that node, meaning the
	 * node is re-entered from beneath. The node itself is not put in the list, so a node with no
	 * descendants gives false. The match uses equals on the repeated node.
	 */
	public boolean isContextNodeTargetFromRecursionNode(AbstractContextNode lcontextNode){
		this.nodeList=new ArrayList<AbstractContextNode>();

		// This local shadows the field but points to the same list, because
		// populateAllChildContextNodes returns the field.
		List<AbstractContextNode> nodeList=populateAllChildContextNodes(lcontextNode);
		for(int i=0; i<nodeList.size();i++){
			if(isRecursionNode(nodeList.get(i))){
				if(((ContextRecursionNode)nodeList.get(i)).getRepeatedNode().equals(lcontextNode))
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns each given node or descendant that a recursion node beneath it repeats. Example:
	 * root A has child B, and B has recursion node R that repeats A. The list is [A, B, R]; A
	 * matches, B does not (R repeats A), and R has no children, so the result is [A]. A given node
	 * that is also a descendant of another given node is listed, and can be returned, twice.
	 */
	public AbstractContextNode[] getListOfNodesToBeExpandedLater(
	AbstractContextNode[] contextNodes) {

		nodeList=new ArrayList<AbstractContextNode>();

		for(int i=0; i<contextNodes.length;i++){
			nodeList.add(contextNodes[i]);
		}
		for(int i=0; i<contextNodes.length;i++){
			populateAllChildContextNodes(contextNodes[i]);
		}

		// The copy is required because every isContextNodeTargetFromRecursionNode call below
		// replaces the nodeList field.
		List<AbstractContextNode> allTheNodes=new ArrayList<AbstractContextNode>(nodeList);
		List<AbstractContextNode> nodeToBeExpanded= new ArrayList<AbstractContextNode>();
		for(int i=0;i<allTheNodes.size();i++){
			if(isContextNodeTargetFromRecursionNode(allTheNodes.get(i))){
				nodeToBeExpanded.add(allTheNodes.get(i));
			}
		}
		return nodeToBeExpanded.toArray(new AbstractContextNode[nodeToBeExpanded.size()]);
	}

	// Appends all descendant nodes of the given node to nodeList, depth first
	private List<AbstractContextNode> populateAllChildContextNodes(AbstractContextNode lcontextNode) {
		if(lcontextNode instanceof ContextNode){
			AbstractContextNode[] nodes = ((ContextNode) lcontextNode).getChildNodes();
			for(int i=0; i<nodes.length;i++){
				// Each parent is added before its children, so the list comes out in preorder.
				nodeList.add(nodes[i]);
				populateAllChildContextNodes(nodes[i]);
			}
		}
		return nodeList;
	}

	/**
	 * Gives the name of the node a recursion node repeats, and "" for any other node.
	 */
	public String getRepeatNode(AbstractContextNode lcontextNode){
		if(isRecursionNode(lcontextNode)){
			ContextRecursionNode contextNode = (ContextRecursionNode)lcontextNode;
			return contextNode.getRepeatedNode().getName();
		}
		return ( "" );
	}

	/**
	 * Only a ContextNode without a parent counts as a root; recursion nodes always give false.
	 */
	public boolean isRootContextNode(AbstractContextNode lcontextNode) {
		if(lcontextNode instanceof ContextNode){
			ContextNode contextNode = (ContextNode)lcontextNode;
			if(contextNode.getParentNode()==null)
				return true;	
		}
		return false;
	}


	/**
	 * Same bounds rule as getCardinalityUpperBound's partner: 0..1, 0..n and NONE give "0", and
	 * other values give "1" unless the node is a singleton.
	 */
	public String getCardinalityLowerBound(AbstractContextNode contextNode) {
		if (contextNode instanceof ContextNode) {
			ContextNode lContextNode = (ContextNode) contextNode;
			CardinalityEnum lCardinality = ContextService
			.getCardinality(lContextNode);
			if (lCardinality == CardinalityEnum._0_1
					|| lCardinality == CardinalityEnum._0_N
					|| lCardinality == CardinalityEnum.NONE) {
				return "0";
			} else {
				if (ContextService.getSingleton(lContextNode)) {
					return "0";
				} else {
					return "1";
				}
			}
		}
		return "0";
	}

	public String getCardinalityUpperBound(AbstractContextNode contextNode) {
		if (contextNode instanceof ContextNode) {
			ContextNode lContextNode = (ContextNode) contextNode;
			CardinalityEnum lCardinality = ContextService
			.getCardinality(lContextNode);
			if (lCardinality == CardinalityEnum._0_1
					|| lCardinality == CardinalityEnum._1_1) {
				return "1";
			}
		}
		return "unbounded";
	}

	/**
	 * Also true for input that is not a ContextNode.
	 */
	public boolean hasMultipleCardinality(AbstractContextNode contextNode) {
		
		if (contextNode instanceof ContextNode) {
			ContextNode lContextNode = (ContextNode) contextNode;
			CardinalityEnum lCardinality = ContextService
			.getCardinality(lContextNode);
			return lCardinality == CardinalityEnum._0_N
			|| lCardinality == CardinalityEnum._1_N
			|| lCardinality == CardinalityEnum.NONE;
		}
		return true;
	}

	/**
	 * Order of checks: XHTML simple type gives "text/html", another simple type gives its
	 * qualified name, a Java native type gives package plus "." plus name, and anything else gives
	 * "xsd:string".
	 */
	public String getAttributeType(ContextAttribute contextAttribute) {		
		DevelopmentObject lType = ContextService.getType(contextAttribute);
		
		if (lType instanceof DtSimpleType) {
			DtSimpleType simpleType = (DtSimpleType) lType;
			if (supportsXHTML(simpleType)) {
				return "text/html";
			}
			return simpleType.getQualifiedName();
			
		}else if(ContextService.getType(contextAttribute) instanceof JavaNativeType) {
			JavaNativeType type = (JavaNativeType)ContextService.getType(contextAttribute);
			return type.getJavaPackage()+"."+type.getName();
		}else {
			return "xsd:string";
		}
	}

	public boolean isNativeTyped(ContextAttribute contextAttribute) {
		return ContextService.getType(contextAttribute) instanceof NativeType;
	}

	private boolean supportsXHTML(DtSimpleType type) {
		DtExternalRepresentation repr = type.getExternalRepresentation();
		return repr != null && "xhtml".equalsIgnoreCase(repr.getFormat());
	}

	/**
	 * The mapping is looked up through the node's outgoing controller usages. A mapping name of
	 * "0" or "1" becomes a readable label, while any other name, no mapping, or input that is not
	 * a ContextNode gives "".
	 */
	public String getMappingType(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			ControllerUsage[] controllerUsages= ContextService.getOutgoingControllerUsages(contextNode);
			ContextElementMapping contextElementMapping = ContextService.getMapping(contextNode, controllerUsages);
			if(contextElementMapping == null)
				return ("");
			String mapping = contextElementMapping.getName();
			if(mapping.equals("0"))
				return "Collection Only";
			if(mapping.equals("1"))
				return "Collection and selection";
		}
		return ("");
	}

	/**
	 * No mapping gives "", but input that is not a ContextNode gives null, so callers can tell the
	 * two apart.
	 */
	public String getMappingPath(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			ControllerUsage[] controllerUsages= ContextService.getOutgoingControllerUsages(contextNode);
			ContextElementMapping contextElementMapping = ContextService.getMapping(contextNode, controllerUsages);
			if(contextElementMapping == null)
				return ("");
			return ContextService.getMappingPath(contextElementMapping);
		}
		return null;
	}

	/**
	 * Gives "true" or "false" through string concatenation, or null for input that is not a
	 * ContextNode.
	 */
	public String getSingleton(AbstractContextNode lcontextNode) {

		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			boolean isSingleton = ContextService.getSingleton(contextNode);
			return ""+isSingleton;
		}
		return null;
	}

	/**
	 * Gives "true" or "false" through concatenation, or null for input that is not a ContextNode.
	 */
	public String getInititializeLeadSelection(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			boolean initializeLeadSelection = ContextService.getInititializeLeadSelection(contextNode);
			return ""+initializeLeadSelection;
		}
		return null;
	}

	/**
	 * No documentation object gives "", while input that is not a ContextNode gives null.
	 */
	public String getQuickInfo(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			DocumentationObject documentationObject = contextNode.getDocumentationObject();
			if(documentationObject == null)
				return ("");
			return documentationObject.getQuickInfo();
		}
		return null;
	}

	/**
	 * Same null and "" split as getQuickInfo, but reads the technical documentation text.
	 */
	public String getTechnicalDocumentation(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			DocumentationObject documentationObject = contextNode.getDocumentationObject();
			if(documentationObject == null)
				return ("");
			return documentationObject.getTechnicalDocumentation();
		}
		return null;
	}
	
	/**
	 * Applies the lower-bound rule to the selection cardinality, though the singleton flag still
	 * comes from the node. Input that is not a ContextNode gives "".
	 */
	public String getSelectionCardinalityLowerBound(AbstractContextNode lcontextNode) {
		String selectionLowerBound="";
        if (lcontextNode instanceof ContextNode) {


            ContextNode contextNode = (ContextNode) lcontextNode;
            CardinalityEnum lCardinality = ContextService.getSelectionCardinality(contextNode);
            if (lCardinality == CardinalityEnum._0_1 || lCardinality == CardinalityEnum._0_N || lCardinality == CardinalityEnum.NONE){
                selectionLowerBound = "0";
            }
            else {
                if (ContextService.getSingleton(contextNode)) {
                    selectionLowerBound =  "0";
                }
                else {
                    selectionLowerBound =  "1";
                }
            }
        }
        return selectionLowerBound;
	}
	
	/**
	 * A selection cardinality of 0..n, 1..n or NONE gives "1", any other value gives "0", and
	 * input that is not a ContextNode gives "".
	 */
	public String getSelectionCardinalityUpperBound(AbstractContextNode lcontextNode) {
		String selectionUpperBound="";
        if (lcontextNode instanceof ContextNode) {


            ContextNode contextNode = (ContextNode) lcontextNode;
            CardinalityEnum cardinality = ContextService.getSelectionCardinality(contextNode);
            boolean selectUpperbound = false;
            if(cardinality == CardinalityEnum._0_N || cardinality == CardinalityEnum._1_N || cardinality == CardinalityEnum.NONE){
            	selectUpperbound = true;
            }
            if(selectUpperbound == true ){
            	selectionUpperBound = "1";
            }else{
            	selectionUpperBound =  "0";
            }
        }
        return selectionUpperBound;
	}
	
	/**
	 * Builds "<package>.<structure name>", using the package from the structure's key. A missing
	 * structure or a node that is not a ContextNode gives "".
	 */
	public String getStructureName(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			DtStructure structure = ContextService.getStructure(contextNode);
			if(structure != null){
				return structure.getKey().getMDOPackage()+"."+ structure.getName();
			}
		}
		return "";
	}
	
	/**
	 * Builds "<package>.<structure>.<field>" from the field's parent structure, or "" when the
	 * attribute has no structure element.
	 */
	public String getStructureElement(ContextAttribute attribute) {
		DtField dtField = ContextService.getStructureElement(attribute);
		if(dtField == null)
			return "";
		return dtField.getParent().getKey().getMDOPackage() +"."+ dtField.getParent().getName() +"."+ dtField.getName();
	}
	
	/**
	 * Builds "<package>.<parent name>.<class name>" from the model class's parent. A missing model
	 * class or a node that is not a ContextNode gives "".
	 */
	public String getModelClass(AbstractContextNode lcontextNode) {
		if (lcontextNode instanceof ContextNode) {
			ContextNode contextNode = (ContextNode) lcontextNode;
			ModelClass modelClass = ContextService.getModelClass(contextNode);
			if(modelClass == null)
				return "";
			return modelClass.getParent().getKey().getMDOPackage() +"."+ modelClass.getParent().getName() +"."+ modelClass.getName();
		}
		return "";
	}
	
	/**
	 * Builds a four-part name from the property's grandparent package, the grandparent's name, the
	 * parent's name and the property's name, or "" when no property is referenced.
	 */
	public String getReferencedProperty(ContextAttribute attribute) {
		ModelClassProperty property = ContextService.getReferencedProperty(attribute);
		if (property == null)
			return "";
		return property.getParent().getParent().getKey().getMDOPackage() +"."
			+ property.getParent().getParent().getName() + "."
			+ property.getParent().getName() + "." + property.getName();
	}

	
	public String getReadOnly(ContextAttribute contextAttribute) {
		return "" + contextAttribute.getReadOnly();
	}
	
	/**
	 * Every value read here is thrown away and the method always returns null. The mapping and
	 * the referenced property are read only when they are present.
	 */
	public String getForContextAttribute(ContextAttribute contextAttribute){
		
		ControllerUsage [] controllerusages = ContextService.getOutgoingControllerUsages(contextAttribute);
		ContextElementMapping mapping = ContextService.getMapping(contextAttribute, controllerusages);
		if (mapping != null)
			mapping.getName();
		contextAttribute.getName();
		contextAttribute.getReadOnly();
		contextAttribute.getSemanticID();
		ContextService.getStructureElement(contextAttribute);
		Property property = contextAttribute.getReferencedProperty();
		if (property != null)
			property.getName();
		contextAttribute.getCalculatedAttributeProvider();
		
		return null;
	}

}
