/*
 * Declares a visitor with one public, empty handler per metamodel element type, covering
 * components, controllers and their contexts, views and UI elements, navigation, viewsets, models
 * and their settings, configuration objects, framework and UI element library definitions, and
 * project settings. Every handler takes the element as its only parameter and returns nothing, and
 * the class declares no fields, so no state is shared and no call order is required. Each handler
 * has a distinct name, so the caller picks the handler by naming it, and a subclass changes
 * behaviour only for the names it overrides.
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Validator;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Message;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerProperty;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.FieldGroup;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassEventHandler;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.ide.metamodel.webdynpro.component.BackendOperation;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfigurationMapping;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ForeignConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkMethod;
import com.sap.ide.metamodel.webdynpro.framework.GenerationInfo;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOptionDefinition;
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;
import com.sap.ide.metamodel.webdynpro.project.EngineParameters;
import com.sap.ide.metamodel.webdynpro.project.UIElementProfileReference;
import com.sap.ide.metamodel.webdynpro.text.UIText;

/**
 * Base visitor for the Web Dynpro metamodel: every visit method has an empty body, so a subclass
 * overrides only the element types it handles and every other type is passed over without effect.
 * Because of this, adding an abstract method or a body that does work here changes every existing
 * subclass that relies on the default.
 */
public class WebDynproVisitor extends CommonVisitor {

	/**
	 * Passing null here has no effect, as with every handler in this class, because no body reads
	 * its argument; an override that dereferences the element has to decide for itself how to
	 * treat null.
	 */
	public void visitAccessibilityInfo(AccessibilityInfo element) {
	}

	/**
	 * Action and UIElementEventBinding each have their own handler, and neither calls the other,
	 * so an override that needs both sides of an event binding must implement both.
	 */
	public void visitAction(Action element) {
	}

	/**
	 * A subclass that checks ApplicationProperty elements against ApplicationPropertyDefinition
	 * elements must override both handlers and pair the elements itself, since neither handler
	 * calls the other.
	 */
	public void visitApplicationProperty(ApplicationProperty element) {
	}

	public void visitApplicationPropertyDefinition(
			ApplicationPropertyDefinition element) {
	}

	/**
	 * Visiting a definition set reaches no single definition; visitApplicationPropertyDefinition
	 * runs only when called on its own.
	 */
	public void visitApplicationPropertyDefinitionSet(
			ApplicationPropertyDefinitionSet element) {
	}

	/**
	 * BackendOperation and BackendResource have unrelated handlers; overriding one leaves the
	 * other a no-op.
	 */
	public void visitBackendOperation(BackendOperation element) {
	}

	public void visitBackendResource(BackendResource element) {
	}

	/**
	 * Visiting BusinessGraphics does not reach visitSeries, visitSimpleSeries, visitCategory or
	 * visitPoint; each of those runs only when called separately.
	 */
	public void visitBusinessGraphics(BusinessGraphics element) {
	}

	/**
	 * visitButton and visitToolBarButton are distinct names, so a subclass that handles buttons in
	 * both places overrides both.
	 */
	public void visitButton(Button element) {
	}

	/**
	 * visitCalculatedAttributeMethod, visitCalculatedAttributeProvider and visitControllerMethod
	 * do not forward to one another, so an override of one covers only that type.
	 */
	public void visitCalculatedAttributeMethod(CalculatedAttributeMethod element) {
	}

	public void visitCalculatedAttributeProvider(
			CalculatedAttributeProvider element) {
	}

	public void visitCaption(Caption element) {
	}

	public void visitCategory(Category element) {
	}

	/**
	 * Overriding visitCheckBox does not cover visitCheckBoxGroup, and visiting a group does not
	 * visit single check boxes.
	 */
	public void visitCheckBox(CheckBox element) {
	}

	public void visitCheckBoxGroup(CheckBoxGroup element) {
	}

	/**
	 * visitCompUsgConfiguration does not call visitCompUsgConfigurationMapping, so a mapping is
	 * handled only when it is visited itself.
	 */
	public void visitCompUsgConfiguration(CompUsgConfiguration element) {
	}

