package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;

import java.util.Iterator;

// Turns WebDynpro development object states into XML text.
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

  /** Stores MDO type, package, and name as instance variables for use if MDO references do not specify them explicitly */
  private void getMDOProperties(DevelopmentObjectState state) {
    // Matching uses exact class equality, not instanceof, so a subclass of any listed state leaves
    // mMDOType unchanged from the previous call. It then still carries the package and name of the
    // new state, and the reference shortening below can compare against a stale type.
    if (state.getClass() == ApplicationState.class) {
      mMDOType = WebDynproMDOEnum.APPLICATION;
    } else if (state.getClass() == ApplicationPropertyDefinitionSetState.class) {
      mMDOType = WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET;
    } else if (state.getClass() == ComponentState.class) {
      mMDOType = WebDynproMDOEnum.COMPONENT;
    } else if (state.getClass() == ComponentInterfaceDefinitionState.class) {
      mMDOType = WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION;
    } else if (state.getClass() == ComponentInterfaceImplementationState.class) {
      mMDOType = WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION;
    } else if (state.getClass() == ControllerState.class) {
      mMDOType = WebDynproMDOEnum.CONTROLLER;
    } else if (state.getClass() == InterfaceViewState.class) {
      mMDOType = WebDynproMDOEnum.INTERFACEVIEW;
    } else if (state.getClass() == LayoutDefinitionState.class) {
      mMDOType = WebDynproMDOEnum.LAYOUTDEFINITION;
    } else if (state.getClass() == LocalComponentInterfaceState.class) {
      mMDOType = WebDynproMDOEnum.LOCALCOMPONENTINTERFACE;
    } else if (state.getClass() == MainComponentConfigState.class) {
      mMDOType = WebDynproMDOEnum.MAINCOMPONENTCONFIG;
    } else if (state.getClass() == MainConfigObjectState.class) {
      mMDOType = WebDynproMDOEnum.MAINCONFIGOBJECT;
    } else if (state.getClass() == MessagePoolState.class) {
      mMDOType = WebDynproMDOEnum.MESSAGEPOOL;
    } else if (state.getClass() == ModelState.class) {
      mMDOType = WebDynproMDOEnum.MODEL;
    } else if (state.getClass() == ModelClassState.class) {
      mMDOType = WebDynproMDOEnum.MODELCLASS;
    } else if (state.getClass() == ModelTypeState.class) {
      mMDOType = WebDynproMDOEnum.MODELTYPE;
    } else if (state.getClass() == NavigationLinksState.class) {
      mMDOType = WebDynproMDOEnum.NAVIGATIONLINKS;
    } else if (state.getClass() == ProjectPropertiesState.class) {
      mMDOType = WebDynproMDOEnum.PROJECTPROPERTIES;
    } else if (state.getClass() == UIElementDefinitionState.class) {
      mMDOType = WebDynproMDOEnum.UIELEMENTDEFINITION;
    } else if (state.getClass() == UIElementLibraryState.class) {
      mMDOType = WebDynproMDOEnum.UIELEMENTLIBRARY;
    } else if (state.getClass() == ViewState.class) {
      mMDOType = WebDynproMDOEnum.VIEW;
    } else if (state.getClass() == ViewsetDefinitionState.class) {
      mMDOType = WebDynproMDOEnum.VIEWSETDEFINITION;
    } else if (state.getClass() == WindowState.class) {
      mMDOType = WebDynproMDOEnum.WINDOW;
    }
    // The cast assumes every state passed to buildXMLString is a MainDevelopmentObjectState; a
    // plain DevelopmentObjectState throws ClassCastException here, before any XML is produced.
    mMDOPackage = ((MainDevelopmentObjectState)state).getPackage();
    mMDOName = state.getName();    
  }
  
  /** Builds XML representation from the given state.
   * 
   * @param state state whose XML representation is built
   */
  public String buildXMLString (DevelopmentObjectState state) {
    // This must run before any serialization, because the reference writers compare each reference
    // against mMDOName, mMDOPackage and mMDOType to decide whether to omit the package, name and
    // type attributes.
    getMDOProperties(state);

    // Indentation is instance state shared across calls; resetting it here keeps one document's
    // nesting from leaking into the next.
    resetIndent();

    StringBuilder buf = new StringBuilder (16 * 1024);

    buf.append("<?xml version=\"1.0\" encoding=\"");
      buf.append("UTF-8");
    buf.append("\"?>\n");

    // As with getMDOProperties, dispatch is by exact class. A state whose class is not listed
    // yields only the XML declaration with no root element.
    if (state.getClass() == ApplicationState.class) {
      serializeApplication ((ApplicationState)state, buf, true);
    } else if (state.getClass() == ApplicationPropertyDefinitionSetState.class) {
      serializeApplicationPropertyDefinitionSet ((ApplicationPropertyDefinitionSetState)state, buf, true);
    } else if (state.getClass() == ComponentState.class) {
      serializeComponent ((ComponentState)state, buf, true);
    } else if (state.getClass() == ComponentInterfaceDefinitionState.class) {
      serializeComponentInterfaceDefinition ((ComponentInterfaceDefinitionState)state, buf, true);
    } else if (state.getClass() == ComponentInterfaceImplementationState.class) {
      serializeComponentInterfaceImplementation ((ComponentInterfaceImplementationState)state, buf, true);
    } else if (state.getClass() == ControllerState.class) {
      serializeController ((ControllerState)state, buf, true);
    } else if (state.getClass() == InterfaceViewState.class) {
      serializeInterfaceView ((InterfaceViewState)state, buf, true);
    } else if (state.getClass() == LayoutDefinitionState.class) {
      serializeLayoutDefinition ((LayoutDefinitionState)state, buf, true);
    } else if (state.getClass() == LocalComponentInterfaceState.class) {
      serializeLocalComponentInterface ((LocalComponentInterfaceState)state, buf, true);
    } else if (state.getClass() == MainComponentConfigState.class) {
      serializeMainComponentConfig ((MainComponentConfigState)state, buf, true);
    } else if (state.getClass() == MainConfigObjectState.class) {
      serializeMainConfigObject ((MainConfigObjectState)state, buf, true);
    } else if (state.getClass() == MessagePoolState.class) {
      serializeMessagePool ((MessagePoolState)state, buf, true);
    } else if (state.getClass() == ModelState.class) {
      serializeModel ((ModelState)state, buf, true);
    } else if (state.getClass() == ModelClassState.class) {
      serializeModelClass ((ModelClassState)state, buf, true);
    } else if (state.getClass() == ModelTypeState.class) {
      serializeModelType ((ModelTypeState)state, buf, true);
    } else if (state.getClass() == NavigationLinksState.class) {
      serializeNavigationLinks ((NavigationLinksState)state, buf, true);
    } else if (state.getClass() == ProjectPropertiesState.class) {
      serializeProjectProperties ((ProjectPropertiesState)state, buf, true);
    } else if (state.getClass() == UIElementDefinitionState.class) {
      serializeUIElementDefinition ((UIElementDefinitionState)state, buf, true);
    } else if (state.getClass() == UIElementLibraryState.class) {
      serializeUIElementLibrary ((UIElementLibraryState)state, buf, true);
    } else if (state.getClass() == ViewState.class) {
      serializeView ((ViewState)state, buf, true);
    } else if (state.getClass() == ViewsetDefinitionState.class) {
      serializeViewsetDefinition ((ViewsetDefinitionState)state, buf, true);
    } else if (state.getClass() == WindowState.class) {
      serializeWindow ((WindowState)state, buf, true);
    }
    
    // The marshaller keeps per-call state in fields (the current object identity and the indent
    // level), so one instance should not build two documents at once.
    return buf.toString();
  }
  
  
	/**
	 * Abstract types write no enclosing element of their own; they only pass their content up to
	 * the parent serializer with withEnclosingElements false. The concrete subtype supplies the
	 * tag.
	 */
	private void serializeAbstractButton(AbstractButtonState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: AbstractCaption
    serializeAbstractCaption(state, buf, false);
  }
  
  private void serializeAbstractCaption(AbstractCaptionState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: UIElement
    serializeUIElement(state, buf, false);
  }
  
  private void serializeAbstractComponentUsage(AbstractComponentUsageState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
    
    // Serializing own elements

      if (state.getUsedComponent() != null) {
        ReferenceManager.Reference reference = state.getUsedComponent();
	indent(buf);
        buf.append("<AbstractComponentUsage.UsedComponent>\n");
      pushIndent();
    indent(buf);
buf.append("<Core.Reference");
          // Package, name and type are written only when the reference points outside the object
          // being serialized, or when it names a whole object; a path into the current object is
          // written with the path alone. A reader of this XML therefore has to fall back on the
          // object's own package, name and type when these attributes are absent.
          if ((!reference.getMDOName().equals(mMDOName)) || 
          (!reference.getMDOPackage().equals(mMDOPackage)) || 
          (reference.getMDOType() != mMDOType) || 
          (reference.refersToMDO())) {
              // These values are appended without escapeXML, unlike the name attributes elsewhere,
              // so quotes or angle brackets in them reach the output unchanged.
              buf.append(" package=\"" + reference.getMDOPackage() + "\"");
           buf.append(" name=\"" + reference.getMDOName() + "\"");
           buf.append(" type=\"" + reference.getMDOType() + "\"");
          }          
          // A reference to a whole object needs no path; any reference into an object's parts
          // carries its path even when package, name and type are omitted.
          if (!reference.refersToMDO()) {
      buf.append(" path=\"" + reference.getPath() + "\"");
          }
      buf.append("/>\n");

      popIndent();
      indent(buf);
        buf.append("</AbstractComponentUsage.UsedComponent>\n");
      }
  }
  
  private void serializeAbstractContextNode(AbstractContextNodeState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: ContextElement
    serializeContextElement(state, buf, false);
  }
  
  private void serializeAbstractDropDown(AbstractDropDownState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: UIElement
    serializeUIElement(state, buf, false);
  }
  
  private void serializeAbstractDropDownByIndex(AbstractDropDownByIndexState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: AbstractDropDown
    serializeAbstractDropDown(state, buf, false);
  }
  
  private void serializeAbstractDropDownByKey(AbstractDropDownByKeyState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: AbstractDropDown
    serializeAbstractDropDown(state, buf, false);
  }
  
  private void serializeAbstractFormattingOptionDefinition(AbstractFormattingOptionDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
  }
  
  private void serializeAbstractInputField(AbstractInputFieldState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: UIElement
    serializeUIElement(state, buf, false);
  }
  
  private void serializeAbstractModelSetting(AbstractModelSettingState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
  }
  
  private void serializeAbstractModelSettingDefinition(AbstractModelSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
    
    // Serializing own elements

      if (state.getType() != null) {
        ReferenceManager.Reference reference = state.getType();
	indent(buf);
        buf.append("<AbstractModelSettingDefinition.Type>\n");
      // Any model name other than "WebDynpro" marks the reference as foreign. getModelName must
      // not return null, or equals throws here.
      boolean isForeign = !reference.getModelName().equals("WebDynpro");
      if (isForeign) {
      pushIndent();
    indent(buf);
      buf.append("<Core.ForeignReference modelName=\"").append(reference.getModelName()).append("\"");
      } else {
      pushIndent();
    indent(buf);
buf.append("<Core.Reference");
      }
          // A foreign reference always carries package, name and type, since the current object's
          // identity cannot stand in for an object of another model.
          if ((isForeign) || 
          (!reference.getMDOName().equals(mMDOName)) || 
          (!reference.getMDOPackage().equals(mMDOPackage)) || 
          (reference.getMDOType() != mMDOType) || 
          (reference.refersToMDO())) {
              buf.append(" package=\"" + reference.getMDOPackage() + "\"");
           buf.append(" name=\"" + reference.getMDOName() + "\"");
           buf.append(" type=\"" + reference.getMDOType() + "\"");
          }          
          if (!reference.refersToMDO()) {
      buf.append(" path=\"" + reference.getPath() + "\"");
          }
      buf.append("/>\n");

      popIndent();
      indent(buf);
        buf.append("</AbstractModelSettingDefinition.Type>\n");
      }
  }
  
  private void serializeAbstractSeries(AbstractSeriesState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: ViewElement
    serializeViewElement(state, buf, false);
  }
  
  private void serializeAbstractTreeNodeType(AbstractTreeNodeTypeState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: ViewElement
    serializeViewElement(state, buf, false);
  }
  
  private void serializeAbstractValue(AbstractValueState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: ViewElement
    serializeViewElement(state, buf, false);
  }
  
  private void serializeAbstractView(AbstractViewState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
    
    // Serializing own elements

      if (state.hasInboundPlug()) {
	// Each collection wrapper is written only when the has-check is true, so an empty collection
	// produces no wrapper element at all rather than an empty one.
	indent(buf);
        buf.append("<AbstractView.InboundPlugs>\n");
      pushIndent();
      // Children are serialized with their own enclosing elements, in the iteration order of the
      // collection.
      Iterator it = state.getInboundPlugsCollection().iterator();
      while (it.hasNext()) {
      InboundPlugState element = (InboundPlugState)it.next();
      serializeInboundPlug(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AbstractView.InboundPlugs>\n");
      }

      if (state.hasOutboundPlug()) {
	indent(buf);
        buf.append("<AbstractView.OutboundPlugs>\n");
      pushIndent();
      Iterator it = state.getOutboundPlugsCollection().iterator();
      while (it.hasNext()) {
      OutboundPlugState element = (OutboundPlugState)it.next();
      serializeOutboundPlug(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AbstractView.OutboundPlugs>\n");
      }

      if (state.hasViewContainer()) {
	indent(buf);
        buf.append("<AbstractView.ViewContainers>\n");
      pushIndent();
      Iterator it = state.getViewContainersCollection().iterator();
      while (it.hasNext()) {
      ViewContainerState element = (ViewContainerState)it.next();
      serializeViewContainer(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AbstractView.ViewContainers>\n");
      }

      if (state.getViewController() != null) {
        ReferenceManager.Reference reference = state.getViewController();
	indent(buf);
        buf.append("<AbstractView.ViewController>\n");
      pushIndent();
    indent(buf);
buf.append("<Core.Reference");
          if ((!reference.getMDOName().equals(mMDOName)) || 
          (!reference.getMDOPackage().equals(mMDOPackage)) || 
          (reference.getMDOType() != mMDOType) || 
          (reference.refersToMDO())) {
              buf.append(" package=\"" + reference.getMDOPackage() + "\"");
           buf.append(" name=\"" + reference.getMDOName() + "\"");
           buf.append(" type=\"" + reference.getMDOType() + "\"");
          }          
          if (!reference.refersToMDO()) {
      buf.append(" path=\"" + reference.getPath() + "\"");
          }
      buf.append("/>\n");

      popIndent();
      indent(buf);
        buf.append("</AbstractView.ViewController>\n");
      }
  }
  
  private void serializeAbstractViewElementProperty(AbstractViewElementPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
  }
  
  private void serializeAbstractViewElementPropertyDef(AbstractViewElementPropertyDefState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    serializeCommonDevelopmentObject(state, buf, false);
    
    // Serializing own elements

      if (state.hasTaggedValue()) {
	indent(buf);
        buf.append("<AbstractViewElementPropertyDef.TaggedValues>\n");
      pushIndent();
      Iterator it = state.getTaggedValuesCollection().iterator();
      while (it.hasNext()) {
      TaggedValueState element = (TaggedValueState)it.next();
      serializeTaggedValue(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AbstractViewElementPropertyDef.TaggedValues>\n");
      }

      if (state.getType() != null) {
        ReferenceManager.Reference reference = state.getType();
	indent(buf);
        buf.append("<AbstractViewElementPropertyDef.Type>\n");
      // Any model name other than "WebDynpro" is written as Core.ForeignReference carrying its
      // modelName attribute.
      boolean isForeign = !reference.getModelName().equals("WebDynpro");
      if (isForeign) {
      pushIndent();
    indent(buf);
      buf.append("<Core.ForeignReference modelName=\"").append(reference.getModelName()).append("\"");
      } else {
      pushIndent();
    indent(buf);
buf.append("<Core.Reference");
      }
          // Foreign references are always fully qualified; same-model references drop package,
          // name and type only when they point inside the current object.
          if ((isForeign) || 
          (!reference.getMDOName().equals(mMDOName)) || 
          (!reference.getMDOPackage().equals(mMDOPackage)) || 
          (reference.getMDOType() != mMDOType) || 
          (reference.refersToMDO())) {
              buf.append(" package=\"" + reference.getMDOPackage() + "\"");
           buf.append(" name=\"" + reference.getMDOName() + "\"");
           buf.append(" type=\"" + reference.getMDOType() + "\"");
          }          
          if (!reference.refersToMDO()) {
      buf.append(" path=\"" + reference.getPath() + "\"");
          }
      buf.append("/>\n");

      popIndent();
      indent(buf);
        buf.append("</AbstractViewElementPropertyDef.Type>\n");
      }
  }
  
  private void serializeAccessibilityInfo(AccessibilityInfoState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Development Object
    if (withEnclosingElements) {
	// Enclosing element opening tag
		indent(buf);
    buf.append("<AccessibilityInfo");

    // Serializing own attributes of this element
    if (state.hasAccessibilityCompliant()) {
      buf.append(" accessibilityCompliant=\"" + state.getAccessibilityCompliant() + "\"");
    }
    if (state.hasAccessibilityRelevant()) {
      buf.append(" accessibilityRelevant=\"" + state.getAccessibilityRelevant() + "\"");
    }
    // The name attribute is written unconditionally and escaped, so getName is expected to be
    // non-null for every serialized element.
    buf.append(" name=\"");
    escapeXML(buf, state.getName());
    buf.append("\"");
    
    // Common attributes must come before the closing ">" because they belong to the opening tag.
    super.serializeCommonAttributes(state, buf);

		buf.append(">\n");
	  // The push here is matched by the pop under the same flag below, so nested content is
	  // indented one level deeper than this tag.
	  pushIndent();
	}
    serializeCommonDevelopmentObject(state, buf, false);
    
	if (withEnclosingElements) {
      popIndent();
      indent (buf);
			buf.append("</AccessibilityInfo>\n");
		}
  }
  
  private void serializeAction(ActionState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Element serialization of parent element: Incoming Event
    if (withEnclosingElements) {
	// Enclosing element opening tag
		indent(buf);
    buf.append("<Action");

    // Serializing own attributes of this element
    if (state.hasImageSource()) {
    buf.append(" imageSource=\"");
    escapeXML(buf, state.getImageSource());
    buf.append("\"");
    }
    buf.append(" name=\"");
    escapeXML(buf, state.getName());
    buf.append("\"");
    if (state.hasType()) {
      buf.append(" type=\"" + state.getType() + "\"");
    }
    
    super.serializeCommonAttributes(state, buf);

    
		buf.append(">\n");
	  pushIndent();
	}
    serializeIncomingEvent(state, buf, false);
    
	if (withEnclosingElements) {
      popIndent();
      indent (buf);
			buf.append("</Action>\n");
		}
  }
  
  private void serializeAppClass(AppClassState state, StringBuilder buf, boolean withEnclosingElements) {
  
    // Serializing own elements

      if (state.hasCodeBody()) {
	indent(buf);
        buf.append("<AppClass.CodeBody>\n");
      pushIndent();
    indent(buf);
buf.append("<Core.Text>");
        // hasCodeBody is taken to guarantee a non-null body; a null here throws on indexOf.
        String text = state.getCodeBody();
        // CDATA keeps code text readable. Text containing "]]>" would end the CDATA section early,
        // so that text is escaped as ordinary character data instead.
        if (text.indexOf("]]>") == -1) {
          buf.append( "<![CDATA[").append(text).append("]]>");
        } else {
    
	// Otherwise plain XML text is written
      escapeXML(buf, text);
      }
      buf.append("</Core.Text>\n");

      popIndent();
      indent(buf);
        buf.append("</AppClass.CodeBody>\n");
      }

    // Element serialization of parent element: Type
    serializeType(state, buf, false);

      if (state.hasErrorHandler()) {
	indent(buf);
        buf.append("<AppClass.ErrorHandlers>\n");
      pushIndent();
      Iterator it = state.getErrorHandlersCollection().iterator();
      while (it.hasNext()) {
      ErrorHandlerState element = (ErrorHandlerState)it.next();
      serializeErrorHandler(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AppClass.ErrorHandlers>\n");
      }

      if (state.hasEvent()) {
	indent(buf);
        buf.append("<AppClass.Events>\n");
      pushIndent();
      Iterator it = state.getEventsCollection().iterator();
      while (it.hasNext()) {
      CustomEventState element = (CustomEventState)it.next();
      serializeCustomEvent(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AppClass.Events>\n");
      }

      if (state.hasValidator()) {
	indent(buf);
        buf.append("<AppClass.Validators>\n");
      pushIndent();
      Iterator it = state.getValidatorsCollection().iterator();
      while (it.hasNext()) {
      ValidatorState element = (ValidatorState)it.next();
      serializeValidator(element, buf, true);
      }
      popIndent();
      indent(buf);
        buf.append("</AppClass.Validators>\n");
      }

      if (state.getSuperClass() != null) {
        ReferenceManager.Reference reference = state.getSuperClass();
	indent(buf);
        buf.append("<AppClass.SuperClass>\n");
      pushIndent();
    indent(buf);
buf.append("<Core.Reference");
          if ((!reference.getMDOName().equals(mMDOName)) || 
          (!reference.getMDOPackage().equals(mMDOPackage)) || 
          (reference.getMDOType() != mMDOType) || 
          (reference.refersToMDO())) {
              buf.append(" package=\"" + reference.getMDOPackage() + "\"");
           buf.append(" name=\"" + reference.getMDOName() + "\"");
           buf.append(" type=\"" + reference.getMDOType() + "\"");
          }          
          if (!reference.refersToMDO()) {
      buf.append(" path=\"" + reference.getPath() + "\"");
          }
      buf.append("/>\n");

      popIndent();
      indent(buf);
        buf.append("</AppClass.SuperClass>\n");
      }
  }
  
}
