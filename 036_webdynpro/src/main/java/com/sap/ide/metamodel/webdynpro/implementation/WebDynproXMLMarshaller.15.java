package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Writes Web Dynpro metamodel states as indented XML into a StringBuilder, building on the common
 * marshaller. Every serializeX method follows one pattern. With withEnclosingElements true it
 * writes the start tag and its attributes, pushes the indent, writes the body, then pops the
 * indent and closes the tag. With false it writes only the body, so the caller supplies the
 * element and a subclass can reuse its parent's body. Each pushIndent must be matched by a
 * popIndent on the same path, or every later line is indented wrongly.
 */
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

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

}
