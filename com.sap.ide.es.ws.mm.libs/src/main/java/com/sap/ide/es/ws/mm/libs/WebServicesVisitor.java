/*
 * Gives a do-nothing implementation of the model visitor, with one visit method for each
 * WebServices element type named here and an empty body in each. A subclass overrides only the
 * methods for the element types it must handle and inherits silent no-ops for all the rest. None
 * of these methods calls another visit method or reads its argument, so visiting a parent element
 * never reaches its children here, and a null argument does nothing. Any walk through nested
 * elements must come from the overriding code or from whoever calls these methods.
 */
package com.sap.ide.es.ws.mm.libs;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.project.Group;
import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.project.SecurityRole;
import com.sap.ide.es.ws.mm.libs.configuration.project.User;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.endpointreferences.AbapFunctionModuleReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ClassEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ConsumerJAXRPCProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ParEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ServerProxyEndpointReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.FieldReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtRuntimeClass;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionConvertedTypeRef;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionNamespace;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionStructure;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Elementary;
import com.sap.ide.es.ws.mm.libs.types.ExtendedElementary;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.es.ws.mm.libs.util.PropertyItem;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.metamodel.general.MetamodelVisitor;

/**
 * This class implements an empty MetaModel Visitor for the
 * model type WebServices.
 */
public class WebServicesVisitor implements MetamodelVisitor {

	/**
	 * The endpoint reference kinds, such as ABAP function module, class, EJB, PAR, consumer,
	 * JAX-RPC proxy, provider and server proxy, each have a separate no-op, so a subclass that
	 * must react to all of them has to override each method on its own.
	 */
	public void visitAbapFunctionModuleReference(AbapFunctionModuleReference _abapFunctionModuleReference) {
	}

	public void visitClassEndpointReference(ClassEndpointReference _classEndpointReference) {
	}

	public void visitComplexTypeReference(ComplexTypeReference _complexTypeReference) {
	}

	/**
	 * Visiting a Consumer calls nothing else, so a subclass that overrides only the endpoint
	 * reference or configuration methods will not see elements reached from a consumer unless they
	 * are visited by separate calls.
	 */
	public void visitConsumer(Consumer _consumer) {
	}

	public void visitConsumerCollection(ConsumerCollection _consumerCollection) {
	}

	public void visitConsumerConfiguration(ConsumerConfiguration _consumerConfiguration) {
	}

	public void visitConsumerEndpointReference(ConsumerEndpointReference _consumerEndpointReference) {
	}

	public void visitConsumerJAXRPCProxyEndpointReference(ConsumerJAXRPCProxyEndpointReference _consumerJAXRPCProxyEndpointReference) {
	}

	public void visitConvertedTableReference(ConvertedTableReference _convertedTableReference) {
	}

	public void visitConvertedTypeReference(ConvertedTypeReference _convertedTypeReference) {
	}

	public void visitDefaultValue(DefaultValue _defaultValue) {
	}

	public void visitDocumentation(Documentation _documentation) {
	}

	/**
	 * visitDtVariant, visitRtVariant and visitVariant are independent and none forwards to
	 * another, so the same handling for every variant kind means overriding all three.
	 */
	public void visitDtVariant(DtVariant _dtVariant) {
	}

	public void visitEjbEndpointReference(EjbEndpointReference _ejbEndpointReference) {
	}

	public void visitElementary(Elementary _elementary) {
	}

	public void visitExtendedElementary(ExtendedElementary _extendedElementary) {
	}

	public void visitFault(Fault _fault) {
	}

	public void visitFeature(Feature _feature) {
	}

	public void visitField(Field _field) {
	}

	public void visitFieldReference(FieldReference _fieldReference) {
	}

	/**
	 * Because Wsdl extends File, a Wsdl can also arrive here through a File-typed argument, yet
	 * visitFile and visitWsdl are separate methods and neither calls the other.
	 */
	public void visitFile(File _file) {
	}

	public void visitFunction(Function _function) {
	}

	public void visitGroup(Group _group) {
	}

