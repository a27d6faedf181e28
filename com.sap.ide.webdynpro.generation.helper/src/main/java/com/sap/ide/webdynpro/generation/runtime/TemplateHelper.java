/*
 * Answers the questions that code generation templates ask about a Web Dynpro metamodel: which
 * Java names to emit for controllers, context nodes, elements and model accessors, how context
 * elements are mapped and typed, and which view element properties, aggregations and text keys to
 * write. Context mappings and recursion-repeated nodes are computed per controller and kept in
 * single-entry caches keyed by the last controller seen, so consecutive questions about one
 * controller reuse them. View element definitions come from the element itself or from the
 * Standard and BusinessGraphics UI element libraries, cached by simple metaclass name, and values
 * with no typed accessor are read by reflection. Java and file names come from an injected naming
 * service, wrapped by reflection, which must be set before any naming method runs. View elements
 * queued with enqueue are handed back, and removed, by the queue iterator.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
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
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.enums.ActionTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper methods for the code generation templates.
 */
public class TemplateHelper extends BaseTemplateHelper { 

    /**
     * Fixed switch read by isTypedAccessRequired: because it returns false, typed access there
     * depends only on the node's own flag, its root position or calculated attributes; an override
     * returning true would make every node typed.
     */
    public boolean getDoAlwaysGenerateContextNodes() {
        return false;
    }

    public boolean getDoNonSingletonShortcuts() {
        return true;
    }

    public boolean getDoOriginElementAccess() {
        return true;
    }

    public boolean getDoRootLevelElementShortcuts() {
        return true;
    }
    
    /**
     * Stays null until setNamingService runs with a non-null service; setNamingService(null) also
     * leaves it null, because newInstance returns null for null.
     */
    private GenericNamingService genericNamingService = null;
    public void setNamingService(Object namingService) {
        // Method discovery is done once per naming service class and shared through
        // GenericNamingService's static map; this call only binds the given object to those
        // tables.
        genericNamingService = GenericNamingService.newInstance(namingService);
    }
    public GenericNamingService getNamingService(){
        // Fails fast with a clear message, so naming calls such as getModelClassName or
        // nameOfNodeIntf report the missing setup at once.
        if (genericNamingService == null) throw new NullPointerException("naming service not defined");
        return genericNamingService;
    }
    
    public boolean controllerHasType(Controller controller, String type){
        // The string is turned into an enum constant through ControllerTypeEnum.valueOf and
        // compared with the controller's type by equals.
        return controller.getType().equals(ControllerTypeEnum.valueOf(type));
    }
    
    /**
     * converts TranslatableText keys into a dot separated tree
     */
    public String convertTextKey(String elementName, String id) {
        // Each recognised key prefix gets its own rewrite; afterwards every '/', ':' and '@' left
        // in the buffer becomes '.', so unrecognised keys keep their text with only those
        // separators changed.
        StringBuffer converted = new StringBuffer(100);
        if (id.startsWith("Message:")) {
            // Message:<name>@content -> message.<name>
            converted.append("message.");
            // Skips the eight characters of "Message:"; for "Message:Err1@content" the result is
            // "message.Err1". The id must contain "@content", or substring receives -1 and throws.
            converted.append(id.substring(8, id.indexOf("@content")));

        } else if (id.startsWith("Action:")) {
            // Action:<name>@text -> action.<elementName>.<name>
            converted.append("action.");
            converted.append(elementName);
            converted.append(".");
            // Skips the seven characters of "Action:"; with elementName "MainView" and id
            // "Action:Go@text" the result is "action.MainView.Go".
            converted.append(id.substring(7, id.indexOf("@text")));

        } else if (id.startsWith("RootUIElementContainer/")) {
            int pos;
            int end;
            converted.append("view.");
            converted.append(elementName);
            // Each pass skips a "/Child:" marker (seven characters) and copies the name up to the
            // next '/' or, for the last child, up to '@' or the end. For elementName "V" and id
            // "RootUIElementContainer/Child:Grp/Child:Lbl@text", pos starts at 22 on the first
            // slash, copies "Grp", then "Lbl", and the tail adds "text", giving
            // "view.V.Grp.Lbl.text".
            for (pos = 22; id.indexOf("/Child:", pos) > 0; pos = end) {
                converted.append('.');
                pos += 7;
                end = id.indexOf('/', pos);
                if (end < 0) {
                    end = id.indexOf('@', pos);
                    if (end < 0) end = id.length();
                }
                converted.append(id.substring(pos, end));
            }
            // After the last child, pos points at the character that ended the final segment, so
            // skipping one character leaves the property name; with no Child segment pos is still
            // 22 and everything after the first slash is appended.
            converted.append('.');
            converted.append(id.substring(pos+1, id.length()));
            
        } else if (id.startsWith("ViewsetHierarchyRootNode:")) {
            converted.append("viewset.");
            // The viewset name runs from character 25, just past "ViewsetHierarchyRootNode:", to
            // the next slash; the second part starts a fixed seventeen characters past that slash
            // and ends at the next '@'. Both a slash and that '@' must be present, or substring
            // receives -1 and throws.
            int pos = id.indexOf('/', 25);
            converted.append(id.substring(25, pos));
            converted.append('.');
            converted.append(id.substring(pos+15+2, id.indexOf('@', pos+15+2)));

        } else if ("@title".equals(id)) {
            // Only the exact id "@title" lands here; with elementName "Win" the buffer is
            // "window.Win@title", which the final loop turns into "window.Win.title".
            converted.append("window.");
            converted.append(elementName);
            converted.append(id);
            
        } else if(id.startsWith("Context/")&& id.endsWith("/DocumentationObject@technicalDocumentation")) {
            converted.append("documentation.");
            converted.append(elementName);
            int pos;
            int end;
            // Starting after "Context" (seven characters), each "/ChildNode:" marker (eleven)
            // contributes the name up to the next slash, and an optional "/Attribute:" marker adds
            // the attribute name. For elementName "C" and id
            // "Context/ChildNode:A/ChildNode:B/Attribute:x/DocumentationObject@technicalDocumentation"
            // the result is "documentation.C.A.B.x".
            for ( pos = 7; id.indexOf("/ChildNode:", pos) > 0; pos = end ) {
                converted.append('.');
                pos += 11;
                end = id.indexOf('/', pos);
                converted.append(id.substring(pos,end));
            }
            if(id.indexOf("/Attribute:", pos)>0) {
                converted.append('.');
                pos += 11;
                end = id.indexOf('/', pos);
                converted.append(id.substring(pos,end));
            }
   
        } else {
            converted.append(id);
        }
        // Runs after every branch, so separators left in the fallback and title cases are
        // normalised too.
        for (int i=0; i<converted.length(); i++) {
            switch(converted.charAt(i)) {
                case '/':
                case ':':
                case '@':
                    converted.setCharAt(i, '.');
                    break;
            }
        }
        return new String(converted);
    }
    
   public String getImageSourceForAction(Action action){
       // Never returns null: a missing action or a missing image source both yield the empty
       // string.
       if(action != null && action.getImageSource()!= null)
           return action.getImageSource();
       else
           return "";

   }

   public String getTextKey(Action action) {
       // Uses the controller name as the element name, so key "Action:Save@text" on controller
       // "Main" becomes "action.Main.Save"; callers should check hasText first, since the
       // translatable text is dereferenced here.
       return convertTextKey(action.getController().getName(), action.getTextAsTranslatableText().getKey());
   }

    public boolean hasText(Action action) {
        return action.getTextAsTranslatableText() != null;
    }
    
    private String escapeChar(char c) {
        // Emits backslash, 'u' and four lowercase hex digits, filled from the lowest digit
        // backward; tab (9) gives the digits 0009 and 'é' (0xE9) gives 00e9.
        char[] esc = new char[6];
        esc[0] = '\\';
        esc[1] = 'u';
        for (int i=5; i>=2; i--) {
            esc[i] = Character.forDigit(c%16, 16);
            c /= 16;
        }
        return new String(esc);
    }
    
    public String escapePropertyValue(String value) {
        // A first pass stops at the first character that needs escaping; when there is none the
        // input string itself is returned, and an empty string returns at once.
        if(value.length() == 0) return value;
        boolean convert = false;
        for (int i=0; i<value.length(); i++) {
            char c = value.charAt(i);
            // Whitespace is escaped at index 0 even when it is a plain space, and anywhere when it
            // is other whitespace such as tab or newline; plain spaces after the first character
            // stay.
            if (Character.isWhitespace(c) && (i==0 || (c != ' '))) {
                convert = true;
                break;
            } else if (Character.isISOControl(c) || c >= 0x80) {
                convert = true;
                break;
            } else if (c == '\\') {
                convert = true;
                break;
            }
        }
        if (!convert) return value;

        StringBuffer buffer = new StringBuffer(value.length()+20);
        for (int i=0; i<value.length(); i++) {
            char c = value.charAt(i);
            // Same tests in the same order as the first pass: a leading space or any non-space
            // whitespace becomes a unicode escape, other printable ASCII passes through with
            // backslash doubled, and control or non-ASCII characters are escaped. For " xé" the
            // output is the escape for 0020, then x, then the escape for 00e9.
            if (Character.isWhitespace(c) && (i==0 || (c != ' '))) {
                buffer.append(escapeChar(c));
            } else if (!Character.isISOControl(c) && c < 0x80) {
                if (c == '\\') {
                    buffer.append("\\\\");
                } else {
                    buffer.append(c);
                }
            } else {
                buffer.append(escapeChar(c));
            }
        }
        return buffer.toString();
    }

