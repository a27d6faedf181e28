/*
 * Supplies an empty handler for every composition and extension model type the metamodel visitor
 * accepts, so a subclass can override just the handlers it needs and inherit no-ops for the rest.
 * Each method ignores its argument and returns at once. The class keeps no fields, so instances
 * share no state, calls may come in any order, and one instance can be reused across walks.
 * Nothing here descends into children or forwards to a supertype handler, so any traversal or
 * shared handling must live in the caller or in an overriding subclass.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUnit;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.DataLink;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.EventInport;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.composition.composition.EventPort;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.GlobalReusables;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.GmlKit;
import com.sap.ide.metamodel.composition.composition.GmlPrefix;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.InfoshapePool;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
import com.sap.ide.metamodel.composition.composition.Note;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Outport;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.Reusables;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.Service;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.TransObject;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.composition.extension.VCLSimpleConfigProperty;
import com.sap.ide.metamodel.composition.extension.VCLTranslatableConfigProperty;
import com.sap.ide.metamodel.general.MetamodelVisitor;

/**
 * The class is concrete rather than abstract, so it can also be instantiated directly as a visitor
 * that does nothing wherever a MetamodelVisitor is required.
 */
public class CompositionVisitor implements MetamodelVisitor {
	/**
	 * Returns without reading the action, so neither its condition, its order nor its
	 * additionalProp items are touched. A subclass that needs them must fetch them itself.
	 */
	public void visitAction(Action _action) {
  }

	/**
	 * ActionGroup extends Action, but this handler does not call visitAction. An override of
	 * visitAction alone therefore never sees action groups unless visitActionGroup forwards to it.
	 */
	public void visitActionGroup(ActionGroup _actionGroup) {
  }

	public void visitBOInfoshape(BOInfoshape _bOInfoshape) {
  }

	public void visitBOInfoshapeUnit(BOInfoshapeUnit _bOInfoshapeUnit) {
  }

	public void visitBOInfoshapeUsage(BOInfoshapeUsage _bOInfoshapeUsage) {
  }

	public void visitBaseUsage(BaseUsage _baseUsage) {
  }

	public void visitBindLink(BindLink _bindLink) {
  }

	/**
	 * Button is an UnboundControl and, through it, a Control, yet neither of those handlers is
	 * reached from here. Common control logic placed in visitControl must be forwarded from each
	 * concrete handler such as this one.
	 */
	public void visitButton(Button _button) {
  }

	/**
	 * CheckBox and DropDown both derive from SelectionControl. Overriding visitSelectionControl
	 * alone leaves these two as no-ops unless they are overridden too.
	 */
	public void visitCheckBox(CheckBox _checkBox) {
  }

	public void visitComponentUsage(ComponentUsage _componentUsage) {
  }

	/**
	 * A composite state holds members added through addMember, but nothing here walks getMembers,
	 * so its member elements are not visited through this handler.
	 */
	public void visitCompositeState(CompositeState _compositeState) {
  }

	/**
	 * ControlSet extends Configuration, yet visitControlSet is a separate empty method. A subclass
	 * handling configurations generically should override both or forward one to the other.
	 */
	public void visitConfiguration(Configuration _configuration) {
  }

	/**
	 * The element associated with a configuration item is not followed here. Overriding code
	 * should check hasElement before using getElement, since the association may be empty.
	 */
	public void visitConfigurationItem(ConfigurationItem _configurationItem) {
  }

	public void visitControl(Control _control) {
  }

	/**
	 * A control group owns child controls, but this handler does not iterate getControls. A
	 * subclass that wants the children visited must loop over them and dispatch each one itself.
	 */
	public void visitControlGroup(ControlGroup _controlGroup) {
  }

	public void visitControlProperties(ControlProperties _controlProperties) {
  }

	public void visitControlSet(ControlSet _controlSet) {
  }

	public void visitDataLink(DataLink _dataLink) {
  }

	public void visitDataPort(DataPort _dataPort) {
  }

	/**
	 * DatePicker is a RangeControl, but like the other concrete controls it gets no automatic call
	 * to visitRangeControl.
	 */
	public void visitDatePicker(DatePicker _datePicker) {
  }

	/**
	 * DirectPlug is one of three plug kinds that a connectable element can create, alongside
	 * Inplug and Outplug. Each kind has its own empty handler here.
	 */
	public void visitDirectPlug(DirectPlug _directPlug) {
  }