	public void visitInlineComplexTableReference(InlineComplexTableReference _inlineComplexTableReference) {
	}

	public void visitInlinePrimitiveTableReference(InlinePrimitiveTableReference _inlinePrimitiveTableReference) {
	}

	/**
	 * Visiting an interface description does not call visitFunction, visitParameter, visitFault or
	 * visitDefaultValue, so each of those element types is handled only when it is passed to its
	 * own method.
	 */
	public void visitInterfaceDescription(InterfaceDescription _interfaceDescription) {
	}

	public void visitJavaClass(JavaClass _javaClass) {
	}

	public void visitJavaInterface(JavaInterface _javaInterface) {
	}

	public void visitOperationFeatureSet(OperationFeatureSet _operationFeatureSet) {
	}

	public void visitParEndpointReference(ParEndpointReference _parEndpointReference) {
	}

	public void visitParameter(Parameter _parameter) {
	}

	/**
	 * The project configuration method and the Group, SecurityRole and User methods are all
	 * separate no-ops, so overriding visitProjectConfiguration alone leaves groups, roles and
	 * users unhandled.
	 */
	public void visitProjectConfiguration(ProjectConfiguration _projectConfiguration) {
	}

	public void visitProperty(Property _property) {
	}

	public void visitPropertyItem(PropertyItem _propertyItem) {
	}

	public void visitProviderEndpointReference(ProviderEndpointReference _providerEndpointReference) {
	}

	public void visitRtVariant(RtVariant _rtVariant) {
	}

	public void visitSecurityRole(SecurityRole _securityRole) {
	}

	public void visitServerProxyEndpointReference(ServerProxyEndpointReference _serverProxyEndpointReference) {
	}

	public void visitService(Service _service) {
	}

	public void visitServiceCollection(ServiceCollection _serviceCollection) {
	}

	public void visitServiceEndpointInterfaceFeatureSet(ServiceEndpointInterfaceFeatureSet _serviceEndpointInterfaceFeatureSet) {
	}

	public void visitSoapActionsFeatureSet(SoapActionsFeatureSet _soapActionsFeatureSet) {
	}

	/**
	 * The SOAP extension methods that follow, for runtime class, converted type ref, function,
	 * namespace, parameter, structure, table, type and VI, are separate no-ops with no shared
	 * fallback, so each kind a subclass needs must be overridden by name.
	 */
	public void visitSoapExtRuntimeClass(SoapExtRuntimeClass _soapExtRuntimeClass) {
	}

	public void visitSoapExtensionConvertedTypeRef(SoapExtensionConvertedTypeRef _soapExtensionConvertedTypeRef) {
	}

	public void visitSoapExtensionFunction(SoapExtensionFunction _soapExtensionFunction) {
	}

	public void visitSoapExtensionNamespace(SoapExtensionNamespace _soapExtensionNamespace) {
	}

	public void visitSoapExtensionParameter(SoapExtensionParameter _soapExtensionParameter) {
	}

	public void visitSoapExtensionStructure(SoapExtensionStructure _soapExtensionStructure) {
	}

	public void visitSoapExtensionTable(SoapExtensionTable _soapExtensionTable) {
	}

	public void visitSoapExtensionType(SoapExtensionType _soapExtensionType) {
	}

	public void visitSoapExtensionVI(SoapExtensionVI _soapExtensionVI) {
	}

	/**
	 * visitStructure, visitTable, visitField and visitElementary do not call one another, so a
	 * structure's handling never reaches its fields by itself.
	 */
	public void visitStructure(Structure _structure) {
	}

	public void visitTable(Table _table) {
	}

	public void visitUDDITModelPublication(UDDITModelPublication _uDDITModelPublication) {
	}

	public void visitUser(User _user) {
	}

	public void visitVariant(Variant _variant) {
	}

	public void visitWebService(WebService _webService) {
	}

	/**
	 * A Wsdl given to this method is not passed on to visitFile, so a subclass that handles files
	 * through visitFile alone will skip Wsdl documents delivered here.
	 */
	public void visitWsdl(Wsdl _wsdl) {
	}

}
