/*
 * Turns one web-services development object and everything nested in it into an indented XML
 * document string. buildXMLString first records the root object's type, package and name in
 * fields, resets the indentation, and then calls one of seven root serializers chosen by exact
 * class. Each serializer writes its own start tag and attributes only when its flag is true. It
 * then calls its base-type serializer with the flag false to add the inherited children, and
 * finally writes its own children, each inside a Type.Property wrapper element. The indentation
 * level comes from the inherited indent, pushIndent and popIndent, so every push on a path must be
 * matched by a pop. The recorded fields and the indentation live on the instance and are shared by
 * every call it makes.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Iterator;

/**
 * Writes one web-services development object as an indented XML string. Each type has a serialize
 * method, and its flag pWithEnclosingElements controls whether that method writes its own start
 * and end tags. When the flag is false, only the child elements are written. A more specific type
 * uses this to reuse its base type's children inside its own tag.
 */
public class WebServicesXMLMarshaller
  extends ModelXMLMarshaller
{
  /**
   * Records the type, package and name of the object being written. The reference writers compare
   * every Core.Reference against these three values. The type is chosen by exact class equality,
   * not instanceof, so a subclass matches no branch and mMDOType keeps the value from the previous
   * call. The cast to MainDevelopmentObjectState throws ClassCastException for any state that is
   * not a main object.
   */
  private void getMDOProperties(DevelopmentObjectState pState)
  {
      // Each branch maps one root state class to its enum constant. These seven classes are the
      // same seven that buildXMLString dispatches on, so adding a root type means adding a branch
      // in both chains.
      if(pState.getClass()==ConsumerState.class)
      {
        // Assigning the field here, rather than returning a value, is what lets every
        // Core.Reference writer deep in the tree read the root's type without it being passed
        // down.
        mMDOType = WebServicesMDOEnum.CONSUMER;
      }
      else if(pState.getClass()==ConsumerCollectionState.class)
      {
        mMDOType = WebServicesMDOEnum.CONSUMERCOLLECTION;
      }
      else if(pState.getClass()==ConsumerConfigurationState.class)
      {
        mMDOType = WebServicesMDOEnum.CONSUMERCONFIGURATION;
      }
      else if(pState.getClass()==ProjectConfigurationState.class)
      {
        mMDOType = WebServicesMDOEnum.PROJECTCONFIGURATION;
      }
      else if(pState.getClass()==ServiceState.class)
      {
        mMDOType = WebServicesMDOEnum.SERVICE;
      }
      else if(pState.getClass()==ServiceCollectionState.class)
      {
        mMDOType = WebServicesMDOEnum.SERVICECOLLECTION;
      }
      else if(pState.getClass()==WebServiceState.class)
      {
        mMDOType = WebServicesMDOEnum.WEBSERVICE;
      }
    // Reference elision depends on this package and on mMDOName. Both must be set before any
    // serialize method runs.
    mMDOPackage = ( (MainDevelopmentObjectState) pState).getPackage();
    // The name is read through DevelopmentObjectState, not through the cast. Later, each
    // reference's MDO name is compared with it using equals, so a root with a null name makes that
    // comparison false for any non-null reference name.
    mMDOName = pState.getName();
  }

      /**
       * Entry point. It returns a complete document: the XML declaration followed by one root
       * element. If pState's exact class is none of the seven root types, only the declaration is
       * returned.
       */
      public String buildXMLString(DevelopmentObjectState pState)
  {
    // This must run first, because every Core.Reference written below is compared against the
    // recorded type, package and name.
    getMDOProperties(pState);
    // Clears indentation left over from an earlier call on this instance. Without it, a call that
    // failed part-way would shift every later document.
    resetIndent();
    // The value is only a starting capacity. The builder grows as needed for larger objects.
    StringBuilder buf = new StringBuilder(16384);
    // The declaration is built in three appends: the opening text, the encoding name, and the
    // closing question mark followed by a newline.
    buf.append("<?xml version=\"1.0\" encoding=\"");
    // The declared encoding must match the one used when the returned string is later turned into
    // bytes.
    buf.append("UTF-8");
    // The trailing newline puts whatever the root serializer writes next, the comment line and
    // then the root start tag, on lines of their own.
    buf.append("\"?>\n");
      // Dispatch is by exact class, in the same way as getMDOProperties, so both chains must list
      // the same types.
      if(pState.getClass()==ConsumerState.class)
      {
        // The flag true makes the root method write its comment line, the namespaced start tag
        // with the version, name, package and masterLanguage attributes, and the matching end tag
        // around its children.
        serializeConsumer((ConsumerState) pState, buf, true);
      }
      else if(pState.getClass()==ConsumerCollectionState.class)
      {
        serializeConsumerCollection((ConsumerCollectionState) pState, buf, true);
      }
      else if(pState.getClass()==ConsumerConfigurationState.class)
      {
        serializeConsumerConfiguration((ConsumerConfigurationState) pState, buf, true);
      }
      else if(pState.getClass()==ProjectConfigurationState.class)
      {
        serializeProjectConfiguration((ProjectConfigurationState) pState, buf, true);
      }
      else if(pState.getClass()==ServiceState.class)
      {
        serializeService((ServiceState) pState, buf, true);
      }
      else if(pState.getClass()==ServiceCollectionState.class)
      {
        serializeServiceCollection((ServiceCollectionState) pState, buf, true);
      }
      else if(pState.getClass()==WebServiceState.class)
      {
        serializeWebService((WebServiceState) pState, buf, true);
      }
    // The builder is local to this call, so each call returns its own string. Only the recorded
    // root fields and the indentation level carry over to the next call.
    return buf.toString();
   }

  /**
   * Writes an AbapFunctionModuleReference element with an optional functionModuleName followed by
   * the required name. Its base chain adds no children, so with the flag false the method writes
   * nothing at all.
   */
  private void serializeAbapFunctionModuleReference(AbapFunctionModuleReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<AbapFunctionModuleReference");

       // When hasFunctionModuleName is false, the attribute is left out entirely rather than
       // written with an empty value. This is the pattern for every optional attribute in this
       // class.
       if( pState.hasFunctionModuleName() ) {
          buf.append(" functionModuleName=\"");
            escapeXML(buf,pState.getFunctionModuleName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      // escapeXML is given buf and its result is not used, so the escaped name is written straight
      // between the quote appended above and the one appended below.
      escapeXML(buf,pState.getName());
      buf.append("\"");
    // Start tags are never self-closing. An element with no children still gets a separate end tag
    // on the next line, at the same indentation as the start tag.
    buf.append(">\n");
    // Raises the level for anything the base-type serializers write. The popIndent inside the
    // second flag check must undo it before the end tag is indented.
    pushIndent();
    }
    // The flag false stops ProviderEndpointReference from writing its own tag. Only its children,
    // which are none, are added.
    serializeProviderEndpointReference(pState, buf, false);
    if(pWithEnclosingElements) {
    // Restores the level that was in effect before the start tag, so the end tag lines up with it.
    popIndent();

    indent(buf);
      buf.append("</AbapFunctionModuleReference>\n");
    }
  }

  /**
   * Has no tag of its own and adds no children. Converted references call it only to keep the
   * base-type chain.
   */
  private void serializeAbstractConvertedTypeReference(AbstractConvertedTypeReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    // Forwards with false whatever pWithEnclosingElements holds, because this method never reads
    // its own flag. The chain ends in the empty serializeTypeReference, so nothing is written.
    serializeTypeReference(pState, buf, false);
  }

  /**
   * Intentionally empty. Callers still call it so that every type passes its children on to its
   * base type in the same way.
   */
  private void serializeAbstractExtension(AbstractExtensionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    /*no code to generate*/
  }

  /**
   * Writes a ClassEndpointReference that has only a name attribute, followed by an optional
   * ImplementationClass wrapper holding exactly one JavaClass element.
   */
  private void serializeClassEndpointReference(ClassEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ClassEndpointReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    // The provider serializer contributes nothing here. Because of where the call sits, anything
    // added to the provider base later would be written before the ImplementationClass wrapper.
    serializeProviderEndpointReference(pState, buf, false);
    // The ImplementationClass wrapper is written only when a class is set. A null class leaves no
    // element at all.
    if( pState.getImplementationClass() != null ) {
      // The JavaClass element ends up one level deeper than its wrapper, through the pushIndent
      // two lines below, and the popIndent after it returns to the wrapper's level for its end
      // tag.
      JavaClassState lJavaClassState = pState.getImplementationClass();
      indent(buf);
      buf.append("<ClassEndpointReference.ImplementationClass>\n");
      pushIndent();
      // The flag is true here because the JavaClass element must carry its own tag and attributes
      // inside the property wrapper.
      serializeJavaClass(lJavaClassState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ClassEndpointReference.ImplementationClass>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ClassEndpointReference>\n");
    }
  }

  /**
   * Writes the shared groups of a collection object. The flag is ignored. Each group's wrapper
   * element appears only when its has... check is true.
   */
  private void serializeCollection(CollectionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {

    // The three groups are always written in this order: property items, then referenced files,
    // then types. The order comes from the order of the blocks, not from the data. Each group's
    // wrapper depends only on its own has... check.
    if( pState.hasPropertyItem() ) {
    indent(buf);
      buf.append("<Collection.PropertyItems>\n");
    pushIndent();
      // The raw Iterator returns Object, so each element is cast. An element that is not a
      // PropertyItemState throws ClassCastException and ends the whole document build at that
      // point.
      Iterator it = pState.getPropertyItemsCollection().iterator();
      while(it.hasNext()) {
          serializePropertyItem( (PropertyItemState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Collection.PropertyItems>\n");
    }

    if( pState.hasReferencedFile() ) {
    indent(buf);
      buf.append("<Collection.ReferencedFiles>\n");
    pushIndent();
      // Referenced files can hold two kinds of state, so each element is taken as Object and
      // dispatched by its exact class.
      Iterator it = pState.getReferencedFilesCollection().iterator();
      while(it.hasNext()) {
        Object lObject = it.next();
          // Only FileState and WsdlState match, by exact class. Any other entry is skipped
          // silently, but the surrounding wrapper element is still written.
          if(lObject.getClass()==FileState.class)
      {
        serializeFile((FileState) lObject, buf, true);
      }
      else if(lObject.getClass()==WsdlState.class)
      {
        serializeWsdl((WsdlState) lObject, buf, true);
      }
      }
    popIndent();
    indent(buf);
      buf.append("</Collection.ReferencedFiles>\n");
    }

    if( pState.hasType() ) {
    indent(buf);
      buf.append("<Collection.Types>\n");
    pushIndent();
      // Types use the same Object-and-exact-class pattern as referenced files. In both cases the
      // order of elements in the output is the collection's iteration order.
      Iterator it = pState.getTypesCollection().iterator();
      while(it.hasNext()) {
        Object lObject = it.next();
          // Only the four listed type classes are written. Any other class is dropped without
          // notice inside the Types wrapper.
          if(lObject.getClass()==ElementaryState.class)
      {
        serializeElementary((ElementaryState) lObject, buf, true);
      }
      else if(lObject.getClass()==ExtendedElementaryState.class)
      {
        serializeExtendedElementary((ExtendedElementaryState) lObject, buf, true);
      }
      else if(lObject.getClass()==StructureState.class)
      {
        serializeStructure((StructureState) lObject, buf, true);
      }
      else if(lObject.getClass()==TableState.class)
      {
        serializeTable((TableState) lObject, buf, true);
      }
      }
    popIndent();
    indent(buf);
      buf.append("</Collection.Types>\n");
    }
  }

  /**
   * Writes a ComplexTypeReference that has only a name attribute. Its base TypeReference
   * serializer is empty, so nothing is written between its start and end tags. Fault reuses this
   * method with the flag false.
   */
  private void serializeComplexTypeReference(ComplexTypeReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ComplexTypeReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeTypeReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ComplexTypeReference>\n");
    }
  }

  /**
   * Root serializer for a Consumer object. It writes a comment line, a start tag with fixed
   * namespace and metamodel attributes plus the object's own attributes, then the annotations and
   * an optional InterfaceDescription.
   */
  private void serializeConsumer(ConsumerState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    // The comment line is appended before indent is called, so it sits at column zero right before
    // the root element. Its text is a constant and is the same in every document.
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<Consumer");

      // The default namespace is identical in all seven root serializers. Only the IDX prefix URI
      // on the next line differs by root type.
      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.Consumer:1.0\"");
      // mmRelease, mmVersion and mmTimestamp are fixed literals, repeated unchanged in each root
      // serializer, and do not depend on the object being written.
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      // The version attribute is written only when the version is positive. A version of zero or
      // less leaves the attribute out altogether.
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        // The int is turned into decimal text by string concatenation. For example, version 3
        // produces version="3", while version 0 produces no attribute.
        buf.append(" version=\"" + version + "\"");
      }

      // Unlike the nested name attributes, the root name, package and masterLanguage are
      // concatenated without escapeXML. A quote or ampersand in them would be copied into the
      // output unchanged.
      buf.append(" name=\"" + pState.getName() + "\"");

      // Reads the package the same way getMDOProperties did when it set mMDOPackage, so the root's
      // package attribute and the value used to drop reference attributes come from the same
      // getter.
      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    // Annotations come first inside the root element, before any child property element.
    serializeMetamodelAnnotations(pState, buf);

    // InterfaceDescription is the only child of Consumer. When it is null, the root holds only the
    // annotations between its tags.
    if( pState.getInterfaceDescription() != null ) {
      InterfaceDescriptionState lInterfaceDescriptionState = pState.getInterfaceDescription();
      indent(buf);
      buf.append("<Consumer.InterfaceDescription>\n");
      pushIndent();
      // Everything under the wrapper is produced by this one call: documentation, endpoint
      // reference, functions, generation properties, service variants and the SOAP extension.
      serializeInterfaceDescription(lInterfaceDescriptionState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Consumer.InterfaceDescription>\n");
    }

    // This popIndent matches the pushIndent after the start tag. Every push must be paired, or all
    // later output, including later documents, is indented wrongly.
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Consumer>\n");
    }
  }

  /**
   * Root serializer for a ConsumerCollection. After the shared root attributes it adds deployable,
   * guid and outsideIn when they are set. It then writes the annotations, the shared Collection
   * groups and a Consumers list made of Core.Reference elements.
   */
  private void serializeConsumerCollection(ConsumerCollectionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<ConsumerCollection");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.ConsumerCollection:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

      // The has... checks write an optional attribute only when it is set. An unset value leaves
      // the attribute out rather than writing an empty or default value.
      if(pState.hasDeployable()) {
        // deployable is appended by concatenation without escapeXML, while the string-valued guid
        // below goes through escapeXML.
        buf.append(" deployable=\"" + pState.getDeployable() + "\"");
      }

      if( pState.hasGuid() ) {
          buf.append(" guid=\"");
            escapeXML(buf,pState.getGuid());
          buf.append("\"");
      }

      buf.append(" name=\"" + pState.getName() + "\"");

      if(pState.hasOutsideIn()) {
        buf.append(" outsideIn=\"" + pState.getOutsideIn() + "\"");
      }

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);
    // Collection has no tag of its own. With the flag false, only its PropertyItems,
    // ReferencedFiles and Types groups are written, directly inside ConsumerCollection.
    serializeCollection(pState, buf, false);

    if( pState.hasConsumer() ) {
    indent(buf);
      buf.append("<ConsumerCollection.Consumers>\n");
    pushIndent();
      // Each consumer is held as a ReferenceManager.Reference, not as a state object. Only a
      // pointer to each consumer is written here, never the consumer's own content.
      Iterator it = pState.getConsumersCollection().iterator();
      while(it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          indent(buf);
          // Core.Reference is the one self-closing element in the output. It gets no pushIndent
          // because it never has children.
          buf.append("<Core.Reference");
          // Package, name and type are left out only when the target is this same object and
          // refersToMDO() is false. A reader must then take the missing values to be the enclosing
          // object's own. Each equals call throws NullPointerException if the reference's name or
          // package is null.
          if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
            // The three attributes are written together, in the order package, name, type, all by
            // concatenation. getMDOType is appended as its string form.
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" +lReference.getMDOName() + "\"");
            buf.append(" type=\"" +lReference.getMDOType() + "\"");
          }

          // A reference to a whole object has no path. A reference to a part inside an object
          // carries its path.
          if(!lReference.refersToMDO())
          {
            // Example: a reference to a part inside a different consumer collection writes
            // package, name, type and path. The same part inside this collection writes only path.
            buf.append(" path=\"" + lReference.getPath() + "\"");
          }
          buf.append("/>\n");
      }
    popIndent();
    indent(buf);
      buf.append("</ConsumerCollection.Consumers>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConsumerCollection>\n");
    }
  }

  /**
   * Root serializer for a ConsumerConfiguration. Its one extra root attribute is the optional
   * jndiName. Its children are a list of RtVariant elements and at most one Consumer reference.
   */
  private void serializeConsumerConfiguration(ConsumerConfigurationState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<ConsumerConfiguration");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.ConsumerConfiguration:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

      // jndiName is a string and is escaped. It comes before name, so the root's own attributes
      // stay in the same order as in the other root serializers.
      if( pState.hasJndiName() ) {
          buf.append(" jndiName=\"");
            escapeXML(buf,pState.getJndiName());
          buf.append("\"");
      }

      buf.append(" name=\"" + pState.getName() + "\"");

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);

    if( pState.hasRtVariant() ) {
    indent(buf);
      buf.append("<ConsumerConfiguration.RtVariants>\n");
    pushIndent();
      // Each entry becomes a full RtVariant element that holds its own Variant children and an
      // optional DtVariant reference.
      Iterator it = pState.getRtVariantsCollection().iterator();
      while(it.hasNext()) {
          serializeRtVariant((RtVariantState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</ConsumerConfiguration.RtVariants>\n");
    }

    // The consumer reference comes after the runtime variants. If it is null, the
    // ConsumerConfiguration.Consumer element is left out entirely.
    if(pState.getConsumer()!=null) {
       // This holds at most one reference, so there is no iterator. The Core.Reference is still
       // wrapped in its own property element, as in the list case.
       ReferenceManager.Reference lReference = pState.getConsumer();
       indent(buf);
       buf.append("<ConsumerConfiguration.Consumer>\n");
       // The Core.Reference line is indented one step deeper than the
       // ConsumerConfiguration.Consumer wrapper. The popIndent after the reference returns to the
       // wrapper's level.
       pushIndent();
       indent(buf);
       buf.append("<Core.Reference");
       // Same elision rule as in the other Core.Reference writers. The omitted package, name and
       // type mean "this object".
       if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
         buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
         buf.append(" name=\"" + lReference.getMDOName() + "\"");
         buf.append(" type=\"" + lReference.getMDOType() + "\"");
       }

       if(!lReference.refersToMDO())
       {
         // The path is written only for a reference into part of an object. A whole-object
         // reference relies on the package, name and type written above, which refersToMDO true
         // always forces.
         buf.append(" path=\"" + lReference.getPath() + "\"");
       }
       buf.append("/>\n");
       popIndent();
       indent(buf);
       buf.append("</ConsumerConfiguration.Consumer>\n");
     }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConsumerConfiguration>\n");
    }
  }

  /**
   * Writes a ConsumerEndpointReference that has only a name attribute. Its base EndpointReference
   * serializer is empty, so with the flag false nothing is written. The JAXRPC proxy reference
   * calls it that way.
   */
  private void serializeConsumerEndpointReference(ConsumerEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ConsumerEndpointReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeEndpointReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConsumerEndpointReference>\n");
    }
  }

  /**
   * Writes a ConsumerJAXRPCProxyEndpointReference: the name attribute, then an optional
   * ServiceEndpointInterface, a ServiceInterfaces list and an optional StubImplClass, in that
   * order.
   */
  private void serializeConsumerJAXRPCProxyEndpointReference(ConsumerJAXRPCProxyEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ConsumerJAXRPCProxyEndpointReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    // With false, no ConsumerEndpointReference tag is nested inside this element. Only that type's
    // children, of which there are none, would be added.
    serializeConsumerEndpointReference(pState, buf, false);
    if( pState.getServiceEndpointInterface() != null ) {
      JavaInterfaceState lJavaInterfaceState = pState.getServiceEndpointInterface();
      indent(buf);
      buf.append("<ConsumerJAXRPCProxyEndpointReference.ServiceEndpointInterface>\n");
      pushIndent();
      serializeJavaInterface(lJavaInterfaceState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ConsumerJAXRPCProxyEndpointReference.ServiceEndpointInterface>\n");
    }

    // The list wrapper is guarded by hasServiceInterface, not by checking whether the collection
    // is empty, so it appears whenever that check returns true.
    if( pState.hasServiceInterface() ) {
    indent(buf);
      buf.append("<ConsumerJAXRPCProxyEndpointReference.ServiceInterfaces>\n");
    pushIndent();
      Iterator it = pState.getServiceInterfacesCollection().iterator();
      while(it.hasNext()) {
          // Each interface is a full JavaInterface element, which may itself list
          // ImplementationClasses.
          serializeJavaInterface((JavaInterfaceState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</ConsumerJAXRPCProxyEndpointReference.ServiceInterfaces>\n");
    }

    if( pState.getStubImplClass() != null ) {
      JavaClassState lJavaClassState = pState.getStubImplClass();
      indent(buf);
      buf.append("<ConsumerJAXRPCProxyEndpointReference.StubImplClass>\n");
      pushIndent();
      serializeJavaClass(lJavaClassState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ConsumerJAXRPCProxyEndpointReference.StubImplClass>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConsumerJAXRPCProxyEndpointReference>\n");
    }
  }

  /**
   * Writes a ConvertedTableReference: an optional dimension and the name as attributes, then an
   * optional LineType and an optional SoapExtensionTable as children.
   */
  private void serializeConvertedTableReference(ConvertedTableReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ConvertedTableReference");

       // dimension is concatenated directly and not escaped. It comes before name, following the
       // same attribute order as the rest of the class.
       if( pState.hasDimension() ) {
        buf.append(" dimension=\"" + pState.getDimension() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    // The base chain goes through serializeAbstractConvertedTypeReference to the empty
    // type-reference serializer, so no children come from it.
    serializeAbstractConvertedTypeReference(pState, buf, false);
    if( pState.getLineType() != null ) {
      ConvertedTypeReferenceState lConvertedTypeReferenceState = pState.getLineType();
      indent(buf);
      buf.append("<ConvertedTableReference.LineType>\n");
      pushIndent();
      // The line type is written as a full ConvertedTypeReference with its own tag. This nests the
      // table's row type one element deeper than the LineType wrapper.
      serializeConvertedTypeReference(lConvertedTypeReferenceState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ConvertedTableReference.LineType>\n");
    }

    if( pState.getSoapExtensionTable() != null ) {
      SoapExtensionTableState lSoapExtensionTableState = pState.getSoapExtensionTable();
      indent(buf);
      buf.append("<ConvertedTableReference.SoapExtensionTable>\n");
      pushIndent();
      serializeSoapExtensionTable(lSoapExtensionTableState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ConvertedTableReference.SoapExtensionTable>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConvertedTableReference>\n");
    }
  }

  /**
   * Writes a ConvertedTypeReference: the name and an optional originalType as attributes, then an
   * optional SoapExtensionConvertedTypeRef child.
   */
  private void serializeConvertedTypeReference(ConvertedTypeReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ConvertedTypeReference");

      // For this type, name is written before originalType, while in most other elements name
      // comes after the earlier attributes. The attributes are written in alphabetical order.
      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasOriginalType() ) {
          buf.append(" originalType=\"");
            escapeXML(buf,pState.getOriginalType());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeAbstractConvertedTypeReference(pState, buf, false);

    // This is the only child a ConvertedTypeReference adds on top of its empty base chain.
    if( pState.getSoapExtensionConvertedTypeRef() != null ) {
      SoapExtensionConvertedTypeRefState lSoapExtensionConvertedTypeRefState = pState.getSoapExtensionConvertedTypeRef();
      indent(buf);
      buf.append("<ConvertedTypeReference.SoapExtensionConvertedTypeRef>\n");
      pushIndent();
      serializeSoapExtensionConvertedTypeRef(lSoapExtensionConvertedTypeRefState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ConvertedTypeReference.SoapExtensionConvertedTypeRef>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ConvertedTypeReference>\n");
    }
  }

  /**
   * Writes a DefaultValue element whose data is the optional isInitial attribute and the name.
   * Parameter and FieldReference wrap it in their own DefaultValue property elements.
   */
  private void serializeDefaultValue(DefaultValueState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<DefaultValue");

       if( pState.hasIsInitial() ) {
        // isInitial is concatenated directly. Its string form, for example true or false if it is
        // a boolean, is written unescaped.
        buf.append(" isInitial=\"" + pState.getIsInitial() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    // DefaultValue has no children, so the start tag is closed right away and the value is carried
    // in its attributes.
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</DefaultValue>\n");
    }
  }

  /**
   * Writes a Documentation element with a name and an optional technicalText, both escaped.
   * Function and InterfaceDescription each hold at most one.
   */
  private void serializeDocumentation(DocumentationState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Documentation");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasTechnicalText() ) {
          buf.append(" technicalText=\"");
            escapeXML(buf,pState.getTechnicalText());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Documentation>\n");
    }
  }

  /**
   * Writes a DtVariant: a name attribute, then the Variant children through serializeVariant, then
   * an optional UDDITModelPublications list. InterfaceDescription lists these under
   * ServiceVariants.
   */
  private void serializeDtVariant(DtVariantState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<DtVariant");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    // The Variant children, meaning OperationFeatureSets and the
    // ServiceEndpointInterfaceFeatureSet, are written before the publications list.
    serializeVariant(pState, buf, false);

    if( pState.hasUDDITModelPublication() ) {
    indent(buf);
      buf.append("<DtVariant.UDDITModelPublications>\n");
    pushIndent();
      Iterator it = pState.getUDDITModelPublicationsCollection().iterator();
      while(it.hasNext()) {
          serializeUDDITModelPublication((UDDITModelPublicationState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</DtVariant.UDDITModelPublications>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</DtVariant>\n");
    }
  }

  /**
   * Writes an EjbEndpointReference with an optional beanName and moduleName, the name, and an
   * optional ServiceEndpointInterface child. ServerProxyEndpointReference reuses only the child
   * part by calling this with false.
   */
  private void serializeEjbEndpointReference(EjbEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<EjbEndpointReference");

       if( pState.hasBeanName() ) {
          buf.append(" beanName=\"");
            escapeXML(buf,pState.getBeanName());
          buf.append("\"");
       }

       if( pState.hasModuleName() ) {
          buf.append(" moduleName=\"");
            escapeXML(buf,pState.getModuleName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeProviderEndpointReference(pState, buf, false);
    // This child is written even when the flag is false, which is how a
    // ServerProxyEndpointReference gets its ServiceEndpointInterface element.
    if( pState.getServiceEndpointInterface() != null ) {
      JavaInterfaceState lJavaInterfaceState = pState.getServiceEndpointInterface();
      indent(buf);
      buf.append("<EjbEndpointReference.ServiceEndpointInterface>\n");
      pushIndent();
      serializeJavaInterface(lJavaInterfaceState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</EjbEndpointReference.ServiceEndpointInterface>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</EjbEndpointReference>\n");
    }
  }

  /**
   * Writes an Elementary type. It has ten possible attributes in a fixed order, and every one
   * except name is written only when its has... check is true. The shared Type children follow.
   * ExtendedElementary reuses it with the flag false.
   */
  private void serializeElementary(ElementaryState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Elementary");

       // builtInType is a string and goes through escapeXML. decimals, kind, length and the flags
       // below are concatenated without escaping.
       if( pState.hasBuiltInType() ) {
          buf.append(" builtInType=\"");
            escapeXML(buf,pState.getBuiltInType());
          buf.append("\"");
       }

       if(pState.hasDecimals()) {
        // Example: a type with decimals 2 and length 10 set, and nothing else, writes decimals="2"
        // length="10" name="..." in that order.
        buf.append(" decimals=\"" + pState.getDecimals() + "\"");
       }

       if(pState.hasIsAbstract()) {
        buf.append(" isAbstract=\"" + pState.getIsAbstract() + "\"");
       }

       if(pState.hasIsInterface()) {
        buf.append(" isInterface=\"" + pState.getIsInterface() + "\"");
       }

       if(pState.hasKind()) {
        buf.append(" kind=\"" + pState.getKind() + "\"");
       }

       if(pState.hasLength()) {
        buf.append(" length=\"" + pState.getLength() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasParentTypeName() ) {
          buf.append(" parentTypeName=\"");
            escapeXML(buf,pState.getParentTypeName());
          buf.append("\"");
       }

       if( pState.hasQualifier() ) {
          buf.append(" qualifier=\"");
            escapeXML(buf,pState.getQualifier());
          buf.append("\"");
       }

       if(pState.hasSigned()) {
        buf.append(" signed=\"" + pState.getSigned() + "\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // Writes the Type children (Original, SoapExtensionType, ParentTypes) inside this element.
    serializeType(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Elementary>\n");
    }
  }

  /**
   * Intentionally empty. Every endpoint reference that reaches it has already written its own
   * attributes.
   */
  private void serializeEndpointReference(EndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    /*no code to generate*/
  }

  /**
   * Writes an ExtendedElementary with thirteen possible attributes: the ten Elementary ones plus
   * cctRepresentationTerm, textObject and valueSetContextProxyName, merged into one sequence.
   */
  private void serializeExtendedElementary(ExtendedElementaryState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ExtendedElementary");

       if( pState.hasBuiltInType() ) {
          buf.append(" builtInType=\"");
            escapeXML(buf,pState.getBuiltInType());
          buf.append("\"");
       }

       // cctRepresentationTerm sits between builtInType and decimals, so the merged attribute list
       // keeps the same alphabetical order as Elementary.
       if( pState.hasCctRepresentationTerm() ) {
          buf.append(" cctRepresentationTerm=\"");
            escapeXML(buf,pState.getCctRepresentationTerm());
          buf.append("\"");
       }

       if(pState.hasDecimals()) {
        buf.append(" decimals=\"" + pState.getDecimals() + "\"");
       }

       if(pState.hasIsAbstract()) {
        buf.append(" isAbstract=\"" + pState.getIsAbstract() + "\"");
       }

       if(pState.hasIsInterface()) {
        buf.append(" isInterface=\"" + pState.getIsInterface() + "\"");
       }

       if(pState.hasKind()) {
        buf.append(" kind=\"" + pState.getKind() + "\"");
       }

       if(pState.hasLength()) {
        buf.append(" length=\"" + pState.getLength() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasParentTypeName() ) {
          buf.append(" parentTypeName=\"");
            escapeXML(buf,pState.getParentTypeName());
          buf.append("\"");
       }

       if( pState.hasQualifier() ) {
          buf.append(" qualifier=\"");
            escapeXML(buf,pState.getQualifier());
          buf.append("\"");
       }

       if(pState.hasSigned()) {
        buf.append(" signed=\"" + pState.getSigned() + "\"");
       }

       // textObject and valueSetContextProxyName come after signed, at the end of the sequence,
       // and both are escaped strings.
       if( pState.hasTextObject() ) {
          buf.append(" textObject=\"");
            escapeXML(buf,pState.getTextObject());
          buf.append("\"");
       }

       if( pState.hasValueSetContextProxyName() ) {
          buf.append(" valueSetContextProxyName=\"");
            escapeXML(buf,pState.getValueSetContextProxyName());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // With the flag false, serializeElementary adds no second tag, only its Type children. Because
    // of this, ExtendedElementary must repeat every Elementary attribute itself.
    serializeElementary(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ExtendedElementary>\n");
    }
  }

  /**
   * Writes a Fault that has only a name attribute. Through serializeComplexTypeReference and the
   * empty type-reference serializer, it gets no children. A Fault can appear in Function.Faults,
   * in any type-reference slot, or as Type.Original.
   */
  private void serializeFault(FaultState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Fault");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeComplexTypeReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Fault>\n");
    }
  }

  /**
   * Writes a Feature, with nested Features written recursively and a Properties list. The
   * recursion stops at any feature whose hasFeature returns false.
   */
  private void serializeFeature(FeatureState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Feature");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    // Nested features are written before this feature's properties. At each level, all child
    // features are therefore fully written before the parent's own properties appear.
    if( pState.hasFeature() ) {
    indent(buf);
      buf.append("<Feature.Features>\n");
    pushIndent();
      Iterator it = pState.getFeaturesCollection().iterator();
      while(it.hasNext()) {
          // Recursive. Output depth follows the nesting of features, so each level adds one
          // indentation step.
          serializeFeature((FeatureState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Feature.Features>\n");
    }

    // Each property is a Property element carrying a name and an optional value. These are
    // distinct from the PropertyItem elements used by collections.
    if( pState.hasProperty() ) {
    indent(buf);
      buf.append("<Feature.Properties>\n");
    pushIndent();
      Iterator it = pState.getPropertiesCollection().iterator();
      while(it.hasNext()) {
          serializeProperty((PropertyState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Feature.Properties>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Feature>\n");
    }
  }

  /**
   * Writes only the Features group. The caller supplies the enclosing tag.
   */
  private void serializeFeatureSet(FeatureSetState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {

    // The Features wrapper is named FeatureSet.Features for all three feature-set types that call
    // this method, not after the calling type.
    if( pState.hasFeature() ) {
    indent(buf);
      buf.append("<FeatureSet.Features>\n");
    pushIndent();
      Iterator it = pState.getFeaturesCollection().iterator();
      while(it.hasNext()) {
          serializeFeature((FeatureState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</FeatureSet.Features>\n");
    }
  }

  /**
   * Writes a Field with an optional dataMember, fieldName and javaName, the name, and an optional
   * TypeReference child dispatched by exact class. Structure lists these under Fields.
   */
  private void serializeField(FieldState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Field");

       // dataMember is concatenated directly, while fieldName and javaName are escaped strings.
       if(pState.hasDataMember()) {
        buf.append(" dataMember=\"" + pState.getDataMember() + "\"");
       }

       if( pState.hasFieldName() ) {
          buf.append(" fieldName=\"");
            escapeXML(buf,pState.getFieldName());
          buf.append("\"");
       }

       if( pState.hasJavaName() ) {
          buf.append(" javaName=\"");
            escapeXML(buf,pState.getJavaName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    // When a type reference is present, the wrapper is always written, and the dispatch below
    // decides what appears inside it.
    if( pState.getTypeReference() != null ) {
      TypeReferenceState lTypeReferenceState = pState.getTypeReference();
      indent(buf);
      buf.append("<Field.TypeReference>\n");
      // The referenced type is placed one level deeper than the Field.TypeReference wrapper.
      pushIndent();
          // A type reference of any other class leaves an empty Field.TypeReference wrapper.
          // Faults appear here because FaultState is handled as a type reference.
          if(lTypeReferenceState.getClass()==ComplexTypeReferenceState.class)
      {
        serializeComplexTypeReference((ComplexTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTableReferenceState.class)
      {
        serializeConvertedTableReference((ConvertedTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTypeReferenceState.class)
      {
        serializeConvertedTypeReference((ConvertedTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==FaultState.class)
      {
        serializeFault((FaultState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlineComplexTableReferenceState.class)
      {
        serializeInlineComplexTableReference((InlineComplexTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlinePrimitiveTableReferenceState.class)
      {
        serializeInlinePrimitiveTableReference((InlinePrimitiveTableReferenceState) lTypeReferenceState, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Field.TypeReference>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Field>\n");
    }
  }

  /**
   * Writes a FieldReference, with an optional DefaultValue and sub-field references written
   * recursively. Parameter lists the top-level ones under FieldReferences.
   */
  private void serializeFieldReference(FieldReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<FieldReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    // The DefaultValue wrapper comes before the sub-fields. A sub-field's own default is therefore
    // written inside that sub-field's element, not at this level.
    if( pState.getDefaultValue() != null ) {
      DefaultValueState lDefaultValueState = pState.getDefaultValue();
      indent(buf);
      buf.append("<FieldReference.DefaultValue>\n");
      pushIndent();
      serializeDefaultValue(lDefaultValueState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</FieldReference.DefaultValue>\n");
    }

    if( pState.hasSubField() ) {
    indent(buf);
      buf.append("<FieldReference.SubFields>\n");
    pushIndent();
      Iterator it = pState.getSubFieldsCollection().iterator();
      while(it.hasNext()) {
          // Recursive over sub-fields. Each level is wrapped in FieldReference.SubFields.
          serializeFieldReference((FieldReferenceState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</FieldReference.SubFields>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</FieldReference>\n");
    }
  }

  /**
   * Writes a File element with an optional displayName, the name and an optional relativeLocation,
   * and no children. With the flag false it writes nothing, which is how Wsdl calls it.
   */
  private void serializeFile(FileState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<File");

       if( pState.hasDisplayName() ) {
          buf.append(" displayName=\"");
            escapeXML(buf,pState.getDisplayName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasRelativeLocation() ) {
          buf.append(" relativeLocation=\"");
            escapeXML(buf,pState.getRelativeLocation());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</File>\n");
    }
  }

  /**
   * Writes a Function: isExposed, name, nameMappedTo and originalName as attributes, then
   * Documentation, Faults, IncomingParameters, OutgoingParameters and SoapExtensionFunction as
   * children, in that order.
   */
  private void serializeFunction(FunctionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Function");

       if(pState.hasIsExposed()) {
        buf.append(" isExposed=\"" + pState.getIsExposed() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNameMappedTo() ) {
          buf.append(" nameMappedTo=\"");
            escapeXML(buf,pState.getNameMappedTo());
          buf.append("\"");
       }

       if( pState.hasOriginalName() ) {
          buf.append(" originalName=\"");
            escapeXML(buf,pState.getOriginalName());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }

    // Documentation is the first child, so it is written before any fault or parameter.
    if( pState.getDocumentation() != null ) {
      DocumentationState lDocumentationState = pState.getDocumentation();
      indent(buf);
      buf.append("<Function.Documentation>\n");
      pushIndent();
      serializeDocumentation(lDocumentationState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Function.Documentation>\n");
    }

    // Faults are written as full Fault elements inside this wrapper, separate from any Fault that
    // may appear in a parameter's type-reference slot.
    if( pState.hasFault() ) {
    indent(buf);
      buf.append("<Function.Faults>\n");
    pushIndent();
      Iterator it = pState.getFaultsCollection().iterator();
      while(it.hasNext()) {
          serializeFault((FaultState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Function.Faults>\n");
    }

    // Incoming and outgoing parameters both use the Parameter element, and only the wrapper name
    // tells them apart.
    if( pState.hasIncomingParameter() ) {
    indent(buf);
      buf.append("<Function.IncomingParameters>\n");
    pushIndent();
      Iterator it = pState.getIncomingParametersCollection().iterator();
      while(it.hasNext()) {
          serializeParameter((ParameterState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Function.IncomingParameters>\n");
    }

    if( pState.hasOutgoingParameter() ) {
    indent(buf);
      buf.append("<Function.OutgoingParameters>\n");
    pushIndent();
      Iterator it = pState.getOutgoingParametersCollection().iterator();
      while(it.hasNext()) {
          serializeParameter((ParameterState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Function.OutgoingParameters>\n");
    }

    // The SOAP extension is the last child, so it is written after both parameter lists.
    if( pState.getSoapExtensionFunction() != null ) {
      SoapExtensionFunctionState lSoapExtensionFunctionState = pState.getSoapExtensionFunction();
      indent(buf);
      buf.append("<Function.SoapExtensionFunction>\n");
      pushIndent();
      serializeSoapExtensionFunction(lSoapExtensionFunctionState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Function.SoapExtensionFunction>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Function>\n");
    }
  }

  /**
   * Writes a Group element that has only a name attribute. SecurityRole lists these under Groups.
   */
  private void serializeGroup(GroupState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Group");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Group>\n");
    }
  }

  /**
   * Writes an InlineComplexTableReference that has only a name attribute. Its base type-reference
   * serializer is empty, so it has no children.
   */
  private void serializeInlineComplexTableReference(InlineComplexTableReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<InlineComplexTableReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeTypeReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</InlineComplexTableReference>\n");
    }
  }

  /**
   * Writes an InlinePrimitiveTableReference with an optional dimension and lineType. Here lineType
   * is an escaped string attribute, whereas ConvertedTableReference carries its line type as a
   * child element.
   */
  private void serializeInlinePrimitiveTableReference(InlinePrimitiveTableReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<InlinePrimitiveTableReference");

       if(pState.hasDimension()) {
        buf.append(" dimension=\"" + pState.getDimension() + "\"");
       }

       if( pState.hasLineType() ) {
          buf.append(" lineType=\"");
            escapeXML(buf,pState.getLineType());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeTypeReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</InlinePrimitiveTableReference>\n");
    }
  }

  /**
   * Writes an InterfaceDescription: changeable, interfaceType and name attributes, then
   * Documentation, EndpointReference, Functions, GenerationProperties, ServiceVariants and
   * SoapExtensionVI in that order. Consumer and Service both embed it.
   */
  private void serializeInterfaceDescription(InterfaceDescriptionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<InterfaceDescription");

       if(pState.hasChangeable()) {
        buf.append(" changeable=\"" + pState.getChangeable() + "\"");
       }

       if(pState.hasInterfaceType()) {
        buf.append(" interfaceType=\"" + pState.getInterfaceType() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    if( pState.getDocumentation() != null ) {
      DocumentationState lDocumentationState = pState.getDocumentation();
      indent(buf);
      buf.append("<InterfaceDescription.Documentation>\n");
      pushIndent();
      serializeDocumentation(lDocumentationState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</InterfaceDescription.Documentation>\n");
    }

    if( pState.getEndpointReference() != null ) {
      // The value is declared as the base EndpointReferenceState, so the exact class decides which
      // of the eight endpoint serializers writes the element.
      EndpointReferenceState lEndpointReferenceState = pState.getEndpointReference();
      indent(buf);
      buf.append("<InterfaceDescription.EndpointReference>\n");
      pushIndent();
          // Exact class tests, so the base ProviderEndpointReferenceState and each subclass need
          // their own branch. An unlisted class gives an empty EndpointReference wrapper.
          if(lEndpointReferenceState.getClass()==AbapFunctionModuleReferenceState.class)
      {
        serializeAbapFunctionModuleReference((AbapFunctionModuleReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ClassEndpointReferenceState.class)
      {
        serializeClassEndpointReference((ClassEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ConsumerEndpointReferenceState.class)
      {
        serializeConsumerEndpointReference((ConsumerEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ConsumerJAXRPCProxyEndpointReferenceState.class)
      {
        serializeConsumerJAXRPCProxyEndpointReference((ConsumerJAXRPCProxyEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==EjbEndpointReferenceState.class)
      {
        serializeEjbEndpointReference((EjbEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ParEndpointReferenceState.class)
      {
        serializeParEndpointReference((ParEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ProviderEndpointReferenceState.class)
      {
        // This branch handles a plain ProviderEndpointReferenceState. It is the only call in the
        // class that passes true to serializeProviderEndpointReference, so it is the only place
        // the ProviderEndpointReference tag is written.
        serializeProviderEndpointReference((ProviderEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      else if(lEndpointReferenceState.getClass()==ServerProxyEndpointReferenceState.class)
      {
        serializeServerProxyEndpointReference((ServerProxyEndpointReferenceState) lEndpointReferenceState, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</InterfaceDescription.EndpointReference>\n");
    }

    if( pState.hasFunction() ) {
    indent(buf);
      buf.append("<InterfaceDescription.Functions>\n");
    pushIndent();
      Iterator it = pState.getFunctionsCollection().iterator();
      while(it.hasNext()) {
          serializeFunction((FunctionState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</InterfaceDescription.Functions>\n");
    }

    if( pState.hasGenerationProperty() ) {
    indent(buf);
      buf.append("<InterfaceDescription.GenerationProperties>\n");
    pushIndent();
      Iterator it = pState.getGenerationPropertiesCollection().iterator();
      while(it.hasNext()) {
          // Generation properties use the PropertyItem element, the same one used by
          // Collection.PropertyItems.
          serializePropertyItem((PropertyItemState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</InterfaceDescription.GenerationProperties>\n");
    }

    if( pState.hasServiceVariant() ) {
    indent(buf);
      buf.append("<InterfaceDescription.ServiceVariants>\n");
    pushIndent();
      Iterator it = pState.getServiceVariantsCollection().iterator();
      while(it.hasNext()) {
          // Service variants are always DtVariant elements. RtVariant elements appear only under
          // ConsumerConfiguration and WebService.
          serializeDtVariant((DtVariantState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</InterfaceDescription.ServiceVariants>\n");
    }

    if( pState.getSoapExtensionVI() != null ) {
      SoapExtensionVIState lSoapExtensionVIState = pState.getSoapExtensionVI();
      indent(buf);
      buf.append("<InterfaceDescription.SoapExtensionVI>\n");
      pushIndent();
      serializeSoapExtensionVI(lSoapExtensionVIState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</InterfaceDescription.SoapExtensionVI>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</InterfaceDescription>\n");
    }
  }

  /**
   * Writes a JavaClass with a name and an optional package. Its base JavaType serializer is empty,
   * so the element has no children.
   */
  private void serializeJavaClass(JavaClassState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<JavaClass");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       // package here is optional and escaped, unlike the root object's package attribute, which
       // is always written and concatenated.
       if( pState.hasPackage() ) {
          buf.append(" package=\"");
            escapeXML(buf,pState.getPackage());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeJavaType(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</JavaClass>\n");
    }
  }

  /**
   * Writes a JavaInterface with a name and an optional package, followed by an optional list of
   * its implementation classes.
   */
  private void serializeJavaInterface(JavaInterfaceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<JavaInterface");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasPackage() ) {
          buf.append(" package=\"");
            escapeXML(buf,pState.getPackage());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeJavaType(pState, buf, false);

    if( pState.hasImplementationClass() ) {
    indent(buf);
      buf.append("<JavaInterface.ImplementationClasses>\n");
    pushIndent();
      Iterator it = pState.getImplementationClassesCollection().iterator();
      while(it.hasNext()) {
          // Each implementation class is a full JavaClass element. Since JavaClass has no
          // children, this nesting stops at that one level.
          serializeJavaClass((JavaClassState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</JavaInterface.ImplementationClasses>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</JavaInterface>\n");
    }
  }

  /**
   * Intentionally empty. Java class and interface elements carry only their name and package
   * attributes.
   */
  private void serializeJavaType(JavaTypeState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    /*no code to generate*/
  }

  /**
   * Writes an OperationFeatureSet with a name and an optional operationName. Its children are the
   * Features group written by serializeFeatureSet.
   */
  private void serializeOperationFeatureSet(OperationFeatureSetState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<OperationFeatureSet");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasOperationName() ) {
          buf.append(" operationName=\"");
            escapeXML(buf,pState.getOperationName());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeFeatureSet(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</OperationFeatureSet>\n");
    }
  }

  /**
   * Writes a ParEndpointReference: the name, an optional serviceAlias and serviceName, and an
   * optional ServiceEndpointInterface child.
   */
  private void serializeParEndpointReference(ParEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ParEndpointReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasServiceAlias() ) {
          buf.append(" serviceAlias=\"");
            escapeXML(buf,pState.getServiceAlias());
          buf.append("\"");
       }

       if( pState.hasServiceName() ) {
          buf.append(" serviceName=\"");
            escapeXML(buf,pState.getServiceName());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeProviderEndpointReference(pState, buf, false);
    if( pState.getServiceEndpointInterface() != null ) {
      JavaInterfaceState lJavaInterfaceState = pState.getServiceEndpointInterface();
      indent(buf);
      buf.append("<ParEndpointReference.ServiceEndpointInterface>\n");
      pushIndent();
      serializeJavaInterface(lJavaInterfaceState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</ParEndpointReference.ServiceEndpointInterface>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ParEndpointReference>\n");
    }
  }

  /**
   * Writes a Parameter: isExposed, isOptional, name and nameMappedTo attributes, then
   * DefaultValue, FieldReferences, MappedTypeReference and SoapExtensionParameter children, in
   * that order.
   */
  private void serializeParameter(ParameterState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Parameter");

       if(pState.hasIsExposed()) {
        buf.append(" isExposed=\"" + pState.getIsExposed() + "\"");
       }

       if(pState.hasIsOptional()) {
        buf.append(" isOptional=\"" + pState.getIsOptional() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNameMappedTo() ) {
          buf.append(" nameMappedTo=\"");
            escapeXML(buf,pState.getNameMappedTo());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }

    if( pState.getDefaultValue() != null ) {
      DefaultValueState lDefaultValueState = pState.getDefaultValue();
      indent(buf);
      buf.append("<Parameter.DefaultValue>\n");
      pushIndent();
      serializeDefaultValue(lDefaultValueState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Parameter.DefaultValue>\n");
    }

    // Each field reference can hold its own sub-fields, so this list can nest to any depth through
    // serializeFieldReference.
    if( pState.hasFieldReference() ) {
    indent(buf);
      buf.append("<Parameter.FieldReferences>\n");
    pushIndent();
      Iterator it = pState.getFieldReferencesCollection().iterator();
      while(it.hasNext()) {
          serializeFieldReference((FieldReferenceState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Parameter.FieldReferences>\n");
    }

    // The mapped type reference can be any of the six type-reference classes handled below. A
    // Fault placed here is written as a Fault element.
    if( pState.getMappedTypeReference() != null ) {
      TypeReferenceState lTypeReferenceState = pState.getMappedTypeReference();
      indent(buf);
      buf.append("<Parameter.MappedTypeReference>\n");
      pushIndent();
          // Same exact-class dispatch as for Field.TypeReference. Keep the two lists in step.
          if(lTypeReferenceState.getClass()==ComplexTypeReferenceState.class)
      {
        serializeComplexTypeReference((ComplexTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTableReferenceState.class)
      {
        serializeConvertedTableReference((ConvertedTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTypeReferenceState.class)
      {
        serializeConvertedTypeReference((ConvertedTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==FaultState.class)
      {
        serializeFault((FaultState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlineComplexTableReferenceState.class)
      {
        serializeInlineComplexTableReference((InlineComplexTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlinePrimitiveTableReferenceState.class)
      {
        serializeInlinePrimitiveTableReference((InlinePrimitiveTableReferenceState) lTypeReferenceState, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Parameter.MappedTypeReference>\n");
    }

    // The SOAP extension parameter comes last and carries isHeader, localname and namespace
    // attributes.
    if( pState.getSoapExtensionParameter() != null ) {
      SoapExtensionParameterState lSoapExtensionParameterState = pState.getSoapExtensionParameter();
      indent(buf);
      buf.append("<Parameter.SoapExtensionParameter>\n");
      pushIndent();
      serializeSoapExtensionParameter(lSoapExtensionParameterState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Parameter.SoapExtensionParameter>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Parameter>\n");
    }
  }

  /**
   * Root serializer for a ProjectConfiguration. It has no optional root attributes, and its only
   * child list is SecurityRoles.
   */
  private void serializeProjectConfiguration(ProjectConfigurationState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<ProjectConfiguration");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.ProjectConfiguration:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

      buf.append(" name=\"" + pState.getName() + "\"");

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);

    // Roles are written in the iteration order of the collection. This method does not sort them.
    if( pState.hasSecurityRole() ) {
    indent(buf);
      buf.append("<ProjectConfiguration.SecurityRoles>\n");
    pushIndent();
      Iterator it = pState.getSecurityRolesCollection().iterator();
      while(it.hasNext()) {
          serializeSecurityRole((SecurityRoleState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</ProjectConfiguration.SecurityRoles>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ProjectConfiguration>\n");
    }
  }

  /**
   * Writes a Property with a name and an optional value, both escaped, and no children. Only
   * Feature.Properties uses it.
   */
  private void serializeProperty(PropertyState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Property");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasValue() ) {
          buf.append(" value=\"");
            escapeXML(buf,pState.getValue());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Property>\n");
    }
  }

  /**
   * Has the same attribute layout as Property under a different element name. It is used by
   * Collection.PropertyItems and InterfaceDescription.GenerationProperties.
   */
  private void serializePropertyItem(PropertyItemState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<PropertyItem");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasValue() ) {
          buf.append(" value=\"");
            escapeXML(buf,pState.getValue());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</PropertyItem>\n");
    }
  }

  /**
   * Writes a ProviderEndpointReference that has only a name. Several endpoint types pass false to
   * reach its empty base chain without writing its tag.
   */
  private void serializeProviderEndpointReference(ProviderEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ProviderEndpointReference");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeEndpointReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ProviderEndpointReference>\n");
    }
  }

  /**
   * Writes an RtVariant: a name, the Variant children, and an optional DtVariant given as a
   * Core.Reference rather than as an embedded DtVariant element.
   */
  private void serializeRtVariant(RtVariantState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<RtVariant");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeVariant(pState, buf, false);
    // A missing DtVariant leaves out the whole RtVariant.DtVariant element, not just the reference
    // inside it.
    if(pState.getDtVariant()!=null) {
      ReferenceManager.Reference lReference = pState.getDtVariant();
      indent(buf);
      buf.append("<RtVariant.DtVariant>\n");
      pushIndent();
      indent(buf);
      buf.append("<Core.Reference");
      // Same elision rule. A DtVariant inside the same object is written with its path only.
      if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
        buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
        buf.append(" name=\"" + lReference.getMDOName() + "\"");
        buf.append(" type=\"" + lReference.getMDOType() + "\"");
      }

      if(!lReference.refersToMDO())
      {
        buf.append(" path=\"" + lReference.getPath() + "\"");
      }
      buf.append("/>\n");
      popIndent();
      indent(buf);
      buf.append("</RtVariant.DtVariant>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</RtVariant>\n");
    }
  }

  /**
   * Writes a SecurityRole with an optional description and the name, then Groups and Users lists,
   * in that order.
   */
  private void serializeSecurityRole(SecurityRoleState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SecurityRole");

       if( pState.hasDescription() ) {
          buf.append(" description=\"");
            escapeXML(buf,pState.getDescription());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    if( pState.hasGroup() ) {
    indent(buf);
      buf.append("<SecurityRole.Groups>\n");
    pushIndent();
      Iterator it = pState.getGroupsCollection().iterator();
      while(it.hasNext()) {
          serializeGroup((GroupState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</SecurityRole.Groups>\n");
    }

    if( pState.hasUser() ) {
    indent(buf);
      buf.append("<SecurityRole.Users>\n");
    pushIndent();
      Iterator it = pState.getUsersCollection().iterator();
      while(it.hasNext()) {
          serializeUser((UserState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</SecurityRole.Users>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SecurityRole>\n");
    }
  }

  /**
   * Writes a ServerProxyEndpointReference with five possible attributes: beanName, moduleName,
   * name, namespace and srServiceInterfaceName. Its only child is the ServiceEndpointInterface
   * written by the EJB serializer.
   */
  private void serializeServerProxyEndpointReference(ServerProxyEndpointReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ServerProxyEndpointReference");

       if( pState.hasBeanName() ) {
          buf.append(" beanName=\"");
            escapeXML(buf,pState.getBeanName());
          buf.append("\"");
       }

       if( pState.hasModuleName() ) {
          buf.append(" moduleName=\"");
            escapeXML(buf,pState.getModuleName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       // namespace and srServiceInterfaceName come after name, so all five attributes stay in
       // alphabetical order.
       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }

       if( pState.hasSrServiceInterfaceName() ) {
          buf.append(" srServiceInterfaceName=\"");
            escapeXML(buf,pState.getSrServiceInterfaceName());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // The EJB serializer runs with the flag false, so beanName and moduleName appear only on this
    // ServerProxyEndpointReference tag. The EJB ServiceEndpointInterface child is still written
    // inside it.
    serializeEjbEndpointReference(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ServerProxyEndpointReference>\n");
    }
  }

  /**
   * Root serializer for a Service. It has no optional root attributes, and after the annotations
   * it holds at most one InterfaceDescription.
   */
  private void serializeService(ServiceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<Service");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.Service:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

      buf.append(" name=\"" + pState.getName() + "\"");

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);

    // InterfaceDescription is the only possible child of Service. A null value gives an empty
    // Service element.
    if( pState.getInterfaceDescription() != null ) {
      InterfaceDescriptionState lInterfaceDescriptionState = pState.getInterfaceDescription();
      indent(buf);
      buf.append("<Service.InterfaceDescription>\n");
      pushIndent();
      serializeInterfaceDescription(lInterfaceDescriptionState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Service.InterfaceDescription>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Service>\n");
    }
  }

  /**
   * Root serializer for a ServiceCollection. It is laid out like ConsumerCollection, but without
   * deployable, and with a Services list instead of Consumers.
   */
  private void serializeServiceCollection(ServiceCollectionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<ServiceCollection");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.ServiceCollection:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

      // guid is optional and escaped, and it comes before name, as in ConsumerCollection.
      if( pState.hasGuid() ) {
          buf.append(" guid=\"");
            escapeXML(buf,pState.getGuid());
          buf.append("\"");
      }

      buf.append(" name=\"" + pState.getName() + "\"");

      if(pState.hasOutsideIn()) {
        buf.append(" outsideIn=\"" + pState.getOutsideIn() + "\"");
      }

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);
    // As in ConsumerCollection, the shared Collection groups come right after the annotations and
    // before the type-specific list.
    serializeCollection(pState, buf, false);

    if( pState.hasService() ) {
    indent(buf);
      buf.append("<ServiceCollection.Services>\n");
    pushIndent();
      // Each service is written as a Core.Reference pointer. Like consumers in ConsumerCollection,
      // the referenced service's content is not embedded.
      Iterator it = pState.getServicesCollection().iterator();
      while(it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          indent(buf);
          buf.append("<Core.Reference");
          // Same elision rule as in the other Core.Reference writers.
          if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" +lReference.getMDOName() + "\"");
            buf.append(" type=\"" +lReference.getMDOType() + "\"");
          }

          if(!lReference.refersToMDO())
          {
            buf.append(" path=\"" + lReference.getPath() + "\"");
          }
          buf.append("/>\n");
      }
    popIndent();
    indent(buf);
      buf.append("</ServiceCollection.Services>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ServiceCollection>\n");
    }
  }

  /**
   * Writes a ServiceEndpointInterfaceFeatureSet that has only a name, with its Features group from
   * serializeFeatureSet. Variant holds at most one.
   */
  private void serializeServiceEndpointInterfaceFeatureSet(ServiceEndpointInterfaceFeatureSetState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<ServiceEndpointInterfaceFeatureSet");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeFeatureSet(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</ServiceEndpointInterfaceFeatureSet>\n");
    }
  }

  /**
   * Writes a SoapActionsFeatureSet that has only a name, with its Features group. WebService lists
   * these under SoapActionsFeatureSet.
   */
  private void serializeSoapActionsFeatureSet(SoapActionsFeatureSetState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapActionsFeatureSet");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeFeatureSet(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapActionsFeatureSet>\n");
    }
  }

  /**
   * Writes a SoapExtRuntimeClass with a name and an optional serializer attribute, and no
   * children.
   */
  private void serializeSoapExtRuntimeClass(SoapExtRuntimeClassState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtRuntimeClass");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasSerializer() ) {
          buf.append(" serializer=\"");
            escapeXML(buf,pState.getSerializer());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtRuntimeClass>\n");
    }
  }

  /**
   * Writes a SoapExtensionConvertedTypeRef with an optional isAttribute and the name. Its base
   * AbstractExtension serializer is empty, so it has no children.
   */
  private void serializeSoapExtensionConvertedTypeRef(SoapExtensionConvertedTypeRefState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionConvertedTypeRef");

       if(pState.hasIsAttribute()) {
        buf.append(" isAttribute=\"" + pState.getIsAttribute() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeAbstractExtension(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionConvertedTypeRef>\n");
    }
  }

  /**
   * Writes a SoapExtensionFunction whose attributes SOAPRequestName, SOAPResponseName, localname,
   * name and namespace are ordered with uppercase names first, as a plain character-code sort
   * would place them.
   */
  private void serializeSoapExtensionFunction(SoapExtensionFunctionState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionFunction");

       if( pState.hasSOAPRequestName() ) {
          buf.append(" SOAPRequestName=\"");
            escapeXML(buf,pState.getSOAPRequestName());
          buf.append("\"");
       }

       if( pState.hasSOAPResponseName() ) {
          buf.append(" SOAPResponseName=\"");
            escapeXML(buf,pState.getSOAPResponseName());
          buf.append("\"");
       }

       if( pState.hasLocalname() ) {
          buf.append(" localname=\"");
            escapeXML(buf,pState.getLocalname());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // The namespace serializer runs with false, so its localname and namespace attributes are not
    // repeated in a nested tag. They appear only on this element, and no children are added.
    serializeSoapExtensionNamespace(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionFunction>\n");
    }
  }

  /**
   * Writes a SoapExtensionNamespace with localname, name and namespace. The function, parameter,
   * type and VI extensions call it with false to reach its empty base.
   */
  private void serializeSoapExtensionNamespace(SoapExtensionNamespaceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionNamespace");

       if( pState.hasLocalname() ) {
          buf.append(" localname=\"");
            escapeXML(buf,pState.getLocalname());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeAbstractExtension(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionNamespace>\n");
    }
  }

  /**
   * Writes a SoapExtensionParameter with isHeader, localname, name and namespace attributes, and
   * no children.
   */
  private void serializeSoapExtensionParameter(SoapExtensionParameterState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionParameter");

       if(pState.hasIsHeader()) {
        buf.append(" isHeader=\"" + pState.getIsHeader() + "\"");
       }

       if( pState.hasLocalname() ) {
          buf.append(" localname=\"");
            escapeXML(buf,pState.getLocalname());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeSoapExtensionNamespace(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionParameter>\n");
    }
  }

  /**
   * Writes a SoapExtensionStructure with a name and an optional unorderedFields, and no children.
   * Structure holds at most one.
   */
  private void serializeSoapExtensionStructure(SoapExtensionStructureState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionStructure");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if(pState.hasUnorderedFields()) {
        buf.append(" unorderedFields=\"" + pState.getUnorderedFields() + "\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeAbstractExtension(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionStructure>\n");
    }
  }

  /**
   * Writes a SoapExtensionTable with an optional itemLabel and the name, and no children. Both
   * Table and ConvertedTableReference can hold one.
   */
  private void serializeSoapExtensionTable(SoapExtensionTableState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionTable");

       if( pState.hasItemLabel() ) {
          buf.append(" itemLabel=\"");
            escapeXML(buf,pState.getItemLabel());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeAbstractExtension(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionTable>\n");
    }
  }

  /**
   * Writes a SoapExtensionType with localname, name and namespace, and no children.
   * Type.SoapExtensionType holds it for any type.
   */
  private void serializeSoapExtensionType(SoapExtensionTypeState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionType");

       if( pState.hasLocalname() ) {
          buf.append(" localname=\"");
            escapeXML(buf,pState.getLocalname());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeSoapExtensionNamespace(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionType>\n");
    }
  }

  /**
   * Writes a SoapExtensionVI with localname, name, namespace and an optional useNamespaces flag,
   * and no children.
   */
  private void serializeSoapExtensionVI(SoapExtensionVIState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<SoapExtensionVI");

       if( pState.hasLocalname() ) {
          buf.append(" localname=\"");
            escapeXML(buf,pState.getLocalname());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasNamespace() ) {
          buf.append(" namespace=\"");
            escapeXML(buf,pState.getNamespace());
          buf.append("\"");
       }

       if(pState.hasUseNamespaces()) {
        buf.append(" useNamespaces=\"" + pState.getUseNamespaces() + "\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeSoapExtensionNamespace(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</SoapExtensionVI>\n");
    }
  }

  /**
   * Writes a Structure: isAbstract, isInterface, name, parentTypeName and qualifier attributes,
   * then the Type children, a Fields list and an optional SoapExtensionStructure.
   */
  private void serializeStructure(StructureState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Structure");

       if(pState.hasIsAbstract()) {
        buf.append(" isAbstract=\"" + pState.getIsAbstract() + "\"");
       }

       if(pState.hasIsInterface()) {
        buf.append(" isInterface=\"" + pState.getIsInterface() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasParentTypeName() ) {
          buf.append(" parentTypeName=\"");
            escapeXML(buf,pState.getParentTypeName());
          buf.append("\"");
       }

       if( pState.hasQualifier() ) {
          buf.append(" qualifier=\"");
            escapeXML(buf,pState.getQualifier());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // The Type children go first, so Original, SoapExtensionType and ParentTypes appear before the
    // field list.
    serializeType(pState, buf, false);

    if( pState.hasField() ) {
    indent(buf);
      buf.append("<Structure.Fields>\n");
    pushIndent();
      Iterator it = pState.getFieldsCollection().iterator();
      while(it.hasNext()) {
          serializeField((FieldState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Structure.Fields>\n");
    }

    if( pState.getSoapExtensionStructure() != null ) {
      SoapExtensionStructureState lSoapExtensionStructureState = pState.getSoapExtensionStructure();
      indent(buf);
      buf.append("<Structure.SoapExtensionStructure>\n");
      pushIndent();
      serializeSoapExtensionStructure(lSoapExtensionStructureState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Structure.SoapExtensionStructure>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Structure>\n");
    }
  }

  /**
   * Writes a Table with the same five attributes as Structure, then the Type children, an optional
   * LineType dispatched by exact class, and an optional SoapExtensionTable.
   */
  private void serializeTable(TableState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Table");

       if(pState.hasIsAbstract()) {
        buf.append(" isAbstract=\"" + pState.getIsAbstract() + "\"");
       }

       if(pState.hasIsInterface()) {
        buf.append(" isInterface=\"" + pState.getIsInterface() + "\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasParentTypeName() ) {
          buf.append(" parentTypeName=\"");
            escapeXML(buf,pState.getParentTypeName());
          buf.append("\"");
       }

       if( pState.hasQualifier() ) {
          buf.append(" qualifier=\"");
            escapeXML(buf,pState.getQualifier());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    serializeType(pState, buf, false);
    // A table's row type can be any of the six type-reference classes, so the same dispatch chain
    // used for Field and Parameter is repeated here.
    if( pState.getLineType() != null ) {
      TypeReferenceState lTypeReferenceState = pState.getLineType();
      indent(buf);
      buf.append("<Table.LineType>\n");
      pushIndent();
          // Same exact-class dispatch as for Field.TypeReference. Keep the three lists in step.
          if(lTypeReferenceState.getClass()==ComplexTypeReferenceState.class)
      {
        serializeComplexTypeReference((ComplexTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTableReferenceState.class)
      {
        serializeConvertedTableReference((ConvertedTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==ConvertedTypeReferenceState.class)
      {
        serializeConvertedTypeReference((ConvertedTypeReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==FaultState.class)
      {
        serializeFault((FaultState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlineComplexTableReferenceState.class)
      {
        serializeInlineComplexTableReference((InlineComplexTableReferenceState) lTypeReferenceState, buf, true);
      }
      else if(lTypeReferenceState.getClass()==InlinePrimitiveTableReferenceState.class)
      {
        serializeInlinePrimitiveTableReference((InlinePrimitiveTableReferenceState) lTypeReferenceState, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Table.LineType>\n");
    }

    if( pState.getSoapExtensionTable() != null ) {
      SoapExtensionTableState lSoapExtensionTableState = pState.getSoapExtensionTable();
      indent(buf);
      buf.append("<Table.SoapExtensionTable>\n");
      pushIndent();
      serializeSoapExtensionTable(lSoapExtensionTableState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Table.SoapExtensionTable>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Table>\n");
    }
  }

  /**
   * Writes the children shared by all types. It never writes a tag of its own, so the flag has no
   * effect.
   */
  private void serializeType(TypeState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {

    // Original is written first among the Type children, before SoapExtensionType and ParentTypes.
    if( pState.getOriginal() != null ) {
      ComplexTypeReferenceState lComplexTypeReferenceState = pState.getOriginal();
      indent(buf);
      buf.append("<Type.Original>\n");
      pushIndent();
          // Only ComplexTypeReference and Fault are possible values of Original. Any other class
          // leaves the wrapper empty.
          if(lComplexTypeReferenceState.getClass()==ComplexTypeReferenceState.class)
      {
        // No cast is needed in this branch because the variable is already declared as
        // ComplexTypeReferenceState. The Fault branch does need one.
        serializeComplexTypeReference(lComplexTypeReferenceState, buf, true);
      }
      else if(lComplexTypeReferenceState.getClass()==FaultState.class)
      {
        serializeFault((FaultState) lComplexTypeReferenceState, buf, true);
      }
      popIndent();
      indent(buf);
      buf.append("</Type.Original>\n");
    }

    // The SOAP extension type is written through serializeSoapExtensionType with its own tag
    // inside the wrapper.
    if( pState.getSoapExtensionType() != null ) {
      SoapExtensionTypeState lSoapExtensionTypeState = pState.getSoapExtensionType();
      indent(buf);
      buf.append("<Type.SoapExtensionType>\n");
      pushIndent();
      serializeSoapExtensionType(lSoapExtensionTypeState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Type.SoapExtensionType>\n");
    }

    // Parent types are written as Core.Reference pointers, not embedded types. A type hierarchy
    // therefore never recurses through this method.
    if( pState.hasParentType() ) {
    indent(buf);
      buf.append("<Type.ParentTypes>\n");
    pushIndent();
      Iterator it = pState.getParentTypesCollection().iterator();
      while(it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          indent(buf);
          buf.append("<Core.Reference");
          // Same elision rule. A parent type inside this object is written with its path only.
          if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
            buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
            buf.append(" name=\"" +lReference.getMDOName() + "\"");
            buf.append(" type=\"" +lReference.getMDOType() + "\"");
          }

          if(!lReference.refersToMDO())
          {
            buf.append(" path=\"" + lReference.getPath() + "\"");
          }
          buf.append("/>\n");
      }
    popIndent();
    indent(buf);
      buf.append("</Type.ParentTypes>\n");
    }
  }

  /**
   * Intentionally empty. Type references that add nothing are written as their tag and attributes
   * only.
   */
  private void serializeTypeReference(TypeReferenceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    /*no code to generate*/
  }

  /**
   * Writes a UDDITModelPublication with an optional inquiryUrl, the name and an optional
   * publishUrl, all escaped, and no children.
   */
  private void serializeUDDITModelPublication(UDDITModelPublicationState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<UDDITModelPublication");

       if( pState.hasInquiryUrl() ) {
          buf.append(" inquiryUrl=\"");
            escapeXML(buf,pState.getInquiryUrl());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasPublishUrl() ) {
          buf.append(" publishUrl=\"");
            escapeXML(buf,pState.getPublishUrl());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</UDDITModelPublication>\n");
    }
  }

  /**
   * Writes a User element that has only a name. SecurityRole lists these under Users.
   */
  private void serializeUser(UserState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<User");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</User>\n");
    }
  }

  /**
   * Both callers, DtVariant and RtVariant, pass false, so the Variant tag itself is never written.
   * Only the OperationFeatureSets group and the ServiceEndpointInterfaceFeatureSet appear, inside
   * the caller's element.
   */
  private void serializeVariant(VariantState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Variant");

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");
    buf.append(">\n");
    pushIndent();
    }

    if( pState.hasOperationFeatureSet() ) {
    indent(buf);
      buf.append("<Variant.OperationFeatureSets>\n");
    pushIndent();
      Iterator it = pState.getOperationFeatureSetsCollection().iterator();
      while(it.hasNext()) {
          serializeOperationFeatureSet((OperationFeatureSetState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</Variant.OperationFeatureSets>\n");
    }

    if( pState.getServiceEndpointInterfaceFeatureSet() != null ) {
      ServiceEndpointInterfaceFeatureSetState lServiceEndpointInterfaceFeatureSetState = pState.getServiceEndpointInterfaceFeatureSet();
      indent(buf);
      buf.append("<Variant.ServiceEndpointInterfaceFeatureSet>\n");
      pushIndent();
      serializeServiceEndpointInterfaceFeatureSet(lServiceEndpointInterfaceFeatureSetState, buf, true);
      popIndent();
      indent(buf);
      buf.append("</Variant.ServiceEndpointInterfaceFeatureSet>\n");
    }

    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Variant>\n");
    }
  }

  /**
   * Root serializer for a WebService. Besides the shared root attributes it adds an optional
   * contextRoot and servletTimeout. Its children are OperationFeatureSets, RtVariants,
   * SoapActionsFeatureSet and an optional Service reference.
   */
  private void serializeWebService(WebServiceState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {
    buf.append("<!-- MetaDataAPI generated on: Wednesday, September 16, 2015 8:17:51 PM CEST -->\n");
      indent(buf);
      buf.append("<WebService");

      buf.append(" xmlns=\"http://xml.sap.com/2002/10/metamodel/ws\"");
      buf.append(" xmlns:IDX=\"urn:sap.com:WebServices.WebService:1.0\"");
      buf.append(" mmRelease=\"7.00\"");
      buf.append(" mmVersion=\"1.0\"");
      buf.append(" mmTimestamp=\"1442427471949\"");
      int version = ( (MainDevelopmentObjectState) pState).getVersion();
      if(version > 0)
      {
        buf.append(" version=\"" + version + "\"");
      }

       // contextRoot is escaped and comes before name, while the root name itself is concatenated.
       if( pState.hasContextRoot() ) {
          buf.append(" contextRoot=\"");
            escapeXML(buf,pState.getContextRoot());
          buf.append("\"");
       }

      buf.append(" name=\"" + pState.getName() + "\"");

       // servletTimeout is concatenated directly and sits between name and package, unlike the
       // other optional root attributes, which come before name.
       if(pState.hasServletTimeout()) {
        buf.append(" servletTimeout=\"" + pState.getServletTimeout() + "\"");
       }

      buf.append(" package=\"" + ( (MainDevelopmentObjectState) pState).getPackage() + "\"");

      buf.append(" masterLanguage=\"" + pState.getMasterLanguage() + "\"");
    buf.append(">\n");
    pushIndent();
    }
    serializeMetamodelAnnotations(pState, buf);

    if( pState.hasOperationFeatureSet() ) {
    indent(buf);
      buf.append("<WebService.OperationFeatureSets>\n");
    pushIndent();
      Iterator it = pState.getOperationFeatureSetsCollection().iterator();
      while(it.hasNext()) {
          serializeOperationFeatureSet((OperationFeatureSetState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</WebService.OperationFeatureSets>\n");
    }

    if( pState.hasRtVariant() ) {
    indent(buf);
      buf.append("<WebService.RtVariants>\n");
    pushIndent();
      Iterator it = pState.getRtVariantsCollection().iterator();
      while(it.hasNext()) {
          serializeRtVariant((RtVariantState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</WebService.RtVariants>\n");
    }

    // The element name is SoapActionsFeatureSet, singular, even though it can hold several feature
    // sets.
    if( pState.hasSoapActionsFeatureset() ) {
    indent(buf);
      buf.append("<WebService.SoapActionsFeatureSet>\n");
    pushIndent();
      Iterator it = pState.getSoapActionsFeatureSetCollection().iterator();
      while(it.hasNext()) {
          serializeSoapActionsFeatureSet((SoapActionsFeatureSetState) it.next(), buf, true);
      }
    popIndent();
    indent(buf);
      buf.append("</WebService.SoapActionsFeatureSet>\n");
    }

    // The Service reference comes last among the WebService children, after the feature sets and
    // runtime variants.
    if(pState.getService()!=null) {
       ReferenceManager.Reference lReference = pState.getService();
       indent(buf);
       buf.append("<WebService.Service>\n");
       pushIndent();
       indent(buf);
       buf.append("<Core.Reference");
       // Same elision rule. The attributes appear whenever the service lies in another object or
       // the reference points at a whole object.
       if(!lReference.getMDOName().equals(mMDOName) || !lReference.getMDOPackage().equals(mMDOPackage) || lReference.getMDOType() != mMDOType || lReference.refersToMDO()){
         buf.append(" package=\"" + lReference.getMDOPackage() + "\"");
         buf.append(" name=\"" + lReference.getMDOName() + "\"");
         buf.append(" type=\"" + lReference.getMDOType() + "\"");
       }

       if(!lReference.refersToMDO())
       {
         buf.append(" path=\"" + lReference.getPath() + "\"");
       }
       buf.append("/>\n");
       popIndent();
       indent(buf);
       buf.append("</WebService.Service>\n");
     }
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</WebService>\n");
    }
  }

  /**
   * Writes a Wsdl element with the same three attributes as File, an optional displayName, the
   * name and an optional relativeLocation, and no children. Collection.ReferencedFiles holds it
   * alongside File.
   */
  private void serializeWsdl(WsdlState pState, StringBuilder buf, boolean pWithEnclosingElements)
  {
    if(pWithEnclosingElements) {

      indent(buf);
      buf.append("<Wsdl");

       if( pState.hasDisplayName() ) {
          buf.append(" displayName=\"");
            escapeXML(buf,pState.getDisplayName());
          buf.append("\"");
       }

      buf.append(" name=\"");
      escapeXML(buf,pState.getName());
      buf.append("\"");

       if( pState.hasRelativeLocation() ) {
          buf.append(" relativeLocation=\"");
            escapeXML(buf,pState.getRelativeLocation());
          buf.append("\"");
       }
    buf.append(">\n");
    pushIndent();
    }
    // File contributes no children, so a Wsdl holds only its attributes. They are repeated here
    // because the File tag is suppressed.
    serializeFile(pState, buf, false);
    if(pWithEnclosingElements) {
    popIndent();

    indent(buf);
      buf.append("</Wsdl>\n");
    }
  }

}