	public void visitCompUsgConfigurationMapping(CompUsgConfigurationMapping element) {
	}

	/**
	 * Visiting a component does not descend into its controllers, views or windows here; any
	 * traversal of children has to be supplied by whatever drives the visitor.
	 */
	public void visitComponent(Component element) {
	}

	/**
	 * Distinct from visitControllerUsage and visitComponentUsage; an override of any one of these
	 * three leaves the other two empty.
	 */
	public void visitComponentControllerUsage(ComponentControllerUsage element) {
	}

	/**
	 * The interface definition and its implementation have separate handlers, so relating an
	 * implementation to the definition it implements is left to an override.
	 */
	public void visitComponentInterfaceDefinition(
			ComponentInterfaceDefinition element) {
	}

	public void visitComponentInterfaceImplementation(
			ComponentInterfaceImplementation element) {
	}

	public void visitComponentUsage(ComponentUsage element) {
	}

	/**
	 * Visiting a usage group does not visit the ComponentUsage elements it may hold;
	 * visitComponentUsage is a separate call.
	 */
	public void visitComponentUsageGroup(ComponentUsageGroup element) {
	}

	/**
	 * ConfigAggregation and ConfigAssociation get separate handlers, so a subclass walking
	 * configuration links overrides both.
	 */
	public void visitConfigAggregation(ConfigAggregation element) {
	}

	public void visitConfigAssociation(ConfigAssociation element) {
	}

	/**
	 * This general attribute handler is not reached from visitContextModelAttribute or
	 * visitContextValueAttribute, so shared attribute logic has to be called from each of those
	 * overrides.
	 */
	public void visitContextAttribute(ContextAttribute element) {
	}

	/**
	 * A mapping is visited apart from the node or attribute it maps; visitContextElementMapping
	 * does not call any context node or attribute handler.
	 */
	public void visitContextElementMapping(ContextElementMapping element) {
	}

	public void visitContextModelAttribute(ContextModelAttribute element) {
	}

	public void visitContextModelNode(ContextModelNode element) {
	}

	/**
	 * The general node handler is not reached from visitContextModelNode, visitContextValueNode or
	 * visitContextRecursionNode; each of these runs alone.
	 */
	public void visitContextNode(ContextNode element) {
	}

	public void visitContextRecursionNode(ContextRecursionNode element) {
	}

	public void visitContextValueAttribute(ContextValueAttribute element) {
	}

	public void visitContextValueNode(ContextValueNode element) {
	}

	/**
	 * Visiting a controller does not visit its methods, properties, event handlers, usages or
	 * context; those handlers run only through separate calls.
	 */
	public void visitController(Controller element) {
	}

	public void visitControllerEventHandler(ControllerEventHandler element) {
	}

	public void visitControllerMethod(ControllerMethod element) {
	}

	public void visitControllerProperty(ControllerProperty element) {
	}

	public void visitControllerUsage(ControllerUsage element) {
	}

	/**
	 * CustomEvent and FrameworkEvent have separate handlers, so code treating all events alike
	 * overrides both.
	 */
	public void visitCustomEvent(CustomEvent element) {
	}

	/**
	 * visitCustomException, visitErrorHandler and visitValidator are unrelated no-ops; none is
	 * invoked from a controller or method handler here.
	 */
	public void visitCustomException(CustomException element) {
	}

	/**
	 * DimensionedViewArea has its own handler apart from visitViewArea, and neither forwards to
	 * the other.
	 */
	public void visitDimensionedViewArea(DimensionedViewArea element) {
	}

	/**
	 * Handled apart from visitViewsetProperty; an override of one does not cover dimensioned
	 * properties or the reverse.
	 */
	public void visitDimensionedViewsetProperty(
			DimensionedViewsetProperty element) {
	}

	/**
	 * visitDropDownByIndex and visitToolBarDropDownByIndex are separate, so drop-downs inside
	 * toolbars are not covered by overriding this one.
	 */
	public void visitDropDownByIndex(DropDownByIndex element) {
	}

