package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonXMLMarshaller;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

public class WebDynproXMLMarshaller extends CommonXMLMarshaller {
   
	/**
	 * Writes a LocalComponentInterface as XML into buf. With withEnclosingElements the root
	 * element, namespaces and attributes are written and the body is indented one level; without
	 * it only the child content is written, so a subtype can embed it inside its own element.
	 */
	private void serializeLocalComponentInterface(LocalComponentInterfaceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<LocalComponentInterface");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.LocalComponentInterface:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		// A version of zero or less is left out of the output, so unversioned objects carry no
		// version attribute at all.
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		// Unlike the nested elements, which write their name through escapeXML, the root name,
		// package and master language are appended as they are, so they must not hold characters
		// that need XML escaping.
		buf.append(" name=\"" + state.getName() + "\"");
			if (state.hasNativeInheritance()) {
			 buf.append(" nativeInheritance=\"" + state.getNativeInheritance() + "\"");
			}
			buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
			buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			// Every pushIndent here is paired with the popIndent in the closing block below, so
			// both branches must use the same withEnclosingElements value or later output is
			// indented wrongly.
			this.pushIndent();
		}
	
		// Annotations come before the inherited component interface content and the parent
		// reference; the element order here fixes the order in the output document.
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeComponentInterface(state, buf, false);
		
		// The Parent element is written only when a parent exists; no empty Parent element is
		// produced.
		if(state.getParent() != null){
			ReferenceManager.Reference lReference = state.getParent();
			this.indent(buf);
			buf.append("<LocalComponentInterface.Parent>\n");
			this.pushIndent();
			this.indent(buf);
			// The parent reference always carries package, name and type, even when it matches the
			// current object; the path is added only when the reference does not point at a whole
			// main development object.
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
			// A reference to a whole main development object needs no path; leaving this check out
			// would write a path attribute for MDO references.
			if (! lReference.refersToMDO()){buf.append(" path=\"").append(lReference.getPath()).append("\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalComponentInterface.Parent>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalComponentInterface>\n");
		}
	}
	