    public boolean hasMessagePool(Controller controller) {
        // False whenever getComponent finds no owning component; getComponent prints a message and
        // returns null in that case.
        Component component = getComponent(controller);
        if(component != null)
            return component.hasMessagePool();
        return false;
    }

    public Component getComponent(Controller controller) {
        // Accepts a controller directly under a Component, or under a ComponentInterface that
        // itself sits under a Component; any other parent chain prints a message to standard out
        // and yields null.
        DevelopmentObject parent = controller.getParent();
        if (parent instanceof Component) {
            return (Component) parent;
        } else if (parent instanceof ComponentInterface) {
            parent = ((ComponentInterface) parent).getParent();
            if (parent instanceof Component) {
                return (Component) parent;
            } else {
                System.out.println("**** warning: found interface parent " + parent + " instead of Component");
            }
        } else {
            System.out.println("**** error: found " + parent + " instead of Component");
        }
        return null;
    }

    public boolean isPartOfInterfaceDefinition(Controller controller) {
        // True only for a controller under a ComponentInterface whose parent is not a Component; a
        // controller with neither kind of parent prints an error and counts as false.
        DevelopmentObject parent = controller.getParent();
        if (parent instanceof Component) {
            return false;
        } else if (parent instanceof ComponentInterface) {
            parent = ((ComponentInterface) parent).getParent();
            if (parent instanceof Component) {
                return false;
            } else {
                return true;
            }
        } else {
            System.out.println("**** error: found " + parent + " instead of Component");
        }
        return false;
    }
    
    public String getOwnerName(Controller controller) {
        DevelopmentObject parent = controller.getParent();
        // Interface implementations are named by their own name; every other parent by the
        // qualified name of its main development object.
        if(parent instanceof ComponentInterfaceImplementation)
            return parent.getName();
        return parent.getMDO().getQualifiedName();
    }
    
    public boolean isValidatingMethod(Controller controller, EventHandler eventHandler) {
        Action[] actions = controller.getActions();
        // The first action whose event handler has the same name decides; a handler with no
        // matching action counts as validating.
        for (int idx = 0; idx < actions.length; idx++) {
            Action action = actions[idx];
            if(action.getEventHandler() != null && action.getEventHandler().getName() != null && action.getEventHandler().getName().equals(eventHandler.getName())) {
                return isValidatingAction(action);
            }
        }
        return true;    //In doubt, assume validating method
    }
    
    public boolean isValidatingAction(Action action) {
        // Every action type except BEFORE_VALIDATION is treated as validating.
        return action.getType() != ActionTypeEnum.BEFORE_VALIDATION;
    }
    
    public boolean hasImplementedInterfaces(Controller controller) {
        return getImplementedInterfaces(controller).length > 0;
    }
    
    public ComponentInterfaceDefinition[] getImplementedInterfaces(Controller controller) {
        // Both preconditions go through check from the base class with these messages.
        check(controller != null, "controller must not be null");
        check(controller.getParent() != null, "controller.parent must not be null");
        // Only controllers owned by a ComponentInterfaceImplementation can implement interfaces; a
        // null array from the metamodel is replaced by the shared empty array, so the result is
        // never null.
        if (controller.getParent() instanceof ComponentInterfaceImplementation) {
            ComponentInterfaceDefinition[] result = ((ComponentInterfaceImplementation)controller.getParent()).getImplementedInterfaces();
            if (result != null) return result;
        }
        return NO_INTERFACES;
    }
    
    /**
     * Shared zero-length result; having no elements, it cannot be altered by callers.
     */
    private static final ComponentInterfaceDefinition[] NO_INTERFACES = new ComponentInterfaceDefinition[0];

    public String getAbstractModelClassName() {
        return "com.sap.tc.cmi.model.ICMIGenericModelClass"; 
    }
    
    public String getUnqualifiedAbstractModelClassName() {
        return StringUtil.getUnqualifiedClassName(getAbstractModelClassName()); 
    }

    public String getGenericModelClassName(AbstractContextNode node) {
        // Only nodes that isGenericModelNode accepts are allowed, else a RuntimeException; a model
        // class whose "isQuery" setting is exactly "true" maps to the query interface, any other
        // or missing setting to the aspect row interface.
        if (isGenericModelNode(node)) {
            if (((ContextNode)node).getModelClass().hasSetting("isQuery") &&
                "true".equals(((ContextNode)node).getModelClass().getSetting("isQuery").getValue())) {
                return "com.sap.tc.col.client.generic.api.IQuery"; 
            } else {
                return "com.sap.tc.col.client.generic.api.IAspectRow"; 
            }
        } else {
            throw new RuntimeException("node "+node+" is not a generic model node");
        }
    }

    public String getModelClassName(AbstractContextNode node) {
        // Follows context mappings to the node that holds the data, so a mapped node reports the
        // model class of its origin, which must be a model node. Generic model classes use
        // getGenericModelClassName; others ask the naming service's "ModelClass" Java naming for
        // its qualified name.
        ContextNode dataNode = getRealDataNode(node);
        if(!isModelNode(dataNode))
            throw new IllegalArgumentException("origin node must be a model node: "+node);
        ContextNode modelNode = dataNode;
        if ( isAbstractModelNode(modelNode) ){
            return getAbstractModelClassName();
        } else if(isGenericModelNode ( modelNode ) ){
            return getGenericModelClassName(modelNode);
        } else 
            return getNamingService().getJavaNaming("ModelClass", dataNode.getModelClass()).getQualifiedName();
    }

    public Controller getController(AbstractContextNode node) {
        // Assumes a context node's main development object is its controller; anything else fails
        // the cast.
        return (Controller)node.getMDO();
    }

    public boolean isTypedAccessRequired(AbstractContextNode node) {
        // Recursion nodes are judged by the node they repeat.
        ContextNode typeNode = getContextNode(node);
        return 
            getDoAlwaysGenerateContextNodes() || typeNode.getTypedAccessRequired() || 
            isRootNode(typeNode) || hasCalculatedAttributes(typeNode);
    }
    
    private String getPrivateNodeClassName(ContextNode node, String prefix, String suffix){
        // Builds "<private interface file name>." followed by prefix, capitalize(node name) and
        // suffix; for node "orders" with "I" and "Node" the tail is "I" + capitalize("orders") +
        // "Node".
        return getNamingService().getJavaNaming("ControllerPrivateInterface", getController(node)).getFileName() + "." + prefix + capitalize(node.getName()) + suffix;
    }

    public String nameOfNodeIntf(AbstractContextNode node) {
        ContextNode contextNode = getContextNode(node);
        // Untyped nodes use the generic node interface; typed ones get the generated private
        // interface name.
        if (!isTypedAccessRequired(contextNode)){
            return "com.sap.tc.webdynpro.progmodel.api.IWDNode";
        }
        return getPrivateNodeClassName(contextNode, "I", "Node");
    }
    
    public String nameOfNodeImpl(AbstractContextNode node) {
        ContextNode contextNode = getContextNode(node);
        // Typed nodes return the same generated interface name as nameOfNodeIntf; untyped nodes
        // with a supply method get a class named "_" + capitalized name + "Node" inside the
        // ControllerGenerated file; all others use the runtime Node class.
        if (isTypedAccessRequired(contextNode)){
            return getPrivateNodeClassName(contextNode, "I", "Node");
        }else if (hasAnySupplyMethod(contextNode)){
            return getNamingService().getJavaNaming("ControllerGenerated", getController(node)).getFileName() + "." + "_" + capitalize(node.getName()) + "Node";
        }else {
            return "com.sap.tc.webdynpro.progmodel.context.Node";
        }
    }

    public String nameOfElementIntf(AbstractContextNode node) {
        ContextNode contextNode = getContextNode(node);
        if (!isTypedAccessRequired(contextNode)){
            return "com.sap.tc.webdynpro.progmodel.api.IWDNodeElement";
        }
        return getPrivateNodeClassName(contextNode, "I", "Element");
    }