	/**
	 * The by-key variant is likewise separate from visitToolBarDropDownByKey and from
	 * visitDropDownByIndex.
	 */
	public void visitDropDownByKey(DropDownByKey element) {
	}

	/**
	 * EmptyView, InterfaceView and View each have their own handler, so an override of visitView
	 * does not run for the other two.
	 */
	public void visitEmptyView(EmptyView element) {
	}

	/**
	 * EngineParameters and ProjectProperties have separate handlers; visiting project properties
	 * does not visit engine parameters.
	 */
	public void visitEngineParameters(EngineParameters element) {
	}

	public void visitErrorHandler(ErrorHandler element) {
	}

	public void visitFieldGroup(FieldGroup element) {
	}

	public void visitFlowData(FlowData element) {
	}

	public void visitFlowLayout(FlowLayout element) {
	}

	/**
	 * Foreign, local and main configuration object references each have their own handler, so a
	 * subclass resolving references overrides all three it cares about.
	 */
	public void visitForeignConfigObjReference(ForeignConfigObjReference element) {
	}

	/**
	 * An option and its FormattingOptionDefinition are visited by different handlers, and matching
	 * them is left to an override.
	 */
	public void visitFormattingOption(FormattingOption element) {
	}

	public void visitFormattingOptionDefinition(FormattingOptionDefinition element) {
	}

	public void visitFrameworkEvent(FrameworkEvent element) {
	}

	/**
	 * FrameworkMethod is separate from ControllerMethod and ModelClassMethod; no handler here
	 * forwards between method kinds.
	 */
	public void visitFrameworkMethod(FrameworkMethod element) {
	}

	/**
	 * GenerationInfo has no link to any other handler here; overriding it affects only this
	 * element type.
	 */
	public void visitGenerationInfo(GenerationInfo element) {
	}

	public void visitGridData(GridData element) {
	}

	public void visitGridLayout(GridLayout element) {
	}

	public void visitGroup(Group element) {
	}

	public void visitIFrame(IFrame element) {
	}

	public void visitImage(Image element) {
	}

	/**
	 * Inbound and outbound plugs have separate handlers, and neither calls visitNavigationLink or
	 * visitNavigationTargetReference.
	 */
	public void visitInboundPlug(InboundPlug element) {
	}

	/**
	 * Input fields inside toolbars go through visitToolBarInputField instead, so an override here
	 * does not cover them.
	 */
	public void visitInputField(InputField element) {
	}

	public void visitInterfaceView(InterfaceView element) {
	}

	public void visitInvisibleElement(InvisibleElement element) {
	}

	/**
	 * Visiting a Label does not visit the element it may refer to; any such lookup belongs to an
	 * override.
	 */
	public void visitLabel(Label element) {
	}

	/**
	 * Layout and LayoutData have their own methods, separate from FlowLayout, GridLayout and
	 * RasterLayout and from FlowData, GridData and RasterData; a subclass handling layouts in
	 * general must override each one it needs.
	 */
	public void visitLayout(Layout element) {
	}

	public void visitLayoutData(LayoutData element) {
	}

	/**
	 * LinkToAction and LinkToURL are separate handlers, so a subclass handling every link type
	 * overrides both.
	 */
	public void visitLinkToAction(LinkToAction element) {
	}

	public void visitLinkToURL(LinkToURL element) {
	}

	/**
	 * LocalComponentConfig and MainComponentConfig are separate, as are LocalConfigObject and
	 * MainConfigObject below; visiting a config does not visit its objects.
	 */
	public void visitLocalComponentConfig(LocalComponentConfig element) {
	}

	public void visitLocalComponentInterface(LocalComponentInterface element) {
	}

	public void visitLocalConfigObjReference(LocalConfigObjReference element) {
	}

	public void visitLocalConfigObject(LocalConfigObject element) {
	}

	public void visitMainComponentConfig(MainComponentConfig element) {
	}

	public void visitMainConfigObjReference(MainConfigObjReference element) {
	}

	public void visitMainConfigObject(MainConfigObject element) {
	}

	public void visitMessage(Message element) {
	}