	public void visitDropDown(DropDown _dropDown) {
  }

	/**
	 * Action, Configuration, ConfigurationItem and Connectable all extend Element, but this method
	 * is not a catch-all. No other handler in this class calls it.
	 */
	public void visitElement(Element _element) {
  }

	public void visitEventInport(EventInport _eventInport) {
  }

	public void visitEventOutport(EventOutport _eventOutport) {
  }

	public void visitEventPort(EventPort _eventPort) {
  }

	public void visitField(Field _field) {
  }

	public void visitGlobalReusables(GlobalReusables _globalReusables) {
  }

	public void visitGlobalUsage(GlobalUsage _globalUsage) {
  }

	public void visitGmlKit(GmlKit _gmlKit) {
  }

	public void visitGmlPrefix(GmlPrefix _gmlPrefix) {
  }

	public void visitHyperlink(Hyperlink _hyperlink) {
  }

	public void visitImageLoader(ImageLoader _imageLoader) {
  }

	public void visitInfoshape(Infoshape _infoshape) {
  }

	public void visitInfoshapePool(InfoshapePool _infoshapePool) {
  }

	public void visitInplug(Inplug _inplug) {
  }

	public void visitInport(Inport _inport) {
  }

	public void visitInputControl(InputControl _inputControl) {
  }

	public void visitInputField(InputField _inputField) {
  }

	public void visitInteractor(Interactor _interactor) {
  }

	public void visitMapping(Mapping _mapping) {
  }

	public void visitMeltingGroup(MeltingGroup _meltingGroup) {
  }

	/**
	 * Receives a model without walking into it. A full-tree pass must start its own descent from
	 * an override of this or another entry handler.
	 */
	public void visitModel(Model _model) {
  }

	public void visitModule(Module _module) {
  }

	public void visitModuleUsage(ModuleUsage _moduleUsage) {
  }

	public void visitNavigationLink(NavigationLink _navigationLink) {
  }

	public void visitNote(Note _note) {
  }

	public void visitOutplug(Outplug _outplug) {
  }

	public void visitOutport(Outport _outport) {
  }

	public void visitPlainText(PlainText _plainText) {
  }

	public void visitProgressBar(ProgressBar _progressBar) {
  }

	public void visitPropertyBagItem(PropertyBagItem _propertyBagItem) {
  }

	public void visitRadioGrp(RadioGrp _radioGrp) {
  }

	public void visitRangeControl(RangeControl _rangeControl) {
  }

	public void visitReadonlyControl(ReadonlyControl _readonlyControl) {
  }

	public void visitRefInfoshape(RefInfoshape _refInfoshape) {
  }

	public void visitResource(Resource _resource) {
  }

	public void visitReusables(Reusables _reusables) {
  }

	public void visitScenario(Scenario _scenario) {
  }

	public void visitScenarioUsage(ScenarioUsage _scenarioUsage) {
  }

	public void visitSection(Section _section) {
  }

	public void visitSelectionControl(SelectionControl _selectionControl) {
  }

	public void visitService(Service _service) {
  }

	public void visitServiceUsage(ServiceUsage _serviceUsage) {
  }

	public void visitSimpleControl(SimpleControl _simpleControl) {
  }

	public void visitStateAnd(StateAnd _stateAnd) {
  }

	public void visitStateOR(StateOR _stateOR) {
  }

	public void visitText(Text _text) {
  }

	public void visitTextEdit(TextEdit _textEdit) {
  }

	public void visitToolbar(Toolbar _toolbar) {
  }

	public void visitTransObject(TransObject _transObject) {
  }

	public void visitTranslation(Translation _translation) {
  }

	/**
	 * Neither visitButton nor any other handler forwards here, so handling meant for every unbound
	 * control must also be added to each subtype's handler.
	 */
	public void visitUnboundControl(UnboundControl _unboundControl) {
  }

	/**
	 * The three VCL handlers cover types from the extension package rather than the composition
	 * package. They are empty like the rest and must each be overridden separately.
	 */
	public void visitVCLConfigRelation(VCLConfigRelation _vCLConfigRelation) {
  }

	public void visitVCLSimpleConfigProperty(VCLSimpleConfigProperty _vCLSimpleConfigProperty) {
  }

	/**
	 * Like every handler here, it never dereferences its argument, so passing null does not fail.
	 */
	public void visitVCLTranslatableConfigProperty(VCLTranslatableConfigProperty _vCLTranslatableConfigProperty) {
  }
}
