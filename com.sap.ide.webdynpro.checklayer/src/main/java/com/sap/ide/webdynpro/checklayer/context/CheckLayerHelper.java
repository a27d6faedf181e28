/*
 * Static helpers for context checks that follow a context element's chain of controller-usage
 * mappings to the element it finally maps to, then read facts such as the model class, structure,
 * type, cardinality, singleton flag or supplying relation role from that element. Most getters
 * come in pairs: the one-argument form passes the element's own input-element flag, and the
 * two-argument form, when that flag is false, first resolves the element through
 * getOutgoingControllerUsages and getOriginContextElement. Validators return a boolean or a
 * message string, where a null string means valid. Path helpers build dotted names by recursing up
 * the parent chain to the controller.
 */
package com.sap.ide.webdynpro.checklayer.context;

import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;

import java.util.ArrayList;
import java.util.List;

public class CheckLayerHelper {
	public static boolean isValidSingletonValue(ContextNode contextNode) {

		// The node's own input-element flag decides whether it is checked as is or first resolved
		// through its mappings.
		return isValidSingletonValue(contextNode,
				contextNode.getIsInputElement());
	}

	public static boolean isValidSingletonValue(ContextNode contextNode,
			boolean isOriginElement) {
		boolean isValidSingletonValue = true;
		if (!isOriginElement) {
			// The cast below assumes the mapping chain of a node ends at a node; if there is no
			// mapping, the node itself comes back.
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextNode);
			contextNode = (ContextNode) getOriginContextElement(contextNode,
					controllerUsages);
		}

		// an independent node must be a singleton
		if (!contextNode.getSingleton() && isIndependentContextElement(contextNode))
			isValidSingletonValue = false;