	/**
	 * Visiting a message pool does not visit the messages it holds by default.
	 */
	public void visitMessagePool(MessagePool element) {
	}

	public void visitNavigationLink(NavigationLink element) {
	}

	/**
	 * The plural NavigationLinks and the single NavigationLink each have their own method, and the
	 * first does not call the second.
	 */
	public void visitNavigationLinks(NavigationLinks element) {
	}

	/**
	 * A target reference is visited apart from the link that holds it; visitNavigationLink does
	 * not reach this handler.
	 */
	public void visitNavigationTargetReference(
			NavigationTargetReference element) {
	}

	/**
	 * NumericValue and TimeValue have separate handlers; neither is reached from a business
	 * graphics or series handler here.
	 */
	public void visitNumericValue(NumericValue element) {
	}

	public void visitOutboundPlug(OutboundPlug element) {
	}

	/**
	 * Parameter and ParameterMapping have separate handlers, and visiting a parameter does not
	 * visit mappings that name it.
	 */
	public void visitParameter(Parameter element) {
	}

	public void visitPoint(Point element) {
	}

	public void visitRadioButton(RadioButton element) {
	}

	/**
	 * Both radio button group variants are separate from visitRadioButton and from each other, so
	 * handling every radio button element takes three overrides.
	 */
	public void visitRadioButtonGroupByIndex(RadioButtonGroupByIndex element) {
	}

	public void visitRadioButtonGroupByKey(RadioButtonGroupByKey element) {
	}

	public void visitRasterData(RasterData element) {
	}

	public void visitRasterLayout(RasterLayout element) {
	}

	public void visitScrollContainer(ScrollContainer element) {
	}

	/**
	 * visitSeries and visitSimpleSeries do not forward to each other, and neither visits points.
	 */
	public void visitSeries(Series element) {
	}

	/**
	 * SimpleConfigProperty and TranslatableConfigProperty have separate handlers; translatable
	 * properties are not covered by overriding this one.
	 */
	public void visitSimpleConfigProperty(SimpleConfigProperty element) {
	}

	public void visitSimpleSeries(SimpleSeries element) {
	}

	/**
	 * StereotypeDefinition is handled on its own; no model class handler here reaches it.
	 */
	public void visitStereotypeDefinition(StereotypeDefinition element) {
	}

	/**
	 * Visiting a supply function does not visit the context node it may fill; visitContextNode
	 * runs only when called on its own.
	 */
	public void visitSupplyFunction(SupplyFunction element) {
	}

	public void visitTab(Tab element) {
	}

	/**
	 * Visiting a tab strip does not visit its tabs by default.
	 */
	public void visitTabStrip(TabStrip element) {
	}

	/**
	 * Visiting a table does not visit its columns by default; visitTableColumn is reached only
	 * when called separately.
	 */
	public void visitTable(Table element) {
	}

	public void visitTableColumn(TableColumn element) {
	}

	public void visitTextEdit(TextEdit element) {
	}

	public void visitTextView(TextView element) {
	}

	public void visitTimeValue(TimeValue element) {
	}

	/**
	 * Visiting a toolbar does not visit its buttons, drop-downs, input fields or separators by
	 * default.
	 */
	public void visitToolBar(ToolBar element) {
	}

	public void visitToolBarButton(ToolBarButton element) {
	}

	public void visitToolBarDropDownByIndex(ToolBarDropDownByIndex element) {
	}

	public void visitToolBarDropDownByKey(ToolBarDropDownByKey element) {
	}

	public void visitToolBarInputField(ToolBarInputField element) {
	}

	public void visitToolBarSeparator(ToolBarSeparator element) {
	}

	public void visitTranslatableConfigProperty(TranslatableConfigProperty element) {
	}

	/**
	 * Handled apart from visitViewElementProperty, so an override of that handler does not see
	 * translatable properties.
	 */
	public void visitTranslatableViewElementProperty(
			TranslatableViewElementProperty element) {
	}

	public void visitTransparentContainer(TransparentContainer element) {
	}

	public void visitTray(Tray element) {
	}

