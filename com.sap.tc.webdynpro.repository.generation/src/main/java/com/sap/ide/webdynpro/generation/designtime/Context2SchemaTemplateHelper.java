/*
 * Turns Web Dynpro context nodes and attributes into the strings and flags a schema-generating
 * template needs. These are minOccurs/maxOccurs-style bounds taken from a node's cardinality,
 * whether a node repeats, an attribute's type name, and a node's children with recursion nodes
 * filtered out. The class keeps no state, so each method can be called on its own in any order,
 * and all model lookups go through ContextService.
 */
package com.sap.ide.webdynpro.generation.designtime;

import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.ide.mmservices.wd.controller.context.ContextService;

import java.util.ArrayList;
import java.util.List;

public class Context2SchemaTemplateHelper {

	public boolean isRecursionNode(AbstractContextNode contextNode) {
		return contextNode instanceof ContextRecursionNode;
	}
	
	/**
	 * Keeps the children of a ContextNode in their original order and drops recursion nodes. Any
	 * other node kind yields null rather than an empty array, so callers must check before
	 * iterating.
	 */
	public AbstractContextNode[] getNonRecursiveChildNodes(AbstractContextNode contextNode) {
		if (contextNode instanceof ContextNode) {
			AbstractContextNode[] nodes = ((ContextNode)contextNode).getChildNodes();
			List<AbstractContextNode> list = new ArrayList<AbstractContextNode>();
			for (int i = 0; i < nodes.length; i++) {
				if (!isRecursionNode(nodes[i])) {
					list.add(nodes[i]);
				}
			}
			return list.toArray(new AbstractContextNode[list.size()]);
		} else {
			return null;
		}
	}

    /**
     * A cardinality of 0..1, 0..n or NONE gives "0". Any other value, such as 1..1 or 1..n, gives
     * "1" unless the node is a singleton, in which case it also gives "0". Input that is not a
     * ContextNode gives "0".
     */
    public String getCardinalityLowerBound(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;
            CardinalityEnum lCardinality = ContextService.getCardinality(lContextNode);
            if (lCardinality == CardinalityEnum._0_1 || lCardinality == CardinalityEnum._0_N || lCardinality == CardinalityEnum.NONE) {
                return "0";
            }
            else {
                if (ContextService.getSingleton(lContextNode)) {
                    return "0";
                }
                else {
                    return "1";
                }
            }
        }
        return "0";
    }

    /**
     * Only 0..1 and 1..1 give "1"; every other cardinality, and any node that is not a
     * ContextNode, gives "unbounded". For example, a non-singleton 1..n node yields lower "1" and
     * upper "unbounded".
     */
    public String getCardinalityUpperBound(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;
            CardinalityEnum lCardinality = ContextService.getCardinality(lContextNode);
            if (lCardinality == CardinalityEnum._0_1 || lCardinality == CardinalityEnum._1_1) {
                return "1";
            }
        }
        return "unbounded";
    }

    /**
     * True for 0..n, 1..n and NONE, and for any node that is not a ContextNode. Recursion nodes
     * are therefore treated as repeating.
     */
    public boolean hasMultipleCardinality(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;
            CardinalityEnum lCardinality = ContextService.getCardinality(lContextNode);
            return lCardinality == CardinalityEnum._0_N || lCardinality == CardinalityEnum._1_N || lCardinality == CardinalityEnum.NONE;
        }
        return true;
    }

    /**
     * A dictionary simple type whose external representation has the format "xhtml" (compared
     * case-insensitively) maps to "text/html" before its qualified name is considered. Other
     * simple types give their qualified name, and every other type falls back to "xsd:string".
     */
    public String getAttributeType(ContextAttribute contextAttribute) {
        DevelopmentObject lType = ContextService.getType(contextAttribute);
        if (lType instanceof DtSimpleType) {
            DtSimpleType simpleType = (DtSimpleType)lType;
            if (supportsXHTML(simpleType)) {
                return "text/html";
            }
            return simpleType.getQualifiedName();
        }
        return "xsd:string";
    }

    public boolean isNativeTyped(ContextAttribute contextAttribute) {
        return ContextService.getType(contextAttribute)	instanceof NativeType;
    }

    /**
     * A type with no external representation counts as not XHTML.
     */
    private boolean supportsXHTML(DtSimpleType type) {
        DtExternalRepresentation repr = type.getExternalRepresentation();
        return repr != null && "xhtml".equalsIgnoreCase(repr.getFormat());
    }
}
