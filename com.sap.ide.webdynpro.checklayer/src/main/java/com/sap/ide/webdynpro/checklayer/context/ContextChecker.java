/*
 * Validates controller contexts, which are trees of nodes, recursion nodes and attributes, and
 * records each finding in a CheckResult under one of the check ids declared here. The forward path
 * starts at check: it walks nodes and attributes depth-first and, for elements that are not input
 * elements, resolves their mappings through a ContextMappingCache fetched from the check context.
 * The reverse path starts at checkReverseMappings: it inspects the input elements of a used
 * component controller against the mappings held by that usage's outgoing controller usages. A
 * third group (checkContextImplementation, isContextImplementationCandidate and
 * isContextExtenderCandidate) compares an implementing node tree with definition trees, or finds
 * name clashes with extender contexts. Shared helpers follow mapping chains to their origin
 * element, and the class holds only static final fields.
 */
package com.sap.ide.webdynpro.checklayer.context;

import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.QuickfixList;
import com.sap.ide.mmservices.wd.controller.ControllerUsageProvider;
import com.sap.ide.mmservices.wd.controller.context.ContextQuickfix;
import com.sap.ide.mmservices.wd.controller.context.ContextService;
import com.sap.ide.mmservices.wd.controller.context.MappedElementProvider;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.internal.CheckLayerHelper;
import com.sap.tc.logging.Location;

import java.util.Collection;
import java.util.Map;

/**
 * Static implementation of context checks.
 */
public final class ContextChecker {
    /**
     * Logging location handed to CheckLayerHelper.traceTime at the end of check, so the timing
     * trace of a subtree walk is tagged with this class.
     */
    private static final Location sLocation = Location.getLocation(ContextChecker.class);

    // ----------------------------------------
    // id definitions
    // ----------------------------------------

    //
    // context
    //
    private static final String ID_NAMESPACE_CONTEXT = "webdynpro.context."; //$NON-NLS-1$

    //
    // mapping
    //
    private static final String ID_NAMESPACE_MAPPING = ID_NAMESPACE_CONTEXT + "mapping."; //$NON-NLS-1$

    //
    // context node
    //
    private static final String ID_NAMESPACE_NODE = ID_NAMESPACE_CONTEXT + "node."; //$NON-NLS-1$

    /**
     * Prefix shared by ids reported from the node comparison in isAssignableFrom. Built from the
     * prefixes above, it expands to "webdynpro.context.node.impl.", so CHECK_ID_NODE_IMPL_MISSING
     * becomes "webdynpro.context.node.impl.NodeMissingInImplementation".
     */
    private static final String ID_NAMESPACE_NODE_IMPL = ID_NAMESPACE_NODE + "impl."; //$NON-NLS-1$

    //
    // context recursion node
    //
    private static final String ID_NAMESPACE_RECNODE = ID_NAMESPACE_CONTEXT + "recursionnode."; //$NON-NLS-1$

    /**
     * Expands to "webdynpro.context.recursionnode.impl."; only CHECK_ID_RECNODE_IMPL_INCOMPATIBLE
     * uses it, and it is reported by the recursion-node overload of isAssignableFrom.
     */
    private static final String ID_NAMESPACE_RECNODE_IMPL = ID_NAMESPACE_RECNODE + "impl."; //$NON-NLS-1$

    //
    // context attribute
    //
    private static final String ID_NAMESPACE_ATTRIBUTE = ID_NAMESPACE_CONTEXT + "attribute."; //$NON-NLS-1$

    /**
     * Expands to "webdynpro.context.attribute.impl.", the common prefix of the ids reported by the
     * attribute overload of isAssignableFrom and of the missing-attribute entry in the node
     * overload.
     */
    private static final String ID_NAMESPACE_ATTRIBUTE_IMPL = ID_NAMESPACE_ATTRIBUTE + "impl."; //$NON-NLS-1$

    // ----------------------------------------

    //
    // context mapping
    //
    public static final String CHECK_ID_MAPPING_OWN_ELEMENT_MISSING_REVERSE = ID_NAMESPACE_MAPPING
            + "OwnElementMissing_Reverse"; //$NON-NLS-1$

    /**
     * Reported by checkReverseMappings when a mapping of an outgoing controller usage has an own
     * element that exists but is not an input element. Like every _REVERSE id, the entry is
     * attached to the mapping through addEntryWithHiddenDOProperties rather than to a context
     * element.
     */
    public static final String CHECK_ID_MAPPING_OWN_ELEMENT_NOT_INPUT_REVERSE = ID_NAMESPACE_MAPPING
            + "OwnElementNotInput_Reverse"; //$NON-NLS-1$

    /**
     * Forward case in checkMapping: a mapping exists for the element but hasMappedElement is
     * false. The entry goes on the element, with the mapping as the object, and offers the
     * delete-mapping quickfix.
     */
    public static final String CHECK_ID_MAPPING_MAPPED_ELEMENT_MISSING = ID_NAMESPACE_MAPPING
            + "MappedElementMissing"; //$NON-NLS-1$

    /**
     * Same condition as the forward id above, found during a reverse check; the entry is attached
     * to the mapping itself.
     */
    public static final String CHECK_ID_MAPPING_MAPPED_ELEMENT_MISSING_REVERSE = ID_NAMESPACE_MAPPING
            + "MappedElementMissing_Reverse"; //$NON-NLS-1$

    /**
     * Reported by checkMapping only on full checks, when a ContextNode is mapped to an element
     * that is not a ContextNode. The mismatched target is still returned to the caller.
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_NODE = ID_NAMESPACE_MAPPING
            + "IncompatibleNode"; //$NON-NLS-1$

    /**
     * Reverse counterpart of the node-kind mismatch, attached to the mapping with the property
     * name "Mapping target".
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_NODE_REVERSE = ID_NAMESPACE_MAPPING
            + "IncompatibleNode_Reverse"; //$NON-NLS-1$

    /**
     * Full-check entry for a recursion node whose mapped element is not a ContextRecursionNode;
     * forward variant, attached to the recursion node.
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_RECURSION_NODE = ID_NAMESPACE_MAPPING
            + "IncompatibleRecursionNode"; //$NON-NLS-1$

    /**
     * Reverse counterpart of the recursion-node kind mismatch, attached to the mapping.
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_RECURSION_NODE_REVERSE = ID_NAMESPACE_MAPPING
            + "IncompatibleRecursionNode_Reverse"; //$NON-NLS-1$

    /**
     * Full-check entry for an attribute mapped to something that is not a ContextAttribute. In
     * that case checkAttributeMapping then returns null, so the attribute is treated as unmapped
     * afterwards.
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_ATTRIBUTE = ID_NAMESPACE_MAPPING
            + "IncompatibleAttribute"; //$NON-NLS-1$

    /**
     * Reverse counterpart of the attribute kind mismatch. Its message keys differ from the forward
     * variant's keys.
     */
    public static final String CHECK_ID_MAPPING_INCOMPATIBLE_ATTRIBUTE_REVERSE = ID_NAMESPACE_MAPPING
            + "IncompatibleAttribute_Reverse"; //$NON-NLS-1$

    //
    // context attribute
    //
    public static final String CHECK_ID_PARENT_ATTRIBUTE_CHILD_ATTRIBUTE_NOT_SAME = ID_NAMESPACE_ATTRIBUTE
            + "parentChildAttributeNotSame"; //$NON-NLS-1$

    //
    // context node mapping
    //
    public static final String CHECK_ID_NODE_MAPPING_INVALID_MAPPING_TYPE = ID_NAMESPACE_NODE
            + "InvalidMappingType"; //$NON-NLS-1$

    /**
     * Reported by checkReverseNodeMapping on full checks when the reverse mapping's type equals
     * NOT_APPLICABLE. That branch is reached only when the type is not COLLECTION_AND_SELECTION.
     */
    public static final String CHECK_ID_NODE_MAPPING_INVALID_MAPPING_TYPE_REVERSE = ID_NAMESPACE_NODE
            + "InvalidMappingType_Reverse"; //$NON-NLS-1$

    /**
     * Its value ends in "IncompatibleSelectionCardinality". checkNode reports it on full checks
     * for a COLLECTION_ONLY-mapped ContextNode whose own selection does not fit the origin's
     * cardinality.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_CARDINALITIES = ID_NAMESPACE_NODE
            + "IncompatibleSelectionCardinality"; //$NON-NLS-1$

    /**
     * Forward case: a non-independent mapped node whose parent node has no mapping in the cache.
     * The entry is attached to the parent node's mapping property, not to the child.
     */
    public static final String CHECK_ID_NODE_MAPPING_NO_PARENT_MAPPING = ID_NAMESPACE_NODE
            + "NoParentMapping"; //$NON-NLS-1$

    /**
     * Reverse case: a non-independent node is mapped in reverse, but its parent finds no mapping
     * among the same controller usages.
     */
    public static final String CHECK_ID_NODE_MAPPING_NO_PARENT_MAPPING_REVERSE = ID_NAMESPACE_NODE
            + "NoParentMapping_Reverse"; //$NON-NLS-1$

    /**
     * Forward entry for a mapped ContextNode whose origin is a singleton while its parent's
     * mapping type is COLLECTION_ONLY.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SINGLETON_AND_MAPPING_TYPE = ID_NAMESPACE_NODE
            + "IncompatibleSingletonAndMappingType"; //$NON-NLS-1$

    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SINGLETON_AND_MAPPING_TYPE_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleSingletonAndMappingType_Reverse"; //$NON-NLS-1$

    //
    // context node
    //
    public static final String CHECK_ID_NODE_INVALID_CARDINALITY = ID_NAMESPACE_NODE
            + "InvalidCardinality"; //$NON-NLS-1$

    /**
     * Reported for an unmapped ContextNode whose cardinality is set but whose selection equals
     * CardinalityEnum.NONE.
     */
    public static final String CHECK_ID_NODE_INVALID_SELECTION_CARDINALITY = ID_NAMESPACE_NODE
            + "InvalidSelectionCardinality"; //$NON-NLS-1$

    /**
     * Reported for an unmapped ContextNode where both values are set but
     * ContextService.isValidSelectionCardinality rejects the pair. Note the ending
     * "IncompatibleCardinality", which differs from the mapped variant above.
     */
    public static final String CHECK_ID_NODE_INCOMPATIBLE_CARDINALITIES = ID_NAMESPACE_NODE
            + "IncompatibleCardinality"; //$NON-NLS-1$

    /**
     * Reported by checkNode for any ContextNode, mapped or not, when isValidSingletonValue on its
     * origin returns false.
     */
    public static final String CHECK_ID_NODE_INDEPENDENT_NOT_SINGLETON = ID_NAMESPACE_NODE
            + "IndependentNodeMustBeSingleton"; //$NON-NLS-1$

    /**
     * Lives in the node namespace despite the MAPPING in its name. It is reported when the
     * origin's cardinality differs in any way from the reverse-mapped element's cardinality.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_CARDINALITIES_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleCardinality_Reverse"; //$NON-NLS-1$

    /**
     * Used for two reverse conditions: a selection mismatch under a COLLECTION_AND_SELECTION
     * mapping, and a singleton origin whose parent mapping is COLLECTION_ONLY.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SELECTION_AND_MAPPING_TYPE_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleSelectionCardinalityAndMappingType_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry for an element with initializeLeadSelection true whose mapped side, followed
     * through COLLECTION_AND_SELECTION mappings, has it false.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_INITLEADSEL_AND_MAPPING_TYPE_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleInitializeLeadSelectionAndMappingType_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the singleton flags of the origin and of the element differ.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SINGLETON_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleSingletonValues_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when both sides have a model class and the two are not equal.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_MODEL_CLASSES_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleModelClasses_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when both the element and its origin have a dictionary structure and the
     * structures are not equal.
     */
    public static final String CHECK_ID_NODE_MAPPING_INCOMPATIBLE_STRUCTURES_REVERSE = ID_NAMESPACE_NODE
            + "IncompatibleStructures_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the element has a dictionary structure but the origin has none.
     */
    public static final String CHECK_ID_NODE_MAPPING_NO_STRUCTURE_REVERSE = ID_NAMESPACE_NODE
            + "NoStructure_Reverse"; //$NON-NLS-1$

    /**
     * Reported by the ContextNode overload of checkNode for an unmapped model node that has no
     * model class bound.
     */
    public static final String CHECK_ID_NODE_NO_MODEL_CLASS = ID_NAMESPACE_NODE + "NoModelClass"; //$NON-NLS-1$

    /**
     * Reported for an unmapped non-model node that has no model class but still has a dangling
     * model-class key. It offers the delete-model-binding quickfix.
     */
    public static final String CHECK_ID_NODE_DANGLING_MODEL_CLASS = ID_NAMESPACE_NODE
            + "DanglingModelClass"; //$NON-NLS-1$

    /**
     * Reported for an unmapped node whose supplying relation role is set but fails
     * ContextService.isValidSupplyingRelationRole. The hint is empty.
     */
    public static final String CHECK_ID_NODE_INVALID_SUPPL_REL_ROLE = ID_NAMESPACE_NODE
            + "InvalidSupplyingRelationRole"; //$NON-NLS-1$

    /**
     * Reported with the third argument 2 for a nested, non-input, unmapped model node that has no
     * role, when no node in the upward walk stops it before top level.
     */
    public static final String CHECK_ID_NODE_NO_SUPPL_REL_ROLE_OR_SUPPL_FUNCTION = ID_NAMESPACE_NODE
            + "NoSupplyingRelationRoleNorSupplyFunction"; //$NON-NLS-1$

    /**
     * Reported by isContextExtenderCandidate when a node name of the extendee context also occurs
     * among the extender contexts' nodes.
     */
    public static final String CHECK_ID_NODE_EXISTS_IN_SUPER_CONTEXT = ID_NAMESPACE_NODE
            + "NodeExistsInSuperContext"; //$NON-NLS-1$

    /**
     * Node comparison, implementation against definition: the isInputElement flags differ. The
     * implementation itself is compared, not its mapping origin.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_INPUT_ELEMENT = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleInputElementValue"; //$NON-NLS-1$

    /**
     * Node comparison: the names of the definition and the implementation differ.
     */
    public static final String CHECK_ID_NODE_IMPL_DIFFERENT_NAMES = ID_NAMESPACE_NODE_IMPL
            + "NodesDifferInName"; //$NON-NLS-1$

