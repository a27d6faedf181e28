package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Writes the XML for composition state types (controls, states and text elements) into a buffer.
 */
public class CompositionXMLMarshaller extends ModelXMLMarshaller
{

    private void serializeSimpleControl(SimpleControlState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<SimpleControl");
            if (state.hasAction())
            {
                buf.append(" action=\"");
                escapeXML(buf, state.getAction());
                buf.append("\"");
            }
            if (state.hasColspan())
            {
                buf.append(" colspan=\"" + state.getColspan() + "\"");
            }
            if (state.hasDataType())
            {
                buf.append(" dataType=\"");
                escapeXML(buf, state.getDataType());
                buf.append("\"");
            }
            if (state.hasDisable())
            {
                buf.append(" disable=\"");
                escapeXML(buf, state.getDisable());
                buf.append("\"");
            }
            if (state.hasExplanation())
            {
                buf.append(" explanation=\"");
                escapeXML(buf, state.getExplanation());
                buf.append("\"");
            }
            if (state.hasForceSync())
            {
                buf.append(" forceSync=\"" + state.getForceSync() + "\"");
            }
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasHasCRLF())
            {
                buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
            }
            if (state.hasHide())
            {
                buf.append(" hide=\"");
                escapeXML(buf, state.getHide());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            if (state.hasIndex())
            {
                buf.append(" index=\"" + state.getIndex() + "\"");
            }
            if (state.hasLabel())
            {
                buf.append(" label=\"");
                escapeXML(buf, state.getLabel());
                buf.append("\"");
            }
            if (state.hasMandatory())
            {
                buf.append(" mandatory=\"");
                escapeXML(buf, state.getMandatory());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasPos())
            {
                buf.append(" pos=\"");
                escapeXML(buf, state.getPos());
                buf.append("\"");
            }
            if (state.hasReadOnly())
            {
                buf.append(" readOnly=\"");
                escapeXML(buf, state.getReadOnly());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasRowspan())
            {
                buf.append(" rowspan=\"" + state.getRowspan() + "\"");
            }
            if (state.hasSize())
            {
                buf.append(" size=\"");
                escapeXML(buf, state.getSize());
                buf.append("\"");
            }
            if (state.hasSortAllowed())
            {
                buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
            }
            if (state.hasTab())
            {
                buf.append(" tab=\"");
                escapeXML(buf, state.getTab());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            if (state.hasTooltip())
            {
                buf.append(" tooltip=\"");
                escapeXML(buf, state.getTooltip());
                buf.append("\"");
            }
            if (state.hasValue())
            {
                buf.append(" value=\"");
                escapeXML(buf, state.getValue());
                buf.append("\"");
            }
            if (state.hasWidth())
            {
                buf.append(" width=\"");
                escapeXML(buf, state.getWidth());
                buf.append("\"");
            }
            if (state.hasWrap())
            {
                buf.append(" wrap=\"" + state.getWrap() + "\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeControl(state, buf, false);
        if (state.hasPropertyBag())
        {
            indent(buf);
            buf.append("<SimpleControl.PropertyBags>\n");
            pushIndent();
            for (Iterator it = state.getPropertyBagsCollection().iterator(); it.hasNext(); )
            {
                serializePropertyBagItem((PropertyBagItemState)it.next(), buf, true);
            }
            popIndent();
            indent(buf);
            buf.append("</SimpleControl.PropertyBags>\n");
        }
        if (state.getField() != null)
        {
            ReferenceManager.Reference lReference = state.getField();
            indent(buf);
            buf.append("<SimpleControl.Field>\n");
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO())
            {
                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            if (!lReference.refersToMDO())
            {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</SimpleControl.Field>\n");
        }
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</SimpleControl>\n");
        }
    }

    private void serializeState(StateState state, StringBuilder buf, boolean withEnclosingElements)
    {
        serializeConnectable(state, buf, false);
    }

    private void serializeStateAnd(StateAndState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<StateAnd");
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            if (state.hasIndex())
            {
                buf.append(" index=\"" + state.getIndex() + "\"");
            }
            if (state.hasLayoutReadonly())
            {
                buf.append(" layoutReadonly=\"" + state.getLayoutReadonly() + "\"");
            }
            if (state.hasLayoutType())
            {
                buf.append(" layoutType=\"");
                escapeXML(buf, state.getLayoutType());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasPos())
            {
                buf.append(" pos=\"");
                escapeXML(buf, state.getPos());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasShowInLayout())
            {
                buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
            }
            if (state.hasSize())
            {
                buf.append(" size=\"");
                escapeXML(buf, state.getSize());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeCompositeState(state, buf, false);
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</StateAnd>\n");
        }
    }

    private void serializeStateOR(StateORState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<StateOR");
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            if (state.hasIndex())
            {
                buf.append(" index=\"" + state.getIndex() + "\"");
            }
            if (state.hasLayoutReadonly())
            {
                buf.append(" layoutReadonly=\"" + state.getLayoutReadonly() + "\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasPos())
            {
                buf.append(" pos=\"");
                escapeXML(buf, state.getPos());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasShowInLayout())
            {
                buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
            }
            if (state.hasSize())
            {
                buf.append(" size=\"");
                escapeXML(buf, state.getSize());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeCompositeState(state, buf, false);
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</StateOR>\n");
        }
    }

    private void serializeText(TextState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<Text");
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            if (state.hasType())
            {
                buf.append(" type=\"");
                escapeXML(buf, state.getType());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeElement(state, buf, false);
        if (state.getObjID() != null)
        {
            ReferenceManager.Reference lReference = state.getObjID();
            indent(buf);
            buf.append("<Text.ObjID>\n");
            pushIndent();
            indent(buf);
            buf.append("<Core.Reference");
            if (!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO())
            {
                buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
                buf.append(" name=\"" + lReference.getMDOName() + "\"");
                buf.append(" type=\"" + lReference.getMDOType() + "\"");
            }
            if (!lReference.refersToMDO())
            {
                buf.append(" path=\"" + lReference.getPath() + "\"");
            }
            buf.append("/>\n");
            popIndent();
            indent(buf);
            buf.append("</Text.ObjID>\n");
        }
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</Text>\n");
        }
    }

    private void serializeTextEdit(TextEditState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<TextEdit");
            if (state.hasAction())
            {
                buf.append(" action=\"");
                escapeXML(buf, state.getAction());
                buf.append("\"");
            }
            if (state.hasColspan())
            {
                buf.append(" colspan=\"" + state.getColspan() + "\"");
            }
            if (state.hasDataType())
            {
                buf.append(" dataType=\"");
                escapeXML(buf, state.getDataType());
                buf.append("\"");
            }
            if (state.hasDisable())
            {
                buf.append(" disable=\"");
                escapeXML(buf, state.getDisable());
                buf.append("\"");
            }
            if (state.hasExplanation())
            {
                buf.append(" explanation=\"");
                escapeXML(buf, state.getExplanation());
                buf.append("\"");
            }
            if (state.hasForceSync())
            {
                buf.append(" forceSync=\"" + state.getForceSync() + "\"");
            }
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasHasCRLF())
            {
                buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
            }
            if (state.hasHide())
            {
                buf.append(" hide=\"");
                escapeXML(buf, state.getHide());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            if (state.hasIndex())
            {
                buf.append(" index=\"" + state.getIndex() + "\"");
            }
            if (state.hasLabel())
            {
                buf.append(" label=\"");
                escapeXML(buf, state.getLabel());
                buf.append("\"");
            }
            if (state.hasLength())
            {
                buf.append(" length=\"" + state.getLength() + "\"");
            }
            if (state.hasMandatory())
            {
                buf.append(" mandatory=\"");
                escapeXML(buf, state.getMandatory());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasPos())
            {
                buf.append(" pos=\"");
                escapeXML(buf, state.getPos());
                buf.append("\"");
            }
            if (state.hasReadOnly())
            {
                buf.append(" readOnly=\"");
                escapeXML(buf, state.getReadOnly());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasRows())
            {
                buf.append(" rows=\"" + state.getRows() + "\"");
            }
            if (state.hasRowspan())
            {
                buf.append(" rowspan=\"" + state.getRowspan() + "\"");
            }
            if (state.hasSize())
            {
                buf.append(" size=\"");
                escapeXML(buf, state.getSize());
                buf.append("\"");
            }
            if (state.hasSortAllowed())
            {
                buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
            }
            if (state.hasTab())
            {
                buf.append(" tab=\"");
                escapeXML(buf, state.getTab());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            if (state.hasTooltip())
            {
                buf.append(" tooltip=\"");
                escapeXML(buf, state.getTooltip());
                buf.append("\"");
            }
            if (state.hasValue())
            {
                buf.append(" value=\"");
                escapeXML(buf, state.getValue());
                buf.append("\"");
            }
            if (state.hasWidth())
            {
                buf.append(" width=\"");
                escapeXML(buf, state.getWidth());
                buf.append("\"");
            }
            if (state.hasWrap())
            {
                buf.append(" wrap=\"" + state.getWrap() + "\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeInputControl(state, buf, false);
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</TextEdit>\n");
        }
    }

    private void serializeToolbar(ToolbarState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<Toolbar");
            if (state.hasColspan())
            {
                buf.append(" colspan=\"" + state.getColspan() + "\"");
            }
            if (state.hasDisable())
            {
                buf.append(" disable=\"");
                escapeXML(buf, state.getDisable());
                buf.append("\"");
            }
            if (state.hasExplanation())
            {
                buf.append(" explanation=\"");
                escapeXML(buf, state.getExplanation());
                buf.append("\"");
            }
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasHasCRLF())
            {
                buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
            }
            if (state.hasHide())
            {
                buf.append(" hide=\"");
                escapeXML(buf, state.getHide());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            if (state.hasIndex())
            {
                buf.append(" index=\"" + state.getIndex() + "\"");
            }
            if (state.hasLabel())
            {
                buf.append(" label=\"");
                escapeXML(buf, state.getLabel());
                buf.append("\"");
            }
            if (state.hasMandatory())
            {
                buf.append(" mandatory=\"");
                escapeXML(buf, state.getMandatory());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasPos())
            {
                buf.append(" pos=\"");
                escapeXML(buf, state.getPos());
                buf.append("\"");
            }
            if (state.hasReadOnly())
            {
                buf.append(" readOnly=\"");
                escapeXML(buf, state.getReadOnly());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasRowspan())
            {
                buf.append(" rowspan=\"" + state.getRowspan() + "\"");
            }
            if (state.hasSize())
            {
                buf.append(" size=\"");
                escapeXML(buf, state.getSize());
                buf.append("\"");
            }
            if (state.hasSortAllowed())
            {
                buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
            }
            if (state.hasTab())
            {
                buf.append(" tab=\"");
                escapeXML(buf, state.getTab());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            if (state.hasTooltip())
            {
                buf.append(" tooltip=\"");
                escapeXML(buf, state.getTooltip());
                buf.append("\"");
            }
            if (state.hasWrap())
            {
                buf.append(" wrap=\"" + state.getWrap() + "\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeControlGroup(state, buf, false);
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</Toolbar>\n");
        }
    }

    private void serializeTransObject(TransObjectState state, StringBuilder buf, boolean withEnclosingElements)
    {
        if (withEnclosingElements)
        {
            indent(buf);
            buf.append("<TransObject");
            if (state.hasGmlRealClass())
            {
                buf.append(" gmlRealClass=\"");
                escapeXML(buf, state.getGmlRealClass());
                buf.append("\"");
            }
            if (state.hasId())
            {
                buf.append(" id=\"");
                escapeXML(buf, state.getId());
                buf.append("\"");
            }
            buf.append(" name=\"");
            escapeXML(buf, state.getName());
            buf.append("\"");
            if (state.hasNotes())
            {
                buf.append(" notes=\"");
                escapeXML(buf, state.getNotes());
                buf.append("\"");
            }
            if (state.hasRoleName())
            {
                buf.append(" roleName=\"");
                escapeXML(buf, state.getRoleName());
                buf.append("\"");
            }
            if (state.hasTags())
            {
                buf.append(" tags=\"");
                escapeXML(buf, state.getTags());
                buf.append("\"");
            }
            buf.append(">\n");
            pushIndent();
        }
        serializeGmlObject(state, buf, false);
        if (withEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</TransObject>\n");
        }
    }

}
