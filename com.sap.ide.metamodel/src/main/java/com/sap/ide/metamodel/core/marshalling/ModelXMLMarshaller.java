/*
 * Turns a DevelopmentObjectState tree into XML text: subclasses implement buildXMLString and use
 * the helpers here for tab indentation, character escaping and annotation blocks. Indentation
 * depth is a single instance field, so pushIndent and popIndent must be paired around each nested
 * element, and resetIndent starts a new document at depth zero. Because that depth is shared, one
 * instance cannot build two documents at the same time.
 */
package com.sap.ide.metamodel.core.marshalling;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MetamodelAnnotationImpl;
import com.sap.ide.metamodel.general.MDOEnum;

import java.util.Hashtable;
import java.util.Iterator;

public abstract class ModelXMLMarshaller {
	protected String mMDOPackage;
	protected String mMDOName;
	protected MDOEnum mMDOType;

	public static final String ENCODING = "UTF-8";
	public static final int INITIAL_BUF_SIZE = 16384;

	private boolean mUseIndentation = true;
	private int mIndentLevel = 0;

	/**
	 * Builds the XML String representation of the given state.
	 */
	public abstract String buildXMLString(DevelopmentObjectState root);

	protected void pushIndent() {
		mIndentLevel++;
	}

	protected void popIndent() {
		mIndentLevel--;
	}

	protected void indent(StringBuilder buf) {
		if (!mUseIndentation) return;
		for (int i = 0; i < mIndentLevel; i++)
			buf.append('\t');
	}

	protected void resetIndent() {
		mIndentLevel = 0;
	}

	/**
	 * Indexed by character code below 256. Only the five XML-special characters hold an entity
	 * name; every other slot stays null and its character is copied through unchanged.
	 */
	private static final String[] CH_TO_ENT = new String[256];
	private static final Hashtable ENT_TO_CH = new Hashtable();
	static {
		CH_TO_ENT['&'] = "amp";
		CH_TO_ENT['\''] = "apos";
		CH_TO_ENT['"'] = "quot";
		CH_TO_ENT['<'] = "lt";
		CH_TO_ENT['>'] = "gt";

		// Fills the reverse map from entity name to a one-character string, such as "lt" to "<",
		// by scanning the non-null slots.
		char[] temp = new char[1];
		for (int i = 0; i < CH_TO_ENT.length; i++) {
			if (CH_TO_ENT[i] != null) {
				temp[0] = (char) i;
				ENT_TO_CH.put(CH_TO_ENT[i], new String(temp));
			}
		}
	}

	protected void escapeXML(StringBuilder buf, String s) {
		int ls = s.length();
		for (int i = 0; i < ls; i++) {
			char ch = s.charAt(i);
			// Characters at or above 0x100 cannot index the table and are appended unchanged; for
			// example "a<b" becomes "a&lt;b".
			if (ch < 0x100) {
				String ent = CH_TO_ENT[ch];
				if (ent == null)
					buf.append(ch);
				else
					buf.append('&').append(ent).append(';');
			} else
				buf.append(ch);
		}
	}

	protected void serializeMetamodelAnnotations(DevelopmentObjectState state, StringBuilder buf) {
		if (state.hasMetamodelAnnotation()) {
			indent(buf);
			buf.append("<Core.Annotations>\n");
			mIndentLevel++;

			indent(buf);
			Iterator it = state.getMetamodelAnnotations().iterator();
			while (it.hasNext())
				serializeMetamodelAnnotation((MetamodelAnnotationImpl) it.next(), buf);

			mIndentLevel--;
			indent(buf);
			buf.append("</Core.Annotations>\n");
		}
	}

	private void serializeMetamodelAnnotation(MetamodelAnnotationImpl annotation, StringBuilder buf) {
		indent(buf);
		buf.append("<Core.Annotation key=\"");
		escapeXML(buf, annotation.getKey());
		buf.append("\" timestamp=\"").append(annotation.getTimeStampAsLong()).append("\">");
		String lValue = annotation.getValue();
		// CDATA keeps the value verbatim, but a value containing "]]>" would close the section
		// early, so that value is entity-escaped instead.
		if (lValue.indexOf("]]>") == -1) {
			buf.append("<![CDATA[").append(lValue).append("]]>");
		} else {
			escapeXML(buf, lValue);
		}
		buf.append("</Core.Annotation>\n");
	}

	/**
	 * Sets whether the marshaller indents the XML String with tabs according to the node hierarchy or not.
	 * Indentation is on by default.
	 * 
	 * @param flag
	 *            boolean
	 */
	public void setUseIndentation(boolean flag) {
		mUseIndentation = flag;
	}

}