	/**
	 * Writes a LocalConfigObjReference; its nested local configuration objects are each written
	 * with their own enclosing element.
	 */
	private void serializeLocalConfigObjReference(LocalConfigObjReferenceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<LocalConfigObjReference");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObjectReference(state, buf, false);
		
		// The has-check keeps an empty collection from producing an empty
		// LocalConfigurationObjects wrapper.
		if(state.hasLocalConfigurationObject()){
			this.indent(buf);
			buf.append("<LocalConfigObjReference.LocalConfigurationObjects>\n");
			this.pushIndent();
			Iterator it = state.getLocalConfigurationObjectsCollection().iterator();
			while(it.hasNext()){
				serializeLocalConfigObject((LocalConfigObjectState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObjReference.LocalConfigurationObjects>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObjReference>\n");
		}
	}
	
	/**
	 * Writes a LocalConfigObject; the name is XML-escaped because it goes into an attribute value.
	 */
	private void serializeLocalConfigObject(LocalConfigObjectState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<LocalConfigObject");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</LocalConfigObject>\n");
		}
	}
	
	/**
	 * Writes a MainComponentConfig as a root document element with its namespaces and metamodel
	 * attributes, then its annotations and component configuration content.
	 */
	private void serializeMainComponentConfig(MainComponentConfigState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MainComponentConfig");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MainComponentConfig:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeComponentConfiguration(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainComponentConfig>\n");
		}
	}
	
	/**
	 * Writes a MainConfigObjReference followed by its list of main configuration object
	 * references, each as a self-closing Core.Reference.
	 */
	private void serializeMainConfigObjReference(MainConfigObjReferenceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<MainConfigObjReference");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeConfigurationObjectReference(state, buf, false);
		
		if(state.hasMainConfigurationObject()){
			this.indent(buf);
			buf.append("<MainConfigObjReference.MainConfigurationObjects>\n");
			this.pushIndent();
			Iterator it = state.getMainConfigurationObjectsCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				// The package, name and type attributes are written only when the reference points
				// outside the object being serialized (mMDOName, mMDOPackage, mMDOType) or refers
				// to a whole main development object; a reference to a part of the current object
				// is written with its path alone, so the reader resolves it against the enclosing
				// object.
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObjReference.MainConfigurationObjects>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObjReference>\n");
		}
	}
	
	/**
	 * Writes a MainConfigObject as a root document element; the body reuses the configuration
	 * object serialization without enclosing elements.
	 */
	private void serializeMainConfigObject(MainConfigObjectState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MainConfigObject");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MainConfigObject:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeConfigurationObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MainConfigObject>\n");
		}
	}
	
	/**
	 * Writes a MarkerInterface and the interfaces it extends as a list of references.
	 */
	private void serializeMarkerInterface(MarkerInterfaceState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<MarkerInterface");
		 buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.hasExtendedInterface()){
			this.indent(buf);
			buf.append("<MarkerInterface.ExtendedInterfaces>\n");
			this.pushIndent();
			Iterator it = state.getExtendedInterfacesCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MarkerInterface.ExtendedInterfaces>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MarkerInterface>\n");
		}
	}
	
	/**
	 * Writes a Message; messageType is written only when set, and it appears before the name
	 * attribute.
	 */
	private void serializeMessage(MessageState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			this.indent(buf);
		 buf.append("<Message");
			if (state.hasMessageType()) {
			 buf.append(" messageType=\"" + state.getMessageType() + "\"");
			}
			buf.append(" name=\"");
			this.escapeXML(buf, state.getName());
			buf.append("\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</Message>\n");
		}
	}
	
	/**
	 * Writes a MessagePool as a root document element; messageFormat is written only when present,
	 * and the parent reference comes before the messages.
	 */
	private void serializeMessagePool(MessagePoolState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<MessagePool");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.MessagePool:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
			if (state.hasMessageFormat()) {
			 buf.append(" messageFormat=\"" + state.getMessageFormat() + "\"");
			}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.getParent() != null){
			ReferenceManager.Reference lReference = state.getParent();
			this.indent(buf);
			buf.append("<MessagePool.Parent>\n");
			this.pushIndent();
			this.indent(buf);
			buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
				.append(" name=\"").append(lReference.getMDOName()).append("\"")
				.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
			if (! lReference.refersToMDO()){buf.append(" path=\"").append(lReference.getPath()).append("\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool.Parent>\n");
		}
		if(state.hasMessage()){
			this.indent(buf);
			buf.append("<MessagePool.Messages>\n");
			this.pushIndent();
			Iterator it = state.getMessagesCollection().iterator();
			while(it.hasNext()){
				serializeMessage((MessageState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool.Messages>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</MessagePool>\n");
		}
	}
	
	/**
	 * Writes a Method without an element of its own; withEnclosingElements is not read, so the
	 * caller supplies the surrounding element and the exceptions follow the procedure content
	 * directly.
	 */
	private void serializeMethod(MethodState state, StringBuilder buf, boolean withEnclosingElements)
	{
		this.serializeProcedure(state, buf, false);
		
		if(state.hasException()){
			this.indent(buf);
			buf.append("<Method.Exceptions>\n");
			this.pushIndent();
			Iterator it = state.getExceptionsCollection().iterator();
			while(it.hasNext()){
				serializeCustomException((CustomExceptionState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Method.Exceptions>\n");
		}
	}
	
	/**
	 * Writes a Model as a root document element. The child lists follow in a fixed order: model
	 * classes, relations, settings, logical dictionary, model type and used models, each omitted
	 * when empty or null.
	 */
	private void serializeModel(ModelState state, StringBuilder buf, boolean withEnclosingElements)
	{
	   if (withEnclosingElements){
			buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:23:06 PM CEST -->\n");
		 this.indent(buf);
		 buf.append("<Model");
		 buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/webdynpro\"");
		 buf.append(" xmlns:IDX=\"urn:sap.com:WebDynpro.Model:3.0\"");
		 buf.append(" mmRelease=\"7.00\"");
		 buf.append(" mmVersion=\"3.0\"");
		 buf.append(" mmTimestamp=\"1442427786044\"");
		int version = ((MainDevelopmentObjectState)state).getVersion();
		if (version > 0) {
					buf.append(" version=\""+ version + "\"");
				}
		buf.append(" name=\"" + state.getName() + "\"");
		buf.append(" package=\"" + ((MainDevelopmentObjectState)state).getPackage() + "\"");
		buf.append(" masterLanguage=\"" + state.getMasterLanguage() + "\"");
			super.serializeCommonAttributes(state, buf);
			buf.append(">\n");
			this.pushIndent();
		}
	
		this.serializeMetamodelAnnotations(state, buf);
		this.serializeCommonDevelopmentObject(state, buf, false);
		
		if(state.hasModelClass()){
			this.indent(buf);
			buf.append("<Model.ModelClasses>\n");
			this.pushIndent();
			Iterator it = state.getModelClassesCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				// Model classes are always written with package, name and type and never with a
				// path, unlike the other reference lists in this class.
				buf.append("<Core.Reference package=\"").append(lReference.getMDOPackage()).append("\"")
					.append(" name=\"").append(lReference.getMDOName()).append("\"")
					.append(" type=\"").append(lReference.getMDOType()).append("\"");
	
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelClasses>\n");
		}
		if(state.hasModelRelation()){
			this.indent(buf);
			buf.append("<Model.ModelRelations>\n");
			this.pushIndent();
			Iterator it = state.getModelRelationsCollection().iterator();
			while(it.hasNext()){
				serializeModelRelation((ModelRelationState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelRelations>\n");
		}
		if(state.hasSetting()){
			this.indent(buf);
			buf.append("<Model.Settings>\n");
			this.pushIndent();
			Iterator it = state.getSettingsCollection().iterator();
			while(it.hasNext()){
				serializeModelSetting((ModelSettingState)it.next(),buf,true);
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.Settings>\n");
		}
		if(state.getLogicalDictionary() != null){
			ReferenceManager.Reference lReference = state.getLogicalDictionary();
			this.indent(buf);
			buf.append("<Model.LogicalDictionary>\n");
			// Only a reference whose model name is exactly "WebDynpro" is written as
			// Core.Reference; any other model name produces Core.ForeignReference with a modelName
			// attribute, and both branches push one indent level that is popped after the element
			// closes.
			boolean isForeign = ! lReference.getModelName().equals("WebDynpro");
			if (isForeign) {
				this.pushIndent();
				this.indent(buf);
				buf.append("<Core.ForeignReference modelName=\"").append(lReference.getModelName()).append("\"");
			}
			else {
				this.pushIndent();
				this.indent(buf);
				buf.append("<Core.Reference");
			}
			// A foreign reference always carries package, name and type, because a target in
			// another metamodel cannot be resolved against the current object even when the names
			// happen to match.
			if (    isForeign
				|| ! lReference.getMDOName().equals(mMDOName)
				||  ! lReference.getMDOPackage().equals(mMDOPackage)
				||  lReference.getMDOType() != mMDOType
				||  lReference.refersToMDO()) {
				
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.LogicalDictionary>\n");
		}
		if(state.getModelType() != null){
			ReferenceManager.Reference lReference = state.getModelType();
			this.indent(buf);
			buf.append("<Model.ModelType>\n");
			this.pushIndent();
			this.indent(buf);
			buf.append("<Core.Reference");
			if (    ! lReference.getMDOName().equals(mMDOName)
				||  ! lReference.getMDOPackage().equals(mMDOPackage)
				||  lReference.getMDOType() != mMDOType
				||  lReference.refersToMDO()) {
				
				buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
				buf.append(" name=\"" + lReference.getMDOName() + "\"");
				buf.append(" type=\"" + lReference.getMDOType() + "\"");
			}
			if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
			buf.append("/>\n");
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.ModelType>\n");
		}
		if(state.hasUsedModel()){
			this.indent(buf);
			buf.append("<Model.UsedModels>\n");
			this.pushIndent();
			Iterator it = state.getUsedModelsCollection().iterator();
			while(it.hasNext()){
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				this.indent(buf);
				buf.append("<Core.Reference");
				if (    ! lReference.getMDOName().equals(mMDOName)
					||  ! lReference.getMDOPackage().equals(mMDOPackage)
					||  lReference.getMDOType() != mMDOType
					||  lReference.refersToMDO()) {
					
					buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
					buf.append(" name=\"" + lReference.getMDOName() + "\"");
					buf.append(" type=\"" + lReference.getMDOType() + "\"");
				}
				if (! lReference.refersToMDO()){buf.append(" path=\"" + lReference.getPath() + "\"");}
				buf.append("/>\n");
			}
			this.popIndent();
			this.indent(buf);
			buf.append("</Model.UsedModels>\n");
		}
		if (withEnclosingElements){
			this.popIndent();
			this.indent(buf);
			buf.append("</Model>\n");
		}
	}
	
	
}
