/*
 * Converts a composition model's in-memory state tree into one indented XML string. buildXMLString
 * records the package, name and type of the object being written, emits the XML declaration and
 * passes a ModelState to serializeModel, which walks the tree through one private serializer per
 * state class. With the flag set, a serializer writes its own start tag and attributes, then calls
 * its base class's serializer with the flag off, so inherited child blocks land inside the same
 * element. Owned children are dispatched on their exact runtime class. The recorded coordinates
 * decide how fully each Core.Reference is qualified, and every serializer raises and lowers the
 * shared indentation depth in matched pairs.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionMDOEnum;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import java.util.Iterator;

/**
 * Relies on helpers and fields it inherits from ModelXMLMarshaller: indent, pushIndent, popIndent,
 * resetIndent, escapeXML and serializeMetamodelAnnotations, plus mMDOName, mMDOPackage and
 * mMDOType. The instance keeps state between calls through those fields and the indentation depth.
 * Two serializations running at once on the same marshaller would therefore overwrite each other's
 * coordinates and depth, so each instance should handle one buildXMLString call at a time.
 */
public class CompositionXMLMarshaller extends ModelXMLMarshaller
{

    /**
     * Caches the coordinates of the object being written in the inherited mMDOType, mMDOPackage
     * and mMDOName fields. Every Core.Reference written later compares its own coordinates against
     * these three values. The state must be a MainDevelopmentObjectState; otherwise the cast below
     * throws ClassCastException before any output exists, so a wrong state type never produces a
     * partial document.
     */
    private void getMDOProperties(DevelopmentObjectState aState)
    {
        // The test compares classes exactly, so only an object whose runtime class is ModelState
        // sets the type to CompositionMDOEnum.MODEL. For any other class, mMDOType keeps whatever
        // value it already held, while package and name are still overwritten from the state.
        if (aState.getClass() == ModelState.class)
        {
            mMDOType = CompositionMDOEnum.MODEL;
        }
        // state is derived from main development object.
        mMDOPackage = ((MainDevelopmentObjectState) aState).getPackage();
        mMDOName = aState.getName();

    }

    /**
     * Public entry point that returns the finished document as a String. The order of the first
     * two calls matters. getMDOProperties must run before any serializer, or reference
     * qualification would compare against stale coordinates. resetIndent runs before any indent
     * call, ahead of the pushIndent and popIndent pairs that the serializers issue.
     */
    public String buildXMLString(DevelopmentObjectState aState)
    {
        getMDOProperties(aState);
        resetIndent();
        // Pre-sizes the builder to 16 × 1024 = 16384 characters. Larger models simply make the
        // StringBuilder grow, so this figure affects only how often the buffer is reallocated,
        // never the text produced.
        StringBuilder buf = new StringBuilder(16*1024);
        // The declaration names UTF-8 as the encoding, but this method returns a Java String.
        // Whoever writes the result to bytes must encode it as UTF-8 for the declaration to match
        // the file contents.
        buf.append("<?xml version=\"1.0\" encoding=\"").append("UTF-8").append("\"?>\n");
        // Only a state of exactly class ModelState produces a document body; any other state
        // yields just the one-line XML declaration. Passing true makes serializeModel emit the
        // enclosing Model element along with its root attributes.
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
        // With the flag set, this branch writes the Action start tag. Attributes appear in
        // alphabetical order, from condition through tags. Each optional attribute is guarded by
        // its has method, while name is written unconditionally. The tag is closed with '>' and a
        // newline, and pushIndent then lowers the following child lines by one level.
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
            // order is appended by string concatenation instead of escapeXML, so its string form
            // is written exactly as it is; an order of 3 produces order="3". When hasOrder is
            // false, the attribute is left out rather than written with a default value.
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
        // Action adds only the AdditionalProps list to what its Element base has just written. The
        // wrapper element is emitted only when hasAdditionalProp is true, so an action with no
        // additional properties leaves no empty Action.AdditionalProps element in the output.
        if (aState.hasAdditionalProp())
        {
            indent(buf);
            buf.append("<Action.AdditionalProps").append(">\n");
            pushIndent();
            // Each entry is matched on its exact runtime class among 25 control and configuration
            // types. An object of an unlisted class, or of a subclass of a listed one, matches no
            // branch and is skipped without any output. Because class equality can hold for at
            // most one branch, the order of the tests does not change the result.
            for (Object o: aState.getAdditionalPropsCollection())
            {
                if (o.getClass() == ButtonState.class)
                {
                    // Entries are written with true, so each property becomes a complete nested
                    // element, with its own tag and attributes, inside Action.AdditionalProps.
                    // This differs from the delegation calls, which pass false to supply only
                    // content.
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
            // popIndent runs before indent, so the closing wrapper tag lines up with its opening
            // tag rather than with the property elements one level deeper.
            popIndent();
            indent(buf);
            buf.append("</Action.AdditionalProps>\n");
        }

        // Mirrors the opening branch: the pushIndent made after the start tag is undone here, so
        // depth is balanced again for the caller's next sibling. A caller that passes false, such
        // as serializeActionGroup, receives only the content and supplies the surrounding tag
        // itself.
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
        // An ActionGroup writes the same attribute set as Action under its own tag name. It then
        // calls serializeAction with the flag off, so the inherited AdditionalProps block is
        // nested directly inside ActionGroup instead of inside a second, inner Action element.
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
        // Nested actions come after the inherited AdditionalProps block. The list may contain
        // plain actions and further groups, so groups nest recursively to whatever depth the data
        // holds. Recursion ends at a group whose hasAction is false, and each level adds one
        // wrapper and one tag of indentation.
        if (aState.hasAction())
        {
            indent(buf);
            buf.append("<ActionGroup.Actions").append(">\n");
            pushIndent();
            for (Object o: aState.getActionsCollection())
            {
                // The exact class check keeps an ActionGroup from being written as an Action. An
                // entry of any other class is skipped, and the wrapper element is still closed
                // correctly afterwards.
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
        // The attribute list begins with bo_id, written with the underscore exactly as shown, and
        // in alphabetical order it sorts before gmlRealClass. Unlike Action, BOInfoshape has no
        // condition or order attribute; the remaining attributes are the common element set.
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

        // By this point serializeInfoshape has run with false, and through it
        // serializeConfiguration. A BOInfoshape's children are therefore the GmlObject extension
        // blocks, Element.ConfigItems and Configuration.Items, all one level inside the
        // BOInfoshape tag.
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
        // BOInfoshapeUnit writes modified and unitVersion in addition to the common attributes.
        // Both are strings and pass through escapeXML like the other string attributes, keeping
        // their alphabetical positions: modified before name, and unitVersion last.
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

        // The unit's content (TransObject blocks, Unit.Elements, Unit.Resources and
        // Unit.GmlParent) was produced by serializeUnit before this closing step, so all of it
        // sits one level inside BOInfoshapeUnit.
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
        // The attribute here is spelled boID, while BOInfoshape writes bo_id. Attribute names are
        // written literally, so a reader of these files must expect the exact spelling used by
        // each element type.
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
            // isPrimary is written by concatenation. When hasIsPrimary is false, the attribute is
            // omitted entirely rather than written as false, so an absent attribute and a false
            // one can differ for a reader.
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

        // Children come from serializeUsage, which first writes the BaseUsage content (plugs and
        // configuration reference) and then a Usage.Target reference if one is set.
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
        // BaseUsage adds no attributes beyond the common element set. Its content comes from
        // serializeConfigurable, so a base usage can carry Connectable.Plugs and a
        // Configurable.Configuration reference in addition to the Element blocks.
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

        // Closing mirrors the push done after the start tag. GlobalUsage and the Usage chain call
        // this method with false, which skips both this close and the opening tag.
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
        // A bind link carries only the common element attributes. Its Link.Source and Link.Target
        // references are written by serializeLink, which is called with false below, so they
        // appear directly inside the BindLink element.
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
        // Button writes the full control attribute set: 27 possible attributes from action to
        // wrap, of which only name is unconditional. For a button with just a label and a name,
        // the tag is <Button label="…" name="…">, and every other attribute is omitted.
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
            // hasHasCRLF is the presence check for the hasCRLF attribute; the value written comes
            // from getHasCRLF. When the check is false, no hasCRLF attribute appears.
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

        // Delegation goes to serializeUnboundControl rather than straight to SimpleControl, so the
        // body follows the UnboundControl chain: Control content, then SimpleControl.PropertyBags
        // and SimpleControl.Field, all inside the Button tags.
        if (aWithEnclosingElements)
        {
            popIndent();
            indent(buf);
            buf.append("</Button>\n");
        }
    }



/**
 * CheckBox is written as a selection control. After its own tag it calls serializeSelectionControl
 * with false, which forwards to serializeSimpleControl, so property bags and the field reference
 * end up as direct children of CheckBox.
 */
private void serializeCheckBox(CheckBoxState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<CheckBox");	
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}	
			// colspan, forceSync, hasCRLF, index, rowspan, sortAllowed and wrap are appended by
			// concatenation, while the other attributes go through escapeXML. The same split
			// appears across the control serializers in this class, so a new attribute should
			// follow the pattern its value type already uses.
			if (state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			}	
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}	
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}	
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}	
			if (state.hasForceSync()) {
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasHasCRLF()) {
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}	
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}	
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}	
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}	
			// name is written whether or not the other attributes exist, so the shortest possible
			// CheckBox tag is <CheckBox name="x">. Its position between mandatory and notes keeps
			// the alphabetical order intact.
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}	
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasRowspan()) {
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}	
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}	
			if (state.hasSortAllowed()) {
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}	
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}	
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}	
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}	
			if (state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		// This call runs regardless of the flag, so a CheckBox's inherited children are written
		// even when no CheckBox tag surrounds them. Only the start and end tags depend on
		// withEnclosingElements.
		serializeSelectionControl(state, buf, false);
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</CheckBox>\n");
		}
	}

	
/**
 * Component writes no tag of its own and never reads withEnclosingElements. Scenario and Service,
 * the callers here, open and close their elements themselves and call this method with false, so
 * the Component content appears inside their tags.
 */