	/**
	 * Visiting a tree does not visit its node or item types by default.
	 */
	public void visitTree(Tree element) {
	}

	/**
	 * Visiting a concrete element such as a Button does not reach this method through anything in
	 * this class; each visit method is independent, so logic placed here runs only for callers
	 * that invoke visitUIElement directly.
	 */
	public void visitUIElement(UIElement element) {
	}

	/**
	 * Container types such as Group, Tray, TransparentContainer and ScrollContainer have their own
	 * methods and do not reach this one by default.
	 */
	public void visitUIElementContainer(UIElementContainer element) {
	}

	/**
	 * Context bindings and event bindings of a UI element have separate handlers, and visiting the
	 * UI element itself reaches neither.
	 */
	public void visitUIElementContextBinding(UIElementContextBinding element) {
	}

	public void visitUIElementEventBinding(UIElementEventBinding element) {
	}

	/**
	 * UIElementProfileReference and LibraryReference are separate project-level handlers;
	 * overriding one leaves the other empty.
	 */
	public void visitUIElementProfileReference(UIElementProfileReference element) {
	}

	/**
	 * UIText is visited only when called on directly; no handler for a UI element or message
	 * forwards its text here.
	 */
	public void visitUIText(UIText element) {
	}

	public void visitValidator(Validator element) {
	}

	/**
	 * Visiting a view does not visit its UI elements, layout or plugs; a subclass that walks a
	 * view's content supplies that walk itself.
	 */
	public void visitView(View element) {
	}

	public void visitViewArea(ViewArea element) {
	}

	/**
	 * ViewContainer, ViewContainerUIElement and ViewContainerAssignment each have their own
	 * handler, and none forwards to another.
	 */
	public void visitViewContainer(ViewContainer element) {
	}

	public void visitViewContainerAssignment(ViewContainerAssignment element) {
	}

	public void visitViewContainerUIElement(ViewContainerUIElement element) {
	}

	/**
	 * As with visitUIElement, nothing here forwards from the more specific view element methods to
	 * this one; a subclass that wants shared handling must call it itself.
	 */
	public void visitViewElement(ViewElement element) {
	}

	public void visitViewElementAggregation(ViewElementAggregation element) {
	}

	public void visitViewElementProperty(ViewElementProperty element) {
	}

	/**
	 * Visiting a view usage does not visit the view it uses; visitView is a separate call.
	 */
	public void visitViewUsage(ViewUsage element) {
	}

	/**
	 * Visiting a viewset does not visit its view areas or properties by default.
	 */
	public void visitViewset(Viewset element) {
	}

	public void visitViewsetProperty(ViewsetProperty element) {
	}

	/**
	 * Visiting a window does not visit its view usages, navigation links or plugs by default.
	 */
	public void visitWindow(Window element) {
	}
    
    
	/**
	 * ApplicationProperty and Application are used without an import here, so they resolve to
	 * types in this same package; moving either class to another package requires adding an
	 * import.
	 */
	public void visitApplication(Application element) {
	}

	/**
	 * Visiting a model does not visit its classes, relations or settings by default.
	 */
	public void visitModel(Model element) {
	}

	/**
	 * Visiting a model class does not visit its properties, methods or event handlers by default.
	 */
	public void visitModelClass(ModelClass element) {
	}

	/**
	 * Model class event handlers, methods and properties each have their own handler and are not
	 * reached from visitModelClass.
	 */
	public void visitModelClassEventHandler(ModelClassEventHandler element) {
	}

	public void visitModelClassMethod(ModelClassMethod element) {
	}

	/**
	 * Each model setting type has a partner definition type with its own handler, for example
	 * ModelClassMethodSetting and ModelClassMethodSettingDefinition; pairing a setting with its
	 * definition is left to an override.
	 */
	public void visitModelClassMethodSetting(ModelClassMethodSetting element) {
	}

	public void visitModelClassMethodSettingDefinition(
			ModelClassMethodSettingDefinition element) {
	}

	public void visitModelClassProperty(ModelClassProperty element) {
	}

