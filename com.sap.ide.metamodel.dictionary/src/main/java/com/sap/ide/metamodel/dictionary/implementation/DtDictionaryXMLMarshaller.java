/*
 * Turns one root dictionary development object, and every state nested in it, into one indented
 * XML string. buildXMLString records the root's type, package and name, resets the indentation and
 * writes the declaration. It then picks one of nine root writers by the root's exact class. Root
 * writers hand inherited content to shared writers such as the structure, scalar type and data
 * type writers, and nested states to per-element writers. All of them append to one StringBuilder
 * and push and pop the indentation in matched pairs. Most reference writers compare each reference
 * with the recorded root to choose its attributes.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;

import java.util.Collection;
import java.util.Iterator;

/**
 * Writes dictionary development objects as indented XML text. Each call to buildXMLString sets the
 * per-document fields mMDOType, mMDOPackage and mMDOName, and the reference writers read them.
 * Because of this, one instance must serve only one call at a time.
 */
public class DtDictionaryXMLMarshaller extends CommonXMLMarshaller{

	/**
	 * Records the type, package and name of the object at the root of the document. Later
	 * reference writers compare against these to decide whether a reference points back into the
	 * same document.
	 */
	private void getMDOProperties(DevelopmentObjectState aDevelopmentObjectState) {
		// The type is matched on the exact class, so a subclass of any listed state matches
		// nothing. If nothing matches, mMDOType keeps the value from the previous call.
		if (aDevelopmentObjectState.getClass() == DtCoreComponentTypeState.class)
            mMDOType = DtDictionaryMDOEnum.DTCORECOMPONENTTYPE;
        else if (aDevelopmentObjectState.getClass() == DtDbIndexState.class)
            mMDOType = DtDictionaryMDOEnum.DTDBINDEX;
        else if (aDevelopmentObjectState.getClass() == DtDbTableState.class)
            mMDOType = DtDictionaryMDOEnum.DTDBTABLE;
        else if (aDevelopmentObjectState.getClass() == DtDbViewState.class)
            mMDOType = DtDictionaryMDOEnum.DTDBVIEW;
        else if (aDevelopmentObjectState.getClass() == DtGeneralStructureState.class)
            mMDOType = DtDictionaryMDOEnum.DTGENERALSTRUCTURE;
        else if (aDevelopmentObjectState.getClass() == DtIndexState.class)
            mMDOType = DtDictionaryMDOEnum.DTINDEX;
        else if (aDevelopmentObjectState.getClass() == DtListState.class)
            mMDOType = DtDictionaryMDOEnum.DTLIST;
        else if (aDevelopmentObjectState.getClass() == DtLogicalDictionaryState.class)
            mMDOType = DtDictionaryMDOEnum.DTLOGICALDICTIONARY;
        else if (aDevelopmentObjectState.getClass() == DtSimpleTypeState.class)
            mMDOType = DtDictionaryMDOEnum.DTSIMPLETYPE;
        
        // This cast throws ClassCastException for any state that is not a
        // MainDevelopmentObjectState. Only root objects may be passed in.
        mMDOPackage = ((MainDevelopmentObjectState) aDevelopmentObjectState).getPackage();
		// The name is read through the base type, so unlike the package it needs no cast. From
		// here on the three fields describe the root for the rest of the call. The reference
		// writers test a reference against them: one whose name, package and type all equal these
		// values and whose refersToMDO is false is written with only its path.
		mMDOName = aDevelopmentObjectState.getName();
	}
	
	/**
	 * Serializes one root dictionary object into a complete XML document, starting with the
	 * declaration. A state class not listed below produces only the XML declaration.
	 */
	public String buildXMLString(DevelopmentObjectState aDevelopmentObjectState) {
		// This must run before any serializer, because the reference writers compare each
		// reference against the fields it sets.
		getMDOProperties(aDevelopmentObjectState);
		// Resets the indentation so that a document never inherits depth left over from an earlier
		// call.
		resetIndent();

		// This only presizes the buffer; larger documents simply grow it.
		StringBuilder buf = new StringBuilder(16 * 1024);

        // The declaration is built from three appends and always opens the returned string. The
        // generator comment and the root element that a matching root writer adds come after it.
        buf.append("<?xml version=\"1.0\" encoding=\"");
        // The encoding named here must match the encoding the caller uses when it turns the
        // returned string into bytes.
        buf.append("UTF-8");
        // The trailing newline ends the declaration line, so the root writer's unindented comment
        // line starts on a fresh line.
        buf.append("\"?>\n");

		// state is the same object as the argument under its base type. Each branch below casts it
		// to the class its test has just confirmed, so none of those casts can fail.
		DevelopmentObjectState state = aDevelopmentObjectState;

        // The dispatch uses the same exact-class tests as getMDOProperties. Keep the two lists in
        // step, or the type recorded for the document will not match the element that is written.
        if (aDevelopmentObjectState.getClass() == DtCoreComponentTypeState.class)
            serializeDtCoreComponentType((DtCoreComponentTypeState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtDbIndexState.class)
            serializeDtDbIndex((DtDbIndexState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtDbTableState.class)
            serializeDtDbTable((DtDbTableState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtDbViewState.class)
            serializeDtDbView((DtDbViewState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtGeneralStructureState.class)
            serializeDtGeneralStructure((DtGeneralStructureState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtIndexState.class)
            serializeDtIndex((DtIndexState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtListState.class)
            serializeDtList((DtListState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtLogicalDictionaryState.class)
            serializeDtLogicalDictionary((DtLogicalDictionaryState) state, buf, true);
        else if (aDevelopmentObjectState.getClass() == DtSimpleTypeState.class)
            serializeDtSimpleType((DtSimpleTypeState) state, buf, true);

		// Nothing is appended after the root writer, so a complete document ends with the newline
		// after the root end tag. The StringBuilder is local to this call, so only the three
		// recorded root fields and the indentation level outlive it.
		return buf.toString();
	}

	/**
	 * Writes one base table of a view. The flag controls whether the element's own start and end
	 * tags are written. When it is false, only the common child content is written, at the
	 * caller's indentation.
	 */
	private void serializeDtBaseTable(DtBaseTableState aDtBaseTableState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the view writer's Basetables loop calls this, and it passes true, so in practice
		// the DtBaseTable start and end tags are always written.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtBaseTable");
                        buf.append(" name=\"");

			// The name is the base table's only attribute of its own. It goes through escapeXML
			// rather than plain concatenation, the same way the other nested writers handle their
			// name attribute.
			escapeXML(buf, aDtBaseTableState.getName());

			buf.append("\"");

			// The common attributes are appended after name and before the closing '>', which
			// keeps them inside this start tag. Moving the call below the '>' would put them into
			// the element content instead.
			super.serializeCommonAttributes(aDtBaseTableState, buf);
			
			buf.append(">\n");

			// Every pushIndent here is paired with the popIndent in the closing block, which
			// checks the same flag. Both must change together, or all later lines shift.
			pushIndent();
		}
		
		// This call passes false, as every writer here does for content it inherits. That common
		// development object content is the only child content a base table has, and it sits one
		// level below the start tag because of the pushIndent above.
		serializeCommonDevelopmentObject(aDtBaseTableState, buf, false);

		if (doWriteEnclosing) {
			// popIndent runs before indent so the end tag lines up with the start tag at the
			// caller's depth. Reversing the two calls would indent the end tag one level too far,
			// and every later line would keep that offset.
			popIndent();
			indent(buf);
			buf.append("</DtBaseTable>\n");
		}
	}

	/**
	 * A complex type adds no element of its own. It contributes only the data type content, and
	 * the flag is ignored.
	 */
	private void serializeDtComplexType(DtComplexTypeState aDtComplexTypeState, StringBuilder buf, boolean doWriteEnclosing) {
		// Both the list writer and the structure writer reach their data type content through this
		// method, and the structure writer carries it into tables, views and general structures.
		// Content written here therefore appears under all four of those root kinds.
		serializeDtDataType(aDtComplexTypeState, buf, false);
	}

	/**
	 * Writes one conversion exit alias. The className attribute appears only when it is set.
	 */
	private void serializeDtConversionExitAlias(DtConversionExitAliasState aDtConversionExitAliasState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the logical dictionary writer's ConversionExitAliases loop calls this, always with
		// true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtConversionExitAlias");

			// When hasClassName is false, no className text is written at all. A reader then sees
			// an absent attribute, not an empty one.
			if (aDtConversionExitAliasState.hasClassName()) {
				buf.append(" className=\"");

				escapeXML(buf, aDtConversionExitAliasState.getClassName());

				buf.append("\"");
			}

                        // name is always written, and it follows className. Attributes land in the
                        // start tag in exactly the order of these appends.
                        buf.append(" name=\"");

			escapeXML(buf, aDtConversionExitAliasState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtConversionExitAliasState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// Because pushIndent ran inside the opening block, this common content sits one level
		// below the DtConversionExitAlias start tag.
		serializeCommonDevelopmentObject(aDtConversionExitAliasState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			// The end tag is written at the same depth as the start tag, which closes the alias
			// element before the next loop entry starts.
			buf.append("</DtConversionExitAlias>\n");
		}
	}

	/**
	 * Writes a core component type as a root element, with namespace and metamodel attributes.
	 * Scalar type content, texts and components follow as children.
	 */
	private void serializeDtCoreComponentType(DtCoreComponentTypeState aDtCoreComponentTypeState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, and it passes true. With false, only the children would
		// be written, at the current depth, with no root start or end tag.
		if (doWriteEnclosing) {
			// The comment is appended before indent, so it is not indented and sits between the
			// declaration and the root start tag. Its text is a fixed literal that is repeated
			// unchanged in every root writer.
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtCoreComponentType");
			// The default namespace literal is identical in all nine root writers. Only the IDX
			// namespace on the next line changes, and its text carries the root element's name.
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtCoreComponentType:2.0\"");
			// mmRelease, mmVersion and mmTimestamp are fixed literals. Every root writer writes
			// them in this same order with the same values, directly after the two namespaces and
			// before version.
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			// A version of zero or less is treated as unset, and the attribute is omitted.
			int version = ((MainDevelopmentObjectState) aDtCoreComponentTypeState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			// backendName, builtInType and prefix each appear only when their has* check is true,
			// and their values pass through escapeXML before being placed between the quotes.
			if (aDtCoreComponentTypeState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtCoreComponentTypeState.getBackendName());

				buf.append("\"");
			}

			if (aDtCoreComponentTypeState.hasBuiltInType()) {
				buf.append(" builtInType=\"");

				escapeXML(buf, aDtCoreComponentTypeState.getBuiltInType());

				buf.append("\"");
			}
                        
			// The name here and the package and masterLanguage below go through no escapeXML call,
			// unlike the optional attributes around them.
			buf.append(" name=\"" + aDtCoreComponentTypeState.getName() + "\"");

			if (aDtCoreComponentTypeState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtCoreComponentTypeState.getPrefix());

				buf.append("\"");
			}

			// getToDeploy is joined by string concatenation, so its value appears as its toString
			// text. It is written only when hasToDeploy is true.
			if (aDtCoreComponentTypeState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtCoreComponentTypeState.getToDeploy() + "\"");

			// package and masterLanguage are written on every root start tag, with no has* check.
			// They come after all of the element-specific attributes and right before the common
			// attributes.
			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtCoreComponentTypeState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtCoreComponentTypeState.getMasterLanguage() + "\"");

			// The common attributes are the last thing inside the root start tag. Any attribute
			// they add therefore follows masterLanguage.
			super.serializeCommonAttributes(aDtCoreComponentTypeState, buf);
			
			buf.append(">\n");

			// This pushIndent is undone only by the popIndent in the closing block at the end of
			// the method. Each wrapper in between pushes and pops its own level.
			pushIndent();
		}

		// Annotations are written before the inherited content, so they come first among the
		// children.
		serializeMetamodelAnnotations(aDtCoreComponentTypeState, buf);

		// With false, the scalar writer adds, in order, the common content, the optional Index and
		// LogicalDictionary references and the formatting option definitions. It also adds the
		// hints, unless this state is also a DtSimpleTypeState. All of this goes directly under
		// the root, before Texts and Components.
		serializeDtScalarType(aDtCoreComponentTypeState, buf, false);

		// The DtCoreComponentType.Texts wrapper appears only when getTexts returns an object. The
		// getter is called again on the next line to fetch that object for writing.
		if (aDtCoreComponentTypeState.getTexts() != null) {
			DtTextObjectState descDtCoreComponentTypeTexts = aDtCoreComponentTypeState.getTexts();

			// The wrapper sits at the root's child depth and the DtTextObject inside it one level
			// deeper. For example, with the root at depth 0 the wrapper is at depth 1,
			// DtTextObject at depth 2 and the text object's own content at depth 3.
			indent(buf);
			buf.append("<DtCoreComponentType.Texts>\n");
			pushIndent();

			// true makes the text object write its own DtTextObject start and end tags inside the
			// wrapper, rather than just its content.
			serializeDtTextObject(descDtCoreComponentTypeTexts, buf, true);
												
			popIndent();
			indent(buf);
			buf.append("</DtCoreComponentType.Texts>\n");
		}
		
		// The Components wrapper is written only when hasComponent reports entries. An object
		// without components therefore has no empty wrapper element.
		if (aDtCoreComponentTypeState.hasComponent()) {
			// The collection is raw, with no element type. That is why each entry is cast inside
			// the loop.
			Collection collDtCoreComponentTypeComponents = aDtCoreComponentTypeState.getComponentsCollection();
			
			indent(buf);
			buf.append("<DtCoreComponentType.Components>\n");
			pushIndent();

			// Entries are written in the collection's iteration order. Nothing here sorts them, so
			// the output order is whatever the state's collection yields.
			Iterator iterDtCoreComponentTypeComponents = collDtCoreComponentTypeComponents.iterator();
			while (iterDtCoreComponentTypeComponents.hasNext()) {
				// Each entry is cast to DtTypeComponentState. An entry of any other type raises
				// ClassCastException partway through the output.
				DtTypeComponentState descDtCoreComponentTypeComponents = (DtTypeComponentState) iterDtCoreComponentTypeComponents.next();
				// Each component becomes a full DtTypeComponent element, with its optional
				// ScalarType reference as a child of that element.
				serializeDtTypeComponent(descDtCoreComponentTypeComponents, buf, true);

			}
												
			// Closing the Components wrapper pops back to the root's child depth, so the root end
			// tag that may follow lands at the root's own depth.
			popIndent();
			indent(buf);
			buf.append("</DtCoreComponentType.Components>\n");
		}
		
		// This block pairs with the opening block. Both test the same flag, so the root's start
		// and end tags are written together or not at all.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtCoreComponentType>\n");
		}
	}

	/**
	 * Writes the content shared by all data types: common content, then optional Index and
	 * LogicalDictionary references. It never writes an enclosing element.
	 */
	private void serializeDtDataType(DtDataTypeState aDtDataTypeState, StringBuilder buf, boolean doWriteEnclosing) {
		// The complex type and scalar type writers both call this with false. Every data type
		// therefore starts its inherited content with the common development object content.
		serializeCommonDevelopmentObject(aDtDataTypeState, buf, false);
		
		// Index is written before LogicalDictionary. Each wrapper exists only when its reference
		// is not null, and either may appear without the other.
		if (aDtDataTypeState.getIndex() != null) {
			ReferenceManager.Reference refDtDataTypeIndex = aDtDataTypeState.getIndex();

			indent(buf);
			// The wrapper tags sit at the data type's child depth and the single Core.Reference
			// one level deeper, between them.
			buf.append("<DtDataType.Index>\n");
			pushIndent();

			indent(buf);
			// This Index reference always carries package, name and type and never a path,
			// whatever it points to.
			buf.append("<Core.Reference package=\"").append(refDtDataTypeIndex.getMDOPackage()).append("\"").append(" name=\"").append(refDtDataTypeIndex.getMDOName()).append("\"").append(" type=\"").append(refDtDataTypeIndex.getMDOType()).append("\"").append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtDataType.Index>\n");
		}

		// LogicalDictionary, unlike Index above, applies the same-document test against mMDOName,
		// mMDOPackage and mMDOType.
		if (aDtDataTypeState.getLogicalDictionary() != null) {
			ReferenceManager.Reference refDtDataTypeLogicalDictionary = aDtDataTypeState.getLogicalDictionary();

			indent(buf);
			buf.append("<DtDataType.LogicalDictionary>\n");
			pushIndent();

			indent(buf);
			// Worked example, with the root recorded as name N, package P and type X. A reference
			// to N in P of type X with refersToMDO false is written with only a path. The same
			// target with refersToMDO true gets package, name and type and no path. A reference to
			// another name M gets all four. At least one part is always written.
			buf.append("<Core.Reference");

			// The package, name and type are left out only when the reference points into this
			// same document and not to a whole object. A same-document reference is then written
			// with only its path.
			if (refDtDataTypeLogicalDictionary.getMDOName().equals(mMDOName) == false
					|| refDtDataTypeLogicalDictionary.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtDataTypeLogicalDictionary.getMDOType() != mMDOType)
					|| refDtDataTypeLogicalDictionary.refersToMDO() == true) {
				// Each value is joined by string concatenation, and getMDOType contributes its
				// toString text as the type attribute.
				buf.append(" package=\"" + refDtDataTypeLogicalDictionary.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtDataTypeLogicalDictionary.getMDOName() + "\"");
				buf.append(" type=\"" + refDtDataTypeLogicalDictionary.getMDOType() + "\"");
			}

			// A path is written only for references into part of an object. A reference to a whole
			// object has no path, which means it has only package, name and type.
			if (refDtDataTypeLogicalDictionary.refersToMDO() == false)
				buf.append(" path=\"" + refDtDataTypeLogicalDictionary.getPath() + "\"");

			// The element is self-closed, so a Core.Reference never has content. Everything it
			// carries is in its attributes.
			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtDataType.LogicalDictionary>\n");
		}

	}

	/**
	 * Writes one property element, with the name and an optional text attribute. The property
	 * writers below, for each database and for key, index, table and view, follow the same shape.
	 */
	private void serializeDtDb2IndexProperty(DtDb2IndexPropertyState aDtDb2IndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only serializeDtDbIndex calls this, always with true, inside the Db2IndexProperty
		// wrapper it opens.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb2IndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb2IndexPropertyState.getName());

			buf.append("\"");

			// text is optional and is written only when hasText is true. name has no such check
			// and is always written.
			if (aDtDb2IndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb2IndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb2IndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// The property's only child content is the common development object content, one level
		// below its start tag.
		serializeCommonDevelopmentObject(aDtDb2IndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb2IndexProperty>\n");
		}
	}

	/**
	 * Writes a Db2 key property with the same shape as the index property writer above. Only
	 * serializeDtPrimaryKey calls it, with true, inside the wrapper it opens, so this element sits
	 * one level below that wrapper.
	 */
	private void serializeDtDb2KeyProperty(DtDb2KeyPropertyState aDtDb2KeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb2KeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb2KeyPropertyState.getName());

			buf.append("\"");

			if (aDtDb2KeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb2KeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb2KeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb2KeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb2KeyProperty>\n");
		}
	}

	/**
	 * Writes a Db2 table property. Only serializeDtDbTable calls it, with true. The start tag
	 * holds name, then text when hasText is true, then the common attributes.
	 */
	private void serializeDtDb2TableProperty(DtDb2TablePropertyState aDtDb2TablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb2TableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb2TablePropertyState.getName());

			buf.append("\"");

			if (aDtDb2TablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb2TablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb2TablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb2TablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb2TableProperty>\n");
		}
	}

	/**
	 * Writes a Db2 view property. Only serializeDtDbView calls it, with true, after the view's
	 * base tables and before its Db4 property.
	 */
	private void serializeDtDb2ViewProperty(DtDb2ViewPropertyState aDtDb2ViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb2ViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb2ViewPropertyState.getName());

			buf.append("\"");

			if (aDtDb2ViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb2ViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb2ViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb2ViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb2ViewProperty>\n");
		}
	}