private void serializeComponent(ComponentState state, StringBuilder buf, boolean withEnclosingElements) {
		// Unit content is written first and the configuration second, so in the output the
		// TransObject blocks, Unit.Elements, Unit.Resources and Unit.GmlParent all precede
		// Component.Configuration.
		serializeUnit(state, buf, false);
		{
		  // Configuration
		  if (state.getConfiguration() != null) {
		  	ConfigurationState lConfigurationState = state.getConfiguration();
		   	indent(buf);
		    buf.append("<Component.Configuration>\n");
		    pushIndent();

		    // The configuration is an owned state, matched by exact class among five configuration
		    // kinds. A configuration of any other class still produces the Component.Configuration
		    // wrapper, but nothing inside it.
		    if (lConfigurationState.getClass() == BOInfoshapeState.class) {
		    	serializeBOInfoshape((BOInfoshapeState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == ConfigurationState.class) {
		    	// No cast is needed here because lConfigurationState is already typed
		    	// ConfigurationState; this branch handles objects whose class is exactly
		    	// ConfigurationState.
		    	serializeConfiguration(lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == ControlSetState.class) {
		    	serializeControlSet((ControlSetState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == InfoshapeState.class) {
		    	serializeInfoshape((InfoshapeState) lConfigurationState, buf, true);
		    } else if (lConfigurationState.getClass() == RefInfoshapeState.class) {
		    	serializeRefInfoshape((RefInfoshapeState) lConfigurationState, buf, true);
		    }

		    popIndent();
		    indent(buf);
		    buf.append("</Component.Configuration>\n");
		  }
		}
		
	}

	
/**
 * ComponentUsage is the shared body of ScenarioUsage and ServiceUsage here, and it can also stand
 * alone in Unit.Elements. Its content is Usage content: BaseUsage children plus an optional
 * Usage.Target reference.
 */
private void serializeComponentUsage(ComponentUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<ComponentUsage");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIsPrimary()) {
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeUsage(state, buf, false);
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</ComponentUsage>\n");
		}
	}

	
/**
 * Writes the layout-related attributes index, layoutReadonly, pos, showInLayout and size alongside
 * the common ones. StateAnd and StateOR write their own tags and then call this method with false
 * for their body.
 */
private void serializeCompositeState(CompositeStateState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<CompositeState");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}	
			if (state.hasLayoutReadonly()) {
				buf.append(" layoutReadonly=\"" + state.getLayoutReadonly() + "\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasShowInLayout()) {
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			}	
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		// serializeState only forwards to serializeConnectable, so the Element blocks and
		// Connectable.Plugs come before CompositeState.Members in the output.
		serializeState(state, buf, false);
		{
		  // Members
		  if (state.hasMember()) {
		    indent(buf);
		    buf.append("<CompositeState.Members>\n");
		    pushIndent();          

		    // Members are references, not owned elements. Each entry is cast to
		    // ReferenceManager.Reference, so an entry of another type throws ClassCastException
		    // after part of the document has already been appended to the buffer.
		    Iterator it = state.getMembersCollection().iterator();
		    
		    while(it.hasNext()) {
		      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
		      indent(buf);
		      
		      buf.append("<Core.Reference");
		  
			// Worked example of the qualification rule, with mMDOName M1 and mMDOPackage p. A
			// member inside M1 that is not the object itself gets only path. A member in model M2
			// gets package, name, type and path. A reference to the whole model M2 gets package,
			// name and type, with no path.
			if (!lReference.getMDOName().equals(mMDOName)
				    || !lReference.getMDOPackage().equals(mMDOPackage)
				    || lReference.getMDOType() != mMDOType
				    || lReference.refersToMDO())
		      {
			  buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
			  buf.append(" name=\"" + lReference.getMDOName() + "\"");
			  buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			
			// The path is written only for references to something inside an object. A
			// whole-object reference is fully identified by package, name and type, so the path is
			// left out.
			if (!lReference.refersToMDO()) {
			      buf.append(" path=\"" + lReference.getPath() + "\"");	    
			}
			
		      // Each member is a self-closing element, so no pushIndent or popIndent is needed per
		      // member; only the surrounding Members wrapper changes the depth.
		      buf.append("/>\n");
		    }

		    popIndent();
		    indent(buf);
		    buf.append("</CompositeState.Members>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</CompositeState>\n");
		}
	}

	
/**
 * Writes content only, never a tag: connectable plugs first, then at most one
 * Configurable.Configuration reference. Every caller in this class (BaseUsage, Interactor and
 * Port) passes false.
 */
private void serializeConfigurable(ConfigurableState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeConnectable(state, buf, false);
		{
		  // Configuration
		  if (state.getConfiguration() != null) {
		    // Unlike Component, whose configuration is an owned state serialized in full, a
		    // Configurable points to its configuration by reference, so only a single
		    // Core.Reference line is written inside the wrapper.
		    ReferenceManager.Reference lReference = state.getConfiguration();
		    indent(buf);
		    buf.append("<Configurable.Configuration>\n");
		    pushIndent();
		
		    indent(buf);
		    
		    buf.append("<Core.Reference");
		  
			 // A reference that stays inside the object being written and does not target the
			 // object itself is reduced to a path. Any of the four conditions alone forces the
			 // package, name and type attributes.
			 if (!lReference.getMDOName().equals(mMDOName)
			     || !lReference.getMDOPackage().equals(mMDOPackage)
			     || lReference.getMDOType() != mMDOType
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
		    buf.append("</Configurable.Configuration>\n");
		  }
		}
		
	}

	
/**
 * Configuration writes the common attributes, then Element content, then Configuration.Items.
 * Infoshape and ControlSet reuse this method with false as their body, so their items appear
 * directly under their own tags.
 */
private void serializeConfiguration(ConfigurationState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<Configuration");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeElement(state, buf, false);
		{
		  // Items
		  if (state.hasItem()) {
		    indent(buf);
		    buf.append("<Configuration.Items>\n");
		    pushIndent();
		
		    // Items are owned control and configuration states, each written as a full element
		    // with its own tag. The dispatch covers the same 25 classes as Action.AdditionalProps;
		    // an item of another class is skipped.
		    Iterator it = state.getItemsCollection().iterator();
		    while(it.hasNext()) {
		      Object lObject = it.next();
		      if (lObject.getClass() == ButtonState.class) {
		      	serializeButton((ButtonState) lObject, buf, true);
		      } else if (lObject.getClass() == CheckBoxState.class) {
		      	serializeCheckBox((CheckBoxState) lObject, buf, true);
		      } else if (lObject.getClass() == ConfigurationItemState.class) {
		      	serializeConfigurationItem((ConfigurationItemState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlState.class) {
		      	serializeControl((ControlState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlGroupState.class) {
		      	serializeControlGroup((ControlGroupState) lObject, buf, true);
		      } else if (lObject.getClass() == ControlPropertiesState.class) {
		      	serializeControlProperties((ControlPropertiesState) lObject, buf, true);
		      } else if (lObject.getClass() == DatePickerState.class) {
		      	serializeDatePicker((DatePickerState) lObject, buf, true);
		      } else if (lObject.getClass() == DropDownState.class) {
		      	serializeDropDown((DropDownState) lObject, buf, true);
		      } else if (lObject.getClass() == FieldState.class) {
		      	serializeField((FieldState) lObject, buf, true);
		      } else if (lObject.getClass() == HyperlinkState.class) {
		      	serializeHyperlink((HyperlinkState) lObject, buf, true);
		      } else if (lObject.getClass() == ImageLoaderState.class) {
		      	serializeImageLoader((ImageLoaderState) lObject, buf, true);
		      } else if (lObject.getClass() == InputControlState.class) {
		      	serializeInputControl((InputControlState) lObject, buf, true);
		      } else if (lObject.getClass() == InputFieldState.class) {
		      	serializeInputField((InputFieldState) lObject, buf, true);
		      } else if (lObject.getClass() == MeltingGroupState.class) {
		      	serializeMeltingGroup((MeltingGroupState) lObject, buf, true);
		      } else if (lObject.getClass() == PlainTextState.class) {
		      	serializePlainText((PlainTextState) lObject, buf, true);
		      } else if (lObject.getClass() == ProgressBarState.class) {
		      	serializeProgressBar((ProgressBarState) lObject, buf, true);
		      } else if (lObject.getClass() == RadioGrpState.class) {
		      	serializeRadioGrp((RadioGrpState) lObject, buf, true);
		      } else if (lObject.getClass() == RangeControlState.class) {
		      	serializeRangeControl((RangeControlState) lObject, buf, true);
		      } else if (lObject.getClass() == ReadonlyControlState.class) {
		      	serializeReadonlyControl((ReadonlyControlState) lObject, buf, true);
		      } else if (lObject.getClass() == SectionState.class) {
		      	serializeSection((SectionState) lObject, buf, true);
		      } else if (lObject.getClass() == SelectionControlState.class) {
		      	serializeSelectionControl((SelectionControlState) lObject, buf, true);
		      } else if (lObject.getClass() == SimpleControlState.class) {
		      	serializeSimpleControl((SimpleControlState) lObject, buf, true);
		      } else if (lObject.getClass() == TextEditState.class) {
		      	serializeTextEdit((TextEditState) lObject, buf, true);
		      } else if (lObject.getClass() == ToolbarState.class) {
		      	serializeToolbar((ToolbarState) lObject, buf, true);
		      } else if (lObject.getClass() == UnboundControlState.class) {
		      	serializeUnboundControl((UnboundControlState) lObject, buf, true);
		      }
		    }
		
		    popIndent();
		    indent(buf);
		    buf.append("</Configuration.Items>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</Configuration>\n");
		}
	}

	
/**
 * ConfigurationItem is the base of controls, fields and control properties here. After the Element
 * content it writes an optional ConfigurationItem.Element reference, which every one of those
 * subclasses inherits.
 */
private void serializeConfigurationItem(ConfigurationItemState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);			
			buf.append("<ConfigurationItem");	
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}	
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}	
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");	
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}	
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}	
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}	
			buf.append(">\n");
			pushIndent();
		}
		serializeElement(state, buf, false);
		{
		  // Element
		  if (state.getElement() != null) {
		    // The item points to its element by reference, so only one Core.Reference is written,
		    // qualified with package, name and type whenever the element lives outside the current
		    // object.
		    ReferenceManager.Reference lReference = state.getElement();
		    indent(buf);
		    buf.append("<ConfigurationItem.Element>\n");
		    pushIndent();
		
		    indent(buf);
		    
		    buf.append("<Core.Reference");
		  
			 if (!lReference.getMDOName().equals(mMDOName)
			     || !lReference.getMDOPackage().equals(mMDOPackage)
			     || lReference.getMDOType() != mMDOType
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
		    buf.append("</ConfigurationItem.Element>\n");
		  }
		}
		if(withEnclosingElements) {
			popIndent();
			indent(buf);		
			buf.append("</ConfigurationItem>\n");
		}
	}

	
/**
 * Content-only serializer: Element content first, then the Connectable.Plugs list. It has no tag
 * branch, and every caller here (Configurable and State) passes false.
 */
private void serializeConnectable(ConnectableState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeElement(state, buf, false);
		{
		  // Plugs
		  if (state.hasPlug()) {
		    indent(buf);
		    buf.append("<Connectable.Plugs>\n");
		    pushIndent();
		
		    Iterator it = state.getPlugsCollection().iterator();
		    while(it.hasNext()) {
		      Object lObject = it.next();
		      // Plugs are owned elements matched among DirectPlug, Inplug and Outplug. Each writes
		      // its own tag and, through serializePlug, an optional Plug.Port reference.
		      if (lObject.getClass() == DirectPlugState.class) {
		      	serializeDirectPlug((DirectPlugState) lObject, buf, true);
		      } else if (lObject.getClass() == InplugState.class) {
		      	serializeInplug((InplugState) lObject, buf, true);
		      } else if (lObject.getClass() == OutplugState.class) {
		      	serializeOutplug((OutplugState) lObject, buf, true);
		      }
		    }
		
		    popIndent();
		    indent(buf);
		    buf.append("</Connectable.Plugs>\n");
		  }
		}
		
	}


  //-----------------------------------------------------------------------------------------
  // Control
  //-----------------------------------------------------------------------------------------

  private void serializeControl(ControlState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // Control omits action, dataType, forceSync, value and width, which the SimpleControl family
    // adds. The remaining attributes keep alphabetical order, from colspan to wrap.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<Control");
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    // Base content comes from serializeConfigurationItem, so the GmlObject blocks,
    // Element.ConfigItems and ConfigurationItem.Element precede Control.AdditionalProps and
    // Control.Definition.
    serializeConfigurationItem(_state, buf, false);

    if (_state.hasAdditionalProp()) {
      indent(buf);
      buf.append("<Control.AdditionalProps>\n");
      pushIndent();
      // Each additional property is cast to ControlPropertiesState without a class check, unlike
      // the mixed lists elsewhere. The list must hold only such states, or a ClassCastException
      // interrupts the document.
      Iterator it = _state.getAdditionalPropsCollection().iterator();
      while (it.hasNext())
        serializeControlProperties((ControlPropertiesState)it.next(), buf, true);
      popIndent();
      indent(buf);
      buf.append("</Control.AdditionalProps>\n");
    }

    // Definition is a single optional reference. The wrapper is skipped entirely when
    // getDefinition returns null, so no empty Control.Definition element appears.
    if (_state.getDefinition() != null) {
      ReferenceManager.Reference ref = _state.getDefinition();
      indent(buf);
      buf.append("<Control.Definition>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      if (!ref.getMDOName().equals(mMDOName)
      || !ref.getMDOPackage().equals(mMDOPackage)
      || ref.getMDOType() != mMDOType
      || ref.refersToMDO()) {
        buf.append(" package=\"" + ref.getMDOPackage() + "\"");
        buf.append(" name=\"" + ref.getMDOName() + "\"");
        buf.append(" type=\"" + ref.getMDOType() + "\"");
      }
      if (!ref.refersToMDO())
        buf.append(" path=\"" + ref.getPath() + "\"");
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</Control.Definition>\n");
    }

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</Control>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlGroup
  //-----------------------------------------------------------------------------------------

  private void serializeControlGroup(ControlGroupState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // ControlGroup is the base of MeltingGroup, Section and Toolbar. Its content is Control
    // content followed by the ControlGroup.Controls list, which those three subclasses inherit
    // unchanged.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlGroup");
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    serializeControl(_state, buf, false);

    if (_state.hasControl()) {
      indent(buf);
      buf.append("<ControlGroup.Controls>\n");
      pushIndent();
      // Controls may include further ControlGroups, MeltingGroups, Sections and Toolbars, so
      // groups nest recursively. Each nested level adds two indentation steps: one for the
      // Controls wrapper and one for the child tag.
      Iterator it = _state.getControlsCollection().iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        // This dispatch lists 22 classes. It has no branch for ConfigurationItem,
        // ControlProperties or Field, so entries of those classes, like entries of any unlisted
        // class, produce no output here.
        if (obj.getClass() == ButtonState.class) serializeButton((ButtonState)obj, buf, true);
              else if (obj.getClass() == CheckBoxState.class) serializeCheckBox((CheckBoxState)obj, buf, true);
              else if (obj.getClass() == ControlState.class) serializeControl((ControlState)obj, buf, true);
              else if (obj.getClass() == ControlGroupState.class) serializeControlGroup((ControlGroupState)obj, buf, true);
              else if (obj.getClass() == DatePickerState.class) serializeDatePicker((DatePickerState)obj, buf, true);
              else if (obj.getClass() == DropDownState.class) serializeDropDown((DropDownState)obj, buf, true);
              else if (obj.getClass() == HyperlinkState.class) serializeHyperlink((HyperlinkState)obj, buf, true);
              else if (obj.getClass() == ImageLoaderState.class) serializeImageLoader((ImageLoaderState)obj, buf, true);
              else if (obj.getClass() == InputControlState.class) serializeInputControl((InputControlState)obj, buf, true);
              else if (obj.getClass() == InputFieldState.class) serializeInputField((InputFieldState)obj, buf, true);
              else if (obj.getClass() == MeltingGroupState.class) serializeMeltingGroup((MeltingGroupState)obj, buf, true);
              else if (obj.getClass() == PlainTextState.class) serializePlainText((PlainTextState)obj, buf, true);
              else if (obj.getClass() == ProgressBarState.class) serializeProgressBar((ProgressBarState)obj, buf, true);
              else if (obj.getClass() == RadioGrpState.class) serializeRadioGrp((RadioGrpState)obj, buf, true);
              else if (obj.getClass() == RangeControlState.class) serializeRangeControl((RangeControlState)obj, buf, true);
              else if (obj.getClass() == ReadonlyControlState.class) serializeReadonlyControl((ReadonlyControlState)obj, buf, true);
              else if (obj.getClass() == SectionState.class) serializeSection((SectionState)obj, buf, true);
              else if (obj.getClass() == SelectionControlState.class) serializeSelectionControl((SelectionControlState)obj, buf, true);
              else if (obj.getClass() == SimpleControlState.class) serializeSimpleControl((SimpleControlState)obj, buf, true);
              else if (obj.getClass() == TextEditState.class) serializeTextEdit((TextEditState)obj, buf, true);
              else if (obj.getClass() == ToolbarState.class) serializeToolbar((ToolbarState)obj, buf, true);
              else if (obj.getClass() == UnboundControlState.class) serializeUnboundControl((UnboundControlState)obj, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</ControlGroup.Controls>\n");
    }

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlGroup>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlProperties
  //-----------------------------------------------------------------------------------------

  private void serializeControlProperties(ControlPropertiesState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // ControlProperties adds nothing beyond ConfigurationItem: the tag carries only the common
    // attributes, and the body is configuration-item content. Control.AdditionalProps writes its
    // entries through this method with true.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlProperties");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeConfigurationItem(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlProperties>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // ControlSet
  //-----------------------------------------------------------------------------------------

  private void serializeControlSet(ControlSetState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // A ControlSet is written as a Configuration under another tag name. Interactor.Controls,
    // Component.Configuration and Unit.Elements all emit it through this method with true.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<ControlSet");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeConfiguration(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</ControlSet>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DataLink
  //-----------------------------------------------------------------------------------------

  private void serializeDataLink(DataLinkState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // DataLink writes eventName, navigable and targetEventName besides the common attributes. Its
    // body is EventLink content: Link.Source and Link.Target references followed by any mappings.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DataLink");
      if (_state.hasEventName()) { buf.append(" eventName=\""); escapeXML(buf, _state.getEventName()); buf.append("\""); }
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
  	  // navigable is concatenated directly and sits between name and notes, which keeps the
  	  // alphabetical order.
  	  if (_state.hasNavigable()) buf.append(" navigable=\"" + _state.getNavigable() + "\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTargetEventName()) { buf.append(" targetEventName=\""); escapeXML(buf, _state.getTargetEventName()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializeEventLink(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DataLink>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DataPort
  //-----------------------------------------------------------------------------------------

  private void serializeDataPort(DataPortState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // DataPort is the shared body of Inport and Outport. Port content reduces to Configurable
    // content, so the Element blocks, plugs and a configuration reference are the only children.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DataPort");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      buf.append(">\n");
      pushIndent();
    }
    serializePort(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DataPort>\n");
    }
  }

  //-----------------------------------------------------------------------------------------
  // DatePicker
  //-----------------------------------------------------------------------------------------

  private void serializeDatePicker(DatePickerState _state, StringBuilder buf, boolean _withEnclosingElements) {
    // Writes the full control attribute list. The body comes from serializeRangeControl with
    // false, which reaches serializeSimpleControl, serializeControl, serializeConfigurationItem,
    // serializeElement and serializeTransObject in turn.
    if (_withEnclosingElements) {
      indent(buf);
      buf.append("<DatePicker");
      if (_state.hasAction()) { buf.append(" action=\""); escapeXML(buf, _state.getAction()); buf.append("\""); }
  	  if (_state.hasColspan()) buf.append(" colspan=\"" + _state.getColspan() + "\"");
      if (_state.hasDataType()) { buf.append(" dataType=\""); escapeXML(buf, _state.getDataType()); buf.append("\""); }
      if (_state.hasDisable()) { buf.append(" disable=\""); escapeXML(buf, _state.getDisable()); buf.append("\""); }
      if (_state.hasExplanation()) { buf.append(" explanation=\""); escapeXML(buf, _state.getExplanation()); buf.append("\""); }
  	  if (_state.hasForceSync()) buf.append(" forceSync=\"" + _state.getForceSync() + "\"");
      if (_state.hasGmlRealClass()) { buf.append(" gmlRealClass=\""); escapeXML(buf, _state.getGmlRealClass()); buf.append("\""); }
  	  if (_state.hasHasCRLF()) buf.append(" hasCRLF=\"" + _state.getHasCRLF() + "\"");
      if (_state.hasHide()) { buf.append(" hide=\""); escapeXML(buf, _state.getHide()); buf.append("\""); }
      if (_state.hasId()) { buf.append(" id=\""); escapeXML(buf, _state.getId()); buf.append("\""); }
  	  if (_state.hasIndex()) buf.append(" index=\"" + _state.getIndex() + "\"");
      if (_state.hasLabel()) { buf.append(" label=\""); escapeXML(buf, _state.getLabel()); buf.append("\""); }
      if (_state.hasMandatory()) { buf.append(" mandatory=\""); escapeXML(buf, _state.getMandatory()); buf.append("\""); }
      buf.append(" name=\""); escapeXML(buf, _state.getName()); buf.append("\"");
      if (_state.hasNotes()) { buf.append(" notes=\""); escapeXML(buf, _state.getNotes()); buf.append("\""); }
      if (_state.hasPos()) { buf.append(" pos=\""); escapeXML(buf, _state.getPos()); buf.append("\""); }
      if (_state.hasReadOnly()) { buf.append(" readOnly=\""); escapeXML(buf, _state.getReadOnly()); buf.append("\""); }
      if (_state.hasRoleName()) { buf.append(" roleName=\""); escapeXML(buf, _state.getRoleName()); buf.append("\""); }
  	  if (_state.hasRowspan()) buf.append(" rowspan=\"" + _state.getRowspan() + "\"");
      if (_state.hasSize()) { buf.append(" size=\""); escapeXML(buf, _state.getSize()); buf.append("\""); }
  	  if (_state.hasSortAllowed()) buf.append(" sortAllowed=\"" + _state.getSortAllowed() + "\"");
      if (_state.hasTab()) { buf.append(" tab=\""); escapeXML(buf, _state.getTab()); buf.append("\""); }
      if (_state.hasTags()) { buf.append(" tags=\""); escapeXML(buf, _state.getTags()); buf.append("\""); }
      if (_state.hasTooltip()) { buf.append(" tooltip=\""); escapeXML(buf, _state.getTooltip()); buf.append("\""); }
      if (_state.hasValue()) { buf.append(" value=\""); escapeXML(buf, _state.getValue()); buf.append("\""); }
      if (_state.hasWidth()) { buf.append(" width=\""); escapeXML(buf, _state.getWidth()); buf.append("\""); }
  	  if (_state.hasWrap()) buf.append(" wrap=\"" + _state.getWrap() + "\"");
      buf.append(">\n");
      pushIndent();
    }
    // Worked order for a DatePicker with every block present: GmlObject.ExtensionProperties,
    // GmlObject.ExtensionRelations, Element.ConfigItems, ConfigurationItem.Element,
    // Control.AdditionalProps, Control.Definition, SimpleControl.PropertyBags,
    // SimpleControl.Field. Each base writes its own content before returning to its subclass.
    serializeRangeControl(_state, buf, false);

    if (_withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</DatePicker>\n");
    }
  }

	/**
	 * DirectPlug, Inplug and Outplug share serializePlug for their body and differ only in tag
	 * name. All three are accepted in Connectable.Plugs and in Unit.Elements.
	 */
	private void serializeDirectPlug(DirectPlugState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DirectPlug");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The plug body is Element content followed by an optional Plug.Port reference, written
		// one level inside the DirectPlug tag.
		serializePlug(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DirectPlug>\n");
		}
	}

	/**
	 * DropDown mirrors CheckBox: the full control attribute list, then SelectionControl content
	 * with the flag off, so its children are the SimpleControl blocks.
	 */
	private void serializeDropDown(DropDownState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DropDown");
			if(state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if(state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			}
			if(state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if(state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if(state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if(state.hasForceSync()) {
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasHasCRLF()) {
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}
			if(state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if(state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}
			if(state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if(state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			// name is present even when every optional attribute is absent; the minimal output is
			// a start tag <DropDown name="x">, the inherited child blocks, then </DropDown>.
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if(state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasRowspan()) {
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}
			if(state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if(state.hasSortAllowed()) {
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}
			if(state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if(state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if(state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if(state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if(state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeSelectionControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DropDown>\n");
		}
	}

	/**
	 * Element is the content base for most state classes here. It writes TransObject content,
	 * meaning the GmlObject extension blocks, then the Element.ConfigItems reference list. It can
	 * also appear as a standalone Element tag in Unit.Elements.
	 */
	private void serializeElement(ElementState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Element");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// Because this call precedes ConfigItems, extension properties and relations appear before
		// any config-item references in an element's body.
		serializeTransObject(state, buf, false);
		if(state.hasConfigItem()) {
			indent(buf);
			buf.append("<Element.ConfigItems>\n");
			pushIndent();
			// ConfigItems holds references only. Each iteration writes one self-closing
			// Core.Reference line at the depth set by the pushIndent above.
			for(Iterator it=state.getConfigItemsCollection().iterator(); it.hasNext(); ) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				indent(buf);
				buf.append("<Core.Reference");
				// the MDO coordinates are only written when the reference leaves the current MDO
				if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage)
				   || lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				// A path is added unless the reference names a whole object, so a config item
				// inside the same object comes out as just <Core.Reference path="…"/>.
				if(!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
			}
			popIndent();
			indent(buf);
			buf.append("</Element.ConfigItems>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Element>\n");
		}
	}

	/**
	 * EventInport and EventOutport share serializeEventPort for their body; only the tag name
	 * differs, and both carry the common element attributes alone.
	 */
	private void serializeEventInport(EventInportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventInport");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeEventPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventInport>\n");
		}
	}

	/**
	 * Content-only serializer: Link content comes first, so Link.Source and Link.Target are
	 * written before EventLink.Mappings. DataLink and NavigationLink call it with false.
	 */
	private void serializeEventLink(EventLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeLink(state, buf, false);
		if(state.hasMapping()) {
			indent(buf);
			buf.append("<EventLink.Mappings>\n");
			pushIndent();
			for(Iterator it = state.getMappingsCollection().iterator(); it.hasNext(); ) {
				// Each mapping is cast to MappingState without a class check and written with its
				// own Mapping tag. A mapping carries its own Mapping.Source and Mapping.Target
				// references.
				serializeMapping((MappingState)it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</EventLink.Mappings>\n");
		}
	}

	/**
	 * Tag name and attributes match EventInport; the body comes from serializeEventPort with
	 * false.
	 */
	private void serializeEventOutport(EventOutportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventOutport");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeEventPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventOutport>\n");
		}
	}

	/**
	 * EventPort can also appear on its own in Unit.Elements. Its body is Port content, which is
	 * itself only Configurable content.
	 */
	private void serializeEventPort(EventPortState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EventPort");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializePort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EventPort>\n");
		}
	}

	/**
	 * Field writes primitive, required and type besides the common attributes. required is
	 * concatenated, while primitive and type are escaped strings.
	 */
	private void serializeField(FieldState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Field");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasPrimitive()) {
				buf.append(" primitive=\"");
				escapeXML(buf, state.getPrimitive());
				buf.append("\"");
			}
			if(state.hasRequired()) {
				buf.append(" required=\"" + state.getRequired() + "\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if(state.hasType()) {
				buf.append(" type=\"");
				escapeXML(buf, state.getType());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The Field body is configuration-item content, so a field can itself point to an element
		// through ConfigurationItem.Element.
		serializeConfigurationItem(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Field>\n");
		}
	}

	/**
	 * GlobalReusables shares Module's attributes and calls serializeReusables with false, which
	 * calls serializeModule with false, which calls serializeUnit. The body is therefore plain
	 * Unit content under a single GlobalReusables tag.
	 */
	private void serializeGlobalReusables(GlobalReusablesState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GlobalReusables");
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if(state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if(state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeReusables(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GlobalReusables>\n");
		}
	}

	/**
	 * The capitalised attributes DCName, DCVendor, ModelName, SCName and SCVendor come first
	 * because the order follows character codes, in which upper-case letters sort before
	 * lower-case ones; foreignUnitId and the rest follow.
	 */
	private void serializeGlobalUsage(GlobalUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GlobalUsage");
			if(state.hasDCName()) {
				buf.append(" DCName=\"");
				escapeXML(buf, state.getDCName());
				buf.append("\"");
			}
			if(state.hasDCVendor()) {
				buf.append(" DCVendor=\"");
				escapeXML(buf, state.getDCVendor());
				buf.append("\"");
			}
			if(state.hasModelName()) {
				buf.append(" ModelName=\"");
				escapeXML(buf, state.getModelName());
				buf.append("\"");
			}
			if(state.hasSCName()) {
				buf.append(" SCName=\"");
				escapeXML(buf, state.getSCName());
				buf.append("\"");
			}
			if(state.hasSCVendor()) {
				buf.append(" SCVendor=\"");
				escapeXML(buf, state.getSCVendor());
				buf.append("\"");
			}
			if(state.hasForeignUnitId()) {
				buf.append(" foreignUnitId=\"");
				escapeXML(buf, state.getForeignUnitId());
				buf.append("\"");
			}
			if(state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if(state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if(state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if(state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The body comes from serializeBaseUsage rather than serializeUsage, so a GlobalUsage has
		// no Usage.Target; its configuration reference and plugs still come through Configurable.
		serializeBaseUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GlobalUsage>\n");
		}
	}

	/**
	 * A used kit is written as attributes only: kitName, name, package and version, with no id or
	 * gmlRealClass. Nothing appears between the start and end tags.
	 */
	private void serializeGmlKit(GmlKitState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GmlKit");
			if(state.hasKitName()) {
				buf.append(" kitName=\"");
				escapeXML(buf, state.getKitName());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasPackage()) {
				buf.append(" package=\"");
				escapeXML(buf, state.getPackage());
				buf.append("\"");
			}
			if(state.hasVersion()) {
				buf.append(" version=\"");
				escapeXML(buf, state.getVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The push and the pop here run back to back. They keep the depth balanced even though no
		// child is written between them.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GmlKit>\n");
		}
	}

	/**
	 * Content-only serializer at the bottom of the chain, reached from TransObject. It writes the
	 * extension properties and the extension relations, each block only when its has method
	 * reports entries.
	 */
	private void serializeGmlObject(GmlObjectState state, StringBuilder buf, boolean withEnclosingElements) {
		if(state.hasExtensionProperty()) {
			indent(buf);
			buf.append("<GmlObject.ExtensionProperties>\n");
			pushIndent();
			for(Iterator it = state.getExtensionPropertiesCollection().iterator(); it.hasNext(); ) {
				Object lObject = it.next();
				// Extension properties are either simple or translatable config properties,
				// matched by exact class; an entry of any other class writes nothing inside the
				// wrapper.
				if(lObject.getClass() == VCLSimpleConfigPropertyState.class) 
					serializeVCLSimpleConfigProperty((VCLSimpleConfigPropertyState)lObject, buf, true);
				else if(lObject.getClass() == VCLTranslatableConfigPropertyState.class) 
					serializeVCLTranslatableConfigProperty((VCLTranslatableConfigPropertyState)lObject, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</GmlObject.ExtensionProperties>\n");
		}
		if(state.hasExtensionRelation()) {
			indent(buf);
			buf.append("<GmlObject.ExtensionRelations>\n");
			pushIndent();
			for(Iterator it = state.getExtensionRelationsCollection().iterator(); it.hasNext(); ) {
				// Relations are cast to VCLConfigRelationState without a class check. Each
				// relation writes its aggregated objects in full and its referenced objects as
				// Core.Reference lines.
				this.serializeVCLConfigRelation((VCLConfigRelationState)it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</GmlObject.ExtensionRelations>\n");
		}
	}

	/**
	 * A prefix carries only name and an optional package. Like GmlKit, the element has no content,
	 * and the indentation push and pop cancel out.
	 */
	private void serializeGmlPrefix(GmlPrefixState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<GmlPrefix");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasPackage()) {
				buf.append(" package=\"");
				escapeXML(buf, state.getPackage());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</GmlPrefix>\n");
		}
	}


	/**
	 * Hyperlink is written as a read-only control: its body comes from serializeReadonlyControl,
	 * which continues to SimpleControl content.
	 */
	private void serializeHyperlink(HyperlinkState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Hyperlink");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			buf.append(">\n");
			pushIndent();
		}
		// The read-only base adds no blocks of its own, so a Hyperlink's children are exactly the
		// SimpleControl blocks and those of its bases.
		serializeReadonlyControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Hyperlink>\n");
		}
	}

	/**
	 * ImageLoader has the same attribute set and base as Hyperlink; only the tag name differs.
	 */
	private void serializeImageLoader(ImageLoaderState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ImageLoader");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			buf.append(">\n");
			pushIndent();
		}
		serializeReadonlyControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ImageLoader>\n");
		}
	}

	/**
	 * Infoshape is a Configuration under its own tag. It is also the body of BOInfoshape and
	 * RefInfoshape, which call this method with false.
	 */
	private void serializeInfoshape(InfoshapeState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Infoshape");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeConfiguration(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Infoshape>\n");
		}
	}

	/**
	 * InfoshapePool adds systemName to the unit attributes modified and unitVersion. Its body is
	 * Unit content, so a pool holds elements, resources and an optional GmlParent reference.
	 */
	private void serializeInfoshapePool(InfoshapePoolState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<InfoshapePool");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasSystemName()) {
				buf.append(" systemName=\"");
				escapeXML(buf, state.getSystemName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeUnit(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</InfoshapePool>\n");
		}
	}

	/**
	 * Inplug writes the same attributes as DirectPlug and Outplug; the Plug.Port reference comes
	 * from serializePlug.
	 */
	private void serializeInplug(InplugState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Inplug");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializePlug(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Inplug>\n");
		}
	}

	/**
	 * Inport and Outport both reduce to DataPort content, so their bodies are identical and only
	 * the tag names tell them apart.
	 */
	private void serializeInport(InportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Inport");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeDataPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Inport>\n");
		}
	}

	/**
	 * InputControl adds the length attribute, placed between label and mandatory. Its body is
	 * SimpleControl content. InputField and TextEdit call this method with false for their own
	 * bodies.
	 */
	private void serializeInputControl(InputControlState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<InputControl");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			// length is concatenated in the same way as colspan and index and is omitted when
			// hasLength is false.
			if (state.hasLength())
				buf.append(" length=\"" + state.getLength() + "\"");
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			buf.append(">\n");
			pushIndent();
		}
		serializeSimpleControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</InputControl>\n");
		}
	}

	/**
	 * InputField writes the same attributes as InputControl and hands its body to
	 * serializeInputControl, so it has no child element of its own.
	 */
	private void serializeInputField(InputFieldState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<InputField");

			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			}
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync()) {
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF()) {
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasLength()) {
				buf.append(" length=\"" + state.getLength() + "\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan()) {
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed()) {
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}

		serializeInputControl(state, buf, false);

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</InputField>\n");
		}
	}

	/**
	 * Interactor is the richest container here. After its own attributes it writes Configurable
	 * content, then Actions, Controls, Toolbar and Uicontrols, each block only when present and
	 * always in that order.
	 */
	private void serializeInteractor(InteractorState state, StringBuilder buf, boolean withEnclosingElements) {
		// lObject is shared by the Actions and Uicontrols loops and holds the current entry while
		// it is matched by class.
		Object lObject;
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Interactor");

			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasShowInLayout()) {
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			}
			// showToolbar is a tag attribute and does not depend on the Interactor.Toolbar child
			// below; either one can appear without the other.
			if (state.hasShowToolbar()) {
				buf.append(" showToolbar=\"" + state.getShowToolbar() + "\"");
			}
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}

		serializeConfigurable(state, buf, false);
		if (state.hasAction()) {
			indent(buf);
			buf.append("<Interactor.Actions>\n");
			pushIndent();
			// Actions may mix Action and ActionGroup entries. Exact class comparison keeps a group
			// from being written as a plain Action, and entries of other classes are skipped.
			Iterator lIterator = state.getActionsCollection().iterator();
			while (lIterator.hasNext()) {
				lObject = lIterator.next();
				if (lObject.getClass() == ActionState.class) {
					serializeAction((ActionState)lObject, buf, true);
				}
				else if (lObject.getClass() == ActionGroupState.class) {
					serializeActionGroup((ActionGroupState)lObject, buf, true);
				}
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Actions>\n");
		}
		if (state.hasControl()) {
			indent(buf);
			buf.append("<Interactor.Controls>\n");
			pushIndent();
			// Controls are cast straight to ControlSetState, so each entry is written as a
			// ControlSet element; the list must hold only such states.
			Iterator lIterator = state.getControlsCollection().iterator();
			while (lIterator.hasNext()) {
				serializeControlSet((ControlSetState)lIterator.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Controls>\n");
		}
		ToolbarState lToolbarState;
		// The toolbar is a single owned object. It is written inside an Interactor.Toolbar wrapper
		// with its own Toolbar tag, which gives two nested levels of indentation.
		if (state.getToolbar() != null) {
			lToolbarState = state.getToolbar();
			indent(buf);
			buf.append("<Interactor.Toolbar>\n");
			pushIndent();
			serializeToolbar(lToolbarState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</Interactor.Toolbar>\n");
		}
		if (state.hasUicontrol()) {
			indent(buf);
			buf.append("<Interactor.Uicontrols>\n");
			pushIndent();
			// Uicontrols use the same 22-class control dispatch as ControlGroup.Controls, so
			// entries of other classes produce nothing here.
			Iterator lIterator = state.getUicontrolsCollection().iterator();
			while (lIterator.hasNext()) {
				lObject = lIterator.next();
				if (lObject.getClass() == ButtonState.class) {
					serializeButton((ButtonState)lObject, buf, true);
				}
				else if (lObject.getClass() == CheckBoxState.class) {
					serializeCheckBox((CheckBoxState)lObject, buf, true);
				}
				else if (lObject.getClass() == ControlState.class) {
					serializeControl((ControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == ControlGroupState.class) {
					serializeControlGroup((ControlGroupState)lObject, buf, true);
				}
				else if (lObject.getClass() == DatePickerState.class) {
					serializeDatePicker((DatePickerState)lObject, buf, true);
				}
				else if (lObject.getClass() == DropDownState.class) {
					serializeDropDown((DropDownState)lObject, buf, true);
				}
				else if (lObject.getClass() == HyperlinkState.class) {
					serializeHyperlink((HyperlinkState)lObject, buf, true);
				}
				else if (lObject.getClass() == ImageLoaderState.class) {
					serializeImageLoader((ImageLoaderState)lObject, buf, true);
				}
				else if (lObject.getClass() == InputControlState.class) {
					serializeInputControl((InputControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == InputFieldState.class) {
					serializeInputField((InputFieldState)lObject, buf, true);
				}
				else if (lObject.getClass() == MeltingGroupState.class) {
					serializeMeltingGroup((MeltingGroupState)lObject, buf, true);
				}
				else if (lObject.getClass() == PlainTextState.class) {
					serializePlainText((PlainTextState)lObject, buf, true);
				}
				else if (lObject.getClass() == ProgressBarState.class) {
					serializeProgressBar((ProgressBarState)lObject, buf, true);
				}
				else if (lObject.getClass() == RadioGrpState.class) {
					serializeRadioGrp((RadioGrpState)lObject, buf, true);
				}
				else if (lObject.getClass() == RangeControlState.class) {
					serializeRangeControl((RangeControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == ReadonlyControlState.class) {
					serializeReadonlyControl((ReadonlyControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == SectionState.class) {
					serializeSection((SectionState)lObject, buf, true);
				}
				else if (lObject.getClass() == SelectionControlState.class) {
					serializeSelectionControl((SelectionControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == SimpleControlState.class) {
					serializeSimpleControl((SimpleControlState)lObject, buf, true);
				}
				else if (lObject.getClass() == TextEditState.class) {
					serializeTextEdit((TextEditState)lObject, buf, true);
				}
				else if (lObject.getClass() == ToolbarState.class) {
					serializeToolbar((ToolbarState)lObject, buf, true);
				}
				else if (lObject.getClass() == UnboundControlState.class) {
					serializeUnboundControl((UnboundControlState)lObject, buf, true);
				}
			}
			popIndent();
			indent(buf);
			buf.append("</Interactor.Uicontrols>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Interactor>\n");
		}
	}

	/**
	 * Content-only serializer: Element content, then Link.Source and Link.Target, each an optional
	 * reference. A link with no source still gets its target written, and the reverse also holds.
	 */
	private void serializeLink(LinkState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;
		serializeElement(state, buf, false);

		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<Link.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// The four conditions are joined with OR, so a single mismatch in name, package or
			// type, or a whole-object reference, is enough to write all three coordinates.
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Link.Source>\n");
		}
		// The target is handled exactly like the source, under its own wrapper, so the source
		// always comes first when both are set.
		if (state.getTarget() != null) {
			lReference = state.getTarget();
			indent(buf);
			buf.append("<Link.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Link.Target>\n");
		}
	}

	/**
	 * Mapping has its own tag and an Element body, then a Source and a Target reference under
	 * Mapping.Source and Mapping.Target. Unlike Link, it is an owned child, written inside
	 * EventLink.Mappings.
	 */
	private void serializeMapping(MappingState state, StringBuilder buf, boolean withEnclosingElements) {
		ReferenceManager.Reference lReference;
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Mapping");

			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The Element content comes before the two references, so extension blocks and config
		// items precede Mapping.Source in the output.
		serializeElement(state, buf, false);

		if (state.getSource() != null) {
			lReference = state.getSource();
			indent(buf);
			buf.append("<Mapping.Source>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Mapping.Source>\n");
		}
		if (state.getTarget() != null) {
			lReference = state.getTarget();
			indent(buf);
			buf.append("<Mapping.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (    !lReference.getMDOName().equals(mMDOName)
					|| !lReference.getMDOPackage().equals(mMDOPackage)
					|| lReference.getMDOType() != mMDOType 
					|| lReference.refersToMDO()) {
				buf.append(" package=\"" +  lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" +  lReference.getMDOName() + "\"");
				buf.append(" type=\"" +  lReference.getMDOType() + "\"");
			}
			if (!lReference.refersToMDO()) {
				buf.append(" path=\"" +  lReference.getPath() + "\"");
			}
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Mapping.Target>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Mapping>\n");
		}
	}

	/**
	 * MeltingGroup is written as a ControlGroup under another tag. Like Control, its attributes
	 * omit action, dataType, forceSync, value and width.
	 */
	private void serializeMeltingGroup(MeltingGroupState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<MeltingGroup");

			if (state.hasColspan()) {
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF()) {
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex()) {
				buf.append(" index=\"" + state.getIndex() + "\"");
			}
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan()) {
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed()) {
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasWrap()) {
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}

		serializeControlGroup(state, buf, false);

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</MeltingGroup>\n");
		}
	}


  

  

  /**
   * Writes the root element. With the flag set, it first emits a fixed comment line, then the
   * Model tag with two namespace declarations and the release, version and timestamp attributes,
   * which are fixed literals rather than values read from the state.
   */
  private void serializeModel(ModelState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Thursday, October 17, 2013 6:14:50 PM CEST -->\n");
			indent(buf);
			buf.append("<Model");
			buf.append(" xmlns=\"http://xml.sap.com/2004/12/metamodel/composition\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:Composition.Model:1.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"1.0\"");
			buf.append(" mmTimestamp=\"1382026490894\"");
			// The object's version is written only when positive. A version of 0 or below leaves
			// the attribute out, so a model at version 0 has no version attribute at all.
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (state.hasHashcode()) {
				buf.append(" hashcode=\"");
				escapeXML(buf, state.getHashcode());
				buf.append("\"");
			}
			if (state.hasLastId()) {
				buf.append(" lastId=\"");
				escapeXML(buf, state.getLastId());
				buf.append("\"");
			}
			// Model attributes are not in alphabetical order: hashcode and lastId come first, then
			// name, production and readonly, and package and masterLanguage are appended last,
			// both unconditionally.
			buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasProduction()) {
				buf.append(" production=\"");
				escapeXML(buf, state.getProduction());
				buf.append("\"");
			}
			if (state.hasReadonly())
				buf.append(" readonly=\"" + state.getReadonly() + "\"");

			// The package comes from the same MainDevelopmentObjectState accessor that
			// getMDOProperties used for mMDOPackage, so the root attribute and the reference
			// comparisons use the same value.
			buf.append(" package=\"" + ((MainDevelopmentObjectState) state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			buf.append(">\n");
			pushIndent();
		}

    // Annotations are written before any model child, directly after the start tag and one level
    // inside it.
    serializeMetamodelAnnotations(state, buf);

		if (state.hasBOInfoshapeUnit()) {
			indent(buf);
			buf.append("<Model.BOInfoshapeUnits>\n");
			pushIndent();
			// Each BOInfoshapeUnit is cast without a class check and written as a full
			// BOInfoshapeUnit element.
			for (Iterator it = state.getBOInfoshapeUnitsCollection().iterator(); it.hasNext();) {
				serializeBOInfoshapeUnit((BOInfoshapeUnitState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.BOInfoshapeUnits>\n");
		}

		// At most one infoshape pool exists; it is wrapped in Model.InfoshapePool and written with
		// its own InfoshapePool tag inside.
		if (state.getInfoshapePool() != null) {
			InfoshapePoolState infoshapePoolState = state.getInfoshapePool();
			indent(buf);
			buf.append("<Model.InfoshapePool>\n");
			pushIndent();
			serializeInfoshapePool(infoshapePoolState, buf, true);
			popIndent();
			indent(buf);
			buf.append("</Model.InfoshapePool>\n");
		}

		if (state.hasModule()) {
			indent(buf);
			buf.append("<Model.Modules>\n");
			pushIndent();
			for (Iterator it = state.getModulesCollection().iterator(); it.hasNext();) {
				Object item = it.next();
				// Modules come in three exact classes. GlobalReusables and Reusables reach
				// serializeModule with false, so all three end up with Unit content under
				// different tags; a module of any other class is skipped.
				if (item.getClass() == GlobalReusablesState.class)
					serializeGlobalReusables((GlobalReusablesState) item, buf, true);
				else if (item.getClass() == ModuleState.class)
					serializeModule((ModuleState) item, buf, true);
				else if (item.getClass() == ReusablesState.class)
					serializeReusables((ReusablesState) item, buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Modules>\n");
		}

		if (state.hasScenario()) {
			indent(buf);
			buf.append("<Model.Scenarios>\n");
			pushIndent();
			// Scenarios and services are each written through Component content, which ends with
			// an optional Component.Configuration block.
			for (Iterator it = state.getScenariosCollection().iterator(); it.hasNext();) {
				serializeScenario((ScenarioState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Scenarios>\n");
		}

		if (state.hasService()) {
			indent(buf);
			buf.append("<Model.Services>\n");
			pushIndent();
			for (Iterator it = state.getServicesCollection().iterator(); it.hasNext();) {
				serializeService((ServiceState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.Services>\n");
		}

		if (state.hasUsedKit()) {
			indent(buf);
			buf.append("<Model.UsedKits>\n");
			pushIndent();
			// Used kits and XML prefixes are written as elements with attributes only, and nothing
			// inside them.
			for (Iterator it = state.getUsedKitsCollection().iterator(); it.hasNext();) {
				serializeGmlKit((GmlKitState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.UsedKits>\n");
		}

		if (state.hasXMLPrefix()) {
			indent(buf);
			buf.append("<Model.XMLPrefixes>\n");
			pushIndent();
			for (Iterator it = state.getXMLPrefixesCollection().iterator(); it.hasNext();) {
				serializeGmlPrefix((GmlPrefixState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Model.XMLPrefixes>\n");
		}

		// The root module is stored as a reference, not as an owned state, so only a
		// Core.Reference appears. It can point to a module in this model or in another object.
		if (state.getRootmodule() != null) {
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference reference = state.getRootmodule();
			indent(buf);
			buf.append("<Model.Rootmodule>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Fully qualify references that leave the current development object or point at a whole one
			if (!reference.getMDOName().equals(mMDOName) || !reference.getMDOPackage().equals(mMDOPackage)
					|| reference.getMDOType() != mMDOType || reference.refersToMDO()) {
				buf.append(" package=\"" + reference.getMDOPackage() + "\"");
				buf.append(" name=\"" + reference.getMDOName() + "\"");
				buf.append(" type=\"" + reference.getMDOType() + "\"");
			}
			if (!reference.refersToMDO())
				buf.append(" path=\"" + reference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Model.Rootmodule>\n");
		}

		// Closing the Model element pops the depth pushed after its start tag, returning to the
		// level in effect before the root was written.
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Model>\n");
		}
	}

	/**
	 * Module writes the unit attributes modified and unitVersion and delegates to serializeUnit.
	 * Reusables calls it with false for its own body.
	 */
	private void serializeModule(ModuleState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Module");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeUnit(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Module>\n");
		}
	}

	/**
	 * ModuleUsage is a Usage under its own tag: BaseUsage content followed by an optional
	 * Usage.Target reference.
	 */
	private void serializeModuleUsage(ModuleUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ModuleUsage");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIsPrimary())
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");

			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ModuleUsage>\n");
		}
	}

	/**
	 * NavigationLink adds guard to the DataLink attribute set, between gmlRealClass and id. Both
	 * link kinds share EventLink content.
	 */
	private void serializeNavigationLink(NavigationLinkState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NavigationLink");
			if (state.hasEventName()) {
				buf.append(" eventName=\"");
				escapeXML(buf, state.getEventName());
				buf.append("\"");
			}
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasGuard()) {
				buf.append(" guard=\"");
				escapeXML(buf, state.getGuard());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNavigable())
				buf.append(" navigable=\"" + state.getNavigable() + "\"");

			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTargetEventName()) {
				buf.append(" targetEventName=\"");
				escapeXML(buf, state.getTargetEventName());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeEventLink(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLink>\n");
		}
	}

	/**
	 * A note is a plain Element under its own tag, with no content beyond the TransObject blocks
	 * and ConfigItems.
	 */
	private void serializeNote(NoteState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Note");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeElement(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Note>\n");
		}
	}

	/**
	 * Outplug is the third plug kind, with the same attributes and the same serializePlug body as
	 * DirectPlug and Inplug.
	 */
	private void serializeOutplug(OutplugState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Outplug");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializePlug(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Outplug>\n");
		}
	}

	/**
	 * Outport mirrors Inport under another tag name; both reduce to DataPort content.
	 */
	private void serializeOutport(OutportState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Outport");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeDataPort(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Outport>\n");
		}
	}

	/**
	 * PlainText is written as a read-only control with the full control attribute set.
	 */
	private void serializePlainText(PlainTextState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<PlainText");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");

			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");

			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");

			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");

			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");

			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");

			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");

			buf.append(">\n");
			pushIndent();
		}
		serializeReadonlyControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</PlainText>\n");
		}
	}

	/**
	 * Content-only serializer: Element content, then an optional Plug.Port reference. The flag is
	 * not read; DirectPlug, Inplug and Outplug call it with false.
	 */
	private void serializePlug(PlugState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeElement(state, buf, false);

		if (state.getPort() != null) {
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference reference = state.getPort();
			indent(buf);
			buf.append("<Plug.Port>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// Fully qualify references that leave the current development object or point at a whole one
			if (!reference.getMDOName().equals(mMDOName) || !reference.getMDOPackage().equals(mMDOPackage)
					|| reference.getMDOType() != mMDOType || reference.refersToMDO()) {
				buf.append(" package=\"" + reference.getMDOPackage() + "\"");
				buf.append(" name=\"" + reference.getMDOName() + "\"");
				buf.append(" type=\"" + reference.getMDOType() + "\"");
			}
			if (!reference.refersToMDO())
				buf.append(" path=\"" + reference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Plug.Port>\n");
		}

	}

	/**
	 * Port adds nothing to Configurable; DataPort and EventPort reach Configurable content through
	 * it.
	 */
	private void serializePort(PortState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeConfigurable(state, buf, false);
	}


  /**
   * The tag name is appended in two pieces, which gives the same text as one literal.
   * progressbarColor sits between pos and readOnly in the alphabetical attribute order.
   */
  private void serializeProgressBar(ProgressBarState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ProgressBar");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasProgressbarColor()) {
        buf.append(" progressbarColor=\"");
        escapeXML(buf, state.getProgressbarColor());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    // The body comes from serializeReadonlyControl, like Hyperlink, ImageLoader and PlainText, so
    // ProgressBar inherits the SimpleControl blocks.
    serializeReadonlyControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("ProgressBar");
      buf.append(">\n");
    }
  }

  /**
   * A property-bag item carries an optional value attribute and Element content.
   * SimpleControl.PropertyBags writes each item with its own tag.
   */
  private void serializePropertyBagItem(PropertyBagItemState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("PropertyBagItem");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeElement(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("PropertyBagItem");
      buf.append(">\n");
    }
  }

  /**
   * RadioGrp is a selection control like CheckBox and DropDown and writes the same attribute list
   * under its own tag.
   */
  private void serializeRadioGrp(RadioGrpState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RadioGrp");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSelectionControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RadioGrp");
      buf.append(">\n");
    }
  }

  /**
   * RangeControl is the base of DatePicker here and delegates to SimpleControl content.
   */
  private void serializeRangeControl(RangeControlState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RangeControl");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSimpleControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RangeControl");
      buf.append(">\n");
    }
  }

  /**
   * ReadonlyControl is the base of Hyperlink, ImageLoader, PlainText and ProgressBar. It adds no
   * child elements and passes straight to SimpleControl content.
   */
  private void serializeReadonlyControl(ReadonlyControlState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("ReadonlyControl");
      if(state.hasAction()) {
        buf.append(" action=\"");
        escapeXML(buf, state.getAction());
        buf.append("\"");
      }
      if(state.hasColspan()) {
        buf.append(" colspan=\"" + state.getColspan() + "\"");
      }
      if(state.hasDataType()) {
        buf.append(" dataType=\"");
        escapeXML(buf, state.getDataType());
        buf.append("\"");
      }
      if(state.hasDisable()) {
        buf.append(" disable=\"");
        escapeXML(buf, state.getDisable());
        buf.append("\"");
      }
      if(state.hasExplanation()) {
        buf.append(" explanation=\"");
        escapeXML(buf, state.getExplanation());
        buf.append("\"");
      }
      if(state.hasForceSync()) {
        buf.append(" forceSync=\"" + state.getForceSync() + "\"");
      }
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasHasCRLF()) {
        buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
      }
      if(state.hasHide()) {
        buf.append(" hide=\"");
        escapeXML(buf, state.getHide());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      if(state.hasIndex()) {
        buf.append(" index=\"" + state.getIndex() + "\"");
      }
      if(state.hasLabel()) {
        buf.append(" label=\"");
        escapeXML(buf, state.getLabel());
        buf.append("\"");
      }
      if(state.hasMandatory()) {
        buf.append(" mandatory=\"");
        escapeXML(buf, state.getMandatory());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasPos()) {
        buf.append(" pos=\"");
        escapeXML(buf, state.getPos());
        buf.append("\"");
      }
      if(state.hasReadOnly()) {
        buf.append(" readOnly=\"");
        escapeXML(buf, state.getReadOnly());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasRowspan()) {
        buf.append(" rowspan=\"" + state.getRowspan() + "\"");
      }
      if(state.hasSize()) {
        buf.append(" size=\"");
        escapeXML(buf, state.getSize());
        buf.append("\"");
      }
      if(state.hasSortAllowed()) {
        buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
      }
      if(state.hasTab()) {
        buf.append(" tab=\"");
        escapeXML(buf, state.getTab());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasTooltip()) {
        buf.append(" tooltip=\"");
        escapeXML(buf, state.getTooltip());
        buf.append("\"");
      }
      if(state.hasValue()) {
        buf.append(" value=\"");
        escapeXML(buf, state.getValue());
        buf.append("\"");
      }
      if(state.hasWidth()) {
        buf.append(" width=\"");
        escapeXML(buf, state.getWidth());
        buf.append("\"");
      }
      if(state.hasWrap()) {
        buf.append(" wrap=\"" + state.getWrap() + "\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeSimpleControl(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("ReadonlyControl");
      buf.append(">\n");
    }
  }

  /**
   * RefInfoshape adds unitsUsingMe and, after the Infoshape body, an optional owned
   * BOInfoshapeUsage nested in RefInfoshape.BoInfoshape.
   */
  private void serializeRefInfoshape(RefInfoshapeState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("RefInfoshape");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      if(state.hasUnitsUsingMe()) {
        buf.append(" unitsUsingMe=\"");
        escapeXML(buf, state.getUnitsUsingMe());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeInfoshape(state, buf, false);
    // The BO infoshape usage is an owned state, so it is written as a complete BOInfoshapeUsage
    // element with its own attributes and target reference, not as a bare Core.Reference.
    if(state.getBoInfoshape() != null) {
      BOInfoshapeUsageState lBOInfoshapeUsageState = state.getBoInfoshape();
      indent(buf);
      buf.append("<");
      buf.append("RefInfoshape.BoInfoshape");
      buf.append(">\n");
      pushIndent();
      serializeBOInfoshapeUsage(lBOInfoshapeUsageState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RefInfoshape.BoInfoshape");
      buf.append(">\n");
    }
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("RefInfoshape");
      buf.append(">\n");
    }
  }

  /**
   * Resource is an Element with its own tag. Translation calls this method with false before
   * writing its text items.
   */
  private void serializeResource(ResourceState state, StringBuilder buf, boolean withEnclosingElements) {
    if(withEnclosingElements) {
      indent(buf);
      buf.append("<");
      buf.append("Resource");
      if(state.hasGmlRealClass()) {
        buf.append(" gmlRealClass=\"");
        escapeXML(buf, state.getGmlRealClass());
        buf.append("\"");
      }
      if(state.hasId()) {
        buf.append(" id=\"");
        escapeXML(buf, state.getId());
        buf.append("\"");
      }
      buf.append(" name=\"");
      escapeXML(buf, state.getName());
      buf.append("\"");
      if(state.hasNotes()) {
        buf.append(" notes=\"");
        escapeXML(buf, state.getNotes());
        buf.append("\"");
      }
      if(state.hasRoleName()) {
        buf.append(" roleName=\"");
        escapeXML(buf, state.getRoleName());
        buf.append("\"");
      }
      if(state.hasTags()) {
        buf.append(" tags=\"");
        escapeXML(buf, state.getTags());
        buf.append("\"");
      }
      buf.append(">\n");
      pushIndent();
    }
    serializeElement(state, buf, false);
    if(withEnclosingElements) {
      popIndent();
      indent(buf);
      buf.append("</");
      buf.append("Resource");
      buf.append(">\n");
    }
  }


	/**
	 * Reusables shares Module's attributes and body; serializeModule is called with false, so no
	 * nested Module tag appears inside Reusables.
	 */
	private void serializeReusables(ReusablesState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Reusables");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeModule(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Reusables>\n");
		}
	}

	/**
	 * Scenario adds the layout attributes layoutReadonly, layoutType, pos, showInLayout and size
	 * to the unit attributes, and writes Component content: unit blocks first, then the
	 * configuration.
	 */
	private void serializeScenario(ScenarioState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Scenario");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasLayoutReadonly())
				buf.append(" layoutReadonly=\"" + state.getLayoutReadonly() + "\"");
			if (state.hasLayoutType()) {
				buf.append(" layoutType=\"");
				escapeXML(buf, state.getLayoutType());
				buf.append("\"");
			}
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasShowInLayout())
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeComponent(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Scenario>\n");
		}
	}

	/**
	 * ScenarioUsage adds index, pos, showInLayout and size to the usage attributes; its body is
	 * ComponentUsage content.
	 */
	private void serializeScenarioUsage(ScenarioUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ScenarioUsage");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasIsPrimary())
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasShowInLayout())
				buf.append(" showInLayout=\"" + state.getShowInLayout() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeComponentUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ScenarioUsage>\n");
		}
	}

	/**
	 * Section is a ControlGroup under its own tag, so it can hold nested controls, including
	 * further sections.
	 */
	private void serializeSection(SectionState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Section");
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			buf.append(">\n");
			pushIndent();
		}
		serializeControlGroup(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Section>\n");
		}
	}

	/**
	 * SelectionControl is the base of CheckBox, DropDown and RadioGrp and adds no children of its
	 * own.
	 */
	private void serializeSelectionControl(SelectionControlState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<SelectionControl");
			if (state.hasAction()) {
				buf.append(" action=\"");
				escapeXML(buf, state.getAction());
				buf.append("\"");
			}
			if (state.hasColspan())
				buf.append(" colspan=\"" + state.getColspan() + "\"");
			if (state.hasDataType()) {
				buf.append(" dataType=\"");
				escapeXML(buf, state.getDataType());
				buf.append("\"");
			}
			if (state.hasDisable()) {
				buf.append(" disable=\"");
				escapeXML(buf, state.getDisable());
				buf.append("\"");
			}
			if (state.hasExplanation()) {
				buf.append(" explanation=\"");
				escapeXML(buf, state.getExplanation());
				buf.append("\"");
			}
			if (state.hasForceSync())
				buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasHasCRLF())
				buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			if (state.hasHide()) {
				buf.append(" hide=\"");
				escapeXML(buf, state.getHide());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIndex())
				buf.append(" index=\"" + state.getIndex() + "\"");
			if (state.hasLabel()) {
				buf.append(" label=\"");
				escapeXML(buf, state.getLabel());
				buf.append("\"");
			}
			if (state.hasMandatory()) {
				buf.append(" mandatory=\"");
				escapeXML(buf, state.getMandatory());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasPos()) {
				buf.append(" pos=\"");
				escapeXML(buf, state.getPos());
				buf.append("\"");
			}
			if (state.hasReadOnly()) {
				buf.append(" readOnly=\"");
				escapeXML(buf, state.getReadOnly());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasRowspan())
				buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			if (state.hasSize()) {
				buf.append(" size=\"");
				escapeXML(buf, state.getSize());
				buf.append("\"");
			}
			if (state.hasSortAllowed())
				buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			if (state.hasTab()) {
				buf.append(" tab=\"");
				escapeXML(buf, state.getTab());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasTooltip()) {
				buf.append(" tooltip=\"");
				escapeXML(buf, state.getTooltip());
				buf.append("\"");
			}
			if (state.hasValue()) {
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
			if (state.hasWidth()) {
				buf.append(" width=\"");
				escapeXML(buf, state.getWidth());
				buf.append("\"");
			}
			if (state.hasWrap())
				buf.append(" wrap=\"" + state.getWrap() + "\"");
			buf.append(">\n");
			pushIndent();
		}
		serializeSimpleControl(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</SelectionControl>\n");
		}
	}

	/**
	 * Service writes the same unit attributes as Module and uses Component content, so it ends
	 * with an optional Component.Configuration block.
	 */
	private void serializeService(ServiceState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Service");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasModified()) {
				buf.append(" modified=\"");
				escapeXML(buf, state.getModified());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			if (state.hasUnitVersion()) {
				buf.append(" unitVersion=\"");
				escapeXML(buf, state.getUnitVersion());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeComponent(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Service>\n");
		}
	}

	/**
	 * ServiceUsage mirrors ModuleUsage's attributes and reaches Usage content through
	 * serializeComponentUsage.
	 */
	private void serializeServiceUsage(ServiceUsageState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ServiceUsage");
			if (state.hasGmlRealClass()) {
				buf.append(" gmlRealClass=\"");
				escapeXML(buf, state.getGmlRealClass());
				buf.append("\"");
			}
			if (state.hasId()) {
				buf.append(" id=\"");
				escapeXML(buf, state.getId());
				buf.append("\"");
			}
			if (state.hasIsPrimary())
				buf.append(" isPrimary=\"" + state.getIsPrimary() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
				buf.append(" notes=\"");
				escapeXML(buf, state.getNotes());
				buf.append("\"");
			}
			if (state.hasRoleName()) {
				buf.append(" roleName=\"");
				escapeXML(buf, state.getRoleName());
				buf.append("\"");
			}
			if (state.hasTags()) {
				buf.append(" tags=\"");
				escapeXML(buf, state.getTags());
				buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		serializeComponentUsage(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ServiceUsage>\n");
		}
	}

    private void serializeSimpleControl(SimpleControlState state, StringBuilder buf, boolean withEnclosingElements)
    {
        // SimpleControl writes the full control attribute list. Its body starts with Control
        // content and then adds property bags and an optional field reference, which every
        // subclass from InputControl to UnboundControl inherits.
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
            // Each bag entry is cast to PropertyBagItemState without a class check, so the list
            // must contain only such states.
            for (Iterator it = state.getPropertyBagsCollection().iterator(); it.hasNext(); )
            {
                serializePropertyBagItem((PropertyBagItemState)it.next(), buf, true);
            }
            popIndent();
            indent(buf);
            buf.append("</SimpleControl.PropertyBags>\n");
        }
        // The bound field is referenced rather than owned: only a Core.Reference to the Field is
        // written, qualified with package, name and type when the field lies outside the current
        // object.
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

    /**
     * State adds nothing to Connectable; CompositeState reaches the plugs through it.
     */
    private void serializeState(StateState state, StringBuilder buf, boolean withEnclosingElements)
    {
        serializeConnectable(state, buf, false);
    }

    /**
     * StateAnd adds layoutType to the composite-state attributes, and StateOR does not write that
     * attribute. Both bodies come from serializeCompositeState.
     */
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

    /**
     * StateOR writes the same attributes as CompositeState under its own tag; its members and
     * plugs come from serializeCompositeState.
     */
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

    /**
     * Text writes a type attribute and, after the Element body, an optional Text.ObjID reference.
     * Translation.Items writes each of its entries through this method.
     */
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
        // ObjID is held as a reference, so a text that points to an object in another model
        // carries that model's package, name and type.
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

    /**
     * TextEdit adds rows to the InputControl attributes, between roleName and rowspan; its body is
     * InputControl content.
     */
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

    /**
     * Toolbar is a ControlGroup under its own tag, so its controls come out as
     * ControlGroup.Controls inside it. Interactor.Toolbar wraps the single toolbar of an
     * interactor.
     */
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

    /**
     * TransObject is called only with false here, from Element and Unit, so its output is the
     * GmlObject extension blocks.
     */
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


	/**
	 * Translation writes Resource content and then Translation.Items. Each item is cast to
	 * TextState and written as a full Text element.
	 */
	private void serializeTranslation(TranslationState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Translation");
			if (state.hasGmlRealClass()) {
			buf.append(" gmlRealClass=\"");
			escapeXML(buf, state.getGmlRealClass());
			buf.append("\"");
			}
			if (state.hasId()) {
			buf.append(" id=\"");
			escapeXML(buf, state.getId());
			buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
			buf.append(" notes=\"");
			escapeXML(buf, state.getNotes());
			buf.append("\"");
			}
			if (state.hasRoleName()) {
			buf.append(" roleName=\"");
			escapeXML(buf, state.getRoleName());
			buf.append("\"");
			}
			if (state.hasTags()) {
			buf.append(" tags=\"");
			escapeXML(buf, state.getTags());
			buf.append("\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		// The assignment to ResourceState is an upcast of the same object and changes nothing
		// about the value passed on.
		ResourceState l_base = state;
		serializeResource(l_base, buf, false);
		if (state.hasItem()) {
			indent(buf);
			buf.append("<Translation.Items>\n");
			pushIndent();
			Iterator it = state.getItemsCollection().iterator();
			while (it.hasNext()) {
				serializeText((TextState) it.next(), buf, true);
			}
			popIndent();
			indent(buf);
			buf.append("</Translation.Items>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Translation>\n");
		}
	}

	/**
	 * UnboundControl is Button's base. It writes the full control attributes and SimpleControl
	 * content.
	 */
	private void serializeUnboundControl(UnboundControlState state, StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<UnboundControl");
			if (state.hasAction()) {
			buf.append(" action=\"");
			escapeXML(buf, state.getAction());
			buf.append("\"");
			}
			if (state.hasColspan()) {
			buf.append(" colspan=\"" + state.getColspan() + "\"");
			}
			if (state.hasDataType()) {
			buf.append(" dataType=\"");
			escapeXML(buf, state.getDataType());
			buf.append("\"");
			}
			if (state.hasDisable()) {
			buf.append(" disable=\"");
			escapeXML(buf, state.getDisable());
			buf.append("\"");
			}
			if (state.hasExplanation()) {
			buf.append(" explanation=\"");
			escapeXML(buf, state.getExplanation());
			buf.append("\"");
			}
			if (state.hasForceSync()) {
			buf.append(" forceSync=\"" + state.getForceSync() + "\"");
			}
			if (state.hasGmlRealClass()) {
			buf.append(" gmlRealClass=\"");
			escapeXML(buf, state.getGmlRealClass());
			buf.append("\"");
			}
			if (state.hasHasCRLF()) {
			buf.append(" hasCRLF=\"" + state.getHasCRLF() + "\"");
			}
			if (state.hasHide()) {
			buf.append(" hide=\"");
			escapeXML(buf, state.getHide());
			buf.append("\"");
			}
			if (state.hasId()) {
			buf.append(" id=\"");
			escapeXML(buf, state.getId());
			buf.append("\"");
			}
			if (state.hasIndex()) {
			buf.append(" index=\"" + state.getIndex() + "\"");
			}
			if (state.hasLabel()) {
			buf.append(" label=\"");
			escapeXML(buf, state.getLabel());
			buf.append("\"");
			}
			if (state.hasMandatory()) {
			buf.append(" mandatory=\"");
			escapeXML(buf, state.getMandatory());
			buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if (state.hasNotes()) {
			buf.append(" notes=\"");
			escapeXML(buf, state.getNotes());
			buf.append("\"");
			}
			if (state.hasPos()) {
			buf.append(" pos=\"");
			escapeXML(buf, state.getPos());
			buf.append("\"");
			}
			if (state.hasReadOnly()) {
			buf.append(" readOnly=\"");
			escapeXML(buf, state.getReadOnly());
			buf.append("\"");
			}
			if (state.hasRoleName()) {
			buf.append(" roleName=\"");
			escapeXML(buf, state.getRoleName());
			buf.append("\"");
			}
			if (state.hasRowspan()) {
			buf.append(" rowspan=\"" + state.getRowspan() + "\"");
			}
			if (state.hasSize()) {
			buf.append(" size=\"");
			escapeXML(buf, state.getSize());
			buf.append("\"");
			}
			if (state.hasSortAllowed()) {
			buf.append(" sortAllowed=\"" + state.getSortAllowed() + "\"");
			}
			if (state.hasTab()) {
			buf.append(" tab=\"");
			escapeXML(buf, state.getTab());
			buf.append("\"");
			}
			if (state.hasTags()) {
			buf.append(" tags=\"");
			escapeXML(buf, state.getTags());
			buf.append("\"");
			}
			if (state.hasTooltip()) {
			buf.append(" tooltip=\"");
			escapeXML(buf, state.getTooltip());
			buf.append("\"");
			}
			if (state.hasValue()) {
			buf.append(" value=\"");
			escapeXML(buf, state.getValue());
			buf.append("\"");
			}
			if (state.hasWidth()) {
			buf.append(" width=\"");
			escapeXML(buf, state.getWidth());
			buf.append("\"");
			}
			if (state.hasWrap()) {
			buf.append(" wrap=\"" + state.getWrap() + "\"");
			}
			buf.append(">\n");
			pushIndent();
		}
		SimpleControlState l_base = state;
		serializeSimpleControl(l_base, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</UnboundControl>\n");
		}
	}

	/**
	 * Content-only serializer for units such as modules, scenarios, services and pools. It writes
	 * the TransObject blocks, then Unit.Elements, Unit.Resources and an optional Unit.GmlParent
	 * reference, in that order.
	 */
	private void serializeUnit(UnitState state, StringBuilder buf, boolean withEnclosingElements) {
		serializeTransObject(state, buf, false);
		if (state.hasElement()) {
			indent(buf);
			buf.append("<Unit.Elements>\n");
			pushIndent();
			// Elements are owned states of 62 possible exact classes. Each match ends the
			// iteration with continue, so only one serializer runs per element, and an element of
			// an unlisted class writes nothing.
			Iterator it = state.getElementsCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				// dispatch on the exact runtime class, subclasses are not matched
				if (lObject.getClass() == ActionState.class) { serializeAction((ActionState) lObject, buf, true); continue; }
				if (lObject.getClass() == ActionGroupState.class) { serializeActionGroup((ActionGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == BOInfoshapeState.class) { serializeBOInfoshape((BOInfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == BOInfoshapeUsageState.class) { serializeBOInfoshapeUsage((BOInfoshapeUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == BaseUsageState.class) { serializeBaseUsage((BaseUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == BindLinkState.class) { serializeBindLink((BindLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == ButtonState.class) { serializeButton((ButtonState) lObject, buf, true); continue; }
				if (lObject.getClass() == CheckBoxState.class) { serializeCheckBox((CheckBoxState) lObject, buf, true); continue; }
				if (lObject.getClass() == ComponentUsageState.class) { serializeComponentUsage((ComponentUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == CompositeStateState.class) { serializeCompositeState((CompositeStateState) lObject, buf, true); continue; }
				if (lObject.getClass() == ConfigurationState.class) { serializeConfiguration((ConfigurationState) lObject, buf, true); continue; }
				if (lObject.getClass() == ConfigurationItemState.class) { serializeConfigurationItem((ConfigurationItemState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlState.class) { serializeControl((ControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlGroupState.class) { serializeControlGroup((ControlGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlPropertiesState.class) { serializeControlProperties((ControlPropertiesState) lObject, buf, true); continue; }
				if (lObject.getClass() == ControlSetState.class) { serializeControlSet((ControlSetState) lObject, buf, true); continue; }
				if (lObject.getClass() == DataLinkState.class) { serializeDataLink((DataLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == DataPortState.class) { serializeDataPort((DataPortState) lObject, buf, true); continue; }
				if (lObject.getClass() == DatePickerState.class) { serializeDatePicker((DatePickerState) lObject, buf, true); continue; }
				if (lObject.getClass() == DirectPlugState.class) { serializeDirectPlug((DirectPlugState) lObject, buf, true); continue; }
				if (lObject.getClass() == DropDownState.class) { serializeDropDown((DropDownState) lObject, buf, true); continue; }
				if (lObject.getClass() == ElementState.class) { serializeElement((ElementState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventInportState.class) { serializeEventInport((EventInportState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventOutportState.class) { serializeEventOutport((EventOutportState) lObject, buf, true); continue; }
				if (lObject.getClass() == EventPortState.class) { serializeEventPort((EventPortState) lObject, buf, true); continue; }
				if (lObject.getClass() == FieldState.class) { serializeField((FieldState) lObject, buf, true); continue; }
				if (lObject.getClass() == GlobalUsageState.class) { serializeGlobalUsage((GlobalUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == HyperlinkState.class) { serializeHyperlink((HyperlinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == ImageLoaderState.class) { serializeImageLoader((ImageLoaderState) lObject, buf, true); continue; }
				if (lObject.getClass() == InfoshapeState.class) { serializeInfoshape((InfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == InplugState.class) { serializeInplug((InplugState) lObject, buf, true); continue; }
				if (lObject.getClass() == InportState.class) { serializeInport((InportState) lObject, buf, true); continue; }
				if (lObject.getClass() == InputControlState.class) { serializeInputControl((InputControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == InputFieldState.class) { serializeInputField((InputFieldState) lObject, buf, true); continue; }
				if (lObject.getClass() == InteractorState.class) { serializeInteractor((InteractorState) lObject, buf, true); continue; }
				if (lObject.getClass() == MappingState.class) { serializeMapping((MappingState) lObject, buf, true); continue; }
				if (lObject.getClass() == MeltingGroupState.class) { serializeMeltingGroup((MeltingGroupState) lObject, buf, true); continue; }
				if (lObject.getClass() == ModuleUsageState.class) { serializeModuleUsage((ModuleUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == NavigationLinkState.class) { serializeNavigationLink((NavigationLinkState) lObject, buf, true); continue; }
				if (lObject.getClass() == NoteState.class) { serializeNote((NoteState) lObject, buf, true); continue; }
				if (lObject.getClass() == OutplugState.class) { serializeOutplug((OutplugState) lObject, buf, true); continue; }
				if (lObject.getClass() == OutportState.class) { serializeOutport((OutportState) lObject, buf, true); continue; }
				if (lObject.getClass() == PlainTextState.class) { serializePlainText((PlainTextState) lObject, buf, true); continue; }
				if (lObject.getClass() == ProgressBarState.class) { serializeProgressBar((ProgressBarState) lObject, buf, true); continue; }
				if (lObject.getClass() == PropertyBagItemState.class) { serializePropertyBagItem((PropertyBagItemState) lObject, buf, true); continue; }
				if (lObject.getClass() == RadioGrpState.class) { serializeRadioGrp((RadioGrpState) lObject, buf, true); continue; }
				if (lObject.getClass() == RangeControlState.class) { serializeRangeControl((RangeControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ReadonlyControlState.class) { serializeReadonlyControl((ReadonlyControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == RefInfoshapeState.class) { serializeRefInfoshape((RefInfoshapeState) lObject, buf, true); continue; }
				if (lObject.getClass() == ResourceState.class) { serializeResource((ResourceState) lObject, buf, true); continue; }
				if (lObject.getClass() == ScenarioUsageState.class) { serializeScenarioUsage((ScenarioUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == SectionState.class) { serializeSection((SectionState) lObject, buf, true); continue; }
				if (lObject.getClass() == SelectionControlState.class) { serializeSelectionControl((SelectionControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == ServiceUsageState.class) { serializeServiceUsage((ServiceUsageState) lObject, buf, true); continue; }
				if (lObject.getClass() == SimpleControlState.class) { serializeSimpleControl((SimpleControlState) lObject, buf, true); continue; }
				if (lObject.getClass() == StateAndState.class) { serializeStateAnd((StateAndState) lObject, buf, true); continue; }
				if (lObject.getClass() == StateORState.class) { serializeStateOR((StateORState) lObject, buf, true); continue; }
				if (lObject.getClass() == TextState.class) { serializeText((TextState) lObject, buf, true); continue; }
				if (lObject.getClass() == TextEditState.class) { serializeTextEdit((TextEditState) lObject, buf, true); continue; }
				if (lObject.getClass() == ToolbarState.class) { serializeToolbar((ToolbarState) lObject, buf, true); continue; }
				if (lObject.getClass() == TranslationState.class) { serializeTranslation((TranslationState) lObject, buf, true); continue; }
				if (lObject.getClass() == UnboundControlState.class) { serializeUnboundControl((UnboundControlState) lObject, buf, true); }
			}
			popIndent();
			indent(buf);
			buf.append("</Unit.Elements>\n");
		}
		// Resources are limited to Resource and Translation. The exact class test means a
		// Translation is never written through the Resource branch.
		if (state.hasResource()) {
			indent(buf);
			buf.append("<Unit.Resources>\n");
			pushIndent();
			Iterator it = state.getResourcesCollection().iterator();
			while (it.hasNext()) {
				Object lObject = it.next();
				if (lObject.getClass() == ResourceState.class) { serializeResource((ResourceState) lObject, buf, true); continue; }
				if (lObject.getClass() == TranslationState.class) { serializeTranslation((TranslationState) lObject, buf, true); }
			}
			popIndent();
			indent(buf);
			buf.append("</Unit.Resources>\n");
		}
		// The GmlParent reference is written last in the unit's content, after elements and
		// resources, using the same qualification rule as other references.
		if (state.getGmlParent() != null) {
			ReferenceManager.Reference lReference = state.getGmlParent();
			indent(buf);
			buf.append("<Unit.GmlParent>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			// the MDO coordinates are only written for references outside the current MDO
			if (!(lReference.getMDOName().equals(mMDOName)) || !(lReference.getMDOPackage().equals(mMDOPackage)) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</Unit.GmlParent>\n");
		}
	}

	/**
	 * Usage adds an optional Usage.Target reference after BaseUsage content. The local upcast only
	 * changes the static type of the value passed to serializeBaseUsage.
	 */
	private void serializeUsage(UsageState state, StringBuilder buf, boolean withEnclosingElements) {
		BaseUsageState l_base = state;
		serializeBaseUsage(l_base, buf, false);
		if (state.getTarget() != null) {
			ReferenceManager.Reference lReference = state.getTarget();
			indent(buf);
			buf.append("<Usage.Target>\n");
			pushIndent();
			indent(buf);
			buf.append("<Core.Reference");
			if (!(lReference.getMDOName().equals(mMDOName)) || !(lReference.getMDOPackage().equals(mMDOPackage)) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO()) {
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
			buf.append("</Usage.Target>\n");
		}
	}

	private void serializeVCLConfigProperty(VCLConfigPropertyState state, StringBuilder buf, boolean withEnclosingElements) {
	}


	/**
	 * Serialize the VCLConfigRelationState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLConfigRelation(
		final VCLConfigRelationState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		// A relation tag carries only the name attribute; no id, notes or other common attributes
		// are written for it.
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLConfigRelation");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");

			buf.append(">\n");

			pushIndent();			
		}
		
		// Aggregated objects are owned states serialized in full. The dispatch covers the same
		// classes as Unit.Elements, in if/else form rather than with continue.
		if (state.hasAssociatedObject()) {
			indent(buf);
			buf.append("<VCLConfigRelation.AggregatedObjects>\n");

			pushIndent();			
			Iterator it = state.getAggregatedObjectsCollection().iterator();
			while (it.hasNext()) {
				Object object = it.next();
				// Because these serializers reach GmlObject again, a relation can hold elements
				// that have their own extension relations, nested as deep as the data goes.
				if (object.getClass() == ActionState.class) {
					serializeAction((ActionState) object, buf, true);
				} else if (object.getClass() == ActionGroupState.class) {
					serializeActionGroup((ActionGroupState) object, buf, true);
				} else if (object.getClass() == BOInfoshapeState.class) {
					serializeBOInfoshape((BOInfoshapeState) object, buf, true);
				} else if (object.getClass() == BOInfoshapeUsageState.class) {
					serializeBOInfoshapeUsage((BOInfoshapeUsageState) object, buf, true);
				} else if (object.getClass() == BaseUsageState.class) {
					serializeBaseUsage((BaseUsageState) object, buf, true);
				} else if (object.getClass() == BindLinkState.class) {
					serializeBindLink((BindLinkState) object, buf, true);
				} else if (object.getClass() == ButtonState.class) {
					serializeButton((ButtonState) object, buf, true);
				} else if (object.getClass() == CheckBoxState.class) {
					serializeCheckBox((CheckBoxState) object, buf, true);
				} else if (object.getClass() == ComponentUsageState.class) {
					serializeComponentUsage((ComponentUsageState) object, buf, true);
				} else if (object.getClass() == CompositeStateState.class) {
					serializeCompositeState((CompositeStateState) object, buf, true);
				} else if (object.getClass() == ConfigurationState.class) {
					serializeConfiguration((ConfigurationState) object, buf, true);
				} else if (object.getClass() == ConfigurationItemState.class) {
					serializeConfigurationItem((ConfigurationItemState) object, buf, true);
				} else if (object.getClass() == ControlState.class) {
					serializeControl((ControlState) object, buf, true);
				} else if (object.getClass() == ControlGroupState.class) {
					serializeControlGroup((ControlGroupState) object, buf, true);
				} else if (object.getClass() == ControlPropertiesState.class) {
					serializeControlProperties((ControlPropertiesState) object, buf, true);
				} else if (object.getClass() == ControlSetState.class) {
					serializeControlSet((ControlSetState) object, buf, true);
				} else if (object.getClass() == DataLinkState.class) {
					serializeDataLink((DataLinkState) object, buf, true);
				} else if (object.getClass() == DataPortState.class) {
					serializeDataPort((DataPortState) object, buf, true);
				} else if (object.getClass() == DatePickerState.class) {
					serializeDatePicker((DatePickerState) object, buf, true);
				} else if (object.getClass() == DirectPlugState.class) {
					serializeDirectPlug((DirectPlugState) object, buf, true);
				} else if (object.getClass() == DropDownState.class) {
					serializeDropDown((DropDownState) object, buf, true);
				} else if (object.getClass() == ElementState.class) {
					serializeElement((ElementState) object, buf, true);
				} else if (object.getClass() == EventInportState.class) {
					serializeEventInport((EventInportState) object, buf, true);
				} else if (object.getClass() == EventOutportState.class) {
					serializeEventOutport((EventOutportState) object, buf, true);
				} else if (object.getClass() == EventPortState.class) {
					serializeEventPort((EventPortState) object, buf, true);
				} else if (object.getClass() == FieldState.class) {
					serializeField((FieldState) object, buf, true);
				} else if (object.getClass() == GlobalUsageState.class) {
					serializeGlobalUsage((GlobalUsageState) object, buf, true);
				} else if (object.getClass() == HyperlinkState.class) {
					serializeHyperlink((HyperlinkState) object, buf, true);
				} else if (object.getClass() == ImageLoaderState.class) {
					serializeImageLoader((ImageLoaderState) object, buf, true);
				} else if (object.getClass() == InfoshapeState.class) {
					serializeInfoshape((InfoshapeState) object, buf, true);
				} else if (object.getClass() == InplugState.class) {
					serializeInplug((InplugState) object, buf, true);
				} else if (object.getClass() == InportState.class) {
					serializeInport((InportState) object, buf, true);
				} else if (object.getClass() == InputControlState.class) {
					serializeInputControl((InputControlState) object, buf, true);
				} else if (object.getClass() == InputFieldState.class) {
					serializeInputField((InputFieldState) object, buf, true);
				} else if (object.getClass() == InteractorState.class) {
					serializeInteractor((InteractorState) object, buf, true);
				} else if (object.getClass() == MappingState.class) {
					serializeMapping((MappingState) object, buf, true);
				} else if (object.getClass() == MeltingGroupState.class) {
					serializeMeltingGroup((MeltingGroupState) object, buf, true);
				} else if (object.getClass() == ModuleUsageState.class) {
					serializeModuleUsage((ModuleUsageState) object, buf, true);
				} else if (object.getClass() == NavigationLinkState.class) {
					serializeNavigationLink((NavigationLinkState) object, buf, true);
				} else if (object.getClass() == NoteState.class) {
					serializeNote((NoteState) object, buf, true);
				} else if (object.getClass() == OutplugState.class) {
					serializeOutplug((OutplugState) object, buf, true);
				} else if (object.getClass() == OutportState.class) {
					serializeOutport((OutportState) object, buf, true);
				} else if (object.getClass() == PlainTextState.class) {
					serializePlainText((PlainTextState) object, buf, true);
				} else if (object.getClass() == ProgressBarState.class) {
					serializeProgressBar((ProgressBarState) object, buf, true);
				} else if (object.getClass() == PropertyBagItemState.class) {
					serializePropertyBagItem((PropertyBagItemState) object, buf, true);
				} else if (object.getClass() == RadioGrpState.class) {
					serializeRadioGrp((RadioGrpState) object, buf, true);
				} else if (object.getClass() == RangeControlState.class) {
					serializeRangeControl((RangeControlState) object, buf, true);
				} else if (object.getClass() == ReadonlyControlState.class) {
					serializeReadonlyControl((ReadonlyControlState) object, buf, true);
				} else if (object.getClass() == RefInfoshapeState.class) {
					serializeRefInfoshape((RefInfoshapeState) object, buf, true);
				} else if (object.getClass() == ResourceState.class) {
					serializeResource((ResourceState) object, buf, true);
				} else if (object.getClass() == ScenarioUsageState.class) {
					serializeScenarioUsage((ScenarioUsageState) object, buf, true);
				} else if (object.getClass() == SectionState.class) {
					serializeSection((SectionState) object, buf, true);
				} else if (object.getClass() == SelectionControlState.class) {
					serializeSelectionControl((SelectionControlState) object, buf, true);
				} else if (object.getClass() == ServiceUsageState.class) {
					serializeServiceUsage((ServiceUsageState) object, buf, true);
				} else if (object.getClass() == SimpleControlState.class) {
					serializeSimpleControl((SimpleControlState) object, buf, true);
				} else if (object.getClass() == StateAndState.class) {
					serializeStateAnd((StateAndState) object, buf, true);
				} else if (object.getClass() == StateORState.class) {
					serializeStateOR((StateORState) object, buf, true);
				} else if (object.getClass() == TextState.class) {
					serializeText((TextState) object, buf, true);
				} else if (object.getClass() == TextEditState.class) {
					serializeTextEdit((TextEditState) object, buf, true);
				} else if (object.getClass() == ToolbarState.class) {
					serializeToolbar((ToolbarState) object, buf, true);
				} else if (object.getClass() == TranslationState.class) {
					serializeTranslation((TranslationState) object, buf, true);
				} else if (object.getClass() == UnboundControlState.class) {
					serializeUnboundControl((UnboundControlState) object, buf, true);
				}
			}
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation.AggregatedObjects>\n");			
		}
		
		if (state.hasReferencedObject()) {
			indent(buf);
			buf.append("<VCLConfigRelation.ReferencedObjects>\n");

			pushIndent();			
			// Referenced objects are written as references only, each entry cast to
			// ReferenceManager.Reference, one self-closing line per entry.
			Iterator it = state.getReferencedObjectsCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference reference = (ReferenceManager.Reference) it.next();
				indent(buf);
				buf.append("<Core.Reference");		

				// The package, name and type attributes are only written for
				// references that leave the current master data object or
				// point to an MDO itself.
				if (!reference.getMDOName().equals(mMDOName) ||
					!reference.getMDOPackage().equals(mMDOPackage) ||
					reference.getMDOType() != mMDOType ||
					reference.refersToMDO()) {
					buf.append(" package=\"" + reference.getMDOPackage() + "\"");
					buf.append(" name=\"" + reference.getMDOName() + "\"");
					buf.append(" type=\"" + reference.getMDOType() + "\"");
				}
				// Only references that point to an object within the MDO
				// get the path attribute.
				if (!reference.refersToMDO())
					buf.append(" path=\"" + reference.getPath() + "\"");

				buf.append("/>\n");
			}
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation.ReferencedObjects>\n");			
		}
		
		// Closing pops the depth pushed after the relation tag. GmlObject.ExtensionRelations
		// always passes true, so tag and content appear together.
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLConfigRelation>\n");
		}
	}

	/**
	 * Serialize the VCLSimpleConfigPropertyState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLSimpleConfigProperty(
		final VCLSimpleConfigPropertyState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		// Writes name and, when present, value as escaped attributes; no other attribute applies
		// to a simple config property.
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLSimpleConfigProperty");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");
			if (state.hasValue()) {
				buf.append(" value=\""); escapeXML(buf, state.getValue()); buf.append("\"");
			}

			buf.append(">\n");

			pushIndent();			
		}
		
		// Serialize baseclass VCLConfigProperty
		serializeVCLConfigProperty(state, buf, false);
		
		// The closing tag balances the pushIndent made after the start tag, so the caller's next
		// sibling keeps its depth.
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLSimpleConfigProperty>\n");
		}
	}

	/**
	 * Serialize the VCLTranslatableConfigPropertyState instance.
	 * 
	 * @param state is the object reference to the instance that will be serialized.
	 */
	private void serializeVCLTranslatableConfigProperty(
		final VCLTranslatableConfigPropertyState state,
		final StringBuilder buf, 
		final boolean withEnclosingElements
	) {
		// Only the name attribute is written; unlike the simple variant, there is no value
		// attribute.
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<VCLTranslatableConfigProperty");

			buf.append(" name=\""); escapeXML(buf, state.getName()); buf.append("\"");

			buf.append(">\n");

			pushIndent();			
		}
		
		// Serialize baseclass VCLConfigProperty
		serializeVCLConfigProperty(state, buf, false);
		
		// The closing tag follows directly after the base-class call, mirroring the simple config
		// property's structure.
		if (withEnclosingElements) {
			popIndent();			
			indent(buf);
			buf.append("</VCLTranslatableConfigProperty>\n");
		}
	}
}