    public String nameOfElementImpl(AbstractContextNode node) {
        ContextNode contextNode = getContextNode(node);
        if (isTypedAccessRequired(contextNode)){
            return getPrivateNodeClassName(contextNode, "I", "Element");
        } 
        else {
            // Input elements and mapped nodes are checked before the model case, so a mapped model
            // node still gets MappedNodeElement.
            if( contextNode.getIsInputElement() || hasMapping (contextNode) ) {
                return "com.sap.tc.webdynpro.progmodel.context.MappedNodeElement";
            }else if(isModelNode(contextNode)){
                return "com.sap.tc.webdynpro.progmodel.context.ModelNodeElement";
            }else {
                return "com.sap.tc.webdynpro.progmodel.context.NodeElement";
            }
        }
    }

    public boolean isRootNode(AbstractContextNode node) {
        // True when the parent is not a ContextNode, as for the top node of a controller context.
        return !(node.getParent() instanceof ContextNode);
    }
    
    public boolean isIndependentNode(AbstractContextNode node) {
        // Independent means the root itself or a direct child of the root.
        return isRootNode(node) || (node.getParent() instanceof ContextNode && isRootNode((ContextNode) node.getParent()));
    }
    
    /** A value node, or a universal node (controllers of newer versions) without a model class. */
    public boolean isValueNode(AbstractContextNode node) {
        // Operator precedence groups this as instanceof OR (universal AND no model class).
        return node instanceof ContextValueNode || isUniversal(node) && !((ContextNode)node).hasModelClass();
    }

    /** A model node, or a universal node (controllers of newer versions) with a model class. */
    public boolean isModelNode(AbstractContextNode node) {
        // Grouped as abstract OR model-node instance OR (universal AND has a model class).
        return isAbstractModelNode(node) || node instanceof ContextModelNode || isUniversal(node) && ((ContextNode)node).hasModelClass();
    }

    /**
     * Returns false in this class, so the abstract-model branches in getModelClassName,
     * isUnmappedAbstractModelAttribute and hasAnySupplyMethod take effect only in a subclass that
     * overrides it.
     */
    public boolean isAbstractModelNode(AbstractContextNode node) {
        // abstract model nodes are not supported; generic ones are handled by isGenericModelNode
        return false;
    }

    public boolean isGenericModelNode(AbstractContextNode node) {
    	// Requires a model node, universal nodes included, whose model class isGenericModelClass
    	// accepts.
    	return isModelNode(node) && isGenericModelClass(((ContextNode)node).getModelClass());
    }
    
    private boolean isGenericModelClass(ModelClass modelClass) {
    	if (modelClass == null) {
    		return false;
    	}
    	
    	Model model = (Model) modelClass.getParent();
    	
    	if (model == null) {
    		return false;
    	}
    	
    	ModelType type = model.getModelType();
    	if (type == null) {
    		return false;
    	}
    	
    	// A class counts as generic when its model's type is one of these two qualified names and
    	// the model carries a "requiresCodeGeneration" setting whose value is not "true"; a
    	// missing setting, model or type all mean false.
    	if (	"com.sap.ide.webdynpro.modeltypes.GenericModel".equals(type.getQualifiedName()) ||
		 "com.sap.tc.col.CoolModel".equals(type.getQualifiedName())) {
    		if (model.hasSetting("requiresCodeGeneration")) {
        		return !"true".equals(model.getSetting("requiresCodeGeneration").getValue());
    		} else {
    			return false;
    		}
    	}
    	
    	return false;
    }

    public boolean isRecursionNode(AbstractContextNode node) {
        return node instanceof ContextRecursionNode;
    }

    private void collectRepeatedNodes(ContextNode currentRoot, Set nodes) {
        // Walks the context depth-first, recording the node each recursion node repeats; recursion
        // nodes are not descended into, and every other child is cast to ContextNode.
        for ( int i=0; i < currentRoot.getChildNodeCount(); ++i ) {
            AbstractContextNode child = currentRoot.getChildNode(i);
            if ( child instanceof ContextRecursionNode ) {
                nodes.add( ((ContextRecursionNode) child).getRepeatedNode() );
            } else {
                collectRepeatedNodes((ContextNode )child, nodes);
            }
        }
    }

    /**
     * Single-entry cache: repeatedNodes belongs to this controller, compared by identity, and is
     * rebuilt whenever a different controller is asked about.
     */
    private Controller repeatedNodes_lastController = null;

    private Set repeatedNodes = Collections.EMPTY_SET;

    private Set getAllRepeatedNodes(  Controller controller ) {
        // The set is reused while the same controller instance keeps being asked about, so it
        // reflects that controller's context when it was computed.
        if ( repeatedNodes_lastController != controller ) {
            Set nodes = new HashSet();
            collectRepeatedNodes( controller.getContext(), nodes );
            repeatedNodes = nodes;
            repeatedNodes_lastController = controller;
        }
        return repeatedNodes;
    }

    public boolean isRepeatedNode(AbstractContextNode node) {
        // True when some recursion node in the node's own controller repeats this node; membership
        // uses the node's equals and hashCode in a HashSet.
        Controller controller = (Controller)node.getMDO();
        return getAllRepeatedNodes(controller).contains(node);
    }

    /** A value attribute, or a universal attribute without a referenced model property. */
    public boolean isValueAttribute(ContextAttribute attr) {
        return attr instanceof ContextValueAttribute || isUniversal(attr) && !attr.hasReferencedProperty();
    }

    /** Whether the element is none of the value, model and recursion kinds: a universal context element. */
    private static boolean isUniversal(ContextElement element) {
        return !(element instanceof ContextValueNode || element instanceof ContextModelNode || element instanceof ContextRecursionNode
            || element instanceof ContextValueAttribute || element instanceof ContextModelAttribute);
    }

    /** A model attribute, or a universal attribute with a referenced model property. */
    public boolean isModelAttribute(ContextAttribute attr) {
        return attr instanceof ContextModelAttribute || isUniversal(attr) && attr.hasReferencedProperty();
    }
    
    /**
     * Each getModel overload returns null for a null input or a missing link, so the exception
     * checks below end in isReverseEngineeredModel(null), which is false.
     */
    private Model getModel(ModelClass clazz){
        if(clazz == null) { return null;}
        return clazz.getModel();
    }
    
    private Model getModel(ModelRelationRole role){
        if(role == null || role.getModelRelation() == null){ return null;}
        return role.getModelRelation().getModel();
    }
    
    private Model getModel(ModelClassProperty property){
        if(property == null) { return null; }
        // A property's model is that of its owning model class.
        return getModel((ModelClass)property.getParent());
    }
    
    private ModelType getModelType(Model model) {
        if (model == null) {
            return null;
        }
        return model.getModelType();
    }

    private boolean isReverseEngineeredModel(ModelType type) {
        if (type == null) {
            return false;
        }
        // Only the reverse-engineered model type makes generated getters and setters declare
        // checked exceptions.
        return 
        "com.sap.ide.webdynpro.modeltypes.ReverseEngineered".equals(type.getQualifiedName());
    }
    
    public boolean getterThrowsCheckedException(ModelRelationRole role){
        return isReverseEngineeredModel(getModelType(getModel(role)));
    }

    public boolean getterThrowsCheckedException(ContextAttribute attr){
        // Value attributes without a referenced property reach getModel(null) and so report false.
        return isReverseEngineeredModel(getModelType(getModel((ModelClassProperty)attr.getReferencedProperty())));
    }
    
    public boolean setterThrowsCheckedException(ContextAttribute attr){
        return isReverseEngineeredModel(getModelType(getModel((ModelClassProperty)attr.getReferencedProperty())));
    }
    
    // mapping cache
    private Controller lastController = null;  
    /**
     * Maps each own context element of lastController to the mapping that binds it; same
     * single-entry scheme as the repeated-node cache.
     */
    private Map lastMappings = Collections.EMPTY_MAP;
    private Map getAllContextMappings(Controller controller) {
        // Rebuilt from all outgoing controller usages when the controller changes; if two mappings
        // name the same own element, the later one overwrites the earlier.
        if (lastController != controller) {
            Map mappings = new HashMap();
            ControllerUsage[] usages = controller.getOutgoingControllerUsages();
            for (int i=0; i < usages.length; ++i) {
                ContextElementMapping[] ctrlMappings = usages[i].getContextMappings();
                for (int j=0; j<ctrlMappings.length; ++j) {
                    mappings.put(ctrlMappings[j].getOwnElement(), ctrlMappings[j]);
                }
            }
            lastController = controller;
            lastMappings = mappings;
        }
        return lastMappings;
    }
    
    public ContextElementMapping getMapping(ContextElement element) {
        // Looks the element up in the mappings of its own controller, so elements of different
        // controllers can be mixed, with the cache rebuilt on each switch.
        Controller controller = (Controller)element.getMDO();
        return (ContextElementMapping) getAllContextMappings(controller).get(element);
    }
    
    public boolean hasMapping(ContextElement element) {
        return getMapping(element) != null;
    }
    