		return isValidSingletonValue;
	}

	/**
	 * True only when the role is non-null, the node's parent is a model node with a model class,
	 * and that class equals the class at the opposite end of the role's relation or is a
	 * superclass of it; every other case yields false.
	 */
	public static boolean isValidSupplyingRelationRole(ContextModelNode contextModelNode, ModelRelationRole role) {
		boolean isValid = false;

		if (role != null)
			if (((AbstractContextNode) contextModelNode).getParentNode() instanceof ContextModelNode) {
				ModelRelationRole[] allRoles = role.getModelRelation().getModelRelationRoles();
				int roleIdx = 0;
				// Picks the opposite end of a two-role relation: if role is allRoles[0], index 1
				// is used; if role is allRoles[1], index stays 0. For a relation with any other
				// number of roles, index 0 is used unconditionally.
				if (allRoles.length == 2 && allRoles[0] == role)
					roleIdx = 1;

				ModelClass parentModelClass = ((ContextModelNode)((DevelopmentObject) contextModelNode).getParent()).getModelClass();

				if (parentModelClass != null) {
					if (parentModelClass == allRoles[roleIdx].getModelClass() || ModelClassService.isSuperClassOf(parentModelClass, allRoles[roleIdx].getModelClass()))
						isValid = true;
				}
			}
		return isValid;
	}

	/**
	 * Since && binds tighter than ||, 0..1 and 1..1 selections are always valid, while 0..n or
	 * 1..n selections need a 0..n or 1..n parent; e.g. selection 1..n under parent 1..1 gives
	 * false.
	 */
	public static boolean isValidSelectionCardinality(CardinalityEnum contextSelection, CardinalityEnum parentCardinality) {
		return contextSelection == CardinalityEnum._0_1
				|| contextSelection == CardinalityEnum._1_1
				|| (contextSelection == CardinalityEnum._0_N
						|| contextSelection == CardinalityEnum._1_N)
						&& (parentCardinality == CardinalityEnum._0_N || parentCardinality == CardinalityEnum._1_N);
	}

	/**
	 * An attribute without a structure element passes; otherwise the parent node must have a
	 * structure equal to the one owning the field. The parent is resolved with the same
	 * isOriginElement flag as the attribute.
	 */
	public static boolean hasValidStructureElement(ContextValueAttribute contextAttribute, boolean isOriginElement) {
		DtField structureElement = getStructureElement(contextAttribute, isOriginElement);
		if (structureElement != null) {
			DtStructure parentStructure = getStructure((ContextNode) ((DevelopmentObject) contextAttribute).getParent(), isOriginElement);
			if (parentStructure == null)
				return false;
			if (!parentStructure.equals(structureElement.getStructure()))
				return false;
		}
		return true;
	}

	/**
	 * False both when no mapping owns the element and when the mapping has no target element.
	 */
	public static boolean hasValidMapping(ContextElement contextElement, ControllerUsage[] controllerUsages) {
		ContextElementMapping mapping = getMapping(contextElement, controllerUsages);
		// we have to mapped element
		return mapping == null ? false : mapping.hasMappedElement();
	}

	public static ContextElement getMappedElement(ContextElement contextElement, ControllerUsage[] controllerUsages) {
		ContextElementMapping mapping = getMapping(contextElement, controllerUsages);
		// we have to mapped element
		return mapping != null ? mapping.getMappedElement() : null;
	}

	/**
	 * Scans every usage and every mapping in order and returns the first mapping whose own element
	 * is this exact instance (identity, not equals), so usage order decides between duplicates;
	 * null inputs or no match give null.
	 */
	public static ContextElementMapping getMapping(ContextElement contextElement, ControllerUsage[] controllerUsages) {
		if (contextElement == null || controllerUsages == null)
			return null;

		ContextElementMapping[] mappings;

		// check mappings originating from current context element
		for (int i = 0; i < controllerUsages.length; i++) {
			mappings = controllerUsages[i].getContextMappings();

			for (int j = 0; j < mappings.length; j++)
				if (contextElement == mappings[j].getOwnElement())
					return (mappings[j]);
		}

		return null;
	}

	/**
	 * Follows mappings hop by hop: e.g. if A maps to B and B maps to C, C is returned. The walk
	 * stops at an element with no mapping or at a mapping without a target, and returns the
	 * element itself when nothing maps it.
	 */
	public static ContextElement getOriginContextElement(ContextElement contextElement, ControllerUsage[] controllerUsages) {
		ContextElement originElement = contextElement;
		ContextElementMapping mapping = getMapping(contextElement, controllerUsages);

		while (mapping != null) {
			if (mapping.hasMappedElement()) {
				originElement = mapping.getMappedElement();
			} else
				break;
			// The next lookup uses the usages of the controller owning the newly found element,
			// since that element's mappings live on its own controller, not on the one the walk
			// started from.
			mapping = getMapping(originElement, getOutgoingControllerUsages(originElement));
		}
		return originElement;

	}

	public static ModelClass getModelClass(ContextModelNode contextNode) {
		return getModelClass(contextNode, contextNode.getIsInputElement());
	}

	/**
	 * A false flag resolves the node through its mappings first, so the model class comes from the
	 * mapped-to node, not the local one.
	 */
	public static ModelClass getModelClass(ContextModelNode contextNode, boolean isOriginElement) {
		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextNode);
			contextNode = (ContextModelNode) getOriginContextElement(contextNode, controllerUsages);
		}
		return contextNode.getModelClass();
	}

	public static ModelClassProperty getReferencedProperty(ContextModelAttribute contextAttribute) {
		return getReferencedProperty(contextAttribute, contextAttribute.getIsInputElement());
	}

	public static ModelClassProperty getReferencedProperty(ContextModelAttribute contextAttribute, boolean isOriginElement) {

		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextAttribute);
			contextAttribute = (ContextModelAttribute) getOriginContextElement(contextAttribute, controllerUsages);
		}

		return (ModelClassProperty)contextAttribute.getReferencedProperty();
	}

	public static ModelRelationRole[] getValidSupplyingRelationRoles(ContextModelNode contextModelNode) {
		return getValidSupplyingRelationRoles(contextModelNode,
				contextModelNode.getIsInputElement());
	}

	/**
	 * Returns the navigable target roles of the parent's model class whose model class is
	 * identical to this node's class. Matching is by identity only, unlike
	 * isValidSupplyingRelationRole, which also accepts a superclass. The result is an empty array
	 * when the parent is not a model node or either class is null.
	 */
	public static ModelRelationRole[] getValidSupplyingRelationRoles(ContextModelNode modelNode, boolean isOriginElement) {
		ModelClass contextModelClass = getModelClass(modelNode, isOriginElement);
		ModelClass parentModelClass = null;
		if (((DevelopmentObject) modelNode).getParent() instanceof ContextModelNode)
			parentModelClass = getModelClass((ContextModelNode) ((DevelopmentObject) modelNode).getParent(), isOriginElement);

		if (contextModelClass != null && parentModelClass != null) {
			ModelRelationRole[] targetRoles = ModelClassService.getNavigableTargetModelRelationRoles(parentModelClass);
			// A raw list collects only ModelRelationRole entries, which are then copied into a
			// typed array of exact size.
			List result = new ArrayList();
			for (int i = 0; i < targetRoles.length; i++)
				if (contextModelClass == targetRoles[i].getModelClass())
					result.add(targetRoles[i]);
			ModelRelationRole[] array = new ModelRelationRole[result.size()];
			result.toArray(array);
			return array;
		} else {
			return new ModelRelationRole[0];
		}
	}

	public static ModelRelationRole getSupplyingRelationRole(ContextModelNode modelNode) {
		return getSupplyingRelationRole(modelNode, modelNode.getIsInputElement());
	}

	public static ModelRelationRole getSupplyingRelationRole(ContextModelNode modelNode, boolean isOriginElement) {
		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(modelNode);
			modelNode = (ContextModelNode) getOriginContextElement(modelNode, controllerUsages);

		}

		return modelNode.getSupplyingRelationRole();
	}

	/**
	 * The element's MDO is cast to Controller; its outgoing usages hold the mappings that
	 * getMapping searches.
	 */
	public static ControllerUsage[] getOutgoingControllerUsages(ContextElement contextElement) {
		return ((Controller) ((DevelopmentObject) contextElement).getMDO()).getOutgoingControllerUsages();
	}

	public static DevelopmentObject getType(ContextAttribute contextAttribute) {
		return getType(contextAttribute, contextAttribute.getIsInputElement());
	}

	/**
	 * For a value attribute, the type comes from its structure element when that is a DtField,
	 * otherwise from the attribute's own type. For a model attribute, the type of the referenced
	 * property is resolved via ModelClassService. Any other attribute kind yields null.
	 */
	public static DevelopmentObject getType(ContextAttribute contextAttribute, boolean isOriginElement) {
		DevelopmentObject type = null;

		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextAttribute);
			contextAttribute = (ContextAttribute) getOriginContextElement(contextAttribute, controllerUsages);
		}

		if (contextAttribute instanceof ContextValueAttribute) {
			DtStructureElement structureElement = (DtStructureElement)((ContextValueAttribute) contextAttribute).getStructureElement();
			// get type of value attribute
			if (structureElement instanceof DtField)
				type = ((DtField) structureElement).getReferencedType();
			else
				type = ((ContextValueAttribute) contextAttribute).getType();

		} else if (contextAttribute instanceof ContextModelAttribute) {

			ModelClassProperty prop = (ModelClassProperty)((ContextModelAttribute) contextAttribute).getReferencedProperty();
			type = ModelClassService.getType(prop);
		}
		return type;

	}

	public static boolean hasType(ContextAttribute contextAttribute) {
		// Resolves the type the same way getType does, including following mappings when the
		// attribute is not an input element.
		return getType(contextAttribute, contextAttribute.getIsInputElement()) != null ? true : false;
	}

	public static boolean hasType(ContextAttribute contextAttribute, boolean isOriginElement) {
		return getType(contextAttribute, isOriginElement) != null ? true : false;
	}

	/**
	 * Returns null when the chosen element is a strict ancestor of the recursion node, otherwise
	 * the message. The walk starts at the recursion node's parent and ends once the current node's
	 * parent is an MDO, so the node directly under the MDO is never compared.
	 */
	public static String isValidRepeatedNode(ContextElement contextElement, ContextRecursionNode contextRecursionNode) {

		if (!(contextElement instanceof ContextNode))
			return "Invalid context element. \nThe selected element has to be a context node and must be a parent of the recursion node.";

		ContextElement node = (ContextElement) ((DevelopmentObject) contextRecursionNode).getParent();

		while (!((DevelopmentObject) node).getParent().isMDO())
			if (node.equals(contextElement))
				return null;
			else
				node = (ContextElement) ((DevelopmentObject) node).getParent();

		return "Invalid context element. \nThe selected element has to be a context node and must be a parent of the recursion node.";
	}

	/**
	 * Returns null for compatible types. Two native types match by qualified name, and all other
	 * pairs go through isEqualTo; a null on either side gives the missing-type message.
	 */
	public static String isValidType(DevelopmentObject sourceType, DevelopmentObject targetType) {
		String result = null;

		if (sourceType == null || targetType == null)
			result = "The type is missing";
		else
			// both types native types
			if (sourceType instanceof JavaNativeType
					&& targetType instanceof JavaNativeType) {
				String sqn = getQualifiedName((JavaNativeType) sourceType);
				String tqn = getQualifiedName((JavaNativeType) targetType);

				if (!sqn.equals(tqn))
					result = "Type mismatch - the referenced types are incompatible";

			} else if (!sourceType.isEqualTo(targetType))
				result = "Type mismatch - the referenced types are incompatible";

		return result;
	}

	public static String getQualifiedName(JavaNativeType type) {

		// A null or empty package yields the bare name; otherwise package and name are joined with
		// a dot, e.g. java.lang and String give java.lang.String.
		String qName = type.getJavaPackage();

		if (qName != null && qName.length() > 0) {
			qName += '.';
			qName += ((MetamodelObject) type).getName();
		} else
			qName = ((MetamodelObject) type).getName();

		return qName;
	}

	public static String getRelativePath(ContextElement contextElement) {

		// The relative form omits the controller name, so it begins with a dot, e.g. ".Orders.Id".
		return getContextElementPath(contextElement, true);
	}

	public static String getAbsolutePath(ContextElement contextElement) {
		// The absolute form starts with the controller name, e.g. "Ctrl.Orders.Id".
		return getContextElementPath(contextElement, false);
	}

	public static DtStructure getStructure(ContextNode contextNode) {
		return getStructure(contextNode, contextNode.getIsInputElement());
	}

	/**
	 * A model node contributes its model class's structure only when it has a model class, and a
	 * value node contributes its own structure. Other node kinds, such as recursion nodes, give
	 * null.
	 */
	public static DtStructure getStructure(ContextNode contextNode, boolean isOriginElement) {
		DtStructure structure = null;

		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextNode);
			contextNode = (ContextNode) getOriginContextElement(contextNode, controllerUsages);
		}

		if (contextNode instanceof ContextModelNode) {
			if (((ContextModelNode) contextNode).hasModelClass())
				structure = (DtStructure)(((ContextModelNode) contextNode).getModelClass().getStructure());

		} else if (contextNode instanceof ContextValueNode)
			structure = (DtStructure)((ContextValueNode) contextNode).getStructure();

		return structure;
	}

	public static DtField getStructureElement(ContextAttribute contextAttribute) {
		return getStructureElement(contextAttribute,
				contextAttribute.getIsInputElement());
	}

	/**
	 * A model attribute yields the structure element of its referenced property, if one is set,
	 * and a value attribute yields its own. Both are cast to DtField.
	 */
	public static DtField getStructureElement(ContextAttribute contextAttribute, boolean isOriginElement) {
		DtField structureElement = null;

		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextAttribute);
			contextAttribute = (ContextAttribute) getOriginContextElement(contextAttribute, controllerUsages);
		}

		if (contextAttribute instanceof ContextModelAttribute) {
			if (((ContextModelAttribute) contextAttribute).hasReferencedProperty())
				structureElement = (DtField)((ModelClassProperty) ((ContextModelAttribute) contextAttribute).getReferencedProperty()).getStructureElement();

		} else if (contextAttribute instanceof ContextValueAttribute)
			structureElement = (DtField)((ContextValueAttribute) contextAttribute).getStructureElement();

		return structureElement;
	}

	public static boolean hasStructureBinding(ContextElement contextElement) {
		return hasStructureBinding(contextElement, contextElement.getIsInputElement());
	}

	/**
	 * Nodes count as bound when they resolve to a structure, attributes when they resolve to a
	 * structure element, and any other element kind is unbound.
	 */
	public static boolean hasStructureBinding(ContextElement contextElement, boolean isOriginElement) {
		if (contextElement instanceof ContextNode)
			return getStructure((ContextNode) contextElement, isOriginElement) != null ? true : false;
		else
			return (contextElement instanceof ContextAttribute)
					&& getStructureElement((ContextAttribute) contextElement, isOriginElement) != null ? true
							: false;
	}

	public static CardinalityEnum getCardinality(ContextNode contextNode) {
		return getCardinality(contextNode, contextNode.getIsInputElement());
	}

	public static CardinalityEnum getCardinality(ContextNode contextNode, boolean isOriginElement) {
		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextNode);
			contextNode = (ContextNode) getOriginContextElement(contextNode, controllerUsages);
		}
		return contextNode.getCardinality();
	}

	/**
	 * Unlike the other getters, this follows a mapping only when its type is
	 * COLLECTION_AND_SELECTION, recursing hop by hop. The selection therefore comes from the first
	 * node in the chain that is an input element or is not mapped that way. There is no
	 * isOriginElement variant.
	 */
	public static CardinalityEnum getSelectionCardinality(ContextNode contextNode) {
			if (!contextNode.getIsInputElement()) {

				// check outgoing mappings for mapping type
				ContextElementMapping mapping = getMapping(contextNode, getOutgoingControllerUsages(contextNode));

				if (mapping != null && mapping.hasMappedElement() && ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(mapping.getMappingType())) {
					return getSelectionCardinality((ContextNode) mapping.getMappedElement());
				}
			}

		return contextNode.getSelection();
	}

	/**
	 * Same resolution as getSelectionCardinality: only COLLECTION_AND_SELECTION mappings are
	 * followed before reading the flag.
	 */
	public static boolean getInititializeLeadSelection(ContextNode contextNode) {

		if (!contextNode.getIsInputElement()) {

			// check outgoing mappings for mapping type
			ContextElementMapping mapping = getMapping(contextNode, getOutgoingControllerUsages(contextNode));

			if (mapping != null && mapping.hasMappedElement() && ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(mapping.getMappingType()))
				return getInititializeLeadSelection((ContextNode) mapping.getMappedElement());
		}

		return contextNode.getInitializeLeadSelection();
	}

	public static boolean isIndependentContextElement(ContextElement contextElement) {
		// check whether or not the parent of the parent of the node is a
		// controller, which means, that the node is not nested, that it's
		// parent is the root node of a controller
		return ((DevelopmentObject) contextElement).getParent().getParent() instanceof Controller;
	}

	public static boolean getSingleton(ContextNode contextNode) {
		return getSingleton(contextNode, contextNode.getIsInputElement());
	}

	public static boolean getSingleton(ContextNode contextNode, boolean isOriginElement) {

		// A false flag reads the singleton flag from the mapped-to node rather than the local one.
		if (!isOriginElement) {
			ControllerUsage[] controllerUsages = getOutgoingControllerUsages(contextNode);
			contextNode = (ContextNode) getOriginContextElement(contextNode, controllerUsages);
		}
		return contextNode.getSingleton();
	}

	private static String getContextElementPath(ContextElement contextElement, boolean relative) {
		// Collects the dotted path in a buffer filled by the recursive walk below.
		StringBuffer buffer = new StringBuffer();
		createContextElementPath(contextElement, buffer, relative);
		return buffer.toString();
	}

	/**
	 * Recurses up to the controller first, so names are appended from the top down. A null element
	 * ends the walk silently. For chain Ctrl, R, Orders, Id, where R's parent is Ctrl: Ctrl
	 * appends its name only in absolute mode, R appends nothing because its parent is the
	 * controller, and Orders and Id each append a dot and their name.
	 */
	private static void createContextElementPath(DevelopmentObject contextElement, StringBuffer buffer, boolean isRelative) {
		if (contextElement != null)
			if (contextElement instanceof Controller) {
				if (!isRelative)
					buffer.append(((MetamodelObject) contextElement)
							.getName());
			} else {
				createContextElementPath(contextElement.getParent(), buffer,
						isRelative);
				if (!(contextElement.getParent() instanceof Controller)) {
					buffer.append(".");
					buffer.append(((MetamodelObject) contextElement)
							.getName());
				}
			}
	}

}
