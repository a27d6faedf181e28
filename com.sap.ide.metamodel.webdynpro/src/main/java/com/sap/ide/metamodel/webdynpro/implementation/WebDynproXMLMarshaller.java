package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import java.util.Iterator;
import java.util.Collection;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;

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

  /**
 * Writes WebDynpro metamodel states as indented XML into a caller's StringBuilder. Each serialize
 * method with withEnclosingElements false writes only the child content, so a subtype serializer
 * can reuse its parent's content inside its own element. Every pushIndent must be matched by a
 * popIndent in the same method, or all later lines are indented wrongly.
 */


   /**
    * Writes an Application. With enclosing elements it also writes the header comment, namespace
    * and metamodel attributes for a top-level document and raises the indent for the children. The
    * order of the child sections is fixed and should match what a reader expects.
    */
   private void serializeApplication(ApplicationState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
         indent(buf);
         buf.append("<Application");
         buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
         buf.append(" xmlns:IDX=\"" + "urn:sap.com:WebDynpro.Application:3.0" + "\"");
         buf.append(" mmRelease=\"7.00\"");
         buf.append(" mmVersion=\"3.0\"");
         buf.append(" mmTimestamp=\"1442427786044\"");
         // Only a positive version is written; zero or a negative version leaves the attribute
         // out.
         int version = ((MainDevelopmentObjectState)state).getVersion();
         if(version > 0) {
            buf.append(" version=\"" + version + "\"");
         }
         if(state.hasHelpLink()) {
            buf.append(" helpLink=\"");
            escapeXML(buf, state.getHelpLink());
            buf.append("\"");
         }
         // Name, package and master language are appended without escaping, unlike helpLink, so
         // they are written as they stand.
         buf.append(" name=\"" + state.getName() + "\"");
         buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
         buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      // Annotations and common content come before the Application-specific child sections.
      serializeMetamodelAnnotations(state, buf);
      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasApplicationProperty()) {
         indent(buf);
         buf.append("<Application.ApplicationProperties>\n");
         pushIndent();

         // The elements are cast unchecked; anything that is not an ApplicationPropertyState
         // throws ClassCastException partway through, leaving buf with unclosed elements.
         for (Object lApplicationProperty : state.getApplicationPropertiesCollection()) {
            serializeApplicationProperty((ApplicationPropertyState)lApplicationProperty, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</Application.ApplicationProperties>\n");
      }


      if(state.getRootComponentConfiguration() != null) {
         LocalComponentConfigState lLocalComponentConfigState = state.getRootComponentConfiguration();
         indent(buf);
         buf.append("<Application.RootComponentConfiguration>\n");
         pushIndent();
         serializeLocalComponentConfig(lLocalComponentConfigState, buf, true);
         popIndent();
         indent(buf);
         buf.append("</Application.RootComponentConfiguration>\n");
      }


      if(state.getComponent() != null) {
         ReferenceManager.Reference lReference = state.getComponent();
         indent(buf);
         buf.append("<Application.Component>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         // Package, name and type are omitted only when the target is inside this same development
         // object (mMDOName, mMDOPackage, mMDOType) and is not itself a development object; a
         // reference to a main object always carries them. The type check uses != so it compares
         // identity, not equals.
         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         // A path is written only for references below object level; a reference to a whole
         // development object is identified by package, name and type alone.
         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</Application.Component>\n");
      }

      // Each entry is a reference written as an empty Core.Reference element; there is no nested
      // state to serialize.
      if(state.hasPropertyDefinitionSet()) {
         indent(buf);
         buf.append("<Application.PropertyDefinitionSets>\n");
         pushIndent();

         for (Object lObject : state.getPropertyDefinitionSetsCollection()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
            indent(buf);
            buf.append("<Core.Reference");

            if(!lReference.getMDOName().equals(mMDOName) ||
                  !lReference.getMDOPackage().equals(mMDOPackage) ||
                  lReference.getMDOType() != mMDOType ||
                  lReference.refersToMDO()
               )
            {
               buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
               buf.append(" name=\"" + lReference.getMDOName() + "\"");
               buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }


            if(!lReference.refersToMDO()) {
               buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
         }

         popIndent();
         indent(buf);
         buf.append("</Application.PropertyDefinitionSets>\n");
      }


      if(state.getStartupPlug() != null) {
         ReferenceManager.Reference lReference = state.getStartupPlug();
         indent(buf);
         buf.append("<Application.StartupPlug>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</Application.StartupPlug>\n");
      }
      // Closes what the opening block opened, undoing its pushIndent.
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</Application>\n");
      }
   }

   /**
    * An application event has no content of its own; it is written only as the content of an
    * event, and withEnclosingElements is not used.
    */
   private void serializeApplicationEvent(ApplicationEventState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeEvent(state, buf, false);
   }

   /**
    * Writes an ApplicationProperty; name is always written and escaped, value only when present.
    */
   private void serializeApplicationProperty(ApplicationPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<ApplicationProperty");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasValue()) {
            buf.append(" value=\"");
            escapeXML(buf, state.getValue());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);

      if(state.getPropertyDefinition() != null) {
         ReferenceManager.Reference lReference = state.getPropertyDefinition();
         indent(buf);
         buf.append("<ApplicationProperty.PropertyDefinition>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");

         if(!lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ApplicationProperty.PropertyDefinition>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationProperty>\n");
      }
   }

   /**
    * Writes an ApplicationPropertyDefinition. Optional attributes appear only when set, so an
    * unset isMandatory is absent rather than written as false.
    */
   private void serializeApplicationPropertyDefinition(ApplicationPropertyDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<ApplicationPropertyDefinition");
         if(state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         if(state.hasDefaultValue()) {
            buf.append(" defaultValue=\"");
            escapeXML(buf, state.getDefaultValue());
            buf.append("\"");
         }
         if(state.hasIsMandatory()) {
            buf.append(" isMandatory=\"" + state.getIsMandatory() + "\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasQualifiedName()) {
            buf.append(" qualifiedName=\"");
            escapeXML(buf, state.getQualifiedName());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);

      if(state.getType() != null) {
         ReferenceManager.Reference lReference = state.getType();
         indent(buf);
         buf.append("<ApplicationPropertyDefinition.Type>\n");
         // Any model name other than "WebDynpro" makes this a Core.ForeignReference with a
         // modelName attribute, and a foreign reference always writes package, name and type even
         // when they match the current object. getModelName() must not be null here, or equals
         // throws.
         boolean isForeign = !lReference.getModelName().equals("WebDynpro");
         if(isForeign) {
            pushIndent();
            indent(buf);
            buf.append("<Core.ForeignReference").append(" modelName=\"").append(lReference.getModelName()).append("\"");
         }
         else {
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
         }

         // isForeign comes first so a foreign type never drops its package, name and type, since
         // the current-object fields only describe WebDynpro objects.
         if(isForeign ||
               !lReference.getMDOName().equals(mMDOName) ||
               !lReference.getMDOPackage().equals(mMDOPackage) ||
               lReference.getMDOType() != mMDOType ||
               lReference.refersToMDO()
            )
         {
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" + lReference.getMDOName() + "\"");
            buf.append(" type=\"" + lReference.getMDOType() + "\"");
         }


         if(!lReference.refersToMDO()) {
            buf.append(" path=\"" + lReference.getPath() + "\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinition.Type>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinition>\n");
      }
   }

   /**
    * Writes a top-level ApplicationPropertyDefinitionSet; the header follows the same pattern as
    * serializeApplication but has no helpLink.
    */
   private void serializeApplicationPropertyDefinitionSet(ApplicationPropertyDefinitionSetState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
         indent(buf);
         buf.append("<ApplicationPropertyDefinitionSet");
         buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
         buf.append(" xmlns:IDX=\"" + "urn:sap.com:WebDynpro.ApplicationPropertyDefinitionSet:3.0" + "\"");
         buf.append(" mmRelease=\"7.00\"");
         buf.append(" mmVersion=\"3.0\"");
         buf.append(" mmTimestamp=\"1442427786044\"");
         int version = ((MainDevelopmentObjectState)state).getVersion();
         if(version > 0) {
            buf.append(" version=\"" + version + "\"");
         }
         buf.append(" name=\"" + state.getName() + "\"");
         buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
         buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeMetamodelAnnotations(state, buf);
      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasPropertyDefinition()) {
         indent(buf);
         buf.append("<ApplicationPropertyDefinitionSet.PropertyDefinitions>\n");
         pushIndent();

         for (Object lApplicationPropertyDefinition : state.getPropertyDefinitionsCollection()) {
            serializeApplicationPropertyDefinition((ApplicationPropertyDefinitionState)lApplicationPropertyDefinition, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinitionSet.PropertyDefinitions>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ApplicationPropertyDefinitionSet>\n");
      }
   }

   /**
    * Writes a BackendOperation; it has no children beyond the common development object content.
    */
   private void serializeBackendOperation(BackendOperationState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BackendOperation");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasOperationName()) {
            buf.append(" operationName=\"");
            escapeXML(buf, state.getOperationName());
            buf.append("\"");
         }
         if(state.hasType()) {
            buf.append(" type=\"" + state.getType() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BackendOperation>\n");
      }
   }

   /**
    * Writes a BackendResource and its used operations, each as a full BackendOperation element.
    */
   private void serializeBackendResource(BackendResourceState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BackendResource");
         if(state.hasEntityName()) {
            buf.append(" entityName=\"");
            escapeXML(buf, state.getEntityName());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasNameSpace()) {
            buf.append(" nameSpace=\"");
            escapeXML(buf, state.getNameSpace());
            buf.append("\"");
         }
         if(state.hasNodeName()) {
            buf.append(" nodeName=\"");
            escapeXML(buf, state.getNodeName());
            buf.append("\"");
         }
         if(state.hasType()) {
            buf.append(" type=\"" + state.getType() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeCommonDevelopmentObject(state, buf, false);


      if(state.hasUsedOperation()) {
         indent(buf);
         buf.append("<BackendResource.UsedOperations>\n");
         pushIndent();

         for (Object lBackendOperation : state.getUsedOperationsCollection()) {
            serializeBackendOperation((BackendOperationState)lBackendOperation, buf, true);
         }

         popIndent();
         indent(buf);
         buf.append("</BackendResource.UsedOperations>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BackendResource>\n");
      }
   }

   /**
    * Writes BusinessGraphics. The customizing and demo data texts come before the UI element
    * content, and category and series come after it.
    */
   private void serializeBusinessGraphics(BusinessGraphicsState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<BusinessGraphics");
         if(state.hasBackgroundColor()) {
            buf.append(" backgroundColor=\"");
            escapeXML(buf, state.getBackgroundColor());
            buf.append("\"");
         }
         if(state.hasChartType()) {
            buf.append(" chartType=\"" + state.getChartType() + "\"");
         }
         if(state.hasCustomizing()) {
            buf.append(" customizing=\"");
            escapeXML(buf, state.getCustomizing());
            buf.append("\"");
         }
         if(state.hasDimension()) {
            buf.append(" dimension=\"" + state.getDimension() + "\"");
         }
         if(state.hasEnabled()) {
            buf.append(" enabled=\"" + state.getEnabled() + "\"");
         }
         if(state.hasFontFamily()) {
            buf.append(" fontFamily=\"");
            escapeXML(buf, state.getFontFamily());
            buf.append("\"");
         }
         if(state.hasHeight()) {
            buf.append(" height=\"" + state.getHeight() + "\"");
         }
         if(state.hasIgsUrl()) {
            buf.append(" igsUrl=\"");
            escapeXML(buf, state.getIgsUrl());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
         }
         if(state.hasTransparentColor()) {
            buf.append(" transparentColor=\"");
            escapeXML(buf, state.getTransparentColor());
            buf.append("\"");
         }
         if(state.hasVisible()) {
            buf.append(" visible=\"" + state.getVisible() + "\"");
         }
         if(state.hasWidth()) {
            buf.append(" width=\"" + state.getWidth() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      // The XML text is stored as element text, not as an attribute, so it may contain markup.
      if(state.hasCustomizingXML()) {
         indent(buf);
         buf.append("<BusinessGraphics.CustomizingXML>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Text>");
         String lText = state.getCustomizingXML();
         // CDATA is used only when the text holds no "]]>", since that sequence would end the
         // section early and break the document; such text is escaped instead. Either way, empty
         // text still writes an empty Core.Text element.
         if(lText.indexOf("]]>") == -1) {
            buf.append("<![CDATA[").append(lText).append("]]>");
         }
         else {
            escapeXML(buf, lText);
         }
         buf.append("</Core.Text>\n");
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.CustomizingXML>\n");
      }

      if(state.hasDemodataXML()) {
         indent(buf);
         buf.append("<BusinessGraphics.DemodataXML>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Text>");
         String lText = state.getDemodataXML();
         // Same rule as the customizing text: a "]]>" inside the text forces escaping because it
         // cannot appear inside a CDATA section.
         if(lText.indexOf("]]>") == -1) {
            buf.append("<![CDATA[").append(lText).append("]]>");
         }
         else {
            escapeXML(buf, lText);
         }
         buf.append("</Core.Text>\n");
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.DemodataXML>\n");
      }

      serializeUIElement(state, buf, false);


      if(state.getCategory() != null) {
         CategoryState lCategoryState = state.getCategory();
         indent(buf);
         buf.append("<BusinessGraphics.Category>\n");
         pushIndent();
         serializeCategory(lCategoryState, buf, true);
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.Category>\n");
      }


      if(state.hasSeries()) {
         indent(buf);
         buf.append("<BusinessGraphics.SeriesList>\n");
         pushIndent();

         for (Object lSeries : state.getSeriesListCollection()) {
            // The exact class is compared, not instanceof, so a subclass of either series state
            // matches neither branch and is silently left out of the SeriesList.
            if(lSeries.getClass() == SeriesState.class) {
               serializeSeries((SeriesState)lSeries, buf, true);
            }
            else {
               if(lSeries.getClass() == SimpleSeriesState.class) {
                  serializeSimpleSeries((SimpleSeriesState)lSeries, buf, true);
               }
            }
         }

         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics.SeriesList>\n");
      }
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</BusinessGraphics>\n");
      }
   }

   /**
    * Writes a Button; its content is the shared abstract button content. Width is escaped as text,
    * while the other optional values are appended as they stand.
    */
   private void serializeButton(ButtonState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<Button");
         if(state.hasDesign()) {
            buf.append(" design=\"" + state.getDesign() + "\"");
         }
         if(state.hasEnabled()) {
            buf.append(" enabled=\"" + state.getEnabled() + "\"");
         }
         if(state.hasImageFirst()) {
            buf.append(" imageFirst=\"" + state.getImageFirst() + "\"");
         }
         if(state.hasImageSource()) {
            buf.append(" imageSource=\"");
            escapeXML(buf, state.getImageSource());
            buf.append("\"");
         }
         if(state.hasImageSource_isDependent()) {
            buf.append(" imageSource_isDependent=\"" + state.getImageSource_isDependent() + "\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasSize()) {
            buf.append(" size=\"" + state.getSize() + "\"");
         }
         if(state.hasText_isDependent()) {
            buf.append(" text_isDependent=\"" + state.getText_isDependent() + "\"");
         }
         if(state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
         }
         if(state.hasVisible()) {
            buf.append(" visible=\"" + state.getVisible() + "\"");
         }
         if(state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeAbstractButton(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</Button>\n");
      }
   }

   /**
    * Writes a CalculatedAttributeMethod; the body is the shared procedure content.
    */
   private void serializeCalculatedAttributeMethod(CalculatedAttributeMethodState state, StringBuilder buf, boolean withEnclosingElements) {
      if(withEnclosingElements) {
         indent(buf);
         buf.append("<CalculatedAttributeMethod");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if(state.hasVisibility()) {
            buf.append(" visibility=\"" + state.getVisibility() + "\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }

      serializeProcedure(state, buf, false);
      if(withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CalculatedAttributeMethod>\n");
      }
   }

  /**
 * Each serializeX method writes one model type as XML into the shared buffer, using the inherited
 * indent stack so that nested calls line up.
 */

  
  /**
   * With pWithEnclosingElements false, only the child content is written. This lets a more
   * specific type's serializer reuse this body inside its own element.
   */
  private void serializeCalculatedAttributeProvider(
      CalculatedAttributeProviderState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    // Attributes are written in alphabetical order (bufferMode before name). Keep that order when
    // adding attributes so the output stays stable.
    if (pWithEnclosingElements) {
      indent(pBuf);
      pBuf.append("<CalculatedAttributeProvider");
      
      // Optional attributes appear only when their has...() flag is set, so unset values are left
      // out rather than written as defaults.
      if (pState.hasBufferMode())
          pBuf.append(" bufferMode=\"" + pState.getBufferMode() + "\"");
      
      pBuf.append(" name=\"");
      escapeXML(pBuf, pState.getName());
      pBuf.append("\"");
      // Common attributes come last, after the type's own attributes and just before the start tag
      // is closed.
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      // Every pushIndent here is matched by the popIndent in the closing block below. Both are
      // guarded by the same flag, so they stay balanced.
      pushIndent();
    }
    
    // Inherited content is written before this type's own members. It is passed false because this
    // element already supplies the enclosing tag.
    serializeCommonDevelopmentObject(pState, pBuf, false);
    
    // A null member writes nothing, not even its wrapper element.
    if (pState.getAccessor() != null) {
        CalculatedAttributeMethodState lCalculatedAttributeMethodState = pState.getAccessor();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Accessor>\n");
        pushIndent();
        // The member is a full object, so it is written with its own enclosing element inside the
        // property wrapper.
        serializeCalculatedAttributeMethod(lCalculatedAttributeMethodState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Accessor>\n");
    }
    
    
    // The same wrapper pattern is used for the mutator. Each wrapper nests one level deeper than
    // its parent.
    if (pState.getMutator() != null) {
        CalculatedAttributeMethodState lCalculatedAttributeMethodState = pState.getMutator();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Mutator>\n");
        pushIndent();
        serializeCalculatedAttributeMethod(lCalculatedAttributeMethodState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Mutator>\n");
    }
    
    
    // References are written as an empty Core.Reference element inside the property wrapper, not
    // as a nested object.
    if (pState.getAttribute() != null) {
        ReferenceManager.Reference lReference = pState.getAttribute();
        indent(pBuf);
        pBuf.append("<CalculatedAttributeProvider.Attribute>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        // Package, name and type are written only when the target lies outside the object being
        // serialized, or when the reference points at a whole object. A reference inside the same
        // object therefore carries just a path. For example, a target with equal name and package,
        // the same type and refersToMDO false produces only path="...".
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        // A path is written only for references into an object's contents. A reference to a whole
        // object has package, name and type but no path.
        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CalculatedAttributeProvider.Attribute>\n");
    }
    
    
    // Closing mirrors the opening block: the indent is popped before the end tag so that it lines
    // up with the start tag.
    if (pWithEnclosingElements) {
      popIndent();
      indent(pBuf);
      pBuf.append("</CalculatedAttributeProvider>\n");
    }
  }

  /**
   * Caption writes its own attributes here. The inherited caption content is written by
   * serializeAbstractCaption without a second enclosing element.
   */
  private void serializeCaption(
      CaptionState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<Caption");
        
        // The attributes below also follow alphabetical order. The *_isDependent flags are written
        // as separate attributes next to the values they qualify.
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        if (pState.hasImageFirst())
          pBuf.append(" imageFirst=\"" + pState.getImageFirst() + "\"");
        
        // Free-text values such as imageSource go through escapeXML. Boolean and numeric values
        // are appended directly.
        if (pState.hasImageSource()) {
            pBuf.append(" imageSource=\"");
            escapeXML(pBuf, pState.getImageSource());
            pBuf.append("\"");
        }
        
        if (pState.hasImageSource_isDependent())
          pBuf.append(" imageSource_isDependent=\"" + pState.getImageSource_isDependent() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasText_isDependent())
          pBuf.append(" text_isDependent=\"" + pState.getText_isDependent() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeAbstractCaption(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</Caption>\n");
    }
  } 
  
  /**
   * Category adds only description and name. The rest comes from the view element content.
   */
  private void serializeCategory(
      CategoryState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<Category");
        
        if (pState.hasDescription()) {
            pBuf.append(" description=\"");
            escapeXML(pBuf, pState.getDescription());
            pBuf.append("\"");
        }
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeViewElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</Category>\n");
    }
  } 
  
  /**
   * CheckBox and CheckBoxGroup share the UI element body. Only the start-tag attributes differ.
   */
  private void serializeCheckBox(
      CheckBoxState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {

    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<CheckBox");
        
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasState())
          pBuf.append(" state=\"" + pState.getState() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeUIElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CheckBox>\n");
    }
  } 
  
  private void serializeCheckBoxGroup(
      CheckBoxGroupState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {

    if (pWithEnclosingElements) {
        indent(pBuf);
        
        pBuf.append("<CheckBoxGroup");
        
        // colCount is appended as is, while width is escaped because it is text.
        if (pState.hasColCount())
          pBuf.append(" colCount=\"" + pState.getColCount() + "\"");
        
        if (pState.hasEnabled())
          pBuf.append(" enabled=\"" + pState.getEnabled() + "\"");
        
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        
        if (pState.hasState())
          pBuf.append(" state=\"" + pState.getState() + "\"");
        
        if (pState.hasTooltip_isDependent())
          pBuf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
        
        if (pState.hasVisible())
          pBuf.append(" visible=\"" + pState.getVisible() + "\"");
        
        if (pState.hasWidth()) {
            pBuf.append(" width=\"");
            escapeXML(pBuf, pState.getWidth());
            pBuf.append("\"");
        }
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }    
    
    serializeUIElement(pState, pBuf, false);
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CheckBoxGroup>\n");
    }
  } 
  
  /**
   * Children are written in a fixed order: development object content, then the local
   * configuration, then the component usage reference, then the main configuration reference.
   */
  private void serializeCompUsgConfiguration(
      CompUsgConfigurationState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration");
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }

    serializeCommonDevelopmentObject(pState, pBuf, false);
    
    // The local configuration is owned by this object and serialized in full. The other two
    // members are references only.
    if (pState.getLocalComponentConfiguration() != null) {
        LocalComponentConfigState lLocalComponentConfigState = pState.getLocalComponentConfiguration();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.LocalComponentConfiguration>\n");
        pushIndent();
        serializeLocalComponentConfig(lLocalComponentConfigState, pBuf, true);
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.LocalComponentConfiguration>\n");
    }
    
    
    if (pState.getComponentUsage() != null) {
        ReferenceManager.Reference lReference = pState.getComponentUsage();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.ComponentUsage>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        // Same rule as for every reference: full target coordinates only when they differ from the
        // current object or when the whole object is meant, and a path only for references inside
        // an object.
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.ComponentUsage>\n");
    }
    
    
    if (pState.getMainComponentConfiguration() != null) {
        ReferenceManager.Reference lReference = pState.getMainComponentConfiguration();
        indent(pBuf);
        pBuf.append("<CompUsgConfiguration.MainComponentConfiguration>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration.MainComponentConfiguration>\n");
    }

    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfiguration>\n");
    }
    
  }

  /**
   * Source and target are both references. Either may be null, in which case its wrapper element
   * is left out.
   */
  private void serializeCompUsgConfigurationMapping(
      CompUsgConfigurationMappingState pState,
      StringBuilder pBuf, 
      boolean pWithEnclosingElements)
  {
    if (pWithEnclosingElements) {
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping");
        pBuf.append(" name=\"");
        escapeXML(pBuf, pState.getName());
        pBuf.append("\"");
        super.serializeCommonAttributes(pState, pBuf);
        pBuf.append(">\n");
        pushIndent();
    }
    
    serializeCommonDevelopmentObject(pState, pBuf, false);
    // Source is always written before target when both are present.
    if (pState.getSource() != null) {
        ReferenceManager.Reference lReference = pState.getSource();
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping.Source>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping.Source>\n");
    }
    
    
    if (pState.getTarget() != null) {
        ReferenceManager.Reference lReference = pState.getTarget();
        indent(pBuf);
        pBuf.append("<CompUsgConfigurationMapping.Target>\n");
        pushIndent();
        indent(pBuf);
                
        pBuf.append("<Core.Reference");
        if (   !lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO()) {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }

        pBuf.append("/>\n");

        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping.Target>\n");
    }
    
    
    if (pWithEnclosingElements) {
        popIndent();
        indent(pBuf);
        pBuf.append("</CompUsgConfigurationMapping>\n");
    }
    
  }

  /**
 * Serializes Web Dynpro metamodel states into XML text appended to a caller's StringBuilder;
 * indentation is tracked by inherited indent state, so every pushIndent must be matched by a
 * popIndent or later output is misaligned.
 */


  /**
   * Writes a Component; when withEnclosingElements is false only the child elements are written,
   * so the caller must supply the opening and closing Component tags and their attributes.
   */
  private void serializeComponent(ComponentState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      // The header comment and the mmTimestamp attribute are fixed text, so every serialized
      // component carries the same values no matter when it is written.
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
      buf.append("<Component");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Component:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      
      //version is only serialized as attribute if it is > 0
      int version = ((MainDevelopmentObjectState) state).getVersion();
      if (version > 0) {
        buf.append(" version=\"" + version + "\"");
      }
      // Name, package and masterLanguage are appended without escapeXML, unlike the name in
      // serializeComponentControllerUsage, so the values are written exactly as returned.
      buf.append(" name=\"" + state.getName() + "\"");
      buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
      buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
      
      // Common attributes must go before the closing ">" of the start tag; moving this call after
      // it would emit them as text content.
      super.serializeCommonAttributes(state, buf);
      
      buf.append(">\n");
      // Balanced by the popIndent under the closing withEnclosingElements block; both branches
      // test the same flag so the indent depth returns to its starting level.
      pushIndent();
    }
    
    // Annotations and common development object data come first, before every Component.* child
    // element; the child elements then follow in a fixed order that the output keeps on every
    // call.
    serializeMetamodelAnnotations(state,buf);
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.getAccessibilityInfo() != null ) {
      AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
      indent(buf);
      buf.append("<Component.AccessibilityInfo>\n");
      pushIndent();
      serializeAccessibilityInfo(lAccessibilityInfoState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</Component.AccessibilityInfo>\n");
    }	
    if ( state.getComponentInterface() != null ) {
      ReferenceManager.Reference lReference = state.getComponentInterface();
      indent(buf);
      buf.append("<Component.ComponentInterface>\n");
      pushIndent();
      indent(buf);
      // Plain references write package, name and type unconditionally, unlike the controller
      // references below, which may leave them out.
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentInterface>\n");
    }	
    // Each collection section is written only when its has... check is true, so an empty
    // collection produces no wrapper element rather than an empty one.
    if ( state.hasComponentUsageGroup() ) {
      indent(buf);
      buf.append("<Component.ComponentUsageGroups>\n");
      pushIndent();
      for ( Iterator it = state.getComponentUsageGroupsCollection().iterator(); it.hasNext(); ) {
        ComponentUsageGroupState lComponentUsageGroupState = (ComponentUsageGroupState) it.next();
        serializeComponentUsageGroup(lComponentUsageGroupState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentUsageGroups>\n");
    }	
    if ( state.hasComponentUsage() ) {
      indent(buf);
      buf.append("<Component.ComponentUsages>\n");
      pushIndent();
      for ( Iterator it = state.getComponentUsagesCollection().iterator(); it.hasNext(); ) {
        ComponentUsageState lComponentUsageState = (ComponentUsageState) it.next();
        serializeComponentUsage(lComponentUsageState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentUsages>\n");
    }	
    if ( state.hasController() ) {
      indent(buf);
      buf.append("<Component.Controllers>\n");
      pushIndent();
      for ( Iterator it = state.getControllersCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        // Each view, window or controller entry is written as a self-closing Core.Reference; the
        // iterator items must be ReferenceManager.Reference or the cast fails.
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Controllers>\n");
    }	
    if ( state.getEmptyView() != null ) {
      EmptyViewState lEmptyViewState = state.getEmptyView();
      indent(buf);
      buf.append("<Component.EmptyView>\n");
      pushIndent();
      serializeEmptyView(lEmptyViewState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</Component.EmptyView>\n");
    }	
    if ( state.getLocalInterface() != null ) {
      ReferenceManager.Reference lReference = state.getLocalInterface();
      indent(buf);
      buf.append("<Component.LocalInterface>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.LocalInterface>\n");
    }	
    if ( state.getMessagePool() != null ) {
      ReferenceManager.Reference lReference = state.getMessagePool();
      indent(buf);
      buf.append("<Component.MessagePool>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.MessagePool>\n");
    }	
    if ( state.hasUsedBackendResource() ) {
      indent(buf);
      buf.append("<Component.UsedBackendResources>\n");
      pushIndent();
      for ( Iterator it = state.getUsedBackendResourcesCollection().iterator(); it.hasNext(); ) {
        BackendResourceState lBackendResourceState = (BackendResourceState) it.next();
        serializeBackendResource(lBackendResourceState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</Component.UsedBackendResources>\n");
    }	
    if ( state.hasView() ) {
      indent(buf);
      buf.append("<Component.Views>\n");
      pushIndent();
      for ( Iterator it = state.getViewsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Views>\n");
    }	
    if ( state.hasWindow() ) {
      indent(buf);
      buf.append("<Component.Windows>\n");
      pushIndent();
      for ( Iterator it = state.getWindowsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference").append(" package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"").append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.Windows>\n");
    }	
    if ( state.getComponentController() != null ) {
      ReferenceManager.Reference lReference = state.getComponentController();
      indent(buf);
      buf.append("<Component.ComponentController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      // A reference to a main development object has no path attribute; any other reference always
      // writes its path, whether or not the triple was written.
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ComponentController>\n");
    }	
    if ( state.getConfigurationController() != null ) {
      ReferenceManager.Reference lReference = state.getConfigurationController();
      indent(buf);
      buf.append("<Component.ConfigurationController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Component.ConfigurationController>\n");
    }	
    // Implemented interfaces, used models and UIE libraries use the same rule as the controller
    // references: the triple is left out only when the reference matches the current object and
    // does not point to a main object.
    if ( state.hasImplementedInterface() ) {
      indent(buf);
      buf.append("<Component.ImplementedInterfaces>\n");
      pushIndent();
      for ( Iterator it = state.getImplementedInterfacesCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          buf.append(" name=\"" + lReference.getMDOName() + "\"");
          buf.append(" type=\"" + lReference.getMDOType() + "\"");
        }
        if (!lReference.refersToMDO())
          buf.append(" path=\"" + lReference.getPath() + "\"");
        buf.append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.ImplementedInterfaces>\n");
    }	
    if ( state.hasUsedModel() ) {
      indent(buf);
      buf.append("<Component.UsedModels>\n");
      pushIndent();
      for ( Iterator it = state.getUsedModelsCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          buf.append(" name=\"" + lReference.getMDOName() + "\"");
          buf.append(" type=\"" + lReference.getMDOType() + "\"");
        }
        if (!lReference.refersToMDO())
          buf.append(" path=\"" + lReference.getPath() + "\"");
        buf.append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.UsedModels>\n");
    }	
    if ( state.hasUsedUIELibrary() ) {
      indent(buf);
      buf.append("<Component.UsedUIELibraries>\n");
      pushIndent();
      for ( Iterator it = state.getUsedUIELibrariesCollection().iterator(); it.hasNext(); ) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        indent(buf);
        buf.append("<Core.Reference");
        // package and name and type is not serialized, if the reference is considered to 
        // be the current state itself
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            (lReference.getMDOType() != mMDOType) ||
            lReference.refersToMDO()) {
          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          buf.append(" name=\"" + lReference.getMDOName() + "\"");
          buf.append(" type=\"" + lReference.getMDOType() + "\"");
        }
        if (!lReference.refersToMDO())
          buf.append(" path=\"" + lReference.getPath() + "\"");
        buf.append("/>\n");
      }
      popIndent();
      indent(buf);
      buf.append("</Component.UsedUIELibraries>\n");
    }	
    
    // Closes the Component element and reverses the pushIndent done when it was opened.
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Component>\n");
    }
  }

  /**
   * Unlike the other methods, this one never writes enclosing ComponentConfiguration tags;
   * withEnclosingElements is ignored, so the caller always supplies them.
   */
  private void serializeComponentConfiguration(ComponentConfigurationState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.getAccessibilityInfo() != null ) {
      AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
      indent(buf);
      buf.append("<ComponentConfiguration.AccessibilityInfo>\n");
      pushIndent();
      serializeAccessibilityInfo(lAccessibilityInfoState,buf,true);
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.AccessibilityInfo>\n");
    }	
    if ( state.hasCompUsgConfigurationMapping() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.CompUsgConfigurationMappings>\n");
      pushIndent();
      for ( Iterator it = state.getCompUsgConfigurationMappingsCollection().iterator(); it.hasNext(); ) {
        CompUsgConfigurationMappingState lCompUsgConfigurationMappingState = (CompUsgConfigurationMappingState) it.next();
        serializeCompUsgConfigurationMapping(lCompUsgConfigurationMappingState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.CompUsgConfigurationMappings>\n");
    }	
    if ( state.hasCompUsgConfiguration() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.CompUsgConfigurations>\n");
      pushIndent();
      for ( Iterator it = state.getCompUsgConfigurationsCollection().iterator(); it.hasNext(); ) {
        CompUsgConfigurationState lCompUsgConfigurationState = (CompUsgConfigurationState) it.next();
        serializeCompUsgConfiguration(lCompUsgConfigurationState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.CompUsgConfigurations>\n");
    }	
    if ( state.hasConfigurationObjectReference() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.ConfigurationObjectReferences>\n");
      pushIndent();
      for ( Iterator it = state.getConfigurationObjectReferencesCollection().iterator(); it.hasNext(); ) {
        // Dispatch compares exact runtime classes, so a subclass of one of the three reference
        // state types matches none of the branches and is skipped without output or error.
        Object lEntry = it.next();
        if ( lEntry.getClass() == ForeignConfigObjReferenceState.class ) {
          ForeignConfigObjReferenceState lForeignConfigObjReferenceState = (ForeignConfigObjReferenceState) lEntry;
          serializeForeignConfigObjReference(lForeignConfigObjReferenceState,buf,true);
        } else if ( lEntry.getClass() == LocalConfigObjReferenceState.class ) {
          LocalConfigObjReferenceState lLocalConfigObjReferenceState = (LocalConfigObjReferenceState) lEntry;
          serializeLocalConfigObjReference(lLocalConfigObjReferenceState,buf,true);
        } else if ( lEntry.getClass() == MainConfigObjReferenceState.class ) {
          MainConfigObjReferenceState lMainConfigObjReferenceState = (MainConfigObjReferenceState) lEntry;
          serializeMainConfigObjReference(lMainConfigObjReferenceState,buf,true);
        }
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.ConfigurationObjectReferences>\n");
    }	
    if ( state.hasUsedBackendResource() ) {
      indent(buf);
      buf.append("<ComponentConfiguration.UsedBackendResources>\n");
      pushIndent();
      for ( Iterator it = state.getUsedBackendResourcesCollection().iterator(); it.hasNext(); ) {
        BackendResourceState lBackendResourceState = (BackendResourceState) it.next();
        serializeBackendResource(lBackendResourceState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.UsedBackendResources>\n");
    }	
    if ( state.getComponent() != null ) {
      ReferenceManager.Reference lReference = state.getComponent();
      indent(buf);
      buf.append("<ComponentConfiguration.Component>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ComponentConfiguration.Component>\n");
    }	
    
  }

  /**
   * Writes a ComponentControllerUsage; with withEnclosingElements false only the child elements
   * are written, and the indent depth is left unchanged.
   */
  private void serializeComponentControllerUsage(ComponentControllerUsageState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ComponentControllerUsage");
      buf.append(" name=\"");
      // The name is passed through escapeXML so that markup characters in it do not break the
      // attribute.
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeCommonDevelopmentObject(state, buf, false);
    if ( state.hasOutgoingControllerUsage() ) {
      indent(buf);
      buf.append("<ComponentControllerUsage.OutgoingControllerUsages>\n");
      pushIndent();
      for ( Iterator it = state.getOutgoingControllerUsagesCollection().iterator(); it.hasNext(); ) {
        ControllerUsageState lControllerUsageState = (ControllerUsageState) it.next();
        serializeControllerUsage(lControllerUsageState,buf,true);
      }
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage.OutgoingControllerUsages>\n");
    }	
    if ( state.getUsedComponentController() != null ) {
      ReferenceManager.Reference lReference = state.getUsedComponentController();
      indent(buf);
      buf.append("<ComponentControllerUsage.UsedComponentController>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // package and name and type is not serialized, if the reference is considered to 
      // be the current state itself
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          (lReference.getMDOType() != mMDOType) ||
          lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
        buf.append(" path=\"" + lReference.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage.UsedComponentController>\n");
    }	
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ComponentControllerUsage>\n");
    }
  }

  /**
 * Writes Web Dynpro metamodel objects as indented XML into a StringBuilder. Each serializeX method
 * can emit its own enclosing element, or only its child content so that a subtype's method can
 * nest it inside the subtype's element. Indentation is a shared level that moves with pushIndent
 * and popIndent. Every push must be matched by a pop, or all later lines are indented wrongly.
 */


   /**
    * Writes only the child elements shared by component interface definitions and implementations.
    * The caller must already have opened the enclosing element and pushed the indent. Each list
    * element is written only when its has... test is true, so an empty list produces no wrapper
    * element.
    */
   private void serializeComponentInterface(ComponentInterfaceState state,
                                            StringBuilder buf,
                                            boolean withEnclosingElements) {

           // The flag is false so the common development object content is written inside the
           // element opened by the caller, with no element of its own.
           serializeCommonDevelopmentObject(state, buf, false);
           if (state.hasController()) {
               indent(buf);
               buf.append("<ComponentInterface.Controllers>\n");
               pushIndent();
                   // Controller references always write package, name and type, even when they
                   // point into the current object, and never write a path. They do not use the
                   // local-reference shortening applied to the other lists.
                   Collection collection = state.getControllersCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                   buf.append("/>\n");
               }
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.Controllers>\n");
           }
           if (state.hasInterfaceView()) {
               indent(buf);
               buf.append("<ComponentInterface.InterfaceViews>\n");
               pushIndent();
                   // Same form as the controllers: full package, name and type, never a path.
                   Collection collection = state.getInterfaceViewsCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                   buf.append("/>\n");
               }
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.InterfaceViews>\n");
           }
           // A single optional reference. When it is null, the whole ConfigurationController
           // element is left out rather than written empty.
           if (state.getConfigurationController() != null) {
               ReferenceManager.Reference lReference = state.getConfigurationController();
               indent(buf);
               buf.append("<ComponentInterface.ConfigurationController>\n");
               pushIndent();
               indent(buf);
               buf.append("<Core.Reference");
               // Package, name and type are written unless the reference points into the object
               // being marshalled (same mMDOName, mMDOPackage and mMDOType) and is a path
               // reference. Such a local reference is written with only its path. A reference to a
               // whole object always carries package, name and type and never a path. A path
               // reference into another object gets all four attributes. Type is compared with ==,
               // not equals.
               if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                   buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                   buf.append(" name=\"" + lReference.getMDOName() + "\"");
                   buf.append(" type=\"" + lReference.getMDOType() + "\"");
               }
               // A path is needed only when the reference targets an element inside an object
               // rather than the object itself.
               if (!lReference.refersToMDO()) {
                   buf.append(" path=\"" + lReference.getPath() + "\"");
               }
               buf.append("/>\n");
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.ConfigurationController>\n");
           }
           if (state.hasExtendedInterface()) {
               indent(buf);
               buf.append("<ComponentInterface.ExtendedInterfaces>\n");
               pushIndent();
                   Collection collection = state.getExtendedInterfacesCollection();
                   for (Iterator it = collection.iterator(); it.hasNext();) {
                   ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                       buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                       buf.append(" name=\"" + lReference.getMDOName() + "\"");
                       buf.append(" type=\"" + lReference.getMDOType() + "\"");
                   }
                   if (!lReference.refersToMDO()) {
                       buf.append(" path=\"" + lReference.getPath() + "\"");
                   }
                   buf.append("/>\n");
               }
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.ExtendedInterfaces>\n");
           }
           if (state.getInterfaceController() != null) {
               ReferenceManager.Reference lReference = state.getInterfaceController();
               indent(buf);
               buf.append("<ComponentInterface.InterfaceController>\n");
               pushIndent();
               indent(buf);
               buf.append("<Core.Reference");
               if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                   buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                   buf.append(" name=\"" + lReference.getMDOName() + "\"");
                   buf.append(" type=\"" + lReference.getMDOType() + "\"");
               }
               if (!lReference.refersToMDO()) {
                   buf.append(" path=\"" + lReference.getPath() + "\"");
               }
               buf.append("/>\n");
               popIndent();
               indent(buf);
               buf.append("</ComponentInterface.InterfaceController>\n");
           }
   }

      /**
       * With withEnclosingElements true, this writes the root element with namespaces and
       * metamodel release attributes, then the content, then the closing tag. With false, only the
       * content is written, at the caller's current indent.
       */
      private void serializeComponentInterfaceDefinition(ComponentInterfaceDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
          if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
              buf.append("<ComponentInterfaceDefinition");
              buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
              buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ComponentInterfaceDefinition:3.0\"");
              buf.append(" mmRelease=\"7.00\"");
              buf.append(" mmVersion=\"3.0\"");
              buf.append(" mmTimestamp=\"1442427786044\"");
              // A version of 0 or below is treated as unset, and the attribute is omitted.
              int version = ((MainDevelopmentObjectState) state).getVersion();
              if (version > 0) {
                  buf.append(" version=\"" + version + "\"");
              }
              if (state.hasLightweightImplementable()) {
                  buf.append(" lightweightImplementable=\"" + state.getLightweightImplementable() + "\"");
              }
              if (state.hasMinimumImplementorFeatureVersion()) {
                  buf.append(" minimumImplementorFeatureVersion=\"" + state.getMinimumImplementorFeatureVersion() + "\"");
              }
              buf.append(" name=\"" + state.getName() + "\"");
              if (state.hasNativeInheritance()) {
                  buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
              }
              // Package and name come from the state itself. References later compare against
              // mMDOName and mMDOPackage to decide whether to shorten local references.
              buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
              buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
              // Common attributes must be appended before the closing '>' of the start tag, or
              // they would end up as text content.
              super.serializeCommonAttributes(state,buf);
              buf.append(">\n");
              // This push is undone by the pop in the closing block. Both are guarded by the same
              // flag, so the indent stays balanced.
              pushIndent();
          }
          {

              // Annotations come first, then the inherited component interface content, then the
              // definition's own used models. Readers may rely on this child order.
              serializeMetamodelAnnotations(state, buf);
              serializeComponentInterface(state, buf, false);
              // The UsedModels wrapper appears only when at least one model is used, so readers
              // must treat a missing element as an empty list.
              if (state.hasUsedModel()) {
                  indent(buf);
                  buf.append("<ComponentInterfaceDefinition.UsedModels>\n");
                  pushIndent();
                      Collection collection = state.getUsedModelsCollection();
                      for (Iterator it = collection.iterator(); it.hasNext();) {
                      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                      indent(buf);
                      buf.append("<Core.Reference");
                      if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                          buf.append(" name=\"" + lReference.getMDOName() + "\"");
                          buf.append(" type=\"" + lReference.getMDOType() + "\"");
                      }
                      if (!lReference.refersToMDO()) {
                          buf.append(" path=\"" + lReference.getPath() + "\"");
                      }
                      buf.append("/>\n");
                  }
                  popIndent();
                  indent(buf);
                  buf.append("</ComponentInterfaceDefinition.UsedModels>\n");
              }
          }
          // Must mirror the opening block exactly. Skipping the pop while the push ran, or the
          // reverse, would shift every following line's indent.
          if (withEnclosingElements) {
              popIndent();
              indent(buf);
              buf.append("</ComponentInterfaceDefinition>\n");
          }
      }

      /**
       * Same layout as the definition, but without the lightweight and feature-version attributes,
       * and with Parent and ImplementedInterfaces as its own children.
       */
      private void serializeComponentInterfaceImplementation(ComponentInterfaceImplementationState state, StringBuilder buf, boolean withEnclosingElements) {
          if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
              buf.append("<ComponentInterfaceImplementation");
              buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
              buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ComponentInterfaceImplementation:3.0\"");
              buf.append(" mmRelease=\"7.00\"");
              buf.append(" mmVersion=\"3.0\"");
              buf.append(" mmTimestamp=\"1442427786044\"");
              int version = ((MainDevelopmentObjectState) state).getVersion();
              if (version > 0) {
                  buf.append(" version=\"" + version + "\"");
              }
              buf.append(" name=\"" + state.getName() + "\"");
              if (state.hasNativeInheritance()) {
                  buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
              }
              buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
              buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
              super.serializeCommonAttributes(state,buf);
              buf.append(">\n");
              pushIndent();
          }
          {

              serializeMetamodelAnnotations(state, buf);
              serializeComponentInterface(state, buf, false);
              // The parent is optional. When it is null, no Parent element is written.
              if (state.getParent() != null) {
                  ReferenceManager.Reference lReference = state.getParent();
                  indent(buf);
                  buf.append("<ComponentInterfaceImplementation.Parent>\n");
                  pushIndent();
                  indent(buf);
                  buf.append("<Core.Reference");
                  // The parent reference always writes package, name and type, even when it points
                  // into the current object. Only the path depends on refersToMDO.
                  buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
                  buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
                  buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
                  if (!lReference.refersToMDO())
                      buf.append(" path=\"").append(lReference.getPath()).append("\"");
                  buf.append("/>\n");
                  popIndent();
                  indent(buf);
                  buf.append("</ComponentInterfaceImplementation.Parent>\n");
              }
              // Same rule: the ImplementedInterfaces wrapper is omitted when the list is empty.
              if (state.hasImplementedInterface()) {
                  indent(buf);
                  buf.append("<ComponentInterfaceImplementation.ImplementedInterfaces>\n");
                  pushIndent();
                      Collection collection = state.getImplementedInterfacesCollection();
                      for (Iterator it = collection.iterator(); it.hasNext();) {
                      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                      indent(buf);
                      buf.append("<Core.Reference");
                      if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                          buf.append(" name=\"" + lReference.getMDOName() + "\"");
                          buf.append(" type=\"" + lReference.getMDOType() + "\"");
                      }
                      if (!lReference.refersToMDO()) {
                          buf.append(" path=\"" + lReference.getPath() + "\"");
                      }
                      buf.append("/>\n");
                  }
                  popIndent();
                  indent(buf);
                  buf.append("</ComponentInterfaceImplementation.ImplementedInterfaces>\n");
              }
          }
          if (withEnclosingElements) {
              popIndent();
              indent(buf);
              buf.append("</ComponentInterfaceImplementation>\n");
          }
      }

   /**
    * A usage's name passes through escapeXML, so quotes and angle brackets in it cannot break the
    * attribute. Values written by plain concatenation are not escaped.
    */
   private void serializeComponentUsage(ComponentUsageState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ComponentUsage");
               if (state.hasLifecycleControl()) {
                   buf.append(" lifecycleControl=\"" + state.getLifecycleControl() + "\"");
               }
               buf.append(" name=\"");
               // escapeXML appends straight into buf, so the opening quote must be appended before
               // this call and the closing quote after it.
               escapeXML(buf, state.getName());
               buf.append("\"");
               if (state.hasOverrideImplementation()) {
                   buf.append(" overrideImplementation=\"" + state.getOverrideImplementation() + "\"");
               }
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               // The abstract usage content is written first, without its own element, inside this
               // ComponentUsage element.
               serializeAbstractComponentUsage(state, buf, false);
               if (state.hasComponentControllerUsage()) {
                   indent(buf);
                   buf.append("<ComponentUsage.ComponentControllerUsages>\n");
                   pushIndent();
                       Collection collection = state.getComponentControllerUsagesCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ComponentControllerUsageState lState = (ComponentControllerUsageState)it.next();
                       // Each nested controller usage is written with its own enclosing element
                       // (true), unlike the inherited content above.
                       serializeComponentControllerUsage(lState, buf, true);
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ComponentUsage.ComponentControllerUsages>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ComponentUsage>\n");
           }
   }

   /**
    * Same structure as ComponentUsage. Cardinality is written only when set, and members are
    * written as references.
    */
   private void serializeComponentUsageGroup(ComponentUsageGroupState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ComponentUsageGroup");
               if (state.hasCardinality()) {
                   buf.append(" cardinality=\"" + state.getCardinality() + "\"");
               }
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               serializeAbstractComponentUsage(state, buf, false);
               if (state.hasMember()) {
                   indent(buf);
                   buf.append("<ComponentUsageGroup.Members>\n");
                   pushIndent();
                       Collection collection = state.getMembersCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                       indent(buf);
                       buf.append("<Core.Reference");
                       if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                           buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                           buf.append(" name=\"" + lReference.getMDOName() + "\"");
                           buf.append(" type=\"" + lReference.getMDOType() + "\"");
                       }
                       if (!lReference.refersToMDO()) {
                           buf.append(" path=\"" + lReference.getPath() + "\"");
                       }
                       buf.append("/>\n");
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ComponentUsageGroup.Members>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ComponentUsageGroup>\n");
           }
   }

   /**
    * Aggregated objects are nested in full, with each object's own element. Associations below
    * store only references.
    */
   private void serializeConfigAggregation(ConfigAggregationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ConfigAggregation");
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               // The relation content is written before the aggregation's own children.
               serializeConfigRelation(state, buf, false);
               if (state.hasAggregatedConfigObject()) {
                   indent(buf);
                   buf.append("<ConfigAggregation.AggregatedConfigObjects>\n");
                   pushIndent();
                       Collection collection = state.getAggregatedConfigObjectsCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       LocalConfigObjectState lState = (LocalConfigObjectState)it.next();
                       // true makes every local config object open and close its own element
                       // inside the wrapper.
                       serializeLocalConfigObject(lState, buf, true);
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ConfigAggregation.AggregatedConfigObjects>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ConfigAggregation>\n");
           }
   }

   /**
    * Associated objects are written as references, not as nested objects, so the referenced
    * objects are written elsewhere.
    */
   private void serializeConfigAssociation(ConfigAssociationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           if (withEnclosingElements) {
               indent(buf);
               buf.append("<ConfigAssociation");
               buf.append(" name=\"");
               escapeXML(buf, state.getName());
               buf.append("\"");
               super.serializeCommonAttributes(state,buf);
               buf.append(">\n");
               pushIndent();
           }
           {

               serializeConfigRelation(state, buf, false);
               if (state.hasAssociatedConfigObject()) {
                   indent(buf);
                   buf.append("<ConfigAssociation.AssociatedConfigObjects>\n");
                   pushIndent();
                       Collection collection = state.getAssociatedConfigObjectsCollection();
                       for (Iterator it = collection.iterator(); it.hasNext();) {
                       ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
                       indent(buf);
                       buf.append("<Core.Reference");
                       if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                           buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                           buf.append(" name=\"" + lReference.getMDOName() + "\"");
                           buf.append(" type=\"" + lReference.getMDOType() + "\"");
                       }
                       if (!lReference.refersToMDO()) {
                           buf.append(" path=\"" + lReference.getPath() + "\"");
                       }
                       buf.append("/>\n");
                   }
                   popIndent();
                   indent(buf);
                   buf.append("</ConfigAssociation.AssociatedConfigObjects>\n");
               }
           }
           if (withEnclosingElements) {
               popIndent();
               indent(buf);
               buf.append("</ConfigAssociation>\n");
           }
   }

   /**
    * This always writes only content, with no element of its own. The caller opens and closes the
    * ConfigProperty element.
    */
   private void serializeConfigProperty(ConfigPropertyState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           {

               serializeCommonDevelopmentObject(state, buf, false);
               // Optional reference. When it is null, nothing is written for it.
               if (state.getConfigModelProperty() != null) {
                   ReferenceManager.Reference lReference = state.getConfigModelProperty();
                   indent(buf);
                   buf.append("<ConfigProperty.ConfigModelProperty>\n");
                   pushIndent();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                       buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                       buf.append(" name=\"" + lReference.getMDOName() + "\"");
                       buf.append(" type=\"" + lReference.getMDOType() + "\"");
                   }
                   if (!lReference.refersToMDO()) {
                       buf.append(" path=\"" + lReference.getPath() + "\"");
                   }
                   buf.append("/>\n");
                   popIndent();
                   indent(buf);
                   buf.append("</ConfigProperty.ConfigModelProperty>\n");
               }
           }
   }

   /**
    * Shared base content for aggregations and associations. It writes no element of its own, so
    * each subtype wraps it.
    */
   private void serializeConfigRelation(ConfigRelationState state,
                                        StringBuilder buf,
                                        boolean withEnclosingElements) {
           {

               serializeCommonDevelopmentObject(state, buf, false);
               // When no target role is set, the element is omitted entirely.
               if (state.getConfigModelTargetRole() != null) {
                   ReferenceManager.Reference lReference = state.getConfigModelTargetRole();
                   indent(buf);
                   buf.append("<ConfigRelation.ConfigModelTargetRole>\n");
                   pushIndent();
                   indent(buf);
                   buf.append("<Core.Reference");
                   if ((!lReference.getMDOName().equals(mMDOName)) || (!lReference.getMDOPackage().equals(mMDOPackage)) || (!(lReference.getMDOType() == mMDOType)) || lReference.refersToMDO()) {
                       buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                       buf.append(" name=\"" + lReference.getMDOName() + "\"");
                       buf.append(" type=\"" + lReference.getMDOType() + "\"");
                   }
                   if (!lReference.refersToMDO()) {
                       buf.append(" path=\"" + lReference.getPath() + "\"");
                   }
                   buf.append("/>\n");
                   popIndent();
                   indent(buf);
                   buf.append("</ConfigRelation.ConfigModelTargetRole>\n");
               }
           }
   }


  private void serializeConfigurationObject(ConfigurationObjectState state, StringBuilder buf, boolean withEnclosingElements) {
    // The base content is written with withEnclosingElements false, so it adds children but no tag
    // of its own. This method itself never writes an enclosing ConfigurationObject element,
    // whatever the flag says.
    serializeCommonDevelopmentObject(state, buf, false);

    // Each collection block is written only when it has entries. This avoids empty wrapper
    // elements in the output.
    if (state.hasConfigurationProperty()) {
      indent(buf);
      buf.append("<ConfigurationObject.ConfigurationProperties>\n");
      pushIndent();
      for (Iterator it = state.getConfigurationPropertiesCollection().iterator(); it.hasNext(); ) {
        Object beanItem = it.next();
        // The class is compared exactly, not with instanceof, so subclasses of these two states
        // are skipped silently. Items of any other class are also dropped without an error.
        if (beanItem.getClass() == SimpleConfigPropertyState.class) {
          serializeSimpleConfigProperty((SimpleConfigPropertyState)beanItem, buf, true);
        } else if (beanItem.getClass() == TranslatableConfigPropertyState.class) {
          serializeTranslatableConfigProperty((TranslatableConfigPropertyState)beanItem, buf, true);
        }
      }
      // Every pushIndent must be matched by a popIndent before the closing tag. Otherwise the
      // indentation of all later output in the buffer shifts.
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.ConfigurationProperties>\n");
    }
    if (state.hasOutgoingAggregation()) {
      indent(buf);
      buf.append("<ConfigurationObject.OutgoingAggregations>\n");
      pushIndent();
      for (Iterator it = state.getOutgoingAggregationsCollection().iterator(); it.hasNext(); ) {
        ConfigAggregationState beanItem = (ConfigAggregationState)it.next();
        serializeConfigAggregation(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.OutgoingAggregations>\n");
    }
    if (state.hasOutgoingAssociation()) {
      indent(buf);
      buf.append("<ConfigurationObject.OutgoingAssociations>\n");
      pushIndent();
      for (Iterator it = state.getOutgoingAssociationsCollection().iterator(); it.hasNext(); ) {
        ConfigAssociationState beanItem = (ConfigAssociationState)it.next();
        serializeConfigAssociation(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.OutgoingAssociations>\n");
    }
    // The reference is written as a wrapper element holding one self-closing Core.Reference.
    // Package, name and type values are appended without escapeXML.
    if (state.getConfigModelClass() != null) {
      ReferenceManager.Reference ref = state.getConfigModelClass();
      indent(buf);
      buf.append("<ConfigurationObject.ConfigModelClass>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Package, name and type are written only when the reference leaves the object being
      // marshalled or names a whole MDO. A path-only reference with no package, name or type
      // therefore resolves against mMDOName, mMDOPackage and mMDOType, so these fields must
      // describe the current object before this method runs.
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      // A reference to a whole MDO has no path. Every other reference carries its path, written
      // unescaped as returned by getPath().
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ConfigurationObject.ConfigModelClass>\n");
    }
  }

  /**
   * A reference adds nothing beyond the common development object content, and the flag is
   * ignored.
   */
  private void serializeConfigurationObjectReference(ConfigurationObjectReferenceState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeCommonDevelopmentObject(state, buf, false);
  }

  /**
   * With withEnclosingElements false, subtypes such as ContextModelAttribute write their own
   * opening tag and attributes first, then call this method for the children only. Attribute order
   * here follows the alphabetical order used by every serializer in this class.
   */
  private void serializeContextAttribute(ContextAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextAttribute");
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      // The name is always written and escaped. Free-text values are escaped, while booleans and
      // enumerations are appended directly.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) {
        buf.append(" readOnly=\"" + state.getReadOnly() + "\"");
      }
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) {
        buf.append(" valueHelpMode=\"" + state.getValueHelpMode() + "\"");
      }
      // The common attributes go last, just before the opening tag is closed.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // The inherited content comes after the opening tag's attributes are closed, so it appears as
    // child elements ahead of this type's own children. Keep this order so the output stays
    // readable by the matching reader.
    serializeContextElement(state, buf, false);

    if (state.hasFormattingOption()) {
      indent(buf);
      buf.append("<ContextAttribute.FormattingOptions>\n");
      pushIndent();
      for (Iterator it = state.getFormattingOptionsCollection().iterator(); it.hasNext(); ) {
        FormattingOptionState beanItem = (FormattingOptionState)it.next();
        serializeFormattingOption(beanItem, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.FormattingOptions>\n");
    }
    if (state.getNativeType() != null) {
      NativeTypeState beanItem = state.getNativeType();
      indent(buf);
      buf.append("<ContextAttribute.NativeType>\n");
      pushIndent();
      // The cast assumes every native type is a JavaNativeTypeState. Any other NativeTypeState
      // throws a ClassCastException here, and the buffer is left half-written with the indent
      // still pushed.
      serializeJavaNativeType((JavaNativeTypeState)beanItem, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.NativeType>\n");
    }
    if (state.getCalculatedAttributeProvider() != null) {
      ReferenceManager.Reference ref = state.getCalculatedAttributeProvider();
      indent(buf);
      buf.append("<ContextAttribute.CalculatedAttributeProvider>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.CalculatedAttributeProvider>\n");
    }
    if (state.getReferencedProperty() != null) {
      ReferenceManager.Reference ref = state.getReferencedProperty();
      indent(buf);
      buf.append("<ContextAttribute.ReferencedProperty>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.ReferencedProperty>\n");
    }
    if (state.getStructureElement() != null) {
      ReferenceManager.Reference ref = state.getStructureElement();
      indent(buf);
      buf.append("<ContextAttribute.StructureElement>\n");
      // Any model name other than "WebDynpro" is written as Core.ForeignReference with a modelName
      // attribute. getModelName() must not be null, or equals() throws a NullPointerException.
      boolean isForeign = !ref.getModelName().equals("WebDynpro");
      if (isForeign) {
        pushIndent();
        indent(buf);
        buf.append("<Core.ForeignReference modelName=\"").append(ref.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      // A foreign reference always carries package, name and type, even when they match the
      // current object. The reader cannot resolve an element of another model against the local
      // MDO.
      if (isForeign || (!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.StructureElement>\n");
    }
    if (state.getType() != null) {
      ReferenceManager.Reference ref = state.getType();
      indent(buf);
      buf.append("<ContextAttribute.Type>\n");
      boolean isForeign = !ref.getModelName().equals("WebDynpro");
      if (isForeign) {
        pushIndent();
        indent(buf);
        buf.append("<Core.ForeignReference modelName=\"").append(ref.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      if (isForeign || (!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute.Type>\n");
    }
    // The closing tag and popIndent only balance the opening when the same flag value was passed
    // to both.
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextAttribute>\n");
    }
  }

  /**
   * A context element contributes only its event source content, written with no tag of its own.
   */
  private void serializeContextElement(ContextElementState state, StringBuilder buf, boolean withEnclosingElements) {
    serializeEventSource(state, buf, false);
  }

  /**
   * The mapping carries two references: the element it maps to and its own element. Each one is
   * written only when present.
   */
  private void serializeContextElementMapping(ContextElementMappingState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextElementMapping");
      if (state.hasMappingType()) {
        buf.append(" mappingType=\"" + state.getMappingType() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeCommonDevelopmentObject(state, buf, false);

    if (state.getMappedElement() != null) {
      ReferenceManager.Reference ref = state.getMappedElement();
      indent(buf);
      buf.append("<ContextElementMapping.MappedElement>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping.MappedElement>\n");
    }
    if (state.getOwnElement() != null) {
      ReferenceManager.Reference ref = state.getOwnElement();
      indent(buf);
      buf.append("<ContextElementMapping.OwnElement>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if ((!ref.getMDOName().equals(mMDOName)) || (!ref.getMDOPackage().equals(mMDOPackage)) || (ref.getMDOType() != mMDOType) || (ref.refersToMDO())) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO()) {
        buf.append(" path=\"" + ref.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping.OwnElement>\n");
    }
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextElementMapping>\n");
    }
  }

  /**
   * This writes only the model attribute's wrapper tag. The attributes are duplicated from
   * ContextAttribute because the callee is called with the flag off and will not write them.
   */
  private void serializeContextModelAttribute(ContextModelAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextModelAttribute");
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) {
        buf.append(" readOnly=\"" + state.getReadOnly() + "\"");
      }
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) {
        buf.append(" valueHelpMode=\"" + state.getValueHelpMode() + "\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // Called with withEnclosingElements false, so the body is the ContextAttribute children nested
    // inside the ContextModelAttribute tag.
    serializeContextAttribute(state, buf, false);
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextModelAttribute>\n");
    }
  }

  /**
   * Optional node attributes are written only when they are set, so unset values fall back to the
   * reader's defaults.
   */
  private void serializeContextModelNode(ContextModelNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ContextModelNode");
      if (state.hasCardinality()) {
        buf.append(" cardinality=\"" + state.getCardinality() + "\"");
      }
      if (state.hasCollectionType()) {
        buf.append(" collectionType=\"" + state.getCollectionType() + "\"");
      }
      if (state.hasInitializeLeadSelection()) {
        buf.append(" initializeLeadSelection=\"" + state.getInitializeLeadSelection() + "\"");
      }
      if (state.hasIsInputElement()) {
        buf.append(" isInputElement=\"" + state.getIsInputElement() + "\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) {
        buf.append(" selection=\"" + state.getSelection() + "\"");
      }
      if (state.hasSingleton()) {
        buf.append(" singleton=\"" + state.getSingleton() + "\"");
      }
      if (state.hasTypedAccessRequired()) {
        buf.append(" typedAccessRequired=\"" + state.getTypedAccessRequired() + "\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    // The node's children come from serializeContextNode, nested inside this element.
    serializeContextNode(state, buf, false);
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextModelNode>\n");
    }
  }

  /**
 * Writes Web Dynpro metamodel states as indented XML into a caller-supplied StringBuilder; every
 * pushIndent is matched by a popIndent within the same method, so nesting depth returns to its
 * starting level after each call.
 */


  /**
   * With withEnclosingElements false only the body elements are written, which lets subtype
   * serializers emit their own start tag and reuse this body; subclass state types reach here
   * through serializeContextValueNode.
   */
  private void serializeContextNode (ContextNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextNode");
      // Optional attributes are written only when set, in alphabetical order of attribute name,
      // with name always present; their values are appended unescaped while name goes through
      // escapeXML.
      if (state.hasCardinality()) buf.append(" cardinality=\""+state.getCardinality()+"\"");
      if (state.hasCollectionType()) buf.append(" collectionType=\""+state.getCollectionType()+"\"");
      if (state.hasInitializeLeadSelection()) buf.append(" initializeLeadSelection=\""+state.getInitializeLeadSelection()+"\"");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) buf.append(" selection=\""+state.getSelection()+"\"");
      if (state.hasSingleton()) buf.append(" singleton=\""+state.getSingleton()+"\"");
      if (state.hasTypedAccessRequired()) buf.append(" typedAccessRequired=\""+state.getTypedAccessRequired()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    // Inherited body content is written first, before the node's own child elements, so the
    // element order in the output follows the type hierarchy.
    serializeAbstractContextNode(state, buf, false);
    
    // The wrapper element is skipped entirely when there are no attributes, so an empty collection
    // never yields an empty Attributes element.
    if (state.hasAttribute()) {
      indent(buf);
      buf.append("<ContextNode.Attributes>").append("\n");
      pushIndent();
      Object lObject;
      for (Iterator it = state.getAttributesCollection().iterator(); it.hasNext();) {
        lObject = it.next();
        // Dispatch uses exact class equality, not instanceof, so each subtype goes to its own
        // serializer; an element of any other class is silently skipped.
        if (lObject.getClass() == ContextAttributeState.class) serializeContextAttribute((ContextAttributeState)lObject, buf, true);
        else if (lObject.getClass() == ContextModelAttributeState.class) serializeContextModelAttribute((ContextModelAttributeState)lObject, buf, true);
        else if (lObject.getClass() == ContextValueAttributeState.class) serializeContextValueAttribute((ContextValueAttributeState)lObject, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextNode.Attributes>").append("\n");
    }
    
    if (state.hasChildNode()) {
      indent(buf);
      buf.append("<ContextNode.ChildNodes>").append("\n");
      pushIndent();
      Object lObject;
      // Child nodes are written in collection order; nested ContextNodeState children recurse, so
      // depth of output follows depth of the node tree.
      for (Iterator it = state.getChildNodesCollection().iterator(); it.hasNext();) {
        lObject = it.next();
        if (lObject.getClass() == ContextModelNodeState.class) serializeContextModelNode((ContextModelNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextNodeState.class) serializeContextNode((ContextNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextRecursionNodeState.class) serializeContextRecursionNode((ContextRecursionNodeState)lObject, buf, true);
        else if (lObject.getClass() == ContextValueNodeState.class) serializeContextValueNode((ContextValueNodeState)lObject, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ContextNode.ChildNodes>").append("\n");
    }
    
    if (state.getModelClass() != null) {
      Reference lReference = state.getModelClass();
      indent(buf);
      buf.append("<ContextNode.ModelClass>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Package, name and type are left out when the reference points into the object being
      // marshalled (same name, package and type as mMDOName, mMDOPackage, mMDOType) and only a
      // path inside it is named; a reference to a whole development object always carries them,
      // since it has no path.
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      // A path is written only for references to something inside a development object; a
      // reference to the object itself is identified by package, name and type alone.
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.ModelClass>").append("\n");
    }
    
    if (state.getPrimaryAttribute() != null) {
      Reference lReference = state.getPrimaryAttribute();
      indent(buf);
      buf.append("<ContextNode.PrimaryAttribute>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.PrimaryAttribute>").append("\n");
    }
    
    if (state.getStructure() != null) {
      Reference lReference = state.getStructure();
      indent(buf);
      buf.append("<ContextNode.Structure>").append("\n");
      // Any model other than WebDynpro is written as a Core.ForeignReference carrying the model
      // name.
      boolean isForeign = !lReference.getModelName().equals("WebDynpro");
      
      if (isForeign) {
        pushIndent();
        indent(buf);
        // we have a foreign reference
        buf.append("<Core.ForeignReference").append(
                   " modelName=\"").append(lReference.getModelName()).append("\"");
      }
      else {
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
      }
      // A foreign reference always carries package, name and type, even when they match the
      // current object, because the short local form only applies within the same model.
      if (isForeign ||
          !lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.Structure>").append("\n");
    }
    
    if (state.getSupplyingRelationRole() != null) {
      Reference lReference = state.getSupplyingRelationRole();
      indent(buf);
      buf.append("<ContextNode.SupplyingRelationRole>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.SupplyingRelationRole>").append("\n");
    }
    
    if (state.getSupplyFunction() != null) {
      Reference lReference = state.getSupplyFunction();
      indent(buf);
      buf.append("<ContextNode.SupplyFunction>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextNode.SupplyFunction>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextNode>").append("\n");
    }
  }
  
  /**
   * Recursion nodes hold no children of their own; the repeated node is named only by reference,
   * which keeps the output finite for recursive context structures.
   */
  private void serializeContextRecursionNode (ContextRecursionNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextRecursionNode");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeAbstractContextNode(state, buf, false);
    
    if (state.getRepeatedNode() != null) {
      Reference lReference = state.getRepeatedNode();
      indent(buf);
      buf.append("<ContextRecursionNode.RepeatedNode>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</ContextRecursionNode.RepeatedNode>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextRecursionNode>").append("\n");
    }
  }
  
  /**
   * The value attribute's own start tag is written here, then the shared attribute body through
   * serializeContextAttribute with no enclosing tag, so the element is not doubled.
   */
  private void serializeContextValueAttribute (ContextValueAttributeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextValueAttribute");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      // path and semanticID are free text and escaped; readOnly and valueHelpMode are appended as
      // they are.
      if (state.hasPath()) {
        buf.append(" path=\"");
        escapeXML(buf, state.getPath());
        buf.append("\"");
      }
      if (state.hasReadOnly()) buf.append(" readOnly=\""+state.getReadOnly()+"\"");
      if (state.hasSemanticID()) {
        buf.append(" semanticID=\"");
        escapeXML(buf, state.getSemanticID());
        buf.append("\"");
      }
      if (state.hasValueHelpMode()) buf.append(" valueHelpMode=\""+state.getValueHelpMode()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeContextAttribute(state, buf, false);
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextValueAttribute>").append("\n");
    }
  }
  
  /**
   * Same start-tag attributes as ContextNode; the body is delegated to serializeContextNode with
   * withEnclosingElements false so only one element name appears.
   */
  private void serializeContextValueNode (ContextValueNodeState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ContextValueNode");
      if (state.hasCardinality()) buf.append(" cardinality=\""+state.getCardinality()+"\"");
      if (state.hasCollectionType()) buf.append(" collectionType=\""+state.getCollectionType()+"\"");
      if (state.hasInitializeLeadSelection()) buf.append(" initializeLeadSelection=\""+state.getInitializeLeadSelection()+"\"");
      if (state.hasIsInputElement()) buf.append(" isInputElement=\""+state.getIsInputElement()+"\"");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasSelection()) buf.append(" selection=\""+state.getSelection()+"\"");
      if (state.hasSingleton()) buf.append(" singleton=\""+state.getSingleton()+"\"");
      if (state.hasTypedAccessRequired()) buf.append(" typedAccessRequired=\""+state.getTypedAccessRequired()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeContextNode(state, buf, false);
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ContextValueNode>").append("\n");
    }
  }
  
  /**
   * Root element of a controller document; withEnclosingElements true also writes the leading
   * generator comment and the namespace declarations.
   */
  private void serializeController (ControllerState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->").append("\n");
      indent(buf);
      buf.append("<");
      buf.append("Controller");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Controller:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      // The version attribute is omitted when zero or negative, so an object with no positive
      // version gets no version attribute.
      int version = ((MainDevelopmentObjectState)state).getVersion();
      if (version > 0) buf.append(" version=\""+version+"\"");
      // Unlike nested elements, name, package and masterLanguage on the root are appended without
      // escapeXML.
      buf.append(" name=\""+state.getName()+"\"");
      if (state.hasType()) buf.append(" type=\""+state.getType()+"\"");
      if (state.hasVisibility()) buf.append(" visibility=\""+state.getVisibility()+"\"");
      buf.append(" package=\""+((MainDevelopmentObjectState)state).getPackage()+"\"");
      buf.append(" masterLanguage=\""+state.getMasterLanguage()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    // Metamodel annotations come first in the body, ahead of the inherited AppClass content and
    // all Controller.* children.
    serializeMetamodelAnnotations(state, buf);
    
    serializeAppClass(state, buf, false);
    
    if (state.getParent() != null) {
      Reference lReference = state.getParent();
      indent(buf);
      buf.append("<Controller.Parent>").append("\n");
      pushIndent();
      indent(buf);
      // The parent reference always writes package, name and type, with no shortening for
      // references into the current object as the other reference blocks use.
      buf.append("<Core.Reference").append(
                 " package=\"").append(lReference.getMDOPackage()).append("\"").append(
                 " name=\"").append(lReference.getMDOName()).append("\"").append(
                 " type=\"").append(lReference.getMDOType()).append("\"");
      if (!lReference.refersToMDO()) buf.append(" path=\"").append(lReference.getPath()).append("\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</Controller.Parent>").append("\n");
    }
    
    if (state.hasAction()) {
      indent(buf);
      buf.append("<Controller.Actions>").append("\n");
      pushIndent();
      for (Iterator it = state.getActionsCollection().iterator(); it.hasNext();) {
        serializeAction((ActionState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Actions>").append("\n");
    }
    
    if (state.hasCalculatedAttributeProvider()) {
      indent(buf);
      buf.append("<Controller.CalculatedAttributeProviders>").append("\n");
      pushIndent();
      for (Iterator it = state.getCalculatedAttributeProvidersCollection().iterator(); it.hasNext();) {
        serializeCalculatedAttributeProvider((CalculatedAttributeProviderState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.CalculatedAttributeProviders>").append("\n");
    }
    
    if (state.getContext() != null) {
      ContextNodeState lContextNodeState = state.getContext();
      indent(buf);
      buf.append("<Controller.Context>").append("\n");
      pushIndent();
      // The context root is dispatched by exact class; a ContextRecursionNodeState, or any class
      // not listed, leaves an empty Controller.Context element.
      if (lContextNodeState.getClass() == ContextModelNodeState.class) serializeContextModelNode((ContextModelNodeState)lContextNodeState, buf, true);
      else if (lContextNodeState.getClass() == ContextNodeState.class) serializeContextNode(lContextNodeState, buf, true);
      else if (lContextNodeState.getClass() == ContextValueNodeState.class) serializeContextValueNode((ContextValueNodeState)lContextNodeState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Controller.Context>").append("\n");
    }
    
    if (state.hasEventHandler()) {
      indent(buf);
      buf.append("<Controller.EventHandlers>").append("\n");
      pushIndent();
      for (Iterator it = state.getEventHandlersCollection().iterator(); it.hasNext();) {
        serializeControllerEventHandler((ControllerEventHandlerState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.EventHandlers>").append("\n");
    }
    
    if (state.hasFieldGroup()) {
      indent(buf);
      buf.append("<Controller.FieldGroups>").append("\n");
      pushIndent();
      for (Iterator it = state.getFieldGroupsCollection().iterator(); it.hasNext();) {
        serializeFieldGroup((FieldGroupState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.FieldGroups>").append("\n");
    }
    
    if (state.hasMethod()) {
      indent(buf);
      buf.append("<Controller.Methods>").append("\n");
      pushIndent();
      for (Iterator it = state.getMethodsCollection().iterator(); it.hasNext();) {
        serializeControllerMethod((ControllerMethodState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Methods>").append("\n");
    }
    
    if (state.hasOutgoingControllerUsage()) {
      indent(buf);
      buf.append("<Controller.OutgoingControllerUsages>").append("\n");
      pushIndent();
      for (Iterator it = state.getOutgoingControllerUsagesCollection().iterator(); it.hasNext();) {
        serializeControllerUsage((ControllerUsageState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.OutgoingControllerUsages>").append("\n");
    }
    
    if (state.hasProperty()) {
      indent(buf);
      buf.append("<Controller.Properties>").append("\n");
      pushIndent();
      for (Iterator it = state.getPropertiesCollection().iterator(); it.hasNext();) {
        serializeControllerProperty((ControllerPropertyState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.Properties>").append("\n");
    }
    
    if (state.hasSupplyFunction()) {
      indent(buf);
      buf.append("<Controller.SupplyFunctions>").append("\n");
      pushIndent();
      for (Iterator it = state.getSupplyFunctionsCollection().iterator(); it.hasNext();) {
        serializeSupplyFunction((SupplyFunctionState)it.next(), buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Controller.SupplyFunctions>").append("\n");
    }
    
    if (state.getView() != null) {
      Reference lReference = state.getView();
      indent(buf);
      buf.append("<Controller.View>").append("\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName) ||
          !lReference.getMDOPackage().equals(mMDOPackage) ||
          lReference.getMDOType() != mMDOType ||
          lReference.refersToMDO()) {
        buf.append(" package=\""+lReference.getMDOPackage()+"\"");
        buf.append(" name=\""+lReference.getMDOName()+"\"");
        buf.append(" type=\""+lReference.getMDOType()+"\"");
      }
      if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
      buf.append("/>").append("\n");
      popIndent();
      indent(buf);
      buf.append("</Controller.View>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Controller>").append("\n");
    }
  }
  
  /**
   * Event handler preconditions are written as a list of references, each one shortened the same
   * way as single references when it points into the current object.
   */
  private void serializeControllerEventHandler (ControllerEventHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
    
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ControllerEventHandler");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasVisibility()) buf.append(" visibility=\""+state.getVisibility()+"\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">").append("\n");
      pushIndent();
    }

    serializeEventHandler(state, buf, false);
    
    if (state.hasPrecondition()) {
      indent(buf);
      buf.append("<ControllerEventHandler.Preconditions>").append("\n");
      pushIndent();
      for (Iterator it = state.getPreconditionsCollection().iterator(); it.hasNext();) {
        // Each precondition element is cast to Reference; any other element type in this
        // collection throws ClassCastException.
        Reference lReference = (Reference)it.next();
        indent(buf);
        buf.append("<Core.Reference");
        if (!lReference.getMDOName().equals(mMDOName) ||
            !lReference.getMDOPackage().equals(mMDOPackage) ||
            lReference.getMDOType() != mMDOType ||
            lReference.refersToMDO()) {
          buf.append(" package=\""+lReference.getMDOPackage()+"\"");
          buf.append(" name=\""+lReference.getMDOName()+"\"");
          buf.append(" type=\""+lReference.getMDOType()+"\"");
        }
        if (!lReference.refersToMDO()) buf.append(" path=\""+lReference.getPath()+"\"");
        buf.append("/>").append("\n");
      }
      popIndent();
      indent(buf);
      buf.append("</ControllerEventHandler.Preconditions>").append("\n");
    }
    
    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControllerEventHandler>").append("\n");
    }
  }

  /**
 * Writes the states of the Web Dynpro metamodel as XML: each element's open
 * and close tags, its attributes and its nested references.
 */


   /**
    * Writes a controller method. With withEnclosingElements false only the inherited method
    * content is written, which lets a subtype's serializer reuse this body inside its own tags.
    */
   private void serializeControllerMethod(ControllerMethodState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerMethod");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         // Common attributes are appended after this element's own attributes and before the
         // closing bracket of the start tag, so they end up on the same start tag.
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         // Indentation is pushed once per open tag and popped before the matching close tag; the
         // push and pop must stay paired or every later line shifts.
         pushIndent();
      }
      // The parent part is always written with false so that only one set of enclosing tags
      // surrounds the content.
      serializeMethod(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerMethod>\n");
      }
   }

   /**
    * Writes a controller property; readonly and visibility are emitted only when set, so an unset
    * value falls back to whatever the reader assumes by default.
    */
   private void serializeControllerProperty(ControllerPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerProperty");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasReadonly()) {
            buf.append(" readonly=\""+state.getReadonly()+"\"");
         }
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeProperty(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerProperty>\n");
      }
   }

   /**
    * Writes a controller usage: event source content, then optional context mappings, component
    * usage and used controller, in that fixed order.
    */
   private void serializeControllerUsage(ControllerUsageState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ControllerUsage");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeEventSource(state, buf, false);
      // The ContextMappings wrapper appears only when mappings exist, so readers must treat its
      // absence as an empty list.
      if (state.hasContextMapping()) {
         indent(buf);
         buf.append("<ControllerUsage.ContextMappings>\n");
         pushIndent();
         // Each mapping is written with its own enclosing element, unlike the inherited parts,
         // because mappings are separate children inside the ContextMappings wrapper.
         for(Iterator it = state.getContextMappingsCollection().iterator(); it.hasNext(); ) {
            serializeContextElementMapping((ContextElementMappingState)it.next(), buf, true);
         }
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.ContextMappings>\n");
      }
      // A null component usage writes nothing; the wrapper and its single Core.Reference always
      // appear together.
      if (state.getComponentUsage() != null) {
         Reference lReference = state.getComponentUsage();
         indent(buf);
         buf.append("<ControllerUsage.ComponentUsage>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         // A reference to the element being written omits package, name and type, so only the path
         // is emitted; those three are written when any differs from the current mMDOName,
         // mMDOPackage and mMDOType, or when the reference points at a whole development object.
         // The type test uses identity, so it assumes the type values are shared instances.
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         // A reference that points at a whole development object has no path inside it, so path is
         // written only for references into an element; a reference to the current element
         // therefore carries just its path.
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.ComponentUsage>\n");
      }
      if (state.getUsedController() != null) {
         Reference lReference = state.getUsedController();
         indent(buf);
         buf.append("<ControllerUsage.UsedController>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage.UsedController>\n");
      }
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ControllerUsage>\n");
      }
   }

   /**
    * Writes a custom event around the outgoing event content.
    */
   private void serializeCustomEvent(CustomEventState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<CustomEvent");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeOutgoingEvent(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CustomEvent>\n");
      }
   }

   /**
    * Writes a custom exception; its package attribute is escaped because it is free text, unlike
    * the enumerated values written directly.
    */
   private void serializeCustomException(CustomExceptionState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<CustomException");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasPackage()) {
            buf.append(" package=\"");
            escapeXML(buf, state.getPackage());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</CustomException>\n");
      }
   }

   /**
    * Data types have no tag of their own here; only the type content is written and
    * withEnclosingElements is ignored.
    */
   private void serializeDataType(DataTypeState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeType(state, buf, false);
   }

   /**
    * Writes a dimension definition; defaultValue precedes name, keeping attributes in alphabetical
    * order.
    */
   private void serializeDimensionDefinition(DimensionDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionDefinition");
         if (state.hasDefaultValue()) {
            buf.append(" defaultValue=\"");
            escapeXML(buf, state.getDefaultValue());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewsetPropertyDefinition(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionDefinition>\n");
      }
   }

   /**
    * Writes a dimensioned view area. The x, y and z coordinates are appended unescaped since they
    * are written as plain values, while alias and name go through escapeXML.
    */
   private void serializeDimensionedViewArea(DimensionedViewAreaState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionedViewArea");
         if (state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasX()) {
            buf.append(" x=\""+state.getX()+"\"");
         }
         if (state.hasY()) {
            buf.append(" y=\""+state.getY()+"\"");
         }
         if (state.hasZ()) {
            buf.append(" z=\""+state.getZ()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewArea(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionedViewArea>\n");
      }
   }

   /**
    * Writes a dimensioned viewset property; the value attribute is escaped because it may hold
    * arbitrary text.
    */
   private void serializeDimensionedViewsetProperty(DimensionedViewsetPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DimensionedViewsetProperty");
         if (state.hasAlias()) {
            buf.append(" alias=\"");
            escapeXML(buf, state.getAlias());
            buf.append("\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasValue()) {
            buf.append(" value=\"");
            escapeXML(buf, state.getValue());
            buf.append("\"");
         }
         if (state.hasX()) {
            buf.append(" x=\""+state.getX()+"\"");
         }
         if (state.hasY()) {
            buf.append(" y=\""+state.getY()+"\"");
         }
         if (state.hasZ()) {
            buf.append(" z=\""+state.getZ()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeViewsetProperty(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DimensionedViewsetProperty>\n");
      }
   }

   /**
    * Writes a drop down by index. Attributes are emitted in alphabetical order, with name fixed
    * among them and every other one only when set.
    */
   private void serializeDropDownByIndex(DropDownByIndexState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DropDownByIndex");
         if (state.hasEnabled()) {
            buf.append(" enabled=\""+state.getEnabled()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasSize()) {
            buf.append(" size=\""+state.getSize()+"\"");
         }
         if (state.hasState()) {
            buf.append(" state=\""+state.getState()+"\"");
         }
         if (state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\""+state.getTooltip_isDependent()+"\"");
         }
         if (state.hasVisible()) {
            buf.append(" visible=\""+state.getVisible()+"\"");
         }
         if (state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractDropDownByIndex(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DropDownByIndex>\n");
      }
   }

   /**
    * Writes a drop down by key, with the same attribute layout as the index variant.
    */
   private void serializeDropDownByKey(DropDownByKeyState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<DropDownByKey");
         if (state.hasEnabled()) {
            buf.append(" enabled=\""+state.getEnabled()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasSize()) {
            buf.append(" size=\""+state.getSize()+"\"");
         }
         if (state.hasState()) {
            buf.append(" state=\""+state.getState()+"\"");
         }
         if (state.hasTooltip_isDependent()) {
            buf.append(" tooltip_isDependent=\""+state.getTooltip_isDependent()+"\"");
         }
         if (state.hasVisible()) {
            buf.append(" visible=\""+state.getVisible()+"\"");
         }
         if (state.hasWidth()) {
            buf.append(" width=\"");
            escapeXML(buf, state.getWidth());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractDropDownByKey(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</DropDownByKey>\n");
      }
   }

   /**
    * Writes an empty view around the abstract view content.
    */
   private void serializeEmptyView(EmptyViewState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<EmptyView");
         if (state.hasLifespan()) {
            buf.append(" lifespan=\""+state.getLifespan()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasType()) {
            buf.append(" type=\""+state.getType()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeAbstractView(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</EmptyView>\n");
      }
   }

   /**
    * Writes engine parameters; the fail over and start up settings appear only when set.
    */
   private void serializeEngineParameters(EngineParametersState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<EngineParameters");
         if (state.hasFailOverMode()) {
            buf.append(" failOverMode=\""+state.getFailOverMode()+"\"");
         }
         if (state.hasFailOverScope()) {
            buf.append(" failOverScope=\""+state.getFailOverScope()+"\"");
         }
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasStartUpMode()) {
            buf.append(" startUpMode=\""+state.getStartUpMode()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</EngineParameters>\n");
      }
   }

   /**
    * Writes an error handler around the procedure content.
    */
   private void serializeErrorHandler(ErrorHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<ErrorHandler");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasVisibility()) {
            buf.append(" visibility=\""+state.getVisibility()+"\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeProcedure(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</ErrorHandler>\n");
      }
   }

   /**
    * Events have no tag of their own; only the parameterized feature content is written and
    * withEnclosingElements is ignored.
    */
   private void serializeEvent(EventState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeParameterizedFeature(state, buf, false);
   }

   /**
    * Event bindings write no enclosing tag regardless of withEnclosingElements; only the inherited
    * content and any parameter mappings are written.
    */
   private void serializeEventBinding(EventBindingState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeCommonDevelopmentObject(state, buf, false);
      if (state.hasParameterMapping()) {
         indent(buf);
         buf.append("<EventBinding.ParameterMappings>\n");
         pushIndent();
         for(Iterator it = state.getParameterMappingsCollection().iterator(); it.hasNext(); ) {
            serializeParameterMapping((ParameterMappingState)it.next(), buf, true);
         }
         popIndent();
         indent(buf);
         buf.append("</EventBinding.ParameterMappings>\n");
      }
   }

   /**
    * Event handlers write no enclosing tag; the procedure content is followed by the error
    * handler, event source and subscribed event references, each only when not null.
    */
   private void serializeEventHandler(EventHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeProcedure(state, buf, false);
      if (state.getErrorHandler() != null) {
         Reference lReference = state.getErrorHandler();
         indent(buf);
         buf.append("<EventHandler.ErrorHandler>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.ErrorHandler>\n");
      }
      if (state.getEventSource() != null) {
         Reference lReference = state.getEventSource();
         indent(buf);
         buf.append("<EventHandler.EventSource>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.EventSource>\n");
      }
      if (state.getSubscribedEvent() != null) {
         Reference lReference = state.getSubscribedEvent();
         indent(buf);
         buf.append("<EventHandler.SubscribedEvent>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</EventHandler.SubscribedEvent>\n");
      }
   }

   /**
    * Event sources have no tag of their own; only the common development object content is
    * written.
    */
   private void serializeEventSource(EventSourceState state, StringBuilder buf, boolean withEnclosingElements) {
      serializeCommonDevelopmentObject(state, buf, false);
   }

   /**
    * Writes a field group: its attribute references as a list, then an optional validator
    * reference.
    */
   private void serializeFieldGroup(FieldGroupState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<FieldGroup");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeCommonDevelopmentObject(state, buf, false);
      // The wrapper element is written only when at least one attribute exists, so an empty
      // collection produces no FieldGroup.Attributes element at all.
      if (state.hasAttribute()) {
         indent(buf);
         buf.append("<FieldGroup.Attributes>\n");
         pushIndent();
         for(Iterator it = state.getAttributesCollection().iterator(); it.hasNext(); ) {
            Reference lReference = (Reference)it.next();
            indent(buf);
            buf.append("<Core.Reference");
            // Each attribute reference is written with the same rule as single references:
            // package, name and type only when it leaves the current element or targets a whole
            // development object, and path only when it points inside one.
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
               buf.append(" package=\""+lReference.getMDOPackage()+"\"");
               buf.append(" name=\""+lReference.getMDOName()+"\"");
               buf.append(" type=\""+lReference.getMDOType()+"\"");
            }
            if (!lReference.refersToMDO()) {
               buf.append(" path=\""+lReference.getPath()+"\"");
            }
            buf.append("/>\n");
         }
         popIndent();
         indent(buf);
         buf.append("</FieldGroup.Attributes>\n");
      }
      if (state.getValidator() != null) {
         Reference lReference = state.getValidator();
         indent(buf);
         buf.append("<FieldGroup.Validator>\n");
         pushIndent();
         indent(buf);
         buf.append("<Core.Reference");
         if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
            buf.append(" package=\""+lReference.getMDOPackage()+"\"");
            buf.append(" name=\""+lReference.getMDOName()+"\"");
            buf.append(" type=\""+lReference.getMDOType()+"\"");
         }
         if (!lReference.refersToMDO()) {
            buf.append(" path=\""+lReference.getPath()+"\"");
         }
         buf.append("/>\n");
         popIndent();
         indent(buf);
         buf.append("</FieldGroup.Validator>\n");
      }
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</FieldGroup>\n");
      }
   }

   /**
    * Writes flow data. Padding values are escaped text and each is omitted when not set.
    */
   private void serializeFlowData(FlowDataState state, StringBuilder buf, boolean withEnclosingElements) {
      if (withEnclosingElements) {
         indent(buf);
         buf.append("<FlowData");
         buf.append(" name=\"");
         escapeXML(buf, state.getName());
         buf.append("\"");
         if (state.hasPaddingBottom()) {
            buf.append(" paddingBottom=\"");
            escapeXML(buf, state.getPaddingBottom());
            buf.append("\"");
         }
         if (state.hasPaddingLeft()) {
            buf.append(" paddingLeft=\"");
            escapeXML(buf, state.getPaddingLeft());
            buf.append("\"");
         }
         if (state.hasPaddingRight()) {
            buf.append(" paddingRight=\"");
            escapeXML(buf, state.getPaddingRight());
            buf.append("\"");
         }
         if (state.hasPaddingTop()) {
            buf.append(" paddingTop=\"");
            escapeXML(buf, state.getPaddingTop());
            buf.append("\"");
         }
         super.serializeCommonAttributes(state, buf);
         buf.append(">\n");
         pushIndent();
      }
      serializeLayoutData(state, buf, false);
      if (withEnclosingElements) {
         popIndent();
         indent(buf);
         buf.append("</FlowData>\n");
      }
   }

  /**
 * The class <code>WebDynproXMLMarshaller</code> is responsible for serializing meta model state objects to XML.
 */


  private void serializeFlowLayout(FlowLayoutState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<FlowLayout");

      if (state.hasDefaultPaddingBottom()) {
        buf.append(" defaultPaddingBottom=\"");
        escapeXML(buf, state.getDefaultPaddingBottom());
        buf.append("\"");
      }

      if (state.hasDefaultPaddingLeft()) {
        buf.append(" defaultPaddingLeft=\"");
        escapeXML(buf, state.getDefaultPaddingLeft());
        buf.append("\"");
      }

      if (state.hasDefaultPaddingRight()) {
        buf.append(" defaultPaddingRight=\"");
        escapeXML(buf, state.getDefaultPaddingRight());
        buf.append("\"");
      }

      if (state.hasDefaultPaddingTop()) {
        buf.append(" defaultPaddingTop=\"");
        escapeXML(buf, state.getDefaultPaddingTop());
        buf.append("\"");
      }

      // The name attribute is always written, with no has-check. The attributes are written in
      // alphabetical order, with name in its sorted place among the optional ones.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasWrapping()) {
        // Values of this kind are appended without escapeXML, unlike the string attributes. The
        // output stays well-formed only while the getter returns values with no XML-special
        // characters.
        buf.append(" wrapping=\"" + state.getWrapping() + "\"");
      }

      // The common attributes are appended after the type's own attributes and before the start
      // tag is closed.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      // Every pushIndent here is paired with a popIndent under the same withEnclosingElements
      // condition. Changing one without the other shifts the indentation of everything written
      // after it.
      pushIndent();
    }

    // Inherited content is written with withEnclosingElements false, so the supertype adds its
    // children to this element and does not open its own. The same pattern runs through every
    // serializeX method here.
    serializeLayout(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</FlowLayout>\n");
    }
  }

  private void serializeForeignConfigObjReference(ForeignConfigObjReferenceState state, StringBuilder buf,
    boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<ForeignConfigObjReference");

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeConfigurationObjectReference(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ForeignConfigObjReference>\n");
    }
  }

  private void serializeFormattingOption(FormattingOptionState state, StringBuilder buf,
    boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<FormattingOption");

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeCommonDevelopmentObject(state, buf, false);

    // The reference wrapper element is written only when a formatting option definition is set.
    // With no reference, nothing is emitted for this property.
    if (state.getFormattingOptionDefinition() != null) {
      ReferenceManager.Reference lReference = state.getFormattingOptionDefinition();

      indent(buf);
      buf.append("<FormattingOption.FormattingOptionDefinition>\n");

      // Any model name other than "WebDynpro" turns the reference into a Core.ForeignReference
      // that carries its modelName. The equals call is made on getModelName(), so a null model
      // name throws instead of being treated as foreign.
      boolean isForeign = !lReference.getModelName().equals("WebDynpro");

      if (isForeign) {
        // pushIndent is called in both branches, so the reference element sits one level deeper
        // than its property wrapper. The popIndent after "/>" restores the level before the
        // wrapper is closed.
        pushIndent();
        indent(buf);

        buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);

        buf.append("<Core.Reference");
      }

      // Package, name and type are written for foreign references, for references that point to a
      // different MDO than the one being marshalled (mMDOName, mMDOPackage, mMDOType), and for
      // references that target an MDO itself. A reference into the current MDO that is not an MDO
      // reference is written with its path alone.
      if (isForeign || !(lReference.getMDOName().equals(mMDOName)
        && lReference.getMDOPackage().equals(mMDOPackage) && (lReference.getMDOType() == mMDOType))
        || lReference.refersToMDO()) {
        // These values are concatenated without escapeXML, unlike the element attributes above.
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }

      // A path is written only when the reference points inside an MDO. A reference to a whole MDO
      // carries package, name and type and no path, because the condition above always holds for
      // it.
      if (!lReference.refersToMDO()) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      }

      buf.append("/>\n");

      popIndent();
      indent(buf);
      buf.append("</FormattingOption.FormattingOptionDefinition>\n");
    }

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</FormattingOption>\n");
    }
  }

  private void serializeFormattingOptionDefinition(FormattingOptionDefinitionState state, StringBuilder buf,
    boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<FormattingOptionDefinition");

      if (state.hasDefaultValue()) {
        buf.append(" defaultValue=\"");
        escapeXML(buf, state.getDefaultValue());
        buf.append("\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeAbstractFormattingOptionDefinition(state, buf, false);

    // The ApplicableTypes wrapper is emitted only when hasApplicableType() is true, so an empty
    // collection produces no empty wrapper element. Each entry is written as its own self-closing
    // reference at the same indent.
    if (state.hasApplicableType()) {
      indent(buf);
      buf.append("<FormattingOptionDefinition.ApplicableTypes>\n");
      pushIndent();

      Iterator it = state.getApplicableTypesCollection().iterator();

      while (it.hasNext()) {
        // The raw Iterator requires every element of the collection to be a
        // ReferenceManager.Reference. Any other element type fails with a ClassCastException
        // partway through writing, leaving buf partially filled.
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

        boolean isForeign = !lReference.getModelName().equals("WebDynpro");

        if (isForeign) {
          indent(buf);

          buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
        } else {
          indent(buf);

          buf.append("<Core.Reference");
        }

        if (isForeign || !(lReference.getMDOName().equals(mMDOName)
          && lReference.getMDOPackage().equals(mMDOPackage) && (lReference.getMDOType() == mMDOType))
          || lReference.refersToMDO()) {
          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          buf.append(" name=\"" + lReference.getMDOName() + "\"");
          buf.append(" type=\"" + lReference.getMDOType() + "\"");
        }

        if (!lReference.refersToMDO()) {
          buf.append(" path=\"" + lReference.getPath() + "\"");
        }

        buf.append("/>\n");
      }

      popIndent();
      indent(buf);
      buf.append("</FormattingOptionDefinition.ApplicableTypes>\n");
    }

    if (state.getType() != null) {
      ReferenceManager.Reference lReference = state.getType();

      indent(buf);
      buf.append("<FormattingOptionDefinition.Type>\n");

      boolean isForeign = !lReference.getModelName().equals("WebDynpro");

      if (isForeign) {
        pushIndent();
        indent(buf);

        buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);

        buf.append("<Core.Reference");
      }

      if (isForeign || !(lReference.getMDOName().equals(mMDOName)
        && lReference.getMDOPackage().equals(mMDOPackage) && (lReference.getMDOType() == mMDOType))
        || lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }

      if (!lReference.refersToMDO()) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      }

      buf.append("/>\n");

      popIndent();
      indent(buf);
      buf.append("</FormattingOptionDefinition.Type>\n");
    }

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</FormattingOptionDefinition>\n");
    }
  }

  private void serializeFrameworkEvent(FrameworkEventState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<FrameworkEvent");

      if (state.hasDeprecatedSince()) {
        buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
      }

      if (state.hasEventType()) {
        buf.append(" eventType=\"" + state.getEventType() + "\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeEvent(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</FrameworkEvent>\n");
    }
  }

  private void serializeFrameworkMethod(FrameworkMethodState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<FrameworkMethod");

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeParameterizedFeature(state, buf, false);

    if (state.getReturnType() != null) {
      ReferenceManager.Reference lReference = state.getReturnType();

      indent(buf);
      buf.append("<FrameworkMethod.ReturnType>\n");

      boolean isForeign = !lReference.getModelName().equals("WebDynpro");

      if (isForeign) {
        pushIndent();
        indent(buf);

        buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
      } else {
        pushIndent();
        indent(buf);

        buf.append("<Core.Reference");
      }

      if (isForeign || !(lReference.getMDOName().equals(mMDOName)
        && lReference.getMDOPackage().equals(mMDOPackage) && (lReference.getMDOType() == mMDOType))
        || lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }

      if (!lReference.refersToMDO()) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      }

      buf.append("/>\n");

      popIndent();
      indent(buf);
      buf.append("</FrameworkMethod.ReturnType>\n");
    }

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</FrameworkMethod>\n");
    }
  }

  private void serializeFrameworkObjectDefinition(FrameworkObjectDefinitionState state, StringBuilder buf,
    boolean withEnclosingElements) {
    // This method never writes an enclosing FrameworkObjectDefinition element and ignores
    // withEnclosingElements. Only the inherited content and the Events, Methods and SuperClass
    // child elements are written, so the caller must supply any wrapper.
    serializeCommonDevelopmentObject(state, buf, false);

    if (state.hasEvent()) {
      indent(buf);
      buf.append("<FrameworkObjectDefinition.Events>\n");
      pushIndent();

      Iterator it = state.getEventsCollection().iterator();

      while (it.hasNext()) {
        // Each event is written with its enclosing FrameworkEvent element inside the Events
        // wrapper, which the loop indents by one level.
        FrameworkEventState lState = (FrameworkEventState) it.next();
        serializeFrameworkEvent(lState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</FrameworkObjectDefinition.Events>\n");
    }

    if (state.hasMethod()) {
      indent(buf);
      buf.append("<FrameworkObjectDefinition.Methods>\n");
      pushIndent();

      Iterator it = state.getMethodsCollection().iterator();

      while (it.hasNext()) {
        FrameworkMethodState lState = (FrameworkMethodState) it.next();
        serializeFrameworkMethod(lState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</FrameworkObjectDefinition.Methods>\n");
    }

    if (state.getSuperClass() != null) {
      ReferenceManager.Reference lReference = state.getSuperClass();

      indent(buf);
      buf.append("<FrameworkObjectDefinition.SuperClass>\n");
      pushIndent();

      indent(buf);
      buf.append("<Core.Reference");

      // Unlike the other reference blocks, SuperClass has no foreign check and always writes
      // Core.Reference. A superclass from another model is therefore written without its
      // modelName.
      if (!(lReference.getMDOName().equals(mMDOName)
        && lReference.getMDOPackage().equals(mMDOPackage) && (lReference.getMDOType() == mMDOType))
        || lReference.refersToMDO()) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }

      if (!lReference.refersToMDO()) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      }

      buf.append("/>\n");

      popIndent();
      indent(buf);
      buf.append("</FrameworkObjectDefinition.SuperClass>\n");
    }
  }

  private void serializeGenerationInfo(GenerationInfoState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<GenerationInfo");

      if (state.hasGenerationInfoProvider()) {
        buf.append(" generationInfoProvider=\"");
        escapeXML(buf, state.getGenerationInfoProvider());
        buf.append("\"");
      }

      if (state.hasImplementationLanguage()) {
        buf.append(" implementationLanguage=\"" + state.getImplementationLanguage() + "\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeCommonDevelopmentObject(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</GenerationInfo>\n");
    }
  }

  private void serializeGridData(GridDataState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<GridData");

      if (state.hasColSpan()) {
        buf.append(" colSpan=\"" + state.getColSpan() + "\"");
      }

      if (state.hasHAlign()) {
        buf.append(" hAlign=\"" + state.getHAlign() + "\"");
      }

      if (state.hasHeight()) {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasPaddingBottom()) {
        buf.append(" paddingBottom=\"");
        escapeXML(buf, state.getPaddingBottom());
        buf.append("\"");
      }

      if (state.hasPaddingLeft()) {
        buf.append(" paddingLeft=\"");
        escapeXML(buf, state.getPaddingLeft());
        buf.append("\"");
      }

      if (state.hasPaddingRight()) {
        buf.append(" paddingRight=\"");
        escapeXML(buf, state.getPaddingRight());
        buf.append("\"");
      }

      if (state.hasPaddingTop()) {
        buf.append(" paddingTop=\"");
        escapeXML(buf, state.getPaddingTop());
        buf.append("\"");
      }

      if (state.hasVAlign()) {
        buf.append(" vAlign=\"" + state.getVAlign() + "\"");
      }

      if (state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeLayoutData(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</GridData>\n");
    }
  }

  private void serializeGridLayout(GridLayoutState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<GridLayout");

      if (state.hasCellPadding()) {
        buf.append(" cellPadding=\"" + state.getCellPadding() + "\"");
      }

      if (state.hasCellSpacing()) {
        buf.append(" cellSpacing=\"" + state.getCellSpacing() + "\"");
      }

      if (state.hasColCount()) {
        buf.append(" colCount=\"" + state.getColCount() + "\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeLayout(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</GridLayout>\n");
    }
  }

  private void serializeGroup(GroupState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<Group");

      if (state.hasDesign()) {
        buf.append(" design=\"" + state.getDesign() + "\"");
      }

      if (state.hasEnabled()) {
        buf.append(" enabled=\"" + state.getEnabled() + "\"");
      }

      if (state.hasHasContentPadding()) {
        buf.append(" hasContentPadding=\"" + state.getHasContentPadding() + "\"");
      }

      if (state.hasHeight()) {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasScrollingMode()) {
        buf.append(" scrollingMode=\"" + state.getScrollingMode() + "\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
      }

      if (state.hasVisible()) {
        buf.append(" visible=\"" + state.getVisible() + "\"");
      }

      if (state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeScrollContainer(state, buf, false);

    // The header caption and the toolbar are written after the inherited ScrollContainer content,
    // in this order. Each appears only when it is non-null.
    if (state.getHeader() != null) {
      CaptionState lCaptionState = state.getHeader();

      indent(buf);
      buf.append("<Group.Header>\n");
      pushIndent();

      // The caption is written with its own enclosing element, inside the Group.Header property
      // wrapper.
      serializeCaption(lCaptionState, buf, true);

      popIndent();
      indent(buf);
      buf.append("</Group.Header>\n");
    }

    if (state.getToolBar() != null) {
      ToolBarState lToolBarState = state.getToolBar();

      indent(buf);
      buf.append("<Group.ToolBar>\n");
      pushIndent();

      serializeToolBar(lToolBarState, buf, true);

      popIndent();
      indent(buf);
      buf.append("</Group.ToolBar>\n");
    }

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Group>\n");
    }
  }

  private void serializeIFrame(IFrameState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<IFrame");

      if (state.hasBorder()) {
        buf.append(" border=\"" + state.getBorder() + "\"");
      }

      if (state.hasEnabled()) {
        buf.append(" enabled=\"" + state.getEnabled() + "\"");
      }

      if (state.hasHeight()) {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasScrollingMode()) {
        buf.append(" scrollingMode=\"" + state.getScrollingMode() + "\"");
      }

      if (state.hasSource()) {
        buf.append(" source=\"");
        escapeXML(buf, state.getSource());
        buf.append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
      }

      if (state.hasVisible()) {
        buf.append(" visible=\"" + state.getVisible() + "\"");
      }

      if (state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeUIElement(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</IFrame>\n");
    }
  }

  private void serializeImage(ImageState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<Image");

      if (state.hasBorder()) {
        buf.append(" border=\"" + state.getBorder() + "\"");
      }

      if (state.hasEnabled()) {
        buf.append(" enabled=\"" + state.getEnabled() + "\"");
      }

      if (state.hasHeight()) {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasSource()) {
        buf.append(" source=\"");
        escapeXML(buf, state.getSource());
        buf.append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
      }

      if (state.hasVisible()) {
        buf.append(" visible=\"" + state.getVisible() + "\"");
      }

      if (state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");

      pushIndent();
    }

    serializeUIElement(state, buf, false);

    if (withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Image>\n");
    }
  }

  private void serializeInboundPlug(InboundPlugState state, StringBuilder buf, boolean withEnclosingElements) {
    if (withEnclosingElements) {
      indent(buf);
      buf.append("<InboundPlug");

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
      indent(buf);
      buf.append("</InboundPlug>\n");
    }
  }

  /**
 * Serializes Web Dynpro metamodel states to XML.
 */

  /**
   * Writes the application-event content first and then the optional event handler reference. No
   * element of its own is opened, so the caller supplies the enclosing tags.
   */
  private void serializeIncomingEvent(IncomingEventState    state,
                                      StringBuilder         buf,
                                      boolean               withEnclosingElements) {
    // Parent content goes first so inherited children come before the EventHandler child.
    serializeApplicationEvent(state, buf, false);
    if (  state.getEventHandler() != null  ) {
      ReferenceManager.Reference lReference = state.getEventHandler();
      indent(buf);
      buf.append("<IncomingEvent.EventHandler>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // the target is written unless it is a path inside the current development object
      if (  !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) ||
            lReference.getMDOType() != mMDOType        ||  lReference.refersToMDO()                           ) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      } // end of if ()
      // A reference to a whole development object carries no path. Any other reference adds its
      // path within the target object.
      if (  !lReference.refersToMDO()  ) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      } // end of if ()
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</IncomingEvent.EventHandler>\n");
    } // end of if ()
  }

  /**
   * Writes an InputField element: optional attributes only when their has-flag is set, the name
   * always, then the common attributes. Children come from the abstract input field serializer.
   * When withEnclosingElements is false, only the child content is written, so a subtype can wrap
   * it in its own tag.
   */
  private void serializeInputField(InputFieldState       state,
                                   StringBuilder         buf,
                                   boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<InputField");
        if (  state.hasEnabled()  ) {
          buf.append(" enabled=\"" + state.getEnabled() + "\"");
        } // end of if ()
        if (  state.hasLength()  ) {
          buf.append(" length=\"" + state.getLength() + "\"");
        } // end of if ()
        if (  state.hasLength_isDependent()  ) {
          buf.append(" length_isDependent=\"" + state.getLength_isDependent() + "\"");
        } // end of if ()
      // The name is mandatory and is written whatever the flags say. It passes through escapeXML
      // because it is free text, while the flags and numbers are appended as they are.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
        if (  state.hasPasswordField()  ) {
          buf.append(" passwordField=\"" + state.getPasswordField() + "\"");
        } // end of if ()
        if (  state.hasReadOnly()  ) {
          buf.append(" readOnly=\"" + state.getReadOnly() + "\"");
        } // end of if ()
        if (  state.hasSize()  ) {
          buf.append(" size=\"" + state.getSize() + "\"");
        } // end of if ()
        if (  state.hasState()  ) {
          buf.append(" state=\"" + state.getState() + "\"");
        } // end of if ()
        if (  state.hasTooltip_isDependent()  ) {
          buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
        } // end of if ()
        if (  state.hasVisible()  ) {
          buf.append(" visible=\"" + state.getVisible() + "\"");
        } // end of if ()
      // Common attributes must come before the closing '>' of the start tag, because anything
      // after it would be text content.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      // Child elements are written one level deeper. Each pushIndent here is matched by the
      // popIndent below, under the same condition.
      pushIndent();
    } // end of if ()
    serializeAbstractInputField(state, buf, false);     // call parent serializer
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</InputField>\n");
    } // end of if ()
  }

  /**
   * Writes an InterfaceView as the root element of its own document. The header comment, namespace
   * declarations and metamodel release, version and timestamp attributes appear only when
   * withEnclosingElements is true.
   */
  private void serializeInterfaceView(InterfaceViewState state,
                                      StringBuilder      buf,
                                      boolean            withEnclosingElements) {
    if (  withEnclosingElements  ) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
      buf.append("<InterfaceView");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.InterfaceView:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      // The cast assumes every InterfaceViewState is also a MainDevelopmentObjectState. A version
      // of 0 or less is left out of the output.
      int lVersion = ((MainDevelopmentObjectState)state).getVersion();
      if (  lVersion > 0  ) {
        buf.append(" version=\"" + lVersion + "\"");
      } // end of if ()
        if (  state.hasLifespan()  ) {
          buf.append(" lifespan=\"" + state.getLifespan() + "\"");
        } // end of if ()
      buf.append(" name=\"" + state.getName() + "\"");
        if (  state.hasType()  ) {
          buf.append(" type=\"" + state.getType() + "\"");
        } // end of if ()
      buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
      buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    // Metamodel annotations are written before the inherited view content, so they come first
    // among the children.
    serializeMetamodelAnnotations(state, buf);
    serializeAbstractView(state, buf, false);
    if (  state.getParent() != null  ) {
        ReferenceManager.Reference lReference = state.getParent();
        indent(buf);
        buf.append("<InterfaceView.Parent>\n");
        pushIndent();
        indent(buf);
        // The parent reference always names its package, name and type, even when it matches the
        // current object. Unlike the other references, it has no short form.
        buf.append("<Core.Reference")
           .append(" package=\"").        append(lReference.getMDOPackage()).append("\"")
           .append(" name=\"").           append(lReference.getMDOName()).    append("\"")
           .append(" type=\"").           append(lReference.getMDOType()).    append("\"");
        if (  !lReference.refersToMDO()  ) {
          buf.append(" path=\"").append(lReference.getPath()).append("\"");
        } // end of if ()
        buf.append("/>\n");
        popIndent();
        indent(buf);
        buf.append("</InterfaceView.Parent>\n");
    } // end of if ()
    if (  state.getWindow() != null  ) {
      ReferenceManager.Reference lReference = state.getWindow();
      indent(buf);
      buf.append("<InterfaceView.Window>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Same short-form rule as for the other references: the package, name and type are left out
      // when the window lies inside the object being written.
      if (  !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) ||
            lReference.getMDOType() != mMDOType        ||  lReference.refersToMDO()                           ) {
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      } // end of if ()
      if (  !lReference.refersToMDO()  ) {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      } // end of if ()
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</InterfaceView.Window>\n");
    } // end of if ()
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</InterfaceView>\n");
    } // end of if ()
  }

  /**
   * Writes an InvisibleElement, whose optional attributes are enabled, tooltip_isDependent and
   * visible, followed by the UI element children.
   */
  private void serializeInvisibleElement(InvisibleElementState state,
                                         StringBuilder         buf,
                                         boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<InvisibleElement");
        if (  state.hasEnabled()  ) {
          buf.append(" enabled=\"" + state.getEnabled() + "\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
        if (  state.hasTooltip_isDependent()  ) {
          buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
        } // end of if ()
        if (  state.hasVisible()  ) {
          buf.append(" visible=\"" + state.getVisible() + "\"");
        } // end of if ()
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeUIElement(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</InvisibleElement>\n");
    } // end of if ()
  }

  /**
   * Writes a JavaNativeType. The javaPackage attribute is free text and is escaped, while
   * arrayDimensions is appended as it is.
   */
  private void serializeJavaNativeType(JavaNativeTypeState   state,
                                       StringBuilder         buf,
                                       boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<JavaNativeType");
        if (  state.hasArrayDimensions()  ) {
          buf.append(" arrayDimensions=\"" + state.getArrayDimensions() + "\"");
        } // end of if ()
        if (  state.hasJavaPackage()  ) {
          buf.append(" javaPackage=\"");
          escapeXML(buf, state.getJavaPackage());
          buf.append("\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeNativeType(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</JavaNativeType>\n");
    } // end of if ()
  }

  /**
   * Writes a Label. labelFor is escaped as free text and the other optional attributes are
   * appended as they are.
   */
  private void serializeLabel(LabelState            state,
                              StringBuilder         buf,
                              boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<Label");
        if (  state.hasDesign()  ) {
          buf.append(" design=\"" + state.getDesign() + "\"");
        } // end of if ()
        if (  state.hasEnabled()  ) {
          buf.append(" enabled=\"" + state.getEnabled() + "\"");
        } // end of if ()
        if (  state.hasLabelFor()  ) {
          buf.append(" labelFor=\"");
          escapeXML(buf, state.getLabelFor());
          buf.append("\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
        if (  state.hasText_isDependent()  ) {
          buf.append(" text_isDependent=\"" + state.getText_isDependent() + "\"");
        } // end of if ()
        if (  state.hasTooltip_isDependent()  ) {
          buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
        } // end of if ()
        if (  state.hasVisible()  ) {
          buf.append(" visible=\"" + state.getVisible() + "\"");
        } // end of if ()
        if (  state.hasWrapping()  ) {
          buf.append(" wrapping=\"" + state.getWrapping() + "\"");
        } // end of if ()
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeUIElement(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</Label>\n");
    } // end of if ()
  }

  /**
   * A Layout carries only its name and the common attributes. All further content comes from the
   * view element serializer.
   */
  private void serializeLayout(LayoutState           state,
                               StringBuilder         buf,
                               boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<Layout");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeViewElement(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</Layout>\n");
    } // end of if ()
  }

  /**
   * A LayoutData has the same shape as a Layout: its name, the common attributes, then the view
   * element content.
   */
  private void serializeLayoutData(LayoutDataState       state,
                                   StringBuilder         buf,
                                   boolean               withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LayoutData");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeViewElement(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LayoutData>\n");
    } // end of if ()
  }

  /**
   * A nested LayoutDataDefinition written inside its owning LayoutDefinition. It has no namespace
   * header because it is not a document root.
   */
  private void serializeLayoutDataDefinition(LayoutDataDefinitionState    state,
                                             StringBuilder                buf,
                                             boolean                      withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LayoutDataDefinition");
        if (  state.hasAbstract()  ) {
          buf.append(" abstract=\"" + state.getAbstract() + "\"");
        } // end of if ()
        if (  state.hasDeprecatedSince()  ) {
          buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeViewElementDefinition(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LayoutDataDefinition>\n");
    } // end of if ()
  }

  /**
   * Writes a LayoutDefinition as a document root. The children come in a fixed order: annotations,
   * inherited content, parent, data definitions, then the default data definition. Reordering
   * these steps changes the element order in the output.
   */
  private void serializeLayoutDefinition(LayoutDefinitionState    state,
                                         StringBuilder            buf,
                                         boolean                  withEnclosingElements) {
    if (  withEnclosingElements  ) {
      buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
      indent(buf);
      buf.append("<LayoutDefinition");
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.LayoutDefinition:3.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"3.0\"");
      buf.append(" mmTimestamp=\"1442427786044\"");
      // The cast assumes the state is a MainDevelopmentObjectState. A version of 0 or less is
      // omitted.
      int lVersion = ((MainDevelopmentObjectState)state).getVersion();
      if (  lVersion > 0  ) {
        buf.append(" version=\"" + lVersion + "\"");
      } // end of if ()
        if (  state.hasAbstract()  ) {
          buf.append(" abstract=\"" + state.getAbstract() + "\"");
        } // end of if ()
        if (  state.hasDeprecatedSince()  ) {
          buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
        } // end of if ()
      buf.append(" name=\"" + state.getName() + "\"");
      buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
      buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeMetamodelAnnotations(state, buf);
    serializeViewElementDefinition(state, buf, false);
    if (  state.getParent() != null  ) {
        ReferenceManager.Reference lReference = state.getParent();
        indent(buf);
        buf.append("<LayoutDefinition.Parent>\n");
        pushIndent();
        indent(buf);
        // The parent is always written in full, with package, name and type, and its path is added
        // only when it does not point at a whole object.
        buf.append("<Core.Reference")
           .append(" package=\"").        append(lReference.getMDOPackage()).append("\"")
           .append(" name=\"").           append(lReference.getMDOName()).    append("\"")
           .append(" type=\"").           append(lReference.getMDOType()).    append("\"");
        if (  !lReference.refersToMDO()  ) {
          buf.append(" path=\"").append(lReference.getPath()).append("\"");
        } // end of if ()
        buf.append("/>\n");
        popIndent();
        indent(buf);
        buf.append("</LayoutDefinition.Parent>\n");
    } // end of if ()
    // The wrapper element appears only when at least one data definition exists, so an empty
    // collection writes nothing. Each child is written with its own enclosing element.
    if (  state.hasLayoutDataDefinition()  ) {
      indent(buf);
      buf.append("<LayoutDefinition.LayoutDataDefinitions>\n");
      pushIndent();
      // The raw Iterator needs a cast. Every element of this collection has to be a
      // LayoutDataDefinitionState or the cast throws ClassCastException.
      Iterator lIter = state.getLayoutDataDefinitionsCollection().iterator();
      while (  lIter.hasNext()  ) {
        LayoutDataDefinitionState lElement = (LayoutDataDefinitionState)lIter.next();
        serializeLayoutDataDefinition(lElement, buf, true);
      } // end of while ()
      popIndent();
      indent(buf);
      buf.append("</LayoutDefinition.LayoutDataDefinitions>\n");
    } // end of if ()
    if (  state.getDefaultDataDefinition() != null  ) {
        ReferenceManager.Reference lReference = state.getDefaultDataDefinition();
        indent(buf);
        buf.append("<LayoutDefinition.DefaultDataDefinition>\n");
        pushIndent();
        indent(buf);
        buf.append("<Core.Reference");
        // The default data definition uses the short form when it lies inside this layout
        // definition, which is the usual case for one of its own LayoutDataDefinitions. Then only
        // the path is written.
        if (  !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) ||
              lReference.getMDOType() != mMDOType        ||  lReference.refersToMDO()                           ) {
          buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          buf.append(" name=\"" + lReference.getMDOName() + "\"");
          buf.append(" type=\"" + lReference.getMDOType() + "\"");
        } // end of if ()
        if (  !lReference.refersToMDO()  ) {
          buf.append(" path=\"" + lReference.getPath() + "\"");
        } // end of if ()
        buf.append("/>\n");
        popIndent();
        indent(buf);
        buf.append("</LayoutDefinition.DefaultDataDefinition>\n");
    } // end of if ()
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LayoutDefinition>\n");
    } // end of if ()
  }

  /**
   * Writes a LibraryReference. The optional libraryName is escaped, and the children come from the
   * common development object serializer.
   */
  private void serializeLibraryReference(LibraryReferenceState          state,
                                         StringBuilder                  buf,
                                         boolean                        withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LibraryReference");
        if (  state.hasLibraryName()  ) {
          buf.append(" libraryName=\"");
          escapeXML(buf, state.getLibraryName());
          buf.append("\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeCommonDevelopmentObject(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LibraryReference>\n");
    } // end of if ()
  }

  /**
   * LinkToAction and LinkToURL both delegate here. A Link writes no element of its own, only the
   * caption content, so the subtype's tags surround it.
   */
  private void serializeLink(LinkState                         state,
                             StringBuilder                     buf,
                             boolean                           withEnclosingElements) {
    serializeAbstractCaption(state, buf, false);
  }

  /**
   * Writes a LinkToAction. The image size and source values are escaped as free text, while flags
   * and sizes are appended as they are.
   */
  private void serializeLinkToAction(LinkToActionState                 state,
                                     StringBuilder                     buf,
                                     boolean                           withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LinkToAction");
        if (  state.hasEnabled()  ) {
          buf.append(" enabled=\"" + state.getEnabled() + "\"");
        } // end of if ()
        if (  state.hasImageFirst()  ) {
          buf.append(" imageFirst=\"" + state.getImageFirst() + "\"");
        } // end of if ()
        if (  state.hasImageHeight()  ) {
          buf.append(" imageHeight=\"");
          escapeXML(buf, state.getImageHeight());
          buf.append("\"");
        } // end of if ()
        if (  state.hasImageSource()  ) {
          buf.append(" imageSource=\"");
          escapeXML(buf, state.getImageSource());
          buf.append("\"");
        } // end of if ()
        if (  state.hasImageSource_isDependent()  ) {
          buf.append(" imageSource_isDependent=\"" + state.getImageSource_isDependent() + "\"");
        } // end of if ()
        if (  state.hasImageWidth()  ) {
          buf.append(" imageWidth=\"");
          escapeXML(buf, state.getImageWidth());
          buf.append("\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
        if (  state.hasSize()  ) {
          buf.append(" size=\"" + state.getSize() + "\"");
        } // end of if ()
        if (  state.hasText_isDependent()  ) {
          buf.append(" text_isDependent=\"" + state.getText_isDependent() + "\"");
        } // end of if ()
        if (  state.hasTooltip_isDependent()  ) {
          buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
        } // end of if ()
        if (  state.hasVisible()  ) {
          buf.append(" visible=\"" + state.getVisible() + "\"");
        } // end of if ()
        if (  state.hasWrapping()  ) {
          buf.append(" wrapping=\"" + state.getWrapping() + "\"");
        } // end of if ()
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeLink(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LinkToAction>\n");
    } // end of if ()
  }

  /**
   * Writes a LinkToURL: the LinkToAction attributes plus reference and target, both escaped, since
   * they hold arbitrary text.
   */
  private void serializeLinkToURL(LinkToURLState                   state,
                                  StringBuilder                     buf,
                                  boolean                           withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LinkToURL");
        if (  state.hasEnabled()  ) {
          buf.append(" enabled=\"" + state.getEnabled() + "\"");
        } // end of if ()
        if (  state.hasImageFirst()  ) {
          buf.append(" imageFirst=\"" + state.getImageFirst() + "\"");
        } // end of if ()
        if (  state.hasImageHeight()  ) {
          buf.append(" imageHeight=\"");
          escapeXML(buf, state.getImageHeight());
          buf.append("\"");
        } // end of if ()
        if (  state.hasImageSource()  ) {
          buf.append(" imageSource=\"");
          escapeXML(buf, state.getImageSource());
          buf.append("\"");
        } // end of if ()
        if (  state.hasImageSource_isDependent()  ) {
          buf.append(" imageSource_isDependent=\"" + state.getImageSource_isDependent() + "\"");
        } // end of if ()
        if (  state.hasImageWidth()  ) {
          buf.append(" imageWidth=\"");
          escapeXML(buf, state.getImageWidth());
          buf.append("\"");
        } // end of if ()
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
        if (  state.hasReference()  ) {
          buf.append(" reference=\"");
          escapeXML(buf, state.getReference());
          buf.append("\"");
        } // end of if ()
        if (  state.hasSize()  ) {
          buf.append(" size=\"" + state.getSize() + "\"");
        } // end of if ()
        if (  state.hasTarget()  ) {
          buf.append(" target=\"");
          escapeXML(buf, state.getTarget());
          buf.append("\"");
        } // end of if ()
        if (  state.hasText_isDependent()  ) {
          buf.append(" text_isDependent=\"" + state.getText_isDependent() + "\"");
        } // end of if ()
        if (  state.hasTooltip_isDependent()  ) {
          buf.append(" tooltip_isDependent=\"" + state.getTooltip_isDependent() + "\"");
        } // end of if ()
        if (  state.hasVisible()  ) {
          buf.append(" visible=\"" + state.getVisible() + "\"");
        } // end of if ()
        if (  state.hasWrapping()  ) {
          buf.append(" wrapping=\"" + state.getWrapping() + "\"");
        } // end of if ()
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    serializeLink(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LinkToURL>\n");
    } // end of if ()
  }

  /**
   * A LocalComponentConfig carries only its name and the common attributes. The rest comes from
   * the component configuration serializer.
   */
  private void serializeLocalComponentConfig(LocalComponentConfigState          state,
                                             StringBuilder                      buf,
                                             boolean                            withEnclosingElements) {
    if (  withEnclosingElements  ) {
      indent(buf);
      buf.append("<LocalComponentConfig");
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    } // end of if ()
    // Parent content is written without its own enclosing element, so it nests directly inside
    // LocalComponentConfig.
    serializeComponentConfiguration(state, buf, false);
    if (  withEnclosingElements  ) {
      popIndent();
      indent(buf);
      buf.append("</LocalComponentConfig>\n");
    } // end of if ()
  }

   
	/**
	 * Writes a LocalComponentInterface as XML into buf. With withEnclosingElements the root
	 * element, namespaces and attributes are written and the body is indented one level; without
	 * it only the child content is written, so a subtype can embed it inside its own element.
	 */
	private void serializeLocalComponentInterface(LocalComponentInterfaceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<LocalComponentInterface");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.LocalComponentInterface:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		// A version of zero or less is left out of the output, so unversioned objects carry no
		// version attribute at all.
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		// Unlike the nested elements, which write their name through escapeXML, the root name,
		// package and master language are appended as they are, so they must not hold characters
		// that need XML escaping.
		buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasNativeInheritance()) {
			 buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
			}
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			// Every pushIndent here is paired with the popIndent in the closing block below, so
			// both branches must use the same withEnclosingElements value or later output is
			// indented wrongly.
			this.pushIndent();
		}
	
		// Annotations come before the inherited component interface content and the parent
		// reference; the element order here fixes the order in the output document.
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeComponentInterface(state, buf, false);
		
		// The Parent element is written only when a parent exists; no empty Parent element is
		// produced.
		if(state.getParent() != null){
			ReferenceManager.Reference lReference = state.getParent();
			this.indent(buf);
			buf.append("<LocalComponentInterface.Parent>\n");
			this.pushIndent();
			this.indent(buf);
			// The parent reference always carries package, name and type, even when it matches the
			// current object; the path is added only when the reference does not point at a whole
			// main development object.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
			// A reference to a whole main development object needs no path; leaving this check out
			// would write a path attribute for MDO references.
			if (! lReference.refersToMDO()){buf.append(" path=\"").append(lReference.getPath()).append("\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalComponentInterface.Parent>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalComponentInterface>\n");
		}
	}
	
	/**
	 * Writes a LocalConfigObjReference; its nested local configuration objects are each written
	 * with their own enclosing element.
	 */
	private void serializeLocalConfigObjReference(LocalConfigObjReferenceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<LocalConfigObjReference");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObjectReference(state, buf, false);
		
		// The has-check keeps an empty collection from producing an empty
		// LocalConfigurationObjects wrapper.
		if(state.hasLocalConfigurationObject()){
			this.indent(buf);
			buf.append("<LocalConfigObjReference.LocalConfigurationObjects>\n");
			this.pushIndent();
			Iterator it = state.getLocalConfigurationObjectsCollection().iterator();
			while(it.hasNext()){
				serializeLocalConfigObject((LocalConfigObjectState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObjReference.LocalConfigurationObjects>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObjReference>\n");
		}
	}
	
	/**
	 * Writes a LocalConfigObject; the name is XML-escaped because it goes into an attribute value.
	 */
	private void serializeLocalConfigObject(LocalConfigObjectState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<LocalConfigObject");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObject>\n");
		}
	}
	
	/**
	 * Writes a MainComponentConfig as a root document element with its namespaces and metamodel
	 * attributes, then its annotations and component configuration content.
	 */
	private void serializeMainComponentConfig(MainComponentConfigState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MainComponentConfig");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MainComponentConfig:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeComponentConfiguration(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainComponentConfig>\n");
		}
	}
	
	/**
	 * Writes a MainConfigObjReference followed by its list of main configuration object
	 * references, each as a self-closing Core.Reference.
	 */
	private void serializeMainConfigObjReference(MainConfigObjReferenceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<MainConfigObjReference");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObjectReference(state, buf, false);
		
		if(state.hasMainConfigurationObject()){
			this.indent(buf);
			buf.append("<MainConfigObjReference.MainConfigurationObjects>\n");
			this.pushIndent();
			Iterator it = state.getMainConfigurationObjectsCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				// The package, name and type attributes are written only when the reference points
				// outside the object being serialized (mMDOName, mMDOPackage, mMDOType) or refers
				// to a whole main development object; a reference to a part of the current object
				// is written with its path alone, so the reader resolves it against the enclosing
				// object.
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObjReference.MainConfigurationObjects>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObjReference>\n");
		}
	}
	
	/**
	 * Writes a MainConfigObject as a root document element; the body reuses the configuration
	 * object serialization without enclosing elements.
	 */
	private void serializeMainConfigObject(MainConfigObjectState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MainConfigObject");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MainConfigObject:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeConfigurationObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObject>\n");
		}
	}
	
	/**
	 * Writes a MarkerInterface and the interfaces it extends as a list of references.
	 */
	private void serializeMarkerInterface(MarkerInterfaceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<MarkerInterface");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.hasExtendedInterface()){
			this.indent(buf);
			buf.append("<MarkerInterface.ExtendedInterfaces>\n");
			this.pushIndent();
			Iterator it = state.getExtendedInterfacesCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MarkerInterface.ExtendedInterfaces>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MarkerInterface>\n");
		}
	}
	
	/**
	 * Writes a Message; messageType is written only when set, and it appears before the name
	 * attribute.
	 */
	private void serializeMessage(MessageState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<Message");
			if (state.hasMessageType()) {
			 buf.append(" messageType=\"" + state.getMessageType() + "\"");
			}
			buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</Message>\n");
		}
	}
	
	/**
	 * Writes a MessagePool as a root document element; messageFormat is written only when present,
	 * and the parent reference comes before the messages.
	 */
	private void serializeMessagePool(MessagePoolState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MessagePool");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MessagePool:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
			if (state.hasMessageFormat()) {
			 buf.append(" messageFormat=\"" + state.getMessageFormat() + "\"");
			}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.getParent() != null){
			ReferenceManager.Reference lReference = state.getParent();
			this.indent(buf);
			buf.append("<MessagePool.Parent>\n");
			this.pushIndent();
			this.indent(buf);
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
			if (! lReference.refersToMDO()){buf.append(" path=\"").append(lReference.getPath()).append("\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool.Parent>\n");
		}
		if(state.hasMessage()){
			this.indent(buf);
			buf.append("<MessagePool.Messages>\n");
			this.pushIndent();
			Iterator it = state.getMessagesCollection().iterator();
			while(it.hasNext()){
				serializeMessage((MessageState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool.Messages>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool>\n");
		}
	}
	
	/**
	 * Writes a Method without an element of its own; withEnclosingElements is not read, so the
	 * caller supplies the surrounding element and the exceptions follow the procedure content
	 * directly.
	 */
	private void serializeMethod(MethodState state, StringBuilder buf, boolean withEnclosingElements)
	{
		this.serializeProcedure(state, buf, false);
		
		if(state.hasException()){
			this.indent(buf);
			buf.append("<Method.Exceptions>\n");
			this.pushIndent();
			Iterator it = state.getExceptionsCollection().iterator();
			while(it.hasNext()){
				serializeCustomException((CustomExceptionState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Method.Exceptions>\n");
		}
	}
	
	/**
	 * Writes a Model as a root document element. The child lists follow in a fixed order: model
	 * classes, relations, settings, logical dictionary, model type and used models, each omitted
	 * when empty or null.
	 */
	private void serializeModel(ModelState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<Model");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Model:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.hasModelClass()){
			this.indent(buf);
			buf.append("<Model.ModelClasses>\n");
			this.pushIndent();
			Iterator it = state.getModelClassesCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				// Model classes are always written with package, name and type and never with a
				// path, unlike the other reference lists in this class.
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
					.append(" name=\"").append(lReference.getMDOName()).append("\"")
					.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelClasses>\n");
		}
		if(state.hasModelRelation()){
			this.indent(buf);
			buf.append("<Model.ModelRelations>\n");
			this.pushIndent();
			Iterator it = state.getModelRelationsCollection().iterator();
			while(it.hasNext()){
				serializeModelRelation((ModelRelationState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelRelations>\n");
		}
		if(state.hasSetting()){
			this.indent(buf);
			buf.append("<Model.Settings>\n");
			this.pushIndent();
			Iterator it = state.getSettingsCollection().iterator();
			while(it.hasNext()){
				serializeModelSetting((ModelSettingState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.Settings>\n");
		}
		if(state.getLogicalDictionary() != null){
			ReferenceManager.Reference lReference = state.getLogicalDictionary();
			this.indent(buf);
			buf.append("<Model.LogicalDictionary>\n");
			// Only a reference whose model name is exactly "WebDynpro" is written as
			// Core.Reference; any other model name produces Core.ForeignReference with a modelName
			// attribute, and both branches push one indent level that is popped after the element
			// closes.
			boolean isForeign = ! lReference.getModelName().equals("WebDynpro");
			if (isForeign) {
				this.pushIndent();
				this.indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
			}
			else {
				this.pushIndent();
				this.indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always carries package, name and type, because a target in
			// another metamodel cannot be resolved against the current object even when the names
			// happen to match.
			if (    isForeign
				|| ! lReference.getMDOName().equals(mMDOName)
				||  ! lReference.getMDOPackage().equals(mMDOPackage)
				||  lReference.getMDOType() != mMDOType
				||  lReference.refersToMDO()) {
				
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.LogicalDictionary>\n");
		}
		if(state.getModelType() != null){
			ReferenceManager.Reference lReference = state.getModelType();
			this.indent(buf);
			buf.append("<Model.ModelType>\n");
			this.pushIndent();
			this.indent(buf);
			buf.append("<Core.Reference");
			if (    ! lReference.getMDOName().equals(mMDOName)
				||  ! lReference.getMDOPackage().equals(mMDOPackage)
				||  lReference.getMDOType() != mMDOType
				||  lReference.refersToMDO()) {
				
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelType>\n");
		}
		if(state.hasUsedModel()){
			this.indent(buf);
			buf.append("<Model.UsedModels>\n");
			this.pushIndent();
			Iterator it = state.getUsedModelsCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.UsedModels>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</Model>\n");
		}
	}


    /**
     * Writes a ModelClass as XML into buf. With withEnclosingElements false, only the child
     * elements are written, so a caller can inline them into its own element. Every pushIndent
     * here is matched by a popIndent, and the indent level is the same on return as on entry.
     */
    private void serializeModelClass(ModelClassState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
            indent(buf);
          buf.append("<ModelClass");
          buf.append(" xmlns=\"http://xml.vendor.example/2002/10/metamodel/webdynpro\"");
          buf.append(" xmlns:IDX=\"urn:vendor.example:WebDynpro.ModelClass:3.0\"");
          buf.append(" mmRelease=\"7.00\"");
          buf.append(" mmVersion=\"3.0\"");
          buf.append(" mmTimestamp=\"1442427786044\"");
          // The state must be a MainDevelopmentObjectState; otherwise this cast throws
          // ClassCastException. The version attribute is written only when it is positive, so a
          // version of 0 or below leaves it out.
          int version = ((MainDevelopmentObjectState) state).getVersion();
          if(version > 0)
          {
              buf.append(" version=\"" + version + "\"");
          }
          // Optional attributes are emitted only when their has-flag is set. An unset flag leaves
          // the attribute out rather than writing a default.
          if(state.hasIsAbstract()) {
              buf.append(" isAbstract=\"" + state.getIsAbstract() + "\"");
          }
          if(state.hasIsInterface()) {
              buf.append(" isInterface=\"" + state.getIsInterface() + "\"");
          }
          if(state.hasIsRootObject()) {
              buf.append(" isRootObject=\"" + state.getIsRootObject() + "\"");
          }
          // The attribute order is fixed, so that unchanged models give byte-identical output.
          buf.append(" name=\"" + state.getName() + "\"");
          if (state.hasStereotype()) {
              buf.append(" stereotype=\"");
              escapeXML(buf,state.getStereotype());
              buf.append("\"");
          }
          if(state.hasVisibility()) {
              buf.append(" visibility=\"" + state.getVisibility() + "\"");
          }
          buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
          buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
          // Common attributes are appended while the start tag is still open. This call must come
          // before the closing ">".
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        // The inherited content (annotations, then the AppClass part) is written inside this same
        // element, with enclosing elements suppressed. It comes before the ModelClass-specific
        // children.
        serializeMetamodelAnnotations(state, buf);
        serializeAppClass(state, buf, false);
        // The parent is optional. When there is none, no ModelClass.Parent element is written at
        // all.
        if(state.getParent() != null) {
            ReferenceManager.Reference lReference = state.getParent();
            indent(buf);
          buf.append("<ModelClass.Parent>\n");
          pushIndent();
            indent(buf);
          // Unlike the other references, the parent reference always writes package, name and
          // type, even when it points into the current object.
          buf.append("<Core.Reference");
          buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
          buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
          buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
          if(!lReference.refersToMDO()) {
            buf.append(" path=\"").append(lReference.getPath()).append("\"");
          }
          buf.append("/>\n");
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Parent>\n");
        }
        // Each collection is wrapped in its group element only when it has entries, so an empty
        // collection produces no empty wrapper.
        if(state.hasEventHandler()) {
            indent(buf);
          buf.append("<ModelClass.EventHandlers>\n");
          pushIndent();
          // The iterator is raw, so every entry must be a ModelClassEventHandlerState. Any other
          // type fails with ClassCastException.
          for(Iterator it = state.getEventHandlersCollection().iterator(); it.hasNext();) {
              serializeModelClassEventHandler((ModelClassEventHandlerState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClass.EventHandlers>\n");
        }
        if(state.hasMethod()) {
            indent(buf);
          buf.append("<ModelClass.Methods>\n");
          pushIndent();
          for(Iterator it = state.getMethodsCollection().iterator(); it.hasNext();) {
              serializeModelClassMethod((ModelClassMethodState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Methods>\n");
        }
        if(state.hasProperty()) {
            indent(buf);
          buf.append("<ModelClass.Properties>\n");
          pushIndent();
          for(Iterator it = state.getPropertiesCollection().iterator(); it.hasNext();) {
              serializeModelClassProperty((ModelClassPropertyState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Properties>\n");
        }
        if(state.hasSetting()) {
            indent(buf);
          buf.append("<ModelClass.Settings>\n");
          pushIndent();
          for(Iterator it = state.getSettingsCollection().iterator(); it.hasNext();) {
              serializeModelClassSetting((ModelClassSettingState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Settings>\n");
        }
        if(state.hasInterface()) {
            indent(buf);
          buf.append("<ModelClass.Interfaces>\n");
          pushIndent();
              for(Iterator it = state.getInterfacesCollection().iterator(); it.hasNext();) {
                    ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                      indent(buf);
                    buf.append("<Core.Reference");
                    // The same shortening rule as for structure references applies here. An
                    // interface reference that is a sub-path of the current object keeps only its
                    // path attribute.
                    if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
                        || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
                        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                        buf.append(" name=\"" + lReference.getMDOName() + "\"");
                        buf.append(" type=\"" + lReference.getMDOType() + "\"");
                    }
                    if(!lReference.refersToMDO()) {
                        buf.append(" path=\"" + lReference.getPath() + "\"");
                    }
                    buf.append("/>\n");
                }
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Interfaces>\n");
        }
        if(state.getStructure() != null) {
            ReferenceManager.Reference lReference = state.getStructure();
                indent(buf);
              buf.append("<ModelClass.Structure>\n");

                    // A structure reference whose model name is not "WebDynpro" is written as
                    // Core.ForeignReference and always carries package, name and type, because the
                    // same-object shortening below applies only to local references.
                    boolean isForeign = !lReference.getModelName().equals("WebDynpro");
                    if(isForeign) {
                        // The indent is pushed in both branches. The single popIndent after the
                        // reference element balances it.
                        pushIndent();
                        indent(buf);
                        buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
                    } else {
                        pushIndent();
                        indent(buf);
                      buf.append("<Core.Reference");

                    }
                    // Package, name and type are left out only for a local reference that points
                    // into the object being serialized (same name, package and type as mMDOName,
                    // mMDOPackage and mMDOType) and does not refer to the whole object. Such a
                    // reference is written with its path alone.
                    if(isForeign || !lReference.getMDOName().equals(mMDOName) ||
                        !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType
                        || lReference.refersToMDO()) {
                      buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                      buf.append(" name=\"" + lReference.getMDOName() + "\"");
                      buf.append(" type=\"" + lReference.getMDOType() + "\"");

                    }
                    // A path is written only when the reference points below a main object. A
                    // reference to the whole object is identified by package, name and type alone.
                    if(!lReference.refersToMDO()) {
                        buf.append(" path=\""+lReference.getPath() + "\"");
                    }
                    buf.append("/>\n");
          popIndent();
            indent(buf);
          buf.append("</ModelClass.Structure>\n");
        }
        // This closes the element opened above. The popIndent pairs with the pushIndent made after
        // the start tag.
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClass>\n");
        }
    }

    /**
     * Writes a ModelClassEventHandler element. The event handler base content is inlined inside
     * it, without its own tags.
     */
    private void serializeModelClassEventHandler(ModelClassEventHandlerState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassEventHandler");
          buf.append(" name=\"");
          // The name is XML-escaped, so quotes, ampersands and angle brackets cannot break the
          // attribute.
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasVisibility()) {
              buf.append(" visibility=\"" + state.getVisibility() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeEventHandler(state, buf, false);
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassEventHandler>\n");
        }
    }

    /**
     * Writes a ModelClassMethod element. The base method content comes first, followed by the
     * optional Settings group.
     */
    private void serializeModelClassMethod(ModelClassMethodState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassMethod");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasVisibility()) {
              buf.append(" visibility=\"" + state.getVisibility() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeMethod(state, buf, false);
        // The method's settings are written after the inherited method content, and only when
        // there is at least one setting.
        if(state.hasSetting()) {
            indent(buf);
          buf.append("<ModelClassMethod.Settings>\n");
          pushIndent();
          for(Iterator it = state.getSettingsCollection().iterator(); it.hasNext();) {
              serializeModelClassMethodSetting((ModelClassMethodSettingState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClassMethod.Settings>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassMethod>\n");
        }
    }

    /**
     * Writes a ModelClassMethodSetting element. The value is optional and is escaped when present.
     * An optional SettingDefinition reference follows the base setting content.
     */
    private void serializeModelClassMethodSetting(ModelClassMethodSettingState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassMethodSetting");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasValue()) {
              buf.append(" value=\"");
              escapeXML(buf,state.getValue());
              buf.append("\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSetting(state, buf, false);
        if(state.getSettingDefinition() != null) {
            ReferenceManager.Reference lReference = state.getSettingDefinition();
                indent(buf);
              buf.append("<ModelClassMethodSetting.SettingDefinition>\n");
              pushIndent();
                    indent(buf);
                  buf.append("<Core.Reference");
                // A setting definition is written in short form, with only a path, when it points
                // into the current object. Otherwise it carries package, name and type.
                if(!lReference.getMDOName().equals(mMDOName) ||
                        !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType
                        || lReference.refersToMDO()) {
                  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                  buf.append(" name=\"" + lReference.getMDOName() + "\"");
                  buf.append(" type=\"" + lReference.getMDOType() + "\"");
                }
                if(!lReference.refersToMDO()) {
                    buf.append(" path=\""+lReference.getPath() + "\"");
                }
                buf.append("/>\n");
                popIndent();
                    indent(buf);
              buf.append("</ModelClassMethodSetting.SettingDefinition>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassMethodSetting>\n");
        }
    }

    /**
     * Writes a ModelClassMethodSettingDefinition element. defaultValue comes before name in the
     * attribute order. Both are escaped, while the boolean flags are written as plain text.
     */
    private void serializeModelClassMethodSettingDefinition(ModelClassMethodSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassMethodSettingDefinition");
          if(state.hasDefaultValue()) {
              buf.append(" defaultValue=\"");
              escapeXML(buf,state.getDefaultValue());
              buf.append("\"");
          }
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasObsolete()) {
              buf.append(" obsolete=\"" + state.getObsolete() + "\"");
          }
          if(state.hasReadonly()) {
              buf.append(" readonly=\"" + state.getReadonly() + "\"");
          }
          if(state.hasTranslatable()) {
              buf.append(" translatable=\"" + state.getTranslatable() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSettingDefinition(state, buf, false);
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassMethodSettingDefinition>\n");
        }
    }

    /**
     * Writes a ModelClassProperty element in this child order: base property content, settings, UI
     * text, structure element.
     */
    private void serializeModelClassProperty(ModelClassPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassProperty");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasReadonly()) {
              buf.append(" readonly=\"" + state.getReadonly() + "\"");
          }
          if(state.hasVisibility()) {
              buf.append(" visibility=\"" + state.getVisibility() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeProperty(state, buf, false);
        if(state.hasSetting()) {
            indent(buf);
          buf.append("<ModelClassProperty.Settings>\n");
          pushIndent();
          for(Iterator it = state.getSettingsCollection().iterator(); it.hasNext();) {
              serializeModelClassPropertySetting((ModelClassPropertySettingState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelClassProperty.Settings>\n");
        }
        // The UI text is serialized with its own enclosing element nested inside the
        // ModelClassProperty.UIText wrapper.
        if(state.getUIText() != null) {
            UITextState lUITextState = state.getUIText();
            indent(buf);
          buf.append("<ModelClassProperty.UIText>\n");
          pushIndent();
          serializeUIText(lUITextState, buf, true);
          popIndent();
            indent(buf);
          buf.append("</ModelClassProperty.UIText>\n");
        }
        if(state.getStructureElement() != null) {
            ReferenceManager.Reference lReference = state.getStructureElement();
                indent(buf);
              buf.append("<ModelClassProperty.StructureElement>\n");

                    // This follows the same foreign/local split as ModelClass.Structure. Only a
                    // local reference to a sub-path of the current object drops package, name and
                    // type.
                    boolean isForeign = !lReference.getModelName().equals("WebDynpro");
                    if(isForeign) {
                        pushIndent();
                        indent(buf);
                        buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
                    } else {
                        pushIndent();
                        indent(buf);
                      buf.append("<Core.Reference");

                    }
                    // A foreign reference is always fully qualified, whatever its name and
                    // package.
                    if(isForeign || !lReference.getMDOName().equals(mMDOName) ||
                        !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType
                        || lReference.refersToMDO()) {
                      buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                      buf.append(" name=\"" + lReference.getMDOName() + "\"");
                      buf.append(" type=\"" + lReference.getMDOType() + "\"");

                    }
                    if(!lReference.refersToMDO()) {
                        buf.append(" path=\""+lReference.getPath() + "\"");
                    }
                    buf.append("/>\n");
          popIndent();
            indent(buf);
          buf.append("</ModelClassProperty.StructureElement>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassProperty>\n");
        }
    }

    /**
     * Writes a ModelClassPropertySetting element. Its layout matches the other setting
     * serializers.
     */
    private void serializeModelClassPropertySetting(ModelClassPropertySettingState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassPropertySetting");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasValue()) {
              buf.append(" value=\"");
              escapeXML(buf,state.getValue());
              buf.append("\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSetting(state, buf, false);
        if(state.getSettingDefinition() != null) {
            ReferenceManager.Reference lReference = state.getSettingDefinition();
                indent(buf);
              buf.append("<ModelClassPropertySetting.SettingDefinition>\n");
              pushIndent();
                    indent(buf);
                  buf.append("<Core.Reference");
                // This uses the same short-form rule as the method setting definition. Readers
                // must resolve a path-only reference against the current object.
                if(!lReference.getMDOName().equals(mMDOName) ||
                        !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType
                        || lReference.refersToMDO()) {
                  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                  buf.append(" name=\"" + lReference.getMDOName() + "\"");
                  buf.append(" type=\"" + lReference.getMDOType() + "\"");
                }
                if(!lReference.refersToMDO()) {
                    buf.append(" path=\""+lReference.getPath() + "\"");
                }
                buf.append("/>\n");
                popIndent();
                    indent(buf);
              buf.append("</ModelClassPropertySetting.SettingDefinition>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassPropertySetting>\n");
        }
    }

    /**
     * Writes a definition element whose tag is spelled exactly
     * "ModelClassPropertySettingDefintion". The closing tag uses the same spelling, and the two
     * must stay identical.
     */
    private void serializeModelClassPropertySettingDefintion(ModelClassPropertySettingDefintionState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassPropertySettingDefintion");
          if(state.hasDefaultValue()) {
              buf.append(" defaultValue=\"");
              escapeXML(buf,state.getDefaultValue());
              buf.append("\"");
          }
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasObsolete()) {
              buf.append(" obsolete=\"" + state.getObsolete() + "\"");
          }
          if(state.hasReadonly()) {
              buf.append(" readonly=\"" + state.getReadonly() + "\"");
          }
          if(state.hasTranslatable()) {
              buf.append(" translatable=\"" + state.getTranslatable() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSettingDefinition(state, buf, false);
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassPropertySettingDefintion>\n");
        }
    }

    /**
     * Writes a ModelClassSetting element, made up of the name, an optional escaped value, the base
     * setting content and an optional definition reference.
     */
    private void serializeModelClassSetting(ModelClassSettingState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassSetting");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasValue()) {
              buf.append(" value=\"");
              escapeXML(buf,state.getValue());
              buf.append("\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSetting(state, buf, false);
        if(state.getSettingDefinition() != null) {
            ReferenceManager.Reference lReference = state.getSettingDefinition();
                indent(buf);
              buf.append("<ModelClassSetting.SettingDefinition>\n");
              pushIndent();
                    indent(buf);
                  buf.append("<Core.Reference");
                // This uses the same short-form rule as the other setting definition references.
                if(!lReference.getMDOName().equals(mMDOName) ||
                        !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType
                        || lReference.refersToMDO()) {
                  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                  buf.append(" name=\"" + lReference.getMDOName() + "\"");
                  buf.append(" type=\"" + lReference.getMDOType() + "\"");
                }
                if(!lReference.refersToMDO()) {
                    buf.append(" path=\""+lReference.getPath() + "\"");
                }
                buf.append("/>\n");
                popIndent();
                    indent(buf);
              buf.append("</ModelClassSetting.SettingDefinition>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassSetting>\n");
        }
    }

    /**
     * Writes a ModelClassSettingDefinition element. It has the same attribute layout as the other
     * setting definition serializers.
     */
    private void serializeModelClassSettingDefinition(ModelClassSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelClassSettingDefinition");
          if(state.hasDefaultValue()) {
              buf.append(" defaultValue=\"");
              escapeXML(buf,state.getDefaultValue());
              buf.append("\"");
          }
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          if(state.hasObsolete()) {
              buf.append(" obsolete=\"" + state.getObsolete() + "\"");
          }
          if(state.hasReadonly()) {
              buf.append(" readonly=\"" + state.getReadonly() + "\"");
          }
          if(state.hasTranslatable()) {
              buf.append(" translatable=\"" + state.getTranslatable() + "\"");
          }
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeAbstractModelSettingDefinition(state, buf, false);
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelClassSettingDefinition>\n");
        }
    }

    /**
     * Writes a ModelRelation element. The common development object content is inlined first, then
     * roles, then settings, and each group appears only when it is non-empty.
     */
    private void serializeModelRelation(ModelRelationState state, StringBuilder buf, boolean withEnclosingElements) {
        if(withEnclosingElements) {
            indent(buf);
          buf.append("<ModelRelation");
          buf.append(" name=\"");
          escapeXML(buf,state.getName());
          buf.append("\"");
          super.serializeCommonAttributes(state, buf);
          buf.append(">\n");
          pushIndent();
        }
        serializeCommonDevelopmentObject(state, buf, false);
        if(state.hasModelRelationRole()) {
            indent(buf);
          buf.append("<ModelRelation.ModelRelationRoles>\n");
          pushIndent();
          // Every role entry must be a ModelRelationRoleState. Each role is written with its own
          // enclosing element.
          for(Iterator it = state.getModelRelationRolesCollection().iterator(); it.hasNext();) {
              serializeModelRelationRole((ModelRelationRoleState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelRelation.ModelRelationRoles>\n");
        }
        if(state.hasSetting()) {
            indent(buf);
          buf.append("<ModelRelation.Settings>\n");
          pushIndent();
          for(Iterator it = state.getSettingsCollection().iterator(); it.hasNext();) {
              serializeModelRelationSetting((ModelRelationSettingState)it.next(), buf, true);
          }
          popIndent();
            indent(buf);
          buf.append("</ModelRelation.Settings>\n");
        }
        if(withEnclosingElements) {
          popIndent();
            indent(buf);
          buf.append("</ModelRelation>\n");
        }
    }

  // Serializes Web Dynpro metamodel states to XML.


	/**
	 * Writes one ModelRelationRole. When withEnclosingElements is false, only the child content is
	 * written, so a caller can nest it inside its own element.
	 */
	@SuppressWarnings("rawtypes")
	private void serializeModelRelationRole(ModelRelationRoleState state,
			StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		// The opening tag and its attributes are written only with enclosing elements. The
		// matching pushIndent here is undone by the popIndent in the closing block below, so both
		// blocks must keep the same condition.
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRole");
			// Optional attributes appear only when set. The order is alphabetical around the
			// mandatory name (aggregate, cardinality, name, navigable), and keeping it keeps the
			// output stable.
			if (state.hasAggregate()) {
				buf.append(" aggregate=\"" + state.getAggregate() + "\"");
			}
			if (state.hasCardinality()) {
				buf.append(" cardinality=\"" + state.getCardinality() + "\"");
			}
			buf.append(" name=\"");
			// The name is escaped because it may contain markup characters. Boolean and enum-like
			// values are appended as they are.
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNavigable()) {
				buf.append(" navigable=\"" + state.getNavigable() + "\"");
			}

			// Common attributes are appended last, after the element's own attributes and before
			// the tag is closed.
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Inherited content is written first and without its own wrapper (false), so it shares
		// this element.
		serializeCommonDevelopmentObject(state,buf, false);
		// The Settings wrapper is omitted entirely when there are no settings, so an empty list
		// writes nothing.
		if (state.hasSetting()) {
			indent(buf);
			buf.append("<ModelRelationRole.Settings>\n");
			pushIndent();
			Iterator it1 = state.getSettingsCollection().iterator();
			while (it1.hasNext()) {
				// Each setting is written with its own enclosing element, one level deeper.
				serializeModelRelationRoleSetting( (ModelRelationRoleSettingState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole.Settings>\n");
		}
		// A reference is written as a Core.Reference inside a role-named wrapper element.
		if (state.getModelClass() != null) {
			lReference = state.getModelClass();
			indent(buf);
			buf.append("<ModelRelationRole.ModelClass>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The package, name and type attributes are written when the target lies in another
			// development object, or when the reference points at a whole development object. A
			// reference to an element inside the object being serialized (same name, package and
			// type as mMDOName, mMDOPackage and mMDOType) carries only its path.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// A path is written only for references into the inside of an object. A reference to a
			// whole object has no path.
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole.ModelClass>\n");
		}
		// Closes what the opening block opened. The popIndent must come before indent so the
		// closing tag lines up with the opening tag.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRole>\n");
		}
	}

	/**
	 * Writes one ModelRelationRoleSetting. The value attribute is escaped and appears only when
	 * set.
	 */
	private void serializeModelRelationRoleSetting(ModelRelationRoleSettingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRoleSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// The abstract setting content is written inline, with no wrapper of its own.
		serializeAbstractModelSetting(state, buf, false);
		// Follows the same reference rules as the ModelClass reference of a role.
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelRelationRoleSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRoleSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRoleSetting>\n");
		}
	}

	/**
	 * Writes one ModelRelationRoleSettingDefinition. It has only attributes plus the inline
	 * abstract definition content, and no references.
	 */
	private void serializeModelRelationRoleSettingDefinition(ModelRelationRoleSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationRoleSettingDefinition");
			// The attributes are written in alphabetical order: defaultValue, name, obsolete,
			// readonly, translatable.
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationRoleSettingDefinition>\n");
		}
	}

	/**
	 * Writes one ModelRelationSetting. Its layout matches the role setting except for the element
	 * names.
	 */
	private void serializeModelRelationSetting(ModelRelationSettingState state,
			StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSetting(state, buf, false);
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelRelationSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ModelRelationSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationSetting>\n");
		}
	}

	/**
	 * Writes one ModelRelationSettingDefinition, with the same attribute rules as the role setting
	 * definition.
	 */
	private void serializeModelRelationSettingDefinition(ModelRelationSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelRelationSettingDefinition");
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelRelationSettingDefinition>\n");
		}
	}

	/**
	 * Writes one ModelSetting. Its layout matches the relation settings except for the element
	 * names.
	 */
	private void serializeModelSetting(ModelSettingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelSetting");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSetting(state, buf, false);
		if (state.getSettingDefinition() != null) {
			lReference = state.getSettingDefinition();
			indent(buf);
			buf.append("<ModelSetting.SettingDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ModelSetting.SettingDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelSetting>\n");
		}
	}

	/**
	 * Writes one ModelSettingDefinition, with the same attribute rules as the other setting
	 * definitions.
	 */
	private void serializeModelSettingDefinition(ModelSettingDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModelSettingDefinition");
			if (state.hasDefaultValue()) {
				buf.append(" defaultValue=\"");
				escapeXML(buf, state.getDefaultValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasObsolete()) {
				buf.append(" obsolete=\"" + state.getObsolete() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasTranslatable()) {
				buf.append(" translatable=\"" + state.getTranslatable() + "\"");
			}

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractModelSettingDefinition(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelSettingDefinition>\n");
		}
	}

	/**
	 * Writes the root ModelType element. It alone carries the namespace declarations and the
	 * metamodel release, version and timestamp attributes.
	 */
	private void serializeModelType(ModelTypeState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			// The leading comment line is written before indent, so it always starts at column
			// zero.
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<ModelType");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ModelType:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The version attribute is written only when it is positive. Zero or a negative value
			// leaves it out.
			int lVersion = ((MainDevelopmentObjectState)state).getVersion();
			if( lVersion > 0) {
				buf.append(" version=\"" + lVersion + "\"");
			}
			
			if (state.hasDependenciesAllowed()) {
				buf.append(" dependenciesAllowed=\"" + state.getDependenciesAllowed()+ "\"");	
			}
			// The name here is appended without escapeXML, unlike the names of nested elements.
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasStructureBindingEnabled()) {
				buf.append(" structureBindingEnabled=\"" + state.getStructureBindingEnabled()+ "\"");					
			}
			// The package and master language are always written, even when unset.
			buf.append(" package=\""+ ((MainDevelopmentObjectState)state).getPackage()+"\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}
		// Metamodel annotations come before the common development object content, and both come
		// before the typed collections.
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state,buf, false);
		// Each collection below gets a wrapper only when it has entries. The wrappers are written
		// in a fixed order: class stereotypes, generation infos, then the setting definitions for
		// class method, class property, class, relation role, relation and model.
		if (state.hasClassStereotype()) {
			indent(buf);
			buf.append("<ModelType.ClassStereotypes>\n");
			pushIndent();
			Iterator it1 = state.getClassStereotypesCollection().iterator();
			while (it1.hasNext()) {
				serializeStereotypeDefinition((StereotypeDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ClassStereotypes>\n");
		}
		if (state.hasGenerationInfo()) {
			indent(buf);
			buf.append("<ModelType.GenerationInfos>\n");
			pushIndent();
			Iterator it1 = state.getGenerationInfosCollection().iterator();
			while (it1.hasNext()) {
				serializeGenerationInfo((GenerationInfoState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.GenerationInfos>\n");
		}
		if (state.hasModelClassMethodSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassMethodSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassMethodSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelClassMethodSettingDefinition((ModelClassMethodSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassMethodSettingDefinitions>\n");
		}
		if (state.hasModelClassPropertySettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassPropertySettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassPropertySettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				// The method and state type are spelled Defintion here, and that spelling must
				// match where they are declared.
				serializeModelClassPropertySettingDefintion((ModelClassPropertySettingDefintionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassPropertySettingDefinitions>\n");
		}
		if (state.hasModelClassSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelClassSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelClassSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelClassSettingDefinition((ModelClassSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelClassSettingDefinitions>\n");
		}
		if (state.hasModelRelationRoleSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelRelationRoleSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelRelationRoleSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelRelationRoleSettingDefinition((ModelRelationRoleSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelRelationRoleSettingDefinitions>\n");
		}
		if (state.hasModelRelationSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelRelationSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelRelationSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelRelationSettingDefinition((ModelRelationSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelRelationSettingDefinitions>\n");
		}
		if (state.hasModelSettingDefinition()) {
			indent(buf);
			buf.append("<ModelType.ModelSettingDefinitions>\n");
			pushIndent();
			Iterator it1 = state.getModelSettingDefinitionsCollection().iterator();
			while (it1.hasNext()) {
				serializeModelSettingDefinition((ModelSettingDefinitionState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ModelType.ModelSettingDefinitions>\n");
		}

		// The closing root tag is written only when the opening one was.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModelType>\n");
		}
	}

	/**
	 * A native type writes only its data type content. It gets no element of its own whatever the
	 * flag says.
	 */
	private void serializeNativeType(NativeTypeState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeDataType(state, buf, false);
	}

	/**
	 * Writes one NavigationLink: its target references, then its Source and SourceViewUsage
	 * references. Each part is skipped when absent.
	 */
	private void serializeNavigationLink(NavigationLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;

		if (withEnclosingElements) {			
			indent(buf);
			buf.append("<NavigationLink");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		// The TargetReferences wrapper is omitted when there are no targets.
		if (state.hasTargetReference()) {
			indent(buf);
			buf.append("<NavigationLink.TargetReferences>\n");
			pushIndent();
			Iterator it1 = state.getTargetReferencesCollection().iterator();
			while (it1.hasNext()) {
				serializeNavigationTargetReference((NavigationTargetReferenceState) it1.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</NavigationLink.TargetReferences>\n");
		}
		// The Source and SourceViewUsage references follow the same rules for writing package,
		// name, type and path as the other references.
		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<NavigationLink.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</NavigationLink.Source>\n");
		}
		if (state.getSourceViewUsage() != null) {
			lReference = state.getSourceViewUsage();
			indent(buf);
			buf.append("<NavigationLink.SourceViewUsage>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</NavigationLink.SourceViewUsage>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLink>\n");
		}
	}

  /**
 * Turns Web Dynpro model states into XML text.
 */


	/**
	 * This writes a NavigationLinks main development object. With withEnclosingElements the root
	 * element and its header attributes are written and the indent level is raised for the
	 * children; without it only the children are written at the caller's indent level.
	 */
	private void serializeNavigationLinks(NavigationLinksState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<NavigationLinks");
			buf.append(" xmlns=\"http://xml.metamodel.example/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:metamodel.example:WebDynpro.NavigationLinks:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The state must also be a MainDevelopmentObjectState, or this cast throws
			// ClassCastException; a version of zero or below leaves out the version attribute.
			int lVersion = ((MainDevelopmentObjectState)state).getVersion();
			if (lVersion > 0)
				buf.append(" version=\"" + lVersion + "\"");
			// Name, package and master language are written unescaped here, unlike the escaped
			// names in the nested elements, so they must not contain quotes or ampersands.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append( " package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
		    // The common attributes must come before the closing ">" because they are written as
		    // attributes of this start tag.
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			// Every pushIndent here is matched by a popIndent in the closing block under the same
			// flag, so the indent depth after the call is the same as before it.
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state, buf, false);
		// The parent is written as a full reference, with package, name and type always present,
		// because it points outside this object.
		if ( state.getParent() != null ) {
			Reference lReference = state.getParent();
			indent(buf);
			buf.append("<NavigationLinks.Parent>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
			if(!lReference.refersToMDO())
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationLinks.Parent>\n"); 
		}
		if ( state.hasNavigationsLink() ) {
			indent(buf);
			buf.append("<NavigationLinks.NavigationLinks>\n"); 
			pushIndent(); 
			Iterator it = state.getNavigationLinksCollection().iterator();
			while (it.hasNext()) {
				// Each link is written with its own enclosing element, in the collection's
				// iteration order.
				serializeNavigationLink((NavigationLinkState)it.next(), buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</NavigationLinks.NavigationLinks>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLinks>\n");
		}
	}		
	/**
	 * The event-binding content comes first, followed by the optional Target and TargetViewUsage
	 * references; each reference is written only if it is non-null.
	 */
	private void serializeNavigationTargetReference(NavigationTargetReferenceState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NavigationTargetReference");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeEventBinding(state, buf, false);
		if ( state.getTarget() != null ) {
			Reference lReference = state.getTarget();
			indent(buf);
			buf.append("<NavigationTargetReference.Target>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			// Package, name and type are written only when the target lies outside the object
			// being marshalled (compared against mMDOName, mMDOPackage and mMDOType) or when it
			// names a whole object; a reference inside the same object gets only its path, which
			// keeps the output short.
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path is written only for references into an object's content; a reference that
			// names a whole object carries no path.
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationTargetReference.Target>\n"); 
		}
		if ( state.getTargetViewUsage() != null ) {
			Reference lReference = state.getTargetViewUsage();
			indent(buf);
			buf.append("<NavigationTargetReference.TargetViewUsage>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationTargetReference.TargetViewUsage>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationTargetReference>\n");
		}
	}		
	/**
	 * Type and value are optional attributes; only the value and the name go through escapeXML.
	 */
	private void serializeNumericValue(NumericValueState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NumericValue");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
			if(state.hasValue()){
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractValue(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NumericValue>\n");
		}
	}		
	private void serializeOutboundPlug(OutboundPlugState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<OutboundPlug");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeOutgoingEvent(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</OutboundPlug>\n");
		}
	}		
	/**
	 * An outgoing event adds nothing of its own, so withEnclosingElements is ignored and only the
	 * application-event content is written.
	 */
	private void serializeOutgoingEvent(OutgoingEventState state, StringBuilder buf, boolean withEnclosingElements){
		serializeApplicationEvent(state, buf, false);
	}		
	private void serializeParameter(ParameterState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Parameter");
			if(state.hasDeprecatedSince())
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		     super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.getNativeType() != null ) {
			NativeTypeState lNativeTypeState = state.getNativeType();
			indent(buf);
			buf.append("<Parameter.NativeType>\n"); 
			pushIndent(); 
			// The native type is cast to JavaNativeTypeState, so any other NativeTypeState
			// implementation causes a ClassCastException here.
			serializeJavaNativeType((JavaNativeTypeState)lNativeTypeState, buf, true);
			popIndent(); 
			indent(buf);
			buf.append("</Parameter.NativeType>\n"); 
		}
		if ( state.getType() != null ) {
			Reference lReference = state.getType();
			indent(buf);
			buf.append("<Parameter.Type>\n"); 
			// Any type whose model name is not exactly "WebDynpro" becomes a Core.ForeignReference
			// that carries its model name; getModelName must not return null, or this equals call
			// throws.
			boolean lForeignReference = !lReference.getModelName().equals("WebDynpro");
			if(lForeignReference){
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"")
				.append(lReference.getModelName()).append("\"");
			}
			else{
				pushIndent(); 
				indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always writes package, name and type, even when they match the
			// current object, because the shortening rule holds only inside the same model.
			if(lForeignReference || !lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Parameter.Type>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Parameter>\n");
		}
	}		
	private void serializeParameterMapping(ParameterMappingState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ParameterMapping");
			if(state.hasConstantValue()){
				buf.append(" constantValue=\"");
				escapeXML(buf, state.getConstantValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.getFrom() != null ) {
			Reference lReference = state.getFrom();
			indent(buf);
			buf.append("<ParameterMapping.From>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</ParameterMapping.From>\n"); 
		}
		if ( state.getTo() != null ) {
			Reference lReference = state.getTo();
			indent(buf);
			buf.append("<ParameterMapping.To>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</ParameterMapping.To>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ParameterMapping>\n");
		}
	}		
	/**
	 * This writes content only and never an enclosing element, whatever the flag says; the
	 * Parameters wrapper appears only when at least one parameter exists.
	 */
	private void serializeParameterizedFeature(ParameterizedFeatureState state, StringBuilder buf, boolean withEnclosingElements){
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.hasParameter() ) {
			indent(buf);
			buf.append("<ParameterizedFeature.Parameters>\n"); 
			pushIndent(); 
			Iterator it = state.getParametersCollection().iterator();
			while (it.hasNext()) {
				serializeParameter((ParameterState)it.next(), buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</ParameterizedFeature.Parameters>\n"); 
		}
	}		
	/**
	 * This writes content only. Embedded nodes come first, then the three optional references in a
	 * fixed order.
	 */
	private void serializePlaceholder(PlaceholderState state, StringBuilder buf, boolean withEnclosingElements){
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.hasEmbeddedNode() ) {
			indent(buf);
			buf.append("<Placeholder.EmbeddedNodes>\n"); 
			pushIndent(); 
			Iterator it = state.getEmbeddedNodesCollection().iterator();
			while (it.hasNext()) {
				Object embeddedNodesState = it.next();
				// Dispatch uses exact class equality, so a subclass of ViewUsageState or
				// ViewsetState, or any other node type, is skipped silently and leaves the
				// EmbeddedNodes element without that entry.
				if(embeddedNodesState.getClass() == ViewUsageState.class)
					serializeViewUsage((ViewUsageState)embeddedNodesState, buf, true);
				else if(embeddedNodesState.getClass() == ViewsetState.class)
					serializeViewset((ViewsetState)embeddedNodesState, buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.EmbeddedNodes>\n"); 
		}
		if ( state.getDefaultNode() != null ) {
			Reference lReference = state.getDefaultNode();
			indent(buf);
			buf.append("<Placeholder.DefaultNode>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.DefaultNode>\n"); 
		}
		if ( state.getViewContainer() != null ) {
			Reference lReference = state.getViewContainer();
			indent(buf);
			buf.append("<Placeholder.ViewContainer>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.ViewContainer>\n"); 
		}
		if ( state.getWindowViewContainer() != null ) {
			Reference lReference = state.getWindowViewContainer();
			indent(buf);
			buf.append("<Placeholder.WindowViewContainer>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.WindowViewContainer>\n"); 
		}
	}		
	/**
	 * customizingID is optional and is escaped along with the name; the values come after the
	 * view-element content.
	 */
	private void serializePoint(PointState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Point");
			if(state.hasCustomizingID()){
				buf.append(" customizingID=\"");
				escapeXML(buf, state.getCustomizingID());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeViewElement(state, buf, false);
		if ( state.hasValue() ) {
			indent(buf);
			buf.append("<Point.Values>\n"); 
			pushIndent(); 
			Iterator it = state.getValuesCollection().iterator();
			while (it.hasNext()) {
				Object valuesState = it.next();
				// As with the embedded nodes, only exact NumericValueState or TimeValueState
				// instances are written; values of any other class are dropped without error.
				if(valuesState.getClass() == NumericValueState.class)
					serializeNumericValue((NumericValueState)valuesState, buf, true);
				else if(valuesState.getClass() == TimeValueState.class)
					serializeTimeValue((TimeValueState)valuesState, buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</Point.Values>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Point>\n");
		}
	}		
	/**
	 * This writes content only; the procedure's own element, if there is one, is expected to be
	 * written by the caller.
	 */
	private void serializeProcedure(ProcedureState state, StringBuilder buf, boolean withEnclosingElements){
		if ( state.hasCodeBody() ) {
			indent(buf);
			buf.append("<Procedure.CodeBody>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Text>");
			String lText = state.getCodeBody();
			// CDATA cannot hold its own terminator, so such text is escaped instead
			if(lText.indexOf("]]>") == -1)
				buf.append("<![CDATA[").append(lText).append("]]>");
			else
				escapeXML(buf, lText);
			buf.append("</Core.Text>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Procedure.CodeBody>\n"); 
		}
		// The code body is written before the parameters, so the element order in the output is
		// CodeBody, then the parameterized-feature content, then NativeType and ReturnType.
		serializeParameterizedFeature(state, buf, false);
		if ( state.getNativeType() != null ) {
			NativeTypeState lNativeTypeState = state.getNativeType();
			indent(buf);
			buf.append("<Procedure.NativeType>\n"); 
			pushIndent(); 
			serializeJavaNativeType((JavaNativeTypeState)lNativeTypeState, buf, true);
			popIndent(); 
			indent(buf);
			buf.append("</Procedure.NativeType>\n"); 
		}
		if ( state.getReturnType() != null ) {
			Reference lReference = state.getReturnType();
			indent(buf);
			buf.append("<Procedure.ReturnType>\n"); 
			boolean lForeignReference = !lReference.getModelName().equals("WebDynpro");
				if(lForeignReference){
					pushIndent();
					indent(buf);
					buf.append("<Core.ForeignReference modelName=\"")
					.append(lReference.getModelName()).append("\"");
				}
				else{
					pushIndent(); 
					indent(buf);
					buf.append("<Core.Reference");
				}
				if(lForeignReference || !lReference.getMDOName().equals(mMDOName) || 
						!lReference.getMDOPackage().equals(mMDOPackage) ||
								lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if(!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
				popIndent();
				indent(buf);
				buf.append("</Procedure.ReturnType>\n");
		}
	}		

  /**
 * Writes Web Dynpro metamodel states as indented XML into a StringBuilder, building on the common
 * marshaller. Every serializeX method follows one pattern. With withEnclosingElements true it
 * writes the start tag and its attributes, pushes the indent, writes the body, then pops the
 * indent and closes the tag. With false it writes only the body, so the caller supplies the
 * element and a subclass can reuse its parent's body. Each pushIndent must be matched by a
 * popIndent on the same path, or every later line is indented wrongly.
 */


    /**
     * Sections are written in a fixed order: EngineParameters, then the Interface, Jco, Library,
     * Service, Sharing and UIElementProfile reference lists. Reordering them changes the produced
     * XML.
     */
    private void serializeProjectProperties(ProjectPropertiesState projectPropertiesState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            // Fixed text is written ahead of the root element, followed by the fixed mmRelease,
            // mmVersion and mmTimestamp attributes. These do not depend on the state, so output
            // for equal states compares equal.
            buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
            indent(buf);
            buf.append("<ProjectProperties");
            buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
            buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ProjectProperties:3.0\"");
            buf.append(" mmRelease=\"7.00\"");
            buf.append(" mmVersion=\"3.0\"");
            buf.append(" mmTimestamp=\"1442427786044\"");

            // The state must also be a MainDevelopmentObjectState, or this cast throws
            // ClassCastException. The version attribute is written only when it is positive, so
            // zero or a negative value produces no version attribute at all.
            int version = ((MainDevelopmentObjectState) projectPropertiesState).getVersion();
            if (version > 0) buf.append(" version=\"" + version + "\"");

            buf.append(" name=\"" + projectPropertiesState.getName() + "\"");
            buf.append(" package=\"" + ((MainDevelopmentObjectState) projectPropertiesState).getPackage() + "\"");
            buf.append(" masterLanguage=\"" + projectPropertiesState.getMasterLanguage() + "\"");

            // The common attributes must be appended before ">" closes the start tag. Otherwise
            // they would land in element content.
            super.serializeCommonAttributes(projectPropertiesState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeMetamodelAnnotations(projectPropertiesState, buf);
        serializeCommonDevelopmentObject(projectPropertiesState, buf, false);

        if (projectPropertiesState.getEngineParameters() != null) {
            EngineParametersState lEngineParametersState = projectPropertiesState.getEngineParameters();
            indent(buf);
            buf.append("<ProjectProperties.EngineParameters>\n");
            pushIndent();
            serializeEngineParameters(lEngineParametersState, buf, true);
            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.EngineParameters>\n");
        }

        if (projectPropertiesState.hasInterfaceReference()) {
            indent(buf);
            buf.append("<ProjectProperties.InterfaceReferences>\n");
            pushIndent();

            // Every entry must be a LibraryReferenceState, or the cast throws. Entries are written
            // in the collection's iteration order.
            for (Iterator it = projectPropertiesState.getInterfaceReferencesCollection().iterator(); it.hasNext(); ) {
                LibraryReferenceState lObj = (LibraryReferenceState) it.next();
                serializeLibraryReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.InterfaceReferences>\n");
        }

        if (projectPropertiesState.hasJcoReference()) {
            indent(buf);
            buf.append("<ProjectProperties.JcoReferences>\n");
            pushIndent();

            for (Iterator it = projectPropertiesState.getJcoReferencesCollection().iterator(); it.hasNext(); ) {
                LibraryReferenceState lObj = (LibraryReferenceState) it.next();
                serializeLibraryReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.JcoReferences>\n");
        }

        if (projectPropertiesState.hasLibraryReference()) {
            indent(buf);
            buf.append("<ProjectProperties.LibraryReferences>\n");
            pushIndent();

            for (Iterator it = projectPropertiesState.getLibraryReferencesCollection().iterator(); it.hasNext(); ) {
                LibraryReferenceState lObj = (LibraryReferenceState) it.next();
                serializeLibraryReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.LibraryReferences>\n");
        }

        if (projectPropertiesState.hasServiceReference()) {
            indent(buf);
            buf.append("<ProjectProperties.ServiceReferences>\n");
            pushIndent();

            for (Iterator it = projectPropertiesState.getServiceReferencesCollection().iterator(); it.hasNext(); ) {
                LibraryReferenceState lObj = (LibraryReferenceState) it.next();
                serializeLibraryReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.ServiceReferences>\n");
        }

        if (projectPropertiesState.hasSharingReference()) {
            indent(buf);
            buf.append("<ProjectProperties.SharingReferences>\n");
            pushIndent();

            for (Iterator it = projectPropertiesState.getSharingReferencesCollection().iterator(); it.hasNext(); ) {
                LibraryReferenceState lObj = (LibraryReferenceState) it.next();
                serializeLibraryReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.SharingReferences>\n");
        }

        if (projectPropertiesState.hasUIElementProfileReference()) {
            indent(buf);
            buf.append("<ProjectProperties.UIElementProfileReferences>\n");
            pushIndent();

            // This collection holds UIElementProfileReferenceState entries, unlike the library
            // reference lists above.
            for (Iterator it = projectPropertiesState.getUIElementProfileReferencesCollection().iterator(); it.hasNext(); ) {
                UIElementProfileReferenceState lObj = (UIElementProfileReferenceState) it.next();
                serializeUIElementProfileReference(lObj, buf, true);
            }

            popIndent();
            indent(buf);
            buf.append("</ProjectProperties.UIElementProfileReferences>\n");
        }

        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</ProjectProperties>\n");
        }
    }

    /**
     * Property has no start tag of its own here. The flag is ignored and only the body is written:
     * the common content, then the NativeType, then the Type.
     */
    private void serializeProperty(PropertyState propertyState, StringBuilder buf, boolean withEnclosingElements) {
        serializeCommonDevelopmentObject(propertyState, buf, false);
        if (propertyState.getNativeType() != null) {
            NativeTypeState lNativeTypeState = propertyState.getNativeType();
            indent(buf);
            buf.append("<Property.NativeType>\n");
            pushIndent();
            // Only Java native types are written. Any other NativeTypeState subtype makes this
            // cast throw ClassCastException.
            serializeJavaNativeType((JavaNativeTypeState) lNativeTypeState, buf, true);
            popIndent();
            indent(buf);
            buf.append("</Property.NativeType>\n");
        }
        if (propertyState.getType() != null) {
            ReferenceManager.Reference lReference = propertyState.getType();
            indent(buf);
            buf.append("<Property.Type>\n");
            // A reference counts as foreign whenever its model name is anything other than
            // "WebDynpro". Foreign references use the Core.ForeignReference element and record the
            // model name, because they cannot be resolved within this model.
            boolean isForeign = !lReference.getModelName().equals("WebDynpro");
            if (isForeign) {
                pushIndent();
                indent(buf);
                buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
            } else {
                pushIndent();
                indent(buf);
                buf.append("<Core.Reference");
            }
            // The package, name and type attributes are left out only when the reference is local
            // and points inside the object being written. That means it is not foreign, its MDO
            // name, package and type all match mMDOName, mMDOPackage and mMDOType, and it does not
            // refer to the MDO itself. Foreign references and references to a whole MDO always
            // carry all three. The type comparison uses != rather than equals, so it tests
            // identity.
            if (isForeign || !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
                    || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {

                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            // A path is written only for references into an element of an MDO. A reference to the
            // whole MDO is identified by package, name and type alone.
            if (!lReference.refersToMDO()) {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</Property.Type>\n");
        }
    }

    private void serializeRadioButton(RadioButtonState radioButtonState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // Attributes appear in alphabetical order, and optional ones only when their has*
            // check is true. The name is always written. String values go through escapeXML, while
            // booleans, numbers and enumerations are appended as they are.
            buf.append("<RadioButton");

            if (radioButtonState.hasEnabled())
                buf.append(" enabled=\"" + radioButtonState.getEnabled() + "\"");

            if (radioButtonState.hasKeyToSelect()) {
                buf.append(" keyToSelect=\"");
                escapeXML(buf, radioButtonState.getKeyToSelect());
                buf.append("\"");
            }

            // The name is mandatory, so it is written without a has* check.
            buf.append(" name=\"");
            escapeXML(buf, radioButtonState.getName());
            buf.append("\"");

            if (radioButtonState.hasState())
                buf.append(" state=\"" + radioButtonState.getState() + "\"");

            if (radioButtonState.hasTooltip_isDependent())
                buf.append(" tooltip_isDependent=\"" + radioButtonState.getTooltip_isDependent() + "\"");

            if (radioButtonState.hasVisible())
                buf.append(" visible=\"" + radioButtonState.getVisible() + "\"");

            super.serializeCommonAttributes(radioButtonState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeUIElement(radioButtonState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</RadioButton>\n");
        }
    }

    private void serializeRadioButtonGroupByIndex(RadioButtonGroupByIndexState radioButtonGroupByIndexState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // The same ordering and escaping rules apply as for RadioButton. Width is a string, so
            // it is escaped, while colCount is appended directly.
            buf.append("<RadioButtonGroupByIndex");

            if (radioButtonGroupByIndexState.hasColCount())
                buf.append(" colCount=\"" + radioButtonGroupByIndexState.getColCount() + "\"");

            if (radioButtonGroupByIndexState.hasEnabled())
                buf.append(" enabled=\"" + radioButtonGroupByIndexState.getEnabled() + "\"");

            buf.append(" name=\"");
            escapeXML(buf, radioButtonGroupByIndexState.getName());
            buf.append("\"");

            if (radioButtonGroupByIndexState.hasState())
                buf.append(" state=\"" + radioButtonGroupByIndexState.getState() + "\"");

            if (radioButtonGroupByIndexState.hasTooltip_isDependent())
                buf.append(" tooltip_isDependent=\"" + radioButtonGroupByIndexState.getTooltip_isDependent() + "\"");

            if (radioButtonGroupByIndexState.hasVisible())
                buf.append(" visible=\"" + radioButtonGroupByIndexState.getVisible() + "\"");

            if (radioButtonGroupByIndexState.hasWidth()) {
                buf.append(" width=\"");
                escapeXML(buf, radioButtonGroupByIndexState.getWidth());
                buf.append("\"");
            }

            super.serializeCommonAttributes(radioButtonGroupByIndexState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeUIElement(radioButtonGroupByIndexState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</RadioButtonGroupByIndex>\n");
        }
    }

    private void serializeRadioButtonGroupByKey(RadioButtonGroupByKeyState radioButtonGroupByKeyState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // This mirrors RadioButtonGroupByIndex attribute for attribute. Only the element name
            // and the state type differ.
            buf.append("<RadioButtonGroupByKey");

            if (radioButtonGroupByKeyState.hasColCount())
                buf.append(" colCount=\"" + radioButtonGroupByKeyState.getColCount() + "\"");

            if (radioButtonGroupByKeyState.hasEnabled())
                buf.append(" enabled=\"" + radioButtonGroupByKeyState.getEnabled() + "\"");

            buf.append(" name=\"");
            escapeXML(buf, radioButtonGroupByKeyState.getName());
            buf.append("\"");

            if (radioButtonGroupByKeyState.hasState())
                buf.append(" state=\"" + radioButtonGroupByKeyState.getState() + "\"");

            if (radioButtonGroupByKeyState.hasTooltip_isDependent())
                buf.append(" tooltip_isDependent=\"" + radioButtonGroupByKeyState.getTooltip_isDependent() + "\"");

            if (radioButtonGroupByKeyState.hasVisible())
                buf.append(" visible=\"" + radioButtonGroupByKeyState.getVisible() + "\"");

            if (radioButtonGroupByKeyState.hasWidth()) {
                buf.append(" width=\"");
                escapeXML(buf, radioButtonGroupByKeyState.getWidth());
                buf.append("\"");
            }

            super.serializeCommonAttributes(radioButtonGroupByKeyState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeUIElement(radioButtonGroupByKeyState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</RadioButtonGroupByKey>\n");
        }
    }

    private void serializeRasterData(RasterDataState rasterDataState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // All the raster coordinates are appended unescaped. Only the name is a free-text
            // value here.
            buf.append("<RasterData");

            if (rasterDataState.hasHeight())
                buf.append(" height=\"" + rasterDataState.getHeight() + "\"");

            if (rasterDataState.hasLeft())
                buf.append(" left=\"" + rasterDataState.getLeft() + "\"");

            buf.append(" name=\"");
            escapeXML(buf, rasterDataState.getName());
            buf.append("\"");

            if (rasterDataState.hasTop())
                buf.append(" top=\"" + rasterDataState.getTop() + "\"");

            if (rasterDataState.hasWidth())
                buf.append(" width=\"" + rasterDataState.getWidth() + "\"");

            super.serializeCommonAttributes(rasterDataState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeLayoutData(rasterDataState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</RasterData>\n");
        }
    }

    private void serializeRasterLayout(RasterLayoutState rasterLayoutState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // The raster sizes and their units are optional and appended as they are.
            buf.append("<RasterLayout");

            if (rasterLayoutState.hasCompression())
                buf.append(" compression=\"" + rasterLayoutState.getCompression() + "\"");

            buf.append(" name=\"");
            escapeXML(buf, rasterLayoutState.getName());
            buf.append("\"");

            if (rasterLayoutState.hasRasterHeight())
                buf.append(" rasterHeight=\"" + rasterLayoutState.getRasterHeight() + "\"");

            if (rasterLayoutState.hasRasterHeightUnit())
                buf.append(" rasterHeightUnit=\"" + rasterLayoutState.getRasterHeightUnit() + "\"");

            if (rasterLayoutState.hasRasterWidth())
                buf.append(" rasterWidth=\"" + rasterLayoutState.getRasterWidth() + "\"");

            if (rasterLayoutState.hasRasterWidthUnit())
                buf.append(" rasterWidthUnit=\"" + rasterLayoutState.getRasterWidthUnit() + "\"");

            super.serializeCommonAttributes(rasterLayoutState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeLayout(rasterLayoutState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</RasterLayout>\n");
        }
    }

    private void serializeScrollContainer(ScrollContainerState scrollContainerState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // Height and width are strings and go through escapeXML. The remaining optional
            // attributes are appended directly.
            buf.append("<ScrollContainer");

            if (scrollContainerState.hasEnabled())
                buf.append(" enabled=\"" + scrollContainerState.getEnabled() + "\"");

            if (scrollContainerState.hasHeight()) {
                buf.append(" height=\"");
                escapeXML(buf, scrollContainerState.getHeight());
                buf.append("\"");
            }

            buf.append(" name=\"");
            escapeXML(buf, scrollContainerState.getName());
            buf.append("\"");

            if (scrollContainerState.hasScrollingMode())
                buf.append(" scrollingMode=\"" + scrollContainerState.getScrollingMode() + "\"");

            if (scrollContainerState.hasTooltip_isDependent())
                buf.append(" tooltip_isDependent=\"" + scrollContainerState.getTooltip_isDependent() + "\"");

            if (scrollContainerState.hasVisible())
                buf.append(" visible=\"" + scrollContainerState.getVisible() + "\"");

            if (scrollContainerState.hasWidth()) {
                buf.append(" width=\"");
                escapeXML(buf, scrollContainerState.getWidth());
                buf.append("\"");
            }

            super.serializeCommonAttributes(scrollContainerState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeUIElementContainer(scrollContainerState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</ScrollContainer>\n");
        }
    }

    private void serializeSeries(SeriesState seriesState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // customizingID and leadSelectionCustomizingID are free text and are escaped.
            // dataBeginIndex and dataLength are appended as numbers.
            buf.append("<Series");

            if (seriesState.hasCustomizingID()) {
                buf.append(" customizingID=\"");
                escapeXML(buf, seriesState.getCustomizingID());
                buf.append("\"");
            }

            if (seriesState.hasDataBeginIndex())
                buf.append(" dataBeginIndex=\"" + seriesState.getDataBeginIndex() + "\"");

            if (seriesState.hasDataLength())
                buf.append(" dataLength=\"" + seriesState.getDataLength() + "\"");

            if (seriesState.hasLeadSelectionCustomizingID()) {
                buf.append(" leadSelectionCustomizingID=\"");
                escapeXML(buf, seriesState.getLeadSelectionCustomizingID());
                buf.append("\"");
            }

            buf.append(" name=\"");
            escapeXML(buf, seriesState.getName());
            buf.append("\"");

            if (seriesState.hasShowSelectedOnly())
                buf.append(" showSelectedOnly=\"" + seriesState.getShowSelectedOnly() + "\"");

            super.serializeCommonAttributes(seriesState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeAbstractSeries(seriesState, buf, false);
        // The Point child follows the AbstractSeries body, so it appears after any content
        // inherited from the parent type.
        if (seriesState.getPoint() != null) {
            PointState lPointState = seriesState.getPoint();
            indent(buf);
            buf.append("<Series.Point>\n");
            pushIndent();
            serializePoint(lPointState, buf, true);
            popIndent();
            indent(buf);
            buf.append("</Series.Point>\n");
        }
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</Series>\n");
        }
    }

    private void serializeSimpleConfigProperty(SimpleConfigPropertyState simpleConfigPropertyState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            // The name is always written. The value is written only when it is present, and is
            // escaped.
            buf.append("<SimpleConfigProperty");
            buf.append(" name=\"");
            escapeXML(buf, simpleConfigPropertyState.getName());
            buf.append("\"");

            if (simpleConfigPropertyState.hasValue()) {
                buf.append(" value=\"");
                escapeXML(buf, simpleConfigPropertyState.getValue());
                buf.append("\"");
            }

            super.serializeCommonAttributes(simpleConfigPropertyState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeConfigProperty(simpleConfigPropertyState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</SimpleConfigProperty>\n");
        }
    }

    private void serializeSimplePropertyDefinition(SimplePropertyDefinitionState simplePropertyDefinitionState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            buf.append("<SimplePropertyDefinition");

            // The default value is free text and is escaped. isTranslatable is appended directly.
            if (simplePropertyDefinitionState.hasDefaultValue()) {
                buf.append(" defaultValue=\"");
                escapeXML(buf, simplePropertyDefinitionState.getDefaultValue());
                buf.append("\"");
            }

            if (simplePropertyDefinitionState.hasIsTranslatable())
                buf.append(" isTranslatable=\"" + simplePropertyDefinitionState.getIsTranslatable() + "\"");

            buf.append(" name=\"");
            escapeXML(buf, simplePropertyDefinitionState.getName());
            buf.append("\"");

            super.serializeCommonAttributes(simplePropertyDefinitionState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeViewsetPropertyDefinition(simplePropertyDefinitionState, buf, false);
        // The X, Y and Z dimensions are each optional. Each is written as its own wrapper holding
        // a single Core.Reference, in the order X, Y, Z.
        if (simplePropertyDefinitionState.getDimensionX() != null) {
            ReferenceManager.Reference lReference = simplePropertyDefinitionState.getDimensionX();
            indent(buf);
            buf.append("<SimplePropertyDefinition.DimensionX>\n");
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
            // This applies the same omission rule as Property.Type, but there is no foreign check
            // here. A dimension reference is always written as a plain Core.Reference, whatever
            // its model name.
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
                    || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {

                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            if (!lReference.refersToMDO()) {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</SimplePropertyDefinition.DimensionX>\n");
        }
        if (simplePropertyDefinitionState.getDimensionY() != null) {
            ReferenceManager.Reference lReference = simplePropertyDefinitionState.getDimensionY();
            indent(buf);
            buf.append("<SimplePropertyDefinition.DimensionY>\n");
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
            // This is the same rule as DimensionX, applied to the Y dimension.
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
                    || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {

                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            if (!lReference.refersToMDO()) {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</SimplePropertyDefinition.DimensionY>\n");
        }
        if (simplePropertyDefinitionState.getDimensionZ() != null) {
            ReferenceManager.Reference lReference = simplePropertyDefinitionState.getDimensionZ();
            indent(buf);
            buf.append("<SimplePropertyDefinition.DimensionZ>\n");
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
            // This is the same rule as DimensionX, applied to the Z dimension.
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
                    || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {

                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            if (!lReference.refersToMDO()) {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</SimplePropertyDefinition.DimensionZ>\n");
        }
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</SimplePropertyDefinition>\n");
        }
    }

    private void serializeSimpleSeries(SimpleSeriesState simpleSeriesState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            buf.append("<SimpleSeries");

            // Only customizingID, name and value are written, and all three are escaped.
            if (simpleSeriesState.hasCustomizingID()) {
                buf.append(" customizingID=\"");
                escapeXML(buf, simpleSeriesState.getCustomizingID());
                buf.append("\"");
            }

            buf.append(" name=\"");
            escapeXML(buf, simpleSeriesState.getName());
            buf.append("\"");

            if (simpleSeriesState.hasValue()) {
                buf.append(" value=\"");
                escapeXML(buf, simpleSeriesState.getValue());
                buf.append("\"");
            }

            super.serializeCommonAttributes(simpleSeriesState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeAbstractSeries(simpleSeriesState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</SimpleSeries>\n");
        }
    }

    /**
     * Only the name is written as an attribute. All other content comes from the common
     * development object body.
     */
    private void serializeStereotypeDefinition(StereotypeDefinitionState stereotypeDefinitionState, StringBuilder buf, boolean withEnclosingElements) {
        if (withEnclosingElements) {
            indent(buf);
            buf.append("<StereotypeDefinition");
            buf.append(" name=\"");
            escapeXML(buf, stereotypeDefinitionState.getName());
            buf.append("\"");

            super.serializeCommonAttributes(stereotypeDefinitionState, buf);
            buf.append(">\n");
            pushIndent();
        }
        serializeCommonDevelopmentObject(stereotypeDefinitionState, buf, false);
        if (withEnclosingElements) {
            popIndent();
            indent(buf);
            buf.append("</StereotypeDefinition>\n");
        }
    }

  /**
 * Writes Web Dynpro state objects out as XML text into a buffer.
 */


  /**
   * Writes a SupplyFunction element, or with withEnclosingElements false only its body, so that a
   * subclass serializer can put its own start and end tags around it. The inherited procedure
   * content comes first and the supplied node reference follows it.
   */
  private void serializeSupplyFunction(SupplyFunctionState state, StringBuilder buf, boolean withEnclosingElements) {

    // Each pushIndent here is matched by the popIndent in the closing block at the end, so both
    // blocks must test the same flag. Otherwise the indentation of everything written later is
    // shifted.
    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("SupplyFunction");

      buf.append(" ").append("name").append("=").append("\"");
      // The name is always written and goes through escapeXML. Visibility is appended unescaped,
      // so it is written exactly as its string form.
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisibility()) {
        buf.append(" ").append("visibility").append("=").append("\"").append(state.getVisibility()).append("\"");
      }

      // Common attributes must be appended before the ">" that closes the start tag.
      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // Passing false writes only the procedure's attributes-free content, inside this element's
    // tags and at the already pushed indent.
    this.serializeProcedure(state, buf, false);

    if (state.getSuppliedNode() != null) {
      // The reference is written as a self-closing Core.Reference element, wrapped in a
      // SupplyFunction.SuppliedNode property element.
      ReferenceManager.Reference lReference = state.getSuppliedNode();
  
      indent(buf);
      buf.append("<").append("SupplyFunction.SuppliedNode").append(">\n");
  
      pushIndent();

      indent(buf);
      buf.append("<").append("Core.Reference");

      // Target details are written only when the reference leaves the current MDO or points at an MDO itself
      if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
        buf.append(" ").append("package").append("=").append("\"").append(lReference.getMDOPackage()).append("\"");
        buf.append(" ").append("name").append("=").append("\"").append(lReference.getMDOName()).append("\"");
        buf.append(" ").append("type").append("=").append("\"").append(lReference.getMDOType()).append("\"");
      }

      // A reference to a whole MDO gets no path. So such an element always carries package, name
      // and type, and never a path.
      if (!lReference.refersToMDO()) {
        // The path is appended without escapeXML.
        buf.append(" ").append("path").append("=").append("\"").append(lReference.getPath()).append("\"");
      }

      buf.append("/>\n");

      popIndent();

      indent(buf);
      buf.append("</").append("SupplyFunction.SuppliedNode").append(">\n");
    }

    // This must mirror the opening block, popping the indent pushed there before the end tag is
    // indented.
    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("SupplyFunction").append(">\n");
    }
  }

  /**
   * Writes a Tab element. Its ViewElement content comes first, then the optional Content, Header
   * and ToolBar property elements in that fixed order, each present only when non-null.
   */
  private void serializeTab(TabState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("Tab");

      // Optional attributes appear only when their has-flag is set. The name attribute is written
      // unconditionally, in alphabetical position between the optional ones.
      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasHasContentPadding()) {
        buf.append(" ").append("hasContentPadding").append("=").append("\"").append(state.getHasContentPadding()).append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // The false flag stops the base serializer from emitting its own tags, so only its child
    // content lands inside Tab.
    this.serializeViewElement(state, buf, false);

    if (state.getContent() != null) {
			UIElementState lUIElementState = state.getContent();
    
      indent(buf);
      buf.append("<").append("Tab.Content").append(">\n");
    
      pushIndent();

			// Dispatch on the exact runtime class of the content element
			if (lUIElementState.getClass() == BusinessGraphicsState.class) {
				this.serializeBusinessGraphics((BusinessGraphicsState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ButtonState.class) {
				this.serializeButton((ButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CaptionState.class) {
				this.serializeCaption((CaptionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxState.class) {
				this.serializeCheckBox((CheckBoxState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxGroupState.class) {
				this.serializeCheckBoxGroup((CheckBoxGroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByIndexState.class) {
				this.serializeDropDownByIndex((DropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByKeyState.class) {
				this.serializeDropDownByKey((DropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == GroupState.class) {
				this.serializeGroup((GroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == IFrameState.class) {
				this.serializeIFrame((IFrameState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ImageState.class) {
				this.serializeImage((ImageState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InputFieldState.class) {
				this.serializeInputField((InputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InvisibleElementState.class) {
				this.serializeInvisibleElement((InvisibleElementState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LabelState.class) {
				this.serializeLabel((LabelState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToActionState.class) {
				this.serializeLinkToAction((LinkToActionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToURLState.class) {
				this.serializeLinkToURL((LinkToURLState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonState.class) {
				this.serializeRadioButton((RadioButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByIndexState.class) {
				this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByKeyState.class) {
				this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ScrollContainerState.class) {
				this.serializeScrollContainer((ScrollContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TabStripState.class) {
				this.serializeTabStrip((TabStripState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TableState.class) {
				this.serializeTable((TableState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextEditState.class) {
				this.serializeTextEdit((TextEditState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextViewState.class) {
				this.serializeTextView((TextViewState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarButtonState.class) {
				this.serializeToolBarButton((ToolBarButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByIndexState.class) {
				this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByKeyState.class) {
				this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarInputFieldState.class) {
				this.serializeToolBarInputField((ToolBarInputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TransparentContainerState.class) {
				this.serializeTransparentContainer((TransparentContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TrayState.class) {
				this.serializeTray((TrayState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TreeState.class) {
				this.serializeTree((TreeState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementState.class) {
				this.serializeUIElement(lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementContainerState.class) {
				this.serializeUIElementContainer((UIElementContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ViewContainerUIElementState.class) {
				this.serializeViewContainerUIElement((ViewContainerUIElementState) lUIElementState, buf, true);
			}
    
      // Pops the indent pushed for the Tab.Content children before the closing wrapper tag is
      // indented.
      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.Content").append(">\n");
    }

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("Tab.Header").append(">\n");
    
      pushIndent();

			// The header is always serialized as a Caption with its own tags, nested one level
			// inside Tab.Header.
			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.Header").append(">\n");
    }

    if (state.getToolBar() != null) {
			ToolBarState lToolBarState = state.getToolBar();
    
      indent(buf);
      buf.append("<").append("Tab.ToolBar").append(">\n");
    
      pushIndent();

			this.serializeToolBar(lToolBarState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Tab.ToolBar").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("Tab").append(">\n");
    }
  }

  /**
   * Writes a TabStrip element. Its UIElement content is written first, then the Tabs list.
   */
  private void serializeTabStrip(TabStripState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TabStrip");

      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasHeight()) {
        buf.append(" ").append("height").append("=").append("\"");
        // Height, selectedTab and width are free text and are escaped. Boolean and enumerated
        // attributes are appended directly.
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasSelectedTab()) {
        buf.append(" ").append("selectedTab").append("=").append("\"");
        escapeXML(buf, state.getSelectedTab());
        buf.append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" ").append("tooltip_isDependent").append("=").append("\"").append(state.getTooltip_isDependent()).append("\"");
      }

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeUIElement(state, buf, false);

    // The TabStrip.Tabs wrapper is written only when hasTab reports tabs. When it is false, no
    // empty wrapper element appears.
    if (state.hasTab()) {
      indent(buf);
      buf.append("<").append("TabStrip.Tabs").append(">\n");
    
      pushIndent();

      // Tabs are written in the collection's iteration order. The raw Iterator and cast require
      // every element to be a TabState, or a ClassCastException is thrown mid-write, leaving the
      // buffer partly filled.
      for (Iterator it = state.getTabsCollection().iterator(); it.hasNext(); ) {
        this.serializeTab((TabState) it.next(), buf, true);
      }
    
      popIndent();
    
      indent(buf);
      buf.append("</").append("TabStrip.Tabs").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TabStrip").append(">\n");
    }
  }

  /**
   * Writes a Table element. The order of its children is UIElement content, Columns, Header and
   * ToolBar.
   */
  private void serializeTable(TableState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("Table");

      if (state.hasDesign()) {
        buf.append(" ").append("design").append("=").append("\"").append(state.getDesign()).append("\"");
      }

      if (state.hasEnabled()) {
        buf.append(" ").append("enabled").append("=").append("\"").append(state.getEnabled()).append("\"");
      }

      if (state.hasFirstVisibleRow()) {
        // firstVisibleRow and visibleRowCount are appended as their string form, with no range
        // check here.
        buf.append(" ").append("firstVisibleRow").append("=").append("\"").append(state.getFirstVisibleRow()).append("\"");
      }

      if (state.hasFooterVisible()) {
        buf.append(" ").append("footerVisible").append("=").append("\"").append(state.getFooterVisible()).append("\"");
      }

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasReadOnly()) {
        buf.append(" ").append("readOnly").append("=").append("\"").append(state.getReadOnly()).append("\"");
      }

      if (state.hasSelectionMode()) {
        buf.append(" ").append("selectionMode").append("=").append("\"").append(state.getSelectionMode()).append("\"");
      }

      if (state.hasTooltip_isDependent()) {
        buf.append(" ").append("tooltip_isDependent").append("=").append("\"").append(state.getTooltip_isDependent()).append("\"");
      }

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasVisibleRowCount()) {
        buf.append(" ").append("visibleRowCount").append("=").append("\"").append(state.getVisibleRowCount()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeUIElement(state, buf, false);

    // The Table.Columns wrapper is written only when hasColumn reports columns. Columns keep
    // collection order, and each element must be a TableColumnState.
    if (state.hasColumn()) {
      indent(buf);
      buf.append("<").append("Table.Columns").append(">\n");
    
      pushIndent();

      for (Iterator it = state.getColumnsCollection().iterator(); it.hasNext(); ) {
        this.serializeTableColumn((TableColumnState) it.next(), buf, true);
      }
    
      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.Columns").append(">\n");
    }

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("Table.Header").append(">\n");
    
      pushIndent();

			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.Header").append(">\n");
    }

    if (state.getToolBar() != null) {
			ToolBarState lToolBarState = state.getToolBar();
    
      indent(buf);
      buf.append("<").append("Table.ToolBar").append(">\n");
    
      pushIndent();

			this.serializeToolBar(lToolBarState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("Table.ToolBar").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("Table").append(">\n");
    }
  }

  /**
   * Writes a TableColumn element. After its ViewElement content come an optional Header caption
   * and an optional cell editor.
   */
  private void serializeTableColumn(TableColumnState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TableColumn");

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasVisible()) {
        buf.append(" ").append("visible").append("=").append("\"").append(state.getVisible()).append("\"");
      }

      if (state.hasWidth()) {
        buf.append(" ").append("width").append("=").append("\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    this.serializeViewElement(state, buf, false);

    if (state.getHeader() != null) {
			CaptionState lCaptionState = state.getHeader();
    
      indent(buf);
      buf.append("<").append("TableColumn.Header").append(">\n");
    
      pushIndent();

			this.serializeCaption(lCaptionState, buf, true);

      popIndent();
    
      indent(buf);
      buf.append("</").append("TableColumn.Header").append(">\n");
    }

    if (state.getTableCellEditor() != null) {
			// The cell editor can be any UI element state, including containers such as Table or
			// TabStrip, so serialization can recurse through serializeTable back into this method.
			UIElementState lUIElementState = state.getTableCellEditor();
    
      indent(buf);
      buf.append("<").append("TableColumn.TableCellEditor").append(">\n");
    
      pushIndent();

			// Dispatch on the exact runtime class of the cell editor element
			if (lUIElementState.getClass() == BusinessGraphicsState.class) {
				this.serializeBusinessGraphics((BusinessGraphicsState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ButtonState.class) {
				this.serializeButton((ButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CaptionState.class) {
				this.serializeCaption((CaptionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxState.class) {
				this.serializeCheckBox((CheckBoxState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == CheckBoxGroupState.class) {
				this.serializeCheckBoxGroup((CheckBoxGroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByIndexState.class) {
				this.serializeDropDownByIndex((DropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == DropDownByKeyState.class) {
				this.serializeDropDownByKey((DropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == GroupState.class) {
				this.serializeGroup((GroupState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == IFrameState.class) {
				this.serializeIFrame((IFrameState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ImageState.class) {
				this.serializeImage((ImageState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InputFieldState.class) {
				this.serializeInputField((InputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == InvisibleElementState.class) {
				this.serializeInvisibleElement((InvisibleElementState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LabelState.class) {
				this.serializeLabel((LabelState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToActionState.class) {
				this.serializeLinkToAction((LinkToActionState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == LinkToURLState.class) {
				this.serializeLinkToURL((LinkToURLState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonState.class) {
				this.serializeRadioButton((RadioButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByIndexState.class) {
				this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == RadioButtonGroupByKeyState.class) {
				this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ScrollContainerState.class) {
				this.serializeScrollContainer((ScrollContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TabStripState.class) {
				this.serializeTabStrip((TabStripState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TableState.class) {
				this.serializeTable((TableState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextEditState.class) {
				this.serializeTextEdit((TextEditState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TextViewState.class) {
				this.serializeTextView((TextViewState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarButtonState.class) {
				this.serializeToolBarButton((ToolBarButtonState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByIndexState.class) {
				this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarDropDownByKeyState.class) {
				this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ToolBarInputFieldState.class) {
				this.serializeToolBarInputField((ToolBarInputFieldState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TransparentContainerState.class) {
				this.serializeTransparentContainer((TransparentContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TrayState.class) {
				this.serializeTray((TrayState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == TreeState.class) {
				this.serializeTree((TreeState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementState.class) {
				this.serializeUIElement(lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == UIElementContainerState.class) {
				this.serializeUIElementContainer((UIElementContainerState) lUIElementState, buf, true);
			} else if (lUIElementState.getClass() == ViewContainerUIElementState.class) {
				this.serializeViewContainerUIElement((ViewContainerUIElementState) lUIElementState, buf, true);
			}
    
      // This pop balances the push made for the editor children, and must run even when no branch
      // matched.
      popIndent();
    
      indent(buf);
      buf.append("</").append("TableColumn.TableCellEditor").append(">\n");
    }

    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TableColumn").append(">\n");
    }
  }

  /**
   * Writes a TaggedValue element, with name always present and value only when hasValue is set.
   * Both are escaped.
   */
  private void serializeTaggedValue(TaggedValueState state, StringBuilder buf, boolean withEnclosingElements) {

    if (withEnclosingElements) {
      indent(buf);
    
      buf.append("<").append("TaggedValue");

      buf.append(" ").append("name").append("=").append("\"");
      escapeXML(buf, state.getName());
      buf.append("\"");

      if (state.hasValue()) {
        buf.append(" ").append("value").append("=").append("\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }

      super.serializeCommonAttributes(state, buf);

      buf.append(">\n");

      this.pushIndent();
    }

    // The body comes from the common development object serializer, called with false so that no
    // second set of enclosing tags is written.
    this.serializeCommonDevelopmentObject(state, buf, false);

    // Closes the element opened above. Both blocks depend on the same flag, keeping indentation
    // balanced for the caller.
    if (withEnclosingElements) {
      popIndent();
  
      indent(buf);
      buf.append("</").append("TaggedValue").append(">\n");
    }
  }

	/**
	 * Writes a TextEdit element. With lWithEnclosingAttributes true it opens the tag, writes the
	 * attributes that are set, and then lets the inherited UIElement part write its children
	 * inside. With false it writes only the inherited content, which is how subtype serializers
	 * reuse it.
	 */
	private void serializeTextEdit(TextEditState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TextEdit");
			// Each optional attribute is written only when its has-flag is set, so unset values
			// are left out rather than written as defaults. The attributes follow alphabetical
			// order, with name in its sorted place.
			if (pState.hasCols())
				buf.append(" cols=\"" + pState.getCols() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			// The name is always written and always escaped. It is not guarded by a has-check, so
			// every element carries a name attribute.
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasRows())
				buf.append(" rows=\"" + pState.getRows() + "\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWrapping())
				buf.append(" wrapping=\"" + pState.getWrapping() + "\"");
			// The common attributes go after the type-specific ones and before the tag is closed.
			// Anything they write must stay inside the opening tag.
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			// Every pushIndent here is matched by the popIndent in the closing block, which runs
			// only under the same flag. Both blocks must test the same condition or the
			// indentation drifts for every later element.
			pushIndent();
		}
		
		// The flag is false so the supertype writes only its inherited content and no second
		// element tag around it.
		serializeUIElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TextEdit>\n");
		}
	}
	
	/**
	 * Writes a TextView element in the same two-mode pattern as TextEdit, with design and layout
	 * as its extra attributes.
	 */
	private void serializeTextView(TextViewState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TextView");
			if (pState.hasDesign())
				buf.append(" design=\"" + pState.getDesign() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasLayout())
				buf.append(" layout=\"" + pState.getLayout() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWrapping())
				buf.append(" wrapping=\"" + pState.getWrapping() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeUIElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TextView>\n");
		}
	}
	
	/**
	 * Writes a TimeValue element. Its value is concatenated as-is rather than escaped, and the
	 * body comes from the AbstractValue part.
	 */
	private void serializeTimeValue(TimeValueState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TimeValue");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasValue())
				buf.append(" value=\"" + pState.getValue() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractValue(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TimeValue>\n");
		}
	}
	
	/**
	 * Writes a ToolBar element. After the inherited ViewElement content it writes a
	 * ToolBar.ToolBarItems wrapper and serializes each item as a full element with its own tags.
	 */
	private void serializeToolBar(ToolBarState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBar");
			if (pState.hasDesign())
				buf.append(" design=\"" + pState.getDesign() + "\"");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeViewElement(pState, buf, false);
		
		// The ToolBarItems block is written even when lWithEnclosingAttributes is false, so a
		// caller that serializes only the inherited part still gets the items. That caller must
		// not write them again.
		if (pState.hasToolBarItem())
		{
			indent(buf);
			buf.append("<ToolBar.ToolBarItems>\n");
			pushIndent();
			Iterator lIterator = pState.getToolBarItemsCollection().iterator();
			while (lIterator.hasNext())
			{
				java.lang.Object lObject = lIterator.next();
				// Dispatch compares exact runtime classes, not instanceof, so a subclass of any
				// listed state type matches no branch. An item whose class is not listed is
				// skipped silently and leaves nothing in the output.
				if (lObject.getClass() == BusinessGraphicsState.class)
					serializeBusinessGraphics((BusinessGraphicsState)lObject, buf, true);
				else if (lObject.getClass() == ButtonState.class)
					serializeButton((ButtonState)lObject, buf, true);
				else if (lObject.getClass() == CaptionState.class)
					serializeCaption((CaptionState)lObject, buf, true);
				else if (lObject.getClass() == CategoryState.class)
					serializeCategory((CategoryState)lObject, buf, true);	
				else if (lObject.getClass() == CheckBoxState.class)
					serializeCheckBox((CheckBoxState)lObject, buf, true);
				else if (lObject.getClass() == CheckBoxGroupState.class)
					serializeCheckBoxGroup((CheckBoxGroupState)lObject, buf, true);	
				else if (lObject.getClass() == DropDownByIndexState.class)
					serializeDropDownByIndex((DropDownByIndexState)lObject, buf, true);
				else if (lObject.getClass() == DropDownByKeyState.class)
					serializeDropDownByKey((DropDownByKeyState)lObject, buf, true);
				else if (lObject.getClass() == FlowDataState.class)
					serializeFlowData((FlowDataState)lObject, buf, true);
				else if (lObject.getClass() == FlowLayoutState.class)
					serializeFlowLayout((FlowLayoutState)lObject, buf, true);
				else if (lObject.getClass() == GridDataState.class)
					serializeGridData((GridDataState)lObject, buf, true);
				else if (lObject.getClass() == GridLayoutState.class)
					serializeGridLayout((GridLayoutState)lObject, buf, true);
				else if (lObject.getClass() == GroupState.class)
					serializeGroup((GroupState)lObject, buf, true);
				else if (lObject.getClass() == IFrameState.class)
					serializeIFrame((IFrameState)lObject, buf, true);
				else if (lObject.getClass() == ImageState.class)
					serializeImage((ImageState)lObject, buf, true);
				else if (lObject.getClass() == InputFieldState.class)
					serializeInputField((InputFieldState)lObject, buf, true);
				else if (lObject.getClass() == InvisibleElementState.class)
					serializeInvisibleElement((InvisibleElementState)lObject, buf, true);
				else if (lObject.getClass() == LabelState.class)
					serializeLabel((LabelState)lObject, buf, true);
				else if (lObject.getClass() == LayoutState.class)
					serializeLayout((LayoutState)lObject, buf, true);
				else	if (lObject.getClass() == LayoutDataState.class)
					serializeLayoutData((LayoutDataState)lObject, buf, true);
				else	if (lObject.getClass() == LinkToActionState.class)
					serializeLinkToAction((LinkToActionState)lObject, buf, true);
				else	if (lObject.getClass() == LinkToURLState.class)
					serializeLinkToURL((LinkToURLState)lObject, buf, true);
				else	if (lObject.getClass() == NumericValueState.class)
					serializeNumericValue((NumericValueState)lObject, buf, true);
				else	if (lObject.getClass() == PointState.class)
					serializePoint((PointState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonState.class)
					serializeRadioButton((RadioButtonState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonGroupByIndexState.class)
					serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, buf, true);
				else	if (lObject.getClass() == RadioButtonGroupByKeyState.class)
					serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, buf, true);
				else	if (lObject.getClass() == RasterDataState.class)
					serializeRasterData((RasterDataState)lObject, buf, true);
				else	if (lObject.getClass() == RasterLayoutState.class)
					serializeRasterLayout((RasterLayoutState)lObject, buf, true);
				else	if (lObject.getClass() == ScrollContainerState.class)
					serializeScrollContainer((ScrollContainerState)lObject, buf, true);
				else	if (lObject.getClass() == SeriesState.class)
					serializeSeries((SeriesState)lObject, buf, true);
				else	if (lObject.getClass() == SimpleSeriesState.class)
					serializeSimpleSeries((SimpleSeriesState)lObject, buf, true);
				else	if (lObject.getClass() == TabState.class)
					serializeTab((TabState)lObject, buf, true);
				else	if (lObject.getClass() == TabStripState.class)
					serializeTabStrip((TabStripState)lObject, buf, true);
				else	if (lObject.getClass() == TableState.class)
					serializeTable((TableState)lObject, buf, true);
				else	if (lObject.getClass() == TableColumnState.class)
					serializeTableColumn((TableColumnState)lObject, buf, true);
				else	if (lObject.getClass() == TextEditState.class)
					serializeTextEdit((TextEditState)lObject, buf, true);
				else	if (lObject.getClass() == TextViewState.class)
					serializeTextView((TextViewState)lObject, buf, true);
				else	if (lObject.getClass() == TimeValueState.class)
					serializeTimeValue((TimeValueState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarState.class)
					serializeToolBar((ToolBarState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarButtonState.class)
					serializeToolBarButton((ToolBarButtonState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarDropDownByIndexState.class)
					serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarDropDownByKeyState.class)
					serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarInputFieldState.class)
					serializeToolBarInputField((ToolBarInputFieldState)lObject, buf, true);
				else	if (lObject.getClass() == ToolBarSeparatorState.class)
					serializeToolBarSeparator((ToolBarSeparatorState)lObject, buf, true);
				else	if (lObject.getClass() == TransparentContainerState.class)
					serializeTransparentContainer((TransparentContainerState)lObject, buf, true);
				else	if (lObject.getClass() == TrayState.class)
					serializeTray((TrayState)lObject, buf, true);
				else	if (lObject.getClass() == TreeState.class)
					serializeTree((TreeState)lObject, buf, true);
				else	if (lObject.getClass() == TreeItemTypeState.class)
					serializeTreeItemType((TreeItemTypeState)lObject, buf, true);
				else	if (lObject.getClass() == TreeNodeTypeState.class)
					serializeTreeNodeType((TreeNodeTypeState)lObject, buf, true);
				else	if (lObject.getClass() == UIElementState.class)
					serializeUIElement((UIElementState)lObject, buf, true);
				else	if (lObject.getClass() == UIElementContainerState.class)
					serializeUIElementContainer((UIElementContainerState)lObject, buf, true);
				else	if (lObject.getClass() == ViewContainerUIElementState.class)
					serializeViewContainerUIElement((ViewContainerUIElementState)lObject, buf, true);
				else	if (lObject.getClass() == ViewElementState.class)
					serializeViewElement((ViewElementState)lObject, buf, true);
			}
			// This popIndent balances the pushIndent opened for the ToolBarItems block. It must
			// run before the closing tag so that the tag lines up with its opening tag.
			popIndent();
			indent(buf);
			buf.append("</ToolBar.ToolBarItems>\n");
		}
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBar>\n");
		}
	}
	
	/**
	 * Writes a ToolBarButton. imageSource is a free-form string, so unlike the boolean attributes
	 * it goes through escapeXML.
	 */
	private void serializeToolBarButton(ToolBarButtonState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarButton");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasImageFirst())
				buf.append(" imageFirst=\"" + pState.getImageFirst() + "\"");
			if (pState.hasImageSource())
			{
				buf.append(" imageSource=\"");
				escapeXML(buf, pState.getImageSource());
				buf.append("\"");
			}
			if (pState.hasImageSource_isDependent())
				buf.append(" imageSource_isDependent=\"" + pState.getImageSource_isDependent() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasText_isDependent())
				buf.append(" text_isDependent=\"" + pState.getText_isDependent() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractButton(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarButton>\n");
		}
	}
	
	/**
	 * Writes a ToolBarDropDownByIndex. width is written escaped, and the body comes from
	 * AbstractDropDownByIndex.
	 */
	private void serializeToolBarDropDownByIndex(ToolBarDropDownByIndexState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarDropDownByIndex");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWidth())
			{
				buf.append(" width=\"");
				escapeXML(buf, pState.getWidth());
				buf.append("\"");
			}
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractDropDownByIndex(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarDropDownByIndex>\n");
		}
	}
	
	/**
	 * Writes a ToolBarDropDownByKey. It mirrors the by-index variant but takes its body from
	 * AbstractDropDownByKey.
	 */
	private void serializeToolBarDropDownByKey(ToolBarDropDownByKeyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarDropDownByKey");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			if (pState.hasWidth())
			{
				buf.append(" width=\"");
				escapeXML(buf, pState.getWidth());
				buf.append("\"");
			}
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractDropDownByKey(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarDropDownByKey>\n");
		}
	}
	
	/**
	 * Writes a ToolBarInputField. length and length_isDependent are written separately, each only
	 * when its own has-flag is set.
	 */
	private void serializeToolBarInputField(ToolBarInputFieldState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarInputField");
			if (pState.hasEnabled())
				buf.append(" enabled=\"" + pState.getEnabled() + "\"");
			if (pState.hasLength())
				buf.append(" length=\"" + pState.getLength() + "\"");
			if (pState.hasLength_isDependent())
				buf.append(" length_isDependent=\"" + pState.getLength_isDependent() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			if (pState.hasPasswordField())
				buf.append(" passwordField=\"" + pState.getPasswordField() + "\"");
			if (pState.hasReadOnly())
				buf.append(" readOnly=\"" + pState.getReadOnly() + "\"");
			if (pState.hasState())
				buf.append(" state=\"" + pState.getState() + "\"");
			if (pState.hasTooltip_isDependent())
				buf.append(" tooltip_isDependent=\"" + pState.getTooltip_isDependent() + "\"");
			if (pState.hasVisible())
				buf.append(" visible=\"" + pState.getVisible() + "\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractInputField(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarInputField>\n");
		}
	}
	
	/**
	 * Writes a ToolBarSeparator, whose only own attribute is name. Its body comes from
	 * ViewElement.
	 */
	private void serializeToolBarSeparator(ToolBarSeparatorState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<ToolBarSeparator");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeViewElement(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</ToolBarSeparator>\n");
		}
	}
	
	/**
	 * Writes a TranslatableConfigProperty with only a name attribute. Its content comes from the
	 * ConfigProperty part.
	 */
	private void serializeTranslatableConfigProperty(TranslatableConfigPropertyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TranslatableConfigProperty");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeConfigProperty(pState, buf, false);
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TranslatableConfigProperty>\n");
		}
	}
	
	/**
	 * Writes a TranslatableViewElementProperty. After the inherited content it may add a
	 * Definition block that holds a single Core.Reference element.
	 */
	private void serializeTranslatableViewElementProperty(TranslatableViewElementPropertyState pState, StringBuilder buf, boolean lWithEnclosingAttributes)
	{
		if (lWithEnclosingAttributes)
		{
			indent(buf);
			buf.append("<TranslatableViewElementProperty");
			if (pState.hasIsDependent())
				buf.append(" isDependent=\"" + pState.getIsDependent() + "\"");
			if (pState.hasMaxLength())
				buf.append(" maxLength=\"" + pState.getMaxLength() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, pState.getName());
			buf.append("\"");
			super.serializeCommonAttributes(pState, buf);
			buf.append(">\n");
			pushIndent();
		}
		
		serializeAbstractViewElementProperty(pState, buf, false);
		
		// The Definition block is written whether or not the enclosing tag is, so a subtype that
		// delegates here with false still gets its definition reference.
		if (pState.getDefinition() != null)
		{
			ReferenceManager.Reference lReference = pState.getDefinition();
			indent(buf);
			buf.append("<TranslatableViewElementProperty.Definition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The target MDO is only written when it differs from the one being serialized
			if (!lReference.getMDOName().equals(mMDOName) ||
				!lReference.getMDOPackage().equals(mMDOPackage) ||
				lReference.getMDOType() != mMDOType ||
				lReference.refersToMDO())
			{
				// These reference values are appended without escapeXML, unlike name and the other
				// string attributes. Any quote or ampersand in them reaches the output unchanged.
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// A reference to a whole MDO has no path. Every other reference writes its path, and
			// when the target is the current MDO that path is the only attribute.
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</TranslatableViewElementProperty.Definition>\n");
		}
		
		if (lWithEnclosingAttributes)
		{
			popIndent();
			indent(buf);
			buf.append("</TranslatableViewElementProperty>\n");
		}
	}

  /**
 * Writes Web Dynpro metamodel states as XML.
 */


  /**
   * Writes the opening tag with this type's own attributes, then delegates to the base type's
   * serializer with withEnclosingElements false so that only the base type's child elements are
   * added inside this tag. Passing false is what keeps the base type from writing a second, nested
   * start tag.
   */
  private void serializeTranslatableViewElementPropertyDef(TranslatableViewElementPropertyDefState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TranslatableViewElementPropertyDef");
      if (state.hasAdvanced())
      {
        buf.append(" advanced=\"").append(state.getAdvanced()).append("\"");
      }

      if (state.hasApiVisible())
      {
        buf.append(" apiVisible=\"").append(state.getApiVisible()).append("\"");
      }

      if (state.hasBindable())
      {
        buf.append(" bindable=\"").append(state.getBindable()).append("\"");
      }

      if (state.hasBindingType())
      {
        buf.append(" bindingType=\"").append(state.getBindingType()).append("\"");
      }

      if (state.hasConvertible())
      {
        buf.append(" convertible=\"").append(state.getConvertible()).append("\"");
      }

      if (state.hasDdicBindable())
      {
        buf.append(" ddicBindable=\"").append(state.getDdicBindable()).append("\"");
      }

      if (state.hasDefaultMaxLength())
      {
        buf.append(" defaultMaxLength=\"").append(state.getDefaultMaxLength()).append("\"");
      }

      if (state.hasDependencySupported())
      {
        buf.append(" dependencySupported=\"").append(state.getDependencySupported()).append("\"");
      }

      if (state.hasDeprecatedSince())
      {
        buf.append(" deprecatedSince=\"").append(state.getDeprecatedSince()).append("\"");
      }

      // The name attribute is always written, even when it has no has-check, and it is escaped,
      // whereas the boolean and enumerated values above are appended raw. Attributes come out in
      // alphabetical order, so name sits between deprecatedSince and primary.
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasPrimary())
      {
        buf.append(" primary=\"").append(state.getPrimary()).append("\"");
      }

      if (state.hasReadonly())
      {
        buf.append(" readonly=\"").append(state.getReadonly()).append("\"");
      }

      if (state.hasRequired())
      {
        buf.append(" required=\"").append(state.getRequired()).append("\"");
      }

      if (state.hasTextType())
      {
        buf.append(" textType=\"").append(state.getTextType()).append("\"");
      }

      // Common attributes go after the type-specific ones and before the closing '>', so they stay
      // inside the start tag.
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      // The pushIndent here must be matched by the popIndent before the end tag; an exception
      // between them leaves the indent level raised for later output.
      pushIndent();
    }
    serializeAbstractViewElementPropertyDef(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TranslatableViewElementPropertyDef>\n");
    }
  }

  /**
   * Inherits its children and layout from UIElementContainer, which is called with false so only
   * its nested elements are emitted inside this tag.
   */
  private void serializeTransparentContainer(TransparentContainerState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TransparentContainer");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasHeight())
      {
        // Free-text sizes such as height and width are escaped, unlike flag values, because they
        // are strings that may contain markup characters.
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElementContainer(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TransparentContainer>\n");
    }
  }

  /**
   * A Tray is a scroll container with an optional header caption and toolbar, each written as a
   * property element after the inherited content.
   */
  private void serializeTray(TrayState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<Tray");
      if (state.hasDesign())
      {
        buf.append(" design=\"").append(state.getDesign()).append("\"");
      }
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasExpanded())
      {
        buf.append(" expanded=\"").append(state.getExpanded()).append("\"");
      }
      if (state.hasHasContentPadding())
      {
        buf.append(" hasContentPadding=\"").append(state.getHasContentPadding()).append("\"");
      }
      if (state.hasHeight())
      {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasScrollingMode())
      {
        buf.append(" scrollingMode=\"").append(state.getScrollingMode()).append("\"");
      }
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeScrollContainer(state, buf, false);
    // Header and ToolBar are skipped when null, so an absent header produces no Tray.Header
    // element at all rather than an empty one.
    if (state.getHeader() != null)
    {
      CaptionState lCaptionState = state.getHeader();
      indent(buf);
      buf.append("<Tray.Header>\n");
      pushIndent();
      serializeCaption(lCaptionState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Tray.Header>\n");
    }
    if (state.getToolBar() != null)
    {
      ToolBarState lToolBarState = state.getToolBar();
      indent(buf);
      buf.append("<Tray.ToolBar>\n");
      pushIndent();
      serializeToolBar(lToolBarState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Tray.ToolBar>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</Tray>\n");
    }
  }

  /**
   * The Tree.NodeTypes section is written only when hasNodeType reports entries, so an empty
   * collection yields no wrapper element.
   */
  private void serializeTree(TreeState state, StringBuilder buf, boolean withEnclosingElements)
  {

    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<Tree");
      if (state.hasDefaultItemIconSource())
      {
        buf.append(" defaultItemIconSource=\"");
        escapeXML(buf, state.getDefaultItemIconSource());
        buf.append("\"");
      }
      if (state.hasDefaultNodeIconSource())
      {
        buf.append(" defaultNodeIconSource=\"");
        escapeXML(buf, state.getDefaultNodeIconSource());
        buf.append("\"");
      }
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasMinHeight())
      {
        buf.append(" minHeight=\"");
        escapeXML(buf, state.getMinHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasRootVisible())
      {
        buf.append(" rootVisible=\"").append(state.getRootVisible()).append("\"");
      }
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElement(state, buf, false);
    if (state.hasNodeType())
    {
      indent(buf);
      buf.append("<Tree.NodeTypes>\n");
      pushIndent();

      // Dispatch compares exact runtime classes with ==, not instanceof, so a subclass of
      // TreeItemTypeState or TreeNodeTypeState matches neither branch and is written nowhere; the
      // element is silently dropped from the output rather than causing an error.
      for (Iterator it = state.getNodeTypesCollection().iterator(); it.hasNext();)
      {
        Object lObject = it.next();
        if (lObject.getClass() == TreeItemTypeState.class)
        {
          serializeTreeItemType((TreeItemTypeState) lObject, buf, true);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class)
        {
          serializeTreeNodeType((TreeNodeTypeState) lObject, buf, true);
        }
      }

      popIndent();
      indent(buf);
      buf.append("</Tree.NodeTypes>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</Tree>\n");
    }
  }

  /**
   * TreeItemType and TreeNodeType write identical attributes and share
   * serializeAbstractTreeNodeType; only the tag name differs.
   */
  private void serializeTreeItemType(TreeItemTypeState state, StringBuilder buf, boolean withEnclosingElements)
  {

    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TreeItemType");
      if (state.hasIconSource())
      {
        buf.append(" iconSource=\"");
        escapeXML(buf, state.getIconSource());
        buf.append("\"");
      }
      if (state.hasIgnoreAction())
      {
        buf.append(" ignoreAction=\"").append(state.getIgnoreAction()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeAbstractTreeNodeType(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TreeItemType>\n");
    }
  }

  private void serializeTreeNodeType(TreeNodeTypeState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<TreeNodeType");
      if (state.hasIconSource())
      {
        buf.append(" iconSource=\"");
        escapeXML(buf, state.getIconSource());
        buf.append("\"");
      }
      if (state.hasIgnoreAction())
      {
        buf.append(" ignoreAction=\"").append(state.getIgnoreAction()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeAbstractTreeNodeType(state, buf, false);
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</TreeNodeType>\n");
    }
  }

  /**
   * Writes no element of its own for any value of withEnclosingElements; only the
   * CommonDevelopmentObject content is emitted, always without enclosing tags.
   */
  private void serializeType(TypeState state, StringBuilder buf, boolean withEnclosingElements)
  {
    serializeCommonDevelopmentObject(state, buf, false);
  }

  /**
   * UIElement is the base for most controls: subclasses call it with false to add the shared view
   * element content and the optional LayoutData section under their own tag.
   */
  private void serializeUIElement(UIElementState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<UIElement");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeViewElement(state, buf, false);
    // LayoutData is optional; when null the UIElement.LayoutData element is omitted entirely.
    if (state.getLayoutData() != null)
    {
      LayoutDataState lLayoutDataState = state.getLayoutData();
      indent(buf);
      buf.append("<UIElement.LayoutData>\n");
      pushIndent();

      // Layout data is matched by exact class, so the plain LayoutDataState branch only catches
      // instances of that class itself; a subclass not listed here produces an empty
      // UIElement.LayoutData wrapper.
      if (lLayoutDataState.getClass() == FlowDataState.class)
      {
        serializeFlowData((FlowDataState) lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == GridDataState.class)
      {
        serializeGridData((GridDataState) lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == LayoutDataState.class)
      {
        serializeLayoutData(lLayoutDataState, buf, true);
      }
      else if (lLayoutDataState.getClass() == RasterDataState.class)
      {
        serializeRasterData((RasterDataState) lLayoutDataState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</UIElement.LayoutData>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</UIElement>\n");
    }
  }

  /**
   * Children are written before the layout, so a reader expecting Layout first would see them in
   * the opposite order.
   */
  private void serializeUIElementContainer(UIElementContainerState state, StringBuilder buf, boolean withEnclosingElements)
  {
    if (withEnclosingElements)
    {
      indent(buf);
      buf.append("<UIElementContainer");
      if (state.hasEnabled())
      {
        buf.append(" enabled=\"").append(state.getEnabled()).append("\"");
      }
      if (state.hasHeight())
      {
        buf.append(" height=\"");
        escapeXML(buf, state.getHeight());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if (state.hasTooltip_isDependent())
      {
        buf.append(" tooltip_isDependent=\"").append(state.getTooltip_isDependent()).append("\"");
      }
      if (state.hasVisible())
      {
        buf.append(" visible=\"").append(state.getVisible()).append("\"");
      }
      if (state.hasWidth())
      {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      super.serializeCommonAttributes(state, buf);
      buf.append(">\n");
      pushIndent();
    }
    serializeUIElement(state, buf, false);
    // The Children section depends on hasChild, so no empty UIElementContainer.Children element is
    // produced for a container without children.
    if (state.hasChild())
    {
      indent(buf);
      buf.append("<UIElementContainer.Children>\n");
      pushIndent();

      // Each child is matched by its exact class, so a new UI element type must get its own branch
      // here or it vanishes from the Children section without error. Order of the branches does
      // not matter because the == tests are mutually exclusive.
      for (Iterator it = state.getChildrenCollection().iterator(); it.hasNext();)
      {
        Object lObject = it.next();
        if (lObject.getClass() == BusinessGraphicsState.class)
        {
          serializeBusinessGraphics((BusinessGraphicsState) lObject, buf, true);
        }
        else if (lObject.getClass() == ButtonState.class)
        {
          serializeButton((ButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == CaptionState.class)
        {
          serializeCaption((CaptionState) lObject, buf, true);
        }
        else if (lObject.getClass() == CheckBoxState.class)
        {
          serializeCheckBox((CheckBoxState) lObject, buf, true);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class)
        {
          serializeCheckBoxGroup((CheckBoxGroupState) lObject, buf, true);
        }
        else if (lObject.getClass() == DropDownByIndexState.class)
        {
          serializeDropDownByIndex((DropDownByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == DropDownByKeyState.class)
        {
          serializeDropDownByKey((DropDownByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == GroupState.class)
        {
          serializeGroup((GroupState) lObject, buf, true);
        }
        else if (lObject.getClass() == IFrameState.class)
        {
          serializeIFrame((IFrameState) lObject, buf, true);
        }
        else if (lObject.getClass() == ImageState.class)
        {
          serializeImage((ImageState) lObject, buf, true);
        }
        else if (lObject.getClass() == InputFieldState.class)
        {
          serializeInputField((InputFieldState) lObject, buf, true);
        }
        else if (lObject.getClass() == InvisibleElementState.class)
        {
          serializeInvisibleElement((InvisibleElementState) lObject, buf, true);
        }
        else if (lObject.getClass() == LabelState.class)
        {
          serializeLabel((LabelState) lObject, buf, true);
        }
        else if (lObject.getClass() == LinkToActionState.class)
        {
          serializeLinkToAction((LinkToActionState) lObject, buf, true);
        }
        else if (lObject.getClass() == LinkToURLState.class)
        {
          serializeLinkToURL((LinkToURLState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonState.class)
        {
          serializeRadioButton((RadioButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
        {
          serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
        {
          serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == ScrollContainerState.class)
        {
          serializeScrollContainer((ScrollContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == TabStripState.class)
        {
          serializeTabStrip((TabStripState) lObject, buf, true);
        }
        else if (lObject.getClass() == TableState.class)
        {
          serializeTable((TableState) lObject, buf, true);
        }
        else if (lObject.getClass() == TextEditState.class)
        {
          serializeTextEdit((TextEditState) lObject, buf, true);
        }
        else if (lObject.getClass() == TextViewState.class)
        {
          serializeTextView((TextViewState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarButtonState.class)
        {
          serializeToolBarButton((ToolBarButtonState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
        {
          serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
        {
          serializeToolBarDropDownByKey((ToolBarDropDownByKeyState) lObject, buf, true);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class)
        {
          serializeToolBarInputField((ToolBarInputFieldState) lObject, buf, true);
        }
        else if (lObject.getClass() == TransparentContainerState.class)
        {
          serializeTransparentContainer((TransparentContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == TrayState.class)
        {
          serializeTray((TrayState) lObject, buf, true);
        }
        else if (lObject.getClass() == TreeState.class)
        {
          serializeTree((TreeState) lObject, buf, true);
        }
        else if (lObject.getClass() == UIElementState.class)
        {
          serializeUIElement((UIElementState) lObject, buf, true);
        }
        else if (lObject.getClass() == UIElementContainerState.class)
        {
          serializeUIElementContainer((UIElementContainerState) lObject, buf, true);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class)
        {
          serializeViewContainerUIElement((ViewContainerUIElementState) lObject, buf, true);
        }
      }

      popIndent();
      indent(buf);
      buf.append("</UIElementContainer.Children>\n");
    }
    // The layout is written only when one is set; a container with none gets no
    // UIElementContainer.Layout element.
    if (state.getLayout() != null)
    {
      LayoutState lLayoutState = state.getLayout();
      indent(buf);
      buf.append("<UIElementContainer.Layout>\n");
      pushIndent();

      // As with layout data, an unlisted LayoutState subclass leaves an empty
      // UIElementContainer.Layout element, because the wrapper is written before the type is
      // checked.
      if (lLayoutState.getClass() == FlowLayoutState.class)
      {
        serializeFlowLayout((FlowLayoutState) lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == GridLayoutState.class)
      {
        serializeGridLayout((GridLayoutState) lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == LayoutState.class)
      {
        serializeLayout(lLayoutState, buf, true);
      }
      else if (lLayoutState.getClass() == RasterLayoutState.class)
      {
        serializeRasterLayout((RasterLayoutState) lLayoutState, buf, true);
      }

      popIndent();
      indent(buf);
      buf.append("</UIElementContainer.Layout>\n");
    }
    if (withEnclosingElements)
    {
      popIndent();
      indent(buf);
      buf.append("</UIElementContainer>\n");
    }
  }

  /**
 * <pre>
 * This class is generated to write metamodel states into an XML file.
 * 
 * Filename  :  WebDynproXMLMarshaller.java
 * 
 * </pre>
 */

	/**
	 * Writes one UIElementContextBinding. With withEnclosingElements false, only the child
	 * elements are written, so a subclass serializer can reuse this body inside its own element;
	 * start and end tags must stay paired with pushIndent and popIndent.
	 */
	private void serializeUIElementContextBinding(final UIElementContextBindingState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementContextBinding");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (state.hasFormattingOption()) {
			indent(buf);
			buf.append("<UIElementContextBinding.FormattingOptions>\n");
			pushIndent();
			for (Iterator it = state.getFormattingOptionsCollection().iterator(); it.hasNext();) {
				this.serializeFormattingOption((FormattingOptionState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.FormattingOptions>\n");
		}
		if (state.getBoundContextElement() != null) {
			ReferenceManager.Reference lReference = state.getBoundContextElement();
			indent(buf);
			buf.append("<UIElementContextBinding.BoundContextElement>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The package, name and type attributes are left out only when the reference points
			// inside the object being written (same mMDOName, mMDOPackage and mMDOType) and is not
			// itself a whole-object reference; a reader then resolves the path against the current
			// object. A reference to a whole object always carries all three.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			// A path is written only for references to elements inside an object; a whole-object
			// reference is fully identified by package, name and type.
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.BoundContextElement>\n");
		}
		if (state.hasTypeComponentPathElement()) {
			indent(buf);
			buf.append("<UIElementContextBinding.TypeComponentPathElements>\n");
			pushIndent();
			for (Iterator it = state.getTypeComponentPathElementsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				// Any model name other than "WebDynpro" makes this a foreign reference, written as
				// Core.ForeignReference with its modelName attribute.
				boolean isForeign = ! lReference.getModelName().equals("WebDynpro");
				if (isForeign) {
					indent(buf);
					buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
				} else {
					indent(buf);
					buf.append("<Core.Reference");
				} // end if
				// Foreign references always carry package, name and type, because the short form
				// is only meaningful relative to the current object in this model.
				if (isForeign || ! lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				} // end if 
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				} // end if 
				buf.append("/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.TypeComponentPathElements>\n");
		}
		if (state.getUIElementProperty() != null) {
			ReferenceManager.Reference lReference = state.getUIElementProperty();
			indent(buf);
			buf.append("<UIElementContextBinding.UIElementProperty>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding.UIElementProperty>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementContextBinding>\n");
		}
	}
	/**
	 * Writes a UIElementDefinition as a root document. The enclosing form starts with an XML
	 * comment and namespace declarations, so it is meant for the top of a file rather than
	 * nesting.
	 */
	private void serializeUIElementDefinition(final UIElementDefinitionState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<UIElementDefinition");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.UIElementDefinition:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// Version is written only when positive, so a version of zero or less leaves the
			// attribute out.
			int version = ((MainDevelopmentObjectState)state).getVersion();
			if (version > 0) {
				buf.append(" version=\"" + version + "\"");
			} // end if 
			if (state.hasAbstract()) {
				buf.append(" abstract=\"" + state.getAbstract() + "\"");
			} // end if 
			if (state.hasCategory()) {
				buf.append(" category=\"" + state.getCategory() + "\"");
			} // end if 
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			} // end if 
			if (state.hasIsViewContainerUIElement()) {
				buf.append(" isViewContainerUIElement=\"" + state.getIsViewContainerUIElement() + "\"");
			} // end if 
			if (state.hasLabelSupport()) {
				buf.append(" labelSupport=\"" + state.getLabelSupport() + "\"");
			} // end if 
			// Unlike nested elements, name and package here are appended without escapeXML.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Metamodel annotations come before the inherited view element content, and both come
		// before Parent and AccessibilityInfo; this order sets the element order in the file.
		serializeMetamodelAnnotations(state,buf);
		serializeViewElementDefinition(state,buf, false);
		if (state.getParent() != null) {
			ReferenceManager.Reference lReference = state.getParent();
			indent(buf);
			buf.append("<UIElementDefinition.Parent>\n");
			pushIndent();
			indent(buf);
			// Parent is always written in long form with package, name and type, even when it
			// points into the current object.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"");
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition.Parent>\n");
		}
		if (state.getAccessibilityInfo() != null) {
			AccessibilityInfoState lAccessibilityInfoState = state.getAccessibilityInfo();
			indent(buf);
			buf.append("<UIElementDefinition.AccessibilityInfo>\n");
			pushIndent();
			// The accessibility info is written with its own enclosing element inside the
			// UIElementDefinition.AccessibilityInfo wrapper.
			this.serializeAccessibilityInfo(lAccessibilityInfoState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition.AccessibilityInfo>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementDefinition>\n");
		}
	}
	/**
	 * Writes a UIElementEventBinding; the inherited event binding content comes first, then the
	 * BoundAction and UIElementEvent references, each omitted when null.
	 */
	private void serializeUIElementEventBinding(final UIElementEventBindingState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementEventBinding");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeEventBinding(state,buf, false);
		if (state.getBoundAction() != null) {
			ReferenceManager.Reference lReference = state.getBoundAction();
			indent(buf);
			buf.append("<UIElementEventBinding.BoundAction>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Same short-form rule as the other references: package, name and type are dropped
			// only for a path reference within the current object.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding.BoundAction>\n");
		}
		if (state.getUIElementEvent() != null) {
			ReferenceManager.Reference lReference = state.getUIElementEvent();
			indent(buf);
			buf.append("<UIElementEventBinding.UIElementEvent>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			} // end if 
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			} // end if 
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding.UIElementEvent>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementEventBinding>\n");
		}
	}
	/**
	 * Writes a UIElementLibrary as a root document, with the same header comment, namespaces and
	 * version rule as UIElementDefinition.
	 */
	private void serializeUIElementLibrary(final UIElementLibraryState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<UIElementLibrary");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.UIElementLibrary:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			int version = ((MainDevelopmentObjectState)state).getVersion();
			if (version > 0) {
				buf.append(" version=\"" + version + "\"");
			} // end if 
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			} // end if 
			buf.append(" name=\"" + state.getName() + "\"");
			// The runtime Java package values are escaped, unlike name and package, and each is
			// written only when set.
			if (state.hasRuntimeJavaPackageApi()) {
				buf.append(" runtimeJavaPackageApi=\"");
escapeXML(buf, state.getRuntimeJavaPackageApi());
				buf.append("\"");
			} // end if 
			if (state.hasRuntimeJavaPackageImpl()) {
				buf.append(" runtimeJavaPackageImpl=\"");
escapeXML(buf, state.getRuntimeJavaPackageImpl());
				buf.append("\"");
			} // end if 
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeMetamodelAnnotations(state,buf);
		serializeCommonDevelopmentObject(state,buf, false);
		// Layout, container, UI element and view element definitions are separate objects, so they
		// are listed as plain Core.Reference entries with package, name and type and never a path.
		if (state.hasLayoutDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.LayoutDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getLayoutDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.LayoutDefinitions>\n");
		}
		if (state.hasMarkerInterface()) {
			indent(buf);
			buf.append("<UIElementLibrary.MarkerInterfaces>\n");
			pushIndent();
			for (Iterator it = state.getMarkerInterfacesCollection().iterator(); it.hasNext();) {
				this.serializeMarkerInterface((MarkerInterfaceState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.MarkerInterfaces>\n");
		}
		if (state.hasTaggedValue()) {
			indent(buf);
			buf.append("<UIElementLibrary.TaggedValues>\n");
			pushIndent();
			for (Iterator it = state.getTaggedValuesCollection().iterator(); it.hasNext();) {
				this.serializeTaggedValue((TaggedValueState)it.next(), buf, true);
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.TaggedValues>\n");
		}
		if (state.hasUIElementContainerDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.UIElementContainerDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getUIElementContainerDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UIElementContainerDefinitions>\n");
		}
		if (state.hasUIElementDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.UIElementDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getUIElementDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UIElementDefinitions>\n");
		}
		if (state.hasViewElementDefinition()) {
			indent(buf);
			buf.append("<UIElementLibrary.ViewElementDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getViewElementDefinitionsCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference= (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType()).append("\"/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.ViewElementDefinitions>\n");
		}
		// Used libraries follow the same short-form rule as the other references, so a path into
		// this library is written without package, name and type.
		if (state.hasUsedLibrary()) {
			indent(buf);
			buf.append("<UIElementLibrary.UsedLibraries>\n");
			pushIndent();
			for (Iterator it = state.getUsedLibrariesCollection().iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference");
				if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				} // end if 
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				} // end if 
				buf.append("/>\n");
			} // end for
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary.UsedLibraries>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementLibrary>\n");
		}
	}
	/**
	 * Writes a UIElementProfileReference; version is an optional attribute here, set only when
	 * hasVersion reports a value.
	 */
	private void serializeUIElementProfileReference(final UIElementProfileReferenceState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIElementProfileReference");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasVersion()) {
				buf.append(" version=\"" + state.getVersion() + "\"");
			} // end if 
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIElementProfileReference>\n");
		}
	}
	/**
	 * Writes a UIText element; apart from its name, all content comes from the common development
	 * object part.
	 */
	private void serializeUIText(final UITextState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UIText");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UIText>\n");
		}
	}
	/**
	 * Writes a Validator element; visibility is optional and the body reuses the procedure
	 * serializer without enclosing tags.
	 */
	private void serializeValidator(final ValidatorState state, final StringBuilder buf, final boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Validator");
			buf.append(" name=\"");
escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasVisibility()) {
				buf.append(" visibility=\"" + state.getVisibility() + "\"");
			} // end if 
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeProcedure(state,buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Validator>\n");
		}
	}

	

	/** Serializes a State of type <code>ViewState</code> as XML to the given buffer.
  * @param state - the element state (browsed structure model)
  * @param buf - the target buffer
  * @param withEnclosingElements - the selector for the contents to be serialized.
  * When set to true, the enclosing element with its attributes is written around the contents.<br>
  * When set to false, only the contents are written.<br>
  * This parameter is set to false when a derived class serializes the contents
  * of its base class.
  */
 private void serializeView(ViewState state, StringBuilder buf, boolean withEnclosingElements) {

  if (withEnclosingElements) {
   buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
   indent(buf);
   buf.append("<View");
   buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
   buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.View:3.0\"");
   buf.append(" mmRelease=\"7.00\"");
   buf.append(" mmVersion=\"3.0\"");
   buf.append(" mmTimestamp=\"1442427786044\"");
   // The state must also be a MainDevelopmentObjectState, or this cast throws ClassCastException.
   // The same holds for the package cast below.
   int version = ((MainDevelopmentObjectState)state).getVersion();
   // The version attribute is written only for positive values. For example, version 3 gives
   // version="3", while 0 or a negative value omits the attribute entirely.
   if (version > 0) {
    buf.append(" version=\"" + version + "\"");
   }
   if (state.hasLifespan()) {
    buf.append(" lifespan=\"" + state.getLifespan() + "\"");
   }
   buf.append(" name=\"" + state.getName() + "\"");
   if (state.hasType()) {
    buf.append(" type=\"" + state.getType() + "\"");
   }
   buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
   buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
   // Common attributes must go in before the start tag is closed with ">". Moving this call after
   // the close would put them into element content.
   super.serializeCommonAttributes(state, buf);
   
   buf.append(">\n");
   // This pushIndent is balanced by the popIndent at the end of the method when
   // withEnclosingElements is true. Both calls must stay under the same condition, or later output
   // is misindented.
   pushIndent();
  }

  // Annotations come first, then the inherited AbstractView contents, then this class's own
  // aggregations. The inherited part is passed false so that it does not open a second enclosing
  // element inside View.
  serializeMetamodelAnnotations(state, buf);
  serializeAbstractView(state, buf, false);
  
  
  // The parent is written only when set.
  if ((state.getParent() != null)) {
   ReferenceManager.Reference lReference= state.getParent();
   indent(buf);
   buf.append("<View.Parent>\n");
   pushIndent();
   indent(buf);
   buf.append("<Core.Reference");
   // Unlike the ViewAreaDefinition reference, package, name and type are always written here, even
   // when the reference points into the current development object.
   buf.append(" package=\"").append(lReference.getMDOPackage()).append("\"");
   buf.append(" name=\"").append(lReference.getMDOName()).append("\"");
   buf.append(" type=\"").append(lReference.getMDOType()).append("\"");
   // A reference that names a whole development object carries no path. Only references to an
   // element inside an object get the path attribute.
   if (! lReference.refersToMDO()) {
    buf.append(" path=\"").append(lReference.getPath()).append("\""); 
   }
   buf.append("/>\n");
   popIndent();
   indent(buf);
   buf.append("</View.Parent>\n");
  }
  // The ContextMenus wrapper is emitted only when hasContextMenu reports true. With no context
  // menu there is no empty wrapper element.
  if (state.hasContextMenu()) {
   indent(buf);
   buf.append("<View.ContextMenus>\n");
   pushIndent();
   
   Iterator it = state.getContextMenusCollection().iterator();
   while (it.hasNext()) {
    Object lObject = it.next();
    // Dispatch uses exact class equality, not instanceof, so a subclass of any listed state
    // matches none of the branches and writes nothing. The branch order therefore has no effect,
    // and adding a new element type means adding its own branch here and in the root container
    // dispatch.
    if (lObject.getClass() == BusinessGraphicsState.class) {
     serializeBusinessGraphics((BusinessGraphicsState)lObject, buf, true);
    }
    else if (lObject.getClass() == ButtonState.class) {
     serializeButton((ButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == CaptionState.class) {
     serializeCaption((CaptionState)lObject, buf, true);
    }
    else if (lObject.getClass() == CategoryState.class) {
     serializeCategory((CategoryState)lObject, buf, true);
    }
    else if (lObject.getClass() == CheckBoxState.class) {
     serializeCheckBox((CheckBoxState)lObject, buf, true);
    }
    else if (lObject.getClass() == CheckBoxGroupState.class) {
     serializeCheckBoxGroup((CheckBoxGroupState)lObject, buf, true);
    }
    else if (lObject.getClass() == DropDownByIndexState.class) {
     serializeDropDownByIndex((DropDownByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == DropDownByKeyState.class) {
     serializeDropDownByKey((DropDownByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == FlowDataState.class) {
     serializeFlowData((FlowDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == FlowLayoutState.class) {
     serializeFlowLayout((FlowLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == GridDataState.class) {
     serializeGridData((GridDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == GridLayoutState.class) {
     serializeGridLayout((GridLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == GroupState.class) {
     serializeGroup((GroupState)lObject, buf, true);
    }
    else if (lObject.getClass() == IFrameState.class) {
     serializeIFrame((IFrameState)lObject, buf, true);
    }
    else if (lObject.getClass() == ImageState.class) {
     serializeImage((ImageState)lObject, buf, true);
    }
    else if (lObject.getClass() == InputFieldState.class) {
     serializeInputField((InputFieldState)lObject, buf, true);
    }
    else if (lObject.getClass() == InvisibleElementState.class) {
     serializeInvisibleElement((InvisibleElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == LabelState.class) {
     serializeLabel((LabelState)lObject, buf, true);
    }
    else if (lObject.getClass() == LayoutState.class) {
     serializeLayout((LayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == LayoutDataState.class) {
     serializeLayoutData((LayoutDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == LinkToActionState.class) {
     serializeLinkToAction((LinkToActionState)lObject, buf, true);
    }
    else if (lObject.getClass() == LinkToURLState.class) {
     serializeLinkToURL((LinkToURLState)lObject, buf, true);
    }
    else if (lObject.getClass() == NumericValueState.class) {
     serializeNumericValue((NumericValueState)lObject, buf, true);
    }
    else if (lObject.getClass() == PointState.class) {
     serializePoint((PointState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonState.class) {
     serializeRadioButton((RadioButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
     serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
     serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == RasterDataState.class) {
     serializeRasterData((RasterDataState)lObject, buf, true);
    }
    else if (lObject.getClass() == RasterLayoutState.class) {
     serializeRasterLayout((RasterLayoutState)lObject, buf, true);
    }
    else if (lObject.getClass() == ScrollContainerState.class) {
     serializeScrollContainer((ScrollContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == SeriesState.class) {
     serializeSeries((SeriesState)lObject, buf, true);
    }
    else if (lObject.getClass() == SimpleSeriesState.class) {
     serializeSimpleSeries((SimpleSeriesState)lObject, buf, true);
    }
    else if (lObject.getClass() == TabState.class) {
     serializeTab((TabState)lObject, buf, true);
    }
    else if (lObject.getClass() == TabStripState.class) {
     serializeTabStrip((TabStripState)lObject, buf, true);
    }
    else if (lObject.getClass() == TableState.class) {
     serializeTable((TableState)lObject, buf, true);
    }
    else if (lObject.getClass() == TableColumnState.class) {
     serializeTableColumn((TableColumnState)lObject, buf, true);
    }
    else if (lObject.getClass() == TextEditState.class) {
     serializeTextEdit((TextEditState)lObject, buf, true);
    }
    else if (lObject.getClass() == TextViewState.class) {
     serializeTextView((TextViewState)lObject, buf, true);
    }
    else if (lObject.getClass() == TimeValueState.class) {
     serializeTimeValue((TimeValueState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarState.class) {
     serializeToolBar((ToolBarState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarButtonState.class) {
     serializeToolBarButton((ToolBarButtonState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
     serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
     serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarInputFieldState.class) {
     serializeToolBarInputField((ToolBarInputFieldState)lObject, buf, true);
    }
    else if (lObject.getClass() == ToolBarSeparatorState.class) {
     serializeToolBarSeparator((ToolBarSeparatorState)lObject, buf, true);
    }
    else if (lObject.getClass() == TransparentContainerState.class) {
     serializeTransparentContainer((TransparentContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == TrayState.class) {
     serializeTray((TrayState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeState.class) {
     serializeTree((TreeState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeItemTypeState.class) {
     serializeTreeItemType((TreeItemTypeState)lObject, buf, true);
    }
    else if (lObject.getClass() == TreeNodeTypeState.class) {
     serializeTreeNodeType((TreeNodeTypeState)lObject, buf, true);
    }
    else if (lObject.getClass() == UIElementState.class) {
     serializeUIElement((UIElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == UIElementContainerState.class) {
     serializeUIElementContainer((UIElementContainerState)lObject, buf, true);
    }
    else if (lObject.getClass() == ViewContainerUIElementState.class) {
     serializeViewContainerUIElement((ViewContainerUIElementState)lObject, buf, true);
    }
    else if (lObject.getClass() == ViewElementState.class) {
     // ViewElementState is tested last only by position, since exact class matching makes order
     // irrelevant. An object of an unlisted class falls through silently, leaving the ContextMenus
     // wrapper with fewer children.
     serializeViewElement((ViewElementState)lObject, buf, true);
    }
   }
   
   // This pops the indent pushed after the opening ContextMenus tag. The pop comes before
   // indent(buf) so the closing tag lines up with its opening tag.
   popIndent();
   indent(buf);
   buf.append("</View.ContextMenus>\n");
  }
  if (state.getRootUIElementContainer() != null) {
   ViewElementState lViewElementState= state.getRootUIElementContainer();
   indent(buf);
   buf.append("<View.RootUIElementContainer>\n");
   pushIndent();
   // This is the same exact-class dispatch as the context menus. A root container whose runtime
   // class is not listed produces an empty RootUIElementContainer element rather than an error.
   if (lViewElementState.getClass() == BusinessGraphicsState.class) {
    serializeBusinessGraphics((BusinessGraphicsState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ButtonState.class) {
    serializeButton((ButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CaptionState.class) {
    serializeCaption((CaptionState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CategoryState.class) {
    serializeCategory((CategoryState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CheckBoxState.class) {
    serializeCheckBox((CheckBoxState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == CheckBoxGroupState.class) {
    serializeCheckBoxGroup((CheckBoxGroupState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == DropDownByIndexState.class) {
    serializeDropDownByIndex((DropDownByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == DropDownByKeyState.class) {
    serializeDropDownByKey((DropDownByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == FlowDataState.class) {
    serializeFlowData((FlowDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == FlowLayoutState.class) {
    serializeFlowLayout((FlowLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GridDataState.class) {
    serializeGridData((GridDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GridLayoutState.class) {
    serializeGridLayout((GridLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == GroupState.class) {
    serializeGroup((GroupState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == IFrameState.class) {
    serializeIFrame((IFrameState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ImageState.class) {
    serializeImage((ImageState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == InputFieldState.class) {
    serializeInputField((InputFieldState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == InvisibleElementState.class) {
    serializeInvisibleElement((InvisibleElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LabelState.class) {
    serializeLabel((LabelState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LayoutState.class) {
    serializeLayout((LayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LayoutDataState.class) {
    serializeLayoutData((LayoutDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LinkToActionState.class) {
    serializeLinkToAction((LinkToActionState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == LinkToURLState.class) {
    serializeLinkToURL((LinkToURLState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == NumericValueState.class) {
    serializeNumericValue((NumericValueState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == PointState.class) {
    serializePoint((PointState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonState.class) {
    serializeRadioButton((RadioButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonGroupByIndexState.class) {
    serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RadioButtonGroupByKeyState.class) {
    serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RasterDataState.class) {
    serializeRasterData((RasterDataState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == RasterLayoutState.class) {
    serializeRasterLayout((RasterLayoutState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ScrollContainerState.class) {
    serializeScrollContainer((ScrollContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == SeriesState.class) {
    serializeSeries((SeriesState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == SimpleSeriesState.class) {
    serializeSimpleSeries((SimpleSeriesState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TabState.class) {
    serializeTab((TabState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TabStripState.class) {
    serializeTabStrip((TabStripState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TableState.class) {
    serializeTable((TableState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TableColumnState.class) {
    serializeTableColumn((TableColumnState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TextEditState.class) {
    serializeTextEdit((TextEditState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TextViewState.class) {
    serializeTextView((TextViewState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TimeValueState.class) {
    serializeTimeValue((TimeValueState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarState.class) {
    serializeToolBar((ToolBarState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarButtonState.class) {
    serializeToolBarButton((ToolBarButtonState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarDropDownByIndexState.class) {
    serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarDropDownByKeyState.class) {
    serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarInputFieldState.class) {
    serializeToolBarInputField((ToolBarInputFieldState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ToolBarSeparatorState.class) {
    serializeToolBarSeparator((ToolBarSeparatorState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TransparentContainerState.class) {
    serializeTransparentContainer((TransparentContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TrayState.class) {
    serializeTray((TrayState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeState.class) {
    serializeTree((TreeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeItemTypeState.class) {
    serializeTreeItemType((TreeItemTypeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == TreeNodeTypeState.class) {
    serializeTreeNodeType((TreeNodeTypeState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == UIElementState.class) {
    serializeUIElement((UIElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == UIElementContainerState.class) {
    serializeUIElementContainer((UIElementContainerState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ViewContainerUIElementState.class) {
    serializeViewContainerUIElement((ViewContainerUIElementState)lViewElementState, buf, true);
   }
   else if (lViewElementState.getClass() == ViewElementState.class) {
    serializeViewElement(lViewElementState, buf, true);
   }
   
   // This restores the indent level of the opening RootUIElementContainer tag before its closing
   // tag is written.
   popIndent();
   indent(buf);
   buf.append("</View.RootUIElementContainer>\n");
  }

  // This closes View only when it was opened above, keeping the push and pop of the indent level
  // balanced for callers that pass false.
  if (withEnclosingElements) {
   popIndent();
   indent(buf);
   buf.append("</View>\n");
  }
 }
 

 /** Serializes a State of type <code>ViewAreaState</code> as XML to the given buffer.
  * @param state - the element state (browsed structure model)
  * @param buf - the target buffer
  * @param withEnclosingElements - the selector for the contents to be serialized.
  * When set to true, the enclosing element with its attributes is written around the contents.<br>
  * When set to false, only the contents are written.<br>
  * This parameter is set to false when a derived class serializes the contents
  * of its base class.
  */
 private void serializeViewArea(ViewAreaState state, StringBuilder buf, boolean withEnclosingElements) {

  if (withEnclosingElements) {
   indent(buf);
   buf.append("<ViewArea");

    // The view area name goes through escapeXML, so characters such as quotes or ampersands cannot
    // end the attribute value early.
    buf.append(" name=\"");
    escapeXML(buf, state.getName());
    buf.append("\"");
    
   // Common attributes are added after name and before the start tag is closed, the same ordering
   // rule as in serializeView.
   super.serializeCommonAttributes(state, buf);
   
   buf.append(">\n");
   pushIndent();
  }

  // A ViewArea is serialized as a Placeholder plus its own properties. The base contents are
  // written without their own enclosing element, hence false.
  serializePlaceholder(state, buf, false);
  
  
  // The ViewAreaDefinition is written only when present.
  if ((state.getViewAreaDefinition() != null)) {
   ReferenceManager.Reference lReference= state.getViewAreaDefinition();
   indent(buf);
   buf.append("<ViewArea.ViewAreaDefinition>\n");
   pushIndent();
   indent(buf);
   buf.append("<Core.Reference");
   // package, name and type are only written when the reference leaves the current development object
   if ((! lReference.getMDOName().equals(mMDOName))
    || (! lReference.getMDOPackage().equals(mMDOPackage))
    || ( lReference.getMDOType() != mMDOType)
    || lReference.refersToMDO()) {
    buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
    buf.append(" name=\"" + lReference.getMDOName() + "\"");
    buf.append(" type=\"" + lReference.getMDOType() + "\"");
   }
   // Path is added only for references to an element below a development object. In that case
   // package, name and type may all be omitted when the target lies in the current object, leaving
   // only the path.
   if (! lReference.refersToMDO()) {
    buf.append(" path=\"" + lReference.getPath() + "\""); 
   }
   buf.append("/>\n");
   popIndent();
   indent(buf);
   buf.append("</ViewArea.ViewAreaDefinition>\n");
  }


  // This closes ViewArea and undoes the indent pushed when the start tag was written. It runs only
  // when withEnclosingElements is true.
  if (withEnclosingElements) {
   popIndent();
   indent(buf);
   buf.append("</ViewArea>\n");
  }
 }

  /**
   * Serialize a ViewAreaDefinition state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewAreaDefinition(ViewAreaDefinitionState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    // When pGenerateElement is false, the caller has already opened the enclosing element, so only
    // the inherited and own content is written here and the indent level is left unchanged.
    ViewAreaDefinitionState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      // Common attributes are written after name and before the opening tag is closed, so they
      // stay attributes of this element.
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      // Each pushIndent here is matched by the popIndent in the closing block at the end, which
      // keeps nested output aligned.
      pushIndent();
    }
    // Inherited CommonDevelopmentObject content is written first and unwrapped (false), so it
    // appears inside this element ahead of the ViewAreaDefinition-specific children.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // An unset dimension writes nothing at all, not even an empty DimensionX wrapper.
    if (lState.getDimensionX() != null)
    {
      ReferenceManager.Reference lReference = lState.getDimensionX();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionX>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      // Package, name and type are left out only when the reference points into the MDO currently
      // being written (mMDOName, mMDOPackage, mMDOType) and not at a whole MDO. A reference to
      // another MDO, or to any whole MDO, carries all three.
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      // The path is written only for references to an element inside an MDO. A reference to a
      // whole MDO has no path, so it always consists of package, name and type alone.
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      // Core.Reference is always written as a self-closing element; all of its data is in
      // attributes.
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionX>\n");
    }
    if (lState.getDimensionY() != null)
    {
      // This is the same reference layout as DimensionX: only a path for targets in the current
      // MDO, and package, name and type otherwise.
      ReferenceManager.Reference lReference = lState.getDimensionY();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionY>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionY>\n");
    }
    if (lState.getDimensionZ() != null)
    {
      // This is the same reference layout as DimensionX, under the DimensionZ wrapper.
      ReferenceManager.Reference lReference = lState.getDimensionZ();
      indent(pBuf);
      pBuf.append("<ViewAreaDefinition.DimensionZ>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition.DimensionZ>\n");
    }
    // This closes what the matching pGenerateElement block above opened. Both blocks test the same
    // flag, so the tags and indent stay balanced.
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewAreaDefinition>\n");
    }
  }

  /**
   * Serialize a ViewContainer state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainer(ViewContainerState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainer");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // Inherited content comes first and unwrapped, ahead of the ViewContainer children.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // The wrapper element is written only when at least one interface view container exists, so an
    // empty collection produces no empty wrapper.
    if (lState.hasInterfaceViewContainer())
    {
      indent(pBuf);
      pBuf.append("<ViewContainer.InterfaceViewContainers>\n");
      pushIndent();
      Iterator it = lState.getInterfaceViewContainersCollection().iterator();
      // Each reference in the collection becomes one Core.Reference, in iteration order. Each one
      // follows the same package, name, type and path rule as the single-valued references.
      while (it.hasNext())
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        indent(pBuf);
        pBuf.append("<Core.Reference");
        if (!lReference.getMDOName().equals(mMDOName)
            || !lReference.getMDOPackage().equals(mMDOPackage)
            || lReference.getMDOType() != mMDOType
            || lReference.refersToMDO())
        {
          pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
          pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
          pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
        }
        if (!lReference.refersToMDO())
        {
          pBuf.append(" path=\"" + lReference.getPath() + "\"");
        }
        pBuf.append("/>\n");
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer.InterfaceViewContainers>\n");
    }
    // The single UI element reference is omitted entirely when it is null.
    if (lState.getViewContainerUIElement() != null)
    {
      ReferenceManager.Reference lReference = lState.getViewContainerUIElement();
      indent(pBuf);
      pBuf.append("<ViewContainer.ViewContainerUIElement>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer.ViewContainerUIElement>\n");
    }
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainer>\n");
    }
  }

  /**
   * Serialize a ViewContainerAssignment state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainerAssignment(ViewContainerAssignmentState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerAssignmentState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainerAssignment");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // A ViewContainerAssignment has no children of its own; its whole content is the inherited
    // Placeholder content, written unwrapped.
    serializePlaceholder(lState, pBuf, false);
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainerAssignment>\n");
    }
  }

  /**
   * Serialize a ViewContainerUIElement state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewContainerUIElement(ViewContainerUIElementState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewContainerUIElementState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewContainerUIElement");
      // Optional attributes appear only when set, so unset values are absent rather than written
      // as defaults. Attribute order is fixed: enabled, name, tooltip_isDependent, visible, then
      // the common attributes.
      if (lState.hasEnabled())
      {
        pBuf.append(" enabled=\"" + lState.getEnabled() + "\"");
      }
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      if (lState.hasTooltip_isDependent())
      {
        pBuf.append(" tooltip_isDependent=\"" + lState.getTooltip_isDependent() + "\"");
      }
      if (lState.hasVisible())
      {
        pBuf.append(" visible=\"" + lState.getVisible() + "\"");
      }
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // All child content comes from the inherited UIElement serializer, written without its own
    // element.
    serializeUIElement(lState, pBuf, false);
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewContainerUIElement>\n");
    }
  }

  /**
   * Serialize a ViewElement state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewElement(ViewElementState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewElementState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewElement");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // After the inherited content, the child groups follow in a fixed order: context bindings,
    // event bindings, outgoing aggregations, properties, then definition.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    if (lState.hasContextBinding())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.ContextBindings>\n");
      pushIndent();
      Iterator it = lState.getContextBindingsCollection().iterator();
      while (it.hasNext())
      {
        // Unlike the inherited content, child objects are serialized with true, so each gets its
        // own element inside the wrapper.
        this.serializeUIElementContextBinding((UIElementContextBindingState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.ContextBindings>\n");
    }
    if (lState.hasEventBinding())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.EventBindings>\n");
      pushIndent();
      Iterator it = lState.getEventBindingsCollection().iterator();
      while (it.hasNext())
      {
        this.serializeUIElementEventBinding((UIElementEventBindingState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.EventBindings>\n");
    }
    if (lState.hasOutgoingAggregation())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.OutgoingAggregations>\n");
      pushIndent();
      Iterator it = lState.getOutgoingAggregationsCollection().iterator();
      while (it.hasNext())
      {
        // Aggregations recurse back into serializeViewElementAggregation. That call can in turn
        // write nested ViewElements, so the depth of the output follows the depth of the model
        // tree.
        this.serializeViewElementAggregation((ViewElementAggregationState)it.next(), pBuf, true);
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.OutgoingAggregations>\n");
    }
    if (lState.hasProperty())
    {
      indent(pBuf);
      pBuf.append("<ViewElement.Properties>\n");
      pushIndent();
      Iterator it = lState.getPropertiesCollection().iterator();
      while (it.hasNext())
      {
        Object lObject = it.next();
        // The match is on the exact runtime class, so a subclass of either property type matches
        // neither branch and is silently skipped. The wrapper is still written even if every entry
        // is skipped.
        if (lObject.getClass() == TranslatableViewElementPropertyState.class)
        {
          this.serializeTranslatableViewElementProperty((TranslatableViewElementPropertyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewElementPropertyState.class)
        {
          this.serializeViewElementProperty((ViewElementPropertyState)lObject, pBuf, true);
        }
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.Properties>\n");
    }
    // A null definition writes no Definition wrapper. Otherwise the same reference rule applies as
    // for the other single references.
    if (lState.getDefinition() != null)
    {
      ReferenceManager.Reference lReference = lState.getDefinition();
      indent(pBuf);
      pBuf.append("<ViewElement.Definition>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement.Definition>\n");
    }
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElement>\n");
    }
  }

  /**
   * Serialize a ViewElementAggregation state object to XML.
   *
   * @param pState the state object to serialize.
   * @param pBuf the output buffer.
   * @param pGenerateElement if true, the serialized data is wrapped in an XML
   *                         element of the type of the state. If false, only
   *                         the content is written.
   */
  private void serializeViewElementAggregation(ViewElementAggregationState pState, StringBuilder pBuf, boolean pGenerateElement)
  {
    ViewElementAggregationState lState = pState;
    if (pGenerateElement)
    {
      indent(pBuf);
      pBuf.append("<ViewElementAggregation");
      pBuf.append(" name=\"");
      escapeXML(pBuf, lState.getName());
      pBuf.append("\"");
      super.serializeCommonAttributes(pState, pBuf);
      pBuf.append(">\n");
      pushIndent();
    }
    // Inherited content is written first, then the aggregated objects, then the definition.
    serializeCommonDevelopmentObject(lState, pBuf, false);
    // The wrapper is written only when the aggregation has objects. Each object is written as a
    // complete element of its own type.
    if (lState.hasAggregatedObject())
    {
      indent(pBuf);
      pBuf.append("<ViewElementAggregation.AggregatedObjects>\n");
      pushIndent();
      Iterator it = lState.getAggregatedObjectsCollection().iterator();
      while (it.hasNext())
      {
        // Because dispatch uses the exact class, the order of the branches does not matter. A new
        // state class, including a subclass of a listed one, needs its own branch here or it will
        // not appear in the output.
        Object lObject = it.next();
        // Dispatch on the exact runtime class; objects of other classes are skipped.
        if (lObject.getClass() == BusinessGraphicsState.class)
        {
          this.serializeBusinessGraphics((BusinessGraphicsState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ButtonState.class)
        {
          this.serializeButton((ButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CaptionState.class)
        {
          this.serializeCaption((CaptionState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CategoryState.class)
        {
          this.serializeCategory((CategoryState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CheckBoxState.class)
        {
          this.serializeCheckBox((CheckBoxState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class)
        {
          this.serializeCheckBoxGroup((CheckBoxGroupState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == DropDownByIndexState.class)
        {
          this.serializeDropDownByIndex((DropDownByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == DropDownByKeyState.class)
        {
          this.serializeDropDownByKey((DropDownByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == FlowDataState.class)
        {
          this.serializeFlowData((FlowDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == FlowLayoutState.class)
        {
          this.serializeFlowLayout((FlowLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GridDataState.class)
        {
          this.serializeGridData((GridDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GridLayoutState.class)
        {
          this.serializeGridLayout((GridLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == GroupState.class)
        {
          this.serializeGroup((GroupState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == IFrameState.class)
        {
          this.serializeIFrame((IFrameState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ImageState.class)
        {
          this.serializeImage((ImageState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == InputFieldState.class)
        {
          this.serializeInputField((InputFieldState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == InvisibleElementState.class)
        {
          this.serializeInvisibleElement((InvisibleElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LabelState.class)
        {
          this.serializeLabel((LabelState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LayoutState.class)
        {
          this.serializeLayout((LayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LayoutDataState.class)
        {
          this.serializeLayoutData((LayoutDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LinkToActionState.class)
        {
          this.serializeLinkToAction((LinkToActionState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == LinkToURLState.class)
        {
          this.serializeLinkToURL((LinkToURLState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == NumericValueState.class)
        {
          this.serializeNumericValue((NumericValueState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == PointState.class)
        {
          this.serializePoint((PointState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonState.class)
        {
          this.serializeRadioButton((RadioButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
        {
          this.serializeRadioButtonGroupByIndex((RadioButtonGroupByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
        {
          this.serializeRadioButtonGroupByKey((RadioButtonGroupByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RasterDataState.class)
        {
          this.serializeRasterData((RasterDataState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == RasterLayoutState.class)
        {
          this.serializeRasterLayout((RasterLayoutState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ScrollContainerState.class)
        {
          this.serializeScrollContainer((ScrollContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == SeriesState.class)
        {
          this.serializeSeries((SeriesState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == SimpleSeriesState.class)
        {
          this.serializeSimpleSeries((SimpleSeriesState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TabState.class)
        {
          this.serializeTab((TabState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TabStripState.class)
        {
          this.serializeTabStrip((TabStripState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TableState.class)
        {
          this.serializeTable((TableState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TableColumnState.class)
        {
          this.serializeTableColumn((TableColumnState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TextEditState.class)
        {
          this.serializeTextEdit((TextEditState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TextViewState.class)
        {
          this.serializeTextView((TextViewState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TimeValueState.class)
        {
          this.serializeTimeValue((TimeValueState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarState.class)
        {
          this.serializeToolBar((ToolBarState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarButtonState.class)
        {
          this.serializeToolBarButton((ToolBarButtonState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
        {
          this.serializeToolBarDropDownByIndex((ToolBarDropDownByIndexState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
        {
          this.serializeToolBarDropDownByKey((ToolBarDropDownByKeyState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class)
        {
          this.serializeToolBarInputField((ToolBarInputFieldState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ToolBarSeparatorState.class)
        {
          this.serializeToolBarSeparator((ToolBarSeparatorState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TransparentContainerState.class)
        {
          this.serializeTransparentContainer((TransparentContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TrayState.class)
        {
          this.serializeTray((TrayState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeState.class)
        {
          this.serializeTree((TreeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeItemTypeState.class)
        {
          this.serializeTreeItemType((TreeItemTypeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class)
        {
          this.serializeTreeNodeType((TreeNodeTypeState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == UIElementState.class)
        {
          this.serializeUIElement((UIElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == UIElementContainerState.class)
        {
          this.serializeUIElementContainer((UIElementContainerState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class)
        {
          this.serializeViewContainerUIElement((ViewContainerUIElementState)lObject, pBuf, true);
        }
        else if (lObject.getClass() == ViewElementState.class)
        {
          // Nested ViewElements recurse into serializeViewElement, so an element tree is written
          // depth-first in collection order.
          this.serializeViewElement((ViewElementState)lObject, pBuf, true);
        }
      }
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation.AggregatedObjects>\n");
    }
    if (lState.getDefinition() != null)
    {
      ReferenceManager.Reference lReference = lState.getDefinition();
      indent(pBuf);
      pBuf.append("<ViewElementAggregation.Definition>\n");
      pushIndent();
      indent(pBuf);
      pBuf.append("<Core.Reference");
      // The reference rule is the same as in the other serializers: only a path for targets inside
      // the current MDO, and package, name and type for any other target or for a whole MDO.
      if (!lReference.getMDOName().equals(mMDOName)
          || !lReference.getMDOPackage().equals(mMDOPackage)
          || lReference.getMDOType() != mMDOType
          || lReference.refersToMDO())
      {
        pBuf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        pBuf.append(" name=\"" + lReference.getMDOName() + "\"");
        pBuf.append(" type=\"" + lReference.getMDOType() + "\"");
      }
      if (!lReference.refersToMDO())
      {
        pBuf.append(" path=\"" + lReference.getPath() + "\"");
      }
      pBuf.append("/>\n");
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation.Definition>\n");
    }
    // This closes the element opened at the top only when that block ran, which keeps the tag and
    // indent balanced.
    if (pGenerateElement)
    {
      popIndent();
      indent(pBuf);
      pBuf.append("</ViewElementAggregation>\n");
    }
  }


	/**
	 * Writes the body of a view element definition after the inherited framework object part.
	 * Unlike the other serializers, this method never writes its own start or end tag, so
	 * withEnclosingElements has no effect here and a caller must supply the enclosing element
	 * itself.
	 */
	private void serializeViewElementDefinition(ViewElementDefinitionState state,
			StringBuilder buf, boolean withEnclosingElements) {

		// The inherited part is written first and without its own enclosing tags, so its children
		// appear directly inside this element before the definition-specific groups.
		serializeFrameworkObjectDefinition(state, buf, false);

		// state-typed property: outgoingAggregations
		if (state.hasOutgoingAggregation()) {

			// Each group element is emitted only when the state has at least one entry, so an
			// empty collection produces no wrapper element at all. Every pushIndent is paired with
			// a popIndent before the closing tag; an exception between them leaves the shared
			// indent level raised.
			indent(buf);
			buf.append("<ViewElementDefinition.OutgoingAggregations>\n");
			pushIndent();

			Iterator it = state.getOutgoingAggregationsCollection().iterator();
			while (it.hasNext()) {
				ViewElementAggregationDefState lSub = (ViewElementAggregationDefState) it
						.next();
				serializeViewElementAggregationDef(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.OutgoingAggregations>\n");
		}

		// state-typed property: properties
		if (state.hasProperty()) {

			indent(buf);
			buf.append("<ViewElementDefinition.Properties>\n");
			pushIndent();

			Iterator it = state.getPropertiesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// The type is tested by exact class equality, not instanceof, so a subclass of
				// either state class matches neither branch and is silently left out of the
				// output. The translatable branch comes first; reordering does not matter with
				// exact matching, but switching to instanceof would make order significant if one
				// class extends the other.
				if (lObject.getClass() == TranslatableViewElementPropertyDefState.class) {

					TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState) lObject;

					serializeTranslatableViewElementPropertyDef(lState, buf,
							true);

				} else if (lObject.getClass() == ViewElementPropertyDefState.class) {

					ViewElementPropertyDefState lState = (ViewElementPropertyDefState) lObject;

					serializeViewElementPropertyDef(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.Properties>\n");
		}

		// state-typed property: taggedValues
		if (state.hasTaggedValue()) {

			indent(buf);
			buf.append("<ViewElementDefinition.TaggedValues>\n");
			pushIndent();

			Iterator it = state.getTaggedValuesCollection().iterator();
			while (it.hasNext()) {
				TaggedValueState lSub = (TaggedValueState) it.next();
				serializeTaggedValue(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.TaggedValues>\n");
		}

		// reference-typed property: defaultAggregation
		if (state.getDefaultAggregation() != null) {

			Reference lReference = state.getDefaultAggregation();

			indent(buf);
			buf.append("<ViewElementDefinition.DefaultAggregation>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			// A reference is written without package, name and type only when it points into this
			// same development object (name, package and type all match mMDOName, mMDOPackage and
			// mMDOType) and carries a path; the reader must then resolve it against the current
			// object. A reference to a whole object always gets all three attributes, even if it
			// is the current one, because without a path the short form would be empty.
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				// Package, name and type are appended unescaped, unlike name and other string
				// attributes elsewhere, so they must not contain quotes, ampersands or angle
				// brackets or the output stops being well-formed XML.
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path attribute is written only for references into a part of an object; a
			// reference to a whole object has no path. Together with the check above, a local path
			// reference comes out as <Core.Reference path="..."/>.
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.DefaultAggregation>\n");
		}

		// reference-typed property: implementedInterfaces
		if (state.hasImplementedInterface()) {

			indent(buf);
			buf.append("<ViewElementDefinition.ImplementedInterfaces>\n");
			pushIndent();

			Iterator it = state.getImplementedInterfacesCollection().iterator();
			while (it.hasNext()) {
				Reference lReference = (Reference) it.next();

				indent(buf);
				buf.append("<Core.Reference");
				if (lReference.getMDOName().equals(mMDOName)
						&& lReference.getMDOPackage().equals(mMDOPackage)
						&& (lReference.getMDOType() == mMDOType)
						&& (!lReference.refersToMDO())) {

				} else {
					buf.append(" package=\"" + lReference.getMDOPackage()
							+ "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (!lReference.refersToMDO()) {
					buf.append(" path=\"" + lReference.getPath() + "\"");
				}
				buf.append("/>\n");
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementDefinition.ImplementedInterfaces>\n");
		}

	}

	/**
	 * Writes a property definition. Optional attributes appear only when the state reports them as
	 * set; name is always written, so getName must return a non-null value. Attributes are emitted
	 * in alphabetical order, with the common attributes last.
	 */
	private void serializeViewElementPropertyDef(
			ViewElementPropertyDefState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementPropertyDef");

			if (state.hasAdvanced()) {
				buf.append(" advanced=\"" + state.getAdvanced() + "\"");
			}
			if (state.hasApiVisible()) {
				buf.append(" apiVisible=\"" + state.getApiVisible() + "\"");
			}
			if (state.hasBindable()) {
				buf.append(" bindable=\"" + state.getBindable() + "\"");
			}

			if (state.hasBindingType()) {
				buf.append(" bindingType=\"" + state.getBindingType() + "\"");
			}
			if (state.hasConvertible()) {
				buf.append(" convertible=\"" + state.getConvertible() + "\"");
			}
			if (state.hasDdicBindable()) {
				buf.append(" ddicBindable=\"" + state.getDdicBindable() + "\"");
			}

			if (state.hasDependencySupported()) {
				buf.append(" dependencySupported=\""
						+ state.getDependencySupported() + "\"");
			}
			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince()
						+ "\"");
			}

			// The initial value is free text, so it goes through escapeXML, while boolean and
			// enumerated attributes are appended as their string form.
			if (state.hasInitialValue()) {
				buf.append(" initialValue=\"");
				escapeXML(buf, state.getInitialValue());
				buf.append("\"");
			}
			if (state.hasIsCSSSize()) {
				buf.append(" isCSSSize=\"" + state.getIsCSSSize() + "\"");
			}
			if (state.hasIsImageUrl()) {
				buf.append(" isImageUrl=\"" + state.getIsImageUrl() + "\"");
			}

			if (state.hasIsUrl()) {
				buf.append(" isUrl=\"" + state.getIsUrl() + "\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			if (state.hasPrimary()) {
				buf.append(" primary=\"" + state.getPrimary() + "\"");
			}
			if (state.hasReadonly()) {
				buf.append(" readonly=\"" + state.getReadonly() + "\"");
			}
			if (state.hasRequired()) {
				buf.append(" required=\"" + state.getRequired() + "\"");
			}

			// Common attributes are added after the specific ones and before the start tag is
			// closed, so they stay inside the same element.
			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		// The abstract base part is written inside this element, before formatting options, so
		// inherited children precede the subtype's own children.
		serializeAbstractViewElementPropertyDef(state, buf, false);

		// state-typed property: formattingOptionDefinitions
		if (state.hasFormattingOptionDefinition()) {

			indent(buf);
			buf.append("<ViewElementPropertyDef.FormattingOptionDefinitions>\n");
			pushIndent();

			Iterator it = state.getFormattingOptionDefinitionsCollection()
					.iterator();
			while (it.hasNext()) {
				FormattingOptionDefinitionState lSub = (FormattingOptionDefinitionState) it
						.next();
				serializeFormattingOptionDefinition(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementPropertyDef.FormattingOptionDefinitions>\n");
		}

		// Closing mirrors the opening block: the indent pushed after the start tag is popped
		// before the end tag, keeping nesting depth balanced for the caller.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementPropertyDef>\n");
		}

	}

	/**
	 * Writes a view usage. The id is optional but escaped when present; name is always written.
	 */
	private void serializeViewUsage(ViewUsageState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewUsage");

			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		// Hierarchy node content is nested inside this element before view areas and references.
		serializeViewsetHierarchyNode(state, buf, false);

		// state-typed property: viewAreas
		if (state.hasViewArea()) {

			indent(buf);
			buf.append("<ViewUsage.ViewAreas>\n");
			pushIndent();

			Iterator it = state.getViewAreasCollection().iterator();
			while (it.hasNext()) {
				ViewContainerAssignmentState lSub = (ViewContainerAssignmentState) it
						.next();
				serializeViewContainerAssignment(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewUsage.ViewAreas>\n");
		}

		// reference-typed property: componentUsage
		if (state.getComponentUsage() != null) {

			Reference lReference = state.getComponentUsage();

			indent(buf);
			buf.append("<ViewUsage.ComponentUsage>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewUsage.ComponentUsage>\n");
		}

		// reference-typed property: defaultInboundPlug
		if (state.getDefaultInboundPlug() != null) {

			Reference lReference = state.getDefaultInboundPlug();

			indent(buf);
			buf.append("<ViewUsage.DefaultInboundPlug>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewUsage.DefaultInboundPlug>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewUsage>\n");
		}

	}

	/**
	 * Writes a viewset; only the name is written as an attribute besides the common ones.
	 */
	private void serializeViewset(ViewsetState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<Viewset");

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		serializeViewsetHierarchyNode(state, buf, false);

		// state-typed property: viewAreas
		if (state.hasViewArea()) {

			indent(buf);
			buf.append("<Viewset.ViewAreas>\n");
			pushIndent();

			Iterator it = state.getViewAreasCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// Exact class match as in the properties loop: objects whose class is neither
				// DimensionedViewAreaState nor ViewAreaState are dropped without error.
				if (lObject.getClass() == DimensionedViewAreaState.class) {

					DimensionedViewAreaState lState = (DimensionedViewAreaState) lObject;

					serializeDimensionedViewArea(lState, buf, true);

				} else if (lObject.getClass() == ViewAreaState.class) {

					ViewAreaState lState = (ViewAreaState) lObject;

					serializeViewArea(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</Viewset.ViewAreas>\n");
		}

		// state-typed property: viewsetProperties
		if (state.hasViewsetProperty()) {

			indent(buf);
			buf.append("<Viewset.ViewsetProperties>\n");
			pushIndent();

			Iterator it = state.getViewsetPropertiesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();

				// Exact class match; any other class in the collection is skipped and not written.
				if (lObject.getClass() == DimensionedViewsetPropertyState.class) {

					DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) lObject;

					serializeDimensionedViewsetProperty(lState, buf, true);

				} else if (lObject.getClass() == ViewsetPropertyState.class) {

					ViewsetPropertyState lState = (ViewsetPropertyState) lObject;

					serializeViewsetProperty(lState, buf, true);

				}
			}

			popIndent();
			indent(buf);
			buf.append("</Viewset.ViewsetProperties>\n");
		}

		// reference-typed property: viewsetDefinition
		if (state.getViewsetDefinition() != null) {

			Reference lReference = state.getViewsetDefinition();

			indent(buf);
			buf.append("<Viewset.ViewsetDefinition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</Viewset.ViewsetDefinition>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Viewset>\n");
		}

	}

	/**
	 * Writes an aggregation definition. Base content of the development object comes first, then
	 * layout data definitions and tagged values, then the four single references in a fixed order
	 * that readers may rely on.
	 */
	private void serializeViewElementAggregationDef(
			ViewElementAggregationDefState state, StringBuilder buf,
			boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementAggregationDef");

			if (state.hasBidirectional()) {
				buf.append(" bidirectional=\"" + state.getBidirectional() + "\"");
			}
			if (state.hasCardinality()) {
				buf.append(" cardinality=\"" + state.getCardinality() + "\"");
			}

			if (state.hasDeprecatedSince()) {
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince()
						+ "\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			if (state.hasParentName()) {
				buf.append(" parentName=\"");
				escapeXML(buf, state.getParentName());
				buf.append("\"");
			}

			if (state.hasSingularName()) {
				buf.append(" singularName=\"");
				escapeXML(buf, state.getSingularName());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		serializeCommonDevelopmentObject(state, buf, false);

		// state-typed property: layoutDataDefinitions
		if (state.hasLayoutDataDefinition()) {

			indent(buf);
			buf.append("<ViewElementAggregationDef.LayoutDataDefinitions>\n");
			pushIndent();

			Iterator it = state.getLayoutDataDefinitionsCollection().iterator();
			while (it.hasNext()) {
				LayoutDataDefinitionState lSub = (LayoutDataDefinitionState) it
						.next();
				serializeLayoutDataDefinition(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.LayoutDataDefinitions>\n");
		}

		// state-typed property: taggedValues
		if (state.hasTaggedValue()) {

			indent(buf);
			buf.append("<ViewElementAggregationDef.TaggedValues>\n");
			pushIndent();

			Iterator it = state.getTaggedValuesCollection().iterator();
			while (it.hasNext()) {
				TaggedValueState lSub = (TaggedValueState) it.next();
				serializeTaggedValue(lSub, buf, true);
			}

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.TaggedValues>\n");
		}

		// reference-typed property: defaultElementClass
		if (state.getDefaultElementClass() != null) {

			Reference lReference = state.getDefaultElementClass();

			indent(buf);
			buf.append("<ViewElementAggregationDef.DefaultElementClass>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.DefaultElementClass>\n");
		}

		// reference-typed property: defaultLayoutDataDefinition
		if (state.getDefaultLayoutDataDefinition() != null) {

			Reference lReference = state.getDefaultLayoutDataDefinition();

			indent(buf);
			buf.append("<ViewElementAggregationDef.DefaultLayoutDataDefinition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.DefaultLayoutDataDefinition>\n");
		}

		// reference-typed property: targetClass
		if (state.getTargetClass() != null) {

			Reference lReference = state.getTargetClass();

			indent(buf);
			buf.append("<ViewElementAggregationDef.TargetClass>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.TargetClass>\n");
		}

		// reference-typed property: targetInterface
		if (state.getTargetInterface() != null) {

			Reference lReference = state.getTargetInterface();

			indent(buf);
			buf.append("<ViewElementAggregationDef.TargetInterface>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef.TargetInterface>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementAggregationDef>\n");
		}

	}

	/**
	 * Writes a property value; value is optional and escaped, name is always written, and the
	 * definition reference follows the abstract property content.
	 */
	private void serializeViewElementProperty(ViewElementPropertyState state,
			StringBuilder buf, boolean withEnclosingElements) {

		if (withEnclosingElements) {

			indent(buf);
			buf.append("<ViewElementProperty");

			if (state.hasIsDependent()) {
				buf.append(" isDependent=\"" + state.getIsDependent() + "\"");
			}

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");

			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}

			super.serializeCommonAttributes(state, buf);

			buf.append(">\n");
			pushIndent();
		}

		serializeAbstractViewElementProperty(state, buf, false);

		// reference-typed property: definition
		if (state.getDefinition() != null) {

			Reference lReference = state.getDefinition();

			indent(buf);
			buf.append("<ViewElementProperty.Definition>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");
			if (lReference.getMDOName().equals(mMDOName)
					&& lReference.getMDOPackage().equals(mMDOPackage)
					&& (lReference.getMDOType() == mMDOType)
					&& (!lReference.refersToMDO())) {

			} else {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" + lReference.getPath() + "\"");
			}
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</ViewElementProperty.Definition>\n");
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewElementProperty>\n");
		}

	}


	/**
	 * Writes a viewset definition as XML into buf. When withEnclosingElements is false, only the
	 * child content is written, so the caller must supply the enclosing element and indentation.
	 * Every pushIndent is matched by a popIndent on each path, which keeps the indentation level
	 * balanced for the caller.
	 */
	private void serializeViewsetDefinition(ViewsetDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<ViewsetDefinition");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.ViewsetDefinition:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The cast assumes every viewset definition state is also a
			// MainDevelopmentObjectState, and a ClassCastException follows otherwise. A version of
			// 0 or below leaves the attribute out.
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");
			// Name, package and master language are appended without escapeXML. A quote or
			// ampersand in these values would produce malformed XML.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			// Common attributes must be written before the start tag is closed with ">".
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		// Annotations and common content come before the collections, so the child order in the
		// output is fixed by this sequence.
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state, buf, false);
		// The wrapper element is written only when at least one entry exists, so an empty
		// collection produces no element at all.
		if (state.hasDimensionDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.DimensionDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getDimensionDefinitionsCollection().iterator(); it.hasNext(); ) {
				DimensionDefinitionState refState = (DimensionDefinitionState) it.next();
				serializeDimensionDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.DimensionDefinitions>\n");
		}
		if (state.hasSimplePropertyDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.SimplePropertyDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getSimplePropertyDefinitionsCollection().iterator(); it.hasNext(); ) {
				SimplePropertyDefinitionState refState = (SimplePropertyDefinitionState) it.next();
				serializeSimplePropertyDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.SimplePropertyDefinitions>\n");
		}
		if (state.hasViewAreaDefinition()) {
			indent(buf);
			buf.append("<ViewsetDefinition.ViewAreaDefinitions>\n");
			pushIndent();
			for (Iterator it = state.getViewAreaDefinitionsCollection().iterator(); it.hasNext(); ) {
				ViewAreaDefinitionState refState = (ViewAreaDefinitionState) it.next();
				serializeViewAreaDefinition(refState, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition.ViewAreaDefinitions>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewsetDefinition>\n");
		}
	}

	/**
	 * The withEnclosingElements flag is ignored here, so this method never writes the node element
	 * itself.
	 */
	private void serializeViewsetHierarchyNode(ViewsetHierarchyNodeState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getView() != null) {
			ReferenceManager.Reference lReference = state.getView();
			indent(buf);
			buf.append("<ViewsetHierarchyNode.View>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Package, name and type are written only when the target lies outside the object
			// being serialized (mMDOName, mMDOPackage, mMDOType) or when the reference points at a
			// whole main object. A reference into the same object carries only its path.
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path is written only for references to an element inside an object; a reference
			// to a whole main object is identified by package, name and type alone.
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetHierarchyNode.View>\n");
		}
	}

	private void serializeViewsetProperty(ViewsetPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ViewsetProperty");
			buf.append(" name=\"");
			// The name and value are escaped here, unlike in the main object serializers.
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getViewsetPropertyDefinition() != null) {
			ReferenceManager.Reference lReference = state.getViewsetPropertyDefinition();
			indent(buf);
			buf.append("<ViewsetProperty.ViewsetPropertyDefinition>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetProperty.ViewsetPropertyDefinition>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ViewsetProperty>\n");
		}
	}

	private void serializeViewsetPropertyDefinition(ViewsetPropertyDefinitionState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeCommonDevelopmentObject(state, buf, false);
		if (state.getType() != null) {
			ReferenceManager.Reference lReference = state.getType();
			indent(buf);
			buf.append("<ViewsetPropertyDefinition.Type>\n");
			// Any model name other than "WebDynpro" turns the element into Core.ForeignReference
			// and records the model name on it.
			boolean isForeign = !lReference.getModelName().equals("WebDynpro");
			if (isForeign) {
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
			} else {
				pushIndent();
				indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always carries package, name and type, even when they match the
			// current object, because the same-object shortcut applies only within the WebDynpro
			// model.
			if (isForeign || !lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</ViewsetPropertyDefinition.Type>\n");
		}
	}

	/**
	 * Same structure as the viewset definition: header comment, namespaces and attributes when
	 * enclosing, then the children in a fixed order. Optional attributes are written only when
	 * their has-check passes.
	 */
	private void serializeWindow(WindowState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<Window");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Window:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The cast assumes a WindowState is a MainDevelopmentObjectState; a version of 0 or
			// below is omitted.
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");
			if (state.hasHasCustomPadding())
				buf.append(" hasCustomPadding=\"" + state.getHasCustomPadding() + "\"");
			if (state.hasHelpLink()) {
				buf.append(" helpLink=\"");
				escapeXML(buf, state.getHelpLink());
				buf.append("\"");
			}
			if (state.hasLifespan())
				buf.append(" lifespan=\"" + state.getLifespan() + "\"");
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
			if (state.hasVisibility())
				buf.append(" visibility=\"" + state.getVisibility() + "\"");
			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		// The abstract view content is written without its own enclosing element, nested inside
		// Window.
		serializeAbstractView(state, buf, false);
		if (state.getParent() != null) {
			ReferenceManager.Reference lReference = state.getParent();
			indent(buf);
			buf.append("<Window.Parent>\n");
			pushIndent();
			indent(buf);
			// Unlike the other references, the parent reference always writes package, name and
			// type, with no same-object shortcut.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"")
					.append(lReference.getMDOType()).append("\"");
			if (!lReference.refersToMDO())
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.Parent>\n");
		}
		if (state.getNavigationLinks() != null) {
			ReferenceManager.Reference lReference = state.getNavigationLinks();
			indent(buf);
			buf.append("<Window.NavigationLinks>\n");
			pushIndent();
			indent(buf);
			// The navigation links reference never writes a path, so only references to a whole
			// main object survive serialization here.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"").append(" name=\"").append(lReference.getMDOName()).append("\"").append(" type=\"").append(lReference.getMDOType())
					.append("\"/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.NavigationLinks>\n");
		}
		if (state.hasViewsetHierarchyRootNode()) {
			indent(buf);
			buf.append("<Window.ViewsetHierarchyRootNodes>\n");
			pushIndent();
			for (Iterator it = state.getViewsetHierarchyRootNodesCollection().iterator(); it.hasNext(); ) {
				Object lObject = it.next();
				// The exact class is compared, so subclasses of ViewUsageState or ViewsetState
				// match neither branch. Any other root node object is skipped without output or
				// error.
				if (lObject.getClass() == ViewUsageState.class)
					serializeViewUsage((ViewUsageState) lObject, buf, true);
				else if (lObject.getClass() == ViewsetState.class)
					serializeViewset((ViewsetState) lObject, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Window.ViewsetHierarchyRootNodes>\n");
		}
		if (state.getInterfaceView() != null) {
			ReferenceManager.Reference lReference = state.getInterfaceView();
			indent(buf);
			buf.append("<Window.InterfaceView>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.InterfaceView>\n");
		}
		if (state.getDefaultViewsetHierarchyRootNode() != null) {
			ReferenceManager.Reference lReference = state.getDefaultViewsetHierarchyRootNode();
			indent(buf);
			buf.append("<Window.DefaultViewsetHierarchyRootNode>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Window.DefaultViewsetHierarchyRootNode>\n");
		}
		if (state.hasImplementedInterfaceView()) {
			indent(buf);
			buf.append("<Window.ImplementedInterfaceViews>\n");
			pushIndent();
			for (Iterator it = state.getImplementedInterfaceViewsCollection().iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				indent(buf);
				buf.append("<Core.Reference");
				if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
			}
			popIndent();
			indent(buf);
			buf.append("</Window.ImplementedInterfaceViews>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Window>\n");
		}
	}
}