    public boolean isMappedWithParentNode(ContextAttribute attr) {
        // True when both the attribute and its node are mapped and the attribute's target is an
        // attribute of exactly the node that the parent node maps to, so the attribute follows its
        // node's mapping.
        return hasMapping(attr) && hasMapping(attr.getNode()) && 
        ( 
          (getMapping(attr).getMappedElement() instanceof ContextAttribute) && 
          (getMapping(attr.getNode()).getMappedElement() == ((ContextAttribute)getMapping(attr).getMappedElement()).getNode()) 
        );
    }
    
    public boolean isIndependentlyMapped(ContextAttribute attr){
        // Mapped, but to something other than an attribute of the parent node's target.
        return hasMapping(attr) && !isMappedWithParentNode(attr);
    }
    
    public boolean isUnmappedValueAttribute(ContextAttribute attr) {
        // Unmapped value attributes are split by whether a calculated-attribute provider is
        // present; isCalculatedAttribute covers the other half.
        return ( isValueAttribute(attr) && (!hasMapping(attr)) && !attr.hasCalculatedAttributeProvider() );
    }

    public boolean isCalculatedAttribute(ContextAttribute attr) {
        return ( isValueAttribute(attr) && (!hasMapping(attr)) &&  attr.hasCalculatedAttributeProvider() );
    }
    
    public boolean isUnmappedModelAttribute(ContextAttribute attr) {
        // Either the abstract-model case or a model attribute without a mapping.
        return 
            isUnmappedAbstractModelAttribute(attr) || 
            (isModelAttribute(attr) && !hasMapping(attr));
    }
    
    public boolean isUnmappedAbstractModelAttribute(ContextAttribute attr) {
        // Casts the parent to ContextNode, so the attribute must sit under a plain node.
        return 
            isAbstractModelNode((ContextNode)attr.getParent()) && !hasMapping(attr);
    }

    public boolean isUnmappedGenericModelAttribute(ContextAttribute attr) {
        return 
            !hasMapping (attr) && isModelAttribute(attr) && isGenericModelNode((ContextNode)attr.getParent());
    }

    public String getDblQuote() {
        return "\"";
    }

    public String binding2ModelGet(ContextAttribute attr) {
        // Joins the attribute path and the referenced property name, turns every segment but the
        // last into a getter call and leaves the last getter without parentheses; path
        // "address.country" with property "code" gives getAddress().getCountry().getCode, with the
        // argument list left to the caller.
        String binding = attr.getReferencedProperty().getName();
        if (! StringUtil.isEmpty(attr.getPath())) {
            binding = attr.getPath()+"."+binding;
        }
        
        StringBuffer result = new StringBuffer();
        int pos = 0;
        // Each pass consumes one dot-terminated segment; pos then points just after that dot.
        while (binding.indexOf('.', pos) >= 0) {
            String name = binding.substring(pos, binding.indexOf('.', pos));
            pos = binding.indexOf('.', pos) + 1;
            if (result.length() > 0) result.append('.');
            result.append("get").append(capitalize(name)).append("()");
        }
        
        String name = binding.substring(pos);
        if (result.length() > 0) result.append('.');
        result.append("get").append(capitalize(name));
        
        return result.toString();
    }
    
    public String binding2ModelSet(ContextAttribute attr) {
        // Same walk as binding2ModelGet except that the last segment becomes a setter; path
        // "address" with property "zip" gives getAddress().setZip.
        String binding = attr.getReferencedProperty().getName();
        if (! StringUtil.isEmpty(attr.getPath())) {
            binding = attr.getPath()+"."+binding;
        }

        StringBuffer result = new StringBuffer();
        int pos = 0;
        while (binding.indexOf('.', pos) >= 0) {
            String name = binding.substring(pos, binding.indexOf('.', pos));
            pos = binding.indexOf('.', pos) + 1;
            if (result.length() > 0) result.append('.');
            result.append("get").append(capitalize(name)).append("()");
        }
        
        String name = binding.substring(pos);
        if (result.length() > 0) result.append('.');
        result.append("set").append(capitalize(name));
        
        return result.toString();
    }
    
    private void buildPathToNode(StringBuffer path, ContextNode node) {
        // Recurses up to, but excluding, the root, then appends names on the way back, so the path
        // reads from the top down.
        if ( isRootNode(node) ) return;
        buildPathToNode(path, node.getParentNode());
        if ( path.length() > 0 ) path.append('.');
        path.append(node.getName());
    }

    public String getBindingPath(ContextElement ctxElement) {
        // For attribute "name" in node "Customer" below node "Orders" under the root this gives
        // "Orders.Customer.name"; the root node itself gives an empty path, and an attribute
        // directly under the root is just its name.
        StringBuffer path = new StringBuffer();
        if ( ctxElement instanceof ContextAttribute) {
            buildPathToNode(path, (ContextNode)ctxElement.getParent());
            if (path.length() > 0) path.append('.');
            path.append(ctxElement.getName());
        } else {
            buildPathToNode(path, (ContextNode)ctxElement);
        }
        return path.toString();
    }
    
    public ContextNode getContextNode(AbstractContextNode node) {
        return 
        node instanceof ContextRecursionNode ? ((ContextRecursionNode)node).getRepeatedNode() : (ContextNode)node;
    }
    
    public ContextNode getRealDataNode(AbstractContextNode node) {
        // Follows mapping after mapping until it reaches a node that is not mapped; each target is
        // cast to ContextNode.
        ContextNode dataNode = node instanceof ContextRecursionNode ? ((ContextRecursionNode)node).getRepeatedNode() : (ContextNode)node;
        while (hasMapping(dataNode)) {
            dataNode = (ContextNode) getMapping(dataNode).getMappedElement();
        }
        return dataNode;
    }

    public boolean isSingleton(AbstractContextNode node) {
        // Independent nodes are singletons and recursion nodes are not; for the rest the origin
        // node's flag decides after following mappings.
        if( isIndependentNode(node) ) 
            return true;
        
    	if( node instanceof ContextRecursionNode)
    		return false;
    	
        return getRealDataNode(node).getSingleton();
    }
    
    public String getMappingPath(ContextElement ctxElement) {
        // Produces "<component usage>.<controller>.<binding path>"; without a component usage the
        // string begins with the dot, as in ".Main.Orders.Customer".
        ContextElementMapping mapping = getMapping(ctxElement);
        Controller mappedController = mapping.getControllerUsage().getUsedController();
        StringBuffer mappingPath = new StringBuffer();
        if (mapping.getControllerUsage().hasComponentUsage()) {
            mappingPath.append(mapping.getControllerUsage().getComponentUsage().getName());
        }
        mappingPath.append('.');
        mappingPath.append(mappedController.getName());
        mappingPath.append('.');
        mappingPath.append(getBindingPath(mapping.getMappedElement()));
        return new String ( mappingPath );
    }

    public boolean hasDesignTimeType(ContextAttribute attr) {
        return getDesignTimeType(attr) != null;
    }

    public DevelopmentObject getDesignTimeType(ContextAttribute attr) {
        // Mapped attributes take the type of their target, recursively. Model attributes use the
        // referenced type of the model property's structure field when it is a DtField, else the
        // property type, and throw without a referenced property; value attributes do the same
        // with their own structure element and type.
        if (hasMapping(attr)) {
            return getDesignTimeType((ContextAttribute)getMapping(attr).getMappedElement());
        }

        if (!isValueAttribute(attr)) {
            if(attr.getReferencedProperty() == null)
                throw new RuntimeException("referenced property missing for model attribute");
            ModelClassProperty property = (ModelClassProperty) attr.getReferencedProperty();
            DtStructureElement element = (DtStructureElement)property.getStructureElement();
            if(element != null && (element instanceof DtField))
                return ((DtField)element).getReferencedType();
            else
            return property.getType();
        }
        else {
            DtStructureElement element = (DtStructureElement)attr.getStructureElement();
            if(element != null && (element instanceof DtField))
                return ((DtField)element).getReferencedType();
            else
            return attr.getType();
        }
    }

    public boolean hasDesignTimeType(AbstractContextNode node) {
        return getDesignTimeType(node) != null;
    }

    public DevelopmentObject getDesignTimeType(AbstractContextNode node) {
        // Recursion nodes have no type. Mapped nodes take their target's type, model nodes the
        // structure of their model class (throwing when there is none) and value nodes their own
        // structure.
        if (! (node instanceof ContextNode) ) {
            return null;
        }
        ContextNode contextNode = (ContextNode)node;
        if (hasMapping(contextNode)) {
            return getDesignTimeType((ContextNode)getMapping(contextNode).getMappedElement());
        }

        if (!isValueNode(contextNode)) {
            if (contextNode.getModelClass() == null)
                throw new RuntimeException("referenced property missing for model attribute");
            return contextNode.getModelClass().getStructure();
        }
        else {
            return contextNode.getStructure();
        }
    }
    
