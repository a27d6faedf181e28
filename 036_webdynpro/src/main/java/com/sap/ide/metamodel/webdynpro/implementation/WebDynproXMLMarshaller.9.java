package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * The class <code>WebDynproXMLMarshaller</code> is responsible for serializing meta model state objects to XML.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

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

}