    /**
     * Node comparison: the definition's cardinality differs from the cardinality read from the
     * implementation's origin.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_CARDINALITY = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleCardinalityValue"; //$NON-NLS-1$

    /**
     * Node comparison: the definition's selection differs from getSelectionCardinality of the
     * implementing node.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_SEL_CARDINALITY = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleSelectionCardinalityValue"; //$NON-NLS-1$

    /**
     * Node comparison: the initializeLeadSelection flags of the definition and of the implementing
     * node itself differ.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_INIT_LEADSELECTION = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleLeadSelectionValue"; //$NON-NLS-1$

    /**
     * Node comparison: the definition's singleton flag differs from the one read from the
     * implementation's origin.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_SINGLETON = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleSingletonValue"; //$NON-NLS-1$

    /**
     * Node comparison, checked only for model-bound definitions: the origin has no supply function
     * and its supplying relation role is a different reference from the definition's.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_SUPPL_REL_ROLE = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleSupplyingRelationRoles"; //$NON-NLS-1$

    /**
     * Node comparison: the definition is an input element without a model class, but the
     * implementation has one.
     */
    public static final String CHECK_ID_NODE_IMPL_NO_MODEL_CLASS_REQUIRED = ID_NAMESPACE_NODE_IMPL
            + "NoModelClassRequired"; //$NON-NLS-1$

    /**
     * Node comparison: ModelClassService.isAssignableFrom rejects the implementation's model
     * class, which may be null, for the definition's class.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_MODEL_CLASS = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleModelClasses"; //$NON-NLS-1$

    /**
     * Reported when the generic model class found through the implementation's mapping chain
     * differs from the definition's class. Unlike its siblings, it does not clear the boolean
     * result.
     */
    public static final String CHECK_ID_NODE_IMPL_GENERIC_MODEL_CLASS_EXPOSURE = ID_NAMESPACE_NODE_IMPL
            + "ExposedGenericModelClass"; //$NON-NLS-1$

    /**
     * Node comparison: the definition is an input element without a structure, but the
     * implementation has a structure binding.
     */
    public static final String CHECK_ID_NODE_IMPL_NO_STRUCTURE = ID_NAMESPACE_NODE_IMPL
            + "NoStructure"; //$NON-NLS-1$

    /**
     * Node comparison: the definition has a structure and the implementation's structure is not
     * equal to it, including when the implementation's structure is null.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE_STRUCTURE = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleStructures"; //$NON-NLS-1$

    /**
     * Reported when the definition and the implementation are not of the same node kind, for
     * example a ContextNode against a recursion node.
     */
    public static final String CHECK_ID_NODE_IMPL_INCOMPATIBLE = ID_NAMESPACE_NODE_IMPL
            + "IncompatibleNodes"; //$NON-NLS-1$

    /**
     * Reported when a definition child node has no same-named child in the implementation and
     * missing elements are not ignored. The entry is attached to the implementing parent node.
     */
    public static final String CHECK_ID_NODE_IMPL_MISSING = ID_NAMESPACE_NODE_IMPL
            + "NodeMissingInImplementation"; //$NON-NLS-1$

    /**
     * Entry with the third argument 2, added only when a node compared fully compatible, match
     * reporting was requested, and the node's parent does not report isMDO.
     */
    public static final String CHECK_ID_NODE_IMPL_FOUND = ID_NAMESPACE_NODE_IMPL
            + "NodeFoundInImplementation"; //$NON-NLS-1$

    //
    // context recursion node
    //
    public static final String CHECK_ID_RECNODE_NO_REPEATED_NODE = ID_NAMESPACE_RECNODE
            + "NoRepeatedNode"; //$NON-NLS-1$

    /**
     * Full-check entry for an unmapped recursion node whose repeated node makes
     * ContextService.isValidRepeatedNode return a message. That message text becomes the entry
     * message.
     */
    public static final String CHECK_ID_RECNODE_INVALID_REPEATED_NODE = ID_NAMESPACE_RECNODE
            + "InvalidRepeatedNode"; //$NON-NLS-1$

    /**
     * Full-check entry for a mapped recursion node, using the message returned by
     * isValidRepeatedNodeForMapping.
     */
    public static final String CHECK_ID_RECNODE_MAPPING_INVALID_REPEATED_NODE = ID_NAMESPACE_RECNODE
            + "InvalidMappedRepeatedNodeRelationship"; //$NON-NLS-1$

    /**
     * Reported when a definition recursion node and an implementing recursion node fail isEqualTo.
     */
    public static final String CHECK_ID_RECNODE_IMPL_INCOMPATIBLE = ID_NAMESPACE_RECNODE_IMPL
            + "IncompatibleRecusrionNodes"; //$NON-NLS-1$

    //
    // context attribute
    //
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NO_PARENT_MAPPING = ID_NAMESPACE_ATTRIBUTE
            + "NoParentMapping"; //$NON-NLS-1$

    /**
     * Reverse entry for an attribute that is mapped while its parent node, which is not top level,
     * has no valid reverse mapping.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NO_PARENT_MAPPING_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "NoParentMapping_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when both the element and its origin reference model properties that are not
     * equal.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_MODEL_PROPERTIES_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleModelProperties_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the element and its origin are bound to dictionary fields that are not
     * equal.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_STRUCTURE_FIELDS_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleStructureFields_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the element has a structure element but its origin has no dictionary
     * field.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NO_STRUCTURE_FIELD_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "NoStructureField_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the element itself has no resolvable type. The message is only the
     * absolute name; the explanation is in the hint.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NO_TYPE_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "NoType_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when the origin of the mapping has no resolvable type. The hint names the
     * origin.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NO_ORIGIN_TYPE_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "NoOriginType_Reverse"; //$NON-NLS-1$

    /**
     * Reverse entry when TypeService.areTypesAssignable returns a message for the element type and
     * origin type. That message is appended to the absolute name.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_TYPES_REVERSE = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleTypes_Reverse"; //$NON-NLS-1$

    /**
     * Forward entry for a writable attribute whose directly mapped attribute is read-only,
     * reported only when no read-only model property already caused an entry.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_READONLY = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleReadOnly"; //$NON-NLS-1$

    /**
     * Reported for an unmapped model-like attribute whose parent node sits directly under an
     * object reporting isMDO.
     */
    public static final String CHECK_ID_ATTRIBUTE_MAPPING_NONE_FOR_INDEPENDENT_ATTRIBUTE = ID_NAMESPACE_ATTRIBUTE
            + "NoMappingForIndependentAttribute"; //$NON-NLS-1$

    /**
     * Reported by checkAttributes when a non-independent attribute's isInputElement flag differs
     * from its parent node's flag.
     */
    public static final String CHECK_ID_ATTRIBUTE_INCOMPATIBLE_INPUTELEMENT = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleInputElementValues"; //$NON-NLS-1$

    /**
     * Reported when the parent (or its origin) has a structure, the attribute is model-like, and
     * no structure element resolves for the attribute.
     */
    public static final String CHECK_ID_ATTRIBUTE_NO_STRUCTURE_FIELD = ID_NAMESPACE_ATTRIBUTE
            + "NoStructureField"; //$NON-NLS-1$

    /**
     * Reported when the attribute's structure element belongs to a structure other than the
     * parent's. The check compares by reference.
     */
    public static final String CHECK_ID_ATTRIBUTE_INCOMPATIBLE_STRUCTURE_FIELD = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleStructureAndStructureField"; //$NON-NLS-1$

    /**
     * Reported for a writable attribute whose origin's model property is read-only.
     */
    public static final String CHECK_ID_ATTRIBUTE_INCOMPATIBLE_READONLY_TO_MODEL = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleReadOnlyAndModelPropertyReadOnly"; //$NON-NLS-1$

    /**
     * Reported for an unmapped attribute with a referenced property that its node's model class
     * does not have, when the attribute's path is null or empty.
     */
    public static final String CHECK_ID_ATTRIBUTE_INCOMPATIBLE_MODEL_PROPERTY = ID_NAMESPACE_ATTRIBUTE
            + "IncompatibleModelPropertyAndClass"; //$NON-NLS-1$

    /**
     * Reported for an unmapped model attribute without a referenced property, unless its node is a
     * model node whose model class cannot be resolved.
     */
    public static final String CHECK_ID_ATTRIBUTE_DANGLING_MODEL_PROPERTY = ID_NAMESPACE_ATTRIBUTE
            + "DanglingModelProperty"; //$NON-NLS-1$
    
    /**
     * Reported for a non-model but otherwise unbound attribute that still carries a dangling model
     * property key. It offers the delete-model-binding quickfix.
     */
    public static final String CHECK_ID_ATTRIBUTE_DANGLING_MODEL_PROPERTY_UNIVERSAL = ID_NAMESPACE_ATTRIBUTE
	       + "DanglingModelProperty_UniversalAttribute"; //$NON-NLS-1$

    /**
     * Reported for an unbound, non-dangling attribute for which getType finds nothing. It offers
     * the set-type quickfix named by class string.
     */
    public static final String CHECK_ID_ATTRIBUTE_NO_TYPE = ID_NAMESPACE_ATTRIBUTE
            + "NoType"; //$NON-NLS-1$

    /**
     * Attribute comparison: the isInputElement flags of the definition and the implementing
     * attribute differ.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_INPUT_ELEMENT = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "IncompatibleInputElementValue"; //$NON-NLS-1$

    /**
     * Attribute comparison: the names differ.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_DIFFERENT_NAMES = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "AttributesDifferInName"; //$NON-NLS-1$

    /**
     * Attribute comparison: the readOnly flags of the definition and the implementing attribute
     * differ.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_READONLY = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "IncompatibleReadOnlyValue"; //$NON-NLS-1$

    /**
     * Attribute comparison: the definition references a model property and the origin's referenced
     * property is a different reference.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_MODEL_PROPERTY = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "IncompatibleModelProperties"; //$NON-NLS-1$

    /**
     * Attribute comparison: the definition is an input element without a model property, but the
     * origin references one.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_NO_MODEL_PROPERTY_REQUIRED = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "NoModelPropertyRequired"; //$NON-NLS-1$

    /**
     * Attribute comparison: the definition has a dictionary field and the origin's field is a
     * different reference.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_STRUCTURE_FIELD = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "IncompatibleStructureFields"; //$NON-NLS-1$

    /**
     * Attribute comparison: the definition is an input element without a field, but the origin is
     * bound to one.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_NO_STRUCTURE_FIELD_REQUIRED = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "NoStructureFieldRequired"; //$NON-NLS-1$

    /**
     * Attribute comparison on the type branch: the definition has no type. For an external
     * definition the hint carries an extra message.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_NO_TYPE_IN_DEFINITION = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "NoTypeInDefinition"; //$NON-NLS-1$

    /**
     * Attribute comparison on the type branch: the implementation's origin has no type.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_NO_TYPE_IN_IMPLEMENTATION = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "NoTypeInImplementation"; //$NON-NLS-1$

    /**
     * Attribute comparison: both types exist, but TypeService returns a message. That message is
     * the third argument of the entry text.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_TYPES = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "IncompatibleTypes"; //$NON-NLS-1$

    /**
     * Entry with the third argument 2 for a fully compatible implementing attribute when match
     * reporting is requested. Unlike the node variant, it applies at any depth.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_FOUND = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "AttributeFoundInImplementation"; //$NON-NLS-1$

    /**
     * Reported by isContextExtenderCandidate for an attribute directly under the extendee root
     * whose name is found among the extender contexts.
     */
    public static final String CHECK_ID_ATTRIBUTE_EXISTS_IN_SUPER_CONTEXT = ID_NAMESPACE_ATTRIBUTE
            + "AttributeExistsInSuperContext"; //$NON-NLS-1$

    /**
     * Reported by the node comparison when a definition attribute has no same-named attribute in
     * the implementation and missing elements are not ignored.
     */
    public static final String CHECK_ID_ATTRIBUTE_IMPL_MISSING = ID_NAMESPACE_ATTRIBUTE_IMPL
            + "AttributeMissingInImplementation"; //$NON-NLS-1$

    // ----------------------------------------

    private ContextChecker() {
        // don't instantiate
    }

    // ----------------------------------------

    /**
     * Check the subtree of the specified context root.
     * 
     * @param checkContext
     * @param aContextRoot
     * @param controllerUsages
     * @param fullCheck
     * @param checkResult
     */
    public static void check(ICheckContext checkContext, ContextNode aContextRoot, ControllerUsage[] controllerUsages, boolean fullCheck, CheckResult checkResult) {
        // Taken before any check runs, so traceTime measures the whole walk of the subtree,
        // including all recursive node and attribute checks.
        long startingTime = System.currentTimeMillis();
        // process all child nodes of the context root
        if( aContextRoot.getChildNodeCount() > 0 ) {
            // Nodes are checked before the root's own attributes. checkNode descends into each
            // ContextNode's attributes and children, so these two calls cover the whole tree below
            // the root.
            checkNodes(aContextRoot.getChildNodes(), aContextRoot, controllerUsages, fullCheck, checkResult, checkContext);
        }

        // process all child attributes of the context root
        if( aContextRoot.getAttributeCount() > 0 ) {
            // The root is the parent here. When the root's parent reports isMDO, checkAttributes
            // treats these attributes as independent and skips the input-flag comparison with the
            // parent.
            checkAttributes(aContextRoot.getAttributes(), aContextRoot, controllerUsages, fullCheck, checkResult, checkContext);
        }

        // Logs the elapsed time measured from startingTime against the root node.
        CheckLayerHelper.traceTime(sLocation, aContextRoot, startingTime);

        return;
    }