    public String getQualifiedTypeName(ContextAttribute attr) {
        return getQualifiedTypeName(getDesignTimeType(attr));
    }
    
    public String getQualifiedJavaClassName(ContextAttribute attr) {
        return getQualifiedJavaClassName(getDesignTimeType(attr));
    }

    public String getAttributeBaseType(ContextAttribute attr) {
        // Resolves the design time type, its qualified Java class name, then the base type of that
        // name.
        return getBaseType(getQualifiedJavaClassName(getDesignTimeType(attr)));
    }
    
    public boolean isBindable(ContextAttribute attr) {
        // Only simple types are bindable; any failure while resolving the type, such as the
        // missing-property RuntimeException above, prints a stack trace and counts as not
        // bindable.
        try {
            return getDesignTimeType(attr) instanceof DtSimpleType;
        }
        catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasBindableAttributes(ContextNode node) {
        ContextAttribute[] attributes = node.getAttributes();
        for (int i =0; i<attributes.length; i++) {
            if (isBindable(attributes[i])) return true;
        }
        return false;
    }
    
    public boolean hasAttributesOfBaseType(ContextNode node, String baseType) {
        ContextAttribute[] attributes = node.getAttributes();
        for (int i =0; i<attributes.length; i++) {
            // baseType must not be null, since equals is called on it.
            if (baseType.equals(getAttributeBaseType(attributes[i]))) return true;
        }
        return false;
    }

    public boolean hasAttributesNotMappedWithNode(ContextNode node) {
        ContextAttribute[] attributes = node.getAttributes();
        for (int i=0; i<attributes.length; i++) {
            // Input elements are skipped, and so are attributes that follow their node's mapping.
            if ( !attributes[i].getIsInputElement() && !isMappedWithParentNode(attributes[i]) )
                return true;
        }
        return false;
    }
    
    public boolean hasAttributesOfBaseTypeNotMappedWithNode(ContextNode node, String baseType) {
        ContextAttribute[] attributes = node.getAttributes();
        for (int i=0; i<attributes.length; i++) {
            if (baseType.equals(getAttributeBaseType(attributes[i])) && !attributes[i].getIsInputElement() && !isMappedWithParentNode(attributes[i]))
                return true;
        }
        return false;
    }
    
    public boolean hasCalculatedAttributes(ContextNode node) {
        for ( int i = 0; i < node.getAttributeCount(); ++i ) {
            if ( isCalculatedAttribute(node.getAttribute(i)) ) {
                return true;
            }
        }
        return false;
    }
    
    public boolean hasAnySupplyMethod(AbstractContextNode node){
        ContextNode typeNode = getContextNode(node);
        // A node has a supply method when it declares a supply function, is abstract-model, or is
        // a model node filled through a supplying relation role; recursion nodes are judged by the
        // repeated node.
        return 
        typeNode.hasSupplyFunction() || 
        isAbstractModelNode(typeNode) || 
        (isModelNode(typeNode) && typeNode.hasSupplyingRelationRole());
    }
    
    public boolean isGenericMappedNode(ContextNode node){
        // Input elements count at once; otherwise the node must be mapped through a controller
        // usage that has a component usage.
        if (node.getIsInputElement()) {
            return true;
        }
        ContextElementMapping mapping = getMapping(node);
        return mapping != null && mapping.getControllerUsage().getComponentUsage() != null;
    }
    
    public boolean isGenericMappedAttribute(ContextAttribute attr) {
        ContextNode node  = (ContextNode)attr.getParent() ;
        // Attribute and node both being input elements counts at once; otherwise the node must be
        // mapped across a component usage and the attribute must follow that node mapping.
        if (node.getIsInputElement() && attr.getIsInputElement()) {
            return true;
        }
        ContextElementMapping mapping = getMapping(node);
        return  
            mapping != null && mapping.getControllerUsage().getComponentUsage() != null && isMappedWithParentNode(attr);
    }

    public boolean hasStructureField(ContextAttribute attr) {
        return getStructureField(attr) != null;
    }
    
    public DtField getStructureField(ContextAttribute attr) {
        // Value attributes use their own structure element; model attributes look up the element
        // named like the referenced property in the model class structure, assuming a model class
        // is present. Only DtField results are returned, otherwise null.
        DtStructureElement element = null;
        if (isValueAttribute(attr)){
            element = (DtStructureElement) attr.getStructureElement();
        }
        else if(isModelAttribute(attr)){
            ContextNode modelNode = (ContextNode)attr.getParent();
            ModelClass modelClass = modelNode.getModelClass();
            DtStructure structure = (DtStructure)modelClass.getStructure();
            if(structure != null){
                ModelClassProperty property = (ModelClassProperty)attr.getReferencedProperty();
                element = structure.getStructureElement(property.getName());
            }
            
        }
        return (element != null && (element instanceof DtField) ) ? (DtField) element : null;
    }
    
    public String getMethodName(ContextAttribute attr) {
        String name = attr.getName();
        // The names "class" and "mappedElement" get an underscore-prefixed form; every other name
        // is only capitalized.
        if ( name.equals("class") ) 
        	return "_Class";
        if ( name.equals("mappedElement") ) 
        	return "_MappedElement";
        return capitalize(name);
    }

    public List getAllNodesDFS(AbstractContextNode root){
        // Post-order: children come before their parent and the root is last; recursion nodes are
        // added but not descended into.
        List result = new ArrayList();
        addNodesDFS(root, result);
        return result; 
    }
    
    private void addNodesDFS(AbstractContextNode node, List nodes) {
        if(node instanceof ContextNode){
            ContextNode contextNode = (ContextNode)node;
            for (int i = 0; i < contextNode.getChildNodeCount(); i++) {
                AbstractContextNode child = contextNode.getChildNode(i);
                addNodesDFS(child, nodes);
            } 
        }
        nodes.add(node);
    }
    
    public List getNodeGroups(Controller controller) {
       // Splits the post-order node list into consecutive groups whose summed initializer size
       // stays under 1000 where possible. A new group starts when the running size plus the next
       // node would reach 1000 and the group already holds a node, so an oversized node sits
       // alone; sizes 600 and 500 give two groups, while 400 and 500 share one at 900.
       List groups = new ArrayList();

       List nodes = getAllNodesDFS(controller.getContext());

       List group = null;
       int groupSize = 0;
       for (int i = 0; i < nodes.size(); i++) {
           AbstractContextNode node = (AbstractContextNode)nodes.get(i);
           int nodeSize = calcInitializerSize(node);
           if (group == null || (! group.isEmpty()) && (groupSize + nodeSize) >= 1000) {
               group = new ArrayList();
               groups.add(group);
               groupSize = 0;
           }
           group.add(node);
           groupSize += nodeSize;
       }
       return groups;
    }

    private int calcInitializerSize(AbstractContextNode node) {
        // One for the node plus one per attribute and per direct child; recursion nodes count 1.
        int result = 1;
        if (node instanceof ContextNode) {
            ContextNode contextNode = (ContextNode)node;
            result += contextNode.getAttributeCount();
            result += contextNode.getChildNodeCount();
        }
        return result;
    }
    
    public String getRuntimeAPIName(ViewElement control){
        // Reads the API package from the defining library's "runtime.java.package.api" tagged
        // value and appends ".IWD" plus the definition name; a definition named "Button" gives
        // "<package>.IWDButton".
        ViewElementDefinition def = getViewElementDefinition(control);
        UIElementLibrary lib = (UIElementLibrary)def.getMDO().getParent();
        return  lib.getTaggedValue("runtime.java.package.api").getValue() + ".IWD" + def.getName();
    }
    
    public String getRuntimeAPIName(AbstractViewElementPropertyDef propertyDef){
        // Only enumeration-typed, non-translatable definitions are accepted.
        if (!isEnumTyped(propertyDef)) {
            throw new IllegalArgumentException("Not an enumeration type "+propertyDef);
        }
        DtSimpleType type = (DtSimpleType)((ViewElementPropertyDef)propertyDef).getType();
        return getQualifiedJavaClassName(type);
    }

    public boolean hasNoSetterInAPI(AbstractViewElementPropertyDef propertyDef){
        // No API setter when the property is hidden from the API or read-only.
        return !propertyDef.getApiVisible() || propertyDef.getReadonly();
    }
    
    /**
     * the qualified name of the runtime implementation class of the given view element
     */
    public String getRuntimeImplName(ViewElement control){
        ViewElementDefinition def = getViewElementDefinition(control);
        // Same library lookup as getRuntimeAPIName but with the "runtime.java.package.impl" tagged
        // value and no prefix on the definition name.
        UIElementLibrary lib = (UIElementLibrary)def.getMDO().getParent();
        return lib.getTaggedValue("runtime.java.package.impl").getValue() + "." + def.getName();
    }
    
    private UIElementLibrary[] getKnownLibraries(WebDynproRoot root){
        // Loads the Standard and BusinessGraphics libraries in that order, which is also the
        // search order in getViewElementDefinition; a LoadException prints its trace and returns
        // null.
        try{
            UIElementLibrary standardUIElementLibrary = root.getUIElementLibrary("com.sap.ide.webdynpro.uielementdefinitions", "Standard");
            UIElementLibrary businessGraphicsUIElementLibrary = root.getUIElementLibrary("com.sap.ide.webdynpro.uielementdefinitions", "BusinessGraphics");
            return new UIElementLibrary [] {standardUIElementLibrary, businessGraphicsUIElementLibrary};
        }
        catch(LoadException ex ){
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Pending view elements paired with their generated method names, in insertion order.
     */
    private final List queuedViewElements = new ArrayList();
    public String enqueue(ViewElement viewElement){
        // The returned name is "wdCreateUITreeFor" plus the capitalized element name; two elements
        // with the same name produce the same method name.
        String methodName = "wdCreateUITreeFor" + capitalize(viewElement.getName());
        queuedViewElements.add(new Delegate(viewElement, methodName));
        return methodName;
    }
    public Iterator getQueue(){
        // The iterator drains the shared list: each next removes the head, and hasNext checks the
        // live list, so elements enqueued while iterating are returned too. Every call views the
        // same list; next on an empty queue throws IndexOutOfBoundsException from
        // ArrayList.remove.
        return new Iterator(){
            public boolean hasNext() { return !queuedViewElements.isEmpty(); }
            public Object next() {  return queuedViewElements.remove(0); }
            public void remove() { throw new UnsupportedOperationException(); }
        };
    }
    
    /**
     * Immutable pair of a queued view element and the method name enqueue gave it.
     */
    public static class Delegate {
        private final ViewElement viewElement;
        private final String methodName;
        
        public Delegate(ViewElement viewElement, String methodName){
            this.viewElement = viewElement;
            this.methodName =  methodName;
        }
        
        public String getMethodName() {
            return methodName;
        }
        
        public ViewElement getViewElement(){
            return viewElement;
        }
    }
    
    public boolean isUIElementContainer(ViewElement control) {
        return control instanceof  UIElementContainer;
    }
    
    public boolean hasLayoutData(ViewElement control) {
        return getLayoutData( control ) != null; 
    }

    public Object getLayoutData(ViewElement control) {
        // Only UIElement instances carry layout data; for other view elements hasLayoutData is
        // false.
        return control instanceof UIElement ? (( UIElement)control).getLayoutData() : null;
    }
    
    public boolean isViewContainerUIElement(ViewElement control){
        // True only for UI element definitions flagged as view container elements.
        ViewElementDefinition viewElementDefinition = getViewElementDefinition(control);
        return (viewElementDefinition instanceof  UIElementDefinition) 
        && (( UIElementDefinition) viewElementDefinition).getIsViewContainerUIElement();
    }
    
    public ViewContainer getViewContainer( ViewElement viewContainerUIElement ){
        // Finds the container of the element's view whose UI element is this exact object; null
        // when none matches.
        View view = (View)viewContainerUIElement.getMDO();
        ViewContainer[] containers = view.getViewContainers();
        for(int i = 0 ; i < containers.length; i++){
            if(containers[i].getViewContainerUIElement() == viewContainerUIElement)
                return containers[i]; 
        }
        return null;
    }
    
    public ViewElementAggregationDef[] getAllOutgoingAggregations(ViewElement control) {
        // Collects aggregation definitions from the highest non-Core superclass down to the
        // element's own definition, so inherited aggregations come first.
        ViewElementDefinition viewElementDefinition = getViewElementDefinition(control);
	List list = new ArrayList();
	getAllOutgoingAggregationDefs(viewElementDefinition, list);
	ViewElementAggregationDef[] result = new ViewElementAggregationDef[list.size()];
	list.toArray(result);
	return result;
    }
    
    private void getAllOutgoingAggregationDefs(ViewElementDefinition controlDef, List list) {
	// Definitions whose parent is named "Core", and everything above them, contribute nothing.
	if("Core".equals(controlDef.getParent().getName())) {
	    return;
	}
	if( controlDef.getSuperClass() instanceof ViewElementDefinition ) {
            getAllOutgoingAggregationDefs((ViewElementDefinition)controlDef.getSuperClass(), list);
	}
        list.addAll(Arrays.asList(controlDef.getOutgoingAggregations()));
    }

    public boolean isMultiple(ViewElementAggregationDef aggregationDef) {
	// Both open-ended cardinalities count as multiple; 0..1 and 1..1 do not.
	return aggregationDef.getCardinality() == CardinalityEnum._0_N ||
        aggregationDef.getCardinality() == CardinalityEnum._1_N;
    }
    
    public boolean hasTarget(ViewElement control,  ViewElementAggregationDef aggregationDef){
	return getTarget(control, aggregationDef) != null;
    }
    
    private ViewElementAggregation getViewElementAggregation(ViewElement control, ViewElementAggregationDef aggregationDef) {
        ViewElementAggregation[] aggregations = control.getOutgoingAggregations();
        for (int i = 0; i < aggregations.length; i++) {
            // Matched by definition identity, not by name.
            if (aggregations[i].getDefinition() == aggregationDef) {
                return aggregations[i];
            }
        }
        return null;
    }
    
    public ViewElement getTarget(ViewElement control,  ViewElementAggregationDef aggregationDef) {
        // An explicit aggregation in the model gives its first object, or null when empty; without
        // one the value comes from the element's get<Role> accessor by reflection, cast to
        // ViewElement.
        ViewElementAggregation aggregation = getViewElementAggregation(control, aggregationDef);
        if (aggregation != null) {
            return aggregation.getAggregatedObjectCount() > 0 ? aggregation.getAggregatedObject(0) : null;
        } else {
            return (ViewElement) getTargetObject(control, aggregationDef);
        }
    }
    
    public ViewElement[]  getTargets(ViewElement control, ViewElementAggregationDef aggregationDef){
        ViewElementAggregation aggregation = getViewElementAggregation(control, aggregationDef);
        // Without an explicit aggregation the reflective result is cast to ViewElement[]; it is
        // null when the metaclass lacks the aggregation or the call fails.
        return aggregation != null ? aggregation.getAggregatedObjects() : (ViewElement[]) getTargetObject(control, aggregationDef);
    }
    
    private Object getTargetObject(ViewElement control, ViewElementAggregationDef aggregationDef) {
	String targetRoleName = aggregationDef.getName();
        // Returns null when neither the metaclass nor its ancestors up to ViewElement declare an
        // aggregation with the definition's name.
        if (! hasAggregation(control.getMetaClass(), targetRoleName)) {
            return null;
        }         
	return invoke(control, "get" + capitalize(targetRoleName));
    }
    
    private boolean hasAggregation(MetaClass metaClass, String aggregationName) {
        // Checks the class's own aggregations before stopping at ViewElement, so aggregations
        // declared on ViewElement itself are still found.
        Aggregation[] aggregations = metaClass.getAggregations();
        for (int i = 0; i < aggregations.length; i++) {
            if (aggregations[i].getName().equals(aggregationName)) { return true; }
        }
        if ("com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement".equals(metaClass.getName() )) {
            return false;
        }
        return hasAggregation(metaClass.getSuperClass(), aggregationName);
    }

    /**
     * Qualified name of the ViewElement metaclass, where the property search stops.
     */
    private static final String VIEW_ELEMENT = "com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement";
    /**
     * Cache of looked-up definitions keyed by unqualified metaclass name; filled only for elements
     * without their own definition, and never cleared.
     */
    private final Map viewElementDefinitionsByName = new HashMap();
    private ViewElementDefinition getViewElementDefinition(ViewElement control) {
        // An element's own definition always wins and is not cached.
        if(control.hasDefinition()){
            return control.getDefinition();
        }
        
        // The lookup key drops the package, so different metaclasses sharing a simple name share
        // one cache entry.
        String controlType = StringUtil.getUnqualifiedClassName(control.getMetaClass().getName());
        if(viewElementDefinitionsByName.containsKey(controlType)){
            return (ViewElementDefinition) viewElementDefinitionsByName.get(controlType);
        }
        
	Object definition = null;
	UIElementLibrary libs[] = getKnownLibraries((WebDynproRoot)control.getRoot());
        // Libraries are tried in order and the first hit stops the loop; within a library the
        // checks go container, UI element, view element, layout, then the layout data definitions
        // of each layout.
        for (int i = 0; definition == null && i < libs.length; i++) {
            UIElementLibrary lib = libs[i];
	    if (lib.hasUIElementContainerDefinition(controlType)) {
		definition = lib.getUIElementContainerDefinition(controlType);
	    } else if (lib.hasUIElementDefinition(controlType)) {
		definition = lib.getUIElementDefinition(controlType);
	    } else if (lib.hasViewElementDefinition(controlType)) {
		definition = lib.getViewElementDefinition(controlType);
	    } else if (lib.hasLayoutDefinition(controlType)) {
		definition = lib.getLayoutDefinition(controlType);
	    } else {
		LayoutDefinition layouts[] = lib.getLayoutDefinitions();
		for (int j = 0; j < layouts.length; j++) {
		    LayoutDefinition layout = layouts[j];
		    if (layout.hasLayoutDataDefinition(controlType)) {
			definition = layout.getLayoutDataDefinition(controlType);
                        break;
		    }
		}
	    }
        }
	// Finding no definition raises IllegalArgumentException naming the type and element.
	if (definition == null) {
	    throw new IllegalArgumentException("Missing view element definition for "+controlType+" "+control.getName());
	}
	viewElementDefinitionsByName.put(controlType, definition);
	return (ViewElementDefinition)definition;
    }
 
    public AbstractViewElementPropertyDef[] getAllProperties(ViewElement control) {
	List list = new ArrayList();
	getAllProperties(getViewElementDefinition(control), list);
	return (AbstractViewElementPropertyDef[])list.toArray(new AbstractViewElementPropertyDef[list.size()]);
    }

    private void getAllProperties(ViewElementDefinition def, List list) {
	// Own properties first, then the superclass chain upward, unlike the aggregation order, which
	// starts at the top; this walk does not stop at Core.
	list.addAll(Arrays.asList(def.getProperties()));
	if (def.getSuperClass() instanceof ViewElementDefinition) {
	    getAllProperties((ViewElementDefinition)def.getSuperClass(), list);
	}
    }
    
    private AbstractViewElementProperty getProperty(ViewElement control, AbstractViewElementPropertyDef propertyDef){
	AbstractViewElementProperty[] properties = control.getProperties();
	for(int i = 0 ; i < properties.length; i++){
	    AbstractViewElementProperty property = properties[i];
	    // Matched by definition identity, for either plain or translatable properties.
	    if((property instanceof ViewElementProperty && ((ViewElementProperty)property).getDefinition() == propertyDef) ||
               (property instanceof TranslatableViewElementProperty && ((TranslatableViewElementProperty)property).getDefinition() == propertyDef)) {
		return property;
	    }
	}
	return null;
    }

    public String getPropertyValue(ViewElement control, AbstractViewElementPropertyDef propertyDef){
	// An explicitly set property supplies its stored value; otherwise the element's get<Name>
	// accessor is called by reflection if the metaclass declares the property, and its result is
	// converted with toString. Null means no value or no such property.
	AbstractViewElementProperty property = getProperty(control, propertyDef);
	if(property instanceof ViewElementProperty){
	    return ((ViewElementProperty)property).getValue();
	}
	if(property instanceof TranslatableViewElementProperty){
	    return ((TranslatableViewElementProperty)property).getValue();
	}
        if(!hasProperty(control, propertyDef)) {
            return null; //property not in metamodel 
        }
	Object result = invoke(control, "get" + capitalize(propertyDef.getName()));
	return result != null ? result.toString() : null;
    }
    
    private String getPropertyTextInOriginalLanguage(ViewElement control, AbstractViewElementPropertyDef propertyDef){
	TranslatableText translatableText = getPropertyTranslatableText(control, propertyDef);
	// Reads the text in the language the translatable text records as its original.
	return translatableText != null ? translatableText.getText(translatableText.getOriginalLanguage()) : null;
	
    }
   
    private boolean hasProperty(ViewElement control, AbstractViewElementPropertyDef propertyDef){
        // Checks the metaclass hierarchy by name, not the element's explicit properties.
        return getProperty(control.getMetaClass(), propertyDef.getName()) != null;
    }

    /**
     * searches the meta class hierarchy, up to ViewElement, for the property
     * with the given name.
     * 
     * @param metaClass the meta class to start with
     * @param propertyName the name of the property
     * @return the property, or null if it is not found
     */
    private Property getProperty(MetaClass metaClass, String  propertyName) {
        Property[] properties = metaClass.getProperties();
        for(int i = 0 ; i < properties.length; i++){
            if(properties[i].getName().equals(propertyName))
                return   properties[i];
        }
        
        if (VIEW_ELEMENT.equals(metaClass.getName())) {
            return null;
        }
        
        // A diagnostic line goes to standard out when the hierarchy ends before ViewElement is
        // reached.
        if (metaClass.getSuperClass() == null) {
            System.out.println("TemplateHelper.getProperty: metaClass = "+metaClass.getName()+", propertyName = "+propertyName);
        }
        return getProperty(metaClass.getSuperClass(), propertyName);
    }
  
    private String getInitialValue(AbstractViewElementPropertyDef propertyDef){
	// Plain and translatable definitions each keep their own initial value; any other kind has
	// none.
	if(propertyDef instanceof ViewElementPropertyDef){
	    return ((ViewElementPropertyDef)propertyDef).getInitialValue();
	}
	if(propertyDef instanceof TranslatableViewElementPropertyDef){
	    return ((TranslatableViewElementPropertyDef)propertyDef).getInitialValue();
	}
        return null;
    }
    
    public boolean hasPropertyValue(ViewElement control, AbstractViewElementPropertyDef propertyDef){
	// Decides whether a property must be written: bound properties never are. A missing
	// non-translatable value means no, while a missing translatable text is compared as "".
	// Otherwise the value is written when the definition has no initial value or it differs; value
	// "5" with initial "5" gives false, "6" gives true.
	if(isPropertyBound(control, propertyDef)) {
            return false;
        }
	Object result = isTranslatablyTyped(propertyDef) ? 
            getPropertyTextInOriginalLanguage(control, propertyDef) : getPropertyValue(control, propertyDef);
            
        if(result == null){
	    if(!isTranslatablyTyped(propertyDef)) {
                return false;
            }
	    result = "";
        }
        // If the property was not dependent initially, the answer is whether it is still not
        // dependent, skipping the value comparison; if it was dependent initially and no longer
        // is, it is written; if it stays dependent, the comparison below decides.
        if(propertyDef.getDependencySupported()){
            if(!getPropertyIsInitiallyDependent(control, propertyDef)) {
                return (!getPropertyIsDependent(control, propertyDef));
            } else {
                if(!getPropertyIsDependent(control, propertyDef)) {
                    return true;
                }
            }
            
        }
       String initialValue =  getInitialValue(propertyDef);
       if(initialValue == null || !initialValue.equals(result.toString())) {
           return true;
       }
       return false;
    }
    
    private boolean getPropertyIsInitiallyDependent(ViewElement control, AbstractViewElementPropertyDef propertyDef) {
	// Reads the default of the metaclass property named "<name>_isDependent", matching "true" in
	// any case; a missing property means false. Calling this for a property without dependency
	// support throws.
	String property_isDependent = propertyDef.getName() + "_isDependent";

	if(!propertyDef.getDependencySupported()) {
            throw new UnsupportedOperationException("Cannot determine initial value of non-existent property " + control.getDefinition().getName() + "." + property_isDependent);
        }
	Property property = getProperty(control.getMetaClass(), property_isDependent);
	if(property !=  null) {
	    return "true".equalsIgnoreCase(property.getDefaultValue());
	}
	return false;
    }
   
    private boolean getPropertyIsDependent(ViewElement control, AbstractViewElementPropertyDef propertyDef) {
	// The explicit property's flag comes first, else the reflective get<Name>_isDependent
	// accessor; anything other than Boolean.TRUE, including null from a failed call, means not
	// dependent.
	if (! propertyDef.getDependencySupported() ) {
	    return false;
	}
	AbstractViewElementProperty property = getProperty(control, propertyDef);
        if(property != null) {
            return property.getIsDependent();
        }
	return
	    Boolean.TRUE.equals(invoke(control, "get" + capitalize(propertyDef.getName()) + "_isDependent")) ;
    }
    
    private boolean isPropertyBound(ViewElement control, AbstractViewElementPropertyDef propertyDef){
	// A binding counts only when its UI element property is this exact definition object.
	UIElementContextBinding[] bindings = control.getContextBindings();
        for (int i = 0; i < bindings.length; i++) {
            if(bindings[i].getUIElementProperty() == propertyDef) {
		return true;
            }
        }
	return false;
    }
    
    public String getPropertyValueAsKey(ViewElement control, AbstractViewElementPropertyDef propertyDef){
        // Uses the name of the element's main development object as the element name for
        // convertTextKey.
        TranslatableText text = getPropertyTranslatableText(control, propertyDef);
        return convertTextKey(control.getMDO().getName(), text.getKey());
    }
    
    private TranslatableText getPropertyTranslatableText(ViewElement control, AbstractViewElementPropertyDef propertyDef){
        // A plain explicit property is rejected with IllegalArgumentException; a translatable one
        // gives its text; otherwise the get<Name>AsTranslatableText accessor is called by
        // reflection if the metaclass declares the property, else null.
        AbstractViewElementProperty property = getProperty(control , propertyDef);
        if(property instanceof ViewElementProperty){
            throw new IllegalArgumentException("Not a translatable property "+ propertyDef);
        }
        TranslatableText text;
        if(property instanceof TranslatableViewElementProperty){
            text = ((TranslatableViewElementProperty)property).getValueAsTranslatableText();
        }
        else {
            if(!hasProperty(control, propertyDef)) {
                return null;
            }
            text = (TranslatableText)invoke(control, "get" + capitalize(propertyDef.getName()) + "AsTranslatableText");
        }
        return text;
    }
    
    public boolean hasNullTranslatableText(ViewElement control, AbstractViewElementPropertyDef propertyDef){
        return getPropertyTranslatableText(control, propertyDef) == null;
    }
    
    public boolean isEnumTyped(AbstractViewElementPropertyDef propertyDef){
	// Translatable definitions are never enum typed; any other definition is cast to
	// ViewElementPropertyDef, and enum typed means a simple type whose schema type lists at least
	// one enumeration value.
	if(propertyDef instanceof TranslatableViewElementPropertyDef){
	    return false;
	}
        DevelopmentObject type =  ((ViewElementPropertyDef)propertyDef).getType();
	return 
            (type instanceof DtSimpleType) && 
            ((DtSimpleType)type).hasSchemaType()&& 
            (((DtSimpleType)type).getSchemaType().getEnumerationValueCount() > 0);
    }
 
    public boolean isStringTyped(AbstractViewElementPropertyDef propertyDef){
	if(propertyDef instanceof TranslatableViewElementPropertyDef){
	    return false;
	}
	DevelopmentObject type =  ((ViewElementPropertyDef)propertyDef).getType();
	// Only the simple type named "string" in package "com.sap.dictionary" qualifies.
	return 
            (type instanceof DtSimpleType) && 
            "com.sap.dictionary".equals(((DtSimpleType)type).getPackage()) && 
            "string".equals(type.getName());
    }
    
    public boolean isTranslatablyTyped(AbstractViewElementPropertyDef propertyDef){
	return propertyDef instanceof TranslatableViewElementPropertyDef;
    }
    
    /**
     * Parameter list for the no-argument accessors that invoke looks up.
     */
    private static  Class[] EMPTY_SIGNATURE = new Class[0]; 
    private Object invoke(DevelopmentObject object, String methodName) {
        try {
	    // If the object's class directly implements an interface named like its metaclass, the
	    // method is looked up on that interface instead of the implementation class. Missing
	    // methods and reflective failures are reported on standard out or error and return null,
	    // so callers see the same null as for an accessor that returned null.
	    Class clazz = object.getClass();
	    Class[] interfaces = clazz.getInterfaces();
	    for ( int i = 0; i < interfaces.length; i++ ) {
		if ( interfaces[i].getName().equals(object.getMetaClass().getName()) ) {
		    clazz = interfaces[i];
		}
	    }
            java.lang.reflect.Method m = clazz.getMethod (methodName, EMPTY_SIGNATURE);
            // A null argument array stands for no arguments, matching the empty signature.
            return m.invoke(object , null);
	} catch (NoSuchMethodException e) {
            System.out.println("No such method "+object.getMetaClass().getName()+"."+methodName);
	    return null;
	} catch (InvocationTargetException e) {
            System.err.println("exception while invoking "+methodName+" on development object "+object+":");
	    e.printStackTrace();
  	    return null;
        } catch (IllegalAccessException e) {
            System.err.println("exception while invoking "+methodName+" on development object "+object+":");
	    e.printStackTrace();
  	    return null;
        }
    }

    public String getDefaultValue(String typeName) {
        // Chooses a Java literal by type name: "boolean" gives "false", any name without a dot
        // such as "int" gives "0", and qualified names such as "java.lang.String" give "null".
        if (typeName.equals("boolean")) {
            return "false"; 
        } else if (typeName.indexOf('.') < 0) {
            return "0";
        } else {
            return "null";
        }
    }

    /**
     * Loaded on first use by GenericNamingService through loadClass and then reused.
     */
    static Class devObjectClass;
    static Class javaNamingUnitClass;
    static Class fileNamingUnitClass;

    /**
     * Turns a missing class into NoClassDefFoundError carrying the message, so callers need not
     * handle a checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Calls an arbitrary naming service object through reflection, mapping naming ids to its
     * get<Id>Naming methods in separate tables for Java and file naming units.
     */
    private static class GenericNamingService {
        private final Object namingService;
        private final Map javaNamingMethodsByName;
        private final Map fileNamingMethodsByName;

        GenericNamingService(Object namingService) {
            this.namingService = namingService;
            fileNamingMethodsByName = new HashMap();
            javaNamingMethodsByName= new HashMap();
            // Every public method named get<Id>Naming with one parameter compatible with
            // DevelopmentObject is registered under <Id>, so getModelClassNaming is found under
            // "ModelClass"; a method whose return type fits both unit types lands in both tables.
            Method[] all = namingService.getClass().getMethods();
            for (int i=0; i<all.length; i++) {
                Method m = all[i];
                if (! m.getName().startsWith("get")) continue;
                if (! m.getName().endsWith("Naming")) continue;
                if (m.getParameterTypes().length != 1) continue;
                Class DEVOBJECT_CLASS = devObjectClass == null ? (devObjectClass=loadClass("com.sap.ide.metamodel.general.DevelopmentObject")) : devObjectClass;
                if (! DEVOBJECT_CLASS.isAssignableFrom(m.getParameterTypes()[0])) continue;
                String namingId = m.getName().substring("get".length(), m.getName().length()-"Naming".length());
                Class JAVANAMING_CLASS = javaNamingUnitClass == null ? (javaNamingUnitClass=loadClass("com.sap.ide.generationfwk.naming.NamingGenerationUnitJava")) : javaNamingUnitClass;
                if (JAVANAMING_CLASS.isAssignableFrom(m.getReturnType())) {
                    javaNamingMethodsByName.put(namingId, m);
                }
                Class FILENAMING_CLASS = fileNamingUnitClass == null ? (fileNamingUnitClass=loadClass("com.sap.ide.generationfwk.naming.NamingGenerationUnitFile")) : fileNamingUnitClass;
                if (FILENAMING_CLASS.isAssignableFrom(m.getReturnType())) {
                    fileNamingMethodsByName.put(namingId, m);
                }
            }
        }
        
        GenericNamingService(GenericNamingService otherGNS, Object namingService) {
            // Reuses the method tables of an instance built for the same service class and binds
            // them to a new target object; another class is rejected, since the Method objects
            // belong to the first class.
            if (! otherGNS.namingService.getClass().equals(namingService.getClass())) {
                throw new IllegalArgumentException("incompatible naming services");
            }
            this.namingService = namingService;
            this.fileNamingMethodsByName = otherGNS.fileNamingMethodsByName;
            this.javaNamingMethodsByName= otherGNS.javaNamingMethodsByName;
        }
        
        public NamingGenerationUnitFile getFileNaming(String namingId, DevelopmentObject devObj) {
            // An unknown id throws IllegalArgumentException. Runtime exceptions pass through;
            // checked ones, including the reflective InvocationTargetException, are rethrown as
            // RuntimeException carrying only the message.
            Method m = (Method)fileNamingMethodsByName.get(namingId);
            if (m == null) throw new IllegalArgumentException("no such naming '"+namingId+"' found");
            try {
                return (NamingGenerationUnitFile)m.invoke(namingService, new Object[] {devObj});
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        
        public NamingGenerationUnitJava getJavaNaming(String namingId, DevelopmentObject devObj) {
            // Same lookup and exception handling as getFileNaming, but against the Java naming
            // table.
            Method m = (Method)javaNamingMethodsByName.get(namingId);
            if (m == null) throw new IllegalArgumentException("no such naming '"+namingId+"' found");
            try {
                return (NamingGenerationUnitJava)m.invoke(namingService, new Object[] {devObj});
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        
        /**
         * One prototype per naming service class, holding the reflective method tables; shared by
         * every helper instance.
         */
        private static final Map namingServices = new HashMap();
        
        public static GenericNamingService newInstance(Object namingService) {
            // A null service gives null. The first service of a class builds the prototype by
            // scanning its methods; every call then returns a fresh wrapper bound to the given
            // object that shares the prototype's tables.
            if (namingService == null) return null;
            System.currentTimeMillis();
            GenericNamingService gns = (GenericNamingService) namingServices.get(namingService.getClass());
            if (gns == null) {
                namingServices.put(namingService.getClass(), (gns=new GenericNamingService(namingService)));
            }
            gns = new GenericNamingService(gns, namingService);
            System.currentTimeMillis();
            return gns;
        }
    }
}
