package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionMDOEnum;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;

public class CompositionXMLMarshaller extends ModelXMLMarshaller
{

    private void getMDOProperties(DevelopmentObjectState aState)
    {
        if (aState.getClass() == ModelState.class)
        {
            mMDOType = CompositionMDOEnum.MODEL;
        }
        // state is derived from main development object.
        mMDOPackage = ((MainDevelopmentObjectState) aState).getPackage();
        mMDOName = aState.getName();

    }

    public String buildXMLString(DevelopmentObjectState aState)
    {
        getMDOProperties(aState);
        resetIndent();
        StringBuilder buf = new StringBuilder(16*1024);
        buf.append("<?xml version=\"1.0\" encoding=\"").append("UTF-8").append("\"?>\n");
        if (aState.getClass() == ModelState.class)
        {
            serializeModel((ModelState) aState, buf, true);
        }
        return buf.toString();
    }



    /**
     * serialize class Action with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeAction(ActionState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<Action");
            if (aState.hasCondition()) 
            {
                buf.append(" condition=\"");
                escapeXML(buf, aState.getCondition());
                buf.append("\"");
            }
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasOrder()) buf.append(" order=\"" + aState.getOrder() + "\"");
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeElement((ElementState) aState, buf, false);
        }
        if (aState.hasAdditionalProp())
        {
            indent(buf);
            buf.append("<Action.AdditionalProps").append(">\n");
            pushIndent();
            for (Object o: aState.getAdditionalPropsCollection())
            {
                if (o.getClass() == ButtonState.class)
                {
                    serializeButton((ButtonState) o, buf, true);
                } else if (o.getClass() == CheckBoxState.class)
                {
                    serializeCheckBox((CheckBoxState) o, buf, true);
                } else if (o.getClass() == ConfigurationItemState.class)
                {
                    serializeConfigurationItem((ConfigurationItemState) o, buf, true);
                } else if (o.getClass() == ControlState.class)
                {
                    serializeControl((ControlState) o, buf, true);
                } else if (o.getClass() == ControlGroupState.class)
                {
                    serializeControlGroup((ControlGroupState) o, buf, true);
                } else if (o.getClass() == ControlPropertiesState.class)
                {
                    serializeControlProperties((ControlPropertiesState) o, buf, true);
                } else if (o.getClass() == DatePickerState.class)
                {
                    serializeDatePicker((DatePickerState) o, buf, true);
                } else if (o.getClass() == DropDownState.class)
                {
                    serializeDropDown((DropDownState) o, buf, true);
                } else if (o.getClass() == FieldState.class)
                {
                    serializeField((FieldState) o, buf, true);
                } else if (o.getClass() == HyperlinkState.class)
                {
                    serializeHyperlink((HyperlinkState) o, buf, true);
                } else if (o.getClass() == ImageLoaderState.class)
                {
                    serializeImageLoader((ImageLoaderState) o, buf, true);
                } else if (o.getClass() == InputControlState.class)
                {
                    serializeInputControl((InputControlState) o, buf, true);
                } else if (o.getClass() == InputFieldState.class)
                {
                    serializeInputField((InputFieldState) o, buf, true);
                } else if (o.getClass() == MeltingGroupState.class)
                {
                    serializeMeltingGroup((MeltingGroupState) o, buf, true);
                } else if (o.getClass() == PlainTextState.class)
                {
                    serializePlainText((PlainTextState) o, buf, true);
                } else if (o.getClass() == ProgressBarState.class)
                {
                    serializeProgressBar((ProgressBarState) o, buf, true);
                } else if (o.getClass() == RadioGrpState.class)
                {
                    serializeRadioGrp((RadioGrpState) o, buf, true);
                } else if (o.getClass() == RangeControlState.class)
                {
                    serializeRangeControl((RangeControlState) o, buf, true);
                } else if (o.getClass() == ReadonlyControlState.class)
                {
                    serializeReadonlyControl((ReadonlyControlState) o, buf, true);
                } else if (o.getClass() == SectionState.class)
                {
                    serializeSection((SectionState) o, buf, true);
                } else if (o.getClass() == SelectionControlState.class)
                {
                    serializeSelectionControl((SelectionControlState) o, buf, true);
                } else if (o.getClass() == SimpleControlState.class)
                {
                    serializeSimpleControl((SimpleControlState) o, buf, true);
                } else if (o.getClass() == TextEditState.class)
                {
                    serializeTextEdit((TextEditState) o, buf, true);
                } else if (o.getClass() == ToolbarState.class)
                {
                    serializeToolbar((ToolbarState) o, buf, true);
                } else if (o.getClass() == UnboundControlState.class)
                {
                    serializeUnboundControl((UnboundControlState) o, buf, true);
                }
            }
            popIndent();
            indent(buf);
            buf.append("</Action.AdditionalProps>\n");
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</Action>\n");
        }
    }

    /**
     * serialize class ActionGroup with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeActionGroup(ActionGroupState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<ActionGroup");
            if (aState.hasCondition()) 
            {
                buf.append(" condition=\"");
                escapeXML(buf, aState.getCondition());
                buf.append("\"");
            }
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasOrder()) buf.append(" order=\"" + aState.getOrder() + "\"");
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeAction((ActionState) aState, buf, false);
        }
        if (aState.hasAction())
        {
            indent(buf);
            buf.append("<ActionGroup.Actions").append(">\n");
            pushIndent();
            for (Object o: aState.getActionsCollection())
            {
                if (o.getClass() == ActionState.class)
                {
                    serializeAction((ActionState) o, buf, true);
                } else if (o.getClass() == ActionGroupState.class)
                {
                    serializeActionGroup((ActionGroupState) o, buf, true);
                }
            }
            popIndent();
            indent(buf);
            buf.append("</ActionGroup.Actions>\n");
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</ActionGroup>\n");
        }
    }

    /**
     * serialize class BOInfoshape with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeBOInfoshape(BOInfoshapeState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<BOInfoshape");
            if (aState.hasBo_id()) 
            {
                buf.append(" bo_id=\"");
                escapeXML(buf, aState.getBo_id());
                buf.append("\"");
            }
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeInfoshape((InfoshapeState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</BOInfoshape>\n");
        }
    }

    /**
     * serialize class BOInfoshapeUnit with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeBOInfoshapeUnit(BOInfoshapeUnitState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<BOInfoshapeUnit");
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            if (aState.hasModified()) 
            {
                buf.append(" modified=\"");
                escapeXML(buf, aState.getModified());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            if (aState.hasUnitVersion()) 
            {
                buf.append(" unitVersion=\"");
                escapeXML(buf, aState.getUnitVersion());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeUnit((UnitState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</BOInfoshapeUnit>\n");
        }
    }

    /**
     * serialize class BOInfoshapeUsage with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeBOInfoshapeUsage(BOInfoshapeUsageState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<BOInfoshapeUsage");
            if (aState.hasBoID()) 
            {
                buf.append(" boID=\"");
                escapeXML(buf, aState.getBoID());
                buf.append("\"");
            }
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            if (aState.hasIsPrimary()) buf.append(" isPrimary=\"" + aState.getIsPrimary() + "\"");
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeUsage((UsageState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</BOInfoshapeUsage>\n");
        }
    }

    /**
     * serialize class BaseUsage with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeBaseUsage(BaseUsageState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<BaseUsage");
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeConfigurable((ConfigurableState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</BaseUsage>\n");
        }
    }

    /**
     * serialize class BindLink with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeBindLink(BindLinkState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<BindLink");
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeLink((LinkState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</BindLink>\n");
        }
    }

    /**
     * serialize class Button with all it's properties and references.
     * 
     * @param aState
     *            state to be serialized
     * @param buf
     *            current string that represent partial XML string
     * @param aWithEnclosingElements
     *            if true, surround with MDO tag
     */
    private void serializeButton(ButtonState aState, StringBuilder buf, boolean aWithEnclosingElements)
    {
        if (aWithEnclosingElements)
        {
            indent(buf);
            buf.append("<Button");
            if (aState.hasAction()) 
            {
                buf.append(" action=\"");
                escapeXML(buf, aState.getAction());
                buf.append("\"");
            }
            if (aState.hasColspan()) buf.append(" colspan=\"" + aState.getColspan() + "\"");
            if (aState.hasDataType()) 
            {
                buf.append(" dataType=\"");
                escapeXML(buf, aState.getDataType());
                buf.append("\"");
            }
            if (aState.hasDisable()) 
            {
                buf.append(" disable=\"");
                escapeXML(buf, aState.getDisable());
                buf.append("\"");
            }
            if (aState.hasExplanation()) 
            {
                buf.append(" explanation=\"");
                escapeXML(buf, aState.getExplanation());
                buf.append("\"");
            }
            if (aState.hasForceSync()) buf.append(" forceSync=\"" + aState.getForceSync() + "\"");
            if (aState.hasGmlRealClass()) 
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, aState.getGmlRealClass());
                buf.append("\"");
            }
            if (aState.hasHasCRLF()) buf.append(" hasCRLF=\"" + aState.getHasCRLF() + "\"");
            if (aState.hasHide()) 
            {
                buf.append(" hide=\"");
                escapeXML(buf, aState.getHide());
                buf.append("\"");
            }
            if (aState.hasId()) 
            {
                buf.append(" id=\"");
                escapeXML(buf, aState.getId());
                buf.append("\"");
            }
            if (aState.hasIndex()) buf.append(" index=\"" + aState.getIndex() + "\"");
            if (aState.hasLabel()) 
            {
                buf.append(" label=\"");
                escapeXML(buf, aState.getLabel());
                buf.append("\"");
            }
            if (aState.hasMandatory()) 
            {
                buf.append(" mandatory=\"");
                escapeXML(buf, aState.getMandatory());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, aState.getName());
            buf.append("\"");
            if (aState.hasNotes()) 
            {
                buf.append(" notes=\"");
                escapeXML(buf, aState.getNotes());
                buf.append("\"");
            }
            if (aState.hasPos()) 
            {
                buf.append(" pos=\"");
                escapeXML(buf, aState.getPos());
                buf.append("\"");
            }
            if (aState.hasReadOnly()) 
            {
                buf.append(" readOnly=\"");
                escapeXML(buf, aState.getReadOnly());
                buf.append("\"");
            }
            if (aState.hasRoleName()) 
            {
                buf.append(" roleName=\"");
                escapeXML(buf, aState.getRoleName());
                buf.append("\"");
            }
            if (aState.hasRowspan()) buf.append(" rowspan=\"" + aState.getRowspan() + "\"");
            if (aState.hasSize()) 
            {
                buf.append(" size=\"");
                escapeXML(buf, aState.getSize());
                buf.append("\"");
            }
            if (aState.hasSortAllowed()) buf.append(" sortAllowed=\"" + aState.getSortAllowed() + "\"");
            if (aState.hasTab()) 
            {
                buf.append(" tab=\"");
                escapeXML(buf, aState.getTab());
                buf.append("\"");
            }
            if (aState.hasTags()) 
            {
                buf.append(" tags=\"");
                escapeXML(buf, aState.getTags());
                buf.append("\"");
            }
            if (aState.hasTooltip()) 
            {
                buf.append(" tooltip=\"");
                escapeXML(buf, aState.getTooltip());
                buf.append("\"");
            }
            if (aState.hasValue()) 
            {
                buf.append(" value=\"");
                escapeXML(buf, aState.getValue());
                buf.append("\"");
            }
            if (aState.hasWidth()) 
            {
                buf.append(" width=\"");
                escapeXML(buf, aState.getWidth());
                buf.append("\"");
            }
            if (aState.hasWrap()) buf.append(" wrap=\"" + aState.getWrap() + "\"");
            buf.append(">\n");
            pushIndent();
        }
        {
            // Always have a parent to get here
            serializeUnboundControl((UnboundControlState) aState, buf, false);
        }

        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</Button>\n");
        }
    }


}
