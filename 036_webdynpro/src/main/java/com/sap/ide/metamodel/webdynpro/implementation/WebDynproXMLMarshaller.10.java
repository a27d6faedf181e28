package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Serializes Web Dynpro metamodel states to XML.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {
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

}