    /**
     * Reverse checks for one component controller usage: input nodes and input attributes of the
     * used controller's context are matched against the mappings of the usage's outgoing
     * controller usages. Afterwards, every mapping of those usages is checked for a missing or
     * non-input own element. A null usage, or one without a used controller, produces no entries.
     */
    public static void checkReverseMappings(ComponentControllerUsage aComponentControllerUsage, boolean aFullCheck, CheckResult aCheckResult, ICheckContext aCheckContext) {
        if( (aComponentControllerUsage == null) || (aComponentControllerUsage.getUsedComponentController() == null) ) {
            // no used component controller -> no check
            return;
        }

        // The context of the used controller is the tree whose input elements are checked. The
        // outgoing usages are passed down as the only usages searched in reverse mode.
        ContextNode componentControllerContext = aComponentControllerUsage.getUsedComponentController().getContext();
        ControllerUsage[] allControllerUsages = aComponentControllerUsage.getOutgoingControllerUsages();

        //
        // (1.) check context nodes
        //
        if( componentControllerContext.getChildNodeCount() > 0 ) {
            //
            // check all context nodes
            //
            AbstractContextNode[] childNodes = componentControllerContext.getChildNodes();
            for( int i = 0; i < childNodes.length; i++ ) {
                // A non-input top-level node is skipped together with its whole subtree, because
                // children are only visited inside checkReverseNodeMapping.
                if( !childNodes[i].getIsInputElement() ) {
                    continue; // consider only input nodes
                }

                // Recursion nodes and their contents get no reverse check at all, because only
                // ContextNode is handled by checkReverseNodeMapping.
                if( !(childNodes[i] instanceof ContextNode) ) {
                    // recursion nodes are not checked here
                    continue;
                }

                //
                // context node
                //
                checkReverseNodeMapping((ContextNode)childNodes[i], allControllerUsages, aComponentControllerUsage, aFullCheck, aCheckResult, aCheckContext);
            }
        }

        //
        // (2.) check context attributes
        //
        if( componentControllerContext.getAttributeCount() > 0 ) {
            //
            // check all context attributes
            //
            ContextAttribute[] childAttributes = componentControllerContext.getAttributes();
            for( int i = 0; i < childAttributes.length; i++ ) {
                // Only input attributes at the top level are checked; the same filter is applied
                // again to nested attributes inside checkReverseNodeMapping.
                if( !childAttributes[i].getIsInputElement() ) {
                    continue; // consider only input attributes
                }

                //
                // check context attribute
                //
                checkReverseAttributeMapping(childAttributes[i], allControllerUsages, aComponentControllerUsage, aFullCheck, aCheckResult, aCheckContext);
            }
        }

        //
        // (3.) check the context mappings of all outgoing controller usages
        //
        for( int i = 0; i < allControllerUsages.length; i++ ) {
            // A usage with no mappings is skipped before getContextMappings is called.
            if( allControllerUsages[i].getContextMappingCount() <= 0 ) {
                continue;
                // no mappings -> no check
            }

            //
            // check context element mappings
            //

            ContextElementMapping[] mappings = allControllerUsages[i].getContextMappings();
            for( int j = 0; j < mappings.length; j++ ) {
                ContextElement inputElement = mappings[j].getOwnElement();
                // A mapping whose own element is null gets one entry, then continue skips the
                // input-flag test, which would dereference that null.
                if( inputElement == null ) {
                    // getAbsoluteName with a null element yields just the usage path, for example
                    // "C.U" for usage U inside C, without the trailing ": ".
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_OWN_ELEMENT_MISSING_REVERSE, mappings[j], 0, mappings[j], null, Messages
                            .getString("WDCheckLayer.ContextChecker.InconsistentMappingDef_XMSG", new String[] { getAbsoluteName(aComponentControllerUsage, null), aComponentControllerUsage.getName() }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.UseRepairToRemoveInvalidMapping_XMSG", //$NON-NLS-1$
                                            new String[] { getAbsoluteName(aComponentControllerUsage, null) }), null);
                    continue; // no further checks
                }

                // Mappings may only be owned by input elements. Example: a mapping owned by a
                // non-input attribute a gets an entry naming the usage and a's absolute path.
                if( !inputElement.getIsInputElement() ) {
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_OWN_ELEMENT_NOT_INPUT_REVERSE, mappings[j], 0, mappings[j], null, Messages
                            .getString("WDCheckLayer.ContextChecker.InconsistentMappingDefSrcNotInput_XMSG", new String[] { getAbsoluteName(aComponentControllerUsage, null), //$NON-NLS-1$
                                            aComponentControllerUsage.getName(), ContextService.getAbsoluteContextElementPath(inputElement) }),
                            Messages.getString("WDCheckLayer.ContextChecker.UseRepairToRemoveInvalidMapping_XMSG", //$NON-NLS-1$
                                            new String[] { getAbsoluteName(aComponentControllerUsage, null) }), null);
                    continue; // no further checks
                }
            }
        }

        return;
    }

    /**
     * Checks the specified implementation node for conformance with the
     * specified definition node
     * 
     * @param definitionNode
     *            The definition context node
     * @param implNode
     *            The implementing context node
     * @param aCheckResult
     *            The check result
     * @param aCheckContext
     *            The check context
     */
    public static void checkContextImplementation(ContextNode definitionNode, ContextNode implNode, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // Strict form: missing implementing elements are reported (ignore flag false) and matches
        // are not reported (info flag false). The boolean result is dropped, so callers see only
        // the entries.
        isAssignableFrom(definitionNode, implNode, false, false, aCheckResult, aCheckContext);
    }

    /**
     * Checks the implementation node against each of the specified definition
     * nodes. Elements missing in the implementation are ignored, and matching
     * implementing elements are reported.
     */
    public static void isContextImplementationCandidate(Collection<ContextNode> definitions, ContextNode implNode, CheckResult aCheckResult, ICheckContext aCheckContext) {

        for( ContextNode definitionNode : definitions ) {
            // Each definition is compared on its own against the same implementation, so one
            // implementation can collect entries from several definitions. Both flags are true:
            // missing elements are ignored and compatible elements get found entries.
            isAssignableFrom(definitionNode, implNode, true, true, aCheckResult, aCheckContext);
        }

        return;
    }

    /**
     * Reports nodes and independent attributes of the extendee context whose
     * names already exist in one of the extender contexts.
     * 
     * @param extendeeContextNode
     * @param extenderContextNodes
     * @param aCheckResult
     * @param aCheckContext
     */
    public static void isContextExtenderCandidate(ContextNode extendeeContextNode, Collection<ContextNode> extenderContextNodes, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // get all included context nodes of the extender contexts
        Map<String, AbstractContextNode> allExtenderNodeMap = ContextService.getAllChildNodesByName(extenderContextNodes);

        // create iterator
        MetamodelIterator iter = extendeeContextNode.iterator();

        // Visits every object the extendee root's iterator returns. Only nodes and attributes
        // directly under the root are compared; other objects fall through both branches.
        while( iter.hasNext() ) {
            DevelopmentObject o = iter.next();
            if( o instanceof AbstractContextNode ) {
                AbstractContextNode nextParent = (AbstractContextNode)o;
                // The clash test is an exact name lookup in a map built over all extender
                // contexts. A name shared by several extender nodes maps to a single node, so only
                // that one is named in the message.
                if( allExtenderNodeMap.containsKey(nextParent.getName()) ) {
                    // error: same name already exists in one of the other
                    // contexts.

                    AbstractContextNode otherNode = allExtenderNodeMap.get(nextParent.getName());

                    // The entry is filed on the extendee's getMDO() and points at the clashing
                    // node. The message names the node's path and the name of the other node's MDO
                    // parent.
                    aCheckResult.addEntry(CHECK_ID_NODE_EXISTS_IN_SUPER_CONTEXT, extendeeContextNode.getMDO(), 0, nextParent, null, Messages
                            .getString("WDCheckLayer.ContextChecker.InheritanceErrorContextNodeAlreadyExists_XMSG", new String[] { //$NON-NLS-1$ 
                                    ContextService.getAbsoluteContextElementPath(nextParent), otherNode.getMDO().getParent().getName() }), null, null);
                }
            } else if( o instanceof ContextAttribute && o.getParent().getParent().isMDO() ) {
                // Only attributes whose parent node's parent reports isMDO, meaning attributes
                // directly under a context root, reach this branch; deeper attributes are not
                // compared.
                ContextAttribute att = (ContextAttribute)o;
                // A non-null return is treated as the clashing element in an extender context, and
                // its MDO parent name goes into the message.
                ContextElement otherNode = ContextService.isUniqueWithinNodes(att.getName(), extenderContextNodes);
                if( otherNode != null ) {
                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_EXISTS_IN_SUPER_CONTEXT, extendeeContextNode.getMDO(), 0, att, null, Messages
                            .getString("WDCheckLayer.ContextChecker.InheritanceErrorContextNodeAlreadyExists_XMSG", new String[] { //$NON-NLS-1$ 
                                    ContextService.getAbsoluteContextElementPath(att), otherNode.getMDO().getParent().getName() }), null, null);
                }
            }
        }
    }

    // ----------------------------------------

    /**
     * Checks all passed context nodes
     */
    private static void checkNodes(AbstractContextNode[] nodes, ContextNode aParentNode, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult,
            ICheckContext aCheckContext) {
        // Recursion nodes and ContextNodes both go through checkNode. Only ContextNodes are
        // descended into, so the walk is depth-first in array order.
        for( AbstractContextNode node : nodes ) {
            checkNode(node, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
        }
    }

    /**
     * Checks all passed context attributes
     */
    private static void checkAttributes(ContextAttribute[] attributes, ContextNode aParentNode, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult,
            ICheckContext aCheckContext) {
        // When the parent node hangs directly under an object reporting isMDO, its attributes are
        // independent and are exempt from the input-flag consistency test below.
        boolean isIndependentAttribute = aParentNode.getParent().isMDO();

        // The parent is followed to the end of its forward mapping chain, so a mapped parent lends
        // its origin's structure to the field check.
        ContextElement mappedParentNode = getOriginContextElement(aParentNode, allControllerUsages, false, aCheckContext);
        // For an unmapped parent the origin is aParentNode itself, which already passes the
        // instanceof test. A chain ending in a non-ContextNode falls back to the parent as well.
        ContextNode parentStructureNode = (mappedParentNode instanceof ContextNode) ? (ContextNode)mappedParentNode : aParentNode;

        for( ContextAttribute attribute : attributes ) {
            // The per-attribute mapping, binding and type checks run first and unconditionally;
            // the checks below only add entries.
            checkAttribute(attribute, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);

            //
            // isInputElement value of node and attribute have to be the same
            //
            if( !isIndependentAttribute && aParentNode.getIsInputElement() != attribute.getIsInputElement() ) {
                // Example: an input node holding a non-input attribute gets this entry on the
                // attribute's isInputElement property, with the third argument 1.
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_INCOMPATIBLE_INPUTELEMENT, attribute, 1, attribute, "isInputElement", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ContextNodesAttributesHaveToBeInputElements_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.SomeHint_XMSG"), null); //$NON-NLS-1$
            }

            //
            // context attributes and the referenced structure field have to
            // match
            //
            DtStructure structure = getStructure(parentStructureNode, true, aCheckContext);
            // Passing false makes getStructureElement follow the attribute's own forward mapping
            // chain first, so a mapped attribute is judged by its origin's field.
            DtStructureElement structureElement = getStructureElement(attribute, false, aCheckContext);

            // Without a parent structure, or for an attribute that is not model-like, the field
            // checks are skipped even when a structure element was found.
            if( structure == null || !ContextService.isModelLikeAttribute(attribute) ) {
                continue; // no check
            }

            if( structureElement == null ) {
                // The hint is empty, because the message already states that attributes of such a
                // node must be fields of the structure.
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_NO_STRUCTURE_FIELD, attribute, 1, attribute, "structureElement", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ContextNodeAttributesHaveToBeFieldsInDicStr_XMSG"), //$NON-NLS-1$
                        "", // all required information is included in the message text //$NON-NLS-1$
                        null );
            } else if( structureElement != null && structureElement.getStructure() != structure ) {
                // The field exists but its owning structure is a different object from the
                // parent's structure; the comparison is by reference.
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_INCOMPATIBLE_STRUCTURE_FIELD, attribute, 0, attribute, "structureElement", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ContextNodeAttributesHaveToBeFieldsInDicStr_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.RemoveCorrespAttribute_XMSG"), //$NON-NLS-1$
                        null);
            }
        }

        return;
    }

    /**
     * Checks a single attribute
     */
    private static void checkAttribute(ContextAttribute attribute, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // Stays null for input attributes, for unmapped ones, and for mappings whose target is not
        // an attribute; the overload then runs its unmapped-attribute checks.
        ContextAttribute mappedAttribute = null;

        // Only non-input attributes are looked up for a forward mapping; an input attribute goes
        // straight to the binding and type checks as if unmapped.
        if( !attribute.getIsInputElement() ) {
            //
            // check mapping
            //
            mappedAttribute = checkAttributeMapping(attribute, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
        }

        //
        // check attribute
        //
        checkAttribute(attribute, mappedAttribute, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);

        return;
    }

    /**
     * Checks an attribute's read-only flag against its origin's model property and its direct
     * mapping target. For unmapped attributes it also checks the model binding, dangling
     * references, the data type, and the mapping requirement for independent model-like
     * attributes.
     */
    private static void checkAttribute(ContextAttribute attribute, ContextAttribute mappedAttribute, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult,
            ICheckContext aCheckContext) {

        // The origin is the end of the chain that starts at the direct target. Example: attribute
        // A maps to B and B maps to C, so origin is C; an unmapped attribute is its own origin.
        ContextAttribute origin = attribute;
        if( mappedAttribute != null ) {
            ContextElement originContextElement = getOriginContextElement(mappedAttribute, ContextService.getOutgoingControllerUsages(mappedAttribute), false, aCheckContext);
            if( originContextElement instanceof ContextAttribute )
                origin = (ContextAttribute)originContextElement;
        }

        // Read with isOrigin true because origin has already been resolved above.
        ModelClassProperty referencedProperty = getReferencedProperty(origin, true, aCheckContext);

        //
        // read-only value
        //
        if( !attribute.getReadOnly() ) {
            // A writable attribute conflicts with a read-only model property of its origin. This
            // test wins, so the mapped-attribute test in the else branch runs only when the
            // property is absent or writable.
            if( referencedProperty != null && referencedProperty.getReadonly() ) {
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_INCOMPATIBLE_READONLY_TO_MODEL, attribute, 0, attribute, "readOnly", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ContextAttributeHasToBeReadOnly_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ModelPropAndAttributeHasToBeReadOnly_XMSG"), //$NON-NLS-1$
                        null);
            } else {
                // Example: attribute writable, direct target read-only, no read-only property: one
                // entry on readOnly. A read-only attribute never reaches either test.
                if( mappedAttribute != null && mappedAttribute.getReadOnly() ) {
                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_READONLY, attribute, 0, attribute, "readOnly", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextAttributeHasToBeReadOnly_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.MappedAttributeAndPresentAttrHasToBeReadOnly_XMSG"), //$NON-NLS-1$
                            null);
                }
            }
        }

        // The remaining checks apply only to attributes without an attribute mapping target.
        if( mappedAttribute == null ) {
            //
            // model relation (model dependent)
            //
            if( attribute.hasReferencedProperty() ) {
                // The model class comes from the attribute's own node. An entry needs all three
                // conditions, so a non-empty relation path accepts a property that is not on that
                // class.
                ModelClass modelClass = getModelClass(attribute.getNode(), false, aCheckContext);
                if( modelClass != null // node has a model class
                        && !ModelClassService.hasProperty(modelClass, referencedProperty) // referenced model property is not a member of the above model class
                        && (attribute.getPath() == null || attribute.getPath().length() == 0) // no model relation set
                ) {
                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_INCOMPATIBLE_MODEL_PROPERTY, attribute, 0, attribute, "referencedProperty", //$NON-NLS-1$ 
                            Messages.getString("WDCheckLayer.ContextChecker.ModelPropertyIsNotAMemberOfModel_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.SpecifyAValidRelation_XMSG"), //$NON-NLS-1$
                            null);
                }
            } else {
                // Fetched before the branch is chosen. It selects the message below: null gives
                // the not-bound text, while a key gives the removed-property text naming that key.
                DevelopmentObjectKey danglingModelProperty = getDanglingModelProperty(attribute, true, aCheckContext);
                //
                // model dependent
                //
                if( ContextService.isModelAttribute(attribute) ) {
                    // The entry is suppressed only for a model node whose model class cannot be
                    // resolved; any non-model node, or a model node with a class, gets the entry.
                    if( !ContextService.isModelNode(attribute.getNode()) || ContextService.getModelClass(attribute.getNode(), true) != null ) {
                        //
                        // no or invalid referenced model property
                        //
                        aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_DANGLING_MODEL_PROPERTY, attribute, 0, attribute, "referencedProperty", //$NON-NLS-1$
                                danglingModelProperty == null ? Messages.getString("WDCheckLayer.ContextChecker.ContextModelAttributeNotBound_XMSG") : Messages.getString( //$NON-NLS-1$
                                                "WDCheckLayer.ContextChecker.ContextAttributeRefersToARemoved_XMSG", new String[] { danglingModelProperty.toString() }), "", null); //$NON-NLS-1$
                    }
                }
                //
                // other "model-like" attributes
                //
                else if( danglingModelProperty != null ) {
                    // Same suppression rule with model-like nodes. Reaching this branch needs a
                    // dangling key, so a plain unbound non-model attribute never gets this entry.
                    if( !ContextService.isModelLikeNode(attribute.getNode()) || ContextService.getModelClass(attribute.getNode(), true) != null ) {
                        QuickfixList qfList = new QuickfixList();
                        qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MODEL_BINDING);
                        aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_DANGLING_MODEL_PROPERTY_UNIVERSAL, 
                        		attribute, 0, attribute, "referencedProperty", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.ContextAttributeRefersToARemoved_XMSG", new String[] { danglingModelProperty.toString() }),
                                Messages.getString("WDCheckLayer.ContextChecker.DeleteOrRebindModelAttribute_XMSG"),
                                qfList);
                    }
                }

                //
                // data type
                //
                else if( (getType(attribute, false, aCheckContext) == null) ) {
                    // Reached only for attributes that are neither model attributes nor dangling
                    // and have no type. A remembered type key makes the message concrete.
                    DevelopmentObjectKey danglingType = getDanglingType(attribute, false, aCheckContext);

                    String message = null;
                    if( danglingType != null ) {
                        // Message built as the missing-type text, then the key's string form, then
                        // a period.
                        message = Messages.getString("WDCheckLayer.ContextChecker.MissingTypeWas_XMSG") + danglingType + "."; //$NON-NLS-1$ //$NON-NLS-2$
                    } else {
                        message = Messages.getString("WDCheckLayer.ContextChecker.MissingType_XMSG"); //$NON-NLS-1$
                    }

                    QuickfixList qfList = new QuickfixList();
                    // The quickfix is referenced by the class name held in the string, not by a
                    // constant in ContextQuickfix.
                    qfList.addEntry("com.sap.ide.mmservices.wd.eclipse.controller.context.ContextQuickfixEclipse$SetTypeQuickfix"); //$NON-NLS-1$

                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_NO_TYPE, attribute, 0, attribute, "type", message, /* hint */
                            Messages.getString("WDCheckLayer.ContextChecker.TypeMightHveBeenDeletedFrmDictionary_XMSG"), qfList); //$NON-NLS-1$
                }
            }

            // Independent of the branches above: an unmapped model-like attribute directly under
            // the root is reported with an empty property name and an empty hint.
            if( attribute.getParent().getParent().isMDO() && ContextService.isModelLikeAttribute(attribute) ) {
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_MAPPING_NONE_FOR_INDEPENDENT_ATTRIBUTE, attribute, 0, attribute, "", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ContextModelAttributesHaveToBEMapped_XMSG"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    /**
     * Checks a node (<code>ContextNode</code> or <code>ContextRecursionNode</code>)
     */
    private static void checkNode(AbstractContextNode abstractNode, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // mappedNode is the direct mapping target, and origin becomes the end of its chain. node
        // is the ContextNode view, null for recursion nodes, and is only read on ContextNode
        // paths.
        AbstractContextNode mappedNode = null;
        AbstractContextNode origin = abstractNode;
        ContextNode node = null;

        if( abstractNode instanceof ContextNode ) {
            node = (ContextNode)abstractNode;
        }

        //
        // check mapping
        //
        if( !abstractNode.getIsInputElement() ) {
            // Non-input nodes only. The returned target can be of the wrong kind; checkMapping has
            // already reported that on full checks.
            mappedNode = checkNodeMapping(abstractNode, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
        }

        if( mappedNode != null ) {
            // The chain is followed from the direct target with its own outgoing usages. If the
            // chain ends in a non-node, the direct target serves as origin.
            ContextElement originContextElement = getOriginContextElement(mappedNode, ContextService.getOutgoingControllerUsages(mappedNode), false, aCheckContext);
            origin = (originContextElement instanceof AbstractContextNode) ? ((AbstractContextNode)originContextElement) : mappedNode;
            // The same cache lookup that checkNodeMapping used, so this is the mapping whose
            // element is mappedNode and it is not null here.
            ContextElementMapping mapping = getMapping(abstractNode, allControllerUsages, false, aCheckContext);
            ContextElementMappingTypeEnum mappingType = mapping.getMappingType();

            //
            // mapping type "collection_only": selection has to fit the
            // cardinality of the origin
            //
            if( aFullCheck && ContextElementMappingTypeEnum.COLLECTION_ONLY.equals(mappingType) ) {

                // check cardinalities
                if( abstractNode instanceof ContextNode ) {
                    // The node's own selection is judged against the cardinality at the end of the
                    // chain, not against the direct target, so multi-step mappings are judged by
                    // their last node.
                    if( !ContextService.isValidSelectionCardinality(node.getSelection(), ((ContextNode)origin).getCardinality()) ) {
                        aCheckResult.addEntry(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_CARDINALITIES, abstractNode, 1, abstractNode, "selection", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.InvalidCardinality_XMSG"), //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.ChooseAValidCardinality_XMSG"), //$NON-NLS-1$
                                null );
                    }
                }
            } else if( aFullCheck && ContextElementMappingTypeEnum.NOT_APPLICABLE.equals(mappingType) )
            {
                // 'not_applicable' values of mapping type are not allowed
                aCheckResult.addEntry(CHECK_ID_NODE_MAPPING_INVALID_MAPPING_TYPE, abstractNode, 0, abstractNode, "mappingType", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.InvalidMapping_XMSG"), Messages.getString("WDCheckLayer.ContextChecker.MappingTypeHasToBeCollectionOrSelection_XMSG"), null); //$NON-NLS-1$
            }

            // Independent elements have no relevant parent mapping, so only nodes below other
            // nodes have their parent's mapping checked.
            if( !ContextService.isIndependentContextElement(abstractNode) ) { // not independent -> parent node exists
                //
                // mapping of parent node is required
                //
                ContextNode parentNode = abstractNode.getParentNode();
                // In forward mode getMapping reads the cache and ignores the usage array, so
                // passing the parent's own outgoing usages makes no difference to the lookup.
                ContextElementMapping parentNodeMapping = getMapping(parentNode, ContextService.getOutgoingControllerUsages(parentNode), false, aCheckContext);
                // The missing parent mapping is filed on the parent node's mapping property, so
                // the child node itself carries no entry for it.
                if( parentNodeMapping == null ) { // no mapping for parent node
                    // -> ERROR
                    aCheckResult.addEntry(CHECK_ID_NODE_MAPPING_NO_PARENT_MAPPING, parentNode, 0, parentNode, "mapping", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.MissingMapping_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ParentAndChildHasToBeMapped_XMSG"), //$NON-NLS-1$
                            null);
                } else if( abstractNode instanceof ContextNode ) {
                    // parent mapped explicitly
                    if( getSingleton((ContextNode)origin, true, aCheckContext) && ContextElementMappingTypeEnum.COLLECTION_ONLY.equals(parentNodeMapping.getMappingType()) ) {
                        // Only ContextNodes get here. The origin's singleton flag, read through
                        // getSingleton, is compared with the parent's mapping type.
                        aCheckResult.addEntry(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SINGLETON_AND_MAPPING_TYPE, abstractNode, 0, abstractNode, "mappingType", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.InvalidMappingOrSingleton_XMSG"), //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.MappingNodeIsSingleton_XMSG", new String[] { abstractNode.getName() }), null); //$NON-NLS-1$
                    }
                }
            }
        } else if( abstractNode instanceof ContextNode ) {
            // Unmapped ContextNodes, including input nodes, must carry both values. The three
            // tests are exclusive: a node with cardinality NONE gets only the cardinality entry,
            // even if its selection is NONE as well.
            CardinalityEnum selection = node.getSelection();
            CardinalityEnum nodeCardinality = node.getCardinality();

            //
            // cardinality and selection of unmapped nodes have to be set
            //
            if( nodeCardinality == CardinalityEnum.NONE ) {
                aCheckResult.addEntry(CHECK_ID_NODE_INVALID_CARDINALITY, abstractNode, 0, abstractNode, "cardinality", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.JustInvalidCardinality_XMSG"), Messages.getString("WDCheckLayer.ContextChecker.ChangeValueOfCardinality_XMSG"), //$NON-NLS-1$
                        null);
            } else if( selection == CardinalityEnum.NONE ) {
                aCheckResult.addEntry(CHECK_ID_NODE_INVALID_SELECTION_CARDINALITY, abstractNode, 0, abstractNode, "selection", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.InvalidSelectionCardinality_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ChangeValueOfSelection_XMSG"), //$NON-NLS-1$
                        null);
            } else if( !ContextService.isValidSelectionCardinality(selection, nodeCardinality) )
            // selection may not be larger than cardinality
            {
                // Both values are set here but do not fit. The entry targets selection and uses
                // the third argument 1, unlike the 0 of the two tests above.
                aCheckResult.addEntry(CHECK_ID_NODE_INCOMPATIBLE_CARDINALITIES, abstractNode, 1, abstractNode, "selection", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.InvalidSelectionCardinality_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.ChangeValueOfCardinalityOrSelection_XMSG"), //$NON-NLS-1$
                        null);
            }
        }

        //
        // independent nodes have to be singletons
        //
        if( abstractNode instanceof ContextNode && !isValidSingletonValue((ContextNode)origin, true, aCheckContext) ) {
            // Runs for mapped and unmapped ContextNodes alike. The singleton value is judged on
            // the origin, which is the node itself when unmapped.
            aCheckResult.addEntry(CHECK_ID_NODE_INDEPENDENT_NOT_SINGLETON, abstractNode, 1, abstractNode, "singleton", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.InvalidSingletonValue_XMSG"), //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.TopLevelNodesShouldBeSetToTrue_XMSG"), //$NON-NLS-1$
                    null);
        }

        //
        // specific node types
        //
        if( abstractNode instanceof ContextNode ) {
            // A target of the wrong kind skips the kind-specific checks. When unmapped, the cast
            // of null is allowed and the overload runs its unmapped checks.
            if( mappedNode instanceof ContextNode || mappedNode == null ) {
                checkNode((ContextNode)abstractNode, (ContextNode)mappedNode, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
            }
        } else if( abstractNode instanceof ContextRecursionNode ) {
            if( mappedNode instanceof ContextRecursionNode || mappedNode == null ) {
                // Same rule for recursion nodes: only an unmapped node or a recursion-node target
                // is passed on.
                checkRecursionNode((ContextRecursionNode)abstractNode, (ContextRecursionNode)mappedNode, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
            }
        }

        if( abstractNode instanceof ContextNode ) {
            //
            // recursive check of sub nodes
            //

            if( node.getAttributeCount() > 0 ) {
                // Attributes are checked before child nodes, and each child recurses through
                // checkNode. Recursion nodes contribute no subtree here.
                checkAttributes(node.getAttributes(), node, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
            }

            if( node.getChildNodeCount() > 0 ) {
                checkNodes(node.getChildNodes(), node, allControllerUsages, aFullCheck, aCheckResult, aCheckContext);
            }
        }

        return;
    }

    /**
     * Checks the model binding and supplying relation role of the specified
     * ContextNode. Sub nodes and sub attributes are not included in this check.
     */
    private static void checkNode(ContextNode node, ContextNode mappedNode, ControllerUsage[] allControllerUsages, boolean fullCheck, CheckResult checkResult, ICheckContext checkContext) {
        // Every check here needs an unmapped node; a mapped node returns without entries.
        if( mappedNode == null ) { // node is not mapped
            //
            // model dependent (model relation)
            //
            if( !node.hasModelClass() ) {
                // Looked up only when no model class is bound. The key is read through the mapping
                // cache with isOrigin true.
                DevelopmentObjectKey danglingModelClass = getDanglingModelClass(node, true, checkContext);
                // A model node without a class is reported whatever the key is; only a non-model
                // node falls through to the dangling-class branch.
                if( ContextService.isModelNode(node) ) {
                    // error: model node has to be bound to a model class
                    checkResult.addEntry(CHECK_ID_NODE_NO_MODEL_CLASS, node, 0, node, "modelClass", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextModelNodeNotBoundToModelClass_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextModelNodeNotAModelClass_XMSG"), //$NON-NLS-1$
                            null);
                } else if( danglingModelClass != null ) {
                    // error: model binding refers to a removed model class
                    QuickfixList qfList = new QuickfixList();
                    qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MODEL_BINDING);
                    checkResult.addEntry(CHECK_ID_NODE_DANGLING_MODEL_CLASS, node, 0, node, "modelClass", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextNodeRefresRemovedModel_XMSG", new String[] { danglingModelClass.toString() }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DeleteOrRebindModelBinding_XMSG"), qfList); //$NON-NLS-1$
                }
            }

            //
            // supplying relation role
            //
            if( node.hasSupplyingRelationRole() ) {
                // A role that is set is only tested for validity. The missing-role case is handled
                // by the else branch.
                if( !ContextService.isValidSupplyingRelationRole(node, node.getSupplyingRelationRole()) ) // invalid supplying relation role
                {
                    checkResult.addEntry(CHECK_ID_NODE_INVALID_SUPPL_REL_ROLE, node, 0, node, "supplyingRelationRole", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.InvalidSupplyingRelationRole_XMSG"), //$NON-NLS-1$
                            "", //$NON-NLS-1$
                            null); // nothing to fix
                }
            } else if( // no role bound
            ContextService.isModelNode(node) // relates to a model node
                    && !node.getIsInputElement() // is no input element
                    && !node.getParentNode().getParent().isMDO() // parent node is not on toplevel
            ) {
                // search for a parent node that has a supply function
                ContextNode tmp = node;
                // Walks up while the current node has no supply function and its parent is a
                // ContextNode. Example: C under B under top-level A, none with a supply function:
                // tmp moves C, B, A and stops because A's parent is not a ContextNode.
                while( !tmp.hasSupplyFunction() && tmp.getParent() instanceof ContextNode ) {
                    tmp = (ContextNode)tmp.getParent();
                }

                // The entry is added only when the walk ended at a node whose parent reports
                // isMDO. A supply function on the node itself or on an intermediate ancestor stops
                // the walk earlier and prevents it.
                if( tmp.getParent().isMDO() ) // no node up to the toplevel defines a supply function
                {
                    checkResult.addEntry(CHECK_ID_NODE_NO_SUPPL_REL_ROLE_OR_SUPPL_FUNCTION, node, 2, node, "supplyingRelationRole", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.MissingSupplyRelation_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ChildNodeMissingSupplyFunction_YDES"), //$NON-NLS-1$
                            null );
                }
            }
        }

        return;
    }

    /**
     * Unmapped recursion nodes need a repeated node, and on full checks that node is validated.
     * Mapped ones are validated against the mapping on full checks only. Each validator returns an
     * error text or null, and any text becomes the entry message.
     */
    private static void checkRecursionNode(ContextRecursionNode node, ContextRecursionNode mappedNode, ControllerUsage[] allControllerUsages, boolean fullCheck, CheckResult checkResult,
            ICheckContext checkContext) {
        if( mappedNode == null )// node is not mapped
        {
            //
            // repeated node of the recursion node is required
            //
            AbstractContextNode repeatedNode = node.getRepeatedNode();
            if( repeatedNode == null ) {
                //
                // no repeated node
                //
                checkResult.addEntry(CHECK_ID_RECNODE_NO_REPEATED_NODE, node, 0, node, "repeatedNode", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.RepeatedNodeReferenceNotSet_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.RepeatedNodeMustReferChildNode_XMSG"), //$NON-NLS-1$ 
                        null );
            } else if( fullCheck ) {
                //
                // validity of the repeated node
                //
                String errorMsg = ContextService.isValidRepeatedNode(node.getRepeatedNode(), node);
                // The returned text is the whole message; the hint stays empty because there is
                // nothing to fix automatically.
                if( errorMsg != null ) {
                    checkResult.addEntry(CHECK_ID_RECNODE_INVALID_REPEATED_NODE, node, 0, node, "repeatedNode", //$NON-NLS-1$ 
                            errorMsg, "", // nothing to fix
                            null);
                }
            }
        } else if( fullCheck ) {
            // mapped recursion node -> check repeated node of mapped recursion
            // node
            String errorMsg = ContextService.isValidRepeatedNodeForMapping(node, mappedNode, new MappedElementProvider(new ControllerUsageProvider(allControllerUsages)));
            // The validator receives the usages of this check, wrapped in ControllerUsageProvider
            // and MappedElementProvider, together with the node and its direct target.
            if( errorMsg != null ) {
                checkResult.addEntry(CHECK_ID_RECNODE_MAPPING_INVALID_REPEATED_NODE, node, 0, node, "repeatedNode", //$NON-NLS-1$ 
                        errorMsg, "", // nothing to fix
                        null);
            }
        }

        return;
    }

    // ----------------------------------------

    /**
     * Checks the forward mapping of the specified attribute.
     * 
     * @param element
     * @param allControllerUsages
     * @param aFullCheck
     * @param aCheckResult
     * @param aCheckContext
     * @return The mapped attribute or <code>null</code>
     */
    private static ContextAttribute checkAttributeMapping(ContextAttribute element, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // Forward variant: the reverse flag is false, so every mapping lookup below goes through
        // the ContextMappingCache.
        return checkAttributeMapping(element, allControllerUsages, aFullCheck, aCheckResult, false, aCheckContext);
    }

    private static AbstractContextNode checkNodeMapping(AbstractContextNode element, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult, ICheckContext aCheckContext) {
        // Forward variant for nodes; a target of any node kind is returned.
        return checkNodeMapping(element, allControllerUsages, aFullCheck, aCheckResult, false, aCheckContext);
    }

    /**
     * Checks the reverse mapping of the specified input node of the used
     * component controller, and of all its input sub nodes and input
     * attributes.
     * 
     * @param element
     * @param allControllerUsages
     *            Outgoing usages of the component controller usage
     * @param componentControllerUsage
     * @param aFullCheck
     * @param aCheckResult
     * @param aCheckContext
     */
    private static void checkReverseNodeMapping(ContextNode element, ControllerUsage[] allControllerUsages, ComponentControllerUsage componentControllerUsage, boolean aFullCheck,
            CheckResult aCheckResult, ICheckContext aCheckContext) {
        ContextNode mappedNode = null;
        ContextNode origin = null;
        // checkNodeMapping returns any AbstractContextNode target. A target of another kind is
        // reported there on a full check and treated as unmapped here.
        AbstractContextNode mappedAbstractNode = checkNodeMapping(element, allControllerUsages, aFullCheck, aCheckResult, true, aCheckContext);
        // Only a ContextNode target counts as mapped for the checks below; anything else leaves
        // mappedNode null, and only the children are visited.
        mappedNode = (mappedAbstractNode instanceof ContextNode) ? (ContextNode)mappedAbstractNode : null;

        if( mappedNode != null ) {
            // The reverse lookup found the mapping into the other component. From the target
            // onward, the chain is followed in forward mode with the target's own usages.
            ContextElement originContextElement = getOriginContextElement(mappedNode, ContextService.getOutgoingControllerUsages(mappedNode), false, aCheckContext);
            origin = (originContextElement instanceof AbstractContextNode) ? ((ContextNode)originContextElement) : mappedNode;
            // A reverse lookup over the same usages as checkNodeMapping, so it returns the mapping
            // that produced mappedNode.
            ContextElementMapping mapping = getMapping(element, allControllerUsages, true, aCheckContext);

            //
            // (1.) cardinalities are identical
            //
            if( origin.getCardinality() != element.getCardinality() ) {
                // Any difference in cardinality is an entry; the code has no notion of a wider or
                // narrower value being acceptable.
                aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_CARDINALITIES_REVERSE, mapping, 0, mapping, null,
                        getAbsoluteName(componentControllerUsage, element) + Messages.getString("WDCheckLayer.ContextChecker.InvalidCardinalityValue_XMSG"), //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.CardinalityOfBothNodesBeIdentical_XMSg"), //$NON-NLS-1$
                        null);
            }

            //
            // (2.) selections are identical (collection_and_selection only)
            //
            if( ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(mapping.getMappingType()) ) {
                // getSelectionCardinality follows COLLECTION_AND_SELECTION mappings from the
                // direct target, so the compared selection is that of the first node in that chain
                // which is input or not mapped that way.
                if( getSelectionCardinality(mappedNode, aCheckContext) != element.getSelection() ) {
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SELECTION_AND_MAPPING_TYPE_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.InvalidCardinalityValue_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.SelectionCardinalityOfBothContextNodesShouldBeSame_YDES"), //$NON-NLS-1$
                            null);
                }

                //
                // (3.) initialize lead selection (collection_and_selection only)
                //
                if( element.getInitializeLeadSelection() && !getInititializeLeadSelection(mappedNode, aCheckContext) ) {
                    // Only element true with the mapped side false is reported; element false with
                    // the mapped side true passes.
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_INITLEADSEL_AND_MAPPING_TYPE_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.InvalidInitializeLeadSelection_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.MappingNodeShouldBeTrue_YDES"), //$NON-NLS-1$
                            null);
                }
            } else if( aFullCheck && ContextElementMappingTypeEnum.NOT_APPLICABLE.equals(mapping.getMappingType()) ) {
                // not applicable is not allowed
                aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INVALID_MAPPING_TYPE_REVERSE, mapping, 0, mapping, null, Messages
                        .getString("WDCheckLayer.ContextChecker.InvalidMappingType_XMSG", new String[] { //$NON-NLS-1$
                                        getAbsoluteName(componentControllerUsage, element) }),
                        Messages.getString("WDCheckLayer.ContextChecker.MappingTypeShouldBeSetProperly_XMSG"), null); //$NON-NLS-1$
            }

            // Independent elements skip the parent checks; for nested ones the parent must have a
            // reverse mapping too.
            if( !ContextService.isIndependentContextElement(element) ) { // not independent -> parent node exists
                //
                // (4.) parent must be mapped too
                //
                ContextNode parentNode = element.getParentNode();
                // The parent is searched in reverse mode over the same outgoing usages as the
                // element.
                ContextElementMapping parentNodeMapping = getMapping(parentNode, allControllerUsages, true, aCheckContext);
                if( parentNodeMapping == null ) {
                    // no mapping for parent node -> ERROR
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_NO_PARENT_MAPPING_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.ContextNodeMappingMissing_XMSG", new String[] { getAbsoluteName(componentControllerUsage, parentNode) }), Messages //$NON-NLS-1$
                                    .getString("WDCheckLayer.ContextChecker.BothChildAndParentShouldBeMapped_XMSG"), null); //$NON-NLS-1$
                } else if( getSingleton(origin, true, aCheckContext)
                        && ContextElementMappingTypeEnum.COLLECTION_ONLY.equals(parentNodeMapping.getMappingType()) ) {
                    // singleton may not be mapped below a collection-only mapping
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SELECTION_AND_MAPPING_TYPE_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.JustInvalidMappingType_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.NodeIsASingletonNode_XMSG", new String[] { element.getName() }), //$NON-NLS-1$
                            null);
                }
            }

            //
            // (5.) identical singleton value
            //
            if( origin.getSingleton() != element.getSingleton() ) {
                // Compared directly on origin and element; the check above read the origin's flag
                // through getSingleton.
                aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_SINGLETON_REVERSE, mapping, 0, mapping, null,
                        Messages.getString("WDCheckLayer.ContextChecker.InvalidSingletonValueOfMappedContextNode_XMSG", new String[] { //$NON-NLS-1$
                                        getAbsoluteName(componentControllerUsage, element) }),
                        Messages.getString("WDCheckLayer.ContextChecker.SingletonValuesMustBeIdentical_XMSG"), //$NON-NLS-1$
                        null);
            }

            // Both are looked up with isOrigin true. A null on either side skips the comparison,
            // so a missing model class is never reported here.
            ModelClass originModelClass = getModelClass(origin, true, aCheckContext);
            ModelClass modelClass = getModelClass(element, true, aCheckContext);

            //
            // (6.) model classes must be identical
            //
            if( originModelClass != null && modelClass != null && !originModelClass.equals(modelClass) ) {
                aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_MODEL_CLASSES_REVERSE, mapping, 0, mapping, null,
                        Messages.getString("WDCheckLayer.ContextChecker.MappedContextNodeModelClassDifferent_XMSG", //$NON-NLS-1$
                                        new String[] { getAbsoluteName(componentControllerUsage, element) }),
                        Messages.getString("WDCheckLayer.ContextChecker.ContextNodesNotBoundToSameModelClass_XMSG"), null); //$NON-NLS-1$
            }

            //
            // (7.) dictionary structure must be identical
            //
            DtStructure nodeType = getStructure(element, true, aCheckContext);
            // The structure check runs only when the element has a structure. If the origin has
            // one and the element does not, the pair passes.
            if( nodeType != null ) { // node has a structure binding
                DtStructure originType = getStructure(origin, true, aCheckContext);
                if( originType != null ) {
                    // check origin against bound structure
                    if( !nodeType.equals(originType) ) {
                        aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_INCOMPATIBLE_STRUCTURES_REVERSE, mapping, 0, mapping, null,
                                Messages.getString("WDCheckLayer.ContextChecker.DictionaryStructureDoesNotMatch_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.ContextNodesNotBoundToSameDictionaryStructure_XMSG"), //$NON-NLS-1$
                                null );
                    }
                } else {
                    // no structure bound to origin
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_NODE_MAPPING_NO_STRUCTURE_REVERSE, mapping, 0, mapping, null,
                            getAbsoluteName(componentControllerUsage, element) + Messages.getString("WDCheckLayer.ContextChecker.MappedContextNodeBindingMissing_XMSG"), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextNodesNotBoundToSameDictionaryStructure_XMSG"), //$NON-NLS-1$
                            null );
                }
            }
        }

        //
        // (8.) check child attributes and child nodes
        //
        if( element.getAttributeCount() > 0 ) {
            // Children are visited whether or not this node was mapped, and only input children
            // are followed, as at the top level.
            ContextAttribute[] childAttributes = element.getAttributes();
            for( int i = 0; i < childAttributes.length; i++ ) {
                if( childAttributes[i].getIsInputElement() ) {
                    checkReverseAttributeMapping(childAttributes[i], allControllerUsages, componentControllerUsage, aFullCheck, aCheckResult, aCheckContext);
                }
            }
        }

        if( element.getChildNodeCount() > 0 ) {
            AbstractContextNode[] childNodes = element.getChildNodes();
            for( int i = 0; i < childNodes.length; i++ ) {
                // Recursion-node children and non-input children are skipped, together with their
                // subtrees.
                if( childNodes[i].getIsInputElement() && childNodes[i] instanceof ContextNode ) {
                    checkReverseNodeMapping((ContextNode)childNodes[i], allControllerUsages, componentControllerUsage, aFullCheck, aCheckResult, aCheckContext);
                }
            }
        }

        return;
    }

    /**
     * Checks the reverse mapping of the specified input attribute of the used
     * component controller.
     * 
     * @param element
     * @param allControllerUsages
     *            Outgoing usages of the component controller usage
     * @param componentControllerUsage
     * @param aFullCheck
     * @param aCheckResult
     * @param aCheckContext
     */
    private static void checkReverseAttributeMapping(ContextAttribute element, ControllerUsage[] allControllerUsages, ComponentControllerUsage componentControllerUsage, boolean aFullCheck,
            CheckResult aCheckResult, ICheckContext aCheckContext) {
        // Reverse mode; the result is null for an unmapped attribute or a non-attribute target,
        // and then nothing else is checked.
        ContextAttribute mappedAttribute = checkAttributeMapping(element, allControllerUsages, aFullCheck, aCheckResult, true, aCheckContext);
        if( mappedAttribute != null ) {
            // Reverse lookup over the same usages, returning the mapping whose target is
            // mappedAttribute.
            ContextElementMapping mapping = getMapping(element, allControllerUsages, true, aCheckContext);

            ContextElement originContextElement = getOriginContextElement(mappedAttribute, ContextService.getOutgoingControllerUsages(mappedAttribute), false, aCheckContext);
            // The chain from the direct target is followed in forward mode; a non-attribute end
            // falls back to the direct target.
            ContextAttribute origin = (originContextElement instanceof ContextAttribute) ? ((ContextAttribute)originContextElement) : mappedAttribute;
            ModelClassProperty elementReferencedProperty = getReferencedProperty(element, true, aCheckContext);
            ModelClassProperty originReferencedProperty = getReferencedProperty(origin, true, aCheckContext);

            //
            // (1.) reference to identical model property
            //
            if( originReferencedProperty != null && elementReferencedProperty != null ) {
                // Property bindings take precedence: when both sides have one, they are compared
                // by equals and neither fields nor types are looked at.
                if( !elementReferencedProperty.equals(originReferencedProperty) ) {
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_MODEL_PROPERTIES_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.ModelClassPropertyDoesntMatch_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ContextAttributesBoundIndifferent_XMSG"), //$NON-NLS-1$
                            null);
                }
            } else if( element.hasStructureElement() ) {

                //
                // (2.) reference to identical dictionary field
                //
                DtField elementDictionaryField = getStructureElement(element, true, aCheckContext);
                // Reached only when the element declares a structure element. The origin's field
                // decides between the mismatch entry and the missing-field entry.
                DtField originDictionaryField = getStructureElement(origin, true, aCheckContext);
                if( originDictionaryField != null ) {
                    if( !elementDictionaryField.equals(originDictionaryField) ) {
                        aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_STRUCTURE_FIELDS_REVERSE, mapping, 0, mapping, null,
                                Messages.getString("WDCheckLayer.ContextChecker.DictionaryFieldDoesntMatch_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.DictionaryFieldShouldHaveSameContextAtt_XMSG"), //$NON-NLS-1$
                                null);
                    }
                } else {
                    // no structure field bound to origin
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_NO_STRUCTURE_FIELD_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.DictionaryStructureBindingMissing_XMSG", new String[] { getAbsoluteName(componentControllerUsage, element) }), //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DictionaryFieldShouldHaveSameContextAtt_XMSG"), //$NON-NLS-1$
                            null);
                }
            } else {
                //
                // (3.) assignability of types
                //
                DevelopmentObject elementType = getType(element, true, aCheckContext);
                // The type branch is reached when the property pair is incomplete and the element
                // has no structure element. Each missing type gets its own entry, and
                // assignability needs both.
                DevelopmentObject originType = getType(origin, true, aCheckContext);
                if( elementType == null ) {
                    String hint = Messages.getString("WDCheckLayer.ContextChecker.ContextAttributeMissing_XMSG", //$NON-NLS-1$
                                    new String[] { element.getName() });
                    // For an external element the inconsistency text is appended to the
                    // missing-type hint, giving one concatenated hint.
                    if( element.isExternal() ) {
                        hint = hint + Messages.getString("WDCheckLayer.ContextChecker.InconsistentOrMissingPP_XMSG"); //$NON-NLS-1$
                    }
                    // The message is only the absolute name (usage path, relative element path and
                    // ": "); the explanation is in the hint.
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_NO_TYPE_REVERSE, mapping, 0, mapping, null, getAbsoluteName(
                            componentControllerUsage, element), hint, null);
                }

                if( originType == null ) {
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_NO_ORIGIN_TYPE_REVERSE, mapping, 0, mapping, null, getAbsoluteName(
                            componentControllerUsage, element), Messages.getString("WDCheckLayer.ContextChecker.MappedContextAttributeMissing_XMSG", //$NON-NLS-1$
                            new String[] { origin.getName() }), null);
                }

                if( elementType != null && originType != null ) {
                    // The element type is passed first and the origin type second. A null result
                    // counts as assignable, and any other result is appended after the name.
                    String checkMessage = TypeService.areTypesAssignable(new CompoundType(elementType), new CompoundType(originType));
                    if( checkMessage != null ) {
                        aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_INCOMPATIBLE_TYPES_REVERSE, mapping, 0, mapping, null,
                                getAbsoluteName(componentControllerUsage, element) + ": " + checkMessage, //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.AssignmentCompatibleReferencedTypes_XMSG"), null); //$NON-NLS-1$
                    }
                }
            }
        }

        return;
    }

    /**
     * Checks the mapping of the specified attribute, the mapping of its parent
     * node and the type of the mapped attribute against the implemented
     * element.
     * 
     * @param attribute
     *            The current attribute
     * @param allControllerUsages
     *            The relevant controller usages
     * @param aFullCheck
     * @param aCheckResult
     * @param checkReverseMapping
     *            <code>true</code> for reverse mappings
     * @param aCheckContext
     * @return The mapped attribute or <code>null</code>
     */
    private static ContextAttribute checkAttributeMapping(ContextAttribute attribute, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult,
            boolean checkReverseMapping, ICheckContext aCheckContext) {
        // checkMapping reports missing or wrong-kind targets. Only an attribute target is kept,
        // and anything else is returned as null.
        ContextElement mappedElement = checkMapping(attribute, allControllerUsages, aFullCheck, aCheckResult, checkReverseMapping, aCheckContext);
        ContextAttribute mappedAttribute = (mappedElement instanceof ContextAttribute) ? ((ContextAttribute)mappedElement) : null;

        if( mappedAttribute != null ) {
            // The attribute's parent node must itself be mapped unless it is top level, that is,
            // its own parent reports isMDO.
            ContextElement parentNode = (ContextElement)attribute.getParent();
            // Example: attribute x of nested node N is mapped but N is not: an entry is made, on
            // the mapping in reverse mode or on x in forward mode.
            if( !parentNode.getParent().isMDO() && !hasValidMapping(parentNode, allControllerUsages, checkReverseMapping, aCheckContext) ) {
                //
                // parent node has to be mapped, too
                //
                if( checkReverseMapping ) {
                    // Reverse entries are filed on the attribute's mapping with hidden DO
                    // properties; the forward entry below goes on the attribute itself.
                    ContextElementMapping mapping = getMapping(attribute, allControllerUsages, checkReverseMapping, aCheckContext);
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_ATTRIBUTE_MAPPING_NO_PARENT_MAPPING_REVERSE, mapping, 0, mapping, null, Messages.getString(
                            "WDCheckLayer.ContextChecker.InvalidMappingDefinition_XMSG", //$NON-NLS-1$
                            new String[] { ContextService.getAbsoluteContextElementPath(attribute) }),
                            Messages.getString("WDCheckLayer.ContextChecker.PartElementOrMappingMustBeRemoved_XMSG"), //$NON-NLS-1$
                            null);
                } else {
                    // no mapping of parent node
                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_MAPPING_NO_PARENT_MAPPING, attribute, 0, attribute,
                            null, Messages.getString("WDCheckLayer.ContextChecker.InvalidMappingDefinition_XMSG", //$NON-NLS-1$
                                    new String[] { ContextService.getAbsoluteContextElementPath(attribute) }),
                            Messages.getString("WDCheckLayer.ContextChecker.PartElementOrMappingMustBeRemoved_XMSG"), null); //$NON-NLS-1$
                }
            }

            //
            // check type of the mapped attribute against the implemented element
            //
            ContextElement interfaceContextElement = ContextService.getImplementedElement(mappedAttribute);
            // When the mapped attribute implements an attribute of another context, their types
            // are compared.
            if( (interfaceContextElement != null)
                    && (interfaceContextElement instanceof ContextAttribute) ) {
                DevelopmentObject interfaceContextAttibType = ((ContextAttribute)interfaceContextElement).getType();
                DevelopmentObject mappedAttribType = mappedAttribute.getType();

                // An entry needs the two types to differ by equals while TypeService still returns
                // null for them. Types that are not assignable produce no entry here.
                if( (mappedAttribType != null) && (interfaceContextAttibType != null) && !mappedAttribType.equals(interfaceContextAttibType) ) {
                    if( TypeService.areTypesAssignable(new CompoundType(interfaceContextAttibType), new CompoundType(mappedAttribType)) == null ) {
                        // Filed on the mapped attribute, not on the checked attribute, with the
                        // third argument 1. The message repeats the mapped attribute's path.
                        aCheckResult.addEntry(CHECK_ID_PARENT_ATTRIBUTE_CHILD_ATTRIBUTE_NOT_SAME, mappedAttribute, 1, mappedAttribute, null, Messages.getString(
                                "WDCheckLayer.ContextChecker.TypeIgnored_XFLD", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(mappedAttribute), ContextService.getAbsoluteContextElementPath(interfaceContextElement),
                                        ContextService.getAbsoluteContextElementPath(mappedAttribute) }),
                                Messages.getString("WDCheckLayer.ContextChecker.TypeShouldBeSame_XFLD"), null); //$NON-NLS-1$
                    }
                }
            }
        }

        return mappedAttribute;
    }

    /**
     * Checks the target node of a node mapping for compatibility reasons.
     * 
     * @param node
     *            The node whose mapping has to be checked
     * @param allControllerUsages
     *            The relevant controller usages
     * @param aFullCheck
     * @param aCheckResult
     * @param checkReverseMapping
     * @param aCheckContext
     * @return The mapped node or null if no mapping is defined
     */
    private static AbstractContextNode checkNodeMapping(AbstractContextNode node, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult,
            boolean checkReverseMapping, ICheckContext aCheckContext) {

        ContextElement mappedElement = checkMapping(node, allControllerUsages, aFullCheck, aCheckResult, checkReverseMapping, aCheckContext);
        // Any node kind passes, including a recursion node mapped from a ContextNode; callers
        // decide by kind.
        AbstractContextNode mappedNode = (mappedElement instanceof AbstractContextNode) ? (AbstractContextNode)mappedElement : null;

        return mappedNode;
    }

    /**
     * Checks the mapping of the specified element for a missing mapped element
     * and, on a full check, for an incompatible kind of the mapped element.
     * 
     * @param element
     *            The element whose mapping is checked
     * @param allControllerUsages
     *            The filter of relevant controller usages for the check
     * @param aFullCheck
     * @param aCheckResult
     * @param checkReverseMapping
     * @param aCheckContext
     * @return The mapped element or <code>null</code> if element is unmapped
     */
    private static ContextElement checkMapping(ContextElement element, ControllerUsage[] allControllerUsages, boolean aFullCheck, CheckResult aCheckResult, boolean checkReverseMapping,
            ICheckContext aCheckContext) {

        // Reverse mode searches allControllerUsages through ContextService. Forward mode asks the
        // cache by element and ignores the array.
        ContextElementMapping mapping = getMapping(element, allControllerUsages, checkReverseMapping, aCheckContext);

        //
        // check for non-existing mapped elements and
        // incompatible type of the mapped elements
        //
        ContextElement mappedElement = null;
        // No mapping means unmapped: no entry, and null is returned.
        if( mapping != null ) {

            if( mapping.hasMappedElement() ) {
                // The target is returned even when its kind mismatches, so the kind checks below
                // only add entries.
                mappedElement = mapping.getMappedElement();

                //
                // check for element type of the mapped element
                //
                if( aFullCheck )
                {
                    // node types
                    if( (element instanceof ContextNode) && !(mappedElement instanceof ContextNode) ) {
                        // Kind mismatches are reported on full checks only, and each offers the
                        // delete-mapping quickfix.
                        QuickfixList qfList = new QuickfixList();
                        qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MAPPING);
                        // Reverse entries are filed on the mapping; forward entries are filed on
                        // the element with the mapping as the object.
                        if( checkReverseMapping ) {
                            aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_INCOMPATIBLE_NODE_REVERSE, mapping, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedNodeIsNotContextNode_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapToAnotherContextNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        } else {
                            aCheckResult.addEntry(CHECK_ID_MAPPING_INCOMPATIBLE_NODE, element, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedNodeIsNotContextNode_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapToAnotherContextNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        }
                    } else if( (element instanceof ContextRecursionNode) && !(mappedElement instanceof ContextRecursionNode) ) {
                        QuickfixList qfList = new QuickfixList();
                        qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MAPPING);
                        if( checkReverseMapping ) {
                            aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_INCOMPATIBLE_RECURSION_NODE_REVERSE, mapping, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedNodeIsNotRecursionNode_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapNodeToAnotherRecursionNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        } else {
                            aCheckResult.addEntry(CHECK_ID_MAPPING_INCOMPATIBLE_RECURSION_NODE, element, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedNodeIsNotRecursionNode_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapNodeToAnotherRecursionNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        }
                    } else if( (element instanceof ContextAttribute) && !(mappedElement instanceof ContextAttribute) ) // attribute types
                    {
                        QuickfixList qfList = new QuickfixList();
                        qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MAPPING);
                        if( checkReverseMapping ) {
                            aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_INCOMPATIBLE_ATTRIBUTE_REVERSE, mapping, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedAttributeIsNotContextAttribute_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapAttributeToAnotherRecursionNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        } else {
                            aCheckResult.addEntry(CHECK_ID_MAPPING_INCOMPATIBLE_ATTRIBUTE, element, 0, mapping, "Mapping target", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.MappedNodeIsNotContextAttribute_XMSG"), //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.RemoveOrMapNodeToAnotherContextNode_XMSG"), //$NON-NLS-1$
                                    qfList);
                        }
                    }
                }
            } else {
                // no element found -> no further checks are possible
                QuickfixList qfList = new QuickfixList();
                // A mapping without a target is reported with the delete-mapping quickfix, and
                // null is returned so callers treat the element as unmapped.
                qfList.addEntry(ContextQuickfix.QUICKFIX_DELETE_MAPPING);
                if( checkReverseMapping ) {
                    aCheckResult.addEntryWithHiddenDOProperties(CHECK_ID_MAPPING_MAPPED_ELEMENT_MISSING_REVERSE, mapping, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.MappingDefinitionInconsistent_XMSG", //$NON-NLS-1$
                                            new String[] { ContextService.getAbsoluteContextElementPath(element) }),
                            Messages.getString("WDCheckLayer.ContextChecker.RemoveOrRedefineMapping_XMSG"), qfList); //$NON-NLS-1$
                } else {
                    aCheckResult.addEntry(CHECK_ID_MAPPING_MAPPED_ELEMENT_MISSING, element, 0, mapping, null,
                            Messages.getString("WDCheckLayer.ContextChecker.MappingDefinitionInconsistent_XMSG", //$NON-NLS-1$
                                            new String[] { ContextService.getAbsoluteContextElementPath(element) }),
                            Messages.getString("WDCheckLayer.ContextChecker.RemoveOrRedefineMapping_XMSG"), qfList); //$NON-NLS-1$
                }
            }
        }

        return mappedElement;
    }

    // ----------------------------------------

    /**
     * Checks, if the specified node hierarchies are compatible for the
     * case <code>implementation implements definition</code>.
     * 
     * @param definition
     * @param implementation
     * @param ignoreMissingElementsInImplementation
     * @param infoForUsedImplementingElements
     *            If set to <code>true</code>, matching implementing elements
     *            are reported
     * @param aCheckResult
     * @param aCheckContext
     * @return <code>true</code>, if the implementation is compatible
     */
    private static boolean isAssignableFrom(AbstractContextNode definition, AbstractContextNode implementation, boolean ignoreMissingElementsInImplementation,
            boolean infoForUsedImplementingElements, CheckResult aCheckResult, ICheckContext aCheckContext) {

        // The implementing node is followed to the end of its forward mapping chain. mapped is
        // true whenever the chain moved away from the node itself.
        ContextElement mappedImplementingNode = getOriginContextElement(implementation, ContextService.getOutgoingControllerUsages(implementation), false, aCheckContext);
        AbstractContextNode origin = (mappedImplementingNode instanceof AbstractContextNode) ? ((AbstractContextNode)mappedImplementingNode) : implementation;
        boolean mapped = (origin != implementation);

        boolean rc = true;
        // The whole comparison is skipped, returning true without entries, when no match info is
        // wanted, the implementation is unmapped, and isEqualTo holds.
        if( infoForUsedImplementingElements || mapped || !(definition.isEqualTo(implementation)) ) {
            //
            // local information
            //
            if( definition.getIsInputElement() != implementation.getIsInputElement() ) {
                // The input flag and the name are taken from the implementation itself, not from
                // its origin.
                aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_INPUT_ELEMENT, implementation, 0, implementation, "isInputElement", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                        "", //$NON-NLS-1$
                        null);
                rc = false;
            }

            if( !definition.getName().equals(implementation.getName()) ) {
                aCheckResult.addEntry(CHECK_ID_NODE_IMPL_DIFFERENT_NAMES, implementation, 0, implementation, "name", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                        "", //$NON-NLS-1$
                        null);
                rc = false;
            }

            // Two ContextNodes are compared in full. Two recursion nodes use the recursion
            // overload, and any other pairing yields the single incompatible entry.
            if( definition instanceof ContextNode && implementation instanceof ContextNode ) {
                ContextNode definitionNode = (ContextNode)definition;
                ContextNode elementNode = (ContextNode)implementation;
                // origin is the implementation or the end of its chain. Cardinality, singleton and
                // supplying role are read from it, while lead selection, selection and bindings
                // use the implementing node.
                ContextNode mappedNodeOrigin = (ContextNode)origin;

                //
                // recursion
                //
                if( definitionNode.getChildNodeCount() > 0 ) {
                    //
                    // definition has child nodes
                    //
                    AbstractContextNode[] definitionChildNodes = definitionNode.getChildNodes();
                    for( int i = 0; i < definitionChildNodes.length; i++ ) {
                        AbstractContextNode definitionChildNode = definitionChildNodes[i];

                        // Children are paired by the definition child's name. Implementation
                        // children that the definition lacks are never visited or reported.
                        AbstractContextNode elementChildNode = elementNode.getChildNode(definitionChildNodes[i].getName());
                        // rc &= keeps the result false once a child fails, but the loop goes on,
                        // so entries for every child are collected.
                        if( elementChildNode != null ) {
                            // context node found
                            rc &= isAssignableFrom(definitionChildNode, elementChildNode, ignoreMissingElementsInImplementation, infoForUsedImplementingElements, aCheckResult, aCheckContext);
                        } else if( !ignoreMissingElementsInImplementation ) {
                            // context node doesn't exist in the implementation
                            aCheckResult.addEntry(CHECK_ID_NODE_IMPL_MISSING, elementNode, 0, elementNode, "", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.ContextNodeMissingInInterfaceImpl_XMSG", new String[] { //$NON-NLS-1$
                                                            ContextService.getAbsoluteContextElementPath(definitionChildNode) }),
                                    Messages.getString("WDCheckLayer.ContextChecker.NodeCanBeCopiedFromInterfaceDef_XMSG"), //$NON-NLS-1$
                                    null );
                            rc = false;
                        }
                    }
                }

                //
                // context attributes
                //
                if( definitionNode.getAttributeCount() > 0 ) {
                    //
                    // definition has child attributes
                    //
                    ContextAttribute[] definitionChildAttributes = definitionNode.getAttributes();
                    for( int i = 0; i < definitionChildAttributes.length; i++ ) {
                        ContextAttribute definitionChildAttribute = definitionChildAttributes[i];

                        // Attributes are paired by name as well. The attribute overload gets no
                        // ignore flag, because that flag only matters for the missing case handled
                        // here.
                        ContextAttribute elementChildAttribute = elementNode.getAttribute(definitionChildAttributes[i].getName());
                        if( elementChildAttribute != null ) {
                            // context attribute found
                            rc &= isAssignableFrom(definitionChildAttribute, elementChildAttribute, infoForUsedImplementingElements, aCheckResult, aCheckContext);
                        } else if( !ignoreMissingElementsInImplementation ) {
                            // context attribute doesn't exist in the implementation
                            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_MISSING, elementNode, 0, elementNode, "", //$NON-NLS-1$
                                    Messages.getString("WDCheckLayer.ContextChecker.ContextAttributeMissingInterfaceImpl_XMSG", new String[] { //$NON-NLS-1$
                                                            ContextService.getAbsoluteContextElementPath(definitionChildAttribute) }),
                                    Messages.getString("WDCheckLayer.ContextChecker.AttributeCanBeCopiedFromInterfaceDef_XMSG"), //$NON-NLS-1$
                                    null );
                            rc = false;
                        }
                    }
                }

                //
                // local information
                //
                if( definitionNode.getCardinality() != getCardinality(mappedNodeOrigin, true, aCheckContext) ) {
                    // different cardinalities
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_CARDINALITY, elementNode, 0, elementNode, "cardinality", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            "", //$NON-NLS-1$
                            null);
                    rc = false;
                }

                // Compared on the implementing node itself, unlike cardinality and singleton,
                // which come from the origin.
                if( definitionNode.getInitializeLeadSelection() != elementNode.getInitializeLeadSelection() ) {
                    // different initialize lead selection values
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_INIT_LEADSELECTION, elementNode, 0, elementNode, "initializeLeadSelection", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            "", //$NON-NLS-1$
                            null);
                    rc = false;
                }

                // getSingleton with isOrigin true reads the origin's value without resolving any
                // further mapping.
                if( definitionNode.getSingleton() != getSingleton(mappedNodeOrigin, true, aCheckContext) ) {
                    // different singleton values
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_SINGLETON, elementNode, 0, elementNode, "singleton", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            "", //$NON-NLS-1$
                            null);
                    rc = false;
                }

                // getSelectionCardinality follows COLLECTION_AND_SELECTION mappings from the
                // implementing node before its selection is compared.
                if( definitionNode.getSelection() != getSelectionCardinality(elementNode, aCheckContext) ) {
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_SEL_CARDINALITY, elementNode, 0, elementNode, "selection", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            "", //$NON-NLS-1$
                            null);
                    rc = false;
                }

                //
                // relation to model
                //
                ModelClass definitionModelClass = getModelClass(definitionNode, true, aCheckContext);
                // The definition side is read with isOrigin true and the implementing side with
                // false, so the implementation's bindings are resolved with the mapping cache.
                ModelClass elementModelClass = getModelClass(elementNode, false, aCheckContext);

                //
                // dictionary structure
                //
                DtStructure definitionStructure = getStructure(definitionNode, true, aCheckContext);
                DtStructure elementStructure = getStructure(elementNode, false, aCheckContext);

                // The four branches are exclusive in order: a definition model class, then an
                // unexpected model class on an input definition, then a definition structure, then
                // an unexpected structure on an input definition. A model-bound definition is
                // never checked for structure.
                if( definitionModelClass != null ) // definition is bound to a model class
                {
                    // The definition class is passed first and the implementing class second, and
                    // the latter may be null; the hint then receives a null name argument.
                    if( // the element node has to be compatible with the given model class
                    !ModelClassService.isAssignableFrom(definitionModelClass, elementModelClass) ) {
                        aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_MODEL_CLASS, elementNode, 0, elementNode, "modelClass", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                                Messages.getString("WDCheckLayer.ContextChecker.ModelClassNotCompatibleToClassInInterfaceDef_XMSG", new String[] { //$NON-NLS-1$
                                                        elementModelClass != null ? elementModelClass.getName() : null, definitionModelClass.getName() }),
                                null );
                        rc = false;
                    }

                    // generic to non-generic problem
                    ModelClass mappedGenericModelClass = ContextService.getOriginGenericModelClass(elementNode, false, getMappingCache(aCheckContext));
                    // The generic class found through the implementing node's chain must equal the
                    // definition's class. This entry leaves rc unchanged.
                    if( mappedGenericModelClass != null && !definitionModelClass.equals(mappedGenericModelClass) ) {
                        aCheckResult.addEntry(CHECK_ID_NODE_IMPL_GENERIC_MODEL_CLASS_EXPOSURE, elementNode, 0, elementNode, "modelClass", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                                Messages.getString("WDCheckLayer.ContextChecker.ExposingContextNodeOfInterfaceDef_YDES", //$NON-NLS-1$
                                                new String[] { definitionModelClass.getName(), mappedGenericModelClass.getName() }),
                                null);
                    }

                    // check supplying relation role
                    if( !mappedNodeOrigin.hasSupplyFunction() // origin has no supply function
                            && (definitionNode.getSupplyingRelationRole() != getSupplyingRelationRole(mappedNodeOrigin, true, aCheckContext)) // supplying relation roles differ
                    ) {
                        // Roles are compared only when the origin has no supply function, and the
                        // comparison is by reference.
                        aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_SUPPL_REL_ROLE, elementNode, 0, elementNode, "supplyingRelationRole", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                                "", // no hints //$NON-NLS-1$
                                null);
                        rc = false;
                    }
                } else if( (definitionModelClass == null)
                        && (elementModelClass != null) // implementing node has a model relation but the definition does not require it
                        && definitionNode.getIsInputElement() // definition is an input element
                ) {
                    // error -> model relation for input elements have to be
                    // identical
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_NO_MODEL_CLASS_REQUIRED, elementNode, 0, elementNode, "modelClass", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            Messages.getString("WDCheckLayer.ContextChecker.ImplementingNodeMustNotDefineModelBinding_XMSG"), //$NON-NLS-1$
                            null);
                    rc = false;
                } else if( definitionStructure != null ) // definition has a structure binding
                {
                    if( // the element node has to be bound to the same structure
                    !definitionStructure.equals(elementStructure) ) {
                        // Compared by equals on the definition's structure, so a null implementing
                        // structure also fails.
                        aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE_STRUCTURE, elementNode, 0, elementNode, "structure", //$NON-NLS-1$
                                Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                                Messages.getString("WDCheckLayer.ContextChecker.ReferencedDictionaryStructureMissing_XMSG"), //$NON-NLS-1$
                                null );
                        rc = false;
                    }
                } else if( (definitionStructure == null)
                        && (elementStructure != null) // implementation has a structure binding where definition requires none
                        && definitionNode.getIsInputElement() // definition is an input element
                ) {
                    // error -> structure binding for input elements have to be
                    // identical
                    aCheckResult.addEntry(CHECK_ID_NODE_IMPL_NO_STRUCTURE, elementNode, 0, elementNode, "structure", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                            Messages.getString("WDCheckLayer.ContextChecker.ImplementingNodeMustNotDefineStructureBinding_XMSG"), //$NON-NLS-1$
                            null);
                    rc = false;
                }

            } else if( definition instanceof ContextRecursionNode && implementation instanceof ContextRecursionNode ) {
                // Recursion nodes are judged by the recursion overload alone, with no child walk.
                rc &= isAssignableFrom((ContextRecursionNode)definition, (ContextRecursionNode)implementation, aCheckResult);
            } else {
                // different kinds of nodes are incompatible
                aCheckResult.addEntry(CHECK_ID_NODE_IMPL_INCOMPATIBLE, implementation, 0, implementation, "", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationNode_XMSG", new String[] { //$NON-NLS-1$
                                ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                        Messages.getString("WDCheckLayer.ContextChecker.ContextNodesPropertiesNotIdentical_XMSG"), //$NON-NLS-1$
                        null);
                rc = false;
            }
        }

        // A found entry is added only for a fully compatible node that is not top level. It is
        // filed on implementation.getMDO() with the third argument 2.
        if( rc && infoForUsedImplementingElements && !implementation.getParent().isMDO() ) {
            // found implementing element: report it
            aCheckResult.addEntry(CHECK_ID_NODE_IMPL_FOUND, implementation.getMDO(), 2, implementation, null,
                    Messages.getString("WDCheckLayer.ContextChecker.NodeAlreadExists_XMSG", new String[] { //$NON-NLS-1$
                            ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                    null, null );
        }

        return rc;
    }

    /**
     * Checks, if the specified implementing attribute is compatible with the
     * specified definition attribute.
     * 
     * @param definition
     * @param implementation
     * @param infoForUsedImplementingAttributes
     * @param aCheckResult
     * @param aCheckContext
     * @return <code>true</code>, if the implementation is compatible
     */
    private static boolean isAssignableFrom(ContextAttribute definition, ContextAttribute implementation, boolean infoForUsedImplementingAttributes, CheckResult aCheckResult,
            ICheckContext aCheckContext) {
        boolean rc = true;

        // As in the node overload, the implementing attribute is followed to the end of its
        // forward chain. Bindings and type are read from that origin.
        ContextElement mappedImplementingNode = getOriginContextElement(implementation, ContextService.getOutgoingControllerUsages(implementation), false, aCheckContext);
        ContextAttribute origin = (mappedImplementingNode instanceof ContextAttribute) ? ((ContextAttribute)mappedImplementingNode) : implementation;
        boolean mapped = (origin != implementation);

        //
        // local information
        //

        //
        // isInputElement
        //
        if( definition.getIsInputElement() != implementation.getIsInputElement() ) {
            // The input flag, name and read-only flag are compared on the implementing attribute
            // itself.
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_INPUT_ELEMENT, implementation, 0, implementation, "isInputElement", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { ContextService.getAbsoluteContextElementPath(implementation), //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(definition) }),
                    "", // no hints //$NON-NLS-1$
                    null);
            rc = false;
        }

        //
        // name
        //
        if( !definition.getName().equals(implementation.getName()) ) {
            // incompatible names
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_DIFFERENT_NAMES, implementation, 0, implementation, "name", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { ContextService.getAbsoluteContextElementPath(implementation), //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(definition) }),
                    "", // no hints //$NON-NLS-1$
                    null);
            rc = false;
        }

        //
        // read-only
        //
        if( definition.getReadOnly() != implementation.getReadOnly() ) {
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_READONLY, implementation, 0, implementation, "readOnly", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { ContextService.getAbsoluteContextElementPath(implementation), //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(definition) }),
                    "", //$NON-NLS-1$
                    null);
            rc = false;
        }

        origin = mapped ? origin : implementation;

        // The definition is read as is, and the implementation through its origin; both use
        // isOrigin true because the resolution is done above.
        ModelClassProperty definitionProperty = getReferencedProperty(definition, true, aCheckContext);
        ModelClassProperty elementProperty = getReferencedProperty(origin, true, aCheckContext);

        DtField definitionDictionaryField = getStructureElement(definition, true, aCheckContext);
        DtField elementDictionaryField = getStructureElement(origin, true, aCheckContext);

        // The branches are ordered like the node variant: definition property, unexpected property
        // on an input definition, definition field, unexpected field on an input definition, and
        // only otherwise the data type.
        if( definitionProperty != null ) // definition is bound to a model property
        {
            //
            // relation to (non-null) model property
            //
            if( definitionProperty != getReferencedProperty(origin, true, aCheckContext) ) {
                // different model property
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_MODEL_PROPERTY, implementation, 0, implementation, "referencedProperty", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { ContextService.getAbsoluteContextElementPath(implementation), //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(definition) }), "", // no hints //$NON-NLS-1$
                        null);
                rc = false;
            }
        } else if( (definitionProperty == null)
                && (elementProperty != null) // implementing attribute has a model relation but the definition does not require it
                && definition.getIsInputElement() // definition is an input element
        ) {
            // error -> model relation for input elements have to be identical
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_NO_MODEL_PROPERTY_REQUIRED, implementation, 0, implementation, "", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { ContextService.getAbsoluteContextElementPath(implementation), //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(definition) }),
                    Messages.getString("WDCheckLayer.ContextChecker.ImplementingAttributeMustNotDefineModelBinding_XMSG"), //$NON-NLS-1$
                    null);
            rc = false;
        }

        //
        // relation to given dictionary field
        //
        else if( definitionDictionaryField != null ) {
            if( definitionDictionaryField != getStructureElement(origin, true, aCheckContext) ) {
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_STRUCTURE_FIELD, implementation, 0, implementation, "structureElement", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { //$NON-NLS-1$
                                        ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }), "", //$NON-NLS-1$
                        null );
                rc = false;
            }
        } else if( (definitionDictionaryField == null)
                && (elementDictionaryField != null) // implementation has a structure field binding where definition requires none
                && definition.getIsInputElement() // definition is an input element
        ) {
            // error -> structure field binding for input elements have to be identical
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_NO_STRUCTURE_FIELD_REQUIRED, implementation, 0, implementation, "", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingmplementingAttribute_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                    Messages.getString("WDCheckLayer.ContextChecker.ImplementingAttributeMustNotDefineStructureBinding_XMSG"), //$NON-NLS-1$
                    null);
            rc = false;
        } else {
            //
            // type of attribute
            //
            DevelopmentObject definitionType = getType(definition, true, aCheckContext);
            DevelopmentObject elementType = getType(origin, true, aCheckContext);

            // A missing definition type gets a hint only when the definition is external;
            // otherwise the hint stays empty.
            if( definitionType == null ) // missing type definition
            {
                String hintText = ""; //$NON-NLS-1$
                if( definition.isExternal() ) {
                    hintText += Messages.getString("WDCheckLayer.ContextChecker.DefinitionOriginatesInAnotherDC_XMSG"); //$NON-NLS-1$
                }

                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_NO_TYPE_IN_DEFINITION, implementation, 0, implementation, "type", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.TypeOfAttributeMissingInInterfaceDefinition_XMSG", //$NON-NLS-1$
                                        new String[] { ContextService.getAbsoluteContextElementPath(definition) }), hintText,
                        null);
                rc = false;
            }

            if( elementType == null ) // missing type in implementation
            {
                aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_NO_TYPE_IN_IMPLEMENTATION, implementation, 0, implementation, "type", //$NON-NLS-1$
                        Messages.getString("WDCheckLayer.ContextChecker.TypeOfAttributeMissingInInterfaceImplementation_XMSG", //$NON-NLS-1$
                                        new String[] { ContextService.getAbsoluteContextElementPath(implementation) }), "", // no hints //$NON-NLS-1$
                        null);
                rc = false;
            }

            if( (definitionType != null) && (elementType != null) ) // unbound types are reported above
            {
                // The definition type is passed first and the origin type second. A non-null
                // result both marks the failure and becomes the third message argument.
                String checkMessage = TypeService.areTypesAssignable(new CompoundType(definitionType), new CompoundType(elementType));
                if( checkMessage != null ) // invalid assignability of types
                {
                    aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_INCOMPATIBLE_TYPES, implementation, 0, implementation, "type", //$NON-NLS-1$
                            Messages.getString("WDCheckLayer.ContextChecker.ImplementationAndDefinitionCheck_XMSG", new String[] { //$NON-NLS-1$
                                    ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition), checkMessage }), "", // no hints //$NON-NLS-1$
                            null);
                    rc = false;
                }
            }
        }

        // Unlike the node overload, found entries for attributes do not depend on the parent's
        // level.
        if( rc && infoForUsedImplementingAttributes ) {
            // found implementing element: report it
            aCheckResult.addEntry(CHECK_ID_ATTRIBUTE_IMPL_FOUND, implementation.getMDO(), 2, implementation, null,
                    Messages.getString("WDCheckLayer.ContextChecker.AttributeAlreadyExists_XMSG", new String[] { //$NON-NLS-1$
                            ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                    "", null); //$NON-NLS-1$
        }

        return rc;
    }

    /**
     * Returns a string built from the specified component usage and the
     * relative path of the specified context element.
     * 
     * @param componentControllerUsage
     * @param element
     */
    private static String getAbsoluteName(ComponentControllerUsage componentControllerUsage, ContextElement element) {
        // Example: usage U whose parent is named C and an element with relative path R give "C.U"
        // followed by R and ": ". With a null element the result is "C.U", and with a null usage
        // only the element part remains.
        ComponentUsage componentUsage = ((componentControllerUsage != null) ? componentControllerUsage.getComponentUsage() : null);

        StringBuffer nameBuffer = new StringBuffer();

        if( componentUsage != null ) {
            // A usage without a parent contributes only its own name, with no leading dot.
            nameBuffer.append((componentUsage.getParent() != null) ? componentUsage.getParent().getName() + '.' : ""); //$NON-NLS-1$
            nameBuffer.append(componentUsage.getName());
        }

        // The ": " separator follows only an element. Callers that pass null, as
        // checkReverseMappings does, get the bare usage path for use inside messages.
        if( element != null ) {
            nameBuffer.append(ContextService.getRelativeContextElementPath(element));
            nameBuffer.append(": "); //$NON-NLS-1$
        }

        return nameBuffer.toString();
    }

    /**
     * Checks, if the specified recursion node definitions are the same.
     * 
     * @param definition
     * @param implementation
     * @param aCheckResult
     */
    private static boolean isAssignableFrom(ContextRecursionNode definition, ContextRecursionNode implementation, CheckResult aCheckResult) {
        boolean rc = true;
        // Compatibility rests only on isEqualTo with the fixed arguments true, false, false; no
        // property gets its own entry.
        if( !(definition.isEqualTo(implementation, true, false, false)) ) {
            // only an equal recursion node is a compatible definition
            aCheckResult.addEntry(CHECK_ID_RECNODE_IMPL_INCOMPATIBLE, implementation, 0, implementation, "", //$NON-NLS-1$
                    Messages.getString("WDCheckLayer.ContextChecker.DifferingImplementationRecursionNode_XMSG", new String[] { //$NON-NLS-1$
                            ContextService.getAbsoluteContextElementPath(implementation), ContextService.getAbsoluteContextElementPath(definition) }),
                    Messages.getString("WDCheckLayer.ContextChecker.ContextNodesPropertiesMustBeIdentical_XMSG"), //$NON-NLS-1$
                    null);
            rc = false;
        }

        return rc;
    }

    // ----------------------------------------

    private static ContextMappingCache getMappingCache(ICheckContext aCheckContext) {
        // Fetched from the check context's cache manager under the key "ContextMappingCache" on
        // each call. Every forward mapping lookup and most binding helpers share this cache.
        return (ContextMappingCache)aCheckContext.getCheckCacheManager().getCache("ContextMappingCache"); //$NON-NLS-1$
    }

    private static ContextElementMapping getMapping(ContextElement contextElement, ControllerUsage[] allControllerUsages, boolean isReverseMapping, ICheckContext aCheckContext) {
        // Reverse lookups search the given usages through ContextService. Forward lookups ignore
        // the array and ask the cache by element.
        if( isReverseMapping ) {
            return ContextService.getMapping(contextElement, allControllerUsages);
        }
        return getMappingCache(aCheckContext).getMapping(contextElement);
    }

    private static boolean hasValidMapping(ContextElement nodeElement, ControllerUsage[] allControllerUsages, boolean isReverseMapping, ICheckContext aCheckContext) {
        ContextElementMapping mapping = getMapping(nodeElement, allControllerUsages, isReverseMapping, aCheckContext);
        // A mapping whose target is gone counts as invalid, just like no mapping at all.
        return ((mapping != null) && mapping.hasMappedElement());
    }

    /**
     * Example: A maps to B, B maps to C, C is unmapped: the loop moves from A to B to C and
     * returns C, while an unmapped element returns itself. Each step uses the current element's
     * own outgoing usages in the same direction mode.
     */
    private static ContextElement getOriginContextElement(ContextElement aContextElement, ControllerUsage[] allControllerUsages, boolean isReverseMapping, ICheckContext aCheckContext) {
        ContextElementMapping mapping = getMapping(aContextElement, allControllerUsages, isReverseMapping, aCheckContext);
        ContextElement contextElement = aContextElement;
        // follow the mapping chain up to its origin
        while( (mapping != null) && mapping.hasMappedElement() ) {
            contextElement = mapping.getMappedElement();
            mapping = getMapping(contextElement, ContextService.getOutgoingControllerUsages(contextElement), isReverseMapping, aCheckContext);
        }

        return (contextElement);
    }

    private static ModelClass getModelClass(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        // isOrigin and the shared mapping cache are passed straight to ContextService, which does
        // any chain resolution itself.
        return ContextService.getModelClass(node, isOrigin, getMappingCache(aCheckContext));
    }

    private static ModelClassProperty getReferencedProperty(ContextAttribute node, boolean isOrigin, ICheckContext aCheckContext) {
        return ContextService.getReferencedProperty(node, isOrigin, getMappingCache(aCheckContext));
    }

    private static DtStructure getStructure(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        return ContextService.getStructure(node, isOrigin, getMappingCache(aCheckContext));
    }

    private static DtField getStructureElement(ContextAttribute attribute, boolean isOrigin, ICheckContext aCheckContext) {
        // With isOrigin false the attribute is first replaced by the end of its forward chain,
        // falling back to itself for a non-attribute end. ContextService is then always called
        // with true.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(attribute, ContextService.getOutgoingControllerUsages(attribute), false, aCheckContext);
            attribute = (origin instanceof ContextAttribute) ? (ContextAttribute)origin : attribute;
        }
        return ContextService.getStructureElement(attribute, true);
    }

    private static DevelopmentObject getType(ContextAttribute attribute, boolean isOrigin, ICheckContext aCheckContext) {
        return ContextService.getType(attribute, isOrigin, getMappingCache(aCheckContext));
    }

    private static boolean getSingleton(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        // Same pattern for the singleton flag: the origin is resolved here when needed, so
        // ContextService always sees an origin.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
            node = (origin instanceof ContextNode) ? (ContextNode)origin : node;
        }
        return ContextService.getSingleton(node, true);
    }

    private static ModelRelationRole getSupplyingRelationRole(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        // The supplying relation role is read from the chain's end node when isOrigin is false;
        // callers in this class pass true.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
            node = (origin instanceof ContextNode) ? (ContextNode)origin : node;
        }
        return ContextService.getSupplyingRelationRole(node, true);
    }

    private static boolean isValidSingletonValue(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        // The singleton validity is judged on the origin. checkNode passes an origin already
        // resolved, together with true.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
            node = (origin instanceof ContextNode) ? (ContextNode)origin : node;
        }
        return ContextService.isValidSingletonValue(node, true);
    }

    private static CardinalityEnum getCardinality(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        if( !isOrigin ) {
            // With isOrigin false the node is replaced by the end of its forward chain before the
            // cardinality is read.
            node = (ContextNode)getOriginContextElement(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
        }
        return ContextService.getCardinality(node, true);
    }

    private static DevelopmentObjectKey getDanglingModelProperty(ContextAttribute attribute, boolean isOrigin, ICheckContext aCheckContext) {
        // The dangling property key is read from the chain's end when isOrigin is false; the only
        // caller passes true.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(attribute, ContextService.getOutgoingControllerUsages(attribute), false, aCheckContext);
            attribute = (origin instanceof ContextAttribute) ? (ContextAttribute)origin : attribute;
        }
        return ContextService.getDanglingModelProperty(attribute, true);
    }

    private static DevelopmentObjectKey getDanglingModelClass(ContextNode node, boolean isOrigin, ICheckContext aCheckContext) {
        // Delegated with the mapping cache, so chain resolution for isOrigin false happens inside
        // ContextService.
        return ContextService.getDanglingModelClass(node, isOrigin, getMappingCache(aCheckContext));
    }

    private static DevelopmentObjectKey getDanglingType(ContextAttribute attribute, boolean isOrigin, ICheckContext aCheckContext) {
        // The dangling type key is read from the origin attribute when isOrigin is false, which is
        // how the missing-type check calls it.
        if( !isOrigin ) {
            ContextElement origin = getOriginContextElement(attribute, ContextService.getOutgoingControllerUsages(attribute), false, aCheckContext);
            attribute = (origin instanceof ContextAttribute) ? (ContextAttribute)origin : attribute;
        }
        return ContextService.getDanglingType(attribute, true);
    }

    private static CardinalityEnum getSelectionCardinality(ContextNode node, ICheckContext aCheckContext) {
        // Recursive. A non-input node whose mapping is COLLECTION_AND_SELECTION takes its
        // selection from the mapped node, resolved the same way. Example: non-input X maps that
        // way to input Y, so Y's selection is returned, while a COLLECTION_ONLY mapping stops at
        // X.
        if( !(node.getIsInputElement()) ) {
            ContextElementMapping nodeMapping = getMapping(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
            if( (nodeMapping != null) && nodeMapping.hasMappedElement()
                    && ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(nodeMapping.getMappingType()) ) {
                return getSelectionCardinality((ContextNode)nodeMapping.getMappedElement(), aCheckContext);
            }
        }

        return node.getSelection();
    }

    private static boolean getInititializeLeadSelection(ContextNode node, ICheckContext aCheckContext) {
        // Same walk for initializeLeadSelection: only COLLECTION_AND_SELECTION mappings of
        // non-input nodes are followed, and the first node not followed supplies the flag.
        if( !(node.getIsInputElement()) ) {
            ContextElementMapping nodeMapping = getMapping(node, ContextService.getOutgoingControllerUsages(node), false, aCheckContext);
            if( (nodeMapping != null) && nodeMapping.hasMappedElement()
                    && ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(nodeMapping.getMappingType()) ) {
                return getInititializeLeadSelection((ContextNode)nodeMapping.getMappedElement(), aCheckContext);
            }
        }

        return node.getInitializeLeadSelection();
    }
}
