/*
 * Turns a diagram state or a main template instance state into an indented XML document string.
 * buildXMLString records the object's type, package and name in the inherited mMDO fields, resets
 * the indentation, writes the XML declaration and then hands off to the serializer for the state's
 * exact class. That serializer recurses into child serializers, and they all share one
 * StringBuilder and the marshaller's indentation state. Each serializer takes a
 * withEnclosingElements flag: true writes its own start and end tags around the content, while
 * false writes only the content, so a subtype's serializer can reuse it inside its own element.
 * The reference-writing blocks compare each reference with the recorded mMDO fields, so those
 * fields must be set before any serializer runs.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonMDOEnum;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

public class CommonXMLMarshaller extends ModelXMLMarshaller {

	
	/**
	 * Fills mMDOType, mMDOPackage and mMDOName, which the reference-writing blocks later compare
	 * against. The type is chosen by exact class equality, so a subclass of DiagramState or
	 * MainTemplateInstanceState matches neither branch. The state must be a
	 * MainDevelopmentObjectState, or the cast in the package lookup throws ClassCastException.
	 */
	private void getMDOProperties(DevelopmentObjectState state) {
		
		if(state.getClass() == DiagramState.class) {
			mMDOType = CommonMDOEnum.DIAGRAM;
		}
		else if(state.getClass() == MainTemplateInstanceState.class) {
			mMDOType = CommonMDOEnum.MAINTEMPLATEINSTANCE;
		}
		
		mMDOPackage = ( (MainDevelopmentObjectState) state).getPackage();
		
		mMDOName = state.getName();
	}
	
	
	/**
	 * Provide the string representation of supplied object
	 * @param state 
	 * 		a <code>DevelopmentObjectState</code>
	 * @return 
	 * 		the marshalled model element
	 */
	public String buildXMLString(DevelopmentObjectState state) {

		// This call must come first, because the reference blocks in serializeDiagram,
		// serializeDiagramElement and serializeTemplateMarker compare each reference with the
		// values recorded here.
		getMDOProperties(state);
		// Indentation state lives on the marshaller and is shared by every serializer, so it is
		// reset here before each new document is written.
		resetIndent();
		// The initial capacity is 16 * 1024 = 16384 characters, and the builder still grows past
		// that when a document is larger.
		StringBuilder buf = new StringBuilder(16 * 1024);
		buf.append("<?xml version=\"1.0\" encoding=\"");
		buf.append("UTF-8");
		buf.append("\"?>\n");
		// Dispatch uses exact class equality, as getMDOProperties does, so a state of any other
		// class yields only the XML declaration line.
		if(state.getClass() == DiagramState.class)
			serializeDiagram((DiagramState) state, buf, true);
		else if(state.getClass() == MainTemplateInstanceState.class) 
			serializeMainTemplateInstance((MainTemplateInstanceState) state, buf, true);
		return buf.toString();
	}
	

	/**
	 * Writes the Elements wrapper with one DiagramElement per entry, or nothing when hasElement is
	 * false. The flag is not read, and both callers pass false. Each entry is cast to
	 * DiagramElementState, so a collection holding another type throws ClassCastException.
	 */
	private void serializeAbstractDiagram(AbstractDiagramState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (state.hasElement()) {
			indent(buf);
			buf.append("<AbstractDiagram.Elements>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getElementsCollection())
				serializeDiagramElement((DiagramElementState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</AbstractDiagram.Elements>");
			buf.append('\n');
		}
	}

	/**
	 * Writes a CheckResultAnnotation with an optional escaped ignoreReason and the escaped name.
	 * It has no child content, so the closing tag follows on its own indented line. With the flag
	 * false, nothing is written.
	 */
	private void serializeCheckResultAnnotation(CheckResultAnnotationState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<CheckResultAnnotation");
			if (state.hasIgnoreReason()) {
				buf.append(" ignoreReason=" + '"');
				escapeXML(buf, state.getIgnoreReason());
				buf.append('"');
			}
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}

		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</CheckResultAnnotation>");
			buf.append('\n');
		}
	}

	/**
	 * Writes up to four wrapper sections in a fixed order: check result annotations, diagrams,
	 * documentation object and template instances. Each section appears only when it has content,
	 * judged by the has checks for the collections and by a null check for the documentation
	 * object. Every item inside a section is written with its own enclosing element.
	 */
	protected void serializeCommonDevelopmentObject(
			CommonDevelopmentObjectState state, StringBuilder buf,
			boolean withEnclosingElements) {
		if (state.hasCheckResultAnnotation()) {
			indent(buf);
			buf.append("<CommonDevelopmentObject.CheckResultAnnotations>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getCheckResultAnnotationsCollection())
				serializeCheckResultAnnotation((CheckResultAnnotationState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</CommonDevelopmentObject.CheckResultAnnotations>");
			buf.append('\n');
		}

		if (state.hasDiagram()) {
			indent(buf);
			buf.append("<CommonDevelopmentObject.Diagrams>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getDiagramsCollection())
				serializeEmbeddedDiagram((EmbeddedDiagramState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</CommonDevelopmentObject.Diagrams>");
			buf.append('\n');
		}

		if (state.getDocumentationObject() != null) {
			DocumentationObjectState o = state.getDocumentationObject();
			indent(buf);
			buf.append("<CommonDevelopmentObject.DocumentationObject>");
			buf.append('\n');
			pushIndent();
			serializeDocumentationObject(o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</CommonDevelopmentObject.DocumentationObject>");
			buf.append('\n');
		}

		if (state.hasTemplateInstance()) {
			indent(buf);
			buf.append("<CommonDevelopmentObject.TemplateInstances>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getTemplateInstancesCollection())
				serializeEmbeddedTemplateInstance((EmbeddedTemplateInstanceState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</CommonDevelopmentObject.TemplateInstances>");
			buf.append('\n');
		}

	}

	protected void serializeCommonAttributes(CommonDevelopmentObjectState state,
			StringBuilder buf) {
	}

	/**
	 * Writes the main Diagram element with its namespace and metamodel attributes, then the
	 * metamodel annotations, then the shared diagram body, then the referenced object. The version
	 * attribute is omitted when it is zero or negative, and name, package and masterLanguage are
	 * appended without escaping.
	 */
	private void serializeDiagram(DiagramState state, StringBuilder buf,
			boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:13:28 PM CEST -->");
			buf.append('\n');
			indent(buf);
			buf.append("<Diagram");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/common\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:Common.Diagram:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427208273\"");
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=" + '"' + version + '"');
			buf.append(" name=" + '"' + state.getName() + '"');
			buf.append(" package=" + '"'
							+ ((MainDevelopmentObjectState) state).getPackage()
							+ '"');
			buf.append(" masterLanguage=" + '"' + state.getMasterLanguage()
					+ '"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		// Passing false writes only the Elements section, so the diagram elements sit directly
		// inside the Diagram element.
		serializeAbstractDiagram(state, buf, false);


		if (state.getReferencedObject() != null) {
			ReferenceManager.Reference reference = state.getReferencedObject();
			indent(buf);
			buf.append("<Diagram.ReferencedObject>");
			buf.append('\n');
			// Any model other than Common gets a Core.ForeignReference that carries its model
			// name, while references within Common use a plain Core.Reference.
			boolean isForeign = !(reference.getModelName().equals("Common"));
			if(isForeign) {
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(reference.getModelName()).append("\"");
			}
			else {
				pushIndent();
				indent(buf);
				buf.append("<Core.Reference");
			}
			// Package, name and type are skipped only for a Common reference whose name, package
			// and type equal the recorded mMDO values and whose refersToMDO is false. For example,
			// when diagram D in package p is marshalled, a Common reference to D with refersToMDO
			// false yields a Core.Reference with only a path attribute. A reference to a diagram
			// in another package gets package, name, type and path.
			if (isForeign || !(reference.getMDOName().equals(mMDOName)) || !(reference.getMDOPackage().equals(mMDOPackage))
					|| !(reference.getMDOType() == mMDOType) || reference.refersToMDO()) {
				buf.append(" package=" + '"'
												+ reference.getMDOPackage() + '"');
				buf.append(" name=" + '"' + reference.getMDOName() + '"');
				buf.append(" type=" + '"' + reference.getMDOType() + '"');
			}
			// A reference to a main object is identified by package, name and type alone. Any
			// other reference also needs its path inside that object, which is why a reference
			// gets at least one of the two attribute groups.
			if (!reference.refersToMDO()) {
				buf.append(" path=" + '"' + reference.getPath() + '"');
			}
			buf.append("/>");
			buf.append('\n');
			// Undoes the pushIndent from whichever branch opened the reference element, which
			// keeps pushes and pops balanced across the method.
			popIndent();
			indent(buf);
			buf.append("</Diagram.ReferencedObject>");
			buf.append('\n');
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Diagram>");
			buf.append('\n');
		}
	}

	/**
	 * Writes a DiagramElement with the escaped name and with optional escaped geometry and style.
	 * An optional ReferencedObject section follows, built by the same foreign/local and attribute
	 * rules as the diagram reference.
	 */
	private void serializeDiagramElement(DiagramElementState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DiagramElement");
			if (state.hasGeometry()) {
				buf.append(" geometry=" + '"');
				escapeXML(buf, state.getGeometry());
				buf.append('"');
			}
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			if (state.hasStyle()) {
				buf.append(" style=" + '"');
				escapeXML(buf, state.getStyle());
				buf.append('"');
			}
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}


		if (state.getReferencedObject() != null) {
			ReferenceManager.Reference reference = state.getReferencedObject();
			indent(buf);
			buf.append("<DiagramElement.ReferencedObject>");
			buf.append('\n');
			boolean isForeign = !(reference.getModelName().equals("Common"));
			if(isForeign) {
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(reference.getModelName()).append("\"");
			}
			else {
				pushIndent();
				indent(buf);
				buf.append("<Core.Reference");
			}
			if (isForeign || !(reference.getMDOName().equals(mMDOName)) || !(reference.getMDOPackage().equals(mMDOPackage))
					|| !(reference.getMDOType() == mMDOType) || reference.refersToMDO()) {
				buf.append(" package=" + '"'
												+ reference.getMDOPackage() + '"');
				buf.append(" name=" + '"' + reference.getMDOName() + '"');
				buf.append(" type=" + '"' + reference.getMDOType() + '"');
			}
			if (!reference.refersToMDO()) {
				buf.append(" path=" + '"' + reference.getPath() + '"');
			}
			buf.append("/>");
			buf.append('\n');
			popIndent();
			indent(buf);
			buf.append("</DiagramElement.ReferencedObject>");
			buf.append('\n');
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DiagramElement>");
			buf.append('\n');
		}
	}

	/**
	 * Writes a DocumentationObject element that carries only its escaped name and has no children.
	 */
	private void serializeDocumentationObject(
			DocumentationObjectState state, StringBuilder buf,
			boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<DocumentationObject");
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</DocumentationObject>");
			buf.append('\n');
		}
	}

	/**
	 * Wraps the shared diagram body in an EmbeddedDiagram element, so an embedded diagram carries
	 * its elements the same way a main Diagram does, but without document-level attributes or a
	 * referenced object.
	 */
	private void serializeEmbeddedDiagram(EmbeddedDiagramState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EmbeddedDiagram");
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		serializeAbstractDiagram(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EmbeddedDiagram>");
			buf.append('\n');
		}
	}

	/**
	 * Wraps the shared template instance body in an EmbeddedTemplateInstance element with only an
	 * escaped name attribute.
	 */
	private void serializeEmbeddedTemplateInstance(
			EmbeddedTemplateInstanceState state, StringBuilder buf,
			boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<EmbeddedTemplateInstance");
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		serializeTemplateInstance(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</EmbeddedTemplateInstance>");
			buf.append('\n');
		}
	}

	/**
	 * Mirrors serializeDiagram for a main template instance, with the same attribute set and
	 * order, followed by the metamodel annotations and the shared template instance body. No
	 * referenced object is written here.
	 */
	private void serializeMainTemplateInstance(
			MainTemplateInstanceState state, StringBuilder buf,
			boolean withEnclosingElements) {
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:13:28 PM CEST -->");
			buf.append('\n');
			indent(buf);
			buf.append("<MainTemplateInstance");
			buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/common\"");
			buf.append(" xmlns:IDX=\"urn:sap.com:Common.MainTemplateInstance:2.0\"");
			buf.append(" mmRelease=\"6.30\"");
			buf.append(" mmVersion=\"2.0\"");
			buf.append(" mmTimestamp=\"1442427208273\"");
			int version = ((MainDevelopmentObjectState) state).getVersion();
			if (version > 0)
				buf.append(" version=" + '"' + version + '"');
			buf.append(" name=" + '"' + state.getName() + '"');
			buf.append(" package=" + '"'
							+ ((MainDevelopmentObjectState) state).getPackage()
							+ '"');
			buf.append(" masterLanguage=" + '"' + state.getMasterLanguage()
					+ '"');
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		// Passing false writes only the markers and settings sections, directly inside the
		// MainTemplateInstance element.
		serializeTemplateInstance(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</MainTemplateInstance>");
			buf.append('\n');
		}
	}

	/**
	 * Writes the TemplateMarkers section and then the TemplateSettings section, and each is
	 * skipped when it is empty. Like serializeAbstractDiagram, this method does not read the flag.
	 */
	private void serializeTemplateInstance(TemplateInstanceState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (state.hasTemplateMarker()) {
			indent(buf);
			buf.append("<TemplateInstance.TemplateMarkers>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getTemplateMarkersCollection())
				serializeTemplateMarker((TemplateMarkerState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</TemplateInstance.TemplateMarkers>");
			buf.append('\n');
		}

		if (state.hasTemplateSetting()) {
			indent(buf);
			buf.append("<TemplateInstance.TemplateSettings>");
			buf.append('\n');
			pushIndent();
			for (Object o : state.getTemplateSettingsCollection())
				serializeTemplateSetting((TemplateSettingState) o, buf, true);
			popIndent();
			indent(buf);
			buf.append("</TemplateInstance.TemplateSettings>");
			buf.append('\n');
		}

	}

	/**
	 * Writes the escaped name and optional role as attributes, then the Participant reference
	 * under the same rules as the diagram reference. A Common participant inside the object being
	 * marshalled therefore gets only a path.
	 */
	private void serializeTemplateMarker(TemplateMarkerState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<TemplateMarker");
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			if (state.hasRole()) {
				buf.append(" role=" + '"');
				escapeXML(buf, state.getRole());
				buf.append('"');
			}
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}


		if (state.getParticipant() != null) {
			ReferenceManager.Reference reference = state.getParticipant();
			indent(buf);
			buf.append("<TemplateMarker.Participant>");
			buf.append('\n');
			boolean isForeign = !(reference.getModelName().equals("Common"));
			if(isForeign) {
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(reference.getModelName()).append("\"");
			}
			else {
				pushIndent();
				indent(buf);
				buf.append("<Core.Reference");
			}
			if (isForeign || !(reference.getMDOName().equals(mMDOName)) || !(reference.getMDOPackage().equals(mMDOPackage))
					|| !(reference.getMDOType() == mMDOType) || reference.refersToMDO()) {
				buf.append(" package=" + '"'
												+ reference.getMDOPackage() + '"');
				buf.append(" name=" + '"' + reference.getMDOName() + '"');
				buf.append(" type=" + '"' + reference.getMDOType() + '"');
			}
			if (!reference.refersToMDO()) {
				buf.append(" path=" + '"' + reference.getPath() + '"');
			}
			buf.append("/>");
			buf.append('\n');
			popIndent();
			indent(buf);
			buf.append("</TemplateMarker.Participant>");
			buf.append('\n');
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</TemplateMarker>");
			buf.append('\n');
		}
	}

	/**
	 * Name and the optional value are written as escaped attributes, and the element has no
	 * children.
	 */
	private void serializeTemplateSetting(TemplateSettingState state,
			StringBuilder buf, boolean withEnclosingElements) {
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<TemplateSetting");
			buf.append(" name=" + '"');
			escapeXML(buf, state.getName());
			buf.append('"');
			if (state.hasValue()) {
				buf.append(" value=" + '"');
				escapeXML(buf, state.getValue());
				buf.append('"');
			}
			buf.append('>');
			buf.append('\n');
			pushIndent();
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</TemplateSetting>");
			buf.append('\n');
		}
	}

}