	/**
	 * Db4 index property writer. Only serializeDtDbIndex calls it, with true, after the Db2
	 * wrapper and before the Db6 one.
	 */
	private void serializeDtDb4IndexProperty(DtDb4IndexPropertyState aDtDb4IndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb4IndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb4IndexPropertyState.getName());

			buf.append("\"");

			if (aDtDb4IndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb4IndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb4IndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb4IndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb4IndexProperty>\n");
		}
	}

	/**
	 * Db4 key property writer. Only serializeDtPrimaryKey calls it, with true. When the key has no
	 * such property object, the caller writes neither this element nor its wrapper.
	 */
	private void serializeDtDb4KeyProperty(DtDb4KeyPropertyState aDtDb4KeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb4KeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb4KeyPropertyState.getName());

			buf.append("\"");

			if (aDtDb4KeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb4KeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb4KeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb4KeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb4KeyProperty>\n");
		}
	}

	/**
	 * Db4 table property writer. Only serializeDtDbTable calls it, with true, after the structure
	 * content and the Db2 property.
	 */
	private void serializeDtDb4TableProperty(DtDb4TablePropertyState aDtDb4TablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb4TableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb4TablePropertyState.getName());

			buf.append("\"");

			if (aDtDb4TablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb4TablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb4TablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb4TablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb4TableProperty>\n");
		}
	}

	/**
	 * Db4 view property writer. Only serializeDtDbView calls it, with true, between the Db2 and
	 * Db6 view properties.
	 */
	private void serializeDtDb4ViewProperty(DtDb4ViewPropertyState aDtDb4ViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb4ViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb4ViewPropertyState.getName());

			buf.append("\"");

			if (aDtDb4ViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb4ViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb4ViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb4ViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb4ViewProperty>\n");
		}
	}

	/**
	 * Db6 index property writer. Only serializeDtDbIndex calls it, with true. Like the other
	 * property writers, its only child content comes from serializeCommonDevelopmentObject.
	 */
	private void serializeDtDb6IndexProperty(DtDb6IndexPropertyState aDtDb6IndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb6IndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb6IndexPropertyState.getName());

			buf.append("\"");

			if (aDtDb6IndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb6IndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb6IndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb6IndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb6IndexProperty>\n");
		}
	}

	/**
	 * Db6 key property writer. Only serializeDtPrimaryKey calls it, with true, after the Db4 key
	 * property and before the HDB one.
	 */
	private void serializeDtDb6KeyProperty(DtDb6KeyPropertyState aDtDb6KeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb6KeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb6KeyPropertyState.getName());

			buf.append("\"");

			if (aDtDb6KeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb6KeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb6KeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb6KeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb6KeyProperty>\n");
		}
	}

	/**
	 * Db6 table property writer. Only serializeDtDbTable calls it, with true, just before the
	 * DbIndexes references.
	 */
	private void serializeDtDb6TableProperty(DtDb6TablePropertyState aDtDb6TablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb6TableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb6TablePropertyState.getName());

			buf.append("\"");

			if (aDtDb6TablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb6TablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb6TablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb6TablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb6TableProperty>\n");
		}
	}

	/**
	 * Db6 view property writer. Only serializeDtDbView calls it, with true, just before the joins.
	 */
	private void serializeDtDb6ViewProperty(DtDb6ViewPropertyState aDtDb6ViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDb6ViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtDb6ViewPropertyState.getName());

			buf.append("\"");

			if (aDtDb6ViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtDb6ViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtDb6ViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtDb6ViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDb6ViewProperty>\n");
		}
	}

	/**
	 * Writes a database index as a root element. It includes its parent reference, the
	 * per-database index properties, the index fields and the no-create conditions.
	 */
	private void serializeDtDbIndex(DtDbIndexState aDtDbIndexState, StringBuilder buf, boolean doWriteEnclosing) {

		// Reached only from buildXMLString with true, after getMDOProperties has set mMDOType to
		// DTDBINDEX for this exact class.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtDbIndex");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			// The IDX namespace is the one part of this fixed block that differs from the other
			// root writers.
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtDbIndex:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			// This cast cannot fail here, because getMDOProperties already cast the same object to
			// MainDevelopmentObjectState before any root writer ran.
			int version = ((MainDevelopmentObjectState) aDtDbIndexState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			// The name is written unescaped here, while nested elements pass their names through
			// escapeXML.
			buf.append(" name=\"" + aDtDbIndexState.getName() + "\"");

			// predefinedAction is optional and escaped. unique, below, is optional and joined
			// through string conversion.
			if (aDtDbIndexState.hasPredefinedAction()) {
				buf.append(" predefinedAction=\"");

				escapeXML(buf, aDtDbIndexState.getPredefinedAction());

				buf.append("\"");
			}

			if (aDtDbIndexState.hasUnique())
				buf.append(" unique=\"" + aDtDbIndexState.getUnique() + "\"");

			// package and masterLanguage close the list of named attributes, as in every root
			// writer, and the common attributes follow them.
			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtDbIndexState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtDbIndexState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtDbIndexState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		// Annotations come first among the children, before the common content and the Parent
		// reference.
		serializeMetamodelAnnotations(aDtDbIndexState, buf);

		// A database index has no inherited type content, so the common content is written
		// directly rather than through a data type writer.
		serializeCommonDevelopmentObject(aDtDbIndexState, buf, false);

                // The Parent reference always carries package, name and type, even when it points
                // into this document, and adds a path only for a part reference.
                if (aDtDbIndexState.getParent() != null) {
			ReferenceManager.Reference refDtDbIndexParent = aDtDbIndexState.getParent();

			indent(buf);
			buf.append("<DtDbIndex.Parent>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference package=\"").append(refDtDbIndexParent.getMDOPackage()).append("\"").append(" name=\"").append(refDtDbIndexParent.getMDOName()).append("\"").append(" type=\"").append(refDtDbIndexParent.getMDOType()).append("\"");

			if (refDtDbIndexParent.refersToMDO() == false)
				buf.append(" path=\"").append(refDtDbIndexParent.getPath()).append("\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.Parent>\n");
		}

		// After Parent, the child wrappers follow the alphabetical order of their property names:
		// Db2, Db4, Db6, HDB, IndexFields, Mss, NoCreationOnDatabases, and then the remaining
		// property wrappers. Each is written only when its getter returns an object or its has*
		// check is true.
		if (aDtDbIndexState.getDb2IndexProperty() != null) {
			DtDb2IndexPropertyState descDtDbIndexDb2IndexProperty = aDtDbIndexState.getDb2IndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.Db2IndexProperty>\n");
			pushIndent();
			
			// true makes the property write its own element inside the wrapper. Each database
			// property thus appears as wrapper, element and content on three successive depths.
			serializeDtDb2IndexProperty(descDtDbIndexDb2IndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.Db2IndexProperty>\n");
		}

		if (aDtDbIndexState.getDb4IndexProperty() != null) {
			DtDb4IndexPropertyState descDtDbIndexDb4IndexProperty = aDtDbIndexState.getDb4IndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.Db4IndexProperty>\n");
			pushIndent();
			
			serializeDtDb4IndexProperty(descDtDbIndexDb4IndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.Db4IndexProperty>\n");
		}

		if (aDtDbIndexState.getDb6IndexProperty() != null) {
			DtDb6IndexPropertyState descDtDbIndexDb6IndexProperty = aDtDbIndexState.getDb6IndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.Db6IndexProperty>\n");
			pushIndent();
			
			serializeDtDb6IndexProperty(descDtDbIndexDb6IndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.Db6IndexProperty>\n");
		}

		if (aDtDbIndexState.getHDBIndexProperty() != null) {
			DtHDBIndexPropertyState descDtDbIndexHDBIndexProperty = aDtDbIndexState.getHDBIndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.HDBIndexProperty>\n");
			pushIndent();
			
			serializeDtHDBIndexProperty(descDtDbIndexHDBIndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.HDBIndexProperty>\n");
		}
		
		// Index fields are written in the order the collection iterator returns them.
		if (aDtDbIndexState.hasIndexField()) {
			Collection collDtDbIndexIndexFields = aDtDbIndexState.getIndexFieldsCollection();
			
			indent(buf);
			buf.append("<DtDbIndex.IndexFields>\n");
			pushIndent();

			Iterator iterDtDbIndexIndexFields = collDtDbIndexIndexFields.iterator();
			while (iterDtDbIndexIndexFields.hasNext()) {
				DtIndexFieldState descDtDbIndexIndexFields = (DtIndexFieldState) iterDtDbIndexIndexFields.next();
				// Each index field becomes one DtIndexField element with its name and, when set,
				// its position.
				serializeDtIndexField(descDtDbIndexIndexFields, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.IndexFields>\n");
		}
		
		// The Mss wrapper follows IndexFields because its property name sorts after it.
		if (aDtDbIndexState.getMssIndexProperty() != null) {
			DtMssIndexPropertyState descDtDbIndexMssIndexProperty = aDtDbIndexState.getMssIndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.MssIndexProperty>\n");
			pushIndent();
			
			serializeDtMssIndexProperty(descDtDbIndexMssIndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.MssIndexProperty>\n");
		}
		
		// No-create conditions use the same shape for indexes, tables and views, and all three
		// delegate to serializeDtNoCreateCondition.
		if (aDtDbIndexState.hasNoCreationOnDatabase()) {
			Collection collDtDbIndexNoCreationOnDatabases = aDtDbIndexState.getNoCreationOnDatabasesCollection();
			
			indent(buf);
			buf.append("<DtDbIndex.NoCreationOnDatabases>\n");
			pushIndent();

			Iterator iterDtDbIndexNoCreationOnDatabases = collDtDbIndexNoCreationOnDatabases.iterator();
			while (iterDtDbIndexNoCreationOnDatabases.hasNext()) {
				DtNoCreateConditionState descDtDbIndexNoCreationOnDatabases = (DtNoCreateConditionState) iterDtDbIndexNoCreationOnDatabases.next();
				serializeDtNoCreateCondition(descDtDbIndexNoCreationOnDatabases, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.NoCreationOnDatabases>\n");
		}
		
		// This property wrapper and the two that follow are the last children of a database index.
		// They follow the NoCreationOnDatabases wrapper in name order.
		if (aDtDbIndexState.getOracleProperty() != null) {
			DtOracleIndexPropertyState descDtDbIndexOracleProperty = aDtDbIndexState.getOracleProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.OracleProperty>\n");
			pushIndent();
			
			serializeDtOracleIndexProperty(descDtDbIndexOracleProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.OracleProperty>\n");
		}

		if (aDtDbIndexState.getSapDbIndexProperty() != null) {
			DtSapDbIndexPropertyState descDtDbIndexSapDbIndexProperty = aDtDbIndexState.getSapDbIndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.SapDbIndexProperty>\n");
			pushIndent();
			
			serializeDtSapDbIndexProperty(descDtDbIndexSapDbIndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.SapDbIndexProperty>\n");
		}

		if (aDtDbIndexState.getSybaseIndexProperty() != null) {
			DtSybaseIndexPropertyState descDtDbIndexSybaseIndexProperty = aDtDbIndexState.getSybaseIndexProperty();
			
			indent(buf);
			buf.append("<DtDbIndex.SybaseIndexProperty>\n");
			pushIndent();
			
			serializeDtSybaseIndexProperty(descDtDbIndexSybaseIndexProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbIndex.SybaseIndexProperty>\n");
		}

		// This closes the root element. When the flag is false, neither this block nor the opening
		// one runs, and only the children are written.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDbIndex>\n");
		}
	}

	/**
	 * Writes a database property with optional default, JDBC type name and notNull flag, and then
	 * its type infos.
	 */
	private void serializeDtDbProperty(DtDbPropertyState aDtDbPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the simple type writer calls this, with true, inside its DbProperty wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDbProperty");

			// dbDefault and jdbcTypeName are optional escaped texts written before name. notNull,
			// after name, is joined through string conversion.
			if (aDtDbPropertyState.hasDbDefault()) {
				buf.append(" dbDefault=\"");

				escapeXML(buf, aDtDbPropertyState.getDbDefault());

				buf.append("\"");
			}

			if (aDtDbPropertyState.hasJdbcTypeName()) {
				buf.append(" jdbcTypeName=\"");

				escapeXML(buf, aDtDbPropertyState.getJdbcTypeName());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtDbPropertyState.getName());

			buf.append("\"");

			if (aDtDbPropertyState.hasNotNull())
				buf.append(" notNull=\"" + aDtDbPropertyState.getNotNull() + "\"");

			super.serializeCommonAttributes(aDtDbPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// The common content always precedes the TypeInfos wrapper, so type infos are the last
		// children of a database property.
		serializeCommonDevelopmentObject(aDtDbPropertyState, buf, false);

		// The TypeInfos wrapper appears only when hasTypeInfo is true, so an empty list writes
		// nothing.
		if (aDtDbPropertyState.hasTypeInfo()) {
			Collection collDtDbPropertyTypeInfos = aDtDbPropertyState.getTypeInfosCollection();
			
			indent(buf);
			buf.append("<DtDbProperty.TypeInfos>\n");
			pushIndent();

			Iterator iterDtDbPropertyTypeInfos = collDtDbPropertyTypeInfos.iterator();
			while (iterDtDbPropertyTypeInfos.hasNext()) {
				// Each type info is written by the same writer that fields use for their
				// TypeInfos, so both lists have identical element shapes.
				DtDbTypeInfoState descDtDbPropertyTypeInfos = (DtDbTypeInfoState) iterDtDbPropertyTypeInfos.next();
				serializeDtDbTypeInfo(descDtDbPropertyTypeInfos, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbProperty.TypeInfos>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDbProperty>\n");
		}
	}

	/**
	 * Writes a database table as a root element. The structure content comes first, followed by
	 * per-database properties, index references, primary key and technical settings.
	 */
	private void serializeDtDbTable(DtDbTableState aDtDbTableState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true. mMDOType is then DTDBTABLE, which the
		// structure's field and key reference writers compare against.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtDbTable");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			// Only the IDX namespace differs from the other root writers' start tags. The default
			// namespace and the three metamodel attributes are the shared literals.
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtDbTable:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtDbTableState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (aDtDbTableState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtDbTableState.getBackendName());

				buf.append("\"");
			}

			// multiClientEnabled, structureType and toDeploy are optional and joined through
			// string conversion. backendName, predefinedAction and prefix are optional and
			// escaped.
			if (aDtDbTableState.hasMultiClientEnabled())
				buf.append(" multiClientEnabled=\"" + aDtDbTableState.getMultiClientEnabled() + "\"");

			// name is written between multiClientEnabled and predefinedAction. The attribute order
			// is therefore alphabetical, apart from package and masterLanguage, which close the
			// list.
			buf.append(" name=\"" + aDtDbTableState.getName() + "\"");

			if (aDtDbTableState.hasPredefinedAction()) {
				buf.append(" predefinedAction=\"");

				escapeXML(buf, aDtDbTableState.getPredefinedAction());

				buf.append("\"");
			}

			if (aDtDbTableState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtDbTableState.getPrefix());

				buf.append("\"");
			}

			if (aDtDbTableState.hasStructureType())
				buf.append(" structureType=\"" + aDtDbTableState.getStructureType() + "\"");

			if (aDtDbTableState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtDbTableState.getToDeploy() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtDbTableState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtDbTableState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtDbTableState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		// Annotations precede the structure content, in the same order as every other root writer
		// except the view writer.
		serializeMetamodelAnnotations(aDtDbTableState, buf);

		// The structure writer also writes the fields, so fields come before the table-specific
		// children.
		serializeDtStructure(aDtDbTableState, buf, false);

		// The table-specific wrappers that follow are ordered alphabetically by property name,
		// from Db2Property, Db4Property, Db6Property, DbIndexes and MssqlProperty up to
		// TechnicalSettings.
		if (aDtDbTableState.getDb2Property() != null) {
			DtDb2TablePropertyState descDtDbTableDb2Property = aDtDbTableState.getDb2Property();
			
			indent(buf);
			buf.append("<DtDbTable.Db2Property>\n");
			pushIndent();
			
			serializeDtDb2TableProperty(descDtDbTableDb2Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.Db2Property>\n");
		}

		if (aDtDbTableState.getDb4Property() != null) {
			DtDb4TablePropertyState descDtDbTableDb4Property = aDtDbTableState.getDb4Property();
			
			indent(buf);
			buf.append("<DtDbTable.Db4Property>\n");
			pushIndent();
			
			serializeDtDb4TableProperty(descDtDbTableDb4Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.Db4Property>\n");
		}

		if (aDtDbTableState.getDb6Property() != null) {
			DtDb6TablePropertyState descDtDbTableDb6Property = aDtDbTableState.getDb6Property();
			
			indent(buf);
			buf.append("<DtDbTable.Db6Property>\n");
			pushIndent();
			
			serializeDtDb6TableProperty(descDtDbTableDb6Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.Db6Property>\n");
		}
		
		// The entries here are references, not nested states. Each becomes one Core.Reference with
		// package, name and type, and no path or self-reference check.
		if (aDtDbTableState.hasDbIndex()) {
			// Example: a table with two indexes, I1 and I2, yields two self-closed Core.Reference
			// lines inside one DtDbTable.DbIndexes wrapper. Each line carries its package, name
			// and type.
			Collection collDtDbTableDbIndexes = aDtDbTableState.getDbIndexesCollection();

			ReferenceManager.Reference refDtDbTableDbIndexes;
			
			indent(buf);
			buf.append("<DtDbTable.DbIndexes>\n");
			pushIndent();

			Iterator iterDtDbTableDbIndexes = collDtDbTableDbIndexes.iterator();
			while (iterDtDbTableDbIndexes.hasNext()) {
				// The collection is raw, so this cast is the only type check on each entry before
				// its getters are called.
				refDtDbTableDbIndexes = (ReferenceManager.Reference) iterDtDbTableDbIndexes.next();

				indent(buf);
				buf.append("<Core.Reference package=\"").append(refDtDbTableDbIndexes.getMDOPackage()).append("\"").append(" name=\"").append(refDtDbTableDbIndexes.getMDOName()).append("\"").append(" type=\"").append(refDtDbTableDbIndexes.getMDOType()).append("\"").append("/>\n");
			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbTable.DbIndexes>\n");
		}
		
		// The wrapper is written only when getMssqlProperty returns an object. The element inside
		// it comes from the table property writer for this slot.
		if (aDtDbTableState.getMssqlProperty() != null) {
			DtMssqlTablePropertyState descDtDbTableMssqlProperty = aDtDbTableState.getMssqlProperty();
			
			indent(buf);
			buf.append("<DtDbTable.MssqlProperty>\n");
			pushIndent();
			
			serializeDtMssqlTableProperty(descDtDbTableMssqlProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.MssqlProperty>\n");
		}
		
		// No-create conditions come after MssqlProperty and before the remaining per-database
		// property, following the alphabetical order of the wrapper names.
		if (aDtDbTableState.hasNoCreationOnDatabase()) {
			Collection collDtDbTableNoCreationOnDatabases = aDtDbTableState.getNoCreationOnDatabasesCollection();
			
			indent(buf);
			buf.append("<DtDbTable.NoCreationOnDatabases>\n");
			pushIndent();

			Iterator iterDtDbTableNoCreationOnDatabases = collDtDbTableNoCreationOnDatabases.iterator();
			while (iterDtDbTableNoCreationOnDatabases.hasNext()) {
				DtNoCreateConditionState descDtDbTableNoCreationOnDatabases = (DtNoCreateConditionState) iterDtDbTableNoCreationOnDatabases.next();
				serializeDtNoCreateCondition(descDtDbTableNoCreationOnDatabases, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbTable.NoCreationOnDatabases>\n");
		}
		
		if (aDtDbTableState.getOracleProperty() != null) {
			DtOracleTablePropertyState descDtDbTableOracleProperty = aDtDbTableState.getOracleProperty();
			
			indent(buf);
			buf.append("<DtDbTable.OracleProperty>\n");
			pushIndent();
			
			serializeDtOracleTableProperty(descDtDbTableOracleProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.OracleProperty>\n");
		}
		
		// The primary key is written in full here, including its per-database properties and key
		// element references. Example depths: with the table root at 0, DtDbTable.PrimaryKey is at
		// 1, DtPrimaryKey at 2, DtPrimaryKey.KeyElements at 3 and each Core.Reference at 4.
		if (aDtDbTableState.getPrimaryKey() != null) {
			DtPrimaryKeyState descDtDbTablePrimaryKey = aDtDbTableState.getPrimaryKey();
			
			indent(buf);
			buf.append("<DtDbTable.PrimaryKey>\n");
			pushIndent();
			
			serializeDtPrimaryKey(descDtDbTablePrimaryKey, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.PrimaryKey>\n");
		}

		if (aDtDbTableState.getSapDbProperty() != null) {
			DtSapDbTablePropertyState descDtDbTableSapDbProperty = aDtDbTableState.getSapDbProperty();
			
			indent(buf);
			buf.append("<DtDbTable.SapDbProperty>\n");
			pushIndent();
			
			serializeDtSapDbTableProperty(descDtDbTableSapDbProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.SapDbProperty>\n");
		}

		if (aDtDbTableState.getSapHDBProperty() != null) {
			DtHDBTablePropertyState descDtDbTableSapHDBProperty = aDtDbTableState.getSapHDBProperty();
			
			indent(buf);
			buf.append("<DtDbTable.SapHDBProperty>\n");
			pushIndent();
			
			serializeDtHDBTableProperty(descDtDbTableSapHDBProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.SapHDBProperty>\n");
		}

		if (aDtDbTableState.getSapSybaseProperty() != null) {
			DtSybaseTablePropertyState descDtDbTableSapSybaseProperty = aDtDbTableState.getSapSybaseProperty();
			
			indent(buf);
			buf.append("<DtDbTable.SapSybaseProperty>\n");
			pushIndent();
			
			serializeDtSybaseTableProperty(descDtDbTableSapSybaseProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.SapSybaseProperty>\n");
		}

		// TechnicalSettings is a table's last child. The view writer calls the same technical
		// settings writer, so both produce the same element shape.
		if (aDtDbTableState.getTechnicalSettings() != null) {
			DtTechnicalSettingsState descDtDbTableTechnicalSettings = aDtDbTableState.getTechnicalSettings();
			
			indent(buf);
			buf.append("<DtDbTable.TechnicalSettings>\n");
			pushIndent();
			
			serializeDtTechnicalSettings(descDtDbTableTechnicalSettings, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbTable.TechnicalSettings>\n");
		}

		// Closing pops the level pushed in the opening block. By then every wrapper in between has
		// already popped its own level, so the end tag returns to the root's depth.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDbTable>\n");
		}
	}

	/**
	 * Writes one database-specific type info. The database attribute is written without escaping,
	 * and the other text attributes are escaped.
	 */
	private void serializeDtDbTypeInfo(DtDbTypeInfoState aDtDbTypeInfoState, StringBuilder buf, boolean doWriteEnclosing) {

		// Called with true from two places: the database property writer's TypeInfos loop and the
		// field writer's TypeInfos loop.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtDbTypeInfo");

			// database is optional. Its has* check alone decides whether it appears, and its value
			// is joined through string conversion.
			if (aDtDbTypeInfoState.hasDatabase())
				buf.append(" database=\"" + aDtDbTypeInfoState.getDatabase() + "\"");

			if (aDtDbTypeInfoState.hasDatabaseTypeName()) {
				buf.append(" databaseTypeName=\"");

				escapeXML(buf, aDtDbTypeInfoState.getDatabaseTypeName());

				buf.append("\"");
			}

			if (aDtDbTypeInfoState.hasJdbcTypeName()) {
				buf.append(" jdbcTypeName=\"");

				escapeXML(buf, aDtDbTypeInfoState.getJdbcTypeName());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtDbTypeInfoState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtDbTypeInfoState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// A type info has no children beyond the common content.
		serializeCommonDevelopmentObject(aDtDbTypeInfoState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDbTypeInfo>\n");
		}
	}

	/**
	 * Writes a database view as a root element. Unlike the other root writers, the create
	 * statement is written before the annotations.
	 */
	private void serializeDtDbView(DtDbViewState aDtDbViewState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTDBVIEW.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtDbView");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtDbView:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtDbViewState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (aDtDbViewState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtDbViewState.getBackendName());

				buf.append("\"");
			}

			// errorInCreateStatement, isGrouped, isJddicVisible, isUpdateable and
			// multiClientEnabled are each written only when set, through string conversion.
			if (aDtDbViewState.hasErrorInCreateStatement())
				buf.append(" errorInCreateStatement=\"" + aDtDbViewState.getErrorInCreateStatement() + "\"");

			if (aDtDbViewState.hasIsGrouped())
				buf.append(" isGrouped=\"" + aDtDbViewState.getIsGrouped() + "\"");

			if (aDtDbViewState.hasIsJddicVisible())
				buf.append(" isJddicVisible=\"" + aDtDbViewState.getIsJddicVisible() + "\"");

			if (aDtDbViewState.hasIsUpdateable())
				buf.append(" isUpdateable=\"" + aDtDbViewState.getIsUpdateable() + "\"");

			if (aDtDbViewState.hasMultiClientEnabled())
				buf.append(" multiClientEnabled=\"" + aDtDbViewState.getMultiClientEnabled() + "\"");

			// name again falls between the flags and predefinedAction. This keeps the attribute
			// list alphabetical up to toDeploy, before package and masterLanguage.
			buf.append(" name=\"" + aDtDbViewState.getName() + "\"");

			if (aDtDbViewState.hasPredefinedAction()) {
				buf.append(" predefinedAction=\"");

				escapeXML(buf, aDtDbViewState.getPredefinedAction());

				buf.append("\"");
			}

			if (aDtDbViewState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtDbViewState.getPrefix());

				buf.append("\"");
			}

			if (aDtDbViewState.hasStructureType())
				buf.append(" structureType=\"" + aDtDbViewState.getStructureType() + "\"");

			if (aDtDbViewState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtDbViewState.getToDeploy() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtDbViewState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtDbViewState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtDbViewState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// The wrapper appears only when hasCreateStatement is true. It holds one Core.Text
		// element, and the statement text fills that element's content.
		if (aDtDbViewState.hasCreateStatement()) {
			indent(buf);
			buf.append("<DtDbView.CreateStatement>\n");
			pushIndent();

			indent(buf);
			// Core.Text opens on the wrapper's child line, and the statement follows directly
			// after it. The statement's own line breaks are kept as they are, with no indentation
			// added inside it.
			buf.append("<Core.Text>");

			// A null create statement with hasCreateStatement true would throw here, at indexOf.
			String cDataText = aDtDbViewState.getCreateStatement();

			// A CDATA section cannot contain "]]>", so such texts are escaped instead

			if (cDataText.indexOf("]]>") == -1) {
				// For example, "a < b" is written as the CDATA section containing a < b, while
				// text containing "]]>" is written escaped as character data.
				buf.append("<![CDATA[").append(cDataText).append("]]>");
			} else {
				// Replace '<' by '&lt;', etc.
				escapeXML(buf, cDataText);
			}

			// The end tag follows the text immediately, so trailing whitespace in the statement
			// stays inside Core.Text.
			buf.append("</Core.Text>\n");

			popIndent();
			indent(buf);
			buf.append("</DtDbView.CreateStatement>\n");
		}
                

		// In this writer annotations follow the create statement. In the other root writers they
		// are the first child.
		serializeMetamodelAnnotations(aDtDbViewState, buf);

		// The structure content, with its fields and imports, comes next. The field list therefore
		// precedes base tables, joins and the per-database properties.
		serializeDtStructure(aDtDbViewState, buf, false);

		// Base tables are nested states and are written in full, not as references.
		if (aDtDbViewState.hasBaseTable()) {
			Collection collDtDbViewBasetables = aDtDbViewState.getBasetablesCollection();
			
			indent(buf);
			buf.append("<DtDbView.Basetables>\n");
			pushIndent();

			Iterator iterDtDbViewBasetables = collDtDbViewBasetables.iterator();
			
			while (iterDtDbViewBasetables.hasNext()) {
				DtBaseTableState descDtDbViewBasetables = (DtBaseTableState) iterDtDbViewBasetables.next();
				// Each base table is a full DtBaseTable element with its name and common content.
				serializeDtBaseTable(descDtDbViewBasetables, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbView.Basetables>\n");
		}
		
		if (aDtDbViewState.getDb2Property() != null) {
			DtDb2ViewPropertyState descDtDbViewDb2Property = aDtDbViewState.getDb2Property();
			
			indent(buf);
			buf.append("<DtDbView.Db2Property>\n");
			pushIndent();
			
			serializeDtDb2ViewProperty(descDtDbViewDb2Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.Db2Property>\n");
		}

		if (aDtDbViewState.getDb4Property() != null) {
			DtDb4ViewPropertyState descDtDbViewDb4Property = aDtDbViewState.getDb4Property();
			
			indent(buf);
			buf.append("<DtDbView.Db4Property>\n");
			pushIndent();
			
			serializeDtDb4ViewProperty(descDtDbViewDb4Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.Db4Property>\n");
		}

		if (aDtDbViewState.getDb6Property() != null) {
			DtDb6ViewPropertyState descDtDbViewDb6Property = aDtDbViewState.getDb6Property();
			
			indent(buf);
			buf.append("<DtDbView.Db6Property>\n");
			pushIndent();
			
			serializeDtDb6ViewProperty(descDtDbViewDb6Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.Db6Property>\n");
		}
		
		// Joins are nested states. Each DtJoin carries its own Conditions wrapper when it has
		// conditions.
		if (aDtDbViewState.hasJoin()) {
			Collection collDtDbViewJoins = aDtDbViewState.getJoinsCollection();
			
			indent(buf);
			buf.append("<DtDbView.Joins>\n");
			pushIndent();

			Iterator iterDtDbViewJoins = collDtDbViewJoins.iterator();
			while (iterDtDbViewJoins.hasNext()) {
				DtJoinState descDtDbViewJoins = (DtJoinState) iterDtDbViewJoins.next();
				serializeDtJoin(descDtDbViewJoins, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbView.Joins>\n");
		}
		
		if (aDtDbViewState.getMssqlProperty() != null) {
			// The getter and writer names here differ in spelling from the element name
			// MssqlProperty. The element name in the output is MssqlProperty.
			DtMssqViewPropertyState descDtDbViewMssqlProperty = aDtDbViewState.getMssqlProperty();
			
			indent(buf);
			buf.append("<DtDbView.MssqlProperty>\n");
			pushIndent();
			
			serializeDtMssqViewProperty(descDtDbViewMssqlProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.MssqlProperty>\n");
		}
		
		// No-create conditions follow MssqlProperty, as in the table writer, and come before the
		// remaining per-database properties.
		if (aDtDbViewState.hasNoCreationOnDatabase()) {
			Collection collDtDbViewNoCreationOnDatabases = aDtDbViewState.getNoCreationOnDatabasesCollection();
			
			indent(buf);
			buf.append("<DtDbView.NoCreationOnDatabases>\n");
			pushIndent();

			Iterator iterDtDbViewNoCreationOnDatabases = collDtDbViewNoCreationOnDatabases.iterator();
			while (iterDtDbViewNoCreationOnDatabases.hasNext()) {
				DtNoCreateConditionState descDtDbViewNoCreationOnDatabases = (DtNoCreateConditionState) iterDtDbViewNoCreationOnDatabases.next();
				serializeDtNoCreateCondition(descDtDbViewNoCreationOnDatabases, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtDbView.NoCreationOnDatabases>\n");
		}
		
		if (aDtDbViewState.getOracleProperty() != null) {
			DtOracleViewPropertyState descDtDbViewOracleProperty = aDtDbViewState.getOracleProperty();
			
			indent(buf);
			buf.append("<DtDbView.OracleProperty>\n");
			pushIndent();
			
			serializeDtOracleViewProperty(descDtDbViewOracleProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.OracleProperty>\n");
		}
		
		if (aDtDbViewState.getSapDbProperty() != null) {
			DtSapdbViewPropertyState descDtDbViewSapDbProperty = aDtDbViewState.getSapDbProperty();
			
			indent(buf);
			buf.append("<DtDbView.SapDbProperty>\n");
			pushIndent();
			
			serializeDtSapdbViewProperty(descDtDbViewSapDbProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.SapDbProperty>\n");
		}

		if (aDtDbViewState.getSapHDBProperty() != null) {
			DtHDBViewPropertyState descDtDbViewSapHDBProperty = aDtDbViewState.getSapHDBProperty();
			
			indent(buf);
			buf.append("<DtDbView.SapHDBProperty>\n");
			pushIndent();
			
			serializeDtHDBViewProperty(descDtDbViewSapHDBProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.SapHDBProperty>\n");
		}

		if (aDtDbViewState.getSapSybaseProperty() != null) {
			DtSybaseViewPropertyState descDtDbViewSapSybaseProperty = aDtDbViewState.getSapSybaseProperty();
			
			indent(buf);
			buf.append("<DtDbView.SapSybaseProperty>\n");
			pushIndent();
			
			serializeDtSybaseViewProperty(descDtDbViewSapSybaseProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.SapSybaseProperty>\n");
		}

		// The selection restriction is a single nested state. It is written with its conditions
		// and their join references.
		if (aDtDbViewState.getSelectionRestriction() != null) {
			DtSelectionRestrictionState descDtDbViewSelectionRestriction = aDtDbViewState.getSelectionRestriction();
			
			indent(buf);
			buf.append("<DtDbView.SelectionRestriction>\n");
			pushIndent();
			
			serializeDtSelectionRestriction(descDtDbViewSelectionRestriction, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.SelectionRestriction>\n");
		}

		// Technical settings use the same writer as tables and are the view's last child.
		if (aDtDbViewState.getTechnicalSettings() != null) {
			DtTechnicalSettingsState descDtDbViewTechnicalSettings = aDtDbViewState.getTechnicalSettings();
			
			indent(buf);
			buf.append("<DtDbView.TechnicalSettings>\n");
			pushIndent();
			
			serializeDtTechnicalSettings(descDtDbViewTechnicalSettings, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtDbView.TechnicalSettings>\n");
		}

		// This closes the view root element and pops the level pushed in the opening block.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtDbView>\n");
		}
	}

	/**
	 * Writes one enumeration value. The value attribute appears only when set.
	 */
	private void serializeDtEnumerationValue(DtEnumerationValueState aDtEnumerationValueState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the schema type writer's EnumerationValues loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtEnumerationValue");
                        buf.append(" name=\"");

			escapeXML(buf, aDtEnumerationValueState.getName());

			buf.append("\"");

			// value is escaped. An enumeration value without one is written with name and the
			// common attributes only.
			if (aDtEnumerationValueState.hasValue()) {
				buf.append(" value=\"");

				escapeXML(buf, aDtEnumerationValueState.getValue());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtEnumerationValueState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtEnumerationValueState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtEnumerationValue>\n");
		}
	}

	/**
	 * Writes one excluded field of an import from another structure. It has only a name.
	 */
	private void serializeDtExclusiveField(DtExclusiveFieldState aDtExclusiveFieldState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the import writer's ExclusiveFields loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtExclusiveField");
                        buf.append(" name=\"");

			escapeXML(buf, aDtExclusiveFieldState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtExclusiveFieldState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// An exclusive field has no children beyond the common content.
		serializeCommonDevelopmentObject(aDtExclusiveFieldState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtExclusiveField>\n");
		}
	}

	/**
	 * Writes an external representation. Numeric and boolean attributes go through string
	 * concatenation, and text attributes are escaped.
	 */
	private void serializeDtExternalRepresentation(DtExternalRepresentationState aDtExternalRepresentationState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the simple type writer calls this, with true, inside its ExternalRepresentation
		// wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtExternalRepresentation");

			if (aDtExternalRepresentationState.hasDefaultValue()) {
				buf.append(" defaultValue=\"");

				escapeXML(buf, aDtExternalRepresentationState.getDefaultValue());

				buf.append("\"");
			}

			if (aDtExternalRepresentationState.hasFormat()) {
				buf.append(" format=\"");

				escapeXML(buf, aDtExternalRepresentationState.getFormat());

				buf.append("\"");
			}

			// maxExternalLength is joined through string conversion and sits before name in the
			// alphabetical attribute order.
			if (aDtExternalRepresentationState.hasMaxExternalLength())
				buf.append(" maxExternalLength=\"" + aDtExternalRepresentationState.getMaxExternalLength() + "\"");

                        buf.append(" name=\"");

			escapeXML(buf, aDtExternalRepresentationState.getName());

			buf.append("\"");

			// readOnly, translateFlag and uppercase follow name, each written only when its has*
			// check is true.
			if (aDtExternalRepresentationState.hasReadOnly())
				buf.append(" readOnly=\"" + aDtExternalRepresentationState.getReadOnly() + "\"");

			if (aDtExternalRepresentationState.hasTranslateFlag())
				buf.append(" translateFlag=\"" + aDtExternalRepresentationState.getTranslateFlag() + "\"");

			if (aDtExternalRepresentationState.hasUppercase())
				buf.append(" uppercase=\"" + aDtExternalRepresentationState.getUppercase() + "\"");

			super.serializeCommonAttributes(aDtExternalRepresentationState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtExternalRepresentationState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtExternalRepresentation>\n");
		}
	}

	/**
	 * Writes one structure field with its attributes, type infos and two optional references. The
	 * attribute order is fixed and roughly alphabetical, with name placed among them.
	 */
	private void serializeDtField(DtFieldState aDtFieldState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the structure writer calls this, with true, for entries whose exact class is
		// DtFieldState.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtField");

			if (aDtFieldState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtFieldState.getBackendName());

				buf.append("\"");
			}

			if (aDtFieldState.hasBuiltInType()) {
				buf.append(" builtInType=\"");

				escapeXML(buf, aDtFieldState.getBuiltInType());

				buf.append("\"");
			}

			if (aDtFieldState.hasDbDefault()) {
				buf.append(" dbDefault=\"");

				escapeXML(buf, aDtFieldState.getDbDefault());

				buf.append("\"");
			}

			// fieldType, fractionDigits, length, notNull, position, refNormalized and totalDigits
			// are joined through string conversion. The remaining optional attributes are escaped.
			if (aDtFieldState.hasFieldType())
				buf.append(" fieldType=\"" + aDtFieldState.getFieldType() + "\"");

			if (aDtFieldState.hasFractionDigits())
				buf.append(" fractionDigits=\"" + aDtFieldState.getFractionDigits() + "\"");

			if (aDtFieldState.hasGroup()) {
				buf.append(" group=\"");

				escapeXML(buf, aDtFieldState.getGroup());

				buf.append("\"");
			}

			if (aDtFieldState.hasJdbcTypeName()) {
				buf.append(" jdbcTypeName=\"");

				escapeXML(buf, aDtFieldState.getJdbcTypeName());

				buf.append("\"");
			}

			if (aDtFieldState.hasLength())
				buf.append(" length=\"" + aDtFieldState.getLength() + "\"");

                        // name sits after length and before notNull, which keeps the whole
                        // attribute list alphabetical.
                        buf.append(" name=\"");

			escapeXML(buf, aDtFieldState.getName());

			buf.append("\"");

			if (aDtFieldState.hasNotNull())
				buf.append(" notNull=\"" + aDtFieldState.getNotNull() + "\"");

			if (aDtFieldState.hasPosition())
				buf.append(" position=\"" + aDtFieldState.getPosition() + "\"");

			if (aDtFieldState.hasRefNormalized())
				buf.append(" refNormalized=\"" + aDtFieldState.getRefNormalized() + "\"");

			if (aDtFieldState.hasTotalDigits())
				buf.append(" totalDigits=\"" + aDtFieldState.getTotalDigits() + "\"");

			super.serializeCommonAttributes(aDtFieldState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		// The structure element writer adds only the common content, with no wrapper element.
		serializeDtStructureElement(aDtFieldState, buf, false);

		// TypeInfos comes first among the field's own children, before the RefField and
		// ReferencedType references.
		if (aDtFieldState.hasTypeInfo()) {
			Collection collDtFieldTypeInfos = aDtFieldState.getTypeInfosCollection();
			
			indent(buf);
			buf.append("<DtField.TypeInfos>\n");
			pushIndent();

			Iterator iterDtFieldTypeInfos = collDtFieldTypeInfos.iterator();
			while (iterDtFieldTypeInfos.hasNext()) {
				DtDbTypeInfoState descDtFieldTypeInfos = (DtDbTypeInfoState) iterDtFieldTypeInfos.next();
				serializeDtDbTypeInfo(descDtFieldTypeInfos, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtField.TypeInfos>\n");
		}

		// RefField and ReferencedType follow the same rule as the logical dictionary reference:
		// self-references drop package, name and type.
		if (aDtFieldState.getRefField() != null) {
			// Worked case: a RefField to another field of the same root table, with refersToMDO
			// false, matches the root's name, package and type. It is written as a Core.Reference
			// with only a path, and no package, name or type.
			ReferenceManager.Reference refDtFieldRefField = aDtFieldState.getRefField();

			indent(buf);
			buf.append("<DtField.RefField>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtFieldRefField.getMDOName().equals(mMDOName) == false
					|| refDtFieldRefField.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtFieldRefField.getMDOType() != mMDOType)
					|| refDtFieldRefField.refersToMDO() == true) {
				buf.append(" package=\"" + refDtFieldRefField.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtFieldRefField.getMDOName() + "\"");
				buf.append(" type=\"" + refDtFieldRefField.getMDOType() + "\"");
			}

			if (refDtFieldRefField.refersToMDO() == false)
				buf.append(" path=\"" + refDtFieldRefField.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtField.RefField>\n");
		}

		// ReferencedType is written after RefField. A field typed by a separate simple type S gets
		// the package, name and type of S, and a path only when the reference points into part of
		// S.
		if (aDtFieldState.getReferencedType() != null) {
			ReferenceManager.Reference refDtFieldReferencedType = aDtFieldState.getReferencedType();

			indent(buf);
			buf.append("<DtField.ReferencedType>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtFieldReferencedType.getMDOName().equals(mMDOName) == false
					|| refDtFieldReferencedType.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtFieldReferencedType.getMDOType() != mMDOType)
					|| refDtFieldReferencedType.refersToMDO() == true) {
				buf.append(" package=\"" + refDtFieldReferencedType.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtFieldReferencedType.getMDOName() + "\"");
				buf.append(" type=\"" + refDtFieldReferencedType.getMDOType() + "\"");
			}

			if (refDtFieldReferencedType.refersToMDO() == false)
				buf.append(" path=\"" + refDtFieldReferencedType.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtField.ReferencedType>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtField>\n");
		}
	}

	/**
	 * Writes a formatting option definition, with an optional default value and an optional type
	 * reference.
	 */
	private void serializeDtFormattingOptionDefinition(DtFormattingOptionDefinitionState aDtFormattingOptionDefinitionState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the scalar type writer's FormattingOptionDefinitions loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtFormattingOptionDefinition");

			if (aDtFormattingOptionDefinitionState.hasDefaultValue()) {
				buf.append(" defaultValue=\"");

				escapeXML(buf, aDtFormattingOptionDefinitionState.getDefaultValue());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtFormattingOptionDefinitionState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtFormattingOptionDefinitionState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtFormattingOptionDefinitionState, buf, false);

		// The Type reference follows the common content and uses the same-document test. A type
		// inside the root that is addressed by a part reference is therefore written by path
		// alone.
		if (aDtFormattingOptionDefinitionState.getType() != null) {
			ReferenceManager.Reference refDtFormattingOptionDefinitionType = aDtFormattingOptionDefinitionState.getType();

			indent(buf);
			buf.append("<DtFormattingOptionDefinition.Type>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtFormattingOptionDefinitionType.getMDOName().equals(mMDOName) == false
					|| refDtFormattingOptionDefinitionType.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtFormattingOptionDefinitionType.getMDOType() != mMDOType)
					|| refDtFormattingOptionDefinitionType.refersToMDO() == true) {
				buf.append(" package=\"" + refDtFormattingOptionDefinitionType.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtFormattingOptionDefinitionType.getMDOName() + "\"");
				buf.append(" type=\"" + refDtFormattingOptionDefinitionType.getMDOType() + "\"");
			}

			if (refDtFormattingOptionDefinitionType.refersToMDO() == false)
				buf.append(" path=\"" + refDtFormattingOptionDefinitionType.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtFormattingOptionDefinition.Type>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtFormattingOptionDefinition>\n");
		}
	}

	/**
	 * Writes a general structure as a root element. Its content is only the annotations and the
	 * structure.
	 */
	private void serializeDtGeneralStructure(DtGeneralStructureState aDtGeneralStructureState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTGENERALSTRUCTURE.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtGeneralStructure");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtGeneralStructure:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtGeneralStructureState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (aDtGeneralStructureState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtGeneralStructureState.getBackendName());

				buf.append("\"");
			}

			if (aDtGeneralStructureState.hasMultiClientEnabled())
				buf.append(" multiClientEnabled=\"" + aDtGeneralStructureState.getMultiClientEnabled() + "\"");

			// name falls between multiClientEnabled and prefix, and package and masterLanguage
			// again close the list.
			buf.append(" name=\"" + aDtGeneralStructureState.getName() + "\"");

			if (aDtGeneralStructureState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtGeneralStructureState.getPrefix());

				buf.append("\"");
			}

			if (aDtGeneralStructureState.hasStructureType())
				buf.append(" structureType=\"" + aDtGeneralStructureState.getStructureType() + "\"");

			if (aDtGeneralStructureState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtGeneralStructureState.getToDeploy() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtGeneralStructureState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtGeneralStructureState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtGeneralStructureState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		serializeMetamodelAnnotations(aDtGeneralStructureState, buf);

		// All of a general structure's content beyond annotations comes from the structure writer:
		// the complex type content, then the structure elements.
		serializeDtStructure(aDtGeneralStructureState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtGeneralStructure>\n");
		}
	}

	/**
	 * HDB index property writer. Only serializeDtDbIndex calls it, with true, after Db6 and before
	 * the index fields.
	 */
	private void serializeDtHDBIndexProperty(DtHDBIndexPropertyState aDtHDBIndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtHDBIndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtHDBIndexPropertyState.getName());

			buf.append("\"");

			if (aDtHDBIndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtHDBIndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtHDBIndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtHDBIndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtHDBIndexProperty>\n");
		}
	}

	/**
	 * HDB key property writer. Only serializeDtPrimaryKey calls it, with true, between the Db6 and
	 * Mss key properties.
	 */
	private void serializeDtHDBKeyProperty(DtHDBKeyPropertyState aDtHDBKeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtHDBKeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtHDBKeyPropertyState.getName());

			buf.append("\"");

			if (aDtHDBKeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtHDBKeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtHDBKeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtHDBKeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtHDBKeyProperty>\n");
		}
	}

	/**
	 * HDB table property writer. Only serializeDtDbTable calls it, with true, under a wrapper
	 * whose name differs from this element's name.
	 */
	private void serializeDtHDBTableProperty(DtHDBTablePropertyState aDtHDBTablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtHDBTableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtHDBTablePropertyState.getName());

			buf.append("\"");

			if (aDtHDBTablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtHDBTablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtHDBTablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtHDBTablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtHDBTableProperty>\n");
		}
	}

	/**
	 * HDB view property writer. Only serializeDtDbView calls it, with true. name is escaped and
	 * always present, while text is present only when hasText is true.
	 */
	private void serializeDtHDBViewProperty(DtHDBViewPropertyState aDtHDBViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtHDBViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtHDBViewPropertyState.getName());

			buf.append("\"");

			if (aDtHDBViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtHDBViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtHDBViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtHDBViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtHDBViewProperty>\n");
		}
	}

	/**
	 * Writes one hint, with optional language data type and software language attributes.
	 */
	private void serializeDtHint(DtHintState aDtHintState, StringBuilder buf, boolean doWriteEnclosing) {

		// Called with true from two loops: the scalar type writer's Hints, for scalar types that
		// are not simple types, and the simple type writer's own Hints.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtHint");

			// languageDataType precedes name and softwareLanguage follows it. Both are optional
			// and escaped.
			if (aDtHintState.hasLanguageDataType()) {
				buf.append(" languageDataType=\"");

				escapeXML(buf, aDtHintState.getLanguageDataType());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtHintState.getName());

			buf.append("\"");

			if (aDtHintState.hasSoftwareLanguage()) {
				buf.append(" softwareLanguage=\"");

				escapeXML(buf, aDtHintState.getSoftwareLanguage());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtHintState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtHintState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtHint>\n");
		}
	}

	/**
	 * Writes an import of another structure: its position and group, the exclusive, inclusive and
	 * renamed field lists, and the references to the join sides and to the used structure.
	 */
	private void serializeDtImportFromOtherStructure(DtImportFromOtherStructureState aDtImportFromOtherStructureState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the structure writer calls this, with true, for entries whose exact class is
		// DtImportFromOtherStructureState.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtImportFromOtherStructure");

			if (aDtImportFromOtherStructureState.hasGroup()) {
				buf.append(" group=\"");

				escapeXML(buf, aDtImportFromOtherStructureState.getGroup());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtImportFromOtherStructureState.getName());

			buf.append("\"");

			// position is joined through string conversion and appears only when set.
			if (aDtImportFromOtherStructureState.hasPosition())
				buf.append(" position=\"" + aDtImportFromOtherStructureState.getPosition() + "\"");

			super.serializeCommonAttributes(aDtImportFromOtherStructureState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		// The structure element writer adds only the common content, and that content precedes the
		// three field lists.
		serializeDtStructureElement(aDtImportFromOtherStructureState, buf, false);

		// ExclusiveFields, InclusiveFields and RenamedFields each get a wrapper only when their
		// has* check is true. They are written in that order.
		if (aDtImportFromOtherStructureState.hasExclusiveField()) {
			Collection collDtImportFromOtherStructureExclusiveFields = aDtImportFromOtherStructureState.getExclusiveFieldsCollection();
			
			indent(buf);
			buf.append("<DtImportFromOtherStructure.ExclusiveFields>\n");
			pushIndent();

			Iterator iterDtImportFromOtherStructureExclusiveFields = collDtImportFromOtherStructureExclusiveFields.iterator();
			while (iterDtImportFromOtherStructureExclusiveFields.hasNext()) {
				DtExclusiveFieldState descDtImportFromOtherStructureExclusiveFields = (DtExclusiveFieldState) iterDtImportFromOtherStructureExclusiveFields.next();
				serializeDtExclusiveField(descDtImportFromOtherStructureExclusiveFields, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.ExclusiveFields>\n");
		}
		
		if (aDtImportFromOtherStructureState.hasInclusiveField()) {
			Collection collDtImportFromOtherStructureInclusiveFields = aDtImportFromOtherStructureState.getInclusiveFieldsCollection();
			
			indent(buf);
			buf.append("<DtImportFromOtherStructure.InclusiveFields>\n");
			pushIndent();

			Iterator iterDtImportFromOtherStructureInclusiveFields = collDtImportFromOtherStructureInclusiveFields.iterator();
			while (iterDtImportFromOtherStructureInclusiveFields.hasNext()) {
				DtInclusiveFieldState descDtImportFromOtherStructureInclusiveFields = (DtInclusiveFieldState) iterDtImportFromOtherStructureInclusiveFields.next();
				serializeDtInclusiveField(descDtImportFromOtherStructureInclusiveFields, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.InclusiveFields>\n");
		}
		
		if (aDtImportFromOtherStructureState.hasRenamedField()) {
			Collection collDtImportFromOtherStructureRenamedFields = aDtImportFromOtherStructureState.getRenamedFieldsCollection();
			
			indent(buf);
			buf.append("<DtImportFromOtherStructure.RenamedFields>\n");
			pushIndent();

			Iterator iterDtImportFromOtherStructureRenamedFields = collDtImportFromOtherStructureRenamedFields.iterator();
			while (iterDtImportFromOtherStructureRenamedFields.hasNext()) {
				DtRenamedFieldState descDtImportFromOtherStructureRenamedFields = (DtRenamedFieldState) iterDtImportFromOtherStructureRenamedFields.next();
				serializeDtRenamedField(descDtImportFromOtherStructureRenamedFields, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.RenamedFields>\n");
		}
		
		// The left and right join references are handled independently, and either may be present
		// without the other.
		if (aDtImportFromOtherStructureState.getBelongingToJoinLeft() != null) {
			ReferenceManager.Reference refDtImportFromOtherStructureBelongingToJoinLeft = aDtImportFromOtherStructureState.getBelongingToJoinLeft();

			indent(buf);
			buf.append("<DtImportFromOtherStructure.BelongingToJoinLeft>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtImportFromOtherStructureBelongingToJoinLeft.getMDOName().equals(mMDOName) == false
					|| refDtImportFromOtherStructureBelongingToJoinLeft.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtImportFromOtherStructureBelongingToJoinLeft.getMDOType() != mMDOType)
					|| refDtImportFromOtherStructureBelongingToJoinLeft.refersToMDO() == true) {
				buf.append(" package=\"" + refDtImportFromOtherStructureBelongingToJoinLeft.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtImportFromOtherStructureBelongingToJoinLeft.getMDOName() + "\"");
				buf.append(" type=\"" + refDtImportFromOtherStructureBelongingToJoinLeft.getMDOType() + "\"");
			}

			if (refDtImportFromOtherStructureBelongingToJoinLeft.refersToMDO() == false)
				buf.append(" path=\"" + refDtImportFromOtherStructureBelongingToJoinLeft.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.BelongingToJoinLeft>\n");
		}

		if (aDtImportFromOtherStructureState.getBelongingToJoinRight() != null) {
			ReferenceManager.Reference refDtImportFromOtherStructureBelongingToJoinRight = aDtImportFromOtherStructureState.getBelongingToJoinRight();

			indent(buf);
			buf.append("<DtImportFromOtherStructure.BelongingToJoinRight>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtImportFromOtherStructureBelongingToJoinRight.getMDOName().equals(mMDOName) == false
					|| refDtImportFromOtherStructureBelongingToJoinRight.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtImportFromOtherStructureBelongingToJoinRight.getMDOType() != mMDOType)
					|| refDtImportFromOtherStructureBelongingToJoinRight.refersToMDO() == true) {
				buf.append(" package=\"" + refDtImportFromOtherStructureBelongingToJoinRight.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtImportFromOtherStructureBelongingToJoinRight.getMDOName() + "\"");
				buf.append(" type=\"" + refDtImportFromOtherStructureBelongingToJoinRight.getMDOType() + "\"");
			}

			if (refDtImportFromOtherStructureBelongingToJoinRight.refersToMDO() == false)
				buf.append(" path=\"" + refDtImportFromOtherStructureBelongingToJoinRight.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.BelongingToJoinRight>\n");
		}

		// UsedStructure comes last. Like the join references, it drops package, name and type only
		// for a part reference that matches the root.
		if (aDtImportFromOtherStructureState.getUsedStructure() != null) {
			ReferenceManager.Reference refDtImportFromOtherStructureUsedStructure = aDtImportFromOtherStructureState.getUsedStructure();

			indent(buf);
			buf.append("<DtImportFromOtherStructure.UsedStructure>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtImportFromOtherStructureUsedStructure.getMDOName().equals(mMDOName) == false
					|| refDtImportFromOtherStructureUsedStructure.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtImportFromOtherStructureUsedStructure.getMDOType() != mMDOType)
					|| refDtImportFromOtherStructureUsedStructure.refersToMDO() == true) {
				buf.append(" package=\"" + refDtImportFromOtherStructureUsedStructure.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtImportFromOtherStructureUsedStructure.getMDOName() + "\"");
				buf.append(" type=\"" + refDtImportFromOtherStructureUsedStructure.getMDOType() + "\"");
			}

			if (refDtImportFromOtherStructureUsedStructure.refersToMDO() == false)
				buf.append(" path=\"" + refDtImportFromOtherStructureUsedStructure.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure.UsedStructure>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtImportFromOtherStructure>\n");
		}
	}

	/**
	 * Writes one inclusive field, with an optional new name and position.
	 */
	private void serializeDtInclusiveField(DtInclusiveFieldState aDtInclusiveFieldState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the import writer's InclusiveFields loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtInclusiveField");
                        buf.append(" name=\"");

			escapeXML(buf, aDtInclusiveFieldState.getName());

			buf.append("\"");

			// newName and position are both optional. newName is escaped, and position is joined
			// through string conversion.
			if (aDtInclusiveFieldState.hasNewName()) {
				buf.append(" newName=\"");

				escapeXML(buf, aDtInclusiveFieldState.getNewName());

				buf.append("\"");
			}

			if (aDtInclusiveFieldState.hasPosition())
				buf.append(" position=\"" + aDtInclusiveFieldState.getPosition() + "\"");

			super.serializeCommonAttributes(aDtInclusiveFieldState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtInclusiveFieldState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtInclusiveField>\n");
		}
	}

	/**
	 * Writes an index as a root element, with its parent reference and dependent type references.
	 */
	private void serializeDtIndex(DtIndexState aDtIndexState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTINDEX.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtIndex");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtIndex:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtIndexState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			// A DtIndex start tag has no optional attributes of its own: version when positive,
			// then name, package, masterLanguage and the common attributes.
			buf.append(" name=\"" + aDtIndexState.getName() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtIndexState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtIndexState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtIndexState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		serializeMetamodelAnnotations(aDtIndexState, buf);

		serializeCommonDevelopmentObject(aDtIndexState, buf, false);

		// This Parent reference follows the database index writer's rule. It applies no
		// same-document test and adds a path only for a part reference.
		if (aDtIndexState.getParent() != null) {
			ReferenceManager.Reference refDtIndexParent = aDtIndexState.getParent();

			indent(buf);
			buf.append("<DtIndex.Parent>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference package=\"").append(refDtIndexParent.getMDOPackage()).append("\"").append(" name=\"").append(refDtIndexParent.getMDOName()).append("\"").append(" type=\"").append(refDtIndexParent.getMDOType()).append("\"");

			if (refDtIndexParent.refersToMDO() == false)
				buf.append(" path=\"").append(refDtIndexParent.getPath()).append("\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtIndex.Parent>\n");
		}

		// Each dependent type gets its own Core.Reference, using the same self-reference rule as
		// the single references.
		if (aDtIndexState.hasDependentType()) {
			Collection collDtIndexDependentTypes = aDtIndexState.getDependentTypesCollection();

			ReferenceManager.Reference refDtIndexDependentTypes;
			
			indent(buf);
			buf.append("<DtIndex.DependentTypes>\n");
			pushIndent();

			Iterator iterDtIndexDependentTypes = collDtIndexDependentTypes.iterator();
			while (iterDtIndexDependentTypes.hasNext()) {
				// Example: take two dependent types, the root itself as a whole object and a
				// different type. Both get package, name and type, because refersToMDO is true for
				// the first and the name differs for the second.
				refDtIndexDependentTypes = (ReferenceManager.Reference) iterDtIndexDependentTypes.next();

				indent(buf);
				buf.append("<Core.Reference");

				if (refDtIndexDependentTypes.getMDOName().equals(mMDOName) == false
						|| refDtIndexDependentTypes.getMDOPackage().equals(mMDOPackage) == false
						|| (refDtIndexDependentTypes.getMDOType() != mMDOType)
						|| refDtIndexDependentTypes.refersToMDO() == true) {
					buf.append(" package=\"" + refDtIndexDependentTypes.getMDOPackage() + "\"");
                                        buf.append(" name=\"" + refDtIndexDependentTypes.getMDOName() + "\"");
					buf.append(" type=\"" + refDtIndexDependentTypes.getMDOType() + "\"");
				}

				if (refDtIndexDependentTypes.refersToMDO() == false)
					buf.append(" path=\"" + refDtIndexDependentTypes.getPath() + "\"");

				buf.append("/>\n");
			}
												
			popIndent();
			indent(buf);
			buf.append("</DtIndex.DependentTypes>\n");
		}

		// This closes the index root element after its dependent types.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtIndex>\n");
		}
	}

	/**
	 * Writes one index field, with an optional position.
	 */
	private void serializeDtIndexField(DtIndexFieldState aDtIndexFieldState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the database index writer's IndexFields loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtIndexField");
                        buf.append(" name=\"");

			escapeXML(buf, aDtIndexFieldState.getName());

			buf.append("\"");

			if (aDtIndexFieldState.hasPosition())
				buf.append(" position=\"" + aDtIndexFieldState.getPosition() + "\"");

			super.serializeCommonAttributes(aDtIndexFieldState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtIndexFieldState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtIndexField>\n");
		}
	}

	/**
	 * Writes one join of a view. Its conditions are nested inside it.
	 */
	private void serializeDtJoin(DtJoinState aDtJoinState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the view writer's Joins loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtJoin");

			// joinText, joinType, tabnameL and tabnameR are optional and escaped. name, which is
			// always present, sits between joinType and tabnameL.
			if (aDtJoinState.hasJoinText()) {
				buf.append(" joinText=\"");

				escapeXML(buf, aDtJoinState.getJoinText());

				buf.append("\"");
			}

			if (aDtJoinState.hasJoinType()) {
				buf.append(" joinType=\"");

				escapeXML(buf, aDtJoinState.getJoinType());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtJoinState.getName());

			buf.append("\"");

			if (aDtJoinState.hasTabnameL()) {
				buf.append(" tabnameL=\"");

				escapeXML(buf, aDtJoinState.getTabnameL());

				buf.append("\"");
			}

			if (aDtJoinState.hasTabnameR()) {
				buf.append(" tabnameR=\"");

				escapeXML(buf, aDtJoinState.getTabnameR());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtJoinState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtJoinState, buf, false);

		// Conditions are written after the common content, one DtJoinCondition per entry, in
		// iteration order.
		if (aDtJoinState.hasCondition()) {
			Collection collDtJoinConditions = aDtJoinState.getConditionsCollection();
			
			indent(buf);
			buf.append("<DtJoin.Conditions>\n");
			pushIndent();

			Iterator iterDtJoinConditions = collDtJoinConditions.iterator();
			while (iterDtJoinConditions.hasNext()) {
				DtJoinConditionState descDtJoinConditions = (DtJoinConditionState) iterDtJoinConditions.next();
				serializeDtJoinCondition(descDtJoinConditions, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtJoin.Conditions>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtJoin>\n");
		}
	}

	/**
	 * Writes one join condition, with optional left and right field names and an operator.
	 */
	private void serializeDtJoinCondition(DtJoinConditionState aDtJoinConditionState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the join writer's Conditions loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtJoinCondition");

			if (aDtJoinConditionState.hasFieldnameL()) {
				buf.append(" fieldnameL=\"");

				escapeXML(buf, aDtJoinConditionState.getFieldnameL());

				buf.append("\"");
			}

			if (aDtJoinConditionState.hasFieldnameR()) {
				buf.append(" fieldnameR=\"");

				escapeXML(buf, aDtJoinConditionState.getFieldnameR());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtJoinConditionState.getName());

			buf.append("\"");

			// operator is optional and escaped, and it follows name, which keeps the list
			// alphabetical.
			if (aDtJoinConditionState.hasOperator()) {
				buf.append(" operator=\"");

				escapeXML(buf, aDtJoinConditionState.getOperator());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtJoinConditionState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtJoinConditionState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtJoinCondition>\n");
		}
	}

	/**
	 * Writes a list type as a root element, with an optional reference to the type it holds.
	 */
	private void serializeDtList(DtListState aDtListState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTLIST.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtList");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtList:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtListState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (aDtListState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtListState.getBackendName());

				buf.append("\"");
			}

			// name follows backendName and precedes prefix and toDeploy.
			buf.append(" name=\"" + aDtListState.getName() + "\"");

			if (aDtListState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtListState.getPrefix());

				buf.append("\"");
			}

			if (aDtListState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtListState.getToDeploy() + "\"");

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtListState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtListState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtListState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		serializeMetamodelAnnotations(aDtListState, buf);

		// The complex type content comes before UsedType, so any Index or LogicalDictionary
		// reference precedes it.
		serializeDtComplexType(aDtListState, buf, false);

		// UsedType uses the same-document test. A list whose used type is a separate type T gets
		// the package, name and type of T, while a part reference inside the list itself gets only
		// a path.
		if (aDtListState.getUsedType() != null) {
			ReferenceManager.Reference refDtListUsedType = aDtListState.getUsedType();

			indent(buf);
			buf.append("<DtList.UsedType>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtListUsedType.getMDOName().equals(mMDOName) == false
					|| refDtListUsedType.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtListUsedType.getMDOType() != mMDOType)
					|| refDtListUsedType.refersToMDO() == true) {
				buf.append(" package=\"" + refDtListUsedType.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtListUsedType.getMDOName() + "\"");
				buf.append(" type=\"" + refDtListUsedType.getMDOType() + "\"");
			}

			if (refDtListUsedType.refersToMDO() == false)
				buf.append(" path=\"" + refDtListUsedType.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtList.UsedType>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtList>\n");
		}
	}

	/**
	 * Writes a logical dictionary as a root element, with its conversion exit aliases.
	 */
	private void serializeDtLogicalDictionary(DtLogicalDictionaryState aDtLogicalDictionaryState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTLOGICALDICTIONARY.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtLogicalDictionary");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtLogicalDictionary:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtLogicalDictionaryState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			// logicalSystemName and providerFactoryName are optional and escaped, and they sit on
			// either side of name.
			if (aDtLogicalDictionaryState.hasLogicalSystemName()) {
				buf.append(" logicalSystemName=\"");

				escapeXML(buf, aDtLogicalDictionaryState.getLogicalSystemName());

				buf.append("\"");
			}

			buf.append(" name=\"" + aDtLogicalDictionaryState.getName() + "\"");

			if (aDtLogicalDictionaryState.hasProviderFactoryName()) {
				buf.append(" providerFactoryName=\"");

				escapeXML(buf, aDtLogicalDictionaryState.getProviderFactoryName());

				buf.append("\"");
			}

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtLogicalDictionaryState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtLogicalDictionaryState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtLogicalDictionaryState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		serializeMetamodelAnnotations(aDtLogicalDictionaryState, buf);

		// A logical dictionary has no inherited type content, so the common content is written
		// directly after the annotations.
		serializeCommonDevelopmentObject(aDtLogicalDictionaryState, buf, false);

		// Each alias is a full DtConversionExitAlias element inside one ConversionExitAliases
		// wrapper.
		if (aDtLogicalDictionaryState.hasConversionExitAlias()) {
			Collection collDtLogicalDictionaryConversionExitAliases = aDtLogicalDictionaryState.getConversionExitAliasesCollection();
			
			indent(buf);
			buf.append("<DtLogicalDictionary.ConversionExitAliases>\n");
			pushIndent();

			Iterator iterDtLogicalDictionaryConversionExitAliases = collDtLogicalDictionaryConversionExitAliases.iterator();
			while (iterDtLogicalDictionaryConversionExitAliases.hasNext()) {
				DtConversionExitAliasState descDtLogicalDictionaryConversionExitAliases = (DtConversionExitAliasState) iterDtLogicalDictionaryConversionExitAliases.next();
				serializeDtConversionExitAlias(descDtLogicalDictionaryConversionExitAliases, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtLogicalDictionary.ConversionExitAliases>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtLogicalDictionary>\n");
		}
	}

	/**
	 * Mss index property writer. Only serializeDtDbIndex calls it, with true, right after the
	 * IndexFields wrapper.
	 */
	private void serializeDtMssIndexProperty(DtMssIndexPropertyState aDtMssIndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtMssIndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtMssIndexPropertyState.getName());

			buf.append("\"");

			if (aDtMssIndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtMssIndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtMssIndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtMssIndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtMssIndexProperty>\n");
		}
	}

	/**
	 * Mss key property writer. Only serializeDtPrimaryKey calls it, with true, right after the HDB
	 * key property.
	 */
	private void serializeDtMssKeyProperty(DtMssKeyPropertyState aDtMssKeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtMssKeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtMssKeyPropertyState.getName());

			buf.append("\"");

			if (aDtMssKeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtMssKeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtMssKeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtMssKeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtMssKeyProperty>\n");
		}
	}

	/**
	 * Only serializeDtDbView calls this, with true, inside the DtDbView.MssqlProperty wrapper.
	 */
	private void serializeDtMssqViewProperty(DtMssqViewPropertyState aDtMssqViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtMssqViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtMssqViewPropertyState.getName());

			buf.append("\"");

			if (aDtMssqViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtMssqViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtMssqViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtMssqViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtMssqViewProperty>\n");
		}
	}

	/**
	 * Table property writer for the table's MssqlProperty slot. Only serializeDtDbTable calls it,
	 * with true.
	 */
	private void serializeDtMssqlTableProperty(DtMssqlTablePropertyState aDtMssqlTablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtMssqlTableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtMssqlTablePropertyState.getName());

			buf.append("\"");

			if (aDtMssqlTablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtMssqlTablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtMssqlTablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtMssqlTablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtMssqlTableProperty>\n");
		}
	}

	/**
	 * Writes one condition under which an object is not created on a database. The database and
	 * deleteIfExisting values are written without escaping.
	 */
	private void serializeDtNoCreateCondition(DtNoCreateConditionState aDtNoCreateConditionState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtNoCreateCondition");

			// database and deleteIfExisting are optional and precede name. Both are joined through
			// string conversion.
			if (aDtNoCreateConditionState.hasDatabase())
				buf.append(" database=\"" + aDtNoCreateConditionState.getDatabase() + "\"");

			if (aDtNoCreateConditionState.hasDeleteIfExisting())
				buf.append(" deleteIfExisting=\"" + aDtNoCreateConditionState.getDeleteIfExisting() + "\"");

                        buf.append(" name=\"");

			escapeXML(buf, aDtNoCreateConditionState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtNoCreateConditionState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// No-create conditions have no children beyond the common content.
		serializeCommonDevelopmentObject(aDtNoCreateConditionState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtNoCreateCondition>\n");
		}
	}

	/**
	 * Index property writer. Only serializeDtDbIndex calls it, with true, after the
	 * NoCreationOnDatabases wrapper.
	 */
	private void serializeDtOracleIndexProperty(DtOracleIndexPropertyState aDtOracleIndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtOracleIndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtOracleIndexPropertyState.getName());

			buf.append("\"");

			if (aDtOracleIndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtOracleIndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtOracleIndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtOracleIndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtOracleIndexProperty>\n");
		}
	}

	/**
	 * Key property writer. Only serializeDtPrimaryKey calls it, with true, after the Mss key
	 * property.
	 */
	private void serializeDtOracleKeyProperty(DtOracleKeyPropertyState aDtOracleKeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtOracleKeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtOracleKeyPropertyState.getName());

			buf.append("\"");

			if (aDtOracleKeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtOracleKeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtOracleKeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtOracleKeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtOracleKeyProperty>\n");
		}
	}

	/**
	 * Table property writer. Only serializeDtDbTable calls it, with true, after the
	 * NoCreationOnDatabases wrapper and before the primary key.
	 */
	private void serializeDtOracleTableProperty(DtOracleTablePropertyState aDtOracleTablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtOracleTableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtOracleTablePropertyState.getName());

			buf.append("\"");

			if (aDtOracleTablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtOracleTablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtOracleTablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtOracleTablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtOracleTableProperty>\n");
		}
	}

	/**
	 * View property writer. Only serializeDtDbView calls it, with true, after the
	 * NoCreationOnDatabases wrapper.
	 */
	private void serializeDtOracleViewProperty(DtOracleViewPropertyState aDtOracleViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtOracleViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtOracleViewPropertyState.getName());

			buf.append("\"");

			if (aDtOracleViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtOracleViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtOracleViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtOracleViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtOracleViewProperty>\n");
		}
	}

	/**
	 * Writes a primary key. The per-database properties come first, then the key element
	 * references.
	 */
	private void serializeDtPrimaryKey(DtPrimaryKeyState aDtPrimaryKeyState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the table writer calls this, with true, inside its PrimaryKey wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtPrimaryKey");
                        buf.append(" name=\"");

			escapeXML(buf, aDtPrimaryKeyState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtPrimaryKeyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		// The common content comes first, then eight optional per-database wrappers, then
		// KeyElements. KeyElements is the one child here that breaks alphabetical order.
		serializeCommonDevelopmentObject(aDtPrimaryKeyState, buf, false);

		if (aDtPrimaryKeyState.getDb2Property() != null) {
			DtDb2KeyPropertyState descDtPrimaryKeyDb2Property = aDtPrimaryKeyState.getDb2Property();
			
			indent(buf);
			buf.append("<DtPrimaryKey.Db2Property>\n");
			pushIndent();
			
			serializeDtDb2KeyProperty(descDtPrimaryKeyDb2Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.Db2Property>\n");
		}

		if (aDtPrimaryKeyState.getDb4Property() != null) {
			DtDb4KeyPropertyState descDtPrimaryKeyDb4Property = aDtPrimaryKeyState.getDb4Property();
			
			indent(buf);
			buf.append("<DtPrimaryKey.Db4Property>\n");
			pushIndent();
			
			serializeDtDb4KeyProperty(descDtPrimaryKeyDb4Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.Db4Property>\n");
		}

		if (aDtPrimaryKeyState.getDb6Property() != null) {
			DtDb6KeyPropertyState descDtPrimaryKeyDb6Property = aDtPrimaryKeyState.getDb6Property();
			
			indent(buf);
			buf.append("<DtPrimaryKey.Db6Property>\n");
			pushIndent();
			
			serializeDtDb6KeyProperty(descDtPrimaryKeyDb6Property, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.Db6Property>\n");
		}

		if (aDtPrimaryKeyState.getHDBProperty() != null) {
			DtHDBKeyPropertyState descDtPrimaryKeyHDBProperty = aDtPrimaryKeyState.getHDBProperty();
			
			indent(buf);
			buf.append("<DtPrimaryKey.HDBProperty>\n");
			pushIndent();
			
			serializeDtHDBKeyProperty(descDtPrimaryKeyHDBProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.HDBProperty>\n");
		}

		if (aDtPrimaryKeyState.getMssProperty() != null) {
			DtMssKeyPropertyState descDtPrimaryKeyMssProperty = aDtPrimaryKeyState.getMssProperty();
			
			indent(buf);
			buf.append("<DtPrimaryKey.MssProperty>\n");
			pushIndent();
			
			serializeDtMssKeyProperty(descDtPrimaryKeyMssProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.MssProperty>\n");
		}

		if (aDtPrimaryKeyState.getOracleProperty() != null) {
			DtOracleKeyPropertyState descDtPrimaryKeyOracleProperty = aDtPrimaryKeyState.getOracleProperty();
			
			indent(buf);
			buf.append("<DtPrimaryKey.OracleProperty>\n");
			pushIndent();
			
			serializeDtOracleKeyProperty(descDtPrimaryKeyOracleProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.OracleProperty>\n");
		}

		if (aDtPrimaryKeyState.getSapDbProperty() != null) {
			DtSapDbKeyPropertyState descDtPrimaryKeySapDbProperty = aDtPrimaryKeyState.getSapDbProperty();
			
			indent(buf);
			buf.append("<DtPrimaryKey.SapDbProperty>\n");
			pushIndent();
			
			serializeDtSapDbKeyProperty(descDtPrimaryKeySapDbProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.SapDbProperty>\n");
		}

		if (aDtPrimaryKeyState.getSybaseProperty() != null) {
			DtSybaseKeyPropertyState descDtPrimaryKeySybaseProperty = aDtPrimaryKeyState.getSybaseProperty();
			
			indent(buf);
			buf.append("<DtPrimaryKey.SybaseProperty>\n");
			pushIndent();
			
			serializeDtSybaseKeyProperty(descDtPrimaryKeySybaseProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.SybaseProperty>\n");
		}
		
		// Key elements are references into fields. Inside the same document they usually match the
		// root and are written with a path only.
		if (aDtPrimaryKeyState.hasKeyElement()) {
			Collection collDtPrimaryKeyKeyElements = aDtPrimaryKeyState.getKeyElementsCollection();

			ReferenceManager.Reference refDtPrimaryKeyKeyElements;
			
			indent(buf);
			buf.append("<DtPrimaryKey.KeyElements>\n");
			pushIndent();

			Iterator iterDtPrimaryKeyKeyElements = collDtPrimaryKeyKeyElements.iterator();
			while (iterDtPrimaryKeyKeyElements.hasNext()) {
				// If a key element pointed at a field of another table U, the name test would
				// fail. Package, name and type of U would then be written before the path.
				refDtPrimaryKeyKeyElements = (ReferenceManager.Reference) iterDtPrimaryKeyKeyElements.next();

				indent(buf);
				buf.append("<Core.Reference");

				if (refDtPrimaryKeyKeyElements.getMDOName().equals(mMDOName) == false
						|| refDtPrimaryKeyKeyElements.getMDOPackage().equals(mMDOPackage) == false
						|| (refDtPrimaryKeyKeyElements.getMDOType() != mMDOType)
						|| refDtPrimaryKeyKeyElements.refersToMDO() == true) {
					buf.append(" package=\"" + refDtPrimaryKeyKeyElements.getMDOPackage() + "\"");
                                        buf.append(" name=\"" + refDtPrimaryKeyKeyElements.getMDOName() + "\"");
					buf.append(" type=\"" + refDtPrimaryKeyKeyElements.getMDOType() + "\"");
				}

				if (refDtPrimaryKeyKeyElements.refersToMDO() == false)
					buf.append(" path=\"" + refDtPrimaryKeyKeyElements.getPath() + "\"");

				buf.append("/>\n");
			}
												
			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey.KeyElements>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtPrimaryKey>\n");
		}
	}

	/**
	 * Writes one renamed field, with an optional new name.
	 */
	private void serializeDtRenamedField(DtRenamedFieldState aDtRenamedFieldState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the import writer's RenamedFields loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtRenamedField");
                        buf.append(" name=\"");

			escapeXML(buf, aDtRenamedFieldState.getName());

			buf.append("\"");

			// newName is optional. A renamed field without one carries only name and the common
			// attributes.
			if (aDtRenamedFieldState.hasNewName()) {
				buf.append(" newName=\"");

				escapeXML(buf, aDtRenamedFieldState.getNewName());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtRenamedFieldState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtRenamedFieldState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtRenamedField>\n");
		}
	}

	/**
	 * Index property writer. Only serializeDtDbIndex calls it, with true, just before the index's
	 * last property wrapper.
	 */
	private void serializeDtSapDbIndexProperty(DtSapDbIndexPropertyState aDtSapDbIndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSapDbIndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSapDbIndexPropertyState.getName());

			buf.append("\"");

			if (aDtSapDbIndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSapDbIndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSapDbIndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSapDbIndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSapDbIndexProperty>\n");
		}
	}

	/**
	 * Key property writer. Only serializeDtPrimaryKey calls it, with true, between two other
	 * per-database key properties.
	 */
	private void serializeDtSapDbKeyProperty(DtSapDbKeyPropertyState aDtSapDbKeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSapDbKeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSapDbKeyPropertyState.getName());

			buf.append("\"");

			if (aDtSapDbKeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSapDbKeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSapDbKeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSapDbKeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSapDbKeyProperty>\n");
		}
	}

	/**
	 * Table property writer. Only serializeDtDbTable calls it, with true, directly after the
	 * PrimaryKey wrapper.
	 */
	private void serializeDtSapDbTableProperty(DtSapDbTablePropertyState aDtSapDbTablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSapDbTableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSapDbTablePropertyState.getName());

			buf.append("\"");

			if (aDtSapDbTablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSapDbTablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSapDbTablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSapDbTablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSapDbTableProperty>\n");
		}
	}

	/**
	 * View property writer. Only serializeDtDbView calls it, with true, after the
	 * NoCreationOnDatabases wrapper and the property that follows it.
	 */
	private void serializeDtSapdbViewProperty(DtSapdbViewPropertyState aDtSapdbViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSapdbViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSapdbViewPropertyState.getName());

			buf.append("\"");

			if (aDtSapdbViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSapdbViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSapdbViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSapdbViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSapdbViewProperty>\n");
		}
	}

	/**
	 * Writes the content shared by scalar types: the data type content, then formatting option
	 * definitions and hints. Simple types write their hints themselves. It never writes an
	 * enclosing element.
	 */
	private void serializeDtScalarType(DtScalarTypeState aDtScalarTypeState, StringBuilder buf, boolean doWriteEnclosing) {
		// Called with false from the core component type and simple type writers. It is the one
		// place where both get their data type content.
		serializeDtDataType(aDtScalarTypeState, buf, false);

		// Formatting option definitions come before hints. Their wrapper appears only when
		// hasFormattingOptionDefinition is true.
		if (aDtScalarTypeState.hasFormattingOptionDefinition()) {
			Collection collDtScalarTypeFormattingOptionDefinitions = aDtScalarTypeState.getFormattingOptionDefinitionsCollection();
			
			indent(buf);
			buf.append("<DtScalarType.FormattingOptionDefinitions>\n");
			pushIndent();

			Iterator iterDtScalarTypeFormattingOptionDefinitions = collDtScalarTypeFormattingOptionDefinitions.iterator();
			while (iterDtScalarTypeFormattingOptionDefinitions.hasNext()) {
				DtFormattingOptionDefinitionState descDtScalarTypeFormattingOptionDefinitions = (DtFormattingOptionDefinitionState) iterDtScalarTypeFormattingOptionDefinitions.next();
				serializeDtFormattingOptionDefinition(descDtScalarTypeFormattingOptionDefinitions, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtScalarType.FormattingOptionDefinitions>\n");
		}
		
		// instanceof also matches subclasses of DtSimpleTypeState, unlike the exact-class tests in
		// buildXMLString. Example: a core component type with two hints gets both here under
		// DtScalarType.Hints; a simple type with two hints gets none here and both later under
		// DtSimpleType.Hints.
		if (aDtScalarTypeState.hasHint() && !(aDtScalarTypeState instanceof DtSimpleTypeState)) {
			Collection collDtScalarTypeHints = aDtScalarTypeState.getHintsCollection();
			
			indent(buf);
			buf.append("<DtScalarType.Hints>\n");
			pushIndent();

			Iterator iterDtScalarTypeHints = collDtScalarTypeHints.iterator();
			while (iterDtScalarTypeHints.hasNext()) {
				DtHintState descDtScalarTypeHints = (DtHintState) iterDtScalarTypeHints.next();
				serializeDtHint(descDtScalarTypeHints, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtScalarType.Hints>\n");
		}
		
	}

	/**
	 * Writes the schema type facets. Numeric facets are concatenated directly, while bounds and
	 * pattern are escaped.
	 */
	private void serializeDtSchemaType(DtSchemaTypeState aDtSchemaTypeState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the simple type writer calls this, with true, inside its SchemaType wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSchemaType");

			// fractionDigits, length, maxLength, minLength and totalDigits are joined through
			// string conversion. maxExclusive, maxInclusive, minExclusive, minInclusive and
			// pattern are escaped.
			if (aDtSchemaTypeState.hasFractionDigits())
				buf.append(" fractionDigits=\"" + aDtSchemaTypeState.getFractionDigits() + "\"");

			if (aDtSchemaTypeState.hasLength())
				buf.append(" length=\"" + aDtSchemaTypeState.getLength() + "\"");

			if (aDtSchemaTypeState.hasMaxExclusive()) {
				buf.append(" maxExclusive=\"");

				escapeXML(buf, aDtSchemaTypeState.getMaxExclusive());

				buf.append("\"");
			}

			if (aDtSchemaTypeState.hasMaxInclusive()) {
				buf.append(" maxInclusive=\"");

				escapeXML(buf, aDtSchemaTypeState.getMaxInclusive());

				buf.append("\"");
			}

			if (aDtSchemaTypeState.hasMaxLength())
				buf.append(" maxLength=\"" + aDtSchemaTypeState.getMaxLength() + "\"");

			if (aDtSchemaTypeState.hasMinExclusive()) {
				buf.append(" minExclusive=\"");

				escapeXML(buf, aDtSchemaTypeState.getMinExclusive());

				buf.append("\"");
			}

			if (aDtSchemaTypeState.hasMinInclusive()) {
				buf.append(" minInclusive=\"");

				escapeXML(buf, aDtSchemaTypeState.getMinInclusive());

				buf.append("\"");
			}

			if (aDtSchemaTypeState.hasMinLength())
				buf.append(" minLength=\"" + aDtSchemaTypeState.getMinLength() + "\"");

                        // name sits between minLength and pattern, which keeps the list
                        // alphabetical.
                        buf.append(" name=\"");

			escapeXML(buf, aDtSchemaTypeState.getName());

			buf.append("\"");

			if (aDtSchemaTypeState.hasPattern()) {
				buf.append(" pattern=\"");

				escapeXML(buf, aDtSchemaTypeState.getPattern());

				buf.append("\"");
			}

			if (aDtSchemaTypeState.hasTotalDigits())
				buf.append(" totalDigits=\"" + aDtSchemaTypeState.getTotalDigits() + "\"");

			super.serializeCommonAttributes(aDtSchemaTypeState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSchemaTypeState, buf, false);

		// Enumeration values are written in iteration order inside one EnumerationValues wrapper,
		// after the common content.
		if (aDtSchemaTypeState.hasEnumerationValue()) {
			Collection collDtSchemaTypeEnumerationValues = aDtSchemaTypeState.getEnumerationValuesCollection();
			
			indent(buf);
			buf.append("<DtSchemaType.EnumerationValues>\n");
			pushIndent();

			Iterator iterDtSchemaTypeEnumerationValues = collDtSchemaTypeEnumerationValues.iterator();
			while (iterDtSchemaTypeEnumerationValues.hasNext()) {
				DtEnumerationValueState descDtSchemaTypeEnumerationValues = (DtEnumerationValueState) iterDtSchemaTypeEnumerationValues.next();
				serializeDtEnumerationValue(descDtSchemaTypeEnumerationValues, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtSchemaType.EnumerationValues>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSchemaType>\n");
		}
	}

	/**
	 * Writes a selection restriction and its conditions.
	 */
	private void serializeDtSelectionRestriction(DtSelectionRestrictionState aDtSelectionRestrictionState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the view writer calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSelectionRestriction");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSelectionRestrictionState.getName());

			buf.append("\"");

			// restrictionText is optional and escaped.
			if (aDtSelectionRestrictionState.hasRestrictionText()) {
				buf.append(" restrictionText=\"");

				escapeXML(buf, aDtSelectionRestrictionState.getRestrictionText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSelectionRestrictionState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSelectionRestrictionState, buf, false);

		// Each condition is a full DtSelectionRestrictionCondition element, including its optional
		// join references.
		if (aDtSelectionRestrictionState.hasCondition()) {
			Collection collDtSelectionRestrictionConditions = aDtSelectionRestrictionState.getConditionsCollection();
			
			indent(buf);
			buf.append("<DtSelectionRestriction.Conditions>\n");
			pushIndent();

			Iterator iterDtSelectionRestrictionConditions = collDtSelectionRestrictionConditions.iterator();
			while (iterDtSelectionRestrictionConditions.hasNext()) {
				DtSelectionRestrictionConditionState descDtSelectionRestrictionConditions = (DtSelectionRestrictionConditionState) iterDtSelectionRestrictionConditions.next();
				serializeDtSelectionRestrictionCondition(descDtSelectionRestrictionConditions, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtSelectionRestriction.Conditions>\n");
		}
		
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSelectionRestriction>\n");
		}
	}

	/**
	 * Writes one selection restriction condition, with optional references to the left and right
	 * joins.
	 */
	private void serializeDtSelectionRestrictionCondition(DtSelectionRestrictionConditionState aDtSelectionRestrictionConditionState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the selection restriction writer's Conditions loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSelectionRestrictionCondition");

			// compareValue, fieldname and linkOperator precede name, while operator and tabname
			// follow it. All five are optional and escaped.
			if (aDtSelectionRestrictionConditionState.hasCompareValue()) {
				buf.append(" compareValue=\"");

				escapeXML(buf, aDtSelectionRestrictionConditionState.getCompareValue());

				buf.append("\"");
			}

			if (aDtSelectionRestrictionConditionState.hasFieldname()) {
				buf.append(" fieldname=\"");

				escapeXML(buf, aDtSelectionRestrictionConditionState.getFieldname());

				buf.append("\"");
			}

			if (aDtSelectionRestrictionConditionState.hasLinkOperator()) {
				buf.append(" linkOperator=\"");

				escapeXML(buf, aDtSelectionRestrictionConditionState.getLinkOperator());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtSelectionRestrictionConditionState.getName());

			buf.append("\"");

			if (aDtSelectionRestrictionConditionState.hasOperator()) {
				buf.append(" operator=\"");

				escapeXML(buf, aDtSelectionRestrictionConditionState.getOperator());

				buf.append("\"");
			}

			if (aDtSelectionRestrictionConditionState.hasTabname()) {
				buf.append(" tabname=\"");

				escapeXML(buf, aDtSelectionRestrictionConditionState.getTabname());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSelectionRestrictionConditionState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSelectionRestrictionConditionState, buf, false);

		// The left and right join references are independent of each other, and each uses the
		// same-document test.
		if (aDtSelectionRestrictionConditionState.getBelongingToJoinLeft() != null) {
			ReferenceManager.Reference refDtSelectionRestrictionConditionBelongingToJoinLeft = aDtSelectionRestrictionConditionState.getBelongingToJoinLeft();

			indent(buf);
			buf.append("<DtSelectionRestrictionCondition.BelongingToJoinLeft>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOName().equals(mMDOName) == false
					|| refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOType() != mMDOType)
					|| refDtSelectionRestrictionConditionBelongingToJoinLeft.refersToMDO() == true) {
				buf.append(" package=\"" + refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOName() + "\"");
				buf.append(" type=\"" + refDtSelectionRestrictionConditionBelongingToJoinLeft.getMDOType() + "\"");
			}

			if (refDtSelectionRestrictionConditionBelongingToJoinLeft.refersToMDO() == false)
				buf.append(" path=\"" + refDtSelectionRestrictionConditionBelongingToJoinLeft.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtSelectionRestrictionCondition.BelongingToJoinLeft>\n");
		}

		if (aDtSelectionRestrictionConditionState.getBelongingToJoinRight() != null) {
			ReferenceManager.Reference refDtSelectionRestrictionConditionBelongingToJoinRight = aDtSelectionRestrictionConditionState.getBelongingToJoinRight();

			indent(buf);
			buf.append("<DtSelectionRestrictionCondition.BelongingToJoinRight>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOName().equals(mMDOName) == false
					|| refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOType() != mMDOType)
					|| refDtSelectionRestrictionConditionBelongingToJoinRight.refersToMDO() == true) {
				buf.append(" package=\"" + refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOName() + "\"");
				buf.append(" type=\"" + refDtSelectionRestrictionConditionBelongingToJoinRight.getMDOType() + "\"");
			}

			if (refDtSelectionRestrictionConditionBelongingToJoinRight.refersToMDO() == false)
				buf.append(" path=\"" + refDtSelectionRestrictionConditionBelongingToJoinRight.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtSelectionRestrictionCondition.BelongingToJoinRight>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSelectionRestrictionCondition>\n");
		}
	}

	/**
	 * Writes a simple type as a root element. The scalar type content, without hints, comes
	 * first; the simple type's hints, schema type, technical info, texts and base type follow.
	 */
	private void serializeDtSimpleType(DtSimpleTypeState aDtSimpleTypeState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only buildXMLString calls this, with true, after mMDOType is set to DTSIMPLETYPE.
		if (doWriteEnclosing) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:53 PM CEST -->\n");

			indent(buf);
			buf.append("<DtSimpleType");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:DtDictionary.DtSimpleType:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427473055\"");

			int version = ((MainDevelopmentObjectState) aDtSimpleTypeState).getVersion();
			if (version > 0)
				buf.append(" version=\"" + version + "\"");

			if (aDtSimpleTypeState.hasBackendName()) {
				buf.append(" backendName=\"");

				escapeXML(buf, aDtSimpleTypeState.getBackendName());

				buf.append("\"");
			}

			// baseTypeName, baseTypePrefix and builtInType are optional and escaped. isValid,
			// below, is joined through string conversion.
			if (aDtSimpleTypeState.hasBaseTypeName()) {
				buf.append(" baseTypeName=\"");

				escapeXML(buf, aDtSimpleTypeState.getBaseTypeName());

				buf.append("\"");
			}

			if (aDtSimpleTypeState.hasBaseTypePrefix()) {
				buf.append(" baseTypePrefix=\"");

				escapeXML(buf, aDtSimpleTypeState.getBaseTypePrefix());

				buf.append("\"");
			}

			if (aDtSimpleTypeState.hasBuiltInType()) {
				buf.append(" builtInType=\"");

				escapeXML(buf, aDtSimpleTypeState.getBuiltInType());

				buf.append("\"");
			}

			if (aDtSimpleTypeState.hasIsValid())
				buf.append(" isValid=\"" + aDtSimpleTypeState.getIsValid() + "\"");

			// name comes after isValid and before prefix, toDeploy, typeName and typeNamePrefix.
			buf.append(" name=\"" + aDtSimpleTypeState.getName() + "\"");

			if (aDtSimpleTypeState.hasPrefix()) {
				buf.append(" prefix=\"");

				escapeXML(buf, aDtSimpleTypeState.getPrefix());

				buf.append("\"");
			}

			if (aDtSimpleTypeState.hasToDeploy())
				buf.append(" toDeploy=\"" + aDtSimpleTypeState.getToDeploy() + "\"");

			if (aDtSimpleTypeState.hasTypeName()) {
				buf.append(" typeName=\"");

				escapeXML(buf, aDtSimpleTypeState.getTypeName());

				buf.append("\"");
			}

			if (aDtSimpleTypeState.hasTypeNamePrefix()) {
				buf.append(" typeNamePrefix=\"");

				escapeXML(buf, aDtSimpleTypeState.getTypeNamePrefix());

				buf.append("\"");
			}

			buf.append(" package=\"" + ((MainDevelopmentObjectState) aDtSimpleTypeState).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + aDtSimpleTypeState.getMasterLanguage() + "\"");

			super.serializeCommonAttributes(aDtSimpleTypeState, buf);
			
			buf.append(">\n");

			pushIndent();
		}

		serializeMetamodelAnnotations(aDtSimpleTypeState, buf);

		// Because this state is a DtSimpleTypeState, the scalar writer skips hints. It writes only
		// the data type content and the formatting option definitions.
		serializeDtScalarType(aDtSimpleTypeState, buf, false);

		// The nested children follow the alphabetical order of their property names, DbProperty,
		// ExternalRepresentation, Hints, SchemaType, TechnicalInfo and Texts, before the BaseType
		// reference.
		if (aDtSimpleTypeState.getDbProperty() != null) {
			DtDbPropertyState descDtSimpleTypeDbProperty = aDtSimpleTypeState.getDbProperty();
			
			indent(buf);
			buf.append("<DtSimpleType.DbProperty>\n");
			pushIndent();
			
			serializeDtDbProperty(descDtSimpleTypeDbProperty, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.DbProperty>\n");
		}

		if (aDtSimpleTypeState.getExternalRepresentation() != null) {
			DtExternalRepresentationState descDtSimpleTypeExternalRepresentation = aDtSimpleTypeState.getExternalRepresentation();
			
			indent(buf);
			buf.append("<DtSimpleType.ExternalRepresentation>\n");
			pushIndent();
			
			serializeDtExternalRepresentation(descDtSimpleTypeExternalRepresentation, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.ExternalRepresentation>\n");
		}
		
		// The scalar type writer skips hints for a simple type, so they appear only under this
		// wrapper.
		if (aDtSimpleTypeState.hasHint()) {
			Collection collDtSimpleTypeHints = aDtSimpleTypeState.getHintsCollection();
			
			indent(buf);
			buf.append("<DtSimpleType.Hints>\n");
			pushIndent();

			Iterator iterDtSimpleTypeHints = collDtSimpleTypeHints.iterator();
			while (iterDtSimpleTypeHints.hasNext()) {
				DtHintState descDtSimpleTypeHints = (DtHintState) iterDtSimpleTypeHints.next();
				serializeDtHint(descDtSimpleTypeHints, buf, true);

			}
												
			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.Hints>\n");
		}
		
		if (aDtSimpleTypeState.getSchemaType() != null) {
			DtSchemaTypeState descDtSimpleTypeSchemaType = aDtSimpleTypeState.getSchemaType();
			
			indent(buf);
			buf.append("<DtSimpleType.SchemaType>\n");
			pushIndent();
			
			serializeDtSchemaType(descDtSimpleTypeSchemaType, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.SchemaType>\n");
		}

		if (aDtSimpleTypeState.getTechnicalInfo() != null) {
			DtTechnicalInfoState descDtSimpleTypeTechnicalInfo = aDtSimpleTypeState.getTechnicalInfo();
			
			indent(buf);
			buf.append("<DtSimpleType.TechnicalInfo>\n");
			pushIndent();
			
			serializeDtTechnicalInfo(descDtSimpleTypeTechnicalInfo, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.TechnicalInfo>\n");
		}

		// Texts uses the same text object writer as the core component type's Texts wrapper.
		if (aDtSimpleTypeState.getTexts() != null) {
			DtTextObjectState descDtSimpleTypeTexts = aDtSimpleTypeState.getTexts();
			
			indent(buf);
			buf.append("<DtSimpleType.Texts>\n");
			pushIndent();
			
			serializeDtTextObject(descDtSimpleTypeTexts, buf, true);

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.Texts>\n");
		}

		// BaseType is written last, after every nested element.
		if (aDtSimpleTypeState.getBaseType() != null) {
			ReferenceManager.Reference refDtSimpleTypeBaseType = aDtSimpleTypeState.getBaseType();

			indent(buf);
			buf.append("<DtSimpleType.BaseType>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			// Worked case: for a simple type S whose base type is another simple type B, the name
			// test fails. Package, name and type of B are written, with no path when the reference
			// points at B as a whole.
			if (refDtSimpleTypeBaseType.getMDOName().equals(mMDOName) == false
					|| refDtSimpleTypeBaseType.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtSimpleTypeBaseType.getMDOType() != mMDOType)
					|| refDtSimpleTypeBaseType.refersToMDO() == true) {
				buf.append(" package=\"" + refDtSimpleTypeBaseType.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtSimpleTypeBaseType.getMDOName() + "\"");
				buf.append(" type=\"" + refDtSimpleTypeBaseType.getMDOType() + "\"");
			}

			if (refDtSimpleTypeBaseType.refersToMDO() == false)
				buf.append(" path=\"" + refDtSimpleTypeBaseType.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtSimpleType.BaseType>\n");
		}

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSimpleType>\n");
		}
	}

	/**
	 * Writes the content shared by structures: the complex type content, then the structure
	 * elements in iterator order. It never writes an enclosing element.
	 */
	private void serializeDtStructure(DtStructureState aDtStructureState, StringBuilder buf, boolean doWriteEnclosing) {
		// Called with false from the table, view and general structure writers. The complex type
		// content comes before the structure elements.
		serializeDtComplexType(aDtStructureState, buf, false);

		if (aDtStructureState.hasStructureElement()) {
			Collection collDtStructureStructureElements = aDtStructureState.getStructureElementsCollection();
			
			indent(buf);
			buf.append("<DtStructure.StructureElements>\n");
			pushIndent();

			Iterator iterDtStructureStructureElements = collDtStructureStructureElements.iterator();
			while (iterDtStructureStructureElements.hasNext()) {
				// Entries are taken as Object and tested by exact class before any cast. No
				// ClassCastException can arise in this loop, unlike the other loops in this class.
				Object objDtStructureStructureElements = iterDtStructureStructureElements.next();

				// Elements are matched on the exact class. An element of any other class,
				// including a subclass, is skipped without output.
				if (objDtStructureStructureElements.getClass() == DtFieldState.class) {
					serializeDtField((DtFieldState) objDtStructureStructureElements, buf, true);
				} else if (objDtStructureStructureElements.getClass() == DtImportFromOtherStructureState.class) {
					serializeDtImportFromOtherStructure((DtImportFromOtherStructureState) objDtStructureStructureElements, buf, true);
				}
			}
												
			// The wrapper is still written when hasStructureElement was true but every entry was
			// skipped. It is then empty.
			popIndent();
			indent(buf);
			buf.append("</DtStructure.StructureElements>\n");
		}
		
	}

	/**
	 * Structure elements add nothing beyond the common content.
	 */
	private void serializeDtStructureElement(DtStructureElementState aDtStructureElementState, StringBuilder buf, boolean doWriteEnclosing) {
		// The field and import writers call this with false, so their common content sits directly
		// inside their own element.
		serializeCommonDevelopmentObject(aDtStructureElementState, buf, false);
	}

	/**
	 * Index property writer. Only serializeDtDbIndex calls it, with true, as the last of the
	 * index's child wrappers.
	 */
	private void serializeDtSybaseIndexProperty(DtSybaseIndexPropertyState aDtSybaseIndexPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSybaseIndexProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSybaseIndexPropertyState.getName());

			buf.append("\"");

			if (aDtSybaseIndexPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSybaseIndexPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSybaseIndexPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSybaseIndexPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSybaseIndexProperty>\n");
		}
	}

	/**
	 * Key property writer. Only serializeDtPrimaryKey calls it, with true, as the last
	 * per-database property before KeyElements.
	 */
	private void serializeDtSybaseKeyProperty(DtSybaseKeyPropertyState aDtSybaseKeyPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSybaseKeyProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSybaseKeyPropertyState.getName());

			buf.append("\"");

			if (aDtSybaseKeyPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSybaseKeyPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSybaseKeyPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSybaseKeyPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSybaseKeyProperty>\n");
		}
	}

	/**
	 * Table property writer. Only serializeDtDbTable calls it, with true, just before
	 * TechnicalSettings.
	 */
	private void serializeDtSybaseTableProperty(DtSybaseTablePropertyState aDtSybaseTablePropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSybaseTableProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSybaseTablePropertyState.getName());

			buf.append("\"");

			if (aDtSybaseTablePropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSybaseTablePropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSybaseTablePropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSybaseTablePropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSybaseTableProperty>\n");
		}
	}

	/**
	 * View property writer. Only serializeDtDbView calls it, with true, just before the selection
	 * restriction.
	 */
	private void serializeDtSybaseViewProperty(DtSybaseViewPropertyState aDtSybaseViewPropertyState, StringBuilder buf, boolean doWriteEnclosing) {

		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtSybaseViewProperty");
                        buf.append(" name=\"");

			escapeXML(buf, aDtSybaseViewPropertyState.getName());

			buf.append("\"");

			if (aDtSybaseViewPropertyState.hasText()) {
				buf.append(" text=\"");

				escapeXML(buf, aDtSybaseViewPropertyState.getText());

				buf.append("\"");
			}

			super.serializeCommonAttributes(aDtSybaseViewPropertyState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtSybaseViewPropertyState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtSybaseViewProperty>\n");
		}
	}

	/**
	 * Writes technical info, with an optional withClass flag.
	 */
	private void serializeDtTechnicalInfo(DtTechnicalInfoState aDtTechnicalInfoState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the simple type writer calls this, with true, inside its TechnicalInfo wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtTechnicalInfo");
                        buf.append(" name=\"");

			escapeXML(buf, aDtTechnicalInfoState.getName());

			buf.append("\"");

			// withClass appears only when set, joined through string conversion after name.
			if (aDtTechnicalInfoState.hasWithClass())
				buf.append(" withClass=\"" + aDtTechnicalInfoState.getWithClass() + "\"");

			super.serializeCommonAttributes(aDtTechnicalInfoState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtTechnicalInfoState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtTechnicalInfo>\n");
		}
	}

	/**
	 * Writes technical settings. The counts and flags are written only when their has* check is
	 * true.
	 */
	private void serializeDtTechnicalSettings(DtTechnicalSettingsState aDtTechnicalSettingsState, StringBuilder buf, boolean doWriteEnclosing) {

		// Called with true from the table and view writers, each time as the last child.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtTechnicalSettings");

			// genKeyCount, isBuffered and isLogged precede name, and numberOfRecords follows it.
			// All four go through string conversion.
			if (aDtTechnicalSettingsState.hasGenKeyCount())
				buf.append(" genKeyCount=\"" + aDtTechnicalSettingsState.getGenKeyCount() + "\"");

			if (aDtTechnicalSettingsState.hasIsBuffered())
				buf.append(" isBuffered=\"" + aDtTechnicalSettingsState.getIsBuffered() + "\"");

			if (aDtTechnicalSettingsState.hasIsLogged())
				buf.append(" isLogged=\"" + aDtTechnicalSettingsState.getIsLogged() + "\"");

                        buf.append(" name=\"");

			escapeXML(buf, aDtTechnicalSettingsState.getName());

			buf.append("\"");

			if (aDtTechnicalSettingsState.hasNumberOfRecords())
				buf.append(" numberOfRecords=\"" + aDtTechnicalSettingsState.getNumberOfRecords() + "\"");

			super.serializeCommonAttributes(aDtTechnicalSettingsState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtTechnicalSettingsState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtTechnicalSettings>\n");
		}
	}

	/**
	 * Writes a text object. The inherited flags and the locale are written only when set.
	 */
	private void serializeDtTextObject(DtTextObjectState aDtTextObjectState, StringBuilder buf, boolean doWriteEnclosing) {

		// Called with true from the core component type and simple type writers, each time inside
		// its own Texts wrapper.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtTextObject");

			// The four inherited flags and locale are optional. Among the text object's own
			// attributes, only locale and name are escaped.
			if (aDtTextObjectState.hasColumnLabelInherited())
				buf.append(" columnLabelInherited=\"" + aDtTextObjectState.getColumnLabelInherited() + "\"");

			if (aDtTextObjectState.hasDescriptionInherited())
				buf.append(" descriptionInherited=\"" + aDtTextObjectState.getDescriptionInherited() + "\"");

			if (aDtTextObjectState.hasFieldLabelInherited())
				buf.append(" fieldLabelInherited=\"" + aDtTextObjectState.getFieldLabelInherited() + "\"");

			if (aDtTextObjectState.hasLocale()) {
				buf.append(" locale=\"");

				escapeXML(buf, aDtTextObjectState.getLocale());

				buf.append("\"");
			}

                        buf.append(" name=\"");

			escapeXML(buf, aDtTextObjectState.getName());

			buf.append("\"");

			if (aDtTextObjectState.hasQuickInfoInherited())
				buf.append(" quickInfoInherited=\"" + aDtTextObjectState.getQuickInfoInherited() + "\"");

			super.serializeCommonAttributes(aDtTextObjectState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtTextObjectState, buf, false);

		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtTextObject>\n");
		}
	}

	/**
	 * Writes one type component and its optional scalar type reference, using the same
	 * self-reference rule.
	 */
	private void serializeDtTypeComponent(DtTypeComponentState aDtTypeComponentState, StringBuilder buf, boolean doWriteEnclosing) {

		// Only the core component type's Components loop calls this, with true.
		if (doWriteEnclosing) {
			indent(buf);
			buf.append("<DtTypeComponent");
                        buf.append(" name=\"");

			escapeXML(buf, aDtTypeComponentState.getName());

			buf.append("\"");

			super.serializeCommonAttributes(aDtTypeComponentState, buf);
			
			buf.append(">\n");

			pushIndent();
		}
		
		serializeCommonDevelopmentObject(aDtTypeComponentState, buf, false);

		// ScalarType follows the common content. A component whose scalar type is a separate type
		// T gets the package, name and type of T, while a part reference inside the root itself is
		// written by path alone.
		if (aDtTypeComponentState.getScalarType() != null) {
			ReferenceManager.Reference refDtTypeComponentScalarType = aDtTypeComponentState.getScalarType();

			indent(buf);
			buf.append("<DtTypeComponent.ScalarType>\n");
			pushIndent();

			indent(buf);
			buf.append("<Core.Reference");

			if (refDtTypeComponentScalarType.getMDOName().equals(mMDOName) == false
					|| refDtTypeComponentScalarType.getMDOPackage().equals(mMDOPackage) == false
					|| (refDtTypeComponentScalarType.getMDOType() != mMDOType)
					|| refDtTypeComponentScalarType.refersToMDO() == true) {
				buf.append(" package=\"" + refDtTypeComponentScalarType.getMDOPackage() + "\"");
                                buf.append(" name=\"" + refDtTypeComponentScalarType.getMDOName() + "\"");
				buf.append(" type=\"" + refDtTypeComponentScalarType.getMDOType() + "\"");
			}

			if (refDtTypeComponentScalarType.refersToMDO() == false)
				buf.append(" path=\"" + refDtTypeComponentScalarType.getPath() + "\"");

			buf.append("/>\n");

			popIndent();
			indent(buf);
			buf.append("</DtTypeComponent.ScalarType>\n");
		}

		// This closes the component element, after which the Components loop moves on to the next
		// entry.
		if (doWriteEnclosing) {
			popIndent();
			indent(buf);
			buf.append("</DtTypeComponent>\n");
		}
	}

}
