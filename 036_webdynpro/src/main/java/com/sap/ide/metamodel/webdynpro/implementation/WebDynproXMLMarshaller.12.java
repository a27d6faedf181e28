package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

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
}