	public void visitModelClassPropertySetting(ModelClassPropertySetting element) {
	}

	/**
	 * The spelling "Defintion" matches the parameter type's class name; subclasses override by
	 * this exact name, so correcting it here alone leaves their overrides as unrelated overloads.
	 */
	public void visitModelClassPropertySettingDefintion(
			ModelClassPropertySettingDefintion element) {
	}

	public void visitModelClassSetting(ModelClassSetting element) {
	}

	public void visitModelClassSettingDefinition(
			ModelClassSettingDefinition element) {
	}

	/**
	 * visitModelRelation does not visit the roles of the relation; visitModelRelationRole runs
	 * only when called separately.
	 */
	public void visitModelRelation(ModelRelation element) {
	}

	public void visitModelRelationRole(ModelRelationRole element) {
	}

	public void visitModelRelationRoleSetting(ModelRelationRoleSetting element) {
	}

	public void visitModelRelationRoleSettingDefinition(
			ModelRelationRoleSettingDefinition element) {
	}

	public void visitModelRelationSetting(ModelRelationSetting element) {
	}

	public void visitModelRelationSettingDefinition(
			ModelRelationSettingDefinition element) {
	}

	public void visitModelSetting(ModelSetting element) {
	}

	public void visitModelSettingDefinition(ModelSettingDefinition element) {
	}

	/**
	 * ModelType and JavaNativeType have separate handlers, so a subclass handling every type kind
	 * overrides both.
	 */
	public void visitModelType(ModelType element) {
	}

	public void visitProjectProperties(ProjectProperties element) {
	}

	public void visitLibraryReference(LibraryReference element) {
	}

	public void visitParameterMapping(ParameterMapping element) {
	}

	/**
	 * Viewset definition, view area definition, dimension definition and simple property
	 * definition each have their own handler, separate from visitViewset, visitViewArea and
	 * visitViewsetProperty.
	 */
	public void visitDimensionDefinition(DimensionDefinition element) {
	}

	public void visitSimplePropertyDefinition(SimplePropertyDefinition element) {
	}

	public void visitViewAreaDefinition(ViewAreaDefinition element) {
	}

	public void visitViewsetDefinition(ViewsetDefinition element) {
	}

	public void visitJavaNativeType(JavaNativeType element) {
	}
    
    
    /**
     * The uielib definition methods cover library metadata rather than instances in a view, so an
     * instance visitor and a definition visitor can share this base and each leave the other's
     * methods empty.
     */
    public void visitUIElementDefinition(UIElementDefinition element) {
    }

    /**
     * Property, aggregation and translatable property definitions are visited apart from the
     * instance handlers visitViewElementProperty, visitViewElementAggregation and
     * visitTranslatableViewElementProperty.
     */
    public void visitViewElementPropertyDef(ViewElementPropertyDef element) {
    }

    public void visitViewElementAggregationDef(ViewElementAggregationDef element) {
    }

    public void visitTranslatableViewElementPropertyDef(TranslatableViewElementPropertyDef element) {
    }

    /**
     * LayoutDefinition and LayoutDataDefinition are separate from each other and from visitLayout
     * and visitLayoutData.
     */
    public void visitLayoutDefinition(LayoutDefinition element) {
    }

    public void visitLayoutDataDefinition(LayoutDataDefinition element) {
    }

    /**
     * TaggedValue and MarkerInterface have unrelated handlers; visiting a UI element definition
     * reaches neither of them.
     */
    public void visitTaggedValue(TaggedValue element) {
    }

    public void visitMarkerInterface(MarkerInterface element) {
    }
    /**
     * Visiting a library does not visit the definitions it holds; this empty default touches no
     * children.
     */
    public void visitUIElementLibrary(UIElementLibrary element) {
    }
    
    /**
     * The parameter is final only inside this empty body; overriding methods may declare it with
     * or without final, since the signature is unaffected.
     */
    public void visitTreeNodeType(final TreeNodeType element) {
    }

    /**
     * Same as visitTreeNodeType: final has no effect on overriding.
     */
    public void visitTreeItemType(final TreeItemType element) {
    }


}
