package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;

import java.util.Iterator;

/**
 * Turns Web Dynpro model states into XML text.
 */
	
public class WebDynproXMLMarshaller extends CommonXMLMarshaller {

	/**
	 * This writes a NavigationLinks main development object. With withEnclosingElements the root
	 * element and its header attributes are written and the indent level is raised for the
	 * children; without it only the children are written at the caller's indent level.
	 */
	private void serializeNavigationLinks(NavigationLinksState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
			indent(buf);
			buf.append("<NavigationLinks");
			buf.append(" xmlns=\"http://xml.metamodel.example/2002/10/metamodel/webdynpro\"");
			buf.append(" xmlns:IDX=\"urn:metamodel.example:WebDynpro.NavigationLinks:3.0\"");
			buf.append(" mmRelease=\"7.00\"");
			buf.append(" mmVersion=\"3.0\"");
			buf.append(" mmTimestamp=\"1442427786044\"");
			// The state must also be a MainDevelopmentObjectState, or this cast throws
			// ClassCastException; a version of zero or below leaves out the version attribute.
			int lVersion = ((MainDevelopmentObjectState)state).getVersion();
			if (lVersion > 0)
				buf.append(" version=\"" + lVersion + "\"");
			// Name, package and master language are written unescaped here, unlike the escaped
			// names in the nested elements, so they must not contain quotes or ampersands.
			buf.append(" name=\"" + state.getName() + "\"");
			buf.append( " package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
		    // The common attributes must come before the closing ">" because they are written as
		    // attributes of this start tag.
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			// Every pushIndent here is matched by a popIndent in the closing block under the same
			// flag, so the indent depth after the call is the same as before it.
			pushIndent();
		}
		serializeMetamodelAnnotations(state, buf);
		serializeCommonDevelopmentObject(state, buf, false);
		// The parent is written as a full reference, with package, name and type always present,
		// because it points outside this object.
		if ( state.getParent() != null ) {
			Reference lReference = state.getParent();
			indent(buf);
			buf.append("<NavigationLinks.Parent>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
			if(!lReference.refersToMDO())
				buf.append(" path=\"").append(lReference.getPath()).append("\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationLinks.Parent>\n"); 
		}
		if ( state.hasNavigationsLink() ) {
			indent(buf);
			buf.append("<NavigationLinks.NavigationLinks>\n"); 
			pushIndent(); 
			Iterator it = state.getNavigationLinksCollection().iterator();
			while (it.hasNext()) {
				// Each link is written with its own enclosing element, in the collection's
				// iteration order.
				serializeNavigationLink((NavigationLinkState)it.next(), buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</NavigationLinks.NavigationLinks>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationLinks>\n");
		}
	}		
	/**
	 * The event-binding content comes first, followed by the optional Target and TargetViewUsage
	 * references; each reference is written only if it is non-null.
	 */
	private void serializeNavigationTargetReference(NavigationTargetReferenceState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NavigationTargetReference");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeEventBinding(state, buf, false);
		if ( state.getTarget() != null ) {
			Reference lReference = state.getTarget();
			indent(buf);
			buf.append("<NavigationTargetReference.Target>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			// Package, name and type are written only when the target lies outside the object
			// being marshalled (compared against mMDOName, mMDOPackage and mMDOType) or when it
			// names a whole object; a reference inside the same object gets only its path, which
			// keeps the output short.
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			// The path is written only for references into an object's content; a reference that
			// names a whole object carries no path.
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationTargetReference.Target>\n"); 
		}
		if ( state.getTargetViewUsage() != null ) {
			Reference lReference = state.getTargetViewUsage();
			indent(buf);
			buf.append("<NavigationTargetReference.TargetViewUsage>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</NavigationTargetReference.TargetViewUsage>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NavigationTargetReference>\n");
		}
	}		
	/**
	 * Type and value are optional attributes; only the value and the name go through escapeXML.
	 */
	private void serializeNumericValue(NumericValueState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<NumericValue");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
			if(state.hasValue()){
				buf.append(" value=\"");
				escapeXML(buf, state.getValue());
				buf.append("\"");
			}
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeAbstractValue(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</NumericValue>\n");
		}
	}		
	private void serializeOutboundPlug(OutboundPlugState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<OutboundPlug");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
			if(state.hasType())
				buf.append(" type=\"" + state.getType() + "\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeOutgoingEvent(state, buf, false);
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</OutboundPlug>\n");
		}
	}		
	/**
	 * An outgoing event adds nothing of its own, so withEnclosingElements is ignored and only the
	 * application-event content is written.
	 */
	private void serializeOutgoingEvent(OutgoingEventState state, StringBuilder buf, boolean withEnclosingElements){
		serializeApplicationEvent(state, buf, false);
	}		
	private void serializeParameter(ParameterState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Parameter");
			if(state.hasDeprecatedSince())
				buf.append(" deprecatedSince=\"" + state.getDeprecatedSince() + "\"");
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		     super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.getNativeType() != null ) {
			NativeTypeState lNativeTypeState = state.getNativeType();
			indent(buf);
			buf.append("<Parameter.NativeType>\n"); 
			pushIndent(); 
			// The native type is cast to JavaNativeTypeState, so any other NativeTypeState
			// implementation causes a ClassCastException here.
			serializeJavaNativeType((JavaNativeTypeState)lNativeTypeState, buf, true);
			popIndent(); 
			indent(buf);
			buf.append("</Parameter.NativeType>\n"); 
		}
		if ( state.getType() != null ) {
			Reference lReference = state.getType();
			indent(buf);
			buf.append("<Parameter.Type>\n"); 
			// Any type whose model name is not exactly "WebDynpro" becomes a Core.ForeignReference
			// that carries its model name; getModelName must not return null, or this equals call
			// throws.
			boolean lForeignReference = !lReference.getModelName().equals("WebDynpro");
			if(lForeignReference){
				pushIndent();
				indent(buf);
				buf.append("<Core.ForeignReference modelName=\"")
				.append(lReference.getModelName()).append("\"");
			}
			else{
				pushIndent(); 
				indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always writes package, name and type, even when they match the
			// current object, because the shortening rule holds only inside the same model.
			if(lForeignReference || !lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent();
			indent(buf);
			buf.append("</Parameter.Type>\n");
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Parameter>\n");
		}
	}		
	private void serializeParameterMapping(ParameterMappingState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<ParameterMapping");
			if(state.hasConstantValue()){
				buf.append(" constantValue=\"");
				escapeXML(buf, state.getConstantValue());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.getFrom() != null ) {
			Reference lReference = state.getFrom();
			indent(buf);
			buf.append("<ParameterMapping.From>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</ParameterMapping.From>\n"); 
		}
		if ( state.getTo() != null ) {
			Reference lReference = state.getTo();
			indent(buf);
			buf.append("<ParameterMapping.To>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
					lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</ParameterMapping.To>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</ParameterMapping>\n");
		}
	}		
	/**
	 * This writes content only and never an enclosing element, whatever the flag says; the
	 * Parameters wrapper appears only when at least one parameter exists.
	 */
	private void serializeParameterizedFeature(ParameterizedFeatureState state, StringBuilder buf, boolean withEnclosingElements){
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.hasParameter() ) {
			indent(buf);
			buf.append("<ParameterizedFeature.Parameters>\n"); 
			pushIndent(); 
			Iterator it = state.getParametersCollection().iterator();
			while (it.hasNext()) {
				serializeParameter((ParameterState)it.next(), buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</ParameterizedFeature.Parameters>\n"); 
		}
	}		
	/**
	 * This writes content only. Embedded nodes come first, then the three optional references in a
	 * fixed order.
	 */
	private void serializePlaceholder(PlaceholderState state, StringBuilder buf, boolean withEnclosingElements){
		serializeCommonDevelopmentObject(state, buf, false);
		if ( state.hasEmbeddedNode() ) {
			indent(buf);
			buf.append("<Placeholder.EmbeddedNodes>\n"); 
			pushIndent(); 
			Iterator it = state.getEmbeddedNodesCollection().iterator();
			while (it.hasNext()) {
				Object embeddedNodesState = it.next();
				// Dispatch uses exact class equality, so a subclass of ViewUsageState or
				// ViewsetState, or any other node type, is skipped silently and leaves the
				// EmbeddedNodes element without that entry.
				if(embeddedNodesState.getClass() == ViewUsageState.class)
					serializeViewUsage((ViewUsageState)embeddedNodesState, buf, true);
				else if(embeddedNodesState.getClass() == ViewsetState.class)
					serializeViewset((ViewsetState)embeddedNodesState, buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.EmbeddedNodes>\n"); 
		}
		if ( state.getDefaultNode() != null ) {
			Reference lReference = state.getDefaultNode();
			indent(buf);
			buf.append("<Placeholder.DefaultNode>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.DefaultNode>\n"); 
		}
		if ( state.getViewContainer() != null ) {
			Reference lReference = state.getViewContainer();
			indent(buf);
			buf.append("<Placeholder.ViewContainer>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.ViewContainer>\n"); 
		}
		if ( state.getWindowViewContainer() != null ) {
			Reference lReference = state.getWindowViewContainer();
			indent(buf);
			buf.append("<Placeholder.WindowViewContainer>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Reference");
			if(!lReference.getMDOName().equals(mMDOName) || 
					!lReference.getMDOPackage().equals(mMDOPackage) ||
							lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if(!lReference.refersToMDO())
				buf.append(" path=\"" + lReference.getPath() + "\"");
			buf.append("/>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Placeholder.WindowViewContainer>\n"); 
		}
	}		
	/**
	 * customizingID is optional and is escaped along with the name; the values come after the
	 * view-element content.
	 */
	private void serializePoint(PointState state, StringBuilder buf, boolean withEnclosingElements){
		if (withEnclosingElements) {
			indent(buf);
			buf.append("<Point");
			if(state.hasCustomizingID()){
				buf.append(" customizingID=\"");
				escapeXML(buf, state.getCustomizingID());
				buf.append("\"");
			}
			buf.append(" name=\"");
			escapeXML(buf, state.getName());
			buf.append("\"");
		    super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			pushIndent();
		}
		serializeViewElement(state, buf, false);
		if ( state.hasValue() ) {
			indent(buf);
			buf.append("<Point.Values>\n"); 
			pushIndent(); 
			Iterator it = state.getValuesCollection().iterator();
			while (it.hasNext()) {
				Object valuesState = it.next();
				// As with the embedded nodes, only exact NumericValueState or TimeValueState
				// instances are written; values of any other class are dropped without error.
				if(valuesState.getClass() == NumericValueState.class)
					serializeNumericValue((NumericValueState)valuesState, buf, true);
				else if(valuesState.getClass() == TimeValueState.class)
					serializeTimeValue((TimeValueState)valuesState, buf, true);
			}
			popIndent(); 
			indent(buf);
			buf.append("</Point.Values>\n"); 
		}
		if (withEnclosingElements) {
			popIndent();
			indent(buf);
			buf.append("</Point>\n");
		}
	}		
	/**
	 * This writes content only; the procedure's own element, if there is one, is expected to be
	 * written by the caller.
	 */
	private void serializeProcedure(ProcedureState state, StringBuilder buf, boolean withEnclosingElements){
		if ( state.hasCodeBody() ) {
			indent(buf);
			buf.append("<Procedure.CodeBody>\n"); 
			pushIndent(); 
			indent(buf);
			buf.append("<Core.Text>");
			String lText = state.getCodeBody();
			// CDATA cannot hold its own terminator, so such text is escaped instead
			if(lText.indexOf("]]>") == -1)
				buf.append("<![CDATA[").append(lText).append("]]>");
			else
				escapeXML(buf, lText);
			buf.append("</Core.Text>\n");
			popIndent(); 
			indent(buf);
			buf.append("</Procedure.CodeBody>\n"); 
		}
		// The code body is written before the parameters, so the element order in the output is
		// CodeBody, then the parameterized-feature content, then NativeType and ReturnType.
		serializeParameterizedFeature(state, buf, false);
		if ( state.getNativeType() != null ) {
			NativeTypeState lNativeTypeState = state.getNativeType();
			indent(buf);
			buf.append("<Procedure.NativeType>\n"); 
			pushIndent(); 
			serializeJavaNativeType((JavaNativeTypeState)lNativeTypeState, buf, true);
			popIndent(); 
			indent(buf);
			buf.append("</Procedure.NativeType>\n"); 
		}
		if ( state.getReturnType() != null ) {
			Reference lReference = state.getReturnType();
			indent(buf);
			buf.append("<Procedure.ReturnType>\n"); 
			boolean lForeignReference = !lReference.getModelName().equals("WebDynpro");
				if(lForeignReference){
					pushIndent();
					indent(buf);
					buf.append("<Core.ForeignReference modelName=\"")
					.append(lReference.getModelName()).append("\"");
				}
				else{
					pushIndent(); 
					indent(buf);
					buf.append("<Core.Reference");
				}
				if(lForeignReference || !lReference.getMDOName().equals(mMDOName) || 
						!lReference.getMDOPackage().equals(mMDOPackage) ||
								lReference.getMDOType() != mMDOType || lReference.refersToMDO() ){
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if(!lReference.refersToMDO())
					buf.append(" path=\"" + lReference.getPath() + "\"");
				buf.append("/>\n");
				popIndent();
				indent(buf);
				buf.append("</Procedure.ReturnType>\n");
		}
	}		
}
