package com.sap.ide.webdynpro.generation.designtime;

import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.enum_.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.ide.webdynpro.checklayer.context.CheckLayerHelper;

/**
 * Helper called by schema generation templates; maps context nodes and attributes to XML schema
 * occurrence bounds and type names.
 */
public class Context2SchemaTemplateHelper {
    
    /**
     * Returns whether contextNode is a ContextRecursionNode
     * 
     * @param contextNode the context node to check
     */
    public boolean isRecursionNode(AbstractContextNode contextNode) {
        return contextNode instanceof ContextRecursionNode;
    }

    /**
     * Returns the minimal cardinality of the given context node
     * 
     * @param contextNode the context node to process
     */
    public String getCardinalityLowerBound(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;

            CardinalityEnum lCardinality = CheckLayerHelper.getCardinality(lContextNode);

            // A singleton node yields "0" even with a 1:1 or 1:N cardinality, so its element is
            // always optional; NONE counts as optional too.
            if (lCardinality == CardinalityEnum._0_1 ||
                lCardinality == CardinalityEnum._0_N ||
                lCardinality == CardinalityEnum.NONE ||
                CheckLayerHelper.getSingleton(lContextNode)) {

                return "0";
            } else {
                return "1";
            }
        } else {
            // Nodes that are not ContextNode instances, such as recursion nodes, get minOccurs
            // "0".
            return "0";
        }
    }

    /**
     * Returns the maximal cardinality of the given context node
     * 
     * @param contextNode the context node to process
     */
    public String getCardinalityUpperBound(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;

            CardinalityEnum lCardinality = CheckLayerHelper.getCardinality(lContextNode);

            // Only 0:1 and 1:1 give "1"; 0:N, 1:N and NONE all give "unbounded", which matches
            // hasMultipleCardinality.
            if (lCardinality == CardinalityEnum._0_1 || lCardinality == CardinalityEnum._1_1) {
                return "1";
            } else {
                return "unbounded";
            }
        } else {
            // Non-ContextNode nodes are always unbounded, consistent with hasMultipleCardinality
            // returning true for them.
            return "unbounded";
        }
    }

    /**
     * Returns true if the given context node has a "0:N", "1:N" or no cardinality,
     * or is not a ContextNode. If the context node has "0:1" or "1:1" cardinality false is returned.
     * 
     * @param contextNode the context node to process
     */
    public boolean hasMultipleCardinality(AbstractContextNode contextNode) {
        if (contextNode instanceof ContextNode) {
            ContextNode lContextNode = (ContextNode)contextNode;

            CardinalityEnum lCardinality = CheckLayerHelper.getCardinality(lContextNode);

            return lCardinality == CardinalityEnum._0_N || 
                   lCardinality == CardinalityEnum._1_N || 
                   lCardinality == CardinalityEnum.NONE;
        } else {
            return true;
        }
    }

    /**
     * Returns the qualified schema type name for the given context attribute.
     * 
     * @param contextAttribute the context attribute to process
     */
    public String getAttributeType(ContextAttribute contextAttribute) {
        DevelopmentObject lType = CheckLayerHelper.getType(contextAttribute);
        if (lType instanceof DtSimpleType) {
            DtSimpleType simpleType = (DtSimpleType) lType;
            // The XHTML check comes before the qualified name, so an xhtml-formatted simple type
            // yields "text/html" rather than its own name.
            if (supportsXHTML(simpleType)) {
                return "text/html";
            }
            return simpleType.getQualifiedName();
        } else {
            // Any type that is not a DtSimpleType, including native types and null, falls back to
            // "xsd:string".
            return "xsd:string";
        }
    }

    /**
     * Returns whether the given context attribute has a native type.
     * 
     * @param contextAttribute the context attribute to process
     */
    public boolean isNativeTyped(ContextAttribute contextAttribute) {
        return CheckLayerHelper.getType(contextAttribute) instanceof NativeType;
    }
    
    private boolean supportsXHTML(DtSimpleType type) {
        DtExternalRepresentation repr = type.getExternalRepresentation();
        // Format comparison ignores case; a missing external representation means no XHTML.
        return (repr != null && "xhtml".equalsIgnoreCase(repr.getFormat()));
    }
}
